/*
 * Serves product group lookups by delegating each call to an IProductGroupManager that is injected
 * through a setter. A call made before the manager is set fails with a NullPointerException. The
 * service adds only two behaviours of its own: an empty code becomes null in searchByCode, and the
 * deprecated getByPrimaryKey always uses structure 1.
 */
package com.cytelin.v21.star2.service.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.service.base.BaseService;

import java.util.Collection;
import java.util.List;

/**
 * Service for product groups.
 */
public class ProductGroupService extends BaseService implements IProductGroupService {
    /** The product group manager. */
    private IProductGroupManager productGroupManager;

    /**
     * Get product group manager.
     *
     * @return IProductGroupManager
     */
    public IProductGroupManager getProductGroupManager() {
        return productGroupManager;
    }

    /**
     * Set the product group manager.
     *
     * @param productGroupManager
     *            the product group manager
     */
    public void setProductGroupManager(final IProductGroupManager productGroupManager) {
        this.productGroupManager = productGroupManager;
    }

    /**
     * {@inheritDoc}
     */
    public Collection searchByCode(final IOrganisationalUnit orgUnit, String productGroupCode, final int searchType) {
        // An empty code is passed on as null, but a blank code such as " " is not trimmed and
        // passes through unchanged.
        if ((productGroupCode != null) && productGroupCode.equals("")) {
            productGroupCode = null;
        }

        return getProductGroupManager().searchByCode(orgUnit, productGroupCode, searchType);
    }

    /**
     * {@inheritDoc}
     */
    public List<IProductGroupStructure> searchByName(final IOrganisationalUnit orgu, final String name, final int mode, final Integer constant) {
        // The parameters mode and constant correspond to the interface's searchType and
        // currentLevel and are passed on in the same order.
        return productGroupManager.searchByName(orgu, name, mode, constant);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    public IProductGroup getByPrimaryKey(final String id, final IOrganisationalUnit orgUnit) {
        // The deprecated form always asks for structure 1. Callers that need another structure
        // must use the three-argument overload.
        return getProductGroupManager().getByPrimaryKey(id, orgUnit, 1);
    }

    /**
     * {@inheritDoc}
     */
    public IProductGroup getByPrimaryKey(final String id, final IOrganisationalUnit orgUnit, final int structure) {
        return getProductGroupManager().getByPrimaryKey(id, orgUnit, structure);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    public IProductGroup getByCode(final String code, final IOrganisationalUnit orgUnit) {
        // Unlike getByPrimaryKey, the deprecated getByCode calls the manager's own two-argument
        // method rather than the level-aware one.
        return getProductGroupManager().getByCode(code, orgUnit);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IProductGroup> getByCode(final String code, final IOrganisationalUnit loggedOnOrganisation, final Integer level,
            final int structureConstant) {
        // This maps to searchByCodeAtLevel, whose argument order differs: the organisation comes
        // first and the code second.
        return getProductGroupManager().searchByCodeAtLevel(loggedOnOrganisation, code, level, structureConstant);
    }

    /**
     * {@inheritDoc}
     */
    public Collection getMerchandisableParentGroups(final IOrganisationalUnit orgUnit) {
        // Some methods read the field directly and others go through the getter; both return the
        // same manager.
        return productGroupManager.getMerchandisableParentGroups(orgUnit);
    }

    /**
     * {@inheritDoc}
     */
    public IProductGroup getRoot(final IOrganisationalUnit loggedOnOrganisation) {
        return productGroupManager.getRoot(loggedOnOrganisation);
    }

    /**
     * {@inheritDoc}
     */
    public IProductGroupStructure fetchStructureByName(final String name, final IOrganisationalUnit orgu) {
        return productGroupManager.fetchStructureByName(name, orgu);
    }
}
