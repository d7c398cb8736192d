package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Holds refund, void and return totals, with loginName, knownAs and date, as a persistence entity.
 * Every property is a String, so quantities, values and the date are compared as text: "1.0" and
 * "1.00" are different values to equals. Each property has a current field and an old_ field, and
 * only the current fields take part in equals and hashCode.
 */
public class RefundsAndVoidsReportOperatorDTO extends PersistenceEntityImpl
{

  /**
   * Fields are protected, so a subclass can assign them directly, which skips the setModified call
   * made by the public setters. Adding a property means adding a field, its old_ field, four
   * accessors, and matching entries in toString, hashCode and equals.
   */
  protected String totalPostVoidValue;
  /** Holds old value of property totalPostVoidValue. */
  protected String old_totalPostVoidValue;

  protected String totalVoidValue;
  /** Holds old value of property totalVoidValue. */
  protected String old_totalVoidValue;

  protected String totalRefundValue;
  /** Holds old value of property totalRefundValue. */
  protected String old_totalRefundValue;

  protected String loginName;
  /** Holds old value of property loginName. */
  protected String old_loginName;

  protected String totalReturnItemQty;
  /** Holds old value of property totalReturnItemQty. */
  protected String old_totalReturnItemQty;

  protected String totalReturnItemValue;
  /** Holds old value of property totalReturnItemValue. */
  protected String old_totalReturnItemValue;

  protected String totalVoidItemQty;
  /** Holds old value of property totalVoidItemQty. */
  protected String old_totalVoidItemQty;

  protected String knownAs;
  /** Holds old value of property knownAs. */
  protected String old_knownAs;

  protected String totalPostVoidQty;
  /** Holds old value of property totalPostVoidQty. */
  protected String old_totalPostVoidQty;

  protected String totalVoidQty;
  /** Holds old value of property totalVoidQty. */
  protected String old_totalVoidQty;

  protected String totalRefundQty;
  /** Holds old value of property totalRefundQty. */
  protected String old_totalRefundQty;

  protected String totalVoidItemValue;
  /** Holds old value of property totalVoidItemValue. */
  protected String old_totalVoidItemValue;

  protected String date;
  /** Holds old value of property date. */
  protected String old_date;

  /**
   * Package-private and without parameters. create() in RefundsAndVoidsReportOperatorDTOHome
   * builds instances reflectively through a no-argument constructor, and a subclass registered
   * there reaches this one through its own constructor.
   */
  RefundsAndVoidsReportOperatorDTO() throws BOException
  {
  }

  /** Getter for property totalPostVoidValue.
        * @return Value of property totalPostVoidValue.
        */
  public String getTotalPostVoidValue()
  {
    return totalPostVoidValue;
  }

  /** Setter for property totalPostVoidValue.
        * @param totalPostVoidValue New value of property totalPostVoidValue.
        */
  public void setTotalPostVoidValue(final String totalPostVoidValue)
  {
    // setModified receives the value being replaced and then the new one, so it must run before
    // the field is overwritten. If the two lines were swapped, both arguments would be the new
    // value. Every current-value setter in this class follows the same order.
    setModified(this.totalPostVoidValue, totalPostVoidValue);
    this.totalPostVoidValue = totalPostVoidValue;
  }

  /** Getter for property old_totalPostVoidValue.
        * @return Value of property old_totalPostVoidValue.
        */
  public String getOldTotalPostVoidValue()
  {
    return old_totalPostVoidValue;
  }

  /** Setter for property old_totalPostVoidValue.
        * @param totalPostVoidValue New value of property old_totalPostVoidValue.
        */
  public void setOldTotalPostVoidValue(final String totalPostVoidValue)
  {
    // The old-value setters only assign. Unlike the setters for current values, they never call
    // setModified.
    this.old_totalPostVoidValue = totalPostVoidValue;
  }

  /** Getter for property totalVoidValue.
        * @return Value of property totalVoidValue.
        */
  public String getTotalVoidValue()
  {
    return totalVoidValue;
  }

  /** Setter for property totalVoidValue.
        * @param totalVoidValue New value of property totalVoidValue.
        */
  public void setTotalVoidValue(final String totalVoidValue)
  {
    setModified(this.totalVoidValue, totalVoidValue);
    this.totalVoidValue = totalVoidValue;
  }

  /** Getter for property old_totalVoidValue.
        * @return Value of property old_totalVoidValue.
        */
  public String getOldTotalVoidValue()
  {
    return old_totalVoidValue;
  }

  /** Setter for property old_totalVoidValue.
        * @param totalVoidValue New value of property old_totalVoidValue.
        */
  public void setOldTotalVoidValue(final String totalVoidValue)
  {
    this.old_totalVoidValue = totalVoidValue;
  }

  /** Getter for property totalRefundValue.
        * @return Value of property totalRefundValue.
        */
  public String getTotalRefundValue()
  {
    return totalRefundValue;
  }

  /** Setter for property totalRefundValue.
        * @param totalRefundValue New value of property totalRefundValue.
        */
  public void setTotalRefundValue(final String totalRefundValue)
  {
    setModified(this.totalRefundValue, totalRefundValue);
    this.totalRefundValue = totalRefundValue;
  }

  /** Getter for property old_totalRefundValue.
        * @return Value of property old_totalRefundValue.
        */
  public String getOldTotalRefundValue()
  {
    return old_totalRefundValue;
  }

  /** Setter for property old_totalRefundValue.
        * @param totalRefundValue New value of property old_totalRefundValue.
        */
  public void setOldTotalRefundValue(final String totalRefundValue)
  {
    this.old_totalRefundValue = totalRefundValue;
  }

  /** Getter for property loginName.
        * @return Value of property loginName.
        */
  public String getLoginName()
  {
    return loginName;
  }

  /** Setter for property loginName.
        * @param loginName New value of property loginName.
        */
  public void setLoginName(final String loginName)
  {
    setModified(this.loginName, loginName);
    this.loginName = loginName;
  }

  /** Getter for property old_loginName.
        * @return Value of property old_loginName.
        */
  public String getOldLoginName()
  {
    return old_loginName;
  }

  /** Setter for property old_loginName.
        * @param loginName New value of property old_loginName.
        */
  public void setOldLoginName(final String loginName)
  {
    this.old_loginName = loginName;
  }

  /** Getter for property totalReturnItemQty.
        * @return Value of property totalReturnItemQty.
        */
  public String getTotalReturnItemQty()
  {
    return totalReturnItemQty;
  }

  /** Setter for property totalReturnItemQty.
        * @param totalReturnItemQty New value of property totalReturnItemQty.
        */
  public void setTotalReturnItemQty(final String totalReturnItemQty)
  {
    setModified(this.totalReturnItemQty, totalReturnItemQty);
    this.totalReturnItemQty = totalReturnItemQty;
  }

  /** Getter for property old_totalReturnItemQty.
        * @return Value of property old_totalReturnItemQty.
        */
  public String getOldTotalReturnItemQty()
  {
    return old_totalReturnItemQty;
  }

  /** Setter for property old_totalReturnItemQty.
        * @param totalReturnItemQty New value of property old_totalReturnItemQty.
        */
  public void setOldTotalReturnItemQty(final String totalReturnItemQty)
  {
    this.old_totalReturnItemQty = totalReturnItemQty;
  }

  /** Getter for property totalReturnItemValue.
        * @return Value of property totalReturnItemValue.
        */
  public String getTotalReturnItemValue()
  {
    return totalReturnItemValue;
  }

  /** Setter for property totalReturnItemValue.
        * @param totalReturnItemValue New value of property totalReturnItemValue.
        */
  public void setTotalReturnItemValue(final String totalReturnItemValue)
  {
    setModified(this.totalReturnItemValue, totalReturnItemValue);
    this.totalReturnItemValue = totalReturnItemValue;
  }

  /** Getter for property old_totalReturnItemValue.
        * @return Value of property old_totalReturnItemValue.
        */
  public String getOldTotalReturnItemValue()
  {
    return old_totalReturnItemValue;
  }

  /** Setter for property old_totalReturnItemValue.
        * @param totalReturnItemValue New value of property old_totalReturnItemValue.
        */
  public void setOldTotalReturnItemValue(final String totalReturnItemValue)
  {
    this.old_totalReturnItemValue = totalReturnItemValue;
  }

  /** Getter for property totalVoidItemQty.
        * @return Value of property totalVoidItemQty.
        */
  public String getTotalVoidItemQty()
  {
    return totalVoidItemQty;
  }

  /** Setter for property totalVoidItemQty.
        * @param totalVoidItemQty New value of property totalVoidItemQty.
        */
  public void setTotalVoidItemQty(final String totalVoidItemQty)
  {
    setModified(this.totalVoidItemQty, totalVoidItemQty);
    this.totalVoidItemQty = totalVoidItemQty;
  }

  /** Getter for property old_totalVoidItemQty.
        * @return Value of property old_totalVoidItemQty.
        */
  public String getOldTotalVoidItemQty()
  {
    return old_totalVoidItemQty;
  }

  /** Setter for property old_totalVoidItemQty.
        * @param totalVoidItemQty New value of property old_totalVoidItemQty.
        */
  public void setOldTotalVoidItemQty(final String totalVoidItemQty)
  {
    this.old_totalVoidItemQty = totalVoidItemQty;
  }

  /** Getter for property knownAs.
        * @return Value of property knownAs.
        */
  public String getKnownAs()
  {
    return knownAs;
  }

  /** Setter for property knownAs.
        * @param knownAs New value of property knownAs.
        */
  public void setKnownAs(final String knownAs)
  {
    setModified(this.knownAs, knownAs);
    this.knownAs = knownAs;
  }

  /** Getter for property old_knownAs.
        * @return Value of property old_knownAs.
        */
  public String getOldKnownAs()
  {
    return old_knownAs;
  }

  /** Setter for property old_knownAs.
        * @param knownAs New value of property old_knownAs.
        */
  public void setOldKnownAs(final String knownAs)
  {
    this.old_knownAs = knownAs;
  }

  /** Getter for property totalPostVoidQty.
        * @return Value of property totalPostVoidQty.
        */
  public String getTotalPostVoidQty()
  {
    return totalPostVoidQty;
  }

  /** Setter for property totalPostVoidQty.
        * @param totalPostVoidQty New value of property totalPostVoidQty.
        */
  public void setTotalPostVoidQty(final String totalPostVoidQty)
  {
    setModified(this.totalPostVoidQty, totalPostVoidQty);
    this.totalPostVoidQty = totalPostVoidQty;
  }

  /** Getter for property old_totalPostVoidQty.
        * @return Value of property old_totalPostVoidQty.
        */
  public String getOldTotalPostVoidQty()
  {
    return old_totalPostVoidQty;
  }

  /** Setter for property old_totalPostVoidQty.
        * @param totalPostVoidQty New value of property old_totalPostVoidQty.
        */
  public void setOldTotalPostVoidQty(final String totalPostVoidQty)
  {
    this.old_totalPostVoidQty = totalPostVoidQty;
  }

  /** Getter for property totalVoidQty.
        * @return Value of property totalVoidQty.
        */
  public String getTotalVoidQty()
  {
    return totalVoidQty;
  }

  /** Setter for property totalVoidQty.
        * @param totalVoidQty New value of property totalVoidQty.
        */
  public void setTotalVoidQty(final String totalVoidQty)
  {
    setModified(this.totalVoidQty, totalVoidQty);
    this.totalVoidQty = totalVoidQty;
  }

  /** Getter for property old_totalVoidQty.
        * @return Value of property old_totalVoidQty.
        */
  public String getOldTotalVoidQty()
  {
    return old_totalVoidQty;
  }

  /** Setter for property old_totalVoidQty.
        * @param totalVoidQty New value of property old_totalVoidQty.
        */
  public void setOldTotalVoidQty(final String totalVoidQty)
  {
    this.old_totalVoidQty = totalVoidQty;
  }

  /** Getter for property totalRefundQty.
        * @return Value of property totalRefundQty.
        */
  public String getTotalRefundQty()
  {
    return totalRefundQty;
  }

  /** Setter for property totalRefundQty.
        * @param totalRefundQty New value of property totalRefundQty.
        */
  public void setTotalRefundQty(final String totalRefundQty)
  {
    setModified(this.totalRefundQty, totalRefundQty);
    this.totalRefundQty = totalRefundQty;
  }

  /** Getter for property old_totalRefundQty.
        * @return Value of property old_totalRefundQty.
        */
  public String getOldTotalRefundQty()
  {
    return old_totalRefundQty;
  }

  /** Setter for property old_totalRefundQty.
        * @param totalRefundQty New value of property old_totalRefundQty.
        */
  public void setOldTotalRefundQty(final String totalRefundQty)
  {
    this.old_totalRefundQty = totalRefundQty;
  }

  /** Getter for property totalVoidItemValue.
        * @return Value of property totalVoidItemValue.
        */
  public String getTotalVoidItemValue()
  {
    return totalVoidItemValue;
  }

  /** Setter for property totalVoidItemValue.
        * @param totalVoidItemValue New value of property totalVoidItemValue.
        */
  public void setTotalVoidItemValue(final String totalVoidItemValue)
  {
    setModified(this.totalVoidItemValue, totalVoidItemValue);
    this.totalVoidItemValue = totalVoidItemValue;
  }

  /** Getter for property old_totalVoidItemValue.
        * @return Value of property old_totalVoidItemValue.
        */
  public String getOldTotalVoidItemValue()
  {
    return old_totalVoidItemValue;
  }

  /** Setter for property old_totalVoidItemValue.
        * @param totalVoidItemValue New value of property old_totalVoidItemValue.
        */
  public void setOldTotalVoidItemValue(final String totalVoidItemValue)
  {
    this.old_totalVoidItemValue = totalVoidItemValue;
  }

  /** Getter for property date.
        * @return Value of property date.
        */
  public String getDate()
  {
    return date;
  }

  /** Setter for property date.
        * @param date New value of property date.
        */
  public void setDate(final String date)
  {
    setModified(this.date, date);
    this.date = date;
  }

  /** Getter for property old_date.
        * @return Value of property old_date.
        */
  public String getOldDate()
  {
    return old_date;
  }

  /** Setter for property old_date.
        * @param date New value of property old_date.
        */
  public void setOldDate(final String date)
  {
    this.old_date = date;
  }

  /**
   * Each property prints as "name=current (old)". A null field prints as the text null, because
   * StringBuffer.append writes it that way.
   */
  public String toString()
  {
    StringBuffer s = new StringBuffer("RefundsAndVoidsReportOperatorDTO");
    s.append(" totalPostVoidValue=").append(getTotalPostVoidValue()).append(" (").append(getOldTotalPostVoidValue()).append(")");
    s.append(" totalVoidValue=").append(getTotalVoidValue()).append(" (").append(getOldTotalVoidValue()).append(")");
    s.append(" totalRefundValue=").append(getTotalRefundValue()).append(" (").append(getOldTotalRefundValue()).append(")");
    s.append(" loginName=").append(getLoginName()).append(" (").append(getOldLoginName()).append(")");
    s.append(" totalReturnItemQty=").append(getTotalReturnItemQty()).append(" (").append(getOldTotalReturnItemQty()).append(")");
    s.append(" totalReturnItemValue=").append(getTotalReturnItemValue()).append(" (").append(getOldTotalReturnItemValue()).append(")");
    s.append(" totalVoidItemQty=").append(getTotalVoidItemQty()).append(" (").append(getOldTotalVoidItemQty()).append(")");
    s.append(" knownAs=").append(getKnownAs()).append(" (").append(getOldKnownAs()).append(")");
    s.append(" totalPostVoidQty=").append(getTotalPostVoidQty()).append(" (").append(getOldTotalPostVoidQty()).append(")");
    s.append(" totalVoidQty=").append(getTotalVoidQty()).append(" (").append(getOldTotalVoidQty()).append(")");
    s.append(" totalRefundQty=").append(getTotalRefundQty()).append(" (").append(getOldTotalRefundQty()).append(")");
    s.append(" totalVoidItemValue=").append(getTotalVoidItemValue()).append(" (").append(getOldTotalVoidItemValue()).append(")");
    s.append(" date=").append(getDate()).append(" (").append(getOldDate()).append(")");
    // Action, modified and persisted state come from PersistenceEntityImpl. They appear only here
    // and have no effect on equals or hashCode.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Built from the same 13 current-value fields as equals, so equal objects hash alike. Old_
   * fields and base-class state are left out. Each step multiplies by 29 and adds the field's
   * hash, using 0 for null. With the first two fields null, the result after two steps is 29 * (29
   * * 1 + 0) + 0 = 841. Int overflow wraps without error.
   */
  public int hashCode()
  {
    int result = 1;
    // The hash follows the mutable fields, so any setter call changes it. An instance changed
    // while it sits in a HashSet or serves as a HashMap key is no longer found under its new hash.
    result = 29 * result + (this.totalPostVoidValue != null ? this.totalPostVoidValue.hashCode() : 0);
    result = 29 * result + (this.totalVoidValue != null ? this.totalVoidValue.hashCode() : 0);
    result = 29 * result + (this.totalRefundValue != null ? this.totalRefundValue.hashCode() : 0);
    result = 29 * result + (this.loginName != null ? this.loginName.hashCode() : 0);
    result = 29 * result + (this.totalReturnItemQty != null ? this.totalReturnItemQty.hashCode() : 0);
    result = 29 * result + (this.totalReturnItemValue != null ? this.totalReturnItemValue.hashCode() : 0);
    result = 29 * result + (this.totalVoidItemQty != null ? this.totalVoidItemQty.hashCode() : 0);
    result = 29 * result + (this.knownAs != null ? this.knownAs.hashCode() : 0);
    result = 29 * result + (this.totalPostVoidQty != null ? this.totalPostVoidQty.hashCode() : 0);
    result = 29 * result + (this.totalVoidQty != null ? this.totalVoidQty.hashCode() : 0);
    result = 29 * result + (this.totalRefundQty != null ? this.totalRefundQty.hashCode() : 0);
    result = 29 * result + (this.totalVoidItemValue != null ? this.totalVoidItemValue.hashCode() : 0);
    result = 29 * result + (this.date != null ? this.date.hashCode() : 0);
    return result;
  }

  /**
   * Compares only the 13 current-value fields. Old_ values and action, modified and persisted
   * state never affect the result.
   */
  public boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    // Uses instanceof, so a subclass instance created through the home can equal a base-class
    // instance with the same field values. A null argument fails this test and gives false.
    if (!(o instanceof RefundsAndVoidsReportOperatorDTO))
    {
      return false;
    }

    final RefundsAndVoidsReportOperatorDTO refundsAndVoidsReportOperatorDTO =
            (RefundsAndVoidsReportOperatorDTO) o;

    // Each check treats two nulls as equal and null against non-null as different, which matches
    // the 0 that hashCode uses for null.
    if (totalPostVoidValue != null ? !totalPostVoidValue.equals(refundsAndVoidsReportOperatorDTO.totalPostVoidValue) : refundsAndVoidsReportOperatorDTO.totalPostVoidValue != null)
    {
      return false;
    }
    if (totalVoidValue != null ? !totalVoidValue.equals(refundsAndVoidsReportOperatorDTO.totalVoidValue) : refundsAndVoidsReportOperatorDTO.totalVoidValue != null)
    {
      return false;
    }
    if (totalRefundValue != null ? !totalRefundValue.equals(refundsAndVoidsReportOperatorDTO.totalRefundValue) : refundsAndVoidsReportOperatorDTO.totalRefundValue != null)
    {
      return false;
    }
    if (loginName != null ? !loginName.equals(refundsAndVoidsReportOperatorDTO.loginName) : refundsAndVoidsReportOperatorDTO.loginName != null)
    {
      return false;
    }
    if (totalReturnItemQty != null ? !totalReturnItemQty.equals(refundsAndVoidsReportOperatorDTO.totalReturnItemQty) : refundsAndVoidsReportOperatorDTO.totalReturnItemQty != null)
    {
      return false;
    }
    if (totalReturnItemValue != null ? !totalReturnItemValue.equals(refundsAndVoidsReportOperatorDTO.totalReturnItemValue) : refundsAndVoidsReportOperatorDTO.totalReturnItemValue != null)
    {
      return false;
    }
    if (totalVoidItemQty != null ? !totalVoidItemQty.equals(refundsAndVoidsReportOperatorDTO.totalVoidItemQty) : refundsAndVoidsReportOperatorDTO.totalVoidItemQty != null)
    {
      return false;
    }
    if (knownAs != null ? !knownAs.equals(refundsAndVoidsReportOperatorDTO.knownAs) : refundsAndVoidsReportOperatorDTO.knownAs != null)
    {
      return false;
    }
    if (totalPostVoidQty != null ? !totalPostVoidQty.equals(refundsAndVoidsReportOperatorDTO.totalPostVoidQty) : refundsAndVoidsReportOperatorDTO.totalPostVoidQty != null)
    {
      return false;
    }
    if (totalVoidQty != null ? !totalVoidQty.equals(refundsAndVoidsReportOperatorDTO.totalVoidQty) : refundsAndVoidsReportOperatorDTO.totalVoidQty != null)
    {
      return false;
    }
    if (totalRefundQty != null ? !totalRefundQty.equals(refundsAndVoidsReportOperatorDTO.totalRefundQty) : refundsAndVoidsReportOperatorDTO.totalRefundQty != null)
    {
      return false;
    }
    if (totalVoidItemValue != null ? !totalVoidItemValue.equals(refundsAndVoidsReportOperatorDTO.totalVoidItemValue) : refundsAndVoidsReportOperatorDTO.totalVoidItemValue != null)
    {
      return false;
    }
    if (date != null ? !date.equals(refundsAndVoidsReportOperatorDTO.date) : refundsAndVoidsReportOperatorDTO.date != null)
    {
      return false;
    }

    return true;
  }
}
