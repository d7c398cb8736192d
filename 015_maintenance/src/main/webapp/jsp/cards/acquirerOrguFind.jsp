<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="acquirer.stores"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/addAcquirerOrgu.do'/>"><bean:message key="payments.add"/></a> | <a href="<html:rewrite page='/viewAcquirerFind.do'/>"><bean:message key="acquirer.title"/></a>
<h1><bean:message key="acquirer.stores"/></h1>
<html:errors/>
<html:form action="/AcquirerOrguFind">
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
  <tr><th><bean:message key="paymentMedia.orgUnitCode"/></th><th><bean:message key="paymentMedia.orgUnitName"/></th><th><bean:message key="acquirer.merchantNumber"/></th><th><bean:message key="acquirer.manualAuthNumber"/></th><th></th></tr>
  <logic:present name="acquirerOrguFindForm" property="list">
  <logic:iterate id="row" name="acquirerOrguFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="orgUnitCode" ignore="true"/></td><td><bean:write name="row" property="orgUnitName" ignore="true"/></td><td><bean:write name="row" property="merchantNo" ignore="true"/></td><td><bean:write name="row" property="manAuthTel" ignore="true"/></td><td><a href="<html:rewrite page='/editAcquirerOrgu.do'/>?orgUnitKey=<bean:write name="row" property="orgUnitKey" ignore="true"/>&acquirerKey=<bean:write name="row" property="acquirerKey" ignore="true"/>"><bean:message key="payments.open"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
