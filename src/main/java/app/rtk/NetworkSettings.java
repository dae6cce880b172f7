package app.rtk;

/** A receiver reached over TCP with a telnet login. */
public final class NetworkSettings extends ConnectionMethod {
    public final String address;
    public final int port;
    public final String login;
    public final String password;

    public NetworkSettings(String address, int port, String login, String password) {
        this.address = address;
        this.port = port;
        this.login = login;
        this.password = password;
    }
}
