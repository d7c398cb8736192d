<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="subReason.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewSubReasonFind.do'/>"><bean:message key="subReason.title"/></a>
<h1><bean:message key="subReason.title"/></h1>
<html:errors/>
<html:form action="/SubReason">
  <table>
  <input type="hidden" name="reason" value="<bean:write name="subReasonFindForm" property="reasonKey" ignore="true"/>"/>
    <tr><td><bean:message key="subReason.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="subReason.description"/></td><td><star:text property="description"/></td></tr>
    <tr><td><bean:message key="subReason.groupConstant"/></td><td><star:text property="groupConstant"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
