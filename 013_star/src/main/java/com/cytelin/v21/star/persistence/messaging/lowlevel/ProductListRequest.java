package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			a request for an enterprise service
 *         		
 * 
 */
public interface ProductListRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType
{


}
