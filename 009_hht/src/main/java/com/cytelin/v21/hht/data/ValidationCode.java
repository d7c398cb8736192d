/*
 * Looks up one validation code and its description through an XML page, and stores or updates it
 * through the HHTValidationCode handler, using the inherited fetch and update helpers. read builds
 * the object from the returned attributes. create and the instance update method send "Function"
 * and "mode" parameters and ignore the numeric reply.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles VC objects.
 * 
 */
public class ValidationCode extends VHDataObject {

	private String pvlcCode;
	private String pvlcDesc;

	/**
	 * Reads information from db ... return object.
	 */
	public static ValidationCode read(String pvlcCode) {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Page", "validationcode.xml");

		request.setParameter("pvlccode", pvlcCode);

		ValidationCode validationCode = new ValidationCode();

		try {

			NodeList list = fetch("validationcode", request);
			// A failed fetch returns null at once, while errors raised below are wrapped in
			// RuntimeException instead of being swallowed.
			if (list == null) {
				return null;
			}

			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				NamedNodeMap attrs = node.getAttributes();
				String exists = attrs.getNamedItem("exists").getNodeValue();
				// A node whose exists attribute is not "true" sets the result to null; an empty
				// list returns an object with both fields null.
				if ((exists != null) && (exists.equals("true"))) {
					validationCode.setPvlcCode(attrs.getNamedItem("pvlccode").getNodeValue());
					validationCode.setPvlcDesc(attrs.getNamedItem("pvlcdesc").getNodeValue());
				} else {
					validationCode = null;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			throw new RuntimeException(t);
		}

		return validationCode;
	}

	/**
	 * Creates the validation code store.
	 */
	public static void create() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTValidationCode");
		request.setParameter("mode", "create");
		update("validationcode", request);
	}

	public String toString() {
		// Null fields print as "null", so an object that was never filled shows "null null".
		return getPvlcCode() + " " + getPvlcDesc();
	}

	/**
	 * Persists to database.
	 */
	public void update() {

		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTValidationCode");
		request.setParameter("mode", "update");
		request.setParameter("pvlccode", getPvlcCode());
		request.setParameter("pvlcdesc", getPvlcDesc());
		update("validationcode", request);
	}

	/**
	 * Set code.
	 */
	public void setPvlcCode(String pvlcCode) {
		this.pvlcCode = pvlcCode;
	}

	/**
	 * get code.
	 */
	public String getPvlcCode() {
		return this.pvlcCode;
	}

	/**
	 * Set description.
	 */
	public void setPvlcDesc(String pvlcDesc) {
		this.pvlcDesc = pvlcDesc;
	}

	/**
	 * Get description.
	 */
	public String getPvlcDesc() {
		return this.pvlcDesc;
	}
}
