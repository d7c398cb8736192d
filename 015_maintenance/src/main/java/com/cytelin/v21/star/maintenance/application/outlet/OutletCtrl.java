/*
 * Applies the Save or Delete button of the outlet form to an outlet DTO held in the session under
 * OUTLET_DTO, creating a fresh DTO when none is stored. On Save it converts every form field from
 * text: checkbox strings to booleans, numbers to int, double or BigDecimal, keys to
 * SimplePrimaryKey, and dates or times through Dates. It then saves through the outlet service. On
 * Delete it passes the DTO unchanged to the service; either way, or with neither button, it
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.outlet;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Called after Save or Delete button is pressed
 */
public class OutletCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        OutletView view = (OutletView) form;
        // OutletAddCtrl removes this session key, so after Add the code below starts from a
        // freshly created DTO.
        OutletDTO outletDTO = (OutletDTO) SessionObject.retrieve("OUTLET_DTO", request);

        if (outletDTO == null) {
            outletDTO = OutletDTOHome.create();
        }

        // If Save button pressed, transfer everything from the view to outletDTO and save
        if (view.isSavePressed()) {

            // A checkbox is true only when the view holds exactly "on"; null or any other text
            // gives false, and calling equals on the literal avoids a null dereference.
            outletDTO.setAutoGoodsIn("on".equals(view.getAutoGoodsIn()));
            outletDTO.setAutoReconcile("on".equals(view.getAutoReconcile()));
            outletDTO.setBankingToDefault("on".equals(view.getBankingToDefault()));
            outletDTO.setBanner(view.getBanner());
            outletDTO.setBetweenTransactionMessage(view.getBetweenTransactionMessage());
            outletDTO.setBlindReconciliation("on".equals(view.getBlindReconciliation()));
            outletDTO.setBoldFooter("on".equals(view.getBoldFooter()));
            outletDTO.setBoldHeader("on".equals(view.getBoldHeader()));
            outletDTO.setCanSelfScan("on".equals(view.getCanSelfScan()));
            // Reference fields wrap the selected key string in a SimplePrimaryKey rather than
            // loading the referenced record.
            outletDTO.setCashCycle(new SimplePrimaryKey(view.getCashCycle()));
            outletDTO.setChequePayee(view.getChequePayee());
            outletDTO.setCloseDate(Dates.parseDateOnly(request, view.getCloseDate()));
            outletDTO.setCostCentre("on".equals(view.getCostCentre()));
            // BigDecimal keeps the text's scale, so "12.50" stays 12.50; empty or non-numeric text
            // throws NumberFormatException.
            outletDTO.setCsVersion(new BigDecimal(view.getCsVersion()));
            outletDTO.setDataVersion(new BigDecimal(view.getDataVersion()));
            // Text such as "7" gives 7; blank or non-numeric text throws, so every integer field
            // must be filled.
            outletDTO.setDaysSaved(Integer.parseInt(view.getDaysSaved()));
            outletDTO.setDefaultDrawerLimit(new BigDecimal(view.getDefaultDrawerLimit()));
            outletDTO.setDefaultFloat(new BigDecimal(view.getDefaultFloat()));
            outletDTO.setDefaultFloatLimit(new BigDecimal(view.getDefaultFloatLimit()));
            outletDTO.setDoubleHeightFooter("on".equals(view.getDoubleHeightFooter()));
            outletDTO.setDoubleHeightHeader("on".equals(view.getDoubleHeightHeader()));
            outletDTO.setDoubleWidthFooter("on".equals(view.getDoubleWidthFooter()));
            outletDTO.setDoubleWidthHeader("on".equals(view.getDoubleWidthHeader()));
            outletDTO.setFloatEntry(new SimplePrimaryKey(view.getFloatEntry()));
            outletDTO.setForeignCurrency("on".equals(view.getForeignCurrency()));
            outletDTO.setIsOpen("on".equals(view.getIsOpen()));
            outletDTO.setLastDayOfWeek(Integer.parseInt(view.getLastDayOfWeek()));
            outletDTO.setLogoffPeriod(Integer.parseInt(view.getLogoffPeriod()));
            outletDTO.setMarquee(view.getMarquee());
            outletDTO.setMultipleLogon("on".equals(view.getMultipleLogon()));
            outletDTO.setOpenDate(Dates.parseDateOnly(request, view.getOpenDate()));
            outletDTO.setOperatorAccountable("on".equals(view.getOperatorAccountable()));
            outletDTO.setPasswordValidity(Integer.parseInt(view.getPasswordValidity()));
            outletDTO.setReceiptFooter(view.getReceiptFooter());
            outletDTO.setReceiptHeader(view.getReceiptHeader());
            outletDTO.setReconcileFloat("on".equals(view.getReconcileFloat()));
            outletDTO.setReconcileSafeWhileTillsOpen("on".equals(view.getReconcileSafeWhileTillsOpen()));
            outletDTO.setReconciliationTolerance(new BigDecimal(view.getReconciliationTolerance()));
            // Text such as "0.5" parses to the double 0.5; a blank value throws
            // NumberFormatException.
            outletDTO.setSafeTol(Double.parseDouble(view.getSafeTol()));
            String chksum = view.getScaleChecksum();
            // The scale checksum is the only numeric field allowed to be blank: null or "" stores
            // null, and "123" stores 123.
            outletDTO.setScaleChecksum(chksum != null && !chksum.equals("") ? new BigDecimal(chksum) : null);
            outletDTO.setSecureModeMessage(view.getSecureModeMessage());
            outletDTO.setSendPurchaseOrdersToHo("on".equals(view.getSendPurchaseOrdersToHo()));
            outletDTO.setSessionCreate(new SimplePrimaryKey(view.getSessionCreate()));
            outletDTO.setSessionDaysOpen(Integer.parseInt(view.getSessionDaysOpen()));
            outletDTO.setSessionsSaved(Integer.parseInt(view.getSessionsSaved()));
            outletDTO.setStatus(new SimplePrimaryKey(view.getStatus()));
            outletDTO.setStockAuthorisationValue(new BigDecimal(view.getStockAuthorisationValue()));
            // The trade cutoff is parsed as a time of day, unlike the date-only fields around it.
            outletDTO.setTradeCutoff(Dates.parseTime(request, view.getTradeCutoff()));
            outletDTO.setTradingDate(Dates.parseDateOnly(request, view.getTradingDate()));
            outletDTO.setTransactionInProgressMessage(view.getTransactionInProgressMessage());
            outletDTO.setValueMultiplier(Double.parseDouble(view.getValueMultiplier()));

            // All conversions run before the save call, so a NumberFormatException from any field
            // leaves the outlet unsaved.
            if (log.isDebugEnabled()) {
                log.debug("OutletCtrl.execute save outletDTO=" + outletDTO);
            }

            // Save to database
            OutletServiceHome.create().save(outletDTO);

            // If Delete button pressed, delete the outlet
        } else if (view.isDeletePressed()) {

            // Delete copies no form fields, so it acts on the session DTO, or on a fresh one when
            // the session had none.
            if (log.isDebugEnabled()) {
                log.debug("OutletCtrl.execute delete outletDTO=" + outletDTO);
            }

            // Delete from database
            OutletServiceHome.create().delete(outletDTO);
        }

        // Return to GUI
        return findForward(mapping, "Success");
    }
}
