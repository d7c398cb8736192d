/*
 * Shows the validation type list used as a lookup while a validation code is being edited. Only
 * when a validation code record is in the session does it run the shared search, with a blank
 * search and selection 1. Otherwise it returns an empty block.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class ValidationTypeLookupDisplayCtrl extends ValidationTypeFindCtrl {
  protected void setHistory(HttpServletRequest httpServletRequest) {
    // The history entry points to the process action, not the find page.
    history("validationType.title", "/processValidationType.do", httpServletRequest);
  }

  protected RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest httpServletRequest, int startRecord, int blockSize)
      throws BOException, RemoteException {
    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)SessionObject.retrieve("VALIDATION_CODE_DTO", httpServletRequest);

    if (validationCodeDTO != null) {
      findView.setSearch("");
      findView.setSelection("1");

      return super.getRecordBlock(findView, httpServletRequest, startRecord, blockSize);
    }

    return RecordBlock.EMPTY_BLOCK;
  }

}
