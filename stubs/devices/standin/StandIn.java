package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared part of the stand-in TVs (test code, 127.0.0.1 only): {@link #received} holds what a
 * stand-in TV got from the app, in order, for tests to read (each entry is also printed), plus
 * the few HTTP helpers the stand-ins answer with.
 */
public abstract class StandIn implements Closeable {
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    protected void record(String what) {
        System.out.println(getClass().getSimpleName() + " received: " + what);
        received.add(what);
    }

    protected static HttpServer http(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    }

    protected static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    protected static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The first value of a JSON field or XML element named name, as text ("" if absent). */
    protected static String field(String text, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}\\]]*)|<" + name + ">([^<]*)<").matcher(text);
        return !m.find() ? "" : m.group(1) != null ? m.group(1).replace("\\/", "/") : m.group(2);
    }

    /** For main: keeps a stand-in running until the process is stopped. */
    protected static void serve(StandIn tv, String what) throws InterruptedException {
        System.out.println(tv.getClass().getSimpleName() + " on 127.0.0.1: " + what);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                tv.close();
            } catch (IOException ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
