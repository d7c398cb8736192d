package com.cytelin.v21.hht;

import com.cytelin.v21.hht.util.VHUtils;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for retreiving properties
 *
 */
public class HHTProperties {
	/** log */
	private static final Logger log = Logger.getLogger(HHTProperties.class);
	/**
	 * Document with properties
	 */
	private static Document props;

	/** <class>HHTProperties</class> constructor */
	public HHTProperties() {
		// Each new instance reloads the file and replaces the shared document.
		loadProps();
	}

	/**
	 * Like the getters, this loads the file first if needed. The value of the first element that
	 * getProperty reads is replaced; a new element is appended only when none exists yet.
	 */
	public static Object setProperty(String property, String value) {
		// lazy loading
		if (props == null)
			loadProps();
		NodeList existing = props.getElementsByTagName(property);
		if (existing != null && existing.item(0) != null) {
			((Element) existing.item(0)).setAttribute("value", value);
			return null;
		}
		Element parent = props.getDocumentElement();
		Element element = props.createElement(property);
		element.setAttribute("value", value);
		parent.appendChild(element);
		// Always returns null.
		return null;
	}
	/**
	 * Returns a Document of properties
	 *
	 * @return Properties Document
	 */
	public static Document getProperties() {
		// lazy loading
		if (props == null)
			loadProps();
		return props;
	}

	/**
	 * Returns value of property.
	 *
	 * @param property name of property to retrieve
	 * @return the property as String
	 */
	public static String getProperty(String property) {
		return getProperty(property, null);
	}

	/**
	 * Returns value of property.
	 *
	 * @param property name of property to retrieve
	 * @param defaultValue default value to use if error occurs
	 * @return the property as String
	 */
	public static String getProperty(
		String property,
		String defaultValue) {
		// lazy loading
		if (props == null)
			loadProps();
		// Only the first element with this tag name is used.
		NodeList elements = props.getElementsByTagName(property);
		if (elements != null && elements.item(0) != null) {
			NamedNodeMap attrs = elements.item(0).getAttributes();
			// An empty value falls back to the default, the same as a missing property. The
			// element must carry a "value" attribute or this throws.
			if (attrs.getNamedItem("value").getNodeValue().equals("")) {
				log.warn(
					"failed to load value for property: "
						+ property
						+ " (using default: "
						+ defaultValue
						+ ")", new Exception("Property Not Found: " + property));
				return defaultValue;
			}
			return attrs.getNamedItem("value").getNodeValue();
		} else {
			log.warn(
				"failed to load value for property: "
					+ property
					+ " (using default: "
					+ defaultValue
					+ ")", new Exception("Property Not Found: " + property));
			return defaultValue;
		}
	}


	/**
     * Returns node in the properties document
     *
     * @param property name of node to retrieve
     * @return the node representation of the property
     */
    public static Node getPropertyNode( String property ) {
        // lazy loading
        if (props == null) {
            loadProps();
        }
        NodeList elements = props.getElementsByTagName(property);
        if( elements != null && elements.item(0) != null ) {
            Node n = elements.item(0);
            return n;
        }
        else {
            return null;
        }
    }
	/**
	 * Parses the properties file
	 */
	private static void loadProps() {
		// The file name comes from the hht.properties system property and defaults to
		// hhtproperties.xml.
		String propertyFile = System.getProperty("hht.properties", "hhtproperties.xml");
		try {
			DocumentBuilderFactory factory =
				DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			props =
				builder.parse(VHUtils.getInputStream(propertyFile));
		} catch (Throwable t) {
			// On failure props keeps its previous value, which is null on the first load, so the
			// next getter tries loading again.
			log.error("Caught Throwable: ", t);
		}//end try/catch
	}
}
