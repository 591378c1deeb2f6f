/*
 * Paging factory that creates a fresh VcDataSource each time create() is called. It publishes that
 * source through a MutableLiveData so observers can reach the current instance. Both getters
 * return the same LiveData object.
 */
package app.videocall;

import androidx.paging.DataSource;

import com.jalvovex.florasaini.models.ContentDetailsPojo;

import androidx.lifecycle.MutableLiveData;

public final class VcRequestDataSourceFactory extends DataSource.Factory<Long, ContentDetailsPojo> {
    private MutableLiveData<VcDataSource> sourceLiveData = new MutableLiveData<>();
    private VcDataSource vcRequestDataSource;

    @Override
    public DataSource<Long, ContentDetailsPojo> create() {
        vcRequestDataSource = new VcDataSource();
        // postValue is used instead of setValue so the update also works when create() runs off
        // the main thread, and observers see only the newest source.
        sourceLiveData.postValue(vcRequestDataSource);
        return vcRequestDataSource;
    }

    public final MutableLiveData<VcDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    public final MutableLiveData<VcDataSource> getSourceLiveDataView() {
        return sourceLiveData;
    }
}
