/*
 * Coroutine job that wraps a channel and forwards send and trySend to it, closing or cancelling
 * that channel as the job ends. Normal completion closes it without a cause, cancellation closes
 * it with the exception, and an explicit cancel cancels both the channel and the coroutine.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CancellableTask extends CoroutineBase implements ProducerHandle, SendChannelHandle {
  public final ChannelCore delegate;

  public CancellableTask(JobContext parentShared, ChannelCore continuationCancellable) {
    super(parentShared, true);
    this.delegate = continuationCancellable;
  }

  @Override
  public final void onCancelled(Throwable throwable, boolean parentCancelled) {
    boolean cancelled = this.delegate.closeOrCancel(throwable, false);
    // The exception goes to the handler only if the channel did not take it and the parent was not
    // cancelled.
    if (!cancelled && !parentCancelled) {
      AppConfig.handleException(context, throwable);
    }
  }

  @Override
  public final void onCompleted(Object item) {
    Unit newItem = (Unit) item;
    boolean closed = this.delegate.closeOrCancel((Throwable) null, false);
  }

  @Override
  public final Object send(Continuation continuation, Object element) {
    return this.delegate.send(continuation, element);
  }

  @Override
  public final void cancel(CancellationException cancellationException) {
    Object state = this.getState();
    // Nothing to do once the job has failed or is already cancelling
    boolean isFinished = state instanceof FailedState;
    if (state instanceof FinishingState && ((FinishingState) state).isCancelling()) {
      isFinished = true;
    }
    if (isFinished) {
      return;
    }
    // message stays null, so a default exception carries only cancellationMessage().
    String message = null;
    // If no exception then create a default
    if (cancellationException == null) {
      cancellationException = new JobCancelledException(this.cancellationMessage(), message, this);
    }
    this.cancelInternal(cancellationException);
  }

  @Override
  public final Object trySend(Object item) {
    return this.delegate.trySend(item);
  }

  @Override
  public final void cancelInternal(CancellationException cancellationException) {
    // Passes true here, where onCancelled and onCompleted pass false, then cancels the coroutine
    // itself.
    boolean disposed = this.delegate.closeOrCancel(cancellationException, true);
    this.cancelCoroutine(cancellationException);
  }
}
