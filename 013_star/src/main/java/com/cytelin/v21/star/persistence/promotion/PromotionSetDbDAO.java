/*
 * Maps PROM_SET rows to PromotionSetDTO objects and back on top of BaseDbDAO, which supplies the
 * JDBC template, the create, update, delete and fetch implementations, and helpers such as
 * minimiseScale and formatXML. Each operation pairs a get...Statement method returning SQL with a
 * populate...Statement method building its parameter array in placeholder order, and statement
 * number 1 is the only one handled. Every SELECT lists the same five columns in the same order so
 * createDTO can read them by position. Update and delete both require the row's LCOUNT to equal
 * the DTO's, and update raises it by one.
 */
package com.cytelin.v21.star.persistence.promotion;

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

public class PromotionSetDbDAO extends BaseDbDAO implements IPromotionSetDAO
{

	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}
	
	
	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException; a
	 * PersistenceException becomes one carrying just its message, so the original exception is not
	 * chained as the cause.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			try
			{
				return PromotionSetDbDAO.createDTO( resultSet );
			}
			catch( PersistenceException pe )
			{
				throw new SQLException( "Problem populating result: " + pe.getMessage() );
			}
		}
	}

	
	
	/**
	 * A SQL NULL id reads as a null BigDecimal and becomes a null key rather than a key wrapping
	 * null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
	{
		if( bd == null )
		{
			return null;
		}
		return new SimplePrimaryKey( bd );
	}
	
	
	
	protected static PersistenceEntity createDTO( ResultSet rs )
		throws SQLException, PersistenceException
	{
		// Columns are read by position from 1, so the order of these reads must match the select
		// list shared by every fetch and search statement: PSET_ID, PSET_NAME, PROM_ID, PSET_TYPE,
		// LCOUNT.
		int index = 1;

		PromotionSetDTO dto = ( PromotionSetDTO ) PromotionSetDTOHome.create();

		dto.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
		// Each old value is set to the value just read, so getChangeXML can later report before
		// and after side by side.
		dto.setOldPrimaryKey( dto.getPrimaryKey() );
		dto.setName( rs.getString( index++ ) );
		dto.setOldName( dto.getName() );
		dto.setPromotionId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
		dto.setOldPromotionId( dto.getPromotionId() );
		dto.setType( rs.getString( index++ ) );
		dto.setOldType( dto.getType() );
		// LCOUNT passes through the inherited minimiseScale first, and its old copy is taken
		// afterwards, so both hold the same adjusted value.
		dto.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );
		dto.setOldLCount( dto.getLCount() );
		
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}
	
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	
	
	
	public PersistenceEntity fetchByPrimaryKey(
		ITransactionContext  transactionContext,
		PrimaryKey  dtoKey )
		throws PersistenceException
	{
		return fetchByPrimaryKeyImpl( transactionContext, dtoKey );
	}
	
	
	
	public String getFetchByPrimaryKeyStatement()
	{
		String sqlFetchByPrimaryKeyStatement =
			"SELECT "
			+ "pset.PSET_ID," // 1
			+ "pset.PSET_NAME," // 2
			+ "pset.PROM_ID," // 3
			+ "pset.PSET_TYPE," // 4
			+ "pset.LCOUNT " // 5
			+ "FROM "
			+ "PROM_SET pset WHERE pset.PSET_ID = ?";
			
		return sqlFetchByPrimaryKeyStatement;
	} // getFetchByPrimaryKeyStatement()
	
	
	
	public Object[] populateFetchByPrimaryKeyStatement(
		ITransactionContext  transactionContext,
		PrimaryKey  dtoKey )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[ 1 ];
		int i = 0;
		// A null key binds NULL, and PSET_ID = NULL matches no row in SQL; a key of any type other
		// than SimplePrimaryKey fails the cast with ClassCastException.
		params[i++] = (dtoKey == null ? null : ((SimplePrimaryKey)dtoKey).getId());
		
		return params;
	}
	
	public PromotionSetDTO fetchByName(
		ITransactionContext  transactionContext,
		String  name )
		throws PersistenceException
	{
		if( name == null )
		{
			throw new IllegalArgumentException( "name cannot be null" );
		}
		
		PromotionSetDTO fetchedDTO = null;
		
		try
		{
			Object[] params = populateFetchByNameStatement( transactionContext, name );
			List resultSet = jdbctemplate.query(
				getFetchByNameStatement(),
				params,
				getArgumentTypes( params ),
				createRowMapper() );
			
			// Only the first row is returned, and none gives null; nothing here keeps names unique
			// and the statement has no ORDER BY, so with duplicate names the database decides
			// which row comes first.
			if( resultSet.size() > 0 )
			{
				fetchedDTO = ( PromotionSetDTO ) resultSet.iterator().next();
			}
		}
		catch( PersistenceException pe )
		{
			throw pe;
		}
		catch( Exception sqle )
		{
			log.error( "Caught Exception", sqle );
			throw new PersistenceException( "Caught exception", sqle );
		}

		return fetchedDTO;
	}
	
	public String getFetchByNameStatement()
	{
		String sqlFetchByNameStatement =
			"SELECT "
			+ "pset.PSET_ID," // 1
			+ "pset.PSET_NAME," // 2
			+ "pset.PROM_ID," // 3
			+ "pset.PSET_TYPE," // 4
			+ "pset.LCOUNT " // 5
			+ "FROM "
			+ "PROM_SET pset WHERE pset.PSET_NAME = ?";
			
		return sqlFetchByNameStatement;
	}
	
	
	
	public Object[] populateFetchByNameStatement(
		ITransactionContext  transactionContext,
		String  name )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[ 1 ];
		int i = 0;
		params[ i++ ] = name;
		
		return params;
	}
	

	
	public RecordBlock searchByName(
		ITransactionContext  transactionContext,
		String  name,
		int  nameSearchType,
		int  start,
		int  blockSize )
		throws PersistenceException
	{
		if( start  < 1 )
		{
			throw new InvalidStartRecordException( "start must be at least 1" );
		}

		if( name == null )
		{
			throw new IllegalArgumentException( "name cannot be null" );
		}
	
		List resultSet = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;
		
		
		// A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. Otherwise the
		// query is not limited by start or blockSize: every matching row is fetched and handed to
		// RecordBlock.
		if( blockSize != 0 )
		{
			try
			{
				Object[] params = populateSearchByNameStatement( transactionContext, name, nameSearchType );
				resultSet = jdbctemplate.query(
					getSearchByNameStatement(),
					params,
					getArgumentTypes( params ),
					createRowMapper() );
				// The last argument is start + size - 1: with start 1 and 7 rows it is 7, with
				// start 11 and 7 rows it is 17, and with no rows it is start - 1.
				rb = new RecordBlock(
					resultSet,
					start,
					blockSize,
					0,
					start + resultSet.size() - 1 );
			}
			catch( PersistenceException pe )
			{
				throw pe;
			}
			catch( Exception sqle )
			{
				log.error( "Caught Exception", sqle );
				throw new PersistenceException( "Caught exception", sqle );
			}
		}
		
		return rb;
	}
	
	public String getSearchByNameStatement()
	{
		// Both sides go through UPPER, so matching ignores case; the CAST gives the bound
		// parameter an explicit VARCHAR(255) type inside LIKE. Rows come back sorted by name.
		String sqlSearchByNameStatement =
			"SELECT "
			+ "pset.PSET_ID," // 1
			+ "pset.PSET_NAME," // 2
			+ "pset.PROM_ID," // 3
			+ "pset.PSET_TYPE," // 4
			+ "pset.LCOUNT " // 5
			+ "FROM "
			+ "PROM_SET pset WHERE UPPER(pset.PSET_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY pset.PSET_NAME ASC";
			
		return sqlSearchByNameStatement;
	}
	
	
	
	public Object[] populateSearchByNameStatement(
		ITransactionContext  transactionContext,
		String  name,
		int  nameSearchType )
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params = new Object[ 1 ];
		int i = 0;
		
		// nameSearchType picks the pattern: 0 keeps the name as given, 1 appends % ("abc" becomes
		// "abc%", starts with), 2 prepends it ("%abc", ends with), 3 wraps it ("%abc%", contains).
		// Case 0 still runs through LIKE, so any % or _ already in the name act as wildcards.
		switch( nameSearchType )
		{
			case 0 :
			{
				break;
			}
			case 1 :
			{
				name = name + "%";
				break;
			}
			case 2 :
			{
				name = "%" + name;
				break;
			}
			case 3 :
			{
				name = "%" + name + "%";
				break;
			}
			// Any other value throws UnknownSearchTypeException instead of falling back to a
			// default pattern.
			default :
			{
				throw new UnknownSearchTypeException(
					"Unknown search type: nameSearchType=" + nameSearchType );
			}
		}
		
		params[ i++ ] = name;
		
		return params;
	}
	

	
	public RecordBlock fetchByPromotionID(
		ITransactionContext  transactionContext,
		PrimaryKey  promotionId,
		int  start,
		int  blockSize )
		throws PersistenceException
	{
		// Same checks and paging as searchByName: start must be at least 1, a null promotionId is
		// rejected, and blockSize 0 returns EMPTY_BLOCK without querying; all sets of the
		// promotion are fetched in name order.
		if( start  < 1 )
		{
			throw new InvalidStartRecordException( "start must be at least 1" );
		}

		if( promotionId == null )
		{
			throw new IllegalArgumentException( "promotionId cannot be null" );
		}
	
		List resultSet = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;
		
		
		if( blockSize != 0 )
		{
			try
			{
				Object[] params = populateFetchByPromotionIDStatement( transactionContext, promotionId );
				resultSet = jdbctemplate.query(
					getFetchByPromotionIDStatement(),
					params,
					getArgumentTypes( params ),
					createRowMapper() );
				rb = new RecordBlock(
					resultSet,
					start,
					blockSize,
					0,
					start + resultSet.size() - 1 );
			}
			catch( PersistenceException pe )
			{
				throw pe;
			}
			catch( Exception sqle )
			{
				log.error( "Caught Exception", sqle );
				throw new PersistenceException( "Caught exception", sqle );
			}
		}
		
		return rb;
	}
	
	public String getFetchByPromotionIDStatement()
	{
		String sqlFetchByPromotionIDStatement =
			"SELECT "
			+ "pset.PSET_ID," // 1
			+ "pset.PSET_NAME," // 2
			+ "pset.PROM_ID," // 3
			+ "pset.PSET_TYPE," // 4
			+ "pset.LCOUNT " // 5
			+ "FROM "
			+ "PROM_SET pset WHERE pset.PROM_ID = ? ORDER BY pset.PSET_NAME ASC";
			
		return sqlFetchByPromotionIDStatement;
	}
	
	
	
	public Object[] populateFetchByPromotionIDStatement(
		ITransactionContext  transactionContext,
		PrimaryKey  promotionId )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[ 1 ];
		int i = 0;
		// When called from fetchByPromotionID the key is never null, since that method rejects
		// null first; it must be a SimplePrimaryKey for the cast.
		params[i++] = (promotionId == null ? null : ((SimplePrimaryKey)promotionId).getId());
		
		return params;
	}
	

	
	public PersistenceEntity update(
		ITransactionContext  transactionContext,
		PersistenceEntity  dto )
		throws PersistenceException
	{
		dto = updateImpl( transactionContext, dto, 1 );
		return dto;
	}
	
	public String getUpdateStatement( int statementNumber )
	{
		String updateBaseSQL = null;
		
		switch( statementNumber )
		{
		case 1 :
			{
			// LCOUNT serves as a row version: the WHERE clause requires the LCOUNT the DTO holds
			// and the SET raises it by one in the database. A DTO read at 4 moves the row to 5; a
			// second DTO also read at 4 then matches no row. PSET_ID is rewritten with its own
			// value, and the DTO's LCOUNT is not changed here.
			updateBaseSQL =
				"UPDATE PROM_SET SET "
				+ "PSET_ID=?,"
				+ "PSET_NAME=?,"
				+ "PROM_ID=?,"
				+ "PSET_TYPE=?,"
				+ "LCOUNT=LCOUNT+1"
				+ " WHERE PSET_ID = ? AND LCOUNT = ?";
			break;
			}
		default:
			{
				// Unknown statement numbers throw Error, which callers need not declare, whereas
				// populateUpdateStatement throws SQLException for the same case.
				throw new Error( "Invalid statement number" );
			}
		}

		return updateBaseSQL;
	}
	
	
	public Object[] populateUpdateStatement(
		ITransactionContext  transactionContext,
		PersistenceEntity  dto,
		int  statementNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		
		switch( statementNumber )
		{
			case 1 :
			{

			// Six parameters in placeholder order: the four SET values, then PSET_ID and the DTO's
			// current LCOUNT for the WHERE clause.
			params = new Object[6];
			PromotionSetDTO pdto = ( PromotionSetDTO ) dto;

			int i = 0;
			
			params[i++] = (pdto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)pdto.getPrimaryKey()).getId());
			params[i++] = (pdto.getName());
			params[i++] = (pdto.getPromotionId() == null ? null : ((SimplePrimaryKey)pdto.getPromotionId()).getId());
			params[i++] = (pdto.getType());
			params[i++] = (pdto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)pdto.getPrimaryKey()).getId());
			params[i++] = (pdto.getLCount());

			
			// The DTO is marked persisted while its parameters are built, before the statement has
			// run.
			dto.setPersisted();
			break;
			}
			default :
			{
				throw new SQLException( "Invalid statement number" );
			}
		}

		return params;
	}
	

	
	public PersistenceEntity create(
		ITransactionContext  transactionContext,
		PersistenceEntity  dto )
		throws PersistenceException
	{
		dto = createImpl( transactionContext, dto, 1 );
		return dto;
	}
	
	public String getCreateStatement( int statementNumber )
	{
		String createBaseSQL = null;
		
		switch( statementNumber )
		{
			case 1 :
			{
				createBaseSQL =
					"INSERT INTO PROM_SET ("
					+ " PSET_ID,"
					+ "PSET_NAME,"
					+ "PROM_ID,"
					+ "PSET_TYPE,"
					+ "LCOUNT"
					+ ")"
					+ "VALUES"
					+ "(?,?,?,?,?)"; 
				
				break;
			}
			default :
			{
				throw new Error( "Invalid statement number" );
			}
		} 
		
		return createBaseSQL;
	} // getCreateStatement()
	
	
	protected void populateDTOWithPrimaryKey(
		ITransactionContext  transactionContext,
		PersistenceEntity dto,
		int  statementNumber )
		throws PersistenceException
	{
		// Only statement 1 is supported; it gives the DTO a fresh key from getPrimaryKey,
		// replacing any key it already carried.
		switch( statementNumber )
		{
			case 1:
			{
				( ( PromotionSetDTO ) dto ).setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ) );
				break;
			}
			default:
			{
				throw new PersistenceException( "Invalid statement number" );
			}
		}
	}

	
	protected PrimaryKey getPrimaryKey(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber )
		throws PersistenceException
	{
		switch( statementNumber )
		{
			case 1:
			{
				// Keys come from the PROM_SET_SEQ sequence through the inherited
				// getNextDatabaseId.
				return getNextDatabaseId( transactionContext, "PROM_SET_SEQ" );
			}
			default :
			{
				throw new PersistenceException( "Invalid statement number" );
			}
		}
	}
	
	public Object[] populateCreateStatement(
		ITransactionContext  transactionContext,
		PersistenceEntity  dto,
		int  statementNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch( statementNumber )
		{
			case 1:
			{
			params = new Object[5];
			
			PromotionSetDTO pdto = ( PromotionSetDTO ) dto;
			
			int i = 0;

			// LCOUNT is reset to Constants.ZERO on the DTO itself before binding, so each new row
			// starts from that value whatever the caller set, and later update and delete calls
			// compare against it.
			pdto.setLCount(Constants.ZERO);
			
			// PSET_ID is read from the DTO, so its key must already be assigned, as
			// populateDTOWithPrimaryKey does, or NULL is bound.
			params[i++] = (pdto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)pdto.getPrimaryKey()).getId());
			params[i++] = (pdto.getName());
			params[i++] = (pdto.getPromotionId() == null ? null : ((SimplePrimaryKey)pdto.getPromotionId()).getId());
			params[i++] = (pdto.getType());
			params[i++] = (pdto.getLCount());
			
			dto.setPersisted();
			break;
			}
			default:
			{
				throw new PersistenceException( "Invalid statement number" );
			}
		}
		
		return params;
	}
	
	
	public void delete(
		ITransactionContext transactionContext,
		PersistenceEntity dto )
		throws PersistenceException
	{
		deleteImpl( transactionContext, dto, 1 );
	}
	
	public String getDeleteStatement( int statementNumber )
	{
		String deleteBaseSQL = null;
		
		switch( statementNumber )
		{
			case 1 :
			{
				// Because of the LCOUNT condition, a DTO holding an outdated LCOUNT deletes
				// nothing; the row goes only if it has not been updated since the DTO's LCOUNT was
				// read.
				deleteBaseSQL =
					"DELETE FROM PROM_SET WHERE PSET_ID = ?"
					+ " AND LCOUNT = ?";
				break;
			}
			default:
			{
				throw new Error( "Invalid statement number" );
			}
		}

		return deleteBaseSQL;
	}
	
	
	public Object[] populateDeleteStatement(
		ITransactionContext  transactionContext,
		PersistenceEntity  dto,
		int  statementNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		
		switch( statementNumber )
		{
			case 1 :
			{
			params = new Object[2];

			PromotionSetDTO pdto = ( PromotionSetDTO ) dto;
			
			int i = 0;
			
			params[i++] = (pdto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)pdto.getPrimaryKey()).getId());
			params[i++] = (pdto.getLCount());
			
			break;
			}
			default :
			{
				throw new SQLException( "Invalid statement number" );
			}
		}

		return params;
	}
	
	
	/**
	 * Builds a fragment describing the change: a PROM_SET table element carrying the DTO's action,
	 * then per column one element for the current value and one ending in _OLD for the value
	 * createDTO copied when the row was read. Null values are omitted, strings go through
	 * formatXML, and keys and LCOUNT are appended by their toString. A name changed from Winter to
	 * Spring gives <PSET_NAME>Spring</PSET_NAME> then <PSET_NAME_OLD>Winter</PSET_NAME_OLD>.
	 */
	public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
	{
		PromotionSetDTO pdto = ( PromotionSetDTO ) dto;
		Object  o = null;
		StringBuffer sbBuffer = new StringBuffer();
	
		sbBuffer.append( "  <table name='PROM_SET' action='" )
			.append( dto.getAction() )
			.append( "'>\n" );
			
		o = null;
		o = pdto.getPrimaryKey();
			if( o != null )
			{
				sbBuffer.append( "    <PSET_ID>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PSET_ID>\n" );
			}
			o = pdto.getOldPrimaryKey();
			if( o != null )
			{
				sbBuffer.append( "    <PSET_ID_OLD>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PSET_ID_OLD>\n" );
			}
			o = formatXML( (String)pdto.getName() );
			if( o != null )
			{
				sbBuffer.append( "    <PSET_NAME>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PSET_NAME>\n" );
			}
			o = formatXML( (String)pdto.getOldName() );
			if( o != null )
			{
				sbBuffer.append( "    <PSET_NAME_OLD>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PSET_NAME_OLD>\n" );
			}
			o = pdto.getPromotionId();
			if( o != null )
			{
				sbBuffer.append( "    <PROM_ID>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PROM_ID>\n" );
			}
			o = pdto.getOldPromotionId();
			if( o != null )
			{
				sbBuffer.append( "    <PROM_ID_OLD>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PROM_ID_OLD>\n" );
			}
			o = formatXML( (String)pdto.getType() );
			if( o != null )
			{
				sbBuffer.append( "    <PSET_TYPE>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PSET_TYPE>\n" );
			}
			o = formatXML( (String)pdto.getOldType() );
			if( o != null )
			{
				sbBuffer.append( "    <PSET_TYPE_OLD>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "PSET_TYPE_OLD>\n" );
			}
			o = pdto.getLCount();
			if( o != null )
			{
				sbBuffer.append( "    <LCOUNT>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "LCOUNT>\n" );
			}
			o = pdto.getOldLCount();
			if( o != null )
			{
				sbBuffer.append( "    <LCOUNT_OLD>" )
					.append( o )
					.append( '<' )
					.append( '/' )
					.append( "LCOUNT_OLD>\n" );
			}

		
			sbBuffer.append( "  </table>\n" );
		return sbBuffer.toString();
		
	}
}
