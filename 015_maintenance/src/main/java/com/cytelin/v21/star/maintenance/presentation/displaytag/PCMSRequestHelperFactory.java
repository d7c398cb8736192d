/*
 * Gives displaytag a PCMSRequestHelper for each page, wrapping that page's own request and
 * response, so tables read their parameters through the custom helper.
 */
package com.cytelin.v21.star.maintenance.presentation.displaytag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.displaytag.util.RequestHelper;
import org.displaytag.util.RequestHelperFactory;

public class PCMSRequestHelperFactory
	implements RequestHelperFactory
//==============================
{

	/** (non-Javadoc)
	 * @see org.displaytag.util.RequestHelperFactory#getRequestHelperInstance(javax.servlet.jsp.PageContext)
	 */
	public RequestHelper getRequestHelperInstance(PageContext pageContext)
	//====================================================================
	{
		// The casts assume an HTTP page context; a request or response that is not HTTP would
		// throw ClassCastException here.
		return new PCMSRequestHelper((HttpServletRequest) pageContext.getRequest(),
									(HttpServletResponse) pageContext.getResponse());
	}

}
