package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the page state for stock count entry: button flags, entry lines and message texts.
 */
public class StockCountEntryBase extends StockCountBase {

	private String stockCountDefaultStockLocation;
	private String stockCountDefaultStockArea;
	private String confirmEntriesButton;
	private String cancelEntriesButton;
	private String countFormButton;
	/**
	 * Default used only while the session holds no "selectEntryValue".
	 */
	private String selectEntryValue = "1";
	/**
	 * Created on first read if null. The one-argument getter can hide lines whose isVisible is
	 * false.
	 */
	private Collection<IStockCountFormEntryLine> stockCountEntryLines;
	/**
	 * The back button is shown unless it is turned off.
	 */
	private boolean backButtonVisible = true;
	private String errorStockCountsAlreadyUpdated;
	private String unconfirmedStockCountsSelected;
	private String addDuplicateItem;
	private String noUncountedLines;
	private String formId;

	/**
	 * @param stockCountService
	 */
	public StockCountEntryBase(IStockCountService stockCountService) {
		super(stockCountService);
	}

	/**
	 * Constructor
	 * 
	 * @param stockCountService
	 * @param validationCodeService
	 * @param productService
	 */
	public StockCountEntryBase(IStockCountService stockCountService, IValidationCodeService validationCodeService, IProductService productService) {
		super(stockCountService, validationCodeService, productService);
	}

	/**
	 * @return the stockCountDefaultStockLocation
	 */
	public String getStockCountDefaultStockLocation() {
		return stockCountDefaultStockLocation;
	}

	/**
	 * @param stockCountDefaultStockLocation the stockCountDefaultStockLocation
	 *            to set
	 */
	public void setStockCountDefaultStockLocation(String stockCountDefaultStockLocation) {
		this.stockCountDefaultStockLocation = stockCountDefaultStockLocation;
	}

	/**
	 * @return the stockCountDefaultStockArea
	 */
	public String getStockCountDefaultStockArea() {
		return stockCountDefaultStockArea;
	}

	/**
	 * @param stockCountDefaultStockArea the stockCountDefaultStockArea to set
	 */
	public void setStockCountDefaultStockArea(String stockCountDefaultStockArea) {
		this.stockCountDefaultStockArea = stockCountDefaultStockArea;
	}

	/**
	 * @param confirmEntriesButton
	 */
	public void setConfirmEntriesButton(String confirmEntriesButton) {
		this.confirmEntriesButton = confirmEntriesButton;
	}

	/**
	 * @return if the confirmEntriesButton button has been pressed
	 */
	public boolean isConfirmEntriesButtonPressed() {
		// A button counts as pressed when any value was submitted for it, an empty string
		// included.
		return confirmEntriesButton != null;
	}

	/**
	 * @param countFormButton
	 */
	public void setCountFormButton(String countFormButton) {
		this.countFormButton = countFormButton;
	}

	/**
	 * @return if the countFormButton button has been pressed
	 */
	public boolean isCountFormButtonPressed() {
		// Same rule as the confirm button: any non-null value means pressed.
		return countFormButton != null;
	}

	/**
	 * @param cancelEntriesButton
	 */
	public void setCancelEntriesButton(String cancelEntriesButton) {
		this.cancelEntriesButton = cancelEntriesButton;
	}

	/**
	 * @return if the cancelEntriesButton button has been pressed
	 */
	public boolean isCancelEntriesButtonPressed() {
		// Same rule as the confirm button: any non-null value means pressed.
		return cancelEntriesButton != null;
	}

	/**
	 * @return the visible entry lines
	 */
	public Collection<IStockCountFormEntryLine> getStockCountEntryLines() {
		// Returns a new list each call, so adding to it does not change the stored lines.
		return getStockCountEntryLines(false);
	}

	/**
	 * @param getAll
	 *            - true if need all entries returned, false if only visible
	 *            ones returned
	 * @return the requested entry lines
	 */
	public Collection<IStockCountFormEntryLine> getStockCountEntryLines(boolean getAll) {
		// A null list is replaced with an empty one, so neither form of the getter ever returns
		// null.
		if (stockCountEntryLines == null) {
			stockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
		}
		if (getAll) { // Get all returned
			// This is the stored list itself, so changes made through it change this action's
			// lines.
			return stockCountEntryLines;
		}
		else { // Only get visible ones returned
			ArrayList<IStockCountFormEntryLine> limitedResults = new ArrayList<IStockCountFormEntryLine>();
			for (int i = 0; i < stockCountEntryLines.size(); i++) {
				// Precondition: the list given to setStockCountEntryLines must be an ArrayList, or
				// this cast throws ClassCastException.
				IStockCountFormEntryLine line = ((ArrayList<IStockCountFormEntryLine>) stockCountEntryLines).get(i);
				if (line.isVisible()) {
					limitedResults.add(line);
				}
			}
			return limitedResults;
		}
	}

	public void setStockCountEntryLines(Collection<IStockCountFormEntryLine> stockCountEntryLines) {
		// The collection is kept as passed in, so getStockCountEntryLines(true) hands back this
		// same object.
		this.stockCountEntryLines = stockCountEntryLines;
	}

	public String getUnconfirmedStockCountsSelected() {
		return unconfirmedStockCountsSelected;
	}

	public void setUnconfirmedStockCountsSelected(String unconfirmedStockCountsSelected) {
		this.unconfirmedStockCountsSelected = unconfirmedStockCountsSelected;
	}

	/**
	 * @return the errorStockCountsAlreadyUpdated
	 */
	public String getErrorStockCountsAlreadyUpdated() {
		return errorStockCountsAlreadyUpdated;
	}

	/**
	 * @param errorStockCountsAlreadyUpdated the errorStockCountsAlreadyUpdated
	 *            to set
	 */
	public void setErrorStockCountsAlreadyUpdated(String errorStockCountsAlreadyUpdated) {
		this.errorStockCountsAlreadyUpdated = errorStockCountsAlreadyUpdated;
	}

	/**
	 * @return the noUncountedLines
	 */
	public String getNoUncountedLines() {
		return noUncountedLines;
	}

	/**
	 * @param noUncountedLines the noUncountedLines to set
	 */
	public void setNoUncountedLines(String noUncountedLines) {
		this.noUncountedLines = noUncountedLines;
	}

	/**
	 * @return the formId
	 */
	public String getFormId() {
		return formId;
	}

	/**
	 * @param formId the formId to set
	 */
	public void setFormId(String formId) {
		this.formId = formId;
	}

	/**
	 * @return the backButtonVisible
	 */
	public boolean isBackButtonVisible() {
		return backButtonVisible;
	}

	/**
	 * @param backButtonVisible the backButtonVisible to set
	 */
	public void setBackButtonVisible(boolean backButtonVisible) {
		this.backButtonVisible = backButtonVisible;
	}

	/**
	 * @return the selectEntryValue
	 */
	public String getSelectEntryValue() {
		// If value recently retrieved from session store, use that value
		if (getSessionStore().retrieve("selectEntryValue", getScope()) != null) {
			// A value in the session takes precedence over the field. While one is there,
			// setSelectEntryValue has no visible effect.
			return (String) getSessionStore().retrieve("selectEntryValue", getScope());
		}
		return selectEntryValue;
	}

	/**
	 * @param selectEntryValue the selectEntryValue to set
	 */
	public void setSelectEntryValue(String selectEntryValue) {
		this.selectEntryValue = selectEntryValue;
	}

	/**
	 * @return the addDuplicateItem
	 */
	public String getAddDuplicateItem() {
		return addDuplicateItem;
	}

	/**
	 * @param addDuplicateItem the addDuplicateItem to set
	 */
	public void setAddDuplicateItem(String addDuplicateItem) {
		this.addDuplicateItem = addDuplicateItem;
	}

}
