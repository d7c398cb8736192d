package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

/**
 * This is used to unmarshall the label request response into a
 * {@link PrintRequestStatus} object
 */
public class SELCreateResponseDigester extends XMLResponseDigester
{
	/**
	 * @see XMLResponseDigester#digestResponse(Document)
	 */
	public IDTO digestResponse(Document document)
	{
		// Same mapping as SELPrintResponseDigester: the status element becomes the code and the
		// description element the text.
		PrintRequestStatus status = new PrintRequestStatus();
		status.setStatusCode(getIntNodeValue(document, "status"));
		status.setStatusDescription(getNodeValue(document, "description"));

		return status;
	}
}
