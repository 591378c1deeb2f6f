package com.jalvovex.florasaini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvovex.florasaini.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * The program's start (README): the backend stand-in, then SplashActivity launched by Robolectric as the
 * app's host; it follows the screens the app opens and prints the one it lands on with its visible texts.
 * With -Dlogin=<mobile> it first logs that customer in against the backend (one-time code) and saves the session
 * the way the app does, so the start lands on the home screen.
 * Not a test: run it with  mvn -q test -Dtest=AppStart [-Dlogin=9876543210]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        BackendServer server = TestBackend.start();
        System.out.println("backend listening on " + server.baseUrl());
        String mobile = System.getProperty("login", "");
        if (!mobile.isEmpty()) {
            TestBackend.login(mobile);
            System.out.println("logged in as " + mobile + " (saved session)");
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on three seconds, so delayed work posted by the splash
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        // Builds each screen the current one started, until one starts nothing. That last screen
        // is where the app lands.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        System.out.println("screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    /** Lets the screen's first requests come back (they answer on OkHttp's threads). */
    private static void settle() {
        // Up to 100 rounds of 20 ms, about two seconds, in which callbacks from OkHttp's threads
        // reach the main looper and run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing.
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The cast is unchecked. A non-Activity class name passes here and fails only where
            // the class is used.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The text is used when set, otherwise the hint. Views showing neither print nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint() == null ? "" : text.getHint());
            if (!shown.isEmpty()) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
