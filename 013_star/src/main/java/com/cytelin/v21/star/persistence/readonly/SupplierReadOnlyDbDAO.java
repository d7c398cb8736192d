/*
 * Reads supplier rows joined to their organisation-link rows through a Spring JdbcTemplate and
 * turns each row into a SupplierReadOnlyDTO. It can also render a DTO's current and old values as
 * an XML fragment. Each search method checks its arguments, then calls its populate method to turn
 * the search-type codes into LIKE patterns and build the positional parameters. It runs the SQL
 * from its matching getter, maps every row through ResultMapper into createDTO, and wraps the list
 * in a RecordBlock. The five SELECTs share one column list, which createDTO reads by position, so
 * the two must change together.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Uses jdbctemplate, log, formatXML, minimiseScale and getArgumentTypes without declaring them in
 * this class. Every query method pairs a search method, an SQL getter and a populate method, and
 * all three must agree on placeholder count and order.
 */
public class SupplierReadOnlyDbDAO extends BaseDbDAO implements ISupplierReadOnlyDAO {

	/**
	 * Returns the required database schema version for this DAO code
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.20";
	}
	
    /**
     * Returns an XML String representing this object for archiving. Note that
     * no root element is included and so the string may not necessarily be
     * well-formed.
     *
	 * @param dto - PersistenceEntity
	 * @return String
	 * @throws UnsupportedMethodException
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {		
		// The cast throws ClassCastException if any other PersistenceEntity type is passed in,
		// before anything is written to the buffer.
		SupplierReadOnlyDTO supplierReadOnlyDTO = (SupplierReadOnlyDTO)dto;
		StringBuffer buffer = new StringBuffer();

		// Opens the wrapper element with the DTO's action as an attribute; the matching close tag
		// is appended just before the return, and each field element sits on its own indented
		// line.
		buffer.append("  <table name='").append("").append("' action='").append(dto.getAction()).append("'>\n");

		Object o = null;

		// The key is written through its string form. A null key writes no element at all, so a
		// reader of this XML must treat a missing element as null rather than empty.
		o = supplierReadOnlyDTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <SUPP_ID>").append(o).append("</SUPP_ID>\n");
		}
		
		// Old values are written beside current ones so a consumer can compare the two; since
		// createDTO copies each loaded value into its old field, an unmodified DTO yields
		// identical pairs.
		o = supplierReadOnlyDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <SUPP_ID_OLD>").append(o).append("</SUPP_ID_OLD>\n");
		}
		
		// String fields pass through the inherited formatXML before being appended, and the null
		// test is made on its result rather than on the raw getter value.
		o = formatXML(supplierReadOnlyDTO.getSupplierCode());
		if (o != null) {
			buffer.append("    <SUPP_CODE>").append(o).append("</SUPP_CODE>\n");
		}
		
		o = formatXML(supplierReadOnlyDTO.getOldSupplierCode());
		if (o != null) {
			buffer.append("    <SUPP_CODE_OLD>").append(o).append("</SUPP_CODE_OLD>\n");
		}
		
		o = formatXML(supplierReadOnlyDTO.getSupplierName());
		if (o != null) {
			buffer.append("    <SUPP_NAME>").append(o).append("</SUPP_NAME>\n");
		}
		
		o = formatXML(supplierReadOnlyDTO.getOldSupplierName());
		if (o != null) {
			buffer.append("    <SUPP_NAME_OLD>").append(o).append("</SUPP_NAME_OLD>\n");
		}
		
		// The status and type ids are SimplePrimaryKey objects, or null when the database column
		// was null (see simplePrimaryKey), in which case the element is left out.
		o = supplierReadOnlyDTO.getValcIdStatus();
		if (o != null) {
			buffer.append("    <VALC_ID_SOL_STATUS>").append(o).append("</VALC_ID_SOL_STATUS>\n");
		}
		
		o = supplierReadOnlyDTO.getOldValcIdStatus();
		if (o != null) {
			buffer.append("    <VALC_ID_SOL_STATUS_OLD>").append(o).append("</VALC_ID_SOL_STATUS_OLD>\n");
		}
		
		o = supplierReadOnlyDTO.getValcIdType();
		if (o != null) {
			buffer.append("    <VALC_ID_SUPPLY>").append(o).append("</VALC_ID_SUPPLY>\n");
		}
		
		o = supplierReadOnlyDTO.getOldValcIdType();
		if (o != null) {
			buffer.append("    <VALC_ID_SUPPLY_OLD>").append(o).append("</VALC_ID_SUPPLY_OLD>\n");
		}
		
		// Lead time holds the BigDecimal as scaled by minimiseScale at load time, so the text
		// written here is that scaled value's string form.
		o = supplierReadOnlyDTO.getLeadTime();
		if (o != null) {
			buffer.append("    <SOL_LEAD_TIME>").append(o).append("</SOL_LEAD_TIME>\n");
		}
		
		o = supplierReadOnlyDTO.getOldLeadTime();
		if (o != null) {
			buffer.append("    <SOL_LEAD_TIME_OLD>").append(o).append("</SOL_LEAD_TIME_OLD>\n");
		}

		// Day flags are never omitted: each boolean is written as 1 or 0, matching the equals-1
		// test createDTO applies when reading them, so a flag loaded as 1 is written back as
		// <SOL_DEL_MON>1</SOL_DEL_MON>.
		buffer.append("    <SOL_DEL_MON>").append(supplierReadOnlyDTO.getDeliveryMonday() ? 1 : 0).append("</SOL_DEL_MON>\n");

		buffer.append("    <SOL_DEL_MON_OLD>").append(supplierReadOnlyDTO.getOldDeliveryMonday() ? 1 : 0).append("</SOL_DEL_MON_OLD>\n");

		buffer.append("    <SOL_DEL_TUE>").append(supplierReadOnlyDTO.getDeliveryTuesday() ? 1 : 0).append("</SOL_DEL_TUE>\n");

		buffer.append("    <SOL_DEL_TUE_OLD>").append(supplierReadOnlyDTO.getOldDeliveryTuesday() ? 1 : 0).append("</SOL_DEL_TUE_OLD>\n");

		buffer.append("    <SOL_DEL_WED>").append(supplierReadOnlyDTO.getDeliveryWednesday() ? 1 : 0).append("</SOL_DEL_WED>\n");

		buffer.append("    <SOL_DEL_WED_OLD>").append(supplierReadOnlyDTO.getOldDeliveryWednesday() ? 1 : 0).append("</SOL_DEL_WED_OLD>\n");

		buffer.append("    <SOL_DEL_THU>").append(supplierReadOnlyDTO.getDeliveryThursday() ? 1 : 0).append("</SOL_DEL_THU>\n");

		buffer.append("    <SOL_DEL_THU_OLD>").append(supplierReadOnlyDTO.getOldDeliveryThursday() ? 1 : 0).append("</SOL_DEL_THU_OLD>\n");

		buffer.append("    <SOL_DEL_FRI>").append(supplierReadOnlyDTO.getDeliveryFriday() ? 1 : 0).append("</SOL_DEL_FRI>\n");

		buffer.append("    <SOL_DEL_FRI_OLD>").append(supplierReadOnlyDTO.getOldDeliveryFriday() ? 1 : 0).append("</SOL_DEL_FRI_OLD>\n");

		buffer.append("    <SOL_DEL_SAT>").append(supplierReadOnlyDTO.getDeliverySaturday() ? 1 : 0).append("</SOL_DEL_SAT>\n");

		buffer.append("    <SOL_DEL_SAT_OLD>").append(supplierReadOnlyDTO.getOldDeliverySaturday() ? 1 : 0).append("</SOL_DEL_SAT_OLD>\n");

		buffer.append("    <SOL_DEL_SUN>").append(supplierReadOnlyDTO.getDeliverySunday() ? 1 : 0).append("</SOL_DEL_SUN>\n");

		buffer.append("    <SOL_DEL_SUN_OLD>").append(supplierReadOnlyDTO.getOldDeliverySunday() ? 1 : 0).append("</SOL_DEL_SUN_OLD>\n");

		// Transmission flags follow the same 1/0 encoding as the delivery flags, seven days each
		// with an old value beside every current one.
		buffer.append("    <SOL_TRANS_MON>").append(supplierReadOnlyDTO.getTransmissionMonday() ? 1 : 0).append("</SOL_TRANS_MON>\n");

		buffer.append("    <SOL_TRANS_MON_OLD>").append(supplierReadOnlyDTO.getOldTransmissionMonday() ? 1 : 0).append("</SOL_TRANS_MON_OLD>\n");

		buffer.append("    <SOL_TRANS_TUE>").append(supplierReadOnlyDTO.getTransmissionTuesday() ? 1 : 0).append("</SOL_TRANS_TUE>\n");

		buffer.append("    <SOL_TRANS_TUE_OLD>").append(supplierReadOnlyDTO.getOldTransmissionTuesday() ? 1 : 0).append("</SOL_TRANS_TUE_OLD>\n");

		buffer.append("    <SOL_TRANS_WED>").append(supplierReadOnlyDTO.getTransmissionWednesday() ? 1 : 0).append("</SOL_TRANS_WED>\n");

		buffer.append("    <SOL_TRANS_WED_OLD>").append(supplierReadOnlyDTO.getOldTransmissionWednesday() ? 1 : 0).append("</SOL_TRANS_WED_OLD>\n");

		buffer.append("    <SOL_TRANS_THU>").append(supplierReadOnlyDTO.getTransmissionThursday() ? 1 : 0).append("</SOL_TRANS_THU>\n");

		buffer.append("    <SOL_TRANS_THU_OLD>").append(supplierReadOnlyDTO.getOldTransmissionThursday() ? 1 : 0).append("</SOL_TRANS_THU_OLD>\n");

		buffer.append("    <SOL_TRANS_FRI>").append(supplierReadOnlyDTO.getTransmissionFriday() ? 1 : 0).append("</SOL_TRANS_FRI>\n");

		buffer.append("    <SOL_TRANS_FRI_OLD>").append(supplierReadOnlyDTO.getOldTransmissionFriday() ? 1 : 0).append("</SOL_TRANS_FRI_OLD>\n");

		buffer.append("    <SOL_TRANS_SAT>").append(supplierReadOnlyDTO.getTransmissionSaturday() ? 1 : 0).append("</SOL_TRANS_SAT>\n");

		buffer.append("    <SOL_TRANS_SAT_OLD>").append(supplierReadOnlyDTO.getOldTransmissionSaturday() ? 1 : 0).append("</SOL_TRANS_SAT_OLD>\n");

		buffer.append("    <SOL_TRANS_SUN>").append(supplierReadOnlyDTO.getTransmissionSunday() ? 1 : 0).append("</SOL_TRANS_SUN>\n");

		buffer.append("    <SOL_TRANS_SUN_OLD>").append(supplierReadOnlyDTO.getOldTransmissionSunday() ? 1 : 0).append("</SOL_TRANS_SUN_OLD>\n");
		
		// Maximum days is nullable and, like lead time, is skipped entirely when null.
		o = supplierReadOnlyDTO.getMaxDays();
		if (o != null) {
			buffer.append("    <SOL_DEL_MAX_DAYS>").append(o).append("</SOL_DEL_MAX_DAYS>\n");
		}
		
		o = supplierReadOnlyDTO.getOldMaxDays();
		if (o != null) {
			buffer.append("    <SOL_DEL_MAX_DAYS_OLD>").append(o).append("</SOL_DEL_MAX_DAYS_OLD>\n");
		}

		// The type and status constants from the joined validation codes are not written; the
		// fragment holds only supplier and link columns plus their old values.
		buffer.append("  </table>\n");

		return buffer.toString();
	}	

    /**
	 * @return RowMapper
	 */
	protected RowMapper createRowMapper() 
                	throws SQLException, 
                	       PersistenceException {
		// A new stateless mapper is returned on every call; all its work is done by the static
		// createDTO, so sharing one instance would behave the same.
		return new ResultMapper();
	}
	
	/**
	 * Inner class that maps ResultSets to DTO objects.
	 */
	protected final static class ResultMapper 
		implements RowMapper {

        /**
         * Maps the current row to a SupplierReadOnlyDTO.
		 * @param rs - ResultSet
		 * @param rowNum - int
		 * @return Object
		 * @throws SQLException
		 */
		public Object mapRow(ResultSet rs, int rowNum) 
			throws SQLException {
			try {
				// rowNum is ignored; each row is mapped independently from the cursor's current
				// position.
				return createDTO(rs);
			} catch (PersistenceException pe) {
				// RowMapper.mapRow may only throw SQLException, so a PersistenceException from DTO
				// creation is converted here; only its message text is carried over, not the
				// exception as a cause.
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * @param value - BigDecimal
	 * @return SimplePrimaryKey
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
		// Keeps nullable id columns null instead of wrapping a null value; used for the supplier
		// id and both validation-code ids read in createDTO.
		return value == null ? null : new SimplePrimaryKey(value);
	}

	/**
	 * @param rs - ResultSet
	 * @return PersistenceEntity
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) 
		throws SQLException, 
		       PersistenceException {
		// JDBC column indexes start at 1. The index is bumped after every read, so the order of
		// reads below must match the SELECT list exactly: 23 columns, from SUPP_ID at 1 to the
		// status constant at 23.
		int index = 1;
		SupplierReadOnlyDTO supplierReadOnlyDTO = SupplierReadOnlyDTOHome.create();

		// primary key
		supplierReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each old field is set to the value just loaded, so a freshly read DTO reports no
		// difference between current and old values.
		supplierReadOnlyDTO.setOldPrimaryKey(supplierReadOnlyDTO.getPrimaryKey());	
		
		// non primary key fields
		supplierReadOnlyDTO.setSupplierCode(rs.getString(index++));
		supplierReadOnlyDTO.setOldSupplierCode(supplierReadOnlyDTO.getSupplierCode());

		supplierReadOnlyDTO.setSupplierName(rs.getString(index++));
		supplierReadOnlyDTO.setOldSupplierName(supplierReadOnlyDTO.getSupplierName());

		// Columns 4 and 5 are the status and type validation-code ids from the link table, each
		// wrapped as a key or left null.
		supplierReadOnlyDTO.setValcIdStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
		supplierReadOnlyDTO.setOldValcIdStatus(supplierReadOnlyDTO.getValcIdStatus());

		supplierReadOnlyDTO.setValcIdType(simplePrimaryKey(rs.getBigDecimal(index++)));
		supplierReadOnlyDTO.setOldValcIdType(supplierReadOnlyDTO.getValcIdType());

		// Column 6; the inherited minimiseScale is applied before storing, and the same scaled
		// value becomes the old value.
		supplierReadOnlyDTO.setLeadTime(minimiseScale(rs.getBigDecimal(index++)));
		supplierReadOnlyDTO.setOldLeadTime(supplierReadOnlyDTO.getLeadTime());

		// JDBC getInt returns 0 for SQL NULL, so a null flag reads as false; only exactly 1 counts
		// as true, and any other number such as 2 is also false. Delivery flags occupy columns 7
		// to 13, Monday first.
		supplierReadOnlyDTO.setDeliveryMonday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliveryMonday(supplierReadOnlyDTO.getDeliveryMonday());

		supplierReadOnlyDTO.setDeliveryTuesday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliveryTuesday(supplierReadOnlyDTO.getDeliveryTuesday());

		supplierReadOnlyDTO.setDeliveryWednesday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliveryWednesday(supplierReadOnlyDTO.getDeliveryWednesday());

		supplierReadOnlyDTO.setDeliveryThursday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliveryThursday(supplierReadOnlyDTO.getDeliveryThursday());

		supplierReadOnlyDTO.setDeliveryFriday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliveryFriday(supplierReadOnlyDTO.getDeliveryFriday());

		supplierReadOnlyDTO.setDeliverySaturday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliverySaturday(supplierReadOnlyDTO.getDeliverySaturday());

		supplierReadOnlyDTO.setDeliverySunday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldDeliverySunday(supplierReadOnlyDTO.getDeliverySunday());

		// Transmission flags occupy columns 14 to 20, Monday first, with the same equals-1 rule as
		// the delivery flags.
		supplierReadOnlyDTO.setTransmissionMonday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionMonday(supplierReadOnlyDTO.getTransmissionMonday());

		supplierReadOnlyDTO.setTransmissionTuesday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionTuesday(supplierReadOnlyDTO.getTransmissionTuesday());

		supplierReadOnlyDTO.setTransmissionWednesday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionWednesday(supplierReadOnlyDTO.getTransmissionWednesday());

		supplierReadOnlyDTO.setTransmissionThursday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionThursday(supplierReadOnlyDTO.getTransmissionThursday());

		supplierReadOnlyDTO.setTransmissionFriday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionFriday(supplierReadOnlyDTO.getTransmissionFriday());

		supplierReadOnlyDTO.setTransmissionSaturday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionSaturday(supplierReadOnlyDTO.getTransmissionSaturday());

		supplierReadOnlyDTO.setTransmissionSunday(rs.getInt(index++) == 1);
		supplierReadOnlyDTO.setOldTransmissionSunday(supplierReadOnlyDTO.getTransmissionSunday());

		// Column 21, scaled the same way as lead time.
		supplierReadOnlyDTO.setMaxDays(minimiseScale(rs.getBigDecimal(index++)));
		supplierReadOnlyDTO.setOldMaxDays(supplierReadOnlyDTO.getMaxDays());
		
		// type and status constants from the joined validation codes
		supplierReadOnlyDTO.setTypeConstant(rs.getInt(index++));
		// Column 22 comes from the left outer join on the type code; when the link has no type, or
		// the id matches no validation_code row, the value is SQL NULL and getInt gives 0. So a
		// typeConstant of 0 cannot be told apart from a real constant of 0.
		supplierReadOnlyDTO.setOldTypeConstant(supplierReadOnlyDTO.getTypeConstant());
		// Column 23 comes from the inner join on the status code, so the join itself never makes
		// it null.
		supplierReadOnlyDTO.setStatusConstant(rs.getInt(index++));
		supplierReadOnlyDTO.setOldStatusConstant(supplierReadOnlyDTO.getStatusConstant());


		// These state flags are set only after every field and its old copy are filled, so the DTO
		// is marked as loaded and persisted in its final shape.
		supplierReadOnlyDTO.setLoaded();
		supplierReadOnlyDTO.setPersisted();

		return supplierReadOnlyDTO;
	}

    
    /**
     * Returns a block of records for the specified criteria.
     *
     * @param transactionContext the TransactionContext to execute the call in.
     * @param supplierCode Search parameter
     * @param codeSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param supplierName Search parameter
     * @param nameSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param orgu the supplied Orgu.pk attribute
     * @param start the number of the first record, at least 1
     * @param blockSize the number of records to return
     * @return a non-null RecordBlock, empty if no elements found.
     * @exception PersistenceException thrown wrapping any other exception.
     */
    public RecordBlock searchByCodeOrName(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    BigDecimal orgu, 
            									  int start, int blockSize)
        throws PersistenceException {
        // Checked before the null checks and outside the try block, so InvalidStartRecordException
        // reaches the caller unwrapped; with start 0 nothing else is examined.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

		// The null checks are needed because the pattern building concatenates strings: a null
		// code with search type 1 would become the literal pattern "null%". These
		// IllegalArgumentExceptions are also thrown outside the try, so they are not wrapped.
		if (supplierCode == null)
		{
			throw new IllegalArgumentException("supplierCode cannot be null");		
		}

		if (supplierName == null)
		{
			throw new IllegalArgumentException("supplierName cannot be null");		
		}

		// The organisation id is bound as the third parameter; a null there would compare as NULL
		// in SQL and match no rows, so it is rejected here instead.
		if (orgu == null)
		{
			throw new IllegalArgumentException("orgu cannot be null");		
		}

        List list = new ArrayList();
        // This shared empty block is what is returned when blockSize is 0; otherwise it is
        // replaced with a block built from the query.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // Only zero skips the query; a negative blockSize still runs it and is passed on to
        // RecordBlock.
        if (blockSize != 0) { // Don't hit the database if we're not going to return results
            try {
                // Search-type codes outside 0 to 3 make the populate method throw
                // UnknownSearchTypeException, which reaches the caller either rethrown directly or
                // wrapped by the catch below.
                final Object[] params=populateSearchByCodeOrNameStatement(transactionContext,
        									    supplierCode, 
        									    codeSearchType, 
        									    supplierName, 
        									    nameSearchType, 
        									    orgu);
                // The SQL has no row limit, so every matching row is fetched and mapped; start and
                // blockSize only reach the RecordBlock. The params array order must match the
                // placeholder order in the statement.
                list = jdbctemplate.query(getSearchByCodeOrNameStatement(),params,getArgumentTypes(params),this.createRowMapper());
                // The last argument is the end record number: with start 21 and 7 rows it is 27,
                // and with no rows it is 20, one below start.
                recordBlock = new RecordBlock(
                    list,
                    start,
                    blockSize,
                    0,
                    (start+list.size())-1    // end=start+list.size()-1 not recordCount
                );

            } catch (PersistenceException pe) {
                // Rethrown unchanged so persistence errors raised inside the try are not wrapped a
                // second time.
                throw pe;
            } catch (Exception sqle) {
                // Any other failure, such as a JDBC error from the template, is logged and then
                // wrapped with the original as its cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the SQL searching suppliers by code or name within an
     * organisation unit.
     *
     * @return the SQL statement
     */
    public String getSearchByCodeOrNameStatement() {
        // The comma join with the WHERE equality gives one row per supplier-organisation link. The
        // left outer join keeps links without a type; the inner join drops links whose status id
        // has no validation_code row. UPPER on both sides makes matching case-insensitive, and the
        // OR means a row qualifies when either code or name matches. Placeholders in order: code
        // pattern, name pattern, organisation id.
        return "SELECT"
        +" s.SUPP_ID"
        +",s.SUPP_CODE"
        +",s.SUPP_NAME"
        +",sol.VALC_ID_SOL_STATUS"
        +",sol.VALC_ID_SUPPLY"
        +",sol.SOL_LEAD_TIME"
        +",sol.SOL_DEL_MON"
        +",sol.SOL_DEL_TUE"
        +",sol.SOL_DEL_WED"
        +",sol.SOL_DEL_THU"
        +",sol.SOL_DEL_FRI"
        +",sol.SOL_DEL_SAT"
        +",sol.SOL_DEL_SUN"
        +",sol.SOL_TRANS_MON"
        +",sol.SOL_TRANS_TUE"
        +",sol.SOL_TRANS_WED"
        +",sol.SOL_TRANS_THU"
        +",sol.SOL_TRANS_FRI"
        +",sol.SOL_TRANS_SAT"
        +",sol.SOL_TRANS_SUN"
        +",sol.SOL_DEL_MAX_DAYS"
        +",valc_type.valc_const"
        +",valc_status.valc_const"
        +" FROM SUPPLIER s"
        +", SUPP_ORGU_LINK sol "
        +" left outer join validation_code valc_type on valc_type.valc_id = sol.VALC_ID_SUPPLY"
        +" inner join validation_code valc_status on valc_status.valc_id = sol.VALC_ID_SOL_STATUS"
 		+" WHERE sol.SUPP_ID = s.SUPP_ID "
 		+" AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))"
 		+" AND sol.ORGU_ID = ?"
        +" ORDER BY s.SUPP_CODE ASC";
    }
    
    /**
     * Populates paramaters for query.
     * @param transactionContext
     * @param orgu the supplied Orgu.pk attribute
     * @return the query parameters
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateSearchByCodeOrNameStatement(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    BigDecimal orgu )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException, 
               UnknownSearchTypeException 
    {
        // Three slots, one per placeholder of the matching statement: code, name, organisation id.
        Object[] params = new Object[3]; // preset array size
        int index = 0;
        // Type 0 leaves the text as given, but it is still used with LIKE, so any % or _ typed by
        // the caller still acts as a wildcard. For input AB: type 1 gives AB%, type 2 gives %AB,
        // type 3 gives %AB%.
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                // Strings are immutable, so this rebinds only the local parameter; the caller's
                // string is unchanged.
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                // Any code outside 0 to 3 fails here before the parameter array is returned, so no
                // query is run.
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[index++] = supplierCode;
        // The name pattern uses the same 0 to 3 mapping, chosen independently of the code's type;
        // both patterns are ORed in the SQL, so a loose name pattern widens the result even when
        // the code pattern is exact.
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[index++] = supplierName;
        // The organisation id is bound as given and compared with sol.ORGU_ID.
        params[index++] = orgu;
        return params;
    }

    /**
     * Returns a block of records for the specified criteria.
     *
     * @param transactionContext the TransactionContext to execute the call in.
     * @param supplierCode Search parameter
     * @param codeSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param supplierName Search parameter
     * @param nameSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param start the number of the first record, at least 1
     * @param blockSize the number of records to return
     * @return a non-null RecordBlock, empty if no elements found.
     * @exception PersistenceException thrown wrapping any other exception.
     */
    public RecordBlock searchByCodeOrNameNoOrgu(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
            									  int start, int blockSize)
        throws PersistenceException {
        // Unlike the organisation search there is no organisation argument to check; the start and
        // null rules are otherwise the same.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

		if (supplierCode == null)
		{
			throw new IllegalArgumentException("supplierCode cannot be null");		
		}

		if (supplierName == null)
		{
			throw new IllegalArgumentException("supplierName cannot be null");		
		}

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // As in the organisation search, only a blockSize of 0 avoids the query and returns the
        // shared empty block.
        if (blockSize != 0) { // Don't hit the database if we're not going to return results
            try {
                // The organisation-free populate method returns two parameters, matching the two
                // placeholders of its statement.
                final Object[] params=populateSearchByCodeOrNameNoOrguStatement(transactionContext,
        									    supplierCode, 
        									    codeSearchType, 
        									    supplierName, 
        									    nameSearchType);
                // All matching rows across every organisation are fetched and mapped; there is no
                // paging in the SQL.
                list = jdbctemplate.query(getSearchByCodeOrNameNoOrguStatement(),params,getArgumentTypes(params),this.createRowMapper());
                // End is start plus row count minus one, as in the other searches: start 1 with 3
                // rows gives 3.
                recordBlock = new RecordBlock(
                    list,
                    start,
                    blockSize,
                    0,
                    (start+list.size())-1    // end=start+list.size()-1 not recordCount
                );

            } catch (PersistenceException pe) {
                // Persistence errors pass through unwrapped; everything else is logged and wrapped
                // below.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the SQL searching suppliers by code or name in all
     * organisation units.
     *
     * @return the SQL statement
     */
    public String getSearchByCodeOrNameNoOrguStatement() {
        // Without an organisation filter, a supplier linked to several organisations returns one
        // row per link, each mapped to its own DTO carrying the same SUPP_ID. Only the code and
        // name placeholders remain.
        return "SELECT"
        +" s.SUPP_ID"
        +",s.SUPP_CODE"
        +",s.SUPP_NAME"
        +",sol.VALC_ID_SOL_STATUS"
        +",sol.VALC_ID_SUPPLY"
        +",sol.SOL_LEAD_TIME"
        +",sol.SOL_DEL_MON"
        +",sol.SOL_DEL_TUE"
        +",sol.SOL_DEL_WED"
        +",sol.SOL_DEL_THU"
        +",sol.SOL_DEL_FRI"
        +",sol.SOL_DEL_SAT"
        +",sol.SOL_DEL_SUN"
        +",sol.SOL_TRANS_MON"
        +",sol.SOL_TRANS_TUE"
        +",sol.SOL_TRANS_WED"
        +",sol.SOL_TRANS_THU"
        +",sol.SOL_TRANS_FRI"
        +",sol.SOL_TRANS_SAT"
        +",sol.SOL_TRANS_SUN"
        +",sol.SOL_DEL_MAX_DAYS"
        +",valc_type.valc_const"
        +",valc_status.valc_const"
        +" FROM SUPPLIER s"
        +", SUPP_ORGU_LINK sol "
        +" left outer join validation_code valc_type on valc_type.valc_id = sol.VALC_ID_SUPPLY"
        +" inner join validation_code valc_status on valc_status.valc_id = sol.VALC_ID_SOL_STATUS"
 		+" WHERE sol.SUPP_ID = s.SUPP_ID "
 		+" AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))"
        +" ORDER BY s.SUPP_CODE ASC";
    }
    
    /**
     * Populates paramaters for query.
     * @param transactionContext
     * @return the query parameters
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateSearchByCodeOrNameNoOrguStatement(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException, 
               UnknownSearchTypeException 
    {
        // Two slots, matching the code and name placeholders; writing a third value here would
        // overflow the array.
        Object[] params = new Object[2]; // preset array size
        int index = 0;
        // Same pattern mapping as the other populate methods: 0 as given, 1 adds a trailing %, 2 a
        // leading %, 3 both.
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // Code pattern first, then name, in placeholder order.
        params[index++] = supplierCode;
        // The name pattern is built separately from the code pattern and can use a different
        // search type.
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[index++] = supplierName;
        return params;
    }

    /**
     * Returns a block of records for the specified criteria.
     *
     * @param transactionContext the TransactionContext to execute the call in.
     * @param supplierCode Search parameter
     * @param codeSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param supplierName Search parameter
     * @param nameSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param start the number of the first record, at least 1
     * @param blockSize the number of records to return
     * @return a non-null RecordBlock, empty if no elements found.
     * @exception PersistenceException thrown wrapping any other exception.
     */
    public RecordBlock searchByCodeOrNameAndStatus(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    int statusConstant, 
            									  int start, int blockSize)
        throws PersistenceException {
        // Same argument rules as the other searches; the status constant is a primitive int and so
        // needs no null check.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

		if (supplierCode == null)
		{
			throw new IllegalArgumentException("supplierCode cannot be null");		
		}

		if (supplierName == null)
		{
			throw new IllegalArgumentException("supplierName cannot be null");		
		}

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 returns the shared empty block without touching the database.
        if (blockSize != 0) { // Don't hit the database if we're not going to return results
            try {
                // The status constant goes in as the third parameter, after the two patterns.
                final Object[] params=populateSearchByCodeOrNameAndStatusStatement(transactionContext,
        									    supplierCode, 
        									    codeSearchType, 
        									    supplierName, 
        									    nameSearchType, 
        									    statusConstant);
                // Every matching row is mapped; start and blockSize only shape the RecordBlock.
                list = jdbctemplate.query(getSearchByCodeOrNameAndStatusStatement(),params,getArgumentTypes(params),this.createRowMapper());
                // With start 5 and 2 rows the end record is 6.
                recordBlock = new RecordBlock(
                    list,
                    start,
                    blockSize,
                    0,
                    (start+list.size())-1    // end=start+list.size()-1 not recordCount
                );

            } catch (PersistenceException pe) {
                // Rethrows persistence errors unchanged and wraps any other exception after
                // logging it.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the SQL searching suppliers by code or name with a given
     * status constant.
     *
     * @return the SQL statement
     */
    public String getSearchByCodeOrNameAndStatusStatement() {
        // Same joins and pattern test as the other statements, narrowed to links whose status code
        // row has the given constant; this is the value createDTO reads into statusConstant from
        // column 23.
        return "SELECT"
        +" s.SUPP_ID"
        +",s.SUPP_CODE"
        +",s.SUPP_NAME"
        +",sol.VALC_ID_SOL_STATUS"
        +",sol.VALC_ID_SUPPLY"
        +",sol.SOL_LEAD_TIME"
        +",sol.SOL_DEL_MON"
        +",sol.SOL_DEL_TUE"
        +",sol.SOL_DEL_WED"
        +",sol.SOL_DEL_THU"
        +",sol.SOL_DEL_FRI"
        +",sol.SOL_DEL_SAT"
        +",sol.SOL_DEL_SUN"
        +",sol.SOL_TRANS_MON"
        +",sol.SOL_TRANS_TUE"
        +",sol.SOL_TRANS_WED"
        +",sol.SOL_TRANS_THU"
        +",sol.SOL_TRANS_FRI"
        +",sol.SOL_TRANS_SAT"
        +",sol.SOL_TRANS_SUN"
        +",sol.SOL_DEL_MAX_DAYS"
        +",valc_type.valc_const"
        +",valc_status.valc_const"
        +" FROM SUPPLIER s"
        +", SUPP_ORGU_LINK sol "
        +" left outer join validation_code valc_type on valc_type.valc_id = sol.VALC_ID_SUPPLY"
        +" inner join validation_code valc_status on valc_status.valc_id = sol.VALC_ID_SOL_STATUS"
 		+" WHERE sol.SUPP_ID = s.SUPP_ID "
 		+" AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))"
        +" AND valc_status.valc_const = ? "
        +" ORDER BY s.SUPP_CODE ASC";
    }
    
    /**
     * Populates paramaters for query.
     * @param transactionContext
     * @param statusConstant
     * @return the query parameters
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateSearchByCodeOrNameAndStatusStatement(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    int statusConstant )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException, 
               UnknownSearchTypeException 
    {
        // Three slots: code pattern, name pattern, status constant.
        Object[] params = new Object[3]; // preset array size
        int index = 0;
        // Pattern building is identical to the other populate methods and throws on codes outside
        // 0 to 3.
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // The code pattern fills the first placeholder.
        params[index++] = supplierCode;
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        // The name pattern fills the second placeholder.
        params[index++] = supplierName;
        // The int is boxed so it can sit in the Object array bound by the template.
        params[index++] = new Integer(statusConstant);
        return params;
    }

    /**
     * Returns a block of records for the specified criteria.
     *
     * @param transactionContext the TransactionContext to execute the call in.
     * @param supplierCode Search parameter
     * @param codeSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param supplierName Search parameter
     * @param nameSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param start the number of the first record, at least 1
     * @param blockSize the number of records to return
     * @return a non-null RecordBlock, empty if no elements found.
     * @exception PersistenceException thrown wrapping any other exception.
     */
    public RecordBlock searchByCodeOrNameAndType(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    int typeConstant, 
            									  int start, int blockSize)
        throws PersistenceException {
        // Same start and null checks as the other searches, thrown before any database work.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

		if (supplierCode == null)
		{
			throw new IllegalArgumentException("supplierCode cannot be null");		
		}

		if (supplierName == null)
		{
			throw new IllegalArgumentException("supplierName cannot be null");		
		}

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // Only zero skips the query; the type constant is passed through to the populate method.
        if (blockSize != 0) { // Don't hit the database if we're not going to return results
            try {
                // The type constant becomes the third parameter, after the code and name patterns.
                final Object[] params=populateSearchByCodeOrNameAndTypeStatement(transactionContext,
        									    supplierCode, 
        									    codeSearchType, 
        									    supplierName, 
        									    nameSearchType, 
        									    typeConstant);
                // Rows are mapped through the same ResultMapper as every other search.
                list = jdbctemplate.query(getSearchByCodeOrNameAndTypeStatement(),params,getArgumentTypes(params),this.createRowMapper());
                // End record number is start plus rows minus one; with start 1 and no rows it is
                // 0.
                recordBlock = new RecordBlock(
                    list,
                    start,
                    blockSize,
                    0,
                    (start+list.size())-1    // end=start+list.size()-1 not recordCount
                );

            } catch (PersistenceException pe) {
                // Rethrows persistence errors unchanged and wraps any other exception after
                // logging it.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the SQL searching suppliers by code or name with a given
     * type constant.
     *
     * @return the SQL statement
     */
    public String getSearchByCodeOrNameAndTypeStatement() {
        // Filtering on valc_type.valc_const drops links with no type, because the left join yields
        // NULL there and NULL = ? is never true; so every row returned has a real type constant,
        // unlike the other searches.
        return "SELECT"
        +" s.SUPP_ID"
        +",s.SUPP_CODE"
        +",s.SUPP_NAME"
        +",sol.VALC_ID_SOL_STATUS"
        +",sol.VALC_ID_SUPPLY"
        +",sol.SOL_LEAD_TIME"
        +",sol.SOL_DEL_MON"
        +",sol.SOL_DEL_TUE"
        +",sol.SOL_DEL_WED"
        +",sol.SOL_DEL_THU"
        +",sol.SOL_DEL_FRI"
        +",sol.SOL_DEL_SAT"
        +",sol.SOL_DEL_SUN"
        +",sol.SOL_TRANS_MON"
        +",sol.SOL_TRANS_TUE"
        +",sol.SOL_TRANS_WED"
        +",sol.SOL_TRANS_THU"
        +",sol.SOL_TRANS_FRI"
        +",sol.SOL_TRANS_SAT"
        +",sol.SOL_TRANS_SUN"
        +",sol.SOL_DEL_MAX_DAYS"
        +",valc_type.valc_const"
        +",valc_status.valc_const"
        +" FROM SUPPLIER s"
        +", SUPP_ORGU_LINK sol "
        +" left outer join validation_code valc_type on valc_type.valc_id = sol.VALC_ID_SUPPLY"
        +" inner join validation_code valc_status on valc_status.valc_id = sol.VALC_ID_SOL_STATUS"
 		+" WHERE sol.SUPP_ID = s.SUPP_ID "
 		+" AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))"
        +" AND valc_type.valc_const = ? "
        +" ORDER BY s.SUPP_CODE ASC";
    }
    
    /**
     * Populates paramaters for query.
     * @param transactionContext
     * @param typeConstant
     * @return the query parameters
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateSearchByCodeOrNameAndTypeStatement(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    int typeConstant )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException, 
               UnknownSearchTypeException 
    {
        // Three slots: code pattern, name pattern, type constant.
        Object[] params = new Object[3]; // preset array size
        int index = 0;
        // Same 0 to 3 mapping; for input X, type 3 gives %X%.
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // The code pattern goes first.
        params[index++] = supplierCode;
        // The name pattern is built independently and goes second.
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[index++] = supplierName;
        // The type constant is boxed for the Object array and fills the last placeholder.
        params[index++] = new Integer(typeConstant);
        return params;
    }

    /**
     * Returns a block of records for the specified criteria.
     *
     * @param transactionContext the TransactionContext to execute the call in.
     * @param supplierCode Search parameter
     * @param codeSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param supplierName Search parameter
     * @param nameSearchType    0 exact match, 1 starts with, 2 ends with,
     *                          3 contains
     * @param start the number of the first record, at least 1
     * @param blockSize the number of records to return
     * @return a non-null RecordBlock, empty if no elements found.
     * @exception PersistenceException thrown wrapping any other exception.
     */
    public RecordBlock searchByCodeOrNameAndStatusAndType(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    int typeConstant, 
    									    int statusConstant, 
            									  int start, int blockSize)
        throws PersistenceException {
        // Start is checked first and both strings must be non-null; both constants are primitives
        // and need no checks.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

		if (supplierCode == null)
		{
			throw new IllegalArgumentException("supplierCode cannot be null");		
		}

		if (supplierName == null)
		{
			throw new IllegalArgumentException("supplierName cannot be null");		
		}

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // As elsewhere, a blockSize of 0 returns the shared empty block without querying.
        if (blockSize != 0) { // Don't hit the database if we're not going to return results
            try {
                // Type is passed before status here, in the same order as this method's own
                // parameters and the populate method's signature.
                final Object[] params=populateSearchByCodeOrNameAndStatusAndTypeStatement(transactionContext,
        									    supplierCode, 
        									    codeSearchType, 
        									    supplierName, 
        									    nameSearchType, 
        									    typeConstant, 
        									    statusConstant);
                // All matching rows are mapped; start and blockSize only reach the RecordBlock.
                list = jdbctemplate.query(getSearchByCodeOrNameAndStatusAndTypeStatement(),params,getArgumentTypes(params),this.createRowMapper());
                // With start 10 and 4 rows the end record is 13.
                recordBlock = new RecordBlock(
                    list,
                    start,
                    blockSize,
                    0,
                    (start+list.size())-1    // end=start+list.size()-1 not recordCount
                );

            } catch (PersistenceException pe) {
                // Rethrows persistence errors unchanged and wraps any other exception after
                // logging it.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the SQL searching suppliers by code or name with given
     * type and status constants.
     *
     * @return the SQL statement
     */
    public String getSearchByCodeOrNameAndStatusAndTypeStatement() {
        // Both constant filters apply, type before status, so links without a type are excluded as
        // in the type-only search. The four placeholders are, in order: code pattern, name
        // pattern, type constant, status constant.
        return "SELECT"
        +" s.SUPP_ID"
        +",s.SUPP_CODE"
        +",s.SUPP_NAME"
        +",sol.VALC_ID_SOL_STATUS"
        +",sol.VALC_ID_SUPPLY"
        +",sol.SOL_LEAD_TIME"
        +",sol.SOL_DEL_MON"
        +",sol.SOL_DEL_TUE"
        +",sol.SOL_DEL_WED"
        +",sol.SOL_DEL_THU"
        +",sol.SOL_DEL_FRI"
        +",sol.SOL_DEL_SAT"
        +",sol.SOL_DEL_SUN"
        +",sol.SOL_TRANS_MON"
        +",sol.SOL_TRANS_TUE"
        +",sol.SOL_TRANS_WED"
        +",sol.SOL_TRANS_THU"
        +",sol.SOL_TRANS_FRI"
        +",sol.SOL_TRANS_SAT"
        +",sol.SOL_TRANS_SUN"
        +",sol.SOL_DEL_MAX_DAYS"
        +",valc_type.valc_const"
        +",valc_status.valc_const"
        +" FROM SUPPLIER s"
        +", SUPP_ORGU_LINK sol "
        +" left outer join validation_code valc_type on valc_type.valc_id = sol.VALC_ID_SUPPLY"
        +" inner join validation_code valc_status on valc_status.valc_id = sol.VALC_ID_SOL_STATUS"
 		+" WHERE sol.SUPP_ID = s.SUPP_ID "
 		+" AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))"
        +" AND valc_type.valc_const = ? "
        +" AND valc_status.valc_const = ? "
        +" ORDER BY s.SUPP_CODE ASC";
    }
    
    /**
     * Populates paramaters for query.
     * @param transactionContext
     * @param typeConstant
     * @param statusConstant
     * @return the query parameters
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateSearchByCodeOrNameAndStatusAndTypeStatement(ITransactionContext transactionContext,
    									    String supplierCode, 
    									    int codeSearchType, 
    									    String supplierName, 
    									    int nameSearchType, 
    									    int typeConstant, 
    									    int statusConstant )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException, 
               UnknownSearchTypeException 
    {
        // Four slots, in the same order as the statement's placeholders.
        Object[] params = new Object[4]; // preset array size
        int index = 0;
        // Code pattern mapping is the same as in the other populate methods; unknown codes throw
        // before any value is placed.
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[index++] = supplierCode;
        // The name pattern mapping is the same, applied separately.
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[index++] = supplierName;
        // Type must come before status to match the statement; swapping these two lines would
        // compare each constant against the other column with no error raised.
        params[index++] = new Integer(typeConstant);
        params[index++] = new Integer(statusConstant);
        return params;
    }

}
