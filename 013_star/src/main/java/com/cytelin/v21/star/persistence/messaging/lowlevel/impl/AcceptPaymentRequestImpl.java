package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequest;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Java content class for AcceptPaymentRequest element declaration.
 * <p>
 * The following schema fragment specifies the expected content contained within this java content object.
 * </p>
 * 
 * <pre>
 * &lt;element name=&quot;AcceptPaymentRequest&quot; type=&quot;{}AcceptPaymentRequestType&quot; xmlns=&quot;&quot;/&gt;
 * </pre>
 * 
 */
public class AcceptPaymentRequestImpl extends AcceptPaymentRequestTypeImpl implements AcceptPaymentRequest, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable,
        ValidatableObject {

    /** The Constant version. */
    public final static Class version = (JAXBVersion.class);

    /**
     * Gets the primary interface class.
     * 
     * @return the primary interface class
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (AcceptPaymentRequest.class);
    }

    /**
     * Gets the namespace uri.
     * 
     * @return the namespace uri
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * Gets the local name.
     * 
     * @return the local name
     */
    public String ____jaxb_ri____getLocalName() {
        return "AcceptPaymentRequest";
    }

    /**
     * Creates the unmarshaller.
     * 
     * @param context
     *            the context
     * 
     * @return the unmarshalling event handler
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AcceptPaymentRequestImpl.Unmarshaller(context);
    }

    /**
     * Serialize body.
     * 
     * @param target
     *            the target
     * 
     * @throws SAXException
     *             the SAX exception
     */
    public void serializeBody(XMLSerializer target) throws SAXException {
        target.startElement("", "AcceptPaymentRequest");
        super.serializeURIs(target);
        target.endNamespaceDecls();
        super.serializeAttributes(target);
        target.endAttributes();
        super.serializeBody(target);
        target.endElement();
    }

    /**
     * Serialize attributes.
     * 
     * @param target
     *            the target
     * 
     * @throws SAXException
     *             the SAX exception
     */
    public void serializeAttributes(XMLSerializer target) throws SAXException {
    }

    /**
     * Serialize URIs.
     * 
     * @param target
     *            the target
     * 
     * @throws SAXException
     *             the SAX exception
     */
    public void serializeURIs(XMLSerializer target) throws SAXException {
    }

    /**
     * Gets the primary interface.
     * 
     * @return the primary interface
     */
    public Class getPrimaryInterface() {
        return (AcceptPaymentRequest.class);
    }

    /** The schema fragment. */
    private static Grammar schemaFragment;

    /**
     * Creates the raw validator.
     * 
     * @return the document declaration
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The Class Unmarshaller.
     * 
     * <p>
     * Java class that implements unmarshalling into the corresponding Java content class
     * </p>
     * 
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        /**
         * Instantiates a new unmarshaller.
         * 
         * @param context
         *            the context
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Instantiates a new unmarshaller.
         * 
         * @param context
         *            the context
         * @param startState
         *            the start state
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /*
         * (non-Javadoc)
         * @see
         * com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
         * #owner()
         */
        public java.lang.Object owner() {
            return AcceptPaymentRequestImpl.this;
        }

        /*
         * (non-Javadoc)
         * @see
         * com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
         * #enterElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
         */
        public void enterElement(String ___uri, String ___local, String ___qname,
                Attributes __atts)
                throws SAXException {
            if (((state == 0)&&("AcceptPaymentRequest" == ___local)&&("" == ___uri))) {
                context.pushAttributes(__atts, false);
                state = 1;
            } else {
                if (((state == 1)&&("EnquiryOrgUnit" == ___local)&&("" == ___uri))) {
                    spawnHandlerFromEnterElement((((AcceptPaymentRequestTypeImpl) AcceptPaymentRequestImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                } else {
                    if (((state == 3)&&(true))) {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                }
            }
        }

        /*
         * (non-Javadoc)
         * @see
         * com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
         * #leaveElement(java.lang.String, java.lang.String, java.lang.String)
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            if (((state == 2)&&("AcceptPaymentRequest" == ___local)&&("" == ___uri))) {
                context.popAttributes();
                state = 3;
            } else {
                if (((state == 3)&&(true))) {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                } else {
                    super.leaveElement(___uri, ___local, ___qname);
                }
            }
        }

        /*
         * (non-Javadoc)
         * @see
         * com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
         * #enterAttribute(java.lang.String, java.lang.String, java.lang.String)
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            if (((state == 3)&&(true))) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
            } else {
                super.enterAttribute(___uri, ___local, ___qname);
            }
        }

        /*
         * (non-Javadoc)
         * @see
         * com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
         * #leaveAttribute(java.lang.String, java.lang.String, java.lang.String)
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            if (((state == 3)&&(true))) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
            } else {
                super.leaveAttribute(___uri, ___local, ___qname);
            }
        }

        /*
         * (non-Javadoc)
         * @see
         * com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
         * #handleText(java.lang.String)
         */
        public void handleText(String value)
                throws SAXException {
            try {
                if (((state == 3)&&(true))) {
                    revertToParentFromText(value);
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
