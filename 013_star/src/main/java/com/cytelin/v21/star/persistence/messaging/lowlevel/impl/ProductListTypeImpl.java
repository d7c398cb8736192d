/*
 * Maps a product-list message to and from XML: an outer object holds either a request or a reply,
 * and the nested request and reply objects each hold a management-info part and a product-list
 * part. Each type writes itself through an XMLSerializer in three passes (namespace URIs,
 * attributes, body) and reads itself through an inner Unmarshaller. That Unmarshaller is a state
 * machine fed enter/leave element, attribute and text events from an UnmarshallingContext. The
 * outer handler consumes the Request or Reply wrapper and spawns the nested type's handler for its
 * content, which in turn spawns handlers for its two parts. After its own content, each handler
 * gives later events back to its parent.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Outer message object whose two fields are treated as alternatives: serializeBody writes the
 * Request branch only when the reply is null, and the Reply branch only when the request is null.
 */
public class ProductListTypeImpl
    implements ProductListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled by the Unmarshaller when a Reply wrapper is read; written out only while _Request is
     * null.
     */
    protected ProductListType.ReplyType _Reply;
    /**
     * Filled by the Unmarshaller when a Request wrapper is read; written out only while _Reply is
     * null.
     */
    protected ProductListType.RequestType _Request;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance of this class; it is built on the first createRawValidator
     * call and reused after that.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ProductListType.class);
    }

    public ProductListType.ReplyType getReply() {
        return _Reply;
    }

    public void setReply(ProductListType.ReplyType value) {
        _Reply = value;
    }

    public ProductListType.RequestType getRequest() {
        return _Request;
    }

    public void setRequest(ProductListType.RequestType value) {
        _Request = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed children are stored into
     * this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ProductListTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the wrapper element and then the child's own URIs, attributes and body inside it.
     * Each endNamespaceDecls and endAttributes call must come between those passes. If both fields
     * are set, or both are null, no element is written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Request branch: with _Reply null and _Request set, a single Request element wraps the
        // request object's content.
        if (_Reply == null && _Request!= null) {
            context.startElement("", "Request");
            context.childAsURIs(((JAXBObject) _Request), "Request");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Request), "Request");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Request), "Request");
            context.endElement();
        } else {
            // Reply branch: this is checked only after the request branch is rejected, and needs
            // _Request to be null.
            if (_Reply != null && _Request == null) {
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
     * Nothing is added to the parent element's attributes, because the only content is the wrapper
     * element written by serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace declarations are added at the parent level; the child's URIs are declared
     * inside the wrapper element in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (ProductListType.class);
    }

    /**
     * Each call builds a new REDocumentDeclaration but reuses the cached grammar, so
     * deserialization runs only while schemaFragment is still null.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 expects a Request or Reply start tag. 4 and 1 expect that wrapper's first child. 5
     * and 2 expect the wrapper's end tag. 3 means this element is done, so every later event is
     * returned to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        /**
         * Lets a handler begin partway through the state machine instead of at the state the
         * one-argument constructor sets.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object under construction; the handler framework uses it as the result of this
         * handler.
         */
        public Object owner() {
            return (ProductListTypeImpl.this);
        }

        /**
         * Element names are compared with ==, by reference. A match therefore needs the caller to
         * pass the very String instances held by these literals, such as interned names.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                // Example: <Request> pushes its attributes and moves to 4; <Reply> pushes and
                // moves to 1. The matching popAttributes happens in leaveElement at states 5 and
                // 2.
                case  0 :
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
                // Inside Reply, the ManagementInfoReply start tag is handed to a new ReplyTypeImpl
                // handler. Its result goes into _Reply, and 2 is the state this handler resumes
                // in, where leaveElement expects </Reply>.
                case  1 :
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((ReplyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // Inside Request, the ManagementInfoRequest start tag is handed to a new
                // RequestTypeImpl handler, stored in _Request. This handler resumes at 5, where
                // </Request> is expected.
                case  4 :
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((RequestTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // This object is complete, so the start tag belongs to a sibling or a later
                // element and goes back to the parent handler.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Any element not accepted above goes to the inherited handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Closing tags finish a wrapper only in the states that follow a spawned child. In both
         * cases the attributes pushed on entry are popped and the state becomes 3.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // Example: <Reply><ManagementInfoReply/>…</Reply> runs 0→1, spawns the child,
                // resumes at 2, and on </Reply> pops and reaches 3.
                case  2 :
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // Same ending for the request path: after the RequestTypeImpl child, </Request>
                // pops and moves to 3.
                case  5 :
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // The closing tag belongs to the enclosing element, so it is passed up together
                // with control.
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only the finished state 3 handles attribute events itself, by passing them to the
         * parent; in any other state they go to the inherited handler.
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
         * Text is acted on only in state 3, where it is passed up; in every other state the switch
         * has no case and the text is dropped without error. A RuntimeException raised while
         * handling it goes to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * Reply body: a management-info reply followed by a product-list reply. Both serialization and
     * unmarshalling use that order.
     */
    public static class ReplyTypeImpl
        implements ProductListType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Set either to a ManagementInfoReplyImpl, by way of state 0, or to a
         * ManagementInfoReplyTypeImpl, by way of state 5.
         */
        protected ManagementInfoReplyType _ManagementInfoReply;
        /**
         * Set either to a ProductListReplyImpl, by way of state 1, or to a
         * ProductListReplyTypeImpl, by way of states 2 and 3.
         */
        protected ProductListReplyType _ProductListReply;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (ProductListType.ReplyType.class);
        }

        public ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        public void setManagementInfoReply(ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        public ProductListReplyType getProductListReply() {
            return _ProductListReply;
        }

        public void setProductListReply(ProductListReplyType value) {
            _ProductListReply = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ProductListTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes ManagementInfoReply before ProductListReply, which is the order the Unmarshaller
         * accepts. A child that implements javax.xml.bind.Element writes its own tag, so only its
         * body is delegated. Any other child is wrapped in a tag named after the field here.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // An Element child is not wrapped here, so its attributes and URIs are added by
            // serializeAttributes and serializeURIs of this object.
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
            // Same rule for the product-list part, written second.
            if (_ProductListReply instanceof Element) {
                context.childAsBody(((JAXBObject) _ProductListReply), "ProductListReply");
            } else {
                context.startElement("", "ProductListReply");
                context.childAsURIs(((JAXBObject) _ProductListReply), "ProductListReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ProductListReply), "ProductListReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ProductListReply), "ProductListReply");
                context.endElement();
            }
        }

        /**
         * Only Element children add attributes at this level. For non-Element children,
         * serializeBody emits their attributes inside the wrapper it writes.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_ProductListReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ProductListReply), "ProductListReply");
            }
        }

        /**
         * Mirrors serializeAttributes: only Element children declare their namespaces at this
         * object's level, because the others declare theirs inside their own wrapper.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
            if (_ProductListReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ProductListReply), "ProductListReply");
            }
        }

        public Class getPrimaryInterface() {
            return (ProductListType.ReplyType.class);
        }

        /**
         * Same lazy, class-wide grammar caching as the outer type, kept in this class's own static
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Main path: 0 reads ManagementInfoReply and resumes at 1, 1 reads ProductListReply and
         * resumes at 4, and 4 returns every event to the parent. States 5 and 6 handle a
         * ManagementInfoReply wrapper that holds an Action child, and states 2 and 3 a
         * ProductListReply wrapper.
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
                return (ReplyTypeImpl.this);
            }

            /**
             * The management-info part must come first. A ProductListReply start tag at state 0 is
             * not matched here and goes to the inherited handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    // The ManagementInfoReply start tag is handed to a ManagementInfoReplyImpl
                    // handler, which consumes the whole element; this handler then resumes at 1.
                    case  0 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyImpl) spawnChildFromEnterElement((ManagementInfoReplyImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                    // Inside a ManagementInfoReply wrapper, the Action start tag begins a
                    // ManagementInfoReplyTypeImpl child, which resumes at 6 to wait for the
                    // wrapper's end tag.
                    case  5 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((ManagementInfoReplyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // The ProductListReply start tag goes to a ProductListReplyImpl handler, which
                    // resumes at 4, where both parts are read.
                    case  1 :
                        if (("ProductListReply" == ___local)&&("" == ___uri)) {
                            _ProductListReply = ((ProductListReplyImpl) spawnChildFromEnterElement((ProductListReplyImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ProductListReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        break;
                    // Both parts are read, so any further start tag is passed to the parent
                    // ReplyTypeImpl owner's handler. That is the outer Unmarshaller, which then
                    // expects </Reply>.
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Inside a ProductListReply wrapper, every start tag, Product or not, begins a
                    // ProductListReplyTypeImpl child that resumes at 3.
                    case  2 :
                        if (("Product" == ___local)&&("" == ___uri)) {
                            _ProductListReply = ((ProductListReplyTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ProductListReply = ((ProductListReplyTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.class), 3, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Leave events at state 2 also start the ProductListReplyTypeImpl child. This lets
             * that child see an empty wrapper's end tag.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        _ProductListReply = ((ProductListReplyTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.class), 3, ___uri, ___local, ___qname));
                        return ;
                    // After the Action content, </ManagementInfoReply> pops the wrapper's
                    // attributes and moves to 1 to read the product-list part.
                    case  6 :
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                    // After the product-list content, </ProductListReply> pops and moves to 4, the
                    // finished state.
                    case  3 :
                        if (("ProductListReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * At state 2, an attribute also starts the ProductListReplyTypeImpl child, so
             * attributes on the ProductListReply wrapper reach that child.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        _ProductListReply = ((ProductListReplyTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.class), 3, ___uri, ___local, ___qname));
                        return ;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Same handling as enterAttribute: state 2 spawns the product-list child, and state 4
             * passes the event up.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        _ProductListReply = ((ProductListReplyTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.class), 3, ___uri, ___local, ___qname));
                        return ;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text at state 2 begins the product-list child, and text at state 4 goes to the
             * parent; other states drop it. RuntimeExceptions go to handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  2 :
                            _ProductListReply = ((ProductListReplyTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.class), 3, value));
                            break;
                        case  4 :
                            revertToParentFromText(value);
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Request body: a management-info request followed by a product-list request. The fields are
     * declared in the opposite order, but serialization and unmarshalling both put
     * ManagementInfoRequest first.
     */
    public static class RequestTypeImpl
        implements ProductListType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Set either to a ProductListRequestImpl, by way of state 3, or to a
         * ProductListRequestTypeImpl, by way of state 5.
         */
        protected ProductListRequestType _ProductListRequest;
        /**
         * Set either to a ManagementInfoRequestImpl, by way of state 0, or to a
         * ManagementInfoRequestTypeImpl, by way of state 1.
         */
        protected ManagementInfoRequestType _ManagementInfoRequest;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (ProductListType.RequestType.class);
        }

        public ProductListRequestType getProductListRequest() {
            return _ProductListRequest;
        }

        public void setProductListRequest(ProductListRequestType value) {
            _ProductListRequest = value;
        }

        public ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        public void setManagementInfoRequest(ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ProductListTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        /**
         * Same wrapping rule as ReplyTypeImpl.serializeBody. Element children write their own tag,
         * and others get a tag named after the field; the order is ManagementInfoRequest, then
         * ProductListRequest.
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
            if (_ProductListRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _ProductListRequest), "ProductListRequest");
            } else {
                context.startElement("", "ProductListRequest");
                context.childAsURIs(((JAXBObject) _ProductListRequest), "ProductListRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ProductListRequest), "ProductListRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ProductListRequest), "ProductListRequest");
                context.endElement();
            }
        }

        /**
         * Only Element children add attributes here; the other children's attributes go inside the
         * wrappers built in serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_ProductListRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ProductListRequest), "ProductListRequest");
            }
        }

        /**
         * Namespace declarations are forwarded for Element children only, matching
         * serializeAttributes.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
            if (_ProductListRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ProductListRequest), "ProductListRequest");
            }
        }

        public Class getPrimaryInterface() {
            return (ProductListType.RequestType.class);
        }

        /**
         * Builds a validator from this class's own cached grammar, deserializing it only on the
         * first call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Main path: 0 reads ManagementInfoRequest and resumes at 3, 3 reads ProductListRequest
         * and resumes at 4, and 4 gives events back to the parent. States 1→2 handle a
         * ManagementInfoRequest wrapper holding a Service child, and states 5→6 a
         * ProductListRequest wrapper holding an EnquiryOrgUnit child.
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
                return (RequestTypeImpl.this);
            }

            /**
             * A ProductListRequest that arrives before ManagementInfoRequest matches nothing at
             * state 0 and goes to the inherited handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    // The ManagementInfoRequest start tag goes to a ManagementInfoRequestImpl
                    // handler; this handler resumes at 3 to read the product-list part.
                    case  0 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((ManagementInfoRequestImpl) spawnChildFromEnterElement((ManagementInfoRequestImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    // Inside a ManagementInfoRequest wrapper, the Service start tag begins a
                    // ManagementInfoRequestTypeImpl child, which resumes at 2 to await the
                    // wrapper's end tag.
                    case  1 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((ManagementInfoRequestTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // The ProductListRequest start tag goes to a ProductListRequestImpl handler
                    // and resumes at 4.
                    case  3 :
                        if (("ProductListRequest" == ___local)&&("" == ___uri)) {
                            _ProductListRequest = ((ProductListRequestImpl) spawnChildFromEnterElement((ProductListRequestImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ProductListRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                    // Inside a ProductListRequest wrapper, only an EnquiryOrgUnit start tag begins
                    // the ProductListRequestTypeImpl child; any other tag falls to the inherited
                    // handler.
                    case  5 :
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            _ProductListRequest = ((ProductListRequestTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Both parts are read, so the start tag is passed to the outer Unmarshaller,
                    // which then expects </Request>.
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * The wrapper end tags pop the attributes pushed at states 1 and 5.
             * </ProductListRequest> leads to the finished state 4, and </ManagementInfoRequest>
             * leads to 3, where the product-list part is read.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // Example: <ProductListRequest><EnquiryOrgUnit…/></ProductListRequest> runs
                    // 3→5, spawns the child, resumes at 6, and the end tag moves to 4.
                    case  6 :
                        if (("ProductListRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // After the Service content, </ManagementInfoRequest> pops and moves to 3,
                    // which still needs the ProductListRequest part.
                    case  2 :
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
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
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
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
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only the finished state passes text to the parent, and other states drop it. A
             * RuntimeException raised during that hand-off goes to handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  4 :
                            revertToParentFromText(value);
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
