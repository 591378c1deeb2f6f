package com.jalvovex.florasaini.videocall.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalvovex.florasaini.videocall.VideoCallActivity;
import com.jalvovex.florasaini.videocall.VideoCallVm;

/** Makes the call screen's VideoCallVm, which holds the screen it ends the call on. */
public class VideoCallVmFactory implements ViewModelProvider.Factory {
    private final VideoCallActivity view;

    public VideoCallVmFactory(VideoCallActivity view) {
        this.view = view;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new VideoCallVm(view);
    }
}
