package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;
import org.xml.sax.SAXException;

public class PublishedChangeTypeImpl
    implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType, JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
{

    private static Grammar schemaFragment;

    public static class ProductTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType, JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
    {

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.BeforeValuesType _BeforeValues;
        protected BigInteger _ProductStop;
        protected String _SellingCode;
        protected String _SkuCode;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType _AfterValues;
        private static Grammar schemaFragment;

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

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._SkuCode, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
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
            context.startElement("", "beforeValues");
            context.childAsURIs(((JAXBObject) this._BeforeValues), "BeforeValues");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) this._BeforeValues), "BeforeValues");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._BeforeValues), "BeforeValues");
            context.endElement();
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

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public static class AfterValuesTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType, JAXBObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable, com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject
        {

            protected String _ProductGroupCode;
            protected String _ProductDesc;
            protected String _SellingCodeDesc;
            protected String _ProductRisk;
            protected BigDecimal _ProdMetricWeight;
            protected BigDecimal _UnitOfSaleQty;
            protected BigDecimal _UnitPrice;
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

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new Unmarshaller(context);
            }

        }

    }

}
