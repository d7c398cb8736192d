package com.cytelin.v21.star2.service.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.util.Collection;
import java.util.List;

/**
 * The Interface IProductGroupService.
 */
public interface IProductGroupService extends IBaseService {
    /**
     * Searches for product groups matching the given Search criteria.
     *
     * @param orgUnit
     *            store
     * @param productGroupCode
     *            a word to match the product group code or part thereof
     * @param searchType
     *            the search type
     *
     * @return the product groups matching the search criteria
     */
    Collection searchByCode(IOrganisationalUnit orgUnit, String productGroupCode, int searchType);

    /**
     * Searches for product group structures matching the given Search criteria.
     *
     * @param orgUnit
     *            The passed in Organisational Unit
     * @param productGroupName
     *            a word to match the product group name
     * @param searchType
     *            the search type
     * @param currentLevel
     *            the level of the tree structure to search
     *
     * @return the product group structures matching the search criteria
     */
    List<IProductGroupStructure> searchByName(IOrganisationalUnit orgUnit, String productGroupName, int searchType, Integer currentLevel);

    /**
     * Gets the product group with the given Primary Key.
     *
     * @param id
     *            identifies the product group to be retrieved
     * @param orgUnit
     *            the organisation unit (normally a store)
     *
     * @return matching product group
     */
    @Deprecated
    IProductGroup getByPrimaryKey(String id, IOrganisationalUnit orgUnit);

    /**
     * Gets the product group with the given Primary Key.
     *
     * @param id
     *            IProductGroup ID
     * @param orgUnit
     *            OrganisationalUnit
     * @param constant
     *            the product group structure
     *
     * @return IProductGroup
     */
    IProductGroup getByPrimaryKey(final String id, final IOrganisationalUnit orgUnit, final int constant);

    /**
     * Gets the product group with the given code.
     *
     * @param productGroupCode
     *            identifies the product group to be retrieved
     * @param orgUnit
     *            the organisation unit (normally a store)
     *
     * @return matching product group
     */
    @Deprecated
    IProductGroup getByCode(String productGroupCode, IOrganisationalUnit orgUnit);

    /**
     * Gets the product groups with the given code at the given level.
     *
     * @param productGroupCode
     *            identifying the product group to be retrieved
     * @param orgUnit
     *            the organisation unit (normally a store)
     * @param level
     *            the level at which to perform the search
     * @param structureType
     *            the type of structure to retrieve
     *
     * @return the matching product groups
     */
    public Collection<IProductGroup> getByCode(final String productGroupCode, final IOrganisationalUnit orgUnit, final Integer level,
            final int structureType);

    /**
     * Gets the root of the product hierarchy tree.
     *
     * @param loggedOnOrganisation
     *            the logged on organisation unit
     *
     * @return the root of the tree
     */
    IProductGroup getRoot(IOrganisationalUnit loggedOnOrganisation);

    /**
     * Fetch all the Parent Group which a valid Merchandisable Source Group.
     *
     * @param orgUnit
     *            IOrganisationalUnit
     *
     * @return a list of IProductGroups
     */
    Collection getMerchandisableParentGroups(IOrganisationalUnit orgUnit);

    /**
     * Fetch the IProductGroupStructure by name from the product group manager.
     *
     * @param name
     *            String
     * @param orgUnit
     *            IOrganisationalUnit
     *
     * @return the IProductGroupStructure with the given name
     */
    public IProductGroupStructure fetchStructureByName(String name, IOrganisationalUnit orgUnit);
}
