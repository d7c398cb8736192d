/*
 * Identifies a transaction by company code, organisational unit code, till short description and
 * transaction number. The key can be filled from a comma-separated string, from named result set
 * columns or through setters, and getStringRepresentation writes the string form back in the same
 * order the string constructor reads it. equals and hashCode compare all four fields.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public class TransactionPrimaryKey  extends CompoundPrimaryKey
{
  private String organisationalUnitCode = null;
  private String companyCode = null;
  private String tillShortDescription = null;
  private BigDecimal transactionNumber = null;

  public TransactionPrimaryKey() {
  }

  public TransactionPrimaryKey(String pkString) {
    this(new StringTokenizer(pkString, ","));
  }

  /**
   * Tokens are read as company, organisational unit, till, number, so "C1,OU1,T1,42" gives company
   * C1 and number 42; StringTokenizer skips empty tokens, so "C1,,T1,42" runs out of tokens and
   * nextToken throws NoSuchElementException, and a non-numeric fourth token makes the BigDecimal
   * constructor throw NumberFormatException.
   */
  protected TransactionPrimaryKey(StringTokenizer pkTokenizedString) {
    setCompanyCode(pkTokenizedString.nextToken());
    setOrganisationalUnitCode(pkTokenizedString.nextToken());
    setTillShortDescription(pkTokenizedString.nextToken());
    setTransactionNumber(new BigDecimal(pkTokenizedString.nextToken()));
  }

  public String getOrganisationalUnitCode() {
    return organisationalUnitCode;
  }

  public void setOrganisationalUnitCode(String organisationalUnitCode) {
    this.organisationalUnitCode = organisationalUnitCode;
  }

  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  public String getTillShortDescription() {
    return tillShortDescription;
  }

  public void setTillShortDescription(String tillShortDescription) {
    this.tillShortDescription = tillShortDescription;
  }

  public BigDecimal getTransactionNumber() {
    return transactionNumber;
  }

  public void setTransactionNumber(BigDecimal transactionNumber) {
    this.transactionNumber = transactionNumber;
  }

  /**
   * Populate the key fields from the current row of a result set
   */
  public int populateFromResultSet(ResultSet resultSet) throws SQLException {
    // Columns are read by name, so the result set must contain all four of these column labels.
    setCompanyCode(resultSet.getString("ORGU_CODE_CMPY"));
    setOrganisationalUnitCode(resultSet.getString("ORGU_CODE"));
    setTillShortDescription(resultSet.getString("TILL_SHORT_DESC"));
    setTransactionNumber(resultSet.getBigDecimal("TXHD_TXN_NR"));
    return 0;
  }

  public int prepareStatement(PreparedStatement preparedStatement) {
    return 0;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TransactionPrimaryKey)) return false;

    final TransactionPrimaryKey transactionPrimaryKey = (TransactionPrimaryKey)obj;

    // Each field is dereferenced directly, so all four must be set before keys are compared or
    // hashed; BigDecimal.equals is scale sensitive, so transaction numbers 42 and 42.0 do not
    // match.
    if (!companyCode.equals(transactionPrimaryKey.companyCode)) return false;
    if (!organisationalUnitCode.equals(transactionPrimaryKey.organisationalUnitCode)) return false;
    if (!tillShortDescription.equals(transactionPrimaryKey.tillShortDescription)) return false;
    if (!transactionNumber.equals(transactionPrimaryKey.transactionNumber)) return false;
      return true;
  }

  public int hashCode() {
    // Starts at 5, adds the organisational unit hash, then folds in the company, till and number
    // by multiplying by 29 at each step.
    int hashCode = 5;
    hashCode += organisationalUnitCode.hashCode();
    hashCode = 29*hashCode + companyCode.hashCode();
    hashCode = 29*hashCode + tillShortDescription.hashCode();
    hashCode = 29*hashCode + transactionNumber.hashCode();
    return hashCode;
  }

  public String getStringRepresentation() {
    // The field order here must stay company, organisational unit, till, number so that passing
    // the result to the String constructor rebuilds an equal key.
    StringBuffer pkString = new StringBuffer();
    pkString.append(this.getCompanyCode());
    pkString.append(",").append(this.getOrganisationalUnitCode());
    pkString.append(",").append(this.getTillShortDescription());
    pkString.append(",").append(this.getTransactionNumber());
    return pkString.toString();
  }

}
