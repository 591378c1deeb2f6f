/*
 * When run, pauses the StoryViewer's progress view.
 */
package app.ui;

public class PlayerPauseRunnable implements Runnable {

    public final StoryViewer controller;

    public PlayerPauseRunnable(StoryViewer storyViewer) {
        controller = storyViewer;
    }

    @Override
    public void run() {
        StoryViewer.getProgressView(controller).pause();
    }
}
