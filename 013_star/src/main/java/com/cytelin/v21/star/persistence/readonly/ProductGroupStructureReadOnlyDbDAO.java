/*
 * Reads, for one product group structure, how many PRODGP_STR_LINK rows reference it.
 * fetchGroupParticipantCount builds the single bind parameter with
 * populateFetchGroupParticipantCountStatement and runs getFetchGroupParticipantCountStatement
 * through the inherited Spring jdbctemplate. ResultMapper then turns each row into a
 * ProductGroupStructureReadOnlyDTO via createDTO, which fills current and old fields alike and
 * marks the DTO loaded and persisted. getChangeXML renders such a DTO as an XML fragment of its
 * current and old values.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ProductGroupStructureReadOnlyDbDAO extends BaseDbDAO implements IProductGroupStructureReadOnlyDAO {

    //
    // REQUIRED SCHEMA VERSION
    // ----------------------------------------------------------------------------------------
    public String getRequiredSchemaVersion() {
        return "3.40.20";
    }

    //
    // DTO CHANGE XML STORAGE BUILDER
    // ----------------------------------------------------------------------------------------
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        ProductGroupStructureReadOnlyDTO productGroupStructureReadOnlyDTO = (ProductGroupStructureReadOnlyDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The name attribute is left empty and action comes from getAction; the cast above throws
        // ClassCastException for any other entity type.
        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        // COUNT and COUNT_OLD are always written since ints cannot be null; count 3 gives
        // <COUNT>3</COUNT>.
        buffer.append("    <" + "COUNT" + ">").append(productGroupStructureReadOnlyDTO.getCount()).append("</" + "COUNT" + ">\n");
        buffer.append("    <" + "COUNT_OLD" + ">").append(productGroupStructureReadOnlyDTO.getOldCount()).append("</" + "COUNT_OLD" + ">\n");

        o = productGroupStructureReadOnlyDTO.getPrimaryKey();
        // Key tags are left out entirely when the key is null, so the fragment may lack pstr_id or
        // pstr_id_OLD.
        if (o != null) {
            buffer.append("    <" + "pstr_id" + ">").append(o).append("</" + "pstr_id" + ">\n");
        }
        o = productGroupStructureReadOnlyDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <" + "pstr_id" + "_OLD" + ">").append(o).append("</" + "pstr_id" + "_OLD" + ">\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    //
    // JDBC TEMPLATE RESULT MAPPING
    // ------------------------------------------------------------------------------------------

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    protected final static class ResultMapper
            implements RowMapper {
        /**
         * Spring calls this once per row. RowMapper only permits SQLException, so a
         * PersistenceException from building the DTO becomes an SQLException carrying its message.
         */
        public Object mapRow(ResultSet resultSet, int rowNum)
                throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // getBigDecimal returns null for SQL NULL, which becomes a null key rather than a key
        // wrapping null.
        if (bd == null) {
            return null;
        } else {
            return new SimplePrimaryKey(bd);
        }
    }

    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        // Columns are read by position and must follow the SELECT order: 1 is COUNT, 2 is pstr_id.
        int index = 1;
        ProductGroupStructureReadOnlyDTO productGroupStructureReadOnlyDTO = ProductGroupStructureReadOnlyDTOHome.create();

        // getInt yields 0 for SQL NULL. The count is copied into old_count so that a freshly
        // loaded DTO has matching current and old values.
        productGroupStructureReadOnlyDTO.setCount( rs.getInt(index++) );
        productGroupStructureReadOnlyDTO.setOldCount( productGroupStructureReadOnlyDTO.getCount() );

        productGroupStructureReadOnlyDTO.setPrimaryKey( simplePrimaryKey(rs.getBigDecimal(index++)) );
        productGroupStructureReadOnlyDTO.setOldPrimaryKey( productGroupStructureReadOnlyDTO.getPrimaryKey() );

        productGroupStructureReadOnlyDTO.setLoaded();
        productGroupStructureReadOnlyDTO.setPersisted();

        return productGroupStructureReadOnlyDTO;
    }

    //
    // FETCH GROUP PARTICIPANT COUNT
    // ------------------------------------------------------------------------------------------

    public ProductGroupStructureReadOnlyDTO fetchGroupParticipantCount(ITransactionContext transactionContext,
                                                                       PrimaryKey structureId)
            throws PersistenceException {
        ProductGroupStructureReadOnlyDTO dto = null;

        try {
            Object[] params = populateFetchGroupParticipantCountStatement(transactionContext, structureId);
            List list = jdbctemplate.query(getFetchGroupParticipantCountStatement(),
                                           params, getArgumentTypes(params),
                                           createRowMapper());
            // Because the query filters on one pstr_id and groups by it, at most one row returns.
            // A structure with no link rows returns none, so the method yields null rather than a
            // DTO with count 0.
            if (list.size() > 0) {
                dto = (ProductGroupStructureReadOnlyDTO) list.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }

    public String getFetchGroupParticipantCountStatement() {
        String s;
        // COUNT(1) counts every link row in the group; three PRODGP_STR_LINK rows with pstr_id 7
        // give the single row (3, 7).
        s = " SELECT COUNT(1) AS COUNT,"+
            "pstr_id"+
            " FROM PRODGP_STR_LINK"+
            " WHERE pstr_id = ? "+
            " GROUP BY"+
            " pstr_id ";
        return s;
    }
    
    public Object[] populateFetchGroupParticipantCountStatement(ITransactionContext transactionContext,
                                                                PrimaryKey structureId)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;

        // A null structureId binds NULL, and pstr_id = NULL is never true in SQL, so the fetch
        // then returns null; a key that is not a SimplePrimaryKey throws ClassCastException.
        params[i++] = structureId == null ? null : ((SimplePrimaryKey) structureId).getId();
        
        return params;
    }

}
