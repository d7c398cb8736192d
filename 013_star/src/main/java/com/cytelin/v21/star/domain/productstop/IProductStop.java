package com.cytelin.v21.star.domain.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;

import java.rmi.RemoteException;

/**
 * Business object for product stop records. The paged methods return at most blockSize
 * ProductStopDTO records from start, in a RecordBlock.
 */
public interface IProductStop
    extends IDataBusinessObject
{    
    /**
     * Return a record block that contains all the ProductStop records
     * matching the search for the persistence enity.
     *
     * If there are no matches an empty RecordBlock is returned.
     *
     * @param orgUnitKey The primary key of the organisational unit
     * @param productSku The product sku.
     * @returns RecordBlock containing a list of ProductStopDTO records with a maximum of blockSize.
     * @throws BOException
     */
    public RecordBlock searchByProductSku(PrimaryKey orgUnitKey, String productSku, int searchPattern, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;

    /**
     * Exact lookup by sku with no search type, unlike searchByProductSku; the sku is passed on as
     * given.
     */
    public RecordBlock findByProductSku(PrimaryKey orgUnitKey, String productSku, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;

    /**
     * The search type decides how productName is matched.
     */
    public RecordBlock searchByProductName(PrimaryKey orgUnitKey, String productName, int searchType, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;
    
    /**
     * A single search type is applied to both the sku and the name.
     */
    public RecordBlock searchByProductSkuOrName(PrimaryKey orgUnitKey, String productSku, String productName,
            int searchType, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;

    /**
     * Searches product stops by barcode under the given search type.
     */
    public RecordBlock searchByBarcode(PrimaryKey orgUnitKey, String barcode, int searchType, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;

    /**
     * The same text and search type are applied to several search criteria in one query.
     */
    public RecordBlock searchAll(PrimaryKey orgUnitKey, String text, int searchType, int start, int blockSize)
     throws BOException, java.rmi.RemoteException;
    
    /**
     *  Looks up the sku in the store organisational unit first and falls back to
     *  the company organisational unit. Related store and company Organisational
     *  units should be passed in.
     *
     * @param storeOu Store organisation unit for the sku.
     * @param companyOu Company organisation unit for the sku.
     * @param sku Product sku
     * @return A productstop for the given sku if there is one.
     */
    ProductStopDTO findBySkuAndOrgu(PrimaryKey storeOu, PrimaryKey companyOu, String sku) throws BOException, java.rmi.RemoteException;
    
    /**
     * Find all product stops for a product key.
     * 
     * @param orgUnitKey
     * @param productKey
     * @param start
     * @param blockSize
     * @returns RecordBlock containing a list of ProductStopDTO records with a maximum of blockSize.
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock searchByProductKey(PrimaryKey orgUnitKey, PrimaryKey productKey, int start, int blockSize)
    		throws BOException, java.rmi.RemoteException;
}
