/*
 * Wraps the list type as the CustomerList element by adding start and end tags around the content
 * that its parent class reads and writes. serializeBody opens the tag, lets the parent class write
 * namespace declarations, attributes and body inside it, and then closes the tag. The inner
 * Unmarshaller moves through states 0 to 3. It matches the CustomerList start tag, hands a Request
 * or Reply child to the parent class's unmarshaller, matches the closing tag, and then returns
 * control to its own parent for any later event.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

/**
 * Implementation of the <b>CustomerList</b> element.
 * 
 */
public class CustomerListImpl
    extends com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl
    implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerList, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
{


    public final static java.lang.Class version = (com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerList.class);
    }

    /**
     * These two methods give the name pair for this element. They match the names passed to
     * startElement in serializeBody and the names the unmarshaller checks.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI()
    {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName()
    {
        return "CustomerList";
    }

    public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context)
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListImpl.Unmarshaller(context);
    }

    /**
     * The calls follow the serializer's phases in order: the start tag, namespace declarations
     * closed by endNamespaceDecls, attributes closed by endAttributes, then the content and the
     * end tag. The super calls reach the parent class's methods, not the empty overrides below.
     */
    public void serializeBody(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "CustomerList");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty because serializeBody already writes the parent class's attributes inside this
     * element's own start tag, so a caller gets no attributes here.
     */
    public void serializeAttributes(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Empty for the same reason: serializeBody writes the namespace declarations inside this
     * element.
     */
    public void serializeURIs(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerList.class);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * The grammar is deserialized once, on the first call, and then cached in a static field that
     * all instances share.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context)
        {
            super(context, "----");
        }

        protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public java.lang.Object owner()
        {
            return (CustomerListImpl.this);
        }

        /**
         * Names are compared with ==, so callers must pass the same String instances as these
         * literals, for example interned names. State 0 accepts only the CustomerList start tag
         * and saves its attributes. State 1 accepts Request or Reply and lets the parent class's
         * unmarshaller read that child, then resumes here in state 2. Anything unmatched goes to
         * the inherited handler.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    if (("CustomerList" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = (1);
                        return ;
                    }
                    break;
                case  1 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        // Both branches spawn the same handler. The cast to CustomerListTypeImpl
                        // selects that class's inner Unmarshaller instead of this one.
                        spawnHandlerFromEnterElement((((com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler) ((CustomerListTypeImpl) CustomerListImpl.this).new Unmarshaller(context))), (2), ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler) ((CustomerListTypeImpl) CustomerListImpl.this).new Unmarshaller(context))), (2), ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the closing tag, any new start tag belongs to the parent, so control
                    // is reverted.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // State 2 is reached only after the child handler returns. The matching end tag pops
            // the attributes pushed in state 0, which keeps the context's attribute stack
            // balanced.
            switch (state) {
                case  2 :
                    if (("CustomerList" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = (3);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events are handled here only in state 3, where they go back to the parent; in
         * other states the inherited handler deals with them.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is ignored in states 0 to 2, and in state 3 it is handed back to the parent. A
         * RuntimeException is passed to handleUnexpectedTextException.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
