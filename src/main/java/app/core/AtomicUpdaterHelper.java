/*
 * Implements the compare-and-set and ordered-write hooks of a resolvable future on top of five
 * field updaters supplied by the caller. Each CAS method retries while the field still holds the
 * expected value, and returns false only once another value has been stored there.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends CloseUtils {
  public final AtomicReferenceFieldUpdater threadUpdater;
  public final AtomicReferenceFieldUpdater nextUpdater;
  public final AtomicReferenceFieldUpdater waitersUpdater;
  public final AtomicReferenceFieldUpdater listenersUpdater;
  public final AtomicReferenceFieldUpdater valueUpdater;

  /**
   * The updaters are kept in argument order: thread, next, waiters, listeners, value. Swapping two
   * arguments would make a hook write the wrong field.
   */
  public AtomicUpdaterHelper(AtomicReferenceFieldUpdater updater1,
                             AtomicReferenceFieldUpdater updater2,
                             AtomicReferenceFieldUpdater updater3,
                             AtomicReferenceFieldUpdater updater4,
                             AtomicReferenceFieldUpdater updater5) {
    this.threadUpdater = updater1;
    this.nextUpdater = updater2;
    this.waitersUpdater = updater3;
    this.listenersUpdater = updater4;
    this.valueUpdater = updater5;
  }

  @Override
  public final boolean casListeners(ResolvableFutureBase future, ListenerNode expect, ListenerNode update) {
    AtomicReferenceFieldUpdater arfu = this.listenersUpdater;
    // The loop retries whenever the field still holds expect after a failed attempt, so false
    // always means the field now holds a different value.
    do {
      if (arfu.compareAndSet(future, expect, update)) {
        return true;
      }
    }
    while (arfu.get(future) == expect);
    return false;
  }

  @Override
  public final boolean casValue(ResolvableFutureBase future, Object expect, Object update) {
    AtomicReferenceFieldUpdater arfu = this.valueUpdater;
    do {
      if (arfu.compareAndSet(future, expect, update)) {
        return true;
      }
    }
    while (arfu.get(future) == expect);
    return false;
  }

  @Override
  public final boolean casWaiters(ResolvableFutureBase future, WaiterNode expect, WaiterNode update) {
    AtomicReferenceFieldUpdater arfu = this.waitersUpdater;
    do {
      if (arfu.compareAndSet(future, expect, update)) {
        return true;
      }
    }
    while (arfu.get(future) == expect);
    return false;
  }

  @Override
  public final void putNext(WaiterNode waiter, WaiterNode next) {
    this.nextUpdater.lazySet(waiter, next);
  }

  @Override
  public final void putThread(WaiterNode waiter, Thread thread) {
    this.threadUpdater.lazySet(waiter, thread);
  }
}
