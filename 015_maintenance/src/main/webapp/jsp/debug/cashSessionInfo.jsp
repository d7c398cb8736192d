<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.cashSessionInfo.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.cashSessionInfo.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="cashSessionInfoForm" property="storeCode" ignore="true"/> <bean:write name="cashSessionInfoForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/cashSessionInfo.do'/>" method="get">
  <bean:message key="debug.sessionNo"/> <input type="text" name="sessionNo" value="<bean:write name="cashSessionInfoForm" property="sessionNo" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:equal name="cashSessionInfoForm" property="sessionPresent" value="true">
<h2><bean:message key="debug.session"/> ${cashSessionInfoForm.session.sessionNumber}</h2>
<table border="1">
  <tr><td>companyCode</td><td>${cashSessionInfoForm.session.companyCode}</td></tr>
  <tr><td>orguCode</td><td>${cashSessionInfoForm.session.orguCode}</td></tr>
  <tr><td>tillShortDesc</td><td>${cashSessionInfoForm.session.tillShortDesc}</td></tr>
  <tr><td>operatorCode</td><td>${cashSessionInfoForm.session.operatorCode}</td></tr>
  <tr><td>operatorAccountable</td><td>${cashSessionInfoForm.session.operatorAccountable}</td></tr>
  <tr><td>statusCode</td><td>${cashSessionInfoForm.session.statusCode} ${cashSessionInfoForm.session.statusDescription}</td></tr>
  <tr><td>tradingDate</td><td>${cashSessionInfoForm.session.tradingDate}</td></tr>
  <tr><td>startDate</td><td>${cashSessionInfoForm.session.startDate}</td></tr>
  <tr><td>transactionNumber</td><td>${cashSessionInfoForm.session.transactionNumber}</td></tr>
  <tr><td>forced</td><td>${cashSessionInfoForm.session.forced}</td></tr>
  <tr><td>imbalanceReason</td><td>${cashSessionInfoForm.session.imbalanceReason}</td></tr>
</table>
</logic:equal>
</body>
</html>
