package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO;

import java.rmi.RemoteException;

/**
 * Discounts can be fetched for one sale detail line or for a whole transaction header. Both
 * parameters are DTO interfaces, so passing a bare null is ambiguous and must be cast to pick an
 * overload.
 */
public interface ITillSaleDiscount extends IDataBusinessObject
{

    /**
     * This method is used to fetch a record block of discount business objects based on the sale detail
     * provided.
     *
     * @param sale The sale detail to search the discounts by.
     * @return A Record block of discount business objects that match the query.
     * @throws BOException If the query could not be completed.
     * @throws RemoteException If an error occurs durring a remote method call.
     */
    public RecordBlock fetchAllDiscountDetails(ITillSaleDetailDTO sale) throws BOException, RemoteException;

  /**
   * This method is used to fetch a record block of discount business objects based on the header
   * provided.
   *
   * @param header The header to search the transaction by..
   * @return A Record block of discount business objects that match the query.
   * @throws BOException If the query could not be completed.
   * @throws RemoteException If an error occurs during a remote method call.
   */
    public RecordBlock fetchAllDiscountDetails(ITillSaleHeaderDTO header) throws BOException, RemoteException;
}
