/*
 * Maps PublishOrderReplyType content to objects and back through a main class and one nested class
 * per property type. Each class has its own serializeBody and its own state-machine Unmarshaller.
 * On reading, a handler matches a property's start tag, spawns the nested type's handler to build
 * the value, stores or appends the result, and returns to its idle state 0 at the end tag. The
 * nested handlers repeat this down to plain text taken by eat methods. On writing, serializeBody
 * walks the properties in a fixed order, so elements read in any order come out regrouped. Unknown
 * elements and the parent's end tag are handed back to the parent handler.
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
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <b>PublishOrderReplyType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class PublishOrderReplyTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances; it is built on the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    /**
     * Single-valued: if OrderDetails appears twice in the input, the second object replaces the
     * first, because the handler assigns rather than adds.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType _OrderDetails;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType _Customer;
    /**
     * The five list fields start null and are created on first use through their _get method.
     * serializeBody reads the fields directly and treats null as empty, so writing an object never
     * creates them.
     */
    protected ListImpl _PlannedPayments;
    protected ListImpl _Line;
    protected ListImpl _Discounts;
    protected ListImpl _Fulfilment;
    protected ListImpl _PaymentsMade;

    /**
     * Returns the same interface as getPrimaryInterface; keep the two in step.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.class);
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType getOrderDetails() {
        return _OrderDetails;
    }

    public void setOrderDetails(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType value) {
        _OrderDetails = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType getCustomer() {
        return _Customer;
    }

    public void setCustomer(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType value) {
        _Customer = value;
    }

    /**
     * Creates the list on first call and then returns the stored instance each time. The
     * Unmarshaller and callers of getPlannedPayments therefore append to the very list that
     * serializeBody later reads.
     */
    protected ListImpl _getPlannedPayments() {
        if (_PlannedPayments == null) {
            _PlannedPayments = new ListImpl(new ArrayList());
        }
        return _PlannedPayments;
    }

    /**
     * Returns the live list, so adding to it changes what serializeBody writes.
     */
    public java.util.List getPlannedPayments() {
        return _getPlannedPayments();
    }

    /**
     * Lazy like _getPlannedPayments; Line items read by the handler are appended here in input
     * order.
     */
    protected ListImpl _getLine() {
        if (_Line == null) {
            _Line = new ListImpl(new ArrayList());
        }
        return _Line;
    }

    public java.util.List getLine() {
        return _getLine();
    }

    /**
     * Lazy creation; Discounts elements read from input are appended here one per element.
     */
    protected ListImpl _getDiscounts() {
        if (_Discounts == null) {
            _Discounts = new ListImpl(new ArrayList());
        }
        return _Discounts;
    }

    public java.util.List getDiscounts() {
        return _getDiscounts();
    }

    /**
     * Holds the objects the handler builds for each Fulfilment element, in input order.
     */
    protected ListImpl _getFulfilment() {
        if (_Fulfilment == null) {
            _Fulfilment = new ListImpl(new ArrayList());
        }
        return _Fulfilment;
    }

    public java.util.List getFulfilment() {
        return _getFulfilment();
    }

    /**
     * Lazy creation; each PaymentsMade element read adds one PaymentsMadeTypeImpl.
     */
    protected ListImpl _getPaymentsMade() {
        if (_PaymentsMade == null) {
            _PaymentsMade = new ListImpl(new ArrayList());
        }
        return _PaymentsMade;
    }

    public java.util.List getPaymentsMade() {
        return _getPaymentsMade();
    }

    /**
     * Returns a handler in state 0 that fills this object. PublishOrderReplyImpl bypasses this
     * method and builds the same inner class through a qualified new.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PublishOrderReplyTypeImpl.Unmarshaller(context);
    }

    /**
     * The fixed output order is OrderDetails, Customer, then the lists PlannedPayments, Line,
     * Discounts, Fulfilment and PaymentsMade. Null single properties and absent or empty lists
     * write nothing. Input such as <Line/><OrderDetails/> is therefore written back with
     * OrderDetails first.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each child is written in four steps: start tag, the child's namespace declarations
        // closed by endNamespaceDecls, its attributes closed by endAttributes, then its body. The
        // cast requires the stored value to be a JAXBObject, even though setOrderDetails accepts
        // the interface type.
        if (_OrderDetails != null) {
        context.startElement("", "OrderDetails");
        context.childAsURIs(((JAXBObject) _OrderDetails), "OrderDetails");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _OrderDetails), "OrderDetails");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _OrderDetails), "OrderDetails");
        context.endElement();
        }
        // Same four-step pattern as OrderDetails; the Customer value must also be a JAXBObject or
        // the cast throws ClassCastException.
        if (_Customer != null) {
        context.startElement("", "Customer");
        context.childAsURIs(((JAXBObject) _Customer), "Customer");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Customer), "Customer");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Customer), "Customer");
        context.endElement();
        }
        // The bound is recomputed on each pass and is 0 for a list that was never created, so the
        // loop exits at once without allocating anything.
        for (int idx = 0; idx < ((_PlannedPayments == null) ? 0 : _PlannedPayments.size()); idx++) {
            Object item = _PlannedPayments.get(idx);
            // An RIElement item writes its own start and end tags in its serializeBody, as
            // PublishOrderReplyImpl does. Only childAsBody is called for it, which avoids a
            // doubled wrapper element.
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "PlannedPayments");
                continue;
            }
        // Items that are not RIElement objects get a PlannedPayments wrapper here, with their
        // declarations and attributes placed inside its start tag.
        context.startElement("", "PlannedPayments");
        context.childAsURIs(((JAXBObject) item), "PlannedPayments");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "PlannedPayments");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "PlannedPayments");
        context.endElement();
        }
        // Same split as PlannedPayments: RIElement items supply their own tags, and other items
        // are wrapped in a Line element.
        for (int idx = 0; idx < ((_Line == null) ? 0 : _Line.size()); idx++) {
            Object item = _Line.get(idx);
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "Line");
                continue;
            }
        context.startElement("", "Line");
        context.childAsURIs(((JAXBObject) item), "Line");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "Line");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "Line");
        context.endElement();
        }
        // Discounts items follow the same pattern; list order is kept in the output.
        for (int idx = 0; idx < ((_Discounts == null) ? 0 : _Discounts.size()); idx++) {
            Object item = _Discounts.get(idx);
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "Discounts");
                continue;
            }
        context.startElement("", "Discounts");
        context.childAsURIs(((JAXBObject) item), "Discounts");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "Discounts");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "Discounts");
        context.endElement();
        }
        // Items read from input here are FulfilmentImpl objects built straight from the Fulfilment
        // start tag. Whether they take the RIElement branch or get a wrapper depends on that
        // class.
        for (int idx = 0; idx < ((_Fulfilment == null) ? 0 : _Fulfilment.size()); idx++) {
            Object item = _Fulfilment.get(idx);
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "Fulfilment");
                continue;
            }
        context.startElement("", "Fulfilment");
        context.childAsURIs(((JAXBObject) item), "Fulfilment");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "Fulfilment");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "Fulfilment");
        context.endElement();
        }
        // Last group written; items are cast to JAXBObject, so a caller-added object of another
        // type fails with ClassCastException.
        for (int idx = 0; idx < ((_PaymentsMade == null) ? 0 : _PaymentsMade.size()); idx++) {
            Object item = _PaymentsMade.get(idx);
            if (item instanceof RIElement) {
                context.childAsBody(((JAXBObject) item), "PaymentsMade");
                continue;
            }
        context.startElement("", "PaymentsMade");
        context.childAsURIs(((JAXBObject) item), "PaymentsMade");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) item), "PaymentsMade");
        context.endAttributes();
        context.childAsBody(((JAXBObject) item), "PaymentsMade");
        context.endElement();
        }
    }

    /**
     * Empty: this type has no attributes of its own. For the same reason, PublishOrderReplyImpl's
     * call to super.serializeAttributes adds nothing to its start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace declarations are contributed; all element names used here are written with an
     * empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.class);
    }

    /**
     * The Grammar is deserialized once per class into the static field; each call wraps it in a
     * new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------");
        }

        /**
         * Assigns the state after the public constructor, so a handler can be started mid-way
         * through the machine.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing PublishOrderReplyTypeImpl. When spawned from
         * PublishOrderReplyImpl, this is that PublishOrderReplyImpl object.
         */
        public Object owner() {
            return PublishOrderReplyTypeImpl.this;
        }

        /**
         * Runs its body once per handler. This type declares no attributes, so it only sets the
         * flag. Element and text events call it; attribute events do not.
         */
        private void readAttributes()
            throws SAXException
        {
            if (attributesRead) {
                return ;
            }
            attributesRead = true;
        }

        /**
         * In state 0, properties may come in any order and any number of times. A name that is not
         * listed ends this object's content and goes back to the parent. For
         * PublishOrderReplyImpl, the parent then resumes in its state 2.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // For <OrderDetails><Status>1</Status></OrderDetails>, this start tag moves 0
                    // to 1. The Status start tag then arrives in state 1 and spawns
                    // OrderDetailsTypeImpl. That handler reverts at </OrderDetails>, this one
                    // resumes in state 2, and the end tag pops back to 0.
                    if (("OrderDetails" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    if (("Customer" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 3;
                        return ;
                    }
                    if (("PlannedPayments" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 5;
                        return ;
                    }
                    if (("Line" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 7;
                        return ;
                    }
                    if (("Discounts" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 9;
                        return ;
                    }
                    if (("Fulfilment" == ___local)&&("" == ___uri)) {
                        // Unlike the other properties, no attributes are pushed here and the state
                        // stays 0. The Fulfilment start tag itself is replayed to a new
                        // FulfilmentImpl, whose handler then owns the element, and the result is
                        // appended. Three Fulfilment elements in a row therefore add three items.
                        _getFulfilment().add(((FulfilmentImpl) spawnChildFromEnterElement((FulfilmentImpl.class), 0, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("PaymentsMade" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 13;
                        return ;
                    }
                    // Anything else in state 0 ends this type's content and is replayed to the
                    // parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case 1 :
                    // The first event inside the OrderDetails element creates the child object.
                    // The 2 is the state this handler resumes in when the child hands control
                    // back.
                    _OrderDetails = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return ;
                case 3 :
                    // Each Customer element builds a new CustomerTypeImpl; a second Customer
                    // element replaces the first.
                    _Customer = ((PublishOrderReplyTypeImpl.CustomerTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.CustomerTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                    return ;
                case 5 :
                    // Appends rather than assigns, so each PlannedPayments element adds one item
                    // in input order.
                    _getPlannedPayments().add(((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl.class), 6, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 7 :
                    // A Line element's first inner event builds a LineTypeImpl, which is appended;
                    // the handler resumes in 8 to await </Line>.
                    _getLine().add(((PublishOrderReplyTypeImpl.LineTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.LineTypeImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 9 :
                    _getDiscounts().add(((PublishOrderReplyTypeImpl.DiscountsTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.DiscountsTypeImpl.class), 10, ___uri, ___local, ___qname, __atts)));
                    return ;
                case 13 :
                    // Builds one PaymentsMadeTypeImpl per PaymentsMade element; control comes back
                    // in state 14.
                    _getPaymentsMade().add(((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl.class), 14, ___uri, ___local, ___qname, __atts)));
                    return ;
            }
            // Unmatched events, for example a start tag in an even state, go to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // An end tag in state 0 belongs to the enclosing element, such as
                    // PublishOrderReply, and ends this handler's part.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case 1 :
                    // An end tag right after the start tag, as in <OrderDetails/>, still spawns
                    // the child. An empty OrderDetailsTypeImpl is stored instead of the field
                    // staying null.
                    _OrderDetails = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 2 :
                    // Only the matching OrderDetails end tag returns to 0. Any other name breaks
                    // out of the switch to super.leaveElement.
                    if (("OrderDetails" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 3 :
                    // Reached by <Customer/>; an empty CustomerTypeImpl is stored, so
                    // serializeBody later writes an empty Customer element.
                    _Customer = ((PublishOrderReplyTypeImpl.CustomerTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.CustomerTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 4 :
                    if (("Customer" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 5 :
                    // <PlannedPayments/> still appends one empty PlannedPaymentsTypeImpl, so the
                    // list size counts elements, not elements with content.
                    _getPlannedPayments().add(((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl.class), 6, ___uri, ___local, ___qname)));
                    return ;
                case 6 :
                    if (("PlannedPayments" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 7 :
                    // An empty Line element appends an empty LineTypeImpl in the same way.
                    _getLine().add(((PublishOrderReplyTypeImpl.LineTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.LineTypeImpl.class), 8, ___uri, ___local, ___qname)));
                    return ;
                case 8 :
                    // The pop balances the push made when the Line start tag was matched in state
                    // 0.
                    if (("Line" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 9 :
                    // Empty Discounts elements also add an item.
                    _getDiscounts().add(((PublishOrderReplyTypeImpl.DiscountsTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.DiscountsTypeImpl.class), 10, ___uri, ___local, ___qname)));
                    return ;
                case 10 :
                    if (("Discounts" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 13 :
                    // <PaymentsMade/> adds one empty PaymentsMadeTypeImpl before the end tag is
                    // matched in state 14.
                    _getPaymentsMade().add(((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl.class), 14, ___uri, ___local, ___qname)));
                    return ;
                case 14 :
                    if (("PaymentsMade" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            // An unexpected end tag, for example Line while in state 10, goes to the base handler.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attributes on a property element are given to the spawned child, not read here. In state
         * 0, an attribute belongs to the parent element and is handed back.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _OrderDetails = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 3 :
                    _Customer = ((PublishOrderReplyTypeImpl.CustomerTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.CustomerTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _getPlannedPayments().add(((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl.class), 6, ___uri, ___local, ___qname)));
                    return ;
                case 7 :
                    _getLine().add(((PublishOrderReplyTypeImpl.LineTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.LineTypeImpl.class), 8, ___uri, ___local, ___qname)));
                    return ;
                case 9 :
                    _getDiscounts().add(((PublishOrderReplyTypeImpl.DiscountsTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.DiscountsTypeImpl.class), 10, ___uri, ___local, ___qname)));
                    return ;
                case 13 :
                    _getPaymentsMade().add(((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl.class), 14, ___uri, ___local, ___qname)));
                    return ;
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute: the state that created a child on attribute entry also does so
         * on attribute exit.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _OrderDetails = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 3 :
                    _Customer = ((PublishOrderReplyTypeImpl.CustomerTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.CustomerTypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _getPlannedPayments().add(((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl.class), 6, ___uri, ___local, ___qname)));
                    return ;
                case 7 :
                    _getLine().add(((PublishOrderReplyTypeImpl.LineTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.LineTypeImpl.class), 8, ___uri, ___local, ___qname)));
                    return ;
                case 9 :
                    _getDiscounts().add(((PublishOrderReplyTypeImpl.DiscountsTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.DiscountsTypeImpl.class), 10, ___uri, ___local, ___qname)));
                    return ;
                case 13 :
                    _getPaymentsMade().add(((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl.class), 14, ___uri, ___local, ___qname)));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in an odd state spawns the child, just as an element would. Text in state 0 or an
         * even state matches no case and is dropped. A RuntimeException raised while spawning is
         * passed to handleUnexpectedTextException with the text.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 1 :
                        _OrderDetails = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.class), 2, value));
                        return ;
                    case 3 :
                        _Customer = ((PublishOrderReplyTypeImpl.CustomerTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.CustomerTypeImpl.class), 4, value));
                        return ;
                    case 5 :
                        _getPlannedPayments().add(((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl.class), 6, value)));
                        return ;
                    case 7 :
                        _getLine().add(((PublishOrderReplyTypeImpl.LineTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.LineTypeImpl.class), 8, value)));
                        return ;
                    case 9 :
                        _getDiscounts().add(((PublishOrderReplyTypeImpl.DiscountsTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.DiscountsTypeImpl.class), 10, value)));
                        return ;
                    case 13 :
                        _getPaymentsMade().add(((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl.class), 14, value)));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Holds OrderDetails content: eight properties read from plain element text and two
     * organisational-unit children. The handler, like the parent's, accepts the properties in any
     * order. serializeBody writes them back in declaration order. Status is the only non-String
     * value: it is parsed as an integer when read and printed with DatatypeConverter when written.
     */
    public static class OrderDetailsTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        /**
         * Whitespace around the digits is collapsed before parsing, so text " 42 " becomes 42 and
         * is written back as "42".
         */
        protected java.math.BigInteger _Status;
        /**
         * String properties keep the element text exactly as read, with no trimming, and are
         * written back unchanged.
         */
        protected String _StatusReasonText;
        protected String _StatusReason;
        /**
         * Read by a spawned CreatingOrgUnitTypeImpl handler, which also takes the company
         * attribute.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType _CreatingOrgUnit;
        protected String _UserCreating;
        protected String _DateLastAmended;
        /**
         * Kept as raw text; no date parsing or format check happens when reading or writing.
         */
        protected String _DateCreated;
        protected String _OrderNumber;
        /**
         * Built by OwningOrgUnitTypeImpl's handler, which returns control to state 18.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType _OwningOrgUnit;
        protected String _UserLastAmending;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.class);
        }

        public java.math.BigInteger getStatus() {
            return _Status;
        }

        public void setStatus(java.math.BigInteger value) {
            _Status = value;
        }

        public String getStatusReasonText() {
            return _StatusReasonText;
        }

        public void setStatusReasonText(String value) {
            _StatusReasonText = value;
        }

        public String getStatusReason() {
            return _StatusReason;
        }

        public void setStatusReason(String value) {
            _StatusReason = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType getCreatingOrgUnit() {
            return _CreatingOrgUnit;
        }

        public void setCreatingOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType value) {
            _CreatingOrgUnit = value;
        }

        public String getUserCreating() {
            return _UserCreating;
        }

        public void setUserCreating(String value) {
            _UserCreating = value;
        }

        public String getDateLastAmended() {
            return _DateLastAmended;
        }

        public void setDateLastAmended(String value) {
            _DateLastAmended = value;
        }

        public String getDateCreated() {
            return _DateCreated;
        }

        public void setDateCreated(String value) {
            _DateCreated = value;
        }

        public String getOrderNumber() {
            return _OrderNumber;
        }

        public void setOrderNumber(String value) {
            _OrderNumber = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType getOwningOrgUnit() {
            return _OwningOrgUnit;
        }

        public void setOwningOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType value) {
            _OwningOrgUnit = value;
        }

        public String getUserLastAmending() {
            return _UserLastAmending;
        }

        public void setUserLastAmending(String value) {
            _UserLastAmending = value;
        }

        /**
         * Returns a handler in state 0; PublishOrderReplyTypeImpl's handler spawns this class
         * through spawnChildFrom... calls rather than this method.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new OrderDetailsTypeImpl.Unmarshaller(context);
        }

        /**
         * Output order is fixed: Status, StatusReasonText, StatusReason, CreatingOrgUnit,
         * UserCreating, DateLastAmended, DateCreated, OrderNumber, OwningOrgUnit,
         * UserLastAmending. Null fields are skipped, so an object read from <OrderDetails/> writes
         * no children.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Status != null) {
                // Text-only elements carry no declarations or attributes, so both end calls come
                // straight after startElement and before the text.
                context.startElement("", "Status");
                context.endNamespaceDecls();
                context.endAttributes();
                // A failure while printing is reported through
                // Util.handlePrintConversionException, and the element is still closed by
                // endElement.
                try {
                    context.text(DatatypeConverter.printInteger(this._Status), "Status");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_StatusReasonText != null) {
                context.startElement("", "StatusReasonText");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._StatusReasonText, "StatusReasonText");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_StatusReason != null) {
                context.startElement("", "StatusReason");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._StatusReason, "StatusReason");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // The org-unit child supplies its own company attribute through childAsAttributes,
            // which must come before endAttributes.
            if (_CreatingOrgUnit != null) {
            context.startElement("", "CreatingOrgUnit");
            context.childAsURIs(((JAXBObject) _CreatingOrgUnit), "CreatingOrgUnit");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _CreatingOrgUnit), "CreatingOrgUnit");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _CreatingOrgUnit), "CreatingOrgUnit");
            context.endElement();
            }
            if (_UserCreating != null) {
                context.startElement("", "UserCreating");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._UserCreating, "UserCreating");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Written as stored; a value read from input comes back as the same text.
            if (_DateLastAmended != null) {
                context.startElement("", "DateLastAmended");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._DateLastAmended, "DateLastAmended");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_DateCreated != null) {
                context.startElement("", "DateCreated");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._DateCreated, "DateCreated");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_OrderNumber != null) {
                context.startElement("", "OrderNumber");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._OrderNumber, "OrderNumber");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Same pattern as CreatingOrgUnit; the stored value must be a JAXBObject for the cast
            // to succeed.
            if (_OwningOrgUnit != null) {
            context.startElement("", "OwningOrgUnit");
            context.childAsURIs(((JAXBObject) _OwningOrgUnit), "OwningOrgUnit");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _OwningOrgUnit), "OwningOrgUnit");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _OwningOrgUnit), "OwningOrgUnit");
            context.endElement();
            }
            if (_UserLastAmending != null) {
                context.startElement("", "UserLastAmending");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(this._UserLastAmending, "UserLastAmending");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.class);
        }

        /**
         * Caches the Grammar in this class's own static field, separate from the outer class's
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Each property has an odd state (start tag seen) and an even one (value taken): Status
         * 1/2, StatusReasonText 3/4, StatusReason 5/6, CreatingOrgUnit 7/8, UserCreating 9/10,
         * DateLastAmended 11/12, DateCreated 13/14, OrderNumber 15/16, OwningOrgUnit 17/18,
         * UserLastAmending 19/20. State 0 lies between properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "---------------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return OrderDetailsTypeImpl.this;
            }

            /**
             * This type has no attributes, so only the once-per-handler flag is set.
             */
            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            /**
             * If parsing fails, the exception goes to handleParseConversionException and _Status
             * keeps its earlier value, because the assignment never runs.
             */
            private void eatStatus(final String value)
                throws SAXException
            {
                try {
                    _Status = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the text exactly as received. Unlike eatStatus, no whitespace processing
             * happens.
             */
            private void eatStatusReasonText(final String value)
                throws SAXException
            {
                try {
                    _StatusReasonText = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatStatusReason(final String value)
                throws SAXException
            {
                try {
                    _StatusReason = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatUserCreating(final String value)
                throws SAXException
            {
                try {
                    _UserCreating = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Raw text only; nothing checks that it looks like a date.
             */
            private void eatDateLastAmended(final String value)
                throws SAXException
            {
                try {
                    _DateLastAmended = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatDateCreated(final String value)
                throws SAXException
            {
                try {
                    _DateCreated = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * The order number is kept as a String, so leading zeros or letters survive a round
             * trip.
             */
            private void eatOrderNumber(final String value)
                throws SAXException
            {
                try {
                    _OrderNumber = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatUserLastAmending(final String value)
                throws SAXException
            {
                try {
                    _UserLastAmending = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * For <OrderNumber>A1</OrderNumber>, the start tag moves 0 to 15. The text stores A1
             * and moves to 16, and the end tag pops back to 0.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("Status" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        if (("StatusReasonText" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("StatusReason" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (("CreatingOrgUnit" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        if (("UserCreating" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        }
                        if (("DateLastAmended" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 11;
                            return ;
                        }
                        if (("DateCreated" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        if (("OrderNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 15;
                            return ;
                        }
                        if (("OwningOrgUnit" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 17;
                            return ;
                        }
                        if (("UserLastAmending" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        // A name not listed ends the OrderDetails content. It is replayed to
                        // PublishOrderReplyTypeImpl's handler, which resumes in its state 2 and
                        // passes it on if it is not the OrderDetails end tag.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 7 :
                        // An element start inside CreatingOrgUnit spawns the child. The child's
                        // state 0 hands any element straight back, so this handler resumes in 8
                        // with the same event.
                        _CreatingOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 17 :
                        _OwningOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl) spawnChildFromEnterElement((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // The enclosing OrderDetails end tag arrives in state 0 and returns
                        // control to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        // Reached by an empty <Status/>: the empty text goes through eatStatus, so
                        // the same conversion and error path applies. The state then returns
                        // directly to 0, because no text event will come.
                        eatStatus("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 2 :
                        // Only the Status end tag is accepted after the value; any other end tag
                        // falls to super.leaveElement.
                        if (("Status" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        // An empty <StatusReasonText/> stores an empty string rather than leaving
                        // the field null, so serializeBody writes the element back.
                        eatStatusReasonText("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 4 :
                        if (("StatusReasonText" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        eatStatusReason("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 6 :
                        if (("StatusReason" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        // <CreatingOrgUnit/> still spawns the child, whose handler reverts on the
                        // end tag. This stores an org-unit object with a null _Value.
                        _CreatingOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 8 :
                        if (("CreatingOrgUnit" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        // Empty element: stores an empty string, then returns to 0.
                        eatUserCreating("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 10 :
                        if (("UserCreating" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 11 :
                        eatDateLastAmended("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 12 :
                        if (("DateLastAmended" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 13 :
                        eatDateCreated("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 14 :
                        if (("DateCreated" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 15 :
                        // An empty OrderNumber element is kept as an empty string, not null.
                        eatOrderNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 16 :
                        if (("OrderNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 17 :
                        // <OwningOrgUnit/> produces an object with no text; its company attribute
                        // is still read if present.
                        _OwningOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl) spawnChildFromLeaveElement((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 18 :
                        if (("OwningOrgUnit" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 19 :
                        // Same empty-element path as the other text properties.
                        eatUserLastAmending("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 20 :
                        if (("UserLastAmending" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Only the two org-unit properties take attributes, and they pass them to their child
             * handler. Attributes inside a text property's states fall to super.enterAttribute.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 7 :
                        _CreatingOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 17 :
                        _OwningOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl) spawnChildFromEnterAttribute((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterAttribute for the two org-unit states and for state 0.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 7 :
                        _CreatingOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 17 :
                        _OwningOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl) spawnChildFromLeaveAttribute((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Each text property moves from its odd state to the even one after storing the value.
             * A second text event inside the same element therefore matches no case and is
             * ignored.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            eatStatus(value);
                            state = 2;
                            return ;
                        case 3 :
                            eatStatusReasonText(value);
                            state = 4;
                            return ;
                        case 5 :
                            eatStatusReason(value);
                            state = 6;
                            return ;
                        case 7 :
                            // Text as the first event inside CreatingOrgUnit spawns the child,
                            // which stores it as _Value and resumes this handler in 8.
                            _CreatingOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl.class), 8, value));
                            return ;
                        case 9 :
                            eatUserCreating(value);
                            state = 10;
                            return ;
                        case 11 :
                            eatDateLastAmended(value);
                            state = 12;
                            return ;
                        case 13 :
                            eatDateCreated(value);
                            state = 14;
                            return ;
                        case 15 :
                            eatOrderNumber(value);
                            state = 16;
                            return ;
                        case 17 :
                            _OwningOrgUnit = ((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl) spawnChildFromText((PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl.class), 18, value));
                            return ;
                        case 19 :
                            eatUserLastAmending(value);
                            state = 20;
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        /**
         * Simple content with one optional attribute: the element text becomes _Value and the
         * company attribute becomes _Company. OrderDetailsTypeImpl stores the object in
         * _OwningOrgUnit.
         */
        public static class OwningOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;
            protected String _Company;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
            }

            public String getCompany() {
                return _Company;
            }

            public void setCompany(String value) {
                _Company = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new OwningOrgUnitTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes _Value as the element's text without a null check. The attribute is written
             * separately by serializeAttributes, which the parent reaches through
             * childAsAttributes before this body.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(this._Value, "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * company is written only when set, so an element read without it is written back
             * without it.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_Company != null) {
                    context.startAttribute("", "company");
                    try {
                        context.text(this._Company, "Company");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType.class);
            }

            /**
             * This class keeps its own cached Grammar.
             */
            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            /**
             * Two states: 0 before the text and 1 after it. The company attribute is taken from
             * the context on the first element or text event, not through enterAttribute.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return OwningOrgUnitTypeImpl.this;
                }

                /**
                 * Looks up company among the attributes pushed by the parent and consumes it with
                 * eatAttribute. A negative index means it is absent, and _Company stays null. The
                 * flag limits this to one lookup although several events call it.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "company");
                    if (attIdx >= 0) {
                        eatCompany(context.eatAttribute(attIdx));
                    }
                }

                /**
                 * Stores the text exactly as received, without trimming.
                 */
                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCompany(final String value)
                    throws SAXException
                {
                    try {
                        _Company = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * This content has no child elements, so any start tag ends it and goes back to
                 * OrderDetailsTypeImpl's handler.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * Both states hand the end tag back. In 0 the element was empty and _Value stays
                 * null; in 1 the text has been stored. OrderDetailsTypeImpl then matches the
                 * OwningOrgUnit end tag in its state 18.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                        case 1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * An attribute event in state 0 is not consumed here; company is read through
                 * readAttributes instead.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * For <OwningOrgUnit company="C">X</OwningOrgUnit>, readAttributes stores C first.
                 * X is then stored in state 0, the state becomes 1, and later text in state 1 is
                 * ignored.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                eatValue(value);
                                state = 1;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

        /**
         * Same shape as OwningOrgUnitTypeImpl but stored in _CreatingOrgUnit. Its handler returns
         * control to OrderDetailsTypeImpl's state 8 instead of 18.
         */
        public static class CreatingOrgUnitTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            protected String _Value;
            protected String _Company;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType.class);
            }

            public String getValue() {
                return _Value;
            }

            public void setValue(String value) {
                _Value = value;
            }

            public String getCompany() {
                return _Company;
            }

            public void setCompany(String value) {
                _Company = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new CreatingOrgUnitTypeImpl.Unmarshaller(context);
            }

            /**
             * The body is the text alone; if _Value is null, it is passed on as null.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                try {
                    context.text(this._Value, "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * Emits the company attribute only when _Company is non-null.
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (_Company != null) {
                    context.startAttribute("", "company");
                    try {
                        context.text(this._Company, "Company");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType.class);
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

                /** true once the attributes of the element have been read */
                private boolean attributesRead;

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "--");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return CreatingOrgUnitTypeImpl.this;
                }

                /**
                 * Reads and consumes company once, on the first element or text event.
                 */
                private void readAttributes()
                    throws SAXException
                {
                    if (attributesRead) {
                        return ;
                    }
                    attributesRead = true;
                    int attIdx;
                    attIdx = context.getAttribute("", "company");
                    if (attIdx >= 0) {
                        eatCompany(context.eatAttribute(attIdx));
                    }
                }

                private void eatValue(final String value)
                    throws SAXException
                {
                    try {
                        _Value = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCompany(final String value)
                    throws SAXException
                {
                    try {
                        _Company = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * Empty or not, the end tag goes back to the parent, which then matches
                 * CreatingOrgUnit in its state 8.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    readAttributes();
                    switch (state) {
                        case 0 :
                        case 1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case 0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * The first text is stored and moves the state to 1; later text in the same
                 * element is ignored.
                 */
                public void handleText(final String value)
                    throws SAXException
                {
                    try {
                        readAttributes();
                        switch (state) {
                            case 0 :
                                eatValue(value);
                                state = 1;
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

            }

        }

    }

    /**
     * Three optional properties, Address, Title and Name, each in its own element. Their content
     * is read by spawned AnyTypeImpl handlers and written through the stored objects' own
     * serialize methods.
     */
    public static class CustomerTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        /**
         * The handler stores AnyTypeImpl objects here. A value set by a caller must also be a
         * JAXBObject, because serializeBody casts to it.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Address;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Title;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Name;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getAddress() {
            return _Address;
        }

        public void setAddress(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Address = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getTitle() {
            return _Title;
        }

        public void setTitle(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Title = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getName() {
            return _Name;
        }

        public void setName(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Name = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new CustomerTypeImpl.Unmarshaller(context);
        }

        /**
         * Output order is Address, Title, Name, whatever order they were read in; null properties
         * write nothing.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Address != null) {
            context.startElement("", "Address");
            context.childAsURIs(((JAXBObject) _Address), "Address");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Address), "Address");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Address), "Address");
            context.endElement();
            }
            if (_Title != null) {
            context.startElement("", "Title");
            context.childAsURIs(((JAXBObject) _Title), "Title");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Title), "Title");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Title), "Title");
            context.endElement();
            }
            if (_Name != null) {
            context.startElement("", "Name");
            context.childAsURIs(((JAXBObject) _Name), "Name");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Name), "Name");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Name), "Name");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType.class);
        }

        /**
         * Builds the Grammar once per class and wraps it anew on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Pairs of states: Address 1/2, Title 3/4, Name 5/6, with 0 between properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return CustomerTypeImpl.this;
            }

            /**
             * No attributes are declared for Customer, so only the flag is set.
             */
            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // For <Address>...</Address>, the start tag moves 0 to 1. The first inner
                        // event spawns an AnyTypeImpl that resumes this handler in 2, and
                        // </Address> returns it to 0.
                        if (("Address" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("Title" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if (("Name" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        // Any other name ends Customer content and goes back to
                        // PublishOrderReplyTypeImpl's handler, which is waiting in state 4.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Address = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _Title = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _Name = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // The Customer end tag arrives in state 0 and ends this handler's part.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        // <Address/> still spawns an AnyTypeImpl, so _Address is set to an empty
                        // object rather than left null.
                        _Address = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        // A repeated Address element later in the input replaces the earlier
                        // object, because each spawn assigns _Address.
                        if (("Address" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _Title = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("Title" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _Name = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("Name" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Attributes on Address, Title or Name go to the spawned AnyTypeImpl. In state 0
                // they belong to the parent.
                switch (state) {
                    case 1 :
                        _Address = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _Title = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Name = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Address = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _Title = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Name = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text directly inside Address, Title or Name starts the child. Text in state 0 or an
             * even state is dropped.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Address = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _Title = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _Name = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 6, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds Line content: Supplier, Quantity and ProductCode are AnyType children, while Number is
     * read as plain text and parsed to a BigInteger. PublishOrderReplyTypeImpl appends one
     * instance per Line element.
     */
    public static class LineTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.LineType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Supplier;
        /**
         * Parsed after whitespace collapse, so " 3 " is stored as 3 and written back as "3".
         */
        protected java.math.BigInteger _Number;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Quantity;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _ProductCode;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.LineType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getSupplier() {
            return _Supplier;
        }

        public void setSupplier(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Supplier = value;
        }

        public java.math.BigInteger getNumber() {
            return _Number;
        }

        public void setNumber(java.math.BigInteger value) {
            _Number = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getQuantity() {
            return _Quantity;
        }

        public void setQuantity(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Quantity = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getProductCode() {
            return _ProductCode;
        }

        public void setProductCode(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _ProductCode = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new LineTypeImpl.Unmarshaller(context);
        }

        /**
         * Output order is Supplier, Number, Quantity, ProductCode. Number is written as printed
         * integer text; the others are written as nested objects.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Supplier != null) {
            context.startElement("", "Supplier");
            context.childAsURIs(((JAXBObject) _Supplier), "Supplier");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Supplier), "Supplier");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Supplier), "Supplier");
            context.endElement();
            }
            if (_Number != null) {
                context.startElement("", "Number");
                context.endNamespaceDecls();
                context.endAttributes();
                // A failure while printing the integer is reported through
                // Util.handlePrintConversionException, and Number is still closed.
                try {
                    context.text(DatatypeConverter.printInteger(this._Number), "Number");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Quantity != null) {
            context.startElement("", "Quantity");
            context.childAsURIs(((JAXBObject) _Quantity), "Quantity");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Quantity), "Quantity");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Quantity), "Quantity");
            context.endElement();
            }
            if (_ProductCode != null) {
            context.startElement("", "ProductCode");
            context.childAsURIs(((JAXBObject) _ProductCode), "ProductCode");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ProductCode), "ProductCode");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ProductCode), "ProductCode");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.LineType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: Supplier 1/2, Number 3/4, Quantity 5/6, ProductCode 7/8, and 0 between
         * properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "---------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return LineTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            /**
             * On a parse failure, handleParseConversionException is called and _Number keeps its
             * previous value.
             */
            private void eatNumber(final String value)
                throws SAXException
            {
                try {
                    _Number = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // Number is the only property here whose content is taken as text by this
                        // handler rather than by a child.
                        if (("Number" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return ;
                        }
                        if (("Quantity" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        if (("ProductCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        // Any other name ends the Line content and goes back to the parent, which
                        // awaits </Line> in state 8.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Supplier = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 7 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // The Line end tag in state 0 returns control to
                        // PublishOrderReplyTypeImpl's handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        _Supplier = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("Supplier" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        // <Number/> passes empty text through eatNumber, so any conversion failure
                        // is reported the same way as for bad text. The state goes straight back
                        // to 0.
                        eatNumber("");
                        context.popAttributes();
                        state = 0;
                        return ;
                    case 4 :
                        if (("Number" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("Quantity" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        // An empty ProductCode element still yields an AnyTypeImpl object.
                        _ProductCode = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 8 :
                        if (("ProductCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Only the AnyType properties pass attributes on to a child; attributes inside
                // Number fall to super.enterAttribute.
                switch (state) {
                    case 1 :
                        _Supplier = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Supplier = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Supplier = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 2, value));
                            return ;
                        // The first text in Number is parsed and the state moves to 4; further
                        // text before </Number> is ignored.
                        case 3 :
                            eatNumber(value);
                            state = 4;
                            return ;
                        case 5 :
                            _Quantity = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 6, value));
                            return ;
                        case 7 :
                            _ProductCode = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 8, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds Fulfilment content: three optional AnyType properties, Date, Quantity and ProductCode.
     * PublishOrderReplyTypeImpl's handler fills its Fulfilment list with FulfilmentImpl objects
     * rather than creating this class directly.
     */
    public static class FulfilmentTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.FulfilmentType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Date;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Quantity;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _ProductCode;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.FulfilmentType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getDate() {
            return _Date;
        }

        public void setDate(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Date = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getQuantity() {
            return _Quantity;
        }

        public void setQuantity(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Quantity = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getProductCode() {
            return _ProductCode;
        }

        public void setProductCode(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _ProductCode = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FulfilmentTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes Date, Quantity, ProductCode in that order, skipping nulls.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Date != null) {
            context.startElement("", "Date");
            context.childAsURIs(((JAXBObject) _Date), "Date");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Date), "Date");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Date), "Date");
            context.endElement();
            }
            if (_Quantity != null) {
            context.startElement("", "Quantity");
            context.childAsURIs(((JAXBObject) _Quantity), "Quantity");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Quantity), "Quantity");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Quantity), "Quantity");
            context.endElement();
            }
            if (_ProductCode != null) {
            context.startElement("", "ProductCode");
            context.childAsURIs(((JAXBObject) _ProductCode), "ProductCode");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ProductCode), "ProductCode");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ProductCode), "ProductCode");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.FulfilmentType.class);
        }

        /**
         * The Grammar is cached per class in the static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: Date 1/2, Quantity 3/4, ProductCode 5/6, and 0 between properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return FulfilmentTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // Each known name pushes its attributes and enters the odd state. The
                        // first inner event then creates the AnyTypeImpl child.
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("Quantity" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if (("ProductCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        // An unlisted name, or any start tag not known here, is returned to
                        // whichever handler spawned this one.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // The enclosing end tag ends this content in state 0.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        // Reached by <Date/>; an empty AnyTypeImpl is still stored.
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("Quantity" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("ProductCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Attributes on Date, Quantity or ProductCode are handed to the child being built.
                switch (state) {
                    case 1 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _Quantity = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _ProductCode = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Leading text inside a property element spawns its child; text between properties is
             * ignored.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Date = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _Quantity = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _ProductCode = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 6, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds Discounts content: six optional AnyType properties, Amount, ReasonText, ReasonCode,
     * Date, LineNumber and User. PublishOrderReplyTypeImpl appends one instance per Discounts
     * element.
     */
    public static class DiscountsTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.DiscountsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Amount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _ReasonText;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _ReasonCode;
        /**
         * Like the other five fields, it is filled by an AnyTypeImpl handler, and a later Date
         * element replaces it.
         */
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Date;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _LineNumber;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _User;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.DiscountsType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getAmount() {
            return _Amount;
        }

        public void setAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Amount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getReasonText() {
            return _ReasonText;
        }

        public void setReasonText(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _ReasonText = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getReasonCode() {
            return _ReasonCode;
        }

        public void setReasonCode(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _ReasonCode = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getDate() {
            return _Date;
        }

        public void setDate(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Date = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getLineNumber() {
            return _LineNumber;
        }

        public void setLineNumber(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _LineNumber = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getUser() {
            return _User;
        }

        public void setUser(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _User = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new DiscountsTypeImpl.Unmarshaller(context);
        }

        /**
         * Output order is Amount, ReasonText, ReasonCode, Date, LineNumber, User, skipping nulls.
         * Values must be JAXBObject instances for the casts.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Amount != null) {
            context.startElement("", "Amount");
            context.childAsURIs(((JAXBObject) _Amount), "Amount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Amount), "Amount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Amount), "Amount");
            context.endElement();
            }
            if (_ReasonText != null) {
            context.startElement("", "ReasonText");
            context.childAsURIs(((JAXBObject) _ReasonText), "ReasonText");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ReasonText), "ReasonText");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ReasonText), "ReasonText");
            context.endElement();
            }
            if (_ReasonCode != null) {
            context.startElement("", "ReasonCode");
            context.childAsURIs(((JAXBObject) _ReasonCode), "ReasonCode");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ReasonCode), "ReasonCode");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ReasonCode), "ReasonCode");
            context.endElement();
            }
            if (_Date != null) {
            context.startElement("", "Date");
            context.childAsURIs(((JAXBObject) _Date), "Date");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Date), "Date");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Date), "Date");
            context.endElement();
            }
            if (_LineNumber != null) {
            context.startElement("", "LineNumber");
            context.childAsURIs(((JAXBObject) _LineNumber), "LineNumber");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _LineNumber), "LineNumber");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _LineNumber), "LineNumber");
            context.endElement();
            }
            if (_User != null) {
            context.startElement("", "User");
            context.childAsURIs(((JAXBObject) _User), "User");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _User), "User");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _User), "User");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.DiscountsType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: Amount 1/2, ReasonText 3/4, ReasonCode 5/6, Date 7/8, LineNumber 9/10, User
         * 11/12, and 0 between properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return DiscountsTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // For <ReasonCode>...</ReasonCode>, the start tag moves 0 to 5. The child
                        // resumes this handler in 6, and the end tag returns it to 0.
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("ReasonText" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if (("ReasonCode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        if (("LineNumber" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 9;
                            return ;
                        }
                        if (("User" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        // Unlisted names end this content; the parent handler resumes in its state
                        // 10.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _ReasonText = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _ReasonCode = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 7 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 9 :
                        _LineNumber = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 10, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 11 :
                        _User = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // The Discounts end tag in state 0 hands control back to the parent.
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        // An empty Amount element still spawns a child, so _Amount is set to an
                        // empty AnyTypeImpl.
                        _Amount = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _ReasonText = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("ReasonText" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _ReasonCode = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("ReasonCode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 7 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 8 :
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 9 :
                        _LineNumber = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case 10 :
                        // Only the LineNumber end tag leaves state 10; any other end tag goes to
                        // super.leaveElement.
                        if (("LineNumber" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 11 :
                        _User = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 12 :
                        if (("User" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes inside a property element reach the child, and attributes in state 0
             * reach the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _ReasonText = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _ReasonCode = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 9 :
                        _LineNumber = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case 11 :
                        _User = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _ReasonText = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _ReasonCode = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 7 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case 9 :
                        _LineNumber = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case 11 :
                        _User = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text is acted on only in the six odd states, where it starts the child.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Amount = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _ReasonText = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _ReasonCode = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 6, value));
                            return ;
                        case 7 :
                            _Date = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 8, value));
                            return ;
                        case 9 :
                            _LineNumber = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 10, value));
                            return ;
                        case 11 :
                            _User = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 12, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds PaymentsMade content: three optional AnyType properties, Amount, Date and
     * PaymentMedia. PublishOrderReplyTypeImpl appends one instance per PaymentsMade element and
     * resumes in its state 14.
     */
    public static class PaymentsMadeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PaymentsMadeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Amount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Date;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _PaymentMedia;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PaymentsMadeType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getAmount() {
            return _Amount;
        }

        public void setAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Amount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getDate() {
            return _Date;
        }

        public void setDate(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Date = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getPaymentMedia() {
            return _PaymentMedia;
        }

        public void setPaymentMedia(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _PaymentMedia = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PaymentsMadeTypeImpl.Unmarshaller(context);
        }

        /**
         * Written as Amount, Date, PaymentMedia, with null properties left out.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Amount != null) {
            context.startElement("", "Amount");
            context.childAsURIs(((JAXBObject) _Amount), "Amount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Amount), "Amount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Amount), "Amount");
            context.endElement();
            }
            if (_Date != null) {
            context.startElement("", "Date");
            context.childAsURIs(((JAXBObject) _Date), "Date");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Date), "Date");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Date), "Date");
            context.endElement();
            }
            if (_PaymentMedia != null) {
            context.startElement("", "PaymentMedia");
            context.childAsURIs(((JAXBObject) _PaymentMedia), "PaymentMedia");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _PaymentMedia), "PaymentMedia");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _PaymentMedia), "PaymentMedia");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PaymentsMadeType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: Amount 1/2, Date 3/4, PaymentMedia 5/6, and 0 between properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PaymentsMadeTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // Properties may come in any order; a repeated one replaces the earlier
                        // value.
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if (("PaymentMedia" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        // Unlisted names end this content and go back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _PaymentMedia = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        // <Amount/> stores an empty AnyTypeImpl instead of leaving _Amount null.
                        _Amount = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _PaymentMedia = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("PaymentMedia" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Attributes go to the child for the odd states and back to the parent in state 0.
                switch (state) {
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _PaymentMedia = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _PaymentMedia = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text outside the three odd states is ignored without error.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Amount = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _Date = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _PaymentMedia = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 6, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds PlannedPayments content: three optional AnyType properties, Amount, PaymentPoint and
     * Date. PublishOrderReplyTypeImpl appends one instance per PlannedPayments element and then
     * awaits its end tag in state 6.
     */
    public static class PlannedPaymentsTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PlannedPaymentsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Amount;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _PaymentPoint;
        protected com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType _Date;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PlannedPaymentsType.class);
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getAmount() {
            return _Amount;
        }

        public void setAmount(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Amount = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getPaymentPoint() {
            return _PaymentPoint;
        }

        public void setPaymentPoint(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _PaymentPoint = value;
        }

        public com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getDate() {
            return _Date;
        }

        public void setDate(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value) {
            _Date = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PlannedPaymentsTypeImpl.Unmarshaller(context);
        }

        /**
         * Output order is Amount, PaymentPoint, Date; each value is cast to JAXBObject before its
         * declarations, attributes and body are written.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_Amount != null) {
            context.startElement("", "Amount");
            context.childAsURIs(((JAXBObject) _Amount), "Amount");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Amount), "Amount");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Amount), "Amount");
            context.endElement();
            }
            if (_PaymentPoint != null) {
            context.startElement("", "PaymentPoint");
            context.childAsURIs(((JAXBObject) _PaymentPoint), "PaymentPoint");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _PaymentPoint), "PaymentPoint");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _PaymentPoint), "PaymentPoint");
            context.endElement();
            }
            if (_Date != null) {
            context.startElement("", "Date");
            context.childAsURIs(((JAXBObject) _Date), "Date");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Date), "Date");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Date), "Date");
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
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PlannedPaymentsType.class);
        }

        /**
         * The Grammar is deserialized once and kept for all instances of this class.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: Amount 1/2, PaymentPoint 3/4, Date 5/6, and 0 between properties.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PlannedPaymentsTypeImpl.this;
            }

            private void readAttributes()
                throws SAXException
            {
                if (attributesRead) {
                    return ;
                }
                attributesRead = true;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // For <PaymentPoint>...</PaymentPoint>, the start tag moves 0 to 3 and the
                        // child resumes this handler in 4. The end tag then returns it to 0.
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if (("PaymentPoint" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        // Unlisted names end the PlannedPayments content and are replayed to the
                        // parent.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 3 :
                        _PaymentPoint = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 5 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    case 0 :
                        // The PlannedPayments end tag in state 0 gives control back to
                        // PublishOrderReplyTypeImpl's handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 1 :
                        // An empty Amount element still yields an AnyTypeImpl.
                        _Amount = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 2 :
                        if (("Amount" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 3 :
                        _PaymentPoint = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 4 :
                        if (("PaymentPoint" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case 5 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveElement((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 6 :
                        if (("Date" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes on a property element are passed to its child; in state 0 they go back to
             * the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _PaymentPoint = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Date = ((AnyTypeImpl) spawnChildFromEnterAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1 :
                        _Amount = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case 3 :
                        _PaymentPoint = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case 5 :
                        _Date = ((AnyTypeImpl) spawnChildFromLeaveAttribute((AnyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case 0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in an odd state spawns that property's child; other text is ignored, and
             * runtime failures go to handleUnexpectedTextException.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    readAttributes();
                    switch (state) {
                        case 1 :
                            _Amount = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 2, value));
                            return ;
                        case 3 :
                            _PaymentPoint = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 4, value));
                            return ;
                        case 5 :
                            _Date = ((AnyTypeImpl) spawnChildFromText((AnyTypeImpl.class), 6, value));
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
