/*
 * Reads SETTLEMENT_TERM rows into SettlementTermDTO objects and renders a DTO as an XML change
 * fragment. Each finder pairs a SQL string with an argument array from a matching populate method,
 * runs both through the inherited jdbctemplate, and maps rows with ResultMapper, which delegates
 * to createDTO. createDTO reads columns by position, so all three SELECT statements list the same
 * seven columns in the same order. A PersistenceException is passed on unchanged, and any other
 * exception is logged and wrapped in a new PersistenceException.
 */
package com.cytelin.v21.star.persistence.settlementterm;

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
 * DAO class for direct persistence of settlement term data
 *
 */
public class SettlementTermDbDAO
    extends BaseDbDAO
    implements ISettlementTermDAO {

    /**
     * Get the minimum version number of the schema this class depends on
     *
     * @return minimum version number of the required schema
     */
    public String getRequiredSchemaVersion() {
        return "3.40.10";
    }

    /**
     * Returns the XML representation of the entity
     *
     * @param dto Object representing the entity to be persisted
     * @return XML structure
     */
    
	public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {
		// The cast throws ClassCastException if another entity type is passed in.
		SettlementTermDTO l_settlementTermDTO = (SettlementTermDTO) dto;

        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='SETTLEMENT_TERM' action='").append(dto.getAction()).append("'>\n");
    
        Object o = null;
        
        // Each value is appended through its string form. A null value leaves its element out
        // entirely rather than writing an empty element.
        o = l_settlementTermDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <SETT_ID>").append(o).append("</SETT_ID>\n");
        }
        
        o = l_settlementTermDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <SETT_ID_OLD>").append(o).append("</SETT_ID_OLD>\n");
        }
        
        // Only the two description values go through formatXML; numbers and keys are appended as
        // they are. If formatXML returns null, the element is left out.
        o = formatXML(l_settlementTermDTO.getSettlementDescription());
        if (o != null) {
            buffer.append("    <SETT_DESC>").append(o).append("</SETT_DESC>\n");
        }
    
        o = formatXML(l_settlementTermDTO.getOldSettlementDescription());
        if (o != null) {
            buffer.append("    <SETT_DESC_OLD>").append(o).append("</SETT_DESC_OLD>\n");
        }

        o = l_settlementTermDTO.getSettlementDays();
        if (o != null) {
            buffer.append("    <SETT_DAYS>").append(o).append("</SETT_DAYS>\n");
        }

        // createDTO sets only the old key and old description, so for a freshly loaded DTO this
        // element and the other numeric _OLD elements appear only if something else has set them.
        o = l_settlementTermDTO.getOldSettlementDays();
        if (o != null) {
            buffer.append("    <SETT_DAYS_OLD>").append(o).append("</SETT_DAYS_OLD>\n");
        }
 
        o = l_settlementTermDTO.getSettlementMonths();
        if (o != null) {
            buffer.append("    <SETT_MONTHS>").append(o).append("</SETT_MONTHS>\n");
        }
    
        o = l_settlementTermDTO.getOldSettlementMonths();
        if (o != null) {
            buffer.append("    <SETT_MONTHS_OLD>").append(o).append("</SETT_MONTHS_OLD>\n");
        }
    
        o = l_settlementTermDTO.getSettlementDaysInMonth();
        if (o != null) {
            buffer.append("    <SETT_D_IN_MNTH>").append(o).append("</SETT_D_IN_MNTH>\n");
        }
    
        o = l_settlementTermDTO.getOldSettlementDaysInMonth();
        if (o != null) {
            buffer.append("    <SETT_D_IN_MNTH_OLD>").append(o).append("</SETT_D_IN_MNTH_OLD>\n");
        }
    
        o = l_settlementTermDTO.getSettlementMonthsInYear();
        if (o != null) {
            buffer.append("    <SETT_M_IN_YEAR>").append(o).append("</SETT_M_IN_YEAR>\n");
        }
    
        o = l_settlementTermDTO.getOldSettlementMonthsInYear();
        if (o != null) {
            buffer.append("    <SETT_M_IN_YEAR_OLD>").append(o).append("</SETT_M_IN_YEAR_OLD>\n");
        }
    
        o = l_settlementTermDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
    
        o = l_settlementTermDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
    
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     *
     * @return a row mapper producing SettlementTermDTO instances
     * @throws java.sql.SQLException
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     */
    @Override
	protected RowMapper createRowMapper()
			throws SQLException, PersistenceException {

		// The mapper holds no state, so a new one per query behaves the same as a shared one.
		return new ResultMapper();
	}
    
    /**
     * A static nested ResultSet mapping class.
     */
     protected static final class ResultMapper
        implements RowMapper {

    	
    	/**
    	 * mapRow
    	 * @param resultSet the resultSet
    	 * @param rowNum the rowNum
    	 */
    	public Object mapRow(ResultSet resultSet, int rowNum)
			throws SQLException {

             // RowMapper.mapRow can only throw SQLException, so a PersistenceException from DTO
             // creation is converted. Only its message is carried over, not the exception as a
             // cause.
             try {
                 return createDTO(resultSet);
             }
             catch (PersistenceException e) {
                 throw new SQLException( "Problem populating result: " + e.getMessage() );
             }
         }

     }

     /**
      * Static helper method that is used to produce an SimplePrimaryKey wrapper class
      * <code>null</code> is treated as a special case.
      *
      * @param bd the value of primary key
      * @return SimplePrimaryKey object wrapping its argument
      */
     protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
         // A NULL SETT_ID gives a null key rather than a key wrapping null, so getPrimaryKey
         // returns null and getChangeXML writes no SETT_ID element.
         if ( bd == null ) {
             return null;
         } else {
             return new SimplePrimaryKey(bd);
         }
     }

     /**
      *  Builds a DTO from the current row of the result set.
      */
     protected static PersistenceEntity createDTO (ResultSet rs)
     								throws SQLException, PersistenceException {

         // JDBC column indexes start at 1. The order 1 SETT_ID, 2 SETT_DESC, 3 SETT_DAYS, 4
         // SETT_MONTHS, 5 SETT_D_IN_MNTH, 6 SETT_M_IN_YEAR, 7 LCOUNT must match every SELECT list
         // in this class; adding or moving a column means changing all of them together.
         int index = 1;
         // Going through the home means a registered DTO extension is used for every row.
         SettlementTermDTO settlementTermDTO = SettlementTermDTOHome.create();


         settlementTermDTO.setPrimaryKey(simplePrimaryKey( rs.getBigDecimal( index++ ) ));
         // The old values are copied from what was just set, but only for the key and the
         // description.
         settlementTermDTO.setOldPrimaryKey(settlementTermDTO.getPrimaryKey());
         settlementTermDTO.setSettlementDescription( rs.getString( index++ ) );
         settlementTermDTO.setOldSettlementDescription(settlementTermDTO.getSettlementDescription());
         // The DTO's equals uses BigDecimal.equals, which counts scale, so the values stored here
         // decide whether two loaded rows compare equal.
         settlementTermDTO.setSettlementDays( minimiseScale (rs.getBigDecimal( index++ )) );
         settlementTermDTO.setSettlementMonths( minimiseScale (rs.getBigDecimal( index++ )) );
         settlementTermDTO.setSettlementDaysInMonth( minimiseScale (rs.getBigDecimal( index++ )) );
         settlementTermDTO.setSettlementMonthsInYear( minimiseScale (rs.getBigDecimal( index++ )) );
         settlementTermDTO.setLCount( minimiseScale (rs.getBigDecimal( index++ )) );
         // The loaded and persisted flags are set only after all seven columns are read, so an
         // SQLException from any column read propagates before the DTO is flagged.
         settlementTermDTO.setLoaded();
         settlementTermDTO.setPersisted();
     	return settlementTermDTO;
     	
     }

    /**
     * fetchByPrimaryKey
     *
     * @param transactionContext
     * @return SettlementTermDTO fetchByPrimaryKey
     */
    public  PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
            final PrimaryKey primaryKey) throws PersistenceException {

      	return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Its one placeholder matches the one-element array built by
     * populateFetchByPrimaryKeyStatement.
     */
    public String getFetchByPrimaryKeyStatement(){
    //*********************************
    //Select Statement
    //*********************************
        String statement = 
		"SELECT " +
		"sett.SETT_ID," +
		"sett.SETT_DESC," +
		"sett.SETT_DAYS," +
		"sett.SETT_MONTHS," +
		"sett.SETT_D_IN_MNTH," +
		"sett.SETT_M_IN_YEAR," +
		"sett.LCOUNT " +
		"FROM SETTLEMENT_TERM sett " +
		"WHERE sett.SETT_ID = ?";

        return statement;
    }


    /**
     * populateFetchByPrimaryKeyStatement
     *
     * @param transactionContext
     **/
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, final PrimaryKey primaryKey)
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException
    {
        //
        // fill in args
        //
        Object[] args = new Object[1];
        int i = 0;

        //size is 1 for 
	//primaryKey BigDecimal
        args[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

        return args;
    }

    /**
     * fetchSettlementTerms
     *
     * @param transactionContext
     * @param start
     * @param blockSize
     * @return RecordBlock, containing a List of SettlementTermDTO Objects
     */
    public RecordBlock fetchSettlementTerms(ITransactionContext transactionContext,
                                      int start,
                                      int blockSize)
        throws PersistenceException
    {

        //
        // Check the start value is not invalid
        //
        if (start < 1) {
            // start is 1-based; zero or a negative value is rejected before any query runs.
            throw new InvalidStartRecordException("start must be at least 1");
        }

        //
        // Check for the empty block request
        //
        List list = new ArrayList();
        // A blockSize of 0 returns EMPTY_BLOCK without touching the database; the new list is then
        // discarded.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
               //
               // Query the database
               //
                Object[] args = populateFetchSettlementTermsStatement(transactionContext);
	    	// The statement has no paging clause, so start and blockSize only reach the
	    	// RecordBlock. The last index is start + size - 1: start 3 with 5 rows gives 7, and
	    	// start 1 with no rows gives 0.
	    	list = jdbctemplate.query(getFetchSettlementTermsStatement(), args, getArgumentTypes(args) ,createRowMapper());

                //
                // Now create the RecordBlock to wrap all the records retrieved
                //
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // Rethrown as is so the general catch below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other exception, including an SQLException raised by ResultMapper, is logged
                // and wrapped with the original as the cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        //
        // return the block
        //
        return recordBlock;
    }

    public String getFetchSettlementTermsStatement(){
    //*********************************
    //Select Statement
    //*********************************
        String statement = 
		"SELECT " +
		"sett.SETT_ID," +
		"sett.SETT_DESC," +
		"sett.SETT_DAYS," +
		"sett.SETT_MONTHS," +
		"sett.SETT_D_IN_MNTH," +
		"sett.SETT_M_IN_YEAR," +
		"sett.LCOUNT " +
		"FROM SETTLEMENT_TERM sett " +
		"ORDER BY sett.SETT_ID ASC";
        // Ordering by SETT_ID gives the block a fixed row order across calls.
        return statement;
    }


    /**
     * populateFetchSettlementTermsStatement
     *
     * @param transactionContext
     */
    public Object[] populateFetchSettlementTermsStatement(ITransactionContext transactionContext)
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException
    {

        // no params
        Object[] args = null;
        // Null stands for no parameters; the statement has no placeholders to bind.
        return args;
    }

    /**
     * fetchByDescription
     *
     * @param settlementDescription
     * @return SettlementTermDTO fetchByDescription
     */
    public SettlementTermDTO fetchByDescription(ITransactionContext transactionContext,
                                                String settlementDescription)
        throws PersistenceException
    {

        if (settlementDescription == null) {
            // Thrown before the try block, so this unchecked exception reaches the caller
            // unwrapped.
            throw new IllegalArgumentException("settlementDescription cannot be null");
        }

        //
        // Query the database
        //
        SettlementTermDTO settlementTermDTO = null;
        try
        {
            Object[] args = populateFetchByDescriptionStatement(transactionContext, settlementDescription);
	    	List list = jdbctemplate.query(getFetchByDescriptionStatement(), args, getArgumentTypes(args), createRowMapper());
            // No match returns null. If several rows share a description, the first one returned
            // is used, and with no ORDER BY in the statement that choice is not fixed.
            if (list.size() > 0)
            {
                settlementTermDTO = (SettlementTermDTO)list.iterator().next();
            }
           //
            // Return the first matching record, or null if none was found
            //
            return settlementTermDTO;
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
    }

    /**
     * This is an exact equality match; this code does not trim the value or change its case.
     */
    public String getFetchByDescriptionStatement(){
    //*********************************
    //Select Statement
    //*********************************
        String statement = 
		"SELECT " +
		"sett.SETT_ID," +
		"sett.SETT_DESC," +
		"sett.SETT_DAYS," +
		"sett.SETT_MONTHS," +
		"sett.SETT_D_IN_MNTH," +
		"sett.SETT_M_IN_YEAR," +
		"sett.LCOUNT " +
		"FROM SETTLEMENT_TERM sett " +
		"WHERE sett.SETT_DESC = ?";
        return statement;
    }


    /**
     * populateFetchByDescriptionStatement
     *
     * @param settlementDescription
     */
    public Object[] populateFetchByDescriptionStatement(ITransactionContext transactionContext, String settlementDescription)
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException
    {
	    //
	    // fill in args
	    //
	    Object[] args = new Object[1];
	    int i = 0;
	    // The description is bound exactly as the caller passed it.
	    args[i++] = settlementDescription;

	    return args;
    }

}
