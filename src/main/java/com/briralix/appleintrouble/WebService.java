/*
 * Background task that sends a GET to each given URL in turn through one HTTP client and logs the
 * joined body text. Nothing is returned to the caller. A failure on one URL is logged, and the
 * loop moves on to the next.
 */
package com.briralix.appleintrouble;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebService extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... urls) {
        DefaultHttpClient httpClient = new DefaultHttpClient();

        for (String url : urls) {


            HttpGet httpGet = new HttpGet(url);
            // Every request carries this fixed user-agent header.
            httpGet.setHeader("User-Agent", "Java/1.7.0_67");
            try {
                HttpResponse response = httpClient.execute(httpGet);

                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Any status other than 200 becomes an IOException, which the catch below logs
                // before the next URL is tried.
                if (statusCode != 200) {
                    // The unread answer is let go first, so the client's one connection is free for
                    // the next URL.
                    EntityUtils.consume(response.getEntity());
                    throw new IOException("Invalid response from server: " + statusLine.toString());
                }

                InputStream inputStream = response.getEntity().getContent();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                String result = "";

                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line breaks, so a body of "a\nb" is logged as "ab".
                    result += line;
                }

                Log.i("OUTPUT", "Output from Server: " + result);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Close the connection once all requests are done.
        httpClient.getConnectionManager().shutdown();

        return null;
    }
}
