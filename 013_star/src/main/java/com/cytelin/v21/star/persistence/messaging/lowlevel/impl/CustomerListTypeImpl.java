/*
 * Converts an XML element that holds either a Request or a Reply wrapper into Java objects and
 * back. CustomerListTypeImpl keeps the choice in two fields. ReplyTypeImpl holds a
 * ManagementInfoReply followed by a CustomerListReply, and RequestTypeImpl holds a
 * ManagementInfoRequest followed by a CustomerListRequest. For writing, each class pushes its
 * content into an XMLSerializer through serializeBody, serializeAttributes and serializeURIs. For
 * reading, each class has an inner Unmarshaller: a state machine fed start tags, end tags,
 * attributes and text, which spawns child handlers for nested content, stores their results in the
 * enclosing object's fields and then hands control back to its parent. Each class lazily builds
 * one static Grammar that all its validators share.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root object for the element. Its two fields model a choice: serializeBody writes one of them,
 * and the Unmarshaller's state 0 branches on whichever wrapper tag it sees first, so parsing fills
 * only that field.
 */
public class CustomerListTypeImpl implements CustomerListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected CustomerListType.ReplyType _Reply;
    protected CustomerListType.RequestType _Request;
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar parsed on the first createRawValidator call and reused by every instance of this
     * class afterwards. ReplyTypeImpl and RequestTypeImpl each keep a separate cache of their own.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return CustomerListType.class;
    }

    public CustomerListType.ReplyType getReply() {
        return _Reply;
    }

    public void setReply(CustomerListType.ReplyType value) {
        _Reply = value;
    }

    public CustomerListType.RequestType getRequest() {
        return _Request;
    }

    public void setRequest(CustomerListType.RequestType value) {
        _Request = value;
    }

    /**
     * Each call returns a new handler. Because Unmarshaller is an inner class bound to this
     * instance, the values it parses are written straight into this object's _Reply or _Request.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new CustomerListTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Exactly one of Request or Reply is written; nothing otherwise
        if ((_Reply == null)&&(_Request!= null)) {
            // The Request child goes inside its own tag, in the serializer's phase order: the
            // child's namespace URIs, then endNamespaceDecls, then its attributes, then
            // endAttributes, then its body, and last the closing tag.
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Request), "Request");
            context.endElement();
        } else if((_Reply!= null)&&(_Request == null)) {
            // Same phase order as the Request branch, but under a Reply tag and driven by the
            // Reply object.
            context.startElement("", "Reply");
            context.childAsURIs(((JAXBObject) _Reply), "Reply");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Reply), "Reply");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Reply), "Reply");
            context.endElement();
        }
    }

    /**
     * Writes nothing for this level. The child's attributes and URIs go inside the Request or
     * Reply tag that serializeBody opens itself.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the bound interface rather than this implementation class as the object's type.
     */
    public Class getPrimaryInterface() {
        return CustomerListType.class;
    }

    /**
     * Parses the grammar only while the static cache is still null. Every later call reuses that
     * Grammar and wraps it in a new REDocumentDeclaration, so callers share the grammar but not
     * the declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
                ""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Content of the Reply choice. It is written by serializeBody and read by its Unmarshaller in
     * one fixed order: ManagementInfoReply first, then CustomerListReply.
     */
    public static class ReplyTypeImpl implements CustomerListType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected CustomerListReplyType _CustomerListReply;
        protected ManagementInfoReplyType _ManagementInfoReply;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return CustomerListType.ReplyType.class;
        }

        public CustomerListReplyType getCustomerListReply() {
            return _CustomerListReply;
        }

        public void setCustomerListReply(CustomerListReplyType value) {
            _CustomerListReply = value;
        }

        public ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new CustomerListTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * A child that implements Element carries its own tag, so only its body is written. Any
         * other child is wrapped in a ManagementInfoReply tag here, with its URIs and attributes
         * placed inside that tag.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsBody(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            } else {
                context.startElement("", "ManagementInfoReply");
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endElement();
            }
            // Same rule for the second child, written after the first so that the output order
            // matches the states the Unmarshaller steps through (state 0, then state 3).
            if (_CustomerListReply instanceof Element) {
                context.childAsBody(((JAXBObject) _CustomerListReply), "CustomerListReply");
            } else {
                context.startElement("", "CustomerListReply");
                context.childAsURIs(((JAXBObject) _CustomerListReply), "CustomerListReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _CustomerListReply), "CustomerListReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _CustomerListReply), "CustomerListReply");
                context.endElement();
            }
        }

        /**
         * Mirrors the Element test in serializeBody. Only Element-typed children are forwarded
         * here, because a non-Element child has its attributes written inside the wrapper tag that
         * serializeBody opens.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_CustomerListReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _CustomerListReply), "CustomerListReply");
            }
        }

        /**
         * Same split as serializeAttributes, applied to namespace URIs.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_CustomerListReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _CustomerListReply), "CustomerListReply");
            }
        }

        public Class getPrimaryInterface() {
            return CustomerListType.ReplyType.class;
        }

        /**
         * Separate lazy cache from the outer class: the first call fills ReplyTypeImpl's own
         * static field, and each call returns a new declaration over it.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize((
                    ""));
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reader for the Reply content. Main path: state 0 gets the ManagementInfoReply start tag
         * and hands it to a ManagementInfoReplyImpl, continuing in 3. State 3 does the same for
         * CustomerListReply with a CustomerListReplyImpl, continuing in 6. State 6 returns every
         * later event to the parent handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Starts at a chosen state. The assignment comes after this(context), so it overrides
             * whatever state the base constructor left.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The object this handler fills; fields are assigned directly through the enclosing
             * instance.
             */
            public Object owner() {
                return ReplyTypeImpl.this;
            }

            /**
             * Names are compared with ==, which tests reference identity. A match therefore needs
             * the caller to pass the same String instances as these literals, such as interned
             * names. An equal but distinct String misses every case and reaches
             * super.enterElement.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            // The child is spawned from this start tag, so the
                            // ManagementInfoReplyImpl receives the tag and its attributes itself.
                            // The argument 3 is where this handler continues once the child is
                            // done.
                            _ManagementInfoReply = ((ManagementInfoReplyImpl) spawnChildFromEnterElement((ManagementInfoReplyImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // In state 1, an Action start tag sends the remaining content to a
                        // ManagementInfoReplyTypeImpl. Parsing then continues in state 2, which
                        // waits for the closing ManagementInfoReply tag.
                        if (("Action" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((ManagementInfoReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("CustomerListReply" == ___local)&&("" == ___uri)) {
                            _CustomerListReply = ((CustomerListReplyImpl) spawnChildFromEnterElement((CustomerListReplyImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("CustomerListReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        // A Customer tag starts a CustomerListReplyTypeImpl that continues in 5.
                        if (("Customer" == ___local)&&("" == ___uri)) {
                            _CustomerListReply = ((CustomerListReplyTypeImpl) spawnChildFromEnterElement((CustomerListReplyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Any other tag in state 4 starts the same child type, so every element
                        // event in this state produces a CustomerListReplyTypeImpl.
                        _CustomerListReply = ((CustomerListReplyTypeImpl) spawnChildFromEnterElement((CustomerListReplyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  6 :
                        // Both children are complete, so the element belongs to the enclosing
                        // content. The event is passed on together with control to the parent
                        // handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached for any tag the current state does not expect, including every tag in
                // states 2 and 5. The base class decides the outcome.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        // Closing ManagementInfoReply tag: pops the attribute set pushed with its
                        // start tag, then moves to state 3 to read CustomerListReply.
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  4 :
                        // Even an end tag in state 4 creates a CustomerListReplyTypeImpl, so the
                        // field is assigned although no child element appeared.
                        _CustomerListReply = ((CustomerListReplyTypeImpl) spawnChildFromLeaveElement((CustomerListReplyTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        // Closing CustomerListReply tag: pops its attributes and reaches 6, the
                        // state in which this handler gives control back.
                        if (("CustomerListReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Only states 4 and 6 react to attributes. State 4 delegates to the same child
                // type as the element events, and state 6 returns control to the parent. Every
                // other state defers to the base class.
                switch (state) {
                    case  4 :
                        _CustomerListReply = ((CustomerListReplyTypeImpl) spawnChildFromEnterAttribute((CustomerListReplyTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Same state split as enterAttribute, for the end of an attribute.
                switch (state) {
                    case  4 :
                        _CustomerListReply = ((CustomerListReplyTypeImpl) spawnChildFromLeaveAttribute((CustomerListReplyTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                // Text matters only in states 4 and 6; in every other state it is dropped without
                // a call. A RuntimeException thrown while handling it goes to
                // handleUnexpectedTextException instead of propagating.
                try {
                    switch (state) {
                        case  4 :
                            _CustomerListReply = ((CustomerListReplyTypeImpl) spawnChildFromText((CustomerListReplyTypeImpl.class), 5, value));
                            return ;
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
     * Content of the Request choice. It is written and read in one fixed order:
     * ManagementInfoRequest first, then CustomerListRequest.
     */
    public static class RequestTypeImpl implements CustomerListType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected ManagementInfoRequestType _ManagementInfoRequest;
        protected CustomerListRequestType _CustomerListRequest;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return CustomerListType.RequestType.class;
        }

        public ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        public CustomerListRequestType getCustomerListRequest() {
            return _CustomerListRequest;
        }

        public void setCustomerListRequest(CustomerListRequestType value) {
            _CustomerListRequest = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new CustomerListTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * Same Element test as ReplyTypeImpl: Element children write only their body, and others
         * get a wrapper tag. ManagementInfoRequest is written first, matching the Unmarshaller's
         * state 0 before state 1.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            } else {
                context.startElement("", "ManagementInfoRequest");
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endElement();
            }
            if (_CustomerListRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _CustomerListRequest), "CustomerListRequest");
            } else {
                context.startElement("", "CustomerListRequest");
                context.childAsURIs(((JAXBObject) _CustomerListRequest), "CustomerListRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _CustomerListRequest), "CustomerListRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _CustomerListRequest), "CustomerListRequest");
                context.endElement();
            }
        }

        /**
         * Forwards only Element-typed children; non-Element children have their attributes written
         * inside the wrapper tags from serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_CustomerListRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _CustomerListRequest), "CustomerListRequest");
            }
        }

        /**
         * Same Element-only forwarding as serializeAttributes, applied to namespace URIs.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_CustomerListRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _CustomerListRequest), "CustomerListRequest");
            }
        }

        public Class getPrimaryInterface() {
            return CustomerListType.RequestType.class;
        }

        /**
         * Separate lazy cache: it fills RequestTypeImpl's own static field and returns a new
         * declaration on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize((
                    ""));
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reader for the Request content. Main path: state 0 hands the ManagementInfoRequest tag
         * to a ManagementInfoRequestImpl and continues in 1. State 1 hands CustomerListRequest to
         * a CustomerListRequestImpl and continues in 4. State 4 returns every later element, end
         * tag, attribute or text to the parent. States 5, 6, 2 and 3 read the two parts through
         * their type classes instead, starting at the Service and EnquiryOrgUnit tags.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Starts at a chosen state. The assignment follows this(context), so it replaces the
             * state the base constructor set.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The RequestTypeImpl whose fields this handler assigns.
             */
            public Object owner() {
                return RequestTypeImpl.this;
            }

            /**
             * Uses == on names, like the other handlers, so matching depends on receiving the
             * identical String instances as the literals.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            // The ManagementInfoRequestImpl receives this start tag itself, and
                            // this handler resumes in state 1 to look for CustomerListRequest.
                            _ManagementInfoRequest = ((ManagementInfoRequestImpl) spawnChildFromEnterElement((ManagementInfoRequestImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                    case  1 :
                        if (("CustomerListRequest" == ___local)&&("" == ___uri)) {
                            // Continues in 4 after the child is done. In state 4, every event type
                            // goes back to the parent.
                            _CustomerListRequest = ((CustomerListRequestImpl) spawnChildFromEnterElement((CustomerListRequestImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("CustomerListRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        break;
                    case  2 :
                        // State 2 needs an EnquiryOrgUnit start tag to build a
                        // CustomerListRequestTypeImpl, then continues in 3 to wait for the closing
                        // CustomerListRequest tag.
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            _CustomerListRequest = ((CustomerListRequestTypeImpl) spawnChildFromEnterElement((CustomerListRequestTypeImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  5 :
                        // State 5 needs a Service start tag to build a
                        // ManagementInfoRequestTypeImpl, then continues in 6 to wait for the
                        // closing ManagementInfoRequest tag.
                        if (("Service" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((ManagementInfoRequestTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                // Tags that no state expects, and every tag in states 3 and 6, go to the base
                // class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        // Closing CustomerListRequest tag: pops its attributes and reaches 4,
                        // where control returns to the parent.
                        if (("CustomerListRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        // Closing ManagementInfoRequest tag: pops its attributes and returns to
                        // state 1, so the CustomerListRequest part is read next.
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Only state 4 handles attributes here, by giving them to the parent; all other
                // states use the base class.
                switch (state) {
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Same single case as enterAttribute.
                switch (state) {
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                // Text is acted on only in state 4, where it goes back to the parent; other states
                // ignore it. A RuntimeException during that handoff is reported through
                // handleUnexpectedTextException.
                try {
                    switch (state) {
                        case  4 :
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
     * Reader for the root element. Trace for a Reply: state 0 sees the Reply tag, pushes its
     * attributes and moves to 1. State 1 hands the ManagementInfoReply tag to a ReplyTypeImpl,
     * which sees it as its own state 0 event, and resumes in 2. The child reaches its state 6 and
     * returns the Reply end tag. State 2 pops the attributes and moves to 3, where everything
     * further goes to the parent. A Request runs 0, 4, 5, 3 the same way.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Starts at a chosen state; the assignment after this(context) overrides the base
         * constructor's state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The CustomerListTypeImpl whose _Reply or _Request field this handler sets.
         */
        public Object owner() {
            return CustomerListTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // The wrapper tag has no object of its own, so its attributes are only pushed
                    // here. The matching pop comes in leaveElement, at state 5 for Request and
                    // state 2 for Reply.
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return ;
                    }
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        // Spawns a ReplyTypeImpl from the first tag inside Reply. Its own
                        // Unmarshaller begins by expecting exactly this ManagementInfoReply tag.
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    // Root content is complete, so any further start tag is returned to the
                    // parent.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  4 :
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        // Spawns a RequestTypeImpl from the first tag inside Request, which its
                        // own state 0 expects, and resumes in 5.
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
            }
            // Any other start tag, such as a Reply child that is not ManagementInfoReply, goes to
            // the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2 :
                    // End of the Reply wrapper, reached after the ReplyTypeImpl handler returns
                    // control. Pops the attributes pushed in state 0.
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  5 :
                    // End of the Request wrapper. Pops its attributes and joins the Reply path at
                    // state 3.
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Attributes are acted on only once the root content is complete; before that, the
            // base class handles them.
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Same single case as enterAttribute.
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text outside state 3 is ignored, so whitespace between the wrapper tags has no
            // effect. A RuntimeException while returning text to the parent goes to
            // handleUnexpectedTextException.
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
