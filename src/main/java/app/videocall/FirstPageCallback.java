package app.videocall;

import android.text.TextUtils;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginResponse;

import d.w.u_2;

import api.ApiCallback;

import app.ui.NetworkState2;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.ArrayList;

import n.v.d.l_2;

import t.t1;

//FirstPageCallBack contains API code to fetch first page list.
public final class FirstPageCallback extends ApiCallback<LoginResponse> {
    public final VcDataSource dataSource;
    public final u_2<Long, ContentDetailsPojo> callback;

    public FirstPageCallback(VcDataSource dataSource, u_2<Long, ContentDetailsPojo> callback) {
        super();
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        l_2.e(msg, "msg");
        callback.a(new ArrayList<ContentDetailsPojo>(), null, null);
        VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
    }

    @Override
    public void onResponse(t1<LoginResponse> response) {
        l_2.e(response, "response");
        if (response.a() != null) {
            if (response.a().getError()) {
                VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, response.a().getErrorMessages().get(0)));
            } else {
                if (response.a().getStatusCode() == 200 && response.a().getData() != null) {
                    if (response.a().getData().getServerTime() != null) {
                        if (!TextUtils.isEmpty(response.a().getData().getServerTime().ist)) {
                            dataSource.getServerTime().m(response.a().getData().getServerTime().ist);
                        }
                    }
                    if (response.a().getData().getList() != null && !response.a().getData().getList().isEmpty()) {
                        // no previous page; the next page key is the current page + 1
                        callback.a(response.a().getData().getList(), null, dataSource.getPage() + 1L);
                        VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                    } else {
                        callback.a(new ArrayList<>(), null, dataSource.getPage() + 1L);
                        VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.SUCCESS, PageLoadState.NORECORD, ""));
                    }
                } else {
                    callback.a(new ArrayList<>(), null, dataSource.getPage() + 1L);
                    VcDataSource.networkStateOf(dataSource).m(new NetworkState2(ProgressState.FAILED, PageLoadState.FIRSTPAGE, !TextUtils.isEmpty(response.a().getMessage()) ? response.a().getMessage() : ""));
                }
            }

        }
    }
}
