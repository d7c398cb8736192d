/*
 * Maps RunCodePrgpLinkDTO to the RCPG_LINK table for BaseDbDAO. For each operation this class
 * supplies the SQL text and a matching parameter array, and fetchAllImpl, createImpl, updateImpl
 * and deleteImpl run them. Rows come back through ResultMapper into createDTO, so the column order
 * of every SELECT must match the order in which createDTO reads. LCOUNT acts as a lock count:
 * insert starts it at Constants.ZERO, update requires the stored value to equal the DTO's and
 * raises both by one, and delete requires the same match. Only statement number 0X01 is defined
 * for create, update and delete.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class RunCodePrgpLinkDbDAO extends BaseDbDAO implements IRunCodePrgpLinkDAO {
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Renders the DTO as a table element carrying the action attribute, with one child element per
     * value. Null values are left out, so a DTO with only a key yields just RCPG_ID. Each value is
     * written in its toString form.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {
        RunCodePrgpLinkDTO runCodePrgpLinkDTO = (RunCodePrgpLinkDTO) dto;

        StringBuffer buffer = new StringBuffer();

        buffer.append("  <table name='RCPG_LINK' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        o = runCodePrgpLinkDTO.getPrimaryKey();
        if(o != null) {
            buffer.append("    <RCPG_ID>").append(o).append("</RCPG_ID>\n");
        }

        o = runCodePrgpLinkDTO.getOldPrimaryKey();
        if(o != null) {
            buffer.append("    <RCPG_ID_OLD>").append(o).append("</RCPG_ID_OLD>\n");
        }

        o = runCodePrgpLinkDTO.getRunCodeKey();
        if(o != null) {
            buffer.append("    <RC_ID>").append(o).append("</RC_ID>\n");
        }

        o = runCodePrgpLinkDTO.getOldRunCodeKey();
        if(o != null) {
            buffer.append("    <RC_ID_OLD>").append(o).append("</RC_ID_OLD>\n");
        }

        o = runCodePrgpLinkDTO.getProductGroupKey();
        if(o != null) {
            buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
        }

        o = runCodePrgpLinkDTO.getOldProductGroupKey();
        if(o != null) {
            buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
        }

        o = runCodePrgpLinkDTO.getLCount();
        if(o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = runCodePrgpLinkDTO.getOldLCount();
        if(o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }



        buffer.append("  </table>\n");

        return buffer.toString();
    }

    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper. Because mapRow may only throw SQLException, a
     * PersistenceException is rewrapped, keeping only its message and not the cause.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum)
                throws SQLException {
            try {
                return RunCodePrgpLinkDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }

    }

    /**
     * Turns an SQL NULL column into a null key instead of wrapping a null id.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) {
            return null;
        } else {
            return new SimplePrimaryKey(bd);
        }
    }


    /**
     * Reads the columns by 1-based position in the order RCPG_ID, RC_ID, PRGP_ID, LCOUNT, which
     * matches every SELECT in this class. Each key is copied into its old_ twin right after it is
     * set, so both copies start out identical.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {

        int index = 1;
        RunCodePrgpLinkDTO runCodePrgpLinkDTO = RunCodePrgpLinkDTOHome.create();

        runCodePrgpLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        runCodePrgpLinkDTO.setOldPrimaryKey(runCodePrgpLinkDTO.getPrimaryKey());

        runCodePrgpLinkDTO.setRunCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        runCodePrgpLinkDTO.setOldRunCodeKey(runCodePrgpLinkDTO.getRunCodeKey());

        runCodePrgpLinkDTO.setProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        runCodePrgpLinkDTO.setOldProductGroupKey(runCodePrgpLinkDTO.getProductGroupKey());

        runCodePrgpLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));


        // The flags are set only after every column has been read. If a column read throws, no
        // partly marked DTO is returned.
        runCodePrgpLinkDTO.setLoaded();
        runCodePrgpLinkDTO.setPersisted();
        return runCodePrgpLinkDTO;
    }

    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Orders by RC_ID so that the links for one run code come out together.
     * populateFetchAllStatement returns null because this statement has no placeholders.
     */
    public String getFetchAllStatement() {
        String s = "SELECT rcpg.RCPG_ID,rcpg.RC_ID,rcpg.PRGP_ID,rcpg.LCOUNT FROM RCPG_LINK rcpg ORDER BY RC_ID ASC";
        return s;
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        return params;
    }

    //  get a runCodePrgpLink by primary key
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() {
        String s = "SELECT rcpg.RCPG_ID,rcpg.RC_ID,rcpg.PRGP_ID,rcpg.LCOUNT FROM RCPG_LINK rcpg WHERE rcpg.RCPG_ID=?";
        return s;
    }

    /**
     * Fills the single placeholder. A null key binds SQL NULL, which matches no row under "=".
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];

        int index = 0;
        params[index++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();

        return params;
    }

    /**
     * The checks come before any query: a start below 1 raises InvalidStartRecordException, and a
     * null key raises IllegalArgumentException. A blockSize of 0 returns RecordBlock.EMPTY_BLOCK
     * without touching the database.
     */
    public RecordBlock fetchByRunCodeKey(ITransactionContext transactionContext, PrimaryKey runCodeKey, int start, int blockSize)
            throws PersistenceException {
        List list = new ArrayList();
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (runCodeKey == null) {
            throw new IllegalArgumentException("runCodeKey cannot be null");
        }

        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize != 0) {
            try {
                Object[] params = populateFetchByRunCodeKeyStatement(transactionContext, runCodeKey);
                // The query is not limited by start or blockSize; every matching row is returned
                // and wrapped. The last index is start + size - 1: for example, start 1 with 3
                // rows gives 1..3, and start 5 with 0 rows gives 4.
                list = jdbctemplate.query(getFetchByRunCodeKeyStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchByRunCodeKeyStatement() {
        String s = "SELECT rcpg.RCPG_ID,rcpg.RC_ID,rcpg.PRGP_ID,rcpg.LCOUNT FROM RCPG_LINK rcpg WHERE rcpg.RC_ID=?";
        return s;
    }

    public Object[] populateFetchByRunCodeKeyStatement(ITransactionContext transactionContext, PrimaryKey runCodeKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];

        int index = 0;
        params[index++] = (runCodeKey == null) ? null : ((SimplePrimaryKey) runCodeKey).getId();

        return params;
    }

    //  creates a runCodePrgpLink
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {
        // The same number selects the INSERT text, the key source and the parameter layout in the
        // methods below.
        dto = createImpl(transactionContext, dto, 0X01);
        return dto;
    }

    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
            case 0X01: {
                String s = "INSERT INTO RCPG_LINK (RCPG_ID,RC_ID,PRGP_ID,LCOUNT)VALUES(?,?,?,?)";
                return s;
            }
            default: {
                // Unknown numbers throw Error here, whereas the populate methods throw
                // PersistenceException or SQLException.
                throw new Error("Invalid statement number");
            }

        }
    }

    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws PersistenceException {
        switch (statementNumber) {
            case 0X01: {
                    ((RunCodePrgpLinkDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                }
                break;
            default: {
                throw new PersistenceException("Invalid statement number");
            }

        }

    }

    /**
     * New keys come from the database sequence ORSH_SEQ through getNextDatabaseId. Any other
     * statement number is rejected.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws PersistenceException {
        switch (statementNumber) {
            case 0X01: {
                return getNextDatabaseId(transactionContext, "ORSH_SEQ");
            }
            default: {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
                        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
            Object[] params = null;
            switch(statementNumber) {
                case 0X01: {
                    params = new Object[4];
                    RunCodePrgpLinkDTO runCodePrgpLinkDTO = (RunCodePrgpLinkDTO) dto;

                    int index = 0;
                    // The lock count is reset before binding, so a new row always starts at
                    // Constants.ZERO whatever the DTO held. The DTO keeps that value for its first
                    // update.
                    runCodePrgpLinkDTO.setLCount(Constants.ZERO);
                    params[index++] = runCodePrgpLinkDTO.getPrimaryKey()==null ? null : ((SimplePrimaryKey) runCodePrgpLinkDTO.getPrimaryKey()).getId();
                    params[index++] = runCodePrgpLinkDTO.getRunCodeKey()==null ? null : ((SimplePrimaryKey) runCodePrgpLinkDTO.getRunCodeKey()).getId();
                    params[index++] = runCodePrgpLinkDTO.getProductGroupKey()==null ? null : ((SimplePrimaryKey) runCodePrgpLinkDTO.getProductGroupKey()).getId();
                    params[index++] = runCodePrgpLinkDTO.getLCount();
                    // The DTO is marked persisted here, while its parameters are still being
                    // built, before this method returns them.
                    dto.setPersisted();
                    break;
                }
                default: {
                    throw new PersistenceException("Invalid statement number");
                }
            }
            return params;
    }

    //  updates a runCodePrgpLink
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {
        dto = updateImpl(transactionContext, dto, 0X01);
        return dto;
    }

    public String getUpdateStatement(int statementNumber) {
        switch(statementNumber) {
            case 0X01: {
                // RCPG_ID appears both in SET and in WHERE with the same value. The WHERE clause
                // also requires the stored LCOUNT to equal the DTO's, and the row's count is
                // raised by one in the same statement.
                String s = "UPDATE RCPG_LINK SET RCPG_ID=?,RC_ID=?,PRGP_ID=?,LCOUNT=LCOUNT+1 WHERE RCPG_ID=? AND LCOUNT=?";
                return s;
            }
            default: {
                throw new Error("Invalid statement number");
            }
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
                       throws SQLException, UnsupportedMethodException, PersistenceException {
           Object[] params = null;
           switch(statementNumber) {
               case 0X01: {
                   params = new Object[5];
                   RunCodePrgpLinkDTO runCodePrgpLinkDTO = (RunCodePrgpLinkDTO) dto;

                   int index = 0;
                   params[index++] = runCodePrgpLinkDTO.getPrimaryKey()==null ? null : ((SimplePrimaryKey)runCodePrgpLinkDTO.getPrimaryKey()).getId();
                   params[index++] = runCodePrgpLinkDTO.getRunCodeKey()==null ? null : ((SimplePrimaryKey)runCodePrgpLinkDTO.getRunCodeKey()).getId();
                   params[index++] = runCodePrgpLinkDTO.getProductGroupKey()==null ? null : ((SimplePrimaryKey)runCodePrgpLinkDTO.getProductGroupKey()).getId();
                   // WHERE clause: row id and the expected lock count
                   params[index++] = runCodePrgpLinkDTO.getPrimaryKey()==null ? null : ((SimplePrimaryKey)runCodePrgpLinkDTO.getPrimaryKey()).getId();
                   // Binds the count the DTO holds, then raises the DTO's copy by one to match
                   // what the row will hold. For example, a DTO count of 3 binds WHERE LCOUNT=3,
                   // the row becomes 4 and the DTO becomes 4. A null count fails here with
                   // NullPointerException, and each call adds one again.
                   params[index++] = runCodePrgpLinkDTO.getLCount();
                   dto.setLCount(dto.getLCount().add(Constants.ONE));
                   dto.setPersisted();
                   break;

               }
               default: {
                   throw new SQLException("Invalid statement number");
               }

           }
           return params;
    }

    //  deletes a runCodePrgpLink
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
                        throws PersistenceException {
           deleteImpl(transactionContext, dto, 0X01);
       }

    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
            case 0X01: {
                // Deletes only when both the id and the lock count match, so a row whose count has
                // been raised since this DTO read it is left in place.
                String s = "DELETE FROM RCPG_LINK WHERE RCPG_ID=? AND LCOUNT=?";
                return s;
            }
            default: {
                throw new Error("Invalid statement number");
            }
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 0X01: {
                params = new Object[2];
                RunCodePrgpLinkDTO runCodePrgpLinkDTO = (RunCodePrgpLinkDTO) dto;

                int index = 0;
                // Parameter order follows the placeholders, RCPG_ID then LCOUNT. Unlike update,
                // delete leaves the DTO's count unchanged.
                params[index++] = runCodePrgpLinkDTO.getPrimaryKey()==null ? null : ((SimplePrimaryKey)runCodePrgpLinkDTO.getPrimaryKey()).getId();
                params[index++] = runCodePrgpLinkDTO.getLCount();
                break;
            }
            default: {
                throw new SQLException("Invalid statement number");
            }

        }
        return params;
    }



}
