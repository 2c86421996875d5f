/*
 * Adds only a public TAG constant; everything else comes from BaseActivity.
 */
package nus.cc.mobile.aroundnus.activity;

public class NavigateBaseActivity extends BaseActivity {
	final static public String TAG = "NavigateBaseActivity";

}
