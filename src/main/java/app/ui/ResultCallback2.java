/*
 * Handles a click in the country-code list. The item is a string array whose second entry is
 * passed on with a "+" prefix and whose first entry becomes the selected country; the label then
 * refreshes and the picker closes.
 */
package app.ui;

import com.jalvovex.florasaini.app.callback.ItemClickListener;

public class ResultCallback2 implements ItemClickListener {

    public ResultCallback2(CountryCodeClickListener countryCodeClickListener) {
        this.countryCodeClickListener = countryCodeClickListener;
    }

    public final CountryCodeClickListener countryCodeClickListener;

    @Override
    public void onItemClick(int position, int recyclerItemType, Object object) {
        String[] data =
                ((String[]) object);
        AppUtils.passThrough("+" + data[1]);
        AppUtils.setSelectedCountry(data[0]);
        countryCodeClickListener.textView.setText(AppUtils.getCurrentTitle());
        AppUtils.getAppState().dismiss();
    }
}
