/*
 * Binds a management-info request to and from XML. The outer object holds Service, Action,
 * Timeout, an optional Operator and an optional RecordSet child, and the nested RecordSetTypeImpl
 * holds three integer counters carried as attributes. Serialization walks the fields in the fixed
 * element order Service, Action, Timeout, RecordSet, Operator through an XMLSerializer. It writes
 * Timeout as xsi:nil when unset and hands the RecordSet element's URIs, attributes and body to the
 * child. Unmarshalling runs the reverse path through the inner Unmarshaller classes, which are
 * integer state machines driven by SAX-style events from an UnmarshallingContext; each event
 * advances the state, stores a parsed value into the owner's fields, spawns the RecordSet handler,
 * or returns control to the parent handler once the last expected item is seen. Validation wraps a
 * lazily built, statically cached Grammar in an REDocumentDeclaration.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the request's values in plain fields; the outer Unmarshaller writes them through
 * ManagementInfoRequestTypeImpl.this while parsing, and serializeBody reads them back, so these
 * fields are the only state the two paths share.
 */
public class ManagementInfoRequestTypeImpl implements ManagementInfoRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * A null value means the Timeout element is written with xsi:nil="true"; unmarshalling sets it
     * to null whenever xsi:nil is present.
     */
    protected BigInteger _Timeout;
    /**
     * Service and Action are always emitted as elements by serializeBody, and unmarshalling stores
     * their text exactly as received, without collapsing whitespace.
     */
    protected String _Service;
    protected String _Action;
    /**
     * Optional; serializeBody writes the Operator element only when this is non-null.
     */
    protected String _Operator;
    /**
     * Optional child; the outer Unmarshaller assigns it when it spawns a RecordSetTypeImpl
     * handler, and serializeBody skips the RecordSet element while it is null.
     */
    protected ManagementInfoRequestType.RecordSetType _RecordSet;
    public final static Class version = (JAXBVersion.class);
    /**
     * Filled on the first createRawValidator call and shared by all instances; RecordSetTypeImpl
     * keeps its own separate cache under the same name.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ManagementInfoRequestType.class);
    }

    public BigInteger getTimeout() {
        return ((BigInteger) this._Timeout);
    }

    /**
     * Setting null makes serializeBody emit an empty Timeout element carrying xsi:nil="true".
     */
    public void setTimeout(BigInteger value) {
        this._Timeout = value;
    }

    public String getService() {
        return ((String) this._Service);
    }

    public void setService(String value) {
        this._Service = value;
    }

    public String getAction() {
        return ((String) this._Action);
    }

    public void setAction(String value) {
        this._Action = value;
    }

    public String getOperator() {
        return ((String) this._Operator);
    }

    public void setOperator(String value) {
        this._Operator = value;
    }

    public ManagementInfoRequestType.RecordSetType getRecordSet() {
        return ((ManagementInfoRequestType.RecordSetType) this._RecordSet);
    }

    /**
     * serializeBody casts this value to JAXBObject, so it must implement that interface, as
     * RecordSetTypeImpl does.
     */
    public void setRecordSet(ManagementInfoRequestType.RecordSetType value) {
        this._RecordSet = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance; the handler's state machine
     * expects the Service element before anything else.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return ((UnmarshallingEventHandler) new ManagementInfoRequestTypeImpl.Unmarshaller(context));
    }

    /**
     * Writes the child elements in the order the Unmarshaller expects them: Service, Action,
     * Timeout, then RecordSet and Operator only when set. Each element follows the same sequence
     * of startElement, namespace declarations, endNamespaceDecls, attributes, endAttributes,
     * content and endElement, and the serializer relies on that order. Conversion failures while
     * writing text go to Util.handlePrintConversionException instead of propagating.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "Service");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Service, "Service");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "Action");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Action, "Action");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Timeout is always written, even when unset, so a reader in state 6 of the Unmarshaller
        // always finds it after Action.
        context.startElement("", "Timeout");
        // The xsi namespace has to be declared before endNamespaceDecls closes the declaration
        // phase, because the nil attribute written below refers to it.
        if (_Timeout == null) {
            context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
        }
        context.endNamespaceDecls();
        // For a null timeout the element becomes an empty Timeout with xsi:nil="true"; the
        // Unmarshaller maps any xsi:nil back to a null _Timeout.
        if (_Timeout == null) {
            context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
            try {
                context.text("true", "Timeout");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.endAttributes();
        // A non-null value is printed in lexical integer form, so BigInteger 30 becomes the
        // element text 30.
        if (_Timeout!= null) {
            if (_Timeout instanceof BigInteger) {
                try {
                    context.text(DatatypeConverter.printInteger(_Timeout), "Timeout");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            } else {
                Util.handleTypeMismatchError(context, this, "Timeout", (_Timeout));
            }
        }
        context.endElement();
        // RecordSet is optional. When present, the child supplies its namespace URIs, then its
        // attributes, then its body, each placed in the matching phase of the element;
        // RecordSetTypeImpl writes only attributes, so its body call adds no content.
        if (_RecordSet!= null) {
            context.startElement("", "RecordSet");
            context.childAsURIs(((JAXBObject) _RecordSet), "RecordSet");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _RecordSet), "RecordSet");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _RecordSet), "RecordSet");
            context.endElement();
        }
        // Operator comes last and only when non-null, matching states 14 to 16 of the
        // Unmarshaller.
        if (_Operator!= null) {
            context.startElement("", "Operator");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Operator, "Operator");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * This type carries no attributes of its own, so nothing is written here or in serializeURIs.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports ManagementInfoRequestType as the public interface that this class implements.
     */
    public Class getPrimaryInterface() {
        return (ManagementInfoRequestType.class);
    }

    /**
     * The grammar is built once into the static schemaFragment and reused; each call still returns
     * a new REDocumentDeclaration wrapped around it.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
                ""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Holds the RecordSet element's three counters, all carried as attributes rather than as child
     * elements. Its Unmarshaller is spawned by the outer handler when a RecordSet element carries
     * maxNoOfRecords or noOfRecords, and it returns control to the outer handler once
     * startPosition has been read.
     */
    public static class RecordSetTypeImpl implements ManagementInfoRequestType.RecordSetType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * noOfRecords and startPosition are always written by serializeAttributes and are required
         * by the Unmarshaller; maxNoOfRecords is optional on both sides.
         */
        protected BigInteger _NoOfRecords;
        protected BigInteger _MaxNoOfRecords;
        protected BigInteger _StartPosition;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (ManagementInfoRequestType.RecordSetType.class);
        }

        public BigInteger getNoOfRecords() {
            return ((BigInteger) this._NoOfRecords);
        }

        public void setNoOfRecords(BigInteger value) {
            this._NoOfRecords = value;
        }

        public BigInteger getMaxNoOfRecords() {
            return ((BigInteger) this._MaxNoOfRecords);
        }

        public void setMaxNoOfRecords(BigInteger value) {
            this._MaxNoOfRecords = value;
        }

        public BigInteger getStartPosition() {
            return ((BigInteger) this._StartPosition);
        }

        public void setStartPosition(BigInteger value) {
            this._StartPosition = value;
        }

        /**
         * The returned handler looks for the optional maxNoOfRecords first, then noOfRecords, then
         * startPosition.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return ((UnmarshallingEventHandler) new ManagementInfoRequestTypeImpl.RecordSetTypeImpl.Unmarshaller(context));
        }

        /**
         * All data travels in attributes, so the element gets no content.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Emits maxNoOfRecords only when set, then noOfRecords and startPosition unconditionally.
         * With NoOfRecords 10, StartPosition 1 and no maximum, the output is noOfRecords="10"
         * startPosition="1". A conversion error on any value goes to
         * Util.handlePrintConversionException.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_MaxNoOfRecords!= null) {
                context.startAttribute("", "maxNoOfRecords");
                try {
                    context.text(DatatypeConverter.printInteger(_MaxNoOfRecords), "MaxNoOfRecords");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            context.startAttribute("", "noOfRecords");
            try {
                context.text(DatatypeConverter.printInteger(_NoOfRecords), "NoOfRecords");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            context.startAttribute("", "startPosition");
            try {
                context.text(DatatypeConverter.printInteger(_StartPosition), "StartPosition");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (ManagementInfoRequestType.RecordSetType.class);
        }

        /**
         * Builds this class's grammar once into its own static schemaFragment; later calls only
         * wrap the cached grammar in a new REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize((
                    ""));
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * State machine for the RecordSet attributes: state 0 looks for the optional
         * maxNoOfRecords, 3 for the required noOfRecords, 6 for the required startPosition, and 9
         * means all are read and control returns to the parent. States 1, 2, 4, 5, 7 and 8 cover
         * an attribute delivered as separate enterAttribute, text and leaveAttribute events. Each
         * event handler first tries to eat a pending attribute from the context before it judges
         * the event itself.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------");
            }

            /**
             * Lets a caller resume the machine at a given state instead of the initial one.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the enclosing RecordSetTypeImpl, the object whose fields this handler fills.
             */
            public Object owner() {
                return ManagementInfoRequestTypeImpl.RecordSetTypeImpl.this;
            }

            /**
             * On an element start, drains any attributes still pending in the context in schema
             * order, then reverts to the parent once all three are read so that the parent handles
             * the element. If noOfRecords or startPosition is missing, the loop breaks and the
             * superclass receives the event.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // The loop lets a state that has just consumed an attribute move on to the next
                // state within the same event by using continue.
                while (true) {
                    int attIdx;
                    String v;
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "maxNoOfRecords");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            // maxNoOfRecords is optional, so when it is absent the machine moves
                            // straight on to noOfRecords.
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "noOfRecords");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            // noOfRecords is required; without it the event falls through to
                            // super.enterElement.
                            break;
                        case  6 :
                            attIdx = context.getAttribute("", "startPosition");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            break;
                        // All attributes are read, so the event goes back to the parent handler to
                        // be processed in its own state.
                        case  9 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            /**
             * eatText1 fills _NoOfRecords, eatText2 fills _MaxNoOfRecords and eatText3 fills
             * _StartPosition. Each collapses whitespace before parsing, so " 25 " yields 25, and a
             * non-integer such as "ten" is reported through handleParseConversionException instead
             * of propagating.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _NoOfRecords = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _MaxNoOfRecords = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _StartPosition = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Drains attributes in the same way as enterElement, but on the end of an element;
             * reaching state 9 hands the end tag to the parent, which spawned this handler with
             * return state 13 and matches the RecordSet end tag there.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    int attIdx;
                    String v;
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "maxNoOfRecords");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "noOfRecords");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            break;
                        case  6 :
                            attIdx = context.getAttribute("", "startPosition");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            break;
                        case  9 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Handles attributes that arrive as events rather than by lookup. A matching name
             * moves into state 1, 4 or 7, whose text handleText then parses. In state 0 any other
             * name skips the optional maxNoOfRecords and is tested again in state 3.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            // Names are compared by reference, so a match requires the caller to
                            // pass the same interned String instances that these literals are.
                            if (("maxNoOfRecords" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            if (("noOfRecords" == ___local)&&("" == ___uri)) {
                                state = 4;
                                return ;
                            }
                            break;
                        case  6 :
                            if (("startPosition" == ___local)&&("" == ___uri)) {
                                state = 7;
                                return ;
                            }
                            break;
                        case  9 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Closes an attribute opened in enterAttribute: states 2, 5 and 8 are reached after
             * its text was parsed and advance to 3, 6 and 9. The other states still drain context
             * attributes first, as enterElement does.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    int attIdx;
                    String v;
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "maxNoOfRecords");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  2 :
                            if (("maxNoOfRecords" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "noOfRecords");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            break;
                        case  5 :
                            if (("noOfRecords" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                        case  6 :
                            attIdx = context.getAttribute("", "startPosition");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            break;
                        case  8 :
                            if (("startPosition" == ___local)&&("" == ___uri)) {
                                state = 9;
                                return ;
                            }
                            break;
                        case  9 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Text inside an attribute event (states 1, 4 and 7) is parsed into the matching
             * field. In states 3 and 6, text with no pending required attribute is ignored, and
             * once all attributes are read the text goes to the parent. A RuntimeException
             * anywhere in the loop is reported through handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        int attIdx;
                        String v;
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "maxNoOfRecords");
                                if (attIdx >= 0) {
                                    v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            // Attribute value from an enterAttribute event; state 2 then waits for
                            // the matching leaveAttribute.
                            case  1 :
                                eatText2(value);
                                state = 2;
                                return ;
                            case  3 :
                                attIdx = context.getAttribute("", "noOfRecords");
                                if (attIdx >= 0) {
                                    v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 6;
                                    continue;
                                }
                                // Unlike enterElement, this state ignores the text instead of
                                // passing it to the superclass.
                                return ;
                            case  4 :
                                eatText1(value);
                                state = 5;
                                return ;
                            case  6 :
                                attIdx = context.getAttribute("", "startPosition");
                                if (attIdx >= 0) {
                                    v = context.eatAttribute(attIdx);
                                    eatText3(v);
                                    state = 9;
                                    continue;
                                }
                                return ;
                            case  7 :
                                eatText3(value);
                                state = 8;
                                return ;
                            case  9 :
                                revertToParentFromText(value);
                                return ;
                            // States 2, 5 and 8 expect only leaveAttribute, so stray text there is
                            // dropped.
                            default :
                                return ;
                        }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * State machine for the request's content: states 0 to 2 read Service, 3 to 5 Action, 6 to 10
     * Timeout with its optional xsi:nil, 11 to 13 the optional RecordSet, 14 to 16 the optional
     * Operator, and 17 returns to the parent. For example, a request with Service, Action and
     * Timeout 30 passes through 0, 1, 2, 3, 4, 5, 6, 7, 10 and 11, and the parent's end tag then
     * skips through 14 to 17 and reverts.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing request object that receives the parsed values.
         */
        public Object owner() {
            return ManagementInfoRequestTypeImpl.this;
        }

        /**
         * Element starts drive the sequence. Service, Action, Timeout and Operator push their
         * attributes onto the context, and the matching leaveElement state pops them again.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                int attIdx;
                String v;
                switch (state) {
                    case  0 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        if (("Timeout" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // An element start inside Timeout is only used to apply a pending xsi:nil: the
                    // attribute is eaten, state 10 has no case here, and the element then goes to
                    // the superclass.
                    case  7 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 10;
                            continue;
                        }
                        break;
                    // RecordSet is optional; any other element skips to state 14, where it may be
                    // Operator.
                    case  11 :
                        if (("RecordSet" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 12;
                            return ;
                        }
                        state = 14;
                        continue;
                    // Inside RecordSet, a pending maxNoOfRecords or noOfRecords attribute is
                    // consumed, and enterAttribute in this state spawns the RecordSetTypeImpl
                    // child for either name. The element event then goes to the context's current
                    // handler. With only startPosition present, neither test matches and the
                    // superclass receives the event.
                    case  12 :
                        attIdx = context.getAttribute("", "maxNoOfRecords");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "noOfRecords");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Operator is optional; any other element ends this type's content at state
                    // 17.
                    case  14 :
                        if (("Operator" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 15;
                            return ;
                        }
                        state = 17;
                        continue;
                    // The request's content is complete, so the event is handed back to the parent
                    // handler.
                    case  17 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Runs for xsi:nil on Timeout. The attribute value is never read, so nil="false" also
         * leaves _Timeout null.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Timeout = null;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close the element opened in the matching enterElement state and pop its pushed
         * attributes. States 11 and 14 let the enclosing element end without RecordSet or Operator
         * by skipping ahead to 17.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                int attIdx;
                String v;
                switch (state) {
                    case  2 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    // An empty Timeout without xsi:nil breaks to the superclass, because Timeout
                    // text is required unless the element is nil.
                    case  7 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 10;
                            continue;
                        }
                        break;
                    // Reached from state 7 through either parsed text or xsi:nil.
                    case  10 :
                        if (("Timeout" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 11;
                            return ;
                        }
                        break;
                    case  11 :
                        state = 14;
                        continue;
                    // Consumes a pending counter attribute and forwards the end tag to the current
                    // handler, as enterElement does in state 12.
                    case  12 :
                        attIdx = context.getAttribute("", "maxNoOfRecords");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "noOfRecords");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The spawned RecordSetTypeImpl handler returns to this state, and the
                    // RecordSet end tag is matched here.
                    case  13 :
                        if (("RecordSet" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 14;
                            return ;
                        }
                        break;
                    case  14 :
                        state = 17;
                        continue;
                    case  16 :
                        if (("Operator" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 17;
                            return ;
                        }
                        break;
                    case  17 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute events: xsi:nil inside Timeout moves to state 8 for its value, and in
         * RecordSet either counter attribute spawns the child handler. States 11 and 14 skip the
         * optional elements so that an attribute can reach the parent from state 17.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  7 :
                        if (("nil" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return ;
                        }
                        break;
                    case  11 :
                        state = 14;
                        continue;
                    case  12 :
                        if (("maxNoOfRecords" == ___local)&&("" == ___uri)) {
                            // Creates the child handler with return state 13 and the attribute's
                            // names, and stores the child's owner object in _RecordSet.
                            ManagementInfoRequestTypeImpl.this._RecordSet = ((ManagementInfoRequestTypeImpl.RecordSetTypeImpl) spawnChildFromEnterAttribute((ManagementInfoRequestTypeImpl.RecordSetTypeImpl.class), 13, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("noOfRecords" == ___local)&&("" == ___uri)) {
                            ManagementInfoRequestTypeImpl.this._RecordSet = ((ManagementInfoRequestTypeImpl.RecordSetTypeImpl) spawnChildFromEnterAttribute((ManagementInfoRequestTypeImpl.RecordSetTypeImpl.class), 13, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  14 :
                        state = 17;
                        continue;
                    case  17 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 7 and 12 repeat the context draining done by the other handlers, and state 9
         * closes the xsi:nil attribute whose value was taken in state 8.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                int attIdx;
                String v;
                switch (state) {
                    case  7 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 10;
                            continue;
                        }
                        break;
                    case  9 :
                        if (("nil" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        break;
                    case  11 :
                        state = 14;
                        continue;
                    case  12 :
                        attIdx = context.getAttribute("", "maxNoOfRecords");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "noOfRecords");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  14 :
                        state = 17;
                        continue;
                    case  17 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text dispatch: Service (state 1), Action (4) and Operator (15) store the raw string,
         * Timeout (7) parses an integer unless xsi:nil is pending, and nil's own value (8) clears
         * _Timeout. Inside RecordSet, text is forwarded to the child after a counter attribute is
         * consumed. Text in any other state is dropped by the default branch.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    int attIdx;
                    String v;
                    switch (state) {
                        case  1 :
                            eatText3(value);
                            state = 2;
                            return ;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        // A pending xsi:nil takes priority: _Timeout becomes null, and at state 10
                        // the default branch drops this text. Otherwise " 45 " is parsed to 45.
                        case  7 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 10;
                                continue;
                            }
                            eatText4(value);
                            state = 10;
                            return ;
                        case  8 :
                            eatText1(value);
                            state = 9;
                            return ;
                        case  11 :
                            state = 14;
                            continue;
                        case  12 :
                            attIdx = context.getAttribute("", "maxNoOfRecords");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "noOfRecords");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside RecordSet with no counter attribute pending is ignored.
                            return ;
                        case  14 :
                            state = 17;
                            continue;
                        case  15 :
                            eatText5(value);
                            state = 16;
                            return ;
                        case  17 :
                            revertToParentFromText(value);
                            return ;
                        default :
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // RuntimeExceptions from conversion or dispatch are reported against the text
                // value instead of escaping.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * eatText2, eatText3 and eatText5 store the Action, Service and Operator text unmodified,
         * keeping any surrounding whitespace, unlike eatText4.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Action = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                _Service = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace and then parses the integer form; a failure such as "abc" is
         * reported through handleParseConversionException and leaves _Timeout unchanged.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _Timeout = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws SAXException
        {
            try {
                _Operator = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
