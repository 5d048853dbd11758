/*
 * Compares Comparable values in natural or reversed order, picked by kind, with one shared
 * instance of each. Each instance's reversed returns the other shared instance rather than
 * wrapping itself, so reversing twice gets back the same object.
 */
package app.core;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public static final OrderComparator naturalOrder = new OrderComparator(0);
    public static final OrderComparator reverseOrder = new OrderComparator(1);
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch(this.kind) {
            case 0: {
                Comparable comparable1 = (Comparable)a;
                Comparable comparable2 = (Comparable)b;
                // Nulls are rejected by these checks before compareTo runs.
                Checks.checkNotNullParam(comparable1, "a");
                Checks.checkNotNullParam(comparable2, "b");
                return comparable1.compareTo(comparable2);
            }
            default: {
                Comparable comparable1 = (Comparable)a;
                Comparable comparable2 = (Comparable)b;
                Checks.checkNotNullParam(comparable1, "a");
                Checks.checkNotNullParam(comparable2, "b");
                // Swaps the operands instead of negating the result, which avoids overflow when
                // compareTo returns Integer.MIN_VALUE. Example: compare(1, 2) evaluates
                // 2.compareTo(1) and gives 1.
                return comparable2.compareTo(comparable1);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        switch(this.kind) {
            case 0: {
                return OrderComparator.reverseOrder;
            }
            // Any kind other than 0 counts as reversed, so its reverse is natural order.
            default: {
                return OrderComparator.naturalOrder;
            }
        }
    }
}
