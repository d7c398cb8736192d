/*
 * Drives the time band search screen. Two buttons send the user to the organisational unit lookup,
 * filtered by unit type constant 1 for Company or 2 for Organisation, after recording in the view
 * which search field the result should fill. Every other submit goes to the base find controller,
 * which calls getRecordBlock for one page of results. getRecordBlock turns the company and
 * organisation codes into an organisational unit, keeps it in the session as
 * ORGANISATIONAL_UNIT_DTO for the generate and save steps, and fetches that unit's time bands.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.timeband.TimeBandServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TimeBandFindCtrl extends BaseFindCtrl {
  //----------------------------------------------------------------------------
  // override base class ---------------------------------------------------
  public ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    TimeBandFindView theView = (TimeBandFindView) form;
    if (theView.isCompanyFindPressed()) {
      // organisational unit type constant 1: company
      OrganisationalUnitTypeDTO organisationalUnitTypeDTO =
          OrganisationalUnitTypeServiceHome.create().findByConstant(1);
      // TimeBandFindDisplayCtrl reads this value when the lookup returns, to decide whether to
      // fill companySearch or orgUnitSearch.
      theView.setLookupReturnField("Company");
      // The lookup returns to viewTimeBandFind.do with an empty returnModule. The true argument
      // makes this a client redirect rather than a server forward.
      return new ActionForward("/toModule.do?prefix=&page=" +
          "/viewLookupOrgUnitFind.do?organisationalUnitTypeKey=" +
          organisationalUnitTypeDTO.getPrimaryKey()
          + "&returnPath=viewTimeBandFind.do"
          + "&returnModule="
          , true);
    }
    else if (theView.isFindPressed()) {
      // organisational unit type constant 2: organisation
      OrganisationalUnitTypeDTO organisationalUnitTypeDTO =
          OrganisationalUnitTypeServiceHome.create().findByConstant(2);
      theView.setLookupReturnField("Organisation");
      return new ActionForward("/toModule.do?prefix=&page=" +
          "/viewLookupOrgUnitFind.do?organisationalUnitTypeKey=" +
          organisationalUnitTypeDTO.getPrimaryKey()
          + "&returnPath=viewTimeBandFind.do"
          + "&returnModule="
          , true);
    }
    else {
      return super.process(mapping, form, request, response);
    }
  }

  /**
   * Returns RecordBlock.EMPTY_BLOCK unless a search code resolves to a unit. When both codes are
   * filled, the organisation code is tried first, and the company code is tried only if that finds
   * no unit. For example, company C1 with an unknown organisation O9 lists C1's bands and stores
   * C1 as the session unit.
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
      int startRecord, int blockSize) throws BOException, RemoteException {
    TimeBandFindView theView = (TimeBandFindView) view;
    RecordBlock records = RecordBlock.EMPTY_BLOCK;
    // Organisational Unit and Company validations
    if (theView.getCompanySearch() != null &&
        theView.getOrgUnitSearch() != null &&
        theView.getCompanySearch().compareTo("") != 0 &&
        theView.getOrgUnitSearch().compareTo("") != 0) {

      OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)
          OrganisationalUnitServiceHome.create().
          findByCode(theView.getOrgUnitSearch());

      // store Organisational unit for later use
      SessionObject.store("ORGANISATIONAL_UNIT_DTO", organisationalUnitDTO, request);

      if (organisationalUnitDTO != null) {
        // Only the organisation name is set in this branch; companyName keeps whatever it held
        // before.
        theView.setOrganisationalUnitName(organisationalUnitDTO.getName());
        // fetch all time bands for this organisation
        records = TimeBandServiceHome.create().fetchByOrgUnitId(
            organisationalUnitDTO.getPrimaryKey(), startRecord, blockSize);
        if (log.isDebugEnabled()) {
          log.debug("record=" + records.getSize());
        }
        return records;
      }
    }

    // Company only validations
    if (theView.getCompanySearch() != null && theView.getCompanySearch().compareTo("") != 0) {

      OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)
          OrganisationalUnitServiceHome.create().
          findByCode(theView.getCompanySearch());

      // store Organisational unit for later use
      SessionObject.store("ORGANISATIONAL_UNIT_DTO", organisationalUnitDTO, request);

      if (organisationalUnitDTO != null) {
        theView.setCompanyName(organisationalUnitDTO.getName());
        // fetch all time bands for this organisation
        records = TimeBandServiceHome.create().fetchByOrgUnitId(
            organisationalUnitDTO.getPrimaryKey(), startRecord, blockSize);
        if (log.isDebugEnabled()) {
          log.debug("record=" + records.getSize());
        }
        return records;
      }
    }

    // Reached with EMPTY_BLOCK when neither code is filled or no code matches a unit.
    return records;
  }

  /**
   * Returns TIME_BAND_DTO, the same session key the edit controllers read, for use by the base
   * find controller.
   */
  protected String getStoreDtoKey() {
    return "TIME_BAND_DTO";
  }
}
