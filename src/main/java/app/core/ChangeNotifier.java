package app.core;

public final class ChangeNotifier {

       public TargetCallback listener;

       public boolean busy;

       public boolean running;

       public final void setTarget(TargetCallback listener) {

              synchronized (this) {

                     while (this.busy) {

                            try {

                                   wait();

                            } catch (InterruptedException unused) {}

                     }

                     // The new target is only notified when it changed, is not null and running is set.

                     if (this.listener != listener) {

                            this.listener = listener;

                            if (!this.running || listener == null) return;

                     } else return;

              }

              listener.onTargetChanged();

       }
}
