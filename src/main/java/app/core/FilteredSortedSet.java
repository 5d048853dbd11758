/*
 * Presents a SortedSet view of only those elements of a backing sorted set that pass a Filter; the
 * backing set and filter come from FilteredSetBase. The headSet, subSet and tailSet views wrap the
 * matching range of the backing set with the same filter, and comparator is taken straight from
 * the backing set.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSetBase implements SortedSet {
    public FilteredSortedSet(Set set, Filter filter) {
        super(set, filter);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.set).comparator();
    }

    /**
     * Walks the backing set in ascending order and returns the first element the filter accepts,
     * throwing NoSuchElementException if none does.
     */
    @Override
    public final Object first() {
        Iterator it = this.set.iterator();
        it.getClass();
        Filter filter = this.filter;
        filter.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            if (filter.apply(next)) {
                return next;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.set).headSet(toElement), this.filter);
    }

    /**
     * Repeatedly takes the backing set's last element and, when the filter rejects it, narrows to
     * the head set before it. For {1,2,3} with only even numbers accepted, 3 is dropped and 2 is
     * returned. If nothing matches, the set narrows until SortedSet.last throws
     * NoSuchElementException on the empty head set.
     */
    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.set;
        while (true) {
            Object last = sortedSet.last();
            if (this.filter.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.set).subSet(fromElement, toElement), this.filter);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(((SortedSet) this.set).tailSet(fromElement), this.filter);
    }
}
