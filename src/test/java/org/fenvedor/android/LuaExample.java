/*
 * Runs each LoveInterface entry point once, as a Lua script would, printing the device id and the
 * started activity; nothing is asserted, so only an exception fails it.
 */
package org.fenvedor.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LuaExample {
    @Test
    public void run() {
        System.out.println("device id: " + LoveInterface.getCuid());
        LoveInterface.statistic("start", "");
        LoveInterface.statistic("end", "{\"level\":1}");
        LoveInterface.privacyPolicy();
        System.out.println(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoveInterface.buyProduct("{\"productId\":1,\"callback\":\"onBuy\"}");
    }
}
