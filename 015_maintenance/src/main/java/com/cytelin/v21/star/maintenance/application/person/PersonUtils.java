package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTOHome;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Static copies between the string fields of PersonView and the persistence objects. Checkbox
 * fields are written to the view as "on" or "off". When reading back, only an exact "on" counts as
 * true, so null or any other value clears the flag.
 */
public class PersonUtils {
	
	/**
	 * Sets values in a <code>PersonView</code> using values from a
	 * <code>PersonDTO</code>.
	 * 
	 * @param view the view form
	 * @param person the data object
	 * @param request the current request, used to format the date fields
	 */
	public static void updateViewFromPerson(PersonView view, PersonDTO person,
			HttpServletRequest request) {
		// The date fields are formatted using the current request. Created, amended, employee,
		// department, joining and leaving values are shown here but never copied back by
		// updatePersonFromView.
		view.setSurname(person.getSurname());
		view.setForename(person.getForename());
		view.setTitle(person.getTitle());
		view.setInitials(person.getInitials());
		view.setKnownAs(person.getKnownAs());
		view.setDob(Dates.displayDateOnly(request, person.getDob()));
		view.setCreated(Dates.displayDateTime(request, person.getCreated()));
		view.setAmended(Dates.displayDateTime(request, person.getAmended()));
		view.setEmployeeCode(person.getEmployeeCode());
		view.setDepartmentCode(person.getDepartmentCode());
		view.setDepartmentName(person.getDepartmentName());
		view.setJoiningDate(Dates.displayDateOnly(request, person.getJoiningDate()));
		view.setLeavingDate(Dates.displayDateOnly(request, person.getLeavingDate()));
	}
	
	/**
	 * Sets values on an object using values from a <code>PersonView</code>.
	 * 
	 * @param person the data object
	 * @param view the view form
	 * @param request the current request, used to parse the date fields
	 * @throws ParseException 
	 */
	public static void updatePersonFromView(PersonDTO person, PersonView view,
											HttpServletRequest request) 
	                                        throws ParseException {
		// Only the name fields and date of birth are written back. The date is parsed last, so if
		// parsing fails the name fields have already been changed on the DTO.
		person.setSurname(view.getSurname());
		person.setForename(view.getForename());
		person.setTitle(view.getTitle());
		person.setInitials(view.getInitials());
		person.setKnownAs(view.getKnownAs());
		person.setDob(Dates.parseDateOnly(request, view.getDob()));
	}
	
	/**
	 * Sets values in a <code>PersonView</code> using values from a
	 * <code>UserRoleLinkDTO</code>.
	 * 
	 * @param view the view form
	 * @param role the data object
	 */
	public static void updateViewFromUserRole(PersonView view, UserRoleLinkDTO role) {
		view.setRoleCode(role.getRoleCode());
		view.setRoleName(role.getRoleName());
		view.setTrainingRole(role.getTrainingRole()   ? "on" : "off");
	}
	
	/**
	 * Sets values in a <code>UserRoleLinkDTO</code> using values from a
	 * <code>PersonView</code>.
	 * 
	 * @param userData the containing data object (must not be null)
	 * @param role the data object (may be null when this method is called)
	 * @param form the input form
	 */
	public static UserRoleLinkDTO updateUserRoleFormView(
			                                       UserData userData,
	                                               UserRoleLinkDTO role, 
	                                               ActionForm form)
			throws Throwable  {
		// This throws Error rather than Exception, so a caller catching Exception will not
		// intercept it.
		if (userData == null) {
			throw new Error("userData should not be null");
		}
		PersonView view = (PersonView) form;
		// A new link starts with action 3. The returned link is not added to userData here, so the
		// caller must attach it.
		if (role == null) {
			role = UserRoleLinkDTOHome.create();
			role.setAction(3);
		}
		role.setRoleCode(view.getRoleCode());
		role.setRoleName(view.getRoleName());
		role.setTrainingRole("on".equals(view.getTrainingRole()));
		return role;
	}

	/**
	 * Sets values in a <code>PersonView</code> using values from a
	 * <code>LoyaltyCardDTO</code>.
	 * 
	 * @param view the view form
	 * @param card the data object
	 */
	public static void updateViewFromCard(PersonView view, LoyaltyCardDTO card,
			HttpServletRequest request) {
		view.setSchemeCode(card.getLoyaltySchemeCode());
		view.setSchemeName(card.getLoyaltySchemeName());
		view.setSchemeRewardTypeDesc(card.getLoyaltySchemeRewardTypeDesc());
		view.setCardNo(card.getCardNo());
		BigDecimal value = card.getValue();
		// A null value is shown as "0.00". Otherwise BigDecimal.toString is used unchanged, so
		// 12.5 shows as "12.5", not "12.50".
		view.setValue(value == null ? "0.00" : ""+value);
		view.setTemporary(card.getTemporary() ? "on" : "off");
		view.setPensioner(card.getPensioner() ? "on" : "off");
		view.setCardTypeCode(card.getLoyaltyCardTypeCode());
		view.setCardTypeDesc(card.getLoyaltyCardTypeDesc());
		view.setCardStatusCode(card.getLoyaltyCardStatusCode());
		view.setCardStatusDesc(card.getLoyaltyCardStatusDesc());
		view.setIssueDate(	   Dates.displayDateOnly(request, card.getIssueDate()));
		view.setOperationalDate(Dates.displayDateOnly(request, card.getOperationalDate()));
		view.setExpiryDate(	   Dates.displayDateOnly(request, card.getExpiryDate()));
		view.setReplacedByCardNo(card.getReplacedByCardNo());
		view.setReplacesCardNo(card.getReplacesCardNo());
	}
	
	
	/**
	 * Loads details of a card from the person view.
	 * @param form the view which the details are loaded from
	 * @return the loaded card
	 */
	public static LoyaltyCardDTO updateCardFromView(ActionForm form, 
			                                        HttpServletRequest request)
			throws Throwable {
		// PERSON_DATA is only checked for presence here. Without it the card is never created or
		// changed.
		PersonView view = (PersonView) form;
		PersonData personData = (PersonData) 
		    SessionObject.retrieve("PERSON_DATA", request);
		if (personData == null) {
			throw new Exception("PersonData should not be null");
		}
		LoyaltyCardDTO card = (LoyaltyCardDTO) 
		    SessionObject.retrieve("LOYALTY_CARD_DTO", request);
		// The card is created once per session entry and stored before its fields are filled.
		// Later calls reuse and overwrite the same object, and card type and issuing company are
		// set only at creation.
		if (card == null) {
			card = LoyaltyCardDTOHome.create();
			card.setAction(3);
			card.setCardTypeId(cardTypeIdForLoyalty());
			PrimaryKey currentOrgUnit = BaseCtrl.getUserContainer(request).
			                                 getLogonDetails().getCurrentOrgUnit();
			// The issuing company is the company of the user's current org unit at creation time.
			// It stays null when findCompany returns null.
			OrganisationalUnitDTO company = OrganisationalUnitServiceHome.create().
			      findCompany(currentOrgUnit);
			card.setIssuingCompanyId(company == null ? null : company.getPrimaryKey());
			SessionObject.store("LOYALTY_CARD_DTO", card, request);
		}
		card.setLoyaltySchemeCode(view.getSchemeCode());
		card.setCardNo(view.getCardNo());
		card.setTemporary("on".equals(view.getTemporary()));
		card.setPensioner("on".equals(view.getPensioner()));
		card.setLoyaltyCardTypeCode(view.getCardTypeCode());
		card.setLoyaltyCardStatusCode(view.getCardStatusCode());
		// The dates are parsed after all other fields are set. On a ParseException the card is
		// left partly updated, and a new card is already in the session.
		card.setIssueDate(	   Dates.parseDateOnly(request, view.getIssueDate()));
		card.setOperationalDate(Dates.parseDateOnly(request, view.getOperationalDate()));
		card.setExpiryDate(	   Dates.parseDateOnly(request, view.getExpiryDate()));
		card.setReplacedByCardNo(view.getReplacedByCardNo());
		card.setReplacesCardNo(view.getReplacesCardNo());
		return card;
	}
	
	/**
	 * The service is asked again for each new card; the result is not cached here.
	 */
	protected static PrimaryKey cardTypeIdForLoyalty() throws Exception {
		return LoyaltyServiceHome.create().cardTypeIdForOwnerTypeLoyalty();
	}

	/**
	 * Sets values in a <code>PersonView</code> using values from a
	 * <code>UserOrguLinkDTO</code>.
	 * 
	 * @param view the view form
	 * @param orgu the data object
	 */
	public static void updateViewFromUserOrguLink(PersonView view, UserOrguLinkDTO orgu) {
		view.setOrguCode(orgu.getOrguCode());
		view.setOrguName(orgu.getOrguName());
		view.setOrguRead(orgu.getRead() ? "on" : "off");
		view.setOrguUpdate(orgu.getUpdate() ? "on" : "off");
		view.setOrguCreate(orgu.getCreate() ? "on" : "off");
		view.setOrguDelete(orgu.getDelete() ? "on" : "off");
		view.setOrguPreferred(orgu.getPreferred() ? "on" : "off");
		view.setOrguCascade(orgu.getCascade() ? "on" : "off");
		view.setOrguBlock(orgu.getBlock() ? "on" : "off");
	}
	
	/**
	 * Sets values in a <code>UserOrguLinkDTO</code> using values from a
	 * <code>PersonView</code>.
	 * 
	 * @param userData the containing data object (must not be null)
	 * @param orgu the data object (may be null when this method is called)
	 * @param form the input form
	 */
	public static UserOrguLinkDTO updateUserOrguLinkFromView(UserData userData,
	                                               UserOrguLinkDTO orgu, ActionForm form)
			throws Throwable  {
		if (userData == null) {
			throw new Error("userData should not be null");
		}
		PersonView view = (PersonView) form;
		if (orgu == null) {
			orgu = UserOrguLinkDTOHome.create();
			orgu.setAction(3);
		}
		orgu.setOrguCode(view.getOrguCode());
		orgu.setOrguName(view.getOrguName());
		orgu.setRead(			 "on".equals(view.getOrguRead()));
		orgu.setUpdate(			 "on".equals(view.getOrguUpdate()));
		orgu.setCreate(			 "on".equals(view.getOrguCreate()));
		orgu.setDelete(			 "on".equals(view.getOrguDelete()));
		orgu.setPreferred(		 "on".equals(view.getOrguPreferred()));
		orgu.setCascade(		 "on".equals(view.getOrguCascade()));
		orgu.setBlock(			 "on".equals(view.getOrguBlock()));
		return orgu;
	}
	
	/**
	 * Sets values in a <code>PersonView</code> using values from an
	 * <code>ApplicationUserDTO</code>.
	 * 
	 * @param view the view form
	 * @param user the data object
	 */
	public static void updateViewFromUser(PersonView view, ApplicationUserDTO user,
		HttpServletRequest request) {
		view.setLogonName(user.getLogonName());
		view.setHomeOrguCode(user.getHomeOrguCode());
		view.setHomeOrguName(user.getHomeOrguName());
		view.setCountryCode(user.getCountryCode());
		view.setCountryName(user.getCountryName());
		view.setLanguageCode(user.getLanguageCode());
		view.setLanguageName(user.getLanguageName());
		view.setCurrencyCode(user.getApprovalCurrencyCode());
        view.setCurrencyName(user.getApprovalCurrencyName());

        // This check is needed because "" + null would give the text "null" rather than leaving
        // the field empty. The same null guards apply to the decimal values below.
        if (user.getMenuId()!=null){
            view.setMenuIdVB(""+user.getMenuId());
        }
        else {
            view.setMenuIdVB(null);
        }

        if (user.getMenuIdStar()!=null){
            view.setMenuIdSTAR(""+user.getMenuIdStar());
        }
        else {
            view.setMenuIdSTAR(null);
        }

		BigDecimal purchaseOrderApprovalValue = user.getPurchaseOrderApprovalValue();
		view.setPurchaseOrderValue(purchaseOrderApprovalValue == null ? null:
		                                                                ""+purchaseOrderApprovalValue);
		BigDecimal tillRefundLimit = user.getRefundLimit();
		view.setTillRefundLimit(tillRefundLimit == null ? null : "" + tillRefundLimit);
		BigDecimal tillDiscountPercentage = 
			user.getDiscountPercentage();
		view.setTillDiscountPercent(tillDiscountPercentage == null ? null : 
										tillDiscountPercentage + "");
		// Zero is shown as blank, which getInt turns back into 0, so 0 survives a round trip.
		int bonusPointsLimit  = user.getBonusPointsLimit();
		view.setMaxBonusPoints(
			bonusPointsLimit == 0 ? null : 
					bonusPointsLimit + "");
		// Unlike the bonus limit, the audit policy is always shown as a number, including "0".
		view.setAuditPolicy("" + user.getAuditPolicy());
		view.setForceChangePassword  (user.getForceChangePassword() ? "on" : "off");
		// The password is copied into both new-password fields only when it differs from
		// getOldPassword(). Otherwise those view fields keep whatever they already held.
		if (user.getPassword() != null &&
			!user.getPassword().equals(user.getOldPassword())) {
			view.setNewPassword(user.getPassword());
			view.setRetypeNewPassword  (user.getPassword());
		}
		view.setDatePasswordChanged(Dates.displayDateTime(request, user.getDatePasswordChanged()));
		view.setSuspendAccess  (user.getSuspended() ? "on" : "off");
		view.setPromptForOrguAtLogin  (user.getAskOrgUnit() ? "on" : "off");
	}
	
	/**
	 * Sets values in an <code>ApplicationUserDTO</code> using values from a
	 * <code>PersonView</code>, creating the user data if it does not exist yet.
	 * 
	 * @param personData the person the user belongs to
	 * @param userData the user data (may be null)
	 * @param form the input form
	 * @param request the current request
	 */
	public static UserData updateUserFromView(
			                  PersonData personData, UserData userData, 
	                          ActionForm form, HttpServletRequest request)
			throws Throwable  {
		
		PersonView view = (PersonView) form;
		ApplicationUserDTO user = null;
		// If userData is null, personData and its person must not be null. The new UserData gets
		// action 3 and is stored in the session before its fields are filled.
		if (userData == null) {
			userData = new UserData();
			user = ApplicationUserDTOHome.create();
			user.setPersonId(personData.getPerson().getPrimaryKey());
			userData.setUser(user);
			userData.setAction(3);
			SessionObject.store("APPLICATION_USER_DATA", userData, request);
		}
		else {
			user = userData.getUser();
		}
        
        // Menu keys are set to null when the view field is null, so a missing view value clears
        // the stored menu.
        if (view.getMenuIdVB()!=null){
            PrimaryKey menuIdVBPrimaryKey = new SimplePrimaryKey(view.getMenuIdVB());
            user.setMenuId(menuIdVBPrimaryKey);
        }
        else {
            user.setMenuId(null);
        }
        
        if (view.getMenuIdSTAR()!=null){
            PrimaryKey menuIdSTARPrimaryKey = new SimplePrimaryKey(view.getMenuIdSTAR());
            user.setMenuIdStar(menuIdSTARPrimaryKey);
        }
        else {
            user.setMenuIdStar(null);
        }
		
		user.setLogonName(view.getLogonName());
		user.setHomeOrguCode(view.getHomeOrguCode());
		user.setCountryCode(view.getCountryCode());
		user.setLanguageCode(view.getLanguageCode());
		user.setApprovalCurrencyCode(view.getCurrencyCode());
		// A value that is not numeric throws NumberFormatException from getBigDecimal. Fields set
		// before that point are kept on the user.
		String purchaseOrderValue = view.getPurchaseOrderValue();
		user.setPurchaseOrderApprovalValue(getBigDecimal(purchaseOrderValue));
		String tillRefundLimit = view.getTillRefundLimit();
		user.setRefundLimit(getBigDecimal(tillRefundLimit));
		String tillDiscountPercentage = view.getTillDiscountPercent();
		user.setDiscountPercentage(getBigDecimal(tillDiscountPercentage));
		user.setBonusPointsLimit(getInt(view.getMaxBonusPoints()));
		user.setAuditPolicy(getInt(view.getAuditPolicy()));
		user.setForceChangePassword("on".equals(view.getForceChangePassword()));
		String newPassword = view.getNewPassword();
		// A blank new password leaves the existing password unchanged.
		if (newPassword != null && !newPassword.equals("")) {
			user.setPassword(newPassword);
		}
		user.setSuspended("on".equals(view.getSuspendAccess()));
		user.setAskOrgUnit("on".equals(view.getPromptForOrguAtLogin()));
		return userData;
	}
	
	/**
	 * Null or "" maps to null. Any other text must be a valid BigDecimal, for example "12.50"
	 * gives 12.50, while " " or "abc" throws NumberFormatException.
	 */
	protected static BigDecimal getBigDecimal(String value) {
		return value == null || value.equals("") ? 
				       null : new BigDecimal(value);
	}
	
	/**
	 * Null or "" maps to 0, so a blank value cannot be told apart from "0". Non-numeric text or a
	 * value beyond int range, such as "3000000000", throws NumberFormatException.
	 */
	protected static int getInt(String value) {
		if (value == null || value.equals("")) {
			return 0;
		}
		return Integer.parseInt(value);
	}
	
	/**
	 * Sets values in a <code>PersonView</code> using values from a
	 * <code>AddressDTO</code>.
	 * 
	 * @param view the view form
	 * @param address the data object
	 */
	public static void updateViewFromAddress(PersonView view,
			AddressDTO address) {
		// The sub type is shown but not copied back by updateAddressFromView.
		view.setSubType(address.getSubTypeName());
		view.setLine1(address.getLine1());
		view.setLine2(address.getLine2());
		view.setLine3(address.getLine3());
		view.setLine4(address.getLine4());
		view.setLine5(address.getLine5());
		view.setPostcode(address.getPostalCode());
		view.setEmail(address.getEmail());
		view.setTelephone(address.getTelephone());
		view.setMobile(address.getMobile());
		view.setPager(address.getPager());
		view.setTelex(address.getTelex());
		view.setFax(address.getFax());
		view.setUrl(address.getUrl());
		view.setExDirectory(address.getExDirectory() ? "on" : "off");
		view.setMonthsAtAddress("" + address.getMonthsAtAddress());		
	}
	
	/**
	 * Loads details of an address from the person view.
     * @param view the view which the details are loaded from
	 * @param address the address to be loaded
	 */
	public static void updateAddressFromView(PersonView view,
			AddressDTO address) {
		address.setLine1(view.getLine1());
		address.setLine2(view.getLine2());
		address.setLine3(view.getLine3());
		address.setLine4(view.getLine4());
		address.setLine5(view.getLine5());
		address.setPostalCode(view.getPostcode());
		address.setEmail(view.getEmail());
		address.setTelephone(view.getTelephone());
		address.setMobile(view.getMobile());
		address.setPager(view.getPager());
		address.setTelex(view.getTelex());
		address.setFax(view.getFax());
		address.setUrl(view.getUrl());
		address.setExDirectory(view.isExDirectory());
		// Integer.parseInt also throws NumberFormatException for null and for values beyond int
		// range. All of these store 0.
		int months = 0;
		try {
			months = Integer.parseInt(view.getMonthsAtAddress());
		}
		catch (NumberFormatException e) {
			// not a number, months at address is set to zero
		}
		address.setMonthsAtAddress(months);
		
	}
	
	/**
	 * Sets values in a <code>PersonView</code> using values from a
	 * <code>PersonOrgUnitLinkDTO</code>.
	 * 
	 * @param view the view form
	 * @param orgu the data object
	 */
	public static void updateViewFromSalesPersonOrguLink(PersonView view, PersonOrgUnitLinkDTO orgu) {
		view.setSalesPersonCode(orgu.getSalesPersonCode());
		view.setSalesPersonOrgUnitName(orgu.getOrgUnitName());
		view.setSalesPersonOrgUnitCode(orgu.getOrgUnitCode());
	}
	
	/**
	 * Update a <code>PersonOrgUnitLinkDTO</code> from a form
	 * 
	 * @param orgu the data object (may be null, a new link is then created)
	 * @param form the input form
	 */
	public static PersonOrgUnitLinkDTO updateSalesPersonOrguLinkFromView(PersonOrgUnitLinkDTO orgu, ActionForm form)
			throws Throwable  {
		// Only the sales person code comes from the view. The org unit id and name are set by
		// SalesPersonOrguCtrl after it looks up the code.
		PersonView view = (PersonView) form;
		if (orgu == null) {
			//New
			orgu = PersonOrgUnitLinkDTOHome.create();
			orgu.setAction(3);
		}
		orgu.setSalesPersonCode(view.getSalesPersonCode());
		
		return orgu;
	}
}
