package com.cytelin.v21.star.domain.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

/**
 * Business object for selling codes. The "Only" variants look a code up without an organisational
 * unit; the others restrict it to orgUnitKey.
 */
public interface ISellingCode
    extends IDataBusinessObject
{
    RecordBlock searchByCodeOnly(String sellingCode, int searchType, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;
    
    RecordBlock searchByCode(PrimaryKey orgUnitKey, String sellingCode, int searchType, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;
    
    DeprecatedSellingCodeDTO findByCode(PrimaryKey orgUnitKey, String sellingCode)
        throws BOException, java.rmi.RemoteException;

    DeprecatedSellingCodeDTO findByCodeOnly(String sellingCode) throws BOException, java.rmi.RemoteException;

    /**
     * Pages the selling codes of one product and opens no transaction supplied by the caller.
     */
    RecordBlock fetchByProductKey(PrimaryKey productKey, int start, int blockSize)
        throws BOException, java.rmi.RemoteException;
    
    /**
     * Overload that runs under the caller's transaction context and reports persistence errors as
     * PersistenceException rather than wrapping them in BOException.
     */
    RecordBlock fetchByProductKey(ITransactionContext context, PrimaryKey productKey, int start, int blockSize)
        throws PersistenceException;

    /**
     * Declares no RemoteException, unlike the other methods of this interface.
     */
    String getPackSize(DeprecatedSellingCodeDTO sellingCode) throws BOException;
    
    /**
     * Checks to see if the given SellingCodeDTO is vacant. A ProductStop must exist for the 
     * selling code if there is to be one,else vacant.
     * @param sellingCode
     * @return true if no selling code exists, if selling code exists but not product stop exists OR 
     * if if a selling code exists and a product stop exists but the product stop end date is populated.
     */
    boolean isSellingCodeVacant(DeprecatedSellingCodeDTO sellingCode) throws BOException, java.rmi.RemoteException;

}
