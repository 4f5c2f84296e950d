package com.dordafen.kaoketang;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** A test against a fresh backend stand-in, which the app's client is pointed at. */
public abstract class BackendTest {
    protected StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        AppTestSupport.settle(); // no answer of this test's requests may reach the next test
        server.stop();
    }
}
