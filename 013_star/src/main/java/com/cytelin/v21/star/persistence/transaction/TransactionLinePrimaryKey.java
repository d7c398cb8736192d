package com.cytelin.v21.star.persistence.transaction;

import java.math.BigDecimal;
import java.util.StringTokenizer;

/**
 * A subclass of TransactionPrimaryKey that adds the transaction line number.
 */
public class TransactionLinePrimaryKey extends TransactionPrimaryKey {

  /**
   * Declaration for ID
   */
  private java.math.BigDecimal transactionLineNumber = null;


  /**
   * Blank Constructor
   */
  public TransactionLinePrimaryKey() {
  }

  /**
   * Constructor that can pass in a string representation of this primary key, with the values separated by commas.
   * This constructor is useful when converting Strings to primary key objects.
   *
   * @param strValue The string representation of the primary key.
   * @see TransactionLinePrimaryKey#TransactionLinePrimaryKey(java.util.StringTokenizer)
   */
  public TransactionLinePrimaryKey(String strValue) {
    // Values are split on commas. StringTokenizer drops empty tokens, so an empty value, or one
    // containing a comma, shifts every later field.
    this(new StringTokenizer(strValue, ","));
  }

  /**
   * Constructor that can fill this key with a string representation.
   *
   * The superclass reads its values first; the next token is the transaction line number.
   *
   * @param tokenizer The StringTokenizer with the contents for this primary key.
   * @see TransactionLinePrimaryKey#TransactionLinePrimaryKey(java.lang.String)
   */
  protected TransactionLinePrimaryKey(StringTokenizer tokenizer) {
    // The superclass must consume exactly its own tokens first, and the next token is then the
    // line number. For example, the superclass fields followed by ",3" give line number 3. A
    // missing token raises NoSuchElementException and a non-numeric one raises
    // NumberFormatException.
    super(tokenizer);
    setTransactionLineNumber(new java.math.BigDecimal(tokenizer.nextToken()));
  }


  /**
   * This method returns the value of the field TransactionLineNumber
   */
  public java.math.BigDecimal getTransactionLineNumber() {
    return transactionLineNumber;
  }


  /**
   * This method sets the value for the field TransactionLineNumber
   */
  public void setTransactionLineNumber(java.math.BigDecimal transactionLineNumber) {
    this.transactionLineNumber = transactionLineNumber;
  }

  /**
   * This method checks two Subclass CompoundPrimaryKeys for equality - equality meaning the super primary keys are equal,
   * and the declarations are equal.
   * @param obj The object to check equality for
   * @return boolean indicating equality.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {return true;}
    if (!(obj instanceof TransactionLinePrimaryKey)) {return false;}
    // Superclass fields are compared first, and the line number is checked only after they match.
    if (! super.equals(obj)) {return false;}

    final TransactionLinePrimaryKey pk = (TransactionLinePrimaryKey) obj;
    // transactionLineNumber must be non-null here and in hashCode, because both call methods on it
    // directly. BigDecimal.equals treats 3 and 3.0 as different keys.
    if (! transactionLineNumber.equals(pk.transactionLineNumber)) {return false;}

    return true;
  }

  /**
   * Calculates the hashcode based on the superclass and the declarations.
   * @return The hashcode for this object.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29 * result + transactionLineNumber.hashCode();
    return result;
  }



  /**
   * Returns String representation of this primary key in the format: declaration seperated by comma's.
   * @return String representation of this primary key.
   */
  @Override
  public String getStringRepresentation() {
    StringBuffer sb = new StringBuffer();
    sb.append(super.getStringRepresentation());
    // The line number is appended last, matching the order in which the StringTokenizer
    // constructor reads tokens. A superclass string S therefore becomes "S,3" and parses back to
    // the same key.
    sb.append(",").append(getTransactionLineNumber());
    return sb.toString();
  }



}
