package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;

import org.evvavan.app.android.api.API;
import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;

public class ApiSessionTest extends AppTest {

    private static JSONObject send(ApiRequest request) {
        JSONObject[] reply = {null};
        request.get(json -> reply[0] = json);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** API.get hands the login block to Login.update, so later requests carry uid/utoken and the server answers as that user. */
    @Test
    public void aLoginMadeInTheAppKeepsItsSession() throws Exception {
        App app = ((ActivityWelcome) next(launch())).getApp();
        send(new API(app).resource("authorization").action("login_by_email").set("platform_id", "2")
                .set("email", "bob@example.test").set("password", "bob12345"));
        assertTrue(app.getLogin().has());

        JSONObject login = send(new API(app).resource("general").action("get_meta")).getJSONObject("login");
        assertEquals("1", login.getString("has"));
        assertEquals(server.userId("bob@example.test"), login.getString("uid"));
        assertFalse(launch().isFinishing());
    }

    /** A request that cannot reach the server still calls its listener, with an empty reply, so no caller waits forever. */
    @Test
    public void aRequestThatCannotConnectStillAnswers() throws Exception {
        App app = ((ActivityWelcome) next(launch())).getApp();
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) { closed = socket.getLocalPort(); }
        String url = System.getProperty("api.url");
        System.setProperty("api.url", "http://127.0.0.1:" + closed + "/");
        try {
            assertEquals(0, send(new API(app).resource("general").action("get_meta")).length());
        } finally {
            System.setProperty("api.url", url);
        }
    }

    /** A reply whose login says has != "1" after a login logs the app out and shows the welcome screen. */
    @Test
    public void aReplyWithoutTheLoginLogsTheAppOut() {
        ActivityMain main = launchLoggedIn("dan@example.test", "dan12345");
        App app = main.getApp();
        // The session ends on the server (a bare request: its reply does not reach Login.update).
        send(new ApiRequest(app).set("resource", "authorization").set("action", "logout"));
        assertTrue(app.getLogin().has());

        send(new API(app).resource("general").action("get_meta"));
        waitFor(main::isFinishing);
        assertFalse(app.getLogin().has());
        assertEquals(ActivityWelcome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch().isFinishing());
    }
}
