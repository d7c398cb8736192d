package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class VatSalesReportHome {

    
	/**
     * Default Constructor of VatSalesReportHome
     */
    public VatSalesReportHome() {

    }//END of VatSalesReportHome Default Constructor

    /**
     * Returns a new VatSalesReport on every call. Nothing is cached or shared between callers.
     */
    public static IVatSalesReport create() throws BOException, RemoteException {

	    IVatSalesReport bo = null;
        bo = new VatSalesReport();
        return bo;
    }

}
