/*
 * Struts form bean carrying the central items update report filters. It holds an optional date
 * range as typed text, a product SKU and product group code with the descriptions the controller
 * fills in after lookup, and a barcode. It also holds six change-type checkboxes and a
 * product-status radio value. reset runs on every request before the form is populated, while
 * clearView is called when the display controller opens the page.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class CentralItemsUpdateView extends BaseValidatorView {

    /**
     * Kept as the user typed them; the controller parses them and ignores values it cannot parse.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Set by the controller, not the user: the found product description, or empty when the code
     * is blank or unknown.
     */
    private String productFromName;
    private String productFrom;
    private String productGroupFrom;
    private String productGroupFromName;
    private String barcode;
    /**
     * Change-type flags, sent to the report as 1 or 0.
     */
    private boolean rspChanges;
    private boolean newProducts;
    private boolean descriptiveChanges;
    private boolean costPriceIncreases;
    private boolean costPriceDecreases;
    private boolean promotionPriceChanges;
    /**
     * Holds 0, 1 or 2, which the controller uses as an index into All, Active and Inactive.
     */
    private String radioProductStatus;

    public boolean isRspChanges() {
        return rspChanges;
    }

    public void setRspChanges(boolean rspChanges) {
        this.rspChanges = rspChanges;
    }

    public boolean isNewProducts() {
        return newProducts;
    }

    public void setNewProducts(boolean newProducts) {
        this.newProducts = newProducts;
    }

    public boolean isDescriptiveChanges() {
        return descriptiveChanges;
    }

    public void setDescriptiveChanges(boolean descriptiveChanges) {
        this.descriptiveChanges = descriptiveChanges;
    }

    public boolean isCostPriceIncreases() {
        return costPriceIncreases;
    }

    public void setCostPriceIncreases(boolean costPriceIncreases) {
        this.costPriceIncreases = costPriceIncreases;
    }

    public boolean isCostPriceDecreases() {
        return costPriceDecreases;
    }

    public void setCostPriceDecreases(boolean costPriceDecreases) {
        this.costPriceDecreases = costPriceDecreases;
    }

    public boolean isPromotionPriceChanges() {
        return promotionPriceChanges;
    }

    public void setPromotionPriceChanges(boolean promotionPriceChanges) {
        this.promotionPriceChanges = promotionPriceChanges;
    }

    public  CentralItemsUpdateView(){

    }

    public String getDateFrom(){
        return dateFrom;
    }

    public void setDateFrom(String newDate){
        this.dateFrom = newDate;
    }

    public String getDateTo(){
        return dateTo;
    }

    public void setDateTo(String newDate){
        this.dateTo = newDate;
    }

    public String getProductFromName(){
        return productFromName;
    }

    public void setProductFromName(String productFromName){
        this.productFromName = productFromName;
    }

    public String getProductFrom() {
        return productFrom;
    }

    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }

    public String getProductGroupFromName(){
        return productGroupFromName;
    }

    public void setProductGroupFromName(String productGroupFromName){
        this.productGroupFromName = productGroupFromName;
    }

    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    public String getBarcode(){
        return barcode;
    }

    public void setBarcode(String barcode){
        this.barcode = barcode;
    }

    public String getRadioProductStatus(){
         return radioProductStatus;
     }

     public void setRadioProductStatus(String radioProductStatus){
         this.radioProductStatus = radioProductStatus;
     }

     /**
      * Struts calls reset before copying request parameters in, and an unticked checkbox sends no
      * parameter, so clearing the six flags here makes unticked boxes read false. The radio goes
      * back to 0, so a submit without a radio value still parses to All.
      */
     @Override
     public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
         setRspChanges( false );
         setNewProducts( false );
         setDescriptiveChanges( false );
         setCostPriceIncreases( false );
         setCostPriceDecreases( false );
         setPromotionPriceChanges( false );
         setRadioProductStatus( "0" );
         super.reset( actionMapping, httpServletRequest );
     }

    /**
     * Sets every text filter and looked-up name to null and unticks all six flags.
     */
    public void clearView(){
        setDateFrom( null );
        setDateTo( null );
        setProductFrom( null );
        setProductFromName( null );
        setProductGroupFrom( null );
        setProductGroupFromName( null );
        setBarcode( null );
        setRspChanges( false );
        setNewProducts( false );
        setDescriptiveChanges( false );
        setCostPriceIncreases( false );
        setCostPriceDecreases( false );
        setPromotionPriceChanges( false );

    }

}
