package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

/**
 * This class defines a ReasonView.
 *
 * 
 */
public class ReasonView extends BaseValidatorView
{
  /** A new Reason code is being entered if this is true */
  private boolean newRecord;

  /** Primary key of the ReasonDTO being displayed or created */
  private String primaryKey = null;

  /** ReasonDTO Attribute Data */
  private String reasonCode = null;
  /**
   * The discount percentages are kept as the strings entered on the form. This class does no
   * conversion or range check on them.
   */
  private String reasonDescription = null;
  private String reasonType = null;
  private String discountType = null;
  private String reasonDefaultDiscPCT = null;
  private String reasonMinDiscPCT = null;
  private String reasonMaxDiscPCT = null;
  private String groupConstant = null;
  /**
   * The flags start as false, and no method in this class resets them between requests.
   */
  private boolean isRefRequired = false;
  private boolean sign = false;
  private boolean isEmployeeIdRequired = false;
  private boolean extraData = false;
  private boolean resellable = false;
  private boolean isSystem = false;

  /**
   * The reason type DTO is not a form field. It is left out of toString.
   */
  private ReasonTypeDTO reasonTypeDto;

  /**
   * Returns if this is a new record ?
   */
  public boolean isNewRecord()
  {
    // newRecord is a plain flag that a controller sets. Nothing in this class derives it from the
    // primary key.
    return newRecord;
  }

  /**
   * Sets this record as a new record if set to true.
   * @param newRecord new record flag
   */
  public void setNewRecord(boolean newRecord)
  {
    this.newRecord = newRecord;
  }

  /**
   * Get the primary key of the ReasonDTO being displayed
   */
  public String getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * Set the primary key being displayed
   */
  public void setPrimaryKey( String primaryKey )
  {
    // The key is held in string form. This class gives no meaning to a null or empty value.
    this.primaryKey = primaryKey;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getReasonCode()
  {
    return reasonCode;
  }

  /**
   * @param reasonCode The ReasonDTO Attribute Data to set.
   */
  public void setReasonCode(
          String reasonCode)
  {
    this.reasonCode = reasonCode;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getReasonDescription()
  {
    return reasonDescription;
  }

  /**
   * @param reasonDescription The ReasonDTO Attribute Data to set.
   */
  public void setReasonDescription(
          String reasonDescription)
  {
    this.reasonDescription = reasonDescription;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getReasonType()
  {
    return reasonType;
  }

  /**
   * @param reasonType The ReasonDTO Attribute Data to set.
   */
  public void setReasonType(
          String reasonType)
  {
    this.reasonType = reasonType;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getGroupConstant()
  {
    return groupConstant;
  }

  /**
   * @param groupConstant The ReasonDTO Attribute Data to set.
   */
  public void setGroupConstant(String groupConstant)
  {
    this.groupConstant = groupConstant;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getDiscountType()
  {
    return discountType;
  }

  /**
   * @param discountType The ReasonDTO Attribute Data to set.
   */
  public void setDiscountType(String discountType)
  {
    this.discountType = discountType;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getReasonDefaultDiscPCT()
  {
    return reasonDefaultDiscPCT;
  }

  /**
   * @param reasonDefaultDiscPCT The ReasonDTO Attribute Data to set.
   */
  public void setReasonDefaultDiscPCT(
          String reasonDefaultDiscPCT)
  {
    this.reasonDefaultDiscPCT = reasonDefaultDiscPCT;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getReasonMinDiscPCT()
  {
    return reasonMinDiscPCT;
  }

  /**
   * @param reasonMinDiscPCT The ReasonDTO Attribute Data to set.
   */
  public void setReasonMinDiscPCT(
          String reasonMinDiscPCT)
  {
    this.reasonMinDiscPCT = reasonMinDiscPCT;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public String getReasonMaxDiscPCT()
  {
    return reasonMaxDiscPCT;
  }

  /**
   * @param reasonMaxDiscPCT The ReasonDTO Attribute Data to set.
   */
  public void setReasonMaxDiscPCT(
          String reasonMaxDiscPCT)
  {
    this.reasonMaxDiscPCT = reasonMaxDiscPCT;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public boolean getIsRefRequired()
  {
    // The boolean getters use the get prefix, so the bean property names are isRefRequired, sign
    // and so on. Renaming a getter changes the name the form binds to.
    return isRefRequired;
  }

  /**
   * @param isRefRequired The ReasonDTO Attribute Data to set.
   */
  public void setIsRefRequired(
          boolean isRefRequired)
  {
    this.isRefRequired = isRefRequired;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public boolean getSign()
  {
    return sign;
  }

  /**
   * @param sign The ReasonDTO Attribute Data to set.
   */
  public void setSign(
          boolean sign)
  {
    this.sign = sign;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public boolean getIsEmployeeIdRequired()
  {
    return isEmployeeIdRequired;
  }

  /**
   * @param isEmployeeIdRequired The ReasonDTO Attribute Data to set.
   */
  public void setIsEmployeeIdRequired(
          boolean isEmployeeIdRequired)
  {
    this.isEmployeeIdRequired = isEmployeeIdRequired;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public boolean getExtraData()
  {
    return extraData;
  }

  /**
   * @param extraData The ReasonDTO Attribute Data to set.
   */
  public void setExtraData(
          boolean extraData)
  {
    this.extraData = extraData;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public boolean getResellable()
  {
    return resellable;
  }

  /**
   * @param resellable The ReasonDTO Attribute Data to set.
   */
  public void setResellable(
          boolean resellable)
  {
    this.resellable = resellable;
  }

  /**
   * @return Returns the ReasonDTO Attribute Data.
   */
  public boolean getIsSystem()
  {
    return isSystem;
  }

  /**
   * @param isSystem The ReasonDTO Attribute Data to set.
   */
  public void setIsSystem(
          boolean isSystem)
  {
    this.isSystem = isSystem;
  }

  /**
   * Returns the ReasonTypeDTO.
   */
  public ReasonTypeDTO getReasonTypeDto()
  {
    return reasonTypeDto;
  }

  /**
   * Sets the ReasonTypeDTO
   * @param reasonTypeDto dto
   */
  public void setReasonTypeDto( ReasonTypeDTO reasonTypeDto )
  {
    // The DTO is held by reference, so changes made through it are seen by every other holder.
    this.reasonTypeDto = reasonTypeDto;
  }

  /**
   * Override toString to see the data in a human readable format
   *
   * @return a text string representing this class
   */
  @Override
  public String toString()
  {
    // The output lists every form field plus the inherited selectedButton. Null fields print as
    // the text "null".
    String s = "ReasonView";

    s += " primaryKey=" + primaryKey;
    s += " reasonCode=" + reasonCode;
    s += " reasonDescription=" + reasonDescription;
    s += " reasonType=" + reasonType;
    s += " discountType=" + discountType;
    s += " reasonDefaultDiscPCT=" + reasonDefaultDiscPCT;
    s += " reasonMinDiscPCT=" + reasonMinDiscPCT;
    s += " reasonMaxDiscPCT=" + reasonMaxDiscPCT;
    s += " isRefRequired=" + isRefRequired;
    s += " sign=" + sign;
    s += " isEmployeeIdRequired=" + isEmployeeIdRequired;
    s += " extraData=" + extraData;
    s += " resellable=" + resellable;
    s += " isSystem=" + isSystem;
    s += " selectedButton=" + selectedButton;

    return s;
  }

}
