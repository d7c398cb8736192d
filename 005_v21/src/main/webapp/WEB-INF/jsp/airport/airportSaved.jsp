<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The airport has been saved. --%>
<p id="saved"><s:text name="airport.saved"/></p>
<a href="<s:url action="findAirport"/>"><s:text name="title.airport.find"/></a>
