/*
 * Test double over TransactionPublisher, steered through static state that every instance shares:
 * queued servlet URLs, canned per-transaction results for the next batch publish, and an XML
 * string parsed in place of URL content. Tests set this state before exercising the publisher.
 * Canned results are used up by one publishTransactions call, and queued URLs are used up one per
 * setServlet call.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Allow testing of multiple servers within a single process.
 */

public class MockTransactionPublisher extends TransactionPublisher {

    private static String xmlToParse = null;

    public MockTransactionPublisher() throws BOException, RemoteException {
    }

    private static  Vector myURLs = new Vector();

    public static void setupAddServlet(String url) {
        myURLs.addElement(url);
    }

    private static Collection myResults = null;

    public static void setMyResults(final Collection myResults) {
        MockTransactionPublisher.myResults = myResults;
    }

    /**
     * Queued URLs take priority over the supplied one and are taken last-in first-out. For
     * example, after adding A and then B, the first call uses B, the next uses A, and later calls
     * use the caller's URL.
     */
    protected void setServlet(final String url) {
        if (myURLs.size() > 0) {
            String s = (String)(myURLs.remove(myURLs.size()-1));
            super.setServlet(s);
        } else {
            super.setServlet(url);
        }
    }

    /**
     * With canned results set, results and transactions are paired in iteration order and the
     * superclass is never called. For example, results [success, failure "x"] with transactions
     * [t1, t2] throw a TransactionPublisherException whose error map holds t2 -> "x".
     */
    public void publishTransactions(Collection transactions) throws BOException, RemoteException {
        if (myResults != null) {
            try {
                HashMap errors = new HashMap();
                if (myResults.size() != transactions.size()) {
                    throw new IllegalArgumentException("Size of results must be the same as size of transactions. results(" + myResults.size() + ") transactions(" + transactions.size() + ")");
                }
                Iterator resIt = myResults.iterator();
                Iterator transIt = transactions.iterator();
                while (resIt.hasNext()) {
                    PublishResult result = (PublishResult) resIt.next();
                    TransactionDTO transaction = (TransactionDTO) transIt.next();
                    if (result.isSuccess() == false) {
                        errors.put(transaction, result.getErrorMessage());
                    }
                }
                if (!errors.isEmpty()) {
                    TransactionPublisherException tpe = new TransactionPublisherException();
                    tpe.setPublishErrors(errors);
                    throw tpe;
                }
            } finally {
                // Cleared even when an exception is thrown, including the size-mismatch
                // IllegalArgumentException, so canned results apply to one call only.
                myResults = null;
            }
            return;
        }
        super.publishTransactions(transactions);
    }

    public void configure(Configuration configuration) {
        super.configure(configuration);
    }

    public static class PublishResult {
        private boolean success = false;
        private String errorMessage = null;

        public PublishResult(boolean success, String errorMessage) {
            this.success = success;
            this.errorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return success;
        }
        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static void setXMLToParse(String xml) {
        xmlToParse = xml;
    }

    /**
     * The url argument is ignored; the static XML string is encoded with the platform default
     * charset and parsed.
     */
    protected Document parseFromURL(URL url, DocumentBuilder docBuilder) throws IOException, SAXException {
        return docBuilder.parse(new ByteArrayInputStream(xmlToParse.getBytes()));
    }


}
