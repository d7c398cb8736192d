/*
 * Extends IFuelSalesDTO rather than IDataBusinessObject. It adds one paged fuel sales fetch driven
 * by FuelSalesParameters, with no ITransactionContext overload.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reports.IFuelSalesDTO;

import java.rmi.RemoteException;

/**
 * Declares the required properties for the Fuel Sales business object.
 */
public interface IFuelSales
        extends IFuelSalesDTO {
    public abstract RecordBlock fetchFuelSales(FuelSalesParameters paramFuelSalesParameters, int paramInt1, int paramInt2)
            throws BOException, RemoteException;
}
