package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.rmi.RemoteException;

/**
 * Interface for the StockTakeListLineDTO Business Object
 */

public interface IStockTakeListLine extends IDataBusinessObject {

    /**Returns the pack size for the particular product in question  */
    public String getPackSize(PrimaryKey pid) throws BOException, RemoteException;

    /**Returns the cost price for the particular product in question  
     * <p>This might not be the preferred price if there is more than one supplier.
     */
    public SolPuopPriceDTO getCostPrice(PrimaryKey pid, PrimaryKey spid, PrimaryKey sdid) throws BOException, RemoteException;

    /**Provides the list of products for a given count list for use in adding to the form
     *
     * @param stlDTO StockTakeListDTO
     * @param batchSize integer
     * @param useOffSet offset flag
     * @return RecordBlock resulting set of list lines
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByList(StockTakeListDTO stlDTO, int batchSize, int useOffSet) throws BOException, RemoteException;

}
