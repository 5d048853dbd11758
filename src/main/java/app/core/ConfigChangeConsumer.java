/*
 * Routes one kind of host event, fixed by switchId, to the matching HostManager callback. The
 * cases are a configuration change, a memory level, a multi-window change and a picture-in-picture
 * change. A callback fires only while settingsHost.isActive(), and it is always called with false.
 */
package app.core;

import android.content.res.Configuration;

public final class ConfigChangeConsumer implements ValueConsumer {

    /**
     * 0, 1 and 2 select the configuration, memory-level and multi-window cases. Any other value,
     * negative ones included, falls to picture-in-picture.
     */
    public final int switchId;
    public final HostManager settingsHost;

    public ConfigChangeConsumer(HostManager settings, int switchId) {
        this.switchId = switchId;
        this.settingsHost = settings;
    }

    @Override
    public void accept(Object value) {
        switch (switchId) {
            case 0:
                // The cast runs before the isActive check, so a value of the wrong type throws
                // even while the host is inactive.
                Configuration config = (Configuration) value;
                if (settingsHost.isActive()) {
                    settingsHost.onConfigurationChanged(false);
                }
                return;
            case 1:
                Integer level = (Integer) value;
                // Only a level of exactly 80 reaches onLowMemory. A level of 60, for example, is
                // dropped.
                if (settingsHost.isActive() && level.intValue() == 80) {
                    settingsHost.onLowMemory(false);
                }
                return;
            case 2:
                MultiWindowModeInfo state = (MultiWindowModeInfo) value;
                if (settingsHost.isActive()) {
                    boolean visible = state.inMultiWindowMode;
                    settingsHost.onMultiWindowModeChanged(false);
                }
                return;
            default:
                PictureInPictureModeInfo preference = (PictureInPictureModeInfo) value;
                if (settingsHost.isActive()) {
                    boolean visible = preference.inPictureInPictureMode;
                    settingsHost.onPictureInPictureModeChanged(false);
                }
                return;
        }
    }
}
