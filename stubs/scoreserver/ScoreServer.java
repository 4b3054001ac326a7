/*
 * Stand-in for the game's online score server (scores.example/backend), which can't be had.
 * A small HTTP server on 127.0.0.1 that keeps in memory each score sent to
 * /backend/scoresubmission.asp and answers /backend/globalhighscore.asp with the stored
 * scores of that game and series, highest first, as "name~~score~~name~~score".
 * Start: java stubs/scoreserver/ScoreServer.java <port>; the game's JVM reaches it with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
    final List<Map<String, String>> scores = new ArrayList<>();
    final HttpServer server;

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/scoresubmission.asp", exchange -> {
            Map<String, String> score = query(exchange);
            synchronized (scores) {
                scores.add(score);
            }
            reply(exchange, "OK");
        });
        server.createContext("/backend/globalhighscore.asp", exchange -> {
            Map<String, String> ask = query(exchange);
            List<Map<String, String>> top = new ArrayList<>();
            synchronized (scores) {
                for (Map<String, String> score : scores) {
                    if (score.get("game").equals(ask.get("game")) && score.get("series").equals(ask.get("series"))) {
                        top.add(score);
                    }
                }
            }
            top.sort((a, b) -> Integer.parseInt(b.get("score")) - Integer.parseInt(a.get("score")));
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < Math.min(top.size(), Integer.parseInt(ask.get("top"))); i++) {
                body.append(i == 0 ? "" : "~~").append(top.get(i).get("name")).append("~~").append(top.get(i).get("score"));
            }
            reply(exchange, body.toString());
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ScoreServer server = new ScoreServer(Integer.parseInt(args[0]));
        System.out.println("Score server stand-in on 127.0.0.1:" + server.port());
    }
}
