/*
 * Serves an HTML page with the current store's code and description. When a "sku" parameter is
 * given, it also shows that SKU and, if a product with that code exists in the store, its name.
 * Every value written into the page goes through escapeHtml.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple servlet printing the current store and the product found for a SKU.
 */
public class UnomDetails extends HttpServlet {
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        PrintWriter out = new PrintWriter(res.getOutputStream());
        try {
            // Without a "sku" parameter, only the store heading is written.
            String sku = req.getParameter("sku");
            out.println("<html><head><title>BasicServlet</title></head><body>");
            out.println("<h1>BasicServlet</h1>");
            IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(req);
            out.println("<h1>" + escapeHtml(String.valueOf(orgUnit.getCode())) + " " + escapeHtml(String.valueOf(orgUnit.getDescription())) + "</h1>");

            if (sku != null) {
                // The product is searched by code within the current store. If none is found, only
                // the SKU is shown.
                IProduct product = ProductManagerHome.create().findByProductCode(sku, orgUnit);
                out.println("<h1>" + escapeHtml(sku) + "</h1>");
                if (product != null) {
                	out.println("<h1>" + escapeHtml(String.valueOf(product.getName())) + "</h1>");
                }
            }

            out.println("</body></html>");
        } catch (BOException ex) {
            ex.printStackTrace(out);
        } catch (IOException ex) {
            ex.printStackTrace(out);
        } finally {
            // Closing the writer flushes the page to the response stream on every path.
            out.close();
        }
    }

    // Escapes text written into the HTML page
    private static String escapeHtml(String text) {
        // Replaces the five HTML special characters, e.g. "a<b" becomes "a&lt;b". Text must not be
        // null; callers pass String.valueOf results. The buffer grows as entities lengthen the
        // text.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                // A single quote has no named entity in older HTML, so its numeric reference is
                // used.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
