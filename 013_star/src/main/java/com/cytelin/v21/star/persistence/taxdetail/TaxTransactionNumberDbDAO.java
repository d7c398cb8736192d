/*
 * Reads the detail number, store code and transaction number of each TXN_DETAIL_TAXES row for one
 * store and transaction, turns each row into a TaxTransactionNumberDTO, and renders such a DTO as
 * an XML fragment. fetchByTransactionDetailLine validates its arguments, binds them through
 * populateFetchByTransactionDetailLineStatement, and runs getFetchByTransactionDetailLineStatement
 * on the inherited jdbctemplate. ResultMapper passes each row to createDTO. The SELECT column
 * order must match the read order in createDTO, and the placeholder order must match the parameter
 * array.
 */
package com.cytelin.v21.star.persistence.taxdetail;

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

public class TaxTransactionNumberDbDAO extends BaseDbDAO implements ITaxTransactionNumberDAO
{
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }

  /**
   * Generate XML to represent this DTO's data.
   *
   * @param dto     EntityDTO object holding the data
   * @exception UnsupportedMethodException
   *                if the DTO has an invalid action for this
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    // Only a TaxTransactionNumberDTO is accepted, and the table element names TXN_DETAIL_TAXES and
    // carries the entity's action.
    TaxTransactionNumberDTO taxTransactionNumberDTO = (TaxTransactionNumberDTO)dto;
    StringBuffer buffer = new StringBuffer();
    buffer.append("  <table name='TXN_DETAIL_TAXES' action='").append(dto.getAction()).append("'>\n");
    Object value = null;
    // Each field is written only when non-null. Numbers go in as BigDecimal text, while store
    // codes pass through formatXML and are dropped if it returns null.
    value = taxTransactionNumberDTO.getDetailNumber();
    if (value!=null)
    {
      buffer.append("    <TXDE_DETAIL_NR>").append(value).append("</TXDE_DETAIL_NR>\n");
    }
    value = taxTransactionNumberDTO.getOldDetailNumber();
    if (value!=null)
    {
      buffer.append("    <TXDE_DETAIL_NR_OLD>").append(value).append("</TXDE_DETAIL_NR_OLD>\n");
    }
    value = formatXML(taxTransactionNumberDTO.getStoreCode());
    if (value!=null)
    {
      buffer.append("    <ORGU_CODE>").append(value).append("</ORGU_CODE>\n");
    }
    value = formatXML(taxTransactionNumberDTO.getOldStoreCode());
    if (value!=null)
    {
      buffer.append("    <ORGU_CODE_OLD>").append(value).append("</ORGU_CODE_OLD>\n");
    }
    value = taxTransactionNumberDTO.getTransactionNumber();
    if (value!=null)
    {
      buffer.append("    <TXHD_TXN_NR>").append(value).append("</TXHD_TXN_NR>\n");
    }
    value = taxTransactionNumberDTO.getOldTransactionNumber();
    if (value!=null)
    {
      buffer.append("    <TXHD_TXN_NR_OLD>").append(value).append("</TXHD_TXN_NR_OLD>\n");
    }
    buffer.append("  </table>\n");
    return buffer.toString();
  }

  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * A helper inner class for transforming JDBC results into DTOs
   */
  protected static final class ResultMapper implements RowMapper
  {
    /*
     * (non-Javadoc)
     *
     * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
     */
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
    {
      try
      {
        // A PersistenceException from createDTO becomes an SQLException with the same message,
        // since RowMapper.mapRow allows no other checked exception.
        return createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
  {
    // Returns null for a null number rather than a key around null.
    if (bd==null)
    {
      return null;
    }
    return new SimplePrimaryKey(bd);
  }

  /**
   * A factory method for creating DTOs from DB result sets
   *
   * @param rs
   *            The JDBC {@link java.sql.ResultSet ResultSet} to use.
   * @return A DTO holding the results
   * @throws SQLException
   *             if there are database problems
   * @throws PersistenceException
   *             if there are data problems
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException,
      PersistenceException
  {
    // Reads columns 1 to 3 in SELECT order: detail number, then store code, then transaction
    // number.
    int index = 1;
    TaxTransactionNumberDTO taxTransactionNumberDTO = TaxTransactionNumberDTOHome.create();
    taxTransactionNumberDTO.setDetailNumber(minimiseScale(rs.getBigDecimal(index++)));
    taxTransactionNumberDTO.setStoreCode(rs.getString(index++));
    // Only the store code gets its old value seeded here. The old detail and transaction numbers
    // are not set, so getChangeXML writes their _OLD elements only if something else sets them.
    taxTransactionNumberDTO.setOldStoreCode(taxTransactionNumberDTO.getStoreCode());
    taxTransactionNumberDTO.setTransactionNumber(minimiseScale(rs.getBigDecimal(index++)));
    // The loaded and persisted markers are set after the fields are filled.
    taxTransactionNumberDTO.setLoaded();
    taxTransactionNumberDTO.setPersisted();
    return taxTransactionNumberDTO;
  }

  /* Implements ITaxTransactionNumberDAO.fetchByTransactionDetailLine

     @param   storeCode    String
     @param   transactionNumber    BigDecimal
     @param   start        starting row
     @param   blockSize    number of rows to return
     @return  block of the rows returned
   */

  public RecordBlock fetchByTransactionDetailLine(final ITransactionContext transactionContext ,
                            final String storeCode, 
                            final BigDecimal transactionNumber, 
                            final int start, 
                            final int blockSize ) throws PersistenceException
  {
    // A start below 1 fails before the null checks, which then test storeCode and
    // transactionNumber in that order.
    if( start < 1 )
    {
      throw new InvalidStartRecordException( "start must be at least 1" );
    }
    if (storeCode==null)
    {
      throw new IllegalArgumentException( "storeCode cannot be null" );
    }
    if (transactionNumber==null)
    {
      throw new IllegalArgumentException( "transactionNumber cannot be null" );
    }
    List list = new ArrayList();
    // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying, while a negative size
    // still runs the query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if( blockSize != 0 )
    {
      try
      {
        final Object[] par = populateFetchByTransactionDetailLineStatement( transactionContext , storeCode, transactionNumber);
        // The query has no row limit. Rows that share a detail number give DTOs that are equal
        // under equals, because it compares only the three current values.
        list = (List) this.jdbctemplate.query( getFetchByTransactionDetailLineStatement(),
            par,
            getArgumentTypes( par ),
            createRowMapper() );
        // The last row number is start plus the row count minus one, so start 1 with 4 rows gives
        // 4.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
      }
      catch( PersistenceException pe )
      {
        // A PersistenceException passes through unwrapped, and anything else is logged and wrapped
        // below.
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception",sqle);
        throw new PersistenceException( "Caught exception", sqle );
      }
    }
    return recordBlock;
  }
  public String getFetchByTransactionDetailLineStatement()
  {
    // Company code and till are not in the filter, so a row from any company or till matches when
    // its store code and transaction number match.
    return "SELECT " +
        "taxDetail.TXDE_DETAIL_NR, " + // 1
        "taxDetail.ORGU_CODE, " + // 2
        "taxDetail.TXHD_TXN_NR" + // 3
      " FROM TXN_DETAIL_TAXES taxDetail " +
      "WHERE taxDetail.ORGU_CODE =?  AND taxDetail.TXHD_TXN_NR =? ";
  }

  public Object[] populateFetchByTransactionDetailLineStatement( final ITransactionContext transactionContext , 
                                    final String storeCode, 
                                    final BigDecimal transactionNumber
                                   ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // Two values in placeholder order, store code then transaction number; transactionContext is
    // not used for binding.
    final Object[] par = new Object[2];
    int index = 0;
    par[index++] = storeCode;
    par[index++] = transactionNumber;
    return par;
  }  
}
