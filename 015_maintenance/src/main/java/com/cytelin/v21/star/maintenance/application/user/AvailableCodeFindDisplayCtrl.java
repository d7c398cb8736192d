/*
 * Supplies the record block for the availability code search screen. It reads the searchString
 * request parameter, turns it into a prefix pattern and asks the availability manager for the
 * codes that match that pattern.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.availability.AvailabilityManagerHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class AvailableCodeFindDisplayCtrl extends BaseFindCtrl {

  protected RecordBlock getRecordBlock(
    BaseFindView _baseView,
    HttpServletRequest _context,
    int _recLimit,
    int _currentPosition)
    throws BOException,
      RemoteException {

    String searchString = _context.getParameter("searchString");
    StrutsActionHelper.getStore(
      _context);

    // A blank or missing parameter becomes "%" on its own; any other value gets "%" appended, so
    // "SI" is searched as "SI%".
    searchString =
      GenericValidator.isBlankOrNull(searchString)
        ? "%"
        : searchString + "%";
        

    System.out.println("searchString=" + searchString);

    RecordBlock codesRB =
      AvailabilityManagerHome.create().findAvailabilityCodesByCode(
        searchString);
    RecordBlock block = codesRB;

    System.out.println("CODES: " + block.getSize());

    return block;
  }

}
