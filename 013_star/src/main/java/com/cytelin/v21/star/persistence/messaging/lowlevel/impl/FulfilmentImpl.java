/*
 * Binds a Fulfilment element with an empty namespace to the content inherited from
 * FulfilmentTypeImpl, for both writing and reading XML. Serialization wraps the superclass output
 * in a Fulfilment start and end tag. The inner Unmarshaller is a small state machine: it consumes
 * that wrapper and hands the Request or Reply child to the superclass's own Unmarshaller.
 * Validation builds on a schema grammar held in a static field that every instance shares.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.Fulfilment;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FulfilmentImpl
    extends com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl
    implements Fulfilment, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Exposes the JAXBVersion class as a public constant; nothing in this file reads it.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * Null until createRawValidator first runs; after that, every validator from any instance is
     * built over this same Grammar.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return Fulfilment.class;
    }

    /**
     * This method and the next name the element this class stands for: empty namespace, local name
     * Fulfilment. These are the same literals that serializeBody writes and that the Unmarshaller
     * tests for.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "Fulfilment";
    }

    /**
     * Each call returns a fresh handler whose owner() is this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FulfilmentImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The order is required: namespace declarations must be closed before attributes are
        // written, and attributes before child content. The superclass supplies each part inside
        // the Fulfilment tags.
        context.startElement("", "Fulfilment");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes the inherited attributes onto the Fulfilment
     * element it opens.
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
        return Fulfilment.class;
    }

    public DocumentDeclaration createRawValidator() {
        // the schema fragment is deserialized lazily on first use
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        // A new declaration is returned on each call; only the Grammar beneath it is shared.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for the Fulfilment start tag, 1 waits for a Request or Reply child, 2 waits
     * for the Fulfilment end tag, and 3 means done, so every later event is handed back to the
     * parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume at a chosen state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return FulfilmentImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // action0 selects the response to the event. action1 is the state value passed along
            // when a child handler is spawned.
            int action0 = 0;
            int action1 = 0;
            switch (state) {
                case  0 :
                    // For example, a Fulfilment start tag in state 0 gives action 3, which pushes
                    // its attributes and moves to state 1. Any other tag in state 0 goes to the
                    // base handler.
                    if (("Fulfilment" == ___local)&&("" == ___uri)) {
                        action0 = 3;
                        break;
                    }
                    {
                        action0 = 0;
                        break;
                    }
                case  1 :
                    // Request and Reply are handled the same way. The start event is replayed to a
                    // new FulfilmentTypeImpl Unmarshaller, and 2 is passed with it. State 2 is the
                    // only state in which leaveElement accepts the Fulfilment end tag.
                    if (("Request" == ___local)&&("" == ___uri)) {
                        action0 = 1;
                        action1 = 2;
                        break;
                    }
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        action0 = 1;
                        action1 = 2;
                        break;
                    }
                    {
                        action0 = 0;
                        break;
                    }
                case  3 :
                    action0 = 2;
                    break;
                default:
                    action0 = 0;
                    break;
            }
            switch (action0) {
                case  0 :
                    // Every state/element pair not matched above falls through to the base
                    // handler.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                case  3 :
                    // Stays pushed for the whole Fulfilment element and is popped only when its
                    // end tag is seen in state 2.
                    context.pushAttributes(__atts, false);
                    state = 1;
                    break;
                case  1 :
                    spawnHandlerFromEnterElement(((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl) FulfilmentImpl.this).new Unmarshaller(context), action1, ___uri, ___local, ___qname, __atts);
                    break;
                case  2 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = 0;
            switch (state) {
                case  2 :
                    // For example, a Fulfilment end tag in state 2 pops the attributes and moves
                    // to state 3. In state 1 the same tag would reach the base handler instead.
                    if (("Fulfilment" == ___local)&&("" == ___uri)) {
                        action0 = 3;
                        break;
                    }
                    {
                        action0 = 0;
                        break;
                    }
                // Once finished, any end tag belongs to an enclosing element, so it is reverted to
                // the parent.
                case  3 :
                    action0 = 2;
                    break;
                default:
                    action0 = 0;
                    break;
            }
            switch (action0) {
                case  0 :
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                case  3 :
                    context.popAttributes();
                    state = 3;
                    break;
                case  2 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = 0;
            // No attributes are consumed here in any state: state 3 reverts to the parent, and the
            // others defer to the base handler.
            switch (state) {
                case  3 :
                    action0 = 2;
                    break;
                default:
                    action0 = 0;
                    break;
            }
            switch (action0) {
                case  0 :
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
                case  2 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = 0;
            switch (state) {
                case  3 :
                    action0 = 2;
                    break;
                default:
                    action0 = 0;
                    break;
            }
            switch (action0) {
                case  0 :
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                case  2 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text outside state 3 is dropped without error, for example whitespace between the
            // Fulfilment tags.
            int action0 = 0;
            try {
                switch (state) {
                    case  3 :
                        action0 = 2;
                        break;
                    default:
                        action0 = 0;
                        break;
                }
                switch (action0) {
                    case  2 :
                        revertToParentFromText(value);
                        break;
                    case  0 :
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException raised while routing the text is passed, with the text, to
                // handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
