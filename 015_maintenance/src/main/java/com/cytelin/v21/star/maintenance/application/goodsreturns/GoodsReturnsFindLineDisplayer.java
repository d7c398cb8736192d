/*
 * Holds one row of the goods returns find list: returns number, dispatch note key, supplier,
 * creation date, value, status and two print flags. The dispatch-note constructor fills only the
 * number and the key; the other fields come through setters. GoodsReturnsFindLineSelectPrintCtrl
 * toggles the select-for-print flag, and GoodsReturnsFindView.getNoOfNotes counts the rows that
 * have it set.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.dispatchnote.DispatchNote;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;
import java.util.Date;

/** 
 * <b>Title:</b> GoodsReturnsFindLineDisplayer <br>
 * <b>Description:</b> One line of the goods returns find list.
 */

public class GoodsReturnsFindLineDisplayer extends BaseDisplayer
{

  /**
   * Filled from the dispatch note's dispatch number.
   */
  private String          returnsNo;

  private PrimaryKey      dispatchNotePrimaryKey;
  
  private String          supplierCode;

  private String          supplierName;

  private Date            dateCreated;

  private BigDecimal      goodsReturnsValue;

  private String          status;

  /**
   * Flipped on each print-selection request and counted by the view.
   */
  private boolean         selectForPrint;
  
  private boolean         canPrint;
  
  private static ILog     log = LogFactory.getLog(GoodsReturnsFindLineDisplayer.class); 
  

  /**
   * Blank Constructor
   */
  public GoodsReturnsFindLineDisplayer()
  {
    // blank constructor
  }
  
  /**
   * Populate the displayer with data from a dispatch note
   * @param dispatchNote
   */
  public GoodsReturnsFindLineDisplayer(DispatchNote dispatchNote)
  {
    // The dispatch note must be non-null, because populateDeliveryNoteFields dereferences it at
    // once.
    populateDeliveryNoteFields(dispatchNote);
  }
  
  /**  
   * @param dispatchNote Dispatch note.
   */
  public void populateDeliveryNoteFields(DispatchNote dispatchNote) 
  {
    // Only the number and the primary key come from the note here. Supplier, date, value and
    // status stay unset until their setters are called.
    setReturnsNo(dispatchNote.getDispatchNoteDTO().getDispatchNumber());
    setDispatchNotePrimaryKey(dispatchNote.getPrimaryKey());
  }
    
  public String getReturnsNo()
  {
    return returnsNo;
  }

  public void setReturnsNo(String returnsNo)
  {
    this.returnsNo = returnsNo;
  }

  public PrimaryKey getDispatchNotePrimaryKey()
  {
    return dispatchNotePrimaryKey;
  }

  public void setDispatchNotePrimaryKey(PrimaryKey dispatchNotePrimaryKey)
  {
    this.dispatchNotePrimaryKey = dispatchNotePrimaryKey;
  }

  public Date getDateCreated()
  {
    return dateCreated;
  }

  public void setDateCreated(Date dateCreated)
  {
    this.dateCreated = dateCreated;
  }

  public BigDecimal getGoodsReturnsValue()
  {
    // A null value is replaced with zero and stored, so this getter never returns null.
    if (goodsReturnsValue == null)
    {
      setGoodsReturnsValue(new BigDecimal("0"));
    }

    // Rounds half-up to two decimals on every read, while the stored value keeps its own scale.
    // For example, 12.345 reads as 12.35 and 12.344 as 12.34.
    return goodsReturnsValue.setScale(2, BigDecimal.ROUND_HALF_UP);
  }

  public void setGoodsReturnsValue(BigDecimal goodsReturnsValue)
  {
    this.goodsReturnsValue = goodsReturnsValue;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public boolean isCanPrint()
  {
      return canPrint;
  }

  public void setCanPrint(boolean canPrint)
  {
      this.canPrint = canPrint;
  }
  
  public boolean isSelectForPrint()
  {
    return selectForPrint;
  }

  public void setSelectForPrint(boolean selectForPrint)
  {
    this.selectForPrint = selectForPrint;
  }

  /**
   * calculate the hash code value for this object
   * 
   * @return
   */
  public int hashCode()
  {
    // The key's string form is parsed as a double and its bits are folded into the hash. A null or
    // non-numeric key leaves 0, giving 37*17 = 629. For key "5", doubleToLongBits gives
    // 0x4014000000000000, which folds to 0x40140000, so the result is 1075052544 + 629 =
    // 1075053173.
    long hashcode = 0L;
    int result = 17;
    try
    {
      if (this.getDispatchNotePrimaryKey() != null)
        hashcode = Double.doubleToLongBits(Double.parseDouble(getDispatchNotePrimaryKey().getStringRepresentation()));
    }
    catch (NumberFormatException nfe)
    {
       
    }
    // XORs the high 32 bits into the low 32 bits so that both halves of the long affect the int
    // result.
    result = 37 * result + (int) (hashcode ^ (hashcode >>> 32));
    return result;
  }
  /**
   * @return the supplierCode
   */
  public String getSupplierCode()
  {
    return supplierCode;
  }

  /**
   * @param supplierCode the supplierCode to set
   */
  public void setSupplierCode(String supplierCode)
  {
    this.supplierCode = supplierCode;
  }

  /**
   * @return the supplierName
   */
  public String getSupplierName()
  {
    return supplierName;
  }

  /**
   * @param supplierName the supplierName to set
   */
  public void setSupplierName(String supplierName)
  {
    this.supplierName = supplierName;
  }
  
}
