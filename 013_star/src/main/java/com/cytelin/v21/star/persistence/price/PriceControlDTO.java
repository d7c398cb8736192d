package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Each persisted field is held twice: the current value and an old_ copy of the value before
 * modification. Only the current-value setters call setModified. equals and hashCode read only
 * current values, never the old_ copies or the inherited persistence state.
 */
public class PriceControlDTO extends PersistenceEntityImpl
{

  /**
   * The primaryKey for the PriceControl being wrapped
   */
  protected SimplePrimaryKey primaryKey;

  /**
   * The primaryKey for the PriceControl being wrapped before any modifications
   */
  protected SimplePrimaryKey old_primaryKey;

  /**
   * The Create Date for the PriceControl being modified
   */
  protected Date createDate;

  /**
   * The Create Date for the PriceControl before any modifications
   */
  protected Date old_createDate;

  /**
   * The Status for the PriceControl being modified
   */
  protected int status;

  /**
   * The Status for the PriceControl before any modifications
   */
  protected int old_status;

  /**
   * The Source Type for the PriceControl being modified
   */
  protected int sourceType;

  /**
   * The Source Type for the PriceControl before any modifications
   */
  protected int old_sourceType;

  /**
   * The AppUserIdAccepted for the PriceControl being modified
   */
  protected SimplePrimaryKey appUserIdAccepted;

  /**
   * The AppUserIdAccepted for the PriceControl before any modifications
   */
  protected SimplePrimaryKey old_appUserIdAccepted;

  /**
   * The Accept Date for the PriceControl being modified
   */
  protected Date acceptDate;

  /**
   * The Accept Date for the PriceControl before any modifications
   */
  protected Date old_acceptDate;

  /**
   * The Change Id for the PriceControl being modified
   */
  protected String changeId;

  /**
   * The Change Id for the PriceControl before any modifications
   */
  protected String old_changeId;

  /**
   * The Batch No for the PriceControl being modified
   */
  protected String batchNo;

  /**
   * The Batch No for the PriceControl before any modifications
   */
  protected String old_batchNo;

  /**
   * The Document No for the PriceControl being modified
   */
  protected BigDecimal documentNo;

  /**
   * The Document No for the PriceControl before any modifications
   */
  protected BigDecimal old_documentNo;

  /**
   * The Publish Id for the PriceControl being modified
   */
  protected BigDecimal publishId;

  /**
   * The Publish Id for the PriceControl before any modifications
   */
  protected BigDecimal old_publishId;

  /**
   * The Publish Date for the PriceControl being modified
   */
  protected Date publishDate;

  /**
   * The Publish Date for the PriceControl before any modifications
   */
  protected Date old_publishDate;

  /**
   * The Ref for the PriceControl being modified
   */
  protected String ref;

  /**
   * The Ref for the PriceControl before any modifications
   */
  protected String old_ref;

  /**
   * The Effective From Date for the PriceControl being modified
   */
  protected Date effectiveFromDate;

  /**
   * The Effective From Date for the PriceControl before any modifications
   */
  protected Date old_effectiveFromDate;

  /**
   * The Effective To Date for the PriceControl being modified
   */
  protected Date effectiveToDate;

  /**
   * The Effective To Date for the PriceControl before any modifications
   */
  protected Date old_effectiveToDate;

  /**
   * The L Count for the PriceControl being modified
   */
  protected BigDecimal lCount;

  /**
   * The L Count for the PriceControl before any modifications
   */
  protected BigDecimal old_lCount;

  /**
   * The ProductId for the PriceControl being modified
   */
  protected SimplePrimaryKey productId;

  /**
   * The ProductId for the PriceControl before any modifications
   */
  protected SimplePrimaryKey old_productId;

  /**
   * The PriceId for the PriceControl being modified
   */
  protected SimplePrimaryKey priceId;

  /**
   * The PriceId for the PriceControl before any modifications
   */
  protected SimplePrimaryKey old_priceId;

  /**
   * The Price for the PriceControl being modified
   */
  protected BigDecimal price;

  /**
   * The Price for the PriceControl before any modifications
   */
  protected BigDecimal old_price;

  /**
   * The Owning Product Group Code for the PriceControl being modified
   */
  protected String owningProductGroupCode;

  /**
   * The Owning Product Group Code for the PriceControl before any modifications
   */
  protected String old_owningProductGroupCode;


  /**
   * Package-private, so code outside this package gets instances through
   * PriceControlDTOHome.create rather than by calling new.
   */
  PriceControlDTO() throws BOException
  {

  }

  /**
   * Get the primaryKey for the PriceControl being modified
   *
   * @return PrimaryKey
   */
  @Override
  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * Set the primaryKey for the PriceControl being modified
   *
   * @param pk
   */
  public void setPrimaryKey(PrimaryKey pk)
  {
    // setModified must run before the assignment so it receives the previous value. With the two
    // lines swapped it would see the new value twice.
    setModified(this.primaryKey, pk);
    // A null passes the cast. A PrimaryKey that is not a SimplePrimaryKey throws
    // ClassCastException after setModified has already been called, leaving the field unchanged.
    this.primaryKey = (SimplePrimaryKey) pk;
  }

  /**
   * Get the primaryKey for the PriceControl before any modifications
   *
   * @return PrimaryKey
   */
  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  /**
   * Set the primaryKey for the PriceControl before any modifications
   *
   * @param pk
   */
  public void setOldPrimaryKey(PrimaryKey pk)
  {
    // Setters for old_ values bypass setModified, so loading the before-image does not mark the
    // DTO as modified.
    this.old_primaryKey = (SimplePrimaryKey) pk;
  }

  /**
   * Get the Create Date for the PriceControl being modified
   *
   * @return Date
   */
  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Set the Create Date for the PriceControl being modified
   *
   * @param cd
   */
  public void setCreateDate(Date cd)
  {
    setModified(this.createDate, cd);
    // The Date reference is stored as given, not copied. If the caller later mutates that Date,
    // this field changes too, without passing through setModified.
    this.createDate = cd;
  }

  /**
   * Get the Create Date for the PriceControl before any modifications
   *
   * @return Date
   */
  public Date getOldCreateDate()
  {
    return old_createDate;
  }

  /**
   * Set the Create Date for the PriceControl before any modifications
   *
   * @param cd
   */
  public void setOldCreateDate(Date cd)
  {
    this.old_createDate = cd;
  }

  /**
   * Get the Status for the PriceControl being modified
   *
   * @return int
   */
  public int getStatus()
  {
    return status;
  }

  /**
   * Set the Status for the PriceControl being modified
   *
   * @param s
   */
  public void setStatus(int s)
  {
    // Primitive int fields default to 0 rather than null, so an unset status cannot be told apart
    // from a status of 0.
    setModified(this.status, s);
    this.status = s;
  }

  /**
   * Get the Status for the PriceControl before any modifications
   *
   * @return int
   */
  public int getOldStatus()
  {
    return old_status;
  }

  /**
   * Set the Status for the PriceControl before any modifications
   *
   * @param s
   */
  public void setOldStatus(int s)
  {
    this.old_status = s;
  }

  /**
   * Get the Source Type for the PriceControl being modified
   *
   * @return int
   */
  public int getSourceType()
  {
    return sourceType;
  }

  /**
   * Set the Source Type for the PriceControl being modified
   *
   * @param st
   */
  public void setSourceType(int st)
  {
    setModified(this.sourceType, st);
    this.sourceType = st;
  }

  /**
   * Get the Source Type for the PriceControl before any modifications
   *
   * @return int
   */
  public int getOldSourceType()
  {
    return old_sourceType;
  }

  /**
   * Set the Source Type for the PriceControl before any modifications
   *
   * @param st
   */
  public void setOldSourceType(int st)
  {
    this.old_sourceType = st;
  }

  /**
   * Get the AppUserIdAccepted for the PriceControl being modified
   *
   * @return PrimaryKey
   */
  public PrimaryKey getAppUserIdAccepted()
  {
    return appUserIdAccepted;
  }

  /**
   * Set the AppUserIdAccepted for the PriceControl being modified
   *
   * @param pk
   */
  public void setAppUserIdAccepted(PrimaryKey pk)
  {
    setModified(this.appUserIdAccepted, pk);
    // Same rule as setPrimaryKey: only SimplePrimaryKey or null is accepted, and the cast runs
    // after setModified.
    this.appUserIdAccepted = (SimplePrimaryKey) pk;
  }

  /**
   * Get the AppUserIdAccepted for the PriceControl before any modifications
   *
   * @return PrimaryKey
   */
  public PrimaryKey getOldAppUserIdAccepted()
  {
    return old_appUserIdAccepted;
  }

  /**
   * Set the AppUserIdAccepted for the PriceControl before any modifications
   *
   * @param pk
   */
  public void setOldAppUserIdAccepted(PrimaryKey pk)
  {
    this.old_appUserIdAccepted = (SimplePrimaryKey) pk;
  }

  /**
   * Get the Accept Date for the PriceControl being modified
   *
   * @return Date
   */
  public Date getAcceptDate()
  {
    return acceptDate;
  }

  /**
   * Set the Accept Date for the PriceControl being modified
   *
   * @param ad
   */
  public void setAcceptDate(Date ad)
  {
    setModified(this.acceptDate, ad);
    this.acceptDate = ad;
  }

  /**
   * Get the Accept Date for the PriceControl before any modifications
   *
   * @return Date
   */
  public Date getOldAcceptDate()
  {
    return old_acceptDate;
  }

  /**
   * Set the Accept Date for the PriceControl before any modifications
   *
   * @param ad
   */
  public void setOldAcceptDate(Date ad)
  {
    this.old_acceptDate = ad;
  }

  /**
   * Get the Change Id for the PriceControl being modified
   *
   * @return String
   */
  public String getChangeId()
  {
    return changeId;
  }

  /**
   * Set the Change Id for the PriceControl being modified
   *
   * @param cid
   */
  public void setChangeId(String cid)
  {
    setModified(this.changeId, cid);
    this.changeId = cid;
  }

  /**
   * Get the Change Id for the PriceControl before any modifications
   *
   * @return String
   */
  public String getOldChangeId()
  {
    return old_changeId;
  }

  /**
   * Set the Change Id for the PriceControl before any modifications
   *
   * @param cid
   */
  public void setOldChangeId(String cid)
  {
    this.old_changeId = cid;
  }

  /**
   * Get the Batch No for the PriceControl being modified
   *
   * @return String
   */
  public String getBatchNo()
  {
    return batchNo;
  }

  /**
   * Set the Batch No for the PriceControl being modified
   *
   * @param bn
   */
  public void setBatchNo(String bn)
  {
    setModified(this.batchNo, bn);
    this.batchNo = bn;
  }

  /**
   * Get the Batch No for the PriceControl before any modifications
   *
   * @return String
   */
  public String getOldBatchNo()
  {
    return old_batchNo;
  }

  /**
   * Set the Batch No for the PriceControl before any modifications
   *
   * @param bn
   */
  public void setOldBatchNo(String bn)
  {
    this.old_batchNo = bn;
  }

  /**
   * Get the Document No for the PriceControl being modified
   *
   * @return BigDecimal
   */
  public BigDecimal getDocumentNo()
  {
    return documentNo;
  }

  /**
   * Set the Document No for the PriceControl being modified
   *
   * @param dn
   */
  public void setDocumentNo(BigDecimal dn)
  {
    // BigDecimal values are stored as given. Scale is kept, so 5.0 and 5.00 stay distinct values
    // here and in equals.
    setModified(this.documentNo, dn);
    this.documentNo = dn;
  }

  /**
   * Get the Document No for the PriceControl before any modifications
   *
   * @return BigDecimal
   */
  public BigDecimal getOldDocumentNo()
  {
    return old_documentNo;
  }

  /**
   * Set the Document No for the PriceControl before any modifications
   *
   * @param dn
   */
  public void setOldDocumentNo(BigDecimal dn)
  {
    this.old_documentNo = dn;
  }

  /**
   * Get the Publish Id for the PriceControl being modified
   *
   * @return BigDecimal
   */
  public BigDecimal getPublishId()
  {
    return publishId;
  }

  /**
   * Set the Publish Id for the PriceControl being modified
   *
   * @param pid
   */
  public void setPublishId(BigDecimal pid)
  {
    setModified(this.publishId, pid);
    this.publishId = pid;
  }

  /**
   * Get the Publish Id for the PriceControl before any modifications
   *
   * @return BigDecimal
   */
  public BigDecimal getOldPublishId()
  {
    return old_publishId;
  }

  /**
   * Set the Publish Id for the PriceControl before any modifications
   *
   * @param pid
   */
  public void setOldPublishId(BigDecimal pid)
  {
    this.old_publishId = pid;
  }

  /**
   * Get the Publish Date for the PriceControl being modified
   *
   * @return Date
   */
  public Date getPublishDate()
  {
    return publishDate;
  }

  /**
   * Set the Publish Date for the PriceControl being modified
   *
   * @param pd
   */
  public void setPublishDate(Date pd)
  {
    setModified(this.publishDate, pd);
    this.publishDate = pd;
  }

  /**
   * Get the Publish Date for the PriceControl before any modifications
   *
   * @return Date
   */
  public Date getOldPublishDate()
  {
    return old_publishDate;
  }

  /**
   * Set the Publish Date for the PriceControl before any modifications
   *
   * @param pd
   */
  public void setOldPublishDate(Date pd)
  {
    this.old_publishDate = pd;
  }

  /**
   * Get the Ref for the PriceControl being modified
   *
   * @return String
   */
  public String getRef()
  {
    return ref;
  }

  /**
   * Set the Ref for the PriceControl being modified
   *
   * @param r
   */
  public void setRef(String r)
  {
    setModified(this.ref, r);
    this.ref = r;
  }

  /**
   * Get the Ref for the PriceControl before any modifications
   *
   * @return String
   */
  public String getOldRef()
  {
    return old_ref;
  }

  /**
   * Set the Ref for the PriceControl before any modifications
   *
   * @param r
   */
  public void setOldRef(String r)
  {
    this.old_ref = r;
  }

  /**
   * Get the Effective From Date for the PriceControl being modified
   *
   * @return Date
   */
  public Date getEffectiveFromDate()
  {
    return effectiveFromDate;
  }

  /**
   * Set the Effective From Date for the PriceControl being modified
   *
   * @param efd
   */
  public void setEffectiveFromDate(Date efd)
  {
    setModified(this.effectiveFromDate, efd);
    this.effectiveFromDate = efd;
  }

  /**
   * Get the Effective From Date for the PriceControl before any modifications
   *
   * @return Date
   */
  public Date getOldEffectiveFromDate()
  {
    return old_effectiveFromDate;
  }

  /**
   * Set the Effective From Date for the PriceControl before any modifications
   *
   * @param efd
   */
  public void setOldEffectiveFromDate(Date efd)
  {
    this.old_effectiveFromDate = efd;
  }

  /**
   * Get the Effective To Date for the PriceControl being modified
   *
   * @return Date
   */
  public Date getEffectiveToDate()
  {
    return effectiveToDate;
  }

  /**
   * Set the Effective To Date for the PriceControl being modified
   *
   * @param etd
   */
  public void setEffectiveToDate(Date etd)
  {
    setModified(this.effectiveToDate, etd);
    this.effectiveToDate = etd;
  }

  /**
   * Get the Effective To Date for the PriceControl before any modifications
   *
   * @return Date
   */
  public Date getOldEffectiveToDate()
  {
    return old_effectiveToDate;
  }

  /**
   * Set the Effective To Date for the PriceControl before any modifications
   *
   * @param etd
   */
  public void setOldEffectiveToDate(Date etd)
  {
    this.old_effectiveToDate = etd;
  }

  /**
   * Get the L Count for the PriceControl being modified
   *
   * @return BigDecimal
   */
  public BigDecimal getLCount()
  {
    return lCount;
  }

  /**
   * Set the L Count for the PriceControl being modified
   *
   * @param lc
   */
  @Override
  public void setLCount(BigDecimal lc)
  {
    // This overrides a declaration in the supertype, so calls made through that type also land
    // here and go through setModified.
    setModified(this.lCount, lc);
    this.lCount = lc;
  }

  /**
   * Get the L Count for the PriceControl before any modifications
   *
   * @return BigDecimal
   */
  public BigDecimal getOldLCount()
  {
    return old_lCount;
  }

  /**
   * Set the L Count for the PriceControl before any modifications
   *
   * @param lc
   */
  public void setOldLCount(BigDecimal lc)
  {
    this.old_lCount = lc;
  }

  /**
   * Get the ProductId for the PriceControl being modified
   *
   * @return PrimaryKey
   */
  public PrimaryKey getProductId()
  {
    return productId;
  }

  /**
   * Set the ProductId for the PriceControl being modified
   *
   * @param pk
   */
  public void setProductId(PrimaryKey pk)
  {
    setModified(this.productId, pk);
    this.productId = (SimplePrimaryKey) pk;
  }

  /**
   * Get the ProductId for the PriceControl before any modifications
   *
   * @return PrimaryKey
   */
  public PrimaryKey getOldProductId()
  {
    return old_productId;
  }

  /**
   * Set the ProductId for the PriceControl before any modifications
   *
   * @param pk
   */
  public void setOldProductId(PrimaryKey pk)
  {
    this.old_productId = (SimplePrimaryKey) pk;
  }

  /**
   * Get the PriceId for the PriceControl being modified
   *
   * @return PrimaryKey
   */
  public PrimaryKey getPriceId()
  {
    return priceId;
  }

  /**
   * Set the PriceId for the PriceControl being modified
   *
   * @param pk
   */
  public void setPriceId(PrimaryKey pk)
  {
    setModified(this.priceId, pk);
    this.priceId = (SimplePrimaryKey) pk;
  }

  /**
   * Get the PriceId for the PriceControl before any modifications
   *
   * @return PrimaryKey
   */
  public PrimaryKey getOldPriceId()
  {
    return old_priceId;
  }

  /**
   * Set the PriceId for the PriceControl before any modifications
   *
   * @param pk
   */
  public void setOldPriceId(PrimaryKey pk)
  {
    this.old_priceId = (SimplePrimaryKey) pk;
  }

  /**
   * Get the Price for the PriceControl being modified
   *
   * @return BigDecimal
   */
  public BigDecimal getPrice()
  {
    return price;
  }

  /**
   * Set the Price for the PriceControl being modified
   *
   * @param p
   */
  public void setPrice(BigDecimal p)
  {
    setModified(this.price, p);
    this.price = p;
  }

  /**
   * Get the Price for the PriceControl before any modifications
   *
   * @return BigDecimal
   */
  public BigDecimal getOldPrice()
  {
    return old_price;
  }

  /**
   * Set the Price for the PriceControl before any modifications
   *
   * @param p
   */
  public void setOldPrice(BigDecimal p)
  {
    this.old_price = p;
  }

  /**
   * Get the Owning Product Group Code for the PriceControl being modified
   *
   * @return String
   */
  public String getOwningProductGroupCode()
  {
    return owningProductGroupCode;
  }

  /**
   * Set the Owning Product Group Code for the PriceControl being modified
   *
   * @param opgc
   */
  public void setOwningProductGroupCode(String opgc)
  {
    setModified(this.owningProductGroupCode, opgc);
    this.owningProductGroupCode = opgc;
  }

  /**
   * Get the Owning Product Group Code for the PriceControl before any modifications
   *
   * @return String
   */
  public String getOldOwningProductGroupCode()
  {
    return old_owningProductGroupCode;
  }

  /**
   * Set the Owning Product Group Code for the PriceControl before any modifications
   *
   * @param opgc
   */
  public void setOldOwningProductGroupCode(String opgc)
  {
    this.old_owningProductGroupCode = opgc;
  }




  @Override
  public String toString()
  {
       // Each field is printed as its current value followed by its old_ value in brackets, for
       // example " status=2 (1)". A null field prints as "null".
       StringBuffer s = new StringBuffer( "PriceControlDTO" );

       s.append(" primaryKey=").append(getPrimaryKey()).append(" ("  ).append(getOldPrimaryKey()).append(")");
       s.append(" createDate=").append(getCreateDate()).append(" ("  ).append(getOldCreateDate()).append(")");
       s.append(" status=").append(getStatus()).append(" ("  ).append(getOldStatus()).append(")");
       s.append(" sourceType=").append(getSourceType()).append(" ("  ).append(getOldSourceType()).append(")");
       s.append(" appUserIdAccepted=").append(getAppUserIdAccepted()).append(" ("  ).append(getOldAppUserIdAccepted()).append(")");
       s.append(" acceptDate=").append(getAcceptDate()).append(" ("  ).append(getOldAcceptDate()).append(")");
       s.append(" changeId=").append(getChangeId()).append(" ("  ).append(getOldChangeId()).append(")");
       s.append(" batchNo=").append(getBatchNo()).append(" ("  ).append(getOldBatchNo()).append(")");
       s.append(" documentNo=").append(getDocumentNo()).append(" ("  ).append(getOldDocumentNo()).append(")");
       s.append(" publishId=").append(getPublishId()).append(" ("  ).append(getOldPublishId()).append(")");
       s.append(" publishDate=").append(getPublishDate()).append(" ("  ).append(getOldPublishDate()).append(")");
       s.append(" ref=").append(getRef()).append(" ("  ).append(getOldRef()).append(")");
       s.append(" effectiveFromDate=").append(getEffectiveFromDate()).append(" ("  ).append(getOldEffectiveFromDate()).append(")");
       s.append(" effectiveToDate=").append(getEffectiveToDate()).append(" ("  ).append(getOldEffectiveToDate()).append(")");
       s.append(" lCount=").append(getLCount()).append(" ("  ).append(getOldLCount()).append(")");
       s.append(" productId=").append(getProductId()).append(" ("  ).append(getOldProductId()).append(")");
       s.append(" priceId=").append(getPriceId()).append(" ("  ).append(getOldPriceId()).append(")");
       s.append(" price=").append(getPrice()).append(" ("  ).append(getOldPrice()).append(")");
       s.append(" owningProductGroupCode=").append(getOwningProductGroupCode()).append(" ("  ).append(getOldOwningProductGroupCode()).append(")");
       // Action, modified and persisted flags come from the inherited persistence state. They show
       // up in toString but have no effect on equals or hashCode.
       s.append(" dtoAction=").append(getAction());
       s.append(" dtoModified=").append(isModified());
       s.append(" dtoPersisted=").append(isPersisted());
       return s.toString();
  }

  /**
   * @see Object#hashCode()
   * @return int
   */
  @Override
  public int hashCode()
  {
      // Seed 1 and multiplier 29, applied in a fixed field order, with null counting as 0.
      // Example: null primaryKey and null createDate give 29, then 841. Status 2 then gives
      // 29*841+2 = 24391. Overflow wraps silently. The field list must stay identical to the one
      // compared in equals.
      int result = 1;
      result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
      result = 29 * result + ((createDate != null) ? createDate.hashCode() : 0);
      // Int fields are added directly with no null check, since they cannot be null.
      result = 29 * result + status;
      result = 29 * result + sourceType;
      result = 29 * result + ((appUserIdAccepted != null) ? appUserIdAccepted.hashCode() : 0);
      result = 29 * result + ((acceptDate != null) ? acceptDate.hashCode() : 0);
      result = 29 * result + ((changeId != null) ? changeId.hashCode() : 0);
      result = 29 * result + ((batchNo != null) ? batchNo.hashCode() : 0);
      result = 29 * result + ((documentNo != null) ? documentNo.hashCode() : 0);
      result = 29 * result + ((publishId != null) ? publishId.hashCode() : 0);
      result = 29 * result + ((publishDate != null) ? publishDate.hashCode() : 0);
      result = 29 * result + ((ref != null) ? ref.hashCode() : 0);
      result = 29 * result + ((effectiveFromDate != null) ? effectiveFromDate.hashCode() : 0);
      result = 29 * result + ((effectiveToDate != null) ? effectiveToDate.hashCode() : 0);
      // BigDecimal.hashCode depends on scale, which keeps it consistent with the scale-sensitive
      // equals below.
      result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
      result = 29 * result + ((productId != null) ? productId.hashCode() : 0);
      result = 29 * result + ((priceId != null) ? priceId.hashCode() : 0);
      result = 29 * result + ((price != null) ? price.hashCode() : 0);
      result = 29 * result + ((owningProductGroupCode != null) ? owningProductGroupCode.hashCode() : 0);
      return result;
  }


  /**
   * @see Object#equals(Object)
   * @param o
   * @return boolean
   */
  @Override
  public boolean equals(Object o)
  {
      // Identity shortcut. It also makes an object equal to itself even when all its fields are
      // null.
      if (this == o) return true;
      // A null argument fails this test and returns false. Because instanceof admits subclasses,
      // an extension instance can equal a base instance when their compared fields match.
      if (!(o instanceof PriceControlDTO)) return false;

      PriceControlDTO priceControlDTO = (PriceControlDTO) o;

      // Null-safe comparison: two nulls count as equal, while null against non-null does not.
      if (primaryKey != null ? !primaryKey.equals(priceControlDTO.primaryKey) : priceControlDTO.primaryKey != null) return false;
      if (createDate != null ? !createDate.equals(priceControlDTO.createDate) : priceControlDTO.createDate != null) return false;
      if (status != priceControlDTO.status) return false;
      if (sourceType != priceControlDTO.sourceType) return false;
      if (appUserIdAccepted != null ? !appUserIdAccepted.equals(priceControlDTO.appUserIdAccepted) : priceControlDTO.appUserIdAccepted != null) return false;
      if (acceptDate != null ? !acceptDate.equals(priceControlDTO.acceptDate) : priceControlDTO.acceptDate != null) return false;
      if (changeId != null ? !changeId.equals(priceControlDTO.changeId) : priceControlDTO.changeId != null) return false;
      if (batchNo != null ? !batchNo.equals(priceControlDTO.batchNo) : priceControlDTO.batchNo != null) return false;
      // BigDecimal.equals compares scale as well as value, so 5.0 and 5.00 make two DTOs unequal.
      if (documentNo != null ? !documentNo.equals(priceControlDTO.documentNo) : priceControlDTO.documentNo != null) return false;
      if (publishId != null ? !publishId.equals(priceControlDTO.publishId) : priceControlDTO.publishId != null) return false;
      if (publishDate != null ? !publishDate.equals(priceControlDTO.publishDate) : priceControlDTO.publishDate != null) return false;
      if (ref != null ? !ref.equals(priceControlDTO.ref) : priceControlDTO.ref != null) return false;
      if (effectiveFromDate != null ? !effectiveFromDate.equals(priceControlDTO.effectiveFromDate) : priceControlDTO.effectiveFromDate != null) return false;
      if (effectiveToDate != null ? !effectiveToDate.equals(priceControlDTO.effectiveToDate) : priceControlDTO.effectiveToDate != null) return false;
      if (lCount != null ? !lCount.equals(priceControlDTO.lCount) : priceControlDTO.lCount != null) return false;
      if (productId != null ? !productId.equals(priceControlDTO.productId) : priceControlDTO.productId != null) return false;
      if (priceId != null ? !priceId.equals(priceControlDTO.priceId) : priceControlDTO.priceId != null) return false;
      if (price != null ? !price.equals(priceControlDTO.price) : priceControlDTO.price != null) return false;
      if (owningProductGroupCode != null ? !owningProductGroupCode.equals(priceControlDTO.owningProductGroupCode) : priceControlDTO.owningProductGroupCode != null) return false;

      // Reached only when every current-value field matches. Differences in old_ values or
      // persistence flags do not affect the result.
      return true;
  }




}
