// Stand-in for Alibaba Cloud OSS (not available here): a small HTTP server on 127.0.0.1 holding the bucket named
// in data.json ("oss") at /<bucket>/<key> (path style, as the OSS SDK addresses an IP endpoint). PUT stores an
// object (signed with the keys getOSSInfo hands out), GET and HEAD return it with its Content-Type; answers and
// errors as OSS gives them. Plain sockets: the SDK reads headers by their exact case (ETag, Content-Type), which
// com.sun.net.httpserver would rewrite. Started with the backend stand-in (BackendServer.ossUrl()), holding at start
// the objects that the seed data names: each file under stubs/backend/oss/ under its path as key, with the
// Content-Type of its extension (a file without one: of its contents, a zip being a Word document).
package com.zennedor.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class OssServer {
    /** A stored object: its bytes, Content-Type and ETag (MD5 in hex, as OSS gives it for a simple upload). */
    record StoredObject(byte[] data, String contentType, String etag) { }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "pdf", "application/pdf",
            "aac", "audio/aac", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    private final Store store;
    final Map<String, StoredObject> objects = new ConcurrentHashMap<>(); // key -> object
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private OssServer(int port, Store store) throws IOException {
        this.store = store;
        Path dir = Store.seedDir().resolve("oss");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    byte[] data = Files.readAllBytes(f);
                    String key = dir.relativize(f).toString().replace('\\', '/'), name = f.getFileName().toString();
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1)
                            : data.length > 1 && data[0] == 'P' && data[1] == 'K' ? "docx" : "";
                    objects.put(key, new StoredObject(data, TYPES.getOrDefault(ext, "application/octet-stream"), md5(data)));
                }
            }
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) for the bucket and keys the store holds. */
    public static OssServer start(int port, Store store) throws IOException { return new OssServer(port, store); }

    public String url() { return "http://127.0.0.1:" + socket.getLocalPort(); }

    public void stop() {
        try { socket.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> handle(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket c) {
        try (c) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                headers.put(h.substring(0, h.indexOf(':')).trim(), h.substring(h.indexOf(':') + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            String prefix = "/" + store.oss.get("bucket") + "/";
            String path = URI.create(line[1]).getPath(), method = line[0];
            Map<String, String> out = new LinkedHashMap<>();
            out.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            if (!path.startsWith(prefix)) {
                error(c, method, 404, "NoSuchBucket", "The specified bucket does not exist.", out);
            } else if (method.equals("PUT")) {
                // OSS checks the signature that follows "OSS <AccessKeyId>:" against the request.
                // This stub looks only at that prefix and at the security token, so any signature
                // passes.
                if (!headers.getOrDefault("Authorization", "").startsWith("OSS " + store.oss.get("accessKeyId") + ":")
                        || !store.oss.get("securityToken").equals(headers.get("x-oss-security-token"))) {
                    error(c, method, 403, "AccessDenied", "The OSS Access Key Id or security token you provided is not valid.", out);
                    return;
                }
                String etag = md5(body);
                objects.put(path.substring(prefix.length()), new StoredObject(body,
                        headers.getOrDefault("Content-Type", "application/octet-stream"), etag));
                out.put("ETag", "\"" + etag + "\"");
                respond(c, method, 200, out, new byte[0]);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                StoredObject o = objects.get(path.substring(prefix.length()));
                if (o == null) {
                    error(c, method, 404, "NoSuchKey", "The specified key does not exist.", out);
                    return;
                }
                out.put("Content-Type", o.contentType());
                out.put("ETag", "\"" + o.etag() + "\"");
                // A Range header is ignored here: the whole object always comes back with status
                // 200. OSS answers a range request with 206 and only the bytes asked for.
                respond(c, method, 200, out, o.data());
            } else {
                // This stub refuses DELETE and every other method except PUT, GET and HEAD with
                // 405, although OSS supports deleting an object.
                error(c, method, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String md5(byte[] data) throws IOException {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void error(Socket c, String method, int status, String code, String message, Map<String, String> out)
            throws IOException {
        out.put("Content-Type", "application/xml");
        respond(c, method, status, out, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>" + out.get("x-oss-request-id")
                + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    /** One answer per connection; a HEAD answer names the length of the body it leaves out. */
    private static void respond(Socket c, String method, int status, Map<String, String> headers, byte[] body)
            throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n");
        headers.forEach((k, v) -> sb.append(k).append(": ").append(v).append("\r\n"));
        sb.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        OutputStream os = c.getOutputStream();
        os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!method.equals("HEAD")) os.write(body);
        os.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch = in.read(); ch != -1 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') b.write(ch);
        }
        return b.toString(StandardCharsets.UTF_8);
    }
}
