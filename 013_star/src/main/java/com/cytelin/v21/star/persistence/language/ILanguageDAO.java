package com.cytelin.v21.star.persistence.language;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for Language
 */
public interface ILanguageDAO extends IDbDAO {

    /**
     * Find Language by unique code
     * @param tc Transaction Context
     * @param code 
     * @return LanguageDTO
     * @throws PersistenceException
     *          if operation fails
     */
    public LanguageDTO fetchByCode(ITransactionContext tc, String code) throws PersistenceException;
    
    /**
     * Fetch Languages by alt code
     * @param tc Transaction Context
     * @param altCode 
     * @param startRow 
     * @param fetchLimit 
     * @return Core Record Block
     * @throws PersistenceException
     *          if operation fails
     */
    public RecordBlock fetchByAltCode(ITransactionContext tc, String altCode, int startRow, int fetchLimit) throws PersistenceException;
    
    /**
     * Fetch Languages by search criteria
     * @param tc Transaction Context
     * @param code       
     * @param codeMode   
     * @param altCode
     * @param altCodeMode
     * @param name
     * @param nameMode
     * @param startRow 
     * @param fetchLimit 
     * @return Found RecordBlock
     * @throws PersistenceException
     *          if operation fails
     */
    public RecordBlock searchByCodeAndAltCodeAndName(ITransactionContext tc, String code, int codeMode, String altCode, int altCodeMode, String name, int nameMode, int startRow, int fetchLimit) throws PersistenceException;
}
