/*
 * Maps rows of the PURCHASE_SUBTYPE table to PurchaseOrderSubtypeDTO objects and writes those
 * objects back with insert, update and delete statements. Each public operation fixes a statement
 * number of 1 and delegates to an inherited Impl method. For each operation, the matching
 * get...Statement method gives the SQL, and populate...Statement builds a parameter array whose
 * positions follow the placeholders one for one. Rows read back pass through ResultMapper into
 * createDTO, which fills each field and copies it into the matching Old field. Updates and deletes
 * carry LCOUNT in the WHERE clause as a row version, and getChangeXML renders the new and old
 * values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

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
 * This DAO is responsible for the database access for the purchase order subtype.
 */

public class PurchaseOrderSubtypeDbDAO extends BaseDbDAO implements IPurchaseOrderSubtypeDAO
{

    /**
     * Returns the required version of the database schema for this class.
     * @return the required version of the database schema
     */

    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    /**
     * Row mapper used when performing a query.
     */

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A new mapper is returned on each call; ResultMapper has no fields, so it keeps no state
        // between queries.
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper, which is called once per result row; rowNum is not
     * used, so each row is mapped from its own columns only.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         *
         * @param resultSet ResultSet of query (ResultSet)
         * @param rowNum Row number in result set (int)
         * @throws SQLException
         * @return Populated DTO (PersistenceEntity)
         */

        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO is
                // rethrown as an SQLException carrying only its message text, without the original
                // attached as cause.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Wraps a nullable numeric column in a key object; a SQL NULL read as a null BigDecimal gives
     * a null key rather than a key holding null, so absent keys stay null on the DTO and in the
     * parameter arrays built from it.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        if(bd==null)
            return null;
        return new SimplePrimaryKey(bd);
    }

    /**
     * Create DTO from result set.
     */

    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException,PersistenceException
    {
        // Columns are read strictly by position, so this order must match the SELECT lists in all
        // three fetch statements: PSUB_ID, ORGU_ID, PSUB_TYPE, PSUB_DESC, POTP_ID, seven flag
        // columns, then LCOUNT, thirteen in all. Adding or reordering a column in one place but
        // not the other shifts every later read.
        int index = 1;
        PurchaseOrderSubtypeDTO dto = PurchaseOrderSubtypeDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each value is copied into its Old counterpart right after it is read, so the DTO starts
        // with old and new equal; getChangeXML writes both, which shows which fields changed after
        // loading.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldOrgUnit(dto.getOrgUnit());
        dto.setType(rs.getString(index++));
        dto.setOldType(dto.getType());
        dto.setDescription(rs.getString(index++));
        dto.setOldDescription(dto.getDescription());
        dto.setPurchaseOrderTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldPurchaseOrderTypeKey(dto.getPurchaseOrderTypeKey());
        // Flags are stored as numbers and only exactly 1 reads as true; 0, 2 or a SQL NULL (which
        // getInt returns as 0) all read as false.
        dto.setAmendmentAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldAmendmentAllowed(dto.getAmendmentAllowed());
        dto.setApprovalAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldApprovalAllowed(dto.getApprovalAllowed());
        dto.setBookedInAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldBookedInAllowed(dto.getBookedInAllowed());
        dto.setEntryAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldEntryAllowed(dto.getEntryAllowed());
        dto.setInterfaceToThirdPartyAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldInterfaceToThirdPartyAllowed(dto.getInterfaceToThirdPartyAllowed());
        dto.setPrepaymentAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldPrepaymentAllowed(dto.getPrepaymentAllowed());
        dto.setPrintingAllowed( rs.getInt(index++)== 1?true:false );
        dto.setOldPrintingAllowed(dto.getPrintingAllowed());
        // LCOUNT is the row's version counter, used in the update and delete WHERE clauses; its
        // value passes through the inherited minimiseScale before it is stored.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The DTO is marked loaded and persisted only after every column has been read, so an
        // SQLException part way through ends the method before either mark is set.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Method to fetch all data from table.
     * @param start Record number to start fetching at (int)
     * @param blockSize Size of the block to return (int)
     * @return RecordBlock containing the matching records (RecordBlock)
     * @throws PersistenceException
     */

    public RecordBlock fetchAll(ITransactionContext transactionContext,int start, int blockSize)
            throws PersistenceException
    {
        // Paging by start and blockSize is left to the inherited fetchAllImpl.
        return fetchAllImpl(transactionContext,start,blockSize);
    }

    public String getFetchAllStatement()
    {
        // Selects every row with no WHERE clause; the column list is the same as in the other two
        // fetch statements and must keep the order createDTO reads.
        String sql =
                  "SELECT psub.PSUB_ID,psub.ORGU_ID,psub.PSUB_TYPE,psub.PSUB_DESC,psub.POTP_ID,"
                 +"psub.PSUB_AMENDMENT,psub.PSUB_APPROVAL,psub.PSUB_BOOKING,psub.PSUB_ENTRY,psub.PSUB_INTERFACE,"
                 +"psub.PSUB_PREPAYMENT,psub.PSUB_PRINTING,psub.LCOUNT FROM PURCHASE_SUBTYPE psub";
        return sql;
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all statement has no placeholders, so there are no values to bind and null is
        // returned instead of an array.
        return null;
    }

    /**
     * Method to fetch an object by its primary key.
     * @param primaryKey Key used to identify entity (PrimaryKey)
     * @return fully populated DTO matching PrimaryKey provided (PersistenceEntity)
     * @throws PersistenceException
     */

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,PrimaryKey primaryKey)
                   throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext,primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {
        // Same column list as fetch-all, narrowed to one row by the PSUB_ID placeholder, the
        // column filled from the sequence on create.
        String sql =
                  "SELECT psub.PSUB_ID,psub.ORGU_ID,psub.PSUB_TYPE,psub.PSUB_DESC,psub.POTP_ID,"
                 +"psub.PSUB_AMENDMENT,psub.PSUB_APPROVAL,psub.PSUB_BOOKING,psub.PSUB_ENTRY,psub.PSUB_INTERFACE,"
                 +"psub.PSUB_PREPAYMENT,psub.PSUB_PRINTING,psub.LCOUNT FROM PURCHASE_SUBTYPE psub"
                 +" WHERE psub.PSUB_ID = ?";
        return sql;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i=0;
        // The key must be a SimplePrimaryKey; any other PrimaryKey type fails here with
        // ClassCastException. A null key becomes a null parameter, and in SQL PSUB_ID = NULL
        // matches no row.
        params[i++] = primaryKey==null?null:((SimplePrimaryKey)primaryKey).getId();
        return params;
    }


    /**
     * Method to fetch the purchase order subtype by purchase order type.
     * @param purchaseOrderTypeKey (PrimaryKey)
     * @param start The start record in the result set. (int)
     * @param blockSize The maximum number of records to return in this block. (int)
     * @return a block of results (possibly empty). (RecordBlock)
     */

    public RecordBlock fetchByType(ITransactionContext transactionContext,PrimaryKey purchaseOrderTypeKey, int start, int blockSize) throws PersistenceException
     {
         // Start is 1-based: 0 or a negative start is rejected before any query runs.
         if (start < 1)
            throw new InvalidStartRecordException("start must be at least 1");

          // A null type key is rejected here, so the null branch in populateFetchByTypeStatement
          // is not reached from this method.
          if (purchaseOrderTypeKey == null)
            throw new IllegalArgumentException("purchaseOrderTypeKey cannot be null");

        List list = new ArrayList();
        // With blockSize 0 no query runs and the shared EMPTY_BLOCK is returned as is.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize!=0)
        {
            try
            {
               Object[] params = populateFetchByTypeStatement(transactionContext,purchaseOrderTypeKey);
               // The query returns every subtype row whose POTP_ID matches; start and blockSize
               // are not applied to the SQL, only passed on to the RecordBlock. Parameter types
               // are derived from the parameter values by the inherited getArgumentTypes.
               list = jdbctemplate.query( getFetchByTypeStatement(), params, getArgumentTypes(params), createRowMapper() );
               // The last record number is start plus the row count minus one: for start 1 and 4
               // rows it is 4, and for no rows it is 0, one less than start.
               recordBlock = new RecordBlock(list,start,blockSize,0,start+list.size()-1);
            }
            catch( PersistenceException pe)
            {
                 // PersistenceException is caught first so it passes through unchanged rather than
                 // being caught by the general handler below and wrapped.
                 throw pe;
            }
            catch( Exception sqle )
            {
                 // Any other failure, including one raised while mapping rows, is logged with its
                 // stack trace and rethrown as a PersistenceException with the original as cause.
                 log.error( "Caught Exception", sqle );
                 throw new PersistenceException( "Caught exception", sqle );
            }
         }
         return recordBlock;
     }

    public String getFetchByTypeStatement()
    {
        // Same column list filtered on POTP_ID, the value createDTO stores as
        // PurchaseOrderTypeKey; several rows may match one type.
        String sql =
                  "SELECT psub.PSUB_ID,psub.ORGU_ID,psub.PSUB_TYPE,psub.PSUB_DESC,psub.POTP_ID,"
                 +"psub.PSUB_AMENDMENT,psub.PSUB_APPROVAL,psub.PSUB_BOOKING,psub.PSUB_ENTRY,psub.PSUB_INTERFACE,"
                 +"psub.PSUB_PREPAYMENT,psub.PSUB_PRINTING,psub.LCOUNT FROM PURCHASE_SUBTYPE psub"
                 +" WHERE psub.POTP_ID = ?";
        return sql;
    }

    public Object[] populateFetchByTypeStatement(ITransactionContext transactionContext, PrimaryKey purchaseOrderTypeKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i=0;
        // Same conversion as the primary-key variant: the key must be a SimplePrimaryKey, and its
        // id is the only parameter.
        params[i++] = purchaseOrderTypeKey==null?null:((SimplePrimaryKey)purchaseOrderTypeKey).getId();
        return params;
    }


    /**
     * Method to update as persistence entity.
     * @param dto (PersistenceEntity)
     * @return Updated DTO (PersistenceEntity)
     * @throws PersistenceException
     */

    public PersistenceEntity update(ITransactionContext transactionContext,PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 is the only update statement defined; getUpdateStatement and
        // populateUpdateStatement both reject any other number.
        int statementNumber = 1;
        dto = updateImpl(transactionContext,dto,statementNumber);
        return dto;
    }

    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
           case 1:
           {
                // The row is matched only when both PSUB_ID and the LCOUNT the DTO was read with
                // still hold, and LCOUNT is incremented in the database rather than bound as a
                // value. If another writer has changed the row since it was read, LCOUNT differs
                // and no row is updated.
                String sql =
                      "UPDATE PURCHASE_SUBTYPE SET PSUB_ID=?,ORGU_ID=?,PSUB_TYPE=?,PSUB_DESC=?,POTP_ID=?,PSUB_AMENDMENT=?,PSUB_APPROVAL=?,PSUB_BOOKING=?,PSUB_ENTRY=?,PSUB_INTERFACE=?,PSUB_PREPAYMENT=?,PSUB_PRINTING=?,LCOUNT=LCOUNT+1 WHERE PSUB_ID = ? AND LCOUNT = ?";
                return sql;
           }
           // An unknown statement number raises Error, not an exception, so it escapes catch
           // blocks that only handle Exception.
           default:throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext,PersistenceEntity dto,int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch( statementNumber )
        {
            case 1:
            {
                // Fourteen parameters: twelve for the SET list, then the key and LCOUNT for the
                // WHERE clause. The key appears twice, once as the value PSUB_ID is set to and
                // once to find the row.
                params = new Object[14];
                PurchaseOrderSubtypeDTO purchaseSubtypeDto = (PurchaseOrderSubtypeDTO)dto;
                {
                    int i=0;
                    params[i++] = purchaseSubtypeDto.getPrimaryKey()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getPrimaryKey()).getId();
                    params[i++] = purchaseSubtypeDto.getOrgUnit()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getOrgUnit()).getId();
                    params[i++] = purchaseSubtypeDto.getType();
                    params[i++] = purchaseSubtypeDto.getDescription();
                    params[i++] = purchaseSubtypeDto.getPurchaseOrderTypeKey()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getPurchaseOrderTypeKey()).getId();
                    // Flags are bound as Boolean objects; on reading, only a stored 1 is taken as
                    // true.
                    params[i++] = new Boolean(purchaseSubtypeDto.getAmendmentAllowed());
                    params[i++] = new Boolean(purchaseSubtypeDto.getApprovalAllowed());
                    params[i++] = new Boolean(purchaseSubtypeDto.getBookedInAllowed());
                    params[i++] = new Boolean(purchaseSubtypeDto.getEntryAllowed());
                    params[i++] = new Boolean(purchaseSubtypeDto.getInterfaceToThirdPartyAllowed());
                    params[i++] = new Boolean(purchaseSubtypeDto.getPrepaymentAllowed());
                    params[i++] = new Boolean(purchaseSubtypeDto.getPrintingAllowed());
                    params[i++] = purchaseSubtypeDto.getPrimaryKey()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getPrimaryKey()).getId();
                    // This is the LCOUNT held on the DTO, which must still equal the stored value
                    // for the WHERE clause to match.
                    params[i++] = purchaseSubtypeDto.getLCount();
                }
                // The DTO is marked persisted while the parameters are built, before the statement
                // itself runs.
                dto.setPersisted();
            }
            break;
            // Unlike getUpdateStatement, an unknown number here is reported as SQLException.
            default: throw new SQLException("Invalid statement number");
        }
        return params;
    }


    /**
     * Method to create an object as persistence entity.
     * @param dto (PersistenceEntity)
     * @return Newly created DTO (PersistenceEntity)
     * @throws PersistenceException
     */

    public PersistenceEntity create(ITransactionContext transactionContext,PersistenceEntity dto) throws PersistenceException
    {
        // As with update, statement number 1 is the only one; it selects the INSERT, the key
        // source and the parameter layout below.
        int statementNumber = 1;
        dto = createImpl(transactionContext,dto,statementNumber);
        return dto;
    }

    public String getCreateStatement(int statementNumber)
    {
        switch(statementNumber)
        {
           case 1:
           {
               // Thirteen columns and thirteen placeholders, in the same order as the parameters
               // built in populateCreateStatement.
               String sql = "INSERT INTO PURCHASE_SUBTYPE ( PSUB_ID,ORGU_ID,PSUB_TYPE,PSUB_DESC,POTP_ID,PSUB_AMENDMENT,PSUB_APPROVAL,PSUB_BOOKING,PSUB_ENTRY,PSUB_INTERFACE,PSUB_PREPAYMENT,PSUB_PRINTING,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
               return sql;
           }
           default: throw new Error("Invalid statement number");
        }
    }

    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,PersistenceEntity dto,int statementNumber)
        throws PersistenceException
    {
        switch(statementNumber)
        {
            // The new key is taken from the database sequence, not from the DTO, so any key
            // already set on the DTO is overwritten.
            case 1:
            {
                ((PurchaseOrderSubtypeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext,dto,statementNumber));
            }
            break;
            default: throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,PersistenceEntity dto,int statementNumber)
        throws PersistenceException
    {
        switch(statementNumber)
        {
            case 1:
            {
                // getNextDatabaseId draws the next value of PURCHASE_SUBTYPE_SEQ, the only source
                // of new PSUB_ID values in this class.
                return getNextDatabaseId(transactionContext,"PURCHASE_SUBTYPE_SEQ");
            }
            default: throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext,PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException,PersistenceException
    {
        Object[] params = null;
        switch(statementNumber)
        {
            case 1:
            {
                params = new Object[13];
                PurchaseOrderSubtypeDTO purchaseSubtypeDto = (PurchaseOrderSubtypeDTO)dto;
                int i=0;
                // LCount is set to Constants.ZERO before it is read into the last parameter, so
                // each new row starts with that counter value whatever the DTO held, and the DTO
                // matches what is inserted.
                purchaseSubtypeDto.setLCount(Constants.ZERO);
                // The key must already be on the DTO when this runs; populateDTOWithPrimaryKey is
                // what sets it, and a null key is bound as NULL.
                params[i++] = purchaseSubtypeDto.getPrimaryKey()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getPrimaryKey()).getId();
                params[i++] = purchaseSubtypeDto.getOrgUnit()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getOrgUnit()).getId();
                params[i++] = purchaseSubtypeDto.getType();
                params[i++] = purchaseSubtypeDto.getDescription();
                params[i++] = purchaseSubtypeDto.getPurchaseOrderTypeKey()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getPurchaseOrderTypeKey()).getId();
                params[i++] = new Boolean(purchaseSubtypeDto.getAmendmentAllowed());
                params[i++] = new Boolean(purchaseSubtypeDto.getApprovalAllowed());
                params[i++] = new Boolean(purchaseSubtypeDto.getBookedInAllowed());
                params[i++] = new Boolean(purchaseSubtypeDto.getEntryAllowed());
                params[i++] = new Boolean(purchaseSubtypeDto.getInterfaceToThirdPartyAllowed());
                params[i++] = new Boolean(purchaseSubtypeDto.getPrepaymentAllowed());
                params[i++] = new Boolean(purchaseSubtypeDto.getPrintingAllowed());
                params[i++] = purchaseSubtypeDto.getLCount();
                dto.setPersisted();
            }
            break;
            // An unknown statement number is reported as PersistenceException here, while
            // getCreateStatement raises Error.
            default: throw new PersistenceException("Invalid statement number");
        }
        return params;
    }

    /**
     * Method to delete an object as persistence entity.
     * @param dto (PersistenceEntity)
     * @throws PersistenceException
     */

    public void delete(ITransactionContext transactionContext,PersistenceEntity dto) throws PersistenceException
    {
        int statementNumber = 1;
        deleteImpl(transactionContext,dto,statementNumber);
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
           case 1:
           {
               // The delete also checks LCOUNT, so it removes nothing if the row has changed since
               // the DTO was read.
               String sql = "DELETE FROM PURCHASE_SUBTYPE WHERE PSUB_ID = ? AND LCOUNT = ?";
               return sql;
           }
           default: throw new Error("Invalid statement number");
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext,PersistenceEntity dto,int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch( statementNumber )
        {
            case 1:
            {
                // Two parameters in the order of the WHERE clause: key, then the LCOUNT the DTO
                // holds. Unlike create and update, the DTO is not marked persisted or changed
                // here.
                params = new Object[2];
                PurchaseOrderSubtypeDTO purchaseSubtypeDto = (PurchaseOrderSubtypeDTO)dto;
                {
                    int i=0;
                    params[i++] = purchaseSubtypeDto.getPrimaryKey()==null?null:((SimplePrimaryKey)purchaseSubtypeDto.getPrimaryKey()).getId();
                    params[i++] = purchaseSubtypeDto.getLCount();
                }
            }
            break;
            default: throw new SQLException("Invalid statement number");
        }
        return params;
    }

    /**
     * Builds one table element whose action attribute comes from the DTO, with a child per column
     * for the current value and one with an _OLD suffix for the value as read.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        PurchaseOrderSubtypeDTO purchaseSubtypeDto = (PurchaseOrderSubtypeDTO)dto;
        StringBuffer changeStatement = new StringBuffer();

        changeStatement.append("  <table name='PURCHASE_SUBTYPE' action='").append(dto.getAction()).append("'>\n");

        Object obj = null;

        // Keys, type, description and LCOUNT are skipped when null, so any of these left unset
        // produces no element; text values first pass through the inherited formatXML.
        obj=purchaseSubtypeDto.getPrimaryKey();
        if(obj != null) changeStatement.append("    <PSUB_ID>").append(obj).append("</PSUB_ID>\n");
        obj=purchaseSubtypeDto.getOldPrimaryKey();
        if(obj != null) changeStatement.append("    <PSUB_ID_OLD>").append(obj).append("</PSUB_ID_OLD>\n");
        obj=purchaseSubtypeDto.getOrgUnit();
        if(obj != null) changeStatement.append("    <ORGU_ID>").append(obj).append("</ORGU_ID>\n");
        obj=purchaseSubtypeDto.getOldOrgUnit();
        if(obj != null) changeStatement.append("    <ORGU_ID_OLD>").append(obj).append("</ORGU_ID_OLD>\n");
        obj=formatXML(purchaseSubtypeDto.getType());
        if(obj != null) changeStatement.append("    <PSUB_TYPE>").append(obj).append("</PSUB_TYPE>\n");
        obj=formatXML(purchaseSubtypeDto.getOldType());
        if(obj != null) changeStatement.append("    <PSUB_TYPE_OLD>").append(obj).append("</PSUB_TYPE_OLD>\n");
        obj=formatXML(purchaseSubtypeDto.getDescription());
        if(obj != null) changeStatement.append("    <PSUB_DESC>").append(obj).append("</PSUB_DESC>\n");
        obj=formatXML(purchaseSubtypeDto.getOldDescription());
        if(obj != null) changeStatement.append("    <PSUB_DESC_OLD>").append(obj).append("</PSUB_DESC_OLD>\n");
        obj=purchaseSubtypeDto.getPurchaseOrderTypeKey();
        if(obj != null) changeStatement.append("    <POTP_ID>").append(obj).append("</POTP_ID>\n");
        obj=purchaseSubtypeDto.getOldPurchaseOrderTypeKey();
        if(obj != null) changeStatement.append("    <POTP_ID_OLD>").append(obj).append("</POTP_ID_OLD>\n");
        // Flags are written on every call as 1 or 0; with amendment allowed now true but false
        // when read, the fragment holds PSUB_AMENDMENT 1 and PSUB_AMENDMENT_OLD 0.
        changeStatement.append("    <PSUB_AMENDMENT>").append(purchaseSubtypeDto.getAmendmentAllowed()?1:0).append("</PSUB_AMENDMENT>\n");
        changeStatement.append("    <PSUB_AMENDMENT_OLD>").append(purchaseSubtypeDto.getOldAmendmentAllowed()?1:0).append("</PSUB_AMENDMENT_OLD>\n");
        changeStatement.append("    <PSUB_APPROVAL>").append(purchaseSubtypeDto.getApprovalAllowed()?1:0).append("</PSUB_APPROVAL>\n");
        changeStatement.append("    <PSUB_APPROVAL_OLD>").append(purchaseSubtypeDto.getOldApprovalAllowed()?1:0).append("</PSUB_APPROVAL_OLD>\n");
        changeStatement.append("    <PSUB_BOOKING>").append(purchaseSubtypeDto.getBookedInAllowed()?1:0).append("</PSUB_BOOKING>\n");
        changeStatement.append("    <PSUB_BOOKING_OLD>").append(purchaseSubtypeDto.getOldBookedInAllowed()?1:0).append("</PSUB_BOOKING_OLD>\n");
        changeStatement.append("    <PSUB_ENTRY>").append(purchaseSubtypeDto.getEntryAllowed()?1:0).append("</PSUB_ENTRY>\n");
        changeStatement.append("    <PSUB_ENTRY_OLD>").append(purchaseSubtypeDto.getOldEntryAllowed()?1:0).append("</PSUB_ENTRY_OLD>\n");
        changeStatement.append("    <PSUB_INTERFACE>").append(purchaseSubtypeDto.getInterfaceToThirdPartyAllowed()?1:0).append("</PSUB_INTERFACE>\n");
        changeStatement.append("    <PSUB_INTERFACE_OLD>").append(purchaseSubtypeDto.getOldInterfaceToThirdPartyAllowed()?1:0).append("</PSUB_INTERFACE_OLD>\n");
        changeStatement.append("    <PSUB_PREPAYMENT>").append(purchaseSubtypeDto.getPrepaymentAllowed()?1:0).append("</PSUB_PREPAYMENT>\n");
        changeStatement.append("    <PSUB_PREPAYMENT_OLD>").append(purchaseSubtypeDto.getOldPrepaymentAllowed()?1:0).append("</PSUB_PREPAYMENT_OLD>\n");
        changeStatement.append("    <PSUB_PRINTING>").append(purchaseSubtypeDto.getPrintingAllowed()?1:0).append("</PSUB_PRINTING>\n");
        changeStatement.append("    <PSUB_PRINTING_OLD>").append(purchaseSubtypeDto.getOldPrintingAllowed()?1:0).append("</PSUB_PRINTING_OLD>\n");
        obj=purchaseSubtypeDto.getLCount();
        if(obj != null) changeStatement.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
        obj=purchaseSubtypeDto.getOldLCount();
        if(obj != null) changeStatement.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");

        // The table element is indented two spaces and its children four, each line ending in a
        // newline.
        changeStatement.append("  </table>\n");

        return changeStatement.toString();
    }
}
