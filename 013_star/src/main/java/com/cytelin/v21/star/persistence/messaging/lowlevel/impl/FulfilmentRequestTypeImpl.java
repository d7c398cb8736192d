/*
 * Maps the FulfilmentRequestType content, and the nested types it contains, between Java objects
 * and XML. Each class pairs serializer methods, which write elements and attributes in a fixed
 * order and skip null ones, with an inner Unmarshaller, a state machine driven by enter, leave and
 * text events. A complex child is created by spawning the child class's handler from the parent's
 * current state; the returned object is stored at once, and the parent resumes at the paired
 * state, where it waits for the child's closing tag. Repeated children go into lazily created
 * lists, which the serializers read without creating them.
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
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <b>FulfilmentRequestType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class FulfilmentRequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar for createRawValidator, built on the first call and then shared by all instances of
     * this class. Each nested class keeps its own separate static cache.
     */
    private static Grammar schemaFragment;

    /**
     * Text of the OrderNumber element, stored exactly as received; an OrderNumber that closes with
     * no text event stores an empty string, not null.
     */
    protected String _OrderNumber;
    /**
     * Assigned as soon as the EnquiryOrgUnit child object is created, before its text and company
     * attribute are read; serializeBody writes it only when non-null.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType _EnquiryOrgUnit;
    /**
     * Null until _getOrderLine is first called. serializeBody reads the field directly and treats
     * null as an empty list, so writing an object never creates the list.
     */
    protected ListImpl _OrderLine;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.class);
    }

    public String getOrderNumber() {
        return _OrderNumber;
    }

    public void setOrderNumber(String value) {
        _OrderNumber = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType getEnquiryOrgUnit() {
        return _EnquiryOrgUnit;
    }

    public void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType value) {
        _EnquiryOrgUnit = value;
    }

    /**
     * Creates the backing list on the first call and returns the same instance afterwards, so
     * getOrderLine and the unmarshaller both add to and read one list.
     */
    protected ListImpl _getOrderLine() {
        if (_OrderLine == null) {
            _OrderLine = new ListImpl(new ArrayList());
        }
        return _OrderLine;
    }

    /**
     * Returns the field's own list, not a copy, so changes made through it are what serializeBody
     * writes. The raw List accepts any object, but serializeBody casts every item to JAXBObject.
     */
    public java.util.List getOrderLine() {
        return _getOrderLine();
    }

    /**
     * A new handler per call, bound to this object through owner(); what it reads is written
     * straight into this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FulfilmentRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes OrderNumber, then EnquiryOrgUnit, then every OrderLine, in that order whatever order
     * they were read in. No tag for the type itself is written here; that is left to the caller,
     * such as the FulfilmentRequest element wrapper.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A simple text element has no namespace declarations or attributes of its own, so both
        // sections are closed straight after the start tag. A failure in text goes to
        // Util.handlePrintConversionException, and endElement follows unless that call throws.
        if (_OrderNumber != null) {
            context.startElement("", "OrderNumber");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._OrderNumber, "OrderNumber");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // A complex child. The serializer collects the child's namespace declarations, then its
        // company attribute, then its text value, closing each section before the next, all inside
        // the EnquiryOrgUnit tag written here.
        if (_EnquiryOrgUnit != null) {
        context.startElement("", "EnquiryOrgUnit");
        context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endElement();
        }
        // The bound is read again on every pass and is 0 while the list is null, so an untouched
        // list writes nothing. A list of two items writes two entries, in list order.
        for (int idx = 0; idx < ((_OrderLine == null) ? 0 : _OrderLine.size()); idx++) {
            Object item = _OrderLine.get(idx);
            // An item that is itself an element object writes its own start and end tags in its
            // serializeBody, so only its body is requested and no OrderLine tag is added around
            // it.
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "OrderLine");
                continue;
            }
        // Any other item gets an OrderLine tag written here around its namespace declarations,
        // attributes and body. An item that is not a JAXBObject fails the cast with a
        // ClassCastException.
        context.startElement("", "OrderLine");
        context.childAsURIs(((JAXBObject) item), "OrderLine");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "OrderLine");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "OrderLine");
        context.endElement();
        }
    }

    /**
     * The type declares no attributes; children's attributes are written inside the children's own
     * tags during serializeBody.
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
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.class);
    }

    /**
     * The grammar is built only while the static cache is null. A new REDocumentDeclaration wraps
     * it on every call, so each validator gets its own declaration over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 sits between children and accepts OrderNumber, EnquiryOrgUnit or OrderLine again
     * and again. States 1 and 2 are inside OrderNumber, before and after its text. State 3 is just
     * inside EnquiryOrgUnit before its child object exists, and state 4 is after the child hands
     * control back. States 5 and 6 are the same for OrderLine.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Used to resume partway through the machine; the public constructor runs first, then the
         * given state replaces the one it left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the FulfilmentRequestTypeImpl being filled, the instance whose fields the eat
         * methods and spawn results are written to.
         */
        public Object owner() {
            return FulfilmentRequestTypeImpl.this;
        }

        /**
         * The type declares no attributes, so apart from the flag this does nothing; once the flag
         * is set, repeat calls return at once.
         */
        private void readAttributes()
            throws SAXException
        {
            if (attributesRead) {
                return ;
            }
            attributesRead = true;
        }

        /**
         * Stores the text unchanged, with no whitespace trimming. leaveElement passes an empty
         * string here when the element closes before any text.
         */
        private void eatOrderNumber(final String value)
            throws SAXException
        {
            try {
                _OrderNumber = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * readAttributes runs before the state switch, so attributes are consumed before the first
         * element event changes state. For <OrderNumber>A1</OrderNumber>: this start tag moves 0
         * to 1, handleText stores A1 and moves to 2, and leaveElement in state 2 checks the name,
         * pops the attributes and returns to 0.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // The attributes pushed here are popped when this child ends, in leaveElement
                    // state 1 or 2.
                    if (("OrderNumber" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 3;
                        return ;
                    }
                    if (("OrderLine" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 5;
                        return ;
                    }
                    // Any other start tag ends this type's content, so the event is handed back to
                    // the parent handler, which decides what to do with it.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // The EnquiryOrgUnit start tag has been consumed. A nested start tag creates the
                // child object, which receives this event, and 4 is where this handler resumes
                // once the child hands control back.
                case 3 :
                    _EnquiryOrgUnit = ((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                    return ;
                // Each spawned OrderLine object is added to the list as soon as it is created, so
                // repeated OrderLine elements collect in document order, and a line still being
                // read is already in the list.
                case 5 :
                    _getOrderLine().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.class), 6, ___uri, ___local, ___qname, __atts)));
                    return ;
            }
            // Start tags in states 1, 2, 4 and 6 match no case and go to the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                // An end tag between children is the close of the enclosing element, so control
                // goes back to the parent; the FulfilmentRequest wrapper matches it in its state
                // 2.
                case 0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // An end tag straight after the OrderNumber start means the element was empty, so
                // <OrderNumber/> stores an empty string, not null. The tag name is not checked in
                // this state.
                case 1 :
                    eatOrderNumber("");
                    context.popAttributes();
                    state = 0;
                    return ;
                // After the text, only the OrderNumber end tag is accepted; any other name breaks
                // out to the base class.
                case 2 :
                    if (("OrderNumber" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // EnquiryOrgUnit closed with no text: the child object is still created, from this
                // end tag, so the field is set. The child then hands the same end tag back, and
                // state 4 matches it.
                case 3 :
                    _EnquiryOrgUnit = ((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                // Reached after the child returns control; the pop pairs with the push made when
                // EnquiryOrgUnit started.
                case 4 :
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // An empty OrderLine still adds an entry to the list, created from this end tag.
                case 5 :
                    _getOrderLine().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.class), 6, ___uri, ___local, ___qname)));
                    return ;
                case 6 :
                    if (("OrderLine" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events do not call readAttributes. In states 3 and 5 the event creates the
         * child object and is passed to it, with the same resume states as for element events.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 3 :
                    _EnquiryOrgUnit = ((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _getOrderLine().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.class), 6, ___uri, ___local, ___qname)));
                    return ;
                // An attribute event between children is returned to the parent handler.
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 3 :
                    _EnquiryOrgUnit = ((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _getOrderLine().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.class), 6, ___uri, ___local, ___qname)));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in states other than 1, 3 and 5, such as whitespace between children in state 0,
         * matches no case and is dropped without an error.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    // Stores the text and moves to 2, where only the OrderNumber end tag is
                    // accepted; a further text event in state 2 matches no case and is dropped.
                    case 1 :
                        eatOrderNumber(value);
                        state = 2;
                        return ;
                    // Text is the first content of EnquiryOrgUnit, so the child object is created
                    // here, receives that text and stores it as its value.
                    case 3 :
                        _EnquiryOrgUnit = ((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, value));
                        return ;
                    case 5 :
                        _getOrderLine().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.class), 6, value)));
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any step above, spawning included, is handed to
                // handleUnexpectedTextException with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Holds the text of an EnquiryOrgUnit element as its value, plus an optional company
     * attribute. The parent writes the EnquiryOrgUnit tag, and this class supplies the attribute
     * and the text that go inside it.
     */
    public static class EnquiryOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        /**
         * Element text, stored unchanged; stays null when no text event reaches the handler.
         */
        protected String _Value;
        /**
         * Read from the lowercase company attribute; null when the attribute is absent.
         */
        protected String _Company;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType.class);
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

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new EnquiryOrgUnitTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the value as plain text, with no null check and no surrounding tag; the parent's
         * serializeBody wraps it in EnquiryOrgUnit.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(this._Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * The parent calls this between its endNamespaceDecls and endAttributes, so the attribute
         * lands on the EnquiryOrgUnit start tag. It is skipped when company is null.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_Company != null) {
                context.startAttribute("", "company");
                try {
                    context.text(this._Company, "Company");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType.class);
        }

        /**
         * Uses this nested class's own static cache, separate from the outer class's
         * schemaFragment.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two states: 0 before the text and 1 after it. For <EnquiryOrgUnit
         * company="C">X</EnquiryOrgUnit>, the parent spawns this handler from the text event.
         * readAttributes stores C, state 0 stores X and moves to 1, and the end tag in state 1
         * goes back to the parent, which matches it in state 4.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return EnquiryOrgUnitTypeImpl.this;
            }

            /**
             * Looks up company among the current attributes. A negative index means it is absent
             * and leaves _Company null; otherwise eatAttribute consumes the value. The flag limits
             * this to the first call.
             */
            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
                int attIdx;
                attIdx = context.getAttribute("", "company");
                if (attIdx >= 0) {
                    eatCompany(context.eatAttribute(attIdx));
                }
            }

            /**
             * Stores the text as given, without trimming.
             */
            private void eatValue(final String value)
                throws SAXException
            {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatCompany(final String value)
                throws SAXException
            {
                try {
                    _Company = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * The type has no child elements, so a start tag in state 0 is returned to the parent;
             * in state 1 it goes to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // Covers both an empty element (state 0) and the close after text (state 1).
                    // With no text event, _Value stays null, unlike an empty OrderNumber in the
                    // parent, which becomes an empty string.
                    case 0 :
                    case 1 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only the first text event is stored; text in state 1 matches no case and is dropped.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            eatValue(value);
                            state = 1;
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * One order line. It has plain text properties, a BigInteger line number, single complex
     * children Supplier, Quantity and Sku, and repeated SourceOrgUnit, ProductGroup and
     * DeliveryDate children kept in lazily created lists. serializeBody writes the properties in
     * the same sequence the unmarshaller uses to number its states, Forename first and Address2
     * last.
     */
    public static class OrderLineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        /**
         * A single-valued field is overwritten if its element appears twice, since the
         * unmarshaller returns to state 0 after every child and accepts the same name again; only
         * the last occurrence survives.
         */
        protected String _Forename;
        protected String _Surname;
        protected String _PostalRef;
        protected String _Salutation;
        protected String _Address4;
        /**
         * Set when the Supplier child object is created; a second Supplier element replaces the
         * first.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType _Supplier;
        protected String _Fax;
        /**
         * Null until _getSourceOrgUnit is first called. serializeBody checks the field for null
         * instead of calling the getter, so writing never creates the list.
         */
        protected ListImpl _SourceOrgUnit;
        protected String _HouseNumber;
        /**
         * Lazy like _SourceOrgUnit; each ProductGroup element adds one entry.
         */
        protected ListImpl _ProductGroup;
        protected String _Name;
        protected String _StockReservationRef;
        /**
         * A child object holding a decimal value and an optional unitOfMeasure attribute.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType _Quantity;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType _Sku;
        protected String _ProductDescription;
        protected String _TelephoneMobile;
        protected String _SpecialInstructions;
        protected String _Address1;
        protected String _CustomerCode;
        /**
         * Parsed from the LineNumber text after whitespace collapsing, so " 7 " becomes 7; printed
         * back with DatatypeConverter.printInteger.
         */
        protected java.math.BigInteger _LineNumber;
        protected String _TelephoneOther;
        protected String _BookingRef;
        protected String _Email;
        /**
         * Repeated DeliveryDate entries, created lazily like the other two lists.
         */
        protected ListImpl _DeliveryDate;
        protected String _Address3;
        protected String _Address5;
        protected String _TelephoneHome;
        protected String _Title;
        protected String _SellingCode;
        protected String _Address2;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.class);
        }

        public String getForename() {
            return _Forename;
        }

        public void setForename(String value) {
            _Forename = value;
        }

        public String getSurname() {
            return _Surname;
        }

        public void setSurname(String value) {
            _Surname = value;
        }

        public String getPostalRef() {
            return _PostalRef;
        }

        public void setPostalRef(String value) {
            _PostalRef = value;
        }

        public String getSalutation() {
            return _Salutation;
        }

        public void setSalutation(String value) {
            _Salutation = value;
        }

        public String getAddress4() {
            return _Address4;
        }

        public void setAddress4(String value) {
            _Address4 = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType getSupplier() {
            return _Supplier;
        }

        public void setSupplier(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType value) {
            _Supplier = value;
        }

        public String getFax() {
            return _Fax;
        }

        public void setFax(String value) {
            _Fax = value;
        }

        /**
         * Creates the list on the first call and returns the same instance afterwards;
         * getSourceOrgUnit and the unmarshaller both go through here.
         */
        protected ListImpl _getSourceOrgUnit() {
            if (_SourceOrgUnit == null) {
                _SourceOrgUnit = new ListImpl(new ArrayList());
            }
            return _SourceOrgUnit;
        }

        /**
         * Returns the field's own list, not a copy, so edits made through it are what
         * serializeBody writes; items must be JAXBObjects or the cast in serializeBody fails.
         */
        public java.util.List getSourceOrgUnit() {
            return _getSourceOrgUnit();
        }

        public String getHouseNumber() {
            return _HouseNumber;
        }

        public void setHouseNumber(String value) {
            _HouseNumber = value;
        }

        /**
         * Same lazy pattern: the list exists only after the first call.
         */
        protected ListImpl _getProductGroup() {
            if (_ProductGroup == null) {
                _ProductGroup = new ListImpl(new ArrayList());
            }
            return _ProductGroup;
        }

        public java.util.List getProductGroup() {
            return _getProductGroup();
        }

        public String getName() {
            return _Name;
        }

        public void setName(String value) {
            _Name = value;
        }

        public String getStockReservationRef() {
            return _StockReservationRef;
        }

        public void setStockReservationRef(String value) {
            _StockReservationRef = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType getQuantity() {
            return _Quantity;
        }

        public void setQuantity(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType value) {
            _Quantity = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType getSku() {
            return _Sku;
        }

        public void setSku(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType value) {
            _Sku = value;
        }

        public String getProductDescription() {
            return _ProductDescription;
        }

        public void setProductDescription(String value) {
            _ProductDescription = value;
        }

        public String getTelephoneMobile() {
            return _TelephoneMobile;
        }

        public void setTelephoneMobile(String value) {
            _TelephoneMobile = value;
        }

        public String getSpecialInstructions() {
            return _SpecialInstructions;
        }

        public void setSpecialInstructions(String value) {
            _SpecialInstructions = value;
        }

        public String getAddress1() {
            return _Address1;
        }

        public void setAddress1(String value) {
            _Address1 = value;
        }

        public String getCustomerCode() {
            return _CustomerCode;
        }

        public void setCustomerCode(String value) {
            _CustomerCode = value;
        }

        public java.math.BigInteger getLineNumber() {
            return _LineNumber;
        }

        public void setLineNumber(java.math.BigInteger value) {
            _LineNumber = value;
        }

        public String getTelephoneOther() {
            return _TelephoneOther;
        }

        public void setTelephoneOther(String value) {
            _TelephoneOther = value;
        }

        public String getBookingRef() {
            return _BookingRef;
        }

        public void setBookingRef(String value) {
            _BookingRef = value;
        }

        public String getEmail() {
            return _Email;
        }

        public void setEmail(String value) {
            _Email = value;
        }

        /**
         * Lazy creation as for the other two lists, shared by getDeliveryDate and the
         * unmarshaller.
         */
        protected ListImpl _getDeliveryDate() {
            if (_DeliveryDate == null) {
                _DeliveryDate = new ListImpl(new ArrayList());
            }
            return _DeliveryDate;
        }

        public java.util.List getDeliveryDate() {
            return _getDeliveryDate();
        }

        public String getAddress3() {
            return _Address3;
        }

        public void setAddress3(String value) {
            _Address3 = value;
        }

        public String getAddress5() {
            return _Address5;
        }

        public void setAddress5(String value) {
            _Address5 = value;
        }

        public String getTelephoneHome() {
            return _TelephoneHome;
        }

        public void setTelephoneHome(String value) {
            _TelephoneHome = value;
        }

        public String getTitle() {
            return _Title;
        }

        public void setTitle(String value) {
            _Title = value;
        }

        public String getSellingCode() {
            return _SellingCode;
        }

        public void setSellingCode(String value) {
            _SellingCode = value;
        }

        public String getAddress2() {
            return _Address2;
        }

        public void setAddress2(String value) {
            _Address2 = value;
        }

        /**
         * Each call gives a new handler whose events write into this line's fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OrderLineTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes each property that is present in a fixed sequence, skipping null fields and null
         * or empty lists. The OrderLine tag itself is written by the parent,
         * FulfilmentRequestTypeImpl.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // Like OrderNumber in the parent, a plain text property is written as a start tag,
            // immediately closed namespace and attribute sections, the text, and an end tag. A
            // failed text write goes to Util.handlePrintConversionException.
            if (_Forename != null) {
                context.startElement("", "Forename");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Forename, "Forename");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Surname != null) {
                context.startElement("", "Surname");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Surname, "Surname");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_PostalRef != null) {
                context.startElement("", "PostalRef");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._PostalRef, "PostalRef");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Salutation != null) {
                context.startElement("", "Salutation");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Salutation, "Salutation");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Address4 != null) {
                context.startElement("", "Address4");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address4, "Address4");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // The Supplier tag is written here. The child supplies its code attribute and its Name
            // element through the three childAs calls, with each section closed before the next.
            if (_Supplier != null) {
            context.startElement("", "Supplier");
            context.childAsURIs(((JAXBObject) _Supplier), "Supplier");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Supplier), "Supplier");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Supplier), "Supplier");
            context.endElement();
            }
            if (_Fax != null) {
                context.startElement("", "Fax");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Fax, "Fax");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // No passes while the list is null. An item that is an element object writes its own
            // tags, so only its body is requested; any other item gets a SourceOrgUnit tag around
            // its declarations, attributes and body.
            for (int idx = 0; idx < ((_SourceOrgUnit == null) ? 0 : _SourceOrgUnit.size()); idx++) {
                Object item = _SourceOrgUnit.get(idx);
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "SourceOrgUnit");
                    continue;
                }
            context.startElement("", "SourceOrgUnit");
            context.childAsURIs(((JAXBObject) item), "SourceOrgUnit");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "SourceOrgUnit");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "SourceOrgUnit");
            context.endElement();
            }
            if (_HouseNumber != null) {
                context.startElement("", "HouseNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._HouseNumber, "HouseNumber");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // ProductGroup items have attributes but an empty body, so a plain item produces a
            // ProductGroup tag that carries only attributes.
            for (int idx = 0; idx < ((_ProductGroup == null) ? 0 : _ProductGroup.size()); idx++) {
                Object item = _ProductGroup.get(idx);
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "ProductGroup");
                    continue;
                }
            context.startElement("", "ProductGroup");
            context.childAsURIs(((JAXBObject) item), "ProductGroup");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "ProductGroup");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "ProductGroup");
            context.endElement();
            }
            if (_Name != null) {
                context.startElement("", "Name");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Name, "Name");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_StockReservationRef != null) {
                context.startElement("", "StockReservationRef");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._StockReservationRef, "StockReservationRef");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Quantity contributes its unitOfMeasure attribute and its decimal value as body text.
            if (_Quantity != null) {
            context.startElement("", "Quantity");
            context.childAsURIs(((JAXBObject) _Quantity), "Quantity");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Quantity), "Quantity");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Quantity), "Quantity");
            context.endElement();
            }
            // Sku has no attributes, so only its value text ends up inside the Sku tag.
            if (_Sku != null) {
            context.startElement("", "Sku");
            context.childAsURIs(((JAXBObject) _Sku), "Sku");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Sku), "Sku");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Sku), "Sku");
            context.endElement();
            }
            if (_ProductDescription != null) {
                context.startElement("", "ProductDescription");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._ProductDescription, "ProductDescription");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_TelephoneMobile != null) {
                context.startElement("", "TelephoneMobile");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._TelephoneMobile, "TelephoneMobile");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_SpecialInstructions != null) {
                context.startElement("", "SpecialInstructions");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._SpecialInstructions, "SpecialInstructions");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Address1 != null) {
                context.startElement("", "Address1");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address1, "Address1");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_CustomerCode != null) {
                context.startElement("", "CustomerCode");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._CustomerCode, "CustomerCode");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // The only integer element here. The BigInteger becomes text through
            // DatatypeConverter.printInteger before writing, so 12 is written as "12"; a failure
            // goes to the same print-conversion handler.
            if (_LineNumber != null) {
                context.startElement("", "LineNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._LineNumber), "LineNumber");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_TelephoneOther != null) {
                context.startElement("", "TelephoneOther");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._TelephoneOther, "TelephoneOther");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_BookingRef != null) {
                context.startElement("", "BookingRef");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._BookingRef, "BookingRef");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Email != null) {
                context.startElement("", "Email");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Email, "Email");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Each DeliveryDate item carries sortRule and sortPosition attributes and TimeSlot and
            // DateRequested child elements.
            for (int idx = 0; idx < ((_DeliveryDate == null) ? 0 : _DeliveryDate.size()); idx++) {
                Object item = _DeliveryDate.get(idx);
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "DeliveryDate");
                    continue;
                }
            context.startElement("", "DeliveryDate");
            context.childAsURIs(((JAXBObject) item), "DeliveryDate");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "DeliveryDate");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "DeliveryDate");
            context.endElement();
            }
            if (_Address3 != null) {
                context.startElement("", "Address3");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address3, "Address3");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Address5 != null) {
                context.startElement("", "Address5");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address5, "Address5");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_TelephoneHome != null) {
                context.startElement("", "TelephoneHome");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._TelephoneHome, "TelephoneHome");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Title != null) {
                context.startElement("", "Title");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Title, "Title");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_SellingCode != null) {
                context.startElement("", "SellingCode");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._SellingCode, "SellingCode");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Address2 is written last, matching the highest state pair, 59 and 60, in the
            // unmarshaller.
            if (_Address2 != null) {
                context.startElement("", "Address2");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address2, "Address2");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * The order line itself has no attributes.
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Property k in the sequence, counting Forename as 1 and Address2 as 30, uses state 2k-1
         * after its start tag and 2k after its content, and state 0 sits between properties.
         * LineNumber is property 20, so it uses states 39 and 40.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------------------------------------------------------------");
            }

            /**
             * Starts the machine at a chosen state after the public constructor has run.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The OrderLineTypeImpl whose fields the eat methods and spawned children fill.
             */
            public Object owner() {
                return OrderLineTypeImpl.this;
            }

            /**
             * The order line declares no attributes, so only the flag is set.
             */
            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            /**
             * The String eat methods store the text exactly as received, without trimming.
             * leaveElement passes an empty string when an element closes with no text event.
             */
            private void eatForename(final String value)
                throws SAXException
            {
                try {
                    _Forename = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatSurname(final String value)
                throws SAXException
            {
                try {
                    _Surname = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatPostalRef(final String value)
                throws SAXException
            {
                try {
                    _PostalRef = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatSalutation(final String value)
                throws SAXException
            {
                try {
                    _Salutation = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatAddress4(final String value)
                throws SAXException
            {
                try {
                    _Address4 = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatFax(final String value)
                throws SAXException
            {
                try {
                    _Fax = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatHouseNumber(final String value)
                throws SAXException
            {
                try {
                    _HouseNumber = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatName(final String value)
                throws SAXException
            {
                try {
                    _Name = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatStockReservationRef(final String value)
                throws SAXException
            {
                try {
                    _StockReservationRef = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatProductDescription(final String value)
                throws SAXException
            {
                try {
                    _ProductDescription = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatTelephoneMobile(final String value)
                throws SAXException
            {
                try {
                    _TelephoneMobile = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatSpecialInstructions(final String value)
                throws SAXException
            {
                try {
                    _SpecialInstructions = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatAddress1(final String value)
                throws SAXException
            {
                try {
                    _Address1 = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatCustomerCode(final String value)
                throws SAXException
            {
                try {
                    _CustomerCode = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * The only numeric eat method in the order line. Whitespace is collapsed before
             * parsing, so "  42 " becomes "42" and then 42. An empty element passes an empty
             * string, and any exception the parser throws is handed to
             * handleParseConversionException.
             */
            private void eatLineNumber(final String value)
                throws SAXException
            {
                try {
                    _LineNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatTelephoneOther(final String value)
                throws SAXException
            {
                try {
                    _TelephoneOther = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatBookingRef(final String value)
                throws SAXException
            {
                try {
                    _BookingRef = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatEmail(final String value)
                throws SAXException
            {
                try {
                    _Email = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatAddress3(final String value)
                throws SAXException
            {
                try {
                    _Address3 = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatAddress5(final String value)
                throws SAXException
            {
                try {
                    _Address5 = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatTelephoneHome(final String value)
                throws SAXException
            {
                try {
                    _TelephoneHome = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatTitle(final String value)
                throws SAXException
            {
                try {
                    _Title = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatSellingCode(final String value)
                throws SAXException
            {
                try {
                    _SellingCode = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatAddress2(final String value)
                throws SAXException
            {
                try {
                    _Address2 = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Dispatches on the state after readAttributes. In state 0 the start tag picks the
             * property. In states 11, 15, 19, 25, 27 and 47, the complex children, the next event
             * creates the child object.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // For <Forename>A</Forename>: this start tag moves 0 to 1, the text stores
                        // A and moves to 2, and the end tag in state 2 checks the name, pops and
                        // returns to 0.
                        if (("Forename" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        if (("Surname" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("PostalRef" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("Salutation" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        if (("Address4" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        }
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        if (("Fax" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        if (("SourceOrgUnit" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 15;
                            return ;
                        }
                        if (("HouseNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 17;
                            return ;
                        }
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        if (("Name" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 21;
                            return ;
                        }
                        if (("StockReservationRef" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 23;
                            return ;
                        }
                        // Quantity moves to state 25, where the next event creates a
                        // QuantityTypeImpl that parses the text as a decimal.
                        if (("Quantity" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        if (("Sku" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 27;
                            return ;
                        }
                        if (("ProductDescription" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 29;
                            return ;
                        }
                        if (("TelephoneMobile" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return ;
                        }
                        if (("SpecialInstructions" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 33;
                            return ;
                        }
                        if (("Address1" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 35;
                            return ;
                        }
                        if (("CustomerCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 37;
                            return ;
                        }
                        if (("LineNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 39;
                            return ;
                        }
                        if (("TelephoneOther" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 41;
                            return ;
                        }
                        if (("BookingRef" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 43;
                            return ;
                        }
                        if (("Email" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 45;
                            return ;
                        }
                        if (("DeliveryDate" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 47;
                            return ;
                        }
                        if (("Address3" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 49;
                            return ;
                        }
                        if (("Address5" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 51;
                            return ;
                        }
                        if (("TelephoneHome" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 53;
                            return ;
                        }
                        if (("Title" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 55;
                            return ;
                        }
                        if (("SellingCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 57;
                            return ;
                        }
                        if (("Address2" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 59;
                            return ;
                        }
                        // No property matched, so this order line's content is over and the start
                        // tag goes back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // The next event after the Supplier start tag creates the SupplierTypeImpl and
                    // feeds it that event. The object is stored at once, and this handler resumes
                    // at 12 when the child hands back.
                    case 11 :
                        _Supplier = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Each SourceOrgUnit element adds a new entry as soon as its object is
                    // created, so entries keep document order.
                    case 15 :
                        _getSourceOrgUnit().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl.class), 16, ___uri, ___local, ___qname, __atts)));
                        return ;
                    case 19 :
                        _getProductGroup().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl.class), 20, ___uri, ___local, ___qname, __atts)));
                        return ;
                    case 25 :
                        _Quantity = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 27 :
                        _Sku = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl.class), 28, ___uri, ___local, ___qname, __atts));
                        return ;
                    // A nested start tag inside DeliveryDate, such as TimeSlot, creates the
                    // DeliveryDateTypeImpl, which then handles that tag in its own state 0.
                    case 47 :
                        _getDeliveryDate().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl) spawnChildFromEnterElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl.class), 48, ___uri, ___local, ___qname, __atts)));
                        return ;
                }
                // Start tags in any other state, for example inside a text property, go to the
                // base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // An end tag between properties closes the OrderLine element itself, so
                    // control returns to the parent, which matches it in its state 6.
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // End tag straight after the start tag: an empty Forename stores an empty
                    // string, not null. The name is not checked in these odd states.
                    case 1 :
                        eatForename("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    // After text, only the matching end tag is accepted; any other name breaks out
                    // to the base class. Every even text state below works the same way.
                    case 2 :
                        if (("Forename" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        eatSurname("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 4 :
                        if (("Surname" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        eatPostalRef("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 6 :
                        if (("PostalRef" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        eatSalutation("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 8 :
                        if (("Salutation" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        eatAddress4("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 10 :
                        if (("Address4" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    // Supplier closed with no content: the child is still created from this end
                    // tag, finds nothing to do in its state 0 and returns the tag, which this
                    // handler matches in state 12.
                    case 11 :
                        _Supplier = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    // The pop pairs with the push made when Supplier started.
                    case 12 :
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 13 :
                        eatFax("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 14 :
                        if (("Fax" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    // An empty SourceOrgUnit still adds an entry; its attributes are read, but its
                    // value stays null when no text event arrives.
                    case 15 :
                        _getSourceOrgUnit().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl.class), 16, ___uri, ___local, ___qname)));
                        return ;
                    case 16 :
                        if (("SourceOrgUnit" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 17 :
                        eatHouseNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 18 :
                        if (("HouseNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    // <ProductGroup code="P"/> arrives here: the child reads its attributes and
                    // returns the end tag, and this handler pops it from state 20 and returns to
                    // 0, leaving one entry in the list.
                    case 19 :
                        _getProductGroup().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl.class), 20, ___uri, ___local, ___qname)));
                        return ;
                    case 20 :
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 21 :
                        eatName("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 22 :
                        if (("Name" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 23 :
                        eatStockReservationRef("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 24 :
                        if (("StockReservationRef" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 25 :
                        _Quantity = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case 26 :
                        if (("Quantity" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 27 :
                        _Sku = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl.class), 28, ___uri, ___local, ___qname));
                        return ;
                    case 28 :
                        if (("Sku" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 29 :
                        eatProductDescription("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 30 :
                        if (("ProductDescription" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 31 :
                        eatTelephoneMobile("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 32 :
                        if (("TelephoneMobile" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 33 :
                        eatSpecialInstructions("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 34 :
                        if (("SpecialInstructions" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 35 :
                        eatAddress1("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 36 :
                        if (("Address1" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 37 :
                        eatCustomerCode("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 38 :
                        if (("CustomerCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    // An empty LineNumber hands an empty string to the integer parser, and any
                    // exception it throws goes to handleParseConversionException.
                    case 39 :
                        eatLineNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 40 :
                        if (("LineNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 41 :
                        eatTelephoneOther("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 42 :
                        if (("TelephoneOther" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 43 :
                        eatBookingRef("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 44 :
                        if (("BookingRef" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 45 :
                        eatEmail("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 46 :
                        if (("Email" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    // An empty DeliveryDate still adds an entry, with its attributes read and both
                    // child text fields null.
                    case 47 :
                        _getDeliveryDate().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl) spawnChildFromLeaveElement((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl.class), 48, ___uri, ___local, ___qname)));
                        return ;
                    case 48 :
                        if (("DeliveryDate" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 49 :
                        eatAddress3("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 50 :
                        if (("Address3" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 51 :
                        eatAddress5("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 52 :
                        if (("Address5" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 53 :
                        eatTelephoneHome("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 54 :
                        if (("TelephoneHome" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 55 :
                        eatTitle("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 56 :
                        if (("Title" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 57 :
                        eatSellingCode("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 58 :
                        if (("SellingCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 59 :
                        eatAddress2("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 60 :
                        if (("Address2" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        // A wrong end tag name in an even state breaks out of the switch to the
                        // base class.
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attribute events do not call readAttributes. In the complex-child states the event
             * creates the child object and is passed to it; in state 0 it goes back to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 11 :
                        _Supplier = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _getSourceOrgUnit().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl.class), 16, ___uri, ___local, ___qname)));
                        return ;
                    case 19 :
                        _getProductGroup().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl.class), 20, ___uri, ___local, ___qname)));
                        return ;
                    case 25 :
                        _Quantity = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case 27 :
                        _Sku = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl.class), 28, ___uri, ___local, ___qname));
                        return ;
                    case 47 :
                        _getDeliveryDate().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl) spawnChildFromEnterAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl.class), 48, ___uri, ___local, ___qname)));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                // Attribute events in text states match no case and go to the base class.
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 11 :
                        _Supplier = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _getSourceOrgUnit().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl.class), 16, ___uri, ___local, ___qname)));
                        return ;
                    case 19 :
                        _getProductGroup().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl.class), 20, ___uri, ___local, ___qname)));
                        return ;
                    case 25 :
                        _Quantity = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case 27 :
                        _Sku = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl.class), 28, ___uri, ___local, ___qname));
                        return ;
                    case 47 :
                        _getDeliveryDate().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl) spawnChildFromLeaveAttribute((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl.class), 48, ___uri, ___local, ___qname)));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Odd text states store the text and move to the paired even state; complex-child
             * states create the child from the text. Text in state 0 or an even state is dropped.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            eatForename(value);
                            state = 2;
                            return ;
                        case 3 :
                            eatSurname(value);
                            state = 4;
                            return ;
                        case 5 :
                            eatPostalRef(value);
                            state = 6;
                            return ;
                        case 7 :
                            eatSalutation(value);
                            state = 8;
                            return ;
                        case 9 :
                            eatAddress4(value);
                            state = 10;
                            return ;
                        // Text directly inside Supplier creates the SupplierTypeImpl from it. That
                        // handler stores text only inside Name, so this text matches none of its
                        // cases and is dropped.
                        case 11 :
                            _Supplier = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl.class), 12, value));
                            return ;
                        case 13 :
                            eatFax(value);
                            state = 14;
                            return ;
                        case 15 :
                            _getSourceOrgUnit().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl.class), 16, value)));
                            return ;
                        case 17 :
                            eatHouseNumber(value);
                            state = 18;
                            return ;
                        case 19 :
                            _getProductGroup().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl.class), 20, value)));
                            return ;
                        case 21 :
                            eatName(value);
                            state = 22;
                            return ;
                        case 23 :
                            eatStockReservationRef(value);
                            state = 24;
                            return ;
                        case 25 :
                            _Quantity = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl.class), 26, value));
                            return ;
                        case 27 :
                            _Sku = ((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl.class), 28, value));
                            return ;
                        case 29 :
                            eatProductDescription(value);
                            state = 30;
                            return ;
                        case 31 :
                            eatTelephoneMobile(value);
                            state = 32;
                            return ;
                        case 33 :
                            eatSpecialInstructions(value);
                            state = 34;
                            return ;
                        case 35 :
                            eatAddress1(value);
                            state = 36;
                            return ;
                        case 37 :
                            eatCustomerCode(value);
                            state = 38;
                            return ;
                        // LineNumber text is parsed to a BigInteger before the move to 40.
                        case 39 :
                            eatLineNumber(value);
                            state = 40;
                            return ;
                        case 41 :
                            eatTelephoneOther(value);
                            state = 42;
                            return ;
                        case 43 :
                            eatBookingRef(value);
                            state = 44;
                            return ;
                        case 45 :
                            eatEmail(value);
                            state = 46;
                            return ;
                        // Text directly inside DeliveryDate creates the child, which stores text
                        // only inside TimeSlot or DateRequested, so this text itself is dropped.
                        case 47 :
                            _getDeliveryDate().add(((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl) spawnChildFromText((FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl.class), 48, value)));
                            return ;
                        case 49 :
                            eatAddress3(value);
                            state = 50;
                            return ;
                        case 51 :
                            eatAddress5(value);
                            state = 52;
                            return ;
                        case 53 :
                            eatTelephoneHome(value);
                            state = 54;
                            return ;
                        case 55 :
                            eatTitle(value);
                            state = 56;
                            return ;
                        case 57 :
                            eatSellingCode(value);
                            state = 58;
                            return ;
                        case 59 :
                            eatAddress2(value);
                            state = 60;
                            return ;
                    }
                } catch (RuntimeException e) {
                    // Any RuntimeException above, including one from spawning a child, goes to
                    // handleUnexpectedTextException with the text.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        /**
         * A decimal value given as element text plus an optional unitOfMeasure attribute, both
         * placed in the Quantity tag that the order line writes.
         */
        public static class QuantityTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Parsed from the text as a BigDecimal after whitespace collapsing; stays null when no
             * text event arrives.
             */
            protected java.math.BigDecimal _Value;
            protected String _UnitOfMeasure;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getUnitOfMeasure() {
                return _UnitOfMeasure;
            }

            public void setUnitOfMeasure(String value) {
                _UnitOfMeasure = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new QuantityTypeImpl.Unmarshaller(context);
            }

            /**
             * Formats the decimal with DatatypeConverter.printDecimal and writes it as text,
             * without a null check.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * Written as the lowercase unitOfMeasure attribute only when set.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_UnitOfMeasure != null) {
                    context.startAttribute("", "unitOfMeasure");
                    try {
                        context.text(this._UnitOfMeasure, "UnitOfMeasure");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * State 0 before the value text, 1 after it. End tags in either state go back to the
             * order line, which matches Quantity in its state 26.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return QuantityTypeImpl.this;
                }

                /**
                 * Consumes the unitOfMeasure attribute once, on the first element or text event.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "unitOfMeasure");
                    if (attIdx >= 0) {
                        eatUnitOfMeasure(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * " 2.50 " is collapsed to "2.50" and parsed to a BigDecimal; a parse exception
                 * goes to handleParseConversionException.
                 */
                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatUnitOfMeasure(final String value)
                    throws SAXException
                {
                    try {
                        _UnitOfMeasure = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                        case 1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Only the first text event is parsed; later text in state 1 is dropped.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                eatValue(value);
                                state = 1;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * A code attribute and an optional Name child element, written inside the Supplier tag
         * that the order line opens.
         */
        public static class SupplierTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Code;
            protected String _Name;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType.class);
            }

            public String getCode() {
                return _Code;
            }

            public void setCode(String value) {
                _Code = value;
            }

            public String getName() {
                return _Name;
            }

            public void setName(String value) {
                _Name = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SupplierTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the Name element only when set; the code attribute is written separately, by
             * serializeAttributes, in the attribute section.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_Name != null) {
                    context.startElement("", "Name");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._Name, "Name");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_Code != null) {
                    context.startAttribute("", "code");
                    try {
                        context.text(this._Code, "Code");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 0 outside Name, 1 after the Name start tag, 2 after its text. An end tag in
             * state 0 is Supplier's own end tag and goes back to the order line.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "---");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return SupplierTypeImpl.this;
                }

                /**
                 * Consumes the code attribute on the first call; an absent attribute leaves _Code
                 * null.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "code");
                    if (attIdx >= 0) {
                        eatCode(context.eatAttribute(attIdx));
                    }
                }

                private void eatCode(final String value)
                    throws SAXException
                {
                    try {
                        _Code = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatName(final String value)
                    throws SAXException
                {
                    try {
                        _Name = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Name is the only accepted child; any other start tag is returned to the order
                 * line.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("Name" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        // <Name/> with no text event stores an empty string.
                        case 1 :
                            eatName("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("Name" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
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
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Text outside Name, in state 0 or 2, is dropped without an error.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatName(value);
                                state = 2;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * One delivery date: TimeSlot and DateRequested as text child elements, with sortRule and
         * sortPosition as attributes on the DeliveryDate tag.
         */
        public static class DeliveryDateTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.DeliveryDateType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _TimeSlot;
            protected String _SortRule;
            /**
             * Parsed from the sortPosition attribute after whitespace collapsing, and printed back
             * with printInteger.
             */
            protected java.math.BigInteger _SortPosition;
            /**
             * Kept as the raw text; it is not parsed into a date type.
             */
            protected String _DateRequested;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.DeliveryDateType.class);
            }

            public String getTimeSlot() {
                return _TimeSlot;
            }

            public void setTimeSlot(String value) {
                _TimeSlot = value;
            }

            public String getSortRule() {
                return _SortRule;
            }

            public void setSortRule(String value) {
                _SortRule = value;
            }

            public java.math.BigInteger getSortPosition() {
                return _SortPosition;
            }

            public void setSortPosition(java.math.BigInteger value) {
                _SortPosition = value;
            }

            public String getDateRequested() {
                return _DateRequested;
            }

            public void setDateRequested(String value) {
                _DateRequested = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new DeliveryDateTypeImpl.Unmarshaller(context);
            }

            /**
             * TimeSlot first, then DateRequested, each only when non-null, whatever order they
             * were read in.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_TimeSlot != null) {
                    context.startElement("", "TimeSlot");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._TimeSlot, "TimeSlot");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_DateRequested != null) {
                    context.startElement("", "DateRequested");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._DateRequested, "DateRequested");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            /**
             * sortRule, then sortPosition, each skipped when null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_SortRule != null) {
                    context.startAttribute("", "sortRule");
                    try {
                        context.text(this._SortRule, "SortRule");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_SortPosition != null) {
                    context.startAttribute("", "sortPosition");
                    try {
                        context.text(DatatypeConverter.printInteger(this._SortPosition), "SortPosition");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.DeliveryDateType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States 1 and 2 are inside TimeSlot, before and after its text, and 3 and 4 are
             * inside DateRequested. State 0 lies between them, where an end tag closes
             * DeliveryDate and goes back to the order line.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return DeliveryDateTypeImpl.this;
                }

                /**
                 * Consumes sortRule, then sortPosition, from the current attributes; an absent
                 * attribute gives a negative index and leaves its field null.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "sortRule");
                    if (attIdx >= 0) {
                        eatSortRule(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "sortPosition");
                    if (attIdx >= 0) {
                        eatSortPosition(context.eatAttribute(attIdx));
                    }
                }

                private void eatTimeSlot(final String value)
                    throws SAXException
                {
                    try {
                        _TimeSlot = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatSortRule(final String value)
                    throws SAXException
                {
                    try {
                        _SortRule = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Collapses whitespace and parses to a BigInteger, so " 3 " gives 3; a parse
                 * exception goes to handleParseConversionException.
                 */
                private void eatSortPosition(final String value)
                    throws SAXException
                {
                    try {
                        _SortPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatDateRequested(final String value)
                    throws SAXException
                {
                    try {
                        _DateRequested = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * TimeSlot and DateRequested may come in either order and more than once; a repeat
                 * overwrites the earlier value.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("TimeSlot" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("DateRequested" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        // An empty TimeSlot stores an empty string.
                        case 1 :
                            eatTimeSlot("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("TimeSlot" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatDateRequested("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("DateRequested" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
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
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Text outside the two child elements matches no case and is dropped.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatTimeSlot(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatDateRequested(value);
                                state = 4;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Holds only element text, kept as a string.
         */
        public static class SkuTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SkuTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the value as text without a null check; the order line supplies the Sku tag.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(this._Value, "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * State 0 before the text, 1 after it. An end tag in either state goes back to the
             * order line, which matches Sku in its state 28; with no text event, _Value stays
             * null.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return SkuTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                        case 1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Only the first text event is kept.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                eatValue(value);
                                state = 1;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Attributes only, groupTypeName, structureType and code, with no element content.
         */
        public static class ProductGroupTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.ProductGroupType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _GroupTypeName;
            protected String _StructureType;
            protected String _Code;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.ProductGroupType.class);
            }

            public String getGroupTypeName() {
                return _GroupTypeName;
            }

            public void setGroupTypeName(String value) {
                _GroupTypeName = value;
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

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new ProductGroupTypeImpl.Unmarshaller(context);
            }

            /**
             * Empty because the type has no content; everything it holds is written by
             * serializeAttributes.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_GroupTypeName != null) {
                    context.startAttribute("", "groupTypeName");
                    try {
                        context.text(this._GroupTypeName, "GroupTypeName");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_StructureType != null) {
                    context.startAttribute("", "structureType");
                    try {
                        context.text(this._StructureType, "StructureType");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_Code != null) {
                    context.startAttribute("", "code");
                    try {
                        context.text(this._Code, "Code");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.ProductGroupType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * A single state: start tags, end tags and attribute events all go back to the order
             * line, which matches the ProductGroup end tag in its state 20.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return ProductGroupTypeImpl.this;
                }

                /**
                 * Consumes groupTypeName, structureType and code in that order; each absent
                 * attribute leaves its field null.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "groupTypeName");
                    if (attIdx >= 0) {
                        eatGroupTypeName(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "structureType");
                    if (attIdx >= 0) {
                        eatStructureType(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "code");
                    if (attIdx >= 0) {
                        eatCode(context.eatAttribute(attIdx));
                    }
                }

                private void eatGroupTypeName(final String value)
                    throws SAXException
                {
                    try {
                        _GroupTypeName = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatStructureType(final String value)
                    throws SAXException
                {
                    try {
                        _StructureType = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCode(final String value)
                    throws SAXException
                {
                    try {
                        _Code = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * The switch has no cases, so text inside ProductGroup is dropped. readAttributes
                 * still runs first, so a text event can be what triggers reading the attributes.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Element text as the value, plus condition and category integer attributes and a company
         * attribute.
         */
        public static class SourceOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SourceOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;
            /**
             * Like condition, category is parsed as a BigInteger after whitespace collapsing and
             * printed back with printInteger.
             */
            protected java.math.BigInteger _Condition;
            protected java.math.BigInteger _Category;
            protected String _Company;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SourceOrgUnitType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
            }

            public java.math.BigInteger getCondition() {
                return _Condition;
            }

            public void setCondition(java.math.BigInteger value) {
                _Condition = value;
            }

            public java.math.BigInteger getCategory() {
                return _Category;
            }

            public void setCategory(java.math.BigInteger value) {
                _Category = value;
            }

            public String getCompany() {
                return _Company;
            }

            public void setCompany(String value) {
                _Company = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SourceOrgUnitTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the value text without a null check.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(this._Value, "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * condition, category and company, in that order, each only when non-null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_Condition != null) {
                    context.startAttribute("", "condition");
                    try {
                        context.text(DatatypeConverter.printInteger(this._Condition), "Condition");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_Category != null) {
                    context.startAttribute("", "category");
                    try {
                        context.text(DatatypeConverter.printInteger(this._Category), "Category");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_Company != null) {
                    context.startAttribute("", "company");
                    try {
                        context.text(this._Company, "Company");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SourceOrgUnitType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return SourceOrgUnitTypeImpl.this;
                }

                /**
                 * Consumes condition, category and company once; for condition=" 5 ", eatCondition
                 * collapses it to "5" and stores 5.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "condition");
                    if (attIdx >= 0) {
                        eatCondition(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "category");
                    if (attIdx >= 0) {
                        eatCategory(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "company");
                    if (attIdx >= 0) {
                        eatCompany(context.eatAttribute(attIdx));
                    }
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * A value that is not an integer, such as letters, makes the parser throw, and the
                 * exception goes to handleParseConversionException.
                 */
                private void eatCondition(final String value)
                    throws SAXException
                {
                    try {
                        _Condition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCategory(final String value)
                    throws SAXException
                {
                    try {
                        _Category = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCompany(final String value)
                    throws SAXException
                {
                    try {
                        _Company = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * An end tag in state 0 (no text seen) or state 1 (after text) returns to the
                 * order line, which matches it in state 16.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                        case 1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Only the first text event becomes the value.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                eatValue(value);
                                state = 1;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

    }

}
