<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.departmentSales.title"/></title></head>
<body>
<h1><bean:message key="report.departmentSales.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processDepartmentSalesReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.productGroupTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportType" value="0"/><bean:message key="report.departmentSales.detail"/>
      <star:radio property="radioReportType" value="1"/><bean:message key="report.departmentSales.summary"/></td></tr>
  <tr><td colspan="4"><star:radio property="radioCriteria" value="0"/><bean:message key="report.departmentSales.gross"/>
      <star:radio property="radioCriteria" value="1"/><bean:message key="report.departmentSales.nett"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
