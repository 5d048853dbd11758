/*
 * Holds the default channel buffer size, read once at class load through SystemProps.getLong with
 * 64 and the bounds 1 to 2147483646, then narrowed to int.
 */
package app.core;

public final class ChannelDefaults {

       public static final ChannelDefaults INSTANCE = new ChannelDefaults();

       public static final int DEFAULT_BUFFER;

       static {

              DEFAULT_BUFFER = (int) SystemProps.getLong("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
       }

}
