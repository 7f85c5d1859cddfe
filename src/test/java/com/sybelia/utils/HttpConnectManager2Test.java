/*
 * Runs AlmanacHttpApi.query against a one-shot local server reached through the JVM's http proxy
 * properties. It checks how HttpConnectManager2 reports success, timeout and server error through
 * the callback's state and result. serve starts a thread that accepts one connection, records the
 * request line and decoded form body in requests, and writes a canned reply or none. query then
 * blocks on answers to get the callback's values.
 */
package com.sybelia.utils;

import org.robolectric.RuntimeEnvironment;

import com.sybelia.api.AlmanacHttpApi;
import com.sybelia.entity.MyApiResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectManager2Test {
    private ServerSocket server;
    /**
     * These queues are filled by the server thread and the HTTP callback respectively, so the test
     * thread can wait on them with a time limit.
     */
    private final BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<Object[]> answers = new ArrayBlockingQueue<>(4);

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The timeout is a static shared by all tests, so it is put back after
        // noAnswerInTimeIsATimeout lowers it.
        HttpConnectManager2.timeout = 15000;
        server.close();
    }

    /** A one-request server on 127.0.0.1 that the code's host reaches through the JVM proxy setting. */
    private void serve(final String response) throws Exception {
        // Port 0 lets the system pick a free port, which is then published as the proxy port.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getLocalPort());
        new Thread(() -> {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                String line = in.readLine();
                int length = 0;
                // Headers are read up to the blank line and only Content-Length is used; 15 is the
                // length of "content-length:".
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                    if (h.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(h.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                in.read(body);
                requests.add(line + " " + URLDecoder.decode(new String(body), "UTF-8"));
                // With no response given, the server holds the connection for 3 seconds without
                // answering, longer than the 500 ms timeout that the timeout test sets.
                if (response == null) {
                    Thread.sleep(3000);
                    return;
                }
                OutputStream out = s.getOutputStream();
                out.write(response.getBytes("UTF-8"));
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
    }

    private Object[] query() throws Exception {
        AlmanacHttpApi.query(RuntimeEnvironment.getApplication(), "2024-02-10",
                (url, state, result, extra) -> answers.add(new Object[]{state, result}));
        // Waits up to 10 seconds; null means the callback never ran.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    private static String http(String status, String body) throws Exception {
        // Content-Length counts UTF-8 bytes, not chars, because the body may hold Chinese text.
        byte[] b = body.getBytes("UTF-8");
        return "HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + b.length
                + "\r\nConnection: close\r\n\r\n" + body;
    }

    @Test
    public void successParsesTheEnvelopeAndItsData() throws Exception {
        // The envelope's data is itself a JSON string, which the result exposes as a map.
        serve(http("200 OK", "{\"code\":200,\"message\":\"ok\",\"data\":\"{\\\"yinli\\\":\\\"正月初一\\\"}\"}"));
        Object[] answer = query();
        // Through a proxy the request line carries the absolute URL, and the form body is
        // date=2024-02-10.
        assertEquals("POST http://api.weather-service.example:8081/almanac/query.do HTTP/1.1 date=2024-02-10",
                requests.poll(5, TimeUnit.SECONDS));
        assertEquals(1, answer[0]);
        MyApiResult result = (MyApiResult) answer[1];
        assertEquals(200, result.getCode());
        assertEquals("正月初一", ((Map) result.getResult()).get("yinli"));
    }

    @Test
    public void noAnswerInTimeIsATimeout() throws Exception {
        HttpConnectManager2.timeout = 500;
        serve(null);
        // State 2 is what the callback reports when no answer arrives within the timeout.
        assertEquals(2, query()[0]);
    }

    @Test
    public void serverErrorIsAFailure() throws Exception {
        serve(http("500 Internal Server Error", "oops"));
        Object[] answer = query();
        // A 500 reply yields a state other than success 1 or timeout 2, with no result.
        assertTrue((int) answer[0] != 1 && (int) answer[0] != 2);
        assertEquals(null, answer[1]);
    }
}
