/*
 * Supplies price check numbers. getNextPriceCheckNo asks DatabaseIdGeneratorFactory for a new
 * generator instance and takes from it the next unique id for the PRICE_CHECK table. Any failure
 * is wrapped in PersistenceException with the original as cause. The row-mapping hooks BaseDbDAO
 * requires return null and read nothing from the result set.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * The database version of the Data Access Object for this entity.
 */
public class CustomPriceCheckDbDAO extends BaseDbDAO implements ICustomPriceCheckDAO {

    protected PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        return null;
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return null;
    }

    public String getRequiredSchemaVersion() {
        return "";
    }

    public BigDecimal getNextPriceCheckNo() throws PersistenceException {
        final String tableName = "PRICE_CHECK";
        BigDecimal priceCheckNo = null;
        // Catching Exception covers runtime failures from the factory and generator too, so
        // callers only ever see PersistenceException from this method.
        try {
            // Obtain the next unique id for the price check table.
            priceCheckNo = DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(tableName);

        } catch (Exception e) {
            throw new PersistenceException("Exception obtaining database id", e);
        }

        return priceCheckNo;
    }
}
