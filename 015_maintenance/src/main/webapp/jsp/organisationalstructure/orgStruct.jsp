<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
    <tr><td>orgStructType</td><td><star:text property="orgStructType"/></td></tr>
    <tr><td>orgUnit</td><td><star:text property="orgUnit"/></td></tr>
    <tr><td>parent</td><td><star:text property="parent"/></td></tr>
    <tr><td>child</td><td><star:text property="child"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>desc</td><td><star:text property="desc"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
