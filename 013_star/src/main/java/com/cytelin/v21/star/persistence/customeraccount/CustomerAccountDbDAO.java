/*
 * Maps customer account rows between the CUSTOMER_ACCOUNT table, joined to CUSTOMER for the name
 * columns, and CustomerAccountDTO objects. Each read pairs a SQL string getter with a populate
 * method that builds the bind array in placeholder order; the JDBC template runs the query and
 * ResultMapper hands each row to createDTO, which reads the twenty selected columns by position.
 * Writes pass sequence number 1 to the inherited createImpl, updateImpl and deleteImpl, and the
 * sequence-keyed statement and populate methods here answer only that number. Updates and deletes
 * match on both CUAC_ID and LCOUNT, so a row whose LCOUNT has moved on since the DTO was read
 * matches nothing. getChangeXML renders a DTO's current and old values as an XML table fragment.
 */
package com.cytelin.v21.star.persistence.customeraccount;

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

public class CustomerAccountDbDAO
	extends BaseDbDAO
	implements ICustomerAccountDAO {
	
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}
	
	public CustomerAccountDbDAO() {
		super();
	}

	/**
	 * Emits a pair of elements for each column, the current value and its _OLD baseline, and
	 * leaves out any element whose value is null, so a reader of the XML cannot tell a null value
	 * from an absent one. Dates pass through PersistenceDates.javaSqlTimestampString and strings
	 * through formatXML before the null test, so the test applies to their results.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		CustomerAccountDTO myDTO = (CustomerAccountDTO) dto;
		StringBuffer ret = new StringBuffer();
		ret.append("  <table name='CUSTOMER_ACCOUNT' action='").append(dto.getAction()).append("'>\n");
		// obj is reused for every field; each step reassigns it before its null test, so no value
		// carries over from one field to the next.
		Object obj = null;
		obj = myDTO.getPrimaryKey();
		if (obj != null) {
			ret.append("    <CUAC_ID>").append(obj).append("</CUAC_ID>\n");
		}
		obj = myDTO.getOldPrimaryKey();
		if (obj != null) {
			ret.append("    <CUAC_ID_OLD>").append(obj).append("</CUAC_ID_OLD>\n");
		}
		obj = myDTO.getCustomer();
		if (obj != null) {
			ret.append("    <CUST_ID>").append(obj).append("</CUST_ID>\n");
		}
		obj = myDTO.getOldCustomer();
		if (obj != null) {
			ret.append("    <CUST_ID_OLD>").append(obj).append("</CUST_ID_OLD>\n");
		}
		obj = formatXML(myDTO.getAccountNumber());
		if (obj != null) {
			ret.append("    <CUAC_ACC_NUMBER>").append(obj).append("</CUAC_ACC_NUMBER>\n");
		}
		obj = formatXML(myDTO.getOldAccountNumber());
		if (obj != null) {
			ret.append("    <CUAC_ACC_NUMBER_OLD>").append(obj).append("</CUAC_ACC_NUMBER_OLD>\n");
		}
		obj = myDTO.getOrgUnit();
		if (obj != null) {
			ret.append("    <ORGU_ID>").append(obj).append("</ORGU_ID>\n");
		}
		obj = myDTO.getOldOrgUnit();
		if (obj != null) {
			ret.append("    <ORGU_ID_OLD>").append(obj).append("</ORGU_ID_OLD>\n");
		}
		obj = myDTO.getAccountStatus();
		if (obj != null) {
			ret.append("    <VALC_ID_ACC_STATUS>").append(obj).append("</VALC_ID_ACC_STATUS>\n");
		}
		obj = myDTO.getOldAccountStatus();
		if (obj != null) {
			ret.append("    <VALC_ID_ACC_STATUS_OLD>").append(obj).append("</VALC_ID_ACC_STATUS_OLD>\n");
		}
		obj = PersistenceDates.javaSqlTimestampString(myDTO.getStatusDate());
		if (obj != null) {
			ret.append("    <CUAC_STATUS_DATE>").append(obj).append("</CUAC_STATUS_DATE>\n");
		}
		obj = PersistenceDates.javaSqlTimestampString(myDTO.getOldStatusDate());
		if (obj != null) {
			ret.append("    <CUAC_STATUS_DATE_OLD>").append(obj).append("</CUAC_STATUS_DATE_OLD>\n");
		}
		obj = myDTO.getCreditLimit();
		if (obj != null) {
			ret.append("    <CUAC_CREDIT_LIMIT>").append(obj).append("</CUAC_CREDIT_LIMIT>\n");
		}
		obj = myDTO.getOldCreditLimit();
		if (obj != null) {
			ret.append("    <CUAC_CREDIT_LIMIT_OLD>").append(obj).append(
				"</CUAC_CREDIT_LIMIT_OLD>\n");
		}
		obj = myDTO.getLegalTender();
		if (obj != null) {
			ret.append("    <LEGT_ID>").append(obj).append("</LEGT_ID>\n");
		}
		obj = myDTO.getOldLegalTender();
		if (obj != null) {
			ret.append("    <LEGT_ID_OLD>").append(obj).append("</LEGT_ID_OLD>\n");
		}
		obj = PersistenceDates.javaSqlTimestampString(myDTO.getCreateDate());
		if (obj != null) {
			ret.append("    <CUAC_CREATE_DATE>").append(obj).append("</CUAC_CREATE_DATE>\n");
		}
		obj = PersistenceDates.javaSqlTimestampString(myDTO.getOldCreateDate());
		if (obj != null) {
			ret.append("    <CUAC_CREATE_DATE_OLD>").append(obj).append(
				"</CUAC_CREATE_DATE_OLD>\n");
		}
		obj = myDTO.getLCount();
		if (obj != null) {
			ret.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
		}
		obj = myDTO.getOldLCount();
		if (obj != null) {
			ret.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
		}
		obj = myDTO.getBalance();
		if (obj != null) {
			ret.append("    <CUAC_BALANCE>").append(obj).append("</CUAC_BALANCE>\n");
		}
		obj = myDTO.getOldBalance();
		if (obj != null) {
			ret.append("    <CUAC_BALANCE_OLD>").append(obj).append("</CUAC_BALANCE_OLD>\n");
		}
		obj = PersistenceDates.javaSqlTimestampString(myDTO.getAmendDate());
		if (obj != null) {
			ret.append("    <CUAC_AMEND_DATE>").append(obj).append("</CUAC_AMEND_DATE>\n");
		}
		obj = PersistenceDates.javaSqlTimestampString(myDTO.getOldAmendDate());
		if (obj != null) {
			ret.append("    <CUAC_AMEND_DATE_OLD>").append(obj).append(
				"</CUAC_AMEND_DATE_OLD>\n");
		}
		obj = formatXML(myDTO.getUserIdAmendBy());
		if (obj != null) {
			ret.append("    <AUSR_ID_AMEND_BY>").append(obj).append("</AUSR_ID_AMEND_BY>\n");
		}
		obj = formatXML(myDTO.getOldUserIdAmendBy());
		if (obj != null) {
			ret.append("    <AUSR_ID_AMEND_BY_OLD>").append(obj).append(
				"</AUSR_ID_AMEND_BY_OLD>\n");
		}
		obj = formatXML(myDTO.getUserIdCreateBy());
		if (obj != null) {
			ret.append("    <AUSR_ID_CREATE_BY>").append(obj).append("</AUSR_ID_CREATE_BY>\n");
		}
		obj = formatXML(myDTO.getOldUserIdCreateBy());
		if (obj != null) {
			ret.append("    <AUSR_ID_CREATE_BY_OLD>").append(obj).append(
				"</AUSR_ID_CREATE_BY_OLD>\n");
		}
		obj = myDTO.getType();
		if (obj != null) {
			ret.append("    <VALC_ID_TYPE>").append(obj).append("</VALC_ID_TYPE>\n");
		}
		obj = myDTO.getOldType();
		if (obj != null) {
			ret.append("    <VALC_ID_TYPE_OLD>").append(obj).append("</VALC_ID_TYPE_OLD>\n");
		}
		// paymentDays is a primitive int, so unlike the fields above it is written every time; a
		// DTO built by createDTO from a NULL column holds 0 here.
		ret.append("    <CUAC_PAYMENT_DAYS>").append(myDTO.getPaymentDays()).append(
			"</CUAC_PAYMENT_DAYS>\n");
		ret.append("    <CUAC_PAYMENT_DAYS_OLD>").append(myDTO.getOldPaymentDays()).append(
			"</CUAC_PAYMENT_DAYS_OLD>\n");
		obj = formatXML(myDTO.getItemBilling());
		if (obj != null) {
			ret.append("    <CUAC_ITEM_BILLING>").append(obj).append("</CUAC_ITEM_BILLING>\n");
		}
		obj = formatXML(myDTO.getOldItemBilling());
		if (obj != null) {
			ret.append("    <CUAC_ITEM_BILLING_OLD>").append(obj).append(
				"</CUAC_ITEM_BILLING_OLD>\n");
		}
		// The account name, forename and surname are written under CUSTOMER column names because
		// createDTO fills them from the joined CUSTOMER row.
		obj = formatXML(myDTO.getAccountName());
		if (obj != null) {
			ret.append("    <CUST_NAME>").append(obj).append("</CUST_NAME>\n");
		}
		obj = formatXML(myDTO.getOldAccountName());
		if (obj != null) {
			ret.append("    <CUST_NAME_OLD>").append(obj).append("</CUST_NAME_OLD>\n");
		}
		obj = formatXML(myDTO.getFirstName());
		if (obj != null) {
			ret.append("    <CUST_FORENAME>").append(obj).append("</CUST_FORENAME>\n");
		}
		obj = formatXML(myDTO.getOldFirstName());
		if (obj != null) {
			ret.append("    <CUST_FORENAME_OLD>").append(obj).append("</CUST_FORENAME_OLD>\n");
		}
		obj = formatXML(myDTO.getSurname());
		if (obj != null) {
			ret.append("    <CUST_SURNAME>").append(obj).append("</CUST_SURNAME>\n");
		}
		obj = formatXML(myDTO.getOldSurname());
		if (obj != null) {
			ret.append("    <CUST_SURNAME_OLD>").append(obj).append("</CUST_SURNAME_OLD>\n");
		}
		ret.append("  </table>\n");
		return ret.toString();
	}

	/**
	 * Retrieves a mapper that can be used to translate rows in a resultset to DTO objects
	 *
	 * @return the mapper
	 * @exception throws {@link SQLException} if there is a problem creating the mapper
	 */
	protected RowMapper createRowMapper() throws SQLException,PersistenceException {
		// A fresh mapper is returned per call; ResultMapper has no state, so every query in this
		// class gets an equivalent one.
		return new ResultMapper();
	}

	/**
	 * Implementation of <code>RowMapper</code> that builds populated instances of this DTO
	 */
	protected final static class ResultMapper implements RowMapper {
		/**
		 * Creates a populated instance of this DTO type from this row of the result set.
		 *
		 * @param resultSet the result set from which to populate the DTO object
		 * @param row the row number of the row in the result set to convert to a DTO object
		 * @return a populated DTO object
		 * @exception throws a <code>java.sql.SQLException</code> if problem occurs accessing the
		 *                result set
		 */
		public Object mapRow(ResultSet resultSet, int row) throws SQLException {
			// createDTO can throw PersistenceException, which mapRow cannot declare, so it is
			// turned into an SQLException carrying only the message; the original exception is not
			// attached as a cause.
			try {
				return CustomerAccountDbDAO.createDTO(resultSet);
			}catch(PersistenceException e){
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Constructs a <code>SimplePrimaryKey</code> for the BigDecimal specified
	 *
	 * @param id the id to use to construct the key
	 * @return a <code>SimplePrimaryKey</code> instance representing the id
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		// A SQL NULL id yields a null key rather than a key wrapping null, so a NULL key column
		// leaves the DTO field null.
		if (id == null)
			return null;
		return new SimplePrimaryKey(id);
	}

	/**
	 * Creates a populated instance of this DTO type from this row of the result set.
	 *
	 * @param rs the result set from which to populate the DTO object
	 * @return a populated DTO object
	 * @exception throws a <code>java.sql.SQLException</code> if problem occurs accessing the
	 *                result set
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException,PersistenceException {
		// Columns are read by position, so i must advance in exactly the order of the SELECT list
		// shared by all four fetch and search statements: CUAC_ID first, the sixteen other
		// CUSTOMER_ACCOUNT columns next, then CUST_NAME, CUST_FORENAME and CUST_SURNAME as columns
		// 18 to 20. Adding or reordering a selected column means changing every SELECT string and
		// this method together.
		int i = 1;
		CustomerAccountDTO myDTO;
		myDTO = CustomerAccountDTOHome.create();
		myDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		// Each setOld call right after a read stores the loaded value as the baseline that
		// getChangeXML writes into the matching _OLD element.
		myDTO.setOldPrimaryKey(myDTO.getPrimaryKey());
		myDTO.setCustomer(minimiseScale(rs.getBigDecimal(i++)));
		myDTO.setAccountNumber(rs.getString(i++));
		myDTO.setOldAccountNumber(myDTO.getAccountNumber());
		myDTO.setOrgUnit(minimiseScale(rs.getBigDecimal(i++)));
		myDTO.setAccountStatus(simplePrimaryKey(rs.getBigDecimal(i++)));
		myDTO.setOldAccountStatus(myDTO.getAccountStatus());
		// Dates are fetched as strings and parsed by PersistenceDates.date rather than read with
		// getTimestamp.
		myDTO.setStatusDate(PersistenceDates.date(rs.getString(i++)));
		myDTO.setOldStatusDate(myDTO.getStatusDate());
		myDTO.setCreditLimit(minimiseScale(rs.getBigDecimal(i++)));
		myDTO.setLegalTender(minimiseScale(rs.getBigDecimal(i++)));
		myDTO.setCreateDate(PersistenceDates.date(rs.getString(i++)));
		myDTO.setOldCreateDate(myDTO.getCreateDate());
		myDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
		myDTO.setBalance(minimiseScale(rs.getBigDecimal(i++)));
		myDTO.setAmendDate(PersistenceDates.date(rs.getString(i++)));
		myDTO.setOldAmendDate(myDTO.getAmendDate());
		myDTO.setUserIdAmendBy(rs.getString(i++));
		myDTO.setOldUserIdAmendBy(myDTO.getUserIdAmendBy());
		myDTO.setUserIdCreateBy(rs.getString(i++));
		myDTO.setOldUserIdCreateBy(myDTO.getUserIdCreateBy());
		myDTO.setType(simplePrimaryKey(rs.getBigDecimal(i++)));
		myDTO.setOldType(myDTO.getType());
		// JDBC getInt returns 0 for SQL NULL, so a NULL payment-days column reads as 0 days.
		myDTO.setPaymentDays(rs.getInt(i++));
		myDTO.setOldPaymentDays(myDTO.getPaymentDays());
		myDTO.setItemBilling(rs.getString(i++));
		myDTO.setOldItemBilling(myDTO.getItemBilling());
		myDTO.setAccountName(rs.getString(i++));
		myDTO.setOldAccountName(myDTO.getAccountName());
		myDTO.setFirstName(rs.getString(i++));
		myDTO.setOldFirstName(myDTO.getFirstName());
		myDTO.setSurname(rs.getString(i++));
		myDTO.setOldSurname(myDTO.getSurname());
		// The loaded and persisted flags are set only after every column has been read; an
		// SQLException part way through returns no DTO at all.
		myDTO.setLoaded();
		myDTO.setPersisted();
		return myDTO;
	}

	public RecordBlock fetchAll(
		ITransactionContext transactionContext,
		int start,
		int desiredBlockSize)
		throws PersistenceException {
		return fetchAllImpl(transactionContext, start, desiredBlockSize);
	}

	/**
	 * The inner join on CUST_ID drops any account without a matching customer row, and rows come
	 * back sorted by account number.
	 */
	public String getFetchAllStatement() {
		 String ret= "SELECT cuac.CUAC_ID,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cuac.ORGU_ID,cuac.VALC_ID_ACC_STATUS,cuac.CUAC_STATUS_DATE,cuac.CUAC_CREDIT_LIMIT,cuac.LEGT_ID,cuac.CUAC_CREATE_DATE,cuac.LCOUNT,cuac.CUAC_BALANCE,cuac.CUAC_AMEND_DATE,cuac.AUSR_ID_AMEND_BY,cuac.AUSR_ID_CREATE_BY,cuac.VALC_ID_TYPE,cuac.CUAC_PAYMENT_DAYS,cuac.CUAC_ITEM_BILLING,cust.CUST_NAME,cust.CUST_FORENAME,cust.CUST_SURNAME FROM CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE cuac.CUST_ID = cust.CUST_ID  ORDER BY cuac.CUAC_ACC_NUMBER ASC";
		 return ret;
	}

	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException,UnsupportedMethodException,PersistenceException {
		 // The fetch-all statement has no placeholders, so there are no bind values and null is
		 // returned instead of an empty array.
		 Object[] dataFields = null;
		 return dataFields;
	}

	public PersistenceEntity fetchByPrimaryKey(
		ITransactionContext transactionContext,
		PrimaryKey primaryKey)
		throws PersistenceException{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement() {
		 // Same column list and join as the fetch-all statement, narrowed by one CUAC_ID
		 // placeholder and with no ORDER BY.
		 String ret= "SELECT cuac.CUAC_ID,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cuac.ORGU_ID,cuac.VALC_ID_ACC_STATUS,cuac.CUAC_STATUS_DATE,cuac.CUAC_CREDIT_LIMIT,cuac.LEGT_ID,cuac.CUAC_CREATE_DATE,cuac.LCOUNT,cuac.CUAC_BALANCE,cuac.CUAC_AMEND_DATE,cuac.AUSR_ID_AMEND_BY,cuac.AUSR_ID_CREATE_BY,cuac.VALC_ID_TYPE,cuac.CUAC_PAYMENT_DAYS,cuac.CUAC_ITEM_BILLING,cust.CUST_NAME,cust.CUST_FORENAME,cust.CUST_SURNAME FROM CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE cuac.CUST_ID = cust.CUST_ID  AND cuac.CUAC_ID=?";
		 return ret;
	}

	public Object[] populateFetchByPrimaryKeyStatement(
		ITransactionContext transactionContext,
		PrimaryKey primaryKey )
		throws SQLException,UnsupportedMethodException,PersistenceException {
		Object[] dataFields = new Object[1];
		int i = 0;
		// Only SimplePrimaryKey is supported: any other PrimaryKey type fails the cast with
		// ClassCastException. A null key binds null, and CUAC_ID=NULL matches no row in SQL.
		dataFields[i++] = primaryKey==null?null:((SimplePrimaryKey) primaryKey).getId();
		return dataFields;
	}

	public CustomerAccountDTO fetchByAccountNumber(
		ITransactionContext transactionContext,
		String accountNumber)
		throws PersistenceException{
		// A null account number is refused before any query, since binding null to
		// CUAC_ACC_NUMBER=? would match nothing.
		if( accountNumber == null )
			throw new IllegalArgumentException("accountNumber cannot be null");

		CustomerAccountDTO dto = null;
		try{
			Object[] values = populateFetchByAccountNumberStatement(transactionContext, accountNumber );
			// The statement has no ORDER BY, so if several accounts share the number, which one is
			// returned depends on the database's row order.
			List dtoList = jdbctemplate.query(
				getFetchByAccountNumberStatement(),
				values,
				getArgumentTypes(values),
				createRowMapper());
			// No match is not an error: dto stays null and null is returned.
			if (dtoList.size() > 0 ) {
				dto = (CustomerAccountDTO) dtoList.iterator().next();
			}
		}catch(PersistenceException pe){
			throw pe;
		}catch(Exception sqle){
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	/**
	 * Plain equality, unlike the search statements, so no wildcard applies and case is compared as
	 * the database compares it.
	 */
	public String getFetchByAccountNumberStatement() {
		 String ret= "SELECT cuac.CUAC_ID,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cuac.ORGU_ID,cuac.VALC_ID_ACC_STATUS,cuac.CUAC_STATUS_DATE,cuac.CUAC_CREDIT_LIMIT,cuac.LEGT_ID,cuac.CUAC_CREATE_DATE,cuac.LCOUNT,cuac.CUAC_BALANCE,cuac.CUAC_AMEND_DATE,cuac.AUSR_ID_AMEND_BY,cuac.AUSR_ID_CREATE_BY,cuac.VALC_ID_TYPE,cuac.CUAC_PAYMENT_DAYS,cuac.CUAC_ITEM_BILLING,cust.CUST_NAME,cust.CUST_FORENAME,cust.CUST_SURNAME FROM CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE cuac.CUST_ID = cust.CUST_ID  AND cuac.CUAC_ACC_NUMBER=?";
		 return ret;
	}

	public Object[] populateFetchByAccountNumberStatement(
		ITransactionContext transactionContext,
		String accountNumber )
		throws SQLException,UnsupportedMethodException,PersistenceException {
		Object[] dataFields = new Object[1];
		int i = 0;
		dataFields[i++] = accountNumber;
		return dataFields;
	}

	public RecordBlock searchByAccountNumber(
		ITransactionContext transactionContext,
		String accountNumber,
		int accountNumberSearchType,
		int start,
		int desiredBlockSize)
		throws PersistenceException{

		// start is 1-based; this check runs before the null test, so a bad start is reported even
		// when the account number is also null.
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");
		if( accountNumber == null )
			throw new IllegalArgumentException("accountNumber cannot be null");

		List dtoList = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// A desired size of 0 returns the shared EMPTY_BLOCK without touching the database;
		// negative sizes are not caught here and go on to the query.
		int actualBlockSize = desiredBlockSize;
		if (actualBlockSize == 0)
			return block;

		try {
			Object[] values =
				populateSearchByAccountNumberStatement(
					transactionContext,
					accountNumber,
					accountNumberSearchType );

			// The query is not limited by start or desiredBlockSize: it returns every matching
			// row, and the whole list goes into the block.
			dtoList = jdbctemplate.query(
				getSearchByAccountNumberStatement(),
				values,
				getArgumentTypes(values),
				createRowMapper());
			// The last record number is start + count - 1: for start 1 and 5 rows it is 5, and for
			// no rows it is 0, one below start.
			block = new RecordBlock(dtoList, start, desiredBlockSize, 0, (start + dtoList.size() - 1));
		}catch(PersistenceException pe){
			throw pe;
		}catch(Exception sqle){
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return block;
	}

	public String getSearchByAccountNumberStatement() {
		 // Both sides are upper-cased, so the match ignores case, and results are sorted by
		 // account number.
		 String ret= "SELECT cuac.CUAC_ID,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cuac.ORGU_ID,cuac.VALC_ID_ACC_STATUS,cuac.CUAC_STATUS_DATE,cuac.CUAC_CREDIT_LIMIT,cuac.LEGT_ID,cuac.CUAC_CREATE_DATE,cuac.LCOUNT,cuac.CUAC_BALANCE,cuac.CUAC_AMEND_DATE,cuac.AUSR_ID_AMEND_BY,cuac.AUSR_ID_CREATE_BY,cuac.VALC_ID_TYPE,cuac.CUAC_PAYMENT_DAYS,cuac.CUAC_ITEM_BILLING,cust.CUST_NAME,cust.CUST_FORENAME,cust.CUST_SURNAME FROM CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE cuac.CUST_ID = cust.CUST_ID  AND UPPER(cuac.CUAC_ACC_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY cuac.CUAC_ACC_NUMBER ASC";
		 return ret;
	}

	public Object[] populateSearchByAccountNumberStatement(
		ITransactionContext transactionContext,
		String accountNumber,
		int accountNumberSearchType)
		throws SQLException,UnsupportedMethodException,PersistenceException,UnknownSearchTypeException {
		Object[] dataFields = new Object[1];
		int i = 0;

		 // 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
		 switch (accountNumberSearchType) {
		// Case 0 binds the value unchanged, so an exact search still goes through LIKE and any %
		// or _ in the input acts as a wildcard. Example: type 1 turns AC1 into AC1%, type 2 into
		// %AC1, type 3 into %AC1%.
		case 0:
			break;
		case 1:
			accountNumber = accountNumber + "%";
			break;
		case 2:
			accountNumber = "%" + accountNumber;
			break;
		case 3:
			accountNumber = "%" + accountNumber + "%";
			break;
		// An unknown type fails here, before any SQL runs.
		default:
			throw new UnknownSearchTypeException("Unknown search type: accountNumberSearchType=" + accountNumberSearchType);
		}
		 // The local parameter was reassigned above, so the pattern with its wildcards is what
		 // gets bound; the caller's string is unchanged.
		 dataFields[i++] = accountNumber;

		return dataFields;
	}

	/**
	 * Same checks and block building as searchByAccountNumber, but a row matches when either the
	 * account number or the customer name fits its own pattern.
	 */
	public RecordBlock searchByAccountNumberOrName(
		ITransactionContext transactionContext,
		String accountNumber,
		int accountNumberSearchType,
		String accountName,
		int accountNameSearchType,
		int start,
		int desiredBlockSize)
		throws PersistenceException{

		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");
		if( accountNumber == null )
			throw new IllegalArgumentException("accountNumber cannot be null");
		if( accountName == null )
			throw new IllegalArgumentException("accountName cannot be null");

		List dtoList = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		int actualBlockSize = desiredBlockSize;
		if (actualBlockSize == 0)
			return block;

		try {
			Object[] values =
				populateSearchByAccountNumberOrNameStatement(
					transactionContext,
					accountNumber,
					accountNumberSearchType,
					accountName,
					accountNameSearchType );

			dtoList = jdbctemplate.query(
				getSearchByAccountNumberOrNameStatement(),
				values,
				getArgumentTypes(values),
				createRowMapper());
			block = new RecordBlock(dtoList, start, desiredBlockSize, 0, (start + dtoList.size() - 1));
		}catch(PersistenceException pe){
			throw pe;
		}catch(Exception sqle){
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return block;
	}

	public String getSearchByAccountNumberOrNameStatement() {
		 // The two placeholders are, in order, the account-number pattern and the CUST_NAME
		 // pattern. The OR is bracketed because AND binds tighter: without the brackets a name
		 // match would bypass the join condition and pair accounts with unrelated customers.
		 String ret= "SELECT cuac.CUAC_ID,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cuac.ORGU_ID,cuac.VALC_ID_ACC_STATUS,cuac.CUAC_STATUS_DATE,cuac.CUAC_CREDIT_LIMIT,cuac.LEGT_ID,cuac.CUAC_CREATE_DATE,cuac.LCOUNT,cuac.CUAC_BALANCE,cuac.CUAC_AMEND_DATE,cuac.AUSR_ID_AMEND_BY,cuac.AUSR_ID_CREATE_BY,cuac.VALC_ID_TYPE,cuac.CUAC_PAYMENT_DAYS,cuac.CUAC_ITEM_BILLING,cust.CUST_NAME,cust.CUST_FORENAME,cust.CUST_SURNAME FROM CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE cuac.CUST_ID = cust.CUST_ID  AND (UPPER(cuac.CUAC_ACC_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(cust.CUST_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) ORDER BY cuac.CUAC_ACC_NUMBER ASC";
		 return ret;
	}

	public Object[] populateSearchByAccountNumberOrNameStatement(
		ITransactionContext transactionContext,
		String accountNumber,
		int accountNumberSearchType,
		String accountName,
		int accountNameSearchType)
		throws SQLException,UnsupportedMethodException,PersistenceException,UnknownSearchTypeException {
		// dataFields order must match the placeholder order in
		// getSearchByAccountNumberOrNameStatement: number first, name second.
		Object[] dataFields = new Object[2];
		int i = 0;

		 // 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
		 switch (accountNumberSearchType) {
		case 0:
			break;
		case 1:
			accountNumber = accountNumber + "%";
			break;
		case 2:
			accountNumber = "%" + accountNumber;
			break;
		case 3:
			accountNumber = "%" + accountNumber + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: accountNumberSearchType=" + accountNumberSearchType);
		}
		 dataFields[i++] = accountNumber;

		 // Each term has its own search type; for example number type 0 with AC1 and name type 3
		 // with SMI bind AC1 and %SMI%.
		 switch (accountNameSearchType) {
		case 0:
			break;
		case 1:
			accountName = accountName + "%";
			break;
		case 2:
			accountName = "%" + accountName;
			break;
		case 3:
			accountName = "%" + accountName + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: accountNameSearchType=" + accountNameSearchType);
		}
		 dataFields[i++] = accountName;

		return dataFields;
	}

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException {
		// Sequence 1 is the only insert statement this DAO defines; the same number selects the
		// SQL, the key source and the bind values below.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * CUAC_NAME is written on insert though no SELECT here reads it; its value comes from
	 * accountName, which createDTO fills from CUSTOMER.CUST_NAME. An unknown sequence throws Error
	 * rather than an exception, so handlers that catch Exception let it through.
	 */
	public String getCreateStatement(int sequence) {
		 String ret = null;
		 switch (sequence) {
		 case 1:
			ret = "INSERT INTO CUSTOMER_ACCOUNT ( CUAC_ID,CUST_ID,CUAC_NAME,CUAC_ACC_NUMBER,ORGU_ID,VALC_ID_ACC_STATUS,CUAC_STATUS_DATE,CUAC_CREDIT_LIMIT,LEGT_ID,CUAC_CREATE_DATE,LCOUNT,CUAC_BALANCE,CUAC_AMEND_DATE,AUSR_ID_AMEND_BY,AUSR_ID_CREATE_BY,VALC_ID_TYPE,CUAC_PAYMENT_DAYS,CUAC_ITEM_BILLING)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			break;
		 default:
			 throw new Error("Invalid statement number");
		 }
		 return ret;
	}

	/**
	 * Only sequence 1 is known; any other number throws PersistenceException rather than the Error
	 * the statement getters use.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,PersistenceEntity dto, int sequence)
		throws PersistenceException {
		 switch (sequence) {
		 // getPrimaryKey asks getNextDatabaseId for a value from CUSTOMER_ACCOUNT_SEQ, and the
		 // result replaces any key already on the DTO.
		 case 1:
			 ((CustomerAccountDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, sequence));
			 break;
		 default:
			 throw new PersistenceException("Invalid statement number");
		 }
	}

	protected PrimaryKey getPrimaryKey(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int sequence)
		throws PersistenceException {
		 switch (sequence) {
		 case 1:
			 return getNextDatabaseId(transactionContext, "CUSTOMER_ACCOUNT_SEQ");
		 default:
			 throw new PersistenceException("Invalid statement number");
		 }
	}

	public Object[] populateCreateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int sequence)
		throws SQLException,UnsupportedMethodException,PersistenceException,PersistenceException {
		Object[] dataFields = null;
		 switch (sequence) {
		 case 1:
			// Eighteen values in the column order of the INSERT, including LCOUNT and
			// CUAC_BALANCE.
			dataFields = new Object[18];
			CustomerAccountDTO myDTO = (CustomerAccountDTO) dto;
			int i = 0;
			// Each new row starts with LCOUNT set to Constants.ZERO, overwriting whatever the DTO
			// held, so the DTO and the row agree on the counter that later updates and deletes
			// match against.
			myDTO.setLCount(Constants.ZERO);
			// If no key is set yet the id binds as null, so the key must be on the DTO before this
			// runs.
			dataFields[i++] = myDTO.getPrimaryKey()==null?null:((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
			dataFields[i++] = myDTO.getCustomer();
			dataFields[i++] = myDTO.getAccountName();
			dataFields[i++] = myDTO.getAccountNumber();
			dataFields[i++] = myDTO.getOrgUnit();
			dataFields[i++] = myDTO.getAccountStatus()==null?null:((SimplePrimaryKey) myDTO.getAccountStatus()).getId();
			dataFields[i++] = PersistenceDates.databaseDate(myDTO.getStatusDate());
			dataFields[i++] = myDTO.getCreditLimit();
			dataFields[i++] = myDTO.getLegalTender();
			dataFields[i++] = PersistenceDates.databaseDate(myDTO.getCreateDate());
			dataFields[i++] = myDTO.getLCount();
			dataFields[i++] = myDTO.getBalance();
			dataFields[i++] = PersistenceDates.databaseDate(myDTO.getAmendDate());
			dataFields[i++] = myDTO.getUserIdAmendBy();
			dataFields[i++] = myDTO.getUserIdCreateBy();
			dataFields[i++] = myDTO.getType()==null?null:((SimplePrimaryKey) myDTO.getType()).getId();
			// paymentDays is boxed because the bind array holds objects.
			dataFields[i++] = new Integer(myDTO.getPaymentDays());
			dataFields[i++] = myDTO.getItemBilling();
			// The DTO is marked persisted while the bind array is built, before the INSERT is
			// executed.
			dto.setPersisted();
			break;
		 default:
			 throw new PersistenceException("Invalid statement number");
		 }
		 return dataFields;
	}

	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException{
		// Sequence 1 selects the UPDATE statement and its bind array below.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getUpdateStatement(int sequence) {
		 String ret = null;
		 switch (sequence) {
		 case 1:
			 // LCOUNT is not bound but incremented by the database, and the WHERE clause requires
			 // the old counter: with LCOUNT 3 on the DTO the row matches only if it still holds 3,
			 // and leaves with 4. CUAC_BALANCE is not in the SET list, so this statement leaves
			 // the stored balance as it is.
			 ret = "UPDATE CUSTOMER_ACCOUNT SET CUAC_ID=?,CUST_ID=?,CUAC_NAME=?,CUAC_ACC_NUMBER=?,ORGU_ID=?,VALC_ID_ACC_STATUS=?,CUAC_STATUS_DATE=?,CUAC_CREDIT_LIMIT=?,LEGT_ID=?,CUAC_CREATE_DATE=?,LCOUNT=LCOUNT+1,CUAC_AMEND_DATE=?,AUSR_ID_AMEND_BY=?,AUSR_ID_CREATE_BY=?,VALC_ID_TYPE=?,CUAC_PAYMENT_DAYS=?,CUAC_ITEM_BILLING=? WHERE CUAC_ID = ? AND LCOUNT = ?";
			 break;
		 default:
			 throw new Error("Invalid statement number");
		 }
		 return ret;
	}

	public Object[] populateUpdateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int sequence)
		throws SQLException,UnsupportedMethodException,PersistenceException {
		Object[] dataFields = null;
		 switch (sequence) {
		 case 1:
			// Eighteen values: sixteen for the SET placeholders, then the key and LCOUNT for the
			// WHERE clause; the key appears twice because CUAC_ID is both set and matched.
			dataFields = new Object[18];
			CustomerAccountDTO myDTO = (CustomerAccountDTO) dto;
			int i = 0;
			dataFields[i++] = myDTO.getPrimaryKey()==null?null:((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
			dataFields[i++] = myDTO.getCustomer();
			dataFields[i++] = myDTO.getAccountName();
			dataFields[i++] = myDTO.getAccountNumber();
			dataFields[i++] = myDTO.getOrgUnit();
			dataFields[i++] = myDTO.getAccountStatus()==null?null:((SimplePrimaryKey) myDTO.getAccountStatus()).getId();
			dataFields[i++] = PersistenceDates.databaseDate(myDTO.getStatusDate());
			dataFields[i++] = myDTO.getCreditLimit();
			dataFields[i++] = myDTO.getLegalTender();
			dataFields[i++] = PersistenceDates.databaseDate(myDTO.getCreateDate());
			dataFields[i++] = PersistenceDates.databaseDate(myDTO.getAmendDate());
			dataFields[i++] = myDTO.getUserIdAmendBy();
			dataFields[i++] = myDTO.getUserIdCreateBy();
			dataFields[i++] = myDTO.getType()==null?null:((SimplePrimaryKey) myDTO.getType()).getId();
			dataFields[i++] = new Integer(myDTO.getPaymentDays());
			dataFields[i++] = myDTO.getItemBilling();
			dataFields[i++] = myDTO.getPrimaryKey()==null?null:((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
			// The counter bound here must be the one the DTO was read with for the WHERE clause to
			// find the row.
			dataFields[i++] = myDTO.getLCount();
			dto.setPersisted();
			break;
		 default:
			 // An unknown sequence raises SQLException here, where the create path raises
			 // PersistenceException and the statement getters raise Error.
			 throw new SQLException("Invalid statement number");
		 }
		 return dataFields;
	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException {
		// Delete binds only the key and LCOUNT, so the DTO's other fields have no effect on which
		// row is removed.
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int sequence) {
		 String ret = null;
		 switch (sequence) {
		 case 1:
			 // The delete is guarded by LCOUNT too, so a row updated since it was read is not
			 // deleted.
			 ret = "DELETE FROM CUSTOMER_ACCOUNT WHERE CUAC_ID = ? AND LCOUNT = ?";
			 break;
		 default:
			 throw new Error("Invalid statement number");
		 }
		 return ret;
	}

	public Object[] populateDeleteStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int sequence)
		throws SQLException,UnsupportedMethodException,PersistenceException {
		Object[] dataFields = null;
		 switch (sequence) {
		 case 1:
			// Two values in placeholder order: the key, then the lock counter.
			dataFields = new Object[2];
			CustomerAccountDTO myDTO = (CustomerAccountDTO) dto;
			int i = 0;
			dataFields[i++] = myDTO.getPrimaryKey()==null?null:((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
			dataFields[i++] = myDTO.getLCount();
			break;
		 default:
			 throw new SQLException("Invalid statement number");
		 }
		 return dataFields;
	}

}
