/*
 * Picasso callback for a story image: whether loading succeeds or fails, it hides the spinner and
 * resumes the StoryViewer. On failure it also shows a generic error toast.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fans.shivangiverma.R;
import com.squareup.picasso.Callback;

public class ImageLoadCallback implements Callback {
    public final StoryViewer owner;
    public final ProgressBar progressBar;

    public ImageLoadCallback(StoryViewer owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        StoryViewer.resumeStory(owner);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
        // Resuming on failure as well keeps the story from staying paused on an image that never
        // loads.
        StoryViewer.resumeStory(owner);
        Toast.makeText(StoryViewer.getActivity(owner), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
    }
}
