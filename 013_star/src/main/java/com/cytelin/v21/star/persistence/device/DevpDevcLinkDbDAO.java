package com.cytelin.v21.star.persistence.device;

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
 * This class provides access to a database relating to a DevpDevcLinkDTO. <p>
 *
 */
public class DevpDevcLinkDbDAO extends BaseDbDAO implements IDevpDevcLinkDAO {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getRequiredSchemaVersion() {
		// The database schema version this DAO's SQL is written against.
		return "3.35.0";
	}

	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) dto;
		Object o;
		StringBuffer xmlStringBuffer = new StringBuffer();

		// The action attribute comes from the DTO's action.
		xmlStringBuffer.append("  <table name='DEVP_DEVC_LINK' action='").append(dto.getAction()).append("'>\n");
		// Any field that is null is left out of the XML. Each _OLD element carries the value held
		// before the change.
		o = null;
		o = devpDevcLinkDTO.getPrimaryKey();
		if (o != null) {
			xmlStringBuffer.append("    <DPCL_ID>").append(o).append("</DPCL_ID>\n");
		}
		o = devpDevcLinkDTO.getOldPrimaryKey();
		if (o != null) {
			xmlStringBuffer.append("    <DPCL_ID_OLD>").append(o).append("</DPCL_ID_OLD>\n");
		}
		o = devpDevcLinkDTO.getDeviceKey();
		if (o != null) {
			xmlStringBuffer.append("    <DEVC_ID>").append(o).append("</DEVC_ID>\n");
		}
		o = devpDevcLinkDTO.getOldDeviceKey();
		if (o != null) {
			xmlStringBuffer.append("    <DEVC_ID_OLD>").append(o).append("</DEVC_ID_OLD>\n");
		}
		o = devpDevcLinkDTO.getPersonalityKey();
		if (o != null) {
			xmlStringBuffer.append("    <DEVP_ID>").append(o).append("</DEVP_ID>\n");
		}
		o = devpDevcLinkDTO.getOldPersonalityKey();
		if (o != null) {
			xmlStringBuffer.append("    <DEVP_ID_OLD>").append(o).append("</DEVP_ID_OLD>\n");
		}
		o = devpDevcLinkDTO.getLCount();
		if (o != null) {
			xmlStringBuffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = devpDevcLinkDTO.getOldLCount();
		if (o != null) {
			xmlStringBuffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}
		o = devpDevcLinkDTO.getActive();
		if (o != null) {
			xmlStringBuffer.append("    <DPCL_ACTIVE>").append(o).append("</DPCL_ACTIVE>\n");
		}
		o = devpDevcLinkDTO.getOldActive();
		if (o != null) {
			xmlStringBuffer.append("    <DPCL_ACTIVE_OLD>").append(o).append("</DPCL_ACTIVE_OLD>\n");
		}
		xmlStringBuffer.append("  </table>\n");
		return xmlStringBuffer.toString();
	}

	// Methods that provide the SQL search and update functionality.

	/**
	 * Creates a <code>RowMapper</code> for mapping the results of a query to
	 * instances of <code>DevpDevcLinkDTO</code>.
	 *
	 * @return {@inheritDoc}
	 * @throws SQLException if an exception occurs
	 * @throws PersistenceException if an exception occurs
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * A <code>RowMapper</code> that populates <code>DevpDevcLinkDTO</code>
	 * instances from a <code>ResultSet</code>.
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * {@inheritDoc}
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// mapRow may throw only SQLException, so a PersistenceException is rethrown as one,
			// keeping only its message.
			try {
				return createDTO(rs);
			} catch (PersistenceException ex) {
				throw new SQLException("Problem populating result: " + ex.getMessage());
			}
		}
	}

	/**
	 * Create a <code>SimplePrimaryKey</code> from a <code>BigDecimal</code>.
	 *
	 * @param id the <code>BigDecimal</code> to convert
	 * @return a <code>SimplePrimaryKey</code> wrapped around the
	 * <code>id</code> or null if <code>id</code> is null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		// A SQL NULL id becomes a null key rather than a key wrapping null.
		if (id == null) {
			return null;
		}
		return new SimplePrimaryKey(id);
	}

	/**
	 * Create a <code>DevpDevcLinkDTO</code> from a row in a <code>ResultSet</code>
	 *
	 * @param rs the <code>ResultSet</code> to use
	 * @return a <code>DevpDevcLinkDTO</code> populated with data from the current row
	 * @throws SQLException if an exception occurs
	 * @throws PersistenceException if an exception occurs
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read by position, so this order must match the select list of every fetch
		// statement: DPCL_ID, DEVC_ID, DEVP_ID, LCOUNT, DPCL_ACTIVE.
		int index = 1;
		DevpDevcLinkDTO dto = DevpDevcLinkDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each old key starts equal to the key just read, so the change XML can report both the
		// current and the prior value after an edit.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setDeviceKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldDeviceKey(dto.getDeviceKey());
		dto.setPersonalityKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldPersonalityKey(dto.getPersonalityKey());
		dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		dto.setActive(minimiseScale(rs.getBigDecimal(index++)));
		// Marks the DTO as loaded and persisted, which tells the base class it came from an
		// existing row.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}

	// Fetch by primary key.

	/**
	 * <b>Fetches a DevpDevcLinkDTO by Primary Key.</b><br>
	 *
	 * @param tx the transaction context
	 * @param primaryKey to be found
	 * @return DevpDevcLinkDTO requested
	 * @throws PersistenceException if error
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext tx, PrimaryKey primaryKey) throws PersistenceException {
		return fetchByPrimaryKeyImpl(tx, primaryKey);
	}

	/**
	 * Returns the fetch by primary key select statement.
	 *
	 * @return the statement to use
	 */
	public String getFetchByPrimaryKeyStatement() {
		String sql =
			"SELECT dpcl.DPCL_ID,dpcl.DEVC_ID,dpcl.DEVP_ID,dpcl.LCOUNT,dpcl.DPCL_ACTIVE " +
			"FROM DEVP_DEVC_LINK dpcl " +
			"WHERE dpcl.DPCL_ID = ?";
		return sql;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext tx, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
		int index = 0;
		Object[] parameterArray = new Object[1];
		// A null key binds SQL NULL, which matches no row.
		parameterArray[index++]= primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
		return parameterArray;
	}

	// Fetch by device/personality.

	public DevpDevcLinkDTO fetchByDevicePersonality(ITransactionContext tx, PrimaryKey deviceKey, PrimaryKey personalityKey) throws PersistenceException {

		// Both keys are rejected when null, so the null branches in the populate method are never
		// reached from here.
		if (deviceKey == null) {
			throw new IllegalArgumentException("deviceKey cannot be null");
		}
		if (personalityKey == null) {
			throw new IllegalArgumentException("personalityKey cannot be null");
		}
		DevpDevcLinkDTO devpDevcLinkDTO = null;

		try {
			Object[] parameters = populateFetchByDevicePersonalityStatement(tx, deviceKey, personalityKey);
			List<DevpDevcLinkDTO> dtoList = jdbctemplate.query(getFetchByDevicePersonalityStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

			// Only the first row is returned when several match. The result is null when none
			// match.
			if (dtoList.size() > 0) {
				devpDevcLinkDTO = dtoList.iterator().next();
			}
		} catch (PersistenceException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("Caught Exception", ex);
			throw new PersistenceException("Caught exception", ex);
		}
		return devpDevcLinkDTO;

	}

	public String getFetchByDevicePersonalityStatement() {
		String sql =
			"SELECT dpcl.DPCL_ID,dpcl.DEVC_ID,dpcl.DEVP_ID,dpcl.LCOUNT,dpcl.DPCL_ACTIVE " +
			"FROM DEVP_DEVC_LINK dpcl " +
			"WHERE dpcl.DEVC_ID = ? " +
			"AND dpcl.DEVP_ID = ?";
		return sql;
	}

	public Object[] populateFetchByDevicePersonalityStatement(ITransactionContext tx, PrimaryKey deviceKey, PrimaryKey personalityKey) throws SQLException, UnsupportedMethodException, PersistenceException {

		int index = 0;
		Object[] parameterArray = new Object[2];
		parameterArray[index++] = deviceKey == null ? null : ((SimplePrimaryKey)deviceKey).getId();
		parameterArray[index++] = personalityKey == null ? null : ((SimplePrimaryKey)personalityKey).getId();
		return parameterArray;
	}

	// Find by Device.

	/**
	 * Search links by device key.
	 *
	 * @param transactionContext the transaction context
	 * @param deviceKey the key to search by
	 * @param start the record number to start from
	 * @param blockSize the number of records to return
	 * @return a <code>RecordBlock</code> containing the result
	 * @throws PersistenceException if an exception occurs
	 */
	public RecordBlock fetchByDeviceKey(ITransactionContext transactionContext, PrimaryKey deviceKey, int start, int blockSize)
		throws PersistenceException {

		// Records are numbered from 1, and the start is checked before the key.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (deviceKey == null) {
			throw new IllegalArgumentException("deviceKey cannot be null");
		}

		List<PersistenceEntity> dtoList = new ArrayList<PersistenceEntity>();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A block size of zero returns the empty block without querying.
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchByDeviceKeyStatement(transactionContext, deviceKey);
				// Every matching row is returned. The query applies neither start nor blockSize.
				dtoList = jdbctemplate.query(getFetchByDeviceKeyStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// The last record number is start plus the row count minus one. For example, start
				// 1 with 3 rows gives 3, and no rows gives start - 1.
				recordBlock = new RecordBlock(dtoList, start, blockSize, 0, start + dtoList.size() - 1);
			} catch (PersistenceException ex) {
				throw ex;
			} catch (Exception ex) {
				log.error("Caught Exception", ex);
				throw new PersistenceException("Caught exception", ex);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the fetch select statement for fetchByDeviceKey method.
	 *
	 * @return the fetch statement to use
	 */
	public String getFetchByDeviceKeyStatement() {
		String sql =
			"SELECT dpcl.DPCL_ID,dpcl.DEVC_ID,dpcl.DEVP_ID,dpcl.LCOUNT,dpcl.DPCL_ACTIVE " +
			"FROM DEVP_DEVC_LINK dpcl " +
			"WHERE dpcl.DEVC_ID = ?";
		return sql;
	}

	public Object[] populateFetchByDeviceKeyStatement(ITransactionContext tx, PrimaryKey deviceKey) throws SQLException, UnsupportedMethodException, PersistenceException {

		int index = 0;
		Object[] parameterArray = new Object[1];
		parameterArray[index++] = deviceKey == null ? null : ((SimplePrimaryKey)deviceKey).getId();
		return parameterArray;
	}


	// Find by Personality

	/**
	 * Search links by personality key.
	 *
	 * @param transactionContext the transaction context
	 * @param personalityKey the key to search by
	 * @param start the record number to start from
	 * @param blockSize the number of records to return
	 * @return a <code>RecordBlock</code> containing the result
	 * @throws PersistenceException if an exception occurs
	 */
	public RecordBlock fetchByPersonalityKey(ITransactionContext transactionContext, PrimaryKey personalityKey, int start, int blockSize)
		throws PersistenceException {

		// Records are numbered from 1, and the start is checked before the key.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (personalityKey == null) {
			throw new IllegalArgumentException("personalityKey cannot be null");
		}

		List<PersistenceEntity> dtoList = new ArrayList<PersistenceEntity>();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A block size of zero returns the empty block without querying.
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchByPersonalityKeyStatement(transactionContext, personalityKey);
				// Every matching row is returned. The query applies neither start nor blockSize.
				dtoList = jdbctemplate.query(getFetchByPersonalityKeyStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// The last record number is start plus the row count minus one. For example, start
				// 1 with 3 rows gives 3, and no rows gives start - 1.
				recordBlock = new RecordBlock(dtoList, start, blockSize, 0, start + dtoList.size() - 1);
			} catch (PersistenceException ex) {
				throw ex;
			} catch (Exception ex) {
				log.error("Caught Exception", ex);
				throw new PersistenceException("Caught exception", ex);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the fetch select statement for fetchByPersonalityKey method.
	 *
	 * @return the fetch statement to use
	 */
	public String getFetchByPersonalityKeyStatement() {
		String sql =
			"SELECT dpcl.DPCL_ID,dpcl.DEVC_ID,dpcl.DEVP_ID,dpcl.LCOUNT,dpcl.DPCL_ACTIVE " +
			"FROM DEVP_DEVC_LINK dpcl " +
			"WHERE dpcl.DEVP_ID = ?";
		return sql;
	}

	public Object[] populateFetchByPersonalityKeyStatement(ITransactionContext tx, PrimaryKey personalityKey) throws SQLException, UnsupportedMethodException, PersistenceException {

		int index = 0;
		Object[] parameterArray = new Object[1];
		parameterArray[index++] = personalityKey == null ? null : ((SimplePrimaryKey)personalityKey).getId();
		return parameterArray;
	}

	// Updates.

	/**
	 * Implements <b>Update</b> functionality for the entity bean.<br>
	 * @param tx context
	 * @param dto DevpDevcLinkDTO to be updated
	 * @return DTO of updated DevpDevcLinkDTO
	 * @throws PersistenceException if error
	 */
	public PersistenceEntity update(ITransactionContext tx, PersistenceEntity dto) throws PersistenceException {
		dto = updateImpl(tx, dto, 1);
		return dto;
	}

	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1 :
				// The row is matched on both DPCL_ID and LCOUNT, so a DTO whose LCount no longer
				// equals the stored value updates no row. DPCL_ACTIVE is always set to 1, whatever
				// the DTO's active flag holds.
				String sql =
					"UPDATE DEVP_DEVC_LINK SET " +
					"DPCL_ID=?," +
					"DEVC_ID=?," +
					"DEVP_ID=?," +
					"LCOUNT=?," +
					"DPCL_ACTIVE=1 " +
					"WHERE DPCL_ID = ? AND LCOUNT = ?";
				return sql;
			default :
				// Only statement number 1 exists. Other numbers raise an Error here, an
				// SQLException when populating, and a PersistenceException when creating.
				throw new Error("Invalid statement number");
		}
	}

	public Object[] populateUpdateStatement(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] parameterArray = null;
		switch (statementNumber) {
			case 1 :
				parameterArray = new Object[6];
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO)dto; // Cast object to correct DTO.
				// The six parameters fill the placeholders in order: four SET values, then the two
				// WHERE values.
				int index = 0; // Resets our parameter index to zero.
				// First the columns to be updated:
				parameterArray[index++] = (devpDevcLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getPrimaryKey()).getId());
				parameterArray[index++] = (devpDevcLinkDTO.getDeviceKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getDeviceKey()).getId());
				parameterArray[index++] = (devpDevcLinkDTO.getPersonalityKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getPersonalityKey()).getId());
				// The SET value for LCOUNT is one more than the DTO's current LCount, which the WHERE value matches.
				parameterArray[index++] = devpDevcLinkDTO.getLCount() == null ? null : devpDevcLinkDTO.getLCount().add(BigDecimal.ONE);
				// Then the elements in the where clause:
				parameterArray[index++] = (devpDevcLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getPrimaryKey()).getId());
				parameterArray[index++] = devpDevcLinkDTO.getLCount();
				devpDevcLinkDTO.setLCount((BigDecimal) parameterArray[3]);
				// The DTO is marked persisted here, as the parameters are built.
				dto.setPersisted(); // Sets the DTO status to "persisted".
				return parameterArray;
			default :
				throw new SQLException("Invalid statement number");
		}
	}

	// Creates.

	/**
	 * Implements <b>Create</b> functionality for the entity bean.<br>
	 * @param tx context
	 * @param dto DevpDevcLinkDTO to be created
	 * @return DTO of new DevpDevcLinkDTO
	 * @throws PersistenceException if error
	 */
	public PersistenceEntity create(ITransactionContext tx, PersistenceEntity dto) throws PersistenceException {
		dto = createImpl(tx, dto, 1);
		return dto;
	}

	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1 :
				// DPCL_ACTIVE is the literal 1, so only four values are bound.
				String sql =
					"INSERT INTO DEVP_DEVC_LINK ( " +
					"DPCL_ID," +
					"DEVC_ID," +
					"DEVP_ID," +
					"LCOUNT," +
					"DPCL_ACTIVE" +
					")VALUES(?,?,?,?, 1)";
				return sql;
			default :
				throw new Error("Invalid statement number");
		}
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws PersistenceException {
		switch (statementNumber) {
			case 1 :
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO)dto; // Cast object to correct DTO.
				devpDevcLinkDTO.setPrimaryKey(getPrimaryKey(tx, dto, statementNumber));
				break;
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws PersistenceException {
		switch (statementNumber) {
			case 1 :
				// New ids come from the DEVP_DEVC_LINK_SEQ sequence.
				return getNextDatabaseId(tx, "DEVP_DEVC_LINK_SEQ");
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
		Object[] parameterArray = null;
		switch (statementNumber) {
			case 1 :
				parameterArray = new Object[4];
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO)dto; // Cast object to correct DTO.
				int index = 0;
				// populate any columns that are NOT NULL BUT NOT GENERATED
				// basically, anything where it makes sense to have a default
				// value, e.g. status columns, counters etc.
				devpDevcLinkDTO.setLCount(Constants.ZERO);
				parameterArray[index++] = (devpDevcLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getPrimaryKey()).getId());
				parameterArray[index++] = (devpDevcLinkDTO.getDeviceKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getDeviceKey()).getId());
				parameterArray[index++] = (devpDevcLinkDTO.getPersonalityKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getPersonalityKey()).getId());
				parameterArray[index++] = devpDevcLinkDTO.getLCount();
				dto.setPersisted(); // Sets the DTO status to "persisted".
				return parameterArray;
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	// Delete.

	/**
	 * Implements <b>Delete</b> functionality for the entity bean.<br>
	 * @param tx context
	 * @param dto DevpDevcLinkDTO to be deleted
	 * @throws PersistenceException if error
	 */
	public void delete(ITransactionContext tx, PersistenceEntity dto) throws PersistenceException {
		deleteImpl(tx, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
			case 1 :
				// Deletes only when LCOUNT also matches, so a DTO with an LCount different from
				// the stored one deletes nothing.
				String sql = "DELETE FROM DEVP_DEVC_LINK WHERE DPCL_ID = ? AND LCOUNT = ?";

				return sql;
			default :
				throw new Error("Invalid statement number");
		}
	}

	public Object[] populateDeleteStatement(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] parameterArray = null;
		switch (statementNumber) {
			case 1 :
				parameterArray = new Object[2];
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO)dto; // Cast object to correct DTO.
				int index = 0; // Resets our parameter index to zero.
				parameterArray[index++] = (devpDevcLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)devpDevcLinkDTO.getPrimaryKey()).getId());
				parameterArray[index++] = devpDevcLinkDTO.getLCount();
				return parameterArray;
			default :
				throw new SQLException("Invalid statement number");
		}
	}
}
