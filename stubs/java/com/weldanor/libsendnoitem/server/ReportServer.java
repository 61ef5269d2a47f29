// Stand-in for the maker's report server (JDK only): receives missing-item reports posted by
// SendNoItem at /report and /report-test on this machine, answers 200 "OK" and records each one.
// Run: java -cp target/classes com.weldanor.libsendnoitem.server.ReportServer [port]
package com.weldanor.libsendnoitem.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportServer {

    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    private final List<Map<String, String>> reports = new ArrayList<>();

    private ReportServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on localhost at the port (0 picks a free one). */
    public static ReportServer start(int port) throws IOException {
        ReportServer reportServer = new ReportServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        reportServer.server.createContext("/report", reportServer::handle);
        reportServer.server.createContext("/report-test", reportServer::handle);
        reportServer.server.start();
        return reportServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** @return a copy of the reports received so far, each as its decoded fields */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        synchronized (this) {
            reports.add(fields);
        }
        System.out.println("Report at " + exchange.getRequestURI().getPath() + ": " + fields);
        byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ReportServer reportServer = start(port);
        System.out.println("Report server listening on http://localhost:" + reportServer.port() + "/report and /report-test");
    }
}
