package com.telrevel.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric outside of surefire: java -cp <test class path> com.telrevel.app.AppLauncher "click:Next;shot:x.png" (steps separated by ;) */
public final class AppLauncher {
    public static void main(String[] args) {
        System.setProperty("app.script", String.join(" ", args)); // exec:exec splits on spaces
        Result r = new JUnitCore().run(AppDriver.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "app run OK" : "app run FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
