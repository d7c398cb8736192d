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
 * Implementation of <b>UpdateOrderRequestType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class UpdateOrderRequestTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    private static Grammar schemaFragment;

    protected ListImpl _LineOrFulfilmentOrPaymentLine;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType _EnquiryOrgUnit;
    protected String _OperatorID;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType _Address;
    protected String _OrderNumber;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType _Customer;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType _HoldAllOrders;
    protected String _DateTime;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.class);
    }

    protected ListImpl _getLineOrFulfilmentOrPaymentLine() {
        if (_LineOrFulfilmentOrPaymentLine == null) {
            _LineOrFulfilmentOrPaymentLine = new ListImpl(new ArrayList());
        }
        return _LineOrFulfilmentOrPaymentLine;
    }

    public java.util.List getLineOrFulfilmentOrPaymentLine() {
        return _getLineOrFulfilmentOrPaymentLine();
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType getEnquiryOrgUnit() {
        return _EnquiryOrgUnit;
    }

    public void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType value) {
        _EnquiryOrgUnit = value;
    }

    public String getOperatorID() {
        return _OperatorID;
    }

    public void setOperatorID(String value) {
        _OperatorID = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType getAddress() {
        return _Address;
    }

    public void setAddress(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType value) {
        _Address = value;
    }

    public String getOrderNumber() {
        return _OrderNumber;
    }

    public void setOrderNumber(String value) {
        _OrderNumber = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType getCustomer() {
        return _Customer;
    }

    public void setCustomer(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType value) {
        _Customer = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType getHoldAllOrders() {
        return _HoldAllOrders;
    }

    public void setHoldAllOrders(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType value) {
        _HoldAllOrders = value;
    }

    public String getDateTime() {
        return _DateTime;
    }

    public void setDateTime(String value) {
        _DateTime = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new UpdateOrderRequestTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        for (int idx = 0; idx < ((_LineOrFulfilmentOrPaymentLine == null) ? 0 : _LineOrFulfilmentOrPaymentLine.size()); idx++) {
            Object item = _LineOrFulfilmentOrPaymentLine.get(idx);
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "LineOrFulfilmentOrPaymentLine");
                continue;
            }
        context.startElement("", "LineOrFulfilmentOrPaymentLine");
        context.childAsURIs(((JAXBObject) item), "LineOrFulfilmentOrPaymentLine");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "LineOrFulfilmentOrPaymentLine");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "LineOrFulfilmentOrPaymentLine");
        context.endElement();
        }
        if (_EnquiryOrgUnit != null) {
        context.startElement("", "EnquiryOrgUnit");
        context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
        context.endElement();
        }
        if (_OperatorID != null) {
            context.startElement("", "OperatorID");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._OperatorID, "OperatorID");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Address != null) {
        context.startElement("", "Address");
        context.childAsURIs(((JAXBObject) _Address), "Address");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Address), "Address");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Address), "Address");
        context.endElement();
        }
        if (_OrderNumber != null) {
            context.startElement("", "OrderNumber");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._OrderNumber, "OrderNumber");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Customer != null) {
        context.startElement("", "Customer");
        context.childAsURIs(((JAXBObject) _Customer), "Customer");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Customer), "Customer");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Customer), "Customer");
        context.endElement();
        }
        if (_HoldAllOrders != null) {
        context.startElement("", "HoldAllOrders");
        context.childAsURIs(((JAXBObject) _HoldAllOrders), "HoldAllOrders");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _HoldAllOrders), "HoldAllOrders");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _HoldAllOrders), "HoldAllOrders");
        context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_DateTime != null) {
            context.startAttribute("", "dateTime");
            try {
                context.text(this._DateTime, "DateTime");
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
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.class);
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return UpdateOrderRequestTypeImpl.this;
        }

        private void readAttributes()
            throws SAXException
        {
            if (attributesRead) {
                return ;
            }
            attributesRead = true;
            int attIdx;
            attIdx = context.getAttribute("", "dateTime");
            if (attIdx >= 0) {
                eatDateTime(context.eatAttribute(attIdx));
            }
        }

        private void eatOperatorID(final String value)
            throws SAXException
        {
            try {
                _OperatorID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatOrderNumber(final String value)
            throws SAXException
        {
            try {
                _OrderNumber = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatDateTime(final String value)
            throws SAXException
        {
            try {
                _DateTime = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    if (("Line" == ___local)&&("" == ___uri)) {
                        _getLineOrFulfilmentOrPaymentLine().add(((UpdateOrderRequestTypeImpl.LineImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.LineImpl.class), 0, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("Fulfilment" == ___local)&&("" == ___uri)) {
                        _getLineOrFulfilmentOrPaymentLine().add(((UpdateOrderRequestTypeImpl.FulfilmentImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.FulfilmentImpl.class), 0, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("PaymentLine" == ___local)&&("" == ___uri)) {
                        _getLineOrFulfilmentOrPaymentLine().add(((UpdateOrderRequestTypeImpl.PaymentLineImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineImpl.class), 0, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    if (("OperatorID" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 9;
                        return ;
                    }
                    if (("Address" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 11;
                        return ;
                    }
                    if (("OrderNumber" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    if (("Customer" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 15;
                        return ;
                    }
                    if (("HoldAllOrders" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 17;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case 7 :
                    _EnquiryOrgUnit = ((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                    return ;
                case 11 :
                    _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                    return ;
                case 15 :
                    _Customer = ((UpdateOrderRequestTypeImpl.CustomerTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.CustomerTypeImpl.class), 16, ___uri, ___local, ___qname, __atts));
                    return ;
                case 17 :
                    _HoldAllOrders = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.class), 18, ___uri, ___local, ___qname, __atts));
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case 7 :
                    _EnquiryOrgUnit = ((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 8 :
                    if (("EnquiryOrgUnit" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 9 :
                    eatOperatorID("");
                    context.popAttributes();
                    state = 0;
                    return ;
                case 10 :
                    if (("OperatorID" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 11 :
                    _Address = ((AddressTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 12 :
                    if (("Address" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 13 :
                    eatOrderNumber("");
                    context.popAttributes();
                    state = 0;
                    return ;
                case 14 :
                    if (("OrderNumber" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 15 :
                    _Customer = ((UpdateOrderRequestTypeImpl.CustomerTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.CustomerTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 16 :
                    if (("Customer" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 17 :
                    _HoldAllOrders = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.class), 18, ___uri, ___local, ___qname));
                    return ;
                case 18 :
                    if (("HoldAllOrders" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 7 :
                    _EnquiryOrgUnit = ((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _Address = ((AddressTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _Customer = ((UpdateOrderRequestTypeImpl.CustomerTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.CustomerTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 17 :
                    _HoldAllOrders = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.class), 18, ___uri, ___local, ___qname));
                    return ;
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
                case 7 :
                    _EnquiryOrgUnit = ((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _Address = ((AddressTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _Customer = ((UpdateOrderRequestTypeImpl.CustomerTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.CustomerTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 17 :
                    _HoldAllOrders = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.class), 18, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 7 :
                        _EnquiryOrgUnit = ((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl.class), 8, value));
                        return ;
                    case 9 :
                        eatOperatorID(value);
                        state = 10;
                        return ;
                    case 11 :
                        _Address = ((AddressTypeImpl) spawnChildFromText((AddressTypeImpl.class), 12, value));
                        return ;
                    case 13 :
                        eatOrderNumber(value);
                        state = 14;
                        return ;
                    case 15 :
                        _Customer = ((UpdateOrderRequestTypeImpl.CustomerTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.CustomerTypeImpl.class), 16, value));
                        return ;
                    case 17 :
                        _HoldAllOrders = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.class), 18, value));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    public static class EnquiryOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected String _Value;
        protected String _Company;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType.class);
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

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new EnquiryOrgUnitTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(this._Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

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

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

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
                return EnquiryOrgUnitTypeImpl.this;
            }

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

    public static class HoldAllOrdersTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType _Reason;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType getReason() {
            return _Reason;
        }

        public void setReason(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType value) {
            _Reason = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new HoldAllOrdersTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Reason != null) {
            context.startElement("", "Reason");
            context.childAsURIs(((JAXBObject) _Reason), "Reason");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Reason), "Reason");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Reason), "Reason");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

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
                return HoldAllOrdersTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("Reason" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Reason = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        _Reason = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("Reason" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Reason = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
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
                    case 1 :
                        _Reason = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Reason = ((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl.class), 2, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        public static class ReasonTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;
            protected String _Code;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType.class);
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

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new ReasonTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(this._Value, "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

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

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return ReasonTypeImpl.this;
                }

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

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = value;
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

    public static class CustomerTypeImpl extends CustomerDetailsTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType.class);
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

    }

    public static class PaymentLineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType _InvoiceAccount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType _TenderChangeAmount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType _Amount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType _Authorisation;
        protected java.math.BigInteger _PaymentPoint;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType _Cashback;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType _GiftVoucher;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType _Card;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType _CreditAgreement;
        protected String _PaymentMedia;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType _Cheque;
        protected String _DateTime;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType getInvoiceAccount() {
            return _InvoiceAccount;
        }

        public void setInvoiceAccount(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType value) {
            _InvoiceAccount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType getTenderChangeAmount() {
            return _TenderChangeAmount;
        }

        public void setTenderChangeAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType value) {
            _TenderChangeAmount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType getAmount() {
            return _Amount;
        }

        public void setAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType value) {
            _Amount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType getAuthorisation() {
            return _Authorisation;
        }

        public void setAuthorisation(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType value) {
            _Authorisation = value;
        }

        public java.math.BigInteger getPaymentPoint() {
            return _PaymentPoint;
        }

        public void setPaymentPoint(java.math.BigInteger value) {
            _PaymentPoint = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType getCashback() {
            return _Cashback;
        }

        public void setCashback(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType value) {
            _Cashback = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType getGiftVoucher() {
            return _GiftVoucher;
        }

        public void setGiftVoucher(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType value) {
            _GiftVoucher = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType getCard() {
            return _Card;
        }

        public void setCard(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType value) {
            _Card = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType getCreditAgreement() {
            return _CreditAgreement;
        }

        public void setCreditAgreement(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType value) {
            _CreditAgreement = value;
        }

        public String getPaymentMedia() {
            return _PaymentMedia;
        }

        public void setPaymentMedia(String value) {
            _PaymentMedia = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType getCheque() {
            return _Cheque;
        }

        public void setCheque(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType value) {
            _Cheque = value;
        }

        public String getDateTime() {
            return _DateTime;
        }

        public void setDateTime(String value) {
            _DateTime = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PaymentLineTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_InvoiceAccount != null) {
            context.startElement("", "InvoiceAccount");
            context.childAsURIs(((JAXBObject) _InvoiceAccount), "InvoiceAccount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _InvoiceAccount), "InvoiceAccount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _InvoiceAccount), "InvoiceAccount");
            context.endElement();
            }
            if (_TenderChangeAmount != null) {
            context.startElement("", "TenderChangeAmount");
            context.childAsURIs(((JAXBObject) _TenderChangeAmount), "TenderChangeAmount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _TenderChangeAmount), "TenderChangeAmount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _TenderChangeAmount), "TenderChangeAmount");
            context.endElement();
            }
            if (_Amount != null) {
            context.startElement("", "Amount");
            context.childAsURIs(((JAXBObject) _Amount), "Amount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Amount), "Amount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Amount), "Amount");
            context.endElement();
            }
            if (_Authorisation != null) {
            context.startElement("", "Authorisation");
            context.childAsURIs(((JAXBObject) _Authorisation), "Authorisation");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Authorisation), "Authorisation");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Authorisation), "Authorisation");
            context.endElement();
            }
            if (_PaymentPoint != null) {
                context.startElement("", "PaymentPoint");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._PaymentPoint), "PaymentPoint");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Cashback != null) {
            context.startElement("", "Cashback");
            context.childAsURIs(((JAXBObject) _Cashback), "Cashback");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Cashback), "Cashback");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Cashback), "Cashback");
            context.endElement();
            }
            if (_GiftVoucher != null) {
            context.startElement("", "GiftVoucher");
            context.childAsURIs(((JAXBObject) _GiftVoucher), "GiftVoucher");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _GiftVoucher), "GiftVoucher");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _GiftVoucher), "GiftVoucher");
            context.endElement();
            }
            if (_Card != null) {
            context.startElement("", "Card");
            context.childAsURIs(((JAXBObject) _Card), "Card");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Card), "Card");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Card), "Card");
            context.endElement();
            }
            if (_CreditAgreement != null) {
            context.startElement("", "CreditAgreement");
            context.childAsURIs(((JAXBObject) _CreditAgreement), "CreditAgreement");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _CreditAgreement), "CreditAgreement");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _CreditAgreement), "CreditAgreement");
            context.endElement();
            }
            if (_PaymentMedia != null) {
                context.startElement("", "PaymentMedia");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._PaymentMedia, "PaymentMedia");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Cheque != null) {
            context.startElement("", "Cheque");
            context.childAsURIs(((JAXBObject) _Cheque), "Cheque");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Cheque), "Cheque");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Cheque), "Cheque");
            context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_DateTime != null) {
                context.startAttribute("", "dateTime");
                try {
                    context.text(this._DateTime, "DateTime");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PaymentLineTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
                int attIdx;
                attIdx = context.getAttribute("", "dateTime");
                if (attIdx >= 0) {
                    eatDateTime(context.eatAttribute(attIdx));
                }
            }

            private void eatPaymentPoint(final String value)
                throws SAXException
            {
                try {
                    _PaymentPoint = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatPaymentMedia(final String value)
                throws SAXException
            {
                try {
                    _PaymentMedia = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatDateTime(final String value)
                throws SAXException
            {
                try {
                    _DateTime = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("InvoiceAccount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("TenderChangeAmount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("Authorisation" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        if (("PaymentPoint" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        }
                        if (("Cashback" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 11;
                            return ;
                        }
                        if (("GiftVoucher" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        if (("Card" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 15;
                            return ;
                        }
                        if (("CreditAgreement" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return ;
                        }
                        if (("PaymentMedia" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        if (("Cheque" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 21;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _InvoiceAccount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _TenderChangeAmount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _Amount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 7 :
                        _Authorisation = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 11 :
                        _Cashback = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 13 :
                        _GiftVoucher = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 15 :
                        _Card = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 17 :
                        _CreditAgreement = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 21 :
                        _Cheque = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        _InvoiceAccount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("InvoiceAccount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _TenderChangeAmount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("TenderChangeAmount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _Amount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        _Authorisation = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 8 :
                        if (("Authorisation" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        eatPaymentPoint("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 10 :
                        if (("PaymentPoint" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 11 :
                        _Cashback = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 12 :
                        if (("Cashback" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 13 :
                        _GiftVoucher = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case 14 :
                        if (("GiftVoucher" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 15 :
                        _Card = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname));
                        return ;
                    case 16 :
                        if (("Card" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 17 :
                        _CreditAgreement = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 18 :
                        if (("CreditAgreement" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 19 :
                        eatPaymentMedia("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 20 :
                        if (("PaymentMedia" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 21 :
                        _Cheque = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname));
                        return ;
                    case 22 :
                        if (("Cheque" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _InvoiceAccount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _TenderChangeAmount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Amount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Authorisation = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 11 :
                        _Cashback = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 13 :
                        _GiftVoucher = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _Card = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname));
                        return ;
                    case 17 :
                        _CreditAgreement = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 21 :
                        _Cheque = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname));
                        return ;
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
                    case 1 :
                        _InvoiceAccount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _TenderChangeAmount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Amount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Authorisation = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 11 :
                        _Cashback = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 13 :
                        _GiftVoucher = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case 15 :
                        _Card = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, ___uri, ___local, ___qname));
                        return ;
                    case 17 :
                        _CreditAgreement = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 21 :
                        _Cheque = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _InvoiceAccount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _TenderChangeAmount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _Amount = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl.class), 6, value));
                            return ;
                        case 7 :
                            _Authorisation = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.class), 8, value));
                            return ;
                        case 9 :
                            eatPaymentPoint(value);
                            state = 10;
                            return ;
                        case 11 :
                            _Cashback = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl.class), 12, value));
                            return ;
                        case 13 :
                            _GiftVoucher = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.class), 14, value));
                            return ;
                        case 15 :
                            _Card = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.class), 16, value));
                            return ;
                        case 17 :
                            _CreditAgreement = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl.class), 18, value));
                            return ;
                        case 19 :
                            eatPaymentMedia(value);
                            state = 20;
                            return ;
                        case 21 :
                            _Cheque = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl.class), 22, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        public static class TenderChangeAmountTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected java.math.BigDecimal _Value;
            protected String _CurrencyCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getCurrencyCode() {
                return _CurrencyCode;
            }

            public void setCurrencyCode(String value) {
                _CurrencyCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new TenderChangeAmountTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_CurrencyCode != null) {
                    context.startAttribute("", "currencyCode");
                    try {
                        context.text(this._CurrencyCode, "CurrencyCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return TenderChangeAmountTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "currencyCode");
                    if (attIdx >= 0) {
                        eatCurrencyCode(context.eatAttribute(attIdx));
                    }
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCurrencyCode(final String value)
                    throws SAXException
                {
                    try {
                        _CurrencyCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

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

        public static class InvoiceAccountTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _AccountNumber;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType.class);
            }

            public String getAccountNumber() {
                return _AccountNumber;
            }

            public void setAccountNumber(String value) {
                _AccountNumber = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new InvoiceAccountTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_AccountNumber != null) {
                    context.startElement("", "AccountNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AccountNumber, "AccountNumber");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return InvoiceAccountTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatAccountNumber(final String value)
                    throws SAXException
                {
                    try {
                        _AccountNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatAccountNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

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

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatAccountNumber(value);
                                state = 2;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        public static class GiftVoucherTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _SerialNumber;
            protected java.math.BigInteger _QuantityTendered;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType.class);
            }

            public String getSerialNumber() {
                return _SerialNumber;
            }

            public void setSerialNumber(String value) {
                _SerialNumber = value;
            }

            public java.math.BigInteger getQuantityTendered() {
                return _QuantityTendered;
            }

            public void setQuantityTendered(java.math.BigInteger value) {
                _QuantityTendered = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new GiftVoucherTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_SerialNumber != null) {
                    context.startElement("", "SerialNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._SerialNumber, "SerialNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_QuantityTendered != null) {
                    context.startElement("", "QuantityTendered");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._QuantityTendered), "QuantityTendered");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return GiftVoucherTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatSerialNumber(final String value)
                    throws SAXException
                {
                    try {
                        _SerialNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatQuantityTendered(final String value)
                    throws SAXException
                {
                    try {
                        _QuantityTendered = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("SerialNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("QuantityTendered" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatSerialNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("SerialNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatQuantityTendered("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("QuantityTendered" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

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

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatSerialNumber(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatQuantityTendered(value);
                                state = 4;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        public static class CreditAgreementTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _ReferenceNumber;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType.class);
            }

            public String getReferenceNumber() {
                return _ReferenceNumber;
            }

            public void setReferenceNumber(String value) {
                _ReferenceNumber = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new CreditAgreementTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_ReferenceNumber != null) {
                    context.startElement("", "ReferenceNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._ReferenceNumber, "ReferenceNumber");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return CreditAgreementTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatReferenceNumber(final String value)
                    throws SAXException
                {
                    try {
                        _ReferenceNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("ReferenceNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatReferenceNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("ReferenceNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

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

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatReferenceNumber(value);
                                state = 2;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        public static class ChequeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected java.math.BigDecimal _GuaranteeCardLimit;
            protected String _ChequeCardNumber;
            protected String _AccountNumber;
            protected String _BankCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType.class);
            }

            public java.math.BigDecimal getGuaranteeCardLimit() {
                return _GuaranteeCardLimit;
            }

            public void setGuaranteeCardLimit(java.math.BigDecimal value) {
                _GuaranteeCardLimit = value;
            }

            public String getChequeCardNumber() {
                return _ChequeCardNumber;
            }

            public void setChequeCardNumber(String value) {
                _ChequeCardNumber = value;
            }

            public String getAccountNumber() {
                return _AccountNumber;
            }

            public void setAccountNumber(String value) {
                _AccountNumber = value;
            }

            public String getBankCode() {
                return _BankCode;
            }

            public void setBankCode(String value) {
                _BankCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new ChequeTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_GuaranteeCardLimit != null) {
                    context.startElement("", "GuaranteeCardLimit");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printDecimal(this._GuaranteeCardLimit), "GuaranteeCardLimit");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_ChequeCardNumber != null) {
                    context.startElement("", "ChequeCardNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._ChequeCardNumber, "ChequeCardNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_AccountNumber != null) {
                    context.startElement("", "AccountNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AccountNumber, "AccountNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_BankCode != null) {
                    context.startElement("", "BankCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._BankCode, "BankCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "---------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return ChequeTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatGuaranteeCardLimit(final String value)
                    throws SAXException
                {
                    try {
                        _GuaranteeCardLimit = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatChequeCardNumber(final String value)
                    throws SAXException
                {
                    try {
                        _ChequeCardNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatAccountNumber(final String value)
                    throws SAXException
                {
                    try {
                        _AccountNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatBankCode(final String value)
                    throws SAXException
                {
                    try {
                        _BankCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("GuaranteeCardLimit" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("ChequeCardNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("BankCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatGuaranteeCardLimit("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("GuaranteeCardLimit" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatChequeCardNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("ChequeCardNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatAccountNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("AccountNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            eatBankCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("BankCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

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

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatGuaranteeCardLimit(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatChequeCardNumber(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatAccountNumber(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatBankCode(value);
                                state = 8;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        public static class CashbackTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected java.math.BigDecimal _Value;
            protected String _CurrencyCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getCurrencyCode() {
                return _CurrencyCode;
            }

            public void setCurrencyCode(String value) {
                _CurrencyCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new CashbackTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_CurrencyCode != null) {
                    context.startAttribute("", "currencyCode");
                    try {
                        context.text(this._CurrencyCode, "CurrencyCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return CashbackTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "currencyCode");
                    if (attIdx >= 0) {
                        eatCurrencyCode(context.eatAttribute(attIdx));
                    }
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCurrencyCode(final String value)
                    throws SAXException
                {
                    try {
                        _CurrencyCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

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

        public static class CardTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected java.math.BigInteger _CaptureSource;
            protected java.math.BigInteger _IssueNumber;
            protected java.math.BigInteger _VerificationMethod;
            protected String _ExpiryDate;
            protected String _PrimaryAccountNumber;
            protected String _StartDate;
            protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType _ICCData;
            protected String _AccountName;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.class);
            }

            public java.math.BigInteger getCaptureSource() {
                return _CaptureSource;
            }

            public void setCaptureSource(java.math.BigInteger value) {
                _CaptureSource = value;
            }

            public java.math.BigInteger getIssueNumber() {
                return _IssueNumber;
            }

            public void setIssueNumber(java.math.BigInteger value) {
                _IssueNumber = value;
            }

            public java.math.BigInteger getVerificationMethod() {
                return _VerificationMethod;
            }

            public void setVerificationMethod(java.math.BigInteger value) {
                _VerificationMethod = value;
            }

            public String getExpiryDate() {
                return _ExpiryDate;
            }

            public void setExpiryDate(String value) {
                _ExpiryDate = value;
            }

            public String getPrimaryAccountNumber() {
                return _PrimaryAccountNumber;
            }

            public void setPrimaryAccountNumber(String value) {
                _PrimaryAccountNumber = value;
            }

            public String getStartDate() {
                return _StartDate;
            }

            public void setStartDate(String value) {
                _StartDate = value;
            }

            public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType getICCData() {
                return _ICCData;
            }

            public void setICCData(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType value) {
                _ICCData = value;
            }

            public String getAccountName() {
                return _AccountName;
            }

            public void setAccountName(String value) {
                _AccountName = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new CardTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_CaptureSource != null) {
                    context.startElement("", "CaptureSource");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._CaptureSource), "CaptureSource");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_IssueNumber != null) {
                    context.startElement("", "IssueNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._IssueNumber), "IssueNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_VerificationMethod != null) {
                    context.startElement("", "VerificationMethod");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._VerificationMethod), "VerificationMethod");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_ExpiryDate != null) {
                    context.startElement("", "ExpiryDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._ExpiryDate, "ExpiryDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_PrimaryAccountNumber != null) {
                    context.startElement("", "PrimaryAccountNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._PrimaryAccountNumber, "PrimaryAccountNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_StartDate != null) {
                    context.startElement("", "StartDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._StartDate, "StartDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_ICCData != null) {
                context.startElement("", "ICCData");
                context.childAsURIs(((JAXBObject) _ICCData), "ICCData");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ICCData), "ICCData");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ICCData), "ICCData");
                context.endElement();
                }
                if (_AccountName != null) {
                    context.startElement("", "AccountName");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AccountName, "AccountName");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----------------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return CardTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatCaptureSource(final String value)
                    throws SAXException
                {
                    try {
                        _CaptureSource = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatIssueNumber(final String value)
                    throws SAXException
                {
                    try {
                        _IssueNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatVerificationMethod(final String value)
                    throws SAXException
                {
                    try {
                        _VerificationMethod = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatExpiryDate(final String value)
                    throws SAXException
                {
                    try {
                        _ExpiryDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatPrimaryAccountNumber(final String value)
                    throws SAXException
                {
                    try {
                        _PrimaryAccountNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatStartDate(final String value)
                    throws SAXException
                {
                    try {
                        _StartDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatAccountName(final String value)
                    throws SAXException
                {
                    try {
                        _AccountName = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("CaptureSource" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("IssueNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("VerificationMethod" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("ExpiryDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            if (("PrimaryAccountNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 9;
                                return ;
                            }
                            if (("StartDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 11;
                                return ;
                            }
                            if (("ICCData" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                            if (("AccountName" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 15;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case 13 :
                            _ICCData = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatCaptureSource("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("CaptureSource" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatIssueNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("IssueNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatVerificationMethod("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("VerificationMethod" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            eatExpiryDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("ExpiryDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 9 :
                            eatPrimaryAccountNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 10 :
                            if (("PrimaryAccountNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 11 :
                            eatStartDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 12 :
                            if (("StartDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 13 :
                            _ICCData = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case 14 :
                            if (("ICCData" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 15 :
                            eatAccountName("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 16 :
                            if (("AccountName" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 13 :
                            _ICCData = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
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
                        case 13 :
                            _ICCData = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatCaptureSource(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatIssueNumber(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatVerificationMethod(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatExpiryDate(value);
                                state = 8;
                                return ;
                            case 9 :
                                eatPrimaryAccountNumber(value);
                                state = 10;
                                return ;
                            case 11 :
                                eatStartDate(value);
                                state = 12;
                                return ;
                            case 13 :
                                _ICCData = ((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.class), 14, value));
                                return ;
                            case 15 :
                                eatAccountName(value);
                                state = 16;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

            public static class ICCDataTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

                public final static Class version = (JAXBVersion.class);
                private static Grammar schemaFragment;

                protected String _CryptogramInfoData;
                protected String _ApplicationExpiryDate;
                protected java.math.BigInteger _ApplicationTransactionCounter;
                protected String _ApplicationUsageControl;
                protected java.math.BigInteger _OLAMethod;
                protected java.math.BigInteger _ApplicationVersion;
                protected String _TransactionStatusInfo;
                protected String _ApplicationStartDate;
                protected java.math.BigInteger _ApplicationPANSeq;
                protected String _TerminalVerificationResult;
                protected String _IssuerApplicationData;
                protected String _Track2Data;
                protected String _TerminalType;
                protected String _ApplicationInterchangeProfile;
                protected String _TransactionCurrencyCode;
                protected String _AuthoriseResponseCode;
                protected String _POSEntryMode;
                protected String _TerminalCountryCode;
                protected String _CardServiceCode;
                protected java.math.BigInteger _UnpredictableNumber;
                protected String _ApplicationNumber;
                protected String _CVMResults;
                protected String _TerminalCapability;
                protected String _ApplicationCryptogram;
                protected java.math.BigInteger _CryptogramType;
                protected String _TerminalTransactionDate;

                private final static Class PRIMARY_INTERFACE_CLASS() {
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType.class);
                }

                public String getCryptogramInfoData() {
                    return _CryptogramInfoData;
                }

                public void setCryptogramInfoData(String value) {
                    _CryptogramInfoData = value;
                }

                public String getApplicationExpiryDate() {
                    return _ApplicationExpiryDate;
                }

                public void setApplicationExpiryDate(String value) {
                    _ApplicationExpiryDate = value;
                }

                public java.math.BigInteger getApplicationTransactionCounter() {
                    return _ApplicationTransactionCounter;
                }

                public void setApplicationTransactionCounter(java.math.BigInteger value) {
                    _ApplicationTransactionCounter = value;
                }

                public String getApplicationUsageControl() {
                    return _ApplicationUsageControl;
                }

                public void setApplicationUsageControl(String value) {
                    _ApplicationUsageControl = value;
                }

                public java.math.BigInteger getOLAMethod() {
                    return _OLAMethod;
                }

                public void setOLAMethod(java.math.BigInteger value) {
                    _OLAMethod = value;
                }

                public java.math.BigInteger getApplicationVersion() {
                    return _ApplicationVersion;
                }

                public void setApplicationVersion(java.math.BigInteger value) {
                    _ApplicationVersion = value;
                }

                public String getTransactionStatusInfo() {
                    return _TransactionStatusInfo;
                }

                public void setTransactionStatusInfo(String value) {
                    _TransactionStatusInfo = value;
                }

                public String getApplicationStartDate() {
                    return _ApplicationStartDate;
                }

                public void setApplicationStartDate(String value) {
                    _ApplicationStartDate = value;
                }

                public java.math.BigInteger getApplicationPANSeq() {
                    return _ApplicationPANSeq;
                }

                public void setApplicationPANSeq(java.math.BigInteger value) {
                    _ApplicationPANSeq = value;
                }

                public String getTerminalVerificationResult() {
                    return _TerminalVerificationResult;
                }

                public void setTerminalVerificationResult(String value) {
                    _TerminalVerificationResult = value;
                }

                public String getIssuerApplicationData() {
                    return _IssuerApplicationData;
                }

                public void setIssuerApplicationData(String value) {
                    _IssuerApplicationData = value;
                }

                public String getTrack2Data() {
                    return _Track2Data;
                }

                public void setTrack2Data(String value) {
                    _Track2Data = value;
                }

                public String getTerminalType() {
                    return _TerminalType;
                }

                public void setTerminalType(String value) {
                    _TerminalType = value;
                }

                public String getApplicationInterchangeProfile() {
                    return _ApplicationInterchangeProfile;
                }

                public void setApplicationInterchangeProfile(String value) {
                    _ApplicationInterchangeProfile = value;
                }

                public String getTransactionCurrencyCode() {
                    return _TransactionCurrencyCode;
                }

                public void setTransactionCurrencyCode(String value) {
                    _TransactionCurrencyCode = value;
                }

                public String getAuthoriseResponseCode() {
                    return _AuthoriseResponseCode;
                }

                public void setAuthoriseResponseCode(String value) {
                    _AuthoriseResponseCode = value;
                }

                public String getPOSEntryMode() {
                    return _POSEntryMode;
                }

                public void setPOSEntryMode(String value) {
                    _POSEntryMode = value;
                }

                public String getTerminalCountryCode() {
                    return _TerminalCountryCode;
                }

                public void setTerminalCountryCode(String value) {
                    _TerminalCountryCode = value;
                }

                public String getCardServiceCode() {
                    return _CardServiceCode;
                }

                public void setCardServiceCode(String value) {
                    _CardServiceCode = value;
                }

                public java.math.BigInteger getUnpredictableNumber() {
                    return _UnpredictableNumber;
                }

                public void setUnpredictableNumber(java.math.BigInteger value) {
                    _UnpredictableNumber = value;
                }

                public String getApplicationNumber() {
                    return _ApplicationNumber;
                }

                public void setApplicationNumber(String value) {
                    _ApplicationNumber = value;
                }

                public String getCVMResults() {
                    return _CVMResults;
                }

                public void setCVMResults(String value) {
                    _CVMResults = value;
                }

                public String getTerminalCapability() {
                    return _TerminalCapability;
                }

                public void setTerminalCapability(String value) {
                    _TerminalCapability = value;
                }

                public String getApplicationCryptogram() {
                    return _ApplicationCryptogram;
                }

                public void setApplicationCryptogram(String value) {
                    _ApplicationCryptogram = value;
                }

                public java.math.BigInteger getCryptogramType() {
                    return _CryptogramType;
                }

                public void setCryptogramType(java.math.BigInteger value) {
                    _CryptogramType = value;
                }

                public String getTerminalTransactionDate() {
                    return _TerminalTransactionDate;
                }

                public void setTerminalTransactionDate(String value) {
                    _TerminalTransactionDate = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                    return new ICCDataTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    if (_CryptogramInfoData != null) {
                        context.startElement("", "CryptogramInfoData");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._CryptogramInfoData, "CryptogramInfoData");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationExpiryDate != null) {
                        context.startElement("", "ApplicationExpiryDate");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationExpiryDate, "ApplicationExpiryDate");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationTransactionCounter != null) {
                        context.startElement("", "ApplicationTransactionCounter");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._ApplicationTransactionCounter), "ApplicationTransactionCounter");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationUsageControl != null) {
                        context.startElement("", "ApplicationUsageControl");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationUsageControl, "ApplicationUsageControl");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_OLAMethod != null) {
                        context.startElement("", "OLAMethod");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._OLAMethod), "OLAMethod");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationVersion != null) {
                        context.startElement("", "ApplicationVersion");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._ApplicationVersion), "ApplicationVersion");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TransactionStatusInfo != null) {
                        context.startElement("", "TransactionStatusInfo");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TransactionStatusInfo, "TransactionStatusInfo");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationStartDate != null) {
                        context.startElement("", "ApplicationStartDate");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationStartDate, "ApplicationStartDate");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationPANSeq != null) {
                        context.startElement("", "ApplicationPANSeq");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._ApplicationPANSeq), "ApplicationPANSeq");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalVerificationResult != null) {
                        context.startElement("", "TerminalVerificationResult");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalVerificationResult, "TerminalVerificationResult");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_IssuerApplicationData != null) {
                        context.startElement("", "IssuerApplicationData");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._IssuerApplicationData, "IssuerApplicationData");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_Track2Data != null) {
                        context.startElement("", "Track2Data");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._Track2Data, "Track2Data");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalType != null) {
                        context.startElement("", "TerminalType");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalType, "TerminalType");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationInterchangeProfile != null) {
                        context.startElement("", "ApplicationInterchangeProfile");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationInterchangeProfile, "ApplicationInterchangeProfile");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TransactionCurrencyCode != null) {
                        context.startElement("", "TransactionCurrencyCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TransactionCurrencyCode, "TransactionCurrencyCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_AuthoriseResponseCode != null) {
                        context.startElement("", "AuthoriseResponseCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._AuthoriseResponseCode, "AuthoriseResponseCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_POSEntryMode != null) {
                        context.startElement("", "POSEntryMode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._POSEntryMode, "POSEntryMode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalCountryCode != null) {
                        context.startElement("", "TerminalCountryCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalCountryCode, "TerminalCountryCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_CardServiceCode != null) {
                        context.startElement("", "CardServiceCode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._CardServiceCode, "CardServiceCode");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_UnpredictableNumber != null) {
                        context.startElement("", "UnpredictableNumber");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._UnpredictableNumber), "UnpredictableNumber");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationNumber != null) {
                        context.startElement("", "ApplicationNumber");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationNumber, "ApplicationNumber");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_CVMResults != null) {
                        context.startElement("", "CVMResults");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._CVMResults, "CVMResults");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalCapability != null) {
                        context.startElement("", "TerminalCapability");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalCapability, "TerminalCapability");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_ApplicationCryptogram != null) {
                        context.startElement("", "ApplicationCryptogram");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._ApplicationCryptogram, "ApplicationCryptogram");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_CryptogramType != null) {
                        context.startElement("", "CryptogramType");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(DatatypeConverter.printInteger(this._CryptogramType), "CryptogramType");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_TerminalTransactionDate != null) {
                        context.startElement("", "TerminalTransactionDate");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(this._TerminalTransactionDate, "TerminalTransactionDate");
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
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType.class);
                }

                public DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = SchemaDeserializer.deserialize("");
                    }
                    return new REDocumentDeclaration(schemaFragment);
                }

                public class Unmarshaller
                    extends AbstractUnmarshallingEventHandlerImpl
                {

                    /** true once the attributes of the element have been read */
                    private boolean attributesRead;

                    public Unmarshaller(UnmarshallingContext context) {
                        super(context, "-----------------------------------------------------");
                    }

                    protected Unmarshaller(UnmarshallingContext context, int startState) {
                        this(context);
                        state = startState;
                    }

                    public Object owner() {
                        return ICCDataTypeImpl.this;
                    }

                    private void readAttributes()
                        throws SAXException
                    {
                        if (attributesRead) {
                            return ;
                        }
                        attributesRead = true;
                    }

                    private void eatCryptogramInfoData(final String value)
                        throws SAXException
                    {
                        try {
                            _CryptogramInfoData = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationExpiryDate(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationExpiryDate = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationTransactionCounter(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationTransactionCounter = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationUsageControl(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationUsageControl = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatOLAMethod(final String value)
                        throws SAXException
                    {
                        try {
                            _OLAMethod = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationVersion(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationVersion = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTransactionStatusInfo(final String value)
                        throws SAXException
                    {
                        try {
                            _TransactionStatusInfo = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationStartDate(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationStartDate = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationPANSeq(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationPANSeq = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalVerificationResult(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalVerificationResult = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatIssuerApplicationData(final String value)
                        throws SAXException
                    {
                        try {
                            _IssuerApplicationData = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTrack2Data(final String value)
                        throws SAXException
                    {
                        try {
                            _Track2Data = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalType(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalType = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationInterchangeProfile(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationInterchangeProfile = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTransactionCurrencyCode(final String value)
                        throws SAXException
                    {
                        try {
                            _TransactionCurrencyCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatAuthoriseResponseCode(final String value)
                        throws SAXException
                    {
                        try {
                            _AuthoriseResponseCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatPOSEntryMode(final String value)
                        throws SAXException
                    {
                        try {
                            _POSEntryMode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalCountryCode(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalCountryCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatCardServiceCode(final String value)
                        throws SAXException
                    {
                        try {
                            _CardServiceCode = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatUnpredictableNumber(final String value)
                        throws SAXException
                    {
                        try {
                            _UnpredictableNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationNumber(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationNumber = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatCVMResults(final String value)
                        throws SAXException
                    {
                        try {
                            _CVMResults = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalCapability(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalCapability = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatApplicationCryptogram(final String value)
                        throws SAXException
                    {
                        try {
                            _ApplicationCryptogram = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatCryptogramType(final String value)
                        throws SAXException
                    {
                        try {
                            _CryptogramType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatTerminalTransactionDate(final String value)
                        throws SAXException
                    {
                        try {
                            _TerminalTransactionDate = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                if (("CryptogramInfoData" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                if (("ApplicationExpiryDate" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 3;
                                    return ;
                                }
                                if (("ApplicationTransactionCounter" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 5;
                                    return ;
                                }
                                if (("ApplicationUsageControl" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return ;
                                }
                                if (("OLAMethod" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 9;
                                    return ;
                                }
                                if (("ApplicationVersion" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 11;
                                    return ;
                                }
                                if (("TransactionStatusInfo" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 13;
                                    return ;
                                }
                                if (("ApplicationStartDate" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 15;
                                    return ;
                                }
                                if (("ApplicationPANSeq" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 17;
                                    return ;
                                }
                                if (("TerminalVerificationResult" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 19;
                                    return ;
                                }
                                if (("IssuerApplicationData" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 21;
                                    return ;
                                }
                                if (("Track2Data" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 23;
                                    return ;
                                }
                                if (("TerminalType" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 25;
                                    return ;
                                }
                                if (("ApplicationInterchangeProfile" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 27;
                                    return ;
                                }
                                if (("TransactionCurrencyCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 29;
                                    return ;
                                }
                                if (("AuthoriseResponseCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 31;
                                    return ;
                                }
                                if (("POSEntryMode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 33;
                                    return ;
                                }
                                if (("TerminalCountryCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 35;
                                    return ;
                                }
                                if (("CardServiceCode" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 37;
                                    return ;
                                }
                                if (("UnpredictableNumber" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 39;
                                    return ;
                                }
                                if (("ApplicationNumber" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 41;
                                    return ;
                                }
                                if (("CVMResults" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 43;
                                    return ;
                                }
                                if (("TerminalCapability" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 45;
                                    return ;
                                }
                                if (("ApplicationCryptogram" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 47;
                                    return ;
                                }
                                if (("CryptogramType" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 49;
                                    return ;
                                }
                                if (("TerminalTransactionDate" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 51;
                                    return ;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }

                    public void leaveElement(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            case 1 :
                                eatCryptogramInfoData("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 2 :
                                if (("CryptogramInfoData" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 3 :
                                eatApplicationExpiryDate("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 4 :
                                if (("ApplicationExpiryDate" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 5 :
                                eatApplicationTransactionCounter("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 6 :
                                if (("ApplicationTransactionCounter" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 7 :
                                eatApplicationUsageControl("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 8 :
                                if (("ApplicationUsageControl" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 9 :
                                eatOLAMethod("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 10 :
                                if (("OLAMethod" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 11 :
                                eatApplicationVersion("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 12 :
                                if (("ApplicationVersion" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 13 :
                                eatTransactionStatusInfo("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 14 :
                                if (("TransactionStatusInfo" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 15 :
                                eatApplicationStartDate("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 16 :
                                if (("ApplicationStartDate" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 17 :
                                eatApplicationPANSeq("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 18 :
                                if (("ApplicationPANSeq" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 19 :
                                eatTerminalVerificationResult("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 20 :
                                if (("TerminalVerificationResult" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 21 :
                                eatIssuerApplicationData("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 22 :
                                if (("IssuerApplicationData" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 23 :
                                eatTrack2Data("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 24 :
                                if (("Track2Data" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 25 :
                                eatTerminalType("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 26 :
                                if (("TerminalType" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 27 :
                                eatApplicationInterchangeProfile("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 28 :
                                if (("ApplicationInterchangeProfile" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 29 :
                                eatTransactionCurrencyCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 30 :
                                if (("TransactionCurrencyCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 31 :
                                eatAuthoriseResponseCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 32 :
                                if (("AuthoriseResponseCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 33 :
                                eatPOSEntryMode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 34 :
                                if (("POSEntryMode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 35 :
                                eatTerminalCountryCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 36 :
                                if (("TerminalCountryCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 37 :
                                eatCardServiceCode("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 38 :
                                if (("CardServiceCode" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 39 :
                                eatUnpredictableNumber("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 40 :
                                if (("UnpredictableNumber" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 41 :
                                eatApplicationNumber("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 42 :
                                if (("ApplicationNumber" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 43 :
                                eatCVMResults("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 44 :
                                if (("CVMResults" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 45 :
                                eatTerminalCapability("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 46 :
                                if (("TerminalCapability" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 47 :
                                eatApplicationCryptogram("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 48 :
                                if (("ApplicationCryptogram" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 49 :
                                eatCryptogramType("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 50 :
                                if (("CryptogramType" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                            case 51 :
                                eatTerminalTransactionDate("");
                                context.popAttributes();
                                state = 0;
                                return ;
                            case 52 :
                                if (("TerminalTransactionDate" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 0;
                                    return ;
                                }
                                break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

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

                    public void handleText(final String value)
                        throws SAXException
                    {
                        try {
                            readAttributes();
                            switch (state) {
                                case 1 :
                                    eatCryptogramInfoData(value);
                                    state = 2;
                                    return ;
                                case 3 :
                                    eatApplicationExpiryDate(value);
                                    state = 4;
                                    return ;
                                case 5 :
                                    eatApplicationTransactionCounter(value);
                                    state = 6;
                                    return ;
                                case 7 :
                                    eatApplicationUsageControl(value);
                                    state = 8;
                                    return ;
                                case 9 :
                                    eatOLAMethod(value);
                                    state = 10;
                                    return ;
                                case 11 :
                                    eatApplicationVersion(value);
                                    state = 12;
                                    return ;
                                case 13 :
                                    eatTransactionStatusInfo(value);
                                    state = 14;
                                    return ;
                                case 15 :
                                    eatApplicationStartDate(value);
                                    state = 16;
                                    return ;
                                case 17 :
                                    eatApplicationPANSeq(value);
                                    state = 18;
                                    return ;
                                case 19 :
                                    eatTerminalVerificationResult(value);
                                    state = 20;
                                    return ;
                                case 21 :
                                    eatIssuerApplicationData(value);
                                    state = 22;
                                    return ;
                                case 23 :
                                    eatTrack2Data(value);
                                    state = 24;
                                    return ;
                                case 25 :
                                    eatTerminalType(value);
                                    state = 26;
                                    return ;
                                case 27 :
                                    eatApplicationInterchangeProfile(value);
                                    state = 28;
                                    return ;
                                case 29 :
                                    eatTransactionCurrencyCode(value);
                                    state = 30;
                                    return ;
                                case 31 :
                                    eatAuthoriseResponseCode(value);
                                    state = 32;
                                    return ;
                                case 33 :
                                    eatPOSEntryMode(value);
                                    state = 34;
                                    return ;
                                case 35 :
                                    eatTerminalCountryCode(value);
                                    state = 36;
                                    return ;
                                case 37 :
                                    eatCardServiceCode(value);
                                    state = 38;
                                    return ;
                                case 39 :
                                    eatUnpredictableNumber(value);
                                    state = 40;
                                    return ;
                                case 41 :
                                    eatApplicationNumber(value);
                                    state = 42;
                                    return ;
                                case 43 :
                                    eatCVMResults(value);
                                    state = 44;
                                    return ;
                                case 45 :
                                    eatTerminalCapability(value);
                                    state = 46;
                                    return ;
                                case 47 :
                                    eatApplicationCryptogram(value);
                                    state = 48;
                                    return ;
                                case 49 :
                                    eatCryptogramType(value);
                                    state = 50;
                                    return ;
                                case 51 :
                                    eatTerminalTransactionDate(value);
                                    state = 52;
                                    return ;
                            }
                        } catch (RuntimeException e) {
                            handleUnexpectedTextException(value, e);
                        }
                    }

                }

            }

        }

        public static class AuthorisationTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _AuthorisationDate;
            protected String _VoidReasonCode;
            protected java.math.BigInteger _EFTSequenceNumber;
            protected String _MerchantNumber;
            protected String _VoidCode;
            protected boolean _WasAuthOnline;
            protected String _TerminalID;
            protected String _AuthorisationCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType.class);
            }

            public String getAuthorisationDate() {
                return _AuthorisationDate;
            }

            public void setAuthorisationDate(String value) {
                _AuthorisationDate = value;
            }

            public String getVoidReasonCode() {
                return _VoidReasonCode;
            }

            public void setVoidReasonCode(String value) {
                _VoidReasonCode = value;
            }

            public java.math.BigInteger getEFTSequenceNumber() {
                return _EFTSequenceNumber;
            }

            public void setEFTSequenceNumber(java.math.BigInteger value) {
                _EFTSequenceNumber = value;
            }

            public String getMerchantNumber() {
                return _MerchantNumber;
            }

            public void setMerchantNumber(String value) {
                _MerchantNumber = value;
            }

            public String getVoidCode() {
                return _VoidCode;
            }

            public void setVoidCode(String value) {
                _VoidCode = value;
            }

            public boolean isWasAuthOnline() {
                return _WasAuthOnline;
            }

            public void setWasAuthOnline(boolean value) {
                _WasAuthOnline = value;
            }

            public String getTerminalID() {
                return _TerminalID;
            }

            public void setTerminalID(String value) {
                _TerminalID = value;
            }

            public String getAuthorisationCode() {
                return _AuthorisationCode;
            }

            public void setAuthorisationCode(String value) {
                _AuthorisationCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new AuthorisationTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_AuthorisationDate != null) {
                    context.startElement("", "AuthorisationDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AuthorisationDate, "AuthorisationDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_VoidReasonCode != null) {
                    context.startElement("", "VoidReasonCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._VoidReasonCode, "VoidReasonCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_EFTSequenceNumber != null) {
                    context.startElement("", "EFTSequenceNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printInteger(this._EFTSequenceNumber), "EFTSequenceNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_MerchantNumber != null) {
                    context.startElement("", "MerchantNumber");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._MerchantNumber, "MerchantNumber");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_VoidCode != null) {
                    context.startElement("", "VoidCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._VoidCode, "VoidCode");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                {
                    context.startElement("", "WasAuthOnline");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printBoolean(this._WasAuthOnline), "WasAuthOnline");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_TerminalID != null) {
                    context.startElement("", "TerminalID");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._TerminalID, "TerminalID");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_AuthorisationCode != null) {
                    context.startElement("", "AuthorisationCode");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._AuthorisationCode, "AuthorisationCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----------------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return AuthorisationTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatAuthorisationDate(final String value)
                    throws SAXException
                {
                    try {
                        _AuthorisationDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatVoidReasonCode(final String value)
                    throws SAXException
                {
                    try {
                        _VoidReasonCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatEFTSequenceNumber(final String value)
                    throws SAXException
                {
                    try {
                        _EFTSequenceNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatMerchantNumber(final String value)
                    throws SAXException
                {
                    try {
                        _MerchantNumber = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatVoidCode(final String value)
                    throws SAXException
                {
                    try {
                        _VoidCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatWasAuthOnline(final String value)
                    throws SAXException
                {
                    try {
                        _WasAuthOnline = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatTerminalID(final String value)
                    throws SAXException
                {
                    try {
                        _TerminalID = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatAuthorisationCode(final String value)
                    throws SAXException
                {
                    try {
                        _AuthorisationCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("AuthorisationDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("VoidReasonCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("EFTSequenceNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("MerchantNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            if (("VoidCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 9;
                                return ;
                            }
                            if (("WasAuthOnline" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 11;
                                return ;
                            }
                            if (("TerminalID" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            if (("AuthorisationCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 15;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatAuthorisationDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("AuthorisationDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatVoidReasonCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("VoidReasonCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatEFTSequenceNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("EFTSequenceNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            eatMerchantNumber("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 8 :
                            if (("MerchantNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 9 :
                            eatVoidCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 10 :
                            if (("VoidCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 11 :
                            eatWasAuthOnline("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 12 :
                            if (("WasAuthOnline" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 13 :
                            eatTerminalID("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 14 :
                            if (("TerminalID" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 15 :
                            eatAuthorisationCode("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 16 :
                            if (("AuthorisationCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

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

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatAuthorisationDate(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatVoidReasonCode(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatEFTSequenceNumber(value);
                                state = 6;
                                return ;
                            case 7 :
                                eatMerchantNumber(value);
                                state = 8;
                                return ;
                            case 9 :
                                eatVoidCode(value);
                                state = 10;
                                return ;
                            case 11 :
                                eatWasAuthOnline(value);
                                state = 12;
                                return ;
                            case 13 :
                                eatTerminalID(value);
                                state = 14;
                                return ;
                            case 15 :
                                eatAuthorisationCode(value);
                                state = 16;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        public static class AmountTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected java.math.BigDecimal _Value;
            protected String _CurrencyCode;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType.class);
            }

            public java.math.BigDecimal getValue() {
                return _Value;
            }

            public void setValue(java.math.BigDecimal value) {
                _Value = value;
            }

            public String getCurrencyCode() {
                return _CurrencyCode;
            }

            public void setCurrencyCode(String value) {
                _CurrencyCode = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new AmountTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_CurrencyCode != null) {
                    context.startAttribute("", "currencyCode");
                    try {
                        context.text(this._CurrencyCode, "CurrencyCode");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return AmountTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "currencyCode");
                    if (attIdx >= 0) {
                        eatCurrencyCode(context.eatAttribute(attIdx));
                    }
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCurrencyCode(final String value)
                    throws SAXException
                {
                    try {
                        _CurrencyCode = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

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

    public static class FulfilmentTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected String _ConsignmentNumber;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType _Delivery;
        protected String _ExternalReference;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType _Dispatch;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType _Cancellation;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.class);
        }

        public String getConsignmentNumber() {
            return _ConsignmentNumber;
        }

        public void setConsignmentNumber(String value) {
            _ConsignmentNumber = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType getDelivery() {
            return _Delivery;
        }

        public void setDelivery(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType value) {
            _Delivery = value;
        }

        public String getExternalReference() {
            return _ExternalReference;
        }

        public void setExternalReference(String value) {
            _ExternalReference = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType getDispatch() {
            return _Dispatch;
        }

        public void setDispatch(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType value) {
            _Dispatch = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType getCancellation() {
            return _Cancellation;
        }

        public void setCancellation(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType value) {
            _Cancellation = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FulfilmentTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_ConsignmentNumber != null) {
                context.startElement("", "ConsignmentNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._ConsignmentNumber, "ConsignmentNumber");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Delivery != null) {
            context.startElement("", "Delivery");
            context.childAsURIs(((JAXBObject) _Delivery), "Delivery");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Delivery), "Delivery");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Delivery), "Delivery");
            context.endElement();
            }
            if (_ExternalReference != null) {
                context.startElement("", "ExternalReference");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._ExternalReference, "ExternalReference");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Dispatch != null) {
            context.startElement("", "Dispatch");
            context.childAsURIs(((JAXBObject) _Dispatch), "Dispatch");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Dispatch), "Dispatch");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Dispatch), "Dispatch");
            context.endElement();
            }
            if (_Cancellation != null) {
            context.startElement("", "Cancellation");
            context.childAsURIs(((JAXBObject) _Cancellation), "Cancellation");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Cancellation), "Cancellation");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Cancellation), "Cancellation");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return FulfilmentTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            private void eatConsignmentNumber(final String value)
                throws SAXException
            {
                try {
                    _ConsignmentNumber = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatExternalReference(final String value)
                throws SAXException
            {
                try {
                    _ExternalReference = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("ConsignmentNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        if (("Delivery" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if (("ExternalReference" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("Dispatch" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        if (("Cancellation" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 9;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 3 :
                        _Delivery = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 7 :
                        _Dispatch = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 9 :
                        _Cancellation = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.class), 10, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        eatConsignmentNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 2 :
                        if (("ConsignmentNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _Delivery = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("Delivery" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        eatExternalReference("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 6 :
                        if (("ExternalReference" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        _Dispatch = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 8 :
                        if (("Dispatch" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        _Cancellation = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case 10 :
                        if (("Cancellation" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 3 :
                        _Delivery = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Dispatch = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 9 :
                        _Cancellation = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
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
                    case 3 :
                        _Delivery = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Dispatch = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 9 :
                        _Cancellation = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            eatConsignmentNumber(value);
                            state = 2;
                            return ;
                        case 3 :
                            _Delivery = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            eatExternalReference(value);
                            state = 6;
                            return ;
                        case 7 :
                            _Dispatch = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl.class), 8, value));
                            return ;
                        case 9 :
                            _Cancellation = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.class), 10, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        public static class DispatchTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _DispatchTime;
            protected String _DispatchDate;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType.class);
            }

            public String getDispatchTime() {
                return _DispatchTime;
            }

            public void setDispatchTime(String value) {
                _DispatchTime = value;
            }

            public String getDispatchDate() {
                return _DispatchDate;
            }

            public void setDispatchDate(String value) {
                _DispatchDate = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new DispatchTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_DispatchTime != null) {
                    context.startElement("", "DispatchTime");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._DispatchTime, "DispatchTime");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_DispatchDate != null) {
                    context.startElement("", "DispatchDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._DispatchDate, "DispatchDate");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return DispatchTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatDispatchTime(final String value)
                    throws SAXException
                {
                    try {
                        _DispatchTime = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatDispatchDate(final String value)
                    throws SAXException
                {
                    try {
                        _DispatchDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("DispatchTime" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("DispatchDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatDispatchTime("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("DispatchTime" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatDispatchDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("DispatchDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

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

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatDispatchTime(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatDispatchDate(value);
                                state = 4;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        public static class DeliveryTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _DeliveryTime;
            protected String _DeliveryDate;
            protected boolean _DeliverySucessful;
            protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType _Reason;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.class);
            }

            public String getDeliveryTime() {
                return _DeliveryTime;
            }

            public void setDeliveryTime(String value) {
                _DeliveryTime = value;
            }

            public String getDeliveryDate() {
                return _DeliveryDate;
            }

            public void setDeliveryDate(String value) {
                _DeliveryDate = value;
            }

            public boolean isDeliverySucessful() {
                return _DeliverySucessful;
            }

            public void setDeliverySucessful(boolean value) {
                _DeliverySucessful = value;
            }

            public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType getReason() {
                return _Reason;
            }

            public void setReason(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType value) {
                _Reason = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new DeliveryTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_DeliveryTime != null) {
                    context.startElement("", "DeliveryTime");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._DeliveryTime, "DeliveryTime");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_DeliveryDate != null) {
                    context.startElement("", "DeliveryDate");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(this._DeliveryDate, "DeliveryDate");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                {
                    context.startElement("", "DeliverySucessful");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(DatatypeConverter.printBoolean(this._DeliverySucessful), "DeliverySucessful");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Reason != null) {
                context.startElement("", "Reason");
                context.childAsURIs(((JAXBObject) _Reason), "Reason");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Reason), "Reason");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Reason), "Reason");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "---------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return DeliveryTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                }

                private void eatDeliveryTime(final String value)
                    throws SAXException
                {
                    try {
                        _DeliveryTime = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatDeliveryDate(final String value)
                    throws SAXException
                {
                    try {
                        _DeliveryDate = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatDeliverySucessful(final String value)
                    throws SAXException
                {
                    try {
                        _DeliverySucessful = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("DeliveryTime" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            if (("DeliveryDate" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("DeliverySucessful" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("Reason" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case 7 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            eatDeliveryTime("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 2 :
                            if (("DeliveryTime" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 3 :
                            eatDeliveryDate("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 4 :
                            if (("DeliveryDate" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 5 :
                            eatDeliverySucessful("");
                            context.popAttributes();
                            state = 0;
                            return ;
                        case 6 :
                            if (("DeliverySucessful" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case 7 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        case 8 :
                            if (("Reason" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 7 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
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
                        case 7 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                eatDeliveryTime(value);
                                state = 2;
                                return ;
                            case 3 :
                                eatDeliveryDate(value);
                                state = 4;
                                return ;
                            case 5 :
                                eatDeliverySucessful(value);
                                state = 6;
                                return ;
                            case 7 :
                                _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl.class), 8, value));
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

            public static class ReasonTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

                public final static Class version = (JAXBVersion.class);
                private static Grammar schemaFragment;

                protected String _Value;
                protected String _Code;

                private final static Class PRIMARY_INTERFACE_CLASS() {
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType.class);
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

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                    return new ReasonTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    try {
                        context.text(this._Value, "Value");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }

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

                public void serializeURIs(XMLSerializer context)
                    throws SAXException
                {
                }

                public Class getPrimaryInterface() {
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType.class);
                }

                public DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = SchemaDeserializer.deserialize("");
                    }
                    return new REDocumentDeclaration(schemaFragment);
                }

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
                        return ReasonTypeImpl.this;
                    }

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

                    private void eatValue(final String value)
                        throws SAXException
                    {
                        try {
                            _Value = value;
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

        public static class CancellationTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType _Reason;
            protected String _DateTime;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.class);
            }

            public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType getReason() {
                return _Reason;
            }

            public void setReason(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType value) {
                _Reason = value;
            }

            public String getDateTime() {
                return _DateTime;
            }

            public void setDateTime(String value) {
                _DateTime = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new CancellationTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_Reason != null) {
                context.startElement("", "Reason");
                context.childAsURIs(((JAXBObject) _Reason), "Reason");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Reason), "Reason");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Reason), "Reason");
                context.endElement();
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_DateTime != null) {
                    context.startAttribute("", "dateTime");
                    try {
                        context.text(this._DateTime, "DateTime");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return CancellationTypeImpl.this;
                }

                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "dateTime");
                    if (attIdx >= 0) {
                        eatDateTime(context.eatAttribute(attIdx));
                    }
                }

                private void eatDateTime(final String value)
                    throws SAXException
                {
                    try {
                        _DateTime = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            if (("Reason" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case 1 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case 1 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        case 2 :
                            if (("Reason" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 1 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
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
                        case 1 :
                            _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 1 :
                                _Reason = ((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl.class), 2, value));
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

            public static class ReasonTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

                public final static Class version = (JAXBVersion.class);
                private static Grammar schemaFragment;

                protected String _Value;
                protected String _Code;

                private final static Class PRIMARY_INTERFACE_CLASS() {
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType.class);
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

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                    return new ReasonTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    try {
                        context.text(this._Value, "Value");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }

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

                public void serializeURIs(XMLSerializer context)
                    throws SAXException
                {
                }

                public Class getPrimaryInterface() {
                    return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType.class);
                }

                public DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = SchemaDeserializer.deserialize("");
                    }
                    return new REDocumentDeclaration(schemaFragment);
                }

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
                        return ReasonTypeImpl.this;
                    }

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

                    private void eatValue(final String value)
                        throws SAXException
                    {
                        try {
                            _Value = value;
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

    public static class LineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected String _Sku;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType _GoodsReceivedQty;
        protected String _SupplierOrderNumber;
        protected java.math.BigInteger _LineNumber;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.class);
        }

        public String getSku() {
            return _Sku;
        }

        public void setSku(String value) {
            _Sku = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType getGoodsReceivedQty() {
            return _GoodsReceivedQty;
        }

        public void setGoodsReceivedQty(com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType value) {
            _GoodsReceivedQty = value;
        }

        public String getSupplierOrderNumber() {
            return _SupplierOrderNumber;
        }

        public void setSupplierOrderNumber(String value) {
            _SupplierOrderNumber = value;
        }

        public java.math.BigInteger getLineNumber() {
            return _LineNumber;
        }

        public void setLineNumber(java.math.BigInteger value) {
            _LineNumber = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new LineTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Sku != null) {
                context.startElement("", "Sku");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._Sku, "Sku");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_GoodsReceivedQty != null) {
            context.startElement("", "GoodsReceivedQty");
            context.childAsURIs(((JAXBObject) _GoodsReceivedQty), "GoodsReceivedQty");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _GoodsReceivedQty), "GoodsReceivedQty");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _GoodsReceivedQty), "GoodsReceivedQty");
            context.endElement();
            }
            if (_SupplierOrderNumber != null) {
                context.startElement("", "SupplierOrderNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._SupplierOrderNumber, "SupplierOrderNumber");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_LineNumber != null) {
                context.startElement("", "LineNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(this._LineNumber), "LineNumber");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "---------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return LineTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            private void eatSku(final String value)
                throws SAXException
            {
                try {
                    _Sku = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatSupplierOrderNumber(final String value)
                throws SAXException
            {
                try {
                    _SupplierOrderNumber = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatLineNumber(final String value)
                throws SAXException
            {
                try {
                    _LineNumber = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("Sku" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        if (("GoodsReceivedQty" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("SupplierOrderNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("LineNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 3 :
                        _GoodsReceivedQty = ((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl) spawnChildFromEnterElement((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        eatSku("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 2 :
                        if (("Sku" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _GoodsReceivedQty = ((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl) spawnChildFromLeaveElement((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("GoodsReceivedQty" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        eatSupplierOrderNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 6 :
                        if (("SupplierOrderNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        eatLineNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 8 :
                        if (("LineNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 3 :
                        _GoodsReceivedQty = ((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl) spawnChildFromEnterAttribute((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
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
                    case 3 :
                        _GoodsReceivedQty = ((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl) spawnChildFromLeaveAttribute((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            eatSku(value);
                            state = 2;
                            return ;
                        case 3 :
                            _GoodsReceivedQty = ((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl) spawnChildFromText((UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            eatSupplierOrderNumber(value);
                            state = 6;
                            return ;
                        case 7 :
                            eatLineNumber(value);
                            state = 8;
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        public static class GoodsReceivedQtyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _OrgUnit;
            protected java.math.BigDecimal _Value;
            protected String _ParentCompany;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType.class);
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

            public String getParentCompany() {
                return _ParentCompany;
            }

            public void setParentCompany(String value) {
                _ParentCompany = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new GoodsReceivedQtyTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(this._Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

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
                if (_ParentCompany != null) {
                    context.startAttribute("", "parentCompany");
                    try {
                        context.text(this._ParentCompany, "ParentCompany");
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
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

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
                    return GoodsReceivedQtyTypeImpl.this;
                }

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
                    attIdx = context.getAttribute("", "parentCompany");
                    if (attIdx >= 0) {
                        eatParentCompany(context.eatAttribute(attIdx));
                    }
                }

                private void eatOrgUnit(final String value)
                    throws SAXException
                {
                    try {
                        _OrgUnit = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatParentCompany(final String value)
                    throws SAXException
                {
                    try {
                        _ParentCompany = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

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

    public static class FulfilmentImpl extends UpdateOrderRequestTypeImpl.FulfilmentTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Fulfilment, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Fulfilment.class);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "Fulfilment";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FulfilmentImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "Fulfilment");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Fulfilment.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return FulfilmentImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                if (state == 0 && ("Fulfilment" == ___local) && ("" == ___uri)) {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return ;
                }
                if (state == 1) {
                    spawnHandlerFromEnterElement(((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl) FulfilmentImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromLeaveElement(((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl) FulfilmentImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 2 && ("Fulfilment" == ___local) && ("" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                if (state == 3) {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromEnterAttribute(((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl) FulfilmentImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromLeaveAttribute(((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl) FulfilmentImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    if (state == 1) {
                        spawnHandlerFromText(((UpdateOrderRequestTypeImpl.FulfilmentTypeImpl) FulfilmentImpl.this).new Unmarshaller(context), 2, value);
                        return ;
                    }
                    if (state == 3) {
                        revertToParentFromText(value);
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    public static class LineImpl extends UpdateOrderRequestTypeImpl.LineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Line, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Line.class);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "Line";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new LineImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "Line");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Line.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return LineImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                if (state == 0 && ("Line" == ___local) && ("" == ___uri)) {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return ;
                }
                if (state == 1) {
                    spawnHandlerFromEnterElement(((UpdateOrderRequestTypeImpl.LineTypeImpl) LineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromLeaveElement(((UpdateOrderRequestTypeImpl.LineTypeImpl) LineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 2 && ("Line" == ___local) && ("" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                if (state == 3) {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromEnterAttribute(((UpdateOrderRequestTypeImpl.LineTypeImpl) LineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromLeaveAttribute(((UpdateOrderRequestTypeImpl.LineTypeImpl) LineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    if (state == 1) {
                        spawnHandlerFromText(((UpdateOrderRequestTypeImpl.LineTypeImpl) LineImpl.this).new Unmarshaller(context), 2, value);
                        return ;
                    }
                    if (state == 3) {
                        revertToParentFromText(value);
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    public static class PaymentLineImpl extends UpdateOrderRequestTypeImpl.PaymentLineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLine, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLine.class);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "PaymentLine";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PaymentLineImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "PaymentLine");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLine.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PaymentLineImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                if (state == 0 && ("PaymentLine" == ___local) && ("" == ___uri)) {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return ;
                }
                if (state == 1) {
                    spawnHandlerFromEnterElement(((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl) PaymentLineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromLeaveElement(((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl) PaymentLineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 2 && ("PaymentLine" == ___local) && ("" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                if (state == 3) {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromEnterAttribute(((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl) PaymentLineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                if (state == 1) {
                    spawnHandlerFromLeaveAttribute(((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl) PaymentLineImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                }
                if (state == 3) {
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    if (state == 1) {
                        spawnHandlerFromText(((UpdateOrderRequestTypeImpl.PaymentLineTypeImpl) PaymentLineImpl.this).new Unmarshaller(context), 2, value);
                        return ;
                    }
                    if (state == 3) {
                        revertToParentFromText(value);
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
