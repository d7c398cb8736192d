/*
 * Serves product group and structure lookups for an org unit, either by building a
 * ProductGroupQuery or by calling the injected IProductGroupDAO directly. Several methods walk up
 * through parent org units. Name searches collect results from every level, structure fetches stop
 * at the nearest match, and merchandisable parent groups combine store-level and company-level
 * results, with store entries winning. The DAO must be set before any lookup. Org units are cast
 * to IOrganisationalUnitPI, so callers must pass objects that implement it.
 */
package com.cytelin.v21.star2.domain.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupDAO;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupStructurePI;
import com.cytelin.v21.star2.persistence.productgroup.ProductGroupQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Manager implementation for {@link IProductGroup}s.
 *
 */
public class ProductGroupManager implements IProductGroupManager {

    private IProductGroupDAO productGroupDAO;

    public IProductGroupDAO getProductGroupDAO() {
        return productGroupDAO;
    }

    public void setProductGroupDAO(IProductGroupDAO productGroupDAO) {
        this.productGroupDAO = productGroupDAO;
    }

    /**
     * Keys the map by group id. Company groups go in first so that a store group with the same id
     * replaces them; for example, company {A, B} and store {B'} give {A, B'}.
     */
    private Collection getMergedProductGroups(Collection storeLevelProductGroups, Collection companyLevelProductGroups) {
        /* Use a hashmap here to de-duplicate the company level groups and the store level groups */
        Map map = new HashMap();
        /* First put the company level groups into the map */
        for (Iterator it = companyLevelProductGroups.iterator(); it.hasNext();) {
            IProductGroup productGroup = (IProductGroup) it.next();
            map.put(productGroup.getId(), productGroup);
        }
        /* Now put the store level groups into the map and overwrite any company level groups
         * with the same id */
        for (Iterator it = storeLevelProductGroups.iterator(); it.hasNext();) {
            IProductGroup productGroup = (IProductGroup) it.next();
            map.put(productGroup.getId(), productGroup);
        }

        // Comes from a HashMap, so the order of the returned groups is unspecified.
        return map.values();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.productgroup.IProductGroupManager#searchByCode(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit,
     *      java.lang.String, int)
     */
    public Collection searchByCode(IOrganisationalUnit orgUnit, String productGroupCode, int searchType) {
        // Passes the search type straight into the query, so its meaning is defined by the DAO's
        // query handling.
        ProductGroupQuery query = new ProductGroupQuery();
        query.setCodeSearch(productGroupCode);
        query.setCodeSearchType(searchType);
        query.setOrganisation(orgUnit);
        return (Collection) this.productGroupDAO.search(query);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.productgroup.IProductGroupManager#getByCode(java.lang.String,
     *      com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
     */
    @Deprecated
    public IProductGroup getByCode(String code, IOrganisationalUnit orgu) {
        ProductGroupQuery query = new ProductGroupQuery();
        query.setCode(code);
        // Restricts the search to structure constant 1.
        query.setStructureConstant(1);
        query.setOrganisation(orgu);
        Collection search = getProductGroupDAO().search(query);

        Iterator iterator = search.iterator();
        // Returns only the first match, or null when the search finds nothing.
        return iterator.hasNext() ? (IProductGroup) iterator.next() : null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.productgroup.IProductGroupManager#getMerchandisableParentGroups(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
     */
    public Collection getMerchandisableParentGroups(IOrganisationalUnit orgUnit) {
        // Queries the given unit and its company separately, then merges the results so the store
        // level overrides the company level.
        Collection storeLevelProductGroups = getProductGroupDAO()
                .getTopLevelMerchandisableParentGroups((IOrganisationalUnitPI) orgUnit);
        Collection companyLevelProductGroups = getProductGroupDAO().getTopLevelMerchandisableParentGroups(
                (IOrganisationalUnitPI) orgUnit.getCompany());
        return getMergedProductGroups(storeLevelProductGroups, companyLevelProductGroups);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.productgroup.IProductGroupManager#getByPrimaryKey(java.lang.String,
     *      com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, int)
     */
    public IProductGroup getByPrimaryKey(String id, IOrganisationalUnit orgUnit, int structure) {
        // Wraps the string id in a SimplePrimaryKey, which the DAO expects.
        return (IProductGroup) this.productGroupDAO.getByPrimaryKey(new SimplePrimaryKey(id), (IOrganisationalUnitPI) orgUnit,
                structure);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.productgroup.IProductGroupManager#getRoot(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
     */
    public IProductGroup getRoot(IOrganisationalUnit orgUnit) {
        return (IProductGroup) this.productGroupDAO.getRoot((IOrganisationalUnitPI) orgUnit);
    }

    /**
     * Adds every level's matches, starting from the given unit and ending at the top. Duplicates
     * across levels are kept.
     */
    public List<IProductGroupStructure> searchByName(IOrganisationalUnit orgu, String searchValue, int mode, Integer constant) {
        ArrayList results = new ArrayList();
        IOrganisationalUnitPI currentOrgu = (IOrganisationalUnitPI) orgu;
        while (currentOrgu != null) {
            results.addAll(getProductGroupDAO().searchByName(currentOrgu, searchValue, mode, constant));
            currentOrgu = currentOrgu.getParentOrgUnit();
        }
        return results;
    }

    /**
     * The nearest org unit with a structure of that name wins. It returns null only if no ancestor
     * has one.
     */
    public IProductGroupStructure fetchStructureByName(String name, IOrganisationalUnit orgu) {
        IOrganisationalUnitPI currentOrgu = (IOrganisationalUnitPI) orgu;
        while (currentOrgu != null) {
            IProductGroupStructurePI structure = getProductGroupDAO().fetchStructureByName(name, currentOrgu);
            if (structure != null) {
                return (IProductGroupStructure) structure;
            }
            currentOrgu = currentOrgu.getParentOrgUnit();
        }
        return null;
    }

    /**
     * Hands the search straight to the DAO, which applies the level and search mode.
     */
    public Collection<IProductGroup> searchByCodeAtLevelLite(IOrganisationalUnit orgu, String code, Integer level, int searchMode) {
        IOrganisationalUnitPI orguPi = (IOrganisationalUnitPI) orgu;
        return (Collection) productGroupDAO.searchByCodeAtLevelLite(orguPi, code, level, searchMode);
    }

    /**
     * Uses the same query as searchByCode, restricted by exact code, structure constant and level
     * number.
     */
    public Collection<IProductGroup> searchByCodeAtLevel(IOrganisationalUnit orgu, String code, Integer level, Integer structureConstant) {
        ProductGroupQuery query = new ProductGroupQuery();
        query.setCode(code);
        query.setStructureConstant(structureConstant);
        query.setOrganisation(orgu);
        query.setLevelNumber(level);
        return (Collection) this.productGroupDAO.search(query);
    }

    /**
     * Hands the search straight to the DAO without building a query.
     */
    public Collection<IProductGroup> searchByCodeLite(IOrganisationalUnit orgu, String code, int searchMode) {
        IOrganisationalUnitPI orguPi = (IOrganisationalUnitPI) orgu;
        return (Collection) productGroupDAO.searchByCodeLite(orguPi, code, searchMode);
    }

    public Collection<IProductGroup> getChildProductGroupsByCode(String parentCode, IOrganisationalUnit orgu) {
        ProductGroupQuery query = new ProductGroupQuery();
        query.setParentCode(parentCode);
        // Child lookup uses structure constant 1, the same as getByCode.
        query.setStructureConstant(1);
        query.setOrganisation(orgu);
        return (Collection) this.productGroupDAO.search(query);
    }

    public IProductGroup getParent(IProductGroup child, IOrganisationalUnit orgu, int structure) {
        IProductGroupPI childPI = (IProductGroupPI) child;
        // The child must implement IProductGroupPI and have a parent id. A root group reaches a
        // null parent id here, and a root group has no parent.
        return getByPrimaryKey(childPI.getParentGroupId().getStringRepresentation(), orgu, structure);
    }
} // end class
