/*
 * Empty subclass: it inherits SlideTransitionActivity's slide transitions and secure-window
 * handling unchanged.
 */
package app.live.tasks;

public abstract class ExtendedTransitionActivity extends SlideTransitionActivity {

}
