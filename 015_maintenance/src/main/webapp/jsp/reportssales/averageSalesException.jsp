<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.averageSalesException.title"/></title></head>
<body>
<h1><bean:message key="report.averageSalesException.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processAverageSalesExceptionReport">
<table>
  <tr><td><bean:message key="report.productFrom"/></td>
      <td><star:text property="productFrom" size="12"/> <star:text property="productFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductFrom.do')">...</a></td>
      <td><bean:message key="report.productTo"/></td>
      <td><star:text property="productTo" size="12"/> <star:text property="productToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.productGroupType"/></td>
      <td><star:select property="groupTypeCode"><html:optionsCollection property="groupTypesTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td>
      <td><star:text property="productGroupFrom" size="12"/> <star:text property="productGroupFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductGroupFrom.do?productGroupTypeId=' + document.forms[0].elements['groupTypeCode'].value)">...</a></td>
      <td><bean:message key="report.productGroupTo"/></td>
      <td><star:text property="productGroupTo" size="12"/> <star:text property="productGroupToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductGroupTo.do?productGroupTypeId=' + document.forms[0].elements['groupTypeCode'].value)">...</a></td></tr>
  <tr><td><bean:message key="report.supplierFrom"/></td><td><star:text property="supplierFrom" size="12"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td>
      <td><bean:message key="report.supplierTo"/></td><td><star:text property="supplierTo" size="12"/> <star:text property="supplierToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.averageSalesException.threshold"/></td><td><star:text property="averageSalesThreshold" size="8"/></td>
      <td><bean:message key="report.averageSalesException.weeks"/></td><td><star:text property="numberOfWeeks" size="4"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
