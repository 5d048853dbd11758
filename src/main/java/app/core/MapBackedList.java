/*
 * Presents the collection stored under one key of a MapOwner's map as a List and keeps the owner's
 * total element count in step with every change. A key whose collection becomes empty is removed
 * from the map, and the first element added later puts it back. Sublists form a chain to the
 * top-level view. Before each read or write, refreshDelegate either adopts the collection
 * currently in the map or throws ConcurrentModificationException when the parent has switched to
 * another collection. Only the top-level view touches the map; sublists forward syncToOwner,
 * refreshDelegate and removeEmptyEntry to it.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class MapBackedList extends AbstractCollection implements List {
    /**
     * Null for a top-level view. Every sublist points at the top-level view, because subList
     * passes this view's own parent, or itself when that is null.
     */
    public final MapBackedList parent;
    /**
     * The parent's collection as it was when this sublist was made; refreshDelegate compares the
     * parent's current collection against it.
     */
    public final Collection expectedDelegate;
    public final MapOwner owner;
    public final Object key;
    public final MapOwner backingOwner;
    /**
     * Not final because refreshDelegate may swap it for the collection the map now holds under the
     * key.
     */
    public Collection delegate;

    public MapBackedList(MapOwner mapOwner, Object obj, List list, MapBackedList parentList) {
        this.owner = mapOwner;
        this.backingOwner = mapOwner;
        this.key = obj;
        this.delegate = list;
        this.parent = parentList;
        this.expectedDelegate = parentList == null ? null : parentList.delegate;
    }

    /**
     * Re-registers the top-level collection in the map. Callers use it when a view goes from empty
     * to non-empty, since removeEmptyEntry may have taken the key out.
     */
    public final void syncToOwner() {
        MapBackedList parentList = this.parent;
        if (parentList != null) {
            parentList.syncToOwner();
        } else {
            this.backingOwner.map.put(this.key, this.delegate);
        }
    }

    @Override
    public final boolean add(Object obj) {
        refreshDelegate();
        // Emptiness is recorded before adding, so the first element is what triggers syncToOwner.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            // The owner's size counts elements across all keys, so every successful change adjusts
            // it.
            this.backingOwner.size++;
            if (isEmpty) {
                syncToOwner();
            }
        }
        return add;
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        // size() also runs refreshDelegate, so the delegate is current before addAll uses it.
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            // The owner's count grows by the actual growth. Example: the collection goes from 2 to
            // 5 elements, so the owner's size rises by 3.
            int size2 = this.delegate.size() - size;
            MapOwner mapOwner = this.backingOwner;
            mapOwner.size = size2 + mapOwner.size;
            if (size == 0) {
                syncToOwner();
            }
        }
        return addAll;
    }

    public final void refreshDelegate() {
        MapBackedList parentList = this.parent;
        if (parentList != null) {
            parentList.refreshDelegate();
            // Throws when the parent now holds a different collection than it did when this
            // sublist was created.
            if (this.parent.delegate != this.expectedDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.backingOwner.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    public final void removeEmptyEntry() {
        MapBackedList parentList = this.parent;
        if (parentList != null) {
            parentList.removeEmptyEntry();
        } else if (this.delegate.isEmpty()) {
            this.backingOwner.map.remove(this.key);
        }
    }

    @Override
    public final void clear() {
        int size = size();
        // An empty view returns at once and never touches the map or the counter.
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        MapOwner mapOwner = this.backingOwner;
        mapOwner.size -= size;
        removeEmptyEntry();
    }

    @Override
    public final boolean contains(Object obj) {
        refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check comes before refreshDelegate, so comparing a view with itself never
        // throws.
        if (obj == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(obj);
    }

    @Override
    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new BackedIterator(this);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new BackedListIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            MapOwner mapOwner = this.backingOwner;
            mapOwner.size--;
            removeEmptyEntry();
        }
        return remove;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // This difference is zero or negative. Example: 5 elements shrink to 2, so -3 is added
            // to the owner's size.
            int size2 = this.delegate.size() - size;
            MapOwner mapOwner = this.backingOwner;
            mapOwner.size = size2 + mapOwner.size;
            removeEmptyEntry();
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // getClass() throws NullPointerException for a null argument before anything changes.
        // There is no empty-argument shortcut here, so retaining an empty collection removes every
        // element.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            int size2 = this.delegate.size() - size;
            MapOwner mapOwner = this.backingOwner;
            mapOwner.size = size2 + mapOwner.size;
            removeEmptyEntry();
        }
        return retainAll;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshDelegate();
        return ((List) this.delegate).set(i, obj);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final List subList(int i, int i2) {
        refreshDelegate();
        // The sublist is taken from the refreshed delegate, so the new view and its
        // expectedDelegate both start from the current collection.
        List subList = ((List) this.delegate).subList(i, i2);
        MapBackedList parentList = this.parent;
        if (parentList == null) {
            parentList = this;
        }
        MapOwner mapOwner = this.owner;
        // The RandomAccess variant is chosen so the new view keeps the marker that the underlying
        // sublist carries.
        boolean randomAccess = subList instanceof RandomAccess;
        Object key = this.key;
        if (randomAccess) {
            return new RandomAccessBackedList(mapOwner, key, subList, parentList);
        }
        return new MapBackedList(mapOwner, key, subList, parentList);
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new BackedListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) this.delegate).remove(i);
        MapOwner mapOwner = this.owner;
        // Decrements unconditionally, because List.remove(int) either removes one element or
        // throws before this line runs.
        mapOwner.size--;
        removeEmptyEntry();
        return remove;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshDelegate();
        // As in add(Object), emptiness before the insert decides whether the key must be
        // re-registered.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        MapOwner mapOwner = this.owner;
        mapOwner.size++;
        if (isEmpty) {
            syncToOwner();
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            // The same growth arithmetic as addAll(Collection), counted from the size taken after
            // refreshDelegate.
            int size2 = this.delegate.size() - size;
            MapOwner mapOwner = this.owner;
            mapOwner.size = size2 + mapOwner.size;
            if (size == 0) {
                syncToOwner();
            }
        }
        return addAll;
    }
}
