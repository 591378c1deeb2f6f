/*
 * Shows a message with a progress layout in a dialog that back presses and outside taps cannot
 * dismiss, so callers must dismiss it themselves.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fans.shivangiverma.R;

// The progress dialog shown while a request runs.
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_message)).setText(message);
        setCancelable(false);
    }

    public void showLoading() {
        show();
    }
}
