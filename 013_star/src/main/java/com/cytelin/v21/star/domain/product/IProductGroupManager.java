package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.rmi.RemoteException;

/** 
 * Interface of the Data Business Object defined as a Facade to the Product Group data in the Database. 
 * @remote
 */
public interface IProductGroupManager extends IDataBusinessObject
{
    //Search methods
    /**
     * Search for product group records based on the specified group code.
     * The search string can contain wildcard characters.
     * Paging information can be provided based
     * on page number and page size (number of product group records to return per page).
     * 
     * @param searchData Product Group Code
     * @param pageNumber Page number
     * @param pageSize Page size
     * @param orderBy Order by
     * @return RecordBlock containing the results
     * @throws BOException
     * @remote
     */
    public RecordBlock searchByCode(
        String searchData,
        int pageNumber,
        int pageSize,
        int orderBy)
        throws BOException, RemoteException;

    /**
     * Find the product group with the specified group code.
     * @param groupCode
     * @return DeprecatedProductGroupDTO
     * @throws BOException
     * @remote
     */
    public DeprecatedProductGroupDTO findByCode(String groupCode) throws BOException, RemoteException;
    
    /**
     * Same lookup by group code as findByCode(String), but data access runs on the supplied
     * transaction context. This lets the read take part in work the caller is doing on that
     * context. It returns the same DeprecatedProductGroupDTO type.
     */
    public DeprecatedProductGroupDTO findByCode(ITransactionContext tCtx, String groupCode) throws BOException, RemoteException;

    /**
     * Search for Product Groups based on the specified Name.
     * The search string can contain wildcard characters.
     * Paging information can be provided based on
     * on page number and page size (number of product group records to return per page).
     * 
     * @param searchData Product Group Name
     * @param pageNumber Page number
     * @param pageSize Page size
     * @param orderBy Order by
     * @return RecordBlock containing the results
     * @throws BOException
     * @remote
     */
    public RecordBlock searchByName(
        String searchData,
        int pageNumber,
        int pageSize,
        int orderBy)
        throws BOException, RemoteException;

    /**
     * Search for Product Groups based on the specified Description.
     * The search string can contain wildcard characters.
     * Paging information can be provided based
     * on page number and page size (number of product group records to return per page).
     * 
     * @param searchData Product Group Description
     * @param pageNumber Page number
     * @param pageSize Page size
     * @param orderBy Order by
     * @return RecordBlock containing the results
     * @throws BOException
     * @remote
     */
    public RecordBlock searchByDescription(
        String searchData,
        int pageNumber,
        int pageSize,
        int orderBy)
        throws BOException, RemoteException;

    /**
     * Search for Product Groups based on the Organisational Unit and provided search criteria.
     * If alist <small>{@link com.cytelin.v21.star.persistence.constants.ConstantAware ConstantAware}</small> 
     * (with <code>XXXX_I</code> constants) was given for OU,
     * it will return records with <code>OWN_OU2ID</code> as either the given OU's ancestor or itself.
     * The moment it is given another constant type, it will retrieve records for that OU.
     * The search string can contain wildcard characters.
     * Paging information can be provided based
     * on page number and page size (number of product group records to return per page).
     * 
     * @param grpCode Group Code
     * @param searchCriteriaCode Search criteria for Group Code
     * @param grpName Group Name
     * @param searchCriteriaName Search criteria for Group Name
     * @param orgUnit Organizational Unit
     * @param pageNumber Page Number
     * @param pageSize Page Size
     * @return RecordBlock containing the results
     * @throws BOException
     * @remote
     */
    public RecordBlock searchByCodeDescriptionOrgUnit(
        String grpCode,
        int searchCriteriaCode,
        String grpName,
        int searchCriteriaName,
        PrimaryKey orgUnit,
        int pageNumber,
        int pageSize)
        throws BOException, RemoteException;

    /**
     * Construct a sparse tree of S1 product groups that contains all S1 leaf groups and all
     * S1 root groups.  This is called a sparse tree because it does not include all S1 groups
     * (i.e. not all non-root non-child groups will appear).
     * 
     * See {@link com.cytelin.v21.star.util.constants.ProductGroupLevelConstants ProductGroupLevelConstants} 
     * for bottom and top level constants  
     * 
     * @param startLevel int containing the lowest level (root level = 1) to fetch
     * in the sparse tree only going down to level 1 the root level is supported.
     * @param csubId PK 
     * @return RecordBlock containing the list of product group records
     * @throws BOException
     * @remote
     */
    public RecordBlock findProductGroupRecords(int startLevel, PrimaryKey csubId)
        throws BOException, RemoteException;

    /**
     * Returns a list of product group records based on the specified group code, group name
     * and description where groups urbs_prgp_id is null (note that the
     * search string can contain wildcard characters).
     * 
     * @param searchDataCode Group Code
     * @param searchDataName Group Name
     * @param searchDataDescription Group Description
     * @param groupLevelFlag Group level flag
     * @param ownerId Owner Org Unit
     * @return RecordBlock of Product Groups that are not a child of a product group
     * @throws BOException
     * @remote
     */
    public RecordBlock fetchTopLevelProductGroups(
        String searchDataCode,
        String searchDataName,
        String searchDataDescription,
        int groupLevelFlag,
        PrimaryKey ownerId)
        throws BOException, RemoteException;

    /**
     * Returns a List of DeprecatedProductGroupDTO records that are children of a parent product
     * group.
     * 
     * @param groupId Group ID
     * @param pageSize Page size
     * @param orderBy Order by
     * @return RecordBlock of children Product Groups
     * @throws BOException
     * @remote
     */
    public RecordBlock fetchChildProductGroups(PrimaryKey groupId, int pageSize, String orderBy)
        throws BOException, RemoteException;

    /**
     * Build a minimal tree to navigate to the leaf level. Everything not directly
     * in the tree based on optional search criteria is merged into the nodes (coordinating
     * merges leaf level statistics into just one)
     * 
     * @param groupId The Group Id associated with the user selection.
     * @param searchDataCode Specifies a search criteria for Group Code (asterisks may be used for wildcard searches).
     * @param searchDataName The Name associated with the user selection.
     * @param pageSize Page size
     * @return RecordBlock of bottom level Product Groups
     * @throws BOException
     * @remote
     */
    public RecordBlock fetchBottomLevelProductGroup(
        PrimaryKey groupId,
        String searchDataCode,
        String searchDataName,
        int pageSize)
        throws BOException, RemoteException;

    /**
     * Returns a list of top level product groups (where the urbs_prgp_id is null)
     * for a set of product groups (identified by owner, group flag, delete flag)
     * that are suitable for use in a product search.
     * 
     * @param ownerId Owner Org Unit (csub_id)
     * @param groupFlag Group Flag (prgp_lvl_typ field unit e.g., Cost, Price)
     * @return RecordBlock containing the list of top level product group records
     * @throws BOException
     * @remote
     */
    public RecordBlock fetchTopLevelProductGroupsByConstantAndOu(PrimaryKey ownerId, int groupFlag)
        throws BOException, RemoteException;

    /**
     * Fetch a Product Group Business Entity based on an S1 Primary Key.
     * Also populates the children, parent and lowest unit semantic groups.
     * @remote
     */
    IProductGroupBE fetchBE(PrimaryKey groupPK, IOrganisationalUnitBE ou, int groupLevelFlag) throws BOException, RemoteException;

    /**
     * Persist the state of a (possibly new) Product Group Business Entity to
     * the Data Store.
     * @remote
     */
    void saveBE(IProductGroupBE pgBE, OrganisationalUnitDTO ou2I, GeogRegionDTO ctx)
            throws BOException, RemoteException, PersistenceConfigException, PersistenceException;

    /**
     * Construct a new Product Group Business Entity without an S1 Primary Key.
     * Intended for use with newly created Entity objects and where 
     * saving with origInstance null is required.
     * @throws RemoteException
     * @remote
     */
    IProductGroupBE constructNewBE(IOrganisationalUnitBE ou, PrimaryKey groupPk, int groupLevelFlag)
            throws BOException, RemoteException;

    /**
     * Marks this Product Group and all subordinate product rows for deletion in the S1 product file.
     * @throws RemoteException
     * @remote
     */
    IProductGroupBE deleteBE(IProductGroupBE pgBE) throws BOException, RemoteException;

    /**
     * This method returns the product group equivalent for a product group dto.
     * 
     * @param groupId The id of the product group that is to be navigated to.
     * @param groupLevelFlag Group level flag
     * @return DeprecatedProductGroupDTO result - returns null if the group was not found in either the product group
     *         structure tree or leaf tables.
     * @remote
     */
    public DeprecatedProductGroupDTO fetchGroupAndParentContext(PrimaryKey groupId, int groupLevelFlag)
        throws BOException, RemoteException;
    
    /**
     * Returns the value of the top level product group type.
     * @return int top level product group type value
     * @throws BOException
     * @remote
     */
    public int getTopLevelProductGroupTypeValue() throws BOException, RemoteException;

}
