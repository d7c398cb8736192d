/*
 * Binds the ProductListRequest element, which has no namespace, to Java objects and back, on top
 * of the ProductListRequestTypeImpl type whose content this class reuses. On output, serializeBody
 * wraps the base type's URIs, attributes and body in one ProductListRequest element. On input, the
 * inner Unmarshaller is a four-state machine over SAX-style events. It opens the element (0 to 1),
 * passes the element's children to the base type's own unmarshaller (resuming at 2), closes the
 * element (2 to 3), then returns control to the parent handler. createRawValidator builds a
 * validator from a schema grammar that is held in a static field shared by all instances.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

public  class ProductListRequestImpl
    extends com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl
    implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequest, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static java.lang.Class version = (com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class);
    /**
     * Filled lazily by createRawValidator on its first call and reused by every later call and
     * every instance.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequest.class);
    }

    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "ProductListRequest";
    }

    public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
        return new ProductListRequestImpl.Unmarshaller(context);
    }

    /**
     * Writes the whole element. The serializer needs namespace declarations, then attributes, then
     * content, so each phase is closed (endNamespaceDecls, endAttributes) before the next one
     * starts. The super calls supply the base type's parts, because this class's own serializeURIs
     * and serializeAttributes write nothing.
     */
    public void serializeBody(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "ProductListRequest");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because the element's attributes are already written inside serializeBody. A
     * caller that asks this object for its attributes separately therefore gets none, and nothing
     * is written twice.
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
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequest.class);
    }

    /**
     * The grammar is deserialized only when the field is still null. Each call after that wraps
     * the cached grammar in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume the machine at a chosen state instead of the initial one. The state
         * is assigned after this(context) so the public constructor cannot overwrite it.
         */
        protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            return ProductListRequestImpl.this;
        }

        /**
         * Across these handlers, action0 or action3 of -1 marks an event this state does not
         * consume. action1 of -1 (or action2 of 0 in enterAttribute) sends the event back to the
         * parent handler, and action2 or action4 of 2 passes it to the superclass handler. For
         * example, with <ProductListRequest><a/></ProductListRequest>, the opening tag moves the
         * machine from 0 to 1, <a/> is spawned to the base type's handler, and the closing tag in
         * state 2 moves it to 3.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int action0 = 0;
            int action1 = 0;
            int action2 = 0;
            switch (state) {
                case  0 :
                    // Names are compared with ==, so they match only when the incoming strings are
                    // the same instances as these literals, such as interned names.
                    if (("ProductListRequest" == ___local)&&("" == ___uri)) {
                        action0 = 0;
                        // Saves the element's attributes on the context so the base type's handler
                        // can read them. They are popped again when the element closes in
                        // leaveElement.
                        context.pushAttributes(__atts, false);
                        state = 1;
                    } else {
                        action2 = 2;
                        action0 = -1;
                    }
                    break;
                case  1 :
                    // element content is handled by the base type's unmarshaller
                    spawnHandlerFromEnterElement((((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl)ProductListRequestImpl.this)).new Unmarshaller(context), (2), ___uri, ___local, ___qname, __atts);
                    return ;
                // In state 3 the element is already complete, so any further event belongs to the
                // parent.
                case  3 :
                    action2 = 2;
                    action0 = -1;
                    action1 = -1;
                    break;
                default:
                    action2 = 2;
                    action0 = -1;
                    break;
            }
            switch (action0) {
                case  -1 :
                    switch (action1) {
                        case  -1 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    switch (action2) {
                        case  2 :
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            break;
                    }
                    break;
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action0 = 0;
            int action1 = 0;
            int action2 = 0;
            switch (state) {
                // Only state 2 accepts the closing tag. A closing tag that arrives in state 1, for
                // an element with no children, falls to default and is passed to the superclass.
                case  2 :
                    if (("ProductListRequest" == ___local)&&("" == ___uri)) {
                        action0 = 0;
                        // Matches the pushAttributes call made when the element opened, which
                        // keeps the context's attribute stack balanced.
                        context.popAttributes();
                        state = 3;
                    } else {
                        action2 = 2;
                        action0 = -1;
                    }
                    break;
                case  3 :
                    action2 = 2;
                    action0 = -1;
                    action1 = -1;
                    break;
                default:
                    action2 = 2;
                    action0 = -1;
                    break;
            }
            switch (action0) {
                case  -1 :
                    switch (action1) {
                        case  -1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    switch (action2) {
                        case  2 :
                            super.leaveElement(___uri, ___local, ___qname);
                            break;
                    }
                    break;
            }
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action1 = 0;
            int action2 = 0;
            // Attributes are read from the pushed set, not through these events. So state 3 hands
            // the event back to the parent, and every other state passes it to the superclass.
            switch (state) {
                case  3 :
                    action2 = 0;
                    action1 = -1;
                    break;
                default:
                    action2 = 2;
                    action1 = -1;
                    break;
            }
            switch (action1) {
                case  -1 :
                    switch (action2) {
                        case  2 :
                            super.enterAttribute(___uri, ___local, ___qname);
                            break;
                        case  0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            break;
                    }
                    break;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action3 = 0;
            int action4 = 0;
            switch (state) {
                case  3 :
                    action4 = 0;
                    action3 = -1;
                    break;
                default:
                    action4 = 2;
                    action3 = -1;
                    break;
            }
            switch (action3) {
                case  -1 :
                    switch (action4) {
                        case  0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            break;
                        case  2 :
                            super.leaveAttribute(___uri, ___local, ___qname);
                            break;
                    }
                    break;
            }
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int action5 = 0;
            int action6 = 0;
            try {
                // Text in states 0 to 2 is dropped silently, and text after the element closes
                // goes back to the parent.
                switch (state) {
                    case  3 :
                        action6 = 0;
                        action5 = -1;
                        break;
                    default:
                        return ;
                }
                switch (action5) {
                    case  -1 :
                        switch (action6) {
                            case  0 :
                                revertToParentFromText(value);
                                break;
                        }
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
