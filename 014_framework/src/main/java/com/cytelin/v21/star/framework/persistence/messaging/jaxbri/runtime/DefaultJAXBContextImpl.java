/*
 * Acts as the JAXB context for the classes of one ObjectFactory, handing out marshallers and
 * unmarshallers and creating content objects, while the GrammarInfo given at construction answers
 * every schema lookup.
 */
package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

/**
 * The JAXB context of the classes one ObjectFactory describes (it is their base class).
 */
public class DefaultJAXBContextImpl extends JAXBContext {

    /**
     * Shared with each unmarshaller this context creates; instance creation also goes through it.
     */
    private final GrammarInfo gi;

    public DefaultJAXBContextImpl(GrammarInfo gi) {
        this.gi = gi;
    }

    public GrammarInfo getGrammarInfo() {
        return gi;
    }

    public Marshaller createMarshaller() throws JAXBException {
        // The marshaller needs no grammar, because the objects it writes serialize themselves.
        return new MarshallerImpl();
    }

    public Unmarshaller createUnmarshaller() throws JAXBException {
        return new UnmarshallerImpl(gi);
    }

    /**
     * These classes are not validated on demand.
     */
    public Validator createValidator() throws JAXBException {
        throw new JAXBException("On-demand validation is not available");
    }

    public Object newInstance(Class javaContentInterface) throws JAXBException {
        return gi.newInstance(javaContentInterface);
    }

    /**
     * The context has no properties.
     */
    public Object getProperty(String name) throws PropertyException {
        throw new PropertyException(name);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        // Any property name is refused here too, whatever the value.
        throw new PropertyException(name, value);
    }
}
