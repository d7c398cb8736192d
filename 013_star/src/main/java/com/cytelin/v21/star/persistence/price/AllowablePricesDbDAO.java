package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * This is the database implementation of the IAllowablePricesDAO.
 * A result set row is mapped onto an AllowablePricesDTO by column position.
 */
public class AllowablePricesDbDAO extends BaseDbDAO implements IAllowablePricesDAO {

    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    public  String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Any entity other than AllowablePricesDTO throws ClassCastException.
        AllowablePricesDTO allowablePricesDTO =  (AllowablePricesDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        o = allowablePricesDTO.getPrimaryKey();
        // Null attributes are left out entirely rather than written as empty elements.
        if (o != null) {
            buffer.append("    <PRCE_ID>").append(o).append("</PRCE_ID>\n");
        }
        o = allowablePricesDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PRCE_ID_OLD>").append(o).append("</PRCE_ID_OLD>\n");
        }
        o = allowablePricesDTO.getOrgUnitKey();
        if (o != null) {
            buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
        }
        o = allowablePricesDTO.getOldOrgUnitKey();
        if (o != null) {
            buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
        }
        o = allowablePricesDTO.getPrice();
        if (o != null) {
            buffer.append("    <PRCE_PRICE>").append(o).append("</PRCE_PRICE>\n");
        }
        o = allowablePricesDTO.getOldPrice();
        if (o != null) {
            buffer.append("    <PRCE_PRICE_OLD>").append(o).append("</PRCE_PRICE_OLD>\n");
        }
        // priceConst is a primitive, so both elements are always written, with 0 when it was never
        // set.
        buffer.append("    <PRCC_CONST>").append(allowablePricesDTO.getPriceConst()).append("</PRCC_CONST>\n");
        buffer.append("    <PRCC_CONST_OLD>").append(allowablePricesDTO.getOldPriceConst()).append("</PRCC_CONST_OLD>\n");
        o = allowablePricesDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = allowablePricesDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        o = allowablePricesDTO.getSellingCodeKey();
        if (o != null) {
            buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
        }
        o = allowablePricesDTO.getOldSellingCodeKey();
        if (o != null) {
            buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
        }

        o = allowablePricesDTO.getPuosId();
        if (o != null) {
            buffer.append("    <PUOS_ID>").append(o).append("</PUOS_ID>\n");
        }
        o = allowablePricesDTO.getOldPuosId();
        if (o != null) {
            buffer.append("    <PUOS_ID_OLD>").append(o).append("</PUOS_ID_OLD>\n");
        }
        
        
        buffer.append("  </table>\n");

        return buffer.toString();

    }
    
    
    /**
     * Create a new ResultMapper that maps each row of a query made by this DAO onto an AllowablePricesDTO
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new AllowablePricesDbDAO.ResultMapper();
    }

    /**
     * This inner class maps a row of a database query onto a domain object.
     * In Spring the mapping of a database row onto an object is achieved using a RowMapper.
     */
    protected final static class ResultMapper implements RowMapper {
        /**
         * RowMapper.mapRow may only throw SQLException, so PersistenceException is converted here
         * and only its message is kept.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Converts a value (expected to be of type BigDecimal) from the database into a SimplePrimaryKey
     *
     * @param rawPrimaryKey Expected to be a BigDecimal
     * @return The simple primary key, or null if the value is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal rawPrimaryKey) {
        // A nullable key column such as an optional foreign key maps to null, not to a key
        // wrapping null.
        if (rawPrimaryKey == null) {
            return null;
        }
        return new SimplePrimaryKey(rawPrimaryKey);
    }

    /**
     * Creates a DTO from the current row of the resultSet. This method is used by the ResultMapper.
     *
     * @param rs The result set containing the attributes of the allowable price
     * @return The dto populated from the attributes of the resultset
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, so the query must select them in this order: primary key,
        // org unit, price, price const, lCount, selling code, puos id.
        int index = 1;

        AllowablePricesDTO allowablePricesDTO = AllowablePricesDTOHome.create();

        allowablePricesDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied straight after its current value, so a freshly loaded DTO
        // starts unchanged.
        allowablePricesDTO.setOldPrimaryKey(allowablePricesDTO.getPrimaryKey());

        allowablePricesDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        allowablePricesDTO.setOldOrgUnitKey(allowablePricesDTO.getOrgUnitKey());

        allowablePricesDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        allowablePricesDTO.setOldPrice(allowablePricesDTO.getPrice());

        // getInt returns 0 for SQL NULL, so a null column and a stored 0 cannot be told apart.
        allowablePricesDTO.setPriceConst(rs.getInt(index++));
        allowablePricesDTO.setOldPriceConst(allowablePricesDTO.getPriceConst());

        allowablePricesDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        allowablePricesDTO.setOldLCount(allowablePricesDTO.getLCount());

        allowablePricesDTO.setSellingCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        allowablePricesDTO.setOldSellingCodeKey(allowablePricesDTO.getSellingCodeKey());

        allowablePricesDTO.setPuosId(simplePrimaryKey(rs.getBigDecimal(index++)));
        allowablePricesDTO.setOldPuosId(allowablePricesDTO.getPuosId());

        // The state flags are set only after every column was read, so a failing read returns no
        // DTO marked as loaded.
        allowablePricesDTO.setLoaded();
        allowablePricesDTO.setPersisted();

        return allowablePricesDTO;
    }

}
