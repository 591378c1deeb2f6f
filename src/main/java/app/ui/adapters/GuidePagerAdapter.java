/*
 * Supplies the guide's pages to a ViewPager, one page per ImageInfo, each freshly inflated and
 * filled with its image by Picasso. The page view itself is the key object that instantiateItem
 * returns, which is why isViewFromObject compares by equality and destroyItem removes that view.
 * Only the last page shows the skip view, and its GuideSkipClickListener reads the context back
 * through getContext.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvovex.florasaini.models.ImageInfo;
import com.fans.shivangiverma.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<ImageInfo> images;

    /**
     * These fields hold the views of the most recently instantiated page. Because ViewPager
     * preloads neighbouring pages, they need not belong to the page on screen.
     */
    public TextView skipView;
    public ImageView imageView;

    public GuidePagerAdapter(Context context, List<ImageInfo> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingmages_layout, view, false);

        imageView = imageLayout.findViewById(R.id.image);
        skipView = imageLayout.findViewById(R.id.tvSkipGuideScreen);

        // Skip is offered only on the last page.
        if (position == images.size() - 1)
            skipView.setVisibility(View.VISIBLE);

        // Images larger than 1280×960 are scaled down to fit inside it with their aspect ratio
        // kept, and smaller ones are left alone. For example, a 2560×1440 image loads as 1280×720,
        // since the smaller factor, 0.5, wins.
        Picasso.get()
                .load(images.get(position).imageId)
                .placeholder(android.R.color.transparent)
                .resize(1280, 960)
                .onlyScaleDown()
                .centerInside()
                .into(imageView);

        // Returning this same view from instantiateItem lets isViewFromObject and destroyItem
        // recognise the page.
        view.addView(imageLayout, 0);

        skipView.setOnClickListener(new GuideSkipClickListener(this));

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No page state is kept: restoreState ignores its input and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public static Context getContext(GuidePagerAdapter m) {
        return m.context;
    }
}
