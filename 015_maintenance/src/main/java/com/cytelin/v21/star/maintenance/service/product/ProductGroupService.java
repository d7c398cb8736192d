/*
 * Exposes product group maintenance to clients by forwarding each call to one of two things, each
 * obtained fresh from its home class on every call: the product group manager or the read-only
 * product group component. Most manager-backed methods log failures at error level. The search and
 * find methods wrap a BOException in a new one carrying a message, while save and delete rethrow
 * it unchanged; any RemoteException is rethrown as is. Two methods do work of their own:
 * getTopLevelHierarchy walks structure links upward until a link has no parent, and
 * saveStructureTemplate saves a structure and its levels inside one transaction. The class
 * declares no fields, so calls share no state of their own and need no particular order.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IProductGroupManager;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.readonly.IProductGroupReadOnly;
import com.cytelin.v21.star.domain.readonly.ProductGroupReadOnlyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.application.prodgroupstructure.ProdGroupTypeDisplayer;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Service tier to expose product group maintenance functionality to
 * client tier. Boilerplate code - most methods delegate to the product group manager.
 */
public class ProductGroupService extends BusinessObject implements IProductGroupService {

    /**
     * constructor
     * @throws BOException
     * @throws RemoteException
     */
    protected ProductGroupService() throws BOException, RemoteException  {
        // The class declares no fields, so there is nothing to set up beyond the superclass.
        super();
    }

    /**
     * Save a product group
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */    
    public void save(DeprecatedProductGroupDTO dto) throws BOException, RemoteException  {
        try {
            // No manager is cached in this service: every method here gets a new one from
            // ProductGroupManagerHome.create() and uses it for that call only.
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            productGroupManager.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving ProductGroup", boe);
            }
            // Unlike the search and find methods, save rethrows a BOException unchanged after
            // logging it, so callers see the manager's own exception and message.
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving ProductGroup", re);
            }
            throw re;
        }
    }
    
    /**
     * Delete a product group
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */    
    public void delete(DeprecatedProductGroupDTO dto) throws BOException, RemoteException  {
        // The dto is turned into a string only when debug logging is on, so its toString costs
        // nothing otherwise.
        if (log.isDebugEnabled()) {
            log.debug("ProductGroupService.delete dto=" + dto);
        }
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            productGroupManager.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting ProductGroup", boe);
            }
            // As in save, the original BOException is rethrown without wrapping.
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting ProductGroup", re);
            }
            throw re;
        }
    }
    
    /**
     * Search for a product group by code
     * @param code
     * @param codeSearchType
     * @param startRecord
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode( 
            String code, 
            int codeSearchType, 
            int startRecord, 
            int blockSize) 
    	    throws BOException, RemoteException {

        RecordBlock collection = null;
        
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            collection = productGroupManager.searchByCode(code, codeSearchType, startRecord, blockSize);
	        // With debug on, every record in the block is cast to DeprecatedProductGroupDTO and
	        // logged, so the block must hold only that type. With debug off, the block goes back
	        // to the caller untouched.
	        if (log.isDebugEnabled()) {
	            log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
	            //log collection of returned product group objects...
	            for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
	                DeprecatedProductGroupDTO dto = (DeprecatedProductGroupDTO) i.next();
	                log.debug("dto=" + dto);
	            }
	        }
	        return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", boe);
            }
            // Here the BOException is wrapped. The caller gets a new BOException whose message
            // names the operation and whose cause is the manager's exception, so code that needs
            // the original must unwrap it.
            throw new BOException("Error searching ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", re);
            }
            // RemoteException is not wrapped, so transport failures reach the caller with their
            // own type.
            throw re;
        }
    }

    /**
     * Find a product group by its code
     * @param code
     * @return DeprecatedProductGroupDTO
     * @throws BOException
     * @throws RemoteException
     */
    public DeprecatedProductGroupDTO findByCode(
            String code) 
    	    throws BOException, RemoteException {
        
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            // The DTO is returned exactly as the manager gives it; what comes back when no group
            // has the code is decided by the manager, not here.
            DeprecatedProductGroupDTO productGroupDTO = productGroupManager.findByCode(code);
            return productGroupDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup", boe);
            }
            throw new BOException("Error finding ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup", re);
            }
            throw re;
        }
    }

    /**
     * Follows the same path as searchByCode, but with the name and its search type. It delegates,
     * logs each record when debug is on, wraps a BOException and rethrows a RemoteException.
     * startRecord and blockSize pass through unchanged.
     */
    public RecordBlock searchByName(
            String name, 
            int nameSearchType, 
            int startRecord, 
            int blockSize) 
    	    throws BOException, RemoteException {

        RecordBlock collection = null;

        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            collection = productGroupManager.searchByName(name, nameSearchType, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());
                //log collection of returned product group objects...
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    DeprecatedProductGroupDTO dto = (DeprecatedProductGroupDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
            return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", boe);
            }
            throw new BOException("Error searching ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", re);
            }
            throw re;
        }
    }

    /**
     * Same path as searchByName, with description and descriptionSearchType as the criteria.
     */
    public RecordBlock searchByDescription(
            String description, 
            int descriptionSearchType, 
            int startRecord, 
            int blockSize) 
    	    throws BOException, RemoteException {

        RecordBlock collection = null;

        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            collection = productGroupManager.searchByDescription(description, descriptionSearchType, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                log.debug("description=" + description + " descriptionSearchType=" + descriptionSearchType + " collection=" + collection.getSize());
                //log collection of returned product group objects...
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    DeprecatedProductGroupDTO dto = (DeprecatedProductGroupDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
            return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", boe);
            }
            throw new BOException("Error searching ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", re);
            }
            throw re;
        }
    }

    /**
     * Sends code, description and organisational unit key to the manager in a single call; each
     * text criterion comes with its own search type.
     */
    public RecordBlock searchByCodeDescriptionOrgUnit(
    		String code,
    		int codeSearchType,
            String description, 
            int descriptionSearchType,
            PrimaryKey orgUnitKey,
            int startRecord, 
            int blockSize) 
    	    throws BOException, RemoteException {

        RecordBlock collection = null;

        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            collection = productGroupManager.searchByCodeDescriptionOrgUnit(code, codeSearchType, description, 
            		descriptionSearchType, orgUnitKey, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                // Only the description criteria and the result size are logged here, not the code
                // or the organisational unit key.
                log.debug("description=" + description + " descriptionSearchType=" + descriptionSearchType + " collection=" + collection.getSize());
                //log collection of returned product group objects...
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    DeprecatedProductGroupDTO dto = (DeprecatedProductGroupDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
            return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", boe);
            }
            throw new BOException("Error searching ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", re);
            }
            throw re;
        }
    }
    
    public DeprecatedProductGroupDTO findByPrimaryKey(
            PrimaryKey primaryKey) 
    	    throws BOException, RemoteException {
        
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            // The manager's result is cast to DeprecatedProductGroupDTO, so any other record type
            // ends in a ClassCastException at this point.
            DeprecatedProductGroupDTO ProductGroupDTO = (DeprecatedProductGroupDTO)productGroupManager.findByPrimaryKey(primaryKey);
            return ProductGroupDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup", boe);
            }
            throw new BOException("Error finding ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup", re);
            }
            throw re;
        }
    }    
    
    /**
     * Both arguments go straight to the manager. The block is returned after the try rather than
     * inside it, and every failure leaves by a throw.
     */
    public RecordBlock findProductGroupRecords(
            int structureConstant, PrimaryKey orguKey) 
    	    throws BOException, RemoteException {
        
        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            records = productGroupManager.findProductGroupRecords(structureConstant, orguKey);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup Records", boe);
            }
            throw new BOException("Error finding ProductGroup Records", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup Records", re);
            }
            throw re;
        }
        return records;
    }
    
    /**
     * The argument order is organisational unit key first, then constant, the reverse of
     * findProductGroupRecords. The manager receives them in this same order.
     */
    public RecordBlock fetchTopLevelProductGroupsByConstantAndOu(
            PrimaryKey orgUnitKey,
            int constant)
	        throws BOException, RemoteException {
		
		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		try {
			IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
			records = productGroupManager.fetchTopLevelProductGroupsByConstantAndOu(orgUnitKey, constant);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ProductGroup Records", boe);
			}
			throw new BOException("Error finding ProductGroup Records", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ProductGroup Records", re);
			}
			throw re;
		}
		return records;    	
    }
    
    /**
     * The three text criteria go to the manager along with the structure constant and the
     * organisational unit key; how null or empty criteria are treated is left to the manager.
     */
    public RecordBlock fetchTopLevelProductGroups(
    		String code,
    		String name,
    		String desc,
            int structureConstant,
            PrimaryKey orguKey) 
    	    throws BOException, RemoteException {
        
        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            records = productGroupManager.fetchTopLevelProductGroups(code, name, desc, structureConstant, orguKey);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup Records", boe);
            }
            throw new BOException("Error finding ProductGroup Records", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductGroup Records", re);
            }
            throw re;
        }
        return records;
    }
    
    /**
     * hasChildren relies on this method with 1 as the constant and reads a non-empty block as
     * meaning children exist.
     */
    public RecordBlock fetchChildProductGroups(
            PrimaryKey orgUnitKey,
            int constant,
            String code)
	        throws BOException, RemoteException {
		
		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		try {
			IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
			records = productGroupManager.fetchChildProductGroups(orgUnitKey, constant, code);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ProductGroup Records", boe);
			}
			throw new BOException("Error finding ProductGroup Records", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ProductGroup Records", re);
			}
			throw re;
		}
		return records;    	
    }
    
	/**
	 * Here the constant comes last, after parentCode and code, whereas in fetchChildProductGroups
	 * it sits between the key and the code.
	 */
	public RecordBlock fetchBottomLevelProductGroup(
			PrimaryKey orgUnitKey, 
			String parentCode, 
			String code,
            int constant)
	    throws BOException, RemoteException {

		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		try {
			IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
			records = productGroupManager.fetchBottomLevelProductGroup(orgUnitKey, parentCode, code, constant);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ProductGroup Records", boe);
			}
			throw new BOException("Error finding ProductGroup Records", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ProductGroup Records", re);
			}
			throw re;
		}
		return records;
	}

    /**
     * Walks up the links of the structure fetched with constant 1, one link per pass, and returns
     * the group key it has reached when it meets a link with no parent.
     */
    public PrimaryKey getTopLevelHierarchy(PrimaryKey productGroupPK) throws BOException, RemoteException {
        ProductGroupStructureDTO prgpStructDTO;
        // The structure is fetched once, and its primary key is used in every link lookup in the
        // loop.
        prgpStructDTO = 
            ProductGroupStructureServiceHome.create().fetchByConstant(1);
        
        // Null only for the first pass; once set, it switches later passes to the lookup that also
        // uses this link's parent.
        ProductGroupStructureLinkDTO productGroupStructureLinkDTO = null;
        // when parent is null we have reached the top of the hierarchy
        PrimaryKey parentID = new SimplePrimaryKey("1");

        // parentID starts as a non-null placeholder only so the body runs at least once; after
        // that, only the parent of each fetched link decides whether the loop continues.
        while (parentID != null) {

            RecordBlock recordBlock = null;
            // The first pass looks up by structure and group. Later passes look up by structure,
            // the previous link's parent and the current productGroupPK.
            if (productGroupStructureLinkDTO != null) {
                recordBlock = ProductGroupStructureLinkServiceHome.create()
                .fetchByStructureGroupAndChild(
                                               prgpStructDTO.getPrimaryKey(),
                                               productGroupStructureLinkDTO.getParent(),
                                               productGroupPK, 1, -1);
            }
            else {
                recordBlock = ProductGroupStructureLinkServiceHome.create()
                .fetchByStructureAndGroup(prgpStructDTO.getPrimaryKey(),
                                          productGroupPK, 1, -1);
            }
            if (recordBlock != null) {
                
                // Only the first record of the block is used. The block must hold at least one
                // record, because toArray()[0] on an empty block throws
                // ArrayIndexOutOfBoundsException.
                productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) recordBlock.getRecords().toArray()[0];
                parentID = productGroupStructureLinkDTO.getParent();
                // While a parent exists, the walk continues from the link's product group; when
                // the parent is null, the link's child becomes the result and the loop ends.
                // Example: a first link with parent P and group G makes productGroupPK G, and the
                // next lookup uses P. If that link has no parent and child C, then C is returned.
                if (parentID != null) {
                    productGroupPK = productGroupStructureLinkDTO.getProductGroup();
                }
                else {
                    productGroupPK = productGroupStructureLinkDTO.getChild();
                }
            }
        }
        
        return productGroupPK;
    
    }
    
    /**
     * Gets a service instance through ProductGroupServiceHome and asks it for the child groups of
     * code under constant 1. Returns true only when at least one record comes back.
     */
    public boolean hasChildren(PrimaryKey companyOu, String code)
    throws BOException, RemoteException {
    IProductGroupService productGroupService =
        ProductGroupServiceHome.create();
    RecordBlock rb = 
        productGroupService.fetchChildProductGroups(companyOu, 1, code);
    if (rb.getRecords().size()>0)
    return true;
    else
    return false;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupService#fetchByStructureTypeCode(int, PrimaryKey, String)
     */
    public ProductGroupReadOnlyDTO fetchByStructureTypeCode(int structureConstant, PrimaryKey groupTypeId, String code) throws BOException, RemoteException {
        // Read-only lookups go to the read-only product group component instead of the manager,
        // with no logging or wrapping, so its exceptions reach the caller unchanged.
        IProductGroupReadOnly productGroupReadOnly = ProductGroupReadOnlyHome.create();
        ProductGroupReadOnlyDTO dto = productGroupReadOnly.fetchByStructureTypeCode(structureConstant, groupTypeId,code);
        return dto;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupService#fetchTopLevelByStructureCode(int, String)
     */
    public ProductGroupReadOnlyDTO fetchTopLevelByStructureCode(int structureConstant, String code) throws BOException, RemoteException {
        // Same path as fetchByStructureTypeCode, without a group type key.
        IProductGroupReadOnly productGroupReadOnly = ProductGroupReadOnlyHome.create();
        ProductGroupReadOnlyDTO dto = productGroupReadOnly.fetchTopLevelByStructureCode(structureConstant, code);
        return dto;
    }
    

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupService#deleteStructureTemplate(com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO, java.util.Collection)
     */
    public void deleteStructureTemplate(ProductGroupStructureDTO prodGroupStructure,
            Collection prodGroupStructureLevels) throws BOException, RemoteException {
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupService#saveStructureTemplate(com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO, java.util.Collection)
     */
    public void saveStructureTemplate(final ProductGroupStructureDTO prodGroupStructure, final Collection prodGroupStructureLevels) throws BOException,
            RemoteException {
        // The structure first, then its levels in display order; a level without a parent hangs
        // below the level before it.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            // The pattern passes in one transaction context, and every save below receives that
            // same tc, so the structure and all its levels are written in one transaction.
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                // The structure is saved first because each level is given the saved structure's
                // primary key as its structure id.
                ProductGroupStructureDTO saved = ProductGroupStructureServiceHome.create().save(tc, prodGroupStructure);
                ProductGroupTypeDTO previous = null;
                // With a null or empty collection, only the structure is saved.
                if (prodGroupStructureLevels != null) {
                    for (Iterator i = prodGroupStructureLevels.iterator(); i.hasNext();) {
                        // Each element must be a ProdGroupTypeDisplayer. The DTO it holds is
                        // changed in place before it is saved.
                        ProductGroupTypeDTO level = ((ProdGroupTypeDisplayer) i.next()).getProdGroupTypeDTO();
                        level.setStructureId(saved.getPrimaryKey());
                        // A level that already has a parent keeps it. A level without one gets the
                        // key of the level saved just before it, unless it is the first. Example:
                        // levels A, B, C with no parents end with A parentless, B parented to A
                        // and C parented to B.
                        if (level.getParent() == null && previous != null) {
                            level.setParent(previous.getPrimaryKey());
                        }
                        ProductGroupTypeServiceHome.create().save(tc, level);
                        // The next pass takes its parent key from this level object, not from
                        // anything returned by save.
                        previous = level;
                    }
                }
                // The saved structure is handed back to the transaction pattern, but
                // saveStructureTemplate itself returns nothing.
                return saved;
            }
        };
        TransactionPattern.invokeTransactionPattern(txnBody);
    }

    
    public IProductGroupBE fetchBE(PrimaryKey groupId, IOrganisationalUnitBE storeOrgu, int structure) 
        throws BOException, RemoteException {
        
        // The entity methods from here on forward straight to the manager, with no logging or
        // exception wrapping.
        return ProductGroupManagerHome.create().fetchBE(groupId, storeOrgu, structure);
    }
    
    public void saveBE(
            IProductGroupBE be, 
            OrganisationalUnitDTO orgUnit, 
            GeogRegionDTO homeGeog) 
            throws BOException, RemoteException, PersistenceConfigException, PersistenceException {
       // Besides BOException and RemoteException, this can pass on the manager's
       // PersistenceConfigException and PersistenceException.
       ProductGroupManagerHome.create().saveBE(be, orgUnit, homeGeog);
    }
    
    public IProductGroupBE constructNewBE(IOrganisationalUnitBE orguBE, PrimaryKey parentGroup, int structure) 
        throws BOException, RemoteException {
        // The organisational unit entity, parentGroup and structure go unchanged to the manager,
        // and its entity is returned as is.
        return ProductGroupManagerHome.create().constructNewBE(orguBE,  parentGroup, structure);
    }
    
    public IProductGroupBE deleteBE(IProductGroupBE be) throws BOException, RemoteException {
        // Returns whatever entity the manager returns from the delete.
        return ProductGroupManagerHome.create().deleteBE(be);
    }
    
    public DeprecatedProductGroupDTO fetchGroupAndParentContext(PrimaryKey groupID, int structureType) throws BOException, RemoteException {
        
        DeprecatedProductGroupDTO productGroupDTO = null;
        
        try {
            IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
            productGroupDTO = productGroupManager.fetchGroupAndParentContext(groupID, structureType);
            // Logs only the inputs, and only after the fetch has succeeded; the fetched DTO itself
            // is not logged.
            if (log.isDebugEnabled()) {
                log.debug("groupID=" + groupID + " structureType=" + structureType);
            }
            return productGroupDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", boe);
            }
            // As in the search methods, a BOException is wrapped in a new one, while a
            // RemoteException passes through as is.
            throw new BOException("Error searching ProductGroup", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching ProductGroup", re);
            }
            throw re;
        }
    }
}
