package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in (StandInServer) in a child JVM before the first test of the
 * surefire run and stops it after the last one (pom.xml registers it as surefire's "listener").
 * A child JVM, because Robolectric puts Conscrypt first in this JVM's provider list, which breaks
 * the JDK's own TLS server here. The child stops by itself when its stdin closes, so it also goes
 * away if this JVM dies. Settings: standin.dir (the folder with data.json and server.p12),
 * standin.log (its log file), -Dstandin.skip=true to start nothing (one already runs).
 */
public class StandInRunListener extends RunListener {
    private Process process;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (Boolean.getBoolean("standin.skip")) {
            return;
        }
        String dir = System.getProperty("standin.dir");
        if (dir == null) {
            throw new IllegalStateException("system property standin.dir is not set");
        }
        // the server's classes and Gson, which it reads and writes its JSON with
        String classPath = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                + File.pathSeparator
                + Paths.get(com.google.gson.JsonParser.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "-Djava.awt.headless=true",
                "-Dstandin.httpsPort=" + Integer.getInteger("standin.httpsPort", 443),
                "-Dstandin.httpPort=" + Integer.getInteger("standin.httpPort", 80),
                "-Dstandin.log=" + System.getProperty("standin.log", ""),
                "-cp", classPath, StandInServer.class.getName(), dir)
                .redirectErrorStream(true)
                .start();
        BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder seen = new StringBuilder();
        String line;
        while ((line = out.readLine()) != null && !line.equals("[stand-in] ready")) {
            System.out.println(line);
            seen.append(line).append('\n');
        }
        if (line == null) {
            stop();
            throw new IllegalStateException("backend stand-in did not start:\n" + seen);
        }
        // the child's lines go through System.out: surefire uses this JVM's stdout as its channel
        Thread pump = new Thread(() -> {
            try {
                for (String l; (l = out.readLine()) != null; ) {
                    System.out.println(l);
                }
            } catch (IOException ignored) {
                // child gone
            }
        }, "stand-in-log");
        pump.setDaemon(true);
        pump.start();
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop, "stand-in-stop"));
    }

    @Override
    public void testRunFinished(Result result) {
        stop();
    }

    private synchronized void stop() {
        if (process == null) {
            return;
        }
        try {
            process.getOutputStream().close(); // EOF on the child's stdin: it stops itself
            if (!process.waitFor(5, TimeUnit.SECONDS)) {
                process.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
            }
        } catch (IOException | InterruptedException e) {
            process.destroyForcibly();
        }
        process = null;
    }
}
