package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Every method takes a transaction context as its first argument. save selects the structure with
 * an int, saveSalesStructure with a boolean, so a structure value from one method cannot be passed
 * unchanged to the other. save takes structureType as its own argument rather than reading
 * getStructureType from the DTO. Because both saves skip rows whose constant is already set,
 * saving the same DTO again does not overwrite it.
 */
public interface IDWProductGroupDAO extends IDAO {

    /**
     * Persist an instance of DWProductGroupDTO:
     * create if new;
     * update if no constant set;
     * do nothing if constant set;
     * @param transaction must be protected!
     * @param dwPrgpDTO DWProductGroupDTO to persist
     * @param structureType -- 0 or 1; zero --> set constants for levels 1,2,3,4,5
     * @throws PersistenceException
     */
    void save(ITransactionContext transaction, IDWProductGroupDTO dwPrgpDTO, int structureType)
            throws PersistenceException;

    /**
     * Persist an instance of DWProductGroupDTO for an SSAS row:
     * create if new;
     * update if no constant set;
     * do nothing if constant set;
     * @param transaction must be protected!
     * @param dwPrgpDTO DWProductGroupDTO to persist
     * @param structureConstant - true --> UseStructure; false --> ProfitStructure
     * @throws PersistenceException
     */
    void saveSalesStructure(ITransactionContext transaction, IDWProductGroupDTO dwPrgpDTO, boolean structureConstant)
            throws PersistenceException;

    /**
     * Search for an instance of DWProductGroupDTO for an SSAS record by exact level values
     * @param transaction must be protected!
     * @param dwPrgpDTO DWProductGroupDTO to search for
     * @throws PersistenceException
     */
    RecordBlock searchByLevel(ITransactionContext transaction, IDWProductGroupDTO dwPrgpDTO)
            throws PersistenceException;

    /**
     * Search for an instance of DWProductGroupDTO for an SSAS record by exact level values & constant & structure name
     * @param transaction must be protected!
     * @param dwPrgpDTO DWProductGroupDTO to search for
     * @throws PersistenceException
     */
    RecordBlock searchSalesRecord(ITransactionContext transaction, IDWProductGroupDTO dwPrgpDTO)
        throws PersistenceException;
}
