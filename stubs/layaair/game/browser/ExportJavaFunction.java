// Stand-in for the LayaAir engine's bridge to the game script: there is no script here, so the
// callback is logged.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, String value) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + " " + value);
    }
}
