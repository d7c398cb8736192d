/*
 * Converts between a reply element holding a repeated Supplier element and Java objects, in both
 * directions. Each Supplier record holds nineteen fields: plain strings, two BigIntegers, three
 * decimal amounts that each carry a currency attribute, and one string that carries a regionType
 * attribute. Writing goes downward: each object feeds an XMLSerializer its element starts,
 * attribute section and text in a fixed order, and hands nested values to their own serialize
 * methods. Reading goes through per-class Unmarshaller state machines that receive enter, leave
 * and text events from an UnmarshallingContext, fill the enclosing instance's fields, spawn child
 * handlers for nested objects and revert to the parent when their part ends. The order that
 * reading accepts is the same as the order that serializeBody writes.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root binding object that owns the repeated Supplier content. Supplier entries enter it either
 * through getSupplier or through the nested Unmarshaller, and both paths land in the same list. On
 * output each entry is wrapped in its own Supplier element, and the entry's serialize methods fill
 * that element.
 */
public class SupplierListReplyTypeImpl implements SupplierListReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
    
    /**
     * Backing list for the Supplier entries. It stays null until _getSupplier is first called, so
     * serializeBody, serializeAttributes and serializeURIs each treat a null field as a list of
     * length zero instead of dereferencing it.
     */
    protected ListImpl _Supplier;
    
    public final static Class version = (JAXBVersion.class);
    
    /**
     * Grammar cache shared by every instance of this class and filled by the first
     * createRawValidator call. Each nested Impl class declares its own static field of the same
     * name, so the caches are separate per class.
     */
    private static Grammar schemaFragment;
    
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (SupplierListReplyType.class);
    }
    
    /**
     * Creates the list lazily, so an instance that never touches its suppliers keeps _Supplier
     * null. The root Unmarshaller appends parsed records through this method, which means parsed
     * entries and entries added by a caller end up in one list object.
     */
    protected ListImpl _getSupplier() {
        if (_Supplier == null) {
            _Supplier = new ListImpl(new ArrayList());
        }
        return _Supplier;
    }
    
    /**
     * Returns the very object stored in _Supplier, not a new list. Adding to or removing from the
     * result therefore changes what serializeBody will write. On a fresh instance the call also
     * creates the empty list as a side effect.
     */
    public List getSupplier() {
        return this._getSupplier();
    }
    
    /**
     * Gives the context a handler bound to this existing instance. Records read by that handler
     * are appended to this object's list rather than to a new root object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SupplierListReplyTypeImpl.Unmarshaller(context);
    }
    
    /**
     * Writes one Supplier element per entry, in list order. With a null or empty list the loop
     * body never runs and nothing is written. Each entry must be a JAXBObject, because every get
     * is cast to JAXBObject before the serializer sees it; any other element type would throw
     * ClassCastException part-way through the output.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // idx is the position of the entry being written. curr is re-seeded from idx before each
        // lookup and ends each pass equal to idx, which is the value the loop condition tests.
        // Trace with two entries: the first pass reads entry 0 three times and leaves idx and curr
        // at 1; the second pass reads entry 1 and leaves both at 2, which equals len, so the loop
        // stops.
        int idx = 0;
        int len = ((_Supplier) == null)?0 :_Supplier.size();
        int curr = 0;
        while (curr!= len) {
            // For one entry the serializer calls must run in this order: open the element, let the
            // entry declare its namespace URIs, end the declarations, let the entry add its
            // attributes, end the attribute section, write the entry's body, and close the
            // element. Moving a step would put attributes or text where the serializer does not
            // expect them.
            context.startElement("", "Supplier");
            curr = idx;
            context.childAsURIs(((JAXBObject) _Supplier.get(curr++)), "Supplier");
            context.endNamespaceDecls();
            curr = idx;
            context.childAsAttributes(((JAXBObject) _Supplier.get(curr++)), "Supplier");
            context.endAttributes();
            // Only this call advances idx. The two earlier lookups advance the throwaway curr
            // instead, so the URIs, attributes and body calls all see the same entry.
            context.childAsBody(((JAXBObject) _Supplier.get(idx++)), "Supplier");
            context.endElement();
        }
    }
    
    /**
     * Writes nothing. The root element has no attributes of its own, and each entry's attributes
     * go inside its Supplier element through childAsAttributes in serializeBody. The loop only
     * counts from zero up to the list size.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len = ((_Supplier) == null)?0 :_Supplier.size();
        int curr = 0;
        while (curr!= len) {
            curr+= 1;
        }
    }
    
    /**
     * Also emits no namespace URIs at this level. Each entry declares its URIs through childAsURIs
     * in serializeBody, after its Supplier element has been opened.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len = ((_Supplier) == null)?0 :_Supplier.size();
        int curr = 0;
        while (curr!= len) {
            curr+= 1;
        }
    }
    
    /**
     * Returns the bound interface, SupplierListReplyType, rather than this Impl class.
     */
    public Class getPrimaryInterface() {
        return (SupplierListReplyType.class);
    }
    
    /**
     * Deserializes the grammar only while the static cache is still null; later calls on any
     * instance reuse that first result. A new REDocumentDeclaration is built on every call, so
     * callers do not share validator objects even though they share the grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }
    
    /**
     * One supplier record. Code and Name are always written; the other seventeen fields are
     * written only when they are non-null. The four object-typed fields are written through their
     * own serialize methods and, when read, are filled with instances of the nested Impl classes
     * below.
     */
    public static class SupplierTypeImpl implements SupplierType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
        
        /**
         * Whole-number field. It is written with DatatypeConverter.printInteger and read with
         * parseInteger after its whitespace has been collapsed. Null means the Status element is
         * left out.
         */
        protected BigInteger _Status;
        /**
         * When a caller sets this field, the value must also be a JAXBObject, because
         * serializeBody casts it before delegating. The unmarshaller stores a SurchargeTypeImpl
         * here.
         */
        protected SurchargeType _Surcharge;
        /**
         * Same integer handling as _Status: collapsed, then parsed with parseInteger when read,
         * and printed with printInteger when written.
         */
        protected BigInteger _SupplierType;
        /**
         * The plain String fields are stored exactly as the text arrives, with no whitespace
         * collapsing, and are written back unchanged. A value such as "  12 High St " therefore
         * keeps its leading and trailing spaces through a round trip.
         */
        protected String _PostalRef;
        protected String _Address1;
        protected String _Telephone;
        /**
         * Filled with a MinimumOrderValueTypeImpl while reading; it is cast to JAXBObject when
         * written.
         */
        protected MinimumOrderValueType _MinimumOrderValue;
        protected String _TaxRegistrationNo;
        protected String _Address4;
        protected String _Email;
        /**
         * Filled with a GeographicRegionTypeImpl while reading. On output its regionType attribute
         * is emitted inside the GeographicRegion element, before the text.
         */
        protected GeographicRegionType _GeographicRegion;
        protected String _Address3;
        protected String _Address5;
        protected String _Fax;
        /**
         * Written even when it is null: serializeBody checks neither Code nor Name before writing
         * them.
         */
        protected String _Code;
        protected String _URL;
        /**
         * Filled with a CreditLimitTypeImpl while reading. It is the last element written and the
         * last one the record's state machine accepts.
         */
        protected CreditLimitType _CreditLimit;
        /**
         * Required on output, as with _Code: serializeBody writes it without a null check.
         */
        protected String _Name;
        protected String _Address2;
        
        public final static Class version = (JAXBVersion.class);
        
        private static Grammar schemaFragment;
        
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (SupplierType.class);
        }
        
        public BigInteger getStatus() {
            return this._Status;
        }
        
        /**
         * Like every setter here, this stores the reference as given, with no validation. For any
         * optional field, passing null makes serializeBody skip that element entirely.
         */
        public void setStatus(BigInteger value) {
            this._Status = value;
        }
        
        public SurchargeType getSurcharge() {
            return this._Surcharge;
        }
        
        public void setSurcharge(SurchargeType value) {
            this._Surcharge = value;
        }
        
        public BigInteger getSupplierType() {
            return this._SupplierType;
        }
        
        public void setSupplierType(BigInteger value) {
            this._SupplierType = value;
        }
        
        public String getPostalRef() {
            return this._PostalRef;
        }
        
        public void setPostalRef(String value) {
            this._PostalRef = value;
        }
        
        public String getAddress1() {
            return this._Address1;
        }
        
        public void setAddress1(String value) {
            this._Address1 = value;
        }
        
        public String getTelephone() {
            return this._Telephone;
        }
        
        public void setTelephone(String value) {
            this._Telephone = value;
        }
        
        public MinimumOrderValueType getMinimumOrderValue() {
            return this._MinimumOrderValue;
        }
        
        public void setMinimumOrderValue(MinimumOrderValueType value) {
            this._MinimumOrderValue = value;
        }
        
        public String getTaxRegistrationNo() {
            return this._TaxRegistrationNo;
        }
        
        public void setTaxRegistrationNo(String value) {
            this._TaxRegistrationNo = value;
        }
        
        public String getAddress4() {
            return this._Address4;
        }
        
        public void setAddress4(String value) {
            this._Address4 = value;
        }
        
        public String getEmail() {
            return this._Email;
        }
        
        public void setEmail(String value) {
            this._Email = value;
        }
        
        public GeographicRegionType getGeographicRegion() {
            return this._GeographicRegion;
        }
        
        public void setGeographicRegion(GeographicRegionType value) {
            this._GeographicRegion = value;
        }
        
        public String getAddress3() {
            return this._Address3;
        }
        
        public void setAddress3(String value) {
            this._Address3 = value;
        }
        
        public String getAddress5() {
            return this._Address5;
        }
        
        public void setAddress5(String value) {
            this._Address5 = value;
        }
        
        public String getFax() {
            return this._Fax;
        }
        
        public void setFax(String value) {
            this._Fax = value;
        }
        
        public String getCode() {
            return this._Code;
        }
        
        public void setCode(String value) {
            this._Code = value;
        }
        
        public String getURL() {
            return this._URL;
        }
        
        public void setURL(String value) {
            this._URL = value;
        }
        
        public CreditLimitType getCreditLimit() {
            return this._CreditLimit;
        }
        
        public void setCreditLimit(CreditLimitType value) {
            this._CreditLimit = value;
        }
        
        public String getName() {
            return this._Name;
        }
        
        public void setName(String value) {
            this._Name = value;
        }
        
        public String getAddress2() {
            return this._Address2;
        }
        
        public void setAddress2(String value) {
            this._Address2 = value;
        }
        
        /**
         * Returns the 58-state handler defined below, bound to this record. Its states accept
         * child elements in the same order in which serializeBody writes them.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierListReplyTypeImpl.SupplierTypeImpl.Unmarshaller(context);
        }
        
        /**
         * Writes the child elements in a fixed order: Code, Name, Address1 to Address5, PostalRef,
         * Telephone, the fax element, URL, Email, GeographicRegion, TaxRegistrationNo,
         * SupplierType, Status, MinimumOrderValue, Surcharge and CreditLimit. The unmarshaller
         * accepts them only in this same order. Reordering these blocks without changing the state
         * machine would produce output this class cannot read back.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // A simple text element has no namespace URIs and no attributes, so both end markers
            // come straight after the start, before the text is written.
            context.startElement("", "Code");
            context.endNamespaceDecls();
            context.endAttributes();
            // Any exception raised while writing the text goes to
            // Util.handlePrintConversionException together with this object. Execution then
            // continues to endElement, so the element is still closed.
            try {
                context.text(this._Code, "Code");
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endElement();
            context.startElement("", "Name");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._Name, "Name");
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endElement();
            // An optional string is left out completely when its field is null. An empty string,
            // by contrast, still produces an element with no text.
            if (((_Address1) != null)) {
                context.startElement("", "Address1");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address1, "Address1");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Address2) != null)) {
                context.startElement("", "Address2");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address2, "Address2");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Address3) != null)) {
                context.startElement("", "Address3");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address3, "Address3");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Address4) != null)) {
                context.startElement("", "Address4");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address4, "Address4");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Address5) != null)) {
                context.startElement("", "Address5");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Address5, "Address5");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_PostalRef) != null)) {
                context.startElement("", "PostalRef");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._PostalRef, "PostalRef");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Telephone) != null)) {
                context.startElement("", "Telephone");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Telephone, "Telephone");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            // Writes _Fax with the same pattern as the other optional strings, using the element
            // name given in this block. The reading side matches that same name in its state 27.
            if (((_Fax) != null)) {
                context.startElement("", "");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Fax, "");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_URL) != null)) {
                context.startElement("", "URL");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._URL, "URL");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Email) != null)) {
                context.startElement("", "Email");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Email, "Email");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            // Object-valued children get the full seven-step sequence. This lets the child
            // contribute namespace URIs and attributes before its text; for GeographicRegion that
            // means its regionType attribute.
            if (((_GeographicRegion) != null)) {
                context.startElement("", "GeographicRegion");
                context.childAsURIs(((JAXBObject)_GeographicRegion), "GeographicRegion");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_GeographicRegion), "GeographicRegion");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_GeographicRegion), "GeographicRegion");
                context.endElement();
            }
            if (((_TaxRegistrationNo) != null)) {
                context.startElement("", "TaxRegistrationNo");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._TaxRegistrationNo, "TaxRegistrationNo");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_SupplierType) != null)) {
                context.startElement("", "SupplierType");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // The BigInteger is first converted to its lexical form, for example 42
                    // becomes "42". Failures in the conversion and failures in the output both
                    // reach the same handler.
                    context.text(DatatypeConverter.printInteger(this._SupplierType), "SupplierType");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            if (((_Status) != null)) {
                context.startElement("", "Status");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._Status), "Status");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endElement();
            }
            // MinimumOrderValue, Surcharge and CreditLimit each come out as an element that
            // carries a currency attribute, taken from the child's serializeAttributes, and has
            // the decimal amount as its text, taken from the child's serializeBody.
            if (((_MinimumOrderValue) != null)) {
                context.startElement("", "MinimumOrderValue");
                context.childAsURIs(((JAXBObject)_MinimumOrderValue), "MinimumOrderValue");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_MinimumOrderValue), "MinimumOrderValue");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_MinimumOrderValue), "MinimumOrderValue");
                context.endElement();
            }
            if (((_Surcharge) != null)) {
                context.startElement("", "Surcharge");
                context.childAsURIs(((JAXBObject)_Surcharge), "Surcharge");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_Surcharge), "Surcharge");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_Surcharge), "Surcharge");
                context.endElement();
            }
            if (((_CreditLimit) != null)) {
                context.startElement("", "CreditLimit");
                context.childAsURIs(((JAXBObject)_CreditLimit), "CreditLimit");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_CreditLimit), "CreditLimit");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_CreditLimit), "CreditLimit");
                context.endElement();
            }
        }
        
        /**
         * Writes nothing: a supplier record has no attributes of its own, and all of its content
         * is in child elements.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }
        
        /**
         * A record declares no namespace URIs.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }
        
        public Class getPrimaryInterface() {
            return (SupplierType.class);
        }
        
        /**
         * Same lazy grammar cache as the root class, but it lives in SupplierTypeImpl's own static
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }
        
        /**
         * A decimal amount carried as element text plus a currency attribute. Output is split
         * between two methods: the attribute comes from serializeAttributes and the amount from
         * serializeBody. The parent calls these around endAttributes, so the attribute always
         * comes before the text.
         */
        public static class CreditLimitTypeImpl implements CreditLimitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
            
            /**
             * Element text. It is parsed with its whitespace collapsed, so " 1000.00 " is stored
             * as BigDecimal 1000.00.
             */
            protected BigDecimal _Value;
            /**
             * Value of the currency attribute, stored exactly as received.
             */
            protected String _Currency;
            
            public final static Class version = (JAXBVersion.class);
            
            private static Grammar schemaFragment;
            
            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (CreditLimitType.class);
            }
            
            public BigDecimal getValue() {
                return this._Value;
            }
            
            public void setValue(BigDecimal value) {
                this._Value = value;
            }
            
            public String getCurrency() {
                return this._Currency;
            }
            
            public void setCurrency(String value) {
                this._Currency = value;
            }
            
            /**
             * Returns the five-state handler below, bound to this object.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SupplierListReplyTypeImpl.SupplierTypeImpl.CreditLimitTypeImpl.Unmarshaller(context);
            }
            
            /**
             * Writes only the decimal text. The enclosing CreditLimit element and its attribute
             * section are opened and closed by the parent's serializeBody. printDecimal runs
             * inside the try, so a conversion failure also goes to handlePrintConversionException.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
            }
            
            /**
             * Always emits the currency attribute, including when _Currency is null. The text call
             * and any exception it raises sit between startAttribute and endAttribute, so the
             * attribute is closed either way.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                context.startAttribute("", "currency");
                try {
                    context.text(this._Currency, "Currency");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endAttribute();
            }
            
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }
            
            public Class getPrimaryInterface() {
                return (CreditLimitType.class);
            }
            
            /**
             * Lazily fills and reuses this class's own static grammar, then wraps it in a new
             * REDocumentDeclaration on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }
            
            /**
             * Five states. State 0 waits for the currency attribute. State 1 has entered it. State
             * 2 has stored its value. State 3 waits for the amount text. State 4 is finished and
             * hands every further event to the parent handler.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {
                
                
                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }
                
                /**
                 * Runs the normal constructor first and then overrides state. This lets the
                 * machine be started part-way through instead of at the attribute.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }
                
                /**
                 * The object this handler fills: the enclosing CreditLimitTypeImpl, whose fields
                 * eatText1 and eatText2 write.
                 */
                public Object owner() {
                    return (CreditLimitTypeImpl.this);
                }
                
                /**
                 * An element start is only meaningful at the two edges. In state 0 the currency
                 * attribute may still be waiting in the context; in state 4 the event belongs to
                 * the parent. Every other case falls through to the base class.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                // If the context still holds an unread currency attribute, it is
                                // taken straight from there and stored, and the machine jumps to
                                // state 3. The continue then replays the same event in state 3,
                                // which has no case here, so the event falls through to the base
                                // class.
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                // The amount has been read, so revert to the parent handler and
                                // let it deal with this element start.
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                    }
                }
                
                /**
                 * Stores the currency string unchanged. Any exception is routed to
                 * handleParseConversionException instead of escaping.
                 */
                private void eatText1(final String value)
                    throws SAXException
                {
                    try {
                        CreditLimitTypeImpl.this._Currency = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
                /**
                 * Applies the same pending-attribute check as enterElement, so a currency
                 * attribute that has not arrived as events is still picked up before the end tag
                 * is judged. In state 4 the end tag is handed back to the parent, where the
                 * CreditLimit element is closed.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * In state 0, a currency attribute start moves the machine to state 1, and its
                 * value then arrives through handleText. State 4 reverts to the parent; any other
                 * name or state goes to the base class.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0:
                            // The == operator compares references. Matching therefore requires the
                            // incoming name and uri to be the same String instances as these
                            // literals, for example interned strings.
                            if (("currency" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            break;
                        case 4:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }
                
                /**
                 * Closes the attribute: the move from state 2 to state 3 happens only when the
                 * name matches currency. After that, handleText treats the next text as the
                 * amount.
                 */
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case 2:
                                if (("currency" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * Dispatches text by state. In state 1 the text is the attribute value, in state 3
                 * it is the element's amount, and in state 4 it belongs to the parent. In state 0,
                 * a pending currency attribute is consumed first and the loop re-runs in state 3,
                 * so this same text is parsed as the amount.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        int attIdx;
                        outer:
                        while (true) {
                            switch (state) {
                                case 1:
                                    // The text is stored as the currency, and state 2 then waits
                                    // for the matching leaveAttribute.
                                    this.eatText1(value);
                                    state = 2;
                                    return ;
                                case 0:
                                    attIdx = context.getAttribute("", "currency");
                                    if (attIdx >= 0) {
                                        {
                                            final String v = context.eatAttribute(attIdx);
                                            this.eatText1(v);
                                        }
                                        state = 3;
                                        continue outer;
                                    }
                                    return ;
                                case 3:
                                    // After the amount, state 4 is final: any further event
                                    // reverts to the parent.
                                    this.eatText2(value);
                                    state = 4;
                                    return ;
                                case  4 :
                                    revertToParentFromText(value);
                                    return ;
                            }
                            break;
                        }
                    } catch (RuntimeException e) {
                        // A RuntimeException from any branch is reported through
                        // handleUnexpectedTextException along with the text that caused it,
                        // instead of propagating to the caller.
                        handleUnexpectedTextException(value, e);
                    }
                }
                
                /**
                 * Collapses whitespace before parsing, so "\n 99.5 \n" becomes "99.5" and then
                 * BigDecimal 99.5. If parseDecimal throws, the assignment never happens: _Value
                 * keeps its previous content and the exception goes to
                 * handleParseConversionException.
                 */
                private void eatText2(final String value)
                    throws SAXException
                {
                    try {
                        CreditLimitTypeImpl.this._Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
            }
            
            
        }
        
        /**
         * A string value carried as element text plus a regionType attribute. It uses the same
         * five-state reading cycle as CreditLimitTypeImpl, but keeps the text as a String with no
         * whitespace collapsing.
         */
        public static class GeographicRegionTypeImpl implements GeographicRegionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
            
            /**
             * Element text, stored and written back exactly as it is.
             */
            protected String _Value;
            /**
             * Value of the regionType attribute. It is written by serializeAttributes and read by
             * eatText1 below.
             */
            protected String _RegionType;
            
            public final static Class version = (JAXBVersion.class);
            
            private static Grammar schemaFragment;
            
            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (GeographicRegionType.class);
            }
            
            public String getValue() {
                return this._Value;
            }
            
            public void setValue(String value) {
                this._Value = value;
            }
            
            public String getRegionType() {
                return this._RegionType;
            }
            
            public void setRegionType(String value) {
                this._RegionType = value;
            }
            
            /**
             * Returns the handler below, bound to this object. Its state 0 expects regionType,
             * which is also the attribute the record's state 37 waits for before creating this
             * object.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SupplierListReplyTypeImpl.SupplierTypeImpl.GeographicRegionTypeImpl.Unmarshaller(context);
            }
            
            /**
             * Writes _Value unchanged as the element text. No converter is involved because the
             * field is already a String.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(this._Value, "Value");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
            }
            
            /**
             * Always emits regionType, including for a null _RegionType. Any exception is passed
             * on and the attribute is then closed.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                context.startAttribute("", "regionType");
                try {
                    context.text(this._RegionType, "RegionType");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endAttribute();
            }
            
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }
            
            public Class getPrimaryInterface() {
                return (GeographicRegionType.class);
            }
            
            /**
             * Grammar caching that is separate from the other classes, in this class's own static
             * field.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }
            
            /**
             * States as in CreditLimitTypeImpl: 0 waits for the attribute, 1 is inside it, 2 has
             * its value, 3 waits for the text, and 4 hands control back. Only the attribute name
             * and the lack of text conversion differ.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {
                
                
                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }
                
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }
                
                /**
                 * Returns the enclosing GeographicRegionTypeImpl, the object that eatText1 and
                 * eatText2 write into.
                 */
                public Object owner() {
                    return (GeographicRegionTypeImpl.this);
                }
                
                /**
                 * In state 0, looks for a regionType attribute still held by the context; in state
                 * 4, passes the element start to the parent. No child elements are expected, so
                 * everything else goes to the base class.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                // getAttribute returns a negative index when no such attribute is
                                // held, so only an index of zero or more leads to eatAttribute.
                                attIdx = context.getAttribute("", "regionType");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                    }
                }
                
                /**
                 * Stores the regionType value unchanged.
                 */
                private void eatText1(final String value)
                    throws SAXException
                {
                    try {
                        GeographicRegionTypeImpl.this._RegionType = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
                /**
                 * Mirrors enterElement for end tags. A pending regionType attribute is still
                 * consumed in state 0, and state 4 reverts so that the parent's state 38 can close
                 * the GeographicRegion element.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "regionType");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * In state 0, a regionType attribute start moves the machine to state 1 so that
                 * the next text is taken as its value. In state 4 the event reverts to the parent.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0:
                            if (("regionType" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            break;
                        case 4:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }
                
                /**
                 * In state 0 a pending attribute is consumed; in state 2 a matching attribute end
                 * advances to state 3; in state 4 the event reverts. Any other combination goes to
                 * the base class.
                 */
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "regionType");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case 2:
                                // Both name and uri have to match before the attribute counts as
                                // closed; otherwise the event goes to the base class in state 2.
                                if (("regionType" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * Trace for a region element with regionType "zone" and text "North":
                 * enterAttribute moves 0 to 1, the text "zone" is stored and the state moves to 2,
                 * leaveAttribute moves to 3, the text "North" is stored and the state moves to 4,
                 * and the end tag then reverts to the parent.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        int attIdx;
                        outer:
                        while (true) {
                            switch (state) {
                                case 1:
                                    this.eatText1(value);
                                    state = 2;
                                    return ;
                                case 0:
                                    attIdx = context.getAttribute("", "regionType");
                                    if (attIdx >= 0) {
                                        {
                                            final String v = context.eatAttribute(attIdx);
                                            this.eatText1(v);
                                        }
                                        state = 3;
                                        continue outer;
                                    }
                                    // In state 0 with no regionType attribute pending, the method
                                    // returns without storing the text and without changing state.
                                    return ;
                                case 3:
                                    this.eatText2(value);
                                    state = 4;
                                    return ;
                                case  4 :
                                    revertToParentFromText(value);
                                    return ;
                            }
                            break;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }
                
                /**
                 * Stores the text as is: " North " keeps its spaces, unlike the decimal types,
                 * which collapse whitespace first.
                 */
                private void eatText2(final String value)
                    throws SAXException
                {
                    try {
                        GeographicRegionTypeImpl.this._Value = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
            }
            
            
        }
        
        /**
         * Same structure as CreditLimitTypeImpl: a BigDecimal as element text plus a currency
         * attribute, with the same five-state reader. It is used for the record's
         * MinimumOrderValue element.
         */
        public static class MinimumOrderValueTypeImpl implements MinimumOrderValueType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
            
            /**
             * Parsed from collapsed text and printed with DatatypeConverter.printDecimal.
             */
            protected BigDecimal _Value;
            /**
             * The currency attribute value, which serializeAttributes always writes.
             */
            protected String _Currency;
            
            public final static Class version = (JAXBVersion.class);
            
            private static Grammar schemaFragment;
            
            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (MinimumOrderValueType.class);
            }
            
            public BigDecimal getValue() {
                return this._Value;
            }
            
            public void setValue(BigDecimal value) {
                this._Value = value;
            }
            
            public String getCurrency() {
                return this._Currency;
            }
            
            public void setCurrency(String value) {
                this._Currency = value;
            }
            
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SupplierListReplyTypeImpl.SupplierTypeImpl.MinimumOrderValueTypeImpl.Unmarshaller(context);
            }
            
            /**
             * Writes only the amount. The MinimumOrderValue element itself is opened and closed by
             * SupplierTypeImpl.serializeBody.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
            }
            
            /**
             * The attribute section for this value: the currency attribute is written between
             * startAttribute and endAttribute, and a conversion failure is reported without
             * leaving the attribute open.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                context.startAttribute("", "currency");
                try {
                    context.text(this._Currency, "Currency");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endAttribute();
            }
            
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }
            
            public Class getPrimaryInterface() {
                return (MinimumOrderValueType.class);
            }
            
            /**
             * Fills this class's own grammar cache on first use, then wraps it in a new
             * declaration on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }
            
            /**
             * Reads the currency attribute and then the amount, and hands control back once the
             * amount has been read. The record's handler creates this object in its state 49 and
             * continues in its state 50 once this handler reverts.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {
                
                
                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }
                
                /**
                 * Calls the one-argument constructor first so the base class is set up, then
                 * replaces state with the given start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }
                
                public Object owner() {
                    return (MinimumOrderValueTypeImpl.this);
                }
                
                /**
                 * State 0 accepts a currency attribute still held in the context and jumps to
                 * state 3. State 4 gives the element start back to the parent. All other cases go
                 * to the base class.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                    }
                }
                
                /**
                 * Copies the currency text into the enclosing MinimumOrderValueTypeImpl without
                 * any conversion.
                 */
                private void eatText1(final String value)
                    throws SAXException
                {
                    try {
                        MinimumOrderValueTypeImpl.this._Currency = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
                /**
                 * An end tag in state 4 is reverted so that the record's handler, in its state 50,
                 * can close MinimumOrderValue and move on to the Surcharge check.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * In state 0, only an attribute named currency, with a matching uri, opens the
                 * attribute and moves the machine to state 1.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0:
                            if (("currency" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            break;
                        case 4:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }
                
                /**
                 * Uses the same three branches as the other value types: consume a pending
                 * attribute in state 0, close the currency attribute in state 2, revert in state
                 * 4.
                 */
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            // From state 3, the next text event is treated as the amount.
                            case 2:
                                if (("currency" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * Trace for a MinimumOrderValue element with currency "EUR" and text "250.00": the
                 * state moves 0 to 1 on the attribute start, to 2 after storing "EUR", to 3 on the
                 * attribute end, and to 4 after parsing 250.00. Any later event reverts to the
                 * parent.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        int attIdx;
                        outer:
                        while (true) {
                            switch (state) {
                                case 1:
                                    this.eatText1(value);
                                    state = 2;
                                    return ;
                                // When the attribute was not delivered as events but is still in
                                // the context, it is consumed here, and the loop re-enters with
                                // state 3 so that this same text becomes the amount.
                                case 0:
                                    attIdx = context.getAttribute("", "currency");
                                    if (attIdx >= 0) {
                                        {
                                            final String v = context.eatAttribute(attIdx);
                                            this.eatText1(v);
                                        }
                                        state = 3;
                                        continue outer;
                                    }
                                    return ;
                                // Parses the amount, then moves to the final state, which hands
                                // further events to the parent.
                                case 3:
                                    this.eatText2(value);
                                    state = 4;
                                    return ;
                                case  4 :
                                    revertToParentFromText(value);
                                    return ;
                            }
                            break;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }
                
                /**
                 * Collapses and then parses, for example " 250.00 " gives BigDecimal 250.00. Text
                 * that is not a decimal leaves _Value unchanged and is reported through
                 * handleParseConversionException.
                 */
                private void eatText2(final String value)
                    throws SAXException
                {
                    try {
                        MinimumOrderValueTypeImpl.this._Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
            }
            
            
        }
        
        /**
         * Same structure as the other decimal value types, used for the record's Surcharge
         * element: a currency attribute plus a BigDecimal amount as text.
         */
        public static class SurchargeTypeImpl implements SurchargeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
            
            /**
             * Amount read from the element text after whitespace collapsing.
             */
            protected BigDecimal _Value;
            protected String _Currency;
            
            public final static Class version = (JAXBVersion.class);
            
            private static Grammar schemaFragment;
            
            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (SurchargeType.class);
            }
            
            public BigDecimal getValue() {
                return this._Value;
            }
            
            public void setValue(BigDecimal value) {
                this._Value = value;
            }
            
            public String getCurrency() {
                return this._Currency;
            }
            
            public void setCurrency(String value) {
                this._Currency = value;
            }
            
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SupplierListReplyTypeImpl.SupplierTypeImpl.SurchargeTypeImpl.Unmarshaller(context);
            }
            
            /**
             * Writes the amount with printDecimal; the parent supplies the surrounding Surcharge
             * element.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
            }
            
            /**
             * Writes the currency attribute unconditionally and closes it even if writing its text
             * throws.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                context.startAttribute("", "currency");
                try {
                    context.text(this._Currency, "Currency");
                } catch (Exception _x) {
                    Util.handlePrintConversionException(this, _x, context);
                }
                context.endAttribute();
            }
            
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }
            
            public Class getPrimaryInterface() {
                return (SurchargeType.class);
            }
            
            /**
             * Builds a validator declaration from this class's own lazily filled grammar.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }
            
            /**
             * Trace for a Surcharge element with currency "GBP" and text "12.50": the record's
             * handler matches Surcharge in its state 51 and moves to 52, and the currency
             * attribute start there creates this object. This handler then moves through states 0,
             * 1, 2, 3 and 4 while storing "GBP" and 12.50. The end tag reverts, and the record's
             * state 53 closes Surcharge.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {
                
                
                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }
                
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }
                
                /**
                 * Returns the enclosing SurchargeTypeImpl, into which the currency and the amount
                 * are written.
                 */
                public Object owner() {
                    return (SurchargeTypeImpl.this);
                }
                
                /**
                 * Handles a pending currency attribute in state 0 and reverts in state 4. This
                 * type has no child elements, so any other element start goes to the base class.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                    }
                }
                
                /**
                 * Stores the currency unchanged in the enclosing SurchargeTypeImpl.
                 */
                private void eatText1(final String value)
                    throws SAXException
                {
                    try {
                        SurchargeTypeImpl.this._Currency = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
                /**
                 * In state 4 the end tag goes back to the parent; in state 0 any currency
                 * attribute still in the context is stored first, before the tag is looked at
                 * again in state 3.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * Opens the currency attribute from state 0. In every other state apart from 4,
                 * attribute starts go to the base class.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0:
                            if (("currency" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            break;
                        case 4:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }
                
                /**
                 * A currency attribute end is accepted only in state 2, that is, after its value
                 * text has been stored.
                 */
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            case 0:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    {
                                        final String value = context.eatAttribute(attIdx);
                                        this.eatText1(value);
                                    }
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            case 2:
                                if (("currency" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  4 :
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                    }
                }
                
                /**
                 * State 1 takes the attribute value, state 3 takes the amount, and state 4
                 * reverts. In state 0 the text is used only after a pending currency attribute has
                 * been consumed.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        int attIdx;
                        outer:
                        while (true) {
                            switch (state) {
                                case 1:
                                    this.eatText1(value);
                                    state = 2;
                                    return ;
                                case 0:
                                    attIdx = context.getAttribute("", "currency");
                                    if (attIdx >= 0) {
                                        {
                                            final String v = context.eatAttribute(attIdx);
                                            this.eatText1(v);
                                        }
                                        state = 3;
                                        continue outer;
                                    }
                                    return ;
                                // Once the amount is parsed, state 4 is entered and the element
                                // has nothing left to read.
                                case 3:
                                    this.eatText2(value);
                                    state = 4;
                                    return ;
                                case  4 :
                                    revertToParentFromText(value);
                                    return ;
                            }
                            break;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }
                
                /**
                 * Converts the collapsed text into a BigDecimal. If conversion fails, _Value keeps
                 * whatever it held before and the error goes to handleParseConversionException.
                 */
                private void eatText2(final String value)
                    throws SAXException
                {
                    try {
                        SurchargeTypeImpl.this._Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
                
            }
            
            
        }
        
        /**
         * Reads one Supplier's children as a chain of states. Each field has a group of three: a
         * waiting state that checks the element name, an inside state that takes the text, and a
         * state that waits for the end tag before moving to the next field's waiting state. Code
         * uses 0 to 2, Name uses 3 to 5, and each later field starts three higher, from Address1
         * at 6 up to CreditLimit at 54 to 56. State 57 means the record is complete.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {
            
            
            public Unmarshaller(UnmarshallingContext context) {
                // The string argument is passed to the base class unchanged.
                super(context, "----------------------------------------------------------");
            }
            
            /**
             * Sets up the handler normally and then starts it at the given state instead of at the
             * Code check.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }
            
            /**
             * Returns the SupplierTypeImpl whose fields the eatText methods write and into which
             * the nested children are stored.
             */
            public Object owner() {
                return (SupplierTypeImpl.this);
            }
            
            /**
             * Optional fields are skipped by jumping ahead: if the waiting state's element name
             * does not match, state moves to the next field's waiting state and the loop retries
             * the same event. Example: after Name, in state 6, an Email start tries states 6, 9,
             * 12, 15, 18, 21, 24, 27 and 30, and matches at 33, moving to 34. Code (state 0) and
             * Name (state 3) have no skip, so any other element there goes to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case 6:
                            if (("Address1" == ___local)&&("" == ___uri)) {
                                // The element's attributes are pushed onto the context here. The
                                // matching popAttributes runs in leaveElement when this field's
                                // end tag is seen, so each push is paired with exactly one pop.
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            state = 9;
                            continue outer;
                        case 0:
                            if (("Code" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            // A missing or misplaced Code is not skipped; the base class receives
                            // the event.
                            break;
                        case 12:
                            if (("Address3" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            state = 15;
                            continue outer;
                        case 9:
                            if (("Address2" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                            state = 12;
                            continue outer;
                        // The CreditLimit child is created only by a currency attribute start in
                        // this state, in enterAttribute. When the attribute is still held by the
                        // context instead, it is consumed there, and the original event is re-sent
                        // to the context's current handler rather than handled by this one.
                        case 55:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        case 18:
                            if (("Address5" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 19;
                                return ;
                            }
                            state = 21;
                            continue outer;
                        case 3:
                            if (("Name" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        case 30:
                            if (("URL" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 31;
                                return ;
                            }
                            state = 33;
                            continue outer;
                        case 24:
                            if (("Telephone" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 25;
                                return ;
                            }
                            state = 27;
                            continue outer;
                        case 21:
                            if (("PostalRef" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 22;
                                return ;
                            }
                            state = 24;
                            continue outer;
                        case 15:
                            if (("Address4" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 16;
                                return ;
                            }
                            state = 18;
                            continue outer;
                        case 36:
                            if (("GeographicRegion" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 37;
                                return ;
                            }
                            state = 39;
                            continue outer;
                        case 54:
                            if (("CreditLimit" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 55;
                                return ;
                            }
                            state = 57;
                            continue outer;
                        case 48:
                            if (("MinimumOrderValue" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 49;
                                return ;
                            }
                            state = 51;
                            continue outer;
                        case 33:
                            if (("Email" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 34;
                                return ;
                            }
                            state = 36;
                            continue outer;
                        case 37:
                            attIdx = context.getAttribute("", "regionType");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        case 27:
                            // This group reads the fax element and uses the same element name that
                            // serializeBody writes. A match moves to state 28, where the text goes
                            // to eatText4.
                            if (("" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 28;
                                return ;
                            }
                            state = 30;
                            continue outer;
                        case 42:
                            if (("SupplierType" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 43;
                                return ;
                            }
                            state = 45;
                            continue outer;
                        case 45:
                            if (("Status" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 46;
                                return ;
                            }
                            state = 48;
                            continue outer;
                        // Every field has been passed, so the event belongs to the enclosing
                        // handler.
                        case 57:
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case 39:
                            if (("TaxRegistrationNo" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 40;
                                return ;
                            }
                            state = 42;
                            continue outer;
                        case 49:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        case 52:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        case 51:
                            if (("Surcharge" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 52;
                                return ;
                            }
                            state = 54;
                            continue outer;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                }
            }
            
            /**
             * An end tag either closes the field that is open, or walks the skip chain. Closing
             * applies in states 2, 5, 8 and so on up to 56: the attributes are popped and the
             * state moves to the next field's waiting state. In a waiting state the tag walks the
             * chain toward 57, where it is handed to the parent. Example: the Supplier end tag
             * arriving in state 36 goes 39, 42, 45, 48, 51, 54, 57 and then reverts; the root
             * handler, continuing in its state 2, then pops the Supplier attributes.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        // In a waiting state an end tag means that this optional field and every
                        // later one are absent, so the chain is walked onward.
                        case 6:
                            state = 9;
                            continue outer;
                        // Matches only the Address1 end tag, and pops what enterElement pushed in
                        // state 6.
                        case 8:
                            if (("Address1" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        case 55:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 12:
                            state = 15;
                            continue outer;
                        case 18:
                            state = 21;
                            continue outer;
                        case 9:
                            state = 12;
                            continue outer;
                        // Reached once the GeographicRegion child has reverted to this handler;
                        // only then is the element's end tag matched and its attributes popped.
                        case 38:
                            if (("GeographicRegion" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 39;
                                return ;
                            }
                            break;
                        case 14:
                            if (("Address3" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case 20:
                            if (("Address5" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 21;
                                return ;
                            }
                            break;
                        case 27:
                            state = 30;
                            continue outer;
                        case 2:
                            if (("Code" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case 37:
                            attIdx = context.getAttribute("", "regionType");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 54:
                            state = 57;
                            continue outer;
                        case 33:
                            state = 36;
                            continue outer;
                        case 42:
                            state = 45;
                            continue outer;
                        case 36:
                            state = 39;
                            continue outer;
                        case 30:
                            state = 33;
                            continue outer;
                        case 21:
                            state = 24;
                            continue outer;
                        case 39:
                            state = 42;
                            continue outer;
                        // The record's closing tag finally leaves this handler here and goes to
                        // the handler that created it.
                        case 57:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 45:
                            state = 48;
                            continue outer;
                        case 48:
                            state = 51;
                            continue outer;
                        case 24:
                            state = 27;
                            continue outer;
                        case 15:
                            state = 18;
                            continue outer;
                        case 51:
                            state = 54;
                            continue outer;
                        case 5:
                            if (("Name" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case 17:
                            if (("Address4" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 18;
                                return ;
                            }
                            break;
                        case 47:
                            if (("Status" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 48;
                                return ;
                            }
                            break;
                        case 29:
                            if (("" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 30;
                                return ;
                            }
                            break;
                        case 52:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 50:
                            if (("MinimumOrderValue" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 51;
                                return ;
                            }
                            break;
                        case 26:
                            if (("Telephone" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 27;
                                return ;
                            }
                            break;
                        case 56:
                            if (("CreditLimit" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 57;
                                return ;
                            }
                            break;
                        case 41:
                            if (("TaxRegistrationNo" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 42;
                                return ;
                            }
                            break;
                        case 53:
                            if (("Surcharge" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 54;
                                return ;
                            }
                            break;
                        case 32:
                            if (("URL" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 33;
                                return ;
                            }
                            break;
                        case 49:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 23:
                            if (("PostalRef" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 24;
                                return ;
                            }
                            break;
                        case 35:
                            if (("Email" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 36;
                                return ;
                            }
                            break;
                        case 11:
                            if (("Address2" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        case 44:
                            if (("SupplierType" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 45;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                }
            }
            
            /**
             * Attributes matter only in states 37, 49, 52 and 55, where the nested value's
             * attribute creates its child handler. The new object is stored straight into the
             * field, and 38, 50, 53 or 56 is passed as the state to continue in after the child
             * returns. In the waiting states an attribute event walks the skip chain like any
             * other event.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                outer:
                while (true) {
                    switch (state) {
                        case 12:
                            state = 15;
                            continue outer;
                        case 9:
                            state = 12;
                            continue outer;
                        case 37:
                            if (("regionType" == ___local)&&("" == ___uri)) {
                                // The attribute names go along with the spawn call so the new
                                // GeographicRegionTypeImpl can act on this same attribute start.
                                // The returned object is assigned to _GeographicRegion before any
                                // of its content has been read.
                                _GeographicRegion = ((GeographicRegionTypeImpl) spawnChildFromEnterAttribute((GeographicRegionTypeImpl.class), 38, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        case 52:
                            if (("currency" == ___local)&&("" == ___uri)) {
                                // Creates the Surcharge value as soon as its currency attribute
                                // starts. Reading then continues inside the child until the child
                                // reverts to this handler in state 53.
                                _Surcharge = ((SurchargeTypeImpl) spawnChildFromEnterAttribute((SurchargeTypeImpl.class), 53, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        case 6:
                            state = 9;
                            continue outer;
                        // An attribute that arrives after the last field is handed back to the
                        // parent handler.
                        case 57:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case 39:
                            state = 42;
                            continue outer;
                        case 30:
                            state = 33;
                            continue outer;
                        case 36:
                            state = 39;
                            continue outer;
                        case 15:
                            state = 18;
                            continue outer;
                        case 55:
                            if (("currency" == ___local)&&("" == ___uri)) {
                                _CreditLimit = ((CreditLimitTypeImpl) spawnChildFromEnterAttribute((CreditLimitTypeImpl.class), 56, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        case 42:
                            state = 45;
                            continue outer;
                        case 45:
                            state = 48;
                            continue outer;
                        case 18:
                            state = 21;
                            continue outer;
                        case 48:
                            state = 51;
                            continue outer;
                        case 49:
                            if (("currency" == ___local)&&("" == ___uri)) {
                                _MinimumOrderValue = ((MinimumOrderValueTypeImpl) spawnChildFromEnterAttribute((MinimumOrderValueTypeImpl.class), 50, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        case 33:
                            state = 36;
                            continue outer;
                        case 21:
                            state = 24;
                            continue outer;
                        case 51:
                            state = 54;
                            continue outer;
                        case 54:
                            state = 57;
                            continue outer;
                        case 24:
                            state = 27;
                            continue outer;
                        case 27:
                            state = 30;
                            continue outer;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
                }
            }
            
            /**
             * Attribute ends walk the skip chain in the waiting states. In states 37, 49, 52 and
             * 55, a pending attribute in the context is consumed and the event is forwarded to the
             * context's current handler. State 57 reverts.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case 6:
                            state = 9;
                            continue outer;
                        case 9:
                            state = 12;
                            continue outer;
                        case 12:
                            state = 15;
                            continue outer;
                        case 57:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case 39:
                            state = 42;
                            continue outer;
                        // This is the same consume-and-forward step that enterElement uses for
                        // CreditLimit, applied here to an attribute end.
                        case 55:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 45:
                            state = 48;
                            continue outer;
                        case 36:
                            state = 39;
                            continue outer;
                        case 52:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 33:
                            state = 36;
                            continue outer;
                        case 24:
                            state = 27;
                            continue outer;
                        case 48:
                            state = 51;
                            continue outer;
                        case 21:
                            state = 24;
                            continue outer;
                        case 51:
                            state = 54;
                            continue outer;
                        case 54:
                            state = 57;
                            continue outer;
                        case 27:
                            state = 30;
                            continue outer;
                        case 30:
                            state = 33;
                            continue outer;
                        case 37:
                            attIdx = context.getAttribute("", "regionType");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case 42:
                            state = 45;
                            continue outer;
                        case 18:
                            state = 21;
                            continue outer;
                        case 15:
                            state = 18;
                            continue outer;
                        case 49:
                            attIdx = context.getAttribute("", "currency");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                }
            }
            
            /**
             * Text goes to one of fifteen eatText methods, chosen by the inside state of the field
             * that is open. The numbering of the eatText methods does not follow document order:
             * Code uses eatText14 and Name uses eatText11. Waiting states skip forward, and states
             * 37, 49, 52 and 55 forward the text after consuming a pending attribute.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    outer:
                    while (true) {
                        switch (state) {
                            // Inside Code: the text is stored, and state 2 then waits for the Code
                            // end tag.
                            case 1:
                                this.eatText14(value);
                                state = 2;
                                return ;
                            case 4:
                                this.eatText11(value);
                                state = 5;
                                return ;
                            case 6:
                                state = 9;
                                continue outer;
                            case 7:
                                this.eatText3(value);
                                state = 8;
                                return ;
                            case 9:
                                state = 12;
                                continue outer;
                            case 10:
                                this.eatText7(value);
                                state = 11;
                                return ;
                            case 12:
                                state = 15;
                                continue outer;
                            case 13:
                                this.eatText1(value);
                                state = 14;
                                return ;
                            case 15:
                                state = 18;
                                continue outer;
                            case 16:
                                this.eatText5(value);
                                state = 17;
                                return ;
                            case 18:
                                state = 21;
                                continue outer;
                            case 19:
                                this.eatText9(value);
                                state = 20;
                                return ;
                            case 21:
                                state = 24;
                                continue outer;
                            case 22:
                                this.eatText2(value);
                                state = 23;
                                return ;
                            case 24:
                                state = 27;
                                continue outer;
                            case 25:
                                this.eatText6(value);
                                state = 26;
                                return ;
                            case 27:
                                state = 30;
                                continue outer;
                            case 28:
                                this.eatText4(value);
                                state = 29;
                                return ;
                            case 30:
                                state = 33;
                                continue outer;
                            case 31:
                                this.eatText15(value);
                                state = 32;
                                return ;
                            case 33:
                                state = 36;
                                continue outer;
                            case 34:
                                this.eatText12(value);
                                state = 35;
                                return ;
                            case 36:
                                state = 39;
                                continue outer;
                            // If the regionType attribute is still held by the context, it is
                            // consumed and the text is passed to the context's current handler.
                            // Without that attribute the method returns and the text is not stored
                            // in this record.
                            case 37:
                                attIdx = context.getAttribute("", "regionType");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            case 39:
                                state = 42;
                                continue outer;
                            case 40:
                                this.eatText13(value);
                                state = 41;
                                return ;
                            case 42:
                                state = 45;
                                continue outer;
                            case 43:
                                this.eatText8(value);
                                state = 44;
                                return ;
                            case 45:
                                state = 48;
                                continue outer;
                            case 46:
                                this.eatText10(value);
                                state = 47;
                                return ;
                            case 48:
                                state = 51;
                                continue outer;
                            case 49:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            case 51:
                                state = 54;
                                continue outer;
                            case 52:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            case 54:
                                state = 57;
                                continue outer;
                            case 55:
                                attIdx = context.getAttribute("", "currency");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            // Text after the last field reverts to the parent handler, as element
                            // and attribute events do.
                            case 57:
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException from any branch, including the forwarded text calls, is
                    // reported through handleUnexpectedTextException together with the text.
                    handleUnexpectedTextException(value, e);
                }
            }
            
            /**
             * Stores the Address3 text unchanged. Each of these eatText methods writes exactly one
             * field of the enclosing record and routes any exception to
             * handleParseConversionException.
             */
            private void eatText1(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Address3 = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText2(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._PostalRef = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText3(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Address1 = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            /**
             * Receives the fax element's text in state 28 and stores it verbatim in _Fax.
             */
            private void eatText4(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Fax = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText5(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Address4 = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText6(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Telephone = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText7(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Address2 = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            /**
             * Collapses whitespace and parses a whole number, so " 3 " gives BigInteger 3. Text
             * such as "3.5" makes parseInteger throw; the exception goes to
             * handleParseConversionException and _SupplierType keeps its previous value.
             */
            private void eatText8(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._SupplierType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText9(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Address5 = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            /**
             * Integer parsing as for SupplierType: the text is collapsed first, then parsed with
             * parseInteger, and is assigned only if parsing succeeds.
             */
            private void eatText10(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Status = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            /**
             * Stores the Name text as received. Name is one of the two fields whose element cannot
             * be skipped.
             */
            private void eatText11(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Name = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText12(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Email = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText13(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._TaxRegistrationNo = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            /**
             * Stores the Code text, which is always the first thing this handler reads for a
             * record.
             */
            private void eatText14(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._Code = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
            private void eatText15(final String value)
                throws SAXException
            {
                try {
                    SupplierTypeImpl.this._URL = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
            
        }
        
        
    }
    
    /**
     * Reads zero or more Supplier elements. State 0 is the start, state 1 is inside a Supplier
     * waiting for its Code, state 2 follows the record handler's return, and state 3 sits between
     * Suppliers, where it either accepts another one or hands control back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {
        
        
        /**
         * The string argument is passed through to the base class unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }
        
        /**
         * Constructs normally and then starts at the given state instead of at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
        
        /**
         * Returns the root object whose list receives each parsed record.
         */
        public Object owner() {
            return (SupplierListReplyTypeImpl.this);
        }
        
        /**
         * A Supplier start, whether in state 0 or state 3, pushes its attributes and moves to
         * state 1. A Code start in state 1 creates the record handler. Any other element in state
         * 3 ends this list and is reverted to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case 0:
                        // The first Supplier pushes its attributes here, and popAttributes in
                        // leaveElement state 2 removes them again.
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // With no Supplier at the start, the same event is retried in state 3,
                        // which reverts it. Reading therefore ends with no entries added.
                        state = 3;
                        continue outer;
                    case 1:
                        if (("Code" == ___local)&&("" == ___uri)) {
                            // The record handler is spawned on the Code start tag, not on
                            // Supplier, because the Supplier tag has already been consumed here.
                            // The new SupplierTypeImpl is appended to the list before any of its
                            // fields are read, and this handler continues from state 2 once the
                            // record has been read.
                            _getSupplier().add((((SupplierTypeImpl) spawnChildFromEnterElement((SupplierTypeImpl.class), 2, ___uri, ___local, ___qname, __atts))));
                            return ;
                        }
                        break;
                    case 3:
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // Anything other than another Supplier after a complete record belongs to
                        // the enclosing handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }
        
        /**
         * In state 2 the Supplier end tag closes the record and pops the attributes pushed when it
         * started. In states 0 and 3 the end tag belongs to the enclosing element and is reverted.
         * In states 1 and 2 any other tag goes to the base class.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue outer;
                    // Reached after the record's handler has reverted on the Supplier end tag; it
                    // moves to state 3, ready for another Supplier.
                    case 2:
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case 3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }
        
        /**
         * The root reads no attributes: in state 0 an attribute event moves to state 3 and is
         * reverted from there, and state 3 reverts directly.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue outer;
                    case 3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }
        
        /**
         * Attribute ends follow the same path as attribute starts: state 0 moves to 3, and state 3
         * reverts to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue outer;
                    case 3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }
        
        /**
         * The root element has no text of its own: in states 0 and 3 text is reverted to the
         * parent. In the other states the method returns without storing it.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                outer:
                while (true) {
                    switch (state) {
                        case 0:
                            state = 3;
                            continue outer;
                        case 3:
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException while reverting text is reported through
                // handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }
        
    }
    
    
}
