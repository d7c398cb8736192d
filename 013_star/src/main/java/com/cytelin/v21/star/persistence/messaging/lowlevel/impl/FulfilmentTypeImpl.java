/*
 * Binds a fulfilment message to objects and back to XML. The outer type holds a Request and a
 * Reply, and serialization writes exactly one of them; each of those holds a management-info part
 * followed by a fulfilment part. Each class pairs plain fields with serializeBody,
 * serializeAttributes and serializeURIs, which an XMLSerializer drives to write elements, and with
 * an inner Unmarshaller, a state machine fed enter, leave and text events. Parsing flows top down:
 * the outer Unmarshaller sees Request or Reply and spawns a RequestTypeImpl or ReplyTypeImpl child
 * for the content. That child spawns handlers for the part types and hands control back to its
 * parent once both parts are read.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType;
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
 * Both fields start null. The unmarshaller fills one of them, chosen by whether the element it
 * meets first in state 0 is Request or Reply.
 */
public class FulfilmentTypeImpl
    implements FulfilmentType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Reply content. serializeBody writes it only while _Request is null.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType _Reply;
    /**
     * Request content. serializeBody writes it only while _Reply is null.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType _Request;
    public final static java.lang.Class version = (com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class);
    /**
     * Grammar shared by every instance of this class. It stays null until the first
     * createRawValidator call loads it, and that call's result is reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface token as getPrimaryInterface, in a static form that needs no
     * instance.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (FulfilmentType.class);
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType getReply() {
        return _Reply;
    }

    /**
     * Stores the reference as given, with no check. If _Request is also set, serializeBody writes
     * nothing at all.
     */
    public void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType value) {
        _Reply = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType getRequest() {
        return _Request;
    }

    /**
     * Stores the reference as given, with no check. If _Reply is also set, serializeBody writes
     * nothing at all.
     */
    public void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType value) {
        _Request = value;
    }

    /**
     * Each call returns a new handler whose owner is this object, so the events it consumes fill
     * this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FulfilmentTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes at most one wrapper element. When only _Request is set it writes Request, and when
     * only _Reply is set it writes Reply. When both are set, or both are null, it writes nothing.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if ((_Reply == null)&&(_Request!= null)) {
            // The calls follow the serializer's phases: open the tag, let the child declare
            // namespaces, close the declarations, let it add attributes, close the attributes,
            // write its content, then close the tag. Each end call closes the phase before it, so
            // the child's passes must run in this order.
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Request), "Request");
            context.endElement();
        } else {
            // This is reached only after the Request case has failed, so a Reply is written only
            // when _Request is null.
            if ((_Reply!= null)&&(_Request == null)) {
                context.startElement("", "Reply");
                context.childAsURIs(((JAXBObject) _Reply), "Reply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Reply), "Reply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Reply), "Reply");
                context.endElement();
            }
        }
    }

    /**
     * Empty, because this type adds no attributes to its enclosing element. Its content lives
     * entirely inside the Request or Reply child written by serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty as well: no namespace declarations are contributed at this level.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Tells the runtime which interface this implementation class backs.
     */
    public java.lang.Class getPrimaryInterface() {
        return (FulfilmentType.class);
    }

    /**
     * Builds the grammar through SchemaDeserializer on the first call and caches it in the static
     * field. Each call still wraps it in a new REDocumentDeclaration, so callers get separate
     * validator state over one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Content of a Request element: a ManagementInfoRequest followed by a FulfilmentRequest. The
     * same fixed order is used both when writing and when parsing.
     */
    public static class RequestTypeImpl
        implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * The unmarshaller stores either a ManagementInfoRequestImpl or a
         * ManagementInfoRequestTypeImpl here. serializeBody picks how to write it by whether the
         * value is a javax.xml.bind.Element.
         */
        protected ManagementInfoRequestType _ManagementInfoRequest;
        /**
         * Holds either a FulfilmentRequestImpl or a FulfilmentRequestTypeImpl, depending on which
         * unmarshaller path filled it. As with the field above, its Element-ness decides how it is
         * written.
         */
        protected FulfilmentRequestType _FulfilmentRequest;
        public final static java.lang.Class version = (JAXBVersion.class);
        /**
         * A separate static grammar cache for this nested class, not shared with the outer class's
         * field of the same name.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType.class);
        }

        public ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        public FulfilmentRequestType getFulfilmentRequest() {
            return _FulfilmentRequest;
        }

        public void setFulfilmentRequest(FulfilmentRequestType value) {
            _FulfilmentRequest = value;
        }

        /**
         * Returns a new handler that writes into this instance. The outer Unmarshaller asks for a
         * RequestTypeImpl child when it meets ManagementInfoRequest inside Request.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes ManagementInfoRequest, then FulfilmentRequest. An Element value gets only its
         * body pass here, with no tag opened for it by this method. Any other value is wrapped in
         * a tag named after the field, using the same phase order as the outer class.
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
            if (_FulfilmentRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _FulfilmentRequest), "FulfilmentRequest");
            } else {
                context.startElement("", "FulfilmentRequest");
                context.childAsURIs(((JAXBObject) _FulfilmentRequest), "FulfilmentRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _FulfilmentRequest), "FulfilmentRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _FulfilmentRequest), "FulfilmentRequest");
                context.endElement();
            }
        }

        /**
         * Forwards the attribute pass only to Element-valued fields. Wrapped values get their
         * attributes written inside their own tag in serializeBody instead.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_FulfilmentRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _FulfilmentRequest), "FulfilmentRequest");
            }
        }

        /**
         * Forwards namespace declarations only for Element-valued fields, mirroring
         * serializeAttributes. Wrapped values declare theirs between startElement and
         * endNamespaceDecls in serializeBody.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_FulfilmentRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _FulfilmentRequest), "FulfilmentRequest");
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType.class);
        }

        /**
         * Loads this class's own grammar once, then returns a fresh REDocumentDeclaration over it
         * on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Parses Request content. State 0 expects ManagementInfoRequest, state 1 expects
         * FulfilmentRequest, and state 2 means both are read, so every further event goes back to
         * the parent. States 5 and 3 cover a wrapper tag that is already open and wait for its
         * first inner element. States 6 and 4 wait for that wrapper's end tag, which pops its
         * attributes and moves on to 1 or 2.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Lets a handler resume at a given state. It runs the public constructor first, so the
             * base class is set up before state is overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The enclosing RequestTypeImpl, whose fields this handler fills with parsed children.
             */
            public Object owner() {
                return RequestTypeImpl.this;
            }

            /**
             * Names and URIs are compared with ==, so a match depends on the parser handing in
             * interned strings. The empty URI means no namespace. Anything not matched falls
             * through to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                            // Hands the whole ManagementInfoRequest element, start tag included,
                            // to a new ManagementInfoRequestImpl child, which becomes the field
                            // value. 1 is given as the state to continue from afterwards.
                            _ManagementInfoRequest = ((ManagementInfoRequestImpl) spawnChildFromEnterElement((ManagementInfoRequestImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                    case  1 :
                        if ((("FulfilmentRequest" == ___local)&&("" == ___uri))) {
                            // The same for FulfilmentRequest, given a FulfilmentRequestImpl child
                            // and continuing in state 2.
                            _FulfilmentRequest = ((FulfilmentRequestImpl) spawnChildFromEnterElement((FulfilmentRequestImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("FulfilmentRequest" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        // Inside an already open ManagementInfoRequest, a Service element starts
                        // its content, which a ManagementInfoRequestTypeImpl parses. State 6 then
                        // waits for the closing tag.
                        if ((("Service" == ___local)&&("" == ___uri))) {
                            _ManagementInfoRequest = ((ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((ManagementInfoRequestTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        // Inside an already open FulfilmentRequest, an EnquiryOrgUnit element
                        // starts the content, which a FulfilmentRequestTypeImpl parses. State 4
                        // then waits for the closing tag.
                        if ((("EnquiryOrgUnit" == ___local)&&("" == ___uri))) {
                            _FulfilmentRequest = ((FulfilmentRequestTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  2 :
                        // Both parts are done, so this element belongs to the parent. The event is
                        // handed back to it along with control.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        // Closing a wrapper opened in state 5 pops the attributes pushed when it
                        // opened, which keeps the context's attribute stack balanced. Parsing then
                        // moves on to expect FulfilmentRequest.
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                    case  4 :
                        // Same pairing for the FulfilmentRequest wrapper opened in state 3, which
                        // ends in the finished state 2.
                        if ((("FulfilmentRequest" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 2;
                            return ;
                        }
                        break;
                    case  2 :
                        // In state 2 an end tag, such as the enclosing Request's, is passed back
                        // to the parent, which waits for it in its own state 5.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes are intercepted only in state 2, where they return to the parent. In any
             * other state the base class handles them.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Same rule for the end of an attribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 2 goes back to the parent. In any other state it is dropped, since no
             * call is made for it. A RuntimeException from that handoff is passed, with the text,
             * to handleUnexpectedTextException.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  2 :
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
     * Content of a Reply element: a ManagementInfoReply followed by a FulfilmentReply. The fields
     * are declared fulfilment first, but both writing and parsing put the management-info part
     * first.
     */
    public static class ReplyTypeImpl
        implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Holds either a FulfilmentReplyImpl or a FulfilmentReplyTypeImpl, depending on which
         * unmarshaller path filled it.
         */
        protected FulfilmentReplyType _FulfilmentReply;
        /**
         * Holds either a ManagementInfoReplyImpl or a ManagementInfoReplyTypeImpl. serializeBody
         * tests for Element to decide whether to wrap it in a tag.
         */
        protected ManagementInfoReplyType _ManagementInfoReply;
        public final static java.lang.Class version = (JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType.class);
        }

        public FulfilmentReplyType getFulfilmentReply() {
            return _FulfilmentReply;
        }

        public void setFulfilmentReply(FulfilmentReplyType value) {
            _FulfilmentReply = value;
        }

        public ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        /**
         * Returns a new handler that fills this instance. The outer Unmarshaller asks for a
         * ReplyTypeImpl child when it meets ManagementInfoReply inside Reply.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes ManagementInfoReply, then FulfilmentReply, following the same Element-or-wrap
         * rule as the Request side.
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
            if (_FulfilmentReply instanceof Element) {
                context.childAsBody(((JAXBObject) _FulfilmentReply), "FulfilmentReply");
            } else {
                context.startElement("", "FulfilmentReply");
                context.childAsURIs(((JAXBObject) _FulfilmentReply), "FulfilmentReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _FulfilmentReply), "FulfilmentReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _FulfilmentReply), "FulfilmentReply");
                context.endElement();
            }
        }

        /**
         * Forwards the attribute pass only to Element-valued fields. Wrapped ones are handled
         * inside serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_FulfilmentReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _FulfilmentReply), "FulfilmentReply");
            }
        }

        /**
         * Forwards namespace declarations only for Element-valued fields, the counterpart of
         * serializeAttributes.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_FulfilmentReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _FulfilmentReply), "FulfilmentReply");
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType.class);
        }

        /**
         * Caches this class's grammar on the first call and wraps it in a new declaration on each
         * call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 expects ManagementInfoReply and continues in 3. State 3 expects FulfilmentReply
         * and continues in 6, where every event goes back to the parent. States 1 and 2 cover an
         * already open ManagementInfoReply: Action starts its content, then the end tag pops the
         * attributes and moves to 3. States 4 and 5 do the same for FulfilmentReply and move to 6.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ReplyTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            // The ManagementInfoReplyImpl child receives the whole element, start
                            // tag included. Parsing resumes in state 3 to look for
                            // FulfilmentReply.
                            _ManagementInfoReply = ((ManagementInfoReplyImpl) spawnChildFromEnterElement((ManagementInfoReplyImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        if ((("Action" == ___local)&&("" == ___uri))) {
                            // Action opens the content of an already open ManagementInfoReply,
                            // which a ManagementInfoReplyTypeImpl parses. State 2 then waits for
                            // the end tag.
                            _ManagementInfoReply = ((ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((ManagementInfoReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if ((("FulfilmentReply" == ___local)&&("" == ___uri))) {
                            // The FulfilmentReplyImpl child takes the whole element. State 6
                            // follows, in which both parts are read.
                            _FulfilmentReply = ((FulfilmentReplyImpl) spawnChildFromEnterElement((FulfilmentReplyImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("FulfilmentReply" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        // State 4 spawns a FulfilmentReplyTypeImpl for any element, not only
                        // Fulfilment. The other event methods do the same in this state, so the
                        // content may begin with anything, or be empty.
                        if ((("Fulfilment" == ___local)&&("" == ___uri))) {
                            _FulfilmentReply = ((FulfilmentReplyTypeImpl) spawnChildFromEnterElement((FulfilmentReplyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _FulfilmentReply = ((FulfilmentReplyTypeImpl) spawnChildFromEnterElement((FulfilmentReplyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if ((("FulfilmentReply" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  4 :
                        // Even an end tag straight after the wrapper opened creates a
                        // FulfilmentReplyTypeImpl child, which is passed the event. An empty
                        // FulfilmentReply therefore still sets the field.
                        _FulfilmentReply = ((FulfilmentReplyTypeImpl) spawnChildFromLeaveElement((FulfilmentReplyTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        // Both parts are read, so this end tag, such as Reply's, returns to the
                        // parent, which waits for it in its own state 2.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  4 :
                        // An attribute at the start of FulfilmentReply content also hands off to a
                        // new FulfilmentReplyTypeImpl child and continues in 5.
                        _FulfilmentReply = ((FulfilmentReplyTypeImpl) spawnChildFromEnterAttribute((FulfilmentReplyTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  4 :
                        // The same handoff applies to the end of an attribute in state 4.
                        _FulfilmentReply = ((FulfilmentReplyTypeImpl) spawnChildFromLeaveAttribute((FulfilmentReplyTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  4 :
                            // Text as the first content of FulfilmentReply likewise starts a
                            // FulfilmentReplyTypeImpl child. Text in states other than 4 and 6 is
                            // dropped.
                            _FulfilmentReply = ((FulfilmentReplyTypeImpl) spawnChildFromText((FulfilmentReplyTypeImpl.class), 5, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * State 0 expects Request, which leads to 4, or Reply, which leads to 1, and pushes the
     * wrapper's attributes. State 4 hands ManagementInfoRequest to a RequestTypeImpl and continues
     * in 5. State 1 hands ManagementInfoReply to a ReplyTypeImpl and continues in 2. States 5 and
     * 2 wait for the matching end tag, pop the attributes and reach 3, where every event goes back
     * to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Resumes at a given state, after the public constructor has set up the base class.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing FulfilmentTypeImpl, whose _Request or _Reply this handler sets.
         */
        public Object owner() {
            return FulfilmentTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                        // The ReplyTypeImpl child receives this ManagementInfoReply start tag
                        // itself, which its own state 0 expects.
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  0 :
                    if ((("Request" == ___local)&&("" == ___uri))) {
                        // The Request element's attributes stay pushed on the context until the
                        // end tag is seen in state 5.
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return ;
                    }
                    if ((("Reply" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  4 :
                    if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                        // The RequestTypeImpl child receives this ManagementInfoRequest start tag
                        // itself, which its own state 0 expects.
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    // The single Request or Reply has been read, so this event belongs to the
                    // parent and is handed back.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  5 :
                    // Pops exactly the attributes pushed when Request opened in state 0. Without
                    // it the context's attribute stack would stay one entry too deep.
                    if ((("Request" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  2 :
                    // The Reply end tag pops its pushed attributes the same way. Both branches
                    // reach state 3, so one final state serves Request and Reply alike.
                    if ((("Reply" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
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
         * Attributes are intercepted only in the final state 3, where they return to the parent.
         * Otherwise the base class handles them.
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
         * Text in state 3 is returned to the parent, and in any other state it is dropped. A
         * RuntimeException from that handoff goes to handleUnexpectedTextException together with
         * the text.
         */
        public void handleText(final String value)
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
