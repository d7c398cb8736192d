package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * Product_metric entity DAO which is designed to work with a database.<br>
 * In addition this DAO updates, inserts and deletes Product_metric records and has a method
 * to fetch a Product_metric record based on product id and selling code id.
 */
public class DeprecatedProductMetricDbDAO extends BaseDbDAO implements IDeprecatedProductMetricDAO
{
    /**
	 * Returns the schema version that this class requires.
	 * @return The version of the schema that the class requires
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}
 
	/**
	 * Returns the xml, in DataSet format, of the changes made to the underlying persistence engine.
	 * @param dto A persistence dto that contains the information of what has changed on the
	 * underlying persistence engine.
	 * @return An xml string, in DataSet format, of the changes made to the underlying persistence engine.
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * No changeXML available
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{

		// Throws ClassCastException if dto is not a DeprecatedProductMetricDTO.
		DeprecatedProductMetricDTO deprecatedProductMetricDTO = ( DeprecatedProductMetricDTO )dto;
		
		StringBuffer buffer = new StringBuffer( );
		// Each column becomes an element followed by its _OLD counterpart. Object fields that are
		// null are left out entirely, while the int and boolean fields are always written. For
		// example, a quantity of 0 still produces <PRDM_QUANTITY>0</PRDM_QUANTITY>.
		buffer.append( "  <table name='PRODUCT_METRIC' action='" ).append( dto.getAction() ).append( "'>\n" );
		Object o = null;
		o =  deprecatedProductMetricDTO.getPrimaryKey();
		if( o != null )
			{
			buffer.append( "    <PRDM_ID>" ).append( o ).append( "</PRDM_ID>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldPrimaryKey();
		if( o != null )
			{
			buffer.append( "    <PRDM_ID_OLD>" ).append( o ).append( "</PRDM_ID_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getProdId();
		if( o != null )
			{
			buffer.append( "    <PROD_ID>" ).append( o ).append( "</PROD_ID>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldProdId();
		if( o != null )
			{
			buffer.append( "    <PROD_ID_OLD>" ).append( o ).append( "</PROD_ID_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getSellingCodeId();
		if( o != null )
			{
			buffer.append( "    <SELC_ID>" ).append( o ).append( "</SELC_ID>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldSellingCodeId();
		if( o != null )
			{
			buffer.append( "    <SELC_ID_OLD>" ).append( o ).append( "</SELC_ID_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getDryWeight();
		if( o != null )
			{
			buffer.append( "    <PRDM_DRY_WEIGHT>" ).append( o ).append( "</PRDM_DRY_WEIGHT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldDryWeight();
		if( o != null )
			{
			buffer.append( "    <PRDM_DRY_WEIGHT_OLD>" ).append( o ).append( "</PRDM_DRY_WEIGHT_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getDryWeightUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_DRY_WEIGHT>" ).append( o ).append( "</UNOM_ID_DRY_WEIGHT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldDryWeightUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_DRY_WEIGHT_OLD>" ).append( o ).append( "</UNOM_ID_DRY_WEIGHT_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getWeight();
		if( o != null )
			{
			buffer.append( "    <PRDM_WEIGHT>" ).append( o ).append( "</PRDM_WEIGHT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldWeight();
		if( o != null )
			{
			buffer.append( "    <PRDM_WEIGHT_OLD>" ).append( o ).append( "</PRDM_WEIGHT_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getWeightUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_WEIGHT>" ).append( o ).append( "</UNOM_ID_WEIGHT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldWeightUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_WEIGHT_OLD>" ).append( o ).append( "</UNOM_ID_WEIGHT_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getVolume();
		if( o != null )
			{
			buffer.append( "    <PRDM_VOLUME>" ).append( o ).append( "</PRDM_VOLUME>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldVolume();
		if( o != null )
			{
			buffer.append( "    <PRDM_VOLUME_OLD>" ).append( o ).append( "</PRDM_VOLUME_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getVolumeUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_VOLUME>" ).append( o ).append( "</UNOM_ID_VOLUME>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldVolumeUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_VOLUME_OLD>" ).append( o ).append( "</UNOM_ID_VOLUME_OLD>\n" );
			}
		
		// Quantity, case size and label count are primitives, so there is no null case to skip.
		buffer.append( "    <PRDM_QUANTITY>" )
		.append( deprecatedProductMetricDTO.getQuantity() ).append( "</PRDM_QUANTITY>\n" );
			
		buffer.append( "    <PRDM_QUANTITY_OLD>" )
		.append( deprecatedProductMetricDTO.getOldQuantity() ).append( "</PRDM_QUANTITY_OLD>\n" );
			
		o =  deprecatedProductMetricDTO.getPerUnit();
		if( o != null )
			{
			buffer.append( "    <PRDM_PER_UNIT>" ).append( o ).append( "</PRDM_PER_UNIT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldPerUnit();
		if( o != null )
			{
			buffer.append( "    <PRDM_PER_UNIT_OLD>" ).append( o ).append( "</PRDM_PER_UNIT_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getPerUnitUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_PER_UNIT>" ).append( o ).append( "</UNOM_ID_PER_UNIT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldPerUnitUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_PER_UNIT_OLD>" ).append( o ).append( "</UNOM_ID_PER_UNIT_OLD>\n" );
			}
		
		buffer.append( "    <PRDM_CASE_SIZE>" )
		.append( deprecatedProductMetricDTO.getCaseSize() ).append( "</PRDM_CASE_SIZE>\n" );
			
		buffer.append( "    <PRDM_CASE_SIZE_OLD>" )
		.append( deprecatedProductMetricDTO.getOldCaseSize() ).append( "</PRDM_CASE_SIZE_OLD>\n" );
			
		buffer.append( "    <PRDM_NUM_LABELS>" )
		.append( deprecatedProductMetricDTO.getNumberLabels() ).append( "</PRDM_NUM_LABELS>\n" );
			
		buffer.append( "    <PRDM_NUM_LABELS_OLD>" )
		.append( deprecatedProductMetricDTO.getOldNumberLabels() ).append( "</PRDM_NUM_LABELS_OLD>\n" );
			
		// The boolean is written as 1 or 0, the same encoding createDTO reads back with
		// getInt(...)==1.
		buffer.append( "    <PRDM_BARCODE_LOCAL>" )
		.append( (deprecatedProductMetricDTO.getBarcodeLocal() ? 1 : 0) ).append( "</PRDM_BARCODE_LOCAL>\n" );
			
		buffer.append( "    <PRDM_BARCODE_LOCAL_OLD>" )
		.append( (deprecatedProductMetricDTO.getOldBarcodeLocal() ? 1 : 0) ).append( "</PRDM_BARCODE_LOCAL_OLD>\n" );
			
		o =  deprecatedProductMetricDTO.getLength();
		if( o != null )
			{
			buffer.append( "    <PRDM_LENGTH>" ).append( o ).append( "</PRDM_LENGTH>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldLength();
		if( o != null )
			{
			buffer.append( "    <PRDM_LENGTH_OLD>" ).append( o ).append( "</PRDM_LENGTH_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getLengthUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_LENGTH>" ).append( o ).append( "</UNOM_ID_LENGTH>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldLengthUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_LENGTH_OLD>" ).append( o ).append( "</UNOM_ID_LENGTH_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getLCount();
		if( o != null )
			{
			buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldLCount();
		if( o != null )
			{
			buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getUnitUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_UNIT>" ).append( o ).append( "</UNOM_ID_UNIT>\n" );
			}
		
		o =  deprecatedProductMetricDTO.getOldUnitUnom();
		if( o != null )
			{
			buffer.append( "    <UNOM_ID_UNIT_OLD>" ).append( o ).append( "</UNOM_ID_UNIT_OLD>\n" );
			}
		

		// The barcode and the four unit codes do not appear. The elements are exactly the columns
		// that update and insert write, plus LCOUNT.
		buffer.append( "  </table>\n" );

		return buffer.toString();
	}

	/**
	 * Creates a Spring row mapper to handle the conversion between a resultset and an array of DTOs.
	 * @return A Spring RowMapper.
	 * @exception SQLException Thrown if a JDBC error occurs.
	 * @exception PersistenceException Thrown if problem creating the rowMapper.
	 */
	protected RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Inner class that represents a spring RowMapper for mapping a JDBC ResultSet to a DTO array.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		/**
		 * Maps a single ResultSet ResultSet to a DTO.
		 * @return a single DTO.
		 * @param rs The results to map.
		 * @param row The number of the row to map.
		 * @exception SQLException Thrown if the next method of the ResultSet thrown an exception.
		 */
		public Object mapRow(ResultSet rs, int row) throws java.sql.SQLException
		{
		    try
		    {
		        return createDTO(rs);
		    }
		    catch(PersistenceException p)
		    {
				// RowMapper.mapRow may only throw SQLException, so a PersistenceException from
				// createDTO is turned into one. Only its message is kept, not the exception itself
				// as the cause. Spring then reports it as a failed query, and the fetch methods
				// wrap that again in a PersistenceException.
				throw (new java.sql.SQLException("Problem populating result: " + p.getMessage()));
		    }
		}
	}

	/**
	 * Returns the SimplePrimaryKey object from the id passed in. If the id is null, then this
	 * object will return null instead.
	 * @param id The value of the primary key.
	 * @return An SimplePrimaryKey object constructed from the id passed in.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
	{
	    // A null id stays null instead of becoming a key that wraps null. The populate methods
	    // test the key for null when the DTO is written back, so a null column round-trips as
	    // null.
	    return (id == null ? null : new SimplePrimaryKey(id));
	}
		
	/**
	 * Handles the conversion between a database ResultSet and a single product metric DTO.
	 * @param rs The database select results
	 * @exception SQLException Thrown if problem with interpreting the database results.
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 * @return The single DeprecatedProductMetric DTO
	*/
	protected static PersistenceEntity createDTO(ResultSet rs) throws java.sql.SQLException,
		PersistenceException
	{

	    // Columns are read strictly by position, so the order of the index++ calls must match the
	    // 24-column select list shared by all five fetch statements. Adding, removing or moving a
	    // column in any one statement shifts every later field. For example, dropping the
	    // cast(null as integer) column would put the length unit code into the barcode and the
	    // volume code into the length code.
	    int index = 1;

	    DeprecatedProductMetricDTO deprecatedProductMetricDTO = DeprecatedProductMetricDTOHome.create();

	    deprecatedProductMetricDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldPrimaryKey( deprecatedProductMetricDTO.getPrimaryKey() );
	    deprecatedProductMetricDTO.setProdId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldProdId( deprecatedProductMetricDTO.getProdId() );
	    deprecatedProductMetricDTO.setSellingCodeId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldSellingCodeId( deprecatedProductMetricDTO.getSellingCodeId() );
	    deprecatedProductMetricDTO.setDryWeight( minimiseScale( rs.getBigDecimal( index++ ) ) );
	    deprecatedProductMetricDTO.setDryWeightUnom( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldDryWeightUnom( deprecatedProductMetricDTO.getDryWeightUnom() );
	    deprecatedProductMetricDTO.setWeight( minimiseScale( rs.getBigDecimal( index++ ) ) );
	    deprecatedProductMetricDTO.setWeightUnom( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldWeightUnom( deprecatedProductMetricDTO.getWeightUnom() );
	    deprecatedProductMetricDTO.setVolume( minimiseScale( rs.getBigDecimal( index++ ) ) );
	    deprecatedProductMetricDTO.setVolumeUnom( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldVolumeUnom( deprecatedProductMetricDTO.getVolumeUnom() );
	    // getInt returns 0 for SQL NULL, so a null quantity, case size or label count is read as 0
	    // and then written back as 0 by update.
	    deprecatedProductMetricDTO.setQuantity( rs.getInt( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldQuantity( deprecatedProductMetricDTO.getQuantity() );
	    deprecatedProductMetricDTO.setPerUnit( minimiseScale( rs.getBigDecimal( index++ ) ) );
	    deprecatedProductMetricDTO.setPerUnitUnom( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldPerUnitUnom( deprecatedProductMetricDTO.getPerUnitUnom() );
	    deprecatedProductMetricDTO.setCaseSize( rs.getInt( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldCaseSize( deprecatedProductMetricDTO.getCaseSize() );
	    deprecatedProductMetricDTO.setNumberLabels( rs.getInt( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldNumberLabels( deprecatedProductMetricDTO.getNumberLabels() );
	    // Only a stored 1 reads as true. A 0, any other number, and NULL (which getInt reads as 0)
	    // all read as false. Writes bind a Boolean for this column.
	    deprecatedProductMetricDTO.setBarcodeLocal( rs.getInt( index++ )==1 );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldBarcodeLocal( deprecatedProductMetricDTO.getBarcodeLocal() );
	    deprecatedProductMetricDTO.setLength( minimiseScale( rs.getBigDecimal( index++ ) ) );
	    deprecatedProductMetricDTO.setLengthUnom( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldLengthUnom( deprecatedProductMetricDTO.getLengthUnom() );
	    // LCOUNT is read as a BigDecimal. It is the value the update and delete statements compare
	    // against, and it gets no old-value copy.
	    deprecatedProductMetricDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );
	    // Column 19 of every select list is cast(null as integer), so the barcode and its old copy
	    // are always null when a row is read here. The update and insert statements do not write a
	    // barcode either.
	    deprecatedProductMetricDTO.setBarcode( rs.getString( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldBarcode( deprecatedProductMetricDTO.getBarcode() );
	    // These four unit codes come from the joined UNIT_OF_MEASURE rows in the order length,
	    // volume, weight, unit. They are read only; update and insert never write them.
	    deprecatedProductMetricDTO.setUnomCodeLength( rs.getString( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldUnomCodeLength( deprecatedProductMetricDTO.getUnomCodeLength() );
	    deprecatedProductMetricDTO.setUnomCodeVolume( rs.getString( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldUnomCodeVolume( deprecatedProductMetricDTO.getUnomCodeVolume() );
	    deprecatedProductMetricDTO.setUnomCodeWeight( rs.getString( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldUnomCodeWeight( deprecatedProductMetricDTO.getUnomCodeWeight() );
	    deprecatedProductMetricDTO.setUnomCodeUnit( rs.getString( index++ ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldUnomCodeUnit( deprecatedProductMetricDTO.getUnomCodeUnit() );
	    deprecatedProductMetricDTO.setUnitUnom( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
	    // Set the old value to the one from the database:
	    deprecatedProductMetricDTO.setOldUnitUnom( deprecatedProductMetricDTO.getUnitUnom() );

	    // The flags are set after every field, so the DTO is marked loaded and persisted only once
	    // it is fully populated.
	    deprecatedProductMetricDTO.setLoaded();
	    deprecatedProductMetricDTO.setPersisted();

	    return deprecatedProductMetricDTO;

	} 

	/**
	 * Retrieves all the Product_metric records from the database. The method can be called
	 * to process large quantities of data by setting the recordBlockSize to the appropriate value
	 * and calling the method multiple times.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param startRecord The starting record to retrieve in the resultset.
	 * @param recordBlockSize The number of objects to include in the result set. If this is 0
	 * return all the records.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException Thrown if the
	 * records cannot be retrieved
	 * @return A set of PersistenceEntity objects
	 */
	public RecordBlock fetchAll( ITransactionContext transactionContext, int startRecord,
		int recordBlockSize ) throws PersistenceException
    {
		return fetchAllImpl(transactionContext, startRecord, recordBlockSize);
    }

	/**
	 * Retrieves the statement that will be used in fetchAll by this DAO.
	 * @return the fetchAll statement as a String
	 */
	public String getFetchAllStatement()
	{
	    // The LEFT OUTER JOINs keep metric rows whose unit id is null or has no UNIT_OF_MEASURE
	    // row; the code column is then null, where an inner join would drop the row. ORDER BY
	    // PROD_ID sorts by product only, so rows of one product have no fixed order among
	    // themselves. The select list must stay identical in all five fetch statements because
	    // createDTO reads each of them by position.
	    String statement = "SELECT prdm.PRDM_ID,prdm.PROD_ID,prdm.SELC_ID,prdm.PRDM_DRY_WEIGHT,"
	                     + "prdm.UNOM_ID_DRY_WEIGHT,prdm.PRDM_WEIGHT,prdm.UNOM_ID_WEIGHT,"
	                     + "prdm.PRDM_VOLUME,prdm.UNOM_ID_VOLUME,prdm.PRDM_QUANTITY,prdm.PRDM_PER_UNIT,"
	                     + "prdm.UNOM_ID_PER_UNIT,prdm.PRDM_CASE_SIZE,prdm.PRDM_NUM_LABELS,"
	                     + "prdm.PRDM_BARCODE_LOCAL,prdm.PRDM_LENGTH,prdm.UNOM_ID_LENGTH,"
	                     + "prdm.LCOUNT,cast(null as integer),unom_l.UNOM_CODE,unom_v.UNOM_CODE,"
	                     + "unom_w.UNOM_CODE,unom_u.UNOM_CODE,prdm.UNOM_ID_UNIT FROM PRODUCT_METRIC "
	                     + "prdm LEFT OUTER JOIN UNIT_OF_MEASURE unom_l ON unom_l.UNOM_ID = prdm.UNOM_ID_LENGTH  "
	                     + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_v ON unom_v.UNOM_ID = prdm.UNOM_ID_VOLUME  "
	                     + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_w ON unom_w.UNOM_ID = prdm.UNOM_ID_WEIGHT  "
	                     + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_u ON unom_u.UNOM_ID = prdm.UNOM_ID_UNIT "
	                     + " ORDER BY prdm.PROD_ID ASC";

		return statement;
    }

	/**
	 * Retrieves an Object array of the SQL parameters that will be used with the fetchAll statement
	 * used by this DAO.
	 * @param transactionContext The transaction in which this method should run
	 * @return An Object array of the SQL parameters that will be used with the fetchAll
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws
	    java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
	        // The fetch-all statement has no placeholders, so no parameters are bound.
	        Object[] params = null;
		    return params;
	}

	/**
	 * Retrieves a Product Metric record using the primary key of the record.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param primaryKey The unique primary key that identifies the record to be retrieved from the underlying database.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException
	 * Thrown if the record cannot be retrieved.
	 * @return A Persistence Entity
	 */
	public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext, PrimaryKey primaryKey ) throws
	    PersistenceException
	{
	    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * Retrieves the >get record< statement that will be used by this DAO.
	 * @return The get statement as a String
	 */
	public String getFetchByPrimaryKeyStatement()
	{
	    String statement = "SELECT prdm.PRDM_ID,prdm.PROD_ID,prdm.SELC_ID,prdm.PRDM_DRY_WEIGHT,"
	                     + "prdm.UNOM_ID_DRY_WEIGHT,prdm.PRDM_WEIGHT,prdm.UNOM_ID_WEIGHT,"
	                     + "prdm.PRDM_VOLUME,prdm.UNOM_ID_VOLUME,prdm.PRDM_QUANTITY,prdm.PRDM_PER_UNIT,"
	                     + "prdm.UNOM_ID_PER_UNIT,prdm.PRDM_CASE_SIZE,prdm.PRDM_NUM_LABELS,"
	                     + "prdm.PRDM_BARCODE_LOCAL,prdm.PRDM_LENGTH,prdm.UNOM_ID_LENGTH,"
	                     + "prdm.LCOUNT,cast(null as integer),unom_l.UNOM_CODE,unom_v.UNOM_CODE,"
	                     + "unom_w.UNOM_CODE,unom_u.UNOM_CODE,prdm.UNOM_ID_UNIT FROM PRODUCT_METRIC "
	                     + "prdm LEFT OUTER JOIN UNIT_OF_MEASURE unom_l ON unom_l.UNOM_ID = prdm.UNOM_ID_LENGTH  "
	                     + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_v ON unom_v.UNOM_ID = prdm.UNOM_ID_VOLUME  "
	                     + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_w ON unom_w.UNOM_ID = prdm.UNOM_ID_WEIGHT  "
	                     + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_u ON unom_u.UNOM_ID = prdm.UNOM_ID_UNIT "
	                     + " WHERE prdm.PRDM_ID = ?";
	    return statement;
	}
	
		/**
	 * Retrieves an Object array of the SQL parameters that will be used with the fetchByPrimaryKey statement
	 * used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param primaryKey The unique primary key that identifies the record to be retrieved from the underlying database.
	 * @return An Object array of the SQL parameters that will be used with the fetchByPrimaryKey
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) 
	    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
	    Object[] params = new Object[1];
	    int index = 0;

	    // A null key binds NULL, and PRDM_ID = NULL matches no row, so the fetch finds nothing
	    // instead of failing here. Any PrimaryKey that is not a SimplePrimaryKey fails with
	    // ClassCastException.
	    params[index++] = (primaryKey == null ?
	    					  null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)primaryKey).getId()));

	    return params;

	}
	
		/**
	 * Retrieves a Product Metric record based on a given Product Id and a null Selling code identifier.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param prodId Unique identifier for the product the records are associated with.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException
	 * Thrown if the query fails.
	 * @return A DeprecatedProductMetricDTO, or null if none is found
	 */
	public DeprecatedProductMetricDTO fetchByProductNullSellingCode( ITransactionContext transactionContext, PrimaryKey prodId )
		throws PersistenceException
	{
		// The null check sits outside the try block, so IllegalArgumentException reaches the
		// caller unchanged instead of being wrapped in PersistenceException.
		if(prodId == null)
		{
			throw new IllegalArgumentException("prodId cannot be null");
		}
	
		DeprecatedProductMetricDTO dto = null;
	
		try
		{
			Object[] params = populateFetchByProductNullSellingCodeStatement(transactionContext, prodId);
			List list = jdbctemplate.query(getFetchByProductNullSellingCodeStatement(), params, getArgumentTypes(params),
			createRowMapper());
		
			// Only the first row is returned. The statement has no ORDER BY, so if several rows
			// have this product and a null selling code, which one comes first is up to the
			// database. An empty result returns null.
			if(list.size() > 0)
			{
				dto = (DeprecatedProductMetricDTO)list.iterator().next();
			}
			
			return dto;
		}
		catch(PersistenceException pe)
		{
			// PersistenceException is caught first and rethrown as is, so the general handler
			// below does not wrap it a second time.
			throw pe;
		}
		catch(Exception sqle)
		{
            // Everything else is logged and wrapped in a PersistenceException. This includes
            // Spring's exception for a failed query and a ClassCastException from a key that is
            // not a SimplePrimaryKey.
            log.error("Caught Exception",sqle);
			throw new PersistenceException("Caught exception",sqle);
		}
	}
	
		/**
	 * Retrieves the >get record< statement that will be used by this DAO.
	 * @return The get statement as a String
	 */
	public String getFetchByProductNullSellingCodeStatement()
	{
		// SELC_ID IS NULL is written out because SELC_ID = NULL would match no row in SQL. Only
		// the product id is bound.
		String statement = "SELECT prdm.PRDM_ID,prdm.PROD_ID,prdm.SELC_ID,prdm.PRDM_DRY_WEIGHT,"
                         + "prdm.UNOM_ID_DRY_WEIGHT,prdm.PRDM_WEIGHT,prdm.UNOM_ID_WEIGHT,"
                         + "prdm.PRDM_VOLUME,prdm.UNOM_ID_VOLUME,prdm.PRDM_QUANTITY,prdm.PRDM_PER_UNIT,"
                         + "prdm.UNOM_ID_PER_UNIT,prdm.PRDM_CASE_SIZE,prdm.PRDM_NUM_LABELS,"
                         + "prdm.PRDM_BARCODE_LOCAL,prdm.PRDM_LENGTH,prdm.UNOM_ID_LENGTH,"
                         + "prdm.LCOUNT,cast(null as integer),unom_l.UNOM_CODE,unom_v.UNOM_CODE,"
                         + "unom_w.UNOM_CODE,unom_u.UNOM_CODE,prdm.UNOM_ID_UNIT FROM PRODUCT_METRIC "
                         + "prdm LEFT OUTER JOIN UNIT_OF_MEASURE unom_l ON unom_l.UNOM_ID = prdm.UNOM_ID_LENGTH  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_v ON unom_v.UNOM_ID = prdm.UNOM_ID_VOLUME  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_w ON unom_w.UNOM_ID = prdm.UNOM_ID_WEIGHT  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_u ON unom_u.UNOM_ID = prdm.UNOM_ID_UNIT "
                         + " WHERE prdm.PROD_ID = ? "
                         + "             AND prdm.SELC_ID IS NULL       ";
		return statement;
	}
	
		/**
	 * Retrieves an Object array of the SQL parameters that will be used with the fetchByProductNullSellingCode statement
	 * used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param prodId Unique identifier for the product the records are associated with.
	 * @return An Object array of the SQL parameters that will be used with the fetchByProductNullSellingCode
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateFetchByProductNullSellingCodeStatement(ITransactionContext transactionContext, PrimaryKey prodId) 
		throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int index = 0;
	
		// fetchByProductNullSellingCode calls this only after its own null check. A direct call
		// with null binds NULL, which matches no row.
		params[index++] = (prodId == null ?
							  null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)prodId).getId()));
	
		return params;
	}
	
	/**
	 * Retrieves a Product Metric record based on a given Product Id and a Selling code identifier.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param prodId Unique identifier for the product the records are associated with.
	 * @param sellingCodeId Unique identifier for the selling code the records are associated with.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException
	 * Thrown if the query fails.
	 * @return A DeprecatedProductMetricDTO, or null if none is found
	 */
	public DeprecatedProductMetricDTO fetchByProductAndSellingCode( ITransactionContext transactionContext, PrimaryKey prodId, PrimaryKey sellingCodeId )
		throws PersistenceException
	{
		if(prodId == null)
		{
			throw new IllegalArgumentException("prodId cannot be null");
		}
		// Both ids are required here. To fetch the product's row without a selling code, use
		// fetchByProductNullSellingCode, since binding null would match nothing.
		if(sellingCodeId == null)
		{
			throw new IllegalArgumentException("sellingCodeId cannot be null");
		}
	
		DeprecatedProductMetricDTO dto = null;
	
		try
		{
			Object[] params = populateFetchByProductAndSellingCodeStatement(transactionContext, prodId, sellingCodeId);
			List list = jdbctemplate.query(getFetchByProductAndSellingCodeStatement(), params, getArgumentTypes(params),
			createRowMapper());
		
			// If several rows share this product and selling code, only the first returned is
			// used, and with no ORDER BY that choice is not fixed.
			if(list.size() > 0)
			{
				dto = (DeprecatedProductMetricDTO)list.iterator().next();
			}
			
			return dto;
		}
		catch(PersistenceException pe)
		{
			throw pe;
		}
		catch(Exception sqle)
		{
            log.error("Caught Exception",sqle);
			throw new PersistenceException("Caught exception",sqle);
		}
	}
	
		/**
	 * Retrieves the >get record< statement that will be used by this DAO.
	 * @return The get statement as a String
	 */
	public String getFetchByProductAndSellingCodeStatement()
	{
		String statement = "SELECT prdm.PRDM_ID,prdm.PROD_ID,prdm.SELC_ID,prdm.PRDM_DRY_WEIGHT,"
                         + "prdm.UNOM_ID_DRY_WEIGHT,prdm.PRDM_WEIGHT,prdm.UNOM_ID_WEIGHT,"
                         + "prdm.PRDM_VOLUME,prdm.UNOM_ID_VOLUME,prdm.PRDM_QUANTITY,prdm.PRDM_PER_UNIT,"
                         + "prdm.UNOM_ID_PER_UNIT,prdm.PRDM_CASE_SIZE,prdm.PRDM_NUM_LABELS,"
                         + "prdm.PRDM_BARCODE_LOCAL,prdm.PRDM_LENGTH,prdm.UNOM_ID_LENGTH,"
                         + "prdm.LCOUNT,cast(null as integer),unom_l.UNOM_CODE,unom_v.UNOM_CODE,"
                         + "unom_w.UNOM_CODE,unom_u.UNOM_CODE,prdm.UNOM_ID_UNIT FROM PRODUCT_METRIC "
                         + "prdm LEFT OUTER JOIN UNIT_OF_MEASURE unom_l ON unom_l.UNOM_ID = prdm.UNOM_ID_LENGTH  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_v ON unom_v.UNOM_ID = prdm.UNOM_ID_VOLUME  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_w ON unom_w.UNOM_ID = prdm.UNOM_ID_WEIGHT  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_u ON unom_u.UNOM_ID = prdm.UNOM_ID_UNIT "
                         + " WHERE prdm.PROD_ID = ? "
                         + "  AND prdm.SELC_ID = ?";
		return statement;
	}
	
		/**
	 * Retrieves an Object array of the SQL parameters that will be used with the fetchByProductAndSellingCode statement
	 * used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param prodId Unique identifier for the product the records are associated with.
	 * @param sellingCodeId Unique identifier for the selling code the records are associated with.
	 * @return An Object array of the SQL parameters that will be used with the fetchByProductAndSellingCode
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateFetchByProductAndSellingCodeStatement(ITransactionContext transactionContext, PrimaryKey prodId, PrimaryKey sellingCodeId) 
		throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
		// The order must follow the placeholders: product id first, then selling code id.
		Object[] params = new Object[2];
		int index = 0;
	
		params[index++] = (prodId == null ?
							  null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)prodId).getId()));
		params[index++] = (sellingCodeId == null ?
							  null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)sellingCodeId).getId()));
	
		return params;
	}
	
	/**
	 * Retrieve all the Metrics matching a Product Id.
	 * Its SQL is a simple select all for a given product Id.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param prodId The unique prod id of the metrics
	 * @param startRecord The starting record to retrieve in the resultset.
	 * @param recordBlockSize The number of objects to include in the result set. If this is 0
	 * an empty block is returned.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException Thrown if startRecord
	 * is less than 1 or the query fails
	 * @return A RecordBlock containing any DTOs found
	 */
	public RecordBlock searchByProdId( ITransactionContext transactionContext, PrimaryKey prodId, int startRecord, int recordBlockSize )
		throws PersistenceException
	{
		
		// The start record is checked before the product id, so a call with both invalid reports
		// the start record.
		if(startRecord < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if(prodId == null)
		{
			throw new IllegalArgumentException("prodId cannot be null");
		}
	
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		// A block size of zero returns RecordBlock.EMPTY_BLOCK without running the query. Any
		// other size, negative ones included, runs it.
		if (recordBlockSize != 0)
		{
			try
			{
				Object[] params = populateSearchByProdIdStatement(transactionContext, prodId);
				// The statement has no paging, so every metric row of the product is loaded
				// whatever startRecord and recordBlockSize are, and the block holds all of them.
				list = jdbctemplate.query(getSearchByProdIdStatement(), params, getArgumentTypes(params),
				createRowMapper());
				// The last record number is startRecord + list.size() - 1. Start 1 with 3 rows
				// gives 3, start 5 with 3 rows gives 7, and an empty result from start 1 gives 0.
				recordBlock = new RecordBlock(list, startRecord, recordBlockSize, 0, startRecord + list.size() - 1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
                log.error("Caught Exception",sqle);
				throw new PersistenceException("Caught exception",sqle);
			}
		}
		return recordBlock;
	}
	
		/**
	 * Retrieves the >get record< statement that will be used by this DAO.
	 * @return The get statement as a String
	 */
	public String getSearchByProdIdStatement()
	{
		String statement = "SELECT prdm.PRDM_ID,prdm.PROD_ID,prdm.SELC_ID,prdm.PRDM_DRY_WEIGHT,"
                         + "prdm.UNOM_ID_DRY_WEIGHT,prdm.PRDM_WEIGHT,prdm.UNOM_ID_WEIGHT,"
                         + "prdm.PRDM_VOLUME,prdm.UNOM_ID_VOLUME,prdm.PRDM_QUANTITY,prdm.PRDM_PER_UNIT,"
                         + "prdm.UNOM_ID_PER_UNIT,prdm.PRDM_CASE_SIZE,prdm.PRDM_NUM_LABELS,"
                         + "prdm.PRDM_BARCODE_LOCAL,prdm.PRDM_LENGTH,prdm.UNOM_ID_LENGTH,"
                         + "prdm.LCOUNT,cast(null as integer),unom_l.UNOM_CODE,unom_v.UNOM_CODE,"
                         + "unom_w.UNOM_CODE,unom_u.UNOM_CODE,prdm.UNOM_ID_UNIT FROM PRODUCT_METRIC "
                         + "prdm LEFT OUTER JOIN UNIT_OF_MEASURE unom_l ON unom_l.UNOM_ID = prdm.UNOM_ID_LENGTH  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_v ON unom_v.UNOM_ID = prdm.UNOM_ID_VOLUME  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_w ON unom_w.UNOM_ID = prdm.UNOM_ID_WEIGHT  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_u ON unom_u.UNOM_ID = prdm.UNOM_ID_UNIT "
                         + " WHERE prdm.PROD_ID = ?";
		return statement;
	}
	
		/**
	 * Retrieves an Object array of the SQL parameters that will be used with the searchByProdId statement
	 * used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param prodId Unique identifier for the product the records are associated with.
	 * @return An Object array of the SQL parameters that will be used with the searchByProdId
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateSearchByProdIdStatement(ITransactionContext transactionContext, PrimaryKey prodId) 
		throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int index = 0;
	
		params[index++] = (prodId == null ?
							  null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)prodId).getId()));
	
		return params;
	}
	
		/**
	 * Retrieves a Product Metric record based on a given Selling Code Id.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param sellingCodeId Unique identifier for the selling code the records are associated with.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException
	 * Thrown if the query fails.
	 * @return A DeprecatedProductMetricDTO, or null if none is found
	 */
	public DeprecatedProductMetricDTO fetchBySellingCode( ITransactionContext transactionContext, PrimaryKey sellingCodeId )
		throws PersistenceException
	{
		if(sellingCodeId == null)
		{
			throw new IllegalArgumentException("sellingCodeId cannot be null");
		}
	
		DeprecatedProductMetricDTO dto = null;
	
		try
		{
			Object[] params = populateFetchBySellingCodeStatement(transactionContext, sellingCodeId);
			List list = jdbctemplate.query(getFetchBySellingCodeStatement(), params, getArgumentTypes(params),
			createRowMapper());
		
			// If several rows have this selling code, only the first returned is used, and with no
			// ORDER BY that choice is not fixed. An empty result returns null.
			if(list.size() > 0)
			{
				dto = (DeprecatedProductMetricDTO)list.iterator().next();
			}
			
			return dto;
		}
		catch(PersistenceException pe)
		{
			throw pe;
		}
		catch(Exception sqle)
		{
            log.error("Caught Exception",sqle);
			throw new PersistenceException("Caught exception",sqle);
		}
	}
	
		/**
	 * Retrieves the >get record< statement that will be used by this DAO.
	 * @return The get statement as a String
	 */
	public String getFetchBySellingCodeStatement()
	{
		String statement = "SELECT prdm.PRDM_ID,prdm.PROD_ID,prdm.SELC_ID,prdm.PRDM_DRY_WEIGHT,"
                         + "prdm.UNOM_ID_DRY_WEIGHT,prdm.PRDM_WEIGHT,prdm.UNOM_ID_WEIGHT,"
                         + "prdm.PRDM_VOLUME,prdm.UNOM_ID_VOLUME,prdm.PRDM_QUANTITY,prdm.PRDM_PER_UNIT,"
                         + "prdm.UNOM_ID_PER_UNIT,prdm.PRDM_CASE_SIZE,prdm.PRDM_NUM_LABELS,"
                         + "prdm.PRDM_BARCODE_LOCAL,prdm.PRDM_LENGTH,prdm.UNOM_ID_LENGTH,"
                         + "prdm.LCOUNT,cast(null as integer),unom_l.UNOM_CODE,unom_v.UNOM_CODE,"
                         + "unom_w.UNOM_CODE,unom_u.UNOM_CODE,prdm.UNOM_ID_UNIT FROM PRODUCT_METRIC "
                         + "prdm LEFT OUTER JOIN UNIT_OF_MEASURE unom_l ON unom_l.UNOM_ID = prdm.UNOM_ID_LENGTH  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_v ON unom_v.UNOM_ID = prdm.UNOM_ID_VOLUME  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_w ON unom_w.UNOM_ID = prdm.UNOM_ID_WEIGHT  "
                         + "LEFT OUTER JOIN UNIT_OF_MEASURE unom_u ON unom_u.UNOM_ID = prdm.UNOM_ID_UNIT "
                         + " WHERE prdm.SELC_ID = ?";
		return statement;
	}
	
		/**
	 * Retrieves an Object array of the SQL parameters that will be used with the fetchBySellingCode statement
	 * used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param sellingCodeId Unique identifier for the selling code the records are associated with.
	 * @return An Object array of the SQL parameters that will be used with the fetchBySellingCode
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateFetchBySellingCodeStatement(ITransactionContext transactionContext, PrimaryKey sellingCodeId) 
		throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int index = 0;
	
		params[index++] = (sellingCodeId == null ?
							  null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)sellingCodeId).getId()));
	
		return params;
	}
	
		/**
	 * Update product_metric records in the database. The record is only updated if the
	 * LCOUNT of the dto matches the one on the database.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO containing the record to be updated in the underlying database.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException There was a
	 * problem updating the record.
	 * @return A PersistenceEntity
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws
        PersistenceException
	{
	    // Statement number 1 is the only update statement, and getUpdateStatement and
	    // populateUpdateStatement must both accept it.
	    dto = updateImpl(transactionContext, dto, 1);
	    return dto;
	}

	/**
	 * Retrieves the update statement used by this DAO
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @return The update statement as a string
	 */
	public String getUpdateStatement(int statementNumber)
	{
		String statement;

	    switch(statementNumber)
		{
			case 1:
				// This is an optimistic lock. The row changes only while its LCOUNT still equals
				// the value the DTO carries, and the same statement raises LCOUNT by one. If
				// another writer has updated the row since it was read, no row matches. The 18 SET
				// placeholders plus the two in the WHERE clause make the 20 parameters of
				// populateUpdateStatement, in that order. PRDM_ID is set to the same key it is
				// matched on.
				statement = "UPDATE PRODUCT_METRIC SET PRDM_ID=?,PROD_ID=?,SELC_ID=?,PRDM_DRY_WEIGHT=?,"
                          + "UNOM_ID_DRY_WEIGHT=?,PRDM_WEIGHT=?,UNOM_ID_WEIGHT=?,PRDM_VOLUME=?,"
                          + "UNOM_ID_VOLUME=?,PRDM_QUANTITY=?,PRDM_PER_UNIT=?,UNOM_ID_PER_UNIT=?,"
                          + "PRDM_CASE_SIZE=?,PRDM_NUM_LABELS=?,PRDM_BARCODE_LOCAL=?,PRDM_LENGTH=?,"
                          + "UNOM_ID_LENGTH=?,UNOM_ID_UNIT=?,LCOUNT=LCOUNT+1 WHERE PRDM_ID = ? AND LCOUNT = ?";

				break;
			default:
				// Only statement 1 exists. An unknown number throws Error here, while the populate
				// methods throw SQLException or PersistenceException for the same case.
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	/**
	 * Retrieves an Object array of the SQL parameters that will be used with the update
	 * statement used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO containing the record to be updated in the underlying database.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @return An Object array of the SQL parameters that will be used with the update
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto,
		int statementNumber ) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
	    Object[] params = null;
	    int index = 0;

		switch(statementNumber)
		{
			case 1:

				// Set parameters
				params = new Object[20];

				// Throws ClassCastException if dto is not a DeprecatedProductMetricDTO. The key
				// fields are unwrapped the same way and must be SimplePrimaryKey instances.
				DeprecatedProductMetricDTO deprecatedProductMetricDTO = ( DeprecatedProductMetricDTO )dto;

				params[index++] = (deprecatedProductMetricDTO.getPrimaryKey() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getPrimaryKey()).getId()));

				params[index++] = (deprecatedProductMetricDTO.getProdId() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getProdId()).getId()));

				params[index++] = (deprecatedProductMetricDTO.getSellingCodeId() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getSellingCodeId()).getId()));

				// Decimal measures are bound as held, null included; the unit ids beside them are
				// unwrapped from their keys.
				params[index++] = (deprecatedProductMetricDTO.getDryWeight());

				params[index++] =
				    (deprecatedProductMetricDTO.getDryWeightUnom() == null ?
				     null : ( (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)
				                  deprecatedProductMetricDTO.getDryWeightUnom() ).getId() );

				params[index++] = (deprecatedProductMetricDTO.getWeight());

				params[index++] = (deprecatedProductMetricDTO.getWeightUnom() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getWeightUnom()).getId()));

				params[index++] = (deprecatedProductMetricDTO.getVolume());

				params[index++] = (deprecatedProductMetricDTO.getVolumeUnom() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getVolumeUnom()).getId()));

				// These primitive ints are boxed, so these columns are never bound as null.
				params[index++] = new Integer(deprecatedProductMetricDTO.getQuantity());

				params[index++] = (deprecatedProductMetricDTO.getPerUnit());

				params[index++] = (deprecatedProductMetricDTO.getPerUnitUnom() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getPerUnitUnom()).getId()));

				params[index++] = new Integer(deprecatedProductMetricDTO.getCaseSize());

				params[index++] = new Integer(deprecatedProductMetricDTO.getNumberLabels());

				// This is bound as a Boolean here, but createDTO reads it back as an int compared
				// with 1.
				params[index++] = new Boolean(deprecatedProductMetricDTO.getBarcodeLocal());

				params[index++] = (deprecatedProductMetricDTO.getLength());

				params[index++] = (deprecatedProductMetricDTO.getLengthUnom() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getLengthUnom()).getId()));

				params[index++] = (deprecatedProductMetricDTO.getUnitUnom() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getUnitUnom()).getId()));

				// Set where clause
				params[index++] = (deprecatedProductMetricDTO.getPrimaryKey() == null ?
				                      null : (((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)deprecatedProductMetricDTO.getPrimaryKey()).getId()));
				
				// This is bound to LCOUNT = ? and must be the count the row had when the DTO was
				// read; the statement itself raises the stored value. The DTO is then marked
				// persisted while parameters are built, before the statement has run.
				params[index++] = deprecatedProductMetricDTO.getLCount();

				// Update the state of the dto to persisted
				dto.setPersisted();

				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

	/**
	 * Creates a product metrics dto on the database. The newly generated key is set
	 * on the DTO and the persisted flag is set.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO containing the record to be created in the underlying database.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException There was a
	 * problem creating the record.
	 * @return A PersistenceEntity
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws
        PersistenceException
	{
	    dto = createImpl(transactionContext, dto, 1);
	    return dto;
	}

	/**
	 * Retrieves the insert statement used by this DAO.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @return The create statement as a string
	 */
	public String getCreateStatement(int statementNumber)
	{
		String statement;

	    switch(statementNumber)
	    {
	        case 1:
	            statement = "INSERT INTO PRODUCT_METRIC ( PRDM_ID,PROD_ID,SELC_ID,PRDM_DRY_WEIGHT,"
	                      + "UNOM_ID_DRY_WEIGHT,PRDM_WEIGHT,UNOM_ID_WEIGHT,PRDM_VOLUME,UNOM_ID_VOLUME,"
	                      + "PRDM_QUANTITY,PRDM_PER_UNIT,UNOM_ID_PER_UNIT,PRDM_CASE_SIZE,PRDM_NUM_LABELS,"
	                      + "PRDM_BARCODE_LOCAL,PRDM_LENGTH,UNOM_ID_LENGTH,UNOM_ID_UNIT,LCOUNT)"
	                      + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	            break;
	        default:
	            throw new Error("Invalid statement number");
	    }
	    return statement;
	}

	/**
	 * Retrieves the next primary key from the PRODUCT_METRIC_SEQ sequence, using the insert
	 * statement number passed in.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO from which the statement parameters will be obtained.
	 * @return A PrimaryKey that will be set in the dto
	 * @exception PersistenceException Thrown if the statementNumber is not found
	 */
	protected PrimaryKey getPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext
	    transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
	    switch(statementNumber)
	    {
	        case 1:
	            // Only statement 1 has a key, and it comes from the PRODUCT_METRIC_SEQ sequence.
	            return getNextDatabaseId(transactionContext, "PRODUCT_METRIC_SEQ");
	        default:
	            throw new PersistenceException("Invalid statement number");
	    }
	}

	/**
	 * Populates the DTO with the primary key, using the insert statement number passed in.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO from which the statement parameters will be obtained.
	 * @return void
	 * @exception PersistenceException Thrown if the statementNumber is not found
	 */
	protected void populateDTOWithPrimaryKey( com.cytelin.v21.star.framework.persistence.util.ITransactionContext
	    transactionContext, PersistenceEntity dto, int statementNumber )
		throws PersistenceException
	{
		switch(statementNumber)
		{
			// Statement 1 puts the sequence key on the DTO, and populateCreateStatement then binds
			// it as PRDM_ID.
			case 1:
				// Now set the key on the DTO
				((DeprecatedProductMetricDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Retrieves an Object array of the SQL parameters that will be used with the insert
	 * statement used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO from which the statement parameters will be obtained.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @return An Object array of the SQL parameters that will be used with the insert
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException if the statementNumber is not found
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateCreateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws java.sql.SQLException,
	    UnsupportedMethodException, PersistenceException, PersistenceException
	{
	    Object[] params = null;
	    int index = 0;
	
	    switch(statementNumber)
	    {
	        case 1:
	            // Set parameters
	            params = new Object[19];
	
	            // There are nineteen parameters, one per insert column in the same order, with
	            // LCOUNT last.
	            DeprecatedProductMetricDTO deprecatedProductMetricDTO = (DeprecatedProductMetricDTO) dto;
	
	            // New rows start with LCOUNT zero. The value is set on the DTO as well as bound,
	            // so the DTO's count equals the stored one and a later update or delete with this
	            // DTO can match on LCOUNT = ?.
	            deprecatedProductMetricDTO.setLCount( Constants.ZERO );
	
	            // PRDM_ID is the key that populateDTOWithPrimaryKey put on the DTO from
	            // PRODUCT_METRIC_SEQ. If no key has been set, null is bound for it.
	            params[index++] = (deprecatedProductMetricDTO.getPrimaryKey() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getPrimaryKey()).getId()));
	
	            params[index++] = (deprecatedProductMetricDTO.getProdId() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getProdId()).getId()));
	
	            params[index++] = (deprecatedProductMetricDTO.getSellingCodeId() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getSellingCodeId()).getId()));
	
	            params[index++] = (deprecatedProductMetricDTO.getDryWeight());
	
	            params[index++] = (deprecatedProductMetricDTO.getDryWeightUnom() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getDryWeightUnom()).getId()));
	
	            params[index++] = (deprecatedProductMetricDTO.getWeight());
	
	            params[index++] = (deprecatedProductMetricDTO.getWeightUnom() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getWeightUnom()).getId()));
	
	            params[index++] = (deprecatedProductMetricDTO.getVolume());
	
	            params[index++] = (deprecatedProductMetricDTO.getVolumeUnom() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getVolumeUnom()).getId()));
	
	            params[index++] = new Integer(deprecatedProductMetricDTO.getQuantity());
	
	            params[index++] = (deprecatedProductMetricDTO.getPerUnit());
	
	            params[index++] = (deprecatedProductMetricDTO.getPerUnitUnom() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getPerUnitUnom()).getId()));
	
	            params[index++] = new Integer(deprecatedProductMetricDTO.getCaseSize());
	
	            params[index++] = new Integer(deprecatedProductMetricDTO.getNumberLabels());
	
	            params[index++] = new Boolean(deprecatedProductMetricDTO.getBarcodeLocal());
	
	            params[index++] = (deprecatedProductMetricDTO.getLength());
	
	            params[index++] = (deprecatedProductMetricDTO.getLengthUnom() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getLengthUnom()).getId()));
	
	            params[index++] = (deprecatedProductMetricDTO.getUnitUnom() == null
	                    ? null : (((SimplePrimaryKey)deprecatedProductMetricDTO.getUnitUnom()).getId()));

                params[index++] = (deprecatedProductMetricDTO.getLCount());

	            // The DTO is marked persisted once its parameters are built, before the insert has
	            // run.
	            dto.setPersisted();
	
	            break;
	        default:
	            throw new PersistenceException("Invalid statement number");
	    }
	    return params;
	}

	/**
	 * Deletes the Product_metric record from the underlying table, using the DTO. The 
	 * LCOUNT is used to ensure that no updates have been made since the dto was retrieved.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO containing the record to be deleted in the underlying database.
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException There was a
	 * problem deleting the record.
	 * @return void
	 */
	public void delete( ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
	    deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * Retrieves the delete statement used by this DAO.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @return The delete statement as a String
	 */
	public String getDeleteStatement(int statementNumber)
	{
	    String statement;
	
		switch(statementNumber)
		{
			case 1:
				// A row is deleted only while LCOUNT still equals the DTO's value, so a row
				// updated since it was read is left in place. The two parameters from
				// populateDeleteStatement are the key, then the count.
				statement = "DELETE FROM PRODUCT_METRIC WHERE PRDM_ID = ? AND LCOUNT = ?";
				break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	/**
	 * Retrieves an Object array of the SQL parameters that will be used with the delete
	 * statement used by this DAO.
	 * @param transactionContext A unit of work transaction context which can be used to track multiple persistence
	 *     operations within a single transaction or context
	 * @param dto The DTO containing the record to be deleted in the underlying database.
	 * @param statementNumber the number of the statement upon which this is called. Useful
	 * when a DAO uses more than one statement in its operations.
	 * @return An Object array of the SQL parameters that will be used with the delete
	 * statement.
	 * @exception java.sql.SQLException Thrown if there is problems populating the statement
	 * @exception com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 * @exception PersistenceException Thrown if problem interpreting the persistence results.
	 */
	public Object[] populateDeleteStatement( 
	    ITransactionContext transactionContext,
	    PersistenceEntity dto,
		int statementNumber ) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
	{
	    Object[] params = null;

	    switch(statementNumber)
	    {
	        case 1:
	            // Set parameters
	            params = new Object[2];
	            int index = 0;
	            DeprecatedProductMetricDTO deprecatedProductMetricDTO = ( DeprecatedProductMetricDTO )dto;
	            // The order must follow the placeholders: key first, then LCOUNT, which must be
	            // the count the row was read with.
	            params[index++] = (deprecatedProductMetricDTO.getPrimaryKey() == null
	                    ? null : (((SimplePrimaryKey) deprecatedProductMetricDTO.getPrimaryKey()).getId()));
	            params[index++] = deprecatedProductMetricDTO.getLCount();
	            break;
	        default:
	            throw new SQLException("Invalid statement number");
	    }
	    return params;
	}
}
