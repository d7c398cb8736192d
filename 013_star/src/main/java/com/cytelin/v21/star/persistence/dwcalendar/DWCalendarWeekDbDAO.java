/*
 * JDBC DAO for the DW_CALENDAR table, built on a Spring JdbcTemplate inherited from BaseDbDAO.
 * Each finder first checks its arguments, then builds a positional argument array with its
 * populate method and runs the SQL returned by the matching get...Statement method. It maps every
 * row through ResultMapper to createDTO and wraps the list in a RecordBlock. Each finder reads
 * only the CAL_WEEK column, so the DTOs carry just a week value. getChangeXML renders one DTO as a
 * table element that holds its action and its current and old week.
 */
package com.cytelin.v21.star.persistence.dwcalendar;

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

public class DWCalendarWeekDbDAO extends BaseDbDAO implements IDWCalendarWeekDAO {

  /**
   * Returns the schema version required by this DAO.
   */
  public String getRequiredSchemaVersion() {
    // Reports the schema version this DAO declares it needs.
    return ("3.35.0");
  }

  /**
   * Builds the change XML for the DW_CALENDAR table from the given DTO.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
    // The entity is cast without a check, so any other PersistenceEntity type throws a
    // ClassCastException.
    DWCalendarWeekDTO dWCalendarWeekDTO = (DWCalendarWeekDTO) dto;

    StringBuffer buffer = new StringBuffer();

    buffer.append("  <table name='DW_CALENDAR' action='").
            append(dto.getAction()).
            append("'>\n");

    Object o = null;

    // Week values are passed through formatXML, and when it returns null the element is left out
    // of the output.
    o = formatXML(dWCalendarWeekDTO.getWeekNumber());
    if (o != null) {
      buffer.append("    <CAL_WEEK>").append(o).append("</CAL_WEEK>\n");
    }
    // CAL_WEEK_OLD carries the week as it was loaded, so the output has both the stored and the
    // current week.
    o = formatXML(dWCalendarWeekDTO.getOldWeekNumber());
    if (o != null) {
      buffer.append("    <CAL_WEEK_OLD>").append(o).append("</CAL_WEEK_OLD>\n");
    }
    buffer.append("  </table>\n");

    return (buffer.toString());
  }

  /**
   * Creates a RowMapper instance which is used by the find methods
   * to convert each retrieved row into a <code>DWCalendarWeekDTO</code> instance.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    // A new mapper is made for each query; it has no state of its own.
    return (new ResultMapper());
  }

  /**
   * A static inner class which is used to convert each row of a result set
   * into a <code>DWCalendarWeekDTO</code> instance.
   */
  protected final static class ResultMapper implements RowMapper {

    /**
     * The row index is ignored; each row becomes one DTO through createDTO.
     */
    public Object mapRow(ResultSet resultSet, int i) throws SQLException {
      try {
        return (DWCalendarWeekDbDAO.createDTO(resultSet));
      } catch (PersistenceException e) {
        // PersistenceException is not an SQLException, so it is rethrown as one, carrying only its
        // message, to fit the RowMapper signature.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }


  /**
   * Convenience method which returns a <code>SimplePrimaryKey</code> instance if the
   * passed <code>BigDecimal</code> instance is not null.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
    // A null column value gives a null key, not a key wrapping null.
    if (bd == null) {
      return (null);
    }
    return (new SimplePrimaryKey(bd));
  }

  /**
   * Creates an entity DTO object from the given result set.
   * The week number is read from the first column and also stored as the old week number.
   */

  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    // Columns are read by position from 1, so the SELECT lists must keep CAL_WEEK as their first
    // column.
    int index = 1;
    DWCalendarWeekDTO dWCalendarWeekDTO = DWCalendarWeekDTOHome.create();

    dWCalendarWeekDTO.setWeekNumber(rs.getString(index++));
    // Old and current week start out equal, so a week changed later can still be matched to its
    // stored row.
    dWCalendarWeekDTO.setOldWeekNumber(dWCalendarWeekDTO.getWeekNumber());

    // The loaded and persisted flags are set only once the fields are filled.
    dWCalendarWeekDTO.setLoaded();
    dWCalendarWeekDTO.setPersisted();

    return (dWCalendarWeekDTO);
  }

  public RecordBlock findAllWeeks(ITransactionContext transactionContext,
                                String companyCode, String orguCode,
                                int start, int blockSize) throws PersistenceException {
    // The start check comes first, so a start below 1 fails even when the other arguments are also
    // bad.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if (orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }


    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // A block size of 0 skips the query altogether and returns the shared empty block.
    if (blockSize != 0) {
      try {
        Object args[] = populateFindAllWeeksStatement(transactionContext, companyCode, orguCode);
        // The SQL has no row limit, so the list holds every matching week whatever start and
        // blockSize are.
        list = jdbctemplate.query(getFindAllWeeksStatement(), args, getArgumentTypes(args), createRowMapper());
        // The last record number is start plus the row count minus one: with start 1 and 12 weeks
        // it is 12, and with no rows it is 0.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // Persistence exceptions pass through unchanged; anything else is logged and wrapped as a
        // new PersistenceException.
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }

    return (recordBlock);
  }



  public String getFindAllWeeksStatement() {
    // DISTINCT leaves one row per week, and ascending order on the column follows the database's
    // ordering of CAL_WEEK values.
    String statement = " SELECT DISTINCT CAL_WEEK FROM DW_CALENDAR WHERE COMPANY_CODE = ? AND ORGU_CODE = ? ORDER BY CAL_WEEK ASC";

    return (statement);
  }

  public Object[] populateFindAllWeeksStatement(ITransactionContext transactionContext,
                                              String companyCode,
                                              String orguCode) throws SQLException, UnsupportedMethodException, PersistenceException {
    int i = 0;
    Object params[] = new Object[2];
    // The array order must match the placeholders: company code first, then org unit code.
    params[i++] = companyCode;
    params[i++] = orguCode;

    return params;

  }

  /**
   * Follows the same steps as findAllWeeks, with two more required bounds.
   */
  public RecordBlock findAllFiftyThreeWeeks(ITransactionContext transactionContext,
                                String companyCode, String orguCode, String minYear,
                                String maxWeek, int start, int blockSize) throws PersistenceException {
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if (orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    if (minYear == null) {
      throw new IllegalArgumentException("minYear cannot be null");
    }
    if (maxWeek == null) {
      throw new IllegalArgumentException("maxWeek cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0) {
      try {
        Object args[] = populateFindAllFiftyThreeWeeksStatement(transactionContext, companyCode, orguCode, minYear, maxWeek);
        list = jdbctemplate.query(getFindAllFiftyThreeWeeksStatement(), args, getArgumentTypes(args), createRowMapper());
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }

    return (recordBlock);
  }



  public String getFindAllFiftyThreeWeeksStatement() {
    // Keeps only weeks whose text ends in the characters 53, above minYear (excluded) and up to
    // maxWeek (included); with string values the bounds are compared by the database's ordering
    // for the column.
    String statement = " SELECT DISTINCT CAL_WEEK FROM DW_CALENDAR WHERE COMPANY_CODE = ? AND ORGU_CODE = ? AND CAL_WEEK LIKE '%53'  AND CAL_WEEK > ?  AND CAL_WEEK <= ? ORDER BY CAL_WEEK ASC";

    return (statement);
  }

  public Object[] populateFindAllFiftyThreeWeeksStatement(ITransactionContext transactionContext,
                                              String companyCode,
                                              String orguCode,
                                              String minYear,
                                              String maxWeek) throws SQLException, UnsupportedMethodException, PersistenceException {
    int i = 0;
    // The four values fill the placeholders in the order company, org unit, minYear, maxWeek.
    Object params[] = new Object[4];
    params[i++] = companyCode;
    params[i++] = orguCode;
    params[i++] = minYear;
    params[i++] = maxWeek;

    return params;

  }

  /**
   * Reuses the findAllWeeks steps, but the SQL here is an aggregate.
   */
  public RecordBlock findMinWeek(ITransactionContext transactionContext,
                                String companyCode, String orguCode, String minYear,
                                int start, int blockSize) throws PersistenceException {
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if (orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    if (minYear == null) {
      throw new IllegalArgumentException("minYear cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0) {
      try {
        Object args[] = populateFindMinWeekStatement(transactionContext, companyCode, orguCode, minYear);
        list = jdbctemplate.query(getFindMinWeekStatement(), args, getArgumentTypes(args), createRowMapper());
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }

    return (recordBlock);
  }



  public String getFindMinWeekStatement() {
    // MIN without GROUP BY always returns exactly one row, so the block holds one DTO; when
    // nothing is above minYear its week number is null.
    String statement = " SELECT MIN( CAL_WEEK) FROM DW_CALENDAR WHERE COMPANY_CODE = ? AND ORGU_CODE = ? AND CAL_WEEK > ? ";

    return (statement);
  }

  public Object[] populateFindMinWeekStatement(ITransactionContext transactionContext,
                                              String companyCode,
                                              String orguCode,
                                              String minYear) throws SQLException, UnsupportedMethodException, PersistenceException {
    int i = 0;
    // The three values fill the placeholders in the order company, org unit, minYear.
    Object params[] = new Object[3];
    params[i++] = companyCode;
    params[i++] = orguCode;
    params[i++] = minYear;

    return params;

  }
}
