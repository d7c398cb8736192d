/*
 * Dispatches the buttons on the order schedule details tab. Previous leaves at once, without
 * validation; otherwise the helper validates the form, and any errors send the user back to the
 * input page. Save is refused with a popup when no undeleted lines remain, and Add and Save go to
 * their own pages. Delete first shows a confirmation popup and proceeds only once the request
 * reports that the message was shown.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Tab for Order Schedule details
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.detailDisplay"
 *					scope="session"
 *					validate="true"
 *
 * @struts.action-forward name="Previous" path=".orderScheduleMaintList"
 * @struts.action-forward name="Add" path=".orderScheduleAddDetailedLine"
 * @struts.action-forward name="Overwrite" path=".orderScheduleAddDetailsPopup"
 * @struts.action-forward name="Delete" path=".orderScheduleDelete"
 * @struts.action-forward name="Popup" path=".orderScheduleAddDetailsPopup"
 * @struts.action-forward name="Save" path=".orderScheduleDetailSave"
 */

public class OrderScheduleDetailsDisplayCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse)throws Throwable
	{
		// DECLARATIONS:
		ActionErrors errors = new ActionErrors();
		String code = httpServletRequest.getParameter("code");
        OrderScheduleView view = (OrderScheduleView)actionForm;
        boolean deleteMessageShown = false;
        String deleteMessage = httpServletRequest.getParameter("deleteMessageShown");
        MessageResources messages = getResources(httpServletRequest);
        errors = new ActionErrors();

        // default popup to blank
        view.setPopup("");


        // check whether the delete message was already shown
        if (deleteMessage != null)
        {
          // Only the exact text "true" counts as confirmation; any other value, or no parameter,
          // means the delete popup must be shown first.
          if (deleteMessage.equals("true"))
          {
            deleteMessageShown = true;
          }
        }


        // Checked before validation, so going back works even when the form holds invalid input.
        if (view.isPrevPressed())
        {
          return (findForward(actionMapping, "Previous"));
        }


        errors = OrderScheduleHelper.validate(httpServletRequest,messages,view);

        if (!errors.isEmpty())
        {
            // save errors to request
            saveErrors(httpServletRequest, errors);

            // return to the input page
            return(actionMapping.getInputForward());
        }


        // Buttons are tested in the order Save, Add, Delete, so if more than one flag were set the
        // first match would win; with none set, the input page is shown again.
        if (view.isSavePressed())
        {
          // Lines marked deleted do not count, so a schedule whose lines are all flagged for
          // deletion cannot be saved.
          if (OrderScheduleHelper.getUndeletedLines(view).size() == 0)
          {
            view.setPopup("noScheduleLines");
			view.setPopupMessage(messages.getMessage("orderSchedule.messages.noOrderScheduleLines"));
			return (findForward(actionMapping, "Popup"));
          }
          else
          {
              return (findForward(actionMapping, "Save"));
          }
        }
        // Add process
        else if (view.isAddPressed ())
        {
            return (findForward(actionMapping, "Add"));
        }
        // Delete process
        else if (view.isDeletePressed())
        {
            // The first Delete press sets the popup and returns; a later request that posts
            // deleteMessageShown=true reaches the Delete forward.
            if (deleteMessageShown)
            {
                return (findForward(actionMapping, "Delete"));
            }
            else
            {
                view.setPopup("delete");
                view.setPopupMessage(messages.getMessage("orderSchedule.messages.deleteMessage"));
				return (findForward(actionMapping, "Popup"));
            }
        }

    // return to the input page
    return (actionMapping.getInputForward());
    }


}
