package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;

import java.rmi.RemoteException;

/** 
 * Interface of the Data Business Object defined as a Facade to the Product Group Structure Link data in the Database. 
 * @remote
 */
public interface IProductGroupStructureLink extends IDataBusinessObject {

	/**
	 * Search for records that contain the specified product group key.
	 * 
	 * @param productGroupId A valid instance of the Primary key for Product Group.
	 * @param pageNumber The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @return RecordBlock containing a collection of Product Group Structure DTOs.
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock searchByProductGroup(PrimaryKey productGroupId, int pageNumber, int pageSize) throws BOException, RemoteException;

	/**
	 * Search for records that contain the specified product group structure key.
	 * 
	 * @param prgsId A valid instance of the Primary key for Product Group Structure.
	 * @param pageNumber The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @return RecordBlock containing a collection of Product Group Structure DTOs.
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock searchByProductGroupStructure(PrimaryKey prgsId,      
			int pageNumber, 
			int pageSize) throws BOException, RemoteException; 


	/**
	 * Search for records that contain the specified parent group key.
	 * 
	 * @param parentGroupId A valid instance of the Primary key for the parent Product Group.
	 * @param pageNumber The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @return RecordBlock containing a collection of Product Group Structure DTOs.
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock searchByParent(PrimaryKey parentGroupId,
			int pageNumber, 
			int pageSize) throws BOException, RemoteException; 


	/**
	 * Search by child product group: find all links in which this prgp is the child.
	 * 
	 * @param productGroupId Search criteria for the data.
	 * @param pageNumber The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @return RecordBlock containing a collection of Product Group Structure DTOs.
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock searchByChild(PrimaryKey productGroupId, int pageNumber, int pageSize) throws BOException, RemoteException;

	/**
	 * Search by child product group: find all links in which this prgp is the child.
	 * 
	 * @param dbConn Transaction context to use.
	 * @param childId Search criteria for the data.
	 * @param pageNo The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @return RecordBlock containing a collection of Product Group Structure DTOs.
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock searchByChild(ITransactionContext dbConn,
			PrimaryKey childId, 
			int pageNo, 
			int pageSize) throws BOException, RemoteException;


	/**
	 * Search by product group type: find all links for the specified group type key.
	 * 
	 * @param productGroupTypeId Search criteria for the data.
	 * @param pageNumber The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @return RecordBlock containing a collection of Product Group Structure DTOs.
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock searchByProductGroupType(PrimaryKey productGroupTypeId, 
			int pageNumber, 
			int pageSize) throws BOException, RemoteException;

	/**
	 * Search for Product Group Structure Equivalent Link Records based on the structure key supplied.
	 * Returns top level nodes wherere parent is  null.
	 * @param prgsPk structure key to be included in the result set
	 * @param prgpName name of the product group
	 * @param descriptionSearch description search criteria
	 * @param descriptionSearchCriteria String description filter.
	 * @param pageSize The number of rows to return per page
	 * @param pageNumber The page number for paging
	 * @param orderBy orderby
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */
	public RecordBlock searchByStructureParentNull(
			PrimaryKey prgsPk, 
			String prgpName, 
			int descriptionSearch, 
			String descriptionSearchCriteria, 
			int pageSize,
			int pageNumber, 
			int orderBy) 
	throws BOException, RemoteException;


	/**
	 * Retrieves structure tree nodes based on the structureId and the parent 
	 * key specified. 
	 * The search string can contain wildcard characters. Paging information 
	 * can be provided based on page number and page size (number of structure 
	 * tree records to return per page).
	 * Name has been added to the search criteria. If you do not supply a parentId
	 * top level nodes will be returned. 
	 * @param prgsPk structure key to be included in the result set
	 * @param parentPrgsLinkPk structure tree parent id
	 * @param prodGrpName name of the product group
	 * @param descriptionSearch criteria for descSearchString - field to include in search
	 * @param descriptionSearchCriteria Description filter .
	 * @param pageSize The number of rows to return per page
	 * @param pageNumber The page number for paging
	 * @param orderBy orderby
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */
	public RecordBlock searchByStructureAndParent(PrimaryKey prgsPk, PrimaryKey parentPrgsLinkPk, String prodGrpName, int descriptionSearch,
			String descriptionSearchCriteria, int pageSize, int pageNumber, int orderBy) throws BOException, RemoteException;

	/**
	 * Retrieves the parent structure tree node for the parent and structure
	 * and group specified.
	 * Used to dettermine if a parent node exists for these parameters.
	 * @param prgsPk structure key to be included in the result set
	 * @param prgpIdRef product group id
	 * @param parentPrgsLinkPk parent id to search for from structure tree
	 * @param pageNumber The page number to return
	 * @param pageSize The row size to return
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */
	public RecordBlock fetchByStructureGroupAndParent(PrimaryKey prgsPk, PrimaryKey prgpIdRef, PrimaryKey parentPrgsLinkPk, int pageNumber, int pageSize) 
	throws BOException, RemoteException;

	/**
	 * Retrieves the child structure tree node for the structure
	 * child and group specified.
	 * used to update alter ProductGroupId and ParentLinkID
	 * @param prgsPk structure key to be included in the result set
	 * @param prgpIdRef productgroup id to relate to structure tree 
	 * @param childIdRef child id to search for from structure tree
	 * @param pageNumber The page number to return
	 * @param pageSize The row size to return
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */ 
	public RecordBlock fetchByStructureGroupAndChild(PrimaryKey prgsPk, PrimaryKey prgpIdRef, PrimaryKey childIdRef, int pageNumber, int pageSize) 
	throws BOException, RemoteException;


	/**
	 * Will validate if an add or change is valid by checking that child,group and nodeIdRef are valid.
	 * Used to update alter ProductGroupId
	 * @param prgsPk structure key to be included in the result set
	 * @param prgpIdRef productgroup id to relate to structure tree 
	 * @param parentIdRef the parent to base addition on
	 * @param childIdRef child id to search for from structure tree
	 * @param pageSize The row size to return
	 * @param pageNumber The page number to return
	 * @remote
	 * @return The queried prod grp str link list
	 * @throws BOException if query fails
	 */ 

	public RecordBlock fetchByStructureGroupParentAndChild(PrimaryKey prgsPk, PrimaryKey prgpIdRef, PrimaryKey parentIdRef, PrimaryKey childIdRef, int pageSize, int pageNumber) 
	throws BOException, RemoteException;

	/**
	 * Will check that a prgp link to the same parent/structure is unique for the property specified
	 * @param prgsPk
	 * @param prgpIdRef
	 * @param pageSize
	 * @param pageNumber
	 * @return RecordBlock of Product Group Structure Links
	 * @throws BOException 
	 * @remote
	 */
	public RecordBlock fetchByStructureAndGroup(PrimaryKey prgsPk, PrimaryKey prgpIdRef, int pageSize, int pageNumber) 
	throws BOException, RemoteException;


	/**
	 * Search for Product Group Structure Equivalent Link Records based on structure key and child product group type.
	 * @param prgsPk structure key to be included in the result set
	 * @param prgpTypePk type of the child group associated with the structure node that is currently being queried
	 * @param nameSearch name filter (matches family rules valid values)
	 * @param nameEnum name search criteria
	 * @param descriptionSearch description filter
	 * @param pageNumber The page number for paging
	 * @param pageSize The number of rows to return per page
	 * @param orderBy orderby
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException on query error
	 */
	public RecordBlock searchByStructureAndProductGroupType(PrimaryKey prgsPk, PrimaryKey prgpTypePk, String nameSearch, int nameEnum, String descriptionSearch,
			int pageNumber, int pageSize, int orderBy)
			throws BOException, RemoteException;

	/**
	 * Will retrieve structure links for the supplied key where nodes have no parent i.e. top level nodes.
	 * @param structPk PK of the specified structure.
	 * @param pageNumber The page number to return.
	 * @param pageSize The row size to return.
	 * @remote
	 * @return The queried prod grp str link list
	 * @throws BOException if query fails
	 */
	public RecordBlock fetchByStructureParentNull(PrimaryKey structPk, int pageNumber, int pageSize) 
	throws BOException, RemoteException;


	/**
	 * Will retrieve structure links for the supplied key where nodes have no parent i.e. top level nodes.
	 * and the specified child prgpId.
	 * @param prgsPk Unique identifer key for the group structure.
	 * @param childIdRef Unique identifer key for the product group.
	 * @param pageNumber The page number to return.
	 * @param pageSize The row size to return.
	 * @remote
	 * @return The queried prod grp str link list
	 * @throws BOException if query fails
	 */
	public RecordBlock fetchByStructureParentNullAndChild(PrimaryKey prgsPk, PrimaryKey childIdRef, int pageNumber, int pageSize) 
	throws BOException, RemoteException;


	/**
	 * Will check that a prod grp is unique for this nodes uniqeID
	 * @param prgsPk Unique identifer key for the group structure.
	 * @param ParentLinkPK Unique identifer key for the parent link.
	 * @param pageNumber The page number to return.
	 * @param pageSize The number of rows to return per page.
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */
	public RecordBlock fetchByStructureAndParent(PrimaryKey prgsPk, PrimaryKey ParentLinkPK, int pageNumber, int pageSize) 
	throws BOException, RemoteException;



	/**
	 * Will return the parent node for the supplied structureId and childId.
	 * @param prgsPK structure key to be included in the result set.
	 * @param childPrgpPk the child of the node being queried.
	 * @remote
	 * @return The queried prgs link
	 * @throws BOException if query fails
	 */
	public ProductGroupStructureLinkDTO findByStructureAndChild(PrimaryKey prgsPK, PrimaryKey childPrgpPk) throws BOException, RemoteException;

	/**
	 * Search for Product Group Structure equivalent link records based on the structure key and parent key supplied.
	 * Returns child nodes for parentEqlvid in StructureId .
	 * @param prgsPK structure key to be included in the result set.
	 * @param parentPrgpPK parent key to search for nodes in the result set.
	 * @param childPrgpPK child key.
	 * @param pageNo page number.
	 * @param pageSize page size.
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */
	public RecordBlock fetchStructureTree(PrimaryKey prgsPK, PrimaryKey parentPrgpPK, PrimaryKey childPrgpPK, int pageNo, int pageSize) throws BOException, RemoteException;

	/**
	 * Retrieves the single parent structure tree node for the structure and group specified.
	 * Used to dettermine if a parent node exists for these parameters.
	 * @param prgsPK structure key to be included in the result set
	 * @param nullUniquePRGSchidref prgpId to be included in the result set
	 * @remote
	 * @return The queried prgs link dto
	 * @throws BOException if query fails
	 */
	public ProductGroupStructureLinkDTO fetchByStructureGroupAndChildNull(PrimaryKey prgsPK, PrimaryKey nullUniquePRGSchidref) 
	throws BOException, RemoteException;

	/**
	 * Fetch all records of the given structure.
	 * @param structIdRef structure key 
	 * @remote
	 * @return The queried prgs link list
	 * @throws BOException if query fails
	 */
	public RecordBlock fetchWholeProductGroupStructure(PrimaryKey structIdRef) 
	throws BOException, RemoteException;

	/**
	 * Used to retrieve the root node giving you the key to initialise for hierarchical 
	 * browsing.
	 * @remote
	 * @return The root node
	 * @throws BOException if query fails
	 */
	public ProductGroupStructureTreeReadOnlyDTO fetchRootNode() throws BOException, RemoteException;

	/**
	 * Loads the nodes for the order group navigation tree dialog
	 * @param orgUnitSearchString criteria for owner org unit
	 * @param pageNo Page No
	 * @param pageSize Page Size
	 * @return RecordBlock containing the results
	 * @throws BOException
	 * @remote
	 */
	public RecordBlock fetchOrderGroupStructure(String orgUnitSearchString, int pageNo, int pageSize) throws BOException, RemoteException;

}
