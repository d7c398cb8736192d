<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User cards</title></head>
<body>
<a href="<html:rewrite page='/cleanUpUser.do'/>">Users</a>
<h1>User cards</h1>
<p><a href="<html:rewrite page='/viewUserDetailTwo.do'/>">User</a> | <a href="<html:rewrite page='/viewUserRoleFind.do'/>">Roles</a> | <a href="<html:rewrite page='/viewUserAvailability.do'/>">Availability</a></p>
<html:errors/>
<p><bean:write name="userCardFindForm" property="personDTO.surname" ignore="true"/>, <bean:write name="userCardFindForm" property="personDTO.forename" ignore="true"/></p>
<table border="1">
  <tr><th>Card no.</th><th>Issued</th><th>Expires</th><th></th></tr>
  <logic:present name="userCardFindForm" property="list">
  <logic:iterate id="row" name="userCardFindForm" property="list">
  <tr><td><bean:write name="row" property="cardNo" ignore="true"/></td><td><bean:write name="row" property="issueDate" ignore="true"/></td><td><bean:write name="row" property="expiryDate" ignore="true"/></td>
  <td><a href="<html:rewrite page='/viewUserCardDetail.do'/>?parLoyaltyCardKey=<bean:write name="row" property="primaryKey"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/UserCardFind">
  <html:submit property="addButton">Add</html:submit>
</html:form>
</body>
</html>
