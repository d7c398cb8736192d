/*
 * Prepares the promotion sales analysis input form, either on first entry or on return from a
 * promotion or campaign lookup. A request carrying a promotionKey parameter is a lookup return.
 * The key is resolved through the promotion or campaign service, and the code and name go into
 * whichever range field lookupReturnField names, as set by PromotionSalesAnalysisCtrl before its
 * redirect. Otherwise the form is reset, unless the user is coming back from a finished report,
 * and defaults are filled in. Either way the page is recorded in history and the Success forward
 * is shown.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PromotionSalesAnalysisInitCtrl extends BaseCtrl

{
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable

	{
		PromotionSalesAnalysisView f = (PromotionSalesAnalysisView) form;

		Map m = request.getParameterMap();

		// Tests for the parameter in the raw request, so a lookup return with an empty key still
		// takes this branch but fills nothing.
		if (m.containsKey("promotionKey")) {
			// Returning from a promotion or campaign lookup.
			if (!f.getPromotionKey().equals("") && f.getLookupReturnField().equals("promotionFrom")) {
				// Promotion lookups go through findDataByPrimaryKey and unwrap the PromotionDTO;
				// campaign lookups below fetch their DTO directly.
				PromotionData promotionData = PromotionServiceHome.create().findDataByPrimaryKey(new SimplePrimaryKey(f.getPromotionKey()));
				PromotionDTO promotionDto = promotionData.getPromotion();
				f.setPromotionFrom(promotionDto.getCode());
				f.setPromotionFromName(promotionDto.getDescription());
			}
			if (!f.getPromotionKey().equals("") && f.getLookupReturnField().equals("promotionTo")) {
				PromotionData promotionData = PromotionServiceHome.create().findDataByPrimaryKey(new SimplePrimaryKey(f.getPromotionKey()));
				PromotionDTO promotionDto = promotionData.getPromotion();
				f.setPromotionTo(promotionDto.getCode());
				f.setPromotionToName(promotionDto.getDescription());
			}
			if (!f.getPromotionKey().equals("") && f.getLookupReturnField().equals("campaignTo")) {
				// gets the campaignDTO from the pk passed from the earlier lookup.  
				PromotionCampaignDTO campaignDTO = PromotionCampaignServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(f.getPromotionKey()));
				f.setCampaignTo(campaignDTO.getCode());
				f.setCampaignToName(campaignDTO.getDescription());
			}
			if (!f.getPromotionKey().equals("") && f.getLookupReturnField().equals("campaignFrom")) {
				// gets the campaignDTO from the pk passed from the earlier lookup.  
				PromotionCampaignDTO campaignDTO = PromotionCampaignServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(f.getPromotionKey()));
				f.setCampaignFrom(campaignDTO.getCode());
				f.setCampaignFromName(campaignDTO.getDescription());
			}
		}
		else {
			// Coming back from a report keeps the earlier selections; any other first entry clears
			// them with fullReset.
			if (!ReportUtils.isReturningFromReport(request))
				f.fullReset(mapping, request);

			// The date pattern comes from the date.format message for this request, falling back
			// to MM/dd/yyyy, and today's date is shown in it.
			String pattern = MessageUtils.message(request, null, "date.format", null);
			if (pattern == null)
				pattern = "MM/dd/yyyy";
			DateFormat formatter = new SimpleDateFormat(pattern, request.getLocale());

			f.setDateFrom(formatter.format(new Date()));
			IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
			if (userContainer.getCompanyOrgUnit() != null ) {
				f.setPromotionKey(userContainer.getOrgUnit().getPrimaryKey().getStringRepresentation());
				// Clears both promotion and campaign bounds together with their names, so no
				// earlier selection carries into the new run.
				f.setPromotionFrom(null);
				f.setPromotionFromName(null);
				f.setPromotionTo(null);
				f.setPromotionToName(null);
				
				f.setCampaignTo(null);
				f.setCampaignToName(null);
				f.setCampaignFrom(null);
				f.setCampaignFromName(null);
			}
			// Detail is the default report type.
			f.setReportType("0");
		}

		// Registers the report title with the print action path in the navigation history, on both
		// the lookup-return and first-entry paths.
		history("report.promotionSalesAnalysis.title", "/processPromotionSalesAnalysisReportPrint.do", request);
		return findForward(mapping, "Success");
	}
}
