/*
 * Base for coroutine dispatchers: each instance is a context element under a shared key, and
 * subclasses supply dispatch to run a Runnable. get and minusKey also answer to a polymorphic
 * ContextKey, whose safeCast decides whether this dispatcher matches. That lets subtypes be looked
 * up or removed by a more specific key.
 */
package app.core;

public abstract class CoroutineDispatcherBase extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public static final ContextKey Key = new ContextKey(ScreenUtils.kindThree, ConverterFunction.DEFAULT_LAYER);

    public CoroutineDispatcherBase() { super(ScreenUtils.kindThree); }

     public boolean isDispatchNeeded() {
        // Only an Unconfined dispatcher reports that no dispatch is needed.
        return !(this instanceof Unconfined);
    }

     public CoroutineDispatcherBase limitedParallelism(int parallelism) {
        // The parallelism value is checked before this dispatcher is wrapped together with the
        // limit.
        ColorSpaceConverter.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

     @Override
     public final CoroutineContextElement get(CoroutineContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) key;
            CoroutineContextKey ownKey = this.getKey();
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // Matches when the key is this element's own key or names it as its top-level key.
            // Even then the lookup falls through to null if safeCast returns null for this
            // instance.
            if (ownKey == contextKey || contextKey.topLevelKey == ownKey) {
                CoroutineContextElement element = (CoroutineContextElement) ((Function1) contextKey.safeCast).invoke(this);
                if (element != null) return element;
            }
        } else if (ScreenUtils.kindThree == key) {
            return this;
        }
        return null;
    }

     @Override
     public final CoroutineContext minusKey(CoroutineContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        if (key instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) key;
            CoroutineContextKey ownKey = this.getKey();
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // Mirrors get: the element is removed, leaving the empty context, only when the key
            // matches and safeCast accepts this instance. Otherwise the context is returned
            // unchanged.
            if (ownKey != contextKey && contextKey.topLevelKey != ownKey) {
                return this;
            }
            if ((CoroutineContextElement) ((Function1) contextKey.safeCast).invoke(this) == null) {
                return this;
            }
        } else if (ScreenUtils.kindThree != key) {
            return this;
        }
        return empty;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "@" + LifecycleScopeKt.identityHexString(this); }

     public abstract void dispatch(CoroutineContext context, Runnable runnable);
}
