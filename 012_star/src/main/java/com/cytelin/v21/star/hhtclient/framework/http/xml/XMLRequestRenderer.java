/*
 * Declares the XML body contract and supplies three text helpers: an opening root tag, one child
 * element per parameter, and a closing root tag. Joined in that order they form one root element
 * that wraps the parameters; for root "req" and {id=5} the result is
 * "<req>\n\t<id>5</id>\n</req>\n".
 */
package com.cytelin.v21.star.hhtclient.framework.http.xml;

import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Extended by XML HTTP request renderers to produce the request body for a POST request.
 * @see com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer
 */
public abstract class XMLRequestRenderer implements IRequestRenderer{
	/**
	 * Implemented by subclasses to build the XML request body.
	 * @see com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer#createRequestBody(java.util.Hashtable)
	 */
	public abstract String createRequestBody(Hashtable params);
	
	/**
	 * The name is appended without escaping. The trailing newline and tab indent only the first
	 * child element.
	 */
	protected String createRootElement(String rootElement){
		StringBuffer elementString = new StringBuffer("<");
		elementString.append(rootElement);
		elementString.append(">\n\t");
		return elementString.toString();
	}
	

	/**
	 * Hashtable enumeration order is unspecified, so child order can differ from insertion order.
	 * Names go in raw and values are escaped; an empty table yields "".
	 */
	protected String createBodyElements(Hashtable params){
		StringBuffer bodyString = new StringBuffer();
		for (Enumeration e = params.keys(); e.hasMoreElements();) {
			String name = e.nextElement().toString();
			bodyString.append("<");
			bodyString.append(name);
			bodyString.append(">");
			bodyString.append(escapeXml(params.get(name).toString()));
			bodyString.append("</");
			bodyString.append(name);
			bodyString.append(">\n");
		}
		return bodyString.toString();
	}
	
	/**
	 * Replaces XML markup characters in element text with their entity references.
	 */
	private static String escapeXml(String text){
		StringBuffer escaped = new StringBuffer(text.length());
		// Each markup character becomes one entity and every other character passes through, so
		// "a<b&c" becomes "a&lt;b&amp;c".
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
	
	/**
	 * Must get the same name given to createRootElement so the opening and closing tags match.
	 */
	protected String createCloseRootElement(String rootElement){
		StringBuffer elementString = new StringBuffer("</");
		elementString.append(rootElement);
		elementString.append(">\n");
		return elementString.toString();
	}


}
