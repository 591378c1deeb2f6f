/*
 * Routes clicks from the upcoming video-call strip to CustomViewPagerFragment. Only
 * ContentDetailsPojo items are handled, and they are passed with the fragment's stored context to
 * checkVideoCallSchedule. The event and position arguments are ignored, and any other item type is
 * dropped.
 */
package app.bucket;

import com.jalvovex.florasaini.models.ContentDetailsPojo;

import com.jalvovex.florasaini.app.callback.ItemClickListener;

public class ContentClickListener implements ItemClickListener {
    private final CustomViewPagerFragment fragment;

    public ContentClickListener(CustomViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int event, int position, Object item) {

        if (item instanceof ContentDetailsPojo) {
            ContentDetailsPojo itemContent = (ContentDetailsPojo) item;
            fragment.checkVideoCallSchedule(fragment.context, itemContent);
        }
    }
}
