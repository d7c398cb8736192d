/*
 * Holds the sections offered for a stock count and an error code with its description. Each is a
 * plain field with no validation, and the list is stored as passed rather than copied, so caller
 * and bean share it.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star2.domain.location.ILocation;
import java.util.List;

/**
 * Form bean of the StockCountSectionSelection screens: the properties its actions and pages read and set.
 */
public class StockCountSectionSelectionView extends BaseValidatorView {

    private String error;

    private String errorDescription;

    /**
     * The sections are typed as ILocation, and the list stays null until it is set.
     */
    private List<ILocation> stockCountSections;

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

    public List<ILocation> getStockCountSections() {
        return stockCountSections;
    }

    public void setStockCountSections(List<ILocation> stockCountSections) {
        this.stockCountSections = stockCountSections;
    }
}
