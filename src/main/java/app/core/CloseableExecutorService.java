/*
 * Combines ExecutorService with AutoCloseable so an executor can be used in try-with-resources.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public interface CloseableExecutorService extends ExecutorService, AutoCloseable {
}
