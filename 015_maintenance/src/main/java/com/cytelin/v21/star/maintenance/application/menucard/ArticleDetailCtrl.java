/*
 * Loads one article for the complementary menu card screen, together with its prices in eight
 * configured price bands. The form's department code is first resolved to a product group. The SKU
 * is then checked to exist at all, and looked up again within the user's org unit, company and
 * that group. Each failed lookup saves one error and forwards to "failure". On success the article
 * and a Hashtable of band prices go into the request, and "success" is returned.
 */
package com.cytelin.v21.star.maintenance.application.menucard;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*
 *     This controller retrieves and stores into memory the basic data of the product.
 */
public class ArticleDetailCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // Retrieve the form and initialize the Action errors container
        MenuCardArticleView   articleForm = (MenuCardArticleView)form;
        ActionErrors           errors       = new ActionErrors();
        
        // Retrieve the parameters (passed as price bands in the application descriptor)
        Vector                 params       = new Vector();
        // The mapping parameter must list at least eight comma-separated price band codes, and
        // spaces around each are trimmed, so "A, B" yields "A" and "B".
        StringTokenizer        st           = new StringTokenizer(mapping.getParameter(),",");
        while (st.hasMoreTokens())
        {
            params.add(st.nextToken().trim());
        }
        
        // Retrieve the user container
        IUserContainer uc = getUserContainer(request);
        // No error is saved on this path, so the failure page gets no message.
        if (uc== null)
        {
            log.fatal("User container is NULL!!!!!!!!!!");
            return findForward(mapping, "failure");
        }
        
        // Search for the products' department
        String              deptCode = articleForm.getDepartment();
        DeprecatedProductGroupDTO  pg       = ProductGroupServiceHome.create().findByCode(deptCode);
        DeprecatedProductDTO       article  = null;
        if (pg == null)
        {
            errors.add("exception", new ActionError("errors.invalidDepartment"));
            saveErrors(request, errors);
            return findForward(mapping, "failure");
        }

        // Check the product exists, then retrieve it within that department
        if (ProductServiceHome.create().findByProductSku(articleForm.getArticle()) == null)
        {
            // Here the SKU was not found at all; this gives the same message key as the scoped
            // miss below.
            errors.add("exception", new ActionError("errors.invalidProduct"));
            saveErrors(request, errors);
            return findForward(mapping, "failure");
        }
            
        // The second lookup narrows to the user's org unit, company and the resolved group, so a
        // SKU that exists elsewhere still fails with the same error key.
        article = ProductServiceHome.create().findByGroupAndSku(uc.getOrgUnit().getPrimaryKey(), uc.getCompanyOrgUnit().getPrimaryKey(), pg.getPrimaryKey(), articleForm.getArticle());
        if (article == null)
        {
            errors.add("exception", new ActionError("errors.invalidProduct"));
            saveErrors(request, errors);
            return findForward(mapping, "failure");
        }            
        
        
        // Search all the prices of this product
        RecordBlock   prices     = PriceServiceHome.create().findByProduct(article.getPrimaryKey (), 1, -1);
        
        // Filter the prices to put into memory the corresponding ones
        Hashtable     menuPrices = new Hashtable();
        Iterator      i          = prices.getRecords().iterator();
        
        
        while (i.hasNext())
        {
            PriceDTO price = (PriceDTO)i.next();
            // Each price is compared with the band codes in order and the first equal code wins,
            // so a code listed twice only fills the earlier key. Codes one to four fill menuCard1
            // to menuCard4 and codes five to eight fill staffMenuCard1 to staffMenuCard4. With
            // parameter "A,B,C,D,E,F,G,H", a price in band "F" is stored as staffMenuCard2. Prices
            // in other bands are dropped, and a later price in the same band replaces an earlier
            // one. With fewer than eight codes, params.get throws once the chain reaches a missing
            // index.
            if (params.get(0).equals(price.getPriceBandCode())){
                menuPrices.put("menuCard1", price.getPrice());
            }else if (params.get(1).equals(price.getPriceBandCode())){
                menuPrices.put("menuCard2", price.getPrice());
            }else if (params.get(2).equals(price.getPriceBandCode())){
                menuPrices.put("menuCard3", price.getPrice());
            }else if (params.get(3).equals(price.getPriceBandCode())){
                menuPrices.put("menuCard4", price.getPrice());
            }else if (params.get(4).equals(price.getPriceBandCode())){
                menuPrices.put("staffMenuCard1", price.getPrice());
            }else if (params.get(5).equals(price.getPriceBandCode())){
                menuPrices.put("staffMenuCard2", price.getPrice());
            }else if (params.get(6).equals(price.getPriceBandCode())){
                menuPrices.put("staffMenuCard3", price.getPrice());
            }else if (params.get(7).equals(price.getPriceBandCode())){
                menuPrices.put("staffMenuCard4", price.getPrice());
            }

        }   
        
        // Store the product and table of prices into memory
        request.setAttribute("article", article);
        // A key missing from this table means the article has no price in that band.
        request.setAttribute("prices", menuPrices);

        return findForward(mapping, "success");
    }
}
