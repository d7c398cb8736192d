package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Purchase Order Calculations Database DAO.
 */
public class PurchaseOrderCalculationsDbDAO extends BaseDbDAO implements IPurchaseOrderCalculationsDAO {

  public String getRequiredSchemaVersion() { return "3.50.0"; }

  /**
   * Generate an XML fragment of details representing this DTO. This
   * can be combined with other methods within this class and included
   * in a large XML document containing change data to apply to the
   * database.
   *
   * @param aDTO The data transfer object to create the change XML for.
   */
  public String getChangeXML(PersistenceEntity aDTO) throws UnsupportedMethodException {

    // Cast to real type
    PurchaseOrderCalculationsDTO dto = (PurchaseOrderCalculationsDTO) aDTO;

    // The fragment holds only the table element and action. The DTO carries no column values.
    StringBuffer buffy = new StringBuffer();

    // BEGIN TABLE element
    buffy.append("  <table name='PURCHASE_HEADER' action='").append(aDTO.getAction()).append("'>\n");

    Object attr = null;

    // END TABLE element
    buffy.append("  </table>\n");

    return buffy.toString();

  }

  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    RowMapper mapper =
      new ResultMapper();
    return mapper;
  }

  protected static final class ResultMapper implements RowMapper {
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
      try {
        PersistenceEntity d = PurchaseOrderCalculationsDbDAO.createDTO(resultSet);
        return d;
      }
      catch (PersistenceException e) {
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  /**
   * Getting a primary key of the correct type from the database field
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal aValue)

   { if (aValue == null) { return null; }
     return new SimplePrimaryKey(aValue); }

  /**
   * Create the data transfer object from the data and return it
   */
  protected static PersistenceEntity createDTO (ResultSet rs) throws SQLException,PersistenceException {
    int index = 1;
    // No columns are read. Every row maps to an empty DTO marked loaded and persisted.
    PurchaseOrderCalculationsDTO dto = PurchaseOrderCalculationsDTOHome.create();
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }

  /**
   * Calculates the total quantity of a product on order from a supplier.
   *
   * @param aProductsId the primary key of the product
   * @param aSuppliersId the primary key of the supplier
   * @return the quantity
   * @throws PersistenceException if there is a problem during the calculation
   */
  public BigDecimal calculateQtyOnOrder(ITransactionContext aContext, PrimaryKey aProductsId, PrimaryKey aSuppliersId) throws PersistenceException {
    BigDecimal result = null;
    try {
      Object[] parameters = populateCalculateQtyOnOrderStatement(aContext, aProductsId, aSuppliersId);
      // SUM without GROUP BY returns one row even when no lines match, and its value is then NULL.
      // So a null result means nothing matched, not zero. The cast assumes the driver returns the
      // sum as a BigDecimal.
      List results = jdbctemplate.query(getCalculateQtyOnOrderStatement(), parameters, getArgumentTypes(parameters), new RowMapper() {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException { return rs.getObject(1);}});
       // This guards an empty result list. Only the first row is used.
       if (results.size() > 0) {
           result = (BigDecimal) results.iterator().next(); // return the first record
       }
      return result;
    } catch(PersistenceException pe) {
      // A PersistenceException is rethrown as is, so it is not wrapped twice. Every other
      // exception is logged and wrapped.
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getCalculateQtyOnOrderStatement() {
    String statement = null;

    statement = new StringBuilder()
            .append("SELECT SUM(pl.pol_qty_ordered)")
            .append("FROM   purchase_line pl,        ")
            .append("purchase_header ph ")
            .append("WHERE   pl.prod_id = ? ")
            .append("AND pl.poh_id = ph.poh_id ")
            .append("AND ph.supp_id = ? ")

            .toString();
    return statement;
  }


  public Object[] populateCalculateQtyOnOrderStatement(ITransactionContext aContext, PrimaryKey aProductsId, PrimaryKey aSuppliersId) throws SQLException, UnsupportedMethodException, PersistenceException {
    // The values are bound in placeholder order: product id, then supplier id. A null key binds
    // NULL, which "= ?" never matches, so the sum comes back null.
    Object[] sqlValues = new Object[2];
    int index = 0;
    sqlValues[index++] = aProductsId == null ? null : ((SimplePrimaryKey) aProductsId).getId();
    sqlValues[index++] = aSuppliersId == null ? null : ((SimplePrimaryKey) aSuppliersId).getId();
    return sqlValues;
  }

  /**
   * Fetches the next delivery date for a supplier.
   *
   * @param aSupplierId the supplier to get the date for
   * @return the date of the next supply
   * @throws PersistenceException if any errors occur fetching details
   */
  public DateOnly fetchNextDeliveryDate(ITransactionContext aContext, PrimaryKey aSupplierId) throws PersistenceException {

    DateOnly result = null;
    try {
      Object[] parameters = populateFetchNextDeliveryDateStatement(aContext, aSupplierId);
      List results = jdbctemplate.query(getFetchNextDeliveryDateStatement(), parameters, getArgumentTypes(parameters), new RowMapper() {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException { return rs.getObject(1);}});
       if (results.size() > 0) {
           // MIN also returns one row with NULL when no header qualifies. The cast assumes the
           // driver returns the date column as a String.
           result = PersistenceDates.dateOnly((String) results.iterator().next());
       }
      return result;
    } catch(PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchNextDeliveryDateStatement() {
    String statement = null;

    // This returns the earliest delivery strictly after now whose status equals either of two
    // validation codes. Each code is found by a type constant and a code constant.
    statement = new StringBuilder()
            .append("SELECT MIN(POH_DELV_DATE) ")
            .append("FROM   PURCHASE_HEADER ")
            .append("WHERE  SUPP_ID = ? ")
            .append("AND    POH_DELV_DATE > ? ")
            .append("AND    (VALC_ID_STATUS = " +
                    "(SELECT VALC_ID FROM VALIDATION_CODE WHERE VALT_ID =                             " +
                      "(SELECT VALT_ID FROM VALIDATION_TYPE WHERE VALT_CONST = ?) AND VALC_CONST = ?) ")
            .append("OR     VALC_ID_STATUS = " +
                    "(SELECT VALC_ID FROM VALIDATION_CODE WHERE VALT_ID =                             " +
                      "(SELECT VALT_ID FROM VALIDATION_TYPE WHERE VALT_CONST = ?) AND VALC_CONST = ?))")

            .toString();
    return statement;
  }

  public Object[] populateFetchNextDeliveryDateStatement(ITransactionContext aContext, PrimaryKey aSupplierId) throws SQLException, UnsupportedMethodException, PersistenceException {
    // The array length must match the six placeholders: supplier, current date, then two (type
    // constant, code constant) pairs.
    Object[] sqlValues = new Object[6];
    int index = 0;
    sqlValues[index++] = aSupplierId == null ? null : ((SimplePrimaryKey) aSupplierId).getId();

    // Current time in database date format
    sqlValues[index++] = PersistenceDates.databaseDate(new Date());

    // Get the accepted code identifiers
    sqlValues[index++] = new Integer(621);
    // 621 and 62102 feed the first status subquery. The pair below feeds the second.
    sqlValues[index++] = new Integer(62102);
    sqlValues[index++] = new Integer(621);
    sqlValues[index++] = new Integer(62101);

    return sqlValues;
  }

}
