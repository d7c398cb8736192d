/*
 * Ticks or unticks one selling code row in the session's "dtoHashtable", which the find controller
 * built, by setting its action flag, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelListsPopDeletedCtrl extends BaseCtrl {

  public ShelfEdgeLabelListsPopDeletedCtrl() {
    super();
  }
	
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    java.util.Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("dtoHashtable", request);
    String sellingCodeID = request.getParameter("sellingCodeID");
    String checked = request.getParameter("checked");

    // The sellingCodeID parameter is wrapped in a SimplePrimaryKey to match the table's keys; an
    // unknown id finds no row and nothing changes.
    SelPrintListDTO selDTO = (SelPrintListDTO) dtoHashtable.get(new SimplePrimaryKey(sellingCodeID));

    // Only the exact text "true" sets action 1; any other value sets action 0.
    if(checked.equals("true")) {
      if (selDTO != null) {
        selDTO.setAction(1);
      }
    } else {
      if(selDTO != null) {
        selDTO.setAction(0);
      }
    }

    // The table is put back under the same session key, so later requests see the changed flag.
    SessionObject.store("dtoHashtable", dtoHashtable, request);
    return  findForward(mapping, "Success");
  }
}
