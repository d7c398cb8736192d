package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

/**
 * View to be used by Department Sales Report
 */
public class SalesDepartmentView extends BaseValidatorView {

    /**
     * Dates are kept as entered and are only parsed by the controller.
     */
    private String dateFrom;

    private String dateTo;

    private String productGroupFrom;

    private String productGroupTo;

    /**
     * Group names are filled by populateDescriptions from the group codes, not entered by the
     * user.
     */
    private String productGroupFromName;

    private String productGroupToName;

    private String radioReportType;

    private String radioCriteria;

    /**
     * Gets date From
     * @return <code>String</code>
     */
    public String getDateFrom() {
        return this.dateFrom;
    }

    /**
     * Sets date From.
     * @param newDate The date to set
     */
    public void setDateFrom(String newDate) {
        this.dateFrom = newDate;
    }

    /**
     * Gets date To.
     * @return <code>String</code>
     */
    public String getDateTo() {
        return this.dateTo;
    }

    /**
     * Sets date to.
     * @param newDate The date to set
     */
    public void setDateTo(String newDate) {
        this.dateTo = newDate;
    }

    /**
     * Gets product group From
     * @return <code>String</code>
     */
    public String getProductGroupFrom() {
        return this.productGroupFrom;
    }

    /**
     * Sets product group from
     * @param productGroupFrom The product group from to set
     */
    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    /**
     * Gets product group To
     * @return <code> String </code>
     */
    public String getProductGroupTo() {
        return this.productGroupTo;
    }

    /**
     * Sets product group To
     * @param productGroupTo The product group to set
     */
    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }

    /**
     * Gets productGroupFromName
     * @return <code>String</code>
     */
    public String getProductGroupFromName() {
        return productGroupFromName;
    }

    /**
     * Sets ProductGroupFromName
     * @param productGroupFromName The productGroupFromName to set
     */
    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }

    /**
     * Gets ProductGroupToName
     * @return String
     */
    public String getProductGroupToName() {
        return productGroupToName;
    }

    /**
     * Sets ProductGroupToName
     * @param productGroupToName The productGroupToName to set
     */
    public void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }

    /**
     * @return Returns the radioReportType.
     */
    public String getRadioReportType() {
        return radioReportType;
    }

    /**
     * @param radioReportType The radioReportType to set.
     */
    public void setRadioReportType(String radioReportType) {
        this.radioReportType = radioReportType;
    }

    public String getRadioCriteria() {
        return radioCriteria;
    }

    public void setRadioCriteria(String radioCriteria) {
        this.radioCriteria = radioCriteria;
    }

    /**
     * "0" selects the first entry in the controller's arrays, DETAIL and Gross. Dates and product
     * groups are cleared so the range is open.
     */
    public void clearView() {
        setRadioReportType("0");
        setRadioCriteria("0");
        setDateFrom(null);
        setDateTo(null);

        setProductGroupFrom(null);
        setProductGroupFromName(null);
        setProductGroupTo(null);
        setProductGroupToName(null);

    }

    /**
     * Sets productGroupFromName and productGroupToName
     */
    public void populateDescriptions() {

        try {
            // Names are reset first, so a blank code, an unknown code or a failed lookup leaves an
            // empty name rather than an earlier one.
            setProductGroupFromName("");
            setProductGroupToName("");
            IProductGroupService productGroupService = ProductGroupServiceHome.create();

            ProductGroupReadOnlyDTO productGroupDTO = null;
            if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
                productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, getProductGroupFrom());
                // An unknown code gives an empty name, not null.
                setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
            }

            if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
                productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, getProductGroupTo());
                setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
            }
        } catch (BOException boe) {
            // Errors are logged and not passed on, so the report still runs with whatever names
            // were set before the failure.
            log.error("SalesDailyDepartmentView.populateDescriptions", boe);
        } catch (RemoteException re) {
            log.error("SalesDailyDepartmentView.populateDescriptions", re);
        }
    }

}
