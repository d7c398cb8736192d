/*
 * Reads sales totals per payment media for one store over a range of trading dates, turns each
 * result row into a DailySalesPaymentMediaDTO, and writes such a DTO out as a PAYMENT_MEDIA
 * change-XML fragment. fetchPaymentMedias checks its arguments and gets the three statement
 * parameters from populateFetchPaymentMediasStatement. It then runs the SQL from
 * getFetchPaymentMediasStatement through the inherited jdbctemplate, and ResultMapper turns each
 * row into a DTO through createDTO. Three things must stay aligned: the column order of that SQL,
 * the order of the parameters, and the positional reads in createDTO.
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
 * Database Aware implementation of IDailySalesPaymentMediaDAO.
 */
public class DailySalesPaymentMediaDbDAO extends BaseDbDAO implements IDailySalesPaymentMediaDAO
{
	/**
	 * Returns the database schema version that this DAO requires.
	 * 
	 * @return String
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.2";
	}
	
	/**
	 * Generates the Change XML for the passed in DTO.
	 *
	 * @param dto  Data Transfer Object.
	 *
	 * @return  Change XML for different Action.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		StringBuffer xml = null;
	
		// access the specific subclass of DTO
		DailySalesPaymentMediaDTO dailySalesPaymentMediaDTO = (DailySalesPaymentMediaDTO)dto;
		
		xml = new StringBuffer();
		// The action attribute is taken from the entity itself. Each column is written as its
		// current element followed by its _OLD element, so the fragment carries both the current
		// value and the old one.
		xml.append("  <table name='PAYMENT_MEDIA' action='")
		   .append(dto.getAction())
		   .append("'>\n");
		
		// temporary variable for formatted property values
		Object o = null;
	
		// write out column elements, skipping null values
		
		o = formatXML(dailySalesPaymentMediaDTO.getPaymentMediaId());
		// A tag is written only for a non-null formatted value. The shared variable o is
		// overwritten before every test, so each column is checked on its own.
		if (o != null)
		{
			xml.append("    <PAYM_ID>")
			   .append(o)
			   .append("</PAYM_ID>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getOldPaymentMediaId());
		if (o != null)
		{
			xml.append("    <PAYM_ID_OLD>")
			   .append(o)
			   .append("</PAYM_ID_OLD>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getMediaTypeId());
		if (o != null)
		{
			xml.append("    <MEDT_ID>")
			   .append(o)
			   .append("</MEDT_ID>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getOldMediaTypeId());
		if (o != null)
		{
			xml.append("    <MEDT_ID_OLD>")
			   .append(o)
			   .append("</MEDT_ID_OLD>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getName());
		if (o != null)
		{
			xml.append("    <MEDIA_NAME>")
			   .append(o)
			   .append("</MEDIA_NAME>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getOldName());
		if (o != null)
		{
			xml.append("    <MEDIA_NAME_OLD>")
			   .append(o)
			   .append("</MEDIA_NAME_OLD>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getMediaCount());
		if (o != null)
		{
			xml.append("    <MEDIA_COUNT>")
			   .append(o)
			   .append("</MEDIA_COUNT>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getOldMediaCount());
		if (o != null)
		{
			xml.append("    <MEDIA_COUNT_OLD>")
			   .append(o)
			   .append("</MEDIA_COUNT_OLD>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getMediaTotal());
		if (o != null)
		{
			xml.append("    <MEDIA_TOTAL>")
			   .append(o)
			   .append("</MEDIA_TOTAL>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getOldMediaTotal());
		if (o != null)
		{
			xml.append("    <MEDIA_TOTAL_OLD>")
			   .append(o)
			   .append("</MEDIA_TOTAL_OLD>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getMediaTypeConst());
		if (o != null)
		{
			xml.append("    <MEDT_CONST>")
			   .append(o)
			   .append("</MEDT_CONST>\n");
		}
	
		o = formatXML(dailySalesPaymentMediaDTO.getOldMediaTypeConst());
		if (o != null)
		{
			xml.append("    <MEDT_CONST_OLD>")
			   .append(o)
			   .append("</MEDT_CONST_OLD>\n");
		}
		// The closing tag is always added, so a DTO whose properties are all null still produces
		// an opening and a closing table element with nothing between them.
		xml.append("  </table>\n");
		
		return xml.toString();
	}
	
	/*
	 * Create a RowMapper
	 */
	protected RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		return new ResultMapper();	
	}
	
	/**
	 * The mapper is a static nested class, so it can call the static createDTO without an
	 * enclosing DAO instance. createRowMapper hands out a new one for each query.
	 */
	static protected final class ResultMapper implements org.springframework.jdbc.core.RowMapper
	{	
		public Object mapRow(ResultSet rs, int rowNum)
			throws SQLException
		{
			try
			{
				// mapRow may only throw SQLException, so a PersistenceException from createDTO is
				// rethrown as one that carries only its message. rowNum is ignored because
				// createDTO reads whatever row the ResultSet is currently on.
				return createDTO(rs);
			}
			
			catch (PersistenceException pe)
			{
				throw new SQLException( "Problem populating result: " + pe.getMessage() );
			}
		}
	}
	
	/**
	 * Return SimplePrimaryKey for specified key value
	 * 
	 * @param keyValue
	 * @return SimplePrimaryKey
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal keyValue)
	{
		// A null key value gives a null key rather than a SimplePrimaryKey that wraps null.
		if (keyValue == null)
		{
			return null;
		}
		else
		{
			return (new SimplePrimaryKey(keyValue));
		}
	}
	
	/**
	 * Return a DTO populated from the current row of the passed-in ResultSet.
	 * 
	 * @param rs
	 * @return DailySalesPaymentMediaDTO
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected static PersistenceEntity createDTO( ResultSet rs )
		throws SQLException, PersistenceException
	{
		// Columns are read by 1-based position in the order PAYM_ID, MEDT_ID, MEDIA_NAME, summed
		// count, summed total, MEDT_CONST, which matches the SELECT list. If that list is
		// reordered without changing these reads, values land in the wrong properties.
		int index = 1;

		DailySalesPaymentMediaDTO newDto = DailySalesPaymentMediaDTOHome.create();

		newDto.setPaymentMediaId( rs.getString( index++ ) );
		// Each old value is copied from the current value just set, so right after loading both
		// sides match and getChangeXML would emit equal pairs.
		newDto.setOldPaymentMediaId( newDto.getPaymentMediaId() );
		
		newDto.setMediaTypeId( rs.getString( index++ ) );
		newDto.setOldMediaTypeId( newDto.getMediaTypeId() );
		
		newDto.setName( rs.getString( index++ ) );
		newDto.setOldName( newDto.getName() );
		
		// The summed count and total are read as strings, so the DTO keeps them as text and does
		// no numeric conversion.
		newDto.setMediaCount( rs.getString( index++ ) );
		newDto.setOldMediaCount( newDto.getMediaCount() );
		
		newDto.setMediaTotal( rs.getString( index++ ) );
		newDto.setOldMediaTotal( newDto.getMediaTotal() );
		
		newDto.setMediaTypeConst( rs.getString( index++ ) );
		newDto.setOldMediaTypeConst( newDto.getMediaTypeConst() );
		
		newDto.setLoaded();
		newDto.setPersisted();
		
		return newDto;
	}
	
	/**
	 * Fetches the payment media totals of a store for a trading date range.
	 */
	public RecordBlock fetchPaymentMedias(
			ITransactionContext txnContext, 
			String storeCode, 
			String dateFrom,
			String dateTo,
			int start, 
			int blockSize) 
		throws PersistenceException
	{
		// start is 1-based and is checked first, so a bad start is reported before a null
		// argument. All these checks run before the try block, so IllegalArgumentException reaches
		// the caller unwrapped.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (storeCode == null)
		{
			throw new IllegalArgumentException("storeCode cannot be null");
		}
		if (dateFrom == null)
		{
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if (dateTo == null)
		{
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		
		List daos = new ArrayList();
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		
		// A blockSize of zero returns the shared empty block without touching the database. A
		// negative size is not rejected here and still runs the query.
		if (blockSize == 0)
		{
			return (result);
		}

		try
		{
			final Object[] arguments = populateFetchPaymentMediasStatement(txnContext, storeCode, dateFrom, dateTo);

			// The SQL has no row limit, so the list holds every grouped row for the store and date
			// range, whatever start and blockSize are.
			daos = jdbctemplate.query(
					getFetchPaymentMediasStatement(),
					arguments,
					getArgumentTypes(arguments),
					createRowMapper()
			);

			// The last record number is start plus the row count minus one. For example, start 1
			// with 5 rows gives 5, start 11 with 4 rows gives 14, and no rows gives start minus
			// one.
			result = new RecordBlock(daos, start, blockSize, 0, start + daos.size() - 1);
		}
		catch (PersistenceException pe)
		{
			// A PersistenceException is rethrown unchanged so it is not wrapped a second time. Any
			// other exception is logged, then wrapped in a PersistenceException.
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		
		return (result);
	}
	
	/**
	 * Returns the SQL that totals the payment media of a store over a trading date range.
	 */
	public String getFetchPaymentMediasStatement()
	{
		// The inner query works on each TOTAL_MEDIA row: MEDIA_COUNT is sales quantity plus refund
		// quantity, and MEDIA_TOTAL is sales minus refunds minus cashback. The outer query sums
		// both per payment media over every day in the inclusive BETWEEN range. For example, one
		// day with sales 100, refunds 10 and cashback 5 plus a day with sales 50 alone gives 85 +
		// 50 = 135. A store code that matches no ORG_UNIT row yields no rows.
		return (new StringBuffer()
			.append("SELECT PAYM_ID, MEDT_ID, MEDIA_NAME, SUM( MEDIA_COUNT ), SUM( MEDIA_TOTAL ), MEDT_CONST")
			
			.append(" FROM")
			.append(" (SELECT PAYMENT_MEDIA.PAYM_ID, PAYMENT_MEDIA.MEDT_ID, PAYMENT_MEDIA.PAYM_NAME MEDIA_NAME, TOTAL_MEDIA.TOME_TRADING_DATE, TOTAL_MEDIA.TOME_TOT_SALES_QTY, TOTAL_MEDIA.TOME_TOT_REFND_QTY, ( TOTAL_MEDIA.TOME_TOT_SALES_QTY + TOTAL_MEDIA.TOME_TOT_REFND_QTY ) MEDIA_COUNT, TOTAL_MEDIA.TOME_TOT_SALES, TOTAL_MEDIA.TOME_TOT_REFUNDS, ( TOTAL_MEDIA.TOME_TOT_SALES - TOTAL_MEDIA.TOME_TOT_REFUNDS - TOTAL_MEDIA.TOME_CASHBACK_VAL ) MEDIA_TOTAL, MEDIA_TYPE.MEDT_CONST")
			
			.append(" FROM PAYMENT_MEDIA, MEDIA_TYPE, TOTAL_MEDIA")
			
			.append(" WHERE PAYMENT_MEDIA.PAYM_ID = TOTAL_MEDIA.PAYM_ID AND PAYMENT_MEDIA.MEDT_ID = MEDIA_TYPE.MEDT_ID ")
			
			.append(" AND TOTAL_MEDIA.ORGU_ID = (SELECT ORG_UNIT.ORGU_ID FROM ORG_UNIT WHERE ORG_UNIT.ORGU_CODE = ? )")
			
			.append(" AND TOTAL_MEDIA.TOME_TRADING_DATE BETWEEN ? AND ? ) MEDIA_TOTAL_LOOKUP")
			
			.append(" GROUP BY PAYM_ID, MEDT_ID, MEDIA_NAME, MEDT_CONST ORDER BY MEDT_ID, MEDIA_NAME, MEDT_CONST")

			.toString());
	}
	
	/**
	 * Builds the statement parameters: store code, date from and date to.
	 */
	public Object[] populateFetchPaymentMediasStatement( 
			ITransactionContext txnContext, String storeCode, String dateFrom, String dateTo )
	    throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Placeholders are bound by position: first the store code for the ORG_UNIT lookup, then
		// the lower and upper BETWEEN bounds. The three entries must stay in this order.
		Object[] param = new Object[3];
		
		int index = 0;
		
		param[index++] = storeCode;
		param[index++] = dateFrom;
		param[index++] = dateTo;
		
		return (param);
	}
}
