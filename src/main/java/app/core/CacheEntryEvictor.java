/*
 * A named ScheduledTask that resets one stream on a StreamConnection. Each run first requires the
 * connection's pushHandler to be non-null. It then writes a stream reset with code 9 for streamId
 * and removes that id from pendingPushStreams while holding the connection's monitor. It returns
 * -1. The constructor that takes a boolean sets kind to 0 and the other sets 1, and runOnce
 * performs the same steps for both.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class CacheEntryEvictor extends ScheduledTask {
    public final int kind;
    public final StreamConnection connection;
    public final int streamId;

    public CacheEntryEvictor(String name, StreamConnection connection, int streamId, List list) {
        super(name, true);
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0: {
                StreamConnection connection = this.connection;
                // Throws NullPointerException when the connection has no pushHandler, before
                // anything is written.
                connection.pushHandler.getClass();
                try {
                    connection.frameWriter.resetStream(this.streamId, 9);
                    // The removal only happens after the reset was written; an IOException from
                    // the write skips the removal and is swallowed.
                    synchronized (connection) {
                        connection.pendingPushStreams.remove(this.streamId);
                    }
                } catch (IOException unused) {
                }
                return -1L;
            }
            default: {
                StreamConnection connection2 = this.connection;
                connection2.pushHandler.getClass();
                try {
                    connection2.frameWriter.resetStream(this.streamId, 9);
                    synchronized (connection2) {
                        connection2.pendingPushStreams.remove(this.streamId);
                    }
                } catch (IOException unused2) {
                }
                return -1L;
            }
        }
    }

    public CacheEntryEvictor(String name, StreamConnection connection, int streamId, List list, boolean finished) {
        super(name, true);
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
    }
}
