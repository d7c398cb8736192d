/*
 * Reads and writes TAX_RULE_NAME rows through the JdbcTemplate and template methods inherited from
 * BaseDbDAO. Each query selects TXRN_ID, TXRN_NAME and LCOUNT, and ResultMapper turns each row
 * into a DTO through createDTO. The lookups are by primary key, by a from/to pair of geographic
 * region ids (optionally without the 'VAT' name), and by tax leg variance code. create and delete
 * hand statement number 1 to createImpl and deleteImpl, which call back into the matching
 * get…Statement, populate… and key methods here. getChangeXML renders a DTO's current and _OLD
 * values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.taxrule;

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

public class TaxRuleNameDbDAO
  extends BaseDbDAO
  implements ITaxRuleNameDAO
{
  public String getRequiredSchemaVersion()
  {
    return "3.40.0";
  }

  /**
   * Emits one child element per non-null value, each current value followed by its _OLD
   * counterpart. For example, LCount 2 and old LCount 1 give <LCOUNT>2</LCOUNT> then
   * <LCOUNT_OLD>1</LCOUNT_OLD>.
   */
  public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
  {
    // Throws ClassCastException if dto is not a TaxRuleNameDTO; the action attribute is read from
    // the uncast entity.
    TaxRuleNameDTO taxRuleNameDTO = (TaxRuleNameDTO) dto;
    StringBuffer buffer = new StringBuffer();
    buffer.append("  <table name='TAX_RULE_NAME' action='").append(
      dto.getAction()).append("'>\n");

    Object o = null;

    o = taxRuleNameDTO.getPrimaryKey();
    if (o != null)
    {
      buffer.append(
        "    <TXRN_ID>").
        append(o).
        append(
          "</TXRN_ID>\n");
    }

    o = taxRuleNameDTO.getOldPrimaryKey();
    if (o != null)
    {
      buffer.append(
        "    <TXRN_ID_OLD>").
        append(o).
        append(
          "</TXRN_ID_OLD>\n");
    }

    // Only the name strings pass through formatXML; the element is left out only when formatXML's
    // result is null.
    o = formatXML(taxRuleNameDTO.getName());
    if (o != null)
    {
      buffer.append(
        "    <TXRN_NAME>").
        append(o).
        append(
          "</TXRN_NAME>\n");
    }

    o = formatXML(taxRuleNameDTO.getOldName());
    if (o != null)
    {
      buffer.append(
        "    <TXRN_NAME_OLD>").
        append(o).
        append(
          "</TXRN_NAME_OLD>\n");
    }

    // LCount is appended through its own string form, without formatXML.
    o = taxRuleNameDTO.getLCount();
    if (o != null)
    {
      buffer.append(
        "    <LCOUNT>").
        append(o).
        append(
          "</LCOUNT>\n");
    }

    // createDTO copies the old key and old name on load but never the old LCount, so this element
    // depends on what else sets that value.
    o = taxRuleNameDTO.getOldLCount();
    if (o != null)
    {
      buffer.append(
        "    <LCOUNT_OLD>").
        append(o).
        append(
          "</LCOUNT_OLD>\n");
    }

    buffer.append("  </table>\n");

    return buffer.toString();

  }

  protected RowMapper createRowMapper()
    throws
      SQLException,
      PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Adapts createDTO to Spring's RowMapper. mapRow may only throw SQLException, so a
   * PersistenceException is rewrapped with its message alone and its cause is dropped.
   */
  protected static final class ResultMapper
    implements
      RowMapper
  {
    public Object mapRow(ResultSet resultSet, int i) throws SQLException
    {
      try
      {
        return createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  /**
   * A null column value yields a null key rather than a key wrapping null.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
  {
    if (bd == null)
      return null;
    else
    return new SimplePrimaryKey(bd);
  }

  /**
   * Reads columns by position in the order ID, NAME, LCOUNT, so every SELECT in this class must
   * list them in exactly that order. The old key and old name start equal to the loaded values.
   * setLoaded and setPersisted then mark the DTO as coming from the database.
   */
  protected static PersistenceEntity createDTO(
    ResultSet rs)
    throws
      SQLException,
      PersistenceException {
    int index = 1;
    TaxRuleNameDTO taxRuleNameDTO = TaxRuleNameDTOHome.create();

    taxRuleNameDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)) );
    taxRuleNameDTO.setOldPrimaryKey(taxRuleNameDTO.getPrimaryKey());

    taxRuleNameDTO.setName(rs.getString(index++));
    taxRuleNameDTO.setOldName(taxRuleNameDTO.getName());

    // LCount goes through minimiseScale before it is stored.
    taxRuleNameDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)) );

    taxRuleNameDTO.setLoaded();
    taxRuleNameDTO.setPersisted();

    return taxRuleNameDTO;
  }

  public PersistenceEntity fetchByPrimaryKey(
    ITransactionContext transactionContext,
    PrimaryKey primaryKey)
    throws  PersistenceException
  {

    return fetchByPrimaryKeyImpl(transactionContext,
    primaryKey);
  }

  public String getFetchByPrimaryKeyStatement()
  {
    // The inner join with TAX_RULE means a name that has no tax rule row is not found even by its
    // own id. DISTINCT collapses the duplicate rows produced when several rules share the name.
    String s = "SELECT distinct txrn.TXRN_ID,txrn.TXRN_NAME,txrn.LCOUNT FROM TAX_RULE_NAME txrn INNER JOIN TAX_RULE txrl ON txrl.txrn_id = txrn.txrn_id WHERE txrn.TXRN_ID = ?";
    return s;
  }

  public Object[] populateFetchByPrimaryKeyStatement(
    ITransactionContext transactionContext,
    PrimaryKey primaryKey)
    throws
      SQLException,
      UnsupportedMethodException,
      PersistenceException {

    Object[] params = new Object[1];
    int i = 0;

    // A key that is not a SimplePrimaryKey fails the cast; a null key binds as null.
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

    return params;
  }

  /**
   * The start check runs before the null checks, so an invalid start wins. A blockSize of 0
   * returns RecordBlock.EMPTY_BLOCK without querying. Otherwise every matching row is fetched,
   * because start and blockSize do not limit the SQL. The block's last index is start + size - 1:
   * start 1 with 3 rows gives 3, and start 5 with no rows gives 4.
   */
  public RecordBlock fetchByGeographicRegions(
    ITransactionContext transactionContext,
    PrimaryKey regionFrom,
    PrimaryKey regionTo,
    int start,
    int blockSize)
    throws
      PersistenceException
  {

    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if ( regionFrom == null) {
      throw new IllegalArgumentException("regionFrom cannot be null");
    }
    if ( regionTo == null) {
      throw new IllegalArgumentException("regionTo cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchByGeographicRegionsStatement(transactionContext,
        regionFrom,
        regionTo);

        list = jdbctemplate.query(
          getFetchByGeographicRegionsStatement(),
          params,
          getArgumentTypes(params),
          createRowMapper());

        recordBlock
          = new RecordBlock(
            list,
            start,
            blockSize,
            0,
            start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // Rethrown as is so it is not wrapped twice; any other exception, unchecked ones included,
        // is logged and wrapped.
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

  public String getFetchByGeographicRegionsStatement()
  {
    // Both region ids must match on the same TAX_RULE row for a name to be returned.
    String s = "SELECT distinct txrn.TXRN_ID,txrn.TXRN_NAME,txrn.LCOUNT FROM TAX_RULE_NAME txrn INNER JOIN TAX_RULE txrl ON txrl.txrn_id = txrn.txrn_id WHERE txrl.GEOR_ID_FROM = ?   AND txrl.GEOR_ID_TO = ?";
    return s;
  }

  public Object[] populateFetchByGeographicRegionsStatement(
    ITransactionContext transactionContext,
    PrimaryKey regionFrom,
    PrimaryKey regionTo)
    throws
      SQLException,
      UnsupportedMethodException,
      PersistenceException {

    Object[] params = new Object[2];
    int i = 0;

    params[i++] = regionFrom == null ? null : ((SimplePrimaryKey)regionFrom).getId();
    params[i++] = regionTo == null ? null : ((SimplePrimaryKey)regionTo).getId();

    return params;
  }

  /**
   * Same flow as fetchByGeographicRegions, including the start check before the null checks, the
   * zero blockSize shortcut and the last-index arithmetic; only the SQL differs.
   */
  public RecordBlock fetchByGeographicRegionsExcludeVat(
    ITransactionContext transactionContext,
    PrimaryKey regionFrom,
    PrimaryKey regionTo,
    int start,
    int blockSize)
    throws
      PersistenceException
  {

    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if ( regionFrom == null) {
      throw new IllegalArgumentException("regionFrom cannot be null");
    }
    if ( regionTo == null) {
      throw new IllegalArgumentException("regionTo cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchByGeographicRegionsExcludeVatStatement(transactionContext,
        regionFrom,
        regionTo);

        list = jdbctemplate.query(
          getFetchByGeographicRegionsExcludeVatStatement(),
          params,
          getArgumentTypes(params),
          createRowMapper());

        recordBlock
          = new RecordBlock(
            list,
            start,
            blockSize,
            0,
            start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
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

  public String getFetchByGeographicRegionsExcludeVatStatement()
  {
    // The exclusion is a plain inequality against the literal 'VAT' on the name column.
    String s = "SELECT distinct txrn.TXRN_ID,txrn.TXRN_NAME,txrn.LCOUNT FROM TAX_RULE_NAME txrn INNER JOIN TAX_RULE txrl ON txrl.txrn_id = txrn.txrn_id WHERE txrl.GEOR_ID_FROM = ?   AND txrl.GEOR_ID_TO = ?   AND txrn.txrn_name <> 'VAT'";
    return s;
  }

  public Object[] populateFetchByGeographicRegionsExcludeVatStatement(
    ITransactionContext transactionContext,
    PrimaryKey regionFrom,
    PrimaryKey regionTo)
    throws
      SQLException,
      UnsupportedMethodException,
      PersistenceException {

    Object[] params = new Object[2];
    int i = 0;

    params[i++] = regionFrom == null ? null : ((SimplePrimaryKey)regionFrom).getId();
    params[i++] = regionTo == null ? null : ((SimplePrimaryKey)regionTo).getId();

    return params;
  }

  /**
   * Returns the first mapped row, or null when nothing matches. If one code reaches several names,
   * the query has no ORDER BY, so which one is returned is not fixed.
   */
  public TaxRuleNameDTO fetchByTaxCode(
    ITransactionContext transactionContext,
    String taxCode)
    throws
      PersistenceException
  {

    TaxRuleNameDTO dto = null;
    List list = new ArrayList();

    try
    {
      Object[] params = populateFetchByTaxCodeStatement(transactionContext,
        taxCode);

      list = jdbctemplate.query(
        getFetchByTaxCodeStatement(),
        params,
        getArgumentTypes(params),
        createRowMapper());

      if (list.size() > 0)
        dto = (TaxRuleNameDTO) list.iterator().next();

    }
    catch (PersistenceException pe)
    {
      throw pe;
    }
    catch (Exception sqle)
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }

    return dto;

  }

  public String getFetchByTaxCodeStatement()
  {
    // Follows TAX_LEG_VARIANCE to TAX_RULE to TAX_RULE_NAME, matching on the variance code.
    String s = "SELECT distinct txrn.TXRN_ID,txrn.TXRN_NAME,txrn.LCOUNT FROM TAX_RULE_NAME txrn INNER JOIN TAX_RULE txrl ON txrl.txrn_id = txrn.txrn_id INNER JOIN TAX_LEG_VARIANCE txlv ON txlv.txrl_id = txrl.txrl_id WHERE txlv.TXLV_CODE = ?";
    return s;
  }

  public Object[] populateFetchByTaxCodeStatement(
    ITransactionContext transactionContext,
    String taxCode)
    throws
      SQLException,
      UnsupportedMethodException,
      PersistenceException {

    Object[] params = new Object[1];
    int i = 0;

    // The code is bound unchanged; a null code compares with = NULL, which matches no row in SQL,
    // so the fetch returns null.
    params[i++] = taxCode;

    return params;
  }

  /**
   * The returned entity replaces the argument, so callers should use the return value.
   */
  public PersistenceEntity create(ITransactionContext transactionContext,
    PersistenceEntity dto)
    throws
      PersistenceException
  {

    dto = createImpl(transactionContext, dto, 1);

    return dto;
  }

  /**
   * Only statement 1 exists; any other number raises an Error rather than a PersistenceException.
   */
  public String getCreateStatement(int statementNumber) {

    switch (statementNumber)
    {
      case 1:
        {
          String s = "INSERT INTO TAX_RULE_NAME ( TXRN_ID,TXRN_NAME,LCOUNT)VALUES(?,?,?)";
          return s;
        }
      default:
    throw new Error("Invalid statement number");
    }
  }

  protected void populateDTOWithPrimaryKey(
    ITransactionContext transactionContext,
    PersistenceEntity dto,
    int statementNumber)
    throws  PersistenceException
  {

    switch (statementNumber)
    {
      // Fills the DTO's key from getPrimaryKey before the insert parameters are built, so
      // populateCreateStatement can read it.
      case 1:
        {
          ((TaxRuleNameDTO) dto).setPrimaryKey(getPrimaryKey(
              transactionContext,
            dto,
            statementNumber));
        }
        break;
      default:
    throw new PersistenceException("Invalid statement number");
    }
  }

  protected PrimaryKey getPrimaryKey(
    ITransactionContext transactionContext,
    PersistenceEntity dto,
    int statementNumber)
    throws
      PersistenceException
  {

    switch (statementNumber)
    {
      case 1:
        // New ids come from the TAX_RULE_NAME_SEQ sequence through getNextDatabaseId.
        return getNextDatabaseId( transactionContext, "TAX_RULE_NAME_SEQ");
      default:
        throw new PersistenceException(
        "Invalid statement number");
    }
  }

  /**
   * Parameters follow the INSERT column order ID, NAME, LCOUNT. The DTO is also marked persisted
   * here, while the parameters are only being built.
   */
  public Object[] populateCreateStatement(
    ITransactionContext transactionContext,
    PersistenceEntity dto,
    int statementNumber)
    throws
      SQLException,
      UnsupportedMethodException,
      PersistenceException,
      PersistenceException
  {

    Object[] params = null;

    switch (statementNumber)
    {
      case 1:
        {
          params = new Object[3];

          TaxRuleNameDTO taxRuleNameDTO = (TaxRuleNameDTO) dto;
          int i = 0;

          // Overwrites whatever LCount the caller set, so a new row always starts at zero and the
          // caller's DTO carries that zero afterwards.
          taxRuleNameDTO.setLCount(Constants.ZERO);

          params[i++] = taxRuleNameDTO.getPrimaryKey() == null ? null :
          ((SimplePrimaryKey)taxRuleNameDTO.getPrimaryKey()).getId();
          params[i++] = taxRuleNameDTO.getName();
          params[i++] = taxRuleNameDTO.getLCount();
          dto.setPersisted();
        }
        return params;
      default:
      throw new PersistenceException(
        "Invalid statement number");
    }
  }

  public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
    throws
      PersistenceException
  {
    this.deleteImpl(transactionContext,dto,1);
  }

  public String getDeleteStatement(int statementNumber) {

    switch (statementNumber)
    {
      case 1:
        {
          // LCOUNT in the WHERE clause means the delete matches only when the stored count still
          // equals the DTO's value; a stale count matches no row.
          String s = "DELETE FROM TAX_RULE_NAME WHERE TXRN_ID = ? AND LCOUNT = ?";
          return s;
        }
      default:
    throw new Error("Invalid statement number");
    }
  }

  public Object[] populateDeleteStatement(
    ITransactionContext transactionContext,
    PersistenceEntity dto,
    int statementNumber)
    throws
      SQLException,
      UnsupportedMethodException,
      PersistenceException {

    Object[] params = null;

    switch (statementNumber)
    {
      case 1:
        {
          params = new Object[2];

          TaxRuleNameDTO taxRuleNameDTO = (TaxRuleNameDTO) dto;
          int i = 0;

          params[i++] = taxRuleNameDTO.getPrimaryKey() == null ? null :
            ((SimplePrimaryKey) taxRuleNameDTO.getPrimaryKey()).getId();
          // A null LCount compares with = NULL and so matches no row.
          params[i++] = taxRuleNameDTO.getLCount();
        }
        return params;
      default:
      throw new SQLException("Invalid statement number");
    }
  }
}
