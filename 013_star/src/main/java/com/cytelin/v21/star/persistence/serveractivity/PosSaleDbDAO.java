/*
 * Loads a single point-of-sale transaction header and renders a sale's current and previous values
 * as an XML change fragment. fetchPosSale checks its four key arguments and gets the bind values
 * from populateFetchPosSaleStatement, in the same order as the placeholders of
 * getFetchPosSaleStatement. It then runs the query through jdbctemplate, with the mapper from
 * createRowMapper, which hands each row to createDTO. The column order of the SELECT and the read
 * order in createDTO must stay in step. getChangeXML works the other way, turning a PosSaleDTO
 * back into a TXNQUEUE element.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class PosSaleDbDAO extends BaseDbDAO implements IPosSaleDAO {

    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }


    /**
     * The entity is cast to PosSaleDTO, so any other PersistenceEntity fails with
     * ClassCastException. The output opens a table element whose action attribute comes from
     * dto.getAction(), then writes one child element per field, each followed by its old value.
     */
    public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {

        PosSaleDTO myDTO = (PosSaleDTO) dto;

        StringBuffer buff = new StringBuffer();
        buff.append("  <table name='TXNQUEUE' action='").append(dto.getAction()).append("'>\n");

        // This only represents a fraction of the Pos Sale DTO fields.

        Object item = null;

        // Text fields pass through formatXML. When that gives null, the element is left out
        // entirely, so a null store code produces no ORGU_CODE element rather than an empty one.
        item = formatXML(myDTO.getStoreCode());
        if (item!=null)
            buff.append("    <ORGU_CODE>").append(item).append("</ORGU_CODE>\n");
        
        item = formatXML(myDTO.getOldStoreCode());
        if (item!=null)
            buff.append("    <ORGU_CODE_OLD>").append(item).append("</ORGU_CODE_OLD>\n");
        
        item = formatXML(myDTO.getCompanyCode());
        if (item!=null)
            buff.append("    <ORGU_CODE_CMPY>").append(item).append("</ORGU_CODE_CMPY>\n");
        
        item = formatXML(myDTO.getOldCompanyCode());
        if (item!=null)
            buff.append("    <ORGU_CODE_CMPY_OLD>").append(item).append("</ORGU_CODE_CMPY_OLD>\n");
        
        item = formatXML(myDTO.getTillShortDescription());
        if (item!=null)
            buff.append("    <TILL_SHORT_DESC>").append(item).append("</TILL_SHORT_DESC>\n");
        
        item = formatXML(myDTO.getOldTillShortDescription());
        if (item!=null)
            buff.append("    <TILL_SHORT_DESC_OLD>").append(item).append("</TILL_SHORT_DESC_OLD>\n");
        
        // Numeric fields skip formatXML and are appended through their toString. For example, a
        // transaction number of 12 becomes <TXHD_TXN_NR>12</TXHD_TXN_NR>.
        item = myDTO.getTransactionNumber();
        if (item!=null)
            buff.append("    <TXHD_TXN_NR>").append(item).append("</TXHD_TXN_NR>\n");
        
        item = myDTO.getOldTransactionNumber();
        if (item!=null)
            buff.append("    <TXHD_TXN_NR_OLD>").append(item).append("</TXHD_TXN_NR_OLD>\n");
        
        // Dates are converted by PersistenceDates.javaSqlTimestampString, and the element is
        // omitted when that returns null.
        item = PersistenceDates.javaSqlTimestampString(myDTO.getTransactionDate());
        if (item!=null)
            buff.append("    <TXHD_FINISH_DATE>").append(item).append("</TXHD_FINISH_DATE>\n");
        
        item = PersistenceDates.javaSqlTimestampString(myDTO.getOldTransactionDate());
        if (item!=null)
            buff.append("    <TXHD_FINISH_DATE_OLD>").append(item).append("</TXHD_FINISH_DATE_OLD>\n");

        item = formatXML(myDTO.getOperatorCode());
        if (item!=null)
            buff.append("    <TXHD_OPERATOR_CODE>").append(item).append("</TXHD_OPERATOR_CODE>\n");
        
        item = formatXML(myDTO.getOldOperatorCode());
        if (item!=null)
            buff.append("    <TXHD_OPERATOR_CODE_OLD>").append(item).append("</TXHD_OPERATOR_CODE_OLD>\n");

        // The application user id is a key object and is written through its own string form.
        item = myDTO.getAppUserId();
        if (item!=null)
            buff.append("    <AUSR_ID>").append(item).append("</AUSR_ID>\n");
        
        item = myDTO.getOldAppUserId();
        if (item!=null)
            buff.append("    <AUSR_ID_OLD>").append(item).append("</AUSR_ID_OLD>\n");

        // Unlike the optional fields, both voided flags are always written, as 1 for true and 0
        // for false.
        buff.append("    <TXHD_VOIDED>").append(myDTO.getVoided() ? 1 : 0).append("</TXHD_VOIDED>\n");
        buff.append("    <TXHD_VOIDED_OLD>").append(myDTO.getOldVoided() ? 1 : 0).append("</TXHD_VOIDED_OLD>\n");

        // The types are plain ints, so both elements are always present. A type never set from the
        // database shows as 0.
        buff.append("    <TXHD_TXN_TYPE>").append(myDTO.getType()).append("</TXHD_TXN_TYPE>\n");
        buff.append("    <TXHD_TXN_TYPE_OLD>").append(myDTO.getOldType()).append("</TXHD_TXN_TYPE_OLD>\n");

        item = formatXML(myDTO.getReasonCode());
        if (item!=null)
            buff.append("    <TXHD_RESN_CODE>").append(item).append("</TXHD_RESN_CODE>\n");
        
        item = formatXML(myDTO.getOldReasonCode());
        if (item!=null)
            buff.append("    <TXHD_RESN_CODE_OLD>").append(item).append("</TXHD_RESN_CODE_OLD>\n");

        item = formatXML(myDTO.getReasonTypeCode());
        if (item!=null)
            buff.append("    <TXHD_RSTY_TYPE>").append(item).append("</TXHD_RSTY_TYPE>\n");
        
        item = formatXML(myDTO.getOldReasonTypeCode());
        if (item!=null)
            buff.append("    <TXHD_RSTY_TYPE_OLD>").append(item).append("</TXHD_RSTY_TYPE_OLD>\n");

        // LCOUNT pair follows the same skip-on-null rule as the other numeric fields.
        item = myDTO.getLCount();
        if (item!=null)
            buff.append("    <LCOUNT>").append(item).append("</LCOUNT>\n");
        
        item = myDTO.getOldLCount();
        if (item!=null)
            buff.append("    <LCOUNT_OLD>").append(item).append("</LCOUNT_OLD>\n");

        // The result is an indented fragment for one table, not a complete XML document.
        buff.append("  </table>\n");

        return buff.toString();
    }
    
    
    /**
     * Creates the mapper used to turn query rows into <code>PosSaleDTO</code>s.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A fresh mapper is returned on each call. It holds no fields, so nothing is shared
        // between queries.
        return new ResultMapper();
    }

    /**
     * Maps rows from a <code>ResultSet</code> to <code>PosSaleDTO</code>s.
     */
    protected static final class ResultMapper implements RowMapper {
        /*
         * (non-Javadoc)
         * 
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(final ResultSet resultSet, @SuppressWarnings("unused")
        final int rowNum) throws SQLException {
            // RowMapper only allows SQLException, so a PersistenceException from createDTO is
            // rethrown as one, and only its message text is carried over.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Passes null through instead of wrapping it, so a NULL key column, such as an unmatched
     * AUSR_ID from the outer join, leaves the DTO field null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal v) {
        return (v == null) ? null : new SimplePrimaryKey(v);
    }

    /**
     * Translates a <code>ResultSet</code> row to a <code>PosSaleDTO</code>.
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException {

        // JDBC columns are numbered from 1. Each index++ takes the next SELECT column, in order: 1
        // key, 2 store, 3 company, 4 till, 5 number, 6 date, 7 operator, 8 user id, 9 voided, 10
        // type, 11 reason, 12 reason type, 13 company id, 14 store id, 15 LCOUNT.
        int index = 1;
        PosSaleDTO res = PosSaleDTOHome.create();
        // Column 1 is the literal 0 in the query, so every fetched sale gets a primary key built
        // from 0.
        res.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each current value is copied into its old counterpart, so a freshly loaded DTO starts
        // with old equal to new for every field.
        res.setOldPrimaryKey(res.getPrimaryKey());
        res.setStoreCode(rs.getString(index++));
        res.setOldStoreCode(res.getStoreCode());
        res.setCompanyCode(rs.getString(index++));
        res.setOldCompanyCode(res.getCompanyCode());
        res.setTillShortDescription(rs.getString(index++));
        res.setOldTillShortDescription(res.getTillShortDescription());
        res.setTransactionNumber(minimiseScale(rs.getBigDecimal(index++)));
        res.setOldTransactionNumber(res.getTransactionNumber());
        // The finish date is read as a string and parsed by PersistenceDates.date rather than read
        // as a timestamp.
        res.setTransactionDate(PersistenceDates.date(rs.getString(index++)));
        res.setOldTransactionDate(res.getTransactionDate());
        res.setOperatorCode(rs.getString(index++));
        res.setOldOperatorCode(res.getOperatorCode());
        res.setAppUserId(simplePrimaryKey(rs.getBigDecimal(index++)));
        res.setOldAppUserId(res.getAppUserId());
        // Voided is true only for exactly 1. Any other value, including a NULL that getInt reports
        // as 0, gives false.
        res.setVoided(rs.getInt(index++) == 1);
        res.setOldVoided(res.getVoided());
        res.setType(rs.getInt(index++));
        res.setOldType(res.getType());
        res.setReasonCode(rs.getString(index++));
        res.setOldReasonCode(res.getReasonCode());
        res.setReasonTypeCode(rs.getString(index++));
        res.setOldReasonTypeCode(res.getReasonTypeCode());
        res.setCompanyOrguKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        res.setOldCompanyOrguKey(res.getCompanyOrguKey());
        res.setStoreOrguKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        res.setOldStoreOrguKey(res.getStoreOrguKey());
        res.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        res.setOldLCount(res.getLCount());
        // These flags are set last, once every field and its old copy have been filled.
        res.setLoaded();
        res.setPersisted();
        return res;
    }
    
    
    /**
     * Returns the first matching sale, or null when none matches. Null arguments are rejected
     * before the try block, so they surface as IllegalArgumentException and are not wrapped in
     * PersistenceException.
     */
    public PosSaleDTO fetchPosSale(final ITransactionContext transactionContext, final String companyCode,
        final String storeCode, final String tillShortDescription, final BigDecimal transactionNumber)
        throws PersistenceException {
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (storeCode == null) {
            throw new IllegalArgumentException("storeCode cannot be null");
        }
        if (tillShortDescription == null) {
            throw new IllegalArgumentException("tillShortDescription cannot be null");
        }
        if (transactionNumber == null) {
            throw new IllegalArgumentException("transactionNumber cannot be null");
        }

        PosSaleDTO dto = null;
        try {
            // The parameter array must follow the order of the four ? placeholders: company,
            // store, till, number.
            final Object[] params = populateFetchPosSaleStatement(transactionContext, companyCode, storeCode,
                tillShortDescription, transactionNumber);

            // getArgumentTypes derives the SQL types from the parameter values themselves.
            @SuppressWarnings("unchecked") final List<PosSaleDTO> results = jdbctemplate.query(getFetchPosSaleStatement(),
                params, getArgumentTypes(params), createRowMapper());
            // Only the first row is used, and any further rows are ignored. With no rows, dto
            // stays null.
            if (results.size() > 0) {
                dto = results.iterator().next();
            }
        } catch (final PersistenceException pe) {
            // Rethrowing unchanged keeps a PersistenceException from being wrapped twice. Any
            // other exception, including runtime ones from the JDBC template, is logged and
            // wrapped.
            throw pe;
        } catch (final Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }

    public String getFetchPosSaleStatement() {
        // The LEFT OUTER JOIN keeps a sale whose operator has no application user and yields a
        // NULL AUSR_ID. The INNER JOINs drop the sale entirely unless both org units exist and the
        // store is linked under the company, so fetchPosSale then returns null.
        final String query = "SELECT 0," // placeholder primary key
            + " txhd.ORGU_CODE," // store code
            + " txhd.ORGU_CODE_CMPY,"
            + " txhd.TILL_SHORT_DESC," 
            + " txhd.TXHD_TXN_NR,"     
            + " txhd.TXHD_FINISH_DATE,"
            + " txhd.TXHD_OPERATOR_CODE,"
            + " ausr.AUSR_ID," // translate to application user id
            + " txhd.TXHD_VOIDED,"
            + " txhd.TXHD_TXN_TYPE,"
            + " txhd.TXHD_RESN_CODE,"  
            + " txhd.TXHD_RSTY_TYPE,"
            + " orguComp.ORGU_ID," // translate to Company ID
            + " orguStore.ORGU_ID," // translate to store ID
            + " txhd.LCOUNT"                 
            + " FROM "
            + " TXN_HEADER txhd"
            + " LEFT OUTER JOIN APPLICATION_USER ausr ON ausr.AUSR_LOGIN_NAME = txhd.TXHD_OPERATOR_CODE"
            + " INNER JOIN ORG_UNIT orguComp ON orguComp.ORGU_CODE = txhd.ORGU_CODE_CMPY"
            + " INNER JOIN ORG_UNIT orguStore ON orguStore.ORGU_CODE = txhd.ORGU_CODE"
            + " INNER JOIN ORGU_OSTRUCT_LINK orol ON (orol.ORGU_ID = orguStore.ORGU_ID AND orol.ORGU_PARENT_ID = orguComp.ORGU_ID)"
            + " WHERE"
            + " txhd.ORGU_CODE_CMPY = ?" // companyCode
            + " AND txhd.ORGU_CODE = ?" // storeCode
            + " AND txhd.TILL_SHORT_DESC = ?" // tillShortDescription
            + " AND txhd.TXHD_TXN_NR = ?"; // transactionNumber

        return query;
    }
    
    
    public Object[] populateFetchPosSaleStatement(final ITransactionContext transactionContext,
        final String companyCode, final String storeCode, final String tillShortDescription,
        final BigDecimal transactionNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        // Exactly four values are filled, one per placeholder, using the same order as the WHERE
        // clause.
        final Object[] params = new Object[4];

        int i = 0;
        params[i++] = companyCode;
        params[i++] = storeCode;
        params[i++] = tillShortDescription;
        params[i++] = transactionNumber;
        return params;
    }


}
