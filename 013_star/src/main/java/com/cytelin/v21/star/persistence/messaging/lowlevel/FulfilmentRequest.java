package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the FulfilmentRequest element: a fulfilment request message.
 */
public interface FulfilmentRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType
{


}
