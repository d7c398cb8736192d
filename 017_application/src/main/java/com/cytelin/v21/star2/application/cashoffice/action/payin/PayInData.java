/*
 * Serializable holder for pay-in form values, kept in the session store between PayInFormAction
 * and ProcessPayInAction. The constructor records string ids and names and sets the two
 * auto-selected flags from them. update later fills in the safe, payment media and reason objects
 * and overwrites the matching ids from those objects.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payin;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayInData implements Serializable
{
   private String paymentMediaID;
   private String paymentMediaName;
   private String safeID;
   private String safeName;
   /**
    * Set only by the constructor: true when both the safe id and the safe name are non-null and
    * non-empty; later setters and update do not change it.
    */
   private boolean safeAutoSelected;
   private boolean paymentMediaAutoSelected;
   /**
    * paymentMediaObj, reasonObj and safeRepos are set only by update and stay null until it is
    * called.
    */
   private IPaymentMedia paymentMediaObj;
   private BigDecimal value;
   private String comments;
   private String reason;
   private IReason reasonObj;
   private ISafeMonetaryRepository safeRepos;
   /**
    * Defaults to false; only setDisabled changes it.
    */
   private boolean disabled;

   /**
    * Each auto-selected flag needs both its id and its name non-empty. For example, a null safe id
    * with the name "Main" gives false, and all-null arguments give both flags false.
    */
   PayInData (String safeID,String safeName, String paymentMediaID, String paymentMediaName)
   {
      this.paymentMediaID = paymentMediaID;
      this.paymentMediaName = paymentMediaName;
      this.safeID = safeID;
      this.safeName = safeName;
      if((this.safeID != null && this.safeID.length() > 0) && 
            (this.safeName != null && this.safeName.length() > 0)){
          this.safeAutoSelected = true;
      }
      else{
          safeAutoSelected = false;
      }
      if((this.paymentMediaID != null && this.paymentMediaID.length() > 0) && 
            (this.paymentMediaName != null && this.paymentMediaName.length() > 0)){
          this.paymentMediaAutoSelected = true;
      }
      else{
          this.paymentMediaAutoSelected = false;
      }
   }

   /**
    * @return the safeAutoSelected
    */
   public boolean isSafeAutoSelected ()
   {
      return safeAutoSelected;
   }

   /**
    * @return the paymentMediaAutoSelected
    */
   public boolean isPaymentMediaInAutoSelected ()
   {
      return paymentMediaAutoSelected;
   }

   public String getPaymentMedia ()
   {
      return paymentMediaID;
   }

   public String getPaymentMediaName ()
   {
      return paymentMediaName;
   }

   public String getSafeName ()
   {
      return safeName;
   }

   public BigDecimal getValue ()
   {
      return value;
   }

   public String getComments ()
   {
      return comments;
   }

   public String getReason ()
   {
      return reason;
   }

   public String getSafe ()
   {
      return safeID;
   }

   public void setPaymentMedia (String paymentMedia)
   {
      this.paymentMediaID = paymentMedia;
   }

   public void setValue (BigDecimal value)
   {
      this.value = value;
   }

   public void setComments (String comments)
   {
      this.comments = comments;
   }

   public void setReason (String reason)
   {
      this.reason = reason;
   }

   public void setSafe (String safe)
   {
      this.safeID = safe;
   }

   /**
    * safe, paymentMedia and reason are all dereferenced, so none may be null. paymentMediaName and
    * both auto-selected flags keep their constructor values.
    */
   public void update (ISafeMonetaryRepository safe, IPaymentMedia paymentMedia, String comments, BigDecimal value,
         IReason reason)
   {
      this.paymentMediaObj = paymentMedia;
      this.safeRepos = safe;
      this.reasonObj = reason;
      this.safeID = safe.getId();
      this.safeName = safe.getRepositoryName();
      this.comments = comments;
      this.paymentMediaID = paymentMedia.getId();
      this.value = value;
      this.reason = reason.getId();
   }

   public IPaymentMedia getPaymentMediaObj ()
   {
      return paymentMediaObj;
   }

   public IReason getReasonObj ()
   {
      return reasonObj;
   }

   public ISafeMonetaryRepository getSafeRepos ()
   {
      return safeRepos;
   }

   /**
    * @param disabled the disabled to set
    */
   public void setDisabled (boolean disabled)
   {
      this.disabled = disabled;
   }

   /**
    * @return the disabled
    */
   public boolean isDisabled ()
   {
      return disabled;
   }
}
