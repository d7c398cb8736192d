package com.cytelin.v21.star.hhtclient.service.transaction;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLRequestRenderer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Renders the xml for posting the transaction request.
 */
public class TransactionXMLRequestRenderer extends XMLRequestRenderer 
{
    /**
	 * Override the super class to provide specific behaviour to produce the sale request.
	 * Method that produced the body of the xml soap request that will be posted to the beanstore.
	 * The HHTProperties will be read to get the property transaction.node
	 * @param properties Hashtable holding the data to create the request body
	 * @return String representing the request body
	 */
	public String createRequestBody(Hashtable properties) 
	{
		// The same property names both the opening and closing root tags.
		String rootNode = HHTProperties.getProperty("transaction.node");
		
		StringBuffer xmlString = new StringBuffer();
		
		//create the xml root and append to requestBody buffer
		xmlString.append(this.createRootElement(rootNode));
		
		//create the body elements
		xmlString.append(this.createBodyElements(properties));
		
		//create closing root element
		xmlString.append(this.createCloseRootElement(rootNode));
		
		return xmlString.toString();
	}

	/**
	 * Provides transaction specific functionality to create the body of the xml document.
	 * Uses the key pairs in the Hashtable to create each data entry
	 * @param data hashtable holding the data elements
	 */
	protected String createBodyElements(Hashtable data)
	{
		// Hashtable enumeration order is unspecified, so the order of elements and rows differs
		// from the order the entries were put in.
		Enumeration keys;
		StringBuffer bodyString = new StringBuffer();
		
		keys = data.keys();
		
		while (keys.hasMoreElements()) 
		{
			// Every key must be a String, or the cast throws ClassCastException.
			String plu = (String) keys.nextElement();
			
			Object obj = data.get(plu);
			
			// String values become a single element named after the key, e.g. "total" to "3.75"
			// gives <total>3.75</total>.
			if (obj instanceof String){
				// Values are written verbatim. Any encoding, such as desc through Encoder.encode,
				// must already have been applied by the caller.
				String val = obj.toString();
				bodyString.append("<");
				bodyString.append(plu);
				bodyString.append(">");
				bodyString.append(val);
				bodyString.append("</");
				bodyString.append(plu);
				bodyString.append(">\n");
			} else {
				
				// Any value that is not a String must be a Hashtable, or the cast throws
				// ClassCastException.
				Hashtable values = (Hashtable) obj;
				
				bodyString.append("<row>");
				
				// Each inner entry becomes one child element of row, in the Hashtable's own
				// unspecified order.
				Enumeration em = values.keys();
				while(em.hasMoreElements()) {
					String name = em.nextElement().toString();
					
					bodyString.append("<");
					bodyString.append(name);
					bodyString.append(">");
					bodyString.append((values.get(name)).toString());
					bodyString.append("</");
					bodyString.append(name);
					bodyString.append(">\n");
				}
				
				bodyString.append("</row>\n");

			}
			
		}
		
		return bodyString.toString();
	}
}
