/*
 * Struts action that checks the codes typed into the advanced promotion quick entry form and adds
 * the accepted ones as members of the set being edited. Promotion data and the set ID come from
 * the session. Each line passes validateMember, a fuel-product check and a check against existing
 * members, then processMember, which resolves the code through getSellingCode and checks its
 * price. Accepted members collect in a temporary list that joins the promotion only when no line
 * failed, so one bad line rejects the batch. Participation is then validated and the data stored
 * back in the session.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.error.ErrorHandler;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsQuickEntryAddCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions.AdvanceQuickEntryView;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvPromoQuickEntryAddCtrl extends PromotionProductsQuickEntryAddCtrl {
    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {

        PromotionData promoData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
        String setID = AdvancePromotionUtil.retrieveSetID(request);
        log.debug("Processing For Set " + setID);
        IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
        ActionErrors errors = new ActionErrors();
        AdvanceQuickEntryView quickEntryView = (AdvanceQuickEntryView) form;
        List<EntryLine> entryLines = quickEntryView.getDataFromForm();

        // With no lines there is nothing to add, so a session flag records the empty submission
        // and the form is marked as passed before Success is shown.
        if (entryLines.isEmpty()) {
            SessionObject.store("QUICK_ENTRY_PROMOTIONS_NO_LINES", "PROMOTIONS_STORE", new Boolean(true), request);
            quickEntryView.setValidationPassed(true);
            return findForward(mapping, "Success");
        }

        Collection myCol = promoData.getPromotionMembers();
        // Collects members accepted in this request; they join myCol only after every line has
        // passed, so any failure leaves the promotion members unchanged.
        Collection temp = new ArrayList();
        // Ensures the form-level message is added only once per request even when several lines
        // fail.
        boolean displayErrorMsg = false;

        for (EntryLine quickEntryLine : entryLines) {

            //Validate the Member
            Object member = validateMember(quickEntryLine, quickEntryView.getMemberType(), storeBE);
            if (member == null) {
                log.error("Invalid Member selected via Quickentry - " + quickEntryLine.getKey());
                if (errors.isEmpty()) {
                    if (!displayErrorMsg) {
                        error(errors, "advQuickEntryForm", getErrorMsg(quickEntryView.getMemberType()));
                        displayErrorMsg = true;
                    }
                    error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                }

            } else if(AdvancePromoSearchBarUtils.isFuelType(member,quickEntryView.getMemberType(),storeBE)){
                // is it a fuel product ( These can not be added manually )
                  log.error("Invalid Member selected via Quickentry - " + quickEntryLine.getKey());
                if (errors.isEmpty()) {
                    if (!displayErrorMsg) {
                        error(errors, "advQuickEntryForm", getErrorMsg(quickEntryView.getMemberType()));
                        displayErrorMsg = true;
                    }
                    error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                }

            } else if (!AdvancePromoSearchBarUtils.isMemberInPromotionOnly(quickEntryLine.getKey(), myCol, request, setID,quickEntryView.getMemberType())) {
                // is it a member that is already assigned to the current promotion, or is it a valid new member
                boolean success;
                //Try and process the Member
                success = processMember(quickEntryLine, quickEntryView.getMemberType(), mapping, form, request, errors);
                // On success the line's key is queued in temp as a new member of this set. On
                // failure the line is marked and errors are saved at once; processMember may
                // already have added its own form-level message.
                if (success) {
                    quickEntryView.setValidationPassed(true);
                    PromotionMembersUtil.addNewMembers(setID, quickEntryLine.getKey(), quickEntryView.getMemberType(), temp, storeBE, request);
                } else {
                    quickEntryView.setValidationPassed(false);
                    error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                    saveErrors(request, errors);
                    displayErrorMsg = true;
                }

            } else {
                // Keys already in the promotion always get a duplicateKey error for their line,
                // whatever errors came before, unlike the invalid and fuel branches.
                if (!displayErrorMsg) {
                    error(errors, "advQuickEntryForm", "errors.entry");
                    displayErrorMsg = true;
                }
                error(errors, "duplicateKey" + quickEntryLine.getLineNumber(), "errors.entry");
            }
        }

        // Any error sends the user back to the input page without adding temp, so no member from
        // this request is kept.
        if (!errors.isEmpty()) {
            quickEntryView.setValidationPassed(false);
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

          // The queued members join the promotion's member collection before participation is
          // validated, so validation sees them.
          myCol.addAll(temp);
          ErrorHandler errorHandler = AdvancePromotionUtil.validatePromotionParticipation(promoData);
        // A non-zero code means participation checks failed; the data and message are saved for
        // display, yet the members stay added and the action still forwards to Success.
        if (errorHandler.getErrorCode() != 0) {

            // record the validation errors
            AdvancePromotionUtil.saveObject("PROMOTION_DATA", promoData, request);
            AdvancePromotionUtil.saveObject("ERROR_MSG", errorHandler.getErrorMessage(), request);
        }
        // Writes the updated promotion data back under the same session keys it was read from.
        SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promoData, request);
        return findForward(mapping, "Success");
    }

    /**
     * Maps a member type number to its invalid-code message key; any type not listed yields an
     * empty key.
     */
    private String getErrorMsg(int memberType){
        switch(memberType){
            case 1:
                return "errors.sellingCodeInvalid";
            case 2:
                return "errors.productCodeInvalid";
            case 4:
                return "errors.invalidProductGroup";
            case 6:
                return "errors.invalidLocation";
            case 14:
                return "errors.invalidLoyaltyScheme";
            case 15:
                return "errors.invalidSupplierCode";
            default:
                return "";
        }
    }
    /**
     * Find a matching member for the line's code and validate it.
     * @param quickEntryLine
     * @param memberType
     * @param storeBE
     * @throws Throwable
     * @return null or a valid record.
     */
    private Object validateMember(EntryLine quickEntryLine, int memberType, IOrganisationalUnitBE storeBE) throws Throwable {

        log.info("Processing Code - " + quickEntryLine.getKey() + " of " + PromotionMembersUtil.getMemberName(memberType));
        return AdvancePromoSearchBarUtils.validateMember(quickEntryLine.getKey(), memberType, storeBE);
    }


    /**
     * Returns false when the code is blank, when no current price is found, or, for internal
     * promotion type 6, when price times calculated quantity does not exceed the calculated value.
     * A code matching nothing still returns true, because price checks run only on a found result
     * of member type 1 or 2; other types, including a found product group, pass unchecked.
     * Form-level messages are added only while errors is empty.
     */
    public boolean processMember(EntryLine quickEntryLine, int memberType, ActionMapping mapping, ActionForm form, HttpServletRequest request, ActionErrors errors) throws Throwable {
        boolean success = true;
        String code = quickEntryLine.getKey();
        // Reads the promotion data from the session again to reach the promotion's internal type,
        // quantity and value.
        PromotionData promoData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);

        // The store unit supplies the price lookups, and both store and company keys are passed to
        // getSellingCode.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu =
                (OrganisationalUnitDTO) ous.get("storeOu");

        OrganisationalUnitDTO companyOu =
                (OrganisationalUnitDTO) ous.get("companyOu");

        if (!GenericValidator.isBlankOrNull(code)) {
            DeprecatedSellingCodeDTO sellingCodeDTO = null;
            sellingCodeDTO = getSellingCode(code, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), memberType);
            if (sellingCodeDTO == null || memberType == 2 || memberType == 1) {

                if (sellingCodeDTO != null) {
                    DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
                    PriceDTO priceDTO = null;

                    // The selling-code price is tried first, and the product's general retail
                    // price at the store is the fallback.
                    if (sellingCodeDTO.getPrimaryKey() != null) {
						priceDTO =  PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(), storeOu.getPrimaryKey(), false);
					}

                    //Retail Price
                    if (priceDTO == null) {
						priceDTO = PriceServiceHome.create().getCurrentRetailPrice(productDTO.getPrimaryKey(), storeOu.getPrimaryKey(), false);
					}

                    if(priceDTO == null) {
                        if (errors.isEmpty()) {
							error(errors, "advQuickEntryForm", "errors.noRetailPriceFound");
						}
                        success = false;
                    }

                    //For internal promotion type 6 the price times the promotion quantity must exceed the promotion value
                    if (priceDTO != null && promoData.getPromotion().getInternalPromoType() == 6){
                        // Example: a price of 2.50 and a calculated quantity of 3 give 7.50; with
                        // a calculated value of 8.00 the comparison is not above zero, so the line
                        // fails, while a value of 7.00 would pass.
                        if (priceDTO.getPrice().multiply(promoData.getPromotion().getCalculatedQty()).compareTo(promoData.getPromotion().getCalculatedValue()) <= 0){
                            if (errors.isEmpty()) {
								error(errors, "advQuickEntryForm", "errors.sellingCodeInvalidValue");
							}
                            success = false;
                        }
                    }
                }

            }
        } else {
            if (errors.isEmpty()) {
				error(errors, "advQuickEntryForm", "errors.productCodeInvalid");
			}
            success = false;
        }
        return success;
    }

    /**
     * Treats searchType as the member type: 1 searches selling codes, 2 product SKUs and 4 product
     * groups, and any other type returns null. Each case uses only the first record found. For
     * SKUs without selling codes and for groups, a new selling code DTO is filled in so the caller
     * gets one result shape; for a group the product key holds the group's primary key and the SKU
     * holds its code.
     */
    public DeprecatedSellingCodeDTO getSellingCode(String code, PrimaryKey orgUnitID, PrimaryKey companyID, int searchType) throws Throwable {
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        RecordBlock records;
        Iterator it;

        switch (searchType) {

            case 1:
                // Codes are padded to thirteen digits before the search, so 12345 is searched as
                // 0000000012345.
                String sCode = formatSellingCode(code);

                if (sCode != null) {
                    records = SellingCodeServiceHome.create().searchByCodeOnly(sCode, 0, 1, -1);
                    it = records.getRecords().iterator();
                    if (it.hasNext()) {
                        sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
                    }
                    // A selling code without its own description takes the product's description
                    // and reduced price.
                    if (sellingCodeDTO != null && GenericValidator.isBlankOrNull(sellingCodeDTO.getDescription())) {
                        DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
                        sellingCodeDTO.setDescription(productDTO.getProductDesc());
                        sellingCodeDTO.setReducedPrice(productDTO.getReducedPrice());
                    }
                }
                break;

            case 2:
                DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(code);
                if (productDTO != null) {
                    // When the product has selling codes, the first one returned is used as it
                    // stands.
                    records = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(), 1, -1);
                    if (records != null && records.getSize() > 0) {
                        it = records.getRecords().iterator();
                        if (it.hasNext()) {
                            sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
                        }
                    }
                }

                // A product with no selling code still resolves: a new DTO carries the product's
                // key, SKU, description and name.
                if (sellingCodeDTO == null) {
                    productDTO = ProductServiceHome.create().findByProductSku(code);
                    if (productDTO != null) {
                        sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
                        sellingCodeDTO.setProductKey(productDTO.getPrimaryKey());
                        sellingCodeDTO.setProductSku(productDTO.getProductSku());
                        sellingCodeDTO.setDescription(productDTO.getProductDesc());
                        sellingCodeDTO.setName(productDTO.getProductName());
                    }
                }

                break;

            case 4:
                if (code != null) {
                    records = ProductGroupServiceHome.create().searchByCode(code, 0, 1, -1);
                    it = records.getRecords().iterator();
                    if (it.hasNext()) {
                        DeprecatedProductGroupDTO productGroupDTO = (DeprecatedProductGroupDTO) it.next();
                        if (productGroupDTO != null) {
                            sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
                            sellingCodeDTO.setProductKey(productGroupDTO.getPrimaryKey());
                            sellingCodeDTO.setProductSku(productGroupDTO.getCode());
                            sellingCodeDTO.setDescription(productGroupDTO.getDescription());
                            sellingCodeDTO.setName(productGroupDTO.getName());
                        }
                    }
                }
                break;
        }
        return sellingCodeDTO;
    }

    /**
     * Parses the code as a long and prints it with at least thirteen digits; a non-numeric or
     * out-of-range code throws NumberFormatException, which reaches the caller.
     */
    private String formatSellingCode(String code) {
        String sellingCode;
        DecimalFormat df;
        df = new DecimalFormat("0000000000000");
        sellingCode = df.format(Long.parseLong(code));
        return sellingCode;
    }
}
