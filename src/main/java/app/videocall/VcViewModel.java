package app.videocall;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginModel;
import com.jalvovex.florasaini.models.LoginResponse;
import com.jalvovex.florasaini.models.agoramodel.AgoraData;
import com.jalvovex.florasaini.models.agoramodel.AgoraMain;

import d.r.b0;
import d.r.p0;
import d.r.q0;
import d.w.g0;
import d.w.h0;
import d.w.i0;
import d.w.r_2;

import api.ApiCallback;
import api.ApiClientDirect;

import app.common.PrefsManager;
import app.common.UserSession;
import app.main.core.ui.AppUtils;
import app.ui.NetworkState2;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import n.v.d.l_2;

import t.h_2;
import t.t1;

public final class VcViewModel extends q0 {
    public VcDataSourceFactory dataSourceFactory = new VcDataSourceFactory();
    public Executor executor = Executors.newFixedThreadPool(5);

    public b0<NetworkState2> acceptState = new b0<>();
    public b0<List<ContentDetailsPojo>> upcomingList = new b0<>();
    public b0<NetworkState2> joinState = new b0<>();
    public b0<NetworkState2> rescheduleState = new b0<>();
    public ContentDetailsPojo currentContent;
    public AgoraData agoraData;
    public LiveData<i0<ContentDetailsPojo>> pagedList;
    public LiveData<NetworkState2> networkState;
    public LiveData<String> serverTime;
    public String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

    public VcViewModel() {
        networkState = p0.a(dataSourceFactory.getSourceLiveData(), dataSource -> dataSourceNetworkState(dataSource));

        serverTime = p0.a(dataSourceFactory.getSourceLiveData(), dataSource -> dataSourceServerTime(dataSource));


        final h0 pagedConfig = new g0().b(true)
                .c(10)
                .d(20)
                .e(4)
                .a();

        r_2<Long, ContentDetailsPojo> pagedListBuilder = new r_2<Long, ContentDetailsPojo>(dataSourceFactory, pagedConfig);
        pagedListBuilder.c(executor);
        pagedList = pagedListBuilder.a();
    }

    public static LiveData<NetworkState2> dataSourceNetworkState(VcDataSource dataSource) {
        l_2.e(dataSource, "dataSource");
        return dataSource.getNetworkState();
    }

    public static LiveData<String> dataSourceServerTime(VcDataSource dataSource) {
        l_2.e(dataSource, "dataSource");
        return dataSource.getServerTime();
    }

    public void acceptCall(ContentDetailsPojo privateCall) {
        l_2.e(privateCall, "privateCall");
        HashMap<String, String> params = new HashMap<>();
        params.put("_id", privateCall._id);
        params.put("updated_by", "customer");
        params.put("status", "accepted");
        params.put("product", "apm");
        acceptState.m(new NetworkState2(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        ApiClientDirect.getApiService().updateVideoCall(authToken, "1.0.5", params).R(new ApiCallback<LoginModel>() {
            @Override
            public void onError(int code, String msg) {
                l_2.e(msg, "msg");
                acceptState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
            }

            @Override
            public void onResponse(t1<LoginModel> response) {
                l_2.e(response, "response");
                if (response.a().error) {
                    acceptState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, response.a().error_messages == null || response.a().error_messages.length == 0 ? "" : response.a().error_messages[0]));
                } else if (response.a().status_code == 200) {
                    acceptState.m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                } else {
                    acceptState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, ""));
                }

            }

        });

    }

    public void joinCall(AgoraData agoraData, final ContentDetailsPojo privateCall) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", privateCall._id);
        params.put("join_by", "customer");
        params.put("v", "1.0.5");
        params.put("platform", "android");
        params.put("product", "apm");
        ApiClientDirect.getApiService().joinVideoCall(authToken, "1.0.5", params).R(new ApiCallback<LoginModel>() {
            @Override
            public void onError(int code, String msg) {
                joinState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
                AppUtils.sendAnalyticsEvent("Vc Adapter", "Customer Join Vc API : ", "Failed : " + msg);
            }

            @Override
            public void onResponse(t1<LoginModel> response) {
                if (response.a().error) {
                    String errorMsg = response.a().error_messages == null || response.a().error_messages.length == 0 ? "" : response.a().error_messages[0];
                    AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Error = true, Message : " + errorMsg);
                    joinState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, errorMsg));
                } else {
                    AppUtils.sendAnalyticsEvent("Vc Adapter", "Customer Join Vc API : ", "Success");
                    setCurrentContent(privateCall);
                    setAgoraData(agoraData);
                    joinState.m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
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

    public void fetchAgoraKeys(final ContentDetailsPojo privateCall) {
        l_2.e(privateCall, "privateCall");
        joinState.m(new NetworkState2(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        if (null != ApiClientDirect.getApiService()) {
            final h_2<AgoraMain> call = ApiClientDirect.getApiService().getAgoraDynamicKey(UserSession.getInstance().getAuthToken(), privateCall._id, privateCall.customer_id, privateCall.artist_id, "android" , "1.0.5");
            if (call != null) {
                call.R(new ApiCallback<AgoraMain>() {
                    @Override
                    public void onError(int code, String msg) {
                        AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Failure : onResponseFailure , Message : " + msg);
                        joinState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
                    }

                    @Override
                    public void onResponse(t1<AgoraMain> response) {
                        if (response.a().error) {
                            String errorMsg = response.a().error_messages == null || response.a().error_messages.length == 0 ? "" : response.a().error_messages[0];
                            AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Error = true, Message : " + errorMsg);
                            joinState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, errorMsg));

                        } else if (response.a() != null && response.a().data != null) {
                            AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Success");
                            connectAgora(response.a().data, privateCall);
                        } else {
                            String message = "";
                            if (!TextUtils.isEmpty(response.a().message)) {
                                message = response.a().message;
                            }
                            AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Failure : jsonObject null , Message : " + message);
                            joinState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, message));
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


    public b0<NetworkState2> getJoinState() {
        return joinState;
    }

    public LiveData<NetworkState2> getNetworkState() {
        return networkState;
    }

    public LiveData<i0<ContentDetailsPojo>> getPagedList() {
        return pagedList;
    }

    public b0<NetworkState2> getAcceptState () {
        return acceptState;
    }


    public b0<NetworkState2> getRescheduleState() {
        return rescheduleState;
    }

    public LiveData<String> getServerTimeState() {
        return serverTime;
    }

    public void fetchUpcoming() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", 1);
        params.put("status", "upcoming");
        ApiClientDirect.getApiService().getVideoCallSchedule(authToken, params).R(new ApiCallback<LoginResponse>() {
            @Override
            public void onError(int code, String msg) {
                upcomingList.m(new ArrayList<ContentDetailsPojo>());
            }

            @Override
            public void onResponse(t1<LoginResponse> response) {
                if (response.a().getError()) {
                    String msg = (response.a().getErrorMessages() == null || response.a().getErrorMessages().isEmpty()) ? "" : response.a().getErrorMessages().get(0);
                    upcomingList.m(new ArrayList<ContentDetailsPojo>());
                } else if (response.a().getData() != null && response.a().getData().getList() != null && !response.a().getData().getList().isEmpty()) {

                    upcomingList.m((ArrayList<ContentDetailsPojo>) response.a().getData().getList());
                } else {
                    upcomingList.m(new ArrayList<ContentDetailsPojo>());

                }
            }

        });
    }

    public b0<List<ContentDetailsPojo>> getUpcomingList() {
        return upcomingList;
    }




    public ContentDetailsPojo getCurrentContent() {
        return currentContent;
    }

    public VcDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public void rescheduleCall(ContentDetailsPojo privateCall, String duration, String time, String date) {
        l_2.e(privateCall, "privateCall");
        HashMap<String, String> params = new HashMap<>();
        params.put("_id", privateCall._id);
        params.put("updated_by", "customer");
        params.put("status", "rescheduled");
        params.put("duration", String.valueOf(duration));
        params.put("date", String.valueOf(date));
        params.put("time", String.valueOf(time));
        params.put("product", "apm");
        rescheduleState.m(new NetworkState2(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        ApiClientDirect.getApiService().updateVideoCall(authToken, "1.0.5", params).R(new ApiCallback<LoginModel>() {
            @Override
            public void onError(int code, String msg) {
                l_2.e(msg, "msg");
                rescheduleState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
            }

            @Override
            public void onResponse(t1<LoginModel> response) {
                l_2.e(response, "response");
                LoginModel loginModel = response.a();


                if (loginModel.error) {
                    rescheduleState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, loginModel.error_messages == null || loginModel.error_messages.length == 0 ? "" : loginModel.error_messages[0]));
                } else if (loginModel.status_code == 200) {

                    rescheduleState.m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                } else {
                    rescheduleState.m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, ""));
                }
            }

        });
    }
}
