package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Maintains and looks up product groups and their structures. Methods are offered in both DTO and
 * business entity forms.
 */
public interface IProductGroupService {

    public void save(DeprecatedProductGroupDTO objValueObject) throws BOException, RemoteException;

    public void delete(DeprecatedProductGroupDTO objValueObject) throws BOException, RemoteException;

    public DeprecatedProductGroupDTO findByPrimaryKey(PrimaryKey key) throws BOException, RemoteException;

    /**
     * Each search string comes with its own matchType int. searchByCodeDescriptionOrgUnit takes
     * one for code and one for description.
     */
    public RecordBlock searchByCode(java.lang.String code, int matchType, int start, int blockSize)
            throws BOException, RemoteException;

    public DeprecatedProductGroupDTO findByCode(java.lang.String code) throws BOException, RemoteException;

    public RecordBlock searchByName(java.lang.String name, int matchType, int start, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock searchByDescription(java.lang.String description, int matchType, int start, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock searchByCodeDescriptionOrgUnit(java.lang.String code, int matchTypeCode, java.lang.String description, int matchTypeDesc, PrimaryKey orgUnitPk, int start, int blockSize)
            throws BOException, RemoteException;

    /**
     * Unlike the search methods, this one takes no start or blockSize, so it returns a single
     * block.
     */
    public RecordBlock findProductGroupRecords(int prgpTypeConst, PrimaryKey orgUnit) throws BOException,
            RemoteException;

    // Returns ordered top level product groups that have the
    // specified structureTypeConstant. Where specified, filter on
    // code and name
    public RecordBlock fetchTopLevelProductGroups(String code, String name, String description, int structureTypeConst,
            PrimaryKey orgPk) throws BOException, RemoteException;

    // Returns ordered child product groups for a specified parent
    // and structure
    public RecordBlock fetchChildProductGroups(PrimaryKey parentProductGroup, int structureTypeConst,
            String structureCode) throws BOException, RemoteException;

    // Returns ordered bottom level product groups for a specified orgUnit and structure
    // ie those groups that are not parents of any other product group at the
    // specified structure. Where specified, filter on code and name
    public RecordBlock fetchBottomLevelProductGroup(PrimaryKey orgPk, String code, String name, int structureTypeConst)
            throws BOException, RemoteException;

    // Returns ordered top level product groups for a specified orgUnit and
    // structure
    public RecordBlock fetchTopLevelProductGroupsByConstantAndOu(PrimaryKey orgPk, int structureTypeConst)
            throws BOException, RemoteException;

    // Returns top level hierarchy for a specified product group
    // This method will search back from the specified product group to the
    // top level.
    public PrimaryKey getTopLevelHierarchy(PrimaryKey productGroupPk) throws BOException, RemoteException;

    /**
     * The structure is identified here by a String code, while most other methods take an int
     * structure type constant.
     */
    public boolean hasChildren(PrimaryKey parentProductGroup, String structureCode) throws BOException, RemoteException;

    /**
     * Scoped to one organisational unit. fetchTopLevelByStructureCode takes no unit and, by its
     * name, returns only top level groups.
     */
    public ProductGroupReadOnlyDTO fetchByStructureTypeCode(int structureTypeConst, PrimaryKey orgUnitPk,
            String productGroupCode) throws BOException, RemoteException;

    public ProductGroupReadOnlyDTO fetchTopLevelByStructureCode(int structureTypeConst, String productGroupCode)
            throws BOException, RemoteException;

    /**
     * Structure templates are saved and deleted together with their collection of structure links
     * in a single call.
     */
    public void deleteStructureTemplate(ProductGroupStructureDTO objValueObject, Collection structureLinks)
            throws BOException, RemoteException;

    public void saveStructureTemplate(ProductGroupStructureDTO objValueObject, Collection structureLinks)
            throws BOException, RemoteException;
    
    // Returns product group with associated context - i.e. the product group itself, and the parent's code/name.
    public DeprecatedProductGroupDTO fetchGroupAndParentContext(PrimaryKey productGroupPK, int structureTypeConst) throws BOException, RemoteException;

	/**
	 * Business entity methods take or return IProductGroupBE rather than
	 * DeprecatedProductGroupDTO.
	 */
	public IProductGroupBE fetchBE(PrimaryKey productGroupPK, IOrganisationalUnitBE prgpOrgUnit, int structureTypeConst) throws BOException, RemoteException;

	/**
	 * Besides BOException, saveBE can also throw persistence exceptions, which save does not
	 * declare.
	 */
	public void saveBE(IProductGroupBE beanToSave, OrganisationalUnitDTO createdDTO, GeogRegionDTO createdLevel)
			throws BOException, RemoteException, PersistenceConfigException, PersistenceException;

	/**
	 * Returns a new entity for the given organisational unit, parent group key and structure type.
	 */
	public IProductGroupBE constructNewBE(IOrganisationalUnitBE ou, PrimaryKey parentPgPk, int structureTypeConst) throws BOException, RemoteException;

	/**
	 * Unlike delete, deleteBE returns an entity instead of void.
	 */
	public IProductGroupBE deleteBE(IProductGroupBE productGroup) throws BOException, RemoteException;

}
