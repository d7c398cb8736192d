/*
 * Reads the tax rows of table TXN_DETAIL_TAXES for one transaction detail line, turns each row
 * into a TaxDetailDTO, and renders a DTO's current and old values as an XML fragment.
 * fetchByDetail checks its arguments, gets the bind values from populateFetchByDetailStatement and
 * the SQL from getFetchByDetailStatement, and runs both through the inherited jdbctemplate with a
 * ResultMapper, which hands each row to createDTO. Four orders must stay in step: the SELECT
 * column list, the WHERE placeholders, the reads in createDTO and the array in
 * populateFetchByDetailStatement. Changing one without the others shifts every later field.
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

public class TaxDetailDbDAO extends BaseDbDAO implements ITaxDetailDAO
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
    // The cast throws ClassCastException for any entity that is not a TaxDetailDTO, so this method
    // renders only its own DTO type.
    TaxDetailDTO taxDetailDTO = (TaxDetailDTO)dto;
    StringBuffer buffer = new StringBuffer();
    // The action attribute comes straight from the entity, and every child element below sits
    // inside this one table element, which is closed at the end.
    buffer.append("  <table name='TXN_DETAIL_TAXES' action='").append(dto.getAction()).append("'>\n");
    Object value = null;
    // Each current value is followed by its old value, and an element is written only when its
    // value is non-null. For companyCode "A" with no old value, only
    // <ORGU_CODE_CMPY>A</ORGU_CODE_CMPY> appears, and an all-null DTO yields just the opening and
    // closing table tags. String fields pass through formatXML first, and a null result from it
    // also drops the element.
    value = formatXML(taxDetailDTO.getCompanyCode());
    if (value!=null)
    {
      buffer.append("    <ORGU_CODE_CMPY>").append(value).append("</ORGU_CODE_CMPY>\n");
    }
    value = formatXML(taxDetailDTO.getOldCompanyCode());
    if (value!=null)
    {
      buffer.append("    <ORGU_CODE_CMPY_OLD>").append(value).append("</ORGU_CODE_CMPY_OLD>\n");
    }
    value = formatXML(taxDetailDTO.getStoreCode());
    if (value!=null)
    {
      buffer.append("    <ORGU_CODE>").append(value).append("</ORGU_CODE>\n");
    }
    value = formatXML(taxDetailDTO.getOldStoreCode());
    if (value!=null)
    {
      buffer.append("    <ORGU_CODE_OLD>").append(value).append("</ORGU_CODE_OLD>\n");
    }
    value = formatXML(taxDetailDTO.getTillName());
    if (value!=null)
    {
      buffer.append("    <TILL_SHORT_DESC>").append(value).append("</TILL_SHORT_DESC>\n");
    }
    value = formatXML(taxDetailDTO.getOldTillName());
    if (value!=null)
    {
      buffer.append("    <TILL_SHORT_DESC_OLD>").append(value).append("</TILL_SHORT_DESC_OLD>\n");
    }
    // Numeric fields are appended as BigDecimal text directly, without formatXML.
    value = taxDetailDTO.getTransactionNumber();
    if (value!=null)
    {
      buffer.append("    <TXHD_TXN_NR>").append(value).append("</TXHD_TXN_NR>\n");
    }
    value = taxDetailDTO.getOldTransactionNumber();
    if (value!=null)
    {
      buffer.append("    <TXHD_TXN_NR_OLD>").append(value).append("</TXHD_TXN_NR_OLD>\n");
    }
    value = taxDetailDTO.getDetailNumber();
    if (value!=null)
    {
      buffer.append("    <TXDE_DETAIL_NR>").append(value).append("</TXDE_DETAIL_NR>\n");
    }
    value = taxDetailDTO.getOldDetailNumber();
    if (value!=null)
    {
      buffer.append("    <TXDE_DETAIL_NR_OLD>").append(value).append("</TXDE_DETAIL_NR_OLD>\n");
    }
    value = taxDetailDTO.getTaxRate();
    if (value!=null)
    {
      buffer.append("    <TXDT_RATE>").append(value).append("</TXDT_RATE>\n");
    }
    value = taxDetailDTO.getOldTaxRate();
    if (value!=null)
    {
      buffer.append("    <TXDT_RATE_OLD>").append(value).append("</TXDT_RATE_OLD>\n");
    }
    value = formatXML(taxDetailDTO.getTaxCode());
    if (value!=null)
    {
      buffer.append("    <TXRL_CODE>").append(value).append("</TXRL_CODE>\n");
    }
    value = formatXML(taxDetailDTO.getOldTaxCode());
    if (value!=null)
    {
      buffer.append("    <TXRL_CODE_OLD>").append(value).append("</TXRL_CODE_OLD>\n");
    }
    value = taxDetailDTO.getTaxableValue();
    if (value!=null)
    {
      buffer.append("    <TXDT_VALUE_TAXABLE>").append(value).append("</TXDT_VALUE_TAXABLE>\n");
    }
    value = taxDetailDTO.getOldTaxableValue();
    if (value!=null)
    {
      buffer.append("    <TXDT_VALUE_TAXABLE_OLD>").append(value).append("</TXDT_VALUE_TAXABLE_OLD>\n");
    }
    value = taxDetailDTO.getTaxAmount();
    if (value!=null)
    {
      buffer.append("    <TXDT_AMOUNT>").append(value).append("</TXDT_AMOUNT>\n");
    }
    value = taxDetailDTO.getOldTaxAmount();
    if (value!=null)
    {
      buffer.append("    <TXDT_AMOUNT_OLD>").append(value).append("</TXDT_AMOUNT_OLD>\n");
    }
    value = formatXML(taxDetailDTO.getTaxDesc());
    if (value!=null)
    {
      buffer.append("    <TXRN_NAME>").append(value).append("</TXRN_NAME>\n");
    }
    value = formatXML(taxDetailDTO.getOldTaxDesc());
    if (value!=null)
    {
      buffer.append("    <TXRN_NAME_OLD>").append(value).append("</TXRN_NAME_OLD>\n");
    }
    // The voidTx flag that createDTO loads has no element here, so it never appears in the change
    // XML.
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
        // RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
        // is rethrown as one carrying its message. The row number is not used.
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
    // A null number gives a null key rather than a key wrapping null.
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
    // JDBC columns count from 1 and each read takes the next one, so these reads must follow the
    // SELECT list of getFetchByDetailStatement exactly.
    int index = 1;
    TaxDetailDTO taxDetailDTO = TaxDetailDTOHome.create();
    taxDetailDTO.setCompanyCode(rs.getString(index++));
    // Old values are seeded from the loaded value for every field, including voidTx.
    taxDetailDTO.setOldCompanyCode(taxDetailDTO.getCompanyCode());
    taxDetailDTO.setStoreCode(rs.getString(index++));
    taxDetailDTO.setOldStoreCode(taxDetailDTO.getStoreCode());
    taxDetailDTO.setTillName(rs.getString(index++));
    taxDetailDTO.setOldTillName(taxDetailDTO.getTillName());
    // Numeric columns pass through minimiseScale before being stored, so the current value and its
    // old copy hold the same adjusted number.
    taxDetailDTO.setTransactionNumber(minimiseScale(rs.getBigDecimal(index++)));
    taxDetailDTO.setOldTransactionNumber(taxDetailDTO.getTransactionNumber());
    taxDetailDTO.setDetailNumber(minimiseScale(rs.getBigDecimal(index++)));
    taxDetailDTO.setOldDetailNumber(taxDetailDTO.getDetailNumber());
    taxDetailDTO.setTaxRate(minimiseScale(rs.getBigDecimal(index++)));
    taxDetailDTO.setOldTaxRate(taxDetailDTO.getTaxRate());
    taxDetailDTO.setTaxCode(rs.getString(index++));
    taxDetailDTO.setOldTaxCode(taxDetailDTO.getTaxCode());
    taxDetailDTO.setTaxableValue(minimiseScale(rs.getBigDecimal(index++)));
    taxDetailDTO.setOldTaxableValue(taxDetailDTO.getTaxableValue());
    taxDetailDTO.setTaxAmount(minimiseScale(rs.getBigDecimal(index++)));
    taxDetailDTO.setOldTaxAmount(taxDetailDTO.getTaxAmount());
    taxDetailDTO.setTaxDesc(rs.getString(index++));
    taxDetailDTO.setOldTaxDesc(taxDetailDTO.getTaxDesc());
    // Column 11 is selected as cast(null as integer), and ResultSet.getInt returns 0 for SQL NULL.
    // Rows from this query therefore get voidTx false, and only a stored value of exactly 1 would
    // give true.
    taxDetailDTO.setVoidTx(rs.getInt(index++)==1);
    taxDetailDTO.setOldVoidTx(taxDetailDTO.getVoidTx());
    // The loaded and persisted markers are set only after every field, including the old copies,
    // has been filled.
    taxDetailDTO.setLoaded();
    taxDetailDTO.setPersisted();
    return taxDetailDTO;
  }

  /* Implements ITaxDetailDAO.fetchByDetail

     @param   companyCode    String
     @param   storeCode    String
     @param   tillName    String
     @param   transactionNumber    BigDecimal
     @param   detailNumber    BigDecimal
     @param   start        starting row
     @param   blockSize    number of rows to return
     @return  block of the rows returned
   */

  public RecordBlock fetchByDetail(final ITransactionContext transactionContext ,
                            final String companyCode, 
                            final String storeCode, 
                            final String tillName, 
                            final BigDecimal transactionNumber, 
                            final BigDecimal detailNumber, 
                            final int start, 
                            final int blockSize ) throws PersistenceException
  {
    // These checks run in this order, before any database access. A start below 1 fails first with
    // InvalidStartRecordException, then the first null key argument, in parameter order, fails
    // with IllegalArgumentException.
    if( start < 1 )
    {
      throw new InvalidStartRecordException( "start must be at least 1" );
    }
    if (companyCode==null)
    {
      throw new IllegalArgumentException( "companyCode cannot be null" );
    }
    if (storeCode==null)
    {
      throw new IllegalArgumentException( "storeCode cannot be null" );
    }
    if (tillName==null)
    {
      throw new IllegalArgumentException( "tillName cannot be null" );
    }
    if (transactionNumber==null)
    {
      throw new IllegalArgumentException( "transactionNumber cannot be null" );
    }
    if (detailNumber==null)
    {
      throw new IllegalArgumentException( "detailNumber cannot be null" );
    }
    List list = new ArrayList();
    // If blockSize is 0 the method returns RecordBlock.EMPTY_BLOCK without touching the database.
    // Any other value, even a negative one, runs the query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if( blockSize != 0 )
    {
      try
      {
        final Object[] par = populateFetchByDetailStatement( transactionContext , companyCode, storeCode, tillName, transactionNumber, detailNumber);
        // The query carries no row limit, so all matching rows are mapped and the whole list goes
        // into the block.
        list = (List) this.jdbctemplate.query( getFetchByDetailStatement(),
            par,
            getArgumentTypes( par ),
            createRowMapper() );
        // The last row number is start plus the row count minus one: start 1 with 3 rows gives 3,
        // and start 5 with no rows gives 4.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
      }
      catch( PersistenceException pe )
      {
        // A PersistenceException is passed on unchanged, so the catch below does not wrap it a
        // second time.
        throw pe;
      }
      catch (Exception sqle)
      {
        // Any other failure, such as a database error from the template, is logged through the
        // inherited log and wrapped in a PersistenceException.
        log.error("Caught Exception",sqle);
        throw new PersistenceException( "Caught exception", sqle );
      }
    }
    return recordBlock;
  }
  public String getFetchByDetailStatement()
  {
    // The eleventh column is a typed null, so each row has the eleven columns that createDTO
    // reads. The five placeholders take company, store, till, transaction number and detail
    // number, in that order.
    return "SELECT " +
        "taxDetail.ORGU_CODE_CMPY, " + // 1
        "taxDetail.ORGU_CODE, " + // 2
        "taxDetail.TILL_SHORT_DESC, " + //3
        "taxDetail.TXHD_TXN_NR, " + // 4
        "taxDetail.TXDE_DETAIL_NR, " + // 5
        "taxDetail.TXDT_RATE, " + // 6
        "taxDetail.TXRL_CODE, " + // 7
        "taxDetail.TXDT_VALUE_TAXABLE, " + // 8
        "taxDetail.TXDT_AMOUNT, " + // 9
        "taxDetail.TXRN_NAME, " + // 10
        "cast(null as integer) " + // 11
      " FROM TXN_DETAIL_TAXES taxDetail " +
      "WHERE taxDetail.ORGU_CODE_CMPY=? AND taxDetail.ORGU_CODE =?  AND taxDetail.TILL_SHORT_DESC = ? AND taxDetail.TXHD_TXN_NR = ? AND taxDetail.TXDE_DETAIL_NR =?";
  }

  public Object[] populateFetchByDetailStatement( final ITransactionContext transactionContext , 
                                    final String companyCode, 
                                    final String storeCode, 
                                    final String tillName, 
                                    final BigDecimal transactionNumber,
                                    final BigDecimal detailNumber
                                   ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The array holds the five key values in the order of the WHERE placeholders, and
    // transactionContext is not placed in it.
    final Object[] par = new Object[5];
    int index = 0;
    par[index++] = companyCode;
    par[index++] = storeCode;
    par[index++] = tillName;
    par[index++] = transactionNumber;
    par[index++] = detailNumber;
    return par;
  }  
}
