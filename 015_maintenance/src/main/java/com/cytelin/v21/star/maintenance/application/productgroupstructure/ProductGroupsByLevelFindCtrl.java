/*
 * Lists the product groups linked to the session's structure at one level of that structure,
 * paging through them with the base find controller. process first lets the tab bar redirect the
 * request and otherwise runs the normal find flow. getRecordBlock keeps search and selection in
 * the session, resolves the product group type for the chosen level and then queries the structure
 * links for that type.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupsByLevelFindCtrl extends BaseFindCtrl{
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Throwable {
        try {
            // A null forward or any Throwable from forwardFromTabBar both mean no tab was chosen,
            // so the request continues as an ordinary find.
            ActionForward forward = forwardFromTabBar(actionMapping,httpServletRequest);
            if (forward!=null) return forward;
        } catch (Throwable t) {
            // Ignore: No forward from TabBar
        }
        return super.process(actionMapping, actionForm, httpServletRequest, httpServletResponse);
    }

    public RecordBlock getRecordBlock(BaseFindView a_view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        ProductGroupStructureAttachedProductsFindView view = (ProductGroupStructureAttachedProductsFindView) a_view;

        // Uses the same search and selection session keys as ProductGroupStructureFindCtrl, so
        // values stored by either controller are the ones restored here.
        if (view.getSearch() == null) {
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        String searchByName = view.getSearch();
        String selectionString = view.getSelection();
        if (selectionString == null || selectionString.equals("")) selectionString = "1";
        int selection = Integer.parseInt(selectionString);

        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        ProductGroupStructureDTO productGroupStructureDTO= (ProductGroupStructureDTO) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_DTO",request);
            // Level defaults to 5; a null or non-numeric level such as "abc" leaves it at 5,
            // because every Throwable from parseInt is swallowed.
            int level = 5;
            try {
                level = Integer.parseInt(view.getLevel());
            } catch (Throwable t) {
                // Ignore
            }
            ProductGroupTypeDTO productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByStructureAndLevel(productGroupStructureDTO.getPrimaryKey(), level);
           // If no product group type exists at that level, the result stays EMPTY_BLOCK. The name
           // filter and selection are passed twice, once for each pair of search parameters the
           // service takes.
           if (productGroupTypeDTO != null) records = ProductGroupStructureLinkServiceHome.create().searchByStructureAndProductGroupType(
                    productGroupStructureDTO.getPrimaryKey(),
                    productGroupTypeDTO.getPrimaryKey(),
                    searchByName,selection,
                    searchByName,selection,
                    startRecord,
                    blockSize
            );

        if (log.isDebugEnabled()) log.debug("searchByName=" + searchByName + " selection=" + selection + " records=" + records.getSize());


        return records;
    }

    /**
     * This key differs from the PRODUCT_GROUP_STRUCTURE_DTO key that the other controllers here
     * use.
     */
    protected String getStoreDtoKey() {
        return "PRODUCT_PRODUCT_GROUP_LINK_DTO";
    }
}
