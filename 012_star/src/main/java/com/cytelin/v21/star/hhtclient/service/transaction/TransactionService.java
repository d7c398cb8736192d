package com.cytelin.v21.star.hhtclient.service.transaction;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.data.SaleLine;
import com.cytelin.v21.hht.util.Encoder;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Class to post the sales lines to the beanstore to complete the transaction.<br>
 * The only method in this class posts the transaction to the beanstore. Uses XMLRequestRendered and XMLResponseDigester classes
 * @see com.cytelin.v21.star.hhtclient.framework.http.xml.XMLRequestRenderer
 * @see com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester
 */
public class TransactionService extends AbstractService implements
		ITransactionService 
{
	/**
	 * Shared by all instances; used only to log send and parse errors before rethrowing them.
	 */
	private static final Logger log = Logger.getLogger(TransactionService.class);

	/**
	 * Protected so that instances come from TransactionServiceFactory.
	 */
	protected TransactionService()
	{
	}
	/**
	 * This method receives an array of sales lines from the controller. Each sales line object is then transformed 
	 * in to the Hashtable that can be read by any implementation of the IRequestRender interface. The Hashtable consists of the 
	 * each plu and line index(as the key) and another Hashtable(as the value). The Hashtable holds the plu name as the key and the price, sku,
	 * plu, desc, and qty as the values.<br>
	 * The HHTProperties is read to obtain the properties beanstoreBaseUrl and transaction.serviceName
	 * @param salesLines Array of sales lines to be posted
	 */
	public TransactionStatus postTransaction(SaleLine[] salesLines) throws Exception
    {
		String soapService = null;
		String url = null;
		InputStream response = null;
		
		// A null array throws here. An empty array still posts a request, holding only URL and
		// total, with total "0".
		Hashtable plus = new Hashtable(salesLines.length);
		BigDecimal total = new BigDecimal("0");
		// Hashtable rejects null keys and values, so a sale line with a null PLU, SKU or price
		// fails with NullPointerException.
		for(int x=0; x < salesLines.length; x++){
			// Extract the data from the sales line and populate a Hashtable with it
			Hashtable plu = new Hashtable(5);
			plu.put("plu", salesLines[x].getPLU());
			plu.put("sku", salesLines[x].getSKU());
			plu.put("price", salesLines[x].getPrice());
			plu.put("desc", Encoder.encode(salesLines[x].getDescription()));
			// Quantity goes through its string form so BigDecimal keeps the printed digits, e.g. 2
			// gives scale 0.
			BigDecimal qty = new BigDecimal("" + salesLines[x].getQuantity());
			plu.put("qty", qty.toString());
			// The line value is price times quantity, e.g. 1.25 x 2 = 2.50, since the scales add
			// (2 + 0).
			total = total.add(salesLines[x].getPrice().multiply(qty));
			
			//add the plu hashtable to another with the plu name and line index as key
			plus.put(salesLines[x].getPLU() + "#" + x, plu);
		}
		
		// get the url for the beanstore
		url = HHTProperties.getProperty("beanstoreBaseUrl");
		// The renderer writes String values as plain elements and Hashtable values as row
		// elements. These two entries therefore become <URL> and <total>, and a null URL property
		// throws here.
		plus.put("URL", url);
		
		// The total is formed from every sale line, including lines that share a PLU.
		plus.put("total", total.toString());
		
		// get the url for the webservice and add it on to the beanstore url to build the whole url
		soapService = url + HHTProperties.getProperty("transaction.serviceName");
		
		//request object to produce the xml that will be sent to the server
		IRequestRenderer renderer = RequestRendererFactory.createTransactionXMLRequestRenderer();
		// The base URL and service name are joined with no separator, so the properties must
		// supply any slash.
		String message = renderer.createRequestBody(plus);	
		
		try
		{
			//send the message and get the response 
			response = sendPostRequest(soapService, message);
			return (TransactionStatus)parseResponse(new TransactionResponseDigester(), response);
		}
		catch(Exception e){
			// The error is logged here and rethrown unchanged, so the caller still sees the
			// failure.
			log.error("An error occured communicating with the server", e);
			throw e;
		}

    }

}
