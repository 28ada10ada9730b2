package com.bridalix.salatenglish.Apis;

import com.bridalix.salatenglish.util.SalaatUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class to send requests to the server
 */
public class ApiRequest {

    //System property that points the app at another server than SalaatUtil.API_BASE_URL
    public static final String API_BASE_URL_PROPERTY = "salat.api.base.url";

    public static String sendHttpGetRequestToServer(String url) throws IOException {

        String baseUrl = System.getProperty(API_BASE_URL_PROPERTY, SalaatUtil.API_BASE_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + url).openConnection();
        BufferedReader in = null;
        try {
            //throws for an error response too
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder buf = new StringBuilder();
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            return buf.toString();
        } finally {
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
    }
}
