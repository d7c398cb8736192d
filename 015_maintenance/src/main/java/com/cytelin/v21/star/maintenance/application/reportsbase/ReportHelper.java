/*
 * Static helpers that fill a Hashtable of named report parameters and then run a report. The add*
 * methods copy the from/to codes held on a BaseReportView into the table and look up matching
 * display names through the product, supplier and product-group services. A code that finds
 * nothing gets "" as its name. runReport hands the finished table to the report runner for the
 * request and turns the produced file name into a forward, so callers fill the parameters first
 * and call runReport last.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReportHelper {

    /**
     * Hashtable rejects null keys and values, so a null param throws NullPointerException here.
     * The same holds for the codes put by the methods below.
     */
    public static void addParam(Hashtable reportParams, String paramName, Object param) {
        reportParams.put(paramName, param);
    }

    /**
     * Boxes the primitive so the report reads an Integer; for example, addParam(p, "copies", 2)
     * stores Integer 2 under "copies".
     */
    public static void addParam(Hashtable reportParams, String paramName, int param) {
        reportParams.put(paramName, new Integer(param));
    }

    public static void addParam(Hashtable reportParams, String paramName, boolean param) {
        reportParams.put(paramName, new Boolean(param));
    }

    public static void addProductParams(Hashtable reportParams, BaseReportView view, IOrganisationalUnitBE orguBE) throws BOException {
        // The codes are stored before the lookups, so they are already in the table if a lookup
        // then fails.
        reportParams.put("product_code_from", view.getProductFrom());
        reportParams.put("product_code_to", view.getProductTo());
        try {
        	IProductService productService = ProductServiceHome.create();
        	// Both product lookups are scoped to the org unit passed in.
        	IProduct fromProduct = productService.findByProductCode(view.getProductFrom(), orguBE);
        	IProduct toProduct = productService.findByProductCode(view.getProductTo(), orguBE);
        	// An unknown code yields an empty name rather than a missing key, so the report finds
        	// both name parameters whenever the lookups succeed.
        	reportParams.put("product_name_from", fromProduct==null?"":fromProduct.getName());
        	reportParams.put("product_name_to", toProduct==null?"":toProduct.getName());
        } catch(RemoteException re) {
        	throw new BOException("ReportHelper.addProductParams failed to retrieve product name");
        } catch(BOException boe) {
        	throw new BOException("ReportHelper.addProductParams failed to retrieve product name");
        }
    }

    public static void addSupplierParams(Hashtable reportParams, BaseReportView view, IOrganisationalUnitBE orguBE) throws BOException {
        reportParams.put("supplier_code_from", view.getSupplierFrom());
        reportParams.put("supplier_code_to", view.getSupplierTo());
        try {
        	ISupplierService suppService = SupplierServiceHome.create();
        	// Suppliers are looked up by code within the given org unit, and a null result gives
        	// an empty name below.
        	SupplierDTO fromDTO = suppService.fetchBySupplierCode(orguBE, view.getSupplierFrom());
        	SupplierDTO toDTO = suppService.fetchBySupplierCode(orguBE, view.getSupplierTo());
        	reportParams.put("supplier_name_from", fromDTO==null?"":fromDTO.getSupplierName());
        	reportParams.put("supplier_name_to", toDTO==null?"":toDTO.getSupplierName());
        } catch(RemoteException re) {
        	// As with products, both failure kinds become a BOException with a fixed message.
        	throw new BOException("ReportHelper.addSupplierParams failed to retrieve supplier name");
        } catch(BOException boe) {
        	throw new BOException("ReportHelper.addSupplierParams failed to retrieve supplier name");
        }
    }

    public static void addProductGroupParams(Hashtable reportParams, BaseReportView view) throws BOException {
        reportParams.put("product_group_code_from", view.getProductGroupFrom());
        reportParams.put("product_group_code_to", view.getProductGroupTo());
        try {
        	// The page lists the group types by key; the report reads the type's level (as the other
        	// stock report Ctrls hand it).
        	reportParams.put("product_group_type", new Integer(ProductGroupTypeServiceHome.create()
        			.findByPrimaryKey(new SimplePrimaryKey(view.getProductGroupType())).getLevel()));
        	IProductGroupService groupService = ProductGroupServiceHome.create();
        	// Unlike products and suppliers, group names are looked up by code alone, with no org
        	// unit.
        	DeprecatedProductGroupDTO fromGroup = groupService.findByCode(view.getProductGroupFrom());
        	DeprecatedProductGroupDTO toGroup = groupService.findByCode(view.getProductGroupTo());
        	reportParams.put("product_group_name_from", fromGroup==null?"":fromGroup.getName());
        	reportParams.put("product_group_name_to", toGroup==null?"":toGroup.getName());
        } catch(RemoteException re) {
        	throw new BOException("ReportHelper.addProductGroupParams failed to retrieve product group name");
        } catch(BOException boe) {
        	throw new BOException("ReportHelper.addProductGroupParams failed to retrieve product group name");
        }
    }

    public static ActionForward runReport(String reportName, HttpServletRequest request, HttpServletResponse response, ActionMapping mapping, Hashtable params) throws Throwable {
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // The runner renders the report with these parameters and returns the output file name.
        // ReportUtils then turns that name into a redirect path and the path into a forward.
        String reportFilename = runner.runReport(request, reportName, params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }
}
