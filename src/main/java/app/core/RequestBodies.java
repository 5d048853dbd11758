/*
 * Builds RequestBody objects: create checks that the offset and byte count fit the array,
 * createWithDefaults fills defaults selected by a bit mask, and fromString encodes text in the
 * media type's charset or UTF-8.
 */
package app.core;

import java.nio.charset.Charset;

public final class RequestBodies {
    public static RequestBody create(MediaType mediaType, byte[] bArr, int i, int i2) {
        long length = bArr.length;
        long j = i;
        long j2 = i2;
        // Widened to long so the subtraction cannot overflow. Rejects a negative offset or count,
        // an offset past the end, or a count beyond what remains; for example, length 10, offset 8
        // and count 3 fail because 10 - 8 < 3.
        if ((j | j2) < 0 || j > length || length - j < j2) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The RequestBody constructor takes the count before the offset.
        return new RequestBody(mediaType, bArr, i2, i);
    }

    // Bit 1 of the mask drops the media type, bit 2 the offset; the whole array length is always used
    public static RequestBody createWithDefaults(RequestBodies requestBodies, byte[] bArr, MediaType mediaType, int i, int i2) {
        if ((i2 & 1) != 0) {
            mediaType = null;
        }
        if ((i2 & 2) != 0) {
            i = 0;
        }
        int length = bArr.length;
        // Throws NullPointerException here when requestBodies is null.
        requestBodies.getClass();
        return create(mediaType, bArr, i, length);
    }

    public static RequestBody fromString(String str, MediaType mediaType) {
        Charset charset = AppCharsets.UTF_8;
        if (mediaType != null) {
            // With no declared charset, "; charset=utf-8" is appended and the result reparsed so
            // the type matches the UTF-8 bytes; if parsing fails, the body gets no media type.
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                String withCharset = mediaType + "; charset=utf-8";
                try {
                    mediaType = RuntimeSupport.parseMediaType(withCharset);
                } catch (IllegalArgumentException e) {
                    mediaType = null;
                }
            } else {
                charset = declared;
            }
        }
        byte[] bytes = str.getBytes(charset);
        return create(mediaType, bytes, 0, bytes.length);
    }
}
