/*
 * Turns the reply to the first-page schedule request from VcDataSource.loadInitial into the Paging
 * library's initial result and a network-state update. The items go to the LoadInitialCallback.
 * Progress and any server time are posted into the data source's LiveData, which the view model
 * observes. A successful list carries no previous key and a next key of the data source's page
 * plus one, and that key drives the later loadAfter calls.
 */
package app.videocall;

import android.text.TextUtils;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginResponse;

import androidx.paging.PageKeyedDataSource.LoadInitialCallback;

import api.ApiCallback;

import app.ui.PagingNetworkState;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

//FirstPageCallBack contains API code to fetch first page list.
public final class FirstPageCallback extends ApiCallback<LoginResponse> {
    public final VcDataSource dataSource;
    public final LoadInitialCallback<Long, ContentDetailsPojo> callback;

    public FirstPageCallback(VcDataSource dataSource, LoadInitialCallback<Long, ContentDetailsPojo> callback) {
        super();
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Completing with an empty list and null keys ends the initial load, and a null next key
        // means no loadAfter follows.
        callback.onResult(new ArrayList<ContentDetailsPojo>(), null, null);
        VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, msg));
    }

    @Override
    public void onResponse(Response<LoginResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.body() != null) {
            if (response.body().getError()) {
                VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, response.body().getErrorMessages().get(0)));
            } else {
                // Only a 200 status with a data block counts as success; anything else falls to
                // the final branch.
                if (response.body().getStatusCode() == 200 && response.body().getData() != null) {
                    if (response.body().getData().getServerTime() != null) {
                        // Server time is published only when it is non-empty, so observers
                        // otherwise keep the previous value.
                        if (!TextUtils.isEmpty(response.body().getData().getServerTime().ist)) {
                            dataSource.getServerTime().postValue(response.body().getData().getServerTime().ist);
                        }
                    }
                    if (response.body().getData().getList() != null && !response.body().getData().getList().isEmpty()) {
                        // no previous page; the next page key is the current page + 1
                        callback.onResult(response.body().getData().getList(), null, dataSource.getPage() + 1L);
                        VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.FIRSTPAGE, ""));
                    } else {
                        // An empty list still gets a next key (page 1 gives 2) but reports
                        // NORECORD, so the empty case can be told apart from a filled first page.
                        callback.onResult(new ArrayList<>(), null, dataSource.getPage() + 1L);
                        VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.NORECORD, ""));
                    }
                } else {
                    callback.onResult(new ArrayList<>(), null, dataSource.getPage() + 1L);
                    // The server message is used when present, otherwise an empty string.
                    VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.FIRSTPAGE, !TextUtils.isEmpty(response.body().getMessage()) ? response.body().getMessage() : ""));
                }
            }

        }
    }
}
