package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			management info reply for an enterprise service
 *         		
 * 
 */
public interface ManagementInfoReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType
{


}
