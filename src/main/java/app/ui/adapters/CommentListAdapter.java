/*
 * Backs a RecyclerView of comments with an in-memory list. Callers grow it through addComment,
 * addComments and insertComment, and shrink it through removeComment and clear; each change is
 * followed by the matching notifyItem call, so only the touched rows are redrawn. onBindViewHolder
 * turns one CommentsListInfo into a row: a text or sticker body chosen by its type, a name, either
 * a profile image or an initial badge, a reply label and an artist badge. Rows whose comment has a
 * non-empty _id also get click listeners for the reply label and the chat area, and both listeners
 * receive this adapter and the row's holder.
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
import com.jalvovex.florasaini.models.sqlite.CommentsListInfo;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;
import com.razrcorp.customui.blinkprogress.BlinkingLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.ExpandableText;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends
        RecyclerView.Adapter<CommentListAdapter.CommentViewHolder> {

    /**
     * Used for resources and Glide loads. The constructor casts it to FeedCallback, so a Context
     * that does not implement that interface makes construction throw ClassCastException.
     */
    public Context context;
    public List<CommentsListInfo> comments;
    /**
     * Shared by all binds: it holds whichever comment was bound most recently, not a value tied to
     * a particular row.
     */
    public CommentsListInfo currentComment = null;
    public ExpandableText helper;

    /**
     * Looks up the row's views once per inflated row. The reply and load-more views are looked up
     * only into constructor locals, so nothing outside the constructor can reach them.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView moreCommentsText;
        public TextView dateTimeText;
        public TextView chatText;
        public LinearLayout chatContainer;
        public TextView userNameText;
        public CircularTextView initialsView;
        public CircleImageView userImage;
        public BlinkingLoader loader;
        public ImageView chatImage;
        public ImageView verifiedBadge;
        public LinearLayout commentLayout;

        public CommentViewHolder(View view) {
            super(view);
            moreCommentsText = (TextView) view
                    .findViewById(R.id.tvMoreComments);
            dateTimeText = view.findViewById(R.id.tvDateTime);
            TextView replyText = view.findViewById(R.id.tvReply);
            chatText = view.findViewById(R.id.chat_text);
            chatContainer = view.findViewById(R.id.ll_chatHeight);
            userNameText = view.findViewById(R.id.txtUserName);
            userImage = view.findViewById(R.id.imgUser);
            LinearLayout loadMoreErrorLayout = (LinearLayout) view
                    .findViewById(R.id.loadmore_errorlayout);
            ProgressBar loadMoreProgressBar = (ProgressBar) view
                    .findViewById(R.id.loadmore_progress);
            ImageButton loadmoreRetryBtn = (ImageButton) view
                    .findViewById(R.id.loadmore_retry);
            TextView loadmoreErrortxt = (TextView) view
                    .findViewById(R.id.loadmore_errortxt);
            chatImage = view.findViewById(R.id.iv_chat_image);
            verifiedBadge = view.findViewById(R.id.ivArtistVerifyPost);
            initialsView=view.findViewById(R.id.circularTextView);
            commentLayout=view.findViewById(R.id.ll_comment);
            loader = view.findViewById(R.id.dotLoading);
        }
    }

    // constructor
    public CommentListAdapter(Context context, String source) {
        this.context = context;
        comments = new ArrayList<>();
        // One ExpandableText helper is built per adapter and reused to render the collapsed text
        // of every text row.
        helper = new ExpandableText.Builder(context).build();
        // the context must implement FeedCallback
        FeedCallback callback = (FeedCallback) context;
    }

    /**
     * Static accessors that let the click listener classes in this package read a given adapter's
     * list and context.
     */
    public static List<CommentsListInfo> getComments(CommentListAdapter adapter) {
        return adapter.comments;
    }

    public static Context getContext(CommentListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Appends at the end and reports only the new last index; for example, a list of 3 grows to 4
     * and index 3 is reported as inserted.
     */
    public void addComment(CommentsListInfo comment) {
        comments.add(comment);
        notifyItemInserted(comments.size() - 1);
    }

    /**
     * Adds items one at a time, so each item triggers its own insert notification rather than a
     * single range notification.
     */
    public void addComments(List<CommentsListInfo> commentList) {
        for (CommentsListInfo f : commentList) {
            addComment(f);
        }
    }

    /**
     * Prepends the comment, shifting every existing row down by one, and reports position 0 as
     * inserted.
     */
    public void insertComment(CommentsListInfo comment) {
        comments.add(0, comment);
        notifyItemInserted(0);
    }

    /**
     * Removes from the front until the list is empty, each time through removeComment, so every
     * row gets its own removal notification; getItemCount is read again on each pass.
     */
    public void clear() {
        while (getItemCount() > 0) {
            CommentsListInfo f =getComment(0);
            removeComment(f);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size-1.
     */
    public CommentsListInfo getComment(int position) {
        return comments.get(position);
    }

    @Override
    public int getItemCount() {
        String l = "CommentListSize : " + comments.size();
        return (comments == null) ? 0 : comments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
         return position;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the layout params from the XML apply.
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.row_item_comment_list, viewGroup, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder commentViewHolder,
                                 int position) {
        if (comments != null) {
            // The comment is read at the holder's current adapter position and kept in
            // currentComment for the rest of this bind.
            currentComment = comments.get(commentViewHolder.getAdapterPosition());
            // Visibility is reset first because a recycled row may have been hidden by the default
            // branch below.
            commentViewHolder.itemView.setVisibility(View.VISIBLE);
            if (currentComment.comment != null) {
                // A null type goes to the else branch and is shown as plain text. An empty type
                // string matches neither branch, so nothing in the body is set for it.
                if (currentComment.type != null) {
                    if(currentComment.type.length()>0){
                        switch (currentComment.type) {
                            // Text rows hide the loader and the image, show the bordered text
                            // bubble, set the raw text and then let the helper render its
                            // collapsed form.
                            case "text":
                                commentViewHolder.loader.setVisibility(View.GONE);
                                commentViewHolder.chatText.setVisibility(View.VISIBLE);
                                commentViewHolder.chatImage.setVisibility(View.GONE);
                                commentViewHolder.commentLayout.setBackground(context.getResources().getDrawable(R.drawable.linear_border_comment));
                                ViewUtils.setTextSafely(commentViewHolder.chatText, String.valueOf(currentComment.comment));
                                helper.showCollapsed(commentViewHolder.chatText, currentComment.comment);
                                break;
                            // Stickers hold an image source in the comment field, which Glide
                            // loads into chatImage. The loader is shown and handed to
                            // StickerLoadListener, which is attached to the request before into()
                            // starts the load, and the bubble background is removed.
                            case "stickers":
                                commentViewHolder.chatText.setVisibility(View.GONE);
                                commentViewHolder.chatImage.setVisibility(View.VISIBLE);
                                commentViewHolder.commentLayout.setBackground(null);
                                commentViewHolder.loader.setVisibility(View.VISIBLE);
                                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                                        .load(currentComment.comment);
                                requestBuilder.listener(new StickerLoadListener(commentViewHolder.loader));
                                requestBuilder.into(commentViewHolder.chatImage);
                                break;
                            default:
                                // Any other type hides the whole row, but the row still occupies
                                // its position in the list.
                                commentViewHolder.itemView.setVisibility(View.GONE);
                                break;

                        }
                    }
                } else {
                    ViewUtils.setTextSafely(commentViewHolder.chatText, String.valueOf(currentComment.comment));
                    helper.showCollapsed(commentViewHolder.chatText, currentComment.comment);
                }


            } else {
                // A null comment clears the text, so a recycled row does not show the previous
                // comment's text.
                ViewUtils.setTextSafely(commentViewHolder.chatText, "");
            }
            // set commenter name
             if (currentComment.first_name != null && currentComment.first_name.length() > 0) {
                ViewUtils.setTextOrHideDefault(commentViewHolder.userNameText, currentComment.first_name);
            } else {
                ViewUtils.setTextOrHideDefault(commentViewHolder.userNameText, "Anonymous");
            }

            // set commenter image
            if (currentComment.picture != null && currentComment.picture.length() > 0) {
                commentViewHolder.initialsView.setVisibility(View.GONE);
                commentViewHolder.userImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(currentComment.picture, commentViewHolder.userImage);
            } else {
                commentViewHolder.initialsView.setVisibility(View.VISIBLE);
                commentViewHolder.userImage.setVisibility(View.GONE);
                String initials = (currentComment.first_name != null && currentComment.first_name.length() > 0)
                        ? currentComment.first_name.substring(0, 1) : "A";
                // The stroke and the fill use the same colour, so the badge appears as a solid
                // disc.
                commentViewHolder.initialsView.setStrokeWidth(1);
                commentViewHolder.initialsView.setStrokeColor("#e30613");
                commentViewHolder.initialsView.setText(initials);
                commentViewHolder.initialsView.setSolidColor("#e30613");
            }

            // The label is singular only for exactly one reply: 1 gives "1 Reply", 4 gives "4
            // Replies", and a count of 0 or less shows just "Reply".
            if (currentComment.replies > 0) {
                if(currentComment.replies==1){
                    ViewUtils.setTextOrHideDefault(commentViewHolder.moreCommentsText, currentComment.replies + " Reply");
                }else{
                    ViewUtils.setTextOrHideDefault(commentViewHolder.moreCommentsText, currentComment.replies + " Replies");
                }

            } else {
                ViewUtils.setTextOrHideDefault(commentViewHolder.moreCommentsText, "Reply");
            }
            // A null date_diff_for_human is replaced by a single space before it is passed to the
            // helper.
            ViewUtils.setTextOrHideDefault(
                    commentViewHolder.dateTimeText,
                    currentComment.date_diff_for_human == null ? " " : currentComment.date_diff_for_human);
            try {
                // For artist comments the name set above is replaced by the first and last name:
                // first "a" and last "b" give "a b", a missing last name gives only the first
                // name, and a missing first name gives "NA". contains() matches any commented_by
                // value that includes "artist".
                if (currentComment.commented_by != null) {
                    if (currentComment.commented_by.contains("artist")) {
                        ViewUtils.setTextOrHideDefault(
                                commentViewHolder.userNameText,
                                currentComment.first_name != null && currentComment.first_name.length() > 0
                                ? currentComment.first_name
                                        + ((currentComment.last_name != null && currentComment.last_name.length() > 0)
                                ? " " + currentComment.last_name
                                : "")
                                : "NA");
                        commentViewHolder.verifiedBadge.setVisibility(View.VISIBLE);
                    } else {
                        commentViewHolder.verifiedBadge.setVisibility(View.GONE);
                    }
                } else {
                    commentViewHolder.verifiedBadge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The border colour is set on every bind, outside the null check on the list.
        commentViewHolder
                .userImage
                .setBorderColor(commentViewHolder
                        .userImage
                        .getResources()
                        .getColor(R.color.colorPrimaryDark));

        // Reply and chat-area listeners are attached only when the comment at this position has a
        // non-empty _id. Each listener gets this adapter and the holder, so it can read the
        // position at click time. Without an _id, the reply label is hidden.
        if (comments.get(position)._id != null &&
                comments.get(position)._id.length() > 0) {
            commentViewHolder.moreCommentsText.setVisibility(View.VISIBLE);
            commentViewHolder.moreCommentsText.setOnClickListener(new ReplyClickListener(this, commentViewHolder));
            commentViewHolder.chatContainer.setOnClickListener(new PlayButtonClickListener(this, commentViewHolder));
        } else {
            commentViewHolder.moreCommentsText.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the first element that equals() the given comment; a comment that is not in the list
     * is ignored and no notification is sent.
     */
    public void removeComment(CommentsListInfo comment){
        int position = comments.indexOf(comment);
        if (position > -1) {
            comments.remove(position);
            notifyItemRemoved(position);
        }
    }

}
