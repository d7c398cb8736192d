/*
 * Loads the first promotion lookup list. It ignores the find view's criteria and calls the
 * promotion service's searchByCode with an empty search and option 1, paged by the given start
 * record and block size. The view is left as it is.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

  public class LookupPromotionsFindDisplayCtrl
    extends LookupPromotionsFindCtrl {
    public RecordBlock getRecordBlock(BaseFindView findView,
        HttpServletRequest req, int startRecord, int blkSize)
      throws BOException, RemoteException {
      RecordBlock recs = null;
      // Fixed arguments are used here, so anything the user typed into the view does not affect
      // this first block.
      recs = PromotionServiceHome.create()
                                 .searchByCode("", 1, startRecord,
          blkSize);

      // The size is logged only when debug is enabled, which also keeps the message from being
      // built otherwise.
      if (log.isDebugEnabled()) {
        log.debug("record=" + recs.getSize());
      }

      return (recs);
    }

    public ActionForward getForward(ActionMapping mapping) {
      return (findForward(mapping, "Success"));
    }

    /**
     * Errors lead to the same "Success" forward as normal results.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {
      return (findForward(mapping, "Success"));
    }

    /**
     * This empty override means none of the inherited history handling runs for this step.
     */
    protected void setHistory(HttpServletRequest request) {
    }
  }
