/*
 * Holds an IBinder in a mutable field and hands it back from asBinder.
 */
package app.core;

import android.os.IBinder;

public final class BinderProxy implements RemoteService {
    public IBinder mBinder;

    @Override
    public final IBinder asBinder() {
        return this.mBinder;
    }
}
