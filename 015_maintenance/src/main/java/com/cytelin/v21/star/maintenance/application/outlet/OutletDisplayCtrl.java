/*
 * Loads one outlet by the primary key on the submitted form, copies its fields onto that form as
 * display text, and keeps the loaded record in the session under OUTLET_DTO before forwarding to
 * Success. Most numeric and flag fields become text by string concatenation. Dates and the trade
 * cutoff are formatted through Dates using the current request. A form without a key is left as it
 * was and is still forwarded.
 */
package com.cytelin.v21.star.maintenance.application.outlet;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.outlet.IOutletService;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OutletDisplayCtrl extends BaseCtrl
{

   /**
    * Fetches the record through the outlet service only when a key is present, fills the form,
    * then returns the Success forward. A lookup that finds nothing throws instead of forwarding.
    */
   public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Throwable
   {
      // The cast needs the mapping to supply an OutletView form. Any other form type fails here
      // with a ClassCastException.
      final OutletView myForm = (OutletView) form;

      final String pk = myForm.getPrimaryKey();

      if (log.isDebugEnabled())
      {
         log.debug("primaryKey: " + pk);
      }

      // A null key skips loading entirely, so the form keeps the values it already holds and
      // nothing is stored in the session.
      if (pk != null)
      {
         final IOutletService home = OutletServiceHome.create();
         final OutletDTO myRecord = home.findByPrimaryKey(new SimplePrimaryKey(pk));

         // A key that matches no outlet, e.g. one deleted meanwhile, fails as in OutletDeleteCtrl.
         if (myRecord == null)
         {
            throw new Exception("Cannot find outlet for key=" + pk);
         }

         // Prefixing an empty string turns each value into its text, so 5 becomes "5". A null
         // object would become the text null, unlike the scale checksum below, which maps null to
         // an empty string.
         myForm.setAutoGoodsIn("" + myRecord.getAutoGoodsIn());
         myForm.setAutoReconcile("" + myRecord.getAutoReconcile());
         myForm.setBankingToDefault("" + myRecord.getBankingToDefault());
         // Text fields such as the banner are passed through unchanged, null included.
         myForm.setBanner(myRecord.getBanner());
         myForm.setBetweenTransactionMessage(myRecord.getBetweenTransactionMessage());
         myForm.setBlindReconciliation("" + myRecord.getBlindReconciliation());
         myForm.setBoldFooter("" + myRecord.getBoldFooter());
         myForm.setBoldHeader("" + myRecord.getBoldHeader());
         myForm.setCanSelfScan("" + myRecord.getCanSelfScan());
         myForm.setCashCycle("" + myRecord.getCashCycle());
         myForm.setChequePayee(myRecord.getChequePayee());
         // Dates are formatted as dates only, using the request, so the form holds display text
         // rather than date objects.
         myForm.setCloseDate(Dates.displayDateOnly(request, myRecord
               .getCloseDate()));
         myForm.setCostCentre("" + myRecord.getCostCentre());
         myForm.setCsVersion("" + myRecord.getCsVersion());
         myForm.setDataVersion("" + myRecord.getDataVersion());
         myForm.setDaysSaved("" + myRecord.getDaysSaved());
         myForm.setDefaultDrawerLimit("" + myRecord.getDefaultDrawerLimit());
         myForm.setDefaultFloat("" + myRecord.getDefaultFloat());
         myForm.setDefaultFloatLimit("" + myRecord.getDefaultFloatLimit());
         myForm.setDoubleHeightFooter("" + myRecord.getDoubleHeightFooter());
         myForm.setDoubleHeightHeader("" + myRecord.getDoubleHeightHeader());
         myForm.setDoubleWidthFooter("" + myRecord.getDoubleWidthFooter());
         myForm.setDoubleWidthHeader("" + myRecord.getDoubleWidthHeader());
         myForm.setFloatEntry("" + myRecord.getFloatEntry());
         myForm.setForeignCurrency("" + myRecord.getForeignCurrency());
         myForm.setIsOpen("" + myRecord.getIsOpen());
         myForm.setLastDayOfWeek("" + myRecord.getLastDayOfWeek());
         myForm.setLogoffPeriod("" + myRecord.getLogoffPeriod());
         myForm.setMarquee(myRecord.getMarquee());
         myForm.setMultipleLogon("" + myRecord.getMultipleLogon());
         myForm.setOpenDate(Dates.displayDateOnly(request, myRecord.getOpenDate()));
         myForm.setOperatorAccountable("" + myRecord.getOperatorAccountable());
         myForm.setPasswordValidity("" + myRecord.getPasswordValidity());
         myForm.setReceiptFooter(myRecord.getReceiptFooter());
         myForm.setReceiptHeader(myRecord.getReceiptHeader());
         myForm.setReconcileFloat("" + myRecord.getReconcileFloat());
         myForm.setReconcileSafeWhileTillsOpen(""
               + myRecord.getReconcileSafeWhileTillsOpen());
         myForm.setReconciliationTolerance("" + myRecord
               .getReconciliationTolerance());
         myForm.setSafeTol("" + myRecord.getSafeTol());
         final BigDecimal bdScaleChecksum = myRecord.getScaleChecksum();
         // BigDecimal.toString keeps the scale, so 12.50 shows as 12.50, and a missing checksum
         // shows as an empty field.
         myForm.setScaleChecksum((bdScaleChecksum == null) ? "" : bdScaleChecksum.toString()); 
         myForm.setSecureModeMessage(myRecord.getSecureModeMessage());
         myForm.setSendPurchaseOrdersToHo("" + myRecord.getSendPurchaseOrdersToHo());
         myForm.setSessionCreate("" + myRecord.getSessionCreate());
         myForm.setSessionDaysOpen("" + myRecord.getSessionDaysOpen());
         myForm.setSessionsSaved("" + myRecord.getSessionsSaved());
         myForm.setStatus("" + myRecord.getStatus());
         myForm.setStockAuthorisationValue("" + myRecord
               .getStockAuthorisationValue());
         // The trade cutoff is shown as a time, not a date.
         myForm.setTradeCutoff(Dates.displayTime(request, myRecord.getTradeCutoff()));
         myForm.setTradingDate(Dates.displayDateOnly(request, myRecord.getTradingDate()));
         myForm.setTransactionInProgressMessage(myRecord.getTransactionInProgressMessage());
         myForm.setValueMultiplier("" + myRecord.getValueMultiplier());

         // The record is stored only after a successful lookup, so the session value is the outlet
         // just shown. A failed lookup leaves any earlier value in place.
         SessionObject.store("OUTLET_DTO", myRecord, request);
      }

      return findForward(mapping, "Success");
   }

}
