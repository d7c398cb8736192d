/*
 * Binds a printer request element to Java objects and back. The outer object holds a product
 * group, a template name and a list of printer properties, and its two nested classes each hold a
 * text value plus one integer attribute. Reading is driven by SAX-style callbacks: the outer
 * Unmarshaller walks ProductGroup, TemplateName and then any number of PrinterProperty elements in
 * that order. When it meets each child's required attribute, it spawns the nested type's own
 * Unmarshaller, which fills that child and hands control back. Writing goes the other way through
 * serializeBody, which emits the same elements in the same order. All readers keep their progress
 * in the inherited state field, so events must arrive in document order.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType;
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
 * Mutable holder for one request. Fields start null and are filled either through the setters or
 * by the Unmarshaller from createUnmarshaller, which writes into this same instance rather than
 * building a new one.
 */
public class PrinterRequestTypeImpl extends Object
        implements PrinterRequestType, JAXBObject,
                   UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until the first call to _getPrinterProperty or the first append during
     * unmarshalling. The serializers read null as an empty list, so a fresh object writes no
     * PrinterProperty elements.
     */
    protected ListImpl _PrinterProperty;
    /**
     * Set during unmarshalling to the child object that is spawned when the ProductGroup element's
     * structureType attribute is met; it stays null if that never happens.
     */
    protected PrinterRequestType.ProductGroupType _ProductGroup;
    protected String _TemplateName;
    public final static Class version = (JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (PrinterRequestType.class);
    }

    /**
     * Creates the backing list on the first call and returns that same instance afterwards, so
     * callers of getPrinterProperty and the unmarshaller all share one list.
     */
    protected ListImpl _getPrinterProperty() {
        if (_PrinterProperty == null) {
            _PrinterProperty = new ListImpl(new ArrayList());
        }
        return _PrinterProperty;
    }

    /**
     * Returns the live list, not a copy: adding or removing through it changes what serializeBody
     * later writes. Calling it also allocates the list if it was still null.
     */
    public List getPrinterProperty() {
        return this._getPrinterProperty();
    }

    public PrinterRequestType.ProductGroupType getProductGroup() {
        return _ProductGroup;
    }

    public void setProductGroup(PrinterRequestType.ProductGroupType value) {
        _ProductGroup = value;
    }

    public String getTemplateName() {
        return _TemplateName;
    }

    public void setTemplateName(String value) {
        _TemplateName = value;
    }

    /**
     * Each call returns a fresh reader bound to this instance. It starts at state 0, so the first
     * element it accepts is ProductGroup.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PrinterRequestTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in a fixed order: ProductGroup, then TemplateName, then one
     * PrinterProperty per list entry. This is the same order the Unmarshaller accepts, so output
     * read back moves through its states 0 to 9 in sequence.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        // A null list counts as length 0, so the loop below writes nothing and does not force the
        // list to be created.
        int len = ((_PrinterProperty == null) ?0 :_PrinterProperty.size());

        context.startElement("", "ProductGroup");
        // The child is asked for its URIs, its attributes and its body in three separate calls.
        // endNamespaceDecls and endAttributes close the first two phases, so the start tag is
        // finished before any content is written.
        context.childAsURIs(((JAXBObject) _ProductGroup), "ProductGroup");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _ProductGroup), "ProductGroup");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _ProductGroup), "ProductGroup");
        context.endElement();
        context.startElement("", "TemplateName");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while writing the template name goes to Util.handlePrintConversionException
        // instead of leaving the method directly, and endElement still runs afterwards.
        try {
            context.text(_TemplateName, "TemplateName");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Walks the list by index and writes one PrinterProperty element per pass. For example,
        // with two entries, pass one reads entry 0 and leaves idx at 1, and pass two reads entry 1
        // and stops at 2.
        while (idx != len) {
            context.startElement("", "PrinterProperty");
            int idx_2 = idx;
            // idx_2 and idx_3 are throwaway copies, so only the body call below advances idx. Each
            // entry is cast to JAXBObject, so an entry of any other type throws ClassCastException
            // here.
            context.childAsURIs(((JAXBObject) _PrinterProperty.get(idx_2++)), "PrinterProperty");
            context.endNamespaceDecls();
            int idx_3 = idx;
            context.childAsAttributes(((JAXBObject) _PrinterProperty.get(idx_3++)), "PrinterProperty");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _PrinterProperty.get(idx++)), "PrinterProperty");
            context.endElement();
        }
    }

    /**
     * Writes nothing for this element. The children's attributes and namespaces are written inside
     * serializeBody, between each child's start and end tags.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = ((_PrinterProperty == null) ?0 :_PrinterProperty.size());

        for (; (idx != len); ++idx) {
        }
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = ((_PrinterProperty == null) ?0 :_PrinterProperty.size());

        for (; (idx != len); ++idx) {
        }
    }

    /**
     * Reports the bound interface rather than this implementation class.
     */
    public Class getPrimaryInterface() {
        return (PrinterRequestType.class);
    }

    /**
     * Builds the grammar once per class and keeps it in the static field below, shared by all
     * instances. Each call still wraps it in a new REDocumentDeclaration, so callers never share a
     * validator object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Filled on the first createRawValidator call and reused after that; it is null until then.
     */
    private static Grammar schemaFragment;

    /**
     * Holds the ProductGroup element: its text content in _Value and its structureType attribute
     * as a BigInteger. The outer reader creates it when it meets that attribute.
     */
    public static class ProductGroupTypeImpl
            extends Object
            implements PrinterRequestType.ProductGroupType, JAXBObject,
                       UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * Raw element text, stored exactly as the text event delivered it.
         */
        protected String _Value;
        /**
         * Parsed from the structureType attribute after whitespace is collapsed; it stays null if
         * the attribute was never read or set.
         */
        protected BigInteger _StructureType;
        public final static Class version = (JAXBVersion.class);

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (PrinterRequestType.ProductGroupType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public BigInteger getStructureType() {
            return _StructureType;
        }

        public void setStructureType(BigInteger value) {
            _StructureType = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PrinterRequestTypeImpl.ProductGroupTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the text content; the ProductGroup tags around it are written by the
         * parent's serializeBody.
         */
        public void serializeBody(XMLSerializer context)
                throws SAXException {
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * Writes a structureType attribute on every call. printInteger gives the decimal form, so
         * 42 becomes "42". Conversion failures go to Util.handlePrintConversionException, and the
         * attribute is still closed.
         */
        public void serializeAttributes(XMLSerializer context)
                throws SAXException {
            context.startAttribute("", "structureType");
            try {
                context.text(DatatypeConverter.printInteger(_StructureType), "StructureType");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * Declares no namespaces of its own.
         */
        public void serializeURIs(XMLSerializer context)
                throws SAXException {
        }

        public Class getPrimaryInterface() {
            return (PrinterRequestType.ProductGroupType.class);
        }

        /**
         * Works like the outer createRawValidator, but this class has its own schemaFragment
         * field, so each nested type caches its grammar separately.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * Reader for one ProductGroup element. In state 0 it waits for structureType, in state 1
         * that attribute is open, and in state 2 its value has been read. State 3 waits for
         * element text, and in state 4 every further event is handed back to the parent.
         */
        public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Lets a caller start the machine at a chosen state. The public constructor runs first
             * and then state is overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Names the object being filled: the enclosing ProductGroupTypeImpl, not the reader
             * itself.
             */
            public Object owner() {
                return (ProductGroupTypeImpl.this);
            }

            /**
             * In state 0, if the context still holds an unread structureType attribute,
             * eatAttribute takes its value and it is parsed at once. The state then jumps to 3 and
             * the switch runs again with the same event. In state 4 the element belongs to the
             * parent and is passed back; every other case goes to the superclass.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException {
                int idx;
                while (true) {
                    switch (state) {
                        case (0):
                            idx = context.getAttribute("", "structureType");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case (4):
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            }

            /**
             * Collapses whitespace before parsing, so " 12 " yields BigInteger 12. Text that is
             * not an integer makes parseInteger throw; the exception goes to
             * handleParseConversionException, and because the assignment never runs,
             * _StructureType keeps its old value.
             */
            private void eatText1(String value)
                    throws SAXException {
                try {
                    ProductGroupTypeImpl.this._StructureType = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Uses the same state 0 attribute pickup as enterElement. In state 4 the end tag is
             * the parent's, which resumes in its own state. State 3 has no case here, so an
             * element that closes without any text event reaches the superclass with _Value still
             * null.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int idx;
                while (true) {
                    switch (state) {
                        case (0):
                            idx = context.getAttribute("", "structureType");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case (4):
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
                }
            }

            /**
             * In state 0 only structureType with an empty namespace URI is accepted; it moves to
             * state 1, so the next text event is the attribute value. Names are compared with ==,
             * so they match only when the caller passes the same String instances as these
             * literals.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                switch (state) {
                    case (0):
                        if (("structureType" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    case (4):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * In state 2 the closing structureType attribute moves the reader to 3, where element
             * text is expected next. The state 0 pickup repeats the one in enterElement.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int idx;
                while (true) {
                    switch (state) {
                        case (0):
                            idx = context.getAttribute("", "structureType");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case (2):
                            if (("structureType" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return;
                            }
                            break;
                        case (4):
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
            }

            /**
             * One text callback carries both the attribute value (state 1) and the element content
             * (state 3), and the state decides which field is filled. Trace: enterAttribute sets
             * state 1; text "7" sets _StructureType to 7 and state 2; leaveAttribute sets 3; text
             * "Laser" fills _Value and sets state 4.
             */
            public void handleText(String value)
                    throws SAXException {
                try {
                    int idx;
                    while (true) {
                        switch (state) {
                            case (0):
                                idx = context.getAttribute("", "structureType");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                // With no pending attribute in state 0, the text is dropped
                                // without being stored.
                                return;
                            case (1):
                                eatText1(value);
                                state = 2;
                                return;
                            case (3):
                                eatText2(value);
                                state = 4;
                                return;
                            case (4):
                                revertToParentFromText(value);
                                return;
                            // Text in state 2 is ignored, so nothing is stored between the
                            // attribute value and the attribute's end.
                            default:
                                return;
                        }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the element text as given, without the whitespace collapsing applied to the
             * integer attribute.
             */
            private void eatText2(String value)
                    throws SAXException {
                try {
                    ProductGroupTypeImpl.this._Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Same shape as ProductGroupTypeImpl, for one PrinterProperty entry: text in _Value and the
     * propertyConstant attribute as a BigInteger. The outer reader appends each new instance to
     * the printer property list.
     */
    public static class PrinterPropertyTypeImpl
            extends Object
            implements PrinterRequestType.PrinterPropertyType, JAXBObject,
                       UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected String _Value;
        /**
         * Parsed from the propertyConstant attribute after whitespace is collapsed; it stays null
         * if the attribute was never read or set.
         */
        protected BigInteger _PropertyConstant;
        public final static Class version = (JAXBVersion.class);

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (PrinterRequestType.PrinterPropertyType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public BigInteger getPropertyConstant() {
            return _PropertyConstant;
        }

        public void setPropertyConstant(BigInteger value) {
            _PropertyConstant = value;
        }

        /**
         * Each call returns a fresh reader at state 0 that fills this instance.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PrinterRequestTypeImpl.PrinterPropertyTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the text content; the PrinterProperty tags around it come from the outer
         * serializeBody loop.
         */
        public void serializeBody(XMLSerializer context)
                throws SAXException {
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * Writes a propertyConstant attribute on every call, in decimal form, so 5 becomes "5".
         * Conversion failures go to Util.handlePrintConversionException, and the attribute is
         * still closed.
         */
        public void serializeAttributes(XMLSerializer context)
                throws SAXException {
            context.startAttribute("", "propertyConstant");
            try {
                context.text(DatatypeConverter.printInteger(_PropertyConstant), "PropertyConstant");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        public void serializeURIs(XMLSerializer context)
                throws SAXException {
        }

        public Class getPrimaryInterface() {
            return (PrinterRequestType.PrinterPropertyType.class);
        }

        /**
         * Caches its grammar in its own static field, separate from the outer class and from
         * ProductGroupTypeImpl.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * Reader for one PrinterProperty element, with the same five states as the ProductGroup
         * reader but keyed on propertyConstant: 0 waits for the attribute, 1 and 2 read it, 3
         * takes the text, and 4 returns every event to the parent.
         */
        public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Starts the machine at a chosen state; the public constructor runs first, then state
             * is overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (PrinterPropertyTypeImpl.this);
            }

            /**
             * In state 0 a pending propertyConstant attribute is taken straight from the context
             * and parsed, then the switch runs again in state 3 with the same event. In state 4
             * the element is handed back to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException {
                int idx;
                while (true) {
                    switch (state) {
                        case (0):
                            idx = context.getAttribute("", "propertyConstant");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case (4):
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            }

            /**
             * " 3 " collapses to "3" and parses to BigInteger 3. A parse failure is passed to
             * handleParseConversionException, and _PropertyConstant keeps its previous value.
             */
            private void eatText1(String value)
                    throws SAXException {
                try {
                    PrinterPropertyTypeImpl.this._PropertyConstant = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * In state 4 the end tag goes back to the parent, which waits in state 8 for it. State
             * 3 has no case, so a PrinterProperty closing without a text event reaches the
             * superclass.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int idx;
                while (true) {
                    switch (state) {
                        case (0):
                            idx = context.getAttribute("", "propertyConstant");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case (4):
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
                }
            }

            /**
             * Accepts only propertyConstant with an empty namespace URI and uses reference
             * comparison, like the ProductGroup reader.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                switch (state) {
                    case (0):
                        if (("propertyConstant" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    case (4):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * In state 2 the end of propertyConstant moves the reader to 3, where element text is
             * expected.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int idx;
                while (true) {
                    switch (state) {
                        case (0):
                            idx = context.getAttribute("", "propertyConstant");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case (2):
                            if (("propertyConstant" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return;
                            }
                            break;
                        case (4):
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
            }

            /**
             * Attribute text in state 1 is parsed into _PropertyConstant; element text in state 3
             * fills _Value and ends the machine in state 4. Text in state 0 with no pending
             * attribute, and text in state 2, is dropped.
             */
            public void handleText(String value)
                    throws SAXException {
                try {
                    int idx;
                    while (true) {
                        switch (state) {
                            case (0):
                                idx = context.getAttribute("", "propertyConstant");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                return;
                            case (1):
                                eatText1(value);
                                state = 2;
                                return;
                            case (3):
                                eatText2(value);
                                state = 4;
                                return;
                            case (4):
                                revertToParentFromText(value);
                                return;
                            default:
                                return;
                        }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the text unchanged, without collapsing whitespace.
             */
            private void eatText2(String value)
                    throws SAXException {
                try {
                    PrinterPropertyTypeImpl.this._Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    // States: 0-2 ProductGroup, 3-5 TemplateName, 6-9 repeated PrinterProperty elements.
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        /**
         * A new reader starts at state 0, expecting the ProductGroup start tag.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Starts at a chosen state; the public constructor runs first, then state is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing PrinterRequestTypeImpl.
         */
        public Object owner() {
            return (PrinterRequestTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int idx;
            while (true) {
                switch (state) {
                    case (0):
                        // Saves the element's attributes in the context so that the attribute
                        // lookup in state 1 can find structureType. popAttributes in leaveElement
                        // undoes this push.
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                    case (1):
                        idx = context.getAttribute("", "structureType");
                        if (idx >= 0) {
                            // A ProductGroup must carry structureType. consumeAttribute hands it
                            // to the attribute callbacks, and then this same event is re-sent to
                            // whatever handler is current, which is the spawned child once
                            // enterAttribute has run.
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case (3):
                        if (("TemplateName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        break;
                    case (6):
                        // Each PrinterProperty start tag pushes its attributes and moves to state
                        // 7, where propertyConstant must be present.
                        if (("PrinterProperty" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        // Any other element in state 6 means there are no properties. Moving to 9
                        // and looping lets state 9 hand the element back to the parent, so zero
                        // PrinterProperty elements is accepted.
                        state = 9;
                        continue;
                    case (7):
                        idx = context.getAttribute("", "propertyConstant");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            // Works like state 1, but spawns a PrinterPropertyTypeImpl reader for
                            // the entry.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case (9):
                        // State 9 follows each finished PrinterProperty. Another one restarts at
                        // state 7, and any other element ends this object.
                        if (("PrinterProperty" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int idx;
            while (true) {
                switch (state) {
                    case (1):
                        idx = context.getAttribute("", "structureType");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            // An end tag met while the structureType attribute is still pending is
                            // forwarded to the current handler after the attribute is consumed.
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case (2):
                        // Reached after the ProductGroup child reverts to this reader. The pop
                        // matches the push in enterElement, and state 3 then waits for
                        // TemplateName.
                        if (("ProductGroup" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        break;
                    case (5):
                        // State 5 is set only after the TemplateName text was read. An empty
                        // TemplateName with no text event closes in state 4, which has no case
                        // here and falls to the superclass.
                        if (("TemplateName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case (6):
                        // Closing the parent element while in state 6 means the list is empty; the
                        // switch reruns as state 9, which hands the end tag to the parent.
                        state = 9;
                        continue;
                    case (7):
                        idx = context.getAttribute("", "propertyConstant");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case (8):
                        // Ends one list entry; state 9 then either takes another PrinterProperty
                        // or returns control to the parent.
                        if (("PrinterProperty" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case (9):
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case (1):
                        if (("structureType" == ___local)&&("" == ___uri)) {
                            // Spawns the ProductGroupTypeImpl reader and stores its object in
                            // _ProductGroup. 2 is the state this reader resumes in when the child
                            // reverts, where it waits for the ProductGroup end tag.
                            PrinterRequestTypeImpl.this._ProductGroup = ((ProductGroupTypeImpl) spawnChildFromEnterAttribute((ProductGroupTypeImpl.class), 2, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case (6):
                        // Attribute events in state 6 follow the same empty-list path as element
                        // events: they move to 9 and go back to the parent.
                        state = 9;
                        continue;
                    case (7):
                        if (("propertyConstant" == ___local)&&("" == ___uri)) {
                            // Each spawned entry is appended as soon as it is created, so list
                            // order equals document order. This reader resumes in state 8 to close
                            // the element.
                            _getPrinterProperty().add((PrinterPropertyTypeImpl) spawnChildFromEnterAttribute((PrinterPropertyTypeImpl.class), 8, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case (9):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Mirrors enterElement and leaveElement: in states 1 and 7 a still-pending child attribute
         * is consumed first, and then the event is forwarded to the current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int idx;
            while (true) {
                switch (state) {
                    case (1):
                        idx = context.getAttribute("", "structureType");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case (6):
                        state = 9;
                        continue;
                    case (7):
                        idx = context.getAttribute("", "propertyConstant");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case (9):
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text is routed by state: attribute text is forwarded to the spawned child, TemplateName
         * text is stored here, and text after the list is returned to the parent. States 0, 2, 3,
         * 5 and 8 hit the default branch and drop the text.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                int idx;
                while (true) {
                    switch (state) {
                        case (1):
                            idx = context.getAttribute("", "structureType");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case (4):
                            // Only the first text event after the TemplateName start tag is
                            // stored, because state 5 then sends any later text to the default
                            // branch.
                            eatText1(value);
                            state = 5;
                            return;
                        case (6):
                            // Text in state 6 is treated as the end of an empty list and handed on
                            // to the parent through state 9.
                            state = 9;
                            continue;
                        case (7):
                            idx = context.getAttribute("", "propertyConstant");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case (9):
                            revertToParentFromText(value);
                            return;
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the TemplateName text exactly as delivered, with no whitespace processing.
         */
        private void eatText1(String value)
                throws SAXException {
            try {
                PrinterRequestTypeImpl.this._TemplateName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
