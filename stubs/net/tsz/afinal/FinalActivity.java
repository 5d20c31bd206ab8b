/*
 * Stand-in for the afinal library's FinalActivity (outside code no registry serves).
 * The app uses it only as the base of its activities; nothing uses its view injection.
 */
package net.tsz.afinal;

import android.app.Activity;

public class FinalActivity extends Activity {
}
