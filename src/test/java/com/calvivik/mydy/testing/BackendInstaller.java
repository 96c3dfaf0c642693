/*
 * JUnit run listener that installs Backend once for the whole test run and guards the JVM against
 * System.exit until the run finishes. The security manager it installs lets every other permission
 * check pass. It rejects only exits, turning each one into a SecurityException thrown in the test
 * that called it.
 */
package com.calvivik.mydy.testing;

import java.security.Permission;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;
import stubs.backend.Backend;

/**
 * Registered with surefire (pom.xml): installs the backend stand-in before any test class loads,
 * so that even the HTTP clients MyApp builds in onCreate see it. While the tests run, System.exit
 * (MyApp.onTerminate ends the process, and Robolectric calls onTerminate when a test tears its
 * application down) fails that test instead of ending the test JVM.
 */
public class BackendInstaller extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.install();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ") during a test");
            }
        });
    }

    @Override
    public void testRunFinished(Result result) {
        // Removing the manager when the run ends lets the test JVM exit normally once all tests
        // are done.
        System.setSecurityManager(null);
    }
}
