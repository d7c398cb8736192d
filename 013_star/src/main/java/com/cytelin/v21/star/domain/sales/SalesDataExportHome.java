package com.cytelin.v21.star.domain.sales;

public class SalesDataExportHome {
    
    /**
     * Factory method used to create an implementation of ISalesDataExport.
     * 
     * @return An instance of ISalesDataExport.
     */
    public static ISalesDataExport create() {
        // Returns a new SalesDataExport on each call; no instance is shared.
        return new SalesDataExport();
    }
}
