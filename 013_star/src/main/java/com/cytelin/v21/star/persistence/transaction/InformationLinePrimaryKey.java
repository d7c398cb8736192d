package com.cytelin.v21.star.persistence.transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * A subclass of TransactionLinePrimaryKey that adds the sequence number of the information line.
 */
public class InformationLinePrimaryKey extends TransactionLinePrimaryKey {

  /**
   * Declaration for INFL_SEQUENCE_NR
   */
  private java.math.BigDecimal sequenceNumber = null;

  /**
   * Blank Constructor
   */
  public InformationLinePrimaryKey() {
  }

  /**
   * Constructor that can pass in a string representation of this primary key, with the values
   * separated by commas, as given by getStringRepresentation.
   */
  public InformationLinePrimaryKey(String strValue) {
    this(new StringTokenizer(strValue, ","));
  }

  /**
   * The superclass reads its values first; the next token is the sequence number.
   */
  protected InformationLinePrimaryKey(StringTokenizer tokenizer) {
    super(tokenizer);
    setSequenceNumber(new java.math.BigDecimal(tokenizer.nextToken()));
  }

  public java.math.BigDecimal getSequenceNumber() {
    return sequenceNumber;
  }

  public void setSequenceNumber(java.math.BigDecimal sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  /**
   * Reads the key columns by name, so the column order of the row does not matter, and consumes
   * no positional columns.
   */
  public int populateFromResultSet(ResultSet resultSet) throws SQLException {
    super.populateFromResultSet(resultSet);
    setTransactionLineNumber(resultSet.getBigDecimal("TXDE_DETAIL_NR"));
    setSequenceNumber(resultSet.getBigDecimal("INFL_SEQUENCE_NR"));
    return 0;
  }

  public boolean equals(Object obj) {
    if (this == obj) {return true;}
    if (!(obj instanceof InformationLinePrimaryKey)) {return false;}
    if (! super.equals(obj)) {return false;}

    final InformationLinePrimaryKey pk = (InformationLinePrimaryKey) obj;
    if (! sequenceNumber.equals(pk.sequenceNumber)) {return false;}

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    result = 29 * result + sequenceNumber.hashCode();
    return result;
  }

  public String getStringRepresentation() {
    StringBuffer sb = new StringBuffer();
    sb.append(super.getStringRepresentation());
    sb.append(",").append(getSequenceNumber());
    return sb.toString();
  }
}
