/*
 * Converts a product list reply between Java objects and XML. ProductListReplyTypeImpl holds a
 * list of product entries, and its nested classes hold each product and the product's tax,
 * supplier, stock level, SKU, size, group, price and criteria parts. Writing runs top-down: each
 * class emits its own attributes and elements in a fixed order and hands nested objects back to
 * the serializer. Reading runs through an inner Unmarshaller per class, a small state machine fed
 * start-tag, end-tag, attribute and text events, which fills the owning object and spawns a child
 * reader when a nested complex element starts. A parent reader always pushes an element's
 * attributes onto the shared context before spawning the child, and the child takes them in
 * readAttributes on its first event.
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
 * Implementation of <b>ProductListReplyType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class ProductListReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Class literal kept as a public constant. It is set when this class initializes, so the
     * JAXBVersion class must be loadable at that point.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * Validation grammar shared by every instance of this class. It stays null until the first
     * createRawValidator call fills it, and it is never rebuilt after that.
     */
    private static Grammar schemaFragment;

    /**
     * Backing list for getProduct. It stays null until something asks for it, and serializeBody
     * treats null the same as an empty list, so an object that was never touched writes no Product
     * elements.
     */
    protected ListImpl _Product;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.class);
    }

    /**
     * Creates the list on first use and returns the same instance on every later call. The
     * reader's adds and the adds made by callers of getProduct therefore all land in the one list
     * that serializeBody walks.
     */
    protected ListImpl _getProduct() {
        if (_Product == null) {
            _Product = new ListImpl(new ArrayList());
        }
        return _Product;
    }

    /**
     * Product entries are changed by editing the returned list, since there is no setter. Every
     * item must be a JAXBObject, because serializeBody casts each item to JAXBObject before
     * writing it.
     */
    public java.util.List getProduct() {
        return _getProduct();
    }

    /**
     * Gives the runtime a new reader bound to this instance. The runtime feeds it parse events,
     * and everything it reads is stored straight into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ProductListReplyTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes one Product element per list item, in list order. The loop bound reads the field
     * again on each pass, so a list that was never created counts as zero items without being
     * allocated.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        for (int idx = 0; idx < ((_Product == null) ? 0 : _Product.size()); idx++) {
            Object item = _Product.get(idx);
            // An item that is an RIElement is written through childAsBody alone, without the
            // Product start and end tags that the other items get below.
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "Product");
                continue;
            }
        // Other items get an unqualified Product wrapper. The calls run in a set order: start tag,
        // the item's namespace declarations, endNamespaceDecls, the item's attributes,
        // endAttributes, the item's body, then endElement. Because childAsAttributes sits between
        // the two end markers, the item's description attribute lands on this Product start tag.
        context.startElement("", "Product");
        context.childAsURIs(((JAXBObject) item), "Product");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "Product");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "Product");
        context.endElement();
        }
    }

    /**
     * Writes nothing, because the list element has no attributes of its own.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Writes nothing. Every element this class writes uses the empty namespace URI, so no prefixes
     * need declaring.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the public interface that this class implements. The value is the same one that
     * PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.class);
    }

    /**
     * Builds the grammar at most once per class and caches it in the static field. Each call still
     * wraps that shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads the children of a product list reply. State 0 waits for a Product start tag. State 1
     * means the tag has been seen and its attributes pushed, and the next event spawns a
     * ProductTypeImpl reader. State 2 waits for the matching Product end tag, then pops the
     * attributes and returns to 0, so any number of Product entries can follow one another.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        /**
         * Binds the reader to the shared unmarshalling context. Through that context it reads
         * pushed attributes and passes control to parent and child readers.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        /**
         * Runs the public constructor first so the base class is set up, then overwrites state.
         * This lets a caller start the machine at a chosen state instead of the initial one.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing list object, which is the instance this reader fills.
         */
        public Object owner() {
            return ProductListReplyTypeImpl.this;
        }

        /**
         * The list element has no attributes to take, so this only sets the flag. Every handler
         * still calls it, keeping the same shape as the nested readers.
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
         * Handles a start tag. Names are compared with ==, which matches only when the strings
         * passed in are the same interned instances as these literals; equal but separate strings
         * would fail. In state 0, any start tag other than an unqualified Product means the list
         * has ended, and the event is handed back to the parent reader.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    if (("Product" == ___local)&&("" == ___uri)) {
                        // The Product tag's attributes are pushed before the move to state 1. This
                        // lets the ProductTypeImpl reader spawned on the next event find its
                        // description attribute on the context.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // The first event after a Product start tag creates the child reader. The child is
                // given 2, the state whose end-tag case closes the entry. The returned
                // ProductTypeImpl is appended to the list right away, and the child reader fills
                // its fields.
                case 1 :
                    _getProduct().add(((ProductListReplyTypeImpl.ProductTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                    return ;
            }
            // Start tags in state 2, or in any state without a case, go to the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag. In state 0 it is the list's own end tag and goes back to the parent.
         * In state 1 the Product element closed with no content, so a child is still spawned from
         * the end tag and a ProductTypeImpl with no child elements read is appended. In state 2
         * the Product end tag closes the entry.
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
                    _getProduct().add(((ProductListReplyTypeImpl.ProductTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case 2 :
                    // Only the Product end tag closes the entry: it pops the attributes pushed on
                    // entry and resets to 0, ready for the next Product. Any other end tag in
                    // state 2 breaks out to the base class.
                    if (("Product" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events in state 1 also start the ProductTypeImpl child, just as a start tag
         * does. In state 0 they go back to the parent, and in state 2 they reach the base class.
         * Unlike the element and text handlers, this one does not call readAttributes.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _getProduct().add(((ProductListReplyTypeImpl.ProductTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute: state 1 spawns and appends a product, state 0 goes back to the
         * parent, and anything else reaches the base class.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _getProduct().add(((ProductListReplyTypeImpl.ProductTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 spawns the product child the same way a start tag does. Text in a state
         * with no case, such as whitespace between entries in state 0, does nothing. A
         * RuntimeException raised while handling the text is passed, with the text, to
         * handleUnexpectedTextException.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 1 :
                        _getProduct().add(((ProductListReplyTypeImpl.ProductTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.class), 2, value)));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Holds one product entry. Text elements map to String, BigInteger and boolean fields, and
     * Sku, Size and Tax map to single child objects. ProductCriteria, Price, Supplier, StockLevel
     * and ProductGroup map to lists, and description is the one attribute. serializeBody and
     * serializeAttributes write these fields out, and the inner Unmarshaller fills them from parse
     * events. Each nested type defined inside this class is used only through these fields.
     */
    public static class ProductTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * Class literal constant, set when this class initializes, like the outer class's version
         * field.
         */
        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class validation grammar, separate from the outer class's field of the same name. It
         * is filled lazily by createRawValidator and then reused.
         */
        private static Grammar schemaFragment;

        /**
         * The five list fields (_ProductCriteria, _Price, _Supplier, _StockLevel, _ProductGroup)
         * stay null until their underscore getter first runs, either from a caller or from the
         * reader. serializeBody treats a null list as empty.
         */
        protected ListImpl _ProductCriteria;
        /**
         * Single child object; null means no Sku element is written. A second Sku element read for
         * the same product replaces the first.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType _Sku;
        /**
         * Primitive boolean, so it has no absent state. A product that never read CanStaffDiscount
         * still writes the element, with the value false.
         */
        protected boolean _CanStaffDiscount;
        protected String _ImageSmallURL;
        protected String _StockUnit;
        /**
         * Integer elements use BigInteger, so any number of digits parses without overflow. Null
         * means the element was neither read nor set, and then serializeBody skips it.
         */
        protected java.math.BigInteger _Supply;
        protected String _Colour;
        protected ListImpl _Price;
        /**
         * The only field of this class bound to an attribute, named description, rather than to a
         * child element. The reader stores it unchanged, surrounding whitespace included.
         */
        protected String _Description;
        protected ListImpl _Supplier;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType _Size;
        protected ListImpl _StockLevel;
        protected String _SellingCode;
        protected ListImpl _ProductGroup;
        protected String _Name;
        /**
         * Like _CanStaffDiscount, this primitive defaults to false and is written on every
         * serialization.
         */
        protected boolean _CanDiscount;
        protected String _Commission;
        protected java.math.BigInteger _StockType;
        protected String _ImageLargeURL;
        protected java.math.BigInteger _PriceConstant;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType _Tax;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.class);
        }

        /**
         * Allocates the criteria list on first use. Both the reader, in states 1 and 2, and
         * getProductCriteria go through here, so once either has run, the product holds one list
         * for good.
         */
        protected ListImpl _getProductCriteria() {
            if (_ProductCriteria == null) {
                _ProductCriteria = new ListImpl(new ArrayList());
            }
            return _ProductCriteria;
        }

        /**
         * Returns the list object held in the field, not a separate list, so edits made through it
         * are what serializeBody writes.
         */
        public java.util.List getProductCriteria() {
            return _getProductCriteria();
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType getSku() {
            return _Sku;
        }

        /**
         * The value must also be a JAXBObject, because serializeBody casts _Sku to JAXBObject
         * before writing it. Null drops the Sku element from output.
         */
        public void setSku(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType value) {
            _Sku = value;
        }

        public boolean isCanStaffDiscount() {
            return _CanStaffDiscount;
        }

        /**
         * Whatever is set here is written as the CanStaffDiscount element, since booleans have no
         * null check in serializeBody.
         */
        public void setCanStaffDiscount(boolean value) {
            _CanStaffDiscount = value;
        }

        public String getImageSmallURL() {
            return _ImageSmallURL;
        }

        /**
         * Stored and written verbatim; serializeBody applies no whitespace processing to string
         * fields.
         */
        public void setImageSmallURL(String value) {
            _ImageSmallURL = value;
        }

        public String getStockUnit() {
            return _StockUnit;
        }

        public void setStockUnit(String value) {
            _StockUnit = value;
        }

        public java.math.BigInteger getSupply() {
            return _Supply;
        }

        /**
         * Null drops the Supply element on output. No range or sign check is made here, so any
         * BigInteger is accepted.
         */
        public void setSupply(java.math.BigInteger value) {
            _Supply = value;
        }

        public String getColour() {
            return _Colour;
        }

        public void setColour(String value) {
            _Colour = value;
        }

        /**
         * Lazily creates the price list that states 15 and 16 of the reader and getPrice share.
         */
        protected ListImpl _getPrice() {
            if (_Price == null) {
                _Price = new ListImpl(new ArrayList());
            }
            return _Price;
        }

        /**
         * Items must be JAXBObjects, since serializeBody casts each one before writing it as a
         * Price element.
         */
        public java.util.List getPrice() {
            return _getPrice();
        }

        public String getDescription() {
            return _Description;
        }

        /**
         * Null removes the description attribute from the Product start tag on output.
         */
        public void setDescription(String value) {
            _Description = value;
        }

        /**
         * Lazily creates the supplier list. The reader appends one SupplierTypeImpl per Supplier
         * element, in document order.
         */
        protected ListImpl _getSupplier() {
            if (_Supplier == null) {
                _Supplier = new ListImpl(new ArrayList());
            }
            return _Supplier;
        }

        public java.util.List getSupplier() {
            return _getSupplier();
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType getSize() {
            return _Size;
        }

        /**
         * Like setSku, the value is cast to JAXBObject when written, and null drops the Size
         * element.
         */
        public void setSize(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType value) {
            _Size = value;
        }

        /**
         * Lazily creates the stock level list, filled by the reader in document order, one entry
         * per StockLevel element.
         */
        protected ListImpl _getStockLevel() {
            if (_StockLevel == null) {
                _StockLevel = new ListImpl(new ArrayList());
            }
            return _StockLevel;
        }

        public java.util.List getStockLevel() {
            return _getStockLevel();
        }

        public String getSellingCode() {
            return _SellingCode;
        }

        public void setSellingCode(String value) {
            _SellingCode = value;
        }

        /**
         * Lazily creates the product group list. The reader reaches it through state 25, the state
         * entered on a ProductGroup start tag.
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

        /**
         * A later Name element read for the same product overwrites the earlier value, and null
         * drops the element on output.
         */
        public void setName(String value) {
            _Name = value;
        }

        public boolean isCanDiscount() {
            return _CanDiscount;
        }

        public void setCanDiscount(boolean value) {
            _CanDiscount = value;
        }

        public String getCommission() {
            return _Commission;
        }

        public void setCommission(String value) {
            _Commission = value;
        }

        public java.math.BigInteger getStockType() {
            return _StockType;
        }

        /**
         * Null drops StockType on output. The reader fills this field by collapsing whitespace and
         * parsing an integer, so " 7 " becomes 7.
         */
        public void setStockType(java.math.BigInteger value) {
            _StockType = value;
        }

        public String getImageLargeURL() {
            return _ImageLargeURL;
        }

        public void setImageLargeURL(String value) {
            _ImageLargeURL = value;
        }

        public java.math.BigInteger getPriceConstant() {
            return _PriceConstant;
        }

        /**
         * Null drops PriceConstant on output. Values read in pass through the same
         * collapse-then-parseInteger step as the other integer fields.
         */
        public void setPriceConstant(java.math.BigInteger value) {
            _PriceConstant = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType getTax() {
            return _Tax;
        }

        /**
         * The value is cast to JAXBObject on output, so it must be one. Null means no Tax element
         * is written.
         */
        public void setTax(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType value) {
            _Tax = value;
        }

        /**
         * Returns a new reader bound to this product; the parent reader obtains it by spawning a
         * ProductTypeImpl child.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ProductTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the child elements in one fixed order: ProductCriteria, Sku, CanStaffDiscount,
         * ImageSmallURL, StockUnit, Supply, Colour, Price, Supplier, Size, StockLevel,
         * SellingCode, ProductGroup, Name, CanDiscount, Commission, StockType, ImageLargeURL,
         * PriceConstant, Tax. Null single values and null or empty lists are skipped, while both
         * booleans are written every time. Reading a product and writing it back can therefore
         * change the order of its elements.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            for (int idx = 0; idx < ((_ProductCriteria == null) ? 0 : _ProductCriteria.size()); idx++) {
                Object item = _ProductCriteria.get(idx);
                // RIElement items are written through childAsBody alone. Every other item is
                // wrapped in a ProductCriteria element, with its attributes placed between
                // endNamespaceDecls and endAttributes.
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "ProductCriteria");
                    continue;
                }
            context.startElement("", "ProductCriteria");
            context.childAsURIs(((JAXBObject) item), "ProductCriteria");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "ProductCriteria");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "ProductCriteria");
            context.endElement();
            }
            // Sku is wrapped in the same way as a list item: the child object supplies its own
            // attributes and text body between this class's start and end calls.
            if (_Sku != null) {
            context.startElement("", "Sku");
            context.childAsURIs(((JAXBObject) _Sku), "Sku");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Sku), "Sku");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Sku), "Sku");
            context.endElement();
            }
            {
                // No null check, because the field is primitive. printBoolean writes "true" or
                // "false", so a value read from "1" is written back as "true".
                context.startElement("", "CanStaffDiscount");
                context.endNamespaceDecls();
                context.endAttributes();
                // A conversion failure is reported through Util.handlePrintConversionException,
                // with this object and the serializer, instead of propagating from this point.
                try {
                    context.text(DatatypeConverter.printBoolean(this._CanStaffDiscount), "CanStaffDiscount");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // String elements go out as stored, with no trimming, matching the reader, which
            // stores their text unchanged.
            if (_ImageSmallURL != null) {
                context.startElement("", "ImageSmallURL");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._ImageSmallURL, "ImageSmallURL");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_StockUnit != null) {
                context.startElement("", "StockUnit");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._StockUnit, "StockUnit");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // printInteger writes the plain decimal form. For example, text " 0042 " is read as 42
            // and written back as "42".
            if (_Supply != null) {
                context.startElement("", "Supply");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._Supply), "Supply");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Colour != null) {
                context.startElement("", "Colour");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Colour, "Colour");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Price entries are written in list order, each wrapped in a Price element unless the
            // item is an RIElement.
            for (int idx = 0; idx < ((_Price == null) ? 0 : _Price.size()); idx++) {
                Object item = _Price.get(idx);
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "Price");
                    continue;
                }
            context.startElement("", "Price");
            context.childAsURIs(((JAXBObject) item), "Price");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "Price");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "Price");
            context.endElement();
            }
            // Supplier entries follow the Price entries. Each item supplies its code and name
            // attributes through childAsAttributes.
            for (int idx = 0; idx < ((_Supplier == null) ? 0 : _Supplier.size()); idx++) {
                Object item = _Supplier.get(idx);
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "Supplier");
                    continue;
                }
            context.startElement("", "Supplier");
            context.childAsURIs(((JAXBObject) item), "Supplier");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "Supplier");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "Supplier");
            context.endElement();
            }
            // Size is written only when set. Its unitOfMeasure attribute and text come from the
            // child object.
            if (_Size != null) {
            context.startElement("", "Size");
            context.childAsURIs(((JAXBObject) _Size), "Size");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Size), "Size");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Size), "Size");
            context.endElement();
            }
            // StockLevel entries come after Size. Each one carries up to six attributes and a
            // decimal body, all supplied by the item.
            for (int idx = 0; idx < ((_StockLevel == null) ? 0 : _StockLevel.size()); idx++) {
                Object item = _StockLevel.get(idx);
                if (item instanceof RIElement) {
                    context.childAsBody(((JAXBObject) item), "StockLevel");
                    continue;
                }
            context.startElement("", "StockLevel");
            context.childAsURIs(((JAXBObject) item), "StockLevel");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) item), "StockLevel");
            context.endAttributes();
            context.childAsBody(((JAXBObject) item), "StockLevel");
            context.endElement();
            }
            // SellingCode is skipped when null and written verbatim otherwise.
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
            // ProductGroup entries come after SellingCode. Each item writes its own attributes and
            // an optional nested Name element.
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
            // This Name element belongs to the product itself and is written after the product
            // groups, each of which can carry its own inner Name.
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
            {
                // Always written, like CanStaffDiscount, so output always holds both boolean
                // elements even when neither was read.
                context.startElement("", "CanDiscount");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printBoolean(this._CanDiscount), "CanDiscount");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Commission != null) {
                context.startElement("", "Commission");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Commission, "Commission");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // StockType and PriceConstant are printed with printInteger; Supply above uses the
            // same conversion.
            if (_StockType != null) {
                context.startElement("", "StockType");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._StockType), "StockType");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_ImageLargeURL != null) {
                context.startElement("", "ImageLargeURL");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._ImageLargeURL, "ImageLargeURL");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_PriceConstant != null) {
                context.startElement("", "PriceConstant");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._PriceConstant), "PriceConstant");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Tax is written last. Its nested elements and its code attribute come from the
            // TaxTypeImpl through the three childAs calls.
            if (_Tax != null) {
            context.startElement("", "Tax");
            context.childAsURIs(((JAXBObject) _Tax), "Tax");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Tax), "Tax");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Tax), "Tax");
            context.endElement();
            }
        }

        /**
         * Writes only the description attribute. The parent calls this between endNamespaceDecls
         * and endAttributes of the Product start tag, so the attribute ends up on that tag.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_Description != null) {
                context.startAttribute("", "description");
                try {
                    context.text(this._Description, "Description");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * Writes nothing, because every product element and attribute uses the empty namespace.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the product interface; the value matches PRIMARY_INTERFACE_CLASS.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.class);
        }

        /**
         * Builds this class's own grammar once into its static field and returns a new declaration
         * over it on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 lies between child elements. Each element has a pair of states. For a text
         * element, the odd state is entered on its start tag and the even state once its text is
         * stored. For a complex element, the odd state spawns the child reader and the even state
         * waits for the end tag. Every matched end tag returns to 0, so elements can repeat:
         * scalars keep the last value, lists append. Pairs run 1/2 ProductCriteria through 39/40
         * Tax, in serializeBody's order.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            /**
             * Binds the reader to the context that holds the attribute stack shared with the
             * parent and child readers.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------------------------------------");
            }

            /**
             * Calls the public constructor so the base class is set up, then replaces state with
             * startState.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the product instance that this reader fills.
             */
            public Object owner() {
                return ProductTypeImpl.this;
            }

            /**
             * Runs once per product, on the first element or text event, and takes the description
             * attribute. Every handler calls it before doing any pushAttributes of its own, so the
             * lookup runs while the Product tag's attributes are still the latest set pushed onto
             * the context.
             */
            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
                int attIdx;
                // getAttribute returns a negative index when description is absent, and then
                // _Description stays null. Otherwise eatAttribute returns the value at that index
                // for storage.
                attIdx = context.getAttribute("", "description");
                if (attIdx >= 0) {
                    eatDescription(context.eatAttribute(attIdx));
                }
            }

            /**
             * Collapses whitespace before parsing, so " true " gives true, and so does "1". Any
             * exception from the conversion goes to handleParseConversionException.
             */
            private void eatCanStaffDiscount(final String value)
                throws SAXException
            {
                try {
                    _CanStaffDiscount = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stored exactly as received. For example, "  a.png " keeps its spaces, unlike the
             * integer and boolean fields, which are collapsed first.
             */
            private void eatImageSmallURL(final String value)
                throws SAXException
            {
                try {
                    _ImageSmallURL = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the StockUnit text unchanged. An empty element reaches this method with ""
             * from leaveElement, so the field then holds an empty string rather than null.
             */
            private void eatStockUnit(final String value)
                throws SAXException
            {
                try {
                    _StockUnit = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace, then parses a BigInteger. For example, " 12 " becomes 12. A
             * conversion exception, such as from non-digit text, goes to
             * handleParseConversionException.
             */
            private void eatSupply(final String value)
                throws SAXException
            {
                try {
                    _Supply = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores Colour text as is. A later Colour element read for the same product
             * overwrites this value.
             */
            private void eatColour(final String value)
                throws SAXException
            {
                try {
                    _Colour = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Called only from readAttributes, with the description attribute value, which is
             * stored unchanged.
             */
            private void eatDescription(final String value)
                throws SAXException
            {
                try {
                    _Description = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores SellingCode text unchanged; surrounding whitespace is kept.
             */
            private void eatSellingCode(final String value)
                throws SAXException
            {
                try {
                    _SellingCode = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the product's own Name text. A ProductGroup's inner Name is handled by that
             * group's reader and never reaches this method.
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
             * Same conversion as eatCanStaffDiscount: whitespace is collapsed, then parseBoolean
             * runs, and failures go to handleParseConversionException.
             */
            private void eatCanDiscount(final String value)
                throws SAXException
            {
                try {
                    _CanDiscount = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Commission is kept as text, not as a number, so its value is stored exactly as read.
             */
            private void eatCommission(final String value)
                throws SAXException
            {
                try {
                    _Commission = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace and parses a BigInteger into _StockType, so " 3 " gives 3.
             */
            private void eatStockType(final String value)
                throws SAXException
            {
                try {
                    _StockType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores ImageLargeURL verbatim, just as eatImageSmallURL does.
             */
            private void eatImageLargeURL(final String value)
                throws SAXException
            {
                try {
                    _ImageLargeURL = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace and parses a BigInteger into _PriceConstant. For example,
             * "\t100\n" gives 100.
             */
            private void eatPriceConstant(final String value)
                throws SAXException
            {
                try {
                    _PriceConstant = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * In state 0, a start tag that is none of the twenty product child names ends this
             * product and goes back to the parent reader. For example, the next Product tag in the
             * list arrives here in state 0 and is handed back. Names are compared by reference, so
             * they must arrive as interned strings.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // Every match pushes that element's attributes and jumps to the element's
                        // odd state. Here a ProductCriteria tag leads to state 1.
                        if (("ProductCriteria" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        if (("Sku" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("CanStaffDiscount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("ImageSmallURL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        if (("StockUnit" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        }
                        // Supply start tag: push the attributes and go to 11. Text then moves the
                        // reader to 12, and the Supply end tag returns it to 0.
                        if (("Supply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 11;
                            return ;
                        }
                        if (("Colour" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        if (("Price" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 15;
                            return ;
                        }
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 17;
                            return ;
                        }
                        if (("Size" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        if (("StockLevel" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 21;
                            return ;
                        }
                        if (("SellingCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 23;
                            return ;
                        }
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            // The flag is false here and for Tax, the two product children whose
                            // content is elements. Every text-content child passes true.
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        if (("Name" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 27;
                            return ;
                        }
                        if (("CanDiscount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 29;
                            return ;
                        }
                        if (("Commission" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return ;
                        }
                        if (("StockType" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 33;
                            return ;
                        }
                        if (("ImageLargeURL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 35;
                            return ;
                        }
                        if (("PriceConstant" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 37;
                            return ;
                        }
                        if (("Tax" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 39;
                            return ;
                        }
                        // An unknown start tag in state 0 is not rejected here; the parent reader
                        // decides what it means.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // The event after a ProductCriteria start tag spawns its reader, passing 2 as
                    // the state that waits for the end tag. The new object is appended to the
                    // criteria list right away.
                    case 1 :
                        _getProductCriteria().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // Sku is a single value, so the spawned object replaces any earlier _Sku
                    // instead of being appended.
                    case 3 :
                        _Sku = ((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Price entries are appended in document order, and the reader moves on to
                    // state 16 to wait for the Price end tag.
                    case 15 :
                        _getPrice().add(((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl.class), 16, ___uri, ___local, ___qname, __atts)));
                        return ;
                    case 17 :
                        _getSupplier().add(((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl.class), 18, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // Size, like Sku, is overwritten by each new Size element.
                    case 19 :
                        _Size = ((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 21 :
                        _getStockLevel().add(((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl.class), 22, ___uri, ___local, ___qname, __atts)));
                        return ;
                    case 25 :
                        _getProductGroup().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl.class), 26, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // Tax is overwritten on each Tax element, and state 40 waits for its end tag.
                    case 39 :
                        _Tax = ((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl) spawnChildFromEnterElement((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl.class), 40, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                // Any other state with a start tag, for example state 6, entered after
                // CanStaffDiscount text, reaches the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * An end tag in an odd text state means the element had no text. For example,
             * <Colour/> moves 0 to 13 on the start tag and then comes straight here, where
             * eatColour("") stores an empty string instead of leaving the field null. An end tag
             * in an odd complex state spawns the child from the end tag, so an empty child object
             * is still stored.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // In state 0 the end tag belongs to Product itself, so control goes back to
                    // the parent, which closes the entry.
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        _getProductCriteria().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    // Matches only the ProductCriteria end tag; any other end tag in this state
                    // breaks out to the base class.
                    case 2 :
                        if (("ProductCriteria" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _Sku = ((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("Sku" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        // An empty CanStaffDiscount element still sends "" through parseBoolean
                        // inside eatCanStaffDiscount, and any exception raised there is handled in
                        // that method.
                        eatCanStaffDiscount("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 6 :
                        if (("CanStaffDiscount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        eatImageSmallURL("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 8 :
                        if (("ImageSmallURL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        eatStockUnit("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 10 :
                        if (("StockUnit" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 11 :
                        // An empty Supply element sends "" to eatSupply. Any exception from
                        // parseInteger goes to handleParseConversionException inside eatSupply.
                        eatSupply("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 12 :
                        if (("Supply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 13 :
                        eatColour("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 14 :
                        if (("Colour" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 15 :
                        // A Price element closed with no content still spawns a PriceTypeImpl from
                        // the end tag, and that object is appended.
                        _getPrice().add(((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl.class), 16, ___uri, ___local, ___qname)));
                        return ;
                    case 16 :
                        if (("Price" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 17 :
                        _getSupplier().add(((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl.class), 18, ___uri, ___local, ___qname)));
                        return ;
                    case 18 :
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 19 :
                        _Size = ((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 20 :
                        if (("Size" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 21 :
                        _getStockLevel().add(((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl.class), 22, ___uri, ___local, ___qname)));
                        return ;
                    case 22 :
                        if (("StockLevel" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 23 :
                        eatSellingCode("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 24 :
                        if (("SellingCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 25 :
                        // An empty ProductGroup still adds a group object whose attributes are
                        // read by its own reader.
                        _getProductGroup().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl.class), 26, ___uri, ___local, ___qname)));
                        return ;
                    case 26 :
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 27 :
                        eatName("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 28 :
                        if (("Name" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 29 :
                        // An empty CanDiscount takes the same path as CanStaffDiscount: the empty
                        // text goes through eatCanDiscount, then the attributes are popped and the
                        // reader returns to 0.
                        eatCanDiscount("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 30 :
                        if (("CanDiscount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 31 :
                        eatCommission("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 32 :
                        if (("Commission" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 33 :
                        eatStockType("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 34 :
                        if (("StockType" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 35 :
                        eatImageLargeURL("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 36 :
                        if (("ImageLargeURL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 37 :
                        eatPriceConstant("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 38 :
                        if (("PriceConstant" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 39 :
                        // A Tax element closed with no content still creates a TaxTypeImpl, which
                        // replaces any earlier one.
                        _Tax = ((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl) spawnChildFromLeaveElement((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl.class), 40, ___uri, ___local, ___qname));
                        return ;
                    case 40 :
                        if (("Tax" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                // Unmatched end tags in even states, and any state without a case, go to the base
                // class.
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * In a complex child's opening state, an attribute event starts that child just as a
             * start tag would. In state 0 it goes back to the parent. In text states no case
             * matches, and the event reaches the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _getProductCriteria().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case 3 :
                        _Sku = ((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _getPrice().add(((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl.class), 16, ___uri, ___local, ___qname)));
                        return ;
                    case 17 :
                        _getSupplier().add(((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl.class), 18, ___uri, ___local, ___qname)));
                        return ;
                    case 19 :
                        _Size = ((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 21 :
                        _getStockLevel().add(((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl.class), 22, ___uri, ___local, ___qname)));
                        return ;
                    case 25 :
                        _getProductGroup().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl.class), 26, ___uri, ___local, ___qname)));
                        return ;
                    case 39 :
                        _Tax = ((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl) spawnChildFromEnterAttribute((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl.class), 40, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Same state-by-state routing as enterAttribute, applied to the end of an attribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _getProductCriteria().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case 3 :
                        _Sku = ((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _getPrice().add(((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl.class), 16, ___uri, ___local, ___qname)));
                        return ;
                    case 17 :
                        _getSupplier().add(((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl.class), 18, ___uri, ___local, ___qname)));
                        return ;
                    case 19 :
                        _Size = ((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 21 :
                        _getStockLevel().add(((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl.class), 22, ___uri, ___local, ___qname)));
                        return ;
                    case 25 :
                        _getProductGroup().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl.class), 26, ___uri, ___local, ___qname)));
                        return ;
                    case 39 :
                        _Tax = ((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl) spawnChildFromLeaveAttribute((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl.class), 40, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in an odd scalar state is stored through the matching eat method and moves the
             * reader to the next even state, which then waits for the end tag. Text in an odd
             * complex state spawns the child from the text. Text in a state with no case, such as
             * whitespace between elements in state 0, does nothing. A RuntimeException goes to
             * handleUnexpectedTextException together with the text.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _getProductCriteria().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl.class), 2, value)));
                            return ;
                        case 3 :
                            _Sku = ((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            eatCanStaffDiscount(value);
                            state = 6;
                            return ;
                        case 7 :
                            eatImageSmallURL(value);
                            state = 8;
                            return ;
                        case 9 :
                            eatStockUnit(value);
                            state = 10;
                            return ;
                        case 11 :
                            eatSupply(value);
                            state = 12;
                            return ;
                        case 13 :
                            eatColour(value);
                            state = 14;
                            return ;
                        case 15 :
                            _getPrice().add(((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl.class), 16, value)));
                            return ;
                        case 17 :
                            _getSupplier().add(((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl.class), 18, value)));
                            return ;
                        case 19 :
                            _Size = ((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl.class), 20, value));
                            return ;
                        case 21 :
                            _getStockLevel().add(((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl.class), 22, value)));
                            return ;
                        case 23 :
                            eatSellingCode(value);
                            state = 24;
                            return ;
                        case 25 :
                            _getProductGroup().add(((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl.class), 26, value)));
                            return ;
                        case 27 :
                            eatName(value);
                            state = 28;
                            return ;
                        case 29 :
                            eatCanDiscount(value);
                            state = 30;
                            return ;
                        case 31 :
                            eatCommission(value);
                            state = 32;
                            return ;
                        case 33 :
                            eatStockType(value);
                            state = 34;
                            return ;
                        case 35 :
                            eatImageLargeURL(value);
                            state = 36;
                            return ;
                        case 37 :
                            eatPriceConstant(value);
                            state = 38;
                            return ;
                        case 39 :
                            _Tax = ((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl) spawnChildFromText((ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl.class), 40, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        /**
         * Holds a product's tax. ApplySequence, RegionFrom, RegionTo, Cumulative and Rate are read
         * from child elements, and code from an attribute. The reader uses state pairs 1/2 through
         * 9/10 for those five elements, in that order, and every matched end tag returns to state
         * 0.
         */
        public static class TaxTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            /**
             * This class's own validation grammar, filled on the first createRawValidator call and
             * reused afterwards.
             */
            private static Grammar schemaFragment;

            /**
             * Null until read or set, and then skipped on output. The value is read through
             * collapse and parseInteger.
             */
            protected java.math.BigInteger _ApplySequence;
            /**
             * Bound to the code attribute of the Tax element, not to a child element.
             */
            protected String _Code;
            protected String _RegionFrom;
            protected String _RegionTo;
            /**
             * Primitive boolean: it defaults to false and is always written as a Cumulative
             * element.
             */
            protected boolean _Cumulative;
            /**
             * Decimal rate. BigDecimal keeps the scale of the parsed text, so "17.50" stays 17.50
             * rather than becoming 17.5.
             */
            protected java.math.BigDecimal _Rate;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType.class);
            }

            public java.math.BigInteger getApplySequence() {
                return _ApplySequence;
            }

            public void setApplySequence(java.math.BigInteger value) {
                _ApplySequence = value;
            }

            public String getCode() {
                return _Code;
            }

            public void setCode(String value) {
                _Code = value;
            }

            public String getRegionFrom() {
                return _RegionFrom;
            }

            public void setRegionFrom(String value) {
                _RegionFrom = value;
            }

            public String getRegionTo() {
                return _RegionTo;
            }

            public void setRegionTo(String value) {
                _RegionTo = value;
            }

            public boolean isCumulative() {
                return _Cumulative;
            }

            /**
             * Written every time; there is no way to omit Cumulative from output.
             */
            public void setCumulative(boolean value) {
                _Cumulative = value;
            }

            public java.math.BigDecimal getRate() {
                return _Rate;
            }

            /**
             * Null drops the Rate element on output. No range check is made here.
             */
            public void setRate(java.math.BigDecimal value) {
                _Rate = value;
            }

            /**
             * Returns a new reader for this tax object; the product reader obtains it by spawning
             * a TaxTypeImpl in state 39.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new TaxTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes ApplySequence, RegionFrom, RegionTo, Cumulative and Rate in that order. Null
             * values are skipped, and Cumulative is always written.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_ApplySequence != null) {
                    context.startElement("", "ApplySequence");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printInteger writes the sequence as a plain integer. For example, " 02 "
                        // read in comes back out as "2".
                        context.text(DatatypeConverter.printInteger(this._ApplySequence), "ApplySequence");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_RegionFrom != null) {
                    context.startElement("", "RegionFrom");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // Region strings are written as stored, without whitespace processing.
                        context.text(this._RegionFrom, "RegionFrom");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_RegionTo != null) {
                    context.startElement("", "RegionTo");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._RegionTo, "RegionTo");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                {
                    context.startElement("", "Cumulative");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // Always present in output: "true" or "false", even when the source had
                        // "1" or "0".
                        context.text(DatatypeConverter.printBoolean(this._Cumulative), "Cumulative");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Rate != null) {
                    context.startElement("", "Rate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // The decimal is printed from the stored BigDecimal, so a rate read as
                        // "17.50" keeps its trailing zero.
                        context.text(DatatypeConverter.printDecimal(this._Rate), "Rate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            /**
             * Writes only the code attribute, and only when it is not null. The product's
             * serializer calls this while the Tax start tag is still open for attributes.
             */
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

            /**
             * Writes nothing, because tax elements and the code attribute use the empty namespace.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType.class);
            }

            /**
             * Builds the tax grammar once into the static field and wraps it in a new declaration
             * on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a Tax element. State 0 accepts the five child element names in any order and
             * sends anything else back to the product reader. Each odd state waits for text, and
             * each even state waits for the end tag. For example, <Rate> 5.0 </Rate> moves 0 to 9,
             * stores 5.0 and moves to 10, then closes back to 0.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                /**
                 * Binds the reader to the shared context that holds the code attribute pushed by
                 * the product reader.
                 */
                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----------");
                }

                /**
                 * Runs the public constructor, then replaces state with the given start state.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                /**
                 * Returns the tax object that this reader fills.
                 */
                public Object owner() {
                    return TaxTypeImpl.this;
                }

                /**
                 * On the first element or text event, takes the code attribute from the attributes
                 * the product reader pushed for the Tax tag. When the attribute is absent, the
                 * index is negative and _Code stays null.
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

                /**
                 * Collapses whitespace, then parses a BigInteger, so "\n 3 \n" gives 3. Conversion
                 * errors go to handleParseConversionException.
                 */
                private void eatApplySequence(final String value)
                    throws SAXException
                {
                    try {
                        _ApplySequence = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores the code attribute value unchanged.
                 */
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
                 * Stores RegionFrom text unchanged, including any surrounding whitespace.
                 */
                private void eatRegionFrom(final String value)
                    throws SAXException
                {
                    try {
                        _RegionFrom = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores RegionTo text unchanged. An empty RegionTo element reaches this method
                 * with "".
                 */
                private void eatRegionTo(final String value)
                    throws SAXException
                {
                    try {
                        _RegionTo = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Collapses whitespace and parses a boolean, so " 1 " and "true" both give true.
                 */
                private void eatCumulative(final String value)
                    throws SAXException
                {
                    try {
                        _Cumulative = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Collapses whitespace and parses a BigDecimal. For example, " 17.50 " gives 17.50
                 * with scale 2, and errors go to handleParseConversionException.
                 */
                private void eatRate(final String value)
                    throws SAXException
                {
                    try {
                        _Rate = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Only in state 0 are start tags recognized. A start tag in any text state, such
                 * as inside RegionFrom, reaches the base class.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            // Each of the five names pushes its attributes and jumps to its odd
                            // state: ApplySequence 1, RegionFrom 3, RegionTo 5, Cumulative 7, Rate
                            // 9.
                            if (("ApplySequence" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("RegionFrom" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("RegionTo" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("Cumulative" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            if (("Rate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 9;
                                return ;
                            }
                            // Any other start tag ends the tax content and goes back to the
                            // product reader, which handles it in its own state.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * In state 0 the end tag is the Tax tag itself and goes back to the product
                 * reader, which is waiting in state 40. An end tag in an odd state means the
                 * element was empty, so "" is sent to its eat method before returning to 0.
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
                            eatApplySequence("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        // Matches only the ApplySequence end tag; any other end tag here breaks
                        // out to the base class.
                        case 2 :
                            if (("ApplySequence" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatRegionFrom("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("RegionFrom" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatRegionTo("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("RegionTo" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            // An empty Cumulative element sends "" through parseBoolean inside
                            // eatCumulative, which handles any exception raised.
                            eatCumulative("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("Cumulative" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 9 :
                            // An empty Rate element sends "" to eatRate. Any exception from
                            // parseDecimal is handled inside eatRate.
                            eatRate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 10 :
                            if (("Rate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * The tax element has no complex children, so state 0 is the only attribute case,
                 * and it goes back to the product reader.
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
                 * As in enterAttribute, only state 0 is handled here; every other state reaches
                 * the base class.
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
                 * Text in an odd state is stored and moves the reader to the next even state. Text
                 * in state 0 or in an even state does nothing. A RuntimeException goes to
                 * handleUnexpectedTextException with the text.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatApplySequence(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatRegionFrom(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatRegionTo(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatCumulative(value);
                                state = 8;
                                return ;
                            case 9 :
                                eatRate(value);
                                state = 10;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Holds one supplier entry. The element's text goes into _Value, and the code and name
         * attributes into their own fields. The reader has two states: 0 before the text and 1
         * after it.
         */
        public static class SupplierTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SupplierType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Text content of the Supplier element. It stays null when the element has no text,
             * because no eat call is made in that case.
             */
            protected String _Value;
            protected String _Code;
            protected String _Name;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SupplierType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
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
             * The body is just the text of _Value, with no wrapper element. The product's
             * serializer provides the enclosing Supplier tags.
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
             * Writes code, then name, skipping either when null. These land on the Supplier start
             * tag opened by the product's serializer.
             */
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
             * Writes nothing, because supplier attributes use the empty namespace.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SupplierType.class);
            }

            /**
             * Builds the supplier grammar once and returns a new declaration over it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a Supplier element. Text in state 0 is stored and moves the reader to 1. Any
             * end tag in state 0 or 1 is the Supplier end tag and goes back to the product reader,
             * which waits in state 18.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                /**
                 * Binds the reader to the shared context from which the code and name attributes
                 * are read.
                 */
                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                /**
                 * Runs the public constructor, then sets state to startState.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                /**
                 * Returns the supplier object that this reader fills.
                 */
                public Object owner() {
                    return SupplierTypeImpl.this;
                }

                /**
                 * Takes code, then name, from the attributes the product reader pushed for the
                 * Supplier tag. This runs once, on the first element or text event. An absent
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
                    attIdx = context.getAttribute("", "code");
                    if (attIdx >= 0) {
                        eatCode(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        eatName(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * Stores the Supplier text unchanged, surrounding whitespace included.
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
                 * Stores the code attribute value unchanged.
                 */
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
                 * Stores the name attribute value unchanged.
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
                 * A Supplier has no child elements, so a start tag in state 0 goes back to the
                 * product reader. In state 1 it reaches the base class.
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
                 * States 0 and 1 both go back to the product reader. For example, <Supplier
                 * code="S1"/> arrives here in state 0, which leaves _Code as "S1" and _Value null.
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
                 * In state 0 attribute events go back to the product reader; in state 1 they reach
                 * the base class.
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
                 * Same routing as enterAttribute, applied to attribute end events.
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
                 * The first text in state 0 becomes _Value and moves the reader to 1. Text
                 * arriving in state 1 does nothing.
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
         * Holds one stock level entry. The element's text is a decimal stored in _Value. The six
         * attributes are orgUnit, unitOfMeasure, condition, category, company and orgUnitName, and
         * two of them, condition and category, are integers. The reader has two states: 0 before
         * the text and 1 after it.
         */
        public static class StockLevelTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.StockLevelType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _OrgUnit;
            /**
             * Decimal body of the StockLevel element. It stays null if the element has no text.
             */
            protected java.math.BigDecimal _Value;
            protected String _UnitOfMeasure;
            /**
             * Integer attribute, read by collapsing whitespace and calling parseInteger, and
             * printed back with printInteger.
             */
            protected java.math.BigInteger _Condition;
            protected java.math.BigInteger _Category;
            protected String _Company;
            protected String _OrgUnitName;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.StockLevelType.class);
            }

            public String getOrgUnit() {
                return _OrgUnit;
            }

            public void setOrgUnit(String value) {
                _OrgUnit = value;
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

            public String getOrgUnitName() {
                return _OrgUnitName;
            }

            public void setOrgUnitName(String value) {
                _OrgUnitName = value;
            }

            /**
             * Returns a new reader for one stock level entry, spawned by the product reader in
             * state 21.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new StockLevelTypeImpl.Unmarshaller(context);
            }

            /**
             * The body is the printed decimal value alone, with no wrapper; the product's
             * serializer writes the enclosing StockLevel tags.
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
             * Writes the six attributes in a fixed order: orgUnit, unitOfMeasure, condition,
             * category, company, orgUnitName. Each one is skipped when null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_OrgUnit != null) {
                    context.startAttribute("", "orgUnit");
                    try {
                        context.text(this._OrgUnit, "OrgUnit");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_UnitOfMeasure != null) {
                    context.startAttribute("", "unitOfMeasure");
                    try {
                        context.text(this._UnitOfMeasure, "UnitOfMeasure");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_Condition != null) {
                    context.startAttribute("", "condition");
                    try {
                        // condition is printed as a plain integer, so "007" read in is written
                        // back as "7".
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
                if (_OrgUnitName != null) {
                    context.startAttribute("", "orgUnitName");
                    try {
                        context.text(this._OrgUnitName, "OrgUnitName");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            /**
             * Writes nothing, because all stock level attributes use the empty namespace.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.StockLevelType.class);
            }

            /**
             * Builds the stock level grammar once into the static field and returns a new
             * declaration over it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a StockLevel element. State 0 takes the text as the decimal value and moves to
             * 1. An end tag in either state goes back to the product reader. There are no child
             * elements to recognize.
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
                    return StockLevelTypeImpl.this;
                }

                /**
                 * On the first element or text event, takes all six attributes, in the same order
                 * they are written. Each absent attribute leaves its field null, and the two
                 * integer attributes are converted as they are taken.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "orgUnit");
                    if (attIdx >= 0) {
                        eatOrgUnit(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "unitOfMeasure");
                    if (attIdx >= 0) {
                        eatUnitOfMeasure(context.eatAttribute(attIdx));
                    }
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
                    attIdx = context.getAttribute("", "orgUnitName");
                    if (attIdx >= 0) {
                        eatOrgUnitName(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * Stores the orgUnit attribute unchanged.
                 */
                private void eatOrgUnit(final String value)
                    throws SAXException
                {
                    try {
                        _OrgUnit = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Collapses whitespace and parses a BigDecimal. For example, " 12.500 " gives
                 * 12.500 with scale 3. A conversion exception goes to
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
                 * Stores the unitOfMeasure attribute unchanged.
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

                /**
                 * Collapses whitespace and parses a BigInteger, so " 3 " gives 3. Errors go to
                 * handleParseConversionException.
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
                 * Same conversion as eatCondition, applied to the category attribute.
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
                 * Stores the company attribute value unchanged.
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
                 * Stores the orgUnitName attribute value unchanged.
                 */
                private void eatOrgUnitName(final String value)
                    throws SAXException
                {
                    try {
                        _OrgUnitName = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * A start tag in state 0 goes back to the product reader; in state 1 it reaches
                 * the base class.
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
                 * Both states end the element and go back to the product reader. When no text
                 * came, _Value stays null.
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
                 * Only state 0 handles attribute events, by going back to the product reader.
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
                 * Only state 0 handles attribute end events; every other state reaches the base
                 * class.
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
                 * Text in state 0 is parsed as the decimal value and moves the reader to 1. Text
                 * in state 1 does nothing, and a RuntimeException goes to
                 * handleUnexpectedTextException.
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
         * Holds a product's SKU as plain text content with no attributes. Its reader stores the
         * first text in state 0 and then moves to state 1.
         */
        public static class SkuTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * SKU text, stored unchanged. It stays null for an empty Sku element.
             */
            protected String _Value;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
            }

            /**
             * Returns a new reader for the SKU; the product reader spawns it in state 3.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SkuTypeImpl.Unmarshaller(context);
            }

            /**
             * The body is just the SKU text; the product's serializer writes the Sku start and end
             * tags around it.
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
             * Writes nothing, because the SKU element has no attributes.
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType.class);
            }

            /**
             * Builds the SKU grammar once into the static field and returns a new declaration over
             * it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a Sku element. Text in state 0 becomes the value and moves the reader to 1.
             * Any end tag in state 0 or 1 goes back to the product reader, which waits in state 4.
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

                /**
                 * The Sku element has no attributes, so this only sets the flag.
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
                 * Stores the SKU text exactly as received.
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
                 * A Sku has no child elements, so a start tag in state 0 goes back to the product
                 * reader. In state 1 it reaches the base class.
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
                 * An end tag in either state goes back to the product reader. An empty <Sku/>
                 * arrives here in state 0 and leaves _Value null.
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
                 * Only state 0 routes attribute events, sending them back to the product reader.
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
                 * Attribute end events in state 0 go back to the product reader; anything else
                 * reaches the base class.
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
                 * The first text becomes the SKU value. Text arriving in state 1 does nothing.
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
         * Holds a product's size: the text content in _Value plus an optional unitOfMeasure
         * attribute. The reader has two states: 0 before the text and 1 after it.
         */
        public static class SizeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;
            protected String _UnitOfMeasure;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType.class);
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

            /**
             * Returns a new reader for the size; the product reader spawns it in state 19.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new SizeTypeImpl.Unmarshaller(context);
            }

            /**
             * The body is just the size text; the enclosing Size tags come from the product's
             * serializer.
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
             * Writes unitOfMeasure only when it is not null, placing it on the Size start tag.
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType.class);
            }

            /**
             * Builds the size grammar once into the static field and returns a new declaration
             * over it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a Size element. Text in state 0 is stored and moves the reader to 1. An end
             * tag in state 0 or 1 goes back to the product reader, which waits in state 20.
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
                    return SizeTypeImpl.this;
                }

                /**
                 * On the first element or text event, takes unitOfMeasure from the attributes the
                 * product reader pushed for the Size tag. When it is absent, the field stays null.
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
                 * Stores the size text unchanged. Size is kept as a string, so no number parsing
                 * happens.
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
                 * Stores the unitOfMeasure attribute value unchanged.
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

                /**
                 * Size has no child elements, so a start tag in state 0 goes back to the product
                 * reader. In state 1 it reaches the base class.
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
                 * Either state ends the Size element. When no text came, _Value stays null.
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
                 * Attribute events in state 0 go back to the product reader; other states use the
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

                /**
                 * Attribute end events in state 0 go back to the product reader; other states use
                 * the base class.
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
                 * Text in state 0 becomes the size value and moves the reader to 1. Later text
                 * does nothing.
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
         * Holds one product group. Three attributes are stored (groupTypeName, structureType and
         * code), and the group's name comes from a nested Name element rather than an attribute.
         * The reader uses state 0 for the group level, 1 for an open Name with no text yet, and 2
         * for a Name whose text is stored.
         */
        public static class ProductGroupTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductGroupType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _GroupTypeName;
            /**
             * Integer attribute, parsed after whitespace collapsing and printed with printInteger.
             */
            protected java.math.BigInteger _StructureType;
            protected String _Code;
            /**
             * Text of the nested Name element. A second Name element inside the same group
             * overwrites it.
             */
            protected String _Name;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductGroupType.class);
            }

            public String getGroupTypeName() {
                return _GroupTypeName;
            }

            public void setGroupTypeName(String value) {
                _GroupTypeName = value;
            }

            public java.math.BigInteger getStructureType() {
                return _StructureType;
            }

            public void setStructureType(java.math.BigInteger value) {
                _StructureType = value;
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

            /**
             * Returns a new reader for one group; the product reader spawns it in state 25.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new ProductGroupTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the nested Name element only when _Name is set. The group has no other child
             * elements to write.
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
             * Writes groupTypeName, structureType and code in that order, skipping any that are
             * null, onto the ProductGroup start tag.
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
                if (_StructureType != null) {
                    context.startAttribute("", "structureType");
                    try {
                        context.text(DatatypeConverter.printInteger(this._StructureType), "StructureType");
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

            /**
             * Writes nothing, because the group's elements and attributes use the empty namespace.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductGroupType.class);
            }

            /**
             * Builds the group grammar once into the static field and returns a new declaration
             * over it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a ProductGroup element. A Name start tag in state 0 pushes its attributes and
             * moves to 1. Text then stores the name and moves to 2, and the Name end tag returns
             * to 0. Any other start or end tag in state 0 goes back to the product reader.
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
                    return ProductGroupTypeImpl.this;
                }

                /**
                 * On the first element or text event, takes groupTypeName, structureType and code,
                 * in that order. This happens before a nested Name start tag pushes its own
                 * attributes, so the lookups see the ProductGroup tag's set.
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

                /**
                 * Stores the groupTypeName attribute unchanged.
                 */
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
                 * Collapses whitespace and parses a BigInteger, so " 2 " gives 2. Errors go to
                 * handleParseConversionException.
                 */
                private void eatStructureType(final String value)
                    throws SAXException
                {
                    try {
                        _StructureType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores the code attribute value unchanged.
                 */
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
                 * Stores the nested Name text unchanged; an empty Name element passes "".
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
                 * Only a Name start tag is recognized, and only in state 0. Any other start tag in
                 * state 0 ends the group and goes back to the product reader, while start tags in
                 * states 1 and 2 reach the base class.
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
                 * State 0 means the ProductGroup end tag itself, which goes back to the product
                 * reader waiting in state 26. In state 1 an empty <Name/> stores "" and returns to
                 * 0. In state 2 only the Name end tag is accepted.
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
                 * Only state 0 routes attribute events, sending them back to the product reader.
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
                 * Attribute end events in state 0 go back to the product reader; anything else
                 * reaches the base class.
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
                 * Only text inside an open Name element, in state 1, is stored. Text directly
                 * inside ProductGroup, in state 0, does nothing.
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
         * Holds one price. The element's text is a decimal stored in _Value. The attributes are a
         * taxIncluded boolean, an integer code and a currency string. The reader has two states: 0
         * before the text and 1 after it.
         */
        public static class PriceTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.PriceType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            /**
             * Decimal price text. It stays null when the element has no text.
             */
            protected java.math.BigDecimal _Value;
            /**
             * Primitive boolean, so it defaults to false and is written as the taxIncluded
             * attribute on every serialization.
             */
            protected boolean _TaxIncluded;
            /**
             * Integer code, unlike the string codes of the other nested types. It is parsed with
             * parseInteger after whitespace collapsing.
             */
            protected java.math.BigInteger _Code;
            protected String _Currency;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.PriceType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public boolean isTaxIncluded() {
                return _TaxIncluded;
            }

            public void setTaxIncluded(boolean value) {
                _TaxIncluded = value;
            }

            public java.math.BigInteger getCode() {
                return _Code;
            }

            public void setCode(java.math.BigInteger value) {
                _Code = value;
            }

            public String getCurrency() {
                return _Currency;
            }

            public void setCurrency(String value) {
                _Currency = value;
            }

            /**
             * Returns a new reader for one price; the product reader spawns it in state 15.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new PriceTypeImpl.Unmarshaller(context);
            }

            /**
             * The body is the printed decimal alone. The product's serializer writes the enclosing
             * Price tags.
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
             * taxIncluded has no null check, so a price read without that attribute still comes
             * back out with taxIncluded="false". code and currency are skipped when null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                {
                    context.startAttribute("", "taxIncluded");
                    try {
                        context.text(DatatypeConverter.printBoolean(this._TaxIncluded), "TaxIncluded");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_Code != null) {
                    context.startAttribute("", "code");
                    try {
                        // The integer code is printed in plain form, so " 010 " read in is written
                        // back as "10".
                        context.text(DatatypeConverter.printInteger(this._Code), "Code");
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
             * Writes nothing, because price attributes use the empty namespace.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.PriceType.class);
            }

            /**
             * Builds the price grammar once into the static field and returns a new declaration
             * over it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a Price element. Text in state 0 is parsed as the decimal value and moves the
             * reader to 1. An end tag in either state goes back to the product reader, which waits
             * in state 16.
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
                    return PriceTypeImpl.this;
                }

                /**
                 * On the first element or text event, takes taxIncluded, code and currency from
                 * the attributes pushed for the Price tag. A missing taxIncluded leaves the field
                 * false, and a missing code or currency leaves it null.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "taxIncluded");
                    if (attIdx >= 0) {
                        eatTaxIncluded(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "code");
                    if (attIdx >= 0) {
                        eatCode(context.eatAttribute(attIdx));
                    }
                    attIdx = context.getAttribute("", "currency");
                    if (attIdx >= 0) {
                        eatCurrency(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * Collapses whitespace and parses a BigDecimal, so " 9.99 " gives 9.99. A
                 * conversion exception goes to handleParseConversionException.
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
                 * Collapses whitespace and parses a boolean, so "1" and "true" both set
                 * _TaxIncluded to true.
                 */
                private void eatTaxIncluded(final String value)
                    throws SAXException
                {
                    try {
                        _TaxIncluded = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Collapses whitespace and parses a BigInteger into the code.
                 */
                private void eatCode(final String value)
                    throws SAXException
                {
                    try {
                        _Code = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores the currency attribute value unchanged.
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
                 * A Price has no child elements. A start tag in state 0 goes back to the product
                 * reader, and in state 1 it reaches the base class.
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
                 * Both states end the Price element. An empty <Price/> arrives in state 0 and
                 * leaves _Value null.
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
                 * Attribute events in state 0 go back to the product reader; other states use the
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

                /**
                 * Attribute end events in state 0 go back to the product reader; other states use
                 * the base class.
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
                 * The first text is parsed as the price and moves the reader to 1. Text in state 1
                 * does nothing.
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
         * Holds one product criterion: the element's text in _Value and a name attribute. The
         * reader has two states: 0 before the text and 1 after it.
         */
        public static class ProductCriteriaTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductCriteriaType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;
            protected String _Name;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductCriteriaType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
            }

            public String getName() {
                return _Name;
            }

            public void setName(String value) {
                _Name = value;
            }

            /**
             * Returns a new reader for one criterion; the product reader spawns it in state 1.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new ProductCriteriaTypeImpl.Unmarshaller(context);
            }

            /**
             * The body is just the criterion text; the product's serializer writes the enclosing
             * ProductCriteria tags.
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
             * Writes the name attribute only when it is not null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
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

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductCriteriaType.class);
            }

            /**
             * Builds the criteria grammar once into the static field and returns a new declaration
             * over it on each call.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a ProductCriteria element. Text in state 0 is stored and moves the reader to
             * 1. An end tag in either state goes back to the product reader, which waits in state
             * 2.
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
                    return ProductCriteriaTypeImpl.this;
                }

                /**
                 * On the first element or text event, takes the name attribute from the attributes
                 * pushed for the ProductCriteria tag. When it is absent, _Name stays null.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        eatName(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * Stores the criterion text unchanged, surrounding whitespace included.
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
                 * Stores the name attribute value unchanged.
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
                 * ProductCriteria has no child elements. A start tag in state 0 goes back to the
                 * product reader, and in state 1 it reaches the base class.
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
                 * Either state ends the element. When no text arrived, _Value stays null.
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
                 * Attribute events in state 0 go back to the product reader; other states use the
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

                /**
                 * Attribute end events in state 0 go back to the product reader; other states use
                 * the base class.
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
                 * Text in state 0 becomes the criterion value and moves the reader to 1. Later
                 * text does nothing, and a RuntimeException goes to handleUnexpectedTextException.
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
