package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Database DAO for devices. Holds the SQL statement builders, parameter
 * population and fetch methods for device queries by organisation,
 * device type and description.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO {

    /**
     * Creates a statement to fetch a DeviceDTO by organisation and
     * short description.
     *
     * @return The SQL statement
     */
    public String getFetchByOrgUnitAndDescriptionStatement() {
        // The column list and its order must stay identical to the other statements in this class,
        // because all of them are read by the same createRowMapper. The LEFT OUTER JOINs keep a
        // device that has no status code, location or default tax group, with the joined columns
        // returned as null. The INNER JOINs drop any device whose DEVICE_TYPE or ORG_UNIT row is
        // missing.
        final String statement = 
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "orgu.ORGU_CODE," +
            "orgu.ORGU_NAME," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC, " +
            
            "(SELECT " +
            "scale.DEVC_ID " +
            "FROM " +
            "DEVICE scale, " +
            "DEVICE_TYPE scaleType, " +
            "VALIDATION_CODE valc " +
            "WHERE " +
            "scale.DEVC_PARENT_ID = devc.DEVC_ID " +
            "AND scale.DEVC_PARENT_ID is not null " +
            " " +
            "AND scaleType.DVTP_ID = scale.DVTP_ID " +
            "and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND valc.VALC_CONST = 1304),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "txgp.TXGP_CODE," +
            "txgp.TXGP_DESC," +
 
            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE,"+
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY,"+
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+ 
            "devc.DEVC_RCPT_FROM_VAL "+
            "FROM " +
            "DEVICE devc " +
            "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
            "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
            "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +

            "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
            "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +

            "WHERE " +
            "devc.ORGU_ID = ? " +
            "AND " +
            "devc.DEVC_SHORT_DESC = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = orgu.ORGU_ID";

        return statement;
    }

    /**
     * Populates the SQL statement returned by <code>getFetchByOrgUnitAndDescriptionStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param organisation       the identifier for the organisation the device belongs to.
     * @param shortDescription   the short description of the device to find.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFetchByOrgUnitAndDescriptionStatement(
        final ITransactionContext transactionContext, final PrimaryKey organisation,
        final String shortDescription)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The values must be in the same order as the placeholders: ORGU_ID first, then
        // DEVC_SHORT_DESC. A null organisation is bound as SQL NULL. Because "= NULL" never
        // matches, that query returns no rows.
        final Object[] params = new Object[2];
        int i = 0;
        // Any PrimaryKey that is not a SimplePrimaryKey causes a ClassCastException here.
        params[i++] = organisation == null ? null
            : ((SimplePrimaryKey) organisation).getId();
        params[i++] = shortDescription;

        return params;
    }

    /**
     * Retrieves a device from the DEVICE table by organisation, device type
     * and short description.
     * 
     * @param transactionContext an opaque object passed through from a facade 
     *                           call.
     * @param organisation        the identifier for the organisation the device
     *                            belongs to.  Must not be <code>null</code>
     * @param deviceType          the identifier of the device type to use.  Must not 
     *                            be <code>null</code>
     * @param shortDescription    the short description of the device to find.  Must
     *                            not be <code>null</code>
     * @return the first matching DeviceDTO or <code>null</code>
     * @throws PersistenceException if a problem occurred fetching the device
     */
    public DeviceDTO findByOrgUnitDeviceTypeAndDescription(
        final ITransactionContext transactionContext, final PrimaryKey organisation,
        final PrimaryKey deviceType,
        final String shortDescription) throws PersistenceException {
        
        // These checks run before the try block, so an IllegalArgumentException reaches the caller
        // unwrapped instead of becoming a PersistenceException.
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType cannot be null");
        }
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }
        
        DeviceDTO dto = null;
        try {
            // A ClassCastException from a key that is not a SimplePrimaryKey is caught below and
            // rethrown as a PersistenceException.
            final Object[] params =
                    populateFindByOrgUnitDeviceTypeAndDescriptionStatement(
                        transactionContext, organisation, deviceType, shortDescription);
                final List list = jdbctemplate.query(getFindByOrgUnitDeviceTypeAndDescriptionStatement(), params,
                    getArgumentTypes(params),
                    createRowMapper());

                // Only the first row is returned. The statement has no ORDER BY, so when several
                // devices match, the database decides which one comes first. No match returns
                // null.
                if (list.size() > 0) {
                    dto = (DeviceDTO) list.iterator().next();
                }
                return dto;
            } catch (final PersistenceException pe) {
                // A PersistenceException is rethrown as it is, so that the general catch below
                // does not wrap it a second time.
                throw pe;
            } catch (final Exception sqle) {
                // Any other failure is logged and then wrapped, so callers only ever see a
                // PersistenceException from the query.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
    }

    /**
     * Creates a statement to fetch a DeviceDTO by organisation, device
     * type and short description.
     *
     * @return The SQL statement
     */
    public String getFindByOrgUnitDeviceTypeAndDescriptionStatement() {
        // This statement has the same columns as getFetchByOrgUnitAndDescriptionStatement and adds
        // a DVTP_ID placeholder between the organisation and the short description. The three
        // parameters are bound in that order.
        final String toReturn =  
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "orgu.ORGU_CODE," +
            "orgu.ORGU_NAME," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC, " +
            
            "(SELECT " +
            "scale.DEVC_ID " +
            "FROM " +
            "DEVICE scale, " +
            "DEVICE_TYPE scaleType, " +
            "VALIDATION_CODE valc " +
            "WHERE " +
            "scale.DEVC_PARENT_ID = devc.DEVC_ID " +
            "AND scale.DEVC_PARENT_ID is not null " +
            " " +
            "AND scaleType.DVTP_ID = scale.DVTP_ID " +
            "and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND valc.VALC_CONST = 1304),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "txgp.TXGP_CODE," +
            "txgp.TXGP_DESC," +

            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE,"+
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY," +
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+
            "devc.DEVC_RCPT_FROM_VAL "+
            "FROM " +
            "DEVICE devc " +
            "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
            "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
            "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +

            "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
            "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +

            "WHERE " +
            "devc.ORGU_ID = ? " +
            "AND " +
            "devc.DVTP_ID = ? " +
            "AND " +
            "devc.DEVC_SHORT_DESC = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = orgu.ORGU_ID";

        return toReturn;
    }

    /**
     * Populates the SQL statement returned by <code>getFindByOrgUnitDeviceTypeAndDescriptionStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param organisation       the identifier for the organisation the device belongs to.
     * @param deviceType         the identifier of the device type to use.
     * @param shortDescription   the short description of the device to find.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFindByOrgUnitDeviceTypeAndDescriptionStatement(
        final ITransactionContext transactionContext, final PrimaryKey organisation,
        final PrimaryKey deviceType,
        final String shortDescription)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The order is ORGU_ID, DVTP_ID, DEVC_SHORT_DESC, which matches the placeholders in
        // getFindByOrgUnitDeviceTypeAndDescriptionStatement.
        final Object[] params = new Object[3];
        int i = 0;
        params[i++] = organisation == null ? null
            : ((SimplePrimaryKey) organisation).getId();
        params[i++] = deviceType == null ? null
            : ((SimplePrimaryKey) deviceType).getId();
        params[i++] = shortDescription;

        return params;
    }
    /**
     * Fetches the records from the DEVICE table with the specified
     * device type, ordered by short description.
     * 
     * <p>
     * It is valid for this method to return a <code>RecordBlock</code>
     * containing zero records.
     * </p>
     * 
     * @param transactionContext
     *            an opaque object passed through from a facade call
     * @param deviceType     the identifier of the device type to use. Must not be <code>null</code>
     * @param start            the number of the first record, at least 1
     * @param blockSize        the block size; zero returns an empty block
     * @return a <code>RecordBlock</code> containing the requested records
     * @throws PersistenceException
     *             if a problem occurred fetching the devices
     */
    public RecordBlock fetchByType(final ITransactionContext transactionContext,
        final PrimaryKey deviceType,
        final int start, final int blockSize) throws PersistenceException {
        // The start check comes before the null check, so a bad start is reported even when
        // deviceType is also null.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of zero skips the query and returns RecordBlock.EMPTY_BLOCK. Any other
        // value, including a negative one, runs the query.
        if (blockSize != 0) {
            try {
                final Object[] params =
                    populateFetchByTypeStatement(
                        transactionContext, deviceType);

                list = jdbctemplate.query(
                    getFetchByTypeStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());

                // The last record number is start + list.size() - 1. For example, start 1 with 5
                // rows gives 5, and start 11 with 3 rows gives 13. An empty result gives start -
                // 1, so start 1 gives 0.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (final PersistenceException pe) {
                throw pe;
            } catch (final Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Creates a statement to fetch a DeviceDTO by device type.
     *
     * @return The SQL statement
     */
    public String getFetchByTypeStatement() {
        // The scalar subquery returns the DEVC_ID of a child device whose type carries the
        // validation constant shown. It yields null when no child matches. The database raises an
        // error when more than one child matches, and that error reaches the caller as a
        // PersistenceException.
        final String statement = 
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "orgu.ORGU_CODE," +
            "orgu.ORGU_NAME," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC, " +
            
            "(SELECT " +
            "scale.DEVC_ID " +
            "FROM " +
            "DEVICE scale, " +
            "DEVICE_TYPE scaleType, " +
            "VALIDATION_CODE valc " +
            "WHERE " +
            "scale.DEVC_PARENT_ID = devc.DEVC_ID " +
            "AND scale.DEVC_PARENT_ID is not null " +
            " " +
            "AND scaleType.DVTP_ID = scale.DVTP_ID " +
            "and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND valc.VALC_CONST = 1304),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "txgp.TXGP_CODE," +
            "txgp.TXGP_DESC," +

            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE," +
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY,"+
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+
            "devc.DEVC_RCPT_FROM_VAL "+
            "FROM " +
            "DEVICE devc " +
            "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
            "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
            "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +

            "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
            "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +

            "WHERE " +
            "devc.DVTP_ID = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = orgu.ORGU_ID " +
            "ORDER BY " +
            "LOWER(devc.DEVC_SHORT_DESC) ASC";

        // Sorting on LOWER(DEVC_SHORT_DESC) orders descriptions without regard to case, so "alpha"
        // sorts before "Beta" rather than after it.
        return statement;
    }

    /**
     * Populates the SQL statement returned by <code>getFetchByTypeStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param deviceType     the identifier of the device type to use.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFetchByTypeStatement(
        final ITransactionContext transactionContext, final PrimaryKey deviceType)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The single value fills the DVTP_ID placeholder. A null deviceType would bind SQL NULL
        // and match nothing, but fetchByType rejects null before calling this method.
        final Object[] params = new Object[1];
        int i = 0;
        params[i++] = deviceType == null ? null
            : ((SimplePrimaryKey) deviceType).getId();

        return params;
    }
    /**
     * Fetches the tills of the specified organisation from the DEVICE table.
     * 
     * <p>
     * It is valid for this method to return a <code>RecordBlock</code>
     * containing zero records.
     * </p>
     * 
     * @param transactionContext
     *            an opaque object passed through from a facade call
     * @param organisation     the identifier for the organisation.
     *                        Must not be <code>null</code>
     * @param start            the number of the first record, at least 1
     * @param blockSize        the block size; zero returns an empty block
     * @return a <code>RecordBlock</code> containing the requested records
     * @throws PersistenceException
     *             if a problem occurred fetching the devices
     */
    public RecordBlock fetchOrgUnitTills(final ITransactionContext transactionContext,
        final PrimaryKey organisation,
        final int start, final int blockSize) throws PersistenceException {
        // The start check comes before the organisation check, which matches the order used in
        // fetchByType.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of zero returns RecordBlock.EMPTY_BLOCK without touching the database.
        if (blockSize != 0) {
            try {
                final Object[] params =
                    populateFetchOrgUnitTillsStatement(
                        transactionContext, organisation);

                list =
                    jdbctemplate.query(
                        getFetchOrgUnitTillsStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());

                // The end index uses the same arithmetic as fetchByType. An organisation with no
                // tills gives start - 1.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (final PersistenceException pe) {
                // A PersistenceException is rethrown unchanged so that it is not wrapped again.
                throw pe;
            } catch (final Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Creates a statement to fetch all tills of an org unit. The device type
     * constant and the org unit are bound as parameters.
     *
     * @return The SQL statement
     */
    public String getFetchOrgUnitTillsStatement() {
        // Five columns are selected as cast(null as integer) so that this statement returns the
        // same number and order of columns as the other device statements, which all share
        // createRowMapper. ORGU_CODE, ORGU_NAME, the child-device subquery, TXGP_CODE and
        // TXGP_DESC therefore always come back null for tills. ORG_UNIT and TAX_GROUP are not
        // joined at all. Adding, removing or reordering any column here must be repeated in every
        // statement that uses createRowMapper.
        final String statement = 
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "cast(null as integer)," +
            "cast(null as integer)," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC," +
            
            "cast(null as integer),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "cast(null as integer)," +
            "cast(null as integer)," +
            
            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE,"+
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY,"+
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+
            "devc.DEVC_RCPT_FROM_VAL "+

            "FROM " +
            "DEVICE devc " +
            "LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) "+
            "LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, DEVICE_TYPE devt, VALIDATION_CODE valc " +
            "WHERE " +
            "devt.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND " +
            "valc.VALC_CONST = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = ?";

        return statement;
    }

    /**
     * Populates the SQL statement returned by <code>getFetchOrgUnitTillsStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param organisation       the identifier for the organisation.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFetchOrgUnitTillsStatement(
        final ITransactionContext transactionContext, final PrimaryKey organisation)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The array has two slots, one for the validation constant and one for the organisation,
        // in placeholder order.
        final Object[] params = new Object[2];
        int i = 0;
        // This value fills the first placeholder, valc.VALC_CONST, and the organisation fills the
        // second placeholder, ORGU_ID. Swapping the two assignments would compare the organisation
        // id against the validation constant.
        params[i++] = new BigDecimal("1301");
        params[i++] = organisation == null ? null
            : ((SimplePrimaryKey) organisation).getId();

        return params;
    }
    /**
     * Fetches the usable tills of the specified organisation from the DEVICE table.
     * 
     * <p>
     * It is valid for this method to return a <code>RecordBlock</code>
     * containing zero records.
     * </p>
     * 
     * @param transactionContext
     *            an opaque object passed through from a facade call
     * @param organisation     the identifier for the organisation.
     *                        Must not be <code>null</code>
     * @param start            the number of the first record, at least 1
     * @param blockSize        the block size; zero returns an empty block
     * @return a <code>RecordBlock</code> containing the requested records
     * @throws PersistenceException
     *             if a problem occurred fetching the devices
     */
    public RecordBlock fetchUsableTillsByOrgUnit(final ITransactionContext transactionContext,
        final PrimaryKey organisation,
        final int start, final int blockSize) throws PersistenceException {
        // The validation order is the same as the other block fetches: start first, then
        // organisation.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of zero returns RecordBlock.EMPTY_BLOCK and no statement is run.
        if (blockSize != 0) {
            try {
                final Object[] params =
                    populateFetchUsableTillsByOrgUnitStatement(
                        transactionContext, organisation);

                list =
                    jdbctemplate.query(
                        getFetchUsableTillsByOrgUnitStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());

                // The end index is start + list.size() - 1. For example, start 1 with 4 usable
                // tills gives 4.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (final PersistenceException pe) {
                // A PersistenceException is passed through without being wrapped again.
                throw pe;
            } catch (final Exception sqle) {
                // Other exceptions are logged and then wrapped as a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }
}
