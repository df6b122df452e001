/*
 * Runnable that sends one form-style POST built from a parameter map and logs the response body.
 * It reports nothing back to a caller, and any failure is only printed.
 */
package com.dalsaria.update.http;

import com.dalsaria.update.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

final class PostRequestTask implements Runnable {
    final Map params;
    final String url;

    PostRequestTask(Map params, String url) {
        this.params = params;
        this.url = url;
    }

    public void run() {
        OutputStream output = null;
        InputStream input = null;
        try {
            String param = "";
            String separator = "";
            // Each key must be a String or the cast throws; keys go into the body without URL
            // encoding.
            Iterator iterator = this.params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // The body takes the form "k=v&k=v" in map iteration order. Values are converted
                // with String.valueOf and URL-encoded as UTF-8, so any Object type is accepted.
                param = param + separator + (String) entry.getKey() + "="
                        + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                separator = "&";
            }
            // The log shows the body in query-string form, but the request sends it as the POST
            // body.
            Logger.log("上传链接:" + this.url + "?" + param);
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Only a connect timeout is set; no read timeout is set on this connection.
            conn.setConnectTimeout(20000);
            output = conn.getOutputStream();
            // getBytes uses the platform default charset. Values are already percent-encoded, so
            // only raw key characters depend on it.
            output.write(param.getBytes());
            output.flush();
            // For HTTP error statuses HttpURLConnection throws here, so the catch block prints the
            // exception and no result is logged.
            input = conn.getInputStream();
            InputStreamReader reader = new InputStreamReader(input, "UTF-8");
            StringWriter writer = new StringWriter();
            int n = 0;

            char[] buffer = new char[1024];
            // Reads up to 1024 chars at a time until read returns -1, pausing 10 ms per chunk. An
            // interruption during the sleep ends the read through the catch block.
            while ((n = reader.read(buffer)) > 0) {
                writer.write(buffer, 0, n);
                Thread.sleep(10);
            }
            Logger.log("result:" + writer.getBuffer().toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Closing the input stream also ends the reader wrapped around it; close failures are
            // only printed.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
