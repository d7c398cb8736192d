package com.cytelin.v21.star.framework.common;

import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * To send servlet requests
 */
public class ServletServiceRequestor
{
	/* name of the key to use in config */
	public static final String SERVLET_KEY_NAME = "servlet";

	private static ILog log = LogFactory.getLog(ServletServiceRequestor.class);


	/* BEGIN CONFIGURE STATIC METHODS */

	/**
	 * Utility function to retrieve a servlet URL from the given configuration.
	 *
	 * <ul>
	 * <li><code>String</code> servlet.<code>configNodeName</code> holds the URL</li>
	 * </ul>
	 *
	 * @param config the configuration to use
	 * @param configNodeName name of the node to look up the URL
	 * @return the HTTP URL, or null if it is missing or invalid
	 */
	public static URL configure (Configuration config, String configNodeName)
	{
		// The key is "servlet." plus the node name, so node "print" reads "servlet.print". A
		// missing entry returns null without logging an error.
		String urlString =  config.getString(SERVLET_KEY_NAME+"."+configNodeName, null);
		if (log.isDebugEnabled()) log.debug("urlString from config: "+urlString);
		if (urlString != null)
		{
			try
			{
				URL test = new URL (urlString);
				// Only the http protocol is accepted. https and other schemes are logged and give
				// null.
				if (!test.getProtocol().equals("http"))
				{
					log.error("Servlet URL must be an HTTP url");
					return null;
				}
				return test;
			}
			catch (MalformedURLException mue)
			{
				log.error("Servlet URL ="+urlString);
				log.error("Servlet URL is an invalid url", mue);
				return null;
			}
		}
		return null;
	}

	/* END CONFIGURE STATIC METHODS */

	/**
	 * Utility function to build a servlet URL using the default port.
	 *
	 * @param domainName the host name of the server
	 * @param file the url string of the servlet on the server
	 */
	public static URL createUrl (String domainName, String file)
	{
		return createUrl(domainName, -1, file);
	}

	/**
	 * Utility function to build a servlet URL.
	 *
	 * @param domainName the host name of the server
	 * @param port the TCP/IP port to use; use a non-positive value to denote the default port of usage
	 * @param file the url string of the servlet on the server
	 * @return the HTTP URL, or null if it is invalid
	 */
	public static URL createUrl (String domainName, int port, String file)
	{
		String urlString = null;

		String protocol = "";
		if (!domainName.toLowerCase().startsWith("http://"))
			protocol = "http://";

		String portString = "";
		// Zero or a negative port leaves the port out, so the protocol default applies.
		if (port > 0)
			portString = ":" + port;

		String slash = "";
		// A null file becomes "", so the URL ends in "/".
		if (file == null)
			file = "";
		if (!file.startsWith("/"))
			slash = "/";

		urlString = protocol + domainName.trim() + portString + slash + file;

		if (log.isDebugEnabled()) log.debug("urlString from createUrl: " + urlString);

		if (urlString != null)
		{
			try
			{
				URL test = new URL (urlString);
				if (!test.getProtocol().equals("http"))
				{
					log.error("Servlet URL must be an HTTP url");
					return null;
				}
				return test;
			}
			catch (MalformedURLException mue)
			{
				log.error("Servlet URL ="+urlString);
				log.error("Servlet URL is an invalid url", mue);
				return null;
			}
		}

		return null;
	}

	/**
	 * Parses an Xml Document coming in through a URL. URL-Connection closes after parsing.
	 * This method is not supposed to be thread safe !
	 */
	public static Document parseFromURL (URL url) throws IOException, SAXException, ParserConfigurationException
	{
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder docBuilder = domFactory.newDocumentBuilder();

		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) url.openConnection();
			// The parse reads the whole body before the finally block disconnects.
			Document doc = docBuilder.parse (conn.getInputStream());
			return doc;
		}
		finally
		{
			// If openConnection failed, conn is still null here, and the resulting exception is
			// swallowed with the rest.
			try
			{
				conn.disconnect();
			}
			catch (Exception ignored)
			{
			}
		}
	}

	/**
	 * Sends a POST request to a specified URL and returns the response code.
	 */
	public static int sendToURL (URL url) throws IOException
	{
		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) url.openConnection();
			// Sends no body. Whatever the response code is, it is returned to the caller
			// unchecked.
			conn.setRequestMethod("POST");
			conn.connect();
			int response = conn.getResponseCode();
			return response;
		}
		finally
		{
			try
			{
				conn.disconnect();
			}
			catch (Exception ignored)
			{
			}
		}
	}

}
