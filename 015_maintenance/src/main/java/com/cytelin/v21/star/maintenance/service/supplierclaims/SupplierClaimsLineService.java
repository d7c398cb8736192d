/*
 * Implements the supplier-claims line service by handing each call to a new domain object from
 * SupplierClaimsLineHome.create(). It offers a paged fetch of the lines under one header id, a
 * single-line delete and a bulk delete. Only the single delete logs: it writes the DTO at debug
 * level before the call and any failure at error level before rethrowing it unchanged.
 */
package com.cytelin.v21.star.maintenance.service.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.supplierclaims.ISupplierClaimsLine;
import com.cytelin.v21.star.domain.supplierclaims.SupplierClaimsLineHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

public class SupplierClaimsLineService extends BusinessObject implements ISupplierClaimsLineService {

    public SupplierClaimsLineService()
        throws BOException, RemoteException {
        super();
    }

    /**
     * Returns the domain block for claimsHeaderId directly, with no logging or exception handling,
     * so failures reach the caller exactly as thrown.
     */
    public RecordBlock fetchByClaimsHeaderId( BigDecimal claimsHeaderId, int start, int noRows ) throws RemoteException, BOException {
        RecordBlock recordBlock = null;
        ISupplierClaimsLine supplier = SupplierClaimsLineHome.create();
        recordBlock = supplier.fetchByClaimsHeaderId( claimsHeaderId, start, noRows );
        return recordBlock;
    }

    /**
     * Delete this Supplier Claims Line
     *
     * @param dto Logical image of the Supplier Claims Line instance to delete
     * 
     * @throws BOException
     * @throws RemoteException
     */
    public void delete( SupplierClaimsLineDTO dto )throws BOException, RemoteException {
        // The DTO is logged before the delete is tried, so it appears in the debug log even when
        // the delete then fails.
        if (log.isDebugEnabled()) {
              log.debug("dto="+dto);
        }
        try {
         ISupplierClaimsLine supplierClaimsLine = SupplierClaimsLineHome.create();
         supplierClaimsLine.delete( dto );
      } catch ( BOException boe ) {
         if (log.isErrorEnabled()) {
            log.error("Error deleting SupplierClaimsLine",boe);
         }
         throw boe;
      } catch ( RemoteException re ) {
         if (log.isErrorEnabled()) {
             log.error("Error deleting SupplierClaimsLine",re);
         }
         throw re;
      }
   }

    /**
     * Delete the specified Supplier Claims Lines
     * 
     * @param supplierClaimsLines collection of SupplierClaimsLineDTO objects to delete 
     * 
     * @throws BOException
     * @throws RemoteException
     */
    public void deleteAll( Collection supplierClaimsLines ) throws BOException, RemoteException {
        // The raw Collection goes straight to the domain deleteAll with no check of element types
        // or emptiness, and any exception passes up without being logged here.
        ISupplierClaimsLine supplierClaimsLine = SupplierClaimsLineHome.create();
        supplierClaimsLine.deleteAll(supplierClaimsLines);
    }
}
