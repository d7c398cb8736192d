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

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PublishedChangeTypeImpl
    implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static class PromotionTypeImpl
        implements PublishedChangeType.PromotionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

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
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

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
                    super.leaveElement(___uri, ___local, ___qname);
                }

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
                        _MarkdownPrice = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText2(String value)
                    throws SAXException
                {
                    try {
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

    }

}
