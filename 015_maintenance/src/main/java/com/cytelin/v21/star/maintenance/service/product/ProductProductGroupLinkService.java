/*
 * Delegates saving, deleting, searching and lookup of product to product-group link records to an
 * IProductProductGroupLink. A new one is taken from ProductProductGroupLinkHome.create() on each
 * call, and the class keeps no state of its own. Every search method forwards its arguments
 * unchanged and returns the RecordBlock. Only when debug logging is on does it first log the block
 * size and each record. createNewProductProductGroupLink builds a new DTO through
 * ProductProductGroupLinkDTOHome. getProductProductGroupLink builds on searchByProductKeyOnly to
 * pick a product's first link.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductProductGroupLink;
import com.cytelin.v21.star.domain.product.ProductProductGroupLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
* This is a service class for product group to product links 
* It contains methods for searching, saving and deleting product links
* 
*/

public class ProductProductGroupLinkService extends BusinessObject implements IProductProductGroupLinkService {

	/**
	 * Protected, so code outside this package and its subclasses cannot create instances with new.
	 */
	protected ProductProductGroupLinkService() throws BOException, RemoteException {
	}
	
	/**
	 * Method for saving product group link changes
	 * @param dto the ProductProductGroupLinkDTO to save
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public void save(ProductProductGroupLinkDTO dto) throws BOException, RemoteException {
		// A new domain object is used per call, and this overload passes no transaction context,
		// unlike the one below.
		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		productProductGroupLink.save(dto);
	}
	
	/**
	 * Method for saving product group link changes
	 * @param tc  transactional context
	 * @param dto the ProductProductGroupLinkDTO to save
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public void save(ITransactionContext tc, ProductProductGroupLinkDTO dto)
			throws BOException, 
			RemoteException {
		// Same as save(dto), except the caller's tc is handed to the domain object with the DTO.
		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		productProductGroupLink.save(tc, dto);
	}
	
	
	/**
	 * Method for deleting product group link dtos
	 * @param dto the ProductProductGroupLinkDTO to delete
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public void delete(ProductProductGroupLinkDTO dto) throws BOException, RemoteException {
        // With debug on, the DTO is logged before the delete call, so its state is in the log even
        // if the delete throws.
        if (log.isDebugEnabled()) {
            log.debug("ProductProductGroupLinkService.delete dto=" + dto);
        }
		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		productProductGroupLink.delete(dto);
	}

	
	/**
	 * productCodeSearch and productNameSearch are not read here, only forwarded with the other
	 * arguments to the domain object.
	 */
	public RecordBlock searchByProductGroupKey(PrimaryKey productGroupKey, String productCode, 
			int productCodeSearch, String productName, int productNameSearch,
			int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;

		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		collection = productProductGroupLink.searchByProductGroupKey(productGroupKey,productCode,productCodeSearch,
				productName,productNameSearch,startRecord,blockSize);

		// The debug block reads collection.getSize() and casts every record to
		// ProductProductGroupLinkDTO. It does not alter the block that is returned.
		if (log.isDebugEnabled()) {
			log.debug("productGroupKey=" + productGroupKey
					+ " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductProductGroupLinkDTO dto = (ProductProductGroupLinkDTO)i.next();
				log.debug("dto=" + dto);
			}
		}
		
		return collection;

	}
	
	/**
	 * Same pattern as searchByProductGroupKey, keyed by product, with product group code and name
	 * criteria and their search-type ints forwarded untouched.
	 */
	public RecordBlock searchByProductKey(PrimaryKey productKey, String prgpCode,
			int prgpCodeSearchType, String prgpName,
			int prgpNameSearchType, int start, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;

		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		collection = productProductGroupLink.searchByProductKey(productKey,prgpCode,prgpCodeSearchType,
				prgpName,prgpNameSearchType,start,blockSize);

		if (log.isDebugEnabled()) {
			log.debug("productKey=" + productKey
					+ " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductProductGroupLinkDTO dto = (ProductProductGroupLinkDTO)i.next();
				log.debug("dto=" + dto);
			}
		}
		
		return collection;
		
	}
	
	/**
	 * Has no text criteria: only the product key, start and block size reach the domain object.
	 * getProductProductGroupLink relies on this method.
	 */
	public RecordBlock searchByProductKeyOnly(PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;

		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		collection = productProductGroupLink.searchByProductKeyOnly(productKey, start, blockSize);

		if (log.isDebugEnabled()) {
			log.debug("productKey=" + productKey
					+ " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductProductGroupLinkDTO dto = (ProductProductGroupLinkDTO)i.next();
				log.debug("dto=" + dto);
			}
		}
		
		return collection;
		
	}

	public RecordBlock searchByProductKeyProductGroupKey(PrimaryKey productKey, PrimaryKey productGroupKey, int startRecord, int blockSize) 
		throws BOException, RemoteException {
		RecordBlock collection = null;

		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		// Both keys are forwarded together in one call to the domain object.
		collection = productProductGroupLink.searchByProductKeyProductGroupKey(productKey,productGroupKey,startRecord,blockSize);

		if (log.isDebugEnabled()) {
			log.debug("productKey=" + productKey
					+ "productGroupKey=" + productGroupKey
					+ " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductProductGroupLinkDTO dto = (ProductProductGroupLinkDTO)i.next();
				log.debug("dto=" + dto);
			}
		}
		
		return collection;
		
	}

	/**
	 * A PersistenceConfigException becomes a BOException whose message has the original exception
	 * appended as text. The original is not attached as the cause.
	 */
	public ProductProductGroupLinkDTO createNewProductProductGroupLink() throws BOException {
		try {
			return ProductProductGroupLinkDTOHome.create();
		} catch (PersistenceConfigException e) {
			throw new BOException("Error creating dto" + e);
		}
	}
	
	
	public ProductProductGroupLinkDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();	
		// The domain lookup's result is cast and returned as is, so a null from the domain object
		// reaches the caller as null.
		ProductProductGroupLinkDTO productProductGroupLinkDTO = (ProductProductGroupLinkDTO)productProductGroupLink.findByPrimaryKey(primaryKey);
		return productProductGroupLinkDTO;
	}
	
	/**
	 * Returns the first product group link of the given product, or null if there is none.
	 */
	public ProductProductGroupLinkDTO getProductProductGroupLink(DeprecatedProductDTO productDTO) throws BOException, RemoteException {
		// The search is resolved through ProductProductGroupLinkServiceHome rather than this
		// instance, with start record 1 and block size -1 as passed. A null productDTO throws
		// NullPointerException on getPrimaryKey.
		Collection c = ProductProductGroupLinkServiceHome.create().searchByProductKeyOnly(productDTO.getPrimaryKey(),1,-1).getRecords();
		if (c != null) {
			Iterator i = c.iterator();
			while (i.hasNext()) {
				ProductProductGroupLinkDTO dto = (ProductProductGroupLinkDTO)i.next();
				// Null entries in the block are skipped, so a block holding only nulls also ends
				// in null being returned.
				if (dto != null) {
					return dto;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Searches all product group :: product links with the given product group.
	 */
	public RecordBlock searchByProductGroupKeyOnly(PrimaryKey productGroupKey, int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;

		IProductProductGroupLink productProductGroupLink = ProductProductGroupLinkHome.create();
		// Counterpart of searchByProductKeyOnly keyed by product group, with the same debug
		// logging.
		collection = productProductGroupLink.searchByProductGroupKeyOnly(productGroupKey, startRecord, blockSize);

		if (log.isDebugEnabled()) {
			log.debug("productGroupKey=" + productGroupKey
					+ " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductProductGroupLinkDTO dto = (ProductProductGroupLinkDTO)i.next();
				log.debug("dto=" + dto);
			}
		}
		
		return collection;
		
	}

}
