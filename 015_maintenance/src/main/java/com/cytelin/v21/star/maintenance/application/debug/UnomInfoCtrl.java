/*
 * Builds a diagnostic page about units of measure for the current store and an optional product
 * given by the request parameter "sku". Each unit conversion, each base unit of types 10, 3, 2, 4,
 * 5 and 1, each supplier product and each stock row is wrapped in an ObjectWrapper subclass, and
 * consistency rules add HTML-escaped warning messages to it. The filled UnomInfoView is stored in
 * the session and the "Success" forward is returned. The two findUnom methods share two Hashtables
 * held on the controller instance, so fetched units are reused by later lookups.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.domain.unitofmeasureconversion.UnitOfMeasureConversionHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnomInfoCtrl extends BaseCtrl {
	/**
	 * Unit cache keyed by primary key. Only the findUnom methods fill it, each putting a fetched
	 * unit into both tables, and nothing in this class removes entries.
	 */
	Hashtable unomsById = new Hashtable();
	Hashtable unomsByCode = new Hashtable();
	
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		UnomInfoView view = (UnomInfoView)form;
		view.setStoreCode(orgUnit.getCode());
		view.setStoreName(orgUnit.getName());
		
		// With no sku, or no product found for it, product stays null and the product fields of
		// the view keep their reset values. The conversion and base-unit sections still run.
		String sku = request.getParameter("sku");
		IProduct product = null;
		if(sku != null) {
			product = ProductManagerHome.create().findByProductCode(sku, orgUnit);
		}
		if(product != null) {
			view.setSku(sku);
			view.setProductName(product.getName());
			view.setProductPresent(true);
			view.setUnitsOfSale(getUnitsOfSale(product));
			UnomWrapper	unom = new UnomWrapper();
			unom.unom = product.getStockRecordingUnit();
			view.setStockRecordingUnit(unom);
			// A second wrapper is created so that the recording-unit and reporting-unit view
			// fields never share one object.
			unom = new UnomWrapper();
			unom.unom = product.getStockReportingUnit();
			view.setStockReportingUnit(unom);
		}
		// Show current UNOM conversions
		IUnitOfMeasure unomFrom = null;
		IUnitOfMeasure unomTo = null;
		
		Collection conversions = UnitOfMeasureConversionHome.create().fetchAll();
		Vector convs = new Vector();
		// Every stored conversion becomes one UnomConversion, even when invalid, so broken rows
		// stay visible with their messages.
		if(conversions.size() > 0) {
			UnitOfMeasureConversionDTO convDto = null;	
			Iterator it = conversions.iterator();	
			while(it.hasNext()) {
				convDto = (UnitOfMeasureConversionDTO) it.next();
				UnomConversion conv = new UnomConversion();
				unomFrom = findUnom(convDto.getUnomFromID());
				unomTo = findUnom(convDto.getUnomToID());
				
				boolean error = false;
				
				if(unomFrom != null) {
					conv.fromUnomCode = unomFrom.getCode();
				}
				else {
					// The text "null" stands in for a unit that could not be fetched, so the page
					// and the missing-unit message still show a code.
					conv.fromUnomCode = "null";
				}
				if(unomTo != null) {
					conv.toUnomCode = unomTo.getCode();
				}
				else {
					conv.toUnomCode = "null";
				}
				if(convDto.getMultiplicationFactor() != null) {
					conv.multiplier = convDto.getMultiplicationFactor();
				}
				else {
					// A missing factor is shown as zero, which then fails any check that requires
					// a factor of one.
					conv.multiplier = Constants.ZERO;
				}
				
				if (unomFrom != null && unomTo != null) {
					if(unomFrom.getConstant() == 10 &&
						unomTo.getConstant() == 10 ) {
						// Conversions between logical units must have factor of one
						if(conv.getMultiplier().compareTo(Constants.ONE) != 0) {
							conv.addMessage("Invalid factor between logical units");
							error = true;
						}
					}
					// A unit converting to itself must have factor 1. This message leaves error
					// false, so no ID line is appended for it.
					if(unomFrom.getPrimaryKey().getStringRepresentation().equals(unomTo.getPrimaryKey().getStringRepresentation())) {
						if(conv.getMultiplier() == null || conv.getMultiplier().compareTo(Constants.ONE) != 0) {
							conv.addMessage("Invalid factor - Should be 1");
						}
					}
					else {
						// A type 1 unit may only convert to a type 10 unit. For example, type 1 to
						// type 3 gives "Invalid factor from pack to type 3".
						if(unomFrom.getConstant() == 1 &&
							unomTo.getConstant() != 10) {
							conv.addMessage("Invalid factor from pack to type " + unomTo.getConstant());
							error = true;
						}
						// Other UNOM types may only convert to the same UNOM type, ie length to length
						if((unomFrom.getConstant() != 1) &&
							(unomFrom.getConstant() != 10) &&
							(unomFrom.getConstant() != unomTo.getConstant())
						) {
							conv.addMessage("Invalid conversion between type " + unomFrom.getConstant() + " to " + unomTo.getConstant());
							error = true;
						}
					}
				}
				else {
					conv.addMessage("Missing unom(s) from code=" + conv.fromUnomCode + " to code=" + conv.toUnomCode);
					error = true;
				}
				// Raw IDs are added only for rows flagged as errors, so the records can be found
				// even when their codes are shown as "null".
				if(error) {
					conv.addMessage("FromID=" + convDto.getUnomFromID() + " ToID=" + convDto.getUnomToID());
				}
				
				convs.add(conv);
			}
		}
		view.setUnomConversions(convs);	
		
		// Returns an empty list when no product was found.
		view.setSupplierProducts(getSupplierProducts(product));	
		
		// Get the base units
		 
		view.setLogicalUnits(getBaseUnoms(10));
		view.setLengthUnits(getBaseUnoms(3));
		view.setWeightUnits(getBaseUnoms(2));
		view.setVolumeUnits(getBaseUnoms(4));
		view.setAreaUnits(getBaseUnoms(5));
		view.setPackQuantityUnits(getBaseUnoms(1));

		Collection stockData = StockManagerHome.create().fetchStockData(product);
		Vector stock = new Vector();
		if(stockData != null && stockData.size() > 0) {
			Iterator it = stockData.iterator();
			while(it.hasNext()) {
				IStock s = (IStock)it.next();
				StockWrapper w = new StockWrapper();
				w.stock = s;
				// Compares unit codes, not keys, to flag stock held in a unit other than the
				// product's stock recording unit.
				if(!s.getUnitOfMeasure().getCode().equals(product.getStockRecordingUnit().getCode())) {
					w.addMessage("Not in stock recording units");
				}
				stock.add(w);
			}
		}
		
		view.setStock(stock);


		// The page reads the view from the session under this name rather than from the request.
		SessionObject.store("unomInfoView", "TEMP", view, request);

		return findForward(mapping, "Success");
	}
	
	/**
	 * Called only when a product was found. It wraps each unit of sale without adding any
	 * messages.
	 */
	private Collection getUnitsOfSale(IProduct product) throws BOException {
		Vector result = new Vector();
		Iterator it = product.getUnitsOfSale().iterator();
		while(it.hasNext()) {
			IUnitOfSale uos = (IUnitOfSale)it.next();
			UosWrapper w = new UosWrapper();
			w.uos = uos;
			result.add(w);
		}
		return result;
	}
	
	private Collection getSupplierProducts(IProduct product) throws BOException {
		Collection wrapped = new Vector();
		if(product == null) {
			return wrapped;
		}
		Collection suppProds = product.getSupplierProducts();
		
		Iterator it = suppProds.iterator();
		while(it.hasNext()) {
			ISupplierProduct sp = (ISupplierProduct)it.next();
			SupplierProductWrapper w = new SupplierProductWrapper();
			w.supplierProduct = sp;
			// Each missing unit yields a message and leaves the matching code field null.
			if(sp.getContentsUnitOfMeasure() != null) {
				w.contentsUnit = sp.getContentsUnitOfMeasure().getCode();				
			}
			else {
				w.addMessage("Contents unit not set");
			}
			if(sp.getPurchaseUnitOfMeasure() != null) {
				w.outerUnit = sp.getPurchaseUnitOfMeasure().getCode();				
			}
			else {
				w.addMessage("Outer unit not set");
			}
			wrapped.add(w);
		}

		return wrapped;
	}
	
	/**
	 * Loads all units whose constant equals type and validates each. A type 1 unit needs a parent
	 * of type 10, a code equal to factor plus parent code, a stored conversion to its parent in
	 * either direction, and a factor other than 1. Any other unit needs factor 1 and no parent.
	 */
	private Collection getBaseUnoms(int type)  throws RemoteException, BOException {
		Collection wrapped = new Vector();
		RecordBlock rb = UnitOfMeasureManagerHome.create().findByConstant(type);
		if (rb != null && rb.getRecords() != null) {
			Iterator it = rb.getRecords().iterator();
			while (it.hasNext()) {
				IUnitOfMeasure uom = (IUnitOfMeasure) it.next();
				UnomWrapper w = new UnomWrapper();
				// Added before validation, so messages attached below still reach the page through
				// the same object.
				wrapped.add(w);
				w.unom = uom;
				boolean error = false;
				
				if(uom.getConstant() == 1) {
					if(uom.getParentKey() == null) {
						w.addMessage("Has no parent.");
						error = true;
					}
					else {
						// The int factor is concatenated with the parent code. For example, factor
						// 6 and parent code "EA" give the expected code "6EA".
						String expectedCode = uom.getFactor() + uom.getParentUnit().getCode();
						if(!expectedCode.equals(uom.getCode())) {
							w.addMessage("Invalid code expected " + expectedCode);
							error = true;
						}
						if(uom.getParentUnit().getConstant() != 10) {
							w.addMessage("Invalid parent - not a logical unit");
							error = true;
						}					
						//check if conversion exists.
						UnitOfMeasureConversionDTO convDto = UnitOfMeasureConversionHome.create().findEitherWay(uom.getPrimaryKey(), uom.getParentKey());
						if(convDto == null) {
							w.addMessage("No conversion to parent unit");
							error = true;
						}
					}
					// Checked even when the parent is missing, so one unit can collect several
					// messages.
					if(uom.getFactor() == 1) {
						w.addMessage("Factor should not be " + uom.getFactor() + ".");
						error = true;
					}
				}
				else {
					if(uom.getFactor() != 1) {
						w.addMessage("Factor should be 1.");
						error = true;
					}
					if(uom.getParentKey() != null) {
						w.addMessage("Has a parent.");
						error = true;
					}
				}
				
				// Raw IDs are appended only after at least one rule failed.
				if(error) {
					w.addMessage("ID=" + uom.getPrimaryKey());
					if(uom.getParentKey() != null) {
						w.addMessage("Parent ID=" + uom.getParentKey());
					}
				}
			}	
		}

		return wrapped;
	}
	
	/**
	 * Returns the cached unit or fetches it by key. Only non-null results are cached, so a missing
	 * unit is fetched again on each lookup.
	 */
	private IUnitOfMeasure findUnom(PrimaryKey key) throws RemoteException, BOException {
		IUnitOfMeasure result = null;
		result = (IUnitOfMeasure)unomsById.get(key);
		if(result == null) {
			result = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(key);
			if(result != null) {
				unomsById.put(result.getPrimaryKey(), result);
				unomsByCode.put(result.getCode(), result);
			}
		}
		return result;
	}
	/**
	 * Same as the key lookup but indexed by code. A hit here also fills the key table.
	 */
	private IUnitOfMeasure findUnom(String code) throws RemoteException, BOException {
		IUnitOfMeasure result = null;
		result = (IUnitOfMeasure)unomsByCode.get(code);
		if(result == null) {
			result = UnitOfMeasureManagerHome.create().fetchByCode(code);
			if(result != null) {
				unomsById.put(result.getPrimaryKey(), result);
				unomsByCode.put(result.getCode(), result);
			}
		}
		return result;
	}
	
	/**
	 * Carries a unit for the base-unit lists and the product's recording and reporting units. Only
	 * unom is set in this file.
	 */
	public class UnomWrapper extends ObjectWrapper {
		IUnitOfMeasure unom;
		BigDecimal multiplier;
		public IUnitOfMeasure getUnom() {
			return unom;
		}	
	}	
	
	public class UosWrapper extends ObjectWrapper {
		IUnitOfSale uos;
		BigDecimal multiplier;
		public IUnitOfSale getUos() {
			return uos;
		}	
	}
	
	public class SupplierProductWrapper extends ObjectWrapper {
		ISupplierProduct supplierProduct;
		String contentsUnit;
		String outerUnit;
		
		public String getContentsUnit() {
			return contentsUnit;
		}	
		public String getOuterUnit() {
			return outerUnit;
		}	
		public ISupplierProduct getSuppProduct() {
			return supplierProduct;
		}	
	}

	public class StockWrapper extends ObjectWrapper {
		IStock stock;
		public IStock getStock() {
			return stock;
		}	
	}
	
	/**
	 * Base for every row wrapper. addMessage escapes each message for HTML, and getMessage joins
	 * them with "<br>", so "a" and "b" become "a<br>b", and no messages give "".
	 */
	public class ObjectWrapper {
		Vector messages = new Vector();
		public void addMessage(String message) {
			messages.add(StringUtils.makeHTMLSafe(message));
		}
		public String getMessage() {
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<messages.size();i++) {
				if(i>0) sb.append("<br>");
				sb.append((String)messages.elementAt(i));
			}
			return sb.toString();
		}
	}
	
	/**
	 * One conversion row. The codes and multiplier are set directly by process, and rule failures
	 * arrive through addMessage.
	 */
	public class UnomConversion extends ObjectWrapper {
		String fromUnomCode;
		String toUnomCode;
		BigDecimal multiplier;
		
		public UnomConversion() {
		}
		
		public String getFromUnomCode() {
			return fromUnomCode;
		}
		public String getToUnomCode() {
			return toUnomCode;
		}
		public BigDecimal getMultiplier() {
			return multiplier;
		}

	}
}
