/*
 * Sends transactions over HTTP one at a time and gathers the failures. For each transaction,
 * publishTransactions builds a message from the transaction DAO's change XML and stores it in the
 * message field. parseFromURL then posts that field and parses the reply, so for each transaction
 * these two steps must run in that order. A failing transaction does not stop the rest; its error
 * text is kept, and all the errors are thrown together at the end.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.persistence.transaction.TransactionDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Publishes transactions to the transaction servlet (configuration key "xmlTransactionServlet").
 * Each transaction's change XML is posted in a &lt;transaction&gt; message; the servlet answers
 * with an XML document, and an &lt;error&gt; element in it marks the transaction as failed. All
 * failures of one call are reported together in a TransactionPublisherException.
 */
public class TransactionPublisher extends BusinessObject implements ITransactionPublisher {

    /** Configuration key under which the servlet URL is looked up. */
    public static final String SERVLET_KEY_NAME = "xmlTransactionServlet";

    /** Default servlet address, on this machine. */
    private static final String DEFAULT_SERVLET = "http://localhost:8080/star/xmlTransaction";

    private String servlet = DEFAULT_SERVLET;

    /** The XML being posted by the current parseFromURL call. */
    private String message;

    /**
     * If the configuration cannot be read, the error is logged and the field initializer's default
     * address stays in place, so construction still succeeds.
     */
    public TransactionPublisher() throws BOException, RemoteException {
        try {
            configure(ConfigManager.getInstance().getConfiguration());
        } catch (ConfigException ce) {
            log.error("Cannot read the transaction servlet setting, using " + DEFAULT_SERVLET, ce);
        }
    }

    public void configure(Configuration configuration) {
        // The URL is read from the key with ".url" appended, and falls back to the default address
        // when that key is not set.
        setServlet(configuration.getString(SERVLET_KEY_NAME + ".url", DEFAULT_SERVLET));
    }

    protected void setServlet(final String url) {
        this.servlet = url;
    }

    public void publishTransaction(TransactionDTO transaction) throws BOException, RemoteException {
        publishTransactions(Collections.singletonList(transaction));
    }

    public void publishTransactions(Collection transactions) throws BOException, RemoteException {
        // Maps each failed TransactionDTO to its error text, and becomes the exception's map if
        // anything fails.
        HashMap errors = new HashMap();
        try {
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            for (Iterator it = transactions.iterator(); it.hasNext();) {
                TransactionDTO transaction = (TransactionDTO) it.next();
                try {
                    message = "<?xml version=\"1.0\"?>\n<transaction>\n"
                            + TransactionDAOHome.create().getChangeXML(transaction) + "\n</transaction>\n";
                    // The URL is parsed again for every transaction. A malformed address throws
                    // inside the per-transaction try, so every transaction is recorded as failed
                    // with that message.
                    Document reply = parseFromURL(new URL(servlet), docBuilder);
                    NodeList errorNodes = reply.getElementsByTagName("error");
                    if (errorNodes.getLength() > 0) {
                        // Only the text of the first error element is kept.
                        errors.put(transaction, ((Element) errorNodes.item(0)).getTextContent());
                    }
                } catch (Exception e) {
                    log.error("Could not publish transaction " + transaction, e);
                    // Any exception, including an HTTP or parse failure, is recorded under this
                    // transaction and the loop goes on. For example, with three transactions where
                    // only the second fails, the first and third are still posted and the
                    // exception carries one entry.
                    errors.put(transaction, e.getMessage());
                }
            }
        } catch (javax.xml.parsers.ParserConfigurationException pce) {
            throw new BOException(pce.getMessage(), pce);
        }
        if (!errors.isEmpty()) {
            TransactionPublisherException tpe = new TransactionPublisherException();
            tpe.setPublishErrors(errors);
            throw tpe;
        }
    }

    /**
     * Posts the current message to the URL and parses the servlet's reply.
     */
    protected Document parseFromURL(URL url, DocumentBuilder docBuilder) throws IOException, SAXException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml");
        // The request body is written in UTF-8, and its stream is closed before the reply is read.
        OutputStream out = connection.getOutputStream();
        try {
            out.write(message.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        // For an HTTP error status, HttpURLConnection throws an IOException here, and the caller
        // records it as this transaction's failure.
        InputStream in = connection.getInputStream();
        try {
            return docBuilder.parse(in);
        } finally {
            in.close();
        }
    }
}
