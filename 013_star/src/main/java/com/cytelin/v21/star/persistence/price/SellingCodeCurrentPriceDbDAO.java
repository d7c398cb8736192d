/*
 * Reads the current price of each selling code for one store into SellingCodeCurrentPriceDTO
 * objects, and writes such a DTO back out as an XML table fragment. fetchData checks its
 * arguments, gets bind values from populateFetchDataStatement, runs the SQL from
 * getFetchDataStatement through the inherited jdbctemplate, and maps each row with ResultMapper,
 * which hands off to createDTO. Two orders must stay in step: the SELECT column order with the
 * index order in which createDTO reads, and the placeholder order in the SQL with the array built
 * by populateFetchDataStatement. getChangeXML writes each current value next to its old value and
 * leaves out any element whose value is null.
 */
package com.cytelin.v21.star.persistence.price;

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

/**
 * Uses jdbctemplate, log, formatXML, minimiseScale and getArgumentTypes, none of which is declared
 * here, so they come from BaseDbDAO.
 */
public class SellingCodeCurrentPriceDbDAO extends BaseDbDAO
       implements ISellingCodeCurrentPriceDAO
{
   
   @Override
   public String getRequiredSchemaVersion() 
   {
      // A fixed constant that this DAO reports; it is not read from the database.
      return "3.40.0";
   }
   
   @Override
   public String
   getChangeXML( PersistenceEntity entity )
      throws UnsupportedMethodException
   {
      // Any entity of another type fails here with a ClassCastException before anything is
      // written.
      SellingCodeCurrentPriceDTO rDTO = (SellingCodeCurrentPriceDTO)entity;
      StringBuffer sb = new StringBuffer();
      // The action attribute is the entity's action turned into text; the element name is always
      // SELLING_CODE.
      sb.append("  <table name='SELLING_CODE' action='").append(entity.getAction()).append("'>\n");
      
      Object object = null;
      
      // Each field writes a current element and then its _OLD twin. A null value drops the element
      // entirely rather than writing an empty tag, so a reader cannot tell a null value from an
      // absent one.
      object = rDTO.getPrimaryKey();
      if (object != null) 
      { sb.append("    <SELC_ID>").append(object).append("</SELC_ID>\n"); }
      object = rDTO.getOldPrimaryKey();
      if (object != null) 
      { sb.append("    <SELC_ID_OLD>").append(object).append("</SELC_ID_OLD>\n"); }
      // Text fields pass through formatXML before they are appended; key and number fields are
      // appended through their own string form with no such step.
      object = formatXML(rDTO.getSellingCode());
      if (object != null) 
      { sb.append("    <SELC_CODE>").append(object).append("</SELC_CODE>\n"); }
      object = formatXML(rDTO.getOldSellingCode());
      if (object != null) 
      { sb.append("    <SELC_CODE_OLD>").append(object).append("</SELC_CODE_OLD>\n"); }
      // The date is converted before the null check, so the check applies to the converted string
      // rather than to the Date.
      object = PersistenceDates.javaSqlTimestampString(rDTO.getFromDate());
      if (object != null) 
      { sb.append("    <PRCE_FROM_DATE>").append(object).append("</PRCE_FROM_DATE>\n"); }
      object = PersistenceDates.javaSqlTimestampString(rDTO.getOldFromDate());
      if (object != null) 
      { sb.append("    <PRCE_FROM_DATE_OLD>").append(object).append("</PRCE_FROM_DATE_OLD>\n"); }
      // ORGU_ID holds prou.orgu_id from the query, which is either the company id or the store id,
      // whichever row matched.
      object = rDTO.getStoreOrguId();
      if (object != null)
      { sb.append("    <ORGU_ID>").append(object).append("</ORGU_ID>\n"); }
      object = rDTO.getOldStoreOrguId();
      if (object != null)
      { sb.append("    <ORGU_ID_OLD>").append(object).append("</ORGU_ID_OLD>\n"); }
      object = formatXML(rDTO.getSellingCodeName());
      if (object != null)
      { sb.append("    <SELC_NAME>").append(object).append("</SELC_NAME>\n"); }
      object = formatXML(rDTO.getOldSellingCodeName());
      if (object != null)
      { sb.append("    <SELC_NAME_OLD>").append(object).append("</SELC_NAME_OLD>\n"); }
      object = formatXML(rDTO.getProductSku());
      if (object != null) 
      { sb.append("    <PROD_SKU>").append(object).append("</PROD_SKU>\n"); }
      object = formatXML(rDTO.getOldProductSku());
      if (object != null)
      { sb.append("    <PROD_SKU_OLD>").append(object).append("</PROD_SKU_OLD>\n"); }
      object = formatXML(rDTO.getProductName());
      if (object != null)
      { sb.append("    <PROD_NAME>").append(object).append("</PROD_NAME>\n"); }
      object = formatXML(rDTO.getOldProductName());
      if (object != null)
      { sb.append("    <PROD_NAME_OLD>").append(object).append("</PROD_NAME_OLD>\n"); }      
      // createDTO copies no old value for price or for any of the measures below, unlike the keys,
      // codes and names. So on a freshly loaded DTO the _OLD element of a measure appears only if
      // that old value was set after loading.
      object = rDTO.getPrice();
      if (object != null)
      { sb.append("    <PRCE_PRICE>").append(object).append("</PRCE_PRICE>\n"); }
      object = rDTO.getOldPrice();
      if (object != null)
      { sb.append("    <PRCE_PRICE_OLD>").append(object).append("</PRCE_PRICE_OLD>\n"); }
      object = rDTO.getUnomFactor();
      if (object != null)
      { sb.append("    <UNOM_FACTOR>").append(object).append("</UNOM_FACTOR>\n"); }
      object = rDTO.getOldUnomFactor();
      if (object != null)
      { sb.append("    <UNOM_FACTOR_OLD>").append(object).append("</UNOM_FACTOR_OLD>\n"); }      
      object = rDTO.getDryWeight();
      if (object != null)
      { sb.append("    <PRDM_DRY_WEIGHT>").append(object).append("</PRDM_DRY_WEIGHT>\n"); }
      object = rDTO.getOldDryWeight();
      if (object != null)
      { sb.append("    <PRDM_DRY_WEIGHT_OLD>").append(object).append("</PRDM_DRY_WEIGHT_OLD>\n"); }
      object = rDTO.getDryWeightUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_DRY_WEIGHT>").append(object).append("</UNOM_ID_DRY_WEIGHT>\n"); }
      object = rDTO.getOldDryWeightUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_DRY_WEIGHT_OLD>").append(object).append("</UNOM_ID_DRY_WEIGHT_OLD>\n"); }      
      object = rDTO.getWeight();
      if (object != null)
      { sb.append("    <PRDM_WEIGHT>").append(object).append("</PRDM_WEIGHT>\n"); }
      object = rDTO.getOldWeight();
      if (object != null)
      { sb.append("    <PRDM_WEIGHT_OLD>").append(object).append("</PRDM_WEIGHT_OLD>\n"); }
      object = rDTO.getWeightUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_WEIGHT>").append(object).append("</UNOM_ID_WEIGHT>\n"); }
      object = rDTO.getOldWeightUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_WEIGHT_OLD>").append(object).append("</UNOM_ID_WEIGHT_OLD>\n"); }      
      object = rDTO.getVolume();
      if (object != null)
      { sb.append("    <PRDM_VOLUME>").append(object).append("</PRDM_VOLUME>\n"); }
      object = rDTO.getOldVolume();
      if (object != null)
      { sb.append("    <PRDM_VOLUME_OLD>").append(object).append("</PRDM_VOLUME_OLD>\n"); }
      object = rDTO.getVolumeUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_VOLUME>").append(object).append("</UNOM_ID_VOLUME>\n"); }
      object = rDTO.getOldVolumeUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_VOLUME_OLD>").append(object).append("</UNOM_ID_VOLUME_OLD>\n"); }      
      object = rDTO.getPerUnit();
      if (object != null)
      { sb.append("    <PRDM_PER_UNIT>").append(object).append("</PRDM_PER_UNIT>\n"); }
      object = rDTO.getOldPerUnit();
      if (object != null)
      { sb.append("    <PRDM_PER_UNIT_OLD>").append(object).append("</PRDM_PER_UNIT_OLD>\n"); }
      object = rDTO.getPerUnitUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_PER_UNIT>").append(object).append("</UNOM_ID_PER_UNIT>\n"); }
      object = rDTO.getOldPerUnitUnom();
      if (object != null)
      { sb.append("    <UNOM_ID_PER_UNIT_OLD>").append(object).append("</UNOM_ID_PER_UNIT_OLD>\n"); }
      object = rDTO.getQuantity();
      if (object != null)
      { sb.append("    <PRDM_QUANTITY>").append(object).append("</PRDM_QUANTITY>\n"); }
      object = rDTO.getOldQuantity();
      if (object != null)
      { sb.append("    <PRDM_QUANTITY_OLD>").append(object).append("</PRDM_QUANTITY_OLD>\n"); }
      object = rDTO.getMarkdownPrice();
      if (object != null)
      { sb.append("    <PMBR_MARKDOWN_PRCE>").append(object).append("</PMBR_MARKDOWN_PRCE>\n"); }
      object = rDTO.getOldMarkdownPrice();
      if (object != null)
      { sb.append("    <PMBR_MARKDOWN_PRCE_OLD>").append(object).append("</PMBR_MARKDOWN_PRCE_OLD>\n"); }
      
      // The result is an indented fragment with no XML declaration or root, and every element sits
      // on its own line.
      sb.append("  </table>\n");
      
      return sb.toString();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected RowMapper 
   createRowMapper()
      throws SQLException,
             PersistenceException
   {
      // A new mapper is built on each call. It holds no state, so it could not carry anything from
      // one query to the next.
      return new ResultMapper();
   }

   /**
    * Map a resultset record into a DTO
    */
   protected static final class ResultMapper
           implements RowMapper 
   {
      /**
       * {@inheritDoc}
       */
      public Object 
      mapRow(
         final ResultSet rs,
         final int rowNum)
         throws SQLException
      {
         try 
         {
            // createDTO can throw PersistenceException, which RowMapper.mapRow cannot declare, so
            // that exception is rethrown as an SQLException.
            return createDTO(rs);
         }
         catch (PersistenceException e) 
         {
            // Only the message goes into the new SQLException. JdbcTemplate turns it into a Spring
            // DataAccessException, which fetchData catches in its general branch and wraps in a
            // PersistenceException.
            throw new SQLException("Problem populating result: " + e.getMessage());
         }
      }
   }
   
   protected static SimplePrimaryKey 
   simplePrimaryKey( BigDecimal value )
   {
   	// A null column stays a null key rather than becoming a key with a null id. For example, a
   	// selling code with no PRODUCT_METRIC row gets null unit keys through the LEFT OUTER JOIN.
   	if (value == null) return null;
   	return new SimplePrimaryKey(value);
   }


   /**
    * Create a DTO from the ResultSet
    * @param rs record resultset
    * @return the populated DTO
    * @throws SQLException if a SQL problem occurs
    * @throws PersistenceException if the DTO cannot be populated
    */
   protected static PersistenceEntity
   createDTO(
      final ResultSet rs)
      throws SQLException,
             PersistenceException
   {
      // i is the 1-based JDBC column index and goes up after each read. The 19 reads follow the
      // SELECT exactly: selc_id is 1, prce_price is 8 and pmbr_markdown_prce is 19. Reordering
      // either side shifts every later value.
      int i = 1;
      SellingCodeCurrentPriceDTO result =
         SellingCodeCurrentPriceDTOHome.create();
      
      result.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++))); 
      // Old values start equal to the current ones, so a freshly loaded DTO shows no difference
      // between old and new for these fields.
      result.setOldPrimaryKey(result.getPrimaryKey());
      result.setSellingCode(rs.getString(i++)); 
      result.setOldSellingCode(result.getSellingCode());
      // The from date is read as a string and parsed by PersistenceDates.date rather than read as
      // a timestamp.
      result.setFromDate(PersistenceDates.date(rs.getString(i++)));
      result.setOldFromDate(result.getFromDate());
      result.setStoreOrguId(simplePrimaryKey(rs.getBigDecimal(i++))); 
      result.setOldStoreOrguId(result.getStoreOrguId());
      result.setSellingCodeName(rs.getString(i++)); 
      result.setOldSellingCodeName(result.getSellingCodeName());
      result.setProductSku(rs.getString(i++));
      result.setOldProductSku(result.getProductSku());
      result.setProductName(rs.getString(i++));
      result.setOldProductName(result.getProductName());
      // The measures go through the inherited minimiseScale and are not copied to their old
      // fields.
      result.setPrice(minimiseScale(rs.getBigDecimal(i++)));
      result.setUnomFactor(minimiseScale(rs.getBigDecimal(i++)));
      result.setDryWeight(minimiseScale(rs.getBigDecimal(i++)));
      result.setDryWeightUnom(simplePrimaryKey(rs.getBigDecimal(i++))); 
      result.setOldDryWeightUnom(result.getDryWeightUnom());
      result.setWeight(minimiseScale(rs.getBigDecimal(i++)));
      result.setWeightUnom(simplePrimaryKey(rs.getBigDecimal(i++))); 
      result.setOldWeightUnom(result.getWeightUnom());
      result.setVolume(minimiseScale(rs.getBigDecimal(i++)));
      result.setVolumeUnom(simplePrimaryKey(rs.getBigDecimal(i++))); 
      result.setOldVolumeUnom(result.getVolumeUnom());
      result.setPerUnit(minimiseScale(rs.getBigDecimal(i++)));
      result.setPerUnitUnom(simplePrimaryKey(rs.getBigDecimal(i++))); 
      result.setOldPerUnitUnom(result.getPerUnitUnom());
      result.setQuantity(minimiseScale(rs.getBigDecimal(i++)));
      // This is the MIN over the correlated subquery, so it is null when no promotion member with
      // a markdown matches on the promotion date.
      result.setMarkdownPrice(minimiseScale(rs.getBigDecimal(i++)));
      
      // Both flags are set only after every column has been read. An SQLException part way through
      // means no DTO is returned at all.
      result.setLoaded();
      result.setPersisted();
      
      return result;
   }

   /**
    * Every matching row is fetched in one query; start and blockSize do not limit the SQL. They
    * only label the RecordBlock. For example, start 1 with 25 rows gives an end of 1 + 25 - 1 =
    * 25.
    */
   public RecordBlock fetchData(ITransactionContext tCtx, Date promotionFromDate,
         PrimaryKey companyOrguId, PrimaryKey storeOrguId,
         PrimaryKey storePribOrguId, BigDecimal priceType, Date fromDate,
         int start, int blockSize) throws PersistenceException {
     // A bad start raises InvalidStartRecordException, while a null argument raises
     // IllegalArgumentException. All checks run before any database work.
     if (start < 1)
         throw new InvalidStartRecordException("start must be at least 1");
      if (promotionFromDate == null)
         throw new IllegalArgumentException("promotionFromDate cannot be null");
      if (companyOrguId == null)
         throw new IllegalArgumentException("companyOrguId cannot be null");
      if (storeOrguId == null)
         throw new IllegalArgumentException("storeOrguId cannot be null");
      if (storePribOrguId == null)
         throw new IllegalArgumentException("storePribOrguId cannot be null");
      if (priceType == null)
         throw new IllegalArgumentException("priceType cannot be null");
      if (fromDate == null)
          throw new IllegalArgumentException("fromDate cannot be null");
      
      List recList = new ArrayList();
      RecordBlock returnValue = RecordBlock.EMPTY_BLOCK;
      // Only a blockSize of exactly zero returns EMPTY_BLOCK without querying; a negative size
      // still runs the query.
      if (blockSize != 0) {
        Object[] params = null;
         try {
             params = populateFetchDataStatement(tCtx, promotionFromDate, companyOrguId, 
                                            storeOrguId, storePribOrguId, priceType, 
                                            fromDate);
             // The bind values come from populateFetchDataStatement, and the SQL types for them
             // come from getArgumentTypes, which works them out from those values.
             recList = jdbctemplate.query(getFetchDataStatement(), params,
                   getArgumentTypes(params), createRowMapper());
             returnValue = new RecordBlock(recList, start, blockSize, 0,
                   start + recList.size() - 1);
            }
         catch (PersistenceException pe) 
         {
            // PersistenceException is rethrown unchanged so it is not wrapped twice. Every other
            // exception is logged and wrapped, including Spring exceptions raised while mapping
            // rows.
            throw pe;
         }
         catch (Exception sqle)
         {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return returnValue;
   }
   
   /**
    * The SQL has seven placeholders. Two of them sit inside subqueries: one in the select list and
    * one in the WHERE clause. Fixed filters such as puos_type = 3 and pmbr_key_type = 1 are
    * written into the text and take no bind value. PROM_MEMBER rows are matched to a selling code
    * through pmbr_member_key = selc.selc_id.
    */
   public String getFetchDataStatement()
   {
      //  Returns the products with their current price, metrics and
      //  lowest promotion markdown price for each selling code
      
      StringBuffer sqlSelectStatement = new StringBuffer();
      // Rows come from either the company or the store organisation. Price rows are limited to the
      // newest from date on or before fromDate for that selling code, price code and band.
      // The LEFT OUTER JOIN keeps selling
      // codes with no PRODUCT_METRIC row, and their metric columns come back null.
      sqlSelectStatement.append("(")
      .append("SELECT selc.selc_id").
       append(",selc.selc_code")
      .append(",prce.prce_from_date")
      .append(",prou.orgu_id ")
      .append(",selc.selc_name ")
      .append(",prod.prod_sku ")
      .append(",prod.prod_name ")
      .append(",prce.prce_price ")
      .append(",unom.unom_factor ")
      .append(",prdm.prdm_dry_weight ")
      .append(",prdm.unom_id_dry_weight ")
      .append(",prdm.prdm_weight  ")
      .append(",prdm.unom_id_weight  ")
      
      .append(",prdm.prdm_volume  ")
      .append(",prdm.unom_id_volume  ")
      
      .append(",prdm.prdm_per_unit ")
      .append(",prdm.unom_id_per_unit  ")
      
      .append(",prdm.prdm_quantity  ")
      .append(",(SELECT MIN(PROM_MEMBER.pmbr_markdown_prce)")
      .append("    FROM PROMOTION")
      .append("        ,PROM_SET")
      .append("        ,PROM_MEMBER")
      .append("      WHERE PROM_MEMBER.pmbr_member_key = selc.selc_id")
      .append("      AND PROM_MEMBER.pmbr_key_type = 1")
      .append("       AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL")
      .append("      AND PROM_SET.pset_id = PROM_MEMBER.pset_id")
      .append("      AND PROMOTION.prom_id = PROM_SET.prom_id")
      .append("      AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) AS pmbr_markdown_prce")
      
      .append("   FROM PRODUCT prod ")
      .append(",SELLING_CODE selc LEFT OUTER JOIN PRODUCT_METRIC prdm ON selc.selc_id = prdm.selc_id ")
      .append("\t    ,PROD_ORGU_LINK prou ")
      .append("\t    ,PRICE prce ")
      .append("\t    ,PRICE_BAND prib ")
      .append("\t    ,PRIB_ORGU_LINK pribOrgu ")
      .append("\t    ,PRICE_CODE prcc ")
      .append("\t    ,PROD_UNIT_OF_SALE puos ")
      .append("\t    ,UNIT_OF_MEASURE unom")
      .append(" WHERE prod.prod_id = selc.prod_id")
      .append(" AND prod.prod_id = prou.prod_id")
      .append(" AND selc.selc_id = prce.selc_id")
      .append(" AND prce.prib_id = prib.prib_id")
      .append(" AND prib.prib_id = pribOrgu.prib_id")
      .append(" AND prce.prcc_id = prcc.prcc_id")
      .append(" AND prod.prod_id = puos.prod_id")
      .append(" AND prou.prou_id = puos.prou_id")
      .append(" AND puos.unom_id = unom.unom_id")
      .append(" AND (prou.orgu_id = ? OR prou.orgu_id = ?)")
      .append(" AND pribOrgu.orgu_id = ?")
      .append(" AND prcc.prcc_const = ?")
      .append(" AND puos.puos_type = 3")
      .append(" AND prce.prce_from_date <= ?")
      
      
      .append(" AND prce.prce_from_date = (SELECT MAX(b.prce_from_date) ")
                                   .append("\t                              FROM PRICE b ")
                                   .append("\t                               WHERE b.selc_id = selc.selc_id ")
                                   .append("\t                                        AND b.prcc_id = prcc.prcc_id ")
                                   .append("\t                                        AND b.prib_id = prib.prib_id ")
                                   .append("\t                                        AND b.prce_from_date <= ?) ")

      .append(")")
      .append("ORDER BY selc.selc_code");

      // The text is built again on every call. Adding or moving a selected column needs a matching
      // change to the read order in createDTO.
      return sqlSelectStatement.toString();
   }

   /**
    * Each non-null key is cast to SimplePrimaryKey, so any other PrimaryKey implementation fails
    * with a ClassCastException. priceType is bound as it is, against prcc.prcc_const.
    */
   public Object[] populateFetchDataStatement(ITransactionContext tCtx, 
                                   Date promotionFromDate,
                                   PrimaryKey companyOrguId,
                                   PrimaryKey storeOrguId,
                                   PrimaryKey storePribOrguId, 
                                   BigDecimal priceType, 
                                   Date fromDate) throws SQLException,
         UnsupportedMethodException, PersistenceException {
        int i = 0;
      // The seven values bind the placeholders in the order they appear in the statement. The first
      // is the promotion date used inside the markdown subquery, which comes before the FROM
      // clause. Then come the company and store orgu ids, the price band orgu id, the price code
      // constant and the latest allowed price date, twice: for the price row and inside the
      // newest-date subquery. The array size must change with the placeholder count.
      Object[] properties = new Object[7];
      
      // Dates are bound through PersistenceDates.databaseDate rather than as raw java.util.Date
      // values.
      properties[i++] = PersistenceDates.databaseDate(promotionFromDate);
      properties[i++] = (companyOrguId == null ? null : ((SimplePrimaryKey) companyOrguId).getId());
      properties[i++] = (storeOrguId == null ? null : ((SimplePrimaryKey) storeOrguId).getId());
      properties[i++] = (storePribOrguId == null ? null : ((SimplePrimaryKey) storePribOrguId).getId());
      properties[i++] = priceType;
      properties[i++] = PersistenceDates.databaseDate(fromDate);
      // The same fromDate is bound a second time because the newest-date subquery needs its own
      // copy of the bound.
      properties[i++] = PersistenceDates.databaseDate(fromDate);
      
      return properties;
    }

}
