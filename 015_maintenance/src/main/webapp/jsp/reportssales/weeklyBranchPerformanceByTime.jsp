<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.weeklyBranchPerformanceByTime.title"/></title></head>
<body>
<h1><bean:message key="report.weeklyBranchPerformanceByTime.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processWeeklyBranchPerformanceByTimeReport">
<table>
  <tr><td><bean:message key="report.weeklyBranchPerformanceByTime.weekFrom"/></td>
      <td><html:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></html:select>
          <html:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></html:select></td>
      <td><bean:message key="report.weeklyBranchPerformanceByTime.weekTo"/></td>
      <td><html:select property="yearTo"><html:optionsCollection property="yearsToTreeMap" label="value" value="key"/></html:select>
          <html:select property="weekTo"><html:optionsCollection property="weeksToTreeMap" label="value" value="key"/></html:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
