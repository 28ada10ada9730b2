package com.bridalix.salatenglish;

import com.bridalix.salatenglish.Apis.ApiRequest;
import com.bridalix.salatenglish.stubs.MuslimSalatServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the MuslimSalat stand-in on this machine and points ApiRequest at it; AsyncTasks run inline.
 */
public abstract class WithSalaatServer {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, which is read back for the base URL.
        server = MuslimSalatServer.start(0);
        System.setProperty(ApiRequest.API_BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // AsyncTasks run on the calling thread, so fetches finish before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }
}
