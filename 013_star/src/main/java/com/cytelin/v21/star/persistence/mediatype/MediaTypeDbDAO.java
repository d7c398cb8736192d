package com.cytelin.v21.star.persistence.mediatype;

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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for Media Type.
 */
public class MediaTypeDbDAO extends BaseDbDAO implements IMediaTypeDAO
{

	/** {@inheritDoc} */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/** {@inheritDoc} */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		// Null ids, names, descriptions, constants and counts are left out of the XML, while the
		// five flags are always written as 1 or 0. Only name and description go through formatXML.
		MediaTypeDTO mediaTypeDTO = (MediaTypeDTO) dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='MEDIA_TYPE' action='").append(dto.getAction()).append("'>\n");

		Object o = null;
		o = mediaTypeDTO.getPrimaryKey();
		if (o != null)
		{
			buffer.append("    <MEDT_ID>").append(o).append("</MEDT_ID>\n");
		}
		o = mediaTypeDTO.getOldPrimaryKey();
		if (o != null)
		{
			buffer.append("    <MEDT_ID_OLD>").append(o).append("</MEDT_ID_OLD>\n");
		}
		o = formatXML(mediaTypeDTO.getName());
		if (o != null)
		{
			buffer.append("    <MEDT_NAME>").append(o).append("</MEDT_NAME>\n");
		}
		o = formatXML(mediaTypeDTO.getOldName());
		if (o != null)
		{
			buffer.append("    <MEDT_NAME_OLD>").append(o).append("</MEDT_NAME_OLD>\n");
		}
		o = formatXML(mediaTypeDTO.getDescription());
		if (o != null)
		{
			buffer.append("    <MEDT_DESC>").append(o).append("</MEDT_DESC>\n");
		}
		o = formatXML(mediaTypeDTO.getOldDescription());
		if (o != null)
		{
			buffer.append("    <MEDT_DESC_OLD>").append(o).append("</MEDT_DESC_OLD>\n");
		}
		o = mediaTypeDTO.getConstant();
		if (o != null)
		{
			buffer.append("    <MEDT_CONST>").append(o).append("</MEDT_CONST>\n");
		}
		o = mediaTypeDTO.getOldConstant();
		if (o != null)
		{
			buffer.append("    <MEDT_CONST_OLD>").append(o).append("</MEDT_CONST_OLD>\n");
		}
		buffer.append("    <MEDT_OPEN_DRAWER>").append(mediaTypeDTO.getOpenDrawer() ? 1 : 0).append(
			"</MEDT_OPEN_DRAWER>\n");
		buffer.append("    <MEDT_OPEN_DRAWER_OLD>").append(mediaTypeDTO.getOldOpenDrawer() ? 1 : 0).append(
			"</MEDT_OPEN_DRAWER_OLD>\n");
		buffer.append("    <MEDT_ALLOW_EXCH_IN>").append(mediaTypeDTO.getAllowExchangeIn() ? 1 : 0).append(
			"</MEDT_ALLOW_EXCH_IN>\n");
		buffer.append("    <MEDT_ALLOW_EXCH_IN_OLD>").append(mediaTypeDTO.getOldAllowExchangeIn() ? 1 : 0).append(
			"</MEDT_ALLOW_EXCH_IN_OLD>\n");
		buffer.append("    <MEDT_ALLOW_EXCHOUT>").append(mediaTypeDTO.getAllowExchangeOut() ? 1 : 0).append(
			"</MEDT_ALLOW_EXCHOUT>\n");
		buffer.append("    <MEDT_ALLOW_EXCHOUT_OLD>").append(mediaTypeDTO.getOldAllowExchangeOut() ? 1 : 0).append(
			"</MEDT_ALLOW_EXCHOUT_OLD>\n");
		buffer.append("    <MEDT_REFUNDABLE>").append(mediaTypeDTO.getRefundable() ? 1 : 0).append(
			"</MEDT_REFUNDABLE>\n");
		buffer.append("    <MEDT_REFUNDABLE_OLD>").append(mediaTypeDTO.getOldRefundable() ? 1 : 0).append(
			"</MEDT_REFUNDABLE_OLD>\n");
		buffer.append("    <MEDT_SHOW_EX_RATE>").append(mediaTypeDTO.getShowExRate() ? 1 : 0).append(
			"</MEDT_SHOW_EX_RATE>\n");
		buffer.append("    <MEDT_SHOW_EX_RATE_OLD>").append(mediaTypeDTO.getOldShowExRate() ? 1 : 0).append(
			"</MEDT_SHOW_EX_RATE_OLD>\n");
		o = mediaTypeDTO.getDeclarationTypeId();
		if (o != null)
		{
			buffer.append("    <VALC_ID_DECL_TYPE>").append(o).append("</VALC_ID_DECL_TYPE>\n");
		}
		o = mediaTypeDTO.getOldDeclarationTypeId();
		if (o != null)
		{
			buffer.append("    <VALC_ID_DECL_TYPE_OLD>").append(o).append("</VALC_ID_DECL_TYPE_OLD>\n");
		}
		o = mediaTypeDTO.getLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = mediaTypeDTO.getOldLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/** {@inheritDoc}. */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * {@link RowMapper} used to populate search results as a {@link java.util.List} of data transfer objects.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		/** {@inheritDoc} */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			// RowMapper.mapRow can only throw SQLException, so a PersistenceException is rethrown
			// as one carrying just its message.
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Generic routine to create the primary key.
	 * 
	 * @param bd
	 *        The id value, may be null
	 * @return The primary key, or null if the id value is null
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
	{
		if (bd == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(bd);
		}
	}

	/** {@inheritDoc} */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		// Columns are read by position, so this order must match the select list shared by every
		// fetch and search statement: id, name, description, constant, five flags, declaration
		// type id, code, description, LCOUNT. Adding or moving a column in one statement means
		// changing all of them and this method together.
		int i = 1;

		MediaTypeDTO mediaTypeDTO = MediaTypeDTOHome.create();

		mediaTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		// Each value read is also copied into its "old" counterpart, so a freshly loaded DTO
		// starts out with current and old values equal.
		mediaTypeDTO.setOldPrimaryKey(mediaTypeDTO.getPrimaryKey());
		mediaTypeDTO.setName(rs.getString(i++));
		mediaTypeDTO.setOldName(mediaTypeDTO.getName());
		mediaTypeDTO.setDescription(rs.getString(i++));
		mediaTypeDTO.setOldDescription(mediaTypeDTO.getDescription());
		mediaTypeDTO.setConstant(minimiseScale(rs.getBigDecimal(i++)));
		mediaTypeDTO.setOldConstant(mediaTypeDTO.getConstant());
		// Flags are stored as numbers and only 1 reads as true; 0 or any other value reads as
		// false.
		mediaTypeDTO.setOpenDrawer(rs.getInt(i++) == 1);
		mediaTypeDTO.setOldOpenDrawer(mediaTypeDTO.getOpenDrawer());
		mediaTypeDTO.setAllowExchangeIn(rs.getInt(i++) == 1);
		mediaTypeDTO.setOldAllowExchangeIn(mediaTypeDTO.getAllowExchangeIn());
		mediaTypeDTO.setAllowExchangeOut(rs.getInt(i++) == 1);
		mediaTypeDTO.setOldAllowExchangeOut(mediaTypeDTO.getAllowExchangeOut());
		mediaTypeDTO.setRefundable(rs.getInt(i++) == 1);
		mediaTypeDTO.setOldRefundable(mediaTypeDTO.getRefundable());
		mediaTypeDTO.setShowExRate(rs.getInt(i++) == 1);
		mediaTypeDTO.setOldShowExRate(mediaTypeDTO.getShowExRate());
		mediaTypeDTO.setDeclarationTypeId(simplePrimaryKey(rs.getBigDecimal(i++)));
		mediaTypeDTO.setOldDeclarationTypeId(mediaTypeDTO.getDeclarationTypeId());
		// Code and description come from the joined VALIDATION_CODE row, not from MEDIA_TYPE, and
		// are never written back by create or update.
		mediaTypeDTO.setDeclarationTypeCode(rs.getString(i++));
		mediaTypeDTO.setOldDeclarationTypeCode(mediaTypeDTO.getDeclarationTypeCode());
		mediaTypeDTO.setDeclarationTypeDesc(rs.getString(i++));
		mediaTypeDTO.setOldDeclarationTypeDesc(mediaTypeDTO.getDeclarationTypeDesc());
		mediaTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));

		mediaTypeDTO.setLoaded();
		mediaTypeDTO.setPersisted();
		return mediaTypeDTO;
	}

	//------------------------------------------------------------------------
	// Persistent methods


	/**
	 * Returns a record block containing all Media Types, sorted ascending by name.
	 * 
	 * @param transactionContext
	 *        The transaction context
	 * @param start
	 *        The index of the start record (starting at 1)
	 * @param blockSize
	 *        The block size.
	 */
	public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
	{
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	/**
	 * Returns the SQL statement required to carry out the fetchAll method.
	 */
	public String getFetchAllStatement()
	{
		// Every select here is an inner join on VALIDATION_CODE, so a media type whose
		// VALC_ID_DECL_TYPE is null or matches no code is never returned by any fetch or search.
		String statement = 
			"SELECT medt.MEDT_ID,medt.MEDT_NAME,medt.MEDT_DESC,medt.MEDT_CONST,medt.MEDT_OPEN_DRAWER,medt.MEDT_ALLOW_EXCH_IN,medt.MEDT_ALLOW_EXCHOUT,medt.MEDT_REFUNDABLE,medt.MEDT_SHOW_EX_RATE,medt.VALC_ID_DECL_TYPE,valc.VALC_CODE,valc.VALC_DESC,medt.LCOUNT FROM MEDIA_TYPE medt,VALIDATION_CODE valc WHERE medt.VALC_ID_DECL_TYPE=valc.VALC_ID ORDER BY MEDT_NAME ASC";
		return statement;
	}

	/**
	 * Returns no parameters, as the fetchAll statement takes none.
	 */
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		return params;
	}

	/** {@inheritDoc} */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
		throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * Returns the SQL statement required to carry out the fetchByPrimaryKey method.
	 */
	public String getFetchByPrimaryKeyStatement()
	{
		String statement =
			"SELECT medt.MEDT_ID,medt.MEDT_NAME,medt.MEDT_DESC,medt.MEDT_CONST,medt.MEDT_OPEN_DRAWER,medt.MEDT_ALLOW_EXCH_IN,medt.MEDT_ALLOW_EXCHOUT,medt.MEDT_REFUNDABLE,medt.MEDT_SHOW_EX_RATE,medt.VALC_ID_DECL_TYPE,valc.VALC_CODE,valc.VALC_DESC,medt.LCOUNT FROM MEDIA_TYPE medt,VALIDATION_CODE valc WHERE medt.MEDT_ID=? AND medt.VALC_ID_DECL_TYPE=valc.VALC_ID";
		return statement;
	}

	/** Populates the SQL statement prepared statement parameters with values from the given primary key. */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;

		// A null key binds null, and MEDT_ID=NULL matches no row in SQL. Any other key must be a
		// SimplePrimaryKey, or the cast fails.
		params[i++] = (primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId());
		return params;
	}

	/** {@inheritDoc} */
	public MediaTypeDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException
	{
		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		MediaTypeDTO dto = null;

		try
		{
			Object[] params = populateFetchByNameStatement(transactionContext, name);

			// Execute the query and populate the result objects
			List list =
				jdbctemplate.query(
					getFetchByNameStatement(),
					params,
					getArgumentTypes(params),
					createRowMapper());

			// No match gives null. If several rows match, the first one the database returns wins.
			if (list.size() > 0)
			{
				dto = (MediaTypeDTO) list.iterator().next();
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

		return dto;
	}

	/**
	 * Returns the SQL statement required to carry out the fetchByName method.
	 */
	public String getFetchByNameStatement()
	{
		String statement =
			"SELECT medt.MEDT_ID,medt.MEDT_NAME,medt.MEDT_DESC,medt.MEDT_CONST,medt.MEDT_OPEN_DRAWER,medt.MEDT_ALLOW_EXCH_IN,medt.MEDT_ALLOW_EXCHOUT,medt.MEDT_REFUNDABLE,medt.MEDT_SHOW_EX_RATE,medt.VALC_ID_DECL_TYPE,valc.VALC_CODE,valc.VALC_DESC,medt.LCOUNT FROM MEDIA_TYPE medt,VALIDATION_CODE valc WHERE medt.MEDT_NAME=? AND medt.VALC_ID_DECL_TYPE=valc.VALC_ID";
		return statement;
	}

	/**
	 * Populates the SQL statement prepared statement parameters with the given name.
	 */
	public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		params[i++] = name;
		return params;
	}

	/** {@inheritDoc} */
	public RecordBlock searchByName(
		ITransactionContext transactionContext,
		String name,
		int nameSearchType,
		int start,
		int blockSize)
		throws PersistenceException
	{

		// Record numbering starts at 1, so start values below 1 are rejected before any query
		// runs.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A block size of zero returns the shared empty block without touching the database.
		if (blockSize != 0)
		{

			try
			{

				Object[] params = populateSearchByNameStatement(transactionContext, name, nameSearchType);

				// Execute the query and populate the result objects
				list =
					jdbctemplate.query(
						getSearchByNameStatement(),
						params,
						getArgumentTypes(params),
						createRowMapper());

				// The last index is start plus the number of rows minus one; for example, start 1
				// with 5 rows gives 5.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);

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

		return recordBlock;
	}

	/**
	 * Returns the SQL statement required to carry out the searchByName method.
	 */
	public String getSearchByNameStatement()
	{
		String statement =
			"SELECT medt.MEDT_ID,medt.MEDT_NAME,medt.MEDT_DESC,medt.MEDT_CONST,medt.MEDT_OPEN_DRAWER,medt.MEDT_ALLOW_EXCH_IN,medt.MEDT_ALLOW_EXCHOUT,medt.MEDT_REFUNDABLE,medt.MEDT_SHOW_EX_RATE,medt.VALC_ID_DECL_TYPE,valc.VALC_CODE,valc.VALC_DESC,medt.LCOUNT FROM MEDIA_TYPE medt,VALIDATION_CODE valc WHERE medt.MEDT_NAME LIKE CAST(? AS VARCHAR(50)) AND medt.VALC_ID_DECL_TYPE=valc.VALC_ID ORDER BY MEDT_NAME ASC";
		return statement;
	}

	/**
	 * Populates the SQL statement prepared statement parameters with values from the given parameters.
	 */
	public Object[] populateSearchByNameStatement(
		ITransactionContext transactionContext,
		String name,
		int nameSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params = new Object[1];
		int i = 0;

		// The name is turned into a LIKE pattern. For example, "Card" becomes "Card%" for type 1,
		// "%Card" for type 2 and "%Card%" for type 3. Type 0 keeps the name unchanged, so the LIKE
		// behaves as an equality test unless the name itself contains wildcard characters.
		switch (nameSearchType)
		{
			case 0: // exact match
				break;
			case 1: // starts with
				name = name + "%";
				break;
			case 2: // ends with
				name = "%" + name;
				break;
			case 3: // contains
				name = "%" + name + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
		}
		params[i++] = name;
		return params;
	}
	
	/** {@inheritDoc} */
	public MediaTypeDTO findByConst(ITransactionContext transactionContext, BigDecimal constant) throws PersistenceException
	{
		if (constant == null)
		{
			throw new IllegalArgumentException("constant cannot be null");
		}

		MediaTypeDTO dto = null;

		try
		{
			Object[] params = populateFindByConstStatement(transactionContext, constant);

			// Execute the query and populate the result objects
			List list =
				jdbctemplate.query(
					getFindByConstStatement(),
					params,
					getArgumentTypes(params),
					createRowMapper());

			// The statement orders by MEDT_NAME, so when several media types share a constant, the
			// one whose name sorts first is returned.
			if (list.size() > 0)
			{
				dto = (MediaTypeDTO) list.iterator().next();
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

		return dto;
	}
	
	/**
	 * Returns the SQL statement required to carry out the findByConst method.
	 */
	public String getFindByConstStatement()
	{
		String statement =
			"SELECT medt.MEDT_ID,medt.MEDT_NAME,medt.MEDT_DESC,medt.MEDT_CONST,medt.MEDT_OPEN_DRAWER,medt.MEDT_ALLOW_EXCH_IN,medt.MEDT_ALLOW_EXCHOUT,medt.MEDT_REFUNDABLE,medt.MEDT_SHOW_EX_RATE,medt.VALC_ID_DECL_TYPE,valc.VALC_CODE,valc.VALC_DESC,medt.LCOUNT FROM MEDIA_TYPE medt,VALIDATION_CODE valc WHERE medt.MEDT_CONST=? AND medt.VALC_ID_DECL_TYPE=valc.VALC_ID ORDER BY MEDT_NAME ASC";
		return statement;
	}

	/**
	 * Populates the SQL statement prepared statement parameters with the given constant.
	 */
	public Object[] populateFindByConstStatement(ITransactionContext transactionContext, BigDecimal constant) 
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		params[i++] = constant;
		return params;
	}

	//------------------------------------------------------------------------
	// Store methods.

	/**
	 * Perform persistence operation. Return DTO with primary key populated.
	 * 
	 * @return DTO with LCOUNT populated
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Statement number 1 is the only one this class recognises in any of the create, update or
		// delete helpers; any other number throws.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Abstract methods to provide statement and args for createImpl method.
	 */
	public String getCreateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1 :
				String statement =
					"INSERT INTO MEDIA_TYPE ( MEDT_ID,MEDT_NAME,MEDT_DESC,MEDT_CONST,MEDT_OPEN_DRAWER,MEDT_ALLOW_EXCH_IN,MEDT_ALLOW_EXCHOUT,MEDT_REFUNDABLE,MEDT_SHOW_EX_RATE,VALC_ID_DECL_TYPE,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?)";

				return statement;
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Concrete method in persistent storage where the primary key is known prior to the create and needs to be
	 * explicitly populated on the DTO.
	 */
	protected void populateDTOWithPrimaryKey(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1 :
				((MediaTypeDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				return;
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Return primary key for newly created entity. Value will be obtained from the sequence generator.
	 */
	protected PrimaryKey getPrimaryKey(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1 :
				return getNextDatabaseId(transactionContext, "MEDIA_TYPE_SEQ");
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Populate parameters for concrete create statement defined as SQL. Sets LCOUNT on the DTO to zero.
	 */
	public Object[] populateCreateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1 :
				params = new Object[11];
				MediaTypeDTO mediaTypeDTO = (MediaTypeDTO) dto;
				int i = 0;
				// LCOUNT is reset to zero on the DTO before binding, so the new row and the DTO
				// both start at zero whatever count the caller's DTO held.
				mediaTypeDTO.setLCount(Constants.ZERO);

				// The bind order must follow the column list of the insert statement, eleven
				// values in all.
				params[i++] = (mediaTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) mediaTypeDTO.getPrimaryKey()).getId());
				params[i++] = mediaTypeDTO.getName();
				params[i++] = mediaTypeDTO.getDescription();
				params[i++] = mediaTypeDTO.getConstant();
				// Flags are bound as Boolean objects but read back as integers compared with 1.
				params[i++] = new Boolean(mediaTypeDTO.getOpenDrawer());
				params[i++] = new Boolean(mediaTypeDTO.getAllowExchangeIn());
				params[i++] = new Boolean(mediaTypeDTO.getAllowExchangeOut());
				params[i++] = new Boolean(mediaTypeDTO.getRefundable());
				params[i++] = new Boolean(mediaTypeDTO.getShowExRate());
				params[i++] = (mediaTypeDTO.getDeclarationTypeId() == null ? null : ((SimplePrimaryKey) mediaTypeDTO.getDeclarationTypeId()).getId());
				params[i++] = mediaTypeDTO.getLCount();
				// The DTO is marked persisted while its parameters are built, before the insert
				// itself runs.
				dto.setPersisted();
				return params;
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Perform persistence operation. Return DTO with new LCOUNT.
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Abstract methods to provide statement and args for updateImpl method.
	 */
	public String getUpdateStatement(int statementNumber)
	{

		switch (statementNumber)
		{
			case 1 :

				// LCOUNT guards against concurrent changes. The row is updated only if its count
				// still equals the DTO's count, and the count is then raised by one in the same
				// statement.
				String statement =
					"UPDATE MEDIA_TYPE SET MEDT_NAME=?,MEDT_DESC=?,MEDT_CONST=?,MEDT_OPEN_DRAWER=?,MEDT_ALLOW_EXCH_IN=?,MEDT_ALLOW_EXCHOUT=?,MEDT_REFUNDABLE=?,MEDT_SHOW_EX_RATE=?,VALC_ID_DECL_TYPE=?,LCOUNT=LCOUNT+1 WHERE MEDT_ID=? AND LCOUNT=?";

				return statement;
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Concrete method to return params array which are used as a basis for parameter binding by a derieved class. These
	 * are substituted in place of the '?' parameter placeholders in the SQL returned by getUpdateStatement.
	 * 
	 * This method MUST increment the temporary LCount and return the incremented value to the DTO.
	 */
	public Object[] populateUpdateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1 :
				params = new Object[11];
				MediaTypeDTO mediaTypeDTO = (MediaTypeDTO) dto;
				int i = 0;

				// The first nine values follow the SET list in order. MEDT_ID and LCOUNT come last
				// to fill the WHERE clause.
				params[i++] = mediaTypeDTO.getName();
				params[i++] = mediaTypeDTO.getDescription();
				params[i++] = mediaTypeDTO.getConstant();
				params[i++] = new Boolean(mediaTypeDTO.getOpenDrawer());
				params[i++] = new Boolean(mediaTypeDTO.getAllowExchangeIn());
				params[i++] = new Boolean(mediaTypeDTO.getAllowExchangeOut());
				params[i++] = new Boolean(mediaTypeDTO.getRefundable());
				params[i++] = new Boolean(mediaTypeDTO.getShowExRate());
				params[i++] = (mediaTypeDTO.getDeclarationTypeId() == null ? null : ((SimplePrimaryKey) mediaTypeDTO.getDeclarationTypeId()).getId());
				params[i++] = (mediaTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) mediaTypeDTO.getPrimaryKey()).getId());
				// The count must be bound before the DTO's own count is incremented, so the WHERE
				// clause sees the value that was loaded. For example, a DTO at 4 binds 4, the row
				// becomes 5, and the DTO is then set to 5 to match.
				params[i++] = mediaTypeDTO.getLCount();
				// This assumes the DTO's count is not null. A DTO from createDTO or create always
				// has one.
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();
				return params;
			default :
				throw new SQLException("Invalid statement number");
		}
	}

	/**
	 * Perform persistence operation.
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * Abstract methods to provide statement and args for deleteImpl method.
	 */
	public String getDeleteStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1 :
				// As with update, a DTO whose count no longer matches the row's LCOUNT deletes
				// nothing.
				String statement = "DELETE FROM MEDIA_TYPE WHERE MEDT_ID=? AND LCOUNT=?";
				return statement;
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Concrete method to return params array which are used as a basis for parameter binding by a derieved class. These
	 * are substituted in place of the '?' parameter placeholders in the SQL returned by getDeleteStatement.
	 */
	public Object[] populateDeleteStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1 :
				params = new Object[2];
				MediaTypeDTO mediaTypeDTO = (MediaTypeDTO) dto;
				int i = 0;
				params[i++] = mediaTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) mediaTypeDTO.getPrimaryKey()).getId();
				// The count is bound as the DTO holds it and is not changed here, since a deleted
				// row has no later version.
				params[i++] = mediaTypeDTO.getLCount();
				return params;
			default :
				throw new SQLException("Invalid statement number");
		}
	}
}
