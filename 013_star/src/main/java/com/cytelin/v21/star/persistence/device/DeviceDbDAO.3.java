package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds device queries by search criteria and maps the matching rows into RecordBlocks.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO {

    /**
     * Return the Fetch by OrgUnitId Statement
     */
    public String getFetchByOrgUnitIdStatement() {
        StringBuffer buffer = new StringBuffer();
        // This select list is the same in every statement here, because all of them are read with
        // the same createRowMapper(). Columns are matched by position, so any change must be made
        // to all three lists at once. The inner joins leave out devices with no matching type or
        // org unit. Location, tax group and status come from outer joins and may be null. The
        // scalar subquery must return at most one child row for each device.
        buffer.append("SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc \tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) \tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) \tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) \tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) \tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)");
        // The single placeholder takes the org unit id. Rows are sorted by device type name
        // regardless of case.
        buffer.append(" WHERE devc.ORGU_ID = ? AND devc.ORGU_ID = orgu.ORGU_ID AND devc.DVTP_ID = devt.DVTP_ID ORDER BY LOWER(devt.DVTP_NAME) ASC");
        return buffer.toString();
    }

    /**
     * Populate the Fetch by OrgUnitId Statement
     */
    public Object[] populateFetchByOrgUnitIdStatement(ITransactionContext tx, PrimaryKey key) throws SQLException, UnsupportedMethodException, PersistenceException {
        int nextParam = 0;
        Object[] arguments = new Object[1];

        // A null key binds a null parameter, and under SQL "ORGU_ID = NULL" matches no rows. Any
        // key that is not a SimplePrimaryKey fails the cast.
        arguments[nextParam++] = ((key == null) ? null : ((SimplePrimaryKey) key).getId());

        return arguments;
    }

    public RecordBlock byDeviceType(ITransactionContext context, String deviceType, int typeSearchType, int start, int array_size) throws PersistenceException {
        // Validate parameters.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // A null value must be rejected here because the wildcard step would turn it into the text
        // "null%" or "%null%" instead of failing.
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }
        List result = new ArrayList();

        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // An array_size of 0 skips the query entirely and returns the shared empty block, even
        // when the search arguments are invalid.
        if (array_size != 0) {
            try {
                Object[] statementParams = populateByDeviceTypeStatement(context, deviceType, typeSearchType);
                result = jdbctemplate.query(getByDeviceTypeStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());

                // The query is not paged, so every matching row is kept and the block is labelled
                // from start to start + size - 1. With start 1 and 3 rows the range is 1 to 3.
                // With no rows the end is 0, one below start.
                block = new RecordBlock(result, start, array_size, 0, start + result.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }

    /**
     * Return the DeviceType Primary Statement
     */
    public String getByDeviceTypeStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc \tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) \tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) \tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) \tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) \tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)");
        // Both sides are upper-cased, so the match ignores case. The cast gives the bound
        // parameter a declared character type for the LIKE.
        buffer.append(" WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY devc.DEVC_NAME ASC");
        return buffer.toString();
    }

    /**
     * Populate the DeviceType Primary Statement
     */
    public Object[] populateByDeviceTypeStatement(ITransactionContext tx, String deviceType, int typeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        int nextParam = 0;
        String searchParam;
        Object[] arguments = new Object[1];

        searchParam = deviceType;
        // Search types 0 to 3 wrap the value in SQL LIKE wildcards. For example, "TILL" becomes
        // "TILL", "TILL%", "%TILL" or "%TILL%". Any % or _ already in the value is passed through
        // unchanged and still acts as a wildcard under LIKE, even for type 0.
        switch (typeSearchType) {
            case 0: // exact match
                break;

            case 1: // starts with
                searchParam = searchParam + "%";
                break;

            case 2: // ends with
                searchParam = "%" + searchParam;
                break;

            case 3: // any match
                searchParam = "%" + searchParam + "%";
                break;

            // Any type outside 0 to 3 fails before a statement is built.
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }

        arguments[nextParam++] = searchParam;

        return arguments;
    }


    public RecordBlock byOrgUnit(ITransactionContext context, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int start, int array_size)

            throws PersistenceException {
        // Validate parameters.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Both code and name are required, even though either one alone can produce a match.
        if (orgUnitCode == null) {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (orgUnitName == null) {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }
        List result = new ArrayList();

        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (array_size != 0) {
            try {
                Object[] statementParams = populateByOrgUnitStatement(context, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType);
                // The code and the name each carry their own search type, so different wildcard
                // patterns can apply to each.
                result = jdbctemplate.query(getByOrgUnitStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());

                block = new RecordBlock(result, start, array_size, 0, start + result.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }

        }

        return block;
    }

    /**
     * Return the Org Unit Primary Statement
     */
    public String getByOrgUnitStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc \tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) \tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) \tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) \tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) \tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)");
        // Code and name are joined with OR, so a device matches when either one matches.
        buffer.append(" WHERE  UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY devc.DEVC_NAME ASC");
        return buffer.toString();
    }

    /**
     * Populate the Org Unit Primary Statement
     */
    public Object[] populateByOrgUnitStatement(ITransactionContext tx, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        int nextParam = 0;
        String searchParam;
        // Arguments are filled in placeholder order: the code first, then the name.
        Object[] arguments = new Object[2];

        searchParam = orgUnitCode;
        switch (orgUnitCodeSearchType) {
            case 0: // exact match
                break;

            case 1: // starts with
                searchParam = searchParam + "%";
                break;

            case 2: // ends with
                searchParam = "%" + searchParam;
                break;

            case 3: // any match
                searchParam = "%" + searchParam + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }

        arguments[nextParam++] = searchParam;

        searchParam = orgUnitName;
        switch (orgUnitNameSearchType) {
            case 0: // exact match
                break;

            case 1: // starts with
                searchParam = searchParam + "%";
                break;

            case 2: // ends with
                searchParam = "%" + searchParam;
                break;

            case 3: // any match
                searchParam = "%" + searchParam + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }

        arguments[nextParam++] = searchParam;

        return arguments;
    }


    public RecordBlock byDeviceTypeAndOrgUnit(ITransactionContext context, String deviceTypeName, int typeSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int start, int array_size)

            throws PersistenceException {
        // Validate parameters.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // All three names are required up front, for the same reason as above: a null would become
        // literal "null" text in a pattern.
        if (deviceTypeName == null) {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }
        if (orgUnitCode == null) {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (orgUnitName == null) {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }
        List result = new ArrayList();

        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (array_size != 0) {
            try {
                Object[] statementParams = populateByDeviceTypeAndOrgUnitStatement(context, deviceTypeName, typeSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType);
                result = jdbctemplate.query(getByDeviceTypeAndOrgUnitStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());

                // The block range is built the same way as in the other searches: start to start +
                // size - 1.
                block = new RecordBlock(result, start, array_size, 0, start + result.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }
}
