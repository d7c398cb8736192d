<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentMedia.paymentMediaOrgDisplaySequenceTitle"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/paymentMediaReturnToEditPage.do'/>"><bean:message key="paymentMedia.paymentMediaOrgLinkEditTitle"/></a>
<h1><bean:message key="paymentMedia.paymentMediaOrgDisplaySequenceTitle"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="paymentMedia.displaySequence"/></th><th><bean:message key="paymentMedia.name"/></th><th><bean:message key="paymentMedia.orgUnitCode"/></th><th></th></tr>
  <logic:present name="paymentMediaForm" property="list">
  <logic:iterate id="row" name="paymentMediaForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="displaySequence" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="orgUnitCode" ignore="true"/></td><td></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
