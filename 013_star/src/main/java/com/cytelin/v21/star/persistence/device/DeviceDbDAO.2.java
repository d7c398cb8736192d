package com.cytelin.v21.star.persistence.device;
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
 * Maps the DEVICE table and its joined lookup rows to DeviceDTO objects. Every select that feeds
 * createRowMapper must return the same 59 columns, in the same order, that createDTO reads.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO {

    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {

        return new ResultMapper();
    }

    protected static final class ResultMapper
            implements RowMapper {

        public Object mapRow(
                ResultSet resultSet,
                int rowNum)
                throws SQLException {

            // Populate the DTO from the returned resultSet.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException pe) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException is
                // rethrown as one. Only its message is carried over.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * A NULL key column becomes a null key rather than a SimplePrimaryKey wrapping null, so
     * callers can test optional references against null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {

        if (id == null) {
            return null;
        } else {
            return new SimplePrimaryKey(id);
        }
    }

    /**
     * Columns are read strictly by position, not by name. Adding, removing or reordering a column
     * in any select statement without the same change here shifts every later field onto the wrong
     * column.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {

        // JDBC column indexes start at 1.
        int index = 1;
        DeviceDTO deviceDTO = DeviceDTOHome.create();

        //Primary Key
        deviceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each field is copied into its Old counterpart straight after it is read, so a freshly
        // loaded DTO starts with current and old values equal.
        deviceDTO.setOldPrimaryKey(deviceDTO.getPrimaryKey());
        // Handle the parent key
        deviceDTO.setParent(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldParent(deviceDTO.getParent());

        //Text {devc_Name}
        deviceDTO.setName(rs.getString(index++));
        deviceDTO.setOldName(deviceDTO.getName());

        //Text {devc_HardwareId}
        deviceDTO.setHardwareId(rs.getString(index++));
        deviceDTO.setOldHardwareId(deviceDTO.getHardwareId());

        // 1=true 0=false
        int intTemp;

        //Boolean {devc_Usable} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        // getInt returns 0 for SQL NULL, so a NULL flag reads as false. Any stored value other
        // than 1, for example 2, also reads as false.
        deviceDTO.setUsable(intTemp == 1);
        deviceDTO.setOldUsable(deviceDTO.getUsable());

        //Boolean {devc_Training} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setTraining(intTemp == 1);
        deviceDTO.setOldTraining(deviceDTO.getTraining());

        //Open {devc_Open}
        intTemp = rs.getInt(index++);
        deviceDTO.setOpen(intTemp == 1);
        deviceDTO.setOldOpen(deviceDTO.getOpen());

        //Long {devc_UpdateSequence}
        deviceDTO.setUpdateSequence(rs.getLong(index++));
        // getLong returns 0 for SQL NULL. The BigDecimal columns passed through minimiseScale get
        // no Old copy.
        deviceDTO.setOldUpdateSequence(deviceDTO.getUpdateSequence());

        //BigDecimal {devc_LastTransactionExported}
        deviceDTO.setLastTransactionExported(minimiseScale(rs.getBigDecimal(index++)));

        //BigDecimal {devc_FloatValue}
        deviceDTO.setFloatValue(minimiseScale(rs.getBigDecimal(index++)));

        //BigDecimal {devc_DrawerLimit}
        deviceDTO.setDrawerLimit(minimiseScale(rs.getBigDecimal(index++)));

        //PrimaryKey {orgu_Organisation}
        deviceDTO.setOrganisation(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldOrganisation(deviceDTO.getOrganisation());

        //PrimaryKey {dvtp_DeviceType}
        deviceDTO.setDeviceType(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldDeviceType(deviceDTO.getDeviceType());

        //BigDecimal {devc_CacheVersion}
        deviceDTO.setCacheVersion(minimiseScale(rs.getBigDecimal(index++)));

        //Text {devc_ShortDescription}
        deviceDTO.setShortDescription(rs.getString(index++));
        deviceDTO.setOldShortDescription(deviceDTO.getShortDescription());

        //PrimaryKey {locn_Location}
        deviceDTO.setLocation(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldLocation(deviceDTO.getLocation());

        //Text {devc_TerminalId}
        deviceDTO.setTerminalId(rs.getString(index++));
        deviceDTO.setOldTerminalId(deviceDTO.getTerminalId());

        //Boolean {devc_TradeIfCWFail} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setTradeIfCWFail(intTemp == 1);
        deviceDTO.setOldTradeIfCWFail(deviceDTO.getTradeIfCWFail());

        //Text {devc_POSAppVersion}
        deviceDTO.setPosAppVersion(rs.getString(index++));
        deviceDTO.setOldPosAppVersion(deviceDTO.getPosAppVersion());

        //Boolean {devc_OperatorAccountable} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setOperatorAccountable(intTemp == 1);
        deviceDTO.setOldOperatorAccountable(deviceDTO.getOperatorAccountable());

        //BigDecimal {devc_FloatLimit}
        deviceDTO.setFloatLimit(minimiseScale(rs.getBigDecimal(index++)));

        //BigDecimal {devc_LCount}
        deviceDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        //Text {dvtp_DeviceTypeName} - from join with device type table
        deviceDTO.setDeviceTypeName(rs.getString(index++));
        deviceDTO.setOldDeviceTypeName(deviceDTO.getDeviceTypeName());

        //Text orgunit code - from join with org unit table
        deviceDTO.setOrgUnitCode(rs.getString(index++));
        deviceDTO.setOldOrgUnitCode(deviceDTO.getOrgUnitCode());

        //Text {orgu_OrganisationName} - from join with organisation table
        deviceDTO.setOrgUnitName(rs.getString(index++));
        deviceDTO.setOldOrgUnitName(deviceDTO.getOrgUnitName());

        //Text {locn_LocationReference} - location field
        deviceDTO.setLocationReference(rs.getString(index++));
        deviceDTO.setOldLocationReference(deviceDTO.getLocationReference());

        //Text {locn_LocationDescription} - location field
        deviceDTO.setLocationDescription(rs.getString(index++));
        deviceDTO.setOldLocationDescription(deviceDTO.getLocationDescription());

        //PrimaryKey {scal_Scale}
        deviceDTO.setAttachedScaleId(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldAttachedScaleId(deviceDTO.getAttachedScaleId());

        //Key Group
        deviceDTO.setKeyGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldKeyGroupKey(deviceDTO.getKeyGroupKey());

        // Price Band
        deviceDTO.setPriceBandCustomer(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldPriceBandCustomer(deviceDTO.getPriceBandCustomer());

        // Price Band Staff
        deviceDTO.setPriceBandStaffKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldPriceBandStaffKey(deviceDTO.getPriceBandStaffKey());

        //Boolean {devc_CanSuspendRecall} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setCanSuspendRecall(intTemp == 1);
        deviceDTO.setOldCanSuspendRecall(deviceDTO.getCanSuspendRecall());

        // System Defaults
        
        //Boolean {devc_AutoLogon} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setAutoLogon(intTemp == 1);
        deviceDTO.setOldAutoLogon(deviceDTO.getAutoLogon());

        //Auto Application User
        deviceDTO.setAutoApplicationUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldAutoApplicationUserKey(deviceDTO.getAutoApplicationUserKey());

        //int {devc_LogoffPeriod}
        deviceDTO.setLogoffPeriod(rs.getInt(index++));
        // getInt turns a NULL logoff period into 0, so the DTO cannot tell NULL from zero.
        deviceDTO.setOldLogoffPeriod(deviceDTO.getLogoffPeriod());
        
        //Text {devc_SecureMessage}
        deviceDTO.setSecureMessage(rs.getString(index++));
        deviceDTO.setOldSecureMessage(deviceDTO.getSecureMessage());
        
        //Text {devc_BetweenTransactionMessage}
        deviceDTO.setBetweenTransactionMessage(rs.getString(index++));
        deviceDTO.setOldBetweenTransactionMessage(deviceDTO.getBetweenTransactionMessage());
        
        //Text {devc_Marquee}
        deviceDTO.setMarquee(rs.getString(index++));
        deviceDTO.setOldMarquee(deviceDTO.getMarquee());
        
        //Text {devc_ProgressMessage}
        deviceDTO.setProgressMessage(rs.getString(index++));
        deviceDTO.setOldProgressMessage(deviceDTO.getProgressMessage());
        
        //Text {devc_SalesPersonPrefix}
        deviceDTO.setSalesPersonPrefix(rs.getString(index++));
        deviceDTO.setOldSalesPersonPrefix(deviceDTO.getSalesPersonPrefix());

        //Boolean {devc_HeaderBold}
        deviceDTO.setHeaderBold(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        // For these nullable flags, getObject runs first so that SQL NULL stays a null Boolean
        // instead of becoming false. index has already moved on by then, so getBoolean(index - 1)
        // reads the same column again.
        deviceDTO.setOldHeaderBold(deviceDTO.getHeaderBold());

        //Boolean {devc_HeaderDoubleHeight}
        deviceDTO.setHeaderDoubleHeight(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldHeaderDoubleHeight(deviceDTO.getHeaderDoubleHeight());

        //Boolean {devc_HeaderDoubleWidth}
        deviceDTO.setHeaderDoubleWidth(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldHeaderDoubleWidth(deviceDTO.getHeaderDoubleWidth());

        //Boolean {devc_FooterBold}
        deviceDTO.setFooterBold(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldFooterBold(deviceDTO.getFooterBold());

        //Boolean {devc_FooterDoubleHeight}
        deviceDTO.setFooterDoubleHeight(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldFooterDoubleHeight(deviceDTO.getFooterDoubleHeight());

        //Boolean {devc_FooterDoubleWidth}
        deviceDTO.setFooterDoubleWidth(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldFooterDoubleWidth(deviceDTO.getFooterDoubleWidth());

        //Text {devc_ReceiptHeader}
        deviceDTO.setReceiptHeader(rs.getString(index++));
        deviceDTO.setOldReceiptHeader(deviceDTO.getReceiptHeader());

        //Text {devc_ReceiptFooter}
        deviceDTO.setReceiptFooter(rs.getString(index++));
        deviceDTO.setOldReceiptFooter(deviceDTO.getReceiptFooter());

        // Financial Defaults
        //Alternate Tax Group
        deviceDTO.setAlternateTaxGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldAlternateTaxGroupKey(deviceDTO.getAlternateTaxGroupKey());

        //Default Tax Groups
        deviceDTO.setDefaultTaxGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldDefaultTaxGroupKey(deviceDTO.getDefaultTaxGroupKey());

        //Text {devc_DefaultTaxGroupCode} - joined with tax group table
        deviceDTO.setDefaultTaxGroupCode(rs.getString(index++));
        deviceDTO.setOldDefaultTaxGroupCode(deviceDTO.getDefaultTaxGroupCode());

        //Text {devc_DefaultTaxGroupName} - joined with tax group table
        deviceDTO.setDefaultTaxGroupName(rs.getString(index++));
        deviceDTO.setOldDefaultTaxGroupName(deviceDTO.getDefaultTaxGroupName());

        //Boolean {devc_PrintReceipt}
        deviceDTO.setPrintReceipt(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldPrintReceipt(deviceDTO.getPrintReceipt());

        //Boolean {devc_SinglelineItem}
        deviceDTO.setSingleLinePerItem(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldSingleLinePerItem(deviceDTO.getSingleLinePerItem());

        deviceDTO.setSoftKeyPanelGroup(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldSoftKeyPanelGroup(deviceDTO.getSoftKeyPanelGroup());
        deviceDTO.setHotKeyPanelGroup(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldHotKeyPanelGroup(deviceDTO.getHotKeyPanelGroup());

        // Status
        deviceDTO.setDeviceStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldDeviceStatus(deviceDTO.getDeviceStatus());
        // VALC_CONST comes from a left outer join. A device with no status, or an unmatched status
        // id, reads as 0 here.
        deviceDTO.setValcIdConst(rs.getInt(index++));
        deviceDTO.setOldValcIdConst(deviceDTO.getValcIdConst());

        //BigDecimal {devc_RcptFromVal}
        deviceDTO.setRcptFromVal(minimiseScale(rs.getBigDecimal(index++)));

        // DTOs returned from the database are by their very nature Loaded and
        // Persisted
        deviceDTO.setLoaded();
        deviceDTO.setPersisted();

        return deviceDTO;
    }

    public RecordBlock fetchAll(ITransactionContext TransactionContext, int start, int recordCount) throws PersistenceException {
        return fetchAllImpl(TransactionContext, start, recordCount);
    }

    /**
     * The column order here must match createDTO and getFetchByPrimaryKeyStatement; the two select
     * lists are identical.
     */
    public String getFetchAllStatement() {
        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,");// 1
        statement.append("devc.DEVC_PARENT_ID,");
        statement.append("devc.DEVC_NAME,");
        statement.append("devc.DEVC_HARDWARE_ID,");
        statement.append("devc.DEVC_USABLE,");// 5
        statement.append("devc.DEVC_IN_TRAINING,");
        statement.append("devc.DEVC_OPEN,");
        statement.append("devc.DEVC_UPDATE_SEQ,");
        statement.append("devc.DEVC_LAST_TXN_EXP,");
        statement.append("devc.DEVC_FLOAT,");// 10
        statement.append("devc.DEVC_DRAWER_LIMIT,");
        statement.append("devc.ORGU_ID,");
        statement.append("devc.DVTP_ID,");
        statement.append("devc.DEVC_CACHE_VERSION,");
        statement.append("devc.DEVC_SHORT_DESC,");// 15
        statement.append("devc.LOCN_ID,");
        statement.append("devc.DEVC_TERMINAL_ID,");
        statement.append("devc.DEVC_TRADE_CW_FAIL,");
        statement.append("devc.DEVC_POS_APP_VERSN,");
        statement.append("devc.DEVC_IS_OP_ACC,");// 20
        statement.append("devc.DEVC_FLOAT_LIMIT,");
        statement.append("devc.LCOUNT,");
        statement.append("devt.DVTP_NAME,");
        statement.append("orgu.ORGU_CODE,");
        statement.append("orgu.ORGU_NAME,");
        statement.append("locn.LOCN_REFERENCE,");
        statement.append("locn.LOCN_DESC,");
        // Column 28 is a scalar subquery that returns the id of a child device whose type has
        // validation constant 1304. It is NULL when there is no such child. If more than one child
        // matches, the database raises an error for the whole query.
        statement.append(" (SELECT scale.DEVC_ID ");
        statement.append("FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc ");
        statement.append("WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID ");
        statement.append("AND scale.DEVC_PARENT_ID is not null "); 
        statement.append(" AND scaleType.DVTP_ID = scale.DVTP_ID ");
        statement.append("and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID ");
        statement.append("AND valc.VALC_CONST = ");
        statement.append(1304);
        statement.append("),");
        statement.append("devc.KGRP_ID,");
        statement.append("devc.PRIB_ID_CUST,");
        statement.append("devc.PRIB_ID_STAFF,");
        statement.append("devc.DEVC_CAN_SUSP_REF,");
        statement.append("devc.DEVC_AUTO_LOGON,");
        statement.append("devc.AUSR_ID_AUTO,");
        statement.append("devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,");
        statement.append("devc.DEVC_BTWN_TXN_MSG,");
        statement.append("devc.DEVC_MARQUEE,");
        statement.append("devc.DEVC_PROGRESS_MSG,");
        statement.append("devc.DEVC_RSP_PREFIX,");
        statement.append("devc.DEVC_HDR_BOLD,");
        statement.append("devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,");
        statement.append("devc.DEVC_FTR_BOLD,");
        statement.append("devc.DEVC_FTR_HEIGHT,");
        statement.append("devc.DEVC_FTR_WIDTH,");
        statement.append("devc.DEVC_RECEIPT_HDR,");
        statement.append("devc.DEVC_RECEIPT_FTR,");
        statement.append("devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,");
        statement.append("txgp.TXGP_CODE,");
        statement.append("txgp.TXGP_DESC,");
        statement.append("devc.DEVC_PRINT_RECEIPT,");
        statement.append("devc.DEVC_SINGLE_LINE,");
        statement.append("devc.PNGR_ID_SOFT_KEY,");
        statement.append("devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,");
        statement.append("valcCode.VALC_CONST,");
        statement.append("devc.DEVC_RCPT_FROM_VAL ");
        statement.append("FROM DEVICE devc ");
        // These inner joins drop any device whose device type or org unit row is missing.
        // Location, tax group and status use outer joins, so devices without them are still
        // returned, with NULL in those columns.
        statement.append("\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) ");
        statement.append("\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) ");
        statement.append("\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) ");
        statement.append("\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) ");
        statement.append("WHERE devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID ");
        // LOWER makes the ordering by short description ignore case.
        statement.append("ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC");
        return statement.toString();
    }

    /**
     * The fetch-all statement has no placeholders, so no parameter array is supplied.
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object parameters[] = null;
        
        return parameters;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey pk) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, pk);
    }

    /**
     * This is the same select as getFetchAllStatement, filtered to one DEVC_ID and without the
     * ORDER BY.
     */
    public String getFetchByPrimaryKeyStatement() {

        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,");// 1
        statement.append("devc.DEVC_PARENT_ID,");
        statement.append("devc.DEVC_NAME,");
        statement.append("devc.DEVC_HARDWARE_ID,");
        statement.append("devc.DEVC_USABLE,");// 5
        statement.append("devc.DEVC_IN_TRAINING,");
        statement.append("devc.DEVC_OPEN,");
        statement.append("devc.DEVC_UPDATE_SEQ,");
        statement.append("devc.DEVC_LAST_TXN_EXP,");
        statement.append("devc.DEVC_FLOAT,");// 10
        statement.append("devc.DEVC_DRAWER_LIMIT,");
        statement.append("devc.ORGU_ID,");
        statement.append("devc.DVTP_ID,");
        statement.append("devc.DEVC_CACHE_VERSION,");
        statement.append("devc.DEVC_SHORT_DESC,");// 15
        statement.append("devc.LOCN_ID,");
        statement.append("devc.DEVC_TERMINAL_ID,");
        statement.append("devc.DEVC_TRADE_CW_FAIL,");
        statement.append("devc.DEVC_POS_APP_VERSN,");
        statement.append("devc.DEVC_IS_OP_ACC,");// 20
        statement.append("devc.DEVC_FLOAT_LIMIT,");
        statement.append("devc.LCOUNT,");
        statement.append("devt.DVTP_NAME,");
        statement.append("orgu.ORGU_CODE,");
        statement.append("orgu.ORGU_NAME,");
        statement.append("locn.LOCN_REFERENCE,");
        statement.append("locn.LOCN_DESC,");
        statement.append(" (SELECT scale.DEVC_ID ");
        statement.append("FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc ");
        statement.append("WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID ");
        statement.append("AND scale.DEVC_PARENT_ID is not null "); 
        statement.append(" AND scaleType.DVTP_ID = scale.DVTP_ID ");
        statement.append("and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID ");
        statement.append("AND valc.VALC_CONST = ");
        statement.append(1304);
        statement.append("),");
        statement.append("devc.KGRP_ID,");
        statement.append("devc.PRIB_ID_CUST,");
        statement.append("devc.PRIB_ID_STAFF,");
        statement.append("devc.DEVC_CAN_SUSP_REF,");
        statement.append("devc.DEVC_AUTO_LOGON,");
        statement.append("devc.AUSR_ID_AUTO,");
        statement.append("devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,");
        statement.append("devc.DEVC_BTWN_TXN_MSG,");
        statement.append("devc.DEVC_MARQUEE,");
        statement.append("devc.DEVC_PROGRESS_MSG,");
        statement.append("devc.DEVC_RSP_PREFIX,");
        statement.append("devc.DEVC_HDR_BOLD,");
        statement.append("devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,");
        statement.append("devc.DEVC_FTR_BOLD,");
        statement.append("devc.DEVC_FTR_HEIGHT,");
        statement.append("devc.DEVC_FTR_WIDTH,");
        statement.append("devc.DEVC_RECEIPT_HDR,");
        statement.append("devc.DEVC_RECEIPT_FTR,");
        statement.append("devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,");
        statement.append("txgp.TXGP_CODE,");
        statement.append("txgp.TXGP_DESC,");
        statement.append("devc.DEVC_PRINT_RECEIPT,");
        statement.append("devc.DEVC_SINGLE_LINE,");
        statement.append("devc.PNGR_ID_SOFT_KEY,");
        statement.append("devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,");
        statement.append("valcCode.VALC_CONST,");
        statement.append("devc.DEVC_RCPT_FROM_VAL ");
        statement.append("FROM DEVICE devc ");
        statement.append("\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) ");
        statement.append("\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) ");
        statement.append("\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) ");
        statement.append("\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) ");
        statement.append("WHERE devc.DEVC_ID = ? ");
        statement.append("AND devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID");
        return statement.toString();
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey pk) throws SQLException, UnsupportedMethodException,
            PersistenceException {

        Object parameters[] = new Object[1];
        int i = 0;
        // The key is cast to SimplePrimaryKey, so any other PrimaryKey type throws
        // ClassCastException. A null key binds NULL, and "DEVC_ID = ?" matches no row for NULL.
        parameters[i++] = pk == null ? null : ((SimplePrimaryKey) (pk)).getId();

        return parameters;
    }

    /**
     * Fetches the devices for one org unit as a RecordBlock. Rows are built by createDTO, so the
     * statement used here must return its columns in createDTO's order.
     */
    public RecordBlock fetchByOrgUnitId(
            ITransactionContext transactionContext,
            PrimaryKey organisation,
            int start,
            int recordCount)
            throws PersistenceException {
        // Record positions start at 1, so start must be at least 1.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }

        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A recordCount of 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
        if (recordCount != 0) {
            try {

                // populate the parameters
                Object[] parameters = populateFetchByOrgUnitIdStatement(transactionContext, organisation);

                // The query result is not limited by start or recordCount. Every returned row goes
                // into the list, and those two values only become the block's bounds.
                list = jdbctemplate.query(getFetchByOrgUnitIdStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

                // Construct a record block with the result list and boundaries
                block = new RecordBlock(list, start, recordCount, 0, start + list.size() - 1);

            } catch (PersistenceException pe) {

                // A PersistenceException is rethrown unchanged so it is not wrapped a second time
                // by the handler below.
                throw pe;

            } catch (Exception sqle) {

                // Any other failure is logged and wrapped, so callers only ever see
                // PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);

            }
        }
        return block;
    }

}
