package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * Database specific version of @cpp DAO for SelToPrint DTO candidates.
*/
public class SelToPrintDbDAO
extends BaseDbDAO
implements ISelToPrintDAO
{
	/**
	 * @see com.cytelin.v21.star.framework.persistence.IDbDAO#getRequiredSchemaVersion()
	 */
	public String getRequiredSchemaVersion(){
		return "3.40.0";
	}

	/**
	 * Creates change xml for SelToPrint DTO class.
	 *
	 * @param dto The SelToPrintDTO containing xml changes.
	 * @return a <code>String</code> containing change xml.
	 * @throws UnsupportedMethodException if DTOs for list or attribute contain changes.
	 */
	public String getChangeXML(PersistenceEntity dto)
	throws UnsupportedMethodException
	{
		SelToPrintDTO selToPrintDTO = (SelToPrintDTO) dto;
		StringBuffer xmlChanges = new StringBuffer();
		xmlChanges.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

		Object oldKey = null;
		xmlChanges.append("  </table>\n");
		return xmlChanges.toString();
	}

    /**
	 * Methods for getting of data from result sets
	 *
	 * @return RowMapper mapper for selToPrint
	 * @throws SQLException 
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper()
	throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	protected static final class ResultMapper implements RowMapper
	{
		protected SimplePrimaryKey simplePrimaryKey(java.math.BigDecimal val)
		{
			// A NULL id column gives a null key, not a key wrapping null.
			if (val == null) return null;
			return new SimplePrimaryKey((java.math.BigDecimal)val);
		}
		
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			// mapRow may only throw SQLException, so PersistenceException is rethrown as one. Only
			// the message is kept; the cause is not attached.
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}

		protected PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
		{
			// Columns are read by position in the order of getFindByBatchReferenceStatement:
			// SELC_ID, PROD_ID, SELP_NO_TO_PRINT, SELP_DISPLAY_DATE. Reordering the SELECT list
			// means reordering these reads.
			int i = 1;
			SelToPrintDTO dto = SelToPrintDTOHome.create();
			dto.setSellingCode(simplePrimaryKey(rs.getBigDecimal(i++)));
			// Each original value is copied from the value just read, so a loaded row starts with
			// current and original values equal.
			dto.setOldSellingCode(dto.getSellingCode());
			dto.setProduct(simplePrimaryKey(rs.getBigDecimal(i++)));
			dto.setOldProduct(dto.getProduct());
			// JDBC getInt returns 0 for a NULL column, so a missing count arrives as 0 labels.
			dto.setNumLabels(rs.getInt(i++));
			dto.setOldNumLabels(dto.getNumLabels());
			dto.setDisplayDate(PersistenceDates.date(rs.getString(i++)));
			dto.setOldDisplayDate(dto.getDisplayDate());
			// These flags are set only after every field has been filled in.
			dto.setLoaded();
			dto.setPersisted();
			return dto;
		}
	}
	
	/**
	 * Fetches all SelToPrints in the batchreference list
	 *
	 * @param manualStatementContext the context (ignored)
	 * @param start                  the first record of this block of records
	 * @param blockSize              the number of records to fetch
	 * @return a <code>RecordBlock</code> containing all the SelToPrints referenced.
	 * @exception PersistenceException if there is a connectivity problem
	 */
	public RecordBlock findByBatchReferences(ITransactionContext manualStatementContext,
	                                         String[] batchReferences,
	                                         int start,
	                                         int blockSize)
	throws PersistenceException
	{
		 // The capacity is the number of references, not records; the list grows as rows are
		 // added.
		 ArrayList result = new ArrayList(batchReferences.length);

		 for (int i = 0; i < batchReferences.length; i++) {
			 // Each reference is queried on its own with the same start and blockSize, and the
			 // rows are appended in array order. A null element fails in findByBatchReference with
			 // IllegalArgumentException. An empty array gives an empty list.
			 result.addAll(findByBatchReference(manualStatementContext, batchReferences[i], start, blockSize).getRecords());
		 }
		return new RecordBlock(result, start, blockSize, -2, -2);
	}

    /**
	 * Fetches all SelToPrints in the batchreference list
	 *
	 * @param manualStatementContext the context (ignored)
	 * @param start                  the first record of this block of records
	 * @param blockSize              the number of records to fetch
	 * @return a <code>RecordBlock</code> containing all the SelToPrints referenced.
	 * @exception PersistenceException if there is a connectivity problem
	 */
	public RecordBlock findByBatchReference(ITransactionContext manualStatementContext,
	                                        String listReference,
	                                        int start,
	                                        int blockSize)
	throws PersistenceException
	{
		// Record numbering is 1-based.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (listReference == null) {
			throw new IllegalArgumentException("batchReference cannot be null");
		}

		List result = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// A blockSize of 0 returns EMPTY_BLOCK without touching the database. Any other value,
		// including a negative one, runs the query.
		if (blockSize != 0) {

			try {
			
				Object[] arguments = populateFindByBatchReferencesStatement(manualStatementContext, listReference);
				// The SQL has no paging, so every matching row is returned. start and blockSize
				// only label the block.
				result = jdbctemplate.query(getFindByBatchReferenceStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
				
				// The last record number is start + rows - 1. For example, start 1 with 5 rows
				// gives 5; start 3 with no rows gives 2.
				recordBlock = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	
	/**
	 * Returns the String prepared statement use for fetching by batch reference
	 *
	 * @return a <code>String</code> value
	 */
	public String getFindByBatchReferenceStatement()
	{		
		// The column order here must match the positional reads in ResultMapper.createDTO.
		String sqlQuery = "SELECT list.SELC_ID ,list.PROD_ID ,list.SELP_NO_TO_PRINT ,list.SELP_DISPLAY_DATE FROM SEL_PRINT_LIST list WHERE list.SELP_ID = ?";
		
		return sqlQuery;
	}

	/**
	 * Populates a prepared statement for findByBatchReference finder method
	 *
	 * @param manualStatementContext the context under which any manual statements will be executed and can be controlled
	 * @param listReference          the reference of the print list
	 * @throws java.sql.SQLException        if there is a problem creating a prepared statement
	 * @throws UnsupportedMethodException if a method is not supported by the database
	 * @throws PersistenceException
	 */
	public Object[] populateFindByBatchReferencesStatement(ITransactionContext manualStatementContext,
	                                                      String listReference)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = new Object[1];
		int i = 0;
		// The single argument binds the SELP_ID placeholder.
		arguments[i++] = listReference;
		
		return arguments;
	}
}
