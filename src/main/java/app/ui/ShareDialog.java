package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fans.shivangiverma.R;

/** Sharing a content of the feed: its picture and title, and a button that hands a text with the app's link to the share sheet. */
public class ShareDialog extends Dialog {
    private final String contentId, title, type;

    public ShareDialog(Context context, String contentId, String bucketCode, String title, String thumbnail, String type) {
        super(context);
        this.contentId = contentId;
        this.title = title;
        this.type = type;
        setContentView(R.layout.dialog_share_content);
        ((TextView) findViewById(R.id.tv_share_title)).setText(title);
        ImageLoader.loadOffline((ImageView) findViewById(R.id.iv_share_thumbnail), thumbnail == null ? "" : thumbnail);
        findViewById(R.id.tv_share_button).setOnClickListener(v -> share());
    }

    /** The text shared: the title and the app's store page. */
    public String shareText() {
        String link = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
        return (title == null || title.isEmpty() ? "" : title + "\n") + link;
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText());
        getContext().startActivity(Intent.createChooser(send, getContext().getString(R.string.str_share)));
        Analytics.sendUiClickedWithLabel("Share : " + contentId, type);
        dismiss();
    }
}
