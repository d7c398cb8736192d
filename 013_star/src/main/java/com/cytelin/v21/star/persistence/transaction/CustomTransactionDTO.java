/*
 * Transaction DTO that adds a raw collection of transaction lines to the inherited fields. It
 * overrides toString to print most fields with their current and old values side by side.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;

import java.util.Collection;

public class CustomTransactionDTO extends TransactionDTO {

  /**
   * The field is not initialised, so getTransactionLines returns null until setTransactionLines is
   * called. The setter stores the reference it is given.
   */
  protected Collection transactionLines;

  /**
   * Creates a new instance of CustomTransactionDTO
   *
   * @throws BOException if the DTO cannot be created
   */
  public CustomTransactionDTO() throws BOException {
    super();
  }

  /**
   * Returns the transactionLines of this transactionDTO.
   *
   * @return The transactionLines value
   */
  public Collection getTransactionLines() {
    return transactionLines;
  }

  /**
   * Sets the transactionLines for this transactionDTO.
   *
   * @param transactionLines The new transactionLines value
   */
  public void setTransactionLines( Collection transactionLines ) {
    this.transactionLines = transactionLines;
  }



  /**
   * Each field prints as "name=current (old)". For example, a companyCode changed from "B" to "A"
   * prints " companyCode=A (B)". The transaction lines, action and modified flag have no old
   * value. The text always starts with "TransactionDTO", whatever the runtime class is.
   */
  public String toString() {
    StringBuffer s = new StringBuffer( "TransactionDTO" );
    s.append( " primaryKey=" ).append( getPrimaryKey( ) ).append( " (" ).append( getOldPrimaryKey( ) ).append( ")" );
    s.append( " organisationalUnitCode=" ).append( getOrganisationalUnitCode( ) ).append( " (" ).append( getOldOrganisationalUnitCode( ) ).append( ")" );
    s.append( " companyCode=" ).append( getCompanyCode( ) ).append( " (" ).append( getOldCompanyCode( ) ).append( ")" );
    s.append( " tillShortDescription=" ).append( getTillShortDescription( ) ).append( " (" ).append( getOldTillShortDescription( ) ).append( ")" );
    // The collection is appended through its own toString, so its elements' toString values appear
    // inline, or "null" when the collection was never set.
    s.append( " transactionLines=" ).append( getTransactionLines( ) );
    s.append( " transactionNumber=" ).append( getTransactionNumber( ) ).append( " (" ).append( getOldTransactionNumber( ) ).append( ")" );
    s.append( " transactionType=" ).append( getTransactionType( ) ).append( " (" ).append( getOldTransactionType( ) ).append( ")" );
    s.append( " transactionState=" ).append( getTransactionState( ) ).append( " (" ).append( getOldTransactionState( ) ).append( ")" );
    s.append( " totalValue=" ).append( getTotalValue( ) ).append( " (" ).append( getOldTotalValue( ) ).append( ")" );
    s.append( " startDate=" ).append( getStartDate( ) ).append( " (" ).append( getOldStartDate( ) ).append( ")" );
    s.append( " operatorCode=" ).append( getOperatorCode( ) ).append( " (" ).append( getOldOperatorCode( ) ).append( ")" );
    s.append( " publishId=" ).append( getPublishId( ) ).append( " (" ).append( getOldPublishId( ) ).append( ")" );
    s.append( " lCount=" ).append( getLCount( ) ).append( " (" ).append( getOldLCount( ) ).append( ")" );
    s.append(" dtoAction=").append( getAction() );
    s.append(" dtoModified=").append( isModified() );
    return s.toString();
    }
}
