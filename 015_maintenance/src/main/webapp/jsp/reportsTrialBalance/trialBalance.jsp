<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.trialBalance.title"/></title></head>
<body>
<h1><bean:message key="report.trialBalance.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<bean:write name="trialBalanceForm" property="errorMessage" ignore="true"/>
<html:form action="/processTrialBalanceFind">
<table>
  <tr><td><bean:message key="report.trialBalance.date"/></td><td><star:text property="searchDate" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.trialBalance.till"/></td>
      <td><star:select property="tillID"><html:optionsCollection property="tillsCollection" label="shortDescription" value="shortDescription"/></star:select></td>
      <td><bean:message key="report.trialBalance.session"/></td><td><star:text property="sessionID" size="8"/></td></tr>
  <tr><td colspan="6"><star:checkbox property="sessionTypeOpen"/> <bean:message key="report.trialBalance.open"/>
      <star:checkbox property="sessionTypeClosed"/> <bean:message key="report.trialBalance.closed"/>
      <star:checkbox property="sessionTypeEnded"/> <bean:message key="report.trialBalance.ended"/></td></tr>
</table>
<input type="submit" name="findButton" value="<bean:message key="report.trialBalance.find"/>"/>
</html:form>
<logic:notEmpty name="trialBalanceForm" property="list">
<%  String tbUrl = request.getContextPath() + "/reports/updateTrialBalanceSelection.do";
    boolean tbAll = "true".equalsIgnoreCase((String) com.cytelin.v21.star.framework.application.SessionObject.retrieve("TOGGLE", request));
    java.util.Collection tbList = (java.util.Collection) com.cytelin.v21.star.framework.application.SessionObject.retrieve("SESSIONSLIST", request);
    String tbSort = (String) com.cytelin.v21.star.framework.application.SessionObject.retrieve("SESSION_SORT", request); %>
<p><a href="<%= tbUrl %>?toggle=1&checked=true"><bean:message key="report.trialBalance.selectAll"/></a>
   <a href="<%= tbUrl %>?toggle=1&checked=false"><bean:message key="report.trialBalance.unselectAll"/></a>
   <a href="<%= request.getContextPath() %>/reports/cleanUpTrialBalance.do?level=1"><bean:message key="report.trialBalance.clear"/></a>
   | <bean:message key="report.trialBalance.order"/>:
   <a href="<%= tbUrl %>?d-5037238-s=0"><bean:message key="report.trialBalance.session"/></a>
   <a href="<%= tbUrl %>?d-5037238-s=1"><bean:message key="report.trialBalance.started"/></a>
   <a href="<%= tbUrl %>?d-5037238-s=2"><bean:message key="report.trialBalance.till"/></a>
   <a href="<%= tbUrl %>?d-5037238-s=3"><bean:message key="report.trialBalance.status"/></a>
   (<%= tbSort == null ? "-" : tbSort %>)</p>
<table border="1">
  <tr><th><bean:message key="report.trialBalance.session"/></th><th><bean:message key="report.trialBalance.till"/></th>
      <th><bean:message key="report.trialBalance.started"/></th><th><bean:message key="report.trialBalance.status"/></th><th><bean:message key="report.trialBalance.selected"/></th><th></th></tr>
  <logic:iterate id="cashSession" name="trialBalanceForm" property="list">
  <bean:define id="key" name="cashSession" property="sessionKey" type="com.cytelin.v21.star.framework.persistence.PrimaryKey"/>
  <tr><td><%= key.getStringRepresentation() %></td><td><bean:write name="cashSession" property="tillShortDesc"/></td>
      <td><bean:write name="cashSession" property="startDate" format="dd/MM/yyyy HH:mm"/></td>
      <td><bean:write name="cashSession" property="statusCode"/></td>
      <td><%= (tbList != null && tbList.contains(key.getStringRepresentation())) != tbAll ? "X" : "" %></td>
      <td><a href="<%= request.getContextPath() %>/reports/updateTrialBalanceSelection.do?sessionID=<%= key.getStringRepresentation() %>&checked=true"><bean:message key="report.trialBalance.select"/></a>
          <a href="<%= request.getContextPath() %>/reports/updateTrialBalanceSelection.do?sessionID=<%= key.getStringRepresentation() %>&checked=false"><bean:message key="report.trialBalance.unselect"/></a></td></tr>
  </logic:iterate>
</table>
<form method="post" action="<%= request.getContextPath() %>/reports/processTrialBalanceReport.do">
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</form>
</logic:notEmpty>
</body>
</html>
