<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.stockCard.title"/></title></head>
<body>
<h1><bean:message key="report.stockCard.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processStockCardReport">
<table>
  <tr><td><bean:message key="report.stockCard.weekFrom"/></td>
      <td><star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.stockCard.weekTo"/></td>
      <td><star:select property="yearTo"><html:optionsCollection property="yearsToTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekTo"><html:optionsCollection property="weeksToTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.stockCard.supplier"/></td><td><star:text property="supplierFrom" size="12"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td>
      <td><bean:message key="report.stockCard.productGroup"/></td><td><star:text property="productGroupFrom" size="12"/></td></tr>
  <tr><td><bean:write name="stockCardForm" property="includeNewLinesLabel" ignore="true"/></td><td><star:checkbox property="cbxIncludeNewLines"/></td>
      <td><bean:message key="report.stockCard.primarySupplierOnly"/></td><td><star:checkbox property="cbxPrimarySupplierOnly"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
