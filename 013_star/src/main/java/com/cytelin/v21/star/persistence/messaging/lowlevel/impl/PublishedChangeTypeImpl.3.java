package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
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

public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static class ProductTypeImpl implements PublishedChangeType.ProductType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public static class AfterValuesTypeImpl implements PublishedChangeType.ProductType.AfterValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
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


            public void serializeBody( XMLSerializer context )
                throws SAXException
            {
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


            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize((
                        ""));
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            private static Grammar schemaFragment;

        }

        private static Grammar schemaFragment;

    }

    private static Grammar schemaFragment;

}
