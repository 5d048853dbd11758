/*
 * Marker type combining Map with the DataSource and ReadOnlyMap contracts; it adds no members.
 */
package app.core;

import java.util.Map;

public interface CustomMap extends Map, DataSource, ReadOnlyMap {
}
