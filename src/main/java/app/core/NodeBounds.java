/*
 * Pairs a SemanticsNode with an android Rect of its bounds; both fields are fixed at construction.
 */
package app.core;

import android.graphics.Rect;

public final class NodeBounds {
    public final Rect bounds;
    public final SemanticsNode node;

    public NodeBounds(SemanticsNode node, Rect bounds) {
        this.node = node;
        this.bounds = bounds;
    }
}
