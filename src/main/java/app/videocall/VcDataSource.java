/*
 * Page-keyed Paging data source for the video-call schedule. loadInitial and loadAfter each
 * enqueue the same schedule request and hand the reply to FirstPageCallback or NextPageCallback.
 * Those callbacks feed the Paging callback and post progress and server time back into this
 * object's LiveData. Both requests send the stored auth token and the shared queryParams map,
 * whose page entry is the only value changed between requests.
 */
package app.videocall;

import com.jalvovex.florasaini.models.ContentDetailsPojo;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import api.ApiClientDirect;

import app.common.PrefsManager;
import app.ui.PagingNetworkState;
import app.ui.PageLoadState;
import app.ui.ProgressState;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VcDataSource extends PageKeyedDataSource<Long, ContentDetailsPojo> {
    public MutableLiveData<PagingNetworkState> networkState = new MutableLiveData<>();
    public MutableLiveData<String> serverTime = new MutableLiveData<>();
    /**
     * The query map is reused across requests: it starts with page 1, and loadAfter overwrites the
     * page entry in place.
     */
    public HashMap<String, Object> queryParams = new HashMap<>();
    public String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
    /**
     * Set to 1 and not changed here; FirstPageCallback adds 1 to it, giving 2 as the first next
     * key.
     */
    public int page = 1;

    public VcDataSource() {
        page = 1;
        queryParams.clear();
        queryParams.put("page", String.valueOf(page));
    }

    public static MutableLiveData<PagingNetworkState> networkStateOf(VcDataSource dataSource) {
        return dataSource.networkState;
    }

    public MutableLiveData<String> getServerTime() {
        return serverTime;
    }

    public MutableLiveData<PagingNetworkState> getNetworkState() {
        return networkState;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void loadInitial(LoadInitialParams<Long> params, LoadInitialCallback<Long, ContentDetailsPojo> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // RUNNING is posted before the request, so observers see progress until a callback
        // replaces it.
        networkState.postValue(new PagingNetworkState(ProgressState.RUNNING, PageLoadState.FIRSTPAGE, ""));
        ApiClientDirect.getApiService().getVideoCallSchedule(authToken, queryParams).enqueue(new FirstPageCallback(this, callback));

    }

    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Long, ContentDetailsPojo> callback) {
        // Only validates its arguments and sends no request, so the list grows only forward.
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(LoadParams<Long> params, LoadCallback<Long, ContentDetailsPojo> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        networkState.postValue(new PagingNetworkState(ProgressState.RUNNING, PageLoadState.NEXTPAGE, ""));
        // The key handed out by the previous callback becomes the page sent; for example, key 2
        // sends page "2".
        queryParams.put("page", String.valueOf(params.key.longValue()));

        ApiClientDirect.getApiService().getVideoCallSchedule(authToken, queryParams).enqueue(new NextPageCallback(this, callback, params));
    }
}
