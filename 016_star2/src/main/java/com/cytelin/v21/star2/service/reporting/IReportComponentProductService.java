/*
 * Declares a single check that a product code is valid for a unit.
 */
package com.cytelin.v21.star2.service.reporting;

public interface 
        IReportComponentProductService
{


    public boolean
    isValidProductCode( String code, String orgu );
    
}
