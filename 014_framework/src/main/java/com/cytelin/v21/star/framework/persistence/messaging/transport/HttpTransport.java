package com.cytelin.v21.star.framework.persistence.messaging.transport;

import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Transport using XML over HTTP protocol.
 * 
 */
public class HttpTransport extends BaseTransport {

    protected URL url;

    /**
     * Static, so one setting governs every instance; the Content-type header and both stream
     * wrappers read it and must agree.
     */
    protected static boolean zip = false;

    public HttpTransport() {

    }

    /**
     * Configure this transport with the following properties: <code>url</code>,
     * the URL of the server endpoint.
     * 
     * @param props
     *            configuration for this instance
     * @throws PersistenceException
     *             if instances cannot be created or retrieved
     */
    public void configure(Properties props) throws PersistenceException {
        String url = props.getProperty("url");
        if (url == null) {
            throw new PersistenceConfigException(
                    "url parameter missing from config");
        } else {
            try {
                // The field is shadowed by the local string here; an unparsable value fails
                // configuration rather than the first invoke.
                this.url = new URL(url);
            } catch (MalformedURLException me) {
                throw new PersistenceConfigException("malformed url", me);
            }
        }
    }

    /**
     * Invoke the server.
     * 
     * @param jc
     *            the jaxbcontext this transport can use to create its jaxb
     *            objects needed
     * @param e
     *            the jaxb representation (element) of the java object
     * @return the element returned by the server
     * @throws PersistenceException
     *             if there are any problems transmitting to the server or
     *             handling the response
     */
    @Override
    public Element invoke(JAXBContext jc, Element e, boolean expectResponse)
            throws PersistenceException {
        // work out action name from the type of e
        String action = e.getClass().getName();
        // 46 is the character code of '.', so "a.b.OrderRequest" gives action "OrderRequest"; a
        // class in the default package keeps its full name.
        int idx = action.lastIndexOf(46);
        action = idx >= 0 ? action.substring(idx + 1) : action;
        long start = System.currentTimeMillis();
        try {
            URLConnection con = null;
            OutputStream os = null;
            long connTime = 0;
            try {
                con = connectToServer(action);
                os = con.getOutputStream();
                os = zip ? new GZIPOutputStream(os) : os;
                connTime = System.currentTimeMillis();
                if (log.isDebugEnabled())
                    log.debug("Connect time: " + (connTime - start));
                enveloperManager.wrap(os, jc, e, null, action,
                        "urn:example:retail:eai");
                os.flush();
            } finally {
                // Closing here also writes the gzip trailer when zipped; the request body must be
                // complete before the response is read.
                if (os != null)
                    os.close();
            }

            long end = System.currentTimeMillis();
            if (log.isDebugEnabled())
                log.debug("Wrap time: " + (end - connTime));

            // Reading the input stream completes the HTTP exchange, so it is opened even for
            // one-way calls, whose body is then ignored; an error status surfaces here as
            // IOException.
            InputStream is = con.getInputStream();
            is = zip ? new GZIPInputStream(is) : is;
            try {
                if (!expectResponse) {
                    // The finally below still closes the stream before returning.
                    return null;
                } else {
                    IEnvelopeMetaData md = enveloperManager.unwrap(is, jc);
                    if (log.isDebugEnabled()) {
                        long end2 = System.currentTimeMillis();
                        log.debug("UnWrap time: " + (end2 - end));
                        log.debug("Total time: " + (end2 - start));
                    }
                    return md.getPayload();
                }
            } finally {
                is.close();
            }

        } catch (JAXBException jaxbe) {
            jaxbe.printStackTrace();
            jaxbe.fillInStackTrace();
            throw new PersistenceException("JAXBException", jaxbe);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            ioe.fillInStackTrace();
            throw new PersistenceException("IOException", ioe);
        }
    }

    /**
     * Connect to the server.
     * 
     * @return the open URLConnection
     * @throws IOException
     *             if anything go wrong
     */
    protected URLConnection connectToServer(String action) throws IOException {
        // Uses the URL set by configure, so configure must run first.
        return connectToServer(url, action);
    }

    /**
     * Connect to the server.
     * 
     * @return the open URLConnection
     * @throws IOException
     *             if anything go wrong
     */
    protected URLConnection connectToServer(URL url, String action)
            throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setDoInput(true);
        con.setRequestProperty("Content-type",
                zip ? "application/x-gzip" : "application/octet-stream");
        // The method must be set before connect; it cannot be changed once connected.
        con.setRequestMethod("POST");
        con.connect();
        return con;
    }

}
