package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 *
 * Implementation of the ProdUnitOfPurchDAO interface for a database data source
 *
 */
public class ProdUnitOfPurchDbDAO extends BaseDbDAO implements IProdUnitOfPurchDAO
{

  /**
   * return the required schema version
   * @return String required schema version number
   */
  public String getRequiredSchemaVersion()
  {
    // Version of the database schema that the SQL in this DAO is written against.
    return "3.40.16";
  }

  /**
   * get the XML between <table></table> tags that represents the changes
   * to a DTO given the type of action to be performed on the DTO.
   * @param dto the DTO for which we want the xml
   * @return string the xml describing the DTO's current and old values
   * @throws UnsupportedMethodException declared by the DAO contract
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    ProdUnitOfPurchDTO prodUnitOfPurchDTO = (ProdUnitOfPurchDTO)dto;
    StringBuffer buffer = new StringBuffer();
    // Field values are appended as they are, without XML escaping. Any field that is null is left
    // out of the output entirely.
    buffer.append("  <table name='PROD_UNIT_OF_PURCH' action='" + dto.getAction() + "'>\n");
    Object o = null;
    o = prodUnitOfPurchDTO.getPrimaryKey();
    if (o != null)
    {
      buffer.append("    <PUOP_ID>")
      .append(o).append("</PUOP_ID>\n");
    }
    o = prodUnitOfPurchDTO.getOldPrimaryKey();
    if (o != null)
    {
      buffer.append("    <PUOP_ID_OLD>")
      .append(o).append("</PUOP_ID_OLD>\n");
    }
    o = prodUnitOfPurchDTO.getProductId();
    if (o != null)
    {
      buffer.append("    <PROD_ID>")
      .append(o).append("</PROD_ID>\n");
    }
    o = prodUnitOfPurchDTO.getOldProductId();
    if (o != null)
    {
      buffer.append("    <PROD_ID_OLD>")
      .append(o).append("</PROD_ID_OLD>\n");
    }
    o = prodUnitOfPurchDTO.getUnomId();
    if (o != null)
    {
      buffer.append("    <UNOM_ID>")
      .append(o).append("</UNOM_ID>\n");
    }
    o = prodUnitOfPurchDTO.getOldUnomId();
    if (o != null)
    {
      buffer.append("    <UNOM_ID_OLD>")
      .append(o).append("</UNOM_ID_OLD>\n");
    }
    o = prodUnitOfPurchDTO.getOrderMultiple();
    if (o != null)
    {
      buffer.append("    <PUOP_QTY>")
      .append(o).append("</PUOP_QTY>\n");
    }
    o = prodUnitOfPurchDTO.getOldOrderMultiple();
    if (o != null)
    {
      buffer.append("    <PUOP_QTY_OLD>")
      .append(o).append("</PUOP_QTY_OLD>\n");
    }
    o = prodUnitOfPurchDTO.getLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT>")
      .append(o).append("</LCOUNT>\n");
    }
    o = prodUnitOfPurchDTO.getOldLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT_OLD>")
      .append(o).append("</LCOUNT_OLD>\n");
    }
    buffer.append("  </table>\n");
    return buffer.toString();
  }

  /**
   * create default row mapper
   * @return row mapper that turns each result row into a DTO
   * @throws SQLException if there is a problem populating the result
   * @throws PersistenceException
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Inner class for defining a mapper that populates the DTO's from a JDBC result set.
   */
  protected final static class ResultMapper implements RowMapper
  {
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
    {
      try
      {
        return createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        // RowMapper.mapRow may only throw SQLException, so the persistence error is carried across
        // as its message text.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  /**
   * wrap an id value in a simple primary key
   * @param id the id value, may be null
   * @return the primary key, or null if the id is null
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
  {
    // A null column yields a null key rather than a key that wraps null.
    return (id == null ? null : new SimplePrimaryKey(id));
  }

  /**
   * create a DTO for a row in the results set
   * @param rs result set to create the DTO from
   * @return DTO that was created
   * @throws java.sql.SQLException if there are problems accessing the results
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
  {
    int index = 1;
    ProdUnitOfPurchDTO prodUnitOfPurchDTO = ProdUnitOfPurchDTOHome.create();
    // Columns are read by position, so the SELECT lists in both fetch statements must keep this
    // order: PUOP_ID, PROD_ID, UNOM_ID, PUOP_QTY, LCOUNT.
    prodUnitOfPurchDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // The old key values start equal to the loaded ones, so getChangeXML can report both. Order
    // multiple and lock count get no old value here.
    prodUnitOfPurchDTO.setOldPrimaryKey(prodUnitOfPurchDTO.getPrimaryKey());
    prodUnitOfPurchDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(index++)));
    prodUnitOfPurchDTO.setOldProductId(prodUnitOfPurchDTO.getProductId());
    prodUnitOfPurchDTO.setUnomId(simplePrimaryKey(rs.getBigDecimal(index++)));
    prodUnitOfPurchDTO.setOldUnomId(prodUnitOfPurchDTO.getUnomId());
    prodUnitOfPurchDTO.setOrderMultiple(minimiseScale(rs.getBigDecimal(index++)));
    prodUnitOfPurchDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    prodUnitOfPurchDTO.setLoaded();
    prodUnitOfPurchDTO.setPersisted();
    return prodUnitOfPurchDTO;
  }

  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey pk) throws PersistenceException
  {
    return fetchByPrimaryKeyImpl(transactionContext, pk);
  }

  /**
   * create the fetch by primary key statement for the DAO
   * @return the SQL statement that will fetch a row as a DTO given the primary key
   */
  public String getFetchByPrimaryKeyStatement()
  {
    final String fetchByPrimaryKeyStatement;
    
    fetchByPrimaryKeyStatement = 
      "SELECT"
      + " p.PUOP_ID"
      + ",p.PROD_ID"
      + ",p.UNOM_ID"
      + ",p.PUOP_QTY"
      + ",p.LCOUNT"
      + " FROM PROD_UNIT_OF_PURCH p"
      + " WHERE p.PUOP_ID = ?";
    return fetchByPrimaryKeyStatement;
  }

  /**
   * populate the fetch by primary key statement
   * @param pk the primary key for which we need to populate the statement
   * @return array of objects specifying the bind values
   * @throws java.sql.SQLException if the SQL statement is invalid
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey pk) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    final Object[] fetchByPrimaryKeyBindValues;
    
    fetchByPrimaryKeyBindValues = new Object[1];
    int i = 0;
    // A null key binds NULL, and "PUOP_ID = NULL" matches no row.
    fetchByPrimaryKeyBindValues[i++] = pk == null ? null : ((SimplePrimaryKey)pk).getId();
    return fetchByPrimaryKeyBindValues;
  }

  public ProdUnitOfPurchDTO fetchByProductUnitOfMeasure(ITransactionContext transactionContext, PrimaryKey productId, PrimaryKey unomId) throws PersistenceException
  {
    ProdUnitOfPurchDTO dto = null;

    // Null ids are rejected before the try block, so they surface as IllegalArgumentException
    // rather than PersistenceException.
    if (productId == null)
    {
      throw new IllegalArgumentException("productId cannot be null");
    }

    if (unomId == null)
    {
      throw new IllegalArgumentException("unomId cannot be null");
    }

    try
    {
      Object[] params = populateFetchByProductUnitOfMeasureStatement(transactionContext, productId, unomId);
      // Returns the first matching row and null when none match; nothing here limits the query to
      // one row. A key that is not a SimplePrimaryKey fails in the populate call and is rethrown
      // as a PersistenceException by the catch below.
      List list = jdbctemplate.query(getFetchByProductUnitOfMeasureStatement(), params, getArgumentTypes(params), createRowMapper());

      if (list.size() > 0)
      {
        dto = (ProdUnitOfPurchDTO)list.iterator().next();
      }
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

    public String getFetchByProductUnitOfMeasureStatement()
    {
      final String fetchByPrimaryKeyStatement;

      fetchByPrimaryKeyStatement =
        "SELECT"
        + " p.PUOP_ID"
        + ",p.PROD_ID"
        + ",p.UNOM_ID"
        + ",p.PUOP_QTY"
        + ",p.LCOUNT"
        + " FROM PROD_UNIT_OF_PURCH p"
        + " WHERE p.PROD_ID = ?"
        + " AND p.UNOM_ID = ?";

      return fetchByPrimaryKeyStatement;
    }

    public Object[] populateFetchByProductUnitOfMeasureStatement(ITransactionContext transactionContext, PrimaryKey productId, PrimaryKey unomId) throws SQLException, UnsupportedMethodException, PersistenceException
    {
      final Object[] fetchByPrimaryKeyBindValues;

      fetchByPrimaryKeyBindValues = new Object[2];
      int i = 0;
      fetchByPrimaryKeyBindValues[i++] = productId == null ? null : ((SimplePrimaryKey)productId).getId();
      fetchByPrimaryKeyBindValues[i++] = unomId == null ? null : ((SimplePrimaryKey)unomId).getId();
      return fetchByPrimaryKeyBindValues;
    }

  /**
   * Fetch the single Company Product Ordering Multiple as a BigInteger
   * @param transactionContext context and transaction information
   * @param orgunitId
   * @param companyId
   * @param productId
   *
   * @return BigInteger product ordering multiple as a BigInteger
   * @throws PersistenceException if there are problems accessing the results
   */
  public BigInteger fetchOrderingMultiple(ITransactionContext transactionContext,
      PrimaryKey orgunitId,PrimaryKey companyId, PrimaryKey productId) throws PersistenceException
  {
    BigInteger orderMultiple = null;
    try
    {
      Object[] params = populateFetchOrderingMultipleStatement(transactionContext, 
          orgunitId,companyId,productId);
      // This anonymous mapper returns the raw first column of each row.
      List orders = jdbctemplate.query(getFetchOrderingMultipleStatement(), 
          params, getArgumentTypes(params), new RowMapper()
      {
        public Object mapRow(ResultSet rs,int rowNum) throws SQLException
        {
          return rs.getObject(1);
        }
      });
      
      if(orders.size() > 0)
      {
        // Any fraction is dropped by toBigInteger, so a stored 12.5 becomes 12. The driver must
        // return PUOP_QTY as a BigDecimal, or the cast fails.
        orderMultiple = ((BigDecimal)orders.iterator().next()).toBigInteger();
      }
    }
    catch( PersistenceException pe )
    {
      throw pe;
    }
    catch( Exception sqle )
    {
      log.error( "Caught Exception", sqle );
      throw new PersistenceException( "Caught exception", sqle );
    }  
    return orderMultiple;
  }
  
  /**
   * Create the fetch ordering multiple SQL
   * 
   * @return the SQL statement that will fetch the preferred buy ordering
   *         multiple given the biz method arguments
   */
  public String getFetchOrderingMultipleStatement()
  {
    final String fetchOrderingMultipleStatement;
    fetchOrderingMultipleStatement = 
        "SELECT "+
        "  DISTINCT PROD_UNIT_OF_PURCH.PUOP_QTY "+
        "FROM "+
        "  SUPP_ORGU_LINK,"+
        "  PROD_UNIT_OF_PURCH,"+
        "  SOL_PUOP_LINK,"+
        "  SOL_PUOP_PRICE "+
        "WHERE "+
        "  (SUPP_ORGU_LINK.ORGU_ID=? OR SUPP_ORGU_LINK.ORGU_ID=?) "+
        "        AND  PROD_UNIT_OF_PURCH.PROD_ID=? " + 
        "        AND  SOL_PUOP_LINK.PUOP_ID=PROD_UNIT_OF_PURCH.PUOP_ID "+
        "        AND  SOL_PUOP_LINK.SOL_ID=SUPP_ORGU_LINK.SOL_ID "+
        "        AND  SOL_PUOP_PRICE.SOPL_ID=SOL_PUOP_LINK.SOPL_ID AND  SOL_PUOP_LINK.SOPL_PREFER_BUY=1";
    return fetchOrderingMultipleStatement;
  }
  /**
   * Populate the fetch ordering multiple SQL
   * 
   * @param orguId
   *          primary key for organisationnal unit
   * @param companyId
   *          primary key for company
   * @param prodId
   *          primary key for product
   * @return array of objects containing the primary keys 
   * @throws java.sql.SQLException if the SQL statement is invalid
   */
  public Object[] populateFetchOrderingMultipleStatement(
      ITransactionContext transactionContext,
      PrimaryKey orguId, PrimaryKey companyId, PrimaryKey prodId) 
      throws SQLException, UnsupportedMethodException, PersistenceException
  {
    final Object[] fetchOderingMultipleBindValues;
    fetchOderingMultipleBindValues = new Object[3];
    int i = 0;
    // Bind order follows the placeholders: org unit id, company id, then product id.
    fetchOderingMultipleBindValues[i++] = 
        orguId == null ? null : ((SimplePrimaryKey)orguId).getId();
    fetchOderingMultipleBindValues[i++] = 
        companyId == null ? null : ((SimplePrimaryKey)companyId).getId();
    fetchOderingMultipleBindValues[i++] = 
        prodId == null ? null : ((SimplePrimaryKey)prodId).getId();
    return fetchOderingMultipleBindValues;
  }

  /**
   * Fetch the preferred buy case size (quantity and unit of measure code) as a String
   * @param transactionContext context and transaction information
   * @param orgunitId
   * @param companyId
   * @param productId
   *
   * @return String case size, or null if none is found
   * @throws PersistenceException if there are problems accessing the results
   */
    public String fetchCaseSize(ITransactionContext transactionContext,
                                PrimaryKey orgunitId,
                                PrimaryKey companyId, 
                                PrimaryKey productId) 
    throws PersistenceException
    {
        String caseSize = null;
        try
        {
            Object[] params = populateFetchCaseSizeStatement(transactionContext, 
                orgunitId,companyId,productId);
            List orders = jdbctemplate.query(getFetchCaseSizeStatement(), 
                params, getArgumentTypes(params), new RowMapper()
                {
                    public Object mapRow(ResultSet rs,int rowNum) throws SQLException
                    {
                        return rs.getObject(1);
                    }
                });
          
            if(orders.size() > 0)
            {
                // The driver must return the concatenated column as a String. As with the ordering
                // multiple, only the first of any distinct rows is used.
                caseSize = (String)orders.iterator().next();
            }
        }
        catch(PersistenceException pe)
        {
            throw pe;
        }
        catch(Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }  
        return caseSize;
    }

    /**
      * Create the fetch case size SQL
      * 
      * @return the SQL statement that will fetch the preferred buy case size
      *         given the biz method arguments
      */
    public String getFetchCaseSizeStatement()
    {
        final String fetchCaseSizeStatement = 
              "SELECT  DISTINCT PROD_UNIT_OF_PURCH.PUOP_QTY || ' ' || UNIT_OF_MEASURE.UNOM_CODE    "+
              "FROM                                                                          "+
              "SUPP_ORGU_LINK,                                                              "+
              "PROD_UNIT_OF_PURCH,                                                          "+
              "SOL_PUOP_LINK,                                                               "+
              "SOL_PUOP_PRICE,                                                              "+
              "UNIT_OF_MEASURE                                                             "+
              "WHERE                                                                         "+
              "(SUPP_ORGU_LINK.ORGU_ID=? OR SUPP_ORGU_LINK.ORGU_ID=?)                      "+
              "AND PROD_UNIT_OF_PURCH.PROD_ID=?                                             "+
              "AND SOL_PUOP_LINK.PUOP_ID=PROD_UNIT_OF_PURCH.PUOP_ID                         "+
              "AND SOL_PUOP_LINK.SOL_ID=SUPP_ORGU_LINK.SOL_ID                               "+
              "AND SOL_PUOP_PRICE.SOPL_ID=SOL_PUOP_LINK.SOPL_ID                             "+
              "AND SOL_PUOP_LINK.SOPL_PREFER_BUY=1                                          "+
              "AND PROD_UNIT_OF_PURCH.UNOM_ID = UNIT_OF_MEASURE.UNOM_ID                    ";
        
        return fetchCaseSizeStatement;
    }
    /**
     * Populate the fetch case size SQL
     * 
     * @param orguId
     *          primary key for organisationnal unit
     * @param companyId
     *          primary key for company
     * @param prodId
     *          primary key for product
     * @return array of objects containing the primary keys 
     * @throws java.sql.SQLException if the SQL statement is invalid
     */
    public Object[] populateFetchCaseSizeStatement(
      ITransactionContext transactionContext,
      PrimaryKey orguId, PrimaryKey companyId, PrimaryKey prodId) 
      throws SQLException, UnsupportedMethodException, PersistenceException
    {
        final Object[] fetchCaseSizeBindValues = new Object[3];
        int i = 0;
        // Same bind order as the ordering multiple query: org unit id, company id, product id.
        fetchCaseSizeBindValues[i++] = 
            orguId == null ? null : ((SimplePrimaryKey)orguId).getId();
        fetchCaseSizeBindValues[i++] = 
            companyId == null ? null : ((SimplePrimaryKey)companyId).getId();
        fetchCaseSizeBindValues[i++] = 
            prodId == null ? null : ((SimplePrimaryKey)prodId).getId();
        return fetchCaseSizeBindValues;
    }
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
  {
    // Statement number 1 is the only one the create helpers accept.
    dto = createImpl(transactionContext, dto, 1);
    return dto;
  }

  /**
   * create the create statement for the DAO
   * @return the SQL statement that will persist a DTO in a permanent store
   */
  public String getCreateStatement(int statementNumber)
  {
    final String createStatement;
    String sqlStatement = null;

    switch (statementNumber)
    {
      case 1:
        sqlStatement = 
		    "INSERT INTO PROD_UNIT_OF_PURCH (" +
				" PUOP_ID" +
				",PROD_ID" +
				",UNOM_ID" +
				",PUOP_QTY" +
				",LCOUNT)" +
				"VALUES(?,?,?,?,?)";

        break;
      default:
        // An unknown statement number throws an Error, not a checked exception.
        throw new Error("Invalid statement number");
    }
    createStatement = sqlStatement;
    return createStatement;
  }

  protected void populateDTOWithPrimaryKey(
    ITransactionContext transactionContext,
    PersistenceEntity dto, int statementNumber) throws PersistenceException
  {
    switch (statementNumber)
    {
      case 1:
        ((ProdUnitOfPurchDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * Assign a primary key to a data transfer object
   * @param transactionContext DBTransactionContext containing transaction and context information
   * @param dto DTO to which a primary key is to be assigned
   * @param statementNumber indicating which statement is currently being processed
   * @throws PersistenceException
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
    PersistenceEntity dto, int statementNumber) throws PersistenceException
  {
    switch (statementNumber)
    {
      case 1:
        // New keys come from the PROD_UNIT_OF_PURCH_SEQ sequence.
        return getNextDatabaseId(transactionContext, "PROD_UNIT_OF_PURCH_SEQ");
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * Populate a create statement with the appropriate values.
   * Note that the used column names are NOT checked against the database!
   * @param dto DTO to get the values from
   * @return array of objects specifying the bind values
   * @throws java.sql.SQLException if there was a problem populating the statement
   */
  public Object[] populateCreateStatement(ITransactionContext transactionContext,
    PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException,
    PersistenceException
  {
    Object[] createBindValues = null;
    switch (statementNumber)
    {
      case 1:
        createBindValues = new Object[5];
        ProdUnitOfPurchDTO prodUnitOfPurchDTO = (ProdUnitOfPurchDTO)dto;
        int i = 0;
        // Set lock to zero on create
        prodUnitOfPurchDTO.setLCount(Constants.ZERO);
        createBindValues[i++] = prodUnitOfPurchDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getPrimaryKey()).getId();
        createBindValues[i++] = prodUnitOfPurchDTO.getProductId() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getProductId()).getId();
        createBindValues[i++] = prodUnitOfPurchDTO.getUnomId() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getUnomId()).getId();
        createBindValues[i++] = prodUnitOfPurchDTO.getOrderMultiple();
        createBindValues[i++] = prodUnitOfPurchDTO.getLCount();
        // Marks the DTO as persisted while only the bind values are being built, before the insert
        // has run.
        dto.setPersisted();
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
    return createBindValues;
  }
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
  {
    // Statement number 1 is the only one the update helpers accept.
    dto = updateImpl(transactionContext, dto, 1);
    return dto;
  }

  /**
   * create the update statement for the DAO
   * @return the SQL statement that will update a DTO in a permanent store
   */
  public String getUpdateStatement(int statementNumber)
  {
    final String updateStatement;
    String sqlStatement = null;

    switch (statementNumber)
    {
      case 1:
        sqlStatement = 
          " UPDATE PROD_UNIT_OF_PURCH SET " +
		      " PROD_ID=? ,UNOM_ID=? ,PUOP_QTY=?,LCOUNT=LCOUNT+1 WHERE PUOP_ID=? AND LCOUNT=?";

        break;
      default:
        throw new Error("Invalid statement number");
    }
    updateStatement = sqlStatement;
    return updateStatement;
  }

  /**
   * Populate an update statement with the appropriate values.
   * Note that the used column names are NOT checked against the database!
   * @param dto DTO to get the values from
   * @return array of objects specifying the bind values
   * @throws java.sql.SQLException if the statement number is invalid
   */
  public Object[] populateUpdateStatement(ITransactionContext transactionContext,
    PersistenceEntity dto, int statementNumber) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] updateBindValues = null;
    switch (statementNumber)
    {
      case 1:
        updateBindValues = new Object[5];
        ProdUnitOfPurchDTO prodUnitOfPurchDTO = (ProdUnitOfPurchDTO)dto;
        int i = 0;
        updateBindValues[i++] = prodUnitOfPurchDTO.getProductId() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getProductId()).getId();
        updateBindValues[i++] = prodUnitOfPurchDTO.getUnomId() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getUnomId()).getId();
        updateBindValues[i++] = prodUnitOfPurchDTO.getOrderMultiple();
        updateBindValues[i++] = prodUnitOfPurchDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getPrimaryKey()).getId();
        // Bind order must match the placeholders: PROD_ID, UNOM_ID, PUOP_QTY, then PUOP_ID and
        // LCOUNT for the WHERE clause. The DTO's own LCount is not raised here.
        updateBindValues[i++] = prodUnitOfPurchDTO.getLCount();
        dto.setPersisted();
        break;
      default:
        throw new SQLException("Invalid statement number");
    }

    return updateBindValues;
  }
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
  {
    // Statement number 1 is the only one the delete helpers accept.
    deleteImpl(transactionContext, dto, 1);
  }

  /**
   * create the delete by primary key statement for the DAO
   * @return the SQL statement that will remove a row from a permanent store given the primary key
   */
  public String getDeleteStatement(int statementNumber)
  {
    final String deleteStatement;
    String sqlStatement = null;
    switch (statementNumber)
    {
      case 1:
        // Uses the same LCOUNT check as the update, so a row changed since it was read is not
        // removed.
        sqlStatement = "DELETE FROM PROD_UNIT_OF_PURCH WHERE PUOP_ID = ? AND LCOUNT = ?";
        break;
      default:
        throw new Error("Invalid statement number");
    }
    deleteStatement = sqlStatement;
    return deleteStatement;
  }

  /**
   * populate the delete by primary key statement
   * @param dto data transfer object
   * @return array of objects specifying the bind values
   * @throws java.sql.SQLException if the statement number is invalid
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext,
    PersistenceEntity dto, int statementNumber) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] deleteBindValues = null;
    switch (statementNumber)
    {
      case 1:
        deleteBindValues = new Object[2];
        ProdUnitOfPurchDTO prodUnitOfPurchDTO = (ProdUnitOfPurchDTO)dto;
        int i = 0;
        deleteBindValues[i++] = prodUnitOfPurchDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)prodUnitOfPurchDTO.getPrimaryKey()).getId();
        // Binds the lock count held in the DTO, so it must match the count stored in the row.
        deleteBindValues[i++] = prodUnitOfPurchDTO.getLCount();
        break;
      default:
        throw new SQLException("Invalid statement number");
    }
    return deleteBindValues;
  }

}
