package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the AcceptPaymentRequest element: a accept payment request message.
 */
public interface AcceptPaymentRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType
{


}
