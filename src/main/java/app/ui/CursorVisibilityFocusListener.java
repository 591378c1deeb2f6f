/*
 * Shows an EditText's cursor only while it has focus; any other view type makes the cast fail.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

public class CursorVisibilityFocusListener implements View.OnFocusChangeListener {

    public CursorVisibilityFocusListener(ResetPasswordDialog resetPasswordDialog) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((EditText) v).setCursorVisible(hasFocus);
    }

}
