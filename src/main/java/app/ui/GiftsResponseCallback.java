/*
 * Handles the gift-packages API reply for a GoLiveStickerPanel. On failure it only finishes the
 * panel's delay. On success with a non-empty list it marks the panel busy, shows the gifts and
 * then begins the delay.
 */
package app.ui;

import com.jalvovex.florasaini.models.gifts.GiftsAllPackages;
import com.jalvovex.florasaini.models.gifts.GiftsPackItem;

import api.ApiCallback;

import java.util.ArrayList;

public class GiftsResponseCallback extends ApiCallback<GiftsAllPackages> {
    public final GoLiveStickerPanel parent;

    public GiftsResponseCallback(GoLiveStickerPanel parent){
        this.parent = parent;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        GoLiveStickerPanel.finishDelay(parent);
        String failureMessage = "onResponseFailure: " + message;
    }

    @Override
    public void onSuccess(retrofit2.Response<GiftsAllPackages> giftsResponse) {
        // A null body or null data skips everything, including beginDelay.
        if(giftsResponse.body() != null && giftsResponse.body().data != null){

            ArrayList<GiftsPackItem> items = giftsResponse.body().data.list;
            if(items != null && items.size() > 0){

                GoLiveStickerPanel.setBusy(parent,true);
                GoLiveStickerPanel.showGifts(parent,items);

            }
            // Runs even when the list is null or empty, as long as data was present.
            GoLiveStickerPanel.beginDelay(parent);
        }
    }
}
