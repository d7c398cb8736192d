/*
 * Exposes local-price operations to callers by handing each one to an ILocalPrice domain object.
 * Every method takes a fresh object from LocalPriceHome.create(), passes its arguments straight
 * through and returns the result, so no state is kept between calls. The three search methods
 * return a RecordBlock page chosen by startRecord and blockSize. When debug logging is on, they
 * also log the search inputs, the record count and each record. No exception is caught here, so
 * BOException and RemoteException reach the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.ILocalPrice;
import com.cytelin.v21.star.domain.price.LocalPriceHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Log output goes through the log member inherited from BusinessObject, since no field is declared
 * in this class.
 */
public class LocalPriceService
    extends BusinessObject
    implements ILocalPriceService
{
    /**
     * Protected, so only this package, subclasses or reflection can construct the service
     * directly.
     */
    protected LocalPriceService()
        throws BOException, RemoteException
    {
        super();
    }

    public void save( LocalPriceDTO dto ) 
        throws BOException, RemoteException 
    {
        // A new domain object is created for each call, and the DTO is handed over unchanged for
        // persistence.
        ILocalPrice LocalPrice = LocalPriceHome.create();
        LocalPrice.save( dto ); 
    }
    
    public void delete( LocalPriceDTO dto ) 
        throws BOException, RemoteException 
    {
    }
    
    /**
     * The search type is passed through without checking; how it matches the SKU is left to the
     * domain layer.
     */
    public RecordBlock searchByProductSku( PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productSku, int productSkuSearchType, int startRecord, int blockSize )
        throws BOException, RemoteException
    {
        RecordBlock collection = null;
        
        ILocalPrice localPrice = LocalPriceHome.create();
        collection = localPrice.searchByProductSku( orgUnitKey, companyOrgUnitKey, productSku, productSkuSearchType, startRecord, blockSize );
        
        // Guarded so the per-record loop runs only when debug output would be written; the loop
        // reads the block's size and records, so it relies on the domain call returning a block.
        if( log.isDebugEnabled() )
        {
            log.debug( "productSku=" + productSku + " productSkuSearchType=" + productSkuSearchType + " collection=" + collection.getSize() );
            Iterator i = collection.getRecords().iterator();
            while( i.hasNext() )
            {
                // The cast assumes every record in the block is a LocalPriceDTO; any other type
                // would throw ClassCastException while logging.
                LocalPriceDTO dto = (LocalPriceDTO)i.next();
                log.debug( "dto=" + dto );
            }
        }
        
        return collection;
    }
    
    /**
     * Unlike the search methods, this takes no search type and logs nothing, and it returns the
     * domain layer's block as is.
     */
    public RecordBlock findByProductSku( PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productSku, int startRecord, int blockSize )
        throws BOException, RemoteException
    {
        ILocalPrice localPrice = LocalPriceHome.create();
        RecordBlock block = localPrice.findByProductSku( orgUnitKey, companyOrgUnitKey, productSku, startRecord, blockSize );
        return block;
    }
    
    public RecordBlock searchByProductName( PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productName, int productNameSearchType, int startRecord, int blockSize )
        throws BOException, RemoteException
    {
        RecordBlock collection = null;
        
        ILocalPrice localPrice = LocalPriceHome.create();
        collection = localPrice.searchByProductName( orgUnitKey, companyOrgUnitKey, productName, productNameSearchType, startRecord, blockSize );
        
        if( log.isDebugEnabled() )
        {
            log.debug( "productName=" + productName + " productNameSearchType=" + productNameSearchType + " collection=" + collection.getSize() );
            Iterator i = collection.getRecords().iterator();
            while( i.hasNext() )
            {
                LocalPriceDTO dto = (LocalPriceDTO)i.next();
                log.debug( "dto=" + dto );
            }
        }
        
        return collection;
    }
    
    public RecordBlock searchByProductKey( PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, PrimaryKey productKey, int startRecord, int blockSize )
        throws BOException, RemoteException
    {
        RecordBlock collection = null;
        
        ILocalPrice localPrice = LocalPriceHome.create();
        collection = localPrice.searchByProductKey( orgUnitKey, companyOrgUnitKey, productKey, startRecord, blockSize );
        
        if( log.isDebugEnabled() )
        {
            log.debug( "productKey=" + productKey + " collection=" + collection.getSize() );
            Iterator i = collection.getRecords().iterator();
            while( i.hasNext() )
            {
                LocalPriceDTO dto = (LocalPriceDTO)i.next();
                log.debug( "dto=" + dto );
            }
        }
        
        return collection;
    }

    /**
     * Returns a single DTO for the org unit, company and product rather than a paged block;
     * whatever the domain call returns, including null, goes straight back.
     */
    public LocalPriceDTO searchByProductKeyOrgUnit(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, PrimaryKey productKey)
        throws BOException, RemoteException
    {
        ILocalPrice LocalPrice = LocalPriceHome.create();
        LocalPriceDTO LocalPriceDTO = LocalPrice.searchByProductKeyOrgUnit(orgUnitKey, companyOrgUnitKey, productKey);
        
        return LocalPriceDTO;
    }
}
