package com.cytelin.v21.star.persistence.productItemSelection;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Lookups of category entries by level, structure or product. The int comparator is the search
 * type, which sets how the name is matched.
 */
public interface IProductItemSelectionDAO {
	
	/**
	 * @param levelName
	 * @param categoryName
	 * @param comparator
	 * @return
	 * @throws PersistenceException
	 */
	RecordBlock findCategoriesByName(String levelName, String categoryName, int comparator) 
		throws PersistenceException;

	/**
	 * @param levelName
	 * @param categoryID
	 * @return
	 * @throws PersistenceException
	 */
	RecordBlock findSubCategoriesByCatID(String levelName, PrimaryKey categoryID) 
		throws PersistenceException;

	/**
	 * @param structureName
	 * @param comparator
	 * @return
	 * @throws PersistenceException
	 */
	RecordBlock findCategoriesByStructureName(String structureName, int comparator) 
		throws PersistenceException;

	/**
	 * @param levelName
	 * @param productID
	 * @return
	 * @throws PersistenceException
	 */
	RecordBlock findCategoriesByProductID(String levelName, PrimaryKey productID) 
		throws PersistenceException;
}
