/*
 * Reads and writes rows of the PERSON table as PersonDTO objects through Spring's JdbcTemplate,
 * with optimistic locking on the LCOUNT column. Each finder builds a SELECT with the same
 * 26-column list and an Object[] of bind values, then runs the query through the inherited
 * jdbctemplate. ResultMapper turns each row into a DTO via createDTO, which reads the columns
 * strictly by position. The search finders turn each search type into a LIKE pattern and wrap the
 * resulting list in a RecordBlock. create, update and delete pass statement number 1 to the
 * inherited createImpl, updateImpl and deleteImpl, and the statement and parameter hooks here
 * accept no other number. getChangeXML renders a DTO's current and loaded values as an XML table
 * fragment.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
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
 * Implementation of <code>IPersonDAO</code> for use with a Db database.
 * 
 */
public class PersonDbDAO
	extends BaseDbDAO
	implements IPersonDAO
{
	
	/**
	 * Returns a fixed version string for the database schema this DAO is written against; nothing
	 * else in this class reads it.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}
		
	/**
	 * @see IPersonDAO#getChangeXML(PersistenceEntity)
	 */
	public String getChangeXML(PersistenceEntity dto)
		throws UnsupportedMethodException
	{
		// The cast throws ClassCastException for any entity that is not a PersonDTO, so this
		// method serves person records only.
		PersonDTO personDTO = (PersonDTO)dto;
		
		StringBuffer buffer = new StringBuffer();
		// The action attribute is taken from the entity's getAction() result and appended as is,
		// without passing through formatXML like the text columns below.
		buffer.append("  <table name='PERSON' action='").append(dto.getAction()).append("'>\n");
		
		// PK columns
		Object o = null;
		
		// Keys, the lock count and the reference ids are appended in their own string form, while
		// text columns go through formatXML and dates through the PersistenceDates string helpers.
		o = personDTO.getPrimaryKey();
		if(o != null ) 
		{
			buffer.append("    <PERS_ID>").append(o).append("</PERS_ID>\n");;
		}
		
		// Each column yields a pair of elements: the current value, and, with an _OLD suffix, the
		// value captured when the row was loaded, so a reader of the fragment can compare before
		// and after.
		o = personDTO.getOldPrimaryKey();
		if(o != null ) 
		{
			buffer.append("    <PERS_ID_OLD>").append(o).append("</PERS_ID_OLD>\n");;
		}

		// Column PERS_CODE
		o = formatXML(personDTO.getCode());
		// An element is written only when the formatted value is non-null, so a column whose
		// formatter returns null leaves no element at all rather than an empty one; the same test
		// guards every optional column below.
		if(o != null) 
		{		
			buffer.append("    <PERS_CODE>").append(o).append("</PERS_CODE>\n");
		}
		
		// The old value is formatted separately, so a column can appear with only its current
		// element, only its old element, or both, depending on which values are null.
		o = formatXML(personDTO.getOldCode());
		if(o != null) 
		{		
			buffer.append("    <PERS_CODE_OLD>").append(o).append("</PERS_CODE_OLD>\n");
		}
		
		// Column PERS_EMPLOYEE_NO
		o = formatXML(personDTO.getEmployeeCode());
		if(o != null) 
		{		
			buffer.append("    <PERS_EMPLOYEE_NO>").append(o).append("</PERS_EMPLOYEE_NO>\n");
		}
		
		o = formatXML(personDTO.getOldEmployeeCode());
		if(o != null) 
		{		
			buffer.append("    <PERS_EMPLOYEE_NO_OLD>").append(o).append("</PERS_EMPLOYEE_NO_OLD>\n");
		}
		
		// Column PERS_KNOWN_AS
		o = formatXML(personDTO.getKnownAs());
		if(o != null) 
		{		
			buffer.append("    <PERS_KNOWN_AS>").append(o).append("</PERS_KNOWN_AS>\n");
		}
		
		o = formatXML(personDTO.getOldKnownAs());
		if(o != null) 
		{		
			buffer.append("    <PERS_KNOWN_AS_OLD>").append(o).append("</PERS_KNOWN_AS_OLD>\n");
		}
		
		// Column PERS_SURNAME
		o = formatXML(personDTO.getSurname());
		if(o != null) 
		{		
			buffer.append("    <PERS_SURNAME>").append(o).append("</PERS_SURNAME>\n");
		}
		
		o = formatXML(personDTO.getOldSurname());
		if(o != null) 
		{		
			buffer.append("    <PERS_SURNAME_OLD>").append(o).append("</PERS_SURNAME_OLD>\n");
		}
		
		// Column PERS_FORENAME
		o = formatXML(personDTO.getForename());
		if(o != null) 
		{		
			buffer.append("    <PERS_FORENAME>").append(o).append("</PERS_FORENAME>\n");
		}
		
		o = formatXML(personDTO.getOldForename());
		if(o != null) 
		{		
			buffer.append("    <PERS_FORENAME_OLD>").append(o).append("</PERS_FORENAME_OLD>\n");
		}
		
		// Column PERS_TITLE
		o = formatXML(personDTO.getTitle());
		if(o != null) 
		{		
			buffer.append("    <PERS_TITLE>").append(o).append("</PERS_TITLE>\n");
		}
		
		o = formatXML(personDTO.getOldTitle());
		if(o != null) 
		{		
			buffer.append("    <PERS_TITLE_OLD>").append(o).append("</PERS_TITLE_OLD>\n");
		}
		
		// Column PERS_INITIALS
		o = formatXML(personDTO.getInitials());
		if(o != null) 
		{		
			buffer.append("    <PERS_INITIALS>").append(o).append("</PERS_INITIALS>\n");
		}
		
		o = formatXML(personDTO.getOldInitials());
		if(o != null) 
		{		
			buffer.append("    <PERS_INITIALS_OLD>").append(o).append("</PERS_INITIALS_OLD>\n");
		}
		
		// Column PERS_CREATED
		o = PersistenceDates.javaSqlTimestampString(personDTO.getCreated());
		// Created and amended are rendered in timestamp form by javaSqlTimestampString; the start,
		// leaving and birth dates further down use javaSqlDateString instead, matching the date
		// and dateOnly parsing used in createDTO.
		if(o != null) 
		{		
			buffer.append("    <PERS_CREATED>").append(o).append("</PERS_CREATED>\n");
		}
		
		o = PersistenceDates.javaSqlTimestampString(personDTO.getOldCreated());
		if(o != null) 
		{		
			buffer.append("    <PERS_CREATED_OLD>").append(o).append("</PERS_CREATED_OLD>\n");
		}
		
		// Column PERS_AMENDED
		o = PersistenceDates.javaSqlTimestampString(personDTO.getAmended());
		if(o != null) 
		{		
			buffer.append("    <PERS_AMENDED>").append(o).append("</PERS_AMENDED>\n");
		}
		
		o = PersistenceDates.javaSqlTimestampString(personDTO.getOldAmended());
		if(o != null) 
		{		
			buffer.append("    <PERS_AMENDED_OLD>").append(o).append("</PERS_AMENDED_OLD>\n");
		}
		
		// Column PERS_START_DATE
		o = PersistenceDates.javaSqlDateString(personDTO.getJoiningDate());
		// PERS_START_DATE carries the DTO's joining date; the column name and the property name
		// differ, so both names are needed when tracing this field.
		if(o != null) 
		{		
			buffer.append("    <PERS_START_DATE>").append(o).append("</PERS_START_DATE>\n");
		}
		
		o = PersistenceDates.javaSqlDateString(personDTO.getOldJoiningDate());
		if(o != null) 
		{		
			buffer.append("    <PERS_START_DATE_OLD>").append(o).append("</PERS_START_DATE_OLD>\n");
		}
		
		// Column PERS_LEAVING_DATE
		o = PersistenceDates.javaSqlDateString(personDTO.getLeavingDate());
		if(o != null) 
		{		
			buffer.append("    <PERS_LEAVING_DATE>").append(o).append("</PERS_LEAVING_DATE>\n");
		}
		
		o = PersistenceDates.javaSqlDateString(personDTO.getOldLeavingDate());
		if(o != null) 
		{		
			buffer.append("    <PERS_LEAVING_DATE_OLD>").append(o).append("</PERS_LEAVING_DATE_OLD>\n");
		}
		
		// Column PERS_IS_EMPLOYEE
		buffer.append("    <PERS_IS_EMPLOYEE>").append(personDTO.getEmployee()?1:0).append("</PERS_IS_EMPLOYEE>\n");
		// Boolean columns have no null case, so both the current and the old element are written
		// for every DTO, encoded as 1 for true and 0 for false; a person loaded as an employee
		// gives PERS_IS_EMPLOYEE_OLD with content 1.
		buffer.append("    <PERS_IS_EMPLOYEE_OLD>").append(personDTO.getOldEmployee()?1:0).append("</PERS_IS_EMPLOYEE_OLD>\n");
		
		// Column PERS_DOB
		o = PersistenceDates.javaSqlDateString(personDTO.getDob());
		if(o != null) 
		{		
			buffer.append("    <PERS_DOB>").append(o).append("</PERS_DOB>\n");
		}
		
		o = PersistenceDates.javaSqlDateString(personDTO.getOldDob());
		if(o != null) 
		{		
			buffer.append("    <PERS_DOB_OLD>").append(o).append("</PERS_DOB_OLD>\n");
		}
		
		// Column LCOUNT
		o = personDTO.getLCount();
		// LCOUNT is the optimistic lock counter that update and delete match on; its current and
		// old values both appear, so the fragment records which version of the row was changed.
		if(o != null) 
		{		
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		
		o = personDTO.getOldLCount();
		if(o != null) 
		{		
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}
		
		// Column PERS_SSN
		o = formatXML(personDTO.getSsn());
		if(o != null) 
		{		
			buffer.append("    <PERS_SSN>").append(o).append("</PERS_SSN>\n");
		}
		
		o = formatXML(personDTO.getOldSsn());
		if(o != null) 
		{		
			buffer.append("    <PERS_SSN_OLD>").append(o).append("</PERS_SSN_OLD>\n");
		}
		
		// Column GEOR_ID_TAX
		o = personDTO.getGeogIDTax();
		// Reference ids such as the tax geography, gender and ethnicity keys are written in the
		// key object's string form and omitted when the key is null.
		if(o != null ) 
		{			
			buffer.append("    <GEOR_ID_TAX>").append(o).append("</GEOR_ID_TAX>\n");
		}
		
		o = personDTO.getOldGeogIDTax();
		if(o != null ) 
		{			
			buffer.append("    <GEOR_ID_TAX_OLD>").append(o).append("</GEOR_ID_TAX_OLD>\n");
		}
		
		// Column PERS_EMANCIPATED
		buffer.append("    <PERS_EMANCIPATED>").append(personDTO.getEmancipatedMinor()?1:0).append("</PERS_EMANCIPATED>\n");
		// As with the employee flag, the emancipated-minor pair is written unconditionally and
		// encoded as 1 or 0.
		buffer.append("    <PERS_EMANCIPATED_OLD>").append(personDTO.getOldEmancipatedMinor()?1:0).append("</PERS_EMANCIPATED_OLD>\n");
		
		// Column VALC_ID_GENDER
		o = personDTO.getGender();
		if(o != null ) 
		{			
			buffer.append("    <VALC_ID_GENDER>").append(o).append("</VALC_ID_GENDER>\n");
		}
		
		o = personDTO.getOldGender();
		if(o != null ) 
		{			
			buffer.append("    <VALC_ID_GENDER_OLD>").append(o).append("</VALC_ID_GENDER_OLD>\n");
		}
		
		// Column VALC_ID_ETHNICITY
		o = personDTO.getEthnicity();
		if(o != null ) 
		{			
			buffer.append("    <VALC_ID_ETHNICITY>").append(o).append("</VALC_ID_ETHNICITY>\n");
		}
		
		o = personDTO.getOldEthnicity();
		if(o != null ) 
		{			
			buffer.append("    <VALC_ID_ETHNICITY_OLD>").append(o).append("</VALC_ID_ETHNICITY_OLD>\n");
		}
		
		// Close the table
		buffer.append("  </table>\n");
		
		// The fragment holds only columns of the PERSON table itself; the logon name, home unit
		// and department values that createDTO fills from joins or placeholders are not written.
		return buffer.toString();
	}

 	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
	 */
	protected RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		// A new mapper is returned on each call; ResultMapper has no fields, so instances carry no
		// state between queries.
		return new ResultMapper();
	}


	/**
	 * Callback for mapping a single row. 
	 */
	protected final static class ResultMapper implements RowMapper
	{	
		/* (non-Javadoc)
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
			throws SQLException
		{
			try
			{
				// Each row is handed to createDTO, which reads by position, so the row must come
				// from one of the SELECT statements in this class or from one with the same column
				// order.
				return createDTO(resultSet);
			}
			catch(PersistenceException pe)
			{
				// createDTO may throw PersistenceException, which the RowMapper signature cannot
				// declare, so it is rethrown as an SQLException carrying only the original message
				// text.
				throw new SQLException("Problem populating result: "+pe.getMessage());
			}
		}
	}
	

	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		// Turns a nullable numeric id into a key: a SQL NULL column, which getBigDecimal returns
		// as null, gives a null key instead of a key wrapping null.
		if( bd == null) {
			return null;
		}
		else
		{
			return new SimplePrimaryKey(bd);
		}
	}
		
	/**
	 * Populate a single DTO from a resultset.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException  
	{
		// JDBC columns are numbered from 1, and index advances once per read, so the reads below
		// must follow the SELECT column order exactly: read 14 is the ORGU_ID placeholder, read 19
		// is LCOUNT and read 26 is VALC_ID_ETHNICITY. Adding a column to a SELECT without adding a
		// read here shifts every later value.
		int index = 1;

		PersonDTO personDTO = PersonDTOHome.create();
		
		// PK columns
		personDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each current value is copied into its old counterpart straight after it is read, so a
		// freshly loaded DTO has identical current and old values until a caller uses a setter.
		personDTO.setOldPrimaryKey(personDTO.getPrimaryKey());  // Set old value

		// Column PERS_CODE
		personDTO.setCode(rs.getString(index++));
		personDTO.setOldCode(personDTO.getCode());  // Set old value

		// Column PERS_EMPLOYEE_NO
		personDTO.setEmployeeCode(rs.getString(index++));
		personDTO.setOldEmployeeCode(personDTO.getEmployeeCode());  // Set old value

		// Column PERS_KNOWN_AS
		personDTO.setKnownAs(rs.getString(index++));
		personDTO.setOldKnownAs(personDTO.getKnownAs());  // Set old value

		// Column PERS_SURNAME
		personDTO.setSurname(rs.getString(index++));
		personDTO.setOldSurname(personDTO.getSurname());  // Set old value

		// Column PERS_FORENAME
		personDTO.setForename(rs.getString(index++));
		personDTO.setOldForename(personDTO.getForename());  // Set old value

		// Column PERS_TITLE
		personDTO.setTitle(rs.getString(index++));
		personDTO.setOldTitle(personDTO.getTitle());  // Set old value

		// Column PERS_INITIALS
		personDTO.setInitials(rs.getString(index++));
		personDTO.setOldInitials(personDTO.getInitials());  // Set old value

		// Column PERS_CREATED
		personDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
		// Created and amended arrive as strings and are parsed by PersistenceDates.date, while the
		// start, leaving and birth dates go through dateOnly.
		personDTO.setOldCreated(personDTO.getCreated());  // Set old value

		// Column PERS_AMENDED
		personDTO.setAmended(PersistenceDates.date(rs.getString(index++)));
		personDTO.setOldAmended(personDTO.getAmended());  // Set old value

		// Column PERS_START_DATE
		personDTO.setJoiningDate(PersistenceDates.dateOnly(rs.getString(index++)));
		personDTO.setOldJoiningDate(personDTO.getJoiningDate());  // Set old value

		// Column PERS_LEAVING_DATE
		personDTO.setLeavingDate(PersistenceDates.dateOnly(rs.getString(index++)));
		personDTO.setOldLeavingDate(personDTO.getLeavingDate());  // Set old value

		// Column PERS_IS_EMPLOYEE
		personDTO.setEmployee((rs.getInt(index++))==1);
		// getInt returns 0 for SQL NULL, so only a stored value of exactly 1 gives true; 0, NULL
		// or any other number such as 2 gives false.
		personDTO.setOldEmployee(personDTO.getEmployee());  // Set old value

		// Column ORGU_ID
		personDTO.setDepartment(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Every SELECT in this class supplies cast(null as integer) at this position, so rows
		// fetched through them leave the department key null.
		personDTO.setOldDepartment(personDTO.getDepartment());

		// Column PERS_DOB
		personDTO.setDob(PersistenceDates.dateOnly(rs.getString(index++)));
		personDTO.setOldDob(personDTO.getDob());  // Set old value

		// Column AUSR_LOGIN_NAME
		personDTO.setLogonName(rs.getString(index++));
		// The logon name comes from APPLICATION_USER through a join; persons without a user row
		// get null under the outer joins, while the application-user searches use an inner join
		// and never return such persons.
		personDTO.setOldLogonName(personDTO.getLogonName());  // Set old value

		// Column HOME_ORGU_CODE
		personDTO.setHomeOrguCode(rs.getString(index++));
		// The home unit code and name come from ORG_UNIT, joined either through the user's home
		// unit or, in the application-user searches, through the unit link table.
		personDTO.setOldHomeOrguCode(personDTO.getHomeOrguCode());  // Set old value

		// Column HOME_ORGU_NAME
		personDTO.setHomeOrguName(rs.getString(index++));
		personDTO.setOldHomeOrguName(personDTO.getHomeOrguName());  // Set old value

		// Column LCOUNT
		personDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		// The lock count passes through the inherited minimiseScale before it is stored; update
		// and delete later bind it back as the LCOUNT the row must still hold.
		personDTO.setOldLCount(personDTO.getLCount());  // Set old value
		
		// Column DEPT_CODE
		personDTO.setDepartmentCode(rs.getString(index++));
		// Department code and name are read from NULL placeholder columns in all SELECTs here, so
		// they are null after loading.
		personDTO.setOldDepartmentCode(personDTO.getDepartmentCode());  // Set old value

		// Column DEPT_NAME
		personDTO.setDepartmentName(rs.getString(index++));
		personDTO.setOldDepartmentName(personDTO.getDepartmentName());  // Set old value

		// Column PERS_SSN
		personDTO.setSsn(rs.getString(index++));
		personDTO.setOldSsn(personDTO.getSsn());  // Set old value

		// Column GEOR_ID_TAX
		personDTO.setGeogIDTax(simplePrimaryKey(rs.getBigDecimal(index++)));
		personDTO.setOldGeogIDTax(personDTO.getGeogIDTax());

		// Column PERS_EMANCIPATED
		personDTO.setEmancipatedMinor((rs.getInt(index++))==1);
		// The emancipated-minor flag uses the same rule as the employee flag: only a stored 1
		// gives true.
		personDTO.setOldEmancipatedMinor(personDTO.getEmancipatedMinor());  // Set old value

		// Column VALC_ID_GENDER
		personDTO.setGender(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Gender and ethnicity are stored as numeric keys and wrapped through simplePrimaryKey, so
		// a NULL column gives a null key.
		personDTO.setOldGender(personDTO.getGender());

		// Column VALC_ID_ETHNICITY
		personDTO.setEthnicity(simplePrimaryKey(rs.getBigDecimal(index++)));
		personDTO.setOldEthnicity(personDTO.getEthnicity());

		// The DTO is marked both loaded and persisted only after every field and its old copy have
		// been set.
		personDTO.setLoaded();
		personDTO.setPersisted();
		return personDTO;
	}

	/**
	 * @see IPersonDAO#fetchAll(ITransactionContext, int, int)
	 */
	public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
		throws PersistenceException
	{
	 	// start and blockSize go straight to the inherited fetchAllImpl; the SQL and bind values
	 	// come from getFetchAllStatement and populateFetchAllStatement below.
	 	return fetchAllImpl(transactionContext, start, blockSize);
	}

	/**
	 * Answer a SQL statement for the fetchAll() method.
	 * The statement must contain 0 or more question marks ('?') for placeholders for parameters.
	 */
	public String getFetchAllStatement()
	{
		StringBuffer sb = new StringBuffer();
		// The numbered comments in the SELECT lists are zero-based column positions, one less than
		// the JDBC index createDTO uses for the same column.
		sb.append("SELECT pers.PERS_ID");	// 0
		sb.append(",pers.PERS_CODE");
		sb.append(",pers.PERS_EMPLOYEE_NO");
		sb.append(",pers.PERS_KNOWN_AS");
		sb.append(",pers.PERS_SURNAME");
		sb.append(",pers.PERS_FORENAME");
		sb.append(",pers.PERS_TITLE");
		sb.append(",pers.PERS_INITIALS");
		sb.append(",pers.PERS_CREATED");
		sb.append(",pers.PERS_AMENDED");
		sb.append(",pers.PERS_START_DATE");
		sb.append(",pers.PERS_LEAVING_DATE");
		sb.append(",pers.PERS_IS_EMPLOYEE");
		// A typed NULL keeps the ORGU_ID slot in the column list, so the positions after it still
		// line up with createDTO's reads.
		sb.append(",cast(null as integer)"); // ORGU_ID
		sb.append(",pers.PERS_DOB");
		sb.append(",ausr.AUSR_LOGIN_NAME");
		sb.append(",orgu.ORGU_CODE");
		sb.append(",orgu.ORGU_NAME");
		sb.append(",pers.LCOUNT");
		sb.append(",cast(null as integer)"); // DEPT_CODE
		sb.append(",cast(null as integer)"); // DEPT_NAME
		sb.append(" ,pers.PERS_SSN");
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER");
		sb.append(",pers.VALC_ID_ETHNICITY");
		sb.append(" FROM PERSON pers");
		// Outer joins keep persons who have no application user or no home unit, with the joined
		// columns NULL; a person with several user rows appears once per user row.
		sb.append(" LEFT OUTER JOIN APPLICATION_USER ausr");
		sb.append(" ON pers.PERS_ID=ausr.PERS_ID");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu");
		sb.append(" ON ausr.ORGU_ID_HOME=orgu.ORGU_ID");
		// Rows are sorted by surname only, so the relative order of persons with the same surname
		// is left to the database.
		sb.append(" ORDER BY pers.PERS_SURNAME ASC");
		return sb.toString();
	}

	/**
	 * Answer an array of parameter values to be used when executing the SQL statement
	 * provided by the getFetchAllStatement() method.
	 * There are no parameters, so null is returned.
	 */
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all statement has no placeholders, so no bind values are produced.
		Object[] params = null;
		return params;
	}

 	/**
	 * @see IPersonDAO#fetchByPrimaryKey(ITransactionContext, PrimaryKey)
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws PersistenceException
	{
		// The lookup runs through the inherited fetchByPrimaryKeyImpl, using the statement and
		// bind values from the two methods below.
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT pers.PERS_ID");
		sb.append(",pers.PERS_CODE");
		sb.append(",pers.PERS_EMPLOYEE_NO");
		sb.append(",pers.PERS_KNOWN_AS");
		sb.append(",pers.PERS_SURNAME");
		sb.append(",pers.PERS_FORENAME");
		sb.append(",pers.PERS_TITLE");
		sb.append(",pers.PERS_INITIALS");
		sb.append(",pers.PERS_CREATED");
		sb.append(",pers.PERS_AMENDED");
		sb.append(",pers.PERS_START_DATE");
		sb.append(",pers.PERS_LEAVING_DATE");
		sb.append(",pers.PERS_IS_EMPLOYEE");
		sb.append(",cast(null as integer)"); // ORGU_ID
		sb.append(",pers.PERS_DOB");
		sb.append(",ausr.AUSR_LOGIN_NAME");
		sb.append(",orgu.ORGU_CODE");
		sb.append(",orgu.ORGU_NAME");
		sb.append(",pers.LCOUNT");
		sb.append(",cast(null as integer)"); // DEPT_CODE
		sb.append(",cast(null as integer)"); // DEPT_NAME
		sb.append(" ,pers.PERS_SSN");
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER");
		sb.append(",pers.VALC_ID_ETHNICITY");
		sb.append(" FROM PERSON pers");
		sb.append(" LEFT OUTER JOIN APPLICATION_USER ausr");
		sb.append(" ON pers.PERS_ID=ausr.PERS_ID");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu");
		sb.append(" ON ausr.ORGU_ID_HOME=orgu.ORGU_ID");
		// Apart from this WHERE clause and the absence of ORDER BY, the statement matches the
		// fetch-all SELECT column for column.
		sb.append(" WHERE pers.PERS_ID=?");
		return sb.toString();
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		
		// Only a SimplePrimaryKey is accepted; any other PrimaryKey type fails the cast. A null
		// key binds NULL, and PERS_ID=NULL is never true in SQL, so no row is found.
		params[i++] = primaryKey==null?null:((SimplePrimaryKey)primaryKey).getId();
		
		return params;
	}

	/**
	 * @see IPersonDAO#fetchByEmployeeCode(ITransactionContext, String)
	 */
	public PersonDTO fetchByEmployeeCode(ITransactionContext transactionContext, String employeeCode)
		throws PersistenceException
	{
		// Validate inputs
		if(employeeCode == null) {
			// This check sits outside the try block, so the IllegalArgumentException reaches the
			// caller directly rather than being wrapped in a PersistenceException.
			throw new IllegalArgumentException("employeeCode cannot be null");
		}
		
		PersonDTO dto = null;	// Result
	
		try
		{
			Object[] params = populateFetchByEmployeeCodeStatement(transactionContext, employeeCode);
			
			// getArgumentTypes derives the JDBC types from the bind values, and createRowMapper
			// supplies the ResultMapper that builds each DTO.
			List list = jdbctemplate.query(getFetchByEmployeeCodeStatement(), params, 
					getArgumentTypes(params), createRowMapper());
			
			// Employee numbers are matched by equality, but nothing here limits the result to one
			// row: with no ORDER BY, the first row the database returns is used, and an empty
			// result leaves dto null.
			if(list.size() > 0)
			{
				dto = (PersonDTO)list.iterator().next();
			}
		}
		catch(PersistenceException pe)
		{
			// PersistenceExceptions pass through unchanged, while any other exception, including
			// Spring's data access exceptions and runtime errors, is logged and wrapped.
			throw pe;
		}
		catch(Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
			
		return dto;
	}

	public String getFetchByEmployeeCodeStatement()
	{
		StringBuffer sb = new StringBuffer();	
		sb.append("SELECT pers.PERS_ID");	// 0
		sb.append(",pers.PERS_CODE");
		sb.append(",pers.PERS_EMPLOYEE_NO");
		sb.append(",pers.PERS_KNOWN_AS");
		sb.append(",pers.PERS_SURNAME");
		sb.append(",pers.PERS_FORENAME");
		sb.append(",pers.PERS_TITLE");
		sb.append(",pers.PERS_INITIALS");
		sb.append(",pers.PERS_CREATED");
		sb.append(",pers.PERS_AMENDED");
		sb.append(",pers.PERS_START_DATE");
		sb.append(",pers.PERS_LEAVING_DATE");
		sb.append(",pers.PERS_IS_EMPLOYEE");
		sb.append(",cast(null as integer)"); // ORGU_ID
		sb.append(",pers.PERS_DOB");
		sb.append(",ausr.AUSR_LOGIN_NAME");
		sb.append(",orgu.ORGU_CODE");
		sb.append(",orgu.ORGU_NAME");
		sb.append(",pers.LCOUNT");
		sb.append(",cast(null as integer)"); // DEPT_CODE
		sb.append(",cast(null as integer)"); // DEPT_NAME
		sb.append(" ,pers.PERS_SSN");
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER");
		sb.append(",pers.VALC_ID_ETHNICITY");
		sb.append(" FROM PERSON pers");
		sb.append(" LEFT OUTER JOIN APPLICATION_USER ausr");
		sb.append(" ON pers.PERS_ID=ausr.PERS_ID");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu");
		sb.append(" ON ausr.ORGU_ID_HOME=orgu.ORGU_ID");
		// Exact match on the employee number, with no ORDER BY, so the order of several matches is
		// left to the database.
		sb.append(" WHERE pers.PERS_EMPLOYEE_NO=?");
		return sb.toString();
	}

	public Object[] populateFetchByEmployeeCodeStatement(ITransactionContext transactionContext, String employeeCode)
			throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		
		// The employee code is bound as given, with no wildcard added.
		params[i++] = employeeCode;
		
		return params;
	}

	/**
	 * @see IPersonDAO#searchBySurnameForenameTitleLogon(ITransactionContext, String, int, String, int, String, int, String, int, int, int)
	 */
	public RecordBlock searchBySurnameForenameTitleLogon(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		int start,
		int blockSize)
		throws PersistenceException
	{
		// Validate inputs
		if(start < 1)
        {
            // start is 1-based; zero or a negative start is rejected before any other argument is
            // checked.
            throw new InvalidStartRecordException("start must be at least 1");
        }
		if(surname == null)
		{
			throw new IllegalArgumentException("surname cannot be null");
		}
		if(forename == null)
		{
			throw new IllegalArgumentException("forename cannot be null");
		}
		if(title == null)
		{
			throw new IllegalArgumentException("title cannot be null");
		}
		if(logonName == null)
		{
			throw new IllegalArgumentException("logonName cannot be null");
		}
		
		List list = new ArrayList();
		// When blockSize is 0, this shared empty block is returned without touching the database.
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0)	// Don't bother if no records to be returned
		{
			try
			{
				Object[] params = populateSearchBySurnameForenameTitleLogonStatement(
					transactionContext, 
					surname, 
					surnameSearchType, 
					forename, 
					forenameSearchType, 
					title, 
					titleSearchType, 
					logonName, 
					logonNameSearchType);
				
				// The SQL has no row limit, so the query loads every matching person and the whole
				// list goes into the RecordBlock; start and blockSize are not applied to the query
				// itself.
				list = jdbctemplate.query(getSearchBySurnameForenameTitleLogonStatement(), 
						params, getArgumentTypes(params), createRowMapper());
			
				// The last record number is start plus the list size minus one: start 11 with 5
				// rows gives 15, and start 11 with no rows gives 10, one less than start.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	
	/**
	 * Returns the SELECT for the four-field search; its four placeholders are filled by
	 * populateSearchBySurnameForenameTitleLogonStatement in the same order.
	 */
	public String getSearchBySurnameForenameTitleLogonStatement()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT pers.PERS_ID");	// 0
		sb.append(",pers.PERS_CODE");
		sb.append(",pers.PERS_EMPLOYEE_NO");
		sb.append(",pers.PERS_KNOWN_AS");
		sb.append(",pers.PERS_SURNAME");
		sb.append(",pers.PERS_FORENAME");
		sb.append(",pers.PERS_TITLE");
		sb.append(",pers.PERS_INITIALS");
		sb.append(",pers.PERS_CREATED");
		sb.append(",pers.PERS_AMENDED");
		sb.append(",pers.PERS_START_DATE");
		sb.append(",pers.PERS_LEAVING_DATE");
		sb.append(",pers.PERS_IS_EMPLOYEE");
		sb.append(",cast(null as integer)"); // ORGU_ID
		sb.append(",pers.PERS_DOB");
		sb.append(",ausr.AUSR_LOGIN_NAME");
		sb.append(",orgu.ORGU_CODE");
		sb.append(",orgu.ORGU_NAME");
		sb.append(",pers.LCOUNT");
		sb.append(",cast(null as integer)"); // DEPT_CODE
		sb.append(",cast(null as integer)"); // DEPT_NAME
		sb.append(" ,pers.PERS_SSN");
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER");
		sb.append(",pers.VALC_ID_ETHNICITY");
		sb.append(" FROM PERSON pers");
		sb.append(" LEFT OUTER JOIN APPLICATION_USER ausr");
		sb.append(" ON pers.PERS_ID=ausr.PERS_ID");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu");
		sb.append(" ON ausr.ORGU_ID_HOME=orgu.ORGU_ID");
		// The four conditions are joined by OR, so a person matches when any one pattern matches.
		// Both sides are upper-cased, which makes the match case-insensitive, and each pattern is
		// cast to VARCHAR(50).
		sb.append(" WHERE UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(pers.PERS_TITLE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		// Under the outer joins, a person without a user row has a NULL login name, so this
		// condition is unknown for them and they can match only through surname, forename or
		// title.
		sb.append(" OR UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" ORDER BY pers.PERS_SURNAME ASC");
		return sb.toString();
	}

	/**
	 * Search types: 0 exact, 1 starts with, 2 ends with, 3 contains.
	 */
 	public Object[] populateSearchBySurnameForenameTitleLogonStatement(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Bind values are stored in the same order as the four placeholders: surname, forename,
		// title, logon name.
		Object[] params = new Object[4];
		int i = 0;
		
		// Search types map to LIKE patterns: 0 keeps the text, 1 appends %, 2 prepends %, and 3
		// does both. For surname Smi, type 1 gives Smi% and type 3 gives %Smi%. Type 0 still goes
		// through LIKE, so % or _ typed by the caller act as wildcards.
		switch(surnameSearchType)
		{
		case 0:
			break;
		case 1:
			surname = surname + "%";
			break;
		case 2:
			surname = "%" + surname;
			break;
		case 3:
			surname = "%" + surname + "%";
			break;
		default:
			// Any type outside 0 to 3 stops the build with UnknownSearchTypeException before the
			// query runs.
			throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
		}
		params[i++] = surname;
		
		// Forename, title and logon name follow the same four-way rule, each with its own type
		// argument.
		switch(forenameSearchType)
		{
		case 0:
			break;
		case 1:
			forename = forename + "%";
			break;
		case 2:
			forename = "%" + forename;
			break;
		case 3:
			forename = "%" + forename + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: forenameSearchType=" + forenameSearchType);
		}
		params[i++] = forename;
		
		switch(titleSearchType)
		{
		case 0:
			break;
		case 1:
			title = title + "%";
			break;
		case 2:
			title = "%" + title;
			break;
		case 3:
			title = "%" + title + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: titleSearchType=" + titleSearchType);
		}
		params[i++] = title;
		
		switch(logonNameSearchType)
		{
		case 0:
			break;
		case 1:
			logonName = logonName + "%";
			break;
		case 2:
			logonName = "%" + logonName;
			break;
		case 3:
			logonName = "%" + logonName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: logonNameSearchType=" + logonNameSearchType);
		}
		params[i++] = logonName;	
		
		return params;
	}


	/**
	 * @see IPersonDAO#searchBySurnameForenameTitleLogonHomeOrgu(ITransactionContext, String, int, String, int, String, int, String, int, String, int, String, int, int, int)
	 */
	public RecordBlock searchBySurnameForenameTitleLogonHomeOrgu(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		String homeOrguCode,
		int homeOrguCodeSearchType,
		String homeOrguName,
		int homeOrguNameSearchType,
		int start,
		int blockSize)
		throws PersistenceException
	{
		// Validate inputs
		if(start < 1)
        {
            // Same validation as the four-field search, plus null checks on the two home unit
            // arguments.
            throw new InvalidStartRecordException("start must be at least 1");
        }
		if(surname == null)
		{
			throw new IllegalArgumentException("surname cannot be null");
		}
		if(forename == null)
		{
			throw new IllegalArgumentException("forename cannot be null");
		}
		if(title == null)
		{
			throw new IllegalArgumentException("title cannot be null");
		}
		if(logonName == null)
		{
			throw new IllegalArgumentException("logonName cannot be null");
		}
		if(homeOrguCode == null)
		{
			throw new IllegalArgumentException("homeOrguCode cannot be null");
		}
		if(homeOrguName == null)
		{
			throw new IllegalArgumentException("homeOrguName cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0)	// Don't bother if no records to be returned
		{
			try
			{
				Object[] params = populateSearchBySurnameForenameTitleLogonHomeOrguStatement(
					transactionContext, 
					surname, 
					surnameSearchType, 
					forename, 
					forenameSearchType, 
					title, 
					titleSearchType, 
					logonName, 
					logonNameSearchType, 
					homeOrguCode, 
					homeOrguCodeSearchType, 
					homeOrguName, 
					homeOrguNameSearchType);
				
				list = jdbctemplate.query(getSearchBySurnameForenameTitleLogonHomeOrguStatement(), 
						params, getArgumentTypes(params), createRowMapper());
			
				// Same whole-list block as the four-field search; no paging is done in SQL.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	
	/**
	 * Same columns and joins as the four-field search, with a home unit filter added after the
	 * name and logon group.
	 */
	public String getSearchBySurnameForenameTitleLogonHomeOrguStatement()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT pers.PERS_ID"); // 0
		sb.append(",pers.PERS_CODE");
		sb.append(",pers.PERS_EMPLOYEE_NO");
		sb.append(",pers.PERS_KNOWN_AS");
		sb.append(",pers.PERS_SURNAME");
		sb.append(",pers.PERS_FORENAME");
		sb.append(",pers.PERS_TITLE");
		sb.append(",pers.PERS_INITIALS");
		sb.append(",pers.PERS_CREATED");
		sb.append(",pers.PERS_AMENDED");
		sb.append(",pers.PERS_START_DATE");
		sb.append(",pers.PERS_LEAVING_DATE");
		sb.append(",pers.PERS_IS_EMPLOYEE");
		sb.append(",cast(null as integer)"); // ORGU_ID
		sb.append(",pers.PERS_DOB");
		sb.append(",ausr.AUSR_LOGIN_NAME");
		sb.append(",orgu.ORGU_CODE");
		sb.append(",orgu.ORGU_NAME");
		sb.append(",pers.LCOUNT");
		sb.append(",cast(null as integer)"); // DEPT_CODE
		sb.append(",cast(null as integer)"); // DEPT_NAME
		sb.append(" ,pers.PERS_SSN");
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER");
		sb.append(",pers.VALC_ID_ETHNICITY");
		sb.append(" FROM PERSON pers");
		sb.append(" LEFT OUTER JOIN APPLICATION_USER ausr");
		sb.append(" ON pers.PERS_ID=ausr.PERS_ID");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu");
		sb.append(" ON ausr.ORGU_ID_HOME=orgu.ORGU_ID");
		// The outer parentheses group the four name and logon conditions with OR, and that group
		// is ANDed with a second OR group on the home unit code or name.
		sb.append(" WHERE (UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(pers.PERS_TITLE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))");
		// A person with no home unit has a NULL unit code and name, so this group is unknown for
		// them and they are not returned, even for a pattern of just %.
		sb.append(" AND (UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))");
		sb.append(" ORDER BY pers.PERS_SURNAME ASC");
		return sb.toString();
	}

 	/**
 	 * Builds six bind values, applying the same 0 to 3 search-type rule to each text argument.
 	 */
 	public Object[] populateSearchBySurnameForenameTitleLogonHomeOrguStatement(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		String homeOrguCode,
		int homeOrguCodeSearchType,
		String homeOrguName,
		int homeOrguNameSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Six bind values in placeholder order: the four name and logon patterns, then the unit
		// code, then the unit name.
		Object[] params = new Object[6];
		int i = 0;
		
		switch(surnameSearchType)
		{
		case 0:
			break;
		case 1:
			surname = surname + "%";
			break;
		case 2:
			surname = "%" + surname;
			break;
		case 3:
			surname = "%" + surname + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
		}
		params[i++] = surname;
		
		switch(forenameSearchType)
		{
		case 0:
			break;
		case 1:
			forename = forename + "%";
			break;
		case 2:
			forename = "%" + forename;
			break;
		case 3:
			forename = "%" + forename + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: forenameSearchType=" + forenameSearchType);
		}
		params[i++] = forename;
		
		switch(titleSearchType)
		{
		case 0:
			break;
		case 1:
			title = title + "%";
			break;
		case 2:
			title = "%" + title;
			break;
		case 3:
			title = "%" + title + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: titleSearchType=" + titleSearchType);
		}
		params[i++] = title;
		
		switch(logonNameSearchType)
		{
		case 0:
			break;
		case 1:
			logonName = logonName + "%";
			break;
		case 2:
			logonName = "%" + logonName;
			break;
		case 3:
			logonName = "%" + logonName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: logonNameSearchType=" + logonNameSearchType);
		}
		params[i++] = logonName;	
		
		// The unit code and unit name patterns use the same search types as the name fields.
		switch(homeOrguCodeSearchType)
		{
		case 0:
			break;
		case 1:
			homeOrguCode = homeOrguCode + "%";
			break;
		case 2:
			homeOrguCode = "%" + homeOrguCode;
			break;
		case 3:
			homeOrguCode = "%" + homeOrguCode + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: homeOrguCodeSearchType=" + homeOrguCodeSearchType);
		}
		params[i++] = homeOrguCode;	
		
		switch(homeOrguNameSearchType)
		{
		case 0:
			break;
		case 1:
			homeOrguName = homeOrguName + "%";
			break;
		case 2:
			homeOrguName = "%" + homeOrguName;
			break;
		case 3:
			homeOrguName = "%" + homeOrguName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: homeOrguNameSearchType=" + homeOrguNameSearchType);
		}
		params[i++] = homeOrguName;	
		
		return params;
	}


	/**
	 * @see IPersonDAO#searchBySurnameForenameTitleLogonHomeOrguNull(ITransactionContext, String, int, String, int, String, int, String, int, int, int)
	 */
	public RecordBlock searchBySurnameForenameTitleLogonHomeOrguNull(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		int start,
		int blockSize)
		throws PersistenceException
	{
		// Validate inputs
		if(start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
		if(surname == null)
		{
			throw new IllegalArgumentException("surname cannot be null");
		}
		if(forename == null)
		{
			throw new IllegalArgumentException("forename cannot be null");
		}
		if(title == null)
		{
			throw new IllegalArgumentException("title cannot be null");
		}
		if(logonName == null)
		{
			throw new IllegalArgumentException("logonName cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0)	// Don't bother if no records to be returned
		{
			try
			{
				Object[] params = populateSearchBySurnameForenameTitleLogonHomeOrguNullStatement(
					transactionContext, 
					surname, 
					surnameSearchType, 
					forename, 
					forenameSearchType, 
					title, 
					titleSearchType, 
					logonName, 
					logonNameSearchType);
				
				list = jdbctemplate.query(getSearchBySurnameForenameTitleLogonHomeOrguNullStatement(), 
						params, getArgumentTypes(params), createRowMapper());
			
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	
	/**
	 * Variant of the four-field search that keeps only matches without a resolved home unit.
	 */
	public String getSearchBySurnameForenameTitleLogonHomeOrguNullStatement()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT pers.PERS_ID"); // 0
		sb.append(",pers.PERS_CODE");
		sb.append(",pers.PERS_EMPLOYEE_NO");
		sb.append(",pers.PERS_KNOWN_AS");
		sb.append(",pers.PERS_SURNAME");
		sb.append(",pers.PERS_FORENAME");
		sb.append(",pers.PERS_TITLE");
		sb.append(",pers.PERS_INITIALS");
		sb.append(",pers.PERS_CREATED");
		sb.append(",pers.PERS_AMENDED");
		sb.append(",pers.PERS_START_DATE");
		sb.append(",pers.PERS_LEAVING_DATE");
		sb.append(",pers.PERS_IS_EMPLOYEE");
		sb.append(",cast(null as integer)"); // ORGU_ID
		sb.append(",pers.PERS_DOB");
		sb.append(",ausr.AUSR_LOGIN_NAME");
		sb.append(",orgu.ORGU_CODE");
		sb.append(",orgu.ORGU_NAME");
		sb.append(",pers.LCOUNT");
		sb.append(",cast(null as integer)"); // DEPT_CODE
		sb.append(",cast(null as integer)"); // DEPT_NAME
		sb.append(" ,pers.PERS_SSN");
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER");
		sb.append(",pers.VALC_ID_ETHNICITY");
		sb.append(" FROM PERSON pers");
		sb.append(" LEFT OUTER JOIN APPLICATION_USER ausr");
		sb.append(" ON pers.PERS_ID=ausr.PERS_ID");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu");
		sb.append(" ON ausr.ORGU_ID_HOME=orgu.ORGU_ID");
		sb.append(" WHERE (UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(pers.PERS_TITLE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append(" OR UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))");
		// Instead of matching unit text, this search keeps only rows whose joined home unit code
		// is NULL. That covers persons with no user row, users with no home unit, and home unit
		// ids that find no ORG_UNIT row.
		sb.append(" AND orgu.ORGU_CODE IS NULL");
		sb.append(" ORDER BY pers.PERS_SURNAME ASC");
		return sb.toString();
	}

	 /**
	  * Same four patterns as the four-field search; the unit filter needs no bind value.
	  */
	 public Object[] populateSearchBySurnameForenameTitleLogonHomeOrguNullStatement(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Four bind values only, because the IS NULL test has no placeholder.
		Object[] params = new Object[4];
		int i = 0;
		
		switch(surnameSearchType)
		{
		case 0:
			break;
		case 1:
			surname = surname + "%";
			break;
		case 2:
			surname = "%" + surname;
			break;
		case 3:
			surname = "%" + surname + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
		}
		params[i++] = surname;
		
		switch(forenameSearchType)
		{
		case 0:
			break;
		case 1:
			forename = forename + "%";
			break;
		case 2:
			forename = "%" + forename;
			break;
		case 3:
			forename = "%" + forename + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: forenameSearchType=" + forenameSearchType);
		}
		params[i++] = forename;
		
		switch(titleSearchType)
		{
		case 0:
			break;
		case 1:
			title = title + "%";
			break;
		case 2:
			title = "%" + title;
			break;
		case 3:
			title = "%" + title + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: titleSearchType=" + titleSearchType);
		}
		params[i++] = title;
		
		switch(logonNameSearchType)
		{
		case 0:
			break;
		case 1:
			logonName = logonName + "%";
			break;
		case 2:
			logonName = "%" + logonName;
			break;
		case 3:
			logonName = "%" + logonName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: logonNameSearchType=" + logonNameSearchType);
		}
		params[i++] = logonName;	
		
		return params;
	}

	/**
	 * @see IPersonDAO#searchPersonApplicationUser
	 */
	public RecordBlock searchPersonApplicationUser(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		String orguCode,
		int orguCodeSearchType,
		String orguName,
		int orguNameSearchType,
		int start,
		int blockSize)
		throws PersistenceException
	{
		// Validate inputs
		if(start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
		if(surname == null)
		{
			throw new IllegalArgumentException("surname cannot be null");
		}
		if(forename == null)
		{
			throw new IllegalArgumentException("forename cannot be null");
		}
		if(title == null)
		{
			throw new IllegalArgumentException("title cannot be null");
		}
		if(logonName == null)
		{
			throw new IllegalArgumentException("logonName cannot be null");
		}
		if(orguCode == null)
		{
			throw new IllegalArgumentException("orguCode cannot be null");
		}
		if(orguName == null)
		{
			throw new IllegalArgumentException("orguName cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0)	// Don't bother if no records to be returned
		{
			try
			{
				Object[] params = populateSearchPersonApplicationUserStatement(
					transactionContext, 
					surname, 
					surnameSearchType, 
					forename, 
					forenameSearchType, 
					title, 
					titleSearchType, 
					logonName, 
					logonNameSearchType,
					orguCode,
					orguCodeSearchType,
					orguName,
					orguNameSearchType);
				
				// Uses the application-user statement, whose six placeholders are filled from the
				// six patterns built by its populate method.
				list = jdbctemplate.query(getSearchPersonApplicationUserStatement(), 
						params, getArgumentTypes(params), createRowMapper());
			
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}


	/**
	 * Application-user search: it keeps the name and logon filters of the other searches, but
	 * reaches units through the user's unit links instead of the home unit.
	 */
	public String getSearchPersonApplicationUserStatement()
	{
		StringBuffer sb = new StringBuffer();
		// DISTINCT collapses rows that the joins produce more than once when every selected column
		// is equal.
		sb.append("SELECT distinct pers.PERS_ID     ");	// 0
		sb.append(",pers.PERS_CODE  ");
		sb.append(",pers.PERS_EMPLOYEE_NO  ");
		sb.append(",pers.PERS_KNOWN_AS     ");
		sb.append(",pers.PERS_SURNAME      "); // 4
		sb.append(",pers.PERS_FORENAME     ");
		sb.append(",pers.PERS_TITLE        ");
		sb.append(",pers.PERS_INITIALS     ");
		sb.append(",pers.PERS_CREATED      ");  // 8
		sb.append(",pers.PERS_AMENDED      ");
		sb.append(",pers.PERS_START_DATE   ");
		sb.append(",pers.PERS_LEAVING_DATE ");
		sb.append(",pers.PERS_IS_EMPLOYEE  ");
		sb.append(",cast(null as integer)                   "); // ORGU_ID
		sb.append(",pers.PERS_DOB          ");	// 14
		sb.append(",ausr.AUSR_LOGIN_NAME   "); // 15
		sb.append(",orgu.ORGU_CODE                     "); // 16
		sb.append(",orgu.ORGU_NAME                     "); // 17
		sb.append(",pers.LCOUNT            ");	// 18
		sb.append(",cast(null as integer)                   "); // DEPT_CODE
		sb.append(",cast(null as integer)                    "); // DEPT_NAME
		sb.append(",pers.PERS_SSN                   "); // 21
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED"); // 23
		sb.append(",pers.VALC_ID_GENDER"); // 24
		sb.append(",pers.VALC_ID_ETHNICITY"); // 25
		sb.append(" FROM PERSON pers       ");
		// The inner join keeps only persons who have at least one APPLICATION_USER row; unit code
		// and name here come from the unit link table, not from the user's home unit.
		sb.append(" INNER JOIN APPLICATION_USER ausr");
		sb.append(" ON  ausr.PERS_ID = pers.PERS_ID  ");
		sb.append(" LEFT OUTER JOIN APP_USER_ORGU_LINK auol on auol.AUSR_ID = ausr.AUSR_ID ");
		sb.append(" LEFT OUTER JOIN ORG_UNIT orgu ON orgu.ORGU_ID = auol.ORGU_ID ");
		sb.append(" WHERE (UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("                        OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("                          OR UPPER(pers.PERS_TITLE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("                             OR UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))");
		// The name and logon group is ANDed with a unit condition written in two branches: no link
		// row, or a link row whose unit code or name matches.
		sb.append("                        AND (auol.AUSR_ID is null or (auol.AUSR_ID is not null and (UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("     OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))))");
		// Only joined rows whose link has AUOL_PREF_ORGU equal to 1 pass this filter.
		sb.append("         AND auol.AUOL_PREF_ORGU=1");
		sb.append(" ORDER BY pers.PERS_SURNAME ASC");
		sb.append("                                     ");
		return sb.toString();
	}

 	/**
 	 * Produces the six patterns for the application-user search in placeholder order.
 	 */
 	public Object[] populateSearchPersonApplicationUserStatement(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		String orguCode,
		int orguCodeSearchType,
		String orguName,
		int orguNameSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Six bind values in placeholder order, with the unit code and name patterns last.
		Object[] params = new Object[6];
		int i = 0;
		
		switch(surnameSearchType)
		{
		case 0:
			break;
		case 1:
			surname = surname + "%";
			break;
		case 2:
			surname = "%" + surname;
			break;
		case 3:
			surname = "%" + surname + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
		}
		params[i++] = surname;
		
		switch(forenameSearchType)
		{
		case 0:
			break;
		case 1:
			forename = forename + "%";
			break;
		case 2:
			forename = "%" + forename;
			break;
		case 3:
			forename = "%" + forename + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: forenameSearchType=" + forenameSearchType);
		}
		params[i++] = forename;
		
		switch(titleSearchType)
		{
		case 0:
			break;
		case 1:
			title = title + "%";
			break;
		case 2:
			title = "%" + title;
			break;
		case 3:
			title = "%" + title + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: titleSearchType=" + titleSearchType);
		}
		params[i++] = title;
		
		switch(logonNameSearchType)
		{
		case 0:
			break;
		case 1:
			logonName = logonName + "%";
			break;
		case 2:
			logonName = "%" + logonName;
			break;
		case 3:
			logonName = "%" + logonName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: logonNameSearchType=" + logonNameSearchType);
		}
		params[i++] = logonName;	
		
		// orguCode and orguName are matched against the linked unit, using the same search types
		// as the name fields.
		switch(orguCodeSearchType)
		{
		case 0:
			break;
		case 1:
			orguCode = orguCode + "%";
			break;
		case 2:
			orguCode = "%" + orguCode;
			break;
		case 3:
			orguCode = "%" + orguCode + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: orguCodeSearchType=" + orguCodeSearchType);
		}
		params[i++] = orguCode;	
		
		switch(orguNameSearchType)
		{
		case 0:
			break;
		case 1:
			orguName = orguName + "%";
			break;
		case 2:
			orguName = "%" + orguName;
			break;
		case 3:
			orguName = "%" + orguName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: orguNameSearchType=" + orguNameSearchType);
		}
		params[i++] = orguName;	
		return params;
	}

	/**
	 * @see IPersonDAO#searchPersonApplicationUserExcludeLeft
	 */
	public RecordBlock searchPersonApplicationUserExcludeLeft(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		String orguCode,
		int orguCodeSearchType,
		String orguName,
		int orguNameSearchType,
		DateOnly checkDate,
		int start,
		int blockSize)
		throws PersistenceException
	{
		// Validate inputs
		if(start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
		if(surname == null)
		{
			throw new IllegalArgumentException("surname cannot be null");
		}
		if(forename == null)
		{
			throw new IllegalArgumentException("forename cannot be null");
		}
		if(title == null)
		{
			throw new IllegalArgumentException("title cannot be null");
		}
		if(logonName == null)
		{
			throw new IllegalArgumentException("logonName cannot be null");
		}
		if(orguCode == null)
		{
			throw new IllegalArgumentException("orguCode cannot be null");
		}
		if(orguName == null)
		{
			throw new IllegalArgumentException("orguName cannot be null");
		}
		// checkDate is required because it is bound to the seventh placeholder, in the
		// leaving-date test.
		if(checkDate == null)
		{
			throw new IllegalArgumentException("checkDate cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0)	// Don't bother if no records to be returned
		{
			try
			{
				Object[] params = populateSearchPersonApplicationUserExcludeLeftStatement(
					transactionContext, 
					surname, 
					surnameSearchType, 
					forename, 
					forenameSearchType, 
					title, 
					titleSearchType, 
					logonName, 
					logonNameSearchType,
					orguCode,
					orguCodeSearchType,
					orguName,
					orguNameSearchType,
					checkDate);
				
				// Runs the leaving-date variant of the application-user statement with its seven
				// bind values.
				list = jdbctemplate.query(getSearchPersonApplicationUserExcludeLeftStatement(), 
						params, getArgumentTypes(params), createRowMapper());
			
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}


	/**
	 * Same as the application-user statement, with one more placeholder for the leaving-date test.
	 */
	public String getSearchPersonApplicationUserExcludeLeftStatement()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT distinct pers.PERS_ID     ");	// 0
		sb.append(",pers.PERS_CODE  ");
		sb.append(",pers.PERS_EMPLOYEE_NO  ");
		sb.append(",pers.PERS_KNOWN_AS     ");
		sb.append(",pers.PERS_SURNAME      "); // 4
		sb.append(",pers.PERS_FORENAME     ");
		sb.append(",pers.PERS_TITLE        ");
		sb.append(",pers.PERS_INITIALS     ");
		sb.append(",pers.PERS_CREATED      ");  // 8
		sb.append(",pers.PERS_AMENDED      ");
		sb.append(",pers.PERS_START_DATE   ");
		sb.append(",pers.PERS_LEAVING_DATE ");
		sb.append(",pers.PERS_IS_EMPLOYEE  ");
		sb.append(",cast(null as integer)                   "); // ORGU_ID
		sb.append(",pers.PERS_DOB          ");	// 14
		sb.append(",ausr.AUSR_LOGIN_NAME   "); // 15
		sb.append(",orgu.ORGU_CODE                     "); // 16
		sb.append(",orgu.ORGU_NAME                     "); // 17
		sb.append(",pers.LCOUNT            ");  // 18
		sb.append(",cast(null as integer)                   "); // DEPT_CODE
		sb.append(",cast(null as integer)                   "); // DEPT_NAME
		sb.append(",pers.PERS_SSN                   "); // 21
		sb.append(",pers.GEOR_ID_TAX");
		sb.append(",pers.PERS_EMANCIPATED");
		sb.append(",pers.VALC_ID_GENDER"); // 24
		sb.append(",pers.VALC_ID_ETHNICITY"); // 25
		sb.append(" FROM PERSON pers       ");
		sb.append(" INNER JOIN APPLICATION_USER ausr");
		sb.append(" ON  ausr.PERS_ID = pers.PERS_ID");
		sb.append("                        LEFT OUTER JOIN APP_USER_ORGU_LINK auol on auol.AUSR_ID = ausr.AUSR_ID");
		sb.append("                  LEFT OUTER JOIN ORG_UNIT orgu ON orgu.ORGU_ID = auol.ORGU_ID");
		sb.append("                            WHERE ( UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("                     OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("                         OR UPPER(pers.PERS_TITLE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("                            OR UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) )");
		sb.append("                     AND (auol.AUSR_ID is null or (auol.AUSR_ID is not null and (UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
		sb.append("     OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))))");
		// A person is kept when they have no leaving date or leave on or after checkDate; a
		// leaving date the day before checkDate excludes them, and one equal to checkDate keeps
		// them.
		sb.append("         AND (pers.PERS_LEAVING_DATE IS NULL OR pers.PERS_LEAVING_DATE >= ?)");
		sb.append("                 AND auol.AUOL_PREF_ORGU=1");
		sb.append(" ORDER BY pers.PERS_SURNAME ASC");
		sb.append("                                     ");
		return sb.toString();
	}

 	/**
 	 * Builds the six patterns of the application-user search and appends the converted check date.
 	 */
 	public Object[] populateSearchPersonApplicationUserExcludeLeftStatement(
		ITransactionContext transactionContext,
		String surname,
		int surnameSearchType,
		String forename,
		int forenameSearchType,
		String title,
		int titleSearchType,
		String logonName,
		int logonNameSearchType,
		String orguCode,
		int orguCodeSearchType,
		String orguName,
		int orguNameSearchType,
		DateOnly checkDate)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Seven bind values: six LIKE patterns, then the check date.
		Object[] params = new Object[7];
		int i = 0;
		
		switch(surnameSearchType)
		{
		case 0:
			break;
		case 1:
			surname = surname + "%";
			break;
		case 2:
			surname = "%" + surname;
			break;
		case 3:
			surname = "%" + surname + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
		}
		params[i++] = surname;
		
		switch(forenameSearchType)
		{
		case 0:
			break;
		case 1:
			forename = forename + "%";
			break;
		case 2:
			forename = "%" + forename;
			break;
		case 3:
			forename = "%" + forename + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: forenameSearchType=" + forenameSearchType);
		}
		params[i++] = forename;
		
		switch(titleSearchType)
		{
		case 0:
			break;
		case 1:
			title = title + "%";
			break;
		case 2:
			title = "%" + title;
			break;
		case 3:
			title = "%" + title + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: titleSearchType=" + titleSearchType);
		}
		params[i++] = title;
		
		switch(logonNameSearchType)
		{
		case 0:
			break;
		case 1:
			logonName = logonName + "%";
			break;
		case 2:
			logonName = "%" + logonName;
			break;
		case 3:
			logonName = "%" + logonName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: logonNameSearchType=" + logonNameSearchType);
		}
		params[i++] = logonName;	
		
		switch(orguCodeSearchType)
		{
		case 0:
			break;
		case 1:
			orguCode = orguCode + "%";
			break;
		case 2:
			orguCode = "%" + orguCode;
			break;
		case 3:
			orguCode = "%" + orguCode + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: orguCodeSearchType=" + orguCodeSearchType);
		}
		params[i++] = orguCode;	
		
		switch(orguNameSearchType)
		{
		case 0:
			break;
		case 1:
			orguName = orguName + "%";
			break;
		case 2:
			orguName = "%" + orguName;
			break;
		case 3:
			orguName = "%" + orguName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: orguNameSearchType=" + orguNameSearchType);
		}
		params[i++] = orguName;	
		// The check date goes through databaseDateOnly, the same conversion applied to the DTO's
		// date-only columns on insert and update.
		params[i++] = PersistenceDates.databaseDateOnly(checkDate);
		return params;
	}

	/**
	 * @see IPersonDAO#create(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity create(
		ITransactionContext transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		// Statement number 1 is the only one the create hooks below accept.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}


	public String getCreateStatement(int statementNumber)
	{
		String retVal;
		switch(statementNumber) {
			case 1:
				 // Twenty columns and twenty placeholders. PERS_ID is supplied explicitly from the
				 // sequence, and joined or placeholder fields such as logon name and department
				 // are not stored.
				 retVal = "INSERT INTO PERSON ( PERS_ID,PERS_CODE,PERS_EMPLOYEE_NO,PERS_KNOWN_AS,PERS_SURNAME,PERS_FORENAME,PERS_TITLE,PERS_INITIALS,PERS_CREATED,PERS_AMENDED,PERS_START_DATE,PERS_LEAVING_DATE,PERS_IS_EMPLOYEE,PERS_DOB,LCOUNT,PERS_SSN,GEOR_ID_TAX,PERS_EMANCIPATED,VALC_ID_GENDER,VALC_ID_ETHNICITY)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				 break;
			// Other numbers raise an Error rather than an exception, unlike the populate methods.
			default: throw new Error("Invalid statement number");
		}
		return retVal;
	}
	
	/**
	 * populateCreateStatement reads the key back from the DTO, so this method must set the key
	 * before the bind values are built, or PERS_ID is bound as NULL.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException 
	{
		switch(statementNumber) {
			case 1:
				 ((PersonDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				 break;
			default: throw new PersistenceException("Invalid statement number");
		}
	}

	
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		PrimaryKey retVal;
		switch(statementNumber) {
			case 1:
				 // Each new key comes from the inherited getNextDatabaseId, using the PERSON_SEQ
				 // sequence name.
				 retVal = getNextDatabaseId(transactionContext, "PERSON_SEQ");
				 break;
			default: throw new PersistenceException("Invalid statement number");
		}
		return retVal;
	}

	public Object[] populateCreateStatement(
		ITransactionContext transactionContext, 
		PersistenceEntity dto, 
		int statementNumber)
		throws SQLException, UnsupportedMethodException, 
			PersistenceException, PersistenceException
	{
		Object[] params = null;
		switch(statementNumber) {
			case 1:
				 // Values are bound in INSERT column order; adding a column means adding a
				 // placeholder and a value at the same position.
				 params = new Object[20];
				 PersonDTO personDTO = (PersonDTO)dto;
				 int i = 0;
				// The DTO's lock count is reset to Constants.ZERO before binding, so the inserted
				// LCOUNT is that constant whatever the DTO held, and the DTO agrees with the
				// stored row.
				personDTO.setLCount(Constants.ZERO);
params[i++] = personDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)personDTO.getPrimaryKey()).getId();

params[i++] = personDTO.getCode();

params[i++] = personDTO.getEmployeeCode();

params[i++] = personDTO.getKnownAs();

params[i++] = personDTO.getSurname();

params[i++] = personDTO.getForename();

params[i++] = personDTO.getTitle();

params[i++] = personDTO.getInitials();

params[i++] = PersistenceDates.databaseDate(personDTO.getCreated());

params[i++] = PersistenceDates.databaseDate(personDTO.getAmended());

params[i++] = PersistenceDates.databaseDateOnly(personDTO.getJoiningDate());

params[i++] = PersistenceDates.databaseDateOnly(personDTO.getLeavingDate());

// Booleans are bound as Boolean objects here, while createDTO reads the same columns back with
// getInt and tests for 1.
params[i++] = Boolean.valueOf(personDTO.getEmployee());

params[i++] = PersistenceDates.databaseDateOnly(personDTO.getDob());

params[i++] = personDTO.getLCount();

params[i++] = personDTO.getSsn();

// Reference keys are unwrapped to their ids with a null check, so an unset key binds NULL; a key
// of another PrimaryKey type fails the cast.
params[i++] = personDTO.getGeogIDTax()==null?null:((SimplePrimaryKey)personDTO.getGeogIDTax()).getId();

params[i++] = Boolean.valueOf(personDTO.getEmancipatedMinor());

params[i++] = personDTO.getGender()==null?null:((SimplePrimaryKey)personDTO.getGender()).getId();

params[i++] = personDTO.getEthnicity()==null?null:((SimplePrimaryKey)personDTO.getEthnicity()).getId();

				// The DTO is flagged persisted while the parameters are being built.
				dto.setPersisted();
				break;
			default: throw new PersistenceException("Invalid statement number");
		}
		return params;
	}

	/**
	 * @see IPersonDAO#update(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity update(
		ITransactionContext transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		// Statement number 1 is passed on; the update hooks accept no other number.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}


	public String getUpdateStatement(int statementNumber)
	{
		String retVal;
		switch(statementNumber) {
			case 1:
				 // PERS_CODE and PERS_ID are not in the SET list, so update cannot change the code
				 // or the key. The database increments LCOUNT, and the row must still hold the
				 // loaded count. A row loaded with LCOUNT 3 is updated only if it still holds 3,
				 // and then holds 4, so a second update bound with 3 matches no row.
				 retVal = "UPDATE PERSON SET PERS_EMPLOYEE_NO=?,PERS_KNOWN_AS=?,PERS_SURNAME=?,PERS_FORENAME=?,PERS_TITLE=?,PERS_INITIALS=?,PERS_CREATED=?,PERS_AMENDED=?,PERS_START_DATE=?,PERS_LEAVING_DATE=?,PERS_IS_EMPLOYEE=?,PERS_DOB=?,LCOUNT=LCOUNT+1,PERS_SSN=?,GEOR_ID_TAX=?,PERS_EMANCIPATED=?,VALC_ID_GENDER=?,VALC_ID_ETHNICITY=? WHERE PERS_ID=? AND LCOUNT=?";
				 break;
			default: throw new Error("Invalid statement number");
		}
		return retVal;
	}

	public Object[] populateUpdateStatement(
		ITransactionContext transactionContext, 
		PersistenceEntity dto, 
		int statementNumber)
		throws SQLException, UnsupportedMethodException, 
			PersistenceException
	{
		Object[] params = null;
		switch(statementNumber) {
			case 1:
				 // Nineteen values: seventeen for the SET placeholders in order, then PERS_ID and
				 // the expected LCOUNT for the WHERE clause.
				 params = new Object[19];
				 PersonDTO personDTO = (PersonDTO)dto;
				 int i = 0;
				 
				 
params[i++] = personDTO.getEmployeeCode();

params[i++] = personDTO.getKnownAs();

params[i++] = personDTO.getSurname();

params[i++] = personDTO.getForename();

params[i++] = personDTO.getTitle();

params[i++] = personDTO.getInitials();

params[i++] = PersistenceDates.databaseDate(personDTO.getCreated());

params[i++] = PersistenceDates.databaseDate(personDTO.getAmended());

params[i++] = PersistenceDates.databaseDateOnly(personDTO.getJoiningDate());

params[i++] = PersistenceDates.databaseDateOnly(personDTO.getLeavingDate());

params[i++] = Boolean.valueOf(personDTO.getEmployee());

params[i++] = PersistenceDates.databaseDateOnly(personDTO.getDob());

params[i++] = personDTO.getSsn();

params[i++] = personDTO.getGeogIDTax()==null?null:((SimplePrimaryKey)personDTO.getGeogIDTax()).getId();

params[i++] = Boolean.valueOf(personDTO.getEmancipatedMinor());

params[i++] = personDTO.getGender()==null?null:((SimplePrimaryKey)personDTO.getGender()).getId();

params[i++] = personDTO.getEthnicity()==null?null:((SimplePrimaryKey)personDTO.getEthnicity()).getId();


params[i++] = personDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)personDTO.getPrimaryKey()).getId();
				// The DTO's current lock count is bound as the value the stored row must still
				// have.
				params[i++] = personDTO.getLCount();
				dto.setPersisted();
				break;
			// Unlike create, an unknown statement number here raises SQLException.
			default: throw new SQLException("Invalid statement number");
		}
		return params;
	}

	/**
	 * @see IPersonDAO#delete(ITransactionContext, PersistenceEntity)
	 */
	public void delete(
		ITransactionContext transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		// Statement number 1 is the only one the delete hooks accept.
		deleteImpl(transactionContext, dto, 1);
	}


	public String getDeleteStatement(int statementNumber)
	{
		String retVal;
		switch(statementNumber) {
			case 1:
				 // The delete matches both the key and the lock count, so a row changed since it
				 // was loaded is not removed.
				 retVal = "DELETE FROM PERSON WHERE PERS_ID=? AND LCOUNT=?";
				 break;
			default: throw new Error("Invalid statement number");
		}
		return retVal;
	}

	public Object[] populateDeleteStatement(
		ITransactionContext transactionContext, 
		PersistenceEntity dto, 
		int statementNumber)
		throws SQLException, UnsupportedMethodException, 
			PersistenceException
	{
		Object[] params = null;
		switch(statementNumber) {
			case 1:
				 params = new Object[2];
				 PersonDTO personDTO = (PersonDTO)dto;
				 int i = 0;
params[i++] = personDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)personDTO.getPrimaryKey()).getId();

				// The second value is the expected LCOUNT, as for update.
				params[i++] = personDTO.getLCount();
				break;
			default: throw new SQLException("Invalid statement number");
		}
		return params;
	}

}
