/*
 * Plain stand-in for the app's backend API (and its OSS storage), which cannot be had here.
 * A JDK-only HTTP server on 127.0.0.1 that answers each request from a data folder:
 * - route: the request path, duplicate slashes collapsed, no leading slash; for the government
 *   gateway path "zw/gateway" the route is the value of its "url" parameter;
 * - answer: <data>/<route>@<name>=<value>.json when the request's parameter <name> is <value>
 *   (first in sorted order), else <data>/<route>.json; if neither exists the route loses its last
 *   segment and is tried again; at last {"status":0,"msg":"no data for <route>","data":null};
 * - GET of a file <data>/<path> that is not .json (images, pdf) serves it as it is;
 * - OSS (path style): PUT /<bucket>/<key> stores the body at <data>/<bucket>/<key>, DELETE removes it.
 * Each request is printed to stdout and kept as one line:
 *   METHOD route {name=value, ...}[ files=[part:filename, ...]][ json=<body>]
 * Command line: java -cp <classes> standin.api.ApiStandIn <port> <dataDir>
 */
package standin.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStandIn {

    private static final Pattern JSON_URL = Pattern.compile("\"url\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private volatile File dataDir;
    private final List<String> lines = new ArrayList<>();

    private ApiStandIn(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a stand-in on the port (0: any free port) answering from dataDir. */
    public static ApiStandIn start(int port, File dataDir) throws IOException {
        return new ApiStandIn(port, dataDir);
    }

    /** Answers from dataDir from now on. */
    public void data(File dataDir) {
        this.dataDir = dataDir;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The request lines so far. */
    public List<String> lines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.err.println("API stand-in at " + s.url() + " answering from " + new File(args[1]).getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        // The raw request target: a path that starts with "//" would otherwise be read as a host.
        String raw = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
        String path = URI.create(raw).getPath().replaceFirst("^/", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new TreeMap<>();
        List<String> files = new ArrayList<>();
        String json = null;
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]*)\"?.*", "$1"), params, files);
        } else if (type.startsWith("application/json")) {
            json = new String(body, StandardCharsets.UTF_8);
            Matcher m = JSON_URL.matcher(json);
            if (m.find()) {
                params.put("url", m.group(1).replace("\\/", "/"));
            }
        }
        String route = path;
        if (path.equals("zw/gateway") && params.containsKey("url")) {
            route = params.get("url").replaceAll("/+", "/").replaceFirst("^/", "");
        }
        String line = method + " " + route + " " + params + (files.isEmpty() ? "" : " files=" + files)
                + (json == null ? "" : " json=" + json);
        System.out.println(line);
        synchronized (lines) {
            lines.add(line);
        }

        File file = new File(dataDir, path);
        if (method.equals("PUT")) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                md5.append(String.format("%02X", b));
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("DELETE")) {
            file.delete();
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            ex.sendResponseHeaders(204, -1);
        } else if (method.equals("GET") && file.isFile() && !path.endsWith(".json")) {
            String guessed = URLConnection.guessContentTypeFromName(file.getName());
            send(ex, guessed == null ? "application/octet-stream" : guessed, Files.readAllBytes(file.toPath()));
        } else {
            File answer = answerFile(route, params);
            byte[] out = answer != null ? Files.readAllBytes(answer.toPath())
                    : ("{\"status\":0,\"msg\":\"no data for " + route + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
            send(ex, "application/json; charset=utf-8", out);
        }
    }

    /** The data file for the route: a matching variant first, then the plain file, then the shorter route. */
    private File answerFile(String route, Map<String, String> params) {
        for (String r = route; !r.isEmpty(); r = r.contains("/") ? r.substring(0, r.lastIndexOf('/')) : "") {
            File plain = new File(dataDir, r + ".json");
            String prefix = plain.getName().replaceFirst("\\.json$", "@");
            String[] names = plain.getParentFile().list();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (name.startsWith(prefix) && name.endsWith(".json") && name.contains("=")) {
                        String nv = name.substring(prefix.length(), name.length() - 5);
                        int eq = nv.indexOf('=');
                        if (nv.substring(eq + 1).equals(params.get(nv.substring(0, eq)))) {
                            return new File(plain.getParentFile(), name);
                        }
                    }
                }
            }
            if (plain.isFile()) {
                return plain;
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Fields go into params; file parts are only named (part:filename). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<String> files) {
        // ISO-8859-1 keeps one char per byte, so field values can be turned back into their UTF-8 bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            Matcher name = PART_NAME.matcher(head.replaceAll("filename=\"[^\"]*\"", ""));
            Matcher file = PART_FILE.matcher(head);
            if (!name.find()) {
                continue;
            }
            String partName = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (file.find()) {
                files.add(partName + ":" + new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                params.put(partName, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
