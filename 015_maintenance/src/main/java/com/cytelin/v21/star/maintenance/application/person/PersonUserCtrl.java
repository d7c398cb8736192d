/*
 * Handles the user tab of a person. Each request first merges the form into the session UserData
 * through PersonUtils.updateUserFromView, and the button pressed decides the rest. Next checks the
 * logon name, home organisational unit, country, language, currency and passwords against the
 * services; on success it attaches the user to the person's user list and sets its action code.
 * Delete marks the user with action 1, the start-menu buttons redirect to a lookup, and anything
 * else goes through the tab bar.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.language.LanguageDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    throws Throwable {

    PersonData data = (PersonData) SessionObject.retrieve("PERSON_DATA", req);

    if (data == null){
      throw new Exception("PersonData should not be null");
    }

    UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", req);

    // The returned UserData replaces the session value read above, which is absent after
    // PersonUserAddCtrl has removed it.
    userData = PersonUtils.updateUserFromView(data, userData, form, req);

    ApplicationUserDTO userDTO = userData.getUser();

    PersonView view = (PersonView) form;

    if (view.isNextPressed()){

      ActionErrors errors = new ActionErrors();

      if (log.isDebugEnabled()) log.debug("logonName=" + view.getLogonName() + " oldLogonName=" + userDTO.getOldLogonName());

      // Only a changed logon name is looked up, so an existing user keeps its own name without a
      // duplicate error; same treats two nulls as equal.
      if (!same(view.getLogonName(), userDTO.getOldLogonName())){

        if (PersonServiceHome.create().logonExists(view.getLogonName())){
          error(errors, "logonName", "errors.duplicateLogonName");
        }

      }

      // A blank home unit clears the id; a code that does not resolve gives an error and blanks
      // the name shown.
      if (empty(view.getHomeOrguCode())){

        userDTO.setHomeOrguId(null);

      } else {

        OrganisationalUnitDTO dto = OrganisationalUnitServiceHome.create().findByCode(view.getHomeOrguCode());

        if (dto == null){

          error(errors, "homeOrguCode", "errors.organisationalUnitNotFound");
          view.setHomeOrguName(null);

        } else {

          userDTO.setHomeOrguId(dto.getPrimaryKey());
          userDTO.setHomeOrguCode(dto.getCode());
          userDTO.setHomeOrguName(dto.getName());
          view.setHomeOrguName(dto.getName());

        }

      }

      if (empty(view.getCountryCode())){

        userDTO.setCountryId(null);

      } else {

        GeogRegionDTO country = GeogRegionServiceHome.create().findByCode(view.getCountryCode());

        if (country == null){

          error(errors, "countryCode", "errors.geographicalRegionNotFound");

        } else {

          userDTO.setCountryId(country.getPrimaryKey());
          view.setCountryName(country.getName());

        }

      }

      // Unlike the other codes there is no blank branch here, so the language must always resolve
      // for the form to pass.
      LanguageDTO language = LanguageServiceHome.create().find(view.getLanguageCode());

      if (language == null){

        error(errors, "languageCode", "errors.languageNotFound");
        view.setLanguageName(null);

      } else {

        userDTO.setLanguageId(language.getPrimaryKey());
        view.setLanguageName(language.getName());

      }

      // A blank currency is allowed only when no authorisation limit is given; for example, a
      // purchase order value of 500 with no currency gives currencyRequiredWhenAuthLimitSpecified.
      if (empty(view.getCurrencyCode())){

        if (!empty(view.getPurchaseOrderValue()) ||
            !empty(view.getTillRefundLimit()) ||
            !empty(view.getTransactionVoidValue()) ||
            !empty(view.getLineVoidValue())){

          error(errors, "currencyCode", "errors.currencyRequiredWhenAuthLimitSpecified");

        }

      } else {

        CurrencyDTO currency = CurrencyServiceHome.create().findByCode(view.getCurrencyCode());

        if (currency == null){

          error(errors, "currencyCode", "errors.currencyNotFound");
          view.setCurrencyName(null);

        } else {

          userDTO.setApprovalCurrencyId(currency.getPrimaryKey());
          view.setCurrencyName(currency.getName());

        }

      }

      if (log.isDebugEnabled()) log.debug("passwords user=" + !empty(userDTO.getOldPassword()) + " view=" + !empty(view.getNewPassword()));

      // A password is required only when the user has none stored; otherwise the new and retyped
      // values must match, and two empty values match.
      if (empty(userDTO.getOldPassword()) && empty(view.getNewPassword())){

        error(errors, "newPassword", "errors.passwordMustBeEnteredOnCreate");

      } else if (!view.getNewPassword().equals(view.getRetypeNewPassword())){

        error(errors, "retypeNewPassword", "errors.retypeNewPassword");

      }

      if (!errors.isEmpty()){

        saveErrors(req, errors);

        return mapping.getInputForward();

      }

      // since we have got to here then the user data is valid

      if (view.isNextPressed()){

        // The contains check keeps the same UserData from being added twice when Next is pressed
        // again.
        if (!data.getUsers().contains(userData)){
          if (log.isDebugEnabled()) log.debug("added userData=" + userData);
          data.getUsers().add(userData);
        }

        // Action 1 is what Delete sets, so pressing Next afterwards replaces it: 3 for a user with
        // no primary key, 2 for one that has a key.
        if (userDTO.getAction() == 1){

          if (userDTO.getPrimaryKey() == null){

            userDTO.setAction(3);

          } else {

            userDTO.setAction(2);

          }

        }

        // Action 0 changes to 2 only when the DTO reports itself modified.
        if (userDTO.getAction() == 0 && userDTO.isModified()){

          userDTO.setAction(2);

        }

      }

    } else if (view.isDeletePressed()){

      // Both the DTO and its UserData are marked; the user stays in the person's list, and the
      // request forwards to Success.
      userDTO.setAction(1);
      userData.setAction(1);

    } else if (view.isStartMenuVBPressed()){

      // The lookup marker and return field are set before leaving. The true flag makes this
      // ActionForward a redirect to the lookup find page, with PersonUserPopStartMenuVB.do as the
      // return path.
      SessionObject.store("lookup", "PersonUser", req);
      view.setLookupReturnField("menuTitleVB");

      return new ActionForward("/toModule.do?prefix=&page=/viewLookupFind.do?returnPath=PersonUserPopStartMenuVB.do&returnModule=", true);

    } else if (view.isStartMenuSTARPressed()){

      // Same as the VB button, but the return goes through PersonUserPopStartMenuSTAR.do into
      // menuTitleSTAR.
      SessionObject.store("lookup", "PersonUser", req);
      view.setLookupReturnField("menuTitleSTAR");

      return new ActionForward("/toModule.do?prefix=&page=/viewLookupFind.do?returnPath=PersonUserPopStartMenuSTAR.do&returnModule=", true);

    } else {

      return forwardFromTabBar(mapping, req);

    }

    return findForward(mapping, "Success");

  }

  private boolean same(String s1, String s2){

    if (s1 == null && s2 == null) return true;
    if (s1 == null) return false;

    return s1.equals(s2);

  }

  /**
   * Null and "" count as empty; a string of spaces does not.
   */
  protected boolean empty(String s) {
    return s == null || s.equals("");
  }

}
