/*
 * Binds open, mixed content to one ordered list, so that it can be read from and written back to
 * XML. String entries in the list are text; any other entry is a child object. The inner
 * Unmarshaller stays in state 0. In that state it adds each text run and each wildcard child to
 * the list in document order, and it hands control back to its parent on the first end tag or
 * attribute. serializeBody walks the same list and writes each entry, while serializeAttributes
 * and serializeURIs only step over the entries.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

/**
 * Implementation of <b>AnyType</b> that handles XML->Java->XML binding.
 * 
 */
public class AnyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType, com.sun.xml.bind.JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
{

    /**
     * Holds the mixed content in document order. It stays null until _getContent first runs, which
     * is why each serialize method treats null as length 0.
     */
    protected com.sun.xml.bind.util.ListImpl                                          _Content;
    public final static java.lang.Class                                               version = (com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType.class);
    }

    /**
     * Creates the backing list on first use, so getContent and the unmarshaller add to and read
     * from the same list.
     */
    protected com.sun.xml.bind.util.ListImpl _getContent()
    {
        if (_Content == null) {
            _Content = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _Content;
    }

    public java.util.List getContent()
    {
        return this._getContent();
    }

    public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context)
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AnyTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the entries in list order, so ["a", child, "b"] becomes text a, then the child's
     * body, then text b. Because idx1++ is evaluated inside the argument, the index has already
     * moved on when context.text throws, so after handlePrintConversionException the loop
     * continues with the next entry. A null entry fails both instanceof tests and reaches
     * handleTypeMismatchError.
     */
    public void serializeBody(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx1 = 0;
        final int len1;
        len1 = ((_Content == null)?0 :_Content.size());
        while (idx1!= len1) {
            java.lang.Object obj1 = _Content.get(idx1);
            if (obj1 instanceof java.lang.String) {
                try {
                    context.text(((java.lang.String) _Content.get(idx1++)), "Content");
                } catch (java.lang.Exception e1) {
                    com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util.handlePrintConversionException(this, e1, context);
                }
                continue;
            }
            // Every non-null entry passes this test, so it is cast to JAXBObject and written with
            // childAsBody.
            if (obj1 instanceof java.lang.Object) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _Content.get(idx1++)), "Content");
                continue;
            }
            com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util.handleTypeMismatchError(context, this, "Content", obj1);
        }
    }

    /**
     * Uses the same branching as serializeBody but emits nothing, because no entry contributes an
     * attribute. Only a null entry reaches handleTypeMismatchError.
     */
    public void serializeAttributes(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx2 = 0;
        final int len2;
        len2 = ((_Content == null)?0 :_Content.size());
        while (idx2!= len2) {
            java.lang.Object obj2 = _Content.get(idx2);
            if (obj2 instanceof java.lang.String) {
                try {
                    idx2 += 1;
                } catch (java.lang.Exception e2) {
                    com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util.handlePrintConversionException(this, e2, context);
                }
                continue;
            }
            if (obj2 instanceof java.lang.Object) {
                idx2 += 1;
                continue;
            }
            com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util.handleTypeMismatchError(context, this, "Content", obj2);
        }
    }

    /**
     * Walks the list the same way as serializeAttributes: no entry contributes a namespace URI, so
     * the loop only advances the index.
     */
    public void serializeURIs(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx3 = 0;
        final int len3;
        len3 = ((_Content == null)?0 :_Content.size());
        while (idx3!= len3) {
            java.lang.Object obj3 = _Content.get(idx3);
            if (obj3 instanceof java.lang.String) {
                try {
                    idx3 += 1;
                } catch (java.lang.Exception e3) {
                    com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util.handlePrintConversionException(this, e3, context);
                }
                continue;
            }
            if (obj3 instanceof java.lang.Object) {
                idx3 += 1;
                continue;
            }
            com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util.handleTypeMismatchError(context, this, "Content", obj3);
        }
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType.class);
    }

    /**
     * This grammar is shared by all instances. It is deserialized on the first createRawValidator
     * call and reused for every later validator.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that fills the owning object's content list. State 0 is its only working
     * state: each element start becomes a wildcard child and each text run becomes a String entry.
     */
    public class Unmarshaller
        extends com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context)
        {
            super(context, "-");
        }

        protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public java.lang.Object owner()
        {
            return (AnyTypeImpl.this);
        }

        /**
         * In state 0 the start tag goes to spawnWildcard with return state 0, so the handler is
         * ready again for the next sibling. A null result adds nothing to the list, and other
         * states fall through to the inherited handling.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    {
                        java.lang.Object child1 = spawnWildcard((0), ___uri, ___local, ___qname, __atts);
                        if (child1 != null) {
                            AnyTypeImpl.this._getContent().add(child1);
                        }
                    }
                    return;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * In state 0 an end tag closes the enclosing element, so control goes back to the parent
         * handler through revertToParentFromLeaveElement.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attributes are not part of this content, so in state 0 control returns to the parent
         * instead of recording the attribute.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * In state 0 each text run is appended and the state stays 0. In any other state the text
         * is dropped without notice. A RuntimeException is passed to
         * handleUnexpectedTextException.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                switch (state) {
                    case  0 :
                        eatText1(value);
                        state = (0);
                        return;
                    default:
                        return;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Adds the raw text as a String entry, which keeps its position between wildcard children;
         * a failure is reported through handleParseConversionException.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                AnyTypeImpl.this._getContent().add((value));
            } catch (java.lang.Exception e1) {
                handleParseConversionException(e1);
            }
        }

    }

}
