/*
 * Declares the sales export entry point, which takes a mode selecting the kind of period, a period
 * value, a store unit and a date range.
 */
package com.cytelin.v21.star.domain.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.DateOnly;

import java.rmi.RemoteException;

public interface ISalesDataExport {
    
    public void exportSalesData(final int mode, final String period, final IOrganisationalUnitBE ou, final DateOnly startDate, final DateOnly endDate) throws BOException,
            RemoteException;
}
