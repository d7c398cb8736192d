/*
 * Runs a store price report query across product, price, supplier and product-group tables and
 * returns each result row as a PriceReportDTO inside a RecordBlock. Each of the three public
 * finders checks its fourteen filter strings and packs them into a bind array through its populate
 * method. It then runs its SQL text through the inherited jdbctemplate and maps rows with
 * ResultMapper, which hands each row to createDTO. The three SQL texts share one body and differ
 * only in ORDER BY, so the outer SELECT list must stay aligned with createDTO and the placeholder
 * order with the populate methods. getChangeXML separately renders an entity's current and old
 * tax-rate values as an XML fragment.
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

public class PriceReportDbDAO extends BaseDbDAO implements IPriceReportDAO {

    public String getRequiredSchemaVersion() {
        return "3.40.2";
    }

    /**
     * Casts the entity to PriceReportDTO, so any other PersistenceEntity type fails with
     * ClassCastException before output is built. Only the vat and old-vat values go into the
     * fragment, and the table attribute is the constant DW_CUST_ACCOUNT whatever entity is passed.
     */
    public String getChangeXML(PersistenceEntity a_Entity) throws UnsupportedMethodException {
        PriceReportDTO dto = (PriceReportDTO) a_Entity;

        StringBuffer sb = new StringBuffer();
        // The action is appended as getAction returns it; StringBuffer.append writes a null action
        // as the text "null".
        sb.append("  <table name='DW_CUST_ACCOUNT' action='").append(a_Entity.getAction()).append("'>\n");

        Object value = null;

        // formatXML is inherited, and a null result suppresses the whole element. If it returns
        // null for both values, the result is only the opening and closing table lines.
        value = formatXML(dto.getVat());

        if (value != null) {
            sb.append("    <txlv_rate>").append(value).append("</txlv_rate>\n");
        }

        // The shared value variable is reassigned before its check, so the vat result cannot leak
        // into the old-value element.
        value = formatXML(dto.getOldVat());

        if (value != null) {
            sb.append("    <txlv_rate_OLD>").append(value).append("</txlv_rate_OLD>\n");
        }

        sb.append("  </table>\n");

        return sb.toString();
    }

    /**
     * Returns a fresh mapper on each call. ResultMapper has no fields, so nothing carries over
     * between queries.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper callback, so JdbcTemplate.query collects one entity
     * per row in result-set order.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Spring calls this once per row with the cursor already positioned. createDTO reads by
         * column position within that row, so the row index argument plays no part in the result.
         */
        public Object mapRow(ResultSet a_ResultSet, int i) throws SQLException {
            try {
                return createDTO(a_ResultSet);
            } catch (PersistenceException e) {
                // The PersistenceException becomes an SQLException carrying only its message, not
                // the original as cause. JdbcTemplate translates that SQLException into a
                // DataAccessException, which the finders' generic catch then wraps in a
                // PersistenceException again.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }

    }
    
    /**
     * A null value gives null rather than a key built around null. Any non-null BigDecimal goes
     * straight to the SimplePrimaryKey constructor.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal a_Value) {
		if (a_Value == null) return null;
		else return new SimplePrimaryKey(a_Value);
	}
   
    // Columns are read in the order of the report SELECT list
    protected static PersistenceEntity createDTO(ResultSet a_ResultSet) throws SQLException, PersistenceException {
        // JDBC column indexes are 1-based, so pos starts at 1 and is post-incremented on each
        // read. The 22 reads consume outer columns 1 to 22, ending with margin, so inserting a
        // column anywhere in the outer SELECT shifts every later field.
        int pos = 1;
        // Every value is read with getString, so numeric columns such as cost_price, tax_rate and
        // margin arrive in the driver's text form, and SQL NULL arrives as null.
        PriceReportDTO entity = PriceReportDTOHome.create();
         // Each current value is copied at once into its Old counterpart, so a loaded entity
         // starts with both equal. getChangeXML emits the vat half of such a pair.
         entity.setProductSku(a_ResultSet.getString(pos++));
         entity.setOldProductSku(entity.getProductSku());
         entity.setOrderCode(a_ResultSet.getString(pos++));
         entity.setOldOrderCode(entity.getOrderCode());
         // Column 3 is the plu alias, taken from selling_code. It is null when the product has no
         // selling code, because that table is outer-joined.
         entity.setSellingCode(a_ResultSet.getString(pos++));
         entity.setOldSellingCode(entity.getSellingCode());
         // Column 4 is name: the selling code's name when one exists, otherwise the product name.
         entity.setDescription(a_ResultSet.getString(pos++));
         entity.setOldDescription(entity.getDescription());
         entity.setSupplierCode(a_ResultSet.getString(pos++));
         entity.setOldSupplierCode(entity.getSupplierCode());
         entity.setSupplierName(a_ResultSet.getString(pos++));
         entity.setOldSupplierName(entity.getSupplierName());
         entity.setCostPrice(a_ResultSet.getString(pos++));
         entity.setOldCostPrice(entity.getCostPrice());
         // Column 8 is case_size, the sopl_contents value that the query also uses as the divisor
         // for unit_cost.
         entity.setProdUnitOfPurchQty(a_ResultSet.getString(pos++));
         entity.setOldProdUnitOfPurchQty(entity.getProdUnitOfPurchQty());
         // Columns 9 and 10 carry dwgp lvl1 code and name into the productGroup fields. Columns 12
         // and 13 carry the lvl3 pair into groupCode and groupName.
         entity.setProductGroupCode(a_ResultSet.getString(pos++));
         entity.setOldProductGroupCode(entity.getProductGroupCode());
         entity.setProductGroupName(a_ResultSet.getString(pos++));
         entity.setOldProductGroupName(entity.getProductGroupName());
         entity.setRetailPrice(a_ResultSet.getString(pos++));
         entity.setOldRetailPrice(entity.getRetailPrice());
         entity.setGroupCode(a_ResultSet.getString(pos++));
         entity.setOldGroupCode(entity.getGroupCode());
         entity.setGroupName(a_ResultSet.getString(pos++));
         entity.setOldGroupName(entity.getGroupName());
         // Column 14 is tax_rate from a scalar subquery, so it is null when no tax_leg_variance
         // row matches.
         entity.setVat(a_ResultSet.getString(pos++));
         entity.setOldVat(entity.getVat());
         entity.setSupplierType(a_ResultSet.getString(pos++));
         entity.setOldSupplierType(entity.getSupplierType());
         // Column 16 is the label built by the query's CASE expression, not the raw control
         // number.
         entity.setPriceUpdate(a_ResultSet.getString(pos++));
         entity.setOldPriceUpdate(entity.getPriceUpdate());
         // Column 17 is the is_split_package flag, 'Y' or 'N', stored in the puosType field.
         entity.setPuosType(a_ResultSet.getString(pos++));
         entity.setOldPuosType(entity.getPuosType());
         entity.setPackQty(a_ResultSet.getString(pos++));
         entity.setOldPackQty(entity.getPackQty());
         entity.setPackSize(a_ResultSet.getString(pos++));
         entity.setOldPackSize(entity.getPackSize());
         entity.setPackUom(a_ResultSet.getString(pos++));
         entity.setOldPackUom(entity.getPackUom());
         entity.setUnitCost(a_ResultSet.getString(pos++));
         entity.setOldUnitCost(entity.getUnitCost());
         // Column 22 is the margin percentage, already rounded to two decimals by the database.
         entity.setMargin(a_ResultSet.getString(pos++));
         entity.setOldMargin(entity.getMargin());
         // Both flags are set only after all 22 columns have been read. If any getString throws,
         // the partly filled entity is discarded with the exception.
         entity.setLoaded();
        entity.setPersisted();
        return entity;
    }
    
    
    /**
     * All fourteen filter strings are required, even for group levels the caller does not mean to
     * use, because each one is bound to its own placeholder.
     */
    public RecordBlock findAllOrderByDescription(ITransactionContext a_Context,
			String storeId,
			String soppFromDate,
			String prceFromDate,
			String productGroupLevel1,
			String productGroupCodeFrom1,
			String productGroupCodeTo1, 
			String productGroupLevel2,
			String productGroupCodeFrom2,
			String productGroupCodeTo2,
			String productGroupLevel3,
			String productGroupCodeFrom3,
			String productGroupCodeTo3,
			String supplierCodeFrom,
			String supplierCodeTo,
			int a_StartRecord,
			int a_BlockSize) throws PersistenceException {

		// The start check runs first. A start of 0 therefore fails with
		// InvalidStartRecordException even when other arguments are also null.
		if (a_StartRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// These checks throw the unchecked IllegalArgumentException outside the try block. It
		// escapes without the logging and wrapping that query failures get below.
		if (storeId == null) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if (soppFromDate == null) {
			throw new IllegalArgumentException("soppFromDate cannot be null");
		}
		if (prceFromDate == null) {
			throw new IllegalArgumentException("prceFromDate cannot be null");
		}
		if (productGroupLevel1 == null) {
			throw new IllegalArgumentException("productGroupLevel1 cannot be null");
		}
		if (productGroupCodeFrom1 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom1 cannot be null");
		}
		if (productGroupCodeTo1 == null) {
			throw new IllegalArgumentException("productGroupCodeTo1 cannot be null");
		}
		if (productGroupLevel2 == null) {
			throw new IllegalArgumentException("productGroupLevel2 cannot be null");
		}
		if (productGroupCodeFrom2 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom2 cannot be null");
		}
		if (productGroupCodeTo2 == null) {
			throw new IllegalArgumentException("productGroupCodeTo2 cannot be null");
		}
		if (productGroupLevel3 == null) {
			throw new IllegalArgumentException("productGroupLevel3 cannot be null");
		}
		if (productGroupCodeFrom3 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom3 cannot be null");
		}
		if (productGroupCodeTo3 == null) {
			throw new IllegalArgumentException("productGroupCodeTo3 cannot be null");
		}
		if (supplierCodeFrom == null) {
			throw new IllegalArgumentException("supplierCodeFrom cannot be null");
		}
		if (supplierCodeTo == null) {
			throw new IllegalArgumentException("supplierCodeTo cannot be null");
		}
		
		// block starts as RecordBlock.EMPTY_BLOCK, so a block size of 0 returns it without
		// touching the database. Any other value, including a negative one, runs the query.
		List items = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (a_BlockSize != 0) {
			try {
				// The array comes back in placeholder order. getArgumentTypes is inherited and
				// works only from this array to give the types used for binding.
				Object[] params = populateFindAllOrderByDescriptionStatement(a_Context, storeId, soppFromDate, prceFromDate, productGroupLevel1, productGroupCodeFrom1, productGroupCodeTo1, 
						productGroupLevel2, productGroupCodeFrom2, productGroupCodeTo2, productGroupLevel3, productGroupCodeFrom3, productGroupCodeTo3, supplierCodeFrom,  supplierCodeTo);
				// The statement has no paging clause, so every matching row is fetched and mapped.
				// Start and block size only label the resulting block.
				items = jdbctemplate.query(getFindAllOrderByDescriptionStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last argument is the position of the final row: start plus row count minus
				// one. For example, start 1 with 25 rows gives 25, and start 5 with no rows gives
				// 4.
				block = new RecordBlock(items, a_StartRecord, a_BlockSize, 0, a_StartRecord + items.size() - 1);
			} catch (PersistenceException pe) {
				// A PersistenceException, such as one from populate or createRowMapper, is
				// rethrown unchanged so the generic handler below does not wrap it a second time.
				throw pe;
			} catch (Exception sqle) {
				// Any other exception, including Spring's DataAccessException and a translated
				// mapping failure, is logged with its stack trace and rethrown as
				// PersistenceException with the original as cause.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}
    
	/**
	 * Three nested SELECTs are needed because SQL cannot use an alias in the same SELECT that
	 * defines it. The innermost query, aliased T1, does the joins and raw columns. The middle
	 * query, aliased T2, derives the adjusted pack quantity and the tax-exclusive retail and unit
	 * cost. The outer query computes margin from those. Only the outer list's order matters to
	 * createDTO, since the inner levels are referenced by alias.
	 */
	public String getFindAllOrderByDescriptionStatement() {
		// Margin example with decimal arithmetic: retail_price 12 and tax_rate 20 give
		// retail_ex_tax 12 × 100/120 = 10. A sopp_price of 48 over sopl_contents 8 gives unit_cost
		// 6. With tax_included non-zero, unit_cost_ex_tax is 6 × 100/120 = 5, so margin is (10 −
		// 5) × 100 / 10 = 50.00. With tax_included 0 the cost stays 6 and margin is 40.00. A zero
		// retail_ex_tax is divided by 1 instead.
		StringBuffer sb = new StringBuffer();
		 // The inner joins drop any product that lacks one of these: a unit of sale, a group link,
		 // a dw_product_group row whose lvl1_code equals the group code, an org-unit link with a
		 // status code whose valc_const is 11, a price with prcc_const 3 in a band linked to the
		 // org unit storeId, a preferred supplier link, a supplier or a cost row. Only
		 // selling_code and the supply-type code are outer-joined. A product with several selling
		 // codes therefore yields one row per code.
		 sb.append("SELECT ")
		 .append("sku ")
		 .append(",order_code")
		 .append(",plu ")
		 .append(",name ")
		 .append(",supp_code ")
		 .append(",supp_name ")
		 .append(",cost_price ")
		 .append(",case_size ")
		 .append(",lvl1_code ")
		 .append(",lvl1_name ")
		 .append(",retail_price ")
		 .append(",lvl3_code ")
		 .append(",lvl3_name ")
		 .append(",tax_rate ")
		 .append(",supply_type ")
		 .append(",price_upd_type ")
		 .append(",is_split_package ")
		 .append(",prod_pack_qty ")
		 .append(",prod_pack_size ")
		 .append(",prod_pack_uom ")
		 .append(",unit_cost")
		 .append(",ROUND(((retail_ex_tax - unit_cost_ex_tax) * 100) / ")
		 .append("         CASE WHEN retail_ex_tax = 0 THEN 1 ELSE retail_ex_tax END,2) as margin ")
		 .append("FROM ")
		 .append("( ")

		 .append("SELECT ")
		 .append("sku  ")
		 .append(",plu ")
		 .append(",order_code ")
		 .append(",name ")
		 .append(",supp_code ")
		 .append(",supp_name ")
		 .append(",cost_price ")
		 .append(",case_size ")
		 .append(",lvl1_code ")
		 .append(",lvl1_name ")
		 .append(",retail_price ")
		 .append(",lvl3_code ")
		 .append(",lvl3_name ")
		 .append(",tax_rate ")
		 .append(",supply_type ")
		 .append(",price_upd_type ")
		 .append(",is_split_package ")
		 .append(",CASE WHEN prod_pack_wvl = 0 THEN 0 ELSE prod_pack_qty END as prod_pack_qty ")
		 .append(",prod_pack_size ")
		 .append(",prod_pack_uom ")
		 .append(",unit_cost")
		 .append(",(retail_price * (100 / (100 + tax_rate))) as retail_ex_tax ")
		 .append(",(unit_cost * (100 / (100 + CASE WHEN tax_included = 0 THEN 0 ELSE tax_rate END ))) as unit_cost_ex_tax ")
		 .append("FROM ")
		 .append("( ")
		 .append("SELECT ")
		 .append("prod.prod_sku as sku ")
		 .append("                   ,selc.selc_code as plu ")
		 .append("                   ,sopl.sopl_prod_code as order_code ")
		 .append("              ,COALESCE(selc.selc_name, prod.prod_name) AS name ")
		 .append("                            ,(SELECT prdm_quantity FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_qty ")
		 .append("                            ,(SELECT COALESCE(prdm_weight, prdm_volume, prdm_length, 0) FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_wvl ")
		 .append("                            ,(SELECT COALESCE(prdm_weight, prdm_volume, prdm_length, prdm_quantity) FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_size ")
		 .append("                            ,(SELECT unom_code FROM product_metric inner join unit_of_measure on unom_id = COALESCE(unom_id_weight, unom_id_volume, unom_id_length, unom_id_unit) WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_uom ")
		 .append("                            ,(SELECT txlv_rate FROM tax_leg_variance WHERE txlv_code = PCMS_DATA_MANAGER.PCMS_SUBSTR(prou.prou_tax_grp_list,1,1)) AS tax_rate ")
		 .append("                            ,supp.supp_code as supp_code ")
		 .append("                            ,supp.supp_name as supp_name ")
		 .append("                            ,valcSupply.valc_code as supply_type ")
		 .append("                            ,CASE WHEN prou.prou_price_upd_ctl = 1 THEN 'AUTO' ")
		 .append("                               ELSE ")
		 .append("                                 CASE WHEN prou.prou_price_upd_ctl = 2 THEN 'MANUAL' ")
		 .append("                                   ELSE ")
		 .append("                                     CASE WHEN prou.prou_price_upd_ctl = 3 THEN 'SEMI-AUTO' ")
		 .append("                                       ELSE 'UNKNOWN' ")
		 .append("                                     END ")
		 .append("                                   END ")
		 .append("                             END AS price_upd_type ")
		 .append("                            ,sopl.sopl_contents as case_size ")
		 .append("                            ,prce.prce_price as retail_price ")
		 .append("                            ,sopp.sopp_price as cost_price ")
		 .append("                            ,(sopp.sopp_price / CASE WHEN sopl.sopl_contents = 0 THEN 1 ELSE sopl.sopl_contents END) AS unit_cost ")
		 .append("                            ,sopp.sopp_tax_included as tax_included ")
		 .append("                            ,CASE WHEN puos.puos_type = 4 THEN 'Y' ELSE 'N' END AS is_split_package ")
		 .append("                            ,dwgp.lvl1_code as lvl1_code ")
		 .append("                            ,dwgp.lvl1_name as lvl1_name ")
		 .append("                            ,dwgp.lvl3_code as lvl3_code ")
		 .append("                            ,dwgp.lvl3_name as lvl3_name ")
		 .append("                        FROM product prod ")
		 .append("                               LEFT OUTER JOIN selling_code selc        ON prod.prod_id = selc.prod_id ")
		 .append("                               INNER JOIN prod_unit_of_sale puos        ON prod.prod_id = puos.prod_id ")
		 .append("                               INNER JOIN prod_pgrp_link pgpl           ON prod.prod_id = pgpl.prod_id ")
		 .append("                               INNER JOIN product_group lvl5            ON pgpl.prgp_id = lvl5.prgp_id ")
		 .append("                               INNER JOIN dw_product_group dwgp         ON lvl5.prgp_code = dwgp.lvl1_code ")
		 .append("                               INNER JOIN prod_orgu_link prou           ON prod.prod_id = prou.prod_id ")
		 .append("                               INNER JOIN price prce                    ON prod.prod_id = prce.prod_id ")
		 .append("                                                                       AND puos.puos_id = prce.puos_id ")
		 .append("                               INNER JOIN price_code prcc               ON prce.prcc_id = prcc.prcc_id ")
		 .append("                                                                       AND prcc.prcc_const = 3 ")
		 .append("                               INNER JOIN price_band prib               ON prce.prib_id = prib.prib_id ")
		 .append("                               INNER JOIN org_unit pribOrgu             ON prib.prib_id = pribOrgu.prib_id ")
		 .append("                                                                       AND pribOrgu.orgu_id = CAST(? AS INTEGER)  ")
		 .append("                               INNER JOIN sol_prod_link sopl            ON sopl.prod_id = prod.prod_id ")
		 .append("                                                                       AND sopl.sopl_prefer_buy = 1 ")
		 .append("                               INNER JOIN supp_orgu_link sol            ON sopl.sol_id = sol.sol_id ")
		 .append("                               INNER JOIN supplier supp                 ON sol.supp_id = supp.supp_id ")
		 .append("                               INNER JOIN sol_prod_price sopp           ON sopl.sopl_id = sopp.sopl_id ")
		 .append("                               LEFT OUTER JOIN validation_code valcSupply    ON sol.valc_id_supply = valcSupply.valc_id ")
		 .append("                               INNER JOIN validation_code valcStatus    ON prou.valc_id_status = valcStatus.valc_id ")
		 .append("                                                                       AND valcStatus.valc_const = 11 ")
		 .append("                       WHERE sopp.sopp_eff_from_date = (SELECT MAX(z.sopp_eff_from_date) ")
		 .append("                                                          FROM sol_prod_price z ")
		 .append("                                                         WHERE z.sopl_id = sopl.sopl_id ")
		 .append("                                                           AND z.sopp_eff_from_date <= ?) ");
		 		 
		 // Each supplier link keeps only the cost row with the latest sopp_eff_from_date not after
		 // soppFromDate. Each price code, band and unit of sale keeps only the price with the
		 // latest prce_from_date not after prceFromDate. For example, cost dates d1 < d2 with
		 // soppFromDate between them keep d1. When no row qualifies, MAX yields null and the
		 // equality fails, so the product drops out rather than showing a blank price.
		 sb.append("                         AND prce.prce_from_date = (SELECT MAX(b.prce_from_date) ")
		 .append("                                                     FROM price b ")
		 .append("                                                    WHERE b.prcc_id = prcc.prcc_id ")
		 .append("                                                      AND b.prib_id = prib.prib_id ")
		 .append("                                                      AND b.puos_id = puos.puos_id ")
		 .append("                                                      AND b.prce_from_date <= ? ) ")
		 .append("                         AND ( ")
		 .append(" (CAST(? AS INTEGER) = 1 AND dwgp.lvl3_code between ? and ?) ")
		 .append("                         OR (CAST(? AS INTEGER) = 2 AND dwgp.lvl2_code between ? and ?) ")
		 .append("                         OR (CAST(? AS INTEGER) = 3 AND dwgp.lvl1_code between ? and ?)) ")
		 .append("                        AND supp.supp_code BETWEEN ? AND ? ");
		 // A group branch applies only when its level argument equals that branch's number, and
		 // matching branches are ORed. A first level of 1 filters lvl3_code, a second of 2 filters
		 // lvl2_code, and a third of 3 filters lvl1_code, each bound inclusive. Levels 1, 0, 0
		 // with codes 100 to 199 keep lvl3_code 150, while levels 0, 0, 0 match nothing. Level
		 // arguments are cast to INTEGER in the database. Rows sort by name, with sku breaking
		 // ties.
		 sb.append(")AS T1) AS T2")
		 .append(" ORDER BY name ASC, sku ASC");
		 return sb.toString();
	}

	/**
	 * Returns the arguments in the order the fourteen placeholders appear: storeId for the
	 * org-unit join, the cost date, the price date, three level/from/to triples, then the supplier
	 * range. Adding or moving a placeholder in the statement means changing this array to match.
	 */
	public Object[] populateFindAllOrderByDescriptionStatement(ITransactionContext a_Context, 
			String storeId,
			String soppFromDate,
			String prceFromDate,
			String productGroupLevel1,
			String productGroupCodeFrom1,
			String productGroupCodeTo1, 
			String productGroupLevel2,
			String productGroupCodeFrom2,
			String productGroupCodeTo2,
			String productGroupLevel3,
			String productGroupCodeFrom3,
			String productGroupCodeTo3,
			String supplierCodeFrom,
			String supplierCodeTo) throws SQLException, UnsupportedMethodException, PersistenceException {
		// pos starts at 0 because Java arrays are 0-based, unlike the 1-based column positions
		// createDTO reads.
		int pos = 0;
		Object[] params = new Object[14];
		params[pos++] = storeId;
		params[pos++] = soppFromDate;
		params[pos++] = prceFromDate;
		params[pos++] = productGroupLevel1;
		params[pos++] = productGroupCodeFrom1;
		params[pos++] = productGroupCodeTo1;
		params[pos++] = productGroupLevel2;
		params[pos++] = productGroupCodeFrom2;
		params[pos++] = productGroupCodeTo2;
		params[pos++] = productGroupLevel3;
		params[pos++] = productGroupCodeFrom3;
		params[pos++] = productGroupCodeTo3;
		params[pos++] = supplierCodeFrom;
		params[pos++] = supplierCodeTo;
		return params;
	}
    
    /**
     * Applies the same validation, block-size handling and error wrapping as
     * findAllOrderByDescription. Only the statement and the populate method called differ, so rows
     * come back sorted by group codes.
     */
    public RecordBlock findAllOrderByProductGroup(ITransactionContext a_Context,
			String storeId,
			String soppFromDate,
			String prceFromDate,
			String productGroupLevel1,
			String productGroupCodeFrom1,
			String productGroupCodeTo1, 
			String productGroupLevel2,
			String productGroupCodeFrom2,
			String productGroupCodeTo2,
			String productGroupLevel3,
			String productGroupCodeFrom3,
			String productGroupCodeTo3,
			String supplierCodeFrom,
			String supplierCodeTo,
			int a_StartRecord,
			int a_BlockSize) throws PersistenceException {

		if (a_StartRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (storeId == null) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if (soppFromDate == null) {
			throw new IllegalArgumentException("soppFromDate cannot be null");
		}
		if (prceFromDate == null) {
			throw new IllegalArgumentException("prceFromDate cannot be null");
		}
		if (productGroupLevel1 == null) {
			throw new IllegalArgumentException("productGroupLevel1 cannot be null");
		}
		if (productGroupCodeFrom1 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom1 cannot be null");
		}
		if (productGroupCodeTo1 == null) {
			throw new IllegalArgumentException("productGroupCodeTo1 cannot be null");
		}
		if (productGroupLevel2 == null) {
			throw new IllegalArgumentException("productGroupLevel2 cannot be null");
		}
		if (productGroupCodeFrom2 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom2 cannot be null");
		}
		if (productGroupCodeTo2 == null) {
			throw new IllegalArgumentException("productGroupCodeTo2 cannot be null");
		}
		if (productGroupLevel3 == null) {
			throw new IllegalArgumentException("productGroupLevel3 cannot be null");
		}
		if (productGroupCodeFrom3 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom3 cannot be null");
		}
		if (productGroupCodeTo3 == null) {
			throw new IllegalArgumentException("productGroupCodeTo3 cannot be null");
		}
		if (supplierCodeFrom == null) {
			throw new IllegalArgumentException("supplierCodeFrom cannot be null");
		}
		if (supplierCodeTo == null) {
			throw new IllegalArgumentException("supplierCodeTo cannot be null");
		}
		
		List items = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (a_BlockSize != 0) {
			try {
				Object[] params = populateFindAllOrderByProductGroupStatement(a_Context, storeId, soppFromDate, prceFromDate, productGroupLevel1, productGroupCodeFrom1, productGroupCodeTo1, 
						productGroupLevel2, productGroupCodeFrom2, productGroupCodeTo2, productGroupLevel3, productGroupCodeFrom3, productGroupCodeTo3, supplierCodeFrom,  supplierCodeTo);
				// The bind array has the same contents as in the description finder because the
				// placeholders in both statements are identical.
				items = jdbctemplate.query(getFindAllOrderByProductGroupStatement(), params, getArgumentTypes(params), createRowMapper());
				block = new RecordBlock(items, a_StartRecord, a_BlockSize, 0, a_StartRecord + items.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}
    
	/**
	 * The text matches getFindAllOrderByDescriptionStatement apart from ORDER BY. Any change to
	 * columns, joins or placeholders must be repeated in all three statements and kept in step
	 * with createDTO.
	 */
	public String getFindAllOrderByProductGroupStatement() {
		// Pack columns read product_metric rows with a null selc_id, and each scalar subquery must
		// find at most one such row. prod_pack_size takes the first non-null of weight, volume,
		// length and quantity. prod_pack_qty is set to 0 unless weight, volume or length gives a
		// non-zero value. For example, only quantity 6 reads as size 6, qty 0, while weight 500
		// with quantity 6 reads as size 500, qty 6. A sopl_contents of 0 makes unit_cost equal the
		// full cost price.
		StringBuffer sb = new StringBuffer();
		 sb.append("SELECT ")
		 .append("sku ")
		 .append(",order_code")
		 .append(",plu ")
		 .append(",name ")
		 .append(",supp_code ")
		 .append(",supp_name ")
		 .append(",cost_price ")
		 .append(",case_size ")
		 .append(",lvl1_code ")
		 .append(",lvl1_name ")
		 .append(",retail_price ")
		 .append(",lvl3_code ")
		 .append(",lvl3_name ")
		 .append(",tax_rate ")
		 .append(",supply_type ")
		 .append(",price_upd_type ")
		 .append(",is_split_package ")
		 .append(",prod_pack_qty ")
		 .append(",prod_pack_size ")
		 .append(",prod_pack_uom ")
		 .append(",unit_cost")
		 .append(",ROUND(((retail_ex_tax - unit_cost_ex_tax) * 100) / ")
		 .append("         CASE WHEN retail_ex_tax = 0 THEN 1 ELSE retail_ex_tax END,2) as margin ")
		 .append("FROM ")
		 .append("( ")

		 .append("SELECT ")
		 .append("sku  ")
		 .append(",plu ")
		 .append(",order_code ")
		 .append(",name ")
		 .append(",supp_code ")
		 .append(",supp_name ")
		 .append(",cost_price ")
		 .append(",case_size ")
		 .append(",lvl1_code ")
		 .append(",lvl1_name ")
		 .append(",retail_price ")
		 .append(",lvl3_code ")
		 .append(",lvl3_name ")
		 .append(",tax_rate ")
		 .append(",supply_type ")
		 .append(",price_upd_type ")
		 .append(",is_split_package ")
		 .append(",CASE WHEN prod_pack_wvl = 0 THEN 0 ELSE prod_pack_qty END as prod_pack_qty ")
		 .append(",prod_pack_size ")
		 .append(",prod_pack_uom ")
		 .append(",unit_cost")
		 .append(",(retail_price * (100 / (100 + tax_rate))) as retail_ex_tax ")
		 .append(",(unit_cost * (100 / (100 + CASE WHEN tax_included = 0 THEN 0 ELSE tax_rate END ))) as unit_cost_ex_tax ")
		 .append("FROM ")
		 .append("( ")
		 .append("SELECT ")
		 .append("prod.prod_sku as sku ")
		 .append("                   ,selc.selc_code as plu ")
		 .append("                   ,sopl.sopl_prod_code as order_code ")
		 .append("              ,COALESCE(selc.selc_name, prod.prod_name) AS name ")
		 .append("                            ,(SELECT prdm_quantity FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_qty ")
		 .append("                            ,(SELECT COALESCE(prdm_weight, prdm_volume, prdm_length, 0) FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_wvl ")
		 .append("                            ,(SELECT COALESCE(prdm_weight, prdm_volume, prdm_length, prdm_quantity) FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_size ")
		 .append("                            ,(SELECT unom_code FROM product_metric inner join unit_of_measure on unom_id = COALESCE(unom_id_weight, unom_id_volume, unom_id_length, unom_id_unit) WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_uom ")
		 .append("                            ,(SELECT txlv_rate FROM tax_leg_variance WHERE txlv_code = PCMS_DATA_MANAGER.PCMS_SUBSTR(prou.prou_tax_grp_list,1,1)) AS tax_rate ")
		 .append("                            ,supp.supp_code as supp_code ")
		 .append("                            ,supp.supp_name as supp_name ")
		 .append("                            ,valcSupply.valc_code as supply_type ")
		 .append("                            ,CASE WHEN prou.prou_price_upd_ctl = 1 THEN 'AUTO' ")
		 .append("                               ELSE ")
		 .append("                                 CASE WHEN prou.prou_price_upd_ctl = 2 THEN 'MANUAL' ")
		 .append("                                   ELSE ")
		 .append("                                     CASE WHEN prou.prou_price_upd_ctl = 3 THEN 'SEMI-AUTO' ")
		 .append("                                       ELSE 'UNKNOWN' ")
		 .append("                                     END ")
		 .append("                                   END ")
		 .append("                             END AS price_upd_type ")
		 .append("                            ,sopl.sopl_contents as case_size ")
		 .append("                            ,prce.prce_price as retail_price ")
		 .append("                            ,sopp.sopp_price as cost_price ")
		 .append("                            ,(sopp.sopp_price / CASE WHEN sopl.sopl_contents = 0 THEN 1 ELSE sopl.sopl_contents END) AS unit_cost ")
		 .append("                            ,sopp.sopp_tax_included as tax_included ")
		 .append("                            ,CASE WHEN puos.puos_type = 4 THEN 'Y' ELSE 'N' END AS is_split_package ")
		 .append("                            ,dwgp.lvl1_code as lvl1_code ")
		 .append("                            ,dwgp.lvl1_name as lvl1_name ")
		 .append("                            ,dwgp.lvl3_code as lvl3_code ")
		 .append("                            ,dwgp.lvl3_name as lvl3_name ")
		 .append("                        FROM product prod ")
		 .append("                               LEFT OUTER JOIN selling_code selc        ON prod.prod_id = selc.prod_id ")
		 .append("                               INNER JOIN prod_unit_of_sale puos        ON prod.prod_id = puos.prod_id ")
		 .append("                               INNER JOIN prod_pgrp_link pgpl           ON prod.prod_id = pgpl.prod_id ")
		 .append("                               INNER JOIN product_group lvl5            ON pgpl.prgp_id = lvl5.prgp_id ")
		 .append("                               INNER JOIN dw_product_group dwgp         ON lvl5.prgp_code = dwgp.lvl1_code ")
		 .append("                               INNER JOIN prod_orgu_link prou           ON prod.prod_id = prou.prod_id ")
		 .append("                               INNER JOIN price prce                    ON prod.prod_id = prce.prod_id ")
		 .append("                                                                       AND puos.puos_id = prce.puos_id ")
		 .append("                               INNER JOIN price_code prcc               ON prce.prcc_id = prcc.prcc_id ")
		 .append("                                                                       AND prcc.prcc_const = 3 ")
		 .append("                               INNER JOIN price_band prib               ON prce.prib_id = prib.prib_id ")
		 .append("                               INNER JOIN org_unit pribOrgu             ON prib.prib_id = pribOrgu.prib_id ")
		 .append("                                                                       AND pribOrgu.orgu_id = CAST(? AS INTEGER)  ")
		 .append("                               INNER JOIN sol_prod_link sopl            ON sopl.prod_id = prod.prod_id ")
		 .append("                                                                       AND sopl.sopl_prefer_buy = 1 ")
		 .append("                               INNER JOIN supp_orgu_link sol            ON sopl.sol_id = sol.sol_id ")
		 .append("                               INNER JOIN supplier supp                 ON sol.supp_id = supp.supp_id ")
		 .append("                               INNER JOIN sol_prod_price sopp           ON sopl.sopl_id = sopp.sopl_id ")
		 .append("                               LEFT OUTER JOIN validation_code valcSupply    ON sol.valc_id_supply = valcSupply.valc_id ")
		 .append("                               INNER JOIN validation_code valcStatus    ON prou.valc_id_status = valcStatus.valc_id ")
		 .append("                                                                       AND valcStatus.valc_const = 11 ")
		 .append("                       WHERE sopp.sopp_eff_from_date = (SELECT MAX(z.sopp_eff_from_date) ")
		 .append("                                                          FROM sol_prod_price z ")
		 .append("                                                         WHERE z.sopl_id = sopl.sopl_id ")
		 .append("                                                           AND z.sopp_eff_from_date <= ?) ");
		 		 
		 sb.append("                         AND prce.prce_from_date = (SELECT MAX(b.prce_from_date) ")
		 .append("                                                     FROM price b ")
		 .append("                                                    WHERE b.prcc_id = prcc.prcc_id ")
		 .append("                                                      AND b.prib_id = prib.prib_id ")
		 .append("                                                      AND b.puos_id = puos.puos_id ")
		 .append("                                                      AND b.prce_from_date <= ? ) ")
		 .append("                         AND ( ")
		 .append(" (CAST(? AS INTEGER) = 1 AND dwgp.lvl3_code between ? and ?) ")
		 .append("                         OR (CAST(? AS INTEGER) = 2 AND dwgp.lvl2_code between ? and ?) ")
		 .append("                         OR (CAST(? AS INTEGER) = 3 AND dwgp.lvl1_code between ? and ?)) ")
		 .append("                        AND supp.supp_code BETWEEN ? AND ? ");
		 // Sorts by lvl3_code first, then lvl1_code, then sku, so rows sharing both group codes
		 // come out in sku order.
		 sb.append(")AS T1)")
		 .append("AS T2")
		 .append(" ORDER BY lvl3_code ASC, lvl1_code ASC, sku ASC");
		 return sb.toString();
	}

	/**
	 * Builds the same fourteen-element array as populateFindAllOrderByDescriptionStatement.
	 * Because the statements share placeholder order, the two must change together.
	 */
	public Object[] populateFindAllOrderByProductGroupStatement(ITransactionContext a_Context, 
			String storeId,
			String soppFromDate,
			String prceFromDate,
			String productGroupLevel1,
			String productGroupCodeFrom1,
			String productGroupCodeTo1, 
			String productGroupLevel2,
			String productGroupCodeFrom2,
			String productGroupCodeTo2,
			String productGroupLevel3,
			String productGroupCodeFrom3,
			String productGroupCodeTo3,
			String supplierCodeFrom,
			String supplierCodeTo) throws SQLException, UnsupportedMethodException, PersistenceException {
		int pos = 0;
		Object[] params = new Object[14];
		params[pos++] = storeId;
		params[pos++] = soppFromDate;
		params[pos++] = prceFromDate;
		params[pos++] = productGroupLevel1;
		params[pos++] = productGroupCodeFrom1;
		params[pos++] = productGroupCodeTo1;
		params[pos++] = productGroupLevel2;
		params[pos++] = productGroupCodeFrom2;
		params[pos++] = productGroupCodeTo2;
		params[pos++] = productGroupLevel3;
		params[pos++] = productGroupCodeFrom3;
		params[pos++] = productGroupCodeTo3;
		params[pos++] = supplierCodeFrom;
		params[pos++] = supplierCodeTo;
		return params;
	}

	/**
	 * Validates, fetches and wraps errors exactly as the other two finders do. Only the SQL
	 * ordering differs.
	 */
	public RecordBlock findAllOrderByOrderCode(ITransactionContext a_Context,
			String storeId,
			String soppFromDate,
			String prceFromDate,
			String productGroupLevel1,
			String productGroupCodeFrom1,
			String productGroupCodeTo1, 
			String productGroupLevel2,
			String productGroupCodeFrom2,
			String productGroupCodeTo2,
			String productGroupLevel3,
			String productGroupCodeFrom3,
			String productGroupCodeTo3,
			String supplierCodeFrom,
			String supplierCodeTo,
			int a_StartRecord,
			int a_BlockSize) throws PersistenceException {

		if (a_StartRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (storeId == null) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if (soppFromDate == null) {
			throw new IllegalArgumentException("soppFromDate cannot be null");
		}
		if (prceFromDate == null) {
			throw new IllegalArgumentException("prceFromDate cannot be null");
		}
		if (productGroupLevel1 == null) {
			throw new IllegalArgumentException("productGroupLevel1 cannot be null");
		}
		if (productGroupCodeFrom1 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom1 cannot be null");
		}
		if (productGroupCodeTo1 == null) {
			throw new IllegalArgumentException("productGroupCodeTo1 cannot be null");
		}
		if (productGroupLevel2 == null) {
			throw new IllegalArgumentException("productGroupLevel2 cannot be null");
		}
		if (productGroupCodeFrom2 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom2 cannot be null");
		}
		if (productGroupCodeTo2 == null) {
			throw new IllegalArgumentException("productGroupCodeTo2 cannot be null");
		}
		if (productGroupLevel3 == null) {
			throw new IllegalArgumentException("productGroupLevel3 cannot be null");
		}
		if (productGroupCodeFrom3 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom3 cannot be null");
		}
		if (productGroupCodeTo3 == null) {
			throw new IllegalArgumentException("productGroupCodeTo3 cannot be null");
		}
		if (supplierCodeFrom == null) {
			throw new IllegalArgumentException("supplierCodeFrom cannot be null");
		}
		if (supplierCodeTo == null) {
			throw new IllegalArgumentException("supplierCodeTo cannot be null");
		}
		
		List items = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (a_BlockSize != 0) {
			try {
				Object[] params = populateFindAllOrderByOrderCodeStatement(a_Context, storeId, soppFromDate, prceFromDate, productGroupLevel1, productGroupCodeFrom1, productGroupCodeTo1, 
						productGroupLevel2, productGroupCodeFrom2, productGroupCodeTo2, productGroupLevel3, productGroupCodeFrom3, productGroupCodeTo3, supplierCodeFrom,  supplierCodeTo);
				// Unlike the other two orders, this sort has no tiebreaker column, which matters
				// when one order code spans several rows.
				items = jdbctemplate.query(getFindAllOrderByOrderCodeStatement(), params, getArgumentTypes(params), createRowMapper());
				block = new RecordBlock(items, a_StartRecord, a_BlockSize, 0, a_StartRecord + items.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}
    
	/**
	 * The body repeats the other two statements word for word. Only the final ORDER BY is specific
	 * to this method.
	 */
	public String getFindAllOrderByOrderCodeStatement() {
		StringBuffer sb = new StringBuffer();
		 // tax_rate comes from tax_leg_variance, matched on what PCMS_DATA_MANAGER.PCMS_SUBSTR
		 // returns for prou_tax_grp_list with arguments 1 and 1. No match gives a null rate, which
		 // makes retail_ex_tax and margin null too. price_upd_type maps prou_price_upd_ctl 1, 2
		 // and 3 to AUTO, MANUAL and SEMI-AUTO, and any other value, including null, to UNKNOWN.
		 // is_split_package is 'Y' only for puos_type 4.
		 sb.append("SELECT ")
		 .append("sku ")
		 .append(",order_code")
		 .append(",plu ")
		 .append(",name ")
		 .append(",supp_code ")
		 .append(",supp_name ")
		 .append(",cost_price ")
		 .append(",case_size ")
		 .append(",lvl1_code ")
		 .append(",lvl1_name ")
		 .append(",retail_price ")
		 .append(",lvl3_code ")
		 .append(",lvl3_name ")
		 .append(",tax_rate ")
		 .append(",supply_type ")
		 .append(",price_upd_type ")
		 .append(",is_split_package ")
		 .append(",prod_pack_qty ")
		 .append(",prod_pack_size ")
		 .append(",prod_pack_uom ")
		 .append(",unit_cost")
		 .append(",ROUND(((retail_ex_tax - unit_cost_ex_tax) * 100) / ")
		 .append("         CASE WHEN retail_ex_tax = 0 THEN 1 ELSE retail_ex_tax END,2) as margin ")
		 .append("FROM ")
		 .append("( ")

		 .append("SELECT ")
		 .append("sku  ")
		 .append(",plu ")
		 .append(",order_code ")
		 .append(",name ")
		 .append(",supp_code ")
		 .append(",supp_name ")
		 .append(",cost_price ")
		 .append(",case_size ")
		 .append(",lvl1_code ")
		 .append(",lvl1_name ")
		 .append(",retail_price ")
		 .append(",lvl3_code ")
		 .append(",lvl3_name ")
		 .append(",tax_rate ")
		 .append(",supply_type ")
		 .append(",price_upd_type ")
		 .append(",is_split_package ")
		 .append(",CASE WHEN prod_pack_wvl = 0 THEN 0 ELSE prod_pack_qty END as prod_pack_qty ")
		 .append(",prod_pack_size ")
		 .append(",prod_pack_uom ")
		 .append(",unit_cost")
		 .append(",(retail_price * (100 / (100 + tax_rate))) as retail_ex_tax ")
		 .append(",(unit_cost * (100 / (100 + CASE WHEN tax_included = 0 THEN 0 ELSE tax_rate END ))) as unit_cost_ex_tax ")
		 .append("FROM ")
		 .append("( ")
		 .append("SELECT ")
		 .append("prod.prod_sku as sku ")
		 .append("                   ,selc.selc_code as plu ")
		 .append("                   ,sopl.sopl_prod_code as order_code ")
		 .append("              ,COALESCE(selc.selc_name, prod.prod_name) AS name ")
		 .append("                            ,(SELECT prdm_quantity FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_qty ")
		 .append("                            ,(SELECT COALESCE(prdm_weight, prdm_volume, prdm_length, 0) FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_wvl ")
		 .append("                            ,(SELECT COALESCE(prdm_weight, prdm_volume, prdm_length, prdm_quantity) FROM product_metric WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_size ")
		 .append("                            ,(SELECT unom_code FROM product_metric inner join unit_of_measure on unom_id = COALESCE(unom_id_weight, unom_id_volume, unom_id_length, unom_id_unit) WHERE prod_id = prod.prod_id and selc_id is null) as prod_pack_uom ")
		 .append("                            ,(SELECT txlv_rate FROM tax_leg_variance WHERE txlv_code = PCMS_DATA_MANAGER.PCMS_SUBSTR(prou.prou_tax_grp_list,1,1)) AS tax_rate ")
		 .append("                            ,supp.supp_code as supp_code ")
		 .append("                            ,supp.supp_name as supp_name ")
		 .append("                            ,valcSupply.valc_code as supply_type ")
		 .append("                            ,CASE WHEN prou.prou_price_upd_ctl = 1 THEN 'AUTO' ")
		 .append("                               ELSE ")
		 .append("                                 CASE WHEN prou.prou_price_upd_ctl = 2 THEN 'MANUAL' ")
		 .append("                                   ELSE ")
		 .append("                                     CASE WHEN prou.prou_price_upd_ctl = 3 THEN 'SEMI-AUTO' ")
		 .append("                                       ELSE 'UNKNOWN' ")
		 .append("                                     END ")
		 .append("                                   END ")
		 .append("                             END AS price_upd_type ")
		 .append("                            ,sopl.sopl_contents as case_size ")
		 .append("                            ,prce.prce_price as retail_price ")
		 .append("                            ,sopp.sopp_price as cost_price ")
		 .append("                            ,(sopp.sopp_price / CASE WHEN sopl.sopl_contents = 0 THEN 1 ELSE sopl.sopl_contents END) AS unit_cost ")
		 .append("                            ,sopp.sopp_tax_included as tax_included ")
		 .append("                            ,CASE WHEN puos.puos_type = 4 THEN 'Y' ELSE 'N' END AS is_split_package ")
		 .append("                            ,dwgp.lvl1_code as lvl1_code ")
		 .append("                            ,dwgp.lvl1_name as lvl1_name ")
		 .append("                            ,dwgp.lvl3_code as lvl3_code ")
		 .append("                            ,dwgp.lvl3_name as lvl3_name ")
		 .append("                        FROM product prod ")
		 .append("                               LEFT OUTER JOIN selling_code selc        ON prod.prod_id = selc.prod_id ")
		 .append("                               INNER JOIN prod_unit_of_sale puos        ON prod.prod_id = puos.prod_id ")
		 .append("                               INNER JOIN prod_pgrp_link pgpl           ON prod.prod_id = pgpl.prod_id ")
		 .append("                               INNER JOIN product_group lvl5            ON pgpl.prgp_id = lvl5.prgp_id ")
		 .append("                               INNER JOIN dw_product_group dwgp         ON lvl5.prgp_code = dwgp.lvl1_code ")
		 .append("                               INNER JOIN prod_orgu_link prou           ON prod.prod_id = prou.prod_id ")
		 .append("                               INNER JOIN price prce                    ON prod.prod_id = prce.prod_id ")
		 .append("                                                                       AND puos.puos_id = prce.puos_id ")
		 .append("                               INNER JOIN price_code prcc               ON prce.prcc_id = prcc.prcc_id ")
		 .append("                                                                       AND prcc.prcc_const = 3 ")
		 .append("                               INNER JOIN price_band prib               ON prce.prib_id = prib.prib_id ")
		 .append("                               INNER JOIN org_unit pribOrgu             ON prib.prib_id = pribOrgu.prib_id ")
		 .append("                                                                       AND pribOrgu.orgu_id = CAST(? AS INTEGER)  ")
		 .append("                               INNER JOIN sol_prod_link sopl            ON sopl.prod_id = prod.prod_id ")
		 .append("                                                                       AND sopl.sopl_prefer_buy = 1 ")
		 .append("                               INNER JOIN supp_orgu_link sol            ON sopl.sol_id = sol.sol_id ")
		 .append("                               INNER JOIN supplier supp                 ON sol.supp_id = supp.supp_id ")
		 .append("                               INNER JOIN sol_prod_price sopp           ON sopl.sopl_id = sopp.sopl_id ")
		 .append("                               LEFT OUTER JOIN validation_code valcSupply    ON sol.valc_id_supply = valcSupply.valc_id ")
		 .append("                               INNER JOIN validation_code valcStatus    ON prou.valc_id_status = valcStatus.valc_id ")
		 .append("                                                                       AND valcStatus.valc_const = 11 ")
		 .append("                       WHERE sopp.sopp_eff_from_date = (SELECT MAX(z.sopp_eff_from_date) ")
		 .append("                                                          FROM sol_prod_price z ")
		 .append("                                                         WHERE z.sopl_id = sopl.sopl_id ")
		 .append("                                                           AND z.sopp_eff_from_date <= ?) ");
		 		 
		 sb.append("                         AND prce.prce_from_date = (SELECT MAX(b.prce_from_date) ")
		 .append("                                                     FROM price b ")
		 .append("                                                    WHERE b.prcc_id = prcc.prcc_id ")
		 .append("                                                      AND b.prib_id = prib.prib_id ")
		 .append("                                                      AND b.puos_id = puos.puos_id ")
		 .append("                                                      AND b.prce_from_date <= ? ) ")
		 .append("                         AND ( ")
		 .append(" (CAST(? AS INTEGER) = 1 AND dwgp.lvl3_code between ? and ?) ")
		 .append("                         OR (CAST(? AS INTEGER) = 2 AND dwgp.lvl2_code between ? and ?) ")
		 .append("                         OR (CAST(? AS INTEGER) = 3 AND dwgp.lvl1_code between ? and ?)) ")
		 .append("                        AND supp.supp_code BETWEEN ? AND ? ");
		 // Orders only by order_code. Rows sharing an order code, such as one product listed under
		 // several selling codes, come back in no guaranteed order.
		 sb.append(")AS T1)")
		 .append("AS T2")
		 .append(" ORDER BY order_code ASC");
		 return sb.toString();
	}

	/**
	 * Builds the same fourteen-element array as the other two populate methods. Its order must
	 * follow this statement's placeholders.
	 */
	public Object[] populateFindAllOrderByOrderCodeStatement(ITransactionContext a_Context, 
			String storeId,
			String soppFromDate,
			String prceFromDate,
			String productGroupLevel1,
			String productGroupCodeFrom1,
			String productGroupCodeTo1, 
			String productGroupLevel2,
			String productGroupCodeFrom2,
			String productGroupCodeTo2,
			String productGroupLevel3,
			String productGroupCodeFrom3,
			String productGroupCodeTo3,
			String supplierCodeFrom,
			String supplierCodeTo) throws SQLException, UnsupportedMethodException, PersistenceException {
		int pos = 0;
		Object[] params = new Object[14];
		params[pos++] = storeId;
		params[pos++] = soppFromDate;
		params[pos++] = prceFromDate;
		params[pos++] = productGroupLevel1;
		params[pos++] = productGroupCodeFrom1;
		params[pos++] = productGroupCodeTo1;
		params[pos++] = productGroupLevel2;
		params[pos++] = productGroupCodeFrom2;
		params[pos++] = productGroupCodeTo2;
		params[pos++] = productGroupLevel3;
		params[pos++] = productGroupCodeFrom3;
		params[pos++] = productGroupCodeTo3;
		params[pos++] = supplierCodeFrom;
		params[pos++] = supplierCodeTo;
		return params;
	}

}
