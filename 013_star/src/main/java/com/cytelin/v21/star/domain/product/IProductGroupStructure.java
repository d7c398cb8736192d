package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/** 
 * Interface of the Data Business Object defined as a Facade to the Product Group Structure data in the Database. 
 * @remote
 */
public interface IProductGroupStructure extends IDataBusinessObject {

	/**
	 * Search for product group structure records based on the specified structure name and
	 * group context/default org unit ids. Paging information can be provided based
	 *on page number and page size (number of structure records to return per page).
	 * @param structureName Structure Name
	 * @param contextId Context ID (default org unit)
	 * @param pageNo Page No
	 * @param pageSize Page Size
	 * @return RecordBlock containing the results
	 * @throws BOException 
	 * @remote
	 */
	public RecordBlock searchByName(String structureName, int matchType, PrimaryKey contextId, int pageNo, int pageSize) 
	throws BOException, RemoteException;


	/**
	 * Search for product group structure of the specified type based on the specified structure name and
	 * org unit. Paging information can be provided based
	 *on page number and page size (number of structure records to return per page).
	 * @param structureName Structure Name
	 * @param orgUnit Org unit
	 * @param pageNo Page No
	 * @param pageSize Page Size
	 * @return RecordBlock containing the results
	 * @throws BOException 
	 * @remote
	 */
	public RecordBlock searchByNameAndType(String structureName, int matchType, int productGroupStructureType, IOrganisationalUnitBE orgUnit, int pageNo, int pageSize) 
	throws BOException, RemoteException;

	/**
	 * Finds the product group structure matching the given name.
	 * @param structureName product group structure name to search by
	 * @return product group structure DTO if one is found otherwise null
	 * @throws BOException 
	 * @remote
	 */
	public ProductGroupStructureDTO findByName(String structureName) throws BOException, RemoteException;

	/**
	 * Finds the product group structure matching the given key.
	 * @param prgsId structure key
	 * @return product group structure DTO if one is found otherwise null
	 * @throws BOException 
	 * @remote
	 */
	public ProductGroupStructureDTO fetchByPrimaryKey(PrimaryKey prgsId) throws BOException, RemoteException;


	/**
	 * Search for Department product group structures based on the specified structure name and
	 * group context/default org unit ids. Paging information can be provided based
	 *on page number and page size (number of structure records to return per page).
	 * @param structureName department Name
	 * @param contextId Context ID (default org unit)
	 * @param pageNo Page No
	 * @param pageSize Page Size
	 * @return RecordBlock containing the results
	 * @throws BOException 
	 * @remote
	 */
	public RecordBlock searchDeptByName(String structureName, int matchType, PrimaryKey contextId, int pageNo, int pageSize) 
	throws BOException, RemoteException;

	/**
	 * Finds the Department (product group structure) matching the given name.
	 * @param structureName department name to search by
	 * @return product group structure DTO if one is found otherwise null
	 * @throws BOException 
	 * @remote
	 */
	public ProductGroupStructureDTO findDeptByName(String structureName) throws BOException, RemoteException;

	/**
	 * Retrieve the product group structure records based on the specified
	 * description. The search string can contain wildcard characters.
	 * Paging information can be provided based on
	 * page number and page size (number of product group structure records
	 * to return per page).
	 * @param description the description of a group structure record to search for
	 * @param pageNumber the page number to return records for
	 * @param pageSize the number of records to fetch per page
	 * @param flags options for search control
	 * @return  RecordBlock containing the results
	 */
	 public RecordBlock searchByDescription(String description, int pageNumber, int pageSize, int flags)
			 throws BOException, RemoteException;

			 /**
			  * Retrieve the product group structure records based on the specified OrgUnit id.
			  * Paging information can be provided based on page number and page size.
			  * @param orgUnitPK the orgUnitId/pk of a group structure record to search for
			  * @param pageNumber the page number to return records for (may start from 1)
			  * @param pageSize the number of records to fetch per page
			  * @throws BOException
			  * @remote
			  */
			 public RecordBlock searchByOrgUnit(PrimaryKey orgUnitPK, int pageNumber, int pageSize) throws BOException, RemoteException;

			 /**
			  * Retrieve the product group structure records based on the specified Location id.
			  * Paging information can be provided based on page number and page size.
			  * @param locationId the location id of a group structure record to search for
			  * @param pageNumber the page number to return records for (may start from 1)
			  * @param pageSize the number of records to fetch per page
			  * @throws BOException
			  * @remote
			  */
			 public RecordBlock searchByLocationId(PrimaryKey locationId, int pageNumber, int pageSize) throws BOException, RemoteException;

			 /**
			  * Search for Order group product group structures by their constant.
			  * @param constant the constant to search by
			  * @param pageNumber the requested page
			  * @param pageSize the page size used
			  * @return paged result set 
			  * @throws BOException
			  * @remote
			  */
			 public RecordBlock searchByConstant(int constant, int pageNumber, int pageSize) throws BOException, RemoteException;

			 /**
			  * Find all product group structures with a matchign SBO_PGST_CONSTANT field.
			  * @param constant the constant to search for
			  * @return DTO of matching product group structure DTO
			  * @throws BOException
			  * @remote
			  */
			 public ProductGroupStructureDTO fetchByConstant(int constant) throws BOException, RemoteException;

			 /**
			  * Find the unique product group structure.  this method returns a single DTO, if the parameters do not uniquely identify the record then an
			  * exception is thrown    
			  * @param name of the product group structure 
			  * @param constant PRGS_CONSTANT for product group structure  
			  * @return ProductGroupStructureDTO
			  * @throws BOException 
			  * @remote
			  */

			 public ProductGroupStructureDTO fetchByNameAndConstant(String name, int constant) throws BOException, RemoteException;

			 /**
			  * Return Order Group Structure parmaeter mappings for a product group structure key.
			  * @param prgsPK PK of Product Group Structure
			  * @return SboPstrParamDTO
			  * @throws BOException
			  * @remote
			  */
			 public SboPstrParamDTO fetchOrderGroupParams(PrimaryKey prgsPK) throws BOException, RemoteException;

			 /**
			  * Saves all changes for the structure, parameters and links in a transaction. This will return a persistence exception if
			  * theres is a constraint problem e.g.if delete link fails due to foreign key violation.
			  * @param prgsDTO ProductGroupStructureDTO
			  * @param pstrOgParamsDTO SboPstrParamDTO
			  * @param newLinks Collection of links dtos    
			  * @throws BOException
			  * @remote
			  */
			 public void save(ProductGroupStructureDTO prgsDTO, SboPstrParamDTO pstrOgParamsDTO, Collection newLinks) throws BOException, RemoteException;

			 /**
			  * Deletes all links associated with structure and then deletes the structure. This will return a persistence exception if
			  * theres is a constraint problem e.g.if delete link fails due to foreign key violation.
			  * @param prgsDTO ProductGroupStructureDTO
			  * @param pstrOgParamsDTO SboPstrParamDTO
			  * @param newLinks Collection of links dtos    
			  * @throws BOException
			  * @remote
			  */
			 public void delete(ProductGroupStructureDTO prgsDTO, SboPstrParamDTO pstrOgParamsDTO, Collection newLinks) throws BOException, RemoteException;

}
