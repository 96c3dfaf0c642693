// Backend stand-in (test scope): the listening side. One loopback port is at once the HTTP proxy
// every backend host is pointed at (absolute-form requests), the end of https CONNECT tunnels (TLS
// with a certificate from Tls for the asked host) and the stand-in's own control URLs (/__stub/...).
// WebSocket upgrades are accepted and held open; they only ever carry what Custom pushes.
package stubs.backend;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import javax.net.ssl.SSLSocket;

final class Server {
    final ServerSocket socket;
    final Router router;
    final Tls tls;

    Server(Router router, Tls tls, int port) throws IOException {
        this.router = router;
        this.tls = tls;
        socket = new ServerSocket(port, 100, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "backend-stub");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "backend-stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket closing = s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String tunnel = null;
            for (Req q = Req.read(in, null); q != null; q = Req.read(in, tunnel)) {
                if ("CONNECT".equals(q.method)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = tls.wrap(s, q.host);
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    tunnel = q.host;
                    continue;
                }
                if ("websocket".equalsIgnoreCase(q.header("upgrade"))) {
                    webSocket(q, in, out);
                    return;
                }
                for (Map.Entry<String, Long> w : router.store.slow.entrySet()) if (q.path.contains(w.getKey())) Thread.sleep(w.getValue());
                Router.Reply r = router.handle(q);
                // Every status other than 200 gets the reason phrase "Stub" here, unlike a
                // standard HTTP server, which sends the usual phrase for the code, such as "Not
                // Found" for 404.
                StringBuilder h = new StringBuilder("HTTP/1.1 ").append(r.status).append(r.status == 200 ? " OK" : " Stub")
                        .append("\r\nContent-Type: ").append(r.type)
                        .append("\r\nContent-Length: ").append(r.body.length).append("\r\n");
                for (Map.Entry<String, String> e : r.headers.entrySet()) h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
                out.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(r.body);
                out.flush();
                if ("close".equalsIgnoreCase(q.header("connection"))) return;
            }
        } catch (Exception e) {
            // the client went away or broke the protocol: this connection ends
        }
    }

    private void webSocket(Req q, InputStream in, OutputStream out) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((q.header("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        synchronized (out) {
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        router.store.sockets.put(out, q.path);
        Custom.webSocketOpened(router, q, out);
        try {
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] data = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    frame(out, 0x88, new byte[0]);
                    return;
                }
                if (op == 9) frame(out, 0x8a, data);
            }
        } finally {
            router.store.sockets.remove(out);
        }
    }

    static void frame(OutputStream out, int first, byte[] data) throws IOException {
        synchronized (out) {
            out.write(first);
            if (data.length < 126) {
                out.write(data.length);
            } else {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            }
            out.write(data);
            out.flush();
        }
    }
}
