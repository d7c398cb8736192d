/*
 * Maps result rows of a promotion detail report into PromotionDetailDTO objects, and renders such
 * a DTO back as an XML change fragment. The Spring RowMapper returned by createRowMapper hands
 * each row to createDTO. createDTO reads 23 columns by position and gives every field an old
 * counterpart holding the same value. getChangeXML walks the same fields in the same order,
 * writing each current value next to its old value. The query's column order, the reads in
 * createDTO and the element list in getChangeXML therefore have to change together.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database implementation of IPromotionDetailDAO. It inherits its shared persistence behaviour
 * from BaseDbDAO and adds the required schema version, the change XML and the row mapping.
 */
public class PromotionDetailDbDAO extends BaseDbDAO implements IPromotionDetailDAO {

    @Override
    public String getRequiredSchemaVersion() {
        // Returns the same constant on every call; no code in this class reads it, it is only
        // reported to callers.
        return "3.40.2";
    }

    /**
     * Builds one table element named PROMOTION, with the DTO's action as an attribute and one
     * child per field: the current value first, then its _OLD twin. Strings and dates get an
     * element only when their formatted form is non-null, so a null field leaves no trace; the key
     * type pair is always written. The argument must be a PromotionDetailDTO, or the cast below
     * throws ClassCastException.
     */
    @SuppressWarnings("StringBufferMayBeStringBuilder")
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

        Object o;
        PromotionDetailDTO promotionDetailDTO = (PromotionDetailDTO) dto;

        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PROMOTION' action='").append(dto.getAction()).append("'>\n");
        o = null;

            // formatXML turns a string value into element text, and a null result means the
            // element is skipped. Example: promotion code P1 with old code P1 gives
            // <PROM_CODE>P1</PROM_CODE> followed by <PROM_CODE_OLD>P1</PROM_CODE_OLD>.
            o = formatXML(promotionDetailDTO.getPromotionCode());
            if (o != null) {
                buffer.append("    <PROM_CODE>").append(o).append("</PROM_CODE>\n");
            }
            o = formatXML(promotionDetailDTO.getOldPromotionCode());
            if (o != null) {
                buffer.append("    <PROM_CODE_OLD>").append(o).append("</PROM_CODE_OLD>\n");
            }
            // Date fields go through PersistenceDates.javaSqlTimestampString instead of formatXML,
            // and the same null check decides whether the element appears.
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getPromotionStartDate());
            if (o != null) {
                buffer.append("    <PROM_START_DATE>").append(o).append("</PROM_START_DATE>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getOldPromotionStartDate());
            if (o != null) {
                buffer.append("    <PROM_START_DATE_OLD>").append(o).append("</PROM_START_DATE_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getPromotionDescription());
            if (o != null) {
                buffer.append("    <PROM_DESCRIPTION>").append(o).append("</PROM_DESCRIPTION>\n");
            }
            o = formatXML(promotionDetailDTO.getOldPromotionDescription());
            if (o != null) {
                buffer.append("    <PROM_DESCRIPTION_OLD>").append(o).append("</PROM_DESCRIPTION_OLD>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getPromotionEndDate());
            if (o != null) {
                buffer.append("    <PROM_END_DATE>").append(o).append("</PROM_END_DATE>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getOldPromotionEndDate());
            if (o != null) {
                buffer.append("    <PROM_END_DATE_OLD>").append(o).append("</PROM_END_DATE_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getValidationCode());
            if (o != null) {
                buffer.append("    <VALC_CODE>").append(o).append("</VALC_CODE>\n");
            }
            o = formatXML(promotionDetailDTO.getOldValidationCode());
            if (o != null) {
                buffer.append("    <VALC_CODE_OLD>").append(o).append("</VALC_CODE_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getTargetConstant());
            if (o != null) {
                buffer.append("    <PTTY_CONST>").append(o).append("</PTTY_CONST>\n");
            }
            o = formatXML(promotionDetailDTO.getOldTargetConstant());
            if (o != null) {
                buffer.append("    <PTTY_CONST_OLD>").append(o).append("</PTTY_CONST_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getTargetDescription());
            if (o != null) {
                buffer.append("    <PTTY_DESCRIPTION>").append(o).append("</PTTY_DESCRIPTION>\n");
            }
            o = formatXML(promotionDetailDTO.getOldTargetDescription());
            if (o != null) {
                buffer.append("    <PTTY_DESCRIPTION_OLD>").append(o).append("</PTTY_DESCRIPTION_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getSellingCodeDescription());
            if (o != null) {
                buffer.append("    <SELC_DESC>").append(o).append("</SELC_DESC>\n");
            }
            o = formatXML(promotionDetailDTO.getOldSellingCodeDescription());
            if (o != null) {
                buffer.append("    <SELC_DESC_OLD>").append(o).append("</SELC_DESC_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getSellingCodeCode());
            if (o != null) {
                buffer.append("    <SELC_CODE>").append(o).append("</SELC_CODE>\n");
            }
            o = formatXML(promotionDetailDTO.getOldSellingCodeCode());
            if (o != null) {
                buffer.append("    <SELC_CODE_OLD>").append(o).append("</SELC_CODE_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getSellingCodeId());
            if (o != null) {
                buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
            }
            o = formatXML(promotionDetailDTO.getOldSellingCodeId());
            if (o != null) {
                buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getProductName());
            if (o != null) {
                buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
            }
            o = formatXML(promotionDetailDTO.getOldProductName());
            if (o != null) {
                buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getProductSku());
            if (o != null) {
                buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
            }
            o = formatXML(promotionDetailDTO.getOldProductSku());
            if (o != null) {
                buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getProductId());
            if (o != null) {
                buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
            }
            o = formatXML(promotionDetailDTO.getOldProductId());
            if (o != null) {
                buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getTypeDescription());
            if (o != null) {
                buffer.append("    <PDTY_DESCRIPTION>").append(o).append("</PDTY_DESCRIPTION>\n");
            }
            o = formatXML(promotionDetailDTO.getOldTypeDescription());
            if (o != null) {
                buffer.append("    <PDTY_DESCRIPTION_OLD>").append(o).append("</PDTY_DESCRIPTION_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getSetName());
            if (o != null) {
                buffer.append("    <PSET_NAME>").append(o).append("</PSET_NAME>\n");
            }
            o = formatXML(promotionDetailDTO.getOldSetName());
            if (o != null) {
                buffer.append("    <PSET_NAME_OLD>").append(o).append("</PSET_NAME_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getCampaignName());
            if (o != null) {
                buffer.append("    <PCMP_NAME>").append(o).append("</PCMP_NAME>\n");
            }
            o = formatXML(promotionDetailDTO.getOldCampaignName());
            if (o != null) {
                buffer.append("    <PCMP_NAME_OLD>").append(o).append("</PCMP_NAME_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getCampaignCode());
            if (o != null) {
                buffer.append("    <PCMP_CODE>").append(o).append("</PCMP_CODE>\n");
            }
            o = formatXML(promotionDetailDTO.getOldCampaignCode());
            if (o != null) {
                buffer.append("    <PCMP_CODE_OLD>").append(o).append("</PCMP_CODE_OLD>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getCampaignStart());
            if (o != null) {
                buffer.append("    <PCMP_START>").append(o).append("</PCMP_START>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getOldCampaignStart());
            if (o != null) {
                buffer.append("    <PCMP_START_OLD>").append(o).append("</PCMP_START_OLD>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getCampaignEnd());
            if (o != null) {
                buffer.append("    <PCMP_END>").append(o).append("</PCMP_END>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(promotionDetailDTO.getOldCampaignEnd());
            if (o != null) {
                buffer.append("    <PCMP_END_OLD>").append(o).append("</PCMP_END_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getSupplierCode());
            if (o != null) {
                buffer.append("    <SUPP_CODE>").append(o).append("</SUPP_CODE>\n");
            }
            o = formatXML(promotionDetailDTO.getOldSupplierCode());
            if (o != null) {
                buffer.append("    <SUPP_CODE_OLD>").append(o).append("</SUPP_CODE_OLD>\n");
            }
            // Key type is appended directly, with no formatting or null check, so both
            // PMBR_KEY_TYPE elements appear in every fragment. createDTO fills it with
            // ResultSet.getInt, so a SQL NULL shows up here as 0.
            buffer.append("    <PMBR_KEY_TYPE>").append(promotionDetailDTO.getKeyType()).append("</PMBR_KEY_TYPE>\n");
            buffer.append("    <PMBR_KEY_TYPE_OLD>").append(promotionDetailDTO.getOldKeyType()).append("</PMBR_KEY_TYPE_OLD>\n");
            o = formatXML(promotionDetailDTO.getRulesBenefit());
            if (o != null) {
                buffer.append("    <PMRL_BENEFIT>").append(o).append("</PMRL_BENEFIT>\n");
            }
            o = formatXML(promotionDetailDTO.getOldRulesBenefit());
            if (o != null) {
                buffer.append("    <PMRL_BENEFIT_OLD>").append(o).append("</PMRL_BENEFIT_OLD>\n");
            }
            o = formatXML(promotionDetailDTO.getRulesTarget());
            if (o != null) {
                buffer.append("    <PMRL_TARGET>").append(o).append("</PMRL_TARGET>\n");
            }
            o = formatXML(promotionDetailDTO.getOldRulesTarget());
            if (o != null) {
                buffer.append("    <PMRL_TARGET_OLD>").append(o).append("</PMRL_TARGET_OLD>\n");
            }


        // Closes the table element. Every line written, including this one, ends in a newline,
        // with children indented four spaces against two for the table tags.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Hands BaseDbDAO a new ResultMapper on each call; the mapper has no fields, so all instances
     * behave the same.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Stateless adapter from Spring's RowMapper contract to createDTO. rowNum is ignored because
     * every row is mapped the same way.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO is
                // rethrown as one, with its message carried in the new exception's text.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Wraps a non-null BigDecimal in a SimplePrimaryKey and returns null for null, so a nullable
     * column value can be passed without a separate check.
     */
    static protected SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
        if (value == null) {
            return null;
        } else {
            return new SimplePrimaryKey(value);
        }
    }

    /**
     * Builds a PromotionDetailDTO from the row rs is currently positioned on. Columns are read
     * strictly by position, so the query must select them in exactly the order below. Each field
     * is set together with its old counterpart holding the same value, so a freshly loaded DTO
     * starts with current and old values equal.
     */
    static protected PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC columns are 1-based, and index++ reads the current column before advancing. Column
        // 1 is therefore the promotion code and column 23 the rules target.
        int index = 1;
        // The instance comes from PromotionDetailDTOHome.create, not from a constructor call.
        PromotionDetailDTO promotionDetailDTO = PromotionDetailDTOHome.create();

            promotionDetailDTO.setPromotionCode(rs.getString(index++));
            // The old value is copied from the value just set rather than read again. This keeps
            // the pair equal and does not use up a column.
            promotionDetailDTO.setOldPromotionCode(promotionDetailDTO.getPromotionCode());

            // Dates are fetched as strings and parsed by PersistenceDates.date, so the column text
            // must be in a form that parser accepts.
            promotionDetailDTO.setPromotionStartDate(PersistenceDates.date(rs.getString(index++)));
            promotionDetailDTO.setOldPromotionStartDate(promotionDetailDTO.getPromotionStartDate());

            promotionDetailDTO.setPromotionDescription(rs.getString(index++));
            promotionDetailDTO.setOldPromotionDescription(promotionDetailDTO.getPromotionDescription());

            promotionDetailDTO.setPromotionEndDate(PersistenceDates.date(rs.getString(index++)));
            promotionDetailDTO.setOldPromotionEndDate(promotionDetailDTO.getPromotionEndDate());

            promotionDetailDTO.setValidationCode(rs.getString(index++));
            promotionDetailDTO.setOldValidationCode(promotionDetailDTO.getValidationCode());

            promotionDetailDTO.setTargetConstant(rs.getString(index++));
            promotionDetailDTO.setOldTargetConstant(promotionDetailDTO.getTargetConstant());

            promotionDetailDTO.setTargetDescription(rs.getString(index++));
            promotionDetailDTO.setOldTargetDescription(promotionDetailDTO.getTargetDescription());

            promotionDetailDTO.setSellingCodeDescription(rs.getString(index++));
            promotionDetailDTO.setOldSellingCodeDescription(promotionDetailDTO.getSellingCodeDescription());

            promotionDetailDTO.setSellingCodeCode(rs.getString(index++));
            promotionDetailDTO.setOldSellingCodeCode(promotionDetailDTO.getSellingCodeCode());

            promotionDetailDTO.setSellingCodeId(rs.getString(index++));
            promotionDetailDTO.setOldSellingCodeId(promotionDetailDTO.getSellingCodeId());

            promotionDetailDTO.setProductName(rs.getString(index++));
            promotionDetailDTO.setOldProductName(promotionDetailDTO.getProductName());

            promotionDetailDTO.setProductSku(rs.getString(index++));
            promotionDetailDTO.setOldProductSku(promotionDetailDTO.getProductSku());

            promotionDetailDTO.setProductId(rs.getString(index++));
            promotionDetailDTO.setOldProductId(promotionDetailDTO.getProductId());

            promotionDetailDTO.setTypeDescription(rs.getString(index++));
            promotionDetailDTO.setOldTypeDescription(promotionDetailDTO.getTypeDescription());

            promotionDetailDTO.setSetName(rs.getString(index++));
            promotionDetailDTO.setOldSetName(promotionDetailDTO.getSetName());

            promotionDetailDTO.setCampaignName(rs.getString(index++));
            promotionDetailDTO.setOldCampaignName(promotionDetailDTO.getCampaignName());

            promotionDetailDTO.setCampaignCode(rs.getString(index++));
            promotionDetailDTO.setOldCampaignCode(promotionDetailDTO.getCampaignCode());

            promotionDetailDTO.setCampaignStart(PersistenceDates.date(rs.getString(index++)));
            promotionDetailDTO.setOldCampaignStart(promotionDetailDTO.getCampaignStart());

            promotionDetailDTO.setCampaignEnd(PersistenceDates.date(rs.getString(index++)));
            promotionDetailDTO.setOldCampaignEnd(promotionDetailDTO.getCampaignEnd());

            promotionDetailDTO.setSupplierCode(rs.getString(index++));
            promotionDetailDTO.setOldSupplierCode(promotionDetailDTO.getSupplierCode());

            // Key type is the only int column. getInt returns 0 when the column is SQL NULL, so a
            // missing key type and a key type of 0 cannot be told apart.
            promotionDetailDTO.setKeyType(rs.getInt(index++));
            promotionDetailDTO.setOldKeyType(promotionDetailDTO.getKeyType());

            promotionDetailDTO.setRulesBenefit(rs.getString(index++));
            promotionDetailDTO.setOldRulesBenefit(promotionDetailDTO.getRulesBenefit());

            // Last of the 23 positional reads; a new column has to be added here, in the query and
            // at the matching place in getChangeXML.
            promotionDetailDTO.setRulesTarget(rs.getString(index++));
            promotionDetailDTO.setOldRulesTarget(promotionDetailDTO.getRulesTarget());

        // The entity flags are set only after every field is filled, marking the DTO as loaded and
        // as already persisted.
        promotionDetailDTO.setLoaded();
        promotionDetailDTO.setPersisted();
        return promotionDetailDTO;
    }
}
