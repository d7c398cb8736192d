package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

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
import com.sun.xml.bind.validator.SchemaDeserializer;
import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;
import org.xml.sax.SAXException;

public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected BigInteger _Action;
    protected PublishedChangeType.ProductType _Product;
    protected String _PublishID;
    protected PublishedChangeType.VersionType _Version;
    protected String _PublishDateTime;
    protected String _User;
    protected PublishedChangeType.PromotionType _Promotion;
    protected String _ChangeDateTime;
    public final static Class version = JAXBVersion.class;
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return PublishedChangeType.class;
    }

    public BigInteger getAction() {
        return _Action;
    }

    public void setAction(BigInteger value) {
        _Action = value;
    }

    public PublishedChangeType.ProductType getProduct() {
        return _Product;
    }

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

    public void setPromotion(PublishedChangeType.PromotionType value) {
        _Promotion = value;
    }

    public String getChangeDateTime() {
        return _ChangeDateTime;
    }

    public void setChangeDateTime(String value) {
        _ChangeDateTime = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "version");
        context.childAsURIs(((JAXBObject)_Version), "Version");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject)_Version), "Version");
        context.endAttributes();
        context.childAsBody(((JAXBObject)_Version), "Version");
        context.endElement();
        context.startElement("", "publishID");
        context.endNamespaceDecls();
        context.endAttributes();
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

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return PublishedChangeType.class;
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public static class ProductTypeImpl implements PublishedChangeType.ProductType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected PublishedChangeType.ProductType.BeforeValuesType _BeforeValues;
        protected BigInteger _ProductStop;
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

    }

}
