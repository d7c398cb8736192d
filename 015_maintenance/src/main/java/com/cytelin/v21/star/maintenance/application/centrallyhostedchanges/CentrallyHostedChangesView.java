/*
 * Form bean for the centrally hosted changes screen. It holds the chosen filters (change type,
 * product group, week, product status and margin), the option lists the page shows in its
 * dropdowns, and flags that lock some of those dropdowns. It also records which submit button was
 * pressed. The controller fills it on entry through clearForm and the setters. Each button setter
 * stores its id through the inherited selectButton, and the matching is...Pressed method compares
 * the inherited selectedButton with that id.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class CentrallyHostedChangesView extends BaseFindView {
    /**
     * Button ids that the button setters store through selectButton; distinct values let each
     * is...Pressed method tell the three apart.
     */
    public static final int SEARCH_PRICES_BUTTON = 100;
    public static final int UPDATE_PRICES_BUTTON = 101;
    public static final int UPDATE_METRICS_BUTTON = 102;

    /**
     * The string filters start as empty strings, and clearForm resets them to empty again.
     */
    private String mode = "";
    private String changeType = "";
    /**
     * Holds one of the MARGIN_TYPE_ values from IBaseCentrallyHostedChanges; the controller sets
     * MARGIN_TYPE_NONE or MARGIN_TYPE_NEW_RSP.
     */
    private int marginDisplayType;
    /**
     * The controller reads the keys of this map as change-type code strings and takes the first
     * key as the default when no change type was given.
     */
    private Map changeTypes;
    private String productGroup = "";
    private String productGroupName = "";
    private String weekNumber = "";
    /**
     * Sorted map from a yyyyWW week key to its WW/yyyy label, possibly with an extra "ALL" entry;
     * the controller builds it.
     */
    private Map weekNumbers;

    private String productStatus = "";
    private Collection productStatuses = new ArrayList();
    private Collection dryWeightUnitsOfMeasure = new ArrayList();
    private Collection allUnitsOfMeasure = new ArrayList();
    /**
     * When true, the page shows the matching dropdown locked; the controller sets these flags per
     * change type.
     */
    private boolean productStatusDisabled;
    private boolean weekNumberDisabled;

    private String defaultMargin = "";
    /**
     * Unlike the string filters these start as null, and clearForm leaves them as they are.
     */
    private String defaultUnit;
    private String defaultUnitQuantity;

    private String screenTitle = "";
    private boolean allCheckbox;
    private String errorMessage;
    private String dateFrom;
    private int radioReportType;

    public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public int getMarginDisplayType() {
        return marginDisplayType;
    }

    public void setMarginDisplayType(int marginDisplayType) {
        this.marginDisplayType = marginDisplayType;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
    }

    public String getDefaultMargin() {
		return defaultMargin;
	}

	public void setDefaultMargin(String defaultMargin) {
		this.defaultMargin = defaultMargin;
	}

	public Collection getProductStatuses() {
        return productStatuses;
    }

    public void setProductStatuses(Collection productStatuses) {
        this.productStatuses = productStatuses;
    }

   	public Collection getDryWeightUnitsOfMeasure() {
		return dryWeightUnitsOfMeasure;
	}

	public void setDryWeightUnitsOfMeasure(Collection dryWeightUnitsOfMeasure) {
		this.dryWeightUnitsOfMeasure = dryWeightUnitsOfMeasure;
	}

    public Collection getAllUnitsOfMeasure() {
        return allUnitsOfMeasure;
    }

    public void setAllUnitsOfMeasure(Collection allUnitsOfMeasure) {
        this.allUnitsOfMeasure = allUnitsOfMeasure;
    }

    public Map getWeekNumbers() {
        return weekNumbers;
    }

    public void setWeekNumbers(Map weekNumbers) {
        this.weekNumbers = weekNumbers;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public Map getChangeTypes() {
		return changeTypes;
	}

	public void setChangeTypes(Map changeTypes) {
		this.changeTypes = changeTypes;
	}

	public boolean isAllCheckbox() {
        return allCheckbox;
    }

    public void setAllCheckbox(boolean value) {
        allCheckbox = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String newErrorMessage) {
        errorMessage = newErrorMessage;
    }

    public boolean isProductStatusDisabled() {
        return productStatusDisabled;
    }

    public void setProductStatusDisabled(boolean productStatusDisabled) {
        this.productStatusDisabled = productStatusDisabled;
    }

    public boolean isWeekNumberDisabled() {
        return weekNumberDisabled;
    }

    public void setWeekNumberDisabled(boolean weekNumberDisabled) {
        this.weekNumberDisabled = weekNumberDisabled;
    }

    public String getDefaultUnit() {
		return defaultUnit;
	}

	public void setDefaultUnit(String defaultUnit) {
		this.defaultUnit = defaultUnit;
	}

	public String getDefaultUnitQuantity() {
		return defaultUnitQuantity;
	}

	public void setDefaultUnitQuantity(String defaultUnitQuantity) {
		this.defaultUnitQuantity = defaultUnitQuantity;
	}

	/**
	 * The argument is ignored: Struts calls this setter when a request parameter with this name is
	 * submitted. The call records the search button and turns validation on. The two update
	 * setters below work the same way.
	 */
	public void setSearchPricesButton(String button) {
        selectButton(SEARCH_PRICES_BUTTON, false);
        setValidate(true);
    }

	/**
	 * Compares with selectedButton, which is inherited and set by selectButton in the button
	 * setters.
	 */
	public boolean isUpdatePricesButtonPressed() {
        return selectedButton == UPDATE_PRICES_BUTTON;
    }

    public boolean isUpdateMetricsButtonPressed() {
        return selectedButton == UPDATE_METRICS_BUTTON;
    }

    public void setUpdatePricesButton(String button) {
        selectButton(UPDATE_PRICES_BUTTON, false);
        setValidate(true);
    }

    public void setUpdateMetricsButton(String button) {
        selectButton(UPDATE_METRICS_BUTTON, false);
        setValidate(true);
    }

    public boolean isSearchPricesButtonPressed() {
        return selectedButton == SEARCH_PRICES_BUTTON;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String newDate) {
        dateFrom = newDate;
    }

    public int getRadioReportType() {
		return radioReportType;
	}

	public void setRadioReportType(int radioReportType) {
		this.radioReportType = radioReportType;
	}

	/**
	 * Resets the filters, mode, title and checkbox, and drops the result rows through
	 * setList(null). The option collections, lock flags, default unit fields, error message,
	 * dateFrom and radioReportType keep their values, so callers set those themselves.
	 */
	public void clearForm() {
        setMode("");
        setAllCheckbox(false);
        setChangeType("");
        setProductGroup("");
        setProductGroupName("");
        setWeekNumber("");
        setMarginDisplayType(0);
        setProductStatus("");
        setDefaultMargin("");
        setScreenTitle("");
        setList(null);
    }

    /**
     * Builds a one-line summary of the main filter values.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("[View] changeType="); sb.append(this.changeType);
        sb.append(", productGroup="); sb.append(this.productGroup);
        sb.append(", weekNumber="); sb.append(this.weekNumber);
        sb.append(", productStatus="); sb.append(this.productStatus);
        sb.append(", defaultMargin="); sb.append(this.defaultMargin);
        sb.append(", rows=");

        return sb.toString();
    }
}
