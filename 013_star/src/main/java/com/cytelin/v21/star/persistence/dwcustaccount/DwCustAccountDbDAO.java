/*
 * Reads rows of the DW_CUST_ACCOUNT table into DTOs and renders a DTO's changes as an XML
 * fragment. Each fetchBy method checks its arguments, builds a bind array with its matching
 * populate method, runs its matching SQL string through the inherited jdbctemplate, and turns each
 * row into a DTO through ResultMapper and createDTO. createDTO fills every property from the
 * result set by column position and copies each value into its old-value slot, and getChangeXML
 * later writes both the current and the old slots. Every SELECT string in the class lists the same
 * 33 columns in the same order, and createDTO depends on that order. The whole matching result set
 * is loaded into a list, which is then handed to a RecordBlock together with start and blockSize.
 */
package com.cytelin.v21.star.persistence.dwcustaccount;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database DAO for the DW_CUST_ACCOUNT table.
 */
public class DwCustAccountDbDAO extends BaseDbDAO implements IDwCustAccountDAO
{
    /**
     * Returns a constant string and reads no instance state, so every instance reports the same
     * value.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Builds one table element whose action attribute comes from the entity. It holds a child
     * element for each column that has a current value and one with an _OLD suffix for each column
     * that has an old value. Current and old tags for a column are written next to each other, in
     * the same order as the SELECT column list.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The downcast means that passing any other PersistenceEntity subtype fails here with a
        // ClassCastException, before anything is appended.
        DwCustAccountDTO dwcustaccountDTO = (DwCustAccountDTO) dto;


        // The result is a bare fragment with no XML declaration. The table element is indented two
        // spaces and each column element four, and every line ends with a newline, so callers can
        // concatenate fragments from several DAOs.
        StringBuffer xml = new StringBuffer();
        // The action value is appended through its string form directly, without going through
        // formatXML like the column values below.
        xml.append("  <table name='DW_CUST_ACCOUNT' action='").append(dto.getAction()).append("'>\n");
        // A single Object holder is reused for every column, so each block must assign it before
        // testing it, or a stale value from the previous column would be written.
        Object attributeValue = null;

        // Each column follows one pattern: an element is written only when formatXML gives a
        // non-null result. A column whose result is null therefore produces no element at all,
        // rather than an empty element.
        attributeValue = formatXML(dwcustaccountDTO.getCompanyCode());
        if (attributeValue!=null)
        {
            xml.append("    <COMPANY_CODE>").append(attributeValue).append("</COMPANY_CODE>\n");
        }

        // The _OLD tags carry the snapshot taken in createDTO. Right after a load, both tags hold
        // the same text, and they differ only when the current property was set to something else
        // afterwards.
        attributeValue = formatXML(dwcustaccountDTO.getOldCompanyCode());
        if (attributeValue!=null)
        {
            xml.append("    <COMPANY_CODE_OLD>").append(attributeValue).append("</COMPANY_CODE_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getOrguCode());
        if (attributeValue!=null)
        {
            xml.append("    <ORGU_CODE>").append(attributeValue).append("</ORGU_CODE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldOrguCode());
        if (attributeValue!=null)
        {
            xml.append("    <ORGU_CODE_OLD>").append(attributeValue).append("</ORGU_CODE_OLD>\n");
        }
        // ACCOUNT_NUMBER is the column that most fetch methods below filter on. It is rendered
        // like any other text column.
        attributeValue = formatXML(dwcustaccountDTO.getAccountNumber());
        if (attributeValue!=null)
        {
            xml.append("    <ACCOUNT_NUMBER>").append(attributeValue).append("</ACCOUNT_NUMBER>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldAccountNumber());
        if (attributeValue!=null)
        {
            xml.append("    <ACCOUNT_NUMBER_OLD>").append(attributeValue).append("</ACCOUNT_NUMBER_OLD>\n");
        }
        // The transaction date is held as a string on the DTO, so it is written in whatever text
        // form it was read in or set to.
        attributeValue = formatXML(dwcustaccountDTO.getTransactionDate());
        if (attributeValue!=null)
        {
            xml.append("    <TRANSACTION_DATE>").append(attributeValue).append("</TRANSACTION_DATE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldTransactionDate());
        if (attributeValue!=null)
        {
            xml.append("    <TRANSACTION_DATE_OLD>").append(attributeValue).append("</TRANSACTION_DATE_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getName());
        if (attributeValue!=null)
        {
            xml.append("    <NAME>").append(attributeValue).append("</NAME>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldName());
        if (attributeValue!=null)
        {
            xml.append("    <NAME_OLD>").append(attributeValue).append("</NAME_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getTitle());
        if (attributeValue!=null)
        {
            xml.append("    <TITLE>").append(attributeValue).append("</TITLE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldTitle());
        if (attributeValue!=null)
        {
            xml.append("    <TITLE_OLD>").append(attributeValue).append("</TITLE_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getInitials());
        if (attributeValue!=null)
        {
            xml.append("    <INITIALS>").append(attributeValue).append("</INITIALS>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldInitials());
        if (attributeValue!=null)
        {
            xml.append("    <INITIALS_OLD>").append(attributeValue).append("</INITIALS_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getForename());
        if (attributeValue!=null)
        {
            xml.append("    <FORENAME>").append(attributeValue).append("</FORENAME>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldForename());
        if (attributeValue!=null)
        {
            xml.append("    <FORENAME_OLD>").append(attributeValue).append("</FORENAME_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getSurname());
        if (attributeValue!=null)
        {
            xml.append("    <SURNAME>").append(attributeValue).append("</SURNAME>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldSurname());
        if (attributeValue!=null)
        {
            xml.append("    <SURNAME_OLD>").append(attributeValue).append("</SURNAME_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getSalutation());
        if (attributeValue!=null)
        {
            xml.append("    <SALUTATION>").append(attributeValue).append("</SALUTATION>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldSalutation());
        if (attributeValue!=null)
        {
            xml.append("    <SALUTATION_OLD>").append(attributeValue).append("</SALUTATION_OLD>\n");
        }
        // From here on, the tag names follow the database column names rather than the property
        // names. For example, getLine1 feeds INV_ADDRESS_LINE_1 and getPostalRef feeds
        // INV_POSTAL_REF.
        attributeValue = formatXML(dwcustaccountDTO.getLine1());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_1>").append(attributeValue).append("</INV_ADDRESS_LINE_1>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLine1());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_1_OLD>").append(attributeValue).append("</INV_ADDRESS_LINE_1_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getLine2());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_2>").append(attributeValue).append("</INV_ADDRESS_LINE_2>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLine2());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_2_OLD>").append(attributeValue).append("</INV_ADDRESS_LINE_2_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getLine3());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_3>").append(attributeValue).append("</INV_ADDRESS_LINE_3>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLine3());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_3_OLD>").append(attributeValue).append("</INV_ADDRESS_LINE_3_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getLine4());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_4>").append(attributeValue).append("</INV_ADDRESS_LINE_4>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLine4());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_4_OLD>").append(attributeValue).append("</INV_ADDRESS_LINE_4_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getLine5());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_5>").append(attributeValue).append("</INV_ADDRESS_LINE_5>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLine5());
        if (attributeValue!=null)
        {
            xml.append("    <INV_ADDRESS_LINE_5_OLD>").append(attributeValue).append("</INV_ADDRESS_LINE_5_OLD>\n");
        }
        // The postal reference pair closes the invoice address group. These six columns appear in
        // the same order as INV_ADDRESS_LINE_1 to _5 and INV_POSTAL_REF in the SELECT list.
        attributeValue = formatXML(dwcustaccountDTO.getPostalRef());
        if (attributeValue!=null)
        {
            xml.append("    <INV_POSTAL_REF>").append(attributeValue).append("</INV_POSTAL_REF>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldPostalRef());
        if (attributeValue!=null)
        {
            xml.append("    <INV_POSTAL_REF_OLD>").append(attributeValue).append("</INV_POSTAL_REF_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getLineType());
        if (attributeValue!=null)
        {
            xml.append("    <LINE_TYPE>").append(attributeValue).append("</LINE_TYPE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLineType());
        if (attributeValue!=null)
        {
            xml.append("    <LINE_TYPE_OLD>").append(attributeValue).append("</LINE_TYPE_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getLineTypeName());
        if (attributeValue!=null)
        {
            xml.append("    <LINE_TYPE_NAME>").append(attributeValue).append("</LINE_TYPE_NAME>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldLineTypeName());
        if (attributeValue!=null)
        {
            xml.append("    <LINE_TYPE_NAME_OLD>").append(attributeValue).append("</LINE_TYPE_NAME_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getTxnCompanyCode());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_COMPANY_CODE>").append(attributeValue).append("</TXN_COMPANY_CODE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldTxnCompanyCode());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_COMPANY_CODE_OLD>").append(attributeValue).append("</TXN_COMPANY_CODE_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getTxnOrguCode());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_ORGU_CODE>").append(attributeValue).append("</TXN_ORGU_CODE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldTxnOrguCode());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_ORGU_CODE_OLD>").append(attributeValue).append("</TXN_ORGU_CODE_OLD>\n");
        }
        // The till number property is written under the abbreviated TXN_TILL_NR tag, and the
        // transaction number property under TXN_NR, matching the column names.
        attributeValue = formatXML(dwcustaccountDTO.getTxnTillNumber());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_TILL_NR>").append(attributeValue).append("</TXN_TILL_NR>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldTxnTillNumber());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_TILL_NR_OLD>").append(attributeValue).append("</TXN_TILL_NR_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getTxnNumber());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_NR>").append(attributeValue).append("</TXN_NR>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldTxnNumber());
        if (attributeValue!=null)
        {
            xml.append("    <TXN_NR_OLD>").append(attributeValue).append("</TXN_NR_OLD>\n");
        }
        // CARD_NUMBER is the sort key of the fetch-all statement and a filter in several fetch
        // methods.
        attributeValue = formatXML(dwcustaccountDTO.getCardNumber());
        if (attributeValue!=null)
        {
            xml.append("    <CARD_NUMBER>").append(attributeValue).append("</CARD_NUMBER>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldCardNumber());
        if (attributeValue!=null)
        {
            xml.append("    <CARD_NUMBER_OLD>").append(attributeValue).append("</CARD_NUMBER_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getReference());
        if (attributeValue!=null)
        {
            xml.append("    <REFERENCE>").append(attributeValue).append("</REFERENCE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldReference());
        if (attributeValue!=null)
        {
            xml.append("    <REFERENCE_OLD>").append(attributeValue).append("</REFERENCE_OLD>\n");
        }
        // VALUE is one of only two columns that skip formatXML. The BigDecimal is appended as an
        // Object, so StringBuffer writes its toString form unchanged.
        attributeValue = dwcustaccountDTO.getValue();
        if (attributeValue!=null)
        {
            xml.append("    <VALUE>").append(attributeValue).append("</VALUE>\n");
        }

        // The old value skips formatXML in the same way, so the two VALUE tags use the same text
        // form and can be compared directly.
        attributeValue = dwcustaccountDTO.getOldValue();
        if (attributeValue!=null)
        {
            xml.append("    <VALUE_OLD>").append(attributeValue).append("</VALUE_OLD>\n");
        }
        // BALANCE is handled like VALUE: no formatXML, and its BigDecimal toString form is
        // appended as it is.
        attributeValue = dwcustaccountDTO.getBalance();
        if (attributeValue!=null)
        {
            xml.append("    <BALANCE>").append(attributeValue).append("</BALANCE>\n");
        }

        attributeValue = dwcustaccountDTO.getOldBalance();
        if (attributeValue!=null)
        {
            xml.append("    <BALANCE_OLD>").append(attributeValue).append("</BALANCE_OLD>\n");
        }
        // CREDIT_LIMIT is held as a string, unlike VALUE and BALANCE, so it goes through formatXML
        // like the text columns.
        attributeValue = formatXML(dwcustaccountDTO.getCreditLimit());
        if (attributeValue!=null)
        {
            xml.append("    <CREDIT_LIMIT>").append(attributeValue).append("</CREDIT_LIMIT>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldCreditLimit());
        if (attributeValue!=null)
        {
            xml.append("    <CREDIT_LIMIT_OLD>").append(attributeValue).append("</CREDIT_LIMIT_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getSkuCode());
        if (attributeValue!=null)
        {
            xml.append("    <SKU_CODE>").append(attributeValue).append("</SKU_CODE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldSkuCode());
        if (attributeValue!=null)
        {
            xml.append("    <SKU_CODE_OLD>").append(attributeValue).append("</SKU_CODE_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getProdName());
        if (attributeValue!=null)
        {
            xml.append("    <PROD_NAME>").append(attributeValue).append("</PROD_NAME>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldProdName());
        if (attributeValue!=null)
        {
            xml.append("    <PROD_NAME_OLD>").append(attributeValue).append("</PROD_NAME_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getSelcCode());
        if (attributeValue!=null)
        {
            xml.append("    <SELC_CODE>").append(attributeValue).append("</SELC_CODE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldSelcCode());
        if (attributeValue!=null)
        {
            xml.append("    <SELC_CODE_OLD>").append(attributeValue).append("</SELC_CODE_OLD>\n");
        }
        // QUANTITY is also a string property, so it passes through formatXML even though its name
        // suggests a number.
        attributeValue = formatXML(dwcustaccountDTO.getQuantity());
        if (attributeValue!=null)
        {
            xml.append("    <QUANTITY>").append(attributeValue).append("</QUANTITY>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldQuantity());
        if (attributeValue!=null)
        {
            xml.append("    <QUANTITY_OLD>").append(attributeValue).append("</QUANTITY_OLD>\n");
        }
        attributeValue = formatXML(dwcustaccountDTO.getSelcName());
        if (attributeValue!=null)
        {
            xml.append("    <SELC_NAME>").append(attributeValue).append("</SELC_NAME>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldSelcName());
        if (attributeValue!=null)
        {
            xml.append("    <SELC_NAME_OLD>").append(attributeValue).append("</SELC_NAME_OLD>\n");
        }
        // PRICE is the last column pair, matching its last position in the SELECT list and in
        // createDTO.
        attributeValue = formatXML(dwcustaccountDTO.getPrice());
        if (attributeValue!=null)
        {
            xml.append("    <PRICE>").append(attributeValue).append("</PRICE>\n");
        }

        attributeValue = formatXML(dwcustaccountDTO.getOldPrice());
        if (attributeValue!=null)
        {
            xml.append("    <PRICE_OLD>").append(attributeValue).append("</PRICE_OLD>\n");
        }

        // The closing tag is written in every case. A DTO on which every formatXML call returns
        // null, and VALUE and BALANCE are null, still yields the opening and closing table lines.
        xml.append("  </table>\n");

        return xml.toString();
    }


    /**
     * Gets the RowMapper used to extract Rows into the DTO.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
    	// Each call returns a new mapper, but ResultMapper holds no fields and only calls the
    	// static createDTO, so instances are interchangeable.
    	return new ResultMapper();
    }

	/**
     * This is a direct mapping for a standard resultset.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * The row number argument is ignored. Each row is mapped only from the result set's
         * current position.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                // createDTO reads the columns by position, so this mapper is only correct for
                // statements whose select list matches the order createDTO reads.
                return createDTO(resultSet);
            }
            catch (PersistenceException exception)
            {
                // The checked PersistenceException is converted because mapRow may throw only
                // SQLException. Only the message text is carried over, and the original exception
                // is not attached as the cause.
                throw new SQLException("Problem populating result: " + exception.getMessage());
            }
        }
    }

    /**
     * Gives null for a null number, so callers can pass a nullable column value without a separate
     * check. Otherwise the number is wrapped in a new SimplePrimaryKey.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal number)
    {
        if (number == null) return null;
        return new SimplePrimaryKey(number);
    }

    /**
     * Builds one DTO from the current row by reading all 33 columns in SELECT order. After setting
     * each property it copies that property into the matching old-value slot, then marks the DTO
     * with setLoaded and setPersisted. The old-value slots are the baseline that getChangeXML
     * writes as the _OLD tags.
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException
    {
        // JDBC column indexes start at 1. The counter is bumped after every read, so after PRICE
        // it stands at 34.
        int i = 1;
        // The DTO comes from DwCustAccountDTOHome rather than a constructor, and every property is
        // filled on it below.
        DwCustAccountDTO dwCustAccountDTO = DwCustAccountDTOHome.create();
        
        // Columns are read by index, not by name. Inserting, removing or reordering a column in
        // any SELECT string would shift every later read onto the wrong column.
        dwCustAccountDTO.setCompanyCode(rs.getString(i++));
        // Each old value is taken through the getter right after the setter, so it holds whatever
        // the setter stored, not necessarily the raw column text.
        dwCustAccountDTO.setOldCompanyCode(dwCustAccountDTO.getCompanyCode());
        dwCustAccountDTO.setOrguCode(rs.getString(i++));
        dwCustAccountDTO.setOldOrguCode(dwCustAccountDTO.getOrguCode());
        dwCustAccountDTO.setAccountNumber(rs.getString(i++));
        dwCustAccountDTO.setOldAccountNumber(dwCustAccountDTO.getAccountNumber());
        // TRANSACTION_DATE is read with getString, so it stays a string here. The date-range
        // fetches also bind their bounds as strings, except fetchByLineNumberAndDates.
        dwCustAccountDTO.setTransactionDate(rs.getString(i++));
        dwCustAccountDTO.setOldTransactionDate(dwCustAccountDTO.getTransactionDate());
        dwCustAccountDTO.setName(rs.getString(i++));
        dwCustAccountDTO.setOldName(dwCustAccountDTO.getName());
        dwCustAccountDTO.setTitle(rs.getString(i++));
        dwCustAccountDTO.setOldTitle(dwCustAccountDTO.getTitle());
        dwCustAccountDTO.setInitials(rs.getString(i++));
        dwCustAccountDTO.setOldInitials(dwCustAccountDTO.getInitials());
        dwCustAccountDTO.setForename(rs.getString(i++));
        dwCustAccountDTO.setOldForename(dwCustAccountDTO.getForename());
        dwCustAccountDTO.setSurname(rs.getString(i++));
        dwCustAccountDTO.setOldSurname(dwCustAccountDTO.getSurname());
        dwCustAccountDTO.setSalutation(rs.getString(i++));
        dwCustAccountDTO.setOldSalutation(dwCustAccountDTO.getSalutation());
        // Columns 11 to 15 hold the five invoice address lines, read into the Line1 to Line5
        // properties.
        dwCustAccountDTO.setLine1(rs.getString(i++));
        dwCustAccountDTO.setOldLine1(dwCustAccountDTO.getLine1());
        dwCustAccountDTO.setLine2(rs.getString(i++));
        dwCustAccountDTO.setOldLine2(dwCustAccountDTO.getLine2());
        dwCustAccountDTO.setLine3(rs.getString(i++));
        dwCustAccountDTO.setOldLine3(dwCustAccountDTO.getLine3());
        dwCustAccountDTO.setLine4(rs.getString(i++));
        dwCustAccountDTO.setOldLine4(dwCustAccountDTO.getLine4());
        dwCustAccountDTO.setLine5(rs.getString(i++));
        dwCustAccountDTO.setOldLine5(dwCustAccountDTO.getLine5());
        dwCustAccountDTO.setPostalRef(rs.getString(i++));
        dwCustAccountDTO.setOldPostalRef(dwCustAccountDTO.getPostalRef());
        dwCustAccountDTO.setLineType(rs.getString(i++));
        dwCustAccountDTO.setOldLineType(dwCustAccountDTO.getLineType());
        dwCustAccountDTO.setLineTypeName(rs.getString(i++));
        dwCustAccountDTO.setOldLineTypeName(dwCustAccountDTO.getLineTypeName());
        // Columns 19 to 22 hold the transaction company, organisation unit, till and transaction
        // numbers. All four are read as strings.
        dwCustAccountDTO.setTxnCompanyCode(rs.getString(i++));
        dwCustAccountDTO.setOldTxnCompanyCode(dwCustAccountDTO.getTxnCompanyCode());
        dwCustAccountDTO.setTxnOrguCode(rs.getString(i++));
        dwCustAccountDTO.setOldTxnOrguCode(dwCustAccountDTO.getTxnOrguCode());
        dwCustAccountDTO.setTxnTillNumber(rs.getString(i++));
        dwCustAccountDTO.setOldTxnTillNumber(dwCustAccountDTO.getTxnTillNumber());
        dwCustAccountDTO.setTxnNumber(rs.getString(i++));
        dwCustAccountDTO.setOldTxnNumber(dwCustAccountDTO.getTxnNumber());
        // CARD_NUMBER is column 23 and REFERENCE column 24. The numeric pair VALUE and BALANCE
        // follows at 25 and 26.
        dwCustAccountDTO.setCardNumber(rs.getString(i++));
        dwCustAccountDTO.setOldCardNumber(dwCustAccountDTO.getCardNumber());
        dwCustAccountDTO.setReference(rs.getString(i++));
        dwCustAccountDTO.setOldReference(dwCustAccountDTO.getReference());
        // VALUE and BALANCE are the only columns read as BigDecimal and passed through
        // minimiseScale. CREDIT_LIMIT, QUANTITY and PRICE are read as strings. Their old values
        // are copied from the values just read, as for the other columns.
        dwCustAccountDTO.setValue(minimiseScale(rs.getBigDecimal(i++)));
        // The old value is read back through the getter after minimiseScale has been applied. The
        // baseline therefore matches the adjusted current value rather than the raw database
        // value.
        dwCustAccountDTO.setOldValue(dwCustAccountDTO.getValue());
        // BALANCE, column 26, gets the same minimiseScale treatment and old-value copy as VALUE.
        dwCustAccountDTO.setBalance(minimiseScale(rs.getBigDecimal(i++)));
        dwCustAccountDTO.setOldBalance(dwCustAccountDTO.getBalance());
        // From column 27 onwards, every column is read as a string again.
        dwCustAccountDTO.setCreditLimit(rs.getString(i++));
        dwCustAccountDTO.setOldCreditLimit(dwCustAccountDTO.getCreditLimit());
        dwCustAccountDTO.setSkuCode(rs.getString(i++));
        dwCustAccountDTO.setOldSkuCode(dwCustAccountDTO.getSkuCode());
        dwCustAccountDTO.setProdName(rs.getString(i++));
        dwCustAccountDTO.setOldProdName(dwCustAccountDTO.getProdName());
        dwCustAccountDTO.setSelcCode(rs.getString(i++));
        dwCustAccountDTO.setOldSelcCode(dwCustAccountDTO.getSelcCode());
        // QUANTITY, column 31, is kept as text on the DTO, so no numeric conversion or scale
        // change happens here.
        dwCustAccountDTO.setQuantity(rs.getString(i++));
        dwCustAccountDTO.setOldQuantity(dwCustAccountDTO.getQuantity());
        dwCustAccountDTO.setSelcName(rs.getString(i++));
        dwCustAccountDTO.setOldSelcName(dwCustAccountDTO.getSelcName());
        // PRICE is column 33, the last one. A column added to the SELECT strings must be read in
        // its matching position here.
        dwCustAccountDTO.setPrice(rs.getString(i++));
        dwCustAccountDTO.setOldPrice(dwCustAccountDTO.getPrice());

        // These two calls come only after every property and its old value have been set.
        dwCustAccountDTO.setLoaded();
        dwCustAccountDTO.setPersisted();
        return dwCustAccountDTO;
    }

	/**
     * Fetches all records of the table.
     * @param start the first returned record
     * @param blockSize the size of the returned block
     */
    public RecordBlock fetchAll(final ITransactionContext transactionContext, int start, int blockSize)
		throws PersistenceException
    {
        // Delegates entirely to the inherited fetchAllImpl. This method itself checks neither
        // start nor blockSize.
        return fetchAllImpl(transactionContext, start, blockSize);
    }


    // --- The Fetch-All Pattern Extension points ---

    /**
     * Get the statement for the fetch-all
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca ORDER BY dwca.CARD_NUMBER ASC
     * </pre>
     **/
    public String getFetchAllStatement()
    {
        // The fetch-all SQL has no WHERE clause, so it has no placeholders. Its rows come back
        // ordered by CARD_NUMBER ascending, not by date like the fetchBy statements.
        String statement;

        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca ORDER BY dwca.CARD_NUMBER ASC";
        return statement;
    }


    /**
     * Populate the fetch-all statement; it takes no parameters.
     */
    public Object [] populateFetchAllStatement(final ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Null is returned instead of an empty array, so the fetch-all statement is run with no
        // bind values.
        Object params[] = null;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumber(final ITransactionContext transactionContext,
		final String accountNumber,
		int start,
		int blockSize) throws PersistenceException
    {
        // The start check runs before any null check. For example, start 0 with a null
        // accountNumber raises InvalidStartRecordException, not IllegalArgumentException.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        // This check sits outside the try block, so the unchecked IllegalArgumentException reaches
        // the caller directly instead of being logged and wrapped in a PersistenceException.
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");


        // The initial list is only a placeholder. It is replaced by the query result and is never
        // returned on the blockSize 0 path.
        List results               = new ArrayList();
        // The shared empty block is the result when blockSize is 0. Otherwise it is replaced by a
        // new RecordBlock built from the query.
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        // A zero blockSize returns before any SQL runs. A negative blockSize is not caught here
        // and goes on to run the query.
        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // The bind array comes from the public populate method, so the array's order must
            // match the order of the placeholders in the statement.
            Object[] params = populateFetchByAccountNumberStatement(transactionContext, accountNumber);
            // The SQL carries no row limit. Every matching row is loaded and mapped into the list,
            // and only then are start and blockSize handed to RecordBlock along with the full
            // list.
            results = jdbctemplate.query(getFetchByAccountNumberStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // The last index is start plus the number of rows minus one. For start 1 and 12
            // matching rows it is 12; for start 3 and no rows it is 2, one below start.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            // PersistenceExceptions, including those from the populate method, are rethrown
            // unchanged, so they are neither logged here nor wrapped a second time.
            throw pe;
        }
        catch (Exception sqle)
        {
            // Any other exception, such as an SQLException from the populate method or a runtime
            // exception from the JdbcTemplate query, is logged and then wrapped.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberStatement()
    {
        String statement;

        // One placeholder, bound to the account number. Rows come back newest transaction date
        // first, and rows with the same date are ordered by till number ascending.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberStatement(final ITransactionContext transactionContext, final String accountNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The array size equals the number of placeholders in the statement. Adding a filter means
        // changing the size, the order below and the SQL together.
        Object params[] = new Object[1];
        int i = 0;
        params[i++] = accountNumber;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineType(final ITransactionContext transactionContext,
		final String accountNumber,
		final String cardNumber,
		final String lineType,
		int start,
		int blockSize) throws PersistenceException
    {
        // As in every fetchBy method, start is validated first, so an invalid start wins over any
        // null argument.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        // The null checks run in parameter order and stop at the first failure. With cardNumber
        // and lineType both null, the message names cardNumber.
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        if (cardNumber == null) throw new IllegalArgumentException("cardNumber" + " cannot be null");
        if (lineType == null) throw new IllegalArgumentException("lineType" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        // The zero check comes after argument validation, so a null argument still throws even
        // when blockSize is 0.
        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Three values are bound, in the same account, card, line type order as the
            // placeholders.
            Object[] params = populateFetchByAccountNumberCardNumberAndLineTypeStatement(transactionContext, accountNumber, cardNumber, lineType);
            results = jdbctemplate.query(getFetchByAccountNumberCardNumberAndLineTypeStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // All matching rows are already in results at this point. With start 5 and 3 rows, the
            // last index is 7.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            // The PersistenceException is passed through as it is, keeping its original type for
            // the caller.
            throw pe;
        }
        catch (Exception sqle)
        {
            // All other failures are logged at error level before being wrapped, so each is
            // recorded once here.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber, cardNumber and lineType attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.CARD_NUMBER=? AND dwca.LINE_TYPE=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberCardNumberAndLineTypeStatement()
    {
        String statement;

        // The parentheses do not change the meaning: all three conditions are joined by AND. The
        // ordering is the same as in the other fetchBy statements.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.CARD_NUMBER=? AND dwca.LINE_TYPE=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberCardNumberAndLineTypeStatement(final ITransactionContext transactionContext, final String accountNumber, final String cardNumber, final String lineType) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Bind order is account number, card number, line type, matching the three placeholders
        // from left to right.
        Object params[] = new Object[3];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = cardNumber;
        params[i++] = lineType;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberAndCardNumber(final ITransactionContext transactionContext,
		final String accountNumber,
		final String cardNumber,
		int start,
		int blockSize) throws PersistenceException
    {
        // start must be at least 1 before the null checks run.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        // Both keys are required. An empty string passes this check and is bound as it is.
        if (cardNumber == null) throw new IllegalArgumentException("cardNumber" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        // blockSize 0 short-circuits here with the shared empty block.
        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Two values are bound: account number first, then card number.
            Object[] params = populateFetchByAccountNumberAndCardNumberStatement(transactionContext, accountNumber, cardNumber);
            results = jdbctemplate.query(getFetchByAccountNumberAndCardNumberStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // The block receives every row matching the account and card. With start 1 and no
            // rows, the last index is 0.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // Logged and wrapped in the same way as the other fetch methods, so callers handle
            // only PersistenceException apart from the argument errors thrown above.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber and cardNumber attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND dwca.CARD_NUMBER=? ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberAndCardNumberStatement()
    {
        String statement;

        // Filters on account and card number with no line type or date condition, ordered newest
        // date first, then by till number.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND dwca.CARD_NUMBER=? ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberAndCardNumberStatement(final ITransactionContext transactionContext, final String accountNumber, final String cardNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Two slots, in placeholder order.
        Object params[] = new Object[2];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = cardNumber;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberAndLineType(final ITransactionContext transactionContext,
		final String accountNumber,
		final String lineType,
		int start,
		int blockSize) throws PersistenceException
    {
        // The start check again runs before the argument checks.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        // The line type is required, and a null value is rejected before the blockSize 0 shortcut.
        if (lineType == null) throw new IllegalArgumentException("lineType" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Binds the account number and then the line type.
            Object[] params = populateFetchByAccountNumberAndLineTypeStatement(transactionContext, accountNumber, lineType);
            results = jdbctemplate.query(getFetchByAccountNumberAndLineTypeStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // With start 2 and 4 rows, the last index is 5.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // Other failures are logged and wrapped as a PersistenceException.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber and lineType attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND dwca.LINE_TYPE=? ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberAndLineTypeStatement()
    {
        String statement;

        // Filters on account and line type only, ordered by transaction date descending, then till
        // number ascending.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND dwca.LINE_TYPE=? ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberAndLineTypeStatement(final ITransactionContext transactionContext, final String accountNumber, final String lineType) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The order must stay account number then line type, matching the SQL.
        Object params[] = new Object[2];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = lineType;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberBetweenDates(final ITransactionContext transactionContext,
		final String accountNumber,
		final String dateFrom,
		final String dateTo,
		int start,
		int blockSize) throws PersistenceException
    {
        // The start check happens before the date arguments are looked at.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        // The date bounds are plain strings here and are not parsed or compared in Java. The only
        // check is for null.
        if (dateFrom == null) throw new IllegalArgumentException("dateFrom" + " cannot be null");
        if (dateTo == null) throw new IllegalArgumentException("dateTo" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Both date strings are bound unchanged, so the database compares TRANSACTION_DATE
            // with them in its own way.
            Object[] params = populateFetchByAccountNumberBetweenDatesStatement(transactionContext, accountNumber, dateFrom, dateTo);
            results = jdbctemplate.query(getFetchByAccountNumberBetweenDatesStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // Both bounds are inclusive in the SQL. A dateFrom that compares after dateTo matches
            // nothing and yields a block with no rows and a last index of start minus one.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // As elsewhere, failures during the query are logged and then wrapped.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber, dateFrom and dateTo attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberBetweenDatesStatement()
    {
        String statement;

        // Placeholder 1 is the account number, 2 the lower date bound and 3 the upper bound. Each
        // bound uses an inclusive comparison.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberBetweenDatesStatement(final ITransactionContext transactionContext, final String accountNumber, final String dateFrom, final String dateTo) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Three slots: account number, then the from-date and to-date strings.
        Object params[] = new Object[3];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = dateFrom;
        params[i++] = dateTo;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(final ITransactionContext transactionContext,
		final String accountNumber,
		final String lineType,
		final String dateFrom,
		final String dateTo,
		int start,
		int blockSize) throws PersistenceException
    {
        // start is checked first, then the four required arguments in parameter order.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        if (lineType == null) throw new IllegalArgumentException("lineType" + " cannot be null");
        if (dateFrom == null) throw new IllegalArgumentException("dateFrom" + " cannot be null");
        // A null dateTo is reported only when the three earlier arguments are non-null.
        if (dateTo == null) throw new IllegalArgumentException("dateTo" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Four values are bound, in account, line type, from-date, to-date order.
            Object[] params = populateFetchByAccountNumberAndLineTypeBetweenDatesStatement(transactionContext, accountNumber, lineType, dateFrom, dateTo);
            results = jdbctemplate.query(getFetchByAccountNumberAndLineTypeBetweenDatesStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // With start 1 and 20 matching rows, the last index is 20. RecordBlock receives all 20
            // rows regardless of blockSize.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // Failures are logged and wrapped as a PersistenceException.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber, lineType, dateFrom and dateTo attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.LINE_TYPE=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberAndLineTypeBetweenDatesStatement()
    {
        String statement;

        // All four conditions must hold. The date range is inclusive at both ends, and the
        // ordering matches the other fetchBy statements.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.LINE_TYPE=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberAndLineTypeBetweenDatesStatement(final ITransactionContext transactionContext, final String accountNumber, final String lineType, final String dateFrom, final String dateTo) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The order here must mirror the placeholders: account, line type, dateFrom, dateTo.
        Object params[] = new Object[4];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = lineType;
        params[i++] = dateFrom;
        params[i++] = dateTo;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByLineNumberAndDates(final ITransactionContext transactionContext,
		final String lineType,
		final Date dateFrom,
		final Date dateTo,
		int start,
		int blockSize) throws PersistenceException
    {
        // This is the only fetchBy method with no account number argument. It filters on line type
        // and a date range across all accounts.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (lineType == null) throw new IllegalArgumentException("lineType" + " cannot be null");
        // The bounds here are java.util.Date objects, not strings. They are checked for null and
        // converted later in the populate method.
        if (dateFrom == null) throw new IllegalArgumentException("dateFrom" + " cannot be null");
        if (dateTo == null) throw new IllegalArgumentException("dateTo" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // The populate method converts the two Date objects before binding, so the bind array
            // holds the converted values rather than the originals.
            Object[] params = populateFetchByLineNumberAndDatesStatement(transactionContext, lineType, dateFrom, dateTo);
            results = jdbctemplate.query(getFetchByLineNumberAndDatesStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // Because no account filter applies, the list may hold rows for many accounts, and all
            // of them are loaded before the block is built.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // Failures, including any raised while converting the dates, are logged and wrapped.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the lineType, dateFrom and dateTo attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE (dwca.LINE_TYPE=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByLineNumberAndDatesStatement()
    {
        String statement;

        // The WHERE clause has no ACCOUNT_NUMBER condition. Its three placeholders are the line
        // type and the two inclusive date bounds.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE (dwca.LINE_TYPE=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement; the dates are converted to database dates.
     */
    public Object [] populateFetchByLineNumberAndDatesStatement(final ITransactionContext transactionContext, final String lineType, final Date dateFrom, final Date dateTo) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The line type is bound as it is, and each date passes through
        // PersistenceDates.databaseDate first. This is the only populate method that transforms
        // its inputs.
        Object params[] = new Object[3];
        int i = 0;
        params[i++] = lineType;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(final ITransactionContext transactionContext,
		final String accountNumber,
		final String cardNumber,
		final String dateFrom,
		final String dateTo,
		int start,
		int blockSize) throws PersistenceException
    {
        // start must be at least 1. The four string arguments are then each required in turn.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        if (cardNumber == null) throw new IllegalArgumentException("cardNumber" + " cannot be null");
        // The date bounds are strings, as in fetchByAccountNumberBetweenDates, and are checked
        // only for null.
        if (dateFrom == null) throw new IllegalArgumentException("dateFrom" + " cannot be null");
        if (dateTo == null) throw new IllegalArgumentException("dateTo" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Four values are bound, in account, card, from-date, to-date order.
            Object[] params = populateFetchByAccountNumberAndCardNumberBetweenDatesStatement(transactionContext, accountNumber, cardNumber, dateFrom, dateTo);
            results = jdbctemplate.query(getFetchByAccountNumberAndCardNumberBetweenDatesStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // With start 10 and 3 rows, the last index is 12.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // Failures are logged and then wrapped.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber, cardNumber, dateFrom and dateTo attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.CARD_NUMBER=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberAndCardNumberBetweenDatesStatement()
    {
        String statement;

        // Account and card must match, and the transaction date must fall within the inclusive
        // string range. Newest rows come first.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.CARD_NUMBER=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberAndCardNumberBetweenDatesStatement(final ITransactionContext transactionContext, final String accountNumber, final String cardNumber, final String dateFrom, final String dateTo) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Four slots, in the same order as the placeholders.
        Object params[] = new Object[4];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = cardNumber;
        params[i++] = dateFrom;
        params[i++] = dateTo;

        return params;
    }




     /**
      * Fetches all records corresponding to the passed in property or properties.
      * @param start the first returned record (must be at least 1)
      * @param blockSize the size of the returned block (0 returns an empty block)
      * @exception PersistenceException -- the root throwable will typically be SQLException
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(final ITransactionContext transactionContext,
		final String accountNumber,
		final String cardNumber,
		final String lineType,
		final String dateFrom,
		final String dateTo,
		int start,
		int blockSize) throws PersistenceException
    {
        // This method has the most filters. start is checked first, then five required arguments
        // in parameter order.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (accountNumber == null) throw new IllegalArgumentException("accountNumber" + " cannot be null");
        if (cardNumber == null) throw new IllegalArgumentException("cardNumber" + " cannot be null");
        if (lineType == null) throw new IllegalArgumentException("lineType" + " cannot be null");
        if (dateFrom == null) throw new IllegalArgumentException("dateFrom" + " cannot be null");
        // All five arguments must be non-null. An empty string passes and is bound unchanged.
        if (dateTo == null) throw new IllegalArgumentException("dateTo" + " cannot be null");


        List results               = new ArrayList();
        RecordBlock returnBlock    = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0)
        {
            return returnBlock;
        }

        try
        {
            // Five values are bound: account, card, line type, from-date, to-date.
            Object[] params = populateFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement(transactionContext, accountNumber, cardNumber, lineType, dateFrom, dateTo);
            results = jdbctemplate.query(getFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement(),
							  params,
							  getArgumentTypes(params),
							  createRowMapper());

            // The block gets the full filtered list. With start 1 and a single row, the last index
            // is 1.
            returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            // Failures are logged and wrapped as a PersistenceException.
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return returnBlock;
    }

     /**
     * Return the statement to perform the fetch by the accountNumber, cardNumber, lineType, dateFrom and dateTo attribute(s).
     * <pre>
     * SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.CARD_NUMBER=? AND dwca.LINE_TYPE=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC
     * </pre>
     **/
    public String getFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement()
    {
        String statement;

        // Every condition is joined by AND, with inclusive date bounds, and the ordering matches
        // the other fetchBy statements.
        statement = "SELECT dwca.COMPANY_CODE,dwca.ORGU_CODE,dwca.ACCOUNT_NUMBER,dwca.TRANSACTION_DATE,dwca.NAME,dwca.TITLE,dwca.INITIALS,dwca.FORENAME,dwca.SURNAME,dwca.SALUTATION,dwca.INV_ADDRESS_LINE_1,dwca.INV_ADDRESS_LINE_2,dwca.INV_ADDRESS_LINE_3,dwca.INV_ADDRESS_LINE_4,dwca.INV_ADDRESS_LINE_5,dwca.INV_POSTAL_REF,dwca.LINE_TYPE,dwca.LINE_TYPE_NAME,dwca.TXN_COMPANY_CODE,dwca.TXN_ORGU_CODE,dwca.TXN_TILL_NR,dwca.TXN_NR,dwca.CARD_NUMBER,dwca.REFERENCE,dwca.VALUE,dwca.BALANCE,dwca.CREDIT_LIMIT,dwca.SKU_CODE,dwca.PROD_NAME,dwca.SELC_CODE,dwca.QUANTITY,dwca.SELC_NAME,dwca.PRICE FROM DW_CUST_ACCOUNT dwca WHERE dwca.ACCOUNT_NUMBER=? AND (dwca.CARD_NUMBER=? AND dwca.LINE_TYPE=? AND dwca.TRANSACTION_DATE>=? AND dwca.TRANSACTION_DATE<=?) ORDER BY dwca.TRANSACTION_DATE DESC,dwca.TXN_TILL_NR ASC";
        return statement;
   	}


    /**
     * Populate the fetch statement.
     */
    public Object [] populateFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement(final ITransactionContext transactionContext, final String accountNumber, final String cardNumber, final String lineType, final String dateFrom, final String dateTo) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Five slots. Their order must stay aligned with the five placeholders, or values would be
        // compared against the wrong columns.
        Object params[] = new Object[5];
        int i = 0;
        params[i++] = accountNumber;
        params[i++] = cardNumber;
        params[i++] = lineType;
        params[i++] = dateFrom;
        params[i++] = dateTo;

        return params;
    }




}
