<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="orgStruct.title"/></title></head>
<body>
<h1><bean:message key="orgStruct.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrgStruct">
  <table>
    <tr><td>orgStructType</td><td><html:text property="orgStructType"/></td></tr>
    <tr><td>orgUnit</td><td><html:text property="orgUnit"/></td></tr>
    <tr><td>parent</td><td><html:text property="parent"/></td></tr>
    <tr><td>child</td><td><html:text property="child"/></td></tr>
    <tr><td>name</td><td><html:text property="name"/></td></tr>
    <tr><td>desc</td><td><html:text property="desc"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
