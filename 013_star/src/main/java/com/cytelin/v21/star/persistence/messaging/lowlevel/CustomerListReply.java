package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the CustomerListReply element: a customer list reply message.
 */
public interface CustomerListReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReplyType
{


}
