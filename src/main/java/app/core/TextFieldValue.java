/*
 * Holds text plus a selection packed into one long, with the start in the high 32 bits and the end
 * in the low 32. The constructor keeps both ends within 0 to the text length, and this constructor
 * always leaves composition null. equals and hashCode cover the text, the selection and the
 * composition.
 */
package app.core;

public final class TextFieldValue {
    public final TextRange composition;
    public final AnnotatedString text;
    public final long selection;

    public TextFieldValue(AnnotatedString annotatedString, long selection) {
        this.text = annotatedString;
        int textLength = annotatedString.text.length();
        int marker = TextRange.c;
        // Clamp both packed ends of the selection to the text bounds
        int start = ColorSpaceConverter.coerceIn((int) (selection >> 32), 0, textLength);
        int end = ColorSpaceConverter.coerceIn((int) (selection & 4294967295L), 0, textLength);
        // The packed value is rebuilt only if an end actually moved, so a valid selection keeps
        // its original long. Example: text of length 3 with start 5 and end 1 becomes start 3, end
        // 1; a reversed selection stays reversed.
        if (start != ((int) (selection >> 32)) || end != ((int) (selection & 4294967295L))) {
            selection = TextRangeUtils.create(start, end);
        }
        this.selection = selection;
        this.composition = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextFieldValue)) return false;
        TextFieldValue textFieldValue = (TextFieldValue) other;
        int marker = TextRange.c;
        return this.selection == textFieldValue.selection &&
               Intrinsics.areEqual(this.composition, textFieldValue.composition) &&
               Intrinsics.areEqual(this.text, textFieldValue.text);
    }

    @Override
    public final int hashCode() {
        int textHash = this.text.hashCode() * 31;
        int selectionHash = TextRange.c;
        int result = StringFormatter.hashLong(textHash, this.selection, 31);
        // A null composition adds nothing to the hash.
        if (this.composition != null) {
            return result + Long.hashCode(this.composition.packedValue);
        }
        return result;
    }

    @Override
    public final String toString() {
        return "TextFieldValue(text='" + this.text + "', selection=" + TextRange.a(this.selection) + ", composition=" + this.composition + ')';
    }
}
