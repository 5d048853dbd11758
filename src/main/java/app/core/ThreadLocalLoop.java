/*
 * Gives each thread its own ThreadLoop through a ThreadLocal. A BlockingThreadLoop is created on
 * the first call from a thread.
 */
package app.core;

public abstract class ThreadLocalLoop {
    public static final ThreadLocal holder = new ThreadLocal();

    public static ThreadLoop current() {
        ThreadLocal threadLocal = holder;
        ThreadLoop threadLoop = (ThreadLoop) threadLocal.get();
        // The new loop is stored before returning, so later calls on the same thread get the same
        // instance.
        if (threadLoop == null) {
            BlockingThreadLoop blockingLoop = new BlockingThreadLoop(Thread.currentThread());
            threadLocal.set(blockingLoop);
            return blockingLoop;
        }
        return threadLoop;
    }
}
