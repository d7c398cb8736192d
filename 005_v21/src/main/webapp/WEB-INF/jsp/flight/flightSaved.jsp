<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The flight has been saved. --%>
<p id="saved"><s:text name="flight.saved"/></p>
<a href="<s:url action="findFlight"/>"><s:text name="title.flight.find"/></a>
