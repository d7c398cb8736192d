/*
 * Deletes the price band whose key the form carries, looking the band up through the service
 * first.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceBandServiceHome;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandDeleteCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                    ActionForm actionForm,
                    HttpServletRequest request,
                    HttpServletResponse response)
           throws Throwable {

    PriceBandView view = (PriceBandView) actionForm;

    String primaryKey = view.getPrimaryKey();
    if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);

    // A missing key and a key that matches no band both end the request with an exception, so
    // nothing is deleted unless the lookup succeeds.
    if (primaryKey != null) {
      PriceBandDTO dto = PriceBandServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
      // ensure we have a dto
      if (dto  == null) {
        throw new Exception("Cannot find PriceBand for key="+primaryKey);
      }
      if (log.isDebugEnabled())
        log.debug("deleting dto="+dto);
      // A new service instance is obtained for the delete; the DTO passed is the one returned by
      // the lookup, not one built from the form.
      PriceBandServiceHome.create().delete(dto);
    } else {
      throw new Exception("Cannot find PriceBand key");
    }

    return findForward(mapping, "Success");
  }
}
