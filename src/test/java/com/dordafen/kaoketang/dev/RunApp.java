package com.dordafen.kaoketang.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on this host (no device):
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.dordafen.kaoketang.dev.RunApp
 */
public final class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Robolectric leaves non-daemon threads behind; exec:java would wait for them forever
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
