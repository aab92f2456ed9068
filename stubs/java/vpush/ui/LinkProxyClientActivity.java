// Stand-in for the vivo push proxy activity on the client side; it works as LinkProxyActivity.
package vpush.ui;

import vpush.ui.link.LinkProxyActivity;

public class LinkProxyClientActivity extends LinkProxyActivity {
}
