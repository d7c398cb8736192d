/*
 * Converts a customer record between Java objects and XML through the jaxbri runtime. The outer
 * object holds nine optional properties: eight are small nested wrapper classes that each carry
 * one text value, and AlternativeRef is a plain string. serializeBody writes every non-null
 * property as an element with no namespace, in a fixed order, and asks the serializer to emit each
 * wrapper's URIs, attributes and body in turn. Reading goes the other way through event handlers:
 * the outer Unmarshaller's integer state records which child element is open, creates that wrapper
 * through a spawn call, and returns to state 0 at its closing tag. Each wrapper's own handler
 * keeps the first text it receives as its value, and each class caches its validation grammar in a
 * static field the first time createRawValidator runs.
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
 * Implementation of <b>CustomerDetailsType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class CustomerDetailsTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Public class constant pointing at JAXBVersion; each nested implementation class below
     * declares the same constant.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances of this class; it starts null and is filled on the first
     * createRawValidator call, so later calls reuse the same object.
     */
    private static Grammar schemaFragment;

    /**
     * Each property field stays null until a setter or the unmarshaller assigns it, and
     * serializeBody writes an element only for fields that are not null, so null means the element
     * is left out.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType _CustomerCode;
    /**
     * Unlike the other eight properties, this one has no wrapper class: serializeBody writes it as
     * text, and the unmarshaller assigns the element text to it directly.
     */
    protected String _AlternativeRef;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType _Name;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType _Salutation;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType _Title;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType _Surname;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType _Forename;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType _Type;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType _DateOfBirth;

    /**
     * Returns the same interface class that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.class);
    }

    /**
     * Returns the held wrapper itself, so changes made through the returned object are written by
     * the next serializeBody call.
     */
    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType getCustomerCode() {
        return _CustomerCode;
    }

    /**
     * Passing null drops CustomerCode from the output; a non-null value must also implement
     * JAXBObject, because serializeBody casts it to that type and would throw ClassCastException
     * otherwise.
     */
    public void setCustomerCode(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType value) {
        _CustomerCode = value;
    }

    public String getAlternativeRef() {
        return _AlternativeRef;
    }

    /**
     * Setting null removes the AlternativeRef element from the output; any other string is written
     * as that element's text.
     */
    public void setAlternativeRef(String value) {
        _AlternativeRef = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType getName() {
        return _Name;
    }

    /**
     * Same rule as the other wrapper setters: null omits the Name element, and a non-null value
     * must be castable to JAXBObject when serialized.
     */
    public void setName(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType value) {
        _Name = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType getSalutation() {
        return _Salutation;
    }

    /**
     * A null Salutation is skipped on output; a value that is not a JAXBObject fails only later,
     * at the cast in serializeBody.
     */
    public void setSalutation(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType value) {
        _Salutation = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType getTitle() {
        return _Title;
    }

    /**
     * Assigns the Title wrapper as given, so unmarshalling into this instance afterwards can
     * overwrite it.
     */
    public void setTitle(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType value) {
        _Title = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType getSurname() {
        return _Surname;
    }

    /**
     * Null removes Surname from the output; the unmarshaller replaces this field each time a
     * Surname element is read.
     */
    public void setSurname(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType value) {
        _Surname = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType getForename() {
        return _Forename;
    }

    /**
     * Null removes Forename from the output; a non-null value is written between Surname and Type.
     */
    public void setForename(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType value) {
        _Forename = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType getType() {
        return _Type;
    }

    /**
     * Null removes Type from the output; a non-null value is written just before DateOfBirth.
     */
    public void setType(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType value) {
        _Type = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType getDateOfBirth() {
        return _DateOfBirth;
    }

    /**
     * DateOfBirth is the last element serializeBody writes; null leaves it out.
     */
    public void setDateOfBirth(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType value) {
        _DateOfBirth = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the handler writes what it reads
     * straight into this object's fields rather than building a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new CustomerDetailsTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the properties in one fixed order (CustomerCode, AlternativeRef, Name, Salutation,
     * Title, Surname, Forename, Type, DateOfBirth), whatever order they were read in. For example,
     * an object with only Surname and CustomerCode set produces a CustomerCode element followed by
     * a Surname element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The serializer calls follow its phases in order: open the element, the child's namespace
        // URIs, end of namespace declarations, the child's attributes, end of attributes, then the
        // child's body and the close; reordering them would mix the phases.
        if (_CustomerCode != null) {
        context.startElement("", "CustomerCode");
        // The cast is why a wrapper must be a JAXBObject; the same cast happens once for each
        // phase below.
        context.childAsURIs(((JAXBObject) _CustomerCode), "CustomerCode");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _CustomerCode), "CustomerCode");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _CustomerCode), "CustomerCode");
        context.endElement();
        }
        // AlternativeRef has no child object, so there are no child URIs or attributes to emit and
        // the two end calls follow the start call directly.
        if (_AlternativeRef != null) {
            context.startElement("", "AlternativeRef");
            context.endNamespaceDecls();
            context.endAttributes();
            // A failure while writing the text is passed to Util.handlePrintConversionException
            // with this object and the serializer, instead of leaving this method directly.
            try {
                context.text(this._AlternativeRef, "AlternativeRef");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            // The element is closed once text writing or its exception handler returns, so the
            // start and end tags stay paired.
            context.endElement();
        }
        // Name follows AlternativeRef and uses the same seven-call sequence as CustomerCode.
        if (_Name != null) {
        context.startElement("", "Name");
        context.childAsURIs(((JAXBObject) _Name), "Name");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Name), "Name");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Name), "Name");
        context.endElement();
        }
        // Salutation is written only when set, after Name and before Title.
        if (_Salutation != null) {
        context.startElement("", "Salutation");
        context.childAsURIs(((JAXBObject) _Salutation), "Salutation");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Salutation), "Salutation");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Salutation), "Salutation");
        context.endElement();
        }
        // Title is written only when set, between Salutation and Surname.
        if (_Title != null) {
        context.startElement("", "Title");
        context.childAsURIs(((JAXBObject) _Title), "Title");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Title), "Title");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Title), "Title");
        context.endElement();
        }
        // Surname uses the same phase sequence, delegating its text body to the wrapper's
        // serializeBody.
        if (_Surname != null) {
        context.startElement("", "Surname");
        context.childAsURIs(((JAXBObject) _Surname), "Surname");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Surname), "Surname");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Surname), "Surname");
        context.endElement();
        }
        // Forename is written only when set, between Surname and Type.
        if (_Forename != null) {
        context.startElement("", "Forename");
        context.childAsURIs(((JAXBObject) _Forename), "Forename");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Forename), "Forename");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Forename), "Forename");
        context.endElement();
        }
        // Type is written only when set, before DateOfBirth.
        if (_Type != null) {
        context.startElement("", "Type");
        context.childAsURIs(((JAXBObject) _Type), "Type");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Type), "Type");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Type), "Type");
        context.endElement();
        }
        // DateOfBirth is written last, so it always comes after any other property that is set.
        if (_DateOfBirth != null) {
        context.startElement("", "DateOfBirth");
        context.childAsURIs(((JAXBObject) _DateOfBirth), "DateOfBirth");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _DateOfBirth), "DateOfBirth");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _DateOfBirth), "DateOfBirth");
        context.endElement();
        }
    }

    /**
     * This type writes no attributes of its own; its data is all in child elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs need declaring for this type, since every element it writes has no
     * namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the interface this class implements, so runtime code can identify the bound type
     * from an instance.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.class);
    }

    /**
     * The grammar is built only once per class and kept in the static field; every call still
     * returns a new declaration object wrapping that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that fills the enclosing object. State 0 means between child elements; for a
     * child, the odd state (1, 3, 5 ... 17) means its start tag was just read, and the even state
     * after it (2, 4, 6 ... 18) means its content is done and the closing tag is awaited. For
     * example, Name uses 5 and 6 and DateOfBirth uses 17 and 18.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        /**
         * Used by createUnmarshaller for a fresh element; the switches below use state 0 as the
         * starting point between children.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets a caller resume this handler at a given state number instead of the start state,
         * overwriting whatever the public constructor set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object this handler fills is the enclosing CustomerDetailsTypeImpl, the instance
         * that created it.
         */
        public Object owner() {
            return CustomerDetailsTypeImpl.this;
        }

        /**
         * This type has no attributes, so the method only records the first call; each event
         * method calls it before its switch so the flag is set before any state handling.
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
         * Stores the text unchanged; no trimming or conversion is done here, and any exception
         * goes to handleParseConversionException.
         */
        private void eatAlternativeRef(final String value)
            throws SAXException
        {
            try {
                _AlternativeRef = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles a start tag; in state 0 it decides which child element has begun, and in a
         * child's odd state it hands a nested start tag to a new wrapper.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // The name and URI are compared with ==, which matches only when the caller
                    // passes the same String instances as these literals, such as interned names.
                    if (("CustomerCode" == ___local)&&("" == ___uri)) {
                        // The element's attributes are pushed now and popped when its closing tag
                        // is matched in leaveElement, so each push is paired with exactly one pop.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    // AlternativeRef goes to state 3, where handleText stores its text directly
                    // instead of spawning a child.
                    if (("AlternativeRef" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 3;
                        return ;
                    }
                    if (("Name" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 5;
                        return ;
                    }
                    if (("Salutation" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    if (("Title" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 9;
                        return ;
                    }
                    if (("Surname" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 11;
                        return ;
                    }
                    if (("Forename" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    if (("Type" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 15;
                        return ;
                    }
                    if (("DateOfBirth" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 17;
                        return ;
                    }
                    // A start tag that matches none of the nine names in state 0 is not one of
                    // this type's children, so the event goes to revertToParentFromEnterElement.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // A start tag arriving in state 1 is inside CustomerCode, so the CustomerCode
                // wrapper is created from this event.
                case 1 :
                    // The 2 passed here is the state to resume at; no other line sets state to 2,
                    // so this spawn is the only way into the state where the closing CustomerCode
                    // tag is matched.
                    _CustomerCode = ((CustomerDetailsTypeImpl.CustomerCodeTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.CustomerCodeTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return ;
                // Name, Salutation, Title, Surname, Forename, Type and DateOfBirth follow the same
                // pattern, each resuming at the even state right after its own odd state.
                case 5 :
                    _Name = ((CustomerDetailsTypeImpl.NameTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.NameTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                    return ;
                case 7 :
                    _Salutation = ((CustomerDetailsTypeImpl.SalutationTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.SalutationTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                    return ;
                case 9 :
                    _Title = ((CustomerDetailsTypeImpl.TitleTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.TitleTypeImpl.class), 10, ___uri, ___local, ___qname, __atts));
                    return ;
                case 11 :
                    _Surname = ((CustomerDetailsTypeImpl.SurnameTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.SurnameTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                    return ;
                case 13 :
                    _Forename = ((CustomerDetailsTypeImpl.ForenameTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.ForenameTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                    return ;
                case 15 :
                    _Type = ((CustomerDetailsTypeImpl.TypeTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.TypeTypeImpl.class), 16, ___uri, ___local, ___qname, __atts));
                    return ;
                case 17 :
                    _DateOfBirth = ((CustomerDetailsTypeImpl.DateOfBirthTypeImpl) spawnChildFromEnterElement((CustomerDetailsTypeImpl.DateOfBirthTypeImpl.class), 18, ___uri, ___local, ___qname, __atts));
                    return ;
            }
            // Start tags in any state without a case here, such as 2 or 4, go to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag. In an odd state an empty child element is closed, in an even state
         * the child's closing tag is matched, and in state 0 the end tag belongs to the element
         * this object was read from.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                // In state 0 no child is open, so this end tag closes the element that holds the
                // customer details and the event goes to revertToParentFromLeaveElement.
                case 0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // An end tag right after the CustomerCode start tag means the element was empty;
                // the wrapper is still created, and it keeps a null value because its handler
                // stores text only from handleText.
                case 1 :
                    _CustomerCode = ((CustomerDetailsTypeImpl.CustomerCodeTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.CustomerCodeTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                // State 2 expects only the closing CustomerCode tag; matching it pops the
                // attributes pushed at the start tag and returns to state 0, ready for any next
                // child.
                case 2 :
                    if (("CustomerCode" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    // A different end tag in state 2 falls out of the switch and goes to the base
                    // handler.
                    break;
                // AlternativeRef closed with no text: the empty literal is stored, so the field
                // becomes non-null and the element is written again on output. The attributes
                // pushed at the start tag are popped here as well.
                case 3 :
                    eatAlternativeRef("");
                    context.popAttributes();
                    state = 0;
                    return ;
                // State 4 is reached only after handleText stored the AlternativeRef text; the
                // matching end tag finishes the element.
                case 4 :
                    if (("AlternativeRef" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 5 :
                    _Name = ((CustomerDetailsTypeImpl.NameTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.NameTypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                // Name's closing tag in state 6 pops the attributes and returns to state 0; the
                // same pattern repeats through state 18.
                case 6 :
                    if (("Name" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 7 :
                    _Salutation = ((CustomerDetailsTypeImpl.SalutationTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.SalutationTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 8 :
                    if (("Salutation" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 9 :
                    _Title = ((CustomerDetailsTypeImpl.TitleTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.TitleTypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 10 :
                    if (("Title" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 11 :
                    _Surname = ((CustomerDetailsTypeImpl.SurnameTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.SurnameTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 12 :
                    if (("Surname" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 13 :
                    _Forename = ((CustomerDetailsTypeImpl.ForenameTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.ForenameTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 14 :
                    if (("Forename" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 15 :
                    _Type = ((CustomerDetailsTypeImpl.TypeTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.TypeTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 16 :
                    if (("Type" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // An empty DateOfBirth element still yields a wrapper, whose value stays null.
                case 17 :
                    _DateOfBirth = ((CustomerDetailsTypeImpl.DateOfBirthTypeImpl) spawnChildFromLeaveElement((CustomerDetailsTypeImpl.DateOfBirthTypeImpl.class), 18, ___uri, ___local, ___qname));
                    return ;
                // The last child's closing tag returns to state 0, where a further child or the
                // parent's end tag may follow.
                case 18 :
                    if (("DateOfBirth" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            // End tags that no case accepted are passed to the base handler.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events in a child's odd state create that wrapper first, resuming at the
         * matching even state; AlternativeRef has no case because it has no wrapper.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _CustomerCode = ((CustomerDetailsTypeImpl.CustomerCodeTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.CustomerCodeTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _Name = ((CustomerDetailsTypeImpl.NameTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.NameTypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 7 :
                    _Salutation = ((CustomerDetailsTypeImpl.SalutationTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.SalutationTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 9 :
                    _Title = ((CustomerDetailsTypeImpl.TitleTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.TitleTypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _Surname = ((CustomerDetailsTypeImpl.SurnameTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.SurnameTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 13 :
                    _Forename = ((CustomerDetailsTypeImpl.ForenameTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.ForenameTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _Type = ((CustomerDetailsTypeImpl.TypeTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.TypeTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 17 :
                    _DateOfBirth = ((CustomerDetailsTypeImpl.DateOfBirthTypeImpl) spawnChildFromEnterAttribute((CustomerDetailsTypeImpl.DateOfBirthTypeImpl.class), 18, ___uri, ___local, ___qname));
                    return ;
                // An attribute event in state 0 is not for a child element, so it goes to
                // revertToParentFromEnterAttribute.
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            // In the even states, and in 3 and 4, attribute events go to the base handler.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute: an odd state spawns the wrapper, state 0 goes to
         * revertToParentFromLeaveAttribute, and other states go to the base handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _CustomerCode = ((CustomerDetailsTypeImpl.CustomerCodeTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.CustomerCodeTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _Name = ((CustomerDetailsTypeImpl.NameTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.NameTypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 7 :
                    _Salutation = ((CustomerDetailsTypeImpl.SalutationTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.SalutationTypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 9 :
                    _Title = ((CustomerDetailsTypeImpl.TitleTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.TitleTypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _Surname = ((CustomerDetailsTypeImpl.SurnameTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.SurnameTypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 13 :
                    _Forename = ((CustomerDetailsTypeImpl.ForenameTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.ForenameTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _Type = ((CustomerDetailsTypeImpl.TypeTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.TypeTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 17 :
                    _DateOfBirth = ((CustomerDetailsTypeImpl.DateOfBirthTypeImpl) spawnChildFromLeaveAttribute((CustomerDetailsTypeImpl.DateOfBirthTypeImpl.class), 18, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text routing: in a child's odd state the text is the first content of that child, so the
         * wrapper is spawned with it; for AlternativeRef it is stored directly. Text in state 0 or
         * any even state matches no case and is ignored, as is whitespace between elements.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 1 :
                        // Trace for CustomerCode text: state 0 and a CustomerCode start tag lead
                        // to state 1; the text spawns the wrapper, resuming at 2, and the
                        // wrapper's handler stores the text and moves to 1; the closing tag then
                        // reverts to this handler in state 2, which pops and returns to 0.
                        _CustomerCode = ((CustomerDetailsTypeImpl.CustomerCodeTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.CustomerCodeTypeImpl.class), 2, value));
                        return ;
                    case 3 :
                        // Moving to state 4 means a second text event inside AlternativeRef
                        // matches no case and is dropped, so only the first text is kept.
                        eatAlternativeRef(value);
                        state = 4;
                        return ;
                    case 5 :
                        _Name = ((CustomerDetailsTypeImpl.NameTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.NameTypeImpl.class), 6, value));
                        return ;
                    case 7 :
                        _Salutation = ((CustomerDetailsTypeImpl.SalutationTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.SalutationTypeImpl.class), 8, value));
                        return ;
                    case 9 :
                        _Title = ((CustomerDetailsTypeImpl.TitleTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.TitleTypeImpl.class), 10, value));
                        return ;
                    case 11 :
                        _Surname = ((CustomerDetailsTypeImpl.SurnameTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.SurnameTypeImpl.class), 12, value));
                        return ;
                    case 13 :
                        _Forename = ((CustomerDetailsTypeImpl.ForenameTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.ForenameTypeImpl.class), 14, value));
                        return ;
                    case 15 :
                        _Type = ((CustomerDetailsTypeImpl.TypeTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.TypeTypeImpl.class), 16, value));
                        return ;
                    case 17 :
                        _DateOfBirth = ((CustomerDetailsTypeImpl.DateOfBirthTypeImpl) spawnChildFromText((CustomerDetailsTypeImpl.DateOfBirthTypeImpl.class), 18, value));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Wrapper for the CustomerCode element: holds one string, written as the element body, with no
     * attributes. The outer handler creates it in state 1 and waits for it in state 2.
     */
    public static class CustomerCodeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cached for CustomerCodeTypeImpl alone, filled on the first createRawValidator
         * call.
         */
        private static Grammar schemaFragment;

        /**
         * The element's text; it stays null if the element had no text.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        /**
         * A new handler for each call, bound to this wrapper so that the text it reads lands in
         * _Value.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new CustomerCodeTypeImpl.Unmarshaller(context);
        }

        /**
         * The body is only the text value; the enclosing element's tags are written by the outer
         * serializeBody around this call.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(this._Value, "Value");
            } catch (Exception e) {
                // Conversion failures are passed to Util.handlePrintConversionException instead of
                // leaving the method directly.
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * CustomerCode carries no attributes, so the outer serializer's childAsAttributes phase
         * adds nothing for it.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType.class);
        }

        /**
         * The grammar is created on first use and then shared; each call still returns a fresh
         * declaration around it.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two states: 0 before any text and 1 after the text was stored. In state 0 the end tag
         * and the events of the next sibling are sent back to the outer handler, and so is the end
         * tag in state 1.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            /**
             * Starts the handler at a given state instead of the default, overwriting what the
             * public constructor set.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The owner is the enclosing wrapper instance, whose _Value this handler sets.
             */
            public Object owner() {
                return CustomerCodeTypeImpl.this;
            }

            /**
             * No attributes exist for this type, so this call only sets the flag.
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
             * Stores the text exactly as received; any exception goes to
             * handleParseConversionException.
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

            /**
             * This type has no child elements, so a start tag in state 0 is handed back to the
             * parent; in state 1 it goes to the base handler.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // In state 0 (an empty element) or state 1 (after the text), the end tag
                    // belongs to the outer element, so the event is reverted to the outer handler,
                    // which matches it in state 2.
                    case 0 :
                    case 1 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * In state 0, attribute events are not for this wrapper and go back to the parent;
             * other states use the base handler.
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
             * The first text in state 0 becomes the value and moves to state 1; text in state 1
             * matches no case and is ignored, so for example "A" then "B" leaves "A".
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
                    // RuntimeExceptions from text handling go to handleUnexpectedTextException
                    // along with the text.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Wrapper for the Name element: one string value written as its body. The outer handler spawns
     * it from state 5 and resumes at 6.
     */
    public static class NameTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Per-class grammar cache, separate from the outer class's and the other wrappers' caches.
         */
        private static Grammar schemaFragment;

        /**
         * Name text; null when the element was empty or never read.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new NameTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the value; the Name tags themselves come from the outer serializeBody.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType.class);
        }

        /**
         * Fills the static grammar once, then wraps it in a new declaration for each caller.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Same two-state handler as the other wrappers: text in state 0 is stored and moves to
         * state 1, and end tags in either state go back to the outer handler, which expects them
         * in state 6.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            /**
             * Resumes at the given state, overriding the state set by the public constructor.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return NameTypeImpl.this;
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
             * Assigns the Name text unchanged; an exception would be routed to
             * handleParseConversionException.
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

            /**
             * Name has no nested elements, so in state 0 a start tag is handed to the parent.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // Both states end here: state 0 for an empty Name element, state 1 after its
                    // text; either way the event is handed to the outer handler, which is then in
                    // state 6.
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
             * Only the first text event fills _Value; in state 1 text falls through the switch and
             * is ignored.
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
                    // A RuntimeException during text handling goes to
                    // handleUnexpectedTextException.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Wrapper for Salutation: one string written as the element's body with no attributes; the
     * outer handler spawns it in state 7 and resumes at 8.
     */
    public static class SalutationTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Static grammar for SalutationTypeImpl, filled lazily by createRawValidator.
         */
        private static Grammar schemaFragment;

        /**
         * Salutation text; stays null for an empty element.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SalutationTypeImpl.Unmarshaller(context);
        }

        /**
         * Emits the value as character content; the outer serializer opens and closes the element
         * around it.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state handler: state 0 takes the text and moves to 1; end tags in either state go
         * back to the outer handler in state 8.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /** true once the attributes of the element have been read */
            private boolean attributesRead;

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            /**
             * Starts at the supplied state instead of the default.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SalutationTypeImpl.this;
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
             * Keeps the Salutation text exactly as received.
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

            /**
             * A start tag in state 0 is not content of Salutation and is handed to the outer
             * handler.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // Closing Salutation in state 0 or 1 hands control back; an empty element
                    // keeps _Value null.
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
             * First text becomes the value and moves to state 1; later text in state 1 is ignored.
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
     * Wrapper for Title: one string body, no attributes. It is created from outer state 9 and
     * resumes the outer handler at 10.
     */
    public static class TitleTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cache private to TitleTypeImpl.
         */
        private static Grammar schemaFragment;

        /**
         * Title text; null when the element had no text.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TitleTypeImpl.Unmarshaller(context);
        }

        /**
         * Only the text is written here; the Title element tags are emitted by the outer
         * serializeBody.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType.class);
        }

        /**
         * The grammar is built on the first call and reused afterwards; each caller gets a new
         * declaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Handler with states 0 and 1; in state 0 the end tag and the events of the next sibling
         * are sent back to the outer handler, and so is the end tag in state 1.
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
                return TitleTypeImpl.this;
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
             * Stores the Title text without conversion.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // An empty Title (state 0) or one whose text was read (state 1) ends by
                    // reverting to the outer handler in state 10.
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
             * Stores the first text as the Title value; text after that matches no case and is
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
     * Wrapper for Surname holding one string body; the outer handler spawns it from state 11 and
     * resumes at 12.
     */
    public static class SurnameTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Lazily filled grammar for SurnameTypeImpl only.
         */
        private static Grammar schemaFragment;

        /**
         * Surname text; null when no text was read.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SurnameTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the Surname value as text; if conversion fails,
         * Util.handlePrintConversionException is called.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType.class);
        }

        /**
         * Builds the grammar on first use, then wraps the cached grammar in a new declaration each
         * time.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Same two-state handler as the other wrappers; the outer handler resumes in state 12 when
         * this one reverts.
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
                return SurnameTypeImpl.this;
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
             * Takes the Surname text as it arrives; no trimming is done here.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // End tag in state 0 or 1 goes back to the outer handler; a Surname without
                    // text stays null.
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
             * Only the first text event is stored; later text in state 1 is ignored.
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
     * Wrapper for Forename with one string body; spawned from outer state 13, resuming at 14.
     */
    public static class ForenameTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cached for ForenameTypeImpl on the first createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * Forename text; stays null for an empty element.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ForenameTypeImpl.Unmarshaller(context);
        }

        /**
         * Only the value is written; the outer serializer wraps it in Forename tags.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType.class);
        }

        /**
         * One grammar per class, built lazily; every call returns a new declaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 waits for text and state 1 follows it; in state 0 the end tag and the events of
         * the next sibling are handed back to the outer handler, and so is the end tag in state 1.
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
                return ForenameTypeImpl.this;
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
             * Stores the Forename text unchanged.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // Either state ends the element by reverting to the outer handler, which
                    // matches the closing tag in state 14.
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
             * First text fills _Value and moves to state 1; further text is ignored.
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
     * Wrapper for the Type element, holding one string body; spawned from outer state 15, resuming
     * at 16.
     */
    public static class TypeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Static grammar cache for TypeTypeImpl.
         */
        private static Grammar schemaFragment;

        /**
         * Type text as read; null if the element had no text.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TypeTypeImpl.Unmarshaller(context);
        }

        /**
         * Emits the Type value as text; failures go to Util.handlePrintConversionException.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType.class);
        }

        /**
         * Fills the shared grammar once, then returns a new declaration per call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state handler matching the other wrappers; control returns to the outer handler in
         * state 16.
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
                return TypeTypeImpl.this;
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
             * Stores the Type text without any mapping to a fixed set of values.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // End tag in state 0 or 1 reverts to the outer handler; an empty Type element
                    // keeps a null value.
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
             * Only the first text event counts; text in state 1 is ignored.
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
     * Wrapper for DateOfBirth; the value is kept as raw text and no date parsing happens here.
     * Spawned from outer state 17, resuming at 18.
     */
    public static class DateOfBirthTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Grammar cache for DateOfBirthTypeImpl, filled on the first createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * Date of birth exactly as the text appeared; null for an empty element.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new DateOfBirthTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the stored string back unchanged, so any date format read in is written out the
         * same way.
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

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType.class);
        }

        /**
         * Builds the grammar once per class; each call wraps it in a new declaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Same two-state handler; reverting hands control to the outer handler in state 18, its
         * last child state.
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
                return DateOfBirthTypeImpl.this;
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
             * Keeps the DateOfBirth text verbatim; no date conversion is done here.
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

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                readAttributes();
                switch (state) {
                    // Both an empty DateOfBirth and one with text end here by reverting to the
                    // outer handler.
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
             * First text becomes the date string and moves to state 1; later text is ignored.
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
                    // RuntimeExceptions raised while handling the date text go to
                    // handleUnexpectedTextException.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
