<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="validationType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewValidationTypeFind.do'/>"><bean:message key="validationType.title"/></a>
<h1><bean:message key="validationType.title"/></h1>
<html:errors/>
<html:form action="/ValidationType">
  <table>
    <tr><td><bean:message key="validationType.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="validationType.description"/></td><td><star:text property="description"/></td></tr>
    <tr><td><bean:message key="validationType.constant"/></td><td><star:text property="constant"/></td></tr>
    <tr><td><bean:message key="validationType.isSystem"/></td><td><star:checkbox property="isSystem"/></td></tr>
    <tr><td><bean:message key="validationType.accessPointToken"/></td><td><star:text property="accessPointToken"/></td></tr>
    <tr><td><bean:message key="validationType.accessPointDesc"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="accessPointDesc" ignore="true"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
