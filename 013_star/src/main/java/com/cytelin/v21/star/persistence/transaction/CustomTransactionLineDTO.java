package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;

import java.util.Collection;

/**
 * Transaction line DTO that also carries its information lines. The collection is held by
 * reference and stays null until it is set.
 */
public class CustomTransactionLineDTO extends TransactionLineDTO {

  protected Collection informationLines;

  public CustomTransactionLineDTO() throws BOException {
    super();
  }

  /**
   * Returns the information lines of this transaction line.
   * @return the information lines
   */
  public Collection getInformationLines() {
    return informationLines;
  }

  /**
   * Sets the information lines of this transaction line.
   * @param informationLines the new information lines
   */
  public void setInformationLines(Collection informationLines ) {
    this.informationLines = informationLines;
  }

}
