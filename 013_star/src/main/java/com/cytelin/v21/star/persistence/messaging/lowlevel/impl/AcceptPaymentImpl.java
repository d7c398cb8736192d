/*
 * Binds the AcceptPayment element to its content class AcceptPaymentTypeImpl, adding the element
 * wrapper when writing and a small state machine when reading. serializeBody opens the element and
 * lets the superclass write namespace declarations, attributes and content before closing it. The
 * inner Unmarshaller moves through states 0 to 3. State 0 waits for the AcceptPayment start tag.
 * State 1 passes a Request or Reply child to a content unmarshaller, which resumes this handler in
 * state 2. State 2 waits for the end tag, and state 3 hands any later event back to the parent
 * handler.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPayment;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import org.xml.sax.SAXException;

public class AcceptPaymentImpl
    extends AcceptPaymentTypeImpl
    implements AcceptPayment, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static java.lang.Class version = (com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class);
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPayment.class;
    }

    /**
     * Together with the local name below, identifies the element this object stands for; the
     * unmarshaller compares incoming tags against the same values.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "AcceptPayment";
    }

    /**
     * Each call creates a new handler tied to this instance, so parsed content is written into
     * this object rather than a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentImpl.Unmarshaller(context);
    }

    /**
     * The call order follows the serializer's protocol: namespace declarations must be ended
     * before attributes are written, and attributes ended before body content. Reordering these
     * calls would break that sequence.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "AcceptPayment");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty at this level, since this element writes its namespace and attribute output inside
     * serializeBody, between startElement and endAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPayment.class;
    }

    /**
     * Builds a validator over a grammar that is loaded once and cached in the static
     * schemaFragment. Only the first call pays the deserialization cost, and later calls reuse the
     * grammar for every instance.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 "" ));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static Grammar schemaFragment;

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler start in a given state instead of 0, for example to resume partway
         * through the element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing AcceptPaymentImpl, the object this handler fills.
         */
        public Object owner() {
            return com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws SAXException
        {
            // Reads the state into a local once, so the branches below test one consistent value
            // even though this.state is changed inside them.
            int state = this.state;
            if (state!= 0) {
                if (state!= 1) {
                    if (state == 3) {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                } else {
                    // Request and Reply both pass the event to a new AcceptPaymentTypeImpl
                    // unmarshaller with 2 as the state to resume in. For example,
                    // <AcceptPayment><Request>…</Request></AcceptPayment> goes 0 to 1 at the outer
                    // tag, then 1 to 2 once the child handler finishes.
                    if (("Request" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((AcceptPaymentTypeImpl) AcceptPaymentImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    } else {
                        if (("Reply" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement((((AcceptPaymentTypeImpl) AcceptPaymentImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                }
            } else {
                if (("AcceptPayment" == ___local)&&("" == ___uri)) {
                    // Attributes pushed here stay available while the element is open, and the
                    // popAttributes call on the end tag releases them.
                    context.pushAttributes(__atts, false);
                    this.state = 1;
                    return ;
                }
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int state = this.state;
            if (state!= 2) {
                // State 3 means the whole element has been read, so the end tag belongs to an
                // enclosing element and goes back to the parent handler.
                if (state == 3) {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                }
            } else {
                if (("AcceptPayment" == ___local)&&("" == ___uri)) {
                    // Must pair with pushAttributes from the start tag; after this the handler is
                    // in its final state 3.
                    context.popAttributes();
                    this.state = 3;
                    return ;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int state = this.state;
            // Attribute events after the element is complete belong to the parent, so they are
            // handed back; other states fall through to the superclass.
            if (state == 3) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int state = this.state;
            if (state == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws SAXException
        {
            // Text is acted on only in state 3, where it is returned to the parent; in states 0 to
            // 2 it is dropped. A RuntimeException raised on the way is routed to
            // handleUnexpectedTextException.
            try {
                int state = this.state;
                if (state == 3) {
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
