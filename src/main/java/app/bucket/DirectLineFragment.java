package app.bucket;

import com.jalvovex.florasaini.models.BucketDetails;

/** The "directline" bucket's tab (the chat with the artist, HomePresenter's host, is the direct-line job's). */
public class DirectLineFragment extends BucketInfoTab {
    /** What the message being sent is doing (HomePresenter: 4 while a photo is picked). */
    public int sendingState;

    public static DirectLineFragment newInstance(BucketDetails bucket) {
        return withBucket(new DirectLineFragment(), bucket);
    }

    public void setSendingState(int state) {
        sendingState = state;
    }
}
