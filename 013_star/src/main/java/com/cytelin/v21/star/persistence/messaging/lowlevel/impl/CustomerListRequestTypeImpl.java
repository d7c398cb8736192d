/*
 * Maps a customer-list request XML element to a Java object and back. serializeBody streams the
 * seven child values to an XMLSerializer in schema order. The nested Unmarshaller classes rebuild
 * the object from SAX-style events (enterElement, leaveElement, enterAttribute, leaveAttribute,
 * handleText); each keeps an int state and advances through a fixed sequence of element, attribute
 * and text slots. Complex children are handed to spawned child handlers, and control reverts to
 * the parent handler once the last slot is passed. Two nested content classes hold the CardNumber
 * and EnquiryOrgUnit values, each a text value plus attributes, and each class lazily caches its
 * own validation grammar in a static field.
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Java content class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this java content object.
 * <p>
 * 
 * <pre>
 * <complexType>
 *   <sequence>
 *     <element ref="{}EnquiryOrgUnit"/>
 *     <element ref="{}CustomerDetails" minOccurs="0"/>
 *     <element ref="{}Address" minOccurs="0"/>
 *     <element ref="{}Advertising" minOccurs="0"/>
 *     <element ref="{}CardNumber" minOccurs="0"/>
 *     <element ref="{}Status" minOccurs="0"/>
 *     <element ref="{}OrderValue" minOccurs="0"/>
 *   </sequence>
 * </complexType>
 * </pre>
 * 
 */
public class CustomerListRequestTypeImpl implements CustomerListRequestType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

	/**
	 * Optional Status value as an arbitrary-precision integer, filled by the outer eatText2 from
	 * whitespace-collapsed text. When it is null, serializeBody leaves the Status element out
	 * entirely.
	 */
	protected BigInteger _Status;
	/**
	 * Filled by the outer Unmarshaller in state 13, when a sortPosition or sortRule attribute, or
	 * the element's text, starts a CardNumberTypeImpl handler.
	 */
	protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.CardNumberType _CardNumber;
	/**
	 * The only required child in the sequence. serializeBody writes it first with no null check,
	 * and the unmarshaller fills it once it meets the company attribute of the EnquiryOrgUnit
	 * element.
	 */
	protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.EnquiryOrgUnitType _EnquiryOrgUnit;
	protected com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType _CustomerDetails;
	/**
	 * Optional OrderValue, parsed by the outer eatText1 from whitespace-collapsed decimal text.
	 * When it is null, the element is omitted on output.
	 */
	protected java.math.BigDecimal _OrderValue;
	protected com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType _Address;
	protected com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType _Advertising;

	public static final java.lang.Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;

	private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
		return CustomerListRequestType.class;
	}

	public java.math.BigInteger getStatus() {
		return _Status;
	}

	/**
	 * Stores the value as given, with no sign or range check. Passing null removes Status from the
	 * serialized output.
	 */
	public void setStatus(java.math.BigInteger value) {
		_Status = value;
	}

	public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.CardNumberType getCardNumber() {
		return _CardNumber;
	}

	/**
	 * The cast is a no-op on the declared type. serializeBody later casts this value to
	 * JAXBObject, so an object that does not also implement JAXBObject fails when it is written.
	 * The same holds for the other complex-typed setters below.
	 */
	public void setCardNumber(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.CardNumberType value) {
		_CardNumber = ((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.CardNumberType) value);
	}

	public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.EnquiryOrgUnitType getEnquiryOrgUnit() {
		return _EnquiryOrgUnit;
	}

	/**
	 * serializeBody always emits EnquiryOrgUnit and passes this field to the serializer without
	 * checking for null, unlike the optional children.
	 */
	public void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.EnquiryOrgUnitType value) {
		_EnquiryOrgUnit = ((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.EnquiryOrgUnitType) value);
	}

	public com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType getCustomerDetails() {
		return _CustomerDetails;
	}

	public void setCustomerDetails(com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType value) {
		_CustomerDetails = ((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType) value);
	}

	public java.math.BigDecimal getOrderValue() {
		return _OrderValue;
	}

	/**
	 * No scale or sign check is made. A null value makes serializeBody skip OrderValue.
	 */
	public void setOrderValue(java.math.BigDecimal value) {
		_OrderValue = value;
	}

	public com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType getAddress() {
		return _Address;
	}

	public void setAddress(com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType value) {
		_Address = ((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType) value);
	}

	public com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType getAdvertising() {
		return _Advertising;
	}

	public void setAdvertising(com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType value) {
		_Advertising = ((com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType) value);
	}

	/**
	 * Each call returns a fresh handler bound to this instance through the inner-class reference,
	 * so the values it parses are written straight into this object's fields.
	 */
	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
		return new CustomerListRequestTypeImpl.Unmarshaller(context);
	}

	/**
	 * Children are written in schema order. For each complex child the call sequence is: start
	 * tag, the child's namespace URIs, end of namespace declarations, the child's attributes, end
	 * of attributes, the child's body, end tag. That order mirrors XML structure: declarations and
	 * attributes belong to the start tag and must be closed before any body content is written.
	 */
	public void serializeBody(XMLSerializer context) throws SAXException {
		context.startElement("", "EnquiryOrgUnit");
		context.childAsURIs(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
		context.endNamespaceDecls();
		context.childAsAttributes(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
		context.endAttributes();
		context.childAsBody(((JAXBObject) _EnquiryOrgUnit), "EnquiryOrgUnit");
		context.endElement();
		// Optional children are skipped when null, so no empty element is produced for them.
		if (_CustomerDetails != null) {
			context.startElement("", "CustomerDetails");
			context.childAsURIs(((JAXBObject) _CustomerDetails), "CustomerDetails");
			context.endNamespaceDecls();
			context.childAsAttributes(((JAXBObject) _CustomerDetails), "CustomerDetails");
			context.endAttributes();
			context.childAsBody(((JAXBObject) _CustomerDetails), "CustomerDetails");
			context.endElement();
		}
		if (_Address != null) {
			context.startElement("", "Address");
			context.childAsURIs(((JAXBObject) _Address), "Address");
			context.endNamespaceDecls();
			context.childAsAttributes(((JAXBObject) _Address), "Address");
			context.endAttributes();
			context.childAsBody(((JAXBObject) _Address), "Address");
			context.endElement();
		}
		if (_Advertising != null) {
			context.startElement("", "Advertising");
			context.childAsURIs(((JAXBObject) _Advertising), "Advertising");
			context.endNamespaceDecls();
			context.childAsAttributes(((JAXBObject) _Advertising), "Advertising");
			context.endAttributes();
			context.childAsBody(((JAXBObject) _Advertising), "Advertising");
			context.endElement();
		}
		if (_CardNumber != null) {
			context.startElement("", "CardNumber");
			context.childAsURIs(((JAXBObject) _CardNumber), "CardNumber");
			context.endNamespaceDecls();
			context.childAsAttributes(((JAXBObject) _CardNumber), "CardNumber");
			context.endAttributes();
			context.childAsBody(((JAXBObject) _CardNumber), "CardNumber");
			context.endElement();
		}
		// Status and OrderValue are simple-typed, with no child object supplying URIs or
		// attributes, so both phases are closed at once before the text. Conversion failures go to
		// Util.handlePrintConversionException. endElement sits after the try block, so it runs
		// whenever that handler returns normally.
		if (_Status != null) {
			context.startElement("", "Status");
			context.endNamespaceDecls();
			context.endAttributes();
			try {
				// printInteger renders the BigInteger in decimal; for example, a value of 42 is
				// written as the text 42.
				context.text(javax.xml.bind.DatatypeConverter.printInteger(((java.math.BigInteger) _Status)), "Status");
			} catch (java.lang.Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (_OrderValue != null) {
			context.startElement("", "OrderValue");
			context.endNamespaceDecls();
			context.endAttributes();
			try {
				context.text(javax.xml.bind.DatatypeConverter.printDecimal(((java.math.BigDecimal) _OrderValue)), "OrderValue");
			} catch (java.lang.Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
	}

	/**
	 * The request element carries no attributes or namespace declarations of its own. Those of its
	 * children are written from serializeBody through childAsURIs and childAsAttributes.
	 */
	public void serializeAttributes(XMLSerializer context) throws SAXException {
	}

	public void serializeURIs(XMLSerializer context) throws SAXException {
	}

	public java.lang.Class getPrimaryInterface() {
		return CustomerListRequestType.class;
	}

	/**
	 * Builds the grammar on the first call and keeps it in the static schemaFragment, which all
	 * instances of this class share. Every call then wraps that cached grammar in a new
	 * REDocumentDeclaration.
	 */
	public DocumentDeclaration createRawValidator() {
		if (schemaFragment == null) {
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
		}
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	private static Grammar schemaFragment;

	/**
	 * Content class for CardNumber: a text value plus an optional integer sortPosition attribute
	 * and an optional string sortRule attribute. The outer serializeBody drives its serializeURIs,
	 * serializeAttributes and serializeBody. The outer Unmarshaller spawns its handler in state
	 * 13, with return state 14.
	 */
	public static class CardNumberTypeImpl implements CardNumberType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

		/**
		 * Element body text, stored verbatim by eatText3 without whitespace processing.
		 */
		protected String _Value;
		protected String _SortRule;
		/**
		 * Parsed by eatText2 after whitespace collapsing. When null, the sortPosition attribute is
		 * not written.
		 */
		protected BigInteger _SortPosition;

		public static final java.lang.Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
		private static Grammar schemaFragment;

		private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
			return CardNumberType.class;
		}

		public String getValue() {
			return _Value;
		}

		public void setValue(String value) {
			_Value = value;
		}

		public java.lang.String getSortRule() {
			return _SortRule;
		}

		public void setSortRule(java.lang.String value) {
			_SortRule = ((java.lang.String) value);
		}

		public java.math.BigInteger getSortPosition() {
			return _SortPosition;
		}

		public void setSortPosition(java.math.BigInteger value) {
			_SortPosition = ((java.math.BigInteger) value);
		}

		public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
			return new CardNumberTypeImpl.Unmarshaller(context);
		}

		/**
		 * The body is only the text value. The attributes have already been produced by
		 * serializeAttributes, which the outer class calls first.
		 */
		public void serializeBody(XMLSerializer context) throws SAXException {
			try {
				context.text(((String) _Value), "Value");
			} catch (java.lang.Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
		}

		/**
		 * Attributes are written in a fixed order, sortPosition then sortRule, each only when
		 * non-null. For example, sortPosition 3 with sortRule null yields only sortPosition="3".
		 */
		public void serializeAttributes(XMLSerializer context) throws SAXException {
			if (_SortPosition != null) {
				context.startAttribute("", "sortPosition");
				try {
					context.text(javax.xml.bind.DatatypeConverter.printInteger(((java.math.BigInteger) _SortPosition)), "SortPosition");
				} catch (java.lang.Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endAttribute();
			}
			if (_SortRule != null) {
				context.startAttribute("", "sortRule");
				try {
					context.text(((java.lang.String) _SortRule), "SortRule");
				} catch (java.lang.Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endAttribute();
			}
		}

		/**
		 * A declaration is requested once for each attribute that serializeAttributes will write,
		 * so with both attributes set the call is made twice.
		 */
		public void serializeURIs(XMLSerializer context) throws SAXException {
			if (_SortPosition != null) {
				context.getNamespaceContext().declareNamespace("", null, true);
			}
			if (_SortRule != null) {
				context.getNamespaceContext().declareNamespace("", null, true);
			}
		}

		public java.lang.Class getPrimaryInterface() {
			return CardNumberType.class;
		}

		/**
		 * Same lazy caching as the outer class, but in this nested class's own static field.
		 */
		public DocumentDeclaration createRawValidator() {
			if (schemaFragment == null) {
				schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
			}
			return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
		}

		/**
		 * States: 0 looks for sortPosition, 1 reads its value, 2 waits for its end. 3 looks for
		 * sortRule, 4 reads its value, 5 waits for its end. 6 waits for the element text, and 7
		 * means complete, after which every event belongs to the parent. Each method loops so that
		 * a state which only skips ahead falls through to the next slot in the same call.
		 */
		public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

			public Unmarshaller(UnmarshallingContext context) {
				super(context, "--------");
			}

			/**
			 * The state is assigned after this(context), so the base constructor's initialization
			 * cannot overwrite the chosen start state.
			 */
			protected Unmarshaller(UnmarshallingContext context, int startState) {
				this(context);
				state = startState;
			}

			/**
			 * The enclosing CardNumberTypeImpl, whose fields the eatText methods fill.
			 */
			public Object owner() {
				return CardNumberTypeImpl.this;
			}

			/**
			 * States 0 and 3 drain any still-pending attribute from the context (getAttribute
			 * returns a negative index when it is absent), store it, and move on. For example,
			 * with only sortRule pending: sortPosition gives -1, so state 3; sortRule is found and
			 * stored, so state 6. State 6 has no case, so the base class gets the start tag. In
			 * state 7 the element belongs to the parent.
			 */
			public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
				int attIdx;
				java.lang.String v;
				while (true) {
					switch (state) {
					case 0:
						attIdx = context.getAttribute("", "sortPosition");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText2(v);
							state = 3;
							continue;
						}
						state = 3;
						continue;
					case 3:
						attIdx = context.getAttribute("", "sortRule");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 6;
							continue;
						}
						state = 6;
						continue;
					case 7:
						break;
					default:
						super.enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				}
				revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
			}

			/**
			 * sortRule is stored exactly as received, with no whitespace handling. Any exception
			 * goes to handleParseConversionException.
			 */
			private void eatText1(java.lang.String value) throws SAXException {
				try {
					CardNumberTypeImpl.this._SortRule = ((String) value);
				} catch (java.lang.Exception e) {
					handleParseConversionException(e);
				}
			}

			/**
			 * Whitespace is collapsed before parsing. For example, " 007 " becomes "007", which
			 * parses to 7. Non-numeric text throws, and the exception is routed to
			 * handleParseConversionException.
			 */
			private void eatText2(java.lang.String value) throws SAXException {
				try {
					CardNumberTypeImpl.this._SortPosition = javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
				} catch (java.lang.Exception e) {
					handleParseConversionException(e);
				}
			}

			/**
			 * Uses the same attribute draining as enterElement. From state 7 the CardNumber end
			 * tag goes back to the outer handler, which spawned this one with return state 14,
			 * where that end tag is matched and the attributes are popped.
			 */
			public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
				int attIdx;
				java.lang.String v;
				while (true) {
					switch (state) {
					case 0:
						attIdx = context.getAttribute("", "sortPosition");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText2(v);
							state = 3;
							continue;
						}
						state = 3;
						continue;
					case 3:
						attIdx = context.getAttribute("", "sortRule");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 6;
							continue;
						}
						state = 6;
						continue;
					case 7:
						break;
					default:
						super.leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				}
				revertToParentFromLeaveElement(___uri, ___local, ___qname);
			}

			/**
			 * A name that does not match the current slot moves on to the next slot. So a sortRule
			 * seen in state 0 skips the sortPosition slot and is matched in state 3, and the
			 * handler never returns to a slot it has passed. From state 6 the base class gets the
			 * attribute.
			 */
			public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
				while (true) {
					switch (state) {
					case 0:
						if (("sortPosition" == ___local) && ("" == ___uri)) {
							state = 1;
							return;
						}
						state = 3;
						continue;
					case 3:
						if (("sortRule" == ___local) && ("" == ___uri)) {
							state = 4;
							return;
						}
						state = 6;
						continue;
					case 7:
						break;
					default:
						super.enterAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				}
				revertToParentFromEnterAttribute(___uri, ___local, ___qname);
			}

			/**
			 * States 2 and 5 close the attribute whose value was just read. A mismatched name
			 * there, and states with no case, go to the base class. Only state 7 hands the event
			 * to the parent.
			 */
			public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
				int attIdx;
				java.lang.String v;
				while (true) {
					switch (state) {
					case 0:
						attIdx = context.getAttribute("", "sortPosition");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText2(v);
							state = 3;
							continue;
						}
						state = 3;
						continue;
					case 2:
						if (("sortPosition" == ___local) && ("" == ___uri)) {
							state = 3;
							return;
						}
						break;
					case 3:
						attIdx = context.getAttribute("", "sortRule");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 6;
							continue;
						}
						state = 6;
						continue;
					case 5:
						if (("sortRule" == ___local) && ("" == ___uri)) {
							state = 6;
							return;
						}
						break;
					case 7:
						revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
						return;
					default:
						break;
					}
					break;
				}
				super.leaveAttribute(___uri, ___local, ___qname);
			}

			/**
			 * States 1 and 4 receive attribute values, and state 6 receives the element body. Text
			 * in states 2 and 5 is dropped by the default branch. For example, text "ABC" in state
			 * 0 with no pending attributes passes through states 3 and 6, sets _Value to "ABC" and
			 * ends in state 7. A RuntimeException goes to handleUnexpectedTextException.
			 */
			public void handleText(String value) throws SAXException {
				int attIdx;
				java.lang.String v;
				try {
					while (true) {
						switch (state) {
						case 0:
							attIdx = context.getAttribute("", "sortPosition");
							if (attIdx >= 0) {
								v = context.eatAttribute(attIdx);
								eatText2(v);
								state = 3;
								continue;
							}
							state = 3;
							continue;
						case 1:
							eatText2(value);
							state = 2;
							return;
						case 3:
							attIdx = context.getAttribute("", "sortRule");
							if (attIdx >= 0) {
								v = context.eatAttribute(attIdx);
								eatText1(v);
								state = 6;
								continue;
							}
							state = 6;
							continue;
						case 4:
							eatText1(value);
							state = 5;
							return;
						case 6:
							eatText3(value);
							state = 7;
							return;
						case 7:
							break;
						default:
							return;
						}
						break;
					}
					revertToParentFromText(value);
				} catch (java.lang.RuntimeException e) {
					handleUnexpectedTextException(value, e);
				}
			}

			/**
			 * The body text is kept unchanged, whitespace included, unlike sortPosition, which is
			 * collapsed.
			 */
			private void eatText3(java.lang.String value) throws SAXException {
				try {
					CardNumberTypeImpl.this._Value = ((String) value);
				} catch (java.lang.Exception e) {
					handleParseConversionException(e);
				}
			}
		}

	}

	/**
	 * Content class for EnquiryOrgUnit: a text value plus a company attribute. Unlike the
	 * CardNumber sort attributes, company is treated as always present. serializeAttributes writes
	 * it without a null check, and the unmarshaller's state 0 only advances when company is found.
	 */
	public static class EnquiryOrgUnitTypeImpl implements EnquiryOrgUnitType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

		protected String _Value;
		protected String _Company;

		public static final java.lang.Class version = com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class;
		private static Grammar schemaFragment;

		private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
			return EnquiryOrgUnitType.class;
		}

		public String getValue() {
			return _Value;
		}

		public void setValue(String value) {
			_Value = value;
		}

		public java.lang.String getCompany() {
			return _Company;
		}

		public void setCompany(java.lang.String value) {
			_Company = ((java.lang.String) value);
		}

		public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
			return new EnquiryOrgUnitTypeImpl.Unmarshaller(context);
		}

		public void serializeBody(XMLSerializer context) throws SAXException {
			try {
				context.text(((String) _Value), "Value");
			} catch (java.lang.Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
		}

		/**
		 * Writes the company attribute on every call, whatever _Company holds.
		 */
		public void serializeAttributes(XMLSerializer context) throws SAXException {
			context.startAttribute("", "company");
			try {
				context.text(((java.lang.String) _Company), "Company");
			} catch (java.lang.Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endAttribute();
		}

		/**
		 * No namespace declaration is made for company, unlike CardNumber's attributes.
		 */
		public void serializeURIs(XMLSerializer context) throws SAXException {
		}

		public java.lang.Class getPrimaryInterface() {
			return EnquiryOrgUnitType.class;
		}

		public DocumentDeclaration createRawValidator() {
			if (schemaFragment == null) {
				schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
			}
			return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
		}

		/**
		 * States: 0 looks for company, 1 reads its value, 2 waits for its end, 3 waits for the
		 * body text, and 4 means complete, after which events go to the parent.
		 */
		public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

			public Unmarshaller(UnmarshallingContext context) {
				super(context, "-----");
			}

			protected Unmarshaller(UnmarshallingContext context, int startState) {
				this(context);
				state = startState;
			}

			public Object owner() {
				return EnquiryOrgUnitTypeImpl.this;
			}

			/**
			 * In state 0, a pending company attribute is consumed and stored, moving to state 3.
			 * That state, like state 0 without company, has no matching case, so the start tag
			 * goes to the base class. Only state 4 gives it to the parent.
			 */
			public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
				int attIdx;
				java.lang.String v;
				while (true) {
					switch (state) {
					case 0:
						attIdx = context.getAttribute("", "company");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 3;
							continue;
						}
						break;
					case 4:
						revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
						return;
					default:
						break;
					}
					break;
				}
				super.enterElement(___uri, ___local, ___qname, __atts);
			}

			/**
			 * The bare _Company resolves to the enclosing EnquiryOrgUnitTypeImpl instance, the
			 * same object returned by owner().
			 */
			private void eatText1(java.lang.String value) throws SAXException {
				try {
					_Company = ((String) value);
				} catch (java.lang.Exception e) {
					handleParseConversionException(e);
				}
			}

			/**
			 * From state 4 the end tag returns to the outer handler, whose state 2 matches the
			 * EnquiryOrgUnit end tag and pops its attributes.
			 */
			public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
				int attIdx;
				java.lang.String v;
				while (true) {
					switch (state) {
					case 0:
						attIdx = context.getAttribute("", "company");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 3;
							continue;
						}
						break;
					case 4:
						revertToParentFromLeaveElement(___uri, ___local, ___qname);
						return;
					default:
						break;
					}
					break;
				}
				super.leaveElement(___uri, ___local, ___qname);
			}

			/**
			 * There is only one attribute slot, so there is no loop. Any other attribute in state
			 * 0 goes straight to the base class instead of skipping ahead.
			 */
			public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
				switch (state) {
				case 0:
					if (("company" == ___local) && ("" == ___uri)) {
						state = 1;
						return;
					}
					break;
				case 4:
					revertToParentFromEnterAttribute(___uri, ___local, ___qname);
					return;
				default:
					break;
				}
				super.enterAttribute(___uri, ___local, ___qname);
			}

			/**
			 * State 2 closes company. Unmatched names and other states go to the base class, and
			 * state 4 hands the event to the parent.
			 */
			public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
				int attIdx;
				java.lang.String v;
				while (true) {
					switch (state) {
					case 0:
						attIdx = context.getAttribute("", "company");
						if (attIdx >= 0) {
							v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 3;
							continue;
						}
						break;
					case 2:
						if (("company" == ___local) && ("" == ___uri)) {
							state = 3;
							return;
						}
						break;
					case 4:
						revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
						return;
					default:
						break;
					}
					break;
				}
				super.leaveAttribute(___uri, ___local, ___qname);
			}

			/**
			 * In state 0 without a pending company attribute, the text is discarded and the state
			 * is unchanged. State 1 stores the company value, state 3 the body, and state 4 passes
			 * the text to the parent.
			 */
			public void handleText(String value) throws SAXException {
				int attIdx;
				java.lang.String v;
				try {
					while (true) {
						switch (state) {
						case 0:
							attIdx = context.getAttribute("", "company");
							if (attIdx >= 0) {
								v = context.eatAttribute(attIdx);
								eatText1(v);
								state = 3;
								continue;
							}
							return;
						case 1:
							eatText1(value);
							state = 2;
							return;
						case 3:
							eatText2(value);
							state = 4;
							return;
						case 4:
							break;
						default:
							return;
						}
						break;
					}
					revertToParentFromText(value);
				} catch (java.lang.RuntimeException e) {
					handleUnexpectedTextException(value, e);
				}
			}

			/**
			 * The body text is stored verbatim as the element's value.
			 */
			private void eatText2(java.lang.String value) throws SAXException {
				try {
					_Value = ((String) value);
				} catch (java.lang.Exception e) {
					handleParseConversionException(e);
				}
			}
		}

	}

	/**
	 * States come in groups of three per child: s matches the start tag, s+1 is inside it, s+2
	 * waits for its end tag. EnquiryOrgUnit uses 0–2, CustomerDetails 3–5, Address 6–8,
	 * Advertising 9–11, CardNumber 12–14, Status 15–17 and OrderValue 18–20. State 21 means done.
	 * For each optional child, a mismatch at s jumps straight to s+3, and only state 0 has no
	 * skip.
	 */
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {
		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----------------------");
		}

		/**
		 * The state is set after this(context), so the base constructor cannot reset it.
		 */
		protected Unmarshaller(UnmarshallingContext context, int startState) {
			this(context);
			state = startState;
		}

		public Object owner() {
			return CustomerListRequestTypeImpl.this;
		}

		/**
		 * pushAttributes saves the start tag's attributes in the context for later consumption,
		 * and each matching end tag pops them again. The flag is true for EnquiryOrgUnit,
		 * CardNumber, Status and OrderValue, which are read here or by the nested classes. It is
		 * false for the three children handled by separate type classes.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
			int attIdx;
			while (true) {
				switch (state) {
				case 0:
					if (("EnquiryOrgUnit" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, true);
						state = 1;
						return;
					}
					break;
				// A company attribute is still pending, so the element event is not handled here.
				// The attribute is consumed and the event is re-dispatched to whatever handler is
				// current after that.
				case 1:
					attIdx = context.getAttribute("", "company");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 3:
					// A mismatch skips the optional CustomerDetails and re-examines the same start
					// tag in state 6.
					if (("CustomerDetails" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						state = 4;
						return;
					}
					state = 6;
					continue;
				// Every listed name and the final fallback make the same call, so any start tag
				// inside CustomerDetails creates a CustomerDetailsTypeImpl with return state 5.
				// The returned object is stored at once, before its content is read.
				case 4:
					if (("CustomerCode" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("AlternativeRef" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("Name" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("Salutation" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("Title" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("Surname" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("Forename" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("Type" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					if (("DateOfBirth" == ___local) && ("" == ___uri)) {
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname,
								__atts));
						return;
					}
					_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterElement(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname, __atts));
					return;
				case 6:
					if (("Address" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						state = 7;
						return;
					}
					state = 9;
					continue;
				// Same pattern as state 4: any start tag inside Address spawns an AddressTypeImpl
				// with return state 8.
				case 7:
					if (("HouseNumber" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("Address1" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("Address2" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("Address3" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("Address4" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("Address5" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("PostalRef" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TelephoneHomeCode" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TelephoneHome" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TelephoneOtherCode" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TelephoneOther" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TelephoneMobile" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("URL" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("Email" == ___local) && ("" == ___uri)) {
						_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					_Address = ((AddressTypeImpl) spawnChildFromEnterElement(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
					return;
				case 9:
					if (("Advertising" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						state = 10;
						return;
					}
					state = 12;
					continue;
				// Any start tag inside Advertising spawns an AdvertisingTypeImpl, with return
				// state 11.
				case 10:
					if (("CanPromoMail" == ___local) && ("" == ___uri)) {
						_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("CanPromoPhone" == ___local) && ("" == ___uri)) {
						_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("CanPromoText" == ___local) && ("" == ___uri)) {
						_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("CanPromoEmail" == ___local) && ("" == ___uri)) {
						_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("CanPromoShare" == ___local) && ("" == ___uri)) {
						_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
						return;
					}
					_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterElement(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
					return;
				case 12:
					if (("CardNumber" == ___local) && ("" == ___uri)) {
						// Like EnquiryOrgUnit, CardNumber's attributes stay pending until state 13
						// consumes them.
						context.pushAttributes(__atts, true);
						state = 13;
						return;
					}
					state = 15;
					continue;
				// If either sort attribute is pending, it is consumed and the start tag is
				// re-dispatched to the current handler. sortPosition is checked first. With
				// neither attribute pending, the start tag goes to the base class; CardNumber text
				// without attributes is handled in handleText.
				case 13:
					attIdx = context.getAttribute("", "sortPosition");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					attIdx = context.getAttribute("", "sortRule");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 15:
					// Status content is not spawned. Its text is read directly in handleText state
					// 16.
					if (("Status" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, true);
						state = 16;
						return;
					}
					state = 18;
					continue;
				case 18:
					if (("OrderValue" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, true);
						state = 19;
						return;
					}
					state = 21;
					continue;
				// Every slot is passed, so the event belongs to the element that contains the
				// request.
				case 21:
					revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
					return;
				default:
					break;
				}
				break;
			}
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		/**
		 * Matching end tags in states 2, 5, 8, 11, 14, 17 and 20 pop the attributes pushed at the
		 * start tag, keeping pushes and pops balanced. For example, if the request holds only
		 * EnquiryOrgUnit, its end tag leaves state 3. The request's own end tag then walks
		 * 3→6→9→12→15→18→21 and reverts to the parent.
		 */
		public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			while (true) {
				switch (state) {
				case 1:
					attIdx = context.getAttribute("", "company");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 2:
					if (("EnquiryOrgUnit" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 3;
						return;
					}
					break;
				case 3:
					state = 6;
					continue;
				// A CustomerDetails end tag directly after its start tag still spawns a
				// CustomerDetailsTypeImpl, so _CustomerDetails is set even with no content.
				case 4:
					_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromLeaveElement(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname));
					return;
				case 5:
					if (("CustomerDetails" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 6;
						return;
					}
					break;
				case 6:
					state = 9;
					continue;
				case 7:
					_Address = ((AddressTypeImpl) spawnChildFromLeaveElement(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname));
					return;
				case 8:
					if (("Address" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 9;
						return;
					}
					break;
				case 9:
					state = 12;
					continue;
				case 10:
					_Advertising = ((AdvertisingTypeImpl) spawnChildFromLeaveElement(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname));
					return;
				case 11:
					if (("Advertising" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 12;
						return;
					}
					break;
				case 12:
					state = 15;
					continue;
				// Drains a pending sort attribute and re-sends the end tag, mirroring enterElement
				// state 13.
				case 13:
					attIdx = context.getAttribute("", "sortPosition");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					attIdx = context.getAttribute("", "sortRule");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 14:
					if (("CardNumber" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 15;
						return;
					}
					break;
				case 15:
					state = 18;
					continue;
				case 17:
					// Only state 17, reached after Status text has been read, matches the Status
					// end tag.
					if (("Status" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 18;
						return;
					}
					break;
				case 18:
					state = 21;
					continue;
				case 20:
					if (("OrderValue" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						state = 21;
						return;
					}
					break;
				case 21:
					revertToParentFromLeaveElement(___uri, ___local, ___qname);
					return;
				default:
					break;
				}
				break;
			}
			super.leaveElement(___uri, ___local, ___qname);
		}

		/**
		 * In state 1, company spawns EnquiryOrgUnitTypeImpl with return state 2. In state 13,
		 * either sort attribute spawns CardNumberTypeImpl with return state 14. States 4, 7 and 10
		 * spawn their child on any attribute, and the skip states chain forward until state 21
		 * hands the attribute to the parent.
		 */
		public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			while (true) {
				switch (state) {
				case 1:
					if (("company" == ___local) && ("" == ___uri)) {
						_EnquiryOrgUnit = ((EnquiryOrgUnitTypeImpl) spawnChildFromEnterAttribute(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.EnquiryOrgUnitTypeImpl.class, 2,
								___uri, ___local, ___qname));
						return;
					}
					break;
				case 3:
					state = 6;
					continue;
				case 4:
					_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromEnterAttribute(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname));
					return;
				case 6:
					state = 9;
					continue;
				case 7:
					_Address = ((AddressTypeImpl) spawnChildFromEnterAttribute(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname));
					return;
				case 9:
					state = 12;
					continue;
				case 10:
					_Advertising = ((AdvertisingTypeImpl) spawnChildFromEnterAttribute(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname));
					return;
				case 12:
					state = 15;
					continue;
				case 13:
					if (("sortPosition" == ___local) && ("" == ___uri)) {
						_CardNumber = ((CardNumberTypeImpl) spawnChildFromEnterAttribute(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.CardNumberTypeImpl.class, 14,
								___uri, ___local, ___qname));
						return;
					}
					if (("sortRule" == ___local) && ("" == ___uri)) {
						_CardNumber = ((CardNumberTypeImpl) spawnChildFromEnterAttribute(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.CardNumberTypeImpl.class, 14,
								___uri, ___local, ___qname));
						return;
					}
					break;
				case 15:
					state = 18;
					continue;
				case 18:
					state = 21;
					continue;
				case 21:
					revertToParentFromEnterAttribute(___uri, ___local, ___qname);
					return;
				default:
					break;
				}
				break;
			}
			super.enterAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Pending company or sort attributes are consumed and the event is re-sent to the current
		 * handler. Inside CustomerDetails, Address or Advertising, the event spawns that child.
		 */
		public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			while (true) {
				switch (state) {
				case 1:
					attIdx = context.getAttribute("", "company");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 3:
					state = 6;
					continue;
				case 4:
					_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromLeaveAttribute(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, ___uri, ___local, ___qname));
					return;
				case 6:
					state = 9;
					continue;
				case 7:
					_Address = ((AddressTypeImpl) spawnChildFromLeaveAttribute(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, ___uri, ___local, ___qname));
					return;
				case 9:
					state = 12;
					continue;
				case 10:
					_Advertising = ((AdvertisingTypeImpl) spawnChildFromLeaveAttribute(
							com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, ___uri, ___local, ___qname));
					return;
				case 12:
					state = 15;
					continue;
				case 13:
					attIdx = context.getAttribute("", "sortPosition");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					attIdx = context.getAttribute("", "sortRule");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 15:
					state = 18;
					continue;
				case 18:
					state = 21;
					continue;
				case 21:
					revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
					return;
				default:
					break;
				}
				break;
			}
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		/**
		 * States 16 and 19 read Status and OrderValue text here. For example, Status text " 5 " in
		 * state 16 is collapsed to "5", stored as 5, and the state becomes 17. In state 13 with no
		 * sort attribute, the text alone spawns the CardNumber handler. In state 1 with no company
		 * attribute, the text is dropped.
		 */
		public void handleText(String value) throws SAXException {
			int attIdx;
			try {
				while (true) {
					switch (state) {
					case 1:
						attIdx = context.getAttribute("", "company");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						return;
					case 3:
						state = 6;
						continue;
					case 4:
						_CustomerDetails = ((CustomerDetailsTypeImpl) spawnChildFromText(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.class, 5, value));
						return;
					case 6:
						state = 9;
						continue;
					case 7:
						_Address = ((AddressTypeImpl) spawnChildFromText(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.class, 8, value));
						return;
					case 9:
						state = 12;
						continue;
					case 10:
						_Advertising = ((AdvertisingTypeImpl) spawnChildFromText(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl.class, 11, value));
						return;
					case 12:
						state = 15;
						continue;
					case 13:
						attIdx = context.getAttribute("", "sortPosition");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						attIdx = context.getAttribute("", "sortRule");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						_CardNumber = ((CardNumberTypeImpl) spawnChildFromText(
								com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.CardNumberTypeImpl.class, 14,
								value));
						return;
					case 15:
						state = 18;
						continue;
					case 16:
						eatText2(value);
						state = 17;
						return;
					case 18:
						state = 21;
						continue;
					case 19:
						eatText1(value);
						state = 20;
						return;
					case 21:
						break;
					default:
						return;
					}
					break;
				}
				revertToParentFromText(value);
			} catch (java.lang.RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * Whitespace is collapsed, then the text is parsed as a decimal. For example, " 12.50 "
		 * becomes the BigDecimal 12.50. A parse failure goes to handleParseConversionException and
		 * leaves _OrderValue unchanged.
		 */
		private void eatText1(java.lang.String value) throws SAXException {
			try {
				_OrderValue = javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}

		/**
		 * Works like eatText1 but for Status, which is parsed as an integer. For example, "3"
		 * gives 3, and text such as "3.5" fails and is routed to handleParseConversionException.
		 */
		private void eatText2(java.lang.String value) throws SAXException {
			try {
				_Status = javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}
	}

}
