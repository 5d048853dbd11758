/*
 * Sends a dialog button click to one of eight static handlers on RetroEmulatorActivity, each given
 * the dialog, the activity and the clicked view. Modes 0 to 6 pick one handler apiece, and any
 * other mode goes to backToPauseMenuFromSlots. The two-argument constructor fixes mode 0, so a
 * listener built with it restores the default mappings.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.renbelio.ottprous.retro.RetroEmulatorActivity;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final RetroEmulatorActivity activity;
    public final Dialog dialog;

    /**
     * The argument order differs from the other constructor: the dialog comes first and the
     * activity last.
     */
    public DialogButtonListener(Dialog dialog, int mode, RetroEmulatorActivity retroEmulatorActivity) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = retroEmulatorActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        RetroEmulatorActivity retroEmulatorActivity = this.activity;
        // For example, mode 3 opens the audio settings, while 7 or any unlisted value, negatives
        // included, falls to the default branch.
        switch (mode) {
            case 0:
                RetroEmulatorActivity.restoreDefaultMappings(dialog, retroEmulatorActivity, view);
                return;
            case 1:
                RetroEmulatorActivity.closeRemapToPauseMenu(dialog, retroEmulatorActivity, view);
                return;
            case 2:
                RetroEmulatorActivity.openRemapFromSettings(dialog, retroEmulatorActivity, view);
                return;
            case 3:
                RetroEmulatorActivity.openAudioSettingsAction(dialog, retroEmulatorActivity, view);
                return;
            case 4:
                RetroEmulatorActivity.backToPauseMenuFromSettings(dialog, retroEmulatorActivity, view);
                return;
            case 5:
                RetroEmulatorActivity.closeAudioSettingsToPauseMenu(dialog, retroEmulatorActivity, view);
                return;
            case 6:
                RetroEmulatorActivity.closeMessageToPauseMenu(dialog, retroEmulatorActivity, view);
                return;
            default:
                RetroEmulatorActivity.backToPauseMenuFromSlots(dialog, retroEmulatorActivity, view);
                return;
        }
    }

    /**
     * Mode is always 0 here, which selects restoreDefaultMappings in onClick.
     */
    public DialogButtonListener(RetroEmulatorActivity retroEmulatorActivity, Dialog dialog) {
        this.mode = 0;
        this.activity = retroEmulatorActivity;
        this.dialog = dialog;
    }
}
