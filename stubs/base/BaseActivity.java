// Stand-in for the support library's compat activity, which is not built here: the screens use
// nothing beyond a plain Activity.
package base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
