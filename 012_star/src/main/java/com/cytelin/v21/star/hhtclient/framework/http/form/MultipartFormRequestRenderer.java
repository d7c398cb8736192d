package com.cytelin.v21.star.hhtclient.framework.http.form;

import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * Multipart Form implementation of IRequestRenderer to produce the request body for a POST request in HttpUtil 
 * @see com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer
 */
public class MultipartFormRequestRenderer implements IRequestRenderer{
	
	public MultipartFormRequestRenderer(){
		
	}
	/**
	 * Renders each key=value pair URL-encoded, joined with '&amp;'.
	 */
	public String createRequestBody(Hashtable parameters) {
			StringBuffer bodyString = new StringBuffer();
			// Keys are appended as given and only values pass through URLEncoder. Pair order is
			// whatever the Hashtable enumerates.
			for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
				String name = e.nextElement().toString();
				bodyString.append(name);
				bodyString.append("=");
				bodyString.append(URLEncoder.encode(parameters.get(name).toString()));
				// No separator follows the last pair, and an empty table yields "".
				if (e.hasMoreElements()){
					bodyString.append("&");
				}
			}
			return bodyString.toString();
	}
}
