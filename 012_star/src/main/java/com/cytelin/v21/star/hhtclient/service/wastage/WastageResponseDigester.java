package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns the reason code list returned by the wastage service into a WastageReasonsResultDTO.
 */
public class WastageResponseDigester extends XMLResponseDigester 
{
	public static final String REASONS_ELEMENT = "reasons";
	public static final String REASON_ELEMENT = "reason";
	public static final String PRIMARY_KEY_ELEMENT = "primaryKey";
	public static final String DESCRIPTION_ELEMENT = "description";

	/**
	 * Create a collection of WastageReasonDTO objects based on the given XML data.
	 * The input XML will look something like:
	 * <pre>
	 * <code>
	 * <?xml version="1.0" encoding="UTF-8"?>
     *       <reasons>
     *           <reason>
     *               <primaryKey>77307</primaryKey>
     *               <description>Damaged - Transport</description>
     *           </reason>
     *           <reason>
     *               <primaryKey>77308</primaryKey>
     *               <description>Damaged - Customer Handling</description>
     *           </reason>
     *       </reasons>
	 * </code>
	 * </pre>
	 * In this example the contents of each reason element should be used to construct an instance of WastageReasonDTO: an instance with
	 * a primary key equal to 77307 and a description equal to "Damaged - Transport"; and so on.
	 * Each WastageReasonDTO should be added to the vector maintained by a new WastageReasonsResultDTO.
	 * @param responseData An Xml document representing the data that Is returned from the server to the client system.
	 */
	public IDTO digestResponse(Document responseData)
	{
		Vector reasonsCollection = new Vector();
		// Matches reason elements anywhere in the document, in document order. With no matches,
		// the result holds an empty Vector, and a null document throws NullPointerException.
		NodeList reasons = responseData.getElementsByTagName(REASON_ELEMENT);
		for(int i = 0; i < reasons.getLength(); i++)
		{
			Node reason = reasons.item(i);
			// Each reason element gives one WastageReasonDTO, built from its primaryKey and
			// description children.
			reasonsCollection.addElement(new WastageReasonDTO(getElementValue(reason, PRIMARY_KEY_ELEMENT), getElementValue(reason, DESCRIPTION_ELEMENT)));
		}
		return new WastageReasonsResultDTO(reasonsCollection);
	}
}
