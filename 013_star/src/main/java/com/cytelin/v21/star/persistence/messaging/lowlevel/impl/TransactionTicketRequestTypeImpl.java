/*
 * Binds a list of ticket request records to and from XML. The outer class keeps a lazily created
 * list of TICKETREQUESTTypeImpl items and writes each one as a TICKET_REQUEST element. Its
 * state-machine unmarshaller reads TICKET_REQUEST elements back and hands each one's contents to a
 * child unmarshaller. The nested TICKETREQUESTTypeImpl holds eight values for one record (QUANTITY
 * as a BigInteger), writes them as child elements in one fixed order, and reads them back in that
 * same order. Both unmarshallers push attributes on the UnmarshallingContext when an element
 * starts and pop them when it ends, and give control back to their parent handler once they reach
 * their final state.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequestType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Outer record holder. Parsed items and items added through getTICKETREQUEST land in the same
 * list, which serializeBody then writes out in list order.
 */
public class TransactionTicketRequestTypeImpl implements TransactionTicketRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until _getTICKETREQUEST first runs. The serialize methods treat null as an empty
     * list, so an object that was never read or filled writes no TICKET_REQUEST elements.
     */
    protected ListImpl _TICKETREQUEST;
    public final static Class version;

    static {
        version = JAXBVersion.class;
    }

    /**
     * Returns the same interface class that getPrimaryInterface reports, but from a static
     * context.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return TransactionTicketRequestType.class;
    }

    /**
     * Creates the list on first use, so callers and the unmarshaller never see null. Every later
     * call returns that same ListImpl instance.
     */
    protected ListImpl _getTICKETREQUEST() {
        if (_TICKETREQUEST == null) {
            _TICKETREQUEST = new ListImpl(new ArrayList());
        }
        return _TICKETREQUEST;
    }

    /**
     * Returns the field's own list rather than a copy, so adding or removing through it changes
     * what serializeBody writes.
     */
    public List getTICKETREQUEST() {
        return _getTICKETREQUEST();
    }

    /**
     * Each call builds a fresh handler whose owner is this instance, so parsed items are appended
     * to this object's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * For each item, opens a TICKET_REQUEST element with no namespace and asks the item for its
     * namespace URIs, then its attributes, then its body. That order follows the serializer's
     * sequence: declarations, then attributes, then content. With two items, the loop writes two
     * sibling TICKET_REQUEST elements; with a null list it writes nothing.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        // The size is read once before the loop, so the list must not change while it is being
        // serialized.
        int len_1 = ((_TICKETREQUEST == null)?0 :_TICKETREQUEST.size());
        while (idx_1 != len_1) {
            context.startElement("", "TICKET_REQUEST");
            // idx_0 and idx_2 are throwaway copies of idx_1, so the URI and attribute passes read
            // the current item without moving the loop on. Example: with idx_1 = 0, the calls on
            // this line and the attribute line both use item 0. The body call then also uses item
            // 0 and its post-increment sets idx_1 to 1.
            int idx_0 = idx_1;
            context.childAsURIs(((JAXBObject) _TICKETREQUEST.get(idx_0++)), "TICKETREQUEST");
            // Closes the namespace-declaration phase for this element; the attribute phase may
            // only begin after this call.
            context.endNamespaceDecls();
            int idx_2 = idx_1;
            context.childAsAttributes(((JAXBObject) _TICKETREQUEST.get(idx_2++)), "TICKETREQUEST");
            // Attributes must be finished before child content is written, so this call sits
            // between the attribute pass and the body pass.
            context.endAttributes();
            context.childAsBody(((JAXBObject) _TICKETREQUEST.get(idx_1++)), "TICKETREQUEST");
            context.endElement();
        }
    }

    /**
     * This outer type adds no attributes of its own: the loop over the list has an empty body, so
     * nothing is written.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len_0 = ((_TICKETREQUEST == null)?0 :_TICKETREQUEST.size());
        for (int idx_0 = 0; idx_0 != len_0; ++idx_0) {
        }
    }

    /**
     * Adds no namespace URIs of its own; the loop runs over the list without emitting anything.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len_0 = ((_TICKETREQUEST == null)?0 :_TICKETREQUEST.size());
        for (int idx_0 = 0; idx_0 != len_0; ++idx_0) {
        }
    }

    public Class getPrimaryInterface() {
        return TransactionTicketRequestType.class;
    }

    /**
     * One grammar cache shared by all outer instances. It is filled on the first
     * createRawValidator call and reused after that.
     */
    private static Grammar schemaFragment;

    /**
     * Deserializes the schema fragment only when the cache is empty. Every call then wraps the
     * cached grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine for a run of TICKET_REQUEST elements. In state 0 it waits for the first
     * TICKET_REQUEST start. State 1 is inside that element, waiting for STORE_CODE. State 2 waits
     * for the TICKET_REQUEST end after the child record handler returns. State 3 follows a
     * complete record: it either starts another TICKET_REQUEST or hands the event to the parent.
     * Events that no case matches fall through to the base class handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of the one set by the base
         * constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, whose list receives every record spawned below.
         */
        public Object owner() {
            return TransactionTicketRequestTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case 0:
                    // Names are compared with ==, so a match depends on the incoming strings being
                    // the same instances as these literals, for example interned names.
                    if (("TICKET_REQUEST" == ___local)&&("" == ___uri)) {
                        // Pushes this element's attributes onto the context stack. The matching
                        // pop happens in leaveElement state 2 when TICKET_REQUEST closes.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case 1:
                    if (("STORE_CODE" == ___local)&&("" == ___uri)) {
                        // STORE_CODE is a record's first field, so its start event is passed to a
                        // new TICKETREQUESTTypeImpl handler and the resulting object is appended
                        // to the list at once. The value 2 is the state this handler resumes in
                        // once the child hands control back.
                        TransactionTicketRequestTypeImpl.this._getTICKETREQUEST().add(((TICKETREQUESTTypeImpl) spawnChildFromEnterElement((TICKETREQUESTTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    break;
                case 3:
                    // A further TICKET_REQUEST after a finished one repeats the cycle. Three such
                    // elements produce three list items, in document order.
                    if (("TICKET_REQUEST" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    // Any other start element ends the list, and the event is handed to the parent
                    // together with control.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 2:
                    // Reached once the child record has reverted here. Popping now balances the
                    // push made when this TICKET_REQUEST began.
                    if (("TICKET_REQUEST" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 3:
                    // In state 3 any end tag belongs to an enclosing element, so it goes to the
                    // parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // After a complete record, attribute events belong to the parent.
            switch (state) {
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Mirrors enterAttribute: in state 3 the event goes up to the parent; otherwise the
            // base class handles it.
            switch (state) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Only state 3 acts on text, by forwarding it to the parent. In every other state the
         * switch matches nothing and the text is dropped.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case 3:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the forwarded call is passed to the base class's
                // unexpected-text handling instead of propagating as is.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * One ticket request record. As a static nested class it needs no outer instance, so the outer
     * unmarshaller can create it on its own and append it to the list.
     */
    public static class TICKETREQUESTTypeImpl implements TransactionTicketRequestType.TICKETREQUESTType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Every value field stays null until a setter or the unmarshaller fills it. serializeBody
         * writes an element for each field whether or not it was set.
         */
        protected String _CLASS;
        protected String _SIZE;
        protected String _TICKETTYPE;
        protected String _REQUESTDATETIME;
        protected String _STORECODE;
        /**
         * The only non-string field. It is converted to and from its lexical form with
         * DatatypeConverter.
         */
        protected BigInteger _QUANTITY;
        protected String _GEORCODE;
        protected String _SKUCODE;
        public final static Class version;

        static {
            version = JAXBVersion.class;
        }

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return TransactionTicketRequestType.TICKETREQUESTType.class;
        }

        public String getCLASS() {
            return _CLASS;
        }

        /**
         * The cast to String does nothing. Setters store the reference exactly as given, and the
         * same applies to every setter below.
         */
        public void setCLASS(String value) {
            _CLASS = ((String) value);
        }

        public String getSIZE() {
            return _SIZE;
        }

        public void setSIZE(String value) {
            _SIZE = ((String) value);
        }

        public String getTICKETTYPE() {
            return _TICKETTYPE;
        }

        public void setTICKETTYPE(String value) {
            _TICKETTYPE = ((String) value);
        }

        public String getREQUESTDATETIME() {
            return _REQUESTDATETIME;
        }

        public void setREQUESTDATETIME(String value) {
            _REQUESTDATETIME = ((String) value);
        }

        public String getSTORECODE() {
            return _STORECODE;
        }

        public void setSTORECODE(String value) {
            _STORECODE = ((String) value);
        }

        public BigInteger getQUANTITY() {
            return _QUANTITY;
        }

        /**
         * Stores the value unchanged; its text form is produced only at serialization time by
         * printInteger.
         */
        public void setQUANTITY(BigInteger value) {
            _QUANTITY = ((BigInteger) value);
        }

        public String getGEORCODE() {
            return _GEORCODE;
        }

        public void setGEORCODE(String value) {
            _GEORCODE = ((String) value);
        }

        public String getSKUCODE() {
            return _SKUCODE;
        }

        public void setSKUCODE(String value) {
            _SKUCODE = ((String) value);
        }

        /**
         * Each call returns a fresh handler that writes parsed values into this record.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes eight child elements in a fixed order: STORE_CODE, the SKUCODE element,
         * REQUEST_DATE_TIME, TICKET_TYPE, QUANTITY, CLASS, SIZE, GEOR_CODE. The unmarshaller
         * accepts only this order, so changing it on one side alone stops serialized records from
         * being read back. Each element goes through start, namespace end, attribute end, text and
         * end.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "STORE_CODE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _STORECODE), "STORECODE");
            } catch (Exception e) {
                // A conversion failure is routed to Util.handlePrintConversionException. The
                // endElement call after the try block still runs, so the element is closed either
                // way.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // SKUCODE is written under the same element name that the unmarshaller matches in
            // states 3 and 5, which keeps both sides in step.
            context.startElement("", "");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _SKUCODE), "SKUCODE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "REQUEST_DATE_TIME");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _REQUESTDATETIME), "REQUESTDATETIME");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "TICKET_TYPE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _TICKETTYPE), "TICKETTYPE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "QUANTITY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printInteger turns the BigInteger into its lexical form; for example, a value of
                // 12 is written as 12.
                context.text(((String)DatatypeConverter.printInteger(((BigInteger) _QUANTITY))), "QUANTITY");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "CLASS");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _CLASS), "CLASS");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "SIZE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _SIZE), "SIZE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "GEOR_CODE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _GEORCODE), "GEORCODE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        /**
         * A record carries no attributes, so nothing is written here.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * A record declares no namespace URIs, so nothing is written here.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return TransactionTicketRequestType.TICKETREQUESTType.class;
        }

        /**
         * A grammar cache separate from the outer class's. It is filled on the first
         * createRawValidator call on any record.
         */
        private static Grammar schemaFragment;

        /**
         * Same lazy pattern as the outer class: deserialize once, then wrap in a new
         * REDocumentDeclaration on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the eight fields as a chain of three states each: waiting for the start tag (0, 3,
         * 6 … 21), waiting for text (1, 4, 7 … 22) and waiting for the end tag (2, 5, 8 … 23).
         * Each end tag moves on to the next field's start state. Example for STORE_CODE: start
         * moves 0 to 1, text moves 1 to 2, end moves 2 to 3. GEOR_CODE ends in state 24, where the
         * record is complete.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------------------------");
            }

            /**
             * Starts the field chain at any given state instead of the first field's start state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the record being filled; each eatText method writes into this object.
             */
            public Object owner() {
                return TICKETREQUESTTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case 0:
                        if (("STORE_CODE" == ___local)&&("" == ___uri)) {
                            // Each field's attributes are pushed here and popped when the same
                            // field's end tag is matched in leaveElement.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case 9:
                        if (("TICKET_TYPE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    case 12:
                        if (("QUANTITY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    case 15:
                        if (("CLASS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        break;
                    case 18:
                        if (("SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        break;
                    case 21:
                        if (("GEOR_CODE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        break;
                    case 6:
                        if (("REQUEST_DATE_TIME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case 3:
                        // This field's start tag is matched by the same element name that
                        // serializeBody writes for SKUCODE.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case 24:
                        // Once all eight fields have been read, a further start tag belongs to the
                        // parent, so it is handed back.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 2:
                        if (("STORE_CODE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case 11:
                        if (("TICKET_TYPE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case 14:
                        if (("QUANTITY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case 17:
                        if (("CLASS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case 20:
                        if (("SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case 23:
                        if (("GEOR_CODE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case 8:
                        if (("REQUEST_DATE_TIME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case 5:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case 24:
                        // After GEOR_CODE the next end tag is normally the enclosing
                        // TICKET_REQUEST. It is handed to the outer handler, which is waiting in
                        // state 2 to pop that element's attributes.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                // An element that produced no text event is still in its text-waiting state when
                // its end tag arrives. That tag therefore matches no case above and goes to the
                // base class.
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 24:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 24:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                // Each text-waiting state stores the text in its field and moves on to the
                // matching end-tag state. The eatText numbers do not follow field order: for
                // example, state 13 (QUANTITY) calls eatText7. Text in any unlisted state is
                // dropped.
                try {
                    switch (state) {
                        case 1:
                            eatText1(value);
                            state = 2;
                            return ;
                        case 10:
                            eatText2(value);
                            state = 11;
                            return ;
                        case 13:
                            eatText7(value);
                            state = 14;
                            return ;
                        case 16:
                            eatText8(value);
                            state = 17;
                            return ;
                        case 19:
                            eatText3(value);
                            state = 20;
                            return ;
                        case 22:
                            eatText6(value);
                            state = 23;
                            return ;
                        case 7:
                            eatText4(value);
                            state = 8;
                            return ;
                        case 4:
                            eatText5(value);
                            state = 5;
                            return ;
                        case 24:
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException from storing or forwarding is passed to the base class's
                    // unexpected-text handling.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the text as received, with no whitespace processing. Only QUANTITY trims or
             * collapses its input.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    TICKETREQUESTTypeImpl.this._STORECODE = ((String) value);
                } catch (Exception e) {
                    // Any failure goes to handleParseConversionException, and the field keeps its
                    // earlier value because the assignment never ran.
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    TICKETREQUESTTypeImpl.this._TICKETTYPE = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText7(String value)
                throws SAXException
            {
                try {
                    // Whitespace is collapsed before parsing, so text such as " 12 " becomes "12"
                    // and then BigInteger 12. Non-integer text makes parseInteger throw; the
                    // exception is routed to handleParseConversionException and _QUANTITY is left
                    // unchanged.
                    TICKETREQUESTTypeImpl.this._QUANTITY = ((BigInteger) DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value)));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText8(String value)
                throws SAXException
            {
                try {
                    // The CLASS text is stored as received, reached from state 16.
                    TICKETREQUESTTypeImpl.this._CLASS = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    // The SIZE text is stored as received, reached from state 19.
                    TICKETREQUESTTypeImpl.this._SIZE = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText6(String value)
                throws SAXException
            {
                try {
                    // The GEOR_CODE text is the last field; storing it leads through state 23 to
                    // the final state 24.
                    TICKETREQUESTTypeImpl.this._GEORCODE = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText4(String value)
                throws SAXException
            {
                try {
                    // The REQUEST_DATE_TIME text is kept as a plain string; no date parsing
                    // happens here.
                    TICKETREQUESTTypeImpl.this._REQUESTDATETIME = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText5(String value)
                throws SAXException
            {
                try {
                    // The SKUCODE text is stored as received, reached from state 4.
                    TICKETREQUESTTypeImpl.this._SKUCODE = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
