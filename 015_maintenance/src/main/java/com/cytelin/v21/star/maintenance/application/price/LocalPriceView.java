/*
 * Form bean for one local price, with every value kept as text so it can bind to request
 * parameters and be filled by LocalPriceUnsetRoutines. Each key field has an Object companion
 * field. That companion is reached only through an overloaded setter and its own getter, and never
 * through the String key. reset clears the editable text, the list and the tab choice, and sets
 * the selection to "0". It leaves the primary key, the key fields and the Object companions as
 * they were. Validation is passed wholly to BaseValidatorView.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * The supporting view.
 */
public class LocalPriceView extends BaseValidatorView {

  // The primary key for this record
  private String primaryKey            = null;
  /**
   * Each key field holds key text, which storeViewInDTOGeneral turns into a SimplePrimaryKey
   * unless it is empty.
   */
  private String orgUnitKey            = null;
  /**
   * This field is set only by setOrgUnitKey(Object) and read only by getOrgUnitKeyData. It is
   * separate from the orgUnitKey text.
   */
  private Object orgUnitKeyData        = null;
  /**
   * Holds integer text, which storeViewInDTOGeneral parses and turns into 0 when blank or invalid.
   */
  private String priceConstant         = null;
  private String productSku            = null;
  private String productName           = null;
  private String productKey            = null;
  private Object productKeyData        = null;
  private String priceBandKey          = null;
  private Object priceBandKeyData      = null;
  private String puosKey               = null;
  private Object puosKeyData           = null;
  /**
   * Holds decimal text, which is parsed with BigDecimal when stored in the DTO.
   */
  private String price                 = null;
  private String sellingUnitCode       = null;
  /**
   * Holds checkbox text, where only "on" means true.
   */
  private String prePriced             = null;
  // The current search selection
  private String selection             = null;
  // Selected tab
  private String selectedTab           = null;
  // List of records
  private Collection list              = null;


  public LocalPriceView() {
    super();
  }

  /**
   * Return the primary key for this object
   * @return String the primary key for this object
   */
  public String getPrimaryKey() {
    return(primaryKey);
  }

  /**
   * Set the primary key for this object
   * @param primaryKeyData the primary key for this object
   */
  public void setPrimaryKey(String primaryKeyData) {
     primaryKey = primaryKeyData;
  }

  public String getOrgUnitKey() {
    return orgUnitKey;
  }

  public void setOrgUnitKey(String orgUnitKeyData) {
     orgUnitKey = orgUnitKeyData;
  }

  public Object getOrgUnitKeyData() {
    return orgUnitKeyData;
  }

  /**
   * Java picks between the two setOrgUnitKey overloads by the argument's compile-time type. A
   * String argument always sets orgUnitKey, and only an argument typed as Object reaches this
   * method and orgUnitKeyData.
   */
  public void setOrgUnitKey(Object orgUnitKeyData) {
     this.orgUnitKeyData = orgUnitKeyData;
  }

  public String getPriceConstant() {
    return priceConstant;
  }

  public void setPriceConstant(String priceConstantData) {
     priceConstant = priceConstantData;
  }

  public String getProductSku() {
    return productSku;
  }

  public void setProductSku(String productSkuData) {
     productSku = productSkuData;
  }

  public String getProductName() {
      return productName;
  }

  public void setProductName(String productNameData) {
      productName = productNameData;
  }

  public String getProductKey() {
    return productKey;
  }

  public void setProductKey(String productKeyData) {
     productKey = productKeyData;
  }

  public Object getProductKeyData() {
    return productKeyData;
  }

  /**
   * The product key overload works the same way: an argument typed as Object goes to
   * productKeyData, not to productKey.
   */
  public void setProductKey(Object productKeyData) {
     this.productKeyData = productKeyData;
  }

  public String getPriceBandKey() {
    return priceBandKey;
  }

  public void setPriceBandKey(String priceBandKeyData) {
     priceBandKey = priceBandKeyData;
  }

  public Object getPriceBandKeyData() {
    return priceBandKeyData;
  }

  /**
   * Likewise, only an argument typed as Object lands in priceBandKeyData.
   */
  public void setPriceBandKey(Object priceBandKeyData) {
     this.priceBandKeyData = priceBandKeyData;
  }

  public String getPuosKey() {
    return puosKey;
  }

  public void setPuosKey(String puosKeyData) {
     puosKey = puosKeyData;
  }

  public Object getPuosKeyData() {
    return puosKeyData;
  }

  /**
   * Likewise, only an argument typed as Object lands in puosKeyData.
   */
  public void setPuosKey(Object puosKeyData) {
     this.puosKeyData = puosKeyData;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String priceData) {
     price = priceData;
  }

  public String getSellingUnitCode() {
    return sellingUnitCode;
  }

  public void setSellingUnitCode(String sellingUnitCodeData) {
     sellingUnitCode  = sellingUnitCodeData;
  }

  public String getPrePriced() {
    return prePriced;
  }

  public void setPrePriced(String prePricedData) {
     prePriced = prePricedData;
  }

  // Get the list of records
  public Collection getList() {
    return(list);
  }

  public void setList(Collection listData) {
    list = listData;
  }

  // Get the current selection for the batch buttons
  public String getSelection() {
    return(selection);
  }
  // Set the current selection for the batch buttons
  public void setSelection(String newSelection) {
    selection = newSelection;
  }

  /**
   * Return the currently selected Tab id
   * @return String
   */
  public String getSelectedTab() {
    return(selectedTab);
  }

  /**
   * Set the currently selected tab id
   * @param o String
   */
  public void setSelectedTab(String o) {
    selectedTab=o;
  }

  /**
   * The superclass reset runs first, and the fields of this class are cleared after it.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
    super.reset(actionMapping, servletRequest);

    setPriceConstant(null);
    setProductSku(null);
    setProductName(null);
    setPrice(null);
    setSellingUnitCode(null);
    setPrePriced(null);
    setList(null);
    // The selection is reset to the text "0" rather than null.
    setSelection("0");
    // selectedButton is not declared in this class, so this line resets a field inherited from the
    // superclass.
    selectedButton           = 0;
    selectedTab              = null;
  }

  /**
   * Only the text fields, selection, button and tab are printed. The keys, their Object
   * companions, the primary key and the list are left out.
   */
  public String toString() {
    String returnString = "LocalPriceView";

    returnString += " priceConstant="+priceConstant;
    returnString += " productSku="+productSku;
    returnString += " productName="+productName;
    returnString += " price="+price;
    returnString += " sellingUnitCode="+sellingUnitCode;
    returnString += " prePriced="+prePriced;
    returnString += " selection="+selection;
    returnString += " selectedButton="+selectedButton;
    returnString += " selectedTab="+selectedTab;

    return(returnString);
  }

  /**
   * Delegates validation to the superclass.
   * @return actionErrors <br>
   */

  public ActionErrors validate(ActionMapping ActionMapping, HttpServletRequest request) {

    // No checks are added here, so the result is exactly the errors the superclass returns.
    return super.validate(ActionMapping, request);
  }
}
