/*
 * Wraps a parent ig1, or the one held in CoroutineContextsKt.CURRENT when there is no parent, and
 * forwards most calls to it while keeping its own merged observer. That observer joins the one
 * passed in with the parent's, falling back to the current thread context's observer. t builds
 * children whose observers stack on top of this one, and c can also pass on to the parent.
 */
package app.core;

import app.core.ig1;
import kotlin.jvm.functions.Function1;

public final class ChildCoroutine extends ig1 {
    public final ig1 parent;
    public final boolean disposeParent;
    public final long threadId;
    public Function1 observer;

    public ChildCoroutine(ig1 parent, Function1 observer, boolean disposeParent) {
        super(0, StartMode.EMPTY);
        this.parent = parent;
        this.disposeParent = disposeParent;
        Function1 parentObserver;
        // parent.f() runs only for a non-null parent, and a null result from it also falls back to
        // the thread context.
        if (parent == null || (parentObserver = parent.f()) == null) {
            parentObserver = ((ThreadContext) CoroutineContextsKt.CURRENT.get()).observer;
        }
        this.observer = CoroutineContextsKt.merge(observer, parentObserver, false);
        this.threadId = KotlinUtils.currentThreadId();
    }

    @Override
    public final void c() {
        this.c = true;
        if (this.disposeParent) {
            ig1 parent = this.parent;
            if (parent != null) {
                parent.c();
            }
        }
    }

    @Override
    public final int d() {
        return delegate().d();
    }

    @Override
    public final StartMode e() {
        return delegate().e();
    }

    @Override
    public final Function1 f() {
        return this.observer;
    }

    @Override
    public final boolean g() {
        return delegate().g();
    }

    @Override
    public final Function1 i() {
        return null;
    }

    @Override
    public final void k() {
        Async.throwUnsupported();
        throw null;
    }

    @Override
    public final void l() {
        Async.throwUnsupported();
        throw null;
    }

    @Override
    public final void m() {
        delegate().m();
    }

    @Override
    public final void n(ResultHolder res) {
        delegate().n(res);
    }

    @Override
    public final ig1 t(Function1 childObserver) {
        Function1 merged = CoroutineContextsKt.merge(childObserver, this.observer, true);
        return CoroutineContextsKt.wrap(delegate().t(null), merged, true);
    }

    /**
     * Resolved on every call, so without a parent the target follows whatever CURRENT holds at
     * that moment.
     */
    public final ig1 delegate() {
        ig1 parent = this.parent;
        return parent == null ? (ig1) CoroutineContextsKt.CURRENT.get() : parent;
    }
}
