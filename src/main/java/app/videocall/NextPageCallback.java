/*
 * Turns the reply to a later-page request from VcDataSource.loadAfter into the Paging library's
 * append result and a network-state update. It keeps the LoadParams of that request because the
 * next key is derived from the key just fetched, not from the data source's page field. Server
 * time is published the same way as for the first page.
 */
package app.videocall;

import android.text.TextUtils;
import android.util.Log;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginResponse;

import androidx.paging.PageKeyedDataSource.LoadCallback;
import androidx.paging.PageKeyedDataSource.LoadParams;

import api.ApiCallback;

import app.ui.PagingNetworkState;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

//NextPageCallBack  contains API code to fetch pagination list (Next Page in List).
public final class NextPageCallback extends ApiCallback<LoginResponse> {
    public final VcDataSource dataSource;
    public final LoadCallback<Long, ContentDetailsPojo> callback;
    /**
     * Carries the requested key, so a request for page 2 delivers its items with next key 3.
     */
    public final LoadParams<Long> params;

    public NextPageCallback(
       VcDataSource dataSource,
       LoadCallback<Long, ContentDetailsPojo> callback,
       LoadParams<Long> params) {
        super();
        this.dataSource = dataSource;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onError(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // An empty list with a null next key stops further appends after a transport failure.
        callback.onResult(new ArrayList<ContentDetailsPojo>(), null);
        VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.NEXTPAGE, msg));
    }

    @Override
    public void onResponse(Response<LoginResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.body().getError()) {
            VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.FAILED, PageLoadState.NEXTPAGE, response.body().getErrorMessages().get(0)));
        } else {
            if (response.body().getData() != null && response.body().getData().getServerTime() != null) {
                if (!TextUtils.isEmpty(response.body().getData().getServerTime().ist)) {
                    dataSource.getServerTime().postValue(response.body().getData().getServerTime().ist);
                }
            }
            // Success needs a 200 status, a data block and a non-empty list; anything else is
            // handled as the end of the list.
            if (response.body().getStatusCode() == 200 && response.body().getData() != null && response.body().getData().getList() != null && response.body().getData().getList().size() != 0) {
                // the next page key is the current page key + 1
                callback.onResult(response.body().getData().getList(), params.key + 1);
                VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.NEXTPAGE, ""));
            } else {
                Log.e("API CALL", String.valueOf(response.body().getMessage()));
                // A null next key tells the Paging library that no page follows, so loadAfter is
                // not called again for this data source.
                callback.onResult(new ArrayList<ContentDetailsPojo>(), null);
                // The end of the list is reported as SUCCESS, not FAILED, after the server message
                // is logged.
                VcDataSource.networkStateOf(dataSource).postValue(new PagingNetworkState(ProgressState.SUCCESS, PageLoadState.NEXTPAGE, ""));
            }
        }

    }
}
