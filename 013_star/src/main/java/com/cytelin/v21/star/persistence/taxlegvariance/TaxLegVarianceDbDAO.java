/*
 * Loads TAX_LEG_VARIANCE rows into TaxLegVarianceDTO objects and writes a DTO's current and old
 * values as an XML change fragment. Each finder pairs a populate method, which builds the
 * positional bind values, with a method that returns the SQL. It runs both through the inherited
 * jdbctemplate and maps each row through ResultMapper into createDTO. All three select lists share
 * one four-column order, which createDTO reads by position.
 */
package com.cytelin.v21.star.persistence.taxlegvariance;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class TaxLegVarianceDbDAO
    extends BaseDbDAO
    implements ITaxLegVarianceDAO
  {

    public String getRequiredSchemaVersion()
      {
         return "3.40.35";
      }

/**
 * Casts the entity to TaxLegVarianceDTO, so any other entity type fails with ClassCastException.
 * The output is one table element carrying the action, with child elements in the fixed order id,
 * old id, code, old code, rate, old rate, amount, old amount.
 */
public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
  {
    TaxLegVarianceDTO taxLegVarianceDTO = (TaxLegVarianceDTO) dto;
    StringBuffer buffer = new StringBuffer();
    Object o = null;

    buffer.append("  <table name='TAX_LEG_VARIANCE' action='").append(dto.getAction()).append("'>\n");

    /**
     * @unpack primaryKey
     */
    o = taxLegVarianceDTO.getPrimaryKey();
    // A null value gives no element at all rather than an empty one; for example, a DTO with a key
    // but no old key gets only TXLV_ID.
    if (o != null)
    	{
    		// The key is written through its toString without formatXML, unlike the string fields
    		// below.
    		buffer.append("    <TXLV_ID>").append(o).append("</TXLV_ID>\n");
    	}

    o = taxLegVarianceDTO.getOldPrimaryKey();
    if (o != null)
    	{
    		buffer.append("    <TXLV_ID_OLD>").append(o).append("</TXLV_ID_OLD>\n");
    	}


    /**
     * @unpack code
     */
    o = formatXML(taxLegVarianceDTO.getCode());
    if (o != null)
    	{
    		buffer.append("    <TXLV_CODE>").append(o).append("</TXLV_CODE>\n");
    	}

    o = formatXML(taxLegVarianceDTO.getOldCode());
    if (o != null)
    	{
    		buffer.append("    <TXLV_CODE_OLD>").append(o).append("</TXLV_CODE_OLD>\n");
    	}


    /**
     * @unpack taxRate
     */
    o = formatXML(taxLegVarianceDTO.getTaxRate());
    if (o != null)
    	{
    		buffer.append("    <TXLV_RATE>").append(o).append("</TXLV_RATE>\n");
    	}

    o = formatXML(taxLegVarianceDTO.getOldTaxRate());
    if (o != null)
    	{
    		buffer.append("    <TXLV_RATE_OLD>").append(o).append("</TXLV_RATE_OLD>\n");
    	}


    /**
     * @unpack taxAmount
     */
    o = formatXML(taxLegVarianceDTO.getTaxAmount());
    if (o != null)
    	{
    		buffer.append("    <TXLV_AMOUNT>").append(o).append("</TXLV_AMOUNT>\n");
    	}

    o = formatXML(taxLegVarianceDTO.getOldTaxAmount());
    if (o != null)
    	{
    		buffer.append("    <TXLV_AMOUNT_OLD>").append(o).append("</TXLV_AMOUNT_OLD>\n");
    	}


    buffer.append("  </table>\n");

    return buffer.toString();
  }



protected RowMapper createRowMapper()
  throws SQLException, PersistenceException
  {
     return new ResultMapper();
  }

protected static final class ResultMapper implements RowMapper
  {
     public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
     {
        try
        {
           return createDTO(resultSet);
        }
        catch (PersistenceException e)
          {
             // mapRow may only throw SQLException, so a PersistenceException from DTO creation is
             // turned into one that carries just its message, without the original as cause.
             throw new SQLException("Problem populating result: " + e.getMessage());
          }
        }
   }

   /**
    * Turns a SQL NULL id into a null key rather than a key that wraps null.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
   {
      if (bd == null)
      {
         return null;
      }

      return new SimplePrimaryKey(bd);
   }

  /**
   * Reads columns 1 to 4 of the current row as id, code, rate and amount, so every select list
   * must keep that order. Each old field is set to the value just read, so right after loading the
   * old and current values agree.
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException
  {
      int index = 1;

      // Because the DTO comes from TaxLegVarianceDTOHome, any registered extension class is the
      // object that gets populated.
      TaxLegVarianceDTO taxLegVarianceDTO = TaxLegVarianceDTOHome.create();

      taxLegVarianceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      taxLegVarianceDTO.setOldPrimaryKey(taxLegVarianceDTO.getPrimaryKey());

      taxLegVarianceDTO.setCode(rs.getString(index++));
      taxLegVarianceDTO.setOldCode(taxLegVarianceDTO.getCode());

      taxLegVarianceDTO.setTaxRate(rs.getString(index++));
      taxLegVarianceDTO.setOldTaxRate(taxLegVarianceDTO.getTaxRate());

      taxLegVarianceDTO.setTaxAmount(rs.getString(index++));
      taxLegVarianceDTO.setOldTaxAmount(taxLegVarianceDTO.getTaxAmount());

      taxLegVarianceDTO.setLoaded();
      taxLegVarianceDTO.setPersisted();

    return taxLegVarianceDTO;
  }

public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
  throws PersistenceException
  {
     return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

public String getFetchByPrimaryKeyStatement()
    {
    	String s;

	    s =
	      "SELECT txlv.TXLV_ID,txlv.TXLV_CODE,txlv.TXLV_RATE,txlv.TXLV_AMOUNT " +
	      "FROM TAX_LEG_VARIANCE txlv " +
	      "WHERE txlv.TXLV_ID = ?";

	    return s;
    }

public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws SQLException, UnsupportedMethodException,
            PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;

    // A null key becomes a null bind value rather than an error; a PrimaryKey that is not a
    // SimplePrimaryKey throws ClassCastException.
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

    return params;
  }

/**
 * Returns the first mapped row, or null when none matches. Any further matches are dropped, and
 * since the SQL has no ORDER BY, the database decides which row comes first.
 */
public TaxLegVarianceDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException
  {
    // Thrown before the try block, so it reaches the caller as is and is not wrapped in a
    // PersistenceException.
    if (code == null)
    {
     throw new IllegalArgumentException("code cannot be null");
    }

    TaxLegVarianceDTO dto = null;

    try
    {
      Object[] params = populateFetchByCodeStatement(transactionContext, code);
      List list = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());

      if (list.size() > 0)
      {
        dto = (TaxLegVarianceDTO) list.iterator().next();
      }

      return dto;
    }
    catch (PersistenceException pe)
    {
      // Rethrown as is, so the generic catch below does not wrap it a second time.
      throw pe;
    }
    catch (Exception sqle)
    {
      // Everything else, including runtime exceptions from the JDBC template or from the cast
      // above, is logged and wrapped in PersistenceException.
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchByCodeStatement()
    {
    	String s;

	    s =
      "SELECT txlv.TXLV_ID,txlv.TXLV_CODE,txlv.TXLV_RATE,txlv.TXLV_AMOUNT " +
      "FROM TAX_LEG_VARIANCE txlv " +
      "WHERE txlv.TXLV_CODE = ?";


	    return s;
    }

public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code)
    throws SQLException, UnsupportedMethodException,
            PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;

    params[i++] = code;

    return params;
  }

/**
 * Loads every row for the tax rule whose TXLV_DATETIME_FROM is strictly before dateFrom, newest
 * first, and wraps the full list in a RecordBlock. start and size go to RecordBlock but do not
 * limit the query, so the list holds all matches.
 */
public RecordBlock fetchByTaxRule(ITransactionContext transactionContext, PrimaryKey primaryKey, Date dateFrom,
                                  int start, int size)
    throws PersistenceException
  {
    if (start < 1)
    {
     throw new InvalidStartRecordException("start must be at least 1");
    }

    if (primaryKey == null)
    {
     throw new IllegalArgumentException("primaryKey cannot be null");
    }

    if (dateFrom == null)
    {
     throw new IllegalArgumentException("dateFrom cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // return empty recordblock if a block size of 0 is requested
    if (size == 0)
    {
      return recordBlock;
    }

    try
    {
      Object[] params = populateFetchByTaxRuleStatement(transactionContext, primaryKey, dateFrom);
      list = jdbctemplate.query(getFetchByTaxRuleStatement(), params, getArgumentTypes(params), createRowMapper());
      // The last argument is the index of the final record: start 1 with 3 rows gives 3, start 5
      // with 3 rows gives 7, and no rows gives start - 1.
      recordBlock = new RecordBlock(list, start, size, 0, start + list.size() - 1);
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

    return recordBlock;
  }

/**
 * The date comparison is strict, so a row that starts exactly at dateFrom is left out.
 * Placeholders come in the order tax rule id, then date, which the populate method must match.
 */
public String getFetchByTaxRuleStatement()
    {
    	String s;

	    s =
	      "SELECT txlv.TXLV_ID,txlv.TXLV_CODE,txlv.TXLV_RATE,txlv.TXLV_AMOUNT " +
	      "FROM TAX_LEG_VARIANCE txlv " +
	      "WHERE txlv.TXRL_ID =? " +
	      "AND   txlv.TXLV_DATETIME_FROM <? " +
	      "ORDER BY txlv.TXLV_DATETIME_FROM DESC";


	    return s;
    }

    /**
     * Fills bind values in placeholder order, converting the date with
     * PersistenceDates.databaseDate.
     */
    public Object[] populateFetchByTaxRuleStatement(ITransactionContext transactionContext, PrimaryKey primaryKey,
                                                    Date dateFrom)
      throws SQLException, UnsupportedMethodException,
              PersistenceException
    {
      Object[] params = new Object[2];
      int i = 0;

      params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
      params[i++] = PersistenceDates.databaseDate(dateFrom);

      return params;
    }

}
