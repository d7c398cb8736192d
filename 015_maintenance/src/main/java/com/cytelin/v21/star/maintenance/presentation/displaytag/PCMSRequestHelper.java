package com.cytelin.v21.star.maintenance.presentation.displaytag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.displaytag.util.DefaultRequestHelper;
import org.displaytag.util.RequestHelper;

/**
 * displaytag request helper that can also take one parameter from a request attribute, not only
 * from the request parameters.
 */
public class PCMSRequestHelper
	extends DefaultRequestHelper
	implements RequestHelper
//=====================
{

	private HttpServletRequest request;
	
	public PCMSRequestHelper(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
	//==============================================================================================
	{
		super(servletRequest, servletResponse);
		request = servletRequest;
	}

	/**
	 * Returns the requested parameter as integer, or null in case no value or an invalid
	 * not-integer value was set.
	 * @return request-parameter-value or null
	 * @param key parameter-name
	 */
	public Integer getIntParameter(String key)
	//========================================
	{
		String value = null;
		
		// The table's page parameter may also be supplied as a request attribute
		if (key.equalsIgnoreCase("d-5037238-p"))
		{
			value = (String) request.getAttribute(key);
		}
		
		// A request attribute, when present, takes precedence over a parameter of the same name.
		if (value == null)
		{
			value = request.getParameter(key);
		}
		
		if (value != null)
		{
			try
			{
				// "12" gives 12. An empty or non-numeric value such as "abc" gives null instead of
				// an exception.
				return new Integer(value);
			}
			catch (NumberFormatException e)
			{
				return null;
			}
		}
		return null;

	}
	
	
}
