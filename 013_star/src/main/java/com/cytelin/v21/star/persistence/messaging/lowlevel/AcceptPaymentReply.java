package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the AcceptPaymentReply element: a accept payment reply message.
 */
public interface AcceptPaymentReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReplyType
{


}
