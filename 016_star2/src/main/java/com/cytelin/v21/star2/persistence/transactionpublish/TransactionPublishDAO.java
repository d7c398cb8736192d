package com.cytelin.v21.star2.persistence.transactionpublish;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import org.apache.log4j.Logger;

public class TransactionPublishDAO implements ITransactionPublishDAO {
    
    protected Logger log = Logger.getLogger(getClass());

    /**
     * Sends the data as one line, logs the response code and message, then closes the streams.
     * Both timeouts are in milliseconds, as URLConnection takes them.
     */
    public void publish(ITransactionPublishDTO transactionPublishDTO, int connectionTimeout, int readTimeout) throws IOException {
        
        URLConnection con = transactionPublishDTO.getUrl().openConnection();
        con.setConnectTimeout(connectionTimeout);
        con.setReadTimeout(readTimeout);
        // Define that we are sending data.
        con.setDoOutput(true);
        // Define that we will be reading the return.
        con.setDoInput(true);
        // With output enabled, an HTTP connection sends the request as a POST once this stream is
        // opened.
        OutputStream os = con.getOutputStream();
        BufferedReader in = null;
        PrintWriter out = new PrintWriter(os);
        // println appends a line separator after the data.
        out.println(transactionPublishDTO.getData());
        log.info("Sending Data to " + transactionPublishDTO.getUrl().getPath() + " :\n" + transactionPublishDTO.getData());
        out.flush();

        try {
            // The cast needs an http or https URL; for any other protocol the ClassCastException
            // is caught and logged below.
            log.info(((HttpURLConnection)con).getResponseCode());
            log.info(((HttpURLConnection)con).getResponseMessage());
        }
        catch (Exception e) {
            log.error("Message sent but response not recieved - " + e.getMessage());
        }
        try {
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        }
        catch (IOException e) {
            log.error(e.getMessage() + " - Try increasing the beanstoreserver.readTimeout property in config.properties");
            // The error is logged and rethrown, so callers get the IOException when the response
            // cannot be opened.
            throw e;
        }
        finally {
            // Runs on both paths, so the writer and its underlying stream are closed even when
            // the exception is rethrown.
            if (null != out) {
                out.close();
            }
            if (null != in) {
                in.close();
            }
        }
    }
    
}
