/*
 * Runnable that passes its stored callback, DRM session and OfflineLicenseHelper to one of three
 * static OfflineLicenseHelper methods, picked by the kind fixed at construction.
 */
package app.core;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class OfflineLicenseTask implements Runnable {
    public final int kind;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;
    public final LicenseCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls e and kind 1 calls a. Every other value calls c. Each receives the
        // arguments in callback, session, helper order.
        switch (this.kind) {
            case 0:
                LicenseCallback licenseCallback = this.callback;
                OfflineLicenseHelper offlineLicenseHelper = this.helper;
                OfflineLicenseHelper.e(licenseCallback, this.session, offlineLicenseHelper);
                break;
            case 1:
                LicenseCallback licenseCallback2 = this.callback;
                OfflineLicenseHelper offlineLicenseHelper2 = this.helper;
                OfflineLicenseHelper.a(licenseCallback2, this.session, offlineLicenseHelper2);
                break;
            default:
                LicenseCallback licenseCallback3 = this.callback;
                OfflineLicenseHelper offlineLicenseHelper3 = this.helper;
                OfflineLicenseHelper.c(licenseCallback3, this.session, offlineLicenseHelper3);
                break;
        }
    }

    /**
     * The three-argument form always sets kind 1.
     */
    public OfflineLicenseTask(LicenseCallback licenseCallback, DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper) {
        this.kind = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.callback = licenseCallback;
    }

    /**
     * Takes kind as given, with the helper first and the session last, unlike the three-argument
     * form. Values other than 0 and 1 select the default branch.
     */
    public OfflineLicenseTask(OfflineLicenseHelper offlineLicenseHelper, LicenseCallback licenseCallback, DrmSession drmSession, int i) {
        this.kind = i;
        this.helper = offlineLicenseHelper;
        this.callback = licenseCallback;
        this.session = drmSession;
    }
}
