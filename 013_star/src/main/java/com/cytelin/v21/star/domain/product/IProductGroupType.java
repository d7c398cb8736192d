package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;

/** 
 * Interface of the Data Business Object defined as a Facade to the Product Group Type Data in the Database. 
 * @remote
 */
public interface IProductGroupType extends IDataBusinessObject {

	/**
	 * Return the product group type record with the specified type name.
	 * @param groupTypeName The name of the group type to search for 
	 * @return ProductGroupTypeDTO 
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public ProductGroupTypeDTO findByName(String groupTypeName) throws BOException, RemoteException;

	/**
	 * Return the product group type record with the specified parent key.
	 * @param groupTypeParentId A valid instance of the Primary key for Product Group 
	 * @return ProductGroupTypeDTO (includes groupType, groupWeightType and groupChildType)
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public ProductGroupTypeDTO findByParent(PrimaryKey groupTypeParentId) throws BOException, RemoteException;

	/**
	 * Return the product group type record with the specified structure key and parent link null. 
	 * @param prgsPK A valid instance of the Primary key for the Product Group Structure.
	 * @return ProductGroupTypeDTO (includes groupType, groupWeightType and groupChildType)
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public ProductGroupTypeDTO fetchByStructureAndParentNull(PrimaryKey prgsPK) throws BOException, RemoteException;

	/**
	 * Returns the product group type for the specified product group structure and level.
	 * Returns null if group type doesn't exist.
	 * @param prgsPK A valid instance of the Primary key for the Product Group Structure.
	 * @param typeLevel the group type level.
	 * @return ProductGroupTypeDTO (includes groupType, groupWeightType and groupChildType)
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public ProductGroupTypeDTO findByStructureAndLevel(PrimaryKey prgsPK, int typeLevel) throws BOException, RemoteException;

	/**
	 * Returns a list of product group type records for a given product group structure.
	 * Returns null if group type doesn't exist.
	 * @param prgsPK The primary key for Product Group Structure. (cannot be null)
	 * @param pageNumber The page number required (base 1)
	 * @param pageSize the number of rows required
	 * @return ProductGroupTypeDTO list (includes groupType, groupWeightType and groupChildType)
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock findByStructure(PrimaryKey prgsPK, int pageNumber, int pageSize) throws BOException, RemoteException;

	/**
	 * Find the product group types with the given name.
	 * @param name Product group type name
	 * @param pageNumber The page number required (base 1)
	 * @param pageSize the number of rows required
	 * @remote
	 * @return RecordBlock 
	 * @throws BOException an exception for business layer
	 */
	public RecordBlock findAllByName(String name, int pageNumber, int pageSize) 
	throws BOException, RemoteException;

}
