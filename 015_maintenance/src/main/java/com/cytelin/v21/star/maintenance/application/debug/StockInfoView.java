/*
 * Struts form bean for the stock diagnostic page: StockInfoCtrl fills it, and the page reads it
 * back through plain getters. Store, product and parameter data travel in it, with the stock,
 * location, parameter and product info lists holding the controller's wrapper objects or records.
 * The reset methods clear only the text fields and the product flag; the lists, units and other
 * references keep their values.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class StockInfoView extends BaseValidatorView {
  /**
   * Starts as an empty string rather than null, and reset restores the empty string.
   */
  private String sku = "";

  private String productName = "";

  /**
   * Null until set; reset sets it back to null, as it does for the store name.
   */
  private String storeCode;

  private String storeName;

  /**
   * Holds the StockWrapper objects built by the controller.
   */
  private Collection stock;

  /**
   * Location records from the controller's lookup; the controller sets an empty Vector when none
   * come back.
   */
  private Collection locations;

  /**
   * InfoWrapper rows, one per configuration parameter, in the controller's fixed order.
   */
  private Collection parameters;

  private IUnitOfMeasure stockRecordingUnit;

  private IUnitOfMeasure stockReportingUnit;

  private IValidationCode stockPositionUpdateType;

  private IProduct product;

  /**
   * InfoWrapper rows describing the product's stock position type, stock type and status.
   */
  private Collection productInfo;

  /**
   * Package-private, and set true only when the controller found a product; the page tests it
   * through isProductPresent.
   */
  boolean productPresent;

  @Override
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    super.reset(actionMapping, httpServletRequest);
    resetAttributes(actionMapping, httpServletRequest);
    resetCheckBoxes(httpServletRequest);
  }

  private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    sku = "";
    productName = "";
    storeCode = null;
    storeName = null;
    productPresent = false;
  }

  @Override
  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    resetCheckBoxes(httpServletRequest);
    super.fullReset(actionMapping, httpServletRequest);
    resetAttributes(actionMapping, httpServletRequest);
  }

  /**
   * Empty here, so calling it changes nothing unless a subclass overrides it.
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
  }

  /**
   * Returns a fixed label, not the field values.
   */
  public String toString() {
    String s = "StockInfoView";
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

  public Collection getStock() {
    return stock;
  }

  public Collection getLocations() {
    return locations;
  }

  public IValidationCode getStockPositionUpdateType() {
    return stockPositionUpdateType;
  }

  public IUnitOfMeasure getStockRecordingUnit() {
    return stockRecordingUnit;
  }

  public IUnitOfMeasure getStockReportingUnit() {
    return stockReportingUnit;
  }

  public IProduct getProduct() {
    return product;
  }

  public Collection getParameters() {
    return parameters;
  }

  public Collection getProductInfo() {
    return productInfo;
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

  public void setStock(Collection stock) {
    this.stock = stock;
  }

  public void setLocations(Collection locations) {
    this.locations = locations;
  }

  public void setStockPositionUpdateType(IValidationCode stockPositionUpdateType) {
    this.stockPositionUpdateType = stockPositionUpdateType;
  }

  public void setStockReportingUnit(IUnitOfMeasure stockReportingUnit) {
    this.stockReportingUnit = stockReportingUnit;
  }

  public void setStockRecordingUnit(IUnitOfMeasure stockRecordingUnit) {
    this.stockRecordingUnit = stockRecordingUnit;
  }

  public void setProduct(IProduct product) {
    this.product = product;
  }

  public void setParameters(Collection parameters) {
    this.parameters = parameters;
  }

  public void setProductInfo(Collection productInfo) {
    this.productInfo = productInfo;
  }
}
