package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.DatatypeConverter;
import org.xml.sax.SAXException;

public class PublishedChangeTypeImpl
    implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private static com.sun.msv.grammar.Grammar schemaFragment;

    public static class ProductTypeImpl
        implements PublishedChangeType.ProductType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        private static com.sun.msv.grammar.Grammar schemaFragment;

        public static class BeforeValuesTypeImpl
            implements PublishedChangeType.ProductType.BeforeValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected String _ProductGroupCode;
            protected String _ProductDesc;
            protected String _SellingCodeDesc;
            protected String _ProductRisk;
            protected java.math.BigDecimal _ProdMetricWeight;
            protected java.math.BigDecimal _UnitOfSaleQty;
            protected java.math.BigDecimal _UnitPrice;
            protected java.math.BigInteger _PriceConstant;
            protected java.math.BigInteger _ProductStatus;
            protected java.math.BigDecimal _UnitOfMeasureFactor;
            protected String _ReceiptDesc;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return (PublishedChangeType.ProductType.BeforeValuesType.class);
            }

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
            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(//NOPMD
                        ""//NOPMD
                        + "");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);//NOPMD
            }
        }
    }
}
