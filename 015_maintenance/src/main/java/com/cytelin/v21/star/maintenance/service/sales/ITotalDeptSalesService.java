package com.cytelin.v21.star.maintenance.service.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDTO;

import java.rmi.RemoteException;

/**
 * @see TotalDeptSales
 */
public interface ITotalDeptSalesService {

    /**
     * RemoteException is declared here, but TotalDeptSalesService wraps remote failures in
     * BOException. Callers of that implementation therefore see only BOException. The three code
     * parameters are all Strings, so passing them in the wrong order still compiles.
     */
    public TotalDeptSalesDTO fetchDeptSalesLine(
            String storeOrguCode, String companyOrguCode, DateOnly tradingDate, String deptCode, String complianceCode) throws BOException, RemoteException;

    /**
     * Commits a new data transfer object instance to the repository.
     * @param TotalDeptSales the instance to be committed.
     * @return The committed instance.
     * @throws BOException
     */
    public TotalDeptSalesDTO create(TotalDeptSalesDTO TotalDeptSales) throws BOException;

    /**
     * Commits an updated data transfer object instance to the repository.
     * @param TotalDeptSales the existing instance to update in the repository.
     * @return The committed instance.
     * @throws BOException
     */
    public TotalDeptSalesDTO update(TotalDeptSalesDTO TotalDeptSales) throws BOException;
}
