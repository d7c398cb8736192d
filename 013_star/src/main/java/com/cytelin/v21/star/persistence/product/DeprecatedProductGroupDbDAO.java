package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
* DAO implementation for ProductGroup
* ProductGroup is a node on the ProductGroupStructure Hierarchy
*/


public class DeprecatedProductGroupDbDAO extends BaseDbDAO 
implements IDeprecatedProductGroupDAO {

    /** 
     * Public Constructor for DeprecatedProductGroupDAO.
     */
    public DeprecatedProductGroupDbDAO() {
    // Postcondition : state of this class is initialized.
    }



    /**
     * Initialization method that returns the schema version.
     *
     * @return  String : Version String.
     */

    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }


    /**
     * Method that returns XML of the change data in the product group DTO.
     * getChangeXML returns the XML of the current and old values held in the DTO.
     * Null values are left out.
     *
     * @param dto Object : entity object  
     * @return String : XML change data  
     * @exception   UnsupportedMethodException bases don't have that method.
     */
    @SuppressWarnings("unchecked")
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The entity must be a DeprecatedProductGroupDTO, or the cast throws ClassCastException.
        DeprecatedProductGroupDTO deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PRODUCT_GROUP' action='")
            .append(dto.getAction())
            .append("'>\n");
        // One variable is reused for every field. Each element is written only when its value is
        // not null, so a null field produces no tag at all, not an empty one.
        Object o              = null;
        o = deprecatedProductGroupDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
        }
        o = deprecatedProductGroupDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
        }
        
        // Text fields go through formatXML before being written. Keys, counts and timestamps are
        // appended with their own string form.
        o = formatXML( deprecatedProductGroupDTO.getCode());
        if ( o != null ) {
            buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
        }
        
        o = formatXML(deprecatedProductGroupDTO.getOldCode() );
        if ( o != null ) {
            buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");
        }
        
        o = deprecatedProductGroupDTO.getOrgUnitKey();
        if ( o != null ) {
            buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
        }
        
        o = deprecatedProductGroupDTO.getOldOrgUnitKey();
        if ( o != null ) {
            buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
        }     
        
        o = deprecatedProductGroupDTO.getProductGroupType();
        if ( o != null ) {
            buffer.append("    <PRGT_ID>").append(o).append("</PRGT_ID>\n");
        }
        
        o = deprecatedProductGroupDTO.getOldProductGroupType();
        if ( o != null ) {
            buffer.append("    <PRGT_ID_OLD>").append(o).append("</PRGT_ID_OLD>\n");
        }
        
        o = deprecatedProductGroupDTO.getCanBeMerchandised();
        if ( o != null ) {
            buffer.append("    <PRGP_CAN_BE_MERCH>").append(o).append("</PRGP_CAN_BE_MERCH>\n");
        }
        
        o = deprecatedProductGroupDTO.getOldCanBeMerchandised();
        if ( o != null ) {
            buffer.append("    <PRGP_CAN_BE_MERCH_OLD>").append(o).append("</PRGP_CAN_BE_MERCH_OLD>\n");
        }
        
        // Address capture is a primitive boolean, so both tags are always written, as 1 for true
        // and 0 for false.
        buffer.append("    <PRGP_ADDR_CAPTURE>").append(deprecatedProductGroupDTO.getAddressCapture()?1:0).append("</PRGP_ADDR_CAPTURE>\n");
        buffer.append("    <PRGP_ADDR_CAPTURE_OLD>").append(deprecatedProductGroupDTO.getOldAddressCapture()?1:0).append("</PRGP_ADDR_CAPTURE_OLD>\n");
        
        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getCreated());
        if ( o != null ) {
            buffer.append("    <PRGP_CREATED>").append(o).append("</PRGP_CREATED>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getOldCreated());
        if ( o != null ) {
            buffer.append("    <PRGP_CREATED_OLD>").append(o).append("</PRGP_CREATED_OLD>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getModified());
        if ( o != null ) {
            buffer.append("    <PRGP_MODIFIED>").append(o).append("</PRGP_MODIFIED>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getOldModified());
        if ( o != null ) {
            buffer.append("    <PRGP_MODIFIED_OLD>").append(o).append("</PRGP_MODIFIED_OLD>\n");
        }
        
        o = formatXML(deprecatedProductGroupDTO.getName());
        if ( o != null ) {
            buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");
        }
        
        o = formatXML( deprecatedProductGroupDTO.getOldName());
        if ( o != null ) {
            buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");
        }
        
        o = formatXML(deprecatedProductGroupDTO.getDescription());
        if ( o != null ) {
            buffer.append("    <PRGP_DESC>").append(o).append("</PRGP_DESC>\n");
        }
        
        o = formatXML(deprecatedProductGroupDTO.getOldDescription());
        if ( o != null ) {
            buffer.append("    <PRGP_DESC_OLD>").append(o).append("</PRGP_DESC_OLD>\n");
        }
 
        o = deprecatedProductGroupDTO.getValcStaffDisc();
        if ( o != null ) {
            buffer.append("    <VALC_ID_SDIS_CAT>").append(o).append("</VALC_ID_SDIS_CAT>\n");
        }
        
        o = deprecatedProductGroupDTO.getOldValcStaffDisc();
        if ( o != null ) {
            buffer.append("    <VALC_ID_SDIS_CAT_OLD>").append(o).append("</VALC_ID_SDIS_CAT_OLD>\n");
        }
        
        o = deprecatedProductGroupDTO.getMainGroupPrimaryKey();
        if ( o != null ) {
            buffer.append("    <PRGP_MAIN_PRGP_ID>").append(o).append("</PRGP_MAIN_PRGP_ID>\n");
        }
        
        o = deprecatedProductGroupDTO.getOldMainGroupPrimaryKey();
        if ( o != null ) {
            buffer.append("    <PRGP_MAIN_PRGP_ID_OLD>").append(o).append("</PRGP_MAIN_PRGP_ID_OLD>\n");
        }

        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getTradingDateStart());
        if ( o != null ) {
            buffer.append("    <PRGP_TRADE_START>").append(o).append("</PRGP_TRADE_START>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getOldTradingDateStart());
        if ( o != null ) {
            buffer.append("    <PRGP_TRADE_START_OLD>").append(o).append("</PRGP_TRADE_START_OLD>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString( deprecatedProductGroupDTO.getTradingDateEnd());
        if ( o != null ) {
            buffer.append("    <PRGP_TRADE_END>").append(o).append("</PRGP_TRADE_END>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(deprecatedProductGroupDTO.getOldTradingDateEnd());
        if ( o != null ) {
            buffer.append("    <PRGP_TRADE_END_OLD>").append(o).append("</PRGP_TRADE_END_OLD>\n");
        }
        
        o = deprecatedProductGroupDTO.getLCount();
        if ( o != null ) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        
        o = deprecatedProductGroupDTO.getOldLCount();
        if ( o != null ) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        
        // Both child counts are primitives and are always written. A DTO loaded by a statement
        // that sends the -1 placeholder shows -1 here.
        buffer.append("    <PRGP_CHILD_ID>").append(deprecatedProductGroupDTO.getNumChildren()).append("</PRGP_CHILD_ID>\n");

        buffer.append("    <PRGP_CHILD_ID_OLD>").append(deprecatedProductGroupDTO.getOldNumChildren()).append("</PRGP_CHILD_ID_OLD>\n");
        buffer.append("  </table>\n");

        return buffer.toString();
    }


    /**
     * Method to create the correct Row Mapper.
     *
     * @exception   SQLException caused by database.  
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is returned on every call.
        return new ResultMapper();
    }

    /**
     * Class to map data.
     */

    protected final static class ResultMapper implements RowMapper {
        /**
         * Holds no state. It turns each row into a DTO through createDTO.
         */
        public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException {
            try {
                return createDTO( resultSet );
            } catch ( PersistenceException e ) {
                // Spring's RowMapper may only throw SQLException, so a PersistenceException from
                // createDTO is converted. Only its message is carried into the new exception, not
                // the original as a cause.
                throw new SQLException( "Problem populating result: " + e.getMessage() ) ;
            }
        } 
    }


    /**
     * Method to extract the primary key for the DTO.
     *
     * @param value BigDecimal : primary key of the DTO.  
     * @return SimplePrimaryKey : SimplePrimaryKey object  
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal value) {
        // A NULL key column gives a null key on the DTO, not a key wrapping null, so optional
        // references stay null.
        if (value == null) {
            return null;
        } else {
            return new SimplePrimaryKey(value);
        }
    }


    /**
     * Method to create a DTO from the result set.
     * Note this method is static.
     *
     * @param rs : ResultSet for data mapping.  
     * @exception   SQLException caused by database.  
     */

    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read strictly by position, 1 to 23, so every SELECT in this class must list
        // the same 23 columns in the same order. The order is id, code, org unit id, type id,
        // can-be-merchandised, address capture, created, modified, name, description, staff
        // discount, main group id, main group code, main group name, trade start, trade end,
        // LCOUNT, org unit code, org unit name, numchildren, parentGroup, groupLevel,
        // structureConstant. Adding, dropping or moving one column in a statement shifts every
        // later value into the wrong setter.
        int index = 1;
        DeprecatedProductGroupDTO deprecatedProductGroupDTO = DeprecatedProductGroupDTOHome.create();
        // Each old field is set from the value just read. After loading, every old value equals
        // its current value, and getChangeXML shows identical pairs until a setter changes one.
        deprecatedProductGroupDTO.setPrimaryKey( simplePrimaryKey(rs.getBigDecimal(index++)));
        
        //set old primary key
        deprecatedProductGroupDTO.setOldPrimaryKey(deprecatedProductGroupDTO.getPrimaryKey());
        deprecatedProductGroupDTO.setCode(rs.getString(index++));
        deprecatedProductGroupDTO.setOldCode(deprecatedProductGroupDTO.getCode());
        
        deprecatedProductGroupDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deprecatedProductGroupDTO.setOldOrgUnitKey(deprecatedProductGroupDTO.getOrgUnitKey());
        
        deprecatedProductGroupDTO.setProductGroupType(simplePrimaryKey(rs.getBigDecimal(index++)));
        deprecatedProductGroupDTO.setOldProductGroupType(deprecatedProductGroupDTO.getProductGroupType());
        
        // getBoolean returns false for SQL NULL, so the column is first tested with getObject to
        // keep NULL as a null Boolean. index has already been incremented by then, which is why
        // the second read uses index - 1; both reads must stay on the same column.
        deprecatedProductGroupDTO.setCanBeMerchandised(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deprecatedProductGroupDTO.setOldCanBeMerchandised(deprecatedProductGroupDTO.getCanBeMerchandised());
        
        // Only a stored value of exactly 1 counts as true. 0, 2 and SQL NULL (which getInt returns
        // as 0) all give false, so address capture can never come back null.
        deprecatedProductGroupDTO.setAddressCapture(rs.getInt(index++) == 1);
        deprecatedProductGroupDTO.setOldAddressCapture(deprecatedProductGroupDTO.getAddressCapture());
        
        deprecatedProductGroupDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
        deprecatedProductGroupDTO.setOldCreated(deprecatedProductGroupDTO.getCreated());
        
        deprecatedProductGroupDTO.setModified(PersistenceDates.date(rs.getString(index++)));
        deprecatedProductGroupDTO.setOldModified(deprecatedProductGroupDTO.getModified());
        
        deprecatedProductGroupDTO.setName(rs.getString(index++));
        deprecatedProductGroupDTO.setOldName(deprecatedProductGroupDTO.getName());
           
        deprecatedProductGroupDTO.setDescription(rs.getString(index++));
        deprecatedProductGroupDTO.setOldDescription(deprecatedProductGroupDTO.getDescription());
           
        deprecatedProductGroupDTO.setValcStaffDisc(simplePrimaryKey(rs.getBigDecimal(index++)));
        deprecatedProductGroupDTO.setOldValcStaffDisc(deprecatedProductGroupDTO.getValcStaffDisc());
                       
        deprecatedProductGroupDTO.setMainGroupPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deprecatedProductGroupDTO.setOldMainGroupPrimaryKey(deprecatedProductGroupDTO.getMainGroupPrimaryKey());
        
        deprecatedProductGroupDTO.setMainGroupCode(rs.getString(index++));
        deprecatedProductGroupDTO.setOldMainGroupCode(deprecatedProductGroupDTO.getMainGroupCode());
        
        deprecatedProductGroupDTO.setMainGroupName(rs.getString(index++));
        deprecatedProductGroupDTO.setOldMainGroupName(deprecatedProductGroupDTO.getMainGroupName());
           
        deprecatedProductGroupDTO.setTradingDateStart(PersistenceDates.date(rs.getString(index++)));
        deprecatedProductGroupDTO.setOldTradingDateStart(deprecatedProductGroupDTO.getTradingDateStart());
        
        deprecatedProductGroupDTO.setTradingDateEnd(PersistenceDates.date(rs.getString(index++)));
        deprecatedProductGroupDTO.setOldTradingDateEnd(deprecatedProductGroupDTO.getTradingDateEnd());
        
        // The lock count read here is what update and delete later bind in their LCOUNT test.
        deprecatedProductGroupDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        
        deprecatedProductGroupDTO.setOrgUnitCode(rs.getString(index++));
        deprecatedProductGroupDTO.setOldOrgUnitCode(deprecatedProductGroupDTO.getOrgUnitCode());
        
        deprecatedProductGroupDTO.setOrgUnitName(rs.getString(index++));
        deprecatedProductGroupDTO.setOldOrgUnitName(deprecatedProductGroupDTO.getOrgUnitName());
                
        // getInt returns 0 for SQL NULL. The statements either send -1 here, which a COUNT can
        // never produce and so marks a row whose children were not counted, or a COUNT of child
        // links.
        deprecatedProductGroupDTO.setNumChildren(rs.getInt(index++));
        deprecatedProductGroupDTO.setOldNumChildren(deprecatedProductGroupDTO.getNumChildren());
        
        deprecatedProductGroupDTO.setParentGroup( simplePrimaryKey(rs.getBigDecimal(index++)) );
        deprecatedProductGroupDTO.setOldParentGroup( deprecatedProductGroupDTO.getParentGroup() );
        
        // groupLevel and structureConstant are read with getInt, so the NULL placeholders most
        // statements send arrive as 0, not null. Only the group-and-parent-context statement fills
        // them with real values.
        deprecatedProductGroupDTO.setGroupLevel( rs.getInt(index++) );
        deprecatedProductGroupDTO.setOldGroupLevel( deprecatedProductGroupDTO.getGroupLevel() );

        deprecatedProductGroupDTO.setStructureConstant( rs.getInt(index++) );
        deprecatedProductGroupDTO.setOldStructureConstant( deprecatedProductGroupDTO.getStructureConstant() );
        
        // Called only after every column has been read, so a failing read throws before the entity
        // is marked as loaded and persisted.
        deprecatedProductGroupDTO.setLoaded();
        deprecatedProductGroupDTO.setPersisted();
        return deprecatedProductGroupDTO;
    }


    /**
    * Method to fetch the product group by primary key.
     *
     * @param  primaryKey     : primary key of the  product group  
     * @param  transactionContext     : product group Transaction Context  
     * @return PersistenceEntity : deprecatedProductGroupDTO
     * @exception   PersistenceException caused by database.  
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext,  primaryKey);
    }


    /**
     * Method to get the fetch by primary key SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by primary key.  
     */
    public String getFetchByPrimaryKeyStatement() {

        // The inner join to ORG_UNIT means a group whose ORGU_ID has no org unit row is not found.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "prgp.PRGP_ID = ? AND "
            + "prgp.orgu_id = orgu.orgu_id";

        return statement;
    }


    /**
     * Populate the PreparedStatement to get the object by Primary Key.
     *
     * @param primaryKey PrimaryKey : Primary key of the object.
     * @param  transactionContext     : product group Transaction Context  
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException bases don't have that method.
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[1];

        int i = 0;

        // A null key binds SQL NULL, and PRGP_ID = NULL matches no row. A key of another
        // PrimaryKey type fails the cast.
        values[i++] = (primaryKey == null ?  null : ((SimplePrimaryKey) primaryKey).getId()); 

        return values;
    }


    /**
    * Method to fetch the product group by code.
     * @param code : String code  
     * @param  transactionContext     : product group Transaction Context  
     * @return DeprecatedProductGroupDTO : single product group by code
     * @exception   PersistenceException caused by database.  
     */
    public DeprecatedProductGroupDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException {

        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        DeprecatedProductGroupDTO deprecatedProductGroupDTO = null;

        try {

            Object[] values = populateFetchByCodeStatement(transactionContext, code);
            final List result = jdbctemplate.query(getFetchByCodeStatement(), values, getArgumentTypes(values), createRowMapper() );

            // Only the first row is kept. The statement has no ORDER BY, so when several groups
            // share the code, which one is returned is not fixed. No match returns null.
            if ( result.size() > 0 ) {
                deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) result.iterator().next();
            }

        } catch (PersistenceException pe) {
            // PersistenceException is caught first so it and its subclasses pass through
            // unchanged. Any other exception, including the SQLException raised by ResultMapper,
            // is logged and wrapped.
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception", sqle );
        }

        return deprecatedProductGroupDTO;
    }


    /**
     * Method to get the fetch by code SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by code.  
     */
    public String getFetchByCodeStatement() {

        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "prgp.PRGP_CODE = ? AND "
            + "prgp.orgu_id = orgu.orgu_id";

        return statement;
    }


    /**
     * Populate the PreparedStatement to get the object by Code.
     *
     * @param code String : the code of the object.
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException bases don't have that method.
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[1];

        int i = 0;

        values[i++] = code; 

        return values;
    }


    /**
     * Search PRGP object by code.
     *
     * @param  transactionContext     : product group Transaction Context  
     * @param code String : the code of the PRGP objects to be found
     * @param codeSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the block of objects found
     * @throws PersistenceException - if there is any problem with the persistence system
     */
    public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int start, int blockSize) throws PersistenceException {

        // start is checked before the text argument, so a call with both a bad start and a null
        // code reports the start. Both checks happen before the try, so they are not wrapped in a
        // PersistenceException.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        List result = new ArrayList();
        // The block is returned unchanged when blockSize is 0, and no query is run. Any other
        // value, negative included, runs the query.
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateSearchByCodeStatement(transactionContext, code, codeSearchType);
                result = jdbctemplate.query(getSearchByCodeStatement(), values, getArgumentTypes(values), createRowMapper());
                // The query is not limited by start or blockSize. Every matching row is put into
                // the block, and the end index is start + rows - 1. Example: start 11 with 25
                // matches gives end 35; no matches with start 1 gives end 0.
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to get the search by code SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getSearchByCodeStatement() {

        // Matching is case-insensitive because both the column and the pattern are upper-cased.
        // Rows are ordered by code, so the order of the list put into the RecordBlock is fixed.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "    
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) AND "
            + "prgp.orgu_id = orgu.orgu_id"
            + " ORDER BY prgp.PRGP_CODE ASC";

        return statement;
    }

    /**
     * Populate the PreparedStatement to search by Code.
     *
     * @param code String : the code of the PRGP objects to be found
     * @param codeSearchType int : whether to find an exact, starts with, ends with or contains match
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     * @throws UnknownSearchTypeException if the search type supplied is invalid
     */
    public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, String code, int codeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] values = new Object[1];

        int i = 0;

        // Turns the code into a LIKE pattern. 0 leaves it as is, 1 appends %, 2 prepends %, 3
        // wraps it. Example: "AB" gives "AB", "AB%", "%AB" and "%AB%". Any other value throws
        // UnknownSearchTypeException.
        switch (codeSearchType) {

            // The value is still compared with LIKE, so a % or _ already in it keeps acting as a
            // wildcard. Case is ignored because both sides are upper-cased in the statement.
            case 0: // exact match
                //do no manipulation here   
                break;

            case 1: // starts with
                code = code + "%";
                break;

            case 2: // ends with
                code = "%" + code;
                break;

            case 3: // contains
                code = "%" + code + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }

        values[i++] = code; 

        return values;
    }

    /**
    * Method to fetch the product group by name.
    * @param name : String name  
    * @param  transactionContext     : product group Transaction Context  
    * @return DeprecatedProductGroupDTO : single product group by name
    * @exception   PersistenceException caused by database.  
    */
    public DeprecatedProductGroupDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException {

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        DeprecatedProductGroupDTO deprecatedProductGroupDTO = null;

        try {

            Object[] values = populateFetchByNameStatement(transactionContext, name);
            final List result = jdbctemplate.query(getFetchByNameStatement(), values, getArgumentTypes(values), createRowMapper() );

            // Only the first row is kept. Names need not be unique and the statement has no ORDER
            // BY, so with duplicates the returned group is not fixed. No match returns null.
            if ( result.size() > 0 ) {
                deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) result.iterator().next();
            }

        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception", sqle );
        }

        return deprecatedProductGroupDTO;
    }

    /**
     * Method to get the fetch by name SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by name.  
     */
    public String getFetchByNameStatement() {

        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "prgp.PRGP_NAME = ? AND "
            + "prgp.orgu_id = orgu.orgu_id";

        return statement;
    }


    /**
     * Populate the PreparedStatement to get the object by Name.
     *
     * @param name String : the name of the object.
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException bases don't have that method.
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[1];

        int i = 0;

        values[i++] = name; 

        return values;
    }

    /**
     * Search For ProductGroup by name.
     *
     * @param name String : the name of the PRGP objects to be found
     * @param nameSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the block of objects found
     * @throws PersistenceException - if there is any problem with the persistence system
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, int nameSearchType, int start, int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateSearchByNameStatement(transactionContext, name, nameSearchType);
                result = jdbctemplate.query(getSearchByNameStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }


    /**
     * Method to get the search by name SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getSearchByNameStatement() {

        // Same form as the code search, on PRGP_NAME, ordered by name.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) AND "
            + "prgp.orgu_id = orgu.orgu_id"
            + " ORDER BY prgp.PRGP_NAME ASC";

        return statement;
    }


    /**
     * Populate the PreparedStatement to search by Name.
     *
     * @param name String : the name of the objects to be found
     * @param nameSearchType int : whether to find an exact, starts with, ends with or contains match
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     * @throws UnknownSearchTypeException if the search type supplied is invalid
     */
    public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] values = new Object[1];

        int i = 0;

        // Same mapping as for code: 0 exact, 1 starts with, 2 ends with, 3 contains; anything else
        // throws.
        switch (nameSearchType) {

            case 0: // exact match
                //do no manipulation here   
                break;

            case 1: // starts with
                name = name + "%";
                break;

            case 2: // ends with
                name = "%" + name;
                break;

            case 3: // contains
                name = "%" + name + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }

        values[i++] = name; 

        return values;
    }

    /**
    * Method to fetch the product group by description.
    * @param description : String description  
    * @param transactionContext : Transaction Context
    * @return DeprecatedProductGroupDTO : single product group by description
    * @exception   PersistenceException caused by database.  
    */
    public DeprecatedProductGroupDTO fetchByDescription(ITransactionContext transactionContext, String description) throws PersistenceException {

        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        DeprecatedProductGroupDTO deprecatedProductGroupDTO = null;

        try {

            Object[] values = populateFetchByDescriptionStatement(transactionContext, description);
            final List result = jdbctemplate.query(getFetchByDescriptionStatement(), values, getArgumentTypes(values), createRowMapper() );

            // Only the first row is kept. With duplicate descriptions the returned group is not
            // fixed, since the statement is unordered. No match returns null.
            if ( result.size() > 0 ) {
                deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) result.iterator().next();
            }

        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception", sqle );
        }

        return deprecatedProductGroupDTO;
    }


    /**
     * Method to get the fetch by description SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getFetchByDescriptionStatement() {

        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "prgp.PRGP_DESC = ? AND "
            + "prgp.orgu_id = orgu.orgu_id";

        return statement;
    }


    /**
     * Populate the PreparedStatement to get the object by Description.
     *
     * @param description String : the description of the object.
     * @param transactionContext : Transaction Context
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException bases don't have that method.
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchByDescriptionStatement(ITransactionContext transactionContext, String description) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[1];

        int i = 0;

        values[i++] = description; 

        return values;
    }

    /**
     * Search ProductGroup by Description.
     *
     * @param description String : the description of the objects to be found
     * @param descriptionSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the block of objects found
     * @throws PersistenceException - if there is any problem with the persistence system
     */
    public RecordBlock searchByDescription(ITransactionContext transactionContext, String description, int descriptionSearchType, int start, int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateSearchByDescriptionStatement(transactionContext, description, descriptionSearchType);
                result = jdbctemplate.query(getSearchByDescriptionStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }


    /**
     * Method to get the search by description SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getSearchByDescriptionStatement() {

        // Same form as the code search, on PRGP_DESC, ordered by description.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " WHERE "
            + "UPPER(prgp.PRGP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) AND "
            + "prgp.orgu_id = orgu.orgu_id"
            + " ORDER BY prgp.PRGP_DESC ASC";

        return statement;
    }


    /**
     * Populate the PreparedStatement to search by Description.
     *
     * @param description String : the description of the objects to be found
     * @param descriptionSearchType int : whether to find an exact, starts with, ends with or contains match
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     * @throws UnknownSearchTypeException if the search type supplied is invalid
     */
    public Object[] populateSearchByDescriptionStatement(ITransactionContext transactionContext, String description, int descriptionSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] values = new Object[1];

        int i = 0;

        // Same mapping as for code: 0 exact, 1 starts with, 2 ends with, 3 contains; anything else
        // throws.
        switch (descriptionSearchType) {

            case 0: // exact match
                //do no manipulation here   
                break;

            case 1: // starts with
                description = description + "%";
                break;

            case 2: // ends with
                description = "%" + description;
                break;

            case 3: // contains
                description = "%" + description + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }

        values[i++] = description; 

        return values;
    }

    /**
     * Search ProductGroup by code or name within an orgUnit and structure.
     *
     * @param code String : the code of the PRGP objects to be found
     * @param codeSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param description String : the value matched against the name of the objects to be found
     * @param descriptionSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param orgUnitKey : PrimaryKey of the orgUnit to search 
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the block of objects found
     * @throws PersistenceException - if there is any problem with the persistence system
     */
    public RecordBlock searchByCodeDescriptionOrgUnit(ITransactionContext transactionContext, final String code, final int codeSearchType, final String description, final int descriptionSearchType, final PrimaryKey orgUnitKey, final int constant, final boolean live, final int start, final int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateSearchByCodeDescriptionOrgUnitStatement(transactionContext, code, codeSearchType, description, descriptionSearchType, orgUnitKey, constant, live);
                result = jdbctemplate.query(getSearchByCodeDescriptionOrgUnitStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to get the search PRGP by code, description and orgUnit.
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getSearchByCodeDescriptionOrgUnitStatement() {

        // The description argument is matched against PRGP_NAME, not PRGP_DESC, and code or name
        // matching is enough. The group must also be linked in a structure of the given org unit,
        // constant and live flag. A group linked more than once in matching structures is returned
        // once per link.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " , PRODGP_STRUCTURE pgstr"
            + " , PRODGP_STR_LINK pgstrlink"
            + " WHERE "
            + "(UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) ) AND "
            + "prgp.ORGU_ID = ? AND prgp.ORGU_ID = orgu.ORGU_ID"
            + " AND pgstr.PSTR_CONSTANT=? AND pgstr.PSTR_IS_LIVE=?"
            + " AND pgstrlink.PSTR_ID = pgstr.PSTR_ID"
            + " AND prgp.PRGP_ID = pgstrlink.PRGP_ID"

            + " ORDER BY prgp.PRGP_CODE ASC";

        return statement;
    }

    /**
     * Populate the PreparedStatement to search PRGP by Code, Description and OrgUnit 
     *
     * @param code String : the code of the PRGP objects to be found
     * @param codeSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param description String : the value matched against the name of the PRGP objects to be found
     * @param descriptionSearchType int : whether to find an exact, starts with, ends with or contains match
     * @param orgUnitKey : PrimaryKey of orgUnit the PRGPs are linked to
     * @param constant : the constant representing the type of structure the PRGPs belong to
     * @param live : whether the products are part of the live structure or not
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     * @throws UnknownSearchTypeException if the search type supplied is invalid
     */
    public Object[] populateSearchByCodeDescriptionOrgUnitStatement(ITransactionContext transactionContext, String code, final int codeSearchType, String description, final int descriptionSearchType, final PrimaryKey orgUnitKey, final int constant, final boolean live) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        // Five values, in placeholder order: code pattern, name pattern, org unit id, structure
        // constant, live flag. The org unit null test never fires from
        // searchByCodeDescriptionOrgUnit, which rejects a null key before this is called.
        Object[] values = new Object[5];

        int i = 0;

        // Each pattern is built from its own search type. An unknown value for either type throws
        // before any value is bound.
        switch (codeSearchType) {

            case 0: // exact match
                //do no manipulation here   
                break;

            case 1: // starts with
                code = code + "%";
                break;

            case 2: // ends with
                code = "%" + code;
                break;

            case 3: // contains
                code = "%" + code + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }

        values[i++] = code; 

        switch (descriptionSearchType) {

            case 0: // exact match
                //do no manipulation here   
                break;

            case 1: // starts with
                description = description + "%";
                break;

            case 2: // ends with
                description = "%" + description;
                break;

            case 3: // contains
                description = "%" + description + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }

        values[i++] = description; 
        values[i++] = (orgUnitKey == null ?  null : ((SimplePrimaryKey) orgUnitKey).getId()); 
        values[i++] = new Integer(constant);
        // The live flag is bound as a Boolean against PSTR_IS_LIVE, while the top-level statements
        // compare that column with the literal 1.
        values[i++] = new Boolean(live);

        return values;
    }

    /**
     * Search for PRGPs by the assigned structure
     *
     * @param constant : the constant representing the type of structure the PRGPs belong to
     * @param live : whether the products are part of the live structure or not
     * @param orgUnitKey : PrimaryKey of the OrgUnit the PRGP is assigned to
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the block of objects found
     * @throws PersistenceException - if there is any problem with the persistence system
     */
    public RecordBlock searchByStructure(ITransactionContext transactionContext, final int constant, final boolean live, final PrimaryKey orgUnitKey, final int start, final int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateSearchByStructureStatement(transactionContext, constant, live, orgUnitKey);
                result = jdbctemplate.query(getSearchByStructureStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to get the Search by structure SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by constant, live and orgUnit.  
     */
    public String getSearchByStructureStatement() {
        // Returns every group linked in a structure with the given constant and live flag whose
        // own ORGU_ID is the given org unit. A group linked more than once in such structures
        // appears once per link.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "    
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " , PRODGP_STRUCTURE pgstr"
            + " , PRODGP_STR_LINK pgstrlink"
            + " WHERE "
            + "pgstr.PSTR_CONSTANT=? AND pgstr.PSTR_IS_LIVE=?"
            + " AND pgstrlink.PSTR_ID = pgstr.PSTR_ID"
            + " AND prgp.ORGU_ID = ? AND prgp.ORGU_ID = orgu.ORGU_ID"
            + " AND prgp.PRGP_ID = pgstrlink.PRGP_ID"
            + " ORDER BY PRGP_CODE ASC";

        return statement;
    }

    /**
     * Populate the PreparedStatement to search PRGP by structure and OrgUnit 
     *
     * @param constant : the constant representing the type of structure the PRGPs belong to
     * @param live : whether the products are part of the live structure or not
     * @param orgUnitKey : PrimaryKey of orgUnit the PRGPs are linked to
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateSearchByStructureStatement(ITransactionContext transactionContext, final int constant, final boolean live, final PrimaryKey orgUnitKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[3];

        int i = 0;

        // Order follows the placeholders: constant, live flag, org unit id.
        values[i++] = new Integer(constant);
        values[i++] = new Boolean(live);
        values[i++] = (orgUnitKey == null ?  null : ((SimplePrimaryKey) orgUnitKey).getId()); 

        return values;
    }

    /**
     * Method to fetch top level product groups for the first product group choose dialog.
     * The product group structure and their code and name linked to the mandatory orgUnit and filtered by code, name or description.
     * @param orgUnitKey : the primaryKey of the orgUnit the structure is linked to
     * @param code : String - the code of the prgp to search for
     * @param name : String - the name of the prgp to search for
     * @param description : String - the description of the prgp to search for
     * @param constant : int - the constant representing the type of structure the PRGPs belong to
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the block of objects found
     * @throws PersistenceException if processing fails
     */
    public RecordBlock fetchTopLevelProductGroups(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final String code, final String name, final String description, final int constant, final int start, final int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                // Unlike the search methods, there is no search-type argument here. The three
                // strings go to LIKE unchanged.
                Object[] values = populateFetchTopLevelProductGroupsStatement(transactionContext, orgUnitKey, code, name, description, constant);
                result = jdbctemplate.query(getFetchTopLevelProductGroupsStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to fetch the top level product groups tree
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getFetchTopLevelProductGroupsStatement() {
        // Root groups are those linked with a null parent id in a live structure (pstr_is_live=1
        // is fixed, not a parameter). The org unit is matched through the structure's org unit,
        // not the group's ORGU_ID. A group matches if its code, name or description matches; a
        // NULL column never matches, so a group with a NULL name can still match on its code.
        String statement =

            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " , PRODGP_STRUCTURE pgstr"
            + " , PRODGP_STR_LINK pgstrlink "
            + " WHERE "
            + "pgstr.pstr_id=pgstrlink.pstr_id"
            + " AND orgu.orgu_id = pgstr.orgu_id"
            + " AND prgp.prgp_id = pgstrlink.prgp_child_id"
            + " AND pgstr.pstr_is_live=1"
            + " AND pgstrlink.prgp_parent_id IS NULL"
            + " AND orgu.orgu_id=?"
            + " AND (("
            + "UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(255)))) OR ("
            + "UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) OR ("
            + "UPPER(prgp.PRGP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))))"

            + "  AND pgstr.pstr_constant=?"

            + " ORDER BY prgp.PRGP_CODE ";

        return statement;
    }

    /**
     * Populate the PreparedStatement to fetch the top level product groups.
     *
     * @param orgUnitKey : the primaryKey of the orgUnit the structure is linked to
     * @param code : String - the code of the prgp to search for
     * @param name : String - the name of the prgp to search for
     * @param description : String - the description of the prgp to search for
     * @param constant : int - the constant representing the type of structure the PRGPs belong to
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchTopLevelProductGroupsStatement(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final String code, final String name, final String description, final int constant) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[5];

        int i = 0;

        // code, name and description are bound exactly as given, with no % added, so callers must
        // supply their own LIKE patterns. Example: "%" for all three returns every root group
        // whose code, name or description is not NULL.
        values[i++] = (orgUnitKey == null ?  null : ((SimplePrimaryKey) orgUnitKey).getId()); 
        values[i++] = code;
        values[i++] = name;
        values[i++] = description;
        values[i++] = new Integer(constant);

        return values;
    }

    /**
     * Method to fetch top level product groups for given structure constant and orgUnitKey
     * @param orgUnitKey : the primaryKey of the OrgUnit the hierarchy is linked to
     * @param constant : the Structure constant of the hierarchy
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return RecordBlock : the top level PRGPs matching the criteria. 
     * @throws PersistenceException if processing fails
     */
    public RecordBlock fetchTopLevelProductGroupsByConstantAndOu(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final int constant, final int start, final int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateFetchTopLevelProductGroupsByConstantAndOuStatement(transactionContext, orgUnitKey, constant);
                result = jdbctemplate.query(getFetchTopLevelProductGroupsByConstantAndOuStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to get the fetch top level product groups by constant and OrgUnit SQL Statement.
     *
     * @return String : Prepared Statement to retrieve data by fields defined in the DTO.  
     */
    public String getFetchTopLevelProductGroupsByConstantAndOuStatement() {

        // Same root-group selection as getFetchTopLevelProductGroupsStatement, limited only by org
        // unit and constant, with no text filter.
        String statement =
            "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "(SELECT p1.PRGP_CODE FROM PRODUCT_GROUP p1 WHERE p1.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "(SELECT p2.PRGP_NAME FROM PRODUCT_GROUP p2 WHERE p2.PRGP_ID=prgp.PRGP_MAIN_PRGP_ID),"
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "orgu.ORGU_CODE,"
            + "orgu.ORGU_NAME,"
            // placeholder columns keep the row layout expected by createDTO
            + "-1 AS numchildren,"
            + "cast(null as integer) AS parentGroup,"
            + "cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant "
            + " FROM "
            + "PRODUCT_GROUP prgp,"
            + "ORG_UNIT orgu"
            + " , PRODGP_STRUCTURE pgstr"
            + " , PRODGP_STR_LINK pgstrlink "
            + " WHERE "
            + "pgstr.pstr_id=pgstrlink.pstr_id"
            + " AND orgu.orgu_id = pgstr.orgu_id"
            + " AND prgp.prgp_id = pgstrlink.prgp_child_id"
            + " AND pgstr.pstr_is_live=1"
            + " AND pgstrlink.prgp_parent_id IS NULL"
            + " AND orgu.orgu_id=?"
            + " AND pgstr.pstr_constant=?"
            + " ORDER BY prgp.PRGP_CODE ";

        return statement;
    }

    /**
     * Populate the PreparedStatement to fetch top level product groups by constant and OrgUnit.
     *
     * @param orgUnitKey : PrimaryKey of OrgUnit the PRGN Structure is linked to
     * @param constant : int representing the type of structure
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchTopLevelProductGroupsByConstantAndOuStatement(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final int constant) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[2];

        int i = 0;

        // Order follows the placeholders: org unit id, then constant.
        values[i++] = (orgUnitKey == null ?  null : ((SimplePrimaryKey) orgUnitKey).getId()); 
        values[i++] = new Integer(constant);

        return values;
    }

    /**
     * Method to fetch the product group with the given code under the given parent, for a structure constant and orgunit key
     * @param orgUnitKey : the OrgUnit Key associated with desired structure
     * @param constant : the Structure constant of the hierarchy
     * @param parentCode : the parent group from which desired product group is returned
     * @param code : the code for group to return
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return RecordBlock : the PRGPs matching the criteria. 
     * @throws PersistenceException if processing fails
     */
    public RecordBlock fetchBottomLevelProductGroup(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final int constant, final String parentCode, final String code, final int start, final int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        if (parentCode == null) {
            throw new IllegalArgumentException("parentCode cannot be null");
        }

        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateFetchBottomLevelProductGroupStatement(transactionContext, orgUnitKey, constant, parentCode, code);
                result = jdbctemplate.query(getFetchBottomLevelProductGroupStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to get the fetch bottom level product group SQL Statement.
     *
     * @return String : Prepared Statement to retrieve desired product group.  
     */
    public String getFetchBottomLevelProductGroupStatement() {

        // the number of child elements is counted within the same structure

        String statement =
            "SELECT "
            + "g.PRGP_ID "
            + ",g.PRGP_CODE "
            + ",g.ORGU_ID "
            + ",g.PRGT_ID"
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",g.PRGP_NAME "
            + ",g.PRGP_DESC "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",COUNT(c.prgp_child_id) AS numchildren "
            + ",cast(null as integer) AS parentGroup "
            + ",cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant"
            + " FROM "
            + "PRODGP_STR_LINK l"
            + ", PRODGP_STRUCTURE s"
            + ", PRODUCT_GROUP g"
            + ",ORG_UNIT o"
            + ", PRODUCT_GROUP par"
            + ", PRODGP_STR_LINK c "
            + "WHERE "
            + "s.pstr_id=l.pstr_id"
            + " AND o.orgu_id = s.orgu_id"
            + " AND g.prgp_id = l.prgp_child_id"
            + " AND s.pstr_is_live = 1"
            + " AND l.prgp_id = par.prgp_id"
            + " AND o.orgu_id = ?"
            + " AND pstr_constant = ?"
            + " AND par.prgp_code = ?"
            + " AND g.prgp_code = ?"
            + " AND c.prgp_id = g.prgp_id"
            + " AND c.pstr_id = s.pstr_id"
            + " GROUP BY g.PRGP_ID"
            + ", g.orgu_id"
            + ", g.PRGT_ID"
            + ", g.prgp_code"
            + ", g.prgp_NAME"
            + ", g.prgp_DESC"
            + ", s.pstr_constant"
            + " ORDER BY g.prgp_CODE ";
        // The statement returns one row per child group g linked under a parent with the given
        // code in a live structure of the given org unit and constant. The second link table c is
        // an inner join on g, so a group appears only if it has at least one link of its own in
        // the same structure, and numchildren counts those links' child ids. Columns the grouping
        // cannot carry are NULL placeholders. Address capture therefore reads as false,
        // can-be-merchandised as null, and main group and org unit columns as null.
        return statement;
    }

    /**
     * Populate the PreparedStatement to fetch the product group with the given code under the given parent product group.
     *
     * @param orgUnitKey : PrimaryKey of OrgUnit the PRGN Structure is linked to
     * @param constant : int representing the type of structure
     * @param parentCode : String representing the code of parent product group.
     * @param code : String representing the code of product group.
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchBottomLevelProductGroupStatement(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final int constant, final String parentCode, final String code) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[4];

        int i = 0;

        // Order follows the placeholders: org unit id, structure constant, parent code, child
        // code.
        values[i++] = (orgUnitKey == null ?  null : ((SimplePrimaryKey) orgUnitKey).getId()); 
        values[i++] = new Integer(constant);
        values[i++] = parentCode;
        values[i++] = code;

        return values;
    }

    /**
     * Method to fetch child product groups for a given parent product group.
     * @param orgUnitKey : the OrgUnitKey associated with desired structure
     * @param constant : the Structure constant of the hierarchy
     * @param code : the parent group from which child groups are returned
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return the child PRGPs matching the criteria. 
     * @throws PersistenceException if processing fails
     */
    public RecordBlock fetchChildProductGroups(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final int constant, final String code, final int start, final int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateFetchChildProductGroupsStatement(transactionContext, orgUnitKey, constant, code);
                result = jdbctemplate.query(getFetchChildProductGroupsStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }

    /**
     * Method to get the fetch child product groups.
     *
     * @return String : Prepared Statement to retrieve child product groups.  
     */
    public String getFetchChildProductGroupsStatement() {

        // Same shape as the bottom-level statement without the filter on the child code. Every
        // child g directly under a parent with the given code in a live structure is returned,
        // with numchildren from g's own links in that structure. Groups with no link of their own
        // in that structure do not appear, because c is an inner join.
        String statement =
            "SELECT "
            + "g.PRGP_ID "
            + ",g.PRGP_CODE "
            + ",g.ORGU_ID "
            + ",g.PRGT_ID"
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",g.PRGP_NAME "
            + ",g.PRGP_DESC "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",cast(null as integer) "
            + ",COUNT(c.prgp_child_id) AS numchildren "
            + ",cast(null as integer) AS parentGroup "
            + ",cast(null as integer) AS groupLevel "
            + ",cast(null as integer) AS structureConstant"
            + " FROM "
            + "PRODGP_STR_LINK l"
            + ", PRODGP_STRUCTURE s"
            + ", PRODUCT_GROUP g"
            + ",ORG_UNIT o"
            + ", PRODUCT_GROUP par"
            + ", PRODGP_STR_LINK c "
            + "WHERE "
            + "s.pstr_id=l.pstr_id"
            + " AND o.orgu_id = s.orgu_id"
            + " AND g.prgp_id = l.prgp_child_id"
            + " AND s.pstr_is_live = 1"
            + " AND l.prgp_id = par.prgp_id"
            + " AND o.orgu_id = ?"
            + " AND pstr_constant = ?"
            + " AND par.prgp_code = ?"
            + " AND c.prgp_id = g.prgp_id"
            + " AND c.pstr_id = s.pstr_id"
            + " GROUP BY g.PRGP_ID"
            + ", g.orgu_id"
            + ", g.PRGT_ID"
            + ", g.prgp_code"
            + ", g.prgp_NAME"
            + ", g.prgp_DESC"
            + ", s.pstr_constant"
            + " ORDER BY g.prgp_CODE ";

        return statement;
    }

    /**
     * Populate the PreparedStatement to fetch child product groups for given parent product group.
     *
     * @param orgUnitKey : PrimaryKey of OrgUnit the PRGN Structure is linked to
     * @param constant : int representing the type of structure
     * @param code : String representing the code of parent product group.
     * @return Object[] : Array of values to set in the PreparedStatement.  
     * @exception   SQLException caused by database.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database.  
     */
    public Object[] populateFetchChildProductGroupsStatement(ITransactionContext transactionContext, final PrimaryKey orgUnitKey, final int constant, final String code) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[3];

        int i = 0;

        // Order follows the placeholders: org unit id, structure constant, parent code.
        values[i++] = (orgUnitKey == null ?  null : ((SimplePrimaryKey) orgUnitKey).getId()); 
        values[i++] = new Integer(constant);
        values[i++] = code;

        return values;
    }


    /**
     * Method to fetch a product group along with the structure constant, group level and parent product group
     * for the given structure constant and product group key.
     *
     * @param constant : the Structure constant of the hierarchy
     * @param primaryKey : unique ID of product group
     * @param start : the start index for the pagination
     * @param blockSize : the size of the block to return
     * @return RecordBlock : the PRGPs matching the criteria. 
     * @throws PersistenceException if processing fails
     */
    public RecordBlock fetchGroupAndParentContext(ITransactionContext transactionContext, final int constant, final PrimaryKey primaryKey, final int start, final int blockSize) throws PersistenceException {
    
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (primaryKey == null) {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }
        
        List result = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        //if block size is 0 we can just return an empty RecordBlock
        if (blockSize != 0) {

            try {
                Object[] values = populateFetchGroupAndParentContextStatement(transactionContext, constant, primaryKey);
                result = jdbctemplate.query(getFetchGroupAndParentContextStatement(), values, getArgumentTypes(values), createRowMapper());
                block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle );
            }
        }

        return block;          
    }
    
    
    /**
     * Builds the SELECT for fetchGroupAndParentContext. Main group code and name and org unit code
     * and name are NULL here, and only this statement fills the last three columns. Its parameters
     * are the constant followed by the group key.
     */
    public String getFetchGroupAndParentContextStatement() {

        // All three joins are LEFT OUTER, so the group row comes back even when it has no
        // structure link. There is one row per link in which the group is a child. The constant
        // sits in the ON clause of the structure join, not in WHERE, so a link in a structure with
        // another constant still yields a row. On that row parentGroup is filled from the link,
        // but structureConstant is NULL, which createDTO reads as 0.
        String statement = "SELECT "
            + "prgp.PRGP_ID,"
            + "prgp.PRGP_CODE,"
            + "prgp.ORGU_ID,"
            + "prgp.PRGT_ID,"
            + "prgp.PRGP_CAN_BE_MERCH,"
            + "prgp.PRGP_ADDR_CAPTURE,"
            + "prgp.PRGP_CREATED,"
            + "prgp.PRGP_MODIFIED,"
            + "prgp.PRGP_NAME,"
            + "prgp.PRGP_DESC,"
            + "prgp.VALC_ID_SDIS_CAT,"
            + "prgp.PRGP_MAIN_PRGP_ID,"
            + "cast(null as integer),"  // placeholder for main group code
            + "cast(null as integer)," // placeholder for main group name
            + "prgp.PRGP_TRADE_START,"
            + "prgp.PRGP_TRADE_END,"
            + "prgp.LCOUNT,"
            + "cast(null as integer),"// placeholder for org unit code
            + "cast(null as integer),"// placeholder for org unit name
            + "-1 AS numchildren,"
            + "pgsl.prgp_id AS parentGroup,"
            + "pgpt.pgpt_level AS groupLevel,"
            + "pstr.pstr_constant AS structureConstant "
            + " FROM "
            + "product_group prgp "
            + "LEFT OUTER JOIN prodgp_str_link pgsl ON prgp.prgp_id = pgsl.prgp_child_id "
            + "LEFT OUTER JOIN prodgp_structure pstr ON pgsl.pstr_id = pstr.pstr_id AND pstr.pstr_constant = ? "
            + "LEFT OUTER JOIN prod_group_type pgpt ON pgpt.pgpt_id = pgsl.pgpt_id "
            + "WHERE prgp.prgp_id = ?";

        return statement;
    }

    /**
     * Returns the constant and the group key for the context statement. A key that is not a
     * SimplePrimaryKey fails the cast, and a null key binds NULL, which matches no row.
     */
    public Object[] populateFetchGroupAndParentContextStatement(ITransactionContext transactionContext, final int constant, final PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[2];

        int i = 0;

        // The constant comes first because its placeholder is in the join clause, which precedes
        // the WHERE placeholder for the group key.
        values[i++] = new Integer(constant);
        values[i++] = (primaryKey == null ?  null : ((SimplePrimaryKey) primaryKey).getId()); 

        return values;
    }


    /**
     * Method to update the product group DTO.
     * Updates an existing product group DTO into the persistence layer.
     * A concurrency check is made with the LCOUNT system attribute.
     *
     * @param dto Object : entity object  
     * @param  transactionContext     : product group Transaction Context  
     * @exception   PersistenceException caused by database.  
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only number getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }


    /**
     * Method to get the update SQL statement for a given statement number.
     * Returns an UPDATE SQL Statement for a given statement number. 
     * If the statement number is invalid an Error is generated.
     * @param statementNumber int : the sql statement number  
     * @return String : the prepared statement to be used in the update
     */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1 : 
            // LCOUNT is the concurrency check. The row is changed only if its stored count still
            // equals the count the DTO was loaded with, and each successful update raises it by
            // one, so a second writer holding the old count matches no row. LCOUNT is never set
            // from the DTO here, only incremented in SQL.
            String statement1 = 
                "UPDATE PRODUCT_GROUP SET "
                + "PRGP_ID=?,"
                + "PRGP_CODE=?,"
                + "ORGU_ID=?,"
                + "PRGT_ID=?,"
                + "PRGP_CAN_BE_MERCH=?,"
                + "PRGP_ADDR_CAPTURE=?,"
                + "PRGP_CREATED=?,"
                + "PRGP_MODIFIED=?,"
                + "PRGP_NAME=?,"
                + "PRGP_DESC=?,"
                + "VALC_ID_SDIS_CAT=?,"
                + "PRGP_MAIN_PRGP_ID=?,"
                + "PRGP_TRADE_START=?,"
                + "PRGP_TRADE_END=?,"
                + "LCOUNT=LCOUNT+1 WHERE PRGP_ID = ? AND LCOUNT = ?";
            return statement1;
    
        }
        // Error is not a subclass of Exception, so the catch (Exception) blocks in this class do
        // not wrap it.
        throw new Error("Invalid statement number");
    }


    /**
     * Populate the update statement.
     * Returns the array of objects created from a given DTO for use in a prepared statement.
     * @param  transactionContext     : product group Transaction Context  
     * @param dto Object : the PersistenceEntity to use in the populate  
     * @param statementNumber int : the sql statement number  
     * @return Object[] : the array of objects to populate the prepared statement
     * @exception   SQLException database error.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database. 
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = null;

        switch (statementNumber) {
        case 1 :

            // 16 values, in statement order: the 14 SET placeholders, then the key and the lock
            // count for the WHERE clause. Any column added to the SET list needs a value inserted
            // before the last two entries.
            values = new Object[16];
            DeprecatedProductGroupDTO deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) dto;

            int j = 0;

            values[j++] = (deprecatedProductGroupDTO.getPrimaryKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getPrimaryKey()).getId()); 
            values[j++] = deprecatedProductGroupDTO.getCode();
            values[j++] = (deprecatedProductGroupDTO.getOrgUnitKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getOrgUnitKey()).getId()); 
            values[j++] = (deprecatedProductGroupDTO.getProductGroupType() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getProductGroupType()).getId()); 
            // A null flag binds SQL NULL. Otherwise the column gets Constants.ONE or
            // Constants.ZERO, the same values the read side turns back into a Boolean.
            values[j++] = (deprecatedProductGroupDTO.getCanBeMerchandised() == null ?  null :  (deprecatedProductGroupDTO.getCanBeMerchandised().booleanValue() ? Constants.ONE : Constants.ZERO));  
            // Address capture is bound as a Boolean but read back by getInt, where only 1 counts
            // as true.
            values[j++] = new Boolean(deprecatedProductGroupDTO.getAddressCapture());  
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getCreated());
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getModified());
            values[j++] = deprecatedProductGroupDTO.getName();
            values[j++] = deprecatedProductGroupDTO.getDescription();
            values[j++] = (deprecatedProductGroupDTO.getValcStaffDisc() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getValcStaffDisc()).getId()); 
            values[j++] = (deprecatedProductGroupDTO.getMainGroupPrimaryKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getMainGroupPrimaryKey()).getId()); 
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getTradingDateStart());
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getTradingDateEnd());
            // The WHERE key is the same current key bound as the first SET value, so PRGP_ID is
            // rewritten with its own value. The old primary key held on the DTO is not used by
            // this statement.
            values[j++] = (deprecatedProductGroupDTO.getPrimaryKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getPrimaryKey()).getId()); 
            values[j++] = (deprecatedProductGroupDTO.getLCount());  

            // The DTO count is raised by Constants.ONE here, while the values are being built and
            // before the statement runs, to match the LCOUNT=LCOUNT+1 in the SQL. The array
            // already holds the count as it was. Example: a row and a DTO both at 4 bind LCOUNT =
            // 4 in the WHERE clause, the row becomes 5, and the DTO is set to 4 plus
            // Constants.ONE.
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();
    
            return values;
        }
        // An unknown number here is a checked SQLException, while the statement getters throw
        // Error for the same case.
        throw new SQLException("Invalid statement number");
    }


    /**
     * Method to create the product group DTO.
     * Creates the DTO into the persistence layer.
     *
     * @param dto Object : entity object  
     * @param  transactionContext     : product group Transaction Context  
     * @exception   PersistenceException caused by database.  
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only number the create statement, key and populate methods
        // accept.
        dto = createImpl(transactionContext,  dto, 1);
        return dto;
    }


    /**
     * Method to get the create SQL statement for a given statement number.
     * Returns an INSERT SQL Statement for a given statement number. 
     * If the statement number is invalid an Error is generated.
     * @param statementNumber int : the sql statement number  
     * @return String : the prepared statement to be used in the create
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1 : 
            String statement1 =
                "INSERT INTO PRODUCT_GROUP "
                + "( PRGP_ID,"
                + "PRGP_CODE,"
                + "ORGU_ID,"
                + "PRGT_ID,"
                + "PRGP_CAN_BE_MERCH,"
                + "PRGP_ADDR_CAPTURE,"
                + "PRGP_CREATED,"
                + "PRGP_MODIFIED,"
                + "PRGP_NAME,"
                + "PRGP_DESC,"
                + "VALC_ID_SDIS_CAT,"
                + "PRGP_MAIN_PRGP_ID,"
                + "PRGP_TRADE_START,"
                + "PRGP_TRADE_END,"
                + "LCOUNT"
                + ")"
                + "VALUES"
                + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            return statement1;
    
        }
        throw new Error("Invalid statement number");
    }

    /**
     * Method to set a new PrimaryKey on the DTO for a given statement number.
     *
     * @param statementNumber int : the sql statement number
     * @exception   PersistenceException Invalid statement number.
     * @param  transactionContext     : product group Transaction Context
     * @param dto Object : the PersistenceEntity to use in the populate  
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
        case 1 :
            ((DeprecatedProductGroupDTO) dto).setPrimaryKey( getPrimaryKey(transactionContext, dto, statementNumber) ); 
            return;
        }
        throw new PersistenceException("Invalid statement number");
    }


    /**
     * Method to get insert statement primary key for a given statement number.
     * Returns the next key from the PRODUCT_GROUP_SEQ database sequence.
     * @param statementNumber int : the sql statement number  
     * @param  transactionContext     : product group Transaction Context  
     * @param dto Object : the PersistenceEntity that needs the primary key  
     * @exception   PersistenceException if the statement number is not recognised
     * @return PrimaryKey : the primary key of the DTO
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
        case 1 : 
            // New keys come from the PRODUCT_GROUP_SEQ sequence, not from the DTO.
            return getNextDatabaseId(transactionContext, "PRODUCT_GROUP_SEQ");
        }
        throw new PersistenceException("Invalid statement number");
    }


    /**
     * Populate the create statement.
     * Returns the array of objects created from a given DTO for use in a prepared statement.
     * @param  transactionContext     : product group Transaction Context  
     * @param dto Object : the PersistenceEntity to use in the populate  
     * @param statementNumber int : the sql statement number  
     * @return Object[] : the array of objects to populate the prepared statement
     * @exception   SQLException database error.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database. 
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] values = null;

        switch (statementNumber) {
        case 1 :

            // 15 values, one per column in the INSERT list and in that order, the last being
            // LCOUNT. The key in the first slot is whatever key the DTO already holds; a null key
            // binds SQL NULL.
            values = new Object[15];
            DeprecatedProductGroupDTO deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) dto;

            int j = 0;
            // The count is set on the DTO before the values are built, so the LCOUNT column is
            // bound from Constants.ZERO and the DTO starts with the same count the new row stores.
            // Later update and delete calls depend on that.
            deprecatedProductGroupDTO.setLCount(Constants.ZERO);

            values[j++] = (deprecatedProductGroupDTO.getPrimaryKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getPrimaryKey()).getId()); 
            values[j++] = deprecatedProductGroupDTO.getCode();
            values[j++] = (deprecatedProductGroupDTO.getOrgUnitKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getOrgUnitKey()).getId()); 
            values[j++] = (deprecatedProductGroupDTO.getProductGroupType() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getProductGroupType()).getId()); 
            values[j++] = (deprecatedProductGroupDTO.getCanBeMerchandised() == null ?  null :  (deprecatedProductGroupDTO.getCanBeMerchandised().booleanValue() ? Constants.ONE : Constants.ZERO));  
            values[j++] = new Boolean(deprecatedProductGroupDTO.getAddressCapture());  
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getCreated());
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getModified());
            values[j++] = deprecatedProductGroupDTO.getName();
            values[j++] = deprecatedProductGroupDTO.getDescription();
            values[j++] = (deprecatedProductGroupDTO.getValcStaffDisc() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getValcStaffDisc()).getId()); 
            values[j++] = (deprecatedProductGroupDTO.getMainGroupPrimaryKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getMainGroupPrimaryKey()).getId()); 
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getTradingDateStart());
            values[j++] = PersistenceDates.databaseDate(deprecatedProductGroupDTO.getTradingDateEnd());
            values[j++] = (deprecatedProductGroupDTO.getLCount());  
            dto.setPersisted();

            return values;
        }
        throw new PersistenceException("Invalid statement number");
    }


    /**
     * Method to delete the product group DTO.
     * Deletes the DTO from the persistence layer.
     * Note that this does not delete any dependant data in other tables, nor does it
     * check whether children exist.
     *
     * @param dto Object : entity object  
     * @param  transactionContext     : product group Transaction Context  
     * @exception   PersistenceException caused by database.  
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only number the delete statement and populate methods accept.
        deleteImpl(transactionContext, dto, 1);
    }


    /**
     * Method to get the delete SQL statement for a given statement number.
     * Returns an DELETE SQL Statement for a given statement number. 
     * If the statement number is invalid an Error is generated.
     * @param statementNumber int : the sql statement number  
     * @return String : the prepared statement to be used in the delete
     */
    public String getDeleteStatement(int statementNumber) {

        switch (statementNumber) {
        case 1 : 
            // Deleting also checks LCOUNT, so a DTO whose count is older than the stored row's
            // deletes nothing. The key and count are the DTO's current values.
            String statement1 = 
                "DELETE FROM PRODUCT_GROUP WHERE PRGP_ID = ? AND LCOUNT = ?";
    
    
            return statement1;
    
        }
        throw new Error("Invalid statement number");
    }


    /**
     * Populate the delete statement.
     * Returns the array of objects created from a given DTO for use in a prepared statement.
     * @param  transactionContext     : product group Transaction Context  
     * @param dto Object : the PersistenceEntity to use in the populate  
     * @param statementNumber int : the sql statement number  
     * @return Object[] : the array of objects to populate the prepared statement
     * @exception   SQLException database error.  
     * @exception   UnsupportedMethodException if the method is not supported by the storage mechanism
     * @exception   PersistenceException caused by database. 
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] values = null;

        switch (statementNumber) {
        case 1 :
    
            values = new Object[2];
            DeprecatedProductGroupDTO deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) dto;

            int j = 0;
    
            values[j++] = (deprecatedProductGroupDTO.getPrimaryKey() == null ?  null : ((SimplePrimaryKey) deprecatedProductGroupDTO.getPrimaryKey()).getId()); 
            // This must be the count as loaded or last written by this DTO, otherwise the LCOUNT
            // test in the statement matches no row.
            values[j++] = (deprecatedProductGroupDTO.getLCount());  
    
            return values;
    
        }
        throw new SQLException("Invalid statement number");
    }

}
