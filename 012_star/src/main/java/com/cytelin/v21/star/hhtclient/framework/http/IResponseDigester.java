package com.cytelin.v21.star.hhtclient.framework.http;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

/**
 * 
 * A IDigester provides the functionality to convert an xml response from
 * service provider into a data transferrable object.
 * 
 */
public interface IResponseDigester {
  
  /**
   * Digests the xml document into an data transferrable object.
   * @param aDocument the xml document
   * @return a data transferrable object
   */
  public IDTO digestResponse(Document aDocument);

}
