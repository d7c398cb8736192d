/*
 * Implements the supplier-claims header service by handing each call to a fresh domain object from
 * SupplierClaimsHeaderHome.create(). Apart from the log field inherited from BusinessObject, no
 * state is kept between calls. The five search methods pass their arguments through unchanged.
 * Only when debug logging is on do they also log the block size and every returned DTO.
 * findByPrimaryKey and both save methods log failures at error level before rethrowing them, and
 * findByPrimaryKey alone wraps a BOException in a new one.
 */
package com.cytelin.v21.star.maintenance.service.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.supplierclaims.ISupplierClaimsHeader;
import com.cytelin.v21.star.domain.supplierclaims.SupplierClaimsHeaderHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The log field used in every method comes from BusinessObject; this class declares no fields of
 * its own.
 */
public class SupplierClaimsHeaderService extends BusinessObject implements ISupplierClaimsHeaderService {

     /**
      * Runs only the BusinessObject constructor, whose BOException or RemoteException passes to
      * whoever creates the service.
      */
     public SupplierClaimsHeaderService()
        throws BOException, RemoteException {
        super();
    }

    public RecordBlock searchBySupplierCodeOrSupplierName(
                                       String supplierCode,
                                       int supplierCodeSearchType,
                                       String supplierName,
                                       int supplierNameSearchType,
                                       int startRow, int noRows) throws RemoteException, BOException {
        // The null start value is always replaced two lines down, so the method returns exactly
        // the block the domain search produced.
        RecordBlock collection = null;
        // A new domain object is created on each call, so nothing from an earlier search carries
        // over.
        ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
        collection = supplierClaimsHeader.searchBySupplierCodeOrSupplierName(supplierCode, supplierCodeSearchType,supplierName, supplierNameSearchType,startRow, noRows);
        // The guard skips the size lookup and the per-record loop when debug output is off, so a
        // normal search costs only the domain call.
        if (log.isDebugEnabled()) {
            log.debug("supplierCode="+supplierCode+" supplierCodeSearchType="+supplierCodeSearchType+" collection="+collection.getSize());
            // Each record is cast to SupplierClaimsHeaderDTO, so this loop relies on the domain
            // search returning only header DTOs; the cast never runs with debug logging disabled.
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)i.next();
                log.debug("dto="+dto);
            }
        }
      return collection;
    }

    /**
     * Same flow as the plain search, with dateFrom and dateTo forwarded as the created-date
     * bounds.
     */
    public RecordBlock searchBySupplierCodeOrSupplierNameBetweenCreatedDates(
                                       String supplierCode,
                                       int supplierCodeSearchType,
                                       String supplierName,
                                       int supplierNameSearchType,
                                       DateOnly dateFrom,
                                       DateOnly dateTo,
                                       int startRow, int noRows) throws RemoteException, BOException {
        RecordBlock collection = null;
        ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
        // The debug output below records the code, its search type and the size, but not the dates
        // or the name, so only the per-DTO lines show what the range matched.
        collection = supplierClaimsHeader.searchBySupplierCodeOrSupplierNameBetweenCreatedDates(supplierCode, supplierCodeSearchType,supplierName, supplierNameSearchType, dateFrom, dateTo, startRow, noRows);
        if (log.isDebugEnabled()) {
            log.debug("supplierCode="+supplierCode+" supplierCodeSearchType="+supplierCodeSearchType+" collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)i.next();
                log.debug("dto="+dto);
            }
        }
      return collection;
    }

    /**
     * Mirrors the created-date search but forwards the range to the domain's claimed-date query.
     */
    public RecordBlock searchBySupplierCodeOrSupplierNameBetweenClaimedDates(
                                       String supplierCode,
                                       int supplierCodeSearchType,
                                       String supplierName,
                                       int supplierNameSearchType,
                                       DateOnly dateFrom,
                                       DateOnly dateTo,
                                       int startRow, int noRows) throws RemoteException, BOException {
        RecordBlock collection = null;
        ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
        collection = supplierClaimsHeader.searchBySupplierCodeOrSupplierNameBetweenClaimedDates(supplierCode, supplierCodeSearchType,supplierName, supplierNameSearchType, dateFrom, dateTo, startRow, noRows);
        if (log.isDebugEnabled()) {
            log.debug("supplierCode="+supplierCode+" supplierCodeSearchType="+supplierCodeSearchType+" collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)i.next();
                log.debug("dto="+dto);
            }
        }
      return collection;
    }

    /**
     * Adds the status PrimaryKey, forwarded between the name search type and the created-date
     * range, and is otherwise the same as the other searches.
     */
    public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(
                                       String supplierCode,
                                       int supplierCodeSearchType,
                                       String supplierName,
                                       int supplierNameSearchType,
                                       PrimaryKey status,
                                       DateOnly dateFrom,
                                       DateOnly dateTo,
                                       int startRow, int noRows) throws RemoteException, BOException {
        RecordBlock collection = null;
        ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
        collection = supplierClaimsHeader.searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(supplierCode, supplierCodeSearchType,supplierName, supplierNameSearchType, status, dateFrom, dateTo, startRow, noRows);
        if (log.isDebugEnabled()) {
            log.debug("supplierCode="+supplierCode+" supplierCodeSearchType="+supplierCodeSearchType+" collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)i.next();
                log.debug("dto="+dto);
            }
        }
      return collection;
    }

    /**
     * Combines the status filter with the claimed-date range; the delegation and debug logging
     * match the other four searches.
     */
    public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(
                                       String supplierCode,
                                       int supplierCodeSearchType,
                                       String supplierName,
                                       int supplierNameSearchType,
                                       PrimaryKey status,
                                       DateOnly dateFrom,
                                       DateOnly dateTo,
                                       int startRow, int noRows) throws RemoteException, BOException {
        RecordBlock collection = null;
        ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
        collection = supplierClaimsHeader.searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(supplierCode, supplierCodeSearchType,supplierName, supplierNameSearchType, status, dateFrom, dateTo, startRow, noRows);
        if (log.isDebugEnabled()) {
            log.debug("supplierCode="+supplierCode+" supplierCodeSearchType="+supplierCodeSearchType+" collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)i.next();
                log.debug("dto="+dto);
            }
        }
      return collection;
    }


    /**
     * Looks up one header by key through a new domain object; the domain result is returned only
     * after it is cast to SupplierClaimsHeaderDTO.
     */
    public SupplierClaimsHeaderDTO findByPrimaryKey(PrimaryKey primaryKey)
        throws BOException, RemoteException {
        try {
            ISupplierClaimsHeader supplier = SupplierClaimsHeaderHome.create();
            // If the domain call returns null, the cast lets null through, and the caller receives
            // null rather than an exception.
            SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)supplier.findByPrimaryKey(primaryKey);
            return supplierClaimsHeaderDTO;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Supplier", boe);
            }
            throw new BOException("Error finding Supplier", boe);
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Supplier", re);
            }
            // A RemoteException is logged and rethrown as the same instance, unlike the
            // BOException path above.
            throw re;
        }
    }

   /**
    * Save this Supplier Claims Header
    *
    * @param dto Logical image of the Supplier Claims Header instance to save
    *
    * @throws BOException
    * @throws RemoteException
    */
   public void save( SupplierClaimsHeaderDTO dto ) throws BOException, RemoteException {
      // Saves the DTO without a transaction context; both exception types are logged at error
      // level and rethrown unchanged.
      try {
         ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
         supplierClaimsHeader.save( dto );
      } catch ( BOException boe ) {
         if ( log.isErrorEnabled() ) {
            log.error( "Error saving SupplierClaimsHeader", boe );
         }
         throw boe;
      } catch ( RemoteException re ) {
         if ( log.isErrorEnabled() ) {
            log.error( "Error saving SupplierClaimsHeader", re );
         }
         throw re;
      }
   }

   /**
    * Save this Supplier Claims Header
    *
    * @param tc The transaction context
    * @param dto Logical image of the Supplier Claims Header instance to save
    *
    * @throws BOException
    * @throws RemoteException
    */
   public void save( ITransactionContext tc, SupplierClaimsHeaderDTO dto ) throws BOException, RemoteException {
      // Identical to the one-argument save except that tc is handed to the domain save together
      // with the DTO.
      try {
         ISupplierClaimsHeader supplierClaimsHeader = SupplierClaimsHeaderHome.create();
         supplierClaimsHeader.save( tc, dto );
      } catch ( BOException boe ) {
         if ( log.isErrorEnabled() ) {
            log.error( "Error saving SupplierClaimsHeader", boe );
         }
         throw boe;
      } catch ( RemoteException re ) {
         if ( log.isErrorEnabled() ) {
            log.error( "Error saving SupplierClaimsHeader", re );
         }
         throw re;
      }
   }

}
