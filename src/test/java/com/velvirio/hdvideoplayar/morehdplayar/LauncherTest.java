/*
 * Runs the launcher screen against an ad server address where nothing is listening, and checks
 * that it still reaches the start screen with no ad config loaded.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherReachesStartScreenWithNoAdServer() throws Exception {
        // Binding port 0 gets a free port from the system; closing the socket right away leaves
        // that port with nothing listening, so a connection to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // adserver.url is set before the splash activity is built, so its request goes to the
        // unbound port.
        System.setProperty("adserver.url", "http://127.0.0.1:" + closedPort + "/localadservice/");
        bvp_plus_Splash_Screen splash = Robolectric.buildActivity(bvp_plus_Splash_Screen.class).setup().get();

        bvp_Player_Start_Activity start = launch(nextStarted(splash), bvp_Player_Start_Activity.class);

        // The splash finishes after handing off, and the failed fetch leaves adConfigs empty.
        assertTrue(splash.isFinishing());
        assertTrue(bvp_plus_Splash_Screen.adConfigs.isEmpty());
        TextView startLabel = (TextView) ((android.view.ViewGroup) start.findViewById(R.id.btn_strt)).getChildAt(0);
        assertEquals("Start", startLabel.getText().toString());
    }
}
