/*
 * Maps an address record with fifteen optional properties between Java fields and XML elements.
 * Thirteen properties are held as small wrapper objects that each carry one string; the two
 * telephone codes are plain strings. Reading is event-driven: the outer Unmarshaller tracks its
 * position in a numbered state, hands each wrapper property to that wrapper's own Unmarshaller,
 * and stores the two codes itself. Writing runs the other way. serializeBody emits every non-null
 * property in a fixed order, writing the element tags itself and leaving each wrapper to supply
 * only its text.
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
 * Implementation of <b>AddressType</b> that binds its elements and attributes to XML and back. The content
 * is read in any order; each property element may appear where the schema allows it.
 */
public class AddressTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar for validating an address. It stays null until the first createRawValidator call on
     * any AddressTypeImpl, and that call's result is reused by all instances afterwards.
     */
    private static Grammar schemaFragment;

    /**
     * Each of the thirteen wrapper-typed fields is null until set or read. A null field is left
     * out by serializeBody. The unmarshaller assigns a field whenever its element is read, so a
     * repeated element replaces the earlier object.
     */
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType _HouseNumber;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type _Address1;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type _Address2;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type _Address3;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type _Address4;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type _Address5;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType _PostalRef;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType _TelephoneHome;
    /**
     * Kept as a bare String with no wrapper. The outer Unmarshaller reads it directly through
     * states 17 and 18, and serializeBody writes it as the only text of a TelephoneHomeCode
     * element.
     */
    protected String _TelephoneHomeCode;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType _TelephoneMobile;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType _TelephoneOther;
    /**
     * Also a bare String, read directly through states 23 and 24 and written as the text of a
     * TelephoneOtherCode element, between TelephoneOther and Fax.
     */
    protected String _TelephoneOtherCode;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType _Fax;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType _Email;
    protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType _URL;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.class);
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType getHouseNumber() {
        return _HouseNumber;
    }

    /**
     * Accepts any value without checks. serializeBody later casts each wrapper to JAXBObject, so
     * an object that implements the property interface but not JAXBObject fails with
     * ClassCastException at write time, not here; the same holds for every wrapper setter below.
     */
    public void setHouseNumber(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType value) {
        _HouseNumber = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type getAddress1() {
        return _Address1;
    }

    public void setAddress1(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type value) {
        _Address1 = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type getAddress2() {
        return _Address2;
    }

    public void setAddress2(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type value) {
        _Address2 = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type getAddress3() {
        return _Address3;
    }

    public void setAddress3(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type value) {
        _Address3 = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type getAddress4() {
        return _Address4;
    }

    public void setAddress4(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type value) {
        _Address4 = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type getAddress5() {
        return _Address5;
    }

    public void setAddress5(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type value) {
        _Address5 = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType getPostalRef() {
        return _PostalRef;
    }

    public void setPostalRef(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType value) {
        _PostalRef = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType getTelephoneHome() {
        return _TelephoneHome;
    }

    public void setTelephoneHome(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType value) {
        _TelephoneHome = value;
    }

    public String getTelephoneHomeCode() {
        return _TelephoneHomeCode;
    }

    /**
     * Only null leaves the element out of the output. An empty string still produces an empty
     * TelephoneHomeCode element, because serializeBody tests only for null.
     */
    public void setTelephoneHomeCode(String value) {
        _TelephoneHomeCode = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType getTelephoneMobile() {
        return _TelephoneMobile;
    }

    public void setTelephoneMobile(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType value) {
        _TelephoneMobile = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType getTelephoneOther() {
        return _TelephoneOther;
    }

    public void setTelephoneOther(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType value) {
        _TelephoneOther = value;
    }

    public String getTelephoneOtherCode() {
        return _TelephoneOtherCode;
    }

    public void setTelephoneOtherCode(String value) {
        _TelephoneOtherCode = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType getFax() {
        return _Fax;
    }

    public void setFax(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType value) {
        _Fax = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType getEmail() {
        return _Email;
    }

    public void setEmail(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType value) {
        _Email = value;
    }

    public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType getURL() {
        return _URL;
    }

    public void setURL(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType value) {
        _URL = value;
    }

    /**
     * Returns a new handler on each call, bound to this instance through the inner-class
     * reference, so the fields it assigns while reading are this object's own.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AddressTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the properties in declaration order, HouseNumber first and URL last, no matter what
     * order they were read in, and skips every null field. With only _HouseNumber and _Fax set,
     * the output is a HouseNumber element followed by a Fax element and nothing else.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Every element is written with an empty namespace URI. This matches the empty-URI test
        // the unmarshaller applies when the elements are read back.
        if (_HouseNumber != null) {
        context.startElement("", "HouseNumber");
        // Each wrapper goes through three phases in this fixed order: namespace URIs, attributes,
        // then body, each followed by its matching end call. The wrappers defined in this file add
        // nothing in the first two phases, because their serializeURIs and serializeAttributes are
        // empty.
        context.childAsURIs(((JAXBObject) _HouseNumber), "HouseNumber");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _HouseNumber), "HouseNumber");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _HouseNumber), "HouseNumber");
        context.endElement();
        }
        if (_Address1 != null) {
        context.startElement("", "Address1");
        context.childAsURIs(((JAXBObject) _Address1), "Address1");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Address1), "Address1");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Address1), "Address1");
        context.endElement();
        }
        if (_Address2 != null) {
        context.startElement("", "Address2");
        context.childAsURIs(((JAXBObject) _Address2), "Address2");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Address2), "Address2");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Address2), "Address2");
        context.endElement();
        }
        if (_Address3 != null) {
        context.startElement("", "Address3");
        context.childAsURIs(((JAXBObject) _Address3), "Address3");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Address3), "Address3");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Address3), "Address3");
        context.endElement();
        }
        if (_Address4 != null) {
        context.startElement("", "Address4");
        context.childAsURIs(((JAXBObject) _Address4), "Address4");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Address4), "Address4");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Address4), "Address4");
        context.endElement();
        }
        if (_Address5 != null) {
        context.startElement("", "Address5");
        context.childAsURIs(((JAXBObject) _Address5), "Address5");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Address5), "Address5");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Address5), "Address5");
        context.endElement();
        }
        if (_PostalRef != null) {
        context.startElement("", "PostalRef");
        context.childAsURIs(((JAXBObject) _PostalRef), "PostalRef");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _PostalRef), "PostalRef");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _PostalRef), "PostalRef");
        context.endElement();
        }
        if (_TelephoneHome != null) {
        context.startElement("", "TelephoneHome");
        context.childAsURIs(((JAXBObject) _TelephoneHome), "TelephoneHome");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _TelephoneHome), "TelephoneHome");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _TelephoneHome), "TelephoneHome");
        context.endElement();
        }
        // The code strings have no child object, so the namespace and attribute phases are closed
        // at once and the string becomes the element's only text. A failure in context.text goes
        // to Util.handlePrintConversionException instead of propagating from here; if that handler
        // returns, endElement still closes the element.
        if (_TelephoneHomeCode != null) {
            context.startElement("", "TelephoneHomeCode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._TelephoneHomeCode, "TelephoneHomeCode");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_TelephoneMobile != null) {
        context.startElement("", "TelephoneMobile");
        context.childAsURIs(((JAXBObject) _TelephoneMobile), "TelephoneMobile");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _TelephoneMobile), "TelephoneMobile");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _TelephoneMobile), "TelephoneMobile");
        context.endElement();
        }
        if (_TelephoneOther != null) {
        context.startElement("", "TelephoneOther");
        context.childAsURIs(((JAXBObject) _TelephoneOther), "TelephoneOther");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _TelephoneOther), "TelephoneOther");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _TelephoneOther), "TelephoneOther");
        context.endElement();
        }
        // Written the same way as TelephoneHomeCode. An empty string yields an empty element, and
        // null yields no element.
        if (_TelephoneOtherCode != null) {
            context.startElement("", "TelephoneOtherCode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._TelephoneOtherCode, "TelephoneOtherCode");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Fax != null) {
        context.startElement("", "Fax");
        context.childAsURIs(((JAXBObject) _Fax), "Fax");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Fax), "Fax");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Fax), "Fax");
        context.endElement();
        }
        if (_Email != null) {
        context.startElement("", "Email");
        context.childAsURIs(((JAXBObject) _Email), "Email");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Email), "Email");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Email), "Email");
        context.endElement();
        }
        // Last element written. Anything added after it in this method would appear after URL in
        // the output.
        if (_URL != null) {
        context.startElement("", "URL");
        context.childAsURIs(((JAXBObject) _URL), "URL");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _URL), "URL");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _URL), "URL");
        context.endElement();
        }
    }

    /**
     * Empty, since the address element carries no attributes of its own; all of its properties go
     * out as child elements from serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Declares no namespaces. Every child element written by serializeBody uses the empty
     * namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the AddressType interface rather than this implementation class, the same class that
     * PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.class);
    }

    /**
     * The grammar is deserialized on the first call only and kept in the static field. Every call
     * still wraps it in a new REDocumentDeclaration, so callers do not share a validator object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one address element. State 0 means no property is open. Odd states 1
     * to 29 mean a property's start tag has been seen but its content has not been passed on. Even
     * states 2 to 30 mean the content is done and the property's end tag is awaited. Every
     * property ends back in state 0, so a repeated property is read again and overwrites the
     * earlier value.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /** true once the attributes of the element have been read */
        private boolean attributesRead;

        /**
         * The second argument is passed unchanged to the base class. The handler reaches the
         * address it fills through AddressTypeImpl.this.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Starts the handler in a given state; the assignment overrides whatever state the public
         * constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled: the enclosing AddressTypeImpl, whose fields the cases below
         * assign.
         */
        public Object owner() {
            return AddressTypeImpl.this;
        }

        /**
         * Only sets the flag on its first call, and later calls return at once, because an address
         * has no attributes to read. It runs at the start of enterElement, leaveElement and
         * handleText, but the two attribute handlers do not call it.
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
         * Stores the text exactly as received, with no trimming or conversion. An exception raised
         * here goes to handleParseConversionException instead of leaving the handler.
         */
        private void eatTelephoneHomeCode(final String value)
            throws SAXException
        {
            try {
                _TelephoneHomeCode = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same as eatTelephoneHomeCode for the other code. It is called with the element's text
         * from state 23, or with an empty string when the element closes in state 23 with no text.
         */
        private void eatTelephoneOtherCode(final String value)
            throws SAXException
        {
            try {
                _TelephoneOtherCode = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Only state 0 accepts a property start tag, matched by local name and an empty namespace
         * URI. The attributes are pushed onto the context here and popped in leaveElement when the
         * matching end tag arrives, so each push has exactly one pop. Any other name in state 0 is
         * handed to revertToParentFromEnterElement, and the state stays 0.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // The == operator compares object identity, so these tests match only when the
                    // caller passes the very String instances of these literals, as interned names
                    // are. An equal string built separately would fail every test and fall through
                    // to the parent.
                    if (("HouseNumber" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    if (("Address1" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 3;
                        return ;
                    }
                    if (("Address2" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 5;
                        return ;
                    }
                    if (("Address3" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    if (("Address4" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 9;
                        return ;
                    }
                    if (("Address5" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 11;
                        return ;
                    }
                    if (("PostalRef" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    if (("TelephoneHome" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 15;
                        return ;
                    }
                    // The two code properties get no child object. States 17 and 23 are handled by
                    // this class itself in handleText and leaveElement.
                    if (("TelephoneHomeCode" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 17;
                        return ;
                    }
                    if (("TelephoneMobile" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 19;
                        return ;
                    }
                    if (("TelephoneOther" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 21;
                        return ;
                    }
                    if (("TelephoneOtherCode" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 23;
                        return ;
                    }
                    if (("Fax" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 25;
                        return ;
                    }
                    if (("Email" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 27;
                        return ;
                    }
                    if (("URL" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 29;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // A nested start tag in an odd state means the property's content begins with an
                // element, so the wrapper is created from this event. The 2 passed along is the
                // state in which this handler expects the HouseNumber end tag.
                case 1 :
                    _HouseNumber = ((AddressTypeImpl.HouseNumberTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.HouseNumberTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return ;
                // The same pattern repeats for each wrapper: odd state n creates the child and
                // continues at n + 1. For example, Address1 goes from 3 to 4 and URL from 29 to
                // 30.
                case 3 :
                    _Address1 = ((AddressTypeImpl.Address1TypeImpl) spawnChildFromEnterElement((AddressTypeImpl.Address1TypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                    return ;
                case 5 :
                    _Address2 = ((AddressTypeImpl.Address2TypeImpl) spawnChildFromEnterElement((AddressTypeImpl.Address2TypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                    return ;
                case 7 :
                    _Address3 = ((AddressTypeImpl.Address3TypeImpl) spawnChildFromEnterElement((AddressTypeImpl.Address3TypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                    return ;
                case 9 :
                    _Address4 = ((AddressTypeImpl.Address4TypeImpl) spawnChildFromEnterElement((AddressTypeImpl.Address4TypeImpl.class), 10, ___uri, ___local, ___qname, __atts));
                    return ;
                case 11 :
                    _Address5 = ((AddressTypeImpl.Address5TypeImpl) spawnChildFromEnterElement((AddressTypeImpl.Address5TypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                    return ;
                case 13 :
                    _PostalRef = ((AddressTypeImpl.PostalRefTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.PostalRefTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                    return ;
                case 15 :
                    _TelephoneHome = ((AddressTypeImpl.TelephoneHomeTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.TelephoneHomeTypeImpl.class), 16, ___uri, ___local, ___qname, __atts));
                    return ;
                case 19 :
                    _TelephoneMobile = ((AddressTypeImpl.TelephoneMobileTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.TelephoneMobileTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                    return ;
                case 21 :
                    _TelephoneOther = ((AddressTypeImpl.TelephoneOtherTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.TelephoneOtherTypeImpl.class), 22, ___uri, ___local, ___qname, __atts));
                    return ;
                case 25 :
                    _Fax = ((AddressTypeImpl.FaxTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.FaxTypeImpl.class), 26, ___uri, ___local, ___qname, __atts));
                    return ;
                case 27 :
                    _Email = ((AddressTypeImpl.EmailTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.EmailTypeImpl.class), 28, ___uri, ___local, ___qname, __atts));
                    return ;
                case 29 :
                    _URL = ((AddressTypeImpl.URLTypeImpl) spawnChildFromEnterElement((AddressTypeImpl.URLTypeImpl.class), 30, ___uri, ___local, ___qname, __atts));
                    return ;
            }
            // Reached for the even states, for 17 and 23, and for any unlisted state. A nested
            // element inside a code element, or after a property's content, is passed to the base
            // class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * An end tag either creates a child for an empty property or closes a property. In an odd
         * state the element had no content at all, so the wrapper is created from the end tag
         * itself. In an even state the name must match the open property; on a match, the
         * attributes pushed in enterElement are popped and the state returns to 0.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            readAttributes();
            switch (state) {
                case 0 :
                    // With no property open, this end tag closes the address element itself, so
                    // reading hands back through revertToParentFromLeaveElement.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case 1 :
                    // An empty HouseNumber element with no text arrives here. The child is still
                    // created, so _HouseNumber becomes non-null even though no text was read for
                    // it.
                    _HouseNumber = ((AddressTypeImpl.HouseNumberTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.HouseNumberTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                // A wrong end tag in an even state breaks out of the switch and reaches
                // super.leaveElement instead of resetting the state.
                case 2 :
                    if (("HouseNumber" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 3 :
                    _Address1 = ((AddressTypeImpl.Address1TypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.Address1TypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 4 :
                    if (("Address1" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 5 :
                    _Address2 = ((AddressTypeImpl.Address2TypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.Address2TypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 6 :
                    if (("Address2" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 7 :
                    _Address3 = ((AddressTypeImpl.Address3TypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.Address3TypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 8 :
                    if (("Address3" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 9 :
                    _Address4 = ((AddressTypeImpl.Address4TypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.Address4TypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 10 :
                    if (("Address4" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 11 :
                    _Address5 = ((AddressTypeImpl.Address5TypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.Address5TypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 12 :
                    if (("Address5" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 13 :
                    _PostalRef = ((AddressTypeImpl.PostalRefTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.PostalRefTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 14 :
                    if (("PostalRef" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 15 :
                    _TelephoneHome = ((AddressTypeImpl.TelephoneHomeTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.TelephoneHomeTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 16 :
                    if (("TelephoneHome" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // An empty TelephoneHomeCode element: no text arrived, so the field is set to an
                // empty string rather than left null. The attributes are popped and state 0 is
                // restored in one step, skipping state 18.
                case 17 :
                    eatTelephoneHomeCode("");
                    context.popAttributes();
                    state = 0;
                    return ;
                // Reached after handleText stored the code. Trace for a TelephoneHomeCode element
                // holding 44: the start tag moves 0 to 17, the text stores 44 and moves to 18, and
                // this end tag pops and returns to 0.
                case 18 :
                    if (("TelephoneHomeCode" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 19 :
                    _TelephoneMobile = ((AddressTypeImpl.TelephoneMobileTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.TelephoneMobileTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case 20 :
                    if (("TelephoneMobile" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 21 :
                    _TelephoneOther = ((AddressTypeImpl.TelephoneOtherTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.TelephoneOtherTypeImpl.class), 22, ___uri, ___local, ___qname));
                    return ;
                case 22 :
                    if (("TelephoneOther" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // Empty TelephoneOtherCode element: same as case 17, storing an empty string and
                // going straight back to state 0.
                case 23 :
                    eatTelephoneOtherCode("");
                    context.popAttributes();
                    state = 0;
                    return ;
                // The normal end of a TelephoneOtherCode element whose text was stored in state
                // 23; a different name breaks out to the base class.
                case 24 :
                    if (("TelephoneOtherCode" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 25 :
                    _Fax = ((AddressTypeImpl.FaxTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.FaxTypeImpl.class), 26, ___uri, ___local, ___qname));
                    return ;
                case 26 :
                    if (("Fax" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 27 :
                    _Email = ((AddressTypeImpl.EmailTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.EmailTypeImpl.class), 28, ___uri, ___local, ___qname));
                    return ;
                case 28 :
                    if (("Email" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 29 :
                    _URL = ((AddressTypeImpl.URLTypeImpl) spawnChildFromLeaveElement((AddressTypeImpl.URLTypeImpl.class), 30, ___uri, ___local, ___qname));
                    return ;
                case 30 :
                    if (("URL" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            // Mismatched end tags in even states, and any unlisted state, end up here.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events carry no address data. In an odd state they create the wrapper child,
         * continuing at the next even state, and in state 0 they go to the parent. States 17 and
         * 23 are not listed, so an attribute on a code element goes to super.enterAttribute, as
         * does an attribute in any even state.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _HouseNumber = ((AddressTypeImpl.HouseNumberTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.HouseNumberTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 3 :
                    _Address1 = ((AddressTypeImpl.Address1TypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.Address1TypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _Address2 = ((AddressTypeImpl.Address2TypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.Address2TypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 7 :
                    _Address3 = ((AddressTypeImpl.Address3TypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.Address3TypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 9 :
                    _Address4 = ((AddressTypeImpl.Address4TypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.Address4TypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _Address5 = ((AddressTypeImpl.Address5TypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.Address5TypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 13 :
                    _PostalRef = ((AddressTypeImpl.PostalRefTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.PostalRefTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _TelephoneHome = ((AddressTypeImpl.TelephoneHomeTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.TelephoneHomeTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 19 :
                    _TelephoneMobile = ((AddressTypeImpl.TelephoneMobileTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.TelephoneMobileTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case 21 :
                    _TelephoneOther = ((AddressTypeImpl.TelephoneOtherTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.TelephoneOtherTypeImpl.class), 22, ___uri, ___local, ___qname));
                    return ;
                case 25 :
                    _Fax = ((AddressTypeImpl.FaxTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.FaxTypeImpl.class), 26, ___uri, ___local, ___qname));
                    return ;
                case 27 :
                    _Email = ((AddressTypeImpl.EmailTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.EmailTypeImpl.class), 28, ___uri, ___local, ___qname));
                    return ;
                case 29 :
                    _URL = ((AddressTypeImpl.URLTypeImpl) spawnChildFromEnterAttribute((AddressTypeImpl.URLTypeImpl.class), 30, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute case for case. The same odd states create the same child with the
         * same continuation state, state 0 hands the event to the parent, and every other state
         * goes to the base class.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1 :
                    _HouseNumber = ((AddressTypeImpl.HouseNumberTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.HouseNumberTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case 3 :
                    _Address1 = ((AddressTypeImpl.Address1TypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.Address1TypeImpl.class), 4, ___uri, ___local, ___qname));
                    return ;
                case 5 :
                    _Address2 = ((AddressTypeImpl.Address2TypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.Address2TypeImpl.class), 6, ___uri, ___local, ___qname));
                    return ;
                case 7 :
                    _Address3 = ((AddressTypeImpl.Address3TypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.Address3TypeImpl.class), 8, ___uri, ___local, ___qname));
                    return ;
                case 9 :
                    _Address4 = ((AddressTypeImpl.Address4TypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.Address4TypeImpl.class), 10, ___uri, ___local, ___qname));
                    return ;
                case 11 :
                    _Address5 = ((AddressTypeImpl.Address5TypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.Address5TypeImpl.class), 12, ___uri, ___local, ___qname));
                    return ;
                case 13 :
                    _PostalRef = ((AddressTypeImpl.PostalRefTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.PostalRefTypeImpl.class), 14, ___uri, ___local, ___qname));
                    return ;
                case 15 :
                    _TelephoneHome = ((AddressTypeImpl.TelephoneHomeTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.TelephoneHomeTypeImpl.class), 16, ___uri, ___local, ___qname));
                    return ;
                case 19 :
                    _TelephoneMobile = ((AddressTypeImpl.TelephoneMobileTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.TelephoneMobileTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case 21 :
                    _TelephoneOther = ((AddressTypeImpl.TelephoneOtherTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.TelephoneOtherTypeImpl.class), 22, ___uri, ___local, ___qname));
                    return ;
                case 25 :
                    _Fax = ((AddressTypeImpl.FaxTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.FaxTypeImpl.class), 26, ___uri, ___local, ___qname));
                    return ;
                case 27 :
                    _Email = ((AddressTypeImpl.EmailTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.EmailTypeImpl.class), 28, ___uri, ___local, ___qname));
                    return ;
                case 29 :
                    _URL = ((AddressTypeImpl.URLTypeImpl) spawnChildFromLeaveAttribute((AddressTypeImpl.URLTypeImpl.class), 30, ___uri, ___local, ___qname));
                    return ;
                case 0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in an odd state is a property's content. For a wrapper property the child is
         * created from the text and continues at the next even state; for the two codes the text
         * is stored here and the state is advanced explicitly. Text in state 0 or in an even state
         * matches no case and is not stored. A RuntimeException from any case, such as a failed
         * cast of the created child, goes to handleUnexpectedTextException.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                readAttributes();
                switch (state) {
                    case 1 :
                        // Worked case for a HouseNumber element holding 12. The start tag left
                        // state 1, this text creates a HouseNumberTypeImpl with 2 as the state to
                        // continue in, and the end tag in state 2 returns to 0.
                        _HouseNumber = ((AddressTypeImpl.HouseNumberTypeImpl) spawnChildFromText((AddressTypeImpl.HouseNumberTypeImpl.class), 2, value));
                        return ;
                    case 3 :
                        _Address1 = ((AddressTypeImpl.Address1TypeImpl) spawnChildFromText((AddressTypeImpl.Address1TypeImpl.class), 4, value));
                        return ;
                    case 5 :
                        _Address2 = ((AddressTypeImpl.Address2TypeImpl) spawnChildFromText((AddressTypeImpl.Address2TypeImpl.class), 6, value));
                        return ;
                    case 7 :
                        _Address3 = ((AddressTypeImpl.Address3TypeImpl) spawnChildFromText((AddressTypeImpl.Address3TypeImpl.class), 8, value));
                        return ;
                    case 9 :
                        _Address4 = ((AddressTypeImpl.Address4TypeImpl) spawnChildFromText((AddressTypeImpl.Address4TypeImpl.class), 10, value));
                        return ;
                    case 11 :
                        _Address5 = ((AddressTypeImpl.Address5TypeImpl) spawnChildFromText((AddressTypeImpl.Address5TypeImpl.class), 12, value));
                        return ;
                    case 13 :
                        _PostalRef = ((AddressTypeImpl.PostalRefTypeImpl) spawnChildFromText((AddressTypeImpl.PostalRefTypeImpl.class), 14, value));
                        return ;
                    case 15 :
                        _TelephoneHome = ((AddressTypeImpl.TelephoneHomeTypeImpl) spawnChildFromText((AddressTypeImpl.TelephoneHomeTypeImpl.class), 16, value));
                        return ;
                    // The code text is stored directly, and state 18 then waits for the end tag. A
                    // second text event arriving in state 18 matches no case and is not appended
                    // to the value.
                    case 17 :
                        eatTelephoneHomeCode(value);
                        state = 18;
                        return ;
                    case 19 :
                        _TelephoneMobile = ((AddressTypeImpl.TelephoneMobileTypeImpl) spawnChildFromText((AddressTypeImpl.TelephoneMobileTypeImpl.class), 20, value));
                        return ;
                    case 21 :
                        _TelephoneOther = ((AddressTypeImpl.TelephoneOtherTypeImpl) spawnChildFromText((AddressTypeImpl.TelephoneOtherTypeImpl.class), 22, value));
                        return ;
                    // Same as case 17 for the other code: store the text, then wait in state 24
                    // for the TelephoneOtherCode end tag.
                    case 23 :
                        eatTelephoneOtherCode(value);
                        state = 24;
                        return ;
                    case 25 :
                        _Fax = ((AddressTypeImpl.FaxTypeImpl) spawnChildFromText((AddressTypeImpl.FaxTypeImpl.class), 26, value));
                        return ;
                    case 27 :
                        _Email = ((AddressTypeImpl.EmailTypeImpl) spawnChildFromText((AddressTypeImpl.EmailTypeImpl.class), 28, value));
                        return ;
                    case 29 :
                        _URL = ((AddressTypeImpl.URLTypeImpl) spawnChildFromText((AddressTypeImpl.URLTypeImpl.class), 30, value));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Holds the one string of the HouseNumber property. Its serializeBody writes only the text,
     * while AddressTypeImpl writes the HouseNumber tags around it. Its Unmarshaller keeps the
     * first text event in _Value. The outer reader creates it from state 1 and continues in state
     * 2.
     */
    public static class HouseNumberTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * A separate static field from AddressTypeImpl's field of the same name, since each nested
         * class declares its own; it is filled on this class's first createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * The element's text exactly as read. It stays null for an empty element, because only
         * handleText in state 0 assigns it.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Any string is accepted, null included. It is the value serializeBody later passes to
         * context.text.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * A new handler for each call, writing into this HouseNumberTypeImpl's _Value.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new HouseNumberTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the value as bare text with no element around it; the HouseNumber start and end
         * tags come from AddressTypeImpl.serializeBody. A failure in context.text is passed to
         * Util.handlePrintConversionException.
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
         * No attributes, so the HouseNumber element gets none from this object.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations, in line with the empty URI the outer class writes for
         * HouseNumber.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the HouseNumberType interface, not this class.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType.class);
        }

        /**
         * Builds the grammar on this class's first call and caches it in this class's own static
         * field; each call returns a new REDocumentDeclaration around it.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state reader: state 0 before the text, state 1 after it. Text in state 0 is stored
         * and moves the state to 1. An end tag in either state finishes the element and goes back
         * to the parent, and a start tag or attribute in state 0 is passed to the parent as well.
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
             * Sets the starting state after the public constructor has run.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The HouseNumberTypeImpl being filled; eatValue writes to its _Value.
             */
            public Object owner() {
                return HouseNumberTypeImpl.this;
            }

            /**
             * Marks the attributes as read on the first call. This type has none, so nothing else
             * happens.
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
             * Copies the text into _Value as-is, with no trimming or conversion, so spaces around
             * the number in the document are kept.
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
             * A nested element is not part of a text-only value. In state 0 it is handed to the
             * parent; in state 1, after the text, it goes to the base class.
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
             * Both states end the element. In state 0 no text came first, so _Value keeps its
             * current value, null for a fresh object; in state 1 the text has already been stored.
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
             * Only state 0 is listed; in state 1 an attribute event goes to the base class.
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

            /**
             * Same split as enterAttribute: state 0 returns to the parent, state 1 goes to the
             * base class.
             */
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
             * Only the first text event is kept. State 0 stores it and moves to 1, and a later
             * text event in state 1 matches no case and is not stored.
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
     * Holds the Address1 string. The outer reader creates it from state 3 and continues in state
     * 4. AddressTypeImpl writes it right after HouseNumber and before Address2, putting this
     * object's text inside an Address1 element.
     */
    public static class Address1TypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * This class's own cached grammar, independent of the outer class and of the other
         * wrappers.
         */
        private static Grammar schemaFragment;

        /**
         * The Address1 text as read; it stays null when the Address1 element had no text.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Accepts any string, null included. Whether Address1 is written at all depends on the
         * outer field being non-null, not on this value.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Each call creates a handler that fills this Address1TypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Address1TypeImpl.Unmarshaller(context);
        }

        /**
         * Emits only the text; the Address1 tags are written by the outer class. Conversion
         * failures go to Util.handlePrintConversionException.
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
         * Nothing to write, since Address1 carries no attributes.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations; the element is written with an empty namespace URI.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the Address1Type interface rather than this implementation.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type.class);
        }

        /**
         * Deserializes the grammar once for this class and wraps it in a new REDocumentDeclaration
         * on every call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the text of one Address1 element. State 0 waits for text, and state 1 means the
         * text is stored. Either state returns to the outer reader on the end tag, which then
         * expects the Address1 end tag in its state 4.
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
             * Overrides the starting state chosen by the public constructor.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The Address1TypeImpl whose _Value this handler fills.
             */
            public Object owner() {
                return Address1TypeImpl.this;
            }

            /**
             * Flips the flag once; there are no attributes to process.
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
             * Stores the text unchanged. For an Address1 element holding the text Main Road,
             * _Value becomes exactly that text, including any spaces around it.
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
             * Start tags are not part of Address1's content. State 0 passes them to the parent,
             * and any later state to the base class.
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
             * Ends the element in state 0 (no text, _Value untouched) or state 1 (text stored),
             * handing control back to the parent either way.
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
             * Attribute events are handed to the parent only in state 0.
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

            /**
             * Mirrors enterAttribute: state 0 goes to the parent, and every other state to the
             * base class.
             */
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
             * Keeps the first text event only. State 0 stores it and moves to 1, and text arriving
             * in state 1 is not stored.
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
     * Holds the Address2 string. The outer reader creates it from state 5 and continues in state
     * 6, and the outer serializeBody writes it between Address1 and Address3.
     */
    public static class Address2TypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for Address2TypeImpl alone, null until this class's first
         * createRawValidator call.
         */
        private static Grammar schemaFragment;

        /**
         * The Address2 text exactly as read, or null if the element was empty.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Stores the string without checks; null is allowed.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Returns a new handler that assigns into this object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Address2TypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the text only; the Address2 element around it is opened and closed by
         * AddressTypeImpl.serializeBody.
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
         * Empty, so the Address2 element has no attributes.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Empty; Address2 uses the empty namespace URI.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the Address2Type interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type.class);
        }

        /**
         * The grammar is deserialized on the first call for this class only; later calls reuse it
         * inside a new REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state reader for the Address2 text. After it hands back to the parent, the outer
         * reader sits in state 6 waiting for the Address2 end tag, which pops the attributes
         * pushed in state 0 and returns it to 0.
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
             * Starts in the given state instead of the one the public constructor left.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The Address2TypeImpl being filled by eatValue.
             */
            public Object owner() {
                return Address2TypeImpl.this;
            }

            /**
             * One-time flag flip; Address2 has no attributes to read.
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
             * Copies the text into _Value without trimming or conversion.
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
             * A nested element in state 0 goes to the parent; after the text, in state 1, it goes
             * to the base class.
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
             * An empty Address2 element ends in state 0 with _Value still null on a fresh object;
             * an element with text ends in state 1. Both cases revert to the parent.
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
             * Only state 0 forwards attribute events to the parent.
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

            /**
             * State 0 forwards to the parent; everything else goes to the base class.
             */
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
             * First text event is stored and moves the state to 1; later text events match no case
             * and are not stored.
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
     * Holds the Address3 string. It is created from outer state 7 with continuation state 8, and
     * written between Address2 and Address4.
     */
    public static class Address3TypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar belonging to Address3TypeImpl only.
         */
        private static Grammar schemaFragment;

        /**
         * The Address3 text, or null when no text was read.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Any string is accepted, including null.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * New handler bound to this Address3TypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Address3TypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the value's text; the enclosing Address3 element comes from the outer class.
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
         * No attributes are written for Address3.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations are written for Address3.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the Address3Type interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type.class);
        }

        /**
         * Lazily builds and caches this class's grammar, then wraps it in a fresh
         * REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reader for one Address3 text value. Trace: the outer reader moves 0 to 7 on the start
         * tag, the text creates this object with 8 as the continuation state, this handler stores
         * the text and moves 0 to 1, and the Address3 end tag finally takes the outer reader from
         * 8 back to 0.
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
             * Lets the handler begin in a chosen state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The Address3TypeImpl that eatValue writes into.
             */
            public Object owner() {
                return Address3TypeImpl.this;
            }

            /**
             * Sets the flag on the first call; nothing is read because Address3 has no attributes.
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
             * Assigns the text verbatim, whitespace included.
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
             * A nested element goes to the parent in state 0 and to the base class in state 1.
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
             * Finishes from either state and returns to the parent; _Value is set only if text
             * arrived first.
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
             * Attributes reaching state 0 go to the parent; in state 1 they go to the base class.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * Stores the first text event and moves to 1; any further text is not kept.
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
     * Holds the Address4 string. It is created from outer state 9 with continuation state 10, and
     * written after Address3 and before Address5.
     */
    public static class Address4TypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * This class's own lazily filled grammar.
         */
        private static Grammar schemaFragment;

        /**
         * The Address4 text as read; null if the element was empty.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Replaces the value with no checks; null allowed.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * A handler for filling this Address4TypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Address4TypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the value as text only; the Address4 tags come from AddressTypeImpl.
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
         * No attributes for Address4.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for Address4.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the Address4Type interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type.class);
        }

        /**
         * First call deserializes and caches the grammar for this class; every call returns a new
         * REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the Address4 text in two states, 0 before and 1 after, then hands back so the
         * outer reader can match the Address4 end tag in state 10.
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
             * Begins in the given state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The Address4TypeImpl being filled.
             */
            public Object owner() {
                return Address4TypeImpl.this;
            }

            /**
             * One-time flag flip; no attributes exist for Address4.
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
             * Keeps the text exactly as delivered.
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
             * Start tags are handed to the parent in state 0 and to the base class otherwise.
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
             * An end tag in state 0 or 1 returns to the parent; in state 0 no text was stored.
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
             * State 0 forwards attribute events to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * Only the first text event sets _Value; state 1 ignores further text.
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
     * Holds the Address5 string. It is created from outer state 11 with continuation state 12, and
     * written after Address4 and before PostalRef.
     */
    public static class Address5TypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for Address5TypeImpl, separate from the other classes' fields.
         */
        private static Grammar schemaFragment;

        /**
         * The Address5 text, null until a text event is read.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Any string, null included, is stored as given.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Returns a new handler that fills this Address5TypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Address5TypeImpl.Unmarshaller(context);
        }

        /**
         * Text-only output; the outer class writes the Address5 element around it.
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
         * Address5 has no attributes to write.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Address5 needs no namespace declarations here.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the Address5Type interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type.class);
        }

        /**
         * Grammar built once per class on first use and wrapped anew on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state text reader for Address5, handing back so the outer reader can match the
         * Address5 end tag in its state 12.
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
             * Starts in a chosen state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The Address5TypeImpl whose _Value is written.
             */
            public Object owner() {
                return Address5TypeImpl.this;
            }

            /**
             * Flag set once; there are no attributes.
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
             * Stores the text without change.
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
             * State 0 passes start tags to the parent; state 1 passes them to the base class.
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
             * Both states end the element; only state 1 implies a stored value.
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
             * Attribute events in state 0 go to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * The first text event is stored and moves the state to 1, and later text is not
             * stored.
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
     * Holds the PostalRef string. It is created from outer state 13 with continuation state 14,
     * and written after Address5 and before TelephoneHome.
     */
    public static class PostalRefTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for PostalRefTypeImpl only.
         */
        private static Grammar schemaFragment;

        /**
         * The PostalRef text exactly as read, spaces kept; null for an empty element.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * No format check is made on the value; any string or null is stored.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * New handler bound to this PostalRefTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PostalRefTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the text alone; the PostalRef tags come from the outer class.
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
         * No attributes on PostalRef.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for PostalRef.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the PostalRefType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType.class);
        }

        /**
         * Deserializes the grammar on this class's first call and returns a new
         * REDocumentDeclaration each time.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads one PostalRef text. Trace for a PostalRef holding the text AB1 2CD: the outer
         * state goes 0 to 13, this object is created with 14 to continue in, the text is stored
         * and the handler moves 0 to 1, and the end tag takes the outer reader from 14 to 0.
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
             * Begins in the given state rather than the default.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The PostalRefTypeImpl being filled.
             */
            public Object owner() {
                return PostalRefTypeImpl.this;
            }

            /**
             * Flips the flag once; PostalRef has no attributes.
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
             * The text is stored as-is, so an internal space like the one in the example above is
             * preserved.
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
             * A nested start tag goes to the parent in state 0, otherwise to the base class.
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
             * Ends the element in either state and returns to the parent.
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
             * Only state 0 forwards attributes to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * Stores the first text and moves to 1; further text events are not stored.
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
     * Holds the TelephoneHome string. It is created from outer state 15 with continuation state
     * 16. Its code lives separately in AddressTypeImpl's _TelephoneHomeCode, written right after
     * it.
     */
    public static class TelephoneHomeTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * This class's own cached grammar.
         */
        private static Grammar schemaFragment;

        /**
         * The TelephoneHome text, or null if the element was empty.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Sets the number without touching the separate code field in the outer class.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Returns a handler that fills this TelephoneHomeTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TelephoneHomeTypeImpl.Unmarshaller(context);
        }

        /**
         * Text only; the TelephoneHome element around it is written by AddressTypeImpl.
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
         * No attributes for TelephoneHome.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for TelephoneHome.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the TelephoneHomeType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType.class);
        }

        /**
         * Builds and caches the grammar for this class on first use, wrapping it in a new
         * REDocumentDeclaration on each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the TelephoneHome text in two states and hands back; the outer reader then waits
         * in state 16 for the TelephoneHome end tag.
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
             * Begins in the given state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The TelephoneHomeTypeImpl that receives the text.
             */
            public Object owner() {
                return TelephoneHomeTypeImpl.this;
            }

            /**
             * Flag set on first call; no attributes to read.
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
             * Keeps the number exactly as written, spaces and punctuation included.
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
             * Nested elements go to the parent in state 0 and to the base class in state 1.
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
             * Returns to the parent from either state; _Value is set only when text came first.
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
             * State 0 forwards attribute events to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * The first text event is stored and the state moves to 1; any later text is not
             * stored.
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
     * Holds the TelephoneMobile string. It is created from outer state 19 with continuation state
     * 20, and written after TelephoneHomeCode and before TelephoneOther.
     */
    public static class TelephoneMobileTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for TelephoneMobileTypeImpl.
         */
        private static Grammar schemaFragment;

        /**
         * The TelephoneMobile text; null when the element held no text.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Stores any string, including null.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * A handler that fills this TelephoneMobileTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TelephoneMobileTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the text; the TelephoneMobile tags come from the outer class.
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
         * No attributes for TelephoneMobile.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for TelephoneMobile.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the TelephoneMobileType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType.class);
        }

        /**
         * Grammar deserialized on this class's first call and reused; each call returns a new
         * REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state reader for the TelephoneMobile text; afterwards the outer reader matches the
         * end tag in state 20.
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
             * Starts in a chosen state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The TelephoneMobileTypeImpl being filled.
             */
            public Object owner() {
                return TelephoneMobileTypeImpl.this;
            }

            /**
             * Sets the flag once; there are no attributes.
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
             * Stores the text without conversion.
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
             * State 0 hands nested elements to the parent; state 1 hands them to the base class.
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
             * Either state ends the element and returns to the parent.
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
             * Only state 0 routes attributes to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * Only the first text event is stored; state 1 does not accept more.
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
     * Holds the TelephoneOther string. It is created from outer state 21 with continuation state
     * 22. The matching code is the separate outer field _TelephoneOtherCode, written right after
     * it.
     */
    public static class TelephoneOtherTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for TelephoneOtherTypeImpl alone.
         */
        private static Grammar schemaFragment;

        /**
         * The TelephoneOther text, null if none was read.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Changes only this number; the outer code field is independent.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Returns a handler bound to this TelephoneOtherTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TelephoneOtherTypeImpl.Unmarshaller(context);
        }

        /**
         * Emits the text only; the TelephoneOther tags are written by AddressTypeImpl.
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
         * No attributes for TelephoneOther.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for TelephoneOther.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the TelephoneOtherType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType.class);
        }

        /**
         * First call builds the grammar for this class; every call wraps it in a new
         * REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the TelephoneOther text and hands back; the outer reader then expects the
         * TelephoneOther end tag in state 22.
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
             * Begins in the given state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The TelephoneOtherTypeImpl receiving the text.
             */
            public Object owner() {
                return TelephoneOtherTypeImpl.this;
            }

            /**
             * Flag flipped once; TelephoneOther has no attributes.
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
             * Copies the text verbatim.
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
             * Start tags go to the parent in state 0, otherwise to the base class.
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
             * Both states end the element and return to the parent.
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
             * Attribute events in state 0 are forwarded to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * Stores the first text and moves to 1; later text events are not stored.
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
     * Holds the Fax string. It is created from outer state 25 with continuation state 26, and
     * written after TelephoneOtherCode and before Email.
     */
    public static class FaxTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for FaxTypeImpl only.
         */
        private static Grammar schemaFragment;

        /**
         * The Fax text as read; null for an empty Fax element.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Stores the given string without checks.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * New handler filling this FaxTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FaxTypeImpl.Unmarshaller(context);
        }

        /**
         * Text only; AddressTypeImpl writes the Fax element around it.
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
         * No attributes for Fax.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for Fax.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the FaxType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType.class);
        }

        /**
         * Lazily deserializes this class's grammar and wraps it in a new REDocumentDeclaration
         * each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the Fax text. For an empty Fax element, the outer reader creates this object from
         * the end tag in state 25, continues in 26, and this handler, still in state 0, stores
         * nothing.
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
             * Starts in the given state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The FaxTypeImpl being filled.
             */
            public Object owner() {
                return FaxTypeImpl.this;
            }

            /**
             * Sets the flag once; Fax has no attributes.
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
             * Stores the text exactly as received.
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
             * Nested elements go to the parent in state 0 and to the base class in state 1.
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
             * In state 0 the Fax element was empty and _Value stays as it was; in state 1 the text
             * is stored. Both return to the parent.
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
             * State 0 forwards attribute events to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * The first text event is stored and moves the state to 1; further text is not stored.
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
     * Holds the Email string. It is created from outer state 27 with continuation state 28, and
     * written after Fax and before URL.
     */
    public static class EmailTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for EmailTypeImpl.
         */
        private static Grammar schemaFragment;

        /**
         * The Email text exactly as read; no format check is applied here; null when empty.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Stores any string, valid address or not, and null as well.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Returns a handler that fills this EmailTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new EmailTypeImpl.Unmarshaller(context);
        }

        /**
         * Text only; the Email tags are written by the outer class.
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
         * No attributes for Email.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for Email.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the EmailType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType.class);
        }

        /**
         * Builds this class's grammar once and wraps it in a new REDocumentDeclaration per call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two-state reader for the Email text; the outer reader then matches the Email end tag in
         * state 28.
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
             * Begins in a chosen state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The EmailTypeImpl whose _Value is set.
             */
            public Object owner() {
                return EmailTypeImpl.this;
            }

            /**
             * One-time flag flip; no attributes exist.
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
             * Stores the text as given, without trimming.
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
             * State 0 passes start tags to the parent; state 1 passes them to the base class.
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
             * Both states finish the element and return to the parent.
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
             * Only state 0 forwards attributes to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * The first text is kept and the state moves to 1; later text events are not stored.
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
     * Holds the URL string. It is created from outer state 29 with continuation state 30, and
     * written last by AddressTypeImpl.serializeBody.
     */
    public static class URLTypeImpl implements com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = (JAXBVersion.class);
        /**
         * Cached grammar for URLTypeImpl, separate from every other class's field.
         */
        private static Grammar schemaFragment;

        /**
         * The URL text as read, kept as a String with no parsing; null when the element was empty.
         */
        protected String _Value;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType.class);
        }

        public String getValue() {
            return _Value;
        }

        /**
         * Stores any string or null, with no URL syntax check.
         */
        public void setValue(String value) {
            _Value = value;
        }

        /**
         * New handler bound to this URLTypeImpl.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new URLTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the text; the URL tags come from the outer class.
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
         * No attributes for URL.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * No namespace declarations for URL.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Reports the URLType interface.
         */
        public Class getPrimaryInterface() {
            return (com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType.class);
        }

        /**
         * Deserializes the grammar for this class on first use; each call wraps it in a new
         * REDocumentDeclaration.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the URL text in two states and hands back; the outer reader then expects the URL
         * end tag in state 30 and returns to 0.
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
             * Starts in the given state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The URLTypeImpl being filled.
             */
            public Object owner() {
                return URLTypeImpl.this;
            }

            /**
             * Sets the flag on first call; URL has no attributes.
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
             * Keeps the text exactly as received, with no decoding or normalising.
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
             * Nested elements go to the parent in state 0 and to the base class in state 1.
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
             * Either state ends the element and returns to the parent; only state 1 means text was
             * stored.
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
             * State 0 forwards attribute events to the parent.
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

            /**
             * Same routing as enterAttribute.
             */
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
             * Stores the first text event and moves to state 1; any text after that is not stored.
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
