/*
 * Lock-free queue built from a chain of QueueNode segments, with an atomic field pointing at the
 * current segment. add, removeFirst and close all work on the current node. When that node reports
 * it can't serve the call, they swing the pointer to node.next() and retry on the new node.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {

    public static final AtomicReferenceFieldUpdater CUR = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");

    private volatile Object _cur$volatile = new QueueNode(8, false);

    public final boolean add(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR;
            QueueNode node = (QueueNode) updater.get(this);
            int result = node.add(runnable);
            if (result == 0) {
                return true;
            }
            // Result 1 means move to the next node and retry, 2 means refuse with false, and any
            // other nonzero value simply retries.
            if (result == 1) {
                QueueNode next = node.next();
                // Spins until this thread installs next, or until another thread has already moved
                // the pointer off node.
                while (!updater.compareAndSet(this, node, next) && updater.get(this) == node) {
                }
            } else if (result != 2) {
                continue;
            } else {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR;
            QueueNode node = (QueueNode) updater.get(this);
            if (node.close()) {
                return;
            }
            QueueNode next = node.next();
            while (!updater.compareAndSet(this, node, next) && updater.get(this) == node) {
            }
        }
    }

    public final int size() {
        QueueNode node = (QueueNode) CUR.get(this);
        node.getClass();
        long state = QueueNode.STATE.get(node);
        // Difference of the two 30-bit indices packed into the state word
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
    }

    public final Object removeFirst() {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR;
            QueueNode node = (QueueNode) updater.get(this);
            Object item = node.poll();
            if (item != QueueNode.RETRY) {
                return item;
            }
            QueueNode next = node.next();
            while (!updater.compareAndSet(this, node, next) && updater.get(this) == node) {
            }
        }
    }
}
