/*
 * Holds the state shared by the confirmation steps: two flags for which option groups the page
 * shows, and the uncounted and tolerance options chosen there. Those options are kept in the
 * session under the two STOCKCOUNT_SESSION_KEY_CONFIRMATION keys. The option getters read the
 * session lazily and default to "0", a value that none of the paired cases in save match.
 * setUpFormToRender loads the form by primary key when one is present, otherwise from the session,
 * and copies its summary fields for display.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;

/**
 * Shared options and form rendering for the stock count confirmation steps.
 *
 */
public abstract class StockCountConfirmBase extends StockCountSessionBase {

  //input vars
  protected boolean displayUncountedOptions;//whether the page shows the uncounted options
  protected boolean displayToleranceOptions;

  /**
   * Chosen option strings, "1" to "3" when picked; each stays null until it is set or first read
   * through its getter.
   */
  protected String displayUncountedOption;
  protected String displayToleranceOption;

  protected final String STOCK_COUNT_CONFIRM_UNCOUNT_OPTION_ONE = "1";
  protected final String STOCK_COUNT_CONFIRM_UNCOUNT_OPTION_TWO = "2";
  protected final String STOCK_COUNT_CONFIRM_UNCOUNT_OPTION_THREE = "3";

  protected final String STOCK_COUNT_CONFIRM_TOL_OPTION_ONE = "1";
  protected final String STOCK_COUNT_CONFIRM_TOL_OPTION_TWO = "2";
  protected final String STOCK_COUNT_CONFIRM_TOL_OPTION_THREE = "3";

  protected final String STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT = "STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT";
  protected final String STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER = "STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER";

  public String getDisplayUncountedOption(){
    
    // A value already set, for example by an action from the session, wins. Otherwise the session
    // is read, and if it holds nothing the field becomes "0" and stays so for this action.
    if(displayUncountedOption==null){
      displayUncountedOption = (String) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT, getScope());
      if(displayUncountedOption==null){
        setDisplayUncountedOption("0");
      }
    }
    
    return displayUncountedOption;
  }

  public void setDisplayUncountedOption(String displayUncountedOption){    
    this.displayUncountedOption = displayUncountedOption;
  }

  public String getDisplayToleranceOption(){
    
    // Same lazy rule as the uncounted option, using the tolerance session key.
    if(displayToleranceOption==null){
      displayToleranceOption = (String) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER, getScope());
      if(displayToleranceOption==null){
        setDisplayToleranceOption("0"); 
      }
    }
    return displayToleranceOption;
  }

  public void setDisplayToleranceOption(String displayToleranceOption){
    this.displayToleranceOption = displayToleranceOption;
  }

  public boolean isDisplayUncountedOptions() {
    return displayUncountedOptions;
  }

  public void setDisplayUncountedOptions(boolean displayUncountedOptions) {
    this.displayUncountedOptions = displayUncountedOptions;
  }

  public boolean isDisplayToleranceOptions() {
    return displayToleranceOptions;
  }

  public void setDisplayToleranceOptions(boolean displayToleranceOptions) {
    this.displayToleranceOptions = displayToleranceOptions;
  }

  protected void setUpFormToRender() {
    IStockCountForm stockCountForm = null;

    // Retrieve the Stockcount form using the primary key, if one was passed
    if (getPrimaryKey() != null) {
      stockCountForm = getStockCountService().getById(getPrimaryKey());
      getSessionStore().store("stockcount_form", getScope(), stockCountForm);
    }
    if (stockCountForm == null) {
      stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());

      //Check if the indicator had been set by this or the last page.
      String popup = (String) getSessionStore().retrieve("stockcount_unconfirmedStockCountsSelected", getScope());
      getSessionStore().remove("stockcount_unconfirmedStockCountsSelected", getScope());
      setUnconfirmedStockCountsSelected(popup);
    }
    if (stockCountForm != null) {
      /* stockCountForm is populated - assign summary fields to be displayed */
      this.setSessionDateCreated(formatDate(stockCountForm.getDateCreated()));
      this.setSessionFormID(stockCountForm.getStockTakeNumber());
      this.setSessionFormName(stockCountForm.getDescription());
      this.setSessionLastAmended(formatDate(stockCountForm.getDateModified()));
      // The PI template is shown only for a non-blank list name with a matching template. A blank
      // name clears it, while a name with no matching template leaves the earlier value.
      if (stockCountForm.getListName() != null && stockCountForm.getListName().trim().length() > 0) {
        IStockCountTemplate countTemplate = getStockCountService().getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(), stockCountForm.getListName());
        if (countTemplate != null) {
          this.setSessionPITemplate(countTemplate.getDescription());
        }
      } else {
        this.setSessionPITemplate("");
      }
    }
  }
}
