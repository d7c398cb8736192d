/*
 * Holds five optional yes/no advertising consent flags and converts them to and from XML child
 * elements. Each flag pairs a value field with a has_ field; the setters and the unmarshaller set
 * both, and serializeBody writes an element only for flags whose has_ field is true, in the fixed
 * order CanPromoMail, CanPromoPhone, CanPromoText, CanPromoEmail, CanPromoShare. The inner
 * Unmarshaller is a state machine driven by SAX events that accepts each child at most once in
 * that same order, parses its text into the matching field, and hands control back to the parent
 * handler at anything that cannot come next. createRawValidator builds validators from one lazily
 * loaded grammar shared by all instances.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class contains a set of advertising preferences set by the customer to express their happiness to receive various forms of advertising material.
 */
public class AdvertisingTypeImpl
    implements AdvertisingType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * True once the text flag has been given a value by setCanPromoText or by unmarshalling;
     * serializeBody writes the CanPromoText element only while this is true.
     */
    protected boolean has_CanPromoText;
    /**
     * Stays false until set, so it alone cannot tell an explicit false from a flag that was never
     * given.
     */
    protected boolean _CanPromoText;
    /**
     * Flag to indicate that the customer agrees to receive text-based advertising materials.
     * 
     */
    public boolean isCanPromoText() {
        // Returns false for a flag that was never set as well as for an explicit false; only
        // has_CanPromoText tells the two apart.
        return _CanPromoText;
    }

    /**
     * Flag to indicate that the customer agrees to receive text-based advertising materials.
     * 
     */
    public void setCanPromoText(boolean value) {
        this._CanPromoText = value;
        // Setting the presence flag is what makes serializeBody emit this element; no shown method
        // clears it again.
        has_CanPromoText = true;
    }

    /**
     * Presence marker for the email flag, set by setCanPromoEmail or by eatText5 after a
     * successful parse.
     */
    protected boolean has_CanPromoEmail;
    protected boolean _CanPromoEmail;
    /**
     * Flag to indicate that the customer agrees to receive email-based advertising materials.
     * 
     */
    public boolean isCanPromoEmail() {
        return _CanPromoEmail;
    }

    /**
     * Flag to indicate that the customer agrees to receive email-based advertising materials.
     * 
     */
    public void setCanPromoEmail(boolean value) {
        this._CanPromoEmail = value;
        has_CanPromoEmail = true;
    }

    /**
     * Presence marker for the postal flag, set by setCanPromoMail or by eatText4; CanPromoMail is
     * the first child both written and read.
     */
    protected boolean has_CanPromoMail;
    protected boolean _CanPromoMail;
    /**
     * Flag to indicate that the customer agrees to receive postal (mail) based advertising materials.
     * 
     */
    public boolean isCanPromoMail() {
        return _CanPromoMail;
    }

    /**
     * Flag to indicate that the customer agrees to receive postal (mail) based advertising materials.
     * 
     */
    public void setCanPromoMail(boolean value) {
        this._CanPromoMail = value;
        has_CanPromoMail = true;
    }

    /**
     * Presence marker for the sharing flag, set by setCanPromoShare or by eatText3; CanPromoShare
     * is the last child in element order.
     */
    protected boolean has_CanPromoShare;
    protected boolean _CanPromoShare;
    /**
     * Flag to indicate that the customer agrees to allow the sharing of their details to third party advertisers for advertising purposes.
     * 
     */
    public boolean isCanPromoShare() {
        return _CanPromoShare;
    }

    /**
     * Flag to indicate that the customer agrees to allow the sharing of their details to third party advertisers for advertising purposes.
     * 
     */
    public void setCanPromoShare(boolean value) {
        this._CanPromoShare = value;
        has_CanPromoShare = true;
    }

    /**
     * Presence marker for the phone flag, set by setCanPromoPhone or by eatText2.
     */
    protected boolean has_CanPromoPhone;
    protected boolean _CanPromoPhone;
    /**
     * Flag to indicate that the customer agrees to receive phone callbased advertising materials.
     * 
     */
    public boolean isCanPromoPhone() {
        return _CanPromoPhone;
    }

    /**
     * Flag to indicate that the customer agrees to receive phone callbased advertising materials.
     * 
     */
    public void setCanPromoPhone(boolean value) {
        this._CanPromoPhone = value;
        has_CanPromoPhone = true;
    }

    public final static Class version = JAXBVersion.class;
    private static Grammar schemaFragment;

    /**
     * Gives the same interface class that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return AdvertisingType.class;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so the parsed values are written
     * straight into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AdvertisingTypeImpl.Unmarshaller(context);
    }

    /**
     * The elements are written in the order Mail, Phone, Text, Email, Share, which differs from
     * the field order but must match the order the Unmarshaller accepts, or written output could
     * not be read back in full.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (has_CanPromoMail) {
            // Each child is an unqualified element with no namespace declarations or attributes,
            // so both are closed at once before the text.
            context.startElement("", "CanPromoMail");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printBoolean yields the XML Schema lexical form true or false; a conversion
                // failure goes to the shared print handler, and endElement still runs afterwards
                // so the element is always closed.
                context.text(DatatypeConverter.printBoolean(_CanPromoMail), "CanPromoMail");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_CanPromoPhone) {
            context.startElement("", "CanPromoPhone");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_CanPromoPhone), "CanPromoPhone");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_CanPromoText) {
            context.startElement("", "CanPromoText");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_CanPromoText), "CanPromoText");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_CanPromoEmail) {
            context.startElement("", "CanPromoEmail");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_CanPromoEmail), "CanPromoEmail");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_CanPromoShare) {
            context.startElement("", "CanPromoShare");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_CanPromoShare), "CanPromoShare");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * The type declares no attributes, so there is nothing to write here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * All children are unqualified, so no namespace URIs need declaring.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Obtains the Class object that represents the primary interface that this implementation class implements.
     * 
     */
    public Class getPrimaryInterface() {
        return AdvertisingType.class;
    }

    /**
     * Creates a new document validator, loading the schema fragment on first use.
     * 
     */
    public DocumentDeclaration createRawValidator() {
        // The grammar is kept in a static field, so after the first load every instance reuses it,
        // while each call still returns a new declaration object.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Implements UnmarshallingEventHandler using SAX primitives.
     * 
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The machine starts at state 0, where the first child, CanPromoMail, is expected.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller resume at a given state instead of 0; the state must be one of the values
         * the handlers below switch on.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return AdvertisingTypeImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // Zero means no transition matched; a non-zero action is chosen by the loop and
            // applied after it.
            int action0 = 0;
            while (true) {
                // States 0, 3, 6, 9 and 12 each test for one optional child and, if it does not
                // match, move on to the next test and continue, so skipped children stay skipped.
                // Example: in state 0 a CanPromoPhone element fails the Mail test, state becomes
                // 3, the Phone test matches and action 2 sets state 4.
                switch (state) {
                    default: {
                        // States that expect text or a closing tag, such as 1 or 2, do not accept
                        // a new element here and pass it to the base class.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    case (0):
                        // The names are compared by reference with ==, so a match relies on the
                        // parser handing over the same String instances as these literals, as
                        // interned names are.
                        if (("CanPromoMail" == ___local)&&("" == ___uri)) {
                            action0 = 1;
                            break;
                        }
                        // try the next transition.
                        state = 3;
                        continue ;
                    case (15):
                        // State 15 means no further child can be accepted, for example a repeated
                        // or out-of-order CanPromoMail, so the event is given back to the parent
                        // handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case (3):
                        if (("CanPromoPhone" == ___local)&&("" == ___uri)) {
                            action0 = 2;
                            break;
                        }
                        // try the next transition.
                        state = 6;
                        continue ;
                    case (6):
                        if (("CanPromoText" == ___local)&&("" == ___uri)) {
                            action0 = 3;
                            break;
                        }
                        // try the next transition.
                        state = 9;
                        continue ;
                    case (9):
                        if (("CanPromoEmail" == ___local)&&("" == ___uri)) {
                            action0 = 4;
                            break;
                        }
                        // try the next transition.
                        state = 12;
                        continue ;
                    case (12):
                        if (("CanPromoShare" == ___local)&&("" == ___uri)) {
                            action0 = 5;
                            break;
                        }
                        // try the next transition.
                        state = 15;
                        continue ;
                }
                break;
            }
            // Each matched start tag saves its attributes and moves to the text state of its
            // child: Mail to 1, Phone to 4, Text to 7, Email to 10, Share to 13.
            switch (action0) {
                case  2 : {
                    context.pushAttributes(__atts, true);
                    state = 4;
                    return ;
                }
                case  1 : {
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return ;
                }
                case  5 : {
                    context.pushAttributes(__atts, true);
                    state = 13;
                    return ;
                }
                case  3 : {
                    context.pushAttributes(__atts, true);
                    state = 7;
                    return ;
                }
                case  4 : {
                    context.pushAttributes(__atts, true);
                    state = 10;
                    return ;
                }
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = 0;
            while (true) {
                // A closing tag is accepted only in the after-text states 2, 5, 8, 11 and 14 and
                // only for the child just read; a mismatch leaves the action at zero.
                switch (state) {
                    // In the between-child states a closing tag can only be the end of this
                    // element, so the states run on to 15 and the event is handed back to the
                    // parent.
                    case (0):
                        // try the next transition.
                        state = 3;
                        continue ;
                    case (2):
                        if (("CanPromoMail" == ___local)&&("" == ___uri)) {
                            action0 = 6;
                            break;
                        }
                        break;
                    // Covers the text states 1, 4, 7, 10 and 13, for instance an element closed
                    // with no text, which is left to the base class.
                    default: {
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    case (15):
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case (3):
                        // try the next transition.
                        state = 6;
                        continue ;
                    case (6):
                        // try the next transition.
                        state = 9;
                        continue ;
                    case (5):
                        if (("CanPromoPhone" == ___local)&&("" == ___uri)) {
                            action0 = 7;
                            break;
                        }
                        break;
                    case (9):
                        // try the next transition.
                        state = 12;
                        continue ;
                    case (8):
                        if (("CanPromoText" == ___local)&&("" == ___uri)) {
                            action0 = 8;
                            break;
                        }
                        break;
                    case (11):
                        if (("CanPromoEmail" == ___local)&&("" == ___uri)) {
                            action0 = 9;
                            break;
                        }
                        break;
                    case (12):
                        // try the next transition.
                        state = 15;
                        continue ;
                    case (14):
                        if (("CanPromoShare" == ___local)&&("" == ___uri)) {
                            action0 = 10;
                            break;
                        }
                        break;
                }
                break;
            }
            // Each accepted end tag pops the attributes pushed at its start and moves to the test
            // for the next child: Mail to 3, Phone to 6, Text to 9, Email to 12, Share to 15.
            switch (action0) {
                case  8 : {
                    context.popAttributes();
                    state = 9;
                    return ;
                }
                case  6 : {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                case  9 : {
                    context.popAttributes();
                    state = 12;
                    return ;
                }
                case  10 : {
                    context.popAttributes();
                    state = 15;
                    return ;
                }
                case  7 : {
                    context.popAttributes();
                    state = 6;
                    return ;
                }
                default: {
                    // the element did not close the expected child
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }
        }

        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // No attributes are declared, so in the between-child states an attribute ends this
            // element's part and is handed back to the parent via state 15; any other state leaves
            // it to the base class.
            while (true) {
                switch (state) {
                    case (0):
                        // try the next transition.
                        state = 3;
                        continue ;
                    case (3):
                        // try the next transition.
                        state = 6;
                        continue ;
                    case (6):
                        // try the next transition.
                        state = 9;
                        continue ;
                    case (9):
                        // try the next transition.
                        state = 12;
                        continue ;
                    case (12):
                        // try the next transition.
                        state = 15;
                        continue ;
                    case (15):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default: {
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Mirrors enterAttribute: the same states advance to 15 and revert, all others defer
            // to the base class.
            while (true) {
                switch (state) {
                    case (0):
                        // try the next transition.
                        state = 3;
                        continue ;
                    case (3):
                        // try the next transition.
                        state = 6;
                        continue ;
                    case (6):
                        // try the next transition.
                        state = 9;
                        continue ;
                    case (9):
                        // try the next transition.
                        state = 12;
                        continue ;
                    case (12):
                        // try the next transition.
                        state = 15;
                        continue ;
                    case (15):
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default: {
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }
            }
        }

        /**
         * Text is consumed only in the states right after a start tag; each consumer stores one
         * value and moves to the state that waits for the matching end tag. Example: state 1 runs
         * eatText4 for CanPromoMail and sets state 2.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int action0 = 0;
                while (true) {
                    switch (state) {
                        // Text met between children cannot belong to this element, so these states
                        // run on to 15 and pass the text to the parent.
                        case (0):
                            // try the next transition.
                            state = 3;
                            continue ;
                        case (1):
                            action0 = 11;
                            break;
                        case (3):
                            // try the next transition.
                            state = 6;
                            continue ;
                        case (4):
                            action0 = 12;
                            break;
                        case (6):
                            // try the next transition.
                            state = 9;
                            continue ;
                        case (7):
                            action0 = 13;
                            break;
                        case (9):
                            // try the next transition.
                            state = 12;
                            continue ;
                        case (10):
                            action0 = 14;
                            break;
                        case (12):
                            // try the next transition.
                            state = 15;
                            continue ;
                        case (13):
                            action0 = 15;
                            break;
                        case (15):
                            revertToParentFromText(value);
                            return ;
                        // Text in any other state, such as after a value and before its closing
                        // tag, is dropped without changing state.
                        default: {
                            return ;
                        }
                    }
                    break;
                }
                switch (action0) {
                    case  11 : {
                        eatText4(value);
                        state = 2;
                        return ;
                    }
                    case  12 : {
                        eatText2(value);
                        state = 5;
                        return ;
                    }
                    case  15 : {
                        eatText3(value);
                        state = 14;
                        return ;
                    }
                    case  13 : {
                        eatText1(value);
                        state = 8;
                        return ;
                    }
                    case  14 : {
                        eatText5(value);
                        state = 11;
                        return ;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure while handling text is reported with the offending value
                // rather than thrown to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Each eatText method collapses whitespace, parses the value as an XML Schema boolean, and
         * sets the has_ flag only after the parse returns, so a failed conversion leaves the flag
         * unset and is passed to handleParseConversionException. This one fills the text flag from
         * state 7.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _CanPromoText = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_CanPromoText = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills the phone flag, reached from state 4.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _CanPromoPhone = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_CanPromoPhone = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills the sharing flag, reached from state 13, the last child.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _CanPromoShare = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_CanPromoShare = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills the postal flag, reached from state 1, the first child.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _CanPromoMail = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_CanPromoMail = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills the email flag, reached from state 10.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _CanPromoEmail = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_CanPromoEmail = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
