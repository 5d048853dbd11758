/*
 * Reads a whole InputStream into one byte array. readAll fills a deque of chunks that start at 128
 * bytes and then grow, and stops at end of stream or at a cap of 2147483639 bytes. joinChunks then
 * copies the filled parts into one array sized exactly to the bytes read. At the cap, one extra
 * read decides between returning the data and throwing OutOfMemoryError.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {

       static {

              // Runs once, when the class is initialized, before any method here can be called.
              new StreamDefaults();

       }

       public static byte[] joinChunks(ArrayDeque arrayDeque, int totalLength) {

              if (arrayDeque.isEmpty()) {

                     return new byte[0];

              }

              // The first chunk is returned as is when it holds exactly totalLength bytes, so no
              // copy is made.
              byte[] first = (byte[]) arrayDeque.remove();

              if (first.length == totalLength) {

                     return first;

              }

              int length = totalLength - first.length;

              // copyOf pads or truncates the first chunk to totalLength. For example, with a total
              // of 300 and chunks of 128 and 512, it copies 128 bytes, then 172 bytes from the
              // second chunk at offset 128. If the total is below the first chunk's length, length
              // is negative and the loop is skipped.
              byte[] result = Arrays.copyOf(first, totalLength);

              while (length > 0) {

                     byte[] chunk = (byte[]) arrayDeque.remove();

                     int min = Math.min(length, chunk.length);

                     System.arraycopy(chunk, 0, result, totalLength - length, min);

                     length -= min;

              }

              return result;

       }

       public static byte[] readAll(InputStream inputStream) throws IOException {

              // Throws NullPointerException at once when the stream is null.
              inputStream.getClass();

              ArrayDeque arrayDeque = new ArrayDeque(20);

              // highestOneBit(0) is 0, so this comes to 128 and the first chunk is 128 bytes.
              int min = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));

              int total = 0;

              while (total < 2147483639) {

                     int chunkSize = Math.min(min, 2147483639 - total);

                     byte[] chunk = new byte[chunkSize];

                     arrayDeque.add(chunk);

                     int offset = 0;

                     // Keeps reading until the chunk is full, because read may return fewer bytes
                     // than asked for.
                     while (offset < chunkSize) {

                            int read = inputStream.read(chunk, offset, chunkSize - offset);

                            if (read != -1) {

                                   offset += read;

                                   total += read;

                            } else {

                                   return joinChunks(arrayDeque, total);

                            }

                     }

                     // Chunks grow 4x while small, then 2x.

                     min = MiscUtils.saturatedCast((long) min * (min < 4096 ? 4 : 2));

              }

              // The cap was reached. One more read tells input of exactly the cap apart from
              // larger input.
              if (inputStream.read() == -1) {

                     return joinChunks(arrayDeque, 2147483639);

              }

              throw new OutOfMemoryError("input is too large to fit in a byte array");

       }

}
