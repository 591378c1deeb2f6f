/*
 * Acts on a tap only for content whose type is "video". It simulates a click on the pager's play
 * icon so that the icon's own click handler runs; every other type, and a null type, is ignored.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class ContentClickListener implements View.OnClickListener {
    public final GalleryPagerAdapter adapter;
    public final BucketContentsData content;

    public ContentClickListener(GalleryPagerAdapter adapter, BucketContentsData content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (content.type != null && content.type.equals("video")) {
            GalleryPagerAdapter.getPlayIcon(adapter).callOnClick();
        }
    }
}
