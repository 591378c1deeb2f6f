/*
 * Animates loading dots on a TextView by posting a TypingAnimator task that can later be
 * cancelled. start builds the dot frames and a shared index, startAnimation posts the task 290 ms
 * later, and stop removes whichever task was posted last.
 */
package app.ui;

import android.widget.TextView;

public class LoadingDotsAnimator {

    public Runnable animationTask;

    public LoadingDotsAnimator(String s, TextView textView) {
        this.text = s;
        this.textView = textView;
    }

    public final String text;
    public final TextView textView;

    public static String getText(LoadingDotsAnimator animator) {
        return animator.text;
    }

    public static void animate(LoadingDotsAnimator animator, TextView text, String[] dots, String[] empty, int[] index) {
        animator.startAnimation(text, dots, empty, index);
    }

    public final void startAnimation(TextView text, String[] dots, String[] empty, int[] index) {
        TypingAnimator chain = new TypingAnimator(this, index, dots, empty, text);
        // Kept in a field so stop can remove the pending task from the view's handler.
        animationTask =
                chain;
        text.postDelayed(animationTask, 290);
    }

    public void start() {
        String[] dots = {"", ".", ".", "."};
        String[] empty = {""};
        // A one-element array, so the task that receives it can update the index in place.
        int[] index = {0};
        startAnimation(textView, dots, empty, index);
    }

    public void stop() {
        // getHandler returns null while the view is detached, in which case nothing is removed.
        if (textView != null && textView.getHandler() != null && animationTask != null)
            textView.getHandler().removeCallbacks(animationTask);
    }
}
