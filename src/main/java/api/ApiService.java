/*
 * Declares the Retrofit endpoints the app uses to reach its backend. Each abstract method
 * describes one HTTP request through its annotations and returns a Call whose response body is
 * turned into a model object by whatever converter the Retrofit instance was built with. Retrofit
 * generates the implementation at runtime, so the methods hold no state and share only the base
 * URL and HTTP client. Paths without a leading slash resolve under the base URL's path. Callers
 * pass the Authorization value and the version on each call, since this interface adds neither
 * itself.
 */
package api;

import com.jalvovex.florasaini.models.AskPojo;
import com.jalvovex.florasaini.models.Comment;
import com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse;
import com.jalvovex.florasaini.models.CustomerBucket;
import com.jalvovex.florasaini.models.GetLikes;
import com.jalvovex.florasaini.models.GreetingsList;
import com.jalvovex.florasaini.models.GreetingsQuota;
import com.jalvovex.florasaini.models.HelpSupport.CaptureConfigData;
import com.jalvovex.florasaini.models.HelpSupport.HelpSupport;
import com.jalvovex.florasaini.models.HomeModel;
import com.jalvovex.florasaini.models.HomePageResponse;
import com.jalvovex.florasaini.models.Likes;
import com.jalvovex.florasaini.models.Live;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.LoginModel;
import com.jalvovex.florasaini.models.LoginResponse;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.BucketListResponse;
import com.jalvovex.florasaini.models.MobileVerify;
import com.jalvovex.florasaini.models.Notification;
import com.jalvovex.florasaini.models.PrivateCallListModel;
import com.jalvovex.florasaini.models.RequestGreeting;
import com.jalvovex.florasaini.models.RequestPrivateCallModel;
import com.jalvovex.florasaini.models.ResponseBean;
import com.jalvovex.florasaini.models.TopFanBean;
import com.jalvovex.florasaini.models.UpdateNameToWinCoinModel;
import com.jalvovex.florasaini.models.UserStatsV2;
import com.jalvovex.florasaini.models.VideoCallSlotsResponse;
import com.jalvovex.florasaini.models.WardrobeResponse;
import com.jalvovex.florasaini.models.agoramodel.AgoraMain;
import com.jalvovex.florasaini.models.coinpackages.Coins;
import com.jalvovex.florasaini.models.coinpackages.CoinsAllPackages;
import com.jalvovex.florasaini.models.coinpackages.InAppOrderStatus;
import com.jalvovex.florasaini.models.gifts.GiftsAllPackages;
import com.jalvovex.florasaini.models.ledger.Ledger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method returns a new, unexecuted Call. Run it once with execute() to block for the result,
 * or with enqueue() to get a callback. A Call that has already run cannot run again, so clone() it
 * to retry.
 */
public interface ApiService {


    /**
     * The path argument replaces {leaderboards} and is URL-encoded, so a slash inside it stays
     * within one segment. The trailing question mark only opens an empty query string, and
     * platform and v are appended to it.
     */
    @GET("artists/leaderboards/{leaderboards}?")
    Call<TopFanBean> getLeaderboard(@Path("leaderboards") String leaderboards,
                                    @Query("platform") String platform,
                                    @Query("v") String version);

    /**
     * The Authorization argument is sent verbatim as the header value with no prefix added.
     * Passing null for any of these arguments leaves that header or query parameter out of the
     * request.
     */
    @GET("accounts/agora/aggregator/dynamickey?")
    Call<AgoraMain> getAgoraDynamicKey(@Header("Authorization") String authorization,
                                       @Query("channel") String channel,
                                       @Query("customer_id") String customerID,
                                       @Query("artist_id") String artistID,
                                       @Query("platform") String platform,
                                       @Query("v") String version);

    @FormUrlEncoded
    @POST("customers/sociallogin?")
    Call<Login> socialLogin(@FieldMap HashMap<String, String> hashMap,
                            @Query("v") String version);

    /**
     * Follows the same unauthenticated form-map pattern and Login result as socialLogin, so the
     * same no-null-values rule applies to the map.
     */
    @FormUrlEncoded
    @POST("customers/register?")
    Call<Login> registerCustomer(@FieldMap HashMap<String, String> hashMap,
                                 @Query("v") String version);

    /**
     * Credentials travel as form fields in the POST body. Only the version goes into the URL.
     */
    @FormUrlEncoded
    @POST("customers/auth/login?")
    Call<Login> login(@FieldMap HashMap<String, String> hashMap,
                      @Query("v") String version);

    /**
     * Unlike the three login calls above, this one carries an Authorization header. The comment's
     * fields go in the form body and only v goes in the query.
     */
    @FormUrlEncoded
    @POST("customers/savecomment?")
    Call<ResponseBean> saveComment(@Header("Authorization") String authorization,
                                   @FieldMap HashMap<String, String> hashMap,
                                   @Query("v") String version);

    /**
     * This path has no trailing question mark, unlike most here, but Retrofit still appends v as a
     * query parameter. The response is read into HomeModel rather than a feedback-specific type.
     */
    @FormUrlEncoded
    @POST("support/customer/feedback/videocall")
    Call<HomeModel> submitVideoCallFeedback(@Header("Authorization") String authrization,
                                            @FieldMap HashMap<String, String> hashMap,
                                            @Query("v") String version);

    /**
     * Mirrors saveComment: same header and form layout, but a different path, so the map is
     * expected to identify the parent comment.
     */
    @FormUrlEncoded
    @POST("customers/replyoncomment?")
    Call<ResponseBean> replyOnComment(@Header("Authorization") String authorization,
                                      @FieldMap HashMap<String, String> hashMap,
                                      @Query("v") String version);

    /**
     * type and live_type are independent filters. Passing null for either drops that parameter
     * from the URL instead of sending an empty value.
     */
    @GET("gifts/lists?")
    Call<GiftsAllPackages> getGifts(@Query("artist_id") String artistId,
                                    @Query("platform") String platform,
                                    @Query("type") String type,
                                    @Query("live_type") String live_type,
                                    @Query("v") String version);

    /**
     * Unauthenticated: the bucket list depends only on artist, platform and version.
     */
    @GET("buckets/lists?")
    Call<BucketListResponse> getBuckets(@Query("artist_id") String artistId,
                                 @Query("platform") String platform,
                                 @Query("v") String version);

    /**
     * page is an int and is always sent as its decimal text, so the first page must be chosen
     * explicitly. The int cannot be null, unlike the String parameters.
     */
    @GET("products/lists?")
    Call<WardrobeResponse> getProducts(@Query("artist_id") String artistId,
                                       @Query("platform") String platform,
                                       @Query("v") String version,
                                       @Query("page") int page,
                                       @Query("type") String type);

    /**
     * The content id fills the path segment. getContentDetailV1 further down takes the same
     * arguments and yields the same Notification type from the detailv1 path.
     */
    @GET("content/detail/{content_id}?")
    Call<Notification> getContentDetail(@Path("content_id") String contentId,
                                        @Query("artist_id") String artistId,
                                        @Query("platform") String platform,
                                        @Query("v") String version);

    /**
     * Shares contents/listsv1 with getContentsV1. This variant also sends parent_id, which is
     * omitted when null. Query parameters are appended in the order the arguments are declared
     * here.
     */
    @GET("contents/listsv1?")
    Call<MenuBucket> getContentsByBucket(@Query("age_restriction") int ageRestriction,
                                         @Query("artist_id") String artistId,
                                         @Query("platform") String platform,
                                         @Query("bucket_id") String bucketId,
                                         @Query("parent_id") String parentId,
                                         @Query("page") int page,
                                         @Query("perpage") int perPage,
                                         @Query("v") String version);

    /**
     * The boolean is sent as the text true or false. This is one of three methods on
     * contents/lists, and they differ only in which parameters they send.
     */
    @GET("contents/lists?")
    Call<MenuBucket> getStoryContents(@Query("artist_id") String artistId,
                                      @Query("platform") String platform,
                                      @Query("v") String version,
                                      @Query("bucket_id") String bucketId,
                                      @Query("is_story") boolean isStory);



    @POST("polls/submitresult?")
    Call<ResponseBean> submitPollResult(@Header("Authorization") String authorization,
                                        @Query("content_id") String contentId,
                                        @Query("option_id") String optionId,
                                        @Query("v") String version);

    /**
     * Plain paginated bucket listing on contents/lists. It has no parent_id, which
     * getChildContents adds, and no is_story, which getStoryContents adds.
     */
    @GET("contents/lists?")
    Call<MenuBucket> getContents(@Query("artist_id") String artistId,
                                 @Query("platform") String platform,
                                 @Query("bucket_id") String bucketId,
                                 @Query("page") int page,
                                 @Query("perpage") int perPage,
                                 @Query("v") String version);

    /**
     * Same path and response type as getContentsByBucket but without parent_id, so the server
     * receives no parent filter.
     */
    @GET("contents/listsv1?")
    Call<MenuBucket> getContentsV1(@Query("artist_id") String artistId,
                                   @Query("platform") String platform,
                                   @Query("bucket_id") String bucketId,
                                   @Query("age_restriction") int age_restriction,
                                   @Query("page") int page,
                                   @Query("perpage") int perPage,
                                   @Query("v") String version);

    /**
     * Top-level comments for one content item, paged by page and perpage. getCommentReplies reuses
     * the Comment type for the replies to one comment.
     */
    @GET("comments/lists?")
    Call<Comment> getComments(@Query("artist_id") String artistId,
                              @Query("platform") String platform,
                              @Query("content_id") String contentId,
                              @Query("page") int page,
                              @Query("perpage") int perPage,
                              @Query("v") String version);

    /**
     * The artist id goes into the path, not the query, and no Authorization header is sent, so the
     * public list can be fetched without signing in.
     */
    @GET("celebyte/artist/public/greetings/{artist_id}")
    Call<GreetingsList> getPublicGreetings(@Path("artist_id") String artistId,
                                           @Query("platform") String platform,
                                           @Query("v") String version,
                                           @Query("page") int page);

    /**
     * Paged the same way as getComments, but keyed by comment_id instead of content_id.
     */
    @GET("commentreplies/lists?")
    Call<Comment> getCommentReplies(@Query("artist_id") String artistId,
                                    @Query("platform") String platform,
                                    @Query("comment_id") String commentId,
                                    @Query("page") int page,
                                    @Query("perpage") int perPage,
                                    @Query("v") String version);


    /**
     * Passes parent_id so the listing can be narrowed to children of one content item within the
     * bucket.
     */
    @GET("contents/lists?")
    Call<MenuBucket> getChildContents(@Query("artist_id") String artistId,
                                      @Query("platform") String platform,
                                      @Query("bucket_id") String bucketId,
                                      @Query("parent_id") String parentId,
                                      @Query("page") int page,
                                      @Query("perpage") int perPage,
                                      @Query("v") String version);

    /**
     * Every query parameter, including any version, comes from the map. Retrofit rejects a null
     * map, key or value, so callers must build the map without nulls.
     */
    @GET("directline/messagehistory/{room_id}")
    Call<HomeModel> getMessageHistory(@Path("room_id") String roomId,
                                      @QueryMap HashMap<String, String> hashMap);

    /**
     * Authenticated, paged list of greetings. txn_type is left out of the URL when null.
     */
    @GET("shoutouts/greetings")
    Call<GreetingsList> getGreetings(@Header("Authorization") String authorization,
                                     @Query("artist_id") String artistId,
                                     @Query("platform") String platform,
                                     @Query("v") String version,
                                     @Query("txn_type") String txnType,
                                     @Query("page") int page);

    /**
     * Map values are Objects and are turned into text by the converter's string conversion,
     * toString by default, so numbers and booleans can be put in directly. No version is sent
     * unless the map holds one.
     */
    @FormUrlEncoded
    @POST("shoutouts/greetings/request")
    Call<RequestGreeting> requestGreeting(@Header("Authorization") String authorization,
                                          @FieldMap HashMap<String, Object> hashMap);

    /**
     * homepagev1 has no trailing question mark. The two int arguments are always present in the
     * URL because primitives cannot be null.
     */
    @GET("homepagev1")
    Call<HomeModel> getHomePage(@Query("age_restriction") int age_restriction,
                                @Query("page") int page,
                                @Query("platform") String platform,
                                @Query("v") String version,
                                @Query("artist_id") String artistId);



    /**
     * like is sent as true or false, so one endpoint both sets and clears a like. The POST body is
     * empty.
     */
    @POST("customers/like?")
    Call<Likes> setLike(@Header("Authorization") String authorization,
                        @Query("content_id") String contentId,
                        @Query("like") boolean like,
                        @Query("v") String version);

    /**
     * Unauthenticated and paged by page and perpage, like the comment listings.
     */
    @GET("customers/content/likes?")
    Call<GetLikes> getContentLikes(@Query("artist_id") String artistId,
                                   @Query("platform") String platform,
                                   @Query("content_id") String contentId,
                                   @Query("page") int page,
                                   @Query("perpage") int perPage,
                                   @Query("v") String version);

    /**
     * The device IP goes in a custom DeviceIp header beside Authorization. A null IP omits the
     * header.
     */
    @FormUrlEncoded
    @POST("customer/acceptanceactivity?")
    Call<LoginModel> acceptActivity(@Header("Authorization") String authrization,
                                    @Header("DeviceIp") String deviceIP,
                                    @FieldMap HashMap<String, String> hashMap);

    /**
     * Needs all three ids: customer, entity and artist.
     */
    @GET("customer/live/blockstatus?")
    Call<Live> getLiveBlockStatus(@Header("Authorization") String authorization,
                                  @Query("customer_id") String customerID,
                                  @Query("entity_id") String entityID,
                                  @Query("artist_id") String artistID,
                                  @Query("platform") String platform,
                                  @Query("v") String version);

    /**
     * Returns the Login type even though no credentials are sent. Only artist, platform and
     * version identify the request.
     */
    @GET("customers/artistconfig?")
    Call<Login> getArtistConfig(@Query("artist_id") String artist_id,
                                @Query("platform") String platform,
                                @Query("v") String version);

    @GET("shoutouts/greetings/usage")
    Call<GreetingsQuota> getGreetingsUsage(@Query("artist_id") String artistId,
                                           @Query("platform") String platform,
                                           @Query("v") String version);

    @Multipart
    @POST("customers/updateprofilev2")
    Call<Login> updateProfileMultipart(@Header("Authorization") String authorization,
                                       @PartMap Map<String, RequestBody> map,
                                       @Part MultipartBody.Part file);

    /**
     * The same endpoint as updateProfileMultipart and updateNameToWinCoin, sent as a form.
     * DeviceId and DeviceIp headers accompany it, and no version parameter is added.
     */
    @FormUrlEncoded
    @POST("customers/updateprofilev2")
    Call<Login> updateProfileWithForm(@Header("Authorization") String authorization,
                                      @Header("DeviceId") String deviceID,
                                      @Header("DeviceIp") String deviceIP,
                                      @FieldMap HashMap<String, String> hashMap);

    /**
     * The v2 profile read. getCustomerProfile further down reads the older profile path with the
     * same arguments and the same Login result.
     */
    @GET("customers/profilev2")
    Call<Login> getCustomerProfileV2(@Header("Authorization") String authrization,
                                     @Query("v") String version);

    /**
     * Sends the same DeviceId and DeviceIp headers as the form profile update. The report's
     * details come from the map.
     */
    @FormUrlEncoded
    @POST("support/customer/report/content")
    Call<Login> reportContent(@Header("Authorization") String authrization,
                              @Header("DeviceId") String deviceID,
                              @Header("DeviceIp") String deviceIP,
                              @FieldMap HashMap<String, String> hashMap);

    /**
     * Gift details go in the form body and the result is the gift package type.
     * sendGiftFromPassbook differs only in its /from path.
     */
    @FormUrlEncoded
    @POST("customers/passbook/sendgift?")
    Call<GiftsAllPackages> sendGift(@Header("Authorization") String authrization,
                                    @FieldMap HashMap<String, String> hashMap,
                                    @Query("v") String version);

    @FormUrlEncoded
    @POST("customers/passbook/sendgift/from?")
    Call<GiftsAllPackages> sendGiftFromPassbook(@Header("Authorization") String authrization,
                                                @FieldMap HashMap<String, String> hashMap,
                                                @Query("v") String version);


    /**
     * General feedback that returns ResponseBean. The live and general variants further down
     * return HomePageResponse instead.
     */
    @FormUrlEncoded
    @POST("support/customer/feedback")
    Call<ResponseBean> submitCustomerFeedback(@Header("Authorization") String authorization,
                                              @FieldMap HashMap<String, String> hashMap,
                                              @Query("v") String version);

    /**
     * The question is posted as form fields, and the response is read into the Comment type.
     */
    @FormUrlEncoded
    @POST("customers/asktoartist?")
    Call<Comment> askToArtist(@Header("Authorization") String auth_token,
                              @FieldMap HashMap<String, String> hashMap,
                              @Query("v") String version);

    /**
     * Reads questions for one artist through a path segment. It needs no Authorization and is
     * paged by page only, with no perpage.
     */
    @GET("customers/asktoartist/{artist_id}")
    Call<AskPojo> getAskToArtist(@Path("artist_id") String artistId,
                                 @Query("platform") String platform,
                                 @Query("page") int page,
                                 @Query("v") String version);


    @FormUrlEncoded
    @POST("customers/changepassword?")
    Call<ResponseBean> changePassword(@Header("Authorization") String authrization,
                                      @Field("email") String email,
                                      @Field("old_password") String old_password,
                                      @Field("new_password") String new_password,
                                      @Query("v") String version);

    /**
     * Here the version travels as a request header named v, not as a query parameter as in most
     * methods, so a server reading only the query will not see it.
     */
    @FormUrlEncoded
    @POST("directline/sendmessage")
    Call<HomeModel> sendDirectMessage(@Header("Authorization") String authrization,
                                      @Header("v") String v,
                                      @FieldMap HashMap<String, String> hashMap);

    /**
     * Multipart twin of sendDirectMessage on the same path, used when a file accompanies the
     * message. The same null-part skipping as updateProfileMultipart applies.
     */
    @Multipart
    @POST("directline/sendmessage")
    Call<HomeModel> sendDirectMessageMultipart(@Header("Authorization") String authrization,
                                               @Header("v") String v,
                                               @PartMap Map<String, RequestBody> map,
                                               @Part MultipartBody.Part file);

    /**
     * No body parameters at all, so Retrofit posts an empty body. Identity comes only from the
     * Authorization header.
     */
    @POST("directline/createroom")
    Call<HomeModel> createDirectLineRoom(@Header("Authorization") String authorization,
                                         @Header("v") String v);

    /**
     * The artist id fills the path and every other query value comes from the map, which must
     * contain no nulls.
     */
    @GET("lives/v2/upcoming/{artist_id}")
    Call<HomePageResponse> getUpcomingLives(@Path("artist_id") String artistId,
                                            @QueryMap HashMap<String, String> hashMap);

    /**
     * Join and update share the form-map-plus-v-header layout and both return LoginModel.
     */
    @FormUrlEncoded
    @POST("videocall/join")
    Call<LoginModel> joinVideoCall(@Header("Authorization") String authrization,
                                   @Header("v") String v,
                                   @FieldMap HashMap<String, String> hashMap);

    /**
     * Takes an Object map like requestGreeting and sends no version header or query. Values are
     * converted to text before form encoding.
     */
    @FormUrlEncoded
    @POST("videocall/request")
    Call<RequestPrivateCallModel> requestVideoCall(@Header("Authorization") String authrization,
                                                   @FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("videocall/update")
    Call<LoginModel> updateVideoCall(@Header("Authorization") String authrization,
                                     @Header("v") String v,
                                     @FieldMap HashMap<String, String> hashMap);

    /**
     * Sends no Authorization header. Slot lookup depends only on the form fields, whose Object
     * values are stringified.
     */
    @FormUrlEncoded
    @POST("videocall/getslots")
    Call<VideoCallSlotsResponse> getVideoCallSlots(@FieldMap HashMap<String, Object> hashMap);


    /**
     * The first of three methods on videocall/list. Each reads the same response into a different
     * type: this one filters by status and page and yields PrivateCallListModel.
     */
    @GET("videocall/list")
    Call<PrivateCallListModel> getVideoCallList(@Header("Authorization") String authrization,
                                                @Query("status") String status, @Query("page") int page);

    /**
     * Passes all filters through a String map and reads the same list response as LoginResponse.
     */
    @GET("videocall/list")
    Call<LoginResponse> getVideoCallHistory(@Header("Authorization") String authrization,
                                            @QueryMap HashMap<String, String> hashMap);

    /**
     * Same path and result type as getVideoCallHistory, but the map accepts Object values, which
     * are converted to text.
     */
    @GET("videocall/list")
    Call<LoginResponse> getVideoCallSchedule(@Header("Authorization") String authrization,
                                             @QueryMap HashMap<String, Object> hashMap);

    /**
     * Form-encoded with Authorization only. Any version must be inside the map.
     */
    @FormUrlEncoded
    @POST("lives/video/request")
    Call<Login> requestLiveVideo(@Header("Authorization") String authoization,
                                 @FieldMap HashMap<String, String> hashMap);

    /**
     * An empty-body POST: the Authorization header and the v query parameter are all it sends.
     */
    @POST("customers/passbook/puchasestickers?")
    Call<ResponseBean> purchaseStickers(@Header("Authorization") String authoization,
                                        @Query("v") String v);

    @GET("customers/profile?")
    Call<Login> getCustomerProfile(@Header("Authorization") String authorization,
                                   @Query("v") String version);

    /**
     * The body object is serialized by the Retrofit instance's converter. This is a third encoding
     * of updateprofilev2, after multipart and form.
     */
    @POST("customers/updateprofilev2")
    Call<Login> updateNameToWinCoin(@Header("Authorization") String authorization,
                                    @Header("DeviceId") String deviceID,
                                    @Header("DeviceIp") String deviceIP,
                                    @Body UpdateNameToWinCoinModel body);

    /**
     * Verifies an OTP on the login path with a converter-serialized MobileVerify body. verifyOtp
     * further down posts the same body type to customers/verifyotp.
     */
    @POST("customers/login/verifyotp")
    Call<Login> mobileVerify(@Header("Authorization") String authorization,
                             @Body MobileVerify body);
    /**
     * Asks the server to issue an OTP. The phone details come from the form map.
     */
    @FormUrlEncoded
    @POST("customers/requestotp")
    Call<Login> mobileGetOtp(@Header("Authorization") String authorization,
                             @FieldMap HashMap<String, String> hashMap);

    /**
     * The path ends in a question mark but no query parameters are declared, so the URL ends with
     * an empty query string.
     */
    @FormUrlEncoded
    @POST("customers/passbook/supersend?")
    Call<PurchaseResponse> superSend(@Header("Authorization") String authorization,
                                     @FieldMap HashMap<String, String> hashMap);

    @POST("customers/verifyotp")
    Call<Login> verifyOtp(@Header("Authorization") String authorization,
                          @Body MobileVerify body);

    /**
     * Stickers on a comment and on a reply go to separate paths, but both take form maps and
     * return GiftsAllPackages.
     */
    @FormUrlEncoded
    @POST("passbook/sendsticker/comment?")
    Call<GiftsAllPackages> sendComment(@Header("Authorization") String authorization,
                                       @FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("passbook/sendsticker/replyoncomment?")
    Call<GiftsAllPackages> sendRepliesOfComments(@Header("Authorization") String authorization,
                                                 @FieldMap HashMap<String, String> hashMap);

    /**
     * Transaction history, paged and filtered by txn_type. A null txn_type leaves the filter out
     * of the URL.
     */
    @GET("customers/passbook?")
    Call<Ledger> getPassbook(@Header("Authorization") String authorization,
                             @Query("artist_id") String artist_id,
                             @Query("page") int page,
                             @Query("platform") String platform,
                             @Query("v") String v,
                             @Query("txn_type") String txn_type);

    /**
     * The email goes in the query string of a POST whose body is empty, because no body, field or
     * part is declared.
     */
    @POST("customers/forgetpassword?")
    Call<ResponseBean> forgetPassword(@Query("email") String email,
                                      @Query("v") String v);

    /**
     * Purchase details are form fields. The result type is shared with the upcoming-lives and
     * feedback calls.
     */
    @FormUrlEncoded
    @POST("customers/passbook/purchaselive")
    Call<HomePageResponse> purchaseLive(@Header("Authorization") String authorization,
                                        @FieldMap HashMap<String, String> hashMap);

    /**
     * Unauthenticated list of coin packages for one artist.
     */
    @GET("packages/lists?")
    Call<CoinsAllPackages> getCoinPackages(@Query("artist_id") String artistId,
                                           @Query("platform") String platform,
                                           @Query("v") String version);

    /**
     * Authenticated read keyed only by the header and version.
     */
    @GET("customers/getcoinsxp?")
    Call<Coins> getCoinsXp(@Header("Authorization") String authorization,
                           @Query("v") String v);

    /**
     * Authenticated read scoped to one artist and platform, returning UserStatsV2.
     */
    @GET("customers/metaidsv3?")
    Call<UserStatsV2> getMetaIds(@Header("Authorization") String authorization,
                                 @Query("artist_id") String artistId,
                                 @Query("platform") String platform,
                                 @Query("v") String v);

    /**
     * Device details are form fields, and the reply is parsed as the Likes type.
     */
    @FormUrlEncoded
    @POST("customers/updatedeviceinfo?")
    Call<Likes> updateDeviceInfo(@Header("Authorization") String authorization,
                                 @FieldMap HashMap<String, String> hashMap,
                                 @Query("v") String v);

    /**
     * Order capture takes an Object map whose values are converted to text. The second capture
     * method below has the same shape on its own path.
     */
    @FormUrlEncoded
    @POST("customers/passbook/captureandroidorder/v2?")
    Call<InAppOrderStatus> captureAndroidOrder(@Header("Authorization") String authorization,
                                               @FieldMap HashMap<String, Object> hashMap,
                                               @Query("v") String v);

    /**
     * Like superSend, this returns PurchaseResponse, but it also sends v as a query parameter.
     */
    @FormUrlEncoded
    @POST("customers/passbook/purchasecontent?")
    Call<PurchaseResponse> purchaseContent(@Header("Authorization") String authorization,
                                           @FieldMap HashMap<String, String> hashMap,
                                           @Query("v") String v);


    /**
     * Same parameters and InAppOrderStatus result as captureAndroidOrder. Only the path differs.
     */
    @FormUrlEncoded
    @POST("customers/passbook/capturepaytmorder?")
    Call<InAppOrderStatus> capturePaytmOrder(@Header("Authorization") String authorization,
                                             @FieldMap HashMap<String, Object> hashMap,
                                             @Query("v") String v);

    /**
     * Live and general feedback share a signature and differ only in the final path segment.
     */
    @FormUrlEncoded
    @POST("support/customer/feedback/live")
    Call<HomePageResponse> submitLiveFeedback(@Header("Authorization") String authorization,
                                              @FieldMap HashMap<String, String> hashMap,
                                              @Query("v") String v);

    @FormUrlEncoded
    @POST("support/customer/feedback/general")
    Call<HomePageResponse> submitGeneralFeedback(@Header("Authorization") String authorization,
                                                 @FieldMap HashMap<String, String> hashMap,
                                                 @Query("v") String v);

    /**
     * A POST with its ids in the query string and an empty body. No version is sent.
     */
    @POST("customers/content/view")
    Call<HomePageResponse> recordContentView(@Header("Authorization") String authorization,
                                             @Query("artist_id") String artistId,
                                             @Query("platform") String platform,
                                             @Query("content_id") String contentId);

    /**
     * Sends v as a header like the direct-line calls. Purchase details go in the form map.
     */
    @FormUrlEncoded
    @POST("products/store/purchase")
    Call<WardrobeResponse> purchaseProduct(@Header("Authorization") String authorization,
                                           @Header("v") String v,
                                           @FieldMap HashMap<String, String> hashMap);

    /**
     * Paged order history for one artist, read into the same WardrobeResponse as the product
     * listing.
     */
    @GET("products/store/orders?")
    Call<WardrobeResponse> getWardrobeOrders(@Header("Authorization") String authorization,
                                          @Query("artist_id") String artistId,
                                          @Query("platform") String platform,
                                          @Query("v") String v,
                                          @Query("page") int page);

    /**
     * Deactivation details come from the form map, with v in the query.
     */
    @FormUrlEncoded
    @POST("customers/deactivate")
    Call<HomePageResponse> deactivateCustomer(@Header("Authorization") String authorization,
                                              @FieldMap HashMap<String, String> hashMap,
                                              @Query("v") String v);

    /**
     * Two path segments are filled by name, so it does not matter that the header argument sits
     * between them in the parameter list.
     */
    @GET("customers/bucket/{customer_id}/{artist_id}?")
    Call<CustomerBucket> getCustomerBucket(@Path("customer_id") String customerId,
                                           @Path("artist_id") String artistId,
                                           @Header("Authorization") String authorization,
                                           @Query("platform") String platform,
                                           @Query("v") String v);



    @GET("content/detailv1/{content_id}?")
    Call<Notification> getContentDetailV1(@Path("content_id") String contentId,
                                          @Query("artist_id") String artistId,
                                          @Query("platform") String platform,
                                          @Query("v") String v);

    /**
     * Unauthenticated form post. The response is read as HelpSupport.
     */
    @FormUrlEncoded
    @POST("captures")
    Call<HelpSupport> postCapture(@FieldMap HashMap<String, String> hashMap,
                                  @Query("v") String v);

    /**
     * Sends only the version. The response is parsed as CaptureConfigData.
     */
    @GET("getconfigdata")
    Call<CaptureConfigData> getConfigData(@Query("v") String v);


    }
