package com.cytelin.v21.star.persistence.product;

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

/**
 * This DAO is used to move data to/from the PROD_GROUP_TYPE
 * 
 */

public class ProductGroupTypeDbDAO extends BaseDbDAO implements IProductGroupTypeDAO {

    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }
    
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO)dto;
        StringBuffer sb = new StringBuffer();
        sb.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
        
        Object params = null;

        sb.append("  </table>\n");

        return sb.toString();
    }
    
    

    /**
     * Create and return a RowMapper to map the results of a database query
     * more efficiently
     * 
     * @throws java.sql.SQLException if a SQL Exception occurs
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // Each call returns a new mapper. The mapper keeps no state and reads columns by position
        // through createDTO.
        return new ResultMapper();
    }

    /**
     * The relational column order must match the object order below
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * @param resultSet the JDBC result set
         * @param rowNum the row number
         * @return the object that has been created
         * @throws java.sql.SQLException if a SQL Exception occurs
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            // RowMapper.mapRow may throw only SQLException, so a PersistenceException from
            // createDTO is rethrown as one. Only its message is carried over.
            try {
                return (createDTO(resultSet));
            } catch (PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Null maps to null rather than to a key that wraps null. This lets nullable key columns such
     * as PGPT_ID_PARENT round-trip as null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        if (id == null) return null;
        return new SimplePrimaryKey(id);
    }

    /**
     * Generated transformation method. The relational column order
     * must match the object order.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC column indexes start at 1, and each read advances i once. The reads must stay in
        // the same order as every SELECT list in this class, with LCOUNT ninth and last.
        int i = 1;
        
        ProductGroupTypeDTO productGroupTypeDTO = ProductGroupTypeDTOHome.create();
        productGroupTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each old* field is given the value just loaded, so later edits to the current fields can
        // be compared against what came from the database. LCOUNT has no old copy.
        productGroupTypeDTO.setOldPrimaryKey(productGroupTypeDTO.getPrimaryKey());
        productGroupTypeDTO.setLevelName(rs.getString(i++));
        productGroupTypeDTO.setOldLevelName(productGroupTypeDTO.getLevelName());
        productGroupTypeDTO.setLevelDescription(rs.getString(i++));
        productGroupTypeDTO.setOldLevelDescription(productGroupTypeDTO.getLevelDescription());
        // A NULL PGPT_ID_PARENT gives a null parent key. fetchByStructureAndParentNull selects
        // exactly those rows.
        productGroupTypeDTO.setParent(simplePrimaryKey(rs.getBigDecimal(i++)));
        productGroupTypeDTO.setOldParent(productGroupTypeDTO.getParent());
        // getInt returns 0 for a NULL PGPT_LEVEL, so a missing level cannot be told apart from
        // level 0.
        productGroupTypeDTO.setLevel(rs.getInt(i++));
        productGroupTypeDTO.setOldLevel(productGroupTypeDTO.getLevel());
        // Only a stored 1 reads as true. Any other number reads as false, and so does NULL,
        // because getInt returns 0 for NULL.
        productGroupTypeDTO.setMandatory(rs.getInt(i++) == 1);
        productGroupTypeDTO.setOldMandatory(productGroupTypeDTO.getMandatory());
        productGroupTypeDTO.setStructureId(simplePrimaryKey(rs.getBigDecimal(i++)));
        productGroupTypeDTO.setOldStructureId(productGroupTypeDTO.getStructureId());
        productGroupTypeDTO.setProdGroupLevelType(simplePrimaryKey(rs.getBigDecimal(i++)));
        productGroupTypeDTO.setOldProdGroupLevelType(productGroupTypeDTO.getProdGroupLevelType());
        // Minimise scale of the LCOUNT value.
        productGroupTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));

        // Marks the DTO as both loaded and persisted, because it was built from an existing row.
        productGroupTypeDTO.setLoaded();
        productGroupTypeDTO.setPersisted();
        
        return productGroupTypeDTO;
    }

    ////////////////////////////////////////////////////
    // fetchByPrimaryKey
    ////////////////////////////////////////////////////
    
    /**
     * @param txnContext is the Transaction Context
     * @param primaryKey represents the persisted entity
     * @return the retrieved entity
     * @throws PersistenceException if something went wrong
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext txnContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(txnContext, primaryKey);
    }

    /**
     * @return a template for the fetchByPrimaryKey SQL statement
     */
    public String getFetchByPrimaryKeyStatement() {
        // The column order here is the order createDTO reads by index. Every other SELECT in this
        // class uses the same list and differs only in WHERE and ORDER BY.
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PGPT_ID = ?";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchByPrimaryKey
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext txnContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
            // Only SimplePrimaryKey is accepted; any other PrimaryKey type fails the cast. A null
            // key binds NULL, and "= NULL" matches no row, so the fetch finds nothing.
            params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }

    ////////////////////////////////////////////////////
    // fetchByName
    ////////////////////////////////////////////////////    
    
    public ProductGroupTypeDTO fetchByName(ITransactionContext txnContext,
                                            String levelName)
                                            throws PersistenceException {
        // Null is rejected before querying. Binding NULL to "PGPT_LEVEL_NAME = ?" would match no
        // row.
        if (levelName == null) throw new IllegalArgumentException("levelName cannot be null");
        
        ProductGroupTypeDTO dto = null;
        try {
            Object[] params = populateFetchByNameStatement(txnContext, levelName);
            List list = jdbctemplate.query(getFetchByNameStatement(),
                params,
                getArgumentTypes(params),
                createRowMapper());
                
            // Only the first row is kept, and null is returned when nothing matches. The query has
            // no ORDER BY, so when several rows match, the database decides which one comes first.
            if (list.size() > 0) dto = (ProductGroupTypeDTO)(list.iterator().next());
        } catch (PersistenceException pe) {
            // PersistenceException is rethrown as is, so it is not wrapped a second time by the
            // general handler below. Any other failure is logged and wrapped.
            throw pe;
        } catch (Exception jdbcException) {
            log.error("Caught Exception", jdbcException);
            throw new PersistenceException("Caught exception", jdbcException);
        }    
        
        return dto;
    }
    
        /**
    * @return a template for the fetchByName SQL statement
    */
   public String getFetchByNameStatement() {
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PGPT_LEVEL_NAME = ?";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchByName
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
   public Object[] populateFetchByNameStatement(ITransactionContext txnContext, String levelName) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
            params[i++] = levelName;
        return params;
    }
    
    ////////////////////////////////////////////////////
    // fetchAllByName
    ////////////////////////////////////////////////////
    
    /**
     * @param txnContext is the Transaction Context
     * @param levelName the level name to match
     * @return the block of retrieved entities
     * @throws PersistenceException if something went wrong
     */
    public RecordBlock fetchAllByName(ITransactionContext txnContext, String levelName, int start, int size)
            throws PersistenceException {
        // Start is 1-based and is checked before the name. A call with start 0 and a null name
        // fails with InvalidStartRecordException.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (levelName == null) throw new IllegalArgumentException("levelName cannot be null");
        
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A size of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any other
        // size, negative included, runs the query.
        if (size != 0) {
            try {
                Object[] params = populateFetchAllByNameStatement(txnContext, levelName);
                // The query returns every matching row. start and size only label the block; they
                // do not limit the rows fetched.
                list = jdbctemplate.query(getFetchAllByNameStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());

                // lastRecord is the 1-based position of the final row. For example, start 1 with 5
                // rows gives 5, and start 3 with no rows gives 2.
                int lastRecord = start + list.size() - 1;
                block = new RecordBlock(list, start, size, 0, lastRecord);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception jdbcException) {
                log.error("Caught Exception", jdbcException);
                throw new PersistenceException("Caught exception", jdbcException);
            }
        }
            
        return block;
    }
    
    /**
     * @return a template for the fetchAllByName SQL statement
     */
    public String getFetchAllByNameStatement() {
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PGPT_LEVEL_NAME = ?";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchAllByName
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
    public Object[] populateFetchAllByNameStatement(ITransactionContext txnContext, String levelName) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
            params[i++] = levelName;
        return params;
    }

    ////////////////////////////////////////////////////
    // fetchByParent
    ////////////////////////////////////////////////////
    
    public ProductGroupTypeDTO fetchByParent(ITransactionContext txnContext, 
                                             PrimaryKey parent) 
                                             throws PersistenceException {
        // The null check runs before populateFetchByParentStatement. That method's null branch is
        // reached only when it is called directly.
        if (parent == null) throw new IllegalArgumentException("parent cannot be null");
        
        ProductGroupTypeDTO dto = null;
        try {
            Object[] params = populateFetchByParentStatement(txnContext, parent);
            List list = jdbctemplate.query(getFetchByParentStatement(),
                params,
                getArgumentTypes(params),
                createRowMapper());
                
            // Returns one child, or null when none exists. With several children and no ORDER BY,
            // the row chosen depends on the database.
            if (list.size() > 0) dto = (ProductGroupTypeDTO)(list.iterator().next());
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception jdbcException) {
            log.error("Caught Exception", jdbcException);
            throw new PersistenceException("Caught exception", jdbcException);
        }    
        
        return dto;
    }
    
    /**
     * @return a template for the fetchByParent SQL statement
     */
    public String getFetchByParentStatement() {
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PGPT_ID_PARENT = ?";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchByParent
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
    public Object[] populateFetchByParentStatement(ITransactionContext txnContext, PrimaryKey parent) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
            params[i++] = (parent == null) ? null : ((SimplePrimaryKey)parent).getId();
        return params;
    }

    ////////////////////////////////////////////////////
    // fetchByStructureAndLevel
    ////////////////////////////////////////////////////
    
    public ProductGroupTypeDTO fetchByStructureAndLevel(ITransactionContext txnContext, 
                                                        PrimaryKey structureId, 
                                                        int level) 
                                                        throws PersistenceException {
        // level is a primitive, so only structureId can be null. PGPT_LEVEL is bound as an
        // Integer.
        if (structureId == null) throw new IllegalArgumentException("structureId cannot be null");
        
        ProductGroupTypeDTO dto = null;
        try {
            Object[] params = populateFetchByStructureAndLevelStatement(txnContext, structureId, level);
            List list = jdbctemplate.query(getFetchByStructureAndLevelStatement(),
                params,
                getArgumentTypes(params),
                createRowMapper());
                
            if (list.size() > 0) dto = (ProductGroupTypeDTO)(list.iterator().next());
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception jdbcException) {
            log.error("Caught Exception", jdbcException);
            throw new PersistenceException("Caught exception", jdbcException);
        }    
        
        return dto;
    }
    
    /**
     * @return a template for the fetchByStructureAndLevel SQL statement
     */
    public String getFetchByStructureAndLevelStatement() {
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PSTR_ID = ? AND pgpt.PGPT_LEVEL = ?";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchByStructureAndLevel
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
    public Object[] populateFetchByStructureAndLevelStatement(ITransactionContext txnContext, PrimaryKey structureId, int level) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[2];
        int i = 0;
            params[i++] = (structureId == null) ? null : ((SimplePrimaryKey)structureId).getId();
            params[i++] = new Integer(level);
        return params;
    }

    ////////////////////////////////////////////////////
    // fetchByStructureAndParentNull
    ////////////////////////////////////////////////////
    
    public ProductGroupTypeDTO fetchByStructureAndParentNull(ITransactionContext txnContext, PrimaryKey structureId) throws PersistenceException {
        // Looks up the row in a structure that has no parent, as stored in the PGPT_ID_PARENT
        // column.
        if (structureId == null) throw new IllegalArgumentException("structureId cannot be null");
        
        ProductGroupTypeDTO dto = null;
        try {
            Object[] params = populateFetchByStructureAndParentNullStatement(txnContext, structureId);
            List list = jdbctemplate.query(getFetchByStructureAndParentNullStatement(),
                params,
                getArgumentTypes(params),
                createRowMapper());
                
            if (list.size() > 0) dto = (ProductGroupTypeDTO)(list.iterator().next());
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception jdbcException) {
            log.error("Caught Exception", jdbcException);
            throw new PersistenceException("Caught exception", jdbcException);
        }    
        
        return dto;
    }
    
    /**
     * @return a template for the fetchByStructureAndParentNull SQL statement
     */
    public String getFetchByStructureAndParentNullStatement() {
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PSTR_ID = ? AND pgpt.PGPT_ID_PARENT IS NULL";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchByStructureAndParentNull
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
    public Object[] populateFetchByStructureAndParentNullStatement(ITransactionContext txnContext, PrimaryKey structureId) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
            params[i++] = (structureId == null) ? null : ((SimplePrimaryKey)structureId).getId();
        return params;
    }

    ////////////////////////////////////////////////////
    // fetchByStructure
    ////////////////////////////////////////////////////

    /**
     * @param txnContext is the Transaction Context
     * @param structureId the structure to match
     * @return the block of retrieved entities
     * @throws PersistenceException if something went wrong
     */
    public RecordBlock fetchByStructure(ITransactionContext txnContext, PrimaryKey structureId, int start, int size)
            throws PersistenceException {
        // Start is checked before structureId, as in fetchAllByName. The same empty-block rule
        // applies when size is 0.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (structureId == null) throw new IllegalArgumentException("structureId cannot be null");

        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (size != 0) {
            try {
                Object[] params = populateFetchByStructureStatement(txnContext, structureId);
                list = jdbctemplate.query(getFetchByStructureStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());

                // Same arithmetic as fetchAllByName. For example, start 1 with 4 levels gives a
                // lastRecord of 4.
                int lastRecord = start + list.size() - 1;
                block = new RecordBlock(list, start, size, 0, lastRecord);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception jdbcException) {
                log.error("Caught Exception", jdbcException);
                throw new PersistenceException("Caught exception", jdbcException);
            }
        }

        return block;

    }

    /**
     * @return a template for the fetchByStructure SQL statement
     */
    public String getFetchByStructureStatement() {
        // The rows come back in ascending PGPT_LEVEL, so the block lists the levels of the
        // structure in that order.
        String SQL =
            "SELECT pgpt.PGPT_ID," +
            "pgpt.PGPT_LEVEL_NAME," +
            "pgpt.PGPT_LEVEL_DESC," +
            "pgpt.PGPT_ID_PARENT," +
            "pgpt.PGPT_LEVEL," +
            "pgpt.PGPT_MANDATORY," +
            "pgpt.PSTR_ID," +
            "pgpt.PRGT_ID," +
            "pgpt.LCOUNT FROM PROD_GROUP_TYPE pgpt " +
            "WHERE pgpt.PSTR_ID = ? " +
            "ORDER BY pgpt.PGPT_LEVEL ASC";
        return SQL;
    }

    /**
     * Prepare the SQL parameters for fetchByStructure
     * @return an array of SQL parameters
     * @throws SQLException if something went wrong
     */
    public Object[] populateFetchByStructureStatement(
            ITransactionContext txnContext, PrimaryKey structureId)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
        params[i++] = (structureId == null) ? null : ((SimplePrimaryKey)structureId).getId();
        return params;
    }

    ////////////////////////////////////////////////////
    // update
    ////////////////////////////////////////////////////

    /**
     * @param txnContext is the transaction context
     * @param dtoToUpdate the dto to update
     * @exception PersistenceException if the database field size is exceeded or
     * the insert/update fails
     */
    public PersistenceEntity update(ITransactionContext txnContext, PersistenceEntity dtoToUpdate)
            throws PersistenceException {
        // Perform the default processing for the default number of statements.
         dtoToUpdate=updateImpl(txnContext, dtoToUpdate, 1);
        return dtoToUpdate;
    }

    /**
     * Returns a template for the update SQL statement.
     * @param statementNumber is the statement number in the range 1..n
     * @return a String template that specifies the update SQL statement
     */
    public String getUpdateStatement(int statementNumber) {
        String SQL = "";
        // Only statement 1 exists; update passes 1 to updateImpl. Any other number throws Error,
        // an unchecked exception, rather than a PersistenceException.
        switch (statementNumber) {
        case 1:
            // Optimistic lock: the row changes only while LCOUNT still equals the value the caller
            // last read, and the same statement bumps LCOUNT by one. A caller holding an older
            // count matches no row. This is why createDTO reads LCOUNT last and keeps it on the
            // DTO.
            SQL =
                "UPDATE PROD_GROUP_TYPE " +
                "SET " +
                "PGPT_ID=?," +
                "PGPT_LEVEL_NAME=?," +
                "PGPT_LEVEL_DESC=?," +
                "PGPT_ID_PARENT=?," +
                "PGPT_LEVEL=?," +
                "PGPT_MANDATORY=?," +
                "PSTR_ID=?," +
                "PRGT_ID=?," +
                "LCOUNT=LCOUNT+1 " +
                "WHERE PGPT_ID = ? " +
                "AND LCOUNT = ?";
            break;
        default:
            throw new Error("Invalid statement number");
        }
        return SQL;
    }

    /**
     * Prepare the SQL parameters for the update statement.
     * @return an array of parameters used in the update statement.
     */
    public Object[] populateUpdateStatement(ITransactionContext txnContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {
            Object[] params = null;
            switch (statementNumber) {
            case 1:
                params = new Object[10];
                ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO)dto;
            
                int i = 0;
            
                // A null key binds NULL. Any non-null key must be a SimplePrimaryKey or the cast
                // fails.
                params[i++] = (productGroupTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getPrimaryKey()).getId();
                params[i++] = productGroupTypeDTO.getLevelName();
                params[i++] = productGroupTypeDTO.getLevelDescription();
                params[i++] = (productGroupTypeDTO.getParent() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getParent()).getId();
                params[i++] = new Integer(productGroupTypeDTO.getLevel());
                // Mandatory is written as a Boolean. createDTO reads it back as true only when the
                // column holds 1.
                params[i++] = new Boolean(productGroupTypeDTO.getMandatory());
                params[i++] = (productGroupTypeDTO.getStructureId() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getStructureId()).getId();
                params[i++] = (productGroupTypeDTO.getProdGroupLevelType() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getProdGroupLevelType()).getId();
                params[i++] = (productGroupTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getPrimaryKey()).getId();
                params[i++] = productGroupTypeDTO.getLCount();

                // The persisted flag is set while the parameters are built, before the statement
                // is executed.
                dto.setPersisted();

                return params;
            default:
                throw new SQLException("Invalid statement number");
            }
        }

    ////////////////////////////////////////////////////
    // create
    ////////////////////////////////////////////////////

    /**
     * @param dtoToCreate the dto to create
     * @param txnContext Transaction Context for the database connection
     * @throws PersistenceException if the database field size is exceeded or
     * the insert/update fails
     */
    public PersistenceEntity create(ITransactionContext txnContext, PersistenceEntity dtoToCreate)  
        throws PersistenceException {
               
            // Perform the default processing for the default number of statements.
                dtoToCreate=createImpl(txnContext, dtoToCreate, 1);
                return dtoToCreate;
            }

    /**
     * Returns a template for the create SQL statement.
     * @param statementNumber is the statement number in the range 1..n
     * @return a String template that specifies the create SQL statement
     */
    public String getCreateStatement(int statementNumber) {
        String SQL = "";
        switch (statementNumber) {
        case 1:
            // The nine placeholders take populateCreateStatement's parameters in the same order as
            // this column list, with LCOUNT last.
            SQL = 
                "INSERT INTO PROD_GROUP_TYPE ( " +
                "PGPT_ID," +
                "PGPT_LEVEL_NAME," +
                "PGPT_LEVEL_DESC," +
                "PGPT_ID_PARENT," +
                "PGPT_LEVEL," +
                "PGPT_MANDATORY," +
                "PSTR_ID," +
                "PRGT_ID," +
                "LCOUNT" +
                ")" +
                "VALUES" +
                "(?,?,?,?,?,?,?,?,?)";
            break;
        default:
            throw new Error("Invalid statement number");
        }
        return SQL;
    }

    /**
     * Update the DTO with any new ID that have
     * been generated.
     * @param dto the DTO to update
     * @throws PersistenceException            */
    protected void populateDTOWithPrimaryKey(ITransactionContext txnContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
        case 1:
            ((ProductGroupTypeDTO)dto).setPrimaryKey(getPrimaryKey(txnContext, dto, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }    
    
    /**
     * Defines what primary key needs to be used
     * for the create statement. It is taken from the
     * PROD_GROUP_TYPE_SEQ database sequence.
     * 
     * @param statementNumber the statement number to process
     * @return the primary key
     * @throws PersistenceException         */
    protected PrimaryKey getPrimaryKey(ITransactionContext txnContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
        case 1:
            // Each call takes a fresh value from PROD_GROUP_TYPE_SEQ. A value drawn for an insert
            // that later fails is not reused.
            return getNextDatabaseId(txnContext, "PROD_GROUP_TYPE_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }
    
    /**
     * Prepare the SQL parameters for the create statement.
     * @return an array of parameters used in the create statement.
     */
    public Object[] populateCreateStatement(ITransactionContext txnContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        
        Object[] params = null;
        switch (statementNumber) {
        case 1:
            params = new Object[9];
            ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO)dto;
            
            int i = 0;
            
            // A new row always starts its lock count at Constants.ZERO, whatever LCount the caller
            // set. The DTO keeps that value, so a later update or delete of the same DTO binds it.
            productGroupTypeDTO.setLCount(Constants.ZERO);
            // The parameter order follows the INSERT column list, so the id is first and LCOUNT is
            // ninth.
            params[i++] = (productGroupTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getPrimaryKey()).getId();
            params[i++] = productGroupTypeDTO.getLevelName();
            params[i++] = productGroupTypeDTO.getLevelDescription();
            params[i++] = (productGroupTypeDTO.getParent() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getParent()).getId();
            params[i++] = new Integer(productGroupTypeDTO.getLevel());
            // Stored through the same Boolean mapping as update. createDTO treats only the value 1
            // as true.
            params[i++] = new Boolean(productGroupTypeDTO.getMandatory());
            params[i++] = (productGroupTypeDTO.getStructureId() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getStructureId()).getId();
            params[i++] = (productGroupTypeDTO.getProdGroupLevelType() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getProdGroupLevelType()).getId();
            params[i++] = productGroupTypeDTO.getLCount();

            // The persisted flag is set here, at parameter-build time, before the insert runs.
            dto.setPersisted();

            return params;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    ////////////////////////////////////////////////////
    // delete
    ////////////////////////////////////////////////////

    /**
     * @param txnContext is the Transaction Context
     * @param dtoToDelete is the PersistenceEntity to be deleted
     * @throws PersistenceException if the delete fails
     */
    public void delete(ITransactionContext txnContext, PersistenceEntity dtoToDelete)
        throws PersistenceException {
        // Perform the default processing for the default number of statements.
        deleteImpl(txnContext, dtoToDelete, 1);
    }

    /**
     * Returns a template for the delete SQL statement. In the SQL statement specified,
     * statement parameters (?) are specified for the particular attibutes of
     * that the DTO has populated. The delete SQL statement is normally used
     * to delete existing rows from the database.
     * @param statementNumber is the statement number in the range 1..n
     * @return a String template that specifies the delete SQL statement
     */
    public String getDeleteStatement(int statementNumber) {
        String SQL = "";
        switch (statementNumber) {
        case 1:
            // The row is deleted only when both the id and LCOUNT match. A DTO whose count is out
            // of date after someone else's update deletes nothing.
            SQL =
                "DELETE FROM PROD_GROUP_TYPE " +
                "WHERE " +
                "PGPT_ID = ? " +
                "AND LCOUNT = ?";
            break;
        default:
            throw new Error("Invalid statement number");
        }
        return SQL;
    }

    /**
     * Prepare the SQL parameters for the delete statement.
     * @return an array of parameters used in the delete statement.
     */
    public Object[] populateDeleteStatement(ITransactionContext txnContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1:
            // Only the key and the lock count are bound. The other columns play no part in the
            // delete.
            params = new Object[2];
            ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO)dto;
            
            int i = 0;
            
            // The order is id then LCOUNT, matching the two placeholders in the DELETE statement.
            params[i++] = (productGroupTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)productGroupTypeDTO.getPrimaryKey()).getId();
            params[i++] = productGroupTypeDTO.getLCount();
            return params;
        default:
            throw new SQLException("Invalid statement number");
        }
    }    

}
