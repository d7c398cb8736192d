<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="mediaType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewMediaTypeFind.do'/>"><bean:message key="mediaType.title"/></a>
<h1><bean:message key="mediaType.title"/></h1>
<html:errors/>
<html:form action="/MediaType">
  <table>
    <tr><td><bean:message key="mediaType.name"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="mediaType.description"/></td><td><star:text property="description"/></td></tr>
    <tr><td><bean:message key="mediaType.constant"/></td><td><star:text property="constant"/></td></tr>
    <tr><td><bean:message key="mediaType.declarationTypeCode"/></td><td><star:text property="declarationTypeCode"/></td></tr>
    <tr><td><bean:message key="mediaType.declarationTypeDesc"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="declarationTypeDesc" ignore="true"/></td></tr>
    <tr><td><bean:message key="mediaType.openDrawer"/></td><td><star:checkbox property="openDrawer"/></td></tr>
    <tr><td><bean:message key="mediaType.allowExchangeIn"/></td><td><star:checkbox property="allowExchangeIn"/></td></tr>
    <tr><td><bean:message key="mediaType.allowExchangeOut"/></td><td><star:checkbox property="allowExchangeOut"/></td></tr>
    <tr><td><bean:message key="mediaType.refundable"/></td><td><star:checkbox property="refundable"/></td></tr>
    <tr><td><bean:message key="mediaType.showExRate"/></td><td><star:checkbox property="showExRate"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
