package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry point for the product list. Each display starts from a fully reset view.
 */
public class LocalPriceUnsetProductFindDisplayCtrl extends LocalPriceUnsetProductFindCtrl {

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
    // search is "" rather than null. The parent therefore stores "" and option 1, then falls back
    // to the search text stored before this request and stores it again.
    view.setList(null);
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
    // History links back to /cleanUpLocalPriceUnset.do under the localPriceUnset.title label.
    history("localPriceUnset.title", "/cleanUpLocalPriceUnset.do", request);
  }

  /**
   * Required override to indicate whether the controller expects to receive
   * forwards from other tabs on the tab bar.
   *
   * Default value is true, in order to handle the default implementation
   * of forwardFromTabBar.
   *
   * @return boolean true if the controller expects forwards from other tabs
   * on the tab bar
   */
  public boolean expectForwardFromTabBar() {
    // false keeps a "forward" parameter from diverting this controller to forwardFromTabBar.
    return false;
  }

}
