/*
 * Stand-in for the app's backend and for the outside web services it calls (README, "Stand-in server"): a small
 * HTTP/1.1 server on this machine answering from the data files in stubs/server/data. It is a plain socket server
 * because the JDK's com.sun.net.httpserver rewrites response header names ("UserId" goes out as "Userid"), while the
 * app reads "UserId" case-sensitively.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NornetorServer {

    /** The port of defaultServerUrl in src/main/res/values/strings_server.xml, when that file cannot be read. */
    public static final int DEFAULT_PORT = 8765;

    static final Gson GSON = new Gson();

    interface Handler {
        Response handle(Request request, List<String> params) throws Exception;
    }

    /** An answer given by throwing, e.g. a 401 from deep inside a handler. */
    static class Status extends RuntimeException {
        final int code;

        Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    static class Request {
        String method;
        String path;
        final Map<String, List<String>> query = new HashMap<>();
        /** Names in lower case. */
        final Map<String, String> headers = new HashMap<>();
        String body = "";

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = query.get(name);
            return values != null ? values : new ArrayList<String>();
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    static class Response {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        /** Names sent as written. */
        final Map<String, String> headers = new LinkedHashMap<>();

        static Response json(Object payload) {
            Response response = new Response();
            String json = payload instanceof JsonElement ? GSON.toJson((JsonElement) payload) : GSON.toJson(payload);
            response.body = json.getBytes(StandardCharsets.UTF_8);
            return response;
        }

        static Response status(int status) {
            Response response = new Response();
            response.status = status;
            return response;
        }

        static Response bytes(String type, byte[] body) {
            Response response = new Response();
            response.type = type;
            response.body = body;
            return response;
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    private ServerSocket serverSocket;
    private ExecutorService executor;

    NornetorServer() {
        new Backend().register(this);
        new Itineraries().register(this);
        new Outside().register(this);
        new ZoneMaps().register(this);
    }

    /** Pattern segments written "{}" match any one segment, handed to the handler in order. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Object[]{method, pattern.split("/"), handler});
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port (see {@link #getPort()}). */
    public static NornetorServer start(int port) throws IOException {
        NornetorServer server = new NornetorServer();
        server.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.executor.execute(server::accept);
        return server;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The base URL, ending with '/', as defaultServerUrl and the tools' server URL are written. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * Port: the system property nornetor.server.port, else the port of the app's defaultServerUrl (read from the
     * string resources under the working folder), else {@link #DEFAULT_PORT}. Runs until stopped (Ctrl-C).
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = DEFAULT_PORT;
        try {
            String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings_server.xml")), StandardCharsets.UTF_8);
            Matcher url = Pattern.compile("\"defaultServerUrl\"[^>]*>http://[^:/]+:(\\d+)").matcher(strings);
            if (url.find()) {
                port = Integer.parseInt(url.group(1));
            }
        } catch (IOException ignored) {
        }
        port = Integer.parseInt(System.getProperty("nornetor.server.port", "" + port));
        NornetorServer server = start(port);
        System.out.println("Stand-in server on " + server.getUrl() + " (data: " + Data.dir() + "); Ctrl-C stops it");
        // the server's threads are daemons, so that tests starting it in-process end without stopping it
        Thread.currentThread().join();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException | RuntimeException e) {
                // closed by stop(), or the executor is shut down
            }
        }
    }

    private void serve(Socket socket) {
        // Each connection serves one request and is then closed, and every response says
        // "Connection: close". An HTTP/1.1 server would otherwise keep the connection open for
        // further requests.
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            Request request = read(in);
            if (request == null) {
                return;
            }
            Response response;
            try {
                response = dispatch(request);
            } catch (Status status) {
                response = Response.status(status.code);
            } catch (Exception e) {
                e.printStackTrace();
                response = Response.status(500);
            }
            write(s.getOutputStream(), response);
        } catch (IOException ignored) {
        }
    }

    private Response dispatch(Request request) throws Exception {
        String[] segments = request.path.split("/");
        boolean pathKnown = false;
        for (Object[] route : routes) {
            List<String> params = match((String[]) route[1], segments);
            if (params != null) {
                pathKnown = true;
                if (route[0].equals(request.method)) {
                    return ((Handler) route[2]).handle(request, params);
                }
            }
        }
        // A 405 goes out without the Allow header that HTTP/1.1 asks for with that status. A
        // method that only some other route accepts on the same path still gives 405, not 404.
        return Response.status(pathKnown ? 405 : 404);
    }

    private static List<String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            // a pattern ending in "**" takes any rest of the path
            if (pattern.length == 0 || !pattern[pattern.length - 1].equals("**") || segments.length < pattern.length) {
                return null;
            }
        }
        List<String> params = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) {
                params.add(String.join("/", Arrays.copyOfRange(segments, i, segments.length)));
                return params;
            } else if (pattern[i].equals("{}")) {
                params.add(segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }

    private static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        Request request = new Request();
        request.method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        int q = target.indexOf('?');
        request.path = decode(q >= 0 ? target.substring(0, q) : target);
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decodeQuery(eq >= 0 ? pair.substring(0, eq) : pair);
                String value = eq >= 0 ? decodeQuery(pair.substring(eq + 1)) : "";
                request.query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        // Only a Content-Length body is read. A request body sent with chunked Transfer-Encoding
        // is left unread, so the handler sees an empty body where an HTTP/1.1 server would decode
        // the chunks.
        String length = request.header("Content-Length");
        if (length != null) {
            byte[] body = new byte[Integer.parseInt(length)];
            int read = 0;
            while (read < body.length) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            request.body = new String(body, 0, read, StandardCharsets.UTF_8);
        }
        return request;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decodeQuery(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void write(OutputStream out, Response response) throws IOException {
        // The reason phrase is always "OK" below 300 and "Error" from 300 up, whatever the code.
        // So a 404 goes out as "404 Error", not with the standard phrase for that code.
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ')
                .append(response.status < 300 ? "OK" : "Error").append("\r\n");
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        if (response.status != 204) {
            head.append("Content-Type: ").append(response.type).append("\r\n");
            head.append("Content-Length: ").append(response.body.length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (response.status != 204) {
            out.write(response.body);
        }
        out.flush();
    }
}
