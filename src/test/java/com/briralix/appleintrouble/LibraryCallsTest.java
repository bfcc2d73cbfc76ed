/*
 * Checks two wrappers around library calls under Robolectric by reading what they log: WebService
 * fetching several URLs from a local HttpServer, and Interstitial loading and showing an
 * interstitial ad and reacting to its listener. The logged helper turns ShadowLog's entries for
 * one tag into their message strings, in order, so each test compares a single expected list. The
 * logs are read only after every call has finished: the web test blocks on the task's result
 * before it stops the server and checks the log.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * Keeps only the message of each log item, so the assertions compare plain strings in logging
     * order.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void webServiceLogsEach200BodyAndSkipsFailures() throws Exception {
        // Port 0 lets the system pick a free port, and base reads the chosen port back after
        // start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The /first body contains a line break, but the expected log line reads helloworld,
            // so the body's lines are expected to be joined with no separator.
            byte[] body = (path.equals("/first") ? "hello\nworld" : "again").getBytes(StandardCharsets.UTF_8);
            // /missing answers 404 and port 1 is expected to refuse the connection, so of the four
            // URLs only the two 200 answers should reach the OUTPUT log.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // get with a timeout waits for the background task, so all its logging is done before
            // the check; a hang fails after 20 s instead of blocking the run.
            new WebService().execute(base + "/first", base + "/missing", "http://127.0.0.1:1/refused", base + "/second")
                    .get(20, TimeUnit.SECONDS);
        } finally {
            // Stopping in finally frees the port even when the task throws or times out.
            server.stop(0);
        }
        List<String> expected = new ArrayList<>();
        expected.add("Output from Server: helloworld");
        expected.add("Output from Server: again");
        assertEquals(expected, logged("OUTPUT"));
    }

    @Test
    public void interstitialShowsWhenLoadedAndLogsFailures() {
        Interstitial interstitial = new Interstitial(RuntimeEnvironment.getApplication());
        // Showing before any load must log the not-ready message instead of showing.
        interstitial.showInterstitial(null);
        interstitial.loadInterstitial(null);
        // Loading marks the ad loaded and fires onAdLoaded, which logs onAdLoaded.
        assertTrue(interstitial.getInterstitialAd().isLoaded());
        interstitial.showInterstitial(null);
        // A show clears the loaded flag, so the next show logs not ready again.
        assertFalse(interstitial.getInterstitialAd().isLoaded());
        interstitial.showInterstitial(null);

        // The listener is called directly with each code; an unknown code such as 99 yields empty
        // parentheses in the message.
        interstitial.getInterstitialAd().getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        interstitial.getInterstitialAd().getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        interstitial.getInterstitialAd().getAdListener().onAdFailedToLoad(99);
        List<String> expected = new ArrayList<>();
        expected.add("Interstitial ad was not ready to be shown.");
        expected.add("onAdLoaded");
        expected.add("Interstitial ad was not ready to be shown.");
        expected.add("onAdFailedToLoad (No fill)");
        expected.add("onAdFailedToLoad (Network Error)");
        expected.add("onAdFailedToLoad ()");
        assertEquals(expected, logged("InterstitialSample"));
        // Only the one successful show writes to the Ads log.
        assertEquals(1, logged("Ads").size());
    }
}
