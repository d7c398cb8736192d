/*
 * Maps rows of the PROD_UNIT_OF_SALE table to ProductUnitOfSaleDTO objects over JDBC. Reads go
 * through Spring's JdbcTemplate, and writes go through the inherited createImpl, updateImpl and
 * deleteImpl. Each operation is split into one method that returns SQL text and one that builds
 * the matching bind-argument array, and the array must match the statement's placeholders in count
 * and order. Every SELECT returns the same ten columns in the same order because createDTO reads
 * them by position. Updates and deletes use LCOUNT as an optimistic lock counter, and getChangeXML
 * renders a DTO's current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * The jdbctemplate, log, getArgumentTypes, minimiseScale and getNextDatabaseId used below are
 * inherited from BaseDbDAO rather than declared here.
 */
public class ProductUnitOfSaleDbDAO extends BaseDbDAO implements
		IProductUnitOfSaleDAO {

	/**
	 * Return the minimum schema version required by this class.
	 * 
	 * @return The schema version as a String.
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	/**
	 * Builds one table element whose action attribute comes from dto.getAction(), followed by one
	 * child element per non-null value and per non-null old value. For example, a DTO with primary
	 * key 42, no old key and nothing else set yields only the table element and a single PUOS_ID
	 * child.
	 */
	public String getChangeXML(PersistenceEntity dto)
			throws UnsupportedMethodException {
		// The cast throws ClassCastException if any other PersistenceEntity type is passed in.
		ProductUnitOfSaleDTO productUnitOfSaleDTO = (ProductUnitOfSaleDTO) dto;

		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='PROD_UNIT_OF_SALE' action='").append(
				dto.getAction()).append("'>\n");

		// A single Object is reused for every field so that each value can be null-checked before
		// its tags are written.
		Object o = null;


		// Values are appended with their toString form, so key objects appear however
		// SimplePrimaryKey renders itself.
		o = productUnitOfSaleDTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <PUOS_ID>").append(o).append("</PUOS_ID>\n");
		}
		o = productUnitOfSaleDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <PUOS_ID_OLD>").append(o)
					.append("</PUOS_ID_OLD>\n");
		}
		o = productUnitOfSaleDTO.getProductKey();
		if (o != null) {
			buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
		}
		o = productUnitOfSaleDTO.getOldProductKey();
		if (o != null) {
			buffer.append("    <PROD_ID_OLD>").append(o)
					.append("</PROD_ID_OLD>\n");
		}
		o = productUnitOfSaleDTO.getProdOrguId();
		if (o != null) {
			buffer.append("    <PROU_ID>").append(o).append("</PROU_ID>\n");
		}
		o = productUnitOfSaleDTO.getOldProdOrguId();
		if (o != null) {
			buffer.append("    <PROU_ID_OLD>").append(o)
					.append("</PROU_ID_OLD>\n");
		}
		o = productUnitOfSaleDTO.getUnitOfMeasureKey();
		if (o != null) {
			buffer.append("    <UNOM_ID>").append(o).append("</UNOM_ID>\n");
		}
		o = productUnitOfSaleDTO.getOldUnitOfMeasureKey();
		if (o != null) {
			buffer.append("    <UNOM_ID_OLD>").append(o)
					.append("</UNOM_ID_OLD>\n");
		}
		o = productUnitOfSaleDTO.getQuantity();
		if (o != null) {
			buffer.append("    <PUOS_QTY>").append(o).append("</PUOS_QTY>\n");
		}
		o = productUnitOfSaleDTO.getOldQuantity();
		if (o != null) {
			buffer.append("    <PUOS_QTY_OLD>").append(o)
					.append("</PUOS_QTY_OLD>\n");
		}
		o = productUnitOfSaleDTO.getTareWeight();
		if (o != null) {
			buffer.append("    <PUOS_TARE_WEIGHT>").append(o)
					.append("</PUOS_TARE_WEIGHT>\n");
		}
		o = productUnitOfSaleDTO.getOldTareWeight();
		if (o != null) {
			buffer.append("    <PUOS_TARE_WEIGHT_OLD>").append(o)
					.append("</PUOS_TARE_WEIGHT_OLD>\n");
		}
		// Dates are first converted to timestamp strings, and the null check runs on that
		// converted string rather than on the raw date.
		o = PersistenceDates.javaSqlTimestampString(productUnitOfSaleDTO
				.getCreatedDateTime());
		if (o != null) {
			buffer.append("    <PUOS_CREATED>").append(o)
					.append("</PUOS_CREATED>\n");
		}
		o = PersistenceDates.javaSqlTimestampString(productUnitOfSaleDTO
				.getOldCreatedDateTime());
		if (o != null) {
			buffer.append("    <PUOS_CREATED_OLD>").append(o)
					.append("</PUOS_CREATED_OLD>\n");
		}
		o = PersistenceDates.javaSqlTimestampString(productUnitOfSaleDTO
				.getModifiedDateTime());
		if (o != null) {
			buffer.append("    <PUOS_AMENDED>").append(o)
					.append("</PUOS_AMENDED>\n");
		}
		o = PersistenceDates.javaSqlTimestampString(productUnitOfSaleDTO
				.getOldModifiedDateTime());
		if (o != null) {
			buffer.append("    <PUOS_AMENDED_OLD>").append(o)
					.append("</PUOS_AMENDED_OLD>\n");
		}
		o = productUnitOfSaleDTO.getUnitOfSaleType();
		if (o != null) {
			buffer.append("    <PUOS_TYPE>").append(o).append("</PUOS_TYPE>\n");
		}
		o = productUnitOfSaleDTO.getOldUnitOfSaleType();
		if (o != null) {
			buffer.append("    <PUOS_TYPE_OLD>").append(o)
					.append("</PUOS_TYPE_OLD>\n");
		}
		// LCOUNT is written like any other column, so the fragment shows the lock counter the DTO
		// held and, if set, its old value.
		o = productUnitOfSaleDTO.getLCount();
		if (o != null) {
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = productUnitOfSaleDTO.getOldLCount();
		if (o != null) {
			buffer.append("    <LCOUNT_OLD>").append(o)
					.append("</LCOUNT_OLD>\n");
		}

		// The closing tag is always written, so a DTO with every value null still produces a
		// well-formed empty table element.
		buffer.append("  </table>\n");

		return buffer.toString();
	}

	protected RowMapper createRowMapper() throws SQLException,
			PersistenceException {
		
		// A new mapper is created on every call; it holds no state, so this has no effect on
		// results.
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper callback, which may only throw SQLException, so a
	 * PersistenceException is rethrown as an SQLException carrying just its message.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: "
						+ e.getMessage());
			}
		}
	}

	/**
	 * Turns a nullable numeric column into a key, so a NULL foreign key column yields a null key
	 * instead of a key wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
		if (value == null) {
			return null;
		}
		return new SimplePrimaryKey(value);
	}

	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		// Columns are read by 1-based position, so this sequence must follow the SELECT column
		// order exactly: PUOS_ID, PROD_ID, PROU_ID, UNOM_ID, PUOS_QTY, PUOS_TARE_WEIGHT,
		// PUOS_CREATED, PUOS_AMENDED, PUOS_TYPE, LCOUNT.
		int i = 1; // Used in the DTO population

		ProductUnitOfSaleDTO productUnitOfSaleDTO = ProductUnitOfSaleDTOHome
				.create();



		productUnitOfSaleDTO.setPrimaryKey(simplePrimaryKey(rs
				.getBigDecimal(i++	)));
		// Each key and timestamp is copied into its old slot straight after loading, so the old
		// values start equal to the loaded ones. Quantity, tare weight, type and LCount get no old
		// copy here.
		productUnitOfSaleDTO.setOldPrimaryKey(productUnitOfSaleDTO
				.getPrimaryKey());
		productUnitOfSaleDTO.setProductKey(simplePrimaryKey(rs
				.getBigDecimal(i++)));
		productUnitOfSaleDTO.setOldProductKey(productUnitOfSaleDTO
				.getProductKey());
		productUnitOfSaleDTO.setProdOrguId(simplePrimaryKey(rs
				.getBigDecimal(i++)));
		productUnitOfSaleDTO.setOldProdOrguId(productUnitOfSaleDTO
				.getProdOrguId());
		productUnitOfSaleDTO.setUnitOfMeasureKey(simplePrimaryKey(rs
				.getBigDecimal(i++)));
		productUnitOfSaleDTO.setOldUnitOfMeasureKey(productUnitOfSaleDTO
				.getUnitOfMeasureKey());
		// Numeric columns pass through the inherited minimiseScale before they are stored on the
		// DTO.
		productUnitOfSaleDTO.setQuantity(minimiseScale(rs.getBigDecimal(i++)));
		productUnitOfSaleDTO.setTareWeight(minimiseScale(rs.getBigDecimal(i++)));
		// The timestamp columns are read with getString and parsed by PersistenceDates.date rather
		// than read as SQL timestamps.
		productUnitOfSaleDTO.setCreatedDateTime(PersistenceDates.date(rs
				.getString(i++)));
		productUnitOfSaleDTO.setOldCreatedDateTime(productUnitOfSaleDTO
				.getCreatedDateTime());
		productUnitOfSaleDTO.setModifiedDateTime(PersistenceDates.date(rs
				.getString(i++)));
		productUnitOfSaleDTO.setOldModifiedDateTime(productUnitOfSaleDTO
				.getModifiedDateTime());
		productUnitOfSaleDTO
				.setUnitOfSaleType(minimiseScale(rs.getBigDecimal(i++)));
		productUnitOfSaleDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
		// Marks the DTO as both loaded and persisted, so it counts as an existing row for later
		// update or delete calls.
		productUnitOfSaleDTO.setLoaded();
		productUnitOfSaleDTO.setPersisted();

		return productUnitOfSaleDTO;
	}

	public RecordBlock fetchAll(ITransactionContext transactionContext,
			int start, int blockSize) throws PersistenceException {
		// Paging is handled entirely by the inherited fetchAllImpl.
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	public String getFetchAllStatement() {
		// Results are sorted by PROD_ID only, so rows that share a product have no fixed order
		// among themselves.
		String myString = "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos ORDER BY puos.PROD_ID ASC" ;
		
		return myString;
	}

	public Object[] populateFetchAllStatement(
			ITransactionContext transactionContext) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		// The fetch-all query has no placeholders, so there are no arguments to bind.
		Object[] args = null;
		
		return args;
	}

	public PersistenceEntity fetchByPrimaryKey(
			ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws PersistenceException {
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement() {
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PUOS_ID = ?" ;
		
		return myString;
	}

	public Object[] populateFetchByPrimaryKeyStatement(
			ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		// The key must be a SimplePrimaryKey, and its id fills the single PUOS_ID placeholder.
		args[i++] = (primaryKey == null ? null
				: ((SimplePrimaryKey) primaryKey).getId());
		return args;
	}

	public RecordBlock searchByProductKey(
			ITransactionContext transactionContext, PrimaryKey productKey,
			int start, int blockSize) throws PersistenceException {
		// Record numbering starts at 1; any lower start is rejected before the database is
		// touched.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		
		List list = new ArrayList();
		
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
	
		
		// A block size of zero returns the shared EMPTY_BLOCK without running any query.
		if (blockSize != 0) {
			try {	
								Object[] params = populateSearchByProductKeyStatement(
						transactionContext, productKey);
		
				// The SQL fetches every row for the product; neither start nor blockSize limits
				// how many rows come back.
				list = jdbctemplate.query(getSearchByProductKeyStatement(),params,
						getArgumentTypes(params),
						createRowMapper());
				// The last record number is derived as start plus list size minus one. For
				// example, start 3 with 5 rows gives 7, and start 1 with no rows gives 0.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);

			} catch (PersistenceException pe) {
				// PersistenceExceptions pass through unchanged, while any other exception is
				// logged and wrapped so callers see only PersistenceException.
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}	
		}
		return recordBlock;
	}
	
	
	
	public String getSearchByProductKeyStatement() {
		// Uses the same SQL as getFindByProductKeyStatement, with no ORDER BY, so rows come back
		// in whatever order the database chooses.
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PROD_ID = ?" ;
		
		return myString;
	}

	public Object[] populateSearchByProductKeyStatement(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		args[i++] = (productKey == null ? null
				: ((SimplePrimaryKey) productKey).getId());
		return args;
	}

	/**
	 * Looks up the row for one product and unit of measure, returning the first matching row or
	 * null when none matches.
	 */
	public ProductUnitOfSaleDTO findByProductKeyAndUnomID(
			ITransactionContext transactionContext, PrimaryKey productKey,
			PrimaryKey unitOfMeasureKey) throws PersistenceException {
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		if (unitOfMeasureKey == null) {
			throw new IllegalArgumentException("unitOfMeasureKey cannot be null");
		}
		ProductUnitOfSaleDTO dto = null;
		
		try {	
						Object[] params = populateFindByProductKeyAndUnomIDStatement(
					transactionContext, productKey, unitOfMeasureKey);
	
			
			List list = jdbctemplate.query(getFindByProductKeyAndUnomIDStatement(), params,
					getArgumentTypes(params),
					createRowMapper());
			// When several rows match, only the first is returned, and which one comes first
			// depends on the database because the query has no ORDER BY.
			if (list.size() > 0){
				dto = (ProductUnitOfSaleDTO)list.iterator().next();
			}
			return dto;
			
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}	
	}

	public String getFindByProductKeyAndUnomIDStatement() {
		// The placeholders are bound in the order PROD_ID then UNOM_ID, matching
		// populateFindByProductKeyAndUnomIDStatement.
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PROD_ID = ? AND puos.UNOM_ID = ?" ;
		
		return myString;
	}

	public Object[] populateFindByProductKeyAndUnomIDStatement(
			ITransactionContext transactionContext, PrimaryKey productKey,
			PrimaryKey unitOfMeasureKey) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] args = new Object[2];
		int i = 0;

		args[i++] = (productKey == null ? null
				: ((SimplePrimaryKey) productKey).getId());
		args[i++] = (unitOfMeasureKey == null ? null
				: ((SimplePrimaryKey) unitOfMeasureKey).getId());
		return args;
	}

	/**
	 * Same shape as findByProductKeyAndUnomID but filtered on PROU_ID; returns the first match or
	 * null.
	 */
	public ProductUnitOfSaleDTO findByProductKeyAndProdOrguID(
			ITransactionContext transactionContext, PrimaryKey productKey,
			PrimaryKey prodOrguId) throws PersistenceException {
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		if (prodOrguId == null) {
			throw new IllegalArgumentException("prodOrguId cannot be null");
		}
		ProductUnitOfSaleDTO dto = null;
		
		try {	
						Object[] params = populateFindByProductKeyAndProdOrguIDStatement(
					transactionContext, productKey, prodOrguId);
	
			
			List list = jdbctemplate.query(getFindByProductKeyAndProdOrguIDStatement(), params,
					getArgumentTypes(params),
					createRowMapper());
			if (list.size() > 0){
				dto = (ProductUnitOfSaleDTO)list.iterator().next();
			}
			return dto;
			
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}	
	}

	public String getFindByProductKeyAndProdOrguIDStatement() {
		// The placeholder order, PROD_ID then PROU_ID, must match the array built in
		// populateFindByProductKeyAndProdOrguIDStatement.
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PROD_ID = ? AND puos.PROU_ID = ?" ;
		
		return myString;
	}

	public Object[] populateFindByProductKeyAndProdOrguIDStatement(
			ITransactionContext transactionContext, PrimaryKey productKey,
			PrimaryKey prodOrguId) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] args = new Object[2];
		int i = 0;

		args[i++] = (productKey == null ? null
				: ((SimplePrimaryKey) productKey).getId());
		args[i++] = (prodOrguId == null ? null
				: ((SimplePrimaryKey) prodOrguId).getId());
		return args;
	}

	/**
	 * Returns the product's row whose PUOS_TYPE is 3, or null if it has none; if several qualify,
	 * the first returned is used.
	 */
	public ProductUnitOfSaleDTO fetchFullPack(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws PersistenceException {
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}

		ProductUnitOfSaleDTO dto = null;
		
		try {	
						Object[] params = populateFetchFullPackStatement(
					transactionContext, productKey);
	
			
			List list = jdbctemplate.query(getFetchFullPackStatement(), params,
					getArgumentTypes(params),
					createRowMapper());
			if (list.size() > 0){
				dto = (ProductUnitOfSaleDTO)list.iterator().next();
			}
			return dto;
			
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}	
	}

	public String getFetchFullPackStatement() {
		// The type value 3 is fixed in the SQL text, so only the product key is bound.
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PROD_ID = ? AND PUOS_TYPE = 3 " ;
		
		return myString;
	}

	public Object[] populateFetchFullPackStatement(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		args[i++] = (productKey == null ? null
				: ((SimplePrimaryKey) productKey).getId());
		return args;
	}

	/**
	 * Returns a single row for the product, or null; unlike searchByProductKey it returns no block
	 * and keeps only the first row.
	 */
	public ProductUnitOfSaleDTO findByProductKey(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws PersistenceException {

		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		ProductUnitOfSaleDTO dto = null;
		
		try {	
						Object[] params = populateFindByProductKeyStatement(
					transactionContext, productKey);
	
			
			List list = jdbctemplate.query(getFindByProductKeyStatement(), params,
					getArgumentTypes(params),
					createRowMapper());
			
			// An empty result is not an error here; the method simply returns null.
			if (list.size() > 0){
				dto = (ProductUnitOfSaleDTO)list.iterator().next();
			}
			return dto;
			
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}	
		
	}

	public String getFindByProductKeyStatement() {
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PROD_ID = ?" ;
		
		return myString;
	}

	public Object[] populateFindByProductKeyStatement(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		args[i++] = (productKey == null ? null
				: ((SimplePrimaryKey) productKey).getId());
		return args;
	}

	/**
	 * Returns the product's row whose PUOS_TYPE is 4, or null; same flow as fetchFullPack apart
	 * from the filter.
	 */
	public ProductUnitOfSaleDTO fetchSplitPack(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws PersistenceException {
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		ProductUnitOfSaleDTO dto = null;
		
		try {	
						Object[] params = populateFetchSplitPackStatement(
					transactionContext, productKey);
	
			
			List list = jdbctemplate.query(getFetchSplitPackStatement(), params,
					getArgumentTypes(params),
					createRowMapper());
			if (list.size() > 0){
				dto = (ProductUnitOfSaleDTO)list.iterator().next();
			}
			return dto;
			
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}	
	}

	public String getFetchSplitPackStatement() {
		// The type value 4 is fixed in the SQL text, so only the product key is bound.
		String myString =  "SELECT puos.PUOS_ID,puos.PROD_ID,puos.PROU_ID,puos.UNOM_ID,puos.PUOS_QTY,puos.PUOS_TARE_WEIGHT,puos.PUOS_CREATED,puos.PUOS_AMENDED,puos.PUOS_TYPE,puos.LCOUNT FROM PROD_UNIT_OF_SALE puos WHERE puos.PROD_ID = ? AND puos.PUOS_TYPE = 4" ;
		
		return myString;
	}

	public Object[] populateFetchSplitPackStatement(
			ITransactionContext transactionContext, PrimaryKey productKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		args[i++] = (productKey == null ? null
				: ((SimplePrimaryKey) productKey).getId());
		return args;
	}

	public PersistenceEntity update(ITransactionContext transactionContext,
			PersistenceEntity dto) throws PersistenceException {
		// Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
		// accept.
		dto = updateImpl(transactionContext, dto, 1);

		return dto;
	}

	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Optimistic lock: the row changes only if its stored LCOUNT still equals the DTO's.
			// For example, a DTO loaded with LCount 2 updates a row still at 2 and leaves it at 3,
			// but matches nothing once another writer has bumped it to 3. LCOUNT is therefore not
			// among the nine SET placeholders.
			String myString =  "UPDATE PROD_UNIT_OF_SALE SET PUOS_ID=?,PROD_ID=?,PROU_ID=?,UNOM_ID=?,PUOS_QTY=?,PUOS_TARE_WEIGHT=?,PUOS_CREATED=?,PUOS_AMENDED=?,PUOS_TYPE=?,LCOUNT=LCOUNT+1 WHERE PUOS_ID = ? AND LCOUNT = ?" ;
			
			return myString;
		default:
			throw new Error("Invalid statement number");
		}
	}

	public Object[] populateUpdateStatement(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] objs = null;

		switch (statementNumber) {
		case 1:
			// There are eleven arguments: nine SET values in column order, then PUOS_ID and LCOUNT
			// for the WHERE clause.
			objs = new Object[11];

			ProductUnitOfSaleDTO productUnitOfSaleDTO = (ProductUnitOfSaleDTO) dto;

			int i = 0;
			objs[i++] = productUnitOfSaleDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getPrimaryKey())
							.getId();
			objs[i++] = productUnitOfSaleDTO.getProductKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getProductKey())
							.getId();
			objs[i++] = productUnitOfSaleDTO.getProdOrguId() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getProdOrguId())
							.getId();
			objs[i++] = productUnitOfSaleDTO.getUnitOfMeasureKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO
							.getUnitOfMeasureKey()).getId();
			objs[i++] = productUnitOfSaleDTO.getQuantity();
			objs[i++] = productUnitOfSaleDTO.getTareWeight();
			objs[i++] = PersistenceDates
					.databaseDate(productUnitOfSaleDTO.getCreatedDateTime());
			objs[i++] = PersistenceDates
					.databaseDate(productUnitOfSaleDTO.getModifiedDateTime());
			objs[i++] = productUnitOfSaleDTO.getUnitOfSaleType();
			// The primary key is bound a second time here for the WHERE PUOS_ID placeholder.
			objs[i++] = productUnitOfSaleDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getPrimaryKey())
							.getId();
			// This binds the LCount the DTO currently holds, not an incremented one; the SQL
			// itself adds one.
			objs[i++] = productUnitOfSaleDTO.getLCount();


			// The DTO is marked persisted as soon as its arguments are built, before the statement
			// executes.
			dto.setPersisted();
			break;
		default:
			// An unknown statement number raises SQLException here, while getUpdateStatement
			// raises Error for the same case.
			throw new SQLException("Invalid statement number");

		}
		return objs;
	}

	public PersistenceEntity create(ITransactionContext transactionContext,
			PersistenceEntity dto) throws PersistenceException {
		// Statement number 1 is the only one the create-side methods accept.
		dto = createImpl(transactionContext, dto, 1);

		return dto;
	}

	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Ten columns and ten placeholders, bound in this order by populateCreateStatement.
			String myString =  "INSERT INTO PROD_UNIT_OF_SALE ( PUOS_ID,PROD_ID,PROU_ID,UNOM_ID,PUOS_QTY,PUOS_TARE_WEIGHT,PUOS_CREATED,PUOS_AMENDED,PUOS_TYPE,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?)" ;
			
			return myString;
		default:
			throw new Error("Invalid statement number");
		}
	}

	/**
	 * Assigns the new row's key to the DTO through getPrimaryKey.
	 */
	protected void populateDTOWithPrimaryKey(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws PersistenceException {
		switch (statementNumber) {
		case 1:
			((ProductUnitOfSaleDTO) dto)
					.setPrimaryKey(getPrimaryKey(transactionContext, dto,
							statementNumber));
			break;
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws PersistenceException {
		switch (statementNumber) {
		case 1: // PROD_UNIT_OF_SALE create
			// Each new key is drawn from the PROD_UNIT_OF_SALE_SEQ database sequence.
			return getNextDatabaseId(transactionContext,
					"PROD_UNIT_OF_SALE_SEQ");
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException,
			PersistenceException {
		Object[] objs = null;

		switch (statementNumber) {
		case 1:
			objs = new Object[10];

			ProductUnitOfSaleDTO productUnitOfSaleDTO = (ProductUnitOfSaleDTO) dto;

			int i = 0;
			// Every inserted row starts its lock counter at Constants.ZERO, overwriting whatever
			// LCount the DTO held. The first update then has to match that value.
			productUnitOfSaleDTO.setLCount(Constants.ZERO);
			// The key is read from the DTO, so it must be assigned first, for example by
			// populateDTOWithPrimaryKey; otherwise PUOS_ID is bound as null.
			objs[i++] = productUnitOfSaleDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getPrimaryKey())
							.getId();
			objs[i++] = productUnitOfSaleDTO.getProductKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getProductKey())
							.getId();
			objs[i++] = productUnitOfSaleDTO.getProdOrguId() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getProdOrguId())
							.getId();
			objs[i++] = productUnitOfSaleDTO.getUnitOfMeasureKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO
							.getUnitOfMeasureKey()).getId();
			objs[i++] = productUnitOfSaleDTO.getQuantity();
			objs[i++] = productUnitOfSaleDTO.getTareWeight();
			objs[i++] = PersistenceDates
					.databaseDate(productUnitOfSaleDTO.getCreatedDateTime());
			objs[i++] = PersistenceDates
					.databaseDate(productUnitOfSaleDTO.getModifiedDateTime());
			objs[i++] = productUnitOfSaleDTO.getUnitOfSaleType();
			objs[i++] = productUnitOfSaleDTO.getLCount();

			// As with update, the DTO counts as persisted once its arguments exist.
			dto.setPersisted();
			break;
		default:
			throw new PersistenceException("Invalid statement number");

		}
		return objs;
	}

	public void delete(ITransactionContext transactionContext,
			PersistenceEntity dto) throws PersistenceException {
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Deletes only when LCOUNT still matches, so a row changed since this DTO was loaded
			// is left in place.
			String myString =  "DELETE FROM PROD_UNIT_OF_SALE WHERE PUOS_ID = ? AND LCOUNT = ?" ;
			
			return myString;
		default:
			throw new Error("Invalid statement number");
		}

	}

	public Object[] populateDeleteStatement(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] objs = null;

		switch (statementNumber) {
		case 1:
			objs = new Object[2];

			ProductUnitOfSaleDTO productUnitOfSaleDTO = (ProductUnitOfSaleDTO) dto;

			int i = 0;
			objs[i++] = productUnitOfSaleDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) productUnitOfSaleDTO.getPrimaryKey())
							.getId();
			// The DTO's current LCount must match the stored value for the delete to hit a row.
			objs[i++] = productUnitOfSaleDTO.getLCount();
			break;
		default:
			throw new SQLException("Invalid statement number");

		}
		return objs;
	}

}
