/*
 * Maps rows of the GR_PRODUCT_LINK table to and from GeogRegionProdLinkDTO objects. Reads go
 * through fetchByGeogProduct, which runs a select by region and product and hands each row to
 * ResultMapper, which builds the DTO with createDTO. Writes go through create, update and delete,
 * which pass statement number 1 to the inherited createImpl, updateImpl and deleteImpl; the
 * matching get...Statement and populate...Statement methods supply the SQL and its parameters, and
 * every other statement number is rejected. LCOUNT works as a lock counter: update and delete
 * match on both GRPL_ID and the count the DTO holds, and update also raises the count.
 * getChangeXML renders a DTO's current and old values as XML.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * This DAO provides an interface to a database table named
 * <code>GR_PRODUCT_LINK</code>.
 */
@SuppressWarnings
        ({"CollectionDeclaredAsConcreteClass", "IfMayBeConditional",
                "ReuseOfLocalVariable", "SizeReplaceableByIsEmpty",
                "ObjectAllocationInLoop"})
public class GeogRegionProdLinkDbDAO
        extends BaseDbDAO
        implements IGeogRegionProdLinkDAO
{
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }

  // Builds one table element holding each column's current value and its _OLD counterpart, written
  // through each value's toString. Nullable values are left out when null, so a DTO with key 5 and
  // no old key yields a GRPL_ID element but no GRPL_ID_OLD element.
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    GeogRegionProdLinkDTO geogRegionProdLinkDTO = (GeogRegionProdLinkDTO) dto;
    StringBuffer buffer = new StringBuffer();

    buffer.append("  <table name='GR_PRODUCT_LINK' action='")
            .append(dto.getAction())
            .append("'>\n");
    // Reused for every nullable attribute below, so each null check applies to the value fetched
    // just before it.
    Object o = null;

    o = geogRegionProdLinkDTO.getPrimaryKey();
    if (o != null)
    {
      buffer.append("    <GRPL_ID>")
              .append(o)
              .append("</GRPL_ID>\n");
    }

    o = geogRegionProdLinkDTO.getOldPrimaryKey();
    if (o != null)
    {
      buffer.append("    <GRPL_ID_OLD>")
              .append(o)
              .append("</GRPL_ID_OLD>\n");
    }

    o = geogRegionProdLinkDTO.getGeorId();
    if (o != null)
    {
      buffer.append("    <GEOR_ID>")
              .append(o)
              .append("</GEOR_ID>\n");
    }

    o = geogRegionProdLinkDTO.getOldGeorId();
    if (o != null)
    {
      buffer.append("    <GEOR_ID_OLD>")
              .append(o)
              .append("</GEOR_ID_OLD>\n");
    }

    o = geogRegionProdLinkDTO.getProdId();
    if (o != null)
    {
      buffer.append("    <PROD_ID>")
              .append(o)
              .append("</PROD_ID>\n");
    }

    o = geogRegionProdLinkDTO.getOldProdId();
    if (o != null)
    {
      buffer.append("    <PROD_ID_OLD>")
              .append(o)
              .append("</PROD_ID_OLD>\n");
    }

    // The limit factor is an int and cannot be null, so both of its tags are always written,
    // including a value of 0.
    buffer.append("    <GRPL_LIMIT_FACTOR>")
            .append(geogRegionProdLinkDTO.getLimitFactor())
            .append("</GRPL_LIMIT_FACTOR>\n");

    buffer.append("    <GRPL_LIMIT_FACTOR_OLD>")
            .append(geogRegionProdLinkDTO.getOldLimitFactor())
            .append("</GRPL_LIMIT_FACTOR_OLD>\n");

    o = geogRegionProdLinkDTO.getLimitFactorId();
    if (o != null)
    {
      buffer.append("    <GRPL_LIMIT_ID>")
              .append(o)
              .append("</GRPL_LIMIT_ID>\n");
    }

    o = geogRegionProdLinkDTO.getOldLimitFactorId();
    if (o != null)
    {
      buffer.append("    <GRPL_LIMIT_ID_OLD>")
              .append(o)
              .append("</GRPL_LIMIT_ID_OLD>\n");
    }

    o = geogRegionProdLinkDTO.getValcId();
    if (o != null)
    {
      buffer.append("    <VALC_ID>")
              .append(o)
              .append("</VALC_ID>\n");
    }

    o = geogRegionProdLinkDTO.getOldValcId();
    if (o != null)
    {
      buffer.append("    <VALC_ID_OLD>")
              .append(o)
              .append("</VALC_ID_OLD>\n");
    }

    // createDTO does not set the old count, so on a freshly read DTO LCOUNT_OLD appears only if
    // something else has set it.
    o = geogRegionProdLinkDTO.getLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT>")
              .append(o)
              .append("</LCOUNT>\n");
    }

    o = geogRegionProdLinkDTO.getOldLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT_OLD>")
              .append(o)
              .append("</LCOUNT_OLD>\n");
    }


    buffer.append("  </table>\n");

    return buffer.toString();
  }

  /**
   * Create a row mapper that can be used by the spring JDBC routines to
   * populate PersistenceEntity objects with data retrieved from
   * a table with a schema matching this class.
   * You need to override this method to move from the base table to an
   * extension table.
   *
   * @return <code>RowMapper</code> populated with the attributes taken
   *         from the <code>java.sql.ResultSet</code>
   */
  protected RowMapper createRowMapper()
          throws SQLException, PersistenceException
  {
    return new GeogRegionProdLinkDbDAO.ResultMapper();
  }

  /**
   * This is the internal type used to save the resultset locally as it is read.
   */
  protected static final class ResultMapper
          implements RowMapper
  {
    /**
     * The row number is ignored. A PersistenceException from createDTO is rethrown as an
     * SQLException that carries only its message.
     */
    public Object mapRow(ResultSet resultSet, int i) throws SQLException
    {
      try
      {
        return GeogRegionProdLinkDbDAO.createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  // Turns a NULL column into a null key instead of a key wrapping null, so the null checks in the
  // populate methods treat missing references as absent.
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
  {
    if (bd == null)
    {
      return null;
    }
    return new SimplePrimaryKey(bd);
  }


  /**
   * Populate a GeogRegionProdLinkDTO using a ResultSet
   * retrieved from a table with a schema matching this class.
   *
   * @return populated DTO
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
          throws SQLException, PersistenceException
  {
    // JDBC columns start at 1 and index moves on once per read, so the reads must follow the
    // SELECT column order exactly. The eighth selected column is never read.
    int index = 1;

    // The home may return a configured extension subclass rather than the base DTO.
    GeogRegionProdLinkDTO geogRegionProdLinkDTO = GeogRegionProdLinkDTOHome.create();

    geogRegionProdLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Each value is copied into its old counterpart so the loaded state is recorded and old and
    // current values start out equal.
    geogRegionProdLinkDTO.setOldPrimaryKey(geogRegionProdLinkDTO.getPrimaryKey());

    geogRegionProdLinkDTO.setGeorId(simplePrimaryKey(rs.getBigDecimal(index++)));
    geogRegionProdLinkDTO.setOldGeorId(geogRegionProdLinkDTO.getGeorId());

    geogRegionProdLinkDTO.setProdId(simplePrimaryKey(rs.getBigDecimal(index++)));
    geogRegionProdLinkDTO.setOldProdId(geogRegionProdLinkDTO.getProdId());

    // getInt returns 0 for SQL NULL, so a NULL limit factor is read as 0.
    geogRegionProdLinkDTO.setLimitFactor(rs.getInt(index++));
    geogRegionProdLinkDTO.setOldLimitFactor(geogRegionProdLinkDTO.getLimitFactor());

    geogRegionProdLinkDTO.setLimitFactorId(simplePrimaryKey(rs.getBigDecimal(index++)));
    geogRegionProdLinkDTO.setOldLimitFactorId(geogRegionProdLinkDTO.getLimitFactorId());

    geogRegionProdLinkDTO.setValcId(simplePrimaryKey(rs.getBigDecimal(index++)));
    geogRegionProdLinkDTO.setOldValcId(geogRegionProdLinkDTO.getValcId());

    // Only the current count is stored, after the inherited minimiseScale; there is no old value
    // to copy.
    geogRegionProdLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

    // Marks the DTO as loaded and persisted, matching a row that already exists.
    geogRegionProdLinkDTO.setLoaded();
    geogRegionProdLinkDTO.setPersisted();
    return geogRegionProdLinkDTO;
  }

  // Checks that start is at least 1 and that both keys are non-null before touching the database.
  // A blockSize of 0 returns the shared EMPTY_BLOCK without running any query. Otherwise every
  // matching row is fetched, with no paging, and the block ends at start + size - 1: start 1 with
  // 3 rows gives 1 to 3, and no rows gives start - 1.
  public RecordBlock fetchByGeogProduct(ITransactionContext transactionContext, PrimaryKey primaryKey, PrimaryKey prodId, int start, int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (primaryKey == null)
    {
      throw new IllegalArgumentException("primaryKey cannot be null");
    }
    if (prodId == null)
    {
      throw new IllegalArgumentException("prodId cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0)
    {
      try
      {
        Object[] in = populateFetchByGeogProductStatement(transactionContext, primaryKey, prodId);
        list = jdbctemplate.query(getFetchByGeogProductStatement(), in, getArgumentTypes(in), createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // Framework exceptions pass through unchanged so they are not wrapped twice. Any other
        // exception, including Spring data-access errors, is logged and wrapped.
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getFetchByGeogProductStatement()
  {
    // The column order must match the reads in createDTO. The two placeholders take GEOR_ID and
    // then PROD_ID, in the order populateFetchByGeogProductStatement fills them.
    String s = "SELECT grpl.GRPL_ID," +
            "grpl.GEOR_ID," +
            "grpl.PROD_ID," +
            "grpl.GRPL_LIMIT_FACTOR," +
            "grpl.GRPL_LIMIT_ID," +
            "grpl.VALC_ID," +
            "grpl.LCOUNT," +
            "cast(null as integer) " +
            "FROM GR_PRODUCT_LINK grpl " +
            "WHERE grpl.GEOR_ID = ? " +
            "AND grpl.PROD_ID = ? ";
    return s;
  }

  public Object[] populateFetchByGeogProductStatement(ITransactionContext transactionContext, PrimaryKey primaryKey, PrimaryKey prodId) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[2];
    int i = 0;
    // Each key is cast to SimplePrimaryKey, so any other PrimaryKey type throws
    // ClassCastException. A null key binds as null.
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
    params[i++] = prodId == null ? null : ((SimplePrimaryKey) prodId).getId();
    return params;
  }

  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
          throws PersistenceException
  {
    dto = updateImpl(transactionContext, dto, 1);

    return dto;
  }

  public String getUpdateStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:

        // The SET clause raises the count and the WHERE clause requires the count the DTO holds. A
        // DTO read with LCOUNT 4 therefore updates the row only if it still has 4, and leaves 5; a
        // row changed since it was read matches nothing.
        String s = "UPDATE GR_PRODUCT_LINK SET GEOR_ID=?," +
                "PROD_ID=?," +
                "GRPL_LIMIT_FACTOR=? " +
                ",GRPL_LIMIT_ID=?," +
                "VALC_ID=?," +
                "LCOUNT=LCOUNT+1 " +
                "WHERE GRPL_ID = ? " +
                "AND LCOUNT=?";
        return s;
      default:
        throw new Error("Invalid statement number");
    }
  }

  public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
          throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;

    switch (statementNumber)
    {

      case 1:

        params = new Object[7];
        GeogRegionProdLinkDTO geogRegionProdLinkDTO = (GeogRegionProdLinkDTO) dto;
        int i = 0;
        // The order follows the placeholders: five SET values, then GRPL_ID, then LCOUNT.
        params[i++] = geogRegionProdLinkDTO.getGeorId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getGeorId()).getId();
        params[i++] = geogRegionProdLinkDTO.getProdId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getProdId()).getId();
        params[i++] = new Integer(geogRegionProdLinkDTO.getLimitFactor());
        params[i++] = geogRegionProdLinkDTO.getLimitFactorId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getLimitFactorId()).getId();
        params[i++] = geogRegionProdLinkDTO.getValcId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getValcId()).getId();
        params[i++] = geogRegionProdLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getPrimaryKey()).getId();
        // The count is bound before the DTO is changed: 4 is bound, and the next line raises the
        // DTO's copy to 5 to mirror LCOUNT+1 in the SQL.
        params[i++] = geogRegionProdLinkDTO.getLCount();
        dto.setLCount(dto.getLCount().add(Constants.ONE));
        // The DTO is marked persisted here, inside parameter building.
        dto.setPersisted();
        return params;
      default:
        throw new SQLException("Invalid statement number");
    }


  }

  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
          throws PersistenceException
  {
    dto = createImpl(transactionContext, dto, 1);

    return dto;
  }

  public String getCreateStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:

        // The seven columns are in the same order as the parameters from populateCreateStatement.
        // LCOUNT receives the zero that populateCreateStatement sets.
        String s = "INSERT INTO GR_PRODUCT_LINK " +
                "( GRPL_ID," +
                "GEOR_ID," +
                "PROD_ID," +
                "GRPL_LIMIT_FACTOR," +
                "GRPL_LIMIT_ID," +
                "VALC_ID," +
                "LCOUNT)" +
                "VALUES(?,?,?,?,?,?,?)";
        return s;
      default:
        throw new Error("Invalid statement number");
    }
  }

  // Replaces any key already on the DTO with a fresh one from getPrimaryKey.
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
  {


    switch (statementNumber)
    {
      case 1:
        ((GeogRegionProdLinkDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));

        return;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
  {


    switch (statementNumber)
    {
      case 1:
        // The new key is the next value of GR_PRODUCT_LINK_SEQ, taken through the inherited
        // getNextDatabaseId.
        return getNextDatabaseId(transactionContext, "GR_PRODUCT_LINK_SEQ");

      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
          throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] params = null;

    switch (statementNumber)
    {

      case 1:

        params = new Object[7];
        GeogRegionProdLinkDTO geogRegionProdLinkDTO = (GeogRegionProdLinkDTO) dto;
        int i = 0;
        // Each new row's counter starts at zero, whatever count the DTO carried in. It is set
        // before binding so that the bound value and the DTO agree.
        geogRegionProdLinkDTO.setLCount(Constants.ZERO);
        // Binds whatever key the DTO holds at this point, possibly null.
        params[i++] = geogRegionProdLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getPrimaryKey()).getId();
        params[i++] = geogRegionProdLinkDTO.getGeorId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getGeorId()).getId();
        params[i++] = geogRegionProdLinkDTO.getProdId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getProdId()).getId();
        params[i++] = new Integer(geogRegionProdLinkDTO.getLimitFactor());
        params[i++] = geogRegionProdLinkDTO.getLimitFactorId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getLimitFactorId()).getId();
        params[i++] = geogRegionProdLinkDTO.getValcId() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getValcId()).getId();
        params[i++] = geogRegionProdLinkDTO.getLCount();
        dto.setPersisted();
        return params;
      default:
        throw new PersistenceException("Invalid statement number");
    }


  }

  public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
          throws PersistenceException
  {
    deleteImpl(transactionContext, dto, 1);
  }

  public String getDeleteStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:

        // Deletes only when LCOUNT still matches, so a DTO that has gone stale deletes no row.
        String s = "DELETE FROM GR_PRODUCT_LINK WHERE GRPL_ID = ? AND LCOUNT = ?";
        return s;
      default:
        throw new Error("Invalid statement number");
    }
  }

  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
          throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;

    switch (statementNumber)
    {

      case 1:

        params = new Object[2];
        GeogRegionProdLinkDTO geogRegionProdLinkDTO = (GeogRegionProdLinkDTO) dto;
        int i = 0;
        params[i++] = geogRegionProdLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionProdLinkDTO.getPrimaryKey()).getId();
        // Unlike update, the count is bound as it is and the DTO is left unchanged.
        params[i++] = geogRegionProdLinkDTO.getLCount();
        return params;
      default:
        throw new SQLException("Invalid statement number");
    }


  }
}
