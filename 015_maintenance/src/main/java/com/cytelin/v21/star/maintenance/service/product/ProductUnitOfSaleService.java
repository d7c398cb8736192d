package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.ProductUnitOfSaleHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Implementation of business service business service wrapper for ProductUnitOfSaleService business object
 */
public class ProductUnitOfSaleService extends BusinessObject implements IProductUnitOfSaleService {


	/**
	 * constructor
	 * @throws BOException       business object error
	 * @throws RemoteException   rmi error
   	 */
	protected ProductUnitOfSaleService() throws BOException, RemoteException {
	}

	/**
	 * Saves the dto
	 *
	 * @param dto dto
	 * @throws BOException       business object error
	 * @throws RemoteException   rmi error
	 */
	public void save(ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		// The home is looked up again on every call. This service keeps no reference to it between
		// calls.
		ProductUnitOfSaleHome.create().save(dto);
	}

	/**
	 * Saves the dto
	 *
	 * @param tc transaction context
	 * @param dto dto
	 * @return saved dto
	 * @throws BOException       business object error
	 * @throws RemoteException   rmi error
	 */
	public ProductUnitOfSaleDTO save(ITransactionContext tc, ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		// Unlike the one-argument save, this overload runs inside the caller's transaction
		// context. It returns the DTO the home hands back.
		return (ProductUnitOfSaleDTO) ProductUnitOfSaleHome.create().save(tc, dto);
	}

	/**
	 * Delete's the dto
	 *
	 * @param dto dto
	 * @throws BOException       business object error
	 * @throws RemoteException   rmi error
	 */
	public void delete(ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		// The guard avoids building the message string when debug logging is off.
		if (log.isDebugEnabled()) {
			log.debug("ProductUnitOfSaleService.delete dto=" + dto);
		}
		ProductUnitOfSaleHome.create().delete(dto);
	}

	/**
	 * Search by product key
	 *
	 * @param productKey Key of the product to search by
	 * @param startRecord start record
	 * @param blockSize block size
	 * @return found units of sale
	 * @throws BOException       business object error
	 * @throws RemoteException   rmi error
	 */
	public RecordBlock searchByProductKey(PrimaryKey productKey, int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		collection = ProductUnitOfSaleHome.create().searchByProductKey(productKey, startRecord, blockSize);

		// With debug on, every record in the block is logged, so the cost grows with blockSize.
		// Each record must be a ProductUnitOfSaleDTO or the cast below throws.
		if (log.isDebugEnabled()) {
			log.debug("productKey=" + productKey + " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductUnitOfSaleDTO dto = (ProductUnitOfSaleDTO) i.next();
				log.debug("dto=" + dto);
			}
		}

		return collection;
	}

	/**
	 * Search by product key
	 *
	 * @param productKey	productKey
	 * @return found unit of sale
	 * @throws BOException       business object error
	 * @throws RemoteException   rmi error
	 */
	public ProductUnitOfSaleDTO findByProductKey(PrimaryKey productKey) throws BOException, RemoteException {
		ProductUnitOfSaleDTO uosIda =
		ProductUnitOfSaleHome.create().findByProductKey(productKey);

		return uosIda;

	}

	/**
	 * The methods from here to fetchFullPack pass straight through to the domain home. They add no
	 * checks and no logging.
	 */
	public ProductUnitOfSaleDTO create(ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		return ProductUnitOfSaleHome.create().create(dto);
	}

	public ProductUnitOfSaleDTO update(ProductUnitOfSaleDTO dto) throws BOException, RemoteException {
		return ProductUnitOfSaleHome.create().update(dto);
	}

	public ProductUnitOfSaleDTO fetchSplitPack(PrimaryKey productKey) throws BOException, RemoteException {
		return ProductUnitOfSaleHome.create().fetchSplitPack(productKey);
	}

	public ProductUnitOfSaleDTO findByProductKeyAndUnomID(PrimaryKey productKey, PrimaryKey unitOfMeasureKey) throws BOException, RemoteException {
		return ProductUnitOfSaleHome.create().findByProductKeyAndUnomID(productKey,unitOfMeasureKey);
	}

	public ProductUnitOfSaleDTO findByProductKeyAndProdOrguID(PrimaryKey productKey, PrimaryKey prodOrguKey) throws BOException, RemoteException {
		return ProductUnitOfSaleHome.create().findByProductKeyAndProdOrguID(productKey,prodOrguKey);
	}

	public ProductUnitOfSaleDTO fetchFullPack(PrimaryKey productKey) throws BOException, RemoteException {
		return ProductUnitOfSaleHome.create().fetchFullPack(productKey);
	}

	/**
	 * This builds a DTO in memory and calls no save on any home. The caller must persist it.
	 * Quantity always starts at 1 and the created time is the current time.
	 */
	public ProductUnitOfSaleDTO create(int type) throws PersistenceConfigException{
		ProductUnitOfSaleDTO productUnitOfSaleDTO = ProductUnitOfSaleDTOHome.create();
		// The int is stored exactly, so type 4 becomes BigDecimal 4.
		productUnitOfSaleDTO.setUnitOfSaleType(new BigDecimal(type));
		productUnitOfSaleDTO.setQuantity(new BigDecimal(1));
		productUnitOfSaleDTO.setCreatedDateTime(Dates.now());
		return productUnitOfSaleDTO;
	}

    /**
     * Update UnitOfSale for product
     *
     * @throws BOException BO exception
     * @throws RemoteException remoting Exception
     * @return updated productUnitOfSaleDTO
     */
    public ProductUnitOfSaleDTO updateProductUnitOfSale(ProductUnitOfSaleDTO productUnitOfSaleDTO, String unom, boolean splitPackSet,
			PriceDTO priceDTO, boolean splitPack) throws BOException, RemoteException {

         // A null unom returns the DTO untouched, even when it is null. If splitPack is true but
         // splitPackSet is false and no DTO was given, nothing is created and null is returned.
         if(unom != null){
	        if(productUnitOfSaleDTO == null){
	            try {
					// unit of sale type 4 is split pack, 3 is full pack
					if(splitPack&&splitPackSet){
						// This goes through the service home rather than this.create(4), so the
						// factory decides which implementation builds the DTO.
						productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().create(4);
					}
					else if (!splitPack){
						productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().create(3);
					}
				} catch (PersistenceConfigException e) {
					// The original exception survives only as text in the message. It is not
					// passed on as an object.
					throw new BOException("Caught PersistenceConfigException" + e);
				}
			}
			// An existing DTO has its unit of measure overwritten. A DTO that is still null here
			// is returned as null.
			if(unom != null&&productUnitOfSaleDTO!=null)  {
				// The unom string itself becomes the key value.
				productUnitOfSaleDTO.setUnitOfMeasureKey(new SimplePrimaryKey(unom));
			}
		}
        return productUnitOfSaleDTO;
	}

}
