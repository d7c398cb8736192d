/*
 * Loads goods-received report rows by building SQL that joins products, their org-unit and
 * supplier links, status and supply-type codes and delivery note lines, binding the caller's
 * filters and turning each result row into a GoodsReceivedDTO made through GoodsReceivedDTOHome.
 * fetchAll hands off to the inherited fetchAllImpl, while fetchBySkuAndSupplierCode checks its
 * arguments, builds 18 parameters and maps rows through ResultMapper and createDTO into a
 * RecordBlock. The select lists, the positional reads in createDTO and the parameter arrays must
 * change together. getChangeXML writes a DTO's product fields back out as an XML fragment.
 */
package com.cytelin.v21.star.persistence.reports;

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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * This class implements the IGoodsReceivedDAO, using a JDBC
 * data source.
 */
public class GoodsReceivedDbDAO
   extends BaseDbDAO
   implements IGoodsReceivedDAO
{
   public String getRequiredSchemaVersion()
   {
      return "3.35.0";
   }

   /**
    * Writes only the product id, SKU, name and description, each beside its old value, and leaves
    * every other DTO field out. An element is written only when its value, after formatXML for the
    * strings, is non-null, so an unset field gives no empty tag.
    */
   public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
   {
      GoodsReceivedDTO goodsReceivedDTO = (GoodsReceivedDTO)dto;

      StringBuffer buffer = new StringBuffer();
      buffer.append("  <table name='PRODUCT' action='")
            .append(dto.getAction())
            .append("'>\n");
      Object o = null;
      // Keys are appended through their toString rather than formatXML.
      o = goodsReceivedDTO.getPrimaryKey();
      if (o != null)
      {
         buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
      }
      o = goodsReceivedDTO.getOldPrimaryKey();
      if (o != null)
      {
         buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
      }
      o = formatXML(goodsReceivedDTO.getProductSku());
      if (o != null)
      {
         buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
      }
      o = formatXML(goodsReceivedDTO.getOldProductSku());
      if (o != null)
      {
         buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
      }
      o = formatXML(goodsReceivedDTO.getProductName());
      if (o != null)
      {
         buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
      }
      o = formatXML(goodsReceivedDTO.getOldProductName());
      if (o != null)
      {
         buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
      }
      o = formatXML(goodsReceivedDTO.getProductDesc());
      if (o != null)
      {
         buffer.append("    <PROD_DESC>").append(o).append("</PROD_DESC>\n");
      }
      o = formatXML(goodsReceivedDTO.getOldProductDesc());
      if (o != null)
      {
         buffer.append("    <PROD_DESC_OLD>").append(o).append("</PROD_DESC_OLD>\n");
      }
      buffer.append("  </table>\n");
      return buffer.toString();
   }

   /* JDBC handling methods */

   /*
    * The ResultMapper class implements the RowMapper interface provided by
    * Spring and is used to generate a collection of GoodsReceivedDTOs from
    * the SQL query results.
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException
   {
      // ResultMapper has no fields, so a new one carries no state between queries.
      return new ResultMapper();
   }

   /**
    * Static, so it needs no enclosing DAO instance; it forwards each row to createDTO.
    */
   protected static final class ResultMapper implements RowMapper
   {
      public Object mapRow(ResultSet resultSet, int rowNum)
         throws SQLException
      {
         try
         {
            return createDTO(resultSet);
         }
         catch (PersistenceException pe)
         {
            // mapRow may only throw SQLException, so a PersistenceException, for example from
            // GoodsReceivedDTOHome.create, is rewrapped carrying only its message;
            // fetchBySkuAndSupplierCode then wraps it again as PersistenceException.
            throw new SQLException("Problem populating result: " + pe.getMessage());
         }
      }
   }

   /**
    * Maps a SQL NULL id to a null key rather than a key wrapping null.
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
    * Reads all 20 columns by position, from 1 (prod_id) to 20 (unom_p.unom_code), so this order
    * must match both select lists. Each value is also copied into its old-value property, giving
    * the DTO a snapshot of what was loaded.
    */
   protected static PersistenceEntity createDTO(ResultSet rs)
      throws SQLException, PersistenceException
   {
      int index = 1;
      GoodsReceivedDTO goodsReceivedDTO = GoodsReceivedDTOHome.create();
      goodsReceivedDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      goodsReceivedDTO.setOldPrimaryKey(goodsReceivedDTO.getPrimaryKey());

      goodsReceivedDTO.setProductSku(rs.getString(index++));
      goodsReceivedDTO.setOldProductSku(goodsReceivedDTO.getProductSku());
      goodsReceivedDTO.setProductName(rs.getString(index++));
      goodsReceivedDTO.setOldProductName(goodsReceivedDTO.getProductName());
      goodsReceivedDTO.setProductDesc(rs.getString(index++));
      goodsReceivedDTO.setOldProductDesc(goodsReceivedDTO.getProductDesc());
      goodsReceivedDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      goodsReceivedDTO.setOldOrgUnitKey(goodsReceivedDTO.getOrgUnitKey());
      // getInt gives 0 for a NULL valc_const, so a missing status reads as constant 0.
      goodsReceivedDTO.setProductStatusConstant(rs.getInt(index++));
      goodsReceivedDTO.setOldProductStatusConstant(goodsReceivedDTO.getProductStatusConstant());
      goodsReceivedDTO.setProductStatusCode(rs.getString(index++));
      goodsReceivedDTO.setOldProductStatusCode(goodsReceivedDTO.getProductStatusCode());
      goodsReceivedDTO.setProductStatusDescription(rs.getString(index++));
      goodsReceivedDTO.setOldProductStatusDescription(goodsReceivedDTO.getProductStatusDescription());
      goodsReceivedDTO.setSupplierKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      goodsReceivedDTO.setOldSupplierKey(goodsReceivedDTO.getSupplierKey());
      goodsReceivedDTO.setSupplierCode(rs.getString(index++));
      goodsReceivedDTO.setOldSupplierCode(goodsReceivedDTO.getSupplierCode());
      goodsReceivedDTO.setSupplierName(rs.getString(index++));
      goodsReceivedDTO.setOldSupplierName(goodsReceivedDTO.getSupplierName());
      // Column 12 is org_code: 0 when the org unit matched the first CASE parameter, 1 for the
      // second, NULL for neither. getInt turns NULL into 0, so only an exact 1 sets company true;
      // if both CASE keys are equal the first WHEN wins and company is false.
      boolean company = (rs.getInt(index++) == 1);
      goodsReceivedDTO.setCompany(company);
      goodsReceivedDTO.setOldCompany(goodsReceivedDTO.getCompany());
      goodsReceivedDTO.setDeliveryNoteNumber(rs.getString(index++));
      goodsReceivedDTO.setOldDeliveryNoteNumber(goodsReceivedDTO.getDeliveryNoteNumber());
      // Column 14, the delivery date, is read as a string and parsed by PersistenceDates.date.
      java.util.Date receivedDate = PersistenceDates.date(rs.getString(index++));
      goodsReceivedDTO.setReceivedDate(receivedDate);
      goodsReceivedDTO.setOldReceivedDate(goodsReceivedDTO.getReceivedDate());
      // Column 15 is cast(null as integer) in both statements, so this note number is always read
      // as null.
      goodsReceivedDTO.setGoodsReveivedNoteNumber(rs.getString(index++));
      goodsReceivedDTO.setOldGoodsReveivedNoteNumber(goodsReceivedDTO.getGoodsReveivedNoteNumber());
      BigDecimal qtyReceived = minimiseScale(rs.getBigDecimal(index++));
      goodsReceivedDTO.setQtyReceived(qtyReceived);
      goodsReceivedDTO.setPurchaseOrderNumber(rs.getString(index++));
      goodsReceivedDTO.setOldPurchaseOrderNumber(goodsReceivedDTO.getPurchaseOrderNumber());
      // Column 18 comes from the LEFT OUTER JOIN on the delivery line's unit, so it is null when
      // the line has none.
      goodsReceivedDTO.setDeliveryUNOMCode(rs.getString(index++));
      goodsReceivedDTO.setOldDeliveryUNOMCode(goodsReceivedDTO.getDeliveryUNOMCode());
      // Column 19 is sopl_contents from the supplier-product link.
      BigDecimal purchaseQty = minimiseScale(rs.getBigDecimal(index++));
      goodsReceivedDTO.setPurchaseQty(purchaseQty);
      goodsReceivedDTO.setPurchaseUnitCode(rs.getString(index++));
      goodsReceivedDTO.setOldPurchaseUnitCode(goodsReceivedDTO.getPurchaseUnitCode());

      goodsReceivedDTO.setLoaded();
      goodsReceivedDTO.setPersisted();
      return goodsReceivedDTO;
   }

   public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
      throws PersistenceException
   {
      // No start check is made here, unlike fetchBySkuAndSupplierCode.
      return fetchAllImpl(transactionContext, start, blockSize);
   }

   public String getFetchAllStatement()
   {
      StringBuffer buffer = new StringBuffer();
      // Same 20 columns and joins as the filtered statement but with no WHERE clause, ordered by
      // SKU only. The inner joins drop products lacking any linked row; DISTINCT merges rows that
      // differ only in unselected columns, e.g. a product in two groups through PROD_PGRP_LINK.
      buffer.append("SELECT DISTINCT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prou.orgu_id, productStatus.valc_const, productStatus.valc_code, productStatus.valc_desc, supp.supp_id, supp.supp_code, supp.supp_name, ")
            .append("(CASE prou.orgu_id     WHEN ? THEN 0 ")
            .append("    WHEN ? THEN 1  END) AS org_code, ")
            .append("deln.deln_number, deln.deln_delivery_date, cast(null as integer), denl.denl_rec_units, denl.denl_po_number, unom_d.unom_code, spl.sopl_contents, unom_p.unom_code ")
            .append("FROM PRODUCT prod ")
            .append("INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID ")
            .append("INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID  ")
            .append("INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID ")
            .append("INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS ")
            .append("INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID ")
            .append("INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY ")
            .append("INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID ")
            .append("INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS ")
            .append("INNER JOIN DELIVERY_NOTE_LINE denl ON denl.PROD_ID = prod.PROD_ID ")
            .append("INNER JOIN DELIVERY_NOTE deln ON deln.DELN_ID = denl.DELN_ID ")
            .append("LEFT OUTER JOIN UNIT_OF_MEASURE unom_d ON unom_d.UNOM_ID = denl.UNOM_ID ")

            .append(" ORDER BY prod.PROD_SKU ASC");

      String statement = buffer.toString();
      return statement;
   }

   public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
      throws SQLException, UnsupportedMethodException, PersistenceException
   {
      // Null for the two CASE placeholders: there is no store or company, so org_code is null.
      Object[] params = new Object[2];
      // Length 2 matches the two CASE placeholders, and with both null createDTO sets company
      // false on every row.
      return params;
   }

   /* DB Find Related methods */
   public RecordBlock fetchBySkuAndSupplierCode(ITransactionContext transactionContext,
                                                PrimaryKey storeKey1,
                                                PrimaryKey companyKey1,
                                                PrimaryKey storeKey2,
                                                PrimaryKey companyKey2,
                                                String skuFrom,
                                                String skuTo,
                                                int skuAll,
                                                int preferedSupplier,
                                                int anySupplier,
                                                String supplierFrom,
                                                String supplierTo,
                                                int supplierAll,
                                                int supplyTypeConstant,
                                                int supplyTypeAll,
                                                PrimaryKey storeKey3,
                                                String delNoteFrom,
                                                String delNoteTo,
                                                int delNoteAll,
                                                int start,
                                                int blockSize)
      throws PersistenceException
   {
      // start only labels the block; rows are not skipped by it.
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      // Every key and bound is required even when its all-flag switches the filter off, since each
      // is bound to a placeholder.
      if (storeKey1 == null)
      {
         throw new IllegalArgumentException("storeKey1 cannot be null");
      }
      if (companyKey1 == null)
      {
         throw new IllegalArgumentException("companyKey1 cannot be null");
      }
      if (storeKey2 == null)
      {
         throw new IllegalArgumentException("storeKey2 cannot be null");
      }
      if (companyKey2 == null)
      {
         throw new IllegalArgumentException("companyKey2 cannot be null");
      }
      if (skuFrom == null)
      {
         throw new IllegalArgumentException("skuFrom cannot be null");
      }
      if (skuTo == null)
      {
         throw new IllegalArgumentException("skuTo cannot be null");
      }
      if(supplierFrom == null)
      {
         throw new IllegalArgumentException("supplierFrom cannot be null");
      }
      if(supplierTo == null)
      {
         throw new IllegalArgumentException("supplierTo cannot be null");
      }
      if(storeKey3 == null)
      {
         throw new IllegalArgumentException("storeKey3 cannot be null");
      }
      if (delNoteFrom == null)
      {
         throw new IllegalArgumentException("delNoteFrom cannot be null");
      }
      if (delNoteTo == null)
      {
         throw new IllegalArgumentException("delNoteTo cannot be null");
      }

      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
      if (blockSize != 0)
      {
         try
         {
            Object[] params = populateFetchBySkuAndSupplierCodeStatement(transactionContext, storeKey1, companyKey1, storeKey2, companyKey2, 
                                                                         skuFrom, skuTo, skuAll, preferedSupplier, anySupplier, supplierFrom, supplierTo, 
                                                                         supplierAll, supplyTypeConstant, supplyTypeAll,
                                                                         storeKey3, delNoteFrom, delNoteTo, delNoteAll);
            // Runs through Spring's JdbcTemplate with types from getArgumentTypes; every matching
            // row is mapped, with no paging in SQL.
            list = jdbctemplate.query(getFetchBySkuAndSupplierCodeStatement(),
                                                    params,
                                                    getArgumentTypes(params),
                                                    createRowMapper());
            // The block wraps the whole list, from start to start + size - 1: start 1 with 25 rows
            // gives 1 to 25, and an empty result at start 1 gives 0.
            recordBlock = new RecordBlock(list,
                                              start,
                                              blockSize,
                                              0,
                                              start + list.size() - 1);
         }
         catch (PersistenceException pe)
         {
            // Rethrown as is so the generic catch below doesn't wrap it again.
            throw pe;
         }
         catch (Exception sqle)
         {
            // if anything goes wrong, an exception is thrown
            log.error("Caught Exception", sqle);
            // Anything else, including the SQLException from ResultMapper and a ClassCastException
            // from a key that isn't a SimplePrimaryKey, is logged and wrapped.
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return recordBlock;
   }


   /**
    * Each "OR 1=?" switch turns its filter off when bound to 1: with skuAll 1 every SKU passes,
    * with 0 only SKUs BETWEEN skuFrom and skuTo inclusive do. The delivery-note org unit has no
    * switch. Rows sort by SKU, then org_code so store-key rows (0) precede company-key rows (1),
    * then supplier code.
    */
   public String getFetchBySkuAndSupplierCodeStatement()
   {
      StringBuffer buffer = new StringBuffer();
      // Placeholders in order: store and company key for the CASE, two org units, SKU from, to and
      // flag, preferred and any flags, supplier from, to and flag, supply type and flag, note org
      // unit, note from, to and flag: 18, matching the populate method.
      buffer.append("SELECT DISTINCT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prou.orgu_id, productStatus.valc_const, productStatus.valc_code, productStatus.valc_desc, supp.supp_id, supp.supp_code, supp.supp_name, ")
            .append("(CASE prou.orgu_id     WHEN ? THEN 0 ")
            .append("    WHEN ? THEN 1  END) AS org_code, ")
            .append("deln.deln_number, deln.deln_delivery_date, cast(null as integer), denl.denl_rec_units, denl.denl_po_number, unom_d.unom_code, spl.sopl_contents, unom_p.unom_code ")
            .append("FROM PRODUCT prod ")
            .append("INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID ")
            .append("INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID  ")
            .append("INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID ")
            .append("INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS ")
            .append("INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID ")
            .append("INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY ")
            .append("INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID ")
            .append("INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS ")
            .append("INNER JOIN DELIVERY_NOTE_LINE denl ON denl.PROD_ID = prod.PROD_ID ")
            .append("INNER JOIN DELIVERY_NOTE deln ON deln.DELN_ID = denl.DELN_ID ")
            .append("LEFT OUTER JOIN UNIT_OF_MEASURE unom_d ON unom_d.UNOM_ID = denl.UNOM_ID ")

            .append("WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) AND ")
            .append("((prod.prod_sku BETWEEN ? AND ?) OR 1=?) AND ")
            .append("(spl.sopl_prefer_buy = ? OR 1=?) AND ")
            .append("((supp.supp_code BETWEEN ? AND ?) OR 1=?) AND ")
            .append("(supplyType.valc_const = ? OR 1=?) AND ")
            .append("deln.ORGU_ID = ? AND ")
            .append("((deln.DELN_NUMBER BETWEEN ? AND ?) OR 1=?) ")

            .append("ORDER BY prod.prod_sku, org_code, supp.supp_code ");

      String statement = buffer.toString();
      return statement;
   }



   public Object[] populateFetchBySkuAndSupplierCodeStatement(ITransactionContext transactionContext,
                                                              PrimaryKey storeKey1,
                                                              PrimaryKey companyKey1,
                                                              PrimaryKey storeKey2,
                                                              PrimaryKey companyKey2,
                                                              String skuFrom,
                                                              String skuTo,
                                                              int skuAll,
                                                              int preferedSupplier,
                                                              int anySupplier,
                                                              String supplierFrom,
                                                              String supplierTo,
                                                              int supplierAll,
                                                              int supplyTypeConstant,
                                                              int supplyTypeAll,
                                                              PrimaryKey storeKey3,
                                                              String delNoteFrom,
                                                              String delNoteTo,
                                                              int delNoteAll)
      throws SQLException, UnsupportedMethodException, PersistenceException
   {
      // Length and fill order must match the 18 placeholders.
      Object[] params = new Object[18];
      int i = 0;
      // Keys bind as the id of a SimplePrimaryKey, so another PrimaryKey type fails the cast; a
      // null key would bind SQL NULL, though fetchBySkuAndSupplierCode rejects nulls first.
      params[i++] = (storeKey1 == null) ? null : ((SimplePrimaryKey)storeKey1).getId();
      params[i++] = (companyKey1 == null) ? null : ((SimplePrimaryKey)companyKey1).getId();
      params[i++] = (storeKey2 == null) ? null : ((SimplePrimaryKey)storeKey2).getId();
      params[i++] = (companyKey2 == null) ? null : ((SimplePrimaryKey)companyKey2).getId();
      params[i++] = skuFrom;
      params[i++] = skuTo;
      // The int flags are boxed; 1 in an all-flag, or in anySupplier, disables its filter.
      params[i++] = new Integer(skuAll);
      params[i++] = new Integer(preferedSupplier);
      params[i++] = new Integer(anySupplier);
      params[i++] = supplierFrom;
      params[i++] = supplierTo;
      params[i++] = new Integer(supplierAll);
      params[i++] = new Integer(supplyTypeConstant);
      params[i++] = new Integer(supplyTypeAll);
      // storeKey3 binds the delivery note's org unit.
      params[i++] = (storeKey3 == null) ? null : ((SimplePrimaryKey)storeKey3).getId();
      params[i++] = delNoteFrom;
      params[i++] = delNoteTo;
      params[i++] = new Integer(delNoteAll);
      return params;
   }
}
