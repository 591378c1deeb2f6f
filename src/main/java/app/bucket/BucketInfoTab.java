/*
 * Base tab for a bucket, handed in as a parcelable under "detail". withBucket stores it in the
 * fragment's arguments, which Android keeps across fragment recreation. onCreateView reads it back
 * and fills in the name and caption. Subclasses may replace onCreateView with their own layout.
 */
package app.bucket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.BucketDetails;

/** A bucket tab that shows its bucket (name and caption); the tabs of other jobs add their own views and actions. */
public abstract class BucketInfoTab extends Fragment {
    public BucketDetails bucket;

    /**
     * Returns the same tab it was given, so a subclass factory can be a one-liner. The "detail"
     * key must match the key the views read back.
     */
    static <T extends BucketInfoTab> T withBucket(T tab, BucketDetails bucket) {
        Bundle args = new Bundle();
        args.putParcelable("detail", bucket);
        tab.setArguments(args);
        return tab;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bucket_info, container, false);
        bucket = getArguments() == null ? null : getArguments().getParcelable("detail");
        // With no arguments, the two text views keep whatever the layout gives them.
        if (bucket != null) {
            ((TextView) view.findViewById(R.id.tv_bucket_name)).setText(bucket.name);
            ((TextView) view.findViewById(R.id.tv_bucket_caption)).setText(bucket.caption);
        }
        return view;
    }
}
