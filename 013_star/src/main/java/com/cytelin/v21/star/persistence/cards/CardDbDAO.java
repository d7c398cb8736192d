/*
 * Maps the CARD table, joined to CUSTOMER_ACCOUNT, CUSTOMER and a status description from
 * VALIDATION_CODE, to and from CardDTO objects on top of the inherited BaseDbDAO support. Each
 * query method here checks its arguments, builds a positional parameter array in its populate
 * method, runs the matching SQL text through the shared jdbctemplate, and turns each row into a
 * DTO through ResultMapper and createDTO, which read columns by position. Create, update and
 * delete pass statement number 1 to inherited Impl methods, and the statement-number methods below
 * supply the SQL text and parameters for that number. Writes guard against concurrent change with
 * the LCOUNT column: update and delete match a row only while its LCOUNT still equals the DTO's
 * value, and update raises the DTO's count to mirror the increment in the database.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
 * Database implementation of {@link ICardDAO}.
 * 
 */
public class CardDbDAO
    extends BaseDbDAO
    implements ICardDAO
{
    /**
     * Returns a constant version string, the same on every call.
     */
    public String
    getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Renders one card change as a table element whose action attribute is the DTO's action. Each
     * column gets a child element with the current value and a paired _OLD element with the value
     * captured when the row was read. Either member of a pair is left out when its value is null,
     * so a column may produce two, one or no elements. The caller must pass a CardDTO; any other
     * entity fails the cast with ClassCastException.
     */
    public String
    getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        CardDTO cardDTO = (CardDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // The element is opened before any field is read, so the closing tag appended at the end
        // is needed to balance it even when every field is null.
        buffer.append("  <table name='CARD' action='").append(dto.getAction()).append("'>\n");
        // One scratch variable carries each value from its getter to the null test and the append,
        // and it is overwritten before every element.
        Object o = null;

        // Keys are appended through their own toString, not through formatXML, so whatever text
        // SimplePrimaryKey produces goes into the element as it stands.
        o = cardDTO.getPrimaryKey();
        if (o != null) 
        {
            buffer.append("    <CARD_ID>").append(o).append("</CARD_ID>\n");
        }
        o = cardDTO.getOldPrimaryKey();
        if (o != null) 
        {
            buffer.append("    <CARD_ID_OLD>").append(o).append("</CARD_ID_OLD>\n");
        }
        o = cardDTO.getCardRangeId();
        if (o != null) 
        {
            buffer.append("    <CCCR_ID>").append(o).append("</CCCR_ID>\n");
        }
        o = cardDTO.getOldCardRangeId();
        if (o != null) 
        {
            buffer.append("    <CCCR_ID_OLD>").append(o).append("</CCCR_ID_OLD>\n");
        }
        // Text columns pass through the inherited formatXML before the null test, so the element
        // is emitted only when that call returns a value; key and numeric columns skip this step.
        o = formatXML(cardDTO.getCardNumber());
        if (o != null) 
        {
            buffer.append("    <CARD_NUMBER>").append(o).append("</CARD_NUMBER>\n");
        }
        o = formatXML(cardDTO.getOldCardNumber());
        if (o != null) 
        {
            buffer.append("    <CARD_NUMBER_OLD>").append(o).append("</CARD_NUMBER_OLD>\n");
        }
        o = formatXML(cardDTO.getIssueNumber());
        if (o != null) 
        {
            buffer.append("    <CARD_ISSUE_NUMBER>").append(o).append("</CARD_ISSUE_NUMBER>\n");
        }
        o = formatXML(cardDTO.getOldIssueNumber());
        if (o != null) 
        {
            buffer.append("    <CARD_ISSUE_NUMBER_OLD>").append(o).append("</CARD_ISSUE_NUMBER_OLD>\n");
        }
        o = formatXML(cardDTO.getBankCode());
        if (o != null) 
        {
            buffer.append("    <CARD_BANK_CODE>").append(o).append("</CARD_BANK_CODE>\n");
        }
        o = formatXML(cardDTO.getOldBankCode());
        if (o != null) 
        {
            buffer.append("    <CARD_BANK_CODE_OLD>").append(o).append("</CARD_BANK_CODE_OLD>\n");
        }
        // Numeric codes are appended as BigDecimal text, so a behaviour of 2 is written as
        // <VALC_ID_BEHAVIOUR>2</VALC_ID_BEHAVIOUR>, while a value carrying a scale such as 2.0
        // would keep its decimal part.
        o = cardDTO.getBehaviour();
        if (o != null) 
        {
            buffer.append("    <VALC_ID_BEHAVIOUR>").append(o).append("</VALC_ID_BEHAVIOUR>\n");
        }
        o = cardDTO.getOldBehaviour();
        if (o != null) 
        {
            buffer.append("    <VALC_ID_BEHAVIOUR_OLD>").append(o).append("</VALC_ID_BEHAVIOUR_OLD>\n");
        }
        // For a DTO read by createDTO and then passed through populateUpdateStatement, the current
        // LCOUNT here is one higher than the old value, which still holds the number that was
        // read.
        o = cardDTO.getLCount();
        if (o != null) 
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = cardDTO.getOldLCount();
        if (o != null) 
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        o = cardDTO.getCardOwnerType();
        if (o != null) 
        {
            buffer.append("    <CARD_OWNER_TYPE>").append(o).append("</CARD_OWNER_TYPE>\n");
        }
        o = cardDTO.getOldCardOwnerType();
        if (o != null) 
        {
            buffer.append("    <CARD_OWNER_TYPE_OLD>").append(o).append("</CARD_OWNER_TYPE_OLD>\n");
        }
        o = cardDTO.getCardOwnerId();
        if (o != null) 
        {
            buffer.append("    <CARD_OWNER_ID>").append(o).append("</CARD_OWNER_ID>\n");
        }
        o = cardDTO.getOldCardOwnerId();
        if (o != null) 
        {
            buffer.append("    <CARD_OWNER_ID_OLD>").append(o).append("</CARD_OWNER_ID_OLD>\n");
        }
        o = cardDTO.getCustomerAccountId();
        if (o != null) 
        {
            buffer.append("    <CUAC_ID>").append(o).append("</CUAC_ID>\n");
        }
        o = cardDTO.getOldCustomerAccountId();
        if (o != null) 
        {
            buffer.append("    <CUAC_ID_OLD>").append(o).append("</CUAC_ID_OLD>\n");
        }
        o = cardDTO.getStatus();
        if (o != null) 
        {
            buffer.append("    <VALC_ID_STATUS>").append(o).append("</VALC_ID_STATUS>\n");
        }
        o = cardDTO.getOldStatus();
        if (o != null) 
        {
            buffer.append("    <VALC_ID_STATUS_OLD>").append(o).append("</VALC_ID_STATUS_OLD>\n");
        }
        o = cardDTO.getCustomerId();
        if (o != null) 
        {
            buffer.append("    <CUST_ID>").append(o).append("</CUST_ID>\n");
        }
        o = cardDTO.getOldCustomerId();
        if (o != null) 
        {
            buffer.append("    <CUST_ID_OLD>").append(o).append("</CUST_ID_OLD>\n");
        }
        // From here on the values come from the joined CUSTOMER_ACCOUNT and CUSTOMER rows. The
        // insert and update statements never store them, yet they are still reported here with
        // their old values.
        o = formatXML(cardDTO.getAccountNumber());
        if (o != null) 
        {
            buffer.append("    <CUAC_ACC_NUMBER>").append(o).append("</CUAC_ACC_NUMBER>\n");
        }
        o = formatXML(cardDTO.getOldAccountNumber());
        if (o != null) 
        {
            buffer.append("    <CUAC_ACC_NUMBER_OLD>").append(o).append("</CUAC_ACC_NUMBER_OLD>\n");
        }
        o = formatXML(cardDTO.getSurname());
        if (o != null) 
        {
            buffer.append("    <CUST_SURNAME>").append(o).append("</CUST_SURNAME>\n");
        }
        o = formatXML(cardDTO.getOldSurname());
        if (o != null) 
        {
            buffer.append("    <CUST_SURNAME_OLD>").append(o).append("</CUST_SURNAME_OLD>\n");
        }
        o = formatXML(cardDTO.getFirstName());
        if (o != null) 
        {
            buffer.append("    <CUST_FORENAME>").append(o).append("</CUST_FORENAME>\n");
        }
        o = formatXML(cardDTO.getOldFirstName());
        if (o != null) 
        {
            buffer.append("    <CUST_FORENAME_OLD>").append(o).append("</CUST_FORENAME_OLD>\n");
        }
        o = formatXML(cardDTO.getTitle());
        if (o != null) 
        {
            buffer.append("    <CUST_TITLE>").append(o).append("</CUST_TITLE>\n");
        }
        o = formatXML(cardDTO.getOldTitle());
        if (o != null) 
        {
            buffer.append("    <CUST_TITLE_OLD>").append(o).append("</CUST_TITLE_OLD>\n");
        }
        // StatusDesc, which createDTO also fills, is not written out; the element closes after the
        // last customer column.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * A new ResultMapper is returned on each call, and every query method in this class that calls
     * jdbctemplate directly passes it in, so all rows become CardDTOs through createDTO.
     */
    protected RowMapper
    createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }
    
    /**
     * Adapts createDTO to Spring's RowMapper interface. It holds no state, so a single instance
     * could serve any number of queries.
     */
    protected final static class 
    ResultMapper implements RowMapper
    {
        /**
         * JdbcTemplate positions the result set on each row before calling this method, so
         * createDTO only has to read the current row.
         */
        public Object 
        mapRow(ResultSet resultSet, int rowNum) 
            throws SQLException
        {
            try
            {
                return CardDbDAO.createDTO(resultSet);
            }
            catch(PersistenceException pe)
            {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // building the DTO is turned into an SQLException that carries its message.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Creates an instance of SimplePrimaryKey from a BigDecimal.
     * 
     * @param bd the BigDecimal to create a key from.
     * 
     * @return  Instance of SimplePrimaryKey or null if the BigDecimal is null;
     */
    protected static SimplePrimaryKey 
    simplePrimaryKey( BigDecimal bd )
    {
        // Nullable key columns such as CCCR_ID or CUAC_ID become a null key rather than a key
        // wrapping null, which is what the null tests in the populate methods rely on.
        if( bd == null )
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey( bd );
        }
    }

  
    /**
     * Builds one CardDTO from the current result-set row by reading the 17 columns in the exact
     * order every SELECT in this class lists them, from CARD_ID at 1 to STATUS_DESC at 17. Each
     * value is copied into its old counterpart straight away, so the DTO starts with current and
     * old values equal and later setter calls can be compared against them.
     */
    protected static PersistenceEntity 
    createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // The column index starts at 1, as JDBC requires, and advances once per read. Adding,
        // removing or reordering a column in any SELECT without changing the reads here shifts
        // every later field.
        int index = 1;
        CardDTO cardDTO = CardDTOHome.create();
        // Key columns are wrapped by simplePrimaryKey, while the other numeric columns go through
        // the inherited minimiseScale.
        cardDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal(index++) ) );
        // Each old value is taken from the DTO getter rather than from a second column read, which
        // would advance the index; every pair below follows the same pattern.
        cardDTO.setOldPrimaryKey( cardDTO.getPrimaryKey() );
        cardDTO.setCardRangeId( simplePrimaryKey( rs.getBigDecimal(index++) ) );
        cardDTO.setOldCardRangeId( cardDTO.getCardRangeId() );
        cardDTO.setCardNumber( rs.getString(index++) );
        cardDTO.setOldCardNumber( cardDTO.getCardNumber() );
        cardDTO.setIssueNumber( rs.getString(index++) );
        cardDTO.setOldIssueNumber( cardDTO.getIssueNumber() );
        cardDTO.setBankCode( rs.getString(index++) );
        cardDTO.setOldBankCode( cardDTO.getBankCode() );
        cardDTO.setBehaviour( minimiseScale( rs.getBigDecimal(index++) ) );
        cardDTO.setOldBehaviour( cardDTO.getBehaviour() );
        cardDTO.setLCount( minimiseScale( rs.getBigDecimal(index++) ) );
        cardDTO.setOldLCount( cardDTO.getLCount() );
        cardDTO.setCardOwnerType( minimiseScale( rs.getBigDecimal(index++) ) );
        cardDTO.setOldCardOwnerType( cardDTO.getCardOwnerType() );
        cardDTO.setCardOwnerId( minimiseScale( rs.getBigDecimal(index++) ) );
        cardDTO.setOldCardOwnerId( cardDTO.getCardOwnerId() );
        cardDTO.setCustomerAccountId( simplePrimaryKey(rs.getBigDecimal(index++)) );
        cardDTO.setOldCustomerAccountId( cardDTO.getCustomerAccountId() );
        cardDTO.setStatus( minimiseScale( rs.getBigDecimal(index++)) );
        cardDTO.setOldStatus( cardDTO.getStatus() );
        // Column 12 is cuac.CUST_ID from the joined account row. It is stored as a plain number
        // through minimiseScale, unlike CUAC_ID at column 10, which becomes a key.
        cardDTO.setCustomerId(minimiseScale( rs.getBigDecimal(index++)) );
        cardDTO.setOldCustomerId( cardDTO.getCustomerId() );
        // Columns 13 to 16 are the account number and the customer's surname, forename and title,
        // all read as strings from the joined tables.
        cardDTO.setAccountNumber( rs.getString(index++) );
        cardDTO.setOldAccountNumber( cardDTO.getAccountNumber() );
        cardDTO.setSurname( rs.getString(index++) );
        cardDTO.setOldSurname( cardDTO.getSurname() );
        cardDTO.setFirstName( rs.getString(index++) );
        cardDTO.setOldFirstName( cardDTO.getFirstName() );
        cardDTO.setTitle( rs.getString(index++) );
        cardDTO.setOldTitle( cardDTO.getTitle() );
        // Note: this field has no persistent counterpart, it is 
        // specially added so that the DTO layer can map the status
        // to an actual description.
        cardDTO.setStatusDesc( rs.getString(index++) );
        // This old value follows the same pairing pattern, although getChangeXML writes neither
        // the current nor the old description.
        cardDTO.setOldStatusDesc( cardDTO.getStatusDesc() );

        // Marks the DTO as mirroring an existing database row. Create and update set the persisted
        // flag themselves when they build their parameters.
        cardDTO.setLoaded();
        cardDTO.setPersisted();

        return cardDTO;
    }

    /**
     * The whole fetch, including how start and blockSize are used, is delegated to the inherited
     * fetchAllImpl.
     */
    public RecordBlock
    fetchAll(ITransactionContext transactionContext, int start, int blockSize)
        throws PersistenceException
    {
        return fetchAllImpl(transactionContext, start, blockSize);
    }


    public String
    getFetchAllStatement()
    {
        // Inner-joins each card to its customer account by CUAC_ID and to a customer by
        // CARD_OWNER_ID, so a card lacking either match is left out. STATUS_DESC is a correlated
        // subquery that gives null when no validation code matches. The select list must stay in
        // the order createDTO reads, and rows come back sorted by card number.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  ORDER BY card.CARD_NUMBER ASC";
        return s;
    }

    public Object[]
    populateFetchAllStatement(ITransactionContext transactionContext)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all statement has no placeholders, so nothing is bound and null is returned
        // rather than an empty array.
        Object[] params = null;
        return params;
    }


    public PersistenceEntity
    fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
        throws PersistenceException
    {
        // Delegates to the inherited fetchByPrimaryKeyImpl with the key as given.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }


    public String
    getFetchByPrimaryKeyStatement()
    {
        // This is the same joined select as fetch-all, with CARD_ID bound to its single
        // placeholder and no ORDER BY.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND card.CARD_ID=?";
        return s;
    }

    public Object[]
    populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // The key must be a SimplePrimaryKey or the cast fails. A null key binds SQL NULL, and
        // CARD_ID = NULL matches no row under SQL comparison rules.
        params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
    }


    /**
     * Returns the cards on one customer account, ordered by card number, wrapped in a RecordBlock.
     * A start below 1 or a null account key fails before any query runs, and a blockSize of 0
     * returns RecordBlock.EMPTY_BLOCK without touching the database. Any other blockSize, negative
     * included, runs the query, which fetches every matching row. start and blockSize are only
     * passed to the RecordBlock constructor, which receives start + rows - 1 as its last argument:
     * start 1 with 5 rows gives 5, and an empty result gives 0.
     */
    public RecordBlock
    fetchByCustomerAccount(ITransactionContext transactionContext, PrimaryKey customerAccountId, int start, int blockSize)
        throws PersistenceException
    {
        if( start < 1 )
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if( customerAccountId == null )
        {
            throw new IllegalArgumentException("customerAccountId cannot be null");
        }
        List list = new ArrayList();
        // EMPTY_BLOCK is the result whenever blockSize is 0, because the branch below is then
        // skipped.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if( blockSize != 0 )
        {
            try
            {
                Object[] params = populateFetchByCustomerAccountStatement(transactionContext, customerAccountId);
                // Parameters are bound with types from the inherited getArgumentTypes, and each
                // row is mapped through a fresh ResultMapper into a CardDTO.
                list = this.jdbctemplate.query(getFetchByCustomerAccountStatement(), params, 
                                               getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                // A PersistenceException raised while building the parameters is rethrown as it
                // is. One raised inside createDTO reaches this point as the SQLException from
                // ResultMapper, which JdbcTemplate translates into its own unchecked exception, so
                // it takes the generic branch below.
                throw pe;
            }
            catch(Exception sqle)
            {
                // Any other failure inside the try, including Spring's translated exceptions, is
                // logged and wrapped in a PersistenceException with the original as its cause.
                CardDbDAO.this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String
    getFetchByCustomerAccountStatement()
    {
        // Adds card.CUAC_ID=? to the shared join, so the bound value is the account's internal id,
        // not its account number. Results keep the card-number ordering.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND card.CUAC_ID=? ORDER BY card.CARD_NUMBER ASC";
        return s;
    }

    public Object[]
    populateFetchByCustomerAccountStatement(ITransactionContext transactionContext, PrimaryKey customerAccountId)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // fetchByCustomerAccount rejects a null key before calling here. A direct caller passing
        // null binds SQL NULL, which matches no card, and a non-null key must be a
        // SimplePrimaryKey.
        params[i++] = (customerAccountId == null) ? null : ((SimplePrimaryKey)customerAccountId).getId();

        return params;
    }


    /**
     * Finds cards whose number equals cardNumber, with the same start, null and zero-blockSize
     * rules as fetchByCustomerAccount. The statement has no ORDER BY, so several matching cards
     * come back in whatever order the database gives.
     */
    public RecordBlock
    fetchByCardNumber(ITransactionContext transactionContext, String cardNumber, int start, int blockSize)
        throws PersistenceException
    {
        if( start < 1 )
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if( cardNumber == null )
        {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if( blockSize != 0 )
        {
            try
            {
                Object[] params = populateFetchByCardNumberStatement(transactionContext, cardNumber);
                list = this.jdbctemplate.query(getFetchByCardNumberStatement(), params, 
                                               getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                throw pe;
            }
            catch(Exception sqle)
            {
                CardDbDAO.this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String
    getFetchByCardNumberStatement()
    {
        // Plain equality on CARD_NUMBER, with no UPPER and no wildcard handling, unlike the search
        // statements.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND card.CARD_NUMBER=?";
        return s;
    }

    public Object[]
    populateFetchByCardNumberStatement(ITransactionContext transactionContext, String cardNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // The number is bound as given. Any % or _ in it is compared literally, because the
        // statement uses = rather than LIKE.
        params[i++] = cardNumber;
        return params;
    }


    /**
     * Pattern search on card number. populateSearchByCardNumberStatement turns cardNumber and
     * cardNumberSearchType into a LIKE pattern, and the statement upper-cases both sides before
     * comparing. An unknown search type throws UnknownSearchTypeException inside the try, so it
     * surfaces through one of the two catch branches. With a blockSize of 0 the method returns
     * before the search type is ever checked.
     */
    public RecordBlock
    searchByCardNumber(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType, int start, int blockSize)
        throws PersistenceException
    {
        if( start < 1 )
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if( cardNumber == null )
        {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if( blockSize != 0 )
        {
            try
            {
                Object[] params = populateSearchByCardNumberStatement(transactionContext, cardNumber, cardNumberSearchType);
                list = this.jdbctemplate.query(getSearchByCardNumberStatement(), params, 
                                               getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                throw pe;
            }
            catch(Exception sqle)
            {
                CardDbDAO.this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String
    getSearchByCardNumberStatement()
    {
        // Upper-casing both the column and the bound pattern makes letters match regardless of
        // case; the CAST types the bound pattern as VARCHAR(50) before UPPER is applied.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND UPPER(card.CARD_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY card.CARD_NUMBER ASC";
        return s;
    }

    public Object[]
    populateSearchByCardNumberStatement(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[1];
        int i = 0;
        // 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
        switch( cardNumberSearchType )
        {
            // Type 0 binds the text unchanged, but LIKE still treats any % or _ already in it as a
            // wildcard.
            case 0:
                break;
            // With cardNumber 4929 the pattern is 4929% for type 1, %4929 for type 2 and %4929%
            // for type 3.
            case 1:
                cardNumber = cardNumber + "%";
                break;
            case 2:
                cardNumber = "%" + cardNumber;
                break;
            case 3:
                cardNumber = "%" + cardNumber + "%";
                break;
            // Any other value, negative included, is rejected here before a parameter is stored.
            default:
                throw new UnknownSearchTypeException("Unknown search type: cardNumberSearchType=" + cardNumberSearchType);
        }
        params[i++] = cardNumber;
        return params;
    }


    /**
     * Combines the card-number pattern with an exact match on the customer account number,
     * CUAC_ACC_NUMBER, rather than the internal CUAC_ID used by fetchByCustomerAccount. Both
     * strings must be non-null, and the usual start and zero-blockSize rules apply.
     */
    public RecordBlock
    searchByCardNumberAndCustomerAccount(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType, String accountNumber, int start, int blockSize)
        throws PersistenceException
    {
        if( start < 1 )
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if( cardNumber == null )
        {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        if( accountNumber == null )
        {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if( blockSize != 0 )
        {
            try
            {
                Object[] params = populateSearchByCardNumberAndCustomerAccountStatement(transactionContext, cardNumber, cardNumberSearchType, accountNumber);
                list = this.jdbctemplate.query(getSearchByCardNumberAndCustomerAccountStatement(), params, 
                                               getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                throw pe;
            }
            catch(Exception sqle)
            {
                CardDbDAO.this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String
    getSearchByCardNumberAndCustomerAccountStatement()
    {
        // Unlike the other search statements, this one has no ORDER BY, so row order is left to
        // the database. The account number is compared with plain equality and is not upper-cased.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND (UPPER(card.CARD_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50)))) AND cuac.CUAC_ACC_NUMBER = ? ";
        return s;
    }

    public Object[]
    populateSearchByCardNumberAndCustomerAccountStatement(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType, String accountNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Two placeholders, bound in statement order: the card-number pattern first, then the
        // account number unchanged.
        Object[] params = new Object[2];
        int i = 0;
        // Uses the same four search types and wildcard placement as
        // populateSearchByCardNumberStatement.
        switch( cardNumberSearchType )
        {
            case 0:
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
                throw new UnknownSearchTypeException("Unknown search type: cardNumberSearchType=" + cardNumberSearchType);
        }
        params[i++] = cardNumber;
        params[i++] = accountNumber;
        return params;
    }


    /**
     * Finds cards on one account number where either the card number or the customer's surname
     * matches its own pattern. Each string has its own search type, and an unknown value for
     * either throws UnknownSearchTypeException. All three strings must be non-null, and start and
     * blockSize follow the same rules as the other paged methods.
     */
    public RecordBlock
    searchByCardNumberSurnameAndCustomerAccount(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType, String surname, int surnameSearchType, String accountNumber, int start, int blockSize)
        throws PersistenceException
    {
        if( start < 1 )
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if( cardNumber == null )
        {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        if( surname == null )
        {
            throw new IllegalArgumentException("surname cannot be null");
        }
        if( accountNumber == null )
        {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if( blockSize != 0 )
        {
            try
            {
                Object[] params = populateSearchByCardNumberSurnameAndCustomerAccountStatement(transactionContext, cardNumber, cardNumberSearchType, surname, surnameSearchType, accountNumber);
                list = this.jdbctemplate.query(getSearchByCardNumberSurnameAndCustomerAccountStatement(), params, 
                                               getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                throw pe;
            }
            catch(Exception sqle)
            {
                CardDbDAO.this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String
    getSearchByCardNumberSurnameAndCustomerAccountStatement()
    {
        // The two LIKE tests are wrapped in one pair of parentheses. Without them AND would bind
        // tighter than OR, and the account filter would apply only to the surname branch. The
        // surname comes from the customer joined by CARD_OWNER_ID.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND (UPPER(card.CARD_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(cust.CUST_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) AND cuac.CUAC_ACC_NUMBER = ?  ORDER BY card.CARD_NUMBER ASC";
        return s;
    }

    public Object[]
    populateSearchByCardNumberSurnameAndCustomerAccountStatement(ITransactionContext transactionContext, String cardNumber, int cardNumberSearchType, String surname, int surnameSearchType, String accountNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Three placeholders in statement order: card-number pattern, surname pattern, account
        // number.
        Object[] params = new Object[3];
        int i = 0;
        switch( cardNumberSearchType )
        {
            case 0:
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
                throw new UnknownSearchTypeException("Unknown search type: cardNumberSearchType=" + cardNumberSearchType);
        }
        params[i++] = cardNumber;
        // The surname pattern is built the same way, so card type 1 and surname type 3 with 4929
        // and abc give 4929% and %abc%. The surname type is checked only after the card-number
        // type has passed.
        switch( surnameSearchType )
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
        params[i++] = accountNumber;
        return params;
    }


    /**
     * Returns the card with exactly this card number on the account with exactly this account
     * number, or null when none matches. No RecordBlock or paging is involved. If several rows
     * match, the first one the database returns is used, and since the statement has no ORDER BY
     * that choice is not fixed.
     */
    public CardDTO
    fetchByCardNumberAndCustomerAccount(ITransactionContext transactionContext, String cardNumber, String accountNumber)
        throws PersistenceException
    {
        if( cardNumber == null )
        {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        if( accountNumber == null )
        {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        List list = new ArrayList(); 
        CardDTO dto = null;
        try
        {
            Object[] params = populateFetchByCardNumberAndCustomerAccountStatement(transactionContext, cardNumber, accountNumber);
            list = this.jdbctemplate.query(getFetchByCardNumberAndCustomerAccountStatement(), params, 
                                           getArgumentTypes(params), createRowMapper());
            // An empty result leaves dto null, which signals not-found to the caller instead of
            // throwing an exception.
            if( list.size() > 0 )
            {
                dto = (CardDTO) list.iterator().next();
            }

        }
        catch(PersistenceException pe)
        {
            throw pe;
        }
        catch(Exception sqle)
        {
            CardDbDAO.this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }


    public String
    getFetchByCardNumberAndCustomerAccountStatement()
    {
        // Both conditions use plain equality, so neither value is upper-cased or treated as a
        // pattern.
        String s = "SELECT card.CARD_ID,card.CCCR_ID,card.CARD_NUMBER,card.CARD_ISSUE_NUMBER,card.CARD_BANK_CODE,card.VALC_ID_BEHAVIOUR,card.LCOUNT,card.CARD_OWNER_TYPE,card.CARD_OWNER_ID,card.CUAC_ID,card.VALC_ID_STATUS,cuac.CUST_ID,cuac.CUAC_ACC_NUMBER,cust.CUST_SURNAME,cust.CUST_FORENAME,cust.CUST_TITLE,(SELECT VALC_DESC FROM VALIDATION_CODE VC WHERE VC.VALC_ID = card.VALC_ID_STATUS) STATUS_DESC FROM CARD card, CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE card.CUAC_ID = cuac.CUAC_ID  AND card.CARD_OWNER_ID = cust.CUST_ID  AND card.CARD_NUMBER = ? AND cuac.CUAC_ACC_NUMBER = ? ";
        return s;
    }

    public Object[]
    populateFetchByCardNumberAndCustomerAccountStatement(ITransactionContext transactionContext, String cardNumber, String accountNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[2];
        int i = 0;
        params[i++] = cardNumber;
        params[i++] = accountNumber;
        return params;
    }


    /**
     * Inserts through the inherited createImpl with statement 1 and returns the DTO it gives back.
     * For statement 1, the key methods below draw the new id from CARD_SEQ.
     */
    public PersistenceEntity
    create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }


    public String
    getCreateStatement(int statementNumber)
    {
        switch(statementNumber)
        {
            case 1:
                // Eleven placeholders in this column order, with LCOUNT last;
                // populateCreateStatement fills its array in exactly this order, which differs
                // from the SELECT order createDTO reads. The joined account, customer and
                // status-description fields are not stored.
                String s = "INSERT INTO CARD ( CARD_ID,CCCR_ID,CARD_NUMBER,CARD_ISSUE_NUMBER,CARD_BANK_CODE,VALC_ID_BEHAVIOUR,CARD_OWNER_TYPE,CARD_OWNER_ID,CUAC_ID,VALC_ID_STATUS,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                return s;
            default:
                  // An unknown statement number raises an Error here, while the populate and key
                  // methods reject it with PersistenceException or SQLException.
                  throw new Error("Invalid statement number");
        }
    }


    /**
     * Sets a freshly obtained key on the DTO, overwriting any key it already held.
     */
    protected void
    populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException
    {
        switch(statementNumber)
        {
            case 1:
                ((CardDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                  throw new PersistenceException("Invalid statement number");
        }
    }


    /**
     * Statement 1 takes its key from the database sequence named CARD_SEQ through the inherited
     * getNextDatabaseId; any other number is rejected.
     */
    protected PrimaryKey
    getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException
    {
        switch(statementNumber)
        {
            case 1:
                return getNextDatabaseId(transactionContext, "CARD_SEQ");
            default:
                  throw new PersistenceException("Invalid statement number");
        }
    }


    public Object[]
    populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;

        switch(statementNumber)
        {
            case 1:

                // Eleven values in INSERT column order. The key slot reads whatever key the DTO
                // holds at this point, including null.
                params = new Object[11];
                CardDTO cardDTO = (CardDTO) dto;
                int i = 0;
                // Every new card starts with LCOUNT zero. The DTO is set first so that the DTO and
                // the value bound in the last slot agree, whatever the caller put there.
                cardDTO.setLCount(Constants.ZERO);
                params[i++] = (cardDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cardDTO.getPrimaryKey()).getId();
                params[i++] = (cardDTO.getCardRangeId() == null) ? null : ((SimplePrimaryKey)cardDTO.getCardRangeId()).getId();
                params[i++] = cardDTO.getCardNumber();
                params[i++] = cardDTO.getIssueNumber();
                params[i++] = cardDTO.getBankCode();
                params[i++] = cardDTO.getBehaviour();
                params[i++] = cardDTO.getCardOwnerType();
                params[i++] = cardDTO.getCardOwnerId();
                params[i++] = (cardDTO.getCustomerAccountId() == null) ? null : ((SimplePrimaryKey)cardDTO.getCustomerAccountId()).getId();
                params[i++] = cardDTO.getStatus();
                params[i++] = cardDTO.getLCount();
                // The DTO is flagged persisted as soon as its parameters are built, before the
                // insert itself has run.
                dto.setPersisted();

                return params;

            default:
                  throw new PersistenceException("Invalid statement number");
        }
    }


    public PersistenceEntity
    update(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Updates through the inherited updateImpl with statement 1.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }


    public String
    getUpdateStatement(int statementNumber)
    {
        switch(statementNumber)
        {
            case 1:
                // Rewrites every stored column, CARD_ID included, and has the database raise
                // LCOUNT by one. The WHERE clause matches only while LCOUNT still equals the count
                // the DTO carries, so a row changed in the meantime is not updated.
                String s = "UPDATE CARD SET CARD_ID=?,CCCR_ID=?,CARD_NUMBER=?,CARD_ISSUE_NUMBER=?,CARD_BANK_CODE=?,VALC_ID_BEHAVIOUR=?,CARD_OWNER_TYPE=?,CARD_OWNER_ID=?,CUAC_ID=?,VALC_ID_STATUS=?,LCOUNT=LCOUNT+1 WHERE CARD_ID = ? AND LCOUNT = ?";
                return s;
            default:
                  throw new Error("Invalid statement number");
        }
    }


    public Object[]
    populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch(statementNumber)
        {
            case 1:

                // Twelve values: ten for the SET list in column order, then the key and the
                // current LCOUNT for the WHERE clause.
                params = new Object[12];
                CardDTO cardDTO = (CardDTO) dto;
                int i = 0;
                params[i++] = (cardDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cardDTO.getPrimaryKey()).getId();
                params[i++] = (cardDTO.getCardRangeId() == null) ? null : ((SimplePrimaryKey)cardDTO.getCardRangeId()).getId();
                params[i++] = cardDTO.getCardNumber();
                params[i++] = cardDTO.getIssueNumber();
                params[i++] = cardDTO.getBankCode();
                params[i++] = cardDTO.getBehaviour();
                params[i++] = cardDTO.getCardOwnerType();
                params[i++] = cardDTO.getCardOwnerId();
                params[i++] = (cardDTO.getCustomerAccountId() == null) ? null : ((SimplePrimaryKey)cardDTO.getCustomerAccountId()).getId();
                params[i++] = cardDTO.getStatus();
                // The same key fills both the SET CARD_ID slot and the WHERE CARD_ID slot, so the
                // row keeps its id.
                params[i++] = (cardDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cardDTO.getPrimaryKey()).getId();
                // The count bound here is the one the DTO holds before this method raises it.
                params[i++] = cardDTO.getLCount();
                // Raises the DTO's count to match LCOUNT=LCOUNT+1 in the statement, e.g. from 4 to
                // 5, so a second update of the same DTO carries 5 in its WHERE clause. This
                // happens when the parameters are built, before the statement runs.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();

                return params;

            default:
                  // Unknown statement numbers fail with SQLException here, unlike the
                  // PersistenceException used by populateCreateStatement.
                  throw new SQLException("Invalid statement number");
        }
    }


    public void
    delete(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Deletes through the inherited deleteImpl with statement 1.
        deleteImpl(transactionContext, dto, 1);
    }


    public String
    getDeleteStatement(int statementNumber)
    {
        switch(statementNumber)
        {
            case 1:
                // Like the update, the delete matches only when both the key and LCOUNT still
                // equal the DTO's values, so a DTO with an outdated count deletes nothing.
                String s = "DELETE FROM CARD WHERE CARD_ID = ? AND LCOUNT = ?";
                return s;
            default:
                  throw new Error("Invalid statement number");
        }
    }


    public Object[]
    populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch(statementNumber)
        {
            case 1:

                // Key first, then the current LCOUNT, in placeholder order; unlike create and
                // update, nothing on the DTO is changed.
                params = new Object[2];
                CardDTO cardDTO = (CardDTO) dto;
                int i = 0;
                params[i++] = (cardDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cardDTO.getPrimaryKey()).getId();
                params[i++] = cardDTO.getLCount();
                return params;

            default:
                  throw new SQLException("Invalid statement number");
        }
    }


}
