/*
 * Holds the state of one barcode's edit form for a Struts page: identity text, sizes, margins and
 * prices kept as strings, option lists for drop-downs, and many boolean flags. Struts calls the
 * two-argument reset before filling the bean from a request; it clears the split-pack checkbox
 * first and then runs the inherited reset. The no-argument reset() returns most entered values and
 * flags to null, false or empty text, and setDropDownDefaults() swaps any null option list it
 * checks for an empty one. Every other method except the empty constructor and resetCheckBoxes is
 * a plain accessor that reads or writes one field.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Its two-argument reset overrides the inherited Struts hook, and resetCheckBoxes relies on the
 * inherited readable check.
 */
public class BarcodeView extends BaseValidatorView {

    /**
     * These identity fields start null and reset() sets them back to null.
     */
    private String barcode;
    private String barcodeStatus;
    private String barcodeDesc;
    private String barcodeHalo;
    private String barcodeLalo;
    /**
     * Unlike the fields above, reset() leaves this key untouched, so it keeps its value through a
     * clear until set again.
     */
    private String barcodeEachUnomKey;

    /**
     * Option lists are held as raw Collections; reset() never touches them, and
     * setDropDownDefaults() fills the null ones, except barcodeUnitUnoms, with empty lists.
     */
    private Collection barcodeStatuses;
    private Collection barcodeFullUnitOfMeasures;
    private Collection barcodeDryWeightUnitOfMeasures;
    private Collection barcodeUnitPriceUnitOfMeasures;
    private Collection barcodeUnitUnoms;
    private Collection vendingOptions;

    /**
     * barcodeSplitPack is the only flag resetCheckBoxes clears before a request is copied into the
     * bean.
     */
    private boolean barcodeSplitPack;
    private boolean inStore;
    private boolean barcodeDisableStatus;

    /**
     * Quantities, sizes, margins and prices stay as the text typed into the form; this class never
     * parses them into numbers.
     */
    private String barcodeFullPackQuantity;
    private String barcodeFullSize;
    private String barcodeFullUnitOfMeasure;
    private String barcodeFullMargin;
    private String barcodeFullRetailPrice;
    private String barcodeCostPrice;
    private String barcodeUnitCostPrice;
    private String barcodeCaseSize;
    private String barcodeVat;
    private String barcodeSplitPackQuantity;
    private String barcodeSplitSize;
    private String barcodeSplitUnitOfMeasure;
    private String barcodeSplitMargin;
    private String barcodeSplitRetailPrice;
    private String barcodeUnitQuantityMeasure;
    private String barcodeUnitUnitOfMeasure;

    private String barcodeUnitPrice;
    private String barcodeDryWeightSize;
    private String barcodeDryWeightUnitOfMeasure;
    private String vending;

    private boolean barcodeProductLevelHalo;
    private boolean barcodeProductLevelLalo;
    /**
     * Starts false and reset() sets it back to false.
     */
    private boolean newBarcode = false;
    private boolean barcodeAllowSave;

    /**
     * The only value held as a number; it starts at 0 and reset() does not change it, so an
     * earlier value stays until set again.
     */
    private double barcodeCaseSizeQuantity = 0;

    /**
     * Of this group reset() clears productLevelRetailPrice, productLevelSplitPack,
     * barcodeToggleSplitPack, baseCurrencyUnit and barcodeCentral; productLevelProductMetric,
     * barcodeSplitPackOff, barcodeLevelSplitPack and productLevelDetails keep their values.
     */
    private boolean productLevelProductMetric;
    private boolean productLevelRetailPrice;
    private boolean productLevelSplitPack;
    private boolean barcodeToggleSplitPack;
    private boolean barcodeSplitPackOff;
    private boolean barcodeLevelSplitPack;
    private boolean baseCurrencyUnit;
    private boolean productLevelDetails;
    private boolean barcodeCentral;
    /**
     * These warning texts start as empty strings rather than null, and reset() restores empty
     * strings, so a page can print them without a null check.
     */
    private String showDuplicateBarCodeWarning = "";
    private String duplicateBarCodeWarning = "";
    /**
     * Starts as an empty string, but reset() sets it to the text false, so a newly built bean and
     * a reset bean differ here.
     */
    private String showDeleteButton = "";

    /**
     * Leaves each field at its declared default: null for strings and collections without an
     * initialiser, false for flags, 0 for the case-size quantity and empty text for the three
     * warning and button strings.
     */
    public BarcodeView() {
    }
    
    /**
     * Returns the stored text as is; it is an empty string, not null, unless a caller has set
     * null.
     */
    public String getDuplicateBarCodeWarning() {
		return duplicateBarCodeWarning;
	}

	public void setDuplicateBarCodeWarning(String duplicateBarCodeWarning) {
		this.duplicateBarCodeWarning = duplicateBarCodeWarning;
	}

	public String getShowDuplicateBarCodeWarning() {
		return showDuplicateBarCodeWarning;
	}

	public void setShowDuplicateBarCodeWarning(String showDuplicateBarCodeWarning) {
		this.showDuplicateBarCodeWarning = showDuplicateBarCodeWarning;
	}

	
    

    /**
     * Boolean properties use the is prefix so JavaBeans introspection, and with it Struts form
     * population and JSP tags, finds them as properties.
     */
    public boolean isBarcodeDisableStatus() {
        return barcodeDisableStatus;
    }

    public void setBarcodeDisableStatus(boolean barcodeDisableStatus) {
        this.barcodeDisableStatus = barcodeDisableStatus;
    }

    public boolean isBarcodeCentral() {
        return barcodeCentral;
    }

    public void setBarcodeCentral(boolean barcodeCentral) {
        this.barcodeCentral = barcodeCentral;
    }

    public boolean isProductLevelDetails() {
        return productLevelDetails;
    }

    public void setProductLevelDetails(boolean productLevelDetails) {
        this.productLevelDetails = productLevelDetails;
    }

    public boolean isBaseCurrencyUnit() {
        return baseCurrencyUnit;
    }

    public void setBaseCurrencyUnit(boolean baseCurrencyUnit) {
        this.baseCurrencyUnit = baseCurrencyUnit;
    }

    public String getBarcodeEachUnomKey() {
        return barcodeEachUnomKey;
    }

    public void setBarcodeEachUnomKey(String barcodeEachUnomKey) {
        this.barcodeEachUnomKey = barcodeEachUnomKey;
    }

    /**
     * Returns the stored collection reference itself, so changes made through it affect this bean;
     * setDropDownDefaults() never fills this list, so it can be null.
     */
    public Collection getBarcodeUnitUnoms() {
        return barcodeUnitUnoms;
    }

    public void setBarcodeUnitUnoms(Collection barcodeUnitUnoms) {
        this.barcodeUnitUnoms = barcodeUnitUnoms;
    }

    public String getBarcodeUnitCostPrice() {
        return barcodeUnitCostPrice;
    }

    public void setBarcodeUnitCostPrice(String barcodeUnitCostPrice) {
        this.barcodeUnitCostPrice = barcodeUnitCostPrice;
    }

    public String getBarcodeVat() {
        return barcodeVat;
    }

    public void setBarcodeVat(String barcodeVat) {
        this.barcodeVat = barcodeVat;
    }

    public boolean isBarcodeAllowSave() {
        return barcodeAllowSave;
    }

    public void setBarcodeAllowSave(boolean barcodeAllowSave) {
        this.barcodeAllowSave = barcodeAllowSave;
    }

    public boolean isBarcodeLevelSplitPack() {
        return barcodeLevelSplitPack;
    }

    public void setBarcodeLevelSplitPack(boolean barcodeLevelSplitPack) {
        this.barcodeLevelSplitPack = barcodeLevelSplitPack;
    }

    public boolean isBarcodeSplitPackOff() {
        return barcodeSplitPackOff;
    }

    public void setBarcodeSplitPackOff(boolean barcodeSplitPackOff) {
        this.barcodeSplitPackOff = barcodeSplitPackOff;
    }

    public boolean isBarcodeToggleSplitPack() {
        return barcodeToggleSplitPack;
    }

    public void setBarcodeToggleSplitPack(boolean barcodeToggleSplitPack) {
        this.barcodeToggleSplitPack = barcodeToggleSplitPack;
    }

    public boolean isProductLevelProductMetric() {
        return productLevelProductMetric;
    }

    public void setProductLevelProductMetric(boolean productLevelProductMetric) {
        this.productLevelProductMetric = productLevelProductMetric;
    }

    public boolean isProductLevelRetailPrice() {
        return productLevelRetailPrice;
    }

    public void setProductLevelRetailPrice(boolean productLevelRetailPrice) {
        this.productLevelRetailPrice = productLevelRetailPrice;
    }

    public Collection getBarcodeUnitPriceUnitOfMeasures() {
        return barcodeUnitPriceUnitOfMeasures;
    }

    public void setBarcodeUnitPriceUnitOfMeasures(Collection barcodeUnitPriceUnitOfMeasures) {
        this.barcodeUnitPriceUnitOfMeasures = barcodeUnitPriceUnitOfMeasures;
    }

    /**
     * A primitive double has no null state; an unset value reads as 0.
     */
    public double getBarcodeCaseSizeQuantity() {
        return barcodeCaseSizeQuantity;
    }

    public void setBarcodeCaseSizeQuantity(double barcodeCaseSizeQuantity) {
        this.barcodeCaseSizeQuantity = barcodeCaseSizeQuantity;
    }

    public boolean isNewBarcode() {
        return newBarcode;
    }

    public void setNewBarcode(boolean newBarcode) {
        this.newBarcode = newBarcode;
    }

    public boolean isBarcodeProductLevelHalo() {
        return barcodeProductLevelHalo;
    }

    public void setBarcodeProductLevelHalo(boolean barcodeProductLevelHalo) {
        this.barcodeProductLevelHalo = barcodeProductLevelHalo;
    }

    public boolean isBarcodeProductLevelLalo() {
        return barcodeProductLevelLalo;
    }

    public void setBarcodeProductLevelLalo(boolean barcodeProductLevelLalo) {
        this.barcodeProductLevelLalo = barcodeProductLevelLalo;
    }

    public boolean isProductLevelSplitPack() {
        return productLevelSplitPack;
    }

    public void setProductLevelSplitPack(boolean productLevelSplitPack) {
        this.productLevelSplitPack = productLevelSplitPack;
    }

    public Collection getBarcodeDryWeightUnitOfMeasures() {
        return barcodeDryWeightUnitOfMeasures;
    }

    public void setBarcodeDryWeightUnitOfMeasures(Collection barcodeDryWeightUnitOfMeasures) {
        this.barcodeDryWeightUnitOfMeasures = barcodeDryWeightUnitOfMeasures;
    }

    public Collection getVendingOptions() {
        return vendingOptions;
    }

    public void setVendingOptions(Collection vendingOptions) {
        this.vendingOptions = vendingOptions;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcodeStatus() {
        return barcodeStatus;
    }

    public void setBarcodeStatus(String barcodeStatus) {
        this.barcodeStatus = barcodeStatus;
    }

    public String getBarcodeDesc() {
        return barcodeDesc;
    }

    public void setBarcodeDesc(String barcodeDesc) {
        this.barcodeDesc = barcodeDesc;
    }

    public String getBarcodeHalo() {
        return barcodeHalo;
    }

    public void setBarcodeHalo(String barcodeHalo) {
        this.barcodeHalo = barcodeHalo;
    }


    public String getBarcodeLalo() {
        return barcodeLalo;
    }

    public void setBarcodeLalo(String barcodeLalo) {
        this.barcodeLalo = barcodeLalo;
    }

    public Collection getBarcodeStatuses() {
        return barcodeStatuses;
    }

    public void setBarcodeStatuses(Collection barcodeStatuses) {
        this.barcodeStatuses = barcodeStatuses;
    }

    public Collection getBarcodeFullUnitOfMeasures() {
        return barcodeFullUnitOfMeasures;
    }

    public void setBarcodeFullUnitOfMeasures(Collection barcodeFullUnitOfMeasures) {
        this.barcodeFullUnitOfMeasures = barcodeFullUnitOfMeasures;
    }

    public boolean isBarcodeSplitPack() {
        return barcodeSplitPack;
    }

    public void setBarcodeSplitPack(boolean barcodeSplitPack) {
        this.barcodeSplitPack = barcodeSplitPack;
    }

    public boolean isInStore() {
        return inStore;
    }

    public void setInStore(boolean inStore) {
        this.inStore = inStore;
    }

    public String getBarcodeFullPackQuantity() {
        return barcodeFullPackQuantity;
    }

    public void setBarcodeFullPackQuantity(String barcodeFullPackQuantity) {
        this.barcodeFullPackQuantity = barcodeFullPackQuantity;
    }

    public String getBarcodeFullSize() {
        return barcodeFullSize;
    }

    public void setBarcodeFullSize(String barcodeFullSize) {
        this.barcodeFullSize = barcodeFullSize;
    }

    public String getBarcodeFullUnitOfMeasure() {
        return barcodeFullUnitOfMeasure;
    }

    public void setBarcodeFullUnitOfMeasure(String barcodeFullUnitOfMeasure) {
        this.barcodeFullUnitOfMeasure = barcodeFullUnitOfMeasure;
    }

    public String getBarcodeFullMargin() {
        return barcodeFullMargin;
    }

    public void setBarcodeFullMargin(String barcodeFullMargin) {
        this.barcodeFullMargin = barcodeFullMargin;
    }

    public String getBarcodeFullRetailPrice() {
        return barcodeFullRetailPrice;
    }

    public void setBarcodeFullRetailPrice(String barcodeFullRetailPrice) {
        this.barcodeFullRetailPrice = barcodeFullRetailPrice;
    }

    public String getBarcodeCostPrice() {
        return barcodeCostPrice;
    }

    public void setBarcodeCostPrice(String barcodeCostPrice) {
        this.barcodeCostPrice = barcodeCostPrice;
    }

    public String getBarcodeCaseSize() {
        return barcodeCaseSize;
    }

    public void setBarcodeCaseSize(String barcodeCaseSize) {
        this.barcodeCaseSize = barcodeCaseSize;
    }

    public String getBarcodeSplitPackQuantity() {
        return barcodeSplitPackQuantity;
    }

    public void setBarcodeSplitPackQuantity(String barcodeSplitPackQuantity) {
        this.barcodeSplitPackQuantity = barcodeSplitPackQuantity;
    }

    public String getBarcodeSplitSize() {
        return barcodeSplitSize;
    }

    public void setBarcodeSplitSize(String barcodeSplitSize) {
        this.barcodeSplitSize = barcodeSplitSize;
    }

    public String getBarcodeSplitUnitOfMeasure() {
        return barcodeSplitUnitOfMeasure;
    }

    public void setBarcodeSplitUnitOfMeasure(String barcodeSplitUnitOfMeasure) {
        this.barcodeSplitUnitOfMeasure = barcodeSplitUnitOfMeasure;
    }

    public String getBarcodeSplitMargin() {
        return barcodeSplitMargin;
    }

    public void setBarcodeSplitMargin(String barcodeSplitMargin) {
        this.barcodeSplitMargin = barcodeSplitMargin;
    }

    public String getBarcodeSplitRetailPrice() {
        return barcodeSplitRetailPrice;
    }

    public void setBarcodeSplitRetailPrice(String barcodeSplitRetailPrice) {
        this.barcodeSplitRetailPrice = barcodeSplitRetailPrice;
    }

    public String getBarcodeUnitQuantityMeasure() {
        return barcodeUnitQuantityMeasure;
    }

    public void setBarcodeUnitQuantityMeasure(String barcodeUnitQuantityMeasure) {
        this.barcodeUnitQuantityMeasure = barcodeUnitQuantityMeasure;
    }

    public String getBarcodeUnitUnitOfMeasure() {
        return barcodeUnitUnitOfMeasure;
    }

    public void setBarcodeUnitUnitOfMeasure(String barcodeUnitUnitOfMeasure) {
        this.barcodeUnitUnitOfMeasure = barcodeUnitUnitOfMeasure;
    }

    public String getBarcodeUnitPrice() {
        return barcodeUnitPrice;
    }

    public void setBarcodeUnitPrice(String barcodeUnitPrice) {
        this.barcodeUnitPrice = barcodeUnitPrice;
    }

    public String getBarcodeDryWeightSize() {
        return barcodeDryWeightSize;
    }

    public void setBarcodeDryWeightSize(String barcodeDryWeightSize) {
        this.barcodeDryWeightSize = barcodeDryWeightSize;
    }


    public String getBarcodeDryWeightUnitOfMeasure() {
        return barcodeDryWeightUnitOfMeasure;
    }

    public void setBarcodeDryWeightUnitOfMeasure(String barcodeDryWeightUnitOfMeasure) {
        this.barcodeDryWeightUnitOfMeasure = barcodeDryWeightUnitOfMeasure;
    }

    public String getVending() {
        return vending;
    }

    public void setVending(String vending) {
        this.vending = vending;
    }

    /**
     * Clears entered values and most flags for a fresh entry, separate from the two-argument
     * Struts hook; because the option lists are untouched, any loaded drop-down contents remain
     * after the clear.
     */
    public void reset() {
        this.barcodeAllowSave = false;
        this.barcode = null;
        this.barcodeStatus = null;
        this.barcodeDesc = null;
        this.barcodeHalo = null;
        this.barcodeLalo = null;
        // Cleared here unconditionally, whereas resetCheckBoxes clears it only when the readable
        // check passes.
        this.barcodeSplitPack = false;
        this.barcodeCentral = false;
        this.inStore = false;
        this.barcodeFullPackQuantity = null;
        this.barcodeFullSize = null;
        this.barcodeFullUnitOfMeasure = null;
        this.barcodeFullMargin = null;
        this.barcodeFullRetailPrice = null;
        this.barcodeCostPrice = null;
        this.barcodeCaseSize = null;
        this.barcodeSplitPackQuantity = null;
        this.barcodeSplitSize = null;
        this.barcodeSplitUnitOfMeasure = null;
        this.barcodeSplitMargin = null;
        this.barcodeSplitRetailPrice = null;
        this.barcodeUnitQuantityMeasure = null;
        this.barcodeUnitUnitOfMeasure = null;
        this.barcodeUnitPrice = null;
        this.barcodeDryWeightSize = null;
        this.barcodeDryWeightUnitOfMeasure = null;
        this.vending = null;
        this.barcodeProductLevelHalo = false;
        this.barcodeProductLevelLalo = false;
        this.productLevelSplitPack = false;
        this.barcodeToggleSplitPack = false;
        this.newBarcode = false;
        this.barcodeUnitCostPrice = null;
        this.barcodeVat = null;
        this.baseCurrencyUnit = false;
        this.productLevelRetailPrice = false;
        this.barcodeDisableStatus = false;
        // These two go back to empty strings, matching their initial values.
        this.showDuplicateBarCodeWarning = "";
        this.duplicateBarCodeWarning = "";
        this.showDeleteButton = "false";
    }

    /**
     * Struts calls this before copying request parameters into the bean; because a browser leaves
     * unticked checkboxes out of a submission, the split-pack flag is cleared here so that an
     * earlier true value does not survive an unticked box.
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // Checkbox clearing runs first, then the inherited reset applies its own behaviour.
        resetCheckBoxes(httpServletRequest);
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Being protected, it can be overridden to clear further checkbox flags; the inherited
     * readable method decides from the request and the name splitPack whether the flag is cleared
     * at all.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
        if (readable(httpServletRequest, "splitPack")) {
            setBarcodeSplitPack(false);
        }
    }

    /**
     * Replaces each null option list it checks with a new empty ArrayList and keeps any list
     * already present, so iterating tags find an empty list instead of null.
     */
    public void setDropDownDefaults() {
        if (this.barcodeStatuses == null) {
            this.barcodeStatuses = new ArrayList();
        }
        if (this.barcodeFullUnitOfMeasures == null) {
            this.barcodeFullUnitOfMeasures = new ArrayList();
        }
        
        if (this.barcodeDryWeightUnitOfMeasures == null) {
            this.barcodeDryWeightUnitOfMeasures = new ArrayList();
        }
        if (this.vendingOptions == null) {
            this.vendingOptions = new ArrayList();
        }
        if (this.barcodeUnitPriceUnitOfMeasures == null) {
            this.barcodeUnitPriceUnitOfMeasures = new ArrayList();
        }
    }

    /**
     * Returns empty text after construction, the text false after reset(), otherwise whatever the
     * setter stored.
     */
    public String getShowDeleteButton() {
		return showDeleteButton;
	}

	public void setShowDeleteButton(String showDeleteButton) {
		this.showDeleteButton = showDeleteButton;
	}

}
