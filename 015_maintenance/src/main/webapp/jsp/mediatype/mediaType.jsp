<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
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
    <tr><td><bean:message key="mediaType.name"/></td><td><html:text property="name"/></td></tr>
    <tr><td><bean:message key="mediaType.description"/></td><td><html:text property="description"/></td></tr>
    <tr><td><bean:message key="mediaType.constant"/></td><td><html:text property="constant"/></td></tr>
    <tr><td><bean:message key="mediaType.declarationTypeCode"/></td><td><html:text property="declarationTypeCode"/></td></tr>
    <tr><td><bean:message key="mediaType.declarationTypeDesc"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="declarationTypeDesc" ignore="true"/></td></tr>
    <tr><td><bean:message key="mediaType.openDrawer"/></td><td><html:checkbox property="openDrawer"/></td></tr>
    <tr><td><bean:message key="mediaType.allowExchangeIn"/></td><td><html:checkbox property="allowExchangeIn"/></td></tr>
    <tr><td><bean:message key="mediaType.allowExchangeOut"/></td><td><html:checkbox property="allowExchangeOut"/></td></tr>
    <tr><td><bean:message key="mediaType.refundable"/></td><td><html:checkbox property="refundable"/></td></tr>
    <tr><td><bean:message key="mediaType.showExRate"/></td><td><html:checkbox property="showExRate"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
