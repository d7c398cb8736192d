package com.cytelin.v21.star.domain.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import java.rmi.RemoteException;

/**
 * Business operations on payment media records. Each search in the implementation runs in its own
 * transaction and passes startRecord and blockSize unchanged to the DAO.
 */
public interface IPaymentMedia extends IDataBusinessObject {
	
	//Search payment media by media name with the given search type
	RecordBlock searchByMediaNameOnly(String paymentMediaName, 
    		 int                     searchType, 
    		 int                     startRecord, 
    	     int                     blockSize) throws BOException, RemoteException;
	
	//Search payment media by media name, search type and optional media type
	RecordBlock searchByMediaName(String     paymentMediaName, 
    							 int         nameSearchType, 
    							 PrimaryKey  optionalPaymentMediaTypeId,
    		                     int         startRecord, 
    		                     int         blockSize)
        throws BOException,
		       RemoteException;	
	
	/**
	 * Matches on the numeric media number rather than the name.
	 */
	RecordBlock searchByMediaNumber(int paymentMediaNumber,
 			  				 	   int startRecord,
 			  	                   int blockSize)
      throws BOException,
		     RemoteException;
	
    /**
     * The implementation applies the single nameSearchType to both the org unit code match and the
     * org unit name match.
     */
    RecordBlock searchByMediaIdAndOrgUnitCodeOrName (
    		                   PrimaryKey mediaId,
     						   String orgUnitCode,
     						   String orgUnitName,
     						   int nameSearchType,
     						   int startRecord,
     	                       int blockSize)
		throws BOException,
		RemoteException;
    
    /**
     * Reads payment media to org unit link rows for one org unit id.
     */
    RecordBlock fetchByOrguIdBySequence(PrimaryKey Orguid,
  		   int startRecord,
  		   int blockSize)
  throws BOException,
	     RemoteException;
	
    /**
     * Both keys are handed to the link DAO in one query.
     */
    RecordBlock searchByPaymentGroupIdAndOrgUnitIdBySequence(
	       PrimaryKey paymentGroupId, PrimaryKey orguid, int startRecord,int blockSize)
	throws BOException,
	RemoteException;
    
    /**
     * Takes no filter besides the paging arguments.
     */
    RecordBlock searchByUsedInTransactions(int     startRecord, 
            int     blockSize)
       throws BOException,
      RemoteException;
    
    /**
     * Get auto reconciled payment Media Id Name
     * @param paymName
     * @return the payment media for a name
     * @throws BOException
     * @throws RemoteException
     */
    PaymentMediaDTO findAutoReconByPaymentName(String paymName) 
    throws BOException, RemoteException;
    
    /**
     * Get auto reconciled for payment media for a primary key
     * @param paymId
     * @return the payment media for the primary key
     * @throws BOException
     * @throws RemoteException
     */
    PaymentMediaDTO findAutoReconByPrimaryKey(PrimaryKey paymId) 
    throws BOException, RemoteException;    
    
    /**
     * The implementation delegates to the DAO's media-type-only search.
     */
    RecordBlock searchByMediaType(PrimaryKey mediaTypeId, int startRecord, int blockSize)
    				throws BOException, RemoteException;
    
    
    /**
     * Both keys are passed through to the link DAO together.
     */
    RecordBlock fetchByStoreOrCompany(PrimaryKey storeId, PrimaryKey companyId, int startRecord, int blockSize)
    throws BOException, RemoteException;
    
}
