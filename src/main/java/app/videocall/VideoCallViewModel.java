package app.videocall;

import com.jalvovex.florasaini.models.ArtistConfig;
import com.jalvovex.florasaini.models.NetworkState;
import com.jalvovex.florasaini.models.NetworkStatus;
import com.jalvovex.florasaini.models.RequestPrivateCallModel;
import com.jalvovex.florasaini.models.VideoCallSlotsResponse;

import d.r.b0;
import d.r.q0;

import api.ApiCallback;
import api.ApiClientDirect;
import api.ApiService;
import app.common.UserSession;

import java.util.Date;
import java.util.HashMap;

import t.h_2;
import t.t1;

public final class VideoCallViewModel extends q0 {
    public final b0<NetworkState> slotsState = new b0<>();
    public final b0<NetworkState> requestState = new b0<>();
    public final b0<ArtistConfig.PrivateVideoCall.Ratecard> ratecard = new b0<>();
    public final b0<Date> selectedDate = new b0<>();

    public final b0<VideoCallSlotsResponse> slotsData =
            new b0<>();

    public final b0<RequestPrivateCallModel> requestResult =
            new b0<>();

    public final b0<RequestPrivateCallModel> getRequestResult() {
        return requestResult;
    }

    public final b0<NetworkState> getRequestState() {
        return requestState;
    }

    public final b0<Date> getSelectedDate() {
        return selectedDate;
    }

    public final b0<ArtistConfig.PrivateVideoCall.Ratecard> getRatecard() {
        return ratecard;
    }

    public final b0<NetworkState> getSlotsState() {
        return slotsState;
    }

    public final void fetchSlots(HashMap<String, Object> requuestData) {
        slotsState.m(new NetworkState(NetworkStatus.LOADING, 0, ""));
        ApiService apiService = ApiClientDirect.getApiService();

        if (apiService != null) {
            h_2<VideoCallSlotsResponse> call = apiService.getVideoCallSlots(requuestData);

            if (call != null) {
                call.R(new ApiCallback<VideoCallSlotsResponse>() {
                    @Override
                    public void onResponse(t1<VideoCallSlotsResponse> response) {
                        VideoCallSlotsResponse videoCallSlotsResponse = response == null ? null : response.a();
                        assert videoCallSlotsResponse != null;
                        if (videoCallSlotsResponse.getError()) {
                            String errorMessage = "";
                            if (response.a().getError_messages() != null &&
                                    !response.a().getError_messages().isEmpty())
                                errorMessage = response.a().getError_messages().get(0);
                            slotsData.m(response.a());
                            slotsState.m(new NetworkState(NetworkStatus.ERROR,
                                    200,
                                    errorMessage));

                        } else {
                            slotsState.m(new NetworkState(NetworkStatus.SUCCESS,
                                    200, ""));
                            if(response.a().getData() != null) {
                                slotsData.m(response.a());
                            }
                            else{
                                slotsData.m(new VideoCallSlotsResponse());
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        slotsState.m(new NetworkState(NetworkStatus.FAILED,
                                statusCode, message));
                    }
                });
            }
        }
    }

    public final b0<VideoCallSlotsResponse> getSlotsData() {
        return slotsData;
    }

    public final void requestPrivateCall(HashMap<String, Object> requestData) {
        requestState.m(new NetworkState(NetworkStatus.LOADING, 0, ""));
        ApiService apiService = ApiClientDirect.getApiService();

        if (apiService != null) {
            UserSession mUserSession = UserSession.getInstance();
            h_2<RequestPrivateCallModel> call = apiService.requestVideoCall(((mUserSession == null) ? null : mUserSession.getAuthToken()), requestData);

            if (call != null) {
                call.R(new ApiCallback<RequestPrivateCallModel>() {
                    @Override
                    public void onResponse(t1<RequestPrivateCallModel> response) {
                        RequestPrivateCallModel videoCallSlotsResponse = response == null ? null : response.a();
                        assert videoCallSlotsResponse != null;
                        if (response.a().error) {
                            String errorMessage = "";
                            if (response.a().error_messages != null &&
                                    !(response.a().error_messages.length == 0))
                                errorMessage = response.a().error_messages[0];
                            requestResult.m(response.a());
                            slotsState.m(new NetworkState(NetworkStatus.ERROR,
                                    200,
                                    errorMessage));
                        } else {
                            slotsState.m(new NetworkState(NetworkStatus.SUCCESS,
                                    200, ""));
                            if(response.a().data != null) {
                                requestResult.m(response.a());
                            }
                            else{
                                requestResult.m(new RequestPrivateCallModel());
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        requestState.m(new NetworkState(NetworkStatus.FAILED,
                                statusCode, message));
                    }
                });
            }
        }
    }
}
