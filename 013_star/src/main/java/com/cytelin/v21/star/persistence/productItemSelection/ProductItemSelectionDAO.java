/*
 * Runs product category lookups through named iBatis statements. Each finder builds a new
 * parameter map, passes it to queryForList from BaseIBatisDAO, and returns the resulting
 * RecordBlock unchanged. The two name searches first pass the search text and the int search type
 * to processSearchString and bind its result. The key lookups bind the PrimaryKey object itself
 * rather than its string form. No state is kept between calls.
 */
package com.cytelin.v21.star.persistence.productItemSelection;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

public class ProductItemSelectionDAO extends BaseIBatisDAO implements IProductItemSelectionDAO {

    /*
    * (non-Javadoc)
    * @see com.cytelin.v21.star.persistence.productItemSelection.IProductItemSelectionDAO#findCategoriesByName(java.lang.String, java.lang.String, int)
    */
    public RecordBlock findCategoriesByName(String levelName, String categoryName, int searchType) 
    	throws PersistenceException {

		HashMap params = new HashMap();
		
		params.put("levelName", levelName);
		// The interface calls this int comparator and here it is searchType; the text bound for
		// categoryName is the value processSearchString returns, not the raw name.
		params.put("categoryName", processSearchString(searchType, categoryName));
		RecordBlock srb = queryForList("findCategoriesByName", params);
		
        return srb;
    }

    /*
    * (non-Javadoc)
    * @see com.cytelin.v21.star.persistence.productItemSelection.IProductItemSelectionDAO#findSubCategoriesByCatID(java.lang.String, com.cytelin.v21.star.framework.persistence.PrimaryKey)
    */
    public RecordBlock findSubCategoriesByCatID(String levelName, PrimaryKey categoryID)
    	throws PersistenceException {

		HashMap params = new HashMap();
		
		params.put("levelName", levelName);
		// The key is bound as a PrimaryKey object, whereas the unit DAOs bind
		// getStringRepresentation().
		params.put("categoryID", categoryID);
		RecordBlock srb = queryForList("findSubCategoriesByCatID", params);
		
        return srb;
    }

	/*
    * (non-Javadoc)
    * @see com.cytelin.v21.star.persistence.productItemSelection.IProductItemSelectionDAO#findCategoriesByStructureName(java.lang.String, int)
    */
    public RecordBlock findCategoriesByStructureName(String structureName, int searchType)
    	throws PersistenceException {

		HashMap params = new HashMap();
		
		// This search takes no level name, so the processed structure name is the only parameter.
		params.put("structureName", processSearchString(searchType, structureName));
		RecordBlock srb = queryForList("findCategoriesByStructureName", params);
		
        return srb;
    }

    public RecordBlock findCategoriesByProductID(String levelName, PrimaryKey productID)
	    throws PersistenceException {

    	HashMap params = new HashMap();
		
    	params.put("levelName", levelName);
    	params.put("productID", productID);
    	RecordBlock srb = queryForList("findCategoriesByProductID", params);
		
	    return srb;
    }

}
