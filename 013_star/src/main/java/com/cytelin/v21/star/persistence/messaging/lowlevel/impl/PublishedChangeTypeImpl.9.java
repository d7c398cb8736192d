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
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import java.math.BigDecimal;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static class PromotionTypeImpl implements PublishedChangeType.PromotionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public static class AfterValuesTypeImpl implements PublishedChangeType.PromotionType.AfterValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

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

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new PublishedChangeTypeImpl.PromotionTypeImpl.AfterValuesTypeImpl.Unmarshaller(context);
            }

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
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                    }
                }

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
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                    }
                }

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
                        AfterValuesTypeImpl.this._MarkdownPrice = DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

    }

}
