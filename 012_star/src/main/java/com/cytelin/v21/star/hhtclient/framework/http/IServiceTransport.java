package com.cytelin.v21.star.hhtclient.framework.http;

import com.cytelin.v21.star.hhtclient.framework.http.form.Part;

import java.io.InputStream;

/**
 * A IServiceTransport provides a template to obtain a service/server through a
 * communication protocol.
 * 
 */
public interface IServiceTransport {
  /**
   * Sends a GET request.
   * 
   * @param appUrl the application URL of the server
   * @param requestText the request in a String
   * @return a InputStream
   * @exception Exception in the event that an error occurs due to the transport
   * or due to the application
   */
  public InputStream sendGetRequest(String appUrl, String requestText) throws Exception;
  
  /**
   * Sends a POST request with a content type of application/x-www-form-urlencoded.
   * 
   * @param fullAppUrl the application URL of the server
   * @param requestText the request in a String
   * @return a InputStream
   * @exception Exception in the event that an error occurs due to the transport
   * or due to the application
   */  
  public InputStream sendPostRequest(String fullAppUrl, String requestText) throws Exception;

  /**
   * Sends a POST request with a specified content type.
   */
  public InputStream sendPostRequest(String fullAppUrl, String requestText,
			String contentType) throws Exception;

  /**
   * Sends a multipart form HTTP POST request.
   * 
   * @param fullAppUrl the application URL of the server
   * @param parts the parts of the form
   * @return a InputStream
   * @exception Exception in the event that an error occurs due to the transport
   * or due to the application
   */
  public InputStream sendMultipartFormPostRequest(String fullAppUrl, Part[] parts) throws Exception;
}
