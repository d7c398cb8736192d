package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the unmarshalling events of the part of a document that one object reads. The events
 * of attributes come between enterAttribute and leaveAttribute, their values as text.
 */
public interface UnmarshallingEventHandler {

    /**
     * @return the object this handler fills
     */
    Object owner();

    void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException;

    void leaveElement(String uri, String local, String qname) throws SAXException;

    void text(String s) throws SAXException;

    void enterAttribute(String uri, String local, String qname) throws SAXException;

    void leaveAttribute(String uri, String local, String qname) throws SAXException;

    /**
     * A child handler this one spawned has finished; nextState is the state it was spawned with.
     */
    void leaveChild(int nextState) throws SAXException;
}
