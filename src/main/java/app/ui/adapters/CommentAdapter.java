/*
 * Lists comments in a RecyclerView, adds new ones at the end and binds each into a chat-style row.
 * A comment's type decides the row: "text" shows expandable text, "stickers" loads the comment
 * string with Glide and hides the loading dots through StickerLoadListener, and any other
 * non-empty type hides the row. Each row then shows the author's name, relative time and picture
 * or initials, falling back to UserSession's user data when the comment has no user. A badge is
 * shown for replies by an artist. Row views are cached in the nested holder.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.razrcorp.customui.CircularTextView;
import com.jalvovex.florasaini.models.CommentList;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;
import com.razrcorp.customui.blinkprogress.BlinkingLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.common.ExpandableText;
import app.common.UserSession;
import app.ui.ImageLoader;
import app.ui.ViewAnimationUtils;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    public Context            context;
    public List<CommentList>         comments = null;
    /**
     * Set to the comment being bound and overwritten on every bind, so it only describes that row
     * while onBindViewHolder runs.
     */
    public CommentList currentComment = null;
    /**
     * A single ExpandableText built from the adapter's context is shared by all rows.
     */
    public ExpandableText expandableText = null;
    
    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
        expandableText = new ExpandableText.ExpandableTextBuilder(context)
                .build();
        // Fails fast when the hosting context does not implement the callback
        FeedCallback callback = (FeedCallback) context;
    }
    
    /**
     * Adds the comment at the end and notifies that index, so a list of 3 comments gains the new
     * one at index 3.
     */
    public void addComment(CommentList result) {
        this.comments.add(result);
        notifyItemInserted(comments.size() - 1);
    }
    
    /**
     * Each comment is inserted and notified on its own, so RecyclerView gets one insert event per
     * item rather than a single range.
     */
    public void addComments(ArrayList<CommentList> results) {
        for (CommentList result : results) {
            addComment(result);
        }
    }
    
    
    
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        
        if (comments != null) {
            // The position comes from RecyclerView and must lie within comments, because no bounds
            // check is made here.
            currentComment = comments.get(position);
            // Visibility is reset first because the default type case hides the whole row and
            // holders are reused.
            holder.itemView.setVisibility(View.VISIBLE);
            if (currentComment.comment != null) {
                if (currentComment.type != null) {
                    if (currentComment.type.length() > 0) {
                        // Types are matched exactly and case-sensitively. An empty type string
                        // skips the switch and leaves the message views as the reused row had
                        // them.
                        switch (currentComment.type) {
                            case "text":
                                // Text rows hide the image and loading dots and show the bordered
                                // comment background.
                                holder.getLoader().setVisibility(View.GONE);
                                holder.getChatText().setVisibility(View.VISIBLE);
                                holder.getChatImage().setVisibility(View.GONE);
                                holder.getCommentLayout().setBackground(
                                        context.getResources()
                                                .getDrawable(R.drawable.linear_border_comment)
                                );
                                ViewUtils.setTextSafely(holder.getChatText(),
                                        String.valueOf(currentComment.comment));
                                // The text is set first and then handed to ExpandableText, which
                                // shows its collapsed form.
                                expandableText.showCollapsed(holder.getChatText(),
                                        currentComment.comment);
                                break;
                            case "stickers":
                                // Sticker rows have no bordered background. The dots stay visible
                                // until StickerLoadListener hides them when the image is ready,
                                // and they stay if loading fails, because that listener does
                                // nothing on failure.
                                holder.getChatText().setVisibility(View.GONE);
                                holder.getChatImage().setVisibility(View.VISIBLE);
                                holder.getCommentLayout().setBackground(null);
                                holder.getLoader().setVisibility(View.VISIBLE);
                                // For stickers the comment field holds the image source that Glide
                                // loads into the chat image.
                                RequestBuilder<Drawable> request =
                                        Glide.with(context).load(currentComment.comment);
                                request.listener(new StickerLoadListener(this, holder));
                                request.into(holder.getChatImage());
                                break;
                            default:
                                // Other non-empty types, for example "video", hide the whole row,
                                // but the author section below is still bound.
                                holder.itemView.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    // With no type the comment is shown as text, and no view visibility is
                    // changed.
                    ViewUtils.setTextSafely(holder.getChatText(),
                            String.valueOf(currentComment.comment));
                    expandableText.showCollapsed(holder.getChatText(), currentComment.comment);
                }
            } else {
                // A null comment clears the text and skips the type handling.
                ViewUtils.setTextSafely(holder.getChatText(), "");
            }
            if (currentComment.user != null) {
                // A null relative time becomes a single space.
                ViewAnimationUtils.setTextOrHideDefault(holder.getDateTime(),
                        currentComment.date_diff_for_human != null ?
                                currentComment.date_diff_for_human : " ");
                
                if (currentComment.user.first_name != null && currentComment.user.first_name.length() > 0) {
                    ViewAnimationUtils.setTextOrHideDefault(holder.getUserName(),
                            currentComment.user.first_name);
                } else {
                    ViewAnimationUtils.setTextOrHideDefault(holder.getUserName(),
                            "Anonymous");
                }
                // A non-empty picture replaces the initials circle. Otherwise the circle shows the
                // first letter of the first name, so "Sam" gives "S", or nothing when the name is
                // empty.
                if (currentComment.user.picture != null && currentComment.user.picture.length() > 0) {
                    holder.getInitialsView().setVisibility(View.GONE);
                    holder.getUserImage().setVisibility(View.VISIBLE);
                    ImageLoader.loadOffline(holder.getUserImage(),
                            currentComment.user.picture);
                } else {
                    holder.getInitialsView().setVisibility(View.VISIBLE);
                    holder.getUserImage().setVisibility(View.GONE);
                    String initials = currentComment.user.first_name != null && currentComment.user.first_name.length() > 0 ?
                            (String) currentComment.user.first_name.subSequence(0, 1) : "";
                    // Stroke and fill use the same colour, so the circle is drawn as one solid
                    // colour behind the letter.
                    holder.getInitialsView().setStrokeWidth(1);
                    holder.getInitialsView().setStrokeColor("#e30613");
                    holder.getInitialsView().setText(initials);
                    holder.getInitialsView().setSolidColor("#e30613");
                }
            } else {
                // When the comment has no user and UserSession has no user data, the name, time
                // and picture views stay as the reused row had them.
                if (UserSession.getInstance().getUserData() != null) {
                    ViewAnimationUtils.setTextOrHideDefault(holder.getUserName(),
                            UserSession.getInstance().getUserData().first_name != null ?
                                    UserSession.getInstance().getUserData().first_name : " ");
                    // The time here is a fixed label and is not taken from the comment.
                    ViewAnimationUtils.setTextOrHideDefault(holder.getDateTime(),
                            "1 second ago");
                    // The UserSession picture takes precedence over initials in the same way as a
                    // comment's own user picture.
                    if (UserSession.getInstance().getUserData().picture != null && UserSession.getInstance().getUserData().picture.length() > 0) {
                        holder.getInitialsView().setVisibility(View.GONE);
                        holder.getUserImage().setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(holder.getUserImage(),
                                UserSession.getInstance().getUserData().picture);
                    } else {
                        holder.getInitialsView().setVisibility(View.VISIBLE);
                        holder.getUserImage().setVisibility(View.GONE);
                        String initials = UserSession.getInstance().getUserData().first_name != null && UserSession.getInstance().getUserData().first_name.length() > 0 ?
                                (String) UserSession.getInstance().getUserData().first_name.subSequence(0, 1) : "";
                        holder.getInitialsView().setStrokeWidth(1);
                        holder.getInitialsView().setStrokeColor("#e30613");
                        holder.getInitialsView().setText(initials);
                        holder.getInitialsView().setSolidColor("#e30613");
                    }
                }
            }
            // Exceptions from the badge logic are caught and printed so they do not abort the
            // bind.
            try {
                if (currentComment.replied_by != null) {
                    // Any replied_by value that contains "artist", such as "artist", shows the
                    // badge, and every other value hides it.
                    if (currentComment.replied_by.contains("artist")) {
                        holder.getArtistBadge().setVisibility(View.VISIBLE);
                    } else {
                        holder.getArtistBadge().setVisibility(View.GONE);
                    }
                } else {
                    holder.getArtistBadge().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every bind, even when comments is null.
        holder.getUserImage().setBorderColor(holder.getUserImage().getResources().getColor(R.color.colorPrimaryDark));
    }
    
    
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every comment uses the same row layout, whatever viewType is.
        View v =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_reply_chat_list_item_two,
                        parent, false);
        return new CommentViewHolder(v);
    }
    
    
    @Override
    public int getItemCount() {
        String message = "CommentListSize : " + comments.size();
        if (comments == null) return 0;
        return comments.size();
    }
    
    /**
     * Caches the comment row views once per holder so binding reads fields instead of searching
     * the row.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        
        
        public TextView chatText;
        public TextView userName;
        public TextView dateTime;
        public CircleImageView userImage;
        public CircularTextView initialsView;
        public BlinkingLoader loader;
        public LinearLayout commentLayout;
        public ImageView       chatImage;
        public ImageView       artistBadge;
        
        public CommentViewHolder(View itemView) {
            super(itemView);
            
            chatText = itemView.findViewById(R.id.chat_text);
            LinearLayout llChatHeight = itemView.findViewById(R.id.ll_chatHeight);
            userName = itemView.findViewById(R.id.txtUserName);
            dateTime = itemView.findViewById(R.id.tvDateTime);
            userImage = itemView.findViewById(R.id.imgUser);
            LinearLayout loadMoreErrorLayout =
                    itemView.findViewById(R.id.loadmore_errorlayout);
            ProgressBar loadMoreProgressBar = itemView.findViewById(R.id.loadmore_progress);
            ImageButton loadMoreRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            chatImage = itemView.findViewById(R.id.iv_chat_image);
            TextView loadMoreErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            artistBadge = itemView.findViewById(R.id.ivArtistVerifyPost);
            initialsView = itemView.findViewById(R.id.circularTextView);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            loader = itemView.findViewById(R.id.dotLoading);
            
        }
        
        public TextView getChatText() {
            return chatText;
        }
        
        public ImageView getChatImage() {
            return chatImage;
        }
        
        public LinearLayout getCommentLayout() {
            return commentLayout;
        }
        
        public BlinkingLoader getLoader() {
            return loader;
        }
        
        public TextView getDateTime() {
            return dateTime;
        }
        
        public TextView getUserName() {
            return userName;
        }
        
        public CircularTextView getInitialsView() {
            return initialsView;
        }
        
        public CircleImageView getUserImage() {
            return userImage;
        }
        
        public ImageView getArtistBadge() {
            return artistBadge;
        }
    }
}
