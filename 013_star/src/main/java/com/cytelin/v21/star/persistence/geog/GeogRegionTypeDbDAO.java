package com.cytelin.v21.star.persistence.geog;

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
 * DB based DAO for the GEOG_REGION_TYPE table.
 *
 */
public class GeogRegionTypeDbDAO extends BaseDbDAO implements IGeogRegionTypeDAO
{
	/**
	 * @return the version of the schema that is required.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Return the XML that needs to be added to a changesXML document for this DTO.
	 * 
	 * @param dto
	 * the dto
	 *
	 * @return the XML
	 *
	 * @throws UnsupportedMethodException
	 * Method not supported.
	 */
	public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
	{
		GeogRegionTypeDTO geogRegionTypeDTO = ( GeogRegionTypeDTO ) dto;
		StringBuffer      buffer            = new StringBuffer();

		/* Output the XML */

		buffer.append( "  <table name='GEOG_REGION_TYPE' action='" ).append( dto.getAction() ).append( "'>\n" );
		Object o = null;

		o = geogRegionTypeDTO.getPrimaryKey();

		if ( o != null )
		{
			buffer.append( "    <GRT_ID>" ).append( o ).append( "</GRT_ID>\n" );
		}

		o = geogRegionTypeDTO.getOldPrimaryKey();

		if ( o != null )
		{
			buffer.append( "    <GRT_ID_OLD>" ).append( o ).append( "</GRT_ID_OLD>\n" );
		}

		// Text columns pass through formatXML before they are embedded. Keys and counts are
		// appended through their string form.
		o = formatXML( geogRegionTypeDTO.getName() );

		if ( o != null )
		{
			buffer.append( "    <GRT_NAME>" ).append( o ).append( "</GRT_NAME>\n" );
		}

		o = formatXML( geogRegionTypeDTO.getOldName() );

		if ( o != null )
		{
			buffer.append( "    <GRT_NAME_OLD>" ).append( o ).append( "</GRT_NAME_OLD>\n" );
		}

		o = formatXML( geogRegionTypeDTO.getDescription() );

		if ( o != null )
		{
			buffer.append( "    <GRT_DESC>" ).append( o ).append( "</GRT_DESC>\n" );
		}

		o = formatXML( geogRegionTypeDTO.getOldDescription() );

		if ( o != null )
		{
			buffer.append( "    <GRT_DESC_OLD>" ).append( o ).append( "</GRT_DESC_OLD>\n" );
		}

		// The constant is an int and so is never null, which is why both constant elements are
		// always written, even as 0.
		buffer.append( "    <GRT_CONST>" ).append( geogRegionTypeDTO.getConstant() ).append( "</GRT_CONST>\n" );
		buffer.append( "    <GRT_CONST_OLD>" ).append( geogRegionTypeDTO.getOldConstant() ).append( "</GRT_CONST_OLD>\n" );

		o = geogRegionTypeDTO.getLCount();

		if ( o != null )
		{
			buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
		}

		o = geogRegionTypeDTO.getOldLCount();

		if ( o != null )
		{
			buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
		}

		buffer.append( "  </table>\n" );

		return buffer.toString();
	}

	/**
	 * Create a row mapper to use with JDBCTemplate
	 * 
	 * @return Mapper
	 * @throws java.sql.SQLException
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper() throws SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * A mapper used by JDBCTemplate to populate a list from a result set.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		/**
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow( ResultSet resultSet, int i ) throws SQLException
		{
			try
			{
				// RowMapper.mapRow may only throw SQLException, so a PersistenceException is
				// rethrown as one. Only its message is kept, not the original exception.
				return createDTO( resultSet );
			}
			catch (PersistenceException e)
			{
				throw new SQLException( "Problem populating result: " + e.getMessage() );
			}
		}
	}

	/**
	 * Return a SimplePrimaryKey if the BigDecimal supplied is not null.
	 * 
	 * @param primaryKey
	 *
	 * @return A SimplePrimaryKey, or null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey( BigDecimal primaryKey )
	{
		if ( primaryKey == null )
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey( primaryKey );
		}
	}

	/**
	 * Create a DTO object from a result set using all columns.
	 * 
	 * @param rs
	 * the resultset to read from.
	 * 
	 * @return DTO
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
	{
		// Columns are read by position, so every SELECT in this class must list GRT_ID, GRT_NAME,
		// GRT_DESC, GRT_CONST, LCOUNT in that order.
		int                  index             = 1;

		GeogRegionTypeDTO geogRegionTypeDTO = GeogRegionTypeDTOHome.create();
		geogRegionTypeDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
		// Each old value starts equal to the loaded value, so getChangeXML can emit both the
		// current and the original value of each column.
		geogRegionTypeDTO.setOldPrimaryKey( geogRegionTypeDTO.getPrimaryKey() );

		geogRegionTypeDTO.setName( rs.getString( index++ ) );
		geogRegionTypeDTO.setOldName( geogRegionTypeDTO.getName() );

		geogRegionTypeDTO.setDescription( rs.getString( index++ ) );
		geogRegionTypeDTO.setOldDescription( geogRegionTypeDTO.getDescription() );

		// getInt returns 0 for an SQL NULL, so a null GRT_CONST reads as 0.
		geogRegionTypeDTO.setConstant( rs.getInt( index++ ) );
		geogRegionTypeDTO.setOldConstant( geogRegionTypeDTO.getConstant() );

		// No old LCOUNT is set here, so LCOUNT_OLD appears in the change XML only if it is set
		// elsewhere.
		geogRegionTypeDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );
		geogRegionTypeDTO.setLoaded();
		geogRegionTypeDTO.setPersisted();

		return geogRegionTypeDTO;
	}

	/**
	 * Fetch the entity with the supplied primary key.
	 * 
	 * @param transactionContext
	 * 
	 * @param primaryKey
	 * primaryKey of the GEOG_REGION_TYPE table
	 * 
	 * @return Java object.
	 * @throws PersistenceException
	 */
	public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext, PrimaryKey primaryKey ) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl( transactionContext, primaryKey );
	}

	/**
	 * Return fetch statement.
	 * 
	 * @return String representing the row select statement (JDBCTemplate version).
	 */
	public String getFetchByPrimaryKeyStatement()
	{
		String statement;

		statement = "SELECT grt.GRT_ID,grt.GRT_NAME,grt.GRT_DESC,grt.GRT_CONST,grt.LCOUNT FROM GEOG_REGION_TYPE grt WHERE grt.GRT_ID = ?";
		return statement;
	}

	/**
	 * Populate the statement with attributes to fetch by the primary key of the GEOG_REGION_TYPE table
	 * 
	 * @param transactionContext
	 * @param primaryKey
	 * primaryKey of the GEOG_REGION_TYPE table .
	 * 
	 * @return Object[] to be used as params in a JDBC Template query statement
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 */
	public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext transactionContext, PrimaryKey primaryKey ) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params;
		int      i = 0;
		params = new Object[1];
		// The key must be a SimplePrimaryKey, or the cast fails. A null key binds NULL, and GRT_ID
		// = NULL matches no row.
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

		return params;
	}

	/**
	 * Fetch the entity with the supplied name.
	 * 
	 * @param transactionContext
	 * 
	 * @param name
	 * name of the GEOG_REGION_TYPE table
	 * 
	 * @return Java object.
	 * @throws PersistenceException
	 */
	public GeogRegionTypeDTO fetchByName( ITransactionContext transactionContext, String name ) throws PersistenceException
	{
		if ( name == null )
		{
			throw new IllegalArgumentException( "name cannot be null" );
		}

		GeogRegionTypeDTO geogRegionTypeDTO = null;

		try
		{
			Object[] params = populateFetchByNameStatement(transactionContext, name );
			List     list   = jdbctemplate.query( getFetchByNameStatement(), params, getArgumentTypes(params), createRowMapper() );

			// With no match this returns null. If several rows match, the first is returned, and
			// the statement has no ORDER BY.
			if ( list.size() > 0 )
			{
				geogRegionTypeDTO = ( GeogRegionTypeDTO ) list.iterator().next();
			}

			return geogRegionTypeDTO;
		}
		catch ( PersistenceException pe )
		{
			throw pe;
		}
		catch ( Exception sqle )
		{
			log.error( "Caught Exception", sqle );
			throw new PersistenceException( "Caught exception", sqle );
		}
		}
		

	/**
	 * Return fetch statement.
	 * 
	 * @return String representing the row select statement (JDBCTemplate version).
	 */
	public String getFetchByNameStatement()
	{
		String statement;

		statement = "SELECT grt.GRT_ID,grt.GRT_NAME,grt.GRT_DESC,grt.GRT_CONST,grt.LCOUNT FROM GEOG_REGION_TYPE grt WHERE grt.GRT_NAME = ?";
		return statement;
	}
	
	/**
	 * Populate the statement with attributes to fetch by the name column of the GEOG_REGION_TYPE table
	 * 
	 * @param transactionContext
	 * @param name
	 * name of the GEOG_REGION_TYPE table .
	 * 
	 * @return Object[] to be used as params in a JDBC Template query statement
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 */
	public Object[] populateFetchByNameStatement( ITransactionContext transactionContext, String name ) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params;
		int      i = 0;
		params = new Object[1];
		params[i++] = name;

		return params;
	}

	
	/**
	 * Fetch the entity with the supplied constant.
	 * 
	 * @param transactionContext
	 * 
	 * @param constant
	 * constant of the GEOG_REGION_TYPE table
	 * 
	 * @return Java object.
	 * @throws PersistenceException
	 */
	public GeogRegionTypeDTO fetchByConstant( ITransactionContext transactionContext, int constant ) throws PersistenceException
	{
		// The int parameter cannot be null, so unlike the other fetches there is no argument
		// check.
		GeogRegionTypeDTO geogRegionTypeDTO = null;

		try
		{
			Object[] params = populateFetchByConstantStatement(transactionContext, constant );
			List     list   = jdbctemplate.query( getFetchByConstantStatement(), params, getArgumentTypes(params), createRowMapper() );

			if ( list.size() > 0 )
			{
				geogRegionTypeDTO = ( GeogRegionTypeDTO ) list.iterator().next();
			}

			return geogRegionTypeDTO;
		}
		catch ( PersistenceException pe )
		{
			throw pe;
		}
		catch ( Exception sqle )
		{
			log.error( "Caught Exception", sqle );
			throw new PersistenceException( "Caught exception", sqle );
		}
		}
		

	/**
	 * Return fetch statement.
	 * 
	 * @return String representing the row select statement (JDBCTemplate version).
	 */
	public String getFetchByConstantStatement()
	{
		String statement;

		statement = "SELECT grt.GRT_ID,grt.GRT_NAME,grt.GRT_DESC,grt.GRT_CONST,grt.LCOUNT FROM GEOG_REGION_TYPE grt WHERE grt.GRT_CONST = ?";
		return statement;
	}
	
	/**
	 * Populate the statement with attributes to fetch by the constant column of the GEOG_REGION_TYPE table
	 * 
	 * @param transactionContext
	 * @param constant
	 * constant of the GEOG_REGION_TYPE table .
	 * 
	 * @return Object[] to be used as params in a JDBC Template query statement
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 */
	public Object[] populateFetchByConstantStatement( ITransactionContext transactionContext, int constant ) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params;
		int      i = 0;
		params = new Object[1];
		params[i++] = new Integer( constant );

		return params;
	}


	/**
	 * Returns a record block based on the search critera and filter details supplied, with some parameters
	 * being given default values by this implementation.
	 * 
	 * @param transactionContext
	 * 
	 * @param name
	 * name to search for.
	 * @param nameSearchType
	 * search type to use
	 * @param start
	 * starting record in the result set.
	 * blocksize is the number of records to return.
	 *
	 * @return com.cytelin.v21.star.framework.persistence.RecordBlock with numberInSet = blockSize
	 * @throws PersistenceException
	 */
	public RecordBlock searchByName( ITransactionContext transactionContext, String name, int nameSearchType, int start, int blockSize ) throws PersistenceException
	{
		// Start is 1-based.
		if ( start < 1 )
		{
			throw new InvalidStartRecordException( "start must be at least 1" );
		}

		if ( name == null )
		{
			throw new IllegalArgumentException( "name cannot be null" );
		}

		List        list        = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A block size of zero returns the shared empty block without querying.
		if ( blockSize == 0 )
		{
		}
		else
		{
			try
			{
				Object[] params = populateSearchByNameStatement(transactionContext, name, nameSearchType );
				// All matching rows are fetched. Start and blockSize are only recorded in the
				// block and do not limit the query.
				list = jdbctemplate.query( getSearchByNameStatement(), params, getArgumentTypes(params), createRowMapper() );
				// The last record number is start + size - 1. For example, start 1 with 3 rows
				// gives 3, and with no rows it gives start - 1.
				recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
			}
			catch ( PersistenceException pe )
			{
				throw pe;
			}
			catch ( Exception sqle )
			{
				log.error( "Caught Exception", sqle );
				throw new PersistenceException( "Caught exception", sqle );
			}
		}

		return recordBlock;
	}

	/**
	 * Return search statement
	 *
	 * @return statement String
	 */
	public String getSearchByNameStatement()
	{
		StringBuffer buffer = new StringBuffer();
		// UPPER on both sides makes the match case-insensitive. The cast gives the bound pattern a
		// fixed type of VARCHAR(50).
		buffer.append( "SELECT grt.GRT_ID,grt.GRT_NAME,grt.GRT_DESC,grt.GRT_CONST,grt.LCOUNT FROM GEOG_REGION_TYPE grt WHERE UPPER(grt.GRT_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY grt.GRT_NAME ASC" );
		return buffer.toString();
	}

	/**
	 * Populate the statement with attributes to search the name column of the GEOG_REGION_TYPE table.
	 * 
	 * @param transactionContext
	 * 
	 * @param name
	 * name to use.
	 * @param nameSearchType
	 * search type.
	 * 
	 * @return Object[] to be used as params in a JDBC Template query statement
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 * @throws UnknownSearchTypeException
	 */
	public Object[] populateSearchByNameStatement( ITransactionContext transactionContext, String name, int nameSearchType ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params;
		int      i = 0;
		params = new Object[1];

		// Set up this search: 0 exact, 1 starts with, 2 ends with, 3 contains
		switch ( nameSearchType )
		{
			// Wildcards are added here. For example, "Nor" with type 1 becomes "Nor%" and with
			// type 3 becomes "%Nor%". Any % or _ already in the name also acts as a wildcard.
			case 0:
				break;

			case 1:
				name += "%";
				break;

			case 2:
				name = "%" + name;
				break;

			case 3:
				name = "%" + name + "%";
				break;

			default:
				// An unknown type fails before any query runs.
				throw new UnknownSearchTypeException( "Unknown search type: nameSearchType=" + nameSearchType );
		}

		params[i++] = name;

		return params;
	}

	/**
	 * Fetch the entity with the supplied description.
	 * 
	 * @param transactionContext
	 * 
	 * @param description
	 * description of the GEOG_REGION_TYPE table
	 * 
	 * @return Java object.
	 * @throws PersistenceException
	 */
	public GeogRegionTypeDTO fetchByDescription( ITransactionContext transactionContext, String description ) throws PersistenceException
	{
		if ( description == null )
		{
			throw new IllegalArgumentException( "description cannot be null" );
		}

		GeogRegionTypeDTO geogRegionTypeDTO = null;

		try
		{
			Object[] params = populateFetchByDescriptionStatement(transactionContext, description );
			List     list   = jdbctemplate.query( getFetchByDescriptionStatement(), params, getArgumentTypes(params), createRowMapper() );

			if ( list.size() > 0 )
			{
				geogRegionTypeDTO = ( GeogRegionTypeDTO ) list.iterator().next();
			}

			return geogRegionTypeDTO;
		}
		catch ( PersistenceException pe )
		{
			throw pe;
		}
		catch ( Exception sqle )
		{
			log.error( "Caught Exception", sqle );
			throw new PersistenceException( "Caught exception", sqle );
		}
		}
		

	/**
	 * Return fetch statement.
	 * 
	 * @return String representing the row select statement (JDBCTemplate version).
	 */
	public String getFetchByDescriptionStatement()
	{
		String statement;

		statement = "SELECT grt.GRT_ID,grt.GRT_NAME,grt.GRT_DESC,grt.GRT_CONST,grt.LCOUNT FROM GEOG_REGION_TYPE grt WHERE grt.GRT_DESC = ?";
		return statement;
	}
	
	/**
	 * Populate the statement with attributes to fetch by the description column of the GEOG_REGION_TYPE table
	 * 
	 * @param transactionContext
	 * @param description
	 * description of the GEOG_REGION_TYPE table .
	 * 
	 * @return Object[] to be used as params in a JDBC Template query statement
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 */
	public Object[] populateFetchByDescriptionStatement( ITransactionContext transactionContext, String description ) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params;
		int      i = 0;
		params = new Object[1];
		params[i++] = description;

		return params;
	}


	/**
	 * Returns a record block based on the search critera and filter details supplied, with some parameters
	 * being given default values by this implementation.
	 * 
	 * @param transactionContext
	 * 
	 * @param description
	 * description to search for.
	 * @param descriptionSearchType
	 * search type to use
	 * @param start
	 * starting record in the result set.
	 * blocksize is the number of records to return.
	 *
	 * @return com.cytelin.v21.star.framework.persistence.RecordBlock with numberInSet = blockSize
	 * @throws PersistenceException
	 */
	public RecordBlock searchByDescription( ITransactionContext transactionContext, String description, int descriptionSearchType, int start, int blockSize ) throws PersistenceException
	{
		if ( start < 1 )
		{
			throw new InvalidStartRecordException( "start must be at least 1" );
		}

		if ( description == null )
		{
			throw new IllegalArgumentException( "description cannot be null" );
		}

		List        list        = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if ( blockSize == 0 )
		{
		}
		else
		{
			try
			{
				Object[] params = populateSearchByDescriptionStatement(transactionContext, description, descriptionSearchType );
				// All matching rows are fetched, whatever start and blockSize are.
				list = jdbctemplate.query( getSearchByDescriptionStatement(), params, getArgumentTypes(params), createRowMapper() );
				// The last record number is start + size - 1, the same as in searchByName.
				recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
			}
			catch ( PersistenceException pe )
			{
				throw pe;
			}
			catch ( Exception sqle )
			{
				log.error( "Caught Exception", sqle );
				throw new PersistenceException( "Caught exception", sqle );
			}
		}

		return recordBlock;
	}

	/**
	 * Return search statement
	 *
	 * @return statement String
	 */
	public String getSearchByDescriptionStatement()
	{
		StringBuffer buffer = new StringBuffer();
		// This is a case-insensitive match, with the pattern cast to VARCHAR(255).
		buffer.append( "SELECT grt.GRT_ID,grt.GRT_NAME,grt.GRT_DESC,grt.GRT_CONST,grt.LCOUNT FROM GEOG_REGION_TYPE grt WHERE UPPER(grt.GRT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY grt.GRT_DESC ASC" );
		return buffer.toString();
	}

	/**
	 * Populate the statement with attributes to search the description column of the GEOG_REGION_TYPE table.
	 * 
	 * @param transactionContext
	 * 
	 * @param description
	 * description to use.
	 * @param descriptionSearchType
	 * search type.
	 * 
	 * @return Object[] to be used as params in a JDBC Template query statement
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 * @throws UnknownSearchTypeException
	 */
	public Object[] populateSearchByDescriptionStatement( ITransactionContext transactionContext, String description, int descriptionSearchType ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params;
		int      i = 0;
		params = new Object[1];

		// Set up this search: 0 exact, 1 starts with, 2 ends with, 3 contains
		switch ( descriptionSearchType )
		{
			// Wildcards are added the same way as in populateSearchByNameStatement. A % or _ in
			// the description is not escaped.
			case 0:
				break;

			case 1:
				description += "%";
				break;

			case 2:
				description = "%" + description;
				break;

			case 3:
				description = "%" + description + "%";
				break;

			default:
				throw new UnknownSearchTypeException( "Unknown search type: descriptionSearchType=" + descriptionSearchType );
		}

		params[i++] = description;

		return params;
	}

	/**
	 * Updates the supplied entity in the database.
	 * 
	 * @param transactionContext
	 * 
	 * @param dto
	 * object to update.
	 * 
	 * @return Object the updated object.
	 * @throws PersistenceException
	 */
	public PersistenceEntity update( ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
	{
		dto = updateImpl( transactionContext, dto, 1 );
		return dto;
	}

	/**
	 * Return an update statement
	 *
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return statement String
	 */
	public String getUpdateStatement( int statementNumber )
	{
		String statement;

		// Only statement 1 exists. Any other number is a programming error and throws Error.
		switch ( statementNumber )
		{
			case 1:
				// Optimistic lock: the row is changed only if LCOUNT still equals the value read,
				// and each successful update bumps LCOUNT by one.
				statement = "UPDATE GEOG_REGION_TYPE SET GRT_ID=?,GRT_NAME=?,GRT_DESC=?,GRT_CONST=?,LCOUNT=LCOUNT+1 WHERE GRT_ID = ? AND LCOUNT = ?";
				break;

			default:
				throw new Error( "Invalid statement number" );
		}

		return statement;
	}

	/**
	 * Populate update statement to use
	 * 
	 * @param transactionContext
	 * 
	 * @param dto
	 * DTO to use
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return Object[] of statement parameters.
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 */
	public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch ( statementNumber )
		{
			case 1:
				{
					params = new Object[6];

					GeogRegionTypeDTO geogRegionTypeDTO = ( GeogRegionTypeDTO ) dto;
					int                  i                 = 0;
					// Parameter order must match getUpdateStatement: four SET values, then the
					// GRT_ID and LCOUNT of the WHERE clause, six in all.
					params[i++] = geogRegionTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)geogRegionTypeDTO.getPrimaryKey()).getId();
					params[i++] = geogRegionTypeDTO.getName();
					params[i++] = geogRegionTypeDTO.getDescription();
					params[i++] = new Integer( geogRegionTypeDTO.getConstant() );

					// The WHERE key is the same current primary key bound as the first parameter,
					// so this statement rewrites GRT_ID to its own value. The old primary key is
					// not used here.
					params[i++] = geogRegionTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)geogRegionTypeDTO.getPrimaryKey()).getId();

					// The old count must be bound before the next line raises it. With LCOUNT 4,
					// the WHERE clause matches 4, the row becomes 5 and the DTO is set to 5, so it
					// can be updated again without a re-read.
					params[i++] = geogRegionTypeDTO.getLCount();
					dto.setLCount( dto.getLCount().add( Constants.ONE ) );
					dto.setPersisted();

					break;
				}

			default:

				// This statement number must match the one used with getUpdateStatement.
				throw new SQLException( "Invalid statement number" );
		}

		return params;
	}

	/**
	 * Create the supplied entity in the database.
	 * 
	 * @param transactionContext
	 * 
	 * @param dto
	 * DTO to use
	 * 
	 * @return Object the object just created with it's new ID attribute.
	 * @throws PersistenceException
	 */
	public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
	{
		dto = createImpl( transactionContext, dto, 1 );
		return dto;
	}

	/**
	 * Return an create statement
	 *
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return statement String
	 */
	public String getCreateStatement( int statementNumber )
	{
		String statement;

		switch ( statementNumber )
		{
			case 1:
				statement = "INSERT INTO GEOG_REGION_TYPE ( GRT_ID,GRT_NAME,GRT_DESC,GRT_CONST,LCOUNT" + ")" + "VALUES" + "(" + "?,?,?,?,?" + ")";
				break;

			default:
				throw new Error( "Invalid statement number" );
		}

		return statement;
	}

	/**
	 * Set a new primary key on the object
	 * 
	 * @param transactionContext
	 * 
	 * @param dto
	 * DTO to use
	 * @param statementNumber
	 * which statement to use
	 * @throws PersistenceException
	 */
	protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException
	{
		switch ( statementNumber )
		{
			case 1:
				( ( GeogRegionTypeDTO ) dto ).setPrimaryKey( getPrimaryKey(transactionContext, dto, statementNumber ) );
				break;

			default:
				throw new PersistenceException( "Invalid statement number" );
		}
	}

	/**
	 * Return primary key attribute
	 * 
	 * @param transactionContext
	 * 
	 * @param dto
	 * DTO to use
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return the next primary key from the sequence.
	 *
	 * @throws PersistenceException
	 */
	protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException
	{
		switch ( statementNumber )
		{
			case 1:
				// New keys come from the GEOG_REGION_TYPE_SEQ sequence, not from the DTO.
				return getNextDatabaseId(transactionContext,  "GEOG_REGION_TYPE_SEQ" );

			default:
				throw new PersistenceException( "Invalid statement number" );
		}
	}

	/**
	 * Populate create statement to use
	 * 
	 * @param transactionContext
	 * 
	 * @param dto
	 * DTO to use
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return Object[] of statement parameters.
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 * @throws PersistenceException
	 */
	public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch ( statementNumber )
		{
			case 1:
				{
					params = new Object[5];

					GeogRegionTypeDTO geogRegionTypeDTO = ( GeogRegionTypeDTO ) dto;
					int                  i                 = 0;
					// New rows always start with a lock count of zero. This is set on the DTO
					// before it is bound, so the DTO and the row agree.
					geogRegionTypeDTO.setLCount( Constants.ZERO );

					// Parameter order must match the column list in getCreateStatement.
					params[i++] = geogRegionTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)geogRegionTypeDTO.getPrimaryKey()).getId();
					params[i++] = geogRegionTypeDTO.getName();
					params[i++] = geogRegionTypeDTO.getDescription();
					params[i++] = new Integer( geogRegionTypeDTO.getConstant() );
					params[i++] = geogRegionTypeDTO.getLCount();
					dto.setPersisted();

					break;
				}

			default:
				throw new PersistenceException( "Invalid statement number" );
		}

		return params;
	}

	/**
	 * Deletes the supplied entity from the database.
	 * 
	 * @param transactionContext
	 * The transaction context to use.
	 * 
	 * @param dto
	 * PersistenceEntity object to delete.
	 * @throws PersistenceException
	 */
	public void delete( ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
	{
		deleteImpl( transactionContext, dto, 1 );
	}

	/**
	 * Return an delete statement
	 *
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return statement String
	 */
	public String getDeleteStatement( int statementNumber )
	{
		String statement;

		switch ( statementNumber )
		{
			case 1:
				// LCOUNT is part of the match, so a row that was updated after this DTO was read
				// is not deleted.
				statement = "DELETE FROM GEOG_REGION_TYPE WHERE GRT_ID = ? AND LCOUNT = ?";
				break;

			default:
				throw new Error( "Invalid statement number" );
		}

		return statement;
	}

	/**
	 * Populate delete statement to use
	 * 
	 * @param transactionContext
	 * The transaction context to use.
	 * 
	 * @param dto
	 * DTO to use
	 * @param statementNumber
	 * which statement to use
	 * 
	 * @return Object[] of statement parameters.
	 *
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 */
	public Object[] populateDeleteStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch ( statementNumber )
		{
			case 1:
				{
					params = new Object[2];

					GeogRegionTypeDTO geogRegionTypeDTO = ( GeogRegionTypeDTO ) dto;
					int                  i                 = 0;
					params[i++] = geogRegionTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)geogRegionTypeDTO.getPrimaryKey()).getId();

					// This binds the count as read or as last written, with no increment, so it
					// must equal the row's current LCOUNT.
					params[i++] = geogRegionTypeDTO.getLCount();

					break;
				}

			default:

				throw new SQLException( "Invalid statement number" );
		}

		return params;
	}

}
