/*
 * Holds one printer reply record and converts it to and from XML through the JAXB runtime classes
 * used by this framework. The record has a printer name, a short description, either a hardware ID
 * or a URN child, an org unit carrying a company attribute, and an optional status and usable
 * flag. serializeBody writes the child elements in a fixed order to an XMLSerializer. The nested
 * Unmarshaller classes take SAX-style events from an UnmarshallingContext and move an integer
 * state through the same order, storing text into the outer fields. The outer unmarshaller hands
 * control to OrgUnitTypeImpl for the org unit and to AnyTypeImpl for the URN through spawnChild
 * calls, and each child hands control back by reverting to its parent.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReplyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>Java class for PrinterReplyType complex type.
 * 
 */
public class PrinterReplyTypeImpl implements PrinterReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    /**
     * Optional: serializeBody writes a Status element only when this is non-null, and the
     * unmarshaller leaves it null when no Status element appears.
     */
    protected String _Status;
    /**
     * Always serialized. serializeBody casts it to JAXBObject, so the value must implement that
     * interface, as OrgUnitTypeImpl does.
     */
    protected PrinterReplyType.OrgUnitType _OrgUnit;
    /**
     * A primitive boolean cannot be null, so this flag records whether a Usable value was ever
     * set. setUsable sets it, and so does a successful parse in the unmarshaller's eatText4.
     * serializeBody emits Usable only when it is true.
     */
    protected boolean has_Usable;
    /**
     * Meaningful only when has_Usable is true; otherwise it keeps the default false.
     */
    protected boolean _Usable;
    /**
     * HardwareID and _URN are alternatives. serializeBody writes HardwareID only when _URN is
     * null, and the URN element only when this is null.
     */
    protected String _HardwareID;
    protected String _PrinterName;
    /**
     * Filled by the outer unmarshaller from an AnyTypeImpl child it creates in state 19.
     */
    protected AnyType _URN;
    protected String _PrinterShortDesc;
    public static final Class version = JAXBVersion.class;
    /**
     * Static, so one grammar is shared by every instance of this class. createRawValidator builds
     * it on first use.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (PrinterReplyType.class);
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return _Status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        _Status = value;
    }

    /**
     * Gets the value of the orgUnit property.
     * 
     * @return
     *     possible object is
     *     {@link OrgUnitType }
     *     
     */
    public OrgUnitType getOrgUnit() {
        return _OrgUnit;
    }

    /**
     * Sets the value of the orgUnit property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrgUnitType }
     *     
     */
    public void setOrgUnit(OrgUnitType value) {
        _OrgUnit = value;
    }

    /**
     * Gets the value of the usable property.
     * 
     */
    public boolean isUsable() {
        // Returns false both when the value was explicitly set to false and when it was never set;
        // check has_Usable to tell the two apart.
        return _Usable;
    }

    /**
     * Sets the value of the usable property.
     * 
     */
    public void setUsable(boolean value) {
        _Usable = value;
        // Marks the value as present so that serializeBody writes a Usable element for it, even
        // when the value is false.
        has_Usable = true;
    }

    /**
     * Gets the value of the hardwareID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHardwareID() {
        return _HardwareID;
    }

    /**
     * Sets the value of the hardwareID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHardwareID(String value) {
        _HardwareID = value;
    }

    /**
     * Gets the value of the printerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrinterName() {
        return _PrinterName;
    }

    /**
     * Sets the value of the printerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrinterName(String value) {
        _PrinterName = value;
    }

    /**
     * Gets the value of the uRN property.
     * 
     * @return
     *     possible object is
     *     {@link AnyType }
     *     
     */
    public AnyType getURN() {
        return _URN;
    }

    /**
     * Sets the value of the uRN property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnyType }
     *     
     */
    public void setURN(AnyType value) {
        _URN = value;
    }

    /**
     * Gets the value of the printerShortDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrinterShortDesc() {
        return _PrinterShortDesc;
    }

    /**
     * Sets the value of the printerShortDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrinterShortDesc(String value) {
        _PrinterShortDesc = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call gives a fresh state machine bound to this instance, so the parsed values land
        // in this object's fields.
        return (new PrinterReplyTypeImpl.Unmarshaller(context));
    }

    /**
     * Writes the elements in this order: PrinterName, PrinterShortDesc, HardwareID or URN,
     * OrgUnit, Status, Usable. The Unmarshaller's states expect the same order. Each simple
     * element follows one sequence: open the element, close the namespace declarations, close the
     * attributes, write the text, close the element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // PrinterName and PrinterShortDesc are written every time, whatever the field values are.
        context.startElement("", "PrinterName");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _PrinterName), "PrinterName");
        } catch (Exception e) {
            // A conversion failure while printing text is handed to
            // Util.handlePrintConversionException with this object and the serializer, instead of
            // escaping directly from the try.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "PrinterShortDesc");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _PrinterShortDesc), "PrinterShortDesc");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Only one of the two alternatives is written. With HardwareID "H1" and URN null, a
        // HardwareID element holding "H1" is written. With HardwareID null and URN set, the URN
        // child is written. When both are set, or both are null, neither element appears.
        if ((_HardwareID!= null)&&(_URN == null)) {
            context.startElement("", "HardwareID");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _HardwareID), "HardwareID");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else {
            if ((_HardwareID == null)&&(_URN!= null)) {
                // A complex child is written in three passes: its namespace URIs, then its
                // attributes, then its body. The passes are placed between endNamespaceDecls and
                // endAttributes so that each part lands in the right section of the open element.
                context.startElement("", "");
                context.childAsURIs(((JAXBObject) _URN), "");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _URN), "");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _URN), "");
                context.endElement();
            }
        }
        // OrgUnit is written with no null check, using the same three-pass sequence. Its company
        // attribute comes from the child's serializeAttributes and its text from the child's
        // serializeBody.
        context.startElement("", "OrgUnit");
        context.childAsURIs(((JAXBObject) _OrgUnit), "OrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _OrgUnit), "OrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _OrgUnit), "OrgUnit");
        context.endElement();
        if (_Status != null) {
            context.startElement("", "Status");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _Status), "Status");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The boolean goes through DatatypeConverter.printBoolean, which produces the XML Schema
        // lexical form, "true" or "false".
        if (has_Usable) {
            context.startElement("", "Usable");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_Usable), "Usable");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * PrinterReplyType itself carries no attributes, so there is nothing to emit here.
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
        return (PrinterReplyType.class);
    }

    /**
     * The grammar is built only on the first call, while schemaFragment is still null. Every call
     * after that reuses it and wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                 "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="company" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public static class OrgUnitTypeImpl implements PrinterReplyType.OrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {


        /**
         * The text content of the OrgUnit element. serializeBody writes it and the unmarshaller's
         * eatText2 fills it.
         */
        protected String _Value;
        /**
         * The value of the company attribute. serializeAttributes writes it and the unmarshaller's
         * eatText1 fills it.
         */
        protected String _Company;
        public static final Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return (PrinterReplyType.OrgUnitType.class);
        }

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return _Value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Gets the value of the company property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCompany() {
            return _Company;
        }

        /**
         * Sets the value of the company property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCompany(String value) {
            _Company = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return (new PrinterReplyTypeImpl.OrgUnitTypeImpl.Unmarshaller(context));
        }

        /**
         * Writes only the text content. The company attribute goes out through
         * serializeAttributes, which the parent calls through childAsAttributes before
         * childAsBody.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(((String) _Value), "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            // The company attribute is written every time, inside a startAttribute and
            // endAttribute pair, whatever value _Company holds.
            context.startAttribute("", "company");
            try {
                context.text(((String) _Company), "Company");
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
            return (PrinterReplyType.OrgUnitType.class);
        }

        /**
         * Same lazy pattern as the outer class, but this static grammar is separate from the outer
         * class's schemaFragment.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize(
                     "");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * State-machine unmarshaller for the OrgUnit element: reads the
         * company attribute first, then the text value.
         * 
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Lets a caller start the machine at a given state instead of the initial state 0.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                // The values parsed by eatText1 and eatText2 are written into this enclosing
                // OrgUnitTypeImpl instance.
                return (PrinterReplyTypeImpl.OrgUnitTypeImpl.this);
            }

            /**
             * State 0 is the start, 1 is inside the company attribute, 2 is after the company
             * text, 3 waits for the element text, and 4 is finished. In state 4 the event belongs
             * to the parent, so control is handed back and the parent re-dispatches the event.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  4:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  0:
                        // getAttribute returns a non-negative index when the company attribute is
                        // present among the attributes pushed for this element. eatAttribute then
                        // takes that attribute's value, and the machine skips straight to state 3
                        // to wait for the text.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Stores the company value. Any exception from the conversion is routed to
             * handleParseConversionException.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _Company = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * The same state-0 check runs here, so an OrgUnit element that closes without any text
             * still gets its company attribute stored before the end event is processed.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  4:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  0:
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * A company attribute event in state 0 moves the machine to state 1, so the next text
             * event is taken as the company value rather than the element text.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  4:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  0:
                        if (("company" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * The end of the company attribute in state 2 moves the machine to state 3, where the
             * next text is the element's value.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  4:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  0:
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        }
                        break;
                    case  2:
                        // The local name and URI are compared with ==, which is a reference
                        // comparison, so a match needs the very same String instance as the
                        // literal.
                        if (("company" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * The loop lets one text event pass through several states. For an OrgUnit with
             * company="c1" and text "u1", the text arrives in state 0. The machine stores "c1" and
             * moves to state 3. It then loops and stores "u1" through eatText2, ending in state 4.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  4:
                                revertToParentFromText(value);
                                return;
                            case  0:
                                int attIdx = context.getAttribute("", "company");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                // In state 0 with no company attribute present, the text is
                                // dropped and the state does not change.
                                return;
                            case  1:
                                eatText1(value);
                                state = 2;
                                return;
                            case  3:
                                eatText2(value);
                                state = 4;
                                return;
                            // Text arriving in state 2 is ignored.
                            default:
                                return;
                        }
                    }
                } catch (RuntimeException e) {
                    // Runtime failures during text handling are passed to
                    // handleUnexpectedTextException together with the offending text.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the element text into _Value, routing any conversion exception to
             * handleParseConversionException.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _Value = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * State-machine unmarshaller for PrinterReplyType: PrinterName,
     * PrinterShortDesc, HardwareID or URN, OrgUnit, then the optional
     * Status and Usable elements.
     * 
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------------");
        }

        /**
         * Lets a caller start the machine at a given state instead of the initial state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Fields set by the eatText methods and by the spawned children belong to this
            // enclosing PrinterReplyTypeImpl.
            return (PrinterReplyTypeImpl.this);
        }

        /**
         * The outer loop lets an optional state fall through and re-test the same event. For
         * example, if the next element after OrgUnit is Usable, state 12 fails to match Status and
         * moves to 15. The loop then runs again, Usable matches, and the machine enters state 16.
         * Any unmatched event in a non-skipping state goes to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  9:
                        if (("OrgUnit" == ___local)&&("" == ___uri)) {
                            // pushAttributes makes this element's attributes visible to
                            // getAttribute. The matching leaveElement pops them, so every push in
                            // this method is paired with a pop in leaveElement.
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        break;
                    case  10:
                        // When company is among the OrgUnit attributes, it is consumed and the
                        // event is forwarded to whichever handler the context reports as current.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  3:
                        if (("PrinterShortDesc" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        break;
                    case  15:
                        if (("Usable" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return;
                        }
                        // Usable is optional. Any other element moves the machine to state 18, and
                        // the loop then hands the event back to the parent.
                        state = 18;
                        continue;
                    case  18:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  12:
                        if (("Status" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return;
                        }
                        // Status is optional. Without it the machine goes on to test for Usable in
                        // state 15.
                        state = 15;
                        continue;
                    case  6:
                        if (("HardwareID" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        // When the element is not HardwareID, this test selects the URN branch
                        // instead, moving to state 19.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return;
                        }
                        break;
                    case  19:
                        // Creates an AnyTypeImpl child handler and stores the result in _URN. The
                        // child returns control in state 20, where leaveElement waits for the end
                        // of the URN wrapper element.
                        _URN = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return;
                    case  0:
                        if (("PrinterName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Each after-text state pops the attributes pushed by the matching enterElement and
         * advances to the next expected element. States 12 and 15 fall through, as in
         * enterElement, so the end of the enclosing element can skip the optional Status and
         * Usable.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  18:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  11:
                        if (("OrgUnit" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case  12:
                        state = 15;
                        continue;
                    case  8:
                        if (("HardwareID" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            // The HardwareID path rejoins the main sequence at state 9 to expect
                            // OrgUnit, the same state the URN path reaches from state 20.
                            state = 9;
                            return;
                        }
                        break;
                    case  15:
                        state = 18;
                        continue;
                    case  5:
                        if (("PrinterShortDesc" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  19:
                        // An end event in state 19 means the URN wrapper had no content. A child
                        // is still created so that _URN is set.
                        _URN = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return;
                    case  20:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case  2:
                        if (("PrinterName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        break;
                    case  10:
                        // This mirrors enterElement state 10: the company attribute is consumed
                        // and the end event is forwarded to the context's current handler.
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  17:
                        if (("Usable" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        }
                        break;
                    case  14:
                        if (("Status" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Attribute events also skip the optional states, 12 to 15 to 18, so an attribute that
         * arrives after OrgUnit ends up being handed back to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  15:
                        state = 18;
                        continue;
                    case  18:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  12:
                        state = 15;
                        continue;
                    case  10:
                        if (("company" == ___local)&&("" == ___uri)) {
                            // The company attribute of OrgUnit creates the OrgUnitTypeImpl child,
                            // which receives this attribute event and runs its own machine from
                            // there. Control returns to state 11, where leaveElement waits for the
                            // end of OrgUnit.
                            _OrgUnit = ((OrgUnitTypeImpl) spawnChildFromEnterAttribute((OrgUnitTypeImpl.class), 11, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  19:
                        // Any attribute event in state 19 creates the URN child, which then
                        // handles the event itself.
                        _URN = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Follows the same state handling as enterAttribute. An end-of-attribute event in state 10
         * forwards to the current handler when company is present.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  15:
                        state = 18;
                        continue;
                    case  18:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  12:
                        state = 15;
                        continue;
                    case  10:
                        attIdx = context.getAttribute("", "company");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  19:
                        _URN = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text states store field values: state 1 fills PrinterName through eatText5, 4 fills
         * PrinterShortDesc through eatText2, 7 fills HardwareID through eatText1, 13 fills Status
         * through eatText3, and 16 fills Usable through eatText4. Each then moves to the matching
         * after-text state that leaveElement expects.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  12:
                            state = 15;
                            continue;
                        case  18:
                            revertToParentFromText(value);
                            return;
                        case  15:
                            state = 18;
                            continue;
                        case  19:
                            _URN = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 20, value));
                            return;
                        case  10:
                            // Text inside OrgUnit goes to the current handler only when a company
                            // attribute was present to consume. Otherwise it is dropped and the
                            // state stays at 10.
                            int attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  16:
                            eatText4(value);
                            state = 17;
                            return;
                        case  13:
                            eatText3(value);
                            state = 14;
                            return;
                        case  7:
                            eatText1(value);
                            state = 8;
                            return;
                        case  4:
                            eatText2(value);
                            state = 5;
                            return;
                        case  1:
                            eatText5(value);
                            state = 2;
                            return;
                        // Text in any other state, such as states 3, 6 and 9 between elements, is
                        // ignored.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The eatText numbering does not follow the element order; go by the field each method
         * assigns. This one stores HardwareID.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _HardwareID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _PrinterShortDesc = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                _Status = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so a value such as " true " with a
                // newline around it becomes "true" and parses to true. has_Usable is set only when
                // parseBoolean returns without throwing.
                _Usable = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_Usable = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the PrinterName text, the first element of the sequence. Any conversion exception
         * is routed to handleParseConversionException.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _PrinterName = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
