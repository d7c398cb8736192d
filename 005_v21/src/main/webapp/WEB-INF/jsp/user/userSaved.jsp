<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The user has been saved. --%>
<p id="saved"><s:text name="user.saved"/></p>
<a href="<s:url action="findUser"/>"><s:text name="title.user.find"/></a>
