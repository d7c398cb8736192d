package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.cashoffice.util.ICashOfficeConstants;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.Collection;
import java.util.Date;

/**
 * Criteria form of the EFT Summary report: both dates default to today, and the card types offered
 * are kept under EFT_SUMMARY_CARD_TYPE, where ViewEFTSummary looks up the chosen one's description.
 */
public class EFTSummaryFormAction extends BaseSessionAction {

	private String dateFrom;
	private String dateTo;
	private Collection<IPaymentMedia> cardTypes;
	private IPaymentMediaService paymentMediaService;

	public EFTSummaryFormAction(IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	@SuppressWarnings("unchecked")
	public String execute() {
		Date now = com.cytelin.v21.star2.inf.util.Dates.now();
		dateFrom = processReportDate(now, "dd/MM/yyyy");
		dateTo = dateFrom;
		cardTypes = paymentMediaService.getPaymentMediaCardTypes();
		getSessionStore().store(ICashOfficeConstants.EFT_SUMMARY_CARD_TYPE, getScope(), cardTypes);
		return "success";
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public Collection<IPaymentMedia> getCardTypes() {
		return cardTypes;
	}
}
