/*
 * Entry point of the time band search screen. A request carrying organisationalUnitKey is treated
 * as the return from the unit lookup started by TimeBandFindCtrl, and the chosen unit's code goes
 * into the company or organisation search field named by lookupReturnField. Any other request
 * clears the view, so the search starts empty. Both paths then run the inherited process, which
 * handles the find buttons or runs the search.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TimeBandFindDisplayCtrl extends TimeBandFindCtrl {

  //----------------------------------------------------------------------------
  // override base class
  public ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    TimeBandFindView theView = (TimeBandFindView) form;

    // returning from an org unit lookup fills in the matching search field
    Map m = request.getParameterMap();
    // Only the presence of the parameter is checked here; the key itself is read from the view's
    // organisationalUnitKey property.
    if (m != null && m.containsKey("organisationalUnitKey")) {
      // These are two independent checks: Company fills companySearch, Organisation fills
      // orgUnitSearch, and any other value fills neither.
      if (theView.getLookupReturnField().compareTo("Company") == 0) {
        // Company lookup
        OrganisationalUnitDTO orgDto = OrganisationalUnitServiceHome.create().
            findByPrimaryKey(new SimplePrimaryKey(theView.
            getOrganisationalUnitKey())).getOrgUnit();
        theView.setCompanySearch(orgDto.getCode());
      }
      if (theView.getLookupReturnField().compareTo("Organisation") == 0) {
        // Organisation button
        OrganisationalUnitDTO orgDto = OrganisationalUnitServiceHome.create().
            findByPrimaryKey(new SimplePrimaryKey(theView.
            getOrganisationalUnitKey())).getOrgUnit();
        theView.setOrgUnitSearch(orgDto.getCode());
      }
    }
    else {
      theView.fullReset(mapping, request);
    }

    return super.process(mapping, form, request, response);
  }

  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
      int startRecord, int blockSize) throws BOException, RemoteException {
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }

  //----------------------------------------------------------------------------
  // BaseFindCtrl abstract class
  public ActionForward getForward(ActionMapping mapping) {
    return findForward(mapping, "Success");
  }

  /**
   * Adds this screen to the history under timeBand.title, with /viewTimeBandFind.do as its path.
   */
  protected void setHistory(HttpServletRequest request) {
    history("timeBand.title", "/viewTimeBandFind.do", request);
  }

  protected boolean expectSaveButton() {
    return false;
  }


  protected void setView(BaseFindView bvf, HttpServletRequest request) {
    String returnString = peekReturn(request);

    if (log.isDebugEnabled()) {
       log.debug("returnString=" + returnString);
    }
    // A pending return entry means the screen was opened as a lookup, so lookup becomes "true";
    // otherwise it is "false".
    bvf.setLookup(returnString == null ? "false" : "true");

  }

}
