package app.videocall;

import androidx.paging.DataSource;

import com.jalvovex.florasaini.models.ContentDetailsPojo;

import d.r.b0;

public final class VcRequestDataSourceFactory extends DataSource.Factory<Long, ContentDetailsPojo> {
    private b0<VcDataSource> sourceLiveData = new b0<>();
    private VcDataSource vcRequestDataSource;

    @Override
    public DataSource<Long, ContentDetailsPojo> create() {
        vcRequestDataSource = new VcDataSource();
        sourceLiveData.m(vcRequestDataSource);
        return vcRequestDataSource;
    }

    public final b0<VcDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    public final b0<VcDataSource> getSourceLiveDataView() {
        return sourceLiveData;
    }
}
