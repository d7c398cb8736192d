/*
 * Converts XML whose content is either a Request element or a Reply element into Java objects, and
 * converts those objects back to XML. AcceptPaymentTypeImpl holds the two branches.
 * RequestTypeImpl carries a ManagementInfoRequest followed by an AcceptPaymentRequest, and
 * ReplyTypeImpl carries a ManagementInfoReply followed by an AcceptPaymentReply. When reading,
 * each class's inner Unmarshaller is a state machine fed with enter, leave and text events. It
 * spawns a child handler for each nested element, stores the result directly in the enclosing
 * object's fields, and hands control back to its own parent once its content is complete. When
 * writing, serializeBody emits the children through an XMLSerializer in the same element order the
 * unmarshallers expect.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each branch has its own field, and the setters do not clear the other one. serializeBody writes
 * a branch only when that field alone is non-null, so an object with both branches set, or
 * neither, produces no child content.
 */
public class AcceptPaymentTypeImpl implements AcceptPaymentType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Set by the Unmarshaller to a ReplyTypeImpl when a Reply element is read; null while a
     * Request is being carried.
     */
    protected AcceptPaymentType.ReplyType _Reply;
    /**
     * Set by the Unmarshaller to a RequestTypeImpl when a Request element is read; null while a
     * Reply is being carried.
     */
    protected AcceptPaymentType.RequestType _Request;
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance of this class. It is built on the first createRawValidator call and
     * then reused.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return AcceptPaymentType.class;
    }

    public AcceptPaymentType.ReplyType getReply() {
        return _Reply;
    }

    public void setReply(AcceptPaymentType.ReplyType value) {
        _Reply = value;
    }

    public AcceptPaymentType.RequestType getRequest() {
        return _Request;
    }

    public void setRequest(AcceptPaymentType.RequestType value) {
        _Request = value;
    }

    /**
     * The returned state machine is bound to this instance, so the events it receives fill _Reply
     * or _Request on this object rather than creating a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AcceptPaymentTypeImpl.Unmarshaller(context);
    }

    /**
     * Request is checked first and Reply second. Each test also requires the other field to be
     * null, so at most one wrapper element is written per call.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (((_Reply) == null)&&(_Request!= null)) {
            // The serializer calls run in a fixed order: open the element, write namespace
            // declarations, close them, write attributes, close them, write the body, then end the
            // element. Attributes cannot follow body content, so keep this order when editing.
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Request), "Request");
            context.endElement();
        } else {
            if ((_Reply!= null)&&((_Request) == null)) {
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
     * Empty because both branches are wrapped in their own Request or Reply element inside
     * serializeBody. Their attributes therefore belong to those wrappers, not to the enclosing
     * element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        ;
    }

    /**
     * Empty for the same reason as serializeAttributes: namespace declarations of the children are
     * written inside the wrapper elements.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        ;
    }

    /**
     * Returns the interface, not this implementation class, so callers see the bound type rather
     * than AcceptPaymentTypeImpl.
     */
    public Class getPrimaryInterface() {
        return AcceptPaymentType.class;
    }

    /**
     * The grammar is deserialized once and cached in the static field. Every call still returns a
     * new REDocumentDeclaration over that cached grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * The Request branch. It holds a ManagementInfoRequest and an AcceptPaymentRequest, always
     * read and written in that order.
     */
    public static class RequestTypeImpl implements AcceptPaymentType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected AcceptPaymentRequestType _AcceptPaymentRequest;
        protected ManagementInfoRequestType _ManagementInfoRequest;
        public final static Class version = JAXBVersion.class;
        /**
         * This class's own cached grammar, separate from the outer class's field of the same name.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return AcceptPaymentType.RequestType.class;
        }

        public AcceptPaymentRequestType getAcceptPaymentRequest() {
            return _AcceptPaymentRequest;
        }

        public void setAcceptPaymentRequest(AcceptPaymentRequestType value) {
            _AcceptPaymentRequest = value;
        }

        public ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        /**
         * The unmarshaller is an inner class, so it assigns _ManagementInfoRequest and
         * _AcceptPaymentRequest on this very instance.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new AcceptPaymentTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * ManagementInfoRequest is written before AcceptPaymentRequest, matching the order the
         * Unmarshaller accepts. Swapping them would produce XML that this class cannot read back.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // A child that is an Element writes its own start and end tags, so only its body is
            // delegated. Any other value, including null because instanceof is false for null, is
            // wrapped in a ManagementInfoRequest element opened here.
            if ((_ManagementInfoRequest instanceof Element)) {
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
            // Same choice for the second child: an Element child supplies its own tags, otherwise
            // an AcceptPaymentRequest wrapper is opened around its content.
            if ((_AcceptPaymentRequest instanceof Element)) {
                context.childAsBody(((JAXBObject) _AcceptPaymentRequest), "AcceptPaymentRequest");
            } else {
                context.startElement("", "AcceptPaymentRequest");
                context.childAsURIs(((JAXBObject) _AcceptPaymentRequest), "AcceptPaymentRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _AcceptPaymentRequest), "AcceptPaymentRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _AcceptPaymentRequest), "AcceptPaymentRequest");
                context.endElement();
            }
        }

        /**
         * Forwards only for Element children. Non-Element children have their attributes written
         * inside the wrapper that serializeBody opens, so forwarding them here would place those
         * attributes on the wrong element.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if ((_ManagementInfoRequest instanceof Element)) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if ((_AcceptPaymentRequest instanceof Element)) {
                context.childAsAttributes(((JAXBObject) _AcceptPaymentRequest), "AcceptPaymentRequest");
            }
        }

        /**
         * Mirrors serializeAttributes: namespace URIs are forwarded only for children that emit
         * their own element.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if ((_ManagementInfoRequest instanceof Element)) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if ((_AcceptPaymentRequest instanceof Element)) {
                context.childAsURIs(((JAXBObject) _AcceptPaymentRequest), "AcceptPaymentRequest");
            }
        }

        public Class getPrimaryInterface() {
            return AcceptPaymentType.RequestType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads Request content. Trace: state 0 sees ManagementInfoRequest and spawns a child,
         * resuming in 1. State 1 sees AcceptPaymentRequest and spawns a child, resuming in 2.
         * State 2 passes every later event back to the parent handler. States 3 to 6 cover a child
         * whose start tag is consumed here, with its typed content parsed by a separate child.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Lets a caller start the machine at a chosen state instead of the one set by the base
             * constructor. this(context) runs first, so the state assignment is not overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Identifies the object being filled, which is the enclosing RequestTypeImpl rather
             * than this handler.
             */
            public Object owner() {
                return AcceptPaymentTypeImpl.RequestTypeImpl.this;
            }

            /**
             * Names are compared with ==, so a match requires the caller to pass the same interned
             * String instances as these literals. An equal but distinct String never matches and
             * falls through to the base handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                            // The child handler parses the element. The argument 1 is the state
                            // this handler resumes in once the child returns control, where
                            // AcceptPaymentRequest is expected next.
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
                        if ((("AcceptPaymentRequest" == ___local)&&("" == ___uri))) {
                            // Resumes in 2 once the AcceptPaymentRequest child finishes, which
                            // marks this Request content as complete.
                            _AcceptPaymentRequest = ((AcceptPaymentRequestImpl) spawnChildFromEnterElement((AcceptPaymentRequestImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("AcceptPaymentRequest" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        break;
                    case  2 :
                        // Content is complete, so any further element belongs to an enclosing
                        // structure and is handed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        // An EnquiryOrgUnit element begins the typed content of an
                        // AcceptPaymentRequest whose start tag was consumed here. The parsed
                        // object goes into the same field, and the handler resumes in 4 to await
                        // the closing tag.
                        if ((("EnquiryOrgUnit" == ___local)&&("" == ___uri))) {
                            _AcceptPaymentRequest = ((AcceptPaymentRequestTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  5 :
                        // A Service element begins the typed content of a ManagementInfoRequest
                        // whose start tag was taken here. The handler resumes in 6 to await its
                        // end.
                        if ((("Service" == ___local)&&("" == ___uri))) {
                            _ManagementInfoRequest = ((ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((ManagementInfoRequestTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                // Any element not accepted by the current state goes to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  4 :
                        // Closes the AcceptPaymentRequest start tag consumed in state 1. The
                        // attributes pushed then are popped so the context stack stays balanced,
                        // and the handler moves to the completed state 2.
                        if ((("AcceptPaymentRequest" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 2;
                            return ;
                        }
                        break;
                    case  6 :
                        // Closes a ManagementInfoRequest opened in state 0. The pushed attributes
                        // are popped and the handler returns to 1 to read AcceptPaymentRequest.
                        if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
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
                // Only the completed state hands attributes back to the parent. In every other
                // state the base class decides what happens.
                switch (state) {
                    case  2 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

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
             * Text arriving in any state other than 2 is dropped without reaching the base class.
             * A RuntimeException raised while reverting is passed to handleUnexpectedTextException
             * instead of escaping.
             */
            public void handleText(String value)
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
     * The Reply branch. It holds a ManagementInfoReply and an AcceptPaymentReply, read and written
     * in that order.
     */
    public static class ReplyTypeImpl implements AcceptPaymentType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected ManagementInfoReplyType _ManagementInfoReply;
        protected AcceptPaymentReplyType _AcceptPaymentReply;
        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return AcceptPaymentType.ReplyType.class;
        }

        public ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        public AcceptPaymentReplyType getAcceptPaymentReply() {
            return _AcceptPaymentReply;
        }

        public void setAcceptPaymentReply(AcceptPaymentReplyType value) {
            _AcceptPaymentReply = value;
        }

        /**
         * As in RequestTypeImpl, the returned handler fills the fields of this instance directly.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new AcceptPaymentTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * ManagementInfoReply is emitted before AcceptPaymentReply, matching the sequence
         * ReplyTypeImpl.Unmarshaller accepts from state 0 through state 4.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // An Element child writes its own tags, so only its body is delegated here. Otherwise,
            // including when the field is null, a ManagementInfoReply wrapper is opened around it.
            if ((_ManagementInfoReply instanceof Element)) {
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
            if ((_AcceptPaymentReply instanceof Element)) {
                context.childAsBody(((JAXBObject) _AcceptPaymentReply), "AcceptPaymentReply");
            } else {
                context.startElement("", "AcceptPaymentReply");
                context.childAsURIs(((JAXBObject) _AcceptPaymentReply), "AcceptPaymentReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _AcceptPaymentReply), "AcceptPaymentReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _AcceptPaymentReply), "AcceptPaymentReply");
                context.endElement();
            }
        }

        /**
         * Forwards attributes only for Element children. Non-Element children get theirs inside
         * the wrapper opened by serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if ((_ManagementInfoReply instanceof Element)) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if ((_AcceptPaymentReply instanceof Element)) {
                context.childAsAttributes(((JAXBObject) _AcceptPaymentReply), "AcceptPaymentReply");
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if ((_ManagementInfoReply instanceof Element)) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if ((_AcceptPaymentReply instanceof Element)) {
                context.childAsURIs(((JAXBObject) _AcceptPaymentReply), "AcceptPaymentReply");
            }
        }

        public Class getPrimaryInterface() {
            return AcceptPaymentType.ReplyType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads Reply content. Trace: state 0 sees ManagementInfoReply and spawns a child,
         * resuming in 3. State 3 sees AcceptPaymentReply and spawns a child, resuming in 4. State
         * 4 hands every later event to the parent. States 1, 2, 5 and 6 handle a child whose start
         * tag is consumed here.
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
                return AcceptPaymentTypeImpl.ReplyTypeImpl.this;
            }

            /**
             * The element names are matched by reference, so the caller must pass interned strings
             * for these tests to succeed.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        if ((("AcceptPaymentReply" == ___local)&&("" == ___uri))) {
                            _AcceptPaymentReply = ((AcceptPaymentReplyImpl) spawnChildFromEnterElement((AcceptPaymentReplyImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("AcceptPaymentReply" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  0 :
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            // Resumes in 3 once the ManagementInfoReply child returns, where the
                            // AcceptPaymentReply element is expected next.
                            _ManagementInfoReply = ((ManagementInfoReplyImpl) spawnChildFromEnterElement((ManagementInfoReplyImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  5 :
                        // In state 5 any element at all, with no name check, starts an
                        // AcceptPaymentReplyTypeImpl child. Parsing then resumes in 6 to await the
                        // closing AcceptPaymentReply tag.
                        _AcceptPaymentReply = ((AcceptPaymentReplyTypeImpl) spawnChildFromEnterElement((AcceptPaymentReplyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  1 :
                        if ((("Action" == ___local)&&("" == ___uri))) {
                            // An Action element begins typed ManagementInfoReply content under a
                            // start tag consumed here. The handler resumes in 2 to wait for that
                            // tag to close.
                            _ManagementInfoReply = ((ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((ManagementInfoReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        // Pops the attributes pushed for the ManagementInfoReply start tag and
                        // moves on to expect AcceptPaymentReply.
                        if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        // Even a closing tag in state 5 spawns the typed child. This covers
                        // AcceptPaymentReply content that contains no nested elements.
                        _AcceptPaymentReply = ((AcceptPaymentReplyTypeImpl) spawnChildFromLeaveElement((AcceptPaymentReplyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        // Pops the attributes pushed for the AcceptPaymentReply start tag and
                        // marks the Reply content complete in state 4.
                        if ((("AcceptPaymentReply" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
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
                    // As with elements, an attribute in state 5 starts the typed
                    // AcceptPaymentReply child so that it sees the attribute itself.
                    case  5 :
                        _AcceptPaymentReply = ((AcceptPaymentReplyTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentReplyTypeImpl.class), 6, ___uri, ___local, ___qname));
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
                        _AcceptPaymentReply = ((AcceptPaymentReplyTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentReplyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * State 5 passes text to a new typed child, so simple-text AcceptPaymentReply content
             * is parsed there. Text in other states, except 4, is ignored, and runtime failures go
             * to handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  4 :
                            revertToParentFromText(value);
                            return ;
                        case  5 :
                            _AcceptPaymentReply = ((AcceptPaymentReplyTypeImpl) spawnChildFromText((AcceptPaymentReplyTypeImpl.class), 6, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Reads the root content. Trace for <Reply><ManagementInfoReply/>…</Reply>: state 0 takes
     * Reply, pushes its attributes and moves to 1. ManagementInfoReply spawns a ReplyTypeImpl that
     * resumes this handler in 2. When </Reply> arrives, the attributes are popped and state 3
     * reached. After that, every event goes back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The unmarshalled values are written into the enclosing AcceptPaymentTypeImpl, which is
         * what owner reports.
         */
        public Object owner() {
            return AcceptPaymentTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  0 :
                    // The Request start tag itself is consumed here. Its attributes are pushed so
                    // they stay available while the nested content is read, and they are popped
                    // when </Request> arrives.
                    if ((("Request" == ___local)&&("" == ___uri))) {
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
                case  1 :
                    if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                        // The ReplyTypeImpl child starts at ManagementInfoReply, so it sees its
                        // own first element. When it finishes, this handler resumes in 2 to wait
                        // for </Reply>.
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((AcceptPaymentTypeImpl.ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if ((("ManagementInfoReply" == ___local)&&("" == ___uri))) {
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((AcceptPaymentTypeImpl.ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  4 :
                    if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                        // The RequestTypeImpl child is spawned on ManagementInfoRequest and
                        // resumes this handler in 5, where </Request> is expected.
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((AcceptPaymentTypeImpl.RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if ((("ManagementInfoRequest" == ___local)&&("" == ___uri))) {
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((AcceptPaymentTypeImpl.RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2 :
                    // Closing Reply balances the pushAttributes from state 0. Skipping the pop
                    // would leave the context's attribute stack one entry too deep for whatever is
                    // parsed next.
                    if ((("Reply" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  5 :
                    // Closing Request likewise pops the attributes pushed in state 0. Both
                    // branches meet in the completed state 3.
                    if ((("Request" == ___local)&&("" == ___uri))) {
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
         * Text is only forwarded, to the parent, once the content is complete in state 3; in any
         * other state it is discarded. A RuntimeException from the parent is reported through
         * handleUnexpectedTextException.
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
