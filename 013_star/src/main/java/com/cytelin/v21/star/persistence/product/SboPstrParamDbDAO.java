/*
 * Reads and writes SBO_PSTR_PARAM rows as SboPstrParamDTO objects over JDBC. create, update and
 * delete pass statement number 1 to the createImpl, updateImpl and deleteImpl methods of
 * BaseDbDAO. The paired statement getters and populators here supply the SQL and bind values for
 * that number. Result rows become DTOs through ResultMapper and createDTO, which read columns in
 * the order of the SELECT statements. LCOUNT serves as a row counter: insert writes zero, update
 * increments it in SQL and in the entity, and update and delete match on the loaded value.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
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

public class SboPstrParamDbDAO extends BaseDbDAO implements com.cytelin.v21.star.persistence.product.ISboPstrParamDAO {


	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	/**
	 * Writes only an opening and closing table element with an empty name and the entity's action,
	 * and no column values. For action A the result is "  <table name='' action='A'>\n
	 * </table>\n".
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

		SboPstrParamDTO sboPstrParamDTO = (SboPstrParamDTO) dto;

		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='").append("").append("' action='").append(dto.getAction()).append("'>\n");

		Object o = null;

		buffer.append("  </table>\n");

		return buffer.toString();


	}

	/**
	 * Returns a new ResultMapper on each call. It holds no state, so every row goes through the
	 * static createDTO.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {

		return new ResultMapper();

	}
	
	

	protected static final class ResultMapper implements RowMapper {

		/**
		 * A PersistenceException from building the DTO becomes an SQLException that keeps only the
		 * message text, not the original exception.
		 */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {

			try {
				return SboPstrParamDbDAO.createDTO(resultSet);
			}
			catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}

	}

	/**
	 * A NULL column yields a null key rather than a SimplePrimaryKey wrapping null, so the DTO's
	 * null checks treat it as absent.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {

		if (bd == null) return null;
		return new SimplePrimaryKey(bd);
	}
	
	/**
	 * Reads columns 1 to 5 by position, in the column order of both SELECT statements; reordering
	 * either query without changing this method misassigns fields. Each key is stored and then
	 * copied to its old_ field, so the old copies start equal to the loaded values.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

		int index = 1;

		SboPstrParamDTO sboPstrParamDTO = SboPstrParamDTOHome.create();
		sboPstrParamDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		sboPstrParamDTO.setOldPrimaryKey(sboPstrParamDTO.getPrimaryKey());
		sboPstrParamDTO.setStructureKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		sboPstrParamDTO.setOldStructureKey(sboPstrParamDTO.getStructureKey());
		sboPstrParamDTO.setSboCalcType(simplePrimaryKey(rs.getBigDecimal(index++)));
		sboPstrParamDTO.setOldSboCalcType(sboPstrParamDTO.getSboCalcType());
		sboPstrParamDTO.setSboBalanceOnHandCalcType(simplePrimaryKey(rs.getBigDecimal(index++)));
		sboPstrParamDTO.setOldSboBalanceOnHandCalcType(sboPstrParamDTO.getSboBalanceOnHandCalcType());
		// lCount goes through minimiseScale from BaseDbDAO and gets no old copy, so old_lCount
		// stays null after a load.
		sboPstrParamDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		

		// The flags are set only after every field is filled, so the setters above run on an
		// entity not yet marked loaded or persisted.
		sboPstrParamDTO.setLoaded();
		sboPstrParamDTO.setPersisted();

		return sboPstrParamDTO;
		

	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {

		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);

	}

	/**
	 * The column order here must match the index order used in createDTO.
	 */
	public String getFetchByPrimaryKeyStatement() {
		String s = "SELECT"
				+	" sbpp.SBPP_ID,"
				+	"sbpp.PSTR_ID,"
				+	"sbpp.VALC_ID_CALC_TYPE,"
				+	"sbpp.VALC_ID_BAL_TYPE,"
				+	"sbpp.LCOUNT"
				+" FROM SBO_PSTR_PARAM sbpp"
				+	" WHERE sbpp.SBPP_ID = ?"
				;

			return s;

	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[1];
		int i = 0;

		// A null key binds SQL NULL, which matches no row in SBPP_ID = ?.
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();


		return params;

	}

	/**
	 * Rejects a null key before any query runs. It returns the first mapped row in result order,
	 * or null when no row matches; any further rows are ignored. A PersistenceException passes
	 * through unchanged, while any other exception is logged and wrapped in a
	 * PersistenceException.
	 */
	public SboPstrParamDTO fetchByStructureKey(ITransactionContext transactionContext, PrimaryKey structureKey) throws PersistenceException {

		if (structureKey == null) throw new IllegalArgumentException("structureKey cannot be null");
		SboPstrParamDTO dto = null;

		try {

		Object[] params = populateFetchByStructureKeyStatement(transactionContext, structureKey);
		// Bind types come from getArgumentTypes in BaseDbDAO, which is given the same parameter
		// array.
		List list = jdbctemplate.query(getFetchByStructureKeyStatement(), params, getArgumentTypes(params), createRowMapper());

		if (list.size()>0) {
            dto = (SboPstrParamDTO) list.iterator().next();
    	}

		}
		catch (PersistenceException pe) {

			throw pe;

		}
		catch (Exception sqle) {

			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);

		}

		return dto;
	}

	public String getFetchByStructureKeyStatement() {
		String s = "SELECT"
				+	" sbpp.SBPP_ID,"
				+	"sbpp.PSTR_ID,"
				+	"sbpp.VALC_ID_CALC_TYPE,"
				+	"sbpp.VALC_ID_BAL_TYPE,"
				+	"sbpp.LCOUNT"
				+" FROM SBO_PSTR_PARAM sbpp"
				+	" WHERE sbpp.PSTR_ID = ?"
				;

			return s;

	}

	public Object[] populateFetchByStructureKeyStatement(ITransactionContext transactionContext, PrimaryKey structureKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[1];
		int i = 0;

		params[i++] = structureKey == null ? null : ((SimplePrimaryKey)structureKey).getId();


		return params;

	}

	/**
	 * The entity count is raised only after updateImpl has run, because the WHERE clause must bind
	 * the count as loaded. For example, a loaded count of 3 binds LCOUNT = 3, the row becomes 4,
	 * and the entity becomes 4 ready for the next update. A null count is left null.
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {

		dto = updateImpl(transactionContext, dto, 1);
		SboPstrParamDTO sboPstrParamDTO = (SboPstrParamDTO) dto;
		if (sboPstrParamDTO.getLCount() != null) sboPstrParamDTO.setLCount(sboPstrParamDTO.getLCount().add(BigDecimal.ONE));
		return dto;


	}

	public String getUpdateStatement(int statementNumber) {

		switch(statementNumber) {

			case 1:

				// SBPP_ID is written back with the same key. LCOUNT is incremented in SQL, and
				// update() then raises the entity's lCount to match. If the row's LCOUNT no longer equals
				// the loaded value, zero rows are updated.
				String s = "UPDATE SBO_PSTR_PARAM SET "
				+"SBPP_ID=?,"
				+"PSTR_ID=?,"
				+"VALC_ID_CALC_TYPE=?,"
				+"VALC_ID_BAL_TYPE=?,"
				+"LCOUNT=LCOUNT+1"
				+" WHERE SBPP_ID = ? AND LCOUNT = ?"
				;

				return s;
			default:

				// Any number other than 1 throws an Error, while the populators throw checked
				// exceptions for the same case.
				throw new Error("Invalid statement number");

		}

	}

	/**
	 * Builds six values in placeholder order: the four SET values, then the key and the current
	 * lCount for the WHERE clause. The DTO is marked persisted here, before the statement has been
	 * executed.
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params = null;
		switch(statementNumber) {

			case 1:

		params = new Object[6];

				SboPstrParamDTO sboPstrParamDTO = (SboPstrParamDTO)dto;

				int i = 0;



				params[i++] = sboPstrParamDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getPrimaryKey()).getId();

				params[i++] = sboPstrParamDTO.getStructureKey() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getStructureKey()).getId();

				params[i++] = sboPstrParamDTO.getSboCalcType() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getSboCalcType()).getId();

				params[i++] = sboPstrParamDTO.getSboBalanceOnHandCalcType() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getSboBalanceOnHandCalcType()).getId();


				// The key is bound a second time, this time for the WHERE clause.
				params[i++] = sboPstrParamDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getPrimaryKey()).getId();

				params[i++] = sboPstrParamDTO.getLCount();

				dto.setPersisted();

				return params;

			default:

				throw new SQLException("Invalid statement number");

		}

	}

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {

		// The DTO's key is filled by populateDTOWithPrimaryKey with statement number 1.
		dto = createImpl(transactionContext, dto, 1);
		return dto;


	}

	public String getCreateStatement(int statementNumber) {

		switch(statementNumber) {

			case 1:

				String s = "INSERT INTO SBO_PSTR_PARAM ("
				+" SBPP_ID,PSTR_ID,VALC_ID_CALC_TYPE,VALC_ID_BAL_TYPE,LCOUNT"
				+")VALUES(?,?,?,?,?)";

				return s;
			default:

				throw new Error("Invalid statement number");

		}

	}

	/**
	 * Overwrites any key already on the DTO with the next sequence value, and setPrimaryKey
	 * records the change through setModified.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {

		switch(statementNumber) {

			case 1:

				((SboPstrParamDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				return;
			default:

				throw new PersistenceException("Invalid statement number");

		}

	}

	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {

		switch(statementNumber) {

			case 1:

				// Takes the next value from the SBO_PSTR_PARAM_SEQ database sequence through
				// BaseDbDAO.
				return getNextDatabaseId(transactionContext, "SBO_PSTR_PARAM_SEQ");

			default:

				throw new PersistenceException("Invalid statement number");

		}

	}

	/**
	 * Builds five values in INSERT column order. The count is reset to Constants.ZERO first, so
	 * any value set by the caller is discarded and the inserted row always starts from the same
	 * counter value as the entity.
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

		Object[] params = null;
		switch(statementNumber) {

			case 1:

		params = new Object[5];

				SboPstrParamDTO sboPstrParamDTO = (SboPstrParamDTO)dto;

				int i = 0;


				sboPstrParamDTO.setLCount(Constants.ZERO);

				params[i++] = sboPstrParamDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getPrimaryKey()).getId();

				params[i++] = sboPstrParamDTO.getStructureKey() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getStructureKey()).getId();

				params[i++] = sboPstrParamDTO.getSboCalcType() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getSboCalcType()).getId();

				params[i++] = sboPstrParamDTO.getSboBalanceOnHandCalcType() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getSboBalanceOnHandCalcType()).getId();


				params[i++] = sboPstrParamDTO.getLCount();

				// Marked persisted while parameters are built, before the INSERT runs.
				dto.setPersisted();

				return params;

			default:

				throw new PersistenceException("Invalid statement number");

		}

	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {

		// Removes the row through deleteImpl using statement number 1.
		deleteImpl(transactionContext, dto, 1);


	}

	public String getDeleteStatement(int statementNumber) {

		switch(statementNumber) {

			case 1:

				// A row whose LCOUNT has moved on since the entity was loaded or updated is not
				// deleted.
				String s = "DELETE FROM SBO_PSTR_PARAM WHERE SBPP_ID = ? AND LCOUNT = ?";

				return s;
			default:

				throw new Error("Invalid statement number");

		}

	}

	/**
	 * Binds the key and the current count in placeholder order. Unlike the create and update
	 * populators, it leaves the persisted flag alone.
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params = null;
		switch(statementNumber) {

			case 1:

		params = new Object[2];

				SboPstrParamDTO sboPstrParamDTO = (SboPstrParamDTO)dto;

				int i = 0;



				params[i++] = sboPstrParamDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)sboPstrParamDTO.getPrimaryKey()).getId();

				params[i++] = sboPstrParamDTO.getLCount();

				return params;

			default:

				throw new SQLException("Invalid statement number");

		}

	}


}
