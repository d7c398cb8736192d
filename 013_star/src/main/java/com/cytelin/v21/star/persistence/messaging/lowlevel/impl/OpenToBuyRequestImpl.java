/*
 * Binds the OpenToBuyRequest element to the object tree: it writes the element around the content
 * its superclass serializes, and reads it back with a small state machine that wraps the
 * superclass's own unmarshaller. Serializing emits the start tag, then asks the superclass for
 * URIs, attributes and body in that order. Unmarshalling accepts the start tag, hands content
 * beginning at EnquiryOrgUnit to an OpenToBuyRequestTypeImpl unmarshaller bound to this same
 * instance, accepts the end tag, then returns control to the parent handler. Validation builds a
 * grammar once and caches it in a static field.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequest;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OpenToBuyRequestImpl
    extends OpenToBuyRequestTypeImpl
    implements OpenToBuyRequest, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Built on the first call to createRawValidator and reused afterwards by every instance, since
     * the field is static.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return OpenToBuyRequest.class;
    }

    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "OpenToBuyRequest";
    }

    /**
     * Each call returns a fresh handler whose owner is this instance, so unmarshalled content
     * fills this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OpenToBuyRequestImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The calls follow the serializer's phases: start tag, namespace declarations, attributes,
        // content, end tag. The superclass supplies each phase, so moving a super call past an
        // end... call would put its output in the wrong phase.
        context.startElement("", "OpenToBuyRequest");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty so that the element's own attributes are written only by serializeBody, after its
     * start tag; serializeURIs below is empty for the same reason.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (OpenToBuyRequest.class);
    }

    /**
     * The grammar is deserialized only while the cached field is null; each call still wraps it in
     * a new declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume the machine at a chosen state instead of starting from the
         * constructor's state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (OpenToBuyRequestImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // action0: 0 = spawn child handler, 2 = hand back to the parent handler
            int action0 = - 1;
            // States: 0 awaits the OpenToBuyRequest start tag, 1 awaits EnquiryOrgUnit, 2 awaits
            // the closing tag after the child handler returns, and 3 means the element is
            // finished. Events matching no case fall through to the superclass handler.
            outer: switch (state) {
                case  0 :
                    if (("OpenToBuyRequest" == ___local)&&("" == ___uri)) {
                        // Attributes pushed here are popped at the matching end tag in
                        // leaveElement, so the two must stay paired.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        action0 = 0;
                        break outer;
                    }
                    break;
                case  3 :
                    action0 = 2;
                    break outer;
            }
            if (action0 == 0) {
                // The child is the superclass's unmarshaller created on this same instance, so the
                // type's fields land in this object. The 2 is the state this handler resumes in
                // when the child gives control back, so the closing OpenToBuyRequest tag is then
                // matched by leaveElement.
                spawnHandlerFromEnterElement((((OpenToBuyRequestTypeImpl) OpenToBuyRequestImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                return ;
            }
            if (action0 == 2) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = - 1;
            outer: switch (state) {
                case  2 :
                    // Only this element's own closing tag ends state 2; any other end tag in state
                    // 2 goes to the superclass handler.
                    if (("OpenToBuyRequest" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    // Once the element is finished, any further event belongs to the enclosing
                    // element, so it is passed back to the parent handler.
                    action0 = 2;
                    break outer;
            }
            if (action0 == 2) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // This handler never consumes attributes itself: in state 3 they go back to the
            // parent, and otherwise to the superclass.
            int action0 = - 1;
            outer: switch (state) {
                case  3 :
                    action0 = 0;
                    break outer;
            }
            if (action0 == 0) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = - 1;
            outer: switch (state) {
                case  3 :
                    action0 = 0;
                    break outer;
            }
            if (action0 == 0) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text outside state 3 is ignored by this method, and a RuntimeException raised while
            // handling text goes to handleUnexpectedTextException instead of propagating.
            try {
                int action0 = - 1;
                outer: switch (state) {
                    case  3 :
                        action0 = 0;
                        break outer;
                }
                if (action0 == 0) {
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

}
