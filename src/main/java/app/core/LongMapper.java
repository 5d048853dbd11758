/*
 * Maps a long to a MappedValue.
 */
package app.core;

public interface LongMapper {
    MappedValue map(long j);
}
