/*
 * Routes every data request to one VHServer obtained from VHServerFactory and turns its string
 * replies into either a DOM NodeList or a number. Each helper first calls checkServer, which
 * builds the XML parser and the server on first use. These static fields are shared by every
 * subclass. Failures are logged and reported as null or -1 rather than thrown, so callers must
 * check for those values.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.VHServer;
import com.cytelin.v21.hht.boss.VHServerFactory;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * VHDataObject provides all the communication with the VHServer.
 * 
 */
public class VHDataObject {

	private static final Logger log = Logger.getLogger(VHDataObject.class.getName());

	protected static DocumentBuilderFactory factory;
	protected static DocumentBuilder builder;
	protected static VHServer server;
	protected static NamedNodeMap attrs;
	protected String mode;
	protected static final String LOCAL = "local";
	protected static final String REMOTE = "remote";
	protected static final String BOTH = "both";

	/**
	 * Actually loads the VHServer.
	 */
	public static int startServer() {

		checkServer();

		try {
			// Posts an empty request so the server is created and run once; the reply is ignored,
			// and 0 means only that no exception was thrown.
			server.doPost(new HHTLocalRequest(), new HHTLocalRequest());
			return 0;
		} catch (Exception ex) {
			log.error("Caught Throwable: ", ex);
			return -1;
		}
	}

	/**
	 * This fetches data via XML, returns a Nodelist based on tag name.
	 */
	protected static NodeList fetch(String dataName, HHTLocalRequest request) {

		checkServer();

		try {
			// The same object serves as request and response because HHTLocalRequest implements
			// both interfaces; the reply is cast to String, so a non-String reply ends in the
			// catch.
			String response = (String) server.doPost(request, request);

			// The reply is turned into bytes with the platform default charset before it is
			// parsed.
			Document document = builder.parse(new ByteArrayInputStream(response.getBytes()));
			return document.getElementsByTagName(dataName);
		} catch (Throwable t) {
			log.error("Caught Throwable: ", t);
			return null;
		}

	}

	/**
	 * Updates data (insert, update, delete).
	 */
	protected static int update(String dataName, HHTLocalRequest request) {

		checkServer();

		try {
			String response = (String) server.doPost(request, request);
			if (response == null) {
				return -1;
			} else {
				// For example a reply of "3" gives 3, while "" or "ok" throws
				// NumberFormatException and yields -1.
				return Integer.parseInt(response);
			}
		} catch (Throwable t) {
			log.error("Caught Throwable: ", t);
			return -1;
		}
	}

	/**
	 * Gets the next sequence number from the server.
	 */
	protected static long getSequence(HHTLocalRequest request) {

		checkServer();
		// Overwrites any mode the caller set, so the request asks for a sequence whatever it held
		// before.
		request.setParameter("mode", "sequence");

		try {
			String response = (String) server.doPost(request, request);

			return Long.parseLong(response);
		} catch (Throwable t) {
			log.error("Caught Throwable: ", t);
			return -1;
		}
	}

	/**
	 * Supports all server requests by ensuring that VHServer (and XML) parsing is started.
	 */
	private static void checkServer() {

		if (factory == null) {
			try {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				// external entities are never resolved
				builder.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
			} catch (Throwable t) {
				log.error("Caught Throwable: ", t);
			}
		}

		if (server == null) {
			server = VHServerFactory.getServer();
		}
	}
}
