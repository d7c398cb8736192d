<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.orderBook.title"/></title></head>
<body>
<h1><bean:message key="report.orderBook.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processOrderBookReport">
<table>
  <tr><td><bean:message key="report.orderBook.weekFrom"/></td>
      <td><star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.orderBook.weekTo"/></td>
      <td><star:select property="yearTo"><html:optionsCollection property="yearsToTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekTo"><html:optionsCollection property="weeksToTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.supplierFrom"/></td>
      <td colspan="3"><star:text property="supplierFrom" size="12"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td>
      <td colspan="3"><star:text property="productGroupFrom" size="12"/> <bean:write name="orderBookForm" property="productGroupFromName" ignore="true"/></td></tr>
  <tr><td colspan="4"><star:checkbox property="cbxIncludeNewLines"/><bean:write name="orderBookForm" property="includeNewLinesLabel" ignore="true"/>
      <star:checkbox property="cbxPrimarySupplierOnly"/><bean:message key="report.orderBook.primarySupplierOnly"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
