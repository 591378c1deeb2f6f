package app.bucket;

import com.jalvovex.florasaini.models.BucketDetails;

/** The "private-video-call" bucket's tab (booking a call is the video-call job's). */
public class PrivateCallTab extends BucketInfoTab {
    public static PrivateCallTab create(BucketDetails bucket) {
        return withBucket(new PrivateCallTab(), bucket);
    }
}
