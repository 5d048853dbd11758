/*
 * Pastes clip content into a TextView's editable text item by item, except that content whose
 * source is 2 is handed back untouched.
 */
package app.core;

import androidx.core.view.ContentInfoCompat;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class ReceiveContentHelper {

    public static ContentInfoCompat pasteContent(View view, ContentInfoCompat contentInfo) {
        ContentInfoSource contentInfoSource = contentInfo.a;
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(contentInfo);
        }
        // Returning the content leaves it for another handler to use; the null returned at the end
        // reports that all of it was consumed.
        if (contentInfoSource.getSource() == 2) {
            return contentInfo;
        }
        ClipData clip = contentInfoSource.getClip();
        int flags = contentInfoSource.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            // Flag bit 1 asks for plain text, so spans are stripped by toString; otherwise styled
            // text is kept.
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                // Only the first non-null item replaces the selection. Later items are added at
                // the selection end, each after a newline, and items that coerce to null are
                // skipped.
                if (inserted) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                } else {
                    // Start and end are put in order and clamped at 0. A reversed selection 5..2
                    // replaces 2..5, and a missing selection of -1 becomes an insert at 0.
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, text);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
