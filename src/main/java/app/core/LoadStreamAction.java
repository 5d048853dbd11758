/*
 * Captures what a view model needs to load a stream and defers the load to a zero-argument invoke.
 * When run it reads the loader's current index at that moment rather than at construction, builds
 * a stream reference for that index, and hands it to loadStream with the stored position, listener
 * and flags.
 */
package app.core;

public final class LoadStreamAction extends ArityLambda implements Action0 {
    public final boolean autoPlay;
    public final ViewModelRef viewModel;
    public final StreamRef stream;
    public final LoaderRef loader;
    public final long position;
    public final ListenerRef listener;
    public final boolean muted;

    public LoadStreamAction(ViewModelRef viewModel, StreamRef stream, LoaderRef loader, long position, ListenerRef listener, boolean autoPlay, boolean muted) {
        // Arity 0 matches the argument-free invoke below.
        super(0);
        this.viewModel = viewModel;
        this.stream = stream;
        this.loader = loader;
        this.position = position;
        this.listener = listener;
        this.autoPlay = autoPlay;
        this.muted = muted;
    }

    @Override
    public final Object invoke() {
        int index = this.loader.currentIndex();
        StreamRef streamRef = StreamOps.withIndex(this.stream, index);
        this.viewModel.loadStream(streamRef, this.loader, this.position, this.listener, this.autoPlay, this.muted);
        return UnitResult.VALUE;
    }
}
