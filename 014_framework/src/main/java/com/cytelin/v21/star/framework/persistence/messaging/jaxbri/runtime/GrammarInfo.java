package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import javax.xml.bind.JAXBException;

/**
 * What a JAXB context knows of its schema: the classes of the root elements and the classes that
 * implement the content interfaces.
 */
public interface GrammarInfo {

    /**
     * @return a handler for the root element, or null if the element is no root element
     */
    UnmarshallingEventHandler createUnmarshaller(String namespaceUri, String localName, UnmarshallingContext context);

    /**
     * @return the content interface of the root element, or null
     */
    Class getRootElement(String namespaceUri, String localName);

    /**
     * @return the class implementing the content interface, or null
     */
    Class getDefaultImplementation(Class javaContentInterface);

    /**
     * @return a new instance of the implementation of the content interface
     */
    Object newInstance(Class javaContentInterface) throws JAXBException;
}
