<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="validationCode.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewValidationCodeFind.do'/>"><bean:message key="validationCode.title"/></a>
<h1><bean:message key="validationCode.title"/></h1>
<html:errors/>
<html:form action="/ValidationCode">
  <table>
    <tr><td><bean:message key="validationType.code"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="validationTypeCode" ignore="true"/></td></tr>
    <tr><td><bean:message key="validationType.description"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="validationTypeDesc" ignore="true"/></td></tr>
    <tr><td><bean:message key="paymentMedia.orgUnitCode"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="organisationalUnitCode" ignore="true"/></td></tr>
    <tr><td><bean:message key="validationCode.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="validationCode.description"/></td><td><star:text property="description"/></td></tr>
    <tr><td><bean:message key="validationCode.constant"/></td><td><star:text property="constant"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
