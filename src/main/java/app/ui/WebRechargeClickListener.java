/*
 * On a purchase dialog's web-recharge button it records the click, then opens the recharge url
 * from the session's artist config through AppUtils.openWebLink under the title "Recharge Wallet",
 * and finally closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fans.shivangiverma.R;

import app.common.UserSession;

public class WebRechargeClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public WebRechargeClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendUiClicked("WebRecharge_Button_Purchase_Dialog");
        String luid = UserSession.getInstance().getUserData().email;

        // Either a null artistConfig or a null static_url falls to the generic "Oops!" alert
        // rather than the empty-url toast.
        if (UserSession.getInstance().artistConfig != null &&
                UserSession.getInstance().artistConfig.static_url != null) {

            String url = UserSession.getInstance().artistConfig.static_url.recharge;

            if (!TextUtils.isEmpty(url)) {
                AppUtils.openWebLink(context, url, "Recharge Wallet");
            } else {
                Toast.makeText(context, "Url is empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showAlert(context, "Oops!", context.getResources().getString(R.string.txt_something_wrong), true);
        }
        // Runs on every path, including the toast and alert ones, so the dialog never stays open
        // after a click.
        dialog.dismiss();
    }
}
