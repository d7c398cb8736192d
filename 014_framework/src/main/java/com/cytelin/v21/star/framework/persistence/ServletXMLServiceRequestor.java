package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Posts XML messages to a servlet whose URL is a configuration entry (node key, entry url).
 */
public class ServletXMLServiceRequestor {

    /**
     * @return the URL held in the entry "url" of the configuration node named by the key (the
     *         configuration holds entries in nodes only)
     * @throws ConfigException if the entry is missing or no URL
     */
    public static URL configure(Configuration configuration, String key) throws ConfigException {
        String url = configuration.getString(key + ".url");
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new ConfigException("Entry " + key + " is no URL: " + url, e);
        }
    }

    /**
     * Posts the XML (UTF-8, text/xml) and reads the reply.
     *
     * @throws PersistenceException if the post fails or the servlet does not answer 2xx
     */
    public static void sendXML(URL url, String xml) throws PersistenceException {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(xml.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new PersistenceException("Posting XML to " + url + " failed: HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            try {
                while (in.read() != -1) {
                    // the reply carries nothing the caller needs
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new PersistenceException("Posting XML to " + url + " failed", e);
        }
    }
}
