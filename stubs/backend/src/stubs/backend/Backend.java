// Backend stand-in (test scope): the entry point. install() starts the one in-memory server of this
// JVM that stands in for every HTTP backend the app calls (portal, transit, parking, wallet, trade
// union, jisuapi, weixin, uploads) and points the whole JVM at it: http(s).proxyHost/Port make every
// java.net and OkHttp client (read at each call by the JDK's default ProxySelector) send to it, and
// the only trusted CA is the stand-in's own, so no request leaves this machine and no host the code
// names is resolved or contacted. The control calls below are for tests and the run command.
package stubs.backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Base64;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class Backend {
    private static Server server;

    private Backend() {
    }

    /** Starts the stand-in once per JVM (whatever class loader asks) and applies the setting;
     *  returns its loopback port. Later calls only return the port. */
    public static synchronized int install() {
        String running = System.getProperty("stub.backend.port");
        if (running != null) return Integer.parseInt(running);
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (Backend.class.getClassLoader() != system) {
            try {
                Class<?> c = Class.forName(Backend.class.getName(), true, system);
                if (c != Backend.class) return (Integer) c.getMethod("install").invoke(null);
            } catch (ClassNotFoundException e) {
                // not on the system class path: start it from this loader
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            int port = start(0);
            System.setProperty("stub.backend.port", String.valueOf(port));
            return port;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    private static int start(int listen) throws Exception {
        Tls tls = new Tls();
        server = new Server(new Router(new Store()), tls, listen);
        String port = String.valueOf(server.socket.getLocalPort());
        File trust = tls.trustStore();
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", Tls.password());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the JDK's own factory reads the trust store above; Robolectric puts Conscrypt first, whose
        // PKIX factory would not (OkHttp asks for the default algorithm at each client it builds)
        java.security.Security.setProperty("ssl.TrustManagerFactory.algorithm", "SunX509");
        SSLContext ctx = tls.clientContext();
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return Tls.names((X509Certificate) session.getPeerCertificates()[0], host);
            } catch (Exception e) {
                return false;
            }
        });
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        return server.socket.getLocalPort();
    }

    // ------------------------------------------------------------------ control (tests, run command)

    /** Back to the seed data; forgets tokens, codes, paid ids, uploads and the request log. */
    public static void reset() {
        control("reset");
    }

    /** Every request the stand-in answered since the last reset, as a JSON array of
     *  {method, host, path, query, params, headers, route} (route null when nothing matched). */
    public static String log() {
        return control("log");
    }

    /** The last SMS code sent to the phone (portal, parking or trade-union endpoint), or "". */
    public static String smsCode(String phone) {
        return control("code?kind=sms&phone=" + enc(phone));
    }

    /** The code drawn in the last captcha image served for the phone, or "". */
    public static String captchaCode(String phone) {
        return control("code?kind=captcha&phone=" + enc(phone));
    }

    /** Marks a payment paid: a tradeNo, out_trade_no, orderId or a wallet memberId. */
    public static void setPaid(String id) {
        control("paid?id=" + enc(id));
    }

    /** Logs the member in on the stand-in's side and returns the token its requests must carry. */
    public static String token(String memberId) {
        return control("token?memberId=" + enc(memberId));
    }

    /** Until the next reset, answers to paths containing pathPart wait ms first (a slow server). */
    public static void slow(String pathPart, long ms) {
        control("slow?path=" + enc(pathPart) + "&ms=" + ms);
    }

    /** Adds an item (a JSON object) to a collection, as the server's own staff would publish it. */
    public static void add(String collection, String json) {
        control("add?coll=" + enc(collection) + "&item=" + enc(json));
    }

    /** A collection's current items as a JSON array. */
    public static String data(String collection) {
        return control("data?coll=" + enc(collection));
    }

    private static String enc(String s) {
        return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8);
    }

    static String control(String what) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + install() + "/__stub/" + what)
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Standalone run: `java -cp <test class path> stubs.backend.Backend [port]`. Prints the
     *  port and a PEM of the CA (for curl --cacert); serves until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("stub.backend.port", String.valueOf(port));
        File pem = File.createTempFile("backend-stub-ca", ".pem");
        try (FileOutputStream out = new FileOutputStream(pem)) {
            out.write(("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(server.tls.ca.getEncoded())
                    + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.US_ASCII));
        }
        System.out.println("backend stand-in: proxy 127.0.0.1:" + port + " CA " + pem);
        Thread.currentThread().join();
    }
}
