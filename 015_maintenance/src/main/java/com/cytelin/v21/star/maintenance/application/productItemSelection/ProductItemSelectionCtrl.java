/*
 * Copies the image step's form fields into the product held by the session ProductModel, then
 * routes the wizard. The model is looked up under the scope named by the mapping parameter, or
 * "TEMP" if there is none. A step that stored "PRODUCT_MODEL" in that scope must therefore run
 * first. After the DTO fields and the image structure flag are written, the forward is chosen from
 * the button pressed or the tab bar.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * ProductItemSelectionCtrl
 *
 */
public class ProductItemSelectionCtrl extends BaseCtrl {

    /**
     * @param mapping The ActionMapping used to select this instance.
     * @param form    The optional ActionForm bean for this request (or null).
     * @param request The HttpServletRequest we are processing.
     * @param response The HttpServletResponse we are creating.
     * @return The forward to render the response.
     * @throws Throwable The exception thrown.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        ProductItemSelectionView view = (ProductItemSelectionView)form;

        view.reset();

        String scope = null;
        ProductModel pm = null;
        DeprecatedProductDTO productDTO = null;
        ProductControlData productControlData = null;


        scope =   (mapping.getParameter() == null)?"TEMP":mapping.getParameter();
        pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        if ( pm == null)
        { log.error("#The ProductModel object is NULL");
          // A missing model aborts the request with a RemoteException instead of returning a
          // forward.
          throw new RemoteException("The ProductModel object is NULL");

        }

        productControlData = pm.getProductControlData();

        // These checks only log the state of the control data, and the method continues whatever
        // they find.
        if (pm.getProductControlData() == null)
           log.error("#ProductControlData on Product Model is NULL");
        else if ( pm.getProductControlData().getAllStructures() == null)
           log.error("#Structures Map on ProductControlData is NULL");
        else
           log.debug("#Structures Found: "+pm.getProductControlData().getAllStructures().size());

        // Save the selections to the ProductDTO object
        productDTO = pm.getProductDTO();

        // The form's touch screen description, image URL and consume-by value go into the DTO's
        // image description, URL and warranty text.
        if ( productDTO != null )
        { productDTO.setProductImageDesc(view.getTouchScreenDesc());
          productDTO.setProductUrl(view.getProductImageURL());
          productDTO.setProductWarrantyText(view.getConsumeBy());

          // Best seller data and the image structure flag are written only when control data
          // exists, because persistImageStructure dereferences it.
          if ( productControlData !=null  )
          {  pm.setBestSellerDTO(productControlData.getBestSellerDTO());
             persistImageStructure(pm, view, request);

          }
        }

        // Save wins over Previous, and a "forward" parameter then hands routing to the tab bar.
        // With none of these the wizard goes to "Image".
        if (view.isSavePressed())
        {
            return findForward(mapping, "Save");
        }
        else if (view.isPrevPressed())
        {
            return findForward(mapping, "Previous");
        }
        String tabForward = request.getParameter("forward");
        if (tabForward != null)
        {
            return forwardFromTabBar(mapping, request);
        }

        return findForward(mapping, "Image");
    }

    public boolean expectForwardFromTabBar() {
        return true;
    }

    protected void persistImageStructure(ProductModel pm, ProductItemSelectionView view,HttpServletRequest request) throws Throwable
    {   Integer i = null;

        // A null value or "2" leaves the link untouched. Any other value must parse as an integer,
        // or a NumberFormatException propagates.
        if ( view.getImageStructure() != null && !view.getImageStructure().equals(new String("2")))
        {
            i = new Integer(view.getImageStructure());

            // Only 0 and 1 are stored: "1" sets the link's norm availability to 1, while "5"
            // parses but is ignored.
            if ( i.intValue() == 0 || i.intValue() == 1)
            { ProductControlData productControlData = pm.getProductControlData();
                   ProductOrguLinkDTO polDTO = productControlData.getProductOrguLink();
                   polDTO.setProdOrguNormAvail(i);
            }
        }

    }

}
