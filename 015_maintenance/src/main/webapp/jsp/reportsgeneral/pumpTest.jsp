<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.pumpTest.title"/></title></head>
<body>
<h1><bean:message key="report.pumpTest.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processPumpTestReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/></td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
