<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.dailyDepartment.title"/></title></head>
<body>
<h1><bean:message key="report.dailyDepartment.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processSalesDailyDepartmentReport">
<table>
  <tr><td><bean:message key="report.dailyDepartment.week"/></td>
      <td colspan="3"><html:select property="year"><html:optionsCollection property="yearsTreeMap" label="value" value="key"/></html:select>
          <html:select property="period"><html:optionsCollection property="periodsTreeMap" label="value" value="key"/></html:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td><td><html:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.productGroupTo"/></td><td><html:text property="productGroupTo" size="12"/></td></tr>
  <tr><td colspan="4"><html:radio property="radioReportType" value="0"/><bean:message key="report.dailyDepartment.sales"/>
      <html:radio property="radioReportType" value="1"/><bean:message key="report.dailyDepartment.refunds"/>
      <html:radio property="radioReportType" value="2"/><bean:message key="report.dailyDepartment.both"/></td></tr>
  <tr><td colspan="4"><html:radio property="radioReportLevel" value="0"/><bean:message key="report.departmentSales.gross"/>
      <html:radio property="radioReportLevel" value="1"/><bean:message key="report.departmentSales.nett"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
