package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			reply for an enterprise service
 *         		
 * 
 */
public interface ProductListReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType
{


}
