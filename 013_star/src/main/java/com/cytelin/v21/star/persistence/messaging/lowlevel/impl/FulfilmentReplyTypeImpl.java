/*
 * Holds a reply made of a list of fulfilment records and converts it to and from XML through the
 * JAXB RI runtime types imported here. FulfilmentReplyTypeImpl keeps the list, and the nested
 * FulfilmentTypeImpl holds one record: a line number, delivery dates, two references and either a
 * SourceOrgUnitTypeImpl or a SupplierTypeImpl. Writing runs top-down: each serializeBody opens an
 * element per child and hands the child object to the XMLSerializer for its namespace
 * declarations, then its attributes, then its body. Reading runs through the inner Unmarshaller
 * classes, which are state machines over SAX-style events. Each one stores values into its
 * enclosing object, spawns a child Unmarshaller for nested objects, and hands control back with
 * the revertToParent calls once its content ends.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType;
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
 * Root of the reply. Its only data is the Fulfilment list. Its serializeBody and Unmarshaller
 * agree on one Fulfilment element per record, each with no namespace, so a round trip keeps the
 * records in list order.
 */
public class FulfilmentReplyTypeImpl implements FulfilmentReplyType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until _getFulfilment runs, either through getFulfilment or when the Unmarshaller
     * adds the first parsed record. The serialize methods treat null as an empty list and do not
     * allocate one, so an untouched reply writes no Fulfilment elements.
     */
    protected ListImpl _Fulfilment;
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Per-class cache for the grammar returned through createRawValidator. Because it is static,
     * every instance of this class shares one Grammar once it is built. Each nested class has its
     * own field of the same name, so the grammars are cached separately.
     */
    private static Grammar schemaFragment;
    /**
     * Returns the same interface that getPrimaryInterface reports, in private static form.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return FulfilmentReplyType.class;
    }

    /**
     * Leaves _Fulfilment null, so no list exists until something first asks for it.
     */
    public FulfilmentReplyTypeImpl() {
        super();
    }

    /**
     * Gets the value of the Fulfilment property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the Fulfilment property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFulfilment().add(newItem);
     * </pre>
     * Objects of the following type are allowed in the list
     * {@link FulfilmentReplyTypeImpl.FulfilmentTypeImpl}
     */
    protected ListImpl _getFulfilment() {
        // Creates the backing list on first access. Later calls, the public getter and the
        // Unmarshaller's add calls then all work on this same ListImpl, which wraps an ArrayList.
        if (_Fulfilment == null) {
            _Fulfilment = new ListImpl(new ArrayList());
        }
        return _Fulfilment;
    }

    /**
     * Gets the value of the Fulfilment property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the Fulfilment property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFulfilment().add(newItem);
     * </pre>
     * Objects of the following type are allowed in the list
     * {@link FulfilmentReplyTypeImpl.FulfilmentTypeImpl}
     */
    public List getFulfilment() {
        // Calling this allocates the list, so afterwards serializeBody sees a non-null list even
        // if it stays empty. The output is the same in both cases, because the loop then runs zero
        // times.
        return this._getFulfilment();
    }

    /**
     * The Unmarshaller is an inner class bound to this instance. Records parsed through it are
     * therefore appended to this object's own list rather than to a new reply.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FulfilmentReplyTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {

        // idx advances only in the childAsBody call below, and the two peek calls work on copies,
        // so each record is visited three times per pass. Example: with two records, pass one
        // sends item 0 for URIs, attributes and body and leaves idx at 1; pass two does item 1;
        // then idx 2 equals len and the loop stops.
        int idx = 0;
        // The size is read once, before any output. A null list counts as zero, so nothing is
        // written and no list is created.
        int len = ((this._Fulfilment == null)?0 :this._Fulfilment.size());
        while (idx!= len) {
            // The element name and the empty namespace match what the Unmarshaller's states 0 and
            // 3 test for when reading a record back.
            context.startElement("", "Fulfilment");
            // idx_1 copies idx so the namespace peek can read the current record without moving
            // the loop counter; its post-increment changes only the copy. Each cast throws
            // ClassCastException if the list holds an object that is not a JAXBObject, and nothing
            // here catches it.
            int idx_1 = (idx);
            // peek at the subsequent objects to the object which we are generating code for.
            // later generated serializer will use the subsequent context information to
            // print out additional namespace decls. 
            context.childAsURIs(((JAXBObject)(JAXBObject)((com.sun.xml.bind.JAXBObject)this._Fulfilment.get((idx_1++)))), "Fulfilment");
            // Namespace declarations have to be closed before attributes start. The calls on
            // context keep the order URIs, then attributes, then body for every record.
            context.endNamespaceDecls();
            // Same copy step as idx_1, this time for the attribute peek, so idx still points at
            // the record being written.
            int idx_2 = (idx);
            // peek at the subsequent objects to the object which we are generating code for.
            // later generated serializer will use this information to print out
            // additional attributes.
            context.childAsAttributes(((JAXBObject)(JAXBObject)((com.sun.xml.bind.JAXBObject)this._Fulfilment.get((idx_2++)))), "Fulfilment");
            context.endAttributes();
            // This is the only place idx moves forward, and it does so after the record's body has
            // been sent. The loop therefore ends exactly when idx reaches the size read before the
            // loop.
            context.childAsBody(((JAXBObject)this._Fulfilment.get((idx++))), "Fulfilment");
            context.endElement();
        }
    }

    /**
     * The reply element has no attributes of its own. The loop steps through the record count
     * without writing anything, because each record's attributes are written inside its own
     * Fulfilment element by serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {

        int len = ((this._Fulfilment == null)?0 :this._Fulfilment.size());
        for (int idx = 0; idx!= len; idx++) {
        }
    }

    /**
     * As with serializeAttributes, no namespace declarations are written at reply level; the loop
     * only counts the records.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {

        int len = ((this._Fulfilment == null)?0 :this._Fulfilment.size());
        for (int idx = 0; idx!= len; idx++) {
        }
    }

    /**
     * Reports the interface rather than this class, so code that checks the type of an
     * unmarshalled object sees FulfilmentReplyType.
     */
    public java.lang.Class getPrimaryInterface() {
        return (FulfilmentReplyType.class);
    }

    /**
     * Builds the grammar on the first call and keeps it in the static field. Each later call wraps
     * that same Grammar in a new REDocumentDeclaration, so every validator is a separate object
     * over one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * One record of the reply. It is static nested, so it holds no link to a reply object; the
     * reply refers to records only through its list. serializeBody and its Unmarshaller keep the
     * same element order: LineNumber, DeliveryDate (repeatable), StockReservationRef,
     * BookingReference, then one of SourceOrgUnit or Supplier.
     */
    public static class FulfilmentTypeImpl implements FulfilmentType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected String _BookingReference;
        /**
         * Supplier and SourceOrgUnit form a choice. serializeBody writes one of them only when the
         * other is null, and the Unmarshaller leaves state 12 by at most one of the two branches.
         */
        protected SupplierType _Supplier;
        /**
         * A list of delivery date strings, kept exactly as read. It is created lazily by
         * _getDeliveryDate, and a null list serializes as no DeliveryDate elements.
         */
        protected ListImpl _DeliveryDate;
        protected SourceOrgUnitType _SourceOrgUnit;
        /**
         * Set from the LineNumber text by eatText4 and printed with
         * DatatypeConverter.printInteger. Because it is a BigInteger, a line number of any length
         * fits without overflow.
         */
        protected BigInteger _LineNumber;
        protected String _StockReservationRef;
        public final static java.lang.Class version = (JAXBVersion.class);
        /**
         * Grammar cache for records, separate from the reply's field of the same name.
         */
        private static Grammar schemaFragment;
        private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return FulfilmentType.class;
        }

        /**
         * Gets the value of the BookingReference property.
         * 
         * @return
         *     possible object is
         *     {@link String}
         */
        public String getBookingReference() {
            return _BookingReference;
        }

        /**
         * Sets the value of the BookingReference property.
         * 
         * @param value
         *     allowed object is
         *     {@link String}
         */
        public void setBookingReference(String value) {
            this._BookingReference = value;
        }

        /**
         * Gets the value of the Supplier property.
         * 
         * @return
         *     possible object is
         *     {@link FulfilmentType.SupplierType}
         */
        public SupplierType getSupplier() {
            return _Supplier;
        }

        /**
         * Sets the value of the Supplier property.
         * 
         * @param value
         *     allowed object is
         *     {@link FulfilmentType.SupplierType}
         */
        public void setSupplier(SupplierType value) {
            this._Supplier = value;
        }

        /**
         * Creates the date list on first use. getDeliveryDate and the Unmarshaller's eatText2 then
         * append to the same list, so parsed dates appear in the order they were read.
         */
        protected ListImpl _getDeliveryDate() {
            if (_DeliveryDate == null) {
                _DeliveryDate = new ListImpl(new ArrayList());
            }
            return _DeliveryDate;
        }

        /**
         * To allow clients to directly modify the property, we don't
         * provide the corresponding setXXX method. For example,
         * to add a new item, do as follows:
         * <pre>
         *    getDeliveryDate().add(newItem);
         * </pre>
         * <p>
         * Objects of the following type(s) are allowed in the list {@link String }
         * <p>
         * This method provides a reference to the live list, not a snapshot.
         * 
         * @return java.util.List live list
         */
        public List getDeliveryDate() {
            return this._getDeliveryDate();
        }

        /**
         * Gets the value of the SourceOrgUnit property.
         * 
         * @return
         *     possible object is
         *     {@link FulfilmentType.SourceOrgUnitType}
         */
        public SourceOrgUnitType getSourceOrgUnit() {
            return _SourceOrgUnit;
        }

        /**
         * Sets the value of the SourceOrgUnit property.
         * 
         * @param value
         *     allowed object is
         *     {@link FulfilmentType.SourceOrgUnitType}
         */
        public void setSourceOrgUnit(SourceOrgUnitType value) {
            this._SourceOrgUnit = value;
        }

        /**
         * Gets the value of the LineNumber property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger}
         */
        public BigInteger getLineNumber() {
            return _LineNumber;
        }

        /**
         * Sets the value of the LineNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger}
         */
        public void setLineNumber(BigInteger value) {
            this._LineNumber = value;
        }

        /**
         * Gets the value of the StockReservationRef property.
         * 
         * @return
         *     possible object is
         *     {@link String}
         */
        public String getStockReservationRef() {
            return _StockReservationRef;
        }

        /**
         * Sets the value of the StockReservationRef property.
         * 
         * @param value
         *     allowed object is
         *     {@link String}
         */
        public void setStockReservationRef(String value) {
            this._StockReservationRef = value;
        }

        /**
         * Returns a handler bound to this record, so parsed values land in this object's fields.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FulfilmentReplyTypeImpl.FulfilmentTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {

            // idx walks the DeliveryDate list. len is fixed before any output, and a null list
            // gives zero DeliveryDate elements.
            int idx = 0;
            int len = ((this._DeliveryDate == null)?0 :this._DeliveryDate.size());
            // LineNumber is written first and has no null test, unlike the optional elements
            // below. This matches the Unmarshaller, which requires LineNumber in state 0 before
            // anything else.
            context.startElement("", "LineNumber");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A conversion failure goes, together with this object and the serializer, to
                // Util.handlePrintConversionException. If that handler returns, endElement still
                // runs and the element is closed.
                context.text(DatatypeConverter.printInteger(this._LineNumber), "LineNumber");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // Writes one DeliveryDate element per list entry, in list order. Example: entries A
            // and B give two DeliveryDate elements, A then B, which the Unmarshaller reads back
            // through states 4, 5, 6, 4, 5, 6.
            while (idx!= len) {
                context.startElement("", "DeliveryDate");
                int idx_3 = (idx);
                try {
                    idx_3 = (idx_3 + 1);
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endNamespaceDecls();
                int idx_4 = (idx);
                try {
                    idx_4 = (idx_4 + 1);
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // The cast to String sits inside the try. A non-String entry therefore raises
                    // ClassCastException, which is routed to Util.handlePrintConversionException
                    // like a print failure. idx++ has already run by the time the cast fails, so
                    // if the handler returns, the loop still moves on to the next entry.
                    context.text(((String) this._DeliveryDate.get((idx++))), "DeliveryDate");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Optional element: a null reference writes nothing. On reading, its absence shows up
            // as the jump from state 6 to 9.
            if (this._StockReservationRef!= null) {
                context.startElement("", "StockReservationRef");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._StockReservationRef, "StockReservationRef");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Optional element: a null reference writes nothing. On reading, its absence shows up
            // as the jump from state 9 to 12.
            if (this._BookingReference!= null) {
                context.startElement("", "BookingReference");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._BookingReference, "BookingReference");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Writes one element only when exactly one of the two is set. If both are set or both
            // are null, neither is written. Example: SourceOrgUnit set and Supplier null writes
            // SourceOrgUnit; with both set, both tests fail and the record ends after
            // BookingReference.
            if ((this._SourceOrgUnit!= null)&&(this._Supplier == null)) {
                // The element is opened here and SourceOrgUnitTypeImpl fills it, writing its
                // company attribute through childAsAttributes and its text through childAsBody.
                context.startElement("", "SourceOrgUnit");
                // peek at the subsequent objects to the object which we are generating code for.
                // later generated serializer will use the subsequent context information to
                // print out additional namespace decls. 
                context.childAsURIs(((JAXBObject)(JAXBObject)((com.sun.xml.bind.JAXBObject) this._SourceOrgUnit)), "SourceOrgUnit");
                context.endNamespaceDecls();
                // peek at the subsequent objects to the object which we are generating code for.
                // later generated serializer will use this information to print out
                // additional attributes.
                context.childAsAttributes(((JAXBObject)(JAXBObject)((com.sun.xml.bind.JAXBObject) this._SourceOrgUnit)), "SourceOrgUnit");
                context.endAttributes();
                // The cast to JAXBObject assumes the field holds an object of that type; no
                // exception from these child calls is caught here.
                context.childAsBody(((JAXBObject) this._SourceOrgUnit), "SourceOrgUnit");
                context.endElement();
            } else {
                // Tested only after the SourceOrgUnit branch fails, so a Supplier is written only
                // when SourceOrgUnit is null.
                if ((this._SourceOrgUnit == null)&&(this._Supplier!= null)) {
                    // SupplierTypeImpl writes no body. Its content is only the code and name
                    // attributes that childAsAttributes writes, so the Supplier element ends up
                    // empty apart from those attributes.
                    context.startElement("", "Supplier");
                    // peek at the subsequent objects to the object which we are generating code for.
                    // later generated serializer will use the subsequent context information to
                    // print out additional namespace decls. 
                    context.childAsURIs(((JAXBObject)(JAXBObject)((com.sun.xml.bind.JAXBObject) this._Supplier)), "Supplier");
                    context.endNamespaceDecls();
                    // peek at the subsequent objects to the object which we are generating code for.
                    // later generated serializer will use this information to print out
                    // additional attributes.
                    context.childAsAttributes(((JAXBObject)(JAXBObject)((com.sun.xml.bind.JAXBObject) this._Supplier)), "Supplier");
                    context.endAttributes();
                    context.childAsBody(((JAXBObject) this._Supplier), "Supplier");
                    context.endElement();
                }
            }
        }

        /**
         * A record element carries no attributes of its own. The loop steps through the date count
         * and writes nothing.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {

            int idx = 0;
            int len = ((this._DeliveryDate == null)?0 :this._DeliveryDate.size());
            while (idx!= len) {
                try {
                    idx = (idx + 1);
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        /**
         * No namespace declarations are written at record level; the loop only steps through the
         * date count.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {

            int idx = 0;
            int len = ((this._DeliveryDate == null)?0 :this._DeliveryDate.size());
            while (idx!= len) {
                try {
                    idx = (idx + 1);
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        /**
         * Reports FulfilmentType, not this class, as the type callers should see.
         */
        public java.lang.Class getPrimaryInterface() {
            return (FulfilmentType.class);
        }

        /**
         * Same lazy caching as the reply's createRawValidator, using this class's own static
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * An element whose text becomes _Value and whose company attribute becomes _Company. The
         * parent opens and closes the element, and this class supplies only the attribute and the
         * text.
         */
        public static class SourceOrgUnitTypeImpl implements SourceOrgUnitType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * Holds the element's text content, written by serializeBody and read in state 3.
             */
            protected String _Value;
            /**
             * Holds the company attribute, written by serializeAttributes and read in state 0 or
             * 1.
             */
            protected String _Company;
            public final static java.lang.Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;
            private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return SourceOrgUnitType.class;
            }

            /**
             * Gets the value of the Value property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            public String getValue() {
                return _Value;
            }

            /**
             * Sets the value of the Value property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            public void setValue(String value) {
                this._Value = value;
            }

            /**
             * Gets the value of the Company property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            public String getCompany() {
                return _Company;
            }

            /**
             * Sets the value of the Company property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            public void setCompany(String value) {
                this._Company = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new FulfilmentReplyTypeImpl.FulfilmentTypeImpl.SourceOrgUnitTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes only the text content. The company attribute comes from serializeAttributes,
             * which the parent reaches first through childAsAttributes.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {

                try {
                    context.text(this._Value, "Value");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {

                // Opens the company attribute without checking _Company, unlike the optional
                // attributes of SupplierTypeImpl. A failure from text goes to the handler, and
                // endAttribute follows if that handler returns.
                context.startAttribute("", "company");
                try {
                    context.text(this._Company, "Company");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }

            /**
             * The company attribute has no namespace, so there are no declarations to add.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {

            }

            public java.lang.Class getPrimaryInterface() {
                return (SourceOrgUnitType.class);
            }

            /**
             * Same lazy caching as the outer classes, using this class's own static field.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 0 waits for company; 1 is inside company waiting for its text; 2 has the
             * text and waits for the attribute to end; 3 waits for element text; 4 is done. In
             * state 4 every event is handed back to the parent through a revertToParent call.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                /**
                 * Runs the public constructor first, then overwrites state, so the handler starts
                 * at startState instead of the base class's initial value.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                /**
                 * Returns the enclosing object, which is the one this handler fills.
                 */
                public Object owner() {
                    return (SourceOrgUnitTypeImpl.this);
                }

                @Override
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
                    throws SAXException
                {
                    // The loop lets a case change state and continue, so the same event is
                    // examined again in the new state without a recursive call.
                    while (true) {
                        switch (state) {
                            case  0:
                                {
                                    // get attribute "company"
                                    int attIdx = context.getAttribute("", "company");
                                    // In state 0 the company attribute may still be pending in the
                                    // context instead of arriving as its own event. eatAttribute
                                    // takes it and eatText1 stores it, and the jump to 3 skips
                                    // states 1 and 2. The same element event is then examined
                                    // again in state 3.
                                    if (attIdx >= 0) {
                                        String value = context.eatAttribute(attIdx);
                                        eatText1(value);
                                        state = 3;
                                        continue;
                                    }
                                    // If no company attribute is pending, the base class handles
                                    // the event.
                                    break;
                                }
                            case  4:
                                // State 4 means the text has been read, so this element event
                                // belongs to the parent and control returns there.
                                revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            default:
                                break;
                        }
                        // Reached for states with no case here, including states 1 to 3, where an
                        // element start does not fit this element.
                        super.enterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    }
                }

                /**
                 * Stores the company attribute text as given, with no conversion.
                 */
                private void eatText1(String value)
                    throws SAXException
                {
                    try {
                        _Company = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                @Override
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0:
                                {
                                    // get attribute "company"
                                    int attIdx = context.getAttribute("", "company");
                                    // Same pending-attribute check as in enterElement, so an
                                    // element that ends while company is still pending still has
                                    // the attribute recorded.
                                    if (attIdx >= 0) {
                                        String value = context.eatAttribute(attIdx);
                                        eatText1(value);
                                        state = 3;
                                        continue;
                                    }
                                    break;
                                }
                            // The element ends after its text, so the parent takes this leave
                            // event.
                            case  4:
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            default:
                                break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                }

                @Override
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case  0:
                            // Names are compared with ==, so they match only when the incoming
                            // String is the same instance as the literal. An equal but distinct
                            // String does not match.
                            if ((("company" == ___local)&&("" == ___uri))) {
                                // State 1 means the next text event is the company value.
                                state = 1;
                                return ;
                            }
                            break;
                        case  4:
                            // After the text has been read, an attribute event belongs to the
                            // parent.
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            break;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                @Override
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0:
                                {
                                    // get attribute "company"
                                    int attIdx = context.getAttribute("", "company");
                                    if (attIdx >= 0) {
                                        String value = context.eatAttribute(attIdx);
                                        eatText1(value);
                                        state = 3;
                                        continue;
                                    }
                                    break;
                                }
                            // State 2 follows the company text. Ending that attribute moves on to
                            // element text in state 3.
                            case  2:
                                if ((("company" == ___local)&&("" == ___uri))) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  4:
                                // Completed element: the parent receives the attribute end.
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                break;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }

                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        while (true) {
                            switch (state) {
                                case  0:
                                    {
                                        // get attribute "company"
                                        int attIdx = context.getAttribute("", "company");
                                        // Text can trigger the pending-attribute check as well, so
                                        // company is stored before the text is examined again in
                                        // state 3 as element content.
                                        if (attIdx >= 0) {
                                            String attValue = context.eatAttribute(attIdx);
                                            eatText1(attValue);
                                            state = 3;
                                            continue;
                                        }
                                        // With no company attribute available, text in state 0 is
                                        // dropped.
                                        return ;
                                    }
                                case  1:
                                    // Text inside the company attribute becomes _Company.
                                    eatText1(value);
                                    state = 2;
                                    return ;
                                case  3:
                                    // Element text after the attribute becomes _Value. Any later
                                    // text finds state 4 and goes to the parent.
                                    eatText2(value);
                                    state = 4;
                                    return ;
                                case  4:
                                    revertToParentFromText(value);
                                    return ;
                                default:
                                    // Text in state 2, between the attribute text and the end of
                                    // the attribute, is dropped.
                                    return ;
                            }
                        }
                    } catch (RuntimeException runtime) {
                        // A RuntimeException from any step is passed, together with the text, to
                        // handleUnexpectedTextException.
                        handleUnexpectedTextException(value, runtime);
                    }
                }

                /**
                 * Stores the element text as given, with no whitespace processing.
                 */
                private void eatText2(String value)
                    throws SAXException
                {
                    try {
                        _Value = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

        /**
         * An element described only by optional code and name attributes; serializeBody writes no
         * content for it. Both fields stay null unless their attribute was present.
         */
        public static class SupplierTypeImpl implements SupplierType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * Written as the code attribute when non-null; read in state 0 or 1 by eatText2.
             */
            protected String _Code;
            /**
             * Written as the name attribute when non-null; read in state 3 or 4 by eatText1.
             */
            protected String _Name;
            public final static java.lang.Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;
            private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return SupplierType.class;
            }

            /**
             * Gets the value of the Code property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            public String getCode() {
                return _Code;
            }

            /**
             * Sets the value of the Code property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            public void setCode(String value) {
                this._Code = value;
            }

            /**
             * Gets the value of the Name property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            public String getName() {
                return _Name;
            }

            /**
             * Sets the value of the Name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            public void setName(String value) {
                this._Name = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new FulfilmentReplyTypeImpl.FulfilmentTypeImpl.SupplierTypeImpl.Unmarshaller(context);
            }

            /**
             * A Supplier has no text or child elements, so the body stays empty.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {

            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {

                // Each attribute is written only when it is set, so a Supplier with neither set
                // gives an element with no attributes. The order is code, then name.
                if (this._Code!= null) {
                    context.startAttribute("", "code");
                    try {
                        context.text(this._Code, "Code");
                    } catch (java.lang.Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (this._Name!= null) {
                    context.startAttribute("", "name");
                    try {
                        context.text(this._Name, "Name");
                    } catch (java.lang.Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            /**
             * Neither attribute has a namespace, so there are no declarations to add.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {

            }

            public java.lang.Class getPrimaryInterface() {
                return (SupplierType.class);
            }

            /**
             * Same lazy caching as the outer classes, using this class's own static field.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * States 0 to 2 handle code: 0 looks for it, 1 reads its text, 2 waits for its end.
             * States 3 to 5 do the same for name, and state 6 hands control back to the parent. A
             * missing attribute skips its three states, so 0 goes to 3 and 3 goes to 6.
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
                    return (SupplierTypeImpl.this);
                }

                @Override
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
                    throws SAXException
                {
                    while (true) {
                        int attIdx;
                        switch (state) {
                            case  0:
                                // get attribute "code"
                                attIdx = context.getAttribute("", "code");
                                // If code is pending in the context, it is taken and stored in
                                // _Code through eatText2. Either way the event is examined again
                                // in state 3.
                                if (attIdx >= 0) {
                                    String value = context.eatAttribute(attIdx);
                                    eatText2(value);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  3:
                                // get attribute "name"
                                attIdx = context.getAttribute("", "name");
                                // Example: an element with only name present. State 0 finds no
                                // code and moves to 3, state 3 stores the name through eatText1
                                // and moves to 6, and state 6 hands the event to the parent.
                                if (attIdx >= 0) {
                                    String value = context.eatAttribute(attIdx);
                                    eatText1(value);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  6:
                                // Both attributes have been handled, so the element event belongs
                                // to the parent.
                                revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            default:
                                // States 1, 2, 4 and 5 sit inside an attribute, where an element
                                // event does not fit, so the base class takes it.
                                super.enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                        }
                    }
                }

                /**
                 * Stores the name attribute. The method number does not follow attribute order:
                 * eatText1 is name, eatText2 is code.
                 */
                private void eatText1(String value)
                    throws SAXException
                {
                    try {
                        _Name = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores the code attribute text as given.
                 */
                private void eatText2(String value)
                    throws SAXException
                {
                    try {
                        _Code = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                @Override
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        int attIdx;
                        switch (state) {
                            case  0:
                                // get attribute "code"
                                attIdx = context.getAttribute("", "code");
                                // Same pending-attribute steps as in enterElement, so an element
                                // that ends while attributes are pending still records them before
                                // reverting.
                                if (attIdx >= 0) {
                                    String value = context.eatAttribute(attIdx);
                                    eatText2(value);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  3:
                                // get attribute "name"
                                attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    String value = context.eatAttribute(attIdx);
                                    eatText1(value);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  6:
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            default:
                                super.leaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                    }
                }

                @Override
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0:
                                // An attribute other than code skips to state 3. If it is not name
                                // either, it reaches state 6 and the parent receives it.
                                if ((("code" == ___local)&&("" == ___uri))) {
                                    state = 1;
                                    return ;
                                }
                                state = 3;
                                continue;
                            case  3:
                                // A name attribute moves to state 4, where its text is expected.
                                if ((("name" == ___local)&&("" == ___uri))) {
                                    state = 4;
                                    return ;
                                }
                                state = 6;
                                continue;
                            case  6:
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                super.enterAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                    }
                }

                @Override
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        int attIdx;
                        switch (state) {
                            case  0:
                                // get attribute "code"
                                attIdx = context.getAttribute("", "code");
                                if (attIdx >= 0) {
                                    String value = context.eatAttribute(attIdx);
                                    eatText2(value);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  2:
                                // Ending code moves on to name in state 3. A different attribute
                                // ending in state 2 falls through to the base class.
                                if ((("code" == ___local)&&("" == ___uri))) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  3:
                                // get attribute "name"
                                attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    String value = context.eatAttribute(attIdx);
                                    eatText1(value);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  5:
                                // Ending name completes the attributes. Any other attribute ending
                                // in state 5 falls through to the base class.
                                if ((("name" == ___local)&&("" == ___uri))) {
                                    state = 6;
                                    return ;
                                }
                                break;
                            case  6:
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                break;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }

                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        while (true) {
                            int attIdx;
                            switch (state) {
                                case  0:
                                    // get attribute "code"
                                    attIdx = context.getAttribute("", "code");
                                    // Text can also trigger the pending checks. Both attributes
                                    // may be taken from the context in one call before the text
                                    // reaches state 6 and the parent.
                                    if (attIdx >= 0) {
                                        String attValue = context.eatAttribute(attIdx);
                                        eatText2(attValue);
                                        state = 3;
                                        continue;
                                    }
                                    state = 3;
                                    continue;
                                case  1:
                                    // Text while inside the code attribute.
                                    eatText2(value);
                                    state = 2;
                                    return ;
                                case  3:
                                    // get attribute "name"
                                    attIdx = context.getAttribute("", "name");
                                    if (attIdx >= 0) {
                                        String attValue = context.eatAttribute(attIdx);
                                        eatText1(attValue);
                                        state = 6;
                                        continue;
                                    }
                                    state = 6;
                                    continue;
                                case  4:
                                    // Text while inside the name attribute.
                                    eatText1(value);
                                    state = 5;
                                    return ;
                                case  6:
                                    revertToParentFromText(value);
                                    return ;
                                default:
                                    // Text in states 2 and 5, after an attribute value has been
                                    // read, is dropped.
                                    return ;
                            }
                        }
                    } catch (RuntimeException runtime) {
                        handleUnexpectedTextException(value, runtime);
                    }
                }

            }

        }

        /**
         * States follow the element order. 0 expects LineNumber, 1 its text and 2 its end. 3 and 6
         * expect DeliveryDate (4 text, 5 end), and 6 also accepts StockReservationRef (7, 8). 9
         * expects BookingReference (10, 11). 12 chooses SourceOrgUnit (16, child, 17) or Supplier
         * (13, child, 14). 15 is done. Absent optional parts are skipped by moving from 3 to 6, 6
         * to 9, 9 to 12 and 12 to 15.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "------------------");
            }

            /**
             * Runs the public constructor first, then overwrites state so the handler starts at
             * startState.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the record this handler fills.
             */
            public Object owner() {
                return (FulfilmentTypeImpl.this);
            }

            @Override
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
                throws SAXException
            {
                while (true) {
                    int attIdx;
                    switch (state) {
                        case  0:
                            // LineNumber is required first. Any other element in state 0 goes to
                            // the base class.
                            if ((("LineNumber" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(attrs, true);
                                state = 1;
                                return ;
                            }
                            break;
                        case  3:
                            // The first DeliveryDate. Anything else skips the dates and is
                            // examined again in state 6. Example: StockReservationRef arriving
                            // here moves from 3 to 6 and then matches, going to state 7.
                            if ((("DeliveryDate" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(attrs, true);
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue;
                        case  6:
                            // State 6 is reached again after each DeliveryDate ends, so accepting
                            // DeliveryDate here makes it repeatable. Two dates run 3, 4, 5, 6, 4,
                            // 5, 6.
                            if ((("DeliveryDate" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(attrs, true);
                                state = 4;
                                return ;
                            }
                            // Once StockReservationRef is taken, the only way back to dates is
                            // closed, because state 8 leads on to 9.
                            if ((("StockReservationRef" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(attrs, true);
                                state = 7;
                                return ;
                            }
                            state = 9;
                            continue;
                        case  9:
                            // BookingReference is optional. Its absence moves the same event on to
                            // the choice in state 12.
                            if ((("BookingReference" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(attrs, true);
                                state = 10;
                                return ;
                            }
                            state = 12;
                            continue;
                        case  12:
                            // SourceOrgUnit goes to state 16, where its company attribute is
                            // looked for before a child handler is made.
                            if ((("SourceOrgUnit" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(attrs, true);
                                state = 16;
                                return ;
                            }
                            if ((("Supplier" == ___local)&&("" == ___uri))) {
                                // Supplier goes to state 13. Its child handler is created there,
                                // either from a pending attribute or directly.
                                context.pushAttributes(attrs, false);
                                state = 13;
                                return ;
                            }
                            // Neither choice element appeared, so the record ends and state 15
                            // passes the event to the parent.
                            state = 15;
                            continue;
                        case  13:
                            // start the child later because we didn't consume all attributes 
                            //  if we start the child now, it will process this attribute as it's first action
                            // get attribute "code"
                            attIdx = context.getAttribute("", "code");
                            // While code or name is still pending, it is consumed and the same
                            // element event is replayed to the context's current handler. The
                            // return leaves state at 13, so the replayed event is handled from
                            // there.
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            // get attribute "name"
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            // With no pending attributes the child is spawned directly, and 14 is
                            // the state to resume at. The returned object becomes _Supplier,
                            // replacing any earlier value.
                            _Supplier = ((SupplierTypeImpl) spawnChildFromEnterElement((SupplierTypeImpl.class), 14, ___uri, ___local, ___qname, attrs));
                            return ;
                        case  15:
                            // The record is complete, so the next element belongs to the parent.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        case  16:
                            // get attribute "company"
                            attIdx = context.getAttribute("", "company");
                            // company is consumed and the event replayed so that the
                            // SourceOrgUnitTypeImpl child is created in enterAttribute. Without a
                            // pending company, the event falls through to the base class.
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        default:
                            break;
                    }
                    super.enterElement(___uri, ___local, ___qname, attrs);
                    return ;
                }
            }

            @Override
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    int attIdx;
                    switch (state) {
                        case  2:
                            // Closes LineNumber after its text and moves on to the dates.
                            if ((("LineNumber" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        // Leaving in state 3 means the record had no elements after LineNumber.
                        // The chain 3, 6, 9, 12, 15 carries the event to the revert in state 15.
                        // Example: a Fulfilment holding only LineNumber ends here and the parent
                        // receives the leave event.
                        case  3:
                            state = 6;
                            continue;
                        case  5:
                            // Closes one DeliveryDate and returns to state 6, where another date
                            // may follow.
                            if ((("DeliveryDate" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case  6:
                            state = 9;
                            continue;
                        case  8:
                            // Closes StockReservationRef and moves on to BookingReference.
                            if ((("StockReservationRef" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        case  9:
                            state = 12;
                            continue;
                        case  11:
                            // Closes BookingReference and moves on to the choice between
                            // SourceOrgUnit and Supplier.
                            if ((("BookingReference" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        case  12:
                            state = 15;
                            continue;
                        case  13:
                            // get attribute "code"
                            attIdx = context.getAttribute("", "code");
                            // Same pending-attribute handling as enterElement in state 13, applied
                            // when the Supplier element ends.
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            // get attribute "name"
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            // A Supplier with no attributes and no content ends here, and its
                            // child is still created so that _Supplier is not left null.
                            _Supplier = ((SupplierTypeImpl) spawnChildFromLeaveElement((SupplierTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  14:
                            // Closes Supplier. Going to 15 means a record holds at most one of the
                            // two choice elements.
                            if ((("Supplier" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case  15:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case  16:
                            // get attribute "company"
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case  17:
                            // Closes SourceOrgUnit. This also goes to 15, so a Supplier cannot
                            // follow it.
                            if ((("SourceOrgUnit" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        default:
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            @Override
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // Record-level states skip forward on attribute events the same way they
                        // do on element ends, until state 15 hands the event to the parent.
                        case  3:
                            state = 6;
                            continue;
                        case  6:
                            state = 9;
                            continue;
                        case  9:
                            state = 12;
                            continue;
                        case  12:
                            state = 15;
                            continue;
                        case  13:
                            // Whatever the attribute name, a SupplierTypeImpl child is spawned
                            // with 14 as the state to resume at. The three branches differ only in
                            // their tests.
                            if ((("code" == ___local)&&("" == ___uri))) {
                                _Supplier = ((SupplierTypeImpl) spawnChildFromEnterAttribute((SupplierTypeImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                            if ((("name" == ___local)&&("" == ___uri))) {
                                _Supplier = ((SupplierTypeImpl) spawnChildFromEnterAttribute((SupplierTypeImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                            _Supplier = ((SupplierTypeImpl) spawnChildFromEnterAttribute((SupplierTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  15:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  16:
                            // company creates the SourceOrgUnitTypeImpl child, which resumes here
                            // in state 17. Any other attribute in state 16 falls through to the
                            // base class.
                            if ((("company" == ___local)&&("" == ___uri))) {
                                _SourceOrgUnit = ((SourceOrgUnitTypeImpl) spawnChildFromEnterAttribute((SourceOrgUnitTypeImpl.class), 17, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        default:
                            break;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            @Override
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    int attIdx;
                    switch (state) {
                        case  3:
                            state = 6;
                            continue;
                        case  6:
                            state = 9;
                            continue;
                        case  9:
                            state = 12;
                            continue;
                        case  12:
                            state = 15;
                            continue;
                        case  13:
                            // get attribute "code"
                            attIdx = context.getAttribute("", "code");
                            // Same pending-attribute handling as enterElement in state 13, applied
                            // when an attribute ends.
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            // get attribute "name"
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            _Supplier = ((SupplierTypeImpl) spawnChildFromLeaveAttribute((SupplierTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  15:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  16:
                            // get attribute "company"
                            attIdx = context.getAttribute("", "company");
                            // Same pending company handling as enterElement in state 16.
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        default:
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        int attIdx;
                        switch (state) {
                            case  1:
                                // LineNumber text is parsed to a BigInteger by eatText4.
                                eatText4(value);
                                state = 2;
                                return ;
                            // Text after LineNumber ends is passed on through the skip chain. If
                            // no element follows, it reaches state 15 and the parent.
                            case  3:
                                state = 6;
                                continue;
                            case  4:
                                // Each DeliveryDate text is appended to the list by eatText2.
                                eatText2(value);
                                state = 5;
                                return ;
                            case  6:
                                state = 9;
                                continue;
                            case  7:
                                // StockReservationRef text is stored as given.
                                eatText1(value);
                                state = 8;
                                return ;
                            case  9:
                                state = 12;
                                continue;
                            case  10:
                                // BookingReference text is stored as given.
                                eatText3(value);
                                state = 11;
                                return ;
                            case  12:
                                state = 15;
                                continue;
                            case  13:
                                // get attribute "code"
                                attIdx = context.getAttribute("", "code");
                                // Text can also trigger the pending Supplier attribute steps,
                                // which consume the attribute and replay the text to the current
                                // handler.
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // get attribute "name"
                                attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text inside Supplier with no pending attribute still spawns the
                                // child, with 14 as the state to resume at.
                                _Supplier = ((SupplierTypeImpl) spawnChildFromText((SupplierTypeImpl.class), 14, value));
                                return ;
                            case  15:
                                revertToParentFromText(value);
                                return ;
                            case  16:
                                // get attribute "company"
                                attIdx = context.getAttribute("", "company");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text in state 16 with no company attribute pending is dropped.
                                return ;
                            default:
                                // Text in states with no case here, such as 0 or the after-text
                                // states 2, 5, 8, 11, 14 and 17, is dropped.
                                return ;
                        }
                    }
                } catch (RuntimeException runtime) {
                    // A RuntimeException from any step is passed, together with the text, to
                    // handleUnexpectedTextException.
                    handleUnexpectedTextException(value, runtime);
                }
            }

            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _StockReservationRef = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    // Appends rather than replaces, and creates the list on the first date, so
                    // repeated DeliveryDate elements accumulate in order.
                    _getDeliveryDate().add(value);
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _BookingReference = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText4(String value)
                throws SAXException
            {
                try {
                    // Whitespace is collapsed before parsing. Example: " 42 " becomes "42", giving
                    // 42. Non-numeric text makes parseInteger throw, the exception goes to
                    // handleParseConversionException, and _LineNumber keeps its previous value.
                    _LineNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * States: 0 is the start; 1 is inside a Fulfilment before its first child; 2 is after the
     * record's handler has returned; 3 is between records. State 3 accepts another Fulfilment or
     * hands control to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Runs the public constructor first, then overwrites state so the handler starts at
         * startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (FulfilmentReplyTypeImpl.this);
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        // The first Fulfilment opens a record. Any other element moves to state 3
                        // and is examined again there.
                        if ((("Fulfilment" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(attrs, false);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  1:
                        // A record must start with LineNumber. A FulfilmentTypeImpl child is
                        // spawned from this event with 2 as the state to resume at, and the
                        // returned record is appended to _Fulfilment.
                        if ((("LineNumber" == ___local)&&("" == ___uri))) {
                            _getFulfilment().add(((FulfilmentTypeImpl) spawnChildFromEnterElement((FulfilmentTypeImpl.class), 2, ___uri, ___local, ___qname, attrs)));
                            return ;
                        }
                        // Any other element as the record's first child goes to the base class.
                        break;
                    case  3:
                        // Repeated records loop between 3 and 1. Example: two records run 0, 1, 2,
                        // 3, 1, 2, 3, and the next foreign event reverts to the parent.
                        if ((("Fulfilment" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(attrs, false);
                            state = 1;
                            return ;
                        }
                        // Anything other than a Fulfilment after the records belongs to the
                        // parent.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, attrs);
                return ;
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        // Leaving in state 0 means there were no records. The move to 3 hands the
                        // event to the parent and leaves the list null.
                        state = 3;
                        continue;
                    case  2:
                        // Closes one record's Fulfilment element, after which another record may
                        // follow.
                        if ((("Fulfilment" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // An attribute event before any record moves to state 3, where it goes to the
                    // parent.
                    case  0:
                        state = 3;
                        continue;
                    case  3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // An attribute end before any record moves to state 3, where it goes to the
                    // parent.
                    case  0:
                        state = 3;
                        continue;
                    case  3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        // Text before any record also moves to state 3 and is passed to the
                        // parent.
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Text in states 1 and 2, inside a Fulfilment but outside its record's
                            // handler, is dropped.
                            return ;
                    }
                }
            } catch (RuntimeException runtime) {
                // A RuntimeException from the revert is passed, together with the text, to
                // handleUnexpectedTextException.
                handleUnexpectedTextException(value, runtime);
            }
        }

    }

}
