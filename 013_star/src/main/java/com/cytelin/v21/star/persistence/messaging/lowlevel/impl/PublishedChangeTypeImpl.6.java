package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of PublishedChangeType that also takes part in the JAXB runtime's unmarshalling,
 * serialization and validation contracts.
 */
public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject,
        XMLSerializable, ValidatableObject {

    /**
     * Implementation of PublishedChangeType.ProductType. Its before-values are held by the nested
     * BeforeValuesTypeImpl.
     */
    public static class ProductTypeImpl implements PublishedChangeType.ProductType, JAXBObject, UnmarshallableObject,
            XMLSerializable, ValidatableObject {

        /**
         * Holds the eleven optional before-values of a product. Any field whose element is absent
         * stays null, so readers must allow for null on every field.
         */
        public static class BeforeValuesTypeImpl implements PublishedChangeType.ProductType.BeforeValuesType,
                JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            /**
             * In this class these fields are assigned only by the Unmarshaller's eatText methods,
             * each at most once per matching child element.
             */
            protected String _ProductGroupCode;
            protected String _ProductDesc;
            protected String _SellingCodeDesc;
            protected String _ProductRisk;
            /**
             * The decimal fields keep the scale of the input, so "2.50" and "2.5" give BigDecimal
             * values that are not equal under equals().
             */
            protected BigDecimal _ProdMetricWeight;
            protected BigDecimal _UnitOfSaleQty;
            protected BigDecimal _UnitPrice;
            protected BigInteger _PriceConstant;
            protected BigInteger _ProductStatus;
            protected BigDecimal _UnitOfMeasureFactor;
            protected String _ReceiptDesc;

          /**
           * An event-driven state machine that fills the enclosing BeforeValuesTypeImpl from SAX
           * events. Any event it cannot place is handed either to the parent handler or to the
           * base class.
           */
          public class Unmarshaller
                    extends AbstractUnmarshallingEventHandlerImpl {

                public Unmarshaller( UnmarshallingContext context) {
                    super(context, "----------------------------------");
                }

                /**
                 * Resumes at a given state instead of 0. The delegated constructor runs first, and
                 * only then is the state overwritten.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                /**
                 * The unmarshaller fills the enclosing BeforeValuesTypeImpl, which is the object
                 * it reports as its owner.
                 */
                public Object owner() {
                    return BeforeValuesTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException {
                    // Each optional child uses three states. State n waits for the child's start
                    // tag, n+1 waits for its text, and n+2 waits for its end tag. A miss at n
                    // jumps to n+3, and "continue R" replays the same event there, so absent
                    // children are skipped without using up the event. Children are accepted only
                    // in this fixed order: sellingCodeDesc, unitPrice, productGroupCode,
                    // productStatus, receiptDesc, prodMetricWeight, unitOfMeasureFactor,
                    // productDesc, unitOfSaleQty, priceConstant, productRisk. A child that turns
                    // up after a later one has been passed is never matched again. The loop always
                    // ends because every skip moves to a higher state, and state 33 returns.
                    R:
                    do {
                        switch (state) {
                            case  0: {
                                // The names are compared with ==, so only the very same String
                                // instance matches, which means the caller must pass interned
                                // strings. An equal but non-interned string counts as a miss, and
                                // the state skips on to the next optional child. Every name test
                                // in this class works this way.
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
                            // State 33 means every optional child has been passed. The element
                            // belongs to the enclosing content, so the same event is handed back
                            // to the parent handler.
                            case  33: {
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // Reached in states 1, 2, 4, 5 and so on, while a child's simple value
                            // is open. A nested element is not expected there, so it is left to
                            // the base class.
                            default: {
                                super.enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                    } while (true);
                }

                /**
                 * An end tag in any skip state (0, 3, up to 30) means the remaining optional
                 * children are absent. The states run forward to 33, and the parent receives the
                 * end tag.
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
                            // This popAttributes balances the pushAttributes made when the same
                            // child's start tag matched. Each push must have exactly one pop, or
                            // the context's attribute stack is left unbalanced for the elements
                            // that follow.
                            case  2: {
                                if (("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return;
                                }
                                // A different end tag in this state is not handled here and falls
                                // through to the base class. The other end-tag states break the
                                // same way.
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
                        // The text-waiting states 1, 4, 7 and so on have no case here. An end tag
                        // that arrives before any text is therefore passed to the base class
                        // instead of closing the child.
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                    } while (true);
                }

                /**
                 * This type declares no attributes. An attribute seen in a skip state ends the
                 * sequence and goes to the parent; in any other state it goes to the base class.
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
                 * Follows the same skip rules as enterAttribute, so attribute start and end events
                 * reach the same handler.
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
                 * Text in state n+1 is stored through one eatText method, and the state moves on
                 * to n+2. The eatText numbers do not follow element order; state 1
                 * (sellingCodeDesc), for example, uses eatText10. Text in states 2, 5 and so on,
                 * after a value has already been taken, falls out of the switch and is ignored.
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
                            return;
                        } while (true);
                    } catch (RuntimeException e) {
                        // A RuntimeException from the state handling is routed to
                        // handleUnexpectedTextException along with the text that caused it,
                        // instead of escaping as an unchecked exception.
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * Numeric fields collapse whitespace before parsing, so "  12.50 " becomes 12.50.
                 * If parsing throws, the assignment never happens and the field keeps its earlier
                 * value, which is null if it was never set.
                 */
                private void eatText1(String value)
                        throws SAXException {
                    try {
                        _ProdMetricWeight = (DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * String fields keep the text exactly as received, with no whitespace collapsing,
                 * so leading and trailing spaces survive.
                 */
                private void eatText2(String value)
                        throws SAXException {
                    try {
                        _ProductDesc = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Parsed as an integer, so a fractional value such as "1.5" fails conversion
                 * instead of being rounded. The failure leaves _ProductStatus unchanged.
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
                 * Parsed as an integer like productStatus. A fractional or empty value fails
                 * conversion and leaves _PriceConstant unchanged.
                 */
                private void eatText6(String value)
                        throws SAXException {
                    try {
                        _PriceConstant = (DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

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
    }
}
