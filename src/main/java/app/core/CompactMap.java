/*
 * Stores a map as two parallel arrays: the key hash codes, which the lookups expect in ascending
 * order, and the keys and values interleaved. A lookup binary-searches the hash, then scans the
 * entries that share it. The lookup methods return an entry index or a negative miss, and equals,
 * hashCode and toString all read the same arrays, so both arrays and size must stay in step.
 */
package app.core;

import java.util.Map;

public final class CompactMap {
    /**
     * Hash code of the key at each index; a null key is filed under hash 0, which is what
     * indexOfNull searches for.
     */
    public int[] hashes;
    /**
     * The key of entry i sits at slot 2i and its value at 2i+1, so the array holds at least 2*size
     * elements.
     */
    public Object[] keysAndValues;
    /**
     * Number of live entries; slots at or past it in either array are ignored.
     */
    public int size;

    /**
     * Returns the index of the entry whose key equals key, or a negative value when it is absent;
     * a negative search result is passed through unchanged, and any other miss returns ~end, the
     * slot just after the run of equal hashes.
     */
    public final int indexOf(int hash, Object key) {
        int size = this.size;
        if (size == 0) {
            return -1;
        }
        int h = RuntimeHelpers.binarySearch(size, hash, this.hashes);
        // The search can land anywhere inside a run of equal hashes, so a key mismatch here may
        // only be a collision.
        if (h < 0 || RuntimeHelpers.areEqual(key, this.keysAndValues[h << 1])) {
            return h;
        }
        // Scans right, then left, through neighbours with the same hash; for hashes [3,5,5,7] and
        // a missing key with hash 5, end stops at 3 and the method returns ~3, which is -4.
        int end = h + 1;
        while (end < size && this.hashes[end] == hash) {
            if (RuntimeHelpers.areEqual(key, this.keysAndValues[end << 1])) {
                return end;
            }
            end++;
        }
        int start = h - 1;
        while (start >= 0 && this.hashes[start] == hash) {
            if (RuntimeHelpers.areEqual(key, this.keysAndValues[start << 1])) {
                return start;
            }
            start--;
        }
        return ~end;
    }

    /**
     * Same search as indexOf, but for the null key, which is filed under hash 0 and matched by
     * comparing with null.
     */
    public final int indexOfNull() {
        int size = this.size;
        if (size == 0) {
            return -1;
        }
        int h = RuntimeHelpers.binarySearch(size, 0, this.hashes);
        if (h < 0 || this.keysAndValues[h << 1] == null) {
            return h;
        }
        int end = h + 1;
        while (end < size && this.hashes[end] == 0) {
            if (this.keysAndValues[end << 1] == null) {
                return end;
            }
            end++;
        }
        int start = h - 1;
        while (start >= 0 && this.hashes[start] == 0) {
            if (this.keysAndValues[start << 1] == null) {
                return start;
            }
            start--;
        }
        return ~end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            try {
                if (other instanceof CompactMap) {
                    CompactMap compactMap = (CompactMap) other;
                    if (this.size == compactMap.size) {
                        int count = this.size;
                        for (int index = 0; index < count; index++) {
                            Object[] entries = this.keysAndValues;
                            int keyIndex = index << 1;
                            Object key = entries[keyIndex];
                            Object value = entries[keyIndex + 1];
                            // Each key is looked up in the other map through that map's own hash
                            // search; a miss gives otherValue null.
                            int indexOf = key == null ? compactMap.indexOfNull() : compactMap.indexOf(key.hashCode(), key);
                            Object otherValue = indexOf >= 0 ? compactMap.keysAndValues[(indexOf << 1) + 1] : null;
                            if (value == null) {
                                if (otherValue != null) {
                                    return false;
                                }
                                // A null value matches only if the key is really present, since a
                                // missing key also yields null.
                                if ((key == null ? compactMap.indexOfNull() : compactMap.indexOf(key.hashCode(), key)) < 0) {
                                    return false;
                                }
                            } else if (!value.equals(otherValue)) {
                                return false;
                            }
                        }
                        return true;
                    }
                } else if (other instanceof Map) {
                    Map map = (Map) other;
                    if (this.size == map.size()) {
                        int count = this.size;
                        for (int index = 0; index < count; index++) {
                            Object[] entries = this.keysAndValues;
                            int keyIndex = index << 1;
                            Object key = entries[keyIndex];
                            Object value = entries[keyIndex + 1];
                            Object otherValue = map.get(key);
                            if (value == null) {
                                if (otherValue != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(otherValue)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int[] hashes = this.hashes;
        Object[] entries = this.keysAndValues;
        int size = this.size;
        int valueIndex = 1;
        int index = 0;
        int result = 0;
        while (index < size) {
            Object value = entries[valueIndex];
            // Adds value hash XOR key hash for each entry, the java.util.Map formula, so the order
            // of entries does not change the result.
            result = ((value != null ? value.hashCode() : 0) ^ hashes[index]) + result;
            index++;
            valueIndex += 2;
        }
        return result;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // Reserves about 28 characters per entry to limit regrowth.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int count = this.size;
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object key = this.keysAndValues[index << 1];
            // A map that holds itself as a key or value prints a placeholder instead of recursing
            // into its own toString forever.
            if (key != this) {
                sb.append(key);
            } else {
                sb.append("(this Map)");
            }
            sb.append('=');
            Object value = this.keysAndValues[(index << 1) + 1];
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
