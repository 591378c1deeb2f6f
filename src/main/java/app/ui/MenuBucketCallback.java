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
    public void onSuccess(t.t1<MenuBucket> apiResponse) {
        ProgressDialogManager.getInstance(StoryViewer.getActivity(storyViewer)).dismissDialog();
        if (apiResponse.a() != null){
            if (apiResponse.a().status_code == 200){
                if (apiResponse.a().data.list != null && apiResponse.a().data.list.size() > 0){
                    StoryViewer.showStoriesStatic(storyViewer, apiResponse.a().data.list);
                }else {
                    Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), R.string.txt_no_stories, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), apiResponse.a().message, Toast.LENGTH_SHORT).show();

            }
        }else {
            Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ProgressDialogManager.getInstance(StoryViewer.getActivity(storyViewer)).dismissDialog();
        Toast.makeText(StoryViewer.getActivity(storyViewer).getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
