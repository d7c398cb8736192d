<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentMedia.paymentMediaOrgLinkEditTitle"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/addPaymentMediaOrgLink.do'/>"><bean:message key="payments.add"/></a> | <a href="<html:rewrite page='/viewPaymentMediaFind.do'/>"><bean:message key="paymentMedia.title"/></a>
<h1><bean:message key="paymentMedia.paymentMediaOrgLinkEditTitle"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="paymentMedia.orgUnitCode"/></th><th><bean:message key="paymentMedia.orgUnitName"/></th><th><bean:message key="paymentMedia.name"/></th><th><bean:message key="paymentMedia.displaySequence"/></th><th><bean:message key="paymentGroup.code"/></th><th><bean:message key="paymentMedia.canBeUsed"/></th><th></th></tr>
  <logic:present name="paymentMediaForm" property="list">
  <logic:iterate id="row" name="paymentMediaForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="orgUnitCode" ignore="true"/></td><td><bean:write name="row" property="orgUnitName" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="displaySequence" ignore="true"/></td><td><bean:write name="row" property="paymentGroupCode" ignore="true"/></td><td><bean:write name="row" property="canBeUsed" ignore="true"/></td><td><a href="<html:rewrite page='/editPaymentMediaOrgLink.do'/>?index=<bean:write name="i"/>"><bean:message key="payments.open"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
