<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.stockAudit.title"/></title></head>
<body>
<h1><bean:message key="report.stockAudit.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processStockAuditReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/></td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.stockAudit.product"/></td>
      <td><star:text property="product" size="12"/> <bean:write name="stockAuditForm" property="productName" ignore="true"/></td>
      <td><bean:message key="report.stockAudit.supplier"/></td>
      <td><star:text property="supplier" size="12"/> <bean:write name="stockAuditForm" property="supplierName" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.stockAudit.orgUnit"/></td>
      <td><star:text property="orgUnit" size="12"/> <star:text property="orgUnitName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupOrgUnit.do')">...</a></td>
      <td><bean:message key="report.stockAudit.movementType"/></td>
      <td><star:select property="stockMovementType"><html:optionsCollection property="stockMovementTypeTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.location"/></td>
      <td><star:select property="location"><html:optionsCollection property="locationsTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.valuedAt"/></td>
      <td><star:select property="stockValuedAt"><html:optionsCollection property="stockValuedAtTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.stockCategory"/></td>
      <td><star:select property="stockCategory"><html:optionsCollection property="stockCategoryTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.stockCondition"/></td>
      <td><star:select property="stockCondition"><html:optionsCollection property="stockConditionTreeMap" label="value" value="key"/></star:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
