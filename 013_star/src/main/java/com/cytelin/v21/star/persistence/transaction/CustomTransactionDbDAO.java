/*
 * JDBC DAO for transaction headers. Rows reach createDTO through ResultMapper; createDTO lets the
 * parent read the columns, then rebuilds the key and trims the currency symbol. When a DTO is
 * created, getPrimaryKey for statement 1 fills in a missing transaction number. That number is one
 * above the highest stored for the same organisational unit and till, read with a MAX query on the
 * transaction context's connection. The post-recall hooks are empty, and getChangeXML returns an
 * empty string.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.jdbc.StatementFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextDb;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class CustomTransactionDbDAO extends TransactionDbDAO {

  /**
   * Spring RowMapper that delegates each row to the static createDTO. A PersistenceException
   * becomes an SQLException that keeps only the message text.
   */
  protected final static class ResultMapper implements RowMapper {

    /**
     * Returns null for a null value and otherwise wraps the value in a SimplePrimaryKey.
     */
    protected SimplePrimaryKey simplePrimaryKey( BigDecimal bd ) {
      if (bd == null)
        return null;
      return new SimplePrimaryKey( bd );
    }
    public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException {

      try {
        // This static call resolves to CustomTransactionDbDAO.createDTO, because the nested class
        // sits inside this class.
        return createDTO( resultSet );
      }
      catch (PersistenceException e) {
        throw new SQLException( "Problem populating result: " + e.getMessage() );
      }
    }
  }

  protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException {

    // The parent must build a CustomTransactionDTO here, or the cast throws ClassCastException.
    CustomTransactionDTO transactionDTO = ( CustomTransactionDTO ) TransactionDbDAO.createDTO( rs );

    // The header key has four fields: company, organisational unit, till and transaction number.
    TransactionPrimaryKey pk = new TransactionPrimaryKey();
    pk.setCompanyCode( transactionDTO.getCompanyCode() );
    pk.setOrganisationalUnitCode( transactionDTO.getOrganisationalUnitCode());
    pk.setTillShortDescription( transactionDTO.getTillShortDescription() );
    pk.setTransactionNumber( transactionDTO.getTransactionNumber() );

    transactionDTO.setPrimaryKey( null );
    transactionDTO.setPrimaryKey( pk );
    // The current and old keys are the same instance.
    transactionDTO.setOldPrimaryKey( pk );

    // Trim surrounding spaces from currency symbol
    String currencySymbol = transactionDTO.getCurrencySymbol();

    // A null symbol is left as it is. A padded value such as " GBP " becomes "GBP".
    if( currencySymbol != null ) {
      transactionDTO.setCurrencySymbol( currencySymbol.trim() );
    }

    transactionDTO.setLoaded();

    return transactionDTO;
  }

  /**
   * Create a row mapper that builds custom transaction DTOs
   *
   * @return an appropriate row mapper
   * @throws SQLException
   * @throws PersistenceException
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    // A new mapper is made on each call; it holds no state.
    return new CustomTransactionDbDAO.ResultMapper();
  }

  public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {
    return "";
  }

  /**
   * Only statement number 1 is handled; any other number throws a PersistenceException.
   */
  protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException {

    switch (statementNumber) {
    case 1:
      CustomTransactionDTO transactionDTO = ( CustomTransactionDTO ) dto;

      // if transaction number not provided, obtain next value from database
      if (transactionDTO.transactionNumber == null) {
        BigDecimal last = getLastTransactionNumber( transactionContext, transactionDTO.getOrganisationalUnitCode(), transactionDTO.getTillShortDescription() );
        // no transaction yet for this till
        if (last == null) {
          last = Constants.ZERO;
        }
        transactionDTO.setTransactionNumber( last.add( Constants.ONE ) );
      }

      // The key is built after the number is assigned, so it carries either the given number or
      // the derived one.
      TransactionPrimaryKey primaryKey = new TransactionPrimaryKey();
      primaryKey.setOrganisationalUnitCode( transactionDTO.getOrganisationalUnitCode() );
      primaryKey.setCompanyCode( transactionDTO.getCompanyCode() );
      primaryKey.setTillShortDescription( transactionDTO.getTillShortDescription() );
      primaryKey.setTransactionNumber( transactionDTO.getTransactionNumber() );

      return primaryKey;

    default:
      throw new PersistenceException( "Invalid statement number" );
    }
  }

  /**
   * Gets the lastTransactionNumber attribute of the CustomTransactionDbDAO object
   *
   * @param transactionContext Transaction Context
   * @param organisationalUnitCode Organisational Unit Code
   * @param tillShortDescription Till Short Description
   * @return The lastTransactionNumber value
   * @exception PersistenceException Persistence exception
   */
  private BigDecimal getLastTransactionNumber( ITransactionContext transactionContext, String organisationalUnitCode, String tillShortDescription )
    throws PersistenceException {
    // The connection comes from the context cast to TransactionContextDb, and it is not released
    // here. Any other context type fails the cast; the catch below then wraps that failure.
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      conn = ( ( TransactionContextDb ) transactionContext ).getConnection();

      String sql = getLastTransactionNumberStatement();

      // A scroll-insensitive result set lets rs.first() be used to position on the single
      // aggregate row.
      ps = StatementFactory.getInstance().prepareStatement( sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, conn, this );
      populateGetLastTransactionNumberStatement( ps, organisationalUnitCode, tillShortDescription );
      rs = ps.executeQuery();
      // An aggregate query returns one row even when no rows match, so this branch is reached only
      // when the result set has no first row.
      if (!rs.first()) {
        return null;
      }
      return rs.getBigDecimal( 1 );
    }
    catch (Exception sqle) {
      log.error( "Caught Exception", sqle );

      throw new PersistenceException( "Caught exception", sqle );
    }
    finally {
      releaseResources( null, ps, null );
    }
  }

  private String getLastTransactionNumberStatement() {
    // The two placeholders are organisational unit first and till second.
    // populateGetLastTransactionNumberStatement binds them in that order.
    return "select MAX(TXHD_TXN_NR) FROM TXN_HEADER WHERE ORGU_CODE = ? AND TILL_SHORT_DESC = ?";
  }

  private void populateGetLastTransactionNumberStatement( PreparedStatement ps, String organisationalUnitCode, String tillShortDescription  )
    throws SQLException {
    ps.setString( 1, organisationalUnitCode );
    ps.setString( 2, tillShortDescription );
  }

  /**
   * This recall hook and those that follow are empty overrides, so nothing extra runs after a
   * recall change.
   */
  @Override
  protected void postRecallTransactionDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal publishId, BigDecimal newTransactionNumber, boolean voidNewTransaction, String tillShortDescription, BigDecimal transactionNumber ){
	  
  }

  @Override
  protected void postRecallTransactionDiscountsDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionETopUpsDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionMediasDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionPointsDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionServicesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionStatusesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionStockTransfersDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionTaxesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }
}
