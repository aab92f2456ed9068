// Stand-in for the vivo push proxy activity: starts the service intent it was handed and closes.
package vpush.ui.link;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LinkProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent previous = getIntent().getParcelableExtra("previous_intent");
        if (previous != null) {
            startService(previous);
        }
        finish();
    }
}
