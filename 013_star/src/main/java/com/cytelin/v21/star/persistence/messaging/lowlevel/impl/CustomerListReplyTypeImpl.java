/*
 * Maps a reply holding a list of customer records to and from XML, using the runtime's serializer
 * and its SAX-driven unmarshalling context. The outer class keeps the records in a list that is
 * created on first use. Its serializeBody writes one Customer element per entry and hands each
 * entry's namespaces, attributes and body to that entry, in that order. Each record is a
 * CustomerTypeImpl: its six optional children are written in a fixed order and read back by its
 * own state machine. The outer Unmarshaller spawns that machine for each Customer element, and the
 * machine reverts to the outer handler when the record ends.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReplyType;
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
 * Holds the Customer list and implements the runtime interfaces for unmarshalling, serialization
 * and validation. The instance is filled in place by its inner Unmarshaller, which reaches it
 * through owner(). serializeBody reads the same list back.
 */
public class CustomerListReplyTypeImpl implements CustomerListReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list for the Customer entries. It stays null until _getCustomer is first called. The
     * serialize methods in this class treat null as an empty list and do not create it.
     */
    protected ListImpl _Customer;
    public static final Class version = JAXBVersion.class;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return CustomerListReplyType.class;
    }

    /**
     * Creates the list on first use, so an object that is never read or unmarshalled into carries
     * no list. Every unmarshaller state that adds a record goes through here, so the first added
     * record allocates the list.
     */
    protected ListImpl _getCustomer() {
        if (_Customer == null) {
            _Customer = new ListImpl(new ArrayList());
        }
        return _Customer;
    }

    /**
     * Getter for the property Customer.
     * @see CustomerTypeImpl
     */
    public List getCustomer() {
        // Returns the same ListImpl held in _Customer, not a new one. Items the caller adds or
        // removes are exactly what serializeBody writes out later.
        return _getCustomer();
    }

    /**
     * Creates a new unmarshaller for this JAXBObject.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call gives a fresh handler bound to this instance. Two handlers made for the same
        // object keep separate parse state but add to the same list.
        return new CustomerListReplyTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes one Customer element per list entry, in list order. Each element follows a fixed
     * sequence: start tag, the child's namespace URIs, end of namespace declarations, the child's
     * attributes, end of attributes, the child's body, end tag. Changing that order would emit
     * attributes or content in the wrong phase of the element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // idx1 is the position of the entry being written. len1 is taken once before the loop, so
        // the loop bound is the list size at the moment writing starts.
        int idx1 = 0;
        int len1;
        // A null list counts as empty: no Customer element is written and the list is not created,
        // because _getCustomer is not called here.
        if (_Customer == null) {
            len1 = 0;
        } else {
            len1 = _Customer.size();
        }
        // Example: with two entries len1 is 2, so the loop writes entry 0, then entry 1, and stops
        // when idx1 reaches 2. With an empty list the body never runs.
        while (idx1 != len1) {
            context.startElement("", "Customer");
            {
                // A copy of idx1 is used so that reading the entry for its namespace URIs does not
                // advance the loop; only the body step moves idx1 forward.
                int idx_0 = idx1;
                context.childAsURIs (((JAXBObject) _Customer.get(idx_0++)), "Customer");
            }
            // Namespace declarations must be closed before attributes are written, which is why
            // this call sits between the URI pass and the attribute pass.
            context.endNamespaceDecls();
            {
                int idx_0 = idx1;
                // Same entry as above, again read through a throwaway copy of the index, this time
                // for its attributes.
                context.childAsAttributes (((JAXBObject) _Customer.get(idx_0++)), "Customer");
            }
            // Closes the attribute phase so the child's body can follow inside the element.
            context.endAttributes();
            {
                // The only place idx1 is incremented; after this read the loop moves to the next
                // entry. Entries are cast to JAXBObject, so each entry must be one; the
                // unmarshaller adds CustomerTypeImpl instances.
                Object obj = _Customer.get(idx1++);
                context.childAsBody (((JAXBObject) obj), "Customer");
            }
            // Closes this Customer element before the next entry opens its own.
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len1;
        if (_Customer == null) {
            len1 = 0;
        } else {
            len1 = _Customer.size();
        }
        for (int idx1 = 0; idx1 != len1; ++idx1) {
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len1;
        if (_Customer == null) {
            len1 = 0;
        } else {
            len1 = _Customer.size();
        }
        for (int idx1 = 0; idx1 != len1; ++idx1) {
        }
    }

    /**
     * Returns the CustomerListReplyType interface rather than this implementing class.
     */
    public Class getPrimaryInterface() {
        return CustomerListReplyType.class;
    }

    /**
     * Creates a new instance of the validator.
     */
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only on the first call and kept in the static field, so all
        // instances share one Grammar. Each call still returns a new REDocumentDeclaration over
        // it.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                ""
             );
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances of the outer class and null until createRawValidator first runs. The
     * nested record class has its own field of the same name.
     */
    private static Grammar schemaFragment;

    /**
     * Fills the enclosing instance from SAX-style events using four states. State 0 waits for a
     * Customer start tag. State 1 is inside Customer and hands events to a new CustomerTypeImpl
     * handler. State 2 waits for the Customer end tag after that child returns. State 3 either
     * starts another Customer or returns control to the parent handler. Together these accept zero
     * or more consecutive Customer elements.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Public entry point used by createUnmarshaller.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Runs the public constructor first and then overrides the starting state, so a handler
         * can resume at any of the four states.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Returns the enclosing CustomerListReplyTypeImpl, the object being filled, not the
            // handler itself.
            return CustomerListReplyTypeImpl.this;
        }

        /**
         * Dispatches a start tag on the current state. Names are compared with ==, that is by
         * reference, so a match needs the same String instance as the literal, as with interned
         * strings.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            UnmarshallingContext context = super.context;
            int action0;
            while (true) {
                // state is re-read on every pass, so a continue after changing it dispatches the
                // same event again in the new state within one call.
                action0 = (state);
                switch (action0) {
                    // State 0: a Customer start tag opens the first record. Any other tag means
                    // the list is empty, and the event is examined again in state 3.
                    case  0 :
                        if (("Customer" == ___local)&&("" == ___uri)) {
                            // The Customer element's attributes are pushed onto the context for
                            // the record's handler. They are popped when the Customer end tag is
                            // seen in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        } else {
                            state = 3;
                            continue;
                        }

                    // State 1, inside a Customer element. Every branch does the same thing
                    // whatever the name: a new CustomerTypeImpl handler with return state 2 is
                    // spawned from this start tag. The object it builds is appended to the list at
                    // once, before later events fill its fields.
                    case  1 :
                        if (("CustomerDetails" == ___local)&&("" == ___uri)) {
                            _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        } else {
                            if (("Address" == ___local)&&("" == ___uri)) {
                                _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                                return ;
                            } else {
                                if (("CardNumber" == ___local)&&("" == ___uri)) {
                                    _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                                    return ;
                                } else {
                                    if (("Status" == ___local)&&("" == ___uri)) {
                                        _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                                        return ;
                                    } else {
                                        if (("Advertising" == ___local)&&("" == ___uri)) {
                                            _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                                            return ;
                                        } else {
                                            if (("CreditRating" == ___local)&&("" == ___uri)) {
                                                _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                                                return ;
                                            } else {
                                                // Names not listed above take the same path, so even
                                                // an unexpected child tag goes to the record
                                                // handler.
                                                _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                                                return ;
                                            }

                                        }

                                    }

                                }

                            }

                        }

                    // State 3, after a record. Another Customer tag starts the next record in
                    // state 1. Any other tag ends the list, and the event goes back to the parent
                    // handler through revertToParentFromEnterElement.
                    case  3 :
                        if (("Customer" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }

                }
                // Reached only when the state matched no case, such as a start tag in state 2. The
                // event is then given to the base class.
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles end tags. In state 2 only the Customer end tag is accepted: it pops the
         * attributes pushed at the start tag and moves to state 3.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            UnmarshallingContext context = super.context;
            int action0;
            while (true) {
                action0 = (state);
                switch (action0) {
                    // An end tag in state 0 means no Customer was seen, so the list ends empty and
                    // state 3 hands the end tag to the parent.
                    case  0 :
                        state = 3;
                        continue;
                    // An end tag in state 1 still spawns a record handler. So an empty
                    // <Customer></Customer> adds a CustomerTypeImpl whose fields are all null.
                    case  1 :
                        _getCustomer().add(((CustomerTypeImpl) spawnChildFromLeaveElement((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  2 :
                        if (("Customer" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            // Any other end tag in state 2 leaves the switch and goes to the base
                            // class.
                            break;
                        }

                    // State 3: the end tag belongs to the enclosing element, so control returns to
                    // the parent.
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute starts follow the same routing as end tags. State 0 moves to 3, state 1 spawns
         * a record handler, and state 3 returns to the parent. Any other state falls to the base
         * class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0;
            while (true) {
                action0 = (state);
                switch (action0) {
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        _getCustomer().add(((CustomerTypeImpl) spawnChildFromEnterAttribute((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes the end of an attribute case for case like enterAttribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0;
            while (true) {
                action0 = (state);
                switch (action0) {
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        _getCustomer().add(((CustomerTypeImpl) spawnChildFromLeaveAttribute((CustomerTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data like the other events, but the loop switches on the local action0
         * and updates it together with state, since state is not re-read inside the loop. A
         * RuntimeException raised while routing the text is passed to
         * handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            int action0 = (state);
            try {
                while (true) {
                    switch (action0) {
                        // Text before any Customer tag moves to state 3, which hands it to the
                        // parent.
                        case  0 :
                            state = 3;
                            action0 = 3;
                            continue;
                        case  1 :
                            // Text directly inside Customer also starts a record handler, which is
                            // given the text.
                            _getCustomer().add(((CustomerTypeImpl) spawnChildFromText((CustomerTypeImpl.class), 2, value)));
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * One customer record with six optional properties. serializeBody writes them in the order
     * CustomerDetails, Address, CardNumber, Status, Advertising, CreditRating. The inner
     * Unmarshaller accepts them only in that same order and at most once each. A null property is
     * left out of the output.
     */
    public static class CustomerTypeImpl
        implements CustomerListReplyType.CustomerType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Parsed from the Status element's text as a whole number; stays null when the element is
         * absent.
         */
        protected BigInteger _Status;
        /**
         * CardNumber and CreditRating keep the element text exactly as received, with no
         * whitespace processing, unlike Status.
         */
        protected String _CardNumber;
        protected String _CreditRating;
        /**
         * Set from a handler spawned for the CustomerDetails content. The spawned object is
         * assigned when the first event inside the element arrives.
         */
        protected CustomerDetailsType _CustomerDetails;
        protected AddressType _Address;
        protected AdvertisingType _Advertising;
        public static final Class version = JAXBVersion.class;
        /**
         * Grammar cache for this nested class, separate from the outer class's field of the same
         * name.
         */
        private static Grammar schemaFragment;
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return CustomerListReplyType.CustomerType.class;
        }

        /**
         * Getter for the property Status.
         */
        public BigInteger getStatus() {
            return _Status;
        }

        /**
         * Setter for the property Status.
         */
        public void setStatus(BigInteger value) {
            _Status = value;
        }

        /**
         * Getter for the property CardNumber.
         */
        public String getCardNumber() {
            return _CardNumber;
        }

        /**
         * Setter for the property CardNumber.
         */
        public void setCardNumber(String value) {
            _CardNumber = value;
        }

        /**
         * Getter for the property CreditRating.
         */
        public String getCreditRating() {
            return _CreditRating;
        }

        /**
         * Setter for the property CreditRating.
         */
        public void setCreditRating(String value) {
            _CreditRating = value;
        }

        /**
         * Getter for the property CustomerDetails.
         * @see CustomerDetailsTypeImpl
         */
        public CustomerDetailsType getCustomerDetails() {
            return _CustomerDetails;
        }

        /**
         * Setter for the property CustomerDetails.
         * @see CustomerDetailsTypeImpl
         */
        public void setCustomerDetails(CustomerDetailsType value) {
            _CustomerDetails = value;
        }

        /**
         * Getter for the property Address.
         * @see AddressTypeImpl
         */
        public AddressType getAddress() {
            return _Address;
        }

        /**
         * Setter for the property Address.
         * @see AddressTypeImpl
         */
        public void setAddress(AddressType value) {
            _Address = value;
        }

        /**
         * Getter for the property Advertising.
         * @see AdvertisingTypeImpl
         */
        public AdvertisingType getAdvertising() {
            return _Advertising;
        }

        /**
         * Setter for the property Advertising.
         * @see AdvertisingTypeImpl
         */
        public void setAdvertising(AdvertisingType value) {
            _Advertising = value;
        }

        /**
         * Creates a new unmarshaller for this JAXBObject.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            // Returns a handler that writes into this record.
            return new CustomerListReplyTypeImpl.CustomerTypeImpl.Unmarshaller(context);
        }

        /**
         * Emits each non-null property as one element, in a fixed order that matches the order the
         * unmarshaller expects. Reordering here would produce XML this class cannot read back.
         * Complex properties hand namespaces, attributes and body to the child object. Text
         * properties have none of their own but still close both phases before the text.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // The cast to JAXBObject means any CustomerDetailsType set here must also implement
            // JAXBObject, otherwise a ClassCastException is thrown.
            if (_CustomerDetails!= null) {
                context.startElement("", "CustomerDetails");
                context.childAsURIs(((JAXBObject)_CustomerDetails), "CustomerDetails");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_CustomerDetails), "CustomerDetails");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_CustomerDetails), "CustomerDetails");
                context.endElement();
            }
            if (_Address!= null) {
                context.startElement("", "Address");
                context.childAsURIs(((JAXBObject)_Address), "Address");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_Address), "Address");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_Address), "Address");
                context.endElement();
            }
            // Written verbatim as text. An exception while writing it goes to
            // Util.handlePrintConversionException, and the element is still closed afterwards.
            if (_CardNumber!= null) {
                context.startElement("", "CardNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_CardNumber, "CardNumber");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Example: a Status of 42 is printed by DatatypeConverter.printInteger as "42" inside
            // a Status element.
            if (_Status!= null) {
                context.startElement("", "Status");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printInteger(_Status), "Status");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Same delegation pattern as CustomerDetails and Address.
            if (_Advertising!= null) {
                context.startElement("", "Advertising");
                context.childAsURIs(((JAXBObject)_Advertising), "Advertising");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject)_Advertising), "Advertising");
                context.endAttributes();
                context.childAsBody(((JAXBObject)_Advertising), "Advertising");
                context.endElement();
            }
            // Written last. Like CardNumber it is plain text, and conversion errors go to
            // Util.handlePrintConversionException.
            if (_CreditRating!= null) {
                context.startElement("", "CreditRating");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_CreditRating, "CreditRating");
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

        /**
         * Returns the nested CustomerType interface rather than this class.
         */
        public Class getPrimaryInterface() {
            return CustomerListReplyType.CustomerType.class;
        }

        /**
         * Creates a new instance of the validator.
         */
        public DocumentDeclaration createRawValidator() {
            // Builds this class's grammar on the first call and caches it. Later calls reuse it
            // and only wrap it in a new REDocumentDeclaration.
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize(
                    ""
                 );
            }
            return new REDocumentDeclaration(schemaFragment);
        }


        /**
         * Reads one customer record. States come in groups of three per property: an entry state
         * that checks for the expected start tag, a content state, and a state that waits for the
         * matching end tag. The groups are 0 to 2 CustomerDetails, 3 to 5 Address, 6 to 8
         * CardNumber, 9 to 11 Status, 12 to 14 Advertising and 15 to 17 CreditRating. State 18
         * hands later events back to the list handler. An entry state that does not see its tag
         * moves to the next group's entry state, which is how absent properties are skipped.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Public entry point used by createUnmarshaller.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------------------");
            }

            /**
             * Calls the public constructor, then sets the start state, so a handler can begin at
             * any state of the record.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                // Returns the enclosing CustomerTypeImpl instance being filled.
                return CustomerListReplyTypeImpl.CustomerTypeImpl.this;
            }

            /**
             * Walks forward through entry states with continue until one accepts the tag, or state
             * 18 returns it to the parent. Example: in state 0, a Status start tag moves 0 to 3, 3
             * to 6 and 6 to 9. State 9 then accepts it, pushes its attributes and goes to 10,
             * leaving CustomerDetails, Address and CardNumber null. Tags are compared by reference
             * with ==.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                UnmarshallingContext context = super.context;
                int action0;
                while (true) {
                    action0 = (state);
                    switch (action0) {
                        // State 0: only a CustomerDetails tag opens the first property. Its
                        // attributes are pushed and state 1 waits for its content.
                        case  0 :
                            if (("CustomerDetails" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            } else {
                                state = 3;
                                continue;
                            }

                        // State 1, inside CustomerDetails. Every branch, whatever the name, spawns
                        // a CustomerDetailsTypeImpl handler that returns to state 2, and stores
                        // its object in _CustomerDetails.
                        case  1 :
                            if (("CustomerCode" == ___local)&&("" == ___uri)) {
                                _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("AlternativeRef" == ___local)&&("" == ___uri)) {
                                    _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("Name" == ___local)&&("" == ___uri)) {
                                        _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        if (("Salutation" == ___local)&&("" == ___uri)) {
                                            _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            if (("Title" == ___local)&&("" == ___uri)) {
                                                _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                                return ;
                                            } else {
                                                if (("Surname" == ___local)&&("" == ___uri)) {
                                                    _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                                    return ;
                                                } else {
                                                    if (("Forename" == ___local)&&("" == ___uri)) {
                                                        _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                                        return ;
                                                    } else {
                                                        if (("Type" == ___local)&&("" == ___uri)) {
                                                            _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                                            return ;
                                                        } else {
                                                            if (("DateOfBirth" == ___local)&&("" == ___uri)) {
                                                                _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                                                return ;
                                                            } else {
                                                                // Names not listed above go to the same child
                                                                // handler as the listed ones.
                                                                _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                                                return ;
                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        // State 3, Address entry. It is reached directly from state 0 or after
                        // CustomerDetails has closed.
                        case  3 :
                            if (("Address" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 4;
                                return ;
                            } else {
                                state = 6;
                                continue;
                            }

                        // State 4, inside Address. Every branch spawns an AddressTypeImpl handler
                        // that returns to state 5, whatever the child name.
                        case  4 :
                            if (("HouseNumber" == ___local)&&("" == ___uri)) {
                                _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("Address1" == ___local)&&("" == ___uri)) {
                                    _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("Address2" == ___local)&&("" == ___uri)) {
                                        _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        if (("Address3" == ___local)&&("" == ___uri)) {
                                            _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            if (("Address4" == ___local)&&("" == ___uri)) {
                                                _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                return ;
                                            } else {
                                                if (("Address5" == ___local)&&("" == ___uri)) {
                                                    _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                    return ;
                                                } else {
                                                    if (("PostalRef" == ___local)&&("" == ___uri)) {
                                                        _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                        return ;
                                                    } else {
                                                        if (("TelephoneHomeCode" == ___local)&&("" == ___uri)) {
                                                            _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                            return ;
                                                        } else {
                                                            if (("TelephoneHome" == ___local)&&("" == ___uri)) {
                                                                _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                return ;
                                                            } else {
                                                                if (("TelephoneOtherCode" == ___local)&&("" == ___uri)) {
                                                                    _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                    return ;
                                                                } else {
                                                                    if (("TelephoneOther" == ___local)&&("" == ___uri)) {
                                                                        _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                        return ;
                                                                    } else {
                                                                        if (("TelephoneMobile" == ___local)&&("" == ___uri)) {
                                                                            _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                            return ;
                                                                        } else {
                                                                            if (("" == ___local)&&("" == ___uri)) {
                                                                                _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                                return ;
                                                                            } else {
                                                                                if (("" == ___local)&&("" == ___uri)) {
                                                                                    _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                                    return ;
                                                                                } else {
                                                                                    if (("URL" == ___local)&&("" == ___uri)) {
                                                                                        _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                                        return ;
                                                                                    } else {
                                                                                        if (("Email" == ___local)&&("" == ___uri)) {
                                                                                            _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                                            return ;
                                                                                        } else {
                                                                                            _Address = ((AddressTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                                                                            return ;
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

                                            }

                                        }

                                    }

                                }

                            }

                        // State 6, CardNumber entry. Text-only elements push attributes with true,
                        // where the complex elements above pass false. State 7 then waits for the
                        // text.
                        case  6 :
                            if (("CardNumber" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            } else {
                                state = 9;
                                continue;
                            }

                        // State 9, Status entry. Its text is read in state 10 and its end tag is
                        // expected in state 11.
                        case  9 :
                            if (("Status" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            } else {
                                state = 12;
                                continue;
                            }

                        // State 12, Advertising entry. It is handled like CustomerDetails, with
                        // content state 13 and end state 14.
                        case  12 :
                            if (("Advertising" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            } else {
                                state = 15;
                                continue;
                            }

                        // Every child name spawns an AdvertisingTypeImpl handler that returns to
                        // state 14.
                        case  13 :
                            if (("CanPromoMail" == ___local)&&("" == ___uri)) {
                                _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("CanPromoPhone" == ___local)&&("" == ___uri)) {
                                    _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("CanPromoText" == ___local)&&("" == ___uri)) {
                                        _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        if (("CanPromoEmail" == ___local)&&("" == ___uri)) {
                                            _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            if (("CanPromoShare" == ___local)&&("" == ___uri)) {
                                                _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                                return ;
                                            } else {
                                                _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                                return ;
                                            }

                                        }

                                    }

                                }

                            }

                        // State 15, CreditRating entry, the last property. If the tag is absent
                        // the record is finished and state 18 follows.
                        case  15 :
                            if (("CreditRating" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 16;
                                return ;
                            } else {
                                state = 18;
                                continue;
                            }

                        // State 18: any further start tag belongs to the enclosing list, so it
                        // goes back to the parent handler.
                        case  18 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    // Reached when no case matches, such as a start tag while waiting for text or
                    // an end tag; the base class then handles the event.
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * End tags close a property only in its waiting state (2, 5, 8, 11, 14, 17). Each pops
             * the attributes pushed at the start tag and moves to the next entry state. An entry
             * state that sees an end tag treats the remaining properties as absent and skips
             * forward. Reaching 18 returns the end tag to the parent, which closes the Customer
             * element.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                UnmarshallingContext context = super.context;
                int action0;
                while (true) {
                    action0 = (state);
                    switch (action0) {
                        // Example: a Customer holding only CardNumber is in state 9 when
                        // </Customer> arrives. It passes through 12 and 15 to 18 and reverts,
                        // leaving Status, Advertising and CreditRating null.
                        case  0 :
                            state = 3;
                            continue;
                        // An end tag right after <CustomerDetails> still spawns a details handler,
                        // so an empty CustomerDetails element yields an object rather than null.
                        case  1 :
                            _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        // State 2 waits for </CustomerDetails> after the details handler has
                        // returned here.
                        case  2 :
                            if (("CustomerDetails" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                // A mismatched end tag leaves the switch and goes to the base
                                // class.
                                break;
                            }

                        case  3 :
                            state = 6;
                            continue;
                        // State 4 works like state 1, for Address.
                        case  4 :
                            _Address = ((AddressTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        case  5 :
                            if (("Address" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            } else {
                                break;
                            }

                        case  6 :
                            state = 9;
                            continue;
                        // The waiting states 8, 11 and 17 are entered only from handleText. An
                        // element with no text, such as an empty CardNumber, is still in state 7,
                        // 10 or 16 when its end tag arrives, and that end tag matches no case.
                        case  8 :
                            if (("CardNumber" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            } else {
                                break;
                            }

                        case  9 :
                            state = 12;
                            continue;
                        // State 11 closes Status the same way state 8 closes CardNumber.
                        case  11 :
                            if (("Status" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            } else {
                                break;
                            }

                        case  12 :
                            state = 15;
                            continue;
                        // State 13 works like 1 and 4: the end tag is routed into a new
                        // AdvertisingTypeImpl handler.
                        case  13 :
                            _Advertising = ((AdvertisingTypeImpl) spawnChildFromLeaveElement((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  14 :
                            if (("Advertising" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            } else {
                                break;
                            }

                        case  15 :
                            state = 18;
                            continue;
                        // State 17 closes CreditRating, and state 18 then ends the record.
                        case  17 :
                            if (("CreditRating" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 18;
                                return ;
                            } else {
                                break;
                            }

                        // State 18: the record is complete and the end tag goes back to the parent
                        // handler.
                        case  18 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes are never stored on the record itself. Entry states skip forward, complex
             * content states spawn the matching child handler, and state 18 passes the event to
             * the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int action0;
                while (true) {
                    action0 = (state);
                    switch (action0) {
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            _Address = ((AddressTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        case  6 :
                            state = 9;
                            continue;
                        case  9 :
                            state = 12;
                            continue;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            _Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterAttribute((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  15 :
                            state = 18;
                            continue;
                        case  18 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Same routing as enterAttribute, case for case.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int action0;
                while (true) {
                    action0 = (state);
                    switch (action0) {
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            _Address = ((AddressTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        case  6 :
                            state = 9;
                            continue;
                        case  9 :
                            state = 12;
                            continue;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            _Advertising = ((AdvertisingTypeImpl) spawnChildFromLeaveAttribute((AdvertisingTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        case  15 :
                            state = 18;
                            continue;
                        case  18 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Routes character data on the local action0, which is kept in step with state at each
             * skip. Text in any entry state walks through every later entry state to 18 and is
             * handed to the parent, so the properties after it are left unset. In states 7, 10 and
             * 16 the text is stored and the state moves to the matching end-tag wait.
             */
            public void handleText(String value)
                throws SAXException
            {
                int action0 = (state);
                try {
                    while (true) {
                        switch (action0) {
                            case  0 :
                                state = 3;
                                action0 = 3;
                                continue;
                            case  1 :
                                _CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.class), 2, value));
                                return ;
                            case  3 :
                                state = 6;
                                action0 = 6;
                                continue;
                            case  4 :
                                _Address = ((AddressTypeImpl) spawnChildFromText((AddressTypeImpl.class), 5, value));
                                return ;
                            case  6 :
                                state = 9;
                                action0 = 9;
                                continue;
                            // State 7: CardNumber text is stored unchanged, and state 8 waits for
                            // </CardNumber>.
                            case  7 :
                                eatText2(value);
                                state = 8;
                                return ;
                            case  9 :
                                state = 12;
                                action0 = 12;
                                continue;
                            // State 10: Status text is parsed by eatText3, and state 11 waits for
                            // </Status>.
                            case  10 :
                                eatText3(value);
                                state = 11;
                                return ;
                            case  12 :
                                state = 15;
                                action0 = 15;
                                continue;
                            case  13 :
                                _Advertising = ((AdvertisingTypeImpl) spawnChildFromText((AdvertisingTypeImpl.class), 14, value));
                                return ;
                            case  15 :
                                state = 18;
                                action0 = 18;
                                continue;
                            // State 16: CreditRating text is stored unchanged, and state 17 waits
                            // for </CreditRating>.
                            case  16 :
                                eatText1(value);
                                state = 17;
                                return ;
                            case  18 :
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    // Any RuntimeException from the routing above is reported through
                    // handleUnexpectedTextException together with the text that caused it.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores CreditRating text as received. Any Exception is passed to
             * handleParseConversionException.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _CreditRating = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores CardNumber text as received, with the same error path as eatText1.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _CardNumber = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Converts Status text to a BigInteger after collapsing whitespace. Example: "  42\n"
             * becomes "42" and parses to 42. "4 2" stays "4 2", parseInteger fails, and the
             * exception goes to handleParseConversionException.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _Status = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
