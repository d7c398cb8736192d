/*
 * Reads TYPICAL_SALES rows through a Spring JdbcTemplate and turns each row into a
 * TypicalSalesDTO, and also renders a DTO as an XML change fragment. Each finder follows the same
 * steps: populateXxxStatement builds the positional parameter values, getXxxStatement builds the
 * SQL, and jdbctemplate.query runs them with the argument types derived from the values. The
 * shared ResultMapper then passes each row to createDTO, which reads the columns by position. For
 * that reason, the column list in both SQL builders and the read order in createDTO must stay
 * aligned. findByOrgAndProd wraps every matching row in a RecordBlock, while
 * findByOrgCodeProdSkuAndAvgSalesQuantity returns only the first row or null.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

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
 * Database DAO for the TYPICAL_SALES table
 */
public class TypicalSalesDbDAO
	extends BaseDbDAO
	implements ITypicalSalesDAO
{

	/**
	 * Return the required schema version
	 */
	public String getRequiredSchemaVersion()
	{
		// A fixed string is returned; the value does not depend on any state of the DAO.
		return "3.35.0";
	}

	/**
	 * Return the change XML describing the given TypicalSalesDTO
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		TypicalSalesDTO typicalSalesDTO = (TypicalSalesDTO) dto;
		StringBuffer buffer = new StringBuffer();
		// The action attribute comes from the DTO itself, so the same fragment shape serves every
		// action the entity reports.
		buffer.append("  <table name='TYPICAL_SALES' action='").append(dto.getAction()).append("'>\n");

		Object o = null;

		// Each current value and its old snapshot become an element pair, with an _OLD suffix on
		// the snapshot; any null value is left out entirely. For example, a key of 42 loaded
		// unchanged yields <TYSA_ID>42</TYSA_ID> followed by <TYSA_ID_OLD>42</TYSA_ID_OLD>.
		o = typicalSalesDTO.getPrimaryKey();
		if (o != null) buffer.append("    <TYSA_ID>").append(o).append("</TYSA_ID>\n");

		o = typicalSalesDTO.getOldPrimaryKey();
		if (o != null) buffer.append("    <TYSA_ID_OLD>").append(o).append("</TYSA_ID_OLD>\n");

		o = typicalSalesDTO.getOrguId();
		if (o != null) buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");

		o = typicalSalesDTO.getOldOrguId();
		if (o != null) buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");

		o = typicalSalesDTO.getProductId();
		if (o != null) buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");

		o = typicalSalesDTO.getOldProductId();
		if (o != null) buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");

		o = typicalSalesDTO.getDisplaySequence();
		if (o != null) buffer.append("    <TYSA_DISPLAT_SEQ>").append(o).append("</TYSA_DISPLAT_SEQ>\n");

		o = typicalSalesDTO.getOldDisplaySequence();
		if (o != null) buffer.append("    <TYSA_DISPLAT_SEQ_OLD>").append(o).append("</TYSA_DISPLAT_SEQ_OLD>\n");

		o = typicalSalesDTO.getRangeFrom();
		if (o != null) buffer.append("    <TYSA_RANGE_FROM>").append(o).append("</TYSA_RANGE_FROM>\n");

		o = typicalSalesDTO.getOldRangeFrom();
		if (o != null) buffer.append("    <TYSA_RANGE_FROM_OLD>").append(o).append("</TYSA_RANGE_FROM_OLD>\n");

		o = typicalSalesDTO.getRangeTo();
		if (o != null) buffer.append("    <TYSA_RANGE_TO>").append(o).append("</TYSA_RANGE_TO>\n");

		o = typicalSalesDTO.getOldRangeTo();
		if (o != null) buffer.append("    <TYSA_RANGE_TO_OLD>").append(o).append("</TYSA_RANGE_TO_OLD>\n");

		o = typicalSalesDTO.getVarianceFrom();
		if (o != null) buffer.append("    <TYSA_VARIANCE_FROM>").append(o).append("</TYSA_VARIANCE_FROM>\n");

		o = typicalSalesDTO.getOldVarianceFrom();
		if (o != null) buffer.append("    <TYSA_VARIANCE_FROM_OLD>").append(o).append("</TYSA_VARIANCE_FROM_OLD>\n");

		o = typicalSalesDTO.getVarianceTo();
		if (o != null) buffer.append("    <TYSA_VARIANCE_TO>").append(o).append("</TYSA_VARIANCE_TO>\n");

		o = typicalSalesDTO.getOldVarianceTo();
		if (o != null) buffer.append("    <TYSA_VARIANCE_TO_OLD>").append(o).append("</TYSA_VARIANCE_TO_OLD>\n");

		o = typicalSalesDTO.getLCount();
		if (o != null) buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");

		o = typicalSalesDTO.getOldLCount();
		if (o != null) buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");

		// The closing tag is appended even when every value was null, so the result is always a
		// well-formed table element.
		buffer.append("  </table>\n");

		return buffer.toString();
	}

	/** 
	 * Create a row mapper to be used with spring jdbc to map a ResultSet to a PersistenceEntity
	 * @return - spring RowMapper
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// The mapper holds no state, so a fresh instance per query carries no data between calls.
		return new ResultMapper();
	}
	
	/**
	 * Use spring to map jdbc result sets to domain objects...
	 */
	protected final static class ResultMapper implements RowMapper {
		
		/**
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			PersistenceEntity pe = null;
			
			try {
				// A PersistenceException cannot pass through the RowMapper signature, so it is
				// converted to an SQLException; only its message is carried over, not the original
				// exception as cause.
				pe = createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());				
			}
			
			return pe;
		}
		
	}
	
	/**
	 * Returns simple primary key for the provided BigDecimal.
	 * If the BigDecimal is null, return null
	 * @param bd - primary key BigDecimal id.
	 * @return SimplePrimaryKey with supplied id
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		// Nullable id columns map to a null key rather than to a key that wraps null.
		if (bd == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(bd);
		}
	}
	
	/**
	 * Creates a TypicalSalesDTO From the provided ResultSet
	 * Column order determined by findXXX() statements, 
	 * so if one is modified then so must this method.
	 *
	 * @param rs - result set positioned on the row to read
	 * @return the populated TypicalSalesDTO
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
	{
		// The JDBC column index starts at 1 and advances once per column. The read order is
		// therefore the SELECT order in the statement builders: TYSA_ID, ORGU_ID, PROD_ID, display
		// sequence, range from and to, variance from and to, then LCOUNT.
		int index = 1;
		// The instance comes from TypicalSalesDTOHome, so a registered extension class is what
		// gets populated.
		TypicalSalesDTO typicalSalesDTO = TypicalSalesDTOHome.create();

		// Populate the Primary Key:
		typicalSalesDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Right after each value is set, the old snapshot is set to that same object, so current
		// and old agree on every freshly loaded row.
		typicalSalesDTO.setOldPrimaryKey(typicalSalesDTO.getPrimaryKey());

		// Populate the OrguId:
		typicalSalesDTO.setOrguId(simplePrimaryKey(rs.getBigDecimal(index++)));
		typicalSalesDTO.setOldOrguId(typicalSalesDTO.getOrguId());

		// Populate the ProductId:
		typicalSalesDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(index++)));
		typicalSalesDTO.setOldProductId(typicalSalesDTO.getProductId());

		// Populate the DisplaySequence:
		typicalSalesDTO.setDisplaySequence(rs.getBigDecimal(index++).toBigInteger());
		// The display sequence and the four range and variance columns are read as BigDecimal and
		// truncated to BigInteger by toBigInteger, so a stored 12.7 becomes 12.
		typicalSalesDTO.setOldDisplaySequence(typicalSalesDTO.getDisplaySequence());

		// Populate the RangeFrom:
		typicalSalesDTO.setRangeFrom(rs.getBigDecimal(index++).toBigInteger());
		typicalSalesDTO.setOldRangeFrom(typicalSalesDTO.getRangeFrom());

		// Populate the RangeTo:
		typicalSalesDTO.setRangeTo(rs.getBigDecimal(index++).toBigInteger());
		typicalSalesDTO.setOldRangeTo(typicalSalesDTO.getRangeTo());

		// Populate the VarianceFrom:
		typicalSalesDTO.setVarianceFrom(rs.getBigDecimal(index++).toBigInteger());
		typicalSalesDTO.setOldVarianceFrom(typicalSalesDTO.getVarianceFrom());

		// Populate the VarianceTo:
		typicalSalesDTO.setVarianceTo(rs.getBigDecimal(index++).toBigInteger());
		typicalSalesDTO.setOldVarianceTo(typicalSalesDTO.getVarianceTo());

		// Populate the LCount:
		typicalSalesDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		// Set the DTO as being loaded
		typicalSalesDTO.setLoaded();

		// mark this DTO as already being in DB:
		typicalSalesDTO.setPersisted();

		// setLoaded and setPersisted are called only after every column has been read. LCOUNT
		// passes through minimiseScale before it is stored.
		return typicalSalesDTO;
	}

	/**
	 * Transactional method: findByOrgAndProd
	 *
	 **/
	public RecordBlock findByOrgAndProd(ITransactionContext transactionContext, PrimaryKey orguId, PrimaryKey productId, int start, int blockSize)
		throws PersistenceException
	{
		// Checking mandatory parameters for null values:
		if (start < 1)
				throw new InvalidStartRecordException("start must be at least 1");
		// The start check runs first, so a start below 1 fails with InvalidStartRecordException
		// even when the keys are also null.
		if (orguId == null)
				throw new IllegalArgumentException("orguId cannot be null");
		if (productId == null)
				throw new IllegalArgumentException("productId cannot be null");


		List results = new ArrayList();
		// This empty block is the result whenever blockSize is 0.
		RecordBlock result = RecordBlock.EMPTY_BLOCK;

		try
		{
			// With a block size of zero, the method returns before any parameters are built or any
			// query is sent to the database.
			if (blockSize == 0)
			{
				//No blocks asked to be produced, just return blank record block
				return result;
			}
			
			// The values go in placeholder order: orguId first, then productId.
			final Object[] preparedStatementValues = this.populateFindByOrgAndProdStatement(transactionContext, orguId, productId);

			//Execute query:
				results = jdbctemplate.query(getFindByOrgAndProdStatement(), preparedStatementValues, getArgumentTypes(preparedStatementValues), createRowMapper());
			
			// The query has no row limit, so every matching row is fetched. The block runs from
			// start to start plus the row count minus one; for example, start 1 with 5 rows gives
			// an end of 5.
			result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			
		}
		catch (PersistenceException pe)
		{
			// PersistenceException is rethrown unchanged; without this clause, the general catch
			// below would wrap it a second time.
			throw pe;
		}
		catch (Exception sqle)
		{
			// Any other exception, including Spring data-access errors, is logged and then wrapped
			// in PersistenceException.
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return result;
	}

	/**
	 * Returns a sql statement.
	 *
	 **/
	public String getFindByOrgAndProdStatement()
	{
		// The alias ts qualifies every column and follows TYPICAL_SALES in the FROM clause.
		final String tableName = "ts";
		
		StringBuffer fields = new StringBuffer(200);
	// This column order is the read order that createDTO depends on.
	fields.append(tableName).append(".").append("TYSA_ID, ");
	fields.append(tableName).append(".").append("ORGU_ID, ");
	fields.append(tableName).append(".").append("PROD_ID, ");
	fields.append(tableName).append(".").append("TYSA_DISPLAY_SEQ, ");
	fields.append(tableName).append(".").append("TYSA_RANGE_FROM, ");
	fields.append(tableName).append(".").append("TYSA_RANGE_TO, ");
	fields.append(tableName).append(".").append("TYSA_VARIANCE_FROM, ");
	fields.append(tableName).append(".").append("TYSA_VARIANCE_TO, ");
	fields.append(tableName).append(".").append("LCOUNT");


		
		// The result is SELECT ts.TYSA_ID, ..., ts.LCOUNT FROM TYPICAL_SALES ts WHERE ts.ORGU_ID =
		// ? AND ts.PROD_ID = ? ORDER BY ts.TYSA_DISPLAY_SEQ ASC.
		String sql = new StringBuffer(300)
					.append("SELECT ")
					.append(fields)
					.append(" FROM TYPICAL_SALES ").append(tableName)
					
					.append(" WHERE ")
			.append(tableName).append(".").append("ORGU_ID").append(" = ").append("?")
			.append(" AND ")
			.append(tableName).append(".").append("PROD_ID").append(" = ").append("?")
			
					.append(" ORDER BY ")
					.append(tableName).append(".").append("TYSA_DISPLAY_SEQ").append(" ").append("ASC")
					
					.toString();
		
		return sql;
	}

	/**
	 * Builds the parameter values for findByOrgAndProd()
	 *
	 **/
	public Object[] populateFindByOrgAndProdStatement(ITransactionContext transactionContext, final PrimaryKey orguId, final PrimaryKey productId)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The two slots match the two placeholders in order. Each key is unwrapped to its id
		// through SimplePrimaryKey, so any other PrimaryKey implementation fails the cast with
		// ClassCastException.
		final Object[] preparedStatementValues = new Object[2];
		int i = 0;preparedStatementValues[i++] = ((orguId == null) ? null: ((SimplePrimaryKey)orguId).getId()); preparedStatementValues[i++] = ((productId == null) ? null: ((SimplePrimaryKey)productId).getId()); 
		return preparedStatementValues;
	}

	/**
	 * Transactional method: findByOrgCodeProdSkuAndAvgSalesQuantity
	 *
	 **/
	public TypicalSalesDTO findByOrgCodeProdSkuAndAvgSalesQuantity(ITransactionContext transactionContext, String orguCode, String prodSku, BigDecimal averageSalesQuantity, BigDecimal averageSalesQuantityRepeated)
		throws PersistenceException
	{
		// No arguments are checked here; a null code or SKU is simply bound as a null parameter.
		List results = new ArrayList();
		TypicalSalesDTO result = null;
		try
		{
			final Object[] preparedStatementValues = this.populateFindByOrgCodeProdSkuAndAvgSalesQuantityStatement(transactionContext, orguCode, prodSku, averageSalesQuantity, averageSalesQuantityRepeated);

			//Execute query:
				results = jdbctemplate.query(getFindByOrgCodeProdSkuAndAvgSalesQuantityStatement(), preparedStatementValues, getArgumentTypes(preparedStatementValues), createRowMapper());
			
			// Because of the ORDER BY, the first row is the one with the lowest TYSA_DISPLAY_SEQ.
			// Further matches are ignored, and no match yields null.
			if (results.size() > 0)
			{
				result = (TypicalSalesDTO)results.iterator().next();
			}
			else
			{
				result = null;
			}
			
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
		return result;
	}

	/**
	 * Returns a sql statement.
	 *
	 **/
	public String getFindByOrgCodeProdSkuAndAvgSalesQuantityStatement()
	{
		final String tableName = "ts";
		
		StringBuffer fields = new StringBuffer(200);
	fields.append(tableName).append(".").append("TYSA_ID, ");
	fields.append(tableName).append(".").append("ORGU_ID, ");
	fields.append(tableName).append(".").append("PROD_ID, ");
	fields.append(tableName).append(".").append("TYSA_DISPLAY_SEQ, ");
	fields.append(tableName).append(".").append("TYSA_RANGE_FROM, ");
	fields.append(tableName).append(".").append("TYSA_RANGE_TO, ");
	fields.append(tableName).append(".").append("TYSA_VARIANCE_FROM, ");
	fields.append(tableName).append(".").append("TYSA_VARIANCE_TO, ");
	fields.append(tableName).append(".").append("LCOUNT");


		
		// The org and product ids are looked up by code and SKU through scalar subqueries. If a
		// subquery finds more than one row, the database raises an error, which reaches the caller
		// wrapped in PersistenceException; if it finds none, the equality matches nothing. The
		// range test keeps rows where TYSA_RANGE_FROM <= q and TYSA_RANGE_TO >= q, so q = 15
		// matches a row with range 10 to 20.
		String sql = new StringBuffer(300)
					.append("SELECT ")
					.append(fields)
					.append(" FROM TYPICAL_SALES ").append(tableName)
					
					.append(" WHERE ")
			.append(tableName).append(".").append("ORGU_ID").append(" = ").append("(SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE = ?)")
			.append(" AND ")
			.append(tableName).append(".").append("PROD_ID").append(" = ").append("(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU = ?)")
			.append(" AND ")
			.append("(").append(tableName).append(".").append("TYSA_RANGE_FROM").append(" <= ").append("? AND ").append(tableName).append(".").append("TYSA_RANGE_TO").append(" >= ").append("?").append(")")
					.append(" ORDER BY ")
					.append(tableName).append(".").append("TYSA_DISPLAY_SEQ").append(" ").append("ASC")
					
					.toString();
		
		return sql;
	}

	/**
	 * Builds the parameter values for findByOrgCodeProdSkuAndAvgSalesQuantity()
	 *
	 **/
	public Object[] populateFindByOrgCodeProdSkuAndAvgSalesQuantityStatement(ITransactionContext transactionContext, final String orguCode, final String prodSku, final BigDecimal averageSalesQuantity, final BigDecimal averageSalesQuantityRepeated)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Each placeholder needs its own value, so the caller passes the same average quantity
		// twice: once for the TYSA_RANGE_FROM bound and once for the TYSA_RANGE_TO bound.
		final Object[] preparedStatementValues = new Object[4];
		int i = 0;preparedStatementValues[i++] = orguCode; preparedStatementValues[i++] = prodSku; preparedStatementValues[i++] = averageSalesQuantity; preparedStatementValues[i++] = averageSalesQuantityRepeated; 
		return preparedStatementValues;
	}

}
