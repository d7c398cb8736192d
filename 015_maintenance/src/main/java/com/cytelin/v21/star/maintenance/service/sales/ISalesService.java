package com.cytelin.v21.star.maintenance.service.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.sales.ProductSalesDTO;

import java.rmi.RemoteException;

/**
 * Interface for persist {@link com.cytelin.v21.star.domain.sales.ProductSales} business object in
 * business tier.
 *
 */
public interface ISalesService {

    /**
    * Fetches the sales for a product bounded by the no days back specified.
    * @param sellingPluCode The product plu code.
    * @param nrDays The number of days back for the sales period to search e.g. if
    *                 nrDays is set to 7 then sales for the last week are fetched.
    * @return the single sales summary for the product and busienss transient value.
    * @throw BOException
    * @throw RemoteException
    */
    public ProductSalesDTO fetchSales(String sellingPluCode, int nrDays)  throws BOException, RemoteException;

}
