/*
 * Implements the PrinterList element on top of PrinterListTypeImpl by adding its tag around the
 * inherited content. serializeBody brackets the base type's declarations, attributes and body with
 * the start and end tag. For input, the inner Unmarshaller reacts to SAX-style events by state. It
 * claims the PrinterList start tag, passes the first inner event to a PrinterListTypeImpl handler,
 * claims the end tag when that handler returns, then yields to its parent. A grammar built once
 * and held statically serves validation.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements both the PrinterList interface and the runtime's marshalling, unmarshalling and
 * validation interfaces, which the methods below satisfy.
 */
public class PrinterListImpl
    extends com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl
    implements com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterList, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Static, so one parsed grammar is shared by all instances; null until the first validator is
     * requested.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterList.class);
    }

    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * The unmarshaller's start and end tag checks use this same name.
     */
    public java.lang.String ____jaxb_ri____getLocalName() {
        return "PrinterList";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PrinterListImpl.Unmarshaller(context);
    }

    /**
     * Example output for an instance: the PrinterList start tag with the base type's declarations
     * and attributes inside it, then the base type's body, then the end tag.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "PrinterList");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty; serializeBody already calls super.serializeURIs, so the inherited declarations are
     * written inside this element's tag.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterList.class);
    }

    /**
     * Only the first call parses the grammar; each call still returns a new REDocumentDeclaration
     * over the shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * A parse of one PrinterList element normally runs through states 0, 1, 2 and 3. The element
     * and attribute methods branch on the current state before falling back to the base class.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Sets the state after the public constructor has run, so a caller can start mid-element,
         * for example at 3 to only hand events back to the parent.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        @Override
        public Object owner() {
            return PrinterListImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int ___state = this.state;
            // Both tests use ==, which holds only for the same String instances. A PrinterList
            // start tag in state 0 pushes its attributes and opens the content state.
            if (___state == 0) {
                if (("PrinterList" == ___local)&&("" == ___uri)) {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return ;
                }
            }
            // 2 is where this handler resumes once the spawned handler is finished, and no other
            // code path sets state 2.
            if (___state == 1) {
                // element content is handled by the base type's unmarshaller
                spawnHandlerFromEnterElement((((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl)PrinterListImpl.this)).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                return ;
            }
            if (___state == 3) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int ___state = this.state;
            if (___state == 1) {
                spawnHandlerFromLeaveElement((((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl)PrinterListImpl.this)).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                return ;
            }
            // The end tag is accepted only after the content has been read; popping here undoes
            // the push done at the start tag.
            if (___state == 2) {
                if (("PrinterList" == ___local)&&("" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
            }
            // With the element closed, the end tag belongs to an enclosing element, so it goes to
            // the parent.
            if (___state == 3) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int ___state = this.state;
            if (___state == 1) {
                spawnHandlerFromEnterAttribute((((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl)PrinterListImpl.this)).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                return ;
            }
            if (___state == 3) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int ___state = this.state;
            // Attribute ends follow the same routing as attribute starts.
            if (___state == 1) {
                spawnHandlerFromLeaveAttribute((((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl)PrinterListImpl.this)).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                return ;
            }
            if (___state == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // A RuntimeException from either delegation is caught and reported through
            // handleUnexpectedTextException with the text; in other states the text is left
            // unhandled.
            try {
                int ___state = this.state;
                if (___state == 1) {
                    spawnHandlerFromText((((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl)PrinterListImpl.this)).new Unmarshaller(context), 2, value);
                    return ;
                }
                if (___state == 3) {
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
