package app.bucket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.RequestPrivateCallActivity;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.videocall.MyVideoCallRequestsActivity;

/** The "private-video-call" bucket's tab: a private video call is requested here, and the requests are listed. */
public class PrivateCallTab extends BucketInfoTab {
    public static PrivateCallTab create(BucketDetails bucket) {
        return withBucket(new PrivateCallTab(), bucket);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ViewGroup) view).addView(inflater.inflate(R.layout.layout_private_call_tab, (ViewGroup) view, false));
        view.findViewById(R.id.tv_request_private_call).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), RequestPrivateCallActivity.class)));
        view.findViewById(R.id.tv_my_video_calls).setOnClickListener(v ->
                MyVideoCallRequestsActivity.Launcher.launch(requireActivity()));
        return view;
    }
}
