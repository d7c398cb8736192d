/*
 * Carries the locations a stock count can be chosen from, plus an error code and its description
 * for the page. The three fields are independent with no checks, and the list is stored as passed,
 * not copied, so it may be null or empty.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star2.domain.location.ILocation;
import java.util.List;

/**
 * Form bean of the StockCountLocationSelection screens: the properties its actions and pages read and set.
 */
public class StockCountLocationSelectionView extends BaseValidatorView {

    private List<ILocation> stockCountLocations;

    /**
     * Nothing keeps the error and errorDescription values in step; each is set on its own.
     */
    private String error;

    private String errorDescription;

    public List<ILocation> getStockCountLocations() {
        return stockCountLocations;
    }

    public void setStockCountLocations(List<ILocation> stockCountLocations) {
        this.stockCountLocations = stockCountLocations;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
