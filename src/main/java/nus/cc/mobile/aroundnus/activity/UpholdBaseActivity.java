/*
 * Adds only a TAG constant to BaseActivity; UpholdGivingBack extends it.
 */
package nus.cc.mobile.aroundnus.activity;

public class UpholdBaseActivity extends BaseActivity {

	public static final String TAG = "UpholdBaseActivity";

}
