package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

/**
 * First display of the find page. It sets the store and company once, fills the status dropdown
 * with a default, and loads the list of that status (of all statuses when it is no known code), with
 * no search or date filter.
 */
public class GoodsReturnsFindDisplayCtrl extends BaseCtrl
{

    /**
     * Sets up the status dropdown, selects its first value as the default
     * and loads the goods returns list for the store.
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // Get the view into a more readable form
        GoodsReturnsFindView  view  = (GoodsReturnsFindView) form;

        // Get the store and company from the request
        if ( view.getStoreOrgUnitBE() == null)
        {

            // The store comes from the request's "storeOu" entry and the company from that store,
            // so the two always match. This runs only while the view has no store, so later
            // requests reuse it.
            HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
            view.setStoreOrgUnitBE( OrganisationalUnitServiceHome.create().fetchOrgUnitBE( ((OrganisationalUnitDTO) ous.get("storeOu")).getPrimaryKey() ) );
            view.setCompanyOrgUnitBE( view.getStoreOrgUnitBE().getCompany() );  
            
        }
       
    // Populate the status dropdown and default to its first value
      if (view.getSearchStatusList() == null || view.getSearchStatusList().size() == 0)
      {
        // Built only while the list is null or empty, so the first entry becomes the default
        // status once and later selections are kept.
        view.setSearchStatusList(GoodsReturnsHelper.populateDispatchNoteStatusDropdownList(view.getStoreOrgUnitBE().getCompany(), 70202, true));
        if (view.getSearchStatusList() != null && view.getSearchStatusList().size() > 0)
          {
          Iterator it = view.getSearchStatusList().iterator();
          if (it.hasNext())
            {
            LabelValueBean lvb = (LabelValueBean) it.next();
              if (lvb != null)
                 view.setSearchStatus(lvb.getValue());
            }
          }         
     }
        // Initialise the list for the datagrid
        Collection list     = new ArrayList();
        // Both branches fetch with no search or date filter; a status found in the validation codes
        // filters the list. Integer.parseInt throws if the selection is not numeric.
        DeprecatedValidationCodeDTO valcDTO = ValidationCodeServiceHome.create().find(702, view.getStoreOrgUnitBE().getCompany().getPrimaryKey(), view.getSearchStatus());

        if (valcDTO != null)
      {
            RecordBlock rb = DispatchNoteManagerHome.create().fetchGoodsReturnsDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), Integer.parseInt(view.getSelection()), null, valcDTO.getPrimaryKey(), null, null);
              list.addAll(GoodsReturnsHelper.addRecordBlock(rb));
      }
        else
      {
            RecordBlock rb = DispatchNoteManagerHome.create().fetchGoodsReturnsDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), Integer.parseInt(view.getSelection()), null, null, null, null);
              list.addAll(GoodsReturnsHelper.addRecordBlock(rb));
      }      

        // Set the list on the view
        view.setList(list);

        return findForward(mapping, "Success");
    }
}
