// Stand-in for the FloatingView library (jp.co.recruit_mp:android-FloatingView, not served): the floating views are
// added to the window as overlays at the options' place; there is no dragging and no trash target.
package jp.co.recruit_mp.android.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener and display mode are kept but never used, and both trash-icon setters ignore their
 * resource id, so the real library's display-mode hiding and listener callbacks never happen.
 */
public class FloatingViewManager {
    public static final int DISPLAY_MODE_SHOW_ALWAYS = 1;
    private final Context context;
    private final FloatingViewListener listener;
    private final List<View> views = new ArrayList<>();
    private int displayMode = DISPLAY_MODE_SHOW_ALWAYS;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setFixedTrashIconImage(int resId) {
    }

    public void setActionTrashIconImage(int resId) {
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void addViewToWindow(View view, Options options) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = options.overMargin;
        params.y = options.floatingViewY;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        views.add(view);
    }

    public void removeAllViewToWindow() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (View view : views) windowManager.removeView(view);
        views.clear();
    }

    public static class Options {
        public int overMargin;
        public int floatingViewY;
    }
}
