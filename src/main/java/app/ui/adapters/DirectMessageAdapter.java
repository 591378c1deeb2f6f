/*
 * RecyclerView adapter for a direct-message chat list. resolveViewType maps each
 * BucketInnerContent in messages to one of eight view types from its system, message_by and type
 * fields. onCreateViewHolder inflates a matching layout and holder, and onBindViewHolder sends
 * each row to a bind method for that type. The insert, add and remove methods post item
 * notifications for each change to the list. Anything matching no rule renders as the loading row;
 * its spinner or retry layout follows the loading flag, and retry calls the FeedCallback given at
 * construction.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.BucketInnerContent;
import com.fans.shivangiverma.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.ViewUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DirectMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The eight view-type ints get the distinct values 1 to 8 in the constructor;
     * onCreateViewHolder and onBindViewHolder compare against them, so each holder class lines up
     * with its bind method.
     */
    public final int viewTypeProducerStickerLoading;
    public final int viewTypeCustomerStickerLoading;
    public final int viewTypeProducerTextMsg;
    public final int viewTypeCustomerTextMsg;
    public final int viewTypeInfoMsg;
    public final int viewTypeProgress;
    public final int viewTypeProducerImg;
    public final int viewTypeCustomerImg;
    /**
     * True shows the spinner on the loading row, false shows the error layout with retry; it
     * starts true and is changed through setLoading.
     */
    public boolean loading;
    public FeedCallback callback;
    /**
     * Backing list whose indexes are the adapter positions used by every bind and notify call.
     */
    public ArrayList<BucketInnerContent> messages = new ArrayList<>();
    public Context context;

    public DirectMessageAdapter(Context mContext, FeedCallback mCallback) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        this.viewTypeProgress = 1;
        this.viewTypeProducerTextMsg = 2;
        this.viewTypeCustomerTextMsg = 3;
        this.viewTypeInfoMsg = 4;
        this.viewTypeCustomerStickerLoading = 5;
        this.viewTypeProducerStickerLoading = 6;
        this.viewTypeCustomerImg = 7;
        this.viewTypeProducerImg = 8;
        this.loading = true;
        // Stable ids are turned on, but getItemId returns the position, so an insert or removal
        // changes the ids of every later row.
        setHasStableIds(true);
        this.context = mContext;
        messages.clear();
        callback = mCallback;
    }

    /**
     * indexToInsert must lie from 0 to the list size, or ArrayList throws
     * IndexOutOfBoundsException; inserting at 0 puts the message above all others.
     */
    public final void insertMessage(int indexToInsert, BucketInnerContent r) {
        Intrinsics.checkNotNullParameter(r, "r");
        messages.add(indexToInsert, r);
        notifyItemInserted(indexToInsert);
    }

    /**
     * The notified index is the new last position: a list of 2 grows to 3 and position 2 is
     * reported.
     */
    public final void addMessage(BucketInnerContent r) {
        Intrinsics.checkNotNullParameter(r, "r");
        messages.add(r);
        notifyItemInserted(this.messages.size() - 1);
    }

    /**
     * Appends a freshly constructed BucketInnerContent; unless its default fields match a rule in
     * resolveViewType it shows as the loading row, and removeLastIfEmpty drops it while its
     * message is null.
     */
    public final void addBlankMessage() {
        addMessage(new BucketInnerContent());
    }

    /**
     * Removes one message at a time from the front, so each removal posts its own
     * notifyItemRemoved; getMessage(0) is always the first match for indexOf, so every pass
     * shrinks the list by one and the loop ends when it is empty.
     */
    public final void clearMessages() {
        while (getItemCount() > 0) {
            removeMessage(getMessage(0));
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus one.
     */
    public final BucketInnerContent getMessage(int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        return (BucketInnerContent) obj;
    }

    /**
     * Rules are checked in order: system "true" wins whatever the sender or type, then each sender
     * and type pair for text, gift and photo. Any other sender, type or null falls to the loading
     * row. For example message_by "customer" with type "photo" gives 7, the customer image type.
     * areEqual compares without throwing on null.
     */
    public final int resolveViewType(int position) {
        if (Intrinsics.areEqual("true", this.messages.get(position).system)) {
            return this.viewTypeInfoMsg;
        }
        if (Intrinsics.areEqual("producer", this.messages.get(position).message_by)
                && Intrinsics.areEqual(this.messages.get(position).type, "text")) {
            return this.viewTypeProducerTextMsg;
        }
        if (Intrinsics.areEqual("customer", this.messages.get(position).message_by)
                && Intrinsics.areEqual(this.messages.get(position).type, "text")) {
            return this.viewTypeCustomerTextMsg;
        }
        if (Intrinsics.areEqual("producer", this.messages.get(position).message_by)
                && Intrinsics.areEqual(this.messages.get(position).type, "gift")) {
            return this.viewTypeProducerStickerLoading;
        }
        if (Intrinsics.areEqual("customer", this.messages.get(position).message_by)
                && Intrinsics.areEqual(this.messages.get(position).type, "gift")) {
            return this.viewTypeCustomerStickerLoading;
        }
        if (Intrinsics.areEqual("producer", this.messages.get(position).message_by)
                && Intrinsics.areEqual(this.messages.get(position).type, "photo")) {
            return this.viewTypeProducerImg;
        }
        if (Intrinsics.areEqual("customer", this.messages.get(position).message_by)
                && Intrinsics.areEqual(this.messages.get(position).type, "photo")) {
            return this.viewTypeCustomerImg;
        }
        return this.viewTypeProgress;
    }

    /**
     * Holders are recycled, so the filled branch sets the layout visible again each time; an empty
     * or null message hides the whole bubble instead of showing an empty one.
     */
    public final void bindProducerTextHolder(final ArtistChatViewHolder producerTextHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        final BucketInnerContent directLineMessages = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(directLineMessages.message)) {
            producerTextHolder.getAskLayout().setVisibility(0);
            producerTextHolder.getChatText().setText(directLineMessages.message);
            ViewUtils.setTextSafely(producerTextHolder.getTimestamp(), directLineMessages.date);
            return;
        }
        producerTextHolder.getAskLayout().setVisibility(8);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    /**
     * A customer text bubble shows the date with a double-tick icon only when read is "true". With
     * no date the timestamp turns invisible (it keeps its space) and its padding and icon are
     * cleared, so a recycled row does not keep an old tick.
     */
    public final void bindCustomerTextHolder(UserChatViewHolder customerTextHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        BucketInnerContent directLineMessages = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(directLineMessages.message)) {
            customerTextHolder.getAskLayout().setVisibility(0);
            customerTextHolder.getChatText().setText(directLineMessages.message);
            if (!TextUtils.isEmpty(directLineMessages.date)) {
                customerTextHolder.getTimestamp().setCompoundDrawablePadding(5);
                customerTextHolder.getTimestamp().setText(directLineMessages.date);
                customerTextHolder.getTimestamp().setVisibility(0);
                if (Intrinsics.areEqual("true", directLineMessages.read)) {
                    customerTextHolder.getTimestamp().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_all, 0);
                } else {
                    customerTextHolder.getTimestamp().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                customerTextHolder.getTimestamp().setCompoundDrawablePadding(0);
                customerTextHolder.getTimestamp().setVisibility(4);
                customerTextHolder.getTimestamp().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The sender avatar is loaded, with its progress bar, only when picture is non-empty.
            if (!TextUtils.isEmpty(directLineMessages.picture)) {
                ImageLoader.loadUserAvatarWithProgress(customerTextHolder.getUserPic(), directLineMessages.picture, customerTextHolder.getProgressBar());
                return;
            }
            return;
        }
        customerTextHolder.getAskLayout().setVisibility(8);
    }

    /**
     * System messages show their text centred in the info layout; empty text hides the layout.
     */
    public final void bindInfoHolder(InfoViewHolder infoHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        BucketInnerContent infoText = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(infoText.message)) {
            infoHolder.getLayout().setVisibility(0);
            infoHolder.getMessageView().setText(infoText.message);
            return;
        }
        infoHolder.getLayout().setVisibility(8);
    }

    /**
     * The loading row shows either the spinner (loading true) or the error layout (loading false);
     * the position is not used.
     */
    public final void bindProgressHolder(LoadMoreViewHolder loadHolder, int position) {
        if (this.loading) {
            loadHolder.getErrorLayout().setVisibility(8);
            loadHolder.getProgressBar().setVisibility(0);
            return;
        }
        loadHolder.getErrorLayout().setVisibility(0);
        loadHolder.getProgressBar().setVisibility(8);
        // Setting the listener on each bind replaces any earlier one; a tap runs
        // onLoadMoreClicked, which calls FeedCallback.retry.
        loadHolder.getErrorLayout().setOnClickListener(v -> DirectMessageAdapter.onLoadMoreClicked(DirectMessageAdapter.this, v));
    }

    /**
     * For photos, message holds the image address that Glide loads. ImageLoadListener gets the
     * holder and so can act on its views once the load finishes. A tap opens the full image.
     */
    public final void bindProducerPhotoHolder(final ChatImageViewHolder ChatViewHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        final BucketInnerContent directLineMessages = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(directLineMessages.message)) {
            ChatViewHolder.getAskLayout().setVisibility(0);
            // Clips the picture to the view's outline so it takes the shape of the view's
            // background.
            ChatViewHolder.getChatImage().setClipToOutline(true);
            RequestBuilder<Drawable> load = Glide.with(this.context).load(directLineMessages.message);
            load.listener(new ImageLoadListener(ChatViewHolder));
            load.into(ChatViewHolder.getChatImage());
            ChatViewHolder.getChatImage().setOnClickListener(view -> DirectMessageAdapter.onProducerMessageClicked(DirectMessageAdapter.this, directLineMessages, view));
            ViewUtils.setTextSafely(ChatViewHolder.getTimestamp(), directLineMessages.date);
            return;
        }
        ChatViewHolder.getAskLayout().setVisibility(8);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder was built by onCreateViewHolder for the same view type, so the cast in each
        // branch matches the class that method created.
        Intrinsics.checkNotNullParameter(holder, "customerMessage");
        int type = getItemViewType(position);
        if (type == this.viewTypeProducerTextMsg) {
            bindProducerTextHolder((ArtistChatViewHolder) holder, position);
        } else if (type == this.viewTypeCustomerTextMsg) {
            bindCustomerTextHolder((UserChatViewHolder) holder, position);
        } else if (type == this.viewTypeInfoMsg) {
            bindInfoHolder((InfoViewHolder) holder, position);
        } else if (type == this.viewTypeProducerStickerLoading) {
            bindProducerStickerHolder((ChatLoadingViewHolder) holder, position);
        } else if (type == this.viewTypeCustomerStickerLoading) {
            bindCustomerStickerHolder((ChatLoadingViewHolder) holder, position);
        } else if (type == this.viewTypeProducerImg) {
            bindProducerPhotoHolder((ChatImageViewHolder) holder, position);
        } else if (type == this.viewTypeCustomerImg) {
            bindCustomerPhotoHolder((ChatImageViewHolder) holder, position);
        } else {
            bindProgressHolder((LoadMoreViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View layoutView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == this.viewTypeProducerTextMsg) {
            layoutView = inflater.inflate(R.layout.direct_item_artist_ask, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new ArtistChatViewHolder(layoutView);
        } else if (viewType == this.viewTypeCustomerTextMsg) {
            layoutView = inflater.inflate(R.layout.direct_item_user_ask, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new UserChatViewHolder(layoutView);
        } else if (viewType == this.viewTypeInfoMsg) {
            layoutView = inflater.inflate(R.layout.item_direct_info_messages, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new InfoViewHolder(layoutView);
        } else if (viewType == this.viewTypeProducerStickerLoading) {
            layoutView = inflater.inflate(R.layout.item_artist_sticker_directline, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new ChatLoadingViewHolder(layoutView);
        } else if (viewType == this.viewTypeCustomerStickerLoading) {
            layoutView = inflater.inflate(R.layout.item_user_sticker_directline, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new ChatLoadingViewHolder(layoutView);
        } else if (viewType == this.viewTypeProducerImg) {
            layoutView = inflater.inflate(R.layout.item_artist_photo_directline, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new ChatImageViewHolder(layoutView);
        } else if (viewType == this.viewTypeCustomerImg) {
            layoutView = inflater.inflate(R.layout.item_user_photo_directline, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new ChatImageViewHolder(layoutView);
        } else {
            layoutView = inflater.inflate(R.layout.item_progress, parent, false);
            Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
            return new LoadMoreViewHolder(layoutView);
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Producer stickers load the image address from message through Glide, with
     * HideViewOnReadyListener holding the holder; unlike photos they get no tap-to-enlarge.
     */
    public final void bindProducerStickerHolder(ChatLoadingViewHolder ProducerStickerHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        final BucketInnerContent mChat = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(mChat.message)) {
            ProducerStickerHolder.getAskLayout().setVisibility(0);
            RequestBuilder<Drawable> load = Glide.with(this.context).load(mChat.message);
            load.listener(new HideViewOnReadyListener(ProducerStickerHolder));
            load.into(ProducerStickerHolder.getChatImage());
            ViewUtils.setTextSafely(ProducerStickerHolder.getTimestamp(), mChat.date);
            return;
        }
        ProducerStickerHolder.getAskLayout().setVisibility(8);
    }

    /**
     * Casts the adapter's context to Activity, so when the adapter was built with a context that
     * is not an Activity, tapping a photo throws ClassCastException.
     */
    public static final void onProducerMessageClicked(DirectMessageAdapter adapter, BucketInnerContent directLineMessages, View clickedView) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(directLineMessages, "$directLineMessages");
        AppUtils.showFullImage((Activity) adapter.context, directLineMessages.message);
    }

    public static final void onCustomerMessageClicked(DirectMessageAdapter adapter, BucketInnerContent directLineMessages, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(directLineMessages, "$directLineMessages");
        AppUtils.showFullImage((Activity) adapter.context, directLineMessages.message);
    }

    /**
     * Retrying is left to the FeedCallback given at construction; this adapter only shows the
     * spinner again when setLoading(true) is called.
     */
    public static final void onLoadMoreClicked(DirectMessageAdapter adapter, View clickView) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.callback.retry();
    }

    /**
     * Customer photos also load the sender picture into the user image; a tap opens the full
     * image.
     */
    public final void bindCustomerPhotoHolder(ChatImageViewHolder ChatImageViewHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        final BucketInnerContent mChat = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(mChat.message)) {
            ChatImageViewHolder.getAskLayout().setVisibility(0);
            ChatImageViewHolder.getChatImage().setClipToOutline(true);
            RequestBuilder<Drawable> load = Glide.with(this.context).load(mChat.message);
            load.listener(new HideOnLoadListener(ChatImageViewHolder));
            load.into(ChatImageViewHolder.getChatImage());
            ChatImageViewHolder.getChatImage().setOnClickListener(view -> DirectMessageAdapter.onCustomerMessageClicked(DirectMessageAdapter.this, mChat, view));
            Glide.with(this.context).load(mChat.picture).into(ChatImageViewHolder.getUserPic());
            ViewUtils.setTextSafely(ChatImageViewHolder.getTimestamp(), mChat.date);
            return;
        }
        ChatImageViewHolder.getAskLayout().setVisibility(8);
    }

    /**
     * Customer stickers load the sticker and the sender picture, with no tap handler.
     */
    public final void bindCustomerStickerHolder(ChatLoadingViewHolder ChatStickerHolder, int position) {
        Object obj = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "messageList[position]");
        final BucketInnerContent mChat = (BucketInnerContent) obj;
        if (!TextUtils.isEmpty(mChat.message)) {
            ChatStickerHolder.getAskLayout().setVisibility(0);
            RequestBuilder<Drawable> load = Glide.with(this.context).load(mChat.message);
            load.listener(new HideOnLoadRequestListener(ChatStickerHolder));
            load.into(ChatStickerHolder.getChatImage());
            Glide.with(this.context).load(mChat.picture).into(ChatStickerHolder.getUserPic());
            ViewUtils.setTextSafely(ChatStickerHolder.getTimestamp(), mChat.date);
            return;
        }
        ChatStickerHolder.getAskLayout().setVisibility(8);
    }

    /**
     * indexOf uses equals and finds the first match, so only that one copy goes; a message not in
     * the list is ignored and posts no notification.
     */
    public final void removeMessage(BucketInnerContent r) {
        int messageIndex = CollectionsKt.indexOf(this.messages, r);
        if (messageIndex > -1) {
            this.messages.remove(messageIndex);
            notifyItemRemoved(messageIndex);
        }
    }

    /**
     * Drops the last entry only when its message is null, such as the blank entry from
     * addBlankMessage; an empty string stays. On an empty list lastIndex is -1 and getMessage
     * throws.
     */
    public final void removeLastIfEmpty() {
        int lastIndex = this.messages.size() - 1;
        if (getMessage(lastIndex).message == null) {
            this.messages.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the loading row picks up the new spinner or retry
     * state.
     */
    public final void setLoading(boolean isLoading) {
        this.loading = isLoading;
        notifyDataSetChanged();
    }
}
