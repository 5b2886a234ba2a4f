package defpackage;

import android.app.Activity;

/**
 * Common base of every screen in the app.
 */
public class BaseActivity extends Activity {
}
