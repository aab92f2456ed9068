// Stand-in for the vivo app-suit info: the suit tag that chooses how commands are delivered.
package vpush.suit;

public class AppSuitInfo {
    public final String suitTag;

    public AppSuitInfo(String suitTag) {
        this.suitTag = suitTag;
    }

    public String getSuitTag() {
        return suitTag;
    }
}
