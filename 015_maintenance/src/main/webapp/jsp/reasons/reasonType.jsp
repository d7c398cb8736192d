<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="reasonType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewReasonTypeFind.do'/>"><bean:message key="reasonType.title"/></a>
<h1><bean:message key="reasonType.title"/></h1>
<html:errors/>
<html:form action="/ReasonType">
  <table>
    <tr><td><bean:message key="reasonType.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="reasonType.description"/></td><td><star:text property="description"/></td></tr>
    <tr><td><bean:message key="reasonType.checkboxSystem"/></td><td><star:checkbox property="checkboxSystem"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <logic:notEmpty name="reasonTypeForm" property="primaryKey">
    <html:submit property="nextButton"><bean:message key="reason.title"/></html:submit>
  </logic:notEmpty>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
