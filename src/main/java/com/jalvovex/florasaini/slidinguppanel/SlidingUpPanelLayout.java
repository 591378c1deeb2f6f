/*
 * Keeps a panel state and reports each change to one listener, without dragging or animating
 * anything itself. setPanelState is the only path that changes the state; it treats the last child
 * as the panel and reports a slide offset of 1 for expanded and 0 for collapsed at once, followed
 * by the matching state callback.
 */
package com.jalvovex.florasaini.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The player's sliding panel: the main content and, over it, the panel (the last child) that is collapsed to its
 * bottom bar or expanded over the screen; the listener hears each move.
 */
public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    private PanelState state = PanelState.COLLAPSED;
    private PanelSlideListener listener;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public void setPanelState(PanelState newState) {
        // Ignored: null, DRAGGING (never set from outside), the current state, and, while the view
        // is disabled, any state but COLLAPSED; a disabled panel can still be collapsed, but not
        // expanded.
        if (newState == null || newState == PanelState.DRAGGING || newState == state || (!isEnabled() && newState != PanelState.COLLAPSED)) return;
        state = newState;
        // With no children the panel is null, and the listener is still called with null.
        View panel = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        // The state changes even when no listener is set; only the callbacks are skipped.
        if (listener == null) return;
        switch (newState) {
            case EXPANDED:
                listener.onPanelSlide(panel, 1f);
                listener.onPanelExpanded(panel);
                break;
            case COLLAPSED:
                listener.onPanelSlide(panel, 0f);
                listener.onPanelCollapsed(panel);
                break;
            case ANCHORED:
                listener.onPanelAnchored(panel);
                break;
            // Only HIDDEN reaches here, since DRAGGING was refused above.
            default:
                listener.onPanelHidden(panel);
        }
    }
}
