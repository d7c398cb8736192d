package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lists the local prices saved in this session ("dtoVector"), filtered in memory by SKU or name.
 * The database is not queried.
 */
public class LocalPriceUnsetSessionListFindCtrl extends BaseFindCtrl{

  /**
   * Every saved price is tested against the search using the chosen option. The block is built
   * from all matches.
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException {

    // Get the search string
    String search = view.getSearch();

    // Retrieve the search options being either Equals, Start With, End With or Contains...
    String selectionString = view.getSelection();

    // Retrieve the selection for the SKU/Name options
    if (selectionString == null || selectionString.equals("")) {
      selectionString = "1";
    }
    // A non-numeric selection makes parseInt throw NumberFormatException.
    int selection = Integer.parseInt(selectionString);

    // Retrieve the vector of DTOs that has been held in the session
    Vector dtoVector = (Vector) SessionObject.retrieve("dtoVector", request);

    Collection dtoVectors = new Vector();

    // Filter the session DTOs by SKU or name
    if (dtoVector != null) {
      Iterator iterator = dtoVector.iterator();

      while(iterator.hasNext()) {
        LocalPriceDTO localPriceDTO = (LocalPriceDTO) iterator.next();

        String productSku = localPriceDTO.getProductSku();
        String productDesc = localPriceDTO.getProductName();

        // Options: 0 equals, 1 starts with, 2 ends with, 3 contains. A match on SKU or on name is
        // enough. Any other option matches nothing. For example, option 2 with "01" matches SKU
        // "X01".
        switch (selection) {
          case 0:
            if (StringUtils.equals(productSku, search) || StringUtils.equals(productDesc, search)) {
              dtoVectors.add(localPriceDTO);
            }
            break;
          case 1:
            if (StringUtils.startsWith(productSku, search) || StringUtils.startsWith(productDesc, search)) {
              dtoVectors.add(localPriceDTO);
            }
            break;
          case 2:
            if (StringUtils.endsWith(productSku, search) || StringUtils.endsWith(productDesc, search)) {
              dtoVectors.add(localPriceDTO);
            }
            break;
          case 3:
            if (StringUtils.contains(productSku, search) || StringUtils.contains(productDesc, search)) {
              dtoVectors.add(localPriceDTO);
            }
            break;
          default:
            break;
        }
      }

      // The full match count is passed as the total size, and startRecord and blockSize go to
      // RecordBlock unchanged.
      RecordBlock recordBlock = new RecordBlock(dtoVectors, startRecord, blockSize, 0, dtoVectors.size());

      return recordBlock;
    }
    else {
      // No price has been saved in this session yet.
      return RecordBlock.EMPTY_BLOCK;
    }

  }

  /**
   * Processes the given HTTP request, manipulating a recordblock with a given
   * start record and block size. <br> Once the processing is complete control
   * is forwarded.
   * @param mapping The action mapping
   * @param form The form controlling information used during batching
   * @param request The HTTP Servlet Request data
   * @param response The HTTP Servlet Response data
   * @return ActionForward ActionForward to forward to after processing
   * @exception Throwable Throwable Any exception thrown during process
   */
  public ActionForward process (ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
                                throws Throwable
  {

    // Only used when a non-empty search finds nothing.
    ActionErrors errors = new ActionErrors();
    BaseFindView view = (BaseFindView) form;

    // Check if new button has been set
    String buttonForward = getButtonForward(view, request);
    if (buttonForward != null) {
      if (preForward(mapping, form, request, response, buttonForward)) {
        return findForward(mapping, buttonForward);
      }
      else {
        return mapping.getInputForward();
      }
    }

    // Check across tab bar from summary forward
    if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
      // Reached only when a subclass returns true from expectForwardFromTabBar.
      return forwardFromTabBar(mapping, request);
    }

    // if caching is enabled then don't generate a new start record
    int startRecord = getStartRecord(view, request);

    // get recordblock
    RecordBlock records = getCachedRecords(view, request, startRecord);

    // set the start record to the returned record
    startRecord = records.getStart();

    // Set the search string of productSKU fields
    String search = view.getSearch();
      // The same search text that getRecordBlock applied to the session prices.
      search = search == null ? "" : search;

      if(records.getRecords().size() == 0 && !search.equals(""))
      {
              ActionError error = new ActionError("errors.noMatch");

              errors.add("search", error);
              saveErrors(request, errors);

              setHistory(request);
              setView(view,request);
              view.setList(new Vector());
              view.setTotalRecords(0 + "");

              return mapping.getInputForward();
      }
      displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());


    // set the view up
    setHistory(request);

    setView(view, request);

    // forward to getForward
    return getForward(mapping);
  }
}
