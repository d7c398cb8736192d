/*
 * Reads sales rows for one company, store, date range and location category from
 * SUM_STOCK_LOCATION and turns each into a SalesByTankDTO, and also renders a DTO's current and
 * old values as an XML table fragment. fetchSaleByTank checks its arguments, gets the five query
 * parameters from populateFetchSaleByTankStatement, runs getFetchSaleByTankStatement through the
 * inherited jdbctemplate with the mapper from createRowMapper, and wraps the rows in a
 * RecordBlock. ResultMapper hands each row to createDTO. Three orders must stay in step: the
 * SELECT column list, the read order in createDTO, and the parameter order against the
 * placeholders.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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
 * <pre>
 * Db DAO implementation for SalesByTankDTO.
 * </pre>
 */

public class SalesByTankDbDAO
	extends BaseDbDAO
	implements ISalesByTankDAO
{
	/*
	 * @see com.cytelin.v21.star.framework.persistence.DAO#getRequiredSchemaVersion()
	 */
	public String getRequiredSchemaVersion(  )
	{
		return "3.40.2";
	}

	/**
	 * @see com.cytelin.v21.star.framework.persistence.DAO#getChangeXML(PersistenceEntity)
	 */
	//CHECKSTYLE:OFF
	public String getChangeXML( final PersistenceEntity dto )
		throws UnsupportedMethodException
	{
		// The cast throws ClassCastException if the entity is not a SalesByTankDTO.
		final SalesByTankDTO salesByTankDTO = ( SalesByTankDTO ) dto;
		final StringBuffer buffer = new StringBuffer(  );
		// The action is inserted into the attribute as is, with no escaping.
		buffer.append( "  <table name='SUM_STOCK_LOCATION' action='" + dto.getAction(  ) + "'>" + '\n' );
		Object o = null;

		// An element is written only when formatXML returns non-null. The variable o is reused for
		// every column, so each pair must reassign it before the test.
		o = formatXML( salesByTankDTO.getReference(  ) );

		if ( o != null )
		{
			buffer.append( "    <LOCN_REFERENCE>" + o + "</LOCN_REFERENCE>" + '\n' );
		}

		// Each current element is followed by an _OLD element holding the baseline value, which
		// createDTO sets equal to the loaded value.
		o = formatXML( salesByTankDTO.getOldReference(  ) );

		if ( o != null )
		{
			buffer.append( "    <LOCN_REFERENCE_OLD>" + o + "</LOCN_REFERENCE_OLD>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getProdSku(  ) );

		if ( o != null )
		{
			buffer.append( "    <PROD_SKU>" + o + "</PROD_SKU>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getOldProdSku(  ) );

		if ( o != null )
		{
			buffer.append( "    <PROD_SKU_OLD>" + o + "</PROD_SKU_OLD>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getProdName(  ) );

		if ( o != null )
		{
			buffer.append( "    <PROD_NAME>" + o + "</PROD_NAME>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getOldProdName(  ) );

		if ( o != null )
		{
			buffer.append( "    <PROD_NAME_OLD>" + o + "</PROD_NAME_OLD>" + '\n' );
		}

		// Quantity, sales value and unit price are held as strings, because createDTO reads them
		// with getString.
		o = formatXML( salesByTankDTO.getQuantity(  ) );

		if ( o != null )
		{
			buffer.append( "    <SUSL_QUANTITY_SOLD>" + o + "</SUSL_QUANTITY_SOLD>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getOldQuantity(  ) );

		if ( o != null )
		{
			buffer.append( "    <SUSL_QUANTITY_SOLD_OLD>" + o + "</SUSL_QUANTITY_SOLD_OLD>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getSalesValue(  ) );

		if ( o != null )
		{
			buffer.append( "    <SUSL_SALES_VALUE>" + o + "</SUSL_SALES_VALUE>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getOldSalesValue(  ) );

		if ( o != null )
		{
			buffer.append( "    <SUSL_SALES_VALUE_OLD>" + o + "</SUSL_SALES_VALUE_OLD>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getUnitPrice(  ) );

		if ( o != null )
		{
			buffer.append( "    <SUSL_UNIT_PRICE>" + o + "</SUSL_UNIT_PRICE>" + '\n' );
		}

		o = formatXML( salesByTankDTO.getOldUnitPrice(  ) );

		if ( o != null )
		{
			buffer.append( "    <SUSL_UNIT_PRICE_OLD>" + o + "</SUSL_UNIT_PRICE_OLD>" + '\n' );
		}

		// The closing tag is always appended, so a DTO whose values all format to null still gives
		// an empty table element.
		buffer.append( "  </table>" + '\n' );

		return buffer.toString(  );
	}

	//CHECKSTYLE:ON

	/*
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
	 */
	protected RowMapper createRowMapper(  )
		throws SQLException, PersistenceException
	{
		// Each call returns a new mapper. The mapper keeps no state of its own.
		return new ResultMapper(  );
	}

	/**
	 * Mapper for populating a DTO using a ResultSet.
	 *
	 */
	protected static final class ResultMapper
		implements RowMapper
	{
		/*
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(ResultSet, int)
		 */
		public Object mapRow( final ResultSet resultSet, final int i )
			throws SQLException
		{
			try
			{
				return createDTO( resultSet );
			}
			catch ( final PersistenceException e )
			{
				// Only the message of the PersistenceException is carried into the SQLException;
				// the original exception is not attached as its cause.
				throw new SQLException( "Problem populating result: " + e.getMessage(  ) );
			}
		}
	}

	//CHECKSTYLE:OFF
	protected static SimplePrimaryKey simplePrimaryKey( final BigDecimal primaryKey )
	{
		// A null key gives null rather than a SimplePrimaryKey wrapping null.
		if ( primaryKey == null )
		{
			return null;
		}

		return new SimplePrimaryKey( primaryKey );
	}

	//CHECKSTYLE:ON

	/**
	 * Create a PersistenceEntity object
	 * using the current row in the given ResultSet.
	 *
	 * @param rs containing a row to be used to populate an SalesByTankDTO.
	 * @return PersistenceEntity
	 * @throws SQLException if an DB problem occurs.
	 * @throws PersistenceException if an DB problem occurs.
	 */
	protected static PersistenceEntity createDTO( final ResultSet rs )
		throws SQLException, PersistenceException
	{
		// JDBC columns are numbered from 1, and index advances after each read. That gives
		// LOCN_REFERENCE=1, PROD_SKU=2, PROD_NAME=3, SUSL_QUANTITY_SOLD=4, SUSL_SALES_VALUE=5 and
		// SUSL_UNIT_PRICE=6, matching the SELECT list.
		int index = 1;

		final SalesByTankDTO salesByTankDTO = SalesByTankDTOHome.create(  );
		salesByTankDTO.setReference( rs.getString( index++ ) );
		// Copying each loaded value into its old counterpart makes the current and old values
		// start out equal.
		salesByTankDTO.setOldReference( salesByTankDTO.getReference(  ) );

		salesByTankDTO.setProdSku( rs.getString( index++ ) );
		salesByTankDTO.setOldProdSku( salesByTankDTO.getProdSku(  ) );

		salesByTankDTO.setProdName( rs.getString( index++ ) );
		salesByTankDTO.setOldProdName( salesByTankDTO.getProdName(  ) );

		salesByTankDTO.setQuantity( rs.getString( index++ ) );
		salesByTankDTO.setOldQuantity( salesByTankDTO.getQuantity(  ) );

		salesByTankDTO.setSalesValue( rs.getString( index++ ) );
		salesByTankDTO.setOldSalesValue( salesByTankDTO.getSalesValue(  ) );

		salesByTankDTO.setUnitPrice( rs.getString( index++ ) );
		salesByTankDTO.setOldUnitPrice( salesByTankDTO.getUnitPrice(  ) );

		// Flags the DTO as loaded and already persisted.
		salesByTankDTO.setLoaded(  );
		salesByTankDTO.setPersisted(  );

		return salesByTankDTO;
	}

	/**
	 * @see com.cytelin.v21.star.persistence.reports.ISalesByTankDAO#fetchSaleByTank(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, String, String, String, String, int, int, int) 
	 */
	public RecordBlock fetchSaleByTank(
		final ITransactionContext transactionContext, final String companyCode, final String storeCode,
		final String dateFrom, final String dateTo, final int constLocCat, final int start, final int blockSize )
		throws PersistenceException
	{
		// start is 1-based. A value of 0 or less is rejected before any null checks.
		if ( start < 1 )
		{
			throw new InvalidStartRecordException( "start must be at least 1" );
		}

		if ( companyCode == null )
		{
			throw new IllegalArgumentException( "companyCode cannot be null" );
		}

		if ( storeCode == null )
		{
			throw new IllegalArgumentException( "storeCode cannot be null" );
		}

		if ( dateFrom == null )
		{
			throw new IllegalArgumentException( "dateFrom cannot be null" );
		}

		if ( dateTo == null )
		{
			throw new IllegalArgumentException( "dateTo cannot be null" );
		}

		List list = new ArrayList(  );
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// With blockSize 0 no query runs and EMPTY_BLOCK is returned. Any other blockSize still
		// fetches every matching row, because the size is only recorded in the RecordBlock.
		if ( blockSize != 0 )
		{
			try
			{
				final Object[] params =
					populateFetchSaleByTankStatement( transactionContext, companyCode, storeCode, dateFrom, dateTo,
						constLocCat );

				// The SQL uses DISTINCT to drop duplicate rows and orders them by reference, then
				// SKU, then unit price.
				list = jdbctemplate.query( getFetchSaleByTankStatement(  ), params, getArgumentTypes( params ),
						createRowMapper(  ) );

				// The last record number is start plus the row count minus 1. For example, start=5
				// with 3 rows gives 7, and start=1 with no rows gives 0.
				recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size(  ) - 1 );
			}
			catch ( final PersistenceException pe )
			{
				// Rethrown as is, so the generic handler below does not wrap it a second time.
				throw pe;
			}
			catch ( final Exception sqle )
			{
				// Any other failure, including SQLExceptions raised by the mapper, is logged and
				// wrapped in a PersistenceException.
				log.error( "Caught Exception", sqle );

				throw new PersistenceException( "Caught exception", sqle );
			}
		}

		return recordBlock;
	}

	/**
	 * Returns statement used to fetch Sale by Tank.
	 *
	 * @return Sale by Tank fetch statement.
	 */
	public String getFetchSaleByTankStatement(  )
	{
		//CHECKSTYLE:OFF
		final String s =
			"SELECT DISTINCT SUM_STOCK_LOCATION.LOCN_REFERENCE, SUM_STOCK_LOCATION.PROD_SKU, SUM_STOCK_LOCATION.PROD_NAME, SUM_STOCK_LOCATION.SUSL_QUANTITY_SOLD, SUM_STOCK_LOCATION.SUSL_SALES_VALUE, SUM_STOCK_LOCATION.SUSL_UNIT_PRICE FROM SUM_STOCK_LOCATION WHERE ((SUM_STOCK_LOCATION.ORGU_CODE_CMPY=?"
			+ " AND SUM_STOCK_LOCATION.ORGU_CODE=?"
			+ " AND SUM_STOCK_LOCATION.SUSL_DATE BETWEEN ? AND ?"
			+ " AND SUM_STOCK_LOCATION.VALC_CONST_LOC_CAT = ?)) ORDER BY SUM_STOCK_LOCATION.LOCN_REFERENCE ASC, SUM_STOCK_LOCATION.PROD_SKU ASC, SUM_STOCK_LOCATION.SUSL_UNIT_PRICE ASC";

		//CHECKSTYLE:ON 
		return s;
	}

	/**
	 * Builds the parameter values for the Sale by Tank fetch statement.
	 *
	 * @param transactionContext transaction context.
	 * @param companyCode company code.
	 * @param storeCode store code.
	 * @param dateFrom start of the date range.
	 * @param dateTo end of the date range.
	 * @param constLocCat location category constant.
	 * @return statement parameters in placeholder order.
	 * @throws SQLException if a DB problem occurs.
	 * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException if not supported.
	 * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if a persistence problem occurs.
	 */
	public Object[] populateFetchSaleByTankStatement(
		final ITransactionContext transactionContext, final String companyCode, final String storeCode,
		final String dateFrom, final String dateTo, final int constLocCat )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The array has five slots for the five placeholders. Their order must match the SQL:
		// company, store, date from, date to, location category.
		final Object[] params = new Object[5];
		int i = 0;
		params[i++] = companyCode;

		params[i++] = storeCode;

		// Both dates are bound as strings, and SQL BETWEEN includes both ends of the range.
		params[i++] = dateFrom;

		params[i++] = dateTo;

		// The int is boxed into an Integer so it can be stored in the Object array.
		params[i++] = new Integer( constLocCat );

		return params;
	}
}
