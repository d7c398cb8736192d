/*
 * Reads pay-in and pay-out totals for one store, event type and inclusive date range, one row per
 * reason description, and returns them as a RecordBlock. fetchPayInPayOuts checks its arguments,
 * gets the bind values from populateFetchPayInPayOutsStatement and runs
 * getFetchPayInPayOutsStatement through the inherited jdbctemplate with the mapper from
 * createRowMapper. Each row then passes through ResultMapper into createDTO, which fills a
 * DailySalesPayInPayOutDTO with old values equal to the current ones. getChangeXML turns such a
 * DTO's current and old values into an XML fragment.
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
 * Implementation of the Daily Sales Pay In / Pay Out DAO
 */
public class DailySalesPayInPayOutDbDAO extends BaseDbDAO implements IDailySalesPayInPayOutDAO
{
    /**
     * Returns the schema version this DAO requires.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.2";
    }

    /**
     * Builds the XML describing the current and old values of the given DTO.
     */
    public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any other PersistenceEntity, so only DTOs built
        // by this DAO belong here.
        DailySalesPayInPayOutDTO dailySalesPayInPayOutDTO = (DailySalesPayInPayOutDTO)dto;
        StringBuffer buffer = new StringBuffer();
        Object o;
        buffer.append( "  <table name='SESSION_MEDIA' action='" ).append( dto.getAction() ).append( "'>\n" );
        o = null;

        // Each value goes through formatXML and is written only when the result is non-null, so an
        // element is left out rather than written empty; current and old tags alternate for the
        // three fields.
        o = formatXML( dailySalesPayInPayOutDTO.getName() );
        if (o != null) { buffer.append("    <PAYM_NAME>").append(o).append("</PAYM_NAME>\n"); }
        o = formatXML( dailySalesPayInPayOutDTO.getOldName() );
        if (o != null) { buffer.append("    <PAYM_NAME_OLD>").append(o).append("</PAYM_NAME_OLD>\n"); }
        o = formatXML( dailySalesPayInPayOutDTO.getMediaCount() );
        if (o != null) { buffer.append("    <RESN_DESC>").append(o).append("</RESN_DESC>\n"); }
        o = formatXML( dailySalesPayInPayOutDTO.getOldMediaCount() );
        if (o != null) { buffer.append("    <RESN_DESC_OLD>").append(o).append("</RESN_DESC_OLD>\n"); }
        o = formatXML( dailySalesPayInPayOutDTO.getMediaValue() );
        if (o != null) { buffer.append("    <SEME_MEDIA_VALUE>").append(o).append("</SEME_MEDIA_VALUE>\n"); }
        o = formatXML( dailySalesPayInPayOutDTO.getOldMediaValue() );
        if (o != null) { buffer.append("    <SEME_MEDIA_VALUE_OLD>").append(o).append("</SEME_MEDIA_VALUE_OLD>\n"); }

        buffer.append( "  </table>\n" );
        return buffer.toString();
    }

    /**
     * Creates the row mapper used to turn result rows into DTOs.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Custom result mapper used to populate a paged result set with the appropriate DTO objects.
     */
    protected static final class ResultMapper implements RowMapper
    {
       /**
        * Method which allows the retrieved resultset to be checked
        * into the relevant DTO entity.
        */
        public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException
        {
            // RowMapper.mapRow may throw only SQLException, so a PersistenceException from
            // createDTO is rewrapped and only its message is carried over.
            try
            {
                return createDTO( resultSet );
            }
            catch( PersistenceException pe )
            {
                SQLException sqle = new SQLException( "Problem populating result: " + pe.getMessage() );
                throw sqle;
            }
        }
    } //ResultMapper()

   /**
    * Assemble a simple PK, if a pk is present.
    */
   protected static SimplePrimaryKey simplePrimaryKey( BigDecimal pk )
   {
      // A null key yields null rather than a SimplePrimaryKey that wraps null.
      if ( pk == null )
     {
      return null;
     }
     else
     {
      return new SimplePrimaryKey( pk );
     }
   }

   /**
    * Assemble the result into the relevant DTO entities.
    */
   protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
   {
       // JDBC columns are numbered from 1, and the order matches the SELECT list: reason
       // description, then count, then summed media value, each read as a string.
       int index = 1;
       DailySalesPayInPayOutDTO dailySalesPayInPayOutDTO = com.cytelin.v21.star.persistence.reports.DailySalesPayInPayOutDTOHome.create();
       dailySalesPayInPayOutDTO.setName( rs.getString( index++ ) );
       // Each old value is set straight after its current value, so a freshly mapped DTO holds
       // matching pairs before setLoaded and setPersisted mark it.
       dailySalesPayInPayOutDTO.setOldName( dailySalesPayInPayOutDTO.getName() );
       dailySalesPayInPayOutDTO.setMediaCount( rs.getString( index++ ) );
       dailySalesPayInPayOutDTO.setOldMediaCount( dailySalesPayInPayOutDTO.getMediaCount() );
       dailySalesPayInPayOutDTO.setMediaValue( rs.getString( index++ ) );
       dailySalesPayInPayOutDTO.setOldMediaValue( dailySalesPayInPayOutDTO.getMediaValue() );
       dailySalesPayInPayOutDTO.setLoaded();
       dailySalesPayInPayOutDTO.setPersisted();
       return dailySalesPayInPayOutDTO;
   }

   //===============================================================================================
   // Fetch Pay In / Pay Out Methods
   //===============================================================================================
   /**
    * Fetches the pay ins / pay outs of a store and event type between two dates, grouped by reason.
    */
   public RecordBlock fetchPayInPayOuts(ITransactionContext transactionContext, String storeCode, String eventType,
         String dateFrom, String dateTo, int start, int blockSize) throws PersistenceException
   {
       // The checks run before any database work, so a bad start or a null argument fails without
       // a query being issued.
       if (start < 1)
       {
           throw new InvalidStartRecordException("start must be at least 1");
       }
       if (storeCode == null)
       {
           throw new IllegalArgumentException("storeCode cannot be null");
       }
       if (eventType == null)
       {
           throw new IllegalArgumentException("eventType cannot be null");
       }
       if (dateFrom == null)
       {
           throw new IllegalArgumentException("dateFrom cannot be null");
       }
       if (dateTo == null)
       {
           throw new IllegalArgumentException("dateTo cannot be null");
       }
       List results = new ArrayList();
       RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

       // If blockSize is 0 the search is skipped and the empty block is returned.
       if (blockSize != 0)
       {
           try
           {
               Object[] params = populateFetchPayInPayOutsStatement(transactionContext, storeCode, eventType, dateFrom, dateTo);
               // The whole grouped result is fetched in one query; start and blockSize are only
               // passed on to the RecordBlock and do not limit the SQL.
               results = jdbctemplate.query(getFetchPayInPayOutsStatement(), params, getArgumentTypes(params), createRowMapper());
               // The last argument is the number of the final row in the block: start 1 with 5
               // rows gives 1 + 5 - 1 = 5, and an empty result gives start - 1, here 0.
               recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1 );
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
    * Returns the SQL used to fetch the pay ins / pay outs.
    */
   public String getFetchPayInPayOutsStatement()
   {
       // The four tables are joined in the WHERE clause, and the placeholders take store code,
       // event type, date from and date to in that order. BETWEEN includes both end dates, and
       // GROUP BY yields one row per reason with the number of matching media rows and the sum of
       // their values.
       String s = "SELECT RESN_DESC, COUNT( RESN_DESC ), SUM( SEME_MEDIA_VALUE ) " +
               "FROM REASON, REASON_TYPE, SESSION_MEDIA, SESSION_EVENT " +
               "WHERE REASON.RESN_ID = SESSION_EVENT.RESN_ID " +
               "AND REASON_TYPE.RSTY_ID = SESSION_EVENT.RSTY_ID " +
               "AND SESSION_MEDIA.CSSN_SESSION_ID = SESSION_EVENT.CSSN_SESSION_ID " +
               "AND SESSION_MEDIA.SEEV_SEQ_NUMBER = SESSION_EVENT.SEEV_SEQ_NUMBER " +
               "AND SESSION_EVENT.ORGU_CODE = ? " +
               "AND SESSION_EVENT.SEEV_EVENT_TYPE = ? " +
               "AND SESSION_EVENT.SEEV_EVENT_DATE BETWEEN ? AND ? " +
               " GROUP BY RESN_DESC ";
       return s;
   }

   /**
    * Builds the parameters for the pay in / pay out statement.
    */
   public Object[] populateFetchPayInPayOutsStatement(ITransactionContext transactionContext, String storeCode, String eventType, String dateFrom, String dateTo)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
       // The order here must match the placeholders in getFetchPayInPayOutsStatement, since the
       // values are bound by position.
       Object[] params = new Object[4];
       int i = 0;
       params[i++] = storeCode;
       params[i++] = eventType;
       params[i++] = dateFrom;
       params[i++] = dateTo;
       return params;
   }
}
