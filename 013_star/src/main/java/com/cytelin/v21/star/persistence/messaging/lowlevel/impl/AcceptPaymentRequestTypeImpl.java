/*
 * Converts an accept-payment request between Java objects and XML in both directions. The outer
 * class holds the operator ID, an enquiry org unit, a dateTime attribute and a list of payment
 * lines. Nested classes model each part of a payment line: amount, tender change, cashback,
 * authorisation, card with its ICC chip data, gift voucher, cheque, credit agreement and invoice
 * account. Writing runs top-down: serializeBody emits each non-null property as an element,
 * delegating nested objects to childAsURIs, childAsAttributes and childAsBody, and
 * serializeAttributes writes attribute values separately. Reading is event-driven: each class has
 * an inner Unmarshaller state machine that consumes start-tag, end-tag, attribute and text events
 * from an UnmarshallingContext, and spawns a child's own Unmarshaller for every complex child
 * element. Each class caches its validation grammar in a static field on first use.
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
 * Implementation of <b>AcceptPaymentRequestType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class AcceptPaymentRequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    /**
     * Validation grammar shared by every instance of this class. It is filled lazily by
     * createRawValidator on the first call and then reused for the life of the class, so later
     * calls skip deserialization.
     */
    private static Grammar schemaFragment;

    /**
     * Repeated PaymentLine children, kept in the order they were read or added. The field stays
     * null until something calls _getPaymentLine. serializeBody reads the field directly and
     * treats null as an empty list, so a request whose lines were never touched writes no
     * PaymentLine elements and does not create the list as a side effect.
     */
    protected ListImpl _PaymentLine;
    /**
     * Optional EnquiryOrgUnit child. When it is null, serializeBody omits the element entirely.
     * While reading, this field is overwritten by each spawned EnquiryOrgUnitTypeImpl, so if the
     * input holds two EnquiryOrgUnit elements, only the last one survives.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType _EnquiryOrgUnit;
    /**
     * Text of the OperatorID element, stored exactly as received with no trimming or whitespace
     * collapsing. A null value means the element is absent, and serializeBody then skips it. An
     * OperatorID element with no text is read as an empty string, not null.
     */
    protected String _OperatorID;
    /**
     * Raw value of the dateTime attribute on the request element itself, not a child element. The
     * string is never parsed as a date, so any format in the input is kept and written back
     * unchanged.
     */
    protected String _DateTime;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.class);
    }

    /**
     * Creates the backing list the first time it is needed, so getPaymentLine never returns null.
     * Every later call returns the same ListImpl, including the add calls the unmarshaller makes,
     * so lines parsed from XML and lines added by callers end up in one list.
     */
    protected ListImpl _getPaymentLine() {
        if (_PaymentLine == null) {
            _PaymentLine = new ListImpl(new ArrayList());
        }
        return _PaymentLine;
    }

    /**
     * Returns the live ListImpl held by this object, not a snapshot. There is no setter for this
     * property, so callers add, remove or reorder payment lines by modifying the returned list,
     * and serializeBody sees those changes.
     */
    public java.util.List getPaymentLine() {
        return _getPaymentLine();
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType getEnquiryOrgUnit() {
        return _EnquiryOrgUnit;
    }

    public void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType value) {
        _EnquiryOrgUnit = value;
    }

    public String getOperatorID() {
        return _OperatorID;
    }

    public void setOperatorID(String value) {
        _OperatorID = value;
    }

    public String getDateTime() {
        return _DateTime;
    }

    public void setDateTime(String value) {
        _DateTime = value;
    }

    /**
     * Each call builds a new handler bound to this instance. The handler is an inner class, so
     * every value it parses is written straight into this object's fields; no separate result
     * object is produced and nothing needs to be copied afterwards.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AcceptPaymentRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in a fixed order: every payment line, then EnquiryOrgUnit, then
     * OperatorID. This order is used regardless of the order the elements were read in. Null
     * properties are skipped, so a request with only OperatorID set produces exactly one
     * OperatorID element. The dateTime attribute is not written here but in serializeAttributes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The loop bound is recomputed on every pass, and a null list counts as size 0. For
        // example, with two lines the body runs for idx 0 and 1 and then stops. The field is read
        // directly rather than through _getPaymentLine, so serializing an untouched request does
        // not allocate a list.
        for (int idx = 0; idx < ((_PaymentLine == null) ? 0 : _PaymentLine.size()); idx++) {
            Object item = _PaymentLine.get(idx);
            // An item that implements RIElement gets only childAsBody, with no PaymentLine start
            // or end tag written here. Any other item is cast to JAXBObject and wrapped in a
            // PaymentLine element by the calls below. An item that is not a JAXBObject fails that
            // cast with a ClassCastException.
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "PaymentLine");
                continue;
            }
        // The serializer expects this exact sequence: start tag, the child's namespace URIs,
        // endNamespaceDecls, the child's attributes, endAttributes, the child's body, then
        // endElement. Every complex child in this file is written with the same seven calls, so
        // the element name comes from this code and not from the child object.
        context.startElement("", "PaymentLine");
        context.childAsURIs(((JAXBObject) item), "PaymentLine");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "PaymentLine");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "PaymentLine");
        context.endElement();
        }
        // EnquiryOrgUnit is wrapped like a payment line. Its company attribute is produced by
        // childAsAttributes between endNamespaceDecls and endAttributes, and its value text by
        // childAsBody, which yields a single element carrying both an attribute and text content.
        if (_EnquiryOrgUnit != null) {
        context.startElement("", "EnquiryOrgUnit");
        context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endElement();
        }
        // OperatorID is a text-only child with no namespace declarations or attributes of its own.
        // That is why endNamespaceDecls and endAttributes follow the start tag immediately, before
        // the text is written.
        if (_OperatorID != null) {
            context.startElement("", "OperatorID");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._OperatorID, "OperatorID");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Writes the attribute half of this object's output. In this file, childAsAttributes is always
     * issued between endNamespaceDecls and endAttributes, which is where attribute output belongs.
     * Only dateTime is an attribute on this element, and it is left out when null.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_DateTime != null) {
            context.startAttribute("", "dateTime");
            try {
                // The attribute is written under the lowercase name dateTime, while DateTime is
                // only the label passed to text. readAttributes looks up the same lowercase name,
                // so writing and reading agree.
                context.text(this._DateTime, "DateTime");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Empty because every element and attribute this class writes uses the empty namespace URI, so
     * there is no namespace to declare.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Names the content interface this implementation stands for; it is the same class object that
     * PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.class);
    }

    /**
     * The grammar is deserialized only when the static cache is still null, so every instance of
     * this class shares one Grammar. Each call still wraps that grammar in a new
     * REDocumentDeclaration, so callers never share declaration objects.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads one accept-payment request element from parser events. State 0 means between children.
     * States 1 and 3 mean a PaymentLine or EnquiryOrgUnit start tag was seen and its child handler
     * must be created on the next event. States 2 and 4 mean that child handler has finished and
     * the matching end tag is expected. State 5 means inside OperatorID waiting for text, and
     * state 6 means that text was taken.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        /**
         * Passes the context and a descriptor string unchanged to the base handler. All state
         * transitions are written out explicitly in the event methods below.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Runs the normal constructor first and only then overwrites state, so whatever state the
         * base constructor set is replaced by startState. For example, passing 5 makes the handler
         * treat the next text event as OperatorID content.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing AcceptPaymentRequestTypeImpl, the object this handler fills. Apart
         * from attributesRead, the handler keeps no data of its own; all parsed values go into the
         * owner's fields.
         */
        public Object owner() {
            return AcceptPaymentRequestTypeImpl.this;
        }

        /**
         * Takes the dateTime attribute at most once per handler. The flag is set before the
         * lookup, so if eatDateTime fails, later events do not try again. When the attribute is
         * absent, _DateTime keeps whatever value it already had.
         */
        private void readAttributes()
            throws SAXException
        {
            if (attributesRead) {
                return ;
            }
            attributesRead = true;
            int attIdx;
            // Only a non-negative index counts as found; in that case the value at that index is
            // fetched through eatAttribute and stored.
            attIdx = context.getAttribute("", "dateTime");
            if (attIdx >= 0) {
                eatDateTime(context.eatAttribute(attIdx));
            }
        }

        /**
         * Stores the text unchanged. Any exception is routed to handleParseConversionException,
         * the same path the numeric converters in this file use, so all conversion errors are
         * reported the same way.
         */
        private void eatOperatorID(final String value)
            throws SAXException
        {
            try {
                _OperatorID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the raw attribute value. No date parsing or validation happens here, so malformed
         * date text is accepted and written back as received.
         */
        private void eatDateTime(final String value)
            throws SAXException
        {
            try {
                _DateTime = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles a start tag for the current state. readAttributes runs first so that dateTime is
         * captured on the first element event this handler sees. Names are compared with ==, so
         * they match only when the context passes the interned literal strings. In state 0, any
         * unknown name is handed back to the parent handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // A PaymentLine start tag. Its attributes are pushed with flag false, the same
                    // flag used for the other children whose content is further elements, while
                    // children with text content, such as EnquiryOrgUnit or OperatorID, use true.
                    // State 1 defers creating the child handler until the next event.
                    if (("PaymentLine" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    // EnquiryOrgUnit carries its company attribute on this tag. The pushed
                    // attributes are what the EnquiryOrgUnitTypeImpl handler spawned in state 3
                    // looks up when its own readAttributes runs.
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 3;
                        return ;
                    }
                    // OperatorID is a text leaf that this handler reads itself, with no child
                    // object. State 5 waits for its text.
                    if (("OperatorID" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 5;
                        return ;
                    }
                    // Any other start tag in state 0, or a matching name in a non-empty namespace,
                    // is handed back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case 1 :
                    // The first event after <PaymentLine> creates a PaymentLineTypeImpl handler,
                    // passes it this same start tag, and appends the new object to the list at
                    // once, with 2 as the state this handler resumes in. For example, two
                    // PaymentLine elements in a row append two objects, at index 0 and index 1, in
                    // document order.
                    _getPaymentLine().add(((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 3 :
                    // Same as state 1 but for EnquiryOrgUnit: the spawned object replaces the
                    // single field instead of being appended, and 4 is the state to resume in.
                    _EnquiryOrgUnit = ((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                    return ;
            }
            // States with no case here, such as 2, 4, 5 or 6, fall through to the base class
            // enterElement. Those states expect only text or an end tag.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag. In state 0 the end tag belongs to the enclosing element and goes to
         * the parent. In states 2, 4 and 6 it must name the child just read; the pushed attributes
         * are then popped and the state returns to 0.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case 1 :
                    // An end tag right after <PaymentLine>, as in an empty <PaymentLine/>, still
                    // creates a PaymentLineTypeImpl and appends it. So an empty element adds a
                    // line object instead of being skipped.
                    _getPaymentLine().add(((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case 2 :
                    // Back from the PaymentLine handler, only the matching end tag is accepted.
                    // popAttributes balances the pushAttributes done at the start tag, so the
                    // attribute stack has the same depth before and after each child.
                    if (("PaymentLine" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    // A different end tag in state 2 breaks out of the switch and reaches the base
                    // class leaveElement below.
                    break;
                case 3 :
                    _EnquiryOrgUnit = ((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 4 :
                    // Mirrors state 2 for EnquiryOrgUnit: pop the attributes pushed at its start
                    // tag and go back to the between-children state.
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 5 :
                    // An OperatorID end tag with no text event before it, as in <OperatorID/>,
                    // stores an empty string rather than leaving the field null, then pops the
                    // attributes pushed at the start tag.
                    eatOperatorID("");
                    context.popAttributes();
                    state = 0;
                    return ;
                case 6 :
                    // Reached after handleText took the OperatorID text; the end tag must name
                    // OperatorID.
                    if (("OperatorID" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            // Mismatched end tags in states 2, 4 and 6 end up here, as does any end tag in a state
            // without a case.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events matter only in states 0, 1 and 3. In states 1 and 3 they trigger the
         * pending child handler; in state 0 they go to the parent. Unlike the element and text
         * handlers, this method does not call readAttributes first.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _getPaymentLine().add(((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case 3 :
                    _EnquiryOrgUnit = ((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Uses the same state mapping as enterAttribute. Whichever event arrives first after a
         * child's start tag, whether an element, attribute or text event, is the one that creates
         * that child.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _getPaymentLine().add(((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case 3 :
                    _EnquiryOrgUnit = ((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text matters in states 1, 3 and 5. In 1 and 3 it starts the pending child handler with
         * the text. In 5 it becomes the OperatorID value. Text in any other state is ignored. A
         * RuntimeException from any step, including the casts on spawned children, is reported
         * through handleUnexpectedTextException along with the text.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 1 :
                        _getPaymentLine().add(((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.class), 2, value)));
                        return ;
                    case 3 :
                        _EnquiryOrgUnit = ((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 4, value));
                        return ;
                    case 5 :
                        eatOperatorID(value);
                        // Moving to 6 means the OperatorID end tag is then handled by case 6 and
                        // no longer calls eatOperatorID, so the text just stored is not
                        // overwritten with the empty string used for empty elements.
                        state = 6;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * A simple-content child: the element's text becomes _Value and its company attribute becomes
     * _Company. serializeBody writes only the text and serializeAttributes only the attribute, so
     * the caller must open and close the EnquiryOrgUnit element around them, as the outer
     * serializeBody does.
     */
    public static class EnquiryOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Each nested class keeps its own static grammar cache, separate from the outer class's,
         * and fills it on its first createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * Text content of the element, stored verbatim. It stays null when the element has no
         * text.
         */
        protected String _Value;
        /**
         * Optional company attribute. A null value means the attribute is absent, and
         * serializeAttributes then omits it.
         */
        protected String _Company;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType.class);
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
         * Gives a new two-state handler that fills this instance; the outer handler calls it
         * indirectly when it spawns an EnquiryOrgUnit child.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new EnquiryOrgUnitTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the value as bare text inside whatever element the caller opened. Unlike the
         * company attribute, this write has no null check.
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
         * Emits company only when it is set, under the lowercase name that readAttributes looks
         * up, so reading and writing agree.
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

        /**
         * No namespaces to declare, since both the element text and the company attribute use the
         * empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType.class);
        }

        /**
         * Lazily deserializes this class's own grammar once and returns a new declaration over it
         * on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two states: 0 waits for the text content, and 1 means the text has been stored. When the
         * parent spawns this handler on a text event, that text arrives here while the handler is
         * still in state 0.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            /**
             * Same as the one-argument form, except the state is forced afterwards; starting at 1
             * would make the handler ignore any text.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the EnquiryOrgUnitTypeImpl this handler fills.
             */
            public Object owner() {
                return EnquiryOrgUnitTypeImpl.this;
            }

            /**
             * Reads company once per handler. Every element and text event calls this first, so
             * the attribute is captured even when the element's first event is an end tag.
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
             * Stores the text unchanged, with no whitespace processing, so leading and trailing
             * spaces are kept.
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

            /**
             * Stores the raw company attribute value, with no checking.
             */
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
             * This element has no child elements, so a start tag in state 0 is handed back to the
             * parent; in state 1 it reaches the base class.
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

            /**
             * Both states finish on an end tag, which is passed up to the parent. From state 0 it
             * means the element had no text, so _Value stays null; from state 1 the value has
             * already been stored.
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

            /**
             * Attribute events are passed to the parent only in state 0; once the text has been
             * taken, they go to the base class.
             */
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

            /**
             * Same routing as enterAttribute, for the end of an attribute.
             */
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
             * The first text in state 0 becomes the value and moves the handler to state 1. Text
             * arriving in state 1 matches no case and is dropped, so only the first text event for
             * the element is kept.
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
     * One payment line: nine optional complex children (invoice account, tender change, amount,
     * authorisation, cashback, gift voucher, card, credit agreement, cheque), two text leaves
     * (PaymentPoint parsed as an integer, PaymentMedia kept as text) and its own dateTime
     * attribute. In its Unmarshaller each child element gets a pair of states: the odd one for
     * 'start tag seen' and the next even one for 'content done'.
     */
    public static class PaymentLineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cache for the payment line class only, separate from the request-level cache.
         */
        private static Grammar schemaFragment;

        /**
         * Each complex child property holds the object built by its spawned handler or passed to
         * its setter. Null means the element is absent, and serializeBody then skips it; a
         * repeated element replaces the earlier object.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType _InvoiceAccount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType _TenderChangeAmount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType _Amount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType _Authorisation;
        /**
         * Parsed from PaymentPoint text as an xsd integer after whitespace is collapsed. For
         * example, ' 3 ' is stored as BigInteger 3 and written back as 3.
         */
        protected java.math.BigInteger _PaymentPoint;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType _Cashback;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType _GiftVoucher;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType _Card;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType _CreditAgreement;
        /**
         * PaymentMedia text kept as received. An empty PaymentMedia element gives an empty string,
         * not null.
         */
        protected String _PaymentMedia;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType _Cheque;
        /**
         * This line's own dateTime attribute, independent of the request-level _DateTime in the
         * outer class.
         */
        protected String _DateTime;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType getInvoiceAccount() {
            return _InvoiceAccount;
        }

        public void setInvoiceAccount(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType value) {
            _InvoiceAccount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType getTenderChangeAmount() {
            return _TenderChangeAmount;
        }

        public void setTenderChangeAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType value) {
            _TenderChangeAmount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType getAmount() {
            return _Amount;
        }

        public void setAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType value) {
            _Amount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType getAuthorisation() {
            return _Authorisation;
        }

        public void setAuthorisation(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType value) {
            _Authorisation = value;
        }

        public java.math.BigInteger getPaymentPoint() {
            return _PaymentPoint;
        }

        public void setPaymentPoint(java.math.BigInteger value) {
            _PaymentPoint = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType getCashback() {
            return _Cashback;
        }

        public void setCashback(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType value) {
            _Cashback = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType getGiftVoucher() {
            return _GiftVoucher;
        }

        public void setGiftVoucher(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType value) {
            _GiftVoucher = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType getCard() {
            return _Card;
        }

        public void setCard(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType value) {
            _Card = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType getCreditAgreement() {
            return _CreditAgreement;
        }

        public void setCreditAgreement(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType value) {
            _CreditAgreement = value;
        }

        public String getPaymentMedia() {
            return _PaymentMedia;
        }

        public void setPaymentMedia(String value) {
            _PaymentMedia = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType getCheque() {
            return _Cheque;
        }

        public void setCheque(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType value) {
            _Cheque = value;
        }

        public String getDateTime() {
            return _DateTime;
        }

        public void setDateTime(String value) {
            _DateTime = value;
        }

        /**
         * Returns a fresh handler that writes into this payment line; the outer handler spawns it
         * once for each PaymentLine element.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PaymentLineTypeImpl.Unmarshaller(context);
        }

        /**
         * Children are written in a fixed order: InvoiceAccount, TenderChangeAmount, Amount,
         * Authorisation, PaymentPoint, Cashback, GiftVoucher, Card, CreditAgreement, PaymentMedia,
         * Cheque. A document read in a different order is written back in this order.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // Each complex child uses the same seven-call sequence, with the element name fixed
            // here. The child object supplies only its URIs, attributes and body.
            if (_InvoiceAccount != null) {
            context.startElement("", "InvoiceAccount");
            context.childAsURIs(((JAXBObject) _InvoiceAccount), "InvoiceAccount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _InvoiceAccount), "InvoiceAccount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _InvoiceAccount), "InvoiceAccount");
            context.endElement();
            }
            if (_TenderChangeAmount != null) {
            context.startElement("", "TenderChangeAmount");
            context.childAsURIs(((JAXBObject) _TenderChangeAmount), "TenderChangeAmount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _TenderChangeAmount), "TenderChangeAmount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _TenderChangeAmount), "TenderChangeAmount");
            context.endElement();
            }
            // For Amount, the currencyCode attribute comes from childAsAttributes and the decimal
            // text from childAsBody, so one element carries both.
            if (_Amount != null) {
            context.startElement("", "Amount");
            context.childAsURIs(((JAXBObject) _Amount), "Amount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Amount), "Amount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Amount), "Amount");
            context.endElement();
            }
            if (_Authorisation != null) {
            context.startElement("", "Authorisation");
            context.childAsURIs(((JAXBObject) _Authorisation), "Authorisation");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Authorisation), "Authorisation");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Authorisation), "Authorisation");
            context.endElement();
            }
            // Printed with DatatypeConverter.printInteger, so BigInteger 42 becomes the text 42. A
            // conversion failure goes to Util.handlePrintConversionException; if that returns
            // normally, the end tag is still written.
            if (_PaymentPoint != null) {
                context.startElement("", "PaymentPoint");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._PaymentPoint), "PaymentPoint");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Cashback != null) {
            context.startElement("", "Cashback");
            context.childAsURIs(((JAXBObject) _Cashback), "Cashback");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Cashback), "Cashback");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Cashback), "Cashback");
            context.endElement();
            }
            if (_GiftVoucher != null) {
            context.startElement("", "GiftVoucher");
            context.childAsURIs(((JAXBObject) _GiftVoucher), "GiftVoucher");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _GiftVoucher), "GiftVoucher");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _GiftVoucher), "GiftVoucher");
            context.endElement();
            }
            if (_Card != null) {
            context.startElement("", "Card");
            context.childAsURIs(((JAXBObject) _Card), "Card");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Card), "Card");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Card), "Card");
            context.endElement();
            }
            if (_CreditAgreement != null) {
            context.startElement("", "CreditAgreement");
            context.childAsURIs(((JAXBObject) _CreditAgreement), "CreditAgreement");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _CreditAgreement), "CreditAgreement");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _CreditAgreement), "CreditAgreement");
            context.endElement();
            }
            // PaymentMedia is written exactly as stored, with no conversion.
            if (_PaymentMedia != null) {
                context.startElement("", "PaymentMedia");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._PaymentMedia, "PaymentMedia");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Cheque != null) {
            context.startElement("", "Cheque");
            context.childAsURIs(((JAXBObject) _Cheque), "Cheque");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Cheque), "Cheque");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Cheque), "Cheque");
            context.endElement();
            }
        }

        /**
         * Writes the line-level dateTime attribute when set. It is independent of the dateTime
         * attribute the outer request writes on its own element.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_DateTime != null) {
                context.startAttribute("", "dateTime");
                try {
                    context.text(this._DateTime, "DateTime");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * Nothing to declare: every name written for a payment line is in the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports PaymentLineType as the interface this nested implementation stands for.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.class);
        }

        /**
         * Builds the payment line grammar on first use, then wraps the cached grammar in a new
         * declaration on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * State map: 0 between children; InvoiceAccount 1/2, TenderChangeAmount 3/4, Amount 5/6,
         * Authorisation 7/8, PaymentPoint 9/10, Cashback 11/12, GiftVoucher 13/14, Card 15/16,
         * CreditAgreement 17/18, PaymentMedia 19/20, Cheque 21/22. The odd states of complex
         * children spawn a child handler on the next event; states 9 and 19 wait for text instead.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------------------");
            }

            /**
             * Lets a caller start the machine in a chosen state; startState is applied after the
             * normal construction.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the PaymentLineTypeImpl this handler fills.
             */
            public Object owner() {
                return PaymentLineTypeImpl.this;
            }

            /**
             * Reads this PaymentLine's dateTime attribute once, on the first element or text
             * event. enterAttribute and leaveAttribute do not call this method.
             */
            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
                int attIdx;
                attIdx = context.getAttribute("", "dateTime");
                if (attIdx >= 0) {
                    eatDateTime(context.eatAttribute(attIdx));
                }
            }

            /**
             * Collapses whitespace before parsing, so text ' 7 ' with surrounding spaces or
             * newlines is read as 7. Text that is not an integer, such as '7a', makes parseInteger
             * throw; the exception goes to handleParseConversionException and _PaymentPoint keeps
             * its previous value.
             */
            private void eatPaymentPoint(final String value)
                throws SAXException
            {
                try {
                    _PaymentPoint = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores PaymentMedia text unchanged; unlike PaymentPoint, there is no whitespace
             * collapsing.
             */
            private void eatPaymentMedia(final String value)
                throws SAXException
            {
                try {
                    _PaymentMedia = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the raw dateTime attribute value with no date parsing.
             */
            private void eatDateTime(final String value)
                throws SAXException
            {
                try {
                    _DateTime = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Dispatches on the child name in state 0. Children whose content is further elements
             * push their attributes with false. Amount, TenderChangeAmount and Cashback, whose
             * content is text plus a currencyCode attribute, push with true, as do the two text
             * leaves.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // InvoiceAccount moves the handler to state 1; the InvoiceAccountTypeImpl
                        // handler is created on the following event.
                        if (("InvoiceAccount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("TenderChangeAmount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("Authorisation" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        // PaymentPoint is read here directly: state 9 waits for its text, with no
                        // child handler.
                        if (("PaymentPoint" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        }
                        if (("Cashback" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 11;
                            return ;
                        }
                        if (("GiftVoucher" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        if (("Card" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 15;
                            return ;
                        }
                        if (("CreditAgreement" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return ;
                        }
                        // PaymentMedia is also read directly; state 19 waits for its text.
                        if (("PaymentMedia" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        if (("Cheque" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 21;
                            return ;
                        }
                        // Any other start tag in state 0 is handed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        // State 1: the event after <InvoiceAccount> creates
                        // InvoiceAccountTypeImpl, stores it in the field at once, and passes it
                        // this event, with 2 as the state to resume in.
                        _InvoiceAccount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _TenderChangeAmount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _Amount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 7 :
                        _Authorisation = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    // States 3 to 21 follow the same pattern for the other complex children.
                    // PaymentPoint (9) and PaymentMedia (19) have no case here because their
                    // content is text, so a start tag inside them reaches the base class.
                    case 11 :
                        _Cashback = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 13 :
                        _GiftVoucher = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 15 :
                        _Card = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 17 :
                        _CreditAgreement = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 21 :
                        _Cheque = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                // Start tags in any of the even 'content done' states, or in 9 or 19, fall through
                // to the base class enterElement.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Handles end tags. In well-formed input, an end tag in state 0 closes this
             * PaymentLine and is passed to the parent, whose state 2 then pops its attributes. The
             * odd states of complex children still spawn the child, so an empty child element
             * yields an object. The even states accept only the matching name.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        _InvoiceAccount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        // The InvoiceAccount handler has finished: pop what enterElement pushed
                        // and return to 0 for the next child.
                        if (("InvoiceAccount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _TenderChangeAmount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("TenderChangeAmount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _Amount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        _Authorisation = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 8 :
                        if (("Authorisation" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        // An empty <PaymentPoint/> sends an empty string through the same integer
                        // conversion, so any conversion failure is reported via
                        // handleParseConversionException. If that returns normally, the attributes
                        // are popped and the state goes back to 0.
                        eatPaymentPoint("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    // PaymentPoint text was consumed in handleText; the matching end tag completes
                    // the element.
                    case 10 :
                        if (("PaymentPoint" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 11 :
                        _Cashback = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 12 :
                        if (("Cashback" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 13 :
                        _GiftVoucher = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case 14 :
                        if (("GiftVoucher" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 15 :
                        _Card = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname));
                        return ;
                    case 16 :
                        if (("Card" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 17 :
                        _CreditAgreement = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 18 :
                        if (("CreditAgreement" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 19 :
                        // An empty PaymentMedia element stores an empty string, so getPaymentMedia
                        // then returns an empty string rather than null.
                        eatPaymentMedia("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 20 :
                        if (("PaymentMedia" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 21 :
                        _Cheque = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname));
                        return ;
                    case 22 :
                        if (("Cheque" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                // Mismatched end tags in the even states, and end tags in states without a case,
                // reach the base class.
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Only the states that spawn a complex child react to attribute events, plus state 0,
             * which passes them to the parent. States 9 and 19 have no case, so an attribute event
             * inside PaymentPoint or PaymentMedia goes to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _InvoiceAccount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _TenderChangeAmount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Amount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Authorisation = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 11 :
                        _Cashback = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 13 :
                        _GiftVoucher = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _Card = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname));
                        return ;
                    case 17 :
                        _CreditAgreement = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 21 :
                        _Cheque = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterAttribute: an attribute end in a pending odd state creates the child,
             * and in state 0 it goes to the parent.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _InvoiceAccount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _TenderChangeAmount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Amount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Authorisation = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 11 :
                        _Cashback = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 13 :
                        _GiftVoucher = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _Card = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname));
                        return ;
                    case 17 :
                        _CreditAgreement = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 21 :
                        _Cheque = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in the odd state of a complex child spawns that child with the text. Text in 9
             * or 19 is stored, and the state moves to 10 or 20 so the end tag does not overwrite
             * it. For example, <PaymentMedia>CASH</PaymentMedia> runs state 19, then
             * eatPaymentMedia, then 20, and the end tag pops back to 0.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _InvoiceAccount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _TenderChangeAmount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _Amount = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, value));
                            return ;
                        case 7 :
                            _Authorisation = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, value));
                            return ;
                        // The PaymentPoint text is converted now; state 10 then makes the end tag
                        // skip the empty-element path in case 9.
                        case 9 :
                            eatPaymentPoint(value);
                            state = 10;
                            return ;
                        case 11 :
                            _Cashback = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, value));
                            return ;
                        case 13 :
                            _GiftVoucher = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, value));
                            return ;
                        case 15 :
                            _Card = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, value));
                            return ;
                        case 17 :
                            _CreditAgreement = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, value));
                            return ;
                        case 19 :
                            eatPaymentMedia(value);
                            state = 20;
                            return ;
                        case 21 :
                            _Cheque = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    // Any runtime failure while spawning or storing is reported with the offending
                    // text, not thrown directly from this method.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        /**
         * A decimal amount with an optional currencyCode attribute; the amount is the element's
         * text content. It has the same structure as AmountTypeImpl and CashbackTypeImpl in this
         * file.
         */
        public static class TenderChangeAmountTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Parsed with parseDecimal after whitespace collapse. For example, ' 2.50 ' becomes
             * BigDecimal 2.50 with scale 2, and printDecimal writes it back as 2.50.
             */
            protected java.math.BigDecimal _Value;
            /**
             * Raw currencyCode attribute text, not checked against any list of codes.
             */
            protected String _CurrencyCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getCurrencyCode() {
                return _CurrencyCode;
            }

            public void setCurrencyCode(String value) {
                _CurrencyCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this tender change amount, spawned by the payment line handler
                // in its state 3.
                return new TenderChangeAmountTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes only the decimal text. The surrounding TenderChangeAmount element comes from
             * the caller, and the currencyCode attribute from serializeAttributes. There is no
             * null check on the value.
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
             * Writes currencyCode only when set, under the same lowercase name readAttributes
             * looks up.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_CurrencyCode != null) {
                    context.startAttribute("", "currencyCode");
                    try {
                        context.text(this._CurrencyCode, "CurrencyCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            /**
             * No namespace declarations are needed for this element.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType.class);
            }

            /**
             * Caches this class's grammar after the first call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * State 0 waits for the amount text; state 1 means it has been stored.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                /**
                 * Starts the machine at startState after normal construction.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return TenderChangeAmountTypeImpl.this;
                }

                /**
                 * Takes currencyCode once. Every element and text event calls this first, so the
                 * attribute is read before or together with the value.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "currencyCode");
                    if (attIdx >= 0) {
                        eatCurrencyCode(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * Text that is not a valid decimal, for example '1,50' with a comma, makes
                 * parseDecimal throw. The exception goes to handleParseConversionException and
                 * _Value is left unset.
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

                /**
                 * Stores the currencyCode attribute as received.
                 */
                private void eatCurrencyCode(final String value)
                    throws SAXException
                {
                    try {
                        _CurrencyCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * No child elements are expected; a start tag in state 0 goes back to the parent.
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

                /**
                 * An end tag with no text before it, as in <TenderChangeAmount/>, leaves _Value
                 * null. Unlike the text leaves, no empty string is passed to eatValue here.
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

                /**
                 * In state 0, attribute events go to the parent; otherwise they go to the base
                 * class.
                 */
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
                 * Only the first text event in state 0 is converted; text arriving later, in state
                 * 1, is ignored.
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
         * Holds one optional AccountNumber child element. The element has no attributes, so
         * readAttributes only sets its flag and serializeAttributes writes nothing.
         */
        public static class InvoiceAccountTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Account number text, stored verbatim; null when the AccountNumber element is absent.
             */
            protected String _AccountNumber;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType.class);
            }

            public String getAccountNumber() {
                return _AccountNumber;
            }

            public void setAccountNumber(String value) {
                _AccountNumber = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this invoice account, spawned from the payment line's state 1.
                return new InvoiceAccountTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes AccountNumber only when it is set, so an InvoiceAccount with no number
             * serializes as an empty element.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_AccountNumber != null) {
                    context.startElement("", "AccountNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AccountNumber, "AccountNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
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

            /**
             * Names InvoiceAccountType as this object's interface.
             */
            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType.class);
            }

            /**
             * Deserializes the invoice account grammar once and shares it across instances.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 0 between children, 1 inside AccountNumber waiting for text, 2 after its
             * text waiting for the end tag.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "---");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return InvoiceAccountTypeImpl.this;
                }

                /**
                 * There are no attributes to read for this element; only the once-only flag is
                 * set.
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
                 * Stores the account number text unchanged, with no whitespace processing.
                 */
                private void eatAccountNumber(final String value)
                    throws SAXException
                {
                    try {
                        _AccountNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * AccountNumber is the only child this handler recognises; any other start tag in
                 * state 0 goes back to the parent.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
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
                        case 1 :
                            // <AccountNumber/> with no text stores an empty string, so the field
                            // becomes empty rather than null.
                            eatAccountNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            // The AccountNumber text has been taken; accept only its own end tag,
                            // pop its attributes, and wait for further children.
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * Attribute events in state 0 are passed up; no attributes are handled here.
                 */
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
                 * Text outside AccountNumber, in state 0 or 2, is ignored. Inside it, the text is
                 * stored, and state 2 keeps the end tag from replacing it with an empty string.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatAccountNumber(value);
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
         * Gift voucher details: a SerialNumber string and a QuantityTendered integer, both
         * optional child elements; the element itself has no attributes.
         */
        public static class GiftVoucherTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _SerialNumber;
            /**
             * Parsed as an xsd integer after whitespace collapse: ' 2 ' gives 2. It is written
             * back with printInteger, so a leading zero in '02' is not preserved.
             */
            protected java.math.BigInteger _QuantityTendered;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType.class);
            }

            public String getSerialNumber() {
                return _SerialNumber;
            }

            public void setSerialNumber(String value) {
                _SerialNumber = value;
            }

            public java.math.BigInteger getQuantityTendered() {
                return _QuantityTendered;
            }

            public void setQuantityTendered(java.math.BigInteger value) {
                _QuantityTendered = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this voucher, spawned from the payment line's state 13.
                return new GiftVoucherTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes SerialNumber, then QuantityTendered, each only when non-null.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_SerialNumber != null) {
                    context.startElement("", "SerialNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._SerialNumber, "SerialNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_QuantityTendered != null) {
                    context.startElement("", "QuantityTendered");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._QuantityTendered), "QuantityTendered");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType.class);
            }

            /**
             * Lazily builds this class's own grammar and wraps it anew on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 0 between children, 1/2 for SerialNumber, 3/4 for QuantityTendered.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return GiftVoucherTypeImpl.this;
                }

                /**
                 * This element has no attributes; the flag is only marked as read.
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
                 * Serial number text is kept exactly as received.
                 */
                private void eatSerialNumber(final String value)
                    throws SAXException
                {
                    try {
                        _SerialNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Text that is not an integer, such as '2.5', makes parseInteger throw. The
                 * exception goes to handleParseConversionException, and the field keeps its
                 * previous value.
                 */
                private void eatQuantityTendered(final String value)
                    throws SAXException
                {
                    try {
                        _QuantityTendered = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Either child may appear in state 0, in any order and more than once; a repeated
                 * child simply overwrites the earlier value.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("SerialNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("QuantityTendered" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * An empty child element is treated as zero-length text: SerialNumber becomes an
                 * empty string, and QuantityTendered sends the empty string through the integer
                 * conversion. Even states accept only their own end tag.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatSerialNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("SerialNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatQuantityTendered("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("QuantityTendered" == ___local)&&("" == ___uri)) {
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
                 * Text in 1 or 3 is stored and advances to 2 or 4; text in any other state is
                 * ignored.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatSerialNumber(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatQuantityTendered(value);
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
         * Credit agreement reference: a single optional ReferenceNumber text child. It uses the
         * same state layout as InvoiceAccountTypeImpl and has no attributes.
         */
        public static class CreditAgreementTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Reference number text as received; null when the element is absent.
             */
            protected String _ReferenceNumber;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType.class);
            }

            public String getReferenceNumber() {
                return _ReferenceNumber;
            }

            public void setReferenceNumber(String value) {
                _ReferenceNumber = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this credit agreement, spawned from the payment line's state 17.
                return new CreditAgreementTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes ReferenceNumber only when set; otherwise the CreditAgreement element the
             * caller wrapped stays empty.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_ReferenceNumber != null) {
                    context.startElement("", "ReferenceNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._ReferenceNumber, "ReferenceNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType.class);
            }

            /**
             * Grammar for this class, cached statically after the first call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 0 between children, 1 inside ReferenceNumber waiting for text, 2 after the
             * text waiting for the end tag.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "---");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return CreditAgreementTypeImpl.this;
                }

                /**
                 * No attributes are defined here; the call only records that the attribute step
                 * has run.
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
                 * Stores the reference number text with no trimming.
                 */
                private void eatReferenceNumber(final String value)
                    throws SAXException
                {
                    try {
                        _ReferenceNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Only ReferenceNumber is recognised; other start tags in state 0 are handed to
                 * the parent.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("ReferenceNumber" == ___local)&&("" == ___uri)) {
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
                        case 1 :
                            // An empty <ReferenceNumber/> stores an empty string instead of
                            // leaving the field null.
                            eatReferenceNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("ReferenceNumber" == ___local)&&("" == ___uri)) {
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
                 * The ReferenceNumber text is stored in state 1, and the move to 2 stops the end
                 * tag from overwriting it.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatReferenceNumber(value);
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
         * Cheque details: GuaranteeCardLimit as a decimal, and ChequeCardNumber, AccountNumber and
         * BankCode as plain text. Each is an optional child element, and there are no attributes.
         */
        public static class ChequeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Parsed with parseDecimal after collapsing whitespace: '100.00' keeps scale 2 and is
             * written back as 100.00.
             */
            protected java.math.BigDecimal _GuaranteeCardLimit;
            protected String _ChequeCardNumber;
            protected String _AccountNumber;
            protected String _BankCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType.class);
            }

            public java.math.BigDecimal getGuaranteeCardLimit() {
                return _GuaranteeCardLimit;
            }

            public void setGuaranteeCardLimit(java.math.BigDecimal value) {
                _GuaranteeCardLimit = value;
            }

            public String getChequeCardNumber() {
                return _ChequeCardNumber;
            }

            public void setChequeCardNumber(String value) {
                _ChequeCardNumber = value;
            }

            public String getAccountNumber() {
                return _AccountNumber;
            }

            public void setAccountNumber(String value) {
                _AccountNumber = value;
            }

            public String getBankCode() {
                return _BankCode;
            }

            public void setBankCode(String value) {
                _BankCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this cheque, spawned from the payment line's state 21.
                return new ChequeTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the four children in order, GuaranteeCardLimit, ChequeCardNumber,
             * AccountNumber, BankCode, skipping any that are null.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_GuaranteeCardLimit != null) {
                    context.startElement("", "GuaranteeCardLimit");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(this._GuaranteeCardLimit), "GuaranteeCardLimit");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_ChequeCardNumber != null) {
                    context.startElement("", "ChequeCardNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._ChequeCardNumber, "ChequeCardNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_AccountNumber != null) {
                    context.startElement("", "AccountNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AccountNumber, "AccountNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_BankCode != null) {
                    context.startElement("", "BankCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._BankCode, "BankCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType.class);
            }

            /**
             * Static per-class grammar cache, filled on first use.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 1/2 GuaranteeCardLimit, 3/4 ChequeCardNumber, 5/6 AccountNumber, 7/8
             * BankCode; 0 is between children.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "---------");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return ChequeTypeImpl.this;
                }

                /**
                 * There are no cheque attributes; only the flag is set.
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
                 * Decimal text that fails parseDecimal, such as '1,000.00' with a grouping comma,
                 * is reported through handleParseConversionException and leaves the limit
                 * unchanged.
                 */
                private void eatGuaranteeCardLimit(final String value)
                    throws SAXException
                {
                    try {
                        _GuaranteeCardLimit = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The cheque card number is stored as received.
                 */
                private void eatChequeCardNumber(final String value)
                    throws SAXException
                {
                    try {
                        _ChequeCardNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores the cheque's account number; it is separate from the invoice account's
                 * field of the same name.
                 */
                private void eatAccountNumber(final String value)
                    throws SAXException
                {
                    try {
                        _AccountNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The bank code is stored as received.
                 */
                private void eatBankCode(final String value)
                    throws SAXException
                {
                    try {
                        _BankCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Each of the four children moves to its odd state. Any other start tag in state 0
                 * ends this handler's part by going to the parent.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("GuaranteeCardLimit" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("ChequeCardNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("BankCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * The odd states on an end tag mean the element was empty, and the matching eat
                 * method receives an empty string. Each even state accepts only its own end tag
                 * and then returns to 0.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            // An empty GuaranteeCardLimit sends an empty string through the
                            // decimal conversion rather than leaving the field null.
                            eatGuaranteeCardLimit("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("GuaranteeCardLimit" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatChequeCardNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("ChequeCardNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatAccountNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            eatBankCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("BankCode" == ___local)&&("" == ___uri)) {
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
                 * Text in an odd state is stored and advances to the next even state; text
                 * anywhere else is ignored.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatGuaranteeCardLimit(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatChequeCardNumber(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatAccountNumber(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatBankCode(value);
                                state = 8;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Cashback amount with an optional currencyCode attribute. It follows the same reading and
         * writing rules as AmountTypeImpl and TenderChangeAmountTypeImpl.
         */
        public static class CashbackTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Decimal cashback value from the element text. For example, '20.00' is kept with
             * scale 2 and written back as 20.00.
             */
            protected java.math.BigDecimal _Value;
            /**
             * Optional currencyCode attribute, stored as raw text.
             */
            protected String _CurrencyCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getCurrencyCode() {
                return _CurrencyCode;
            }

            public void setCurrencyCode(String value) {
                _CurrencyCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this cashback amount, spawned from the payment line's state 11.
                return new CashbackTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes only the value text, with no null check. The caller supplies the Cashback
             * element around it.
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
             * Writes currencyCode only when it is non-null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_CurrencyCode != null) {
                    context.startAttribute("", "currencyCode");
                    try {
                        context.text(this._CurrencyCode, "CurrencyCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType.class);
            }

            /**
             * Lazy, shared grammar cache for this class.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * State 0 expects the amount text; state 1 means the amount is stored.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return CashbackTypeImpl.this;
                }

                /**
                 * Reads currencyCode once, before the first text is stored, because handleText
                 * calls this first.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "currencyCode");
                    if (attIdx >= 0) {
                        eatCurrencyCode(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * The text is collapsed and parsed as a decimal; a parse failure goes to
                 * handleParseConversionException.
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

                /**
                 * Stores the currencyCode value as received.
                 */
                private void eatCurrencyCode(final String value)
                    throws SAXException
                {
                    try {
                        _CurrencyCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * No child elements are defined; start tags in state 0 are handed to the parent.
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

                /**
                 * An end tag in either state closes the element via the parent. From state 0 it
                 * means there was no text, so _Value stays null.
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

                /**
                 * Attribute events go to the parent in state 0, otherwise to the base class.
                 */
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
                 * The first text event sets the value; later text in state 1 is ignored.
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
         * Card details: three integer children (CaptureSource, IssueNumber, VerificationMethod),
         * text children for expiry date, primary account number, start date and account name, and
         * one complex ICCData child that is parsed by ICCDataTypeImpl. There are no attributes.
         */
        public static class CardTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Integer children are parsed with parseInteger after whitespace collapse and printed
             * back with printInteger. So leading zeros are not preserved: text '05' is read as 5
             * and written as 5.
             */
            protected java.math.BigInteger _CaptureSource;
            protected java.math.BigInteger _IssueNumber;
            protected java.math.BigInteger _VerificationMethod;
            /**
             * Kept as raw text with no date parsing, so the expiry date is written back in
             * whatever format it was read.
             */
            protected String _ExpiryDate;
            /**
             * Stored and written as text, so leading zeros and any separators in the number are
             * kept.
             */
            protected String _PrimaryAccountNumber;
            protected String _StartDate;
            /**
             * Set when an ICCData element is read or setICCData is called. It is written through
             * childAsURIs, childAsAttributes and childAsBody.
             */
            protected com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType _ICCData;
            protected String _AccountName;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.class);
            }

            public java.math.BigInteger getCaptureSource() {
                return _CaptureSource;
            }

            public void setCaptureSource(java.math.BigInteger value) {
                _CaptureSource = value;
            }

            public java.math.BigInteger getIssueNumber() {
                return _IssueNumber;
            }

            public void setIssueNumber(java.math.BigInteger value) {
                _IssueNumber = value;
            }

            public java.math.BigInteger getVerificationMethod() {
                return _VerificationMethod;
            }

            public void setVerificationMethod(java.math.BigInteger value) {
                _VerificationMethod = value;
            }

            public String getExpiryDate() {
                return _ExpiryDate;
            }

            public void setExpiryDate(String value) {
                _ExpiryDate = value;
            }

            public String getPrimaryAccountNumber() {
                return _PrimaryAccountNumber;
            }

            public void setPrimaryAccountNumber(String value) {
                _PrimaryAccountNumber = value;
            }

            public String getStartDate() {
                return _StartDate;
            }

            public void setStartDate(String value) {
                _StartDate = value;
            }

            public com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType getICCData() {
                return _ICCData;
            }

            public void setICCData(com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType value) {
                _ICCData = value;
            }

            public String getAccountName() {
                return _AccountName;
            }

            public void setAccountName(String value) {
                _AccountName = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this card, spawned from the payment line's state 15.
                return new CardTypeImpl.Unmarshaller(context);
            }

            /**
             * Children are written in the order CaptureSource, IssueNumber, VerificationMethod,
             * ExpiryDate, PrimaryAccountNumber, StartDate, ICCData, AccountName, and each null
             * child is skipped.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_CaptureSource != null) {
                    context.startElement("", "CaptureSource");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._CaptureSource), "CaptureSource");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_IssueNumber != null) {
                    context.startElement("", "IssueNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._IssueNumber), "IssueNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_VerificationMethod != null) {
                    context.startElement("", "VerificationMethod");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._VerificationMethod), "VerificationMethod");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_ExpiryDate != null) {
                    context.startElement("", "ExpiryDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._ExpiryDate, "ExpiryDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_PrimaryAccountNumber != null) {
                    context.startElement("", "PrimaryAccountNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._PrimaryAccountNumber, "PrimaryAccountNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_StartDate != null) {
                    context.startElement("", "StartDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._StartDate, "StartDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                // ICCData is the only complex child of a card. It is wrapped with the same
                // seven-call sequence used for the children of a payment line.
                if (_ICCData != null) {
                context.startElement("", "ICCData");
                context.childAsURIs(((JAXBObject) _ICCData), "ICCData");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ICCData), "ICCData");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ICCData), "ICCData");
                context.endElement();
                }
                if (_AccountName != null) {
                    context.startElement("", "AccountName");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AccountName, "AccountName");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.class);
            }

            /**
             * Card grammar, deserialized once and cached in the static field.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * State pairs: CaptureSource 1/2, IssueNumber 3/4, VerificationMethod 5/6, ExpiryDate
             * 7/8, PrimaryAccountNumber 9/10, StartDate 11/12, ICCData 13/14, AccountName 15/16.
             * Only state 13 spawns a child handler; all other children are read directly as text.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----------------");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return CardTypeImpl.this;
                }

                /**
                 * The card element has no attributes to read; the flag only marks the step as
                 * done.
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
                 * Collapsed text is parsed as an integer; failures are reported through
                 * handleParseConversionException and leave the field unchanged.
                 */
                private void eatCaptureSource(final String value)
                    throws SAXException
                {
                    try {
                        _CaptureSource = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Same integer conversion as CaptureSource; ' 1 ' gives 1.
                 */
                private void eatIssueNumber(final String value)
                    throws SAXException
                {
                    try {
                        _IssueNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Same integer conversion; the value is stored as a BigInteger.
                 */
                private void eatVerificationMethod(final String value)
                    throws SAXException
                {
                    try {
                        _VerificationMethod = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The expiry date text is kept exactly as received.
                 */
                private void eatExpiryDate(final String value)
                    throws SAXException
                {
                    try {
                        _ExpiryDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The primary account number is stored unchanged, with no masking or formatting.
                 */
                private void eatPrimaryAccountNumber(final String value)
                    throws SAXException
                {
                    try {
                        _PrimaryAccountNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The start date text is kept exactly as received.
                 */
                private void eatStartDate(final String value)
                    throws SAXException
                {
                    try {
                        _StartDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The account name is stored as received, including spaces.
                 */
                private void eatAccountName(final String value)
                    throws SAXException
                {
                    try {
                        _AccountName = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Text children push their attributes with flag true; ICCData, whose content is
                 * further elements, alone pushes with false.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("CaptureSource" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("IssueNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("VerificationMethod" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("ExpiryDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            if (("PrimaryAccountNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 9;
                                return ;
                            }
                            if (("StartDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 11;
                                return ;
                            }
                            if (("ICCData" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                            if (("AccountName" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 15;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case 13 :
                            // The event after <ICCData> creates ICCDataTypeImpl, stores it at
                            // once, and passes it this event, with 14 as the state to resume in.
                            _ICCData = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromEnterElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * End tags in odd text states mean an empty element, and the matching eat method
                 * receives an empty string. State 13 still spawns ICCData, and the even states
                 * accept only their own end tag.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            // An empty CaptureSource sends an empty string through the integer
                            // conversion rather than leaving the field null.
                            eatCaptureSource("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("CaptureSource" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatIssueNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("IssueNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatVerificationMethod("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("VerificationMethod" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            eatExpiryDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("ExpiryDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 9 :
                            eatPrimaryAccountNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 10 :
                            if (("PrimaryAccountNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 11 :
                            eatStartDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 12 :
                            if (("StartDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 13 :
                            // An empty <ICCData/> still creates an ICCDataTypeImpl, so getICCData
                            // returns an object with no fields set instead of null.
                            _ICCData = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromLeaveElement((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case 14 :
                            // The ICCData handler has returned; the matching end tag pops its
                            // attributes and goes back to 0.
                            if (("ICCData" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 15 :
                            eatAccountName("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 16 :
                            if (("AccountName" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * Only ICCData's pending state 13 reacts to attributes besides state 0. Attribute
                 * events inside the text children fall to the base class.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 13 :
                            _ICCData = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromEnterAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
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
                        case 13 :
                            _ICCData = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromLeaveAttribute((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Integer children go through parseInteger and text children are stored raw. In
                 * state 13 the text starts the ICCData handler instead. Each odd text state moves
                 * to the next even one so the end tag does not overwrite the value.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatCaptureSource(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatIssueNumber(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatVerificationMethod(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatExpiryDate(value);
                                state = 8;
                                return ;
                            case 9 :
                                eatPrimaryAccountNumber(value);
                                state = 10;
                                return ;
                            case 11 :
                                eatStartDate(value);
                                state = 12;
                                return ;
                            case 13 :
                                _ICCData = ((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromText((AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, value));
                                return ;
                            case 15 :
                                eatAccountName(value);
                                state = 16;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

            /**
             * Chip card data as 26 optional leaf elements with no attributes. Six of them are
             * integers (ApplicationTransactionCounter, OLAMethod, ApplicationVersion,
             * ApplicationPANSeq, UnpredictableNumber, CryptogramType) and the other 20 are stored
             * as plain strings.
             */
            public static class ICCDataTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

                public final static Class version = (JAXBVersion.class);
                private static Grammar schemaFragment;

                /**
                 * String fields are stored and written unchanged, so leading zeros or padding in
                 * them survive a read-and-write round trip.
                 */
                protected String _CryptogramInfoData;
                protected String _ApplicationExpiryDate;
                /**
                 * Integer fields are parsed from collapsed text and printed back in plain decimal
                 * form, so '0012' reads as 12 and is written as 12.
                 */
                protected java.math.BigInteger _ApplicationTransactionCounter;
                protected String _ApplicationUsageControl;
                protected java.math.BigInteger _OLAMethod;
                protected java.math.BigInteger _ApplicationVersion;
                protected String _TransactionStatusInfo;
                protected String _ApplicationStartDate;
                protected java.math.BigInteger _ApplicationPANSeq;
                protected String _TerminalVerificationResult;
                protected String _IssuerApplicationData;
                protected String _Track2Data;
                protected String _TerminalType;
                protected String _ApplicationInterchangeProfile;
                protected String _TransactionCurrencyCode;
                protected String _AuthoriseResponseCode;
                protected String _POSEntryMode;
                protected String _TerminalCountryCode;
                protected String _CardServiceCode;
                /**
                 * Held as a BigInteger, so values beyond the range of long are kept exactly.
                 */
                protected java.math.BigInteger _UnpredictableNumber;
                protected String _ApplicationNumber;
                protected String _CVMResults;
                protected String _TerminalCapability;
                protected String _ApplicationCryptogram;
                protected java.math.BigInteger _CryptogramType;
                protected String _TerminalTransactionDate;

                private final static Class PRIMARY_INTERFACE_CLASS() {
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType.class);
                }

                public String getCryptogramInfoData() {
                    return _CryptogramInfoData;
                }

                public void setCryptogramInfoData(String value) {
                    _CryptogramInfoData = value;
                }

                public String getApplicationExpiryDate() {
                    return _ApplicationExpiryDate;
                }

                public void setApplicationExpiryDate(String value) {
                    _ApplicationExpiryDate = value;
                }

                public java.math.BigInteger getApplicationTransactionCounter() {
                    return _ApplicationTransactionCounter;
                }

                public void setApplicationTransactionCounter(java.math.BigInteger value) {
                    _ApplicationTransactionCounter = value;
                }

                public String getApplicationUsageControl() {
                    return _ApplicationUsageControl;
                }

                public void setApplicationUsageControl(String value) {
                    _ApplicationUsageControl = value;
                }

                public java.math.BigInteger getOLAMethod() {
                    return _OLAMethod;
                }

                public void setOLAMethod(java.math.BigInteger value) {
                    _OLAMethod = value;
                }

                public java.math.BigInteger getApplicationVersion() {
                    return _ApplicationVersion;
                }

                public void setApplicationVersion(java.math.BigInteger value) {
                    _ApplicationVersion = value;
                }

                public String getTransactionStatusInfo() {
                    return _TransactionStatusInfo;
                }

                public void setTransactionStatusInfo(String value) {
                    _TransactionStatusInfo = value;
                }

                public String getApplicationStartDate() {
                    return _ApplicationStartDate;
                }

                public void setApplicationStartDate(String value) {
                    _ApplicationStartDate = value;
                }

                public java.math.BigInteger getApplicationPANSeq() {
                    return _ApplicationPANSeq;
                }

                public void setApplicationPANSeq(java.math.BigInteger value) {
                    _ApplicationPANSeq = value;
                }

                public String getTerminalVerificationResult() {
                    return _TerminalVerificationResult;
                }

                public void setTerminalVerificationResult(String value) {
                    _TerminalVerificationResult = value;
                }

                public String getIssuerApplicationData() {
                    return _IssuerApplicationData;
                }

                public void setIssuerApplicationData(String value) {
                    _IssuerApplicationData = value;
                }

                public String getTrack2Data() {
                    return _Track2Data;
                }

                public void setTrack2Data(String value) {
                    _Track2Data = value;
                }

                public String getTerminalType() {
                    return _TerminalType;
                }

                public void setTerminalType(String value) {
                    _TerminalType = value;
                }

                public String getApplicationInterchangeProfile() {
                    return _ApplicationInterchangeProfile;
                }

                public void setApplicationInterchangeProfile(String value) {
                    _ApplicationInterchangeProfile = value;
                }

                public String getTransactionCurrencyCode() {
                    return _TransactionCurrencyCode;
                }

                public void setTransactionCurrencyCode(String value) {
                    _TransactionCurrencyCode = value;
                }

                public String getAuthoriseResponseCode() {
                    return _AuthoriseResponseCode;
                }

                public void setAuthoriseResponseCode(String value) {
                    _AuthoriseResponseCode = value;
                }

                public String getPOSEntryMode() {
                    return _POSEntryMode;
                }

                public void setPOSEntryMode(String value) {
                    _POSEntryMode = value;
                }

                public String getTerminalCountryCode() {
                    return _TerminalCountryCode;
                }

                public void setTerminalCountryCode(String value) {
                    _TerminalCountryCode = value;
                }

                public String getCardServiceCode() {
                    return _CardServiceCode;
                }

                public void setCardServiceCode(String value) {
                    _CardServiceCode = value;
                }

                public java.math.BigInteger getUnpredictableNumber() {
                    return _UnpredictableNumber;
                }

                public void setUnpredictableNumber(java.math.BigInteger value) {
                    _UnpredictableNumber = value;
                }

                public String getApplicationNumber() {
                    return _ApplicationNumber;
                }

                public void setApplicationNumber(String value) {
                    _ApplicationNumber = value;
                }

                public String getCVMResults() {
                    return _CVMResults;
                }

                public void setCVMResults(String value) {
                    _CVMResults = value;
                }

                public String getTerminalCapability() {
                    return _TerminalCapability;
                }

                public void setTerminalCapability(String value) {
                    _TerminalCapability = value;
                }

                public String getApplicationCryptogram() {
                    return _ApplicationCryptogram;
                }

                public void setApplicationCryptogram(String value) {
                    _ApplicationCryptogram = value;
                }

                public java.math.BigInteger getCryptogramType() {
                    return _CryptogramType;
                }

                public void setCryptogramType(java.math.BigInteger value) {
                    _CryptogramType = value;
                }

                public String getTerminalTransactionDate() {
                    return _TerminalTransactionDate;
                }

                public void setTerminalTransactionDate(String value) {
                    _TerminalTransactionDate = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                    // New handler for this chip data block, spawned from the card's state 13.
                    return new ICCDataTypeImpl.Unmarshaller(context);
                }

                /**
                 * Writes each non-null field as its own element, in declaration order from
                 * CryptogramInfoData to TerminalTransactionDate. An ICCData with every field null
                 * serializes as an empty element.
                 */
                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    if (_CryptogramInfoData != null) {
                        context.startElement("", "CryptogramInfoData");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._CryptogramInfoData, "CryptogramInfoData");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationExpiryDate != null) {
                        context.startElement("", "ApplicationExpiryDate");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationExpiryDate, "ApplicationExpiryDate");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationTransactionCounter != null) {
                        context.startElement("", "ApplicationTransactionCounter");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            // Integer fields are printed with printInteger; BigInteger 7 becomes
                            // the text 7.
                            context.text(DatatypeConverter.printInteger(this._ApplicationTransactionCounter), "ApplicationTransactionCounter");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationUsageControl != null) {
                        context.startElement("", "ApplicationUsageControl");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationUsageControl, "ApplicationUsageControl");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_OLAMethod != null) {
                        context.startElement("", "OLAMethod");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._OLAMethod), "OLAMethod");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationVersion != null) {
                        context.startElement("", "ApplicationVersion");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._ApplicationVersion), "ApplicationVersion");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TransactionStatusInfo != null) {
                        context.startElement("", "TransactionStatusInfo");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TransactionStatusInfo, "TransactionStatusInfo");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationStartDate != null) {
                        context.startElement("", "ApplicationStartDate");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationStartDate, "ApplicationStartDate");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationPANSeq != null) {
                        context.startElement("", "ApplicationPANSeq");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._ApplicationPANSeq), "ApplicationPANSeq");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalVerificationResult != null) {
                        context.startElement("", "TerminalVerificationResult");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalVerificationResult, "TerminalVerificationResult");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_IssuerApplicationData != null) {
                        context.startElement("", "IssuerApplicationData");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._IssuerApplicationData, "IssuerApplicationData");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_Track2Data != null) {
                        context.startElement("", "Track2Data");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._Track2Data, "Track2Data");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalType != null) {
                        context.startElement("", "TerminalType");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalType, "TerminalType");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationInterchangeProfile != null) {
                        context.startElement("", "ApplicationInterchangeProfile");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationInterchangeProfile, "ApplicationInterchangeProfile");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TransactionCurrencyCode != null) {
                        context.startElement("", "TransactionCurrencyCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TransactionCurrencyCode, "TransactionCurrencyCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_AuthoriseResponseCode != null) {
                        context.startElement("", "AuthoriseResponseCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._AuthoriseResponseCode, "AuthoriseResponseCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_POSEntryMode != null) {
                        context.startElement("", "POSEntryMode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._POSEntryMode, "POSEntryMode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalCountryCode != null) {
                        context.startElement("", "TerminalCountryCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalCountryCode, "TerminalCountryCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_CardServiceCode != null) {
                        context.startElement("", "CardServiceCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._CardServiceCode, "CardServiceCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_UnpredictableNumber != null) {
                        context.startElement("", "UnpredictableNumber");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._UnpredictableNumber), "UnpredictableNumber");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationNumber != null) {
                        context.startElement("", "ApplicationNumber");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationNumber, "ApplicationNumber");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_CVMResults != null) {
                        context.startElement("", "CVMResults");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._CVMResults, "CVMResults");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalCapability != null) {
                        context.startElement("", "TerminalCapability");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalCapability, "TerminalCapability");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationCryptogram != null) {
                        context.startElement("", "ApplicationCryptogram");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationCryptogram, "ApplicationCryptogram");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_CryptogramType != null) {
                        context.startElement("", "CryptogramType");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._CryptogramType), "CryptogramType");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalTransactionDate != null) {
                        context.startElement("", "TerminalTransactionDate");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalTransactionDate, "TerminalTransactionDate");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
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
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType.class);
                }

                /**
                 * Chip data grammar, deserialized once per class and reused.
                 */
                public DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = SchemaDeserializer.deserialize("");
                    }
                    return new REDocumentDeclaration(schemaFragment);
                }

                /**
                 * Field n in declaration order, counted from 1, uses state 2n-1 while its start
                 * tag is open and 2n after its text. For example, CryptogramInfoData, the 1st,
                 * uses 1 and 2; CryptogramType, the 25th, uses 49 and 50; TerminalTransactionDate,
                 * the 26th, uses 51 and 52. State 0 is between children.
                 */
                public class Unmarshaller
                    extends AbstractUnmarshallingEventHandlerImpl
                {

                    /** true once the attributes of the element have been read */
                    private boolean attributesRead;

                    public Unmarshaller(UnmarshallingContext context) {
                        super(context, "-----------------------------------------------------");
                    }

                    /**
                     * Construction followed by a forced start state.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState) {
                        this(context);
                        state = startState;
                    }

                    public Object owner() {
                        return ICCDataTypeImpl.this;
                    }

                    /**
                     * This element has no attributes; only the once-only flag is set.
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
                     * Stores the text as received, like every other string field of this class.
                     */
                    private void eatCryptogramInfoData(final String value)
                        throws SAXException
                    {
                        try {
                            _CryptogramInfoData = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationExpiryDate(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationExpiryDate = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * The text is collapsed and parsed with parseInteger, so a failure goes to
                     * handleParseConversionException and leaves the counter unchanged.
                     */
                    private void eatApplicationTransactionCounter(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationTransactionCounter = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationUsageControl(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationUsageControl = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * Integer conversion as for the other numeric fields; surrounding whitespace
                     * is ignored.
                     */
                    private void eatOLAMethod(final String value)
                        throws SAXException
                    {
                        try {
                            _OLAMethod = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationVersion(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationVersion = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTransactionStatusInfo(final String value)
                        throws SAXException
                    {
                        try {
                            _TransactionStatusInfo = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationStartDate(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationStartDate = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * Integer conversion of collapsed text; '01' is stored as 1.
                     */
                    private void eatApplicationPANSeq(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationPANSeq = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalVerificationResult(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalVerificationResult = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatIssuerApplicationData(final String value)
                        throws SAXException
                    {
                        try {
                            _IssuerApplicationData = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTrack2Data(final String value)
                        throws SAXException
                    {
                        try {
                            _Track2Data = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalType(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalType = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationInterchangeProfile(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationInterchangeProfile = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTransactionCurrencyCode(final String value)
                        throws SAXException
                    {
                        try {
                            _TransactionCurrencyCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatAuthoriseResponseCode(final String value)
                        throws SAXException
                    {
                        try {
                            _AuthoriseResponseCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatPOSEntryMode(final String value)
                        throws SAXException
                    {
                        try {
                            _POSEntryMode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalCountryCode(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalCountryCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatCardServiceCode(final String value)
                        throws SAXException
                    {
                        try {
                            _CardServiceCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * Parsed into a BigInteger after collapsing whitespace; text that is not an
                     * integer is reported, not stored.
                     */
                    private void eatUnpredictableNumber(final String value)
                        throws SAXException
                    {
                        try {
                            _UnpredictableNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationNumber(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationNumber = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatCVMResults(final String value)
                        throws SAXException
                    {
                        try {
                            _CVMResults = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalCapability(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalCapability = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationCryptogram(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationCryptogram = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * Integer conversion as for the other numeric fields.
                     */
                    private void eatCryptogramType(final String value)
                        throws SAXException
                    {
                        try {
                            _CryptogramType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalTransactionDate(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalTransactionDate = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * All 26 leaves push their attributes with flag true, since each holds only
                     * text. Any unknown name in state 0 is passed back to the Card handler.
                     */
                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                if (("CryptogramInfoData" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                if (("ApplicationExpiryDate" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 3;
                                    return ;
                                }
                                if (("ApplicationTransactionCounter" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 5;
                                    return ;
                                }
                                if (("ApplicationUsageControl" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return ;
                                }
                                if (("OLAMethod" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 9;
                                    return ;
                                }
                                if (("ApplicationVersion" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 11;
                                    return ;
                                }
                                if (("TransactionStatusInfo" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 13;
                                    return ;
                                }
                                if (("ApplicationStartDate" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 15;
                                    return ;
                                }
                                if (("ApplicationPANSeq" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 17;
                                    return ;
                                }
                                if (("TerminalVerificationResult" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 19;
                                    return ;
                                }
                                if (("IssuerApplicationData" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 21;
                                    return ;
                                }
                                if (("Track2Data" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 23;
                                    return ;
                                }
                                if (("TerminalType" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 25;
                                    return ;
                                }
                                if (("ApplicationInterchangeProfile" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 27;
                                    return ;
                                }
                                if (("TransactionCurrencyCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 29;
                                    return ;
                                }
                                if (("AuthoriseResponseCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 31;
                                    return ;
                                }
                                if (("POSEntryMode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 33;
                                    return ;
                                }
                                if (("TerminalCountryCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 35;
                                    return ;
                                }
                                if (("CardServiceCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 37;
                                    return ;
                                }
                                if (("UnpredictableNumber" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 39;
                                    return ;
                                }
                                if (("ApplicationNumber" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 41;
                                    return ;
                                }
                                if (("CVMResults" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 43;
                                    return ;
                                }
                                if (("TerminalCapability" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 45;
                                    return ;
                                }
                                if (("ApplicationCryptogram" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 47;
                                    return ;
                                }
                                if (("CryptogramType" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 49;
                                    return ;
                                }
                                if (("TerminalTransactionDate" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 51;
                                    return ;
                                }
                                // An unrecognised child hands control back to the parent handler.
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }

                    /**
                     * An end tag in an odd state means the element had no text, so the matching
                     * eat method receives an empty string. Each even state accepts only its own
                     * name before returning to 0.
                     */
                    public void leaveElement(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            case 1 :
                                // An empty CryptogramInfoData element stores an empty string
                                // rather than leaving the field null.
                                eatCryptogramInfoData("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 2 :
                                if (("CryptogramInfoData" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 3 :
                                eatApplicationExpiryDate("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 4 :
                                if (("ApplicationExpiryDate" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 5 :
                                // For integer fields such as ApplicationTransactionCounter, the
                                // empty string goes through the integer conversion; it is not
                                // stored as text.
                                eatApplicationTransactionCounter("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 6 :
                                if (("ApplicationTransactionCounter" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 7 :
                                eatApplicationUsageControl("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 8 :
                                if (("ApplicationUsageControl" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 9 :
                                eatOLAMethod("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 10 :
                                if (("OLAMethod" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 11 :
                                eatApplicationVersion("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 12 :
                                if (("ApplicationVersion" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 13 :
                                eatTransactionStatusInfo("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 14 :
                                if (("TransactionStatusInfo" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 15 :
                                eatApplicationStartDate("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 16 :
                                if (("ApplicationStartDate" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 17 :
                                eatApplicationPANSeq("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 18 :
                                if (("ApplicationPANSeq" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 19 :
                                eatTerminalVerificationResult("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 20 :
                                if (("TerminalVerificationResult" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 21 :
                                eatIssuerApplicationData("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 22 :
                                if (("IssuerApplicationData" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 23 :
                                eatTrack2Data("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 24 :
                                if (("Track2Data" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 25 :
                                eatTerminalType("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 26 :
                                if (("TerminalType" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 27 :
                                eatApplicationInterchangeProfile("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 28 :
                                if (("ApplicationInterchangeProfile" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 29 :
                                eatTransactionCurrencyCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 30 :
                                if (("TransactionCurrencyCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 31 :
                                eatAuthoriseResponseCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 32 :
                                if (("AuthoriseResponseCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 33 :
                                eatPOSEntryMode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 34 :
                                if (("POSEntryMode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 35 :
                                eatTerminalCountryCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 36 :
                                if (("TerminalCountryCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 37 :
                                eatCardServiceCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 38 :
                                if (("CardServiceCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 39 :
                                eatUnpredictableNumber("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 40 :
                                if (("UnpredictableNumber" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 41 :
                                eatApplicationNumber("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 42 :
                                if (("ApplicationNumber" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 43 :
                                eatCVMResults("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 44 :
                                if (("CVMResults" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 45 :
                                eatTerminalCapability("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 46 :
                                if (("TerminalCapability" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 47 :
                                eatApplicationCryptogram("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 48 :
                                if (("ApplicationCryptogram" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 49 :
                                eatCryptogramType("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 50 :
                                if (("CryptogramType" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 51 :
                                eatTerminalTransactionDate("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 52 :
                                if (("TerminalTransactionDate" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                        }
                        // Mismatched end tags in even states, and end tags in states without a
                        // case, reach the base class.
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    /**
                     * Attribute events are passed to the parent only in state 0.
                     */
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
                     * An odd state n takes the text and moves to n+1. For example, text in state
                     * 49 goes to eatCryptogramType and the state becomes 50. Text in even states
                     * or in 0 is ignored.
                     */
                    public void handleText(final String value)
                        throws SAXException
                    {
                        try {
                            readAttributes();
                            switch (state) {
                                case 1 :
                                    eatCryptogramInfoData(value);
                                    state = 2;
                                    return ;
                                case 3 :
                                    eatApplicationExpiryDate(value);
                                    state = 4;
                                    return ;
                                case 5 :
                                    eatApplicationTransactionCounter(value);
                                    state = 6;
                                    return ;
                                case 7 :
                                    eatApplicationUsageControl(value);
                                    state = 8;
                                    return ;
                                case 9 :
                                    eatOLAMethod(value);
                                    state = 10;
                                    return ;
                                case 11 :
                                    eatApplicationVersion(value);
                                    state = 12;
                                    return ;
                                case 13 :
                                    eatTransactionStatusInfo(value);
                                    state = 14;
                                    return ;
                                case 15 :
                                    eatApplicationStartDate(value);
                                    state = 16;
                                    return ;
                                case 17 :
                                    eatApplicationPANSeq(value);
                                    state = 18;
                                    return ;
                                case 19 :
                                    eatTerminalVerificationResult(value);
                                    state = 20;
                                    return ;
                                case 21 :
                                    eatIssuerApplicationData(value);
                                    state = 22;
                                    return ;
                                case 23 :
                                    eatTrack2Data(value);
                                    state = 24;
                                    return ;
                                case 25 :
                                    eatTerminalType(value);
                                    state = 26;
                                    return ;
                                case 27 :
                                    eatApplicationInterchangeProfile(value);
                                    state = 28;
                                    return ;
                                case 29 :
                                    eatTransactionCurrencyCode(value);
                                    state = 30;
                                    return ;
                                case 31 :
                                    eatAuthoriseResponseCode(value);
                                    state = 32;
                                    return ;
                                case 33 :
                                    eatPOSEntryMode(value);
                                    state = 34;
                                    return ;
                                case 35 :
                                    eatTerminalCountryCode(value);
                                    state = 36;
                                    return ;
                                case 37 :
                                    eatCardServiceCode(value);
                                    state = 38;
                                    return ;
                                case 39 :
                                    eatUnpredictableNumber(value);
                                    state = 40;
                                    return ;
                                case 41 :
                                    eatApplicationNumber(value);
                                    state = 42;
                                    return ;
                                case 43 :
                                    eatCVMResults(value);
                                    state = 44;
                                    return ;
                                case 45 :
                                    eatTerminalCapability(value);
                                    state = 46;
                                    return ;
                                case 47 :
                                    eatApplicationCryptogram(value);
                                    state = 48;
                                    return ;
                                case 49 :
                                    eatCryptogramType(value);
                                    state = 50;
                                    return ;
                                case 51 :
                                    eatTerminalTransactionDate(value);
                                    state = 52;
                                    return ;
                            }
                        } catch (RuntimeException e) {
                            // Runtime failures while storing text are reported along with the text
                            // itself.
                            handleUnexpectedTextException(value, e);
                        }
                    }

                }

            }

        }

        /**
         * Authorisation details: one integer child (EFTSequenceNumber), one boolean child
         * (WasAuthOnline) and six string children. There are no attributes.
         */
        public static class AuthorisationTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _AuthorisationDate;
            protected String _VoidReasonCode;
            /**
             * Parsed from collapsed text as an integer and printed back with printInteger.
             */
            protected java.math.BigInteger _EFTSequenceNumber;
            protected String _MerchantNumber;
            protected String _VoidCode;
            /**
             * A primitive boolean, so it cannot be absent: it starts as false and is always
             * written, unlike every other field in this class.
             */
            protected boolean _WasAuthOnline;
            protected String _TerminalID;
            protected String _AuthorisationCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType.class);
            }

            public String getAuthorisationDate() {
                return _AuthorisationDate;
            }

            public void setAuthorisationDate(String value) {
                _AuthorisationDate = value;
            }

            public String getVoidReasonCode() {
                return _VoidReasonCode;
            }

            public void setVoidReasonCode(String value) {
                _VoidReasonCode = value;
            }

            public java.math.BigInteger getEFTSequenceNumber() {
                return _EFTSequenceNumber;
            }

            public void setEFTSequenceNumber(java.math.BigInteger value) {
                _EFTSequenceNumber = value;
            }

            public String getMerchantNumber() {
                return _MerchantNumber;
            }

            public void setMerchantNumber(String value) {
                _MerchantNumber = value;
            }

            public String getVoidCode() {
                return _VoidCode;
            }

            public void setVoidCode(String value) {
                _VoidCode = value;
            }

            public boolean isWasAuthOnline() {
                return _WasAuthOnline;
            }

            public void setWasAuthOnline(boolean value) {
                _WasAuthOnline = value;
            }

            public String getTerminalID() {
                return _TerminalID;
            }

            public void setTerminalID(String value) {
                _TerminalID = value;
            }

            public String getAuthorisationCode() {
                return _AuthorisationCode;
            }

            public void setAuthorisationCode(String value) {
                _AuthorisationCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this authorisation, spawned from the payment line's state 7.
                return new AuthorisationTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the children in order: AuthorisationDate, VoidReasonCode, EFTSequenceNumber,
             * MerchantNumber, VoidCode, WasAuthOnline, TerminalID, AuthorisationCode.
             * WasAuthOnline is the only one without a null check.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_AuthorisationDate != null) {
                    context.startElement("", "AuthorisationDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AuthorisationDate, "AuthorisationDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_VoidReasonCode != null) {
                    context.startElement("", "VoidReasonCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._VoidReasonCode, "VoidReasonCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_EFTSequenceNumber != null) {
                    context.startElement("", "EFTSequenceNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._EFTSequenceNumber), "EFTSequenceNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_MerchantNumber != null) {
                    context.startElement("", "MerchantNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._MerchantNumber, "MerchantNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_VoidCode != null) {
                    context.startElement("", "VoidCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._VoidCode, "VoidCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                {
                    // There is no null check: a newly created AuthorisationTypeImpl still writes
                    // <WasAuthOnline>false</WasAuthOnline>. So reading a message that lacks this
                    // element and writing it back adds the element.
                    context.startElement("", "WasAuthOnline");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printBoolean(this._WasAuthOnline), "WasAuthOnline");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_TerminalID != null) {
                    context.startElement("", "TerminalID");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._TerminalID, "TerminalID");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_AuthorisationCode != null) {
                    context.startElement("", "AuthorisationCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AuthorisationCode, "AuthorisationCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType.class);
            }

            /**
             * Grammar for this class, built on first use and cached.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: AuthorisationDate 1/2, VoidReasonCode 3/4, EFTSequenceNumber 5/6,
             * MerchantNumber 7/8, VoidCode 9/10, WasAuthOnline 11/12, TerminalID 13/14,
             * AuthorisationCode 15/16; 0 is between children.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----------------");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return AuthorisationTypeImpl.this;
                }

                /**
                 * No attributes are defined; the call only sets the flag.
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
                 * The authorisation date is kept as text, with no date parsing.
                 */
                private void eatAuthorisationDate(final String value)
                    throws SAXException
                {
                    try {
                        _AuthorisationDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatVoidReasonCode(final String value)
                    throws SAXException
                {
                    try {
                        _VoidReasonCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Text that is not an integer makes parseInteger throw and goes to
                 * handleParseConversionException, leaving the sequence number unchanged.
                 */
                private void eatEFTSequenceNumber(final String value)
                    throws SAXException
                {
                    try {
                        _EFTSequenceNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatMerchantNumber(final String value)
                    throws SAXException
                {
                    try {
                        _MerchantNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatVoidCode(final String value)
                    throws SAXException
                {
                    try {
                        _VoidCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * parseBoolean runs on the collapsed text, so ' true ' is read as true. A value
                 * the converter rejects goes to handleParseConversionException and leaves the flag
                 * as it was.
                 */
                private void eatWasAuthOnline(final String value)
                    throws SAXException
                {
                    try {
                        _WasAuthOnline = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatTerminalID(final String value)
                    throws SAXException
                {
                    try {
                        _TerminalID = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatAuthorisationCode(final String value)
                    throws SAXException
                {
                    try {
                        _AuthorisationCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Any of the eight children may appear in state 0, in any order; a repeated child
                 * overwrites the earlier value.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("AuthorisationDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("VoidReasonCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("EFTSequenceNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("MerchantNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            if (("VoidCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 9;
                                return ;
                            }
                            if (("WasAuthOnline" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 11;
                                return ;
                            }
                            if (("TerminalID" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            if (("AuthorisationCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 15;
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
                    // readAttributes runs first here too, so an end tag arriving as the handler's
                    // first event still completes the attribute step.
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatAuthorisationDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("AuthorisationDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatVoidReasonCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("VoidReasonCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatEFTSequenceNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("EFTSequenceNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            eatMerchantNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("MerchantNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 9 :
                            eatVoidCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 10 :
                            if (("VoidCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 11 :
                            // An empty WasAuthOnline element sends an empty string through the
                            // boolean conversion rather than leaving the field untouched.
                            eatWasAuthOnline("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 12 :
                            if (("WasAuthOnline" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 13 :
                            eatTerminalID("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 14 :
                            if (("TerminalID" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 15 :
                            eatAuthorisationCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 16 :
                            if (("AuthorisationCode" == ___local)&&("" == ___uri)) {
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
                 * Text in an odd state is stored and advances the state; text in state 0 or in an
                 * even state is ignored.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatAuthorisationDate(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatVoidReasonCode(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatEFTSequenceNumber(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatMerchantNumber(value);
                                state = 8;
                                return ;
                            case 9 :
                                eatVoidCode(value);
                                state = 10;
                                return ;
                            case 11 :
                                eatWasAuthOnline(value);
                                state = 12;
                                return ;
                            case 13 :
                                eatTerminalID(value);
                                state = 14;
                                return ;
                            case 15 :
                                eatAuthorisationCode(value);
                                state = 16;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Payment amount: decimal text with an optional currencyCode attribute. It has the same
         * structure as TenderChangeAmountTypeImpl and CashbackTypeImpl.
         */
        public static class AmountTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Decimal amount parsed from the element text; its scale is preserved, so '12.50'
             * stays 12.50.
             */
            protected java.math.BigDecimal _Value;
            /**
             * Optional currencyCode attribute; null means absent, and then it is not written.
             */
            protected String _CurrencyCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getCurrencyCode() {
                return _CurrencyCode;
            }

            public void setCurrencyCode(String value) {
                _CurrencyCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                // New handler for this amount, spawned from the payment line's state 5.
                return new AmountTypeImpl.Unmarshaller(context);
            }

            /**
             * printDecimal writes the value with its scale unchanged: BigDecimal 12.5 is written
             * as 12.5, and 12.50 read in is written back as 12.50. There is no null check on the
             * value.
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
             * Writes currencyCode only when it is set.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_CurrencyCode != null) {
                    context.startAttribute("", "currencyCode");
                    try {
                        context.text(this._CurrencyCode, "CurrencyCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType.class);
            }

            /**
             * Amount grammar, deserialized once and shared.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * State 0 waits for the amount text; state 1 means it has been stored.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                /**
                 * Construction followed by a forced start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return AmountTypeImpl.this;
                }

                /**
                 * Reads currencyCode once per handler, on the first element or text event.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "currencyCode");
                    if (attIdx >= 0) {
                        eatCurrencyCode(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * The text is collapsed, then parsed with parseDecimal; ' 5 ' gives 5. A parse
                 * failure goes to handleParseConversionException.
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

                private void eatCurrencyCode(final String value)
                    throws SAXException
                {
                    try {
                        _CurrencyCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * The amount has no child elements, so a start tag in state 0 is handed to the
                 * parent.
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

                /**
                 * An end tag in either state closes the element through the parent. With no text
                 * before it, _Value stays null.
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

                /**
                 * Attribute events go to the parent in state 0 and to the base class otherwise.
                 */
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
                 * Only the first text event is converted into the amount; text arriving in state 1
                 * is dropped.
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
