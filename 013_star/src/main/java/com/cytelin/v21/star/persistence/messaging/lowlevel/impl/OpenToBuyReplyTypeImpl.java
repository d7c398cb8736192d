/*
 * Holds an open-to-buy reply as three nested levels of objects and converts them to and from XML
 * through the JAXB runtime. The reply keeps a list of OpenToBuy entries. Each entry keeps a
 * product group code and a list of value entries. Each value entry keeps a decimal amount plus
 * optional monthYear and season attributes. Writing runs top-down through serializeBody, which
 * emits each child element's namespace declarations, attributes and body in that order. Reading
 * uses one Unmarshaller per level: each is a state machine fed SAX-style events that handles its
 * own content, spawns the next level's object when that content begins, and hands control back to
 * its parent when it ends.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.Util;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OpenToBuyReplyTypeImpl implements OpenToBuyReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Created lazily and stays null until first read. The serializers treat null as an empty list,
     * so a reply with no entries writes no OpenToBuy elements.
     */
    protected ListImpl _OpenToBuy;
    public final static Class version = (JAXBVersion.class);
    /**
     * Shared by every instance of this class; it is built on the first createRawValidator call and
     * reused after that.
     */
    private static Grammar schemaFragment;

    private static Class PRIMARY_INTERFACE_CLASS() {
        return OpenToBuyReplyType.class;
    }

    /**
     * Creates the backing list on first call, so callers never see null. Later calls return the
     * same object.
     */
    protected ListImpl _getOpenToBuy() {
        if (_OpenToBuy == null) {
            _OpenToBuy = new ListImpl(new ArrayList());
        }
        return _OpenToBuy;
    }

    /**
     * Returns the backing list itself, so adds and removes made through it are what serializeBody
     * writes. Entries must be JAXBObject instances, because serialization casts each one.
     */
    public List getOpenToBuy() {
        return ((List) _getOpenToBuy());
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OpenToBuyReplyTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes one OpenToBuy element per list entry, in list order. The element tags are opened and
     * closed here, while each entry writes its own content.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((_OpenToBuy == null)?0 :_OpenToBuy.size());
        while (idx!= len) {
            context.startElement("", "OpenToBuy");
            // idx_0 and idx_1 are throwaway copies, so the URI and attribute passes read the same
            // entry as the body pass. Only the final get(idx ++) advances the loop; with two
            // entries, idx goes 0, 1, 2 and the loop stops at len 2.
            int idx_0 = idx;
            context.childAsURIs(((JAXBObject) _OpenToBuy.get(idx_0 ++)), "OpenToBuy");
            // The serializer needs namespace declarations, then attributes, then body, each phase
            // closed by endNamespaceDecls or endAttributes before the next one starts; the child
            // supplies its own content for each phase.
            context.endNamespaceDecls();
            int idx_1 = idx;
            context.childAsAttributes(((JAXBObject) _OpenToBuy.get(idx_1 ++)), "OpenToBuy");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _OpenToBuy.get(idx ++)), "OpenToBuy");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((_OpenToBuy == null)?0 :_OpenToBuy.size());
        while (idx!= len) {
            idx += 1;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((_OpenToBuy == null)?0 :_OpenToBuy.size());
        while (idx!= len) {
            idx += 1;
        }
    }

    public Class getPrimaryInterface() {
        return OpenToBuyReplyType.class;
    }

    /**
     * Deserializes the stored grammar once into the static field, then wraps it in a new
     * REDocumentDeclaration on each call, so every validator gets its own declaration over the
     * shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * One OpenToBuy entry. The unmarshaller below reads a ProductGroupCode element followed by at
     * least one OpenToBuyValue element, and each value becomes its own OpenToBuyValueTypeImpl in
     * the list.
     */
    public static class OpenToBuyTypeImpl implements OpenToBuyReplyType.OpenToBuyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Carried as the text of the ProductGroupCode child element, not as an attribute.
         */
        protected String _ProductGroupCode;
        protected ListImpl _OpenToBuyValue;
        public final static Class version = (JAXBVersion.class);
        /**
         * Static grammar cache for this class, filled on the first createRawValidator call.
         */
        private static Grammar schemaFragment;

        private static Class PRIMARY_INTERFACE_CLASS() {
            return OpenToBuyReplyType.OpenToBuyType.class;
        }

        public String getProductGroupCode() {
            return _ProductGroupCode;
        }

        public void setProductGroupCode(String value) {
            _ProductGroupCode = value;
        }

        /**
         * Lazily creates the value list, in the same way as the reply-level list, so the getter
         * never returns null.
         */
        protected ListImpl _getOpenToBuyValue() {
            if (_OpenToBuyValue == null) {
                _OpenToBuyValue = new ListImpl(new ArrayList());
            }
            return _OpenToBuyValue;
        }

        /**
         * Returns the backing list itself. Anything added must be a JAXBObject, because
         * serializeBody casts each entry.
         */
        public List getOpenToBuyValue() {
            return ((List) _getOpenToBuyValue());
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OpenToBuyTypeImpl.Unmarshaller(context);
        }

        /**
         * Always writes the ProductGroupCode element first, whatever its value, then one
         * OpenToBuyValue element per value entry. This is the same order the unmarshaller expects
         * when reading.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx = 0;
            int len = ((_OpenToBuyValue == null)?0 :_OpenToBuyValue.size());
            context.startElement("", "ProductGroupCode");
            context.endNamespaceDecls();
            context.endAttributes();
            // A failure while printing the code is reported through
            // Util.handlePrintConversionException; when that call returns, the element is closed
            // as usual.
            try {
                context.text(_ProductGroupCode, "ProductGroupCode");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // Same three-phase emission as the reply level. Only the body pass advances idx, and
            // the copies keep all three passes on one entry.
            while (idx!= len) {
                context.startElement("", "OpenToBuyValue");
                int idx_0 = idx;
                context.childAsURIs(((JAXBObject) _OpenToBuyValue.get(idx_0 ++)), "OpenToBuyValue");
                context.endNamespaceDecls();
                int idx_1 = idx;
                context.childAsAttributes(((JAXBObject) _OpenToBuyValue.get(idx_1 ++)), "OpenToBuyValue");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _OpenToBuyValue.get(idx ++)), "OpenToBuyValue");
                context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx = 0;
            int len = ((_OpenToBuyValue == null)?0 :_OpenToBuyValue.size());
            while (idx!= len) {
                idx += 1;
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx = 0;
            int len = ((_OpenToBuyValue == null)?0 :_OpenToBuyValue.size());
            while (idx!= len) {
                idx += 1;
            }
        }

        public Class getPrimaryInterface() {
            return OpenToBuyReplyType.OpenToBuyType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize((""));
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * One value entry. In the XML, its amount is the element's text, and monthYear and season
         * are unqualified attributes on the same OpenToBuyValue element, whose start and end tags
         * belong to the enclosing level.
         */
        public static class OpenToBuyValueTypeImpl implements OpenToBuyReplyType.OpenToBuyType.OpenToBuyValueType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * Kept as BigDecimal, so the decimal text converts without binary floating-point
             * rounding.
             */
            protected BigDecimal _Value;
            protected String _Season;
            protected String _MonthYear;
            public final static Class version = (JAXBVersion.class);
            /**
             * Static grammar cache for value entries, built on first use.
             */
            private static Grammar schemaFragment;

            private static Class PRIMARY_INTERFACE_CLASS() {
                return OpenToBuyReplyType.OpenToBuyType.OpenToBuyValueType.class;
            }

            public BigDecimal getValue() {
                return _Value;
            }

            public void setValue(BigDecimal value) {
                _Value = value;
            }

            public String getSeason() {
                return _Season;
            }

            public void setSeason(String value) {
                _Season = value;
            }

            public String getMonthYear() {
                return _MonthYear;
            }

            public void setMonthYear(String value) {
                _MonthYear = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new OpenToBuyValueTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes only the amount as text through printDecimal. The enclosing level opens and
             * closes the OpenToBuyValue element around it, and print failures are reported through
             * Util.handlePrintConversionException.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(DatatypeConverter.printDecimal(_Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * Emits monthYear before season and skips either one when its field is null, so unset
             * attributes are left out instead of written empty.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_MonthYear!= null) {
                    context.startAttribute("", "monthYear");
                    try {
                        context.text(_MonthYear, "MonthYear");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
                if (_Season!= null) {
                    context.startAttribute("", "season");
                    try {
                        context.text(_Season, "Season");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            /**
             * Nothing to declare, because every name this class writes is in the empty namespace.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return OpenToBuyReplyType.OpenToBuyType.OpenToBuyValueType.class;
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize((""));
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Reads a value entry through states 0 to 7. State 0 looks for monthYear, and states 1
             * and 2 are inside that attribute. State 3 looks for season, and states 4 and 5 are
             * inside it. State 6 waits for the amount text, and in state 7 the entry is complete
             * and further events go back to the parent.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--------");
                }

                /**
                 * Lets a caller start the machine at a chosen state instead of the first one.
                 */
                protected Unmarshaller(UnmarshallingContext context, int state) {
                    this(context);
                    this.state = state;
                }

                /**
                 * Returns the enclosing value entry, the object whose fields the eatText methods
                 * write.
                 */
                public Object owner() {
                    return OpenToBuyValueTypeImpl.this;
                }

                /**
                 * An element start first moves the machine past the attribute states. In states 0
                 * and 3, an attribute still pending in the context is taken and stored, and the
                 * loop runs the switch again. Once at state 6, the default case passes the event
                 * to the base class; in state 7 it belongs to the parent.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    int attIdx;
                    do {
                        switch(state) {
                            case  0:
                                // getAttribute returns a negative index when the attribute is not
                                // pending, so an absent monthYear just moves on to the season
                                // check.
                                attIdx = context.getAttribute("", "monthYear");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    break;
                                }
                                state = 3;
                                break;
                            case  3:
                                attIdx = context.getAttribute("", "season");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    break;
                                }
                                state = 6;
                                break;
                            case  7:
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            default:
                                super.enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                    } while (true);
                }

                /**
                 * Stores the monthYear text as received, without trimming or parsing.
                 */
                private void eatText1(String value)
                    throws SAXException
                {
                    try {
                        _MonthYear = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Stores the season text as received, without trimming or parsing.
                 */
                private void eatText2(String value)
                    throws SAXException
                {
                    try {
                        _Season = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Uses the same attribute catch-up as enterElement. An end tag such as the closing
                 * OpenToBuyValue first takes any pending monthYear and season, then goes to the
                 * parent in state 7 or to the base class otherwise.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    do {
                        switch(state) {
                            case  0:
                                attIdx = context.getAttribute("", "monthYear");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    break;
                                }
                                state = 3;
                                break;
                            case  3:
                                attIdx = context.getAttribute("", "season");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    break;
                                }
                                state = 6;
                                break;
                            case  7:
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            default:
                                super.leaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                    } while (true);
                }

                /**
                 * In state 0, a monthYear attribute moves to state 1 to wait for its text; any
                 * other attribute skips ahead to the season check, where season moves to state 4.
                 * Names are compared with ==, so the incoming strings must be the same interned
                 * instances as these literals.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    do {
                        switch(state) {
                            case  0:
                                if (("monthYear" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                    return ;
                                }
                                state = 3;
                                break;
                            case  3:
                                if (("season" == ___local)&&("" == ___uri)) {
                                    state = 4;
                                    return ;
                                }
                                state = 6;
                                break;
                            case  7:
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                super.enterAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                    } while (true);
                }

                /**
                 * States 2 and 5 close the open attribute and return only when the name matches
                 * the attribute that was opened. States 0 and 3 use continue to run the switch
                 * again after taking any pending attribute. Anything unmatched falls through to
                 * the base class after the switch.
                 */
                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    int attIdx;
                    do {
                        switch(state) {
                            case  0:
                                attIdx = context.getAttribute("", "monthYear");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  2:
                                if (("monthYear" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  3:
                                attIdx = context.getAttribute("", "season");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  5:
                                if (("season" == ___local)&&("" == ___uri)) {
                                    state = 6;
                                    return ;
                                }
                                break;
                            case  7:
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                break;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    } while (true);
                }

                /**
                 * Routes text by state: states 1 and 4 store attribute text, and state 6 parses
                 * the element text as the amount and finishes the entry. Trace with both
                 * attributes and the text " 12.5 ": enterAttribute monthYear 0 to 1, text 1 to 2,
                 * leaveAttribute 2 to 3, season 3 to 4 to 5 to 6, then the amount 6 to 7, leaving
                 * _Value at 12.5.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        int attIdx;
                        do {
                            switch(state) {
                                // If text arrives while attributes are still pending, they are
                                // taken from the context first, so states 0 and 3 are passed
                                // before the text itself is handled.
                                case  0:
                                    attIdx = context.getAttribute("", "monthYear");
                                    if (attIdx >= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        break;
                                    }
                                    state = 3;
                                    break;
                                case  1:
                                    eatText1(value);
                                    state = 2;
                                    return ;
                                case  3:
                                    attIdx = context.getAttribute("", "season");
                                    if (attIdx >= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 6;
                                        break;
                                    }
                                    state = 6;
                                    break;
                                case  4:
                                    eatText2(value);
                                    state = 5;
                                    return ;
                                case  6:
                                    eatText3(value);
                                    state = 7;
                                    return ;
                                case  7:
                                    revertToParentFromText(value);
                                    return ;
                                // Text in state 2 or 5, between an attribute's value and its end,
                                // is dropped.
                                default:
                                    return ;
                            }
                        } while (true);
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * Collapses whitespace before parsing, so a value like "\n  12.50 " becomes
                 * "12.50" and then BigDecimal 12.50. Non-numeric text goes to
                 * handleParseConversionException, and in that case _Value keeps its previous value
                 * because the assignment never runs.
                 */
                private void eatText3(String value)
                    throws SAXException
                {
                    try {
                        _Value = DatatypeConverter.parseDecimal(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }


        /**
         * Reads an OpenToBuy entry's content. State 0 expects ProductGroupCode, 1 takes its text
         * and 2 waits for its end tag. State 3 expects the first OpenToBuyValue, and 4 is inside
         * one before its value object exists. State 5 is the state passed to the spawned child,
         * where the closing OpenToBuyValue is expected, and state 6 accepts another value or hands
         * control back. The entry's own OpenToBuy tags are handled by the reply-level handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int state) {
                this(context);
                this.state = state;
            }

            public Object owner() {
                return OpenToBuyTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // State 3 differs from state 6 only by having no fallback: the first
                // OpenToBuyValue is required, while after one value any other element ends this
                // entry.
                switch(state) {
                    case  3:
                        if (("OpenToBuyValue" == ___local)&&("" == ___uri)) {
                            // The element's attributes are pushed so that state 4 can look up
                            // monthYear and season with getAttribute; the matching leaveElement
                            // pops them.
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  0:
                        if (("ProductGroupCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  6:
                        if (("OpenToBuyValue" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  4:
                        {
                            // Inside an OpenToBuyValue with no value object yet, a pending
                            // monthYear or season is consumed through the context, checking
                            // monthYear first. The same event is then re-sent to the context's
                            // current handler, so it reaches whichever handler consuming the
                            // attribute left in place.
                            int attIdx = context.getAttribute("", "monthYear");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "season");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                }
                // Events no case matched go to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch(state) {
                    // State 5 closes an OpenToBuyValue and pops the attributes pushed when it
                    // started; state 2 does the same for ProductGroupCode. In state 6 the end tag
                    // is the entry's own closing OpenToBuy, so it goes back to the parent.
                    case  5:
                        if (("OpenToBuyValue" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2:
                        if (("ProductGroupCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    // Same consume-and-resend path as enterElement, here for an end tag that
                    // arrives while attributes are still pending.
                    case  4:
                        attIdx = context.getAttribute("", "monthYear");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "season");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // In state 4, a monthYear or a season attribute starts a new value entry. The
                // child is spawned with 5 as its return state and added to the list, and the
                // event's names are passed to the spawn call.
                switch(state) {
                    case  6:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  4:
                        if (("monthYear" == ___local)&&("" == ___uri)) {
                            _getOpenToBuyValue().add(((OpenToBuyValueTypeImpl) spawnChildFromEnterAttribute((((Class) OpenToBuyValueTypeImpl.class)), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        if (("season" == ___local)&&("" == ___uri)) {
                            _getOpenToBuyValue().add(((OpenToBuyValueTypeImpl) spawnChildFromEnterAttribute((((Class) OpenToBuyValueTypeImpl.class)), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                // Same consume-and-resend handling as leaveElement for an attribute end in state
                // 4; state 6 passes the event to the parent.
                switch(state) {
                    case  6:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  4:
                        attIdx = context.getAttribute("", "monthYear");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "season");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * State 1 stores the ProductGroupCode text. In state 4, any pending attributes are
             * consumed first and the text re-sent. With none pending, the text alone spawns the
             * value entry, so an OpenToBuyValue carrying neither monthYear nor season still yields
             * a child.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int attIdx;
                    switch(state) {
                        case  6:
                            revertToParentFromText(value);
                            return ;
                        case  1:
                            eatText1(value);
                            state = 2;
                            break;
                        case  4:
                            attIdx = context.getAttribute("", "monthYear");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "season");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _getOpenToBuyValue().add(((OpenToBuyValueTypeImpl) spawnChildFromText((((Class) OpenToBuyValueTypeImpl.class)), 5, value)));
                            break;
                        default:
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the product group code as received, with no whitespace processing.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _ProductGroupCode = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * Reads the reply's content. State 0 is the start, and state 1 is inside an OpenToBuy element
     * before its entry object exists. State 2 is the state passed to the spawned entry, where the
     * closing OpenToBuy tag is expected. State 3 accepts another OpenToBuy or returns control to
     * the parent. Because state 0 moves to 3 on anything other than OpenToBuy, a reply with no
     * entries is accepted.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        public Object owner() {
            return OpenToBuyReplyTypeImpl.this;
        }

        /**
         * The OpenToBuy start tag is handled at this level and its attributes pushed. The entry
         * object is created only when ProductGroupCode starts, and that start event is passed to
         * the spawn call.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do {
                switch(state) {
                    case  3:
                        if (("OpenToBuy" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1:
                        if (("ProductGroupCode" == ___local)&&("" == ___uri)) {
                            _getOpenToBuy().add(((OpenToBuyTypeImpl) spawnChildFromEnterElement((((Class) OpenToBuyTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    case  0:
                        if (("OpenToBuy" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // continue runs the switch again in state 3, which passes the unmatched
                        // element to the parent.
                        state = 3;
                        continue;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        /**
         * In state 2, the closing OpenToBuy tag pops its attributes and returns to state 3. In
         * state 3, any end tag, such as the reply's own, goes back to the parent. State 0 first
         * moves to 3, so an empty reply ends the same way.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch(state) {
                    case  3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0:
                        state = 3;
                        continue;
                    case  2:
                        if (("OpenToBuy" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * This level reads no attributes: state 0 moves to 3, and the loop then hands the event to
         * the parent. Other states defer to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch(state) {
                    case  3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0:
                        state = 3;
                        break;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        /**
         * Mirrors enterAttribute: state 0 moves to 3 so the attribute end reaches the parent, and
         * other states go to the base class.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch(state) {
                    case  3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0:
                        state = 3;
                        break;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        /**
         * Text in state 0 or 3 is handed to the parent by the same route; in any other state it is
         * dropped without error.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                do {
                    switch(state) {
                        case  3:
                            revertToParentFromText(value);
                            return ;
                        case  0:
                            state = 3;
                            break;
                        default:
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
