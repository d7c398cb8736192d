/*
 * Converts a product list request between Java objects and XML in both directions. To write,
 * serializeBody emits each property that is set as a child element in a fixed order, and each
 * nested value object adds its own attributes and body through the same XMLSerializer. To read,
 * createUnmarshaller returns an inner Unmarshaller whose integer state records which property
 * element is open; it passes that element's content to the nested type's own handler and returns
 * to state 0 at the closing tag, so properties may arrive in any order. Each nested type repeats
 * this on a smaller scale, reading its XML attributes once into fields and its text, or one
 * optional child element, into a value. Every type caches its validation grammar in a per-class
 * static field that createRawValidator fills on first use.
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
 * Implementation of <b>ProductListRequestType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class ProductListRequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    /**
     * Class-wide grammar used for validation: null until the first createRawValidator call on any
     * instance, then reused by every later call without being deserialized again.
     */
    private static Grammar schemaFragment;

    /**
     * Single-valued properties hold one nested object or null. A null field leaves its element out
     * of serializeBody. The unmarshaller assigns the field without checking whether it is already
     * set, so a property element that appears twice in the input keeps only the object read last.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType _DetermineStock;
    /**
     * Sku is the one property kept as a plain String: serializeBody writes it directly as element
     * text, and the unmarshaller fills it through eatSku rather than through a nested type and its
     * handler.
     */
    protected String _Sku;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType _EnquiryOrgUnit;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType _PriceFrom;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType _PriceTo;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType _ManufacturerBrand;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType _Colour;
    /**
     * Repeating properties use ListImpl wrappers that stay null until first requested through
     * their _get method. serializeBody treats a null wrapper as an empty list and does not create
     * one, so writing an object never allocates lists as a side effect.
     */
    protected ListImpl _Supplier;
    protected ListImpl _SourceOrgUnit;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType _Size;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType _SellingCode;
    protected ListImpl _ProductGroup;
    protected ListImpl _SearchCriteria;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType _Name;

    /**
     * Returns the same interface class that getPrimaryInterface reports, through a private static
     * method.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.class);
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType getDetermineStock() {
        return _DetermineStock;
    }

    /**
     * Stores the reference as given. serializeBody later casts a non-null value to JAXBObject, so
     * any value set here must implement that interface or writing fails with a ClassCastException.
     */
    public void setDetermineStock(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType value) {
        _DetermineStock = value;
    }

    public String getSku() {
        return _Sku;
    }

    /**
     * Nothing is trimmed or checked here; whatever string is set is written verbatim as the Sku
     * element's text, and null drops the element from the output.
     */
    public void setSku(String value) {
        _Sku = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType getEnquiryOrgUnit() {
        return _EnquiryOrgUnit;
    }

    public void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType value) {
        _EnquiryOrgUnit = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType getPriceFrom() {
        return _PriceFrom;
    }

    public void setPriceFrom(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType value) {
        _PriceFrom = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType getPriceTo() {
        return _PriceTo;
    }

    public void setPriceTo(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType value) {
        _PriceTo = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType getManufacturerBrand() {
        return _ManufacturerBrand;
    }

    public void setManufacturerBrand(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType value) {
        _ManufacturerBrand = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType getColour() {
        return _Colour;
    }

    public void setColour(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType value) {
        _Colour = value;
    }

    /**
     * Creates the backing list on the first call so callers never receive null. The unmarshaller
     * adds Supplier items through this method, and getSupplier returns the same object, so code
     * and parser share one list.
     */
    protected ListImpl _getSupplier() {
        if (_Supplier == null) {
            _Supplier = new ListImpl(new ArrayList());
        }
        return _Supplier;
    }

    /**
     * Returns the live list held in the field, so changes made through it are picked up by the
     * next serializeBody call. Each item must be a JAXBObject; items that are also RIElement
     * instances are written without a Supplier wrapper element.
     */
    public java.util.List getSupplier() {
        return _getSupplier();
    }

    /**
     * Same lazy creation as _getSupplier; the handler appends one SourceOrgUnitTypeImpl per
     * SourceOrgUnit element through this method, in document order.
     */
    protected ListImpl _getSourceOrgUnit() {
        if (_SourceOrgUnit == null) {
            _SourceOrgUnit = new ListImpl(new ArrayList());
        }
        return _SourceOrgUnit;
    }

    /**
     * Returns the shared SourceOrgUnit list; adding items here has the same effect on
     * serialization as items read from XML.
     */
    public java.util.List getSourceOrgUnit() {
        return _getSourceOrgUnit();
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType getSize() {
        return _Size;
    }

    public void setSize(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType value) {
        _Size = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType getSellingCode() {
        return _SellingCode;
    }

    public void setSellingCode(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType value) {
        _SellingCode = value;
    }

    /**
     * Same lazy creation as _getSupplier; each ProductGroup element read adds one
     * ProductGroupTypeImpl, so two ProductGroup elements give a list of size 2.
     */
    protected ListImpl _getProductGroup() {
        if (_ProductGroup == null) {
            _ProductGroup = new ListImpl(new ArrayList());
        }
        return _ProductGroup;
    }

    /**
     * Returns the shared ProductGroup list; order in the list is the order in which serializeBody
     * writes the elements.
     */
    public java.util.List getProductGroup() {
        return _getProductGroup();
    }

    /**
     * Same lazy creation as _getSupplier; SearchCriteria items accumulate here in the order their
     * elements are read.
     */
    protected ListImpl _getSearchCriteria() {
        if (_SearchCriteria == null) {
            _SearchCriteria = new ListImpl(new ArrayList());
        }
        return _SearchCriteria;
    }

    /**
     * Returns the shared SearchCriteria list, created empty on first access if no item has been
     * read or added yet.
     */
    public java.util.List getSearchCriteria() {
        return _getSearchCriteria();
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType getName() {
        return _Name;
    }

    public void setName(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType value) {
        _Name = value;
    }

    /**
     * Each call returns a new handler tied to this instance, so every value that handler reads
     * lands in this object's fields and lists rather than in a fresh object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ProductListRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the properties as child elements in this order: DetermineStock, Sku, EnquiryOrgUnit,
     * PriceFrom, PriceTo, ManufacturerBrand, Colour, all Supplier items, all SourceOrgUnit items,
     * Size, SellingCode, all ProductGroup items, all SearchCriteria items and Name. Null single
     * properties and empty or never-created lists produce no output. The order is fixed here even
     * though the unmarshaller accepts any order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each nested element keeps the serializer's sequence: start the element, let the child
        // declare its namespace URIs, close the declarations, let the child write its attributes,
        // close the attribute list, write the child's body, end the element. Moving a child call
        // past its matching end call would put its output in the wrong section of the tag.
        if (_DetermineStock != null) {
        context.startElement("", "DetermineStock");
        context.childAsURIs(((JAXBObject) _DetermineStock), "DetermineStock");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _DetermineStock), "DetermineStock");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _DetermineStock), "DetermineStock");
        context.endElement();
        }
        // Sku carries no attributes and declares no namespaces, so both sections are closed
        // straight away before the string is written as text.
        if (_Sku != null) {
            context.startElement("", "Sku");
            context.endNamespaceDecls();
            context.endAttributes();
            // A failure while writing the text is passed to Util.handlePrintConversionException
            // with this object as the source, instead of leaving the method as a raw exception.
            try {
                context.text(this._Sku, "Sku");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Same start, URIs, attributes, body, end sequence as DetermineStock, with the
        // EnquiryOrgUnit object supplying each section.
        if (_EnquiryOrgUnit != null) {
        context.startElement("", "EnquiryOrgUnit");
        context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endElement();
        }
        // PriceFrom is written before PriceTo; both nested objects write their decimal value as
        // body text and their sort and currency data as attributes.
        if (_PriceFrom != null) {
        context.startElement("", "PriceFrom");
        context.childAsURIs(((JAXBObject) _PriceFrom), "PriceFrom");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _PriceFrom), "PriceFrom");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _PriceFrom), "PriceFrom");
        context.endElement();
        }
        if (_PriceTo != null) {
        context.startElement("", "PriceTo");
        context.childAsURIs(((JAXBObject) _PriceTo), "PriceTo");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _PriceTo), "PriceTo");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _PriceTo), "PriceTo");
        context.endElement();
        }
        if (_ManufacturerBrand != null) {
        context.startElement("", "ManufacturerBrand");
        context.childAsURIs(((JAXBObject) _ManufacturerBrand), "ManufacturerBrand");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _ManufacturerBrand), "ManufacturerBrand");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _ManufacturerBrand), "ManufacturerBrand");
        context.endElement();
        }
        if (_Colour != null) {
        context.startElement("", "Colour");
        context.childAsURIs(((JAXBObject) _Colour), "Colour");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Colour), "Colour");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Colour), "Colour");
        context.endElement();
        }
        // The bound is evaluated on every pass and is zero when the list was never created, so no
        // list is allocated here. For a list holding two plain SupplierTypeImpl items, this loop
        // emits two Supplier elements in list order.
        for (int idx = 0; idx < ((_Supplier == null) ? 0 : _Supplier.size()); idx++) {
            Object item = _Supplier.get(idx);
            // An item that is already an RIElement is written through childAsBody alone; no
            // Supplier start or end tag is produced here for it, and the loop moves straight to
            // the next item.
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "Supplier");
                continue;
            }
        // Plain items get a Supplier wrapper element built with the same section order as the
        // single-valued properties.
        context.startElement("", "Supplier");
        context.childAsURIs(((JAXBObject) item), "Supplier");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "Supplier");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "Supplier");
        context.endElement();
        }
        // SourceOrgUnit items follow the same rule as Supplier items: RIElement items are written
        // by childAsBody alone, others get a SourceOrgUnit wrapper.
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
        // Size comes after the two earlier lists and before SellingCode; a null Size writes
        // nothing.
        if (_Size != null) {
        context.startElement("", "Size");
        context.childAsURIs(((JAXBObject) _Size), "Size");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Size), "Size");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Size), "Size");
        context.endElement();
        }
        if (_SellingCode != null) {
        context.startElement("", "SellingCode");
        context.childAsURIs(((JAXBObject) _SellingCode), "SellingCode");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _SellingCode), "SellingCode");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _SellingCode), "SellingCode");
        context.endElement();
        }
        // ProductGroup items are written after SellingCode; each plain item becomes a ProductGroup
        // element whose body holds the optional SourceSystem child written by that item.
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
        // SearchCriteria items follow the same RIElement check as the other lists before Name
        // closes the sequence.
        for (int idx = 0; idx < ((_SearchCriteria == null) ? 0 : _SearchCriteria.size()); idx++) {
            Object item = _SearchCriteria.get(idx);
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "SearchCriteria");
                continue;
            }
        context.startElement("", "SearchCriteria");
        context.childAsURIs(((JAXBObject) item), "SearchCriteria");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "SearchCriteria");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "SearchCriteria");
        context.endElement();
        }
        // Name is written last, after every list, although the unmarshaller accepts a Name element
        // in any position.
        if (_Name != null) {
        context.startElement("", "Name");
        context.childAsURIs(((JAXBObject) _Name), "Name");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Name), "Name");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Name), "Name");
        context.endElement();
        }
    }

    /**
     * The outer type has no XML attributes of its own, so nothing is written here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs are declared by this type; every property element is written with the
     * empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the public interface this class implements, so callers can work with the interface
     * type rather than this implementation class.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.class);
    }

    /**
     * Builds a new validator on every call from the class-wide grammar, deserializing that grammar
     * only while the static field is still null.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Consumes parser events for one ProductListRequestType element. State 0 means between
     * properties; an odd state means a property start tag has been seen and its content is
     * awaited; the following even state means the content has been handed to a nested object and
     * only the matching end tag is awaited. Each completed property returns the state to 0, which
     * is why properties may come in any order and repeat.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------------");
        }

        /**
         * Lets a caller start the handler in a chosen state. The state is assigned after
         * this(context) returns, so the value set by the base constructor cannot overwrite it.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, which is the instance that every spawn call and eat method
         * of this handler writes into.
         */
        public Object owner() {
            return ProductListRequestTypeImpl.this;
        }

        /**
         * Runs its body only on the first call because attributesRead is set at once; the outer
         * type declares no attributes, so beyond setting the flag there is nothing to read.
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
         * Stores the text as delivered, without trimming or conversion; an empty Sku element
         * reaches here as the empty string from leaveElement state 3.
         */
        private void eatSku(final String value)
            throws SAXException
        {
            try {
                _Sku = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Names are compared by reference, not with equals, so a match depends on the event source
         * passing interned strings equal to these literals. In state 0 a known property start tag
         * moves the handler to that property's odd state; any other tag ends this type's content.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // Whichever event arrives first triggers the one-time attribute scan, so element, end
            // and text handlers all call readAttributes before switching on the state.
            readAttributes();
            switch (state) {
                case 0 :
                    // Trace for <DetermineStock>true</DetermineStock>: this branch moves to state
                    // 1, handleText in state 1 spawns a DetermineStockTypeImpl and passes 2 as the
                    // follow-on state, and leaveElement in state 2 sees the closing DetermineStock
                    // tag, pops the attributes and returns to 0.
                    if (("DetermineStock" == ___local)&&("" == ___uri)) {
                        // Pushing the tag's attributes onto the context is what lets the nested
                        // type's readAttributes find them with context.getAttribute; each push is
                        // paired with exactly one popAttributes when the property's element
                        // closes.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    // Sku is handled inline rather than by a nested handler: state 3 waits for its
                    // text and state 4 waits for its end tag.
                    if (("Sku" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 3;
                        return ;
                    }
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 5;
                        return ;
                    }
                    if (("PriceFrom" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    if (("PriceTo" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 9;
                        return ;
                    }
                    if (("ManufacturerBrand" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 11;
                        return ;
                    }
                    if (("Colour" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    // Supplier and ProductGroup pass false as the second argument where the other
                    // properties pass true; those two are the nested types whose body is a child
                    // element instead of text.
                    if (("Supplier" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 15;
                        return ;
                    }
                    if (("SourceOrgUnit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 17;
                        return ;
                    }
                    if (("Size" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 19;
                        return ;
                    }
                    if (("SellingCode" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 21;
                        return ;
                    }
                    if (("ProductGroup" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 23;
                        return ;
                    }
                    if (("SearchCriteria" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 25;
                        return ;
                    }
                    if (("Name" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 27;
                        return ;
                    }
                    // An element that is not a property of this type is passed, with all its
                    // arguments, to revertToParentFromEnterElement rather than being read here.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // In an odd state the property start tag was just seen and a nested element
                // arrived as its first content, so a new nested object is spawned to take the
                // event and stored in the field. The number passed is the even state whose
                // leaveElement case waits for the property's closing tag.
                case 1 :
                    _DetermineStock = ((ProductListRequestTypeImpl.DetermineStockTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.DetermineStockTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return ;
                case 5 :
                    _EnquiryOrgUnit = ((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                    return ;
                case 7 :
                    _PriceFrom = ((ProductListRequestTypeImpl.PriceFromTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.PriceFromTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                    return ;
                case 9 :
                    _PriceTo = ((ProductListRequestTypeImpl.PriceToTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.PriceToTypeImpl.class), 10, ___uri, ___local, ___qname, __atts));
                    return ;
                case 11 :
                    _ManufacturerBrand = ((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                    return ;
                case 13 :
                    _Colour = ((ProductListRequestTypeImpl.ColourTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.ColourTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                    return ;
                case 15 :
                    // For repeating properties the spawned object is appended rather than
                    // assigned, so each Supplier element read adds one more item to the list.
                    _getSupplier().add(((ProductListRequestTypeImpl.SupplierTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.SupplierTypeImpl.class), 16, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 17 :
                    _getSourceOrgUnit().add(((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 19 :
                    _Size = ((ProductListRequestTypeImpl.SizeTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                    return ;
                case 21 :
                    _SellingCode = ((ProductListRequestTypeImpl.SellingCodeTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.SellingCodeTypeImpl.class), 22, ___uri, ___local, ___qname, __atts));
                    return ;
                case 23 :
                    _getProductGroup().add(((ProductListRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.ProductGroupTypeImpl.class), 24, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 25 :
                    _getSearchCriteria().add(((ProductListRequestTypeImpl.SearchCriteriaTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.SearchCriteriaTypeImpl.class), 26, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 27 :
                    _Name = ((ProductListRequestTypeImpl.NameTypeImpl) spawnChildFromEnterElement((ProductListRequestTypeImpl.NameTypeImpl.class), 28, ___uri, ___local, ___qname, __atts));
                    return ;
            }
            // States without a case here, such as every even state and Sku's states 3 and 4, fall
            // through to the base class handling of an element start.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Closes property elements. In an odd state the property ended before any content event
         * reached this handler, so the nested object is spawned from the end tag itself; in an
         * even state the tag must carry the property's own name before the attributes are popped
         * and the state returns to 0.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // A closing tag in state 0 belongs to the enclosing element, so the event is
                    // passed to revertToParentFromLeaveElement.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case 1 :
                    // An empty DetermineStock element still gets a nested object: it is spawned
                    // from the end tag, with 2 as the follow-on state in which the same end tag is
                    // then matched.
                    _DetermineStock = ((ProductListRequestTypeImpl.DetermineStockTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.DetermineStockTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 2 :
                    // A mismatched end tag in this state breaks out of the switch and reaches
                    // super.leaveElement instead of resetting the state.
                    if (("DetermineStock" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 3 :
                    // An empty Sku element produces no text event, so its end tag arrives in state
                    // 3 and the empty string is stored; _Sku is then non-null and serializeBody
                    // writes the element back.
                    eatSku("");
                    context.popAttributes();
                    state = 0;
                    return ;
                case 4 :
                    if (("Sku" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 5 :
                    _EnquiryOrgUnit = ((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 6 :
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 7 :
                    _PriceFrom = ((ProductListRequestTypeImpl.PriceFromTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.PriceFromTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 8 :
                    if (("PriceFrom" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 9 :
                    _PriceTo = ((ProductListRequestTypeImpl.PriceToTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.PriceToTypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 10 :
                    if (("PriceTo" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 11 :
                    _ManufacturerBrand = ((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 12 :
                    if (("ManufacturerBrand" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 13 :
                    _Colour = ((ProductListRequestTypeImpl.ColourTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.ColourTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 14 :
                    if (("Colour" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 15 :
                    // A Supplier element with no content still adds an item: the spawned
                    // SupplierTypeImpl is appended from the end tag event, giving a list entry
                    // whose fields are all null.
                    _getSupplier().add(((ProductListRequestTypeImpl.SupplierTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.SupplierTypeImpl.class), 16, ___uri, ___local, ___qname)));
                    return ;
                case 16 :
                    if (("Supplier" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 17 :
                    _getSourceOrgUnit().add(((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname)));
                    return ;
                case 18 :
                    if (("SourceOrgUnit" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 19 :
                    _Size = ((ProductListRequestTypeImpl.SizeTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case 20 :
                    if (("Size" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 21 :
                    _SellingCode = ((ProductListRequestTypeImpl.SellingCodeTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.SellingCodeTypeImpl.class), 22, ___uri, ___local, ___qname));
                    return ;
                case 22 :
                    if (("SellingCode" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 23 :
                    _getProductGroup().add(((ProductListRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.ProductGroupTypeImpl.class), 24, ___uri, ___local, ___qname)));
                    return ;
                case 24 :
                    if (("ProductGroup" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 25 :
                    _getSearchCriteria().add(((ProductListRequestTypeImpl.SearchCriteriaTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.SearchCriteriaTypeImpl.class), 26, ___uri, ___local, ___qname)));
                    return ;
                case 26 :
                    if (("SearchCriteria" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 27 :
                    _Name = ((ProductListRequestTypeImpl.NameTypeImpl) spawnChildFromLeaveElement((ProductListRequestTypeImpl.NameTypeImpl.class), 28, ___uri, ___local, ___qname));
                    return ;
                case 28 :
                    if (("Name" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            // Reached by the breaks from mismatched even states and by any state without a case.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events in an odd state belong to the nested property object, so the spawn
         * pattern used for elements is repeated here; state 0 passes the event to
         * revertToParentFromEnterAttribute. Unlike the element and text handlers, this method does
         * not call readAttributes first.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _DetermineStock = ((ProductListRequestTypeImpl.DetermineStockTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.DetermineStockTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _EnquiryOrgUnit = ((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 7 :
                    _PriceFrom = ((ProductListRequestTypeImpl.PriceFromTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.PriceFromTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 9 :
                    _PriceTo = ((ProductListRequestTypeImpl.PriceToTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.PriceToTypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _ManufacturerBrand = ((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 13 :
                    _Colour = ((ProductListRequestTypeImpl.ColourTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.ColourTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                // A Supplier attribute event spawns a new SupplierTypeImpl and appends it, just as
                // an element or text event in state 15 would.
                case 15 :
                    _getSupplier().add(((ProductListRequestTypeImpl.SupplierTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.SupplierTypeImpl.class), 16, ___uri, ___local, ___qname)));
                    return ;
                case 17 :
                    _getSourceOrgUnit().add(((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname)));
                    return ;
                case 19 :
                    _Size = ((ProductListRequestTypeImpl.SizeTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case 21 :
                    _SellingCode = ((ProductListRequestTypeImpl.SellingCodeTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.SellingCodeTypeImpl.class), 22, ___uri, ___local, ___qname));
                    return ;
                case 23 :
                    _getProductGroup().add(((ProductListRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.ProductGroupTypeImpl.class), 24, ___uri, ___local, ___qname)));
                    return ;
                case 25 :
                    _getSearchCriteria().add(((ProductListRequestTypeImpl.SearchCriteriaTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.SearchCriteriaTypeImpl.class), 26, ___uri, ___local, ___qname)));
                    return ;
                case 27 :
                    _Name = ((ProductListRequestTypeImpl.NameTypeImpl) spawnChildFromEnterAttribute((ProductListRequestTypeImpl.NameTypeImpl.class), 28, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute case for case: an odd state spawns and stores or appends the
         * nested object with the same follow-on even state, and state 0 hands the event back
         * through revertToParentFromLeaveAttribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _DetermineStock = ((ProductListRequestTypeImpl.DetermineStockTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.DetermineStockTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _EnquiryOrgUnit = ((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 7 :
                    _PriceFrom = ((ProductListRequestTypeImpl.PriceFromTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.PriceFromTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 9 :
                    _PriceTo = ((ProductListRequestTypeImpl.PriceToTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.PriceToTypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _ManufacturerBrand = ((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 13 :
                    _Colour = ((ProductListRequestTypeImpl.ColourTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.ColourTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _getSupplier().add(((ProductListRequestTypeImpl.SupplierTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.SupplierTypeImpl.class), 16, ___uri, ___local, ___qname)));
                    return ;
                case 17 :
                    _getSourceOrgUnit().add(((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname)));
                    return ;
                case 19 :
                    _Size = ((ProductListRequestTypeImpl.SizeTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case 21 :
                    _SellingCode = ((ProductListRequestTypeImpl.SellingCodeTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.SellingCodeTypeImpl.class), 22, ___uri, ___local, ___qname));
                    return ;
                case 23 :
                    _getProductGroup().add(((ProductListRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.ProductGroupTypeImpl.class), 24, ___uri, ___local, ___qname)));
                    return ;
                case 25 :
                    _getSearchCriteria().add(((ProductListRequestTypeImpl.SearchCriteriaTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.SearchCriteriaTypeImpl.class), 26, ___uri, ___local, ___qname)));
                    return ;
                case 27 :
                    _Name = ((ProductListRequestTypeImpl.NameTypeImpl) spawnChildFromLeaveAttribute((ProductListRequestTypeImpl.NameTypeImpl.class), 28, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            // Any state without a case here, including the even states, is left to the base class
            // handling of an attribute end.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * In an odd state the text is the body of a text-valued property, so a nested object is
         * spawned from it; Sku instead stores the text directly and moves to 4. Text that arrives
         * in state 0 or in an even state matches no case and is ignored by this method.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 1 :
                        // Spawning from text moves this handler to 2 and hands the text to the new
                        // DetermineStockTypeImpl, whose handler parses it into the boolean value.
                        _DetermineStock = ((ProductListRequestTypeImpl.DetermineStockTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.DetermineStockTypeImpl.class), 2, value));
                        return ;
                    case 3 :
                        eatSku(value);
                        state = 4;
                        return ;
                    case 5 :
                        _EnquiryOrgUnit = ((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 6, value));
                        return ;
                    case 7 :
                        _PriceFrom = ((ProductListRequestTypeImpl.PriceFromTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.PriceFromTypeImpl.class), 8, value));
                        return ;
                    case 9 :
                        _PriceTo = ((ProductListRequestTypeImpl.PriceToTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.PriceToTypeImpl.class), 10, value));
                        return ;
                    case 11 :
                        _ManufacturerBrand = ((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.ManufacturerBrandTypeImpl.class), 12, value));
                        return ;
                    case 13 :
                        _Colour = ((ProductListRequestTypeImpl.ColourTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.ColourTypeImpl.class), 14, value));
                        return ;
                    case 15 :
                        // Text inside Supplier spawns a SupplierTypeImpl even though that type
                        // reads its content from a Name child element; the nested handler matches
                        // that text to no case of its own.
                        _getSupplier().add(((ProductListRequestTypeImpl.SupplierTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.SupplierTypeImpl.class), 16, value)));
                        return ;
                    case 17 :
                        _getSourceOrgUnit().add(((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.SourceOrgUnitTypeImpl.class), 18, value)));
                        return ;
                    case 19 :
                        _Size = ((ProductListRequestTypeImpl.SizeTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.SizeTypeImpl.class), 20, value));
                        return ;
                    case 21 :
                        _SellingCode = ((ProductListRequestTypeImpl.SellingCodeTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.SellingCodeTypeImpl.class), 22, value));
                        return ;
                    case 23 :
                        _getProductGroup().add(((ProductListRequestTypeImpl.ProductGroupTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.ProductGroupTypeImpl.class), 24, value)));
                        return ;
                    case 25 :
                        _getSearchCriteria().add(((ProductListRequestTypeImpl.SearchCriteriaTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.SearchCriteriaTypeImpl.class), 26, value)));
                        return ;
                    case 27 :
                        _Name = ((ProductListRequestTypeImpl.NameTypeImpl) spawnChildFromText((ProductListRequestTypeImpl.NameTypeImpl.class), 28, value));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Colour value: the element text becomes _Value, and the optional sortRule and sortPosition
     * attributes become _SortRule and _SortPosition. The outer Unmarshaller spawns this type for a
     * Colour element and stores the result in its _Colour field.
     */
    public static class ColourTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cached for this nested class alone, separate from the outer class's field, and
         * filled on the first createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * _Value keeps the element text exactly as read, with no whitespace processing; the
         * attribute fields stay null when their attributes are absent.
         */
        protected String _Value;
        protected String _SortRule;
        /**
         * Arbitrary-size integer read from the sortPosition attribute after whitespace collapsing,
         * so no value overflows on reading.
         */
        protected java.math.BigInteger _SortPosition;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType.class);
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        /**
         * Returns a fresh handler bound to this Colour object, which is the one the outer handler
         * stores after spawning it.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ColourTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the whole element body. There is no null check here, unlike
         * serializeAttributes, and any exception from context.text goes to
         * Util.handlePrintConversionException.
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
         * Writes each attribute only when its field is non-null, sortRule before sortPosition; the
         * integer is printed in its lexical form, so BigInteger 7 is written as 7.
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

        /**
         * Colour declares no namespace URIs; both of its attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType.class);
        }

        /**
         * Builds a new validator per call from the Colour grammar, deserializing that grammar only
         * while its static field is still null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one Colour element: state 0 awaits the text body and state 1 means it has been
         * read. No child elements are accepted, so element starts in state 0 leave this handler.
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
             * Starts in a chosen state; the assignment comes after this(context) so the base
             * constructor cannot reset it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ColourTypeImpl.this;
            }

            /**
             * On the first event, looks each known attribute up by empty namespace URI and local
             * name. getAttribute returns a negative index when the attribute is absent, and
             * eatAttribute returns the value at a found index; absent attributes leave their
             * fields null.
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

            /**
             * Stores the text as delivered, so surrounding spaces are kept, unlike sortPosition
             * which is collapsed before parsing.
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
             * Collapses whitespace before parsing, so " 12 " becomes BigInteger 12; text that is
             * not an integer makes parseInteger throw, and the exception goes to
             * handleParseConversionException instead of leaving this method.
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

            /**
             * Colour has no child elements, so in state 0 an element start goes to
             * revertToParentFromEnterElement; in state 1 it falls to the base class.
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
             * The end tag is accepted in state 0 as well as state 1, so an empty Colour element
             * leaves _Value null instead of failing.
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
             * In state 0 an attribute event is passed to revertToParentFromEnterAttribute; this
             * element's own attributes are taken from the context in readAttributes rather than
             * from these events.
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
             * Only text in state 0 is stored, and the state then becomes 1; a further text event
             * in state 1 matches no case and is ignored by this handler.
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
     * Source organisation unit value: the text body becomes _Value, and five optional attributes
     * fill the sort fields, condition, category and company. Instances are appended to the outer
     * _SourceOrgUnit list, one per SourceOrgUnit element read.
     */
    public static class SourceOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SourceOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for SourceOrgUnitTypeImpl, filled by its own createRawValidator
         * on first use.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _SortRule;
        /**
         * Condition, category and sortPosition are numeric attributes held as BigInteger; sortRule
         * and company are kept as plain strings.
         */
        protected java.math.BigInteger _Condition;
        protected java.math.BigInteger _Category;
        protected java.math.BigInteger _SortPosition;
        protected String _Company;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SourceOrgUnitType.class);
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        public String getCompany() {
            return _Company;
        }

        public void setCompany(String value) {
            _Company = value;
        }

        /**
         * Returns a new handler that writes into this SourceOrgUnit object; the outer handler
         * appends the object it spawns to its list.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SourceOrgUnitTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element body without a null check; conversion or write failures go
         * to Util.handlePrintConversionException.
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
         * Writes the attributes that are set in a fixed order: sortRule, condition, category,
         * sortPosition, company. The three numeric values go through
         * DatatypeConverter.printInteger, so BigInteger 3 becomes the attribute text 3.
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
            if (_SortPosition != null) {
                context.startAttribute("", "sortPosition");
                try {
                    context.text(DatatypeConverter.printInteger(this._SortPosition), "SortPosition");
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

        /**
         * No namespace URIs are declared; every attribute is written with the empty namespace URI.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SourceOrgUnitType.class);
        }

        /**
         * Validator built per call from the SourceOrgUnit grammar, deserialized only once per
         * class while the static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one SourceOrgUnit element: text in state 0 becomes _Value and moves to state 1;
         * the end tag in state 0 or 1 returns control through revertToParentFromLeaveElement.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SourceOrgUnitTypeImpl.this;
            }

            /**
             * Scans the five attributes once per handler in the order sortRule, condition,
             * category, sortPosition, company. Each lookup is independent, so a bad condition
             * value is reported through handleParseConversionException while the following
             * attributes are still read.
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
                attIdx = context.getAttribute("", "condition");
                if (attIdx >= 0) {
                    eatCondition(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "category");
                if (attIdx >= 0) {
                    eatCategory(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "sortPosition");
                if (attIdx >= 0) {
                    eatSortPosition(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "company");
                if (attIdx >= 0) {
                    eatCompany(context.eatAttribute(attIdx));
                }
            }

            /**
             * Text body stored as delivered, without collapsing or conversion.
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
             * Collapses whitespace before parsing, so " 4 " becomes BigInteger 4; non-numeric text
             * makes parseInteger throw, which goes to handleParseConversionException.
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

            /**
             * Same collapse-then-parse rule as eatCondition, applied to the category attribute.
             */
            private void eatCategory(final String value)
                throws SAXException
            {
                try {
                    _Category = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Same collapse-then-parse rule, applied to sortPosition.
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

            /**
             * Company attribute kept as the raw string, with no whitespace processing.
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
             * No child elements are defined for SourceOrgUnit, so any element start in state 0 is
             * passed to revertToParentFromEnterElement.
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
             * Accepting the end tag in state 0 means an empty SourceOrgUnit element leaves _Value
             * null and still produces a list item in the outer object.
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
             * Attribute events in state 0 are handed back to the enclosing handler; the attribute
             * values themselves come from readAttributes.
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
             * Text in state 0 becomes _Value and moves the state to 1; later text events match no
             * case and are ignored here.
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
     * Supplier value with no text body: sortRule, code and sortPosition come from attributes, and
     * an optional Name child element supplies _Name. Because Name is an element here, this handler
     * has its own small element state machine.
     */
    public static class SupplierTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SupplierType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for SupplierTypeImpl, set on the first createRawValidator call.
         */
        private static Grammar schemaFragment;

        protected String _SortRule;
        protected String _Code;
        protected java.math.BigInteger _SortPosition;
        /**
         * Filled from a Name child element, not from an attribute; null until such an element is
         * read or the setter is called.
         */
        protected String _Name;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SupplierType.class);
        }

        public String getSortRule() {
            return _SortRule;
        }

        public void setSortRule(String value) {
            _SortRule = value;
        }

        public String getCode() {
            return _Code;
        }

        public void setCode(String value) {
            _Code = value;
        }

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        public String getName() {
            return _Name;
        }

        public void setName(String value) {
            _Name = value;
        }

        /**
         * Returns a new handler bound to this Supplier object, which the outer handler appends to
         * its Supplier list.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SupplierTypeImpl.Unmarshaller(context);
        }

        /**
         * The body is only the optional Name element, written as text inside a Name start and end
         * tag with no attributes or namespace declarations; a null _Name writes an empty body.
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

        /**
         * Writes sortRule, code and sortPosition when non-null, in that order; only sortPosition
         * needs conversion through printInteger.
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
            if (_Code != null) {
                context.startAttribute("", "code");
                try {
                    context.text(this._Code, "Code");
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

        /**
         * Supplier declares no namespace URIs; its attributes and Name element use the empty
         * namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SupplierType.class);
        }

        /**
         * Validator built per call from the Supplier grammar, which is deserialized once while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 between child elements, 1 inside a Name element waiting for text, 2 after the
         * Name text waiting for the Name end tag. Reaching state 0 again allows another Name
         * element, which overwrites _Name.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SupplierTypeImpl.this;
            }

            /**
             * Reads sortRule, code and sortPosition once per handler from the attributes the outer
             * handler pushed for the Supplier element; absent ones leave their fields null.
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
                attIdx = context.getAttribute("", "code");
                if (attIdx >= 0) {
                    eatCode(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "sortPosition");
                if (attIdx >= 0) {
                    eatSortPosition(context.eatAttribute(attIdx));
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

            private void eatCode(final String value)
                throws SAXException
            {
                try {
                    _Code = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace before parsing, so " 2 " gives BigInteger 2; non-integer text
             * goes through handleParseConversionException.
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

            /**
             * Stores the Name element's text as delivered; an empty Name element arrives here as
             * the empty string from leaveElement state 1.
             */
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
             * A Name start tag in state 0 pushes its attributes and moves to state 1; any other
             * element ends the Supplier content and goes to revertToParentFromEnterElement. Names
             * are compared by reference, as in the outer handler.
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

            /**
             * State 0 is the close of the Supplier element itself; state 1 is an empty Name
             * element, so the empty string is stored and the attributes popped; state 2 must see
             * the Name end tag before returning to 0.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // Without this case an empty Name element would leave _Name null and the
                    // attributes pushed for it on the context.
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

            /**
             * An attribute event in state 0 goes to revertToParentFromEnterAttribute; other states
             * fall to the base class.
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
             * Only text inside a Name element, state 1, is kept and moves the state to 2; text
             * directly inside Supplier arrives in state 0, matches no case and is ignored.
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
     * Search criterion value: the element text becomes _Value, and the sortRule, sortPosition and
     * name attributes fill the other fields. Unlike SupplierTypeImpl, the name here is an
     * attribute, so the handler has no child element states.
     */
    public static class SearchCriteriaTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SearchCriteriaType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for SearchCriteriaTypeImpl, filled on first createRawValidator
         * use.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _SortRule;
        protected java.math.BigInteger _SortPosition;
        /**
         * Read from the name attribute, not from a child element, and written back as that
         * attribute.
         */
        protected String _Name;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SearchCriteriaType.class);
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        public String getName() {
            return _Name;
        }

        public void setName(String value) {
            _Name = value;
        }

        /**
         * Returns a new handler bound to this SearchCriteria object, which the outer handler
         * appends to its list.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SearchCriteriaTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the entire element body, with no null check before the call; failures
         * go to Util.handlePrintConversionException.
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
         * Writes sortRule, sortPosition and name when each is non-null, in that order, each inside
         * its own start and end attribute pair.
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
            if (_Name != null) {
                context.startAttribute("", "name");
                try {
                    context.text(this._Name, "Name");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * SearchCriteria declares no namespace URIs; its attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SearchCriteriaType.class);
        }

        /**
         * Validator built per call from the SearchCriteria grammar, deserialized only while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one SearchCriteria element: text in state 0 becomes _Value and moves to state 1;
         * no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SearchCriteriaTypeImpl.this;
            }

            /**
             * Reads sortRule, sortPosition and name once per handler, each looked up by empty
             * namespace and local name; a negative index means the attribute is absent and the
             * field stays null.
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
                attIdx = context.getAttribute("", "name");
                if (attIdx >= 0) {
                    eatName(context.eatAttribute(attIdx));
                }
            }

            /**
             * Element text stored unchanged, so leading and trailing spaces remain part of the
             * criterion value.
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
             * Collapses whitespace before parsing, so "  5" becomes BigInteger 5; a value such as
             * "x" makes parseInteger throw and is reported through handleParseConversionException.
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

            /**
             * The name attribute value is stored raw, without collapsing.
             */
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
             * No child element is defined, so any element start in state 0 leaves this handler
             * through revertToParentFromEnterElement.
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
             * The end tag in state 0 or 1 returns control to the enclosing handler; an empty
             * element leaves _Value null.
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
             * In state 0 attribute events go to the enclosing handler; other states fall to the
             * base class.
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
             * The first text event in state 0 is stored and moves the state to 1; later text
             * events match no case here.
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
     * Product group value without text: five attributes fill groupTypeName, sortRule,
     * structureType, code and sortPosition, and an optional SourceSystem child element supplies
     * _SourceSystem. Its handler has the same three-state element pattern as SupplierTypeImpl.
     */
    public static class ProductGroupTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ProductGroupType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for ProductGroupTypeImpl, set on the first createRawValidator
         * call.
         */
        private static Grammar schemaFragment;

        protected String _GroupTypeName;
        /**
         * The only field read from a child element; every other field here comes from an
         * attribute.
         */
        protected String _SourceSystem;
        protected String _SortRule;
        protected String _StructureType;
        protected String _Code;
        protected java.math.BigInteger _SortPosition;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ProductGroupType.class);
        }

        public String getGroupTypeName() {
            return _GroupTypeName;
        }

        public void setGroupTypeName(String value) {
            _GroupTypeName = value;
        }

        public String getSourceSystem() {
            return _SourceSystem;
        }

        public void setSourceSystem(String value) {
            _SourceSystem = value;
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        /**
         * Returns a new handler bound to this ProductGroup object, which the outer handler appends
         * to its ProductGroup list.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ProductGroupTypeImpl.Unmarshaller(context);
        }

        /**
         * The body is only the optional SourceSystem element, written as text with no attributes;
         * a null _SourceSystem writes an empty body.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_SourceSystem != null) {
                context.startElement("", "SourceSystem");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._SourceSystem, "SourceSystem");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * Writes groupTypeName, sortRule, structureType, code and sortPosition when non-null, in
         * that order, matching the order readAttributes reads them.
         */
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
            if (_SortRule != null) {
                context.startAttribute("", "sortRule");
                try {
                    context.text(this._SortRule, "SortRule");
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

        /**
         * ProductGroup declares no namespace URIs; its attributes and SourceSystem element use the
         * empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ProductGroupType.class);
        }

        /**
         * Validator built per call from the ProductGroup grammar, deserialized once while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 between child elements, 1 inside SourceSystem waiting for text, 2 after that
         * text waiting for its end tag. A second SourceSystem element goes through the same states
         * and overwrites the first value.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ProductGroupTypeImpl.this;
            }

            /**
             * Reads the five attributes once per handler from the set the outer handler pushed for
             * the ProductGroup element; absent attributes leave their fields null.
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
                attIdx = context.getAttribute("", "sortRule");
                if (attIdx >= 0) {
                    eatSortRule(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "structureType");
                if (attIdx >= 0) {
                    eatStructureType(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "code");
                if (attIdx >= 0) {
                    eatCode(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "sortPosition");
                if (attIdx >= 0) {
                    eatSortPosition(context.eatAttribute(attIdx));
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

            /**
             * Stores the SourceSystem element's text as delivered; an empty SourceSystem element
             * arrives as the empty string from leaveElement state 1.
             */
            private void eatSourceSystem(final String value)
                throws SAXException
            {
                try {
                    _SourceSystem = value;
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

            /**
             * Collapses whitespace before parsing, so " 10 " becomes BigInteger 10; non-integer
             * text is reported through handleParseConversionException.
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

            /**
             * A SourceSystem start tag in state 0 pushes its attributes and moves to state 1; any
             * other element ends this group's content and goes to revertToParentFromEnterElement.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("SourceSystem" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * State 0 closes the ProductGroup element itself; state 1 is an empty SourceSystem, so
             * the empty string is stored and its attributes popped; state 2 must see the
             * SourceSystem end tag before returning to 0.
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
                        eatSourceSystem("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 2 :
                        if (("SourceSystem" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * An attribute event in state 0 is passed back to the enclosing handler; other states
             * fall to the base class.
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
             * Only text inside SourceSystem, state 1, is kept and moves to state 2; text directly
             * inside ProductGroup matches no case and is ignored.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            eatSourceSystem(value);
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
     * Enquiry organisation unit value: the element text becomes _Value and the optional company
     * attribute becomes _Company. The outer handler stores one instance in _EnquiryOrgUnit,
     * replaced if the element repeats.
     */
    public static class EnquiryOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for EnquiryOrgUnitTypeImpl, filled on first createRawValidator
         * use.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _Company;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType.class);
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
         * Returns a new handler bound to this EnquiryOrgUnit object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new EnquiryOrgUnitTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element body with no null check; failures go to
         * Util.handlePrintConversionException.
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
         * Company is the only attribute and is written only when non-null, as raw text with no
         * conversion.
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
         * No namespace URIs are declared; the company attribute uses the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType.class);
        }

        /**
         * Validator built per call from the EnquiryOrgUnit grammar, deserialized once while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one EnquiryOrgUnit element: text in state 0 becomes _Value and moves to state 1;
         * no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return EnquiryOrgUnitTypeImpl.this;
            }

            /**
             * Looks up the company attribute once per handler; when getAttribute returns a
             * negative index the field stays null.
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
             * Text body stored unchanged, with no whitespace collapsing.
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
             * An element start in state 0 is not part of this type and goes to
             * revertToParentFromEnterElement.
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
             * Accepting the end tag in state 0 lets an empty element close without text, leaving
             * _Value null.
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
             * In state 0 attribute events go to the enclosing handler; other states fall to the
             * base class.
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
             * The first text event in state 0 fills _Value and moves to state 1; later text
             * matches no case.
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
     * Name value of the request: the element text becomes _Value and the optional sortRule and
     * sortPosition attributes fill the sort fields. The outer handler stores one instance in its
     * _Name field.
     */
    public static class NameTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for NameTypeImpl, filled on the first createRawValidator call.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _SortRule;
        protected java.math.BigInteger _SortPosition;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType.class);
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        /**
         * Returns a new handler bound to this Name object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new NameTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element body with no null check; failures go to
         * Util.handlePrintConversionException.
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
         * Writes sortRule then sortPosition when each is non-null; sortPosition is printed in
         * integer lexical form, so BigInteger 1 becomes 1.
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

        /**
         * No namespace URIs are declared for Name; its attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType.class);
        }

        /**
         * Validator built per call from the Name grammar, deserialized once while the static field
         * is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one Name element of the request: text in state 0 becomes _Value and moves to state
         * 1; no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return NameTypeImpl.this;
            }

            /**
             * Reads sortRule and sortPosition once per handler; absent attributes leave their
             * fields null.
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

            /**
             * Text body stored as delivered, with spaces kept.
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
             * Collapses whitespace before parsing, so " 3 " becomes BigInteger 3; non-integer text
             * goes to handleParseConversionException.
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

            /**
             * Any element start in state 0 leaves this handler through
             * revertToParentFromEnterElement.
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
             * The end tag in state 0 or 1 returns control to the enclosing handler; with no text,
             * _Value stays null.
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
             * In state 0 attribute events are handed back to the enclosing handler; other states
             * fall to the base class.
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
             * Only the first text event in state 0 is stored; once the state is 1, further text
             * matches no case.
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
     * Upper price bound value: the element text is parsed into a BigDecimal, and the sortRule,
     * priceCode, sortPosition and currency attributes fill the other fields. It has the same shape
     * as PriceFromTypeImpl and is stored in the outer _PriceTo field.
     */
    public static class PriceToTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for PriceToTypeImpl, filled on the first createRawValidator
         * call.
         */
        private static Grammar schemaFragment;

        /**
         * Decimal value parsed from the element text; null until a text body has been read or the
         * setter called.
         */
        protected java.math.BigDecimal _Value;
        protected String _SortRule;
        /**
         * Integer read from the priceCode attribute and written back through printInteger.
         */
        protected java.math.BigInteger _PriceCode;
        protected java.math.BigInteger _SortPosition;
        protected String _Currency;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType.class);
        }

        public java.math.BigDecimal getValue() {
            return _Value;
        }

        public void setValue(java.math.BigDecimal value) {
            _Value = value;
        }

        public String getSortRule() {
            return _SortRule;
        }

        public void setSortRule(String value) {
            _SortRule = value;
        }

        public java.math.BigInteger getPriceCode() {
            return _PriceCode;
        }

        public void setPriceCode(java.math.BigInteger value) {
            _PriceCode = value;
        }

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        public String getCurrency() {
            return _Currency;
        }

        public void setCurrency(String value) {
            _Currency = value;
        }

        /**
         * Returns a new handler bound to this PriceTo object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PriceToTypeImpl.Unmarshaller(context);
        }

        /**
         * Prints _Value with DatatypeConverter.printDecimal before writing it as the body; there
         * is no null check here, and any exception from printing or writing goes to
         * Util.handlePrintConversionException.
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
         * Writes sortRule, priceCode, sortPosition and currency when non-null, in that order; the
         * two integer fields go through printInteger and currency is written raw.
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
            if (_PriceCode != null) {
                context.startAttribute("", "priceCode");
                try {
                    context.text(DatatypeConverter.printInteger(this._PriceCode), "PriceCode");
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
            if (_Currency != null) {
                context.startAttribute("", "currency");
                try {
                    context.text(this._Currency, "Currency");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * No namespace URIs are declared; all four attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType.class);
        }

        /**
         * Validator built per call from the PriceTo grammar, deserialized once while the static
         * field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one PriceTo element: text in state 0 is parsed into _Value and moves to state 1;
         * no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PriceToTypeImpl.this;
            }

            /**
             * Reads the four attributes once per handler, in the same order serializeAttributes
             * writes them; absent ones leave their fields null.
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
                attIdx = context.getAttribute("", "priceCode");
                if (attIdx >= 0) {
                    eatPriceCode(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "sortPosition");
                if (attIdx >= 0) {
                    eatSortPosition(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "currency");
                if (attIdx >= 0) {
                    eatCurrency(context.eatAttribute(attIdx));
                }
            }

            /**
             * Collapses whitespace before parsing, so " 19.90 " becomes "19.90" and then the
             * decimal 19.90; text that is not a decimal makes parseDecimal throw, and the
             * exception goes to handleParseConversionException.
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
             * Collapses whitespace before parsing, so " 2 " becomes BigInteger 2; non-integer text
             * is reported through handleParseConversionException.
             */
            private void eatPriceCode(final String value)
                throws SAXException
            {
                try {
                    _PriceCode = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Same collapse-then-parse rule as eatPriceCode, applied to sortPosition.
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

            /**
             * Currency attribute stored as the raw string, without collapsing.
             */
            private void eatCurrency(final String value)
                throws SAXException
            {
                try {
                    _Currency = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * An element start in state 0 is not part of PriceTo and goes to
             * revertToParentFromEnterElement.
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
             * The end tag in state 0 or 1 closes the element; an empty PriceTo leaves _Value null.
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
             * In state 0 attribute events go to the enclosing handler; other states fall to the
             * base class.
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
             * The first text event in state 0 is parsed into _Value and moves to state 1; a parse
             * failure is reported by eatValue, not through the RuntimeException catch.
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
     * Manufacturer brand value: the element text becomes _Value and the optional sortRule and
     * sortPosition attributes fill the sort fields. The outer handler stores one instance in
     * _ManufacturerBrand.
     */
    public static class ManufacturerBrandTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for ManufacturerBrandTypeImpl, filled on first
         * createRawValidator use.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _SortRule;
        protected java.math.BigInteger _SortPosition;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType.class);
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        /**
         * Returns a new handler bound to this ManufacturerBrand object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ManufacturerBrandTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element body with no null check; failures go to
         * Util.handlePrintConversionException.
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
         * Writes sortRule then sortPosition when each is non-null; the integer is printed in
         * lexical form.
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

        /**
         * No namespace URIs are declared; the attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType.class);
        }

        /**
         * Validator built per call from the ManufacturerBrand grammar, deserialized once while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one ManufacturerBrand element: text in state 0 becomes _Value and moves to state
         * 1; no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ManufacturerBrandTypeImpl.this;
            }

            /**
             * Reads sortRule and sortPosition once per handler; a negative index from getAttribute
             * leaves the field null.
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

            /**
             * Brand text stored as delivered, without collapsing.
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
             * Collapses whitespace before parsing, so "8 " becomes BigInteger 8; non-integer text
             * goes to handleParseConversionException.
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

            /**
             * An element start in state 0 goes to revertToParentFromEnterElement, since this type
             * has no child elements.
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
             * The end tag in state 0 or 1 returns control to the enclosing handler; an empty
             * element leaves _Value null.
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
             * In state 0 attribute events are handed back to the enclosing handler; other states
             * fall to the base class.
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
             * Text in state 0 becomes _Value and moves the state to 1; further text is ignored by
             * this handler.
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
     * Stock determination flag: a single boolean read from and written as the element text, with
     * no attributes. The outer handler stores one instance in _DetermineStock.
     */
    public static class DetermineStockTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for DetermineStockTypeImpl, filled on the first
         * createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * Primitive boolean, so it reads false until text is parsed or the setter is called; an
         * empty DetermineStock element therefore reads as false rather than null.
         */
        protected boolean _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType.class);
        }

        public boolean isValue() {
            return _Value;
        }

        public void setValue(boolean value) {
            _Value = value;
        }

        /**
         * Returns a new handler bound to this DetermineStock object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new DetermineStockTypeImpl.Unmarshaller(context);
        }

        /**
         * Prints the boolean with DatatypeConverter.printBoolean, so true is written as the text
         * true; unlike the object-valued types, there is no null value to pass here.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(DatatypeConverter.printBoolean(this._Value), "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * DetermineStock has no attributes, so nothing is written here.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace URIs are declared for this type.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType.class);
        }

        /**
         * Validator built per call from the DetermineStock grammar, deserialized once while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one DetermineStock element: text in state 0 is parsed into the flag and moves to
         * state 1; no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return DetermineStockTypeImpl.this;
            }

            /**
             * No attributes are defined, so the first call only sets the flag.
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
             * Collapses whitespace and parses with DatatypeConverter.parseBoolean, so " true "
             * gives true; a conversion failure goes to handleParseConversionException and leaves
             * the previous value in place.
             */
            private void eatValue(final String value)
                throws SAXException
            {
                try {
                    _Value = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * An element start in state 0 goes to revertToParentFromEnterElement, since the flag
             * has no child elements.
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
             * The end tag in state 0 or 1 closes the element; with no text the flag keeps its
             * current value.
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
             * In state 0 attribute events are handed back to the enclosing handler; other states
             * fall to the base class.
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
             * The first text event in state 0 is parsed into the flag and moves to state 1; later
             * text is ignored here.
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
     * Lower price bound value with the same shape as PriceToTypeImpl: a BigDecimal body plus
     * sortRule, priceCode, sortPosition and currency attributes. The outer handler stores one
     * instance in _PriceFrom.
     */
    public static class PriceFromTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for PriceFromTypeImpl, filled on the first createRawValidator
         * call.
         */
        private static Grammar schemaFragment;

        /**
         * Decimal parsed from the element text; null until a text body has been read or the setter
         * called.
         */
        protected java.math.BigDecimal _Value;
        protected String _SortRule;
        protected java.math.BigInteger _PriceCode;
        protected java.math.BigInteger _SortPosition;
        protected String _Currency;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType.class);
        }

        public java.math.BigDecimal getValue() {
            return _Value;
        }

        public void setValue(java.math.BigDecimal value) {
            _Value = value;
        }

        public String getSortRule() {
            return _SortRule;
        }

        public void setSortRule(String value) {
            _SortRule = value;
        }

        public java.math.BigInteger getPriceCode() {
            return _PriceCode;
        }

        public void setPriceCode(java.math.BigInteger value) {
            _PriceCode = value;
        }

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        public String getCurrency() {
            return _Currency;
        }

        public void setCurrency(String value) {
            _Currency = value;
        }

        /**
         * Returns a new handler bound to this PriceFrom object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PriceFromTypeImpl.Unmarshaller(context);
        }

        /**
         * Prints _Value with printDecimal before writing it as the body; there is no null check,
         * and any exception goes to Util.handlePrintConversionException.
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
         * Writes the set attributes in the order sortRule, priceCode, sortPosition, currency;
         * integers go through printInteger and currency is written raw.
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
            if (_PriceCode != null) {
                context.startAttribute("", "priceCode");
                try {
                    context.text(DatatypeConverter.printInteger(this._PriceCode), "PriceCode");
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
            if (_Currency != null) {
                context.startAttribute("", "currency");
                try {
                    context.text(this._Currency, "Currency");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * No namespace URIs are declared; all attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType.class);
        }

        /**
         * Validator built per call from the PriceFrom grammar, deserialized once while the static
         * field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one PriceFrom element: text in state 0 is parsed into _Value and moves to state 1;
         * no child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PriceFromTypeImpl.this;
            }

            /**
             * Reads the four attributes once per handler in the same order they are written;
             * absent ones leave their fields null.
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
                attIdx = context.getAttribute("", "priceCode");
                if (attIdx >= 0) {
                    eatPriceCode(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "sortPosition");
                if (attIdx >= 0) {
                    eatSortPosition(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "currency");
                if (attIdx >= 0) {
                    eatCurrency(context.eatAttribute(attIdx));
                }
            }

            /**
             * Collapses whitespace before parsing, so "\t5.00 " becomes "5.00" and then the
             * decimal 5.00; non-decimal text is reported through handleParseConversionException.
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
             * Collapses whitespace before parsing, so " 1 " becomes BigInteger 1; non-integer text
             * goes to handleParseConversionException.
             */
            private void eatPriceCode(final String value)
                throws SAXException
            {
                try {
                    _PriceCode = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Same collapse-then-parse rule as eatPriceCode, applied to sortPosition.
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

            /**
             * Currency stored as the raw attribute string.
             */
            private void eatCurrency(final String value)
                throws SAXException
            {
                try {
                    _Currency = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * An element start in state 0 is not part of PriceFrom and goes to
             * revertToParentFromEnterElement.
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
             * The end tag in state 0 or 1 closes the element; an empty PriceFrom leaves _Value
             * null.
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
             * In state 0 attribute events go to the enclosing handler; other states fall to the
             * base class.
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
             * The first text event in state 0 is parsed into _Value and moves to state 1; later
             * text matches no case.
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
     * Size value: the element text becomes _Value, and the optional unitOfMeasure, sortRule and
     * sortPosition attributes fill the other fields. The outer handler stores one instance in
     * _Size.
     */
    public static class SizeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for SizeTypeImpl, filled on first createRawValidator use.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        /**
         * Unit of measure read from its attribute as a plain string; the size text itself stays a
         * string in _Value and is not parsed as a number.
         */
        protected String _UnitOfMeasure;
        protected String _SortRule;
        protected java.math.BigInteger _SortPosition;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public String getUnitOfMeasure() {
            return _UnitOfMeasure;
        }

        public void setUnitOfMeasure(String value) {
            _UnitOfMeasure = value;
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

        /**
         * Returns a new handler bound to this Size object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SizeTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element body with no null check; failures go to
         * Util.handlePrintConversionException.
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
         * Writes unitOfMeasure, sortRule and sortPosition when each is non-null, in that order;
         * only sortPosition needs integer printing.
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

        /**
         * No namespace URIs are declared; the attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType.class);
        }

        /**
         * Validator built per call from the Size grammar, deserialized once while the static field
         * is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one Size element: text in state 0 becomes _Value and moves to state 1; no child
         * elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SizeTypeImpl.this;
            }

            /**
             * Reads unitOfMeasure, sortRule and sortPosition once per handler; absent attributes
             * leave their fields null.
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
                attIdx = context.getAttribute("", "sortRule");
                if (attIdx >= 0) {
                    eatSortRule(context.eatAttribute(attIdx));
                }
                attIdx = context.getAttribute("", "sortPosition");
                if (attIdx >= 0) {
                    eatSortPosition(context.eatAttribute(attIdx));
                }
            }

            /**
             * Size text stored as delivered, so a value such as "42 " keeps its trailing space.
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
             * Unit of measure stored raw, without collapsing.
             */
            private void eatUnitOfMeasure(final String value)
                throws SAXException
            {
                try {
                    _UnitOfMeasure = value;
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
             * Collapses whitespace before parsing, so " 6 " becomes BigInteger 6; non-integer text
             * goes to handleParseConversionException.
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

            /**
             * An element start in state 0 goes to revertToParentFromEnterElement, since Size has
             * no child elements.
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
             * The end tag in state 0 or 1 closes the element; an empty Size leaves _Value null.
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
             * In state 0 attribute events are handed back to the enclosing handler; other states
             * fall to the base class.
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
             * The first text event in state 0 becomes _Value and moves to state 1; further text is
             * ignored here.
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
     * Selling code value: the element text becomes _Value and the optional sortRule and
     * sortPosition attributes fill the sort fields. The outer handler stores one instance in
     * _SellingCode.
     */
    public static class SellingCodeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache for SellingCodeTypeImpl, filled on the first createRawValidator
         * call.
         */
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _SortRule;
        protected java.math.BigInteger _SortPosition;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType.class);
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

        public java.math.BigInteger getSortPosition() {
            return _SortPosition;
        }

        public void setSortPosition(java.math.BigInteger value) {
            _SortPosition = value;
        }

        /**
         * Returns a new handler bound to this SellingCode object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SellingCodeTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element body with no null check; failures go to
         * Util.handlePrintConversionException.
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
         * Writes sortRule then sortPosition when each is non-null; sortPosition is printed in
         * integer lexical form.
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

        /**
         * No namespace URIs are declared; the attributes use the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType.class);
        }

        /**
         * Validator built per call from the SellingCode grammar, deserialized once while the
         * static field is null.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one SellingCode element: text in state 0 becomes _Value and moves to state 1; no
         * child elements are accepted.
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
             * Chosen start state set after this(context), so the base constructor cannot overwrite
             * it.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SellingCodeTypeImpl.this;
            }

            /**
             * Reads sortRule and sortPosition once per handler; a negative index from getAttribute
             * leaves the field null.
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

            /**
             * Code text stored as delivered, with no collapsing, so its exact characters are
             * written back by serializeBody.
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
             * Collapses whitespace before parsing, so " 9 " becomes BigInteger 9; non-integer text
             * goes to handleParseConversionException.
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

            /**
             * An element start in state 0 goes to revertToParentFromEnterElement, since
             * SellingCode has no child elements.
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
             * The end tag in state 0 or 1 returns control to the enclosing handler; an empty
             * element leaves _Value null.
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
             * In state 0 attribute events are handed back to the enclosing handler; other states
             * fall to the base class.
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
             * Text in state 0 becomes _Value and moves the state to 1; a later text event matches
             * no case and is ignored.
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
