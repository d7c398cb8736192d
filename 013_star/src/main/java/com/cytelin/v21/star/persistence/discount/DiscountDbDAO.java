/*
 * Maps the DISCOUNT table to and from DiscountDTO objects for the BaseDbDAO framework, which runs
 * the SQL this class supplies. Each public operation (fetchAll, fetchByPrimaryKey, create, update,
 * delete) hands statement id 1 to a base-class Impl method. That method then calls back into the
 * matching get*Statement and populate*Statement pair here to obtain the SQL and its bind values.
 * Rows come back through ResultMapper and createDTO, which read columns by position, so every
 * SELECT here must keep the same 21-column order. Update and delete match on both DSCT_ID and
 * LCOUNT, and update increments LCOUNT, so a write made with a stale counter matches no row.
 */
package com.cytelin.v21.star.persistence.discount;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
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

import org.springframework.jdbc.core.RowMapper;

/**
 * Database implementation of Data Access Object for the Discount entity.
 */
public class DiscountDbDAO extends BaseDbDAO implements IDiscountDAO
{
    /**
     * @see PersistenceEntityDAO#getRequiredSchemaVersion()
     */
    @Override
    public String getRequiredSchemaVersion()
    {
        // Returns a fixed literal; nothing else in this class reads it.
        return "3.40.0";
    }

    /**
     * @see PersistenceEntityDAO#getChangeXML(PersistenceEntity)
     */
    @Override
    public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
    {
        // The cast assumes the entity is a DiscountDTO; any other PersistenceEntity fails here
        // with ClassCastException before any XML is written.
        DiscountDTO discountDTO = (DiscountDTO)dto;
        StringBuffer buffer = new StringBuffer();

        /*
         * Open the xml for this table
         */
        buffer.append("  <table name='DISCOUNT' action='").append(dto.getAction()).append("'>\n");

        // The one reused holder takes each optional value in turn; a null value leaves its element
        // out of the output entirely, rather than writing it empty.
        Object o = null;

        /*
         * Put in the values (if they exist).
         */
        o = discountDTO.getPrimaryKey();
        // Each column is written as a current element and then an _OLD element, so a reader of the
        // fragment can compare the value before and after the change.
        if (o != null)
        {
            buffer.append("    <DSCT_ID>").append(o).append("</DSCT_ID>\n");
        }
        o = discountDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <DSCT_ID_OLD>").append(o).append("</DSCT_ID_OLD>\n");
        }
        o = discountDTO.getOwnerKey();
        if (o != null)
        {
            buffer.append("    <DSCT_OWNER_ID>").append(o).append("</DSCT_OWNER_ID>\n");
        }
        o = discountDTO.getOldOwnerKey();
        if (o != null)
        {
            buffer.append("    <DSCT_OWNER_ID_OLD>").append(o).append("</DSCT_OWNER_ID_OLD>\n");
        }
        // Int columns are appended without a null check and so always appear; a zero owner type
        // still produces its element.
        buffer.append("    <DSCT_OWNER_TYPE>").append(discountDTO.getOwnerType()).append("</DSCT_OWNER_TYPE>\n");
        buffer.append("    <DSCT_OWNER_TYPE_OLD>").append(discountDTO.getOldOwnerType()).append("</DSCT_OWNER_TYPE_OLD>\n");
        // Dates are first converted to timestamp strings, and the element is written only when
        // that conversion gives a non-null result.
        o = PersistenceDates.javaSqlTimestampString(discountDTO.getDateCreated());
        if (o != null)
        {
            buffer.append("    <DSCT_DATE_CREATED>").append(o).append("</DSCT_DATE_CREATED>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(discountDTO.getOldDateCreated());
        if (o != null)
        {
            buffer.append("    <DSCT_DATE_CREATED_OLD>").append(o).append("</DSCT_DATE_CREATED_OLD>\n");
        }
        // Level, document line number and sequence are primitive ints, so like the owner type they
        // are always emitted, whatever their value.
        buffer.append("    <DSCT_LEVEL>").append(discountDTO.getLevel()).append("</DSCT_LEVEL>\n");
        buffer.append("    <DSCT_LEVEL_OLD>").append(discountDTO.getOldLevel()).append("</DSCT_LEVEL_OLD>\n");
        buffer.append("    <DSCT_DOC_LINE_NO>").append(discountDTO.getDocumentLineNumber()).append("</DSCT_DOC_LINE_NO>\n");
        buffer.append("    <DSCT_DOC_LINE_NO_OLD>").append(discountDTO.getOldDocumentLineNumber()).append("</DSCT_DOC_LINE_NO_OLD>\n");
        buffer.append("    <DSCT_SEQUENCE>").append(discountDTO.getSequence()).append("</DSCT_SEQUENCE>\n");
        buffer.append("    <DSCT_SEQUENCE_OLD>").append(discountDTO.getOldSequence()).append("</DSCT_SEQUENCE_OLD>\n");
        o = discountDTO.getAusrKey();
        if (o != null)
        {
            buffer.append("    <AUSR_ID>").append(o).append("</AUSR_ID>\n");
        }
        o = discountDTO.getOldAusrKey();
        if (o != null)
        {
            buffer.append("    <AUSR_ID_OLD>").append(o).append("</AUSR_ID_OLD>\n");
        }
        o = discountDTO.getDiscountTypeKey();
        if (o != null)
        {
            buffer.append("    <DSTY_DISCOUNT_TYPE>").append(o).append("</DSTY_DISCOUNT_TYPE>\n");
        }
        o = discountDTO.getOldDiscountTypeKey();
        if (o != null)
        {
            buffer.append("    <DSTY_DISCOUNT_TYPE_OLD>").append(o).append("</DSTY_DISCOUNT_TYPE_OLD>\n");
        }
        o = discountDTO.getDiscountCodeKey();
        if (o != null)
        {
            buffer.append("    <DSCD_DISCOUNT_CODE>").append(o).append("</DSCD_DISCOUNT_CODE>\n");
        }
        o = discountDTO.getOldDiscountCodeKey();
        if (o != null)
        {
            buffer.append("    <DSCD_DISCOUNT_CODE_OLD>").append(o).append("</DSCD_DISCOUNT_CODE_OLD>\n");
        }
        o = discountDTO.getPercentt();
        if (o != null)
        {
            buffer.append("    <DSCT_PCT>").append(o).append("</DSCT_PCT>\n");
        }
        o = discountDTO.getOldPercentt();
        if (o != null)
        {
            buffer.append("    <DSCT_PCT_OLD>").append(o).append("</DSCT_PCT_OLD>\n");
        }
        o = discountDTO.getAmount();
        if (o != null)
        {
            buffer.append("    <DSCT_AMOUNT>").append(o).append("</DSCT_AMOUNT>\n");
        }
        o = discountDTO.getOldAmount();
        if (o != null)
        {
            buffer.append("    <DSCT_AMOUNT_OLD>").append(o).append("</DSCT_AMOUNT_OLD>\n");
        }
        o = discountDTO.getReasonTypeKey();
        if (o != null)
        {
            buffer.append("    <RSTY_ID>").append(o).append("</RSTY_ID>\n");
        }
        o = discountDTO.getOldReasonTypeKey();
        if (o != null)
        {
            buffer.append("    <RSTY_ID_OLD>").append(o).append("</RSTY_ID_OLD>\n");
        }
        o = discountDTO.getReasonKey();
        if (o != null)
        {
            buffer.append("    <RESN_ID>").append(o).append("</RESN_ID>\n");
        }
        o = discountDTO.getOldReasonKey();
        if (o != null)
        {
            buffer.append("    <RESN_ID_OLD>").append(o).append("</RESN_ID_OLD>\n");
        }
        o = discountDTO.getSubReasonKey();
        if (o != null)
        {
            buffer.append("    <SRSN_ID>").append(o).append("</SRSN_ID>\n");
        }
        o = discountDTO.getOldSubReasonKey();
        if (o != null)
        {
            buffer.append("    <SRSN_ID_OLD>").append(o).append("</SRSN_ID_OLD>\n");
        }
        // Free-text fields go through the inherited formatXML before being appended, unlike the
        // key and number fields, which are appended through their toString form.
        o = formatXML(discountDTO.getReasonText());
        if (o != null)
        {
            buffer.append("    <DSCT_RESN_TEXT>").append(o).append("</DSCT_RESN_TEXT>\n");
        }
        o = formatXML(discountDTO.getOldReasonText());
        if (o != null)
        {
            buffer.append("    <DSCT_RESN_TEXT_OLD>").append(o).append("</DSCT_RESN_TEXT_OLD>\n");
        }
        // The void flag is written as 1 or 0, matching the integer form that createDTO expects
        // when it reads DSCT_IS_VOIDED back; for example, a voided discount yields 1 here.
        buffer.append("    <DSCT_IS_VOIDED>").append(discountDTO.getIsVoided() ? 1 : 0).append("</DSCT_IS_VOIDED>\n");
        buffer.append("    <DSCT_IS_VOIDED_OLD>").append(discountDTO.getOldIsVoided() ? 1 : 0).append("</DSCT_IS_VOIDED_OLD>\n");
        o = discountDTO.getPromotionKey();
        if (o != null)
        {
            buffer.append("    <PROM_ID>").append(o).append("</PROM_ID>\n");
        }
        o = discountDTO.getOldPromotionKey();
        if (o != null)
        {
            buffer.append("    <PROM_ID_OLD>").append(o).append("</PROM_ID_OLD>\n");
        }
        o = discountDTO.getProductGroupKey();
        if (o != null)
        {
            buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
        }
        o = discountDTO.getOldProductGroupKey();
        if (o != null)
        {
            buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
        }
        // LCOUNT is the row counter used by update and delete to match rows, and it is included so
        // the fragment records which counter value the change was based on.
        o = discountDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = discountDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        o = formatXML(discountDTO.getSourceSystem());
        if (o != null)
        {
            buffer.append("    <DSCT_SRC_SYSTEM>").append(o).append("</DSCT_SRC_SYSTEM>\n");
        }
        o = formatXML(discountDTO.getOldSourceSystem());
        if (o != null)
        {
            buffer.append("    <DSCT_SRC_SYSTEM_OLD>").append(o).append("</DSCT_SRC_SYSTEM_OLD>\n");
        }

        /*
         * Close the xml for this table
         */
        buffer.append("  </table>\n");

        //return the buffer as a string
        return buffer.toString();

    }

    /**
     * Factory method to create a RowMapper that generates PersistenceEntity instances
     * based on the ResultSet.
     *
     * @return a RowMapper to generate PersistenceEntity instances from the ResultSet
     *
     * @throws SQLException if there is a problem with the database connection or
     *           queries
     * @throws PersistenceException if any other problem occurs.
     *
     * @see BaseDbDAO#fetchAllImpl(ITransactionContext,int,int)
     */
    @Override
    protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
    {
        // A new stateless ResultMapper is returned on each call; its mapRow simply delegates to
        // the static createDTO.
        return new ResultMapper();
    }

    /**
     * RowMapper that generates Discount DTOs from ResultSets.
     */
    protected static final class ResultMapper
    implements RowMapper
    {
        /**
         * @see RowMapper#mapRow(ResultSet,int)
         */
        public Object mapRow(ResultSet resultSet, int rowNum)
        throws SQLException
        {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO has to be converted here.
            try
            {
                return DiscountDbDAO.createDTO(resultSet);
            }
            catch(PersistenceException e)
            {
                // Only the message text is carried into the new SQLException; the original
                // exception is not attached as its cause.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Helper method to create a SimplePrimaryKey object for a BigDecimal id.
     * If the id is null then a null key is returned.
     * @param id a BigDecimal id for a primary key.
     * @return a primary key object or null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        // A SQL NULL foreign key stays null rather than becoming a key wrapping null, so optional
        // references survive a read and write unchanged.
        if (id == null)
        {
            return null;
        }
        return new SimplePrimaryKey(id);
    }

    /**
     * Factory method to create a DTO from a ResultSet.
     *
     * @param rs ResultSet from which to create the DTO.
     * @return PersistenceEntity containing all the data from the ResultSet.
     *
     * @throws SQLException if the jdbc driver throws an error
     * @throws PersistenceException if any other type of error occurs.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException , PersistenceException
    {
        // Columns are read by position, starting at 1 as JDBC requires. The read order must match
        // the select list of getFetchAllStatement and getFetchByPrimaryKeyStatement exactly, or
        // values land in the wrong fields.
        int index = 1;

        // Each call builds a fresh DTO, so one result row never shares state with another.
        DiscountDTO discountDTO = DiscountDTOHome.create();
        // getBigDecimal returns null for a NULL column, and simplePrimaryKey then keeps the key
        // null.
        discountDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each value is copied into its Old counterpart straight after it is read, so a newly
        // loaded DTO starts with current and old values equal. getChangeXML later emits both sets.
        discountDTO.setOldPrimaryKey(discountDTO.getPrimaryKey());
        discountDTO.setOwnerKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldOwnerKey(discountDTO.getOwnerKey());
        // getInt returns 0 for a SQL NULL, so a NULL owner type, level, line number or sequence
        // reads back as 0.
        discountDTO.setOwnerType(rs.getInt(index++));
        discountDTO.setOldOwnerType(discountDTO.getOwnerType());
        // The date column is read as a string and parsed by PersistenceDates.date instead of
        // through a JDBC timestamp getter.
        discountDTO.setDateCreated(PersistenceDates.date(rs.getString(index++)));
        discountDTO.setOldDateCreated(discountDTO.getDateCreated());
        discountDTO.setLevel(rs.getInt(index++));
        discountDTO.setOldLevel(discountDTO.getLevel());
        discountDTO.setDocumentLineNumber(rs.getInt(index++));
        discountDTO.setOldDocumentLineNumber(discountDTO.getDocumentLineNumber());
        discountDTO.setSequence(rs.getInt(index++));
        discountDTO.setOldSequence(discountDTO.getSequence());
        discountDTO.setAusrKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldAusrKey(discountDTO.getAusrKey());
        discountDTO.setDiscountTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldDiscountTypeKey(discountDTO.getDiscountTypeKey());
        discountDTO.setDiscountCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldDiscountCodeKey(discountDTO.getDiscountCodeKey());
        // Percent, amount and LCOUNT values pass through the inherited minimiseScale before being
        // stored on the DTO.
        discountDTO.setPercentt(minimiseScale(rs.getBigDecimal(index++)));
        discountDTO.setOldPercentt(discountDTO.getPercentt());
        discountDTO.setAmount(minimiseScale(rs.getBigDecimal(index++)));
        discountDTO.setOldAmount(discountDTO.getAmount());
        discountDTO.setReasonTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldReasonTypeKey(discountDTO.getReasonTypeKey());
        discountDTO.setReasonKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldReasonKey(discountDTO.getReasonKey());
        discountDTO.setSubReasonKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldSubReasonKey(discountDTO.getSubReasonKey());
        // Reason text and source system are stored exactly as the driver returns them; escaping
        // only happens later, in getChangeXML.
        discountDTO.setReasonText(rs.getString(index++));
        discountDTO.setOldReasonText(discountDTO.getReasonText());
        // Only a stored value of exactly 1 counts as voided; 0, any other number and NULL (which
        // getInt reads as 0) all give false.
        discountDTO.setIsVoided(rs.getInt(index++) == 1);
        discountDTO.setOldIsVoided(discountDTO.getIsVoided());
        discountDTO.setPromotionKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldPromotionKey(discountDTO.getPromotionKey());
        discountDTO.setProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        discountDTO.setOldProductGroupKey(discountDTO.getProductGroupKey());
        //minimise the scale of the lcount
        discountDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The last column read is DSCT_SRC_SYSTEM at index 21, so index ends at 22 when the row is
        // fully read.
        discountDTO.setSourceSystem(rs.getString(index++));
        discountDTO.setOldSourceSystem(discountDTO.getSourceSystem());

        /*
         * Now that all the data has been read from the result set, mark the DTO
         * as loaded and persisted.
         */
        discountDTO.setLoaded();
        // The DTO is flagged loaded and persisted only after every column has been read; a failure
        // part-way through throws before either flag is set.
        discountDTO.setPersisted();

        //return the DTO
        return discountDTO;
    }

    /**
     * @see PersistenceEntityDAO#fetchAll(ITransactionContext,int,int)
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
    throws PersistenceException
    {
        // The base class runs getFetchAllStatement with populateFetchAllStatement's parameters and
        // maps each row with createRowMapper; start and blockSize are passed through unchanged.
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * @see BaseDbDAO#getFetchAllStatement()
     */
    @Override
    public String getFetchAllStatement()
    {
        // This select list fixes the positional order that createDTO relies on; adding, removing
        // or reordering a column here means changing createDTO too.
        String s = "SELECT dsct.DSCT_ID,dsct.DSCT_OWNER_ID,dsct.DSCT_OWNER_TYPE,dsct.DSCT_DATE_CREATED,dsct.DSCT_LEVEL,dsct.DSCT_DOC_LINE_NO,dsct.DSCT_SEQUENCE,dsct.AUSR_ID,dsct.DSTY_DISCOUNT_TYPE,dsct.DSCD_DISCOUNT_CODE,dsct.DSCT_PCT,dsct.DSCT_AMOUNT,dsct.RSTY_ID,dsct.RESN_ID,dsct.SRSN_ID,dsct.DSCT_RESN_TEXT,dsct.DSCT_IS_VOIDED,dsct.PROM_ID,dsct.PRGP_ID,dsct.LCOUNT,dsct.DSCT_SRC_SYSTEM FROM DISCOUNT dsct";
        return s;
    }

    /**
     * @see BaseDbDAO#populateFetchAllStatement(ITransactionContext)
     */
    @Override
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
    throws SQLException,UnsupportedMethodException,PersistenceException
    {
        // The fetch-all statement has no placeholders, so null is returned instead of an array of
        // parameters.
        Object[] params = null;
        return params;
    }

    /**
     * @see PersistenceEntityDAO#fetchByPrimaryKey(ITransactionContext,PrimaryKey)
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * @see BaseDbDAO#getFetchByPrimaryKeyStatement()
     */
    @Override
    public String getFetchByPrimaryKeyStatement()
    {
        String s = "SELECT dsct.DSCT_ID,dsct.DSCT_OWNER_ID,dsct.DSCT_OWNER_TYPE,dsct.DSCT_DATE_CREATED,dsct.DSCT_LEVEL,dsct.DSCT_DOC_LINE_NO,dsct.DSCT_SEQUENCE,dsct.AUSR_ID,dsct.DSTY_DISCOUNT_TYPE,dsct.DSCD_DISCOUNT_CODE,dsct.DSCT_PCT,dsct.DSCT_AMOUNT,dsct.RSTY_ID,dsct.RESN_ID,dsct.SRSN_ID,dsct.DSCT_RESN_TEXT,dsct.DSCT_IS_VOIDED,dsct.PROM_ID,dsct.PRGP_ID,dsct.LCOUNT,dsct.DSCT_SRC_SYSTEM FROM DISCOUNT dsct WHERE dsct.DSCT_ID = ?";
        return s;
    }

    /**
     * @see BaseDbDAO#populateFetchByPrimaryKeyStatement(ITransactionContext,PrimaryKey)
     */
    @Override
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws SQLException,UnsupportedMethodException,PersistenceException
    {
        // The one slot binds the DSCT_ID placeholder in the WHERE clause of
        // getFetchByPrimaryKeyStatement.
        Object[] params = new Object[1];
        int i=0;

        // A null key binds SQL NULL, and DSCT_ID = NULL is never true in SQL, so no row is
        // matched. A key that is not a SimplePrimaryKey fails the cast.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
    }

    /**
     * @see PersistenceEntityDAO#update(ITransactionContext,PersistenceEntity)
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException
    {
        // Statement id 1 is the only id that getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * @see BaseDbDAO#getUpdateStatement(int)
     */
    @Override
    public String getUpdateStatement(int stmtId)
    {
        // Any id other than 1 throws Error here, and not a checked exception.
        switch(stmtId)
        {
            case 1: {
                // LCOUNT has no placeholder in the SET list because the database increments it.
                // With the WHERE clause also requiring the stored LCOUNT, a DTO read at counter 3
                // updates the row to 4. A second update still binding 3 then matches no row.
                String s = "UPDATE DISCOUNT SET DSCT_ID=?,DSCT_OWNER_ID=?,DSCT_OWNER_TYPE=?,DSCT_DATE_CREATED=?,DSCT_LEVEL=?,DSCT_DOC_LINE_NO=?,DSCT_SEQUENCE=?,AUSR_ID=?,DSTY_DISCOUNT_TYPE=?,DSCD_DISCOUNT_CODE=?,DSCT_PCT=?,DSCT_AMOUNT=?,RSTY_ID=?,RESN_ID=?,SRSN_ID=?,DSCT_RESN_TEXT=?,DSCT_IS_VOIDED=?,PROM_ID=?,PRGP_ID=?,LCOUNT=LCOUNT+1,DSCT_SRC_SYSTEM=? WHERE DSCT_ID = ? AND LCOUNT = ?";
                return s;}
            // Error is unchecked, so an invalid id here escapes any handler that catches only
            // SQLException or PersistenceException.
            default: throw new Error("Invalid statement number");
        }
    }

    /**
     * @see BaseDbDAO#populateUpdateStatement(ITransactionContext,PersistenceEntity,int)
     */
    @Override
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int stmtId)
    throws SQLException,UnsupportedMethodException,PersistenceException
    {
        Object[] params = null;

        switch(stmtId)
        {
            case 1: {
                // The size is 20 SET placeholders (21 columns, less LCOUNT) plus the two WHERE
                // placeholders, giving 22 in all.
                params = new Object[22];
                DiscountDTO discountDTO = (DiscountDTO)dto;
                int i=0;

                // The first 20 entries follow the SET clause's column order. Nullable keys bind as
                // SQL NULL, and other keys must be SimplePrimaryKey instances.
                params[i++] = discountDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)discountDTO.getPrimaryKey()).getId();
                params[i++] = discountDTO.getOwnerKey() == null ? null : ((SimplePrimaryKey)discountDTO.getOwnerKey()).getId();
                params[i++] = new Integer(discountDTO.getOwnerType());
                params[i++] = PersistenceDates.databaseDate(discountDTO.getDateCreated());
                params[i++] = new Integer(discountDTO.getLevel());
                params[i++] = new Integer(discountDTO.getDocumentLineNumber());
                params[i++] = new Integer(discountDTO.getSequence());
                params[i++] = discountDTO.getAusrKey() == null ? null : ((SimplePrimaryKey)discountDTO.getAusrKey()).getId();
                params[i++] = discountDTO.getDiscountTypeKey() == null ? null : ((SimplePrimaryKey)discountDTO.getDiscountTypeKey()).getId();
                params[i++] = discountDTO.getDiscountCodeKey() == null ? null : ((SimplePrimaryKey)discountDTO.getDiscountCodeKey()).getId();
                params[i++] = discountDTO.getPercentt();
                params[i++] = discountDTO.getAmount();
                params[i++] = discountDTO.getReasonTypeKey() == null ? null : ((SimplePrimaryKey)discountDTO.getReasonTypeKey()).getId();
                params[i++] = discountDTO.getReasonKey() == null ? null : ((SimplePrimaryKey)discountDTO.getReasonKey()).getId();
                params[i++] = discountDTO.getSubReasonKey() == null ? null : ((SimplePrimaryKey)discountDTO.getSubReasonKey()).getId();
                params[i++] = discountDTO.getReasonText();
                // The void flag is bound as a Boolean, while createDTO reads it back as an int and
                // treats only 1 as true.
                params[i++] = new Boolean(discountDTO.getIsVoided());
                params[i++] = discountDTO.getPromotionKey() == null ? null : ((SimplePrimaryKey)discountDTO.getPromotionKey()).getId();
                params[i++] = discountDTO.getProductGroupKey() == null ? null : ((SimplePrimaryKey)discountDTO.getProductGroupKey()).getId();
                // Source system comes straight after product group because LCOUNT, which sits
                // between them in the column list, has no SET placeholder.
                params[i++] = discountDTO.getSourceSystem();
                // The primary key is bound again, this time for the WHERE DSCT_ID clause.
                params[i++] = discountDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)discountDTO.getPrimaryKey()).getId();
                // This binds the counter the DTO was read with, not an incremented value. For
                // example, 3 matches only a row whose LCOUNT is still 3, and the DTO's own LCount
                // is not changed here.
                params[i++] = discountDTO.getLCount();

                /*
                 * Update the persisted flag to true.
                 */
                dto.setPersisted();
                break;
            }
            default: throw new SQLException("Invalid statement number");
        }
        return params;
    }

    /**
     * @see PersistenceEntityDAO#create(ITransactionContext,PersistenceEntity)
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException
    {
        // As with update, statement id 1 is the only one the create hooks accept.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * @see BaseDbDAO#getCreateStatement(int)
     */
    @Override
    public String getCreateStatement(int stmtId)
    {
        switch(stmtId)
        {
            case 1: {
                // There are 21 placeholders, one for each column, including LCOUNT, in the same
                // order as the select lists.
                String s = "INSERT INTO DISCOUNT ( DSCT_ID,DSCT_OWNER_ID,DSCT_OWNER_TYPE,DSCT_DATE_CREATED,DSCT_LEVEL,DSCT_DOC_LINE_NO,DSCT_SEQUENCE,AUSR_ID,DSTY_DISCOUNT_TYPE,DSCD_DISCOUNT_CODE,DSCT_PCT,DSCT_AMOUNT,RSTY_ID,RESN_ID,SRSN_ID,DSCT_RESN_TEXT,DSCT_IS_VOIDED,PROM_ID,PRGP_ID,LCOUNT,DSCT_SRC_SYSTEM)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return s;}
            default: throw new Error("Invalid statement number");
        }
    }

    /**
     * @see BaseDbDAO#populateDTOWithPrimaryKey(ITransactionContext,PersistenceEntity,int)
     */
    @Override
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
            int stmtId)
    throws PersistenceException
    {
        // Sets the DTO's primary key to the value that getPrimaryKey takes from the DISCOUNT_SEQ
        // sequence for id 1. populateCreateStatement reads that key, so it must be set first, or
        // DSCT_ID binds as NULL.
        switch(stmtId)
        {
            case 1: {
            	((DiscountDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, stmtId));
                return;
            }
            default: throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * @see BaseDbDAO#getPrimaryKey(ITransactionContext,PersistenceEntity,int)
     */
    @Override
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int stmtId)
    throws PersistenceException
    {
        switch(stmtId)
        {
            case 1: {
                // Every created discount gets its id from the DISCOUNT_SEQ database sequence; the
                // DTO's own contents are not used to form the key.
                return getNextDatabaseId(transactionContext, "DISCOUNT_SEQ");}
            default: throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * @see BaseDbDAO#populateCreateStatement(ITransactionContext,PersistenceEntity,int)
     */
    @Override
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int stmtId)
    throws SQLException,UnsupportedMethodException,PersistenceException,PersistenceException
    {
        Object[] params = null;

        switch(stmtId)
        {
            case 1: {
                // The array matches the INSERT's 21 columns. Before binding, the DTO's LCount is
                // set to Constants.ZERO, which changes the caller's DTO so that its counter
                // matches the value inserted.
                params = new Object[21];
                DiscountDTO discountDTO = (DiscountDTO)dto;
                int i=0;

                //set the lcount
                discountDTO.setLCount(Constants.ZERO);

                //primary key
                params[i++] = discountDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)discountDTO.getPrimaryKey()).getId();

                //non unique
                params[i++] = discountDTO.getOwnerKey() == null ? null : ((SimplePrimaryKey)discountDTO.getOwnerKey()).getId();
                // Entries two to nineteen use the same conversions and order as in
                // populateUpdateStatement: nullable keys bind as SQL NULL, ints are boxed, the
                // date goes through databaseDate and the void flag becomes a Boolean.
                params[i++] = new Integer(discountDTO.getOwnerType());
                params[i++] = PersistenceDates.databaseDate(discountDTO.getDateCreated());
                params[i++] = new Integer(discountDTO.getLevel());
                params[i++] = new Integer(discountDTO.getDocumentLineNumber());
                params[i++] = new Integer(discountDTO.getSequence());
                params[i++] = discountDTO.getAusrKey() == null ? null : ((SimplePrimaryKey)discountDTO.getAusrKey()).getId();
                params[i++] = discountDTO.getDiscountTypeKey() == null ? null : ((SimplePrimaryKey)discountDTO.getDiscountTypeKey()).getId();
                params[i++] = discountDTO.getDiscountCodeKey() == null ? null : ((SimplePrimaryKey)discountDTO.getDiscountCodeKey()).getId();
                params[i++] = discountDTO.getPercentt();
                params[i++] = discountDTO.getAmount();
                params[i++] = discountDTO.getReasonTypeKey() == null ? null : ((SimplePrimaryKey)discountDTO.getReasonTypeKey()).getId();
                params[i++] = discountDTO.getReasonKey() == null ? null : ((SimplePrimaryKey)discountDTO.getReasonKey()).getId();
                params[i++] = discountDTO.getSubReasonKey() == null ? null : ((SimplePrimaryKey)discountDTO.getSubReasonKey()).getId();
                params[i++] = discountDTO.getReasonText();
                params[i++] = new Boolean(discountDTO.getIsVoided());
                params[i++] = discountDTO.getPromotionKey() == null ? null : ((SimplePrimaryKey)discountDTO.getPromotionKey()).getId();
                params[i++] = discountDTO.getProductGroupKey() == null ? null : ((SimplePrimaryKey)discountDTO.getProductGroupKey()).getId();
                // Unlike in the update, LCOUNT has its own placeholder here, in 20th position
                // before the source system, and it binds the zero set above.
                params[i++] = discountDTO.getLCount();
                params[i++] = discountDTO.getSourceSystem();

                /*
                 * Update the persisted flag to true.
                 */
                dto.setPersisted();
                break;
            }
            default: throw new PersistenceException("Invalid statement number");
        }
        return params;
    }

    /**
     * @see PersistenceEntityDAO#delete(ITransactionContext,PersistenceEntity)
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException
    {
        // Statement id 1 is the only id that getDeleteStatement and populateDeleteStatement
        // accept.
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * @see BaseDbDAO#getDeleteStatement(int)
     */
    @Override
    public String getDeleteStatement(int stmtId)
    {
        switch(stmtId)
        {
            case 1: {
                // The LCOUNT condition means a DTO whose counter no longer matches the stored row
                // deletes nothing.
                String s = "DELETE FROM DISCOUNT WHERE DSCT_ID = ? AND LCOUNT = ?";
                return s;}
            default: throw new Error("Invalid statement number");
        }
    }

    /**
     * @see BaseDbDAO#populateDeleteStatement(ITransactionContext,PersistenceEntity,int)
     */
    @Override
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int stmtId)
    throws SQLException,UnsupportedMethodException,PersistenceException
    {
        Object[] params = null;

        switch(stmtId)
        {
            case 1: {
                // The two slots bind DSCT_ID and LCOUNT, in the order the WHERE clause uses them.
                params = new Object[2];
                DiscountDTO discountDTO = (DiscountDTO)dto;
                int i=0;

                params[i++] = discountDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)discountDTO.getPrimaryKey()).getId();
                // The counter is taken from the DTO as it stands. For example, a DTO read at 3
                // whose row was since updated to 4 matches no row.
                params[i++] = discountDTO.getLCount();
                break;
            }
            // An invalid id here throws SQLException, while getDeleteStatement throws Error for
            // the same case.
            default: throw new SQLException("Invalid statement number");
        }
        return params;
    }

}
