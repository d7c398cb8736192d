package com.cytelin.v21.star.persistence.readonly;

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

// Extends BaseDbDAO
public class DispatchNoteReadOnlyDbDAO extends BaseDbDAO implements IDispatchNoteReadOnlyDAO {

    /**
    * Retrieve the schema version number.
    */
    public String getRequiredSchemaVersion() {
        return "3.40.20";
    }

    /**
   * Express the persisted entity as an XML statement.
   *
   * @param  dto The data package that will be persisted.
   * @return  String representing the content of the data with XML tags.
   * @throws  UnsupportedMethodException Thrown if unable to produce XML for the data package.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

      // We know for a fact that the PersistenceEntity is a DispatchNoteReadOnlyDTO.

      DispatchNoteReadOnlyDTO dispatchNoteReadOnlyDTO = 
            (DispatchNoteReadOnlyDTO) dto;

      StringBuffer buffer = new StringBuffer();

      buffer.append("  <table name=''"+" action='"+dto.getAction()+"'>\n");

      Object value = null;

      // primaryKey
      value = dispatchNoteReadOnlyDTO.getPrimaryKey();
      // An element is written only for a non-null value, so a null field and an absent field
      // produce the same output.
      if (value != null)
          buffer.append("    <DISN_ID>"+value+"</DISN_ID>\n");

      // primaryKey old
      value = dispatchNoteReadOnlyDTO.getOldPrimaryKey();
      
      if (value != null)
          buffer.append("    <DISN_ID_OLD>"+value+"</DISN_ID_OLD>\n");

      // returnNumber
      value = formatXML(dispatchNoteReadOnlyDTO.getReturnNumber());
      // Only the text columns pass through formatXML. Keys, status and totals are appended using
      // their toString form.
      if (value != null)
          buffer.append("    <DISN_NUMBER>"+value+"</DISN_NUMBER>\n");

      // returnNumber old
      value = formatXML(dispatchNoteReadOnlyDTO.getOldReturnNumber());
      if (value != null)
          buffer.append("    <DISN_NUMBER_OLD>"+value+"</DISN_NUMBER_OLD>\n");

      // supplierCode
      value = formatXML(dispatchNoteReadOnlyDTO.getSupplierCode());
      if (value != null)
          buffer.append("    <SUPP_CODE>"+value+"</SUPP_CODE>\n");

      // supplierCode old
      value = formatXML(dispatchNoteReadOnlyDTO.getOldSupplierCode());
      if (value != null)
          buffer.append("    <SUPP_CODE_OLD>"+value+"</SUPP_CODE_OLD>\n");

      // supplierName
      value = formatXML(dispatchNoteReadOnlyDTO.getSupplierName());
      if (value != null)
          buffer.append("    <SUPP_NAME>"+value+"</SUPP_NAME>\n");

      // supplierName old
      value = formatXML(dispatchNoteReadOnlyDTO.getOldSupplierName());
      if (value != null)
          buffer.append("    <SUPP_NAME_OLD>"+value+"</SUPP_NAME_OLD>\n");

      // createdDate
      value = PersistenceDates.javaSqlTimestampString(dispatchNoteReadOnlyDTO.getCreatedDate());
      // Dates are written through PersistenceDates.javaSqlTimestampString, not Date.toString.
      if (value != null)
          buffer.append("    <DISN_DATE_CREATED>"+value+"</DISN_DATE_CREATED>\n");

      // createdDate old
      value = PersistenceDates.javaSqlTimestampString(dispatchNoteReadOnlyDTO.getOldCreatedDate());
      if (value != null)
          buffer.append("    <DISN_DATE_CREATED_OLD>"+value+"</DISN_DATE_CREATED_OLD>\n");

      // returnStatus
      value = dispatchNoteReadOnlyDTO.getReturnStatus();
      if (value != null)
          buffer.append("    <VALC_ID_STATUS>"+value+"</VALC_ID_STATUS>\n");

      // returnStatus old
      value = dispatchNoteReadOnlyDTO.getOldReturnStatus();
      if (value != null)
          buffer.append("    <VALC_ID_STATUS_OLD>"+value+"</VALC_ID_STATUS_OLD>\n");

      // totalValue
      value = dispatchNoteReadOnlyDTO.getTotalValue();
      if (value != null)
          buffer.append("    <total_value>"+value+"</total_value>\n");

      // totalValue old
      value = dispatchNoteReadOnlyDTO.getOldTotalValue();
      if (value != null)
          buffer.append("    <total_value_OLD>"+value+"</total_value_OLD>\n");

      // totalRetail
      value = dispatchNoteReadOnlyDTO.getTotalRetail();
      if (value != null)
          buffer.append("    <total_retail>"+value+"</total_retail>\n");

      // totalRetail old
      value = dispatchNoteReadOnlyDTO.getOldTotalRetail();
      if (value != null)
          buffer.append("    <total_retail_OLD>"+value+"</total_retail_OLD>\n");

      buffer.append("  </table>\n");
      return buffer.toString();
  }



    /**
     * Create the RowMapper that maps each result row to a DTO.
     * <p/>
     * This method uses the Spring RowMapper, and is invoked by the Spring JdbcTemplate.query method.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Maps rows of a ResultSet to PersistenceEntity objects (DTOs).
     */
    protected static final class ResultMapper implements RowMapper {
        //
        // Implementation of the RowMapper interface method
        //

        /** mapRow
         * @param resultSet current row
         * @param rowNum current row number
         * @return A DispatchNoteReadOnlyDTO object for the current row.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try
            {
                // Lets checked persistence failures leave through a RowMapper, which may only
                // throw SQLException. Only the message is carried over, not the original exception
                // as cause.
                return DispatchNoteReadOnlyDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }


    /** Populate a SimplePrimaryKey*/
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // A NULL column yields a null key, not a key wrapping null, so the setters and the XML
        // output skip it.
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Build a DTO from the current row of the result.
     *
     * @param rs incoming ResultSet instance.
     * @return    DispatchNoteReadOnlyDTO instance
     * @exception java.sql.SQLException
     * @exception PersistenceException
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, starting at 1 as JDBC requires. The reads below must keep
        // the select-list order of getSearchByStatusStatement: id, number, supplier code, supplier
        // name, created date, status, total_value, total_retail.
        int index = 1;

        DispatchNoteReadOnlyDTO dispatchNoteReadOnlyDTO = DispatchNoteReadOnlyDTOHome.create();
        // Primary value.
        dispatchNoteReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied from the value just set, so a freshly loaded DTO has old equal
        // to current for these six fields.
        dispatchNoteReadOnlyDTO.setOldPrimaryKey(dispatchNoteReadOnlyDTO.getPrimaryKey());

        // Instance value.
        dispatchNoteReadOnlyDTO.setReturnNumber(rs.getString(index++));
        dispatchNoteReadOnlyDTO.setOldReturnNumber(dispatchNoteReadOnlyDTO.getReturnNumber());

        // Instance value.
        dispatchNoteReadOnlyDTO.setSupplierCode(rs.getString(index++));
        dispatchNoteReadOnlyDTO.setOldSupplierCode(dispatchNoteReadOnlyDTO.getSupplierCode());

        // Instance value.
        dispatchNoteReadOnlyDTO.setSupplierName(rs.getString(index++));
        dispatchNoteReadOnlyDTO.setOldSupplierName(dispatchNoteReadOnlyDTO.getSupplierName());

        // Instance value.
        dispatchNoteReadOnlyDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++)));
        dispatchNoteReadOnlyDTO.setOldCreatedDate(dispatchNoteReadOnlyDTO.getCreatedDate());

        // returnStatus
        dispatchNoteReadOnlyDTO.setReturnStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
        dispatchNoteReadOnlyDTO.setOldReturnStatus(dispatchNoteReadOnlyDTO.getReturnStatus());

        // Calculated values; no old value is recorded for these.
        dispatchNoteReadOnlyDTO.setTotalValue(minimiseScale(rs.getBigDecimal(index++)));
        // old_totalValue and old_totalRetail stay null after a load.
        dispatchNoteReadOnlyDTO.setTotalRetail(minimiseScale(rs.getBigDecimal(index++)));


        // Called only after every setter above has run, since each of those went through
        // setModified while the row was being populated.
        dispatchNoteReadOnlyDTO.setLoaded();
        dispatchNoteReadOnlyDTO.setPersisted();

        // Return
        return dispatchNoteReadOnlyDTO;
    }


    /**
    * searchByStatus
    * @param transactionContext
    * @param returnStatus status to search for, must not be null
    * @param start start record (first=1)
    * @param blockSize maximum number of records to fetch
    * @return non-null RecordBlock
    * @throws PersistenceException total failure of method
    */
    public RecordBlock searchByStatus(ITransactionContext transactionContext, PrimaryKey returnStatus, int start, int blockSize) throws PersistenceException {

          // Check for invalid startRecord.
          if (start < 1) {
              // The start check runs before the null check on returnStatus, so a bad start wins
              // when both are wrong.
              throw new InvalidStartRecordException("start must be at least 1");
          }


         if (returnStatus == null) {
            // This is unchecked and is not wrapped into a PersistenceException.
            throw new IllegalArgumentException("returnStatus cannot be null");
          }

        List list = new ArrayList();
        // A blockSize of 0 returns this shared empty block without querying. A negative blockSize
        // still runs the query.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByStatusStatement(transactionContext, returnStatus);
                // The statement has no row limit, so every matching row is fetched whatever start
                // and blockSize are.
                list = (List)jdbctemplate.query(getSearchByStatusStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record is computed as start plus row count minus one. For start 1 and 5
                // rows that gives 5. For start 3 and no rows it gives 2, below start.
                recordBlock = new RecordBlock(list, start, blockSize , 0, start+list.size()-1);
            }catch (PersistenceException pe){
                // Rethrown unchanged so the generic catch below does not wrap it a second time.
                throw(pe);
            }
            catch (Exception sqle){
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    /** getSearchByStatusStatement
    */
    public String getSearchByStatusStatement()
    {
        // The comma join drops notes whose SUPP_ID matches no supplier. SUM over a note with no
        // lines gives NULL, so both totals load as null. The single ? is bound by
        // populateSearchByStatusStatement, and the column order here must match createDTO.
        String  sql = "SELECT d.DISN_ID,d.DISN_NUMBER,s.SUPP_CODE,s.SUPP_NAME,d.DISN_DATE_CREATED,d.VALC_ID_STATUS,"
                + "(SELECT SUM(dl.DINL_VAL_DISP) FROM DISPATCH_NOTE_LINE dl WHERE dl.DISN_ID = d.DISN_ID) total_value,"
                + "(SELECT SUM(dl.DINL_VAL_DISP) FROM DISPATCH_NOTE_LINE dl WHERE dl.DISN_ID = d.DISN_ID) total_retail "
                + "FROM DISPATCH_NOTE d, SUPPLIER s WHERE d.SUPP_ID = s.SUPP_ID  "
                + "AND d.VALC_ID_STATUS = ? "
                +" ORDER BY s.SUPP_CODE ASC";
        return sql;
    }



    /** populateSearchByStatusStatement
    * Prepares the bind variables for the search statement.
    */
    public Object[] populateSearchByStatusStatement(ITransactionContext transactionContext, PrimaryKey returnStatus) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int index = 0;
        // One slot for the single ? in the search statement. Adding a bind variable means resizing
        // this array to match.
        Object[] params = new Object[1];
        // Note the position of the bind variables is relative to the select statement.
         params[index++] = returnStatus == null ? null : ((SimplePrimaryKey) returnStatus).getId();

        return params;

    }
}
