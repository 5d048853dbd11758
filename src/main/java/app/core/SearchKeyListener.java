/*
 * Key listener for search fields. Mode 0, for GlobalSearchActivity, moves D-pad focus out of the
 * field, and any other mode defers to RetroGamesActivity.onSearchKey. The activity field is cast
 * by mode, so mode 0 needs a GlobalSearchActivity and other modes a RetroGamesActivity. Returning
 * true consumes the key; false leaves it to the field.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.renbelio.ottprous.retro.RetroGamesActivity;
import com.renbelio.ottprous.ui.home.GlobalSearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final EditText editText;

    public SearchKeyListener(AppCompatActivity appCompatActivity, EditText editText, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                {
                    // Key-up and other non-down events fall through unconsumed, so each press acts
                    // once.
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    GlobalSearchActivity globalSearchActivity = (GlobalSearchActivity) this.activity;
                    // Right at the end of the typed text moves focus to the back button
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // For example, with "abc" and the cursor at 3, right moves focus to the
                        // back button; with the cursor at 1, the field keeps the key and moves the
                        // cursor.
                        if (editText.getSelectionStart() != editText.getText().length()) {
                            return false;
                        }
                        View backBtn = globalSearchActivity.backButton;
                        backBtn.requestFocus();
                        return true;
                    }
                    // Left, up, letters and all other keys are left for the field to handle.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_ENTER
                            && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        return false;
                    }
                    // Down or enter leaves the field for the first category, or the results when there are none
                    ViewGroup categoryBar = globalSearchActivity.categoryBar;
                    if (categoryBar.getChildCount() > 0) {
                        globalSearchActivity.categoryBar.getChildAt(0).requestFocus();
                    } else {
                        View resultsGrid = globalSearchActivity.resultsGrid;
                        resultsGrid.requestFocus();
                    }
                    return true;
                }
            default:
                return RetroGamesActivity.onSearchKey((RetroGamesActivity) this.activity, editText, view, keyCode, keyEvent);
        }
    }
}
