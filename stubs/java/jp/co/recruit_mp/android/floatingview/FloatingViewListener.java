// Stand-in for the FloatingView library (jp.co.recruit_mp:android-FloatingView, not served): what its manager tells.
package jp.co.recruit_mp.android.floatingview;

public interface FloatingViewListener {
    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);
}
