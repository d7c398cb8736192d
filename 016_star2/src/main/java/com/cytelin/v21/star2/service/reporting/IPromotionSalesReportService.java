/*
 * Declares checks, name lookups and searches for promotion sales report inputs: products, product
 * groups, promotions and campaigns. Every operation except the campaign check is scoped by an
 * organisational unit code.
 */
package com.cytelin.v21.star2.service.reporting;

import java.util.Map;

/**
 * Looks up names and searches for various entities required for the Promotion 
 * Sales Report.
 * 
 */
public interface 
        IPromotionSalesReportService
{


    public boolean
    isValidProductCode( String productCode, String orgu );


    /**
     * Unlike the other checks, campaign validation takes no unit code.
     */
    public boolean
    isValidCampaignCode( String code );


    public boolean
    isValidProductGroupCode( String code, String orgu );


    public boolean
    isValidPromotionCode( String code, String orgu );

    
    public String
    findCampaignName( String campaignCode, String orgu );
    
    
    public String
    findProductGroupName( String code, String orgu );
    
    
    public String
    findPromotionName( String code, String orgu );
    
    
    public String 
    findProductName( String code, String orgu );


    /**
     * Each search takes a term and a unit code and returns its matches as a map of string pairs.
     */
    public Map<String,String>
    searchCampaigns( String term, String orgu );
    
    
    public Map<String, String> 
    searchProductGroups( String term, String orgu );
    
    
    public Map<String, String> 
    searchProducts( String term, String orgu );
    
    
    public Map<String,String> 
    searchPromotions( String term, String orgu );
    
}
