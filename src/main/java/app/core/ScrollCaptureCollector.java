/*
 * Walks the semantics tree below a provider's root, depth first. It visits each node that is not
 * hidden, disabled or invisible and whose rounded on-screen rectangle is non-empty, reads its
 * scroll properties and then descends into its children. scrollCaptureEnabled is a mutable state
 * holder that starts at false.
 */
package app.core;

import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

public final class ScrollCaptureCollector {
    public final StateHolder scrollCaptureEnabled = Intrinsics.mutableStateOf(Boolean.FALSE);

    public final void collectScrollCaptureTargets(View view, SemanticsOwnerProvider semanticsOwnerProvider, ScrollContext scrollContext, Consumer<ScrollCaptureTarget> consumer) {
        ScrollTarget[] scrollTargets = new ScrollTarget[16];
        SemanticsNode root = semanticsOwnerProvider.getRootNode();
        // orderedBuffer works as a stack: children are appended at the end and the last one is
        // removed first, so the newest subtree is explored before earlier siblings.
        OrderedBuffer orderedBuffer = new OrderedBuffer(new SemanticsNode[16]);
        List nodesToSearch = root.getChildren(false, false);
        search:
        while (true) {
            // Each pass of the labeled loop pushes the latest child list. continue search comes
            // back here with a node's children while nodes already on the stack stay queued.
            orderedBuffer.addAll(orderedBuffer.size, nodesToSearch);
            while (orderedBuffer.isNotEmpty()) {
                SemanticsNode node = (SemanticsNode) orderedBuffer.removeAt(orderedBuffer.size - 1);
                CoordinatorNode coordinator = node.findCoordinator();
                // A node that is hidden, disabled or invisible is dropped together with its whole
                // subtree, because its children are never pushed.
                if (coordinator == null || !coordinator.isHidden()) {
                    SemanticsPropertyKey disabled = SemanticsProperties.disabled;
                    LinkedHashMap properties = node.config.properties;
                    if (!properties.containsKey(disabled) && !properties.containsKey(SemanticsProperties.invisible)) {
                        CoordinatorNode boundsCoordinator = node.findCoordinator();
                        Object scrollRange = null;
                        if (boundsCoordinator == null) {
                            // A visible node without a coordinator is reported as an illegal
                            // state; the throw null after the call is not reached.
                            StringUtils.throwIllegalState("Expected semantics node to have a coordinator.");
                            throw null;
                        }
                        FloatRect screenBounds = RectUtils.boundsOf(boundsCoordinator);
                        // Bounds are rounded to whole pixels before the emptiness test. Left 10.4
                        // and right 10.6 become 10 and 11 and still count. Left 10.2 and right
                        // 10.4 both become 10, so the node and its subtree are skipped.
                        int left = Math.round(screenBounds.left);
                        int top = Math.round(screenBounds.top);
                        int right = Math.round(screenBounds.right);
                        int bottom = Math.round(screenBounds.bottom);
                        if (left < right && top < bottom) {
                            // Both values are read from the node's properties map, and a missing
                            // entry yields null.
                            SuspendFunction2 scrollByOffset = (SuspendFunction2) properties.get(SemanticsActions.scrollByOffset);
                            Object rangeValue = properties.get(SemanticsProperties.verticalScrollRange);
                            if (rangeValue != null) {
                                scrollRange = rangeValue;
                            }
                            if (scrollRange != null) {
                                throw new ClassCastException();
                            }
                            nodesToSearch = node.getChildren(false, false);
                            continue search;
                        }
                    }
                }
            }
            Function1[] selectors = {ObjectsHolder.primarySortKey, ObjectsHolder.secondarySortKey};
            Arrays.sort(scrollTargets, 0, 0, new ComparatorImpl(selectors));
            return;
        }
    }
}
