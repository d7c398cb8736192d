/*
 * Loads supplier details for stock card reports and writes stock card DTOs out as change XML.
 * fetchSupplierInfo checks its arguments and asks populateFetchSupplierInfoStatement for six bind
 * values. It runs getFetchSupplierInfoStatement through the inherited jdbctemplate, and
 * ResultMapper hands each row to createDTO, which fills a StockCardDTO one column at a time. The
 * SELECT column order must match the createDTO read order, and the bind array must follow the
 * placeholder order of the SQL, so these three must always change together. getChangeXML works in
 * the other direction, writing one table element that holds the current and old values of a DTO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * jdbctemplate and log are used here but not declared in this class, so they come from BaseDbDAO
 * or its supertypes, along with formatXML and minimiseScale.
 */
public class StockCardDbDAO extends BaseDbDAO implements IStockCardDAO {

	/**
	 * Returns a fixed version string and does not read it from the database.
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	////
	// Override default with extra details
	////

	public String getChangeXML(final PersistenceEntity dto) throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException {
		// The cast throws ClassCastException for any other PersistenceEntity type, so callers must
		// pass a StockCardDTO.
		StockCardDTO stockCardDTO = (StockCardDTO) dto;

		StringBuffer buffer = new StringBuffer();

		// The opening element carries the entity's action as an attribute, and the matching close
		// tag is appended at the end. Every return is therefore one complete table element, even
		// when no field produces a value.
		buffer.append("  <table name='STOCK_CARD' action='").append(dto.getAction()).append("'>\n");
		// o is reused for every field. Each step overwrites it and writes the element only when
		// the value is non-null, so a skipped field leaves no tag at all rather than an empty one.
		Object o = null;
		// Text fields pass through the inherited formatXML before they are appended, and a null
		// result skips the element. If every value comes back null, the output is just the opening
		// line and the closing line.
		o = formatXML(stockCardDTO.getSupplierCode());
		if (o != null) {
			buffer.append("    <SUPP_CODE>").append(o).append("</SUPP_CODE>\n");

		}
		// Each current value is followed by its old value under the same tag name with an _OLD
		// suffix, which keeps each pair next to each other in the output.
		o = formatXML(stockCardDTO.getOldSupplierCode());
		if (o != null) {
			buffer.append("    <SUPP_CODE_OLD>").append(o).append("</SUPP_CODE_OLD>\n");

		}
		o = formatXML(stockCardDTO.getSupplierName());
		if (o != null) {
			buffer.append("    <SUPP_NAME>").append(o).append("</SUPP_NAME>\n");

		}
		o = formatXML(stockCardDTO.getOldSupplierName());
		if (o != null) {
			buffer.append("    <SUPP_NAME_OLD>").append(o).append("</SUPP_NAME_OLD>\n");

		}
		// Supplier address lines map to ADDR_LINE_n tags, and the postcode, telephone and mobile
		// fields that follow use ADDR_POSTAL_REF, ADDR_TELEPHONE and ADDR_MOBILE_TELE.
		o = formatXML(stockCardDTO.getSuppAddrLine1());
		if (o != null) {
			buffer.append("    <ADDR_LINE_1>").append(o).append("</ADDR_LINE_1>\n");

		}
		o = formatXML(stockCardDTO.getOldSuppAddrLine1());
		if (o != null) {
			buffer.append("    <ADDR_LINE_1_OLD>").append(o).append("</ADDR_LINE_1_OLD>\n");

		}
		o = formatXML(stockCardDTO.getSuppAddrLine2());
		if (o != null) {
			buffer.append("    <ADDR_LINE_2>").append(o).append("</ADDR_LINE_2>\n");

		}
		o = formatXML(stockCardDTO.getOldSuppAddrLine2());
		if (o != null) {
			buffer.append("    <ADDR_LINE_2_OLD>").append(o).append("</ADDR_LINE_2_OLD>\n");

		}
		o = formatXML(stockCardDTO.getSuppAddrLine3());
		if (o != null) {
			buffer.append("    <ADDR_LINE_3>").append(o).append("</ADDR_LINE_3>\n");

		}
		o = formatXML(stockCardDTO.getOldSuppAddrLine3());
		if (o != null) {
			buffer.append("    <ADDR_LINE_3_OLD>").append(o).append("</ADDR_LINE_3_OLD>\n");

		}
		o = formatXML(stockCardDTO.getSuppAddrLine4());
		if (o != null) {
			buffer.append("    <ADDR_LINE_4>").append(o).append("</ADDR_LINE_4>\n");

		}
		o = formatXML(stockCardDTO.getOldSuppAddrLine4());
		if (o != null) {
			buffer.append("    <ADDR_LINE_4_OLD>").append(o).append("</ADDR_LINE_4_OLD>\n");

		}
		o = formatXML(stockCardDTO.getSuppPostcode());
		if (o != null) {
			buffer.append("    <ADDR_POSTAL_REF>").append(o).append("</ADDR_POSTAL_REF>\n");
		}
		o = formatXML(stockCardDTO.getOldSuppPostcode());
		if (o != null) {
			buffer.append("    <ADDR_POSTAL_REF_OLD>").append(o).append("</ADDR_POSTAL_REF_OLD>\n");
		}

		o = formatXML(stockCardDTO.getSuppTel());
		if (o != null) {
			buffer.append("    <ADDR_TELEPHONE>").append(o).append("</ADDR_TELEPHONE>\n");
		}
		o = formatXML(stockCardDTO.getOldSuppTel());
		if (o != null) {
			buffer.append("    <ADDR_TELEPHONE_OLD>").append(o).append("</ADDR_TELEPHONE_OLD>\n");
		}

		o = formatXML(stockCardDTO.getSuppMobile());
		if (o != null) {
			buffer.append("    <ADDR_MOBILE_TELE>").append(o).append("</ADDR_MOBILE_TELE>\n");
		}
		o = formatXML(stockCardDTO.getOldSuppMobile());
		if (o != null) {
			buffer.append("    <ADDR_MOBILE_TELE_OLD>").append(o).append("</ADDR_MOBILE_TELE_OLD>\n");
		}

		// Contact address fields use the same tag names as the supplier address with a CONTACT_
		// prefix.
		o = formatXML(stockCardDTO.getContactAddrLine1());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_1>").append(o).append("</CONTACT_ADDR_LINE_1>\n");
		}
		o = formatXML(stockCardDTO.getOldContactAddrLine1());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_1_OLD>").append(o).append("</CONTACT_ADDR_LINE_1_OLD>\n");
		}

		o = formatXML(stockCardDTO.getContactAddrLine2());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_2>").append(o).append("</CONTACT_ADDR_LINE_2>\n");
		}
		o = formatXML(stockCardDTO.getOldContactAddrLine2());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_2_OLD>").append(o).append("</CONTACT_ADDR_LINE_2_OLD>\n");
		}

		o = formatXML(stockCardDTO.getContactAddrLine3());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_3>").append(o).append("</CONTACT_ADDR_LINE_3>\n");
		}
		o = formatXML(stockCardDTO.getOldContactAddrLine3());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_3_OLD>").append(o).append("</CONTACT_ADDR_LINE_3_OLD>\n");
		}

		o = formatXML(stockCardDTO.getContactAddrLine4());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_4>").append(o).append("</CONTACT_ADDR_LINE_4>\n");
		}
		o = formatXML(stockCardDTO.getOldContactAddrLine4());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_LINE_4_OLD>").append(o).append("</CONTACT_ADDR_LINE_4_OLD>\n");
		}

		o = formatXML(stockCardDTO.getContactPostcode());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_POSTAL_REF>").append(o).append("</CONTACT_ADDR_POSTAL_REF>\n");
		}
		o = formatXML(stockCardDTO.getOldContactPostcode());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_POSTAL_REF_OLD>").append(o).append("</CONTACT_ADDR_POSTAL_REF_OLD>\n");
		}

		o = formatXML(stockCardDTO.getContactTel());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_TELEPHONE>").append(o).append("</CONTACT_ADDR_TELEPHONE>\n");
		}
		o = formatXML(stockCardDTO.getOldContactTel());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_TELEPHONE_OLD>").append(o).append("</CONTACT_ADDR_TELEPHONE_OLD>\n");
		}

		o = formatXML(stockCardDTO.getContactMobile());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_MOBILE_TELE>").append(o).append("</CONTACT_ADDR_MOBILE_TELE>\n");
		}
		o = formatXML(stockCardDTO.getOldContactMobile());
		if (o != null) {
			buffer.append("    <CONTACT_ADDR_MOBILE_TELE_OLD>").append(o).append("</CONTACT_ADDR_MOBILE_TELE_OLD>\n");
		}

		// The day-by-day order values are appended directly without formatXML, so their own string
		// form appears in the XML. They are still left out when null.
		o = stockCardDTO.getOrderMon();
		if (o != null) {
			buffer.append("    <SOL_TRANS_MON>").append(o).append("</SOL_TRANS_MON>\n");
		}
		o = stockCardDTO.getOldOrderMon();
		if (o != null) {
			buffer.append("    <SOL_TRANS_MON_OLD>").append(o).append("</SOL_TRANS_MON_OLD>\n");
		}

		o = stockCardDTO.getOrderTue();
		if (o != null) {
			buffer.append("    <SOL_TRANS_TUE>").append(o).append("</SOL_TRANS_TUE>\n");
		}
		o = stockCardDTO.getOldOrderTue();
		if (o != null) {
			buffer.append("    <SOL_TRANS_TUE_OLD>").append(o).append("</SOL_TRANS_TUE_OLD>\n");
		}

		o = stockCardDTO.getOrderWed();
		if (o != null) {
			buffer.append("    <SOL_TRANS_WED>").append(o).append("</SOL_TRANS_WED>\n");
		}
		o = stockCardDTO.getOldOrderWed();
		if (o != null) {
			buffer.append("    <SOL_TRANS_WED_OLD>").append(o).append("</SOL_TRANS_WED_OLD>\n");
		}

		o = stockCardDTO.getOrderThu();
		if (o != null) {
			buffer.append("    <SOL_TRANS_Thu>").append(o).append("</SOL_TRANS_Thu>\n");
		}
		o = stockCardDTO.getOldOrderThu();
		if (o != null) {
			buffer.append("    <SOL_TRANS_Thu_OLD>").append(o).append("</SOL_TRANS_Thu_OLD>\n");
		}

		o = stockCardDTO.getOrderFri();
		if (o != null) {
			buffer.append("    <SOL_TRANS_FRI>").append(o).append("</SOL_TRANS_FRI>\n");
		}
		o = stockCardDTO.getOldOrderFri();
		if (o != null) {
			buffer.append("    <SOL_TRANS_FRI_OLD>").append(o).append("</SOL_TRANS_FRI_OLD>\n");
		}

		o = stockCardDTO.getOrderSat();
		if (o != null) {
			buffer.append("    <SOL_TRANS_SAT>").append(o).append("</SOL_TRANS_SAT>\n");
		}
		o = stockCardDTO.getOldOrderSat();
		if (o != null) {
			buffer.append("    <SOL_TRANS_SAT_OLD>").append(o).append("</SOL_TRANS_SAT_OLD>\n");
		}

		o = stockCardDTO.getOrderSun();
		if (o != null) {
			buffer.append("    <SOL_TRANS_SUN>").append(o).append("</SOL_TRANS_SUN>\n");
		}
		o = stockCardDTO.getOldOrderSun();
		if (o != null) {
			buffer.append("    <SOL_TRANS_SUN_OLD>").append(o).append("</SOL_TRANS_SUN_OLD>\n");
		}

		// Delivery day values follow the same direct, null-skipping pattern as the order days,
		// using SOL_DEL_ tags.
		o = stockCardDTO.getDelMon();
		if (o != null) {
			buffer.append("    <SOL_DEL_MON>").append(o).append("</SOL_DEL_MON>\n");
		}
		o = stockCardDTO.getOldDelMon();
		if (o != null) {
			buffer.append("    <SOL_DEL_MON_OLD>").append(o).append("</SOL_DEL_MON_OLD>\n");
		}

		o = stockCardDTO.getDelTue();
		if (o != null) {
			buffer.append("    <SOL_DEL_TUE>").append(o).append("</SOL_DEL_TUE>\n");
		}
		o = stockCardDTO.getOldDelTue();
		if (o != null) {
			buffer.append("    <SOL_DEL_TUE_OLD>").append(o).append("</SOL_DEL_TUE_OLD>\n");
		}

		o = stockCardDTO.getDelWed();
		if (o != null) {
			buffer.append("    <SOL_DEL_WED>").append(o).append("</SOL_DEL_WED>\n");
		}
		o = stockCardDTO.getOldDelWed();
		if (o != null) {
			buffer.append("    <SOL_DEL_WED_OLD>").append(o).append("</SOL_DEL_WED_OLD>\n");
		}

		o = stockCardDTO.getDelThu();
		if (o != null) {
			buffer.append("    <SOL_DEL_Thu>").append(o).append("</SOL_DEL_Thu>\n");
		}
		o = stockCardDTO.getOldDelThu();
		if (o != null) {
			buffer.append("    <SOL_DEL_Thu_OLD>").append(o).append("</SOL_DEL_Thu_OLD>\n");
		}

		o = stockCardDTO.getDelFri();
		if (o != null) {
			buffer.append("    <SOL_DEL_FRI>").append(o).append("</SOL_DEL_FRI>\n");
		}
		o = stockCardDTO.getOldDelFri();
		if (o != null) {
			buffer.append("    <SOL_DEL_FRI_OLD>").append(o).append("</SOL_DEL_FRI_OLD>\n");
		}

		o = stockCardDTO.getDelSat();
		if (o != null) {
			buffer.append("    <SOL_DEL_SAT>").append(o).append("</SOL_DEL_SAT>\n");
		}
		o = stockCardDTO.getOldDelSat();
		if (o != null) {
			buffer.append("    <SOL_DEL_SAT_OLD>").append(o).append("</SOL_DEL_SAT_OLD>\n");
		}

		o = stockCardDTO.getDelSun();
		if (o != null) {
			buffer.append("    <SOL_DEL_SUN>").append(o).append("</SOL_DEL_SUN>\n");
		}
		o = stockCardDTO.getOldDelSun();
		if (o != null) {
			buffer.append("    <SOL_DEL_SUN_OLD>").append(o).append("</SOL_DEL_SUN_OLD>\n");
		}

		o = stockCardDTO.getLeadTime();
		if (o != null) {
			buffer.append("    <SOL_LEAD_TIME>").append(o).append("</SOL_LEAD_TIME>\n");
		}
		o = stockCardDTO.getOldLeadTime();
		if (o != null) {
			buffer.append("    <SOL_LEAD_TIME_OLD>").append(o).append("</SOL_LEAD_TIME_OLD>\n");
		}

		// Stock cover is written under the SOL_POLICY_STK tag, the column name it was read from.
		o = stockCardDTO.getStockCover();
		if (o != null) {
			buffer.append("    <SOL_POLICY_STK>").append(o).append("</SOL_POLICY_STK>\n");
		}
		o = stockCardDTO.getOldStockCover();
		if (o != null) {
			buffer.append("    <SOL_POLICY_STK_OLD>").append(o).append("</SOL_POLICY_STK_OLD>\n");
		}

		// The description read by the scalar subquery is text, so unlike the numeric fields above
		// it goes back through formatXML.
		o = formatXML(stockCardDTO.getNewLinesDesc());
		if (o != null) {
			buffer.append("    <VALC_DESC>").append(o).append("</VALC_DESC>\n");
		}
		o = formatXML(stockCardDTO.getOldNewLinesDesc());
		if (o != null) {
			buffer.append("    <VALC_DESC_OLD>").append(o).append("</VALC_DESC_OLD>\n");
		}

		buffer.append("  </table>\n");

		return buffer.toString();
	}

	//// Implement BaseDbDAO template methods

	protected org.springframework.jdbc.core.RowMapper createRowMapper() throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
		// ResultMapper has no fields, so each call returns a fresh, stateless mapper.
		return new StockCardDbDAO.ResultMapper();
	}

	/**
	 * Maps result rows to stock card DTOs.
	 */

	protected static final class ResultMapper implements org.springframework.jdbc.core.RowMapper {

		/**
		 * Implementation of method defined in RowMapper.
		 */

		public Object mapRow(java.sql.ResultSet resultSet, int rowIndex) throws java.sql.SQLException {
			// Delegates the whole row to createDTO, which reads columns from the current row only,
			// so rowIndex plays no part.
			try {
				return createDTO(resultSet);
			} catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
				// mapRow may only throw SQLException, so a PersistenceException from createDTO is
				// turned into one that carries just its message. Whatever the template then raises
				// is caught by the general Exception branch in fetchSupplierInfo and wrapped
				// again.
				throw new java.sql.SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * Null-tolerant wrapper: a null id yields a null key rather than a key holding null.
	 */
	protected static com.cytelin.v21.star.framework.persistence.SimplePrimaryKey simplePrimaryKey(final java.math.BigDecimal id) {
		if (id == null) {
			return null;
		} else {
			return new com.cytelin.v21.star.framework.persistence.SimplePrimaryKey(id);
		}
	}

	////
	// Factory methods
	////

	protected static com.cytelin.v21.star.framework.persistence.PersistenceEntity createDTO(java.sql.ResultSet resultSet) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
		// JDBC column indexes start at 1, and each i++ advances one column per read. The reads
		// must therefore stay in the SELECT list's order, 35 columns in all, or values land in the
		// wrong fields.
		int i = 1;
		StockCardDTO dto = StockCardDTOHome.create();

		dto.setSupplierCode(resultSet.getString(i++));
		// Each text field's old value is set to the value just read, so a freshly loaded DTO
		// starts with old equal to current for these fields.
		dto.setOldSupplierCode(dto.getSupplierCode());

		dto.setSupplierName(resultSet.getString(i++));
		dto.setOldSupplierName(dto.getSupplierName());

		dto.setSuppAddrLine1(resultSet.getString(i++));
		dto.setOldSuppAddrLine1(dto.getSuppAddrLine1());

		dto.setSuppAddrLine2(resultSet.getString(i++));
		dto.setOldSuppAddrLine2(dto.getSuppAddrLine2());

		dto.setSuppAddrLine3(resultSet.getString(i++));
		dto.setOldSuppAddrLine3(dto.getSuppAddrLine3());

		dto.setSuppAddrLine4(resultSet.getString(i++));
		dto.setOldSuppAddrLine4(dto.getSuppAddrLine4());

		dto.setSuppPostcode(resultSet.getString(i++));
		dto.setOldSuppPostcode(dto.getSuppPostcode());

		dto.setSuppTel(resultSet.getString(i++));
		dto.setOldSuppTel(dto.getSuppTel());

		dto.setSuppMobile(resultSet.getString(i++));
		dto.setOldSuppMobile(dto.getSuppMobile());

		// Forename and surname come from the left-joined PERSON table and are null when the
		// supplier's PERS_ID matches no person.
		dto.setContactForename(resultSet.getString(i++));
		dto.setOldContactForename(dto.getContactForename());

		dto.setContactSurname(resultSet.getString(i++));
		dto.setOldContactSurname(dto.getContactSurname());

		// Contact columns come from the left-joined CONTACT subquery, so they are null when no
		// contact address row matched the supplier.
		dto.setContactAddrLine1(resultSet.getString(i++));
		dto.setOldContactAddrLine1(dto.getContactAddrLine1());

		dto.setContactAddrLine2(resultSet.getString(i++));
		dto.setOldContactAddrLine2(dto.getContactAddrLine2());

		dto.setContactAddrLine3(resultSet.getString(i++));
		dto.setOldContactAddrLine3(dto.getContactAddrLine3());

		dto.setContactAddrLine4(resultSet.getString(i++));
		dto.setOldContactAddrLine4(dto.getContactAddrLine4());

		dto.setContactPostcode(resultSet.getString(i++));
		dto.setOldContactPostcode(dto.getContactPostcode());

		dto.setContactTel(resultSet.getString(i++));
		dto.setOldContactTel(dto.getContactTel());

		dto.setContactMobile(resultSet.getString(i++));
		dto.setOldContactMobile(dto.getContactMobile());

		// Numeric columns pass through the inherited minimiseScale. getBigDecimal returns null for
		// SQL NULL, so an unset day arrives here as null.
		dto.setOrderMon(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setOrderTue(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setOrderWed(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setOrderThu(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setOrderFri(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setOrderSat(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setOrderSun(minimiseScale(resultSet.getBigDecimal(i++)));

		dto.setDelMon(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setDelTue(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setDelWed(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setDelThu(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setDelFri(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setDelSat(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setDelSun(minimiseScale(resultSet.getBigDecimal(i++)));

		dto.setLeadTime(minimiseScale(resultSet.getBigDecimal(i++)));
		dto.setStockCover(minimiseScale(resultSet.getBigDecimal(i++)));

		// This is the last column, the scalar subquery aliased ob_new_lines_desc.
		dto.setNewLinesDesc(resultSet.getString(i++));
		dto.setOldNewLinesDesc(dto.getNewLinesDesc());

		// The DTO is flagged with setLoaded and setPersisted only after every field is filled,
		// since it was built from a fetched database row.
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	/**
	 * Runs the supplier query once and returns the matching rows in one RecordBlock. start must be
	 * at least 1, and every key and code must be non-null, while transactionContext is not
	 * checked. An InvalidStartRecordException or IllegalArgumentException is thrown before any
	 * database work.
	 */
	public com.cytelin.v21.star.framework.persistence.RecordBlock fetchSupplierInfo(final com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, final com.cytelin.v21.star.framework.persistence.PrimaryKey storeKey1, final com.cytelin.v21.star.framework.persistence.PrimaryKey companyKey1,
			final String supplierCode1, final String supplierCode2, final com.cytelin.v21.star.framework.persistence.PrimaryKey storeKey2, final com.cytelin.v21.star.framework.persistence.PrimaryKey companyKey2, int start, final int blockSize) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
		if (start < 1) {
			throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
		}
		if (storeKey1 == null) {
			throw new IllegalArgumentException("storeKey1 cannot be null");
		}

		if (companyKey1 == null) {
			throw new IllegalArgumentException("companyKey1 cannot be null");
		}

		if (supplierCode1 == null) {
			throw new IllegalArgumentException("supplierCode1 cannot be null");
		}

		if (supplierCode2 == null) {
			throw new IllegalArgumentException("supplierCode2 cannot be null");
		}

		if (storeKey2 == null) {
			throw new IllegalArgumentException("storeKey2 cannot be null");
		}

		if (companyKey2 == null) {
			throw new IllegalArgumentException("companyKey2 cannot be null");
		}

		// list starts empty and recordBlock starts as EMPTY_BLOCK, so a zero blockSize returns
		// without touching the database.
		java.util.List list = new java.util.ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Only exactly zero skips the query; a negative blockSize still runs it.
		if (blockSize != 0) {
			try {
				Object[] params = populateFetchSupplierInfoStatement(transactionContext, storeKey1, companyKey1, supplierCode1, supplierCode2, storeKey2, companyKey2);

				// The SQL itself is not limited by start or blockSize, so list holds every row the
				// query returns.
				list = jdbctemplate.query(getFetchSupplierInfoStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last index is start plus size minus one. For example, start 1 with 3 rows
				// gives 3, start 5 with 2 rows gives 6, and an empty result gives start minus one.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);

			} catch (PersistenceException pe) {
				// A PersistenceException passes through unchanged, keeping its type and message
				// for the caller.
				throw pe;
			} catch (Exception sqle) {
				// Anything else is logged and wrapped with the original as its cause. This
				// includes a ClassCastException from a key that is not a SimplePrimaryKey and
				// errors raised by the template or the row mapper.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Builds the SQL string on each call. Its six placeholders, in order, are two org ids in the
	 * description subquery, the supplier code in the CONTACT subquery, the supplier code in the
	 * outer WHERE, and two org ids for SUPP_ORGU_LINK.
	 */
	public String getFetchSupplierInfoStatement() {
		java.lang.String string = null;

		// ADDRESS1, its type tables and SUPP_ORGU_LINK are comma-joined, so a supplier yields no
		// row unless it has an address with type constant 4 and sub-type constant 3 and a link row
		// for one of the two org ids. Two linked org ids or several matching addresses give
		// several rows. CONTACT and PERSON are left-joined and only add nulls when absent. The
		// description column is a scalar subquery, so it must find at most one row or the database
		// rejects the statement.
		string = "SELECT "

				+ " SUPPLIER.supp_code"
				+ " ,SUPPLIER.supp_name"
				+ " ,ADDRESS1.addr_line_1"
				+ " ,ADDRESS1.addr_line_2"
				+ " ,ADDRESS1.addr_line_3"
				+ " ,ADDRESS1.addr_line_4"
				+ " ,ADDRESS1.addr_postal_ref"
				+ " ,ADDRESS1.addr_telephone"
				+ " ,ADDRESS1.addr_mobile_tele"

				+ " ,PERSON.pers_forename"
				+ " ,PERSON.pers_surname"

				+ " ,CONTACT.addr_line_1"
				+ " ,CONTACT.addr_line_2"
				+ " ,CONTACT.addr_line_3"
				+ " ,CONTACT.addr_line_4"
				+ " ,CONTACT.addr_postal_ref"
				+ " ,CONTACT.addr_telephone"
				+ " ,CONTACT.addr_mobile_tele"

				+ " ,SUPP_ORGU_LINK.sol_trans_mon"
				+ " ,SUPP_ORGU_LINK.sol_trans_tue"
				+ " ,SUPP_ORGU_LINK.sol_trans_wed"
				+ " ,SUPP_ORGU_LINK.sol_trans_thu"
				+ " ,SUPP_ORGU_LINK.sol_trans_fri"
				+ " ,SUPP_ORGU_LINK.sol_trans_sat"
				+ " ,SUPP_ORGU_LINK.sol_trans_sun"

				+ " ,SUPP_ORGU_LINK.sol_del_mon"
				+ " ,SUPP_ORGU_LINK.sol_del_tue"
				+ " ,SUPP_ORGU_LINK.sol_del_wed"
				+ " ,SUPP_ORGU_LINK.sol_del_thu"
				+ " ,SUPP_ORGU_LINK.sol_del_fri"
				+ " ,SUPP_ORGU_LINK.sol_del_sat"
				+ " ,SUPP_ORGU_LINK.sol_del_sun"

				+ " ,SUPP_ORGU_LINK.sol_lead_time"
				+ " ,SUPP_ORGU_LINK.sol_policy_stk"

				+ " ,(SELECT VALIDATION_CODE.VALC_DESC"
				+ "     FROM VALIDATION_CODE"
				+ "    WHERE VALIDATION_CODE.VALC_CONST = 10"
				+ "      AND VALIDATION_CODE.ORGU_ID IN (?,?)) ob_new_lines_desc"

				+ " FROM ADDRESS"
				+ "      ADDRESS1"
				+ " ,ADDRESS_TYPE"
				+ "     ADDRESS_TYPE1"
				+ " ,ADDRESS_SUB_TYPE"
				+ " ADDRESS_SUB_TYPE1"

				+ " ,SUPP_ORGU_LINK"
				+ " ,SUPPLIER"
				+ " left outer join"
				+ "   (SELECT SUPPLIER.supp_id supp_id"
				+ "         ,ADDRESS.addr_line_1 addr_line_1"
				+ "         ,ADDRESS.addr_line_2 addr_line_2"
				+ "         ,ADDRESS.addr_line_3 addr_line_3"
				+ "         ,ADDRESS.addr_line_4 addr_line_4"
				+ "         ,ADDRESS.addr_postal_ref addr_postal_ref"
				+ "         ,ADDRESS.addr_telephone  addr_telephone"
				+ "         ,ADDRESS.addr_mobile_tele addr_mobile_tele"

				+ "     FROM SUPPLIER"
				+ "        , ADDRESS"
				+ "        , ADDRESS_TYPE"
				+ "        , ADDRESS_SUB_TYPE"
				+ "     WHERE SUPPLIER.supp_code = ?"
				+ "     AND SUPPLIER.supp_id = ADDRESS.addr_owner_id"
				+ "     AND ADDRESS.addt_id = ADDRESS_TYPE.addt_id"
				+ "     AND ADDRESS_TYPE.addt_constant = 1"
				+ "     AND ADDRESS.adds_id = ADDRESS_SUB_TYPE.adds_id"
				+ "     AND ADDRESS_SUB_TYPE.adds_constant = 3) CONTACT"
				+ "     on (contact.supp_id = supplier.supp_id)"
				+ " LEFT OUTER JOIN"
				+ " PERSON ON"
				+ " (SUPPLIER.PERS_ID = PERSON.PERS_ID)"
				+ " WHERE SUPPLIER.supp_code = ?"
				+ " AND SUPPLIER.supp_id = ADDRESS1.addr_owner_id"
				+ " AND ADDRESS1.addt_id = ADDRESS_TYPE1.addt_id"
				+ " AND ADDRESS_TYPE1.addt_constant = 4"
				+ " AND ADDRESS1.adds_id = ADDRESS_SUB_TYPE1.adds_id"
				+ " AND ADDRESS_SUB_TYPE1.adds_constant = 3"

				+ " AND SUPP_ORGU_LINK.orgu_id in (?,?)"
				+ " AND SUPP_ORGU_LINK.supp_id = SUPPLIER.supp_id " ;

		return (string);
	}

	/**
	 * Returns the bind values for getFetchSupplierInfoStatement in placeholder order. Its array
	 * and that SQL must change together.
	 */
	public Object[] populateFetchSupplierInfoStatement(final com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, final com.cytelin.v21.star.framework.persistence.PrimaryKey storeKey1,
			final com.cytelin.v21.star.framework.persistence.PrimaryKey companyKey1, final String supplierCode1, final String supplierCode2, final com.cytelin.v21.star.framework.persistence.PrimaryKey storeKey2,
			final com.cytelin.v21.star.framework.persistence.PrimaryKey companyKey2) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
		java.lang.Object[] objectArray = null;

		// There are six slots, one per placeholder.
		objectArray = new Object[6];

		int i = 0;

		// Keys are cast to SimplePrimaryKey to read their id, so any other PrimaryKey
		// implementation throws ClassCastException here. A null key would bind as null, though
		// fetchSupplierInfo rejects null keys before calling.
		objectArray[i++] = (storeKey1 == null ? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) storeKey1).getId());

		objectArray[i++] = (companyKey1 == null ? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) companyKey1).getId());

		// supplierCode1 binds the CONTACT subquery and supplierCode2 the outer WHERE. When the two
		// codes belong to different supp_ids, the CONTACT join on supp_id finds nothing and the
		// contact columns come back null.
		objectArray[i++] = supplierCode1;
		objectArray[i++] = supplierCode2;

		// storeKey2 and companyKey2 fill the SUPP_ORGU_LINK IN list, while storeKey1 and
		// companyKey1 filled the description subquery's IN list.
		objectArray[i++] = (storeKey2 == null ? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) storeKey2).getId());

		objectArray[i++] = (companyKey2 == null ? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) companyKey2).getId());

		return (objectArray);
	}

}
