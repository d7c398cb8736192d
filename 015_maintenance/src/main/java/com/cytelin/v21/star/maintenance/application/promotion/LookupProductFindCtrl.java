/*
 * Runs a paged department search for a lookup screen. It reads the search text and the selection
 * option from the find view and fills in defaults where they are blank. It then passes them, with
 * the requested start record and block size, to the department service's searchByCode.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.maintenance.service.department.IDepartmentService;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

  public class LookupProductFindCtrl extends BaseFindCtrl {
    public RecordBlock getRecordBlock(BaseFindView findView,
        HttpServletRequest req, int startRecord, int blkSiz)
      throws BOException, RemoteException {

      RecordBlock result = null;

      /*
       * Search by department code
       */
      String searchString = findView.getSearch();
      String searchOptionString = findView.getSelection();

      // A blank or null search becomes an empty string, so the service always gets a non-null
      // search value.
      if (GenericValidator.isBlankOrNull(searchString))
        searchString = "";

      if (GenericValidator.isBlankOrNull(searchOptionString))
        searchOptionString = "1";

      // A blank selection was already set to "1" above, so it is parsed here as option 1; text
      // that is not a number makes new Integer throw NumberFormatException.
      int searchOption = (new Integer(searchOptionString)).intValue();

      IDepartmentService service = DepartmentServiceHome.create();
      result = service.searchByCode(searchString, searchOption, startRecord,
        blkSiz);

      return result;
    }
  }
