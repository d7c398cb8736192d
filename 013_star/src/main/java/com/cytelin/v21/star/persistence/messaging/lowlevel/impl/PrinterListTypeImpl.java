/*
 * Maps a printer-list message between XML and objects. The root holds either a Request or a Reply.
 * A Request is a ManagementInfoRequest followed by a PrinterListRequest, which holds an OrgUnit
 * and a Department. A Reply is a ManagementInfoReply followed by a PrinterListReply, which holds
 * any number of PrinterName entries. Writing goes top-down through serializeBody,
 * serializeAttributes and serializeURIs: each parent opens a child's tag and runs the child's URI,
 * attribute and body passes in turn. Reading is event driven: each class has an inner Unmarshaller
 * whose integer state advances on element, attribute and text events, spawning child handlers with
 * a resume state and reverting to the parent when done.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;

/**
 * Implementation of <code>com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType</code>,
 * holding either a Request or a Reply.
 */
public class PrinterListTypeImpl implements PrinterListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * _Reply and _Request are alternatives. serializeBody writes a Reply element only while
     * _Request is null, and a Request element only while _Reply is null. The unmarshaller fills
     * just one of them, chosen by whether the first child tag it sees is Request or Reply.
     */
    protected PrinterListType.ReplyType _Reply;
    protected PrinterListType.RequestType _Request;

    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance of this class. It is filled on the first createRawValidator call,
     * while it is still null, and reused by every later call.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface; it is static and reads no instance
     * state.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.class; }

    /**
     * Gets the value of the reply property.
     * 
     * @return
     *     possible object is
     *     {@link ReplyType}
     *     
     */
    public PrinterListType.ReplyType getReply() {
        return _Reply;
    }

    /**
     * Sets the value of the reply property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReplyType}
     *     
     */
    public void setReply(PrinterListType.ReplyType value) {
        // Setting a reply does not clear _Request. If both end up non-null, serializeBody writes
        // neither element, so a caller switching from a request to a reply must null the request
        // as well.
        _Reply = value;
    }

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link RequestType}
     *     
     */
    public PrinterListType.RequestType getRequest() {
        return _Request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestType}
     *     
     */
    public void setRequest(PrinterListType.RequestType value) {
        // Likewise, setting a request leaves _Reply untouched. The Request element is written only
        // while _Reply is null.
        _Request = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call builds a new handler in state 0 whose owner() is this instance, so parsed
        // children are stored straight into this object's fields.
        return new PrinterListTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Request branch: taken only when no reply is set. With both fields null nothing is
        // written, so an empty PrinterListType produces no child content at all.
        if (_Reply == null) {
            if (_Request!= null) {
                // Every child element in this document is written with the same call sequence:
                // open tag, the child's namespace URIs, end of namespace declarations, the child's
                // attributes, end of the attribute list, the child's body, close tag. The URI and
                // attribute passes belong to the tag opened here, which is why they sit between
                // startElement and endAttributes and come before the body.
                context.startElement("", "Request");
                context.childAsURIs(((JAXBObject) _Request), "Request");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Request), "Request");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Request), "Request");
                context.endElement();
            }
        } else {
            // Reached only when _Reply is non-null; the Reply element is then written only if no
            // request is set as well.
            if (_Request == null) {
                if (_Reply!= null) {
                    context.startElement("", "Reply");
                    context.childAsURIs(((JAXBObject) _Reply), "Reply");
                    context.endNamespaceDecls();
                    context.childAsAttributes(((JAXBObject) _Reply), "Reply");
                    context.endAttributes();
                    context.childAsBody(((JAXBObject) _Reply), "Reply");
                    context.endElement();
                }
            }
        }
    }

    /**
     * A PrinterListType adds no attributes or namespace URIs to its own tag; all of its content is
     * written by serializeBody as child elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public  Class getPrimaryInterface() {
        return PrinterListType.class;
    }

    public  DocumentDeclaration createRawValidator() {
        // The Grammar is deserialized only while the static field is null and then kept. Each call
        // still returns a new REDocumentDeclaration wrapping that shared Grammar, so callers get
        // their own declaration object.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reply payload: a ManagementInfoReply element followed by a PrinterListReply element.
     * serializeBody writes them in that order. Its Unmarshaller accepts only the same order:
     * ManagementInfoReply in state 0, PrinterListReply from state 3 on.
     */
    public static class ReplyTypeImpl implements PrinterListType.ReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected PrinterListType.ReplyType.PrinterListReplyType _PrinterListReply;
        /**
         * May hold either a ManagementInfoReplyImpl or a ManagementInfoReplyTypeImpl, depending on
         * which unmarshaller branch built it. The serialize methods tell the two apart with an
         * instanceof test against javax.xml.bind.Element.
         */
        protected ManagementInfoReplyType _ManagementInfoReply;

        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.ReplyType.class; }

        /**
         * Gets the value of the printerListReply property.
         * 
         * @return
         *     possible object is
         *     {@link PrinterListReplyType}
         *     
         */
        public PrinterListType.ReplyType.PrinterListReplyType getPrinterListReply() {
            return _PrinterListReply;
        }

        /**
         * Sets the value of the printerListReply property.
         * 
         * @param value
         *     allowed object is
         *     {@link PrinterListReplyType}
         *     
         */
        public void setPrinterListReply(PrinterListType.ReplyType.PrinterListReplyType value) {
            _PrinterListReply = value;
        }

        /**
         * Gets the value of the managementInfoReply property.
         * 
         * @return
         *     possible object is
         *     {@link ManagementInfoReplyType}
         *     
         */
        public ManagementInfoReplyType getManagementInfoReply() {
            return _ManagementInfoReply;
        }

        /**
         * Sets the value of the managementInfoReply property.
         * 
         * @param value
         *     allowed object is
         *     {@link ManagementInfoReplyType}
         *     
         */
        public void setManagementInfoReply(ManagementInfoReplyType value) {
            _ManagementInfoReply = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            // Returns a new handler starting in state 0 that writes into this ReplyTypeImpl's two
            // fields.
            return new PrinterListTypeImpl.ReplyTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // When the value is a javax.xml.bind.Element, no ManagementInfoReply tag is opened by
            // this method and only the value's body pass runs here. Its attribute and URI passes
            // are routed through this object's serializeAttributes and serializeURIs. Any other
            // value is wrapped in a ManagementInfoReply tag written below, with all three passes
            // inside it.
            if (_ManagementInfoReply instanceof Element) {
                context.childAsBody(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            } else {
                context.startElement("", "ManagementInfoReply");
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
                context.endElement();
            }
            // PrinterListReply is always written after ManagementInfoReply, with no null test on
            // _PrinterListReply. This matches the order the unmarshaller accepts.
            context.startElement("", "PrinterListReply");
            context.childAsURIs(((JAXBObject) _PrinterListReply), "PrinterListReply");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _PrinterListReply), "PrinterListReply");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _PrinterListReply), "PrinterListReply");
            context.endElement();
        }

        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // Only the Element-bound case forwards attributes at this level, mirroring the branch
            // in serializeBody. A non-Element value already had its attributes written inside the
            // ManagementInfoReply tag opened there.
            if (_ManagementInfoReply instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // Same split as serializeAttributes: URIs of an Element-bound value are forwarded
            // here, while other values declare theirs inside their own tag.
            if (_ManagementInfoReply instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoReply), "ManagementInfoReply");
            }
        }

        public  Class getPrimaryInterface() {
            return PrinterListType.ReplyType.class;
        }

        public  DocumentDeclaration createRawValidator() {
            // Each nested class has its own static schemaFragment, so this cache is independent of
            // the outer class's and of the other nested classes'.
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                    ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Holds the repeating PrinterName entries of a reply. Each entry is a PrinterNameTypeImpl
         * with a text value, a required isDefault attribute and an optional description attribute.
         * The list is written in index order and rebuilt on unmarshal by appending one entry per
         * PrinterName element.
         */
        public static class PrinterListReplyTypeImpl implements PrinterListType.ReplyType.PrinterListReplyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * Stays null until _getPrinterName first runs. The serialize methods treat null as an
             * empty list and do not create it.
             */
            protected ListImpl _PrinterName;

            public final static Class version = JAXBVersion.class;
            private static Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.ReplyType.PrinterListReplyType.class; }

            /**
             * Creates the backing list on first use so that callers never receive null. Later
             * calls return the same ListImpl, so entries added through getPrinterName and entries
             * appended by the unmarshaller land in the same storage.
             */
            protected ListImpl _getPrinterName() {
                if (_PrinterName == null) {
                    _PrinterName = new ListImpl(new java.util.ArrayList());
                }
                return _PrinterName;
            }

            /**
             * Gets the value of the printerName property.
             * <p>
             */
            public List getPrinterName() {
                // Returns the live list rather than a copy. Anything added here is written by
                // serializeBody, and each entry must be a JAXBObject because serializeBody casts
                // every element to that type.
                return this._getPrinterName();
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                int idx1 = 0;
                // The size is read once before the loop, so the count is fixed on entry. A list
                // that was never created yields 0 and nothing is written.
                int len1 = ((_PrinterName == null)?0 :_PrinterName.size());
                while (idx1 != len1) {
                    context.startElement("", "PrinterName");
                    // idx_0 and idx_1 are throwaway copies of idx1, so the URI and attribute
                    // passes read the same entry as the body pass. Only the get inside the
                    // childAsBody call advances idx1. For a two-entry list: with idx1 = 0, entry 0
                    // is read three times and idx1 becomes 1; the next pass reads entry 1 and
                    // leaves idx1 = 2, which equals len1 and ends the loop.
                    int idx_0 = idx1;
                    context.childAsURIs(((JAXBObject) _PrinterName.get(idx_0++)), "PrinterName");
                    context.endNamespaceDecls();
                    int idx_1 = idx1;
                    context.childAsAttributes(((JAXBObject) _PrinterName.get(idx_1++)), "PrinterName");
                    context.endAttributes();
                    context.childAsBody(((JAXBObject) _PrinterName.get(idx1++)), "PrinterName");
                    context.endElement();
                }
            }

            /**
             * PrinterName attributes are written inside each PrinterName tag by serializeBody, so
             * this level emits none. The loop visits the entries without writing anything, and
             * serializeURIs below does the same.
             */
            public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                int len1 = ((_PrinterName == null)?0 :_PrinterName.size());
                for (int idx1 = 0; idx1 != len1; idx1 += 1) {
                }
            }

            public void serializeURIs(XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                int len1 = ((_PrinterName == null)?0 :_PrinterName.size());
                for (int idx1 = 0; idx1 != len1; idx1 += 1) {
                }
            }

            public  Class getPrimaryInterface() {
                return PrinterListType.ReplyType.PrinterListReplyType.class;
            }

            public  DocumentDeclaration createRawValidator() {
                // Same lazy cache as the other classes: the Grammar is built while the static
                // field is null, and a new declaration object wraps it on every call.
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                        ""));
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * One printer entry: _Value is the element text, isDefault is a required boolean
             * attribute and description is an optional string attribute. Its Unmarshaller reads
             * description first, then isDefault, and the text last; its serializer writes the
             * attributes in that order too.
             */
            public static class PrinterNameTypeImpl implements PrinterListType.ReplyType.PrinterListReplyType.PrinterNameType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                protected String _Value;
                /**
                 * Records whether isDefault was ever given, either by setIsDefault or by a
                 * successful parse in the unmarshaller. _IsDefault alone cannot tell false from
                 * absent. Nothing in this class sets the flag back to false.
                 */
                protected boolean has_IsDefault;
                protected boolean _IsDefault;
                protected String _Description;

                public final static Class version = JAXBVersion.class;
                private static Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.ReplyType.PrinterListReplyType.PrinterNameType.class; }

                /**
                 * Gets the value of the value property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String}
                 *     
                 */
                public String getValue() {
                    return _Value;
                }

                /**
                 * Sets the value of the value property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String}
                 *     
                 */
                public void setValue(String value) {
                    _Value = value;
                }

                /**
                 * Gets the value of the isDefault property.
                 * 
                 */
                public boolean isIsDefault() {
                    // Returns false both when the attribute is false and when it was never set;
                    // has_IsDefault is what separates the two cases.
                    return _IsDefault;
                }

                /**
                 * Sets the value of the isDefault property and marks it as present.
                 * 
                 */
                public void setIsDefault(boolean value) {
                    _IsDefault = value;
                    has_IsDefault = true;
                }

                /**
                 * Gets the value of the description property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String}
                 *     
                 */
                public String getDescription() {
                    return _Description;
                }

                /**
                 * Sets the value of the description property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String}
                 *     
                 */
                public void setDescription(String value) {
                    _Description = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                    // The new handler starts in state 0, looking for the optional description
                    // attribute first.
                    return new PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.PrinterNameTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws org.xml.sax.SAXException
                {
                    // A missing isDefault is reported to the serializer as an error but does not
                    // stop output, and the text value is still written afterwards. The same check
                    // appears in serializeURIs and serializeAttributes.
                    if (!has_IsDefault) {
                        context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsDefault"));
                    }
                    // An exception from writing the text is passed to
                    // Util.handlePrintConversionException rather than thrown from here; whether it
                    // propagates is up to that helper.
                    try {
                        context.text(_Value, "Value");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }

                public void serializeAttributes(XMLSerializer context)
                    throws org.xml.sax.SAXException
                {
                    if (!has_IsDefault) {
                        context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsDefault"));
                    }
                    // description is optional: a null _Description leaves the attribute out
                    // entirely, whereas isDefault below is always written.
                    if (_Description!= null) {
                        context.startAttribute("", "description");
                        try {
                            context.text(_Description, "Description");
                        } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endAttribute();
                    }
                    // isDefault is written even when has_IsDefault is false. In that case the
                    // field's default of false is printed, so an unset flag still appears as
                    // isDefault="false" after the error reported above.
                    context.startAttribute("", "isDefault");
                    try {
                        context.text(DatatypeConverter.printBoolean(_IsDefault), "IsDefault");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }

                public void serializeURIs(XMLSerializer context)
                    throws org.xml.sax.SAXException
                {
                    // Only reports the missing isDefault; this element declares no namespace URIs
                    // of its own.
                    if (!has_IsDefault) {
                        context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsDefault"));
                    }
                }

                public  Class getPrimaryInterface() {
                    return PrinterListType.ReplyType.PrinterListReplyType.PrinterNameType.class;
                }

                public  DocumentDeclaration createRawValidator() {
                    // Built once per class while the static field is null; later calls only wrap
                    // the cached Grammar.
                    if (schemaFragment == null) {
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                            ""));
                    }
                    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
                }

                /**
                 * State machine for one PrinterName element. State 0 looks for description and
                 * state 3 for isDefault. States 1 and 2 are inside a description attribute event,
                 * and 4 and 5 inside an isDefault attribute event. State 6 waits for the text and
                 * 7 is done. Attributes may already be collected on the context, read with
                 * getAttribute and eatAttribute, or arrive as separate attribute events; both
                 * routes end in the same states.
                 */
                public class Unmarshaller
                    extends AbstractUnmarshallingEventHandlerImpl
                {


                    public Unmarshaller(UnmarshallingContext context) {
                        super(context, "--------");
                    }

                    /**
                     * Lets a parent resume this handler at a given state instead of 0. The public
                     * constructor runs first, so base setup is the same either way.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState) {
                        this(context);
                        state = startState;
                    }

                    public Object owner() {
                        // Returns the enclosing PrinterNameTypeImpl, the object whose fields this
                        // handler fills.
                        return PrinterNameTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws org.xml.sax.SAXException
                    {
                        int attIdx;
                        // The loop lets one event walk through several states. A case that
                        // consumes an attribute sets the next state and continues, so a single
                        // start tag can advance 0 → 3 → 6. There is no case 6, so a child element
                        // after the attributes always reaches super.enterElement.
                        while (true) {
                            switch (state) {
                                case  0:
                                    // description is optional: with or without it the machine
                                    // moves to state 3, so an entry without description still goes
                                    // on to isDefault.
                                    attIdx = context.getAttribute("", "description");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 3;
                                        continue;
                                    }
                                    state = 3;
                                    continue;
                                case  3:
                                    // isDefault is required. If the context holds no such
                                    // attribute, the switch breaks out to the base handler instead
                                    // of advancing to state 6.
                                    attIdx = context.getAttribute("", "isDefault");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 6;
                                        continue;
                                    }
                                    break;
                                case  7:
                                    // State 7 means the text has been read, so the event belongs
                                    // to the enclosing element. Control is reverted to the parent
                                    // handler together with this start tag.
                                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                            }
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }

                    /**
                     * Parses isDefault after whitespace collapse; for example " true " becomes
                     * "true" and then true. has_IsDefault is set only after the parse returns, so
                     * an exception leaves the presence flag as it was and goes to
                     * handleParseConversionException.
                     */
                    private void eatText1(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            _IsDefault = DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_IsDefault = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    /**
                     * Stores description exactly as received, with no whitespace processing.
                     */
                    private void eatText2(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            _Description = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    public void leaveElement(String ___uri, String ___local, String ___qname)
                        throws org.xml.sax.SAXException
                    {
                        int attIdx;
                        // The same attribute scan as enterElement: an end tag in state 0 or 3
                        // first consumes any pending description and isDefault. An empty
                        // PrinterName element therefore reaches state 6 here, and with no case 6
                        // its end tag then goes to the base handler.
                        while (true) {
                            switch (state) {
                                case  0:
                                    attIdx = context.getAttribute("", "description");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 3;
                                        continue;
                                    }
                                    state = 3;
                                    continue;
                                case  3:
                                    attIdx = context.getAttribute("", "isDefault");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 6;
                                        continue;
                                    }
                                    break;
                                case  7:
                                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                    return ;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws org.xml.sax.SAXException
                    {
                        // Attributes delivered as separate events. In state 0, a description
                        // attribute opens state 1, where handleText reads its value. Any other
                        // attribute skips description by moving to 3 and retrying. In state 3 only
                        // isDefault is accepted, and it opens state 4.
                        while (true) {
                            switch (state) {
                                case  0:
                                    if (("description" == ___local)&&("" == ___uri)) {
                                        state = 1;
                                        return ;
                                    }
                                    state = 3;
                                    continue;
                                case  3:
                                    if (("isDefault" == ___local)&&("" == ___uri)) {
                                        state = 4;
                                        return ;
                                    }
                                    break;
                                case  7:
                                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                    return ;
                            }
                            super.enterAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }

                    public void leaveAttribute(String ___uri, String ___local, String ___qname)
                        throws org.xml.sax.SAXException
                    {
                        int attIdx;
                        // Closes an attribute opened by enterAttribute. State 2 (description's
                        // text read) and state 5 (isDefault's text read) check the name and
                        // advance to 3 and 6. States 0 and 3 repeat the pre-collected attribute
                        // scan first.
                        while (true) {
                            switch (state) {
                                case  0:
                                    attIdx = context.getAttribute("", "description");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 3;
                                        continue;
                                    }
                                    state = 3;
                                    continue;
                                case  2:
                                    if (("description" == ___local)&&("" == ___uri)) {
                                        state = 3;
                                        return ;
                                    }
                                    break;
                                case  3:
                                    attIdx = context.getAttribute("", "isDefault");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 6;
                                        continue;
                                    }
                                    break;
                                case  5:
                                    if (("isDefault" == ___local)&&("" == ___uri)) {
                                        state = 6;
                                        return ;
                                    }
                                    break;
                                case  7:
                                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                    return ;
                            }
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }

                    public void handleText(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            int attIdx;
                            while (true) {
                                // Text is routed by state. State 1 carries description's value,
                                // state 4 carries isDefault's value, and state 6 carries the
                                // element's own text, stored as _Value. In state 3, when no
                                // isDefault is available on the context, the method returns
                                // without storing anything.
                                switch (state) {
                                    case  0:
                                        attIdx = context.getAttribute("", "description");
                                        if (attIdx>= 0) {
                                            String v = context.eatAttribute(attIdx);
                                            eatText2(v);
                                            state = 3;
                                            continue;
                                        }
                                        state = 3;
                                        continue;
                                    case  1:
                                        eatText2(value);
                                        state = 2;
                                        return ;
                                    case  3:
                                        attIdx = context.getAttribute("", "isDefault");
                                        if (attIdx>= 0) {
                                            String v = context.eatAttribute(attIdx);
                                            eatText1(v);
                                            state = 6;
                                            continue;
                                        }
                                        return ;
                                    case  4:
                                        eatText1(value);
                                        state = 5;
                                        return ;
                                    case  6:
                                        eatText3(value);
                                        state = 7;
                                        return ;
                                    case  7:
                                        revertToParentFromText(value);
                                        return ;
                                    // Any other state, such as 2 or 5 while an attribute is still
                                    // open, returns without using the text.
                                    default:
                                        return ;
                                }
                            }
                        } catch (RuntimeException e) {
                            // A RuntimeException from the state handling or from the conversions
                            // is reported through handleUnexpectedTextException, together with the
                            // text that caused it.
                            handleUnexpectedTextException(value, e);
                        }
                    }

                    /**
                     * Stores the element text as _Value without trimming. After this, state
                     * becomes 7, so a further text event is handed to the parent.
                     */
                    private void eatText3(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            _Value = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                }

            }

            /**
             * Collects zero or more PrinterName elements. State 0 is the start, state 1 is inside
             * a PrinterName start tag until its entry is spawned, state 2 follows the spawn, and
             * state 3 is between entries or finished. Each entry is created from the first
             * attribute seen, so a PrinterName needs description or isDefault for an object to be
             * added to the list.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "----");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    // Returns the enclosing PrinterListReplyTypeImpl, whose _PrinterName list
                    // receives the spawned entries.
                    return PrinterListReplyTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    while (true) {
                        switch (state) {
                            case  0:
                                if (("PrinterName" == ___local)&&("" == ___uri)) {
                                    // Keeps the PrinterName attributes on the context so state 1
                                    // can consume them. The matching popAttributes runs when the
                                    // PrinterName end tag is seen in state 2.
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                // No PrinterName here means the list is empty. The same event is
                                // retried in state 3, and since it is not a PrinterName there
                                // either, the parent takes over.
                                state  = 3;
                                continue;
                            case  1:
                                // consumeAttribute hands the attribute back to the context. The
                                // spawn itself happens in enterAttribute, state 1, where
                                // description or isDefault creates a PrinterNameTypeImpl that
                                // resumes this handler at state 2. The start tag is then re-sent
                                // to getCurrentHandler() instead of being handled here.
                                attIdx = context.getAttribute("", "description");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                                attIdx = context.getAttribute("", "isDefault");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                                break;
                            case  3:
                                // Another PrinterName starts the next entry by reusing state 1.
                                // Anything else ends the list and reverts to the parent with this
                                // event.
                                if (("PrinterName" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    while (true) {
                        switch (state) {
                            case  0:
                                // An end tag before any PrinterName, as in an empty
                                // PrinterListReply, passes through state 3 back to the parent and
                                // leaves _PrinterName null.
                                state  = 3;
                                continue;
                            case  1:
                                attIdx = context.getAttribute("", "description");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                                attIdx = context.getAttribute("", "isDefault");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                                break;
                            case  2:
                                // The entry's end tag: pop the attributes pushed at its start,
                                // then wait in state 3 for another PrinterName or the end of the
                                // list.
                                if (("PrinterName" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  3:
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws org.xml.sax.SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0:
                                state  = 3;
                                continue;
                            case  1:
                                if (("description" == ___local)&&("" == ___uri)) {
                                    // The spawned object is appended immediately, so list order
                                    // matches document order. The child's own handler fills its
                                    // fields afterwards, while this handler waits to resume at
                                    // state 2.
                                    _getPrinterName().add(((PrinterNameTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.PrinterNameTypeImpl.class), 2, ___uri, ___local, ___qname)));
                                    return ;
                                }
                                // isDefault alone also starts an entry, which covers PrinterName
                                // elements that have no description.
                                if (("isDefault" == ___local)&&("" == ___uri)) {
                                    _getPrinterName().add(((PrinterNameTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.PrinterNameTypeImpl.class), 2, ___uri, ___local, ___qname)));
                                    return ;
                                }
                                break;
                            case  3:
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    while (true) {
                        switch (state) {
                            case  0:
                                state  = 3;
                                continue;
                            case  1:
                                attIdx = context.getAttribute("", "description");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                                attIdx = context.getAttribute("", "isDefault");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                                break;
                            case  3:
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }

                public void handleText(String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        while (true) {
                            // Text arriving while a PrinterName start is pending (state 1) first
                            // triggers the same consume-and-spawn step, then goes to the new
                            // current handler. In state 2 the default case returns without using
                            // it.
                            switch (state) {
                                case  0:
                                    state  = 3;
                                    continue;
                                case  1:
                                    int attIdx = context.getAttribute("", "description");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                        return ;
                                    }
                                    attIdx = context.getAttribute("", "isDefault");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                    }
                                    return ;
                                case  3:
                                    revertToParentFromText(value);
                                    return ;
                                default:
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
         * State 0 expects ManagementInfoReply. States 1 and 2 handle a ManagementInfoReply whose
         * content starts with Action. State 3 expects PrinterListReply. State 4 is inside
         * PrinterListReply before its handler exists, state 5 waits for the PrinterListReply end
         * tag, and state 6 is done. Unlike the nested handlers, each method here is a single
         * switch with no retry loop.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                // Returns the enclosing ReplyTypeImpl, whose two fields this handler sets.
                return ReplyTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0:
                        // The whole ManagementInfoReply element goes to a ManagementInfoReplyImpl
                        // child, which resumes this handler at state 3.
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl.class),3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1:
                        // In state 1 an Action element is given to a ManagementInfoReplyTypeImpl
                        // child that resumes at 2. State 2 then matches the ManagementInfoReply
                        // end tag.
                        if (("Action" == ___local)&&("" == ___uri)) {
                            _ManagementInfoReply = ((ManagementInfoReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.class),2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  3:
                        // The attributes of PrinterListReply are pushed here. The
                        // PrinterListReplyTypeImpl child is created only on the next event, in
                        // state 4.
                        if (("PrinterListReply" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        break;
                    case  4:
                        // Whatever the first event inside PrinterListReply is — a PrinterName
                        // start, another start tag, an end tag, an attribute or text — state 4
                        // spawns the PrinterListReplyTypeImpl child with resume state 5. An empty
                        // PrinterListReply therefore still yields a non-null _PrinterListReply.
                        if (("PrinterName" == ___local)&&("" == ___uri)) {
                            _PrinterListReply = ((PrinterListReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.class),5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // A start tag other than PrinterName also spawns the child. The child's
                        // state 0 treats it as the end of an empty list and reverts.
                        _PrinterListReply = ((PrinterListReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.class),5, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  6:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  2:
                        if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  4:
                        // An immediate end tag still creates the child. The child sees the tag in
                        // its own state 0, moves through state 3 and reverts, after which state 5
                        // matches the PrinterListReply end tag.
                        _PrinterListReply = ((PrinterListReplyTypeImpl) spawnChildFromLeaveElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.class),5, ___uri, ___local, ___qname));
                        return ;
                    case  5:
                        if (("PrinterListReply" == ___local)&&("" == ___uri)) {
                            // Balances the pushAttributes made for PrinterListReply in state 3.
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6:
                        // Both children have been read; any further event belongs to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  4:
                        // As in enterElement, the first event seen in state 4 creates the
                        // PrinterListReplyTypeImpl child, whatever kind of event it is.
                        _PrinterListReply = ((PrinterListReplyTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.class),5, ___uri, ___local, ___qname));
                        return ;
                    case  6:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  4:
                        _PrinterListReply = ((PrinterListReplyTypeImpl) spawnChildFromLeaveAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.class),5, ___uri, ___local, ___qname));
                        return ;
                    case  6:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        case  4:
                            // Text as the first event inside PrinterListReply also spawns the
                            // child. Text in states other than 4 and 6 is not used.
                            _PrinterListReply = ((PrinterListReplyTypeImpl) spawnChildFromText((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.class),5, value));
                            return ;
                        case  6:
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Request payload: ManagementInfoRequest followed by PrinterListRequest, which holds one
     * OrgUnit and one Department. serializeBody writes them in the same order that the
     * Unmarshaller accepts.
     */
    public static class RequestTypeImpl implements PrinterListType.RequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * May hold a ManagementInfoRequestImpl or a ManagementInfoRequestTypeImpl, depending on
         * the unmarshalling branch. serializeBody tells them apart with an instanceof Element
         * test.
         */
        protected ManagementInfoRequestType _ManagementInfoRequest;
        protected PrinterListType.RequestType.PrinterListRequestType _PrinterListRequest;

        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.RequestType.class; }

        /**
         * Gets the value of the managementInfoRequest property.
         * 
         * @return
         *     possible object is
         *     {@link ManagementInfoRequestType}
         *     
         */
        public ManagementInfoRequestType getManagementInfoRequest() {
            return _ManagementInfoRequest;
        }

        /**
         * Sets the value of the managementInfoRequest property.
         * 
         * @param value
         *     allowed object is
         *     {@link ManagementInfoRequestType}
         *     
         */
        public void setManagementInfoRequest(ManagementInfoRequestType value) {
            _ManagementInfoRequest = value;
        }

        /**
         * Gets the value of the printerListRequest property.
         * 
         * @return
         *     possible object is
         *     {@link PrinterListRequestType}
         *     
         */
        public PrinterListType.RequestType.PrinterListRequestType getPrinterListRequest() {
            return _PrinterListRequest;
        }

        /**
         * Sets the value of the printerListRequest property.
         * 
         * @param value
         *     allowed object is
         *     {@link PrinterListRequestType}
         *     
         */
        public void setPrinterListRequest(PrinterListType.RequestType.PrinterListRequestType value) {
            _PrinterListRequest = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            // Returns a new handler starting in state 0, expecting ManagementInfoRequest.
            return new PrinterListTypeImpl.RequestTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // An Element-bound value gets no ManagementInfoRequest tag from this method, only its
            // body pass. Its attribute and URI passes run through serializeAttributes and
            // serializeURIs of this object. Other values are wrapped in a tag opened here.
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsBody(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            } else {
                context.startElement("", "ManagementInfoRequest");
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
                context.endElement();
            }
            // PrinterListRequest is written unconditionally after ManagementInfoRequest, with no
            // null test on _PrinterListRequest.
            context.startElement("", "PrinterListRequest");
            context.childAsURIs(((JAXBObject) _PrinterListRequest), "PrinterListRequest");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _PrinterListRequest), "PrinterListRequest");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _PrinterListRequest), "PrinterListRequest");
            context.endElement();
        }

        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // Attributes are forwarded only for the Element-bound case; the other case wrote them
            // inside its own tag in serializeBody.
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsAttributes(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_ManagementInfoRequest instanceof Element) {
                context.childAsURIs(((JAXBObject) _ManagementInfoRequest), "ManagementInfoRequest");
            }
        }

        public  Class getPrimaryInterface() {
            return PrinterListType.RequestType.class;
        }

        public  DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                // Built once while the static field is null and reused; the REDocumentDeclaration
                // is new on each call.
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                    ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Holds an OrgUnit, with company and type attributes and text, and a Department string,
         * written in that order as child elements.
         */
        public static class PrinterListRequestTypeImpl implements PrinterListType.RequestType.PrinterListRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected PrinterListType.RequestType.PrinterListRequestType.OrgUnitType _OrgUnit;
            protected String _Department;

            public final static Class version = JAXBVersion.class;
            private static Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.RequestType.PrinterListRequestType.class; }

            /**
             * Gets the value of the orgUnit property.
             * 
             * @return
             *     possible object is
             *     {@link OrgUnitType}
             *     
             */
            public PrinterListType.RequestType.PrinterListRequestType.OrgUnitType getOrgUnit() {
                return _OrgUnit;
            }

            /**
             * Sets the value of the orgUnit property.
             * 
             * @param value
             *     allowed object is
             *     {@link OrgUnitType}
             *     
             */
            public void setOrgUnit(PrinterListType.RequestType.PrinterListRequestType.OrgUnitType value) {
                _OrgUnit = value;
            }

            /**
             * Gets the value of the department property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             *     
             */
            public String getDepartment() {
                return _Department;
            }

            /**
             * Sets the value of the department property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             *     
             */
            public void setDepartment(String value) {
                _Department = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                // OrgUnit runs through the child's three passes. Department is plain text, so its
                // tag gets no URIs or attributes, only the two end markers before the text.
                context.startElement("", "OrgUnit");
                context.childAsURIs(((JAXBObject) _OrgUnit), "OrgUnit");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _OrgUnit), "OrgUnit");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _OrgUnit), "OrgUnit");
                context.endElement();
                context.startElement("", "Department");
                context.endNamespaceDecls();
                context.endAttributes();
                // A failure writing Department goes to handlePrintConversionException. The end tag
                // is still written afterwards unless that helper throws.
                try {
                    context.text(_Department, "Department");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }

            /**
             * No attributes or URIs of its own; both values are written as child elements by
             * serializeBody.
             */
            public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException
            {
            }

            public void serializeURIs(XMLSerializer context)
                throws org.xml.sax.SAXException
            {
            }

            public  Class getPrimaryInterface() {
                return PrinterListType.RequestType.PrinterListRequestType.class;
            }

            public  DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                        ""));
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * One organisational unit: company and type attributes plus element text. type is kept
             * as a BigInteger, so values of any size pass through printInteger and parseInteger.
             */
            public static class OrgUnitTypeImpl implements PrinterListType.RequestType.PrinterListRequestType.OrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                protected BigInteger _Type;
                protected String _Value;
                protected String _Company;

                public final static Class version = JAXBVersion.class;
                private static Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS() {return PrinterListType.RequestType.PrinterListRequestType.OrgUnitType.class; }

                /**
                 * Gets the value of the type property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link BigInteger}
                 *     
                 */
                public BigInteger getType() {
                    return _Type;
                }

                /**
                 * Sets the value of the type property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link BigInteger}
                 *     
                 */
                public void setType(BigInteger value) {
                    _Type = value;
                }

                /**
                 * Gets the value of the value property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String}
                 *     
                 */
                public String getValue() {
                    return _Value;
                }

                /**
                 * Sets the value of the value property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String}
                 *     
                 */
                public void setValue(String value) {
                    _Value = value;
                }

                /**
                 * Gets the value of the company property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String}
                 *     
                 */
                public String getCompany() {
                    return _Company;
                }

                /**
                 * Sets the value of the company property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String}
                 *     
                 */
                public void setCompany(String value) {
                    _Company = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                    return new PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl.OrgUnitTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws org.xml.sax.SAXException
                {
                    try {
                        // Only the text goes in the body; company and type are written by
                        // serializeAttributes.
                        context.text(_Value, "Value");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }

                public void serializeAttributes(XMLSerializer context)
                    throws org.xml.sax.SAXException
                {
                    // Both attributes are written unconditionally, company first and then type.
                    // Any exception while printing either value goes to
                    // handlePrintConversionException, and endAttribute still closes the attribute
                    // unless that helper throws.
                    context.startAttribute("", "company");
                    try {
                        context.text(_Company, "Company");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                    context.startAttribute("", "type");
                    try {
                        // printInteger renders the BigInteger in decimal; for example 42 becomes
                        // "42".
                        context.text(DatatypeConverter.printInteger(_Type), "Type");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }

                public void serializeURIs(XMLSerializer context)
                    throws org.xml.sax.SAXException
                {
                }

                public  Class getPrimaryInterface() {
                    return PrinterListType.RequestType.PrinterListRequestType.OrgUnitType.class;
                }

                public  DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                            ""));
                    }
                    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
                }

                /**
                 * States match PrinterNameTypeImpl's handler: 0 for company, 3 for type, 1/2 and
                 * 4/5 inside separate attribute events, 6 waiting for text, 7 done. Here both
                 * attributes are required. Unlike description in PrinterName, a missing company
                 * does not skip ahead to state 3 but breaks out to the base handler.
                 */
                public class Unmarshaller
                    extends AbstractUnmarshallingEventHandlerImpl
                {


                    public Unmarshaller(UnmarshallingContext context) {
                        super(context, "--------");
                    }

                    protected Unmarshaller(UnmarshallingContext context, int startState) {
                        this(context);
                        state = startState;
                    }

                    public Object owner() {
                        // Returns the enclosing OrgUnitTypeImpl, whose company, type and value
                        // fields this handler sets.
                        return OrgUnitTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws org.xml.sax.SAXException
                    {
                        int attIdx;
                        while (true) {
                            switch (state) {
                                case  0:
                                    // company is read from the attributes pushed on the context.
                                    // eatAttribute yields its value, eatText1 stores it, and the
                                    // loop continues into state 3 with the same event.
                                    attIdx = context.getAttribute("", "company");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        continue;
                                    }
                                    break;
                                case  3:
                                    // type follows company. After it the loop reaches state 6,
                                    // which has no enterElement case, so a child element inside
                                    // OrgUnit goes to the base handler.
                                    attIdx = context.getAttribute("", "type");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 6;
                                        continue;
                                    }
                                    break;
                                case  7:
                                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                            }
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }

                    private void eatText1(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            // company is stored as received, without whitespace collapse, unlike
                            // type.
                            _Company = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    private void eatText2(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            // Parses type after whitespace collapse; for example " 42 " gives "42"
                            // and then the BigInteger 42. A parse failure goes to
                            // handleParseConversionException and leaves _Type unchanged, because
                            // the assignment does not happen.
                            _Type = DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                    public void leaveElement(String ___uri, String ___local, String ___qname)
                        throws org.xml.sax.SAXException
                    {
                        // Same pre-collected attribute scan as enterElement, so an end tag still
                        // consumes company and type before the base handler sees it in state 6.
                        int attIdx;
                        while (true) {
                            switch (state) {
                                case  0:
                                    attIdx = context.getAttribute("", "company");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        continue;
                                    }
                                    break;
                                case  3:
                                    attIdx = context.getAttribute("", "type");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 6;
                                        continue;
                                    }
                                    break;
                                case  7:
                                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                    return ;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws org.xml.sax.SAXException
                    {
                        // No retry loop here: state 0 accepts only company and state 3 only type.
                        // Attributes arriving as events must therefore come in that order;
                        // anything else goes to the base handler.
                        switch (state) {
                            case  0:
                                if (("company" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                    return ;
                                }
                                break;
                            case  3:
                                if (("type" == ___local)&&("" == ___uri)) {
                                    state = 4;
                                    return ;
                                }
                                break;
                            case  7:
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                        }
                        super.enterAttribute(___uri, ___local, ___qname);
                    }

                    public void leaveAttribute(String ___uri, String ___local, String ___qname)
                        throws org.xml.sax.SAXException
                    {
                        // State 2 closes company and moves to 3; state 5 closes type and moves to
                        // 6, where the element text is expected.
                        int attIdx;
                        while (true) {
                            switch (state) {
                                case  0:
                                    attIdx = context.getAttribute("", "company");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        continue;
                                    }
                                    break;
                                case  2:
                                    if (("company" == ___local)&&("" == ___uri)) {
                                        state = 3;
                                        return ;
                                    }
                                    break;
                                case  3:
                                    attIdx = context.getAttribute("", "type");
                                    if (attIdx>= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText2(v);
                                        state = 6;
                                        continue;
                                    }
                                    break;
                                case  5:
                                    if (("type" == ___local)&&("" == ___uri)) {
                                        state = 6;
                                        return ;
                                    }
                                    break;
                                case  7:
                                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                    return ;
                            }
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }

                    public void handleText(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            int attIdx;
                            while (true) {
                                // State 1 carries company's value, state 4 carries type's value,
                                // and state 6 carries the element text, stored as _Value. In
                                // states 0 and 3, when the attribute is absent from the context,
                                // the text is not stored.
                                switch (state) {
                                    case  0:
                                        attIdx = context.getAttribute("", "company");
                                        if (attIdx>= 0) {
                                            String v = context.eatAttribute(attIdx);
                                            eatText1(v);
                                            state = 3;
                                            continue;
                                        }
                                        return ;
                                    case  1:
                                        eatText1(value);
                                        state = 2;
                                        return ;
                                    case  3:
                                        attIdx = context.getAttribute("", "type");
                                        if (attIdx>= 0) {
                                            String v = context.eatAttribute(attIdx);
                                            eatText2(v);
                                            state = 6;
                                            continue;
                                        }
                                        return ;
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
                                    default:
                                        return ;
                                }
                            }
                        } catch (RuntimeException e) {
                            handleUnexpectedTextException(value, e);
                        }
                    }

                    private void eatText3(String value)
                        throws org.xml.sax.SAXException
                    {
                        try {
                            // Stores the text verbatim. State then becomes 7, so later text goes
                            // to the parent.
                            _Value = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                    }

                }

            }


            /**
             * State 0 expects OrgUnit. State 1 is inside the OrgUnit start tag until its handler
             * is spawned, and state 2 waits for the OrgUnit end tag. State 3 expects Department,
             * state 4 reads its text, state 5 waits for its end tag, and state 6 is done. The
             * OrgUnit object is spawned from the company attribute, the first attribute its own
             * handler expects.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return PrinterListRequestTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    switch (state) {
                        case  0:
                            if (("OrgUnit" == ___local)&&("" == ___uri)) {
                                // OrgUnit's attributes stay on the context until popAttributes
                                // runs in state 2.
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            break;
                        case  1:
                            // Only company is checked. Consuming it leads enterAttribute, state 1,
                            // to spawn the OrgUnitTypeImpl child, and the start tag is then
                            // re-sent to the current handler. Without company, the event falls to
                            // the base handler and no OrgUnit object is created.
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        case  3:
                            if (("Department" == ___local)&&("" == ___uri)) {
                                // Department has no child handler; its text is read by this
                                // handler in state 4 through eatText1.
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        case  6:
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    switch (state) {
                        case  1:
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case  2:
                            if (("OrgUnit" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  5:
                            if (("Department" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case  6:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  1:
                            if (("company" == ___local)&&("" == ___uri)) {
                                // The OrgUnit object is created on the company attribute event. It
                                // resumes this handler at state 2, where the OrgUnit end tag is
                                // matched.
                                _OrgUnit = ((OrgUnitTypeImpl) spawnChildFromEnterAttribute((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl.OrgUnitTypeImpl.class),2, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        case  6:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    switch (state) {
                        case  1:
                            attIdx = context.getAttribute("", "company");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        case  6:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        switch (state) {
                            case  1:
                                // Text arriving while OrgUnit is still pending first consumes
                                // company, then the text is forwarded to the current handler.
                                int attIdx = context.getAttribute("", "company");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    break;
                                }
                                return ;
                            case  4:
                                // Department is stored verbatim, whitespace included. State 5 then
                                // waits for its end tag.
                                eatText1(value);
                                state = 5;
                                return ;
                            case  6:
                                revertToParentFromText(value);
                                return ;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatText1(String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        _Department = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }


        /**
         * State 0 expects ManagementInfoRequest, state 1 expects PrinterListRequest, state 2 is
         * inside PrinterListRequest waiting for OrgUnit, state 3 waits for the PrinterListRequest
         * end tag, and state 4 is done. States 5 and 6 cover a ManagementInfoRequest whose content
         * begins with Service.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return RequestTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0:
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            // The whole ManagementInfoRequest element goes to a
                            // ManagementInfoRequestImpl child, which resumes this handler at state
                            // 1.
                            _ManagementInfoRequest = ((ManagementInfoRequestImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl.class),1, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                    case  1:
                        // This handler pushes and pops PrinterListRequest's attributes itself; the
                        // child handler is created only when OrgUnit starts.
                        if (("PrinterListRequest" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        break;
                    case  2:
                        if (("OrgUnit" == ___local)&&("" == ___uri)) {
                            // The OrgUnit start tag spawns PrinterListRequestTypeImpl, whose own
                            // handler expects OrgUnit in its state 0. When it finishes, this
                            // handler resumes at 3.
                            _PrinterListRequest = ((PrinterListRequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl.class),3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  4:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  5:
                        // State 5: a Service element goes to a ManagementInfoRequestTypeImpl child
                        // resuming at 6. State 6 then matches the ManagementInfoRequest end tag
                        // and returns to state 1.
                        if (("Service" == ___local)&&("" == ___uri)) {
                            _ManagementInfoRequest = ((ManagementInfoRequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl.class),6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  3:
                        if (("PrinterListRequest" == ___local)&&("" == ___uri)) {
                            // Balances the push made in state 1; state 4 then hands every later
                            // event to the parent.
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  4:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  6:
                        if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    // Once the request is complete, attribute events go to the parent; in any
                    // other state they reach the base handler.
                    case  4:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  4:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        // Only state 4 forwards text, to the parent; in every other state the text
                        // is not used.
                        case  4:
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * State 0 chooses between Request (→1) and Reply (→4). States 1 and 4 spawn the
     * RequestTypeImpl or ReplyTypeImpl child on the first inner start tag, resuming at 2 or 5.
     * States 2 and 5 match the closing Request or Reply tag. State 3 is done, after which events
     * go back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Returns the enclosing PrinterListTypeImpl, whose _Request or _Reply field this
            // handler sets.
            return PrinterListTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0:
                    // Only one of _Request and _Reply is filled, chosen by this first child tag;
                    // the other field keeps whatever value it had.
                    if (("Request" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return ;
                    }
                    break;
                case  1:
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        // The RequestTypeImpl child is created on ManagementInfoRequest, the first
                        // element its own handler expects, not on the Request tag whose attributes
                        // were pushed here.
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.class),2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ManagementInfoRequest" == ___local)&&("" == ___uri)) {
                        _Request = ((RequestTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.class),2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  4:
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        // Likewise the ReplyTypeImpl child starts at ManagementInfoReply, which
                        // its handler matches in its state 0, and resumes this one at 5.
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.class),5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ManagementInfoReply" == ___local)&&("" == ___uri)) {
                        _Reply = ((ReplyTypeImpl) spawnChildFromEnterElement((com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.class),5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  2:
                    if (("Request" == ___local)&&("" == ___uri)) {
                        // Closing tags pop the attribute frame pushed in state 0, and both
                        // branches converge on state 3.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5:
                    if (("Reply" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3:
                    // Attribute events go to the parent only after the element is complete;
                    // earlier they reach the base handler.
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                switch (state) {
                    // Text is forwarded only in the finished state; in every other state this
                    // method returns without using it.
                    case  3:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
