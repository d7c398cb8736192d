<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentMedia.selectMediaType"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/cleanPaymentMediaFind.do'/>"><bean:message key="paymentMedia.title"/></a>
<h1><bean:message key="paymentMedia.selectMediaType"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="mediaType.name"/></th><th><bean:message key="mediaType.description"/></th><th></th></tr>
  <logic:present name="lookupMediaTypeFindForm" property="list">
  <logic:iterate id="row" name="lookupMediaTypeFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td><td><a href="<html:rewrite page='/PaymentMediaSelect.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>&mediaTypeName=<bean:write name="row" property="name" ignore="true"/>"><bean:message key="payments.select"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
