/*
 * Static holder for an execute entry point that takes a Runnable.
 */
package app.threads;

public abstract class Threads {

    public static void execute(Runnable runnable) {
    }
}
