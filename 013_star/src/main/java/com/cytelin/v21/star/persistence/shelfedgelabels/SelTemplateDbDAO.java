/*
 * Maps SEL_TEMPLATE rows to SelTemplateDTO objects and writes a DTO back out as a change-XML
 * fragment. Three queries feed createDTO through ResultMapper: by template id, the joined
 * template/media listing, and by media id. All three must return the same twelve columns in the
 * same order, because createDTO reads them by position. Each query pairs a get...Statement SQL
 * string with a populate...Statement array of bind values. fetchByPrimaryKey and fetchAll pass
 * these to inherited *Impl methods, while fetchLabelType runs its own query on jdbctemplate.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Selling.Sel Template Database DAO implementation.
 */
public class SelTemplateDbDAO extends BaseDbDAO implements ISelTemplateDAO {

	public String getRequiredSchemaVersion() {
		return("3.40.0");
	}

	public String getChangeXML(PersistenceEntity theDTO) throws UnsupportedMethodException {
		SelTemplateDTO dto = (SelTemplateDTO)theDTO;
		StringBuffer xmlTrans = new StringBuffer();
		Object tmpObj = null;

		// The action attribute comes from the DTO. Every field below is written only when it is
		// non-null, so a null field leaves no element at all rather than an empty one.
		xmlTrans.append("  <table name='SEL_TEMPLATE' action='").append(dto.getAction()).append("'>\n");

		// Each field is emitted twice: the current value under the column name, then the value
		// held when loaded under the same name plus _OLD.
		tmpObj = dto.getPrimaryKey();
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_ID>").append(tmpObj).append("</SELT_ID>\n");
		}
		tmpObj = dto.getOldPrimaryKey();
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_ID_OLD>").append(tmpObj).append("</SELT_ID_OLD>\n");
		}

		// Text fields go through formatXML before being appended; keys and numbers are appended as
		// their toString form.
		tmpObj = formatXML(dto.getName());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_NAME>").append(tmpObj).append("</SELT_NAME>\n");
		}
		tmpObj = formatXML(dto.getOldName());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_NAME_OLD>").append(tmpObj).append("</SELT_NAME_OLD>\n");
		}

		tmpObj = formatXML(dto.getDescription());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_DESC>").append(tmpObj).append("</SELT_DESC>\n");
		}
		tmpObj = formatXML(dto.getOldDescription());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_DESC_OLD>").append(tmpObj).append("</SELT_DESC_OLD>\n");
		}

		// Created is written as a date and modified as a timestamp, matching createDTO, which
		// reads them with dateOnly and date respectively.
		tmpObj = PersistenceDates.javaSqlDateString(dto.getCreated());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_CREATED>").append(tmpObj).append("</SELT_CREATED>\n");
		}
		tmpObj = PersistenceDates.javaSqlDateString(dto.getOldCreated());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_CREATED_OLD>").append(tmpObj).append("</SELT_CREATED_OLD>\n");
		}

		tmpObj = PersistenceDates.javaSqlTimestampString(dto.getModified());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_MODIFIED>").append(tmpObj).append("</SELT_MODIFIED>\n");
		}
		tmpObj = PersistenceDates.javaSqlTimestampString(dto.getOldModified());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_MODIFIED_OLD>").append(tmpObj).append("</SELT_MODIFIED_OLD>\n");
		}

		tmpObj = dto.getOrgUnitKey();
		if (tmpObj != null) {
			xmlTrans.append("    <ORGU_ID>").append(tmpObj).append("</ORGU_ID>\n");
		}
		tmpObj = dto.getOldOrgUnitKey();
		if (tmpObj != null) {
			xmlTrans.append("    <ORGU_ID_OLD>").append(tmpObj).append("</ORGU_ID_OLD>\n");
		}

		tmpObj = dto.getTemplateTypeKey();
		if (tmpObj != null) {
			xmlTrans.append("    <TMTY_ID>").append(tmpObj).append("</TMTY_ID>\n");
		}
		tmpObj = dto.getOldTemplateTypeKey();
		if (tmpObj != null) {
			xmlTrans.append("    <TMTY_ID_OLD>").append(tmpObj).append("</TMTY_ID_OLD>\n");
		}

		tmpObj = formatXML(dto.getFileRef());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_FILE_REF>").append(tmpObj).append("</SELT_FILE_REF>\n");
		}
		tmpObj = formatXML(dto.getOldFileRef());
		if (tmpObj != null) {
			xmlTrans.append("    <SELT_FILE_REF_OLD>").append(tmpObj).append("</SELT_FILE_REF_OLD>\n");
		}

		tmpObj = dto.getLCount();
		if (tmpObj != null) {
			xmlTrans.append("    <LCOUNT>").append(tmpObj).append("</LCOUNT>\n");
		}
		tmpObj = dto.getOldLCount();
		if (tmpObj != null) {
			xmlTrans.append("    <LCOUNT_OLD>").append(tmpObj).append("</LCOUNT_OLD>\n");
		}

		tmpObj = dto.getMediaKey();
		if (tmpObj != null) {
			xmlTrans.append("    <SELM_ID>").append(tmpObj).append("</SELM_ID>\n");
		}
		tmpObj = dto.getOldMediaKey();
		if (tmpObj != null) {
			xmlTrans.append("    <SELM_ID_OLD>").append(tmpObj).append("</SELM_ID_OLD>\n");
		}

		tmpObj = formatXML(dto.getMediaName());
		if (tmpObj != null) {
			xmlTrans.append("    <SELM_NAME>").append(tmpObj).append("</SELM_NAME>\n");
		}
		tmpObj = formatXML(dto.getOldMediaName());
		if (tmpObj != null) {
			xmlTrans.append("    <SELM_NAME_OLD>").append(tmpObj).append("</SELM_NAME_OLD>\n");
		}

		tmpObj = dto.getLabelType();
		if (tmpObj != null) {
			xmlTrans.append("    <VALC_CONST>").append(tmpObj).append("</VALC_CONST>\n");
		}
		tmpObj = dto.getOldLabelType();
		if (tmpObj != null) {
			xmlTrans.append("    <VALC_CONST_OLD>").append(tmpObj).append("</VALC_CONST_OLD>\n");
		}

		xmlTrans.append("  </table>\n");
		return(xmlTrans.toString());
	}

	/**
	 * Called by the fetch methods to turn each result row into a DTO.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return(new ResultMapper());
	}

	protected static final class ResultMapper implements RowMapper {
		/**
		 * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
		 * is rewrapped as one, keeping only its message.
		 */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			try {
				return(createDTO(rs));
			} catch (PersistenceException pe) {
				throw (new SQLException("Problem populating result: " + pe.getMessage()));
			}
		}
	}

	/**
	 * Lets a nullable key column become a null key instead of a key wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if (id == null) {
			return(null);
		}
		return(new SimplePrimaryKey(id));
	}

	/**
	 * Reads columns 1 to 12 in SELECT order using the counter n. Adding, removing or reordering a
	 * column in any of the three statements shifts every later field.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		int n=1;
		SelTemplateDTO dto = SelTemplateDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(n++)));
		// Each old value is set equal to the freshly read value, so right after a load
		// getChangeXML writes identical current and _OLD elements for every non-null field.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setName(rs.getString(n++));
		dto.setOldName(dto.getName());
		dto.setDescription(rs.getString(n++));
		dto.setOldDescription(dto.getDescription());
		dto.setCreated(PersistenceDates.dateOnly(rs.getString(n++)));
		dto.setOldCreated(dto.getCreated());
		dto.setModified(PersistenceDates.date(rs.getString(n++)));
		dto.setOldModified(dto.getModified());
		dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(n++)));
		dto.setOldOrgUnitKey(dto.getOrgUnitKey());
		dto.setTemplateTypeKey(simplePrimaryKey(rs.getBigDecimal(n++)));
		dto.setOldTemplateTypeKey(dto.getTemplateTypeKey());
		dto.setFileRef(rs.getString(n++));
		dto.setOldFileRef(dto.getFileRef());
		// LCount and label type are passed through minimiseScale; the key columns go through
		// simplePrimaryKey instead.
		dto.setLCount(minimiseScale(rs.getBigDecimal(n++)));
		dto.setOldLCount(dto.getLCount());
		// These three columns are null in the primary-key query, so mediaKey, mediaName and
		// labelType stay null for DTOs loaded that way.
		dto.setMediaKey(simplePrimaryKey(rs.getBigDecimal(n++)));
		dto.setOldMediaKey(dto.getMediaKey());
		dto.setMediaName(rs.getString(n++));
		dto.setOldMediaName(dto.getMediaName());
		dto.setLabelType(minimiseScale(rs.getBigDecimal(n++)));
		dto.setOldLabelType(dto.getLabelType());
		// Both flags are set only after every field is filled.
		dto.setLoaded();
		dto.setPersisted();
		return(dto);
	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext tc, PrimaryKey pk) throws PersistenceException {
		return(fetchByPrimaryKeyImpl(tc, pk));
	}

	public String getFetchByPrimaryKeyStatement() {
		StringBuffer selectStatement = new StringBuffer();
		// The three CAST(null as integer) columns pad the row to the twelve positions createDTO
		// expects, standing in for the media id, media name and label type.
		selectStatement.append("SELECT selt.SELT_ID,selt.SELT_NAME,selt.SELT_DESC,selt.SELT_CREATED,selt.SELT_MODIFIED,selt.ORGU_ID,selt.TMTY_ID,selt.SELT_FILE_REF,selt.LCOUNT ,CAST(null as integer) ,CAST(null as integer) ,CAST(null as integer) ");
		selectStatement.append("FROM SEL_TEMPLATE selt ");
		selectStatement.append("WHERE selt.selt_id = ?");
		return(selectStatement.toString());
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext tc, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		int p=0;
		Object statementValues[] = new Object[1];
		// A null key binds SQL NULL, so selt_id = ? matches no row.
		statementValues[p++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());
		return(statementValues);
	}

	public RecordBlock fetchAll(ITransactionContext tc, int pageNumber, int pageSize) throws PersistenceException {
		return(fetchAllImpl(tc, pageNumber, pageSize));
	}

	public String getFetchAllStatement() {
		StringBuffer selectStatement = new StringBuffer();
		// The selm columns fill positions 10 and 11; label type in position 12 is a typed null.
		selectStatement.append("SELECT selt.SELT_ID,selt.SELT_NAME,selt.SELT_DESC,selt.SELT_CREATED,selt.SELT_MODIFIED,selt.ORGU_ID,selt.TMTY_ID,selt.SELT_FILE_REF,selt.LCOUNT ,selm.SELM_ID ,selm.SELM_NAME ,CAST(null as integer) ");
		selectStatement.append("FROM SEL_TEMPLATE selt INNER JOIN TEMPLATE_TYPE tmty ON selt.TMTY_ID = tmty.TMTY_ID ");
		selectStatement.append(" INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE ");
		selectStatement.append(" INNER JOIN SEL_MEDIA selm ON selm.SELT_ID = selt.SELT_ID ");
		// The VALC_CONST filter is part of the SEL_MEDIA join condition rather than a WHERE
		// clause. Because every join is inner, it still drops any template whose type code is not
		// one of the two bound values.
		selectStatement.append("                                 AND valc.VALC_CONST in (?,?) ");
		return(selectStatement.toString());
	}

	public Object[] populateFetchAllStatement(ITransactionContext tc) throws SQLException, UnsupportedMethodException, PersistenceException {
		int p=0;
		Object statementValues[] = new Object[2];
		// The two values bind in order to the two placeholders of VALC_CONST in (?,?); the array
		// length must equal the placeholder count.
		statementValues[p++] = new BigDecimal("61806");
		statementValues[p++] = new BigDecimal("61801");
		return(statementValues);
	}

	// Fetches the template, its media and label type for the given media key
	public SelTemplateDTO fetchLabelType(ITransactionContext tc, PrimaryKey pk) throws PersistenceException {
		// The null check runs before any statement is built, so a null key raises
		// IllegalArgumentException rather than a PersistenceException.
		if (pk == null) {
			throw(new IllegalArgumentException("primaryKey cannot be null"));
		}
		SelTemplateDTO result = null;
		try {
			// This runs inside the try, so a key that is not a SimplePrimaryKey fails its cast and
			// is wrapped as a PersistenceException below.
			Object[] stmtValues = populateFetchLabelTypeStatement(tc, pk);
			List results = jdbctemplate.query(getFetchLabelTypeStatement(), stmtValues, getArgumentTypes(stmtValues), createRowMapper());
			// With no matching row, null is returned. With several rows, for example one media id
			// joined to more than one row, only the first from the iterator is kept.
			if (results.size() > 0) {
				result = (SelTemplateDTO)results.iterator().next();
			}
		} catch (PersistenceException pe) {
			// PersistenceException is rethrown unchanged; any other exception, including the
			// SQLException rewrapped by ResultMapper, is logged and wrapped.
			throw(pe);
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw(new PersistenceException("Caught exception", sqle));
		}
		return(result);
	}

	public String getFetchLabelTypeStatement() {
		StringBuffer selectStatement = new StringBuffer();
		// Unlike the other two queries, this one selects VALC_CONST into column 12, so only this
		// fetch fills labelType.
		selectStatement.append("SELECT selt.SELT_ID,selt.SELT_NAME,selt.SELT_DESC,selt.SELT_CREATED,selt.SELT_MODIFIED,selt.ORGU_ID,selt.TMTY_ID,selt.SELT_FILE_REF,selt.LCOUNT ,selm.SELM_ID ,selm.SELM_NAME ,valc.VALC_CONST ");
		selectStatement.append("FROM SEL_TEMPLATE selt INNER JOIN TEMPLATE_TYPE tmty ON selt.TMTY_ID = tmty.TMTY_ID ");
		selectStatement.append(" INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE ");
		selectStatement.append(" INNER JOIN SEL_MEDIA selm ON selm.SELT_ID = selt.SELT_ID ");
		// The parameter is a SEL_MEDIA id, not a SEL_TEMPLATE id.
		selectStatement.append(" WHERE selm.selm_id = ?");
		return(selectStatement.toString());
	}

	public Object[] populateFetchLabelTypeStatement(ITransactionContext tc, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		int p=0;
		Object statementValues[] = new Object[1];
		statementValues[p++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());
		return(statementValues);
	}
}
