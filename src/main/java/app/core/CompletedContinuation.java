/*
 * Immutable record of a resumed continuation: the result plus the cancel handler, cancellation
 * callback, idempotent-resume token and cancel cause that go with it. Instances compare by all
 * five fields in both equals and hashCode. copy and the masked constructor build new records,
 * swapping or clearing selected fields according to bit flags.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancelHandler;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {

    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function1 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    public static CompletedContinuation copy(CompletedContinuation source, CancelHandler cancelHandler, CancellationException cancellationException, int i) {
        Object result = source.result;
        // With bit 2 set, the source's cancel handler is kept. With it clear, the cancelHandler
        // argument is used, even when that argument is null.
        if ((i & 2) != 0) {
            cancelHandler = source.cancelHandler;
        }
        CancelHandler cancelHandlerCopy = cancelHandler;
        // result, onCancellation and idempotentResume always come from the source.
        Function1 onCancellation = source.onCancellation;
        Object idempotentResume = source.idempotentResume;
        Throwable cancelCause = source.cancelCause;
        if ((i & 16) != 0) {
            cancelCause = cancellationException;
        }
        source.getClass();
        return new CompletedContinuation(result, cancelHandlerCopy, onCancellation, idempotentResume, cancelCause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation that = (CompletedContinuation) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals on the
        // first value.
        return Intrinsics.areEqual(this.result, that.result) && Intrinsics.areEqual(this.cancelHandler, that.cancelHandler) && Intrinsics.areEqual(this.onCancellation, that.onCancellation) && Intrinsics.areEqual(this.idempotentResume, that.idempotentResume) && Intrinsics.areEqual(this.cancelCause, that.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Each null field counts as 0. A record whose only non-null field is cancelCause hashes to
        // that cause's hashCode, while a record holding only a result with hash r gives r times
        // 923521, which is 31 to the fourth power.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hash2 = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function1 onCancellation = this.onCancellation;
        int hash3 = (hash2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hash4 = (hash3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hash4 + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, CancellationException cancellationException, int i) {
        // Bits 2, 4 and 16 null out the cancel handler, the callback and the cause, and
        // idempotentResume is always null here. For example, i = 6 keeps only the result and the
        // given cause.
        this(result, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, null, (i & 16) != 0 ? null : cancellationException);
    }
}
