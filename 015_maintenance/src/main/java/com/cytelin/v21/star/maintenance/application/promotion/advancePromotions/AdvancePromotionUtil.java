/*
 * Static helpers behind the screens that edit an advance promotion, built from sets, per-set rules
 * and members. The promotion being edited (a PromotionData), the current set id, the set that
 * shows the target, the screen location and the calc-at-end flag all sit in the "PROMOTIONS_STORE"
 * session scope, read and written only through saveObject and getObjectFromSession. Per-set rules
 * live on an AdvPromoProdFindView form, keyed by set id, and updateSetInfo writes them field by
 * field. Before savePromotion hands the data to the promotion service, validatePromotion checks
 * sets, then members, then rules. Separate checks ask the promotion service whether a product
 * already sits in another promotion. getSellingCode turns a code or key into one
 * DeprecatedSellingCodeDTO shape for products, groups, suppliers, loyalty schemes and locations.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.promotion.PromDiscType;
import com.cytelin.v21.star.domain.promotion.PromTargetType;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.error.ErrorHandler;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.AdvMessageUtils;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionRulesData;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromDiscTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromTargetTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionRulesServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.IPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.IPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.PromDiscTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromTargetTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Holds no instance state; every member is static, so all callers share the logger and the numeric
 * counter below.
 */
public final class AdvancePromotionUtil{

    /**
     * Shared by every method; debug and info check the level first so message strings are only
     * logged when the level is on.
     */
    protected static ILog log = LogFactory.getLog(
        AdvancePromotionUtil.class);

    /**
     * Counter shared by all threads and sessions; only getNextNumericValue changes it, under the
     * class lock, so the first call returns 1.
     */
    private static int randomVal = 0;

    /**
     * Thin pass-through, so callers of this class need not reach the helper directly.
     */
    public static IOrganisationalUnitBE getOUBE(HttpServletRequest request) throws BOException, RemoteException {
        return StrutsActionHelper.getStore(request);
    }

    /**
     * The helper returns a map of org units keyed by type; elsewhere in this class the keys
     * "storeOu" and "companyOu" are used. Returns null both when the map is missing and when no
     * unit is held under orgUnitType, so callers cannot tell the two apart.
     */
    public static final PrimaryKey getOrgUnitID(HttpServletRequest request, String orgUnitType) throws Throwable {
        PrimaryKey orgUnitID = null;
        OrganisationalUnitDTO orgUnitDTO = null;

        HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);

        if (orgUnits == null) {
            return null;
        } else {
            orgUnitDTO = (OrganisationalUnitDTO)orgUnits.get(orgUnitType);

            if (orgUnitDTO == null) {
                return null;
            } else {
                orgUnitID = orgUnitDTO.getPrimaryKey();
            }
        }

        return orgUnitID;
    }


    /**
     * Creates the list lazily: on the first call the session has nothing under NEW_MEMBERS_COL, so
     * an empty ArrayList is stored there and later calls read it back instead of making another.
     */
    public static final Collection getMembersCollection(HttpServletRequest request) {
        Collection newMembersCol = (Collection)getObjectFromSession("NEW_MEMBERS_COL", "PROMOTIONS_STORE", request);

        if (newMembersCol == null) {
            newMembersCol = new ArrayList();

            saveObject("NEW_MEMBERS_COL", newMembersCol, request);
        }

        return newMembersCol;
    }

    /**
     * Removes one set and every member that points at it, then saves the rebuilt PromotionData and
     * moves the current set id. Return codes: 1 when the removal would leave no live set (nothing
     * is changed), 0 when the set was found and removed, 2 when no set key matched setID.
     */
    public static final int removeSet(PromotionData promotionData, String setID,
                                      HttpServletRequest request) throws Throwable {
        debug("Deleting Set - " + setID);

        Collection promotionSets = promotionData.getPromotionSets();
        Collection promotionMembers = promotionData.getPromotionMembers();

        debug("BEFORE: Collection -" + promotionSets.size());

        PromotionSetDTO promoSetDTO = null;
        PromotionSetDTO promoSetDTOKey = null;

        String keyID = null;
        String extractedKey = null;
        PrimaryKey removeKey = null;

        boolean setFound = false;

        // Checked before any collection is touched, so a null id leaves the session data as it
        // was.
        if (setID == null) {
            throw new Exception("Invalid Set Specified for deletion");
        }
        
        // With save=false this is true when exactly one set is still unmarked or none are.
        // Example: three sets, two already with action 1, gives 3 - 2 = 1 live set, so the last
        // one is kept and 1 is returned.
        if(isAllSetsMarkedForDelete(promotionSets, false)){
        	return 1;
        }

        Collection newSets = new ArrayList();

        Iterator it = promotionSets.iterator();

        // Matches by the string form of the key, ignoring case, and stops at the first hit; every
        // set before it is copied into newSets.
        while (!setFound && it.hasNext()) {
            promoSetDTOKey = PromotionSetDTOHome.create();
            promoSetDTOKey.setPrimaryKey(genKey(setID));

            keyID = promoSetDTOKey.getPrimaryKey().getStringRepresentation();

            promoSetDTO = (PromotionSetDTO)it.next();
            extractedKey = promoSetDTO.getPrimaryKey().getStringRepresentation();

            if (keyID.equalsIgnoreCase(extractedKey)) {
                setFound = true;

                removeKey = promoSetDTO.getPrimaryKey();
            } else {
                newSets.add(promoSetDTO);
            }
        }

        // Copies the sets after the match as they are, so the remaining sets keep their order.
        while (it.hasNext()) {
            newSets.add(it.next());
        }

        // A member survives only if its set id is not the key of the removed set; members of every
        // other set pass through unchanged.
        Collection newMembers = new ArrayList();
        it = promotionMembers.iterator();

        while (it.hasNext()) {
            PromotionMemberDTO promoMemberDTO = (PromotionMemberDTO)it.next();

            if (!promoMemberDTO.getPromSetId().equals(removeKey)) {
                newMembers.add(promoMemberDTO);
            }
        }


        // The new collections replace the old ones on the same PromotionData before it is stored
        // again, so later reads of PROMOTION_DATA see the set gone.
        promotionData.setPromotionSets(newSets);
        promotionData.setPromotionMembers(newMembers);

        saveObject("PROMOTION_DATA", promotionData, request);

        // If the removed set was the one flagged to show the target, the flag is reset to "" so no
        // set claims it.
        if (setID.equalsIgnoreCase(getSetContainTarget(request))) {
            setNewTargetForSet("", request);
        }

        if (setFound) {

            // promotionSets is still the collection passed in and still holds the removed set;
            // giving it action 1 is what makes getFirstSetID below skip it.
            promoSetDTO.setAction(1);

            debug("AFTER: Collection -" + promotionSets.size());

            removeSetID(request);

            // If no live set is left, getFirstSetID returns null and storeSetID only logs, so the
            // session holds no setID until one is stored again.
            storeSetID(request, getFirstSetID(request, promotionSets));

            return 0;
        } else {
            debug("Collection doesnt contain -" + setID);

            return 2;
        }
    }

    /**
     * Returns the key text of the first set that is non-null, has a key and has an action other
     * than 1. Returns null for a null or empty collection, or when every set is excluded.
     */
    public static String getFirstSetID(HttpServletRequest request, Collection promotionSets) {
        String setID = null;

        if (promotionSets == null || promotionSets.size() < 1) {
            return null;
        }

        Iterator it = promotionSets.iterator();

        while (setID == null && it.hasNext()) {
            PromotionSetDTO promoSetDTO = (PromotionSetDTO)it.next();

            if ((promoSetDTO != null) && (promoSetDTO.getAction() != 1) &&
                    (promoSetDTO.getPrimaryKey() != null)) {
                setID = promoSetDTO.getPrimaryKey().getStringRepresentation();
            }
        }

        return setID;

    }

    /**
     * Reads the sets from the PromotionData in session, so it needs PROMOTION_DATA to have been
     * stored first.
     */
    public static String getFirstSetID(HttpServletRequest request) {
        return getFirstSetID(request, getPromotionData(request).getPromotionSets());
    }

    /**
     * Appends a new set to promotionSets and registers an empty rules DTO for it on the form, so
     * later updateSetInfo calls find a rules entry for the set.
     */
    public static final void addSet(Collection promotionSets,
                                    AdvPromoProdFindView form) throws Throwable {
        debug("Adding new Set");

        debug("BEFORE: Collection - " + promotionSets.size());

        PromotionSetDTO promoSetDTO = null;

        // Create PromotionSetDTO
        promoSetDTO = PromotionSetDTOHome.create();

        promoSetDTO.setPrimaryKey(genKey());
        // Named from the count before the add: with two sets already present the new one is "Set
        // 3".
        promoSetDTO.setName("Set " + (promotionSets.size() + 1));

        promoSetDTO.setPromotionId(genKey());
        // A new set starts with an LCount of zero.
        promoSetDTO.setLCount(new java.math.BigDecimal("0"));

        //Add Set & corresponding Rule Data
        promotionSets.add(promoSetDTO);

        PromotionRulesDTO rulesDTO = PromotionRulesDTOHome.create();

        // Keyed by the new set's primary key; the returned size is only used for the debug line.
        int size = form.addRulesDTO(promoSetDTO.getPrimaryKey(), rulesDTO);

        debug("RulesDTO added to form Collection, Size=" + size);

        debug("AFTER: Collection - " + promotionSets.size());
    }

    /**
     * Builds the key from the current time in units of 10 ms. Example: a clock of 1234567890123 ms
     * gives the key "123456789012". Calls within the same 10 ms window therefore return equal
     * keys.
     */
    public static final PrimaryKey genKey() {
        String key = String.valueOf(new GregorianCalendar().getTimeInMillis() / 10L);

        return genKey(key);
    }

    public static final PrimaryKey genKey(String id) {
        return new SimplePrimaryKey(id);
    }

    /**
     * Writes one field of a set's rules, chosen by type: 1 the set name on the form, 2 target type
     * id, 3 target value, 4 discount type id, 5 benefit. Any other type changes nothing. Null or
     * "" clears the chosen field. Afterwards it updates which set shows the target.
     */
    public static void updateSetInfo(String setID,
                                     String value, int type,
                                     AdvPromoProdFindView form,
                                     HttpServletRequest request) throws Throwable {
        PromotionRulesDTO rulesDTO = null;

        boolean rulesDTOFound = false;

        // Makes sure a rules DTO exists for the set, so every type after this one writes into an
        // object the form holds.
        rulesDTOFound = form.checkForRulesDTO(setID);

        debug("IS RULES IN SET - " + rulesDTOFound);

        if (rulesDTOFound) {
            rulesDTO = form.getRulesDTO(setID);
        } else {
            // Create new PromotionRulesDTO
            rulesDTO = PromotionRulesDTOHome.create();

            form.addRulesDTO(setID, rulesDTO, request);
        }


        debug("Adding Rule Info to " + setID);

        switch (type) {
        case 1:

            // Set Name
            form.setSetsName(value);

            break;

        case 2:
            // Targets Type
            if (value == null || value.equals("")) {
                rulesDTO.setTargetTypeId(null);
            } else {
                rulesDTO.setTargetTypeId(new SimplePrimaryKey(value));
            }

            break;

        case 3:

            // Targets Value
            if (value == null || value.equals("")) {
                rulesDTO.setTarget(null);
            } else {
                // When the text does not parse, the stored target is negated instead;
                // validateTargets and validatePromotionRules then reject the negative value and
                // negate it back. Example: stored 5, input "abc" gives -5, which is reported as
                // invalid and restored to 5. A null target stays null.
                try {
                    rulesDTO.setTarget(new java.math.BigDecimal(value));
                } catch (NumberFormatException nfe) {
                    rulesDTO.setTarget(rulesDTO.getTarget() == null ? null : rulesDTO.getTarget().negate());
                }
            }

            break;

        case 4:

            // Discount Type
            if (value == null || value.equals("")) {
                rulesDTO.setDiscountTypeId(null);
            } else {
                rulesDTO.setDiscountTypeId(new SimplePrimaryKey(value));
            }

            break;

        case 5:

            // Benefit
            if (value == null || value.equals("")) {
                rulesDTO.setBenefit(null);
            } else {
                // Same handling as the target: unparsable text negates the stored benefit, and
                // validateDiscount reports the negative value and flips it back.
                try {
                    rulesDTO.setBenefit(new java.math.BigDecimal(value));
                } catch (NumberFormatException nfe) {
                    rulesDTO.setBenefit(rulesDTO.getBenefit() == null ? null : rulesDTO.getBenefit().negate());
                }
            }

            break;
        }

        // Once a set has both a discount type (even "-1") and a benefit, it becomes the single set
        // flagged to show the target, replacing any earlier one.
        if (rulesDTO.getDiscountTypeId() != null && rulesDTO.getBenefit() != null) {
            setNewTargetForSet(setID, request);
        }

        String setContainigTarget = getSetContainTarget(request);

        // Only the set that holds the flag can clear it. It is cleared when that set has lost both
        // discount type and benefit, or has discount type "-1" with no benefit.
        if (setContainigTarget != null && getSetContainTarget(request).equals(setID)) {
            if (rulesDTO.getDiscountTypeId() == null && rulesDTO.getBenefit() == null) {
                setNewTargetForSet("", request);
            } else if (rulesDTO.getDiscountTypeId() != null &&
                           rulesDTO.getDiscountTypeId().getStringRepresentation().equals("-1") &&
                           rulesDTO.getBenefit() == null) {
                setNewTargetForSet("", request);
            }
        }
    }

    /**
     * Returns the text unchanged when it has at least one character; null and "" both give
     * "NOTSET".
     */
    public static String checkContents(String object) {
        if (object != null && object.length() >= 1 && !object.equalsIgnoreCase("")) {
            return object;
        }

        return "NOTSET";
    }

    /**
     * Runs the checks in a fixed order and returns the first handler whose isErrorCaught() is
     * true: null promotion, then sets, then members (only for an active promotion), then rules. If
     * all pass, it returns ErrorHandler(0).
     */
    public static ErrorHandler validatePromotion(PromotionData promotion,
                                                 AdvPromoProdFindView view,
                                                 HttpServletRequest request,
                                                 String setID) throws RemoteException, BOException {
        ErrorHandler error = null;

        //Check Promotion was created
        if (promotion == null) {
            return new ErrorHandler(1);
        }

        error = validatePromotionSets(promotion.getPromotionSets());

        if (error.isErrorCaught()) {
            return error;
        }

        // Members per set are only required once the promotion's status is 4, the value
        // isPromotionActive tests.
        if (isPromotionActive(promotion.getPromotion())) {
            error = validatePromotionMembersPerSet(promotion.getPromotionMembers(), promotion.getPromotionSets());

            if (error.isErrorCaught()) {
                return error;
            }

        }

        error = validatePromotionRules(promotion.getPromotionRulesDTOMap(), view, promotion.getPromotionSets(),
                                       request, setID);

        if (error.isErrorCaught()) {
            return error;
        }

        return new ErrorHandler(0);
    }

    /**
     * For each member with key type 2 and an action other than 1, it loads the product and asks
     * the promotion service for promotions holding that product between this promotion's start and
     * end. A new promotion clashes on any hit. A saved one clashes only on a hit with a different
     * primary key. It returns on the first clash with code 6. A missing promotion or an empty
     * member list gives code 0 with a message.
     */
    public static ErrorHandler validatePromotionParticipation(PromotionData promotion) throws RemoteException,
                                                                                              BOException {
        if (promotion == null || promotion.getPromotion() == null) {
            return new ErrorHandler("Unable to determine Promotions State", 0);
        }

        Collection promotionMembers = promotion.getPromotionMembers();

        if (promotionMembers == null || promotionMembers.size() < 1) {
            return new ErrorHandler("Unable to determine Promotions Members State", 0);
        }

        Iterator promMemberIt = promotionMembers.iterator();

        while (promMemberIt.hasNext()) {
            PromotionMemberDTO promMember = (PromotionMemberDTO)promMemberIt.next();

            if (promMember != null && promMember.getKeyType() == 2 &&
                    promMember.getAction() != 1) {

                DeprecatedProductDTO productDTO =
                    ProductServiceHome.create().findByPrimaryKey(promMember.getMemberKey());

                // Members whose product cannot be loaded are skipped rather than reported.
                if (productDTO == null) {
                    continue;
                }

                RecordBlock block =
                    PromotionServiceHome.create().fetchBySku(productDTO.getPrimaryKey(),
                                                             promotion.getPromotion().getStartDateTime(),
                                                             promotion.getPromotion().getEndDateTime(), 1, -1);

                if (promotion.getPromotion().isNew()) {
                    if (block != null && block.getSize() > 0) {
                        return new ErrorHandler("Product '" + productDTO.getProductSku() +
                                "' is in another Promotion", 6);
                    }
                } else {
                    if (block != null && block.getSize() > 0) {
                        Iterator records = block.getRecords().iterator();

                        while (records.hasNext()) {
                            PromotionDTO dto = (PromotionDTO)records.next();

                            if (!dto.getPrimaryKey().equals(promotion.getPrimaryKey())) {
                                return new ErrorHandler("Product '" + productDTO.getProductSku() +
                                        "' is in another Promotion", 6);
                            }

                        }
                    }
                }
            }
        }

        return new ErrorHandler(0);
    }

    /**
     * Turns memberCode into a product first. searchType 2 tries it as a SKU and then as a primary
     * key. searchType 1 looks up the selling code and loads its product. Any other type finds
     * nothing. The check itself is left to the key-based overload.
     */
    public static ErrorHandler validatePromotionParticipation(PromotionDTO currentPromotion, String memberCode,
                                                              int searchType) throws RemoteException, BOException {
        DeprecatedProductDTO productDTO = null;

        if (currentPromotion == null) {
            return new ErrorHandler("Unable to determine Promotions State", 0);
        }


        if (searchType == 2) {
            productDTO = ProductServiceHome.create().findByProductSku(memberCode);

            if (productDTO == null) {
                //Perhaps its a PK
                productDTO = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(memberCode));
            }
        } else if (searchType == 1) {
            DeprecatedSellingCodeDTO sc = SellingCodeServiceHome.create().findByCodeOnly(memberCode);

            if (sc != null) {
                productDTO = ProductServiceHome.create().findByPrimaryKey(sc.getProductKey());
            }
        }

        if (productDTO == null) {
            return new ErrorHandler("Unable to determine Promotions Members State", 0);
        }

        return validatePromotionParticipation(currentPromotion, productDTO.getPrimaryKey());

    }

    /**
     * Same clash test as the PromotionData version for a new promotion. For a saved promotion, a
     * hit from another promotion counts only when promotionsOverLap says the two overlap.
     */
    public static ErrorHandler validatePromotionParticipation(PromotionDTO currentPromotion,
                                                              PrimaryKey memberID) throws RemoteException,
                                                                                          BOException {
        if (currentPromotion == null) {
            return new ErrorHandler("Unable to determine Promotions State", 0);
        }


        DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(memberID);

        if (productDTO == null) {
            return new ErrorHandler("Unable to determine Promotions Members State", 0);
        }

        RecordBlock block =
            PromotionServiceHome.create().fetchBySku(productDTO.getPrimaryKey(), currentPromotion.getStartDateTime(),
                                                     currentPromotion.getEndDateTime(), 1, -1);

        if (currentPromotion.isNew()) {
            if (block != null && block.getSize() > 0) {
                return new ErrorHandler("Product '" + productDTO.getProductSku() +
                        "' is in another Promotion", 6);
            }
        } else {
            if (block != null && block.getSize() > 0) {
                Iterator records = block.getRecords().iterator();

                while (records.hasNext()) {
                    PromotionDTO dto = (PromotionDTO)records.next();

                    if (!dto.getPrimaryKey().equals(currentPromotion.getPrimaryKey()) &&
                            promotionsOverLap(currentPromotion, dto)) {
                        return new ErrorHandler("Product '" + productDTO.getProductSku() +
                                "' is in another Promotion", 6);
                    }

                }
            }
        }


        return new ErrorHandler(0);
    }

    /**
     * Only currentPromotion's start is compared. It gives false when that start is after dto's
     * end, and true when it is on or after dto's start. Example: dto runs from day 1 to day 10; a
     * start on day 5 gives true and a start on day 11 gives false.
     */
    private static boolean promotionsOverLap(PromotionDTO currentPromotion, PromotionDTO dto) {

        if (currentPromotion == null || dto == null) {
            return false;
        }

        if (currentPromotion.getStartDateTime().compareTo(dto.getEndDateTime()) > 0) {
            return false;
        }
        // compareTo(...) > -1 is the same as >= 0, so starting exactly when dto starts counts as
        // overlapping.
        if (currentPromotion.getStartDateTime().compareTo(dto.getStartDateTime()) > -1) {
            return true;
        }

        return false;

    }

    /**
     * Looks the member up by SKU only. A null or empty id, or an unknown SKU, gives code 6 with a
     * message. The clash rules for new and saved promotions match the PromotionData version, with
     * no overlap test.
     */
    public static ErrorHandler validatePromotionParticipation(String memberID, IOrganisationalUnitBE storeOu,
                                                              PromotionDTO promotion) throws RemoteException,
                                                                                             BOException {

        if (memberID == null || memberID.equals("")) {
            return new ErrorHandler("Invalid member id specified '" + memberID, 6);
        }

        DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(memberID);

        if (productDTO == null) {
            return new ErrorHandler("Product '" + memberID + "' cannot be found", 6);
        }

        RecordBlock block =
            PromotionServiceHome.create().fetchBySku(productDTO.getPrimaryKey(), promotion.getStartDateTime(),
                                                     promotion.getEndDateTime(), 1, -1);

        if (promotion.isNew()) {
            if (block != null && block.getSize() > 0) {
                return new ErrorHandler("Product '" + productDTO.getProductSku() +
                        "' is in another Promotion", 6);
            }
        } else {
            if (block != null && block.getSize() > 0) {
                Iterator records = block.getRecords().iterator();

                while (records.hasNext()) {
                    PromotionDTO dto = (PromotionDTO)records.next();

                    if (!dto.getPrimaryKey().equals(promotion.getPrimaryKey())) {
                        return new ErrorHandler("Product '" + productDTO.getProductSku() +
                                "' is in another Promotion", 6);
                    }

                }
            }
        }


        return new ErrorHandler(0);
    }


    /**
     * Checks the rules in two passes over the map's values. The first pass needs at least one rule
     * with a benefit above zero and a discount type other than "-1". The second pass runs only if
     * one was found and validates discount, target sign and targets for each rule, stopping at the
     * first rule with an error. A null or empty map gives code 5.
     */
    private static ErrorHandler validatePromotionRules(Map promotionRulesMap, AdvPromoProdFindView view,
                                                       Collection promotionSets, HttpServletRequest request,
                                                       String setID) {
        ErrorHandler error = null;
        ErrorHandler discountError = null;

        boolean success = false;

        String rulesMissingError = "Promotion must contain Target & Discount info";

        boolean discountSet = false;


        if (promotionRulesMap == null || promotionRulesMap.size() < 1) {
            return new ErrorHandler(rulesMissingError, 5);
        }

        // Every set must have its own rules entry
        if (promotionRulesMap.size() != promotionSets.size()) {

            Iterator it = promotionSets.iterator();

            while (it.hasNext()) {

                String pk = ((PromotionSetDTO)it.next()).getPrimaryKey().getStringRepresentation();

                if (!promotionRulesMap.containsKey(pk)) {
                    return new ErrorHandler("Set must contain Discount/Target info", 7, pk);
                }
            }

        }

        Iterator it = promotionRulesMap.values().iterator();

        while (!discountSet && it.hasNext()) {
            AdvancePromotionUtil.debug("Checking to see if Discount has been Set");

            PromotionRulesDTO ruleDTO = (PromotionRulesDTO)it.next();

            if (ruleDTO == null) {
                return new ErrorHandler(rulesMissingError, 5);
            }

            // A negative benefit met before a valid discount is found is turned positive again on
            // the DTO, and code 5 is returned at once.
            if (ruleDTO.getBenefit() != null &&
                    ruleDTO.getBenefit().compareTo(new BigDecimal("0.00")) < 0) {

                ruleDTO.setBenefit(ruleDTO.getBenefit().negate());

                return new ErrorHandler("Invalid benefit value specified", 5);
            }

            if (ruleDTO.getBenefit() != null && ruleDTO.getBenefit().doubleValue() > 0 &&
                    ruleDTO.getDiscountTypeId() != null &&
                    !ruleDTO.getDiscountTypeId().equals(new SimplePrimaryKey("-1"))) {

                discountSet = true;
                discountError = null;
                break;
            }
        }

        it = promotionRulesMap.values().iterator();

        while (discountSet && it.hasNext()) {
            AdvancePromotionUtil.debug("Checking to see if target/discount info has been set");

            PromotionRulesDTO ruleDTO = (PromotionRulesDTO)it.next();

            if (ruleDTO == null) {
                return new ErrorHandler(rulesMissingError, 5);
            }

            // The view's error message is read straight after each call, because validateDiscount
            // and validateTargets report their reason through setErrorMessage.
            success = validateDiscount(ruleDTO, view, request);

            if (!success) {
                error = new ErrorHandler(view.getErrorMessage(), 5);
            }

            // A negative target is restored to its positive value before returning, so the form
            // shows the number without the minus sign.
            if (ruleDTO.getTarget() != null &&
                    ruleDTO.getTarget().compareTo(new BigDecimal("0.00")) < 0) {

                ruleDTO.setTarget(ruleDTO.getTarget().negate());

                return new ErrorHandler("Invalid Target value specified", 5);
            }

            success = validateTargets(ruleDTO, view, request);

            // A target error replaces any discount error from the same rule and carries the set
            // key with code 7. It is only raised when the rule has a set id.
            if (!success && ruleDTO.getPromotionSetId() != null) {
                error = new ErrorHandler(view.getErrorMessage(), 7,
                                         ruleDTO.getPromotionSetId().getStringRepresentation());
            }

            if (error != null) {
                break;
            }

        }

        if (error != null) {
            return error;
        }

        if (!discountSet) {
            return new ErrorHandler("A Set must contain discount info", 5);
        }

        if (discountError != null) {
            return discountError;
        }

        return new ErrorHandler(0);
    }

    /**
     * A single set passes without looking at its action. An empty collection fails. With more than
     * one set, it fails only when every set has action 1, because save=true turns off the last-set
     * rule in isAllSetsMarkedForDelete.
     */
    private static ErrorHandler validatePromotionSets(Collection promotionSets) {
        if (promotionSets == null) {
            return new ErrorHandler("A Promotion must contain at least one Set", 2);
        } else if (promotionSets.size() == 1) {

            return new ErrorHandler(0);

        } else if (promotionSets.size() < 1) {

            return new ErrorHandler("Promotion must contain at least one Set", 2);

        } else if (isAllSetsMarkedForDelete(promotionSets, true)) {
            return new ErrorHandler("Promotion must contain at least one Set", 2);
        } else {
            return new ErrorHandler(0);
        }
    }

    /**
     * Counts sets with action 1. With save=true it returns true only when every set is counted.
     * With save=false it is also true when exactly one uncounted set remains. Example: three sets
     * with one marked gives 3 - 1 = 2 remaining and 1 < 3, so false. An empty collection gives
     * true either way.
     */
    public static boolean isAllSetsMarkedForDelete(Collection promotionSets, boolean save) {
        int count = 0;

        Iterator it = promotionSets.iterator();

        while (it.hasNext()) {
            PromotionSetDTO dto = (PromotionSetDTO)it.next();

            if (dto.getAction() == 1) {
                count = count + 1;
            }
        }

        boolean lastSet = !save && (promotionSets.size() - count == 1);

        if ((!lastSet) && (count < promotionSets.size())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Puts every set key in a table and removes each key that a member with an action other than 1
     * points at. Any key left means a set without a live member, and the result is code 3. Null
     * and empty member collections are rejected first with code 3.
     */
    private static ErrorHandler validatePromotionMembersPerSet(Collection promotionMembers, Collection promotionSets) {
        Map map = new Hashtable();

        if (promotionMembers == null) {
            return new ErrorHandler("Set must contain at least one Member", 3);
        } else if (promotionMembers.size() < 1) {

            return new ErrorHandler("Promotion must contain at least one Member", 3);

        }

        Iterator it = promotionSets.iterator();

        while (it.hasNext()) {
            PromotionSetDTO dto = (PromotionSetDTO)it.next();

            // Relies on the set keys and the members' set ids being equal PrimaryKey objects,
            // because Hashtable lookup uses equals and hashCode.
            map.put(dto.getPrimaryKey(), "");
        }

        it = promotionMembers.iterator();

        while (it.hasNext()) {
            PromotionMemberDTO dto = (PromotionMemberDTO)it.next();

            if (dto.getAction() != 1) {
                if (map.containsKey(dto.getPromSetId())) {
                    map.remove(dto.getPromSetId());
                }
            }
        }

        if (map.size() > 0) {
            return new ErrorHandler("Each Set must contain at least one member", 3);
        } else {
            return new ErrorHandler(0);
        }
    }

    /**
     * Saves through the promotion service using the store org unit and the logged-on user, then
     * reads the promotion back by its code to confirm it exists. On a hit, the stored promotion
     * replaces the one in promotionData and the result is true. Exceptions are logged and
     * rethrown.
     */
    public static boolean savePromotion(PromotionData promotionData, HttpServletRequest request) throws Throwable {
        debug("Saving Promotion Data");

        HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);

        // Needs the org unit map to hold "storeOu", since its key is passed to the service
        // unchecked.
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)orgUnits.get("storeOu");

        IUserContainer user = BaseCtrl.getUserContainer(request);
        LogonDTO logonDTO = user.getLogonDetails();

        PromotionDTO promotion = null;

        try {
            PromotionServiceHome.create().createAdvancePromotion(promotionData, storeOu.getPrimaryKey(), logonDTO);

            debug("Verifying Save");

            // The lookup by code is the only proof of the save, so the promotion's code must be
            // set before calling.
            promotion = PromotionServiceHome.create().findByCode(promotionData.getPromotion().getCode());

            if (promotion != null) {
                debug("Promotion Has been saved - " + promotion.getPrimaryKey());

                promotionData.setPromotion(promotion);

                return true;
            } else {
                debug("Failed To Save Promotion");

                return false;
            }
        } catch (Exception e) {
            log.error(e);
            throw e;
        }
    }

    /**
     * Reads the form from session under "advPromProdFindForm" and wraps that set's rules in a
     * PromotionRulesData for display.
     */
    public static PromotionRulesData getPromotionRulesData(HttpServletRequest request,
                                                           String setID) throws Throwable {

        AdvPromoProdFindView view =
            (AdvPromoProdFindView)com.cytelin.v21.star.framework.application.SessionObject.retrieve("advPromProdFindForm",
                                                                                                       "PROMOTIONS_STORE",
                                                                                                       request);

        PromotionRulesDTO rulesDTO = view.getRulesDTO(setID);

        PromotionRulesData data = new PromotionRulesData(rulesDTO);

        return data;
    }

    public static PromotionData getPromotionData(HttpServletRequest request) {
        return (PromotionData)getObjectFromSession("PROMOTION_DATA", "PROMOTIONS_STORE", request);
    }

    public static Hashtable getNewMembersMap(HttpServletRequest request) {
        return (Hashtable)getObjectFromSession("promotionsDTOs", "PROMOTIONS_STORE", request);
    }

    /**
     * A null key returns null without reading the session.
     */
    public static Object getObjectFromSession(String key, String scope, HttpServletRequest request) {

        if (key != null) {
            return SessionObject.retrieve(key, scope, request);
        } else {
            return null;
        }
    }

    /**
     * Shortcut that always reads from the PROMOTIONS_STORE scope.
     */
    public static Object getObjectFromSession(String key, HttpServletRequest request) {
        return getObjectFromSession(key, "PROMOTIONS_STORE", request);
    }


    /**
     * Writes the id both to session and as a request attribute, so the page being rendered and
     * later requests see the same set. A null or empty id is only logged, and any earlier session
     * value is kept.
     */
    public static void storeSetID(HttpServletRequest request, String setID) {
        debug("SAVING SETID=" + setID);

        if (setID != null && !setID.equalsIgnoreCase("")) {
            saveObject("setID", setID, request);
            request.setAttribute("setID", setID);
        } else {
            log.error("SETID NOT SAVED - setID=" + setID);
        }
    }

    /**
     * Stores the id without the null or empty check, so it can also clear the current set.
     */
    public static void storeSetID(HttpServletRequest request, String setID, boolean force) {
        saveObject("setID", setID, request);
        request.setAttribute("setID", setID);
    }

    /**
     * Falls back to the first live set when the session holds none. The fallback is returned but
     * not written back to session.
     */
    public static String retrieveSetID(HttpServletRequest request) {
        String setID = (String)getObjectFromSession("setID", "PROMOTIONS_STORE",
                                                    request);

        debug("Extracted setID from Session=" + setID);

        if (setID == null || setID.equals("")) {
            setID = getFirstSetID(request);
        }

        return setID;

    }


    /**
     * Every value this class keeps lives in the single PROMOTIONS_STORE scope, so keys here must
     * not clash with one another.
     */
    public static final void saveObject(String key, Object object, HttpServletRequest request) {

        SessionObject.store(key, "PROMOTIONS_STORE", object, request);
    }

    /**
     * Keeps a per-set display list in session under "rulesDataMap" with four entries in this
     * order: target name, target value, discount type, benefit. If building the list throws, the
     * error is logged and the map is still saved, without that set's entry.
     */
    public static void addRulesMapToSession(PromotionRulesDTO rulesDTO, String setID, HttpServletRequest request) {
        Map rulesDataMap = (Map)getObjectFromSession("rulesDataMap", "PROMOTIONS_STORE", request);

        try {
            if (rulesDataMap == null) {
                rulesDataMap = new Hashtable();
            }

            debug("rulesDataMap BEFORE =" + rulesDataMap.size());

            PromotionRulesData rulesData = new com.cytelin.v21.star.maintenance.application.promotion.PromotionRulesData(rulesDTO);

            List vect = new ArrayList();
            vect.add(rulesData.getTargetName());
            vect.add(rulesData.getTargetValue());
            vect.add(rulesData.getDiscountType());
            vect.add(rulesData.getBenefit());

            rulesDataMap.put(setID, vect);
        } catch (Throwable e) {
            log.error(e);
        }

        saveObject("rulesDataMap", rulesDataMap, request);

        debug("rulesDataMap AFTER =" + rulesDataMap.size());
    }

    /**
     * Only one set id is held at a time; "" means no set shows the target.
     */
    public static void setNewTargetForSet(String setID, HttpServletRequest request) {
        saveObject("SHOWTARGETONSET", setID, request);
    }

    public static String getSetContainTarget(HttpServletRequest request) {
        return (String)getObjectFromSession("SHOWTARGETONSET", "PROMOTIONS_STORE", request);
    }

    /**
     * Resolves the screen location in priority order: request parameter location=viewPage gives 4;
     * editCampaign gives 12 or 11; otherwise the number stored in session is used, where a stored
     * 4 is reported as 3. With nothing found it returns -1.
     */
    public static int getPromotionsLocation(HttpServletRequest request) {

        String locations = request.getParameter("location");

        debug("location=" + locations);

        if (locations != null && locations.equals("viewPage")) {
            return 4;
        }

        //Edit Campaign
        String editCampaign = request.getParameter("editCampaign");

        debug("location=" + editCampaign);

        //11 Is Central Campaign
        //12 Is Local Campaign
        if (editCampaign != null && editCampaign.equals("local")) {
            return 12;
        } else if (editCampaign != null && editCampaign.equals("central")) {
            return 11;
        }

        // Fall back to the location stored in session
        String location =
            (String)getObjectFromSession("PROMOTIONS_LOCATION", "PROMOTIONS_STORE", request);

        debug("##location=" + location);

        if (location != null) {
            // Values written by setPromotionsLocation are always the text of an int; any other
            // stored text would throw NumberFormatException here.
            int val = Integer.parseInt(location);

            if (val == 4) {
                return 3;
            } else {
                return val;
            }
        }

        return -1;

    }

    /**
     * With checkPreviousLocation, a previous location of 3 or 5 makes it store 5, whatever
     * location is passed; any other previous value stores location. Example: session holds 4,
     * getPromotionsLocation reports 3, so 5 is stored.
     */
    public static void setPromotionsLocation(int location, HttpServletRequest request,
                                             boolean checkPreviousLocation) {

        if (checkPreviousLocation) {
            int previousLocation = getPromotionsLocation(request);

            debug("previousLocation=" + previousLocation);

            switch (previousLocation) {
            case 3:
                saveObject("PROMOTIONS_LOCATION",
                           String.valueOf(5),
                           request);

                break;

            case 5:
                saveObject("PROMOTIONS_LOCATION",
                           String.valueOf(5),
                           request);

                break;

            default:

                saveObject("PROMOTIONS_LOCATION", String.valueOf(location), request);

                break;
            }

        } else {
            saveObject("PROMOTIONS_LOCATION", String.valueOf(location), request);
        }
    }

    /**
     * Builds the target-type dropdown. A placeholder with key "-1" comes first, followed by each
     * stored type that has a label in AdvMessageUtils for its key. When the service returns no
     * records, the result is an empty list without the placeholder.
     */
    public static Collection getTargetTypes(HttpServletRequest request) throws Throwable {
        Collection targetTypesCol = null;
        Collection targetTypesColTemp = new ArrayList();

        int targetConst = -1;

        RecordBlock targetRecords = PromTargetTypeServiceHome.create().searchAll();

        if (targetRecords == null || targetRecords.getRecords() == null) {
            return targetTypesColTemp;
        } else {

            targetTypesCol = targetRecords.getRecords();

            Iterator it = targetTypesCol.iterator();


            IPromTargetTypeDTO dto = PromTargetTypeDTOHome.create();

            dto.setPrimaryKey(new SimplePrimaryKey("-1"));

            dto.setDescription("Select type of target required");
            dto.setName("Select type of target required");
            targetTypesColTemp.add(dto);

            // Read once before the loop, so the same flag decides for every type.
            boolean calcAtEnd = AdvancePromotionUtil.getCalcAtEnd(request);

            while (it != null && it.hasNext()) {
                PromTargetType type = (PromTargetType)it.next();

                String pk = type.getPrimaryKey().getStringRepresentation();

                String val = AdvMessageUtils.getTargetType(pk);

                targetConst = -1;

                // A constant that is missing or not a number is treated as -1, so such types are
                // never filtered out by the rule below.
                try {
                    if (type.getConstant() != null) {
                        targetConst = Integer.parseInt(type.getConstant());
                    }
                } catch (NumberFormatException nfe) {
                    targetConst = -1;
                }

                debug("Looking for " + pk + " " + val);

                // Types with constant 4 or 5 are only offered when calc-at-end is on.
                if (!calcAtEnd && ((targetConst == 4) || (targetConst == 5))) {
                    continue;
                }

                if (val != null) {
                    type.setDescription(val);
                    targetTypesColTemp.add(type);
                }
            }

            debug("Their are " + targetRecords.getSize() + " Target Records");
        }

        return targetTypesColTemp;
    }

    /**
     * Builds the discount-type dropdown. Unlike getTargetTypes, the "-1" placeholder is added
     * before the records are checked, so it is present even when the service returns nothing.
     */
    public static Collection getDiscountTypes() throws Throwable {
        Collection discTypesCol = null;
        Collection discTypesColTemp = new ArrayList();

        RecordBlock discountRecords = PromDiscTypeServiceHome.create().searchAll();

        IPromDiscTypeDTO dto = PromDiscTypeDTOHome.create();

        dto.setPrimaryKey(new SimplePrimaryKey("-1"));
        dto.setDescription("Select type of reward required");
        dto.setName("Select type of reward required");
        discTypesColTemp.add(dto);

        if (discountRecords == null || discountRecords.getRecords() == null) {
            return discTypesColTemp;
        } else {

            discTypesCol = discountRecords.getRecords();

            Iterator it = discTypesCol.iterator();

            while (it != null && it.hasNext()) {

                PromDiscType type = (PromDiscType)it.next();

                // Labels for discount types are looked up by the type's constant, not by its
                // primary key as for target types.
                String pk = type.getConstant();

                String val = AdvMessageUtils.getDiscountType(pk);

                debug("Looking for " + pk + " " + val);

                // Labels of zero or one character are treated as missing, so that type is left
                // out.
                if (val != null && val.length() > 1) {
                    type.setDescription(val);
                    discTypesColTemp.add(type);
                }
            }

            debug("Their are " + discountRecords.getSize() + " Discount Records");
        }

        return discTypesColTemp;

    }

    public static void removeSetID(HttpServletRequest request) {
        SessionObject.remove("setID", "PROMOTIONS_STORE", request);
    }

    public static void setPromotionPK(String primaryKey, HttpServletRequest request) {
        saveObject("primaryKey", primaryKey, request);
    }

    public static String getPromotionPK(HttpServletRequest request) {
        return (String)getObjectFromSession("primaryKey", "PROMOTIONS_STORE", request);
    }

    /**
     * Copies each rule detached from its saved promotion: promotion id and primary key are
     * cleared, the persisted state is cleared and the copy is marked new, so saving creates fresh
     * rows. The set id is kept so each rule still points at its set. A null or empty map is
     * returned as given.
     */
    public static Map resetRulesMap(Map promotionRulesDTOMap) {
        Map copyOfRulesMap = new Hashtable();
        PromotionRulesDTO copyOfRules = null;

        if (promotionRulesDTOMap == null || promotionRulesDTOMap.size() < 1) {
            return promotionRulesDTOMap;
        } else {

            Iterator valuesIT = promotionRulesDTOMap.values().iterator();
            Iterator keysIT = promotionRulesDTOMap.keySet().iterator();

            while (valuesIT.hasNext() && keysIT.hasNext()) {
                PromotionRulesDTO rulesDTO = (PromotionRulesDTO)valuesIT.next();

                copyOfRules = (PromotionRulesDTO)rulesDTO.clone();
                copyOfRules.setPromotionId(null);
                copyOfRules.setPromotionSetId(rulesDTO.getPromotionSetId());

                copyOfRules.setPrimaryKey(null);

                copyOfRules.clearPersisted();

                copyOfRules.setNew();

                copyOfRulesMap.put(keysIT.next(), copyOfRules);
            }

            return copyOfRulesMap;
        }
    }

    /**
     * Clones each set for saving as new: the promotion id is cleared but the set's own key is
     * kept, so member set ids and rule set ids still match it.
     */
    public static Collection resetPromSets(Collection promotionSets) {
        Collection copyOfPromSets = new Vector();

        Iterator promSetsIT = promotionSets.iterator();

        while (promSetsIT.hasNext()) {
            PromotionSetDTO setDTO = (PromotionSetDTO)promSetsIT.next();

            PromotionSetDTO copyOfSet = (PromotionSetDTO)setDTO.clone();

            copyOfSet.setPromotionId(null);
            copyOfSet.setPrimaryKey(setDTO.getPrimaryKey());

            copyOfSet.clearPersisted();

            copyOfSet.setNew();

            copyOfPromSets.add(copyOfSet);
        }

        return copyOfPromSets;
    }

    /**
     * Clones each member for saving as new. Only the member's own primary key is cleared; member
     * key, key type and marked-down price are set again from the source.
     */
    public static Collection resetPromMembers(Collection promotionMembers) {
        Collection copyOfPromMembers = new Vector();

        Iterator promMembersIT = promotionMembers.iterator();

        while (promMembersIT.hasNext()) {
            PromotionMemberDTO memberDTO = (PromotionMemberDTO)promMembersIT.next();

            PromotionMemberDTO copyOfmember = (PromotionMemberDTO)memberDTO.clone();

            copyOfmember.setPrimaryKey(null);
            copyOfmember.setMemberKey(memberDTO.getMemberKey());
            copyOfmember.setKeyType(memberDTO.getKeyType());
            copyOfmember.setMarkedDownPrice(memberDTO.getMarkedDownPrice());

            copyOfmember.clearPersisted();

            copyOfmember.setNew();

            copyOfPromMembers.add(copyOfmember);
        }

        return copyOfPromMembers;

    }



    /**
     * With no rules for the set there is nothing to check, so it returns true. Otherwise it
     * validates the discount and re-registers the DTO on the form, so a benefit flipped back to
     * positive is kept there.
     */
    public static boolean validateDiscountRulesInput(String setID, AdvPromoProdFindView form,
                                                     HttpServletRequest request) {
        debug("Validating Discount Rules");

        PromotionRulesDTO rulesDTO = null;

        if (setID != null && form.checkForRulesDTO(setID)) {
            rulesDTO = form.getRulesDTO(setID);
        }

        if (rulesDTO == null) {
            return true;
        }
        boolean success = validateDiscount(rulesDTO, form, request);

        form.addRulesDTO(setID, rulesDTO, request);

        return success;
    }

    /**
     * Unlike the discount check, a set without rules fails with "Invalid reward/target info".
     */
    public static boolean validateTargetRulesInput(String setID, AdvPromoProdFindView form,
                                                   HttpServletRequest request) {
        debug("Validating Target Rules");

        PromotionRulesDTO rulesDTO = null;

        if (setID != null && form.checkForRulesDTO(setID)) {
            rulesDTO = form.getRulesDTO(setID);
        }

        if (rulesDTO == null) {
            form.setErrorMessage("Invalid reward/target info");
            return false;
        }

        boolean success = validateTargets(rulesDTO, form, request);

        form.addRulesDTO(setID, rulesDTO, request);

        return success;
    }

    /**
     * BigDecimal.toString never returns blank text, so any non-null value passes, zero included.
     */
    public static boolean validateEntry(BigDecimal value) {
        if (value == null) {
            return false;
        }
        if (value.toString().trim().equals("")) {
            return false;
        }

        return true;
    }

    /**
     * A key fails when it is null, has no text, or its trimmed text is "" or "-1"; for example "
     * -1 " fails.
     */
    public static boolean validateEntry(PrimaryKey key) {
        if (key == null) {
            return false;
        }
        if (key.getStringRepresentation() == null) {
            return false;
        }
        if (key.getStringRepresentation().trim().equals("-1")) {
            return false;
        }
        if (key.getStringRepresentation().trim().equals("")) {
            return false;
        }

        return true;
    }

    /**
     * Checks a mismatch first: type without benefit, or benefit without type. Then it checks the
     * sign, then the range via checkDiscountContent. A rule with neither a type nor a benefit
     * passes. Each failure sets the form's message and returns false.
     */
    private static boolean validateDiscount(PromotionRulesDTO rulesDTO, AdvPromoProdFindView form,
                                            HttpServletRequest request) {
        if (!validateEntry(rulesDTO.getDiscountTypeId()) && validateEntry(rulesDTO.getBenefit())) {
            form.setErrorMessage("Specify a reward type");
            return false;
        }
        if (validateEntry(rulesDTO.getDiscountTypeId()) && !validateEntry(rulesDTO.getBenefit())) {
            form.setErrorMessage("Specify a benefit");
            return false;
        }

        if (rulesDTO.getBenefit() != null &&
                rulesDTO.getBenefit().compareTo(new BigDecimal("0.00")) < 0) {

            form.setErrorMessage("Invalid benefit value specified");
            rulesDTO.setBenefit(rulesDTO.getBenefit().negate());

            return false;
        }

        if (checkDiscountContent(rulesDTO, request, 1)) {
            form.setErrorMessage("Benefit should be between 0.01 and 100.00");
            rulesDTO.setBenefit(rulesDTO.getBenefit());
            return false;
        }

        if (checkDiscountContent(rulesDTO, request, 2)) {
            form.setErrorMessage("Benefit should contain decimal value");
            rulesDTO.setBenefit(rulesDTO.getBenefit());
            return false;
        }

        return true;
    }

    /**
     * A true result means the benefit is out of range. Only check type 1 is evaluated: for a
     * discount type whose constant is 4 or 5, the benefit must satisfy 0 < benefit <= 100.
     * Example: 100 passes, while 0 and 150 fail. A failed lookup is logged and treated as in
     * range.
     */
    private static boolean checkDiscountContent(PromotionRulesDTO rulesDTO, HttpServletRequest request,
                                                int checkType) {
        try {
            if (rulesDTO.getDiscountTypeId() == null) {
                return false;
            }

            DeprecatedPromDiscTypeDTO discTypeDTO =
                PromDiscTypeServiceHome.create().findByPrimaryKey(rulesDTO.getDiscountTypeId());

            if (checkType == 1) {
                if (discTypeDTO != null &&
                        (discTypeDTO.getConstant() == 4 || discTypeDTO.getConstant() == 5) &&
                        rulesDTO.getBenefit() != null) {
                    double bigPercValue = rulesDTO.getBenefit().doubleValue();

                    if (bigPercValue > 0 && bigPercValue <= 100.00) {
                        // amount is ok: 0.00 < AMOUNT <= 100.00

                    } else {
                        // amount is not ok:
                        return true;
                    }
                }
            }
        } catch (BOException bo) {
            log.error("Error Validating Discount Value - " + bo.getLocalizedMessage(), bo);
            return false;
        } catch (RemoteException re) {
            log.error("Error Validating Discount Value - " + re.getLocalizedMessage(), re);
            return false;
        }
        return false;
    }

    private static boolean checkTargetContent(PromotionRulesDTO rulesDTO, HttpServletRequest request) {
	return false;
    }

    /**
     * Unlike validateDiscount, a rule with neither a target type nor a target value fails.
     * Example: type "-1" with target 10 gives "Specify a target type".
     */
    private static boolean validateTargets(PromotionRulesDTO rulesDTO, AdvPromoProdFindView form,
                                           HttpServletRequest request) {
        if (!validateEntry(rulesDTO.getTargetTypeId()) && validateEntry(rulesDTO.getTarget())) {
            form.setErrorMessage("Specify a target type");
            return false;
        }
        if (validateEntry(rulesDTO.getTargetTypeId()) && !validateEntry(rulesDTO.getTarget())) {
            form.setErrorMessage("Specify a target value");
            return false;
        }
        if (!validateEntry(rulesDTO.getTargetTypeId()) && !validateEntry(rulesDTO.getTarget())) {
            form.setErrorMessage("Specify a target type & value");
            return false;
        }

        if (rulesDTO.getTarget() != null && rulesDTO.getTarget().compareTo(new BigDecimal("0.00")) < 0) {
            form.setErrorMessage("Invalid target value specified");

            // Restores the positive value so the form no longer shows the minus sign.
            rulesDTO.setTarget(rulesDTO.getTarget().negate());

            return false;
        }

        if (checkTargetContent(rulesDTO, request)) {
            form.setErrorMessage("Target should contain decimal value");
            return false;
        }

        return true;
    }

    /**
     * synchronized so concurrent callers never get the same value; after Integer.MAX_VALUE the int
     * wraps to a negative number.
     */
    public static synchronized int getNextNumericValue() {
        AdvancePromotionUtil.randomVal++;

        return AdvancePromotionUtil.randomVal;
    }

    /**
     * Looks up a code by searchType and always returns a DeprecatedSellingCodeDTO, or null. Types
     * 4, 15, 14 and 6 copy a product group, supplier, loyalty scheme or location into that shape,
     * with productKey holding its key and productSku its code, so callers handle one type. Other
     * searchType values return null.
     */
    public static DeprecatedSellingCodeDTO getSellingCode(String code, PrimaryKey orgUnitID, PrimaryKey companyID,
                                                          int searchType) throws Throwable {
        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        if (searchType == 1) {

            // Codes are padded to 13 digits before the search, so "4711" searches for
            // "0000000004711"; text that is not a number throws NumberFormatException.
            String sCode = formatSellingCode(code);

            RecordBlock records = SellingCodeServiceHome.create().searchByCodeOnly(sCode, 0, 1, -1);

            if (records == null || records.getSize() < 1) {
                return null;
            }

            Iterator it = records.getRecords().iterator();

            if (it.hasNext()) {
                sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
            }

            // A selling code with a blank description takes its product's description, so the
            // result always has a label when the product is found.
            if (sellingCodeDTO != null && GenericValidator.isBlankOrNull(sellingCodeDTO.getDescription())) {

                DeprecatedProductDTO productDTO =
                    ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

                sellingCodeDTO.setDescription(productDTO.getProductDesc());
            }

        } else if (searchType == 2) {
            String sCode = formatSellingCode(code);
            DeprecatedProductDTO productDTO = null;
            productDTO = ProductServiceHome.create().findByProductSku(sCode);

            // When the padded SKU finds a product, the first selling code of that product is
            // returned; a product with no selling codes gives null.
            if (productDTO != null) {
                RecordBlock records =
                    SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(), 1, -1);

                if (records != null && records.getSize() > 0) {
                    Iterator it = records.getRecords().iterator();

                    if (it.hasNext()) {
                        sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
                    }
                }

            } else if (sellingCodeDTO == null) {
                // When no product has the padded SKU, the raw code is tried and a new DTO is built
                // from that product's key, SKU, description and name.
                productDTO = ProductServiceHome.create().findByProductSku(code);
                if (productDTO != null) {
                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                    sellingCodeDTO.setProductKey(productDTO.getPrimaryKey());

                    sellingCodeDTO.setProductSku(productDTO.getProductSku());
                    sellingCodeDTO.setDescription(productDTO.getProductDesc());
                    sellingCodeDTO.setName(productDTO.getProductName());
                }
            }

        } else if (searchType == 4) {
            if (code != null) {
                RecordBlock records = ProductGroupServiceHome.create().searchByCode(code, 0, 1, -1);
                Iterator it = records.getRecords().iterator();

                if (it.hasNext()) {
                    DeprecatedProductGroupDTO productGroupDTO = (DeprecatedProductGroupDTO)it.next();

                    if (productGroupDTO != null) {

                        sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                        sellingCodeDTO.setProductKey(productGroupDTO.getPrimaryKey());

                        sellingCodeDTO.setProductSku(productGroupDTO.getCode());
                        sellingCodeDTO.setDescription(productGroupDTO.getDescription());
                        sellingCodeDTO.setName(productGroupDTO.getName());
                    }
                }
            }
        } else if (searchType == 15) {
            if (code != null) {
                RecordBlock records = SupplierServiceHome.create().searchByCodeOrName(code, 0, "", 0, 1, -1);
                Iterator it = records.getRecords().iterator();

                if (it.hasNext()) {
                    SupplierDTO supplierDTO = (SupplierDTO)it.next();

                    if (supplierDTO != null) {

                        sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                        sellingCodeDTO.setProductKey(supplierDTO.getPrimaryKey());

                        sellingCodeDTO.setProductSku(supplierDTO.getSupplierCode());
                        sellingCodeDTO.setDescription(supplierDTO.getSupplierName());
                        sellingCodeDTO.setName(supplierDTO.getSupplierName());
                    }
                }
            }
        } else if (searchType == 14) {
            if (code != null) {
                RecordBlock records = LoyaltyServiceHome.create().searchSchemeByCodeOrName(code, 0, 1, -1);
                Iterator it = records.getRecords().iterator();

                if (it.hasNext()) {
                    LoyaltySchemeDTO loyaltyDTO = (LoyaltySchemeDTO)it.next();

                    if (loyaltyDTO != null) {

                        sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                        sellingCodeDTO.setProductKey(loyaltyDTO.getPrimaryKey());

                        sellingCodeDTO.setProductSku(loyaltyDTO.getCode());
                        sellingCodeDTO.setDescription(loyaltyDTO.getName());
                        sellingCodeDTO.setName(loyaltyDTO.getName());
                    }
                }
            }
        } else if (searchType == 6) {
            if (code != null) {
                // For locations the code is used directly as the location's primary key.
                ILocation location = LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(code));

                sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                sellingCodeDTO.setProductKey(location.getPrimaryKey());

                sellingCodeDTO.setProductSku(location.getPrimaryKey().getStringRepresentation());
                sellingCodeDTO.setDescription(location.getDescription());
                sellingCodeDTO.setName(location.getDescription());
            }
        }

        return sellingCodeDTO;

    }

    /**
     * Key-based form of the lookup above, with the same searchType values and the same mapping
     * into DeprecatedSellingCodeDTO, but each record is found by primary key instead of by code.
     */
    public static DeprecatedSellingCodeDTO getSellingCode(PrimaryKey primaryKey, PrimaryKey orgUnitID,
                                                          PrimaryKey companyID, int searchType) throws Throwable {
        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        if (searchType == 1) {
            sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(primaryKey);

            if (sellingCodeDTO != null && GenericValidator.isBlankOrNull(sellingCodeDTO.getDescription())) {

                DeprecatedProductDTO productDTO =
                    ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

                sellingCodeDTO.setDescription(productDTO.getProductDesc());
            }

        } else if (searchType == 2) {
            DeprecatedProductDTO productDTO = null;
            productDTO = ProductServiceHome.create().findByPrimaryKey(primaryKey);

            if (productDTO != null) {
                RecordBlock records =
                    SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(), 1, -1);

                if (records != null && records.getSize() > 0) {
                    Iterator it = records.getRecords().iterator();

                    if (it.hasNext()) {
                        sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
                    }
                }

            } else if (sellingCodeDTO == null) {
                productDTO = ProductServiceHome.create().findByPrimaryKey(primaryKey);
                if (productDTO != null) {
                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                    sellingCodeDTO.setProductKey(productDTO.getPrimaryKey());

                    sellingCodeDTO.setProductSku(productDTO.getProductSku());
                    sellingCodeDTO.setDescription(productDTO.getProductDesc());
                    sellingCodeDTO.setName(productDTO.getProductName());
                }
            }

        } else if (searchType == 4) {
            if (primaryKey != null) {
                DeprecatedProductGroupDTO productGroupDTO =
                    ProductGroupServiceHome.create().findByPrimaryKey(primaryKey);

                if (productGroupDTO != null) {

                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                    sellingCodeDTO.setProductKey(productGroupDTO.getPrimaryKey());

                    sellingCodeDTO.setProductSku(productGroupDTO.getCode());
                    sellingCodeDTO.setDescription(productGroupDTO.getDescription());
                    sellingCodeDTO.setName(productGroupDTO.getName());
                }
            }
        } else if (searchType == 15) {
            if (primaryKey != null) {
                SupplierDTO supplierDTO = SupplierServiceHome.create().findByPrimaryKey(primaryKey);

                if (supplierDTO != null) {

                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                    sellingCodeDTO.setProductKey(supplierDTO.getPrimaryKey());

                    sellingCodeDTO.setProductSku(supplierDTO.getSupplierCode());
                    sellingCodeDTO.setDescription(supplierDTO.getSupplierName());
                    sellingCodeDTO.setName(supplierDTO.getSupplierName());
                }
            }
        } else if (searchType == 14) {
            if (primaryKey != null) {
                LoyaltySchemeDTO loyaltyDTO = LoyaltyServiceHome.create().findSchemeByPrimaryKey(primaryKey);

                if (loyaltyDTO != null) {

                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                    sellingCodeDTO.setProductKey(loyaltyDTO.getPrimaryKey());

                    sellingCodeDTO.setProductSku(loyaltyDTO.getCode());
                    sellingCodeDTO.setDescription(loyaltyDTO.getName());
                    sellingCodeDTO.setName(loyaltyDTO.getName());
                }
            }
        } else if (searchType == 6) {
            if (primaryKey != null) {
                ILocation location = LocationServiceHome.create().fetchByPrimaryKey(primaryKey);

                sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();

                sellingCodeDTO.setProductKey(location.getPrimaryKey());

                sellingCodeDTO.setProductSku(location.getPrimaryKey().getStringRepresentation());
                sellingCodeDTO.setDescription(location.getDescription());
                sellingCodeDTO.setName(location.getDescription());
                sellingCodeDTO.setName(location.getDescription());
            }
        }

        return sellingCodeDTO;

    }

    /**
     * Parses the code as a long and zero-pads it to at least 13 digits: "123" gives
     * "0000000000123". Longer numbers keep all their digits. A null or non-numeric code throws
     * NumberFormatException.
     */
    public static String formatSellingCode(String code) {
        DecimalFormat df = new DecimalFormat("0000000000000");

        String sellingCode = df.format(Long.parseLong(code));

        return sellingCode;
    }

    public static void info(String message) {

        if (log.isInfoEnabled()) {
            log.info(message);
        }
    }

    public static void debug(String message) {

        if (log.isDebugEnabled()) {

            log.debug(message);
        }
    }

    /**
     * True only when the promotion is present and its internal type is 0; a missing promotion
     * gives false.
     */
    public static boolean checkPromType(PromotionData promoData) {
        if (promoData.getPromotion() != null && promoData.getPromotion().getInternalPromoType() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the promotion or its key is missing, or the service returns no block;
     * otherwise the rules keyed by set id, with the session updated as convertColToMap does.
     */
    public static Map getPromotionsRules(PromotionData promoData,
                                         HttpServletRequest request) throws BOException, RemoteException {
        RecordBlock block = null;

        if (promoData.getPromotion() != null && promoData.getPromotion().getPrimaryKey() != null) {
            block = PromotionRulesServiceHome.create().fetchByPromotionId(promoData.getPromotion().getPrimaryKey());
        }

        if (block == null) {
            return null;
        }

        Map rulesCol = convertColToMap(block.getRecords(), request);

        return rulesCol;

    }

    /**
     * Keys each rule by its set id's text and, as a side effect, stores each rule's display list
     * in session. Every rule with a discount type sets SHOWTARGETONSET, so the last such rule in
     * iteration order is the one flagged. A null or empty collection returns a new empty table and
     * leaves the session alone.
     */
    public static Map convertColToMap(Collection records, HttpServletRequest request) {
        if (records == null || records.size() < 1) {
            return new Hashtable();
        }

        Map rulesMap = new Hashtable();

        Iterator it = records.iterator();

        while (it.hasNext()) {
            PromotionRulesDTO rulesDTO = (PromotionRulesDTO)it.next();

            if (rulesDTO != null && rulesDTO.getDiscountTypeId() != null) {
                setNewTargetForSet(rulesDTO.getPromotionSetId().getStringRepresentation(), request);
            }

            rulesMap.put(rulesDTO.getPromotionSetId().getStringRepresentation(), rulesDTO);

            addRulesMapToSession(rulesDTO, rulesDTO.getPromotionSetId().getStringRepresentation(), request);
        }


        return rulesMap;
    }

    /**
     * Resolves the member by key and checks it can be priced. A product group (type 4) that is
     * found passes unchecked. A member not found fails with a selling-code or product message.
     * Types 1 and 2 fail when no retail price exists. A null memberKey passes.
     */
    public static boolean checkMembersRetailPrice(PrimaryKey memberKey, int searchType,
                                                  AdvPromoProdFindView form,
                                                  HttpServletRequest request) throws Throwable {
        PromotionData promoData = getPromotionData(request);

        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");

        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        if (memberKey != null) {
            sellingCodeDTO = getSellingCode(memberKey, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), searchType);

            if (sellingCodeDTO != null && searchType == 4) {
                // Product groups are not price checked
            } else if (sellingCodeDTO == null) {

                if (searchType == 1) {
                    form.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalid"));

                    return false;
                } else {
                    form.setErrorMessage(MessageUtils.message(request, "errors.productCodeInvalid"));

                    return false;
                }
            } else {
                DeprecatedProductDTO productDTO =
                    ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

                PriceDTO priceDTO = null;

                // The price for the specific selling code is tried first; the product's general
                // retail price is used only when that gives nothing.
                if (sellingCodeDTO.getPrimaryKey() != null && productDTO != null) {
                    priceDTO =
                            PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productDTO.getPrimaryKey(),
                                                                                       sellingCodeDTO.getPrimaryKey(),
                                                                                       storeOu.getPrimaryKey(), false);
                }

                if (priceDTO == null && productDTO != null) {
                    priceDTO =
                            PriceServiceHome.create().getCurrentRetailPrice(productDTO.getPrimaryKey(),
                                                                            storeOu.getPrimaryKey(), false);
                }

                if ((searchType == 2 || searchType == 1) && priceDTO == null) { //No Retail price for Product
                    form.setErrorMessage(MessageUtils.message(request, "errors.noRetailPriceFound"));
                    return false;

                } else {

                    if (priceDTO != null) {
                        if (promoData.getPromotion().getInternalPromoType() == 6) {
                            // For internal type 6, price × calculated quantity must exceed the
                            // calculated value. Example: price 2.50 × qty 3 = 7.50; a value of
                            // 7.50 is rejected, since 7.50 <= 7.50, while 7.00 passes.
                            if (priceDTO.getPrice().multiply(promoData.getPromotion().getCalculatedQty()).compareTo(promoData.getPromotion().getCalculatedValue())  <= 0 ) {
                                form.setErrorMessage(MessageUtils.message(request,
                                                                          "errors.sellingCodeInvalidValue"));

                                return false;
                            }
                        }
                    }
                }

            }
        }
        return true;
    }


    public static boolean validateString(String value) {
        return validateString(value, -1);
    }

    /**
     * Needs non-null text that is not blank after trimming and whose untrimmed length is at least
     * length; the default -1 accepts any length.
     */
    public static boolean validateString(String value, int length) {

        if (value != null && !value.trim().equals("") && value.length() >= length) {
            return true;
        }

        return false;
    }

    public static void setCalcAtEnd(String calcAtEnd, HttpServletRequest request) {
        saveObject("CALCATEND", calcAtEnd, request);
    }

    /**
     * "on", "true" and "1" in any case count as on; a missing or other value counts as off.
     */
    public static boolean getCalcAtEnd(HttpServletRequest request) {
        String calcAtEnd = (String)getObjectFromSession("CALCATEND", request);

        if (validateString(calcAtEnd) && (calcAtEnd.equalsIgnoreCase("on") ||
                calcAtEnd.equalsIgnoreCase("true") || calcAtEnd.equalsIgnoreCase("1"))) {
            return true;
        }

        return false;
    }

    /**
     * Returns the raw stored text, or "" when none is stored, for echoing back into a form.
     */
    public static String getCalcAtEnds(HttpServletRequest request) {
        String calcAtEnd = (String)getObjectFromSession("CALCATEND", request);

        return calcAtEnd == null ? "" : calcAtEnd;
    }

    /**
     * Writes "true" when the promotion's validation code has constant 12002 and "false" for any
     * other constant. A null promotion or a validation code that cannot be found leaves the
     * session flag unchanged.
     */
    public static void setPromCalcAtEndState(PromotionDTO promotion,
                                             HttpServletRequest request) throws BOException, RemoteException {

        if (promotion == null) {
            return;
        }


        IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(promotion.getValcId());

        if (validationCodeDTO != null) {
            if (validationCodeDTO.getConstant() == 12002) {
                setCalcAtEnd("true", request);
            } else {
                setCalcAtEnd("false", request);
            }
        }

    }

    /**
     * Chooses the table container type from the "promotions" resource bundle by the JVM's os.name.
     * Names starting with "Win" or "win" use the Windows key; all others, and a missing name, use
     * the Linux key. A missing bundle entry falls back to the fixed names.
     */
    public static void setOSType(BaseFindView form) {
        AdvPromoProdFindView view = (AdvPromoProdFindView)form;

        String osName = System.getProperty("os.name");

        debug("osName=" + osName);

        String divType = null;

        // ResourceBundle.getBundle throws MissingResourceException when no "promotions" bundle is
        // on the classpath.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("promotions");

        if (osName == null || (!osName.startsWith("Win") && !osName.startsWith("win"))) {
            debug("Linux");

            divType = AdvMessageUtils.getString("LINUX_DIV_CONTAINER_TYPE", resourceBundle);

            debug("divType - " + divType);

            if (divType != null) {
                view.setTableContainerType(divType);
            } else {
                view.setTableContainerType("tableContainer62");
            }

        } else {
            debug("Windows");

            divType = AdvMessageUtils.getString("WINDOWS_DIV_CONTAINER_TYPE", resourceBundle);

            debug("divType - " + divType);

            if (divType != null) {
                view.setTableContainerType(divType);
            } else {
                view.setTableContainerType("tableContainer55");
            }
        }
    }

    /**
     * Active means status 4; validatePromotion uses this to decide whether members per set are
     * checked.
     */
    public static boolean isPromotionActive(PromotionDTO promotion) {
        return promotion.getPromotionStatus() == 4;
    }


}
