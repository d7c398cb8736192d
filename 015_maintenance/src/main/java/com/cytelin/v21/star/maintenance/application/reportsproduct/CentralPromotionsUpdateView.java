/*
 * Struts form bean for the central promotions update report filters: date range text, promotion
 * and product codes with their looked-up names, a barcode, and the company key set when the page
 * opens.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class CentralPromotionsUpdateView extends BaseValidatorView {

    /**
     * Kept as typed; the controller parses them with the format.date pattern and drops values that
     * do not parse.
     */
    private String dateFrom;
    private String dateTo;
    private String promotionFrom;
    private String promotionTo;
    /**
     * Filled by the controller with the found promotion description, or empty when the code is
     * blank or unknown.
     */
    private String promotionFromName;
    private String promotionToName;
    private String productFromName;
    private String productFrom;
    private String barcode;
    /**
     * Text form of the company org unit key, set by the display controller after clearView.
     */
    private String companyId;

    public  CentralPromotionsUpdateView(){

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

    public String getPromotionFrom() {
        return promotionFrom;
    }

    public void setPromotionFrom(String promotionFrom) {
        this.promotionFrom = promotionFrom;
    }

    public String getPromotionTo() {
        return promotionTo;
    }

    public void setPromotionTo(String promotionTo) {
        this.promotionTo = promotionTo;
    }

    public String getPromotionFromName(){
        return promotionFromName;
    }

    public void setPromotionFromName(String promotionFromName){
        this.promotionFromName = promotionFromName;
    }

    public String getPromotionToName(){
        return promotionToName;
    }

    public void setPromotionToName(String promotionToName){
        this.promotionToName = promotionToName;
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

    public String getBarcode(){
        return barcode;
    }

    public void setBarcode(String barcode){
        this.barcode = barcode;
    }

    public String getCompanyId(){
        return companyId;
    }

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }

    /**
     * Sets every field to null, companyId included; the display controller sets companyId again
     * right after calling this.
     */
    public void clearView(){
        setDateFrom( null );
        setDateTo( null );
        setPromotionFrom( null );
        setPromotionFromName( null );
        setPromotionTo( null );
        setPromotionToName( null );
        setProductFrom( null );
        setProductFromName( null );
        setBarcode( null );
        setCompanyId( null );
    }

}
