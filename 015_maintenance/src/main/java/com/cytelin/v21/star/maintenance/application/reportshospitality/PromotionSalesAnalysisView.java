/*
 * Struts form bean holding the promotion sales analysis criteria: promotion and campaign range
 * bounds with their display names, the from date, the period band and the report type. Struts
 * calls a button's setter when that button's parameter is submitted. The setter records the choice
 * through the inherited selectButton, and PromotionSalesAnalysisCtrl tests it with the matching
 * is...Pressed method. lookupReturnField and promotionKey carry the state of a lookup round trip
 * between the two controllers.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reports.ReportsView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PromotionSalesAnalysisView extends ReportsView

{
	/**
	 * The plain code fields are sent to the report as range bounds; the Name fields hold the
	 * descriptions shown beside them after a lookup.
	 */
	private String campaignFrom, campaignFromDescription, campaignFromName, campaignTo, campaignToDescription, campaignToName, period;

	/**
	 * promotionKey receives the primary key returned by either a promotion lookup or a campaign
	 * lookup.
	 */
	private String promotionFrom, promotionFromDescription, promotionTo, promotionToDescription, promotionFromKey, promotionKey, promotionToKey, promotionFromName, promotionToName;
	/**
	 * "0" selects the detail report and "1" the summary.
	 */
	private String reportType;
	/**
	 * One of promotionFrom, promotionTo, campaignFrom or campaignTo, naming the field that the
	 * pending lookup fills.
	 */
	private String lookupReturnField;
	private String dateFrom;

	/**
	 * These codes are compared against the inherited selectedButton, so they must stay distinct
	 * for the is...Pressed checks to tell the buttons apart.
	 */
	public static final int PROMOTION_TO_BUTTON = 100;
	public static final int PROMOTION_FROM_BUTTON = 101;
	public static final int CAMPAIGN_TO_BUTTON = 102;
	public static final int CAMPAIGN_FROM_BUTTON = 103;

	public String getPromotionFrom() {
		return promotionFrom;
	}

	public void setPromotionFrom(String PromoNoFrom) {
		this.promotionFrom = PromoNoFrom;
	}

	public String getPromotionTo() {
		return promotionTo;
	}

	public void setPromotionTo(String PromNoTo) {
		this.promotionTo = PromNoTo;
	}


	public String getPromotionFromKey() {
		return promotionFromKey;
	}

	public void setPromotionFromKey(String promotionFromKey) {
		this.promotionFromKey = promotionFromKey;
	}

	public String getPromotionToKey() {
		return promotionToKey;
	}

	public void setPromotionToKey(String promotionToKey) {
		this.promotionToKey = promotionToKey;
	}

	public String getPromotionKey() {
		return promotionKey;
	}

	public void setPromotionKey(String promotionKey) {
		this.promotionKey = promotionKey;
	}

	public String getPromotionFromName() {
		return promotionFromName;
	}

	public void setPromotionFromName(String promotionFromName) {
		this.promotionFromName = promotionFromName;
	}

	public String getPromotionToName() {
		return promotionToName;
	}

	public void setPromotionToName(String promotionToName) {
		this.promotionToName = promotionToName;
	}

	public String getLookupReturnField() {
		return lookupReturnField;
	}

	public void setLookupReturnField(String newLookupReturnField) {
		lookupReturnField = newLookupReturnField;
	}

	/**
	 * The submitted value is ignored; the call itself is what marks the button as pressed.
	 */
	public void setPromotionToButton(String button) {
		selectButton(PROMOTION_TO_BUTTON, false);
	}

	public boolean isPromotionToButtonPressed() {
		return (selectedButton == PROMOTION_TO_BUTTON);
	}

	public void setPromotionFromButton(String button) {
		selectButton(PROMOTION_FROM_BUTTON, false);
	}

	public boolean isPromotionFromButtonPressed() {
		return (selectedButton == PROMOTION_FROM_BUTTON);
	}

	public void setCampaignFromButton(String button) {
		selectButton(CAMPAIGN_FROM_BUTTON, false);
	}

	public boolean isCampaignFromButtonPressed() {
		return (selectedButton == CAMPAIGN_FROM_BUTTON);
	}

	public void setCampaignToButton(String button) {
		selectButton(CAMPAIGN_TO_BUTTON, false);
	}

	public boolean isCampaignToButtonPressed() {
		return (selectedButton == CAMPAIGN_TO_BUTTON);
	}

	/**
	 * The per-request reset only delegates to the parent and clears none of the fields declared
	 * here.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)

	{
		super.reset(actionMapping, httpServletRequest);
	}

	/**
	 * Clears the promotion bounds before the parent reset; this method itself leaves the campaign
	 * fields and the name fields untouched.
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)

	{
		setPromotionFrom(null);
		setPromotionTo(null);

		super.fullReset(actionMapping, httpServletRequest);
	}

	public String getCampaignFrom() {
		return campaignFrom;
	}

	public void setCampaignFrom(String campaignFrom) {
		this.campaignFrom = campaignFrom;
	}

	public String getCampaignTo() {
		return campaignTo;
	}

	public void setCampaignTo(String campaignTo) {
		this.campaignTo = campaignTo;
	}

	/**
	 * Holds the band constant as text, which both PromotionSalesAnalysisCtrl methods parse with
	 * Integer.parseInt.
	 */
	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getCampaignFromDescription() {
		return campaignFromDescription;
	}

	public void setCampaignFromDescription(String campaignFromDescription) {
		this.campaignFromDescription = campaignFromDescription;
	}

	public String getCampaignToDescription() {
		return campaignToDescription;
	}

	public void setCampaignToDescription(String campaignToDescription) {
		this.campaignToDescription = campaignToDescription;
	}

	public String getPromotionFromDescription() {
		return promotionFromDescription;
	}

	public void setPromotionFromDescription(String promoDescFrom) {
		this.promotionFromDescription = promoDescFrom;
	}

	public String getPromotionToDescription() {
		return promotionToDescription;
	}

	public void setPromotionToDescription(String promoDescTo) {
		this.promotionToDescription = promoDescTo;
	}

	public String getCampaignFromName() {
		return campaignFromName;
	}

	public void setCampaignFromName(String campaignFromName) {
		this.campaignFromName = campaignFromName;
	}

	public String getCampaignToName() {
		return campaignToName;
	}

	public void setCampaignToName(String campaignToName) {
		this.campaignToName = campaignToName;
	}

	/**
	 * Holds the date in the request's input format; PromotionSalesAnalysisCtrl replaces it with
	 * the start of the calendar period it finds.
	 */
	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}
}
