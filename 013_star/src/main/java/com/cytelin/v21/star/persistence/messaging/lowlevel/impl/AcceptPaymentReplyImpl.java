/*
 * Models the AcceptPaymentReply element, in the empty namespace, on top of its content type
 * AcceptPaymentReplyTypeImpl. It writes the element as serializer events and reads it back through
 * an event-driven state machine. Serialization opens the element and then lets the superclass add
 * namespace URIs, attributes and body, in that order. Unmarshalling moves through states 0 to 3:
 * match the start tag, hand the content to a nested type handler, match the end tag, then return
 * control to the parent handler. Validation wraps a schema grammar that is deserialized once and
 * cached in a static field.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;

public class AcceptPaymentReplyImpl extends AcceptPaymentReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReply, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
{

    public final static java.lang.Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReply.class;
    }

    /**
     * Together with the local name below, this gives the element's qualified name: no namespace
     * and local name AcceptPaymentReply. This is the same name that serializeBody writes and that
     * the Unmarshaller accepts.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "AcceptPaymentReply";
    }

    /**
     * Returns a new handler bound to this instance, whose owner() is this object, so parsed
     * content lands here.
     */
    public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
        return new AcceptPaymentReplyImpl.Unmarshaller(context);
    }

    public void serializeBody(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The order is required: namespace declarations must be closed before attributes are
        // written, and attributes must be closed before child content. The super calls go to
        // AcceptPaymentReplyTypeImpl, where they write nothing.
        context.startElement("", "AcceptPaymentReply");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Writes nothing here, because serializeBody already emits the content type's attributes and
     * URIs inside the element it opens.
     */
    public void serializeAttributes(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReply.class;
    }

    /**
     * The grammar is deserialized on the first call and kept in a static field shared by all
     * instances. Each call still wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine over parse events: state 0 waits for the start tag, and state 1 is inside the
     * element before the content is handed off. State 2 waits for the end tag after the content
     * handler returns, and state 3 is finished and forwards every event to the parent. As an inner
     * class it fills the enclosing instance.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state: it runs the one-argument constructor first and
         * then overrides the state.
         */
        protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        public java.lang.Object owner() {
            return AcceptPaymentReplyImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  1 :
                    // Any start tag inside the element hands control to the content type's
                    // Unmarshaller on this same enclosing object. The 2 is the state this handler
                    // resumes in once that child handler reverts.
                    spawnHandlerFromEnterElement(((AcceptPaymentReplyTypeImpl) AcceptPaymentReplyImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  0 :
                    // Names are compared with ==, so a match needs the parser to pass the same
                    // String instances as these literals, as interned names do. For example, start
                    // tag AcceptPaymentReply with no namespace pushes its attributes and moves to
                    // state 1, while any other tag falls through to the superclass.
                    if ((("AcceptPaymentReply" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, false);
                        this.state = 1;
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    // Leaving in state 1, as with an empty element, still spawns the content
                    // handler with resume state 2, so even an empty body passes through the
                    // content type.
                    spawnHandlerFromLeaveElement(((AcceptPaymentReplyTypeImpl) AcceptPaymentReplyImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  2 :
                    if ((("AcceptPaymentReply" == ___local)&&("" == ___uri))) {
                        // Pops the attributes pushed in state 0, which keeps the context's
                        // attribute stack balanced. State 3 then forwards all later events to the
                        // parent.
                        context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    spawnHandlerFromEnterAttribute(((AcceptPaymentReplyTypeImpl) AcceptPaymentReplyImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                // States 0 and 2 have no attribute handling here and defer to the superclass.
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  1 :
                    spawnHandlerFromLeaveAttribute(((AcceptPaymentReplyTypeImpl) AcceptPaymentReplyImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // Text in states 0 and 2 matches no case and is dropped without reaching the
            // superclass. A RuntimeException from spawning or reverting is passed to
            // handleUnexpectedTextException.
            try {
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        spawnHandlerFromText(((AcceptPaymentReplyTypeImpl) AcceptPaymentReplyImpl.this).new Unmarshaller(context), 2, value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
