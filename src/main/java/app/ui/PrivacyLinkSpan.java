/*
 * Clickable span that opens the privacy policy URL from UserSession in a WebViewDialog, using the
 * LivePreviewDialog's context.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import app.common.UserSession;

public class PrivacyLinkSpan extends ClickableSpan {

    public PrivacyLinkSpan(LivePreviewDialog livePreviewDialog) {
        this.livePreviewDialog = livePreviewDialog;
    }
    public final LivePreviewDialog livePreviewDialog;

    @Override
    public void onClick(View widget) {
        // The URL is read when the link is tapped, not when the span is created.
        WebViewDialog dialog = new WebViewDialog(LivePreviewDialog.getContext(livePreviewDialog), UserSession.getInstance().getPrivacyPolicyUrl());
        dialog.show();
    }
}
