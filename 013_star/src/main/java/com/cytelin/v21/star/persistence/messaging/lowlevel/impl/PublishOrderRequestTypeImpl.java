/*
 * Binds a content-free XML type for the JAXB runtime, mapping between XML events and this object
 * in both directions. The runtime gets a handler from createUnmarshaller. In state 0, the only
 * state its branches name, that handler gives every element and attribute event straight back to
 * its parent handler. The three serialize methods write no body, attributes or namespace URIs.
 * createRawValidator supplies the validation grammar, kept in a static field so every instance
 * shares one deserialized copy.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <b>PublishOrderRequestType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class PublishOrderRequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType.class);
    }

    /**
     * Builds a new inner Unmarshaller bound to this instance, so the events it receives apply to
     * this object; each call gives a separate handler with its own state and attributesRead flag.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PublishOrderRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes nothing, matching the unmarshaller, which accepts no child content in state 0; an
     * enclosing serializer therefore gets an empty body from this type.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the bound interface rather than this implementation class, so the runtime can map
     * the object back to its schema type.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType.class);
    }

    /**
     * The grammar is deserialized only on the first call and then kept in the static field; every
     * later call, from any instance, wraps that same Grammar in a new REDocumentDeclaration, so
     * each caller gets its own declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that the runtime drives with SAX-style callbacks while reading this type; the
     * int state inherited from AbstractUnmarshallingEventHandlerImpl decides how each callback is
     * handled.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-");
        }

        /**
         * Lets a caller start the handler at a chosen state; it runs the public constructor first
         * so the base class is set up before state is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the runtime the object this handler fills, which is the enclosing
         * PublishOrderRequestTypeImpl.
         */
        public Object owner() {
            return PublishOrderRequestTypeImpl.this;
        }

        /**
         * The body runs once per handler: enterElement, leaveElement and handleText each call this
         * first, so whichever of them fires first sets the flag and later calls stop at the guard.
         * The attribute callbacks never call it.
         */
        private void readAttributes()
            throws SAXException
        {
            if (attributesRead) {
                return ;
            }
            attributesRead = true;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // In state 0 this type expects no element of its own, so the event belongs to
                    // an enclosing type; the same arguments go back to the parent handler, which
                    // must process them.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Any state other than 0 falls through to the base class handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Attribute events skip readAttributes; in state 0 they too are returned to the
            // parent, as in the element callbacks.
            switch (state) {
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final String value)
            throws SAXException
        {
            // The switch names no state, so text leaves this object unchanged; a RuntimeException
            // raised here is passed, with the text, to handleUnexpectedTextException instead of
            // escaping.
            try {
                readAttributes();
                switch (state) {
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
