/*
 * Base iterator over a slice of an object array that rejects removal. setArray fixes the array,
 * the exclusive end and the current index, and hasNext compares the index with the end.
 */
package app.core;

import java.util.Iterator;

public abstract class ReadOnlyArrayIterator implements Iterator, ReadOnlyMarker {
    public Object[] elements;
    public int end;
    public int index;

    public ReadOnlyArrayIterator() {
        // Starting from HashNode.EMPTY's buffer keeps elements non-null before setArray is called.
        this.elements = HashNode.EMPTY.buffer;
    }

    /**
     * The end bound is exclusive; with end 3 and index 1, two elements remain.
     */
    public final void setArray(Object[] elements, int end, int index) {
        this.elements = elements;
        this.end = end;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final void remove() {
        // Every removal attempt throws, whatever the position.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
