<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.dailyDeptMargin.title"/></title></head>
<body>
<h1><bean:message key="report.dailyDeptMargin.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processSalesDailyDeptMarginReport">
<table>
  <tr><td><bean:message key="report.dailyDeptMargin.weekFrom"/></td>
      <td><star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.dailyDeptMargin.weekTo"/></td>
      <td><star:select property="yearTo"><html:optionsCollection property="yearsToTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekTo"><html:optionsCollection property="weeksToTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportType" value="0"/><bean:message key="report.detail"/>
      <star:radio property="radioReportType" value="1"/><bean:message key="report.summary"/></td></tr>
  <tr><td colspan="4"><star:checkbox property="cbxExcludeAgency"/><bean:message key="report.dailyDeptMargin.excludeAgency"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
