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
 * JDBC implementation of the DAO that returns CardReadOnlyDTO(s).
 *
 */
public class CardReadOnlyDbDAO extends BaseDbDAO
	implements ICardReadOnlyDAO
{
	/**
	 * Returns the required schema version for this DAO.
	 *
	 * @return String required schema version.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.20";
	}

	/**
	 * Builds an XML description of the current and old values held in the DTO.
	 *
	 * @param dto the CardReadOnlyDTO
	 * @return String
	 * @throws UnsupportedMethodException if a field in the DTO is of a type which
	 *        cannot be mapped to String
	 */
	public String getChangeXML(PersistenceEntity dto)
		throws UnsupportedMethodException
	{
		// Any entity that is not a CardReadOnlyDTO fails this cast with ClassCastException.
		CardReadOnlyDTO cardReadOnlyDTO = (CardReadOnlyDTO) dto;
		StringBuffer buffer = new StringBuffer();
		// The opening line looks like "  <table name='CARD' action='...'>", with the DTO's action
		// in the attribute.
		buffer.append("  <table name='")
					.append("CARD")
					.append("' action='")
					.append(dto.getAction())
					.append("'>\n");
		
		// An element is written only when its value is non-null, so a null field leaves no
		// element. Strings go through formatXML, while the keys and status are appended through
		// their toString.
		Object o = null;
		o = cardReadOnlyDTO.getPrimaryKey();
		if (o != null)
		{
			buffer.append("    <CARD_ID>").append(o).append("</CARD_ID>\n");
		}
		o = cardReadOnlyDTO.getOldPrimaryKey();
		if (o != null)
		{
			buffer.append("    <CARD_ID_OLD>").append(o)
						.append("</CARD_ID_OLD>\n");
		}		
		o = formatXML(cardReadOnlyDTO.getCardNumber());
		if (o != null)
		{
			buffer.append("    <CARD_NUMBER>").append(o).append("</CARD_NUMBER>\n");
		}
		o = formatXML(cardReadOnlyDTO.getOldCardNumber());
		if (o != null)
		{
			buffer.append("    <CARD_NUMBER_OLD>").append(o).append("</CARD_NUMBER_OLD>\n");
		}		
		o = cardReadOnlyDTO.getStatus();
		if (o != null)
		{
			buffer.append("    <VALC_ID_STATUS>").append(o).append("</VALC_ID_STATUS>\n");
		}
		o = cardReadOnlyDTO.getOldStatus();
		if (o != null)
		{
			buffer.append("    <VALC_ID_STATUS_OLD>").append(o).append("</VALC_ID_STATUS_OLD>\n");
		}		
		o = formatXML(cardReadOnlyDTO.getAccountNumber());
		if (o != null)
		{
			buffer.append("    <CUAC_ACC_NUMBER>").append(o).append("</CUAC_ACC_NUMBER>\n");
		}
		o = formatXML(cardReadOnlyDTO.getOldAccountNumber());
		if (o != null)
		{
			buffer.append("    <CUAC_ACC_NUMBER_OLD>").append(o).append("</CUAC_ACC_NUMBER_OLD>\n");
		}		
		o = formatXML(cardReadOnlyDTO.getSurname());
		if (o != null)
		{
			buffer.append("    <CUST_SURNAME>").append(o).append("</CUST_SURNAME>\n");
		}
		o = formatXML(cardReadOnlyDTO.getOldSurname());
		if (o != null)
		{
			buffer.append("    <CUST_SURNAME_OLD>").append(o).append("</CUST_SURNAME_OLD>\n");
		}		
		o = formatXML(cardReadOnlyDTO.getFirstName());
		if (o != null)
		{
			buffer.append("    <CUST_FORENAME>").append(o).append("</CUST_FORENAME>\n");
		}
		o = formatXML(cardReadOnlyDTO.getOldFirstName());
		if (o != null)
		{
			buffer.append("    <CUST_FORENAME_OLD>").append(o).append("</CUST_FORENAME_OLD>\n");
		}		
		buffer.append("  </table>\n");
		return buffer.toString();
	}


	
	/**
	 * Creates the RowMapper 
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		// A new mapper is built per query. It is stateless apart from its static helper calls.
		return new ResultMapper();
	}
	
	/**
	 * Implementation of RowMapper interface
	 */
	protected final static class ResultMapper implements RowMapper {
	
		/**
		 * mapRow may only throw SQLException, so PersistenceException is rethrown as one. Only its
		 * message survives, not the cause.
		 */
		public Object mapRow(ResultSet resultSet,int i) throws SQLException {
			try {
				return createDTO(resultSet); 
			}
			catch (PersistenceException e)
			{
				throw new SQLException ("Problem populating result: "+e.getMessage());
			}
		}
	}
	
		/**
	 * Helper method that returns a SimplePrimaryKey instance with the primary key
	 * value set if it is not null.
	 *
	 * @return SimplePrimaryKey instance with the primary key value set if it is not null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
	{
		// A null id stays null instead of becoming a key that wraps null.
		if (bd == null)
		{
			return null;
		}
		return new SimplePrimaryKey(bd);
	}

	/**
	 * PopulateCardReadOnlyDTO creates a DTO from a result set.
	 *
	 * @return Object CardReadOnlyDTO.
	 * @exception SQLException when a SQL exception occur.
	 * @exception PersistenceException when a framework exception occur.
	 */
	protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
	{
	  // Column order must follow the SELECT in
	  // getSearchByCardNumberSurnameAndCustomerAccountStatement: CARD_ID, CARD_NUMBER,
	  // VALC_ID_STATUS, CUAC_ACC_NUMBER, CUST_SURNAME, CUST_FORENAME.
	  int index = 1;
	  CardReadOnlyDTO cardReadOnlyDTO = CardReadOnlyDTOHome.create();
	  cardReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
	  // Each old value is copied from the value just set, so a freshly loaded DTO has matching
	  // current and old values.
	  cardReadOnlyDTO.setOldPrimaryKey(cardReadOnlyDTO.getPrimaryKey());
	  cardReadOnlyDTO.setCardNumber(rs.getString(index++));
	  cardReadOnlyDTO.setOldCardNumber(cardReadOnlyDTO.getCardNumber());
	  cardReadOnlyDTO.setStatus(minimiseScale(rs.getBigDecimal(index++)));
	  cardReadOnlyDTO.setOldStatus(cardReadOnlyDTO.getStatus());
	  cardReadOnlyDTO.setAccountNumber(rs.getString(index++));
	  cardReadOnlyDTO.setOldAccountNumber(cardReadOnlyDTO.getAccountNumber());
	  cardReadOnlyDTO.setSurname(rs.getString(index++));
	  cardReadOnlyDTO.setOldSurname(cardReadOnlyDTO.getSurname());
	  cardReadOnlyDTO.setFirstName(rs.getString(index++));
	  cardReadOnlyDTO.setOldFirstName(cardReadOnlyDTO.getFirstName());
	  // The state flags are set last, after the setters above have run setModified.
	  cardReadOnlyDTO.setLoaded();
	  cardReadOnlyDTO.setPersisted();
	  return cardReadOnlyDTO;
	}
	
	
		/**
	 * This method returns a Record Block with the CardReadOnlyDTO(s) that match the
	 * following criteria:
	 *	 cardNumber, cardNumberSearchType, surname, surnameSearchType, accountNumber
	 *
	 * @return A Record Block with the CardReadOnlyDTO(s) that match the search criteria
	 * @throws <code>PersistenceException</code>
	 *                         in case it is not possible to return the Record Block
	 */
	public RecordBlock searchByCardNumberSurnameAndCustomerAccount(
		com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
		String cardNumber, int cardNumberSearchType,		
		String surname, int surnameSearchType,		
		String accountNumber,
		int start, int blockSize)
		throws PersistenceException
	{
	    // start is 1-based. Nulls in the three string arguments are rejected before any query
	    // runs.
	    if (start < 1)
	    {
	    	throw new InvalidStartRecordException("start must be at least 1");
	    }
	    if (cardNumber == null)
	    {
	        throw new IllegalArgumentException("cardNumber cannot be null");
	    }
        if (surname == null)
        {
            throw new IllegalArgumentException("surname cannot be null");
        }
        if (accountNumber == null)
        {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }	    
	    List list = new ArrayList();
    	RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
	    // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
	    if (blockSize != 0)
	    {
	    	try
	    	{
	    		Object[] params = populateSearchByCardNumberSurnameAndCustomerAccountStatement( 
	    			transactionContext, cardNumber, cardNumberSearchType, surname, 
	    			surnameSearchType, accountNumber);

					list = jdbctemplate.query(
										getSearchByCardNumberSurnameAndCustomerAccountStatement(),
										params,
										getArgumentTypes(params),			
										createRowMapper());

	    		// All matching rows are fetched, and the block's end is start + size - 1. With
	    		// start 1 and 25 rows the end is 25; with no rows it is start - 1.
	    		recordBlock = new RecordBlock( list, start, blockSize, 0, (start + list.size() - 1) );
    		}
	    	catch (PersistenceException pe)
	    	{
	    		// PersistenceException passes through unchanged, so the catch below wraps only
	    		// other exceptions.
	    		throw pe;
	    	}
	    	catch (Exception sqle)
	    	{
	    		log.error("Caught Exception", sqle);
	    		throw new PersistenceException("Caught exception", sqle );
	    	}
	    }
	    return recordBlock;
	}
	
	/**
	 * This method returns the select statement used by the method: 
	 * searchByCardNumberSurnameAndCustomerAccount.
	 */	
	public String getSearchByCardNumberSurnameAndCustomerAccountStatement()
	{
		// The placeholders bind in order: card pattern, surname pattern, account number. A row
		// matches when either the card number or the surname matches its pattern, compared
		// upper-cased, and the account number matches exactly.
		final String statement = "SELECT card.CARD_ID,"+
		"card.CARD_NUMBER,"+
		"card.VALC_ID_STATUS,"+
		"cuac.CUAC_ACC_NUMBER,"+
		"cust.CUST_SURNAME,"+
		"cust.CUST_FORENAME "+
	 "FROM CARD card, "+
		"CUSTOMER_ACCOUNT cuac, "+
		"CUSTOMER cust "+
	  "WHERE card.CUAC_ID = cuac.CUAC_ID " +
		" AND card.CARD_OWNER_ID = cust.CUST_ID "+
		" AND (UPPER(card.CARD_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(cust.CUST_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50))))"+
		" AND cuac.CUAC_ACC_NUMBER = ? "+
		""+
	  " ORDER BY card.CARD_NUMBER ASC";
		return statement;
	}

	/**
	 * Populates the prepared statement used by method: 
	 * searchByCardNumberSurnameAndCustomerAccount.
	 */	
	public Object[] populateSearchByCardNumberSurnameAndCustomerAccountStatement(
		ITransactionContext transactionContext, String cardNumber,
		int cardNumberSearchType, String surname, int surnameSearchType,
		String accountNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException,
					 UnknownSearchTypeException
	{
		// The array order must match the placeholder order in the SELECT.
		Object[] params = new Object[3];
		int i = 0;
		// Search types for LIKE: 0 keeps the value as given, 1 appends %, 2 prepends %, and 3
		// wraps it. For example, "12" with type 3 becomes "%12%". Any other value throws
		// UnknownSearchTypeException. Surname uses the same table.
		switch (cardNumberSearchType)
		{
			case 0:
				// do nothing
			break;
			case 1:
				cardNumber = cardNumber + "%";
				break;
			case 2:
				cardNumber = "%" + cardNumber;
				break;
			case 3:
				cardNumber = "%" + cardNumber + "%";
				break;
			default:
				throw new UnknownSearchTypeException(
					"Unknown search type: cardNumberSearchType=" + cardNumberSearchType);
		}
		params[i++] = cardNumber;						
		switch (surnameSearchType)
		{
			case 0:
				// do nothing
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
				throw new UnknownSearchTypeException(
					"Unknown search type: surnameSearchType=" + surnameSearchType);
		}
		params[i++] = surname;						
		params[i++] = accountNumber;
		return params;
	}


}
