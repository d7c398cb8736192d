/*
 * Maps one XML message, holding either a Request or a Reply element, to and from Java objects,
 * with nested classes for the request and reply bodies. Serializing walks down from the outer
 * object: each level writes its wrapper element and hands the child object to the XMLSerializer.
 * Unmarshalling runs a chain of state machines: each Unmarshaller switches on an int state for
 * every SAX-style event. It spawns a child handler for a nested object, passing the state to
 * resume in, and reverts to its parent once its final state is reached. Each class also keeps one
 * static schema fragment for validation, loaded lazily and shared by its instances.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;

/**
 * Holds at most one of _Reply and _Request for serialization; serializeBody writes the matching
 * wrapper element only when exactly one of them is non-null.
 */
public class PublishOrderTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Reply body; set by the unmarshaller in state 4, or through setReply.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType _Reply;
    /**
     * Request body; set by the unmarshaller in state 1, or through setRequest.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType _Request;
    /**
     * Public constant that refers to the JAXBVersion class.
     */
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Static, so one parsed grammar is shared by every PublishOrderTypeImpl; it stays null until
     * the first createRawValidator call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.class);
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType getReply() {
        return _Reply;
    }

    /**
     * Setting a reply while a request is also set makes serializeBody write nothing, because it
     * needs exactly one of the two to be non-null.
     */
    public void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType value) {
        _Reply = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType getRequest() {
        return _Request;
    }

    /**
     * Like setReply, this only stores the reference; leaving both fields non-null makes
     * serializeBody write no element.
     */
    public void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType value) {
        _Request = value;
    }

    /**
     * Each call returns a new inner Unmarshaller bound to this instance, so parsed children are
     * stored into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PublishOrderTypeImpl.Unmarshaller(context);
    }

    /**
     * Picks the wrapper from which field is set: only _Request gives a Request element, only
     * _Reply gives a Reply element, and both null or both set write nothing.
     */
    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if ((_Reply == null)&&(_Request!= null)) {
            // The serializer calls below run in a fixed order: namespace URIs, then
            // endNamespaceDecls, attributes, endAttributes, body, and endElement. Declarations and
            // attributes must be complete before any content is written.
            context.startElement("", "Request");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _Request), "Request");
            context.endElement();
        } else {
            // Reached when _Reply is null or _Request is non-null; only the case with _Reply set
            // and _Request null writes anything.
            if ((_Reply!= null)&&(_Request == null)) {
                context.startElement("", "Reply");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Reply), "Reply");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Reply), "Reply");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _Reply), "Reply");
                context.endElement();
            }
        }
    }

    /**
     * Empty because this type puts no attributes of its own on the enclosing element; its output
     * is the Request or Reply child that serializeBody writes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Empty for the same reason as serializeAttributes: no namespace URIs are declared at this
     * level.
     */
    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Returns the interface class, so code can see the PublishOrderType contract behind this
     * implementation.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.class);
    }

    /**
     * Each call builds a new REDocumentDeclaration, but the grammar inside it is deserialized only
     * once and then reused from the static field.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Lazy load of the grammar on first use; later calls skip the deserialize step.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parses Request or Reply. In state 0 the wrapper tag pushes attributes and moves to 1
     * (Request) or 4 (Reply). A child handler then fills the field and returns in state 2 or 5,
     * the closing wrapper tag pops attributes and moves to 3, and state 3 hands every later event
     * back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts in the base class's initial state; the transitions below treat 0 as the state
         * before any wrapper element is seen.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Lets a parent start this handler mid-way by forcing the state after normal construction.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the handler's owning PublishOrderTypeImpl, which the spawned children's results
         * are attached to.
         */
        public java.lang.Object owner() {
            return PublishOrderTypeImpl.this;
        }

        /**
         * Element names are compared with ==, so a match needs the context to supply the same
         * String instances as these literals, for example interned names.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                // After the Request start tag: a ManagementInfoRequest start is passed to a new
                // RequestTypeImpl handler, which returns here in state 2 once it is done.
                case  1 :
                {
                    if (((("ManagementInfoRequest" == ___local)&&("" == ___uri))||(("ManagementInfoRequest" == ___local)&&("" == ___uri)))) {
                        PublishOrderTypeImpl.this._Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), (2), ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                }
                // Initial state: only a Request or Reply element with an empty namespace URI is
                // accepted. Its attributes are pushed onto the context so they can be popped when
                // the matching end tag arrives.
                case  0 :
                {
                    if ((("Request" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, false);
                        state = (1);
                        return ;
                    } else {
                        if ((("Reply" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = (4);
                            return ;
                        }
                    }
                    break;
                }
                // After the Reply start tag: a ManagementInfoReply start is passed to a new
                // ReplyTypeImpl handler, and this handler resumes in state 5.
                case  4 :
                {
                    if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                        PublishOrderTypeImpl.this._Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), (5), ___uri, ___local, ___qname, __atts));
                        return ;
                    } else {
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            PublishOrderTypeImpl.this._Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), (5), ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    }
                    break;
                }
                // Final state: this object is complete, so the event belongs to the parent and is
                // passed back with the same arguments.
                case  3 :
                {
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }
            // Any combination of state and element not matched above goes to the base class
            // handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Closing tags move the parse from the child-done states to the final state 3. For
         * example, a Request whose body the child handler has finished leaves this handler in
         * state 2, and then the Request end tag leads to popAttributes and state 3.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                // The Request end tag pops the attributes pushed in state 0, which keeps the
                // context's attribute stack balanced.
                case  2 :
                {
                    if ((("Request" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = (3);
                        return ;
                    }
                    break;
                }
                // Final state again: the end tag belongs to the enclosing element, so it is passed
                // to the parent.
                case  3 :
                {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                }
                // Same as state 2, but for the Reply wrapper.
                case  5 :
                {
                    if ((("Reply" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = (3);
                        return ;
                    }
                    break;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only the final state handles attributes here, by passing them to the parent; in any
         * other state the base class handles them.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3 :
                {
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute: the end of an attribute is passed to the parent only in state 3.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3 :
                {
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is passed to the parent only in state 3; in any other state the switch matches
         * nothing and the text is dropped without a call to the base class.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // A RuntimeException thrown while reverting with the text is routed to
            // handleUnexpectedTextException instead of propagating.
            try {
                switch (state) {
                    case  3 :
                    {
                        revertToParentFromText(value);
                        return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * Request body holding two children in order: ManagementInfoRequest and then
     * PublishOrderRequest. Both are written back in that order.
     */
    public static class RequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Filled by the unmarshaller from the ManagementInfoRequest element, either as a
         * ManagementInfoRequestImpl or as a ManagementInfoRequestTypeImpl, depending on the state
         * path.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType _ManagementInfoRequest;
        /**
         * Filled from the PublishOrderRequest element, either as a PublishOrderRequestImpl or as a
         * PublishOrderRequestTypeImpl.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType _PublishOrderRequest;
        public final static java.lang.Class version = (JAXBVersion.class);
        /**
         * Own static grammar cache, separate from the outer class's field; it is filled the same
         * lazy way in this class's createRawValidator.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType getPublishOrderRequest() {
            return _PublishOrderRequest;
        }

        public void setPublishOrderRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType value) {
            _PublishOrderRequest = value;
        }

        /**
         * Returns a handler bound to this RequestTypeImpl, so parsed children land in its two
         * fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes ManagementInfoRequest before PublishOrderRequest, the same order the unmarshaller
         * expects them in.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // A value that is a javax.xml.bind.Element writes its own element tag, so only its
            // body is requested here. Its URIs and attributes are added in serializeURIs and
            // serializeAttributes instead.
            if (_ManagementInfoRequest instanceof javax.xml.bind.Element) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            } else {
                // A value that is not an Element, including null since instanceof is false for
                // null, is wrapped here in a ManagementInfoRequest element and serialized through
                // all three phases.
                context.startElement("", "ManagementInfoRequest");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endElement();
            }
            // Same Element check for the second child, written after the first so the document
            // order matches the unmarshaller's states.
            if (_PublishOrderRequest instanceof javax.xml.bind.Element) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _PublishOrderRequest), "PublishOrderRequest");
            } else {
                context.startElement("", "PublishOrderRequest");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _PublishOrderRequest), "PublishOrderRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _PublishOrderRequest), "PublishOrderRequest");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _PublishOrderRequest), "PublishOrderRequest");
                context.endElement();
            }
        }

        /**
         * Adds attributes only for children that are Elements; non-Element children add theirs
         * inside the wrapper that serializeBody writes.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_ManagementInfoRequest instanceof javax.xml.bind.Element) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_PublishOrderRequest instanceof javax.xml.bind.Element) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _PublishOrderRequest), "PublishOrderRequest");
            }
        }

        /**
         * Counterpart of serializeAttributes for namespace URIs; again, only Element children
         * contribute at this level.
         */
        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_ManagementInfoRequest instanceof javax.xml.bind.Element) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_PublishOrderRequest instanceof javax.xml.bind.Element) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _PublishOrderRequest), "PublishOrderRequest");
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType.class);
        }

        /**
         * Builds a validator from this class's own cached grammar, deserializing it only on the
         * first call.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Parses the request body. State 0 takes ManagementInfoRequest and resumes in 3; state 3
         * takes PublishOrderRequest and resumes in 4; state 4 hands events back to the parent. The
         * other states handle the case where a wrapper start tag was already taken by this handler
         * and its content must be passed on.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Used when a parent needs this handler to begin from a given state instead of the
             * initial one.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return RequestTypeImpl.this;
            }

            /**
             * Example: with ManagementInfoRequest followed by PublishOrderRequest, the first start
             * tag spawns ManagementInfoRequestImpl and resumes in 3. The second spawns
             * PublishOrderRequestImpl and resumes in 4, where the next event reverts to the
             * parent.
             */
            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    // Second child: a PublishOrderRequest start is given to a
                    // PublishOrderRequestImpl handler, with 4 as the state to resume in.
                    case  3 :
                    {
                        if ((("PublishOrderRequest" == ___local)&&("" == ___uri))) {
                            RequestTypeImpl.this._PublishOrderRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestImpl.class), (4), ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if ((("PublishOrderRequest" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = (5);
                                return ;
                            }
                        }
                        break;
                    }
                    // First child: a ManagementInfoRequest start is given to a
                    // ManagementInfoRequestImpl handler, which returns here in state 3.
                    case  0 :
                    {
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                            RequestTypeImpl.this._ManagementInfoRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl.class), (3), ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = (1);
                                return ;
                            }
                        }
                        break;
                    }
                    // State 1 follows a ManagementInfoRequest start tag whose attributes this
                    // handler pushed. A Service element then starts a
                    // ManagementInfoRequestTypeImpl for the content, resuming in 2, where the
                    // closing tag is expected.
                    case  1 :
                    {
                        if ((("Service" == ___local)&&("" == ___uri))) {
                            RequestTypeImpl.this._ManagementInfoRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl.class), (2), ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Inside a PublishOrderRequest whose start tag this handler took: any element
                    // is passed to a PublishOrderRequestTypeImpl, resuming in 6.
                    case  5 :
                    {
                        RequestTypeImpl.this._PublishOrderRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl.class), (6), ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Final state: both children are read, so the event is passed to the parent.
                    case  4 :
                    {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * State 5 also spawns the content handler on an end tag, so an empty
             * PublishOrderRequest still produces a PublishOrderRequestTypeImpl.
             */
            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  5 :
                    {
                        RequestTypeImpl.this._PublishOrderRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl) spawnChildFromLeaveElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl.class), (6), ___uri, ___local, ___qname));
                        return ;
                    }
                    case  4 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    // After the content handler returns, the PublishOrderRequest end tag pops its
                    // attributes and moves to the final state 4.
                    case  6 :
                    {
                        if ((("PublishOrderRequest" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = (4);
                            return ;
                        }
                        break;
                    }
                    // The ManagementInfoRequest end tag pops its attributes and moves to state 3,
                    // where PublishOrderRequest is expected next.
                    case  2 :
                    {
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = (3);
                            return ;
                        }
                        break;
                    }
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * In state 5 an attribute also starts the PublishOrderRequestTypeImpl handler, so
             * content that begins with an attribute is routed to it as well.
             */
            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  4 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  5 :
                    {
                        RequestTypeImpl.this._PublishOrderRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl.class), (6), ___uri, ___local, ___qname));
                        return ;
                    }
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterAttribute: state 4 passes the event to the parent, and state 5 spawns
             * the PublishOrderRequestTypeImpl content handler.
             */
            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  4 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  5 :
                    {
                        RequestTypeImpl.this._PublishOrderRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl) spawnChildFromLeaveAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl.class), (6), ___uri, ___local, ___qname));
                        return ;
                    }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 4 goes to the parent, and in state 5 it starts the content handler.
             * Text in any other state is ignored.
             */
            public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        case  4 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                        // Text as the first content of a PublishOrderRequest whose start tag this
                        // handler took creates its PublishOrderRequestTypeImpl and resumes in 6.
                        case  5 :
                        {
                            RequestTypeImpl.this._PublishOrderRequest = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl) spawnChildFromText((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl.class), (6), value));
                            return ;
                        }
                    }
                } catch (java.lang.RuntimeException e) {
                    // Runtime failures from reverting or spawning with this text go to
                    // handleUnexpectedTextException.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Reply body with two children in fixed order, ManagementInfoReply and then PublishOrderReply,
     * built the same way as the request body.
     */
    public static class ReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Filled from the ManagementInfoReply element, as ManagementInfoReplyImpl or
         * ManagementInfoReplyTypeImpl depending on the state path.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType _ManagementInfoReply;
        /**
         * Filled from the PublishOrderReply element, as PublishOrderReplyImpl or
         * PublishOrderReplyTypeImpl.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType _PublishOrderReply;
        public final static java.lang.Class version = (JAXBVersion.class);
        /**
         * Grammar cache owned by ReplyTypeImpl alone, filled lazily in its createRawValidator.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType getPublishOrderReply() {
            return _PublishOrderReply;
        }

        public void setPublishOrderReply(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType value) {
            _PublishOrderReply = value;
        }

        /**
         * Each call gives a fresh handler whose results go into this ReplyTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * ManagementInfoReply is written first and PublishOrderReply second, matching the order in
         * which the unmarshaller's states accept them.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // Element values write their own tag, so only the body is requested here. Other
            // values, null included, are wrapped in a ManagementInfoReply element by the else
            // branch.
            if (_ManagementInfoReply instanceof javax.xml.bind.Element) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            } else {
                context.startElement("", "ManagementInfoReply");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endElement();
            }
            // Second child, with the same Element test; a non-Element value gets a
            // PublishOrderReply wrapper written here.
            if (_PublishOrderReply instanceof javax.xml.bind.Element) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _PublishOrderReply), "PublishOrderReply");
            } else {
                context.startElement("", "PublishOrderReply");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _PublishOrderReply), "PublishOrderReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _PublishOrderReply), "PublishOrderReply");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _PublishOrderReply), "PublishOrderReply");
                context.endElement();
            }
        }

        /**
         * Only Element children add attributes at this level; the wrapper branch in serializeBody
         * covers the rest.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_ManagementInfoReply instanceof javax.xml.bind.Element) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_PublishOrderReply instanceof javax.xml.bind.Element) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _PublishOrderReply), "PublishOrderReply");
            }
        }

        /**
         * Namespace URIs come only from Element children here, matching serializeAttributes.
         */
        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_ManagementInfoReply instanceof javax.xml.bind.Element) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_PublishOrderReply instanceof javax.xml.bind.Element) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _PublishOrderReply), "PublishOrderReply");
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType.class);
        }

        /**
         * Returns a new declaration each time, over the grammar deserialized once per class.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Parses the reply body. State 0 takes ManagementInfoReply and resumes in 1, state 1 takes
         * PublishOrderReply and resumes in 2, and state 2 passes events back to the parent. States
         * 5, 6, 3 and 4 handle the content of a wrapper tag taken by this handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Forces a starting state after normal construction, for parents that resume this
             * handler mid-way.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return ReplyTypeImpl.this;
            }

            /**
             * Example: ManagementInfoReply then PublishOrderReply moves the state from 0 to 1 to
             * 2. Each step spawns the matching Impl handler, and state 2 then reverts on the next
             * event.
             */
            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    // Initial state: a ManagementInfoReply start is given to a
                    // ManagementInfoReplyImpl handler, which resumes this one in state 1.
                    case  0 :
                    {
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            ReplyTypeImpl.this._ManagementInfoReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl.class), (1), ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = (5);
                                return ;
                            }
                        }
                        break;
                    }
                    // After a ManagementInfoReply start tag taken here, an Action element starts
                    // the ManagementInfoReplyTypeImpl content handler, resuming in 6.
                    case  5 :
                    {
                        if ((("Action" == ___local)&&("" == ___uri))) {
                            ReplyTypeImpl.this._ManagementInfoReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.class), (6), ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // After the first child: a PublishOrderReply start goes to a
                    // PublishOrderReplyImpl handler, with 2 as the state to resume in.
                    case  1 :
                    {
                        if ((("PublishOrderReply" == ___local)&&("" == ___uri))) {
                            ReplyTypeImpl.this._PublishOrderReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyImpl.class), (2), ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if ((("PublishOrderReply" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = (3);
                                return ;
                            }
                        }
                        break;
                    }
                    // After a PublishOrderReply start tag taken here, an OrderDetails element
                    // starts the PublishOrderReplyTypeImpl content handler, resuming in 4.
                    case  3 :
                    {
                        if ((("OrderDetails" == ___local)&&("" == ___uri))) {
                            ReplyTypeImpl.this._PublishOrderReply = ((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.class), (4), ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Final state: both children are read, so the event is passed to the parent.
                    case  2 :
                    {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * End tags close wrappers whose start tags this handler pushed: ManagementInfoReply
             * leads to state 1, and PublishOrderReply leads to state 2.
             */
            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    // Pops the attributes pushed when ManagementInfoReply started, then waits in
                    // state 1 for PublishOrderReply.
                    case  6 :
                    {
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = (1);
                            return ;
                        }
                        break;
                    }
                    // Pops the attributes pushed when PublishOrderReply started and enters the
                    // final state 2.
                    case  4 :
                    {
                        if ((("PublishOrderReply" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = (2);
                            return ;
                        }
                        break;
                    }
                    case  2 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Only the final state handles attributes, by passing them to the parent; others go to
             * the base class.
             */
            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  2 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  2 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text is passed to the parent in state 2 and ignored in every other state. A
             * RuntimeException thrown while reverting is sent to handleUnexpectedTextException.
             */
            public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        case  2 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
