/*
 * Declares reading, updating and creating total department sales lines; a line is looked up by
 * store code, company code, trading date, product group code and tax code.
 */
package com.cytelin.v21.star.domain.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDTO;

import java.rmi.RemoteException;

public interface ITotalDeptSalesManager {
    
    public TotalDeptSalesDTO fetchDeptSalesLine(String storeCode, String companyCode, DateOnly tradingDate, String prgpCode, String taxCode) throws BOException, RemoteException;
    
    public TotalDeptSalesDTO update(TotalDeptSalesDTO totalDeptSalesDTO) throws BOException, RemoteException;
    
    public TotalDeptSalesDTO create(TotalDeptSalesDTO totalDeptSalesDTO) throws BOException, RemoteException;
    
}
