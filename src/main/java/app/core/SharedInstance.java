package app.core;

public final class SharedInstance {
    /**
     * Created before the static block runs, because static initializers run in textual order.
     */
    public static final SharedInstance INSTANCE = new SharedInstance();

    static {
        // Forces ClassHolder to be initialized together with this class
        ClassHolder holder = ClassHolder.INSTANCE;
    }
}
