/*
 * Exposes one shared Codec, built from CodecFactory.DEFAULT when the class is initialized.
 */
package app.core;

public abstract class DefaultsHolder {
    public static final Codec defaultCodec = new Codec(CodecFactory.DEFAULT);
}
