package app.videocall;

import com.jalvovex.florasaini.models.ContentDetailsPojo;

import d.r.b0;
import d.w.s_2;
import d.w.u_2;
import d.w.w;
import d.w.x;
import d.w.y;

import api.ApiClientDirect;

import app.common.PrefsManager;
import app.ui.NetworkState2;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.HashMap;

import n.v.d.l_2;

public final class VcDataSource extends y<Long, ContentDetailsPojo> {
    public b0<NetworkState2> networkState = new b0<>();
    public b0<String> serverTime = new b0<>();
    public HashMap<String, Object> queryParams = new HashMap<>();
    public String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
    public int page = 1;

    public VcDataSource() {
        page = 1;
        queryParams.clear();
        queryParams.put("page", String.valueOf(page));
    }

    public static b0<NetworkState2> networkStateOf(VcDataSource dataSource) {
        return dataSource.networkState;
    }

    public b0<String> getServerTime() {
        return serverTime;
    }

    public b0<NetworkState2> getNetworkState() {
        return networkState;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void p(w<Long> params, u_2<Long, ContentDetailsPojo> callback) {
        l_2.e(params, "params");
        l_2.e(callback, "callback");
        networkState.m(new NetworkState2(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        ApiClientDirect.getApiService().getVideoCallSchedule(authToken, queryParams).R(new FirstPageCallback(this, callback));

    }

    @Override
    public void o(x<Long> params, s_2<Long, ContentDetailsPojo> callback) {
        l_2.e(params, "params");
        l_2.e(callback, "callback");
    }

    @Override
    public void n(x<Long> params, s_2<Long, ContentDetailsPojo> callback) {
        l_2.e(params, "params");
        l_2.e(callback, "callback");
        networkState.m(new NetworkState2(ProgressState.RUNNING, PageLoadState.NEXTPAGE, ""));
        queryParams.put("page", String.valueOf(params.a.longValue()));

        ApiClientDirect.getApiService().getVideoCallSchedule(authToken, queryParams).R(new NextPageCallback(this, callback, params));
    }
}
