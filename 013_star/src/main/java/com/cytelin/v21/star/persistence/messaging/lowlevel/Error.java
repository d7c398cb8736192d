package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the Error element: a error message.
 */
public interface Error
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.ErrorType
{


}
