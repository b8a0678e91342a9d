// Stand-in for the game engine: a call into Lua goes to the log.
package org.libsdl.app;

import android.util.Log;

public class SDLActivity {
    public static void nativeCallLuaMethod(String method, String parameters) {
        Log.i("SDL", method + " " + parameters);
    }
}
