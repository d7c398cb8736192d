/*
 * Form bean for a single supplier row on the product buying tab. Numeric inputs are held as text
 * so that the edit controllers can validate and parse them. Two resets serve different moments:
 * the Struts overload clears the vat checkbox before each request populates the form, and the
 * no-argument reset blanks the supplier details before the model fills the view for a chosen row.
 * isSupplierDisabled derives the read-only state from the new-supplier and central-supplier flags.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ProductBuyingView extends BaseValidatorView {
  // Data for supplier table
  private String supplierCode;
  private String supplierName;
  private boolean mainSupplier;
  private boolean mainSupplierDisabled;
  private String supplierProductCode;
  /**
   * Parsed as a BigDecimal by the edit process controller; any text that does not parse is
   * reported as an invalid price.
   */
  private String supplierPrice;
  private String caseSize;
  private String caseSizeText;
  private String orderMultiple;
  /**
   * When not blank, it must be an integer of at least 1 for a non-central supplier.
   */
  private String minimumOrderQuantity;
  /**
   * When not blank, it must be an integer of zero or more for a non-central supplier.
   */
  private String productLeadTime;
  private String shippingMethod;
  /**
   * Starts as an empty list, so a page can iterate it before any case sizes are set.
   */
  private Collection caseSizes = new ArrayList();
  private boolean allowMainSupplierToBeDeleted;
  /**
   * When true, the edit process controller skips the quantity, lead-time and four-value duplicate
   * checks.
   */
  private boolean centralSupplier;
  private boolean vat;
	/**
	 * Cleared by reset(); the edit controller sets it again after the model fills the view.
	 */
	private boolean allowSave;  
	/**
	 * Required: it must be a non-negative decimal on every path through the edit process
	 * controller.
	 */
	private String packQuantity;
	private String vatRate;
  /**
   * Read through getNewSupplier; together with centralSupplier it decides isSupplierDisabled.
   */
  private boolean newSupplier;
    private String buyingStatus;
    private String uom;
    private Collection buyingStatuses = new ArrayList();
    private String stateChangeDate;
    private String dateReviewed;



	public boolean isAllowSave() {
		return allowSave;
	}

	public void setAllowSave(boolean allowSave) {
		this.allowSave = allowSave;
	}
public String getVatRate() {
		return vatRate;
	}

	public void setVatRate(String vatRate) {
		this.vatRate = vatRate;
	}
	
	public boolean isVat() {
	  return vat;
	}

	public void setVat(boolean vat) {
	  this.vat = vat;
	}
	
	public String getPackQuantity() {
		return packQuantity;
	}

	public void setPackQuantity(String packQuantity) {
		this.packQuantity = packQuantity;
	}

    public boolean isAllowMainSupplierToBeDeleted() {
        return allowMainSupplierToBeDeleted;
    }

    public void setAllowMainSupplierToBeDeleted(boolean allowMainSupplierToBeDeleted) {
        this.allowMainSupplierToBeDeleted = allowMainSupplierToBeDeleted;
    }

    public boolean isCentralSupplier() {
        return centralSupplier;
    }

    public void setCentralSupplier(boolean centralSupplier) {
        this.centralSupplier = centralSupplier;
    }

    public String getSupplierCode() {
    return supplierCode;
  }

  public void setSupplierCode(String supplierCode) {
    this.supplierCode = supplierCode;
  }

  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  public boolean isMainSupplier() {
    return mainSupplier;
  }

  public void setMainSupplier(boolean mainSupplier) {
    this.mainSupplier = mainSupplier;
  }

  public String getSupplierProductCode() {
    return supplierProductCode;
  }

  public void setSupplierProductCode(String supplierProductCode) {
    this.supplierProductCode = supplierProductCode;
  }

  public String getSupplierPrice() {
    return supplierPrice;
  }

  public void setSupplierPrice(String supplierPrice) {
    this.supplierPrice = supplierPrice;
  }

  public String getCaseSize() {
    return caseSize;
  }

  public void setCaseSize(String caseSize) {
    this.caseSize = caseSize;
  }

  public String getOrderMultiple() {
    return orderMultiple;
  }

  public void setOrderMultiple(String orderMultiple) {
    this.orderMultiple = orderMultiple;
  }

  public String getMinimumOrderQuantity() {
    return minimumOrderQuantity;
  }

  public void setMinimumOrderQuantity(String minimumOrderQuantity) {
    this.minimumOrderQuantity = minimumOrderQuantity;
  }

  public String getProductLeadTime() {
    return productLeadTime;
  }

  public void setProductLeadTime(String productLeadTime) {
    this.productLeadTime = productLeadTime;
  }

  public String getShippingMethod() {
    return shippingMethod;
  }

  public void setShippingMethod(String shippingMethod) {
    this.shippingMethod = shippingMethod;
  }

  public boolean getNewSupplier() {
    return newSupplier;
  }

  public void setNewSupplier(boolean newSupplier) {
    this.newSupplier = newSupplier;
  }

  public Collection getCaseSizes() {
    return caseSizes;
  }

  public void setCaseSizes(Collection caseSizes) {
    this.caseSizes = caseSizes;
  }

  public String getCaseSizeText() {
    return caseSizeText;
  }

  public void setCaseSizeText(String caseSizeText) {
    this.caseSizeText = caseSizeText;
  }

  public boolean isMainSupplierDisabled() {
    return mainSupplierDisabled;
  }

  public void setMainSupplierDisabled(boolean mainSupplierDisabled) {
    this.mainSupplierDisabled = mainSupplierDisabled;
  }

  public String getStateChangeDate() {
      return stateChangeDate;
  }

  public void setStateChangeDate(String stateChangeDate) {
      this.stateChangeDate = stateChangeDate;
  }

  public String getDateReviewed() {
      return dateReviewed;
  }

  public void setDateReviewed(String dateReviewed) {
      this.dateReviewed = dateReviewed;
  }

  /**
   * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    // Runs before the request fills the form; an unchecked box sends no value, so clearing vat
    // first lets an unticked box end up false instead of keeping its earlier value.
    resetCheckBoxes(httpServletRequest);
    super.reset(actionMapping, httpServletRequest);
  }

  /**
   * <p>
   * Clears the vat checkbox when it is readable in the request.
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
      // checkboxes that do not appear if they are false (such as Central Supplier)
      // CANNOT be reset here (as values will be lost!)
      if (readable(httpServletRequest, "vat")) {
          setVat(false);
      }
  }


    /**
     * Clears the supplier detail fields of this view.
     */
    public void reset() {
        // The edit controller calls this before the model fills the view, so no field from an
        // earlier row survives; uom, buyingStatus and buyingStatuses are not cleared and keep
        // their values.
        supplierCode = null;
        supplierName = null;
        mainSupplier = false;
        mainSupplierDisabled = false;
        supplierProductCode = null;
        supplierPrice = null;
        caseSize = null;
        orderMultiple = null;
        minimumOrderQuantity = null;
        productLeadTime = null;
        shippingMethod = null;
        // Replaced with a new list rather than cleared, so a collection already returned by
        // getCaseSizes is left as it was.
        caseSizes = new ArrayList();
        allowMainSupplierToBeDeleted = false;
        centralSupplier = false;
        vat = false;
        allowSave = false;
        packQuantity = null;
        vatRate = null;
        caseSizeText = null;
        newSupplier = false;
        stateChangeDate = null;
        dateReviewed = null;
    }

    public boolean isSupplierDisabled() {

    // Editable only for a new, non-central supplier; for example, a new central supplier or an
    // existing non-central one both return true.
    if (newSupplier && !centralSupplier) {
        return false;
    } else {
        return true;
    }
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getBuyingStatus() {
        return buyingStatus;
    }

    public void setBuyingStatus(String buyingStatus) {
        this.buyingStatus = buyingStatus;
    }
    
    public Collection getBuyingStatuses() {
      return buyingStatuses;
  }

    public void setBuyingStatuses(Collection buyingStatuses) {
      this.buyingStatuses = buyingStatuses;
  }
}
