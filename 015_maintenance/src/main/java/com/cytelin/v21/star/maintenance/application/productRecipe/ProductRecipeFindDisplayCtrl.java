package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: ProductRecipeFindDisplayCtrl</p>
 * <p/>
 * <p>Description: Intercepts actions initiated from the ProductRecipeFindDisplay: previous product, next product,
 * save, add. These actions are then forwarded to their relevant controllers.</p>
 * <p/>
 */
public class ProductRecipeFindDisplayCtrl extends BaseCtrl {
  /**
   * Determines next step based on link pressed in view
   * @param mapping  struts mapper object for this application
   * @param form  form bean referenced from form to bypass validate
   * @param request  request from jsp
   * @param response  response from jsp
   * @return    next struts mapping
   * @throws Throwable  generic exception
   */
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    // Defaults to "TEMP" when the mapping has no parameter. The displayer list cleared on Add
    // lives in this scope.
    String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
    ProductRecipeView view = (ProductRecipeView) form;

    // The buttons are checked in a fixed order, so if several flags are set the first one wins:
    // Previous, then Next, then Save, then Add.
    if (view.isPrevPressed()) {
      return findForward(mapping, "Previous");
    } else if (view.isNextPressed()) {
      return findForward(mapping, "Next");
    } else if (view.isSavePressed()) {
      return findForward(mapping, "Save");
    } else if (view.isAddPressed()) {
      // Clear any previously created Displayers.
      SessionObject.store("productDisplayers", scope, new ArrayList(), request);

      return findForward(mapping, "Add");
    }

    // Reached when no button flag is set.
    return findForward(mapping, "Success");
  }
}
