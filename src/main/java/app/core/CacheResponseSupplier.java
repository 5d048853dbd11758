/*
 * Holds a cache response together with a selector, so that invoke later makes one of two static
 * CacheResponse calls on it: kind 0 calls b and any other value calls a.
 */
package app.core;

import coil.network.CacheResponse;

public final class CacheResponseSupplier implements Invokable {
    public final int kind;
    public final CacheResponse response;

    public CacheResponseSupplier(CacheResponse cacheResponse, int kind) {
        this.kind = kind;
        this.response = cacheResponse;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CacheResponse.b(this.response);
            default:
                return CacheResponse.a(this.response);
        }
    }
}
