package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Opens the price band search screen, always starting from blank criteria.
 */
public class PriceBandFindDisplayCtrl extends PriceBandFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView view,
                          HttpServletRequest request,
                          int startRecord,
                          int blockSize)
          throws BOException, RemoteException {
    // ensure full reset before we always display search screen
    view.fullReset(null,request);
    // Using "" rather than null makes the parent store these blank criteria, replacing any
    // remembered ones.
    view.setSearch("");
    view.setSelection("1");

    return super.getRecordBlock(view,request,startRecord,blockSize);
  }

  public ActionForward getForward(ActionMapping mapping) {
    return findForward(mapping,"Success");
  }

  protected void setHistory(HttpServletRequest request) {
      history("priceBand.title", "/viewPriceBandFind.do", request);
  }

  // display screen so do not expect to yet to have a dto stored
  // due to press of save was previously done
  protected boolean expectSaveButton() {
    return false;
  }
}
