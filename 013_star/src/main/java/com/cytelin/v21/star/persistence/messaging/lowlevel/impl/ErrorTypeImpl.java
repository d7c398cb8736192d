/*
 * Binds an error record to XML and back. The outer object holds the attributes dateTime,
 * errorCode, id, location, an optional sequence and severity. It also holds a list of Description
 * child elements, each a DescriptionTypeImpl carrying a lang attribute and a text value. For
 * output, the serialize methods write the attributes and then, in serializeBody, each Description
 * child through its namespace, attribute and body passes in that order. For input,
 * createUnmarshaller returns an inner handler whose numbered states take the attributes in one
 * fixed order. That handler then spawns a DescriptionTypeImpl handler for each Description
 * element, adds the result to the list, and finally hands events back to the parent handler. Every
 * handler writes directly into the fields of the instance that created it, and conversion failures
 * in either direction are routed to the runtime's conversion-exception handlers.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.ErrorType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Mutable holder whose fields are set either through the setters or by its Unmarshaller, and read
 * back by the serialize methods.
 */
public class ErrorTypeImpl implements ErrorType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static final Class version = JAXBVersion.class;


//
//-----------------------------------------------------------
// Fields
//
    protected String _Severity;
    /**
     * Stays null until _getDescription first runs. Serialization treats null as an empty list and
     * does not create it. Entries added while unmarshalling are DescriptionTypeImpl objects.
     */
    protected ListImpl _Description;
    /**
     * Optional: when null, serializeAttributes omits the sequence attribute entirely, unlike every
     * other attribute.
     */
    protected BigInteger _Sequence;
    protected String _ErrorCode;
    protected String _Location;
    /**
     * Filled from whitespace-collapsed text parsed as an arbitrary-size integer, so values beyond
     * the long range still fit.
     */
    protected BigInteger _Id;
    /**
     * Kept as the raw attribute text, with no whitespace collapse and no date parsing.
     */
    protected String _DateTime;

//
//-----------------------------------------------------------
// Methods


    public String getSeverity() {
        return _Severity;
    }

    public void setSeverity(String _value) {
        _Severity = _value;
    }

    /**
     * Creates an empty list on the first call and returns that same list on every later call, so
     * callers and the unmarshaller share one list.
     */
    protected ListImpl _getDescription() {
        if (_Description == null) {
            _Description = new ListImpl(new ArrayList());
        }
        return _Description;
    }

    /**
     * Returns the stored list itself rather than a copy, so whatever a caller adds is what
     * serializeBody writes. Each entry must implement JAXBObject, or the cast in serializeBody
     * fails with a ClassCastException.
     */
    public List getDescription() {
        return _getDescription();
    }

    public BigInteger getSequence() {
        return _Sequence;
    }

    public void setSequence(BigInteger _value) {
        _Sequence = _value;
    }

    public String getErrorCode() {
        return _ErrorCode;
    }

    public void setErrorCode(String _value) {
        _ErrorCode = _value;
    }

    public String getLocation() {
        return _Location;
    }

    public void setLocation(String _value) {
        _Location = _value;
    }

    public BigInteger getId() {
        return _Id;
    }

    public void setId(BigInteger _value) {
        _Id = _value;
    }

    public String getDateTime() {
        return _DateTime;
    }

    public void setDateTime(String _value) {
        _DateTime = _value;
    }

    /**
     * Each call yields a fresh handler tied to this instance, so unmarshalling fills this object's
     * fields rather than building a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ErrorTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes each Description entry as an unqualified Description element. A list that was never
     * created writes nothing and is not created here.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = (this._Description == null) ? 0 : this._Description.size();
        while (idx != len) {
            context.startElement("", "Description");
            // uriIdx and attIdx copy idx so that the URI pass and the attribute pass read the same
            // entry as the body pass. Only the increment of idx advances the loop, by one entry
            // per iteration.
            int uriIdx = idx;
            context.childAsURIs(((JAXBObject) this._Description.get(uriIdx++)), "Description");
            // The endNamespaceDecls and endAttributes calls close the child's URI pass and
            // attribute pass before the next pass begins.
            context.endNamespaceDecls();
            int attIdx = idx;
            context.childAsAttributes(((JAXBObject) this._Description.get(attIdx++)), "Description");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._Description.get(idx++)), "Description");
            context.endElement();
        }
    }

    /**
     * Emits the attributes in the same order the Unmarshaller's states expect them: dateTime,
     * errorCode, id, location, sequence when set, then severity.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = (this._Description == null) ? 0 : this._Description.size();
        context.startAttribute("", "dateTime");
        try {
            context.text(((String) this._DateTime), "DateTime");
        } catch (Exception e) {
            // A print failure is passed to Util.handlePrintConversionException along with this
            // object, and endAttribute still runs afterwards, so the attribute is closed either
            // way.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "errorCode");
        try {
            context.text(((String) this._ErrorCode), "ErrorCode");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "id");
        try {
            // id is printed as a lexical integer; for example, BigInteger 7 becomes "7".
            context.text(DatatypeConverter.printInteger(((BigInteger) this._Id)), "Id");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "location");
        try {
            context.text(((String) this._Location), "Location");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // The only attribute guarded by a null check: an unset sequence is omitted rather than
        // written empty.
        if (_Sequence != null) {
            context.startAttribute("", "sequence");
            try {
                context.text(DatatypeConverter.printInteger(((BigInteger) this._Sequence)), "Sequence");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "severity");
        try {
            context.text(((String) this._Severity), "Severity");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx != len) {
            ++idx;
        }
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = (this._Description == null) ? 0 : this._Description.size();
        while (idx != len) {
            ++idx;
        }
    }

    /**
     * Reports ErrorType, not this implementation class, as the object's public type.
     */
    public Class getPrimaryInterface() {
        return ErrorType.class;
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ErrorType.class;
    }

    /**
     * Builds the schema grammar on first use and caches it in schemaFragment for every instance.
     * Each call then wraps the cached grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Static, so it is shared by all ErrorTypeImpl objects; null until createRawValidator first
     * runs.
     */
    private static Grammar schemaFragment;

    // SAX-driven state machine that reads the attributes in schema order, then the Description children.
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Lets a handler begin at any state. The chained constructor runs first, so startState
         * overrides whatever state that constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing ErrorTypeImpl, whose fields the eatText methods
         * assign directly.
         */
        public Object owner() {
            return ErrorTypeImpl.this;
        }

        /**
         * Pulls each expected attribute out of the context's current attribute set: state 0 takes
         * dateTime, 3 errorCode, 6 id, 9 location, 12 sequence and 15 severity. Each success moves
         * to the next state, and the loop lets one event consume several attributes. For a start
         * tag carrying all the required attributes and id="7", one call runs 0→3→6→9→12→15→18 and
         * stores id as BigInteger 7. A missing required attribute falls to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // sequence is optional: whether or not it is present the state becomes 15, so
                    // an absent sequence leaves _Sequence as it was.
                    case 12:
                        attIdx = context.getAttribute("", "sequence");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 15;
                        }
                        state = 15;
                        continue;
                    case 18:
                        // Names are compared with ==, so a match needs the incoming strings to be
                        // the very same String instances as these literals, for example interned
                        // ones.
                        if (("Description" == ___local) && ("" == ___uri)) {
                            // Pushing the Description element's attributes lets state 19 look up
                            // lang with getAttribute. State 20 in leaveElement pops them again
                            // when the element closes.
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return;
                        }
                        // Any start tag other than Description ends the attribute part. State 21
                        // then either opens another Description or hands the tag back to the
                        // parent.
                        state = 21;
                        continue;
                    case 9:
                        attIdx = context.getAttribute("", "location");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 15:
                        attIdx = context.getAttribute("", "severity");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 18;
                            continue;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 21:
                        // State 21 accepts any number of further Description elements. Each
                        // returns here through state 20, so the list can end up with zero or more
                        // entries.
                        if (("Description" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return;
                        }
                        // The unmatched start tag leaves this handler through
                        // revertToParentFromEnterElement, which ends this object's part of the
                        // parse.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 0:
                        // State 0 is the entry of the attribute chain: every later attribute state
                        // is reachable only after dateTime has been taken.
                        attIdx = context.getAttribute("", "dateTime");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 19:
                        // State 19 waits for the open Description element's lang attribute. After
                        // consumeAttribute takes it, the original event is re-dispatched to
                        // context.getCurrentHandler() instead of being handled here, because the
                        // current handler may by then be a different one.
                        attIdx = context.getAttribute("", "lang");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 6:
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 9;
                            continue;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 3:
                        attIdx = context.getAttribute("", "errorCode");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
            }
        }

        /**
         * Stores severity after XML whitespace collapse; for example, "  high  " becomes "high". A
         * conversion error goes to handleParseConversionException instead of propagating directly.
         */
        private void eatText1(final String value)
                throws SAXException {
            try {
                _Severity = ((String) WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }


        /**
         * location gets the same whitespace collapse as severity before it is stored.
         */
        private void eatText2(final String value)
                throws SAXException {
            try {
                _Location = ((String) WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }


        /**
         * dateTime is stored exactly as received, so leading and trailing spaces are kept.
         */
        private void eatText3(final String value)
                throws SAXException {
            try {
                _DateTime = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }


        /**
         * The sequence text is collapsed and then parsed as an integer: " 12 " gives BigInteger
         * 12. Non-numeric text such as "abc" makes parseInteger throw, and that exception is
         * routed to handleParseConversionException.
         */
        private void eatText4(final String value)
                throws SAXException {
            try {
                _Sequence = ((BigInteger) DatatypeConverter.parseInteger(((String) WhiteSpaceProcessor.collapse(value))));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }


        /**
         * errorCode is kept verbatim, with no whitespace collapse, unlike severity and location.
         */
        private void eatText5(final String value)
                throws SAXException {
            try {
                _ErrorCode = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }


        /**
         * id is parsed the same way as sequence: collapsed, then converted to a BigInteger.
         */
        private void eatText6(final String value)
                throws SAXException {
            try {
                _Id = ((BigInteger) DatatypeConverter.parseInteger(((String) WhiteSpaceProcessor.collapse(value))));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }


        /**
         * An end tag can arrive while attributes are still pending, for example on an element with
         * no children, so the same pull states run here. State 18 moves to 21 so that this
         * element's own end tag reaches the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 12:
                        attIdx = context.getAttribute("", "sequence");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 15;
                        }
                        state = 15;
                        continue;
                    // Once severity is read, an end tag cannot be a Description element, so the
                    // machine goes straight to 21.
                    case 18:
                        state = 21;
                        continue;
                    case 9:
                        attIdx = context.getAttribute("", "location");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 15:
                        attIdx = context.getAttribute("", "severity");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 18;
                            continue;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 21:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // State 20 is the return state given to each spawned Description handler. The
                    // Description end tag pops the attributes pushed in enterElement and reopens
                    // state 21 for the next sibling.
                    case 20:
                        if (("Description" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 0:
                        attIdx = context.getAttribute("", "dateTime");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 19:
                        attIdx = context.getAttribute("", "lang");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 6:
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 9;
                            continue;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    case 3:
                        attIdx = context.getAttribute("", "errorCode");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        /**
         * Second input path, for attributes delivered as separate events. Attribute state n moves
         * to n+1 when the name matches, handleText in n+1 converts the value and moves to n+2, and
         * leaveAttribute in n+2 moves on to the next attribute state. For example, dateTime runs
         * 0→1→2→3.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 9:
                        if (("location" == ___local) && ("" == ___uri)) {
                            state = 10;
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    // Once severity is read, a further attribute event ends this object's part
                    // through state 21.
                    case 18:
                        state = 21;
                        continue;
                    case 6:
                        if (("id" == ___local) && ("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 15:
                        if (("severity" == ___local) && ("" == ___uri)) {
                            state = 16;
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 3:
                        if (("errorCode" == ___local) && ("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 21:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case 12:
                        // Any attribute other than sequence in state 12 means sequence is absent,
                        // so the loop retries the same event in state 15 against severity.
                        if (("sequence" == ___local) && ("" == ___uri)) {
                            state = 13;
                            return;
                        }
                        state = 15;
                        continue;
                    case 19:
                        if (("lang" == ___local) && ("" == ___uri)) {
                            // A lang attribute on the open Description starts a child
                            // DescriptionTypeImpl handler whose return state is 20. The object
                            // returned by the spawn call is added to the Description list.
                            _getDescription().add(((DescriptionTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorTypeImpl.DescriptionTypeImpl.class), 20, ___uri, ___local, ___qname)));
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 0:
                        if (("dateTime" == ___local) && ("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        /**
         * Closes the event path in states 2, 5, 8, 11, 14 and 17 when the name matches. The pull
         * states repeat the getAttribute checks used by the element handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 12:
                        attIdx = context.getAttribute("", "sequence");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 15;
                        }
                        state = 15;
                        continue;
                    // State 14 follows the sequence text, so closing sequence continues the chain
                    // at severity.
                    case 14:
                        if (("sequence" == ___local) && ("" == ___uri)) {
                            state = 15;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 18:
                        state = 21;
                        continue;
                    case 9:
                        attIdx = context.getAttribute("", "location");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 8:
                        if (("id" == ___local) && ("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 15:
                        attIdx = context.getAttribute("", "severity");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 18;
                            continue;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 17:
                        if (("severity" == ___local) && ("" == ___uri)) {
                            state = 18;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 11:
                        if (("location" == ___local) && ("" == ___uri)) {
                            state = 12;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 21:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 0:
                        attIdx = context.getAttribute("", "dateTime");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 5:
                        if (("errorCode" == ___local) && ("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 19:
                        attIdx = context.getAttribute("", "lang");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 6:
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 9;
                            continue;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 2:
                        if (("dateTime" == ___local) && ("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 3:
                        attIdx = context.getAttribute("", "errorCode");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        /**
         * Text in states 1, 4, 7, 10, 13 and 16 is the value of the attribute that enterAttribute
         * opened. Text in a pull state first tries to take the pending attributes from the
         * context.
         */
        public void handleText(final String value)
                throws SAXException {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        default:
                            // Text in any state without a case here, such as 2, 5 or 20, is
                            // dropped without error.
                            return;
                        case 12:
                            attIdx = context.getAttribute("", "sequence");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 15;
                            }
                            state = 15;
                            continue;
                        case 13:
                            eatText4(value);
                            state = 14;
                            return;
                        case 18:
                            state = 21;
                            continue;
                        case 10:
                            eatText2(value);
                            state = 11;
                            return;
                        case 9:
                            attIdx = context.getAttribute("", "location");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 12;
                                continue;
                            }
                            // Unlike the element and attribute handlers, a missing required
                            // attribute here simply returns instead of calling the base class.
                            return;
                        case 7:
                            eatText6(value);
                            state = 8;
                            return;
                        case 16:
                            eatText1(value);
                            state = 17;
                            return;
                        case 15:
                            attIdx = context.getAttribute("", "severity");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 18;
                                continue;
                            }
                            return;
                        case 21:
                            revertToParentFromText(value);
                            return;
                        case 0:
                            attIdx = context.getAttribute("", "dateTime");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 3;
                                continue;
                            }
                            return;
                        case 19:
                            attIdx = context.getAttribute("", "lang");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case 6:
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText6(v);
                                state = 9;
                                continue;
                            }
                            return;
                        case 1:
                            eatText3(value);
                            state = 2;
                            return;
                        case 3:
                            attIdx = context.getAttribute("", "errorCode");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 6;
                                continue;
                            }
                            return;
                        case 4:
                            eatText5(value);
                            state = 5;
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException from conversion or dispatch is handed to
                // handleUnexpectedTextException together with the text that triggered it.
                handleUnexpectedTextException(value, e);
            }
        }

    }


//
//-----------------------------------------------------------
// Implementation and Subclasses

    public static class DescriptionTypeImpl implements DescriptionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public static final Class version = JAXBVersion.class;


//
//-----------------------------------------------------------
// Fields

        protected String _Value;
        /**
         * _Lang comes from the lang attribute with whitespace collapsed. _Value is the element
         * text, kept exactly as received.
         */
        protected String _Lang;


//
//-----------------------------------------------------------
// Methods


        public String getValue() {
            return _Value;
        }
        public void setValue(String _value) {
            _Value = _value;
        }
        public String getLang() {
            return _Lang;
        }
        public void setLang(String _value) {
            _Lang = _value;
        }

        /**
         * Each call returns a new handler that fills this DescriptionTypeImpl's fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new DescriptionTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element's text content; a print failure goes to
         * Util.handlePrintConversionException.
         */
        public void serializeBody(XMLSerializer context)
                throws SAXException {
            try {
                context.text(((String) this._Value), "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * lang is written with no null check, unlike the outer class's sequence attribute.
         */
        public void serializeAttributes(XMLSerializer context)
                throws SAXException {
            context.startAttribute("", "lang");
            try {
                context.text(((String) this._Lang), "Lang");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * This type declares no namespace URIs of its own.
         */
        public void serializeURIs(XMLSerializer context)
                throws SAXException {
        }

        public Class getPrimaryInterface() {
            return DescriptionType.class;
        }

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return DescriptionType.class;
        }

        /**
         * Caches the grammar in this nested class's own schemaFragment, separate from the outer
         * class's cache.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * States: 0 waits for lang in the pushed attributes; 1 and 2 handle lang delivered as
         * separate attribute events; 3 takes the element text as the value; 4 means done, and
         * every later event goes back to the parent. The ErrorTypeImpl handler that spawns this
         * one passes 20 as its return state.
         */
        public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Same as the outer handler: startState replaces the state that the chained
             * constructor set.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return DescriptionTypeImpl.this;
            }

            /**
             * A start tag only has a meaning in state 0, where lang is pulled, or in state 4,
             * where control is handed back. In any other state, such as a child element arriving
             * in state 3, it falls to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException {
                int attIdx;
                while (true) {
                    switch (state) {
                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        case 0:
                            attIdx = context.getAttribute("", "lang");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        case 4:
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                }
            }

            /**
             * lang is whitespace-collapsed, so " en " is stored as "en".
             */
            private void eatText1(final String value)
                    throws SAXException {
                try {
                    _Lang = ((String) WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }


            public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int attIdx;
                while (true) {
                    switch (state) {
                        default:
                            super.leaveElement(___uri, ___local, ___qname);
                            return;
                        case 0:
                            attIdx = context.getAttribute("", "lang");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                            return;
                        case 4:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                }
            }

            /**
             * No retry loop is needed because no case changes state and then re-examines the
             * event. lang moves to 1, state 4 hands back, and anything else goes to the base
             * class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                switch (state) {
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 0:
                        if (("lang" == ___local) && ("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    case 4:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int attIdx;
                while (true) {
                    switch (state) {
                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return;
                        case 0:
                            attIdx = context.getAttribute("", "lang");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return;
                        case 4:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                        // Closing lang moves to state 3, where the next text becomes the element's
                        // value.
                        case 2:
                            if (("lang" == ___local) && ("" == ___uri)) {
                                state = 3;
                                return;
                            }
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return;
                    }
                }
            }

            /**
             * Routes text by state: state 1 treats it as the lang value, state 3 as the element
             * value, and state 4 passes it back to the parent.
             */
            public void handleText(final String value)
                    throws SAXException {
                try {
                    int attIdx;
                    while (true) {
                        switch (state) {
                            default:
                                // Text in state 2 or any state without a case is dropped without
                                // error.
                                return;
                            case 0:
                                attIdx = context.getAttribute("", "lang");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                return;
                            case 4:
                                revertToParentFromText(value);
                                return;
                            case 1:
                                eatText1(value);
                                state = 2;
                                return;
                            // For a Description element with lang="en" and the text "disk full",
                            // state 3 receives "disk full", stores it through eatText2 and moves
                            // to 4, so the end tag returns to the parent.
                            case 3:
                                eatText2(value);
                                state = 4;
                                return;
                        }
                    }
                } catch (RuntimeException e) {
                    // Runtime failures while handling the text are reported through
                    // handleUnexpectedTextException together with that text.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the text unchanged, with no whitespace collapse, unlike lang.
             */
            private void eatText2(final String value)
                    throws SAXException {
                try {
                    _Value = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
