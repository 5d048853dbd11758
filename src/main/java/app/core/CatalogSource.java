/*
 * Marker interface that adds no members to DataSource.
 */
package app.core;

public interface CatalogSource extends DataSource {
}
