/*
 * Thread-local whose per-thread value starts as a boxed Long zero.
 */
package e.j.a.e.dynamite;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
