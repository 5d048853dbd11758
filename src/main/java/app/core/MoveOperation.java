package app.core;

public final class MoveOperation extends BaseOperation {
    public static final MoveOperation DEFAULT = new MoveOperation(3, 0, 2);

    public MoveOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void applyMove(OperationArgs mutation, ApplyContext adapterState, OperationHooks hooks, OperationListener listener) {
        int fromIndex = mutation.intAt(0);
        int destinationIndex = mutation.intAt(1);
        int count = mutation.intAt(2);
        ArrayAdapterState arrayAdapterState = (ArrayAdapterState) adapterState.target;
        // Equal indices are a no-op, so no reorder or invalidation happens.
        if (fromIndex == destinationIndex) {
            return;
        }
        int i = 0;
        while (i < count) {
            // Moving backward, item k goes from from+k to to+k, keeping order. Moving forward, the
            // item is always taken at from, because each removal shifts the rest up. It is
            // inserted at to-1, just before the item that stood at to: from=1, to=5, count=2 gives
            // two moves from 1 to 4, so the block keeps its order ahead of that item.
            int removeIndex = fromIndex > destinationIndex ? fromIndex + i : fromIndex;
            int insertIndex = fromIndex > destinationIndex ? destinationIndex + i : destinationIndex - 1;
            UserCompareIterator userCompareIterator = arrayAdapterState.slot;
            Object moved = ((ListAdapterHolder) userCompareIterator.holder).removeAt(removeIndex);
            ((RunnableAction) userCompareIterator.action).invoke();
            ((ListAdapterHolder) userCompareIterator.holder).insertAt(insertIndex, moved);
            ((RunnableAction) userCompareIterator.action).invoke();
            i++;
        }
        // Reorder and invalidation happen once, after all items have moved.
        arrayAdapterState.onReordered();
        arrayAdapterState.invalidateLayout();
        arrayAdapterState.invalidateMeasure();
    }

    @Override
    public final String paramName(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return super.paramName(i);
                }
                return "count";
            }
            return "to";
        }
        return "from";
    }
}
