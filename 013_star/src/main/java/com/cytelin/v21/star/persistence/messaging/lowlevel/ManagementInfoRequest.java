package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			management info request for an enterprise service
 *         		
 * 
 */
public interface ManagementInfoRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType
{


}
