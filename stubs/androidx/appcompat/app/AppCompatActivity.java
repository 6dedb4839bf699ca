// Stand-in for androidx.appcompat's AppCompatActivity (androidx is not on Maven Central):
// a framework Activity whose support action bar hands its calls on to the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
