/*
 * A timeout watchdog for one socket. On timeout it closes the socket and logs any failure to
 * close; it also builds the SocketTimeoutException that is reported for a timeout.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutSocket extends TimeoutWatchdog {

       public final Socket socket;

       public TimeoutSocket(Socket socket) {

              this.socket = socket;

       }

       @Override

       public final void closeOnTimeout() {

              Socket socket = this.socket;

              try {

                     socket.close();

              } catch (Exception e) {

                     PlatformLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);

              } catch (AssertionError error) {

                     // An AssertionError is logged only when MiscUtils.isIgnorableSocketError
                     // accepts it; any other AssertionError propagates.
                     if (!MiscUtils.isIgnorableSocketError(error)) {

                            throw error;

                     }

                     PlatformLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) error);

              }

       }

       @Override

       public final IOException newTimeoutException(IOException cause) {

              SocketTimeoutException timeout = new SocketTimeoutException("timeout");

              // Attaches the given IOException as the cause; when it is null, the timeout
              // exception has no cause.
              if (cause != null) {

                     timeout.initCause(cause);

              }

              return timeout;

       }

}
