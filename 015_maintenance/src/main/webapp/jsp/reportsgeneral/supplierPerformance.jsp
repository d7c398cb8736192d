<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.supplierPerformance.title"/></title></head>
<body>
<h1><bean:message key="report.supplierPerformance.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processSupplierPerformanceReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/></td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.supplierPerformance.supplierFrom"/></td><td><star:text property="supplierFrom" size="10"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td>
      <td><bean:message key="report.supplierPerformance.supplierTo"/></td><td><star:text property="supplierTo" size="10"/> <star:text property="supplierToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.supplierPerformance.detailLevel"/></td>
      <td colspan="3"><star:radio property="reportDetailLevel" value="0"/><bean:message key="report.supplierPerformance.summary"/>
        <star:radio property="reportDetailLevel" value="1"/><bean:message key="report.supplierPerformance.detail"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
