package com.cytelin.v21.star.maintenance.application.chargesales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;

/**
 * One department's charge sales row. Amount getters return values rounded to scale places, so
 * totals built from them add up what is shown.
 */
public class ChargeSalesLineDisplayer extends BaseDisplayer {

    private String salesDepartmentCode;
    private String departmentName;
    private String categoryCode;
    private String fineLineCode;
    private BigDecimal noTax;
    private BigDecimal gstOnly;
    private BigDecimal pstOnly;
    private BigDecimal gstPst;
    private BigDecimal gstTax;
    private BigDecimal pstTax;
    private BigDecimal standardTax;

    private int lineNo;

    //number of decimal places shown for amounts
    private int scale = 2;

    //format string used to format the text boxes
    private String formatString = "format(this,'5."+scale+"')";

    private static ILog log = LogFactory.getLog(ChargeSalesLineDisplayer.class);


    //________ Getters Setters _________

    public String getSalesDepartmentCode() {
        return salesDepartmentCode;
    }

    public void setSalesDepartmentCode(String salesDepartment) {
        this.salesDepartmentCode = salesDepartment;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getFineLineCode() {
        return fineLineCode;
    }

    public void setFineLineCode(String fineLineCode) {
        this.fineLineCode = fineLineCode;
    }

    public BigDecimal getNoTax() {
        return displayScale(noTax);
    }

    public void setNoTax(BigDecimal noTax) {
        this.noTax = noTax;
    }

    public BigDecimal getGstOnly() {
        return displayScale(gstOnly);
    }

    public void setGstOnly(BigDecimal gstOnly) {
        this.gstOnly = gstOnly;
    }

    public BigDecimal getPstOnly() {
        return displayScale(pstOnly);
    }

    public void setPstOnly(BigDecimal pstOnly) {
        this.pstOnly = pstOnly;
    }

    public BigDecimal getGstPst() {
        return displayScale(gstPst);
    }

    public void setGstPst(BigDecimal gstPst) {
        this.gstPst = gstPst;
    }


    public int getLineNo() {
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public String getFormatString() {
        return formatString;
    }

    //The gst tax is used when the amount in this department is charged tax
    public BigDecimal getGstTax() {
        // A missing GST tax reads as zero, so callers can add it without a null check. This zero
        // has scale 0 and is not rounded.
        if(gstTax == null){
            return new BigDecimal("0");
        }
        return displayScale(gstTax);
    }

    //The gst tax is used when the amount in this department is charged tax
    public void setGstTax(BigDecimal gstTax) {
        this.gstTax = gstTax;
    }

    //The pst tax is used when the amount in this department is charged tax
    public BigDecimal getPstTax() {
        // A missing PST tax reads as zero in the same way, also unscaled.
        if(pstTax == null){
            return new BigDecimal("0");
        }
        return displayScale(pstTax);
    }

    //The pst tax is used when the amount in this department is charged tax
    public void setPstTax(BigDecimal pstTax) {
        this.pstTax = pstTax;
    }

    /**
     * Returned exactly as stored, not rounded, unlike the other amounts. Totals that use it round
     * it themselves.
     */
    public BigDecimal getStandardTax() {
        return standardTax;
    }

    public void setStandardTax(BigDecimal standardTax) {
        this.standardTax = standardTax;
    }

    /**
     * getGstTax never returns null, so a missing tax adds zero here.
     */
    public BigDecimal getGstWithTax() {
        BigDecimal  gst = getGst();
        if(getGstTax() != null){
            gst = gst.add(getGstTax());
        }
        return displayScale(gst);
    }
    
    /**
     * A null GST-only amount gives 0.00, never null.
     */
    public BigDecimal getGst() {
        BigDecimal  gst  = new BigDecimal("0");
        if(getGstOnly() != null){
            gst = gst.add(getGstOnly());
        }
        return displayScale(gst);
    }
    
    /**
     * PST-only amount plus PST tax. A missing PST tax adds zero, and the result is rounded to
     * scale places.
     */
    public BigDecimal getPstWithTax() {
        BigDecimal  pst = getPst();
        if(getGstTax() != null){
            pst = pst.add(getPstTax());
        }
        return displayScale(pst);
    }
    
    public BigDecimal getPst() {
        BigDecimal  pst  = new BigDecimal("0");
        if(getPstOnly() != null){
            pst = pst.add(getPstOnly());
        }
        return displayScale(pst);
    }

    /**
     * gstPst must be set. add throws NullPointerException when getGstPst returns null.
     */
    public BigDecimal getGstIncludingGstPst() {
        return displayScale(getGst().add(getGstPst()));
    }

    public BigDecimal getPstIncludingGstPst() {
        return displayScale(getPst().add(getGstPst()));
    }
    
    /**
     * Each part is rounded before it is added, so the total matches the shown values. For example,
     * 1.004 + 1.004 gives 1.00 + 1.00 = 2.00, where the raw 2.008 would round to 2.01. standardTax
     * is counted only here.
     */
    public BigDecimal getDeptTotal() {
        BigDecimal  deptTotal = new BigDecimal("0");
        if(getNoTax() != null){
            deptTotal = deptTotal.add(getNoTax());
        }
        if(getGstOnly() != null){
            deptTotal = deptTotal.add(getGstOnly());
        }
        if(getPstOnly() != null){
            deptTotal = deptTotal.add(getPstOnly());
        }
        if(getGstPst() != null){
            deptTotal = deptTotal.add(getGstPst());
        }
        // The tax fields are read directly so a null tax is skipped rather than read as an
        // unscaled zero.
        if( null != gstTax ) {
            deptTotal = deptTotal.add(displayScale(gstTax));
        }
        if( null != pstTax ) {
            deptTotal = deptTotal.add(displayScale(pstTax));
        }
        if( null != standardTax ) {
            deptTotal = deptTotal.add(displayScale(standardTax));
        }

        return displayScale(deptTotal);
    }

    //The value is ignored; the total is always calculated
    public void setDeptTotalWithTax(BigDecimal getDeptTotalWithTax) {
    }

    /**
     * getDeptTotal, which already counts the GST, PST and standard taxes, so they are not added
     * again here.
     */
    public BigDecimal getDeptTotalWithTax() {
        BigDecimal deptTotalWithTax = getDeptTotal();
        if(deptTotalWithTax == null){
            deptTotalWithTax = new BigDecimal(0);
        }

        //set the scale
        deptTotalWithTax = displayScale(deptTotalWithTax);

        return deptTotalWithTax;
    }


//_______  Utility Functions ________
    /**
     *  Sets the value to the display scale, rounding half up.
     *
     *  Allows us to specify how big the actual value can be but restrict what we display.
     *  A null value is returned as null.
     */
    private BigDecimal displayScale(BigDecimal bd){
        if(bd == null){
            return null;
        }else{
            // Half up rounds ties away from zero. 2.345 becomes 2.35, 2.344 becomes 2.34, and
            // -2.345 becomes -2.35.
            return bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
    }

    @Override
    public String toString() {
        // Calls the getters, so the amounts appear rounded and missing taxes appear as 0.
        StringBuffer sb = new StringBuffer();
        sb.append("salesDepartmentCode: " + getSalesDepartmentCode() + " departmentName: " + getDepartmentName());
        sb.append("noTax:     " + getNoTax());
        sb.append("gstOnly:   " + getGstOnly());
        sb.append("gst tax:   " + getGstTax());
        sb.append("pstOnly:   " + getPstOnly());
        sb.append("pst tax:   " + getPstTax());
        sb.append("gstPst;    " + getGstPst());
        sb.append("lineNo:    " + getLineNo());
        sb.append("deptTotal: " + getDeptTotal());
        sb.append("deptTotal with tax: " + getDeptTotalWithTax());
        return sb.toString();
    }
}
