package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

/**
 * This interface defines method specific to retrieving product groups from persistence
 */
public interface IProductGroupDAO {
	/**
	 * Invokes the default get call for the product group data access object, with the
	 * given parameters.
	 *
	 * @param groupId The group's unique identifier for retrieving detailed information on the entity
	 * @return IProductGroupPI The requested product group data transfer object
	 */
	public IProductGroupPI getByPrimaryKey(PrimaryKey groupId, IOrganisationalUnitPI orgUnit, int structure);

	/**
	 * This method will return a Product group associated to the current organisational unit and hierarchy
	 * The group will be 'flat', i.e. it won't have any children attached
	 */
	public IProductGroupPI getRoot(IOrganisationalUnitPI orgUnit);

	/**
	 * searchMode controls how searchValue is turned into the search parameter. level is an Integer
	 * and so may be null.
	 */
	public List searchByName(IOrganisationalUnitPI orgu, String searchValue,
        int searchMode, Integer level);

	/**
	 * Looks up a structure by its name within the given organisational unit. It returns a single
	 * structure, so the name is expected to match at most one row.
	 */
	public IProductGroupStructurePI fetchStructureByName(String name, IOrganisationalUnitPI orgu);

    /**
     * This method will return the full set of children to the given product group.
     */
	public Collection getChildGroups(IProductGroupPI parentGroup, IOrganisationalUnitPI orgUnit, int structure);

    /**
     * Returns top level merchandisable nodes from the product group structure.
     */
    public Collection getTopLevelMerchandisableParentGroups(IOrganisationalUnitPI orgUnit);

    /**
     * Both keys are passed straight through. null is returned when no property row exists for the
     * pair.
     */
    public IProductGroupOrganisationalPropertyPI getProductGroupOrganisationalProperties(PrimaryKey productGroupId, PrimaryKey organisationalUnitId);

    /**
     * Returns list of all product group with provided code based on searchType (fuzzy or exact)
     */
    public Collection<IProductGroupPI> searchByCodeAtLevelLite(IOrganisationalUnitPI orgu, String code, Integer level, int searchType);
    /**
     * Same as searchByCodeAtLevelLite with a null level.
     */
    public Collection<IProductGroupPI> searchByCodeLite(IOrganisationalUnitPI orgu, String code, int searchType);
    
    /**
     * Every filter, including the organisational unit context, is carried by the query object.
     */
    public Collection<IProductGroupPI> search(ProductGroupQuery query);
    
    /**
     * Returns the product groups linked to the given product for the given organisational unit
     * and structure owner.
     */
    public Collection<IProductGroupPI> fetchByProduct(PrimaryKey productId, IOrganisationalUnitPI orgunit, ICompany structureOwner);
    

    
}
