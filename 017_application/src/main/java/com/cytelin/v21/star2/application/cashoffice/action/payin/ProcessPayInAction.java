/*
 * Completes a pay-in. It reads the PayInData left in the session store, selects its safe, asks the
 * monetary session service to record the pay-in, and then removes the stored data.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payin;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

public class ProcessPayInAction extends MultiSafeAction
{
   private IMonetarySessionService monetarySessionService;
   private PayInData data;

   public ProcessPayInAction(IMonetarySessionService monetarySessionService)
   {
      this.monetarySessionService = monetarySessionService;
   }

   public String execute()
   {   
      IUser user = getUser();
      
      data = (PayInData) getSessionStore().retrieve(
            PayInFormAction.PAYIN_VALUES, getScope());
      // A repeated confirm finds the values already removed by the pay-in it repeats.
      if (data == null) {
         return "success";
      }
      // Its safe id has to be selected before payIn reads getSelectedSafe.
      setSelectedSafeRepository(data.getSafe());

      // The payment media, reason and value come from the stored data's object fields, which are
      // filled only through PayInData.update.
      monetarySessionService.payIn(user, getSelectedSafe(),
            user.getLoggedOnOrganisation(), data.getPaymentMediaObj(), data
                  .getValue(), data.getReasonObj(), data.getComments());
      
      // The data is removed only after payIn returns; if payIn throws, the data stays and a retry
      // runs the pay-in again.
      getSessionStore().remove(PayInFormAction.PAYIN_VALUES, getScope());

      return "success";
   }

   @Override
   public String getSessionEvent ()
   {
      // Uses the same "I" event code as PayInFormAction.
      return "I";
   }

   public PayInData getData()
   {
      return data;
   }

   public void setData(PayInData data)
   {
      this.data = data;
   }
}
