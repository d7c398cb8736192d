package com.cytelin.v21.star.maintenance.application.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * List Candidate Validation Codes
 */
public class ValidationCodeLookupDisplayCtrl extends ValidationCodeFindCtrl {

  //----------------------------------------------------------------------------
  //                         Public methods
  //----------------------------------------------------------------------------

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response) throws Throwable {

    // --- add history for the validation code page before processing
    history("validationCode.title", "/processValidationCode.do", request);

    return super.process(mapping,form,request,response);
  }

  /**
   * Only display records if a Device Type DTO exists
   */
  protected RecordBlock getRecordBlock(
    BaseFindView view,
    HttpServletRequest request,
    int startRecord,
    int blockSize)
    throws BOException, RemoteException {
    //
    // Only the validation codes for a particular device type are allowable.
    // There may be a Device Type DTO in session so if there is get record block.
    // Otherwise return the empty block.
    //
    DeviceTypeDTO dto =
      (DeviceTypeDTO)SessionObject.retrieve("DEVICE_TYPE_DTO",request);

    if (dto != null) {
      // This is a device lookup - set the defaults to no search text and make sure the
      // initial search criteria is by code.
      view.setSearch("");
      view.setSelection("1");
      return super.getRecordBlock(view,request,startRecord,blockSize);
    } else {
      // No Device Type DTO - do not display
      return RecordBlock.EMPTY_BLOCK;
    }
  }
}
