/*
 * Supplies result pages for the payment group search screen. Each call resolves the organisational
 * unit to search in and keeps the search text and match mode in session, so paging reuses the last
 * criteria. It then asks the payment group service for one block of matching records. Subclasses
 * change only how the start record is chosen or how the screen is entered.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class PaymentGroupFindCtrl extends BaseFindCtrl {


  public PaymentGroupFindCtrl() {
    super();
  }


  public RecordBlock getRecordBlock(BaseFindView view,
                                    HttpServletRequest request,
                                    int startRecord,
                                    int blockSize) throws BOException, RemoteException {

    
    // std the recordBlock is restricted to the current ou associated with the user
    PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();

    // An organisational unit already held in session under "ORGANISATIONAL_UNIT_DATA" takes
    // precedence; the user's current unit is fetched through the service only when that entry is
    // absent.
    OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
    OrganisationalUnitDTO orgUnit = null;
    if (orgUnitData != null) {
      orgUnit = orgUnitData.getOrgUnit();
    } else {
      orgUnitData = OrganisationalUnitServiceHome.create().findByPrimaryKey(orgUnitId);
      orgUnit = orgUnitData.getOrgUnit();
    }

    // A null search means the request carries no criteria, as when paging, so the stored ones are
    // reused. Any submitted search, even an empty string, replaces them.
    if (view.getSearch() == null) {
      view.setSearch((String) SessionObject.retrieve("search", request));
      view.setSelection((String) SessionObject.retrieve("selection", request));
    } else {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    String search = view.getSearch();
    String selectionString = view.getSelection();
    // A missing or empty selection defaults to "1"; a non-numeric value makes Integer.parseInt
    // throw NumberFormatException.
    if (selectionString == null || selectionString.equals("")) {
      selectionString = "1";
    }
    int selection = Integer.parseInt(selectionString);

    RecordBlock records = PaymentGroupServiceHome.create().searchByCode(search,
                                                                             orgUnit,
                                                                             selection,
                                                                             startRecord,
                                                                             blockSize);
    if (log.isDebugEnabled()) {
      log.debug("searchByOrgUnit=" + search + " selection=" + selection + " records=" + records.getSize());
    }
    return records;

  }


   /**
    * Returns the session key that the payment group edit controllers also use.
    */
   protected String getStoreDtoKey() {
     return "PAYMENT_GROUP";
   }


}
