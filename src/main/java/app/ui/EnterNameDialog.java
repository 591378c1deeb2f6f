/*
 * Bottom-sheet dialog that collects a name and passes it, together with the dialog itself, to the
 * listener. onCreate sets the layout and window and then wires the views, so the view fields are
 * null until the dialog has been created. A tap on the continue button is filtered for quick
 * repeats, then trimmed and checked for emptiness before the listener is called.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fans.shivangiverma.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class EnterNameDialog extends BottomSheetDialog implements View.OnClickListener {
    public OnNameEnteredListener listener;
    public EditText nameInput;
    public TextView continueButton;
    public Context context;

    public interface OnNameEnteredListener {
        /**
         * The dialog is handed over so the receiver can close it, because submitName never
         * dismisses it.
         */
        void onNameEntered(String name, Dialog dialog);
    }

    public EnterNameDialog(Context context, OnNameEnteredListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public final void initViews() {
        nameInput = findViewById(R.id.etFullName);
        continueButton = findViewById(R.id.btnContinueName);
        continueButton.setOnClickListener(this);
    }

    public final void submitName() {
        // Input is trimmed first, so "   " counts as empty and shows the toast instead of reaching
        // the listener.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            AppUtils.showToast(context, context.getString(R.string.pls_enter_name), Toast.LENGTH_SHORT);
            return;
        }

        listener.onNameEntered(name, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnContinueName) {
            // isDoubleTap drops a second submission that comes from a quick repeated tap.
            if (!AppUtils.isDoubleTap()) {
                submitName();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before initViews, because the views it looks up live in this
        // layout.
        setContentView(R.layout.dialog_enter_name);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FFFFFF")));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside touches do not close the dialog, so it closes only when code
        // dismisses it, for example the listener.
        setCancelable(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }
}
