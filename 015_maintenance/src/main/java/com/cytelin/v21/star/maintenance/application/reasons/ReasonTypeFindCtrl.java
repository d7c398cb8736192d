package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * This class defines the Reason Type Find controller.
 *
 *
 */
public class ReasonTypeFindCtrl extends BaseFindCtrl
{
  /**
   * This method returns a block of records using the search and
   * selection options.
   *
   * @param view The find view instance
   * @param request The HTTP Request we are processing
   * @param startRecord The first record to display
   * @param blockSize The number of records to display in the block
   * @return A record block of the reason types
   * @exception BOException
   * @exception RemoteException
   */
  public RecordBlock getRecordBlock(
          BaseFindView view, HttpServletRequest request,
          int startRecord, int blockSize) throws BOException, RemoteException
  {
    // Each search also empties the reason model in the session, so a later display or save starts
    // from freshly loaded data.
    String searchString = view.getSearch();
    String searchOptionString = view.getSelection();

    // Clear the model from the session
    SessionObject.store("REASON_MODEL", null, request );

    // A blank search matches with an empty string. A blank selection falls back to option "1", the
    // same default that ReasonTypeFindDisplayCtrl sets.
    if (GenericValidator.isBlankOrNull(searchString)) searchString = "";
    if (GenericValidator.isBlankOrNull(searchOptionString)) searchOptionString = "1";

    // The selection must be an integer string. Any other text throws NumberFormatException here.
    int searchOption = new Integer(searchOptionString).intValue();

    // Call the service to get a block of reason types
    IReasonTypeService reasonSrv = ReasonTypeServiceHome.create();
    // startRecord and blockSize are passed through unchanged, so the service returns only that
    // block of matches.
    RecordBlock records = reasonSrv.searchByType(
        searchString,
        searchOption,
        startRecord,
        blockSize);
    // The records are iterated only when debug logging is on.
    if (log.isDebugEnabled())
    {
      log.debug("search=" + searchString + " selection=" + searchOption + " records=" + records.getSize());
      for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();)
      {
        Object o = iterator.next();
        log.debug("++++++++++ dto record = " + o.toString());
      }
    }
    return records;
  }
}
