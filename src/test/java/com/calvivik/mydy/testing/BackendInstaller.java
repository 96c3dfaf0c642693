package com.calvivik.mydy.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import stubs.backend.Backend;

/**
 * Registered with surefire (pom.xml): installs the backend stand-in before any test class loads,
 * so that even the HTTP clients MyApp builds in onCreate see it.
 */
public class BackendInstaller extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.install();
    }
}
