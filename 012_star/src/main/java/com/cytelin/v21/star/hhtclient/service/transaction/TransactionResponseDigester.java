package com.cytelin.v21.star.hhtclient.service.transaction;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

/**
 * Class to parse the XML response that is the result of posting transaction.
 */
public class TransactionResponseDigester extends XMLResponseDigester
{
	/**
	 * Method to parse the xml returned from the server
	 * @param doc XML document returned from the server
	 * @return TransactionStatus object that holds the status of the transaction
	 */
	public IDTO digestResponse(Document doc)
	{
		// Status stays at the int default 0, which equals SUCCESS, until a code is set below.
		TransactionStatus status = new TransactionStatus();
		
		// Without a requestStatus element the response is not treated as a transaction result, and
		// the method returns null instead of a status.
		if (doc != null && doc.getElementsByTagName("requestStatus").item(0) != null)
		{
			//set the status code
			String statusStr = this.getNodeValue(doc, "status");
			// A missing or empty status counts as FAILURE; a non-numeric one throws
			// NumberFormatException from parseInt.
			if (statusStr != null && statusStr.length() > 0)
			{
			    status.setStatusCode(Integer.parseInt(statusStr));
            }
			else
			{
				// default to failed
			    status.setStatusCode(TransactionStatus.FAILURE);
            }
			
			status.setStatusDescription(this.getNodeValue(doc, "description"));
			String txn = this.getNodeValue(doc, "transactionNo");
			status.setTransactionNo(txn);
		}
		else
            return null;
		
		return status;
	}
}
