/*
 * Reads and describes rows of the TXN_ETOPUP table through Spring JDBC. fetchPosETopUp checks its
 * five key arguments and binds them, in the order set by populateFetchPosETopUpStatement, to the
 * placeholders of getFetchPosETopUpStatement. Each result row is passed through ResultMapper into
 * createDTO, which reads columns by position in the SELECT order and sets every old-value field to
 * the value just read. getChangeXML turns a DTO back into a table element that lists each non-null
 * current value and its old value. Because of this, the SELECT list, createDTO and getChangeXML
 * must be changed together when a column is added.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * jdbctemplate and log are not declared in this class and come from its supertypes.
 */
public class PosETopUpDbDAO extends BaseDbDAO implements IPosETopUpDAO 
{
   public String getRequiredSchemaVersion() 
   {
      return "3.35.0";
   }
   
   /**
    * The entity is cast to PosETopUpDTO, so any other PersistenceEntity type fails with
    * ClassCastException. Each field is written as a pair: the current value goes under the column
    * name and the old value under the column name plus _OLD. A tag is left out entirely when its
    * value is null. For example, a DTO with primary key 7, old key 7 and every other field null
    * gives the opening table tag, <TXET_DETAIL_NR>7</TXET_DETAIL_NR>,
    * <TXET_DETAIL_NR_OLD>7</TXET_DETAIL_NR_OLD> and the closing tag.
    */
   public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
   {
      PosETopUpDTO posETopUpDTO = (PosETopUpDTO)dto;
      StringBuffer buffer = new StringBuffer();
      // The action is appended as it is, between single quotes; the table element is indented two
      // spaces and its children four.
      buffer.append("  <table name='TXN_ETOPUP' action='").append(dto.getAction()).append("'>\n");
      Object value = null;
      // Primary key
      value = posETopUpDTO.getPrimaryKey();
      if (value != null) 
      {
         buffer.append("    <TXET_DETAIL_NR>").append(value).append("</TXET_DETAIL_NR>\n");
      }
      // Old primary key
      value = posETopUpDTO.getOldPrimaryKey();
      if (value != null) 
      {
         buffer.append("    <TXET_DETAIL_NR_OLD>").append(value).append("</TXET_DETAIL_NR_OLD>\n");
      }
      // StoreCode ORGU_CODE
      value = formatXML(posETopUpDTO.getStoreCode());
      // String fields go through formatXML, and the null test is made on its result. The key, the
      // transaction and detail numbers, the response id and LCOUNT are appended directly through
      // StringBuffer.append(Object).
      if (value != null) 
      {
         buffer.append("    <ORGU_CODE>").append(value).append("</ORGU_CODE>\n");
      }
      // Old StoreCode ORGU_CODE_OLD
      value = formatXML(posETopUpDTO.getOldStoreCode());
      if (value != null) 
      {
         buffer.append("    <ORGU_CODE_OLD>").append(value).append("</ORGU_CODE_OLD>\n");
      }
      // CompanyCode ORGU_CODE_CMPY
      value = formatXML(posETopUpDTO.getCompanyCode());
      if (value != null) 
      {
         buffer.append("    <ORGU_CODE_CMPY>").append(value).append("</ORGU_CODE_CMPY>\n");
      }
      // Old CompanyCode ORGU_CODE_CMPY_OLD
      value = formatXML(posETopUpDTO.getOldCompanyCode());
      if (value != null) 
      {
         buffer.append("    <ORGU_CODE_CMPY_OLD>").append(value).append("</ORGU_CODE_CMPY_OLD>\n");
      }
      // TillShortDescription TILL_SHORT_DESC
      value = formatXML(posETopUpDTO.getTillShortDescription());
      if (value != null) 
      {
         buffer.append("    <TILL_SHORT_DESC>").append(value).append("</TILL_SHORT_DESC>\n");
      }
      // old TillShortDescription TILL_SHORT_DESC_OLD
      value = formatXML(posETopUpDTO.getOldTillShortDescription());
      if (value != null) 
      {
         buffer.append("    <TILL_SHORT_DESC_OLD>").append(value).append("</TILL_SHORT_DESC_OLD>\n");
      }
      // TransactionNumber TXHD_TXN_NR
      value = posETopUpDTO.getTransactionNumber();
      if (value != null) 
      {
         buffer.append("    <TXHD_TXN_NR>").append(value).append("</TXHD_TXN_NR>\n");
      }
      // old TransactionNumber TXHD_TXN_NR_OLD
      value = posETopUpDTO.getOldTransactionNumber();
      if (value != null) 
      {
         buffer.append("    <TXHD_TXN_NR_OLD>").append(value).append("</TXHD_TXN_NR_OLD>\n");
      }
      // DetailNumber TXDE_DETAIL_NR
      value = posETopUpDTO.getDetailNumber();
      if (value != null) 
      {
         buffer.append("    <TXDE_DETAIL_NR>").append(value).append("</TXDE_DETAIL_NR>\n");
      }
      // old DetailNumber TXDE_DETAIL_NR_OLD
      value = posETopUpDTO.getOldDetailNumber();
      if (value != null) 
      {
         buffer.append("    <TXDE_DETAIL_NR_OLD>").append(value).append("</TXDE_DETAIL_NR_OLD>\n");
      }
      
      // CardNumber TXET_CARD_NUMBER
      value = formatXML(posETopUpDTO.getCardNumber());
      if (value != null) 
      {
         buffer.append("    <TXET_CARD_NUMBER>").append(value).append("</TXET_CARD_NUMBER>\n");
      }
      // Old CardNumber TXET_CARD_NUMBER_OLD
      value = formatXML(posETopUpDTO.getOldCardNumber());
      if (value != null) 
      {
         buffer.append("    <TXET_CARD_NUMBER_OLD>").append(value).append("</TXET_CARD_NUMBER_OLD>\n");
      } 
      // Service Provide TXET_SERVICE_PROV
      value = formatXML(posETopUpDTO.getServiceProvide());
      if (value != null) 
      {
         buffer.append("    <TXET_SERVICE_PROV>").append(value).append("</TXET_SERVICE_PROV>\n");
      }
      // Old Service Provide TXET_SERVICE_PROV_OLD
      value = formatXML(posETopUpDTO.getOldServiceProvide());
      if (value != null) 
      {
         buffer.append("    <TXET_SERVICE_PROV_OLD>").append(value).append("</TXET_SERVICE_PROV_OLD>\n");
      } 
      // Void Transaction Nr TXET_VOID_TXN_NR
      value = formatXML(posETopUpDTO.getVoidTxnNr());
      // The void and e-top-up transaction numbers are read as strings in createDTO, unlike
      // TXHD_TXN_NR, so they go through formatXML here.
      if (value != null) 
      {
         buffer.append("    <TXET_VOID_TXN_NR>").append(value).append("</TXET_VOID_TXN_NR>\n");
      }
      // Old Void Transaction Nr TXET_VOID_TXN_NR_OLD
      value = formatXML(posETopUpDTO.getOldVoidTxnNr());
      if (value != null) 
      {
         buffer.append("    <TXET_VOID_TXN_NR_OLD>").append(value).append("</TXET_VOID_TXN_NR_OLD>\n");
      } 
      
      // ETop-up Transaction Nr TXET_TXN_NR
      value = formatXML(posETopUpDTO.getETopUpTxnNr());
      if (value != null) 
      {
         buffer.append("    <TXET_TXN_NR>").append(value).append("</TXET_TXN_NR>\n");
      }
      // Old ETop-up Transaction Nr TXET_TXN_NR_OLD
      value = formatXML(posETopUpDTO.getOldETopUpTxnNr());
      if (value != null) 
      {
         buffer.append("    <TXET_TXN_NR_OLD>").append(value).append("</TXET_TXN_NR_OLD>\n");
      } 
      // Response Id TXET_RESPONSE_ID
      value = posETopUpDTO.getResponseId();
      if (value != null) 
      {
         buffer.append("    <TXET_RESPONSE_ID>").append(value).append("</TXET_RESPONSE_ID>\n");
      }
      // OLD Response Id TXET_RESPONSE_ID_OLD
      value = posETopUpDTO.getOldResponseId();
      if (value != null) 
      {
         buffer.append("    <TXET_RESPONSE_ID_OLD>").append(value).append("</TXET_RESPONSE_ID_OLD>\n");
      }
      // LCount
      value = posETopUpDTO.getLCount();
      if (value != null) 
      {
         buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
      }
      // OLD LCount LCOUNT_OLD
      value = posETopUpDTO.getOldLCount();
      if (value != null) 
      {
         buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
      }
      
      buffer.append("  </table>\n");
      return buffer.toString();
   }
   
   /**
    * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
    */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException 
    {
       // ResultMapper has no fields; each call returns a new one.
       return new ResultMapper();
    }
    
   /**
    * Adapts createDTO to Spring's RowMapper. rowNum is not used, and every column is read by
    * position from the current row.
    */
   protected final static class ResultMapper implements RowMapper 
   {
      public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
      {   
         try 
         {
            return createDTO(rs);
         } catch (PersistenceException pe) 
         {
            // mapRow may only throw SQLException, so a PersistenceException is turned into one
            // that carries its message. JdbcTemplate translates that SQLException into its own
            // runtime exception, which then reaches the general Exception branch of
            // fetchPosETopUp.
            throw new SQLException("Problem populating result: "+pe.getMessage());
         }
      }
   }
    
    /**
    * Generate a simple primary key if the argument is not null.
    * Return null if the argument was null
    * @return Primary Key or null
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk) 
   {
      if(null == pk) return null;
      else return new SimplePrimaryKey(pk);
   }
    
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
       // JDBC columns are 1-based, so index must advance in the SELECT order: 1 TXET_DETAIL_NR, 2
       // ORGU_CODE, 3 ORGU_CODE_CMPY, and so on up to 12 LCOUNT. Adding a column in one place but
       // not the other shifts every later field onto the wrong value.
       int index = 1;
       PosETopUpDTO posETopUpDTO = PosETopUpDTOHome.create();
       // getBigDecimal returns null for SQL NULL, and simplePrimaryKey keeps that as a null key
       // rather than wrapping it.
       posETopUpDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
       // Each old-value setter is fed from the matching getter just after the current value is
       // set, so a loaded DTO starts with old equal to current. Until a setter changes a field,
       // getChangeXML writes the same value in both tags.
       posETopUpDTO.setOldPrimaryKey(posETopUpDTO.getPrimaryKey());
       posETopUpDTO.setStoreCode(rs.getString(index++));
       posETopUpDTO.setOldStoreCode(posETopUpDTO.getStoreCode());
       posETopUpDTO.setCompanyCode(rs.getString(index++));
       posETopUpDTO.setOldCompanyCode(posETopUpDTO.getCompanyCode());
       posETopUpDTO.setTillShortDescription(rs.getString(index++));
       posETopUpDTO.setOldTillShortDescription(posETopUpDTO.getTillShortDescription());
       // Numeric columns other than the key are passed through minimiseScale before being stored.
       posETopUpDTO.setTransactionNumber(minimiseScale(rs.getBigDecimal(index++)));
       posETopUpDTO.setOldTransactionNumber(posETopUpDTO.getTransactionNumber());
       posETopUpDTO.setDetailNumber(minimiseScale(rs.getBigDecimal(index++)));
       posETopUpDTO.setOldDetailNumber(posETopUpDTO.getDetailNumber());
       posETopUpDTO.setCardNumber(rs.getString(index++));
       posETopUpDTO.setOldCardNumber(posETopUpDTO.getCardNumber());
       posETopUpDTO.setServiceProvide(rs.getString(index++));
       posETopUpDTO.setOldServiceProvide(posETopUpDTO.getServiceProvide());
       posETopUpDTO.setVoidTxnNr(rs.getString(index++));
       posETopUpDTO.setOldVoidTxnNr(posETopUpDTO.getVoidTxnNr());
       posETopUpDTO.setETopUpTxnNr(rs.getString(index++));
       posETopUpDTO.setOldETopUpTxnNr(posETopUpDTO.getETopUpTxnNr());
       posETopUpDTO.setResponseId(minimiseScale(rs.getBigDecimal(index++)));
       posETopUpDTO.setOldResponseId(posETopUpDTO.getResponseId());
       posETopUpDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
       posETopUpDTO.setOldLCount(posETopUpDTO.getLCount());
       // Both state flags are set only once all twelve fields are filled.
       posETopUpDTO.setLoaded();
       posETopUpDTO.setPersisted();
       return posETopUpDTO;
    }

    public PosETopUpDTO fetchPosETopUp(ITransactionContext transactionContext, String companyCode, String storeCode, String tillShortDescription, BigDecimal transactionNr, BigDecimal detailNr) throws PersistenceException 
    {
        // All five key parts are required. A null one throws IllegalArgumentException before the
        // try block, so it is neither logged nor wrapped in PersistenceException.
        if(companyCode == null)
        {
           throw new IllegalArgumentException("companyCode cannot be null");
        }
        if(storeCode == null)
        {
           throw new IllegalArgumentException("storeCode cannot be null");
        }
        if(tillShortDescription == null)
        {
           throw new IllegalArgumentException("tillShortDescription cannot be null");
        }
        if(transactionNr == null)
        {
           throw new IllegalArgumentException("transactionNumber cannot be null");
        }
        if(detailNr == null)
        {
           throw new IllegalArgumentException("detailNumber cannot be null");
        }

        PosETopUpDTO dto = null;
        try
        {
           Object[] params = populateFetchPosETopUpStatement(transactionContext, companyCode, storeCode, tillShortDescription, transactionNr, detailNr);
           // getArgumentTypes derives the SQL types from the parameter array. The query maps every
           // matching row, even though at most one is kept.
           List list = jdbctemplate.query(getFetchPosETopUpStatement(),
                                         params,
                                         getArgumentTypes(params),
                                         createRowMapper());
          // No matching row gives null. If several rows match, the first one returned is kept and
          // the rest are dropped; the query has no ORDER BY, so the database decides which row
          // comes first.
          if(list.size() > 0)
          {
             dto = (PosETopUpDTO)list.iterator().next();
          }
          return dto;
        }
        catch(PersistenceException pe)
        {
           // A PersistenceException is rethrown unchanged so the catch-all below does not log it
           // and wrap it a second time.
           throw pe;
        }
        catch(Exception sqle)
        {
           // Any other failure is logged and then wrapped, with the original exception kept as the
           // cause.
           log.error("Caught Exception", sqle);
           throw new PersistenceException("Caught exception", sqle);
        }
    }

    public String getFetchPosETopUpStatement() 
    {
      // The column order here fixes the indexes that createDTO reads. The five placeholders match
      // populateFetchPosETopUpStatement in order: company, store, till, transaction, detail. The
      // padding inside the string fragments only adds whitespace between SQL tokens.
      String s =
            "SELECT txet.TXET_DETAIL_NR, "+
            "              txet.ORGU_CODE,      "+
            "              txet.ORGU_CODE_CMPY, "+
            "              txet.TILL_SHORT_DESC,"+
            "              txet.TXHD_TXN_NR,    "+
            "              txet.TXDE_DETAIL_NR, "+
            "              txet.TXET_CARD_NUMBER,"+
            "             txet.TXET_SERVICE_PROV,"+
            "            txet.TXET_VOID_TXN_NR,"+
            "             txet.TXET_TXN_NR,    "+
            "              txet.TXET_RESPONSE_ID,"+
            "             txet.LCOUNT    "+
            "              FROM  TXN_ETOPUP txet"+
            "              WHERE txet.ORGU_CODE_CMPY = ? AND txet.ORGU_CODE = ? AND txet.TILL_SHORT_DESC = ? AND txet.TXHD_TXN_NR = ? AND txet.TXDE_DETAIL_NR=? ";
       return s; 
    }
    
    public Object[] populateFetchPosETopUpStatement(ITransactionContext transactionContext, String company, String store, String tillShortDescription, BigDecimal transactionNumber, BigDecimal detailNumber) throws SQLException, UnsupportedMethodException, PersistenceException 
    {
       // The array length and order must match the five ? placeholders of the WHERE clause. A
       // change to one without the other binds values to the wrong columns or fails on the count.
       Object[] params = new Object[5];
       int i=0;
       params[i++] = company;
       params[i++] = store;
       params[i++] = tillShortDescription;
       params[i++] = transactionNumber;
       params[i++] = detailNumber;

       return params;
    }
}
