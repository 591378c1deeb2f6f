/*
 * Builds the navigation drawer's bucket list as a RecyclerView with two kinds of row. A bucket
 * whose code is "shoutout" gets an expandable greeting row with two sub-options, and every other
 * bucket gets a plain menu row. Plain rows are wired to BucketRowClickListener, which reaches the
 * adapter through the static accessors, while greeting rows use private handlers here. Each click
 * highlights an item through HomeScreen.selectMenuItem and reports to the ItemClickListener, so
 * the context must be a HomeScreen. Expanding and collapsing share animateVisibility and record
 * the state in the arrow's rotation.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.Photo;
import com.fans.shivangiverma.R;

import androidx.transition.AutoTransition;

import app.common.PrefsManager;
import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NavMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<BucketDetails> buckets;
    public ItemClickListener listener;
    /**
     * When true, the next greeting row bound opens its options and selects the request item. The
     * flag is then cleared, so this happens only once.
     */
    public boolean pendingExpand = false;

    public NavMenuAdapter(Context context, ArrayList<BucketDetails> buckets, ItemClickListener listener) {
        this.context = context;
        this.buckets = buckets;
        this.listener = listener;
    }

    /**
     * These static accessors let BucketRowClickListener reach the context, bucket list and
     * listener of the adapter it was built with.
     */
    public static Context getContext(NavMenuAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<BucketDetails> getBuckets(NavMenuAdapter adapter) {
        return adapter.buckets;
    }

    public static ItemClickListener getListener(NavMenuAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Request sub-option: highlights the request text by its view id and reports action 0 with the
     * bound position and bucket.
     */
    private void onRequestClick(GreetingViewHolder holder, int position, BucketDetails details, View view) {
        ((HomeScreen) context).selectMenuItem(holder.requestText.getId());
        listener.onItemClick(0, position, details);
    }

    /**
     * My-greetings sub-option: works like the request handler but reports action 1, so the
     * listener tells the two apart by that first argument.
     */
    private void onMyGreetingsClick(GreetingViewHolder holder, int position, BucketDetails details, View view) {
        ((HomeScreen) context).selectMenuItem(holder.myGreetingsText.getId());
        listener.onItemClick(1, position, details);
    }

    public List<BucketDetails> getItems() {
        return buckets;
    }

    // Once the terms are accepted the row only toggles its sub-options.
    public final void handleItemClick(GreetingViewHolder holder, int position, BucketDetails details){
        // The expanded state is read from the options layout's current visibility, so it stays
        // correct after a rebind or a pendingExpand. Without accepted terms, the row acts like a
        // plain menu row: it highlights itself and reports action 0.
        if (PrefsManager.getInstance().isShoutoutTermsAccepted()) {
            boolean isExpanded = (holder.optionsLayout.getVisibility() == View.VISIBLE);
            if (isExpanded) {
                collapseOptions(holder);
            } else {
                expandOptions(holder);
            }
        } else {
            ((HomeScreen) context).selectMenuItem(holder.greetingLayout.getId());
            listener.onItemClick(0, position, details);
        }
        // In both branches, this records that the badge was seen and hides it on this holder at
        // once, without waiting for a rebind.
        PrefsManager.getInstance().setShoutoutNewFeatureShown();
        holder.newFeatureBadge.setVisibility(View.GONE);
    }

    public final void collapseOptions(GreetingViewHolder holder) {
        animateVisibility(holder.optionsLayout, holder.greetingContainer, false);
        // A rotation of 90 marks a collapsed arrow, matching what onBindViewHolder sets when the
        // terms are accepted.
        holder.arrowIcon.animate().rotation(90).start();
    }

    private void onRowClick(GreetingViewHolder holder, int position, BucketDetails details, View view){
        handleItemClick(holder, position, details);
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case, so "SHOUTOUT" or "Shoutout" also yield type 1.
        // onCreateViewHolder turns 1 into the greeting layout and anything else into the plain
        // row.
        if ("shoutout".equalsIgnoreCase(buckets.get(position).code))
            return 1;
        return 0;
    }

    public final void loadImage(ImageView v, String imageUrl) {
        // Loading through the application context ties the Glide request to the application's
        // lifecycle rather than to an activity's.
        Glide.with(context.getApplicationContext()).load(imageUrl).into(v);
    }

    public final void expandOptions(GreetingViewHolder holder) {
        animateVisibility(holder.optionsLayout, holder.greetingContainer, true);
        // A rotation of 270 marks an expanded arrow, half a turn from the collapsed 90.
        holder.arrowIcon.animate().rotation(270).start();
    }

    public final void animateVisibility(View view, ViewGroup root, boolean isExpand) {
        // The transition targets only the options view, runs for 600 ms and uses the given root as
        // the scene. beginDelayedTransition must run before the visibility change so that it
        // captures the start state; if the order were swapped, the change would jump with no
        // animation.
        Transition transition = new AutoTransition();
        transition.setDuration(600);
        transition.addTarget(view);
        TransitionManager.beginDelayedTransition(root, transition);
        view.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BucketDetails details = buckets.get(position);
        // The row kind is recomputed from the bucket code, matching the view type RecyclerView
        // used to create this holder, so the casts below hold.
        if (getItemViewType(position) == 0) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            String bucketName = buckets.get(position).name;
            // The name must be non-null. It is upper-cased with the English locale so the result
            // does not depend on the device language; for example, "Photos" shows as "PHOTOS".
            MenuViewHolder.getNameView(menuViewHolder).setText(bucketName.toUpperCase(Locale.ENGLISH));
            // No icon URL (a null photo, or a null or empty xsmall) hides the icon; otherwise it
            // is made visible again. Setting visibility both ways matters because a recycled
            // holder keeps the previous row's visibility.
            if (details.photo == null || details.photo.xsmall == null ||
                    details.photo.xsmall.isEmpty())
                MenuViewHolder.getIconView(menuViewHolder).setVisibility(View.GONE);
            else {
                MenuViewHolder.getIconView(menuViewHolder).setVisibility(View.VISIBLE);
                loadImage(MenuViewHolder.getIconView(menuViewHolder), details.photo.xsmall);
            }
            // Only the "ask" bucket shows the new-feature badge, and only until PrefsManager
            // records it as asked. Every other row hides the badge explicitly so a recycled holder
            // does not carry it over.
            if (details.code != null && details.code.equals("ask")) {
                if (PrefsManager.getInstance().isNewFeatureAsked()) {
                    MenuViewHolder.getNewFeatureView(menuViewHolder).setVisibility(View.GONE);
                } else {
                    MenuViewHolder.getNewFeatureView(menuViewHolder).setVisibility(View.VISIBLE);
                }
            } else {
                MenuViewHolder.getNewFeatureView(menuViewHolder).setVisibility(View.GONE);
            }
            // A new listener is made on each bind and captures this position and bucket. That
            // position becomes the highlighted view id and also selects the bucket to report.
            menuViewHolder.itemView.setOnClickListener(new BucketRowClickListener(this, menuViewHolder, position, details));
        } else {
            GreetingViewHolder gViewHolder = (GreetingViewHolder) holder;
            gViewHolder.label.setText(details.name);
            // With accepted terms, the arrow shows in the collapsed state (90). Otherwise it is
            // INVISIBLE, which keeps its space in the layout, and its rotation is reset to 0.
            if (PrefsManager.getInstance().isShoutoutTermsAccepted()) {
                gViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                gViewHolder.arrowIcon.setRotation(90);
            } else {
                gViewHolder.arrowIcon.setVisibility(View.INVISIBLE);
                gViewHolder.arrowIcon.setRotation(0);
            }
            if (details.photo == null || details.photo.xsmall == null ||
                    details.photo.xsmall.isEmpty()) {
                GreetingViewHolder.getGreetingIcon(gViewHolder).setVisibility(View.GONE);
            } else {
                GreetingViewHolder.getGreetingIcon(gViewHolder).setVisibility(View.VISIBLE);
                loadImage(GreetingViewHolder.getGreetingIcon(gViewHolder), details.photo.xsmall);
            }

            // All three lambdas capture the position and bucket from this bind, and these are
            // passed on to the listener.
            gViewHolder.greetingLayout.setOnClickListener((View v) -> onRowClick(gViewHolder, position, details, v));

            gViewHolder.requestText.setOnClickListener((View v) -> onRequestClick(gViewHolder, position, details, v));

            gViewHolder.myGreetingsText.setOnClickListener((View v) -> onMyGreetingsClick(gViewHolder, position, details, v));

            // Expanding here also selects the request item, so the menu shows that sub-option as
            // chosen.
            if (pendingExpand) {
                expandOptions(gViewHolder);
                ((HomeScreen) context).selectMenuItem(gViewHolder.requestText.getId());
                pendingExpand = false;
            }
            // The badge is hidden once PrefsManager reports the shoutout feature as seen, and
            // shown otherwise.
            if(PrefsManager.getInstance().isShoutoutNewFeature()){
                gViewHolder.newFeatureBadge.setVisibility(View.GONE);
            } else {
                gViewHolder.newFeatureBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // View type 0 inflates the plain menu row, and any other value inflates the greeting row.
        if (viewtype == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_nav_menu_drawer, parent, false);
            return new MenuViewHolder(view);
        } else {
            View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_nav_request_greetings, parent, false);
            return new GreetingViewHolder(viewHolder);
        }
    }

    /**
     * Holds the name, icon and badge views of a plain bucket row. Its static getters are used by
     * onBindViewHolder and BucketRowClickListener.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView newFeatureView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_menu_name);
            newFeatureView = itemView.findViewById(R.id.tv_new_feature);
            iconView = itemView.findViewById(R.id.ivMenu);
        }

        public static TextView getNameView(MenuViewHolder m) {
            return m.nameView;
        }

        public static ImageView getIconView(MenuViewHolder m) {
            return m.iconView;
        }

        public static TextView getNewFeatureView(MenuViewHolder m) {
            return m.newFeatureView;
        }
    }

    /**
     * Holds the parts of a greeting row: the clickable header, the options layout that expands,
     * the container used as the transition root, the arrow, both sub-option texts, and the label,
     * icon and badge.
     */
    public class GreetingViewHolder extends RecyclerView.ViewHolder {
        public View greetingLayout;
        public ViewGroup optionsLayout;
        public ViewGroup greetingContainer;
        public ImageView arrowIcon;
        public TextView requestText;
        public TextView myGreetingsText;
        public TextView label;
        public ImageView greetingIcon;
        public View newFeatureBadge;

        public GreetingViewHolder(View itemView) {
            super(itemView);
            greetingLayout = itemView.findViewById(R.id.nav_ll_greeting);
            optionsLayout = itemView.findViewById(R.id.nav_ll_greeting_options);
            greetingContainer = itemView.findViewById(R.id.include_nav_greeting);
            arrowIcon = itemView.findViewById(R.id.nav_iv_greeting);
            greetingIcon = itemView.findViewById(R.id.nav_iv_greeting_icon);
            label = itemView.findViewById(R.id.nav_tv_label_greeting);
            requestText = itemView.findViewById(R.id.menu_nav_tv_request_greeting);
            myGreetingsText = itemView.findViewById(R.id.menu_nav_tv_my_greetings);
            newFeatureBadge = itemView.findViewById(R.id.tv_new_feature);
        }

        public static ImageView getGreetingIcon(GreetingViewHolder g) {
            return g.greetingIcon;
        }
    }
}
