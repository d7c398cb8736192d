/*
 * Binds an XML choice between a Request element and a Reply element to Java objects and back, with
 * nested classes for the content of each branch. Serialization runs top-down: the outer
 * serializeBody writes the Request or Reply wrapper and hands its content to RequestTypeImpl or
 * ReplyTypeImpl, which each write a management-info child followed by a supplier-list child.
 * Unmarshalling runs as a chain of event handlers: each class's inner Unmarshaller is a small
 * state machine that consumes element, attribute and text events, creates child objects through
 * the spawnChild methods and stores them in the enclosing object's fields. Once its sequence is
 * complete, a handler passes further events to the revertToParent methods. Validation grammars are
 * built lazily and cached in one static field per class.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds one of two alternative branches, and serializes correctly only when exactly one of _Reply
 * and _Request is non-null.
 */
public class SupplierListTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Reply branch; serializeBody writes it only when _Request is null, so setting both fields, or
     * neither, produces an empty body.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType _Reply;
    /**
     * Request branch, filled by the outer Unmarshaller when a Request element is read; it is
     * mutually exclusive with _Reply during serialization.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType _Request;
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Shared by every instance of this class and filled on the first createRawValidator call;
     * RequestTypeImpl and ReplyTypeImpl each keep their own separate cache.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.class);
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType }
     *     
     */
    public com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType getReply() {
        return _Reply;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType }
     *     
     */
    public void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType value) {
        _Reply = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType }
     *     
     */
    public com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType getRequest() {
        return _Request;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType }
     *     
     */
    public void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType value) {
        _Request = value;
    }

    /**
     * Each call returns a fresh handler starting in state 0 that writes into this object, so one
     * handler serves one parse of one element.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SupplierListTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes only the wrapper element and delegates everything inside it to the child object. The
     * steps run in a fixed order: the child's namespace URIs are declared and closed before its
     * attributes, and its attributes are closed before its body, so the child's three serialize
     * methods are used in that same order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The Request branch is chosen only when Reply is absent; for example Reply = null and
        // Request set gives a Request element whose content comes from
        // RequestTypeImpl.serializeBody.
        if ((_Reply == null)&&(_Request!= null)) {
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject)_Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject)_Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject)_Request), "Request");
            context.endElement();
        } else {
            // Reached when the first test fails; the extra null check on _Request means that two
            // set fields write nothing at all rather than only the Reply.
            if ((_Reply!= null)&&(_Request == null)) {
                context.startElement("", "Reply");
                context.childAsURIs(((JAXBObject)_Reply), "Reply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_Reply), "Reply");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_Reply), "Reply");
                context.endElement();
            }
        }
    }

    /**
     * Empty because the element's own attributes come from the wrapper written in serializeBody,
     * not from this type.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs are declared at this level; every element name written here uses the empty
     * namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same interface class that PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.class);
    }

    /**
     * Builds the grammar at most once per class through the null check on the static field, then
     * wraps it in a new REDocumentDeclaration on every call, so callers never share a validator
     * instance.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        // A new declaration object per call lets separate validations keep their own state while
        // the grammar itself is reused.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Content of the Reply element: a ManagementInfoReply child followed by a SupplierListReply
     * child, in that order for both reading and writing.
     */
    public static class ReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Filled by the Unmarshaller in state 1 or state 3; serializeBody always writes it second.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType _SupplierListReply;
        /**
         * Filled by the Unmarshaller in state 0 or state 5; serializeBody always writes it first,
         * so the document order of the two children is fixed.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType _ManagementInfoReply;
        public final static java.lang.Class version = (JAXBVersion.class);
        /**
         * Grammar cache for this nested class alone, independent of the outer class's
         * schemaFragment.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType.class);
        }

        /**
         * 
         * @return
         *     possible object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType }
         *     
         */
        public com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType getSupplierListReply() {
            return _SupplierListReply;
        }

        /**
         * 
         * @param value
         *     allowed object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType }
         *     
         */
        public void setSupplierListReply(com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType value) {
            _SupplierListReply = value;
        }

        /**
         * 
         * @return
         *     possible object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType }
         *     
         */
        public com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        /**
         * 
         * @param value
         *     allowed object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType }
         *     
         */
        public void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        /**
         * Returns a new handler bound to this ReplyTypeImpl; its state numbers are local to it and
         * unrelated to the outer Unmarshaller's states.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierListTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * Each child is tested for javax.xml.bind.Element: an Element writes its own start and end
         * tags, so only its body is requested, while any other value is wrapped in a tag named
         * after the field. The management-info child comes first so that the output matches the
         * order the Unmarshaller reads.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // An Element child supplies its own tag, and its URIs and attributes were already
            // emitted by serializeURIs and serializeAttributes.
            if (_ManagementInfoReply instanceof Element) {
                context.childAsBody(((JAXBObject)_ManagementInfoReply), "ManagementInfoReply");
            } else {
                context.startElement("", "ManagementInfoReply");
                context.childAsURIs(((JAXBObject)_ManagementInfoReply), "ManagementInfoReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_ManagementInfoReply), "ManagementInfoReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_ManagementInfoReply), "ManagementInfoReply");
                context.endElement();
            }
            // Same choice as above for the second child, which must follow the first for the
            // Unmarshaller's states 0 to 2 to accept it again.
            if (_SupplierListReply instanceof Element) {
                context.childAsBody(((JAXBObject)_SupplierListReply), "SupplierListReply");
            } else {
                context.startElement("", "SupplierListReply");
                context.childAsURIs(((JAXBObject)_SupplierListReply), "SupplierListReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_SupplierListReply), "SupplierListReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_SupplierListReply), "SupplierListReply");
                context.endElement();
            }
        }

        /**
         * Forwards attributes only for Element children, since a non-Element child's attributes
         * are written inside the wrapper that serializeBody opens for it.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject)_ManagementInfoReply), "ManagementInfoReply");
            }
            if (_SupplierListReply instanceof Element) {
                context.childAsAttributes(((JAXBObject)_SupplierListReply), "SupplierListReply");
            }
        }

        /**
         * Mirrors serializeAttributes: URIs are forwarded here only for children that write their
         * own tags.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject)_ManagementInfoReply), "ManagementInfoReply");
            }
            if (_SupplierListReply instanceof Element) {
                context.childAsURIs(((JAXBObject)_SupplierListReply), "SupplierListReply");
            }
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType.class);
        }

        /**
         * Same lazy caching as the outer createRawValidator, but with this class's own static
         * grammar field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                    ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Event-driven reader for the Reply content. The main path is state 0 →
         * ManagementInfoReply → state 1 → SupplierListReply → state 2, where the sequence is
         * complete. States 3 to 6 handle children read as plain content types instead of elements,
         * with attributes pushed and popped around them.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * The string passed to the base constructor is handed over unchanged; the state field
             * starts at its default.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Lets a caller start the handler part-way through the sequence by overwriting the
             * state after normal construction.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the enclosing ReplyTypeImpl, which is the object whose fields the event
             * methods below assign.
             */
            public Object owner() {
                return (SupplierListTypeImpl.ReplyTypeImpl.this);
            }

            /**
             * Names are compared with ==, so matches depend on the context passing the same
             * interned string instances as these literals; an equal string that is not the same
             * instance falls through to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // A state with no match breaks out to super.enterElement, which receives every
                // element the sequence does not expect.
                switch (state) {
                    case  0 :
                        // The same start event is passed into the new ManagementInfoReplyImpl,
                        // which consumes the element itself; the value 1 is the next state for
                        // this handler, ready for SupplierListReply.
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl) spawnChildFromEnterElement((ManagementInfoReplyImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            // Carries the same test as the branch above, so it matches only what
                            // the first branch has already returned for.
                            if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 5;
                                return ;
                            }
                        }
                        break;
                    case  1 :
                        // Passes 2 as the next state, in which every following event is handed to
                        // the parent.
                        if (("SupplierListReply" == ___local)&&("" == ___uri)) {
                            _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyImpl) spawnChildFromEnterElement((SupplierListReplyImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if (("SupplierListReply" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 3;
                                return ;
                            }
                        }
                        break;
                    // Both children have been read, so a further start tag is passed to the parent
                    // unchanged.
                    case  2 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Inside a pushed SupplierListReply, any start tag, whether or not it is
                    // Supplier, creates a SupplierListReplyTypeImpl child, with 4 passed as the
                    // next state.
                    case  3 :
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl) spawnChildFromEnterElement((SupplierListReplyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl) spawnChildFromEnterElement((SupplierListReplyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside a pushed ManagementInfoReply, only an Action start tag creates the
                    // content child; anything else goes to the base class.
                    case  5 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((ManagementInfoReplyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Closing tags end the pushed-attribute states: 4 returns to 2 and 6 returns to 1.
             * Each popAttributes balances the pushAttributes done when the matching element
             * opened.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // After the sequence is complete, the closing tag belongs to an enclosing
                    // element and is passed to the parent.
                    case  2 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // An empty SupplierListReply (closing tag with no content) still creates a
                    // SupplierListReplyTypeImpl, so the field is never left unset in this state.
                    case  3 :
                        _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl) spawnChildFromLeaveElement((SupplierListReplyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    // Only the matching SupplierListReply end tag pops the attributes; any other
                    // end tag goes to the base class.
                    case  4 :
                        if (("SupplierListReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 2;
                            return ;
                        }
                        break;
                    // Closing ManagementInfoReply after its content returns to state 1, where
                    // SupplierListReply must come next.
                    case  6 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes are handled only at the end of the sequence (passed to the parent) or in
             * state 3 (which starts the content child); other states leave them to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl) spawnChildFromEnterAttribute((SupplierListReplyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterAttribute so that each attribute start and end is seen by the same
             * handler.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl) spawnChildFromLeaveAttribute((SupplierListReplyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in states other than 2 and 3 is dropped without a call to the base class; a
             * RuntimeException from a child is passed to handleUnexpectedTextException instead of
             * propagating.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  2 :
                            revertToParentFromText(value);
                            return ;
                        case  3 :
                            _SupplierListReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl) spawnChildFromText((SupplierListReplyTypeImpl.class), 4, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Content of the Request element: a ManagementInfoRequest child followed by a
     * SupplierListRequest child, read and written in that order.
     */
    public static class RequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Written first by serializeBody and read in state 0 or state 1 of this class's
         * Unmarshaller.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType _ManagementInfoRequest;
        /**
         * Written second and read in state 3 or state 4; the Unmarshaller reaches state 6, where
         * the sequence is complete, only after this field is filled.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType _SupplierListRequest;
        public final static java.lang.Class version = (JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType.class);
        }

        /**
         * 
         * @return
         *     possible object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType }
         *     
         */
        public com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        /**
         * 
         * @param value
         *     allowed object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType }
         *     
         */
        public void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        /**
         * Supplier List Request
         * 
         * @return
         *     possible object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType }
         *     
         */
        public com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType getSupplierListRequest() {
            return _SupplierListRequest;
        }

        /**
         * Supplier List Request
         * 
         * @param value
         *     allowed object is
         *     {@link com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType }
         *     
         */
        public void setSupplierListRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType value) {
            _SupplierListRequest = value;
        }

        /**
         * Returns a new handler bound to this RequestTypeImpl; its state numbers are separate from
         * those of the outer and ReplyTypeImpl handlers.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierListTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * Uses the same Element-or-wrapper choice as ReplyTypeImpl.serializeBody, writing
         * management-info before supplier-list so the Unmarshaller's order is preserved.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // For an Element value, only the body is requested here, because its tag, URIs and
            // attributes come from the child itself and from serializeURIs and
            // serializeAttributes.
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsBody(((JAXBObject)_ManagementInfoRequest), "ManagementInfoRequest");
            } else {
                context.startElement("", "ManagementInfoRequest");
                context.childAsURIs(((JAXBObject)_ManagementInfoRequest), "ManagementInfoRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_ManagementInfoRequest), "ManagementInfoRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_ManagementInfoRequest), "ManagementInfoRequest");
                context.endElement();
            }
            if (_SupplierListRequest instanceof Element) {
                context.childAsBody(((JAXBObject)_SupplierListRequest), "SupplierListRequest");
            } else {
                context.startElement("", "SupplierListRequest");
                context.childAsURIs(((JAXBObject)_SupplierListRequest), "SupplierListRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_SupplierListRequest), "SupplierListRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_SupplierListRequest), "SupplierListRequest");
                context.endElement();
            }
        }

        /**
         * Forwards attributes only for children that write their own tags; wrapped children get
         * theirs inside serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject)_ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_SupplierListRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject)_SupplierListRequest), "SupplierListRequest");
            }
        }

        /**
         * Forwards namespace URIs on the same Element-only rule as serializeAttributes.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject)_ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_SupplierListRequest instanceof Element) {
                context.childAsURIs(((JAXBObject)_SupplierListRequest), "SupplierListRequest");
            }
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType.class);
        }

        /**
         * Same once-per-class lazy grammar as the other createRawValidator methods, but cached in
         * this class's own field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                    ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Event-driven reader for the Request content. The main path is state 0 →
         * ManagementInfoRequest → state 3 → SupplierListRequest → state 6, where the sequence is
         * complete. States 1, 2, 4 and 5 read the children as content types inside pushed
         * attributes.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * The base class receives this string unchanged; the state field starts at its
             * default.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Allows the handler to be started in a given state instead of at the beginning of the
             * sequence.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The fields assigned in the event methods are those of this enclosing
             * RequestTypeImpl.
             */
            public Object owner() {
                return (SupplierListTypeImpl.RequestTypeImpl.this);
            }

            /**
             * Uses reference comparison of names, like the other handlers; unmatched elements fall
             * through to super.enterElement.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    // The start event goes into a new ManagementInfoRequestImpl; 3 is passed as
                    // the next state so the supplier-list child is expected next.
                    case  0 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl) spawnChildFromEnterElement((ManagementInfoRequestImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            }
                        }
                        break;
                    // Inside a pushed ManagementInfoRequest, a Service start tag creates the
                    // content child, with 2 passed as the next state so that the closing tag can
                    // pop the attributes.
                    case  1 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((ManagementInfoRequestTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Passing 6 puts this handler into the completed state once the
                    // SupplierListRequestImpl child is done.
                    case  3 :
                        if (("SupplierListRequest" == ___local)&&("" == ___uri)) {
                            _SupplierListRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestImpl) spawnChildFromEnterElement((SupplierListRequestImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if (("SupplierListRequest" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 4;
                                return ;
                            }
                        }
                        break;
                    // An EnquiryOrgUnit start tag inside a pushed SupplierListRequest creates the
                    // content child, with 5 passed as the next state.
                    case  4 :
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            _SupplierListRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl) spawnChildFromEnterElement((SupplierListRequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // After both children, any further start tag is passed to the parent
                    // unchanged.
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * The two pushed-attribute states close with their element's end tag: 2 goes to 3 and
             * 5 goes to 6, each pop balancing an earlier push.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // Returns to the main path just before the supplier-list child.
                    case  2 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    // Completes the sequence, so later events are passed to the parent.
                    case  5 :
                        if (("SupplierListRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    // In the completed state, this end tag belongs to the enclosing Request
                    // element and is handed back.
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes are passed to the parent only when the sequence is complete; in every
             * other state they go to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterAttribute for the end of an attribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text is forwarded only in the completed state 6; in any other state it is dropped,
             * and a RuntimeException goes to handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Reads the Request or Reply choice. For a Request: state 0 → Request (push) → 1 →
     * ManagementInfoRequest → 2 → end of Request (pop) → 3. For a Reply: 0 → Reply (push) → 4 →
     * ManagementInfoReply → 5 → end of Reply (pop) → 3. State 3 means the choice is complete and
     * every later event goes to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The expected-state string given to the base class differs in length from the nested
         * handlers' strings; it is passed unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Starts the handler in a given state by overwriting the default after normal
         * construction.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the outer SupplierListTypeImpl as the object whose _Request and _Reply fields this
         * handler fills.
         */
        public Object owner() {
            return (SupplierListTypeImpl.this);
        }

        /**
         * The wrapper tags Request and Reply are consumed here with their attributes pushed, so
         * the nested handlers start at the first inner element.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                // Request leads to state 1 and Reply to state 4; any other start tag, or a
                // non-empty namespace, falls through to the base class.
                case  0 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    } else {
                        if (("Reply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                    }
                    break;
                // The ManagementInfoRequest start event itself goes to the new RequestTypeImpl
                // handler, whose state 0 matches exactly that element; 2 is passed as this
                // handler's next state.
                case  1 :
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    } else {
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            _Request = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    }
                    break;
                // The choice is complete, so a further start tag is passed to the parent.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // The ManagementInfoReply start event is passed on so that ReplyTypeImpl's state 0
                // consumes it; 5 is passed as the next state, awaiting the end of Reply.
                case  4 :
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    } else {
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            _Reply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Each wrapper's end tag pops the attributes pushed when it opened and moves to state 3;
         * an end tag that does not match goes to the base class.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // Closes the Request wrapper after RequestTypeImpl has handed control back.
                case  2 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // After the choice is complete, this end tag belongs to an enclosing element.
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // Closes the Reply wrapper; both branches meet again in state 3.
                case  5 :
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only the completed state passes attributes to the parent; other states use the base
         * class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Same rule as enterAttribute, applied to the end of an attribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is forwarded only in state 3 and is dropped without error in any other state; a
         * RuntimeException raised while forwarding is passed to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
