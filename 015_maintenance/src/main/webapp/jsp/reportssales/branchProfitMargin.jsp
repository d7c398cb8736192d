<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.branchProfitMargin.title"/></title></head>
<body>
<h1><bean:message key="report.branchProfitMargin.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<script>function changePeriod(f) { f.action = "<%= request.getContextPath() %>/reports/processBranchProfitMarginPeriod.do"; f.submit(); }</script>
<html:form action="/processBranchProfitMarginReport">
<table>
  <tr><td colspan="4"><html:radio property="radioReportType" value="0" onclick="changePeriod(this.form)"/><bean:message key="report.branchProfitMargin.byWeek"/>
      <html:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></html:select>
      <html:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></html:select></td></tr>
  <tr><td colspan="4"><html:radio property="radioReportType" value="1" onclick="changePeriod(this.form)"/><bean:message key="report.branchProfitMargin.byDate"/></td></tr>
  <tr><td><bean:message key="report.dateFrom"/></td><td><html:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><html:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.branchProfitMargin.levelFrom"/></td><td><html:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.branchProfitMargin.levelTo"/></td><td><html:text property="productGroupTo" size="12"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
