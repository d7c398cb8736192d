package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;
import com.cytelin.v21.star2.domain.accountsextract.IRequiresValidation;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

/**
 * Implementation of the IExportsAsCSVLine for outputting Variance details
 */
public class Variance implements IExportsAsCSVLine, IRequiresValidation
{
  /** Constant string 'CP' used to denote a payment (i.e. the total turnover was -ve) */
  private static String CASH_PAYMENT_PREFIX = "CP";

  /** Constant string 'CR' used to denote a receipt (i.e. the total turnover was +ve) */
  private static String CASH_RECEIPT_PREFIX = "CR";

  /** Constant field indicating that a session is reconciled */
  private static String RECONCILED_SESSION_CODE = "4";

  /** Constant piece of text to put into the final float variance */
  private static String FLOAT_VARIANCE = "FLOAT VARIANCE";

  /** Constant piece of text to put into the final till variance */
  private static String TILL_VARIANCE = "TILL VARIANCE";

  /** The bank code to be used for the record */
  private String bankCode;

  /** The control code to be used for the record */
  private String tillControlCode;

  /** The control code to be used for the record in the case of a float variance */
  private String floatControlCode;

  /** The cost centre to be used for the record */
  private String costCentre;

  /** The date of the session */
  private String sessionDate;

  /** The description to be used for the transaction */
  private String recordDescription;

  /** The total variance */
  private BigDecimal totalTenderFigure;

  /** The record prefix which deteremines whether it is a cash payment or a cash receipt in the file */
  private String prefix;

  /** The tax code */
  private String taxCode;

  /** The tax value */
  private String taxValue;

  /** The status of the session */
  private String sessionStatus;

  /**
   * Selects the output line: 1303 emits a float variance line and 1301 a till variance line.
   * Validation also checks the matching control code.
   */
  private int constant;

  private String orguName;

  /**
   * Returns a string containing the populated fields separated by the CSV comma
   */
  public String getAsCSVLine()
  {
    // Any constant other than 1303 or 1301 leaves the line empty, and an empty string is returned.
    String line = "";

    // Fields in order are prefix, bank code, control code, cost centre, formatted date, an empty
    // column (the doubled comma), description plus suffix, amount, tax code and tax value. A null
    // string field is written as "null", and a null totalTenderFigure throws.
    if (constant == 1303)
    {
      // The amount drops trailing zeros but keeps plain notation, so 12.50 is written as "12.5"
      // and 100 as "100", not "1E+2".
      line = prefix + "," + bankCode + "," + floatControlCode + "," + costCentre + "," + Format.formatDate(sessionDate) + ","
      + "," + recordDescription + " " + FLOAT_VARIANCE + "," + totalTenderFigure.stripTrailingZeros().toPlainString() + ","
      + taxCode + "," + taxValue ;
    } else if (constant == 1301)
    {
      line = prefix + "," + bankCode + "," + tillControlCode + "," + costCentre + "," + Format.formatDate(sessionDate) + ","
      + "," + recordDescription + " " + TILL_VARIANCE + "," + totalTenderFigure.stripTrailingZeros().toPlainString() + ","
      + taxCode + "," + taxValue ;
    }

    return line;
  }

  /**
   * @return a list of errors associated with this object
   */
  public Collection<FieldError> validate()
  {
    // Every check runs and errors accumulate, so the caller sees all missing fields at once rather
    // than only the first.
    Collection<FieldError> errors = new HashSet<FieldError>();

    // Only the control code that getAsCSVLine will use for this constant is required; the other
    // one may be blank.
    if ((constant == 1303) && ((floatControlCode == null) || floatControlCode.equals("")))
    {
      String[] params =
      {
          orguName
      };

      errors.add(new FieldError("accountsExtract.sage.error.floatControlCodeMissing", params));
    }

    if ((constant == 1301) && ((tillControlCode == null) || tillControlCode.equals("")))
    {
      String[] params =
      {
          orguName
      };

      errors.add(new FieldError("accountsExtract.sage.error.tillControlCodeMissing", params));
    }

    // Null and "" both count as missing, but a whitespace-only value passes.
    if ((bankCode == null) || bankCode.equals(""))
    {
      String[] params =
      {
          orguName
      };

      errors.add(new FieldError("accountsExtract.sage.error.sageBankCodeMissing", params));
    }

    if ((costCentre == null) || costCentre.equals(""))
    {
      String[] params =
      {
          orguName
      };

      errors.add(new FieldError("accountsExtract.sage.error.sageCostCentreMissing", params));
    }

    if ((recordDescription == null) || recordDescription.equals(""))
    {
      String[] params =
      {
          orguName
      };

      errors.add(new FieldError("accountsExtract.sage.error.sageSitePrefixMissing", params));
    }

    // Tax code and session status errors carry no parameters, unlike the site-specific errors
    // above.
    if ((taxCode == null) || taxCode.equals(""))
    {
      String[] params = {};

      errors.add(new FieldError("accountsExtract.sage.error.sageTaxCodeMissing", params));
    }

    // A null status, or any value other than "4", is rejected.
    if ((sessionStatus == null) || !sessionStatus.equals(RECONCILED_SESSION_CODE))
    {
      String[] params = {};

      errors.add(new FieldError("accountsExtract.sage.error.sessionsMustBeReconciled", params));
    }

    return errors;
  }

  public String getBankCode() {
    return bankCode;
  }
  public void setBankCode(String bankCode) {
    this.bankCode = bankCode;
  }
  public String getTillControlCode() {
    return tillControlCode;
  }
  public void setTillControlCode(String tillControlCode) {
    this.tillControlCode = tillControlCode;
  }
  public String getFloatControlCode() {
    return floatControlCode;
  }
  public void setFloatControlCode(String floatControlCode) {
    this.floatControlCode = floatControlCode;
  }
  public String getCostCentre() {
    return costCentre;
  }
  public void setCostCentre(String costCentre) {
    this.costCentre = costCentre;
  }
  public String getSessionDate() {
    return sessionDate;
  }
  public void setSessionDate(String sessionDate) {
    this.sessionDate = sessionDate;
  }
  public String getRecordDescription() {
    return recordDescription;
  }
  public void setRecordDescription(String recordDescription) {
    this.recordDescription = recordDescription;
  }
  public BigDecimal getTotalTenderFigure() {
    return totalTenderFigure;
  }
  public void setTotalTenderFigure(BigDecimal totalTenderFigure) {
    // The sign is moved into the prefix and the stored amount is made non-negative. For example,
    // -12.50 gives "CP" and 12.50, while 0 or 7.00 gives "CR" and the value unchanged. A null
    // argument throws at signum() after the field has been assigned.
    this.totalTenderFigure = totalTenderFigure;

    // Determine whether we have a cash receipt or a cash payment
    this.prefix = CASH_RECEIPT_PREFIX;

    if (totalTenderFigure.signum() == -1)
    {
      this.prefix = CASH_PAYMENT_PREFIX;
      // After this, getTotalTenderFigure returns the absolute value, not the value passed in.
      // Without this setter, prefix stays null.
      this.totalTenderFigure = totalTenderFigure.negate();
    }
  }
  public String getTaxCode() {
    return taxCode;
  }
  public void setTaxCode(String taxCode) {
    this.taxCode = taxCode;
  }
  public String getTaxValue() {
    return taxValue;
  }
  public void setTaxValue(String taxValue) {
    this.taxValue = taxValue;
  }
  public String getSessionStatus() {
    return sessionStatus;
  }
  public void setSessionStatus(String sessionStatus) {
    this.sessionStatus = sessionStatus;
  }
  public int getConstant() {
    return constant;
  }
  public void setConstant(int constant) {
    this.constant = constant;
  }
  public String getOrguName() {
    return orguName;
  }
  public void setOrguName(String orguName) {
    this.orguName = orguName;
  }
}
