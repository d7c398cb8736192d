package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the AcceptPayment element: a accept payment message.
 */
public interface AcceptPayment
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentType
{


}
