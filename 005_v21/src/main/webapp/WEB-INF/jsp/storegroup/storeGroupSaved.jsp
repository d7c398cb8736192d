<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The settings have been sent to the group's stores. --%>
<p id="saved"><s:text name="storeGroup.saved"/></p>
<a href="<s:url action="storeGroupTree"/>"><s:text name="title.storeGroup.tree"/></a>
