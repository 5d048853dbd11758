/*
 * Ties a Compose composition to a view and to a lifecycle: a create event attaches the stored
 * content once view tree owners are available, and a destroy event disposes. Disposal clears the
 * view tag, stops observing the lifecycle, tears down the composition's slot table under its lock,
 * and finally unregisters the composition from its parent recomposer.
 */
package app.core;

import androidx.compose.ui.platform.AndroidComposeView;

import com.turbodev.turboott.R;

public final class ComposeViewWrapper implements DisposableComposition, LifecycleObserverCallback {
  public final AndroidComposeView view;
  public final CompositionState composition;
  public ContentLambda content;
  public boolean disposed;
  public LifecycleHolder lifecycle;

  public ComposeViewWrapper(AndroidComposeView view, CompositionState composition) {
    this.view = view;
    this.composition = composition;

    // Starts with InitialContent, which is what an ON_CREATE event attaches unless the field is
    // replaced.
    this.content = InitialContent.INSTANCE;
  }

  public final void attachContent(ContentLambda content) {
    IndexedLambda callback = new IndexedLambda(this, 9, content);
    view.setOnViewTreeOwnersAvailable(callback);
  }

  @Override
  public final void onStateChanged(LifecycleOwnerRef ownerLifecycle, LifecycleEvent event) {
    if (event == LifecycleEvent.ON_DESTROY) {
      dispose();
    } else if (event == LifecycleEvent.ON_CREATE) {
      // Once disposed, create events no longer attach content.
      if (!disposed) {
        attachContent(this.content);
      }
    }
  }

  public final void dispose() {
    // Only the first call detaches; later calls go straight to the composition teardown, which
    // checks impl.disposed itself.
    if (!disposed) {
      disposed = true;
      view.getView().setTag(R.id.wrapped_composition_tag, null);
      LifecycleHolder current = this.lifecycle;
      if (current != null) {
        current.removeObserver(this);
      }
    }

    final CompositionState impl = this.composition;
    synchronized (impl.lock) {
      // Disposing mid-composition throws IllegalStateException rather than altering a slot table
      // that is being written.
      if (impl.composer.isComposing) {
        CloseUtils.throwIllegalState("Composition is disposed while composing. If dispose is triggered by a call in @Composable function, consider wrapping it with SideEffect block.");
        throw null;
      }
      boolean wasDisposed = impl.disposed;
      if (!wasDisposed) {
        impl.disposed = true;
        final ContentLambda lastContent = EmptyContent.lambda;
        boolean hasPendingChanges = impl.slotTable.groupsSize > 0;
        if (hasPendingChanges || !impl.abandonSet.set.isEmpty()) {
          final RememberDispatcher dispatcher = new RememberDispatcher(impl.abandonSet);
          if (hasPendingChanges) {
            final SlotTableWriter writer = impl.slotTable.openWriter();
            try {
              SlotTableOps.removeCurrentGroup(writer, dispatcher);
            } catch (Throwable e) {
              // The writer is closed on both paths: with false on failure before rethrowing, with
              // true on success.
              writer.close(false);
              throw e;
            }
            writer.close(true);
            impl.applier.clear();
            impl.applier.onEndChanges();
            dispatcher.dispatchRememberObservers();
          }
          dispatcher.dispatchAbandons();
        }
        impl.composer.dispose();
      }
    }

    // Remove composition from parent
    RecomposerState parent = (RecomposerState) composition.parent;
    // Runs on every call, outside the composition lock; the cache is nulled so it no longer lists
    // this composition.
    synchronized (parent.stateLock) {
      parent.knownCompositions.remove(composition);
      parent.compositionsCache = null;

      parent.compositionInvalidations.removeValue(composition);
      parent.compositionsAwaitingApply.remove(composition);
    }
  }
}
