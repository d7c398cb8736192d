/*
 * Holds the state of one goods returns line on the form: the product, selling code, chosen units,
 * quantities, prices, reason, category, condition and line status. Most members are plain
 * accessors. The derived values are the cost and retail getters rounded to two places, the line's
 * extended value worked out from the return price and unit contents, stock quantities built
 * through UnitsHelper, and the rule for whether the line goes into a stock movement. Quantities
 * are kept as text, so parsing happens in the getters, which can throw on text that is not a
 * number.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dispatch.IDispatchNoteLine;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class GoodsReturnsLineDisplayer extends BaseDisplayer {

	private int displaySequence = 0;
	private int lineNumber = 0;
	private boolean deleted = false;
	private boolean deletedThisSession = false;
	private String productCode = "";
	private IProduct product = null;
	private ISellingCode sellingCode = null;
	private String packSize = "";
	private String transferQty = "";
	/**
	 * When this is null, getOrginalTransferQty builds a zero quantity instead of returning null.
	 */
	private IProductQuantity orginalTransferQty = null; 
	/**
	 * unitCost may be set to null, and the getter handles that; retailPrice has no null handling,
	 * so its getter needs a non-null value.
	 */
	private BigDecimal unitCost = new BigDecimal("0");
	private BigDecimal retailPrice = new BigDecimal("0");
	private CaseSizePrice caseSize = null;
	private String vat = "";
	private UnitContainer selectedUnit = null;
	private UnitContainer selectedReturnPriceUnit = null;
	private IUnitOfMeasure unitOfMeasure = null;
	private IReason reason = null;
	private IValidationCode lineStatusValc = null;
	private IDispatchNoteLine dispatchNoteLine = null;
	private boolean substituteItem = false;
	private boolean unknownProduct = false;
	private PrimaryKey dispatchNoteLineId = null;
	private boolean disabled = false;
	/**
	 * A shared zero used for the fallback results of the money getters.
	 */
	private BigDecimal BDZero = new BigDecimal("0");
	private Collection units = new ArrayList();
	private Collection unitOfMeasureList = new ArrayList();
	private Collection reasonList = new ArrayList();
	private BigDecimal returnPrice = new BigDecimal("0");
	private IValidationCode category = null;
	private IValidationCode condition = null;
	
	/**
	 * Logging
	 */
	static private ILog log = LogFactory.getLog(GoodsReturnsHelper.class);
	
	/**
	 * The transfer quantity starts as "0", so the getters that parse it work before any user
	 * input; -1 is the starting line number.
	 */
	public GoodsReturnsLineDisplayer() {
		setLineNumber(-1);
		setOrginalTransferQty(null);
		setTransferQty("0");
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int i) {
		lineNumber = i;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean b) {
		deleted = b;
	}
	
	public boolean isDeletedThisSession() {
		return deletedThisSession;
	}

	public void setDeletedThisSession(boolean deletedThisSession) {
		this.deletedThisSession = deletedThisSession;
	}

	public IProduct getProduct() {
		return product;
	}

	public void setProduct(IProduct product) {
		this.product = product;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String string) {
		productCode = string;
	}
	
	public ISellingCode getSellingCode() {
		return sellingCode;
	}

	public void setSellingCode(ISellingCode sellingCode) {
		this.sellingCode = sellingCode;
	}

	/**
	 * The value is rounded half-up to two places, so 12.345 gives 12.35, and a null cost gives
	 * 0.00.
	 */
	public BigDecimal getUnitCost() {
		if (unitCost == null) {
			return BDZero.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		return unitCost.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public void setUnitCost(BigDecimal d) {
		unitCost = d;
	}

	public BigDecimal getRetailPrice() {
		return retailPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public void setRetailPrice(BigDecimal d) {
		retailPrice = d;
	}
	
	/**
	 * Value = selected-unit contents × transfer quantity × return price ÷ return-price-unit
	 * contents, rounded to two places. For example, contents 12, quantity "2", price 6.00 and
	 * price-unit contents 24 give 144 ÷ 24 = 6.00. Any missing unit or contents counts as 1, and
	 * return-price-unit contents of zero make the divide throw ArithmeticException.
	 */
	public BigDecimal getLineExtendedValue() {
		
		double returnPriceUnit = 1.0;
		double measureUnit = 1.0;
		
		if (null != getSelectedReturnPriceUnit() && null != getSelectedReturnPriceUnit().getContents()) {
			returnPriceUnit = getSelectedReturnPriceUnit().getContents().doubleValue();
		}
		
		if (null != getSelectedUnit() && null != getSelectedUnit().getContents()) {
			measureUnit = getSelectedUnit().getContents().doubleValue();
		}
		
		if ((getReturnPrice() != null) && (getTransferQty() != null)) {
			// transferQty must parse as a number, or Double.valueOf throws NumberFormatException.
			// The arithmetic is done in BigDecimal and the quotient is rounded half-up to two decimals.
			BigDecimal transferLineValue = BigDecimal.valueOf(measureUnit).multiply(BigDecimal.valueOf(Double.valueOf(getTransferQty()).doubleValue())).multiply(getReturnPrice());
			return transferLineValue.divide(BigDecimal.valueOf(returnPriceUnit), 2, BigDecimal.ROUND_HALF_UP);
		}
		// A null return price or quantity gives 0.00 rather than null.
		return BDZero.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public String getVat() {
		return vat;
	}

	public void setVat(String string) {
		vat = string;
	}

	public CaseSizePrice getCaseSize() {
		return caseSize;
	}

	public void setCaseSize(CaseSizePrice s) {
		caseSize = s;
	}

	public UnitContainer getSelectedUnit() {
		return selectedUnit;
	}

	public void setSelectedUnit(UnitContainer selectedUnit) {
		this.selectedUnit = selectedUnit;
	}
	
	public IUnitOfMeasure getUnitOfMeasure() {
		return unitOfMeasure;
	}

	public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}
	
	public IValidationCode getLineStatusValc() {
		return lineStatusValc;
	}

	public void setLineStatusValc(IValidationCode valc) {
		lineStatusValc = valc;
	}

	public IDispatchNoteLine getDispatchNoteLine() {
		return dispatchNoteLine;
	}

	public void setDispatchNoteLine(IDispatchNoteLine line) {
		dispatchNoteLine = line;
	}
	
	public boolean isSubstituteItem() {
		return substituteItem;
	}

	public void setSubstituteItem(boolean substituteItem) {
		this.substituteItem = substituteItem;
	}

	public PrimaryKey getDispatchNoteLineId() {
		return dispatchNoteLineId;
	}

	public void setDispatchNoteLineId(PrimaryKey id) {
		dispatchNoteLineId = id;
	}
	
	public boolean isUnknownProduct() {
		return unknownProduct;
	}

	public void setUnknownProduct(boolean unknownProduct) {
		this.unknownProduct = unknownProduct;
	}

	public int getDisplaySequence() {
		return displaySequence;
	}

	public void setDisplaySequence(int i) {
		displaySequence = i;
	}

	public String getPackSize() {
		return packSize;
	}

	public void setPackSize(String string) {
		packSize = string;
	}

	/**
	 * With no stored original quantity, this returns a zero quantity in the selected unit for the
	 * line's product.
	 */
	public IProductQuantity getOrginalTransferQty() throws BOException{
		if (orginalTransferQty == null) {
			return UnitsHelper.getStockQuantity(getSelectedUnit(), getProduct(), new BigDecimal("0"));
		}
		return orginalTransferQty;
	}

	public void setOrginalTransferQty(IProductQuantity orginalTransferQty) {
		this.orginalTransferQty = orginalTransferQty;
	}
	
	public String getTransferQty() {
		return transferQty;
	}

	public void setTransferQty(String transferQty) {
		this.transferQty = transferQty;
	}
	
	/**
	 * The transfer quantity text must be numeric; otherwise the BigDecimal constructor throws
	 * before UnitsHelper is called.
	 */
	public IProductQuantity getTransferProductQty() throws BOException {
		return UnitsHelper.getStockQuantity(getSelectedUnit(), getProduct(), new BigDecimal(getTransferQty()));
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean b) {
		disabled = b;
	}

	/**
	 * The unit, unit-of-measure and reason collections start empty rather than null, but the
	 * setters can replace them with any collection.
	 */
	public Collection getUnits() {
		return units;
	}

	public void setUnits(Collection collection) {
		units = collection;
	}
	
	public IReason getReason() {
		return reason;
	}

	public void setReason(IReason reason) {
		this.reason = reason;
	}

	public Collection getUnitOfMeasureList() {
		return unitOfMeasureList;
	}

	public void setUnitOfMeasureList(Collection collection) {
		unitOfMeasureList = collection;
	}
	
	public Collection getReasonList() {
		return reasonList;
	}

	public void setReasonList(Collection collection) {
		reasonList = collection;
	}
	
	/**
	 * @return true if the line status is cancelled (70305)
	 */
	public boolean isLineCancelled() {
		// A null line status counts as not cancelled.
		if (getLineStatusValc() != null && getLineStatusValc().getConstant() == 70305) {
			return true;
		}	
		return false;
	}
	
	
	/**
	 * This routine will determine whether a goods returns line item can be included for a 
	 * stock movement record.
	 * A line item will be included for a stock movement if it satisfies the following conditions:
	 *  1. line item is not deleted.
	 *  2. transfer quantity is not zero.
	 *  3. line item status is not cancelled. 	
	 */
	public boolean getIncludeLineInStockMovement() {

		// The checks run in order: deleted, then a null or zero quantity, then the same cancelled
		// status as isLineCancelled. "0.00" and " 0 " count as zero and are excluded; text that is
		// not a number counts as non-zero, so such a line is included.
		if (isDeleted()){
			return false;
		}	
		else if (getTransferQty() == null || isZeroQty(getTransferQty())){
			return false;
		}
		
		else if (getLineStatusValc() != null && getLineStatusValc().getConstant() == 70305) {
			return false;
		}
		
		else {
			return true;
		}
	}	

	/**
	 * Numeric zero test; a non-numeric quantity is treated as non-zero.
	 */
	static boolean isZeroQty(String qty) {
		try {
			// The text is trimmed and compared by sign, not scale, so "0", "0.0" and "-0" are all
			// zero. The caller has already ruled out null.
			return new BigDecimal(qty.trim()).signum() == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Unlike cost and retail, the return price is returned unrounded and can be null if set that
	 * way.
	 */
	public BigDecimal getReturnPrice() {
		return returnPrice;
	}

	public void setReturnPrice(BigDecimal returnPrice) {
		this.returnPrice = returnPrice;
	}
	
	public UnitContainer getSelectedReturnPriceUnit() {
		return selectedReturnPriceUnit;
	}

	public void setSelectedReturnPriceUnit(UnitContainer returnPriceUnit) {
		this.selectedReturnPriceUnit = returnPriceUnit;
	}
	
	public IValidationCode getCategory() {
		return category;
	}
	
	public void setCategory(IValidationCode category) {
		this.category = category;
	}
	
	public IValidationCode getCondition() {
		return condition;
	}
	
	public void setCondition(IValidationCode condition) {
		this.condition = condition;
	}
}
