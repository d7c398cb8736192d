/*
 * Holds the state of one stock transfer out line for display and editing: the product, its selling
 * code, unit choice, quantity text, costs, status and the option lists shown beside it. The
 * quantity is kept as the text the user entered and is converted when needed, either into a
 * product quantity through UnitsHelper using the selected unit and product, or into a double for
 * the line value. The money getters round to two places with half-up rounding. The deletion flag,
 * the quantity and the line status code together decide whether the line counts in a stock
 * movement.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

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
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * StockTransferLineDisplayer.java
 * <br><br>
 * This is the helper class for the Stock Transfer lines that will be entered step screens.
 * 
 */
public class StockTransferLineDisplayer extends BaseDisplayer {
    /**
     * Position of the line on screen, kept apart from lineNumber.
     */
    private int displaySequence = 0;
    private int lineNumber = 0;
    /**
     * Checked first by getIncludeLineInStockMovement, so a deleted line is left out whatever its
     * quantity.
     */
    private boolean deleted = false;
    private boolean deletedThisSession = false;

    private String productCode = "";
    private IProduct product = null;
    private ISellingCode sellingCode = null;

    private String packSize = "";
    /**
     * Quantity as entered text. getTransferProductQty and getLineExtendedValue parse it, so it
     * should hold a number such as the constructor's "0" or "12".
     */
    private String transferQty = "";
    /**
     * May stay null, in which case getOrginalTransferQty returns a zero quantity built from the
     * selected unit and product.
     */
    private IProductQuantity orginalTransferQty = null;
 

    /**
     * Both start at zero so the getters have a value to round before any setter runs.
     */
    private BigDecimal unitCost = new BigDecimal("0");
    private BigDecimal retailPrice = new BigDecimal("0");

    private CaseSizePrice caseSize = null;
    private String vat = "";

    private UnitContainer selectedUnit = null;
    private IUnitOfMeasure unitOfMeasure = null;
    private IReason reason = null;
    private IValidationCode lineStatusValc = null;
    private IDispatchNoteLine dispatchNoteLine = null;
    private boolean substituteItem = false;
    private boolean unknownProduct = false;
    private PrimaryKey dispatchNoteLineId = null;

    private boolean disabled = false;
    /**
     * Zero fallback used by getUnitCost and getLineExtendedValue.
     */
    private BigDecimal BDZero = new BigDecimal("0");
    /**
     * The option lists start empty rather than null, so callers can iterate them or add to them
     * before any setter replaces them.
     */
    private Collection units = new ArrayList();
    private Collection unitOfMeasureList = new ArrayList();
    private Collection reasonList = new ArrayList();
    private static ILog log = LogFactory.getLog(StockTransferHelper.class);

    /**
     * Sets the line number to -1 and the quantity text to "0", so the quantity parsers have a
     * number to read from the start. The original quantity stays null.
     */
    public StockTransferLineDisplayer() {
        super();
        setLineNumber(-1);
        setOrginalTransferQty(null);
        setTransferQty("0");
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ISellingCode getSellingCode() {
        return sellingCode;
    }

    public void setSellingCode(ISellingCode sellingCode) {
        this.sellingCode = sellingCode;
    }

    public BigDecimal getUnitCost() {
        // A null cost, possible after setUnitCost(null), reads as 0.00. Otherwise the value is
        // rounded half-up, so 1.255 becomes 1.26.
        if (unitCost == null) return BDZero.setScale(2, BigDecimal.ROUND_HALF_UP);
        return unitCost.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setUnitCost(BigDecimal unitCost) {
        this.unitCost = unitCost;
    }

    public BigDecimal getRetailPrice() {
        // Rounded half-up to two places, the same way as the unit cost.
        return retailPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Unit cost multiplied by the transfer quantity, rounded to two decimals.
     * 
     * @return
     */
    public BigDecimal getLineExtendedValue() {
        // getUnitCost never returns null, so only a null quantity text takes the 0.00 branch.
        if (getUnitCost() != null && getTransferQty() != null) {
            // The product is computed in doubles: a cost of 1.26 and a quantity of "3" give 3.78.
            // The double is turned back into a BigDecimal and rounded half-up to two places, which
            // drops floating-point tails. A quantity text that is not a number makes
            // Double.valueOf throw NumberFormatException.
            double transferLineValue = Double.valueOf(getUnitCost().toString()).doubleValue()
                    * Double.valueOf(getTransferQty()).doubleValue();
            return (new BigDecimal(transferLineValue)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return BDZero.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public CaseSizePrice getCaseSize() {
        return caseSize;
    }

    public void setCaseSize(CaseSizePrice caseSize) {
        this.caseSize = caseSize;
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

    public void setLineStatusValc(IValidationCode lineStatusValc) {
        this.lineStatusValc = lineStatusValc;
    }

    public IDispatchNoteLine getDispatchNoteLine() {
        return dispatchNoteLine;
    }

    public void setDispatchNoteLine(IDispatchNoteLine dispatchNoteLine) {
        this.dispatchNoteLine = dispatchNoteLine;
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

    public void setDispatchNoteLineId(PrimaryKey dispatchNoteLineId) {
        this.dispatchNoteLineId = dispatchNoteLineId;
    }

    /**
     * @return the unknownProduct
     */
    public boolean isUnknownProduct() {
        return unknownProduct;
    }

    /**
     * @param unknownProduct
     *                the unknownProduct to set
     */
    public void setUnknownProduct(boolean unknownProduct) {
        this.unknownProduct = unknownProduct;
    }

    public int getDisplaySequence() {
        return displaySequence;
    }

    public void setDisplaySequence(int displaySequence) {
        this.displaySequence = displaySequence;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public IProductQuantity getOrginalTransferQty() throws BOException {
        // The zero quantity is built anew on each call and is not stored, so the field stays null.
        if (orginalTransferQty == null) {
            // in case the field is null and it needs to be accessed
            return UnitsHelper.getStockQuantity(this.getSelectedUnit(), this.getProduct(), new BigDecimal("0"));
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

    public IProductQuantity getTransferProductQty() throws BOException {
       
            // new BigDecimal throws NumberFormatException when the text is empty or not a number.
            // Text such as "2.5" passes through unchanged.
            return UnitsHelper.getStockQuantity(this.getSelectedUnit(), this.getProduct(), new BigDecimal(this
                    .getTransferQty()));
       
    }

    /**
     * @return the disabled
     */
    @Override
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * @param disabled
     *                the disabled to set
     */
    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }


    public Collection getUnits() {
        return units;
    }

    public void setUnits(Collection units) {
        this.units = units;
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

    public void setUnitOfMeasureList(Collection unitOfMeasureList) {
        this.unitOfMeasureList = unitOfMeasureList;
    }

    public Collection getReasonList() {
        return reasonList;
    }

    public void setReasonList(Collection reasonList) {
        this.reasonList = reasonList;
    }
    
    // 70305 is the validation code constant of a cancelled line
    public boolean isLineCancelled(){
    	// A line with no status code is never treated as cancelled.
    	if(getLineStatusValc() != null && getLineStatusValc().getConstant() == 70305){
    		return true;
    	}else {
    		return false;
    	}
    }
    
    public boolean getIncludeLineInStockMovement() {
        // The checks run in this order: deleted, then quantity, then status. A deleted line with a
        // quantity is still excluded.
        if (isDeleted()) { 	return false; }
        // Quantity text that is null or numerically zero ("0", "0.00", " 0 ") excludes the line.
        // Text that fails to parse does not count as zero, so "abc" keeps the line included unless
        // the line is cancelled.
        if(this.getTransferQty() != null && !isZeroQty(getTransferQty())){
            if(getLineStatusValc() != null && getLineStatusValc().getConstant() == 70305)return false;
            return true;
        }
        else
            return false;
    }

    private static boolean isZeroQty(String qty) {
        try {
            // compareTo ignores scale, so "0.00" counts as zero where BigDecimal.equals would not.
            // trim first removes any surrounding spaces. The method expects non-null text, since
            // only NumberFormatException is caught.
            return new BigDecimal(qty.trim()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
