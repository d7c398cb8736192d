package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the CustomerListRequest element: a customer list request message.
 */
public interface CustomerListRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType
{


}
