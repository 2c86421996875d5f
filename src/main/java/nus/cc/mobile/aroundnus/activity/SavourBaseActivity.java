/*
 * Empty BaseActivity subclass whose only member is a public TAG constant.
 */
package nus.cc.mobile.aroundnus.activity;

public class SavourBaseActivity extends BaseActivity {
	public static final String TAG = "SavourBaseActivity";
}
