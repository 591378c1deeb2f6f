/*
 * Handles the story menu API result for a StoryViewer. It first hides the shared progress dialog,
 * then either passes a non-empty story list to StoryViewer.showStoriesStatic or shows a toast
 * saying why nothing opens. The toasts use the application context of the viewer's activity.
 */
package app.ui;

import android.widget.Toast;

import com.jalvovex.florasaini.models.MenuBucket;
import com.fans.shivangiverma.R;

import api.ApiCallback;

public class MenuBucketCallback extends ApiCallback<MenuBucket> {

    public final StoryViewer storyViewer;

    public MenuBucketCallback(StoryViewer storyViewer) {
        this.storyViewer = storyViewer;
    }

    @Override
    public void onSuccess(retrofit2.Response<MenuBucket> apiResponse) {
        // Dismissed before the body is checked, so the spinner goes away on every path.
        ProgressDialogManager.getInstance(StoryViewer.getActivity(storyViewer)).dismissDialog();
        // There are three fallbacks. A null body shows the generic error string, a status other
        // than 200 shows the server's message, and a null or empty list shows the no-stories
        // string.
        if (apiResponse.body() != null){
            if (apiResponse.body().status_code == 200){
                if (apiResponse.body().data.list != null && apiResponse.body().data.list.size() > 0){
                    StoryViewer.showStoriesStatic(storyViewer, apiResponse.body().data.list);
                }else {
                    Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), R.string.txt_no_stories, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), apiResponse.body().message, Toast.LENGTH_SHORT).show();

            }
        }else {
            Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Failure hides the same spinner and shows the failure message.
        ProgressDialogManager.getInstance(StoryViewer.getActivity(storyViewer)).dismissDialog();
        Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
