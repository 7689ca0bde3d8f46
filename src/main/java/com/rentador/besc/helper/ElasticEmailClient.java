package com.rentador.besc.helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class ElasticEmailClient {

    /**
     * Posts a form to the Elastic Email send endpoint and returns the first response line, or ""
     * if any step throws.
     */
    public static String Send(String apiKey, String from, String subject, String body, String to) {
        OutputStreamWriter wr = null;
        BufferedReader rd = null;
        try {

            String url = "https://api.elasticemail.com/v2/email/send";

            //Construct data
            String data = "apikey=" + URLEncoder.encode(apiKey, "UTF-8");
            // Each value is URL-encoded as UTF-8, so an & or = inside it cannot split the fields.
            data += "&from=" + URLEncoder.encode(from, "UTF-8");
            data += "&subject=" + URLEncoder.encode(subject, "UTF-8");
            data += "&bodyHtml=" + URLEncoder.encode(body, "UTF-8");
            data += "&to=" + URLEncoder.encode(to, "UTF-8");

            // Send data
            URL endpoint = new URL(url);
            URLConnection conn = endpoint.openConnection();
            // Enabling output makes the HTTP connection send the form as a POST body.
            conn.setDoOutput(true);
            wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();

            // Get the response
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            return rd.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed on every path, also when the server answers with an error status or a step throws
            try {
                if (wr != null) wr.close();
                if (rd != null) rd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
