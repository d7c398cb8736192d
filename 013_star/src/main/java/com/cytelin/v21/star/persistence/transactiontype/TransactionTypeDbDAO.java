/*
 * Reads rows of the TRANSACTION_TYPE table into TransactionTypeDTO objects and writes a DTO's
 * current and old values out as an XML change fragment. Each lookup follows the same pattern: a
 * populate method builds the bind-parameter array, a get...Statement method supplies the SQL, and
 * the inherited jdbctemplate runs the query. The mapper from createRowMapper turns each row into a
 * DTO through createDTO. Every SELECT here lists the same six columns in the same order, and
 * createDTO depends on that order when it reads by position. Single-row lookups return the first
 * mapped row or null, and searches wrap the mapped list in a RecordBlock; exceptions other than
 * PersistenceException are logged and rethrown as PersistenceException.
 */
package com.cytelin.v21.star.persistence.transactiontype;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Data Access Methods for 'Transaction Type' entities
 *
 * @see TransactionTypeDTO
 */
public class TransactionTypeDbDAO extends BaseDbDAO implements ITransactionTypeDAO {
    
    /**
     * {@inheritDoc}
     * 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#getRequiredSchemaVersion()
     */
    public String getRequiredSchemaVersion() {
        // A fixed version string handed back to callers of the interface; nothing in this class
        // compares it against anything.
        return "3.35.0";
    }
    
    /** 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast means any entity that is not a TransactionTypeDTO fails here with
        // ClassCastException before any XML is built.
        TransactionTypeDTO transactionTypeDTO = (TransactionTypeDTO) dto;
        StringBuffer buffer = new StringBuffer();

        // The table element carries the entity's action as an attribute, and each column below
        // becomes a pair of child elements: the current value, then the _OLD value.
        buffer.append("  <table name='TRANSACTION_TYPE' action='").append(dto.getAction()).append("'>\n");
        
        Object value = null;
        
        // An element is written only for a non-null value, so a null field produces no tag at all
        // rather than an empty one. The key, multiplier and LCOUNT values are appended directly
        // through their string form.
        value = transactionTypeDTO.getPrimaryKey();
        if (value != null) {
            buffer.append("    <TTYP_TRANS_TYPE>").append(value).append("</TTYP_TRANS_TYPE>\n");
        }
        value = transactionTypeDTO.getOldPrimaryKey();
        if (value != null) {
            buffer.append("    <TTYP_TRANS_TYPE_OLD>").append(value).append("</TTYP_TRANS_TYPE_OLD>\n");
        }
        
        // Text columns go through formatXML first, and the null check applies to its result, not
        // to the raw getter value.
        value = formatXML(transactionTypeDTO.getTransDesc());
        if (value != null) {
            buffer.append("    <TTYP_DESCRIPTION>").append(value).append("</TTYP_DESCRIPTION>\n");
        }
        value = formatXML(transactionTypeDTO.getOldTransDesc());
        if (value != null) {
            buffer.append("    <TTYP_DESCRIPTION_OLD>").append(value).append("</TTYP_DESCRIPTION_OLD>\n");
        }
        
        value = transactionTypeDTO.getTransMult();
        if (value != null) {
            buffer.append("    <TTYP_MULTIPLIER>").append(value).append("</TTYP_MULTIPLIER>\n");
        }
        value = transactionTypeDTO.getOldTransMult();
        if (value != null) {
            buffer.append("    <TTYP_MULTIPLIER_OLD>").append(value).append("</TTYP_MULTIPLIER_OLD>\n");
        }
        
        value = formatXML(transactionTypeDTO.getTransAccessLevel());
        if (value != null) {
            buffer.append("    <TTYP_ACCESS_LEVEL>").append(value).append("</TTYP_ACCESS_LEVEL>\n");
        }
        value = formatXML(transactionTypeDTO.getOldTransAccessLevel());
        if (value != null) {
            buffer.append("    <TTYP_ACCESS_LEVEL_OLD>").append(value).append("</TTYP_ACCESS_LEVEL_OLD>\n");
        }
        
        value = formatXML(transactionTypeDTO.getTransClassName());
        if (value != null) {
            buffer.append("    <TTYP_CLASS_NAME>").append(value).append("</TTYP_CLASS_NAME>\n");
        }
        value = formatXML(transactionTypeDTO.getOldTransClassName());
        if (value != null) {
            buffer.append("    <TTYP_CLASS_NAME_OLD>").append(value).append("</TTYP_CLASS_NAME_OLD>\n");
        }
        
        // LCOUNT has no TTYP_ prefix, which matches its column name in the SELECT statements.
        value = transactionTypeDTO.getLCount();
        if (value != null) {
            buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = transactionTypeDTO.getOldLCount();
        if (value != null) {
            buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        
        buffer.append("  </table>\n");
        return buffer.toString();
    }
    
    
    ///////////////////////////////////////////////////////////////////
    // Row mapper for converting ResultSet rows into
    // TransactionTypeDTO objects.
    ///////////////////////////////////////////////////////////////////

    protected org.springframework.jdbc.core.RowMapper createRowMapper() throws SQLException, PersistenceException {
        // Returns a new ResultMapper on each call; the mapper has no fields, so queries share no
        // state through it.
        return new ResultMapper();
    }
    
    /**
     * Mapper to create a {@link TransactionTypeDTO} from a result set row 
     */
    protected static final class ResultMapper implements RowMapper {
        
        /** {@inheritDoc} */ 
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO is turned into one. Only its message text is kept, not the exception as a
            // cause, and the row number i is not used.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }
    
    
    ///////////////////////////////////////////////////////////////////
    // Helper methods used by the mapper
    ///////////////////////////////////////////////////////////////////

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // A null key column yields a null key rather than a SimplePrimaryKey that wraps null.
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }
    
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position: 1 TTYP_TRANS_TYPE, 2 TTYP_DESCRIPTION, 3 TTYP_MULTIPLIER,
        // 4 TTYP_ACCESS_LEVEL, 5 TTYP_CLASS_NAME, 6 LCOUNT. This matches the select list of every
        // statement in this class, so adding or reordering a column in any SQL string needs the
        // same change here.
        int index = 1;
        TransactionTypeDTO transactionTypeDTO = TransactionTypeDTOHome.create();
        transactionTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set to the value just read, so a freshly loaded DTO starts with its
        // current and old fields equal; getChangeXML later writes both sides.
        transactionTypeDTO.setOldPrimaryKey(transactionTypeDTO.getPrimaryKey());
        transactionTypeDTO.setTransDesc(rs.getString(index++));
        transactionTypeDTO.setOldTransDesc(transactionTypeDTO.getTransDesc());
        // The numeric columns, the multiplier and LCOUNT, pass through minimiseScale before being
        // stored, while the key is wrapped without it.
        transactionTypeDTO.setTransMult(minimiseScale(rs.getBigDecimal(index++)));
        transactionTypeDTO.setOldTransMult(transactionTypeDTO.getTransMult());
        transactionTypeDTO.setTransAccessLevel(rs.getString(index++));
        transactionTypeDTO.setOldTransAccessLevel(transactionTypeDTO.getTransAccessLevel());
        transactionTypeDTO.setTransClassName(rs.getString(index++));
        transactionTypeDTO.setOldTransClassName(transactionTypeDTO.getTransClassName());
        transactionTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // Both flags are set only after every column has been read, so a SQLException part-way
        // through returns no flagged DTO.
        transactionTypeDTO.setLoaded();
        transactionTypeDTO.setPersisted();
        return transactionTypeDTO;
    }
    
    
    ///////////////////////////////////////////////////////////////////
    // fetchAll
    ///////////////////////////////////////////////////////////////////

    /** 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, int, int)
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        // Delegates to the inherited fetchAllImpl and passes the caller's paging arguments through
        // unchanged.
        return fetchAllImpl(transactionContext, start, blockSize);
    }
    
    public String getFetchAllStatement() {
        // No WHERE clause and no placeholder: every row comes back, ordered by key ascending.
        String statement = "SELECT " +
                    "ttyp.TTYP_TRANS_TYPE,ttyp.TTYP_DESCRIPTION,ttyp.TTYP_MULTIPLIER,ttyp.TTYP_ACCESS_LEVEL," +
                    "ttyp.TTYP_CLASS_NAME,ttyp.LCOUNT FROM TRANSACTION_TYPE ttyp ORDER BY TTYP_TRANS_TYPE ASC";
        return statement;
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {

        // Null because the fetch-all SQL has no ? placeholder to bind.
        Object[] params = null;    
        return params;        
    }

    
    ///////////////////////////////////////////////////////////////////
    // fetchByPrimaryKey
    ///////////////////////////////////////////////////////////////////

    /** 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        // Delegates to the inherited fetchByPrimaryKeyImpl with the key as given.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }
    
    public String getFetchByPrimaryKeyStatement() {
        String statement = "SELECT " +
                    "ttyp.TTYP_TRANS_TYPE,ttyp.TTYP_DESCRIPTION,ttyp.TTYP_MULTIPLIER,ttyp.TTYP_ACCESS_LEVEL," +
                    "ttyp.TTYP_CLASS_NAME,ttyp.LCOUNT " +
                    "FROM TRANSACTION_TYPE ttyp WHERE ttyp.TTYP_TRANS_TYPE=?";
        return statement;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {

        // One slot for the single ? in the key lookup SQL. A null key binds null, and in SQL an
        // equality with NULL matches no row. A key that is not a SimplePrimaryKey fails the cast
        // with ClassCastException.
        Object[] params = new Object[1] ;
        int i=0;
        params[i++] = primaryKey == null ? null : 
                           ((SimplePrimaryKey)primaryKey).getId();
        
        return params;
    }
    
    
    ///////////////////////////////////////////////////////////////////
    // fetchByName
    ///////////////////////////////////////////////////////////////////

    /**
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#fetchByName(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, String)
     */
    public TransactionTypeDTO fetchByName(ITransactionContext transactionContext, String transDesc) throws PersistenceException  {
        // The check sits outside the try block, so IllegalArgumentException reaches the caller
        // directly and is not wrapped in PersistenceException.
        if ( transDesc == null) {
            throw new IllegalArgumentException("transDesc cannot be null");
        }

        TransactionTypeDTO dto = null;
        try {
            Object[] params = populateFetchByNameStatement(transactionContext, transDesc);
            // The statement has no ORDER BY, so when several rows share a description, the one
            // kept is whichever the database returns first.
            List list = jdbctemplate.query(getFetchByNameStatement(), 
                                           params,
                                           getArgumentTypes(params),
                                           createRowMapper());
            // With no matching row, dto stays null and null is returned.
            if (list.size() > 0) {
                dto = (TransactionTypeDTO) list.iterator().next();
            }            
        } catch ( PersistenceException pe ) {
            // PersistenceException is caught first and rethrown unchanged so the generic handler
            // below does not wrap it a second time.
            throw pe;
        } catch ( Exception sqle )  { 
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle) ; 
        } 
        return dto;   
    }
    
    public String getFetchByNameStatement() {
        String statement = "SELECT " +
                    "ttyp.TTYP_TRANS_TYPE,ttyp.TTYP_DESCRIPTION,ttyp.TTYP_MULTIPLIER,ttyp.TTYP_ACCESS_LEVEL," +
                    "ttyp.TTYP_CLASS_NAME,ttyp.LCOUNT " +
                    "FROM TRANSACTION_TYPE ttyp WHERE ttyp.TTYP_DESCRIPTION=?";
        return statement;
    }
    
    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, 
                                                 String transDesc) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1] ;
        int i=0;
        // The description is bound as given, with no wildcards added, and the statement compares
        // with =, so only an exact match is found.
        params[i++] = transDesc ;
        
        return params;
    }
    
    
    ///////////////////////////////////////////////////////////////////
    // searchByName
    ///////////////////////////////////////////////////////////////////

    /** 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#searchByName(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, String, int, int, int)
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, 
                        String transDesc, int nameSearchType, int start, int blockSize) throws PersistenceException {
        
        // Start is 1-based: zero or a negative start fails with InvalidStartRecordException before
        // transDesc is checked.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if ( transDesc == null) {
            throw new IllegalArgumentException("transDesc cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 skips the query entirely and returns RecordBlock.EMPTY_BLOCK; any other
        // value, including a negative one, runs it.
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByNameStatement(transactionContext, transDesc, nameSearchType);
                // The SQL has no paging clause, so list holds every matching row; start and
                // blockSize are only recorded in the block.
                list = jdbctemplate.query(getSearchByNameStatement(), 
                                                 params,
                                                 getArgumentTypes(params),
                                                 createRowMapper());
                // The last-record value is start plus the row count minus one. Start 1 with 3 rows
                // gives 3; start 5 with no rows gives 4, one below start. The 0 argument is passed
                // as written.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
            } catch ( PersistenceException pe ) {
                throw pe;
            } catch ( Exception sqle )  { 
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle) ; 
            } 
        }
        return recordBlock ;   
    }
    
    public String getSearchByNameStatement() {
        // Ordered by description ascending, unlike fetch-all, which orders by key.
        String statement = "SELECT " +
                    "ttyp.TTYP_TRANS_TYPE,ttyp.TTYP_DESCRIPTION,ttyp.TTYP_MULTIPLIER,ttyp.TTYP_ACCESS_LEVEL," +
                    "ttyp.TTYP_CLASS_NAME,ttyp.LCOUNT " +
                    "FROM TRANSACTION_TYPE ttyp WHERE ttyp.TTYP_DESCRIPTION LIKE ? " +
                    "ORDER BY TTYP_DESCRIPTION ASC";
        return statement;
    }    
    
    public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, 
                                                  String transDesc, 
                                                  int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {

        Object[] params = new Object[1] ;
        int i=0;
        // The search type chooses where % wildcards go around the text. Type 0 leaves it as given;
        // 1 appends one, so "Pay" becomes "Pay%" (prefix match); 2 prepends one, giving "%Pay"
        // (suffix match); 3 wraps it, giving "%Pay%" (contains). Because the SQL uses LIKE even
        // for type 0, any % or _ already in the text still acts as a wildcard.
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                transDesc = transDesc + "%";
                break;
            case 2:
                transDesc = "%" + transDesc;
                break;
            case 3:
                transDesc = "%" + transDesc + "%";
                break;
            default:
                // Any other search type throws UnknownSearchTypeException, and no query is run.
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        } 
        params[i++] = transDesc;
        
        return params;
    }

  
    ///////////////////////////////////////////////////////////////////
    // fetchForLookup
    ///////////////////////////////////////////////////////////////////

    /** 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#fetchForLookup(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, String, int, int, int)
     */
    public RecordBlock fetchForLookup(ITransactionContext transactionContext, 
                        String transDesc, int descriptionSearchType, int start, int blockSize) throws PersistenceException {
        
        // The same start and null checks as searchByName, in the same order, with the same
        // EMPTY_BLOCK result when blockSize is 0.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if ( transDesc == null) {
            throw new IllegalArgumentException("transDesc cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
            try {
                Object[] params = populateFetchForLookupStatement(transactionContext, transDesc, descriptionSearchType);
                list = jdbctemplate.query(getFetchForLookupStatement(), 
                                                 params,
                                                 getArgumentTypes(params),
                                                 createRowMapper());
                // The block's last-record value follows the same start + size - 1 rule as in
                // searchByName.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
            } catch ( PersistenceException pe ) {
                throw pe;
            } catch ( Exception sqle )  { 
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle) ; 
            } 
        }
        return recordBlock ;   
    }
    
    public String getFetchForLookupStatement() {
        // UPPER is applied only to the description column; the bound pattern is used exactly as
        // passed in. The second condition limits rows to a fixed set of TTYP_TRANS_TYPE codes: 1
        // to 10 inclusive plus eleven listed values. Rows with any other code never appear in a
        // lookup, whatever their description.
        String statement = "SELECT " +
                    "ttyp.TTYP_TRANS_TYPE,ttyp.TTYP_DESCRIPTION,ttyp.TTYP_MULTIPLIER,ttyp.TTYP_ACCESS_LEVEL," +
                    "ttyp.TTYP_CLASS_NAME,ttyp.LCOUNT " +
                    "FROM TRANSACTION_TYPE ttyp WHERE " +
                    "UPPER(ttyp.TTYP_DESCRIPTION) LIKE (?) " +
                    "AND " +
                    " ((ttyp.TTYP_TRANS_TYPE >=1 AND ttyp.TTYP_TRANS_TYPE <=10) " +
                    "  OR (ttyp.TTYP_TRANS_TYPE=15 OR ttyp.TTYP_TRANS_TYPE=16 OR ttyp.TTYP_TRANS_TYPE=20) " +
                    " OR (ttyp.TTYP_TRANS_TYPE=22 OR ttyp.TTYP_TRANS_TYPE=45 OR ttyp.TTYP_TRANS_TYPE=54) " +
                    " OR (ttyp.TTYP_TRANS_TYPE=71 OR ttyp.TTYP_TRANS_TYPE=72 OR ttyp.TTYP_TRANS_TYPE=73) " +
                    " OR (ttyp.TTYP_TRANS_TYPE=75 OR ttyp.TTYP_TRANS_TYPE=76)) " +
             "ORDER BY UPPER(ttyp.TTYP_TRANS_TYPE) ";
        return statement;
    }    
    
    public Object[] populateFetchForLookupStatement(ITransactionContext transactionContext, 
                                                  String transDesc, 
                                                  int descriptionSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {

        Object[] params = new Object[1] ;
        int i=0;
        // The wildcard rules are the same as in populateSearchByNameStatement; for example, "PAY"
        // with type 3 becomes "%PAY%". Only the error message names a different parameter.
        switch (descriptionSearchType) {
            case 0:
                break;
            case 1:
                transDesc = transDesc + "%";
                break;
            case 2:
                transDesc = "%" + transDesc;
                break;
            case 3:
                transDesc = "%" + transDesc + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        } 
        params[i++] = transDesc;
        
        return params;
    }    
    
    ///////////////////////////////////////////////////////////////////
    // fetchByPrimaryKeyAuditReport
    ///////////////////////////////////////////////////////////////////

    /** 
     * @see com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO#fetchByPrimaryKeyAuditReport(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public TransactionTypeDTO fetchByPrimaryKeyAuditReport(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException  {
        // A null key is rejected here, so the null branch in
        // populateFetchByPrimaryKeyAuditReportStatement is reached only when that method is called
        // directly.
        if ( primaryKey == null) {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }

        TransactionTypeDTO dto = null;
        try {
            Object[] params = populateFetchByPrimaryKeyAuditReportStatement(transactionContext, primaryKey);
            List list = jdbctemplate.query(getFetchByPrimaryKeyAuditReportStatement(), 
                                           params,
                                           getArgumentTypes(params),
                                           createRowMapper());
            // No row leaves dto null. This includes an existing key whose code falls outside the
            // filter in the audit statement.
            if (list.size() > 0) {
                dto = (TransactionTypeDTO) list.iterator().next();
            }            
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle )  { 
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle) ; 
        } 
        return dto;   
    }
    
    public String getFetchByPrimaryKeyAuditReportStatement() {
        // Key equality is combined with the same fixed code set used by the lookup query, so this
        // returns at most the one row for the key, and only if its code is in that set.
        String statement =  "SELECT " +
                     "ttyp.TTYP_TRANS_TYPE,ttyp.TTYP_DESCRIPTION,ttyp.TTYP_MULTIPLIER" +
                    ",ttyp.TTYP_ACCESS_LEVEL" +
                    ",ttyp.TTYP_CLASS_NAME,ttyp.LCOUNT " +
                     "FROM TRANSACTION_TYPE ttyp " +
            "WHERE ttyp.TTYP_TRANS_TYPE = ? AND ((ttyp.TTYP_TRANS_TYPE >=1 AND ttyp.TTYP_TRANS_TYPE <=10)   OR (ttyp.TTYP_TRANS_TYPE=15 OR ttyp.TTYP_TRANS_TYPE=16 OR ttyp.TTYP_TRANS_TYPE=20)  OR (ttyp.TTYP_TRANS_TYPE=22 OR ttyp.TTYP_TRANS_TYPE=45 OR ttyp.TTYP_TRANS_TYPE=54)  OR (ttyp.TTYP_TRANS_TYPE=71 OR ttyp.TTYP_TRANS_TYPE=72 OR ttyp.TTYP_TRANS_TYPE=73)  OR (ttyp.TTYP_TRANS_TYPE=75 OR ttyp.TTYP_TRANS_TYPE=76))";
        return statement;
    }
    
    public Object[] populateFetchByPrimaryKeyAuditReportStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1] ;
        int i=0;
        // As in the plain key lookup: one slot for one placeholder, with the key cast to
        // SimplePrimaryKey to read its id.
        params[i++] = primaryKey == null ? null : 
                           ((SimplePrimaryKey)primaryKey).getId();
        
        return params;
    }
    
}
