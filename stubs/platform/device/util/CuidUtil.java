// Replacement for the device-id library: a random id, kept.
package platform.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CuidUtil {
    public static String getCuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("cuid", Context.MODE_PRIVATE);
        if (!preferences.contains("cuid")) {
            // Clearing app data or reinstalling yields a new random id.
            preferences.edit().putString("cuid", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("cuid", null);
    }
}
