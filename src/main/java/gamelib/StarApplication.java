/*
 * Loads the native unity-core library at application startup, then calls GameApi.init_env; a
 * failure in either step is caught and ignored, so startup continues.
 */
package gamelib;

import android.app.Application;
import android.util.Log;

public class StarApplication extends Application {

    private static final String so_name = "unity-core";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.d("GDSDK_mobad","onCreate000: "+so_name);
            System.loadLibrary(so_name);
            Log.d("GDSDK_mobad","onCreate:111 "+so_name);
            GameApi.init_env();
        } catch (Throwable t) { // 加载失败时忽略
        }
    }
}
