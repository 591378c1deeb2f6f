/*
 * Holds a video call booking screen's state as LiveData and runs two network calls: loading
 * available slots and sending a private call request. Each call first posts LOADING to its state,
 * then on a reply posts the body to its data LiveData with ERROR or SUCCESS, or FAILED with the
 * status code and message when ApiCallback reports an error. All updates use postValue, so the
 * callbacks may run off the main thread; observers get only the latest value, and a quick LOADING
 * followed by a result can arrive merged.
 */
package app.videocall;

import com.jalvovex.florasaini.models.ArtistConfig;
import com.jalvovex.florasaini.models.NetworkState;
import com.jalvovex.florasaini.models.NetworkStatus;
import com.jalvovex.florasaini.models.RequestPrivateCallModel;
import com.jalvovex.florasaini.models.VideoCallSlotsResponse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiCallback;
import api.ApiClientDirect;
import api.ApiService;
import app.common.UserSession;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class VideoCallViewModel extends ViewModel {
    public final MutableLiveData<NetworkState> slotsState = new MutableLiveData<>();
    public final MutableLiveData<NetworkState> requestState = new MutableLiveData<>();
    /**
     * Nothing in this class writes ratecard or selectedDate; they are exposed through getters for
     * other code to set and observe.
     */
    public final MutableLiveData<ArtistConfig.PrivateVideoCall.Ratecard> ratecard = new MutableLiveData<>();
    public final MutableLiveData<Date> selectedDate = new MutableLiveData<>();

    public final MutableLiveData<VideoCallSlotsResponse> slotsData =
            new MutableLiveData<>();

    public final MutableLiveData<RequestPrivateCallModel> requestResult =
            new MutableLiveData<>();

    public final MutableLiveData<RequestPrivateCallModel> getRequestResult() {
        return requestResult;
    }

    public final MutableLiveData<NetworkState> getRequestState() {
        return requestState;
    }

    public final MutableLiveData<Date> getSelectedDate() {
        return selectedDate;
    }

    public final MutableLiveData<ArtistConfig.PrivateVideoCall.Ratecard> getRatecard() {
        return ratecard;
    }

    public final MutableLiveData<NetworkState> getSlotsState() {
        return slotsState;
    }

    /**
     * LOADING is posted first; if ApiClientDirect gives no service or getVideoCallSlots gives no
     * call, the method stops there and observers stay on LOADING.
     */
    public final void fetchSlots(HashMap<String, Object> requuestData) {
        slotsState.postValue(new NetworkState(NetworkStatus.LOADING, 0, ""));
        ApiService apiService = ApiClientDirect.getApiService();

        if (apiService != null) {
            Call<VideoCallSlotsResponse> call = apiService.getVideoCallSlots(requuestData);

            if (call != null) {
                call.enqueue(new ApiCallback<VideoCallSlotsResponse>() {
                    @Override
                    public void onResponse(Response<VideoCallSlotsResponse> response) {
                        VideoCallSlotsResponse videoCallSlotsResponse = response == null ? null : response.body();
                        assert videoCallSlotsResponse != null;
                        // A reply whose body flags an error becomes ERROR with code 200 and the
                        // first entry of the error list, or an empty message when that list is
                        // null or empty; FAILED is left to the onError path with its own status
                        // code.
                        if (videoCallSlotsResponse.getError()) {
                            String errorMessage = "";
                            if (response.body().getError_messages() != null &&
                                    !response.body().getError_messages().isEmpty())
                                errorMessage = response.body().getError_messages().get(0);
                            // The error body is posted to slotsData before the state, so observers
                            // of both receive it as well.
                            slotsData.postValue(response.body());
                            slotsState.postValue(new NetworkState(NetworkStatus.ERROR,
                                    200,
                                    errorMessage));

                        } else {
                            slotsState.postValue(new NetworkState(NetworkStatus.SUCCESS,
                                    200, ""));
                            // On success with null data, observers get an empty
                            // VideoCallSlotsResponse instead of nothing, so a slots observer still
                            // fires.
                            if(response.body().getData() != null) {
                                slotsData.postValue(response.body());
                            }
                            else{
                                slotsData.postValue(new VideoCallSlotsResponse());
                            }
                        }
                    }

                    // Failures reported by ApiCallback end as FAILED with the given status code
                    // and message, and slotsData keeps its previous value.
                    @Override
                    public void onError(int statusCode, String message) {
                        slotsState.postValue(new NetworkState(NetworkStatus.FAILED,
                                statusCode, message));
                    }
                });
            }
        }
    }

    public final MutableLiveData<VideoCallSlotsResponse> getSlotsData() {
        return slotsData;
    }

    /**
     * Follows the same order as fetchSlots, posting to requestState and requestResult, and sends
     * the session's auth token alongside the request data.
     */
    public final void requestPrivateCall(HashMap<String, Object> requestData) {
        requestState.postValue(new NetworkState(NetworkStatus.LOADING, 0, ""));
        ApiService apiService = ApiClientDirect.getApiService();

        if (apiService != null) {
            UserSession mUserSession = UserSession.getInstance();
            // With no UserSession instance the token argument is null and the request is still
            // sent.
            Call<RequestPrivateCallModel> call = apiService.requestVideoCall(((mUserSession == null) ? null : mUserSession.getAuthToken()), requestData);

            if (call != null) {
                call.enqueue(new ApiCallback<RequestPrivateCallModel>() {
                    @Override
                    public void onResponse(Response<RequestPrivateCallModel> response) {
                        RequestPrivateCallModel videoCallSlotsResponse = response == null ? null : response.body();
                        assert videoCallSlotsResponse != null;
                        if (response.body().error) {
                            String errorMessage = "";
                            // error_messages is an array here, so emptiness is checked by length
                            // before the first element becomes the message.
                            if (response.body().error_messages != null &&
                                    !(response.body().error_messages.length == 0))
                                errorMessage = response.body().error_messages[0];
                            requestResult.postValue(response.body());
                            requestState.postValue(new NetworkState(NetworkStatus.ERROR,
                                    200,
                                    errorMessage));
                        } else {
                            requestState.postValue(new NetworkState(NetworkStatus.SUCCESS,
                                    200, ""));
                            if(response.body().data != null) {
                                requestResult.postValue(response.body());
                            }
                            else{
                                // An empty RequestPrivateCallModel is posted when data is null, so
                                // requestResult gets a value on every successful reply.
                                requestResult.postValue(new RequestPrivateCallModel());
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        requestState.postValue(new NetworkState(NetworkStatus.FAILED,
                                statusCode, message));
                    }
                });
            }
        }
    }
}
