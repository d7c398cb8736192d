/*
 * Holds one management reply (action, service, optional action duration, a record count, a status
 * and an optional error list) and converts it to and from XML through the JAXB runtime. Writing
 * goes through serializeBody, which emits the child elements in a fixed order. Reading goes
 * through the nested Unmarshaller classes. Each is an int-state machine that advances as enter,
 * leave and text events arrive, and it fills the fields of its owning object. The outer
 * Unmarshaller hands nested content to child handlers, a RecordCountTypeImpl for the count
 * attributes and an ErrorListTypeImpl for Error entries, and each child reverts control to its
 * parent once done. The order serializeBody writes is the order the outer state machine accepts,
 * so the two must change together.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Setters store values without checks. Both serialization and unmarshalling read and write the
 * protected fields directly rather than going through the accessors.
 */
public class ManagementInfoReplyTypeImpl implements ManagementInfoReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Parsed from whitespace-collapsed text by eatText4 in the Unmarshaller and printed with
     * DatatypeConverter.printInteger by serializeBody.
     */
    protected BigInteger _Status;
    protected String _Service;
    protected String _Action;
    /**
     * Its values travel as attributes of the RecordCount element, not as element text, so it is
     * written with childAsAttributes rather than text.
     */
    protected RecordCountType _RecordCount;
    /**
     * Optional. serializeBody writes ActionDuration only when this is non-null, and the
     * Unmarshaller skips from state 6 to 9 when the element is absent.
     */
    protected BigInteger _ActionDuration;
    /**
     * Optional like _ActionDuration. It is written only when non-null and is filled by an
     * ErrorListTypeImpl child handler during unmarshalling.
     */
    protected ErrorListType _ErrorList;
    public final static Class version = JAXBVersion.class;

    /**
     * Static, so it is shared by every instance of this class. It is built lazily on the first
     * createRawValidator call and reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ManagementInfoReplyType.class;
    }

    public BigInteger getStatus() {
        return _Status;
    }

    public void setStatus(BigInteger value) {
        _Status = value;
    }

    public String getService() {
        return _Service;
    }

    public void setService(String value) {
        _Service = value;
    }

    public String getAction() {
        return _Action;
    }

    public void setAction(String value) {
        _Action = value;
    }

    public RecordCountType getRecordCount() {
        return _RecordCount;
    }

    public void setRecordCount(RecordCountType value) {
        _RecordCount = value;
    }

    public BigInteger getActionDuration() {
        return _ActionDuration;
    }

    public void setActionDuration(BigInteger value) {
        _ActionDuration = value;
    }

    public ErrorListType getErrorList() {
        return _ErrorList;
    }

    public void setErrorList(ErrorListType value) {
        _ErrorList = value;
    }

    /**
     * Returns a new handler bound to this instance, so unmarshalled values land in this object's
     * fields. Each call yields an independent handler with its own state.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes children in the order Action, Service, ActionDuration, RecordCount, Status,
     * ErrorList. The outer Unmarshaller accepts elements only in this order, so reordering here
     * would make the output unreadable by this class. Each element follows the same sequence:
     * startElement, endNamespaceDecls, endAttributes, content, endElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "Action");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A conversion failure is passed to Util.handlePrintConversionException instead of
            // propagating directly from this method.
            context.text(_Action, "Action");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "Service");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Service, "Service");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // A null duration omits the ActionDuration element entirely; no empty element is written.
        if (_ActionDuration!= null) {
            context.startElement("", "ActionDuration");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printInteger gives the decimal lexical form, for example a BigInteger of 250
                // becomes the text 250.
                context.text(DatatypeConverter.printInteger(_ActionDuration), "ActionDuration");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // RecordCount has no text of its own. The child's namespace URIs must be emitted before
        // endNamespaceDecls and its attributes before endAttributes, which is why the three child
        // calls are interleaved with the context calls in exactly this order.
        context.startElement("", "RecordCount");
        context.childAsURIs(((JAXBObject) _RecordCount), "RecordCount");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _RecordCount), "RecordCount");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _RecordCount), "RecordCount");
        context.endElement();
        context.startElement("", "Status");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printInteger(_Status), "Status");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // When present, ErrorList's Error entries are produced by ErrorListTypeImpl.serializeBody
        // through childAsBody.
        if (_ErrorList!= null) {
            context.startElement("", "ErrorList");
            context.childAsURIs(((JAXBObject) _ErrorList), "ErrorList");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ErrorList), "ErrorList");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ErrorList), "ErrorList");
            context.endElement();
        }
    }

    /**
     * Empty because the reply has no attributes of its own; all its data is carried by child
     * elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Nothing to declare: every element this class writes uses an empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ManagementInfoReplyType.class;
    }

    /**
     * The grammar is deserialized once into the static schemaFragment. Later calls skip that step
     * and only wrap the cached grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Holds the returnCount and totalCount values that appear as attributes on the RecordCount
     * element.
     */
    public static class RecordCountTypeImpl implements RecordCountType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Set by eatText1 from the returnCount attribute and written back as that attribute by
         * serializeAttributes.
         */
        protected BigInteger _ReturnCount;
        /**
         * Set by eatText2 from the totalCount attribute and written back as that attribute by
         * serializeAttributes.
         */
        protected BigInteger _TotalCount;
        public final static Class version = JAXBVersion.class;

        /**
         * Its own static cache, separate from the outer class's schemaFragment, filled on the
         * first createRawValidator call.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return RecordCountType.class;
        }

        public BigInteger getReturnCount() {
            return _ReturnCount;
        }

        public void setReturnCount(BigInteger value) {
            _ReturnCount = value;
        }

        public BigInteger getTotalCount() {
            return _TotalCount;
        }

        public void setTotalCount(BigInteger value) {
            _TotalCount = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new RecordCountTypeImpl.Unmarshaller(context);
        }

        /**
         * Empty because both counts are written by serializeAttributes. The parent still calls
         * this between endAttributes and endElement for RecordCount.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Writes returnCount, then totalCount, each as startAttribute, text, endAttribute. For
         * example, counts of 5 and 12 give returnCount="5" totalCount="12".
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            context.startAttribute("", "returnCount");
            try {
                context.text(DatatypeConverter.printInteger(_ReturnCount), "ReturnCount");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            context.startAttribute("", "totalCount");
            try {
                context.text(DatatypeConverter.printInteger(_TotalCount), "TotalCount");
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
            return RecordCountType.class;
        }

        /**
         * Same lazy caching as the outer class, using this nested class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States 0 to 6 track the two attributes. State 0 waits for returnCount and 1 and 2 are
         * inside it. State 3 waits for totalCount and 4 and 5 are inside it. State 6 means both
         * are read, and any further event is reverted to the parent handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Starts the machine at startState. The assignment follows this(context) so it
             * replaces whatever state the base constructor left.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Identifies the RecordCountTypeImpl instance whose fields this handler fills.
             */
            public Object owner() {
                return ManagementInfoReplyTypeImpl.RecordCountTypeImpl.this;
            }

            /**
             * Each loop pass looks the expected attribute up in the context's current attribute
             * set. On a hit it eats the value, advances and loops again, so one event can read
             * both attributes. Example: returnCount="5" totalCount="12" in state 0 sets
             * _ReturnCount to 5 and moves to 3, then sets _TotalCount to 12 and moves to 6, and
             * the event is reverted to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "returnCount");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            // Expected attribute missing: leave the switch so the base class
                            // handles the event.
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "totalCount");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            break;
                        case  6 :
                            // Both counts are already read, so this element event is not for this
                            // handler and goes back to the parent.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                }
            }

            /**
             * Whitespace is collapsed before parsing, so a value of spaces around 12 is stored as
             * 12. Text that is not an integer goes to handleParseConversionException and leaves
             * _ReturnCount unchanged.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _ReturnCount = ((BigInteger) DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Same collapse-then-parse rule as eatText1, applied to _TotalCount.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _TotalCount = ((BigInteger) DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Repeats the attribute lookups from enterElement, so the counts are still read when
             * the first event this handler sees is an end tag.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "returnCount");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "totalCount");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            break;
                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * Handles attributes delivered as separate events rather than looked up. A matching
             * name moves state 0 to 1 or 3 to 4, so the next handleText knows which field its text
             * belongs to. Names are compared with ==, which relies on the incoming strings being
             * interned.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        if (("returnCount" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("totalCount" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Closes an attribute opened in enterAttribute (state 2 to 3, or 5 to 6). In states 0
             * and 3 it otherwise repeats the lookup path used by enterElement.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  6 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                        case  0 :
                            attIdx = context.getAttribute("", "returnCount");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "totalCount");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            break;
                        case  2 :
                            if (("returnCount" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  5 :
                            if (("totalCount" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * In states 1 and 4 the attribute value comes from the text event itself. In states 0
             * and 3 the context lookup is tried first. A RuntimeException raised while dispatching
             * is passed to handleUnexpectedTextException together with the text.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        int attIdx;
                        switch (state) {
                            case  3 :
                                attIdx = context.getAttribute("", "totalCount");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    continue;
                                }
                                break;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                break;
                            case  6 :
                                revertToParentFromText(value);
                                return;
                            case  0 :
                                attIdx = context.getAttribute("", "returnCount");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                break;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                break;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Holds a list of Error entries. An entry that is a javax.xml.bind.Element writes its own
     * element. Any other entry gets an Error wrapper from serializeBody.
     */
    public static class ErrorListTypeImpl implements ErrorListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Stays null until _getError first runs. Every serializer method below counts a null list
         * as zero entries.
         */
        protected ListImpl _Error;
        public final static Class version = JAXBVersion.class;

        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ErrorListType.class;
        }

        /**
         * Creates the list on first use, so the Unmarshaller and callers of getError share one
         * instance. Later calls return that same list.
         */
        protected ListImpl _getError() {
            if (_Error == null) {
                _Error = new ListImpl(new ArrayList());
            }
            return _Error;
        }

        /**
         * Returns the stored list itself, so entries added through it are what serializeBody later
         * writes.
         */
        public List getError() {
            return _getError();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ErrorListTypeImpl.Unmarshaller(context);
        }

        /**
         * Loops by index up to the size read at the start. Example: a list with one Element entry
         * and one other entry produces the Element's own markup, then one Error element wrapping
         * the second entry, whose URIs, attributes and body are written in that order.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int ___idx = 0;
            int ___end = ((_Error == null)?0 : _Error.size());
            while (___idx!= ___end) {
                if (_Error.get(___idx) instanceof Element) {
                    context.childAsBody(((JAXBObject)_Error.get(___idx++)), "Error");
                } else {
                    context.startElement("", "Error");
                    // idx is a scratch index, so the URI and attribute calls read the current
                    // entry without moving ___idx. Only the childAsBody call below advances to the
                    // next entry.
                    int idx = ___idx;
                    context.childAsURIs(((JAXBObject) _Error.get(idx++)), "Error");
                    context.endNamespaceDecls();
                    idx = ___idx;
                    context.childAsAttributes(((JAXBObject) _Error.get(idx++)), "Error");
                    context.endAttributes();
                    context.childAsBody(((JAXBObject) _Error.get(___idx++)), "Error");
                    context.endElement();
                }
            }
        }

        /**
         * Only Element entries are asked for attributes here, because a wrapped entry's attributes
         * are written inside its own Error tag by serializeBody. ___idx still advances past
         * wrapped entries so the loop reaches ___end.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int ___idx = 0;
            int ___end = ((_Error == null)?0 : _Error.size());
            while (___idx!= ___end) {
                if (_Error.get(___idx) instanceof Element) {
                    context.childAsAttributes(((JAXBObject) _Error.get(___idx++)), "Error");
                } else {
                    ___idx += 1;
                }
            }
        }

        /**
         * Same filter as serializeAttributes, applied to namespace URIs instead of attributes.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int ___idx = 0;
            int ___end = ((_Error == null)?0 : _Error.size());
            while (___idx!= ___end) {
                if (_Error.get(___idx) instanceof Element) {
                    context.childAsURIs(((JAXBObject) _Error.get(___idx++)), "Error");
                } else {
                    ___idx += 1;
                }
            }
        }

        public Class getPrimaryInterface() {
            return ErrorListType.class;
        }

        /**
         * Lazy one-time grammar load into this class's own static field. Each call then returns a
         * fresh declaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 expects the first Error element. State 1 follows a finished entry and either
         * takes another Error or gives control back. State 2 follows an Error whose attributes
         * were pushed and looks for dateTime. State 3 waits for that Error element to end.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Base handler set up with this owner's context. No entries are read until the first
             * Error event arrives.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ManagementInfoReplyTypeImpl.ErrorListTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  0 :
                        if (("Error" == ___local)&&("" == ___uri)) {
                            // An Error element starts an ErrorImpl child that resumes this handler
                            // in state 1. The child is appended as soon as it is created, so list
                            // order follows document order.
                            _getError().add(((ErrorImpl) spawnChildFromEnterElement((ErrorImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("Error" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        break;
                    case  2 :
                        // When the pushed attributes include dateTime, it is consumed and the
                        // event is passed to the context's current handler instead of being
                        // processed here.
                        attIdx = context.getAttribute("", "dateTime");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  1 :
                        if (("Error" == ___local)&&("" == ___uri)) {
                            _getError().add(((ErrorImpl) spawnChildFromEnterElement((ErrorImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("Error" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // Any element other than Error ends the list, so the event goes back to
                        // the parent, which spawned this handler with 17 as its next state.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  2 :
                        attIdx = context.getAttribute("", "dateTime");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        // Closing an Error handled through its dateTime attribute pops the
                        // attributes pushed in state 0 or 1 and returns to state 1 for the next
                        // entry.
                        if (("Error" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // The end tag is not for an entry, so it belongs to the parent, which
                        // closes ErrorList from its state 17.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  2 :
                        if (("dateTime" == ___local)&&("" == ___uri)) {
                            // dateTime creates an ErrorTypeImpl child that resumes this handler in
                            // state 3. It joins the same list as the ErrorImpl entries, which is
                            // why serializeBody must handle mixed entry kinds.
                            _getError().add(((ErrorTypeImpl) spawnChildFromEnterAttribute((ErrorTypeImpl.class), 3, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  1 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  2 :
                        attIdx = context.getAttribute("", "dateTime");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only states 1 and 2 act on text. In state 1 it is reverted to the parent. In state 2
             * it is forwarded after dateTime is consumed. Otherwise, including state 2 without
             * dateTime, the text is dropped.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            revertToParentFromText(value);
                            return;
                        case  2 :
                            int attIdx = context.getAttribute("", "dateTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                break;
                            }
                            return;
                        default :
                            return;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Reads a reply as Action in states 0 to 2, Service in 3 to 5, optional ActionDuration in 6 to
     * 8, RecordCount in 9 to 11, Status in 12 to 14 and optional ErrorList in 15 to 17. For
     * text-only elements, each triple means waiting for the start tag, the text, then the end tag.
     * State 18 means the reply is complete and every further event returns to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets the handler begin at startState. It is assigned after this(context) so it overrides
         * the base constructor's setting.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Identifies the ManagementInfoReplyTypeImpl instance whose fields the eatText methods
         * fill.
         */
        public Object owner() {
            return ManagementInfoReplyTypeImpl.this;
        }

        /**
         * Text-only elements push their attributes and move to the state that takes their text.
         * RecordCount and ErrorList also push, then wait for nested content. In the optional
         * states 6 and 15, a non-matching tag jumps to 9 or 18 and loops to test the same tag
         * again. Example: with no ActionDuration, a RecordCount tag arriving in state 6 moves to
         * 9, matches, and leaves the handler in state 10.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                int attIdx;
                switch (state) {
                    case  0 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        if (("ActionDuration" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        if (("RecordCount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "returnCount");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // The returnCount attribute is consumed from the pushed set and the
                            // event is forwarded to the context's current handler. enterAttribute
                            // in state 10 is where the RecordCountTypeImpl child is created.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  12 :
                        if (("Status" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("ErrorList" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    case  18 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  16 :
                        if (("Error" == ___local)&&("" == ___uri)) {
                            // ErrorListTypeImpl is created at the first Error inside ErrorList,
                            // not at ErrorList itself, and is told to resume this handler in state
                            // 17.
                            _ErrorList = ((ErrorListTypeImpl)(ErrorListTypeImpl) spawnChildFromEnterElement((ErrorListTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("Error" == ___local)&&("" == ___uri)) {
                            _ErrorList = ((ErrorListTypeImpl)(ErrorListTypeImpl) spawnChildFromEnterElement((ErrorListTypeImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                break;
            }
            // Events not matched above, such as a required element out of order, are handed to the
            // base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Each end tag is checked against the element opened earlier. Each popAttributes balances
         * the pushAttributes made when that element started.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                int attIdx;
                switch (state) {
                    case  2 :
                        if (("Action" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("Service" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    // An end tag in state 6 means no ActionDuration came, so move to 9 and test
                    // the tag again.
                    case  6 :
                        state = 9;
                        continue;
                    case  8 :
                        if (("ActionDuration" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "returnCount");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  11 :
                        if (("RecordCount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("Status" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // A closing tag in state 15 means ErrorList is absent, so the reply is
                    // complete and state 18 passes the tag to the parent.
                    case  15 :
                        state = 18;
                        continue;
                    case  18 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  17 :
                        if (("ErrorList" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only state 10 accepts an attribute: returnCount creates a RecordCountTypeImpl child,
         * stored in _RecordCount, which resumes this handler at state 11 to await the RecordCount
         * end tag.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                int attIdx;
                switch (state) {
                    case  18 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  10 :
                        if (("returnCount" == ___local)&&("" == ___uri)) {
                            _RecordCount = ((RecordCountTypeImpl)(RecordCountTypeImpl) spawnChildFromEnterAttribute((RecordCountTypeImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute. In state 10 a pushed returnCount is consumed and the event
         * forwarded to the current handler, while the optional states skip ahead as elsewhere.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                int attIdx;
                switch (state) {
                    case  18 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  10 :
                        attIdx = context.getAttribute("", "returnCount");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes text to the field of the element just opened: Action in state 1, Service in 4,
         * ActionDuration in 7, Status in 13, each moving to its end-tag state. In state 10 the
         * text is forwarded after consuming returnCount, or ignored if that attribute is absent. A
         * RuntimeException during dispatch goes to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  18 :
                            revertToParentFromText(value);
                            return;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return;
                        case  10 :
                            int attIdx = context.getAttribute("", "returnCount");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  1 :
                            eatText3(value);
                            state = 2;
                            break;
                        case  13 :
                            eatText4(value);
                            state = 14;
                            return;
                        case  7 :
                            eatText1(value);
                            state = 8;
                            return;
                        case  15 :
                            state = 18;
                            continue;
                        case  6 :
                            state = 9;
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace before parsing, so text of spaces around 30 gives 30. Unparseable
         * text goes to handleParseConversionException and keeps the earlier _ActionDuration.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _ActionDuration = ((BigInteger) DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Service text is stored exactly as received, with no whitespace collapsing, unlike the
         * numeric fields.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Service = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Action text is likewise kept verbatim, with surrounding whitespace included.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _Action = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Status follows the same collapse-then-parse rule as eatText1. A failed parse leaves the
         * earlier _Status in place.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _Status = ((BigInteger) DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
