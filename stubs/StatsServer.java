/*
 * Stand-in for the stats server, which can't be had here. Run: java stubs/StatsServer.java
 * It listens on 127.0.0.1 port 80 (stubs/hosts maps stats.example there), takes
 * POST /apicounter/apicounterinsert, records the "appname" of the JSON body and answers
 * {"Message":"1"}; a body without an appname gets {"Message":"0"}.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsServer {
    public static final List<String> recorded = new CopyOnWriteArrayList<>();
    static final Pattern APPNAME = Pattern.compile("\"appname\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/apicounter/apicounterinsert", StatsServer::insert);
        server.start();
        System.out.println("stats stand-in: listening on 127.0.0.1:80");
    }

    static void insert(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher appname = APPNAME.matcher(body);
        String message = "0";
        if ("POST".equals(exchange.getRequestMethod()) && appname.find()) {
            recorded.add(appname.group(1));
            System.out.println("stats stand-in: recorded launch of \"" + appname.group(1) + "\"");
            message = "1";
        }
        byte[] reply = ("{\"Message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
