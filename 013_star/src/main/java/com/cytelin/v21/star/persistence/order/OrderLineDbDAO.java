package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.util.Constants;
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

import org.springframework.jdbc.core.RowMapper;

/**
 * Order Line Database DAO.
 */
public class OrderLineDbDAO extends BaseDbDAO implements IOrderLineDAO {

  /**
   * The schema version this DAO declares it was written against.
   */
  public String getRequiredSchemaVersion() { return "3.40.2"; }

  /**
   * Generate an XML fragment of details representing this DTO. This
   * can be combined with other methods within this class and included
   * in a large XML document containing change data to apply to the
   * database. String values are XML escaped with <code>formatXML()</code>.
   *
   * @param aDTO The data transfer object to create the change XML for.
   */
  public String getChangeXML(PersistenceEntity aDTO) throws UnsupportedMethodException {

    // Cast to real type
    OrderLineDTO dto = (OrderLineDTO) aDTO;

    // A field is written only when its value is non-null, so an unset field is absent from the
    // fragment, not empty. Keys and numbers are appended through toString(); only the string
    // fields pass through formatXML().
    StringBuffer buffy = new StringBuffer();

    // BEGIN TABLE element
    buffy.append("  <table name='ORDER_LINE' action='").append(aDTO.getAction()).append("'>\n");

    Object attr = null;

    // WriteXML the primary key if set
    attr = dto.getPrimaryKey();
    if (attr != null) {
      buffy.append("    <ORDL_ID>").append(attr).append("</ORDL_ID>\n");
    }

    // WriteXML the old primary key if set
    attr = dto.getOldPrimaryKey();
    // Each old value sits beside its current value so the change data carries both. createDTO
    // copies the loaded values into the old fields.
    if (attr != null) {
      buffy.append("    <ORDL_ID_OLD>").append(attr).append("</ORDL_ID_OLD>\n");
    }

    // WriteXML the order id if set
    attr = dto.getOrderId();
    if (attr != null) {
      buffy.append("    <ORDR_ID>").append(attr).append("</ORDR_ID>\n");
    }

    // WriteXML the old order id if set
    attr = dto.getOldOrderId();
    if (attr != null) {
      buffy.append("    <ORDR_ID_OLD>").append(attr).append("</ORDR_ID_OLD>\n");
    }

    // WriteXML the order line number if set
    attr = dto.getOrderLineNumber();
    if (attr != null) {
      buffy.append("    <ORDL_LINE_NUMBER>").append(attr).append("</ORDL_LINE_NUMBER>\n");
    }

    // WriteXML the old order line number if set
    attr = dto.getOldOrderLineNumber();
    if (attr != null) {
      buffy.append("    <ORDL_LINE_NUMBER_OLD>").append(attr).append("</ORDL_LINE_NUMBER_OLD>\n");
    }

    // WriteXML the quantity if set
    attr = dto.getQuantity();
    if (attr != null) {
      buffy.append("    <ORDL_QUANTITY>").append(attr).append("</ORDL_QUANTITY>\n");
    }

    // WriteXML the old quantity if set
    attr = dto.getOldQuantity();
    // createDTO copies the loaded quantity into the old quantity.
    if (attr != null) {
      buffy.append("    <ORDL_QUANTITY_OLD>").append(attr).append("</ORDL_QUANTITY_OLD>\n");
    }

    // WriteXML the selling code if set
    attr = formatXML( dto.getSellingCode() );
    // The null check runs on the result of formatXML(), not on the raw getter value.
    if (attr != null) {
      buffy.append("    <ORDL_SELLING_CODE>").append(attr).append("</ORDL_SELLING_CODE>\n");
    }

    // WriteXML the old selling code if set
    attr = formatXML( dto.getOldSellingCode() );
    if (attr != null) {
      buffy.append("    <ORDL_SELLING_CODE_OLD>").append(attr).append("</ORDL_SELLING_CODE_OLD>\n");
    }

    // WriteXML the product description if set
    attr = formatXML( dto.getProductDescription() );
    if (attr != null) {
      buffy.append("    <ORDL_PROD_DESC>").append(attr).append("</ORDL_PROD_DESC>\n");
    }

    // WriteXML the old product description if set
    attr = formatXML( dto.getOldProductDescription() );
    if (attr != null) {
      buffy.append("    <ORDL_PROD_DESC_OLD>").append(attr).append("</ORDL_PROD_DESC_OLD>\n");
    }

    // WriteXML the l count if set
    attr = dto.getLCount();
    if (attr != null) {
      buffy.append("    <LCOUNT>").append(attr).append("</LCOUNT>\n");
    }

    // WriteXML the old l count if set
    attr = dto.getOldLCount();
    // createDTO sets no old LCount, so this element appears only if something else has set one.
    if (attr != null) {
      buffy.append("    <LCOUNT_OLD>").append(attr).append("</LCOUNT_OLD>\n");
    }

    // END TABLE element
    buffy.append("  </table>\n");

    return buffy.toString();

  }

  /**
   * A new mapper is built on each call. It holds no state.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    RowMapper mapper =
      new ResultMapper();
    return mapper;
  }

  /**
   * Adapts createDTO to Spring's RowMapper. A PersistenceException is rethrown as an SQLException
   * that carries only its message.
   */
  protected static final class ResultMapper implements RowMapper {
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
      try {
        PersistenceEntity d = OrderLineDbDAO.createDTO(resultSet);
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
     // A NULL key column gives a null key, not a key wrapping null.
     return new SimplePrimaryKey(aValue); }


  /**
   * Create the data transfer object from the data and return it
   */
  protected static PersistenceEntity createDTO (ResultSet rs) throws SQLException,PersistenceException {
    // JDBC columns are 1-based. Columns are read by position in this fixed order: ORDL_ID,
    // ORDR_ID, ORDL_LINE_NUMBER, ORDL_QUANTITY, ORDL_SELLING_CODE, ORDL_PROD_DESC, LCOUNT. The
    // select must return them in exactly this order.
    int index = 1;
    OrderLineDTO dto = OrderLineDTOHome.create();
    dto.setPrimaryKey                (simplePrimaryKey(rs.getBigDecimal(index++))); // ORDL_ID
    // The old values are a snapshot of what was loaded.
    dto.setOldPrimaryKey             (dto.getPrimaryKey());
    dto.setOrderId                   (simplePrimaryKey(rs.getBigDecimal(index++))); // ORDR_ID
    dto.setOldOrderId                (dto.getOrderId());
    // A NULL line number throws a NullPointerException here. toBigInteger() drops any fraction,
    // e.g. 3.7 becomes 3.
    dto.setOrderLineNumber           (rs.getBigDecimal(index++).toBigInteger()); // ORDL_LINE_NUMBER
    dto.setOldOrderLineNumber        (dto.getOrderLineNumber());
    dto.setQuantity                  (minimiseScale(rs.getBigDecimal(index++))); // ORDL_QUANTITY
    dto.setOldQuantity               (dto.getQuantity());
    dto.setSellingCode               (rs.getString(index++)); // ORDL_SELLING_CODE
    dto.setOldSellingCode            (dto.getSellingCode());
    dto.setProductDescription        (rs.getString(index++)); // ORDL_PROD_DESC
    dto.setOldProductDescription     (dto.getProductDescription());
    dto.setLCount                    (minimiseScale(rs.getBigDecimal(index++))); // LCOUNT
    // These mark the DTO as coming from an existing row.
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }


  // ---------------------------------------------------------
  //                      Create methods
  // ---------------------------------------------------------

  public PersistenceEntity create(ITransactionContext aContext, PersistenceEntity aDTO) throws
    PersistenceException {
    // Statement 1 is the only create statement.
    aDTO = createImpl(aContext, aDTO, 1);
    return aDTO;
  }

  public String getCreateStatement(int whichStatement) {

    String statement = null;
    switch(whichStatement) {
      case 1:
      // The seven placeholders bind, in order, the seven values from populateCreateStatement.
      // Every other column is inserted as a literal constant.
      statement = " INSERT INTO ORDER_LINE ( ORDL_ID ,ORDR_ID ,ORDL_LINE_NUMBER ,ORDL_QUANTITY ,ORDL_SELLING_CODE ,ORDL_PROD_DESC ,LCOUNT " +
        ",VALC_ID_LINE_TYPE " + // Constant: 1
        ",VALC_ID_STATUS " + // Constant: 1
        ",UNOM_ID_QTY " + // Constant: 1
        ",ORDL_SELL_PRICE " + // Constant: 1.00
        ",ORDL_LAST_AMEND_BY " + // Constant: 1
        ",ORDL_AMENDED_DATE " + // Constant: 2004041912400000+0000
        ",TXLV_ID" + // Constant: 1
        ")" +
        "VALUES(?,?,?,?,?,?,?,'1','1','1','1.00','1','2004041912400000+0000','1')";
        break;
      default:
        // An unknown statement number raises an Error here, not a PersistenceException.
        throw new Error("Invalid statement number");
    }

    return statement;   // Return prepared statement string
  }

  protected void populateDTOWithPrimaryKey (ITransactionContext aContext,
                                            PersistenceEntity  aDTO,
                                            int whichStatement)
    throws PersistenceException {
    switch(whichStatement) {
      case 1:
        OrderLineDTO derivedDTO = (OrderLineDTO) aDTO;
        // The new key is the next ORDER_LINE_SEQ value, so any key the caller set is replaced.
        derivedDTO.setPrimaryKey(getPrimaryKey(aContext, aDTO, whichStatement));
        return;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  protected PrimaryKey getPrimaryKey(ITransactionContext aContext,
                                     PersistenceEntity aDTO,
                                     int whichStatement) throws PersistenceException {
    switch(whichStatement) {
      case 1:
      // Each call consumes one sequence value, whether or not the insert succeeds.
      return getNextDatabaseId(aContext, "ORDER_LINE_SEQ");
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  public Object[] populateCreateStatement(ITransactionContext aContext,
                                          PersistenceEntity aDTO,
                                          int whichStatement) throws SQLException,
    UnsupportedMethodException,
    PersistenceException,
    PersistenceException {
    Object[] sqlValues = null;
    switch(whichStatement) {
      case 1:
        // The array length must equal the number of placeholders in getCreateStatement(1).
        sqlValues = new Object[7];   // Number of anonymous parameters in statement
        OrderLineDTO dto = (OrderLineDTO) aDTO;
        int index = 0;

        // The LCount is overwritten with Constants.ZERO before binding, so a caller's value is
        // never inserted. The DTO then holds the value the delete statement will match on.
        dto.setLCount(Constants.ZERO);

        // A null key binds SQL NULL. A non-null key must be a SimplePrimaryKey, or the cast
        // throws.
        sqlValues[index++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();
        sqlValues[index++] = dto.getOrderId() == null ? null : ((SimplePrimaryKey) dto.getOrderId()).getId();
        // The order line number must be set. new BigDecimal(null) throws a NullPointerException.
        sqlValues[index++] = new BigDecimal(dto.getOrderLineNumber());
        sqlValues[index++] = dto.getQuantity();
        sqlValues[index++] = dto.getSellingCode();
        sqlValues[index++] = dto.getProductDescription();
        sqlValues[index++] = dto.getLCount();

        // The DTO is marked persisted when its parameters are built, before the statement has run.
        dto.setPersisted();
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
    return sqlValues;
  }


  // ---------------------------------------------------------
  //                      Delete methods
  // ---------------------------------------------------------

  public void delete(ITransactionContext aContext, PersistenceEntity aDTO) throws PersistenceException {
    deleteImpl(aContext, aDTO, 1);
  }

  public String getDeleteStatement(int whichStatement) {
    String statement = null;
    switch(whichStatement) {
      case 1:
      // The row is matched on both its id and LCOUNT. A row whose LCOUNT differs from the DTO's is
      // not deleted.
      statement = "DELETE FROM ORDER_LINE " +
        "WHERE ORDL_ID = ? " +
        "AND LCOUNT = ?";
        break;
      default:
        throw new Error("Invalid statement number");
    }
    return statement;
  }

  public Object[] populateDeleteStatement(ITransactionContext aContext, PersistenceEntity aDTO,
                                          int whichStatement) throws SQLException,
    UnsupportedMethodException, PersistenceException {
    Object[] sqlValues = null;
    switch(whichStatement) {
      case 1:
        // The values are bound in placeholder order: ORDL_ID, then LCOUNT.
        sqlValues = new Object[2]; // Number of anonymous parameters in statement
        OrderLineDTO dto = (OrderLineDTO)aDTO;
        int index = 0;

        sqlValues[index++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();
        sqlValues[index++] = dto.getLCount();
        break;
      default:
        // An unknown number raises an SQLException here, but an Error in getDeleteStatement.
        throw new SQLException("Invalid statement number");
    }
    return sqlValues;
  }

}
