/*
 * Tests the network library's POST path against a local JDK HTTP server inside Robolectric. setUp
 * starts the server on a free loopback port and initialises the library with common parameters.
 * Each test then sends a request whose base URL is overridden to that server and waits on the main
 * looper for the callback. The server's handler records the path, the "method" header, the content
 * type and the decoded form, and answers with the status and body the test set beforehand. The
 * callback fills result, error and completed, which waitForReply polls and the assertions read.
 */
package cn.velrovo.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.velrovo.rxnet.callback.StringCallBack;
import cn.velrovo.rxnet.exception.ApiException;
import cn.velrovo.rxnet.model.HttpParams;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxNetTest {
    private HttpServer server;
    private String baseUrl;
    /**
     * Written on the server's handler thread and read by the test after waitForReply; keys are the
     * decoded form names.
     */
    private final Map<String, String> receivedForm = new HashMap<>();
    private final Map<String, String> receivedHeaders = new HashMap<>();
    /**
     * JUnit makes a new instance for each test method, so these start at 200 and "" unless a test
     * changes them before sending.
     */
    private int status = 200;
    private String reply = "";

    /**
     * Set only by the callback from callback(); null means no success arrived.
     */
    private String result;
    private ApiException error;
    private boolean completed;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default;
        // the real port is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                receivedHeaders.put("path", exchange.getRequestURI().getPath());
                receivedHeaders.put("method", exchange.getRequestHeaders().getFirst("method"));
                receivedHeaders.put("content-type", exchange.getRequestHeaders().getFirst("Content-Type"));
                // Splitting each pair with limit 2 keeps an '=' inside a value, and a pair without
                // '=' is stored with "". An empty body still gives one entry, "" mapped to "".
                for (String pair : readAll(exchange.getRequestBody()).split("&")) {
                    String[] kv = pair.split("=", 2);
                    receivedForm.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                byte[] body = reply.getBytes("UTF-8");
                // The exact body length is sent as the content length, so the client reads exactly
                // these bytes.
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        // The request-level baseUrl in each test uses this, so the "/gateway" path reaching the
        // handler shows it overrides the base URL given to init.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        HttpParams common = new HttpParams();
        common.put("platform", "android");
        common.put("site", "1");
        // Common parameters platform=android and site=1 are added to every request; the first test
        // asserts platform arrives and that its own site=2 is the one sent.
        RxNet.init((Application) RuntimeEnvironment.getApplication())
                .baseUrl("https://api.storefront.example/")
                .setSSL() // reads res/raw/layuva_cer through the id pinned for cn.velrovo.rxnet.R
                .setRetryCount(0)
                .addCommonParams(common);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postSendsFormParamsHeadersAndCommonParams() {
        reply = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"x\":1}}";
        RxNet.doPost("gateway")
                .params("method", "user.login.v2")
                .params("member_name", "9876543210")
                .params("page", 2)
                .params("site", "2")
                .params("absent", null)
                .headers("method", "user.login.v2")
                .baseUrl(baseUrl)
                .execute(callback(), mapper());
        // The numeric param 2 is expected to reach the form as the text "2".
        waitForReply();

        assertEquals(reply, result);
        assertNull(error);
        assertTrue(completed);
        assertEquals("/gateway", receivedHeaders.get("path"));
        assertEquals("user.login.v2", receivedHeaders.get("method"));
        // startsWith allows a charset suffix after the form media type.
        assertTrue(receivedHeaders.get("content-type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("user.login.v2", receivedForm.get("method"));
        assertEquals("9876543210", receivedForm.get("member_name"));
        assertEquals("2", receivedForm.get("page"));
        assertEquals("android", receivedForm.get("platform"));
        // a request's own value wins over the common one; a null value is left out
        assertEquals("2", receivedForm.get("site"));
        assertTrue(!receivedForm.containsKey("absent"));
    }

    @Test
    public void httpErrorReachesTheErrorPath() {
        // Checked by the assertions below: a 500 status arrives as an ApiException whose code is
        // 500 and no success value.
        status = 500;
        reply = "broken";
        RxNet.doPost("gateway").params("method", "product.detail").baseUrl(baseUrl).execute(callback(), mapper());
        waitForReply();

        assertNull(result);
        assertNotNull(error);
        assertEquals(500, error.getCode());
    }

    @Test
    public void refusedConnectionReachesTheErrorPath() {
        // Stopping the server first means nothing listens on the port, so the request fails to
        // connect and must report NETWORK_ERROR.
        server.stop(0);
        RxNet.doPost("gateway").params("method", "product.detail").baseUrl(baseUrl).execute(callback(), mapper());
        waitForReply();

        assertNull(result);
        assertEquals(ApiException.NETWORK_ERROR, error.getCode());
    }

    private StringCallBack<String> callback() {
        return new StringCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                result = s;
            }

            @Override
            public void onError(ApiException e) {
                error = e;
            }

            @Override
            public void onComplete() {
                completed = true;
            }
        };
    }

    /**
     * An identity mapper, so result is the raw reply text and can be compared with reply directly.
     */
    private static Function<String, String> mapper() {
        return new Function<String, String>() {
            @Override
            public String apply(String s) {
                return s;
            }
        };
    }

    /**
     * Under Robolectric, work posted to the main looper runs only when it is idled, so this idles
     * it every 10 ms. It stops on completion, on an error or after 10 seconds; on a timeout it
     * returns quietly and the assertions then fail.
     */
    private void waitForReply() {
        long end = System.currentTimeMillis() + 10000;
        while (!completed && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and decodes the whole as UTF-8, so a
     * multi-byte character split between chunks is still decoded whole.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
