/*
 * Holds an open-to-buy list message that carries either a Request branch or a Reply branch, and
 * converts it to and from XML through the JAXB runtime classes in this package. To write XML,
 * serializeBody wraps the chosen branch in a named element, and the nested RequestTypeImpl or
 * ReplyTypeImpl then writes its two children in a fixed order. To read XML, createUnmarshaller
 * returns a state machine that SAX-style events drive. It matches element names in the expected
 * order, hands inner content to child handlers and stores each built object in its owner's field.
 * Once a level reaches its final state, it passes every later element, attribute and text event
 * back to its parent handler.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Top-level object. At most one of its two fields is written out, and the unmarshaller fills only
 * the field whose wrapper element it reads.
 */
public class OpenToBuyListTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Reply branch. It is set by setReply, or by the unmarshaller when it reads a Reply wrapper,
     * and serializeBody writes it only while _Request is null.
     */
    protected ReplyType _Reply;
    /**
     * Request branch. It is set by setRequest, or by the unmarshaller when it reads a Request
     * wrapper, and serializeBody writes it only while _Reply is null.
     */
    protected RequestType _Request;
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar shared by every instance of this class; createRawValidator builds it on its first
     * call and reuses it afterwards.
     */
    private static Grammar schemaFragment;
    private static final Class PRIMARY_INTERFACE_CLASS() {return OpenToBuyListType.class;}

    public ReplyType getReply() {
        return _Reply;
    }

    public void setReply(ReplyType value) {
        _Reply = value;
    }

    public RequestType getRequest() {
        return _Request;
    }

    public void setRequest(RequestType value) {
        _Request = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed children are stored in
     * this object's fields and no new top-level object is made.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OpenToBuyListTypeImpl.Unmarshaller(context);
    }

    /**
     * Picks the branch from which field is set. With Reply null and Request set, it writes a
     * Request element; with Request null and Reply set, it writes a Reply element; when both are
     * set or both are null, it writes nothing.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if ((_Reply == null)&&(_Request!= null)) {
            // The serializer calls go in this order: open the tag, collect the child's namespace
            // declarations and close that phase, then its attributes and close that phase, then
            // its content, then the closing tag.
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Request), "Request");
            context.endElement();
        } else {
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
     * Writes nothing, because this type has no attributes of its own and serializeBody always puts
     * its branch inside a wrapper element that carries the branch's attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Writes nothing, for the same reason: the wrapper written in serializeBody collects the
     * branch's namespace declarations inside its own start tag.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the schema interface this implementation stands for, not the implementation class.
     */
    public Class getPrimaryInterface() {
        return OpenToBuyListType.class;
    }

    /**
     * Builds the grammar only when the static field is still null, so later calls on any instance
     * reuse it; each call still returns a new declaration that wraps the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for Request or Reply; 4 and 1 are inside those wrappers, waiting for their
     * first child; 5 and 2 wait for the wrapper's end tag after the child handler returns; 3 is
     * final.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Starts the machine in a chosen state. The chained constructor runs first, so the
         * assignment here replaces whatever starting state it set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object being filled; the handlers below write
         * straight into its fields.
         */
        public Object owner() {
            return OpenToBuyListTypeImpl.this;
        }

        /**
         * Checks the state and the element name, then either spawns a child handler at once or
         * records an action for the second switch to apply; a start tag that matches nothing goes
         * to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes atts)
            throws SAXException
        {
            int action0 = (-1);
            switch (state) {
                case  0 :
                    // Names are compared with ==, so a match requires the caller to pass the same
                    // String instances as these literals, with an empty namespace URI.
                    if (("Request" == ___local)&&("" == ___uri)) {
                        // For example, in state 0 a Request start tag sets action 0, which pushes
                        // the tag's attributes and moves to state 4.
                        action0 = 0;
                        break;
                    }
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        action0 = 1;
                        break;
                    }
                    break;
                case  1 :
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        // The ManagementInfoReply start tag begins the Reply content. A
                        // ReplyTypeImpl handler takes over from this same event, and when it hands
                        // control back this handler resumes in state 2.
                        OpenToBuyListTypeImpl.this._Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, atts));
                        return ;
                    }
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        OpenToBuyListTypeImpl.this._Reply = ((OpenToBuyListTypeImpl.ReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, atts));
                        return ;
                    }
                    break;
                case  3 :
                    // When this level is complete, any further start tag belongs to the enclosing
                    // content, so it goes back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, atts);
                    return ;
                case  4 :
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        // The ManagementInfoRequest start tag begins the Request content. A
                        // RequestTypeImpl handler takes over from this same event, and this
                        // handler resumes in state 5, where it waits for the Request end tag.
                        OpenToBuyListTypeImpl.this._Request = ((RequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.RequestTypeImpl.class), 5, ___uri, ___local, ___qname, atts));
                        return ;
                    }
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        OpenToBuyListTypeImpl.this._Request = ((OpenToBuyListTypeImpl.RequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.RequestTypeImpl.class), 5, ___uri, ___local, ___qname, atts));
                        return ;
                    }
                    break;
            }
            switch (action0) {
                case  0:
                    // The wrapper's attributes stay on the context stack until leaveElement pops
                    // them at the matching end tag.
                    context.pushAttributes(atts, false);
                    state = 4;
                    return ;
                case  1:
                    context.pushAttributes(atts, false);
                    state = 1;
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, atts);
        }

        /**
         * A wrapper closes only from state 2 or 5, after its child handler has returned. Both
         * actions pop the attributes pushed at the start tag and move to final state 3.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action1 = (-1);
            switch (state) {
                case  2 :
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        action1 = 2;
                        break;
                    }
                    break;
                case  3 :
                    // This end tag closes the element around this content, so the parent handler
                    // takes it.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  5 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        action1 = 3;
                        break;
                    }
                    break;
            }
            switch (action1) {
                case  2:
                    context.popAttributes();
                    state = 3;
                    return ;
                case  3:
                    context.popAttributes();
                    state = 3;
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only in the final state are attributes handed back to the parent; in any other state the
         * base class receives them.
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
         * Text outside the final state is dropped without error, for example text between the
         * wrapper tags; in state 3 it goes back to the parent.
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
                return ;
            } catch (RuntimeException e) {
                // A RuntimeException thrown while handling text goes to
                // handleUnexpectedTextException and does not reach the parser.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Request branch with two children, written and read in a fixed order: ManagementInfoRequest
     * first, then OpenToBuyRequest.
     */
    public static class RequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * First child. serializeBody writes it as its own Element when it is one, and otherwise
         * inside a ManagementInfoRequest wrapper.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType _ManagementInfoRequest;
        /**
         * Second child, written after the first in the same two ways.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType _OpenToBuyRequest;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;
        private static final Class PRIMARY_INTERFACE_CLASS() {return OpenToBuyListType.RequestType.class;}

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType getOpenToBuyRequest() {
            return _OpenToBuyRequest;
        }

        public void setOpenToBuyRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType value) {
            _OpenToBuyRequest = value;
        }

        /**
         * Returns a new handler bound to this instance, so parsed children are stored in its two
         * fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OpenToBuyListTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * For each child, an Element value writes its own tag through childAsBody, and any other
         * value gets a wrapper element here named after the field. ManagementInfoRequest always
         * comes before OpenToBuyRequest, the order the unmarshaller reads them in.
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
            if (_OpenToBuyRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _OpenToBuyRequest), "OpenToBuyRequest");
            } else {
                context.startElement("", "OpenToBuyRequest");
                context.childAsURIs(((JAXBObject) _OpenToBuyRequest), "OpenToBuyRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _OpenToBuyRequest), "OpenToBuyRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _OpenToBuyRequest), "OpenToBuyRequest");
                context.endElement();
            }
        }

        /**
         * Only Element values add attributes here, during this object's own attribute phase;
         * values of other types get theirs inside the wrappers written by serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_OpenToBuyRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _OpenToBuyRequest), "OpenToBuyRequest");
            }
        }

        /**
         * As with attributes, only Element values add namespace declarations in this phase; the
         * wrapper start tags collect the others.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_OpenToBuyRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _OpenToBuyRequest), "OpenToBuyRequest");
            }
        }

        public Class getPrimaryInterface() {
            return OpenToBuyListType.RequestType.class;
        }

        /**
         * Keeps its own static grammar, separate from the enclosing class's, built on the first
         * call and reused afterwards.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 expects ManagementInfoRequest, 3 expects OpenToBuyRequest and 6 is final; 1
         * and 4 wait for the first child inside a wrapper, and 2 and 5 wait for that wrapper's end
         * tag.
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
                return OpenToBuyListTypeImpl.RequestTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes atts)
                throws SAXException
            {
                int action4 = (-1);
                switch (state) {
                    case  0 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            // A ManagementInfoRequest start tag hands the whole element, tag
                            // included, to a ManagementInfoRequestImpl handler; when it returns,
                            // this handler resumes at state 3 to look for OpenToBuyRequest.
                            OpenToBuyListTypeImpl.RequestTypeImpl.this._ManagementInfoRequest = ((ManagementInfoRequestImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl.class), 3, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            action4 = 4;
                            break;
                        }
                        break;
                    case  1 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            // Inside a ManagementInfoRequest wrapper, the Service start tag begins
                            // the content that a ManagementInfoRequestTypeImpl reads; state 2 then
                            // waits for the wrapper's end tag.
                            OpenToBuyListTypeImpl.RequestTypeImpl.this._ManagementInfoRequest = ((ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl.class), 2, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("OpenToBuyRequest" == ___local)&&("" == ___uri)) {
                            // Resuming at 6 makes OpenToBuyRequest the last child, so the next
                            // event goes to the parent, which expects the Request end tag in its
                            // state 5.
                            OpenToBuyListTypeImpl.RequestTypeImpl.this._OpenToBuyRequest = ((OpenToBuyRequestImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestImpl.class), 6, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        if (("OpenToBuyRequest" == ___local)&&("" == ___uri)) {
                            action4 = 6;
                            break;
                        }
                        break;
                    case  4 :
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            // EnquiryOrgUnit begins the content of an OpenToBuyRequest wrapper,
                            // which an OpenToBuyRequestTypeImpl reads; state 5 then waits for the
                            // wrapper's end tag.
                            OpenToBuyListTypeImpl.RequestTypeImpl.this._OpenToBuyRequest = ((OpenToBuyRequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl.class), 5, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, atts);
                        return ;
                }
                switch (action4) {
                    case  4:
                        // Pushes the wrapper's attributes; leaveElement pops them at the matching
                        // end tag.
                        context.pushAttributes(atts, false);
                        state = 1;
                        return ;
                    case  6:
                        context.pushAttributes(atts, false);
                        state = 4;
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, atts);
            }

            /**
             * For example, when the Service content returns in state 2, the ManagementInfoRequest
             * end tag pops its attributes and sets state 3, ready for OpenToBuyRequest. When the
             * EnquiryOrgUnit content returns in state 5, the OpenToBuyRequest end tag sets final
             * state 6.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int action5 = (-1);
                switch (state) {
                    case  2 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            action5 = 5;
                            break;
                        }
                        break;
                    case  5 :
                        if (("OpenToBuyRequest" == ___local)&&("" == ___uri)) {
                            action5 = 6;
                            break;
                        }
                        break;
                    case  6 :
                        // The enclosing Request end tag arrives here, and the parent handler takes
                        // it.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                switch (action5) {
                    case  5:
                        context.popAttributes();
                        state = 3;
                        return ;
                    case  6:
                        context.popAttributes();
                        state = 6;
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Only in final state 6 are attributes handed back to the parent; otherwise the base
             * class gets them.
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
             * Same rule as enterAttribute: only state 6 hands the event back to the parent.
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
             * Text is dropped in every state except final state 6, where it goes back to the
             * parent.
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
                    return ;
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Reply branch with two children, ManagementInfoReply then OpenToBuyReply, written like the
     * Request branch. Its unmarshaller differs in how the content of the OpenToBuyReply wrapper
     * starts.
     */
    public static class ReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * First child. serializeBody writes it as its own Element when it is one, and otherwise
         * inside a ManagementInfoReply wrapper.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType _ManagementInfoReply;
        /**
         * Second child, written after the first in the same two ways.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType _OpenToBuyReply;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;
        private static final Class PRIMARY_INTERFACE_CLASS() {return OpenToBuyListType.ReplyType.class;}

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType getOpenToBuyReply() {
            return _OpenToBuyReply;
        }

        public void setOpenToBuyReply(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType value) {
            _OpenToBuyReply = value;
        }

        /**
         * Returns a new handler bound to this instance, so parsed children are stored in its two
         * fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OpenToBuyListTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * Same layout as the Request branch: an Element value writes its own tag, any other value
         * is wrapped, and ManagementInfoReply always comes before OpenToBuyReply.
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
            if (_OpenToBuyReply instanceof Element) {
                context.childAsBody(((JAXBObject) _OpenToBuyReply), "OpenToBuyReply");
            } else {
                context.startElement("", "OpenToBuyReply");
                context.childAsURIs(((JAXBObject) _OpenToBuyReply), "OpenToBuyReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _OpenToBuyReply), "OpenToBuyReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _OpenToBuyReply), "OpenToBuyReply");
                context.endElement();
            }
        }

        /**
         * Only Element values add attributes in this phase; the wrappers written by serializeBody
         * carry the others.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_OpenToBuyReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _OpenToBuyReply), "OpenToBuyReply");
            }
        }

        /**
         * Only Element values add namespace declarations in this phase; the wrapper start tags
         * collect the others.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_OpenToBuyReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _OpenToBuyReply), "OpenToBuyReply");
            }
        }

        public Class getPrimaryInterface() {
            return OpenToBuyListType.ReplyType.class;
        }

        /**
         * Static grammar for this nested class, built on the first call and shared by every later
         * validator.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 expects ManagementInfoReply, 3 expects OpenToBuyReply and 4 is final; 1 and 5
         * are inside a wrapper before its content, and 2 and 6 wait for that wrapper's end tag.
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
                return OpenToBuyListTypeImpl.ReplyTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes atts)
                throws SAXException
            {
                int action6 = (-1);
                switch (state) {
                    case  0 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            // Element form: a ManagementInfoReplyImpl handler reads the whole
                            // element, tag included, and this handler resumes at state 3.
                            OpenToBuyListTypeImpl.ReplyTypeImpl.this._ManagementInfoReply = ((ManagementInfoReplyImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl.class), 3, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            action6 = 7;
                            break;
                        }
                        break;
                    case  1 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            // Action begins the content of a ManagementInfoReply wrapper, which a
                            // ManagementInfoReplyTypeImpl reads; state 2 then waits for the
                            // wrapper's end tag.
                            OpenToBuyListTypeImpl.ReplyTypeImpl.this._ManagementInfoReply = ((ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.class), 2, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("OpenToBuyReply" == ___local)&&("" == ___uri)) {
                            // Resuming at 4 makes OpenToBuyReply the last child, so the next event
                            // goes to the parent, which expects the Reply end tag in its state 2.
                            OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyImpl.class), 4, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        if (("OpenToBuyReply" == ___local)&&("" == ___uri)) {
                            action6 = 9;
                            break;
                        }
                        break;
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, atts);
                        return ;
                    case  5 :
                        // In state 5, any start tag begins the OpenToBuyReplyTypeImpl content,
                        // whether it is OpenToBuy or not; both paths spawn the same handler and
                        // resume at 6.
                        if (("OpenToBuy" == ___local)&&("" == ___uri)) {
                            OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.class), 6, ___uri, ___local, ___qname, atts));
                            return ;
                        }
                        OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.class), 6, ___uri, ___local, ___qname, atts));
                        return ;
                }
                switch (action6) {
                    case  7:
                        // Pushes the ManagementInfoReply wrapper's attributes; the end tag handled
                        // in state 2 pops them.
                        context.pushAttributes(atts, false);
                        state = 1;
                        return ;
                    case  9:
                        // Pushes the OpenToBuyReply wrapper's attributes; the end tag handled in
                        // state 6 pops them.
                        context.pushAttributes(atts, false);
                        state = 5;
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int action7 = (-1);
                switch (state) {
                    case  2 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            action7 = 8;
                            break;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  5 :
                        // An end tag in state 5 means the wrapper closed before any start tag
                        // arrived; a handler is still spawned from this event, so even an empty
                        // OpenToBuyReply wrapper gets an OpenToBuyReplyTypeImpl, and this handler
                        // resumes at 6.
                        OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyTypeImpl) spawnChildFromLeaveElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        if (("OpenToBuyReply" == ___local)&&("" == ___uri)) {
                            action7 = 10;
                            break;
                        }
                        break;
                }
                switch (action7) {
                    case  8:
                        // The ManagementInfoReply end tag pops its wrapper's attributes and moves
                        // to state 3, ready for OpenToBuyReply.
                        context.popAttributes();
                        state = 3;
                        return ;
                    case  10:
                        // The OpenToBuyReply end tag pops its wrapper's attributes and moves to
                        // final state 4.
                        context.popAttributes();
                        state = 4;
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  5 :
                        // An attribute in state 5 also starts the content handler, so content that
                        // begins with attributes goes to OpenToBuyReplyTypeImpl.
                        OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  5 :
                        // A closing attribute event in state 5 starts the content handler as well,
                        // resuming at 6 like the other state-5 paths.
                        OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyTypeImpl) spawnChildFromLeaveAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  4 :
                            revertToParentFromText(value);
                            return ;
                        case  5 :
                            // Text in state 5 also starts the content handler, so text-only
                            // content is read too; in the other non-final states text is dropped.
                            OpenToBuyListTypeImpl.ReplyTypeImpl.this._OpenToBuyReply = ((OpenToBuyReplyTypeImpl) spawnChildFromText((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.class), 6, value));
                            return ;
                    }
                    return ;
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
