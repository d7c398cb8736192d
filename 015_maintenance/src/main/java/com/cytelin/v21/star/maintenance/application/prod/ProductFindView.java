/*
 * Holds the product find form's inputs beyond the inherited search text and selection: a barcode,
 * an order code and a flag asking for price details. fullReset clears only the two extra search
 * fields before the inherited reset, while resetView blanks every input and the result list
 * without calling that reset.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ProductFindView extends BaseFindView {

  private String barcodeSearch = null;
  private String orderCodeSearch = null;
  /**
   * Once true this stays true across requests; the find controller sets it false when the request
   * lacks its parameter.
   */
  private boolean includePriceInformation;

  /**
   * This method sets the particular view to its initial state.
   */
  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    this.barcodeSearch = null;
    this.orderCodeSearch = null;
    super.reset(actionMapping, httpServletRequest);
  }
  
  /** Getter
   */
  public String getBarcodeSearch() {
    return barcodeSearch;
  }

  /** Setter
   */
  public void setBarcodeSearch(String barcodeSearch) {
    this.barcodeSearch = barcodeSearch;
  }

  /** Getter
   */
  public String getOrderCodeSearch() {
    return orderCodeSearch;
  }

  /** Setter
   */
  public void setOrderCodeSearch(String orderCodeSearch) {
    this.orderCodeSearch = orderCodeSearch;
  }

  /** Getter
   */
  public boolean isIncludePriceInformation() {
    return includePriceInformation;
  }

  /** Setter
   */
  public void setIncludePriceInformation(boolean includePriceInformation) {
    this.includePriceInformation = includePriceInformation;
  }

  /** Resets the setting in the view for use next time around
   */
  public void resetView() {
    this.barcodeSearch = null;
    this.orderCodeSearch = null;
    this.setSearch(null);
    this.setSelection(null);
    // Unlike fullReset, this also clears the price flag.
    this.includePriceInformation = false;
    this.setList(new ArrayList());
  }
  
}
