/*
 * Turns a list of media into ViewPager pages, where each page is a single ImageView that is also
 * the page's key object. A photo page shows its url. A video page shows its cover and starts the
 * video player when tapped.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ExoplayerView;
import com.jalvovex.florasaini.models.Media;

import java.util.List;

// The pages of a wardrobe item's media: a photo, or a video's cover that opens the video player when tapped.
public class MediaPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Media> media;

    public MediaPagerAdapter(Context context, List<Media> media) {
        this.context = context;
        this.media = media;
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so a plain identity comparison
        // matches a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media item = media.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only the exact type "video" counts as a video; any other type, or null, is treated as a
        // photo and loads item.url.
        boolean video = "video".equals(item.type);
        Glide.with(context).load(video ? item.cover : item.url).placeholder(R.drawable.wardrobe_placeholder).into(image);
        if (video) {
            // The player gets the video's url, a fixed name and an empty id.
            image.setOnClickListener(v -> context.startActivity(new Intent(context, ExoplayerView.class)
                    .putExtra("VIDEO_URL", item.url).putExtra("VIDEO_NAME", "Wardrobe video").putExtra("VIDEO_ID", "")));
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so it is cast back and removed.
        container.removeView((View) object);
    }
}
