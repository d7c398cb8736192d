package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * The database-based implementation of a PurchaseOrdersDAO.
 *
 */
public class PurchaseOrdersDbDAO extends BaseDbDAO implements IPurchaseOrdersDAO {

    /**
     * Returns the schema version required for this subsystem to function correctly. This value is used on startup to
     * ensure the correct database schema is being used. The V21 version required for this subsystem is returned by this
     * method.
     *
     * @return A String representing the required V21 version in dot notation, e.g. "2.11.0"
     */
    public String getRequiredSchemaVersion() {
        // The javadoc says this version is checked on startup, so it has to match the schema the
        // database actually has. Raise it together with any query change that needs newer tables
        // or columns.
        return "3.35.0";
    }

    /**
     * Creates a fragment of XML from this entity's audit information that can subsequently be provided as a valid change
     * XML package with header and tail information.
     *
     * @param dto
     *            The entity whose XML will be created
     *
     * @return The created XML
     *
     * @throws UnsupportedMethodException
     *             If the DAO does not support this method
     *
     */
    public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast means any entity other than a PurchaseOrdersDTO fails here with a
        // ClassCastException before anything is written.
        final PurchaseOrdersDTO purchaseOrdersDTO = (PurchaseOrdersDTO) dto;
        final StringBuffer buffer = new StringBuffer();
        // The fragment goes under table 'PRODUCT' and holds only the product key, SKU, name and
        // description, each with its old value. The order, supplier and status fields filled by
        // createDTO never appear in it.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        // Each element is written only when its value is non-null, so a null field is left out
        // rather than written empty. Keys are appended through toString without formatXML, while
        // the string fields go through formatXML.
        o = purchaseOrdersDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        o = purchaseOrdersDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        o = formatXML(purchaseOrdersDTO.getProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
        }
        o = formatXML(purchaseOrdersDTO.getOldProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
        }
        o = formatXML(purchaseOrdersDTO.getProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
        }
        o = formatXML(purchaseOrdersDTO.getOldProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
        }
        o = formatXML(purchaseOrdersDTO.getProductDesc());
        if (o != null) {
            buffer.append("    <PROD_DESC>").append(o).append("</PROD_DESC>\n");
        }
        o = formatXML(purchaseOrdersDTO.getOldProductDesc());
        if (o != null) {
            buffer.append("    <PROD_DESC_OLD>").append(o).append("</PROD_DESC_OLD>\n");
        }
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Create a RowMapper object for the appropriate result set being handled.
     *
     * @return The created RowMapper object
     *
     * @throws SQLException
     *             if a problem occurs creating the RowMapper
     * @throws PersistenceException
     *             if a problem occurs creating the RowMapper
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * An implementation of RowMapper for mapping the appropriate result set onto a new PurchaseOrdersDTO object
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * Callback method that implements mapping the appropritate result set onto a PurchaseOrdersDTO object.
         *
         * @param resultSet
         *            The ResultSet currently being operated on
         * @param rowNum
         *            The row number in the ResultSet the callback is providing
         *
         * @return The created object
         *
         * @throws SQLException
         *             On any problem in the Statement
         */
        public Object mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is rethrown as one. Only its message is kept, not the original
                // exception as a cause.
                return createDTO(resultSet);
            } catch (final PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Create a SimplePrimaryKey object from the specified BigDecimal value.
     *
     * @param value
     *            the BigDecimal value representing the primary key
     *
     * @return The SimplePrimaryKey object created
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal value) {
        // Return null if the value in the ResultSet was null
        if (value == null) {
            // Nullable key columns, such as a missing supplier or org unit, come back as a null
            // key rather than a key holding null.
            return null;
        }

        return new SimplePrimaryKey(value);
    }

    /**
     * Create a PurchaseOrdersDTO object from a ResultSet.
     *
     * @param rs
     *            The ResultSet to create from
     *
     * @return The PurchaseOrdersDTO created
     *
     * @throws SQLException
     *             On any problem in the Statement
     * @throws PersistenceException
     *             If the PurchaseOrdersDTO cannot be created
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException {
        // JDBC columns are 1-based and index advances once per read. The reads below must
        // therefore follow the SELECT column order of both fetch statements exactly; inserting or
        // moving a column shifts every later field.
        int index = 1;
        final PurchaseOrdersDTO purchaseOrdersDTO = PurchaseOrdersDTOHome.create();

        purchaseOrdersDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied from the value just read, so a newly loaded DTO starts with old
        // and current values equal. qtyOrdered and qtyReceived get no old counterpart here.
        purchaseOrdersDTO.setOldPrimaryKey(purchaseOrdersDTO.getPrimaryKey());
        purchaseOrdersDTO.setProductSku(rs.getString(index++));
        purchaseOrdersDTO.setOldProductSku(purchaseOrdersDTO.getProductSku());
        purchaseOrdersDTO.setProductName(rs.getString(index++));
        purchaseOrdersDTO.setOldProductName(purchaseOrdersDTO.getProductName());
        purchaseOrdersDTO.setProductDesc(rs.getString(index++));
        purchaseOrdersDTO.setOldProductDesc(purchaseOrdersDTO.getProductDesc());
        purchaseOrdersDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        purchaseOrdersDTO.setOldOrgUnitKey(purchaseOrdersDTO.getOrgUnitKey());
        // getInt returns 0 for an SQL NULL, so a null status constant reads as 0, not as absent.
        purchaseOrdersDTO.setOrderStatusConstant(rs.getInt(index++));
        purchaseOrdersDTO.setOldOrderStatusConstant(purchaseOrdersDTO.getOrderStatusConstant());
        purchaseOrdersDTO.setOrderStatusCode(rs.getString(index++));
        purchaseOrdersDTO.setOldOrderStatusCode(purchaseOrdersDTO.getOrderStatusCode());
        purchaseOrdersDTO.setOrderStatusDescription(rs.getString(index++));
        purchaseOrdersDTO.setOldOrderStatusDescription(purchaseOrdersDTO.getOrderStatusDescription());
        purchaseOrdersDTO.setLineStatusConstant(rs.getInt(index++));
        purchaseOrdersDTO.setOldLineStatusConstant(purchaseOrdersDTO.getLineStatusConstant());
        purchaseOrdersDTO.setLineStatusCode(rs.getString(index++));
        purchaseOrdersDTO.setOldLineStatusCode(purchaseOrdersDTO.getLineStatusCode());
        purchaseOrdersDTO.setLineStatusDescription(rs.getString(index++));
        purchaseOrdersDTO.setOldLineStatusDescription(purchaseOrdersDTO.getLineStatusDescription());
        purchaseOrdersDTO.setSupplierKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        purchaseOrdersDTO.setOldSupplierKey(purchaseOrdersDTO.getSupplierKey());
        purchaseOrdersDTO.setSupplierCode(rs.getString(index++));
        purchaseOrdersDTO.setOldSupplierCode(purchaseOrdersDTO.getSupplierCode());
        purchaseOrdersDTO.setSupplierName(rs.getString(index++));
        purchaseOrdersDTO.setOldSupplierName(purchaseOrdersDTO.getSupplierName());
        // org_code is 0 when the org unit matches the first CASE placeholder (storeKey1 in the
        // filtered fetch) and 1 when it matches the second (companyKey1). Otherwise it is NULL,
        // which getInt reads as 0. Company is therefore true only for the second key: an orgu_id
        // equal to companyKey1's id gives 1, so true.
        purchaseOrdersDTO.setCompany(rs.getInt(index++) == 1);
        purchaseOrdersDTO.setOldCompany(purchaseOrdersDTO.getCompany());
        purchaseOrdersDTO.setPurchaseOrderNumber(rs.getString(index++));
        purchaseOrdersDTO.setOldPurchaseOrderNumber(purchaseOrdersDTO.getPurchaseOrderNumber());
        purchaseOrdersDTO.setOrderDate(PersistenceDates.dateOnly(rs.getString(index++)));
        purchaseOrdersDTO.setOldOrderDate(purchaseOrdersDTO.getOrderDate());
        purchaseOrdersDTO.setQtyOrdered(minimiseScale(rs.getBigDecimal(index++)));
        purchaseOrdersDTO.setExpectedDate(PersistenceDates.date(rs.getString(index++)));
        purchaseOrdersDTO.setOldExpectedDate(purchaseOrdersDTO.getExpectedDate());
        purchaseOrdersDTO.setDeliveryNoteNumber(rs.getString(index++));
        purchaseOrdersDTO.setOldDeliveryNoteNumber(purchaseOrdersDTO.getDeliveryNoteNumber());
        purchaseOrdersDTO.setReceivedDate(PersistenceDates.date(rs.getString(index++)));
        purchaseOrdersDTO.setOldReceivedDate(purchaseOrdersDTO.getReceivedDate());
        purchaseOrdersDTO.setQtyReceived(minimiseScale(rs.getBigDecimal(index++)));
        purchaseOrdersDTO.setGrnNumber(rs.getString(index++));
        purchaseOrdersDTO.setOldGrnNumber(purchaseOrdersDTO.getGrnNumber());
        purchaseOrdersDTO.setLoaded();
        purchaseOrdersDTO.setPersisted();

        return purchaseOrdersDTO;
    }

    /**
     * Fetches all records using the statement from getFetchAllStatement().
     *
     * @param transactionContext
     *            The ITransactionContext object on which the fetchAll should be run
     * @param start
     *            The index of the first row in the block requested
     * @param blockSize
     *            The required size of the returned RecordBlock
     *
     * @return The queried RecordBlock, if a transaction context is supplied it must not have been committed..
     *
     * @throws PersistenceException
     *             if a problem occurs during the fetch
     */
    public RecordBlock fetchAll(final ITransactionContext transactionContext, final int start, final int blockSize)
            throws PersistenceException {
		return fetchAllImpl(transactionContext, start, blockSize);
	}

    /**
     * Returns the string that will instruct the database to fetch all of the appropriate instances of this entity. When
     * the database receives this string, it will translate the returned records into a number of data transfer objects
     * (DTOs) which it will return inside a RecordBlock object.
     *
     * @return getFetchAllStatement
     */
    public String getFetchAllStatement() {
        // This column list must stay in step with createDTO's read order and with the filtered
        // statement's list. The delivery note line is joined on the text form of the order number.
        // The LEFT OUTER JOINs keep purchase lines with no delivery note, giving a null
        // deln_number. A line matched by several delivery note lines yields several rows, and
        // DISTINCT removes only rows that are identical in every selected column.
        final String getFetchAllStatement = "SELECT DISTINCT prod.prod_id, pol.pol_prod_sku, pol.pol_prod_name, pol.pol_prod_desc, "
                + "prou.orgu_id, " + "orderStatus.valc_const, orderStatus.valc_code, orderStatus.valc_desc, "
                + "lineStatus.valc_const, lineStatus.valc_code, lineStatus.valc_desc, "
                + "supp.supp_id, supp.supp_code, supp.supp_name, (CASE prou.orgu_id" + "     WHEN ? THEN 0"
                + "     WHEN ? THEN 1" + "  END) AS org_code, "
                + "poh.POH_ORDER_NUMBER, poh.poh_date_raised, pol.pol_qty_ordered, pol.POL_EST_ARR_DATE, " + "deln.deln_number, "
                + "cast(null as integer), cast(null as integer), cast(null as integer), cast(null as integer) "
                + "FROM PRODUCT prod "

                + "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID "
                + "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID "

                + " INNER JOIN PURCHASE_LINE pol ON pol.PROD_ID = prod.PROD_ID "

                + "INNER JOIN VALIDATION_CODE lineStatus ON lineStatus.VALC_ID = pol.VALC_ID_STATUS "

                + "INNER JOIN PURCHASE_HEADER poh ON poh.POH_ID = pol.POH_ID "

                + "INNER JOIN VALIDATION_CODE orderStatus ON orderStatus.VALC_ID = poh.VALC_ID_STATUS "
                + "INNER JOIN SUPPLIER supp ON supp.SUPP_ID = poh.SUPP_ID "

                + "INNER JOIN SUPP_ORGU_LINK sol ON (sol.SUPP_ID = supp.SUPP_ID and sol.ORGU_ID = prou.ORGU_ID) "

                + "INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY "

                + "LEFT OUTER JOIN DELIVERY_NOTE_LINE denl on (denl.DENL_PO_NUMBER = to_char(poh.POH_ORDER_NUMBER)) "

                + "LEFT OUTER JOIN DELIVERY_NOTE deln ON deln.DELN_ID = denl.DELN_ID " + " ORDER BY pol.pol_prod_sku ASC";

        return getFetchAllStatement;
    }

    /**
     * This method is responsible for populating a array of objects that will replace the parameterised terms in the
     * fetch all SQL statement for this class. To achieve this, the parameteris must be added in the same order that they
     * appear in the getFetchAllStatement() method.
     *
     * @param transactionContext
     *            the implementation of ITransactionContext on which the operation should be run.
     *
     * @return params
     *
     * @throws SQLException
     *             if there is an invalid object or field type when setting the statement parameters
     * @throws UnsupportedMethodException
     *             if populating the statement is not supported.
     * @throws PersistenceException
     *             if another problem occurred
     */
    public Object[] populateFetchAllStatement(final ITransactionContext transactionContext) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        // Null for the two CASE placeholders: there is no store or company, so org_code is null.
        Object[] params = new Object[2];
        return params;
    }

    /**
     * Perform a fetchBySkuAndSupplierCode operation on the PurchaseOrdersDTO.
     *
     * @param transactionContext
     *            The ITransactionContext object on which the fetchBySkuAndSupplierCode should be run
     * @param storeKey1
     *            parameter for storeKey1 referring to the primary key of an organisational unit
     * @param companyKey1
     *            parameter for companyKey1 referring to the primary key of an organisational unit
     * @param storeKey2
     *            parameter for storeKey2 referring to the primary key of an organisational unit
     * @param companyKey2
     *            parameter for companyKey2 referring to the primary key of an organisational unit
     * @param skuFrom
     *            parameter for skuFrom
     * @param skuTo
     *            parameter for skuTo
     * @param skuAll
     *            parameter for skuAll
     * @param supplierFrom
     *            parameter for supplierFrom
     * @param supplierTo
     *            parameter for supplierTo
     * @param supplierAll
     *            parameter for supplierAll
     * @param supplyTypeConstant
     *            parameter for supplyTypeConstant
     * @param supplyTypeAll
     *            parameter for supplyTypeAll
     * @param orderStatus
     *            parameter for orderStatus
     * @param storeKey3
     *            parameter for storeKey3 referring to the primary key of an organisational unit
     * @param orderNumberFrom
     *            parameter for orderNumberFrom
     * @param orderNumberTo
     *            parameter for orderNumberTo
     * @param orderNumberAll
     *            parameter for orderNumberAll
     * @param dateFrom
     *            parameter for dateFrom
     * @param dateTo
     *            parameter for dateTo
     * @param dateAll
     *            parameter for dateAll
     * @param start
     *            The index of the first row in the block requested
     * @param blockSize
     *            the size of the requested block
     *
     * @return The queried RecordBlock, if a transaction context is supplied it must not have been committed.
     *
     * @throws PersistenceException
     *             if there is an invalid start record or another problem occurs.
     */
    public RecordBlock fetchBySkuAndSupplierCode(final ITransactionContext transactionContext,
            final PrimaryKey storeKey1, final PrimaryKey companyKey1, final PrimaryKey storeKey2,
            final PrimaryKey companyKey2, final String skuFrom, final String skuTo, final int skuAll,
            final String supplierFrom, final String supplierTo, final int supplierAll, final int supplyTypeConstant,
            final int supplyTypeAll, final String orderStatus, final PrimaryKey storeKey3,
            final String orderNumberFrom, final String orderNumberTo, final int orderNumberAll, final String dateFrom,
            final String dateTo, final int dateAll, final int start, final int blockSize) throws PersistenceException {

        // validate input fields
        if (start < 1) {
                        // start is 1-based; 0 or a negative value is rejected before any query
                        // runs.
                        throw new InvalidStartRecordException("start must be at least 1");
        }
        // Every key and range bound is required even when its matching all-flag switches that
        // filter off, because each one is still bound to a placeholder.
        if (storeKey1 == null) {
                        throw new IllegalArgumentException("storeKey1 cannot be null");
        }
        if (companyKey1 == null) {
                        throw new IllegalArgumentException("companyKey1 cannot be null");
        }
        if (storeKey2 == null) {
                        throw new IllegalArgumentException("storeKey2 cannot be null");
        }
        if (companyKey2 == null) {
                        throw new IllegalArgumentException("companyKey2 cannot be null");
        }
        if (skuFrom == null) {
                        throw new IllegalArgumentException("skuFrom cannot be null");
        }
        if (skuTo == null) {
                        throw new IllegalArgumentException("skuTo cannot be null");
        }
        if (supplierFrom == null) {
                        throw new IllegalArgumentException("supplierFrom cannot be null");
        }
        if (supplierTo == null) {
                        throw new IllegalArgumentException("supplierTo cannot be null");
        }
        if (orderStatus == null) {
                        throw new IllegalArgumentException("orderStatus cannot be null");
        }
        if (storeKey3 == null) {
                        throw new IllegalArgumentException("storeKey3 cannot be null");
        }
        if (orderNumberFrom == null) {
                        throw new IllegalArgumentException("orderNumberFrom cannot be null");
        }
        if (orderNumberTo == null) {
                        throw new IllegalArgumentException("orderNumberTo cannot be null");
        }
        if (dateFrom == null) {
                        throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
                        throw new IllegalArgumentException("dateTo cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the query entirely and returns RecordBlock.EMPTY_BLOCK.
        if (blockSize != 0) {
            // The statement has no row limit, so list holds every matching row. The block records
            // start and an end of start + list.size() - 1. For example, start 1 with 25 rows gives
            // 1 to 25, and an empty result gives an end of start - 1.
            try {
                // Get the parameters
                final Object[] params = populateFetchBySkuAndSupplierCodeStatement(transactionContext, storeKey1,
                        companyKey1, storeKey2, companyKey2, skuFrom, skuTo, skuAll, supplierFrom, supplierTo,
                        supplierAll, supplyTypeConstant, supplyTypeAll, orderStatus, storeKey3, orderNumberFrom,
                        orderNumberTo, orderNumberAll, dateFrom, dateTo, dateAll);

                // Run the query
                list = jdbctemplate.query(getFetchBySkuAndSupplierCodeStatement(), params, getArgumentTypes(params),
                                createRowMapper());

                // Return the results if the query has not caused an exception
                recordBlock = new RecordBlock(list, start, blockSize, 0, start
                        + list.size() - 1);
            } catch (PersistenceException pe) {
                // A PersistenceException passes through unwrapped. Any other exception, including
                // a ClassCastException from the key casts or an exception thrown by jdbctemplate,
                // is logged and wrapped.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the string that will instruct the database to perform the required fetchBySkuAndSupplierCode operation on
     * the PurchaseOrdersDTO. When the database receives this string, it will translate the returned records into a
     * number of data transfer objects (DTOs) which it will return inside a RecordBlock object.
     *
     * @return getFetchBySkuAndSupplierCodeStatement
     */
    public String getFetchBySkuAndSupplierCodeStatement() {
        // The placeholders bind in this order: the two CASE keys (first gives org_code 0, second
        // gives 1); the two org units rows must belong to; SKU range and all-flag; supplier range
        // and all-flag; supply type constant and all-flag; order status code; ordering org unit;
        // order number range and all-flag; date range and all-flag. That makes 20 in total.
        // Passing 1 as an all-flag makes "1=?" true and switches that filter off, while any other
        // value applies it. BETWEEN includes both bounds. Order status has no all-flag, so it
        // always filters on an exact code.
        final String getFetchBySkuAndSupplierCodeStatement = 
        		"SELECT DISTINCT prod.prod_id, pol.pol_prod_sku, pol.pol_prod_name, pol.pol_prod_desc, "
        		+ "prou.orgu_id, orderStatus.valc_const, orderStatus.valc_code, orderStatus.valc_desc, "
        		+ "lineStatus.valc_const, lineStatus.valc_code, lineStatus.valc_desc, "
        		+ "supp.supp_id, supp.supp_code, supp.supp_name, (CASE prou.orgu_id"
        		+ "     WHEN ? THEN 0"
        		+ "     WHEN ? THEN 1"
        		+ "  END) AS org_code, "
        		+ "poh.POH_ORDER_NUMBER, poh.poh_date_raised, pol.pol_qty_ordered, pol.POL_EST_ARR_DATE, "
        		+ "deln.deln_number, cast(null as integer), cast(null as integer), cast(null as integer), cast(null as integer) "
        		+ "FROM PRODUCT prod "
        		+ "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID "
        		+ "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID "
        		+ " INNER JOIN PURCHASE_LINE pol ON pol.PROD_ID = prod.PROD_ID "
        		+ "INNER JOIN VALIDATION_CODE lineStatus ON lineStatus.VALC_ID = pol.VALC_ID_STATUS "
        		+ "INNER JOIN PURCHASE_HEADER poh ON poh.POH_ID = pol.POH_ID "
        		+ "INNER JOIN VALIDATION_CODE orderStatus ON orderStatus.VALC_ID = poh.VALC_ID_STATUS "
        		+ "INNER JOIN SUPPLIER supp ON supp.SUPP_ID = poh.SUPP_ID "
        		+ "INNER JOIN SUPP_ORGU_LINK sol ON (sol.SUPP_ID = supp.SUPP_ID and sol.ORGU_ID = prou.ORGU_ID) "
        		+ "INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY "
        		+ "LEFT OUTER JOIN DELIVERY_NOTE_LINE denl on (denl.DENL_PO_NUMBER = to_char(poh.POH_ORDER_NUMBER)) "
        		+ "LEFT OUTER JOIN DELIVERY_NOTE deln ON deln.DELN_ID = denl.DELN_ID WHERE "
        		+ "(prou.ORGU_ID = ? OR prou.ORGU_ID = ?) AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?) AND "
        		+ "((supp.supp_code BETWEEN ? AND ?) OR 1=?) AND (supplyType.valc_const = ? OR 1=?) AND (orderStatus.valc_code = ?) "
        		+ "AND poh.ORGU_ID_ORDERING = ? AND ((poh.POH_ORDER_NUMBER BETWEEN ? AND ?) OR 1=?) AND "
        		+ "(poh.SUPP_ID = supp.SUPP_ID) AND ((poh.poh_date_raised BETWEEN ? AND ?) OR 1=?) "
        		+ "ORDER BY poh.POH_ORDER_NUMBER, pol.pol_prod_sku ";
        return getFetchBySkuAndSupplierCodeStatement;
    }

    /**
     * This method is responsible for populating a array of objects that will replace the parameterised terms in the
     * fetchBySkuAndSupplierCode SQL statement for this class. To acheive this, the parameteris must be added in the same
     * order that they appear in the getFetchBySkuAndSupplierCodeStatement() method.
     *
     * @param transactionContext
     *            the implementation of ITransactionContext on which the operation should be run.
     * @param storeKey1
     *            parameter for storeKey1 referring to the primary key of an organisational unit
     * @param companyKey1
     *            parameter for companyKey1 referring to the primary key of an organisational unit
     * @param storeKey2
     *            parameter for storeKey2 referring to the primary key of an organisational unit
     * @param companyKey2
     *            parameter for companyKey2 referring to the primary key of an organisational unit
     * @param skuFrom
     *            parameter for skuFrom
     * @param skuTo
     *            parameter for skuTo
     * @param skuAll
     *            parameter for skuAll
     * @param supplierFrom
     *            parameter for supplierFrom
     * @param supplierTo
     *            parameter for supplierTo
     * @param supplierAll
     *            parameter for supplierAll
     * @param supplyTypeConstant
     *            parameter for supplyTypeConstant
     * @param supplyTypeAll
     *            parameter for supplyTypeAll
     * @param orderStatus
     *            parameter for orderStatus
     * @param storeKey3
     *            parameter for storeKey3 referring to the primary key of an organisational unit
     * @param orderNumberFrom
     *            parameter for orderNumberFrom
     * @param orderNumberTo
     *            parameter for orderNumberTo
     * @param orderNumberAll
     *            parameter for orderNumberAll
     * @param dateFrom
     *            parameter for dateFrom
     * @param dateTo
     *            parameter for dateTo
     * @param dateAll
     *            parameter for dateAll
     *
     * @return params An array of parameter values to be bound to the SQL statement for this method.
     *
     * @throws SQLException
     *             - if there is an invalid object or field type when setting the statement parameters.
     * @throws UnsupportedMethodException
     *             - if populating the statement is not supported.
     * @throws PersistenceException
     *             - if another problem occurred.
     */
    public Object[] populateFetchBySkuAndSupplierCodeStatement(final ITransactionContext transactionContext,
            final PrimaryKey storeKey1, final PrimaryKey companyKey1, final PrimaryKey storeKey2,
            final PrimaryKey companyKey2, final String skuFrom, final String skuTo, final int skuAll,
            final String supplierFrom, final String supplierTo, final int supplierAll, final int supplyTypeConstant,
            final int supplyTypeAll, final String orderStatus, final PrimaryKey storeKey3,
            final String orderNumberFrom, final String orderNumberTo, final int orderNumberAll, final String dateFrom,
            final String dateTo, final int dateAll) throws SQLException, UnsupportedMethodException,
            PersistenceException {

        // The array length must equal the 20 placeholders, and the assignment order must follow
        // them. A mismatch binds values to the wrong conditions, or fails if the count differs.
        final Object[] params = new Object[20];
        int i = 0;
        // Keys must be SimplePrimaryKey, and any other PrimaryKey type fails this cast. The null
        // branches are never taken when called from fetchBySkuAndSupplierCode, which rejects null
        // keys first.
        params[i++] = storeKey1 == null ? null : ((SimplePrimaryKey) storeKey1).getId();
        params[i++] = companyKey1 == null ? null : ((SimplePrimaryKey) companyKey1).getId();
        params[i++] = storeKey2 == null ? null : ((SimplePrimaryKey) storeKey2).getId();
        params[i++] = companyKey2 == null ? null : ((SimplePrimaryKey) companyKey2).getId();
        params[i++] = skuFrom;
        params[i++] = skuTo;
        params[i++] = new Integer(skuAll);
        params[i++] = supplierFrom;
        params[i++] = supplierTo;
        params[i++] = new Integer(supplierAll);
        params[i++] = new Integer(supplyTypeConstant);
        params[i++] = new Integer(supplyTypeAll);
        params[i++] = orderStatus;
        // storeKey3 binds to poh.ORGU_ID_ORDERING, after the order status code; it is not one of
        // the org units in the prou.ORGU_ID filter.
        params[i++] = storeKey3 == null ? null : ((SimplePrimaryKey) storeKey3).getId();
        params[i++] = orderNumberFrom;
        params[i++] = orderNumberTo;
        params[i++] = new Integer(orderNumberAll);
        params[i++] = dateFrom;
        params[i++] = dateTo;
        params[i++] = new Integer(dateAll);
        return params;
    }

}
