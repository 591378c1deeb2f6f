/*
 * Screen-level state holder for video calls. It exposes the paged schedule list built from a
 * data-source factory and runs one-off requests to accept, reschedule, join and list upcoming
 * calls. Accept, reschedule and join report through their own LiveData of PagingNetworkState: it
 * is set to RUNNING before the request and to SUCCESS or FAILED from the callback, while the
 * upcoming list is posted directly. Joining is a two-step chain, fetchAgoraKeys then joinCall, and
 * currentContent and agoraData are set only after the second step succeeds. networkState and
 * serverTime switch to each new VcDataSource the factory publishes.
 */
package app.videocall;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginModel;
import com.jalvovex.florasaini.models.LoginResponse;
import com.jalvovex.florasaini.models.agoramodel.AgoraData;
import com.jalvovex.florasaini.models.agoramodel.AgoraMain;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import api.ApiCallback;
import api.ApiClientDirect;

import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.PagingNetworkState;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class VcViewModel extends ViewModel {
    /**
     * Creates the VcDataSource instances for the paged list, and its source LiveData feeds the two
     * switchMaps in the constructor.
     */
    public VcRequestDataSourceFactory dataSourceFactory = new VcRequestDataSourceFactory();
    /**
     * Five threads run the Paging fetch work, and the pool is shut down in onCleared.
     */
    public Executor executor = Executors.newFixedThreadPool(5);

    public MutableLiveData<PagingNetworkState> acceptState = new MutableLiveData<>();
    public MutableLiveData<List<ContentDetailsPojo>> upcomingList = new MutableLiveData<>();
    public MutableLiveData<PagingNetworkState> joinState = new MutableLiveData<>();
    public MutableLiveData<PagingNetworkState> rescheduleState = new MutableLiveData<>();
    /**
     * Set only when a join request succeeds, so it identifies the call that was actually joined.
     */
    public ContentDetailsPojo currentContent;
    /**
     * Holds the keys returned by the Agora key request, stored together with currentContent on a
     * successful join.
     */
    public AgoraData agoraData;
    /**
     * Built once in the constructor; LivePagedListBuilder creates a new PagedList from the factory
     * each time a data source is invalidated.
     */
    public LiveData<PagedList<ContentDetailsPojo>> pagedList;
    public LiveData<PagingNetworkState> networkState;
    public LiveData<String> serverTime;
    public String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

    public VcViewModel() {
        // switchMap re-subscribes to each new data source's networkState, so observers of this
        // field need not resubscribe when the data source changes.
        networkState = Transformations.switchMap(dataSourceFactory.getSourceLiveData(), dataSource -> dataSourceNetworkState(dataSource));

        serverTime = Transformations.switchMap(dataSourceFactory.getSourceLiveData(), dataSource -> dataSourceServerTime(dataSource));


        // The config turns placeholders on, hints 10 items for the first load, uses pages of 20
        // and starts a new load 4 items before the end. The schedule request sends only the page
        // number and no size.
        final PagedList.Config pagedConfig = new PagedList.Config.Builder().setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .setPageSize(20)
                .setPrefetchDistance(4)
                .build();

        LivePagedListBuilder<Long, ContentDetailsPojo> pagedListBuilder = new LivePagedListBuilder<Long, ContentDetailsPojo>(dataSourceFactory, pagedConfig);
        // Fetches run on the five-thread pool instead of the Paging library's default executor.
        pagedListBuilder.setFetchExecutor(executor);
        pagedList = pagedListBuilder.build();
    }

    /**
     * These static helpers are the switchMap mappers, and each returns the LiveData owned by the
     * given data source.
     */
    public static LiveData<PagingNetworkState> dataSourceNetworkState(VcDataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        return dataSource.getNetworkState();
    }

    public static LiveData<String> dataSourceServerTime(VcDataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        return dataSource.getServerTime();
    }

    /**
     * Marks the call as accepted by the customer; acceptState goes to RUNNING, then to SUCCESS
     * only when the body has no error flag and a 200 status.
     */
    public void acceptCall(ContentDetailsPojo privateCall) {
        Intrinsics.checkNotNullParameter(privateCall, "privateCall");
        HashMap<String, String> params = new HashMap<>();
        params.put("_id", privateCall._id);
        params.put("updated_by", "customer");
        params.put("status", "accepted");
        params.put("product", "apm");
        acceptState.postValue(new PagingNetworkState(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        ApiClientDirect.getApiService().updateVideoCall(authToken, "1.0.5", params).enqueue(new ApiCallback<LoginModel>() {
            @Override
            public void onError(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                acceptState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
            }

            @Override
            public void onResponse(Response<LoginModel> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // A flagged error shows the first server message, or an empty string when the
                // array is null or empty.
                if (response.body().error) {
                    acceptState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, response.body().error_messages == null || response.body().error_messages.length == 0 ? "" : response.body().error_messages[0]));
                } else if (response.body().status_code == 200) {
                    acceptState.postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                } else {
                    // A non-200 status without the error flag is still FAILED, and it carries no
                    // message.
                    acceptState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, ""));
                }

            }

        });

    }

    /**
     * Second step of joining, reached through connectAgora after the keys arrive; it posts no
     * RUNNING of its own because fetchAgoraKeys already did.
     */
    public void joinCall(AgoraData agoraData, final ContentDetailsPojo privateCall) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", privateCall._id);
        params.put("join_by", "customer");
        params.put("v", "1.0.5");
        params.put("platform", "android");
        params.put("product", "apm");
        // The same version string is sent both as an argument and as the v entry in params.
        ApiClientDirect.getApiService().joinVideoCall(authToken, "1.0.5", params).enqueue(new ApiCallback<LoginModel>() {
            @Override
            public void onError(int code, String msg) {
                joinState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
                // Each join outcome is also sent as an analytics event together with its message.
                AppUtils.sendAnalyticsEvent("Vc Adapter", "Customer Join Vc API : ", "Failed : " + msg);
            }

            @Override
            public void onResponse(Response<LoginModel> response) {
                if (response.body().error) {
                    String errorMsg = response.body().error_messages == null || response.body().error_messages.length == 0 ? "" : response.body().error_messages[0];
                    AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Error = true, Message : " + errorMsg);
                    joinState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, errorMsg));
                } else {
                    AppUtils.sendAnalyticsEvent("Vc Adapter", "Customer Join Vc API : ", "Success");
                    // The call and its keys are stored before SUCCESS is posted, so an observer
                    // reacting to SUCCESS can read them through the getters.
                    setCurrentContent(privateCall);
                    setAgoraData(agoraData);
                    joinState.postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                }

            }
        });

    }

    public void setCurrentContent(ContentDetailsPojo privateCall) {
        this.currentContent = privateCall;
    }


    public AgoraData getAgoraData() {
        return agoraData;
    }

    public void setAgoraData(AgoraData agoraData) {
        this.agoraData  = agoraData;
    }

    /**
     * First step of joining: it posts RUNNING on joinState and requests Agora keys with
     * UserSession's token (not the stored authToken) plus the call, customer and artist ids. On
     * success it hands the keys to joinCall.
     */
    public void fetchAgoraKeys(final ContentDetailsPojo privateCall) {
        Intrinsics.checkNotNullParameter(privateCall, "privateCall");
        joinState.postValue(new PagingNetworkState(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        // The request is made only when the service and the built call both exist.
        if (null != ApiClientDirect.getApiService()) {
            final Call<AgoraMain> call = ApiClientDirect.getApiService().getAgoraDynamicKey(UserSession.getInstance().getAuthToken(), privateCall._id, privateCall.customer_id, privateCall.artist_id, "android" , "1.0.5");
            if (call != null) {
                call.enqueue(new ApiCallback<AgoraMain>() {
                    @Override
                    public void onError(int code, String msg) {
                        AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Failure : onResponseFailure , Message : " + msg);
                        joinState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
                    }

                    @Override
                    public void onResponse(Response<AgoraMain> response) {
                        // There are three outcomes: a flagged error, a data block, or anything
                        // else (a null body or no data); each one except the data case posts
                        // FAILED.
                        if (response.body() != null && response.body().error) {
                            String errorMsg = response.body().error_messages == null || response.body().error_messages.length == 0 ? "" : response.body().error_messages[0];
                            AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Error = true, Message : " + errorMsg);
                            joinState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, errorMsg));

                        } else if (response.body() != null && response.body().data != null) {
                            AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Success");
                            // Only this branch continues the chain, and joinState stays RUNNING
                            // until joinCall's callback posts a result.
                            connectAgora(response.body().data, privateCall);
                        } else {
                            // The body's message is used when present, otherwise an empty string.
                            String message = "";
                            if (response.body() != null && !TextUtils.isEmpty(response.body().message)) {
                                message = response.body().message;
                            }
                            AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Failure : jsonObject null , Message : " + message);
                            joinState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, message));
                        }
                    }
                });
            }
        }

    }


    // Joins the call once the Agora keys have been received
    private void connectAgora(AgoraData agoraData, final ContentDetailsPojo privateCall) {
        joinCall(agoraData,privateCall);
    }


    public MutableLiveData<PagingNetworkState> getJoinState() {
        return joinState;
    }

    public LiveData<PagingNetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<ContentDetailsPojo>> getPagedList() {
        return pagedList;
    }

    public MutableLiveData<PagingNetworkState> getAcceptState () {
        return acceptState;
    }


    public MutableLiveData<PagingNetworkState> getRescheduleState() {
        return rescheduleState;
    }

    public LiveData<String> getServerTimeState() {
        return serverTime;
    }

    /**
     * Fetches the first page of calls with status upcoming outside the Paging flow and posts the
     * list to upcomingList.
     */
    public void fetchUpcoming() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        // Here the page is sent as the Integer 1, whereas VcDataSource sends page numbers as
        // strings.
        params.put("page", 1);
        params.put("status", "upcoming");
        ApiClientDirect.getApiService().getVideoCallSchedule(authToken, params).enqueue(new ApiCallback<LoginResponse>() {
            @Override
            public void onError(int code, String msg) {
                // Failures, flagged errors and empty results all post an empty list, so observers
                // cannot tell a failure from having no upcoming calls.
                upcomingList.postValue(new ArrayList<ContentDetailsPojo>());
            }

            @Override
            public void onResponse(Response<LoginResponse> response) {
                if (response.body().getError()) {
                    String msg = (response.body().getErrorMessages() == null || response.body().getErrorMessages().isEmpty()) ? "" : response.body().getErrorMessages().get(0);
                    upcomingList.postValue(new ArrayList<ContentDetailsPojo>());
                } else if (response.body().getData() != null && response.body().getData().getList() != null && !response.body().getData().getList().isEmpty()) {

                    // A non-empty list is posted as returned, after a cast to ArrayList.
                    upcomingList.postValue((ArrayList<ContentDetailsPojo>) response.body().getData().getList());
                } else {
                    upcomingList.postValue(new ArrayList<ContentDetailsPojo>());

                }
            }

        });
    }

    public MutableLiveData<List<ContentDetailsPojo>> getUpcomingList() {
        return upcomingList;
    }




    public ContentDetailsPojo getCurrentContent() {
        return currentContent;
    }

    public VcRequestDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The field is typed as Executor, so the pool is shut down only when the instance is an
        // ExecutorService, which the fixed pool created above is.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    /**
     * Sends the same request as acceptCall with status rescheduled plus duration, date and time;
     * the results go to rescheduleState under the same SUCCESS rule.
     */
    public void rescheduleCall(ContentDetailsPojo privateCall, String duration, String time, String date) {
        Intrinsics.checkNotNullParameter(privateCall, "privateCall");
        HashMap<String, String> params = new HashMap<>();
        params.put("_id", privateCall._id);
        params.put("updated_by", "customer");
        params.put("status", "rescheduled");
        // String.valueOf turns a null argument into the text "null" rather than leaving the entry
        // out.
        params.put("duration", String.valueOf(duration));
        params.put("date", String.valueOf(date));
        params.put("time", String.valueOf(time));
        params.put("product", "apm");
        rescheduleState.postValue(new PagingNetworkState(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        ApiClientDirect.getApiService().updateVideoCall(authToken, "1.0.5", params).enqueue(new ApiCallback<LoginModel>() {
            @Override
            public void onError(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                rescheduleState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
            }

            @Override
            public void onResponse(Response<LoginModel> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                LoginModel loginModel = response.body();


                if (loginModel.error) {
                    rescheduleState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, loginModel.error_messages == null || loginModel.error_messages.length == 0 ? "" : loginModel.error_messages[0]));
                } else if (loginModel.status_code == 200) {

                    rescheduleState.postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                } else {
                    rescheduleState.postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, ""));
                }
            }

        });
    }
}
