/*
 * Binds an XML request that holds one required EnquiryOrgUnit element and an optional ProductGroup
 * element to Java objects, and writes those objects back out. Reading is driven by events: each
 * class owns an inner Unmarshaller whose integer state walks through the expected sequence of
 * elements, attributes and text, and stores values in the enclosing object's fields. The outer
 * handler passes control to a child handler when an element's first known attribute is reached,
 * and takes control back once the child finishes. Writing goes the other way through
 * serializeURIs, serializeAttributes and serializeBody, which the outer serializeBody calls for
 * each child in that order. Each class also builds a validator grammar on first use and caches it.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the two child objects of the request; the interfaces it implements let the runtime create
 * its event handler, serialize it and build a validator for it.
 */
public class OpenToBuyRequestTypeImpl implements OpenToBuyRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Required child: serializeBody writes its element with no null check, and the unmarshaller
     * fills this field when the company attribute of EnquiryOrgUnit is reached.
     */
    protected OpenToBuyRequestType.EnquiryOrgUnitType _EnquiryOrgUnit;
    /**
     * Optional child: it stays null when the input has no ProductGroup element, and serializeBody
     * then leaves that element out.
     */
    protected OpenToBuyRequestType.ProductGroupType _ProductGroup;
    /**
     * Refers to the JAXBVersion class, which is resolved from this same package because it is not
     * imported.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances of this class; it is deserialized by the first
     * createRawValidator call that finds it null, and reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Static counterpart of getPrimaryInterface that returns the same interface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (OpenToBuyRequestType.class);
    }

    public OpenToBuyRequestType.EnquiryOrgUnitType getEnquiryOrgUnit() {
        return _EnquiryOrgUnit;
    }

    /**
     * Stores the reference as given, with no copy or check; if it is null, serializeBody still
     * writes the EnquiryOrgUnit element and passes the null value to the serializer's child calls.
     */
    public void setEnquiryOrgUnit(OpenToBuyRequestType.EnquiryOrgUnitType value) {
        _EnquiryOrgUnit = value;
    }

    public OpenToBuyRequestType.ProductGroupType getProductGroup() {
        return _ProductGroup;
    }

    /**
     * Setting null removes the ProductGroup element from the next serialization.
     */
    public void setProductGroup(OpenToBuyRequestType.ProductGroupType value) {
        _ProductGroup = value;
    }

    /**
     * Returns a new event handler bound to this instance, so unmarshalled values land in this
     * object's fields rather than in a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OpenToBuyRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the unmarshaller reads them: EnquiryOrgUnit first,
     * then ProductGroup if present.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The element is always written, in the empty namespace. Each child element goes through
        // the same phases: its namespace URIs, then its attributes, then its body, with an end
        // marker after each phase so the serializer can close the start tag before content
        // follows.
        context.startElement("", "EnquiryOrgUnit");
        context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endElement();
        // ProductGroup is optional, so it is written only when set, and always after
        // EnquiryOrgUnit, which matches the unmarshaller's state 0 to state 3 order.
        if (_ProductGroup!= null) {
            context.startElement("", "ProductGroup");
            context.childAsURIs(((JAXBObject) _ProductGroup), "ProductGroup");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ProductGroup), "ProductGroup");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ProductGroup), "ProductGroup");
            context.endElement();
        }
    }

    /**
     * The request element has no attributes of its own; all values sit in the child elements and
     * their attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        ;
    }

    /**
     * Adds no namespace declarations at this level; each child declares its own through
     * childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        ;
    }

    /**
     * Returns the OpenToBuyRequestType interface rather than this implementation class.
     */
    public Class getPrimaryInterface() {
        return (OpenToBuyRequestType.class);
    }

    /**
     * The grammar is deserialized only while the static field is still null, so the cost is paid
     * once per class; every call wraps it in a new REDocumentDeclaration, so callers do not share
     * verifier state.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads the request's content as a state machine. State 0 waits for the EnquiryOrgUnit start
     * tag and 1 waits for its company attribute to create the child. State 2 waits for the
     * EnquiryOrgUnit end tag, and 3 decides whether a ProductGroup follows. State 4 waits for one
     * of ProductGroup's leading attributes and 5 waits for its end tag. State 6 hands every later
     * event back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string argument goes to the base handler unchanged. The flow below begins in state
         * 0, where only the EnquiryOrgUnit start tag is accepted.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume the machine at a given state. The plain constructor runs first, so
         * startState overrides whatever state it left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object this handler fills: the enclosing request instance.
         */
        public Object owner() {
            return (OpenToBuyRequestTypeImpl.this);
        }

        /**
         * Handles a start tag. The labelled do/while lets a case change state and re-dispatch the
         * same event with continue. Any case that breaks out of the switch reaches the base
         * handler's enterElement, which receives every start tag the current state does not
         * accept.
         */
        @SuppressWarnings({
            "unchecked"
        })
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            attLoop:
            do {
                switch (state) {
                    case  1 :
                        // Inside EnquiryOrgUnit the child object is created from its first
                        // attribute. If company is still pending in the context, it is consumed
                        // and the start tag is replayed on the context's current handler;
                        // enterAttribute creates the child when the company attribute event
                        // arrives in this state.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  3 :
                        // The == comparisons match only when the event source passes the same
                        // String instances as these literals. ProductGroup must also be in the
                        // empty namespace.
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            // The attributes are pushed so the later state 4 lookups of
                            // sortPosition, sortRule and code can find them through the context.
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        // Any other start tag means ProductGroup is absent. Moving to state 6 and
                        // looping hands the tag to the parent in the same call.
                        state = 6;
                        continue attLoop;
                    case  4 :
                        // The three lookups run in order and only the first pending attribute
                        // found is consumed. sortPosition and sortRule are optional for
                        // ProductGroup, so code is the first attribute its handler requires and
                        // the last one checked here.
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "code");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  6 :
                        // Once the optional ProductGroup is settled, the request is complete, and
                        // the event belongs to the enclosing handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  0 :
                        // The only start tag accepted in the initial state; any other tag breaks
                        // out to the base handler.
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                }
                break;
            } while (true);
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag with the same loop shape as enterElement. The end tags of
         * EnquiryOrgUnit and ProductGroup each pop the attributes that were pushed at their start.
         */
        @SuppressWarnings({
            "unchecked"
        })
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            attLoop:
            do {
                switch (state) {
                    case  3 :
                        // An end tag in the state where ProductGroup could start means it was left
                        // out, so control moves to state 6 and the tag is re-dispatched to the
                        // parent.
                        state = 6;
                        continue attLoop;
                    case  5 :
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            // Balances the pushAttributes from state 3 and marks the request as
                            // finished.
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            // Balances the push from state 0 and moves on to the optional
                            // ProductGroup.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  4 :
                        // An end tag that arrives while still in state 4 comes from a ProductGroup
                        // with no earlier content events. The same ordered attribute check runs,
                        // so the end tag can be replayed on the handler that is current after
                        // consumption.
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "code");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        // Same treatment for an EnquiryOrgUnit that ends before its company
                        // attribute was handled.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Creates the child objects. spawnChildFromEnterAttribute returns an instance of the given
         * class, which is cast and stored in the field. The number passed is the state this
         * handler continues in afterwards: 2 waits for the EnquiryOrgUnit end tag and 5 for the
         * ProductGroup end tag.
         */
        @SuppressWarnings({
            "unchecked"
        })
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  4 :
                        if (("sortPosition" == ___local)&&("" == ___uri)) {
                            // Any of the three attributes that may come first creates the
                            // ProductGroup child, and the attribute's names are passed on so that
                            // the child's handler reads this attribute and the rest.
                            _ProductGroup = ((OpenToBuyRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterAttribute((OpenToBuyRequestTypeImpl.ProductGroupTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("sortRule" == ___local)&&("" == ___uri)) {
                            _ProductGroup = ((OpenToBuyRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterAttribute((OpenToBuyRequestTypeImpl.ProductGroupTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("code" == ___local)&&("" == ___uri)) {
                            _ProductGroup = ((OpenToBuyRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterAttribute((OpenToBuyRequestTypeImpl.ProductGroupTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  1 :
                        if (("company" == ___local)&&("" == ___uri)) {
                            // The company attribute is what triggers EnquiryOrgUnit; its child
                            // object is built here and assigned straight to the field.
                            _EnquiryOrgUnit = ((OpenToBuyRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute((OpenToBuyRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        // No ProductGroup can start with an attribute event here, so the request
                        // is finished and the event is re-dispatched in state 6.
                        state = 6;
                        continue;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Works like enterElement for attribute end events: pending attributes are consumed and
         * the event is replayed on the current handler, state 3 drops to 6, and state 6 returns
         * the event to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            attLoop:
            do {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "code");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue attLoop;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data through the same states. A RuntimeException from any step,
         * including a child handler reached through the context, is passed to
         * handleUnexpectedTextException together with the text. A SAXException is checked, so it
         * is not caught here.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                attLoop:
                do {
                    switch (state) {
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            // A pending company attribute is consumed and the text replayed on the
                            // current handler. With none pending the text is dropped, because this
                            // method never calls the base handler.
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            }
                            break;
                        case  4 :
                            // The same ordered sortPosition, sortRule, code lookup as in
                            // enterElement, with the text replayed on the handler current after
                            // consumption.
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  3 :
                            // Text where ProductGroup could start means the request is finished,
                            // so the loop re-runs in state 6 and passes the text to the parent.
                            state = 6;
                            continue attLoop;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                // Turns runtime failures into the base class's text error reporting instead of
                // letting them escape from the event callback.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Maps a text-valued element that has one company attribute: the element's text goes to _Value
     * and the attribute to _Company.
     */
    public static class EnquiryOrgUnitTypeImpl implements OpenToBuyRequestType.EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Element text, set by eatText2 and written unchanged by serializeBody.
         */
        protected String _Value;
        /**
         * Value of the company attribute, set by eatText1; serializeAttributes always passes it to
         * the serializer, with no null check.
         */
        protected String _Company;
        public final static Class version = (JAXBVersion.class);
        /**
         * This class's own cached grammar, separate from the outer class's field of the same name.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (OpenToBuyRequestType.EnquiryOrgUnitType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public String getCompany() {
            return _Company;
        }

        public void setCompany(String value) {
            _Company = value;
        }

        /**
         * Returns a handler bound to this instance, so the parsed company and text values are
         * stored in it.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OpenToBuyRequestTypeImpl.EnquiryOrgUnitTypeImpl.Unmarshaller(context);
         }

        /**
         * Writes the element text. A failed conversion goes to Util.handlePrintConversionException
         * with this object as the source.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * company is written with no null check, so every serialized EnquiryOrgUnit has the
         * attribute. endAttribute comes after the try block, so the attribute is still closed when
         * the error handler returns normally.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            context.startAttribute("", "company");
            try {
                context.text(_Company, "Company");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * Unlike ProductGroupTypeImpl, which declares the empty namespace for its optional
         * attributes, this class declares nothing; its only attribute is always written.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            ;
        }

        public Class getPrimaryInterface() {
            return (OpenToBuyRequestType.EnquiryOrgUnitType.class);
        }

        /**
         * Same caching as the outer class: deserialize once per class while the field is null,
         * then wrap the grammar in a new declaration on each call.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 waits for company, 1 expects its text, 2 expects its end, 3 expects the
         * element's text, and 4 hands events back to the parent. The company value arrives either
         * through explicit attribute events (states 0, 1, 2, 3) or straight from the context's
         * pending attributes through eatAttribute (state 0 to 3).
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                // Passes the string argument to the base handler unchanged; the switches below
                // treat state 0 as the point where company is awaited.
                super(context, "-----");
            }

            /**
             * Resumes at a given state after the plain constructor has run.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The EnquiryOrgUnit object this handler fills.
             */
            public Object owner() {
                return (OpenToBuyRequestTypeImpl.EnquiryOrgUnitTypeImpl.this);
            }

            /**
             * A start tag is not part of this element's content. Before the base handler sees it,
             * a company attribute still pending in the context is read directly, which moves the
             * state to 3.
             */
            @SuppressWarnings({
                "unchecked"
            })
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  4 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  0 :
                            // eatAttribute returns the attribute's text, which eatText1 stores as
                            // _Company; the loop then runs the switch again in state 3, which has
                            // no case in this method, so the tag goes to the base handler.
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue attLoop;
                            }
                            break;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Handles an end tag. In state 4 the element is complete and the tag belongs to the
             * parent; in state 0 a pending company value is read first.
             */
            @SuppressWarnings({
                "unchecked"
            })
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  0 :
                            // Reads a company value still held by the context, the same way
                            // enterElement does.
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue attLoop;
                            }
                            break;
                        case  4 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Only company in the empty namespace is accepted, and only in state 0; state 1 then
             * expects its value as text.
             */
            @SuppressWarnings({
                "unchecked"
            })
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        if (("company" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Closes attribute events. The end of company moves from state 2 to 3, after which the
             * next text is the element value.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        // A company value still pending is read from the context and stored, and
                        // the event then continues to the base handler.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        }
                        break;
                    case  2 :
                        if (("company" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text has two roles: in state 1 it is the company value and in state 3 the element
             * value. Example: text "abc" arriving in state 0 with company="C" still pending stores
             * _Company="C" and moves to state 3, and the loop then stores "abc" in _Value and ends
             * in state 4.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  4 :
                                revertToParentFromText(value);
                                return ;
                            case  0 :
                                int attIdx = context.getAttribute("", "company");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                // With no company pending, state 0 returns without storing the
                                // text.
                                return ;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return ;
                            case  3 :
                                eatText2(value);
                                state = 4;
                                return ;
                        }
                        // Text in state 2, between company's value and its end, is not stored.
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the element text exactly as received, with no whitespace processing. The
             * try/catch sends any failure to handleParseConversionException, the same shape the
             * typed eatText5 of ProductGroupTypeImpl uses.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the company value exactly as received.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _Company = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Maps a text-valued element with five attributes. sortPosition (an integer) and sortRule are
     * optional; code, groupTypeName and structureType follow and are read in that fixed order,
     * both when reading and when writing.
     */
    public static class ProductGroupTypeImpl implements OpenToBuyRequestType.ProductGroupType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Third required attribute, read in state 9 after code and written on every serialization.
         */
        protected String _GroupTypeName;
        /**
         * Element text, read in state 15 once all attributes are done.
         */
        protected String _Value;
        /**
         * null when sortRule is absent; serializeAttributes and serializeURIs then skip it.
         */
        protected String _SortRule;
        /**
         * Last attribute in the chain, read in state 12 just before the element text.
         */
        protected String _StructureType;
        /**
         * The first attribute the unmarshaller requires: state 6 moves on only when code is
         * present, and serializeAttributes always writes it.
         */
        protected String _Code;
        /**
         * BigInteger holds any integer length the attribute can carry without overflow. null means
         * the attribute is absent, and it is then not written.
         */
        protected BigInteger _SortPosition;
        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cache for this class, filled on the first validator request.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        /**
         * Static counterpart of getPrimaryInterface.
         */
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (OpenToBuyRequestType.ProductGroupType.class);
        }

        public String getGroupTypeName() {
            return _GroupTypeName;
        }

        public void setGroupTypeName(String value) {
            _GroupTypeName = value;
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public String getSortRule() {
            return _SortRule;
        }

        /**
         * Setting null drops sortRule from the output; the null checks in serializeAttributes and
         * serializeURIs both depend on it.
         */
        public void setSortRule(String value) {
            _SortRule = value;
        }

        public String getStructureType() {
            return _StructureType;
        }

        public void setStructureType(String value) {
            _StructureType = value;
        }

        public String getCode() {
            return _Code;
        }

        public void setCode(String value) {
            _Code = value;
        }

        public BigInteger getSortPosition() {
            return _SortPosition;
        }

        /**
         * Setting null drops sortPosition from the output; both serialization methods check it.
         */
        public void setSortPosition(BigInteger value) {
            _SortPosition = value;
        }

        /**
         * Returns a handler bound to this instance, so the parsed attributes and text are stored
         * here.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OpenToBuyRequestTypeImpl.ProductGroupTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the element text once the attributes are done; a conversion failure is reported
         * with this object as the source.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * Writes the attributes in the same order the unmarshaller reads them: the two optional
         * ones only when set, then code, groupTypeName and structureType every time.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition!= null) {
                context.startAttribute("", "sortPosition");
                try {
                    // printInteger renders the BigInteger in lexical form, so 42 becomes "42", the
                    // reverse of parseInteger in eatText5.
                    context.text(DatatypeConverter.printInteger(_SortPosition), "SortPosition");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_SortRule!= null) {
                context.startAttribute("", "sortRule");
                try {
                    context.text(_SortRule, "SortRule");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            // No null check from here on: these three attributes are always started and ended, and
            // whatever value is held goes to the serializer.
            context.startAttribute("", "code");
            try {
                context.text(_Code, "Code");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            context.startAttribute("", "groupTypeName");
            try {
                context.text(_GroupTypeName, "GroupTypeName");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            context.startAttribute("", "structureType");
            try {
                context.text(_StructureType, "StructureType");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * Registers the empty namespace with the namespace context once for each optional
         * attribute that serializeAttributes will write, using the same null checks. The two calls
         * are identical, so when both are set the registration runs twice.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition!= null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
            if (_SortRule!= null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
        }

        public Class getPrimaryInterface() {
            return (OpenToBuyRequestType.ProductGroupType.class);
        }

        /**
         * Same once-per-class grammar caching as the other two classes.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the attributes as a fixed chain with three states each: expect the start, expect
         * the value, expect the end. The states are sortPosition 0 to 2, sortRule 3 to 5, code 6
         * to 8, groupTypeName 9 to 11 and structureType 12 to 14; the element text is read in 15
         * and events go back to the parent in 16. Each chain state can also pull a pending value
         * straight from the context.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                // Passes the string argument to the base handler unchanged; reading begins in
                // state 0, the sortPosition check.
                super(context, "-----------------");
            }

            /**
             * Resumes at a given chain state after the plain constructor has run.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The ProductGroup object this handler fills.
             */
            public Object owner() {
                return (OpenToBuyRequestTypeImpl.ProductGroupTypeImpl.this);
            }

            /**
             * A start tag is not accepted inside ProductGroup. Attributes still pending in the
             * context are first read along the chain up to state 15, and only a tag arriving in
             * state 16 is handed to the parent; every other path breaks to the base handler.
             */
            @SuppressWarnings({
                "unchecked"
            })
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  12 :
                            // structureType is the last attribute; once it is read, state 15 has
                            // no case here and the tag falls to the base handler.
                            attIdx = context.getAttribute("", "structureType");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 15;
                                continue attLoop;
                            }
                            break;
                        case  0 :
                            // sortPosition is optional: with or without it the machine moves to 3
                            // and loops, so one event can pass through several states. Example:
                            // with code="A", groupTypeName="G" and structureType="S" pending and
                            // no sort attributes, the path is 0, 3, 6, 9, 12, 15 in one call,
                            // storing the three strings.
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 3;
                                continue attLoop;
                            }
                            state = 3;
                            continue attLoop;
                        case  9 :
                            attIdx = context.getAttribute("", "groupTypeName");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 12;
                                continue attLoop;
                            }
                            break;
                        case  3 :
                            // sortRule is optional too and advances to state 6 either way.
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 6;
                                continue attLoop;
                            }
                            state = 6;
                            continue attLoop;
                        case  6 :
                            // code is required: if it is not pending here, the loop breaks and the
                            // event reaches the base handler.
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue attLoop;
                            }
                            break;
                        case  16 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Same chain of pending attributes as enterElement. In state 16 the end tag is handed
             * back to the outer handler, whose state 5 expects the ProductGroup end tag and pops
             * its attributes.
             */
            @SuppressWarnings({
                "unchecked"
            })
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        // Reads a pending structureType, the last link of the chain, before the
                        // end tag is judged.
                        case  12 :
                            attIdx = context.getAttribute("", "structureType");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 15;
                                continue attLoop;
                            }
                            break;
                        case  16 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 3;
                                continue attLoop;
                            }
                            state = 3;
                            continue attLoop;
                        case  9 :
                            attIdx = context.getAttribute("", "groupTypeName");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 12;
                                continue attLoop;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 6;
                                continue attLoop;
                            }
                            state = 6;
                            continue attLoop;
                        case  6 :
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue attLoop;
                            }
                            break;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Explicit attribute events: a matching name in each expect-start state moves to that
             * attribute's expect-value state. In states 0 and 3, a name that does not match means
             * the optional attribute is absent, so the state advances and the switch runs again
             * for the same attribute.
             */
            @SuppressWarnings({
                "unchecked"
            })
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  12 :
                            // Last required attribute; its value is expected next in state 13.
                            if (("structureType" == ___local)&&("" == ___uri)) {
                                state = 13;
                                return ;
                            }
                            break;
                        case  16 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  9 :
                            if (("groupTypeName" == ___local)&&("" == ___uri)) {
                                state = 10;
                                return ;
                            }
                            break;
                        case  3 :
                            // sortRule is checked before code because the chain reads the optional
                            // sortRule first.
                            if (("sortRule" == ___local)&&("" == ___uri)) {
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            if (("code" == ___local)&&("" == ___uri)) {
                                state = 7;
                                return ;
                            }
                            break;
                        case  0 :
                            if (("sortPosition" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            // Example: enterAttribute for code in state 0 advances to 3, then to
                            // 6, where it matches and sets state 7.
                            state = 3;
                            continue;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * The end of each explicit attribute moves from its expect-end state (2, 5, 8, 11, 14)
             * to the next attribute's first state. In the expect-start states this method reads
             * pending attributes from the context, as the element handlers do.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  12 :
                            attIdx = context.getAttribute("", "structureType");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 15;
                                continue attLoop;
                            }
                            break;
                        case  14 :
                            // Closing structureType leaves the machine waiting for the element
                            // text in state 15.
                            if (("structureType" == ___local)&&("" == ___uri)) {
                                state = 15;
                                return ;
                            }
                            break;
                        case  16 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  11 :
                            if (("groupTypeName" == ___local)&&("" == ___uri)) {
                                state = 12;
                                return ;
                            }
                            break;
                        case  9 :
                            attIdx = context.getAttribute("", "groupTypeName");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 12;
                                continue attLoop;
                            }
                            break;
                        case  8 :
                            if (("code" == ___local)&&("" == ___uri)) {
                                state = 9;
                                return ;
                            }
                            break;
                        case  6 :
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue attLoop;
                            }
                            break;
                        case  5 :
                            if (("sortRule" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 6;
                                continue attLoop;
                            }
                            state = 6;
                            continue attLoop;
                        case  2 :
                            // Closing sortPosition moves on to the optional sortRule check.
                            if (("sortPosition" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 3;
                                continue attLoop;
                            }
                            state = 3;
                            continue attLoop;
                    }
                    break;
                } while (true);
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text fills the expect-value states 1, 4, 7, 10 and 13 for the attribute being read,
             * and state 15 for the element text. In expect-start states, pending attributes are
             * read first. If code, groupTypeName or structureType is missing, the method returns
             * without storing the text.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    attLoop:
                    do {
                        int attIdx;
                        switch (state) {
                            case  12 :
                                attIdx = context.getAttribute("", "structureType");
                                // With structureType pending, the loop reaches state 15 and the
                                // same text becomes the element value.
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText3(v);
                                    state = 15;
                                    continue attLoop;
                                }
                                return ;
                            case  16 :
                                revertToParentFromText(value);
                                return ;
                            case  13 :
                                eatText3(value);
                                state = 14;
                                return ;
                            case  9 :
                                attIdx = context.getAttribute("", "groupTypeName");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 12;
                                    continue attLoop;
                                }
                                return ;
                            case  10 :
                                // groupTypeName's value arrives as text between its attribute
                                // start and end events.
                                eatText1(value);
                                state = 11;
                                return ;
                            case  6 :
                                attIdx = context.getAttribute("", "code");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 9;
                                    continue attLoop;
                                }
                                return ;
                            case  7 :
                                // code's value; state 8 then waits for the end of the code
                                // attribute.
                                eatText2(value);
                                state = 8;
                                return ;
                            case  3 :
                                attIdx = context.getAttribute("", "sortRule");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText4(v);
                                    state = 6;
                                    continue attLoop;
                                }
                                state = 6;
                                continue attLoop;
                            case  4 :
                                // sortRule's value, stored unchanged.
                                eatText4(value);
                                state = 5;
                                return ;
                            case  0 :
                                attIdx = context.getAttribute("", "sortPosition");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText5(v);
                                    state = 3;
                                    continue attLoop;
                                }
                                state = 3;
                                continue attLoop;
                            case  1 :
                                // sortPosition's text goes through eatText5, which parses it as an
                                // integer.
                                eatText5(value);
                                state = 2;
                                return ;
                            case  15 :
                                // After all attributes, the remaining text is the element value;
                                // state 16 then passes every later event to the parent.
                                eatText6(value);
                                state = 16;
                                return ;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    // Runtime failures, including an integer parse failure that escapes eatText5's
                    // own handling, are reported with the offending text.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the element text exactly as received.
             */
            private void eatText6(String value)
                throws SAXException
            {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace first, trimming and folding inner runs, so " 42 " becomes "42"
             * and parses to 42. Text that parseInteger rejects, such as "4x", throws, and
             * handleParseConversionException reports it.
             */
            private void eatText5(String value)
                throws SAXException
            {
                try {
                    _SortPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores sortRule exactly as received.
             */
            private void eatText4(String value)
                throws SAXException
            {
                try {
                    _SortRule = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores code exactly as received.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _Code = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores structureType exactly as received.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _StructureType = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores groupTypeName exactly as received.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _GroupTypeName = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
