/*
 * Subclasses turn a parsed response into a DTO, reading element text through these helpers. A
 * Document is searched across the whole tree for the first matching tag, while any other node is
 * searched only among its direct element children. Both paths return the node value of the match's
 * first child, or null when there is no match or the match has no children. Callers can substitute
 * a default string for null, or parse an int, with -1 standing in for a missing, empty or
 * unparsable value.
 */
package com.cytelin.v21.star.hhtclient.framework.http.xml;

import com.cytelin.v21.star.hhtclient.framework.http.IResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML implementation of IResponseDigester to process the response objects returned by HttpUtil 
 * @see com.cytelin.v21.star.hhtclient.framework.http.IResponseDigester
 * @see com.cytelin.v21.star.hhtclient.persistence.IDTO
 */
public abstract class XMLResponseDigester implements IResponseDigester {
	private static final Logger log = Logger.getLogger(XMLResponseDigester.class);
	
	/**
	 * Implemented by subclasses to turn the response document into a DTO.
	 * @see com.cytelin.v21.star.hhtclient.framework.http.IResponseDigester#digestResponse(org.w3c.dom.Document)
	 */
	public abstract IDTO digestResponse(Document doc);
	
	/**
	 * Only direct children are checked, and the first same-named element that has children wins. A
	 * first child that is an element rather than text has a null node value, so the result can
	 * still be null.
	 */
	protected String getElementValue( Node parent, String elementName )	
	{	
		Node child;
		NodeList childNodes = parent.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if( childNodes.item(i).getNodeType() == Node.ELEMENT_NODE){
				child = (Node)childNodes.item(i);
				if( child.getNodeName().equals(elementName) && child.hasChildNodes())
					return child.getFirstChild().getNodeValue();	
			}
		}
		return null;
	}	
	
	/**
	 * An empty element also ends up null here, so it gets nullNodeValue too.
	 */
	protected String getNodeValue(Node doc, String nodeName, String nullNodeValue){
		String xmlValue = getNodeValue(doc, nodeName);
		if(xmlValue == null) return nullNodeValue;
		else return xmlValue;
	}
		
	protected String getNodeValue(Node doc, String nodeName) {
		// getElementsByTagName walks all descendants in document order, so a nested match deep in
		// the tree is also found.
		if(doc instanceof Document){
			NodeList nodes = ((Document)doc).getElementsByTagName(nodeName);
			if(nodes.getLength() > 0) {
				Node elemNode = nodes.item(0);
				if (elemNode.hasChildNodes())
					return (elemNode.getFirstChild().getNodeValue());
			}
			return null;
		}
		return getElementValue(doc, nodeName);
	}	
	
	/**
	 * A real value of -1 cannot be told apart from a failure. "abc" logs an error and returns -1,
	 * and so does a missing node.
	 */
	public int getIntNodeValue(Node doc, String nodeName) {
		String stringValue= getNodeValue(doc, nodeName);
		int nodeValue = -1;
		if(stringValue != null && stringValue.length() > 0) {
			try {
				if(log.isTraceEnabled()) log.trace("parsing string as int:"+stringValue);
				nodeValue = Integer.parseInt(stringValue);
			} catch (NumberFormatException nfe) {
				log.error("Caught NumberFormatException parsing string: "+stringValue, nfe);
			}
		}
		return nodeValue;
	}
	


}
