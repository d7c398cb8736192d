/*
 * Stores payment groups as rows of the VALIDATION_CODE table, scoped by organisation unit and by
 * the payment-group validation type constant. Each read runs a SELECT whose six columns
 * ResultMapper turns into a DTO through createDTO. Writes go through the inherited createImpl,
 * updateImpl and deleteImpl with statement number 1, and those call the matching getXStatement and
 * populateXStatement pairs defined here. Update and delete match on both VALC_ID and LCOUNT, and
 * update increments LCOUNT, so the counter acts as an optimistic lock. deletePreparation is a
 * separate call that clears PAYM_ORGU_LINK references to a group.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class PaymentGroupDbDAO extends BaseDbDAO implements IPaymentGroupDAO
{


	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}

	/**
	 * Builds an XML fragment with each current value next to its _OLD counterpart. Null keys,
	 * strings and counters are left out, while both sequence numbers are always written because
	 * they are primitive ints. Only the string fields pass through formatXML. For example, a DTO
	 * with key 7 and no description yields VALC_ID and VALC_ID_OLD elements but no VALC_DESC
	 * element.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		final PaymentGroupDTO casted = (PaymentGroupDTO)dto;
		final StringBuffer xml = new StringBuffer();
		xml.append("  <table name='VALIDATION_CODE' action='").append(dto.getAction()).append("'>\n");
		Object value = null;
		value = casted.getPrimaryKey();
		if (value != null) {
			xml.append("    <VALC_ID>").append(value).append("</VALC_ID>\n");
		}
		value = casted.getOldPrimaryKey();
		if (value != null) {
			xml.append("    <VALC_ID_OLD>").append(value).append("</VALC_ID_OLD>\n");
		}
		value = formatXML(casted.getCode());
		if (value != null) {
			xml.append("    <VALC_CODE>").append(value).append("</VALC_CODE>\n");
		}
		value = formatXML(casted.getOldCode());
		if (value != null) {
			xml.append("    <VALC_CODE_OLD>").append(value).append("</VALC_CODE_OLD>\n");
		}
		value = casted.getOrgUnit();
		if (value != null) {
			xml.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
		}
		value = casted.getOldOrgUnit();
		if (value != null) {
			xml.append("    <ORGU_ID_OLD>").append(value).append("</ORGU_ID_OLD>\n");
		}
		value = formatXML(casted.getDescription());
		if (value != null) {
			xml.append("    <VALC_DESC>").append(value).append("</VALC_DESC>\n");
		}
		value = formatXML(casted.getOldDescription());
		if (value != null) {
			xml.append("    <VALC_DESC_OLD>").append(value).append("</VALC_DESC_OLD>\n");
		}
		xml.append("    <VALC_SEQUENCE_NO>").append(casted.getSequenceNumber()).append("</VALC_SEQUENCE_NO>\n");
		xml.append("    <VALC_SEQUENCE_NO_OLD>").append(casted.getOldSequenceNumber()).append("</VALC_SEQUENCE_NO_OLD>\n");
		value = casted.getLCount();
		if (value != null) {
			xml.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
		}
		value = casted.getOldLCount();
		if (value != null) {
			xml.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
		}
		xml.append("  </table>\n");
		return xml.toString();
	}


	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}


	/**
	 * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
	 * rethrown as one. Only its message is carried over.
	 */
	protected static final class ResultMapper implements RowMapper {

		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}


	/**
	 * A NULL column becomes a null key rather than a key that wraps null, which lets the populate
	 * methods test the key for null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal arg) {
		if (arg == null) {
			return null;
		}
		return new SimplePrimaryKey(arg);
	}


	/**
	 * Reads columns by position, so the order here must match the SELECT lists: VALC_ID,
	 * VALC_CODE, ORGU_ID, VALC_DESC, VALC_SEQUENCE_NO, LCOUNT. Each old value is copied from the
	 * freshly read value, so a loaded DTO starts with old equal to new. It is then marked as
	 * loaded and persisted.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		int index = 1;
		PaymentGroupDTO dto = PaymentGroupDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index ++)));  // use valc_id as the primary key (Setting both ID and OldId)
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setCode(rs.getString(index ++));
		dto.setOldCode(dto.getCode());
		dto.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index ++)));
		dto.setOldOrgUnit(dto.getOrgUnit());
		dto.setDescription(rs.getString(index ++));
		dto.setOldDescription(dto.getDescription());
		dto.setSequenceNumber(rs.getInt(index ++));
		dto.setOldSequenceNumber(dto.getSequenceNumber());
		dto.setLCount(minimiseScale(rs.getBigDecimal(index ++)));
		// made loaded
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext tc, PrimaryKey pk) throws PersistenceException {
		return fetchByPrimaryKeyImpl(tc, pk);
	}


	public String getFetchByPrimaryKeyStatement() {
  		// The join with VALIDATION_TYPE means a row is returned only when its VALT_ID matches an
  		// existing type row.
  		String fetchByPrimaryKeyStatementString = 
"SELECT valc.VALC_ID,"+
"valc.VALC_CODE,"+
"valc.ORGU_ID,"+
"valc.VALC_DESC,"+
"valc.VALC_SEQUENCE_NO,"+
"valc.LCOUNT FROM "+
"VALIDATION_CODE valc, "+
"VALIDATION_TYPE valt WHERE "+
"valc.VALC_ID = ? AND valc.VALT_ID = valt.VALT_ID";
		return fetchByPrimaryKeyStatementString;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext tc, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[1];
		int paramIndex = 0;
		// Start Fetch By Primary Key Parameters
			params[ paramIndex++ ] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
			return params;
	} 

	public RecordBlock searchByCode(ITransactionContext tc, java.lang.String code, int codeSearchType, PrimaryKey orgUnit, int start, int blockSize) throws PersistenceException {
		// A start below 1 is rejected first, before the null checks on code and orgUnit.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		} else if(code == null) {
			throw new IllegalArgumentException("code cannot be null");
		} else if(orgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}
		List dtoList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// When blockSize is 0, no query runs and the shared EMPTY_BLOCK is returned. A negative
		// blockSize still runs the query.
		if (blockSize != 0) { // only execute statement if we want some results
			try {
				Object[] params = populateSearchByCodeStatement(tc, code, codeSearchType, orgUnit );
				dtoList = jdbctemplate.query(getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last index is start plus the row count minus one. For example, start 1 with
				// 5 rows gives 5, and start 1 with no rows gives 0.
				recordBlock = new RecordBlock(dtoList, start, blockSize, 0, (start + dtoList.size() - 1));
						} catch(PersistenceException pe) {
							throw pe;
			} catch(Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
			
		}
		return recordBlock;
	}

	public String getSearchByCodeStatement() {
  		// Takes three parameters in this order: the LIKE pattern, cast to VARCHAR(50), then the
  		// validation type constant, then the organisation unit id. Results are sorted by code.
  		String searchByCodeStatementString = 
"SELECT valc.VALC_ID,"+
"valc.VALC_CODE,"+
"valc.ORGU_ID,"+
"valc.VALC_DESC,"+
"valc.VALC_SEQUENCE_NO,"+
"valc.LCOUNT FROM "+
"VALIDATION_CODE valc, "+
"VALIDATION_TYPE valt WHERE "+
"valc.VALC_CODE LIKE CAST(? AS VARCHAR(50))  "+
"AND valc.VALT_ID = valt.VALT_ID  "+
"AND valt.VALT_CONST = ?  "+
"AND valc.ORGU_ID = ? "+
"ORDER BY VALC_CODE ASC";
		return searchByCodeStatementString;
	}

	public Object[] populateSearchByCodeStatement(ITransactionContext tc, java.lang.String code, int codeSearchType, PrimaryKey orgUnit) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] params = new Object[3];
		int paramIndex = 0;
		// Start Search By Code Parameters
			// TODO: this algorithm is simple-minded and may create a high number of incorrect matches. 
			// Special characters in the search text should be escaped if the database supports escaping, 
			// and specified using the escape clause.
			switch(codeSearchType) {
				case 0: // exact match
					break;
				case 1: // leading match
					code += "%";
					break;
				case 2: // trailing match
					code = "%" + code;
					break;
				case 3: // match anywhere
					code = "%" + code + "%";
					break;
				default:
					throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
			}
			params[ paramIndex++ ] = code;
			// validation type constant of payment groups
			params[ paramIndex++ ] = new Integer(615);
			// orgUnit has already been checked for null in searchByCode, so the null branch only
			// matters for other callers.
			params[ paramIndex++ ] = orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId();
			return params;
	} 

	public PersistenceEntity update(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException {
		dto = updateImpl(tc, dto, 1);
		return dto;
	}

	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				//UpdateStatement
  				String value1 = "UPDATE VALIDATION_CODE SET VALC_ID=?,ORGU_ID=?,VALC_CODE=?,VALC_DESC=?,VALC_SEQUENCE_NO=?,LCOUNT=LCOUNT+1 WHERE VALC_ID = ? AND LCOUNT = ?";
				return value1;
				
		default:
				throw new Error("Invalid statement number");
		}
	} 

	/**
	 * Binds seven values in placeholder order. The id is bound twice, once for SET VALC_ID and
	 * once for the WHERE clause, and the DTO's LCount goes last as the expected counter. The DTO
	 * is marked persisted here, while parameters are built, before the statement has run.
	 */
	public Object[] populateUpdateStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
			case 1:
				params = new Object[7];
				final PaymentGroupDTO casted1 = (PaymentGroupDTO)dto;
				int paramIndex = 0;
				/* UpdateStatement */
				// Start UpdateStatement Parameters
				params[ paramIndex++ ] = casted1.getPrimaryKey() == null ? null : ((SimplePrimaryKey)casted1.getPrimaryKey()).getId();
				params[ paramIndex++ ] = casted1.getOrgUnit() == null ? null : ((SimplePrimaryKey)casted1.getOrgUnit()).getId();
				params[ paramIndex++ ] = casted1.getCode();
				params[ paramIndex++ ] = casted1.getDescription();
				params[ paramIndex++ ] = new Integer(casted1.getSequenceNumber());
				params[ paramIndex++ ] = casted1.getPrimaryKey() == null ? null : ((SimplePrimaryKey)casted1.getPrimaryKey()).getId();
				params[ paramIndex++ ] = casted1.getLCount();;
				dto.setPersisted();
				break;
		default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

	public PersistenceEntity create(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException
	{
		dto = createImpl(tc, dto, 1);
		return dto;
	}


	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				//CreateStatement
				String value2 = "INSERT INTO VALIDATION_CODE ( VALC_ID,ORGU_ID,VALT_ID,VALC_CODE,VALC_DESC,VALC_CONST,VALC_SEQUENCE_NO,LCOUNT)VALUES(?,?, (SELECT VALT_ID FROM VALIDATION_TYPE WHERE VALT_CONST=?),?,?,0,?,?)";
				return value2;

		default:
				throw new Error("Invalid statement number");
		}
	}


	/**
	 * Stores the key produced by getPrimaryKey on the DTO. Any statement number other than 1
	 * throws.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber) {
			case 1:
				((PaymentGroupDTO)dto).setPrimaryKey(getPrimaryKey(tc, dto, statementNumber));
				break;
		default:
				throw new PersistenceException("Invalid statement number");
		}
	}


	protected PrimaryKey getPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber) {
			case 1:
				// Draws the next id from the VALIDATION_CODE_SEQ sequence.
				return this.getNextDatabaseId(tc, "VALIDATION_CODE_SEQ");
		default:
				throw new PersistenceException("Invalid statement number");
		}
	}


	public Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
			case 1:
				params = new Object[7];
				final PaymentGroupDTO casted2 = (PaymentGroupDTO)dto;
				int paramIndex = 0;
				/* CreateStatement */
				// Start CreateStatement Parameters
				casted2.setLCount(com.cytelin.v21.star.framework.common.util.Constants.ZERO);
				// Binds whatever key the DTO holds at this point. A null key binds NULL for
				// VALC_ID.
				params[ paramIndex++ ] = casted2.getPrimaryKey() == null ? null : ((SimplePrimaryKey)casted2.getPrimaryKey()).getId();
				params[ paramIndex++ ] = casted2.getOrgUnit() == null ? null : ((SimplePrimaryKey)casted2.getOrgUnit()).getId();
				// validation type constant of payment groups
				params[ paramIndex++ ] = new Integer(615);
				params[ paramIndex++ ] = casted2.getCode();
				params[ paramIndex++ ] = casted2.getDescription();
				params[ paramIndex++ ] = new Integer(casted2.getSequenceNumber());
				params[ paramIndex++ ] = casted2.getLCount();;
				dto.setPersisted();
				break;
		default:
				throw new PersistenceException("Invalid statement number");
		}
		return params;
	}

	/**
	 * Runs the preparation statement, then calls the post-change hook. It returns the number of
	 * link rows changed, which is 0 when nothing referenced the group. The hook is skipped if the
	 * update throws.
	 */
	public int deletePreparation(ITransactionContext tc, PrimaryKey primaryKey) throws PersistenceException {
		int rows = 0;
		try {
			String sql = getDeletePreparationStatement();
			Object[] params = populateDeletePreparationStatement(tc, primaryKey);
			rows = jdbctemplate.update(sql, params, getArgumentTypes(params));
			postDeletePreparationDatabaseChange(primaryKey);
		} catch (PersistenceException pe) {
				throw pe;
	} catch(Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return rows;
	} 

	/**
	 * Called after the delete preparation statement has been executed.
	 * 
	 * @param primaryKey the primary key of the payment group being prepared for deletion.
	 */
	protected void postDeletePreparationDatabaseChange(PrimaryKey primaryKey) {
		log.warn("Method not implemented, so changes may not be sent to third party systems.");
	} 
	public String getDeletePreparationStatement() {
  		String deletePreparationStatementString = 
"UPDATE PAYM_ORGU_LINK SET VALC_ID_PAYM_GROUP = NULL WHERE VALC_ID_PAYM_GROUP = ?";
		return deletePreparationStatementString;
	}

	public Object[] populateDeletePreparationStatement(ITransactionContext tc, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[1];
		int paramIndex = 0;
		// Start Delete Preparation Parameters
			params[ paramIndex++ ] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
			return params;
	} 

	public void delete(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException {
		deleteImpl(tc, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				//DeleteStatement
  				String value3 = "DELETE FROM VALIDATION_CODE WHERE VALC_ID = ? AND LCOUNT = ?";
				return value3;
				
		default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Binds the id and the DTO's current LCount as the expected counter.
	 */
	public Object[] populateDeleteStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
			case 1:
				params = new Object[2];
				final PaymentGroupDTO casted3 = (PaymentGroupDTO)dto;
				int paramIndex = 0;
				/* DeleteStatement */
				// Start DeleteStatement Parameters
				params[ paramIndex++ ] = casted3.getPrimaryKey() == null ? null : ((SimplePrimaryKey)casted3.getPrimaryKey()).getId();
				params[ paramIndex++ ] = casted3.getLCount();;
				break;
		default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

}
