/*
 * Searches validation codes of one type, identified by a numeric constant in session, within the
 * org unit the user is logged into. It returns one block of results for the find framework to page
 * through. setView prepares the page: it makes sure the validation type DTO is in session, loading
 * it by constant if needed, and decides whether an Add button is shown. When adding is allowed for
 * a non-system type and the user has a company org unit, setView also posts the
 * validationCode.copy message and sets VALIDATION_CODE_ADD, so ValidationCodeAddCtrl copies codes
 * down instead of opening a blank add.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Searches for Validation Codes
 */
public class ValidationCodeFindCtrl extends BaseFindCtrl {

  //----------------------------------------------------------------------------
  //                         Inner methods
  //----------------------------------------------------------------------------

  protected RecordBlock getRecordBlock(
    BaseFindView view,
    HttpServletRequest request,
    int startRecord,
    int blockSize)
    throws BOException, RemoteException {
    String search = view.getSearch();

    // --- ensure search is not null
    search = search == null ? "" : search;

    String selectionString = view.getSelection();
    // A null or empty selection defaults to 1; for example "" becomes 1. The parse sits outside
    // the try below, so a non-numeric selection throws an unwrapped NumberFormatException.
    if (selectionString == null || selectionString.equals("")) {
      selectionString = "1";
    }
    int selection = Integer.parseInt(selectionString);

    String validationTypeConstant =
      (String) SessionObject.retrieve("VALIDATION_TYPE_CONSTANT", request);
    String validationCodeFilter =
      (String) SessionObject.retrieve("VALIDATION_CODE_FILTER", request);
    // The filter is removed as soon as it is read, so it applies only to this search; a later page
    // request searches without it.
    SessionObject.remove("VALIDATION_CODE_FILTER", request);

    if (log.isDebugEnabled()) {
      log.debug("constant=" + validationTypeConstant);
    }
    // The constant is required; without it there is no type to search.
    if (validationTypeConstant == null) {
      throw new WrappedRuntimeException("validation type constant not defined");
    }

    try {
      int constant = Integer.parseInt(validationTypeConstant);

      // specify the organisational unit for which validation codes are being searched:
      // the organisational unit the user is currently logged into
      PrimaryKey orguId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();

      try {
        // A filter present in session selects the filtered search; otherwise the plain search runs
        // with the same arguments.
        if (validationCodeFilter != null) {
          return ValidationCodeServiceHome.create().searchWithFilter(
            constant,
            orguId,
            search,
            selection,
            validationCodeFilter,
            startRecord,
            blockSize);
        } else {
          return ValidationCodeServiceHome.create().search(
            constant,
            orguId,
            search,
            selection,
            startRecord,
            blockSize);
        }
      }
      catch (Error e) {
        // --- the search failed, so return the empty block
        log.error("validation code search failed", e);
        // A failed search shows an empty result list instead of an error page, and the failure is
        // still logged.
        return RecordBlock.EMPTY_BLOCK;
      }

    }
    catch (NumberFormatException nfe) {
      // Only a non-numeric type constant reaches here; it is rethrown wrapped with an empty
      // message.
      throw new WrappedRuntimeException("", nfe);
    }
  }

  //----------------------------------------------------------------------------
  //                         Inner methods
  //----------------------------------------------------------------------------

  /**
   * Specific to Validation Codes
   */
  protected void setView(BaseFindView view, HttpServletRequest request) {
    // The inherited setView is skipped when the top of the return stack is "ValidationType".
    if (! "ValidationType".equals(peekReturn(request))) {
      super.setView(view, request);
    }

    try {
      ValidationCodeFindView findView = (ValidationCodeFindView)view;

      // --- find / get corresponding validation type
      ValidationTypeDTO validationType =
        (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", request);
      // If the type is not in session, it is loaded by constant and stored, so this method, the
      // add and edit controllers and later requests all read the same DTO.
      if (validationType == null) {
        String constantString = (String) SessionObject.retrieve("VALIDATION_TYPE_CONSTANT", request);
        if (constantString == null) {
          throw new WrappedRuntimeException("validation type constant should not be null");
        }
        // A non-numeric constant throws NumberFormatException here, which the catches below do not
        // handle.
        int constant = Integer.parseInt(constantString);
        validationType = ValidationTypeServiceHome.create().findByConstant(constant);
        if (validationType == null) {
          throw new WrappedRuntimeException("validation type should not be null");
        }
        SessionObject.store("VALIDATION_TYPE_DTO", validationType, request);
      }

      // --- this may be set to true below
      findView.setAdd("false");

      
      IUserContainer userContainer = getUserContainer(request);
      
      // The allowAdd check uses the user container's org unit, while getRecordBlock searches by
      // the logon details' current org unit.
      PrimaryKey orgUnitId = userContainer.getOrgUnit().getPrimaryKey();

      // --- see if we can copy down
      boolean allowAdd = ValidationCodeServiceHome.create().allowAdd(orgUnitId, validationType);
      // Copy-down is offered only when adding is allowed, the type is not a system type and a
      // company org unit exists.
      if (allowAdd && !validationType.getSystem() && userContainer.getCompanyOrgUnit() != null) {
        ActionErrors errors = new ActionErrors();
        error(errors, "search", "validationCode.copy");
        saveErrors(request, errors);
        // ValidationCodeAddCtrl reads this flag and removes it after copying.
        SessionObject.store("VALIDATION_CODE_ADD", new Boolean(true), request);
      }

      // --- if allowed to add then set Add so that a valid search will
      // display both search results and an add button
      findView.setAdd(allowAdd ? "true" : "false");
    }
    catch (BOException boe) {
      // setView declares no checked exceptions, so service exceptions are wrapped in a runtime
      // exception.
      throw new WrappedRuntimeException("ValidationCodeFindDisplayCtrl.setView", boe);
    }
    catch (RemoteException re) {
      throw new WrappedRuntimeException("ValidationCodeFindDisplayCtrl.setView", re);
    }
  }
}
