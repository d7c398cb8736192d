package com.cytelin.v21.star.hhtclient.framework.http;

import java.util.Hashtable;

/**
 * A class implementing the <code>IRequestRenderer</code> interface is
 * responsible for producing a String that makes up the HTTP Request.
 * 
 */
public interface IRequestRenderer {

	/**
	 * @param pairs
	 *            the Hashtable contains names and values for requests.
	 * @return the request text based on the Strings in the pairs Hashtable.
	 */
	public String createRequestBody(Hashtable pairs);

}
