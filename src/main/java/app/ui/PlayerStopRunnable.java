/*
 * When run, stops the StoryViewer's progress view.
 */
package app.ui;

public class PlayerStopRunnable implements Runnable {

    public final StoryViewer controller;

    public PlayerStopRunnable(StoryViewer storyViewer) {
        controller = storyViewer;
    }

    @Override
    public void run() {
        StoryViewer.getProgressView(controller).stop();
    }
}
