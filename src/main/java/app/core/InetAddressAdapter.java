/*
 * Converts InetAddress values to and from JSON strings. Reading accepts either a null token or a
 * host string, and writing emits the textual host address.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends ValueAdapter {
    @Override 
    public final Object read(JsonInput jsonInput) throws UnknownHostException {
        // When the peeked token code is 9, the null is consumed and null is returned instead of
        // reading a string.
        if (jsonInput.peekToken() == 9) {
            jsonInput.consumeNull();
            return null;
        }
        // InetAddress.getByName resolves the string and throws UnknownHostException when it cannot
        // be resolved.
        return InetAddress.getByName(jsonInput.readString());
    }

    @Override 
    public final void write(JsonOutput jsonOutput, Object obj) throws IOException {
        InetAddress inetAddress = (InetAddress) obj;
        // A null address is written as a null string.
        jsonOutput.writeString(inetAddress == null ? null : inetAddress.getHostAddress());
    }
}
