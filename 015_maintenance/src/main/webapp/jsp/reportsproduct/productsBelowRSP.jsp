<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.product.belowRSP.title"/></title></head>
<body>
<h1><bean:message key="report.product.belowRSP.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processProductsBelowRSPReport">
<table>
  <tr><td><bean:message key="report.product.belowRSP.dateLastSold"/></td><td colspan="3"><star:text property="dateLastSold" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.product.belowRSP.groupType"/></td>
      <td colspan="3"><star:select property="productGroupType"><html:optionsCollection property="productGroupTypes" label="label" value="value"/></star:select></td></tr>
  <tr><td><bean:message key="report.product.belowRSP.groupFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.product.belowRSP.groupTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.product.belowRSP.supplierFrom"/></td><td><star:text property="supplierFrom" size="12"/> <input type="text" name="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td>
      <td><bean:message key="report.product.belowRSP.supplierTo"/></td><td><star:text property="supplierTo" size="12"/> <input type="text" name="supplierToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.product.belowRSP.items"/></td>
      <td colspan="3"><star:radio property="itemSelection" value="0"/><bean:message key="report.product.belowRSP.itemSelection.all"/>
      <star:radio property="itemSelection" value="1"/><bean:message key="report.product.belowRSP.itemSelection.kvi"/>
      <star:radio property="itemSelection" value="2"/><bean:message key="report.product.belowRSP.itemSelection.ownBrand"/>
      <star:radio property="itemSelection" value="3"/><bean:message key="report.product.belowRSP.itemSelection.kviOwnBrand"/></td></tr>
  <tr><td><bean:message key="report.product.belowRSP.reportType"/></td>
      <td colspan="3"><star:radio property="reportType" value="0"/><bean:message key="report.product.belowRSP.reportType.all"/>
      <star:radio property="reportType" value="1"/><bean:message key="report.product.belowRSP.reportType.aboveRsp"/>
      <star:radio property="reportType" value="2"/><bean:message key="report.product.belowRSP.reportType.belowRsp"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
