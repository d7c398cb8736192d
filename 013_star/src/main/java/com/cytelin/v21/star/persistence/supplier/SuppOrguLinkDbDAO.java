/*
 * Maps SUPP_ORGU_LINK rows to SuppOrguLinkDTO objects and back, supplying the SQL text, positional
 * parameter arrays and row mapper for reads and writes of that table. Reads go through createDTO,
 * which takes the 46 selected columns strictly by position, so both SELECT lists, the INSERT
 * column list and each populate method must keep one shared column order. The public create,
 * update and delete methods pass statement number 1 to inherited Impl methods, and the statement
 * and populate methods here accept only that number. Update and delete match on SOL_ID and LCOUNT
 * together, and the update raises LCOUNT in SQL, which gives an optimistic version check.
 * getChangeXML renders the current and loaded values of one DTO as an XML fragment for the table.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * <pre>
 * Object Name  :   SuppOrguLinkDbDAO
 * Description  :   This is the db persistence mechanism for the SuppOrguLinkDTO entity object.
 * </pre>
 */

public class SuppOrguLinkDbDAO extends BaseDbDAO implements ISuppOrguLinkDAO {

    /**
     * Returns the same literal string on every call, with no lookup or computation behind it.
     */
    public String getRequiredSchemaVersion() {
        String version = null;
        version = "3.40.10";
        return version;
    }

    /**
     * Stateless adapter that lets Spring's JdbcTemplate build one DTO per row through createDTO;
     * because the raw RowMapper interface is used, results come back as Object and must be cast,
     * as findBySupplierAndOrgu does.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return createDTO(rs);
            } catch (PersistenceException e) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is converted here; only its message text is carried over, not the
                // exception itself, and unchecked exceptions such as a NumberFormatException from
                // createDTO pass through unconverted.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

   /**
    *  Get change notification XML fragment for a specified DTO entity object.
    *  @param dto DTO to use as the basis for generating the XML fragment.
    *  @return String containing the XML fragment.
    *  @exception UnsupportedMethodException thrown if XML format generation is
    *     not supported for this object.
    */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {
        // The cast means an entity that is not a SuppOrguLinkDTO fails with ClassCastException
        // rather than UnsupportedMethodException. Each column yields a current tag followed by its
        // _OLD tag, in the same column order as the INSERT statement, so before and after values
        // sit side by side.
        SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO)dto;
        StringBuffer buffer = new StringBuffer();
        // The action value from the DTO is written straight into the single-quoted attribute;
        // unlike the ordering code further down, it is not passed through formatXML.
        buffer.append("  <table name='SUPP_ORGU_LINK' action='");
        buffer.append(dto.getAction());
        buffer.append("'>\n");
        // One Object slot is reused for every nullable value: each getter result is tested for
        // null and, when null, that tag pair member is left out entirely rather than written
        // empty.
        Object o = null;
        // Key objects are appended through their toString, so the text inside SOL_ID, SUPP_ID and
        // ORGU_ID is whatever the key class renders.
        o = suppOrguLinkDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <SOL_ID>");
            buffer.append(o);
            buffer.append("</SOL_ID>\n");
        }
        o = suppOrguLinkDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <SOL_ID_OLD>");
            buffer.append(o);
            buffer.append("</SOL_ID_OLD>\n");
        }
        o = suppOrguLinkDTO.getSupplierId();
        if (o != null) {
            buffer.append("    <SUPP_ID>");
            buffer.append(o);
            buffer.append("</SUPP_ID>\n");
        }
        o = suppOrguLinkDTO.getOldSupplierId();
        if (o != null) {
            buffer.append("    <SUPP_ID_OLD>");
            buffer.append(o);
            buffer.append("</SUPP_ID_OLD>\n");
        }
        o = suppOrguLinkDTO.getOrguId();
        if (o != null) {
            buffer.append("    <ORGU_ID>");
            buffer.append(o);
            buffer.append("</ORGU_ID>\n");
        }
        o = suppOrguLinkDTO.getOldOrguId();
        if (o != null) {
            buffer.append("    <ORGU_ID_OLD>");
            buffer.append(o);
            buffer.append("</ORGU_ID_OLD>\n");
        }
        o = suppOrguLinkDTO.getSettlementId();
        if (o != null) {
            buffer.append("    <SETT_ID>");
            buffer.append(o);
            buffer.append("</SETT_ID>\n");
        }
        o = suppOrguLinkDTO.getOldSettlementId();
        if (o != null) {
            buffer.append("    <SETT_ID_OLD>");
            buffer.append(o);
            buffer.append("</SETT_ID_OLD>\n");
        }
        // Flag columns are never omitted: each is written as 1 for true and 0 for false, so a row
        // whose tax-exempt flag was false when loaded and is now true yields SOL_TAX_EXEMPT 1 and
        // SOL_TAX_EXEMPT_OLD 0.
        buffer.append("    <SOL_TAX_EXEMPT>");
        buffer.append(suppOrguLinkDTO.getTaxExempt() ? 1 : 0);
        buffer.append("</SOL_TAX_EXEMPT>\n");
        buffer.append("    <SOL_TAX_EXEMPT_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTaxExempt() ? 1 : 0);
        buffer.append("</SOL_TAX_EXEMPT_OLD>\n");
        o = suppOrguLinkDTO.getDefOrdLegt();
        if (o != null) {
            buffer.append("    <SOL_DEF_ORD_LEGT>");
            buffer.append(o);
            buffer.append("</SOL_DEF_ORD_LEGT>\n");
        }
        o = suppOrguLinkDTO.getOldDefOrdLegt();
        if (o != null) {
            buffer.append("    <SOL_DEF_ORD_LEGT_OLD>");
            buffer.append(o);
            buffer.append("</SOL_DEF_ORD_LEGT_OLD>\n");
        }
        o = suppOrguLinkDTO.getDefInvLegt();
        if (o != null) {
            buffer.append("    <SOL_DEF_INV_LEGT>");
            buffer.append(o);
            buffer.append("</SOL_DEF_INV_LEGT>\n");
        }
        o = suppOrguLinkDTO.getOldDefInvLegt();
        if (o != null) {
            buffer.append("    <SOL_DEF_INV_LEGT_OLD>");
            buffer.append(o);
            buffer.append("</SOL_DEF_INV_LEGT_OLD>\n");
        }
        // The null test applies to the converted string, not to the date itself, so the tag is
        // dropped whenever PersistenceDates.javaSqlTimestampString returns null.
        o = PersistenceDates.javaSqlTimestampString(suppOrguLinkDTO.getCreatedDate());
        if (o != null) {
            buffer.append("    <SOL_CREATED>");
            buffer.append(o);
            buffer.append("</SOL_CREATED>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(suppOrguLinkDTO.getOldCreatedDate());
        if (o != null) {
            buffer.append("    <SOL_CREATED_OLD>");
            buffer.append(o);
            buffer.append("</SOL_CREATED_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(suppOrguLinkDTO.getAmendedDate());
        if (o != null) {
            buffer.append("    <SOL_AMENDED>");
            buffer.append(o);
            buffer.append("</SOL_AMENDED>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(suppOrguLinkDTO.getOldAmendedDate());
        if (o != null) {
            buffer.append("    <SOL_AMENDED_OLD>");
            buffer.append(o);
            buffer.append("</SOL_AMENDED_OLD>\n");
        }
        buffer.append("    <SOL_INT_EXT>");
        buffer.append(suppOrguLinkDTO.getIntExt() ? 1 : 0);
        buffer.append("</SOL_INT_EXT>\n");
        buffer.append("    <SOL_INT_EXT_OLD>");
        buffer.append(suppOrguLinkDTO.getOldIntExt() ? 1 : 0);
        buffer.append("</SOL_INT_EXT_OLD>\n");
        // BigDecimal values are appended through toString, so a value such as new
        // BigDecimal("1E+3") is written as 1E+3 rather than 1000.
        o = suppOrguLinkDTO.getCreditLimit();
        if (o != null) {
            buffer.append("    <SOL_CRED_LIMIT>");
            buffer.append(o);
            buffer.append("</SOL_CRED_LIMIT>\n");
        }
        o = suppOrguLinkDTO.getOldCreditLimit();
        if (o != null) {
            buffer.append("    <SOL_CRED_LIMIT_OLD>");
            buffer.append(o);
            buffer.append("</SOL_CRED_LIMIT_OLD>\n");
        }
        buffer.append("    <SOL_CANC_OSORD>");
        buffer.append(suppOrguLinkDTO.getCancOsord() ? 1 : 0);
        buffer.append("</SOL_CANC_OSORD>\n");
        buffer.append("    <SOL_CANC_OSORD_OLD>");
        buffer.append(suppOrguLinkDTO.getOldCancOsord() ? 1 : 0);
        buffer.append("</SOL_CANC_OSORD_OLD>\n");
        buffer.append("    <SOL_SEND_TO_HO>");
        buffer.append(suppOrguLinkDTO.getSendToHo() ? 1 : 0);
        buffer.append("</SOL_SEND_TO_HO>\n");
        buffer.append("    <SOL_SEND_TO_HO_OLD>");
        buffer.append(suppOrguLinkDTO.getOldSendToHo() ? 1 : 0);
        buffer.append("</SOL_SEND_TO_HO_OLD>\n");
        o = suppOrguLinkDTO.getMinimumOrderValue();
        if (o != null) {
            buffer.append("    <SOL_MIN_ORD_VAL>");
            buffer.append(o);
            buffer.append("</SOL_MIN_ORD_VAL>\n");
        }
        o = suppOrguLinkDTO.getOldMinimumOrderValue();
        if (o != null) {
            buffer.append("    <SOL_MIN_ORD_VAL_OLD>");
            buffer.append(o);
            buffer.append("</SOL_MIN_ORD_VAL_OLD>\n");
        }
        o = suppOrguLinkDTO.getLeadTime();
        if (o != null) {
            buffer.append("    <SOL_LEAD_TIME>");
            buffer.append(o);
            buffer.append("</SOL_LEAD_TIME>\n");
        }
        o = suppOrguLinkDTO.getOldLeadTime();
        if (o != null) {
            buffer.append("    <SOL_LEAD_TIME_OLD>");
            buffer.append(o);
            buffer.append("</SOL_LEAD_TIME_OLD>\n");
        }
        o = suppOrguLinkDTO.getPolicyStock();
        if (o != null) {
            buffer.append("    <SOL_POLICY_STK>");
            buffer.append(o);
            buffer.append("</SOL_POLICY_STK>\n");
        }
        o = suppOrguLinkDTO.getOldPolicyStock();
        if (o != null) {
            buffer.append("    <SOL_POLICY_STK_OLD>");
            buffer.append(o);
            buffer.append("</SOL_POLICY_STK_OLD>\n");
        }
        buffer.append("    <SOL_HOME_IMP>");
        buffer.append(suppOrguLinkDTO.getHomeImp() ? 1 : 0);
        buffer.append("</SOL_HOME_IMP>\n");
        buffer.append("    <SOL_HOME_IMP_OLD>");
        buffer.append(suppOrguLinkDTO.getOldHomeImp() ? 1 : 0);
        buffer.append("</SOL_HOME_IMP_OLD>\n");
        buffer.append("    <SOL_AUT_GOODS_IN>");
        buffer.append(suppOrguLinkDTO.getAutGoodsIn() ? 1 : 0);
        buffer.append("</SOL_AUT_GOODS_IN>\n");
        buffer.append("    <SOL_AUT_GOODS_IN_OLD>");
        buffer.append(suppOrguLinkDTO.getOldAutGoodsIn() ? 1 : 0);
        buffer.append("</SOL_AUT_GOODS_IN_OLD>\n");
        o = suppOrguLinkDTO.getPersonId();
        if (o != null) {
            buffer.append("    <PERS_ID>");
            buffer.append(o);
            buffer.append("</PERS_ID>\n");
        }
        o = suppOrguLinkDTO.getOldPersonId();
        if (o != null) {
            buffer.append("    <PERS_ID_OLD>");
            buffer.append(o);
            buffer.append("</PERS_ID_OLD>\n");
        }
        o = suppOrguLinkDTO.getValcIdSolStatus();
        if (o != null) {
            buffer.append("    <VALC_ID_SOL_STATUS>");
            buffer.append(o);
            buffer.append("</VALC_ID_SOL_STATUS>\n");
        }
        o = suppOrguLinkDTO.getOldValcIdSolStatus();
        if (o != null) {
            buffer.append("    <VALC_ID_SOL_STATUS_OLD>");
            buffer.append(o);
            buffer.append("</VALC_ID_SOL_STATUS_OLD>\n");
        }
        o = suppOrguLinkDTO.getValcIdPaymentMethod();
        if (o != null) {
            buffer.append("    <VALC_ID_PAY_METHOD>");
            buffer.append(o);
            buffer.append("</VALC_ID_PAY_METHOD>\n");
        }
        o = suppOrguLinkDTO.getOldValcIdPaymentMethod();
        if (o != null) {
            buffer.append("    <VALC_ID_PAY_METHOD_OLD>");
            buffer.append(o);
            buffer.append("</VALC_ID_PAY_METHOD_OLD>\n");
        }
        o = suppOrguLinkDTO.getValcIdSupply();
        if (o != null) {
            buffer.append("    <VALC_ID_SUPPLY>");
            buffer.append(o);
            buffer.append("</VALC_ID_SUPPLY>\n");
        }
        o = suppOrguLinkDTO.getOldValcIdSupply();
        if (o != null) {
            buffer.append("    <VALC_ID_SUPPLY_OLD>");
            buffer.append(o);
            buffer.append("</VALC_ID_SUPPLY_OLD>\n");
        }
        // The maximum-days value is an Integer and is appended as its decimal text, for example
        // 14.
        o = suppOrguLinkDTO.getDeliveryMaximumDays();
        if (o != null) {
            buffer.append("    <SOL_DEL_MAX_DAYS>");
            buffer.append(o);
            buffer.append("</SOL_DEL_MAX_DAYS>\n");
        }
        o = suppOrguLinkDTO.getOldDeliveryMaximumDays();
        if (o != null) {
            buffer.append("    <SOL_DEL_MAX_DAYS_OLD>");
            buffer.append(o);
            buffer.append("</SOL_DEL_MAX_DAYS_OLD>\n");
        }
        buffer.append("    <SOL_DEL_MON>");
        buffer.append(suppOrguLinkDTO.getDeliveryMonday() ? 1 : 0);
        buffer.append("</SOL_DEL_MON>\n");
        buffer.append("    <SOL_DEL_MON_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliveryMonday() ? 1 : 0);
        buffer.append("</SOL_DEL_MON_OLD>\n");
        buffer.append("    <SOL_DEL_TUE>");
        buffer.append(suppOrguLinkDTO.getDeliveryTuesday() ? 1 : 0);
        buffer.append("</SOL_DEL_TUE>\n");
        buffer.append("    <SOL_DEL_TUE_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliveryTuesday() ? 1 : 0);
        buffer.append("</SOL_DEL_TUE_OLD>\n");
        buffer.append("    <SOL_DEL_WED>");
        buffer.append(suppOrguLinkDTO.getDeliveryWednesday() ? 1 : 0);
        buffer.append("</SOL_DEL_WED>\n");
        buffer.append("    <SOL_DEL_WED_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliveryWednesday() ? 1 : 0);
        buffer.append("</SOL_DEL_WED_OLD>\n");
        buffer.append("    <SOL_DEL_THU>");
        buffer.append(suppOrguLinkDTO.getDeliveryThursday() ? 1 : 0);
        buffer.append("</SOL_DEL_THU>\n");
        buffer.append("    <SOL_DEL_THU_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliveryThursday() ? 1 : 0);
        buffer.append("</SOL_DEL_THU_OLD>\n");
        buffer.append("    <SOL_DEL_FRI>");
        buffer.append(suppOrguLinkDTO.getDeliveryFriday() ? 1 : 0);
        buffer.append("</SOL_DEL_FRI>\n");
        buffer.append("    <SOL_DEL_FRI_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliveryFriday() ? 1 : 0);
        buffer.append("</SOL_DEL_FRI_OLD>\n");
        buffer.append("    <SOL_DEL_SAT>");
        buffer.append(suppOrguLinkDTO.getDeliverySaturday() ? 1 : 0);
        buffer.append("</SOL_DEL_SAT>\n");
        buffer.append("    <SOL_DEL_SAT_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliverySaturday() ? 1 : 0);
        buffer.append("</SOL_DEL_SAT_OLD>\n");
        buffer.append("    <SOL_DEL_SUN>");
        buffer.append(suppOrguLinkDTO.getDeliverySunday() ? 1 : 0);
        buffer.append("</SOL_DEL_SUN>\n");
        buffer.append("    <SOL_DEL_SUN_OLD>");
        buffer.append(suppOrguLinkDTO.getOldDeliverySunday() ? 1 : 0);
        buffer.append("</SOL_DEL_SUN_OLD>\n");
        buffer.append("    <SOL_TRANS_MON>");
        buffer.append(suppOrguLinkDTO.getTransmissionMonday() ? 1 : 0);
        buffer.append("</SOL_TRANS_MON>\n");
        buffer.append("    <SOL_TRANS_MON_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionMonday() ? 1 : 0);
        buffer.append("</SOL_TRANS_MON_OLD>\n");
        buffer.append("    <SOL_TRANS_TUE>");
        buffer.append(suppOrguLinkDTO.getTransmissionTuesday() ? 1 : 0);
        buffer.append("</SOL_TRANS_TUE>\n");
        buffer.append("    <SOL_TRANS_TUE_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionTuesday() ? 1 : 0);
        buffer.append("</SOL_TRANS_TUE_OLD>\n");
        buffer.append("    <SOL_TRANS_WED>");
        buffer.append(suppOrguLinkDTO.getTransmissionWednesday() ? 1 : 0);
        buffer.append("</SOL_TRANS_WED>\n");
        buffer.append("    <SOL_TRANS_WED_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionWednesday() ? 1 : 0);
        buffer.append("</SOL_TRANS_WED_OLD>\n");
        buffer.append("    <SOL_TRANS_THU>");
        buffer.append(suppOrguLinkDTO.getTransmissionThursday() ? 1 : 0);
        buffer.append("</SOL_TRANS_THU>\n");
        buffer.append("    <SOL_TRANS_THU_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionThursday() ? 1 : 0);
        buffer.append("</SOL_TRANS_THU_OLD>\n");
        buffer.append("    <SOL_TRANS_FRI>");
        buffer.append(suppOrguLinkDTO.getTransmissionFriday() ? 1 : 0);
        buffer.append("</SOL_TRANS_FRI>\n");
        buffer.append("    <SOL_TRANS_FRI_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionFriday() ? 1 : 0);
        buffer.append("</SOL_TRANS_FRI_OLD>\n");
        buffer.append("    <SOL_TRANS_SAT>");
        buffer.append(suppOrguLinkDTO.getTransmissionSaturday() ? 1 : 0);
        buffer.append("</SOL_TRANS_SAT>\n");
        buffer.append("    <SOL_TRANS_SAT_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionSaturday() ? 1 : 0);
        buffer.append("</SOL_TRANS_SAT_OLD>\n");
        buffer.append("    <SOL_TRANS_SUN>");
        buffer.append(suppOrguLinkDTO.getTransmissionSunday() ? 1 : 0);
        buffer.append("</SOL_TRANS_SUN>\n");
        buffer.append("    <SOL_TRANS_SUN_OLD>");
        buffer.append(suppOrguLinkDTO.getOldTransmissionSunday() ? 1 : 0);
        buffer.append("</SOL_TRANS_SUN_OLD>\n");
        // The ordering code is the only free-text column and the only value routed through the
        // inherited formatXML before the null check; numbers, keys and dates are appended as
        // produced.
        o = formatXML(suppOrguLinkDTO.getOrderingCode());
        if (o != null) {
            buffer.append("    <SOL_ORDERING_CODE>");
            buffer.append(o);
            buffer.append("</SOL_ORDERING_CODE>\n");
        }
        o = formatXML(suppOrguLinkDTO.getOldOrderingCode());
        if (o != null) {
            buffer.append("    <SOL_ORDERING_CODE_OLD>");
            buffer.append(o);
            buffer.append("</SOL_ORDERING_CODE_OLD>\n");
        }
        // Transmission times follow the Sunday-to-Saturday column order, unlike the Monday-first
        // day flags above, and use javaSqlTimeString rather than the timestamp helper used for the
        // created and amended dates.
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeSun());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_SUN>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_SUN>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeSun());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_SUN_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_SUN_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeMon());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_MON>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_MON>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeMon());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_MON_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_MON_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeTue());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_TUE>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_TUE>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeTue());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_TUE_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_TUE_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeWed());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_WED>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_WED>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeWed());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_WED_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_WED_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeThu());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_THU>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_THU>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeThu());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_THU_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_THU_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeFri());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_FRI>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_FRI>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeFri());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_FRI_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_FRI_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getTransmissionTimeSat());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_SAT>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_SAT>\n");
        }
        o = PersistenceDates.javaSqlTimeString(suppOrguLinkDTO.getOldTransmissionTimeSat());
        if (o != null) {
            buffer.append("    <SOL_TRAN_TME_SAT_OLD>");
            buffer.append(o);
            buffer.append("</SOL_TRAN_TME_SAT_OLD>\n");
        }
        // LCOUNT is the version counter bound by the update and delete WHERE clauses; like the
        // other nullable values it is skipped when null.
        o = suppOrguLinkDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>");
            buffer.append(o);
            buffer.append("</LCOUNT>\n");
        }
        o = suppOrguLinkDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>");
            buffer.append(o);
            buffer.append("</LCOUNT_OLD>\n");
        }
        // The result is a fragment of two-space-indented table content: no XML declaration or root
        // element is added here.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * A fresh ResultMapper is returned on each call; it holds no state, and this body itself
     * throws neither of the declared checked exceptions.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Null-safe wrapper: a SQL NULL read by getBigDecimal arrives as null and stays null instead
     * of becoming a key around a null id, while a value such as 1234 becomes a SimplePrimaryKey
     * holding 1234.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Reads one row strictly by column position, so it depends on the column lists of both SELECT
     * statements in this class, SOL_ID first and LCOUNT 46th. Adding, removing or reordering a
     * column there without the same change here shifts every later read onto the wrong column.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC column indexes are 1-based; each read advances index by one, so after the LCOUNT
        // read it stands at 47.
        int index = 1;
        SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkDTOHome.create();
        // Only the first three id columns are wrapped as keys through simplePrimaryKey; the other
        // numeric id columns such as SETT_ID and PERS_ID stay plain BigDecimal values.
        suppOrguLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Copying the freshly read value into the old slot records the state as loaded, which
        // getChangeXML later writes as the matching _OLD tag.
        suppOrguLinkDTO.setOldPrimaryKey(suppOrguLinkDTO.getPrimaryKey());
        suppOrguLinkDTO.setSupplierId(simplePrimaryKey(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setOldSupplierId(suppOrguLinkDTO.getSupplierId());
        suppOrguLinkDTO.setOrguId(simplePrimaryKey(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setOldOrguId(suppOrguLinkDTO.getOrguId());
        // SETT_ID is stored as a BigDecimal passed through the inherited minimiseScale, and the
        // populate methods hand it to JDBC unchanged.
        suppOrguLinkDTO.setSettlementId(minimiseScale(rs.getBigDecimal(index++)));
        // Flag columns are read with getInt and compared with 1: a stored 1 gives true, while 0,
        // any other number and SQL NULL (which getInt returns as 0) all give false.
        suppOrguLinkDTO.setTaxExempt(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTaxExempt(suppOrguLinkDTO.getTaxExempt());
        suppOrguLinkDTO.setDefOrdLegt(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setDefInvLegt(minimiseScale(rs.getBigDecimal(index++)));
        // Dates are fetched as strings and parsed by PersistenceDates.date, so the string form the
        // driver returns for SOL_CREATED and SOL_AMENDED has to be one that helper accepts.
        suppOrguLinkDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++)));
        suppOrguLinkDTO.setOldCreatedDate(suppOrguLinkDTO.getCreatedDate());
        suppOrguLinkDTO.setAmendedDate(PersistenceDates.date(rs.getString(index++)));
        suppOrguLinkDTO.setOldAmendedDate(suppOrguLinkDTO.getAmendedDate());
        suppOrguLinkDTO.setIntExt(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldIntExt(suppOrguLinkDTO.getIntExt());
        suppOrguLinkDTO.setCreditLimit(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setCancOsord(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldCancOsord(suppOrguLinkDTO.getCancOsord());
        suppOrguLinkDTO.setSendToHo(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldSendToHo(suppOrguLinkDTO.getSendToHo());
        suppOrguLinkDTO.setMinimumOrderValue(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setLeadTime(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setPolicyStock(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setHomeImp(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldHomeImp(suppOrguLinkDTO.getHomeImp());
        suppOrguLinkDTO.setAutGoodsIn(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldAutGoodsIn(suppOrguLinkDTO.getAutGoodsIn());
        suppOrguLinkDTO.setPersonId(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setValcIdSolStatus(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setValcIdPaymentMethod(minimiseScale(rs.getBigDecimal(index++)));
        suppOrguLinkDTO.setValcIdSupply(minimiseScale(rs.getBigDecimal(index++)));
        Integer integerValue = null;
        // SOL_DEL_MAX_DAYS is read as a string so that SQL NULL stays null instead of becoming 0
        // as getInt would give; text such as 14 becomes Integer 14, while text that is not a plain
        // integer, such as 14.0, throws NumberFormatException, which ResultMapper does not
        // convert.
        String value = rs.getString(index++);
        if (value != null) {
            integerValue = new Integer(value);
        }
        suppOrguLinkDTO.setDeliveryMaximumDays(integerValue);
        suppOrguLinkDTO.setDeliveryMonday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliveryMonday(suppOrguLinkDTO.getDeliveryMonday());
        suppOrguLinkDTO.setDeliveryTuesday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliveryTuesday(suppOrguLinkDTO.getDeliveryTuesday());
        suppOrguLinkDTO.setDeliveryWednesday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliveryWednesday(suppOrguLinkDTO.getDeliveryWednesday());
        suppOrguLinkDTO.setDeliveryThursday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliveryThursday(suppOrguLinkDTO.getDeliveryThursday());
        suppOrguLinkDTO.setDeliveryFriday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliveryFriday(suppOrguLinkDTO.getDeliveryFriday());
        suppOrguLinkDTO.setDeliverySaturday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliverySaturday(suppOrguLinkDTO.getDeliverySaturday());
        suppOrguLinkDTO.setDeliverySunday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldDeliverySunday(suppOrguLinkDTO.getDeliverySunday());
        suppOrguLinkDTO.setTransmissionMonday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionMonday(suppOrguLinkDTO.getTransmissionMonday());
        suppOrguLinkDTO.setTransmissionTuesday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionTuesday(suppOrguLinkDTO.getTransmissionTuesday());
        suppOrguLinkDTO.setTransmissionWednesday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionWednesday(suppOrguLinkDTO.getTransmissionWednesday());
        suppOrguLinkDTO.setTransmissionThursday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionThursday(suppOrguLinkDTO.getTransmissionThursday());
        suppOrguLinkDTO.setTransmissionFriday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionFriday(suppOrguLinkDTO.getTransmissionFriday());
        suppOrguLinkDTO.setTransmissionSaturday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionSaturday(suppOrguLinkDTO.getTransmissionSaturday());
        suppOrguLinkDTO.setTransmissionSunday(rs.getInt(index++) == 1);
        suppOrguLinkDTO.setOldTransmissionSunday(suppOrguLinkDTO.getTransmissionSunday());
        suppOrguLinkDTO.setOrderingCode(rs.getString(index++));
        suppOrguLinkDTO.setOldOrderingCode(suppOrguLinkDTO.getOrderingCode());
        // The seven transmission times are read Sunday first, in the same order as the SELECT
        // list, and parsed from their string form by PersistenceDates.timeOnly.
        suppOrguLinkDTO.setTransmissionTimeSun(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeSun(suppOrguLinkDTO.getTransmissionTimeSun());
        suppOrguLinkDTO.setTransmissionTimeMon(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeMon(suppOrguLinkDTO.getTransmissionTimeMon());
        suppOrguLinkDTO.setTransmissionTimeTue(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeTue(suppOrguLinkDTO.getTransmissionTimeTue());
        suppOrguLinkDTO.setTransmissionTimeWed(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeWed(suppOrguLinkDTO.getTransmissionTimeWed());
        suppOrguLinkDTO.setTransmissionTimeThu(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeThu(suppOrguLinkDTO.getTransmissionTimeThu());
        suppOrguLinkDTO.setTransmissionTimeFri(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeFri(suppOrguLinkDTO.getTransmissionTimeFri());
        suppOrguLinkDTO.setTransmissionTimeSat(PersistenceDates.timeOnly(rs.getString(index++)));
        suppOrguLinkDTO.setOldTransmissionTimeSat(suppOrguLinkDTO.getTransmissionTimeSat());
        // LCOUNT is the last column read; it is the value update and delete later bind as the
        // expected count, so a DTO carries the count seen when it was loaded.
        suppOrguLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The DTO is flagged loaded and persisted only after every column has been read, so a
        // failure part way through returns no DTO at all.
        suppOrguLinkDTO.setLoaded();
        suppOrguLinkDTO.setPersisted();
        return suppOrguLinkDTO;
    }

   /**
    *  Create the new entity using the DAO.
    *  @param transactionContext The transaction information.
    *  @param dto Data-transfer object containing the entity data.
    *  @exception PersistenceException Thrown if a database exception occurs whilst creating the entity.
    */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Delegates to the inherited createImpl with statement number 1, the only number
        // getCreateStatement, getPrimaryKey, populateDTOWithPrimaryKey and populateCreateStatement
        // accept; the returned entity replaces the argument reference before being handed back.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber) {
        switch(statementNumber) {
            case 1: {
                // The 46 columns and 46 placeholders line up one to one with the 46 entries built
                // in populateCreateStatement; SOL_CREATED is written only by this statement, never
                // by the update.
                String s = "INSERT INTO SUPP_ORGU_LINK ( SOL_ID,SUPP_ID,ORGU_ID,SETT_ID,SOL_TAX_EXEMPT,SOL_DEF_ORD_LEGT,SOL_DEF_INV_LEGT,SOL_CREATED,SOL_AMENDED,SOL_INT_EXT,SOL_CRED_LIMIT,SOL_CANC_OSORD,SOL_SEND_TO_HO,SOL_MIN_ORD_VAL,SOL_LEAD_TIME,SOL_POLICY_STK,SOL_HOME_IMP,SOL_AUT_GOODS_IN,PERS_ID,VALC_ID_SOL_STATUS,VALC_ID_PAY_METHOD,VALC_ID_SUPPLY,SOL_DEL_MAX_DAYS,SOL_DEL_MON,SOL_DEL_TUE,SOL_DEL_WED,SOL_DEL_THU,SOL_DEL_FRI,SOL_DEL_SAT,SOL_DEL_SUN,SOL_TRANS_MON,SOL_TRANS_TUE,SOL_TRANS_WED,SOL_TRANS_THU,SOL_TRANS_FRI,SOL_TRANS_SAT,SOL_TRANS_SUN,SOL_ORDERING_CODE,SOL_TRAN_TME_SUN,SOL_TRAN_TME_MON,SOL_TRAN_TME_TUE,SOL_TRAN_TME_WED,SOL_TRAN_TME_THU,SOL_TRAN_TME_FRI,SOL_TRAN_TME_SAT,LCOUNT)"
                             + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                return s;
            }
            default: {
                // An unknown number raises java.lang.Error here, whereas the populate and key
                // methods raise PersistenceException or SQLException, so a handler for checked
                // exceptions only will not catch this.
                throw new Error("Invalid statement number");
            }
        }
    }

    /**
     * For the SOL_ID parameter to be non-null, this has to run before populateCreateStatement,
     * which reads getPrimaryKey and binds null when no key is set.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1: {
                ((SuppOrguLinkDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            }
            default: {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1: {
                // Each call takes a new id from the SUPP_ORGU_LINK_SEQ sequence through the
                // inherited getNextDatabaseId, so calling it twice for one DTO consumes two ids.
                return getNextDatabaseId(transactionContext, "SUPP_ORGU_LINK_SEQ");
            }
            default: {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

    /**
     * Builds the 46 INSERT parameters in exact column order. It also changes the DTO: LCOUNT is
     * reset and the DTO is marked persisted, both before any statement runs in this method.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch(statementNumber) {
            case 1: {
                // The array size must equal the placeholder count of getCreateStatement; each
                // assignment below advances i, which ends at 46.
                params = new Object[46];
                SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO)dto;
                int i = 0;
                // Resetting LCOUNT discards any count already on the DTO, for example one copied
                // from a loaded row, so every new row starts from Constants.ZERO; the same value
                // is bound as the 46th parameter.
                suppOrguLinkDTO.setLCount(Constants.ZERO);
                // Key columns bind the raw id held inside SimplePrimaryKey, or null when no key is
                // set; a key of any other PrimaryKey type fails the cast with ClassCastException.
                params[i++] = suppOrguLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getPrimaryKey()).getId();
                params[i++] = suppOrguLinkDTO.getSupplierId() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getSupplierId()).getId();
                params[i++] = suppOrguLinkDTO.getOrguId() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getOrguId()).getId();
                params[i++] = suppOrguLinkDTO.getSettlementId();
                // Flags are bound as Boolean objects while createDTO reads them back as integers
                // compared with 1, so a round trip keeps true only if the driver stores Boolean
                // true as 1.
                params[i++] = new Boolean(suppOrguLinkDTO.getTaxExempt());
                params[i++] = suppOrguLinkDTO.getDefOrdLegt();
                params[i++] = suppOrguLinkDTO.getDefInvLegt();
                // Dates go through PersistenceDates.databaseDate and times below through
                // databaseTimeOnly before binding; createDTO reads them back as strings through
                // date and timeOnly.
                params[i++] = PersistenceDates.databaseDate(suppOrguLinkDTO.getCreatedDate());
                params[i++] = PersistenceDates.databaseDate(suppOrguLinkDTO.getAmendedDate());
                params[i++] = new Boolean(suppOrguLinkDTO.getIntExt());
                params[i++] = suppOrguLinkDTO.getCreditLimit();
                params[i++] = new Boolean(suppOrguLinkDTO.getCancOsord());
                params[i++] = new Boolean(suppOrguLinkDTO.getSendToHo());
                params[i++] = suppOrguLinkDTO.getMinimumOrderValue();
                params[i++] = suppOrguLinkDTO.getLeadTime();
                params[i++] = suppOrguLinkDTO.getPolicyStock();
                params[i++] = new Boolean(suppOrguLinkDTO.getHomeImp());
                params[i++] = new Boolean(suppOrguLinkDTO.getAutGoodsIn());
                params[i++] = suppOrguLinkDTO.getPersonId();
                params[i++] = suppOrguLinkDTO.getValcIdSolStatus();
                params[i++] = suppOrguLinkDTO.getValcIdPaymentMethod();
                params[i++] = suppOrguLinkDTO.getValcIdSupply();
                // Both branches store the same value, so a null maximum-days value is bound as
                // null and any other Integer as itself.
                Integer value = suppOrguLinkDTO.getDeliveryMaximumDays();
                if (value == null) {
                    params[i++] = null;
                } else {
                    params[i++] = value;
                }
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryMonday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryTuesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryWednesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryThursday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryFriday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliverySaturday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliverySunday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionMonday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionTuesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionWednesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionThursday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionFriday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionSaturday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionSunday());
                params[i++] = suppOrguLinkDTO.getOrderingCode();
                // Times are bound from Sunday through Saturday to match the SOL_TRAN_TME column
                // order of the INSERT list.
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeSun());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeMon());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeTue());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeWed());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeThu());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeFri());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeSat());
                params[i++] = suppOrguLinkDTO.getLCount();
                // The persisted flag is set once the parameter array is built, before this method
                // has run any database call.
                dto.setPersisted();
                return params;
            }
            default: {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

   /**
    *  Update the entity using the DAO.
    *  @param transactionContext The transaction information.
    *  @param dto Data-transfer object containing the entity data.
    *  @exception PersistenceException Thrown if a database exception occurs whilst updating the entity.
    */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Delegates to the inherited updateImpl with statement number 1, the only number
        // getUpdateStatement and populateUpdateStatement accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber) {
        switch(statementNumber) {
            case 1: {
                // 44 SET placeholders plus two WHERE placeholders give the 46 parameters of
                // populateUpdateStatement, and SOL_CREATED is absent so an update never changes
                // it. LCOUNT is raised in SQL and the row is matched on its current LCOUNT: a row
                // loaded with LCOUNT 3 is written with LCOUNT 4 only while the stored value is
                // still 3, and a second update still carrying 3 then matches no row.
                String s = "UPDATE SUPP_ORGU_LINK SET SOL_ID=?,SUPP_ID=?,ORGU_ID=?,SETT_ID=?,SOL_TAX_EXEMPT=?,SOL_DEF_ORD_LEGT=?,SOL_DEF_INV_LEGT=?,SOL_AMENDED=?,SOL_INT_EXT=?,SOL_CRED_LIMIT=?,SOL_CANC_OSORD=?,SOL_SEND_TO_HO=?,SOL_MIN_ORD_VAL=?,SOL_LEAD_TIME=?,SOL_POLICY_STK=?,SOL_HOME_IMP=?,SOL_AUT_GOODS_IN=?,PERS_ID=?,VALC_ID_SOL_STATUS=?,VALC_ID_PAY_METHOD=?,VALC_ID_SUPPLY=?,SOL_DEL_MAX_DAYS=?,SOL_DEL_MON=?,SOL_DEL_TUE=?,SOL_DEL_WED=?,SOL_DEL_THU=?,SOL_DEL_FRI=?,SOL_DEL_SAT=?,SOL_DEL_SUN=?,SOL_TRANS_MON=?,SOL_TRANS_TUE=?,SOL_TRANS_WED=?,SOL_TRANS_THU=?,SOL_TRANS_FRI=?,SOL_TRANS_SAT=?,SOL_TRANS_SUN=?,SOL_ORDERING_CODE=?,SOL_TRAN_TME_SUN=?,SOL_TRAN_TME_MON=?,SOL_TRAN_TME_TUE=?,SOL_TRAN_TME_WED=?,SOL_TRAN_TME_THU=?,SOL_TRAN_TME_FRI=?,SOL_TRAN_TME_SAT=?,LCOUNT=LCOUNT+1 WHERE SOL_ID = ? AND LCOUNT = ?";
                return s;
            }
            default: {
                throw new Error("Invalid statement number");
            }
        }
    }

    /**
     * Builds the 44 SET values in column order, then the WHERE values SOL_ID and LCOUNT; unlike
     * the insert it leaves the DTO's LCount as is and binds it as the expected current count.
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch(statementNumber) {
            case 1: {
                // Same size as the insert array but a different layout: no created date, and the
                // key plus the count appended after the SET values.
                params = new Object[46];
                SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO)dto;
                int i = 0;
                params[i++] = suppOrguLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getPrimaryKey()).getId();
                params[i++] = suppOrguLinkDTO.getSupplierId() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getSupplierId()).getId();
                params[i++] = suppOrguLinkDTO.getOrguId() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getOrguId()).getId();
                params[i++] = suppOrguLinkDTO.getSettlementId();
                params[i++] = new Boolean(suppOrguLinkDTO.getTaxExempt());
                params[i++] = suppOrguLinkDTO.getDefOrdLegt();
                params[i++] = suppOrguLinkDTO.getDefInvLegt();
                // Only the amended date is bound; whatever created date the DTO holds is ignored
                // on update.
                params[i++] = PersistenceDates.databaseDate(suppOrguLinkDTO.getAmendedDate());
                params[i++] = new Boolean(suppOrguLinkDTO.getIntExt());
                params[i++] = suppOrguLinkDTO.getCreditLimit();
                params[i++] = new Boolean(suppOrguLinkDTO.getCancOsord());
                params[i++] = new Boolean(suppOrguLinkDTO.getSendToHo());
                params[i++] = suppOrguLinkDTO.getMinimumOrderValue();
                params[i++] = suppOrguLinkDTO.getLeadTime();
                params[i++] = suppOrguLinkDTO.getPolicyStock();
                params[i++] = new Boolean(suppOrguLinkDTO.getHomeImp());
                params[i++] = new Boolean(suppOrguLinkDTO.getAutGoodsIn());
                params[i++] = suppOrguLinkDTO.getPersonId();
                params[i++] = suppOrguLinkDTO.getValcIdSolStatus();
                params[i++] = suppOrguLinkDTO.getValcIdPaymentMethod();
                params[i++] = suppOrguLinkDTO.getValcIdSupply();
                Integer value = suppOrguLinkDTO.getDeliveryMaximumDays();
                if (value == null) {
                    params[i++] = null;
                } else {
                    params[i++] = value;
                }
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryMonday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryTuesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryWednesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryThursday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliveryFriday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliverySaturday());
                params[i++] = new Boolean(suppOrguLinkDTO.getDeliverySunday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionMonday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionTuesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionWednesday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionThursday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionFriday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionSaturday());
                params[i++] = new Boolean(suppOrguLinkDTO.getTransmissionSunday());
                params[i++] = suppOrguLinkDTO.getOrderingCode();
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeSun());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeMon());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeTue());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeWed());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeThu());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeFri());
                params[i++] = PersistenceDates.databaseTimeOnly(suppOrguLinkDTO.getTransmissionTimeSat());
                // Parameter 45 is the WHERE SOL_ID value, taken from the same key as parameter 1,
                // so SET SOL_ID rewrites the row's id to the value it already has.
                params[i++] = suppOrguLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getPrimaryKey()).getId();
                // Parameter 46 is the DTO's LCount as loaded; it has to equal the stored LCOUNT
                // for the WHERE clause to match.
                params[i++] = suppOrguLinkDTO.getLCount();
                dto.setPersisted();
                return params;
            }
            default: {
                // An unknown statement number surfaces as SQLException here, where
                // populateCreateStatement uses PersistenceException.
                throw new SQLException("Invalid statement number");
            }
        }
    }

   /**
    *  Delete the entity using the DAO.
    *  @param transactionContext The transaction information.
    *  @param dto Data-transfer object containing the entity data.
    *  @exception PersistenceException Thrown if a database exception occurs whilst deleting the entity.
    */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Delegates to the inherited deleteImpl with statement number 1; nothing is returned to
        // the caller.
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber) {
        switch(statementNumber) {
            case 1: {
                // Matching on LCOUNT as well as SOL_ID means a row updated since the DTO was
                // loaded, and so carrying a higher LCOUNT, is left in place by this statement.
                String s = "DELETE FROM SUPP_ORGU_LINK WHERE SOL_ID = ? AND LCOUNT = ?";
                return s;
            }
            default: {
                throw new Error("Invalid statement number");
            }
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch(statementNumber) {
            case 1: {
                // Two parameters in WHERE order: the raw SOL_ID, or null when the DTO has no key,
                // then the LCount as loaded. Unlike the insert and update populators, this one
                // leaves the DTO's persisted flag untouched.
                params = new Object[2];
                SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO)dto;
                int i = 0;
                params[i++] = suppOrguLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)suppOrguLinkDTO.getPrimaryKey()).getId();
                params[i++] = suppOrguLinkDTO.getLCount();
                return params;
            }
            default: {
                throw new SQLException("Invalid statement number");
            }
        }
    }

   /**
    *  Load the entity with the specified primary key using the DAO.
    *  @param transactionContext The transaction information.
    *  @param primaryKey The entity primary key.
    *  @exception PersistenceException Thrown if a database exception occurs whilst loading the entity.
    */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        // Delegates to the inherited fetchByPrimaryKeyImpl without a statement number; no null
        // check on the key is made here.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() {
        // Selects the 46 columns in the exact order createDTO reads them, filtered on SOL_ID, the
        // column holding the DTO's primary key.
        String s = "SELECT SOL_ID,SUPP_ID,ORGU_ID,SETT_ID,SOL_TAX_EXEMPT,SOL_DEF_ORD_LEGT,SOL_DEF_INV_LEGT,SOL_CREATED,SOL_AMENDED,SOL_INT_EXT,SOL_CRED_LIMIT,SOL_CANC_OSORD,SOL_SEND_TO_HO,SOL_MIN_ORD_VAL,SOL_LEAD_TIME,SOL_POLICY_STK,SOL_HOME_IMP,SOL_AUT_GOODS_IN,PERS_ID,VALC_ID_SOL_STATUS,VALC_ID_PAY_METHOD,VALC_ID_SUPPLY,SOL_DEL_MAX_DAYS,SOL_DEL_MON,SOL_DEL_TUE,SOL_DEL_WED,SOL_DEL_THU,SOL_DEL_FRI,SOL_DEL_SAT,SOL_DEL_SUN,SOL_TRANS_MON,SOL_TRANS_TUE,SOL_TRANS_WED,SOL_TRANS_THU,SOL_TRANS_FRI,SOL_TRANS_SAT,SOL_TRANS_SUN,SOL_ORDERING_CODE,SOL_TRAN_TME_SUN,SOL_TRAN_TME_MON,SOL_TRAN_TME_TUE,SOL_TRAN_TME_WED,SOL_TRAN_TME_THU,SOL_TRAN_TME_FRI,SOL_TRAN_TME_SAT,LCOUNT FROM SUPP_ORGU_LINK WHERE SOL_ID = ?";
        return s;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        // A null key binds SQL NULL, and SOL_ID = NULL matches no row in standard SQL, so the
        // lookup finds nothing rather than failing here; a key that is not a SimplePrimaryKey
        // fails the cast.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }

    /**
     * Finds the link for one supplier id and one orgu id by running the query directly on the
     * inherited jdbctemplate, and returns the first mapped row or null when none matches.
     */
    public SuppOrguLinkDTO findBySupplierAndOrgu(ITransactionContext transactionContext, PrimaryKey supplierId, PrimaryKey orguId) throws PersistenceException {
        // Both keys are checked before the try block, so a null argument reaches the caller as
        // IllegalArgumentException and is neither logged nor wrapped.
        if (supplierId == null) throw new IllegalArgumentException("supplierId cannot be null");
        if (orguId == null) throw new IllegalArgumentException("orguId cannot be null");
        SuppOrguLinkDTO dto = null;
        try {
            Object[] params = populateFindBySupplierAndOrguStatement(transactionContext, supplierId, orguId);
            // The parameters, their types from the inherited getArgumentTypes, and a new
            // ResultMapper go to JdbcTemplate.query, which maps every matching row through
            // createDTO before returning the list.
            List list = jdbctemplate.query(getFindBySupplierAndOrguStatement(),
                                           params,
                                           getArgumentTypes(params),
                                           createRowMapper());
            // Only the first row is used; the statement has no ORDER BY, so when several rows
            // share the same SUPP_ID and ORGU_ID which one comes first is up to the database, and
            // an empty result leaves dto null.
            if( list.size()>0 ) {
                dto = (SuppOrguLinkDTO)list.iterator().next();
            }
        } catch (PersistenceException pe) {
            // A PersistenceException is rethrown as it is, so the general handler below neither
            // logs nor wraps it a second time.
            throw pe;
        } catch(Exception sqle) {
            // Any other exception, including Spring's translation of an SQLException raised by
            // ResultMapper, is logged and wrapped in a PersistenceException with the original kept
            // as its cause.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    public String getFindBySupplierAndOrguStatement() {
        // Same 46 columns in the same order as the primary-key fetch, so one createDTO serves
        // both; only the WHERE clause differs.
        String s = "SELECT SOL_ID,SUPP_ID,ORGU_ID,SETT_ID,SOL_TAX_EXEMPT,SOL_DEF_ORD_LEGT,SOL_DEF_INV_LEGT,SOL_CREATED,SOL_AMENDED,SOL_INT_EXT,SOL_CRED_LIMIT,SOL_CANC_OSORD,SOL_SEND_TO_HO,SOL_MIN_ORD_VAL,SOL_LEAD_TIME,SOL_POLICY_STK,SOL_HOME_IMP,SOL_AUT_GOODS_IN,PERS_ID,VALC_ID_SOL_STATUS,VALC_ID_PAY_METHOD,VALC_ID_SUPPLY,SOL_DEL_MAX_DAYS,SOL_DEL_MON,SOL_DEL_TUE,SOL_DEL_WED,SOL_DEL_THU,SOL_DEL_FRI,SOL_DEL_SAT,SOL_DEL_SUN,SOL_TRANS_MON,SOL_TRANS_TUE,SOL_TRANS_WED,SOL_TRANS_THU,SOL_TRANS_FRI,SOL_TRANS_SAT,SOL_TRANS_SUN,SOL_ORDERING_CODE,SOL_TRAN_TME_SUN,SOL_TRAN_TME_MON,SOL_TRAN_TME_TUE,SOL_TRAN_TME_WED,SOL_TRAN_TME_THU,SOL_TRAN_TME_FRI,SOL_TRAN_TME_SAT,LCOUNT FROM SUPP_ORGU_LINK WHERE SUPP_ID = ? AND ORGU_ID = ? ";
        return s;
    }

    /**
     * Binds supplier id then orgu id in the order of the WHERE placeholders; the null branches are
     * never reached from findBySupplierAndOrgu, which rejects nulls first, but a direct caller
     * passing null gets a SQL NULL parameter instead of a NullPointerException.
     */
    public Object[] populateFindBySupplierAndOrguStatement(ITransactionContext transactionContext, PrimaryKey supplierId, PrimaryKey orguId) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[2];
        int i = 0;
        // Each key is unwrapped to its raw id through a cast to SimplePrimaryKey, so another
        // PrimaryKey type fails here with ClassCastException.
        params[i++] = supplierId == null ? null : ((SimplePrimaryKey)supplierId).getId();
        params[i++] = orguId == null ? null : ((SimplePrimaryKey)orguId).getId();
        return params;
    }

}
