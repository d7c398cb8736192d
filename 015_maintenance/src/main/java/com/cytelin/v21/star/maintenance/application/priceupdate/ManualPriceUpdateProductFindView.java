package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * This class holds the properties for the priceUpdateProductFindForm form.
 *
 */
public class ManualPriceUpdateProductFindView extends BaseFindView
{
  /**
   * Fetch From Date.
   */
  private String dateFrom;
  /**
   * Fetch To Date.
   */
  private String dateTo;
  /**
   * Fetch PRODUCT_GROUP for code (PG1).
   */
  private String productGroupFrom;
  /**
   * Description of productGroupFrom. The controller sets it, and it is blank when the code is
   * blank or unknown.
   */
  private String productGroupFromName;
  /**
   * Button indentifier.
   */
  public static final int SEARCH_PRICES_BUTTON = 100;

  /**
   * Holds value of select all prices checkbox.
   */
  private boolean allCheckbox;

    /***
     * Indicates if the page is being loaded for the first time. This value should be set
     * by the Control class.
     */
    private boolean firstTime = true;

    private String errorMessage;

    /**
     * True until a controller sets it otherwise.
     */
    public boolean isFirstTime()
    {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime)
    {
        this.firstTime = firstTime;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    /**
   * Gets Fetch From date.
   *
   * @return the From date String value
   */
  public String getDateFrom()
  {
    return dateFrom;
  }

  /***
   * Sets the From Date.
   *
   * @param newDate From Date to use in query.
   */
  public void setDateFrom(String newDate)
  {
    dateFrom = newDate;
    // Every criteria setter marks the form for validation, so changing any field triggers a check.
    setValidate(true);
  }

  /**
   * Gets the To Date.
   *
   * @return the To date String value
   */
  public String getDateTo()
  {
    return dateTo;
  }

  /***
   * Sets the To Date.
   *
   * @param newDate To Date to use in query.
   */
  public void setDateTo(String newDate)
  {
    dateTo = newDate;
    setValidate(true);
  }

  /***
   * Gets the from product group code.
   *
   * @return Gets the from product code
   */
  public String getProductGroupFrom()
  {
    return productGroupFrom;
  }

  /***
   * sets the from product code.
   *
   * @param productGroupFrom product code
   */
  public void setProductGroupFrom(String productGroupFrom)
  {
    this.productGroupFrom = productGroupFrom;
    setValidate(true);
  }

  /***
   * Get the description of the product group.
   *
   * @return the from product group name
   */
  public String getProductGroupFromName()
  {
    return productGroupFromName;
  }

  /***
   * sets the from product group name.
   *
   * @param productGroupFromName product group name
   */
  public void setProductGroupFromName(String productGroupFromName)
  {
    this.productGroupFromName = productGroupFromName;
    setValidate(true);
  }

  // Button setting methods...
  public void setSearchPricesButton(String button)
  {
    // The button value is ignored; only the fact that the button was submitted counts.
    selectButton(SEARCH_PRICES_BUTTON, false);
    setValidate(true);
  }

  // Helpers to test for the selected button(s)...
  public boolean isSearchPricesButtonPressed()
  {
    // True only when the last selected button was Search Prices.
    return selectedButton == SEARCH_PRICES_BUTTON;
  }

  public boolean isAllCheckbox()
  {
    return allCheckbox;
  }

  public void setAllCheckbox(boolean allCheckbox)
  {
    this.allCheckbox = allCheckbox;
  }

}
