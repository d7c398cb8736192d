/*
 * Maps the CUSTOMER table to CustomerDTO objects by supplying the SQL text and bind parameters
 * that the inherited BaseDbDAO methods (fetchAllImpl, fetchByPrimaryKeyImpl, createImpl,
 * updateImpl, deleteImpl) run. Every read goes through ResultMapper into createDTO, which reads
 * the 23 selected columns by position and copies each value into a matching old field, so the
 * SELECT column order and createDTO's reading order must stay aligned. Writes rely on an LCOUNT
 * row counter: inserts start it at Constants.ZERO, while updates and deletes match both CUST_ID
 * and the count the DTO last saw, and updates raise the count in the row and in the DTO.
 * fetchByCode and searchByCode run their own queries on the shared jdbctemplate, and getChangeXML
 * renders a DTO's current and old values as an XML table element.
 */
package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * <b>CustomerDbDAO</b> is the Db specific implementation of <b>ICustomerDAO</b> for table CUSTOMER.
 * <br>
 * This class implements the fetch, search, create, update and delete operations specified in <b>ICustomerDAO</b>
 *
 * @see ICustomerDAO the DAO interface that specifies the operations 
 *
 */
public class CustomerDbDAO extends BaseDbDAO implements ICustomerDAO {

	/**
	 * Reports the schema version string this DAO's column layout is written against.
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Builds one child element per column plus a matching _OLD element holding the value loaded
	 * from the database, wrapped in a table element whose action attribute comes from
	 * dto.getAction(). Any value that comes back null is left out entirely. For example, a DTO
	 * whose only non-null values are its code and old code yields just CUST_CODE and CUST_CODE_OLD
	 * lines between the table tags.
	 */
	public String getChangeXML(PersistenceEntity dto)
			throws UnsupportedMethodException {
		CustomerDTO customerDTO = (CustomerDTO) dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='CUSTOMER' action='").append(dto.getAction()).append("'>\n");

		Object o = null;
		// The key and its old copy are appended through their toString, not passed through
		// formatXML like the text fields.
		o = customerDTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <CUST_ID>").append(o).append("</CUST_ID>\n");
		}

		o = customerDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <CUST_ID_OLD>").append(o).append("</CUST_ID_OLD>\n");
		}

		o = formatXML(customerDTO.getCode());
		if (o != null) {
			buffer.append("    <CUST_CODE>").append(o).append("</CUST_CODE>\n");
		}

		o = formatXML(customerDTO.getOldCode());
		if (o != null) {
			buffer.append("    <CUST_CODE_OLD>").append(o).append("</CUST_CODE_OLD>\n");
		}

		o = formatXML(customerDTO.getName());
		if (o != null) {
			buffer.append("    <CUST_NAME>").append(o).append("</CUST_NAME>\n");
		}

		o = formatXML(customerDTO.getOldName());
		if (o != null) {
			buffer.append("    <CUST_NAME_OLD>").append(o).append("</CUST_NAME_OLD>\n");
		}

		o = formatXML(customerDTO.getCustomerType());
		if (o != null) {
			buffer.append("    <CUTT_ID>").append(o).append("</CUTT_ID>\n");
		}

		o = formatXML(customerDTO.getOldCustomerType());
		if (o != null) {
			buffer.append("    <CUTT_ID_OLD>").append(o).append("</CUTT_ID_OLD>\n");
		}

		o = formatXML(customerDTO.getOnHold());
		if (o != null) {
			buffer.append("    <CUST_ON_HOLD>").append(o).append("</CUST_ON_HOLD>\n");
		}

		o = formatXML(customerDTO.getOldOnHold());
		if (o != null) {
			buffer.append("    <CUST_ON_HOLD_OLD>").append(o).append("</CUST_ON_HOLD_OLD>\n");
		}

		o = formatXML(customerDTO.getTitle());
		if (o != null) {
			buffer.append("    <CUST_TITLE>").append(o).append("</CUST_TITLE>\n");
		}

		o = formatXML(customerDTO.getOldTitle());
		if (o != null) {
			buffer.append("    <CUST_TITLE_OLD>").append(o).append("</CUST_TITLE_OLD>\n");
		}

		o = formatXML(customerDTO.getInitials());
		if (o != null) {
			buffer.append("    <CUST_INITIALS>").append(o).append("</CUST_INITIALS>\n");
		}

		o = formatXML(customerDTO.getOldInitials());
		if (o != null) {
			buffer.append("    <CUST_INITIALS_OLD>").append(o).append("</CUST_INITIALS_OLD>\n");
		}

		o = formatXML(customerDTO.getForename());
		if (o != null) {
			buffer.append("    <CUST_FORENAME>").append(o).append("</CUST_FORENAME>\n");
		}

		o = formatXML(customerDTO.getOldForename());
		if (o != null) {
			buffer.append("    <CUST_FORENAME_OLD>").append(o).append("</CUST_FORENAME_OLD>\n");
		}

		o = formatXML(customerDTO.getSurname());
		if (o != null) {
			buffer.append("    <CUST_SURNAME>").append(o).append("</CUST_SURNAME>\n");
		}

		o = formatXML(customerDTO.getOldSurname());
		if (o != null) {
			buffer.append("    <CUST_SURNAME_OLD>").append(o).append("</CUST_SURNAME_OLD>\n");
		}

		o = formatXML(customerDTO.getSalutation());
		if (o != null) {
			buffer.append("    <CUST_SALUTATION>").append(o).append("</CUST_SALUTATION>\n");
		}

		o = formatXML(customerDTO.getOldSalutation());
		if (o != null) {
			buffer.append("    <CUST_SALUTATION_OLD>").append(o).append("</CUST_SALUTATION_OLD>\n");
		}

		o = formatXML(customerDTO.getOap());
		if (o != null) {
			buffer.append("    <CUST_OAP>").append(o).append("</CUST_OAP>\n");
		}

		o = formatXML(customerDTO.getOldOap());
		if (o != null) {
			buffer.append("    <CUST_OAP_OLD>").append(o).append("</CUST_OAP_OLD>\n");
		}

		o = formatXML(customerDTO.getMailOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_MAIL_OK>").append(o).append("</CUST_PROM_MAIL_OK>\n");
		}

		o = formatXML(customerDTO.getOldMailOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_MAIL_OK_OLD>").append(o).append("</CUST_PROM_MAIL_OK_OLD>\n");
		}

		o = formatXML(customerDTO.getPhoneOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_PHONE_OK>").append(o).append("</CUST_PROM_PHONE_OK>\n");
		}

		o = formatXML(customerDTO.getOldPhoneOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_PHONE_OK_OLD>").append(o).append("</CUST_PROM_PHONE_OK_OLD>\n");
		}

		o = formatXML(customerDTO.getTextOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_TEXT_OK>").append(o).append("</CUST_PROM_TEXT_OK>\n");
		}

		o = formatXML(customerDTO.getOldTextOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_TEXT_OK_OLD>").append(o).append("</CUST_PROM_TEXT_OK_OLD>\n");
		}

		o = formatXML(customerDTO.getEmailOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_EMAIL_OK>").append(o).append("</CUST_PROM_EMAIL_OK>\n");
		}

		o = formatXML(customerDTO.getOldEmailOk());
		if (o != null) {
			buffer.append("    <CUST_PROM_EMAIL_OK_OLD>").append(o).append("</CUST_PROM_EMAIL_OK_OLD>\n");
		}

		o = formatXML(customerDTO.getThirdParty());
		if (o != null) {
			buffer.append("    <CUST_SHARE_3RD_PTY>").append(o).append("</CUST_SHARE_3RD_PTY>\n");
		}

		o = formatXML(customerDTO.getOldThirdParty());
		if (o != null) {
			buffer.append("    <CUST_SHARE_3RD_PTY_OLD>").append(o).append("</CUST_SHARE_3RD_PTY_OLD>\n");
		}

		// LCOUNT and its old copy are also appended as they are, without formatXML. The old copy
		// is the count read at fetch time.
		o = customerDTO.getLCount();
		if (o != null) {
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}

		o = customerDTO.getOldLCount();
		if (o != null) {
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		o = formatXML(customerDTO.getSurnamePrefix());
		if (o != null) {
			buffer.append("    <CUST_SURNAME_PRFX>").append(o).append("</CUST_SURNAME_PRFX>\n");
		}

		o = formatXML(customerDTO.getOldSurnamePrefix());
		if (o != null) {
			buffer.append("    <CUST_SURNAME_PRFX_OLD>").append(o).append("</CUST_SURNAME_PRFX_OLD>\n");
		}

		o = formatXML(customerDTO.getContactText());
		if (o != null) {
			buffer.append("    <CUST_CONTACT_TEXT>").append(o).append("</CUST_CONTACT_TEXT>\n");
		}

		o = formatXML(customerDTO.getOldContactText());
		if (o != null) {
			buffer.append("    <CUST_CONTACT_TEXT_OLD>").append(o).append("</CUST_CONTACT_TEXT_OLD>\n");
		}

		// Dates go through PersistenceDates.javaSqlDateString instead of formatXML. The null check
		// still skips a missing date of birth.
		o = PersistenceDates.javaSqlDateString(customerDTO.getDateOfBirth());
		if (o != null) {
			buffer.append("    <CUST_DOB>").append(o).append("</CUST_DOB>\n");
		}

		o = PersistenceDates.javaSqlDateString(customerDTO.getOldDateOfBirth());
		if (o != null) {
			buffer.append("    <CUST_DOB_OLD>").append(o).append("</CUST_DOB_OLD>\n");
		}

		o = formatXML(customerDTO.getCardNumber());
		if (o != null) {
			buffer.append("    <CUST_CARD_NUMBER>").append(o).append("</CUST_CARD_NUMBER>\n");
		}

		o = formatXML(customerDTO.getOldCardNumber());
		if (o != null) {
			buffer.append("    <CUST_CARD_NUMBER_OLD>").append(o).append("</CUST_CARD_NUMBER_OLD>\n");
		}

		o = formatXML(customerDTO.getAditionalName());
		if (o != null) {
			buffer.append("    <CUST_ADDTNL_NAME>").append(o).append("</CUST_ADDTNL_NAME>\n");
		}

		o = formatXML(customerDTO.getOldAditionalName());
		if (o != null) {
			buffer.append("    <CUST_ADDTNL_NAME_OLD>").append(o).append("</CUST_ADDTNL_NAME_OLD>\n");
		}

		o = formatXML(customerDTO.getCustStat());
		if (o != null) {
			buffer.append("    <VALC_ID_CUST_STAT>").append(o).append("</VALC_ID_CUST_STAT>\n");
		}

		o = formatXML(customerDTO.getOldCustStat());
		if (o != null) {
			buffer.append("    <VALC_ID_CUST_STAT_OLD>").append(o).append("</VALC_ID_CUST_STAT_OLD>\n");
		}

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Each query in this class gets a fresh ResultMapper, which turns every row into a CustomerDTO
	 * through createDTO.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new CustomerDbDAO.ResultMapper();
	}

	/**
	 * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
	 * rethrown as an SQLException carrying its message. The row index i is not used.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			try {
				return CustomerDbDAO.createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Create a SimplePrimaryKey from a BigDecimal, this returns null if the BigDecimal is null
	 */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // A null CUST_ID stays null instead of becoming a key object that wraps null.
        if (id == null) {
            return null;
        }
        return new SimplePrimaryKey(id);
    }

	/**
	 * This method populates a DTO with contents of the ResultSet which is passed in as a parameter. This is used
	 * by the fetchBy methods to return information on one or more records.
	 *
	 * @return the newly populated DTO object
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		
		// JDBC columns are numbered from 1, and index advances once per read. The reads below must
		// therefore follow the exact column order of the SELECT statements: CUST_ID first, LCOUNT
		// seventeenth, the status column twenty-third. Adding or moving a column means changing
		// every SELECT list and this sequence together.
		int index = 1;
		CustomerDTO customerDTO = CustomerDTOHome.create();
		
		customerDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each current value is copied straight into its old counterpart. A freshly loaded DTO
		// therefore has identical current and old values until a setter changes the current one.
		customerDTO.setOldPrimaryKey(customerDTO.getPrimaryKey());
		customerDTO.setCode(rs.getString(index++));
		customerDTO.setOldCode(customerDTO.getCode());
		customerDTO.setName(rs.getString(index++));
		customerDTO.setOldName(customerDTO.getName());
		customerDTO.setCustomerType(rs.getString(index++));
		customerDTO.setOldCustomerType(customerDTO.getCustomerType());
		customerDTO.setOnHold(rs.getString(index++));
		customerDTO.setOldOnHold(customerDTO.getOnHold());
		customerDTO.setTitle(rs.getString(index++));
		customerDTO.setOldTitle(customerDTO.getTitle());
		customerDTO.setInitials(rs.getString(index++));
		customerDTO.setOldInitials(customerDTO.getInitials());
		customerDTO.setForename(rs.getString(index++));
		customerDTO.setOldForename(customerDTO.getForename());
		customerDTO.setSurname(rs.getString(index++));
		customerDTO.setOldSurname(customerDTO.getSurname());
		customerDTO.setSalutation(rs.getString(index++));
		customerDTO.setOldSalutation(customerDTO.getSalutation());
		customerDTO.setOap(rs.getString(index++));
		customerDTO.setOldOap(customerDTO.getOap());
		customerDTO.setMailOk(rs.getString(index++));
		customerDTO.setOldMailOk(customerDTO.getMailOk());
		customerDTO.setPhoneOk(rs.getString(index++));
		customerDTO.setOldPhoneOk(customerDTO.getPhoneOk());
		customerDTO.setTextOk(rs.getString(index++));
		customerDTO.setOldTextOk(customerDTO.getTextOk());
		customerDTO.setEmailOk(rs.getString(index++));
		customerDTO.setOldEmailOk(customerDTO.getEmailOk());
		customerDTO.setThirdParty(rs.getString(index++));
		customerDTO.setOldThirdParty(customerDTO.getThirdParty());
		// The count passes through minimiseScale before it is stored. The same BigDecimal is later
		// bound as the expected LCOUNT in update and delete.
		customerDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		customerDTO.setOldLCount(customerDTO.getLCount());
		customerDTO.setSurnamePrefix(rs.getString(index++));
		customerDTO.setOldSurnamePrefix(customerDTO.getSurnamePrefix());
		customerDTO.setContactText(rs.getString(index++));
		customerDTO.setOldContactText(customerDTO.getContactText());
		// The date of birth is read as a string and converted by PersistenceDates.dateOnly rather
		// than read with getDate.
		customerDTO.setDateOfBirth(PersistenceDates.dateOnly(rs.getString(index++)));
		customerDTO.setOldDateOfBirth(customerDTO.getDateOfBirth());
		customerDTO.setCardNumber(rs.getString(index++));
		customerDTO.setOldCardNumber(customerDTO.getCardNumber());
		customerDTO.setAditionalName(rs.getString(index++));
		customerDTO.setOldAditionalName(customerDTO.getAditionalName());
		customerDTO.setCustStat(rs.getString(index++));
		customerDTO.setOldCustStat(customerDTO.getCustStat());

		// The loaded and persisted flags are set only after all 23 columns have been read. A
		// failing read above throws before the DTO is flagged.
		customerDTO.setLoaded();
		customerDTO.setPersisted();
		return customerDTO;
	}

	/**
	 * Fetches a block of CustomerDTO for all records, ordered by name.
	 *
	 * @param transactionContext TransactionContext this operation will be performed within.
	 * @param start Start at this record
	 * @param blockSize Number of rows to return
	 */
	public RecordBlock fetchAll(
			ITransactionContext transactionContext, 
			int start, 
			int blockSize) 
			throws PersistenceException {

		// Delegates to the inherited fetchAllImpl, passing start and blockSize through unchanged.
		// This class supplies the matching SQL and parameters in getFetchAllStatement and
		// populateFetchAllStatement.
		return fetchAllImpl(transactionContext, start, blockSize);
	}

 
	public String getFetchAllStatement() {
		// Rows come back sorted by CUST_NAME ascending. The column list is shared with the other
		// SELECT statements and must match createDTO's reading order.
		String statement = "SELECT cust.CUST_ID,cust.CUST_CODE,cust.CUST_NAME,cust.CUTT_ID,cust.CUST_ON_HOLD,cust.CUST_TITLE,cust.CUST_INITIALS,cust.CUST_FORENAME,cust.CUST_SURNAME,cust.CUST_SALUTATION,cust.CUST_OAP,cust.CUST_PROM_MAIL_OK,cust.CUST_PROM_PHONE_OK,cust.CUST_PROM_TEXT_OK,cust.CUST_PROM_EMAIL_OK,cust.CUST_SHARE_3RD_PTY,cust.LCOUNT,cust.CUST_SURNAME_PRFX,cust.CUST_CONTACT_TEXT,cust.CUST_DOB,cust.CUST_CARD_NUMBER,cust.CUST_ADDTNL_NAME,cust.VALC_ID_STATUS FROM CUSTOMER cust ORDER BY cust.CUST_NAME ASC";
		return statement;
	}

	public Object[] populateFetchAllStatement(
			ITransactionContext transactionContext) 
			throws SQLException, UnsupportedMethodException, PersistenceException {

		// The fetch-all query has no placeholders, so no bind values are returned.
		Object[] params=null;
		
		return params;
	}	

	/**
	 * Fetch a CustomerDTO for the identified record
	 *
	 * @param transactionContext TransactionContext this operation will be performed within.
	 * @param primaryKey Locate the record based upon the specified primary key
	 */
	public PersistenceEntity fetchByPrimaryKey(
			ITransactionContext transactionContext, 
			PrimaryKey primaryKey) 
			throws PersistenceException  {

		// Delegates to the inherited fetchByPrimaryKeyImpl. The key is turned into its bind value
		// by populateFetchByPrimaryKeyStatement.
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

 
	public String getFetchByPrimaryKeyStatement() {
		String statement = "SELECT cust.CUST_ID,cust.CUST_CODE,cust.CUST_NAME,cust.CUTT_ID,cust.CUST_ON_HOLD,cust.CUST_TITLE,cust.CUST_INITIALS,cust.CUST_FORENAME,cust.CUST_SURNAME,cust.CUST_SALUTATION,cust.CUST_OAP,cust.CUST_PROM_MAIL_OK,cust.CUST_PROM_PHONE_OK,cust.CUST_PROM_TEXT_OK,cust.CUST_PROM_EMAIL_OK,cust.CUST_SHARE_3RD_PTY,cust.LCOUNT,cust.CUST_SURNAME_PRFX,cust.CUST_CONTACT_TEXT,cust.CUST_DOB,cust.CUST_CARD_NUMBER,cust.CUST_ADDTNL_NAME,cust.VALC_ID_STATUS FROM CUSTOMER cust WHERE cust.CUST_ID=?";
		return statement;
	}

	public Object[] populateFetchByPrimaryKeyStatement(
			ITransactionContext transactionContext, 
			PrimaryKey primaryKey) 
			throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params=new Object[1];
		int i = 0;
		// The key is unwrapped to its raw id. A null key binds NULL, and since CUST_ID=NULL is
		// never true in SQL, the lookup then finds no row. A PrimaryKey of any class other than
		// SimplePrimaryKey fails the cast with ClassCastException.
		params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();
		return params;

	}	

	/**
	 * Fetch the first CustomerDTO with the given code, or null if there is none
	 *
	 * @param transactionContext TransactionContext this operation will be performed within.
	 * @param code Locate the record based upon the specified code
	 */
	public CustomerDTO fetchByCode(
			ITransactionContext transactionContext, 
			String code) 
			throws PersistenceException  {

		// A null code is rejected with IllegalArgumentException before any database work.
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}

		CustomerDTO dto = null;
		try {
			Object[] params = populateFetchByCodeStatement(transactionContext, code);
			// The query runs directly on the inherited jdbctemplate, with argument types derived
			// from the parameters. Every matching row is mapped, even though only one is kept.
			List list = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
			// Only the first mapped row is returned. The code query has no ORDER BY, so when
			// several rows share a code, which one comes first is up to the database. An empty
			// result leaves dto null.
			if (list.size() > 0) {
				dto = (CustomerDTO) list.iterator().next();
			}
		} 
		catch (PersistenceException pe) {
			throw pe;
		} 
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception",sqle);
		}

		return dto;
	}

 
	public String getFetchByCodeStatement() {
		// Uses plain equality on CUST_CODE, without the UPPER and LIKE used by the search
		// statement.
		String statement = "SELECT cust.CUST_ID,cust.CUST_CODE,cust.CUST_NAME,cust.CUTT_ID,cust.CUST_ON_HOLD,cust.CUST_TITLE,cust.CUST_INITIALS,cust.CUST_FORENAME,cust.CUST_SURNAME,cust.CUST_SALUTATION,cust.CUST_OAP,cust.CUST_PROM_MAIL_OK,cust.CUST_PROM_PHONE_OK,cust.CUST_PROM_TEXT_OK,cust.CUST_PROM_EMAIL_OK,cust.CUST_SHARE_3RD_PTY,cust.LCOUNT,cust.CUST_SURNAME_PRFX,cust.CUST_CONTACT_TEXT,cust.CUST_DOB,cust.CUST_CARD_NUMBER,cust.CUST_ADDTNL_NAME,cust.VALC_ID_STATUS FROM CUSTOMER cust WHERE cust.CUST_CODE=?";
		return statement;
	}

	public Object[] populateFetchByCodeStatement(
			ITransactionContext transactionContext, 
			String code) 
			throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params=new Object[1];
		int i = 0;
		params[i++] = code;
		return params;

	}	

	/**
	 * Search for CustomerDTO's whose code matches, case-insensitively, according to codeSearchType
	 */
	public RecordBlock searchByCode(
			ITransactionContext transactionContext, 
			String code, 
			int codeSearchType, 
			int start, 
			int blockSize) 
			throws PersistenceException  {

		// The start check runs before the null-code check, so a call with start 0 and a null code
		// reports the start problem.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		// A zero block size returns the shared EMPTY_BLOCK without touching the database. A
		// negative block size still runs the query.
		if (blockSize == 0) {
			return recordBlock;
		}
		
		try {
			Object[] params = populateSearchByCodeStatement(transactionContext, code, codeSearchType);
			// Every matching row is fetched and mapped. start and blockSize go into the
			// RecordBlock, not into the SQL.
			list = jdbctemplate.query(getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
			// The last argument is the number of the last record held. With start 1 and 3 rows it
			// is 1 + 3 - 1 = 3; with no rows it is start - 1, so 0 for start 1. The fourth
			// argument is always 0.
			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
		} 
		catch (PersistenceException pe) {
			throw pe;
		} 
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception",sqle);
		}
		
		return recordBlock;
	}


 
	public String getSearchByCodeStatement() {
		// Both sides are uppercased, so the pattern "ab%" finds "ABC" and "abx". The parameter is
		// cast to VARCHAR(50), and results are ordered by CUST_CODE ascending.
		String statement = "SELECT cust.CUST_ID,cust.CUST_CODE,cust.CUST_NAME,cust.CUTT_ID,cust.CUST_ON_HOLD,cust.CUST_TITLE,cust.CUST_INITIALS,cust.CUST_FORENAME,cust.CUST_SURNAME,cust.CUST_SALUTATION,cust.CUST_OAP,cust.CUST_PROM_MAIL_OK,cust.CUST_PROM_PHONE_OK,cust.CUST_PROM_TEXT_OK,cust.CUST_PROM_EMAIL_OK,cust.CUST_SHARE_3RD_PTY,cust.LCOUNT,cust.CUST_SURNAME_PRFX,cust.CUST_CONTACT_TEXT,cust.CUST_DOB,cust.CUST_CARD_NUMBER,cust.CUST_ADDTNL_NAME,cust.VALC_ID_STATUS FROM CUSTOMER cust WHERE UPPER(cust.CUST_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY cust.CUST_CODE ASC";
		return statement;
	}

	public Object[] populateSearchByCodeStatement(
			ITransactionContext transactionContext, 
			String code, 
			int codeSearchType) 
			throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {

		Object[] params=new Object[1];
		int i = 0;
		
		// The search type decides where % wildcards are added. For "AB": type 0 leaves "AB", 1
		// gives "AB%", 2 gives "%AB", and 3 gives "%AB%". A % or _ already in the code still acts
		// as a LIKE wildcard, even with type 0. Any other type throws UnknownSearchTypeException,
		// which searchByCode either rethrows as a PersistenceException or wraps in one.
		switch (codeSearchType) {
		case 0: break; // exact match
		case 1: code+="%"; break; // starts with
		case 2: code = "%" + code; break; // ends with
		case 3: code = "%" + code + "%"; break; // contains
		default: throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		}

		params[i++] = code;
		return params;

	}	

	/**
	 * Create the CustomerDTO in the DB
	 *
	 * @param transactionContext TransactionContext this operation will be performed within.
	 * @param dto Create a new record based upon the contents of this DTO
	 */
	public PersistenceEntity create(
			ITransactionContext transactionContext,  
			PersistenceEntity dto) 
			throws PersistenceException {

		// Statement number 1 is the only insert this DAO defines. Each numbered method below
		// handles that number and rejects all others.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getCreateStatement(int statementNumber) {
	
		String statement = null;

		switch (statementNumber) {
	
		// LCOUNT is the last column here, unlike its seventeenth place in the SELECT lists, so
		// populateCreateStatement binds the count last.
		case 1: statement = "INSERT INTO CUSTOMER ( CUST_ID,CUST_CODE,CUST_NAME,CUTT_ID,CUST_ON_HOLD,CUST_TITLE,CUST_INITIALS,CUST_FORENAME,CUST_SURNAME,CUST_SALUTATION,CUST_OAP,CUST_PROM_MAIL_OK,CUST_PROM_PHONE_OK,CUST_PROM_TEXT_OK,CUST_PROM_EMAIL_OK,CUST_SHARE_3RD_PTY,CUST_SURNAME_PRFX,CUST_CONTACT_TEXT,CUST_DOB,CUST_CARD_NUMBER,CUST_ADDTNL_NAME,VALC_ID_STATUS,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; break;
		
		// Unknown statement numbers throw Error in the statement getters. The populate and key
		// methods throw PersistenceException or SQLException instead.
		default: throw new Error("Invalid statement number");
		}
		
		return statement;	
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
			throws PersistenceException {

		switch (statementNumber) {
		
		// Stores on the DTO the key that getPrimaryKey produces for the same statement number.
		case 1:	 
			((CustomerDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber)); break;
		
		default: throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException {

		switch (statementNumber) {
		
		case 1:	 
			// New CUST_ID values come from the CUSTOMER_SEQ sequence through the inherited
			// getNextDatabaseId.
			return getNextDatabaseId(transactionContext, "CUSTOMER_SEQ"); 
		
		default: throw new PersistenceException("Invalid statement number");
		}
	}
		
	public Object[] populateCreateStatement(
			ITransactionContext transactionContext, 
			PersistenceEntity dto,
			int statementNumber) 
			throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

		Object[] params=null;
	
		switch (statementNumber) {
		
		case 1: { 	
			
			// There are 23 slots, one per INSERT placeholder, filled in the INSERT's column order.
			params = new Object[23];
			CustomerDTO customerDTO = (CustomerDTO) dto;
			int i = 0;
			// The count is reset to Constants.ZERO on the DTO itself before binding, whatever
			// value was set earlier. The new row and the DTO therefore start with the same LCOUNT,
			// which update and delete later match on.
			customerDTO.setLCount(Constants.ZERO);
			
			// The key should already be on the DTO. If it is null, NULL is bound for CUST_ID.
			params[i++] = (customerDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) customerDTO.getPrimaryKey()).getId();
	
			params[i++] = customerDTO.getCode();
	
			params[i++] = customerDTO.getName();
	
			params[i++] = customerDTO.getCustomerType();
	
			params[i++] = customerDTO.getOnHold();
	
			params[i++] = customerDTO.getTitle();
	
			params[i++] = customerDTO.getInitials();
	
			params[i++] = customerDTO.getForename();
	
			params[i++] = customerDTO.getSurname();
	
			params[i++] = customerDTO.getSalutation();
	
			params[i++] = customerDTO.getOap();
	
			params[i++] = customerDTO.getMailOk();
	
			params[i++] = customerDTO.getPhoneOk();
	
			params[i++] = customerDTO.getTextOk();
	
			params[i++] = customerDTO.getEmailOk();
	
			params[i++] = customerDTO.getThirdParty();
	
			params[i++] = customerDTO.getSurnamePrefix();
	
			params[i++] = customerDTO.getContactText();
	
			// The date is converted by PersistenceDates.databaseDateOnly before binding, while
			// createDTO reads this column through PersistenceDates.dateOnly.
			params[i++] = PersistenceDates.databaseDateOnly(customerDTO.getDateOfBirth());
	
			params[i++] = customerDTO.getCardNumber();
	
			params[i++] = customerDTO.getAditionalName();
	
			params[i++] = customerDTO.getCustStat();
	
			params[i++] = customerDTO.getLCount();
	
			// The DTO is flagged persisted as part of building the parameters.
			dto.setPersisted();
			break;
			}
			
		default: throw new PersistenceException("Invalid statement number");
		}
	
		return params;
	}

	/**
	 * Update the CustomerDTO in the DB
	 *
	 * @param transactionContext TransactionContext this operation will be performed within.
	 * @param dto Update the identified record with the contents of this DTO
	 */
	public PersistenceEntity update(
			ITransactionContext transactionContext, 
			PersistenceEntity dto) 
			throws PersistenceException {

		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getUpdateStatement(int statementNumber) {
		
		String statement = null;

		switch (statementNumber) {
	
		// LCOUNT=LCOUNT+1 takes no parameter. The 23 bind values are therefore the 21 SET columns
		// followed by CUST_ID and the expected LCOUNT in the WHERE clause. If another writer has
		// already raised the count, the row no longer matches.
		case 1: statement = "UPDATE CUSTOMER SET CUST_CODE=?,CUST_NAME=?,CUTT_ID=?,CUST_ON_HOLD=?,CUST_TITLE=?,CUST_INITIALS=?,CUST_FORENAME=?,CUST_SURNAME=?,CUST_SALUTATION=?,CUST_OAP=?,CUST_PROM_MAIL_OK=?,CUST_PROM_PHONE_OK=?,CUST_PROM_TEXT_OK=?,CUST_PROM_EMAIL_OK=?,CUST_SHARE_3RD_PTY=?,LCOUNT=LCOUNT+1,CUST_SURNAME_PRFX=?,CUST_CONTACT_TEXT=?,CUST_DOB=?,CUST_CARD_NUMBER=?,CUST_ADDTNL_NAME=?,VALC_ID_STATUS=? WHERE CUST_ID = ? AND LCOUNT = ?"; break;
		
		default: throw new Error("Invalid statement number");
		}
		
		return statement;
	}
	
	public Object[] populateUpdateStatement(
			ITransactionContext transactionContext, 
			PersistenceEntity dto,
			int statementNumber) 
			throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params=null;

		switch (statementNumber) {
		
		case 1: { 	

			// The order is the update's placeholder order, not the INSERT's: the SET columns come
			// first, and the key and count go last.
			params = new Object[23];
			CustomerDTO customerDTO = (CustomerDTO) dto;
			int i = 0;
			
			params[i++] = customerDTO.getCode();
	
			params[i++] = customerDTO.getName();
	
			params[i++] = customerDTO.getCustomerType();
	
			params[i++] = customerDTO.getOnHold();
	
			params[i++] = customerDTO.getTitle();
	
			params[i++] = customerDTO.getInitials();
	
			params[i++] = customerDTO.getForename();
	
			params[i++] = customerDTO.getSurname();
	
			params[i++] = customerDTO.getSalutation();
	
			params[i++] = customerDTO.getOap();
	
			params[i++] = customerDTO.getMailOk();
	
			params[i++] = customerDTO.getPhoneOk();
	
			params[i++] = customerDTO.getTextOk();
	
			params[i++] = customerDTO.getEmailOk();
	
			params[i++] = customerDTO.getThirdParty();
	
			params[i++] = customerDTO.getSurnamePrefix();
	
			params[i++] = customerDTO.getContactText();
	
			params[i++] = PersistenceDates.databaseDateOnly(customerDTO.getDateOfBirth());
	
			params[i++] = customerDTO.getCardNumber();
	
			params[i++] = customerDTO.getAditionalName();

			params[i++] = customerDTO.getCustStat();

			// The key and the count the DTO was loaded with go last, matching the two WHERE
			// placeholders.
			params[i++] = (customerDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) customerDTO.getPrimaryKey()).getId();

			params[i++] = customerDTO.getLCount();

			// The DTO's count is raised only after its old value is in params, mirroring LCOUNT+1
			// in the row. For example, a DTO loaded with count 4 binds 4 and then holds 5, so a
			// later update or delete matches the new row count. Moving this line above the
			// previous one would bind 5 and match no row.
			dto.setLCount(dto.getLCount().add(Constants.ONE)); 
			dto.setPersisted();
			break;
			}
			
		// Unlike populateCreateStatement, an unknown number here throws SQLException.
		default: throw new SQLException("Invalid statement number");
		}

		return params;
	}
	

	/**
	 * Delete the CustomerDTO from the DB
	 *
	 * @param transactionContext TransactionContext this operation will be performed within.
	 * @param dto Delete the identified record based upon the contents of this DTO
	 */
	public void delete(
			ITransactionContext transactionContext, 
			PersistenceEntity dto) 
			throws PersistenceException {

		// Uses delete statement 1, whose parameters come from populateDeleteStatement.
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		
		String statement = null;

		switch (statementNumber) {
	
		// Like the update, the delete matches both the id and the expected count, so a DTO whose
		// LCOUNT lags behind the row's count matches no row.
		case 1: statement = "DELETE FROM CUSTOMER WHERE CUST_ID = ? AND LCOUNT = ?"; break;
		
		default: throw new Error("Invalid statement number");
		}
		
		return statement;
	}

	public Object[] populateDeleteStatement(
			ITransactionContext transactionContext, 
			PersistenceEntity dto,
			int statementNumber) 
			throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params=null;

		switch (statementNumber) {
		
		case 1: { 	

			params = new Object[2];
			CustomerDTO customerDTO = (CustomerDTO) dto;
			int i = 0;
			
			// Binds the same id and count pair as the update's WHERE clause, but leaves the DTO's
			// count unchanged.
			params[i++] = (customerDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) customerDTO.getPrimaryKey()).getId();

			params[i++] = customerDTO.getLCount();

			break;
			}
			
		default: throw new SQLException("Invalid statement number");
		}

		return params;
	}
	
}
