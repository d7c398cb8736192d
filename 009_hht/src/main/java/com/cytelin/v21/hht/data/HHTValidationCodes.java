/*
 * Holds the fixed status codes "0" through "8" and loads validation codes from configuration into
 * a table.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HHTValidationCodes {
	public static final String NOT_RECEIVED = "0";
	public static final String KEYED = "1";
	public static final String SCANNED = "2";
	public static final String NOT_CHECKED = "3";
	public static final String BI_NOT_ON_PDT = "4";
	public static final String INVENTORY = "5";
	public static final String TV = "6";
	public static final String ORDER = "7";
	public static final String SEL = "8";
	
	/**
	 * The table is created before the property node is checked, so a missing "validation.codes"
	 * node still leaves it in place. One ValidationCode object is reused, and each "code"
	 * element's value and description attributes are set on it and then written with update.
	 */
	public static void load() {
		ValidationCode vc = new ValidationCode();
		ValidationCode.create();
		Node node = HHTProperties.getPropertyNode("validation.codes");
		if (node == null) return;
		
		Element elem = (Element)node;
		NodeList nl = elem.getElementsByTagName("code");
		for (int i=0; i<nl.getLength(); i++) {
			NamedNodeMap map = nl.item(i).getAttributes();
			// Each code element must have both attributes, or getNamedItem returns null and the
			// call throws.
			vc.setPvlcCode(map.getNamedItem("value").getNodeValue());
			vc.setPvlcDesc(map.getNamedItem("description").getNodeValue());
			vc.update();
		}
	}
}
