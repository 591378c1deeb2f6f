package app.ui;

import android.widget.TextView;

/**
 * One step of a looping word-by-word text animation. Each run appends the next word to the shown
 * text, after the owner's prefix, then calls LoadingDotsAnimator.animate to schedule the next
 * step.
 */
public class TypingAnimator implements Runnable {

    /**
     * counter and text are one-element arrays used as mutable cells shared across steps.
     */
    public final int[] counter;
    public final String[] words;
    public final String[] text;
    public final TextView textView;
    public final LoadingDotsAnimator owner;

    public TypingAnimator(LoadingDotsAnimator owner, int[] counter, String[] words, String[] text, TextView textView) {
        this.owner = owner;
        this.counter = counter;
        this.words = words;
        this.text = text;
        this.textView = textView;
    }

    @Override
    public void run() {

        String msg = "counter: " + counter[0];

        // With words {"a","b"}, runs show "a", then "ab", and the third run takes the else branch.
        if (counter[0] < words.length) {
            text[0] = text[0] + words[counter[0]];
            String msg2 = "value: " + text[0];
            this.textView.setText(LoadingDotsAnimator.getText(owner) + text[0]);
            counter[0] = counter[0] + 1;
            LoadingDotsAnimator.animate(owner, textView, words, text, counter);
        } else {
            // all words shown: start over from an empty text
            LoadingDotsAnimator.animate(owner, textView, words, new String[]{""}, new int[]{0});
        }
    }
}
