/*
 * Reads, creates, fills, clears and counts a local store of unknown-item records by sending
 * parameter-only HHTLocalRequest objects through the inherited fetch and update helpers. Reads
 * name an XML page in the "Page" parameter and copy the returned attributes into a new object.
 * Writes name a handler class in "Function" and pick its action with "mode". Each static call
 * builds its own request and keeps no state between calls. insert sends the current field values,
 * so the setters must be called first.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Unknown Product holds the code, previous code and application of an unknown item.
 * 
 */
public class UnkownProduct extends VHDataObject {

	private static final Logger log = Logger.getLogger(UnkownProduct.class.getName());
	private String code;
	private String previousCode;
	private String application;

	/**
	 * Reads the file from local disk - filled up from extract mode.
	 */
	public static UnkownProduct read() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Page", "unkownProduct.xml");

		UnkownProduct up = new UnkownProduct();

		try {

			// fetch returns null when the server call or the XML parse fails, so a null here means
			// the store could not be read, not that it is empty.
			NodeList list = fetch("header", request);
			if (list == null) {
				return null;
			}

			// With an empty list the method returns an object whose three fields are null; if
			// several header nodes say exists="true", the last one's values win.
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				NamedNodeMap attrs = node.getAttributes();
				// A header without an exists attribute makes getNamedItem return null, so the next
				// call throws and the catch below turns the result into null.
				String exists = attrs.getNamedItem("exists").getNodeValue();
				if ((exists != null) && (exists.equals("true"))) {

					up.setCode(attrs.getNamedItem("code").getNodeValue());
					up.setPreviousCode(attrs.getNamedItem("previouscode").getNodeValue());
					up.setApplication(attrs.getNamedItem("application").getNodeValue());
				}
			}
		} catch (Throwable t) {
			log.error("Caught Thropwable: ", t);
			up = null;
		}

		return up;
	}

	/**
	 * Clears the required local disk file.
	 */
	public static void clear() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTUnkownProduct");
		request.setParameter("mode", "clear");
		update("unkownProduct", request);
	}

	/**
	 * Extracts data to the local disk file.
	 */
	public static void extract() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTUnkownProduct");
		request.setParameter("mode", "extract");
		request.setParameter("file", (HHTProperties.getProperty("local.directory.tmp")
				+ HHTProperties.getProperty("local.file.unknownItems")));
		update("unkownProduct", request);
	}

	/**
	 * Creates the required local disk file.
	 */
	public static void create() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTUnkownProduct");
		request.setParameter("mode", "create");
		update("header", request);
	}

	/**
	 * Inserts one record to the local disk file.
	 */
	public void insert() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTUnkownProduct");
		request.setParameter("mode", "insert");
		request.setParameter("code", getCode());
		request.setParameter("previouscode", getPreviousCode());
		request.setParameter("application", getApplication());
		update("unkownProduct", request);
	}

	public static int getRecordCount() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTUnkownProduct");
		request.setParameter("mode", "count");
		// Returns whatever integer the server replies with, or -1 when the reply is missing or not
		// a number.
		return update("unknownProduct", request);
	}

	/**
	 * Sets code.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Sets prev code.
	 */
	public void setPreviousCode(String previousCode) {
		this.previousCode = previousCode;
	}

	/**
	 * Sets application.
	 */
	public void setApplication(String application) {
		this.application = application;
	}

	public String getCode() {
		return code;
	}

	public String getPreviousCode() {
		return previousCode;
	}

	public String getApplication() {
		return application;
	}
}
