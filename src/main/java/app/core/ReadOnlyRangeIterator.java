/*
 * Walks a GroupTable from a start index to an exclusive end and yields one GroupEntry per step.
 * The cursor advances by the size CloseUtils.groupSize reports for the group at the cursor. The
 * range constructor records the table's version and refuses to start while the table is being
 * written. next compares that version again on each step, so any change to the table made during
 * iteration throws ConcurrentModificationException. The iterator is read-only, and remove always
 * throws.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ReadOnlyRangeIterator implements DataSource, Iterator {
    public final int mode;
    public final GroupTable collection;
    public final int end;
    public int cursor;
    /**
     * The version recorded here is compared on every next and is handed to each GroupEntry.
     */
    public int expectedModCount;

    public ReadOnlyRangeIterator(GroupTable collection, int start, int end) {
        this.mode = 0;
        this.collection = collection;
        this.end = end;
        this.cursor = start;
        this.expectedModCount = collection.version;
        if (collection.writing) {
            throw new ConcurrentModificationException();
        }
    }

    public ReadOnlyRangeIterator(GroupTable collection, int index, StorageKey storageKey, GroupKey key) {
        this.mode = 1;
        this.collection = collection;
        this.end = index;
        this.cursor = collection.version;
    }

    @Override
    public boolean hasNext() {
        switch (this.mode) {
            case 0:
                // end is exclusive. A range with start equal to end yields nothing.
                return this.cursor < this.end;
            case 1:
            default:
                throw null;
        }
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                GroupTable vecCollection = this.collection;
                if (vecCollection.version != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                int index = this.cursor;
                // For example, with cursor 0 and a group size of 3, this entry is for index 0 and
                // the next call starts at 3.
                this.cursor = CloseUtils.groupSize(vecCollection.groups, index) + index;
                return new GroupEntry(vecCollection, index, this.expectedModCount);
            case 1:
            default:
                throw null;
        }
    }

    @Override
    public void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
