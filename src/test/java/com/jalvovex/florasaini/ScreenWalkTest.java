/*
 * Walks the app under Robolectric from the splash screen through login, OTP, the home tabs, the
 * menu and two home buttons, checking each screen's clickable views as a user would meet them.
 * Navigation goes through opened, which reads the intent the current screen started via
 * LoginOtpTest.nextStarted and builds that activity. tap hit-tests with reached and inside before
 * sending a down/up pair. assertUsable walks the whole view tree, and TestBackend is settled
 * between steps.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.fans.shivangiverma.R;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.SplashActivity;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.jalvovex.florasaini.profilegamification.OtpVerificationActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The first screens on a phone of 360 x 740 dp, drawn for real and walked by touch from the start: each control a screen
 * shows has a size, lies on the screen (or in a list or page that scrolls) and is the one a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    /**
     * JUnit runs this after the test even when an assertion failed, so TestBackend.settle is
     * always called at the end.
     */
    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void aNewUserAndACustomerReachTheFirstScreensByTouch() {
        TestBackend.start();
        // startApp idles the splash for three seconds, so the splash must have started its next
        // screen within that time.
        Activity login = startApp();
        assertEquals(LoginActivityV2.class, login.getClass());
        assertUsable(login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9876501201");
        tap(login.findViewById(R.id.btn_continue));
        Activity otp = opened(login);
        assertEquals(OtpVerificationActivityV2.class, otp.getClass());
        assertUsable(otp.getWindow().getDecorView());

        TestBackend.login("9876501202");
        // After TestBackend.login the same splash start is expected to open HomeScreen instead;
        // the cast fails the test otherwise.
        HomeScreen home = (HomeScreen) startApp();
        // The check and the lookups below need the tab layout to exist, so the walk waits for it
        // first.
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        assertUsable(home.getWindow().getDecorView());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.frag_pager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).view;
            tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()), true); // the strip swiped to it
            tap(tab);
            // Tapping tab i must select page i, so tabs and pager pages are expected to share one
            // order.
            assertEquals(i, pages.getCurrentItem());
            TestBackend.settle();
            assertUsable(home.getWindow().getDecorView());
        }
        // iv_menu is tapped twice: once to show rcv_list and check the screen, then again before
        // the other home controls are tapped.
        tap(home.findViewById(R.id.iv_menu));
        assertTrue(home.findViewById(R.id.rcv_list).isShown());
        assertUsable(home.getWindow().getDecorView());
        tap(home.findViewById(R.id.iv_menu));

        tap(home.findViewById(R.id.iv_nav_user));
        // opened builds the started screen separately, while home stays the screen the next tap is
        // made on.
        assertUsable(opened(home).getWindow().getDecorView());
        tap(home.findViewById(R.id.tvRecharge));
        assertUsable(opened(home).getWindow().getDecorView());
    }

    private static Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances the main looper's clock, so the splash's delayed posts run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return opened(splash);
    }

    /** The screen the given one opened, set up. */
    private static Activity opened(Activity from) {
        // The started intent's component names the class, which is loaded by name so any activity
        // type can be built.
        Intent next = LoginOtpTest.nextStarted(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(screen, next).setup().get();
            TestBackend.settle();
            return opened;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of escaping as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** A finger's touch at the middle of the view, which must be the view (or one inside it) that the touch reaches. */
    private static void tap(View control) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a user's pace: past the app's guards against a double tap
        // A hidden or zero-sized view fails here, before any hit test.
        assertTrue(name(control) + " shown with a size", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Window coordinates of the middle: a 200 x 96 px view at (40, 600) is touched at (140,
        // 648).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        // If another clickable view covers the middle, reached returns that one and the tap is
        // rejected.
        View reached = reached(control.getRootView(), x, y);
        assertTrue(name(control) + " is reached by a touch at its middle, not " + name(reached), inside(reached, control));
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later, so the pair reads as a
        // short click.
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers and anything they post before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The topmost clickable view under the point, as a touch finds it (the last drawn child first). */
    private static View reached(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children draw on top, so they are searched first, as touch dispatch does.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // Only VISIBLE children count, and the bounds are half-open: a point at exactly
                // left + width lies outside.
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    View found = reached(child, x, y);
                    // A child under the point with nothing clickable inside lets the search go on
                    // to lower siblings and then the group itself.
                    if (found != null) return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean inside(View view, View control) {
        // The root's parent is not a View, so the walk ends there with null.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == control) return true;
        return false;
    }

    /**
     * Each shown control (a view with a click listener) has a size and lies within the window, unless a list or page scrolls
     * it; a picture that code loads from the network and that has not come (no image, no background) is not one yet.
     */
    private static void assertUsable(View view) {
        // Idling first lets posted layout passes finish before sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A view that is not shown has no shown children, so the whole subtree is skipped.
        if (!view.isShown()) return;
        boolean noPicture = view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() == null && view.getBackground() == null;
        if (view.hasOnClickListeners() && !noPicture) {
            assertTrue(name(view) + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            if (!scrolled(view)) {
                Rect shown = new Rect();
                // getGlobalVisibleRect gives the clipped part, so equal sizes demand the view is
                // wholly visible, not cut by the window or a parent.
                assertTrue(name(view) + " is on the screen", view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
            }
        }
        // Recurses into every child, including children of views that were exempt above.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertUsable(((ViewGroup) view).getChildAt(i));
    }

    private static boolean scrolled(View view) {
        // Every ancestor is checked, so any scrolling container anywhere above exempts the view
        // from the on-screen check.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent())
            if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof androidx.viewpager.widget.ViewPager) return true;
        return false;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        // Gives names such as "EditText#et_mobile"; a view without an id is named by its class
        // alone.
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }
}
