<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The store has been saved. --%>
<p id="saved"><s:text name="store.saved"/></p>
<a href="<s:url action="findStore"/>"><s:text name="title.store.find"/></a>
