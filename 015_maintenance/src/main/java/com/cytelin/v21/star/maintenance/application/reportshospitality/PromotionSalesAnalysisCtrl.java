/*
 * Handles a submit of the promotion sales analysis form. A pressed lookup button redirects to a
 * promotion or campaign search that returns to the input page. Otherwise the form becomes report
 * parameters and the report is run. process first has setDate move the from date to a calendar
 * period's start, then builds a Hashtable of range bounds, and routeToReport picks a report name
 * from the report type and period band. setDate keeps the calendar period in the session under
 * REPORT_BO, and the generated file name goes to ReportUtils for the redirect.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.calendar.CalendarManagerHome;
import com.cytelin.v21.star.domain.calendar.ICalendarManager;
import com.cytelin.v21.star.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.calendar.DateBandServiceHome;
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Promotion Sales Analysis report.
 * <p>
 * The controller that fires the report.
 */
public class PromotionSalesAnalysisCtrl extends BaseReportCtrl

{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		PromotionSalesAnalysisView f = (PromotionSalesAnalysisView) form;

		SimpleDateFormat inpDf = getInputDateFormat(request);
		SimpleDateFormat outDf = getOutputDateFormat(request);

		String stgDateFr = "";

		// The logged-on user's container supplies the company organisational unit whose key is
		// passed to the lookup searches below.
		IUserContainer uc = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

		if (f.isPromotionFromButtonPressed()) {
			// Records which field the lookup result fills. PromotionSalesAnalysisInitCtrl reads it
			// when the lookup comes back with a promotionKey parameter, for campaign lookups as
			// well as promotion lookups.
			f.setLookupReturnField("promotionFrom");

			// The lookup is told to come back to the input action, with this module's prefix
			// passed as returnModule so the return lands in the same module.
			return new ActionForward("/toModule.do?prefix=&page=/viewLookupPromotionsFind.do" + "?organisationalUnitKey=" + uc.getCompanyOrgUnit().getPrimaryKey().toString() + "&returnPath=processPromotionSalesAnalysisReportInput.do&returnModule=" + mapping.getModuleConfig().getPrefix(), true);
		}
		else if (f.isPromotionToButtonPressed()) {
			f.setLookupReturnField("promotionTo");

			return new ActionForward("/toModule.do?prefix=&page=/viewLookupPromotionsFind.do" + "?organisationalUnitKey=" + uc.getCompanyOrgUnit().getPrimaryKey().toString() + "&returnPath=processPromotionSalesAnalysisReportInput.do&returnModule=" + mapping.getModuleConfig().getPrefix(), true);
		}
		else if (f.isCampaignFromButtonPressed()) {
			f.setLookupReturnField("campaignFrom");

			return new ActionForward("/toModule.do?prefix=&page=/viewLookupPromotionCampaignFind.do" + "?organisationalUnitKey=" + uc.getCompanyOrgUnit().getPrimaryKey().toString() + "&returnPath=processPromotionSalesAnalysisReportInput.do&returnModule=" + mapping.getModuleConfig().getPrefix(), true);
		}
		else if (f.isCampaignToButtonPressed()) {
			f.setLookupReturnField("campaignTo");

			return new ActionForward("/toModule.do?prefix=&page=/viewLookupPromotionCampaignFind.do" + "?organisationalUnitKey=" + uc.getCompanyOrgUnit().getPrimaryKey().toString() + "&returnPath=processPromotionSalesAnalysisReportInput.do&returnModule=" + mapping.getModuleConfig().getPrefix(), true);
		}

		// Runs before the parse below, so the from date being formatted is already the one setDate
		// wrote back into the form.
		setDate(f, inpDf, request);

		// A date that fails to parse is only logged; stgDateFr stays empty and the report still
		// runs with the fallback bound.
		if (!GenericValidator.isBlankOrNull(f.getDateFrom())) {
			// date from must be a valid one
			try {
				Date dateFr = inpDf.parse(f.getDateFrom());
				stgDateFr = outDf.format(dateFr);
			}
			catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}

		Hashtable params = new Hashtable();

		params.put("date_from_ccyymmdd", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
		params.put("date_to_ccyymmdd", GenericValidator.isBlankOrNull(stgDateFr) ? "99999999" : stgDateFr);

		// A blank bound is replaced by a fixed low value "00000000" or high value "zzzzzzzz". For
		// example, promotion from "P100" with a blank promotion to is sent as the range P100 to
		// zzzzzzzz.
		params.put("promotion_from", GenericValidator.isBlankOrNull(f.getPromotionFrom()) ? "00000000" : f.getPromotionFrom());
		params.put("promotion_to", GenericValidator.isBlankOrNull(f.getPromotionTo()) ? "zzzzzzzz" : f.getPromotionTo());

		params.put("campaign_from", GenericValidator.isBlankOrNull(f.getCampaignFrom()) ? "00000000" : f.getCampaignFrom());
		params.put("campaign_to", GenericValidator.isBlankOrNull(f.getCampaignTo()) ? "zzzzzzzz" : f.getCampaignTo());

		// Integer.parseInt throws NumberFormatException for a null or non-numeric period. Only the
		// detail report, type "0", also receives the band's key as date_band_id.
		int dateBand = Integer.parseInt(f.getPeriod());
		if (f.getReportType().equals("0")) {
			DateBandDTO dateBandDTO = DateBandServiceHome.create().fetchByConstant(dateBand);
			params.put("date_band_id", dateBandDTO.getPrimaryKey().getStringRepresentation());
		}

		String reportFilename = routeToReport(f, params, request);
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);

		return ReportUtils.reportForwardPath(path);
	}

	/**
	 * Parses the form's from date and asks the calendar manager for a period using the current
	 * store, the band from the form and that date. When a period is found, its start date is
	 * written back into the form in input format, so a mid-period date becomes the period's first
	 * day.
	 */
	protected void setDate(PromotionSalesAnalysisView f, SimpleDateFormat inpDf, HttpServletRequest request) throws BOException, RemoteException {
		Date dateFrom = null;
		try {
			dateFrom = inpDf.parse(f.getDateFrom());
		}
		catch (ParseException pex) {
			// an unparseable date leaves dateFrom null
		}

		int dateBand = Integer.parseInt(f.getPeriod());

		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

		ICalendarManager calendarService = CalendarManagerHome.create();

		ICalendarPeriod calendarDTO = null;

		calendarDTO = calendarService.getPeriod(store, 2, dateBand, dateFrom);

		if (calendarDTO != null) {
			f.setDateFrom(inpDf.format(calendarDTO.getDateStart()));
			// The found period is kept in the session under REPORT_BO for later steps of the
			// request.
			SessionObject.store("REPORT_BO", calendarDTO, request);
		}
		else {
			f.setDateFrom(inpDf.format(dateFrom));
			SessionObject.store("REPORT_BO", calendarDTO, request);
		}
	}

	/**
	 * Chooses the report by type. "0" runs PromoSalesDaily. "1" runs a summary named after the
	 * period band: 4 gives PromoSalesSumm_day, 3 gives PromoSalesSumm_week and 2 gives
	 * PromoSalesSumm_period. The runner returns the generated file name, which process hands to
	 * ReportUtils.redirect.
	 */
	protected String routeToReport(PromotionSalesAnalysisView f, Hashtable params, HttpServletRequest request) throws Throwable {
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

		String toReturn = null, reportType = f.getReportType(), reportName = null;

		int dateBand = Integer.parseInt(f.getPeriod());
		DateBandDTO dateBandDTO = DateBandServiceHome.create().fetchByConstant(dateBand);
		String dateBandId = dateBandDTO.getPrimaryKey().getStringRepresentation();

		if (reportType.equals("0"))	// Detail
		{
			if (dateBand == 4)
				dateBandId = null;
			reportName = "PromoSalesDaily";
		}
		else if (reportType.equals("1"))	// Summary
		{
			dateBandId = null;
			if (dateBand == 4)
				reportName = "PromoSalesSumm_day";
			else if (dateBand == 3)
				reportName = "PromoSalesSumm_week";
			else if (dateBand == 2)
				reportName = "PromoSalesSumm_period";

		}

		toReturn = runner.runReport(request, reportName, params);
		return toReturn;
	}
}
