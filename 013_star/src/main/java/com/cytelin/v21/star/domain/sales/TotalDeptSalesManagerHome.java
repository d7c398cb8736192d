/*
 * Factory returning a new TotalDeptSalesManager as ITotalDeptSalesManager.
 */
package com.cytelin.v21.star.domain.sales;

public class TotalDeptSalesManagerHome {
    
    public static ITotalDeptSalesManager create() {
        return new TotalDeptSalesManager();
    }
}
