/*
 * Looks up price audit data for one PLU by sending a single-parameter request to the server and
 * digesting the XML reply with PriceAuditResponseDigester. The parameter name and the service path
 * both come from HHTProperties.
 */
package com.cytelin.v21.star.hhtclient.service.priceaudit;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class PriceAuditService extends AbstractService implements IPriceAuditService {
    
	private final static Logger log = Logger.getLogger(PriceAuditService.class);
	
    protected PriceAuditService() {
        super();
    }

    public PriceAuditDTO fetchByPlu(String plu) throws Exception {
    	    	
    	Hashtable params = new Hashtable(1);
    	
    	// Hashtable rejects null keys and values, so both the priceAudit.tag.plu property and plu
    	// must be set or put throws NullPointerException.
    	params.put(HHTProperties.getProperty("priceAudit.tag.plu"), plu);

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("priceAudit.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        String requestBody = requestRenderer.createRequestBody(params);
        PriceAuditDTO priceAuditDTO = null;
        InputStream responseStream = null;
        
    	try {
            responseStream = sendGetRequest(serviceUrl, requestBody);
            // The result is null when the reply has no plu element; failures are logged and
            // rethrown unchanged to the caller.
            priceAuditDTO = (PriceAuditDTO)parseResponse(new PriceAuditResponseDigester(), responseStream);          	
    		
    	} catch (Exception e) {
    		log.error("An error occured communicating with the server", e);
    		throw e;     //re-raise the exception for handling in calling class.
    	}

    	return priceAuditDTO;              
    }
}
