package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			openToBuy reply for an enterprise service
 *         		
 * 
 */
public interface OpenToBuyReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType
{


}
