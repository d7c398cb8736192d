/*
 * Converts an XML element and its six child elements to a Java object and back. serializeBody
 * writes the children in a fixed sequence, and each nested value class writes its own attributes,
 * namespace declarations and text through serializeAttributes, serializeURIs and serializeBody.
 * Reading is done by the Unmarshaller inner classes, which are integer state machines driven by
 * SAX-style events. The outer machine walks the child elements in the same sequence as
 * serializeBody, and for each child it spawns that child's machine with the state it should resume
 * in once the child hands control back. createRawValidator wraps a lazily loaded, class-wide
 * Grammar in a new REDocumentDeclaration on each call.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>SupplierListRequestType</code>
 */
public class SupplierListRequestTypeImpl
    implements SupplierListRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Child values. Apart from _EnquiryOrgUnit, a null reference means serializeBody leaves that
     * element out. The unmarshaller leaves a field null when its element does not appear.
     */
    protected SupplierTypeType _SupplierType;
    protected EnquiryOrgUnitType _EnquiryOrgUnit;
    protected SupplierCodeType _SupplierCode;
    protected ProductGroupType _ProductGroup;
    /**
     * Presence flag for _FreeTextProducts. A primitive boolean cannot be null, so this flag alone
     * decides whether FreeTextProducts is written. setFreeTextProducts and the Unmarshaller's
     * eatText1 both set it to true, and nothing in this class sets it back to false, so once it is
     * set the element is always serialized.
     */
    protected boolean has_FreeTextProducts;
    /**
     * Only meaningful together with has_FreeTextProducts. isFreeTextProducts returns false both
     * for an explicit false and when no value was ever given, because false is the field's
     * default.
     */
    protected boolean _FreeTextProducts;
    protected SupplierNameType _SupplierName;
    public static final Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
    /**
     * Cache shared by all instances of the class. It is filled on the first createRawValidator
     * call and reused by every later call.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SupplierListRequestType.class;
    }

    /**
     * The accessors are plain field reads and writes with no copying or checks. Passing null to a
     * setter makes serializeBody omit that child, except for EnquiryOrgUnit, which has no null
     * guard.
     */
    public SupplierTypeType getSupplierType() {
        return _SupplierType;
    }

    public void setSupplierType(SupplierTypeType value) {
        _SupplierType = value;
    }

    public EnquiryOrgUnitType getEnquiryOrgUnit() {
        return _EnquiryOrgUnit;
    }

    public void setEnquiryOrgUnit(EnquiryOrgUnitType value) {
        _EnquiryOrgUnit = value;
    }

    public SupplierCodeType getSupplierCode() {
        return _SupplierCode;
    }

    public void setSupplierCode(SupplierCodeType value) {
        _SupplierCode = value;
    }

    public ProductGroupType getProductGroup() {
        return _ProductGroup;
    }

    public void setProductGroup(ProductGroupType value) {
        _ProductGroup = value;
    }

    public boolean isFreeTextProducts() {
        return _FreeTextProducts;
    }

    /**
     * Setting the value also marks it present. So even setFreeTextProducts(false) makes
     * serializeBody emit a FreeTextProducts element with the text false.
     */
    public void setFreeTextProducts(boolean value) {
        _FreeTextProducts = value;
        has_FreeTextProducts = true;
    }

    public SupplierNameType getSupplierName() {
        return _SupplierName;
    }

    public void setSupplierName(SupplierNameType value) {
        _SupplierName = value;
    }

    /**
     * Each call builds a new Unmarshaller bound to this instance, starting in state 0. Parsed
     * values go straight into this object's fields and into child objects it creates.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SupplierListRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * The child order here must match the Unmarshaller's state order: EnquiryOrgUnit 0,
     * ProductGroup 3, SupplierCode 6, SupplierName 9, SupplierType 12, FreeTextProducts 15. Those
     * states only ever move forward. If SupplierCode were written before ProductGroup,
     * ProductGroup would arrive in a state that no longer accepts it and would reach
     * super.enterElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // EnquiryOrgUnit is written without a null check, just as the reader requires it in state
        // 0 and has no path that skips it.
        context.startElement("", "EnquiryOrgUnit");
        // Every child element goes through the same steps in a fixed order. Namespace URIs are
        // collected before endNamespaceDecls, attributes before endAttributes, then the body, then
        // endElement. Each step is delegated to the child object through a childAs* call, together
        // with the property name used when errors are reported.
        context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endElement();
        // Optional children are written only when non-null. The reader mirrors this: states 3, 6,
        // 9 and 12 fall through to the next slot when the expected start tag is missing.
        if (_ProductGroup != null) {
            context.startElement("", "ProductGroup");
            context.childAsURIs(((JAXBObject) _ProductGroup), "ProductGroup");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ProductGroup), "ProductGroup");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ProductGroup), "ProductGroup");
            context.endElement();
        }
        // SupplierCode comes after ProductGroup and before SupplierName, the same order the reader
        // checks in states 6 and 9.
        if (_SupplierCode != null) {
            context.startElement("", "SupplierCode");
            context.childAsURIs(((JAXBObject) _SupplierCode), "SupplierCode");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _SupplierCode), "SupplierCode");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _SupplierCode), "SupplierCode");
            context.endElement();
        }
        if (_SupplierName != null) {
            context.startElement("", "SupplierName");
            context.childAsURIs(((JAXBObject) _SupplierName), "SupplierName");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _SupplierName), "SupplierName");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _SupplierName), "SupplierName");
            context.endElement();
        }
        // SupplierType is the last object child. If a document carries it before SupplierName, the
        // reader will already be past state 9 and will not pick up the SupplierName that follows.
        if (_SupplierType != null) {
            context.startElement("", "SupplierType");
            context.childAsURIs(((JAXBObject) _SupplierType), "SupplierType");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _SupplierType), "SupplierType");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _SupplierType), "SupplierType");
            context.endElement();
        }
        // The guard tests the presence flag, not the value, because a boolean field always holds
        // something.
        if (has_FreeTextProducts) {
            context.startElement("", "FreeTextProducts");
            // FreeTextProducts is a plain-text element with no namespaces or attributes, so both
            // phases are closed at once.
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printBoolean yields the lexical form; for example, true becomes the text true. A
                // conversion failure goes to Util.handlePrintConversionException instead of
                // propagating, and endElement still runs afterwards.
                context.text(DatatypeConverter.printBoolean(_FreeTextProducts), "FreeTextProducts");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * The element carries no attributes of its own, so nothing is written here and serializeURIs
     * is empty too. All attributes belong to the child elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the interface this object stands for rather than the Impl class.
     */
    public Class getPrimaryInterface() {
        return SupplierListRequestType.class;
    }

    /**
     * The Grammar is loaded once per class and kept in schemaFragment, but every call wraps it in
     * a new REDocumentDeclaration. Each caller therefore gets its own validator over the shared
     * grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Value type for SupplierCode: a String body plus two optional attributes, sortPosition as an
     * integer and sortRule as a string. Its Unmarshaller reads sortPosition, then sortRule, then
     * the body, moving through states 0 to 7.
     */
    public static class SupplierCodeTypeImpl
        implements SupplierCodeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Element body. serializeBody writes it, and the Unmarshaller stores it in state 6 without
         * trimming.
         */
        protected String _Value;
        /**
         * Both attributes are optional. Null means the attribute is omitted on output, and a field
         * stays null when the attribute is absent on input.
         */
        protected String _SortRule;
        protected BigInteger _SortPosition;
        public final static Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return SupplierCodeType.class;
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Setters accept any value, including null or a negative BigInteger. This class enforces
         * no range or format.
         */
        public void setValue(String value) {
            _Value = value;
        }

        public String getSortRule() {
            return _SortRule;
        }

        public void setSortRule(String value) {
            _SortRule = value;
        }

        public BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(BigInteger value) {
            _SortPosition = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierCodeTypeImpl.Unmarshaller(context);
        }

        /**
         * Only the character content is written here. The parent has already opened the element
         * and written its attributes through childAsAttributes; for example, _Value A1 emits the
         * text A1.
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
         * Attributes are written sortPosition first, then sortRule, each only when non-null. For
         * example, position 3 and rule asc give sortPosition="3" sortRule="asc". printInteger
         * turns the BigInteger into its decimal form.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.startAttribute("", "sortPosition");
                try {
                    context.text(DatatypeConverter.printInteger(_SortPosition), "SortPosition");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_SortRule != null) {
                context.startAttribute("", "sortRule");
                try {
                    context.text(_SortRule, "SortRule");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * Declares the attributes' empty namespace only when the matching attribute will actually
         * be written, using the same null checks as serializeAttributes.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
            if (_SortRule != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
        }

        public Class getPrimaryInterface() {
            return SupplierCodeType.class;
        }

        /**
         * Each nested Impl has its own static schemaFragment, so loading one type's grammar does
         * not load any other's.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State machine for one SupplierCode element. 0 is before sortPosition, 1 inside it
         * waiting for its value, and 2 waiting for its end; 3, 4 and 5 do the same for sortRule. 6
         * waits for the body and 7 is done, after which events go back to the parent. A missing
         * optional attribute is skipped by moving from 0 to 3 or from 3 to 6 and running the loop
         * again.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--------");
            }

            /**
             * Lets a caller start the machine at a given state instead of 0. The one-argument
             * constructor runs first, so the superclass setup is identical, and then state is
             * overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The enclosing SupplierCodeTypeImpl, the object every eatText method writes into.
             */
            public Object owner() {
                return SupplierCodeTypeImpl.this;
            }

            /**
             * SupplierCode has no child elements. Before giving up, states 0 and 3 pull any
             * pending sortPosition and sortRule out of the context's attribute list. From state 6
             * with nothing matched, the event falls to super.enterElement, and in state 7 it is
             * handed back to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                // The do/while with continue dispatches again on the new state after each
                // transition, so one event can pass through several states. break leaves the loop.
                do {
                    switch (state) {
                        case  0 :
                            // A negative index means the attribute is absent. Otherwise
                            // eatAttribute yields its value, which is parsed at once.
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                // Jumping straight to 3 marks the sortPosition slot as done, the
                                // same outcome as receiving it through the enterAttribute,
                                // handleText and leaveAttribute events.
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            // State 7 means the body is stored, so any further element start is
                            // passed back to the parent.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }

            /**
             * In this class eatText1 stores sortRule and eatText2 parses sortPosition. The
             * numbering is different in SupplierNameTypeImpl and SupplierTypeTypeImpl, so check
             * which field each one writes before moving a call.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _SortRule = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace before parsing, so " 12 " becomes 12. Text that parseInteger
             * rejects, such as x, is reported through handleParseConversionException and
             * _SortPosition is not assigned.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _SortPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * An end tag in states 0 or 3 first drains pending attributes, as in enterElement, and
             * in state 7 it is handed to the parent. An end tag that arrives in state 6, before
             * any body text, matches no case and goes to super.leaveElement.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }

            /**
             * Handles attributes delivered as events. A matching name moves to state 1 or 4 and
             * returns to wait for the value text. A name that does not match skips the optional
             * slot and is tried against the next state.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                do {
                    switch (state) {
                        case  0 :
                            {
                                // == compares references, so this matches only when the caller
                                // passes the very same String instances as these literals, for
                                // example interned names.
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                } else {
                                    state = 3;
                                    continue;
                                }
                                // Returning here leaves the machine in state 1, so the next
                                // handleText call is taken as the sortPosition value.
                                return;
                            }
                        case  3 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 4;
                                } else {
                                    state = 6;
                                    continue;
                                }
                                return;
                            }
                        case  7 :
                            {
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * States 2 and 5 close sortPosition and sortRule and move on to 3 and 6. States 0 and
             * 3 pull attributes still in the context, as in enterElement. A closing name that does
             * not fit, such as sortRule while in state 2, leaves the loop and reaches
             * super.leaveAttribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  2 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  5 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 6;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  7 :
                            {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }

            /**
             * Text means different things depending on the state: in 1 it is the sortPosition
             * value, in 4 the sortRule value, and in 6 the body. Example: with sortRule="asc"
             * still in the context and body A1, state 0 finds no sortPosition and moves to 3,
             * state 3 eats the rule and moves to 6, and state 6 stores A1 and ends at 7, all in
             * one call.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    do {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "sortPosition");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  1 :
                                eatText2(value);
                                // After storing the value, state 2 waits for leaveAttribute to
                                // confirm that sortPosition has ended.
                                state = 2;
                                return;
                            case  3 :
                                attIdx = context.getAttribute("", "sortRule");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  4 :
                                eatText1(value);
                                state = 5;
                                return;
                            case  6 :
                                eatText3(value);
                                state = 7;
                                return;
                            case  7 :
                                revertToParentFromText(value);
                                return;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the body unchanged. Unlike sortPosition it is not whitespace-collapsed, so "
             * A1 " keeps its spaces.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Value type for SupplierName, shaped like SupplierCodeTypeImpl: a String body with optional
     * sortPosition and sortRule, read in that order by an eight-state machine.
     */
    public static class SupplierNameTypeImpl
        implements SupplierNameType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * The name text. The Unmarshaller stores it verbatim in state 6.
         */
        protected String _Value;
        protected String _SortRule;
        protected BigInteger _SortPosition;
        public final static Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return SupplierNameType.class;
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

        public void setSortRule(String value) {
            _SortRule = value;
        }

        public BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(BigInteger value) {
            _SortPosition = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierNameTypeImpl.Unmarshaller(context);
        }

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
         * The output order, sortPosition then sortRule, matches the order the Unmarshaller expects
         * in states 0 and 3.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.startAttribute("", "sortPosition");
                try {
                    context.text(DatatypeConverter.printInteger(_SortPosition), "SortPosition");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_SortRule != null) {
                context.startAttribute("", "sortRule");
                try {
                    context.text(_SortRule, "SortRule");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * Each non-null attribute triggers its own declareNamespace call. With both attributes
         * set, the empty namespace is declared twice.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
            if (_SortRule != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
        }

        public Class getPrimaryInterface() {
            return SupplierNameType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Same states 0 to 7 as the SupplierCode machine. Here eatText1 parses sortPosition and
         * eatText2 stores sortRule.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SupplierNameTypeImpl.this;
            }

            /**
             * SupplierName has no child elements. Pending attributes are stored first, then the
             * event ends at super.enterElement unless the machine is already in state 7. Example:
             * a start tag in state 0 with sortPosition="2" still pending sets _SortPosition to 2,
             * moves to 3, and the loop goes on to check sortRule.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }

            /**
             * Whitespace is collapsed before parsing, so a tab, 5 and a newline become 5 and then
             * BigInteger 5. BigInteger has no fixed size, so large positions do not overflow.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _SortPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _SortRule = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Once the element closes in state 7, control goes back to the parent. The parent,
             * which spawned this handler with return state 11, then pops the attributes it pushed
             * for SupplierName and moves to 9's successor slot, 12.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }

            /**
             * An attribute other than sortPosition in state 0 is not rejected straight away. The
             * optional slot is skipped, the name is tried against sortRule in state 3, and only
             * from state 6 does it reach super.enterAttribute.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                do {
                    switch (state) {
                        case  0 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                } else {
                                    state = 3;
                                    continue;
                                }
                                return;
                            }
                        case  3 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 4;
                                } else {
                                    state = 6;
                                    continue;
                                }
                                return;
                            }
                        case  7 :
                            {
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Attribute ends are accepted only for the attribute just read: state 2 needs
             * sortPosition and state 5 needs sortRule. Any other case breaks out to
             * super.leaveAttribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  2 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  5 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 6;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  7 :
                            {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }

            /**
             * States 1 and 4 take an attribute value delivered as text and stop at 2 or 5 to wait
             * for that attribute's end. State 6 takes the body and finishes at 7. Text arriving in
             * state 7, after the body is stored, goes back to the parent.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    do {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "sortPosition");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return;
                            case  3 :
                                attIdx = context.getAttribute("", "sortRule");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                return;
                            case  6 :
                                eatText3(value);
                                state = 7;
                                return;
                            case  7 :
                                revertToParentFromText(value);
                                return;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Value type for SupplierType. It has the same optional sortPosition and sortRule as the other
     * sortable types, but its body is an integer held as a BigInteger, so both serializeBody and
     * the Unmarshaller convert it.
     */
    public static class SupplierTypeTypeImpl
        implements SupplierTypeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Integer body. On input it is parsed from whitespace-collapsed text, and on output it is
         * printed with printInteger.
         */
        protected BigInteger _Value;
        protected String _SortRule;
        protected BigInteger _SortPosition;
        public final static Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return SupplierTypeType.class;
        }

        public BigInteger getValue() {
            return _Value;
        }

        public void setValue(BigInteger value) {
            _Value = value;
        }

        public String getSortRule() {
            return _SortRule;
        }

        public void setSortRule(String value) {
            _SortRule = value;
        }

        public BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(BigInteger value) {
            _SortPosition = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierTypeTypeImpl.Unmarshaller(context);
        }

        /**
         * printInteger writes the BigInteger in decimal; for example, 42 becomes the text 42. Any
         * exception from the conversion goes to Util.handlePrintConversionException.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(DatatypeConverter.printInteger(_Value), "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * sortPosition and sortRule are optional and written in that order. For example, position
         * 1 with no rule yields only sortPosition="1".
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.startAttribute("", "sortPosition");
                try {
                    context.text(DatatypeConverter.printInteger(_SortPosition), "SortPosition");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_SortRule != null) {
                context.startAttribute("", "sortRule");
                try {
                    context.text(_SortRule, "SortRule");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
            if (_SortRule != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
        }

        public Class getPrimaryInterface() {
            return SupplierTypeType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Eight states, as in the other sortable types. The difference is eatText3, which parses
         * the body as an integer instead of storing the raw string.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SupplierTypeTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }

            /**
             * Parses sortPosition. A signed value such as -3 is accepted by parseInteger, and
             * nothing here checks the range.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _SortPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _SortRule = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * For an element like SupplierType with sortPosition="1" and no content, the end tag
             * in state 0 still stores the position and moves through 3 to 6. State 6 has no case
             * here, so the event reaches super.leaveElement and no body value is set.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }

            /**
             * Same slot-skipping as in the other sortable machines. Only sortPosition in state 0
             * or sortRule in state 3 leads to a value-waiting state.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                do {
                    switch (state) {
                        case  0 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                } else {
                                    state = 3;
                                    continue;
                                }
                                return;
                            }
                        case  3 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 4;
                                } else {
                                    state = 6;
                                    continue;
                                }
                                return;
                            }
                        case  7 :
                            {
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  2 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  5 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 6;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  7 :
                            {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }

            /**
             * Example: body text " 7 " in state 6 is collapsed to 7 and stored as BigInteger 7.
             * Body text seven fails parseInteger, which is reported through
             * handleParseConversionException, and the assignment to _Value is skipped.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    do {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "sortPosition");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return;
                            case  3 :
                                attIdx = context.getAttribute("", "sortRule");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                return;
                            case  6 :
                                eatText3(value);
                                state = 7;
                                return;
                            case  7 :
                                revertToParentFromText(value);
                                return;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Collapsing whitespace before parsing means spaces or newlines around the number do
             * not make parseInteger fail.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _Value = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Value type for ProductGroup: a String body, optional sortPosition and sortRule, and three
     * attributes, code, groupTypeName and structureType, that the reader requires and the writer
     * always emits. Its Unmarshaller uses states 0 to 16: three per attribute, then the body state
     * and the done state.
     */
    public static class ProductGroupTypeImpl
        implements ProductGroupType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Required on input: the reader has no transition past states 6, 9 and 12 unless code,
         * groupTypeName and structureType are present.
         */
        protected String _GroupTypeName;
        protected String _Value;
        protected String _SortRule;
        protected String _StructureType;
        protected String _Code;
        protected BigInteger _SortPosition;
        public final static Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return ProductGroupType.class;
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

        public void setSortPosition(BigInteger value) {
            _SortPosition = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ProductGroupTypeImpl.Unmarshaller(context);
        }

        /**
         * Body text only. All five attributes are written through serializeAttributes, which the
         * parent calls first.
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
         * Attributes are written in the order sortPosition, sortRule, code, groupTypeName,
         * structureType, the same order the Unmarshaller walks in states 0, 3, 6, 9 and 12. The
         * last three have no null check and are written every time.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.startAttribute("", "sortPosition");
                try {
                    context.text(DatatypeConverter.printInteger(_SortPosition), "SortPosition");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_SortRule != null) {
                context.startAttribute("", "sortRule");
                try {
                    context.text(_SortRule, "SortRule");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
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
         * Only the two optional attributes lead to a namespace declaration. code, groupTypeName
         * and structureType add none.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_SortPosition != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
            if (_SortRule != null) {
                context.getNamespaceContext().declareNamespace("", null, true);
            }
        }

        public Class getPrimaryInterface() {
            return ProductGroupType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Seventeen states. For each attribute in read order there is a before state, an inside
         * state waiting for the value, and a waiting-for-end state. Then 15 waits for the body and
         * 16 means done, after which events return to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ProductGroupTypeImpl.this;
            }

            /**
             * A missing optional attribute moves the state forward, but a missing code,
             * groupTypeName or structureType does not. The case breaks, the loop ends, and the
             * event goes to super.enterElement.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                // Once code is stored, the loop goes straight on to look for
                                // groupTypeName in state 9.
                                state = 9;
                                continue;
                            }
                            // No fallback here: without code the machine stays in state 6.
                            break;
                        case  9 :
                            attIdx = context.getAttribute("", "groupTypeName");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 12;
                                continue;
                            }
                            break;
                        case  12 :
                            attIdx = context.getAttribute("", "structureType");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                // After structureType the machine is in state 15, where only body
                                // text is accepted. An element start there matches no case.
                                state = 15;
                                continue;
                            }
                            break;
                        case  16 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }

            /**
             * Mapping in this class: eatText1 is sortPosition, eatText2 sortRule, eatText3 code,
             * eatText4 structureType, eatText5 groupTypeName, and eatText6 the body. Numbers 4 and
             * 5 do not follow the read order, in which groupTypeName comes before structureType.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _SortPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _SortRule = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _Code = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText4(String value)
                throws SAXException
            {
                try {
                    _StructureType = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText5(String value)
                throws SAXException
            {
                try {
                    _GroupTypeName = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * A ProductGroup element with no content still needs its required attributes. For
             * example, one with code c, groupTypeName g and structureType s drains all five slots
             * in one call and reaches state 15. State 15 has no case here, so the end tag goes to
             * super.leaveElement.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            break;
                        case  9 :
                            attIdx = context.getAttribute("", "groupTypeName");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 12;
                                continue;
                            }
                            break;
                        case  12 :
                            attIdx = context.getAttribute("", "structureType");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 15;
                                continue;
                            }
                            break;
                        case  16 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }

            /**
             * For the required attributes a mismatch breaks out instead of skipping. For example,
             * groupTypeName arriving as an event in state 6 reaches super.enterAttribute, because
             * code has to come first.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                do {
                    switch (state) {
                        case  0 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                } else {
                                    state = 3;
                                    continue;
                                }
                                return;
                            }
                        case  3 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 4;
                                } else {
                                    state = 6;
                                    continue;
                                }
                                return;
                            }
                        case  6 :
                            {
                                if (("code" == ___local)&&("" == ___uri)) {
                                    state = 7;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  9 :
                            {
                                if (("groupTypeName" == ___local)&&("" == ___uri)) {
                                    state = 10;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  12 :
                            {
                                if (("structureType" == ___local)&&("" == ___uri)) {
                                    state = 13;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  16 :
                            {
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * The waiting-for-end states 2, 5, 8, 11 and 14 move to the next before state only
             * when the attribute name matches. States 0, 3, 6, 9 and 12 pull values from the
             * context the same way enterElement does.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  2 :
                            {
                                if (("sortPosition" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  3 :
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  5 :
                            {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    state = 6;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  6 :
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            break;
                        case  8 :
                            {
                                if (("code" == ___local)&&("" == ___uri)) {
                                    state = 9;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  9 :
                            attIdx = context.getAttribute("", "groupTypeName");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 12;
                                continue;
                            }
                            break;
                        case  11 :
                            {
                                if (("groupTypeName" == ___local)&&("" == ___uri)) {
                                    state = 12;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  12 :
                            attIdx = context.getAttribute("", "structureType");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 15;
                                continue;
                            }
                            break;
                        case  14 :
                            {
                                if (("structureType" == ___local)&&("" == ___uri)) {
                                    state = 15;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  16 :
                            {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }

            /**
             * States 1, 4, 7, 10 and 13 take attribute values, and state 15 takes the body. In
             * states 6, 9 and 12 a missing required attribute makes the method return without
             * using the text and without changing state.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    do {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "sortPosition");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return;
                            case  3 :
                                attIdx = context.getAttribute("", "sortRule");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                return;
                            case  6 :
                                attIdx = context.getAttribute("", "code");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText3(v);
                                    state = 9;
                                    continue;
                                }
                                return;
                            case  7 :
                                eatText3(value);
                                state = 8;
                                return;
                            case  9 :
                                attIdx = context.getAttribute("", "groupTypeName");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText5(v);
                                    state = 12;
                                    continue;
                                }
                                return;
                            case  10 :
                                eatText5(value);
                                state = 11;
                                return;
                            case  12 :
                                attIdx = context.getAttribute("", "structureType");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText4(v);
                                    state = 15;
                                    continue;
                                }
                                return;
                            case  13 :
                                eatText4(value);
                                state = 14;
                                return;
                            case  15 :
                                // Stores the body and moves to 16. From there any text is passed
                                // back to the parent.
                                eatText6(value);
                                state = 16;
                                return;
                            case  16 :
                                revertToParentFromText(value);
                                return;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * The body text is kept verbatim, including whitespace, unlike sortPosition, which is
             * collapsed and parsed.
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

        }

    }

    /**
     * Value type for EnquiryOrgUnit: a String body and one required company attribute. Its
     * five-state reader is 0 before company, 1 waiting for its value, 2 waiting for its end, 3
     * waiting for the body, and 4 done.
     */
    public static class EnquiryOrgUnitTypeImpl
        implements EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected String _Value;
        protected String _Company;
        public final static Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return EnquiryOrgUnitType.class;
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
         * company is written unconditionally, matching the reader, which cannot leave state 0
         * without it.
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

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return EnquiryOrgUnitType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Resumes the machine at a given state. Any value from 0 to 4 is meaningful, since
             * those are the only states the handlers test.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return EnquiryOrgUnitTypeImpl.this;
            }

            /**
             * Without company in state 0, the case breaks and the event reaches
             * super.enterElement. With it, eatText1 stores the company and moves to 3, and an
             * element start there matches no case either, because the body is text only.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  4 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    break;
                } while (true);
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }

            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _Company = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  4 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    break;
                } while (true);
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }

            /**
             * company is the only attribute here. Anything else in state 0, or any attribute after
             * it, goes to super.enterAttribute.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                do {
                    switch (state) {
                        case  0 :
                            {
                                if (("company" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  4 :
                            {
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * State 2 closes the company attribute and moves to 3, where the body is expected.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  2 :
                            {
                                if (("company" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                } else {
                                    break;
                                }
                                return;
                            }
                        case  4 :
                            {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                    }
                    break;
                } while (true);
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }

            /**
             * Worked case: body Sales with company="C1" still in the context. Text in state 0
             * first stores C1 through eatText1 and moves to 3, then the loop stores Sales through
             * eatText2 and ends at 4.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    do {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "company");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                // If company is missing, the text is not used and the state stays
                                // 0.
                                return;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return;
                            case  3 :
                                eatText2(value);
                                state = 4;
                                return;
                            case  4 :
                                revertToParentFromText(value);
                                return;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Reads the element's children in the fixed order EnquiryOrgUnit, ProductGroup, SupplierCode,
     * SupplierName, SupplierType, FreeTextProducts. For each object child there are three states:
     * before (matching the start tag), started (attributes pushed, child handler not yet created)
     * and after (child finished, waiting for the end tag). FreeTextProducts is read as text in 16
     * and closed in 17, and 18 means all children are done.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Every value parsed by this machine or by the children it spawns ends up in the enclosing
         * SupplierListRequestTypeImpl's fields.
         */
        public Object owner() {
            return SupplierListRequestTypeImpl.this;
        }

        /**
         * A matching start tag pushes its attributes into the context and stops in the started
         * state. The child handler is created only by a later attribute or text event, in
         * enterAttribute or handleText.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        // EnquiryOrgUnit cannot be skipped. Any other start tag in state 0 breaks
                        // out to super.enterElement.
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            // Pushing the attributes lets the started states find company,
                            // sortPosition and the rest with getAttribute. The matching
                            // popAttributes happens in leaveElement's after states 2, 5, 8, 11, 14
                            // and 17.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                    case  1 :
                        // A nested start tag that arrives before the child handler exists consumes
                        // the pending company attribute and forwards the same start tag to the
                        // context's current handler.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  3 :
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        // Without a ProductGroup the slot is skipped, and the same start tag is
                        // tried against SupplierCode in state 6.
                        state = 6;
                        continue;
                    case  4 :
                        // ProductGroup can be entered through sortPosition, sortRule or code,
                        // tried in that order. If none of them is present, the event breaks out to
                        // super.enterElement.
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "code");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  6 :
                        if (("SupplierCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        state = 9;
                        continue;
                    // SupplierCode has only optional attributes, so with neither present
                    // enterElement breaks out here. The case with no attributes is handled in
                    // handleText, which spawns the child from the text.
                    case  7 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  9 :
                        if (("SupplierName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  12 :
                        if (("SupplierType" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return;
                        }
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  15 :
                        // FreeTextProducts has no child object. Its attributes are still pushed
                        // and are popped again in state 17, and its text is parsed directly in
                        // state 16.
                        if (("FreeTextProducts" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return;
                        }
                        // If FreeTextProducts is absent, any other start tag moves to 18 and is
                        // handed back to the parent on the next pass of the loop.
                        state = 18;
                        continue;
                    case  18 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                break;
            } while (true);
            super.enterElement(___uri, ___local, ___qname, __atts);
            return;
        }

        /**
         * Collapses whitespace, then parses the text as a boolean through DatatypeConverter, so "
         * true " gives true and the presence flag is set. The flag is assigned after the parse, so
         * a parse that throws leaves the flag unchanged.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _FreeTextProducts = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_FreeTextProducts = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * States 2, 5, 8, 11, 14 and 17 are where this machine waits for a child's end tag: a
         * matching name pops the pushed attributes and moves to the next before state. States 3,
         * 6, 9, 12 and 15 skip to the following slot, so an end tag after the last present child
         * walks through to 18 and is handed back to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // An end tag while EnquiryOrgUnit is only started still consumes the
                            // pending company attribute and forwards the end tag to the context's
                            // current handler.
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  2 :
                        // The end tag must be EnquiryOrgUnit's own. Any other name breaks out to
                        // super.leaveElement with the attributes still pushed.
                        if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            break;
                        }
                        return;
                    case  3 :
                        // Moving from 3 to 6 without consuming anything lets the same end tag be
                        // checked against every later slot.
                        state = 6;
                        continue;
                    case  4 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "code");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                        } else {
                            break;
                        }
                        return;
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  8 :
                        if (("SupplierCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                        } else {
                            break;
                        }
                        return;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  11 :
                        if (("SupplierName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                        } else {
                            break;
                        }
                        return;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  14 :
                        if (("SupplierType" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                        } else {
                            break;
                        }
                        return;
                    case  15 :
                        state = 18;
                        continue;
                    // Closes FreeTextProducts once its text has been parsed in state 16. If the
                    // element had no text, the machine is still in 16, which has no case here.
                    case  17 :
                        if (("FreeTextProducts" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                        } else {
                            break;
                        }
                        return;
                    case  18 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
            return;
        }

        /**
         * This is where child objects are created. The first recognised attribute of a started
         * child spawns its Impl through spawnChildFromEnterAttribute and stores it in the field,
         * passing the return state 2, 5, 8, 11 or 14. None of this machine's own transitions sets
         * those states, which is why leaveElement can read them as child finished.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  1 :
                        {
                            if (("company" == ___local)&&("" == ___uri)) {
                                _EnquiryOrgUnit = (EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute((EnquiryOrgUnitTypeImpl.class), 2, ___uri, ___local, ___qname);
                            } else {
                                break;
                            }
                            return;
                        }
                    // Between children, attribute events skip forward in the same way start tags
                    // do.
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        {
                            // All three ProductGroup attributes lead to the same spawn. When the
                            // child receives code, for example, its states 0 and 3 skip the absent
                            // optional slots and it matches in state 6.
                            if (("sortPosition" == ___local)&&("" == ___uri)) {
                                _ProductGroup = (ProductGroupTypeImpl) spawnChildFromEnterAttribute((ProductGroupTypeImpl.class), 5, ___uri, ___local, ___qname);
                            } else {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    _ProductGroup = (ProductGroupTypeImpl) spawnChildFromEnterAttribute((ProductGroupTypeImpl.class), 5, ___uri, ___local, ___qname);
                                } else {
                                    if (("code" == ___local)&&("" == ___uri)) {
                                        _ProductGroup = (ProductGroupTypeImpl) spawnChildFromEnterAttribute((ProductGroupTypeImpl.class), 5, ___uri, ___local, ___qname);
                                    } else {
                                        break;
                                    }
                                }
                            }
                            return;
                        }
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        {
                            if (("sortPosition" == ___local)&&("" == ___uri)) {
                                _SupplierCode = (SupplierCodeTypeImpl) spawnChildFromEnterAttribute((SupplierCodeTypeImpl.class), 8, ___uri, ___local, ___qname);
                            } else {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    _SupplierCode = (SupplierCodeTypeImpl) spawnChildFromEnterAttribute((SupplierCodeTypeImpl.class), 8, ___uri, ___local, ___qname);
                                } else {
                                    break;
                                }
                            }
                            return;
                        }
                    case  9 :
                        state = 12;
                        continue;
                    // SupplierName, like SupplierCode and SupplierType, is spawned only from
                    // sortPosition or sortRule. Any other attribute breaks out to
                    // super.enterAttribute.
                    case  10 :
                        {
                            if (("sortPosition" == ___local)&&("" == ___uri)) {
                                _SupplierName = (SupplierNameTypeImpl) spawnChildFromEnterAttribute((SupplierNameTypeImpl.class), 11, ___uri, ___local, ___qname);
                            } else {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    _SupplierName = (SupplierNameTypeImpl) spawnChildFromEnterAttribute((SupplierNameTypeImpl.class), 11, ___uri, ___local, ___qname);
                                } else {
                                    break;
                                }
                            }
                            return;
                        }
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        {
                            if (("sortPosition" == ___local)&&("" == ___uri)) {
                                _SupplierType = (SupplierTypeTypeImpl) spawnChildFromEnterAttribute((SupplierTypeTypeImpl.class), 14, ___uri, ___local, ___qname);
                            } else {
                                if (("sortRule" == ___local)&&("" == ___uri)) {
                                    _SupplierType = (SupplierTypeTypeImpl) spawnChildFromEnterAttribute((SupplierTypeTypeImpl.class), 14, ___uri, ___local, ___qname);
                                } else {
                                    break;
                                }
                            }
                            return;
                        }
                    case  15 :
                        state = 18;
                        continue;
                    // After all children, attribute events go back to the parent.
                    case  18 :
                        {
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return;
                        }
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * In a started state, a pending attribute is consumed and the attribute end is forwarded
         * to the current handler. This method changes no state except the skip transitions between
         * slots.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "code");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "sortPosition");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "sortRule");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue;
                    case  18 :
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
            return;
        }

        /**
         * Text in a started state first consumes a pending attribute and forwards the text. For
         * SupplierCode, SupplierName and SupplierType, which have only optional attributes, text
         * with no attribute pending spawns the child from the text. Worked case: SupplierCode with
         * body A1 and no attributes leaves state 7 by creating _SupplierCode with return state 8.
         * The child stores A1 and, at the end tag, hands back to this machine, whose state 8 pops
         * the attributes and moves to 9.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (state) {
                        case  1 :
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // EnquiryOrgUnit requires company, so text without it is not used and
                            // the state stays 1.
                            return;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "code");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // ProductGroup is not spawned from text, because its reader cannot get
                            // past state 6 without code. Text with none of its attributes pending
                            // is left unused.
                            return;
                        case  6 :
                            state = 9;
                            continue;
                        case  7 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // Return state 8 is where leaveElement expects the SupplierCode end
                            // tag.
                            _SupplierCode = (SupplierCodeTypeImpl) spawnChildFromText((SupplierCodeTypeImpl.class), 8, value);
                            return;
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _SupplierName = (SupplierNameTypeImpl) spawnChildFromText((SupplierNameTypeImpl.class), 11, value);
                            return;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            attIdx = context.getAttribute("", "sortPosition");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "sortRule");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // Return state 14 is where leaveElement expects the SupplierType end
                            // tag. The child parses the text as an integer.
                            _SupplierType = (SupplierTypeTypeImpl) spawnChildFromText((SupplierTypeTypeImpl.class), 14, value);
                            return;
                        case  15 :
                            state = 18;
                            continue;
                        case  16 :
                            // FreeTextProducts text is parsed here without a child handler. State
                            // 17 then waits for its end tag.
                            eatText1(value);
                            state = 17;
                            return;
                        case  18 :
                            // Text after the last child is handed back to the parent handler.
                            revertToParentFromText(value);
                            return;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
