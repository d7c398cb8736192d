/*
 * Provides product group type maintenance by forwarding each call to a domain object from
 * ProductGroupTypeHome.create(), fetched per call since the class keeps no fields. Writes come in
 * plain and ITransactionContext forms. Lookups return single ProductGroupTypeDTOs by name, key,
 * parent, structure or structure and level, while findByStructure returns a RecordBlock page.
 * getDepartmentLevelNumber is the one method that reaches outside the product domain, reading a
 * configuration value through the application subsystem parameter service.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupType;
import com.cytelin.v21.star.domain.product.ProductGroupTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter.ApplicationSubsystemParameterServiceHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;

/**
 * BusinessObject supplies the log used by the delete methods; the implemented interface is the
 * type ProductGroupTypeServiceHome requests from DomainFactory.
 */
public class ProductGroupTypeService extends BusinessObject implements IProductGroupTypeService {

    /**
     * Protected, so callers outside this package and its subclasses reach the service through
     * ProductGroupTypeServiceHome.create().
     */
    protected ProductGroupTypeService() throws BOException, RemoteException {
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#save(com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO)
     */
    public void save(ProductGroupTypeDTO dto) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        productGroupType.save(dto);
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO)
     */
    public void save(ITransactionContext tc, ProductGroupTypeDTO dto) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // Unlike ProductGroupStructureService, the context-aware save here returns nothing, so
        // callers get no saved DTO back from this overload.
        productGroupType.save(tc, dto);
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#delete(com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO)
     */
    public void delete(ProductGroupTypeDTO dto) throws BOException, RemoteException {
        // The guard avoids building the message, and so calling dto.toString(), when debug logging
        // is off.
        if (log.isDebugEnabled()) {
            log.debug("ProductGroupTypeDTOService.delete dto=" + dto);
        }
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        productGroupType.delete(dto);
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO)
     */
    public void delete(ITransactionContext tc, ProductGroupTypeDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("ProductGroupTypeDTOService.delete dto=" + dto);
        }
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // Same as the one-argument delete, but the caller's transaction context is passed to the
        // domain delete.
        productGroupType.delete(tc, dto);
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#findByName(java.lang.String)
     */
    public ProductGroupTypeDTO findByName(String name) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        ProductGroupTypeDTO productGroupTypeDTO = productGroupType.findByName(name);
        return productGroupTypeDTO;
    }

    /* *
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public ProductGroupTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // The domain result is cast to ProductGroupTypeDTO; a null result passes the cast
        // unchanged.
        ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) productGroupType.findByPrimaryKey(primaryKey);
        return productGroupTypeDTO;
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#findByParent(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public ProductGroupTypeDTO findByParent(PrimaryKey parent) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // Returns the single DTO that the domain findByParent yields for the parent key, with
        // nothing added here.
        ProductGroupTypeDTO productGroupTypeDTO = productGroupType.findByParent(parent);
        return productGroupTypeDTO;
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#fetchByStructureAndParentNull(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public ProductGroupTypeDTO fetchByStructureAndParentNull(PrimaryKey structureId) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // Looks up the type for the structure key through the domain
        // fetchByStructureAndParentNull; no extra filtering is done here.
        ProductGroupTypeDTO productGroupTypeDTO = productGroupType.fetchByStructureAndParentNull(structureId);
        return productGroupTypeDTO;
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeService#findByStructureAndLevel(com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      int)
     */
    public ProductGroupTypeDTO findByStructureAndLevel(PrimaryKey structureId, int level) throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // Both the structure key and the level number are passed unchanged to the domain lookup.
        ProductGroupTypeDTO productGroupTypeDTO = productGroupType.findByStructureAndLevel(structureId, level);
        return productGroupTypeDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupTypeService#findByStructure(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock findByStructure(PrimaryKey structureId, int start, int blockSize) 
        throws BOException, RemoteException {
        IProductGroupType productGroupType = (IProductGroupType) ProductGroupTypeHome.create();
        // Returns the domain page unchanged and, unlike the structure searches, adds no debug
        // logging.
        RecordBlock recordBlock = productGroupType.findByStructure(structureId, start, blockSize);
        return recordBlock;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.IProductGroupTypeService#getDepartmentLevelNumber(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
     */
    public int getDepartmentLevelNumber(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException {
        // Reads the parameter MERCH_HIERARCHY_DEPARTMENT_LEVEL for the org unit's company, with
        // "CD" as the second lookup argument; orgUnit and its company must be non-null, since both
        // are dereferenced before the lookup.
        ApplicationSubsystemParameterDTO param = ApplicationSubsystemParameterServiceHome
                .create().fetchByName(orgUnit.getCompany().getPrimaryKey(), "CD",
                        "MERCH_HIERARCHY_DEPARTMENT_LEVEL");
        // The stored value is parsed as a decimal int, so "3" gives 3; a blank or non-numeric
        // value makes Integer.parseInt throw NumberFormatException, an unchecked exception outside
        // the declared BOException.
        return Integer.parseInt(param.getValue());
    }
}
