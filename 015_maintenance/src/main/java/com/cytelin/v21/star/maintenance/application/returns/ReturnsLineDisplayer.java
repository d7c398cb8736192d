/*
 * Holds one return line for display: product texts, prices, quantity and totals as Strings, plus a
 * line number and a product key. No values are calculated here. setSelected, which
 * ReturnsLineDeleteCtrl calls, is not declared here and so comes from BaseDisplayer.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

/**
 * This class is used for displaying a line of a return.
 */
public class ReturnsLineDisplayer extends BaseDisplayer {


    /**
     * All display values are Strings, so any parsing or formatting happens in the code that fills
     * or reads them.
     */
    private String sku;
    private String sellingCode;
    private String description;
    private String packSize;
    private String unitCostPrice;
    private String type;
    private String quantity;
    /**
     * totalCostPrice and totalRetailPrice are read by ReturnsQuantityUpdateCtrl after a quantity
     * change and returned to the page as targetFieldValue1 and targetFieldValue2.
     */
    private String totalCostPrice;
    private String retailPrice;
    private String totalRetailPrice;
    
    /**
     * A primitive int, so it reads 0 until setLineNum is called.
     */
    private int lineNum;
    /**
     * Null until setProductId is called.
     */
    private PrimaryKey productId;

    /**
     * Leaves every String field and productId null and lineNum at 0, so callers must set each
     * value they display.
     */
    public ReturnsLineDisplayer() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getSellingCode() {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode) {
        this.sellingCode = sellingCode;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(String totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnitCostPrice() {
        return unitCostPrice;
    }

    public void setUnitCostPrice(String unitCostPrice) {
        this.unitCostPrice = unitCostPrice;
    }

   /**
    * @return an integer
    */
   public int getLineNum() {
   		return this.lineNum;
   }

   /**
    * @param lineNum an integer
    */
   public void setLineNum(int lineNum) {
       this.lineNum = lineNum;
   }

   /**
    * @return PrimaryKey
    */
   public PrimaryKey getProductId() {
   		return this.productId;
   }

   /**
    * @param productId PrimaryKey
    */
   public void setProductId(PrimaryKey productId) {
       this.productId = productId;
   }

   /**
    * @return String
    */
   public String getTotalRetailPrice() {
   		return this.totalRetailPrice;
   }

   /**
    * @param totalRetailPrice String
    */
   public void setTotalRetailPrice(String totalRetailPrice) {
       this.totalRetailPrice = totalRetailPrice;
   }

}
