/*
 * Prepares the pay-in form and answers its dynamic lookups. execute loads the company's reasons
 * and the organisation's pay-in media, stores both in the session store, and restores any values
 * saved earlier in PayInData. dynamicUpdateRowValue, exposed as an SMD method, finds the chosen
 * reason in the stored list and returns its first action's target device and payment media. It
 * then replaces the stored PayInData with one built from that answer, which the auto-selected and
 * disabled getters and ProcessPayInAction read back.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payin;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PayInFormAction extends MultiSafeAction implements
      IDynamicUpdateValueAction
{
   private Collection<IPaymentMedia> paymentMedias;
   private List<IReason> reasonList;
   private IPaymentMediaService paymentMediaService;
   private IReasonService reasonService;
   private BigDecimal value;
   private String comments;
   private String paymentMedia;
   private String paymentMediaName;
   private String reason;
   /**
    * Session store keys; PAYIN_VALUES is also read and removed by ProcessPayInAction.
    */
   public static final String PAYIN_VALUES = "PAYIN_VALUES";
   public static final String REASONS_LIST = "REASONS_LIST";
   public static final String PAYMENT_MEDIA_LIST = "PAYMENT_MEDIA_LIST";

   /**
    * @param paymentMediaService
    * @param reasonService
    */
   public PayInFormAction(IPaymentMediaService paymentMediaService,
         IReasonService reasonService)
   {
      this.paymentMediaService = paymentMediaService;
      this.reasonService = reasonService;
      // value starts at zero so the form shows 0 when nothing was stored.
      this.value = BigDecimal.ZERO;
   }

   public String execute()
   {
      reasonList = reasonService.getReasonsForType(5,
            getUser().getLoggedOnOrganisation().getCompany(), false);

      // Stored so that dynamicUpdateRowValue can search the reasons in a later request; execute
      // must run in the same scope before that method, or the retrieved list is null.
      getSessionStore().store(REASONS_LIST, getScope(), reasonList);

      paymentMedias = paymentMediaService.getPayInMedia(getUser()
            .getLoggedOnOrganisation());
      getSessionStore().store(PAYMENT_MEDIA_LIST, getScope(), paymentMedias);

      // Present only after dynamicUpdateRowValue has stored it, and absent again once
      // ProcessPayInAction removes it.
      PayInData data = (PayInData) getSessionStore().retrieve(PAYIN_VALUES,
            getScope());

      // Stored values replace the defaults. value keeps its zero default when the stored data never
      // had one set.
      if (data != null) {
         if (data.getValue() != null) {
            this.value = data.getValue();
         }
         this.comments = data.getComments();
         this.paymentMedia = data.getPaymentMedia();
         this.paymentMediaName = data.getPaymentMediaName();
         this.reason = data.getReason();
      }
      return "success";
   }

   /**
    * @return the safeAutoSelected
    */
   public boolean isSafeAutoSelected ()
   {
      PayInData data = (PayInData) getSessionStore().retrieve(PayInFormAction.PAYIN_VALUES,
            getScope());
      if (data != null) {
         return data.isSafeAutoSelected();
      } else {
         return false;
      }
   }

   /**
    * @return the paymentMediaAutoSelected
    */
   public boolean isPaymentMediaInAutoSelected ()
   {
      PayInData data = (PayInData) getSessionStore().retrieve(PayInFormAction.PAYIN_VALUES,
            getScope());
      if (data != null) {
         return data.isPaymentMediaInAutoSelected();
      } else {
         return false;
      }
   }
   
   /**
    * Same lookup as the auto-selected getters; false when no data is stored.
    */
   public boolean isDisabled ()
   {
      PayInData data = (PayInData) getSessionStore().retrieve(PayInFormAction.PAYIN_VALUES,
            getScope());
      if (data != null) {
         return data.isDisabled();
      } else {
         return false;
      }
   }

   public List<IReason> getReasonList()
   {
      return reasonList;
   }

   public void setReasonList(List<IReason> reasonList)
   {
      this.reasonList = reasonList;
   }

   public BigDecimal getValue()
   {
      return value;
   }

   public void setValue(BigDecimal value)
   {
      this.value = value;
   }

   public String getComments()
   {
      return comments;
   }

   public void setComments(String comments)
   {
      this.comments = comments;
   }

   @Override
   public String getSessionEvent()
   {
      return "I";
   }

   @SMDMethod
   public String[] dynamicUpdateRowValue(String key, String value)
   {
      String[] response = new String[4];
      // The first comma-separated part is the reason id. For example, "R2,10" gives "R2". An input
      // of "," splits to zero elements, which skips the lookup and leaves all four entries null.
      String[] inputtedValues = value.split(",");
      if (inputtedValues.length > 0) {
         List<IReason> reasonList = (List<IReason>) getSessionStore()
               .retrieve(REASONS_LIST, getScope());
         for (Iterator i = reasonList.iterator(); i.hasNext();) {
            IReason reason = (IReason) i.next();
            // Reason ids are compared ignoring case.
            if (reason.getId().equalsIgnoreCase(inputtedValues[0])) {
               List<IReasonAction> reasonActions = reason
                     .getReasonActions(getUser().getLoggedOnOrganisation());
               if (reasonActions != null && reasonActions.size() > 0) {
                  IReasonAction reasonAction = reasonActions.get(0);
                  if (reasonAction.getDeviceTo() != null) {
                     response[0] = reasonAction.getDeviceTo().getId();
                     response[1] = reasonAction.getDeviceTo().getName();
                  } else {
                     response[0] = null;
                     response[1] = null;
                  }
                  if (reasonAction.getPaymentMediaTo() != null
                        && reasonAction.getPaymentMediaTo().size() > 0) {
                     // The first payment media target must be an IPaymentMediaPI, or the cast
                     // throws ClassCastException.
                     response[2] = ((IPaymentMediaPI)reasonAction.getPaymentMediaTo().get(0)).getId();
                     response[3] = ((IPaymentMediaPI)reasonAction.getPaymentMediaTo().get(0)).getName();
                  } else {
                     response[2] = null;
                     response[3] = null;
                  }
               }
               // The search stops at the first matching reason, so later reasons with the same id
               // are never read.
               break;
            }
         }
      }
      // The device id and name are passed as the safe id and name. The stored data is replaced
      // even when all four entries are null, which drops any objects set by an earlier update.
      PayInData data = new PayInData(response[0], response[1], response[2], response[3]);
      getSessionStore().store(PAYIN_VALUES, getScope(), data );
      return response;
   }

   public String smd()
   {
      return "success";
   }

   public String getReason()
   {
      return reason;
   }

   public void setReason(String reason)
   {
      this.reason = reason;
   }

   /**
    * @return the paymentMedias
    */
   public Collection<IPaymentMedia> getPaymentMedias ()
   {
      return paymentMedias;
   }

   /**
    * @param paymentMedias
    *            the paymentMedias to set
    */
   public void setPaymentMedias (Collection<IPaymentMedia> paymentMedias)
   {
      this.paymentMedias = paymentMedias;
   }

   /**
    * @return the paymentMediaName
    */
   public String getPaymentMediaName ()
   {
      return paymentMediaName;
   }

   /**
    * @return the paymentMedia
    */
   public String getPaymentMedia ()
   {
      return paymentMedia;
   }

   /**
    * @param paymentMedia
    *            the paymentMedia to set
    */
   public void setPaymentMedia (String paymentMedia)
   {
      this.paymentMedia = paymentMedia;
   }
}
