<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.userDetails.title"/></title></head>
<body>
<h1><bean:message key="report.userDetails.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processUserDetailsReport">
<table>
  <tr><td><bean:message key="report.sequence"/></td>
      <td><star:radio property="radioReportType" value="0"/><bean:message key="report.userDetails.byUser"/>
          <star:radio property="radioReportType" value="1"/><bean:message key="report.userDetails.byRole"/>
          <star:radio property="radioReportType" value="2"/><bean:message key="report.userDetails.bySurname"/></td></tr>
  <tr><td><bean:message key="report.userDetails.employees"/></td>
      <td><star:radio property="radioCriteria" value="0"/><bean:message key="report.userDetails.current"/>
          <star:radio property="radioCriteria" value="1"/><bean:message key="report.userDetails.all"/>
          <star:radio property="radioCriteria" value="2"/><bean:message key="report.userDetails.leavers"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
