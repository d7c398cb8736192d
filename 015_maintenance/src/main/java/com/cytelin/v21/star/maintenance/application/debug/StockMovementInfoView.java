/*
 * Struts form bean for the stock movement page: StockMovementInfoCtrl sets the store and product
 * fields and adds MovementWrapper objects through addMovement, and the page reads them back
 * through the getters. Reset clears the text fields, the product flag and the movement list.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class StockMovementInfoView extends BaseValidatorView {
  private String sku = "";

  private String productName = "";

  private String storeCode;

  private String storeName;

  /**
   * Null after reset, so a collection must be set before addMovement, which adds to it directly.
   */
  private Collection movements;

  private Collection stock;

  boolean productPresent;

  @Override
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    super.reset(actionMapping, httpServletRequest);
    resetAttributes(actionMapping, httpServletRequest);
    resetCheckBoxes(httpServletRequest);
  }

  /**
   * Sets movements to null but leaves stock as it was.
   */
  private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    sku = "";
    productName = "";
    storeCode = null;
    storeName = null;
    movements = null;
    productPresent = false;
  }

  /**
   * Appends to the current list without creating one, so setMovements must come first.
   */
  public void addMovement(Object move) {
    movements.add(move);
  }

  /**
   * Adds to stock the same way, so setStock must have been called beforehand.
   */
  public void addStock(Object move) {
    stock.add(move);
  }

  @Override
  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    resetCheckBoxes(httpServletRequest);
    super.fullReset(actionMapping, httpServletRequest);
    resetAttributes(actionMapping, httpServletRequest);
  }

  protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
  }

  public String toString() {
    String s = "UnomInfoView";
    return s;
  }

  // Getters

  public String getProductName() {
    return productName;
  }

  public String getSku() {
    return sku;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public String getStoreName() {
    return storeName;
  }

  public boolean isProductPresent() {
    return productPresent;
  }

  public Collection getMovements() {
    return movements;
  }

  public Collection getStock() {
    return stock;
  }

  // Setters

  public void setSku(String sku) {
    this.sku = sku;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }

  public void setProductPresent(boolean productPresent) {
    this.productPresent = productPresent;
  }

  public void setMovements(Collection movements) {
    this.movements = movements;
  }

  public void setStock(Collection stock) {
    this.stock = stock;
  }
}
