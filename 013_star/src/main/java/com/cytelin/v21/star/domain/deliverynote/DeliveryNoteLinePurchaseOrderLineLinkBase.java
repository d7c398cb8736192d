package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteLinePurchaseOrderLineLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Base persistence entity for <b>IDeliveryNoteLinePurchaseOrderLineLink</b>
 */
public class DeliveryNoteLinePurchaseOrderLineLinkBase extends BasePersistenceEntity implements IDeliveryNoteLinePurchaseOrderLineLinkDTO {

  private static final String TABLE_NAME = "DENL_POL_LINK";

  private PrimaryKey deliveryNoteLineKey;

  private PrimaryKey purchaseOrderLineKey;

  private BigDecimal qtyReceived;

  private PrimaryKey outerUnitOfMeasureKey;
  
  private IUnitOfMeasure outerUnitOfMeasure;

  private BigDecimal contents;

  private PrimaryKey innerUnitOfMeasureKey;
  
  private IUnitOfMeasure innerUnitOfMeasure;

  private IDeliveryNoteLine deliveryNoteLine;

  private IPurchaseOrderLine purchaseOrderLine;

  /**
   * flag used to note whether outerUnitOfMeasure has been loaded
   */
  private boolean outerUnitOfMeasureLoaded = false;
  
  /**
   * flag used to note whether innerUnitOfMeasure has been loaded
   */
  private boolean innerUnitOfMeasureLoaded = false;

  /**
   * flag used to note whether deliveryNoteLine has been loaded
   */
  private boolean deliveryNoteLineLoaded = false;

  /**
   * flag used to note whether purchaseOrderLine has been loaded
   */
  private boolean purchaseOrderLineLoaded = false;
  
  /* (non-Javadoc)
   * 
   * Logging
   */
  protected ILog log = LogFactory.getLog(getClass());

  /**
   * @return Returns the deliveryNoteLineKey.
   */
  public PrimaryKey getDeliveryNoteLineKey() {
    return deliveryNoteLineKey;
  }

  /**
   * @param deliveryNoteLineKey
   *          The deliveryNoteLineKey to set.
   */
  public void setDeliveryNoteLineKey(PrimaryKey deliveryNoteLineKey) {
    this.deliveryNoteLineKey = deliveryNoteLineKey;
  }

  /**
   * @return Returns the purchaseOrderLineKey.
   */
  public PrimaryKey getPurchaseOrderLineKey() {
    return purchaseOrderLineKey;
  }

  /**
   * @param purchaseOrderLineKey
   *          The purchaseOrderLineKey to set.
   */
  public void setPurchaseOrderLineKey(PrimaryKey purchaseOrderLineKey) {
    this.purchaseOrderLineKey = purchaseOrderLineKey;
  }

  /**
   * @return Returns the qtyReceived.
   */
  public BigDecimal getQtyReceived() {
    return qtyReceived;
  }

  /**
   * @param qtyReceived
   *          The qtyReceived to set.
   */
  public void setQtyReceived(BigDecimal qtyReceived) {
    this.qtyReceived = qtyReceived;
  }

  /**
   * @return Returns the outerUnitOfMeasureKey.
   */
  public PrimaryKey getOuterUnitOfMeasureKey() {
    return outerUnitOfMeasureKey;
  }

  /**
   * @param outerUnitOfMeasureKey
   *          The outerUnitOfMeasureKey to set.
   */
  public void setOuterUnitOfMeasureKey(PrimaryKey outerUnitOfMeasureKey) {
    this.outerUnitOfMeasureKey = outerUnitOfMeasureKey;
  }

  /**
   * @return Returns the contents.
   */
  public BigDecimal getContents() {
    return contents;
  }

  /**
   * @param contents
   *          The contents to set.
   */
  public void setContents(BigDecimal contents) {
    this.contents = contents;
  }

  /**
   * @return Returns the innerUnitOfMeasureKey.
   */
  public PrimaryKey getInnerUnitOfMeasureKey() {
    return innerUnitOfMeasureKey;
  }

  /**
   * @param innerUnitOfMeasureKey
   *          The innerUnitOfMeasureKey to set.
   */
  public void setInnerUnitOfMeasureKey(PrimaryKey innerUnitOfMeasureKey) {
    this.innerUnitOfMeasureKey = innerUnitOfMeasureKey;
  }

  /**
   * Lazily fetches the outer unit of measure by its key on first access.
   */
  public IUnitOfMeasure getOuterUnitOfMeasure() throws BOException {
    // Fetches at most once. A null key leaves the flag unset, so a key set later is still fetched.
    // A key changed after loading is not fetched, and the old object keeps being returned.
    if (!outerUnitOfMeasureLoaded && getOuterUnitOfMeasureKey() != null) {
      try {
        // The flag is set before the fetch, so a fetch that throws is not retried. Later calls
        // return the field as it stands, which is null unless a setter filled it.
        outerUnitOfMeasureLoaded = true;
        outerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getOuterUnitOfMeasureKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        // Framework exceptions are rewrapped so callers only see this package's BOException.
        // Remote failures become one whose message names the relation.
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching outerUnitOfMeasure", ex);
      }
    }
    return outerUnitOfMeasure;
  }
  
  public void setOuterUnitOfMeasure(IUnitOfMeasure outerUnitOfMeasure) {
    this.outerUnitOfMeasure = outerUnitOfMeasure;
    // Marking the relation as loaded stops the getter from fetching over the object given here.
    // The key is then kept in step, and a null object clears it.
    outerUnitOfMeasureLoaded = true;
    
    if (outerUnitOfMeasure != null)
      setOuterUnitOfMeasureKey(outerUnitOfMeasure.getPrimaryKey());
    else
      setOuterUnitOfMeasureKey(null);
  }

  /**
   * Lazily fetches the inner unit of measure by its key on first access.
   */
  public IUnitOfMeasure getInnerUnitOfMeasure() throws BOException {
    // Same once-only rule as the outer unit of measure: the flag is set before the fetch, and
    // there is no retry after a failure.
    if (!innerUnitOfMeasureLoaded && getInnerUnitOfMeasureKey() != null) {
      try {
        innerUnitOfMeasureLoaded = true;
        innerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getInnerUnitOfMeasureKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching innerUnitOfMeasure", ex);
      }
    }
    return innerUnitOfMeasure;
  }
  
  public void setInnerUnitOfMeasure(IUnitOfMeasure innerUnitOfMeasure) {
    this.innerUnitOfMeasure = innerUnitOfMeasure;
    // As with the outer unit of measure, setting the object, even to null, blocks any later fetch
    // by key.
    innerUnitOfMeasureLoaded = true;
    
    if (innerUnitOfMeasure != null)
      setInnerUnitOfMeasureKey(innerUnitOfMeasure.getPrimaryKey());
    else
      setInnerUnitOfMeasureKey(null);
  }

  /**
   * Lazily fetches the delivery note line by its key on first access.
   */
  public IDeliveryNoteLine getDeliveryNoteLine() throws BOException {
    // Fetched through DeliveryNoteManagerHome, once, under the same flag rules as the units of
    // measure.
    if (!deliveryNoteLineLoaded && getDeliveryNoteLineKey() != null) {
      try {
        deliveryNoteLineLoaded = true;
        deliveryNoteLine = DeliveryNoteManagerHome.create().fetchDeliveryNoteLineByPrimaryKey(getDeliveryNoteLineKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching deliveryNoteLine", ex);
      }
    }
    return deliveryNoteLine;
  }

  /**
   * @param deliveryNoteLine
   *          The deliveryNoteLine to set.
   */
  public void setDeliveryNoteLine(IDeliveryNoteLine deliveryNoteLine) {
    this.deliveryNoteLine = deliveryNoteLine;
    // Passing null clears the key and leaves nothing to fetch afterwards.
    deliveryNoteLineLoaded = true;

    if (deliveryNoteLine != null)
      setDeliveryNoteLineKey(deliveryNoteLine.getPrimaryKey());
    else
      setDeliveryNoteLineKey(null);
  }

  /**
   * Lazily fetches the purchase order line by its key on first access.
   */
  public IPurchaseOrderLine getPurchaseOrderLine() throws BOException {
    // Fetched through PurchaseOrderManagerHome, once. A changed key after loading is ignored until
    // the setter is used.
    if (!purchaseOrderLineLoaded && getPurchaseOrderLineKey() != null) {
      try {
        purchaseOrderLineLoaded = true;
        purchaseOrderLine = PurchaseOrderManagerHome.create().fetchPurchaseOrderLineByPrimaryKey(getPurchaseOrderLineKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching purchaseOrderLine", ex);
      }
    }
    return purchaseOrderLine;
  }

  /**
   * @param purchaseOrderLine
   *          The purchaseOrderLine to set.
   */
  public void setPurchaseOrderLine(IPurchaseOrderLine purchaseOrderLine) {
    this.purchaseOrderLine = purchaseOrderLine;
    // Keeps key and object in step so the stored key matches what getPurchaseOrderLine returns.
    purchaseOrderLineLoaded = true;

    if (purchaseOrderLine != null)
      setPurchaseOrderLineKey(purchaseOrderLine.getPrimaryKey());
    else
      setPurchaseOrderLineKey(null);
  }
  
  /**
   * Returns a new empty map on each call, so this entity reports no change-XML columns. Callers
   * may alter the result without affecting later calls.
   */
  public HashMap getChangeXMLColumns() {
    return new HashMap();
  }
  
  /**
   * Always the fixed table name, whatever the instance state.
   */
  public String getTableName() {
    return TABLE_NAME;
  }
  
}
