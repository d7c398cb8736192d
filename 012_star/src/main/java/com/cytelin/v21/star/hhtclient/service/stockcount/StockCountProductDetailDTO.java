package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.List;

import java.math.BigDecimal;

/**
 * A <strong>detailed</strong> DTO representing a product
 * 
 * 
 * 
 * 
 */
public class StockCountProductDetailDTO implements IDTO {
	
	private String productCode;

	/**
	 * These lists are the com.sun.java.util.collections type, not java.util.List, and the two
	 * cannot be swapped.
	 */
	private List units;
	
	private List categories;
	
	private List conditions;
	
  /**
   * All flags default to false, and the digester also leaves them false when the response omits
   * the element.
   */
  private boolean productUnknown;
  
  private boolean productCounted;

  private boolean productCountedByTemplate;

  private boolean productNotOnTemplate;
  
  private boolean productWeightConfigured;

  private boolean productQuantityValid;
  
  /**
   * Stays null when the response has no quantity element, so callers must check for null before
   * using it.
   */
  private BigDecimal quantity;

  
  public boolean isProductQuantityValid() {
    return productQuantityValid;
  }


  public void setProductQuantityValid(boolean productQuantityValid) {
    this.productQuantityValid = productQuantityValid;
  }


  public List getUnits() {
    return units;
  }


  public void setUnits(List units) {
    this.units = units;
  }


  public List getCategories() {
    return categories;
  }


  public void setCategories(List categories) {
    this.categories = categories;
  }


  public List getConditions() {
    return conditions;
  }


  public void setConditions(List conditions) {
    this.conditions = conditions;
  }


  public boolean isProductUnknown() {
    return productUnknown;
  }


  public void setProductUnknown(boolean productUnknown) {
    this.productUnknown = productUnknown;
  }


  public boolean isProductCounted() {
    return productCounted;
  }


  public void setProductCounted(boolean productCounted) {
    this.productCounted = productCounted;
  }


  /**
	 * Tells if a product is counted by template
	 *
	 * @return boolean productCountedByTemplate
	 */
  public boolean isProductCountedByTemplate() {
    return productCountedByTemplate;
  }

  /**
	 * Sets if a product is counted by template
	 *
	 * @param productCountedByTemplate (boolean)
	 */
  public void setProductCountedByTemplate(boolean productCountedByTemplate) {
    this.productCountedByTemplate = productCountedByTemplate;
  }


  /**
	 * Tells if the product to count is not on the template
	 *    
	 * @return boolean productNotOnTemplate
	 */
  public boolean isProductNotOnTemplate() {
    return productNotOnTemplate;
  }

  /**
	 * Sets if the product to count is not on the template
	 * @param productNotOnTemplate #(boolean)
	 */
  public void setProductNotOnTemplate(boolean productNotOnTemplate) {
    this.productNotOnTemplate = productNotOnTemplate;
  }
  
  
  /**
	 * Tells if the product to count has been configured for proper weight setup
	 *    
	 * @return boolean productWeightConfigured
	 */
  public boolean isProductWeightConfigured() {
    return productWeightConfigured;
  }

  /**
	 * Sets if the product to count has been configured for proper weight setup
	 * @param productWeightConfigured #(boolean)
	 */
  public void setProductWeightConfigured(boolean productWeightConfigured) {
    this.productWeightConfigured = productWeightConfigured;
  }


  /**
   *
   * @return Product code
   */
  public String getProductCode() {
    return productCode;
  }


  /**
   *
   * @param productCode Product code
   */
  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  
  /**
   *
   * @return quantity
   */
  public BigDecimal getQuantity() {
    return quantity;
  }

  
  /**
   *
   * @param quantity quantity
   */
  public void setQuantity(BigDecimal quantity) {
    this.quantity = quantity;
  }
	
}
