package com.cytelin.v21.star2.domain.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Collection;
import java.util.List;

/**
 * Manager for Product Groups.
 *
 */
public interface IProductGroupManager {
    /**
     * Look in the database for a product group by code.
     * @param orgUnit the search org unit
     * @param productGroupCode the product group code to search for
     * @param searchType the code search type
     * @return the collection for the search.
     */
    public Collection searchByCode(IOrganisationalUnit orgUnit, String productGroupCode, int searchType);
    
    /**
     * Look in the database for a product group by primary key.
     * @param id the product group id
     * @param orgUnit the org unit
     * @param structure the structure
     * @return the product group
     */
    public IProductGroup getByPrimaryKey(String id, IOrganisationalUnit orgUnit, int structure);
    
    
    /**
     * Find a {@link IProductGroup} by its code.
     * @param code the product group code
     * @param orgu the search org unit
     * @return the {@link IProductGroup} found or null
     */
    @Deprecated
    public IProductGroup getByCode(String code, IOrganisationalUnit orgu);

    
    /**
     * Find {@link IProductGroupStructure}s by name.
     * @param orgu the search org unit
     * @param searchValue the name search value
     * @param mode the search mode
     * @param constant the structure constant
     * @return the list of {@link IProductGroupStructure}s found
     */
    public List<IProductGroupStructure> searchByName(IOrganisationalUnit orgu, String searchValue, int mode, Integer constant);
    
    /**
     * Gets the root group for the given structure.
     * @param orgUnit the org unit
     * @return the product group
     */
    public IProductGroup getRoot(IOrganisationalUnit orgUnit);
    
    
    /**
     * Get all merchandisable parent groups.
     * @param orgUnit
     * @return
     */
    public Collection getMerchandisableParentGroups(IOrganisationalUnit orgUnit);


    /**
     * Find a {@link IProductGroupStructure} by its name.
     * @param name the structure name
     * @param orgu the search org unit
     * @return the {@link IProductGroupStructure} found or null
     */
    public IProductGroupStructure fetchStructureByName(String name, IOrganisationalUnit orgu);
    
    /**
     * Finds IProductGroups by code on a single level at 'orgu' and super orgUnits.
     * @param orgu 
     * @param code 
     * @param level
     * @param searchMode 
     * @return
     */
    public Collection<IProductGroup> searchByCodeAtLevelLite(IOrganisationalUnit orgu, String code, Integer level,
            int searchMode);
    
    /**
     * Finds IProductGroups by code on a single level at 'orgu'.
     * @param orgu
     * @param code
     * @param level
     * @param structureConstant
     * @return
     */
    public Collection<IProductGroup> searchByCodeAtLevel(IOrganisationalUnit orgu, String code, Integer level,
            Integer structureConstant);
    
    /**
     * Finds product groups by code at 'orgu' with the given search mode and no level filter. In
     * this package 'orgu' is cast to IOrganisationalUnitPI before the DAO call, so it must
     * implement that interface.
     */
    public Collection<IProductGroup> searchByCodeLite(IOrganisationalUnit orgu, String code, int searchMode);
    
    /**
     * Returns the list of child records of {@link IProductGroup productgroup} for parentCode on orgUnit.
     * @param parentCode 
     * @param orgu 
     * @return child product groups of parent product group
     */
    public Collection<IProductGroup> getChildProductGroupsByCode(String parentCode, IOrganisationalUnit orgu);
    
    /**
     * Get the parent of the given {@link IProductGroup}.
     * @param child the child product group
     * @param orgu 
     * @param structure 
     * @return the parent product group
     */
    public IProductGroup getParent(IProductGroup child, IOrganisationalUnit orgu, int structure);
} // end interface
