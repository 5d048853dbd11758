/*
 * Presents an immutable map's keys as an immutable set. Membership goes through a lookup in
 * backingMap. Iteration, the list view and array copying all go through entryList. The size comes
 * from the map's entryCount, so the map must be an ArrayBackedMap.
 */
package app.core;

public final class ImmutableKeySet extends ImmutableSetBase {
    public final transient ImmutableMapBase backingMap;
    public final transient KeyList entryList;

    public ImmutableKeySet(ImmutableMapBase backingMap, KeyList entryList) {
        this.backingMap = backingMap;
        this.entryList = entryList;
    }

    @Override
    public ImmutableListBase asList() {
        return this.entryList;
    }

    @Override
    public int copyIntoArray(Object[] dest, int offset) {
        return this.entryList.copyIntoArray(dest, offset);
    }

    @Override
    public boolean contains(Object target) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.backingMap.get(target) != null;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public UnmodifiableIteratorBase unmodifiableIterator() {
        return this.entryList.listIterator(0);
    }

    @Override
    public int size() {
        // Throws ClassCastException if backingMap is any ImmutableMapBase other than
        // ArrayBackedMap.
        return ((ArrayBackedMap) this.backingMap).entryCount;
    }
}
