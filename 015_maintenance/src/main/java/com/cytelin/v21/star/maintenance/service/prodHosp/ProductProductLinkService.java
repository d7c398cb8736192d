/*
 * A thin pass-through implementation of the product-link service. Each method creates a new domain
 * object with ProductProductLinkHome.create() and forwards its arguments unchanged. It holds no
 * state and adds no validation, logging or exception handling, so any BOException or
 * RemoteException reaches the caller as thrown. The transaction-context overloads pass tc along,
 * so the write runs in the caller's transaction.
 */
package com.cytelin.v21.star.maintenance.service.prodHosp;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.prodHosp.ProductProductLinkHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Unlike the price services, this class does not extend BusinessObject and has no log of its own.
 */
public class ProductProductLinkService implements IProductProductLinkService {

	/**
	 * Constructor
	 */
	protected ProductProductLinkService() throws BOException, RemoteException {
	}

	public void save(ITransactionContext tc, ProductProductLinkDTO objValueObject)
	throws BOException, RemoteException {

	  // tc goes to the domain save, so commit or rollback is the caller's choice.
	  ProductProductLinkHome.create().save(tc, objValueObject);
	}

	public void save(ProductProductLinkDTO objValueObject)
	throws BOException, RemoteException {
	  // Without a context, the domain object's own save overload handles the transaction.
	  ProductProductLinkHome.create().save(objValueObject);
	}


	public void delete(ITransactionContext tc, ProductProductLinkDTO objValueObject)
	throws BOException, RemoteException {

	  // This is the delete counterpart of the transactional save and forwards tc the same way.
	  ProductProductLinkHome.create().delete(tc, objValueObject);
	}

	public void delete(ProductProductLinkDTO objValueObject)
	throws BOException, RemoteException {
	  ProductProductLinkHome.create().delete(objValueObject);
	}


	public RecordBlock findByProductId(PrimaryKey productId,
															int start,
															int blockSize)
															throws BOException,RemoteException {
		// start and blockSize are forwarded for paging; nothing is cached between calls.
		return ProductProductLinkHome.create().findByProductId(productId,start,blockSize);
	}


     public RecordBlock findByProductIdProductTypeConst(PrimaryKey productId,
																				BigDecimal productTypeConst,
																				int start,
																				int blockSize)
																				throws BOException,RemoteException{

		// The type constant is forwarded as given; a null value is not checked here.
		return ProductProductLinkHome.create().findByProductIdProductTypeConst(productId,productTypeConst,start,blockSize);

     }
	

	}
