/*
 * Contract for maintaining product-to-product link records. Save and delete each come in two
 * forms: one runs on its own, and one takes a transaction context supplied by the caller. Reads
 * are paged lookups by product id, optionally narrowed by a product type constant.
 */
package com.cytelin.v21.star.maintenance.service.prodHosp;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface IProductProductLinkService {

	public void save(ProductProductLinkDTO objValueObject)
		throws BOException, RemoteException;
	
	public void delete(ProductProductLinkDTO objValueObject)
		throws BOException, RemoteException;
								 
          /**
           * start and blockSize page through the links of the given product.
           */
          public RecordBlock findByProductId(PrimaryKey productId ,int start,
                                     int blockSize)
                                        throws BOException,RemoteException;

	/**
	 * Same paged lookup as findByProductId, limited to links matching the given type constant.
	 */
	public RecordBlock findByProductIdProductTypeConst(PrimaryKey productId,
				BigDecimal productTypeConst,
				int start,
				int blockSize)
				throws BOException,RemoteException;	


	/**
	 * These overloads take the caller's transaction context, so the write can join other work in
	 * that transaction.
	 */
	public void save(ITransactionContext tc,ProductProductLinkDTO objValueObject)
		throws BOException, RemoteException;
	
	public void delete(ITransactionContext tc,ProductProductLinkDTO objValueObject)
		throws BOException, RemoteException;

}
