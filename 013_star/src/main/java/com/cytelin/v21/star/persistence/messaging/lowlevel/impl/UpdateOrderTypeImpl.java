/*
 * Converts an update-order message that holds either a Request or a Reply to and from XML, using
 * the jaxbri runtime for marshalling and MSV grammars for validation. Each of the three classes
 * keeps its children in protected fields, writes them in serializeBody, and reads them back
 * through an inner Unmarshaller. That Unmarshaller is a state machine driven by
 * enter/leave/attribute/text events: it hands nested elements to child handlers and returns
 * control to its parent once its own content is complete. The outer handler builds a
 * RequestTypeImpl or ReplyTypeImpl for the Request or Reply wrapper. Each of those holds a
 * management-info part followed by an update-order part, in that order both when reading and when
 * writing.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root object of the message. Whichever of _Request and _Reply holds a value decides what
 * serializeBody writes. A completed parse by its Unmarshaller sets exactly one of them, depending
 * on whether the wrapper element was Request or Reply.
 */
public class UpdateOrderTypeImpl
    implements UpdateOrderType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Set by setReply, or by the Unmarshaller when a Reply wrapper is parsed; serializeBody writes
     * it only while _Request is null.
     */
    protected UpdateOrderType.ReplyType _Reply;
    /**
     * Set by setRequest, or by the Unmarshaller when a Request wrapper is parsed; serializeBody
     * writes it only while _Reply is null.
     */
    protected UpdateOrderType.RequestType _Request;
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar loaded by createRawValidator on its first call. It is static, so it is shared by
     * every instance of this class and stays null until that first call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return UpdateOrderType.class;
    }

    public UpdateOrderType.ReplyType getReply() {
        return _Reply;
    }

    public void setReply(UpdateOrderType.ReplyType value) {
        _Reply = ((UpdateOrderType.ReplyType) value);
    }

    public UpdateOrderType.RequestType getRequest() {
        return _Request;
    }

    public void setRequest(UpdateOrderType.RequestType value) {
        _Request = ((UpdateOrderType.RequestType) value);
    }

    /**
     * Each call returns a new handler bound to this instance, so the parsed Request or Reply is
     * stored directly into this object's fields rather than into a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new UpdateOrderTypeImpl.Unmarshaller(context);
    }

    // Only one of Request/Reply is written; nothing is written when both or neither are set.
    @SuppressWarnings("unchecked")
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if ((_Reply == null)&&(_Request!= null)) {
            // The calls follow the serializer's phases for one wrapped element: open the tag,
            // collect the child's namespace URIs, close the namespace declarations, write the
            // child's attributes, close the attribute list, write the body, end the tag. Every
            // wrapped child in this file uses this same sequence.
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Request), "Request");
            context.endElement();
        } else {
            // Example: with _Reply set and _Request null, one Reply element is written and its
            // content comes from the ReplyTypeImpl's own serialize methods.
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
     * Empty because Request and Reply are each wrapped in their own element inside serializeBody,
     * so neither adds attributes to the element that encloses this object.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason as serializeAttributes: namespace URIs of the child are collected
     * inside its wrapper tag in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return UpdateOrderType.class;
    }

    /**
     * Loads the grammar only on the first call and caches it in the static field. Each call then
     * wraps that shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Content of a Reply wrapper: a ManagementInfoReply followed by an UpdateOrderReply.
     * serializeBody and the Unmarshaller both keep that order.
     */
    public static class ReplyTypeImpl
        implements UpdateOrderType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Set by setUpdateOrderReply, or by the Unmarshaller's UpdateOrderReply states;
         * serializeBody writes it second.
         */
        protected UpdateOrderReplyType _UpdateOrderReply;
        /**
         * Set by setManagementInfoReply, or by the Unmarshaller's ManagementInfoReply states;
         * serializeBody writes it first.
         */
        protected ManagementInfoReplyType _ManagementInfoReply;
        public final static Class version = JAXBVersion.class;
        /**
         * Grammar cache of this nested class, separate from the outer class's field and filled on
         * the first createRawValidator call.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return UpdateOrderType.ReplyType.class;
        }

        public UpdateOrderReplyType getUpdateOrderReply() {
            return _UpdateOrderReply;
        }

        public void setUpdateOrderReply(UpdateOrderReplyType value) {
            _UpdateOrderReply = value;
        }

        public ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        /**
         * Returns a new handler bound to this ReplyTypeImpl, so parsed children land in this
         * instance's fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new UpdateOrderTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        @SuppressWarnings("unchecked")
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // A child that is itself an Element writes its own tag, so only its body call is made
            // here. Any other child is wrapped in a ManagementInfoReply tag built by this method,
            // with its URIs and attributes placed inside that tag.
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
            // UpdateOrderReply is written after ManagementInfoReply, the same order the
            // Unmarshaller expects when reading it back. The Element test works as it does for the
            // first child.
            if (_UpdateOrderReply instanceof Element) {
                context.childAsBody(((JAXBObject) _UpdateOrderReply), "UpdateOrderReply");
            } else {
                context.startElement("", "UpdateOrderReply");
                context.childAsURIs(((JAXBObject) _UpdateOrderReply), "UpdateOrderReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _UpdateOrderReply), "UpdateOrderReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _UpdateOrderReply), "UpdateOrderReply");
                context.endElement();
            }
        }

        /**
         * Only children that are Element instances are forwarded here. For other children, the
         * attributes are written inside their wrapper tag during serializeBody instead.
         */
        @SuppressWarnings("unchecked")
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_UpdateOrderReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _UpdateOrderReply), "UpdateOrderReply");
            }
        }

        /**
         * Same rule as serializeAttributes: only Element children are forwarded, and non-Element
         * children have their URIs collected inside their wrapper tag in serializeBody.
         */
        @SuppressWarnings("unchecked")
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_UpdateOrderReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _UpdateOrderReply), "UpdateOrderReply");
            }
        }

        public Class getPrimaryInterface() {
            return UpdateOrderType.ReplyType.class;
        }

        /**
         * Same lazy pattern as the outer class, but it uses this class's own static grammar field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State machine for Reply content. State 0 expects ManagementInfoReply, state 1 expects
         * UpdateOrderReply, and state 2 means the content is done, so every further event goes
         * back to the parent. States 5→6 cover an Action start tag followed by the closing
         * ManagementInfoReply tag; states 3→4 cover typed UpdateOrderReply content followed by its
         * closing tag.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Lets a caller resume parsing at a chosen state instead of the initial one.
             * startState must be one of the states handled in the switch statements below.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the enclosing ReplyTypeImpl, the object whose fields this handler fills.
             */
            public Object owner() {
                return ReplyTypeImpl.this;
            }

            /**
             * Names are compared with ==, so a match depends on the context passing interned
             * strings; an equal but non-interned name falls through to super.enterElement. The int
             * passed to spawnChildFromEnterElement is the state this handler resumes in once the
             * child returns control. Example: in state 0, a ManagementInfoReply start tag is
             * handed to a ManagementInfoReplyImpl, and this handler continues in state 1.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return;
                        }
                        break;
                    // In state 5, an Action start tag begins typed management-info content, which
                    // ManagementInfoReplyTypeImpl parses. This handler resumes in state 6, which
                    // waits for the closing ManagementInfoReply tag.
                    case  5 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // In state 3, any start tag, whatever its name, is passed to an
                    // UpdateOrderReplyTypeImpl child. This handler resumes in state 4, which waits
                    // for the closing UpdateOrderReply tag.
                    case  3 :
                        _UpdateOrderReply = ((UpdateOrderReplyType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 1 is reached once ManagementInfoReply is done. An UpdateOrderReply
                    // start tag is handed to UpdateOrderReplyImpl, and parsing resumes in state 2.
                    case  1 :
                        if (("UpdateOrderReply" == ___local)&&("" == ___uri)) {
                            _UpdateOrderReply = ((UpdateOrderReplyType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("UpdateOrderReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return;
                        }
                        break;
                    // State 2 means the reply content is complete. The event belongs to the
                    // enclosing content, so control and the same event go back to the parent
                    // handler.
                    case  2 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                // Reached for any start tag that the current state does not accept, including a
                // correct name arriving in the wrong state.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Closing tags advance the machine. In state 6, leaving ManagementInfoReply goes to
             * state 1; in state 4, leaving UpdateOrderReply goes to state 2. Each step pops the
             * attributes pushed when that tag was opened, which keeps pushes and pops balanced.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  3 :
                        _UpdateOrderReply = ((UpdateOrderReplyType) spawnChildFromLeaveElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return;
                    case  6 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return;
                        }
                        break;
                    case  4 :
                        if (("UpdateOrderReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 2;
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Only states 2 and 3 take attribute events. State 2 hands them back to the parent;
             * state 3 starts the UpdateOrderReplyTypeImpl child, so attributes of UpdateOrderReply
             * reach that child.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  3 :
                        _UpdateOrderReply = ((UpdateOrderReplyType) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterAttribute: state 2 returns to the parent, and state 3 spawns the typed
             * UpdateOrderReply child, resuming in state 4.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  3 :
                        _UpdateOrderReply = ((UpdateOrderReplyType) spawnChildFromLeaveAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 2 goes back to the parent, and text in state 3 starts the
             * UpdateOrderReplyTypeImpl child. Text in any other state is dropped without error. A
             * RuntimeException raised while handling the text is passed to
             * handleUnexpectedTextException instead of propagating.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  2 :
                            revertToParentFromText(value);
                            return;
                        case  3 :
                            _UpdateOrderReply = ((UpdateOrderReplyType) spawnChildFromText((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl.class), 4, value));
                            return;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                    return;
                }
            }

        }

    }

    /**
     * Counterpart of ReplyTypeImpl for a Request wrapper: a ManagementInfoRequest followed by an
     * UpdateOrderRequest. Its Unmarshaller differs in two ways: it starts typed UpdateOrderRequest
     * content only on an EnquiryOrgUnit start tag, and it takes attributes and text only in its
     * final state.
     */
    public static class RequestTypeImpl
        implements UpdateOrderType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Set by setUpdateOrderRequest, or by the Unmarshaller's UpdateOrderRequest states;
         * serializeBody writes it second.
         */
        protected UpdateOrderRequestType _UpdateOrderRequest;
        /**
         * Set by setManagementInfoRequest, or by the Unmarshaller's ManagementInfoRequest states;
         * serializeBody writes it first.
         */
        protected ManagementInfoRequestType _ManagementInfoRequest;
        public final static Class version = JAXBVersion.class;
        /**
         * Grammar cache of this nested class, separate from the other two classes' fields.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return UpdateOrderType.RequestType.class;
        }

        public UpdateOrderRequestType getUpdateOrderRequest() {
            return _UpdateOrderRequest;
        }

        public void setUpdateOrderRequest(UpdateOrderRequestType value) {
            _UpdateOrderRequest = value;
        }

        public ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        /**
         * Returns a new handler bound to this RequestTypeImpl, so parsed children are stored in
         * this instance.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new UpdateOrderTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes ManagementInfoRequest and then UpdateOrderRequest. An Element child is written
         * through its body call alone, since it supplies its own tag; any other child is wrapped
         * in a tag named after the field.
         */
        @SuppressWarnings("unchecked")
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
            if (_UpdateOrderRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _UpdateOrderRequest), "UpdateOrderRequest");
            } else {
                context.startElement("", "UpdateOrderRequest");
                context.childAsURIs(((JAXBObject) _UpdateOrderRequest), "UpdateOrderRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _UpdateOrderRequest), "UpdateOrderRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _UpdateOrderRequest), "UpdateOrderRequest");
                context.endElement();
            }
        }

        /**
         * Only Element children are forwarded. For other children, attributes are written inside
         * their wrapper tag in serializeBody.
         */
        @SuppressWarnings("unchecked")
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_UpdateOrderRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _UpdateOrderRequest), "UpdateOrderRequest");
            }
        }

        /**
         * Only Element children are forwarded. For other children, URIs are collected inside their
         * wrapper tag in serializeBody.
         */
        @SuppressWarnings("unchecked")
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_UpdateOrderRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _UpdateOrderRequest), "UpdateOrderRequest");
            }
        }

        public Class getPrimaryInterface() {
            return UpdateOrderType.RequestType.class;
        }

        /**
         * Loads this class's grammar on the first call only, then wraps the cached grammar in a
         * new REDocumentDeclaration on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 expects ManagementInfoRequest and resumes in 1; state 1 expects
         * UpdateOrderRequest and resumes in 2; state 2 returns every event to the parent. States
         * 5→6 cover a Service start tag followed by the closing ManagementInfoRequest tag. States
         * 3→4 cover an EnquiryOrgUnit start tag followed by the closing UpdateOrderRequest tag.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Resumes parsing at startState instead of the initial state; the value must be one of
             * the states the switch statements handle.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the enclosing RequestTypeImpl, the object whose fields this handler fills.
             */
            public Object owner() {
                return RequestTypeImpl.this;
            }

            /**
             * Compares names by identity, like the Reply handler, so it relies on interned names
             * from the context. Each spawn call's int argument is the state this handler resumes
             * in after the child finishes.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((ManagementInfoRequestType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return;
                        }
                        break;
                    case  5 :
                        // Service begins typed management-info content, which
                        // ManagementInfoRequestTypeImpl parses. This handler resumes in state 6
                        // and waits there for the closing ManagementInfoRequest tag.
                        if (("Service" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((ManagementInfoRequestType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  3 :
                        // Unlike the reply side, state 3 accepts only an EnquiryOrgUnit start tag;
                        // any other name falls through to super.enterElement.
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            _UpdateOrderRequest = ((UpdateOrderRequestType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  1 :
                        if (("UpdateOrderRequest" == ___local)&&("" == ___uri)) {
                            _UpdateOrderRequest = ((UpdateOrderRequestType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("UpdateOrderRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return;
                        }
                        break;
                    // State 2 means the request content is complete, so the event and control go
                    // back to the parent handler.
                    case  2 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * In state 4, leaving UpdateOrderRequest goes to state 2; in state 6, leaving
             * ManagementInfoRequest goes to state 1. Each step pops the attributes pushed when
             * that tag opened.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  4 :
                        if (("UpdateOrderRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 2;
                            return;
                        }
                        break;
                    case  6 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes are handled only in state 2, where they belong to the parent; in every
             * other state they go to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only state 2 handles text, by returning it to the parent; text in any other state is
             * dropped. A RuntimeException during the hand-back goes to
             * handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  2 :
                            revertToParentFromText(value);
                            return;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                    return;
                }
            }

        }

    }

    /**
     * Top-level handler. State 0 picks the Request wrapper (going to 4) or the Reply wrapper
     * (going to 1) and pushes its attributes. States 4 and 1 hand the first inner tag to a
     * RequestTypeImpl or ReplyTypeImpl child, resuming in 5 or 2. Those states wait for the
     * closing wrapper tag, pop the attributes and go to 3, where every later event is returned to
     * the parent. Example: a Request wrapper holding a ManagementInfoRequest runs 0→4→child→5→3
     * and leaves _Reply null.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Resumes at startState rather than the initial state; the value must be one of 0 to 5 as
         * handled below.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing UpdateOrderTypeImpl, the object whose _Request or _Reply field
         * this handler sets.
         */
        public Object owner() {
            return UpdateOrderTypeImpl.this;
        }

        /**
         * The wrapper tag itself is consumed here rather than passed to the child. The child is
         * spawned only on the first inner tag, so its own state 0 sees ManagementInfoRequest or
         * ManagementInfoReply.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        // Attributes are pushed here and popped when the matching closing tag
                        // arrives in state 5 or 2, which keeps the context's attribute stack
                        // balanced.
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return;
                    }
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    break;
                case  3 :
                    // State 3 follows a closed wrapper, so the event belongs to whatever encloses
                    // this object.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case  4 :
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((UpdateOrderType.RequestType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return;
                    }
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((UpdateOrderType.RequestType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return;
                    }
                    break;
                case  1 :
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((UpdateOrderType.ReplyType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return;
                    }
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((UpdateOrderType.ReplyType) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Both wrappers end in state 3, so a completed parse leaves exactly one of _Request and
         * _Reply set by this handler.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case  5 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  2 :
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only state 3 handles attribute events, by handing them to the parent; in every other
         * state they go to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text outside state 3, such as whitespace between tags, is ignored without error. In
         * state 3 the text goes to the parent, and any RuntimeException from that hand-back is
         * passed to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
                return;
            }
        }

    }

}
