package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the Fulfilment element: a fulfilment message.
 */
public interface Fulfilment
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType
{


}
