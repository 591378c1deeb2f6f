/*
 * Ends the guide from its skip view. It stores false under "from_gide" with an asynchronous apply
 * and opens HomeScreen from the pager's context. It then finishes that context as an Activity, so
 * the context must be one, and finally calls AppUtils2.onGuideFinished.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.HomeScreen;

import app.common.PrefsManager;
import app.ui.AppUtils2;

public class GuideSkipClickListener implements View.OnClickListener {
    public final GuidePagerAdapter pager;

    public GuideSkipClickListener(GuidePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        PrefsManager.getInstance().getPreferences().edit().putBoolean(
                "from_gide", false).apply();
        Intent intent = new Intent(GuidePagerAdapter.getContext(pager), HomeScreen.class);
        GuidePagerAdapter.getContext(pager).startActivity(intent);
        ((Activity) GuidePagerAdapter.getContext(pager)).finish();
        AppUtils2.onGuideFinished();
    }
}
