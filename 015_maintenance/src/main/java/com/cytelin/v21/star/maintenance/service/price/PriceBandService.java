/*
 * Exposes price-band maintenance and lookup by handing each call to an IPriceBand domain object
 * taken fresh from PriceBandHome.create(), so nothing is shared between calls. Every method wraps
 * its work in a try block and logs any failure at error level before passing it on. Save and
 * delete rethrow the original BOException. The search and find methods instead throw a new
 * BOException with a fixed message and the original as its cause. RemoteException is always
 * rethrown unchanged. Search methods return a RecordBlock page chosen by startRecord and blockSize
 * and log each record when debug is on.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.IPriceBand;
import com.cytelin.v21.star.domain.price.PriceBandHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class PriceBandService
    extends BusinessObject
    implements IPriceBandService
{
    /**
     * Protected, so only this package, subclasses or reflection can construct it directly.
     */
    protected PriceBandService()
        throws BOException, RemoteException
    {
        super();
    }

    public void save( PriceBandDTO dto ) 
        throws BOException, RemoteException 
    {
        try
        {
            IPriceBand PriceBand = PriceBandHome.create();
            PriceBand.save( dto ); 
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
                log.error( "Error saving PriceBand", boe );
            // The same exception object is rethrown, so callers see the domain layer's own message
            // and stack trace.
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
                log.error( "Error saving PriceBand", re );
            throw re;
        }
    }
    
    public void delete( PriceBandDTO dto ) 
        throws BOException, RemoteException 
    {
        // The DTO is logged before the domain object is created, so the request shows in debug
        // output even if creation or deletion then fails.
        if( log.isDebugEnabled() )
            log.debug( "PriceBandService.delete dto=" + dto );
        
        try
        {
            IPriceBand PriceBand = PriceBandHome.create();
            PriceBand.delete( dto );
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
                log.error( "Error deleting PriceBand", boe );
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
                log.error( "Error deleting PriceBand", re );
            throw re;
        }
    }
    
    /**
     * 
     * @param code
     * @param codeSearchType
     * @param startRecord
     * @param blockSize
     * @return the list of records
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode( String code, int codeSearchType, int startRecord, int blockSize )
        throws BOException, RemoteException
    {
        RecordBlock collection = null;
        try
        {
            IPriceBand priceBand = PriceBandHome.create();
            collection = priceBand.searchByCode( code, codeSearchType, startRecord, blockSize );
            
            if( log.isDebugEnabled() )
            {
                log.debug( "code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize() );
                Iterator i = collection.getRecords().iterator();
                while( i.hasNext() )
                {
                    // Each record is cast to PriceBandDTO for logging, so the block is expected to
                    // hold only price-band DTOs.
                    PriceBandDTO dto = (PriceBandDTO)i.next();
                    log.debug( "dto=" + dto );
                }
            }
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
                log.error( "Error searching PriceBand", boe );
            // Wrapping keeps the original as the cause but gives callers a fixed message; for
            // example, a failing searchByCode surfaces as "Error searching PriceBand".
            throw new BOException( "Error searching PriceBand", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
                log.error( "Error searching PriceBand", re );
            // RemoteException is not wrapped, so remote failures keep their own type for the
            // caller.
            throw re;
        }
        return collection;
    }
    
    /**
     * 
     * @param code
     * @return the matching price band
     * @throws BOException
     * @throws RemoteException
     */
    public PriceBandDTO findByCode( String code )
        throws BOException, RemoteException
    {
        try
        {
            IPriceBand priceBand = PriceBandHome.create();
            // The domain result is returned as is; what happens when no band has the code is
            // decided by IPriceBand.findByCode.
            PriceBandDTO priceBandDTO = priceBand.findByCode( code );
            return priceBandDTO;
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
                log.error( "Error finding PriceBand", boe );
            throw new BOException( "Error finding PriceBand", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
                log.error( "Error finding PriceBand", re );
            throw re;
        }
    }
    
    /**
     * 
     * @param name
     * @param nameSearchType
     * @param startRecord
     * @param blockSize
     * @return the list of records
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByName( String name, int nameSearchType, int startRecord, int blockSize )
        throws BOException, RemoteException
    {
        RecordBlock collection = null;
        try
        {
            IPriceBand priceBand = PriceBandHome.create();
            // Same flow as searchByCode, with the name and its search type passed through to the
            // domain layer.
            collection = priceBand.searchByName( name, nameSearchType, startRecord, blockSize );
            
            if( log.isDebugEnabled() )
            {
                log.debug( "name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize() );
                Iterator i = collection.getRecords().iterator();
                while( i.hasNext() )
                {
                    PriceBandDTO dto = (PriceBandDTO)i.next();
                    log.debug( "dto=" + dto );
                }
            }
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
                log.error( "Error searching PriceBand", boe );
            // Name searches report failure with the same message as code searches, so the message
            // alone does not tell the two apart.
            throw new BOException( "Error searching PriceBand", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
                log.error( "Error searching PriceBand", re );
            throw re;
        }
        return collection;
    }
    
    public PriceBandDTO findByPrimaryKey( PrimaryKey primaryKey )
        throws BOException, RemoteException
    {
        try
        {
            IPriceBand PriceBand = PriceBandHome.create();
            // The domain result is cast to PriceBandDTO, so it must be a price-band DTO or null.
            PriceBandDTO PriceBandDTO = (PriceBandDTO)PriceBand.findByPrimaryKey( primaryKey );
            return PriceBandDTO;
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
                log.error( "Error finding PriceBand", boe );
            throw new BOException( "Error finding PriceBand", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
                log.error( "Error finding PriceBand", re );
            throw re;
        }
    }
}
