package com.cytelin.v21.star2.persistence.validationcode;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * (Validation Code Data Transfer Object)
 */
public interface IValidationCodeDTO extends IPersistenceEntity {

  /**
   * Returns the code
   *
   * @return the code
   */
  public String getCode();

  /**
   * Sets the code
   *
   * @param code the code to set
   */
  public void setCode(String code);

  /**
   * Returns the description
   *
   * @return the description
   */
  public String getDescription();

  /**
   * Sets the description
   *
   * @param description the description to set
   */
  public void setDescription(String description);

  /**
   * Returns the sequence number
   *
   * @return the sequence number
   */
  public Integer getSeqNo();

  /**
   * Sets the sequence number. The Integer type allows null.
   */
  public void setSeqNo(Integer seqNo);

  /**
   * Returns the constant
   *
   * @return the constant
   */
  public Integer getConstant();

  /**
   * Sets the constant. The Integer type allows null.
   */
  public void setConstant(Integer constant);

}
