<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
  <tr><td colspan="4"><star:radio property="radioReportType" value="0" onclick="changePeriod(this.form)"/><bean:message key="report.branchProfitMargin.byWeek"/>
      <star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
      <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportType" value="1" onclick="changePeriod(this.form)"/><bean:message key="report.branchProfitMargin.byDate"/></td></tr>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.branchProfitMargin.levelFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.branchProfitMargin.levelTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
