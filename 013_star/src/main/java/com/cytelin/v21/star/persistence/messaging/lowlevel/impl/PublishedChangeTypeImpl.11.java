package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One published change record. The Unmarshaller below fills its fields from the XML. _Promotion
 * and _Product are alternatives, so at most one of them is set. Fields whose element never arrives
 * stay null.
 */
public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected PromotionType _Promotion;
    protected ProductType _Product;
    protected String _PublishID;
    protected VersionType _Version;
    /**
     * Date-time values are stored as the raw element text. They are not parsed or checked here.
     */
    protected String _PublishDateTime;
    protected String _User;
    protected BigInteger _Action;
    protected String _ChangeDateTime;

    /**
     * Promotion content, filled by its own Unmarshaller. Elements must come in this order:
     * promotionCode, then optional memberKey, memberKeyType and promotionCategory, then
     * beforeValues and afterValues. The three optional fields stay null when their elements are
     * absent.
     */
    public static class PromotionTypeImpl implements PromotionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected BigInteger _MemberKeyType;
        protected BigInteger _PromotionCategory;
        protected BeforeValuesType _BeforeValues;
        protected AfterValuesType _AfterValues;
        protected String _PromotionCode;
        protected String _MemberKey;

        /**
         * Inner (non-static) handler, so every value it parses is written straight into the
         * enclosing PromotionTypeImpl. States run 0 to 18, with 18 meaning the promotion content
         * is complete.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                // The 19-character argument matches in length the 19 states, 0 through 18, used by
                // this machine.
                super(context, "-------------------");
            }

            /**
             * Starts the machine at a given state instead of 0.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The enclosing instance is the object that receives the parsed values.
             */
            public Object owner() {
                return PromotionTypeImpl.this;
            }

            @Override
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // The loop lets an optional state hand the same event on to the next state within
                // one call. For example, an event in state 3 that is not memberKey is retried in
                // 6, then 9, then 12.
                while (true) {
                    switch (state) {
                        case  0:
                            // The identity comparison (==) matches only when the parser passes the
                            // very same interned String instances as these literals. An equal but
                            // distinct string falls through to the base handler.
                            if (("promotionCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // true is passed for text-only leaf elements and false for
                                // elements that hold child elements. Each push is paired with a
                                // popAttributes when the same element ends.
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
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // beforeValues holds child elements rather than text, so false is
                                // passed here.
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                            break;
                        case  13:
                            if (("promotionDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                // The child handler receives this same start event and owns the
                                // beforeValues content. When it hands control back, this machine
                                // resumes in state 14.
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
                                            // Any other element is also passed to the child, just
                                            // like the four names above. The child decides whether
                                            // it is acceptable.
                                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromEnterElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        }
                                    }
                                }
                            }
                        // Every branch of state 13 returns, so control never falls through from 13
                        // into this case.
                        case  15:
                            if (("afterValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return ;
                            }
                            break;
                        case  16:
                            if (("promotionDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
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
                            // Both value blocks have ended, so the next event belongs to the
                            // parent handler.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        default:
                            break;
                    }
                    // Events that no state accepts go to the base handler.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            @Override
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  2:
                            // This pops the attributes pushed when promotionCode started.
                            if (("promotionCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  3:
                            // An end tag while memberKey is still awaited means that element was
                            // absent. The tag is retried against the next optional state.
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
                            // An empty beforeValues element (no children, no text) still creates
                            // the child object. This way _BeforeValues is never left null once the
                            // element has appeared.
                            _BeforeValues = ((BeforeValuesTypeImpl) spawnChildFromLeaveElement((BeforeValuesTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  14:
                            // This is reached after the child hands control back, so the end tag
                            // here is the one closing beforeValues itself.
                            if (("beforeValues" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case  16:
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
                            // The end tag of the enclosing promotion element arrives here and is
                            // returned to the parent, which expects it in its own state 20.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        default:
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            @Override
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // Attribute events also move past optional elements that did not occur.
                        // Otherwise they would stall in states 3, 6 or 9.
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
             * Text is routed by state. The eatText numbers do not follow element order: 4 stores
             * promotionCode, 2 memberKey, 3 memberKeyType and 1 promotionCategory.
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
                            // Text arriving in any other state, such as whitespace between
                            // elements, is dropped.
                            default:
                                return ;
                        }
                    }
                } catch (RuntimeException e) {
                    // Runtime failures while routing text are reported through the context rather
                    // than thrown past the parser.
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(final String value)
                throws SAXException
            {
                try {
                    // Whitespace is collapsed before parsing, so " 42 " parses as 42. BigInteger
                    // has no upper bound, so large values cannot overflow. Unparsable text goes to
                    // handleParseConversionException, and the field is left unchanged.
                    _PromotionCategory = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(final String value)
                throws SAXException
            {
                try {
                    // The string is stored exactly as received, with no whitespace processing.
                    _MemberKey = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(final String value)
                throws SAXException
            {
                try {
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
     * Handler for the top-level change. States run 0 to 23. The fixed order is: version (state 0),
     * publishID (3), publishDateTime (6), changeDateTime (9), action (12), user (15), then either
     * product or promotion (18). State 21 is the end.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            // The 24-character argument matches in length the 24 states, 0 through 23.
            super(context, "------------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return PublishedChangeTypeImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // There is no retry loop here because every element in this sequence is required.
            switch (state) {
                case  0:
                    if (("version" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1:
                    if (("database" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        // The database element is passed to the VersionTypeImpl child, which owns
                        // the version content. When it returns, this machine resumes in state 2,
                        // awaiting the end of version.
                        _Version = ((VersionTypeImpl) spawnChildFromEnterElement((VersionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  3:
                    if (("publishID" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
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
                // This is the point of choice. Only the branch taken is parsed, so the other field
                // stays null.
                case  18:
                    if (("product" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        // product jumps to 22, skipping the promotion states 19 and 20.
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
                        // The promotionCode start tag is handed to the child. The child's state 0
                        // expects exactly that element, so it is consumed there rather than here.
                        _Promotion = ((PromotionTypeImpl) spawnChildFromEnterElement((PromotionTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  21:
                    // Both the product branch and the promotion branch finish in state 21. The
                    // next event belongs to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  22:
                    if (("skuCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
                        _Product = ((ProductTypeImpl) spawnChildFromEnterElement((ProductTypeImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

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
                    // The promotion child has already reverted on this tag, so it is this handler
                    // that pops the promotion attributes.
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
                        // The product branch joins the promotion branch at the shared end state
                        // 21.
                        state = 21;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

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
         * Text is routed by state. Again the helper numbers do not follow element order: 5 stores
         * publishID, 2 publishDateTime, 1 changeDateTime, 3 action and 4 user.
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
                // Runtime failures are reported through the context instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(final String value)
            throws SAXException
        {
            try {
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
                // action is collapsed and parsed as an unbounded integer. For example, " 3 "
                // becomes 3. On a parse failure, _Action keeps its previous value.
                _Action = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws SAXException
        {
            try {
                // user is kept verbatim, including any surrounding whitespace.
                _User = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final String value)
            throws SAXException
        {
            try {
                _PublishID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
