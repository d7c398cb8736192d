package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * PromotionProductsFindView. Find view holding fields needed for the product list on the promotion product tab.
 */
public class PromotionProductsFindView extends BaseFindView
{
    /** The button value for the cancel button. */
    public static final int CANCEL_BUTTON = 101;
    /** The button value for the print button. */
    public static final int PRINT_BUTTON = 102;

    /**
     * All text fields start as null, except radioSelection, which starts as "0", and
     * headerChecked, which starts as "".
     */
    private String primaryKey = null;
    private String sku = null;
    private String barcode = null;
    private String name = null;
    private String packSize = null;
    private String supplierCode = null;
    private String unitCost = null;
    private String retailPrice = null;
    private String margin = null;
    private String reducedMargin = null;
    private String lastSold = null;
    private String status = null;
    private String included = null;
    private String formInput = null;
    private String radioSelection = "0";
    /**
     * PromotionProductsPopAllDeleteCtrl sets this to "checked" or to "" to match the header check
     * box.
     */
    private String headerChecked = "";
    
    /**
     * PromotionProductsFindCtrl resets this to "" at the start of each process call.
     */
    protected String errorMessage = "";

    /**
     * Get the errorMessage for this view class.
     *
     * @return the java.lang.String.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Set the errorMessage for this view class.
     *
     * @param _errorMessage the new java.lang.String.
     */
    @Override
    public void setErrorMessage(String _errorMessage)
    {
        this.errorMessage = _errorMessage;
    }

    /**
     * Get the PrimaryKey for this view class.
     *
     * @return the java.lang.String.
     */
    public String getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Set the PrimaryKey for this view class.
     *
     * @param _primaryKey the new java.lang.String.
     */
    public void setPrimaryKey(String _primaryKey)
    {
        this.primaryKey = _primaryKey;
    }

    /**
     * Get the Sku for this view class.
     *
     * @return the java.lang.String.
     */
    public String getSku()
    {
        return sku;
    }

    /**
     * Set the Sku for this view class.
     *
     * @param _sku the new java.lang.String.
     */
    public void setSku(String _sku)
    {
        this.sku = _sku;
    }

    /**
     * Get the Name for this view class.
     *
     * @return the java.lang.String.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the Name for this view class.
     *
     * @param _name the new java.lang.String.
     */
    public void setName(String _name)
    {
        this.name = _name;
    }

    /**
     * Get the Barcode for this view class.
     *
     * @return the java.lang.String.
     */
    public String getBarcode()
    {
        return barcode;
    }

    /**
     * Set the Barcode for this view class.
     *
     * @param _barcode the new java.lang.String.
     */
    public void setBarcode(String _barcode)
    {
        this.barcode = _barcode;
    }

    /**
     * Get the PackSize for this view class.
     *
     * @return the java.lang.String.
     */
    public String getPackSize()
    {
        return packSize;
    }

    /**
     * Set the PackSize for this view class.
     *
     * @param _packSize the new java.lang.String.
     */
    public void setPackSize(String _packSize)
    {
        this.packSize = _packSize;
    }

    /**
     * Get the SupplierCode for this view class.
     *
     * @return the java.lang.String.
     */
    public String getSupplierCode()
    {
        return supplierCode;
    }

    /**
     * Set the SupplierCode for this view class.
     *
     * @param _supplierCode the new java.lang.String.
     */
    public void setSupplierCode(String _supplierCode)
    {
        this.supplierCode = _supplierCode;
    }

    /**
     * Get the UnitCost for this view class.
     *
     * @return the java.lang.String.
     */
    public String getUnitCost()
    {
        return unitCost;
    }

    /**
     * Set the UnitCost for this view class.
     *
     * @param _unitCost the new java.lang.String.
     */
    public void setUnitCost(String _unitCost)
    {
        this.unitCost = _unitCost;
    }

    /**
     * Get the RetailPrice for this view class.
     *
     * @return the java.lang.String.
     */
    public String getRetailPrice()
    {
        return retailPrice;
    }

    /**
     * Set the RetailPrice for this view class.
     *
     * @param _retailPrice the new java.lang.String.
     */
    public void setRetailPrice(String _retailPrice)
    {
        this.retailPrice = _retailPrice;
    }

    /**
     * Get the Margin for this view class.
     *
     * @return the java.lang.String.
     */
    public String getMargin()
    {
        return margin;
    }

    /**
     * Set the Margin for this view class.
     *
     * @param _margin the new java.lang.String.
     */
    public void setMargin(String _margin)
    {
        this.margin = _margin;
    }

    /**
     * Get the ReducedMargin for this view class.
     *
     * @return the java.lang.String.
     */
    public String getReducedMargin()
    {
        return reducedMargin;
    }

    /**
     * Set the ReducedMargin for this view class.
     *
     * @param _reducedMargin the new java.lang.String.
     */
    public void setReducedMargin(String _reducedMargin)
    {
        this.reducedMargin = _reducedMargin;
    }

    /**
     * Get the LastSold for this view class.
     *
     * @return the java.lang.String.
     */
    public String getLastSold()
    {
        return lastSold;
    }

    /**
     * Set the LastSold for this view class.
     *
     * @param _lastSold the new java.lang.String.
     */
    public void setLastSold(String _lastSold)
    {
        this.lastSold = _lastSold;
    }
    
    /**
     * Get the Included for this view class.
     *
     * @return the java.lang.String.
     */
    public String getIncluded()
    {
        return included;
    }

    /**
     * Set the Included for this view class.
     *
     * @param _included the new java.lang.String.
     */
    public void setIncluded(String _included)
    {
        this.included = _included;
    }
    
    /**
     * Get the Status for this view class.
     *
     * @return the java.lang.String.
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * Set the Status for this view class.
     *
     * @param _status the new java.lang.String.
     */
    public void setStatus(String _status)
    {
        this.status = _status;
    }

    /**
     * Get the FormInput for this view class.
     *
     * @return the java.lang.String.
     */
    public String getFormInput()
    {
        return formInput;
    }

    /**
     * Set the FormInput for this view class.
     *
     * @param _formInput the new java.lang.String.
     */
    public void setFormInput(String _formInput)
    {
        this.formInput = _formInput;
    }

    /**
     * Get the RadioSelection for this view class.
     *
     * @return the java.lang.String.
     */
    public String getRadioSelection()
    {
        return radioSelection;
    }

    /**
     * Set the RadioSelection for this view class.
     *
     * @param _radioSelection the new java.lang.String.
     */
    public void setRadioSelection(String _radioSelection)
    {
        // A null value is ignored and the current selection is kept, so radioSelection is never
        // null.
        if ( _radioSelection != null )
        {
            this.radioSelection = _radioSelection;
        }
    }
    
    /**
     * Get the HeaderChecked for this view class.
     *
     * @return the java.lang.String.
     */
    public String getHeaderChecked()
    {
        return headerChecked;
    }

    /**
     * Set the HeaderChecked for this view class.
     *
     * @param _headerChecked the new java.lang.String.
     */
    public void setHeaderChecked(String _headerChecked)
    {
        this.headerChecked = _headerChecked;
    }
    
    /**
     * Set the cancel button value.
     * @param button not used
     */
    public void setCancelButton(String button)
    {
        // The submitted value is not used; the call itself marks cancel as the selected button.
        selectButton(CANCEL_BUTTON, true);
    }

    /**
     * Has the cancel button been pressed?
     * @return true if cancel button pressed.
     */
    @Override
    public boolean isCancelPressed()
    {
        // selectedButton holds one code at a time, so cancel and print can never both report as
        // pressed.
        return (selectedButton == CANCEL_BUTTON);
    }

    /**
     * Set the print button value.
     * @param button not used
     */
    public void setPrintButton(String button)
    {
        // The submitted value is not used; the call itself marks print as the selected button.
        selectButton(PRINT_BUTTON, true);
    }

    /**
     * Has the print button been pressed?
     * @return true if print button pressed.
     */
    @Override
    public boolean isPrintPressed()
    {
        // PromotionProductsFindCtrl.getButtonForward checks this before the base buttons and
        // returns PRINT when it is true.
        return (selectedButton == PRINT_BUTTON);
    }

    /* 
     * @see com.cytelin.v21.star.framework.application.BaseFindView#realReset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
	public void realReset(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {
		super.reset(actionMapping, httpServletRequest);
	}
    /**
     * Returns state of reference data object.
     *
     * @return state of reference data object as a String.
     */
    @Override
    public String toString()
    {
        // Only primaryKey and radioSelection are shown; the other fields are left out of the text.
        String s = ("PromotionProductsFindView");
        s += (" primaryKey=" + primaryKey);
        s += (" radioSelection=" + radioSelection);
        return s;
    }
}
