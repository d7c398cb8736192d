/*
 * Factory for the VAT summary item report business object; create returns a new
 * VatSummaryItemReport on each call, typed as IVatSummaryItemReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class VatSummaryItemReportHome {

    
	/**
     * Default Constructor of VatSummaryItemReportHome
     */
    public VatSummaryItemReportHome() {

    }//END of VatSummaryItemReportHome Default Constructor

    public static IVatSummaryItemReport create() throws BOException, RemoteException {

	    IVatSummaryItemReport bo = null;
        // Sharing the package lets this call reach the protected constructor.
        bo = new VatSummaryItemReport();
        return bo;
    }

}
