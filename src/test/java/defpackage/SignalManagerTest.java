/*
 * Runs SignalManager against a local HttpServer. It checks that signals stay empty until a valid
 * config is stored, and that a fetch saves a config only when it is new and complete. The executor
 * given to the manager queues its tasks in scheduled, so each test decides when a refresh runs.
 * The server replies with whatever answer holds. For every request it records the conditional
 * headers it received, letting tests check what the client sent.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalManagerTest {
    /**
     * Last-Modified value used both for stored configs and for server answers, so conditional
     * requests can be compared with it.
     */
    private static final String MODIFIED = "Wed, 21 Oct 2015 07:28:00 GMT";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used as the manager's executor, so tasks wait here until a test runs them.
     */
    private final List<Runnable> scheduled = new ArrayList<>();
    /**
     * One entry per request, the If-None-Match and If-Modified-Since values joined by a bar; a
     * missing header appears as null.
     */
    private final List<String> conditions = new ArrayList<>();
    private SignalManager manager;
    private HttpServer server;
    /** What the server answers next: status, ETag, Last-Modified (null: none), body. */
    private volatile String[] answer;

    @Before
    public void setUp() throws IOException {
        // EventLogger runs its work inline on the calling thread.
        manager = SignalManager.createWithExecutor(context, EventLogger.create(context, Runnable::run), ClientOptions.builder().setAdUnitId("unit").build(), scheduled::add);
        // Port 0 lets the system pick a free port; the real one is read when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            conditions.add(exchange.getRequestHeaders().getFirst("If-None-Match") + " | " + exchange.getRequestHeaders().getFirst("If-Modified-Since"));
            // The volatile field is read once, so a single request uses one consistent answer even
            // if the test replaces it meanwhile.
            String[] a = answer;
            exchange.getResponseHeaders().add("ETag", a[1]);
            // A null entry omits the header, which produces the incomplete answer
            // fetchSavesOnlyANewConfig expects to be ignored.
            if (a[2] != null) {
                exchange.getResponseHeaders().add("Last-Modified", a[2]);
            }
            byte[] body = a[3].getBytes(StandardCharsets.UTF_8);
            int status = Integer.parseInt(a[0]);
            // For 304 a length of -1 tells HttpServer there is no body; other statuses send the
            // exact body length.
            exchange.sendResponseHeaders(status, status == 304 ? -1 : body.length);
            if (status != 304) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // ConfigFetcher reads its URL from this property; tearDown clears it so it does not reach
        // other tests.
        System.setProperty(ConfigFetcher.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
    }

    @After
    public void tearDown() {
        System.clearProperty(ConfigFetcher.URL_PROPERTY);
        server.stop(0);
    }

    private String storedPayload() {
        // Decodes the stored payload as UTF-8 so it can be compared with the server's body text.
        return new String(manager.configStore.load(ConfigSlot.DEFAULT).getPayload().toBytes(), StandardCharsets.UTF_8);
    }

    /** Signals are empty until a valid config is stored and loaded, then computed from it. */
    @Test
    public void signalsEmptyUntilAConfigIsStored() {
        assertEquals("", manager.getSignals(context));
        // The first request for signals schedules exactly one fetch.
        assertEquals(1, scheduled.size());

        // A config with an empty ETag is stored, and signals must still be empty after loading it.
        manager.configStore.save(new ConfigBundle(new ConfigKeys("", MODIFIED), ByteBlock.wrap(new byte[] {1})), null);
        manager.loadStoredConfig();
        assertEquals("", manager.getSignals(context));

        manager.configStore.save(new ConfigBundle(new ConfigKeys("\"v1\"", MODIFIED), ByteBlock.wrap(new byte[] {1})), null);
        manager.loadStoredConfig();
        // Once a config with an ETag is loaded, signals are 32 lowercase hex digits.
        assertTrue(manager.getSignals(context).matches("[0-9a-f]{32}"));
        assertTrue(manager.getClickSignals(context, "https://example.invalid/", null).matches("[0-9a-f]{32}"));
    }

    /** The scheduled refresh saves a new config; 304, an unchanged ETag, an incomplete or failed answer save nothing. */
    @Test
    public void fetchSavesOnlyANewConfig() throws InterruptedException {
        answer = new String[] {"200", "\"v1\"", MODIFIED, "one"};
        manager.getSignals(context);
        // Runs the queued fetch on the test thread; the server sends version v1.
        scheduled.remove(0).run();
        assertEquals("one", storedPayload());
        String signals = manager.getSignals(context);
        assertEquals(32, signals.length());
        assertTrue("no second fetch within the hour", scheduled.isEmpty());

        long savedAt = manager.configStore.load(ConfigSlot.DEFAULT).savedAtMillis;
        // A later save would change savedAtMillis, so the equality check below catches any
        // unwanted save.
        Thread.sleep(5);
        answer = new String[] {"304", "\"v1\"", MODIFIED, ""};
        // Four answers follow that must all be ignored: 304, a changed body with the same ETag, no
        // Last-Modified, and a 500.
        manager.fetchConfig();
        answer = new String[] {"200", "\"v1\"", MODIFIED, "one, changed without a new ETag"};
        manager.fetchConfig();
        answer = new String[] {"200", "\"v2\"", null, "no Last-Modified"};
        manager.fetchConfig();
        answer = new String[] {"500", "\"v2\"", MODIFIED, "server error"};
        manager.fetchConfig();
        assertEquals(savedAt, manager.configStore.load(ConfigSlot.DEFAULT).savedAtMillis);
        assertEquals("one", storedPayload());
        assertEquals(signals, manager.getSignals(context));

        answer = new String[] {"200", "\"v2\"", MODIFIED, "two"};
        manager.fetchConfig();
        assertEquals("two", storedPayload());
        assertEquals("\"v2\"", manager.configStore.load(ConfigSlot.DEFAULT).getKeys().getETag());
        // A new stored config changes the computed signals.
        assertNotEquals(signals, manager.getSignals(context));
        // The first fetch had nothing stored and so sent no conditional headers; the second sent
        // the stored ETag and Last-Modified.
        assertEquals("null | null", conditions.get(0));
        assertEquals("\"v1\" | " + MODIFIED, conditions.get(1));
    }
}
