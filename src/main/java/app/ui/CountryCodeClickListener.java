/*
 * On click, reads the country code list; if it has entries, opens an AppState chooser held
 * app-wide in AppUtils and logs the click, otherwise only logs that the list was empty.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class CountryCodeClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView textView;
    public CountryCodeClickListener(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }
    @Override
    public void onClick(View view) {
        List<String[]> countryPojoList = AppUtils.readCountryCodes(context);
        if(countryPojoList.size()>0){
            // The chooser is stored in AppUtils before setCancelable and show because both calls
            // read it back through getAppState. Back presses and outside taps cannot close it.
            AppUtils.setAppState(new AppState(context, countryPojoList, new ResultCallback2(this)));
            AppUtils.getAppState().setCancelable(false);
            AppUtils.getAppState().show();
            Analytics.sendUiClickedWithLabel("Mobile Verify PopUp Screen", "Clicked Country Code Label");
        }else{
            Analytics.sendUiClickedWithLabel("Mobile Verify PopUp Screen", "Country Code Size 0");
        }
    }
}
