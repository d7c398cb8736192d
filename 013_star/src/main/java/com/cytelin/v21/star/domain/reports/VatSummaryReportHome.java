/*
 * Factory for the VAT summary report business object; create returns a new VatSummaryReport on
 * each call, typed as IVatSummaryReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class VatSummaryReportHome {

    
	/**
     * Default Constructor of VatSummaryReportHome
     */
    public VatSummaryReportHome() {

    }//END of VatSummaryReportHome Default Constructor

    public static IVatSummaryReport create() throws BOException, RemoteException {

	    IVatSummaryReport bo = null;
        // Constructor exceptions pass unchanged to the caller.
        bo = new VatSummaryReport();
        return bo;
    }

}
