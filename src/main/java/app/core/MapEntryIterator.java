/*
 * Flattens a MultiValueMap into one sequence of values by walking its backing map's entries and
 * draining each entry's values iterator in turn.
 */
package app.core;

public final class MapEntryIterator extends BaseIterator {
    public final BaseIterator mapIterator;
    public BaseIterator currentIterator;

    public MapEntryIterator(MultiValueMap multiValueMap) {
        // Null check on the argument, whose map is walked.
        multiValueMap.getClass();
        this.mapIterator = ((ValueList) multiValueMap.backingMap.values()).listIterator(0);
        // Starts empty so that the first next() pulls in the first entry's values.
        this.currentIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // True while the current entry still has values or more entries remain.
        return this.currentIterator.hasNext() || this.mapIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.currentIterator.hasNext()) {
            this.currentIterator = ((EntryHolder) this.mapIterator.next()).valuesIterator();
        }
        return this.currentIterator.next();
    }
}
