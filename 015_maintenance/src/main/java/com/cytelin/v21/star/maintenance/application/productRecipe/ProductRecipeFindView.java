/*
 * Form bean for the recipe find screen that adds barcode search fields, a recipes-only filter and
 * a hospitality mode to the base find form; reset clears the first three between requests and
 * resetView wipes the whole search.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: ProductRecipeFindView</p>
 * <p/>
 * <p>Description: Data to be displayed the Find screen.</p>
 *
 */
public class ProductRecipeFindView extends BaseFindView {

    private String barcodeSearch = null;
    private int barcodeSelection;
    private boolean onlyRecipeProducts;
    private String hospitalityMode;

    /**
     * Restores the barcode search to null, barcode selection to 1 and the recipes-only filter to
     * false, then runs the base reset.
     */
    @Override
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        barcodeSearch = null;
        barcodeSelection = 1;
        onlyRecipeProducts = false;

        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Struts calls reset before copying request parameters, so an unticked recipes-only checkbox,
     * which sends no parameter, ends up false.
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        barcodeSearch = null;
        barcodeSelection = 1;
        onlyRecipeProducts = false;

        super.reset(actionMapping, httpServletRequest);
    }

    public String getBarcodeSearch() {
        return barcodeSearch;
    }

    public void setBarcodeSearch(String barcodeSearch) {
        this.barcodeSearch = barcodeSearch;
    }

    public int getBarcodeSelection() {
        return barcodeSelection;
    }

    public void setBarcodeSelection(int barcodeSelection) {
        this.barcodeSelection = barcodeSelection;
    }

    public boolean isOnlyRecipeProducts() {
        return onlyRecipeProducts;
    }

    public boolean getOnlyRecipeProducts() {
        return onlyRecipeProducts;
    }

    public void setOnlyRecipeProducts(boolean onlyRecipeProducts) {
        this.onlyRecipeProducts = onlyRecipeProducts;
    }

    /**
     * Also clears the inherited search, selection and list; barcode selection becomes 0 here
     * rather than the 1 that reset uses, and hospitalityMode is left unchanged.
     */
    public void resetView() {
        barcodeSearch = null;
        barcodeSelection = 0;
        setSearch(null);
        setSelection(null);
        setList(new ArrayList());
        setOnlyRecipeProducts(false);
    }


    public String getHospitalityMode() {
        return hospitalityMode;
    }

    public void setHospitalityMode(String hospitalityMode) {
        this.hospitalityMode = hospitalityMode;
    }
}
