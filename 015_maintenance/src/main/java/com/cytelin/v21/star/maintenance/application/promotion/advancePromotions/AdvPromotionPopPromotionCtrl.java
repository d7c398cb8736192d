/*
 * Prepares the promotion pop-up form for one promotion and works out a display status for it. The
 * key comes from the request, or from the session promotion when the request has none. When the
 * key matches the session promotion, the session copy is reused; otherwise the promotion is loaded
 * by key. Its fields are copied into the form, records fetched for the same key decide the status,
 * and the promotion shown is written back to the session. With no key at all, the form is mostly
 * left untouched and Success is still returned.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionFindView;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Fills the promotion pop-up view from the promotion held in session, or from the one loaded by the
 * requested key when that differs, and works out a status from the records fetched for the same key.
 */
public class AdvPromotionPopPromotionCtrl extends BaseCtrl{


	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		String primaryKey = request.getParameter("primaryKey");
		PromotionFindView view = (PromotionFindView) form;
		PromotionData promotionData = AdvancePromotionUtil.getPromotionData(request);
		PromotionData promoData = null;
		view.setAddButton(null);

		// A new session promotion has no code to show, so the code is blanked; it is overwritten
		// below whenever a key is resolved.
		if(promotionData.getPromotion().isNew()){
			view.setCode("");
		}
		if((primaryKey==null || primaryKey.equals("")) && (promotionData.getPromotion() != null && promotionData.getPromotion().getPrimaryKey() != null)){
			primaryKey = promotionData.getPromotion().getPrimaryKey().toString();
		}
		// Matching keys mean the session promotion is the one requested, so no lookup is needed;
		// when promoData stays null here, the load by key below runs instead.
		if (primaryKey != null && promotionData.getPromotion() != null && promotionData.getPromotion().getPrimaryKey() != null
				&& promotionData.getPromotion().getPrimaryKey().toString().equals(primaryKey)) {
			promoData = AdvancePromotionUtil.getPromotionData(request);
		}
		if(primaryKey!=null) {
			if (promoData == null) {
				promoData = PromotionsHelper.findDataByPrimaryKey(request, new SimplePrimaryKey(primaryKey));
			}
			Date nowDate = new Date(Dates.now().getTime());
			view.setCode(promoData.getPromotion().getCode());
			view.setDescription(promoData.getPromotion().getDescription());
			view.setStartDateTime(Dates.displayDateOnly(request, promoData.getPromotion().getStartDateTime()));
			view.setEndDateTime(Dates.displayDateOnly(request, promoData.getPromotion().getEndDateTime()));
			view.setStartTime(Dates.displayTime(request, promoData.getPromotion().getStartTime()));
			view.setEndTime(Dates.displayTime(request, promoData.getPromotion().getEndTime()));
			view.setDay1(promoData.getPromotion().getDay1() ? "true" : "false");
			view.setDay2(promoData.getPromotion().getDay2() ? "true" : "false");
			view.setDay3(promoData.getPromotion().getDay3() ? "true" : "false");
			view.setDay4(promoData.getPromotion().getDay4() ? "true" : "false");
			view.setDay5(promoData.getPromotion().getDay5() ? "true" : "false");
			view.setDay6(promoData.getPromotion().getDay6() ? "true" : "false");
			view.setDay7(promoData.getPromotion().getDay7() ? "true" : "false");
			view.setCreated(Dates.displayDateOnly(request, promoData.getPromotion().getCreatedDateTime()));
			view.setModified(Dates.displayDateOnly(request, promoData.getPromotion().getModifiedDateTime()));

			view.setDescriptor(promoData.getPromotionDescriptor());

			// The form's type flag is "1" only for internal type 0; every other internal type
			// shows as "0".
			if (promoData.getPromotion().getInternalPromoType() == 0) {
				view.setPromType("1");
			} else {
				view.setPromType("0");
			}

			RecordBlock recordBlock = null;
			recordBlock = PromotionServiceHome.create().fetchByCampaign(new SimplePrimaryKey(primaryKey), 1, -1);

			Iterator iter = recordBlock.getRecords().iterator();
			PromotionDTO promDTO = null;
			String status = "";
			// Each record can overwrite the status, so the last record decides unless a current
			// authorised record stops the loop as Active. Example: a current unauthorised record
			// followed by an ended one gives Inactive, then Expired. The date checks are strict,
			// so a record whose start or end equals now leaves the status as it was. An empty
			// block leaves the status blank.
			while (iter.hasNext()) {
				promDTO = (PromotionDTO) iter.next();
				Date startDate = promDTO.getStartDateTime();
				Date endDate = promDTO.getEndDateTime();
				if (nowDate.after(startDate) && nowDate.before(endDate)) {
					if (promDTO.getAuthorised() == true) {
						status = "Active";
						break;
					} else {
						status = "Inactive";
					}
				}
				if (nowDate.after(promDTO.getEndDateTime()))
					status = "Expired";
				if (nowDate.before(promDTO.getStartDateTime()))
					status = "Pending";
			}
			view.setStatus(status);
			// Storing the shown promotion makes it the session promotion, so a later request for
			// the same key takes the match branch above instead of reloading.
			SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promoData, request);
		}
		return findForward(mapping, "Success");
	}
}
