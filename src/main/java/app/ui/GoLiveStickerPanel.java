/*
 * Builds a gift and sticker panel inside a live-chat fragment's view. `init` starts an
 * asynchronous gift request whose response goes to `GiftsResponseCallback`. The static helpers
 * take the panel as an explicit argument so that callback classes can reach its state and views.
 * `populateGifts` fills two views: a strip of the first ten gifts, and a paged grid of all gifts
 * in pages of twelve. Taps in either view end in `purchaseGift`, which checks for a pending
 * request and the wallet balance before sending through the host fragment.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.florasaini.models.GridItemsCopy;
import com.jalvovex.florasaini.models.gifts.GiftsPackItem;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.pagerindicator.CirclePageIndicator;

import app.ui.adapters.FragmentsPagerAdapter;
import app.ui.adapters.StickerAdapter;
import api.ApiClient;
import app.bucket.DirectLineFragment;
import app.bucket.GiftGridFragment;
import app.common.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoLiveStickerPanel {

    public Context context;
    /**
     * The host fragment supplies the child fragment manager for the pager, plus `sendMessage` and
     * the sticker message type used on purchase.
     */
    public DirectLineFragment fragment;
    /**
     * Every view lookup in this class runs `findViewById` on this root each time, so the root must
     * contain all the ids used here.
     */
    public ViewGroup root;
    /**
     * Changed only through `setBusy` and read only through `isBusy`; `purchaseGift` does not
     * consult it.
     */
    public boolean busy = false;

    public GoLiveStickerPanel(Context context, DirectLineFragment fragment, ViewGroup root) {
        this.context = context;
        this.fragment = fragment;
        this.root = root;
    }

    // Static access to the panel's state for its callbacks
    public static boolean setBusy(GoLiveStickerPanel panel, boolean busy) {
        // Returns the value it just stored.
        panel.busy = busy;
        return busy;
    }

    public static void showGifts(GoLiveStickerPanel panel, ArrayList<GiftsPackItem> data) {
        panel.populateGifts(data);
    }

    public static void beginDelay(GoLiveStickerPanel panel) {
        panel.startDelay();
    }

    public static void finishDelay(GoLiveStickerPanel panel) {
        panel.endDelay();
    }

    public static ViewGroup getRoot(GoLiveStickerPanel panel) {
        return panel.root;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * `enqueue` returns at once, so the panel's views are still unfilled when `init` returns.
     */
    public void init() {
        registerAnalytics();
    }

    public final void registerAnalytics() {

        // Sends `AppUtils.ARTIST_ID` with fixed string arguments and hands the response to a
        // callback bound to this panel.
        ApiClient.getApiService().getGifts(AppUtils.ARTIST_ID, "android", "all", "directline", "1.0.5")
                .enqueue(new GiftsResponseCallback(this));
    }

    public final void startDelay() {
        // Making the overlay clickable lets it take taps while the spinner replaces the label.
        root.findViewById(R.id.relative_stickers_delay).setClickable(true);
        root.findViewById(R.id.tv_delay).setVisibility(View.GONE);
        root.findViewById(R.id.pb_delay).setVisibility(View.VISIBLE);
        root.findViewById(R.id.relative_stickers_delay).setAlpha(0.5f);
        // The overlay holds at 0.5 alpha for 1000 ms, then fades to 0 over another 1000 ms.
        // `StickerDelayEndRunnable` runs with this panel only after that, about two seconds from
        // the call.
        root.findViewById(R.id.relative_stickers_delay).animate()
                .alpha(0.0f)
                .setDuration(1000)
                .setStartDelay(1000).withEndAction(new StickerDelayEndRunnable(this))
                .start();
    }

    /**
     * Reverses the spinner state from `startDelay`: the label returns, the spinner hides and the
     * overlay is fully opaque again.
     */
    public final void endDelay() {
        root.findViewById(R.id.tv_delay).setVisibility(View.VISIBLE);
        root.findViewById(R.id.pb_delay).setVisibility(View.GONE);
        root.findViewById(R.id.relative_stickers_delay).setAlpha(1.0f);
        root.findViewById(R.id.relative_stickers_delay).setClickable(true);

    }

    public final void populateGifts(ArrayList<GiftsPackItem> data) {

        root.findViewById(R.id.tv_delay).setVisibility(View.GONE);
        List<GiftGridFragment> fragmentList = new ArrayList<>();

        // The strip takes at most ten gifts: 25 gifts give ten strip items, and 4 gifts give four.
        int loopSize = data.size() > 10 ? 10 : data.size();

        List<GridItemsCopy> gridItems = new ArrayList<>();
        for (int i = 0; i < loopSize; i++) {
            GoLiveGiftsItem gitem = new GoLiveGiftsItem();
            gitem._id = data.get(i)._id;
            gitem.coins = data.get(i).coins;
            gitem.thumb = data.get(i).photo.thumb;
            gitem.type = data.get(i).type;
            gridItems.add(new GridItemsCopy(i, gitem));
        }
        View llStickers = root.findViewById(R.id.llStickers);
        // With an empty list the strip is hidden. The paging loop below never runs, so the pager
        // gets zero pages.
        if (gridItems.size() > 0) {
            StickerAdapter adapter = new StickerAdapter(context, gridItems, this::onStickerClick);
            ((RecyclerView) root.findViewById(R.id.rcv_upfront_sticker)).setAdapter(adapter);
            llStickers.setVisibility(View.VISIBLE);
        } else {
            llStickers.setVisibility(View.GONE);
        }
        Iterator<GiftsPackItem> iter = data.iterator();
        // Split all gifts into pages of 12
        while (iter.hasNext()) {
            // Each pass takes up to twelve items from the shared iterator. For example, 25 gifts
            // give pages of 12, 12 and 1. The first ten gifts appear both in the strip and on the
            // first page.
            List<GridItemsCopy> list = new ArrayList<>();
            for (int i = 0; i < 12; i++) {

                if (iter.hasNext()) {
                    GoLiveGiftsItem gitem = new GoLiveGiftsItem();
                    GiftsPackItem next = iter.next();
                    gitem._id = next._id;
                    gitem.coins = next.coins;
                    gitem.thumb = next.photo.thumb;
                    gitem.type = next.type;
                    // Here `i` is the index within the page and restarts at 0 on each page, while
                    // in the strip it is the index in the whole list.
                    list.add(new GridItemsCopy(i, gitem));
                }
            }
            fragmentList.add(new GiftGridFragment(list.toArray(new GridItemsCopy[0]), context, this::onGridGiftClick));
        }

        ViewPager giftGrid = root.findViewById(R.id.vp_gift_grid);
        CirclePageIndicator indicator = root.findViewById(R.id.pagerIndicator);
        giftGrid.setAdapter(new FragmentsPagerAdapter(fragment.getChildFragmentManager(), fragmentList));
        root.findViewById(R.id.iv_stickers).setVisibility(View.VISIBLE);
        // The indicator is bound only when there are two or more pages. With zero or one page it
        // is hidden.
        if (giftGrid.getAdapter().getCount() > 1) {
            indicator.setViewPager(giftGrid);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }


    private void onStickerClick(GoLiveGiftsItem item) {
        purchaseGift(item);
    }

    private void onGridGiftClick(GoLiveGiftsItem item) {
        purchaseGift(item);
    }


    public final void purchaseGift(GoLiveGiftsItem goLiveGiftsItem) {
        // A dimmed sticker list marks a request still in progress
        float alpha = root.findViewById(R.id.rcv_upfront_sticker).getAlpha();
        // An exact float comparison: only an alpha of exactly 0.4 counts as in progress.
        if (alpha != 0.4f) {
            String walletBalance = UserSession.getInstance().getWalletBalance();
            // An empty balance counts as 0 coins. A non-numeric balance makes `Integer.parseInt`
            // throw.
            int wallet = walletBalance.isEmpty() ? 0 : Integer.parseInt(walletBalance);
            // A balance equal to the price is enough. With 50 coins, a 50-coin gift is sent, but a
            // 51-coin gift opens the recharge dialog.
            if (wallet >= goLiveGiftsItem.coins) {
                fragment.sendMessage("", goLiveGiftsItem, fragment.getStickerMessageType());
            } else {
                // The gift's price is passed to the dialog as a string.
                AppUtils.showRechargeOptionsDialog(context, String.valueOf(goLiveGiftsItem.coins));
            }
        } else {
            Toast.makeText(context, "Request is in progress", Toast.LENGTH_SHORT).show();
        }
    }
}
