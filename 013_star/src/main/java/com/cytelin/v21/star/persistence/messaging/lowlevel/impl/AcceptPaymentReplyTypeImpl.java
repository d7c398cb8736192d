/*
 * Models the AcceptPaymentReplyType content type, which as coded carries no attributes, namespace
 * URIs or child content. Its serialization methods write nothing, so AcceptPaymentReplyImpl
 * produces an empty element around it. Its Unmarshaller acts only in state 0, where every element,
 * attribute and text event is handed straight back to the parent handler that spawned it. Any
 * other state goes to the superclass. Validation wraps a schema grammar that is deserialized on
 * first use and cached in a static field.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;

public class AcceptPaymentReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReplyType, com.sun.xml.bind.JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
{

    public final static java.lang.Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReplyType.class;
    }

    /**
     * Returns a new handler owned by this instance. AcceptPaymentReplyImpl builds the same kind of
     * handler itself, by creating the inner class on its enclosing instance cast to this type.
     */
    public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
        return new AcceptPaymentReplyTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes nothing. AcceptPaymentReplyImpl calls this and the two methods below through super,
     * so they add no namespaces, attributes or body to its element.
     */
    public void serializeBody(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributes(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReplyType.class;
    }

    /**
     * Deserialized on the first call and then reused by every instance through the static field,
     * while each call returns a fresh REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Content handler for the type. Because the type has no content, state 0 is also where every
     * event leaves: start tags, end tags, attributes and text are all handed back to the parent
     * through the revertToParent methods.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
            super(context, "");
        }

        /**
         * Resume constructor: it runs the one-argument constructor, then overrides the state.
         */
        protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        public java.lang.Object owner() {
            return AcceptPaymentReplyTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  0 :
                    // For example, inside AcceptPaymentReplyImpl a stray child start tag arrives
                    // here in state 0 and is reverted at once. The parent spawned this handler
                    // with resume state 2.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  0 :
                    // The parent's end tag AcceptPaymentReply is reverted here too, and the
                    // parent, in its resume state 2, matches it.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                // Any state other than 0 is left to the superclass.
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  0 :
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
            // Text in state 0 is reverted to the parent, and in other states nothing happens. A
            // RuntimeException during the revert goes to handleUnexpectedTextException.
            try {
                switch (this.state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
