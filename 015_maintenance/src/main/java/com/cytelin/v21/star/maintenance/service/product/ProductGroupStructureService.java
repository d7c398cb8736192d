/*
 * Exposes product group structure maintenance as a service by forwarding each call to a domain
 * object obtained from ProductGroupStructureHome.create(). The class keeps no fields, so every
 * method fetches its own domain reference and nothing is shared between calls. Writes (save,
 * delete) come in plain and ITransactionContext forms; the latter hand the caller's context
 * straight to the domain object. Lookups return single DTOs, while searches return RecordBlock
 * pages bounded by a start record and a block size. Several searches also dump their page to the
 * debug log, and fetchByConstant is the only method that logs and rewraps failures.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupStructure;
import com.cytelin.v21.star.domain.product.ProductGroupStructureHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Extends BusinessObject, which supplies the log field used below, since no such field is declared
 * here; the implemented interface is the type that ProductGroupStructureServiceHome requests from
 * DomainFactory.
 */
public class ProductGroupStructureService extends BusinessObject implements IProductGroupStructureService {

    /**
     * Protected, so code outside this package and its subclasses reaches the service through
     * ProductGroupStructureServiceHome.create(); the body does no setup.
     */
    protected ProductGroupStructureService() throws BOException, RemoteException {
    }

    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#save(com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO)
     */
    public void save(ProductGroupStructureDTO dto) throws BOException, RemoteException {
        // A domain reference is requested on every call because the class keeps none; the dto is
        // handed over as given and nothing is returned to the caller.
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
        productGroupStructure.save(dto);
    }

    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO)
     */
    public ProductGroupStructureDTO save(ITransactionContext tc, ProductGroupStructureDTO dto) throws BOException,
            RemoteException {
        // Unlike the one-argument save, this overload returns what the domain save produced, cast
        // to ProductGroupStructureDTO, so the domain result must be of that type or null.
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
        return (ProductGroupStructureDTO) productGroupStructure.save(tc, dto);
    }

    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#delete(com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO)
     */
    public void delete(ProductGroupStructureDTO dto) throws BOException, RemoteException {
        // The guard keeps the string concatenation, which calls dto.toString() for a non-null dto,
        // from running when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("ProductGroupStructureService.delete dto=" + dto);
        }
        // Without a context argument, transaction handling is left to the domain delete; the
        // ITransactionContext overload below passes a caller's context along instead.
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
        productGroupStructure.delete(dto);
    }

    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO)
     */
    public void delete(ITransactionContext tc, ProductGroupStructureDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("ProductGroupStructureService.delete dto=" + dto);
        }
        // Same logging and forwarding as the one-argument delete, except that the caller's
        // transaction context is passed through to the domain delete.
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
        productGroupStructure.delete(tc, dto);
    }

    /**
     * @param constant the constant to search for.
     * @return the matching Product Group Structure DTO.
     * @throws BOException if an error occurred.
     */
    public ProductGroupStructureDTO fetchByConstant(int constant) throws BOException, RemoteException {
        // This is the only method in the class that catches failures: each of the two exception
        // types is logged at error level before it leaves the method.
        try {
            return ProductGroupStructureHome.create().fetchByConstant(constant);
        } catch (BOException boe) {
            log.error("Error finding constant", boe);
            // A BOException is replaced by a new BOException with a fixed message and the original
            // as the second constructor argument, so callers see the generic message first and the
            // domain detail only inside it.
            throw new BOException("Error finding constant", boe);
        } catch (RemoteException re) {
            log.error("Error finding constant", re);
            // A RemoteException is logged and rethrown as the same object, unlike a BOException,
            // which is rewrapped above.
            throw re;
        }
    }

    /**
     * @param name the name of the product group structure to find.
     * @param constant the constant value associated with the product group structure.
     * @return the matching product group structure DTO.
     * @throws BOException if an error occured
     */
    public ProductGroupStructureDTO fetchByNameAndConstant(String name, int constant) throws BOException,
    		RemoteException {
        // Both the name and the constant go straight to the domain fetch, with no logging or
        // exception handling added here.
        return ProductGroupStructureHome.create().fetchByNameAndConstant(name, constant);
    }

	/* *
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#searchByName(java.lang.String,
	 *      int, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
	 */
	public RecordBlock searchByName(String name, int nameSearchType, PrimaryKey orgUnitId, int startRecord, int blockSize)
			throws BOException, RemoteException {
		// startRecord and blockSize pass through untouched, so paging rules such as the first
		// index, empty pages or oversized blocks are whatever the domain searchByName applies.
		RecordBlock collection = null;
		IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
		collection = productGroupStructure.searchByName(name, nameSearchType, orgUnitId, startRecord, blockSize);
		// With debug on, the whole page is walked: the size is logged, then one line per record;
		// every record is cast to ProductGroupStructureDTO, so the block must hold only those DTOs
		// when debug is enabled.
		if (log.isDebugEnabled()) {
			log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductGroupStructureDTO dto = (ProductGroupStructureDTO) i.next();
				log.debug("dto=" + dto);
			}
		}
		return collection;

	}

    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#searchByNameAndType(java.lang.String,
     *      int, int, com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE, int, int)
     */
    public RecordBlock searchByNameAndType(
    		String name, int nameSearchType, int structureType, IOrganisationalUnitBE orgUnit, int startRecord, int blockSize)
            throws BOException, RemoteException {

        // Unlike the other searches, this one takes the organisational unit business entity rather
        // than its PrimaryKey, and it adds no debug logging.
        return ProductGroupStructureHome.create().searchByNameAndType(name, nameSearchType, structureType,
        		orgUnit, startRecord, blockSize);
    }

	/* *
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#findByName(java.lang.String)
	 */
	public ProductGroupStructureDTO findByName(String name) throws BOException, RemoteException {
		// The domain findByName result is returned as is; no handling for a missing match is added
		// here.
		IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
	    ProductGroupStructureDTO productGroupStructureDTO = productGroupStructure.findByName(name);
	    return productGroupStructureDTO;
	}

	/* *
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#searchDeptByName(java.lang.String,
	 *      int, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
	 */
	public RecordBlock searchDeptByName(String name, int nameSearchType, PrimaryKey orgUnitId, int startRecord, int blockSize)
			throws BOException, RemoteException {
		// Mirrors searchByName but calls the domain searchDeptByName; the same debug dump and DTO
		// cast requirement apply.
		RecordBlock collection = null;
		IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
		collection = productGroupStructure.searchDeptByName(name, nameSearchType, orgUnitId,
				startRecord, blockSize);
		if (log.isDebugEnabled()) {
			log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) {
				ProductGroupStructureDTO dto = (ProductGroupStructureDTO) i.next();
				log.debug("dto=" + dto);
			}
		}
		return collection;
	}

	/* *
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#findDeptByName(java.lang.String)
	 */
	public ProductGroupStructureDTO findDeptByName(String name) throws BOException, RemoteException {
		// Department counterpart of findByName, forwarding to the domain findDeptByName with
		// nothing added.
		IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
	    ProductGroupStructureDTO productGroupStructureDTO = productGroupStructure.findDeptByName(name);
	    return productGroupStructureDTO;
	}
    
    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#searchByDescription(java.lang.String,
     *      int, int, int)
     */
    public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord, int blockSize)
            throws BOException, RemoteException {
        // Unlike the name searches, this takes no organisational unit, so the result is scoped
        // only by the description, its search type and the paging arguments.
        RecordBlock collection = null;
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
        collection = productGroupStructure.searchByDescription(description, descriptionSearchType, startRecord,
                blockSize);
        // Logs the description, search type and page size, then each DTO, under the same cast
        // requirement as searchByName.
        if (log.isDebugEnabled()) {
            log.debug("description=" + description + " descriptionSearchType=" + descriptionSearchType + " collection="
                    + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                ProductGroupStructureDTO dto = (ProductGroupStructureDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#searchByOrgUnit(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock searchByOrgUnit(PrimaryKey orgUnit, int startRecord, int blockSize) throws BOException, RemoteException {
        // Searches by organisational unit key alone; with debug on, the key is logged through its
        // toString before the records.
        RecordBlock collection = null;
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
        collection = productGroupStructure.searchByOrgUnit(orgUnit, startRecord, blockSize);
        if (log.isDebugEnabled()) {
            log.debug("orgUnit=" + orgUnit + " collection=" + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                ProductGroupStructureDTO dto = (ProductGroupStructureDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
    }

    /**
     * Search for product group structure by locationid
     * @param locationId locationid to be searched
     * @param startRecord record to start from
     * @param blockSize number of records to include in each block
     * @return the RecordBlock containing the matching product group structures.
     * @throws BOException if an error occurred.
     */
	public RecordBlock searchByLocationId(PrimaryKey locationId, int startRecord, int blockSize) 
		throws BOException, RemoteException {
		
        RecordBlock collection = null;
        IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();

        // Paged search by location key; the debug logging follows the same pattern as
        // searchByOrgUnit.
        collection = productGroupStructure.searchByLocationId(locationId, startRecord, blockSize);
        if (log.isDebugEnabled()) {
            log.debug("locationId=" + locationId + " collection=" + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                ProductGroupStructureDTO dto = (ProductGroupStructureDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
	}

    /**
     * Search for product group structure by constant
     * @param constant constant to be searched
     * @param startRecord record to start from
     * @param blockSize number of records to include in each block
     * @return the RecordBlock containing the matching product group structures.
     * @throws BOException if an error occurred.
     */
	public RecordBlock searchByConstant(int constant, int startRecord, int blockSize) 
		throws BOException, RemoteException {
		
        // Unlike the other paged searches, searchByConstant logs nothing and returns the domain
        // page straight away.
        RecordBlock collection = null;
        collection = ProductGroupStructureHome.create().searchByConstant(constant, startRecord, blockSize);
        return collection;
	}

    
    
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public ProductGroupStructureDTO findByPrimaryKey(PrimaryKey primaryKey)  throws BOException, RemoteException {
		// The domain findByPrimaryKey result is cast to ProductGroupStructureDTO; a null result
		// passes the cast unchanged.
		IProductGroupStructure productGroupStructure = (IProductGroupStructure) ProductGroupStructureHome.create();
	    ProductGroupStructureDTO productGroupStructureDTO = (ProductGroupStructureDTO) productGroupStructure.findByPrimaryKey(primaryKey);
	    return productGroupStructureDTO;
	}

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService#fetchOrderGroupParams(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public SboPstrParamDTO fetchOrderGroupParams(PrimaryKey structureKey) throws BOException, RemoteException {
        // Returns the SboPstrParamDTO for the given structure key directly from the domain object.
        return ProductGroupStructureHome.create().fetchOrderGroupParams(structureKey);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService#save(com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO, com.cytelin.v21.star.persistence.product.SboPstrParamDTO, java.util.Collection)
     */
    public void save(ProductGroupStructureDTO structureDTO, SboPstrParamDTO params, Collection attachedGroups) throws BOException,
            RemoteException {
        // The structure, its parameter DTO and the attached groups go to a single domain save
        // call, so the domain object decides how the three are written together.
        ProductGroupStructureHome.create().save(structureDTO, params, attachedGroups);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService#delete(com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO, com.cytelin.v21.star.persistence.product.SboPstrParamDTO, java.util.Collection)
     */
    public void delete(ProductGroupStructureDTO structureDTO, SboPstrParamDTO params, Collection attachedGroups) throws BOException,
            RemoteException {
        // Counterpart of the three-part save: the structure, parameters and attached groups are
        // handed to one domain delete call.
        ProductGroupStructureHome.create().delete(structureDTO, params, attachedGroups);
        
    }

 
}
