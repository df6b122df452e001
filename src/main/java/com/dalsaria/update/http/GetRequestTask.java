/*
 * Runnable that performs one HTTP GET and reports through HttpUtil.HttpCallback on whatever thread
 * runs it. It appends the parameters as a query string and reads a 200 response line by line. It
 * hands that text to the ResponseParser, then passes the raw text to onResponse unless something
 * threw. Any exception along the way is reported once through onException.
 */
package com.dalsaria.update.http;

import com.dalsaria.update.parser.ResponseParser;
import com.dalsaria.update.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

final class GetRequestTask implements Runnable {
    final Map params;
    final String url;
    final HttpUtil.HttpCallback callback;
    final ResponseParser parser;

    GetRequestTask(Map params, String url, HttpUtil.HttpCallback callback, ResponseParser parser) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.parser = parser;
    }


    public void run() {
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            // Builds "?k=v&k=v" in map iteration order, with keys and values URL-encoded as UTF-8;
            // for example {q="a b"} gives "?q=a+b". With no parameters the URL still ends in "?".
            // Keys and values must be Strings, or the cast throws and lands in onException.
            String url_ = "?";
            String separator = "";
            Iterator iterator = this.params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                url_ = url_ + separator + URLEncoder.encode((String) entry.getKey(), "UTF-8") + "="
                        + URLEncoder.encode((String) entry.getValue(), "UTF-8");
                separator = "&";
            }
            url_ = this.url + url_;
            Logger.log(url_);
            URL requestUrl = new URL(url_);
            URLConnection connection = requestUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // Both timeouts are 20 seconds; hitting either one throws and is reported through
            // onException.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.connect();
            // The cast throws for a non-HTTP URL connection, which is then reported through
            // onException.
            int responseCode = ((HttpURLConnection) connection).getResponseCode();
            if (responseCode == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                // readLine strips line breaks, so a multi-line body is joined into one string with
                // no separators.
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                // parser must be non-null whenever callback is. An exception from parse or
                // onParsed is caught below and reported as onException, and onResponse is then
                // skipped.
                if (callback != null) {
                    callback.onParsed(parser.parse(stringBuffer.toString()));
                }
            } else if (this.callback != null) {
                // A non-200 code reports, for example, "ResponseCode:404". The body is not read,
                // so the onResponse call below receives an empty string.
                this.callback.onFailure("ResponseCode:" + responseCode);
            }
            if (this.callback != null) {
                this.callback.onResponse(stringBuffer.toString());
            }
        } catch (Exception urlE) {
            urlE.printStackTrace();
            if (this.callback != null) {
                this.callback.onException(urlE.toString());
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
