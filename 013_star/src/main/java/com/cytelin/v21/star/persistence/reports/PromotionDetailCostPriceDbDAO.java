/*
 * Reads cost prices for a promotion detail line from SOL_PROD_PRICE and describes DTO changes as
 * XML. findCostPrice validates its arguments and binds them in the order built by
 * populateFindCostPriceStatement. It then runs getFindCostPriceStatement through the inherited
 * jdbctemplate and maps each row with ResultMapper, which delegates to createDTO. createDTO relies
 * on the SELECT column order, so the statement and the mapper must change together.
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

public class PromotionDetailCostPriceDbDAO extends BaseDbDAO implements IPromotionDetailCostPriceDAO
{

   public String getRequiredSchemaVersion()
   {
      return "3.40.2";
   }

   public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
   {
      // The cast assumes the entity is a PromotionDetailCostPriceDTO; any other type throws
      // ClassCastException.
      PromotionDetailCostPriceDTO promotionDetailCostPriceDTO = (PromotionDetailCostPriceDTO) dto;

      StringBuffer buffer = new StringBuffer();
      buffer.append( "  <table name='SOL_PROD_PRICE' action='" ).append( dto.getAction() ).append( "'>\n" );

      Object o = null;

      // An element is written only when formatXML returns non-null, so the table element lists
      // just the present values, with old values under separate _OLD tags.
      o = formatXML( promotionDetailCostPriceDTO.getCostPrice() );
      if ( o != null )
      {
         buffer.append( "    <SOPP_PRICE>" ).append( o ).append( "</SOPP_PRICE>\n" );
      }

      o = formatXML( promotionDetailCostPriceDTO.getOldCostPrice() );
      if ( o != null )
      {
         buffer.append( "    <SOPP_PRICE_OLD>" ).append( o ).append( "</SOPP_PRICE_OLD>\n" );
      }

      o = formatXML( promotionDetailCostPriceDTO.getTaxIncluded() );
      if ( o != null )
      {
         buffer.append( "    <SOPP_TAX_INCLUDED>" ).append( o ).append( "</SOPP_TAX_INCLUDED>\n" );
      }

      o = formatXML( promotionDetailCostPriceDTO.getOldTaxIncluded() );
      if ( o != null )
      {
         buffer.append( "    <SOPP_TAX_INCLUDED_OLD>" ).append( o ).append( "</SOPP_TAX_INCLUDED_OLD>\n" );
      }

      buffer.append( "  </table>\n" );
      return buffer.toString();
   }

   protected RowMapper createRowMapper() throws SQLException, PersistenceException
   {
      return new ResultMapper();
   }

   /**
    * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
    * rethrown as one carrying only its message.
    */
   protected static final class ResultMapper implements RowMapper
   {
      public Object mapRow( ResultSet resultSet, int i ) throws SQLException
      {
         try
         {
            return createDTO( resultSet );
         }
         catch ( PersistenceException e )
         {
            throw new SQLException( "Problem populating result: " + e.getMessage() );
         }
      }
   }

   protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
   {
      if ( bd == null )
      {
         return null;
      }
      return new SimplePrimaryKey( bd );
   }

   protected static PersistenceEntity createDTO( ResultSet rs  ) throws SQLException, PersistenceException
   {
      // Column 1 is SOPP_PRICE and column 2 is SOPP_TAX_INCLUDED, the order of the SELECT list.
      int index = 1;
      PromotionDetailCostPriceDTO promotionDetailCostPriceDTO = PromotionDetailCostPriceDTOHome.create();

      promotionDetailCostPriceDTO.setCostPrice( rs.getString( index++ ) );
      // The old value is copied from the freshly read one, so a just-loaded DTO has equal current
      // and old values until a caller changes it.
      promotionDetailCostPriceDTO.setOldCostPrice( promotionDetailCostPriceDTO.getCostPrice() );

      promotionDetailCostPriceDTO.setTaxIncluded( rs.getString( index++ ) );
      promotionDetailCostPriceDTO.setOldTaxIncluded( promotionDetailCostPriceDTO.getTaxIncluded() );

      promotionDetailCostPriceDTO.setLoaded();
      promotionDetailCostPriceDTO.setPersisted();

      return promotionDetailCostPriceDTO;
   }

   public RecordBlock findCostPrice(   ITransactionContext transactionContext,
                                        String soplId,
                                        String fromDate,
                                        String toDate,
                                        int start,
                                        int blockSize ) throws PersistenceException
   {
      // Record numbers are 1-based; a zero or negative start is rejected before any query.
      if ( start < 1 )
      {
         throw new InvalidStartRecordException( "start must be at least 1" );
      }
      
      if ( soplId == null )
      {
         throw new IllegalArgumentException( "soplId cannot be null" );
      }

      if ( fromDate == null )
      {
         throw new IllegalArgumentException( "fromDate cannot be null" );
      }
      
      if ( toDate == null )
      {
         throw new IllegalArgumentException( "toDate cannot be null" );
      }

      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

      // A block size of zero skips the database and returns RecordBlock.EMPTY_BLOCK; any other
      // value, negative included, runs the query.
      if ( blockSize != 0 )
      {
         try
         {
            Object[] params = populateFindCostPriceStatement( transactionContext, soplId, fromDate, toDate );
            // The query returns every matching row; start and blockSize are not applied to it and
            // only go into the RecordBlock.
            list = jdbctemplate.query( getFindCostPriceStatement(), params, getArgumentTypes( params ), createRowMapper() );
            // The last record number is start + size - 1: start 1 with 4 rows gives 4, and with no
            // rows gives 0.
            recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
         }
         catch ( PersistenceException pe )
         {
            // Rethrown unchanged so the generic handler below does not wrap it.
            throw pe;
         }
         catch ( Exception sqle )
         {
            // Any other failure, including the SQLException from the row mapper, is logged and
            // wrapped in a PersistenceException.
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
         }
      }

      return recordBlock;
   }

   public String getFindCostPriceStatement()
	{
      // Prep statement to find cost prices
		String findCostPriceStatement = "";
		findCostPriceStatement += "SELECT SOPP_PRICE, SOPP_TAX_INCLUDED ";
		findCostPriceStatement += "FROM SOL_PROD_PRICE ";
		findCostPriceStatement += "WHERE SOPL_ID = ? ";
      // Together with the next line, this keeps rows whose effective period covers the whole
      // requested range. A row effective from day 10 to day 20 matches a request for 12 to 15 but
      // not 8 to 15.
      findCostPriceStatement += "AND SOPP_EFF_FROM_DATE <= ? ";
      findCostPriceStatement += "AND SOPP_EFF_TO_DATE >= ? ";
      // Earliest effective start comes first; among rows with the same start, the most recently
      // created comes first.
      findCostPriceStatement += "ORDER BY SOPP_EFF_FROM_DATE ASC, SOPP_CREATED DESC";

		return findCostPriceStatement;
	}

   public Object[] populateFindCostPriceStatement( ITransactionContext transactionContext,
                                                    String soplId, 
                                                    String fromDate, 
                                                    String toDate) throws SQLException, UnsupportedMethodException, PersistenceException
   {
   	Object[] params = new Object[3];
   	
   	int i = 0;
   	
   	// The order must match the three placeholders: soplId, then fromDate, then toDate.
   	params[i++] = soplId;
   	params[i++] = fromDate;
   	params[i++] = toDate;
      
      return params;
   }

}
