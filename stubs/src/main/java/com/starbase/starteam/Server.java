// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class Server {
    private final String address;
    private final int port;

    public Server(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public void connect() {
        throw new RuntimeException("No StarTeam server at " + address + ":" + port);
    }

    /** Never connected: there is no server here. */
    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }

    public int logOn(String user, String password) {
        throw new RuntimeException("Not connected to a StarTeam server");
    }

    public Type[] getTypes() {
        return new Type[0];
    }

    public Project[] getProjects() {
        return new Project[0];
    }
}
