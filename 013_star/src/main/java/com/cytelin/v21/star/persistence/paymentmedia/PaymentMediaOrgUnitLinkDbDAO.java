/*
 * Reads and writes the rows that link a payment media to an org unit, together with the per-unit
 * limits, flags and code references each link carries. Four queries share one long select list,
 * and the static createDTO method reads that list by position into a PaymentMediaOrgUnitLinkDTO
 * whose old-value fields start out equal to the loaded values. The create, update and delete hooks
 * are called back by BaseDbDAO with statement number 1, and each hook pairs a SQL string with an
 * argument array in the same order. Update and delete are guarded by the LCOUNT column: a write
 * matches only while the row still holds the count the DTO was loaded with. getChangeXML renders
 * current and old values side by side as an XML fragment.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
import java.util.Iterator;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * BaseDbDAO provides the shared jdbctemplate, log, getArgumentTypes, minimiseScale and the
 * createImpl, updateImpl and deleteImpl drivers. This subclass supplies the SQL text, the argument
 * arrays and the row mapping that those drivers and the search methods below use. The class itself
 * declares no fields, so every method works only from its arguments and the inherited members.
 */
public class PaymentMediaOrgUnitLinkDbDAO extends BaseDbDAO implements IPaymentMediaOrgUnitLinkDAO
{
	/**
	 * Get the required schema version of the database.
	 * @return String The schema version.
	 */
	@Override
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Get the change xml for a PaymentMediaOrgUnitLinkDTO.
	 * @param dto A PaymentMediaOrgUnitLinkDTO.
	 * @return String The change xml.
	 * @exception UnsupportedMethodException The operation is not supported.
	 */
	@Override
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
	{
        // The cast throws ClassCastException when any other PersistenceEntity type is passed,
        // before anything is written to the buffer.
        PaymentMediaOrgUnitLinkDTO paymentMediaOrgUnitLinkDTO = (PaymentMediaOrgUnitLinkDTO)dto;
		StringBuffer buffer = new StringBuffer();

		// The entity's action is written into the opening tag as is, so readers of the fragment
		// can tell what kind of change the column pairs describe.
		buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

		// One holder is reused for each reference or amount column. Each of those pairs is written
		// only when its value is non-null, so a null acquirer id leaves out both the ACQU_ID tag
		// and, if the old value is also null, the ACQU_ID_OLD tag. Primitive flags and ints have
		// no null case and are always written: flags as 1 or 0, display sequence and authorisation
		// frequency as their numbers.
		Object value = null;

		// PMOU.PAYM_ID
		value = paymentMediaOrgUnitLinkDTO.getPaymentMediaId();
		// The skip is done per tag, not per pair, so a fragment can hold a new value without its
		// old one or the reverse, for example after a column was cleared from a set value to null.
		if (value != null)
		{
			buffer.append("    <PAYM_ID>").append(value).append("</PAYM_ID>\n");
		}

		// PMOU.PAYM_ID_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldPaymentMediaId();
		if (value != null)
		{
			buffer.append("    <PAYM_ID_OLD>").append(value).append("</PAYM_ID_OLD>\n");
		}

		// PMOU.ORGU_ID
		value = paymentMediaOrgUnitLinkDTO.getOrgUnitId();
		if (value != null)
		{
			buffer.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
		}

		// PMOU.ORGU_ID_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldOrgUnitId();
		if (value != null)
		{
			buffer.append("    <ORGU_ID_OLD>").append(value).append("</ORGU_ID_OLD>\n");
		}

		// PMOU.PMOU_CAN_BE_USED
		buffer.append("    <PMOU_CAN_BE_USED>").append(paymentMediaOrgUnitLinkDTO.getCanBeUsed() ? 1 : 0).append("</PMOU_CAN_BE_USED>\n");

		// PMOU.PMOU_CAN_BE_USED_OLD
		buffer.append("    <PMOU_CAN_BE_USED_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldCanBeUsed() ? 1 : 0).append("</PMOU_CAN_BE_USED_OLD>\n");

		// PMOU.ACQU_ID
		value = paymentMediaOrgUnitLinkDTO.getAcquirerId();
		if (value != null)
		{
			buffer.append("    <ACQU_ID>").append(value).append("</ACQU_ID>\n");
		}

		// PMOU.ACQU_ID_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldAcquirerId();
		if (value != null)
		{
			buffer.append("    <ACQU_ID_OLD>").append(value).append("</ACQU_ID_OLD>\n");
		}

		// PMOU.PMOU_DISPLAY_SEQ
		buffer.append("    <PMOU_DISPLAY_SEQ>").append(paymentMediaOrgUnitLinkDTO.getDisplaySequence()).append("</PMOU_DISPLAY_SEQ>\n");

		// PMOU.PMOU_DISPLAY_SEQ_OLD
		buffer.append("    <PMOU_DISPLAY_SEQ_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldDisplaySequence()).append("</PMOU_DISPLAY_SEQ_OLD>\n");

		// PMOU.PMOU_MAX_CHANGE
		value = paymentMediaOrgUnitLinkDTO.getMaxChange();
		if (value != null)
		{
			buffer.append("    <PMOU_MAX_CHANGE>").append(value).append("</PMOU_MAX_CHANGE>\n");
		}

		// PMOU.PMOU_MAX_CHANGE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldMaxChange();
		if (value != null)
		{
			buffer.append("    <PMOU_MAX_CHANGE_OLD>").append(value).append("</PMOU_MAX_CHANGE_OLD>\n");
		}

		// PMOU.PMOU_MAX_TENDER
		value = paymentMediaOrgUnitLinkDTO.getMaxTender();
		if (value != null)
		{
			buffer.append("    <PMOU_MAX_TENDER>").append(value).append("</PMOU_MAX_TENDER>\n");
		}

		// PMOU.PMOU_MAX_TENDER_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldMaxTender();
		if (value != null)
		{
			buffer.append("    <PMOU_MAX_TENDER_OLD>").append(value).append("</PMOU_MAX_TENDER_OLD>\n");
		}

		// PMOU.PMOU_ALLOW_CHANGE
		buffer.append("    <PMOU_ALLOW_CHANGE>").append(paymentMediaOrgUnitLinkDTO.getAllowChange() ? 1 : 0).append("</PMOU_ALLOW_CHANGE>\n");

		// PMOU.PMOU_ALLOW_CHANGE_OLD
		buffer.append("    <PMOU_ALLOW_CHANGE_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldAllowChange() ? 1 : 0).append("</PMOU_ALLOW_CHANGE_OLD>\n");

		// PMOU.PMOU_MIN_TENDER
		value = paymentMediaOrgUnitLinkDTO.getMinTender();
		if (value != null)
		{
			buffer.append("    <PMOU_MIN_TENDER>").append(value).append("</PMOU_MIN_TENDER>\n");
		}

		// PMOU.PMOU_MIN_TENDER_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldMinTender();
		if (value != null)
		{
			buffer.append("    <PMOU_MIN_TENDER_OLD>").append(value).append("</PMOU_MIN_TENDER_OLD>\n");
		}

		// PMOU.PMOU_FLOOR_ONLINE
		value = paymentMediaOrgUnitLinkDTO.getOnlineFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_FLOOR_ONLINE>").append(value).append("</PMOU_FLOOR_ONLINE>\n");
		}

		// PMOU.PMOU_FLOOR_ONLINE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldOnlineFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_FLOOR_ONLINE_OLD>").append(value).append("</PMOU_FLOOR_ONLINE_OLD>\n");
		}

		// PMOU.PMOU_FLOOR_OFFLINE
		value = paymentMediaOrgUnitLinkDTO.getOfflineFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_FLOOR_OFFLINE>").append(value).append("</PMOU_FLOOR_OFFLINE>\n");
		}

		// PMOU.PMOU_FLOOR_OFFLINE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldOfflineFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_FLOOR_OFFLINE_OLD>").append(value).append("</PMOU_FLOOR_OFFLINE_OLD>\n");
		}

		// PMOU.PMOU_CBFLR_OFFLINE
		value = paymentMediaOrgUnitLinkDTO.getOfflineCBFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_CBFLR_OFFLINE>").append(value).append("</PMOU_CBFLR_OFFLINE>\n");
		}

		// PMOU.PMOU_CBFLR_OFFLINE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldOfflineCBFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_CBFLR_OFFLINE_OLD>").append(value).append("</PMOU_CBFLR_OFFLINE_OLD>\n");
		}

		// PMOU.PMOU_CBFLR_ONLINE
		value = paymentMediaOrgUnitLinkDTO.getOnlineCBFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_CBFLR_ONLINE>").append(value).append("</PMOU_CBFLR_ONLINE>\n");
		}

		// PMOU.PMOU_CBFLR_ONLINE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldOnlineCBFloorLimit();
		if (value != null)
		{
			buffer.append("    <PMOU_CBFLR_ONLINE_OLD>").append(value).append("</PMOU_CBFLR_ONLINE_OLD>\n");
		}

		// PMOU.PMOU_CB_MAXONLINE
		value = paymentMediaOrgUnitLinkDTO.getMaxCashback();
		if (value != null)
		{
			buffer.append("    <PMOU_CB_MAXONLINE>").append(value).append("</PMOU_CB_MAXONLINE>\n");
		}

		// PMOU.PMOU_CB_MAXONLINE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldMaxCashback();
		if (value != null)
		{
			buffer.append("    <PMOU_CB_MAXONLINE_OLD>").append(value).append("</PMOU_CB_MAXONLINE_OLD>\n");
		}

		// PMOU.PMOU_CB_MAXOFFLINE
		value = paymentMediaOrgUnitLinkDTO.getMaxCashbackOffline();
		if (value != null)
		{
			buffer.append("    <PMOU_CB_MAXOFFLINE>").append(value).append("</PMOU_CB_MAXOFFLINE>\n");
		}

		// PMOU.PMOU_CB_MAXOFFLINE_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldMaxCashbackOffline();
		if (value != null)
		{
			buffer.append("    <PMOU_CB_MAXOFFLINE_OLD>").append(value).append("</PMOU_CB_MAXOFFLINE_OLD>\n");
		}

		// PMOU.DENM_ID_CB_MULT
		value = paymentMediaOrgUnitLinkDTO.getDenominationMultipleId();
		if (value != null)
		{
			buffer.append("    <DENM_ID_CB_MULT>").append(value).append("</DENM_ID_CB_MULT>\n");
		}

		// PMOU.DENM_ID_CB_MULT_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldDenominationMultipleId();
		if (value != null)
		{
			buffer.append("    <DENM_ID_CB_MULT_OLD>").append(value).append("</DENM_ID_CB_MULT_OLD>\n");
		}

		// PMOU.PMOU_ENDORSE
		buffer.append("    <PMOU_ENDORSE>").append(paymentMediaOrgUnitLinkDTO.getEndorse() ? 1 : 0).append("</PMOU_ENDORSE>\n");

		// PMOU.PMOU_ENDORSE_OLD
		buffer.append("    <PMOU_ENDORSE_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldEndorse() ? 1 : 0).append("</PMOU_ENDORSE_OLD>\n");

		// PMOU.VALC_ID_AUTO_RECON
		value = paymentMediaOrgUnitLinkDTO.getAutoReconcileId();
		if (value != null)
		{
			buffer.append("    <VALC_ID_AUTO_RECON>").append(value).append("</VALC_ID_AUTO_RECON>\n");
		}

		// PMOU.VALC_ID_AUTO_RECON_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldAutoReconcileId();
		if (value != null)
		{
			buffer.append("    <VALC_ID_AUTO_RECON_OLD>").append(value).append("</VALC_ID_AUTO_RECON_OLD>\n");
		}

		// PMOU.VALC_ID_BANK_METH
		value = paymentMediaOrgUnitLinkDTO.getBankingMethodId();
		if (value != null)
		{
			buffer.append("    <VALC_ID_BANK_METH>").append(value).append("</VALC_ID_BANK_METH>\n");
		}

		// PMOU.VALC_ID_BANK_METH_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldBankingMethodId();
		if (value != null)
		{
			buffer.append("    <VALC_ID_BANK_METH_OLD>").append(value).append("</VALC_ID_BANK_METH_OLD>\n");
		}

		// PMOU.PMOU_AUTH_FREQ
		buffer.append("    <PMOU_AUTH_FREQ>").append(paymentMediaOrgUnitLinkDTO.getOneInNLimit()).append("</PMOU_AUTH_FREQ>\n");

		// PMOU.PMOU_AUTH_FREQ_OLD
		buffer.append("    <PMOU_AUTH_FREQ_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldOneInNLimit()).append("</PMOU_AUTH_FREQ_OLD>\n");

		// PMOU.PMOU_STAFF_DISCNT
		buffer.append("    <PMOU_STAFF_DISCNT>").append(paymentMediaOrgUnitLinkDTO.getUseInStaffDiscount() ? 1 : 0).append("</PMOU_STAFF_DISCNT>\n");

		// PMOU.PMOU_STAFF_DISCNT_OLD
		buffer.append("    <PMOU_STAFF_DISCNT_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldUseInStaffDiscount() ? 1 : 0).append("</PMOU_STAFF_DISCNT_OLD>\n");

		// PMOU.DENM_ID_ACCEPT_CU
		value = paymentMediaOrgUnitLinkDTO.getAcceptableDenomId();
		if (value != null)
		{
			buffer.append("    <DENM_ID_ACCEPT_CU>").append(value).append("</DENM_ID_ACCEPT_CU>\n");
		}

		// PMOU.DENM_ID_ACCEPT_CU_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldAcceptableDenomId();
		if (value != null)
		{
			buffer.append("    <DENM_ID_ACCEPT_CU_OLD>").append(value).append("</DENM_ID_ACCEPT_CU_OLD>\n");
		}

		// PMOU.PMOU_TEND_ATH_THRS
		value = paymentMediaOrgUnitLinkDTO.getTenderAuthThreshold();
		if (value != null)
		{
			buffer.append("    <PMOU_TEND_ATH_THRS>").append(value).append("</PMOU_TEND_ATH_THRS>\n");
		}

		// PMOU.PMOU_TEND_ATH_THRS_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldTenderAuthThreshold();
		if (value != null)
		{
			buffer.append("    <PMOU_TEND_ATH_THRS_OLD>").append(value).append("</PMOU_TEND_ATH_THRS_OLD>\n");
		}

		// PMOU.PMOU_STAFFAC_PAYIN
		buffer.append("    <PMOU_STAFFAC_PAYIN>").append(paymentMediaOrgUnitLinkDTO.getStaffAccountPayIn() ? 1 : 0).append("</PMOU_STAFFAC_PAYIN>\n");

		// PMOU.PMOU_STAFFAC_PAYIN_OLD
		buffer.append("    <PMOU_STAFFAC_PAYIN_OLD>").append(paymentMediaOrgUnitLinkDTO.getOldStaffAccountPayIn() ? 1 : 0).append("</PMOU_STAFFAC_PAYIN_OLD>\n");

		// PMOU.VALC_ID_PAYM_GROUP
		value = paymentMediaOrgUnitLinkDTO.getPaymentGroupId();
		if (value != null)
		{
			buffer.append("    <VALC_ID_PAYM_GROUP>").append(value).append("</VALC_ID_PAYM_GROUP>\n");
		}

		// PMOU.VALC_ID_PAYM_GROUP_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldPaymentGroupId();
		if (value != null)
		{
			buffer.append("    <VALC_ID_PAYM_GROUP_OLD>").append(value).append("</VALC_ID_PAYM_GROUP_OLD>\n");
		}

		// LCOUNT
		value = paymentMediaOrgUnitLinkDTO.getLCount();
		if (value != null)
		{
			buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
		}

		// LCOUNT_OLD
		value = paymentMediaOrgUnitLinkDTO.getOldLCount();
		if (value != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
		}

		// The closing tag is always written, even when every optional column was skipped, so the
		// fragment stays balanced.
		buffer.append("  </table>\n");

		// For a link with payment media 7, org unit 3, canBeUsed true and old canBeUsed false, the
		// result holds PAYM_ID and PAYM_ID_OLD when both keys are set, ORGU_ID and its old twin
		// likewise, then PMOU_CAN_BE_USED 1 and PMOU_CAN_BE_USED_OLD 0, and so on in the fixed
		// column order above.
		return buffer.toString();
	}


    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        // A new mapper is created on every call. ResultMapper has no fields, so the instance holds
        // no state from one query to the next.
        RowMapper rowMapper = new ResultMapper();
        return rowMapper;
    }

    /**
     * Populate a DTO from a result set.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Spring calls this once per row in result order. The row number is not used: every column
         * position is fixed by createDTO, which does all the work.
         */
        public Object mapRow(ResultSet resultSet, int rowNum)
            throws SQLException
        {
            PersistenceEntity dto;

            try
            {
                // createDTO reads the whole row by column position, so the mapper depends on the
                // select list of each query keeping the same column order.
                dto = createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // RowMapper may only throw SQLException, so a PersistenceException is turned into
                // one that keeps only its message. Spring's JdbcTemplate then translates that
                // SQLException into its own unchecked exception, which the search methods catch
                // and wrap in a PersistenceException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }

            return dto;
        }
    }

    /**
     * JDBC getBigDecimal returns null for a SQL NULL, and this helper keeps that null rather than
     * building a key around it. Optional references such as acquirer, denomination or validation
     * codes therefore come out as null keys, and the null checks in getChangeXML and the populate
     * methods rely on that.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal raw)
    {
        if (raw == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(raw);
        }
    }

    /**
     * Create a new DTO.
     * @param resultSet a row from the database
     * @return a populated DTO, marked as loaded and persisted.
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet)
        throws SQLException, PersistenceException
    {
        // The column cursor starts at 1 because JDBC column indexes are 1-based. Each read
        // advances it by one, so the order of the reads below must match the select list exactly;
        // inserting a column in the SQL without a matching read here shifts every later field.
        int i = 1;
        // The home creates an empty DTO, and each setter below then fills one column of the row.
        PaymentMediaOrgUnitLinkDTO dto = PaymentMediaOrgUnitLinkDTOHome.create();
        // PAYM.PAYM_ID
        dto.setPaymentMediaId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        // the link is listed and chosen by its payment media (the receipt audit's tender list)
        dto.setPrimaryKey(dto.getPaymentMediaId());
        // Each loaded value is copied into its old twin right after being set, so a freshly loaded
        // DTO shows no change until a caller sets a new value. getChangeXML later emits both
        // halves of each pair.
        dto.setOldPaymentMediaId(dto.getPaymentMediaId());
        // PAYM.PAYM_NAME
        dto.setName(resultSet.getString(i++));
        dto.setOldName(dto.getName());
        // PAYM.MEDT_ID
        dto.setMediaTypeId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldMediaTypeId(dto.getMediaTypeId());
        // MEDT.MEDT_NAME
        dto.setMediaTypeName(resultSet.getString(i++));
        dto.setOldMediaTypeName(dto.getMediaTypeName());
        // MEDT.MEDT_DESC
        dto.setMediaTypeDesc(resultSet.getString(i++));
        dto.setOldMediaTypeDesc(dto.getMediaTypeDesc());
        // PAYM.LEGT_ID
        dto.setCurrencyId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldCurrencyId(dto.getCurrencyId());
        // PAYM.PAYM_CLASS_NAME
        dto.setClassName(resultSet.getString(i++));
        dto.setOldClassName(dto.getClassName());
        // PAYM.PAYM_ALWAYS_EURO
        dto.setAlwaysEuro(resultSet.getInt(i++)==1);
        // Flag columns are read with getInt and only the value 1 counts as true; any other number
        // is false, and a SQL NULL, which getInt returns as 0, is false as well.
        dto.setOldAlwaysEuro(dto.getAlwaysEuro());
        // PAYM.PAYM_BS_MEDIANR
        dto.setBeanstoreMediaNr(resultSet.getInt(i++));
        // The int is taken as stored. A SQL NULL in this column reads as 0 through getInt, so a
        // null and an explicit 0 cannot be told apart after loading.
        dto.setOldBeanstoreMediaNr(dto.getBeanstoreMediaNr());
        // PMOU.ORGU_ID
        dto.setOrgUnitId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldOrgUnitId(dto.getOrgUnitId());
        // ORGU.ORGU_CODE
        dto.setOrgUnitCode(resultSet.getString(i++));
        dto.setOldOrgUnitCode(dto.getOrgUnitCode());
        // ORGU.ORGU_NAME
        dto.setOrgUnitName(resultSet.getString(i++));
        dto.setOldOrgUnitName(dto.getOrgUnitName());
        // PMOU.PMOU_CAN_BE_USED
        dto.setCanBeUsed(resultSet.getInt(i++)==1);
        dto.setOldCanBeUsed(dto.getCanBeUsed());
        // PMOU.ACQU_ID
        dto.setAcquirerId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldAcquirerId(dto.getAcquirerId());
        // ACQU.ACQU_NAME
        dto.setAcquirerName(resultSet.getString(i++));
        dto.setOldAcquirerName(dto.getAcquirerName());
        // PMOU.PMOU_DISPLAY_SEQ
        dto.setDisplaySequence(resultSet.getInt(i++));
        // Display sequence is read as an int, so a NULL in the database becomes 0 here, and 0 is
        // what getChangeXML and the insert or update arguments would then send.
        dto.setOldDisplaySequence(dto.getDisplaySequence());
        // PMOU.PMOU_MAX_CHANGE
        dto.setMaxChange(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_MAX_TENDER
        dto.setMaxTender(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_ALLOW_CHANGE
        dto.setAllowChange(resultSet.getInt(i++)==1);
        dto.setOldAllowChange(dto.getAllowChange());
        // PMOU.PMOU_MIN_TENDER
        dto.setMinTender(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_FLOOR_ONLINE
        dto.setOnlineFloorLimit(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_FLOOR_OFFLINE
        dto.setOfflineFloorLimit(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_CBFLR_OFFLINE
        dto.setOfflineCBFloorLimit(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_CBFLR_ONLINE
        dto.setOnlineCBFloorLimit(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_CB_MAXONLINE
        dto.setMaxCashback(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_CB_MAXOFFLINE
        dto.setMaxCashbackOffline(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.DENM_ID_CB_MULT
        dto.setDenominationMultipleId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        // The denomination id comes from the link row, while its name and value come from the LEFT
        // OUTER JOIN on DENOMINATION. A link with no cashback multiple therefore loads with a null
        // key, null name and null value rather than being dropped.
        dto.setOldDenominationMultipleId(dto.getDenominationMultipleId());
        // DENM.DENM_NAME
        dto.setDenominationMultipleName(resultSet.getString(i++));
        dto.setOldDenominationMultipleName(dto.getDenominationMultipleName());
        // DENM.DENM_VALUE
        dto.setDenominationMultipleValue(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_ENDORSE
        dto.setEndorse(resultSet.getInt(i++)==1);
        dto.setOldEndorse(dto.getEndorse());
        // PMOU.VALC_ID_AUTO_RECON
        dto.setAutoReconcileId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldAutoReconcileId(dto.getAutoReconcileId());
        // VALC.VALC_CODE
        dto.setAutoReconcileCode(resultSet.getString(i++));
        dto.setOldAutoReconcileCode(dto.getAutoReconcileCode());
        // VALC.VALC_DESC
        dto.setAutoReconcileName(resultSet.getString(i++));
        dto.setOldAutoReconcileName(dto.getAutoReconcileName());
        // PMOU.VALC_ID_BANK_METH
        dto.setBankingMethodId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldBankingMethodId(dto.getBankingMethodId());
        // VALC.VALC_CODE
        dto.setBankingMethodCode(resultSet.getString(i++));
        dto.setOldBankingMethodCode(dto.getBankingMethodCode());
        // VALC.VALC_DESC
        dto.setBankingMethodName(resultSet.getString(i++));
        // Three validation code references are each loaded as an id followed by a code and a
        // description. The code and description come from separate scalar subqueries in the SQL,
        // so a missing code row yields nulls for those two strings without removing the link row.
        dto.setOldBankingMethodName(dto.getBankingMethodName());
        // PMOU.PMOU_AUTH_FREQ
        dto.setOneInNLimit(resultSet.getInt(i++));
        dto.setOldOneInNLimit(dto.getOneInNLimit());
        // PMOU.PMOU_STAFF_DISCNT
        dto.setUseInStaffDiscount(resultSet.getInt(i++)==1);
        dto.setOldUseInStaffDiscount(dto.getUseInStaffDiscount());
        // PMOU.DENM_ID_ACCEPT_CU
        dto.setAcceptableDenomId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldAcceptableDenomId(dto.getAcceptableDenomId());
        // PMOU.PMOU_TEND_ATH_THRS
        dto.setTenderAuthThreshold(minimiseScale(resultSet.getBigDecimal(i++)));
        // PMOU.PMOU_STAFFAC_PAYIN
        dto.setStaffAccountPayIn(resultSet.getInt(i++)==1);
        dto.setOldStaffAccountPayIn(dto.getStaffAccountPayIn());
        // PMOU.VALC_ID_PAYM_GROUP
        dto.setPaymentGroupId(simplePrimaryKey(resultSet.getBigDecimal(i++)));
        dto.setOldPaymentGroupId(dto.getPaymentGroupId());
        // VALC.VALC_CODE
        dto.setPaymentGroupCode(resultSet.getString(i++));
        dto.setOldPaymentGroupCode(dto.getPaymentGroupCode());
        // VALC.VALC_DESC
        dto.setPaymentGroupName(resultSet.getString(i++));
        dto.setOldPaymentGroupName(dto.getPaymentGroupName());
        // constant 0 (open drawer)
        dto.setOpenDrawer(resultSet.getInt(i++)==1);
        // The five columns read from here on are literal 0 in every select of this class, so open
        // drawer, refundable, show exchange rate, reconcile quantity and bankable always load as
        // false, and their old values match.
        dto.setOldOpenDrawer(dto.getOpenDrawer());
        // constant 0 (refundable)
        dto.setRefundable(resultSet.getInt(i++)==1);
        dto.setOldRefundable(dto.getRefundable());
        // constant 0 (show exchange rate)
        dto.setShowExRate(resultSet.getInt(i++)==1);
        dto.setOldShowExRate(dto.getShowExRate());
        // constant 0 (reconcile quantity)
        dto.setReconcileQty(resultSet.getInt(i++)==1);
        dto.setOldReconcileQty(dto.getReconcileQty());
        // constant 0 (bankable)
        dto.setBankable(resultSet.getInt(i++)==1);
        dto.setOldBankable(dto.getBankable());
        // LEGT.LEGT_NAME
        dto.setCurrency(resultSet.getString(i++));
        // The currency name comes from the LEFT OUTER JOIN on LEGAL_TENDER, so a payment media
        // with no legal tender id loads with a null currency name.
        dto.setOldCurrency(dto.getCurrency());
        // PMOU.LCOUNT
        dto.setLCount(minimiseScale(resultSet.getBigDecimal(i++)));

        // The loaded flag is set only after every column has been read, so a failure on any column
        // read leaves the half-built DTO unmarked and it is never returned.
        dto.setLoaded();

        // this dto has just been created, and is therefore already in the database
        dto.setPersisted();

        // The DTO comes back as a PersistenceEntity; ResultMapper passes it to Spring, and the
        // fetch methods cast it back to PaymentMediaOrgUnitLinkDTO.
        return dto;
    }
    /**
     * @see IPaymentMediaOrgUnitLinkDAO#searchByPaymentGroupIdAndOrgUnitIdBySequence(ITransactionContext, PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock searchByPaymentGroupIdAndOrgUnitIdBySequence(ITransactionContext transactionContext, PrimaryKey paymentGroupId, PrimaryKey orgUnitId, int start, int blockSize)
		throws PersistenceException
    {
        // Record numbers are 1-based. A start of 0 or less is refused before any query runs, and
        // so is raised as InvalidStartRecordException rather than being wrapped in the generic
        // PersistenceException below.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Both keys are required here even though the populate method can carry nulls, because SQL
        // equality with a NULL parameter would match no rows at all.
        if (paymentGroupId == null)
        {
            throw new IllegalArgumentException("paymentGroupId cannot be null");
        }
        if (orgUnitId == null)
        {
            throw new IllegalArgumentException("orgUnitId cannot be null");
        }

        List list = new ArrayList();
        // The empty block is what comes back when blockSize is 0; any other value, including a
        // negative one, runs the query.
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A block size of 0 skips the database entirely, so callers can probe for an empty result
        // without a round trip.
        if (blockSize != 0)
        {
	        try
	        {
                // The argument array holds the payment group id first and the org unit id second,
                // in the order of the two placeholders in the WHERE clause.
                Object[] args = populateSearchByPaymentGroupIdAndOrgUnitIdBySequenceStatement(transactionContext, paymentGroupId, orgUnitId);
                // The query fetches every matching row; start and blockSize are not passed to the
                // SQL but only to the RecordBlock built from the full list.
                list = jdbctemplate.query(getSearchByPaymentGroupIdAndOrgUnitIdBySequenceStatement(), args, getArgumentTypes(args), createRowMapper());
		        // The last record number is start plus the row count minus one: with start 1 and 4
		        // rows it is 4; with start 11 and 4 rows it is 14; with no rows it is start minus
		        // one, so 0 for start 1. The 0 passed before it is given as a literal in every
		        // search here.
		        block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
	        }
            catch (PersistenceException pe)
            {
                // A PersistenceException, such as one from the populate method, passes through
                // unchanged so its own type and message reach the caller.
                throw pe;
            }
	        catch (Exception sqle)
	        {
	            // Any other failure, including Spring's wrapped data access exceptions and a
	            // ClassCastException from a key that is not a SimplePrimaryKey, is logged and
	            // rethrown as PersistenceException with the original as its cause.
	            log.error("Caught Exception", sqle);
	            throw new PersistenceException("Caught exception", sqle);
	        }
        }

		return block;
    }

    /**
     * Get the search by payment group id and org unit id by sequence Statement.
     * @return String The search by payment group id and org unit id by sequence Statement.
     */
    public String getSearchByPaymentGroupIdAndOrgUnitIdBySequenceStatement()
    {
		// The select list is shared in the same order by all four queries and must line up with
		// the reads in createDTO. Media type, acquirer and validation code names are fetched by
		// scalar subqueries, legal tender and cashback denomination through LEFT OUTER JOIN, and
		// ORG_UNIT through the comma join, so a link row is returned only if its org unit row
		// exists. Rows come back by display sequence, with the media name breaking ties.
		return "" +
                "SELECT paym.PAYM_ID," +
                "paym.PAYM_NAME," +
                "paym.MEDT_ID," +
                "(SELECT medt1.MEDT_NAME FROM MEDIA_TYPE medt1 WHERE medt1.MEDT_ID = paym.MEDT_ID)," +
                "(SELECT medt2.MEDT_DESC FROM MEDIA_TYPE medt2 WHERE medt2.MEDT_ID = paym.MEDT_ID)," +
                "paym.LEGT_ID," +
                "paym.PAYM_CLASS_NAME," +
                "paym.PAYM_ALWAYS_EURO," +
                "paym.PAYM_BS_MEDIANR," +
                "pmou.ORGU_ID," +
                "orgu.ORGU_CODE," +
                "orgu.ORGU_NAME," +
                "pmou.PMOU_CAN_BE_USED," +
                "pmou.ACQU_ID," +
                "(SELECT acq1.ACQU_NAME FROM ACQUIRER acq1 WHERE acq1.ACQU_ID=pmou.ACQU_ID)," +
                "pmou.PMOU_DISPLAY_SEQ," +
                "pmou.PMOU_MAX_CHANGE," +
                "pmou.PMOU_MAX_TENDER," +
                "pmou.PMOU_ALLOW_CHANGE," +
                "pmou.PMOU_MIN_TENDER," +
                "pmou.PMOU_FLOOR_ONLINE," +
                "pmou.PMOU_FLOOR_OFFLINE," +
                "pmou.PMOU_CBFLR_OFFLINE," +
                "pmou.PMOU_CBFLR_ONLINE," +
                "pmou.PMOU_CB_MAXONLINE," +
                "pmou.PMOU_CB_MAXOFFLINE," +
                "pmou.DENM_ID_CB_MULT," +
                "denm.DENM_NAME," +
                "denm.DENM_VALUE," +
                "pmou.PMOU_ENDORSE," +
                "pmou.VALC_ID_AUTO_RECON," +
                "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "pmou.VALC_ID_BANK_METH," +
                "(SELECT valc3.VALC_CODE FROM VALIDATION_CODE valc3 WHERE valc3.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "(SELECT valc4.VALC_DESC FROM VALIDATION_CODE valc4 WHERE valc4.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "pmou.PMOU_AUTH_FREQ," +
                "pmou.PMOU_STAFF_DISCNT," +
                "pmou.DENM_ID_ACCEPT_CU," +
                "pmou.PMOU_TEND_ATH_THRS," +
                "pmou.PMOU_STAFFAC_PAYIN," +
                "pmou.VALC_ID_PAYM_GROUP," +
                "(SELECT valc5.VALC_CODE FROM VALIDATION_CODE valc5 WHERE valc5.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "(SELECT valc6.VALC_DESC FROM VALIDATION_CODE valc6 WHERE valc6.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "0," +
                "0," +
                "0," +
                "0," +
                "0," +
                "legt.LEGT_NAME," +
                "pmou.LCOUNT " +
                "FROM PAYMENT_MEDIA paym " +
                "LEFT OUTER JOIN LEGAL_TENDER legt ON paym.LEGT_ID=legt.LEGT_ID," +
                "PAYM_ORGU_LINK pmou " +
                "LEFT OUTER JOIN DENOMINATION denm ON denm.DENM_ID=pmou.DENM_ID_CB_MULT," +
                "ORG_UNIT orgu " +
                "WHERE pmou.PAYM_ID=paym.PAYM_ID " +
                "AND pmou.VALC_ID_PAYM_GROUP=? " +
                "AND pmou.ORGU_ID=? " +
                "AND pmou.ORGU_ID=orgu.ORGU_ID " +
                "ORDER BY pmou.PMOU_DISPLAY_SEQ,paym.PAYM_NAME";
    }

    /**
     * Populate the search by payment group id and org unit id by sequence SQL Statement.
     * @param transactionContext A transaction context.
     * @param paymentGroupId Payment Group Id.
     * @param orgUnitId Org Unit Id.
     * @return Object[] The search by payment group id and org unit id by sequence arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateSearchByPaymentGroupIdAndOrgUnitIdBySequenceStatement(ITransactionContext transactionContext, PrimaryKey paymentGroupId, PrimaryKey orgUnitId)
	    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Two slots, one per placeholder; a longer statement needs both the SQL and this size
        // changed together.
        final int ARRAY_SIZE = 2;
        Object[] args = new Object[ARRAY_SIZE];

        int i = 0;
        // Keys are unwrapped to their raw id for binding. Only SimplePrimaryKey is supported; any
        // other PrimaryKey implementation fails the cast. The null branch is not reached from the
        // search method, which rejects null keys first.
        args[i++] = (paymentGroupId == null) ? null : ((SimplePrimaryKey)paymentGroupId).getId();
        args[i++] = (orgUnitId == null) ? null : ((SimplePrimaryKey)orgUnitId).getId();

        return args;
    }

    /**
     * @see IPaymentMediaOrgUnitLinkDAO#fetchByMediaIdAndOrguId(ITransactionContext, PrimaryKey, PrimaryKey)
     */
    public PaymentMediaOrgUnitLinkDTO fetchByMediaIdAndOrguId(ITransactionContext transactionContext, PrimaryKey paymentMediaId, PrimaryKey orgUnitId)
		throws PersistenceException
    {
        // Both parts of the link key are required; a null is refused with IllegalArgumentException
        // before the try block, so it is not logged or wrapped.
        if (paymentMediaId == null)
        {
            throw new IllegalArgumentException("paymentMediaId cannot be null");
        }
        if (orgUnitId == null)
        {
            throw new IllegalArgumentException("orgUnitId cannot be null");
        }

        List list = new ArrayList();
        PaymentMediaOrgUnitLinkDTO dto = null;

        try
        {
            Object[] args = populateFetchByMediaIdAndOrguIdStatement(transactionContext, paymentMediaId, orgUnitId);
            // The same select list is used as in the searches, filtered to one payment media and
            // one org unit; there is no ORDER BY, so the result order is whatever the database
            // returns.
            list = jdbctemplate.query(getFetchByMediaIdAndOrguIdStatement(), args, getArgumentTypes(args), createRowMapper());
            // Only the first row is taken; if the two ids matched more than one row, the rest
            // would be ignored.
            if(list.size()>0)
            {
                Iterator i = list.iterator();

                dto = (PaymentMediaOrgUnitLinkDTO) i.next();
            }
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        // Null is returned when no link exists for the pair, so callers must test for null rather
        // than expect an exception.
        return dto;
    }

    /**
     * Get the fetch by media id and org unit id Statement.
     * @return String The fetch by media id and org unit id Statement.
     */
    public String getFetchByMediaIdAndOrguIdStatement()
    {
		// The first placeholder binds paym.PAYM_ID and the second pmou.ORGU_ID, matching the order
		// in which populateFetchByMediaIdAndOrguIdStatement fills its array.
		return "" +
                "SELECT paym.PAYM_ID," +
                "paym.PAYM_NAME," +
                "paym.MEDT_ID," +
                "(SELECT medt1.MEDT_NAME FROM MEDIA_TYPE medt1 WHERE medt1.MEDT_ID = paym.MEDT_ID)," +
                "(SELECT medt2.MEDT_DESC FROM MEDIA_TYPE medt2 WHERE medt2.MEDT_ID = paym.MEDT_ID)," +
                "paym.LEGT_ID," +
                "paym.PAYM_CLASS_NAME," +
                "paym.PAYM_ALWAYS_EURO," +
                "paym.PAYM_BS_MEDIANR," +
                "pmou.ORGU_ID," +
                "orgu.ORGU_CODE," +
                "orgu.ORGU_NAME," +
                "pmou.PMOU_CAN_BE_USED," +
                "pmou.ACQU_ID," +
                "(SELECT acq1.ACQU_NAME FROM ACQUIRER acq1 WHERE acq1.ACQU_ID=pmou.ACQU_ID)," +
                "pmou.PMOU_DISPLAY_SEQ," +
                "pmou.PMOU_MAX_CHANGE," +
                "pmou.PMOU_MAX_TENDER," +
                "pmou.PMOU_ALLOW_CHANGE," +
                "pmou.PMOU_MIN_TENDER," +
                "pmou.PMOU_FLOOR_ONLINE," +
                "pmou.PMOU_FLOOR_OFFLINE," +
                "pmou.PMOU_CBFLR_OFFLINE," +
                "pmou.PMOU_CBFLR_ONLINE," +
                "pmou.PMOU_CB_MAXONLINE," +
                "pmou.PMOU_CB_MAXOFFLINE," +
                "pmou.DENM_ID_CB_MULT," +
                "denm.DENM_NAME," +
                "denm.DENM_VALUE," +
                "pmou.PMOU_ENDORSE," +
                "pmou.VALC_ID_AUTO_RECON," +
                "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "pmou.VALC_ID_BANK_METH," +
                "(SELECT valc3.VALC_CODE FROM VALIDATION_CODE valc3 WHERE valc3.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "(SELECT valc4.VALC_DESC FROM VALIDATION_CODE valc4 WHERE valc4.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "pmou.PMOU_AUTH_FREQ," +
                "pmou.PMOU_STAFF_DISCNT," +
                "pmou.DENM_ID_ACCEPT_CU," +
                "pmou.PMOU_TEND_ATH_THRS," +
                "pmou.PMOU_STAFFAC_PAYIN," +
                "pmou.VALC_ID_PAYM_GROUP," +
                "(SELECT valc5.VALC_CODE FROM VALIDATION_CODE valc5 WHERE valc5.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "(SELECT valc6.VALC_DESC FROM VALIDATION_CODE valc6 WHERE valc6.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "0," +
                "0," +
                "0," +
                "0," +
                "0," +
                "legt.LEGT_NAME," +
                "pmou.LCOUNT " +
                "FROM PAYMENT_MEDIA paym " +
                "LEFT OUTER JOIN LEGAL_TENDER legt ON paym.LEGT_ID=legt.LEGT_ID," +
                "PAYM_ORGU_LINK pmou " +
                "LEFT OUTER JOIN DENOMINATION denm ON denm.DENM_ID=pmou.DENM_ID_CB_MULT," +
                "ORG_UNIT orgu " +
                "WHERE paym.PAYM_ID=? " +
                "AND pmou.PAYM_ID=paym.PAYM_ID " +
                "AND pmou.ORGU_ID=? " +
                "AND pmou.ORGU_ID=orgu.ORGU_ID";
    }

    /**
     * Populate the fetch by media id and org unit id SQL Statement.
     * @param transactionContext A transaction context.
     * @param paymentMediaId Payment Media Id.
     * @param orgUnitId Org Unit Id.
     * @return Object[] The fetch by media id and org unit id arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateFetchByMediaIdAndOrguIdStatement(ITransactionContext transactionContext, PrimaryKey paymentMediaId, PrimaryKey orgUnitId)
	    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        final int ARRAY_SIZE = 2;
        Object[] args = new Object[ARRAY_SIZE];

        int i = 0;
        // Payment media id goes first and org unit id second, in the same order as the two
        // placeholders.
        args[i++] = (paymentMediaId == null) ? null : ((SimplePrimaryKey)paymentMediaId).getId();
        args[i++] = (orgUnitId == null) ? null : ((SimplePrimaryKey)orgUnitId).getId();

        return args;
    }

    /**
     * @see IPaymentMediaOrgUnitLinkDAO#searchByPaymentMediaIdAndOrguCodeOrOrguName(ITransactionContext, PrimaryKey, String, int, String, int, int, int)
     */
    public RecordBlock searchByPaymentMediaIdAndOrguCodeOrOrguName(ITransactionContext transactionContext, PrimaryKey paymentMediaId, String orgUnitCode, int codeSearch, String orgUnitName, int nameSearch, int start, int blockSize)
		throws PersistenceException
    {
        // Start is checked first, then the three required arguments; the two search-type ints are
        // checked later, inside the populate method.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (paymentMediaId == null)
        {
            throw new IllegalArgumentException("paymentMediaId cannot be null");
        }
        if (orgUnitCode == null)
        {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (orgUnitName == null)
        {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }

        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // With a block size of 0 the populate method is never called, so an unknown code or name
        // search type is not reported in that case.
        if (blockSize != 0)
        {
	        try
	        {
                Object[] args = populateSearchByPaymentMediaIdAndOrguCodeOrOrguNameStatement(transactionContext, paymentMediaId, orgUnitCode, codeSearch, orgUnitName, nameSearch);
                list = jdbctemplate.query(getSearchByPaymentMediaIdAndOrguCodeOrOrguNameStatement(), args, getArgumentTypes(args), createRowMapper());
		        // The block is built from the full result list, the same way as in the other
		        // searches, with the last record number equal to start plus the row count minus
		        // one.
		        block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
	        }
            catch (PersistenceException pe)
            {
                throw pe;
            }
	        catch (Exception sqle)
	        {
	            log.error("Caught Exception", sqle);
	            throw new PersistenceException("Caught exception", sqle);
	        }
        }

		return block;
    }

    /**
     * Get the search by payment media id and org unit code or org unit name Statement.
     * @return String The search by payment media id and org unit code or org unit name Statement.
     */
    public String getSearchByPaymentMediaIdAndOrguCodeOrOrguNameStatement()
    {
		// Code and name are both matched with UPPER on each side, so the comparison ignores case;
		// the pattern parameter is cast to VARCHAR(50) before UPPER is applied. The two LIKE
		// conditions are joined with AND, so a row must match both the code pattern and the name
		// pattern. Results are ordered by org unit code.
		return "" +
                "SELECT paym.PAYM_ID," +
                "paym.PAYM_NAME," +
                "paym.MEDT_ID," +
                "(SELECT medt1.MEDT_NAME FROM MEDIA_TYPE medt1 WHERE medt1.MEDT_ID = paym.MEDT_ID)," +
                "(SELECT medt2.MEDT_DESC FROM MEDIA_TYPE medt2 WHERE medt2.MEDT_ID = paym.MEDT_ID)," +
                "paym.LEGT_ID," +
                "paym.PAYM_CLASS_NAME," +
                "paym.PAYM_ALWAYS_EURO," +
                "paym.PAYM_BS_MEDIANR," +
                "pmou.ORGU_ID," +
                "orgu.ORGU_CODE," +
                "orgu.ORGU_NAME," +
                "pmou.PMOU_CAN_BE_USED," +
                "pmou.ACQU_ID," +
                "(SELECT acq1.ACQU_NAME FROM ACQUIRER acq1 WHERE acq1.ACQU_ID=pmou.ACQU_ID)," +
                "pmou.PMOU_DISPLAY_SEQ," +
                "pmou.PMOU_MAX_CHANGE," +
                "pmou.PMOU_MAX_TENDER," +
                "pmou.PMOU_ALLOW_CHANGE," +
                "pmou.PMOU_MIN_TENDER," +
                "pmou.PMOU_FLOOR_ONLINE," +
                "pmou.PMOU_FLOOR_OFFLINE," +
                "pmou.PMOU_CBFLR_OFFLINE," +
                "pmou.PMOU_CBFLR_ONLINE," +
                "pmou.PMOU_CB_MAXONLINE," +
                "pmou.PMOU_CB_MAXOFFLINE," +
                "pmou.DENM_ID_CB_MULT," +
                "denm.DENM_NAME," +
                "denm.DENM_VALUE," +
                "pmou.PMOU_ENDORSE," +
                "pmou.VALC_ID_AUTO_RECON," +
                "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "pmou.VALC_ID_BANK_METH," +
                "(SELECT valc3.VALC_CODE FROM VALIDATION_CODE valc3 WHERE valc3.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "(SELECT valc4.VALC_DESC FROM VALIDATION_CODE valc4 WHERE valc4.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "pmou.PMOU_AUTH_FREQ," +
                "pmou.PMOU_STAFF_DISCNT," +
                "pmou.DENM_ID_ACCEPT_CU," +
                "pmou.PMOU_TEND_ATH_THRS," +
                "pmou.PMOU_STAFFAC_PAYIN," +
                "pmou.VALC_ID_PAYM_GROUP," +
                "(SELECT valc5.VALC_CODE FROM VALIDATION_CODE valc5 WHERE valc5.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "(SELECT valc6.VALC_DESC FROM VALIDATION_CODE valc6 WHERE valc6.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "0," +
                "0," +
                "0," +
                "0," +
                "0," +
                "legt.LEGT_NAME," +
                "pmou.LCOUNT " +
                "FROM PAYMENT_MEDIA paym " +
                "LEFT OUTER JOIN LEGAL_TENDER legt ON paym.LEGT_ID=legt.LEGT_ID," +
                "PAYM_ORGU_LINK pmou " +
                "LEFT OUTER JOIN DENOMINATION denm ON denm.DENM_ID=pmou.DENM_ID_CB_MULT," +
                "ORG_UNIT orgu " +
                "WHERE paym.PAYM_ID=? " +
                "AND pmou.PAYM_ID=paym.PAYM_ID " +
                "AND pmou.ORGU_ID=orgu.ORGU_ID " +
                "AND UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) " +
                "AND UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) " +
                "ORDER BY orgu.ORGU_CODE";
    }

    /**
     * Populate the search by payment media id and org unit code or org unit name SQL Statement.
     * @param transactionContext A transaction context.
     * @param paymentMediaId Payment Media Id.
     * @param orgUnitCode Org Unit Code.
     * @param codeSearch Code Search.
     * @param orgUnitName Org Unit Name.
     * @param nameSearch Name Search.
     * @return Object[] The search by payment media id and org unit code or org unit name arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     * @exception UnknownSearchTypeException An unknown search type was requested.
     */
    public Object[] populateSearchByPaymentMediaIdAndOrguCodeOrOrguNameStatement(ITransactionContext transactionContext, PrimaryKey paymentMediaId, String orgUnitCode, int codeSearch, String orgUnitName, int nameSearch)
	    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Three slots in placeholder order: payment media id, code pattern, name pattern.
        final int ARRAY_SIZE = 3;
        Object[] args = new Object[ARRAY_SIZE];

        int i = 0;
        args[i++] = (paymentMediaId == null) ? null : ((SimplePrimaryKey)paymentMediaId).getId();

        // The search type decides where the % wildcard is added. With code "AB": 0 leaves "AB", 1
        // gives "AB%", 2 gives "%AB", 3 gives "%AB%". Because the SQL always uses LIKE, any % or _
        // already present in the caller's text acts as a wildcard even for type 0.
        switch (codeSearch)
        {
            case 0:
                // exact match (already set)
                break;
            case 1:
                // starts with
                orgUnitCode += "%";
                break;
            case 2:
                // ends with
                orgUnitCode = "%" + orgUnitCode;
                break;
            case 3:
                // contains
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            // Any type outside 0 to 3 raises UnknownSearchTypeException. Since that is a
            // PersistenceException, the search method rethrows it unchanged rather than logging
            // and wrapping it.
            default:
                throw new UnknownSearchTypeException("Unknown search type: " + "codeSearch=" + codeSearch);
        }

        // The pattern is stored only after the switch, so the argument always holds the wildcard
        // form chosen above.
        args[i++] = orgUnitCode;

        // The name search follows the same four types as the code search, and the two are chosen
        // independently, for example a starts-with code together with a contains name.
        switch (nameSearch)
        {
            case 0:
                // exact match (already set)
                break;
            case 1:
                // starts with
                orgUnitName += "%";
                break;
            case 2:
                // ends with
                orgUnitName = "%" + orgUnitName;
                break;
            case 3:
                // contains
                orgUnitName = "%" + orgUnitName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " + "nameSearch=" + nameSearch);
        }

        // An empty name with type 3 becomes "%", which matches any non-null name; with type 0 it
        // matches only names equal to the empty string under LIKE.
        args[i++] = orgUnitName;

        return args;
    }

    /**
     * @see IPaymentMediaOrgUnitLinkDAO#fetchByOrguIdBySequence(ITransactionContext, PrimaryKey, int, int)
     */
    public RecordBlock fetchByOrguIdBySequence(ITransactionContext transactionContext, PrimaryKey orgUnitId, int start, int blockSize)
		throws PersistenceException
    {
        // Only the org unit is needed here; every link of that unit is returned, whatever its
        // payment group or its can-be-used flag.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitId == null)
        {
            throw new IllegalArgumentException("orgUnitId cannot be null");
        }

        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
	        try
	        {
                Object[] args = populateFetchByOrguIdBySequenceStatement(transactionContext, orgUnitId);
                list = jdbctemplate.query(getFetchByOrguIdBySequenceStatement(), args, getArgumentTypes(args), createRowMapper());
		        // As in the other searches, all rows are fetched and then wrapped, so the block
		        // covers the whole list from the given start.
		        block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
	        }
            catch (PersistenceException pe)
            {
                throw pe;
            }
	        catch (Exception sqle)
	        {
	            log.error("Caught Exception", sqle);
	            throw new PersistenceException("Caught exception", sqle);
	        }
        }

		return block;
    }

    /**
     * Get the fetch by org unit id by sequence Statement.
     * @return String The fetch by org unit id by sequence Statement.
     */
    public String getFetchByOrguIdBySequenceStatement()
    {
		// Same select list and joins as the other queries, filtered only by org unit, and ordered
		// by display sequence and then media name so the list follows the configured display
		// order.
		return "" +
                "SELECT paym.PAYM_ID," +
                "paym.PAYM_NAME," +
                "paym.MEDT_ID," +
                "(SELECT medt1.MEDT_NAME FROM MEDIA_TYPE medt1 WHERE medt1.MEDT_ID = paym.MEDT_ID)," +
                "(SELECT medt2.MEDT_DESC FROM MEDIA_TYPE medt2 WHERE medt2.MEDT_ID = paym.MEDT_ID)," +
                "paym.LEGT_ID," +
                "paym.PAYM_CLASS_NAME," +
                "paym.PAYM_ALWAYS_EURO," +
                "paym.PAYM_BS_MEDIANR," +
                "pmou.ORGU_ID," +
                "orgu.ORGU_CODE," +
                "orgu.ORGU_NAME," +
                "pmou.PMOU_CAN_BE_USED," +
                "pmou.ACQU_ID," +
                "(SELECT acq1.ACQU_NAME FROM ACQUIRER acq1 WHERE acq1.ACQU_ID=pmou.ACQU_ID)," +
                "pmou.PMOU_DISPLAY_SEQ," +
                "pmou.PMOU_MAX_CHANGE," +
                "pmou.PMOU_MAX_TENDER," +
                "pmou.PMOU_ALLOW_CHANGE," +
                "pmou.PMOU_MIN_TENDER," +
                "pmou.PMOU_FLOOR_ONLINE," +
                "pmou.PMOU_FLOOR_OFFLINE," +
                "pmou.PMOU_CBFLR_OFFLINE," +
                "pmou.PMOU_CBFLR_ONLINE," +
                "pmou.PMOU_CB_MAXONLINE," +
                "pmou.PMOU_CB_MAXOFFLINE," +
                "pmou.DENM_ID_CB_MULT," +
                "denm.DENM_NAME," +
                "denm.DENM_VALUE," +
                "pmou.PMOU_ENDORSE," +
                "pmou.VALC_ID_AUTO_RECON," +
                "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "pmou.VALC_ID_BANK_METH," +
                "(SELECT valc3.VALC_CODE FROM VALIDATION_CODE valc3 WHERE valc3.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "(SELECT valc4.VALC_DESC FROM VALIDATION_CODE valc4 WHERE valc4.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "pmou.PMOU_AUTH_FREQ," +
                "pmou.PMOU_STAFF_DISCNT," +
                "pmou.DENM_ID_ACCEPT_CU," +
                "pmou.PMOU_TEND_ATH_THRS," +
                "pmou.PMOU_STAFFAC_PAYIN," +
                "pmou.VALC_ID_PAYM_GROUP," +
                "(SELECT valc5.VALC_CODE FROM VALIDATION_CODE valc5 WHERE valc5.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "(SELECT valc6.VALC_DESC FROM VALIDATION_CODE valc6 WHERE valc6.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "0," +
                "0," +
                "0," +
                "0," +
                "0," +
                "legt.LEGT_NAME," +
                "pmou.LCOUNT " +
                "FROM PAYMENT_MEDIA paym " +
                "LEFT OUTER JOIN LEGAL_TENDER legt ON paym.LEGT_ID=legt.LEGT_ID," +
                "PAYM_ORGU_LINK pmou " +
                "LEFT OUTER JOIN DENOMINATION denm ON denm.DENM_ID=pmou.DENM_ID_CB_MULT," +
                "ORG_UNIT orgu " +
                "WHERE pmou.ORGU_ID=? " +
                "AND pmou.PAYM_ID=paym.PAYM_ID " +
                "AND pmou.ORGU_ID=orgu.ORGU_ID " +
                "ORDER BY pmou.PMOU_DISPLAY_SEQ,paym.PAYM_NAME";
    }

    /**
     * Populate the fetch by org unit id by sequence SQL Statement.
     * @param transactionContext A transaction context.
     * @param orgUnitId Org Unit Id.
     * @return Object[] The fetch by org unit id by sequence arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateFetchByOrguIdBySequenceStatement(ITransactionContext transactionContext, PrimaryKey orgUnitId)
	    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // A single slot for the single org unit placeholder.
        final int ARRAY_SIZE = 1;
        Object[] args = new Object[ARRAY_SIZE];

        int i = 0;
        args[i++] = (orgUnitId == null) ? null : ((SimplePrimaryKey)orgUnitId).getId();

        return args;
    }

    /**
     * @see IPaymentMediaOrgUnitLinkDAO#fetchByStoreOrCompany(ITransactionContext, PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock fetchByStoreOrCompany(ITransactionContext transactionContext, PrimaryKey orgUnitId, PrimaryKey companyKey, int start, int blockSize)
		throws PersistenceException
    {
        // Start is checked before the two keys, the same order as in the other searches.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (orgUnitId == null)
        {
            throw new IllegalArgumentException("orgUnitId cannot be null");
        }
        // The company key is required as well as the org unit, because the query's fallback branch
        // compares against it.
        if (companyKey == null)
        {
            throw new IllegalArgumentException("companyKey cannot be null");
        }

        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
	        try
	        {
                Object[] args = populateFetchByStoreOrCompanyStatement(transactionContext, orgUnitId, companyKey);
                list = jdbctemplate.query(getFetchByStoreOrCompanyStatement(), args, getArgumentTypes(args), createRowMapper());
		        // The list already holds at most one row per payment media in the usual case,
		        // since the query prefers the org unit's own row over the company's.
		        block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
	        }
            catch (PersistenceException pe)
            {
                throw pe;
            }
	        catch (Exception sqle)
	        {
	            log.error("Caught Exception", sqle);
	            throw new PersistenceException("Caught exception", sqle);
	        }
        }

		return block;
    }

    /**
     * Get the fetch by store or company Statement.
     * @return String The fetch by store or company Statement.
     */
    public String getFetchByStoreOrCompanyStatement()
    {
		// Only links with PMOU_CAN_BE_USED equal to 1 are returned. A row is kept when it belongs
		// to the given org unit, or when it belongs to the company key and the org unit has no
		// link row at all for that payment media. For example, if the store links media A and the
		// company links A and B, the result is the store's A and the company's B. The NOT EXISTS
		// check ignores the can-be-used flag, so a store row with the flag 0 still hides the
		// company's row for that media.
		return "" +
                "SELECT paym.PAYM_ID," +
                "paym.PAYM_NAME," +
                "paym.MEDT_ID," +
                "(SELECT medt1.MEDT_NAME FROM MEDIA_TYPE medt1 WHERE medt1.MEDT_ID = paym.MEDT_ID)," +
                "(SELECT medt2.MEDT_DESC FROM MEDIA_TYPE medt2 WHERE medt2.MEDT_ID = paym.MEDT_ID)," +
                "paym.LEGT_ID," +
                "paym.PAYM_CLASS_NAME," +
                "paym.PAYM_ALWAYS_EURO," +
                "paym.PAYM_BS_MEDIANR," +
                "pmou.ORGU_ID," +
                "orgu.ORGU_CODE," +
                "orgu.ORGU_NAME," +
                "pmou.PMOU_CAN_BE_USED," +
                "pmou.ACQU_ID," +
                "(SELECT acq1.ACQU_NAME FROM ACQUIRER acq1 WHERE acq1.ACQU_ID=pmou.ACQU_ID)," +
                "pmou.PMOU_DISPLAY_SEQ," +
                "pmou.PMOU_MAX_CHANGE," +
                "pmou.PMOU_MAX_TENDER," +
                "pmou.PMOU_ALLOW_CHANGE," +
                "pmou.PMOU_MIN_TENDER," +
                "pmou.PMOU_FLOOR_ONLINE," +
                "pmou.PMOU_FLOOR_OFFLINE," +
                "pmou.PMOU_CBFLR_OFFLINE," +
                "pmou.PMOU_CBFLR_ONLINE," +
                "pmou.PMOU_CB_MAXONLINE," +
                "pmou.PMOU_CB_MAXOFFLINE," +
                "pmou.DENM_ID_CB_MULT," +
                "denm.DENM_NAME," +
                "denm.DENM_VALUE," +
                "pmou.PMOU_ENDORSE," +
                "pmou.VALC_ID_AUTO_RECON," +
                "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=pmou.VALC_ID_AUTO_RECON)," +
                "pmou.VALC_ID_BANK_METH," +
                "(SELECT valc3.VALC_CODE FROM VALIDATION_CODE valc3 WHERE valc3.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "(SELECT valc4.VALC_DESC FROM VALIDATION_CODE valc4 WHERE valc4.VALC_ID=pmou.VALC_ID_BANK_METH)," +
                "pmou.PMOU_AUTH_FREQ," +
                "pmou.PMOU_STAFF_DISCNT," +
                "pmou.DENM_ID_ACCEPT_CU," +
                "pmou.PMOU_TEND_ATH_THRS," +
                "pmou.PMOU_STAFFAC_PAYIN," +
                "pmou.VALC_ID_PAYM_GROUP," +
                "(SELECT valc5.VALC_CODE FROM VALIDATION_CODE valc5 WHERE valc5.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "(SELECT valc6.VALC_DESC FROM VALIDATION_CODE valc6 WHERE valc6.VALC_ID=pmou.VALC_ID_PAYM_GROUP)," +
                "0," +
                "0," +
                "0," +
                "0," +
                "0," +
                "legt.LEGT_NAME," +
                "pmou.LCOUNT " +
                "FROM PAYMENT_MEDIA paym " +
                "LEFT OUTER JOIN LEGAL_TENDER legt ON paym.LEGT_ID=legt.LEGT_ID," +
                "PAYM_ORGU_LINK pmou " +
                "LEFT OUTER JOIN DENOMINATION denm ON denm.DENM_ID=pmou.DENM_ID_CB_MULT," +
                "ORG_UNIT orgu " +
                "WHERE pmou.PAYM_ID=paym.PAYM_ID " +
                "AND pmou.ORGU_ID=orgu.ORGU_ID " +
                "AND pmou.PMOU_CAN_BE_USED = 1 " +
                "AND (" +
                "      pmou.ORGU_ID=? " +
                "      OR " +
                "      (" +
                "           pmou.ORGU_ID = ? " +
                "        AND NOT EXISTS ( select 1 from PAYM_ORGU_LINK where ORGU_ID = ? AND PAYM_ID = pmou.PAYM_ID)" +
                "        )" +
                "      ) " +
                " ORDER BY paym.PAYM_NAME";
    }

    /**
     * Populate the fetch by store or company SQL Statement.
     * @param transactionContext A transaction context.
     * @param orgUnitId Org Unit Id.
     * @param companyKey Company Key.
     * @return Object[] The fetch by store or company arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateFetchByStoreOrCompanyStatement(ITransactionContext transactionContext, PrimaryKey orgUnitId, PrimaryKey companyKey)
	    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Three slots for three placeholders, although only two distinct keys are passed in.
        final int ARRAY_SIZE = 3;
        Object[] args = new Object[ARRAY_SIZE];

        int i = 0;
        // The order must follow the SQL: org unit id for the first branch, company key for the
        // fallback branch, then org unit id again for the NOT EXISTS subquery.
        args[i++] = (orgUnitId == null) ? null : ((SimplePrimaryKey)orgUnitId).getId();
        args[i++] = (companyKey == null) ? null : ((SimplePrimaryKey)companyKey).getId();
        // The org unit id is bound a second time because the subquery has its own placeholder;
        // dropping this slot would shift no value into that placeholder and leave it unbound.
        args[i++] = (orgUnitId == null) ? null : ((SimplePrimaryKey)orgUnitId).getId();

        return args;
    }

    /**
     * @see BaseDbDAO#create(ITransactionContext, PersistenceEntity)
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 is the only one this DAO defines, and the base class drives the
        // insert through getCreateStatement, populateCreateStatement and the primary key hooks
        // below.
        dto = super.createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get the create SQL Statement.
     * @param statementNumber The statement number.
     * @return String The create Statement.
     */
    public String getCreateStatement(int statementNumber)
    {
        // Only statement 1 exists; the base class is expected to ask for that number alone.
        switch (statementNumber)
        {
            case 1:
                // The insert lists 26 columns and the placeholders follow them one for one, so the
                // array built in populateCreateStatement must keep exactly this column order. The
                // row's identity is the pair PAYM_ID and ORGU_ID, both supplied by the caller.
                return "" +
                        "INSERT INTO PAYM_ORGU_LINK(" +
                        "PAYM_ID," +
                        "ORGU_ID," +
                        "PMOU_CAN_BE_USED," +
                        "ACQU_ID," +
                        "PMOU_DISPLAY_SEQ," +
                        "PMOU_MAX_CHANGE," +
                        "PMOU_MAX_TENDER," +
                        "PMOU_ALLOW_CHANGE," +
                        "PMOU_MIN_TENDER," +
                        "PMOU_FLOOR_ONLINE," +
                        "PMOU_FLOOR_OFFLINE," +
                        "PMOU_CBFLR_OFFLINE," +
                        "PMOU_CBFLR_ONLINE," +
                        "PMOU_CB_MAXONLINE," +
                        "PMOU_CB_MAXOFFLINE," +
                        "DENM_ID_CB_MULT," +
                        "PMOU_ENDORSE," +
                        "VALC_ID_AUTO_RECON," +
                        "VALC_ID_BANK_METH," +
                        "PMOU_AUTH_FREQ," +
                        "PMOU_STAFF_DISCNT," +
                        "DENM_ID_ACCEPT_CU," +
                        "PMOU_TEND_ATH_THRS," +
                        "PMOU_STAFFAC_PAYIN," +
                        "VALC_ID_PAYM_GROUP," +
                        "LCOUNT)" +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            default:
                // An unknown number raises Error rather than a checked exception, so it is not
                // caught by the PersistenceException handling in the callers.
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the create DTO with it's primary key.
     * @param transactionContext A transaction context.
     * @param dto A PaymentMediaOrgUnitLinkDTO.
     * @param statementNumber identifies the statement whose array is to be returned.
     * @exception PersistenceException A persistence exception occurred.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	    throws PersistenceException
    {
        // Nothing needs to be copied into the DTO after insert, because both key columns were
        // supplied from the DTO itself rather than generated by the database.
        switch (statementNumber)
        {
            case 1:
                return;

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Get the new primary key from the dto.
     * @param transactionContext A transaction context.
     * @param dto A PaymentMediaOrgUnitLinkDTO.
     * @param statementNumber identifies the statement whose array is to be returned.
     * @exception PersistenceException A persistence exception occurred. 
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	    throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                // Null is returned for statement 1 since no generated key exists; the link is
                // identified by the payment media and org unit ids already held in the DTO.
                return null;

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Populate the create SQL Statement.
     * @param transactionContext A transaction context.
     * @param dto A PaymentMediaOrgUnitLinkDTO.
     * @param statementNumber The statement number.
     * @return Object[] The create arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        // Stays null only until the switch either fills it or throws, so a null is never returned.
        Object[] args = null;

        switch (statementNumber)
        {
            case 1:
            {
                final int ARRAY_SIZE = 26;
                args = new Object[ARRAY_SIZE];

                PaymentMediaOrgUnitLinkDTO paymentMediaOrgUnitLinkDTO = (PaymentMediaOrgUnitLinkDTO) dto;

                int i = 0;

                // The lock count is reset to Constants.ZERO on the DTO before it is bound, so
                // every new row starts at that count and a later update or delete on the same DTO
                // matches it.
                paymentMediaOrgUnitLinkDTO.setLCount(Constants.ZERO);

                // PAYM_ID - PMOU.PAYM_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getPaymentMediaId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getPaymentMediaId()).getId();
                // ORGU_ID - PMOU.ORGU_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getOrgUnitId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getOrgUnitId()).getId();
                // PMOU_CAN_BE_USED - PMOU.PMOU_CAN_BE_USED
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getCanBeUsed());
                // ACQU_ID - PMOU.ACQU_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getAcquirerId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getAcquirerId()).getId();
                // PMOU_DISPLAY_SEQ - PMOU.PMOU_DISPLAY_SEQ
                args[i++] = new Integer(paymentMediaOrgUnitLinkDTO.getDisplaySequence());
                // PMOU_MAX_CHANGE - PMOU.PMOU_MAX_CHANGE
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxChange();
                // PMOU_MAX_TENDER - PMOU.PMOU_MAX_TENDER
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxTender();
                // PMOU_ALLOW_CHANGE - PMOU.PMOU_ALLOW_CHANGE
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getAllowChange());
                // PMOU_MIN_TENDER - PMOU.PMOU_MIN_TENDER
                args[i++] = paymentMediaOrgUnitLinkDTO.getMinTender();
                // PMOU_FLOOR_ONLINE - PMOU.PMOU_FLOOR_ONLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOnlineFloorLimit();
                // PMOU_FLOOR_OFFLINE - PMOU.PMOU_FLOOR_OFFLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOfflineFloorLimit();
                // PMOU_CBFLR_OFFLINE - PMOU.PMOU_CBFLR_OFFLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOfflineCBFloorLimit();
                // PMOU_CBFLR_ONLINE - PMOU.PMOU_CBFLR_ONLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOnlineCBFloorLimit();
                // PMOU_CB_MAXONLINE - PMOU.PMOU_CB_MAXONLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxCashback();
                // PMOU_CB_MAXOFFLINE - PMOU.PMOU_CB_MAXOFFLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxCashbackOffline();
                // DENM_ID_CB_MULT - PMOU.DENM_ID_CB_MULT
                args[i++] = (paymentMediaOrgUnitLinkDTO.getDenominationMultipleId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getDenominationMultipleId()).getId();
                // PMOU_ENDORSE - PMOU.PMOU_ENDORSE
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getEndorse());
                // VALC_ID_AUTO_RECON - PMOU.VALC_ID_AUTO_RECON
                args[i++] = (paymentMediaOrgUnitLinkDTO.getAutoReconcileId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getAutoReconcileId()).getId();
                // VALC_ID_BANK_METH - PMOU.VALC_ID_BANK_METH
                args[i++] = (paymentMediaOrgUnitLinkDTO.getBankingMethodId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getBankingMethodId()).getId();
                // PMOU_AUTH_FREQ - PMOU.PMOU_AUTH_FREQ
                args[i++] = new Integer(paymentMediaOrgUnitLinkDTO.getOneInNLimit());
                // PMOU_STAFF_DISCNT - PMOU.PMOU_STAFF_DISCNT
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getUseInStaffDiscount());
                // DENM_ID_ACCEPT_CU - PMOU.DENM_ID_ACCEPT_CU
                args[i++] = (paymentMediaOrgUnitLinkDTO.getAcceptableDenomId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getAcceptableDenomId()).getId();
                // PMOU_TEND_ATH_THRS - PMOU.PMOU_TEND_ATH_THRS
                args[i++] = paymentMediaOrgUnitLinkDTO.getTenderAuthThreshold();
                // PMOU_STAFFAC_PAYIN - PMOU.PMOU_STAFFAC_PAYIN
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getStaffAccountPayIn());
                // VALC_ID_PAYM_GROUP - PMOU.VALC_ID_PAYM_GROUP
                args[i++] = (paymentMediaOrgUnitLinkDTO.getPaymentGroupId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getPaymentGroupId()).getId();
                // LCOUNT - PMOU.LCOUNT
                args[i++] = paymentMediaOrgUnitLinkDTO.getLCount();

                // this dto has just been persisted
                dto.setPersisted();
                // The DTO was marked as persisted just above while only the arguments were being
                // built, before the insert itself runs.
                break;
            }

            default:
                // Unlike getCreateStatement, which throws Error, this hook reports an unknown
                // statement number as a checked PersistenceException.
                throw new PersistenceException("Invalid statement number");
        }

        // The 26 values follow the insert column list, ending with the lock count set to zero
        // above.
        return args;
    }

    /**
     * @see BaseDbDAO#update(ITransactionContext, PersistenceEntity)
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        // The update runs through the base class with statement number 1, which pairs
        // getUpdateStatement with populateUpdateStatement.
        dto = super.updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get the update SQL Statement.
     * @param statementNumber The statement number.
     * @return String The update Statement.
     */
    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                // The key pair PAYM_ID and ORGU_ID is only matched, never changed. LCOUNT is
                // compared with the count the DTO holds and then raised by one in the same
                // statement. For example, a row at count 4 updated from a DTO holding 4 matches
                // and becomes 5; if another update got there first the row is at 5, the WHERE
                // clause matches no row and nothing is written.
                return "" +
                        "UPDATE PAYM_ORGU_LINK SET " +
                        "PMOU_CAN_BE_USED=?," +
                        "ACQU_ID=?," +
                        "PMOU_DISPLAY_SEQ=?," +
                        "PMOU_MAX_CHANGE=?," +
                        "PMOU_MAX_TENDER=?," +
                        "PMOU_ALLOW_CHANGE=?," +
                        "PMOU_MIN_TENDER=?," +
                        "PMOU_FLOOR_ONLINE=?," +
                        "PMOU_FLOOR_OFFLINE=?," +
                        "PMOU_CBFLR_OFFLINE=?," +
                        "PMOU_CBFLR_ONLINE=?," +
                        "PMOU_CB_MAXONLINE=?," +
                        "PMOU_CB_MAXOFFLINE=?," +
                        "DENM_ID_CB_MULT=?," +
                        "PMOU_ENDORSE=?," +
                        "VALC_ID_AUTO_RECON=?," +
                        "VALC_ID_BANK_METH=?," +
                        "PMOU_AUTH_FREQ=?," +
                        "PMOU_STAFF_DISCNT=?," +
                        "DENM_ID_ACCEPT_CU=?," +
                        "PMOU_TEND_ATH_THRS=?," +
                        "PMOU_STAFFAC_PAYIN=?," +
                        "VALC_ID_PAYM_GROUP=?," +
                        "LCOUNT=LCOUNT+1 " +
                        "WHERE PAYM_ID=? " +
                        "AND ORGU_ID=? " +
                        "AND LCOUNT=?";

            default:
                // As in getCreateStatement, an unknown number raises Error.
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the update SQL Statement.
     * @param transactionContext A transaction context.
     * @param dto A PaymentMediaOrgUnitLinkDTO.
     * @param statementNumber The statement number.
     * @return Object[] The update arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;

        switch (statementNumber)
        {
            case 1:
            {
                // The array holds the 23 SET values followed by the three WHERE values: payment
                // media id, org unit id and the lock count, in that order.
                final int ARRAY_SIZE = 26;
                args = new Object[ARRAY_SIZE];

                PaymentMediaOrgUnitLinkDTO paymentMediaOrgUnitLinkDTO = (PaymentMediaOrgUnitLinkDTO) dto;

                int i = 0;

                // PMOU_CAN_BE_USED - PMOU.PMOU_CAN_BE_USED
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getCanBeUsed());
                // ACQU_ID - PMOU.ACQU_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getAcquirerId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getAcquirerId()).getId();
                // PMOU_DISPLAY_SEQ - PMOU.PMOU_DISPLAY_SEQ
                args[i++] = new Integer(paymentMediaOrgUnitLinkDTO.getDisplaySequence());
                // PMOU_MAX_CHANGE - PMOU.PMOU_MAX_CHANGE
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxChange();
                // PMOU_MAX_TENDER - PMOU.PMOU_MAX_TENDER
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxTender();
                // PMOU_ALLOW_CHANGE - PMOU.PMOU_ALLOW_CHANGE
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getAllowChange());
                // PMOU_MIN_TENDER - PMOU.PMOU_MIN_TENDER
                args[i++] = paymentMediaOrgUnitLinkDTO.getMinTender();
                // PMOU_FLOOR_ONLINE - PMOU.PMOU_FLOOR_ONLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOnlineFloorLimit();
                // PMOU_FLOOR_OFFLINE - PMOU.PMOU_FLOOR_OFFLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOfflineFloorLimit();
                // PMOU_CBFLR_OFFLINE - PMOU.PMOU_CBFLR_OFFLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOfflineCBFloorLimit();
                // PMOU_CBFLR_ONLINE - PMOU.PMOU_CBFLR_ONLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getOnlineCBFloorLimit();
                // PMOU_CB_MAXONLINE - PMOU.PMOU_CB_MAXONLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxCashback();
                // PMOU_CB_MAXOFFLINE - PMOU.PMOU_CB_MAXOFFLINE
                args[i++] = paymentMediaOrgUnitLinkDTO.getMaxCashbackOffline();
                // DENM_ID_CB_MULT - PMOU.DENM_ID_CB_MULT
                args[i++] = (paymentMediaOrgUnitLinkDTO.getDenominationMultipleId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getDenominationMultipleId()).getId();
                // PMOU_ENDORSE - PMOU.PMOU_ENDORSE
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getEndorse());
                // VALC_ID_AUTO_RECON - PMOU.VALC_ID_AUTO_RECON
                args[i++] = (paymentMediaOrgUnitLinkDTO.getAutoReconcileId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getAutoReconcileId()).getId();
                // VALC_ID_BANK_METH - PMOU.VALC_ID_BANK_METH
                args[i++] = (paymentMediaOrgUnitLinkDTO.getBankingMethodId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getBankingMethodId()).getId();
                // PMOU_AUTH_FREQ - PMOU.PMOU_AUTH_FREQ
                args[i++] = new Integer(paymentMediaOrgUnitLinkDTO.getOneInNLimit());
                // PMOU_STAFF_DISCNT - PMOU.PMOU_STAFF_DISCNT
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getUseInStaffDiscount());
                // DENM_ID_ACCEPT_CU - PMOU.DENM_ID_ACCEPT_CU
                args[i++] = (paymentMediaOrgUnitLinkDTO.getAcceptableDenomId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getAcceptableDenomId()).getId();
                // PMOU_TEND_ATH_THRS - PMOU.PMOU_TEND_ATH_THRS
                args[i++] = paymentMediaOrgUnitLinkDTO.getTenderAuthThreshold();
                // PMOU_STAFFAC_PAYIN - PMOU.PMOU_STAFFAC_PAYIN
                args[i++] = new Boolean(paymentMediaOrgUnitLinkDTO.getStaffAccountPayIn());
                // VALC_ID_PAYM_GROUP - PMOU.VALC_ID_PAYM_GROUP
                args[i++] = (paymentMediaOrgUnitLinkDTO.getPaymentGroupId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getPaymentGroupId()).getId();
                // PAYM_ID - PMOU.PAYM_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getPaymentMediaId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getPaymentMediaId()).getId();
                // ORGU_ID - PMOU.ORGU_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getOrgUnitId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getOrgUnitId()).getId();
                // LCOUNT - PMOU.LCOUNT
                args[i++] = paymentMediaOrgUnitLinkDTO.getLCount();

                // this dto has just been persisted
                dto.setPersisted();
                // The DTO was marked as persisted just above while the arguments were being
                // prepared, before the update statement runs.
                break;
            }

            default:
                // This hook reports an unknown statement number as SQLException, a different type
                // from the create hook's PersistenceException.
                throw new SQLException("Invalid statement number");
        }

        return args;
    }

    /**
     * @see BaseDbDAO#delete(ITransactionContext, PersistenceEntity)
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        // The delete also goes through the base class with statement number 1; no DTO is returned.
        super.deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Get the delete SQL Statement.
     * @param statementNumber The statement number.
	 * @return String The delete Statement.
     */
    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                // The delete is guarded by the lock count just like the update, so a row changed
                // since the DTO was loaded is not removed: the WHERE clause matches no row.
                return "" +
                        "DELETE FROM PAYM_ORGU_LINK " +
                        "WHERE PAYM_ID=? " +
                        "AND ORGU_ID=? " +
                        "AND LCOUNT=?";

            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the delete SQL Statement.
     * @param transactionContext A transaction context.
     * @param dto A PaymentMediaOrgUnitLinkDTO.
     * @param statementNumber The statement number.
     * @return Object[] The delete arguments.
     * @exception SQLException A SQL exception occurred.
     * @exception UnsupportedMethodException The operation is not supported.
     * @exception PersistenceException A persistence exception occurred. 
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;

        switch (statementNumber)
        {
            case 1:
            {
                // Three slots: the two key columns and the lock count, in the order of the WHERE
                // clause.
                final int ARRAY_SIZE = 3;
                args = new Object[ARRAY_SIZE];

                PaymentMediaOrgUnitLinkDTO paymentMediaOrgUnitLinkDTO = (PaymentMediaOrgUnitLinkDTO) dto;

                int i = 0;

                // PAYM_ID - PMOU.PAYM_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getPaymentMediaId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getPaymentMediaId()).getId();
                // ORGU_ID - PMOU.ORGU_ID
                args[i++] = (paymentMediaOrgUnitLinkDTO.getOrgUnitId() == null) ? null : ((SimplePrimaryKey)paymentMediaOrgUnitLinkDTO.getOrgUnitId()).getId();
                // LCOUNT - PMOU.LCOUNT
                args[i++] = paymentMediaOrgUnitLinkDTO.getLCount();

                // Unlike create and update, the delete hook does not change the DTO's persisted
                // state.
                break;
            }

            default:
                // An unknown number raises SQLException here as well, the same type used by
                // populateUpdateStatement.
                throw new SQLException("Invalid statement number");
        }

        return args;
    }


}
