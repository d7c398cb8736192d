package com.cytelin.v21.star.hhtclient.service;

import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.framework.http.IResponseDigester;
import com.cytelin.v21.star.hhtclient.framework.http.IServiceTransport;
import com.cytelin.v21.star.hhtclient.framework.http.form.Part;
import com.cytelin.v21.star.hhtclient.framework.util.DOMWriter;
import com.cytelin.v21.star.hhtclient.persistence.PersistenceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * AbstractService is intended to be extended by the service classes
 * in the system.  It provides methods which cover the cycle of accessing
 * the server: sending the request, and the digestion of the response
 * returned.  Sub-classes should provide useful returns in the form of
 * IDTO objects or sub-classes of PersistenceEntity, as these better suit
 * the service abstraction paradigm.
 *
 */
public class AbstractService {

    // Resolves every external entity to empty content so server responses cannot pull in external resources
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * The logger is named after the runtime subclass, so each service logs under its own category.
     */
    protected Logger log = Logger.getLogger(getClass());

    /**
     * sendGetRequest will send a GET request with the specified URL returning
     * the server response as an InputStream for immediate processing by the client.
     * @param serviceUrl String with complete URL of the service to be invoked
     * @param requestBody String with complete body of the request to be sent to the server
     * @return InputStream containing response from server
     * @throws Exception if any error occurs whilst connection is being made and request sent
     */
    public InputStream sendGetRequest(String serviceUrl, String requestBody) throws Exception {
        // Each request gets a new transport from the factory. Nothing is shared between calls.
        IServiceTransport serviceTransport = ServiceTransportFactory.createTransport(getClass());

        return serviceTransport.sendGetRequest(serviceUrl, requestBody);
    }

    /**
     * sendGetRequest will send a GET request with the specified URL returning
     * the server response as an InputStream for immediate processing by the client.
     * @param serviceUrl String with complete URL of the service to be invoked
     * @return InputStream containing response from server
     * @throws Exception if any error occurs
     */
    public InputStream sendGetRequest(String serviceUrl) throws Exception
    {
        // With no body, the GET carries only the URL.
        return sendGetRequest(serviceUrl, null);
    }


    /**
     * sendPostRequest will send a POST request with the specified URL returning
     * the server response as an InputStream for immediate processing by the client.
     * @param serviceUrl String with complete URL of the service to be invoked
     * @param requestBody String with complete body of the request to be sent to the server
     * @return InputStream containing response from server
     * @throws Exception if any error occurs whilst connection is being made and request sent
     */
    public InputStream sendPostRequest(String serviceUrl, String requestBody) throws Exception
    {
        IServiceTransport serviceTransport = ServiceTransportFactory.createTransport(getClass());

        // The guard keeps the message from being built when info is off. When info is on, the full
        // request body is logged.
        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer("Sending POST request: ").append(serviceUrl).append("\n").append("request body: \n").append(requestBody).toString());
        }
        return serviceTransport.sendPostRequest(serviceUrl, requestBody);
    }

    public InputStream sendPostRequest(String serviceUrl, String requestBody, String contentType) throws Exception
    {
        IServiceTransport serviceTransport = ServiceTransportFactory.createTransport(getClass());

        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer("Sending POST request: ").append(serviceUrl).append("\n").append("request body: \n").append(requestBody).toString());
        }
        return serviceTransport.sendPostRequest(serviceUrl, requestBody, contentType);
    }

    public InputStream sendMultipartFormPostRequest(String serviceUrl, Part[] requestParts)
        throws Exception
    {
        IServiceTransport serviceTransport = ServiceTransportFactory.createTransport(getClass());

        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer("Sending MultipartForm POST request: ").append(serviceUrl).toString());

            // The parts are logged at debug level, but only when info is also enabled.
            for (int i = 0; i < requestParts.length; i++)
            {
                Part part =  requestParts[i];
                log.debug(part);
            }
        }

        return serviceTransport.sendMultipartFormPostRequest(serviceUrl,
                                                                requestParts);
    }

    /**
     * parseResponse will parse the specified InputStream into an XML document tree and
     * pass that tree through the supplied digester, returning
     * the resulting PersistenceEntity object back to the caller.
     * @param digester IResponseDigester instance used to read the DOM tree
     * @param responseStream InputStream containing XML data received from the server
     * @return PersistenceEntity object containing the digested response
     * @throws Exception
     */
    public PersistenceEntity parseResponse(IResponseDigester digester, InputStream responseStream)
        throws Exception
    {
        Document doc = null;

        // A missing stream is reported as a CommsException before any parser is created.
        if (responseStream == null)
        {
            throw new CommsException("Failed to read response from server, InputStream was null");
        }
        else
        {
            try
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                // The resolver must be set before parse() so that any DTD or external entity in
                // the response resolves to empty content.
                docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
                doc = docBuilder.parse(responseStream);
            }
            catch (ParserConfigurationException pce)
            {
                log.fatal("Failed to create xml parser", pce);
                throw pce;
            }
            catch (SAXException se)
            {
                log.error("An error occured parsing the response from the server", se);
                throw se;
            }
            finally
            {
                // The stream is closed whether parsing succeeded or failed. A failure to close is
                // only logged, so it never replaces the parse result or the parse exception.
                try
                {
                    responseStream.close();
                }
                catch (IOException ioe)
                {
                    log.warn("Error occurred closing response InputStream", ioe);
                }
            }

            // Serializing the whole document is costly, so it happens only when trace is enabled.
            if (log.isTraceEnabled())
            {
                log.trace(new StringBuffer("parsed response from server: \r\n").append(DOMWriter.writeToString(doc)).toString());
            }

        }

        return digester.digestResponse(doc);
    }


    /**
     * Same parse as above, but it returns the DOM itself and does not log parse failures.
     */
    public Document parseResponse(InputStream responseStream)
        throws Exception
    {
        Document doc = null;

        if (responseStream == null)
        {
            throw new CommsException("Failed to read response from server, InputStream was null");
        }
        else
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);

    		try
    		{
        		doc = docBuilder.parse(responseStream);
    		}
    		finally
    		{
    			try
    			{
    				responseStream.close();
    			}
    			catch (IOException ioe)
    			{
    				log.warn("Error occurred closing response InputStream", ioe);
    			}
    		}

            if (log.isTraceEnabled())
            {
                log.trace(new StringBuffer("parsed response from server: \r\n").append(DOMWriter.writeToString(doc)).toString());
            }

        }
        return doc;
    }

    /**
     * Reads the whole response as text and normalizes every line ending to CRLF, including after
     * the last line. A null stream gives null, and an empty stream gives "".
     */
    public String getRawResponse(InputStream responseStream) throws Exception {
        StringBuffer buffer = null;

        if (responseStream != null) {
            buffer = new StringBuffer(1000);
            // With no charset given, InputStreamReader decodes using the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));

            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\r\n");
                }
            } finally {
                try {
                    // Closing the reader also closes the underlying response stream.
                    reader.close();
                } catch (IOException ioe) {
                    log.warn("Error occurred closing response InputStream", ioe);
                }
            }

        }

        if (buffer != null) {
            if (log.isTraceEnabled()) {
                log.trace(new StringBuffer("parsed response from server: \n").append(buffer.toString()).toString());
            }

            return buffer.toString();
        } else {
            return null;
        }
    }
}
