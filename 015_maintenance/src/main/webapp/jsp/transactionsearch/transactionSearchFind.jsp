<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="transactionSearch.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="transactionSearch.title"/></h1>
<html:errors/>
<html:form action="/TransactionSearchFind">
  <bean:message key="transactionSearch.fromDate"/> <star:text property="fromDate" size="10"/>
  <bean:message key="transactionSearch.toDate"/> <star:text property="toDate" size="10"/>
  <bean:message key="transactionSearch.operator"/> <star:text property="operator" size="8"/>
  <bean:message key="transactionSearch.till"/> <star:text property="tillDesc" size="8"/>
  <bean:message key="transactionSearch.type"/>
  <star:select property="transactionType">
    <html:optionsCollection property="tranTypes" label="transDesc" value="transDesc"/>
  </star:select>
  <bean:message key="transactionSearch.mediaType"/>
  <star:select property="mediaType">
    <html:optionsCollection property="mediaTypes" label="description" value="description"/>
  </star:select>
  <html:submit property="findButton"><bean:message key="transactionSearch.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="transactionSearch.till"/></th><th><bean:message key="transactionSearch.number"/></th>
      <th><bean:message key="transactionSearch.type"/></th><th><bean:message key="transactionSearch.start"/></th>
      <th><bean:message key="transactionSearch.operator"/></th><th><bean:message key="transactionSearch.mediaType"/></th>
      <th><bean:message key="transactionSearch.value"/></th></tr>
  <logic:present name="transactionSearchFindForm" property="list">
  <logic:iterate id="row" name="transactionSearchFindForm" property="list">
  <tr><td><bean:write name="row" property="tillShortDescription" ignore="true"/></td>
      <td><a href="<html:rewrite page='/TransactionLineSearchFind.do'/>?primaryKey=<bean:write name="row" property="companyCode"/>,<bean:write name="row" property="organisationalUnitCode"/>,<bean:write name="row" property="tillShortDescription"/>,<bean:write name="row" property="transactionNumber"/>"><bean:write name="row" property="transactionNumber" ignore="true"/></a></td>
      <td><bean:write name="row" property="transTypeDesc" ignore="true"/></td>
      <td><bean:write name="row" property="startDate" format="dd/MM/yyyy HH:mm" ignore="true"/></td>
      <td><bean:write name="row" property="operatorCode" ignore="true"/></td>
      <td><bean:write name="row" property="mediaTypeDesc" ignore="true"/></td>
      <td><bean:write name="row" property="totalValue" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
