/*
 * Runs a JDK HttpServer on a free localhost port. Its one handler records each request's method,
 * raw path, decoded query, headers and body, replacing the previous record. It then replies with
 * the status and JSON last set through answer.
 */
package com.telrenor.pod.client;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A server on localhost for the client tests: it keeps the last request and answers with the status
 * and JSON body the test sets.
 */
class RecordingServer implements AutoCloseable {

    static final class Request {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        Headers headers;
        String body;
    }

    private final HttpServer server;
    /**
     * These fields are volatile because the handler writes them on the server's thread, while
     * tests read and set them on their own thread.
     */
    private volatile Request last;
    private volatile int status = 200;
    private volatile String answer = "{}";

    RecordingServer() throws IOException {
        // Port 0 lets the system pick a free port; url() reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    // Splitting at the first = keeps any later = in the value. A bare key maps to
                    // null, and a repeated key keeps its last value.
                    String[] keyValue = pair.split("=", 2);
                    request.query.put(keyValue[0],
                            keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : null);
                }
            }
            request.headers = exchange.getRequestHeaders();
            // ISO-8859-1 maps each byte to one char, so binary multipart content such as bytes 1
            // and 2 can still be compared as text.
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            // The request is stored before the reply is sent, so a test reading last() after its
            // call returns sees this request.
            last = request;
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    void answer(int status, String json) {
        this.status = status;
        this.answer = json;
    }

    void answer(String json) {
        answer(200, json);
    }

    Request last() {
        return last;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
