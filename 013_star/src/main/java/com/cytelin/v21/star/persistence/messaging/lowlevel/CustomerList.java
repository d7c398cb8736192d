package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the CustomerList element: a customer list message.
 */
public interface CustomerList
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListType
{


}
