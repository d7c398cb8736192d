<%-- empty tile --%>
