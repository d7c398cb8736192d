package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * STAR Stock Count Picking Process
 * 
 * The Form Data Handler for the product details
 * 
 * v21
 */
public class StockCountProductDetailView extends BaseValidatorView {

    private static final Logger log = Logger.getLogger(StockCountProductDetailView.class);

    private List<IStockCount> stockCounts;
    /**
     * The product currently being counted, as returned by the service; null after a failed lookup.
     */
    private IStockCount stockCount;

    private String productCode;
    /**
     * Set only when returning to a saved line through populateProduct; otherwise left as is.
     */
    private BigDecimal quantity;
    private List<IUnitContainer> unitOfMeasures;
    private List<IValidationCode> categories;
    private List<IValidationCode> conditions;

    /**
     * Status flags filled by the controller. Unknown, counted and not-on-template come from one
     * status value, so at most one of them is true when set by checkProductCountStatus.
     */
    private boolean productUnknown;
    private boolean productCounted;
    private boolean productNotOnTemplate;
    private boolean productWeightConfigured;
    /**
     * True only after isQtyValidForProduct has saved or updated a line.
     */
    private boolean productQuantityValid;

    /**
     * "0" means success and "1" means failure, as set by the controller.
     */
    private String error;
    private String errorDescription;

    /*
     * Returns the quantity.
     * @return Returns the quantity.
     */
    public BigDecimal getQuantity() {
        return quantity;
    }

    /*
     * Sets the quantity.
     * @param quantity The quantity to set.
     */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    /**
     * @return Returns the productCode.
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * @param productCode
     *            The productCode to set.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /*
     * Returns the unitOfMeasures.
     * @return Returns the unitOfMeasures.
     */
    public List<IUnitContainer> getUnitOfMeasures() {
        return unitOfMeasures;
    }

    /*
     * Sets the unitOfMeasures.
     * @param unitOfMeasures The unitOfMeasures to set.
     */
    public void setUnitOfMeasures(List<IUnitContainer> unitOfMeasures) {
        this.unitOfMeasures = unitOfMeasures;
    }

    /*
     * Returns the categories.
     * @return Returns the categories.
     */
    public List<IValidationCode> getCategories() {
        return categories;
    }

    /*
     * Sets the categories.
     * @param categories The categories to set.
     */
    public void setCategories(List<IValidationCode> categories) {
        this.categories = categories;
    }

    /*
     * Returns the conditions.
     * @return Returns the conditions.
     */
    public List<IValidationCode> getConditions() {
        return conditions;
    }

    /*
     * Sets the conditions.
     * @param conditions The conditions to set.
     */
    public void setConditions(List<IValidationCode> conditions) {
        this.conditions = conditions;
    }

    /*
     * Sets the productWeightConfigured.
     * @param productWeightConfigured The productWeightConfigured to set.
     */
    public void setProductWeightConfigured(boolean productWeightConfigured) {
        this.productWeightConfigured = productWeightConfigured;
    }

    /**
     * @return Returns the productUnknown.
     */
    public boolean isProductUnknown() {
        return productUnknown;
    }

    /**
     * @param productUnknown
     *            The productUnknown to set.
     */
    public void setProductUnknown(boolean productUnknown) {
        this.productUnknown = productUnknown;
    }

    /**
     * @return Returns the productNotOnTemplate.
     */
    public boolean isProductNotOnTemplate() {
        return productNotOnTemplate;
    }

    /**
     * @param productNotOnTemplate
     *            The productNotOnTemplate to set.
     */
    public void setProductNotOnTemplate(boolean productNotOnTemplate) {
        this.productNotOnTemplate = productNotOnTemplate;
    }

    /**
     * @return Returns the productCounted.
     */
    public boolean isProductCounted() {
        return productCounted;
    }

    /**
     * @param productCounted
     *            The productCounted to set.
     */
    public void setProductCounted(boolean productCounted) {
        this.productCounted = productCounted;
    }

    /**
     * @return Returns the stockCounts.
     */
    public List<IStockCount> getStockCounts() {
        return stockCounts;
    }

    /**
     * @param stockCounts
     *            The stockCounts to set.
     */
    public void setStockCounts(List<IStockCount> stockCounts) {
        this.stockCounts = stockCounts;
    }

    /**
     * @return Returns the stockCount.
     */
    public IStockCount getStockCount() {
        return stockCount;
    }

    /**
     * @param stockCount
     *            The stockCount to set.
     */
    public void setStockCount(IStockCount stockCount) {
        this.stockCount = stockCount;
    }

    /*
     * Returns the error.
     * @return Returns the error.
     */
    public String getError() {
        // Defaults to "0" so a form that was never given an error reads as success.
        if(error==null)return "0";
        return error;
    }

    /*
     * Sets the error.
     * @param error The error to set.
     */
    public void setError(String error) {
        this.error = error;
    }

    /*
     * Returns the errorDescription.
     * @return Returns the errorDescription.
     */
    public String getErrorDescription() {
        // Unlike getError there is no default here, so this may return null when no action has set
        // it.
        return errorDescription;
    }

    /*
     * Sets the errorDescription.
     * @param errorDescription The errorDescription to set.
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * @return Returns the productWeightConfigured.
     */
    public boolean isProductWeightConfigured() {
        return productWeightConfigured;
    }

    /**
     * The page checks this to know the entered quantity was stored; every other path sets it
     * false.
     */
    public boolean isProductQuantityValid() {
        return productQuantityValid;
    }

    public void setProductQuantityValid(boolean productQuantityValid) {
        this.productQuantityValid = productQuantityValid;
    }

}
