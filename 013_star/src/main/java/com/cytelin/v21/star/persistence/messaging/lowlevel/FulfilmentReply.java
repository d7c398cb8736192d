package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the FulfilmentReply element: a fulfilment reply message.
 */
public interface FulfilmentReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType
{


}
