/*
 * Keeps a running tally in a caller-owned one-element array, so each increase or decrease moves it
 * by one whatever dist is.
 */
package app.ui;

import events.CountChangeListener;

public class CounterListener implements CountChangeListener {
    public final int[] counter;
    public CounterListener(int[] counter) {
        this.counter = counter;
    }

    @Override
    public void onIncrease(int dist) {
        counter[0]++;

    }

    @Override
    public void onDecrease(int dist) {
        counter[0]--;

    }
}
