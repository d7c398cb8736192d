/*
 * Records the image chosen in a picker as the product URL on the product DTO kept in session under
 * a fixed scope, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductItemImagePopFileCtrl extends BaseCtrl
{
    /**
     * Session scope under which the product DTO is both read and written back.
     */
    final private String SCOPE = "PRODUCT_GROUP_MAINTENANCE_SCOPE";
    /**
     * Stores the selected image file name on the product DTO held in the session.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        ProductItemSelectionView view = (ProductItemSelectionView) form;

        // The chosen name arrives as the "filename" request parameter and is stored as given,
        // including null.
        String fileName = request.getParameter("filename");

        DeprecatedProductDTO productDTO = null;
        productDTO = (DeprecatedProductDTO)SessionObject.retrieve("PRODUCT_DTO", SCOPE, request);

        // If no DTO is in session, nothing is updated, but the store below still runs and writes
        // the null value back.
        if ( productDTO !=null )
        { productDTO.setProductUrl(fileName);
        }
        //store back into session
        SessionObject.store("PRODUCT_DTO", SCOPE, productDTO, request);

        return findForward(mapping,"Success");
    }

    public boolean expectForwardFromTabBar()
    { return true;
    }

}
