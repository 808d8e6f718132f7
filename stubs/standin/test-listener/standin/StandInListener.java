/*
 * Stand-in for the school cloud (not the app's code): the surefire run listener that starts the
 * stand-in server once per test JVM, before any test runs. It must run before Robolectric's first
 * test puts Conscrypt first among the JVM's security providers, after which the JDK's own TLS
 * (which the server uses) can no longer start. Its own source root (a test source root: it needs
 * JUnit), kept beside the server it starts.
 */
package standin;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServer.startShared();
    }

    @Override
    public void testRunFinished(Result result) {
        StandInServer.stopShared();
    }
}
