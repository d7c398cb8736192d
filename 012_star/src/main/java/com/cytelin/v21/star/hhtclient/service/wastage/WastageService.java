package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.text.MessageFormat;

/**
 * This class implements the IWastageService interface.
 * @see com.cytelin.v21.star.hhtclient.service.wastage.IWastageService
 */
public class WastageService extends AbstractService implements IWastageService 
{
	/**
	 * The name of the property that identifies the base url.
	 */
	public static final String BASE_URL = "serverBaseUrl";
	/**
	 * The name of the property that identifies the wastage service url.
	 */
	public static final String WASTAGE_SERVICE_URL = "wastage.wastageServiceUrl";
	/**
	 * Message format for the 'wastages' element of the xml document that will be posted to the beanstore.
	 */
	public static final String WASTAGES_ELEMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wastages>{0}</wastages>";
	/**
	 * Message format for a 'wastage' element of the xml document that will be posted to the beanstore.
	 */
	public static final String WASTAGE_ELEMENT = "<wastage>" +
													"<productPrimaryKey>{0}</productPrimaryKey>" +
													"<reasonPrimaryKey>{1}</reasonPrimaryKey>" +
													"<quantity>{2}</quantity>" +
													"<units>{3}</units>" +
												"</wastage>";

	/**
	 * Send the collection of wastages to the beanstore.
	 * This results in the wastages being recorded on the beanstore system. If the send fails then the exception will be propagated.
	 * @param wastages The wastages to be posted to the beanstore.
	 */
	public void sendWastages(WastagesResultDTO wastages) throws Throwable
	{
		// Create the message
		String message = createWastagesPayload(wastages);
		// Get the server base url property
		String soapService = getHHTProperty(BASE_URL) + getHHTProperty(WASTAGE_SERVICE_URL);
		// Send the post request
		sendPostRequest(soapService, message, "text/xml");
	}	

	/**
	 * Create the pay load which can be sent to the server.
	 * @param wastages The wastages for which a payload is required.
	 * @return An XML representation of the input wastages.
	 */
	public String createWastagesPayload(WastagesResultDTO wastages)
	{
		// The patterns contain no single quotes, so MessageFormat copies all of their text
		// literally.
		MessageFormat wastageFormatter = null;
		MessageFormat wastagesFormatter = null;
		Object[] arguments = null;

		// Create a MessageFormat by which to format an individual wastage element
		wastageFormatter = new MessageFormat(WASTAGE_ELEMENT);
		// Create a MessageFormat by which to format the overall wastages XML element
		wastagesFormatter = new MessageFormat(WASTAGES_ELEMENT);

		// Format all the wastages into the wastage element
		StringBuffer wastageBuffer = new StringBuffer();
		// An empty Vector yields the header and an empty <wastages></wastages>, and a null Vector
		// throws NullPointerException.
		for (int i = 0; i < wastages.getWastages().size(); i++)
		{
			WastageDTO wastage = (WastageDTO)wastages.getWastages().elementAt(i);
			// The array order must match the placeholder indices: quantity is {2} and units is
			// {3}. MessageFormat writes a null argument as the text null, which happens for the
			// missing units of a sale price wastage.
			arguments = new Object[]
			{
				wastage.getProductPrimaryKey(),
				wastage.getReasonPrimaryKey(),
				wastage.getQuantity(),
				wastage.getUnits()
			};
			// String arguments are inserted without escaping.
			wastageBuffer.append(wastageFormatter.format(arguments));
		}
		// Now append the wastage elements to the wastages element
		arguments = new Object[]{wastageBuffer.toString()};
		return wastagesFormatter.format(arguments);
	}
	
	/**
	 * This methods retrieves a list of valid wastage reason codes.
	 * @return A collection of wastage reason codes.
	 */
	public WastageReasonsResultDTO retrieveReasonCodes() throws Throwable
	{
		// Get the url for the webservice and add it on to the base URL to build the whole URL
		String soapService = getHHTProperty(BASE_URL) + getHHTProperty(WASTAGE_SERVICE_URL);
		// Get the HTTP response stream from the server
		InputStream response = sendGetRequest(soapService, "");
		// Return the response digested into a WastageReasonsResultDTO
		return (WastageReasonsResultDTO)parseResponse(new WastageResponseDigester(), response);
	}
	
	/**
	 * Ensure that we don't directly access static HHTProperties- encapsulate within this method.
	 * @param key The key to the desired property as defined in HHTProperties.
	 * @return The required property.
	 */
	private String getHHTProperty(String key) 
	{
		return HHTProperties.getProperty(key);
	}
}
