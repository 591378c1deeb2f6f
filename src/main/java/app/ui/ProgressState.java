/*
 * Three states of a task: running, succeeded or failed.
 */
package app.ui;

public enum ProgressState {
    RUNNING,
    SUCCESS,
    FAILED
}
