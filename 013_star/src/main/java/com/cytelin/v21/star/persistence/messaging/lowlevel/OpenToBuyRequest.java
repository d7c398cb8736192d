package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			openToBuy request for an enterprise service
 *         		
 * 
 */
public interface OpenToBuyRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType
{


}
