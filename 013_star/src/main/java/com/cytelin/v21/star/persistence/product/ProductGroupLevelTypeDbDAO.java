/*
 * Reads rows of the PRGP_TYPE table either by PRGT_ID or by PRGT_TYPE_CONST. fetchByConst runs its
 * own query on jdbctemplate, while fetchByPrimaryKey hands over to the base class's
 * fetchByPrimaryKeyImpl. Both statements select the same five columns in the same order. The row
 * mapper turns each row into a ProductGroupLevelTypeDTO through createDTO, which reads the columns
 * by position.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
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
 * Provides information about the product group levels.
 *  
 */
public class ProductGroupLevelTypeDbDAO extends BaseDbDAO implements IProductGroupLevelTypeDAO {

	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		ProductGroupLevelTypeDTO productGroupLevelTypeDTO = (ProductGroupLevelTypeDTO) dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='").append("").append("' action='").append(dto.getAction()).append("'>\n");
		Object o = null;
		buffer.append("  </table>\n");
		return buffer.toString();
	}


	/**
	 * Adapts createDTO to Spring's RowMapper callback. mapRow may only throw SQLException, so a
	 * PersistenceException is converted into one that carries its message.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			try {
				return ProductGroupLevelTypeDbDAO.createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * A NULL id column yields a null key rather than a SimplePrimaryKey wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		if (bd == null) {
			return null;
		}
		return new SimplePrimaryKey(bd);
	}

	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read in SELECT order: id, code, name, constant, then LCOUNT. Reordering
		// either SELECT list breaks this mapping.
		int i = 1;/* table columns are indexed from 1 */
		ProductGroupLevelTypeDTO dto = ProductGroupLevelTypeDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		// Each old value is copied straight from the current one through the old-value setters,
		// which do not call setModified.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setLevelTypeCode(rs.getString(i++));
		dto.setOldLevelTypeCode(dto.getLevelTypeCode());
		dto.setLevelTypeName(rs.getString(i++));
		dto.setOldLevelTypeName(dto.getLevelTypeName());
		dto.setLevelTypeConst(rs.getString(i++));
		dto.setOldLevelTypeConst(dto.getLevelTypeConst());
		// The LCOUNT value is passed through minimiseScale before it is stored.
		dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));
		// These are called only after every field is filled, marking the DTO as a row read from
		// the database.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext ITransactionContext, PrimaryKey primaryKey) throws PersistenceException {
		return fetchByPrimaryKeyImpl(ITransactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement() {
		String sql = "" + "SELECT " + "prgt.PRGT_ID," + "prgt.PRGT_CODE," + "prgt.PRGT_NAME," + "prgt.PRGT_TYPE_CONST," + "prgt.LCOUNT " + "FROM PRGP_TYPE prgt " + "WHERE prgt.PRGT_ID = ?" + "";
		return sql;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext ITransactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[1];
		int i = 0;
		// A null key is bound as a null parameter. Any other key must be a SimplePrimaryKey, or
		// the cast fails.
		parameters[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
		return parameters;
	}


	

	public ProductGroupLevelTypeDTO fetchByConst(ITransactionContext ITransactionContext, String levelTypeConst) throws PersistenceException {
		// In SQL, a NULL parameter compared with = matches no row, so null is rejected here before
		// any query runs.
		if (levelTypeConst == null) {
			throw new IllegalArgumentException("levelTypeConst cannot be null");
		}
		ProductGroupLevelTypeDTO dto = null;
		try {
			Object[] parameters = populateFetchByConstStatement(ITransactionContext, levelTypeConst);
			// Spring's JdbcTemplate.query binds the parameters with the types from
			// getArgumentTypes and returns one mapped DTO per row.
			List list = jdbctemplate.query(getFetchByConstStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
			// If several rows share the constant, the first one in result order is returned. If no
			// row matches, the method returns null.
			if (list.size() > 0) {
				dto = (ProductGroupLevelTypeDTO) list.iterator().next();
			}
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	public String getFetchByConstStatement() {
		String sql = "" + "SELECT " + "prgt.PRGT_ID," + "prgt.PRGT_CODE," + "prgt.PRGT_NAME," + "prgt.PRGT_TYPE_CONST," + "prgt.LCOUNT " + "FROM PRGP_TYPE prgt " + "WHERE prgt.PRGT_TYPE_CONST = ?" + "";
		return sql;
	}

	public Object[] populateFetchByConstStatement(ITransactionContext ITransactionContext, String levelTypeConst) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		

		Object[] parameters = new Object[1];
		int i = 0;
		parameters[i++] = levelTypeConst;
		return parameters;
	}

}
