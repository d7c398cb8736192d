package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeprecatedProductGroupDAO extends IDbDAO {

    /**
     * Fetch a product group by its code. This should return a single row
     */
    public DeprecatedProductGroupDTO fetchByCode(ITransactionContext transaction,
                                      String code) throws PersistenceException;

    /**
     * Fetch a list of product groups by their code. Matching may be EXACT, STARTS WITH, or CONTAINS
     * @param transaction must be protected!
     * @param code
     * @param searchScheme
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException
     */
    public RecordBlock searchByCode(ITransactionContext transaction,
                                    String code,
                                    int searchScheme,
                                    int rowOffSet,
                                    int pageSize) throws PersistenceException;

    /**
     * Fetch a product group by its name. This should return a single row
     */
    public DeprecatedProductGroupDTO fetchByName(ITransactionContext transaction,
                                      String name) throws PersistenceException;

    /**
     * Fetch a list of product groups by their name. Matching may be EXACT, STARTS WITH, or CONTAINS
     * @param transaction must be protected!
     * @param name
     * @param searchScheme
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException
     */
    public RecordBlock searchByName(ITransactionContext transaction,
                                    String name,
                                    int searchScheme,
                                    int rowOffSet,
                                    int pageSize) throws PersistenceException;

    /**
     * Fetch a product group by its description. This should return a single row
     */
    public DeprecatedProductGroupDTO fetchByDescription(ITransactionContext transaction,
                                      String description) throws PersistenceException;

    /**
     * Fetch a list of product groups by their description. Matching may be EXACT, STARTS WITH, or CONTAINS
     * @param transaction must be protected!
     * @param description
     * @param searchScheme
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException
     */
    public RecordBlock searchByDescription(ITransactionContext transaction,
                                    String description,
                                    int searchScheme,
                                    int rowOffSet,
                                    int pageSize) throws PersistenceException;

    /**
     * Search a list of product groups conforming to the parameters. Matching may be EXACT, STARTS WITH, or CONTAINS
     * @param transaction must be protected!
     * @param code
     * @param codeSearchScheme
     * @param description
     * @param descriptionSearchScheme
     * @param orgUnitFilter
     * @param structureType
     * @param activeDeletedOnly
     * @throws PersistenceException
     */
    public RecordBlock searchByCodeDescriptionOrgUnit(ITransactionContext transaction,
                                                      String code,
                                                      int codeSearchScheme,
                                                      String description,
                                                      int descriptionSearchScheme,
                                                      PrimaryKey orgUnitFilter,
                                                      int structureType,
                                                      boolean activeDeletedOnly,
                                                      int rowOffset,
                                                      int pageSize) throws PersistenceException;


    /**
     * Get a list of product groups that conform with the search parameters. The whole structure
     * @param transaction must be protected!
     * @param structureType must be set
     * @param active determines whether to return an active/deleted/both list
     * @throws PersistenceException
     */
    public RecordBlock searchByStructure(ITransactionContext transaction,
                                         int structureType,
                                         boolean active,
                                         PrimaryKey checkForOrgUnit,
                                         int rowOffSet,
                                         int pageSize) throws PersistenceException;


    /**
     * Get a list of product groups that conform with the search parameters. This list will be missing upper levels etc.
     * @param transaction must be protected!
     * @param store Organisation Unit for which the product group is valid
     * @param code code to search for
     * @param name real name of product group
     * @param description description to search for
     * @param structure type of structure to return; if -1 then default structure used
     * @throws PersistenceException
     */
    public RecordBlock fetchTopLevelProductGroups(ITransactionContext transaction,
                                                  PrimaryKey store,
                                                  String code,
                                                  String name,
                                                  String description,
                                                  int structure,
                                                  int rowOffSet,
                                                  int pageSize) throws PersistenceException;

    /**
     * Get a list of product groups that conform with the search parameters. This list will be missing upper levels etc.
     * @param transaction must be protected!
     * @param store Organisation Unit for which the product group is valid
     * @throws PersistenceException
     */
    public RecordBlock fetchTopLevelProductGroupsByConstantAndOu(ITransactionContext transaction,
                                                                 PrimaryKey store,
                                                                 int structure,
                                                                 int rowOffSet,
                                                                 int pageSize) throws PersistenceException;

    /**
     * Get a list of product groups that conform with the search parameters.
     * This list will be composed of leaf nodes.
     * @param transaction must be protected!
     * @param store Organisation Unit for which the product group is valid
     * @param prgpCode code to search for
     * @param prgpName real name of product group
     * @throws PersistenceException
     */
    public RecordBlock fetchBottomLevelProductGroup(ITransactionContext transaction,
                                                    PrimaryKey store,
                                                    int structure,
                                                    String prgpCode,
                                                    String prgpName,
                                                    int rowOffSet,
                                                    int pageSize) throws PersistenceException;

    /**
     * Get list of product groups one level below the one requested.
     * @param transaction must be protected!
     * @param parentId parent id of the results required
     * @param constant PRGPTY constant for the parent Product Group (not the required PRGPTY)
     * @param code code of the required product group
     * @throws PersistenceException
     */
    public RecordBlock fetchChildProductGroups(ITransactionContext transaction,
                                                    PrimaryKey parentId,
                                                    int constant,
                                                    String code,
                                                    int rowOffSet,
                                                    int pageSize) throws PersistenceException;
    
    /**
     * Fetches a context block of product groups (i.e. a leaf node with all its ancestors but no siblings) based on
     * a primary key id and constant
     * @param transaction must be protected!
     * @return Record block containing one product group per row
     */
    public RecordBlock fetchGroupAndParentContext(ITransactionContext transaction,
                                                    int structure,
                                                    PrimaryKey prodGroupPK,
                                                    int rowOffSet,
                                                    int pageSize) throws PersistenceException;
    

}
