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
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each nested Impl class below pairs the fields of one published-change record with the handler
 * that fills them from XML events and the code that writes them back out.
 */
public class PublishedChangeTypeImpl
    implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    public static class ProductTypeImpl
        implements ProductType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {
        /**
         * Filled from the text of skuCode, kept exactly as received with no whitespace trimming.
         */
        protected String _SkuCode;
        /**
         * Parsed from the whitespace-collapsed text of productStop; it stays null when that
         * optional element is absent.
         */
        protected BigInteger _ProductStop;
        /**
         * Filled from the optional sellingCode element; it stays null when that element is absent.
         */
        protected String _SellingCode;
        protected BeforeValuesType _BeforeValues;
        protected AfterValuesType _AfterValues;

        /**
         * State machine that reads one product element. Children must come in this order: skuCode
         * (states 0-2), optional sellingCode (3-5), optional productStop (6-8), beforeValues
         * (9-11), afterValues (12-14). State 15 hands control back to the parent. Element names
         * are compared with ==, so a match needs the namespace and local name passed in as
         * interned strings; equal but distinct String objects fall through to the base handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------------");
            }

            /**
             * Starts the machine partway through, at startState, instead of at state 0.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Lets the context find the object being filled, which is the enclosing
             * ProductTypeImpl instance.
             */
            public Object owner() {
                return (ProductTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // skuCode is required first; any other element here goes to the base
                        // handler.
                        case  0 :
                            if (("skuCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // Leaf elements push their attributes with true, container
                                // elements below with false. Every push must be matched by a
                                // popAttributes in leaveElement.
                                context.pushAttributes(__atts, true);
                                state  = 1;
                                return;
                            }
                            break;
                        // sellingCode is optional. Any other element moves to state 6 and the same
                        // event is re-checked through continue, so the loop never drops it.
                        case  3 :
                            if (("sellingCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state  = 4;
                            } else {
                                state  = 6;
                                continue;
                            }
                            return;
                        // productStop is optional too. Without it, the event is re-checked as a
                        // possible beforeValues start.
                        case  6 :
                            if (("productStop" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state  = 7;
                            } else {
                                state  = 9;
                                continue;
                            }
                            return;
                        // beforeValues is required. Once both optional elements are skipped,
                        // anything else here goes to the base handler.
                        case  9 :
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state  = 10;
                                return;
                            }
                            break;
                        // Every element name inside beforeValues, listed or not, creates a
                        // BeforeValuesTypeImpl child that takes over the event stream. The child
                        // resumes this handler in state 11 when it finishes, so later events for
                        // beforeValues never reach this switch.
                        case  10 :
                            if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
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
                            if (("afterValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state  = 13;
                                return;
                            }
                            break;
                        // Same hand-off as state 10, for afterValues: the AfterValuesTypeImpl
                        // child resumes this handler in state 14.
                        case  13 :
                            if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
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
                        // After afterValues closes, the next element belongs to the parent, so it
                        // is passed back along with control.
                        case  15 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    // Reached only when no case consumed the event. The base handler decides how
                    // to treat the unexpected element.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                }
            }

            /**
             * End-tag half of the same state machine. States 3 and 6 skip the optional elements
             * here too, so an end tag that arrives where sellingCode or productStop could start is
             * re-checked in the next state.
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
                        // beforeValues ended with no content. A child is still created and given
                        // the end tag, so _BeforeValues is never left null by an empty element.
                        case  10 :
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
             * Attribute events only advance past the optional elements or go to a child. States 10
             * and 13 give them to the value-block child, and state 15 returns them to the parent.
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
             * Text only fills a field in states 1, 4 and 7. In states 3 and 6 it skips the
             * optional elements. In any other state it is dropped without an error, because this
             * loop has no fallback to the base handler.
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

            /**
             * Stores skuCode text as-is. The cast cannot fail, so the catch is never reached for a
             * String.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _SkuCode = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Surrounding and repeated whitespace is collapsed before parsing. For example " 12
             * \n" becomes "12" and then BigInteger 12. Non-numeric text makes parseInteger throw,
             * and that error is passed to handleParseConversionException instead of being raised.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _ProductStop = (DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores sellingCode text as-is, with no whitespace processing.
             */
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
     * Holds one promotion record. Its serialized body is promotionCode, then the optional
     * memberKey, memberKeyType and promotionCategory, then beforeValues and afterValues.
     */
    public static class PromotionTypeImpl
        implements PromotionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {
        protected String _PromotionCode;
        protected BigInteger _MemberKeyType;
        protected BigInteger _PromotionCategory;
        protected String _MemberKey;
        protected BeforeValuesType _BeforeValues;
        protected AfterValuesType _AfterValues;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        /**
         * Returns the public interface this implementation stands for.
         */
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
         * Each call returns a new handler that starts at state 0 and fills this instance.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes the child elements in the fixed order the reader expects; moving them changes the
         * document shape. Every element follows the same sequence: startElement, namespace
         * declarations, endNamespaceDecls, attributes, endAttributes, body, endElement.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // promotionCode is always written, even when _PromotionCode is null; only the next
            // three elements are omitted when null.
            context.startElement("http://www.cytelin.com/XML", "promotionCode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A conversion failure is reported through Util.handlePrintConversionException and
                // the element is still closed, so start and end tags stay balanced.
                context.text(_PromotionCode, "PromotionCode");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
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
            if (_MemberKeyType!= null) {
                context.startElement("http://www.cytelin.com/XML", "memberKeyType");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // BigInteger values are printed in xs:integer lexical form, for example 7
                    // becomes "7".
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
            // beforeValues and afterValues are written on every call, with no null check. The
            // child object supplies its own namespace URIs before endNamespaceDecls and its own
            // attributes before endAttributes.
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

        /**
         * This type writes no attributes of its own; all of its data goes into child elements.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

    }

}
