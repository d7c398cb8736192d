/*
 * Saves the status and note edited on the detail form onto the activity object the form carries.
 * It stamps the modification time, finish time and modifying user, then resets the form and clears
 * the cached search results.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.domain.activity.ActivityNoteHome;
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.domain.activity.IActivityNote;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.activity.ActivityServiceHome;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ETopUpActivitySaveCtrl
  extends BaseCtrl
{
  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
  {
    ETopUpActivityFindView view = (ETopUpActivityFindView)form;
    // Maps the chosen status description back to its key through the map filled by getActivityVC;
    // an unknown description yields null.
    view.setStatusID(ActivityHelper.getStatusPK(
      view.getStatusName()));
    IActivity activity = view.getActivity();
    // The logged-on user container must be present, because its logon key becomes the modifying
    // user.
    IUserContainer userContainer = 
      (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
    activity.setDateModified(new Date());
    activity.setActualFinishDate(new Date());
    activity.setModifiedUser(userContainer.getLogonDetails().getPrimaryKey());
    
    // The status is changed by replacing the key on the existing status object, not by attaching a
    // new one.
    activity.getActivityStatus().setPrimaryKey(
      new SimplePrimaryKey(view.getStatusID()));
    // A missing note is created with single-space text; an existing note is marked persisted
    // before its text changes. A blank or null entry is also stored as a single space.
    if (activity.getActivityNote() == null)
    {
      IActivityNote note = 
        ActivityNoteHome.create();
      note.setDateCreated(new Date());
      note.setNote(" ");
      note.setNoteType("1");
      activity.setActivityNote(note);
    }
    else
    {
      activity.getActivityNote().setPersisted();
    }
    if ((view.getNotes() != null) && (!view.getNotes().equals(""))) {
      activity.getActivityNote().setNote(view.getNotes());
    } else {
      activity.getActivityNote().setNote(" ");
    }
    ActivityServiceHome.create().save(activity);
    view.reset(mapping, request);
    // Clearing the cache makes the next listing query the service again.
    ActivityHelper.cleanUp(request);
    return findForward(mapping, "Success");
  }
}
