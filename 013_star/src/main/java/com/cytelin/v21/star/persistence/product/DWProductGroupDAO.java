/*
 * Writes and searches DW product group rows through named iBatis statements. save and
 * saveSalesStructure choose an insert or one of several update statements from a flag.
 * searchByLevel and searchSalesRecord build a one-entry parameter map from the most specific
 * non-empty level code and return null when there is none.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * This class provides methods to read and write the DW
 * product group tables.
 *
 */
public class DWProductGroupDAO extends BaseIBatisDAO implements IDWProductGroupDAO {

    public void save(ITransactionContext transactionContext,
            IDWProductGroupDTO dwProductGroup, int update) throws PersistenceException {
        // 0 means a new record, anything else selects the levels to update
        if (update != 0){
            // Any non-zero value goes to update, which has statements only for 1, 2 and 3. Other
            // values, such as 4 or -1, run nothing and raise no error.
            update(transactionContext, dwProductGroup, update);
        } else {
            insert(transactionContext, dwProductGroup);
        }
    }

    protected void insert(ITransactionContext transactionContext, IDWProductGroupDTO dwProductGroup)
            throws PersistenceException {
        insert("insertDWProductGroup", dwProductGroup, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IDWProductGroupDTO dwProductGroup, int update)
            throws PersistenceException {
        if (update == 1) {
            update("updateDWProductGroupLevel1", dwProductGroup, transactionContext);
        } else if (update == 2) {
            update("updateDWProductGroupLevel2", dwProductGroup, transactionContext);
        } else if (update == 3) {
            update("updateDWProductGroupLevels", dwProductGroup, transactionContext);
        }

    }

    public RecordBlock searchByLevel(ITransactionContext transactionContext, IDWProductGroupDTO dwProductGroup)
            throws PersistenceException {
        HashMap params = new HashMap();
        // Only the most specific filled-in code is passed, and an empty string counts as missing,
        // like null. With lvl3Code empty and lvl2Code "AB", the map holds just lvl2Code, and
        // lvl1Code is ignored even if set.
        if (dwProductGroup.getLvl3Code() != null && dwProductGroup.getLvl3Code().length() > 0){
            params.put("lvl3Code", dwProductGroup.getLvl3Code());
        } else if (dwProductGroup.getLvl2Code() != null && dwProductGroup.getLvl2Code().length() > 0){
            params.put("lvl2Code", dwProductGroup.getLvl2Code());
        } else if (dwProductGroup.getLvl1Code() != null && dwProductGroup.getLvl1Code().length() > 0){
            params.put("lvl1Code", dwProductGroup.getLvl1Code());
        } else {
            // Returning null rather than an empty block means callers must null-check when no
            // level code is given.
            return null;
        }

        return queryForList("getDWProductGroup", params);

    }

    public void saveSalesStructure(ITransactionContext transactionContext, IDWProductGroupDTO dwProductGroup, boolean isCreate)
            throws PersistenceException {
        // Creation uses the same insertDWProductGroup statement as save. An existing record goes
        // through updateDWProductGroupLevel5 rather than the statements that save selects.
        if (isCreate) {
            insert("insertDWProductGroup", dwProductGroup, transactionContext);
        } else {
            update("updateDWProductGroupLevel5", dwProductGroup, transactionContext);
        }

    }

    public RecordBlock searchSalesRecord(ITransactionContext transactionContext, IDWProductGroupDTO dwProductGroup)
            throws PersistenceException {
        HashMap params = new HashMap();
        // Here lvl4Code takes precedence over lvl5Code; with neither set, the method returns null
        // without querying.
        if (dwProductGroup.getLvl4Code() != null && dwProductGroup.getLvl4Code().length() > 0){
            params.put("lvl4Code", dwProductGroup.getLvl4Code());
        } else if (dwProductGroup.getLvl5Code() != null && dwProductGroup.getLvl5Code().length() > 0){
            params.put("lvl5Code", dwProductGroup.getLvl5Code());
        } else {
            return null;
        }

        return queryForList("getDWProductGroupForSales", params);

    }

}
