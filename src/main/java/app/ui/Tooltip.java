/*
 * Shows a non-interactive popup with one line of text beside an anchor view, on the side picked by
 * a position code. The constructor inflates the layout for that code and sets the text. show then
 * sizes the popup, measures its content and computes screen coordinates from the anchor's
 * on-screen rectangle. When asked, it also sends a delayed message to a handler built around this
 * instance.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fans.shivangiverma.R;

public class Tooltip {

    private Context context;
    private PopupWindow popupWindow;

    private LayoutInflater layoutInflater;

    public View view;

    private Handler handler = new DialogDismissHandler(this);

    /**
     * Codes read by show are 1 left, 2 right, 3 above and 4 below; the constructor always
     * overwrites this default.
     */
    private int position = 4;

    private TextView textView;

    private ImageView navUpArrow;

    public Tooltip(Context context, int position, String text) {
        this.context = context;
        this.position = position;
        popupWindow = new PopupWindow(context);
        layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only code 3 gets the top layout, and every other code gets the bottom one.
        view = layoutInflater.inflate(position != 3 ? R.layout.tooltip_bottom_layout : R.layout.tooltip_top_layout, null);

        textView = view.findViewById(R.id.tooltip_text);
        navUpArrow = view.findViewById(R.id.tooltip_nav_up);

        textView.setText(text);
    }

    public static PopupWindow getPopupWindow(Tooltip tooltip) {
        return tooltip.popupWindow;
    }

    public void show(View view, int mode, boolean timerDelay) {

        int paddingx = 25;
        // Converts 25 dp to pixels, so a density of 2.0 gives 50 px.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingx, context.getResources()
                .getDisplayMetrics());


        // Mode 2 makes the arrow a square of that size, right-aligned with a 10 px right margin;
        // other modes keep the layout's own sizing.
        if (mode == 2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pixel, pixel);
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMargins(0, 0, 10, 0);

            navUpArrow.setLayoutParams(layoutParams);
        }

        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setContentView(this.view);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + view.getWidth(), location[1] + view.getHeight());
        // Content is measured before it is shown so its width is known for placement.
        this.view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupHeight = this.view.getMeasuredHeight();
        int popupWidth = this.view.getMeasuredWidth();
        int xPos = 0, yPos = 0;

        // An unlisted code leaves both coordinates at 0, the screen's top-left corner.
        switch (position) {

            case 1:
                xPos = anchorRect.left - popupWidth - 30;
                yPos = anchorRect.top;
                break;

            case 2:
                xPos = anchorRect.right;
                yPos = anchorRect.top;
                break;

            case 3:
                // Subtracting the rounded-up half centres the popup, so a width of 101 puts its
                // left edge 51 px left of the anchor's centre.
                xPos = anchorRect.centerX() - (popupWidth - popupWidth / 2);
                yPos = anchorRect.top - anchorRect.height();
                break;

            case 4:
                xPos = anchorRect.centerX() - (popupWidth - popupWidth / 2);
                // This starts halfway down the anchor plus 10 px, so top 200 and height 40 give
                // 240 - 20 + 10 = 230.
                yPos = anchorRect.bottom - anchorRect.height() / 2 + 10;
                break;
        }

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);

        if (timerDelay) {
            // Sends message code 100 to the handler after 4000 ms, and only when timerDelay is
            // set.
            handler.sendEmptyMessageDelayed(100, 4000);
        }

    }

}
