/*
 * Base activity that plays a slide-in animation after each startActivity and
 * startActivityForResult and a slide-out one after onBackPressed and finish, and marks the window
 * secure unless the session user is internal.
 */
package app.live.tasks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.fans.shivangiverma.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common.UserSession;

public abstract class SlideTransitionActivity extends AppCompatActivity {

    public boolean requestPermission(String permission, int requestCode) {

        String message = "checkSelfPermission " + permission + " " + requestCode;

        int permissionState = ContextCompat.checkSelfPermission(this, permission);
        // Returns true only if already granted; false means a request has just been started and
        // the answer comes later through onRequestPermissionsResult with this requestCode.
        boolean hasPermission = permissionState == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return hasPermission;
    }

    public void applySlideInTransition() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void applySlideOutTransition() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition applies to the transition just started, so it must come right
        // after the super call, here and in the overrides below.
        applySlideInTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applySlideInTransition();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applySlideOutTransition();
    }

    @Override
    public void finish() {
        super.finish();
        applySlideOutTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserSession.getInstance().isInternalUser()) {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
