/*
 * Reads the currently live product group for a product through JDBC and maps each row to a
 * CurrentProductGroupDTO. fetchCurrentByProductId checks its arguments and builds the single
 * parameter with populateFetchCurrentByProductIdStatement. It then runs the SQL from
 * getFetchCurrentByProductIdStatement through the inherited jdbctemplate, turning each row into a
 * DTO via ResultMapper and createDTO. getChangeXML renders a DTO's current and old ids as an XML
 * fragment for CURRENTPRODUCTGROUP.
 */
package com.cytelin.v21.star.persistence.product;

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
 * Persistence methods for CURRENTPRODUCTGROUP.
 */
public class CurrentProductGroupDbDAO extends BaseDbDAO implements ICurrentProductGroupDAO {

	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	public String getChangeXML(PersistenceEntity dto)
			throws UnsupportedMethodException {
		CurrentProductGroupDTO currentProductGroupDTO = (CurrentProductGroupDTO) dto;
		StringBuffer buffer = new StringBuffer();

		// Each id element is written only when its value is non-null. For productGroup 12 and no
		// old id, the result is the opening table line, one PRGP_ID line and the closing tag;
		// values are appended in their toString form.
		buffer.append("  <table name='CURRENTPRODUCTGROUP' action='").append(dto.getAction()).append("'>\n");
		Object o = null;

		o = currentProductGroupDTO.getProductGroup();
		if (o != null) {
			buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
		}
		o = currentProductGroupDTO.getOldProductGroup();
		if (o != null) {
			buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
		}

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	protected RowMapper createRowMapper()
			throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	protected final static class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int i)
				throws SQLException {
			try {
				// mapRow may only throw SQLException, so a PersistenceException from createDTO is
				// rewrapped, keeping only its message; the row number is not used.
				return createDTO(resultSet);
			}
			catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		if (bd == null) {
			return null;
		}
		return new SimplePrimaryKey(bd);
	}

	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		int index = 1;
		CurrentProductGroupDTO currentProductGroupDTO = CurrentProductGroupDTOHome.create();

		// Only column 1, the prgp_id selected by the fetch statement, is read.
		currentProductGroupDTO.setProductGroup(minimiseScale(rs.getBigDecimal(index++)));
		currentProductGroupDTO.setLoaded();
		currentProductGroupDTO.setPersisted();
		return currentProductGroupDTO;
	}

	public RecordBlock fetchCurrentByProductId(ITransactionContext transactionContext, PrimaryKey productKey, int start, int blockSize)
			throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		try {
			// A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
			if (blockSize != 0) {
				Object[] params = populateFetchCurrentByProductIdStatement(transactionContext, productKey);

				list = jdbctemplate.query(getFetchCurrentByProductIdStatement(), params, getArgumentTypes(params), createRowMapper());
				// The query is not paged: every matching row is kept, and start and blockSize only
				// label the block. The last record number is start + size - 1, so start 1 with 2
				// rows gives 2, and no rows gives 0.
				recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
			}
		}
		catch (PersistenceException pe) {
			// A PersistenceException passes through unchanged, so the generic catch below does not
			// wrap it a second time.
			throw pe;
		}
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return recordBlock;
	}

	/**
	 * DISTINCT collapses duplicates when a product reaches the same group through more than one
	 * qualifying structure link. The filters keep only structures with pstr_constant and
	 * pstr_is_live both equal to 1.
	 */
	public String getFetchCurrentByProductIdStatement() {
		// get the active product group from the live structures for a given PROD_ID
		String s = "SELECT DISTINCT pg.prgp_id "
		           + "FROM PRODUCT P, "
		           + "   PROD_PGRP_LINK ppl, "
		           + "   PRODUCT_GROUP pg, "
		           + "   PRODGP_STR_LINK psl, "
		           + "   PRODGP_STRUCTURE ps "
		           + "WHERE P.prod_id = ppl.prod_id AND "
		           + " ppl.prgp_id = pg.prgp_id AND "
		           + " pg.prgp_id = psl.prgp_id AND "
		           + " psl.pstr_id = ps.pstr_id AND "
		           + " ps.pstr_constant = 1 AND "
		           + " ps.pstr_is_live = 1 AND "
		           + " P.PROD_ID = ?";
		return s;
	}

	public Object[] populateFetchCurrentByProductIdStatement(ITransactionContext transactionContext, PrimaryKey productKey)
			throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[1];
		int i = 0;

		// The key must be a SimplePrimaryKey; any other PrimaryKey type throws ClassCastException
		// here. A null key would yield a null parameter, but fetchCurrentByProductId rejects null
		// before calling this.
		params[i++] = (productKey == null)
		              ? null
		              : ((SimplePrimaryKey) productKey).getId();
		return params;
	}
}
