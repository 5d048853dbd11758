/*
 * Base for a single-threaded dispatcher that keeps a task queue and a use counter. The queue is
 * created on the first enqueue. processNextTask runs one queued task per call on the caller's
 * thread. incrementCount and decrementCount move the counter, and shutdown is called once it falls
 * to zero or below while isClosing is set.
 */
package app.core;

public abstract class EventLoop extends CoroutineDispatcherBase {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public long counter;
    public boolean isClosing;
    public TaskQueue queue;

    public final void decrementCount(boolean z) {
        long j = 1;
        // The counter moves by two weights: true means 2^32 and false means 1. As long as the
        // false-count stays below 2^32, the two tallies sit in separate halves of the long.
        long j2 = this.counter - (z ? 4294967296L : j);
        this.counter = j2;
        if (j2 <= 0 && this.isClosing) {
            shutdown();
        }
    }

    public final void enqueue(QueuedTask queuedTask) {
        TaskQueue queue = this.queue;
        if (queue == null) {
            queue = new TaskQueue();
            this.queue = queue;
        }
        queue.addLast(queuedTask);
    }

    public abstract long getNextTime();

    public abstract Thread getThread();

    public final void incrementCount(boolean z) {
        long j = 1;
        this.counter += z ? 4294967296L : j;
        if (!z) {
            this.isClosing = true;
        }
    }

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int parallelism) {
        // Checks the fixed value 1, not the requested parallelism, and hands back this same loop.
        ColorSpaceConverter.validateParallelism(1);
        return this;
    }

    public final boolean processNextTask() {
        TaskQueue queue = this.queue;
        if (queue != null) {
            // Returns false both when no queue was ever created and when the queue is empty.
            QueuedTask queuedTask = (QueuedTask) (queue.isEmpty() ? null : queue.removeFirst());
            if (queuedTask != null) {
                queuedTask.run();
                return true;
            }
            return false;
        }
        return false;
    }

    public void scheduleResumeAfter(long timeMillis, DelayedResumeTask delayedTask) {
        DelayedScheduler.INSTANCE.scheduleAfter(timeMillis, delayedTask);
    }

    public abstract void shutdown();
}
