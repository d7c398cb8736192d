/*
 * Reads a fuel inventory report for one store and period from the stock position tables, maps each
 * result row into a FuelInventoryDetailDTO, and can render such a DTO as an XML change fragment.
 * fetchDetailInfo checks its arguments and takes its SQL from getFetchDetailInfoStatement and its
 * eleven bind values from populateFetchDetailInfoStatement. It runs them through the inherited
 * jdbctemplate, and ResultMapper turns each row into a DTO via createDTO. The placeholder order in
 * the SQL, the value order in the parameter array and the column order read by createDTO must stay
 * in step with one another. getChangeXML is not on the fetch path and only reads a DTO's current
 * and old values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
 * Builds on BaseDbDAO, from which jdbctemplate, log, getArgumentTypes, formatXML and minimiseScale
 * are inherited.
 */
public class FuelInventoryDetailDbDAO extends BaseDbDAO implements IFuelInventoryDetailDAO {
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}
	/**
	 * Produces one FUEL_INVENTORY_DETAIL table element whose action attribute comes from the DTO,
	 * with each current value followed by its _OLD counterpart. A null value leaves out its tag
	 * entirely rather than writing an empty one. For the text fields the null test applies to what
	 * formatXML returns.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException{
		FuelInventoryDetailDTO fuelInventoryDetailDTO = (FuelInventoryDetailDTO) dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='FUEL_INVENTORY_DETAIL' action='").append(dto.getAction()).append("'>\n");
		Object o = null;
		o = formatXML(fuelInventoryDetailDTO.getLocnDesc());
		if(null != o){
			buffer.append("    <LOCN_DESC>");
			buffer.append(o);
			buffer.append("</LOCN_DESC>\n");
		}
		o = formatXML(fuelInventoryDetailDTO.getOldLocnDesc());
		if(null != o){
			buffer.append("    <LOCN_DESC_OLD>");
			buffer.append(o);
			buffer.append("</LOCN_DESC_OLD>\n");
		}
		// The reconciled date is written under STPO_DATE, the stock position column that
		// recon_date is derived from in the SQL.
		o = formatXML(fuelInventoryDetailDTO.getReconciledDate());
		if(null != o){
			buffer.append("    <STPO_DATE>");
			buffer.append(o);
			buffer.append("</STPO_DATE>\n");
		}
		o = formatXML(fuelInventoryDetailDTO.getOldReconciledDate());
		if(null != o){
			buffer.append("    <STPO_DATE_OLD>");
			buffer.append(o);
			buffer.append("</STPO_DATE_OLD>\n");
		}
		// From here on the values are BigDecimal quantities, so they skip formatXML and are
		// appended in their toString form.
		o = fuelInventoryDetailDTO.getOpeningStock();
		if(null != o){
			buffer.append("    <opening_stock>");
			buffer.append(o);
			buffer.append("</opening_stock>\n");
		}
		o = fuelInventoryDetailDTO.getOldOpeningStock();
		if(null != o){
			buffer.append("    <opening_stock_OLD>");
			buffer.append(o);
			buffer.append("</opening_stock_OLD>\n");
		}
		o = fuelInventoryDetailDTO.getDeliveries();
		if(null != o){
			buffer.append("    <deliveries>");
			buffer.append(o);
			buffer.append("</deliveries>\n");
		}
		o = fuelInventoryDetailDTO.getOldDeliveries();
		if(null != o){
			buffer.append("    <deliveries_OLD>");
			buffer.append(o);
			buffer.append("</deliveries_OLD>\n");
		}
		o = fuelInventoryDetailDTO.getAdjustments();
		if(null != o){
			buffer.append("    <adjustments>");
			buffer.append(o);
			buffer.append("</adjustments>\n");
		}
		o = fuelInventoryDetailDTO.getOldAdjustments();
		if(null != o){
			buffer.append("    <adjustments_OLD>");
			buffer.append(o);
			buffer.append("</adjustments_OLD>\n");
		}
		o = fuelInventoryDetailDTO.getSales();
		if(null != o){
			buffer.append("    <sales>");
			buffer.append(o);
			buffer.append("</sales>\n");
		}
		o = fuelInventoryDetailDTO.getOldSales();
		if(null != o){
			buffer.append("    <sales_OLD>");
			buffer.append(o);
			buffer.append("</sales_OLD>\n");
		}
		o = fuelInventoryDetailDTO.getReturns();
		if(null != o){
			buffer.append("    <returns>");
			buffer.append(o);
			buffer.append("</returns>\n");
		}
		o = fuelInventoryDetailDTO.getOldReturns();
		if(null != o){
			buffer.append("    <returns_OLD>");
			buffer.append(o);
			buffer.append("</returns_OLD>\n");
		}
		o = fuelInventoryDetailDTO.getClosingBookStock();
		if(null != o){
			buffer.append("    <closing_book_stock>");
			buffer.append(o);
			buffer.append("</closing_book_stock>\n");
		}
		o = fuelInventoryDetailDTO.getOldClosingBookStock();
		if(null != o){
			buffer.append("    <closing_book_stock_OLD>");
			buffer.append(o);
			buffer.append("</closing_book_stock_OLD>\n");
		}
		o = fuelInventoryDetailDTO.getClosingPhysicalStock();
		if(null != o){
			buffer.append("    <closing_physical_stock>");
			buffer.append(o);
			buffer.append("</closing_physical_stock>\n");
		}
		o = fuelInventoryDetailDTO.getOldClosingPhysicalStock();
		if(null != o){
			buffer.append("    <closing_physical_stock_OLD>");
			buffer.append(o);
			buffer.append("</closing_physical_stock_OLD>\n");
		}
		// The closing tag is always written, so a DTO with every value null still yields an
		// opening and closing table element.
		buffer.append("  </table>\n");
		return buffer.toString();
	}
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}
	/**
	 * Adapts createDTO to Spring's RowMapper. Because mapRow may only throw SQLException, a
	 * PersistenceException is rethrown as one carrying just its message. JdbcTemplate then
	 * translates that into a runtime DataAccessException, which the generic catch in
	 * fetchDetailInfo wraps in a PersistenceException.
	 */
	protected static final class ResultMapper implements RowMapper{
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			try {
				return createDTO(rs);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}
	
	/**
	 * A null id gives a null key rather than a SimplePrimaryKey wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if (id == null) return null;
		return new SimplePrimaryKey(id);
	}
	
	
	/**
	 * Reads columns strictly by position in the SELECT order of getFetchDetailInfoStatement:
	 * description, day, opening stock, deliveries, adjustments, sales, returns, closing book stock
	 * and closing physical stock. Adding or reordering a SQL column means changing this sequence
	 * too.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		int index = 1;
		FuelInventoryDetailDTO fuelInventoryDetailDTO =  FuelInventoryDetailDTOHome.create();
		fuelInventoryDetailDTO.setLocnDesc(rs.getString(index++));
		// Only the description and the date get old copies here. For a freshly read row those
		// pairs compare equal, while the numeric old values keep whatever the DTO factory gave
		// them.
		fuelInventoryDetailDTO.setOldLocnDesc(fuelInventoryDetailDTO.getLocnDesc());
		fuelInventoryDetailDTO.setReconciledDate(rs.getString(index++));
		fuelInventoryDetailDTO.setOldReconciledDate(fuelInventoryDetailDTO.getReconciledDate());
		// Each summed quantity passes through the inherited minimiseScale before it is stored.
		fuelInventoryDetailDTO.setOpeningStock( minimiseScale(rs.getBigDecimal(index++)));
		fuelInventoryDetailDTO.setDeliveries(minimiseScale(rs.getBigDecimal(index++)));
		fuelInventoryDetailDTO.setAdjustments(minimiseScale(rs.getBigDecimal(index++)));
		fuelInventoryDetailDTO.setSales(minimiseScale(rs.getBigDecimal(index++)));
		fuelInventoryDetailDTO.setReturns(minimiseScale(rs.getBigDecimal(index++)));
		fuelInventoryDetailDTO.setClosingBookStock(minimiseScale(rs.getBigDecimal(index++)));
		fuelInventoryDetailDTO.setClosingPhysicalStock(minimiseScale(rs.getBigDecimal(index++)));
		// The DTO is flagged loaded and persisted only after every field above has been set.
		fuelInventoryDetailDTO.setLoaded();
		fuelInventoryDetailDTO.setPersisted();
		return (PersistenceEntity)fuelInventoryDetailDTO;
	}
	
	
	/**
	 * start is checked first and must be at least 1; then storeKey, periodFrom and periodTo must
	 * each be non-null, and the first failing check decides the exception. A count of zero returns
	 * RecordBlock.EMPTY_BLOCK without touching the database, and any other count, negative
	 * included, runs the query. The query is not limited by start or count: every matching row is
	 * loaded, and those two values are only handed to RecordBlock.
	 */
	public RecordBlock fetchDetailInfo(ITransactionContext context,PrimaryKey storeKey,String periodFrom, String periodTo, int start,int count) throws PersistenceException {
			if (start<1) {
				throw new InvalidStartRecordException("start must be at least 1");
			}
			if (storeKey == null) {
				throw new IllegalArgumentException("storeKey3 cannot be null");
			}
			if (periodFrom == null) {
				   throw new IllegalArgumentException("periodFrom cannot be null");
			}
			if (periodTo == null) {
				   throw new IllegalArgumentException("periodTo cannot be null");
			}
			List results = new ArrayList();
			RecordBlock record = RecordBlock.EMPTY_BLOCK;
			if (count !=0) {
				
				try {
					
					String sql = getFetchDetailInfoStatement();
					
					Object[] sqlParameters = populateFetchDetailInfoStatement(context,storeKey, periodFrom, periodTo);
					results = jdbctemplate.query(sql,
							sqlParameters,
							getArgumentTypes(sqlParameters),
							createRowMapper());
					
					// The last argument is the position of the final row counted from start. For
					// example, start 1 with 5 rows gives 5, start 11 with 5 rows gives 15, and no
					// rows gives start-1.
					record = new RecordBlock(results,start,count,0, start + results.size()-1);
				}
				catch (PersistenceException de) {
					throw de;
				}
				catch (Exception sx) {
					log.error("Caught Exception",sx);
					throw new PersistenceException("Caught exception",sx);
				}
			}
			return record;

	}
	/**
	 * The inner query takes stock positions of the store (orgu_id_location) whose type and status
	 * match the validation constants and whose pcms_substr date prefix lies between the bounds.
	 * For each one, correlated subqueries over the same product, location, organisation unit, type
	 * and status compute several figures. Opening stock sums stpo_qty at the latest stpo_date
	 * whose prefix comes before the row's day. Closing book and physical stock sum stpo_qty and
	 * stpo_qty_reported at the latest stpo_date within that day. Each movement column sums
	 * stpm_qty of that day's movements whose STMT_CONST is in its bound list, and coalesce turns
	 * an empty subquery into 0. The outer query sums these over products for each location
	 * description and day.
	 */
	public String getFetchDetailInfoStatement() {

		  String sql="SELECT DISTINCT sub_tab.location_desc "
				  +",sub_tab.recon_date "
				  +",sum(sub_tab.opening_stock) "
				  +",sum(sub_tab.deliveries) "
				  +",sum(sub_tab.adjustments) "
				  +",sum(sub_tab.sales) "
				  +",sum(sub_tab.returns) "
				  +",sum(sub_tab.closing_book_stock) "
				  +",sum(sub_tab.closing_physical_stock) "
				  +"FROM ("
		          +"SELECT DISTINCT LOCN.locn_desc location_desc,pcms_data_manager.pcms_substr(STPO.stpo_date,0,8) recon_date "
		          +",STPO.prod_id prod_id,STPO.locn_id locn_id "
				  +",(select coalesce(sum( STPO1.stpo_qty),0)   from STOCK_POSITION STPO1   where STPO1.prod_id = STPO.prod_id   and STPO1.locn_id = STPO.locn_id   and STPO1.orgu_id_location = STPO.orgu_id_location   and STPO1.valc_id_type = STPO.valc_id_type   and STPO1.valc_id_status = STPO.valc_id_status   and STPO1.stpo_date = "
				  +"             (select max(STPO2.stpo_date)               from stock_position stpo2               where STPO2.prod_id = STPO.prod_id               and STPO2.locn_id = STPO.locn_id               and STPO2.orgu_id_location = STPO.orgu_id_location               and STPO2.valc_id_type = STPO.valc_id_type               and STPO2.valc_id_status = STPO.valc_id_status               and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) < pcms_data_manager.pcms_substr(STPO.stpo_date,0,8) )) opening_stock "
				  +",(select coalesce(sum(STPM.stpm_qty),0)   from STOCK_PSTN_MVMT STPM"
				  +"       ,STOCK_MVMT_TYPE STMT   where STPM.stpo_id in"
				  +"   (select stpo1.stpo_id    from STOCK_POSITION stpo1"
		          +"    where pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) = pcms_data_manager.pcms_substr(STPO.stpo_date,0,8)    and STPO1.prod_id = STPO.prod_id    and STPO1.locn_id = STPO.locn_id    and STPO1.orgu_id_location = STPO.orgu_id_location    and STPO1.valc_id_type = STPO.valc_id_type"
		          +"   and STPO1.valc_id_status = STPO.valc_id_status)   and STPM.STMT_ID = STMT.STMT_ID   and STMT.STMT_CONST IN (?,?,?) ) deliveries "
				  +",(select coalesce(sum(STPM.stpm_qty),0)   from STOCK_PSTN_MVMT STPM"
	              +"       ,STOCK_MVMT_TYPE STMT   where STPM.stpo_id in"
		          +"   (select stpo1.stpo_id    from STOCK_POSITION stpo1"
	              +"    where pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) = pcms_data_manager.pcms_substr(STPO.stpo_date,0,8)    and STPO1.prod_id = STPO.prod_id    and STPO1.locn_id = STPO.locn_id    and STPO1.orgu_id_location = STPO.orgu_id_location    and STPO1.valc_id_type = STPO.valc_id_type"
		          +"   and STPO1.valc_id_status = STPO.valc_id_status)   and STPM.STMT_ID = STMT.STMT_ID   and STMT.STMT_CONST IN (?) ) adjustments "
				  +",(select coalesce(sum(STPM.stpm_qty),0)   from STOCK_PSTN_MVMT STPM       ,STOCK_MVMT_TYPE STMT   where STPM.stpo_id in   (select stpo1.stpo_id    from STOCK_POSITION stpo1    where pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) = pcms_data_manager.pcms_substr(STPO.stpo_date,0,8)    and STPO1.prod_id = STPO.prod_id    and STPO1.locn_id = STPO.locn_id    and STPO1.orgu_id_location = STPO.orgu_id_location    and STPO1.valc_id_type = STPO.valc_id_type"
				  +"   and STPO1.valc_id_status = STPO.valc_id_status)   and STPM.STMT_ID = STMT.STMT_ID   and STMT.STMT_CONST IN (?) ) sales "
				  +",(select coalesce(sum(STPM.stpm_qty),0)   from STOCK_PSTN_MVMT STPM"
	              +"       ,STOCK_MVMT_TYPE STMT   where STPM.stpo_id in   (select stpo1.stpo_id"
		          +"    from STOCK_POSITION stpo1    where pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) = pcms_data_manager.pcms_substr(STPO.stpo_date,0,8)    and STPO1.prod_id = STPO.prod_id    and STPO1.locn_id = STPO.locn_id    and STPO1.orgu_id_location = STPO.orgu_id_location    and STPO1.valc_id_type = STPO.valc_id_type"
	              +"   and STPO1.valc_id_status = STPO.valc_id_status)   and STPM.STMT_ID = STMT.STMT_ID   and STMT.STMT_CONST IN (?) ) returns "
				  +",(select coalesce(sum( STPO1.stpo_qty),0)   from STOCK_POSITION STPO1   where STPO1.prod_id = STPO.prod_id   and STPO1.locn_id = STPO.locn_id   and STPO1.orgu_id_location = STPO.orgu_id_location   and STPO1.valc_id_type = STPO.valc_id_type   and STPO1.valc_id_status = STPO.valc_id_status   and STPO1.stpo_date = "
	              +"       (select max(STPO2.stpo_date)        from stock_position stpo2        where STPO2.prod_id = STPO.prod_id        and STPO2.locn_id = STPO.locn_id        and STPO2.orgu_id_location = STPO.orgu_id_location"
	              +"        and STPO2.valc_id_type = STPO.valc_id_type        and STPO2.valc_id_status = STPO.valc_id_status        and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) = "
		          +"           pcms_data_manager.pcms_substr(STPO.stpo_date,0,8))) closing_book_stock "
		          +",(select coalesce(sum( STPO1.stpo_qty_reported),0)   from STOCK_POSITION STPO1   where STPO1.prod_id = STPO.prod_id"
		          +"   and STPO1.locn_id = STPO.locn_id   and STPO1.orgu_id_location = STPO.orgu_id_location   and STPO1.valc_id_type = STPO.valc_id_type   and STPO1.valc_id_status = STPO.valc_id_status   and STPO1.stpo_date = "
	              +"       (select max(STPO2.stpo_date)        from stock_position stpo2        where STPO2.prod_id = STPO.prod_id"
		          +"        and STPO2.locn_id = STPO.locn_id        and STPO2.orgu_id_location = STPO.orgu_id_location"
		          +"        and STPO2.valc_id_type = STPO.valc_id_type        and STPO2.valc_id_status = STPO.valc_id_status        and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) = "
		          +"           pcms_data_manager.pcms_substr(STPO.stpo_date,0,8))) closing_physical_stock "
		          +"FROM STOCK_POSITION STPO "
                  +",LOCATION LOCN "
                  +",VALIDATION_CODE VALC1 "
  	              +",VALIDATION_CODE VALC2 "
  	              +"WHERE STPO.locn_id = LOCN.locn_id "
  	              +"AND STPO.orgu_id_location = ? "
  	              +"AND (pcms_data_manager.pcms_substr(STPO.stpo_date,0,8) "
  	              +"between ? and ?) "
	              +"AND STPO.valc_id_type = VALC1.VALC_ID "
  	              +"AND VALC1.VALC_CONST = ? "
  	              +"AND STPO.valc_id_status = VALC2.VALC_ID "
  	              +"AND VALC2.VALC_CONST = ? ) sub_tab "
  	              +"GROUP BY sub_tab.location_desc ,sub_tab.recon_date ";
	      return sql;
	}

	/**
	 * The array order must follow the placeholders in the SQL: six slots for the four movement IN
	 * lists, then the store id, the two period bounds and the two validation constants, eleven in
	 * all. Adding a placeholder means resizing and reordering this array.
	 */
	public Object[] populateFetchDetailInfoStatement(ITransactionContext context,PrimaryKey storeKey,String periodFrom, String periodTo) throws SQLException, UnsupportedMethodException,PersistenceException {

		Object parameters[]=new Object[11];

			int count = 0;
			// movement type constants: deliveries (three), adjustments, sales, returns
			parameters[count++] = new BigDecimal("4");
			parameters[count++] = new BigDecimal("6");
			parameters[count++] = new BigDecimal("5");
			parameters[count++] = new BigDecimal("13");
			parameters[count++] = new BigDecimal("1");
			parameters[count++] = new BigDecimal("2");
			// storeKey is cast to SimplePrimaryKey, so any other PrimaryKey implementation throws
			// ClassCastException; its id binds to orgu_id_location.
			parameters[count++] = (storeKey==null?null:((SimplePrimaryKey) storeKey).getId());
			// The bounds are bound as strings and compared with BETWEEN against the pcms_substr
			// prefix of stpo_date. Both ends are therefore inclusive and must use that prefix's
			// format.
			parameters[count++] = (periodFrom );
			parameters[count++] = (periodTo);
			// validation code constants for stock position type and status
			parameters[count++] = new BigDecimal("78401");
			parameters[count++] = new BigDecimal("78502");
			return parameters;
	}

}
