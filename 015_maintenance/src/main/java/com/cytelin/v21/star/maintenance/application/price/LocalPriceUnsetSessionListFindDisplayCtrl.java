package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Displays the session list of saved local prices from a reset view, and flags it as a lookup when
 * a return is pending.
 */
public class LocalPriceUnsetSessionListFindDisplayCtrl extends LocalPriceUnsetSessionListFindCtrl {

  /**
   * Required override to implement the method that will obtain a recordBlock
   * <br>
   *
   * @param view - the ActionForm following paging buttons
   * @param startRecord - the start of the paging button
   * @param blockSize - the size of the recordBlock
   * @return RecordBlock - the persisted recordBlock
   * @throws BOException - a business object error during the search
   * @throws RemoteException - a remote service error during the search
   */
   public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)  throws BOException, RemoteException {

    // Reset the cached view
    view.fullReset(null, request);

    // Load the paging data
    view.setSearch("");
    // Option 1 is the starts-with filter in the parent's switch.
    view.setSelection("1");
    // Forward to find for this data
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }

  /**
   * Required override to return the success forward
   *
   * @return ActionForward - findForward(success)
   */
  public ActionForward getForward(ActionMapping mapping) {
	  return findForward(mapping,"Success");
  }

  /**
   * Required override to add the navigation history details (display mode).
   * @param request the request object
   */
  protected void setHistory(HttpServletRequest request) {
    // The history entry has an empty path under localPrice.summary.title.
    history("localPrice.summary.title", "", request);
  }

  /**
   * Indicates whether the controller expects a save button.
   *
   * @return boolean always false
   */
  protected boolean expectSaveButton() {
    // This list shows no save button.
    return false;
  }
  /**
   * Method to determine if this request was launched by a lookup
   * Controllers that support lookups should override setView to pick
   * up this lookup value.
   * @param view the view to set the lookup param
   */
  protected void setView(BaseFindView view, HttpServletRequest request) {
    // The lookup flag is "true" only when peekReturn gives a non-null value.
    String returnString = peekReturn(request);
    if (log.isDebugEnabled()) {
      log.debug("returnString="+returnString);
    }
    view.setLookup(returnString == null ? "false" : "true");
  }
}
