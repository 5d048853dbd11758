/*
 * Set view over the keys of an ArrayMap, with no storage of its own: lookups, removals and clear
 * act on the map directly, so changes in either are seen in the other. add and addAll throw
 * UnsupportedOperationException, because a key cannot enter the map without a value. Keys are
 * reached by their index through keyAt, indexOfKey and removeAt, and iteration goes through
 * MapKeyIterator.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final ArrayMap map;

    public MapKeySet(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when the sizes match and every element of the other set is a key here; a
        // NullPointerException or ClassCastException thrown during that check gives false.
        if (this != obj) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                ArrayMap arrayMap = this.map;
                try {
                    if (arrayMap.count == set.size()) {
                        if (arrayMap.containsAllKeys(set)) {
                            return true;
                        }
                    }
                } catch (NullPointerException | ClassCastException unused) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ArrayMapBase arrayMapBase = this.map;
        int i = arrayMapBase.count;
        int i2 = 0;
        // Sums key hash codes, with null counting as 0, so the result does not depend on order;
        // for example, keys "a" and null hash to "a".hashCode().
        for (int i3 = i - 1; i3 >= 0; i3--) {
            Object key = arrayMapBase.keyAt(i3);
            i2 += key == null ? 0 : key.hashCode();
        }
        return i2;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMapBase arrayMapBase = this.map;
        // A negative index means the key is absent, so nothing changes and false is returned.
        int index = arrayMapBase.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        arrayMapBase.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMapBase arrayMapBase = this.map;
        int i = arrayMapBase.count;
        // Walks downward, so after a removal the lower indexes still to be visited stay in place.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(arrayMapBase.keyAt(i2))) {
                arrayMapBase.removeAt(i2);
            }
        }
        // True only when at least one key was removed, found by comparing the count before and
        // after.
        return i != arrayMapBase.count;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray() {
        ArrayMapBase arrayMapBase = this.map;
        int i = arrayMapBase.count;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = arrayMapBase.keyAt(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ArrayMapBase arrayMapBase = this.map;
        int i = arrayMapBase.count;
        // An array that is too small is replaced by a new one of the same component type and exact
        // size. In a larger array, the slot after the last key is set to null; for example, 2 keys
        // copied into a length-4 array fill indexes 0 and 1 and null index 2.
        if (objArr.length < i) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = arrayMapBase.keyAt(i2);
        }
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
