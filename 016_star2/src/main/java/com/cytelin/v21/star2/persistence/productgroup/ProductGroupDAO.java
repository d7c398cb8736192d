/*
 * Reads product groups, group structures and per-organisation group properties by running named
 * SQL map statements, each prefixed with the ProductGroup namespace. Each public method packs its
 * arguments into a parameter map, or passes a query object, and calls the base class's
 * queryForObject or queryForList. Collection lookups that use a ProductGroupRowHandler build it
 * with the organisational unit in play, and the single-group lookups attach that unit to the
 * result afterwards.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product group data access object, implemented in terms of namespaced SQL Map Client
 * statements scoped to the product group's object map.
 */
public class ProductGroupDAO extends BaseFactoryAwareSqlMapClientDao implements IProductGroupDAO {

	/**
	 * The namespace for product group data access
	 */
    private static final String NAMESPACE = "ProductGroup.";
	
	/**
	 * The generic default read method which returns a product group object by invoking
	 * the select sql statement defined in the ProductGroup map
	 */
	private static final String GET_BY_PRIMARY_KEY = NAMESPACE + "getByPrimaryKey"; 

	/**
     * Returns the root product group.
     */
    private static final String GET_ROOT = NAMESPACE + "getRoot";

	/**
	 * Returns product group structures.
	 */
	private static final String GET_STRUCTURE = NAMESPACE + "getProductGroupStructure";

	/**
	 * The method which retrievies the child groups to the current product group.
	 */
	private static final String GET_CHILD_GROUPS_METHOD = NAMESPACE + "getChildGroups";
	
	/**
     * Returns a list of the current structure's top nodes which are merchandisable.
     */
    private static final String GET_MERCH_PARENT_GROUPS_METHOD = NAMESPACE + "getMerchandisableParentGroups";

	/**
     * Returns all oranisational properties 
     */
    private static final String GET_ORGANISATIONAL_PROPERTIES_METHOD = NAMESPACE + "getProductGroupOrganisationalProperty";


    private static final String SEARCH_BY_CODE_LITE = NAMESPACE + "searchByCodeLite"; 

    private static final String GET_BY_PRODUCT = NAMESPACE + "getByProduct"; 

    private static final String SEARCH = NAMESPACE + "search"; 



    public IProductGroupPI getByPrimaryKey(PrimaryKey groupId, IOrganisationalUnitPI orgUnit, int structure) {
        Map map = new HashMap();
		// The company id is taken from the unit's company, so orgUnit and its company must be
		// non-null or this throws NullPointerException.
		map.put("companyId", orgUnit.getCompanyPI().getId());
        map.put("groupId", groupId);
        map.put("structure", structure);
        IProductGroupPI result = (IProductGroupPI)queryForObject(GET_BY_PRIMARY_KEY, map);
        // The query receives only the company id, so the full unit is attached here; no match
        // returns null unchanged.
        if ( result!=null )
            result.setSelectedOrganisationalUnit(orgUnit);
        return result;
    }

    public IProductGroupPI getRoot(IOrganisationalUnitPI orgUnit) {
    	HashMap params = new HashMap();
    	// A fixed sysClientType is the only parameter; orgUnit plays no part in choosing the root
    	// and is only attached to the result.
    	params.put("sysClientType", 1024);
    	IProductGroupPI result = (IProductGroupPI)queryForObject(GET_ROOT, params);
        if ( result!=null )
            result.setSelectedOrganisationalUnit(orgUnit);
        return result;
    }

	public Collection getChildGroups(IProductGroupPI parentGroup, IOrganisationalUnitPI orgUnit, int structure) {
        HashMap params = new HashMap();
		params.put("parentGroup", parentGroup.getId());
        params.put("structure", structure);
		params.put("companyId", orgUnit.getCompanyPI().getId());
		// Rows pass through a handler built with orgUnit; parentGroup must be non-null since its
		// id is read above.
		ProductGroupRowHandler rowHandler = new ProductGroupRowHandler(orgUnit);
		return queryForList(GET_CHILD_GROUPS_METHOD, params, rowHandler);
    	
     }
    
    public List searchByName(IOrganisationalUnitPI orgu, String searchValue,
    		int searchMode, Integer level ) {
		// Checked only when assertions are enabled; otherwise a null orgu fails with
		// NullPointerException on the next call.
		assert orgu != null : "The organisation must not be null";

        Map<String, Object> map = new HashMap<String, Object>();
		map.put("orguId", orgu.getPrimaryKey());
        // processSearchString prepares the raw value according to searchMode; level goes in under
        // the key constant and may be null.
        map.put("search", processSearchString(searchMode, searchValue));  
		map.put("constant", level);  
		
		// Same structure statement as fetchStructureByName, which supplies a name key instead of
		// search and constant.
		return (List)queryForList(GET_STRUCTURE, map);    
	}

    public IProductGroupStructurePI fetchStructureByName(String name, IOrganisationalUnitPI orgu ) {
    	Map<String, Object> map = new HashMap<String,Object>();
		map.put("orguId", orgu.getPrimaryKey());
        map.put("name", name);
		return (IProductGroupStructurePI)queryForObject(GET_STRUCTURE, map);    
    }
	
	public Collection getTopLevelMerchandisableParentGroups( IOrganisationalUnitPI orgUnit ) {
		Map map = new HashMap();
		map.put("orguId", orgUnit.getPrimaryKey());
		map.put("companyId", orgUnit.getCompanyPI().getId());
        // Structure is fixed at 1, and a null list is replaced below with an empty ArrayList.
        map.put("structure", 1);
		ProductGroupRowHandler rowHandler = new ProductGroupRowHandler(orgUnit);
		Collection result = queryForList(GET_MERCH_PARENT_GROUPS_METHOD, map, rowHandler);
		if ( result==null ) 
			return new ArrayList();
		else
			return result;
	}

    public IProductGroupOrganisationalPropertyPI getProductGroupOrganisationalProperties( PrimaryKey productGroupId, 
    																				  PrimaryKey organisationalUnitId) {
    	Map map = new HashMap();
    	map.put("organisationalUnitId", organisationalUnitId);
    	map.put("productGroupId", productGroupId);
    	return (IProductGroupOrganisationalPropertyPI) this.queryForObject(GET_ORGANISATIONAL_PROPERTIES_METHOD, map);
    }
 
    public Collection searchByCodeAtLevelLite(IOrganisationalUnitPI orgu, String code, Integer level, int searchMode) {
    	HashMap map = new HashMap();
    	
        // The company key here is the organisational unit's own id, not its company's id as in
        // getByPrimaryKey.
        map.put("company", orgu.getId());
        map.put("groupCode", processSearchString(searchMode, code));
        map.put("structure", 1);
        // A null level, as searchByCodeLite passes, goes in as null; no row handler is used here.
        map.put("level", level);

    	Collection result = queryForList(SEARCH_BY_CODE_LITE, map);    
        if ( result==null ) 
    		return new ArrayList();
    	else
    		return result;
	
}
    
    public Collection searchByCodeLite(IOrganisationalUnitPI orgu, String code, int searchMode) {
    	return searchByCodeAtLevelLite(orgu, code, null, searchMode);
    }
    
    public Collection<IProductGroupPI> search(ProductGroupQuery query) {
		ProductGroupRowHandler rowHandler = new ProductGroupRowHandler(query.getOrguContext());
    	// The query object is itself the statement parameter, and its organisational unit context
    	// builds the row handler.
    	return queryForList(SEARCH, query, rowHandler);
    }

    public Collection<IProductGroupPI> fetchByProduct(PrimaryKey productId, IOrganisationalUnitPI orgunit, ICompany structureOwner) {
		HashMap map = new HashMap();
		// The product key is sent as its string form, and the company comes from the structure
		// owner, not from orgunit.
		map.put("productId", productId.getStringRepresentation());
		map.put("companyId", structureOwner.getCompany().getId());
		map.put("organisationId", orgunit.getId());
		ProductGroupRowHandler rowHandler = new ProductGroupRowHandler(orgunit);
		Collection result = queryForList(GET_BY_PRODUCT, map, rowHandler);
		// Unlike the other collection lookups, a null result is returned as is.
		return result;
	}


}
