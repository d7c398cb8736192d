/*
 * Converts a published change message between Java objects and XML. The message has a header
 * (version, publish ID, two timestamps, an integer action and a user), followed by either a
 * product change or a promotion change, and each change carries a before-values block and an
 * after-values block. Each Impl class keeps its element values in protected fields behind plain
 * getters and setters. Its serializeBody writes those fields in a fixed element order, and its
 * inner Unmarshaller reads them back through a numbered state machine fed by element, attribute
 * and text events. A parent machine hands a nested block to a newly spawned child machine and
 * resumes at a given state once the child passes control back. Numeric text is
 * whitespace-collapsed and parsed with DatatypeConverter, while string text is stored exactly as
 * received.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.xml.bind.DatatypeConverter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;



/**
 * Root of the message. Its fields mirror the top-level child elements. serializeBody writes them
 * in the order version, publishID, publishDateTime, changeDateTime, action, user, then product or
 * promotion. The inner Unmarshaller requires that same order with no optional steps, so any change
 * to the order on one side must also be made on the other, or a written message can no longer be
 * read back.
 */
public class PublishedChangeTypeImpl
    implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType, JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
{

    /**
     * Filled from the action element by parseInteger after whitespace collapse, so the text " 2 "
     * becomes BigInteger 2. serializeBody writes it back with printInteger and has no null check
     * in front of the call.
     */
    protected BigInteger _Action;
    /**
     * _Product and _Promotion are alternatives. The unmarshaller fills exactly one of them,
     * depending on whether product or promotion follows the user element. serializeBody writes one
     * of them only when the other is null.
     */
    protected PublishedChangeType.ProductType _Product;
    /**
     * _PublishID, _PublishDateTime, _User and _ChangeDateTime are stored as the raw element text,
     * with no trimming and no date parsing. Whatever text arrives is therefore written back
     * unchanged.
     */
    protected String _PublishID;
    /**
     * Holds the version block. It is read by a spawned VersionTypeImpl machine and written as a
     * complex element through the child* serializer calls.
     */
    protected PublishedChangeType.VersionType _Version;
    protected String _PublishDateTime;
    protected String _User;
    protected PublishedChangeType.PromotionType _Promotion;
    protected String _ChangeDateTime;
    /**
     * Public constant holding a reference to the JAXBVersion class. Each Impl class in this file
     * declares its own copy of the same reference.
     */
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar shared by every instance of this class. It stays null until the first
     * createRawValidator call fills it, and is reused on every call after that.
     */
    private static Grammar schemaFragment;

    /**
     * Static counterpart of getPrimaryInterface, returning the same interface class.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return PublishedChangeType.class;
    }

    public BigInteger getAction() {
        return _Action;
    }

    /**
     * Setters in this class store the reference as given, with no check and no conversion. Any
     * check on the value happens only later, when serializeBody prints it.
     */
    public void setAction(BigInteger value) {
        _Action = value;
    }

    public PublishedChangeType.ProductType getProduct() {
        return _Product;
    }

    /**
     * Setting a product while a promotion is still set makes serializeBody write neither element,
     * because each branch there requires the other field to be null. To switch a message from
     * promotion to product, clear _Promotion as well.
     */
    public void setProduct(PublishedChangeType.ProductType value) {
        _Product = value;
    }

    public String getPublishID() {
        return _PublishID;
    }

    public void setPublishID(String value) {
        _PublishID = value;
    }

    public PublishedChangeType.VersionType getVersion() {
        return _Version;
    }

    public void setVersion(PublishedChangeType.VersionType value) {
        _Version = value;
    }

    public String getPublishDateTime() {
        return _PublishDateTime;
    }

    public void setPublishDateTime(String value) {
        _PublishDateTime = value;
    }

    public String getUser() {
        return _User;
    }

    public void setUser(String value) {
        _User = value;
    }

    public PublishedChangeType.PromotionType getPromotion() {
        return _Promotion;
    }

    /**
     * setPromotion does not clear _Product. A promotion is written only when _Product is null, so
     * a message with both fields set loses its change element on output.
     */
    public void setPromotion(PublishedChangeType.PromotionType value) {
        _Promotion = value;
    }

    public String getChangeDateTime() {
        return _ChangeDateTime;
    }

    public void setChangeDateTime(String value) {
        _ChangeDateTime = value;
    }

    /**
     * Returns a new state machine that writes directly into this instance. It starts at state 0,
     * where the version start tag is expected.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the message body element by element. Each element follows the same call order:
     * startElement, namespace declarations, endNamespaceDecls, attributes, endAttributes, content,
     * endElement. The header fields are always written, and then at most one of product or
     * promotion.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // version is a complex element. Its namespace URIs and attributes come from the child
        // object through childAsURIs and childAsAttributes, each placed before the matching end
        // call so that it lands in the start tag. childAsBody then writes the child's elements
        // inside it.
        context.startElement("", "version");
        context.childAsURIs(((JAXBObject)_Version), "Version");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject)_Version), "Version");
        context.endAttributes();
        context.childAsBody(((JAXBObject)_Version), "Version");
        context.endElement();
        // Leaf text elements declare no namespaces and no attributes of their own, so both end
        // calls follow startElement directly, before the text is written.
        context.startElement("", "publishID");
        context.endNamespaceDecls();
        context.endAttributes();
        // If writing the text throws, the exception goes to Util.handlePrintConversionException
        // with this object as its source. endElement then still runs, keeping start and end tags
        // balanced, unless that handler throws a SAXException itself.
        try {
            context.text(_PublishID, "PublishID");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "publishDateTime");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_PublishDateTime, "PublishDateTime");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "changeDateTime");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_ChangeDateTime, "ChangeDateTime");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "action");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printInteger turns the BigInteger into its lexical form; for example, 42 becomes
            // "42". The conversion sits inside the try, so a failure there reaches the same
            // handler as a failed text write.
            context.text(DatatypeConverter.printInteger(_Action), "Action");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "user");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_User, "User");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // product and promotion are alternatives: only one of them is written
        if ((_Product!= null)&&(_Promotion == null)) {
            context.startElement("", "product");
            context.childAsURIs(((JAXBObject)_Product), "Product");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject)_Product), "Product");
            context.endAttributes();
            context.childAsBody(((JAXBObject)_Product), "Product");
            context.endElement();
        } else {
            // Reached when _Product is null or _Promotion is set. Promotion is written only if
            // _Product is null. With both fields null, or both set, no change element is emitted
            // at all, and the body ends after user.
            if ((_Product == null)&&(_Promotion!= null)) {
                context.startElement("", "promotion");
                context.childAsURIs(((JAXBObject)_Promotion), "Promotion");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_Promotion), "Promotion");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_Promotion), "Promotion");
                context.endElement();
            }
        }
    }

    /**
     * The message has no attributes of its own, since all its content is child elements, so this
     * callback writes nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs are declared at this level. Namespace declarations for complex children
     * come from the child objects through childAsURIs instead.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the public interface rather than this implementation class, so callers identify the
     * object by PublishedChangeType.
     */
    public Class getPrimaryInterface() {
        return PublishedChangeType.class;
    }

    /**
     * Builds the grammar on the first call and caches it in the static field. Every call still
     * returns a new REDocumentDeclaration that wraps the one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Product change: a required skuCode, an optional sellingCode and productStop, then required
     * beforeValues and afterValues blocks. serializeBody and the inner Unmarshaller use this
     * order, and the Unmarshaller fills each block by spawning the matching nested Impl machine.
     */
    public static class ProductTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType, JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
    {

        /**
         * Both value blocks are written on every call to serializeBody. sellingCode and
         * productStop, by contrast, are left out when null.
         */
        protected PublishedChangeType.ProductType.BeforeValuesType _BeforeValues;
        /**
         * Parsed with parseInteger after whitespace collapse, so the text "0" gives BigInteger 0.
         * A null value means no productStop element is written.
         */
        protected BigInteger _ProductStop;
        /**
         * _SellingCode and _SkuCode are kept as the raw text of their elements, including any
         * surrounding spaces.
         */
        protected String _SellingCode;
        protected String _SkuCode;
        protected PublishedChangeType.ProductType.AfterValuesType _AfterValues;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return PublishedChangeType.ProductType.class;
        }

        public PublishedChangeType.ProductType.BeforeValuesType getBeforeValues() {
            return _BeforeValues;
        }

        public void setBeforeValues(PublishedChangeType.ProductType.BeforeValuesType value) {
            _BeforeValues = value;
        }

        public BigInteger getProductStop() {
            return _ProductStop;
        }

        public void setProductStop(BigInteger value) {
            _ProductStop = value;
        }

        public String getSellingCode() {
            return _SellingCode;
        }

        public void setSellingCode(String value) {
            _SellingCode = value;
        }

        public String getSkuCode() {
            return this._SkuCode;
        }

        /**
         * Set the value of the skuCode property.
         * 
         * @param value
         *     allowed object is
         *     {@link String}
         *     
         */
        public void setSkuCode(String value) {
            this._SkuCode = value;
        }

        /**
         * Gets the value of the afterValues property.
         * 
         * @return
         *     possible object is
         *     {@link PublishedChangeTypeImpl.ProductTypeImpl.AfterValuesTypeImpl }
         *     
         */
        public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType getAfterValues() {
            return _AfterValues;
        }

        /**
         * Sets the value of the afterValues property.
         * 
         * @param value
         *     allowed object is
         *     {@link PublishedChangeTypeImpl.ProductTypeImpl.AfterValuesTypeImpl }
         *     
         */
        public void setAfterValues(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType value) {
            this._AfterValues = value;
        }

        /**
         * Returns a new product machine starting at state 0, where skuCode must be the first
         * element.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes skuCode every time, then sellingCode and productStop only when non-null, then
         * both value blocks. For example, an instance with only skuCode and the two blocks set
         * writes four elements: skuCode, beforeValues and afterValues, plus nothing for the two
         * null fields.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "skuCode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._SkuCode, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // A null sellingCode produces no element at all. On input, its absence is handled by
            // the unmarshaller stepping from state 3 to state 6 when the next tag is not
            // sellingCode.
            if (this._SellingCode!= null) {
                context.startElement("", "sellingCode");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._SellingCode, "SellingCode");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // A null productStop is likewise left out. When it is set, the value goes through
            // printInteger inside the try, so a conversion failure reaches the print-conversion
            // handler.
            if (this._ProductStop!= null) {
                context.startElement("", "productStop");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._ProductStop), "ProductStop");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // beforeValues must come before afterValues, because the unmarshaller expects the
            // beforeValues tag in state 9 and the afterValues tag in state 12. Its child object
            // supplies namespace URIs, attributes and body, exactly as version does at the top
            // level.
            context.startElement("", "beforeValues");
            context.childAsURIs(((JAXBObject) this._BeforeValues), "BeforeValues");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) this._BeforeValues), "BeforeValues");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._BeforeValues), "BeforeValues");
            context.endElement();
            // afterValues is written even when its field is null. The element is always opened and
            // closed around the child calls.
            context.startElement("", "afterValues");
            context.childAsURIs(((JAXBObject) this._AfterValues), "AfterValues");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) this._AfterValues), "AfterValues");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._AfterValues), "AfterValues");
            context.endElement();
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
            return PublishedChangeType.ProductType.class;
        }

        /**
         * Same lazy grammar cache as the outer class, but held in this class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * After-values block of a product, with eleven optional fields. serializeBody skips the
         * null ones and writes the rest in a fixed order, and the inner Unmarshaller checks the
         * fields one by one in that same order. An absent field is simply stepped over. A field
         * that appears after a later field has already been read is not taken by this block; it is
         * passed back to the parent once state 33 is reached.
         */
        public static class AfterValuesTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType, JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
        {

            /**
             * The String fields keep their text verbatim, including leading and trailing spaces,
             * because their eatText methods assign the value without collapsing whitespace.
             */
            protected String _ProductGroupCode;
            protected String _ProductDesc;
            protected String _SellingCodeDesc;
            protected String _ProductRisk;
            /**
             * The BigDecimal fields go through parseDecimal on input and printDecimal on output.
             * For example, the text "12.50" gives a BigDecimal with scale 2 that prints back as
             * "12.50".
             */
            protected BigDecimal _ProdMetricWeight;
            protected BigDecimal _UnitOfSaleQty;
            protected BigDecimal _UnitPrice;
            /**
             * The BigInteger fields are parsed with parseInteger after collapse, so fractional
             * text such as "1.5" fails to convert and is reported instead of being stored.
             */
            protected BigInteger _PriceConstant;
            protected BigInteger _ProductStatus;
            protected BigDecimal _UnitOfMeasureFactor;
            protected String _ReceiptDesc;
            public final static Class version = JAXBVersion.class;
            private static Grammar schemaFragment;

            private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType.class;
            }

            public String getProductGroupCode() {
                return this._ProductGroupCode;
            }

            /**
             * Set the value of the productGroupCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             *     
             */
            public void setProductGroupCode(String value) {
                this._ProductGroupCode = value;
            }

            /**
             * Gets the value of the productDesc property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             *     
             */
            public String getProductDesc() {
                return this._ProductDesc;
            }

            /**
             * Set the value of the productDesc property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             *     
             */
            public void setProductDesc(String value) {
                this._ProductDesc = value;
            }

            /**
             * Gets the value of the sellingCodeDesc property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             *     
             */
            public String getSellingCodeDesc() {
                return this._SellingCodeDesc;
            }

            /**
             * Set the value of the sellingCodeDesc property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             *     
             */
            public void setSellingCodeDesc(String value) {
                this._SellingCodeDesc = value;
            }

            /**
             * Gets the value of the productRisk property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             *     
             */
            public String getProductRisk() {
                return this._ProductRisk;
            }

            /**
             * Set the value of the productRisk property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             *     
             */
            public void setProductRisk(String value) {
                this._ProductRisk = value;
            }

            /**
             * Gets the value of the prodMetricWeight property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal}
             *     
             */
            public BigDecimal getProdMetricWeight() {
                return this._ProdMetricWeight;
            }

            /**
             * Set the value of the prodMetricWeight property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal}
             *     
             */
            public void setProdMetricWeight(BigDecimal value) {
                this._ProdMetricWeight = value;
            }

            /**
             * Gets the value of the unitOfSaleQty property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal}
             *     
             */
            public BigDecimal getUnitOfSaleQty() {
                return this._UnitOfSaleQty;
            }

            /**
             * Set the value of the unitOfSaleQty property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal}
             *     
             */
            public void setUnitOfSaleQty(BigDecimal value) {
                this._UnitOfSaleQty = value;
            }

            /**
             * Gets the value of the unitPrice property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal}
             *     
             */
            public BigDecimal getUnitPrice() {
                return this._UnitPrice;
            }

            /**
             * Set the value of the unitPrice property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal}
             *     
             */
            public void setUnitPrice(BigDecimal value) {
                this._UnitPrice = value;
            }

            /**
             * Gets the value of the priceConstant property.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger}
             *     
             */
            public BigInteger getPriceConstant() {
                return this._PriceConstant;
            }

            /**
             * Set the value of the priceConstant property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger}
             *     
             */
            public void setPriceConstant(BigInteger value) {
                this._PriceConstant = value;
            }

            /**
             * Gets the value of the productStatus property.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger}
             *     
             */
            public BigInteger getProductStatus() {
                return this._ProductStatus;
            }

            /**
             * Set the value of the productStatus property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger}
             *     
             */
            public void setProductStatus(BigInteger value) {
                this._ProductStatus = value;
            }

            /**
             * Gets the value of the unitOfMeasureFactor property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal}
             *     
             */
            public BigDecimal getUnitOfMeasureFactor() {
                return this._UnitOfMeasureFactor;
            }

            /**
             * Set the value of the unitOfMeasureFactor property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal}
             *     
             */
            public void setUnitOfMeasureFactor(BigDecimal value) {
                this._UnitOfMeasureFactor = value;
            }

            /**
             * Gets the value of the receiptDesc property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             *     
             */
            public String getReceiptDesc() {
                return this._ReceiptDesc;
            }

            /**
             * Set the value of the receiptDesc property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             *     
             */
            public void setReceiptDesc(String value) {
                this._ReceiptDesc = value;
            }

            /**
             * Each call creates a fresh machine at state 0 that writes into this instance. Reusing
             * one machine for a second block would carry its state over, so each block needs its
             * own call.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new Unmarshaller(context);
            }


            /**
             * Writes the fields in the order sellingCodeDesc, unitPrice, productGroupCode,
             * productStatus, receiptDesc, prodMetricWeight, unitOfMeasureFactor, productDesc,
             * unitOfSaleQty, priceConstant, productRisk. This matches the unmarshaller's start
             * states 0, 3, 6 up to 30. An instance with every field null writes nothing.
             */
            public void serializeBody( XMLSerializer context )
                throws SAXException
            {
                // Every field in this block is optional: null means the element is left out
                // entirely, and the reader steps past the missing field's state.
                if(_SellingCodeDesc != null) {
                    context.startElement("", "sellingCodeDesc");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_SellingCodeDesc, "SellingCodeDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_UnitPrice != null) {
                    context.startElement("", "unitPrice");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printDecimal gives the decimal's lexical form; 3.5 prints as "3.5". The
                        // conversion runs inside the try, so its failure goes to the
                        // print-conversion handler, and endElement still runs afterwards.
                        context.text(DatatypeConverter.printDecimal(_UnitPrice), "UnitPrice");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_ProductGroupCode != null) {
                    context.startElement("", "productGroupCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_ProductGroupCode, "ProductGroupCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_ProductStatus != null) {
                    context.startElement("", "productStatus");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // Integer fields print through printInteger. priceConstant further down
                        // uses the same path.
                        context.text(DatatypeConverter.printInteger(_ProductStatus), "ProductStatus");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_ReceiptDesc != null) {
                    context.startElement("", "receiptDesc");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_ReceiptDesc, "ReceiptDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_ProdMetricWeight != null) {
                    context.startElement("", "prodMetricWeight");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(_ProdMetricWeight), "ProdMetricWeight");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_UnitOfMeasureFactor != null) {
                    context.startElement("", "unitOfMeasureFactor");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(_UnitOfMeasureFactor), "UnitOfMeasureFactor");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_ProductDesc != null) {
                    context.startElement("", "productDesc");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_ProductDesc, "ProductDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_UnitOfSaleQty != null) {
                    context.startElement("", "unitOfSaleQty");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(_UnitOfSaleQty), "UnitOfSaleQty");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_PriceConstant != null) {
                    context.startElement("", "priceConstant");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(_PriceConstant), "PriceConstant");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if(_ProductRisk != null) {
                    context.startElement("", "productRisk");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_ProductRisk, "ProductRisk");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }


            public void serializeAttributes( XMLSerializer context )
                throws SAXException
            {
            }


            public void serializeURIs( XMLSerializer context )
                throws SAXException
            {
            }


            public Class getPrimaryInterface() {
                return (PublishedChangeType.ProductType.AfterValuesType.class);
            }


            /**
             * Lazily fills and caches this class's grammar. Each call returns a new declaration
             * object that wraps the cached grammar.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize((
                        ""));
                }
                return new REDocumentDeclaration(schemaFragment);
            }
			
			
			/**
			 * States come in triples, one triple per field. State 3k waits for field k's start
			 * tag, 3k+1 waits for its text, and 3k+2 waits for its end tag; 33 is the final state,
			 * which hands every further event back to the parent. Fields are numbered k = 0 to 10
			 * in the same order serializeBody writes them, so productRisk uses states 30 to 32.
			 */
			public class Unmarshaller
				extends com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
			{
			
				public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
					super(context,"----------------------------------");
				}
				
				/**
				 * Lets a caller start the machine in the middle of the sequence. It runs the
				 * public constructor first, so state is overwritten only after the base class has
				 * been set up.
				 */
				protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int startState) {
					this(context);
					state = startState;
				}
				
				/**
				 * Returns the enclosing instance, which every eatText method in this machine
				 * writes into.
				 */
				public Object owner() {
					return AfterValuesTypeImpl.this;
				}
				
				/**
				 * Tests the current field's tag. On a mismatch it moves to the next field's start
				 * state and loops, so several absent optional fields are skipped in a single call.
				 * Example: in state 0 a unitPrice start tag fails the sellingCodeDesc test, moves
				 * to 3, matches there, pushes its attributes and stops in state 4.
				 */
				public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							// Tag names are compared with ==. This matches only when the local
							// name and URI passed in are the same String instances as these
							// literals, as happens when the caller supplies interned names.
							if(("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								// Text-only elements push their attributes with true, and the
								// matching popAttributes is in leaveElement. Keeping these calls
								// paired keeps the context's attribute stack balanced.
								context.pushAttributes(__atts, true);state=1;return;
							}
							state=3;continue;
						case 3:
							if(("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=4;return;
							}
							state=6;continue;
						case 6:
							if(("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=7;return;
							}
							state=9;continue;
						case 9:
							if(("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=10;return;
							}
							state=12;continue;
						case 12:
							if(("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=13;return;
							}
							state=15;continue;
						case 15:
							if(("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=16;return;
							}
							state=18;continue;
						case 18:
							if(("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=19;return;
							}
							state=21;continue;
						case 21:
							if(("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=22;return;
							}
							state=24;continue;
						case 24:
							if(("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=25;return;
							}
							state=27;continue;
						case 27:
							if(("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=28;return;
							}
							state=30;continue;
						case 30:
							if(("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=31;return;
							}
							state=33;continue;
						case 33:
							// Past the last field, the start tag belongs to whatever follows this
							// block, so the event is handed back to the parent machine to handle.
							revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
							return;
						default:
							// Text-waiting and end-waiting states such as 1 or 2 accept no start
							// tag, so the base class receives the event.
							super.enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
					}
				}
				
				/**
				 * An end tag in a start-waiting state means the enclosing afterValues element is
				 * closing. Each such state steps forward until 33, which passes the tag to the
				 * parent. In an end-waiting state (2, 5, up to 32), the field's own end tag pops
				 * its attributes and moves on to the next field's start state. Example: in state 5
				 * the unitPrice end tag leads to state 6.
				 */
				public void leaveElement(String ___uri, String ___local, String ___qname)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							state=3;continue;
						case 2:
							if(("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=3;return;
							}
							// An end tag other than the one this state waits for leaves the switch
							// and goes to the base class through the call after it.
							break;
						case 3:
							state=6;continue;
						case 5:
							if(("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=6;return;
							}
							break;
						case 6:
							state=9;continue;
						case 8:
							if(("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=9;return;
							}
							break;
						case 9:
							state=12;continue;
						case 11:
							if(("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=12;return;
							}
							break;
						case 12:
							state=15;continue;
						case 14:
							if(("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=15;return;
							}
							break;
						case 15:
							state=18;continue;
						case 17:
							if(("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=18;return;
							}
							break;
						case 18:
							state=21;continue;
						case 20:
							if(("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=21;return;
							}
							break;
						case 21:
							state=24;continue;
						case 23:
							if(("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=24;return;
							}
							break;
						case 24:
							state=27;continue;
						case 26:
							if(("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=27;return;
							}
							break;
						case 27:
							state=30;continue;
						case 29:
							if(("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=30;return;
							}
							break;
						case 30:
							state=33;continue;
						case 32:
							if(("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=33;return;
							}
							break;
						case 33:
							revertToParentFromLeaveElement(___uri, ___local, ___qname);
							return;
						default:
							break;
						}
						super.leaveElement(___uri, ___local, ___qname);
						return;
					}
				}
				
				/**
				 * The block expects no attributes. Start-waiting states step forward to 33 and
				 * give the attribute to the parent, while text-waiting and end-waiting states pass
				 * it to the base class.
				 */
				public void enterAttribute(String ___uri, String ___local, String ___qname)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							state=3;continue;
						case 3:
							state=6;continue;
						case 6:
							state=9;continue;
						case 9:
							state=12;continue;
						case 12:
							state=15;continue;
						case 15:
							state=18;continue;
						case 18:
							state=21;continue;
						case 21:
							state=24;continue;
						case 24:
							state=27;continue;
						case 27:
							state=30;continue;
						case 30:
							state=33;continue;
						case 33:
							revertToParentFromEnterAttribute(___uri, ___local, ___qname);
							return;
						default:
							super.enterAttribute(___uri, ___local, ___qname);
							return;
						}
					}
				}
				
				/**
				 * Mirrors enterAttribute: start-waiting states step forward to the final state and
				 * pass the event up, and every other state hands it to the base class.
				 */
				public void leaveAttribute(String ___uri, String ___local, String ___qname)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							state=3;continue;
						case 3:
							state=6;continue;
						case 6:
							state=9;continue;
						case 9:
							state=12;continue;
						case 12:
							state=15;continue;
						case 15:
							state=18;continue;
						case 18:
							state=21;continue;
						case 21:
							state=24;continue;
						case 24:
							state=27;continue;
						case 27:
							state=30;continue;
						case 30:
							state=33;continue;
						case 33:
							revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
							return;
						default:
							super.leaveAttribute(___uri, ___local, ___qname);
							return;
						}
					}
				}
				
				/**
				 * Text is consumed only in the text-waiting states. Each one stores the text
				 * through its eatText method and moves to the end-waiting state. Start-waiting
				 * states step forward, so text that reaches state 33 goes to the parent.
				 */
				public void handleText(String value)
					throws org.xml.sax.SAXException {
					try {
						while(true) {
							switch(state) {
							case 0:
								state=3;continue;
							// State-to-field mapping: 1 sellingCodeDesc by eatText2, 4 unitPrice
							// by eatText6, 7 productGroupCode by eatText7, 10 productStatus by
							// eatText8, 13 receiptDesc by eatText11, 16 prodMetricWeight by
							// eatText5, 19 unitOfMeasureFactor by eatText1, 22 productDesc by
							// eatText9, 25 unitOfSaleQty by eatText10, 28 priceConstant by
							// eatText4, 31 productRisk by eatText3.
							case 1:
								eatText2(value);state=2;return;
							case 3:
								state=6;continue;
							case 4:
								eatText6(value);state=5;return;
							case 6:
								state=9;continue;
							case 7:
								eatText7(value);state=8;return;
							case 9:
								state=12;continue;
							case 10:
								eatText8(value);state=11;return;
							case 12:
								state=15;continue;
							case 13:
								eatText11(value);state=14;return;
							case 15:
								state=18;continue;
							case 16:
								eatText5(value);state=17;return;
							case 18:
								state=21;continue;
							case 19:
								eatText1(value);state=20;return;
							case 21:
								state=24;continue;
							case 22:
								eatText9(value);state=23;return;
							case 24:
								state=27;continue;
							case 25:
								eatText10(value);state=26;return;
							case 27:
								state=30;continue;
							case 28:
								eatText4(value);state=29;return;
							case 30:
								state=33;continue;
							case 31:
								eatText3(value);state=32;return;
							case 33:
								revertToParentFromText(value);
								return;
							default:
								// End-waiting states (2, 5, up to 32) already hold their field's
								// value, so further text there is ignored without error.
								return;
							}
						}
					} catch (RuntimeException e) {
						// A RuntimeException escaping the switch is reported through
						// handleUnexpectedTextException, and the method then returns normally
						// without changing state.
						handleUnexpectedTextException(value, e);
						return;
					}
				}
				
				/**
				 * unitOfMeasureFactor: the text is collapsed first and then parsed with
				 * parseDecimal, so " 1.5\n" becomes "1.5" and then BigDecimal 1.5. A failure such
				 * as "abc" goes to handleParseConversionException; the assignment never runs, so
				 * the field keeps its earlier value.
				 */
				private void eatText1(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._UnitOfMeasureFactor = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * sellingCodeDesc is stored as received. No collapse is applied, so "  Red  "
				 * keeps its spaces.
				 */
				private void eatText2(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._SellingCodeDesc = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * productRisk is stored verbatim, like the other string fields of this block.
				 */
				private void eatText3(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductRisk = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * priceConstant: collapse, then parseInteger, so "007" becomes 7. Text with a
				 * fraction or letters is reported as a conversion failure and does not overwrite
				 * the field.
				 */
				private void eatText4(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._PriceConstant = ((java.math.BigInteger)javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * prodMetricWeight: collapse, then parseDecimal, so " 0.250 " becomes 0.250 with
				 * scale 3, and printDecimal later writes it back as "0.250".
				 */
				private void eatText5(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProdMetricWeight = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * unitPrice: the same collapse-then-parseDecimal path as the other decimal fields.
				 * On failure the previous price is kept and the error is reported.
				 */
				private void eatText6(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._UnitPrice = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * productGroupCode is stored verbatim.
				 */
				private void eatText7(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductGroupCode = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * productStatus: collapse, then parseInteger, so " 1 " becomes 1.
				 */
				private void eatText8(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductStatus = ((java.math.BigInteger)javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				/**
				 * productDesc is stored verbatim, including any line breaks in the text.
				 */
				private void eatText9(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductDesc = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				/**
				 * unitOfSaleQty: collapse, then parseDecimal, so "2" becomes BigDecimal 2 with
				 * scale 0.
				 */
				private void eatText10(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._UnitOfSaleQty = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * receiptDesc is stored verbatim.
				 */
				private void eatText11(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ReceiptDesc = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
}
}
		
		
		/**
		 * Before-values block of a product. It has the same eleven optional fields, element order
		 * and state numbering as the after-values block; only the eatText numbering differs, so
		 * the handleText mapping here must be read on its own.
		 */
		public static class BeforeValuesTypeImpl implements PublishedChangeType.ProductType.BeforeValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject 
		{

			/**
			 * String fields hold element text exactly as received. The numeric fields below hold
			 * values parsed after whitespace collapse.
			 */
			protected java.lang.String _ProductGroupCode;
			protected java.lang.String _ProductDesc;
			protected java.lang.String _SellingCodeDesc;
			protected java.lang.String _ProductRisk;
			/**
			 * The decimal fields round-trip through parseDecimal and printDecimal, and the integer
			 * fields through parseInteger and printInteger.
			 */
			protected java.math.BigDecimal _ProdMetricWeight;
			protected java.math.BigDecimal _UnitOfSaleQty;
			protected java.math.BigDecimal _UnitPrice;
			protected java.math.BigInteger _PriceConstant;
			protected java.math.BigInteger _ProductStatus;
			protected java.math.BigDecimal _UnitOfMeasureFactor;
			protected java.lang.String _ReceiptDesc;
			public static final java.lang.Class version = (JAXBVersion.class);
			private static com.sun.msv.grammar.Grammar schemaFragment;
			
			private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
				return (PublishedChangeType.ProductType.BeforeValuesType.class);
			}
			
			public java.lang.String getProductGroupCode() {
				return _ProductGroupCode;
			}
			
			public void setProductGroupCode(java.lang.String value) {
				_ProductGroupCode = value;
			}
			
			public java.lang.String getProductDesc() {
				return _ProductDesc;
			}
			
			public void setProductDesc(java.lang.String value) {
				_ProductDesc = value;
			}
			
			public java.lang.String getSellingCodeDesc() {
				return _SellingCodeDesc;
			}
			
			public void setSellingCodeDesc(java.lang.String value) {
				_SellingCodeDesc = value;
			}
			
			public java.lang.String getProductRisk() {
				return _ProductRisk;
			}
			
			public void setProductRisk(java.lang.String value) {
				_ProductRisk = value;
			}
			
			public java.math.BigDecimal getProdMetricWeight() {
				return _ProdMetricWeight;
			}
			
			public void setProdMetricWeight(java.math.BigDecimal value) {
				_ProdMetricWeight = value;
			}
			
			public java.math.BigDecimal getUnitOfSaleQty() {
				return _UnitOfSaleQty;
			}
			
			public void setUnitOfSaleQty(java.math.BigDecimal value) {
				_UnitOfSaleQty = value;
			}
			
			public java.math.BigDecimal getUnitPrice() {
				return _UnitPrice;
			}
			
			public void setUnitPrice(java.math.BigDecimal value) {
				_UnitPrice = value;
			}
			
			public java.math.BigInteger getPriceConstant() {
				return _PriceConstant;
			}
			
			public void setPriceConstant(java.math.BigInteger value) {
				_PriceConstant = value;
			}
			
			public java.math.BigInteger getProductStatus() {
				return _ProductStatus;
			}
			
			public void setProductStatus(java.math.BigInteger value) {
				_ProductStatus = value;
			}
						
			public java.math.BigDecimal getUnitOfMeasureFactor() {
				return _UnitOfMeasureFactor;
			}
			
			public void setUnitOfMeasureFactor(java.math.BigDecimal value) {
				_UnitOfMeasureFactor = value;
			}
		
			public java.lang.String getReceiptDesc() {
				return _ReceiptDesc;
			}
			
			public void setReceiptDesc(java.lang.String value) {
				_ReceiptDesc = value;
			}
			
			/**
			 * Creates a new machine at state 0 bound to this instance. The fully qualified name
			 * picks this class's own inner Unmarshaller, not the one of the after-values block.
			 */
			public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {

				return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl.BeforeValuesTypeImpl.Unmarshaller(context);
			}

            public Class getPrimaryInterface() {
                return (PublishedChangeType.ProductType.BeforeValuesType.class);
            }

            /**
             * Same order as the after-values block: sellingCodeDesc first, productRisk last. Each
             * element is written only when its field is non-null, so an all-null instance writes
             * nothing inside beforeValues.
             */
            public void serializeBody(XMLSerializer output)
                throws SAXException
            {
                if (_SellingCodeDesc!= null) {
                    output.startElement("", "sellingCodeDesc");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(_SellingCodeDesc, "SellingCodeDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_UnitPrice!= null) {
                    output.startElement("", "unitPrice");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        // Decimal output uses printDecimal inside the try, so a failure goes to
                        // the print-conversion handler and the element is still closed afterwards.
                        output.text(DatatypeConverter.printDecimal(_UnitPrice), "UnitPrice");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_ProductGroupCode!= null) {
                    output.startElement("", "productGroupCode");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(_ProductGroupCode, "ProductGroupCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_ProductStatus!= null) {
                    output.startElement("", "productStatus");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(DatatypeConverter.printInteger(_ProductStatus), "ProductStatus");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_ReceiptDesc!= null) {
                    output.startElement("", "receiptDesc");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(_ReceiptDesc, "ReceiptDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_ProdMetricWeight!= null) {
                    output.startElement("", "prodMetricWeight");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(DatatypeConverter.printDecimal(_ProdMetricWeight), "ProdMetricWeight");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_UnitOfMeasureFactor!= null) {
                    output.startElement("", "unitOfMeasureFactor");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(DatatypeConverter.printDecimal(_UnitOfMeasureFactor), "UnitOfMeasureFactor");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_ProductDesc!= null) {
                    output.startElement("", "productDesc");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(_ProductDesc, "ProductDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_UnitOfSaleQty!= null) {
                    output.startElement("", "unitOfSaleQty");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(DatatypeConverter.printDecimal(_UnitOfSaleQty), "UnitOfSaleQty");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_PriceConstant!= null) {
                    output.startElement("", "priceConstant");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(DatatypeConverter.printInteger(_PriceConstant), "PriceConstant");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
                if (_ProductRisk!= null) {
                    output.startElement("", "productRisk");
                    output.endNamespaceDecls();
                    output.endAttributes();
                    try {
                        output.text(_ProductRisk, "ProductRisk");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, output);
                    }
                    output.endElement();
                }
            }

            public void serializeAttributes(XMLSerializer output)
                throws SAXException
            {
            }

            public void serializeURIs(XMLSerializer output)
                throws SAXException
            {
            }
            /**
             * Lazily fills this class's own static grammar and wraps it in a new declaration on
             * each call.
             */
            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(//NOPMD
                        ""//NOPMD
                        + "");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);//NOPMD
            }

          /**
           * Uses a labelled do-while loop, where continue R re-enters the switch with the new
           * state. Per state it behaves like the after-values machine: triples per field, with
           * state 33 handing events back to the parent.
           */
          public class Unmarshaller
                    extends AbstractUnmarshallingEventHandlerImpl {

                public Unmarshaller( UnmarshallingContext context) {
                    super(context, "----------------------------------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return BeforeValuesTypeImpl.this;
                }

                /**
                 * Example: a block holding only productDesc starts at 0, fails each tag test
                 * through state 18, matches at 21, pushes its attributes and waits in state 22 for
                 * the text.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException {
                    R:
                    do {
                        switch (state) {
                            case  0: {
                                if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                state = 3;
                                continue R;
                            }
                            case  3: {
                                if (("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 4;
                                    return;
                                }
                                state = 6;
                                continue R;
                            }
                            case  6: {
                                if (("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return;
                                }
                                state = 9;
                                continue R;
                            }
                            case  9: {
                                if (("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 10;
                                    return;
                                }
                                state = 12;
                                continue R;
                            }
                            case  12: {
                                if (("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 13;
                                    return;
                                }
                                state = 15;
                                continue R;
                            }
                            case  15: {
                                if (("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 16;
                                    return;
                                }
                                state = 18;
                                continue R;
                            }
                            case  18: {
                                if (("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 19;
                                    return;
                                }
                                state = 21;
                                continue R;
                            }
                            case  21: {
                                if (("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 22;
                                    return;
                                }
                                state = 24;
                                continue R;
                            }
                            case  24: {
                                if (("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 25;
                                    return;
                                }
                                state = 27;
                                continue R;
                            }
                            case  27: {
                                if (("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 28;
                                    return;
                                }
                                state = 30;
                                continue R;
                            }
                            case  30: {
                                if (("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 31;
                                    return;
                                }
                                state = 33;
                                continue R;
                            }
                            case  33: {
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            default: {
                                // Any state that waits for text or for an end tag passes a start
                                // tag to the base class.
                                super.enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                    } while (true);
                }

                /**
                 * The skip states are listed before the end-waiting states, but case order has no
                 * effect: only the current state value picks the branch.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                        throws SAXException {
                    R:
                    do {
                        switch (state) {
                            case  0: {
                                state = 3;
                                continue R;
                            }
                            case  3: {
                                state = 6;
                                continue R;
                            }
                            case  6: {
                                state = 9;
                                continue R;
                            }
                            case  9: {
                                state = 12;
                                continue R;
                            }
                            case  12: {
                                state = 15;
                                continue R;
                            }
                            case  15: {
                                state = 18;
                                continue R;
                            }
                            case  18: {
                                state = 21;
                                continue R;
                            }
                            case  21: {
                                state = 24;
                                continue R;
                            }
                            case  24: {
                                state = 27;
                                continue R;
                            }
                            case  27: {
                                state = 30;
                                continue R;
                            }
                            case  30: {
                                state = 33;
                                continue R;
                            }
                            case  2: {
                                if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return;
                                }
                                // A mismatched end tag breaks out of the switch and reaches the
                                // base-class call after it.
                                break;
                            }
                            case  5: {
                                if (("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 6;
                                    return;
                                }
                                break;
                            }
                            case  8: {
                                if (("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 9;
                                    return;
                                }
                                break;
                            }
                            case  11: {
                                if (("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 12;
                                    return;
                                }
                                break;
                            }
                            case  14: {
                                if (("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 15;
                                    return;
                                }
                                break;
                            }
                            case  17: {
                                if (("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 18;
                                    return;
                                }
                                break;
                            }
                            case  20: {
                                if (("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 21;
                                    return;
                                }
                                break;
                            }
                            case  23: {
                                if (("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 24;
                                    return;
                                }
                                break;
                            }
                            case  26: {
                                if (("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 27;
                                    return;
                                }
                                break;
                            }
                            case  29: {
                                if (("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 30;
                                    return;
                                }
                                break;
                            }
                            case  32: {
                                if (("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 33;
                                    return;
                                }
                                break;
                            }
                            case  33: {
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        // Reached from unmatched end-waiting states and from text-waiting states
                        // such as 1. For example, an end tag that arrives in state 1 before any
                        // text is passed to the base class.
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    } while (true);
                }

                /**
                 * Start-waiting states step forward to 33, which passes the attribute to the
                 * parent; every other state falls out of the switch to the base class.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException {
                    R:
                    do {
                        switch (state) {
                            case  0: {
                                state = 3;
                                continue R;
                            }
                            case  3: {
                                state = 6;
                                continue R;
                            }
                            case  6: {
                                state = 9;
                                continue R;
                            }
                            case  9: {
                                state = 12;
                                continue R;
                            }
                            case  12: {
                                state = 15;
                                continue R;
                            }
                            case  15: {
                                state = 18;
                                continue R;
                            }
                            case  18: {
                                state = 21;
                                continue R;
                            }
                            case  21: {
                                state = 24;
                                continue R;
                            }
                            case  24: {
                                state = 27;
                                continue R;
                            }
                            case  27: {
                                state = 30;
                                continue R;
                            }
                            case  30: {
                                state = 33;
                                continue R;
                            }
                            case  33: {
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                    } while (true);
                }

                /**
                 * Same stepping as enterAttribute, applied to the end of an attribute.
                 */
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException {
                    R:
                    do {
                        switch (state) {
                            case  0: {
                                state = 3;
                                continue R;
                            }
                            case  3: {
                                state = 6;
                                continue R;
                            }
                            case  6: {
                                state = 9;
                                continue R;
                            }
                            case  9: {
                                state = 12;
                                continue R;
                            }
                            case  12: {
                                state = 15;
                                continue R;
                            }
                            case  15: {
                                state = 18;
                                continue R;
                            }
                            case  18: {
                                state = 21;
                                continue R;
                            }
                            case  21: {
                                state = 24;
                                continue R;
                            }
                            case  24: {
                                state = 27;
                                continue R;
                            }
                            case  27: {
                                state = 30;
                                continue R;
                            }
                            case  30: {
                                state = 33;
                                continue R;
                            }
                            case  33: {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    } while (true);
                }

                /**
                 * State-to-field mapping: 1 sellingCodeDesc by eatText10, 4 unitPrice by eatText7,
                 * 7 productGroupCode by eatText9, 10 productStatus by eatText3, 13 receiptDesc by
                 * eatText5, 16 prodMetricWeight by eatText1, 19 unitOfMeasureFactor by eatText11,
                 * 22 productDesc by eatText2, 25 unitOfSaleQty by eatText8, 28 priceConstant by
                 * eatText6, 31 productRisk by eatText4.
                 */
                public void handleText(String value)
                        throws SAXException {
                    try {
                        R:
                        do {
                            switch (state) {
                                case  0: {
                                    state = 3;
                                    continue R;
                                }
                                case  1: {
                                    eatText10(value);
                                    state = 2;
                                    return;
                                }
                                case  3: {
                                    state = 6;
                                    continue R;
                                }
                                case  4: {
                                    eatText7(value);
                                    state = 5;
                                    return;
                                }
                                case  6: {
                                    state = 9;
                                    continue R;
                                }
                                case  7: {
                                    eatText9(value);
                                    state = 8;
                                    return;
                                }
                                case  9: {
                                    state = 12;
                                    continue R;
                                }
                                case  10: {
                                    eatText3(value);
                                    state = 11;
                                    return;
                                }
                                case  12: {
                                    state = 15;
                                    continue R;
                                }
                                case  13: {
                                    eatText5(value);
                                    state = 14;
                                    return;
                                }
                                case  15: {
                                    state = 18;
                                    continue R;
                                }
                                case  16: {
                                    eatText1(value);
                                    state = 17;
                                    return;
                                }
                                case  18: {
                                    state = 21;
                                    continue R;
                                }
                                case  19: {
                                    eatText11(value);
                                    state = 20;
                                    return;
                                }
                                case  21: {
                                    state = 24;
                                    continue R;
                                }
                                case  22: {
                                    eatText2(value);
                                    state = 23;
                                    return;
                                }
                                case  24: {
                                    state = 27;
                                    continue R;
                                }
                                case  25: {
                                    eatText8(value);
                                    state = 26;
                                    return;
                                }
                                case  27: {
                                    state = 30;
                                    continue R;
                                }
                                case  28: {
                                    eatText6(value);
                                    state = 29;
                                    return;
                                }
                                case  30: {
                                    state = 33;
                                    continue R;
                                }
                                case  31: {
                                    eatText4(value);
                                    state = 32;
                                    return;
                                }
                                case  33: {
                                    revertToParentFromText(value);
                                    return;
                                }
                            }
                            // States not listed, such as the end-waiting ones, leave the switch
                            // and return, so the text is dropped.
                            return;
                        } while (true);
                    } catch (RuntimeException e) {
                        // A RuntimeException from the switch is reported, and the method then
                        // returns without changing state.
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * prodMetricWeight: collapse, then parseDecimal. A failure is reported and the
                 * previous value stays.
                 */
                private void eatText1(String value)
                        throws SAXException {
                    try {
                        _ProdMetricWeight = (DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText2(String value)
                        throws SAXException {
                    try {
                        _ProductDesc = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * productStatus: collapse, then parseInteger, so "  12 " becomes 12.
                 */
                private void eatText3(String value)
                        throws SAXException {
                    try {
                        _ProductStatus = (DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText4(String value)
                        throws SAXException {
                    try {
                        _ProductRisk = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText5(String value)
                        throws SAXException {
                    try {
                        _ReceiptDesc = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * priceConstant: collapse, then parseInteger. Text such as "1e3" cannot be parsed
                 * and is reported instead.
                 */
                private void eatText6(String value)
                        throws SAXException {
                    try {
                        _PriceConstant = (DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * unitPrice: collapse, then parseDecimal, so "9.99" becomes 9.99 with scale 2.
                 */
                private void eatText7(String value)
                        throws SAXException {
                    try {
                        _UnitPrice = (DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText8(String value)
                        throws SAXException {
                    try {
                        _UnitOfSaleQty = (DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText9(String value)
                        throws SAXException {
                    try {
                        _ProductGroupCode = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText10(String value)
                        throws SAXException {
                    try {
                        _SellingCodeDesc = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText11(String value)
                        throws SAXException {
                    try {
                        _UnitOfMeasureFactor = (DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
}
}

        /**
         * Product machine states: 0 to 2 handle skuCode, 3 to 5 sellingCode and 6 to 8
         * productStop. 9 waits for the beforeValues tag, 10 spawns its child and 11 waits for the
         * block's end tag; 12 to 14 do the same for afterValues. 15 hands events back to the
         * parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                // Returns the product instance that _SkuCode, _SellingCode and _ProductStop are
                // written into, and that receives both spawned value blocks.
                return (ProductTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // skuCode is required. A different start tag in state 0 breaks to the base
                        // class instead of skipping forward.
                        case  0 :
                            if (("skuCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state  = 1;
                                return;
                            }
                            break;
                        // sellingCode and productStop are optional. On a mismatch they step
                        // forward as in the value blocks, and the return below the if-else runs
                        // only after a match.
                        case  3 :
                            if (("sellingCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state  = 4;
                            } else {
                                state  = 6;
                                continue;
                            }
                            return;
                        case  6 :
                            if (("productStop" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state  = 7;
                            } else {
                                state  = 9;
                                continue;
                            }
                            return;
                        // beforeValues is required. Its attributes are pushed with false because
                        // its content goes to a child object, not to this machine as text.
                        case  9 :
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state  = 10;
                                return;
                            }
                            break;
                        case  10 :
                            if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // Every branch of this chain, the final else included, spawns the
                                // same BeforeValuesTypeImpl child, so any start tag inside
                                // beforeValues hands off to a new child machine. The 11 passed in
                                // is the state whose leaveElement case matches the closing
                                // beforeValues tag.
                                _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                            } else {
                                if (("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                } else {
                                    if (("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                        _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                    } else {
                                        if (("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                        } else {
                                            if (("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                            } else {
                                                if (("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                    _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                } else {
                                                    if (("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                        _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                    } else {
                                                        if (("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                        } else {
                                                            if (("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                                _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                            } else {
                                                                if (("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                                    _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                                } else {
                                                                    if (("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                                        _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                                    } else {
                                                                        _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            return;
                        case  12 :
                            // afterValues is required next and is handled like beforeValues:
                            // attributes pushed with false, then state 13 waits for its first
                            // inner event.
                            if (("afterValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state  = 13;
                                return;
                            }
                            break;
                        case  13 :
                            if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // As for beforeValues, every branch spawns the same
                                // AfterValuesTypeImpl child. The parent resumes at 14, where the
                                // closing afterValues tag is matched.
                                _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                            } else {
                                if (("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                } else {
                                    if (("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                        _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                    } else {
                                        if (("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                        } else {
                                            if (("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                            } else {
                                                if (("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                    _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                } else {
                                                    if (("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                        _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                    } else {
                                                        if (("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                        } else {
                                                            if (("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                                _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                            } else {
                                                                if (("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                                    _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                                } else {
                                                                    if (("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                                                        _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                                    } else {
                                                                        _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            return;
                        case  15 :
                            // In state 15 the product is complete, and the start tag belongs to
                            // the product's parent.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    // Unmatched states reach the base class once, and the break then leaves the
                    // loop.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                }
            }

            /**
             * End tags pop the attributes of required and optional leaf elements. States 3 and 6
             * step past the optional fields when the next event is an end tag, and states 10 and
             * 13 handle an empty value block by spawning its child straight from the end tag.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  2 :
                            if (("skuCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state  = 3;
                                return;
                            }
                            break;
                        case  3 :
                            state  = 6;
                            continue;
                        case  5 :
                            if (("sellingCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state  = 6;
                                return;
                            }
                            break;
                        case  6 :
                            state  = 9;
                            continue;
                        case  8 :
                            if (("productStop" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state  = 9;
                                return;
                            }
                            break;
                        case  10 :
                            // An end tag right after the beforeValues start means no inner element
                            // came first. The child is still created so that _BeforeValues is set,
                            // and the end tag is passed to it together with resume state 11, whose
                            // case then closes the block.
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromLeaveElement((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname));
                            return;
                        case  11 :
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state  = 12;
                                return;
                            }
                            break;
                        case  13 :
                            // Same handling for an empty afterValues block. The parent resumes at
                            // 14 to match the closing tag.
                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromLeaveElement((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname));
                            return;
                        case  14 :
                            if (("afterValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state  = 15;
                                return;
                            }
                            break;
                        case  15 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * States 3 and 6 step past the optional fields. In 10 and 13 an attribute starts the
             * value-block child, and state 15 passes the event to the parent. Any other state
             * reaches the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  3 :
                            state  = 6;
                            continue;
                        case  6 :
                            state  = 9;
                            continue;
                        case  10 :
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterAttribute((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname));
                            return;
                        case  13 :
                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterAttribute((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname));
                            return;
                        case  15 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * Mirrors enterAttribute for the end of an attribute, including spawning the
             * value-block child in states 10 and 13.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  3 :
                            state  = 6;
                            continue;
                        case  6 :
                            state  = 9;
                            continue;
                        case  10 :
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromLeaveAttribute((Class) BeforeValuesTypeImpl.class, 11, ___uri, ___local, ___qname));
                            return;
                        case  13 :
                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromLeaveAttribute((Class) AfterValuesTypeImpl.class, 14, ___uri, ___local, ___qname));
                            return;
                        case  15 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * State 1 stores skuCode through eatText1, state 4 sellingCode through eatText3 and
             * state 7 productStop through eatText2. Text in 10 or 13 spawns the value-block child,
             * and text in 15 goes to the parent; any other state breaks out and the text is
             * dropped.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  1 :
                                eatText1(value);
                                state  = 2;
                                return;
                            case  3 :
                                state  = 6;
                                continue;
                            case  4 :
                                eatText3(value);
                                state  = 5;
                                return;
                            case  6 :
                                state  = 9;
                                continue;
                            case  7 :
                                eatText2(value);
                                state  = 8;
                                return;
                            case  10 :
                                _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromText((Class) BeforeValuesTypeImpl.class, 11, value));
                                return;
                            case  13 :
                                _AfterValues = ((AfterValuesTypeImpl) spawnChildFromText((Class) AfterValuesTypeImpl.class, 14, value));
                                return;
                            case  15 :
                                revertToParentFromText(value);
                                return;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(String value)
                throws SAXException
            {
                try {
                    // skuCode is stored verbatim, with no whitespace collapse.
                    _SkuCode = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    // productStop: collapse, then parseInteger, so " 1 " becomes 1. A failure is
                    // reported and _ProductStop is left as it was.
                    _ProductStop = (DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _SellingCode = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
}
}

    /**
     * Promotion change: a required promotionCode, an optional memberKey, memberKeyType and
     * promotionCategory, then required beforeValues and afterValues blocks. Those blocks hold a
     * description, start and end times and a markdown price. The order written here is the order
     * the inner Unmarshaller reads.
     */
    public static class PromotionTypeImpl implements PublishedChangeType.PromotionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
        protected String _PromotionCode;
        /**
         * _MemberKeyType and _PromotionCategory are integers parsed after whitespace collapse;
         * _PromotionCode and _MemberKey keep their raw text.
         */
        protected BigInteger _MemberKeyType;
        protected BigInteger _PromotionCategory;
        protected String _MemberKey;
        /**
         * These simple names resolve to PromotionType's nested interfaces, which this class
         * inherits by implementing PromotionType, so they are not the product block types.
         */
        protected BeforeValuesType _BeforeValues;
        protected AfterValuesType _AfterValues;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return PromotionType.class;
        }

        public BeforeValuesType getBeforeValues() {
            return _BeforeValues;
        }

        public void setBeforeValues(BeforeValuesType value) {
            _BeforeValues = value;
        }

        public String getPromotionCode() {
            return _PromotionCode;
        }

        public void setPromotionCode(String value) {
            _PromotionCode = value;
        }

        public BigInteger getMemberKeyType() {
            return _MemberKeyType;
        }

        public void setMemberKeyType(BigInteger value) {
            _MemberKeyType = value;
        }

        public BigInteger getPromotionCategory() {
            return _PromotionCategory;
        }

        public void setPromotionCategory(BigInteger value) {
            _PromotionCategory = value;
        }

        public String getMemberKey() {
            return _MemberKey;
        }

        public void setMemberKey(String value) {
            _MemberKey = value;
        }

        public AfterValuesType getAfterValues() {
            return _AfterValues;
        }

        public void setAfterValues(AfterValuesType value) {
            _AfterValues = value;
        }

        /**
         * Returns a new promotion machine at state 0, where promotionCode must come first.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * promotionCode is written even when null, the other three header fields only when set,
         * and both value blocks every time.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // The element order here is promotionCode, memberKey, memberKeyType,
            // promotionCategory, beforeValues, afterValues, which is the sequence the inner
            // Unmarshaller expects at states 0, 3, 6, 9, 12 and 15.
            context.startElement("http://www.cytelin.com/XML", "promotionCode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_PromotionCode, "PromotionCode");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // memberKey is optional. On input, its absence is handled by the step from state 3 to
            // state 6.
            if (_MemberKey!= null) {
                context.startElement("http://www.cytelin.com/XML", "memberKey");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_MemberKey, "MemberKey");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // memberKeyType and promotionCategory are printed with printInteger, and each is left
            // out when null.
            if (_MemberKeyType!= null) {
                context.startElement("http://www.cytelin.com/XML", "memberKeyType");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(_MemberKeyType), "MemberKeyType");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_PromotionCategory!= null) {
                context.startElement("http://www.cytelin.com/XML", "promotionCategory");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(_PromotionCategory), "PromotionCategory");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Both value blocks are written through their child objects, whose URIs and attributes
            // land in the start tag before the body is written.
            context.startElement("http://www.cytelin.com/XML", "beforeValues");
            context.childAsURIs(((JAXBObject) _BeforeValues), "BeforeValues");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _BeforeValues), "BeforeValues");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _BeforeValues), "BeforeValues");
            context.endElement();
            context.startElement("http://www.cytelin.com/XML", "afterValues");
            context.childAsURIs(((JAXBObject) _AfterValues), "AfterValues");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _AfterValues), "AfterValues");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _AfterValues), "AfterValues");
            context.endElement();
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
            return (PublishedChangeType.PromotionType.class);
        }

        public DocumentDeclaration createRawValidator() {
            // The schema grammar is deserialized once and cached.
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                     "");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * After-values block of a promotion, with four optional fields written in the order
         * promotionDesc, startDateTime, endDateTime, markdownPrice. The inner Unmarshaller checks
         * them at states 0, 3, 6 and 9, and state 12 hands control back.
         */
        public static class AfterValuesTypeImpl implements PublishedChangeType.PromotionType.AfterValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * The two date-time fields are raw strings and are never parsed. Only _MarkdownPrice
             * is converted, as a decimal.
             */
            protected String _EndDateTime;
            protected String _PromotionDesc;
            protected BigDecimal _MarkdownPrice;
            protected String _StartDateTime;
            public final static Class version = (JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (PublishedChangeType.PromotionType.AfterValuesType.class);
            }

            public String getEndDateTime() {
                return _EndDateTime;
            }

            public void setEndDateTime(String value) {
                _EndDateTime = value;
            }

            public String getPromotionDesc() {
                return _PromotionDesc;
            }

            public void setPromotionDesc(String value) {
                _PromotionDesc = value;
            }

            public BigDecimal getMarkdownPrice() {
                return _MarkdownPrice;
            }

            public void setMarkdownPrice(BigDecimal value) {
                _MarkdownPrice = value;
            }

            public String getStartDateTime() {
                return _StartDateTime;
            }

            public void setStartDateTime(String value) {
                _StartDateTime = value;
            }

            /**
             * Returns a fresh machine at state 0 for this block. The qualified name selects this
             * class's own Unmarshaller.
             */
            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new PublishedChangeTypeImpl.PromotionTypeImpl.AfterValuesTypeImpl.Unmarshaller(context);
            }

            /**
             * Each field is written only when non-null. An instance with only a markdown price of
             * 3.99 produces a single markdownPrice element with text "3.99".
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_PromotionDesc != null) {
                    context.startElement("", "promotionDesc");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_PromotionDesc, "PromotionDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_StartDateTime != null) {
                    context.startElement("", "startDateTime");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_StartDateTime, "StartDateTime");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_EndDateTime != null) {
                    context.startElement("", "endDateTime");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_EndDateTime, "EndDateTime");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_MarkdownPrice != null) {
                    context.startElement("", "markdownPrice");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(_MarkdownPrice), "MarkdownPrice");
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
                return (PublishedChangeType.PromotionType.AfterValuesType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * Matches field names against an empty namespace URI. The final state 12 is listed
             * early in each switch; case order does not change which branch runs.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-------------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return (AfterValuesTypeImpl.this);
                }

                /**
                 * Example: with only markdownPrice present, state 0 fails the promotionDesc test
                 * and moves to 3, then 6, then 9, where markdownPrice matches and the machine
                 * waits in state 10 for its text.
                 */
                @Override
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 : 
                                if (("promotionDesc" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                state = 3;
                                continue;
                            case  12 : 
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            case  3 : 
                                if (("startDateTime" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 4;
                                    return ;
                                }
                                state = 6;
                                continue;
                            case  6 : 
                                if (("endDateTime" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return ;
                                }
                                state = 9;
                                continue;
                            case  9 : 
                                if (("markdownPrice" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 10;
                                    return ;
                                }
                                state = 12;
                                continue;
                        }
                        // Text-waiting and end-waiting states land here. The base class receives
                        // the start tag, and the break ends the loop.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                    }
                }

                /**
                 * Start-waiting states step forward, so the closing tag of the enclosing block
                 * reaches state 12 and goes to the parent. End-waiting states 2, 5, 8 and 11 pop
                 * the attributes of their own element.
                 */
                @Override
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 : 
                                state = 3;
                                continue;
                            case  2 : 
                                if (("promotionDesc" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  12 : 
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            case  3 : 
                                state = 6;
                                continue;
                            case  5 : 
                                if (("startDateTime" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 6;
                                    return ;
                                }
                                break;
                            case  6 : 
                                state = 9;
                                continue;
                            case  8 : 
                                if (("endDateTime" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 9;
                                    return ;
                                }
                                break;
                            case  9 : 
                                state = 12;
                                continue;
                            case  11 : 
                                if (("markdownPrice" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 12;
                                    return ;
                                }
                                break;
                        }
                        // A mismatched end tag in an end-waiting state, or any end tag in a
                        // text-waiting state, goes to the base class.
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                    }
                }

                /**
                 * The block has no attributes of its own: start-waiting states step forward to 12,
                 * which passes the attribute up, and every other state goes to the base class.
                 */
                @Override
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 : 
                                state = 3;
                                continue;
                            case  12 : 
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            case  3 : 
                                state = 6;
                                continue;
                            case  6 : 
                                state = 9;
                                continue;
                            case  9 : 
                                state = 12;
                                continue;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                    }
                }

                @Override
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 : 
                                state = 3;
                                continue;
                            case  12 : 
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            case  3 : 
                                state = 6;
                                continue;
                            case  6 : 
                                state = 9;
                                continue;
                            case  9 : 
                                state = 12;
                                continue;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                    }
                }

                /**
                 * State 1 stores promotionDesc through eatText2, 4 startDateTime through eatText3,
                 * 7 endDateTime through eatText1 and 10 markdownPrice through eatText4.
                 * Start-waiting states step forward, 12 passes the text to the parent, and
                 * end-waiting states fall to the break and drop it.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        while (true) {
                            switch (state) {
                                case  1 : 
                                    eatText2(value);
                                    state = 2;
                                    return ;
                                case  12 : 
                                    revertToParentFromText(value);
                                    return ;
                                case  10 : 
                                    eatText4(value);
                                    state = 11;
                                    return ;
                                case  3 : 
                                    state = 6;
                                    continue;
                                case  4 : 
                                    eatText3(value);
                                    state = 5;
                                    return ;
                                case  0 : 
                                    state = 3;
                                    continue;
                                case  6 : 
                                    state = 9;
                                    continue;
                                case  7 : 
                                    eatText1(value);
                                    state = 8;
                                    return ;
                                case  9 : 
                                    state = 12;
                                    continue;
                            }
                            break;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatText1(final String value)
                    throws SAXException
                {
                    try {
                        // endDateTime is stored verbatim, and no date format is checked.
                        AfterValuesTypeImpl.this._EndDateTime = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText2(final String value)
                    throws SAXException
                {
                    try {
                        AfterValuesTypeImpl.this._PromotionDesc = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText3(final String value)
                    throws SAXException
                {
                    try {
                        AfterValuesTypeImpl.this._StartDateTime = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText4(final String value)
                    throws SAXException
                {
                    try {
                        // markdownPrice: " 3.99 " collapses to "3.99" and parses to BigDecimal
                        // 3.99. A failure is reported, and the previous value stays because the
                        // assignment never runs.
                        AfterValuesTypeImpl.this._MarkdownPrice = DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
}
}

        /**
         * Before-values block of a promotion, with the same four fields, element order and states
         * as the after-values block. Here state 1 maps to eatText4 promotionDesc, 4 to eatText3
         * startDateTime, 7 to eatText2 endDateTime and 10 to eatText1 markdownPrice.
         */
        public static class BeforeValuesTypeImpl
            implements PublishedChangeType.PromotionType.BeforeValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected BigDecimal _MarkdownPrice;
            protected String _EndDateTime;
            protected String _StartDateTime;
            protected String _PromotionDesc;
            public static final Class version = JAXBVersion.class;
            private static Grammar schemaFragment;
            private static final Class PRIMARY_INTERFACE_CLASS() {
                return BeforeValuesType.class;
            }

            public BigDecimal getMarkdownPrice() {
                return _MarkdownPrice;
            }

            /**
             * Stores the given decimal unchanged. serializeBody writes it through printDecimal
             * only when it is non-null.
             */
            public void setMarkdownPrice(BigDecimal _value) {
                _MarkdownPrice = (_value);
            }

            public String getEndDateTime() {
                return _EndDateTime;
            }

            public void setEndDateTime(String _value) {
                _EndDateTime = (_value);
            }

            public String getStartDateTime() {
                return _StartDateTime;
            }

            public void setStartDateTime(String _value) {
                _StartDateTime = (_value);
            }

            public String getPromotionDesc() {
                return _PromotionDesc;
            }

            public void setPromotionDesc(String _value) {
                _PromotionDesc = (_value);
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new PublishedChangeTypeImpl.PromotionTypeImpl.BeforeValuesTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes promotionDesc, startDateTime, endDateTime and markdownPrice in that order,
             * leaving out any null field. This matches the unmarshaller's states 0, 3, 6 and 9.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_PromotionDesc!= null) {
                    context.startElement("", "promotionDesc");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(((String) _PromotionDesc), "PromotionDesc");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_StartDateTime!= null) {
                    context.startElement("", "startDateTime");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(((String) _StartDateTime), "StartDateTime");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_EndDateTime!= null) {
                    context.startElement("", "endDateTime");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(((String) _EndDateTime), "EndDateTime");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_MarkdownPrice!= null) {
                    context.startElement("", "markdownPrice");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(((BigDecimal) _MarkdownPrice)), "MarkdownPrice");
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
                return BeforeValuesType.class;
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Uses a labelled outer loop. Matched cases return, skip cases continue outer, and a
             * mismatch breaks out of the switch and then the loop, so the base-class call after
             * the loop runs exactly once.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-------------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return BeforeValuesTypeImpl.this;
                }

                /**
                 * Example: a startDateTime tag in state 0 fails the promotionDesc test, moves to
                 * 3, matches, pushes its attributes and waits in state 4 for the text.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    outer:
                    while (true) {
                        switch (state) {
                            case  12 :
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;
                            case  0 :
                                if (("promotionDesc" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                state = 3;
                                continue outer;
                            case  3 :
                                if (("startDateTime" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 4;
                                    return ;
                                }
                                state = 6;
                                continue outer;
                            case  6 :
                                if (("endDateTime" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return ;
                                }
                                state = 9;
                                continue outer;
                            case  9 :
                                if (("markdownPrice" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 10;
                                    return ;
                                }
                                state = 12;
                                continue outer;
                        }
                        break;
                    }
                    // Reached only when the loop ends by break, that is, for a start tag arriving
                    // in a text-waiting or end-waiting state.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * End-waiting states 2, 5, 8 and 11 close their own elements, and start-waiting
                 * states step forward to 12, which hands the enclosing block's end tag to the
                 * parent.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    outer:
                    while (true) {
                        switch (state) {
                            case  12 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;
                            case  0 :
                                state = 3;
                                continue outer;
                            case  2 :
                                if (("promotionDesc" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  3 :
                                state = 6;
                                continue outer;
                            case  5 :
                                if (("startDateTime" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 6;
                                    return ;
                                }
                                break;
                            case  6 :
                                state = 9;
                                continue outer;
                            case  8 :
                                if (("endDateTime" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 9;
                                    return ;
                                }
                                break;
                            case  9 :
                                state = 12;
                                continue outer;
                            case  11 :
                                if (("markdownPrice" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 12;
                                    return ;
                                }
                                break;
                        }
                        break;
                    }
                    // Reached for an end tag that matches no case, or one that fails its name
                    // test.
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * Start-waiting states step forward to the final state, which hands the attribute
                 * up. Every other state ends the loop and calls the base class.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    outer:
                    while (true) {
                        switch (state) {
                            case  12 :
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return;
                            case  0 :
                                state = 3;
                                continue outer;
                            case  3 :
                                state = 6;
                                continue outer;
                            case  6 :
                                state = 9;
                                continue outer;
                            case  9 :
                                state = 12;
                                continue outer;
                        }
                        break;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    outer:
                    while (true) {
                        switch (state) {
                            case  12 :
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return;
                            case  0 :
                                state = 3;
                                continue outer;
                            case  3 :
                                state = 6;
                                continue outer;
                            case  6 :
                                state = 9;
                                continue outer;
                            case  9 :
                                state = 12;
                                continue outer;
                        }
                        break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Text in the text-waiting states 1, 4, 7 and 10 is stored and moves the machine
                 * to the matching end-waiting state. Text in 12 goes to the parent.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        outer:
                        while (true) {
                            switch (state) {
                                case  12 :
                                    revertToParentFromText(value);
                                    return;
                                case  0 :
                                    state = 3;
                                    continue outer;
                                case  1 :
                                    eatText4(value);
                                    state = 2;
                                    return ;
                                case  3 :
                                    state = 6;
                                    continue outer;
                                case  4 :
                                    eatText3(value);
                                    state = 5;
                                    return ;
                                case  6 :
                                    state = 9;
                                    continue outer;
                                case  7 :
                                    eatText2(value);
                                    state = 8;
                                    return ;
                                case  9 :
                                    state = 12;
                                    continue outer;
                                case  10 :
                                    eatText1(value);
                                    state = 11;
                                    return ;
                            }
                            // Unlisted states break out of the loop, and the text is dropped.
                            break;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatText1(String value)
                    throws SAXException
                {
                    try {
                        // markdownPrice: collapse, then parseDecimal, so "\t5.00\n" becomes 5.00
                        // with scale 2.
                        _MarkdownPrice = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText2(String value)
                    throws SAXException
                {
                    try {
                        // endDateTime and startDateTime below are stored as raw strings, exactly
                        // as received.
                        _EndDateTime = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText3(String value)
                    throws SAXException
                {
                    try {
                        _StartDateTime = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText4(String value)
                    throws SAXException
                {
                    try {
                        _PromotionDesc = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }
}
}

        /**
         * Promotion machine states: 0 to 2 handle promotionCode, 3 to 5 memberKey, 6 to 8
         * memberKeyType and 9 to 11 promotionCategory. 12 waits for beforeValues, 13 spawns its
         * child and 14 closes it; 15 to 17 do the same for afterValues. 18 hands events to the
         * parent.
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

            public Object owner() {
                return PromotionTypeImpl.this;
            }

            @Override
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // promotionCode is required. A mismatch breaks to the base class rather
                        // than skipping forward.
                        case  0:
                            if (("promotionCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            break;
                        case  3:
                            if (("memberKey" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            // optional element absent: move on to the next one
                            state = 6;
                            continue;
                        case  6:
                            // Like memberKey, memberKeyType and promotionCategory step forward on
                            // a mismatch, so a promotion with no optional header fields moves from
                            // state 3 straight to 12 within one call.
                            if (("memberKeyType" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            state = 9;
                            continue;
                        case  9:
                            if (("promotionCategory" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                            state = 12;
                            continue;
                        case  12:
                            // beforeValues is required, and its attributes are pushed with false
                            // because its content is read by a child machine.
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                            break;
                        case  13:
                            if (("promotionDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // Each branch spawns a BeforeValuesTypeImpl child that resumes at
                                // 14, and each returns, so none falls through into case 15. The
                                // tag-name tests do not change the outcome.
                                _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("startDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("endDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                        _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        if (("markdownPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        }
                                    }
                                }
                            }
                        case  15:
                            // afterValues is required after beforeValues. A different tag in state
                            // 15 breaks to the base class.
                            if (("afterValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return ;
                            }
                            break;
                        case  16:
                            if (("promotionDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // Same spawn pattern for the after-values child, resuming at 17,
                                // where the closing afterValues tag is matched.
                                _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("startDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("endDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                        _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        if (("markdownPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterElement((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        }
                                    }
                                }
                            }
                        case  18:
                            // State 18 is reached after the afterValues end tag. The promotion is
                            // complete, and the start tag belongs to the parent.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        default:
                            break;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            /**
             * End-waiting states match and pop their own tags. States 3, 6 and 9 step past the
             * optional fields, and states 13 and 16 create the value-block child even for an empty
             * block.
             */
            @Override
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  2:
                            if (("promotionCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  3:
                            state = 6;
                            continue;
                        case  5:
                            if (("memberKey" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case  6:
                            state = 9;
                            continue;
                        case  8:
                            if (("memberKeyType" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        case  9:
                            state = 12;
                            continue;
                        case  11:
                            if (("promotionCategory" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        case  13:
                            // An empty beforeValues element reaches here with its own end tag. The
                            // child is still created and given that tag along with resume state
                            // 14, where the tag is matched and its attributes popped.
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromLeaveElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  14:
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case  16:
                            // Same handling for an empty afterValues block, resuming at 17.
                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromLeaveElement((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        case  17:
                            if (("afterValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 18;
                                return ;
                            }
                            break;
                        case  18:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        default:
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * In states 3, 6 and 9 an attribute steps past the optional header fields. In 13 and
             * 16 it starts the value-block child, 18 passes it to the parent, and any other state
             * hands it to the base class.
             */
            @Override
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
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
                        case  13:
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterAttribute((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  16:
                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromEnterAttribute((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        case  18:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.enterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                }
            }

            /**
             * Mirrors enterAttribute for the end of an attribute, with the same child spawning in
             * states 13 and 16.
             */
            @Override
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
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
                        case  13:
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromLeaveAttribute((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  16:
                            _AfterValues = ((AfterValuesTypeImpl) spawnChildFromLeaveAttribute((AfterValuesTypeImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        case  18:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                }
            }

            /**
             * State 1 stores promotionCode through eatText4, 4 memberKey through eatText2, 7
             * memberKeyType through eatText3 and 10 promotionCategory through eatText1. Text in 13
             * or 16 spawns the value-block child, text in 18 goes to the parent, and any other
             * state drops it.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  1:
                                eatText4(value);
                                state = 2;
                                return ;
                            case  3:
                                state = 6;
                                continue;
                            case  4:
                                eatText2(value);
                                state = 5;
                                return ;
                            case  6:
                                state = 9;
                                continue;
                            case  7:
                                eatText3(value);
                                state = 8;
                                return ;
                            case  9:
                                state = 12;
                                continue;
                            case  10:
                                eatText1(value);
                                state = 11;
                                return ;
                            case  13:
                                _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromText((BeforeValuesTypeImpl.class), 14, value));
                                return ;
                            case  16:
                                _AfterValues = ((AfterValuesTypeImpl) spawnChildFromText((AfterValuesTypeImpl.class), 17, value));
                                return ;
                            case  18:
                                revertToParentFromText(value);
                                return ;
                            default:
                                return ;
                        }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(final String value)
                throws SAXException
            {
                try {
                    // promotionCategory: collapse, then parseInteger, so " 4 " becomes 4. "4.0"
                    // fails to parse and is reported, leaving the field unchanged.
                    _PromotionCategory = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(final String value)
                throws SAXException
            {
                try {
                    // memberKey and promotionCode below are stored verbatim, with no whitespace
                    // collapse.
                    _MemberKey = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(final String value)
                throws SAXException
            {
                try {
                    // memberKeyType: collapse, then parseInteger, with the same failure handling
                    // as promotionCategory.
                    _MemberKeyType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText4(final String value)
                throws SAXException
            {
                try {
                    _PromotionCode = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }
}
}

    /**
     * Top-level machine. 0 expects version, 1 spawns the version child on database and 2 closes
     * version. Each leaf then uses a triple: 3 to 5 publishID, 6 to 8 publishDateTime, 9 to 11
     * changeDateTime, 12 to 14 action, 15 to 17 user. 18 chooses product or promotion, and 21
     * hands events back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Returns the message instance that the header fields and the spawned version, product
            // or promotion objects are stored into.
            return PublishedChangeTypeImpl.this;
        }

        /**
         * Unlike the nested machines, this one has no loop and no skipping, because every header
         * element is required. Any start tag that does not match the expected name for the current
         * state goes to the base class.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0:
                    if (("version" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        // version is a complex element, so its attributes are pushed with false
                        // and its content is read by a VersionTypeImpl child.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1:
                    if (("database" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        // The version child is spawned on its first inner element, database, and
                        // the parent resumes at 2, where the closing version tag is matched.
                        _Version = ((VersionTypeImpl) spawnChildFromEnterElement((VersionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  3:
                    if (("publishID" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        // Leaf elements push their attributes with true and wait for text in the
                        // next state. Here that is state 4, which stores publishID.
                        context.pushAttributes(__atts, true);
                        state = 4;
                        return ;
                    }
                    break;
                case  6:
                    if (("publishDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    break;
                case  9:
                    if (("changeDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 10;
                        return ;
                    }
                    break;
                case  12:
                    if (("action" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    break;
                case  15:
                    if (("user" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 16;
                        return ;
                    }
                    break;
                case  18:
                    // The choice point: product leads to states 22 and 23, and promotion to 19 and
                    // 20. Both paths end at 21, so each message fills at most one of _Product and
                    // _Promotion.
                    if (("product" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 22;
                        return ;
                    } else {
                        if (("promotion" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                    }
                    break;
                case  19:
                    if (("promotionCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        // promotionCode, the first element of a promotion, triggers the spawn. The
                        // child starts at its own state 0, which expects promotionCode, and the
                        // parent resumes at 20.
                        _Promotion = ((PromotionTypeImpl) spawnChildFromEnterElement((PromotionTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  21:
                    // State 21 follows the closing product or promotion tag. The message is
                    // complete, and the event belongs to the parent.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  22:
                    if (("skuCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        // skuCode, the first element of a product, starts a ProductTypeImpl child.
                        // The parent resumes at 23, where the closing product tag is matched.
                        _Product = ((ProductTypeImpl) spawnChildFromEnterElement((ProductTypeImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Each end-waiting state matches its own closing tag, pops the attributes pushed on entry
         * and moves to the next element's start state. The promotion end at 20 and the product end
         * at 23 both lead to 21.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2:
                    if (("version" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5:
                    if (("publishID" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8:
                    if (("publishDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11:
                    if (("changeDateTime" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  14:
                    if (("action" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 15;
                        return ;
                    }
                    break;
                case  17:
                    if (("user" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 18;
                        return ;
                    }
                    break;
                case  20:
                    if (("promotion" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  21:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  23:
                    if (("product" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            // Any other end tag, including one arriving before the expected text, is passed to the
            // base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only the final state reacts, handing the attribute to the parent; every other state
         * leaves it to the base class.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  21:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  21:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        /**
         * Text is stored in state 4 for publishID (eatText5), 7 for publishDateTime (eatText2), 10
         * for changeDateTime (eatText1), 13 for action (eatText3) and 16 for user (eatText4). Text
         * in 21 goes to the parent, and text in any other state is dropped.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  4:
                        eatText5(value);
                        state = 5;
                        return ;
                    case  7:
                        eatText2(value);
                        state = 8;
                        return ;
                    case  10:
                        eatText1(value);
                        state = 11;
                        return ;
                    case  13:
                        eatText3(value);
                        state = 14;
                        return ;
                    case  16:
                        eatText4(value);
                        state = 17;
                        return ;
                    case  21:
                        revertToParentFromText(value);
                        return ;
                    default:
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the switch is reported, and state stays where it was.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(final String value)
            throws SAXException
        {
            try {
                // changeDateTime is kept as the raw string; no date validation happens here.
                _ChangeDateTime = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _PublishDateTime = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws SAXException
        {
            try {
                // action: " 3 " collapses to "3" and becomes BigInteger 3. Non-integer text is
                // reported, and _Action keeps its prior value because the assignment never runs.
                _Action = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws SAXException
        {
            try {
                _User = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final String value)
            throws SAXException
        {
            try {
                // publishID is stored verbatim and is written back unchanged by serializeBody.
                _PublishID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
}

    /**
     * Version block with two required string fields, database then build, written and read in that
     * order. Its state machine has no optional steps and hands control back to the parent at state
     * 6.
     */
    public static class VersionTypeImpl implements PublishedChangeType.VersionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected java.lang.String _Database;
        protected java.lang.String _Build;
        public final static java.lang.Class version = (JAXBVersion.class);

        private static Grammar schemaFragment;

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (PublishedChangeType.VersionType.class);
        }

        public java.lang.String getDatabase() {
            return _Database;
        }

        public void setDatabase(java.lang.String value) {
            _Database = ((java.lang.String) value);
        }

        public java.lang.String getBuild() {
            return _Build;
        }

        public void setBuild(java.lang.String value) {
            _Build = ((java.lang.String) value);
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PublishedChangeTypeImpl.VersionTypeImpl.Unmarshaller(context);
        }

        /**
         * Both elements are written even when their fields are null. The shared local value only
         * carries each field into context.text.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "database");
            context.endNamespaceDecls();
            context.endAttributes();
            java.lang.String value;
            try {
                value = _Database;
                context.text(value, "Database");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "build");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                value = _Build;
                context.text(value, "Build");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public java.lang.Class getPrimaryInterface() {
            return (PublishedChangeType.VersionType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 expects database, 1 its text and 2 its end tag; 3 expects build, 4 its text
         * and 5 its end tag; 6 returns events to the parent. Tag names are matched against an
         * empty namespace URI.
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
                return (PublishedChangeTypeImpl.VersionTypeImpl.this);
            }

            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
                throws SAXException
            {
                // No skip steps exist here: a start tag other than the expected one goes straight
                // to the base class.
                switch (state) {
                    case  0 :
                        if ((("database") == ___local)&&(("") == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if ((("build") == ___local)&&(("") == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws SAXException
            {
                // States 2 and 5 close database and build respectively. State 6 passes the end of
                // the enclosing version element to the parent.
                switch (state) {
                    case  2 :
                        if ((("database") == ___local)&&(("") == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if ((("build") == ___local)&&(("") == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            /**
             * Case 4 ends with break instead of return, which has the same effect because nothing
             * follows the switch. Text in states other than 1, 4 and 6 is dropped.
             */
            public void handleText(java.lang.String value) throws SAXException {
                try {
                    switch (state) {
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            break;
                        default:
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(java.lang.String value)
                throws SAXException
            {
                try {
                    // database and build are stored verbatim, with no whitespace collapse.
                    _Database = ((java.lang.String) value);
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(java.lang.String value)
                throws SAXException
            {
                try {
                    _Build = ((java.lang.String) value);
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }
}
}
}
