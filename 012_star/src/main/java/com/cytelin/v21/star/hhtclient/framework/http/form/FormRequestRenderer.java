package com.cytelin.v21.star.hhtclient.framework.http.form;

import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * Form Encoded implementation of IRequestRenderer to produce the request body for a POST request in HttpUtil 
 * @see com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer
 */
public class FormRequestRenderer implements IRequestRenderer{
	/**
	 * Creates the form request body for the post message Hashtable where key=parameter name, 
	 * value=parameter value.
	 * @see com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer#createRequestBody(java.util.Hashtable)
	 */
	public String createRequestBody(Hashtable params) {
			// Pair order follows the Hashtable's key enumeration, not insertion order. A null
			// table throws.
			StringBuffer bodyString = new StringBuffer();
			for (Enumeration e = params.keys(); e.hasMoreElements();) {
				String name = e.nextElement().toString();
				bodyString.append(name);
				bodyString.append("=");
				bodyString.append(URLEncoder.encode(params.get(name).toString()));
				// The separator is added only between pairs, so an empty table gives an empty body
				// and the last pair has no trailing '&'.
				if (e.hasMoreElements()){
					bodyString.append("&");
				}
			}
			return bodyString.toString();
	}
}
