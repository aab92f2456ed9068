// Stand-in for a vivo push command: its number and the client package, packed into a bundle.
package vpush;

public class PushCommand {
    public final int command;
    public String packageName;
    public boolean upstage;

    public PushCommand(int command) {
        this.command = command;
    }

    public boolean isUpstage() {
        return upstage;
    }

    public void packTo(BundleWrapper wrapper) {
        wrapper.bundle.putInt("command", command);
        wrapper.bundle.putString("client_pkgname", packageName);
    }
}
