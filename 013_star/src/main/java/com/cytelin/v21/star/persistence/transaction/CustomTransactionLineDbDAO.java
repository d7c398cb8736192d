/*
 * JDBC DAO for transaction lines. createDTO reads eleven columns by position into a new DTO. For
 * create statement 1, populateCreateStatement asks getNextTransactionLineNumber for the next
 * detail number within the transaction. That number is one above the stored maximum, or zero when
 * there are no lines. The method then stores the key and a zero lCount on the DTO and binds ten
 * parameters. The recall hooks are empty, and getChangeXML returns an empty string.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.jdbc.StatementFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextDb;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC Data Access implementation for <code>TransactionLineDTO</code> objects.
 */
public class CustomTransactionLineDbDAO extends TransactionLineDbDAO {

  /**
   * Columns are read by position, 1 to 11, so the query's select list must keep this order.
   * Quantity and detail type use getInt, which turns SQL NULL into 0. No primary key is set on the
   * DTO here.
   */
  protected static  PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException {
    TransactionLineDTO transactionLineDTO = TransactionLineDTOHome.create();
    transactionLineDTO.organisationalUnitCode = rs.getString( 1 );
    transactionLineDTO.companyCode = rs.getString( 2 );
    transactionLineDTO.tillShortDescription = rs.getString( 3 );
    transactionLineDTO.transactionNumber = rs.getBigDecimal( 4 );
    transactionLineDTO.transactionLineNumber = rs.getBigDecimal( 5 );
    transactionLineDTO.receiptDescription = rs.getString( 6 );
    transactionLineDTO.skuCode = rs.getString( 7 );
    transactionLineDTO.quantitySold = rs.getInt( 8 );
    transactionLineDTO.priceSold = rs.getBigDecimal( 9 );
    transactionLineDTO.transactionDetailType = rs.getInt( 10 );
    transactionLineDTO.lCount = rs.getBigDecimal( 11 );
    return transactionLineDTO;
  }

  public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {
    return "";
  }

  /**
   * Only statement number 1 is handled; any other number throws a PersistenceException.
   */
  public void populateCreateStatement( ITransactionContext transactionContext, PreparedStatement ps, PersistenceEntity dto, int statementNumber )
      throws SQLException, UnsupportedMethodException, PersistenceException {
    int i;

    switch ( statementNumber ) {
    case 1:
      TransactionLineDTO transactionLineDTO = ( TransactionLineDTO ) dto;

      // fetch next transaction line number and set it as the new line's key
      i = 0;
      // The returned key holds organisational unit, till, transaction number and the new line
      // number. The company code is added on the next line.
      TransactionLinePrimaryKey primaryKey = getNextTransactionLineNumber(
        transactionContext, transactionLineDTO.getOrganisationalUnitCode(), transactionLineDTO.getTillShortDescription(),
        transactionLineDTO.getTransactionNumber() );

      primaryKey.setCompanyCode( transactionLineDTO.companyCode );
      transactionLineDTO.primaryKey = primaryKey;
      // lCount is reset to zero on every create and bound as the last parameter.
      transactionLineDTO.lCount = Constants.ZERO;

      // Ten parameters are bound in this order: organisational unit, company, till, transaction
      // number, line number, SKU, quantity, price, detail type and lCount. The receipt description
      // read by createDTO is not bound.
      ps.setString( ++i, primaryKey.getOrganisationalUnitCode() );
      ps.setString( ++i, primaryKey.getCompanyCode() );
      ps.setString( ++i, primaryKey.getTillShortDescription() );
      ps.setBigDecimal( ++i, primaryKey.getTransactionNumber() );
      ps.setBigDecimal( ++i, primaryKey.getTransactionLineNumber() );
      ps.setString( ++i, transactionLineDTO.skuCode );
      ps.setInt( ++i, transactionLineDTO.quantitySold );
      ps.setBigDecimal( ++i, transactionLineDTO.priceSold );
      ps.setInt( ++i, transactionLineDTO.transactionDetailType );
      ps.setBigDecimal( ++i, transactionLineDTO.lCount );
      break;

    default:
      throw new PersistenceException( "Invalid statement number" );
    }
  }

  /**
   * For example, a stored maximum of 3 gives line number 4. A transaction with no lines yields SQL
   * NULL and gives 0, so line numbers start at zero while transaction numbers start at one.
   */
  private TransactionLinePrimaryKey getNextTransactionLineNumber(
      ITransactionContext transactionContext, String organisationalUnitCode, String tillShortDescription, BigDecimal transactionNumber )
          throws PersistenceException {

    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      conn = ( ( TransactionContextDb ) transactionContext ).getConnection();

      String sql = getLastTransactionDetailNumberStatement();

      ps = StatementFactory.getInstance().prepareStatement( sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, conn, this );
      populateGetLastTransactionNumberStatement( ps, organisationalUnitCode, tillShortDescription, transactionNumber );

      rs = ps.executeQuery();
      // The aggregate query normally returns one row, so null comes back only when the result set
      // has no first row.
      if (!rs.first()) {
        return null;
      }

      BigDecimal lastTxnDetailNumber = rs.getBigDecimal( 1 );
      BigDecimal nextTxnDetailNumber = null;
      if( lastTxnDetailNumber == null ) {
        nextTxnDetailNumber = Constants.ZERO;
      }
      else {
        nextTxnDetailNumber = lastTxnDetailNumber.add( Constants.ONE );
      }

        // The key is built without a company code; populateCreateStatement sets it.
        TransactionLinePrimaryKey pk = new TransactionLinePrimaryKey();
        pk.setOrganisationalUnitCode( organisationalUnitCode );
        pk.setTillShortDescription( tillShortDescription );
        pk.setTransactionNumber( transactionNumber );
        pk.setTransactionLineNumber( nextTxnDetailNumber );

        return pk;

    }
    catch (Exception sqle) {
      log.error( "Caught Exception", sqle );

      throw new PersistenceException( "Caught exception", sqle );
    }
    finally {
      // The statement and the result set are released here. The connection stays with the
      // transaction context.
      releaseResources( null, ps, rs );
    }
  }

  private String getLastTransactionDetailNumberStatement() {
     // The three placeholders are organisational unit, till and transaction number, matching the
     // binding helper below.
     return "select MAX(TXDE_DETAIL_NR) from TXN_DETAIL where ORGU_CODE = ? and TILL_SHORT_DESC = ? and TXHD_TXN_NR = ?";
  }

  /**
   * Binds three parameters, with the transaction number third as a BigDecimal, for the
   * detail-number query.
   */
  private void populateGetLastTransactionNumberStatement(
      PreparedStatement ps, String organisationalUnitCode, String tillShortDescription, BigDecimal transactionNumber )
      throws SQLException {
    ps.setString( 1, organisationalUnitCode );
    ps.setString( 2, tillShortDescription );
    ps.setBigDecimal( 3, transactionNumber );
  }

  /**
   * This recall hook and those that follow are empty overrides, so nothing extra runs after a
   * recall change.
   */
  @Override
  protected void postRecallTransactionLinesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionLineDiscountsDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber ){

  }

  @Override
  protected void postRecallTransactionLineServicesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

  @Override
  protected void postRecallTransactionLineTaxesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){

  }

}
