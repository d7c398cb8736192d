/*
 * Persistence entity for one ORDER_SCHEDULE row. It holds the schedule's dates, code, name and
 * frequency, plus two foreign keys (solKey and pstrKey). Each key backs a related object that is
 * looked up lazily on first access through its home factory and then cached behind a loaded flag.
 * Setting a related object directly stores it, marks it loaded and copies its primary key into the
 * matching key field, so the object and the key agree. The event lines collection is only held as
 * given and is never loaded here.
 */
package com.cytelin.v21.star.domain.orderschedule;

import com.cytelin.v21.star.domain.product.ProductGroupStructureHome;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.orderschedule.IOrderScheduleDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class OrderScheduleBase extends BasePersistenceEntity implements IOrderScheduleDTO {

  private static final String TABLE_NAME = "ORDER_SCHEDULE";

  /**
   * Key behind getSupplierOruLinkDTO; setSupplierOrguLinkDTO overwrites it with the given object's
   * key, or with null.
   */
  private PrimaryKey solKey;
  private Date dateCreated;
  private Date dateModified;
  private DateOnly dateStart;
  private DateOnly dateEnd;
  private String code;
  private String name;
  private int frequency;
  private PrimaryKey pstrKey;

  /**
   * Cached related objects: they stay null until a getter fetches them or a setter supplies them.
   */
  private SuppOrguLinkDTO suppOrguLinkDTO = null;
  private ProductGroupStructureDTO productGroupStructure = null;
  private Collection orderScheduleEvents;

  /**
   * Once a flag is true, the matching getter returns the cached field without any lookup, even if
   * that field is null.
   */
  private boolean supplierOrguLinkLoaded = false;
  private boolean productGroupStructureLoaded = false;


  /**
   * Returns a new empty map on every call, so callers get no entries and changing the map does not
   * affect this entity.
   */
  public HashMap getChangeXMLColumns() {
    return new HashMap();
  }

  public String getTableName() {
    return TABLE_NAME;
  }

  /**
   * Looks up the link only while it is not yet loaded and solKey is non-null. With a null key the
   * current field is returned and the flag stays false, so a later setSolKey followed by this call
   * still fetches. A Jack BOException is wrapped, and a RemoteException becomes a framework
   * BOException.
   */
  public SuppOrguLinkDTO getSupplierOruLinkDTO() throws BOException, RemoteException {
    if (!supplierOrguLinkLoaded && (getSolKey() != null)) {
      try {
        // The flag is set before the lookup, so if the lookup throws, the flag stays true and
        // later calls return null without retrying.
        supplierOrguLinkLoaded = true;
        ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
        // The lookup result is cast; a result of another type raises ClassCastException, which is
        // not caught here.
        suppOrguLinkDTO = (SuppOrguLinkDTO) suppOrguLink.findByPrimaryKey(getSolKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching orgUnit", ex);
      }
    }
    return suppOrguLinkDTO;
  }

  /**
   * Marking the object loaded stops the getter from replacing it with a fetched one. Passing null
   * clears solKey, and the getter then returns null.
   */
  public void setSupplierOrguLinkDTO(SuppOrguLinkDTO suppOrguLinkDTO) {
    this.suppOrguLinkDTO = suppOrguLinkDTO;
    supplierOrguLinkLoaded = true;
    if (suppOrguLinkDTO != null) {
      setSolKey(suppOrguLinkDTO.getPrimaryKey());
    } else {
      setSolKey(null);
    }
  }

  public Date getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    this.dateCreated = dateCreated;
  }

  public Date getDateModified() {
    return dateModified;
  }

  public void setDateModified(Date dateModified) {
    this.dateModified = dateModified;
  }

  public DateOnly getDateStart() {
    return dateStart;
  }

  public void setDateStart(DateOnly dateStart) {
    this.dateStart = dateStart;
  }

  public DateOnly getDateEnd() {
    return dateEnd;
  }

  public void setDateEnd(DateOnly dateEnd) {
    this.dateEnd = dateEnd;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Same lazy pattern as the supplier link: one fetch attempt by pstrKey, with the flag set before
   * the call.
   */
  public ProductGroupStructureDTO getProductGroupStructure() throws BOException, RemoteException {
    if (!productGroupStructureLoaded && (getPstrKey() != null)) {
      try {
        productGroupStructureLoaded = true;
        productGroupStructure = ProductGroupStructureHome.create().fetchByPrimaryKey(getPstrKey());
      }
      catch (com.itellium.jack.bo.BOException ex) {
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex) {
        throw new BOException("Error fetching orgUnit", ex);
      }
    }
    return productGroupStructure;
  }

  /**
   * Keeps pstrKey in step with the supplied structure and suppresses any later fetch.
   */
  public void setProductGroupStructure(ProductGroupStructureDTO productGroupStructure) {
    this.productGroupStructure = productGroupStructure;
    this.productGroupStructureLoaded = true;
    if (productGroupStructure != null) {
      this.setPstrKey(productGroupStructure.getPrimaryKey());
    } else {
      this.setPstrKey(null);
    }
  }

  public Collection getOrderScheduleEventLines() {
    return orderScheduleEvents;
  }

  public void setOrderScheduleEventLines(Collection orderScheduleEventLines) {
    this.orderScheduleEvents = orderScheduleEventLines;
  }

  public PrimaryKey getSolKey() {
    return solKey;
  }

  /**
   * Changing the key does not reset the loaded flag. After a fetch or a set, the getter keeps
   * returning the old object for a new key.
   */
  public void setSolKey(PrimaryKey solKey) {
    this.solKey = solKey;
  }

  public PrimaryKey getPstrKey() {
    return pstrKey;
  }

  public void setPstrKey(PrimaryKey pstrKey) {
    this.pstrKey = pstrKey;
  }


}
