package com.cytelin.v21.star.hhtclient.service.priceaudit;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLRequestRenderer;

import java.util.Hashtable;

/**
 * An extension of the XMLRequestRenderer which builds XML request data used to communicate with the server.
 * 
 *  
 */
public class PriceAuditXMLRequestRenderer extends XMLRequestRenderer {

    /**
     * Creates an XML body using the specified parameters
     * 
     * @param params
     *            the parameters to be placed in the XML body.
     * @return the wellformed xml body ready for posting to the server.
     */
    public String createRequestBody(Hashtable params) {
    	// The same property value names both the opening and the closing root element. The
    	// parameters are therefore wrapped in a single element of that name.
    	String node = HHTProperties.getProperty("priceAudit.node");
    	
        StringBuffer xmlString = new StringBuffer();

        xmlString.append(createRootElement(node));
        xmlString.append(createBodyElements(params));        
        xmlString.append(createCloseRootElement(node));

        return xmlString.toString();
    }    
}
