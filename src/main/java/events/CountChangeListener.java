package events;

// Told when a counter goes up or down by dist (app.ui.CounterListener keeps the count).
public interface CountChangeListener {
    void onIncrease(int dist);

    void onDecrease(int dist);
}
