package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.xml.bind.JAXBObject;

public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject 
{

	
	/**
	 * Container for the before and after value types of a product change.
	 */
	public static class ProductTypeImpl implements PublishedChangeType.ProductType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject 
	{

		
		/**
		 * Holds the product values carried as after values. Every field stays null until its
		 * element is read, because each element is optional.
		 */
		public static class AfterValuesTypeImpl implements PublishedChangeType.ProductType.AfterValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject 
		{

			protected java.lang.String _ProductGroupCode;
			protected java.lang.String _ProductDesc;
			protected java.lang.String _SellingCodeDesc;
			protected java.lang.String _ProductRisk;
			protected java.math.BigDecimal _ProdMetricWeight;
			protected java.math.BigDecimal _UnitOfSaleQty;
			protected java.math.BigDecimal _UnitPrice;
			protected java.math.BigInteger _PriceConstant;
			protected java.math.BigInteger _ProductStatus;
			protected java.math.BigDecimal _UnitOfMeasureFactor;
			protected java.lang.String _ReceiptDesc;
			
			
			public class Unmarshaller
				extends com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.AbstractUnmarshallingEventHandlerImpl
			{
			
				/**
				 * The string passed to super is used as given.
				 */
				public Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {
					super(context,"----------------------------------");
				}
				
				/**
				 * Starts the machine partway through the sequence. States below startState are
				 * never revisited, so their elements are not read.
				 */
				protected Unmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context, int startState) {
					this(context);
					state = startState;
				}
				
				/**
				 * This is the instance whose fields the eatText methods assign.
				 */
				public Object owner() {
					return AfterValuesTypeImpl.this;
				}
				
				public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							// The literals are compared by reference, so the namespace URI and
							// local name passed in must be the same interned String instances as
							// these constants. An equal but separately built String never matches,
							// and the element is treated as absent.
							if(("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								// The attributes pushed here must be popped by the matching end
								// tag in leaveElement. Otherwise the context's attribute stack
								// stays unbalanced.
								context.pushAttributes(__atts, true);state=1;return;
							}
							// Each element has three states: n waits for its start tag, n+1 waits
							// for its text, and n+2 waits for its end tag. If the current element
							// does not match, the element is skipped by moving to n+3 and
							// retesting the same event. So every element is optional, but each may
							// appear at most once and only in this order. For example, an
							// unitPrice followed by a sellingCodeDesc ends up at state 33, where
							// the second element goes to the parent.
							state=3;continue;
						case 3:
							if(("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=4;return;
							}
							state=6;continue;
						case 6:
							if(("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=7;return;
							}
							state=9;continue;
						case 9:
							if(("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=10;return;
							}
							state=12;continue;
						case 12:
							if(("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=13;return;
							}
							state=15;continue;
						case 15:
							if(("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=16;return;
							}
							state=18;continue;
						case 18:
							if(("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=19;return;
							}
							state=21;continue;
						case 21:
							if(("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=22;return;
							}
							state=24;continue;
						case 24:
							if(("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=25;return;
							}
							state=27;continue;
						case 27:
							if(("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=28;return;
							}
							state=30;continue;
						case 30:
							if(("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.pushAttributes(__atts, true);state=31;return;
							}
							state=33;continue;
						// State 33 means every child has been consumed or skipped. Any further
						// event belongs to the enclosing element's handler.
						case 33:
							revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
							return;
						default:
							super.enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
					}
				}
				
				public void leaveElement(String ___uri, String ___local, String ___qname)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						// An end tag while still waiting for an optional element means the
						// remaining elements are absent. The chain walks forward to 33 and returns
						// control to the parent.
						case 0:
							state=3;continue;
						// A mismatched end tag in an n+2 state breaks out of the switch to
						// super.leaveElement, the same as any unlisted state.
						case 2:
							if(("sellingCodeDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=3;return;
							}
							break;
						case 3:
							state=6;continue;
						case 5:
							if(("unitPrice" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=6;return;
							}
							break;
						case 6:
							state=9;continue;
						case 8:
							if(("productGroupCode" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=9;return;
							}
							break;
						case 9:
							state=12;continue;
						case 11:
							if(("productStatus" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=12;return;
							}
							break;
						case 12:
							state=15;continue;
						case 14:
							if(("receiptDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=15;return;
							}
							break;
						case 15:
							state=18;continue;
						case 17:
							if(("prodMetricWeight" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=18;return;
							}
							break;
						case 18:
							state=21;continue;
						case 20:
							if(("unitOfMeasureFactor" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=21;return;
							}
							break;
						case 21:
							state=24;continue;
						case 23:
							if(("productDesc" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=24;return;
							}
							break;
						case 24:
							state=27;continue;
						case 26:
							if(("unitOfSaleQty" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=27;return;
							}
							break;
						case 27:
							state=30;continue;
						case 29:
							if(("priceConstant" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=30;return;
							}
							break;
						case 30:
							state=33;continue;
						case 32:
							if(("productRisk" == ___local)&&("http://www.cytelin.com/XML" == ___uri)) {
								context.popAttributes();state=33;return;
							}
							break;
						case 33:
							revertToParentFromLeaveElement(___uri, ___local, ___qname);
							return;
						default:
							break;
						}
						super.leaveElement(___uri, ___local, ___qname);
						return;
					}
				}
				
				/**
				 * This type declares no attributes. Waiting states skip ahead to 33 so the parent
				 * receives the attribute. Any state inside a child element is passed to super.
				 */
				public void enterAttribute(String ___uri, String ___local, String ___qname)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							state=3;continue;
						case 3:
							state=6;continue;
						case 6:
							state=9;continue;
						case 9:
							state=12;continue;
						case 12:
							state=15;continue;
						case 15:
							state=18;continue;
						case 18:
							state=21;continue;
						case 21:
							state=24;continue;
						case 24:
							state=27;continue;
						case 27:
							state=30;continue;
						case 30:
							state=33;continue;
						case 33:
							revertToParentFromEnterAttribute(___uri, ___local, ___qname);
							return;
						default:
							super.enterAttribute(___uri, ___local, ___qname);
							return;
						}
					}
				}
				
				public void leaveAttribute(String ___uri, String ___local, String ___qname)
					throws org.xml.sax.SAXException {
					while(true) {
						switch(state) {
						case 0:
							state=3;continue;
						case 3:
							state=6;continue;
						case 6:
							state=9;continue;
						case 9:
							state=12;continue;
						case 12:
							state=15;continue;
						case 15:
							state=18;continue;
						case 18:
							state=21;continue;
						case 21:
							state=24;continue;
						case 24:
							state=27;continue;
						case 27:
							state=30;continue;
						case 30:
							state=33;continue;
						case 33:
							revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
							return;
						default:
							super.leaveAttribute(___uri, ___local, ___qname);
							return;
						}
					}
				}
				
				public void handleText(String value)
					throws org.xml.sax.SAXException {
					try {
						while(true) {
							switch(state) {
							case 0:
								state=3;continue;
							// The eatText numbers do not follow element order. Each n+1 state is
							// paired with the method that writes that element's field, for example
							// 19 with eatText1 for unitOfMeasureFactor.
							case 1:
								eatText2(value);state=2;return;
							case 3:
								state=6;continue;
							case 4:
								eatText6(value);state=5;return;
							case 6:
								state=9;continue;
							case 7:
								eatText7(value);state=8;return;
							case 9:
								state=12;continue;
							case 10:
								eatText8(value);state=11;return;
							case 12:
								state=15;continue;
							case 13:
								eatText11(value);state=14;return;
							case 15:
								state=18;continue;
							case 16:
								eatText5(value);state=17;return;
							case 18:
								state=21;continue;
							case 19:
								eatText1(value);state=20;return;
							case 21:
								state=24;continue;
							case 22:
								eatText9(value);state=23;return;
							case 24:
								state=27;continue;
							case 25:
								eatText10(value);state=26;return;
							case 27:
								state=30;continue;
							case 28:
								eatText4(value);state=29;return;
							case 30:
								state=33;continue;
							case 31:
								eatText3(value);state=32;return;
							case 33:
								revertToParentFromText(value);
								return;
							// Text arriving in a state with no case, such as an n+2 state after
							// the value was stored, is dropped without error.
							default:
								return;
							}
						}
					} catch (RuntimeException e) {
						handleUnexpectedTextException(value, e);
						return;
					}
				}
				
				/**
				 * Numeric values have their whitespace collapsed before parsing, so " 12.50 "
				 * becomes "12.50" and is stored as BigDecimal 12.50 with scale 2. A malformed
				 * number goes to handleParseConversionException, and the field keeps its earlier
				 * value.
				 */
				private void eatText1(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._UnitOfMeasureFactor = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * String elements are stored exactly as received, with no whitespace collapsing,
				 * unlike the numeric fields.
				 */
				private void eatText2(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._SellingCodeDesc = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				private void eatText3(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductRisk = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				/**
				 * Integer elements are parsed as an arbitrary-size BigInteger, so large values do
				 * not overflow. A value such as "1.5" fails to parse and goes to
				 * handleParseConversionException.
				 */
				private void eatText4(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._PriceConstant = ((java.math.BigInteger)javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				private void eatText5(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProdMetricWeight = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				private void eatText6(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._UnitPrice = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				private void eatText7(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductGroupCode = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				private void eatText8(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductStatus = ((java.math.BigInteger)javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				private void eatText9(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ProductDesc = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				private void eatText10(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._UnitOfSaleQty = ((java.math.BigDecimal)javax.xml.bind.DatatypeConverter.parseDecimal(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
				private void eatText11(java.lang.String value)
					throws org.xml.sax.SAXException {
					try {
						AfterValuesTypeImpl.this._ReceiptDesc = ((java.lang.String)value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
				}
				
			}
			
			
		}
		
		
		/**
		 * Same eleven fields as AfterValuesTypeImpl, exposed through plain getters and setters.
		 */
		public static class BeforeValuesTypeImpl implements PublishedChangeType.ProductType.BeforeValuesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject 
		{

			protected java.lang.String _ProductGroupCode;
			protected java.lang.String _ProductDesc;
			protected java.lang.String _SellingCodeDesc;
			protected java.lang.String _ProductRisk;
			protected java.math.BigDecimal _ProdMetricWeight;
			protected java.math.BigDecimal _UnitOfSaleQty;
			protected java.math.BigDecimal _UnitPrice;
			protected java.math.BigInteger _PriceConstant;
			protected java.math.BigInteger _ProductStatus;
			protected java.math.BigDecimal _UnitOfMeasureFactor;
			protected java.lang.String _ReceiptDesc;
			/**
			 * Links this class to JAXBVersion.
			 */
			public static final java.lang.Class version = (JAXBVersion.class);
			private static com.sun.msv.grammar.Grammar schemaFragment;
			
			/**
			 * Names the interface this implementation stands for.
			 */
			private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
				return (PublishedChangeType.ProductType.BeforeValuesType.class);
			}
			
			public java.lang.String getProductGroupCode() {
				return _ProductGroupCode;
			}
			
			/**
			 * The setters store the value as given, with no checks. Null clears a field, and the
			 * field is then treated like an absent element.
			 */
			public void setProductGroupCode(java.lang.String value) {
				_ProductGroupCode = value;
			}
			
			public java.lang.String getProductDesc() {
				return _ProductDesc;
			}
			
			public void setProductDesc(java.lang.String value) {
				_ProductDesc = value;
			}
			
			public java.lang.String getSellingCodeDesc() {
				return _SellingCodeDesc;
			}
			
			public void setSellingCodeDesc(java.lang.String value) {
				_SellingCodeDesc = value;
			}
			
			public java.lang.String getProductRisk() {
				return _ProductRisk;
			}
			
			public void setProductRisk(java.lang.String value) {
				_ProductRisk = value;
			}
			
			public java.math.BigDecimal getProdMetricWeight() {
				return _ProdMetricWeight;
			}
			
			public void setProdMetricWeight(java.math.BigDecimal value) {
				_ProdMetricWeight = value;
			}
			
			public java.math.BigDecimal getUnitOfSaleQty() {
				return _UnitOfSaleQty;
			}
			
			public void setUnitOfSaleQty(java.math.BigDecimal value) {
				_UnitOfSaleQty = value;
			}
			
			public java.math.BigDecimal getUnitPrice() {
				return _UnitPrice;
			}
			
			public void setUnitPrice(java.math.BigDecimal value) {
				_UnitPrice = value;
			}
			
			public java.math.BigInteger getPriceConstant() {
				return _PriceConstant;
			}
			
			public void setPriceConstant(java.math.BigInteger value) {
				_PriceConstant = value;
			}
			
			public java.math.BigInteger getProductStatus() {
				return _ProductStatus;
			}
			
			public void setProductStatus(java.math.BigInteger value) {
				_ProductStatus = value;
			}
						
			public java.math.BigDecimal getUnitOfMeasureFactor() {
				return _UnitOfMeasureFactor;
			}
			
			public void setUnitOfMeasureFactor(java.math.BigDecimal value) {
				_UnitOfMeasureFactor = value;
			}
		
			public java.lang.String getReceiptDesc() {
				return _ReceiptDesc;
			}
			
			public void setReceiptDesc(java.lang.String value) {
				_ReceiptDesc = value;
			}
			
			/**
			 * Each call returns a new handler bound to the given context, so concurrent parses do
			 * not share state.
			 */
			public com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingEventHandler createUnmarshaller(com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallingContext context) {

				return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl.BeforeValuesTypeImpl.Unmarshaller(context);
			}
			
			
		}
		
		
	}
	
	
}
