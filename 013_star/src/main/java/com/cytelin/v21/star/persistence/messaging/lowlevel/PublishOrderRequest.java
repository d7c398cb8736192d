/*
 * Marks PublishOrderRequestType content as a JAXB Element, adding no members.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import javax.xml.bind.Element;

public interface PublishOrderRequest
    extends Element, PublishOrderRequestType
{


}
