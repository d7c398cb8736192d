<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="reason.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewReasonTypeFind.do'/>"><bean:message key="reasonType.title"/></a>
<h1><bean:message key="reason.title"/></h1>
<html:errors/>
<html:form action="/ReasonFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="payments.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="payments.search.equals"/></html:option>
    <html:option value="3"><bean:message key="payments.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="payments.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="payments.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="reason.reasonCode"/></th><th><bean:message key="reason.reasonDescription"/></th><th><bean:message key="reason.groupConstant"/></th><th></th></tr>
  <logic:present name="reasonFindForm" property="list">
  <logic:iterate id="row" name="reasonFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="reasonCode" ignore="true"/></td><td><bean:write name="row" property="reasonDescription" ignore="true"/></td><td><bean:write name="row" property="groupConstant" ignore="true"/></td><td><a href="<html:rewrite page='/displayReason.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.open"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
