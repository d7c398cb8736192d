<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.stockMovement.title"/></title></head>
<body>
<h1><bean:message key="report.stockMovement.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processStockMovementReport">
<table>
  <tr><td><bean:message key="report.stockMovement.year"/></td>
      <td><star:select property="year"><html:optionsCollection property="yearsTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.stockMovement.week"/></td>
      <td><star:select property="period"><html:optionsCollection property="periodsTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.stockMovement.byQuantityOrValue"/></td>
      <td><star:radio property="byQuantityOrValue" value="0"/><bean:message key="report.stockMovement.byQuantity"/>
          <star:radio property="byQuantityOrValue" value="1"/><bean:message key="report.stockMovement.byValue"/></td>
      <td><bean:message key="report.valuedAt"/></td>
      <td><star:select property="stockValuedAt"><html:optionsCollection property="stockValuedAtTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productFrom"/></td>
      <td><star:text property="productFrom" size="12"/> <star:text property="productFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductFrom.do')">...</a></td>
      <td><bean:message key="report.productTo"/></td>
      <td><star:text property="productTo" size="12"/> <star:text property="productToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.productGroupType"/></td>
      <td><star:select property="groupTypeCode"><html:optionsCollection property="groupTypesTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.productGroupTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.stockMovement.includeNoMovements"/></td><td><star:checkbox property="includeStockWithNoMovements"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
