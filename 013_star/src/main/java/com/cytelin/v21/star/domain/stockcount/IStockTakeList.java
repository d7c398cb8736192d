package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;

/**
 * Interface for the StockTakeList Business Object
 */

public interface IStockTakeList extends IDataBusinessObject {

    /**Searches for stock count list(s) based on supplied name.
     *
     * @param key OUDTO key of the OU of interest
     * @param listName String name to start from
     * @param batchSize number of records in one batch
     * @param useOffSet logical used to determine if offset should be used
     * @param sortOrder int switch supplied by the caller
     * @return RecordBlock resulting set of stock take list(s)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByListName(OrganisationalUnitDTO key, String listName, int batchSize, int useOffSet, int sortOrder) throws BOException, RemoteException;

    /**Retrieves stock take list(s) for the specified OU
     *
     * @param key OUDTO key of the OU of interest
     * @param listName String name to start from
     * @param batchSize number of records in one batch
     * @return RecordBlock resulting set of stock take list(s)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByListName(OrganisationalUnitDTO key, String listName, int batchSize, int useOffSet) throws BOException, RemoteException;

    /**
     * BOException in this interface is the com.itellium.jack.bo class. The list number comes back
     * as a String.
     */
    public String getNextListNumber(OrganisationalUnitDTO key) throws BOException, RemoteException;
                
    /**
     * Returns nothing, so any details can reach the caller only through the given list object.
     */
    public void retrieveFullListDetails(StockTakeListDTO stla) throws BOException, RemoteException;

    public StockTakeListDTO createNewStockTakeList(OrganisationalUnitDTO oudto) throws BOException, RemoteException;

    public void updateStockTakeList(StockTakeListDTO stla) throws BOException, RemoteException;

    public StockTakeListLineDTO addNewItem(StockTakeListDTO stla, DeprecatedProductDTO product) throws BOException, RemoteException;
    /**
     * The product, product group and supplier variants each take an int listType, which addNewItem
     * does not.
     */
    public StockTakeListLineDTO addNewProductItem(StockTakeListDTO stla, IProduct product, int listType) throws BOException, RemoteException;
    public StockTakeListLineDTO addNewProductGroupItem(StockTakeListDTO stla, DeprecatedProductGroupDTO pgdto, int listType) throws BOException, RemoteException;
    public StockTakeListLineDTO addNewSupplierItem(StockTakeListDTO stla, SupplierDTO sudto,  int listType) throws BOException, RemoteException;

    /**
     * The boolean count is passed through as given by the caller.
     */
    public StockCountFormDTO createNewStockForm(StockTakeListDTO stla, boolean count) throws BOException, RemoteException; 

    /**
     * Takes the OU business entity, not an OrganisationalUnitDTO like the other methods.
     */
    public void generateDueForms(IOrganisationalUnitBE ou) throws BOException, RemoteException;
    /**
     * Overload with an extra String argument; the one-argument form leaves it out.
     */
    public void generateDueForms(IOrganisationalUnitBE ou, String nextCountFormController) throws BOException, RemoteException;

    /**
     * The only method here that declares no checked exceptions, so implementations cannot throw
     * BOException or RemoteException from it.
     */
    public DateOnly getNextActionDate(StockTakeListDTO stla);
}
