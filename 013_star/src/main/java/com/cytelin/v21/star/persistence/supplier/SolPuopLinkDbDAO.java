/*
 * Maps rows of the SOL_PROD_LINK table to SolPuopLinkDTO objects and back, using the JDBC template
 * held by BaseDbDAO. Each finder pairs a get...Statement method that returns SQL with a
 * populate...Statement method that returns the positional parameter array. It runs them through
 * jdbctemplate.query, and ResultMapper hands each row to createDTO, which reads 17 columns by
 * position. Create, update and delete pass statement number 1 to inherited ...Impl methods, and
 * the numbered statement and populate hooks accept only that number. Update and delete also match
 * on LCOUNT, so a row changed since it was read is not touched. getChangeXML renders a DTO's
 * current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.supplier;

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
 * Declares no fields of its own. Each call builds a fresh parameter array and row mapper. The SQL
 * text lives in local constants returned by public get...Statement methods, and the finders call
 * those methods, so an override of one statement reaches its finder.
 */
public class SolPuopLinkDbDAO extends BaseDbDAO implements ISolPuopLinkDAO {

	/**
	 * Returns a constant version string fixed in code; nothing in this class reads or compares it.
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.16";
	}

	/**
	 * Casts the entity to SolPuopLinkDTO, so any other entity type fails with ClassCastException.
	 * The result is a fragment, not a document: a table element at two-space indent carrying the
	 * entity's action, with one four-space-indented child per attribute. Each current and old
	 * value is written on its own, so a null leaves out just that tag, and a value present on one
	 * side only produces one tag of the pair.
	 */
	public String getChangeXML(PersistenceEntity dtoIn) throws UnsupportedMethodException {
		SolPuopLinkDTO dto = (SolPuopLinkDTO) dtoIn;

		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='SOL_PROD_LINK' action='").append(dtoIn.getAction()).append("'>\n");

		//
		// Write out the DTO's attributes to the buffer
		//
		Object attV;

		// Values are appended through StringBuffer.append(Object), that is, in their toString
		// form. Only the two string codes further down pass through formatXML, so keys and numbers
		// are written as they are.
		attV = dto.getPrimaryKey();
		if (attV != null) {
			buffer.append("    <SOPL_ID>").append(attV).append("</SOPL_ID>\n");
		}

		attV = dto.getOldPrimaryKey();
		if (attV != null) {
			buffer.append("    <SOPL_ID_OLD>").append(attV).append("</SOPL_ID_OLD>\n");
		}

		attV = dto.getSupplierOrguLinkId();
		if (attV != null) {
			buffer.append("    <SOL_ID>").append(attV).append("</SOL_ID>\n");
		}

		attV = dto.getOldSupplierOrguLinkId();
		if (attV != null) {
			buffer.append("    <SOL_ID_OLD>").append(attV).append("</SOL_ID_OLD>\n");
		}

		attV = dto.getMinOrdQty();
		if (attV != null) {
			buffer.append("    <SOPL_MIN_ORD_QTY>").append(attV).append("</SOPL_MIN_ORD_QTY>\n");
		}

		attV = dto.getOldMinOrdQty();
		if (attV != null) {
			buffer.append("    <SOPL_MIN_ORD_QTY_OLD>").append(attV).append("</SOPL_MIN_ORD_QTY_OLD>\n");
		}

		attV = dto.getLeadTime();
		if (attV != null) {
			buffer.append("    <SOPL_LEAD_TIME>").append(attV).append("</SOPL_LEAD_TIME>\n");
		}

		attV = dto.getOldLeadTime();
		if (attV != null) {
			buffer.append("    <SOPL_LEAD_TIME_OLD>").append(attV).append("</SOPL_LEAD_TIME_OLD>\n");
		}

		attV = dto.getShipmentType();
		if (attV != null) {
			buffer.append("    <VALC_ID_SHIP_METH>").append(attV).append("</VALC_ID_SHIP_METH>\n");
		}

		attV = dto.getOldShipmentType();
		if (attV != null) {
			buffer.append("    <VALC_ID_SHIP_METH_OLD>").append(attV).append("</VALC_ID_SHIP_METH_OLD>\n");
		}

		// Prefer-buy is a primitive boolean, so unlike the other attributes both tags are always
		// written, as 1 for true and 0 for false. For example, a link switched from secondary to
		// preferred writes 1 here and 0 in the old tag.
		buffer.append("    <SOPL_PREFER_BUY>").append(dto.getPreferBuy() ? 1 : 0).append("</SOPL_PREFER_BUY>\n");

		buffer.append("    <SOPL_PREFER_BUY_OLD>").append(dto.getOldPreferBuy() ? 1 : 0).append("</SOPL_PREFER_BUY_OLD>\n");

		attV = dto.getCurrentSell();
		if (attV != null) {
			buffer.append("    <SOPL_CURRENT_SELL>").append(attV).append("</SOPL_CURRENT_SELL>\n");
		}

		attV = dto.getOldCurrentSell();
		if (attV != null) {
			buffer.append("    <SOPL_CURRENT_SELL_OLD>").append(attV).append("</SOPL_CURRENT_SELL_OLD>\n");
		}

		attV = dto.getSupplierGroupId();
		if (attV != null) {
			buffer.append("    <SUPG_ID>").append(attV).append("</SUPG_ID>\n");
		}

		attV = dto.getOldSupplierGroupId();
		if (attV != null) {
			buffer.append("    <SUPG_ID_OLD>").append(attV).append("</SUPG_ID_OLD>\n");
		}

		attV = dto.getProdUnitOfPurchQty();
		if (attV != null) {
			buffer.append("    <SOPL_CONTENTS>").append(attV).append("</SOPL_CONTENTS>\n");
		}

		attV = dto.getOldProdUnitOfPurchQty();
		if (attV != null) {
			buffer.append("    <SOPL_CONTENTS_OLD>").append(attV).append("</SOPL_CONTENTS_OLD>\n");
		}

		// The supplier product code is free text, so it goes through formatXML before being placed
		// between tags. The null check then tests formatXML's result rather than the raw getter
		// value.
		attV = formatXML(dto.getSupplierProductCode());
		if (attV != null) {
			buffer.append("    <SOPL_PROD_CODE>").append(attV).append("</SOPL_PROD_CODE>\n");
		}

		attV = formatXML(dto.getOldSupplierProductCode());
		if (attV != null) {
			buffer.append("    <SOPL_PROD_CODE_OLD>").append(attV).append("</SOPL_PROD_CODE_OLD>\n");
		}

		attV = dto.getProductId();
		if (attV != null) {
			buffer.append("    <PROD_ID>").append(attV).append("</PROD_ID>\n");
		}

		attV = dto.getOldProductId();
		if (attV != null) {
			buffer.append("    <PROD_ID_OLD>").append(attV).append("</PROD_ID_OLD>\n");
		}

		attV = dto.getUnomIdContents();
		if (attV != null) {
			buffer.append("    <UNOM_ID_CONTENTS>").append(attV).append("</UNOM_ID_CONTENTS>\n");
		}

		attV = dto.getOldUnomIdContents();
		if (attV != null) {
			buffer.append("    <UNOM_ID_CONTENTS_OLD>").append(attV).append("</UNOM_ID_CONTENTS_OLD>\n");
		}

		// The case size key is written under UNOM_ID_PURCHASE, the column createDTO loads it from.
		// The case size code string further down is written under UNOM_ID.
		attV = dto.getUnomIdCaseSize();
		if (attV != null) {
			buffer.append("    <UNOM_ID_PURCHASE>").append(attV).append("</UNOM_ID_PURCHASE>\n");
		}

		attV = dto.getOldUnomIdCaseSize();
		if (attV != null) {
			buffer.append("    <UNOM_ID_PURCHASE_OLD>").append(attV).append("</UNOM_ID_PURCHASE_OLD>\n");
		}

		attV = formatXML(dto.getUnomCaseSizeCode());
		if (attV != null) {
			buffer.append("    <UNOM_ID>").append(attV).append("</UNOM_ID>\n");
		}

		attV = formatXML(dto.getOldUnomCaseSizeCode());
		if (attV != null) {
			buffer.append("    <UNOM_ID_OLD>").append(attV).append("</UNOM_ID_OLD>\n");
		}

		attV = dto.getLCount();
		if (attV != null) {
			buffer.append("    <LCOUNT>").append(attV).append("</LCOUNT>\n");
		}

		attV = dto.getOldLCount();
		if (attV != null) {
			buffer.append("    <LCOUNT_OLD>").append(attV).append("</LCOUNT_OLD>\n");
		}

		// Only the status key reaches the XML; the status description that createDTO loads has no
		// tag here.
		attV = dto.getStatus();
		if (attV != null) {
			buffer.append("    <VALC_ID_STATUS>").append(attV).append("</VALC_ID_STATUS>\n");
		}

		attV = dto.getOldStatus();
		if (attV != null) {
			buffer.append("    <VALC_ID_STATUS_OLD>").append(attV).append("</VALC_ID_STATUS_OLD>\n");
		}

		// Closes the table element; the returned string always ends with a newline.
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Each finder asks for a fresh ResultMapper. The mapper keeps no state and delegates all of
	 * its work to the static createDTO.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {

		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper contract, whose mapRow may throw only SQLException. A
	 * PersistenceException raised while building the DTO is rethrown as an SQLException that
	 * carries only its message text, without the original exception as cause.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			try {
				return createDTO(rs);
			} catch (PersistenceException pex) {
				throw new SQLException("Problem populating result: " + pex.getMessage());
			}
		}
	}

	/**
	 * Turns a nullable numeric column into a key, so that SQL NULL becomes a null key rather than
	 * a key wrapping null. For example, a NULL SOL_ID gives getSupplierOrguLinkId() == null, which
	 * the populate methods then bind back as NULL.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk) {
		if (pk == null) {
			return null;
		} else {
			return new SimplePrimaryKey(pk);
		}
	}

	/**
	 * Reads all 17 columns strictly by position, so every SELECT in this class must list them in
	 * this order: SOPL_ID, SOL_ID, min order qty, lead time, ship method, prefer buy, current
	 * sell, SUPG_ID, SOPL_CONTENTS, product code, PROD_ID, contents unit, purchase unit, unit
	 * code, LCOUNT, status, status description. Adding or moving a column in one query shifts
	 * every later field for that query.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		int iPosition = 1;

		SolPuopLinkDTO dto = SolPuopLinkDTOHome.create();

		// Key and string fields are copied into their old counterparts right after loading, so a
		// freshly read DTO shows no difference for them. The numeric quantity fields, ship method,
		// SUPG_ID and LCOUNT get no old copy here.
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(iPosition++)));
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setSupplierOrguLinkId(simplePrimaryKey(rs.getBigDecimal(iPosition++)));
		dto.setOldSupplierOrguLinkId(dto.getSupplierOrguLinkId());
		// Plain numeric columns pass through the inherited minimiseScale, while identifier columns
		// go through simplePrimaryKey. A NULL column arrives from getBigDecimal as null.
		dto.setMinOrdQty(minimiseScale(rs.getBigDecimal(iPosition++)));
		dto.setLeadTime(minimiseScale(rs.getBigDecimal(iPosition++)));
		dto.setShipmentType(minimiseScale(rs.getBigDecimal(iPosition++)));
		// JDBC getInt returns 0 for SQL NULL, so NULL, 0 and any value other than exactly 1 all
		// load as false. Only 1 loads as true.
		dto.setPreferBuy(rs.getInt(iPosition++) == 1);
		dto.setOldPreferBuy(dto.getPreferBuy());
		dto.setCurrentSell(minimiseScale(rs.getBigDecimal(iPosition++)));
		dto.setSupplierGroupId(minimiseScale(rs.getBigDecimal(iPosition++)));
		// SOPL_CONTENTS is loaded into prodUnitOfPurchQty, the same field that the
		// purchase-quantity finder binds against SOPL_CONTENTS.
		dto.setProdUnitOfPurchQty(minimiseScale(rs.getBigDecimal(iPosition++)));
		dto.setSupplierProductCode(rs.getString(iPosition++));
		dto.setOldSupplierProductCode(dto.getSupplierProductCode());
		dto.setProductId(simplePrimaryKey(rs.getBigDecimal(iPosition++)));
		dto.setOldProductId(dto.getProductId());
		dto.setUnomIdContents(simplePrimaryKey(rs.getBigDecimal(iPosition++)));
		dto.setOldUnomIdContents(dto.getUnomIdContents());
		dto.setUnomIdCaseSize(simplePrimaryKey(rs.getBigDecimal(iPosition++)));
		dto.setOldUnomIdCaseSize(dto.getUnomIdCaseSize());
		// Position 14 holds the joined unit_of_measure code in most queries. The finders by
		// supplier code and by product code select cast(null as integer) in that position instead,
		// so this field comes back null from them.
		dto.setUnomCaseSizeCode(rs.getString(iPosition++));
		dto.setOldUnomCaseSizeCode(dto.getUnomCaseSizeCode());
		// LCOUNT is kept on the DTO because update and delete bind it back as the expected lock
		// count.
		dto.setLCount(minimiseScale(rs.getBigDecimal(iPosition++)));
		dto.setStatus(simplePrimaryKey(rs.getBigDecimal(iPosition++)));
		dto.setOldStatus(dto.getStatus());
		dto.setStatusDesc(rs.getString(iPosition++));
		dto.setOldStatusDesc(dto.getStatusDesc());

		// Both flags are set only after every column has been read, so an SQLException part-way
		// through never yields a flagged DTO.
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	/**
	 * Get a DTO attached to this DAO by its primary key.
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey id) throws PersistenceException {
		// Delegates entirely to the inherited fetchByPrimaryKeyImpl. The primary-key SQL and its
		// parameter array are provided by the two methods that follow.
		return fetchByPrimaryKeyImpl(transactionContext, id);
	}

	/**
	 * Returns the SQL statement required to find a SolPuopLinkDTO
	 * by primary key
	 */
	public String getFetchByPrimaryKeyStatement() {
		// The INNER JOIN on unit_of_measure returns only links whose UNOM_ID_PURCHASE matches a
		// unit row, so a link with a NULL or unmatched purchase unit yields no row. The correlated
		// subquery gives a NULL statusDesc when no validation_code row matches.
		final String SQL_FIND_PRIMARY_KEY = "SELECT s.SOPL_ID,s.SOL_ID,s.SOPL_MIN_ORD_QTY,s.SOPL_LEAD_TIME,s.VALC_ID_SHIP_METH,s.SOPL_PREFER_BUY,s.SOPL_CURRENT_SELL,s.SUPG_ID,s.SOPL_CONTENTS ,s.SOPL_PROD_CODE ,s.PROD_ID,s.UNOM_ID_CONTENTS,s.UNOM_ID_PURCHASE,UNOM.unom_code,s.LCOUNT,s.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = s.valc_id_status) as statusDesc" +
				" FROM SOL_PROD_LINK s" +
				" INNER JOIN unit_of_measure UNOM ON s.UNOM_ID_PURCHASE = UNOM.unom_id " +
				" WHERE s.SOPL_ID = ?";
		return SQL_FIND_PRIMARY_KEY;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {

		int position = 0;
		Object[] statementData = new Object[1];

		// A key that is not a SimplePrimaryKey fails the cast with ClassCastException. A null key
		// is bound as NULL, and SOPL_ID = NULL matches no row in SQL, so the fetch then finds
		// nothing.
		statementData[position++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return statementData;
	}

	/**
	 * Returns the first matching row, or null when none matches. The SQL has no ORDER BY, so if
	 * several rows match, the database decides which one comes first.
	 */
	public SolPuopLinkDTO findBySolIdAndProdIDAndUnomIdAndPurchQty(ITransactionContext transactionContext, PrimaryKey supplierOrguLinkId, PrimaryKey prodId, PrimaryKey unomIdCaseSize, BigDecimal prodUnitOfPurchQty) throws PersistenceException {

		// All four criteria are checked before any database work and fail with
		// IllegalArgumentException. These checks sit outside the try block, so their exceptions
		// are neither logged nor wrapped.
		if (supplierOrguLinkId == null) {
			throw new IllegalArgumentException("supplierOrguLinkId cannot be null");
		}
		if (prodId == null) {
			throw new IllegalArgumentException("productId cannot be null");
		}
		if (unomIdCaseSize == null) {
			throw new IllegalArgumentException("unomIdCaseSize cannot be null");
		}
		if (prodUnitOfPurchQty == null) {
			throw new IllegalArgumentException("prodUnitOfPurchQty cannot be null");
		}

		SolPuopLinkDTO uniqueDTO = null;

		try {
			// Create SQL statement parameters
			Object[] statementData = populateFindBySolIdAndProdIDAndUnomIdAndPurchQtyStatement(transactionContext, supplierOrguLinkId, prodId, unomIdCaseSize, prodUnitOfPurchQty);

			List dtos = jdbctemplate.query(getFindBySolIdAndProdIDAndUnomIdAndPurchQtyStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

			if (dtos.size() > 0) {
				uniqueDTO = (SolPuopLinkDTO) dtos.iterator().next();
			}

		} catch (PersistenceException pex) {
			// A PersistenceException, for example from the populate step or createRowMapper,
			// passes through unchanged. Catching it first keeps the generic handler below from
			// wrapping it a second time.
			throw pex;
		} catch (Exception sqle) {
			// Anything else, including Spring's data-access exceptions, is logged and rethrown as
			// a PersistenceException with the original exception as cause.
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return uniqueDTO;
	}

	/**
	 * Returns the SQL statement required to find a SolPuopLinkDTO
	 * by SolId, ProdID, UnomId and PurchQty
	 */
	public String getFindBySolIdAndProdIDAndUnomIdAndPurchQtyStatement() {
		// Placeholders bind in the order SOL_ID, PROD_ID, UNOM_ID_PURCHASE, SOPL_CONTENTS,
		// matching the array built by the populate method below. Reordering one side without the
		// other binds values to the wrong columns.
		final String SQL_FIND_SOL_PROD_UNOM_PURCH_QTY = "SELECT s.SOPL_ID,s.SOL_ID,s.SOPL_MIN_ORD_QTY,s.SOPL_LEAD_TIME,s.VALC_ID_SHIP_METH,s.SOPL_PREFER_BUY,s.SOPL_CURRENT_SELL,s.SUPG_ID,s.SOPL_CONTENTS ,s.SOPL_PROD_CODE ,s.PROD_ID,s.UNOM_ID_CONTENTS,s.UNOM_ID_PURCHASE,UNOM.unom_code,s.LCOUNT,s.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = s.valc_id_status) as statusDesc" +
				" FROM SOL_PROD_LINK s" +
				" INNER JOIN unit_of_measure UNOM ON s.UNOM_ID_PURCHASE = UNOM.unom_id " +
				" WHERE s.SOL_ID=? " +
				" AND s.PROD_ID=?" +
				" AND s.UNOM_ID_PURCHASE=?" +
				" AND s.SOPL_CONTENTS=?";
		return SQL_FIND_SOL_PROD_UNOM_PURCH_QTY;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFindBySolIdAndProdIDAndUnomIdAndPurchQtyStatement(ITransactionContext transactionContext, PrimaryKey supplierOrguLinkId, PrimaryKey prodId, PrimaryKey unomIdCaseSize, BigDecimal prodUnitOfPurchQty) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[4];

		// Keys are unwrapped to their raw ids. The purchase quantity is already a BigDecimal and
		// is bound as it is.
		statementData[position++] = supplierOrguLinkId == null ? null : ((SimplePrimaryKey) supplierOrguLinkId).getId();
		statementData[position++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();
		statementData[position++] = unomIdCaseSize == null ? null : ((SimplePrimaryKey) unomIdCaseSize).getId();
		statementData[position++] = prodUnitOfPurchQty;

		return statementData;
	}

	/**
	 * No argument is checked here. A null argument is bound as NULL, its comparison matches no
	 * row, and the method then returns null.
	 */
	public SolPuopLinkDTO fetchByPreferBuyOrguIdProdId(ITransactionContext transactionContext, Boolean preferBuy, PrimaryKey orguId, PrimaryKey prodId) throws PersistenceException {
		SolPuopLinkDTO uniqueDTO = null;

		try {
			// Create SQL statement parameters
			Object[] statementData = populateFetchByPreferBuyOrguIdProdIdStatement(transactionContext, preferBuy, orguId, prodId);

			List dtos = jdbctemplate.query(getFetchByPreferBuyOrguIdProdIdStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

			if (dtos.size() > 0) {
				uniqueDTO = (SolPuopLinkDTO) dtos.iterator().next();
			}

		} catch (PersistenceException pex) {
			throw pex;

		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return uniqueDTO;
	}

	/**
	 * Returns the SQL statement required to find a SolPuopLinkDTO
	 * by PreferBuy, OrguId and ProdId
	 */
	public String getFetchByPreferBuyOrguIdProdIdStatement() {
		// The prefer-buy and organisation conditions sit in the ON clause of the UNIT_OF_MEASURE
		// join rather than in WHERE; because all joins are inner, this filters the same rows.
		// Those two placeholders come first in the text, so parameters bind as preferBuy, orguId,
		// then prodId from the WHERE clause.
		final String SQL_FIND_PREFER_BUY = "SELECT SOL_PROD_LINK.SOPL_ID ,SOL_PROD_LINK.SOL_ID ,SOL_PROD_LINK.SOPL_MIN_ORD_QTY ,SOL_PROD_LINK.SOPL_LEAD_TIME ,SOL_PROD_LINK.VALC_ID_SHIP_METH ,SOL_PROD_LINK.SOPL_PREFER_BUY ,SOL_PROD_LINK.SOPL_CURRENT_SELL ,SOL_PROD_LINK.SUPG_ID ,SOL_PROD_LINK.SOPL_CONTENTS ,SOL_PROD_LINK.SOPL_PROD_CODE ,SOL_PROD_LINK.PROD_ID,SOL_PROD_LINK.UNOM_ID_CONTENTS,SOL_PROD_LINK.UNOM_ID_PURCHASE,UNIT_OF_MEASURE.UNOM_CODE ,SOL_PROD_LINK.LCOUNT ,SOL_PROD_LINK.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = SOL_PROD_LINK.valc_id_status) as statusDesc " +
				"FROM SOL_PROD_LINK " +
				"INNER JOIN SUPP_ORGU_LINK ON SUPP_ORGU_LINK.SOL_ID = SOL_PROD_LINK.SOL_ID " +
				"INNER JOIN UNIT_OF_MEASURE ON SOL_PROD_LINK.UNOM_ID_PURCHASE = UNIT_OF_MEASURE.UNOM_ID " +
				"AND SOL_PROD_LINK.SOPL_PREFER_BUY = ? " +
				"AND SUPP_ORGU_LINK.ORGU_ID = ? " +
				"WHERE SOL_PROD_LINK.PROD_ID = ? ";
		return SQL_FIND_PREFER_BUY;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFetchByPreferBuyOrguIdProdIdStatement(ITransactionContext transactionContext, Boolean preferBuy, PrimaryKey orguId, PrimaryKey prodId) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[3];

		// The Boolean is passed through unchanged, null included, as the first parameter.
		statementData[position++] = preferBuy == null ? null : preferBuy;
		statementData[position++] = orguId == null ? null : ((SimplePrimaryKey) orguId).getId();
		statementData[position++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();

		return statementData;
	}

	/**
	 * Matches on the supplier's code rather than a supplier key: the organisation-link, supplier
	 * and product joins each carry one of the three filters. Like the other single-row finders, it
	 * returns the first row or null.
	 */
	public SolPuopLinkDTO findBySupplierCodeProdIdAndOrguId(ITransactionContext transactionContext, PrimaryKey orguId, String supplierCode, PrimaryKey prodId) throws PersistenceException {
		SolPuopLinkDTO uniqueDTO = null;

		try {
			// Create SQL statement parameters
			Object[] statementData = populateFindBySupplierCodeProdIdAndOrguIdStatement(transactionContext, orguId, supplierCode, prodId);

			List dtos = jdbctemplate.query(getFindBySupplierCodeProdIdAndOrguIdStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

			if (dtos.size() > 0) {
				uniqueDTO = (SolPuopLinkDTO) dtos.iterator().next();
			}

		} catch (PersistenceException pex) {
			throw pex;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return uniqueDTO;
	}

	/**
	 * Returns the SQL statement required to find a SolPuopLinkDTO
	 * by supplierCode, OrguId and ProdId
	 */
	public String getFindBySupplierCodeProdIdAndOrguIdStatement() {
		// There is no unit_of_measure join here. Position 14 is cast(null as integer), which keeps
		// the column count and order that createDTO expects, so the DTO has no unit code. The
		// PRODUCT join with p.PROD_ID = ? also requires the product row to exist.
		String SQL_FIND_SUPPLIER_CODE = "SELECT spl.SOPL_ID,spl.SOL_ID,spl.SOPL_MIN_ORD_QTY,spl.SOPL_LEAD_TIME,spl.VALC_ID_SHIP_METH,spl.SOPL_PREFER_BUY,spl.SOPL_CURRENT_SELL,spl.SUPG_ID,spl.SOPL_CONTENTS,spl.SOPL_PROD_CODE ,spl.PROD_ID,spl.UNOM_ID_CONTENTS,spl.UNOM_ID_PURCHASE," +
				"cast(null as integer),spl.LCOUNT,spl.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = spl.valc_id_status) as statusDesc" +
				" FROM SOL_PROD_LINK spl" +
				" INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID" +
				"                              AND sol.ORGU_ID = ?" +
				" INNER JOIN SUPPLIER s ON s.SUPP_ID = sol.SUPP_ID" +
				"                      AND s.SUPP_CODE = ?" +
				" INNER JOIN PRODUCT p ON p.PROD_ID = spl.PROD_ID" +
				"                     AND p.PROD_ID = ?";
		return SQL_FIND_SUPPLIER_CODE;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFindBySupplierCodeProdIdAndOrguIdStatement(ITransactionContext transactionContext, PrimaryKey orguId, String supplierCode, PrimaryKey prodId) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[3];

		statementData[position++] = orguId == null ? null : ((SimplePrimaryKey) orguId).getId();
		// Placeholder order is orguId, supplier code, then prodId, the order in which they appear
		// in the join conditions.
		statementData[position++] = supplierCode;
		statementData[position++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();

		return statementData;
	}

	/**
	 * Returns a record block of the DTOs attached to this DAO by supplier link id and product id.
	 */
	public RecordBlock findBySolIdAndProdId(ITransactionContext transactionContext, PrimaryKey solId, PrimaryKey prodId, int pageNumber, int pageSize) throws PersistenceException {
		// The checks run in this order, so a page number below 1 is reported even when the keys
		// are also null; for example, pageNumber 0 throws InvalidStartRecordException.
		if (pageNumber < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (solId == null) {
			throw new IllegalArgumentException("solId cannot be null");
		}
		if (prodId == null) {
			throw new IllegalArgumentException("prodId cannot be null");
		}

		List dtos = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A pageSize of 0 returns RecordBlock.EMPTY_BLOCK without querying. Any other size,
		// negative included, runs the query.
		if (pageSize != 0) {
			try {
				// Create SQL statement parameters
				Object[] statementData = populateFindBySolIdAndProdIdStatement(transactionContext, solId, prodId);

				// The query fetches every matching row. pageNumber and pageSize are not applied in
				// SQL and are only passed on to RecordBlock.
				dtos = jdbctemplate.query(getFindBySolIdAndProdIdStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

				// The last argument is pageNumber + rows - 1. For example, page 1 with 3 rows
				// gives 3, page 1 with no rows gives 0, and page 4 with 2 rows gives 5.
				recordBlock = new RecordBlock(dtos, pageNumber, pageSize, 0, pageNumber + dtos.size() - 1);

			} catch (PersistenceException pex) {
				throw pex;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the SQL statement required to find a list of SolPuopLinkDTO
	 * by Supplier Link Id and Product Id
	 */
	public String getFindBySolIdAndProdIdStatement() {
		// Selects the standard 17 columns with the unit join. SOL_ID then PROD_ID bind in that
		// order.
		final String SQL_FIND_SOL_PROD = "SELECT s.SOPL_ID,s.SOL_ID,s.SOPL_MIN_ORD_QTY,s.SOPL_LEAD_TIME,s.VALC_ID_SHIP_METH,s.SOPL_PREFER_BUY,s.SOPL_CURRENT_SELL,s.SUPG_ID,s.SOPL_CONTENTS,s.SOPL_PROD_CODE ,s.PROD_ID,s.UNOM_ID_CONTENTS,s.UNOM_ID_PURCHASE,UNOM.UNOM_CODE ,s.LCOUNT,s.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = s.valc_id_status) as statusDesc " +
				"FROM SOL_PROD_LINK s " +
				"INNER JOIN unit_of_measure UNOM ON s.UNOM_ID_PURCHASE = UNOM.unom_id " +
				" WHERE s.SOL_ID = ? AND s.PROD_ID = ?";
		return SQL_FIND_SOL_PROD;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFindBySolIdAndProdIdStatement(ITransactionContext transactionContext, PrimaryKey solId, PrimaryKey prodId) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[2];

		// Both keys are unwrapped in SOL_ID, PROD_ID order. Nulls cannot arrive from
		// findBySolIdAndProdId, which rejects them first.
		statementData[position++] = solId == null ? null : ((SimplePrimaryKey) solId).getId();
		statementData[position++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();

		return statementData;
	}

	/**
	 * Returns a record block of the DTOs attached to this DAO by supplier link id, product id and where a product price exists.
	 */
	public RecordBlock findBySolIdProdIdAndProdPriceExists(ITransactionContext transactionContext, PrimaryKey solId, PrimaryKey prodId, int pageNumber, int pageSize) throws PersistenceException {
		// Same validation order and pageSize-zero shortcut as findBySolIdAndProdId.
		if (pageNumber < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (solId == null) {
			throw new IllegalArgumentException("solId cannot be null");
		}
		if (prodId == null) {
			throw new IllegalArgumentException("prodId cannot be null");
		}

		List dtos = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (pageSize != 0) {
			try {
				// Create SQL statement parameters
				Object[] statementData = populateFindBySolIdProdIdAndProdPriceExistsStatement(transactionContext, solId, prodId);

				dtos = jdbctemplate.query(getFindBySolIdProdIdAndProdPriceExistsStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

				// Same block arithmetic as findBySolIdAndProdId: the last argument is pageNumber +
				// rows - 1.
				recordBlock = new RecordBlock(dtos, pageNumber, pageSize, 0, pageNumber + dtos.size() - 1);

			} catch (PersistenceException pex) {
				throw pex;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the SQL statement required to find a list of SolPuopLinkDTO
	 * by Supplier Link Id, Product Id and where a price exists
	 */
	public String getFindBySolIdProdIdAndProdPriceExistsStatement() {
		// The INNER JOIN to sol_prod_price keeps only links with at least one price row. A link
		// with several price rows comes back once per price row; for example, three prices give
		// three equal DTOs in the block.
		final String SQL_FIND_SOL_PROD_PRICE_EXISTS = "SELECT s.SOPL_ID,s.SOL_ID,s.SOPL_MIN_ORD_QTY,s.SOPL_LEAD_TIME,s.VALC_ID_SHIP_METH,s.SOPL_PREFER_BUY,s.SOPL_CURRENT_SELL,s.SUPG_ID,s.SOPL_CONTENTS,s.SOPL_PROD_CODE ,s.PROD_ID,s.UNOM_ID_CONTENTS,s.UNOM_ID_PURCHASE,UNOM.UNOM_CODE ,s.LCOUNT,s.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = s.valc_id_status) as statusDesc " +
				"FROM SOL_PROD_LINK s " +
				"INNER JOIN unit_of_measure UNOM ON s.UNOM_ID_PURCHASE = UNOM.unom_id " +
				" INNER JOIN sol_prod_price  SOL_PP ON s.SOPL_ID = SOL_PP.sopl_id " +
				" WHERE s.SOL_ID = ? AND s.PROD_ID = ?";
		return SQL_FIND_SOL_PROD_PRICE_EXISTS;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFindBySolIdProdIdAndProdPriceExistsStatement(ITransactionContext transactionContext, PrimaryKey solId, PrimaryKey prodId) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[2];

		// SOL_ID then PROD_ID, matching the two placeholders in the WHERE clause.
		statementData[position++] = solId == null ? null : ((SimplePrimaryKey) solId).getId();
		statementData[position++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();

		return statementData;
	}

	/**
	 * Returns a record block of the DTOs attached to this DAO by supplier link id, product id and where the supplier is a secondary supplier.
	 */
	public RecordBlock findBySolIdAndProdIdAndSecondarySupplier(ITransactionContext transactionContext, PrimaryKey solId, PrimaryKey prodId, int pageNumber, int pageSize) throws PersistenceException {
		// Same validation order and pageSize-zero shortcut as the other block finders.
		if (pageNumber < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (solId == null) {
			throw new IllegalArgumentException("solId cannot be null");
		}
		if (prodId == null) {
			throw new IllegalArgumentException("prodId cannot be null");
		}

		List dtos = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (pageSize != 0) {
			try {
				// Create SQL statement parameters
				Object[] statementData = populateFindBySolIdAndProdIdAndSecondarySupplierStatement(transactionContext, solId, prodId);

				dtos = jdbctemplate.query(getFindBySolIdAndProdIdAndSecondarySupplierStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

				// Same block arithmetic as findBySolIdAndProdId.
				recordBlock = new RecordBlock(dtos, pageNumber, pageSize, 0, pageNumber + dtos.size() - 1);

			} catch (PersistenceException pex) {
				throw pex;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the SQL statement required to find a list of SolPuopLinkDTO
	 * by Supplier Link Id, Product Id and where preferBuy = 0 (is a secondary supplier)
	 */
	public String getFindBySolIdAndProdIdAndSecondarySupplierStatement() {
		// The secondary condition compares SOPL_PREFER_BUY with the string literal '0' instead of
		// a bound parameter. Only SOL_ID and PROD_ID are parameters, in that order.
		final String SQL_FIND_SOL_AND_SECOND_SUPP = "SELECT s.SOPL_ID,s.SOL_ID,s.SOPL_MIN_ORD_QTY,s.SOPL_LEAD_TIME,s.VALC_ID_SHIP_METH,s.SOPL_PREFER_BUY,s.SOPL_CURRENT_SELL," +
				"s.SUPG_ID,s.SOPL_CONTENTS,s.SOPL_PROD_CODE ,s.PROD_ID,s.UNOM_ID_CONTENTS,s.UNOM_ID_PURCHASE,UNOM.UNOM_CODE ,s.LCOUNT,s.VALC_ID_STATUS," +
				"(SELECT valc_desc FROM validation_code WHERE valc_id = s.valc_id_status) as statusDesc " +
				"FROM SOL_PROD_LINK s INNER JOIN unit_of_measure UNOM ON s.UNOM_ID_PURCHASE = UNOM.unom_id  " +
				"WHERE s.SOL_ID = ? AND s.SOPL_PREFER_BUY = '0' AND s.PROD_ID = ?";
		return SQL_FIND_SOL_AND_SECOND_SUPP;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFindBySolIdAndProdIdAndSecondarySupplierStatement(ITransactionContext transactionContext, PrimaryKey solId, PrimaryKey prodId) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[2];

		statementData[position++] = solId == null ? null : ((SimplePrimaryKey) solId).getId();
		statementData[position++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();

		return statementData;
	}

	/**
	 * Returns a record block of the DTOs attached to this DAO by supplier link id and product code.
	 */
	public RecordBlock findBySolIdAndProdCode(ITransactionContext transactionContext, PrimaryKey solId, String prodCode, int pageNumber, int pageSize) throws PersistenceException {
		// A null product code is rejected here, before the page-size shortcut, so even a pageSize
		// of 0 throws for it.
		if (pageNumber < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (solId == null) {
			throw new IllegalArgumentException("solId cannot be null");
		}
		if (prodCode == null) {
			throw new IllegalArgumentException("prodCode cannot be null");
		}

		List dtos = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (pageSize != 0) {
			try {
				// Create SQL statement parameters
				Object[] statementData = populateFindBySolIdAndProdCodeStatement(transactionContext, solId, prodCode);

				dtos = jdbctemplate.query(getFindBySolIdAndProdCodeStatement(), statementData, getArgumentTypes(statementData), createRowMapper());

				// Same block arithmetic as findBySolIdAndProdId.
				recordBlock = new RecordBlock(dtos, pageNumber, pageSize, 0, pageNumber + dtos.size() - 1);

			} catch (PersistenceException pex) {
				throw pex;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the SQL statement required to find a list of SolPuopLinkDTO
	 * by Supplier Link Id and Product Code
	 */
	public String getFindBySolIdAndProdCodeStatement() {
		// Selects from SOL_PROD_LINK alone, with cast(null as integer) keeping position 14. Links
		// are therefore found whatever their purchase unit, and they come back without a unit
		// code. SOPL_PROD_CODE is matched by exact equality.
		final String SQL_FIND_SOL_PROD_CODE = "SELECT s.SOPL_ID,s.SOL_ID,s.SOPL_MIN_ORD_QTY,s.SOPL_LEAD_TIME,s.VALC_ID_SHIP_METH,s.SOPL_PREFER_BUY,s.SOPL_CURRENT_SELL," +
				"s.SUPG_ID,s.SOPL_CONTENTS,s.SOPL_PROD_CODE ,s.PROD_ID,s.UNOM_ID_CONTENTS,s.UNOM_ID_PURCHASE," +
				"cast(null as integer) " +
				",s.LCOUNT,s.VALC_ID_STATUS,(SELECT valc_desc FROM validation_code WHERE valc_id = s.valc_id_status) as statusDesc " +
				"FROM SOL_PROD_LINK s  " +
				"WHERE s.SOL_ID = ? AND s.SOPL_PROD_CODE = ?";
		return SQL_FIND_SOL_PROD_CODE;
	}

	/**
	 * Populate the statement with the data from the parameters
	 */
	public Object[] populateFindBySolIdAndProdCodeStatement(ITransactionContext transactionContext, PrimaryKey solId, String prodCode) throws SQLException, UnsupportedMethodException, PersistenceException {
		int position = 0;
		Object[] statementData = new Object[2];

		statementData[position++] = solId == null ? null : ((SimplePrimaryKey) solId).getId();
		// The product code string is bound unchanged, after the SOL_ID key.
		statementData[position++] = prodCode;

		return statementData;
	}

	/**
	 * Statement number 1 is the only one the create hooks below accept; any other number reaches
	 * their default branches.
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {

		dto = createImpl(transactionContext, dto, 1);

		return dto;
	}

	/**
	 * Returns the SQL statement for inserting data, by statement number
	 */
	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// Column order here differs from the SELECT lists, because SOPL_PROD_CODE comes
				// before PROD_ID and SOPL_CONTENTS. The 15 placeholders are filled by position
				// from populateCreateStatement, whose array must follow this order.
				final String INSERT_INTO_SOL_PROD_LINK = "INSERT INTO SOL_PROD_LINK" +
						" ( SOPL_ID,SOL_ID,SOPL_MIN_ORD_QTY,SOPL_LEAD_TIME,VALC_ID_SHIP_METH,SOPL_PREFER_BUY,SOPL_CURRENT_SELL," +
						"SUPG_ID,SOPL_PROD_CODE ,PROD_ID ,SOPL_CONTENTS ,UNOM_ID_CONTENTS ,UNOM_ID_PURCHASE ,LCOUNT,VALC_ID_STATUS)" +
						"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				return INSERT_INTO_SOL_PROD_LINK;

			default:
				// An unknown number throws java.lang.Error. That is not an Exception, so it
				// escapes catch (Exception) handlers and is not wrapped as a PersistenceException.
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populate the DTO with a generated primary key.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dtoIn, int statementNumber) throws PersistenceException {
		switch (statementNumber) {
			case 1:
				SolPuopLinkDTO dto = (SolPuopLinkDTO) dtoIn;

				// The key is the next value of SOL_PROD_LINK_SEQ, obtained through getPrimaryKey,
				// and it replaces any key the DTO already had.
				dto.setPrimaryKey(getPrimaryKey(transactionContext, dtoIn, statementNumber));
				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Generate primary key.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dtoIn, int statementNumber) throws PersistenceException {
		switch (statementNumber) {
			case 1:

				return getNextDatabaseId(transactionContext, "SOL_PROD_LINK_SEQ");

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Populate the statement with the data from the DTO
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dtoIn, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
		Object[] statementData = null;
		switch (statementNumber) {
			case 1:
				statementData = new Object[15];
				SolPuopLinkDTO dto = (SolPuopLinkDTO) dtoIn;
				int position = 0;

				// The DTO's lock count is reset to Constants.ZERO before binding, so a new row
				// starts from that value whatever LCount the caller set. The DTO in memory then
				// holds the same count as the inserted row, which update and delete bind later.
				dto.setLCount(Constants.ZERO);
				// Parameters follow the INSERT column list: the purchase quantity sits eleventh,
				// after PROD_ID, and the status key comes last.
				statementData[position++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();
				statementData[position++] = dto.getSupplierOrguLinkId() == null ? null : ((SimplePrimaryKey) dto.getSupplierOrguLinkId()).getId();
				statementData[position++] = dto.getMinOrdQty();
				statementData[position++] = dto.getLeadTime();
				statementData[position++] = dto.getShipmentType();
				// Prefer-buy is bound as a Boolean object; populateUpdateStatement binds it the
				// same way.
				statementData[position++] = new Boolean(dto.getPreferBuy());
				statementData[position++] = dto.getCurrentSell();
				statementData[position++] = dto.getSupplierGroupId();
				statementData[position++] = dto.getSupplierProductCode();
				statementData[position++] = dto.getProductId() == null ? null : ((SimplePrimaryKey) dto.getProductId()).getId();
				statementData[position++] = dto.getProdUnitOfPurchQty();
				statementData[position++] = dto.getUnomIdContents() == null ? null : ((SimplePrimaryKey) dto.getUnomIdContents()).getId();
				statementData[position++] = dto.getUnomIdCaseSize() == null ? null : ((SimplePrimaryKey) dto.getUnomIdCaseSize()).getId();
				statementData[position++] = dto.getLCount();
				statementData[position++] = dto.getStatus() == null ? null : ((SimplePrimaryKey) dto.getStatus()).getId();
				// The entity is flagged persisted while its parameters are built, before the
				// statement that uses them runs.
				dtoIn.setPersisted();
				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}
		return statementData;
	}

	/**
	 * Uses statement number 1, the only one the update hooks accept.
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		dto = updateImpl(transactionContext, dto, 1);

		return dto;
	}

	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// Optimistic locking: the row matches only while LCOUNT still equals the value
				// bound for it, and the same statement increments LCOUNT. For example, two readers
				// both load LCOUNT 4; the first update makes it 5, so the second update's LCOUNT=4
				// matches no row. SOPL_ID itself is never changed.
				final String SQL_UPDATE = " UPDATE SOL_PROD_LINK SET " +
						"SOL_ID=? ," +
						"SOPL_MIN_ORD_QTY=? ," +
						"SOPL_LEAD_TIME=? ," +
						"VALC_ID_SHIP_METH=? ," +
						"VALC_ID_STATUS=? ," +
						"SOPL_PREFER_BUY=? ," +
						"SOPL_CURRENT_SELL=? ," +
						"SUPG_ID=? ," +
						"SOPL_PROD_CODE=? ," +
						"PROD_ID=? ," +
						"SOPL_CONTENTS=? ," +
						"UNOM_ID_CONTENTS=? ," +
						"UNOM_ID_PURCHASE=? ," +
						"LCOUNT=LCOUNT+1 " +
						"WHERE " +
						"SOPL_ID=? AND LCOUNT=?";
				return SQL_UPDATE;

			default:
				throw new Error("Invalid statement number");
		}
	}

	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dtoIn, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] statementData = null;
		switch (statementNumber) {
			case 1:
				statementData = new Object[15];
				SolPuopLinkDTO dto = (SolPuopLinkDTO) dtoIn;
				int position = 0;

				// The 15 values follow the SET list and then the WHERE clause. Status is fifth
				// here, unlike in the insert, and the primary key and the expected LCOUNT come
				// last; LCOUNT=LCOUNT+1 takes no parameter.
				statementData[position++] = dto.getSupplierOrguLinkId() == null ? null : ((SimplePrimaryKey) dto.getSupplierOrguLinkId()).getId();
				statementData[position++] = dto.getMinOrdQty();
				statementData[position++] = dto.getLeadTime();
				statementData[position++] = dto.getShipmentType();
				statementData[position++] = dto.getStatus() == null ? null : ((SimplePrimaryKey) dto.getStatus()).getId();
				statementData[position++] = new Boolean(dto.getPreferBuy());
				statementData[position++] = dto.getCurrentSell();
				statementData[position++] = dto.getSupplierGroupId();
				statementData[position++] = dto.getSupplierProductCode();
				statementData[position++] = dto.getProductId() == null ? null : ((SimplePrimaryKey) dto.getProductId()).getId();
				statementData[position++] = dto.getProdUnitOfPurchQty();
				statementData[position++] = dto.getUnomIdContents() == null ? null : ((SimplePrimaryKey) dto.getUnomIdContents()).getId();
				statementData[position++] = dto.getUnomIdCaseSize() == null ? null : ((SimplePrimaryKey) dto.getUnomIdCaseSize()).getId();
				statementData[position++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();
				// Binds the DTO's current LCount as the expected value; this method does not
				// change it.
				statementData[position++] = dto.getLCount();

				dtoIn.setPersisted();
				break;

			default:
				// Unlike the create hooks, an unknown statement number here is reported as an
				// SQLException.
				throw new SQLException("Invalid statement number");
		}
		return statementData;
	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// Deletes only when both the key and the lock count match, so a row updated since
				// the DTO was read stays in place.
				final String DELETE_ONE_SOL_PROD_LINK = "DELETE FROM SOL_PROD_LINK WHERE SOPL_ID = ? AND LCOUNT = ?";
				return DELETE_ONE_SOL_PROD_LINK;

			default:
				throw new Error("Invalid statement number");
		}
	}

	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dtoIn, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] statementData = null;
		switch (statementNumber) {
			case 1:
				statementData = new Object[2];
				SolPuopLinkDTO dto = (SolPuopLinkDTO) dtoIn;
				int position = 0;

				// The key comes first and then the lock count, matching the two placeholders.
				// Unlike create and update, this method does not flag the DTO.
				statementData[position++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();
				statementData[position++] = dto.getLCount();

				break;

			default:
				throw new SQLException("Invalid statement number");
		}
		return statementData;
	}
}
