package com.cytelin.v21.star.maintenance.service.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Service contract for reading and deleting the lines of a supplier claims header. Lines are read
 * only by header id, a page at a time, and can be deleted one at a time or as a collection of
 * SupplierClaimsLineDTO objects.
 */
public interface ISupplierClaimsLineService {
    /**
     * Fetch all Supplier Claim Line records of a claims header.
     * 
     * @param claimsHeaderId
     * @param start
     * @param noRows
     * @return the Supplier Claim line for the given claims header id.
     * @throws RemoteException
     * @throws BOException
     */
    RecordBlock fetchByClaimsHeaderId(BigDecimal claimsHeaderId, int start, int noRows) throws RemoteException, BOException;

    /**
     * Delete this Supplier Claims Line
     * 
     * @param dto Logical image of the Supplier Claims Line instance to delete
     * 
     * @throws BOException
     * @throws RemoteException
     */
    void delete(SupplierClaimsLineDTO dto) throws BOException, RemoteException;

    /**
     * Delete the specified Supplier Claims Lines
     * 
     * @param supplierClaimsLines collection of SupplierClaimsLineDTO objects to delete 
     * 
     * @throws BOException
     * @throws RemoteException
     */
    void deleteAll(Collection supplierClaimsLines) throws RemoteException, BOException;
}
