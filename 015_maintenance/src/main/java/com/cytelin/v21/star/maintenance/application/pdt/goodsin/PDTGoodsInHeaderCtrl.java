/*
 * Creates a goods-in delivery note and a matching goods-in header for a store and supplier. The
 * status comes from the "taken" dropdown (code type 709): a selection whose constant is 70903 or
 * 70902 gives the header status 77503, and any other gives 77502. The delivery note is given a GRN
 * number, zero value and quantity, the form's number and date, and the selection, and is saved
 * first. The header then copies the note's goods-in number, which links the two records, and is
 * saved. The view is then reset and filled with the two new keys and the note's details for the
 * next screen.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManager;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.goodsin.GoodsInHeaderHome;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.goodsin.IGoodsInManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTGoodsInHeaderCtrl extends BaseCtrl {
  /**
   * Exceptions are not caught here, so a failed lookup, number generation or save is thrown to the
   * caller before anything is placed in the view.
   */
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {

    PDTGoodsInView view = (PDTGoodsInView) form;

    log.info("In PDTGoodsInHeaderCtrl... creating header");

    HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);

    OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");

    IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);

    IUserContainer userContainer = getUserContainer(request);
    ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());

    IDeliveryNoteManager deliveryManager = DeliveryNoteManagerHome.create();

    IGoodsInManager manager = GoodsInManagerHome.create();

    // Find the supplier
    log.info("searching for supplier with code: " + view.getSupplierCode());
    SupplierDTO supplierDTO = OrderHelper.getSupplierByCode(view.getSupplierCode(), request);

    log.info("supplier:" + supplierDTO);

    // Fetch which status has been selected in the dropdown
    DeprecatedValidationCodeDTO valcDTO = AdviceNoteHelper.fetchDropdownSelection(709, "VALC70903", request);

    // Set the status appropriately against the goods in header
    IValidationCode status;

    //  if the user has selected Stock Take or Credit Note as the Taken value for this Delivery note,
    //  the header gets status 77503
    if (valcDTO.getConstant() == 70903 || valcDTO.getConstant() == 70902) {
      // Both statuses come from code type 775 for this store, looked up by constant.
      status = NewValidationCodeManagerHome.create().getValidationCodeByConstant(775,storeBE,77503);
    }
    // otherwise, it gets status 77502
    else {
      status = NewValidationCodeManagerHome.create().getValidationCodeByConstant(775,storeBE,77502);
    }

    // The check below gives the note a GRN number from the store's sequence only when its number
    // is null or blank.
    IDeliveryNote deliveryNote = DeliveryNoteHome.create();
    // if this is a new delivery note, generate a goodsInNo
    if (deliveryNote.getGoodsInNo() == null || deliveryNote.getGoodsInNo().trim().equals(""))
        deliveryNote.setGoodsInNo(generateNextGRNNumber(storeBE));
    // The same dropdown selection sets both the note's status and, further down, its stock-take-on
    // key.
    deliveryNote.setDeliveryNoteStatusFromDTO(valcDTO);
    // The note starts with a gross value and quantity of zero.
    deliveryNote.setGrossValue(new BigDecimal("0"));
    deliveryNote.setTotalQty(0);
    deliveryNote.setAmendedBy(user.getPrimaryKey());
    deliveryNote.setAmendedDate(new DateOnly());
    deliveryNote.setNumber(view.getDeliveryNoteNumber());

    deliveryNote.setDeliveryDate(Dates.parseDateOnly(request, view.getDeliveryDate()));

    deliveryNote.setSupplierFromDTO(supplierDTO);
    deliveryNote.setOrgu(storeOu.getPrimaryKey());
    deliveryNote.setStockTakeOn(valcDTO.getPrimaryKey());
    INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
    // The note is marked as raised with the key of code type 708, constant 70801, for this store.
    deliveryNote.setRaised(validationCodeManager.getValidationCodeByConstant(708, storeBE, 70801).getPrimaryKey());

    // The note is saved before the header is built, and its primary key is read afterwards to fill
    // the view.
    deliveryManager.save(deliveryNote);
    IGoodsInHeader header = GoodsInHeaderHome.create();
    // The header's number is the note's goods-in number, which is the only link between the two
    // records set here.
    header.setNumber(deliveryNote.getGoodsInNo());
    header.setOrguKey(storeOu.getPrimaryKey());
    // A single timestamp is used so that the start, modified and created dates all match exactly.
    Date now = new Date();
    header.setDateStart(now);
    header.setDateModified(now);
    header.setDateCreated(now);
    header.setOrgUnit(storeBE);
    header.setSuppKey(supplierDTO.getPrimaryKey());
    header.setSupplierName(supplierDTO.getSupplierName());

    header.setStatus(status);
    manager.save(header);
    log.info("saved goods in header");

    // The reset comes first so that the fields set after it are the ones the view keeps.
    view.resetView();
    view.setGoodsInHeaderPrimaryKey(header.getPrimaryKey().getStringRepresentation());
    view.setDeliveryPrimaryKey(deliveryNote.getPrimaryKey().getStringRepresentation());
    view.setSupplierCode(supplierDTO.getSupplierCode());
    view.setDeliveryNoteNumber(deliveryNote.getNumber());
    // The date is written back as day/month/four-digit year with slashes.
    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    view.setDeliveryDate(df.format(deliveryNote.getDeliveryDate()));
    // The order number is cleared because the new header is not tied to an order.
    view.setOrderNumber("");

    return findForward(mapping, "Success");
  }

  /**
   * Gets the next GRN number from the store's delivery note sequence and wraps any
   * PersistenceException in a BOException that keeps its message, so process passes the failure
   * on.
   */
  private static String generateNextGRNNumber(IOrganisationalUnitBE storeBE)
        throws BOException, RemoteException {

    // The cast is needed because getNextGRNNumber is called on the concrete DeliveryNoteManager
    // rather than through the interface.
    DeliveryNoteManager deliveryNoteManager = (DeliveryNoteManager) DeliveryNoteManagerHome.create();

    try {
      return deliveryNoteManager.getNextGRNNumber(storeBE);
    } catch (PersistenceException e) {
      throw new BOException("Could not generate next EDN: " + e.getMessage());
    }
  }


}
