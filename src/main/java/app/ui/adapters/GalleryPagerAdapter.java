/*
 * Shows bucket contents one per page, as photos or videos in a free, purchased or locked state,
 * and starts a player when a video is opened. instantiateItem inflates a page, stores its views in
 * shared fields, binds the item by type through bindPhoto or bindVideo, and then attaches click
 * listeners. Those show helpers write "true" or "false" into the item's locked field. Static
 * accessors give the listener classes access to the callback, items, context and play icon.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.ExoplayerView;
import com.jalvovex.florasaini.activity.YouTubeActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.TouchImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.ImageLoader;
import app.ui.ViewAnimationUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<BucketContentsData> items = new ArrayList<>();
    public ItemClickListener callback;
    /**
     * These hold the views of the page that was instantiated last; each instantiateItem call
     * replaces them, so the bind, show and listener helpers only reach that page.
     */
    public TouchImageView touchImage;
    public RelativeLayout lockLayout;
    public TextView coinsText, durationText;
    public ProgressBar progressBar;
    public ImageView playIcon;

    /**
     * Items go through addItems, so null items and items without an _id are dropped; the list
     * itself must not be null because it is iterated.
     */
    public GalleryPagerAdapter(Context context, ArrayList<BucketContentsData> items, ItemClickListener callback) {
        this.context = context;
        addItems(items);

        this.callback = callback;
        this.inflater = LayoutInflater.from(context);

        setupPlayerOptions();

    }

    /**
     * Static accessors through which the separate listener classes reach this adapter's state.
     */
    public static ItemClickListener getCallback(GalleryPagerAdapter adapter) {
        return adapter.callback;
    }

    public static ArrayList getItems(GalleryPagerAdapter adapter) {
        return adapter.items;
    }

    public static ImageView getPlayIcon(GalleryPagerAdapter adapter) {
        return adapter.playIcon;
    }

    public static Context getContext(GalleryPagerAdapter adapter) {
        return adapter.context;
    }

    public static void openContentAt(GalleryPagerAdapter adapter, int contentPosition) {
        adapter.openContent(contentPosition);
    }

    /**
     * Each accepted item triggers its own notifyDataSetChanged, so adding a list of n valid items
     * notifies n times.
     */
    public void addItem(BucketContentsData content) {
        if (content != null && content._id != null) {
            this.items.add(content);
            this.notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<BucketContentsData> items) {
        for (BucketContentsData content : items) {
            addItem(content);
        }
    }

    /**
     * player_type picks the player: "youtube" starts YouTubeActivity with the embed code, and
     * "internal" starts ExoplayerView with the video URL plus the cover and name, each defaulting
     * to "" when null. A null or any other type does nothing. FLAG_ACTIVITY_NEW_TASK lets the
     * start succeed even when context is not an Activity. contentPosition must be a valid index
     * into items.
     */
    public final void openContent(int contentPosition) {
        if (this.items.get(contentPosition).player_type != null) {
            switch (this.items.get(contentPosition).player_type) {
                case "youtube":
                    if (this.items.get(contentPosition).embed_code != null) {
                        Intent galleryScreen = new Intent(context, YouTubeActivity.class);
                        galleryScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        galleryScreen.putExtra("embed", this.items.get(contentPosition).embed_code);
                        context.startActivity(galleryScreen);
                    } else {
                        Toast.makeText(context, "Currently video this is not available.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "internal":
                    if (this.items.get(contentPosition).video_url != null) {
                        Intent galleryScreen = new Intent(context, ExoplayerView.class);
                        galleryScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        galleryScreen.putExtra("VIDEO_URL", this.items.get(contentPosition).video_url);
                        galleryScreen.putExtra("COVER_IMG", this.items.get(contentPosition).video_cover != null ? this.items.get(contentPosition).video_cover : "");
                        galleryScreen.putExtra("VIDEO_NAME", this.items.get(contentPosition).name != null ? this.items.get(contentPosition).name : "");
                        context.startActivity(galleryScreen);
                    } else {
                        Toast.makeText(context, "Something wrong", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }

    }

    public BucketContentsData getItem(int position) {
        return this.items.get(position);
    }

    public final void setupPlayerOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(1000));
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.build();
    }

    /**
     * A free photo hides the lock overlay, marks the item unlocked and loads its thumbnail URL,
     * passing the page's progress bar to the loader.
     */
    public final void showFreeImage(BucketContentsData postDetails) {
        lockLayout.setVisibility(View.GONE);
        postDetails.locked = "false";
        ImageLoader.loadWithProgress(touchImage, AppUtils.getThumbnailUrl(postDetails), progressBar);
    }

    /**
     * Loads the plain thumbnail, using "internal" for a null player type and "" for a null cover
     * or embed code, and hides both the overlay and the price text; unlike the other show helpers
     * it leaves the locked field as it is.
     */
    public final void showFreeVideo(BucketContentsData postDetails) {
        ImageLoader.loadYoutubeThumbnailPlain(touchImage, postDetails.player_type != null ? postDetails.player_type : "internal", postDetails.video_cover != null ? postDetails.video_cover : "", postDetails.embed_code != null ? postDetails.embed_code : "");
        lockLayout.setVisibility(View.GONE);
        coinsText.setVisibility(View.GONE);
    }

    /**
     * Both listeners are attached to the shared view fields, so this must run while those fields
     * still hold the views of this position's page.
     */
    public final void setClickListeners(int position) {

        BucketContentsData content = this.items.get(position);
        touchImage.setOnClickListener(new ContentClickListener(this, content));

        playIcon.setOnClickListener(new LockedContentClickListener(this, content, position));

    }

    /**
     * A photo counts as paid when coins parses to more than zero; a non-numeric coins string
     * throws NumberFormatException. A paid photo shows unlocked only if the purchase is recorded
     * locally and the cached purchase has a non-empty photo_thumb. That thumb, and the purchased
     * cover if present, are then copied into the item. For example, coins null or "0" shows free,
     * and coins "5" with no cached thumb shows locked.
     */
    public final void bindPhoto(BucketContentsData postDetails) {

        if (postDetails.coins != null && Integer.parseInt(postDetails.coins) > 0) {
            if (AppUtils.isContentPurchasedLocal(postDetails._id)) {
                PurchaseContent purchasedContent = CacheManager.getInstance().getPurchasedContent(postDetails._id);
                if (purchasedContent != null && !TextUtils.isEmpty(purchasedContent.photo_thumb)) {
                    showUnlockedImage(purchasedContent.photo_thumb, postDetails);
                    postDetails.photo_thumb_m = purchasedContent.photo_thumb;
                    if (!TextUtils.isEmpty(purchasedContent.photo_cover)) {
                        postDetails.photo_cover = purchasedContent.photo_cover;
                    }
                } else {
                    showLockedImage(postDetails);
                }
            } else {
                showLockedImage(postDetails);
            }
        } else {
            showFreeImage(postDetails);
        }

    }

    /**
     * The duration text is shown when a duration exists and hidden when only a caption exists;
     * with neither, it keeps its layout visibility. Paid videos use AppUtils.isContentPurchased,
     * not the local purchase check that photos use.
     */
    public final void bindVideo(BucketContentsData postDetails) {
        if (postDetails.duration != null && postDetails.duration.length() > 0) {
            durationText.setVisibility(View.VISIBLE);
            ViewAnimationUtils.setTextOrHideDefault(durationText, postDetails.duration);
        } else if (postDetails.caption != null && postDetails.caption.length() > 0) {
            durationText.setVisibility(View.GONE);
        }

        if (postDetails.coins != null && Integer.parseInt(postDetails.coins) > 0) {
            if (AppUtils.isContentPurchased(postDetails._id)) {
                showUnlockedVideo(postDetails);
            } else {
                showLockedVideo(postDetails);
            }
        } else {
            showFreeVideo(postDetails);
        }
    }


    /**
     * Builds the price text, for example coins "5" gives "Unlock premium content for 5 coins.",
     * marks the item locked and loads a blurred photo URL with the progress bar.
     */
    public final void showLockedImage(BucketContentsData postDetails) {
        lockLayout.setVisibility(View.VISIBLE);
        coinsText.setText("Unlock premium content for " + postDetails.coins + " coins.");
        postDetails.locked = "true";
        ImageLoader.loadBlurredWithProgress(touchImage, AppUtils.getBlurPhotoUrl(postDetails), progressBar);
    }

    /**
     * Same defaults as showFreeVideo, but loads the locked thumbnail variant, shows the overlay
     * and sets the price text.
     */
    public final void showLockedVideo(BucketContentsData postDetails) {
        postDetails.locked = "true";
        ImageLoader.loadYoutubeThumbnail(touchImage, postDetails.player_type != null ? postDetails.player_type : "internal", postDetails.video_cover != null ? postDetails.video_cover : "", postDetails.embed_code != null ? postDetails.embed_code : "");
        lockLayout.setVisibility(View.VISIBLE);
        coinsText.setText("Unlock premium content for " + postDetails.coins + " coins.");
    }

    /**
     * Loads the given URL instead of the item's own thumbnail; bindPhoto passes the purchased
     * photo_thumb here.
     */
    public final void showUnlockedImage(String url, BucketContentsData postDetails) {
        lockLayout.setVisibility(View.GONE);
        postDetails.locked = "false";
        ImageLoader.loadWithProgress(touchImage, url, progressBar);
    }

    /**
     * Marks the item unlocked and loads the same plain thumbnail as a free video.
     */
    public final void showUnlockedVideo(BucketContentsData postDetails) {
        postDetails.locked = "false";
        ImageLoader.loadYoutubeThumbnailPlain(touchImage, postDetails.player_type != null ? postDetails.player_type : "internal", postDetails.video_cover != null ? postDetails.video_cover : "", postDetails.embed_code != null ? postDetails.embed_code : "");
        lockLayout.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a page to its view.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without being attached; it is added to the container further down.
        View view = inflater.inflate(R.layout.row_swipe_image, container, false);

        touchImage = view.findViewById(R.id.iv_swipe);

        progressBar = view.findViewById(R.id.main_progress);
        playIcon = view.findViewById(R.id.ivPlayVideo);

        lockLayout = view.findViewById(R.id.relative_paid_lock);

        coinsText = view.findViewById(R.id.tv_content_cost);
        durationText = view.findViewById(R.id.tv_duration);

        // The lock overlay gets a listener tied to this page's position.
        lockLayout.setOnClickListener(new ClickPositionListener(this, position));

        // A null list shows a placeholder icon. Otherwise the item's type picks the binding: an
        // unknown type only hides the progress bar, and a null type binds nothing.
        if (items == null) touchImage.setImageResource(R.drawable.gallery_icon);
        else if (items.get(position).type != null) {

            switch (items.get(position).type) {
                case "photo":
                    playIcon.setVisibility(View.GONE);
                    bindPhoto(items.get(position));
                    break;
                case "video":
                    playIcon.setVisibility(View.VISIBLE);
                    bindVideo(items.get(position));
                    // The video thumbnail loaders are not given the progress bar, so it is hidden
                    // here.
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    progressBar.setVisibility(View.GONE);
            }
        }

        container.addView(view, 0);
        // Listeners are set after binding and before returning, while the shared fields still
        // point at this page's views.
        setClickListeners(position);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page root to be a RelativeLayout; any other root type would throw
        // ClassCastException.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
