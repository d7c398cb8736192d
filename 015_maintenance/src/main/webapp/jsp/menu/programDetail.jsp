<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="program.detail.title"/></title></head>
<body>
<a href="<html:rewrite page='/viewProgramFind.do'/>"><bean:message key="program.find.title"/></a>
<h1><bean:message key="program.detail.title"/></h1>
<html:errors/>
<html:form action="/ProgramDetail">
  <html:hidden property="paramPrimaryKey"/>
  <table>
    <tr><td><bean:message key="program.title"/></td><td><star:text property="title"/></td></tr>
    <tr><td><bean:message key="program.strutsAction"/></td><td><star:text property="strutsAction"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="program.save"/></html:submit>
  <logic:notEmpty name="programDetailForm" property="paramPrimaryKey">
  <html:submit property="deleteButton"><bean:message key="program.delete"/></html:submit>
  </logic:notEmpty>
</html:form>
</body>
</html>
