<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
      <td><star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.weeklyBranchPerformanceByTime.weekTo"/></td>
      <td><star:select property="yearTo"><html:optionsCollection property="yearsToTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekTo"><html:optionsCollection property="weeksToTreeMap" label="value" value="key"/></star:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
