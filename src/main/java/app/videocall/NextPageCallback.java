package app.videocall;

import android.text.TextUtils;
import android.util.Log;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginResponse;

import d.w.s_2;
import d.w.x;

import api.ApiCallback;

import app.ui.NetworkState2;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.ArrayList;

import n.v.d.l_2;

import t.t1;

//NextPageCallBack  contains API code to fetch pagination list (Next Page in List).
public final class NextPageCallback extends ApiCallback<LoginResponse> {
    public final VcDataSource dataSource;
    public final s_2<Long, ContentDetailsPojo> callback;
    public final x<Long> params;

    public NextPageCallback(
       VcDataSource dataSource,
       s_2<Long, ContentDetailsPojo> callback,
       x<Long> params) {
        super();
        this.dataSource = dataSource;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onError(int code, String msg) {
        l_2.e(msg, "msg");
        callback.a(new ArrayList<ContentDetailsPojo>(), null);
        VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.FAILED, PageLoadState.NEXTPAGE, msg));
    }

    @Override
    public void onResponse(t1<LoginResponse> response) {
        l_2.e(response, "response");
        if (response.a().getError()) {
            VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.FAILED, PageLoadState.NEXTPAGE, response.a().getErrorMessages().get(0)));
        } else {
            if (response.a().getData() != null && response.a().getData().getServerTime() != null) {
                if (!TextUtils.isEmpty(response.a().getData().getServerTime().ist)) {
                    dataSource.getServerTime().m(response.a().getData().getServerTime().ist);
                }
            }
            if (response.a().getStatusCode() == 200 && response.a().getData() != null && response.a().getData().getList() != null && response.a().getData().getList().size() != 0) {
                // the next page key is the current page key + 1
                callback.a(response.a().getData().getList(), params.a + 1);
                VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.NEXTPAGE, ""));
            } else {
                Log.e("API CALL", response.a().getMessage());
                callback.a(new ArrayList<ContentDetailsPojo>(), null);
                VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.NEXTPAGE, ""));
            }
        }

    }
}
