/*
 * Holds one run code record for the persistence layer, keeping for each of ten values a current
 * field and an old_ copy. The ordinary setters report each change to the inherited setModified
 * before storing it, while the setOld setters only store. equals and hashCode use current values
 * alone, and toString shows every current value beside its old one together with the inherited
 * action, modified and persisted state. RunCodeDTOHome.create builds instances by reflection.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class RunCodeDTO extends PersistenceEntityImpl {
  /**
   * Key fields are typed SimplePrimaryKey while their accessors take and return PrimaryKey; the
   * setters cast, so passing any other PrimaryKey type throws ClassCastException.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Each old_ field is written only by its setOld setter, and equals and hashCode ignore it.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected String runCode;
  protected String old_runCode;
  protected String description;
  protected String old_description;
  protected SimplePrimaryKey supplierKey;
  protected SimplePrimaryKey old_supplierKey;
  /**
   * The three flags start false until set; in hashCode each adds 1 when true and 0 when false.
   */
  protected boolean printReport;
  protected boolean old_printReport;
  protected boolean includeAllProducts;
  protected boolean old_includeAllProducts;
  protected boolean primaryOnly;
  protected boolean old_primaryOnly;
  protected SimplePrimaryKey idealStockAlgorithmKey;
  protected SimplePrimaryKey old_idealStockAlgorithmKey;
  protected SimplePrimaryKey balanceOnHandAlgorithmKey;
  protected SimplePrimaryKey old_balanceOnHandAlgorithmKey;
  /**
   * Compared with BigDecimal.equals, which checks scale, so 1.0 and 1.00 make two DTOs unequal.
   */
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;

  /**
   * Not public, so code in other packages cannot call it; RunCodeDTOHome.create instantiates by
   * reflection instead.
   */
  RunCodeDTO() throws BOException {
  }

  @Override
  public PrimaryKey getPrimaryKey() {
    return this.primaryKey;
  }

  /**
   * setModified receives the value held before the write, so the call must stay ahead of the
   * assignment; every non-old setter here keeps this order.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    this.setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() {
    return this.old_primaryKey;
  }

  /**
   * Stores the previous key without calling setModified, as every setOld setter does; the same
   * cast to SimplePrimaryKey applies.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public String getRunCode() {
    return this.runCode;
  }

  public void setRunCode(String runCode) {
    this.setModified(this.runCode, runCode);
    this.runCode = runCode;
  }

  public String getOldRunCode() {
    return this.old_runCode;
  }

  public void setOldRunCode(String runCode) {
    this.old_runCode = runCode;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.setModified(this.description, description);
    this.description = description;
  }

  public String getOldDescription() {
    return this.old_description;
  }

  public void setOldDescription(String description) {
    this.old_description = description;
  }

  public PrimaryKey getSupplierKey() {
    return this.supplierKey;
  }

  public void setSupplierKey(PrimaryKey supplierKey) {
    this.setModified(this.supplierKey, supplierKey);
    this.supplierKey = (SimplePrimaryKey)supplierKey;
  }

  public PrimaryKey getOldSupplierKey() {
    return this.old_supplierKey;
  }

  public void setOldSupplierKey(PrimaryKey supplierKey) {
    this.old_supplierKey = (SimplePrimaryKey)supplierKey;
  }

  public boolean getPrintReport() {
    return this.printReport;
  }

  public void setPrintReport(boolean printReport) {
    this.setModified(this.printReport, printReport);
    this.printReport = printReport;
  }

  public boolean getOldPrintReport() {
    return this.old_printReport;
  }

  public void setOldPrintReport(boolean printReport) {
    this.old_printReport = printReport;
  }

  public boolean getIncludeAllProducts() {
    return this.includeAllProducts;
  }

  public void setIncludeAllProducts(boolean includeAllProducts) {
    this.setModified(this.includeAllProducts, includeAllProducts);
    this.includeAllProducts = includeAllProducts;
  }

  public boolean getOldIncludeAllProducts() {
    return this.old_includeAllProducts;
  }

  public void setOldIncludeAllProducts(boolean includeAllProducts) {
    this.old_includeAllProducts = includeAllProducts;
  }

  public boolean getPrimaryOnly() {
    return this.primaryOnly;
  }

  public void setPrimaryOnly(boolean primaryOnly) {
    this.setModified(this.primaryOnly, primaryOnly);
    this.primaryOnly = primaryOnly;
  }

  public boolean getOldPrimaryOnly() {
    return this.old_primaryOnly;
  }

  public void setOldPrimaryOnly(boolean primaryOnly) {
    this.old_primaryOnly = primaryOnly;
  }

  public PrimaryKey getIdealStockAlgorithmKey() {
    return this.idealStockAlgorithmKey;
  }

  public void setIdealStockAlgorithmKey(PrimaryKey idealStockAlgorithmKey) {
    this.setModified(this.idealStockAlgorithmKey, idealStockAlgorithmKey);
    this.idealStockAlgorithmKey = (SimplePrimaryKey)idealStockAlgorithmKey;
  }

  public PrimaryKey getOldIdealStockAlgorithmKey() {
    return this.old_idealStockAlgorithmKey;
  }

  public void setOldIdealStockAlgorithmKey(PrimaryKey idealStockAlgorithmKey) {
    this.old_idealStockAlgorithmKey = (SimplePrimaryKey)idealStockAlgorithmKey;
  }

  public PrimaryKey getBalanceOnHandAlgorithmKey() {
    return this.balanceOnHandAlgorithmKey;
  }

  public void setBalanceOnHandAlgorithmKey(PrimaryKey balanceOnHandAlgorithmKey) {
    this.setModified(this.balanceOnHandAlgorithmKey, balanceOnHandAlgorithmKey);
    this.balanceOnHandAlgorithmKey = (SimplePrimaryKey)balanceOnHandAlgorithmKey;
  }

  public PrimaryKey getOldBalanceOnHandAlgorithmKey() {
    return this.old_balanceOnHandAlgorithmKey;
  }

  public void setOldBalanceOnHandAlgorithmKey(PrimaryKey balanceOnHandAlgorithmKey) {
    this.old_balanceOnHandAlgorithmKey = (SimplePrimaryKey)balanceOnHandAlgorithmKey;
  }

  public BigDecimal getLCount() {
    return this.lCount;
  }

  @Override
  public void setLCount(BigDecimal lCount) {
    this.setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount() {
    return this.old_lCount;
  }

  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  @Override
  public String toString() {
    // Each value is followed by its old value in parentheses, as in runCode=A (B); null fields
    // print as null because StringBuffer.append(Object) writes that text.
    StringBuffer s = new StringBuffer("RunCodeDTO");
    s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
    s.append(" runCode=").append(this.getRunCode()).append(" (").append(this.getOldRunCode()).append(")");
    s.append(" description=").append(this.getDescription()).append(" (").append(this.getOldDescription()).append(")");
    s.append(" supplierKey=").append(this.getSupplierKey()).append(" (").append(this.getOldSupplierKey()).append(")");
    s.append(" printReport=").append(this.getPrintReport()).append(" (").append(this.getOldPrintReport()).append(")");
    s.append(" includeAllProducts=").append(this.getIncludeAllProducts()).append(" (").append(this.getOldIncludeAllProducts()).append(")");
    s.append(" primaryOnly=").append(this.getPrimaryOnly()).append(" (").append(this.getOldPrimaryOnly()).append(")");
    s.append(" idealStockAlgorithmKey=").append(this.getIdealStockAlgorithmKey()).append(" (").append(this.getOldIdealStockAlgorithmKey()).append(")");
    s.append(" balanceOnHandAlgorithmKey=").append(this.getBalanceOnHandAlgorithmKey()).append(" (").append(this.getOldBalanceOnHandAlgorithmKey()).append(")");
    s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
    // Action, modified and persisted state come from PersistenceEntityImpl and are shown but not
    // compared in equals.
    s.append(" dtoAction=").append(this.getAction());
    s.append(" dtoModified=").append(this.isModified());
    s.append(" dtoPersisted=").append(this.isPersisted());
    return s.toString();
  }

  @Override
  public int hashCode() {
    // Combines the same ten current fields that equals compares, so equal DTOs hash alike, with
    // null counting as 0. With primaryKey null and runCode "A": 29*1+0 = 29, then 29*29+65 = 906;
    // later steps may overflow and wrap as int arithmetic does.
    int result = 1;
    result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
    result = 29 * result + (this.runCode != null ? this.runCode.hashCode() : 0);
    result = 29 * result + (this.description != null ? this.description.hashCode() : 0);
    result = 29 * result + (this.supplierKey != null ? this.supplierKey.hashCode() : 0);
    result = 29 * result + (this.printReport ? 1 : 0);
    result = 29 * result + (this.includeAllProducts ? 1 : 0);
    result = 29 * result + (this.primaryOnly ? 1 : 0);
    result = 29 * result + (this.idealStockAlgorithmKey != null ? this.idealStockAlgorithmKey.hashCode() : 0);
    result = 29 * result + (this.balanceOnHandAlgorithmKey != null ? this.balanceOnHandAlgorithmKey.hashCode() : 0);
    result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Only current values take part, so two DTOs that differ only in old_ values or in dto state
    // are equal; instanceof also lets a subclass instance compare equal when its fields match.
    if (this == o) {
      return true;
    } else if (!(o instanceof RunCodeDTO)) {
      return false;
    } else {
      RunCodeDTO runCodeDTO = (RunCodeDTO)o;
      // Each reference field is compared null-safely: both null matches, exactly one null fails,
      // and otherwise that field's equals decides.
      if (this.primaryKey != null) {
        if (!this.primaryKey.equals(runCodeDTO.primaryKey)) {
          return false;
        }
      } else if (runCodeDTO.primaryKey != null) {
        return false;
      }

      if (this.runCode != null) {
        if (!this.runCode.equals(runCodeDTO.runCode)) {
          return false;
        }
      } else if (runCodeDTO.runCode != null) {
        return false;
      }

      if (this.description != null) {
        if (!this.description.equals(runCodeDTO.description)) {
          return false;
        }
      } else if (runCodeDTO.description != null) {
        return false;
      }

      if (this.supplierKey != null) {
        if (!this.supplierKey.equals(runCodeDTO.supplierKey)) {
          return false;
        }
      } else if (runCodeDTO.supplierKey != null) {
        return false;
      }

      // The flags are primitives, so they are compared directly with no null handling.
      if (this.printReport != runCodeDTO.printReport) {
        return false;
      } else if (this.includeAllProducts != runCodeDTO.includeAllProducts) {
        return false;
      } else if (this.primaryOnly != runCodeDTO.primaryOnly) {
        return false;
      } else {
        if (this.idealStockAlgorithmKey != null) {
          if (!this.idealStockAlgorithmKey.equals(runCodeDTO.idealStockAlgorithmKey)) {
            return false;
          }
        } else if (runCodeDTO.idealStockAlgorithmKey != null) {
          return false;
        }

        if (this.balanceOnHandAlgorithmKey != null) {
          if (!this.balanceOnHandAlgorithmKey.equals(runCodeDTO.balanceOnHandAlgorithmKey)) {
            return false;
          }
        } else if (runCodeDTO.balanceOnHandAlgorithmKey != null) {
          return false;
        }

        if (this.lCount != null) {
          if (!this.lCount.equals(runCodeDTO.lCount)) {
            return false;
          }
        } else if (runCodeDTO.lCount != null) {
          return false;
        }

        // Reached only when all ten current fields matched.
        return true;
      }
    }
  }
}
