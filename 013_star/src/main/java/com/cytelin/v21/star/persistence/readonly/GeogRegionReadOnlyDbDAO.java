/*
 * Reads GEOG_REGION rows through the jdbctemplate inherited from BaseDbDAO and turns each into a
 * GeogRegionReadOnlyDTO. searchByCode checks its inputs and builds the single LIKE parameter via
 * populateSearchByCodeStatement. It then runs the SQL from getSearchByCodeStatement, mapping rows
 * through ResultMapper into createDTO, which reads columns by position. The rows are wrapped in a
 * RecordBlock numbered from the requested start. getChangeXML renders a DTO's current and old
 * values as an XML table fragment.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class GeogRegionReadOnlyDbDAO extends BaseDbDAO implements IGeogRegionReadOnlyDAO {

	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Each element is written only when its value is non-null. Strings pass through formatXML
	 * first, while the keys are appended using their toString.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		GeogRegionReadOnlyDTO geogRegionReadOnlyDTO = (GeogRegionReadOnlyDTO)dto;
		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='GEOG_REGION' action='").append(dto.getAction()).append("'>\n");

		Object o = null;

		o = geogRegionReadOnlyDTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <GEOR_ID>").append(o).append("</GEOR_ID>\n");
		}

		o = geogRegionReadOnlyDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <GEOR_ID_OLD>").append(o).append("</GEOR_ID_OLD>\n");
		}

		o = formatXML(geogRegionReadOnlyDTO.getCode());
		if (o != null) {
			buffer.append("    <GEOR_CODE>").append(o).append("</GEOR_CODE>\n");
		}

		o = formatXML(geogRegionReadOnlyDTO.getOldCode());
		if (o != null) {
			buffer.append("    <GEOR_CODE_OLD>").append(o).append("</GEOR_CODE_OLD>\n");
		}

		o = formatXML(geogRegionReadOnlyDTO.getName());
		if (o != null) {
			buffer.append("    <GEOR_NAME>").append(o).append("</GEOR_NAME>\n");
		}

		o = formatXML(geogRegionReadOnlyDTO.getOldName());
		if (o != null) {
			buffer.append("    <GEOR_NAME_OLD>").append(o).append("</GEOR_NAME_OLD>\n");
		}

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	protected RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException {
		return new ResultMapper();
	}

	protected final static class ResultMapper implements RowMapper {
		/**
		 * A PersistenceException from building the DTO is rewrapped as SQLException to fit the
		 * RowMapper signature. Only its message is carried over, not the cause.
		 */
		public Object mapRow(java.sql.ResultSet resultSet, int i) throws java.sql.SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * A NULL id column becomes a null key rather than a key wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		if (bd == null) return null;
		return new SimplePrimaryKey(bd);
	}

	protected static PersistenceEntity createDTO(java.sql.ResultSet rs) throws java.sql.SQLException, PersistenceException {
		// index walks the columns in SELECT order: 1 id, 2 code, 3 name. Reordering the SELECT
		// needs the same change here.
		int index = 1;

		GeogRegionReadOnlyDTO geogRegionReadOnlyDTO = GeogRegionReadOnlyDTOHome.create();

		geogRegionReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Copying each value just read into its old slot records the as-loaded state, so
		// getChangeXML emits matching current and old elements.
		geogRegionReadOnlyDTO.setOldPrimaryKey(geogRegionReadOnlyDTO.getPrimaryKey());
		geogRegionReadOnlyDTO.setCode(rs.getString(index++));
		geogRegionReadOnlyDTO.setOldCode(geogRegionReadOnlyDTO.getCode());
		geogRegionReadOnlyDTO.setName(rs.getString(index++));
		geogRegionReadOnlyDTO.setOldName(geogRegionReadOnlyDTO.getName());

		// These flags are set only after every field has been populated.
		geogRegionReadOnlyDTO.setLoaded();
		geogRegionReadOnlyDTO.setPersisted();

		return geogRegionReadOnlyDTO;
	}

	/**
	 * Matching ignores case because both the column and the parameter are upper-cased. The
	 * parameter is cast to VARCHAR(50), rows are limited to GRT_ID 2, and they are ordered by
	 * code.
	 */
	public String getSearchByCodeStatement() {
		String s = "SELECT "
		+ "gr.GEOR_ID"
		+ ",gr.GEOR_CODE"
		+ ",gr.GEOR_NAME FROM "
		+ "GEOG_REGION gr "
		+ "INNER JOIN GEOG_REGION_TYPE grt ON grt.GRT_ID = gr.GRT_ID "
		+ "WHERE UPPER(gr.GEOR_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
		+ "AND gr.GRT_ID = 2 ORDER BY gr.GEOR_CODE ASC";
		return s;
	}

	/**
	 * Maps the search type to LIKE wildcards. For code AB, type 0 leaves AB, 1 gives AB%, 2 gives
	 * %AB and 3 gives %AB%; any other value throws UnknownSearchTypeException. Wildcard characters
	 * already inside code pass through unchanged.
	 */
	public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, String code, int codeSearchType) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] params = new Object[1];
		int i = 0;
		switch (codeSearchType) {
		case 0: // EXACT
			break;
		case 1: // STARTS_WITH
			code = code + "%";
			break;
		case 2: // ENDS_WITH
			code = "%" + code;
			break;
		case 3: // CONTAINS
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		}
		params[i++] = code;

		return params;
	}

	/** Find Geographical Regions by the code.
	 *
	 * @return RecordBlock containing GeogRegionReadOnlyDTOs.
	 */
	public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int start, int blockSize) throws PersistenceException {
		// start is checked before code, so a bad start is reported even when code is also null.
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");

		if (code == null)
			throw new IllegalArgumentException("code cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. Any other value,
		// negatives included, runs the query. The full result list goes to RecordBlock without
		// being trimmed here.
		if (blockSize != 0) {
			try {
				Object[] params = populateSearchByCodeStatement(transactionContext, code, codeSearchType);
				list = jdbctemplate.query(getSearchByCodeStatement(),
						params, getArgumentTypes(params), createRowMapper());
				// The last record number is start plus size minus one. For example, start 1 with 5
				// rows gives 1 to 5, and no rows gives start minus one.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() -1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

}
