package gamelib;

/** The Java side of the engine's native core, unity-core. */
public class GameApi {
    public static native void init_env();
}
