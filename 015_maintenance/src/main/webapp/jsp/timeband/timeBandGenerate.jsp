<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="timeBand.title"/></title></head>
<body>
<h1><bean:message key="timeBand.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/TimeBandGenerate">
  <table>
    <tr><td>orgUnitId</td><td><star:text property="orgUnitId"/></td></tr>
    <tr><td>generateStartTime</td><td><star:text property="generateStartTime"/></td></tr>
    <tr><td>generateEndTime</td><td><star:text property="generateEndTime"/></td></tr>
    <tr><td>generateInterval</td><td><star:text property="generateInterval"/></td></tr>
    <tr><td>generateParameter</td><td><star:text property="generateParameter"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="addButton" value="Add"/>
  <input type="submit" name="prevButton" value="Prev"/>
</html:form>
</body>
</html>
