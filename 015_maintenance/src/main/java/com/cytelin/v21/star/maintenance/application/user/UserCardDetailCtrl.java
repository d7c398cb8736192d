/*
 * Saves the loyalty card entered on a user's card tab, together with the user's other tabs. The
 * user, contact and role tabs of the session's userDetailForm are saved through the helper first.
 * Then the card form is checked: lookup lists must be loaded, a new card must not reuse an
 * existing card number, the two linked card numbers must differ, and the dates must parse and be
 * in order. Any error sends the request back to the input page. Otherwise status, dates and links
 * are copied onto the card object, which is saved only when save was pressed, and control passes
 * to the tab bar's requested forward or to Success.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.IUserHelper;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationtype.IValidationTypeService;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserCardDetailCtrl extends BaseCtrl {

    // is this a tab of another 'tab bar' view?
    public boolean expectForwardFromTabBar() {
        // Always true, so process uses a forward request parameter from the tab bar when one is
        // present.
        return true;
    }

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        //----Get forms
        UserCardDetailView view = (UserCardDetailView) form;
        ActionErrors actionErrors = new ActionErrors();

        // The parent user form must already be in the session; its tabs are saved from it, and its
        // person becomes the owner of a new card.
        UserDetailView userView =
            (UserDetailView) request.getSession().getAttribute("userDetailForm");
        //----Save tab(s)
        DomainFactory.getInstance();
        IUserHelper userHelper = (IUserHelper) DomainFactory.getInstance("UserHelper");

        // The other tabs are saved before any card check, so they are kept even when this request
        // returns to the input page with card errors.
        userHelper.saveUserTab(userView, request, userView.getReleaseBlockedUser());
        userHelper.saveContactDetailsTab(userView, request);
        userHelper.saveRoleDetailsTab(userView, request);

        //----Additional processing
        IUserContainer userContainer = getUserContainer(request);
        // Card type and status codes are both resolved within this org unit.
        PrimaryKey systemClientOrgUnitId = userContainer.getSystemClientOrgUnit().getPrimaryKey();

        // A new record starts from a freshly created object; an existing record reuses the object
        // held by the form.
        LoyaltyCardDTO writeLoyaltyCardDTO = view.isNewRecord() ? LoyaltyCardDTOHome.create() : view.getLoyaltyCardDTO();

        // An empty lookup list means reference data is absent, so processing stops before any
        // lookup or card change.
        if (view.getCardTypesTreeMap().isEmpty() || view.getSchemesTreeMap().isEmpty() ||
                view.getCardStatusesTreeMap().isEmpty()) {
            actionErrors.add("exception",
                    new ActionError("errors.required",
                            "Data Missing: LOYALTY_SCHEME/VALIDATION_CODE(Card Types and Statuses) Record"));
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        //----Get services
        IValidationTypeService valTypeService = ValidationTypeServiceHome.create();
        IValidationCodeService valCodeService = ValidationCodeServiceHome.create();

        // Card number, scheme, card type and owner are set only on creation; an existing card
        // keeps the values it has.
        if (view.isNewRecord()) {
            // The card type record is fetched by a fixed constant; if that record is absent, a new
            // card cannot be created.
            CardTypeDTO cardTypeDTO = CardTypeServiceHome.create().fetchByConstant(7);

            if (cardTypeDTO == null) {
                actionErrors.add("exception",
                        new ActionError("errors.required", "Data Missing: CARD_TYPE Record"));
                saveErrors(request, actionErrors);
                return mapping.getInputForward();
            }

            //----Does this card already exist?
            LoyaltyCardDTO readLoyaltyCardDTO = LoyaltyServiceHome.create().findCardByNumber(view.getCardNo());
            if (readLoyaltyCardDTO != null) {
                actionErrors.add("cardNo",
                        new ActionError("errors.invalid", "Exists, Card No"));
                saveErrors(request, actionErrors);
                return mapping.getInputForward();
            }

            //----Prepare DTO (from the details entered into the view)
            LoyaltySchemeDTO schemeDTO = LoyaltyServiceHome.create().findSchemeByCode(view.getSchemeCode());

            // The form's card type code is resolved to a validation code under the validation type
            // fetched by constant, and that code's key becomes the loyalty card type.
            ValidationTypeDTO valTypeDTO = valTypeService.findByConstant(380);
            DeprecatedValidationCodeDTO valCodeDTO = valCodeService.fetchByTypeIdOrguIdValcCode(valTypeDTO.
                    getPrimaryKey(), systemClientOrgUnitId, view.getCardTypeCode());

            writeLoyaltyCardDTO.setCardNo(view.getCardNo());
            writeLoyaltyCardDTO.setLoyaltySchemeId(schemeDTO.getPrimaryKey());
            writeLoyaltyCardDTO.setLoyaltyCardTypeId(valCodeDTO.getPrimaryKey());
            writeLoyaltyCardDTO.setCardTypeId(cardTypeDTO.getPrimaryKey());
            writeLoyaltyCardDTO.setPersonId(userView.getPersonDTO().getPrimaryKey());
        }

        // Equal linked card numbers put the same error on both fields; errors here are only
        // collected and are reported together with any date errors below.
        if (!GenericValidator.isBlankOrNull(view.getCardNumIdA()) &&
                !GenericValidator.isBlankOrNull(view.getCardNumIdB()) &&
                view.getCardNumIdA().equals(view.getCardNumIdB())) {
                actionErrors.add("cardNumIdA",
                        new ActionError("errors.detail", "Cannot Be The Same Card Number"));
                actionErrors.add("cardNumIdB",
                        new ActionError("errors.detail", "Cannot Be The Same Card Number"));
        }

        DateOnly issueDate = null;
        DateOnly startDate = null;
        DateOnly expiryDate = null;

        // Stays true only if both the issue and operational dates parse, which the
        // issue-versus-start check below needs.
        boolean issueStartDatesValid = true;

        try {
            issueDate = Dates.parseDateOnly(request,view.getIssueDate());
        } catch (ParseException e) {
           error(actionErrors, "issueDate", "errors.invalidDateOnly");
           issueStartDatesValid = false;
        }

        try {
           startDate = Dates.parseDateOnly(request,view.getOperationalDate());
        } catch (ParseException e) {
           error(actionErrors, "operationalDate", "errors.invalidDateOnly");
           issueStartDatesValid = false;
        }

        boolean hasExpiryDate = false;

        // Expiry is optional: a blank value leaves expiryDate null and skips the range check.
        if(!GenericValidator.isBlankOrNull(view.getExpiryDate())) {
            try {
                expiryDate =  Dates.parseDateOnly(request,view.getExpiryDate());
                hasExpiryDate = true;
            } catch (ParseException e) {
                error(actionErrors, "expiryDate", "errors.invalidDateOnly");
            }
        }

        // Expiry must fall strictly after the operational date, so an expiry on the same day as
        // the start still adds an error.
        if(hasExpiryDate && startDate != null && !expiryDate.after(startDate)) {
            error(actionErrors, "expiryDate", "errors.invalidCardRange");
        }



        // Issue may equal start but must not follow it: issue on the 5th with start on the 4th
        // adds an error, while both on the 4th pass.
        if (issueStartDatesValid && issueDate.after(startDate)) {
            error(actionErrors, "issueDate", "errors.invalidCardIssueRange");
        }


        // All errors gathered above are returned at once, before the status lookup and before the
        // card is saved.
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        // Status is resolved like the card type, but under its own validation type constant, and
        // it is set for both new and existing cards.
        ValidationTypeDTO valTypeDTO = valTypeService.findByConstant(390);
        DeprecatedValidationCodeDTO valCodeDTO = valCodeService.fetchByTypeIdOrguIdValcCode(valTypeDTO.
                getPrimaryKey(), systemClientOrgUnitId, view.getCardStatusCode());

        writeLoyaltyCardDTO.setLoyaltyCardStatusId(valCodeDTO.getPrimaryKey());

        writeLoyaltyCardDTO.setIssueDate(issueDate);
        writeLoyaltyCardDTO.setExpiryDate(expiryDate);
        writeLoyaltyCardDTO.setOperationalDate(startDate);
        writeLoyaltyCardDTO.setTemporary(view.isTemporary());
        // A blank link field sets the link to null; otherwise its text is wrapped as the key of
        // the linked card, with field A giving replacedBy and field B giving replaces.
        writeLoyaltyCardDTO.setReplacedById(GenericValidator.isBlankOrNull(view.getCardNumIdA())? null:new SimplePrimaryKey(view.getCardNumIdA()));
        writeLoyaltyCardDTO.setReplacesId(GenericValidator.isBlankOrNull(view.getCardNumIdB())? null:new SimplePrimaryKey(view.getCardNumIdB()));

       	// Without save pressed, the card is validated and filled but not saved, and the flow still
       	// continues to the forward.
       	if (view.isSavePressed()) {
           	LoyaltyServiceHome.create().save(writeLoyaltyCardDTO);
       	}

        //----Choose the deferred forward requested by the tab bar, if any
       	if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
       		return forwardFromTabBar(mapping, request);
       	}

       	return findForward(mapping, "Success");
   }

}
