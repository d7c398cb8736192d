package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTOHome;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * NO ERROR / MESSAGES TO USER Controller for populating the select options of
 * the trial balance filter form.
 */
public class TrialBalanceFindDisplayCtrl extends TrialBalanceFindCtrl {
  public TrialBalanceFindDisplayCtrl() {
    super();
  }

  /**
   * This method pre-populates the till options
   * 
   * @return ActionForward
   * @param mapping
   *          org.apache.struts.action.ActionMapping
   * @param form
   *          org.apache.struts.action.ActionForm
   * @param request
   *          javax.servlet.http.HttpServletRequest
   * @param response
   *          javax.servlet.http.HttpServletResponse
   * @throws Throwable
   */
  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    TrialBalanceView view = (TrialBalanceView) form;
    // Resetting first clears the filter fields, the checkboxes and allChecked, so the filter page
    // always opens blank.
    view.reset(mapping, request);
    IUserContainer user = getUserContainer(request);
    // Populate the tills, with a blank entry added
    RecordBlock tillsBlock = DeviceServiceHome.create().fetchTills(
        user.getOrgUnit().getPrimaryKey());
    // The empty-description device is added after the fetched tills, so the blank choice is last
    // in the list.
    DeviceDTO device = DeviceDTOHome.create();
    device.setShortDescription("");
    tillsBlock.getRecords().add(device);
    view.setTillsCollection(tillsBlock.getRecords());
    // Only the selected list is cleared here. TOGGLE is cleared when a search runs in
    // TrialBalanceFindCtrl.
    SessionObject.store("SESSIONSLIST", new ArrayList(), request);
    return findForward(mapping, "Success");
  }
}
