/*
 * Builds a sales comparison report that sums net quantities and net values per lvl3 code and name,
 * for up to 13 independent filter groups, and turns each result row into a SalesCompDTO. Each
 * filter group produces one quantity/value column pair. fetchSalesInfo first validates 195 filter
 * strings plus paging arguments. populateFetchSalesInfoStatement then lays the strings out in
 * placeholder order, getFetchSalesInfoStatement supplies the single SQL text, and ResultMapper
 * hands each row to createDTO. getChangeXML goes the other way and writes a DTO's current and old
 * values as a SALES_COMP table fragment. The placeholder order, the 28-column select list and the
 * positional reads in createDTO must stay in step with one another.
 */
package com.cytelin.v21.star.persistence.reports;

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

/**
 * <p>Title: Database DAO for table SALES_COMP.</p>
 */
public class SalesCompDbDAO extends BaseDbDAO implements ISalesCompDAO {

    /**
     * Returns the same fixed schema version string on every call. The value is a constant of this
     * DAO and is not read from the database.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Writes one table element whose action attribute comes from the entity's getAction(). Each
     * field becomes a child element only when its value is non-null, so a missing element means
     * null rather than empty. Element order is fixed: code, old code, name, old name, then for
     * each bucket from 1 to 13 the quantity, old quantity, value and old value.
     */
    public String getChangeXML(PersistenceEntity aDto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any PersistenceEntity that is not a SalesCompDTO,
        // so only entities of that type may be passed in.
        SalesCompDTO dto = (SalesCompDTO)aDto;
        // The whole fragment is collected here. The table tags are indented two spaces and each
        // child element four, and every line ends with a newline.
        StringBuffer b = new StringBuffer();
        // The opening tag is written before any field is checked. A DTO whose every field is null
        // therefore still yields an opening and a closing tag and nothing between them.
        b.append("  <table name='SALES_COMP' action='").append(aDto.getAction()).append("'>\n");

        // One holder is reused for every field. It is reassigned right before each null check, so
        // a value left over from the previous field is never appended by mistake.
        Object o = null;

        // The lvl3 code is written under the PRGP_CODE tag. Code and name strings go through the
        // base class's formatXML, while the quantity and value fields below are appended directly
        // in their toString form.
        o = formatXML(dto.getLvl3Code());
        if (o != null) {
            b.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
        }
        // Current and old code are written side by side, PRGP_CODE then PRGP_CODE_OLD. For a DTO
        // fresh from createDTO the two hold the same string, because the old code is copied from
        // the new one at load time.
        o = formatXML(dto.getOldLvl3Code());
        if (o != null) {
            b.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");
        }
        // The name takes the same formatXML path as the code. When formatXML yields null, the
        // PRGP_NAME element is left out entirely.
        o = formatXML(dto.getLvl3Name());
        if (o != null) {
            b.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");
        }
        // Right after loading, PRGP_NAME_OLD mirrors PRGP_NAME, since createDTO copies the name
        // into the old slot immediately after setting it.
        o = formatXML(dto.getOldLvl3Name());
        if (o != null) {
            b.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");
        }
        // Bucket 1 holds what createDTO read from columns 3 and 4, which are the outer sums of the
        // first UNION ALL branch, filtered by parameter array indexes 0 to 14. The value's text
        // form is written, so a quantity whose toString is 12.5 appears as <QTY1>12.5</QTY1>.
        o = dto.getSalesQty1();
        if (o != null) {
            b.append("    <QTY1>").append(o).append("</QTY1>\n");
        }
        // The old quantity is written directly after its current value, so each current/old pair
        // sits together in the output. QTY1_OLD follows the same omit-when-null rule as QTY1.
        o = dto.getOldSalesQty1();
        if (o != null) {
            b.append("    <QTY1_OLD>").append(o).append("</QTY1_OLD>\n");
        }
        // VALUE1 carries the summed value that the SQL computes as sales plus sales tax minus
        // refunds and refund tax. It is written under a VALUE tag, while the SQL names the column
        // sales1.
        o = dto.getSalesValue1();
        if (o != null) {
            b.append("    <VALUE1>").append(o).append("</VALUE1>\n");
        }
        o = dto.getOldSalesValue1();
        if (o != null) {
            b.append("    <VALUE1_OLD>").append(o).append("</VALUE1_OLD>\n");
        }
        // Bucket 2 repeats the four-element pattern QTY2, QTY2_OLD, VALUE2, VALUE2_OLD. Its
        // current values come from columns 5 and 6, that is, the second UNION ALL branch filtered
        // by array indexes 15 to 29.
        o = dto.getSalesQty2();
        if (o != null) {
            b.append("    <QTY2>").append(o).append("</QTY2>\n");
        }
        o = dto.getOldSalesQty2();
        if (o != null) {
            b.append("    <QTY2_OLD>").append(o).append("</QTY2_OLD>\n");
        }
        o = dto.getSalesValue2();
        if (o != null) {
            b.append("    <VALUE2>").append(o).append("</VALUE2>\n");
        }
        o = dto.getOldSalesValue2();
        if (o != null) {
            b.append("    <VALUE2_OLD>").append(o).append("</VALUE2_OLD>\n");
        }
        // Bucket 3 comes from columns 7 and 8 and from the branch bound to indexes 30 to 44. If no
        // sales row of this code and name matched that branch's filters, both sums are null and
        // their elements are skipped.
        o = dto.getSalesQty3();
        if (o != null) {
            b.append("    <QTY3>").append(o).append("</QTY3>\n");
        }
        o = dto.getOldSalesQty3();
        if (o != null) {
            b.append("    <QTY3_OLD>").append(o).append("</QTY3_OLD>\n");
        }
        o = dto.getSalesValue3();
        if (o != null) {
            b.append("    <VALUE3>").append(o).append("</VALUE3>\n");
        }
        o = dto.getOldSalesValue3();
        if (o != null) {
            b.append("    <VALUE3_OLD>").append(o).append("</VALUE3_OLD>\n");
        }
        // Bucket 4 comes from columns 9 and 10 and is filtered by indexes 45 to 59. Its branch may
        // use a different company, store or period than bucket 1, which makes side-by-side
        // comparison in one DTO possible.
        o = dto.getSalesQty4();
        if (o != null) {
            b.append("    <QTY4>").append(o).append("</QTY4>\n");
        }
        o = dto.getOldSalesQty4();
        if (o != null) {
            b.append("    <QTY4_OLD>").append(o).append("</QTY4_OLD>\n");
        }
        o = dto.getSalesValue4();
        if (o != null) {
            b.append("    <VALUE4>").append(o).append("</VALUE4>\n");
        }
        o = dto.getOldSalesValue4();
        if (o != null) {
            b.append("    <VALUE4_OLD>").append(o).append("</VALUE4_OLD>\n");
        }
        // Bucket 5 comes from columns 11 and 12, with parameters at indexes 60 to 74. Elements for
        // each bucket appear in ascending bucket order, so QTY5 always follows VALUE4_OLD when
        // both are present.
        o = dto.getSalesQty5();
        if (o != null) {
            b.append("    <QTY5>").append(o).append("</QTY5>\n");
        }
        o = dto.getOldSalesQty5();
        if (o != null) {
            b.append("    <QTY5_OLD>").append(o).append("</QTY5_OLD>\n");
        }
        o = dto.getSalesValue5();
        if (o != null) {
            b.append("    <VALUE5>").append(o).append("</VALUE5>\n");
        }
        o = dto.getOldSalesValue5();
        if (o != null) {
            b.append("    <VALUE5_OLD>").append(o).append("</VALUE5_OLD>\n");
        }
        // Bucket 6 comes from columns 13 and 14, with parameters at indexes 75 to 89. As with
        // every bucket, the tag number equals the branch number in the SQL union.
        o = dto.getSalesQty6();
        if (o != null) {
            b.append("    <QTY6>").append(o).append("</QTY6>\n");
        }
        o = dto.getOldSalesQty6();
        if (o != null) {
            b.append("    <QTY6_OLD>").append(o).append("</QTY6_OLD>\n");
        }
        o = dto.getSalesValue6();
        if (o != null) {
            b.append("    <VALUE6>").append(o).append("</VALUE6>\n");
        }
        o = dto.getOldSalesValue6();
        if (o != null) {
            b.append("    <VALUE6_OLD>").append(o).append("</VALUE6_OLD>\n");
        }
        // Bucket 7 comes from columns 15 and 16, filtered by indexes 90 to 104. A bucket whose
        // sums are both null contributes no lines at all to the fragment.
        o = dto.getSalesQty7();
        if (o != null) {
            b.append("    <QTY7>").append(o).append("</QTY7>\n");
        }
        o = dto.getOldSalesQty7();
        if (o != null) {
            b.append("    <QTY7_OLD>").append(o).append("</QTY7_OLD>\n");
        }
        o = dto.getSalesValue7();
        if (o != null) {
            b.append("    <VALUE7>").append(o).append("</VALUE7>\n");
        }
        o = dto.getOldSalesValue7();
        if (o != null) {
            b.append("    <VALUE7_OLD>").append(o).append("</VALUE7_OLD>\n");
        }
        // Bucket 8 comes from columns 17 and 18, filtered by indexes 105 to 119. The quantity and
        // value of one bucket are checked independently, so one can be written while the other is
        // omitted.
        o = dto.getSalesQty8();
        if (o != null) {
            b.append("    <QTY8>").append(o).append("</QTY8>\n");
        }
        o = dto.getOldSalesQty8();
        if (o != null) {
            b.append("    <QTY8_OLD>").append(o).append("</QTY8_OLD>\n");
        }
        o = dto.getSalesValue8();
        if (o != null) {
            b.append("    <VALUE8>").append(o).append("</VALUE8>\n");
        }
        o = dto.getOldSalesValue8();
        if (o != null) {
            b.append("    <VALUE8_OLD>").append(o).append("</VALUE8_OLD>\n");
        }
        // Bucket 9 comes from columns 19 and 20 and uses the branch bound to indexes 120 to 134.
        o = dto.getSalesQty9();
        if (o != null) {
            b.append("    <QTY9>").append(o).append("</QTY9>\n");
        }
        o = dto.getOldSalesQty9();
        if (o != null) {
            b.append("    <QTY9_OLD>").append(o).append("</QTY9_OLD>\n");
        }
        o = dto.getSalesValue9();
        if (o != null) {
            b.append("    <VALUE9>").append(o).append("</VALUE9>\n");
        }
        o = dto.getOldSalesValue9();
        if (o != null) {
            b.append("    <VALUE9_OLD>").append(o).append("</VALUE9_OLD>\n");
        }
        // Bucket 10 comes from columns 21 and 22, filtered by indexes 135 to 149. Tags with
        // two-digit numbers such as QTY10 follow the same naming as the single-digit ones.
        o = dto.getSalesQty10();
        if (o != null) {
            b.append("    <QTY10>").append(o).append("</QTY10>\n");
        }
        o = dto.getOldSalesQty10();
        if (o != null) {
            b.append("    <QTY10_OLD>").append(o).append("</QTY10_OLD>\n");
        }
        o = dto.getSalesValue10();
        if (o != null) {
            b.append("    <VALUE10>").append(o).append("</VALUE10>\n");
        }
        o = dto.getOldSalesValue10();
        if (o != null) {
            b.append("    <VALUE10_OLD>").append(o).append("</VALUE10_OLD>\n");
        }
        // Bucket 11 comes from columns 23 and 24, filtered by indexes 150 to 164.
        o = dto.getSalesQty11();
        if (o != null) {
            b.append("    <QTY11>").append(o).append("</QTY11>\n");
        }
        o = dto.getOldSalesQty11();
        if (o != null) {
            b.append("    <QTY11_OLD>").append(o).append("</QTY11_OLD>\n");
        }
        o = dto.getSalesValue11();
        if (o != null) {
            b.append("    <VALUE11>").append(o).append("</VALUE11>\n");
        }
        o = dto.getOldSalesValue11();
        if (o != null) {
            b.append("    <VALUE11_OLD>").append(o).append("</VALUE11_OLD>\n");
        }
        // Bucket 12 comes from columns 25 and 26 and uses the branch bound to indexes 165 to 179.
        o = dto.getSalesQty12();
        if (o != null) {
            b.append("    <QTY12>").append(o).append("</QTY12>\n");
        }
        o = dto.getOldSalesQty12();
        if (o != null) {
            b.append("    <QTY12_OLD>").append(o).append("</QTY12_OLD>\n");
        }
        o = dto.getSalesValue12();
        if (o != null) {
            b.append("    <VALUE12>").append(o).append("</VALUE12>\n");
        }
        o = dto.getOldSalesValue12();
        if (o != null) {
            b.append("    <VALUE12_OLD>").append(o).append("</VALUE12_OLD>\n");
        }
        // Bucket 13 is the last. It comes from columns 27 and 28, and its branch is bound to
        // indexes 180 to 194, the final fifteen slots of the parameter array.
        o = dto.getSalesQty13();
        if (o != null) {
            b.append("    <QTY13>").append(o).append("</QTY13>\n");
        }
        o = dto.getOldSalesQty13();
        if (o != null) {
            b.append("    <QTY13_OLD>").append(o).append("</QTY13_OLD>\n");
        }
        o = dto.getSalesValue13();
        if (o != null) {
            b.append("    <VALUE13>").append(o).append("</VALUE13>\n");
        }
        o = dto.getOldSalesValue13();
        if (o != null) {
            b.append("    <VALUE13_OLD>").append(o).append("</VALUE13_OLD>\n");
        }
        // The closing tag is written unconditionally, so the result is always a complete table
        // element, even when no child element was written.
        b.append("  </table>\n");
        // Only the fragment is returned, with no XML declaration and no enclosing root element.
        return b.toString();
    }

    /**
     * A new ResultMapper is created on each call. The mapper has no fields, so nothing carries
     * over from one query to the next.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts Spring's RowMapper interface to createDTO. Because the class is static and holds no
     * state, it needs no DAO instance to work.
     */
    protected final static class  ResultMapper implements RowMapper {
        /**
         *  @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
         *       int)
         */
        public Object mapRow(final ResultSet aResultSet, final int aRow) throws SQLException {
            // mapRow ignores aRow and reads whatever row the result set is positioned on. Spring
            // calls it once per row in order, so each call yields one SalesCompDTO for the result
            // list.
            try {
                return createDTO(aResultSet);
            } catch (PersistenceException e) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is rethrown as an SQLException that carries just its message text. The
                // resulting failure reaches fetchSalesInfo's general catch, which logs it and
                // wraps it in a new PersistenceException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Returns null for a null key and a SimplePrimaryKey otherwise. For example,
     * simplePrimaryKey(null) gives null, while simplePrimaryKey(BigDecimal.ONE) wraps the value 1.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal primaryKey) {
        if (primaryKey == null) {
            return null;
        }
    	return new SimplePrimaryKey(primaryKey);
    }



    /**
     * Builds one SalesCompDTO from the current row, reading columns by position and not by name.
     * Column 1 is the code and column 2 the name; then, for each k from 1 to 13, columns 2k+1 and
     * 2k+2 hold bucket k's quantity and value sums, 28 columns in all. This order must match the
     * select list of getFetchSalesInfoStatement, because reordering either side swaps values
     * silently instead of failing.
     */
    protected static PersistenceEntity createDTO(final ResultSet aRs) throws SQLException, PersistenceException {
        // Despite its name, this is a result-set column index. JDBC columns start at 1, and the
        // post-increment after every read moves it on to the next column.
        int parameterIndex = 1;
        // A fresh DTO from SalesCompDTOHome is filled in field by field; no existing DTO is
        // reused.
        SalesCompDTO dto = SalesCompDTOHome.create();
        // JDBC getString returns null for SQL NULL. Because the SQL applies COALESCE with
        // PRGP_DEPT_CODE, the code is null only when both the product group code and the
        // department code are null.
        dto.setLvl3Code(aRs.getString(parameterIndex++));
        // The old code is copied from the new one after the new one is set. A freshly loaded DTO
        // therefore shows no difference between its current and old code.
        dto.setOldLvl3Code(dto.getLvl3Code());
        // Column 2 is the COALESCE of the lvl3 name and PRGP_DEPTGRP_NAME, so it falls back to the
        // department group name when the join found no product group row.
        dto.setLvl3Name(aRs.getString(parameterIndex++));
        // The name is copied into its old slot in the same way as the code. Only the code and name
        // get an old copy here; the old quantity and value fields are never set in this method.
        dto.setOldLvl3Name(dto.getLvl3Name());
        // Each sum passes through the base class's minimiseScale before it is stored.
        // getBigDecimal returns null when the sum is SQL NULL, which happens when this code and
        // name had no rows in that branch. Columns 3 and 4 are bucket 1.
        dto.setSalesQty1(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue1(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 5 and 6 are bucket 2's quantity and value sums.
        dto.setSalesQty2(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue2(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 7 and 8 are bucket 3's sums; quantity is always read before value within a
        // bucket.
        dto.setSalesQty3(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue3(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 9 and 10 are bucket 4's sums.
        dto.setSalesQty4(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue4(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 11 and 12 are bucket 5's sums.
        dto.setSalesQty5(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue5(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 13 and 14 are bucket 6's sums.
        dto.setSalesQty6(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue6(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 15 and 16 are bucket 7's sums.
        dto.setSalesQty7(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue7(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 17 and 18 are bucket 8's sums.
        dto.setSalesQty8(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue8(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 19 and 20 are bucket 9's sums.
        dto.setSalesQty9(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue9(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 21 and 22 are bucket 10's sums.
        dto.setSalesQty10(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue10(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 23 and 24 are bucket 11's sums.
        dto.setSalesQty11(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue11(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 25 and 26 are bucket 12's sums.
        dto.setSalesQty12(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue12(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // Columns 27 and 28 are bucket 13's sums, the last columns read. The index ends at 29, one
        // past the final column.
        dto.setSalesQty13(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        dto.setSalesValue13(minimiseScale(aRs.getBigDecimal(parameterIndex++)));
        // The loaded and persisted flags are set only after every column read has succeeded. An
        // SQLException partway through leaves the method before either flag is set.
        dto.setLoaded();
        dto.setPersisted();
        // The DTO is returned as a PersistenceEntity, and ResultMapper hands it to Spring as the
        // object for that row.
        return dto;
    }

    /**
     * Runs the 13-bucket sales query and wraps all resulting rows in a RecordBlock. Each bucket k
     * takes fifteen strings: company, store, three period type/from/to triples, and two product
     * group code ranges, giving 13 × 15 = 195 values bound in declaration order. start must be at
     * least 1 and every string must be non-null. A blockSize of 0 returns the empty block without
     * querying.
     */
    public RecordBlock fetchSalesInfo(
    final ITransactionContext aTransactionContext,   
        final String companyCode1,
        final String storeCode1,
        final String periodType1a,
        final String periodFrom1a,
        final String periodTo1a,
        final String periodType1b,
        final String periodFrom1b,
        final String periodTo1b,
        final String periodType1c,
        final String periodFrom1c,
        final String periodTo1c,
        final String productGroupCodeFrom1,
        final String productGroupCodeTo1,
        final String productGroupCodeFrom1a,
        final String productGroupCodeTo1a,
        final String companyCode2,
        final String storeCode2,
        final String periodType2a,
        final String periodFrom2a,
        final String periodTo2a,
        final String periodType2b,
        final String periodFrom2b,
        final String periodTo2b,
        final String periodType2c,
        final String periodFrom2c,
        final String periodTo2c,
        final String productGroupCodeFrom2,
        final String productGroupCodeTo2,
        final String productGroupCodeFrom2a,
        final String productGroupCodeTo2a,
        final String companyCode3,
        final String storeCode3,
        final String periodType3a,
        final String periodFrom3a,
        final String periodTo3a,
        final String periodType3b,
        final String periodFrom3b,
        final String periodTo3b,
        final String periodType3c,
        final String periodFrom3c,
        final String periodTo3c,
        final String productGroupCodeFrom3,
        final String productGroupCodeTo3,
        final String productGroupCodeFrom3a,
        final String productGroupCodeTo3a,
        final String companyCode4,
        final String storeCode4,
        final String periodType4a,
        final String periodFrom4a,
        final String periodTo4a,
        final String periodType4b,
        final String periodFrom4b,
        final String periodTo4b,
        final String periodType4c,
        final String periodFrom4c,
        final String periodTo4c,
        final String productGroupCodeFrom4,
        final String productGroupCodeTo4,
        final String productGroupCodeFrom4a,
        final String productGroupCodeTo4a,
        final String companyCode5,
        final String storeCode5,
        final String periodType5a,
        final String periodFrom5a,
        final String periodTo5a,
        final String periodType5b,
        final String periodFrom5b,
        final String periodTo5b,
        final String periodType5c,
        final String periodFrom5c,
        final String periodTo5c,
        final String productGroupCodeFrom5,
        final String productGroupCodeTo5,
        final String productGroupCodeFrom5a,
        final String productGroupCodeTo5a,
        final String companyCode6,
        final String storeCode6,
        final String periodType6a,
        final String periodFrom6a,
        final String periodTo6a,
        final String periodType6b,
        final String periodFrom6b,
        final String periodTo6b,
        final String periodType6c,
        final String periodFrom6c,
        final String periodTo6c,
        final String productGroupCodeFrom6,
        final String productGroupCodeTo6,
        final String productGroupCodeFrom6a,
        final String productGroupCodeTo6a,
        final String companyCode7,
        final String storeCode7,
        final String periodType7a,
        final String periodFrom7a,
        final String periodTo7a,
        final String periodType7b,
        final String periodFrom7b,
        final String periodTo7b,
        final String periodType7c,
        final String periodFrom7c,
        final String periodTo7c,
        final String productGroupCodeFrom7,
        final String productGroupCodeTo7,
        final String productGroupCodeFrom7a,
        final String productGroupCodeTo7a,
        final String companyCode8,
        final String storeCode8,
        final String periodType8a,
        final String periodFrom8a,
        final String periodTo8a,
        final String periodType8b,
        final String periodFrom8b,
        final String periodTo8b,
        final String periodType8c,
        final String periodFrom8c,
        final String periodTo8c,
        final String productGroupCodeFrom8,
        final String productGroupCodeTo8,
        final String productGroupCodeFrom8a,
        final String productGroupCodeTo8a,
        final String companyCode9,
        final String storeCode9,
        final String periodType9a,
        final String periodFrom9a,
        final String periodTo9a,
        final String periodType9b,
        final String periodFrom9b,
        final String periodTo9b,
        final String periodType9c,
        final String periodFrom9c,
        final String periodTo9c,
        final String productGroupCodeFrom9,
        final String productGroupCodeTo9,
        final String productGroupCodeFrom9a,
        final String productGroupCodeTo9a,
        final String companyCode10,
        final String storeCode10,
        final String periodType10a,
        final String periodFrom10a,
        final String periodTo10a,
        final String periodType10b,
        final String periodFrom10b,
        final String periodTo10b,
        final String periodType10c,
        final String periodFrom10c,
        final String periodTo10c,
        final String productGroupCodeFrom10,
        final String productGroupCodeTo10,
        final String productGroupCodeFrom10a,
        final String productGroupCodeTo10a,
        final String companyCode11,
        final String storeCode11,
        final String periodType11a,
        final String periodFrom11a,
        final String periodTo11a,
        final String periodType11b,
        final String periodFrom11b,
        final String periodTo11b,
        final String periodType11c,
        final String periodFrom11c,
        final String periodTo11c,
        final String productGroupCodeFrom11,
        final String productGroupCodeTo11,
        final String productGroupCodeFrom11a,
        final String productGroupCodeTo11a,
        final String companyCode12,
        final String storeCode12,
        final String periodType12a,
        final String periodFrom12a,
        final String periodTo12a,
        final String periodType12b,
        final String periodFrom12b,
        final String periodTo12b,
        final String periodType12c,
        final String periodFrom12c,
        final String periodTo12c,
        final String productGroupCodeFrom12,
        final String productGroupCodeTo12,
        final String productGroupCodeFrom12a,
        final String productGroupCodeTo12a,
        final String companyCode13,
        final String storeCode13,
        final String periodType13a,
        final String periodFrom13a,
        final String periodTo13a,
        final String periodType13b,
        final String periodFrom13b,
        final String periodTo13b,
        final String periodType13c,
        final String periodFrom13c,
        final String periodTo13c,
        final String productGroupCodeFrom13,
        final String productGroupCodeTo13,
        final String productGroupCodeFrom13a,
        final String productGroupCodeTo13a,
        int start,
        int blockSize) throws PersistenceException {

        // start is checked before any string argument. So start 0 raises
        // InvalidStartRecordException even when some strings are also null.
        if (start < 1) {
           throw new InvalidStartRecordException("start must be at least 1");
        }
        // Null checks run in declaration order and stop at the first null, so the message names
        // only the earliest null argument. They throw IllegalArgumentException outside the try
        // block, so these failures are neither logged nor wrapped. Non-null values are not
        // otherwise checked.
        if (companyCode1 == null) {
            throw new IllegalArgumentException("companyCode1 cannot be null");
        }
        if (storeCode1 == null) {
            throw new IllegalArgumentException("storeCode1 cannot be null");
        }
        // periodType1a, 1b and 1c are compared in the SQL with 'CAL_DATE', 'CAL_WEEK' and
        // 'CAL_MONTH' in that order. The triples are therefore tied to those three columns by
        // position and not by the value passed. To switch one test off, pass a non-null type that
        // differs from its literal.
        if (periodType1a == null) {
            throw new IllegalArgumentException("periodType1a cannot be null");
        }
        if (periodFrom1a == null) {
            throw new IllegalArgumentException("periodFrom1a cannot be null");
        }
        if (periodTo1a == null) {
            throw new IllegalArgumentException("periodTo1a cannot be null");
        }
        if (periodType1b == null) {
            throw new IllegalArgumentException("periodType1b cannot be null");
        }
        if (periodFrom1b == null) {
            throw new IllegalArgumentException("periodFrom1b cannot be null");
        }
        if (periodTo1b == null) {
            throw new IllegalArgumentException("periodTo1b cannot be null");
        }
        if (periodType1c == null) {
            throw new IllegalArgumentException("periodType1c cannot be null");
        }
        if (periodFrom1c == null) {
            throw new IllegalArgumentException("periodFrom1c cannot be null");
        }
        if (periodTo1c == null) {
            throw new IllegalArgumentException("periodTo1c cannot be null");
        }
        // productGroupCodeFrom1 and To1 bound the LVL3_CODE range, and From1a and To1a bound the
        // PRGP_DEPT_CODE range. Both ranges are required even though a row passes if it falls in
        // either one.
        if (productGroupCodeFrom1 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom1 cannot be null");
        }
        if (productGroupCodeTo1 == null) {
            throw new IllegalArgumentException("productGroupCodeTo1 cannot be null");
        }
        if (productGroupCodeFrom1a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom1a cannot be null");
        }
        if (productGroupCodeTo1a == null) {
            throw new IllegalArgumentException("productGroupCodeTo1a cannot be null");
        }
        // Group 2 feeds the second UNION ALL branch and thus the QTY2 and VALUE2 sums. The same
        // fifteen checks repeat for every group, in the order the SQL binds them.
        if (companyCode2 == null) {
            throw new IllegalArgumentException("companyCode2 cannot be null");
        }
        if (storeCode2 == null) {
            throw new IllegalArgumentException("storeCode2 cannot be null");
        }
        if (periodType2a == null) {
            throw new IllegalArgumentException("periodType2a cannot be null");
        }
        if (periodFrom2a == null) {
            throw new IllegalArgumentException("periodFrom2a cannot be null");
        }
        if (periodTo2a == null) {
            throw new IllegalArgumentException("periodTo2a cannot be null");
        }
        if (periodType2b == null) {
            throw new IllegalArgumentException("periodType2b cannot be null");
        }
        if (periodFrom2b == null) {
            throw new IllegalArgumentException("periodFrom2b cannot be null");
        }
        if (periodTo2b == null) {
            throw new IllegalArgumentException("periodTo2b cannot be null");
        }
        if (periodType2c == null) {
            throw new IllegalArgumentException("periodType2c cannot be null");
        }
        if (periodFrom2c == null) {
            throw new IllegalArgumentException("periodFrom2c cannot be null");
        }
        if (periodTo2c == null) {
            throw new IllegalArgumentException("periodTo2c cannot be null");
        }
        if (productGroupCodeFrom2 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom2 cannot be null");
        }
        if (productGroupCodeTo2 == null) {
            throw new IllegalArgumentException("productGroupCodeTo2 cannot be null");
        }
        if (productGroupCodeFrom2a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom2a cannot be null");
        }
        if (productGroupCodeTo2a == null) {
            throw new IllegalArgumentException("productGroupCodeTo2a cannot be null");
        }
        // Group 3's company and store need not match group 1's, so different buckets can cover
        // different companies or stores in one result.
        if (companyCode3 == null) {
            throw new IllegalArgumentException("companyCode3 cannot be null");
        }
        if (storeCode3 == null) {
            throw new IllegalArgumentException("storeCode3 cannot be null");
        }
        if (periodType3a == null) {
            throw new IllegalArgumentException("periodType3a cannot be null");
        }
        if (periodFrom3a == null) {
            throw new IllegalArgumentException("periodFrom3a cannot be null");
        }
        if (periodTo3a == null) {
            throw new IllegalArgumentException("periodTo3a cannot be null");
        }
        if (periodType3b == null) {
            throw new IllegalArgumentException("periodType3b cannot be null");
        }
        if (periodFrom3b == null) {
            throw new IllegalArgumentException("periodFrom3b cannot be null");
        }
        if (periodTo3b == null) {
            throw new IllegalArgumentException("periodTo3b cannot be null");
        }
        if (periodType3c == null) {
            throw new IllegalArgumentException("periodType3c cannot be null");
        }
        if (periodFrom3c == null) {
            throw new IllegalArgumentException("periodFrom3c cannot be null");
        }
        if (periodTo3c == null) {
            throw new IllegalArgumentException("periodTo3c cannot be null");
        }
        if (productGroupCodeFrom3 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom3 cannot be null");
        }
        if (productGroupCodeTo3 == null) {
            throw new IllegalArgumentException("productGroupCodeTo3 cannot be null");
        }
        if (productGroupCodeFrom3a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom3a cannot be null");
        }
        if (productGroupCodeTo3a == null) {
            throw new IllegalArgumentException("productGroupCodeTo3a cannot be null");
        }
        // Group 4 is checked only for nullness. A from bound greater than its to bound is
        // accepted, and that BETWEEN then matches no rows.
        if (companyCode4 == null) {
            throw new IllegalArgumentException("companyCode4 cannot be null");
        }
        if (storeCode4 == null) {
            throw new IllegalArgumentException("storeCode4 cannot be null");
        }
        if (periodType4a == null) {
            throw new IllegalArgumentException("periodType4a cannot be null");
        }
        if (periodFrom4a == null) {
            throw new IllegalArgumentException("periodFrom4a cannot be null");
        }
        if (periodTo4a == null) {
            throw new IllegalArgumentException("periodTo4a cannot be null");
        }
        if (periodType4b == null) {
            throw new IllegalArgumentException("periodType4b cannot be null");
        }
        if (periodFrom4b == null) {
            throw new IllegalArgumentException("periodFrom4b cannot be null");
        }
        if (periodTo4b == null) {
            throw new IllegalArgumentException("periodTo4b cannot be null");
        }
        if (periodType4c == null) {
            throw new IllegalArgumentException("periodType4c cannot be null");
        }
        if (periodFrom4c == null) {
            throw new IllegalArgumentException("periodFrom4c cannot be null");
        }
        if (periodTo4c == null) {
            throw new IllegalArgumentException("periodTo4c cannot be null");
        }
        if (productGroupCodeFrom4 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom4 cannot be null");
        }
        if (productGroupCodeTo4 == null) {
            throw new IllegalArgumentException("productGroupCodeTo4 cannot be null");
        }
        if (productGroupCodeFrom4a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom4a cannot be null");
        }
        if (productGroupCodeTo4a == null) {
            throw new IllegalArgumentException("productGroupCodeTo4a cannot be null");
        }
        // Group 5 drives bucket 5. Even when a caller uses fewer buckets, every later group must
        // still be non-null; a group whose filters match nothing just leaves its sums null.
        if (companyCode5 == null) {
            throw new IllegalArgumentException("companyCode5 cannot be null");
        }
        if (storeCode5 == null) {
            throw new IllegalArgumentException("storeCode5 cannot be null");
        }
        if (periodType5a == null) {
            throw new IllegalArgumentException("periodType5a cannot be null");
        }
        if (periodFrom5a == null) {
            throw new IllegalArgumentException("periodFrom5a cannot be null");
        }
        if (periodTo5a == null) {
            throw new IllegalArgumentException("periodTo5a cannot be null");
        }
        if (periodType5b == null) {
            throw new IllegalArgumentException("periodType5b cannot be null");
        }
        if (periodFrom5b == null) {
            throw new IllegalArgumentException("periodFrom5b cannot be null");
        }
        if (periodTo5b == null) {
            throw new IllegalArgumentException("periodTo5b cannot be null");
        }
        if (periodType5c == null) {
            throw new IllegalArgumentException("periodType5c cannot be null");
        }
        if (periodFrom5c == null) {
            throw new IllegalArgumentException("periodFrom5c cannot be null");
        }
        if (periodTo5c == null) {
            throw new IllegalArgumentException("periodTo5c cannot be null");
        }
        if (productGroupCodeFrom5 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom5 cannot be null");
        }
        if (productGroupCodeTo5 == null) {
            throw new IllegalArgumentException("productGroupCodeTo5 cannot be null");
        }
        if (productGroupCodeFrom5a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom5a cannot be null");
        }
        if (productGroupCodeTo5a == null) {
            throw new IllegalArgumentException("productGroupCodeTo5a cannot be null");
        }
        // Group 6 is validated independently of the other groups. Two identical groups yield
        // identical sums in their two buckets.
        if (companyCode6 == null) {
            throw new IllegalArgumentException("companyCode6 cannot be null");
        }
        if (storeCode6 == null) {
            throw new IllegalArgumentException("storeCode6 cannot be null");
        }
        if (periodType6a == null) {
            throw new IllegalArgumentException("periodType6a cannot be null");
        }
        if (periodFrom6a == null) {
            throw new IllegalArgumentException("periodFrom6a cannot be null");
        }
        if (periodTo6a == null) {
            throw new IllegalArgumentException("periodTo6a cannot be null");
        }
        if (periodType6b == null) {
            throw new IllegalArgumentException("periodType6b cannot be null");
        }
        if (periodFrom6b == null) {
            throw new IllegalArgumentException("periodFrom6b cannot be null");
        }
        if (periodTo6b == null) {
            throw new IllegalArgumentException("periodTo6b cannot be null");
        }
        if (periodType6c == null) {
            throw new IllegalArgumentException("periodType6c cannot be null");
        }
        if (periodFrom6c == null) {
            throw new IllegalArgumentException("periodFrom6c cannot be null");
        }
        if (periodTo6c == null) {
            throw new IllegalArgumentException("periodTo6c cannot be null");
        }
        if (productGroupCodeFrom6 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom6 cannot be null");
        }
        if (productGroupCodeTo6 == null) {
            throw new IllegalArgumentException("productGroupCodeTo6 cannot be null");
        }
        if (productGroupCodeFrom6a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom6a cannot be null");
        }
        if (productGroupCodeTo6a == null) {
            throw new IllegalArgumentException("productGroupCodeTo6a cannot be null");
        }
        // Group 7 feeds bucket 7, bound at array indexes 90 to 104 once populated.
        if (companyCode7 == null) {
            throw new IllegalArgumentException("companyCode7 cannot be null");
        }
        if (storeCode7 == null) {
            throw new IllegalArgumentException("storeCode7 cannot be null");
        }
        if (periodType7a == null) {
            throw new IllegalArgumentException("periodType7a cannot be null");
        }
        if (periodFrom7a == null) {
            throw new IllegalArgumentException("periodFrom7a cannot be null");
        }
        if (periodTo7a == null) {
            throw new IllegalArgumentException("periodTo7a cannot be null");
        }
        if (periodType7b == null) {
            throw new IllegalArgumentException("periodType7b cannot be null");
        }
        if (periodFrom7b == null) {
            throw new IllegalArgumentException("periodFrom7b cannot be null");
        }
        if (periodTo7b == null) {
            throw new IllegalArgumentException("periodTo7b cannot be null");
        }
        if (periodType7c == null) {
            throw new IllegalArgumentException("periodType7c cannot be null");
        }
        if (periodFrom7c == null) {
            throw new IllegalArgumentException("periodFrom7c cannot be null");
        }
        if (periodTo7c == null) {
            throw new IllegalArgumentException("periodTo7c cannot be null");
        }
        if (productGroupCodeFrom7 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom7 cannot be null");
        }
        if (productGroupCodeTo7 == null) {
            throw new IllegalArgumentException("productGroupCodeTo7 cannot be null");
        }
        if (productGroupCodeFrom7a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom7a cannot be null");
        }
        if (productGroupCodeTo7a == null) {
            throw new IllegalArgumentException("productGroupCodeTo7a cannot be null");
        }
        // Group 8 feeds bucket 8; its period triples follow the same date, week, month order as
        // group 1.
        if (companyCode8 == null) {
            throw new IllegalArgumentException("companyCode8 cannot be null");
        }
        if (storeCode8 == null) {
            throw new IllegalArgumentException("storeCode8 cannot be null");
        }
        if (periodType8a == null) {
            throw new IllegalArgumentException("periodType8a cannot be null");
        }
        if (periodFrom8a == null) {
            throw new IllegalArgumentException("periodFrom8a cannot be null");
        }
        if (periodTo8a == null) {
            throw new IllegalArgumentException("periodTo8a cannot be null");
        }
        if (periodType8b == null) {
            throw new IllegalArgumentException("periodType8b cannot be null");
        }
        if (periodFrom8b == null) {
            throw new IllegalArgumentException("periodFrom8b cannot be null");
        }
        if (periodTo8b == null) {
            throw new IllegalArgumentException("periodTo8b cannot be null");
        }
        if (periodType8c == null) {
            throw new IllegalArgumentException("periodType8c cannot be null");
        }
        if (periodFrom8c == null) {
            throw new IllegalArgumentException("periodFrom8c cannot be null");
        }
        if (periodTo8c == null) {
            throw new IllegalArgumentException("periodTo8c cannot be null");
        }
        if (productGroupCodeFrom8 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom8 cannot be null");
        }
        if (productGroupCodeTo8 == null) {
            throw new IllegalArgumentException("productGroupCodeTo8 cannot be null");
        }
        if (productGroupCodeFrom8a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom8a cannot be null");
        }
        if (productGroupCodeTo8a == null) {
            throw new IllegalArgumentException("productGroupCodeTo8a cannot be null");
        }
        // Group 9 feeds bucket 9. Its two code ranges again apply to LVL3_CODE and PRGP_DEPT_CODE
        // respectively.
        if (companyCode9 == null) {
            throw new IllegalArgumentException("companyCode9 cannot be null");
        }
        if (storeCode9 == null) {
            throw new IllegalArgumentException("storeCode9 cannot be null");
        }
        if (periodType9a == null) {
            throw new IllegalArgumentException("periodType9a cannot be null");
        }
        if (periodFrom9a == null) {
            throw new IllegalArgumentException("periodFrom9a cannot be null");
        }
        if (periodTo9a == null) {
            throw new IllegalArgumentException("periodTo9a cannot be null");
        }
        if (periodType9b == null) {
            throw new IllegalArgumentException("periodType9b cannot be null");
        }
        if (periodFrom9b == null) {
            throw new IllegalArgumentException("periodFrom9b cannot be null");
        }
        if (periodTo9b == null) {
            throw new IllegalArgumentException("periodTo9b cannot be null");
        }
        if (periodType9c == null) {
            throw new IllegalArgumentException("periodType9c cannot be null");
        }
        if (periodFrom9c == null) {
            throw new IllegalArgumentException("periodFrom9c cannot be null");
        }
        if (periodTo9c == null) {
            throw new IllegalArgumentException("periodTo9c cannot be null");
        }
        if (productGroupCodeFrom9 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom9 cannot be null");
        }
        if (productGroupCodeTo9 == null) {
            throw new IllegalArgumentException("productGroupCodeTo9 cannot be null");
        }
        if (productGroupCodeFrom9a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom9a cannot be null");
        }
        if (productGroupCodeTo9a == null) {
            throw new IllegalArgumentException("productGroupCodeTo9a cannot be null");
        }
        // Group 10 feeds bucket 10 and starts the second half of the parameter list at index 135.
        if (companyCode10 == null) {
            throw new IllegalArgumentException("companyCode10 cannot be null");
        }
        if (storeCode10 == null) {
            throw new IllegalArgumentException("storeCode10 cannot be null");
        }
        if (periodType10a == null) {
            throw new IllegalArgumentException("periodType10a cannot be null");
        }
        if (periodFrom10a == null) {
            throw new IllegalArgumentException("periodFrom10a cannot be null");
        }
        if (periodTo10a == null) {
            throw new IllegalArgumentException("periodTo10a cannot be null");
        }
        if (periodType10b == null) {
            throw new IllegalArgumentException("periodType10b cannot be null");
        }
        if (periodFrom10b == null) {
            throw new IllegalArgumentException("periodFrom10b cannot be null");
        }
        if (periodTo10b == null) {
            throw new IllegalArgumentException("periodTo10b cannot be null");
        }
        if (periodType10c == null) {
            throw new IllegalArgumentException("periodType10c cannot be null");
        }
        if (periodFrom10c == null) {
            throw new IllegalArgumentException("periodFrom10c cannot be null");
        }
        if (periodTo10c == null) {
            throw new IllegalArgumentException("periodTo10c cannot be null");
        }
        if (productGroupCodeFrom10 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom10 cannot be null");
        }
        if (productGroupCodeTo10 == null) {
            throw new IllegalArgumentException("productGroupCodeTo10 cannot be null");
        }
        if (productGroupCodeFrom10a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom10a cannot be null");
        }
        if (productGroupCodeTo10a == null) {
            throw new IllegalArgumentException("productGroupCodeTo10a cannot be null");
        }
        // Group 11 feeds bucket 11.
        if (companyCode11 == null) {
            throw new IllegalArgumentException("companyCode11 cannot be null");
        }
        if (storeCode11 == null) {
            throw new IllegalArgumentException("storeCode11 cannot be null");
        }
        if (periodType11a == null) {
            throw new IllegalArgumentException("periodType11a cannot be null");
        }
        if (periodFrom11a == null) {
            throw new IllegalArgumentException("periodFrom11a cannot be null");
        }
        if (periodTo11a == null) {
            throw new IllegalArgumentException("periodTo11a cannot be null");
        }
        if (periodType11b == null) {
            throw new IllegalArgumentException("periodType11b cannot be null");
        }
        if (periodFrom11b == null) {
            throw new IllegalArgumentException("periodFrom11b cannot be null");
        }
        if (periodTo11b == null) {
            throw new IllegalArgumentException("periodTo11b cannot be null");
        }
        if (periodType11c == null) {
            throw new IllegalArgumentException("periodType11c cannot be null");
        }
        if (periodFrom11c == null) {
            throw new IllegalArgumentException("periodFrom11c cannot be null");
        }
        if (periodTo11c == null) {
            throw new IllegalArgumentException("periodTo11c cannot be null");
        }
        if (productGroupCodeFrom11 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom11 cannot be null");
        }
        if (productGroupCodeTo11 == null) {
            throw new IllegalArgumentException("productGroupCodeTo11 cannot be null");
        }
        if (productGroupCodeFrom11a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom11a cannot be null");
        }
        if (productGroupCodeTo11a == null) {
            throw new IllegalArgumentException("productGroupCodeTo11a cannot be null");
        }
        // Group 12 feeds bucket 12.
        if (companyCode12 == null) {
            throw new IllegalArgumentException("companyCode12 cannot be null");
        }
        if (storeCode12 == null) {
            throw new IllegalArgumentException("storeCode12 cannot be null");
        }
        if (periodType12a == null) {
            throw new IllegalArgumentException("periodType12a cannot be null");
        }
        if (periodFrom12a == null) {
            throw new IllegalArgumentException("periodFrom12a cannot be null");
        }
        if (periodTo12a == null) {
            throw new IllegalArgumentException("periodTo12a cannot be null");
        }
        if (periodType12b == null) {
            throw new IllegalArgumentException("periodType12b cannot be null");
        }
        if (periodFrom12b == null) {
            throw new IllegalArgumentException("periodFrom12b cannot be null");
        }
        if (periodTo12b == null) {
            throw new IllegalArgumentException("periodTo12b cannot be null");
        }
        if (periodType12c == null) {
            throw new IllegalArgumentException("periodType12c cannot be null");
        }
        if (periodFrom12c == null) {
            throw new IllegalArgumentException("periodFrom12c cannot be null");
        }
        if (periodTo12c == null) {
            throw new IllegalArgumentException("periodTo12c cannot be null");
        }
        if (productGroupCodeFrom12 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom12 cannot be null");
        }
        if (productGroupCodeTo12 == null) {
            throw new IllegalArgumentException("productGroupCodeTo12 cannot be null");
        }
        if (productGroupCodeFrom12a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom12a cannot be null");
        }
        if (productGroupCodeTo12a == null) {
            throw new IllegalArgumentException("productGroupCodeTo12a cannot be null");
        }
        // Group 13 is checked last. Its final null check on productGroupCodeTo13a is the last
        // guard before any database work.
        if (companyCode13 == null) {
            throw new IllegalArgumentException("companyCode13 cannot be null");
        }
        if (storeCode13 == null) {
            throw new IllegalArgumentException("storeCode13 cannot be null");
        }
        if (periodType13a == null) {
            throw new IllegalArgumentException("periodType13a cannot be null");
        }
        if (periodFrom13a == null) {
            throw new IllegalArgumentException("periodFrom13a cannot be null");
        }
        if (periodTo13a == null) {
            throw new IllegalArgumentException("periodTo13a cannot be null");
        }
        if (periodType13b == null) {
            throw new IllegalArgumentException("periodType13b cannot be null");
        }
        if (periodFrom13b == null) {
            throw new IllegalArgumentException("periodFrom13b cannot be null");
        }
        if (periodTo13b == null) {
            throw new IllegalArgumentException("periodTo13b cannot be null");
        }
        if (periodType13c == null) {
            throw new IllegalArgumentException("periodType13c cannot be null");
        }
        if (periodFrom13c == null) {
            throw new IllegalArgumentException("periodFrom13c cannot be null");
        }
        if (periodTo13c == null) {
            throw new IllegalArgumentException("periodTo13c cannot be null");
        }
        if (productGroupCodeFrom13 == null) {
            throw new IllegalArgumentException("productGroupCodeFrom13 cannot be null");
        }
        if (productGroupCodeTo13 == null) {
            throw new IllegalArgumentException("productGroupCodeTo13 cannot be null");
        }
        if (productGroupCodeFrom13a == null) {
            throw new IllegalArgumentException("productGroupCodeFrom13a cannot be null");
        }
        if (productGroupCodeTo13a == null) {
            throw new IllegalArgumentException("productGroupCodeTo13a cannot be null");
        }

        // The empty list and EMPTY_BLOCK are starting values that are replaced when the query
        // succeeds. EMPTY_BLOCK is also what a zero blockSize returns.
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // A zero blockSize skips the database, but only after all null checks, so null arguments
        // still throw. A negative blockSize is not treated specially here; the query runs and
        // RecordBlock receives it.
        if (blockSize == 0) {
            return block;
        }
        try {
            // The 195 values go into one array in SQL placeholder order. The same array is passed
            // to getArgumentTypes, so types and values line up index by index.
            Object[] params = populateFetchSalesInfoStatement(
                    aTransactionContext,
                    companyCode1,
                    storeCode1,
                    periodType1a,
                    periodFrom1a,
                    periodTo1a,
                    periodType1b,
                    periodFrom1b,
                    periodTo1b,
                    periodType1c,
                    periodFrom1c,
                    periodTo1c,
                    productGroupCodeFrom1,
                    productGroupCodeTo1,
                    productGroupCodeFrom1a,
                    productGroupCodeTo1a,
                    companyCode2,
                    storeCode2,
                    periodType2a,
                    periodFrom2a,
                    periodTo2a,
                    periodType2b,
                    periodFrom2b,
                    periodTo2b,
                    periodType2c,
                    periodFrom2c,
                    periodTo2c,
                    productGroupCodeFrom2,
                    productGroupCodeTo2,
                    productGroupCodeFrom2a,
                    productGroupCodeTo2a,
                    companyCode3,
                    storeCode3,
                    periodType3a,
                    periodFrom3a,
                    periodTo3a,
                    periodType3b,
                    periodFrom3b,
                    periodTo3b,
                    periodType3c,
                    periodFrom3c,
                    periodTo3c,
                    productGroupCodeFrom3,
                    productGroupCodeTo3,
                    productGroupCodeFrom3a,
                    productGroupCodeTo3a,
                    companyCode4,
                    storeCode4,
                    periodType4a,
                    periodFrom4a,
                    periodTo4a,
                    periodType4b,
                    periodFrom4b,
                    periodTo4b,
                    periodType4c,
                    periodFrom4c,
                    periodTo4c,
                    productGroupCodeFrom4,
                    productGroupCodeTo4,
                    productGroupCodeFrom4a,
                    productGroupCodeTo4a,
                    companyCode5,
                    storeCode5,
                    periodType5a,
                    periodFrom5a,
                    periodTo5a,
                    periodType5b,
                    periodFrom5b,
                    periodTo5b,
                    periodType5c,
                    periodFrom5c,
                    periodTo5c,
                    productGroupCodeFrom5,
                    productGroupCodeTo5,
                    productGroupCodeFrom5a,
                    productGroupCodeTo5a,
                    companyCode6,
                    storeCode6,
                    periodType6a,
                    periodFrom6a,
                    periodTo6a,
                    periodType6b,
                    periodFrom6b,
                    periodTo6b,
                    periodType6c,
                    periodFrom6c,
                    periodTo6c,
                    productGroupCodeFrom6,
                    productGroupCodeTo6,
                    productGroupCodeFrom6a,
                    productGroupCodeTo6a,
                    companyCode7,
                    storeCode7,
                    periodType7a,
                    periodFrom7a,
                    periodTo7a,
                    periodType7b,
                    periodFrom7b,
                    periodTo7b,
                    periodType7c,
                    periodFrom7c,
                    periodTo7c,
                    productGroupCodeFrom7,
                    productGroupCodeTo7,
                    productGroupCodeFrom7a,
                    productGroupCodeTo7a,
                    companyCode8,
                    storeCode8,
                    periodType8a,
                    periodFrom8a,
                    periodTo8a,
                    periodType8b,
                    periodFrom8b,
                    periodTo8b,
                    periodType8c,
                    periodFrom8c,
                    periodTo8c,
                    productGroupCodeFrom8,
                    productGroupCodeTo8,
                    productGroupCodeFrom8a,
                    productGroupCodeTo8a,
                    companyCode9,
                    storeCode9,
                    periodType9a,
                    periodFrom9a,
                    periodTo9a,
                    periodType9b,
                    periodFrom9b,
                    periodTo9b,
                    periodType9c,
                    periodFrom9c,
                    periodTo9c,
                    productGroupCodeFrom9,
                    productGroupCodeTo9,
                    productGroupCodeFrom9a,
                    productGroupCodeTo9a,
                    companyCode10,
                    storeCode10,
                    periodType10a,
                    periodFrom10a,
                    periodTo10a,
                    periodType10b,
                    periodFrom10b,
                    periodTo10b,
                    periodType10c,
                    periodFrom10c,
                    periodTo10c,
                    productGroupCodeFrom10,
                    productGroupCodeTo10,
                    productGroupCodeFrom10a,
                    productGroupCodeTo10a,
                    companyCode11,
                    storeCode11,
                    periodType11a,
                    periodFrom11a,
                    periodTo11a,
                    periodType11b,
                    periodFrom11b,
                    periodTo11b,
                    periodType11c,
                    periodFrom11c,
                    periodTo11c,
                    productGroupCodeFrom11,
                    productGroupCodeTo11,
                    productGroupCodeFrom11a,
                    productGroupCodeTo11a,
                    companyCode12,
                    storeCode12,
                    periodType12a,
                    periodFrom12a,
                    periodTo12a,
                    periodType12b,
                    periodFrom12b,
                    periodTo12b,
                    periodType12c,
                    periodFrom12c,
                    periodTo12c,
                    productGroupCodeFrom12,
                    productGroupCodeTo12,
                    productGroupCodeFrom12a,
                    productGroupCodeTo12a,
                    companyCode13,
                    storeCode13,
                    periodType13a,
                    periodFrom13a,
                    periodTo13a,
                    periodType13b,
                    periodFrom13b,
                    periodTo13b,
                    periodType13c,
                    periodFrom13c,
                    periodTo13c,
                    productGroupCodeFrom13,
                    productGroupCodeTo13,
                    productGroupCodeFrom13a,
                    productGroupCodeTo13a );
            // The SQL carries no paging, so start and blockSize limit nothing in the query. Every
            // row is mapped through ResultMapper, and the complete list goes to RecordBlock
            // together with start and blockSize.
            list = jdbctemplate.query(getFetchSalesInfoStatement(), params, getArgumentTypes(params), createRowMapper());
            // The last RecordBlock argument is start + list.size() - 1. For example, start 11 with
            // 5 rows gives 15, and an empty result gives start - 1, here 10.
            block = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
        } catch (PersistenceException pe) {
            // A PersistenceException from populateFetchSalesInfoStatement or createRowMapper
            // passes through unchanged and is not logged here.
            throw pe;
        } catch (Exception sqle) {
            // Any other exception is logged and then wrapped with its cause. This includes the
            // runtime exception Spring raises when the query or ResultMapper fails.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        // This point is reached only after a successful query, and the block holds the whole list.
        return block;
    }

    /**
     * Returns one fixed SQL text with 195 positional placeholders, 15 in each of 13 UNION ALL
     * branches; the text is the same on every call. Branch k sums the sales for filter group k
     * into qtyk and salesk, and emits cast(null as integer) for the other 24 sum columns, so every
     * branch has the same 28-column shape. The outer query groups the union by lvl3_code and
     * lvl3_name and sums each column, merging the buckets into one row per code and name.
     */
    public String getFetchSalesInfoStatement() {
        // In each branch, DW_PRODUCT_SALES is left-joined to DW_PRODUCT_GROUP on PRGP_DEPT_CODE =
        // LVL1_CODE with STRUCTURE_TYPE 1. Sales rows with no match are kept and take their code
        // and name from PRGP_DEPT_CODE and PRGP_DEPTGRP_NAME through COALESCE. Quantity is
        // SUM(QUANTITY_SOLD - QUANTITY_REFUNDED), so sold 10 and refunded 2 gives 8. Value nets
        // tax and refunds, so nett 100 + tax 20 - refund 10 - refund tax 2 gives 108.
        String sql;
        // Each branch binds its 15 placeholders in this order: COMPANY_CODE, then ORGU_CODE, then
        // three (type, from, to) triples, then a LVL3_CODE range and a PRGP_DEPT_CODE range joined
        // by OR. In each triple, the type is compared with 'CAL_DATE', 'CAL_WEEK' or 'CAL_MONTH'
        // and guards a BETWEEN on that column. Any triple whose type equals its literal admits
        // rows, so several period tests can be active at once. Rows whose join found no group have
        // a NULL LVL3_CODE, so only the PRGP_DEPT_CODE range can admit them.
        sql = "SELECT distinct sales.lvl3_code ,sales.lvl3_name ,sum(sales.qty1) ,sum(sales.sales1) ,sum(sales.qty2) ,sum(sales.sales2) ,sum(sales.qty3) ,sum(sales.sales3) ,sum(sales.qty4) ,sum(sales.sales4) ,sum(sales.qty5) ,sum(sales.sales5) ,sum(sales.qty6) ,sum(sales.sales6) ,sum(sales.qty7) ,sum(sales.sales7) ,sum(sales.qty8) ,sum(sales.sales8) ,sum(sales.qty9) ,sum(sales.sales9) ,sum(sales.qty10) ,sum(sales.sales10) ,sum(sales.qty11) ,sum(sales.sales11) ,sum(sales.qty12) ,sum(sales.sales12) ,sum(sales.qty13) ,sum(sales.sales13) from (SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty1 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES + DW_PRODUCT_SALES.TOT_SALES_TAX - DW_PRODUCT_SALES.TOT_NETT_REFUND - DW_PRODUCT_SALES.TOT_REFUND_TAX)  sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty2 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES + DW_PRODUCT_SALES.TOT_SALES_TAX - DW_PRODUCT_SALES.TOT_NETT_REFUND - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty3 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES + DW_PRODUCT_SALES.TOT_SALES_TAX - DW_PRODUCT_SALES.TOT_NETT_REFUND - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty4 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty5 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES + DW_PRODUCT_SALES.TOT_SALES_TAX - DW_PRODUCT_SALES.TOT_NETT_REFUND - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty6 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty7 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty8 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty9 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty10 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty11 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty12 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales12 ,cast(null as integer) qty13 ,cast(null as integer) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) UNION ALL SELECT COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) lvl3_code ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME) lvl3_name ,cast(null as integer) qty1 ,cast(null as integer) sales1 ,cast(null as integer) qty2 ,cast(null as integer) sales2 ,cast(null as integer) qty3 ,cast(null as integer) sales3 ,cast(null as integer) qty4 ,cast(null as integer) sales4 ,cast(null as integer) qty5 ,cast(null as integer) sales5 ,cast(null as integer) qty6 ,cast(null as integer) sales6 ,cast(null as integer) qty7 ,cast(null as integer) sales7 ,cast(null as integer) qty8 ,cast(null as integer) sales8 ,cast(null as integer) qty9 ,cast(null as integer) sales9 ,cast(null as integer) qty10 ,cast(null as integer) sales10 ,cast(null as integer) qty11 ,cast(null as integer) sales11 ,cast(null as integer) qty12 ,cast(null as integer) sales12 ,SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED) qty13 ,SUM(DW_PRODUCT_SALES.TOT_NETT_SALES" +
                "     + DW_PRODUCT_SALES.TOT_SALES_TAX" +
                "     - DW_PRODUCT_SALES.TOT_NETT_REFUND" +
                "     - DW_PRODUCT_SALES.TOT_REFUND_TAX) sales13 FROM DW_PRODUCT_SALES LEFT OUTER JOIN DW_PRODUCT_GROUP ON DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE AND DW_PRODUCT_GROUP.STRUCTURE_TYPE = 1 WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? AND   DW_PRODUCT_SALES.ORGU_CODE = ? AND ((? = 'CAL_DATE' AND DW_PRODUCT_SALES.CAL_DATE  BETWEEN ? AND ? ) OR   (? = 'CAL_WEEK' AND DW_PRODUCT_SALES.CAL_WEEK  BETWEEN ? AND ? ) OR   (? = 'CAL_MONTH' AND DW_PRODUCT_SALES.CAL_MONTH  BETWEEN ? AND ? )) AND (DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? OR DW_PRODUCT_SALES.PRGP_DEPT_CODE BETWEEN ? AND ? ) GROUP BY COALESCE(DW_PRODUCT_GROUP.LVL3_CODE, DW_PRODUCT_SALES.PRGP_DEPT_CODE) ,COALESCE(DW_PRODUCT_GROUP.LVL3_NAME, DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME)) sales GROUP BY sales.lvl3_code, sales.lvl3_name ";
        // The outer SUM skips NULLs, so a code that appears in only one branch gets values for
        // that bucket and null for all the others. For example, 7 units in branch 1 and none in
        // branch 2 yield sum(qty1) 7 and sum(qty2) NULL. There is no ORDER BY, so row order is
        // left to the database.
        return sql;
    }

    /**
     * Copies the 195 filter strings into an array in exactly the order the SQL placeholders
     * appear: group 1 to 13, fifteen per group. Group k fills indexes 15(k-1) through 15k-1; for
     * example, group 3 fills 30 to 44. Values are stored as given, with no checks or conversion.
     */
    public Object[] populateFetchSalesInfoStatement(
    final ITransactionContext aTransactionContext,
    final String companyCode1,
    final String storeCode1,
    final String periodType1a,
    final String periodFrom1a,
    final String periodTo1a,
    final String periodType1b,
    final String periodFrom1b,
    final String periodTo1b,
    final String periodType1c,
    final String periodFrom1c,
    final String periodTo1c,
    final String productGroupCodeFrom1,
    final String productGroupCodeTo1,
    final String productGroupCodeFrom1a,
    final String productGroupCodeTo1a,
    final String companyCode2,
    final String storeCode2,
    final String periodType2a,
    final String periodFrom2a,
    final String periodTo2a,
    final String periodType2b,
    final String periodFrom2b,
    final String periodTo2b,
    final String periodType2c,
    final String periodFrom2c,
    final String periodTo2c,
    final String productGroupCodeFrom2,
    final String productGroupCodeTo2,
    final String productGroupCodeFrom2a,
    final String productGroupCodeTo2a,
    final String companyCode3,
    final String storeCode3,
    final String periodType3a,
    final String periodFrom3a,
    final String periodTo3a,
    final String periodType3b,
    final String periodFrom3b,
    final String periodTo3b,
    final String periodType3c,
    final String periodFrom3c,
    final String periodTo3c,
    final String productGroupCodeFrom3,
    final String productGroupCodeTo3,
    final String productGroupCodeFrom3a,
    final String productGroupCodeTo3a,
    final String companyCode4,
    final String storeCode4,
    final String periodType4a,
    final String periodFrom4a,
    final String periodTo4a,
    final String periodType4b,
    final String periodFrom4b,
    final String periodTo4b,
    final String periodType4c,
    final String periodFrom4c,
    final String periodTo4c,
    final String productGroupCodeFrom4,
    final String productGroupCodeTo4,
    final String productGroupCodeFrom4a,
    final String productGroupCodeTo4a,
    final String companyCode5,
    final String storeCode5,
    final String periodType5a,
    final String periodFrom5a,
    final String periodTo5a,
    final String periodType5b,
    final String periodFrom5b,
    final String periodTo5b,
    final String periodType5c,
    final String periodFrom5c,
    final String periodTo5c,
    final String productGroupCodeFrom5,
    final String productGroupCodeTo5,
    final String productGroupCodeFrom5a,
    final String productGroupCodeTo5a,
    final String companyCode6,
    final String storeCode6,
    final String periodType6a,
    final String periodFrom6a,
    final String periodTo6a,
    final String periodType6b,
    final String periodFrom6b,
    final String periodTo6b,
    final String periodType6c,
    final String periodFrom6c,
    final String periodTo6c,
    final String productGroupCodeFrom6,
    final String productGroupCodeTo6,
    final String productGroupCodeFrom6a,
    final String productGroupCodeTo6a,
    final String companyCode7,
    final String storeCode7,
    final String periodType7a,
    final String periodFrom7a,
    final String periodTo7a,
    final String periodType7b,
    final String periodFrom7b,
    final String periodTo7b,
    final String periodType7c,
    final String periodFrom7c,
    final String periodTo7c,
    final String productGroupCodeFrom7,
    final String productGroupCodeTo7,
    final String productGroupCodeFrom7a,
    final String productGroupCodeTo7a,
    final String companyCode8,
    final String storeCode8,
    final String periodType8a,
    final String periodFrom8a,
    final String periodTo8a,
    final String periodType8b,
    final String periodFrom8b,
    final String periodTo8b,
    final String periodType8c,
    final String periodFrom8c,
    final String periodTo8c,
    final String productGroupCodeFrom8,
    final String productGroupCodeTo8,
    final String productGroupCodeFrom8a,
    final String productGroupCodeTo8a,
    final String companyCode9,
    final String storeCode9,
    final String periodType9a,
    final String periodFrom9a,
    final String periodTo9a,
    final String periodType9b,
    final String periodFrom9b,
    final String periodTo9b,
    final String periodType9c,
    final String periodFrom9c,
    final String periodTo9c,
    final String productGroupCodeFrom9,
    final String productGroupCodeTo9,
    final String productGroupCodeFrom9a,
    final String productGroupCodeTo9a,
    final String companyCode10,
    final String storeCode10,
    final String periodType10a,
    final String periodFrom10a,
    final String periodTo10a,
    final String periodType10b,
    final String periodFrom10b,
    final String periodTo10b,
    final String periodType10c,
    final String periodFrom10c,
    final String periodTo10c,
    final String productGroupCodeFrom10,
    final String productGroupCodeTo10,
    final String productGroupCodeFrom10a,
    final String productGroupCodeTo10a,
    final String companyCode11,
    final String storeCode11,
    final String periodType11a,
    final String periodFrom11a,
    final String periodTo11a,
    final String periodType11b,
    final String periodFrom11b,
    final String periodTo11b,
    final String periodType11c,
    final String periodFrom11c,
    final String periodTo11c,
    final String productGroupCodeFrom11,
    final String productGroupCodeTo11,
    final String productGroupCodeFrom11a,
    final String productGroupCodeTo11a,
    final String companyCode12,
    final String storeCode12,
    final String periodType12a,
    final String periodFrom12a,
    final String periodTo12a,
    final String periodType12b,
    final String periodFrom12b,
    final String periodTo12b,
    final String periodType12c,
    final String periodFrom12c,
    final String periodTo12c,
    final String productGroupCodeFrom12,
    final String productGroupCodeTo12,
    final String productGroupCodeFrom12a,
    final String productGroupCodeTo12a,
    final String companyCode13,
    final String storeCode13,
    final String periodType13a,
    final String periodFrom13a,
    final String periodTo13a,
    final String periodType13b,
    final String periodFrom13b,
    final String periodTo13b,
    final String periodType13c,
    final String periodFrom13c,
    final String periodTo13c,
    final String productGroupCodeFrom13,
    final String productGroupCodeTo13,
    final String productGroupCodeFrom13a,
    final String productGroupCodeTo13a) throws  SQLException, UnsupportedMethodException, PersistenceException {
        // The size 195 equals 13 branches × 15 placeholders. If a placeholder is added to the SQL,
        // this size and the assignment order must change with it. Otherwise an extra assignment
        // throws ArrayIndexOutOfBoundsException, or values bind to the wrong placeholders.
        Object[] params = new Object[195];
        // i is the next free slot; after the final assignment it equals 195.
        int i=0;
        // Indexes 0 and 1 bind COMPANY_CODE and ORGU_CODE for branch 1; the store code is the
        // value compared with ORGU_CODE.
        params[i++] = companyCode1;
        params[i++] = storeCode1;
        // Indexes 2 to 4 form the CAL_DATE test: the type compared with the literal, then the
        // lower and upper BETWEEN bounds.
        params[i++] = periodType1a;
        params[i++] = periodFrom1a;
        params[i++] = periodTo1a;
        // Indexes 5 to 7 form the CAL_WEEK test, in the same type, lower, upper order.
        params[i++] = periodType1b;
        params[i++] = periodFrom1b;
        params[i++] = periodTo1b;
        // Indexes 8 to 10 form the CAL_MONTH test.
        params[i++] = periodType1c;
        params[i++] = periodFrom1c;
        params[i++] = periodTo1c;
        // Indexes 11 and 12 bound LVL3_CODE, and indexes 13 and 14 bound PRGP_DEPT_CODE, which
        // completes branch 1.
        params[i++] = productGroupCodeFrom1;
        params[i++] = productGroupCodeTo1;
        params[i++] = productGroupCodeFrom1a;
        params[i++] = productGroupCodeTo1a;
        // Group 2 occupies indexes 15 to 29: company at 15, store at 16, the CAL_DATE type at 17,
        // CAL_WEEK type at 20, CAL_MONTH type at 23, LVL3_CODE bounds at 26 and 27, and department
        // bounds at 28 and 29.
        params[i++] = companyCode2;
        params[i++] = storeCode2;
        params[i++] = periodType2a;
        params[i++] = periodFrom2a;
        params[i++] = periodTo2a;
        params[i++] = periodType2b;
        params[i++] = periodFrom2b;
        params[i++] = periodTo2b;
        params[i++] = periodType2c;
        params[i++] = periodFrom2c;
        params[i++] = periodTo2c;
        params[i++] = productGroupCodeFrom2;
        params[i++] = productGroupCodeTo2;
        params[i++] = productGroupCodeFrom2a;
        params[i++] = productGroupCodeTo2a;
        // Group 3 occupies indexes 30 to 44, with the CAL_DATE type at 32 and the LVL3_CODE range
        // at 41 and 42.
        params[i++] = companyCode3;
        params[i++] = storeCode3;
        params[i++] = periodType3a;
        params[i++] = periodFrom3a;
        params[i++] = periodTo3a;
        params[i++] = periodType3b;
        params[i++] = periodFrom3b;
        params[i++] = periodTo3b;
        params[i++] = periodType3c;
        params[i++] = periodFrom3c;
        params[i++] = periodTo3c;
        params[i++] = productGroupCodeFrom3;
        params[i++] = productGroupCodeTo3;
        params[i++] = productGroupCodeFrom3a;
        params[i++] = productGroupCodeTo3a;
        // Group 4 occupies indexes 45 to 59, with the CAL_WEEK type at 50 and the department range
        // at 58 and 59.
        params[i++] = companyCode4;
        params[i++] = storeCode4;
        params[i++] = periodType4a;
        params[i++] = periodFrom4a;
        params[i++] = periodTo4a;
        params[i++] = periodType4b;
        params[i++] = periodFrom4b;
        params[i++] = periodTo4b;
        params[i++] = periodType4c;
        params[i++] = periodFrom4c;
        params[i++] = periodTo4c;
        params[i++] = productGroupCodeFrom4;
        params[i++] = productGroupCodeTo4;
        params[i++] = productGroupCodeFrom4a;
        params[i++] = productGroupCodeTo4a;
        // Group 5 occupies indexes 60 to 74, with the CAL_MONTH type at 68.
        params[i++] = companyCode5;
        params[i++] = storeCode5;
        params[i++] = periodType5a;
        params[i++] = periodFrom5a;
        params[i++] = periodTo5a;
        params[i++] = periodType5b;
        params[i++] = periodFrom5b;
        params[i++] = periodTo5b;
        params[i++] = periodType5c;
        params[i++] = periodFrom5c;
        params[i++] = periodTo5c;
        params[i++] = productGroupCodeFrom5;
        params[i++] = productGroupCodeTo5;
        params[i++] = productGroupCodeFrom5a;
        params[i++] = productGroupCodeTo5a;
        // Group 6 occupies indexes 75 to 89. Its company code at 75 is the first placeholder of
        // the sixth branch.
        params[i++] = companyCode6;
        params[i++] = storeCode6;
        params[i++] = periodType6a;
        params[i++] = periodFrom6a;
        params[i++] = periodTo6a;
        params[i++] = periodType6b;
        params[i++] = periodFrom6b;
        params[i++] = periodTo6b;
        params[i++] = periodType6c;
        params[i++] = periodFrom6c;
        params[i++] = periodTo6c;
        params[i++] = productGroupCodeFrom6;
        params[i++] = productGroupCodeTo6;
        params[i++] = productGroupCodeFrom6a;
        params[i++] = productGroupCodeTo6a;
        // Group 7 occupies indexes 90 to 104, with the CAL_DATE type at 92 and the LVL3_CODE range
        // at 101 and 102.
        params[i++] = companyCode7;
        params[i++] = storeCode7;
        params[i++] = periodType7a;
        params[i++] = periodFrom7a;
        params[i++] = periodTo7a;
        params[i++] = periodType7b;
        params[i++] = periodFrom7b;
        params[i++] = periodTo7b;
        params[i++] = periodType7c;
        params[i++] = periodFrom7c;
        params[i++] = periodTo7c;
        params[i++] = productGroupCodeFrom7;
        params[i++] = productGroupCodeTo7;
        params[i++] = productGroupCodeFrom7a;
        params[i++] = productGroupCodeTo7a;
        // Group 8 occupies indexes 105 to 119, with the store code at 106.
        params[i++] = companyCode8;
        params[i++] = storeCode8;
        params[i++] = periodType8a;
        params[i++] = periodFrom8a;
        params[i++] = periodTo8a;
        params[i++] = periodType8b;
        params[i++] = periodFrom8b;
        params[i++] = periodTo8b;
        params[i++] = periodType8c;
        params[i++] = periodFrom8c;
        params[i++] = periodTo8c;
        params[i++] = productGroupCodeFrom8;
        params[i++] = productGroupCodeTo8;
        params[i++] = productGroupCodeFrom8a;
        params[i++] = productGroupCodeTo8a;
        // Group 9 occupies indexes 120 to 134, with the CAL_WEEK type at 125.
        params[i++] = companyCode9;
        params[i++] = storeCode9;
        params[i++] = periodType9a;
        params[i++] = periodFrom9a;
        params[i++] = periodTo9a;
        params[i++] = periodType9b;
        params[i++] = periodFrom9b;
        params[i++] = periodTo9b;
        params[i++] = periodType9c;
        params[i++] = periodFrom9c;
        params[i++] = periodTo9c;
        params[i++] = productGroupCodeFrom9;
        params[i++] = productGroupCodeTo9;
        params[i++] = productGroupCodeFrom9a;
        params[i++] = productGroupCodeTo9a;
        // Group 10 occupies indexes 135 to 149, with the CAL_MONTH type at 143.
        params[i++] = companyCode10;
        params[i++] = storeCode10;
        params[i++] = periodType10a;
        params[i++] = periodFrom10a;
        params[i++] = periodTo10a;
        params[i++] = periodType10b;
        params[i++] = periodFrom10b;
        params[i++] = periodTo10b;
        params[i++] = periodType10c;
        params[i++] = periodFrom10c;
        params[i++] = periodTo10c;
        params[i++] = productGroupCodeFrom10;
        params[i++] = productGroupCodeTo10;
        params[i++] = productGroupCodeFrom10a;
        params[i++] = productGroupCodeTo10a;
        // Group 11 occupies indexes 150 to 164, with the department range at 163 and 164.
        params[i++] = companyCode11;
        params[i++] = storeCode11;
        params[i++] = periodType11a;
        params[i++] = periodFrom11a;
        params[i++] = periodTo11a;
        params[i++] = periodType11b;
        params[i++] = periodFrom11b;
        params[i++] = periodTo11b;
        params[i++] = periodType11c;
        params[i++] = periodFrom11c;
        params[i++] = periodTo11c;
        params[i++] = productGroupCodeFrom11;
        params[i++] = productGroupCodeTo11;
        params[i++] = productGroupCodeFrom11a;
        params[i++] = productGroupCodeTo11a;
        // Group 12 occupies indexes 165 to 179, with the LVL3_CODE range at 176 and 177.
        params[i++] = companyCode12;
        params[i++] = storeCode12;
        params[i++] = periodType12a;
        params[i++] = periodFrom12a;
        params[i++] = periodTo12a;
        params[i++] = periodType12b;
        params[i++] = periodFrom12b;
        params[i++] = periodTo12b;
        params[i++] = periodType12c;
        params[i++] = periodFrom12c;
        params[i++] = periodTo12c;
        params[i++] = productGroupCodeFrom12;
        params[i++] = productGroupCodeTo12;
        params[i++] = productGroupCodeFrom12a;
        params[i++] = productGroupCodeTo12a;
        // Group 13 occupies indexes 180 to 194. The final assignment fills slot 194, the last slot
        // of the array.
        params[i++] = companyCode13;
        params[i++] = storeCode13;
        params[i++] = periodType13a;
        params[i++] = periodFrom13a;
        params[i++] = periodTo13a;
        params[i++] = periodType13b;
        params[i++] = periodFrom13b;
        params[i++] = periodTo13b;
        params[i++] = periodType13c;
        params[i++] = periodFrom13c;
        params[i++] = periodTo13c;
        params[i++] = productGroupCodeFrom13;
        params[i++] = productGroupCodeTo13;
        params[i++] = productGroupCodeFrom13a;
        params[i++] = productGroupCodeTo13a;
        // The same array object is returned, and fetchSalesInfo passes it straight to the query
        // and to getArgumentTypes.
        return params;
    }
}
