<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
      <td colspan="3"><star:select property="year"><html:optionsCollection property="yearsTreeMap" label="value" value="key"/></star:select>
          <star:select property="period"><html:optionsCollection property="periodsTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.productGroupTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportType" value="0"/><bean:message key="report.dailyDepartment.sales"/>
      <star:radio property="radioReportType" value="1"/><bean:message key="report.dailyDepartment.refunds"/>
      <star:radio property="radioReportType" value="2"/><bean:message key="report.dailyDepartment.both"/></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportLevel" value="0"/><bean:message key="report.departmentSales.gross"/>
      <star:radio property="radioReportLevel" value="1"/><bean:message key="report.departmentSales.nett"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
