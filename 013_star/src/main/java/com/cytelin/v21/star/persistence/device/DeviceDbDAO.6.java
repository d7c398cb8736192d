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
 * Data access for DEVICE rows. The till and scale searches share one select list, one set of joins
 * and one set of LIKE filters. They differ only in the VALIDATION_CODE constant that picks the
 * device type class, so a change to one statement or populate method usually needs the same change
 * to the other.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO {

    /**
     * Returns the statement used to search tills by type, code, hardware id
     * and org unit.
     */
    public String getSearchTillsByTypeCodeHardwareIdOrgUnitStatement() {
        //CHECKSTYLE:OFF
        String sql = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, " +
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL " +
                //CHECKSTYLE:ON
                "FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +
                ", VALIDATION_CODE valc " +
                "WHERE " +
                "( UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                " AND " +
                " ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) " +
                "        OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                //             1301 == Till
                "AND valc.VALC_CONST = 1301 " +
                "AND devc.ORGU_ID = ? " +
                "AND devc.ORGU_ID = orgu.ORGU_ID " +
                "AND devc.DVTP_ID = devt.DVTP_ID " +
                "ORDER BY LOWER(devc.DEVC_NAME) ASC";
        // The seven placeholders bind in this order: device type name, short description, name,
        // hardware id, org unit code, org unit name, org unit id. The populate method must fill
        // its array in the same order. Both sides are upper-cased, so matching ignores case, and
        // rows are ordered by name regardless of case. A device passes the middle group if any one
        // of short description, name or hardware id matches. It passes the org group if either
        // code or name matches.
        return sql;
    }

    /**
     * Returns an array of <code>Object</code> instances which represent
     * the values of the parameters used by the
     * <code>getSearchTillsByTypeCodeHardwareIdOrgUnitStatement</code> method
     * of this class.
     * <p>
     * Each search type is one of: 0 (exact), 1 (starts with),
     * 2 (ends with) or 3 (contains).
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param organisation       the organisation.  This may be <code>null</code>.
     * @throws SQLException If any SQL error occurs in the creation
     *                      of the data structure.
     * @throws UnsupportedMethodException
     *                      If the method is not supported by the vendors
     *                      implementation.
     * @throws PersistenceException If any other error occurs.
     * @throws UnknownSearchTypeException If a search type is not one of the above.
     */
    public Object[] populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement(
            ITransactionContext transactionContext,
            String deviceTypeName,
            int typeSearchType,
            String shortDescription,
            int codeSearchType,
            String name,
            int nameSearchType,
            String hardwareId,
            int heardwareIdSearchType,
            String orgUnitCode,
            int orgUnitCodeSearchType,
            String orgUnitName,
            int orgUnitNameSearchType,
            PrimaryKey organisation
    ) throws SQLException,
            UnsupportedMethodException,
            PersistenceException,
            UnknownSearchTypeException {
        // One slot per placeholder in the statement, seven in all.
        Object[] params = new Object[7];
        int i = 0;

        // Each search type turns the value into a LIKE pattern. For "ab", 0 gives "ab", 1 gives
        // "ab%", 2 gives "%ab" and 3 gives "%ab%". Type 0 still goes through LIKE, so a % or _
        // inside the value acts as a wildcard. The added % signs count toward the VARCHAR length
        // in the statement's cast. Values must be non-null for types 1 to 3, because string
        // concatenation would put the word null into the pattern.
        switch (typeSearchType) {
            case 0:
                break;
            case 1:
                deviceTypeName = deviceTypeName + "%";
                break;
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        // Slot order follows placeholder order in the statement. Moving one of these blocks shifts
        // every later binding.
        params[i++] = deviceTypeName;

        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                shortDescription = shortDescription + "%";
                break;
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = shortDescription;

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                name = name + "%";
                break;
            case 2:
                name = "%" + name;
                break;
            case 3:
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;

        switch (heardwareIdSearchType) {
            case 0:
                break;
            case 1:
                hardwareId = hardwareId + "%";
                break;
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: heardwareIdSearchType=" + heardwareIdSearchType);
        }
        params[i++] = hardwareId;

        switch (orgUnitCodeSearchType) {
            case 0:
                break;
            case 1:
                orgUnitCode = orgUnitCode + "%";
                break;
            case 2:
                orgUnitCode = "%" + orgUnitCode;
                break;
            case 3:
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }
        params[i++] = orgUnitCode;

        switch (orgUnitNameSearchType) {
            case 0:
                break;
            case 1:
                orgUnitName = orgUnitName + "%";
                break;
            case 2:
                orgUnitName = "%" + orgUnitName;
                break;
            case 3:
                orgUnitName = "%" + orgUnitName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }
        params[i++] = orgUnitName;

        // A null organisation binds NULL to devc.ORGU_ID = ?, which matches no row under SQL
        // comparison rules, so the search returns nothing. Any other key must be a
        // SimplePrimaryKey, or the cast throws ClassCastException.
        params[i++] = organisation == null ? null : ((SimplePrimaryKey) organisation).getId();

        return params;
    }

    /**
     * Finds scales based on the specified search criteria.
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param start              the ordinal position of the first record to be returned.
     * @param blockSize          the maximum number of records to be returned.
     * @throws InvalidStartRecordException if <code>start</code> is less than 1.
     * @throws PersistenceException        if any other persistence exception occurs
     */
    public RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(ITransactionContext  transactionContext,
                                                               String               deviceTypeName,
                                                               int                  typeSearchType,
                                                               String               shortDescription,
                                                               int                  codeSearchType,
                                                               String               name,
                                                               int                  nameSearchType,
                                                               String               hardwareId,
                                                               int                  heardwareIdSearchType,
                                                               String               orgUnitCode,
                                                               int                  orgUnitCodeSearchType,
                                                               String               orgUnitName,
                                                               int                  orgUnitNameSearchType,
                                                               PrimaryKey           organisation,
                                                               int start,
                                                               int blockSize
            )
            throws PersistenceException {
        // start is 1-based. All checks run before any database work. Every criterion and the
        // organisation are required here, even though the populate method tolerates a null
        // organisation.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (deviceTypeName == null) {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }

        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        if (hardwareId == null) {
            throw new IllegalArgumentException("hardwareId cannot be null");
        }

        if (orgUnitCode == null) {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }

        if (orgUnitName == null) {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }

        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }

        List<DeviceDTO> list = new ArrayList<DeviceDTO>();
        // Returned unchanged when blockSize is 0.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // Only a blockSize of exactly 0 skips the query. A negative size still runs it.
        if (blockSize != 0) {
            try {
                Object[] params =
                        populateSearchScalesByTypeCodeHardwareIdOrgUnitStatement(
                                transactionContext,
                                deviceTypeName,
                                typeSearchType,
                                shortDescription,
                                codeSearchType,
                                name,
                                nameSearchType,
                                hardwareId,
                                heardwareIdSearchType,
                                orgUnitCode,
                                orgUnitCodeSearchType,
                                orgUnitName,
                                orgUnitNameSearchType,
                                organisation
                        );

                // Every matching row is fetched; start and blockSize go only into the RecordBlock.
                // The last index is start plus the row count minus one. For example, start 11 with
                // 4 rows gives 14, and start 11 with no rows gives 10. The unchecked cast relies
                // on createRowMapper producing DeviceDTO instances.
                list =
                        (List<DeviceDTO>)
                                jdbctemplate.query(
                                        getSearchScalesByTypeCodeHardwareIdOrgUnitStatement(),
                                        params,
                                        getArgumentTypes(params),
                                        createRowMapper());

                // Create the record block which will be returned.
                rb = new RecordBlock(list, start,blockSize,0,start+list.size()-1);
            } catch (PersistenceException pe) {
                // PersistenceException and its subclasses pass through as they are. Any other
                // exception, including runtime errors from the template or the key cast in the
                // populate method, is logged and wrapped. So apart from the argument checks above,
                // callers see only PersistenceException.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);

                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return rb;
    }

    /**
     * Returns the statement used by the
     * <code>searchScalesByTypeCodeHardwareIdOrgUnit</code> method of this class.
     */
    public String getSearchScalesByTypeCodeHardwareIdOrgUnitStatement() {
        //CHECKSTYLE:OFF
        String sql = "SELECT devc.DEVC_ID," +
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
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304)," +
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
                "devc.DEVC_PRINT_RECEIPT," +
                "devc.DEVC_SINGLE_LINE," +
                "devc.PNGR_ID_SOFT_KEY," +
                "devc.PNGR_ID_HOT_KEY," +
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL " +
                //CHECKSTYLE:ON
                "FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +
                ", VALIDATION_CODE valc " +
                "WHERE " +
                "( UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                " AND " +
                " ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) " +
                "        OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                //             1304 == Scale
                "AND valc.VALC_CONST = 1304 " +
                "AND devc.ORGU_ID = ? " +
                "AND devc.ORGU_ID = orgu.ORGU_ID " +
                "AND devc.DVTP_ID = devt.DVTP_ID " +
                "ORDER BY LOWER(devc.DEVC_NAME) ASC";

        // The unnamed subquery column holds the id of a child device whose type carries the scale
        // constant 1304. As a scalar subquery, it expects at most one such child per device and
        // yields NULL when there is none. createRowMapper maps rows of this select list, so any
        // column added, removed or moved here must be matched there. The same holds for the till
        // statement.
        return sql;
    }

    /**
     * Returns an array of <code>Object</code> instances which represent
     * the values of the parameters used by the
     * <code>getSearchScalesByTypeCodeHardwareIdOrgUnitStatement</code> method
     * of this class.
     * <p>
     * Each search type is one of: 0 (exact), 1 (starts with),
     * 2 (ends with) or 3 (contains).
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param organisation       the organisation.  This may be <code>null</code>.
     * @throws SQLException If any SQL error occurs in the creation
     *                      of the data structure.
     * @throws UnsupportedMethodException
     *                      If the method is not supported by the vendors
     *                      implementation.
     * @throws PersistenceException If any other error occurs.
     * @throws UnknownSearchTypeException If a search type is not one of the above.
     */
    public Object[] populateSearchScalesByTypeCodeHardwareIdOrgUnitStatement(
            ITransactionContext transactionContext,
            String deviceTypeName,
            int typeSearchType,
            String shortDescription,
            int codeSearchType,
            String name,
            int nameSearchType,
            String hardwareId,
            int heardwareIdSearchType,
            String orgUnitCode,
            int orgUnitCodeSearchType,
            String orgUnitName,
            int orgUnitNameSearchType,
            PrimaryKey organisation
    ) throws SQLException,
            UnsupportedMethodException,
            PersistenceException,
            UnknownSearchTypeException {
        // Same binding order and search-type rules as the till populate method. Each must stay in
        // step with its own statement.
        Object[] params = new Object[7];
        int i = 0;

        switch (typeSearchType) {
            case 0:
                break;
            case 1:
                deviceTypeName = deviceTypeName + "%";
                break;
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        params[i++] = deviceTypeName;

        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                shortDescription = shortDescription + "%";
                break;
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = shortDescription;

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                name = name + "%";
                break;
            case 2:
                name = "%" + name;
                break;
            case 3:
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;

        switch (heardwareIdSearchType) {
            case 0:
                break;
            case 1:
                hardwareId = hardwareId + "%";
                break;
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: heardwareIdSearchType=" + heardwareIdSearchType);
        }
        params[i++] = hardwareId;

        switch (orgUnitCodeSearchType) {
            case 0:
                break;
            case 1:
                orgUnitCode = orgUnitCode + "%";
                break;
            case 2:
                orgUnitCode = "%" + orgUnitCode;
                break;
            case 3:
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }
        params[i++] = orgUnitCode;

        switch (orgUnitNameSearchType) {
            case 0:
                break;
            case 1:
                orgUnitName = orgUnitName + "%";
                break;
            case 2:
                orgUnitName = "%" + orgUnitName;
                break;
            case 3:
                orgUnitName = "%" + orgUnitName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }
        params[i++] = orgUnitName;

        // searchScalesByTypeCodeHardwareIdOrgUnit rejects a null organisation first, so the null
        // branch matters only to other callers. For them it yields an empty result.
        params[i++] = organisation == null ? null : ((SimplePrimaryKey) organisation).getId();
        return params;
    }

    /**
     * Finds a device by organisation and description.
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param organisation       the organisation.
     * @param shortDescription
     *                           the device description.
     * @return the first matching device, or <code>null</code> if none matches
     * @throws PersistenceException If any persistence exception occurs
     */
    public DeviceDTO fetchByOrgUnitAndDescription(ITransactionContext transactionContext,
                                                  PrimaryKey          organisation,
                                                  String              shortDescription)
            throws PersistenceException {
        // Both arguments are checked before the statement is built or run.
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }

        DeviceDTO dto = null;
        try {
            Object[] params =
                    populateFetchByOrgUnitAndDescriptionStatement(
                            transactionContext,
                            organisation,
                            shortDescription
                    );

            List<DeviceDTO> list =
                    (List<DeviceDTO>)
                            jdbctemplate.query(
                                    getFetchByOrgUnitAndDescriptionStatement(),
                                    params,
                                    getArgumentTypes(params),
                                    createRowMapper());

            // Only the first row is returned and any further matches are dropped. An empty result
            // gives null.
            if (list.size() > 0) {
                dto = list.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);

            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }
}
