package testing;

import android.content.Context;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.weather.ui.AppSettings;
import server.StandInServer;

/**
 * The stand-in server on 127.0.0.1 for a test, serving a data folder that the test writes, with the
 * app's "server" setting pointed at it. Use as a JUnit @Rule inside a Robolectric test.
 */
public class AppServer extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = new StandInServer(folder.getRoot(), 0);
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("server", "http://127.0.0.1:" + server.port()).commit();
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
    }

    /** Writes a data file of the server, e.g. write("weather/101.json", json). */
    public void write(String path, String content) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Copies a file of the sample data folder stubs/data into the server's data folder. */
    public void copySample(String path) throws IOException {
        write(path, new String(Files.readAllBytes(new File("stubs/data", path).toPath()), StandardCharsets.UTF_8));
    }

    public List<StandInServer.Received> received(String pathPrefix) {
        return server.received(pathPrefix);
    }
}
