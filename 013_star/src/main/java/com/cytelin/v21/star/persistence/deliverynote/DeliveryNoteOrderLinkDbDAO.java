package com.cytelin.v21.star.persistence.deliverynote;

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
 *
 *         Database specific implementation of DAO for DeliveryNoteOrderLink.
 */
public class DeliveryNoteOrderLinkDbDAO extends BaseDbDAO implements IDeliveryNoteOrderLinkDAO {
    /**
     * Get the schema version that is required by all releases that contain
     * changes to this class. Used during version checking at instantiation.
     *
     * @return the required schema version as a String in the form a.b.c
     */
    public String getRequiredSchemaVersion() {
        // Bump this whenever the DELN_POH_LINK columns used by the statements below change. The
        // value must stay in a.b.c form.
        return "3.40.8";
    }

    /**
     * Generates XML Change Record for change to this DeliveryNoteOrderLink.
     *
     * @param dto the dto to be used to generate the XML
     * @return a String containing the XML
     * @exception UnsupportedMethodException if an error occurs
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast requires a DeliveryNoteOrderLinkDTO; any other entity fails with
        // ClassCastException.
        DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO)dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='DELN_POH_LINK' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        // A field is written only when it is non-null, so a missing element means null. Each
        // current value is paired with an _OLD element carrying the value before the change.
        o = deliveryNoteOrderLinkDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <DPHL_ID>").append(o).append("</DPHL_ID>\n");
        }

        o = deliveryNoteOrderLinkDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <DPHL_ID_OLD>").append(o).append("</DPHL_ID_OLD>\n");
        }

        o = deliveryNoteOrderLinkDTO.getDeliveryNote();
        if (o != null) {
            buffer.append("    <DELN_ID>").append(o).append("</DELN_ID>\n");
        }

        o = deliveryNoteOrderLinkDTO.getOldDeliveryNote();
        if (o != null) {
            buffer.append("    <DELN_ID_OLD>").append(o).append("</DELN_ID_OLD>\n");
        }

        o = deliveryNoteOrderLinkDTO.getPurchaseOrder();
        if (o != null) {
            buffer.append("    <POH_ID>").append(o).append("</POH_ID>\n");
        }

        o = deliveryNoteOrderLinkDTO.getOldPurchaseOrder();
        if (o != null) {
            buffer.append("    <POH_ID_OLD>").append(o).append("</POH_ID_OLD>\n");
        }

        o = deliveryNoteOrderLinkDTO.getQtyReceived();
        if (o != null) {
            buffer.append("    <DPHL_QTY_RECEIVED>").append(o).append("</DPHL_QTY_RECEIVED>\n");
        }

        o = deliveryNoteOrderLinkDTO.getOldQtyReceived();
        if (o != null) {
            buffer.append("    <DPHL_QTY_RECEIVED_OLD>").append(o).append("</DPHL_QTY_RECEIVED_OLD>\n");
        }

        o = deliveryNoteOrderLinkDTO.getGrossValue();
        if (o != null) {
            buffer.append("    <DPHL_GROSS_VALUE>").append(o).append("</DPHL_GROSS_VALUE>\n");
        }

        o = deliveryNoteOrderLinkDTO.getOldGrossValue();
        if (o != null) {
            buffer.append("    <DPHL_GROSS_VALUE_OLD>").append(o).append("</DPHL_GROSS_VALUE_OLD>\n");
        }

        o = deliveryNoteOrderLinkDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = deliveryNoteOrderLinkDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Creates the <code>RowMapper</code> used to map each result row to a
     * DeliveryNoteOrderLink DTO.
     *
     * @return a non-null <code>RowMapper</code> object
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Inner class to implement <code>RowMapper</code>.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * mapRow may only throw SQLException, so a PersistenceException from createDTO is
         * rewrapped. Only its message carries over.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return DeliveryNoteOrderLinkDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Utility method to map a PrimaryKey
     *
     * @param pkValue number to be mapped to a PrimaryKey
     * @return the PrimaryKey, or null if pkValue is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pkValue) {
        // Null passes through so that a null key or foreign-key column maps to a null key, not an
        // empty one.
        if (pkValue == null) {
            return null;
        }
        return new SimplePrimaryKey(pkValue);
    }

    /**
     * Gets DeliveryNoteOrderLink DTO from the ResultSet.
     *
     * @param rs the ResultSet containing data
     * @exception SQLException if an error occurs
     * @exception PersistenceException if an error occurs
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position. Every SELECT below must list DPHL_ID, DELN_ID, POH_ID,
        // DPHL_QTY_RECEIVED, DPHL_GROSS_VALUE, LCOUNT in exactly this order.
        int index = 1;
        DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = DeliveryNoteOrderLinkDTOHome.create();

        deliveryNoteOrderLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Only the three key fields get an "old" copy at load time, so getChangeXML can report key
        // changes against the loaded state.
        deliveryNoteOrderLinkDTO.setOldPrimaryKey(deliveryNoteOrderLinkDTO.getPrimaryKey());
        deliveryNoteOrderLinkDTO.setDeliveryNote(simplePrimaryKey(rs.getBigDecimal(index++)));
        deliveryNoteOrderLinkDTO.setOldDeliveryNote(deliveryNoteOrderLinkDTO.getDeliveryNote());
        deliveryNoteOrderLinkDTO.setPurchaseOrder(simplePrimaryKey(rs.getBigDecimal(index++)));
        deliveryNoteOrderLinkDTO.setOldPurchaseOrder(deliveryNoteOrderLinkDTO.getPurchaseOrder());
        deliveryNoteOrderLinkDTO.setQtyReceived(minimiseScale(rs.getBigDecimal(index++)));
        deliveryNoteOrderLinkDTO.setGrossValue(minimiseScale(rs.getBigDecimal(index++)));
        // LCOUNT is the optimistic-lock counter. The value loaded here is what update and delete
        // later match in their WHERE clause.
        deliveryNoteOrderLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // DTO is loaded and persisted
        deliveryNoteOrderLinkDTO.setLoaded();
        deliveryNoteOrderLinkDTO.setPersisted();

        return deliveryNoteOrderLinkDTO;
    }

    /**
     * Fetch single instance by primary key value.
     *
     * @param transactionContext
     * @param primaryKey the primary key to find
     * @return the matching dto
     * @exception PersistenceException if an error occurs
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Gets the statement for fetchByPrimaryKey()
     *
     * @return the statement to be used as a String
     */
    public String getFetchByPrimaryKeyStatement() {
        String fetchByPrimaryKeyStatement = "SELECT dphl.DPHL_ID,dphl.DELN_ID,dphl.POH_ID,dphl.DPHL_QTY_RECEIVED,"
                + "dphl.DPHL_GROSS_VALUE,dphl.LCOUNT "
                + "FROM DELN_POH_LINK dphl WHERE dphl.DPHL_ID = ?";
        return fetchByPrimaryKeyStatement;
    }

    /**
     * Populates the statement for fetchByPrimaryKey()
     *
     * @param transactionContext
     * @param primaryKey PK to use in query
     * @return the array of objects to use to populate the statement
     * @exception SQLException if an error occurs
     * @exception UnsupportedMethodException if an error occurs
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;

        // The key must be a SimplePrimaryKey. A null key binds SQL NULL, and "= NULL" matches no
        // row.
        params[i++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());

        return params;
    }

    /**
     * findByOrderId
     *
     * @param transactionContext
     * @param purchaseOrder to use in query
     * @param start the first record to be returned starting at 1
     * @param blockSize
     * @exception PersistenceException if an error occurs
     * @return a RecordBlock containing the data
     */
    public RecordBlock findByOrderId(ITransactionContext transactionContext, PrimaryKey purchaseOrder, int start, int blockSize) throws PersistenceException {
        // Records are numbered from 1. The purchase order is required and is checked before any
        // query runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (purchaseOrder == null) {
            throw new IllegalArgumentException("purchaseOrder cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns the shared empty block without touching the database. Any other
        // value, negative included, runs the query.
        if (blockSize != 0) {
            try {
                Object[] params = populateFindByOrderIdStatement(transactionContext, purchaseOrder);
                // Every matching row is fetched; start and blockSize are not applied to the SQL
                // and only go into the RecordBlock.
                list = (List)jdbctemplate.query(getFindByOrderIdStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last index is start + size - 1. For example, start 1 with 5 rows gives 5,
                // and start 1 with no rows gives 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                // PersistenceException is rethrown unchanged so it is not wrapped twice. Any other
                // failure is logged and then wrapped.
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Gets the statement for findByOrderId()
     *
     * @return the statement to be used as a String
     */
    public String getFindByOrderIdStatement() {
        // Create default statement
        String findByOrderIdStatement = "SELECT dphl.DPHL_ID,dphl.DELN_ID,dphl.POH_ID,dphl.DPHL_QTY_RECEIVED,"
                + "dphl.DPHL_GROSS_VALUE,dphl.LCOUNT "
                + "FROM DELN_POH_LINK dphl WHERE dphl.POH_ID = ?";
        return findByOrderIdStatement;
    }

    /**
     * Populates the statement for findByOrderId()
     *
     * @param transactionContext
     * @param purchaseOrder PK of the purchase order to search for
     * @return the array of objects to use to populate the statement
     * @exception SQLException if an error occurs
     * @exception UnsupportedMethodException if an error occurs
     */
    public Object[] populateFindByOrderIdStatement(ITransactionContext transactionContext, PrimaryKey purchaseOrder) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;

        // The null branch is never reached from findByOrderId, which rejects a null key first.
        params[i++] = (purchaseOrder == null ? null : ((SimplePrimaryKey)purchaseOrder).getId());

        return params;
    }

    /**
     * findByDeliveryNoteId
     *
     * @param transactionContext
     * @param deliveryNote to use in query
     * @param start the first record to be returned starting at 1
     * @param blockSize
     * @exception PersistenceException if an error occurs
     * @return a RecordBlock containing the data
     */
    public RecordBlock findByDeliveryNoteId(ITransactionContext transactionContext, PrimaryKey deliveryNote, int start, int blockSize)
            throws PersistenceException {
        // Same rules as findByOrderId: start is at least 1, the key must be non-null, and
        // blockSize 0 skips the query.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (deliveryNote == null) {
            throw new IllegalArgumentException("deliveryNote cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params = populateFindByDeliveryNoteIdStatement(transactionContext, deliveryNote);
                // All rows for the delivery note are returned, whatever the block size.
                list = (List)jdbctemplate.query(getFindByDeliveryNoteIdStatement(), params, getArgumentTypes(params), createRowMapper());
                // For example, start 3 with 4 rows gives a last index of 6.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Gets the statement for findByDeliveryNoteId()
     *
     * @return the statement to be used as a String
     */
    public String getFindByDeliveryNoteIdStatement() {
        String findByDeliveryNoteIdStatement = "SELECT dphl.DPHL_ID,dphl.DELN_ID,dphl.POH_ID,dphl.DPHL_QTY_RECEIVED,"
                + "dphl.DPHL_GROSS_VALUE,dphl.LCOUNT "
                + "FROM DELN_POH_LINK dphl WHERE dphl.DELN_ID = ?";
        return findByDeliveryNoteIdStatement;
    }

    /**
     * Populates the statement for findByDeliveryNoteId()
     *
     * @param transactionContext
     * @param deliveryNote PK of the delivery note to search for
     * @return the array of objects to use to populate the statement
     * @exception SQLException if an error occurs
     * @exception UnsupportedMethodException if an error occurs
     */
    public Object[] populateFindByDeliveryNoteIdStatement(ITransactionContext transactionContext, PrimaryKey deliveryNote) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;

        params[i++] = (deliveryNote == null ? null : ((SimplePrimaryKey)deliveryNote).getId());

        return params;
    }

    /**
     * Update DeliveryNoteOrderLink DTO in database.
     *
     * @param transactionContext
     * @param dto DTO to update
     * @return the DTO updated
     * @exception PersistenceException if an error occurs
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = updateImpl(transactionContext, dto, 1);

        return dto;
    }

    /**
     * Gets the statement for update()
     *
     * @return the statement to be used as a String
     */
    public String getUpdateStatement(int statementNumber) {
        String updateStatement = null;
        // Only statement number 1 exists; any other number is a programming error.
        switch (statementNumber) {
            case 1:
                // Create default statement
                updateStatement = "UPDATE DELN_POH_LINK SET DPHL_ID=?,DELN_ID=?,POH_ID=?,DPHL_QTY_RECEIVED=?,DPHL_GROSS_VALUE=?,"
                        + "LCOUNT=LCOUNT+1 WHERE DPHL_ID = ? AND LCOUNT = ?";
                return updateStatement;

            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populates the statement for update()
     *
     * @param transactionContext
     * @param dto DTO containing the data to be updated
     * @param statementNumber the statement number
     * @return the array of objects to use to populate the statement
     * @exception SQLException if an error occurs
     * @exception UnsupportedMethodException if an error occurs
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                int i = 0;
                // Seven parameters match the placeholders in order: five SET values, then DPHL_ID
                // and LCOUNT for the WHERE clause. The primary key is therefore bound twice.
                params = new Object[7];
                DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO)dto;

                params[i++] = (deliveryNoteOrderLinkDTO.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getPrimaryKey()).getId());
                params[i++] = (deliveryNoteOrderLinkDTO.getDeliveryNote() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getDeliveryNote()).getId());
                params[i++] = (deliveryNoteOrderLinkDTO.getPurchaseOrder() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getPurchaseOrder()).getId());
                params[i++] = (deliveryNoteOrderLinkDTO.getQtyReceived());
                params[i++] = (deliveryNoteOrderLinkDTO.getGrossValue());
                params[i++] = (deliveryNoteOrderLinkDTO.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getPrimaryKey()).getId());
                // The old count must be bound before the DTO is incremented below. BigDecimal is
                // immutable, so the array keeps the old value. For example, LCount 3 binds WHERE
                // LCOUNT = 3, the row becomes 4, and the DTO becomes 4.
                params[i++] = (deliveryNoteOrderLinkDTO.getLCount());
                // This keeps the DTO's count in step with LCOUNT+1 in the SQL, so a following
                // update or delete matches the new row value.
                dto.setLCount(dto.getLCount().add(Constants.ONE));

                // The DTO is marked persisted as soon as the parameters are built.
                dto.setPersisted();
                return params;

            default:
                throw new SQLException("Invalid statement number");
        }
    }

    /**
     * Store new DeliveryNoteOrderLink DTO in database.
     *
     * @param transactionContext
     * @param dto the DTO to store
     * @return the DTO updated
     * @exception PersistenceException if an error occurs
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = createImpl(transactionContext, dto, 1);

        return dto;
    }

    /**
     * Gets the statement for create()
     *
     * @return the statement to be used as a String
     */
    public String getCreateStatement(int statementNumber) {
        String createStatement = null;
        switch (statementNumber) {
            case 1:
                // Create default statement
                createStatement = "INSERT INTO DELN_POH_LINK ( "
                        + "DPHL_ID,DELN_ID,POH_ID,DPHL_QTY_RECEIVED,DPHL_GROSS_VALUE,LCOUNT)" + "VALUES(?,?,?,?,?,?)";
                return createStatement;

            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populates DTO with generated primary key.
     *
     * @param transactionContext
     * @param dto DTO to store
     * @param statementNumber the statement number
     * @exception PersistenceException if an error occurs
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws PersistenceException {
        switch (statementNumber) {
            case 1:
                DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO)dto;

                // Populate PK with next id from sequence
                deliveryNoteOrderLinkDTO.setPrimaryKey((PrimaryKey)getPrimaryKey(transactionContext, dto, statementNumber));
                return;

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Gets the next primary key for a new record.
     *
     * @param transactionContext
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                // Populate PK with next id from sequence
                return getNextDatabaseId(transactionContext, "DELN_POH_LINK_SEQ");

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Populates the statement for create()
     *
     * @param transactionContext
     * @param dto DTO containing the data to be inserted
     * @param statementNumber the statement number
     * @return the array of objects to use to populate the statement
     * @exception SQLException if an error occurs
     * @exception UnsupportedMethodException if an error occurs
     * @exception PersistenceException
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                int i = 0;
                // The key bound here is whatever the DTO holds at this point.
                params = new Object[6];

                DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO)dto;

                // New rows always start with a lock count of 0, whatever the DTO held. Reloading
                // and updating then matches LCOUNT = 0.
                deliveryNoteOrderLinkDTO.setLCount(Constants.ZERO);
                params[i++] = (deliveryNoteOrderLinkDTO.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getPrimaryKey()).getId());
                params[i++] = (deliveryNoteOrderLinkDTO.getDeliveryNote() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getDeliveryNote()).getId());
                params[i++] = (deliveryNoteOrderLinkDTO.getPurchaseOrder() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getPurchaseOrder()).getId());
                params[i++] = (deliveryNoteOrderLinkDTO.getQtyReceived());
                params[i++] = (deliveryNoteOrderLinkDTO.getGrossValue());
                params[i++] = (deliveryNoteOrderLinkDTO.getLCount());

                dto.setPersisted();
                return params;

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Delete existing DeliveryNoteOrderLink DTO from database.
     *
     * @param transactionContext
     * @param dto DTO containing the data to be removed
     * @exception PersistenceException if an error occurs
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Gets the statement for delete()
     *
     * @return the statement to be used as a String
     */
    public String getDeleteStatement(int statementNumber) {
        String deleteStatement = null;
        switch (statementNumber) {
            case 1:
                // Create default statement
                deleteStatement = "DELETE FROM DELN_POH_LINK WHERE DPHL_ID = ? AND LCOUNT = ?";
                return deleteStatement;

            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populates the statement for delete()
     *
     * @param transactionContext
     * @param dto DTO containing the data to be removed
     * @param statementNumber the statement number
     * @return the array of objects to use to populate the statement
     * @exception SQLException if an error occurs
     * @exception UnsupportedMethodException if an error occurs
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                int i = 0;
                params = new Object[2];
                DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO)dto;

                params[i++] = (deliveryNoteOrderLinkDTO.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey)deliveryNoteOrderLinkDTO.getPrimaryKey()).getId());
                // This binds the DTO's current count. After an update through this DAO, that is
                // the already-incremented value.
                params[i++] = (deliveryNoteOrderLinkDTO.getLCount());
                return params;

            default:
                throw new SQLException("Invalid statement number");
        }
    }

}
