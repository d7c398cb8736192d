<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="systemStatus.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="systemStatus.title"/>: <bean:write name="systemStatusForm" property="orgUnitCode" ignore="true"/> <bean:write name="systemStatusForm" property="orgUnitName" ignore="true"/></h1>
<html:errors/>
<html:form action="/SystemStatus">
  <star:select property="tillSelect">
    <html:option value="0">All tills</html:option>
    <html:option value="1">Online</html:option>
    <html:option value="2">Offline</html:option>
    <html:option value="3">Logged on</html:option>
    <html:option value="4">Transactions not sent</html:option>
    <html:option value="5">Scales online</html:option>
    <html:option value="6">Scales offline</html:option>
  </star:select>
  <star:text property="search"/>
  <html:hidden property="selection" value="1"/>
  <html:submit property="findButton">Show</html:submit>
</html:form>
<table border="1">
  <tr><th>Till</th><th>Name</th><th>State</th><th>Operator</th><th>Address</th><th>Version</th><th>Last transaction</th><th>Not sent</th><th>Not totalled</th><th>Cash</th><th>Training</th></tr>
  <logic:present name="systemStatusForm" property="list">
  <logic:iterate id="row" name="systemStatusForm" property="list">
  <tr><td><bean:write name="row" property="tillNumber" ignore="true"/></td><td><bean:write name="row" property="tillName" ignore="true"/></td><td><logic:equal name="row" property="tillStatus" value="1">Online</logic:equal><logic:notEqual name="row" property="tillStatus" value="1">Offline</logic:notEqual></td><td><bean:write name="row" property="tillOperator" ignore="true"/></td><td><bean:write name="row" property="tillIPAddress" ignore="true"/></td><td><bean:write name="row" property="tillVersion" ignore="true"/></td><td><bean:write name="row" property="lastTransaction" ignore="true"/></td><td><bean:write name="row" property="notSentTransactions" ignore="true"/></td><td><bean:write name="row" property="notTotalledTransactions" ignore="true"/></td><td><bean:write name="row" property="tillCash" ignore="true"/></td><td><bean:write name="row" property="tillInTraining" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
