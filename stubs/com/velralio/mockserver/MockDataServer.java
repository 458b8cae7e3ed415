package com.velralio.mockserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the mock SDK's data server (MockManager: http://HOST:8081/Test/testdata, parameter req = the mock key).
 * It answers each key, sent in the query string (GET) or the form body (POST), with the file of that name in its
 * data folder (stubs/mock-data by default); an unknown key answers 404.
 * Start: java com.velralio.mockserver.MockDataServer [port [dataFolder]] (port 8081 by default).
 */
public class MockDataServer {
    private final HttpServer server;

    private MockDataServer(int port, File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Test/testdata", exchange -> answer(exchange, dataDir));
        server.start();
    }

    public static MockDataServer start(int port, File dataDir) throws IOException {
        return new MockDataServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        String key = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("req")) {
                key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        File file = key == null ? null : new File(dataDir, key);
        byte[] body = file != null && file.isFile() && file.getParentFile().equals(dataDir)
                ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(file != null && file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        File dir = new File(args.length > 1 ? args[1] : "stubs/mock-data");
        start(port, dir.getAbsoluteFile());
        System.out.println("mock data server on http://127.0.0.1:" + port + "/Test/testdata, data " + dir);
    }
}
