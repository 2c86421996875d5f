/*
 * Checks that the app starts at its home screen and that each activity declared in the package's
 * manifest can be created and run through setup without throwing.
 */
package nus.cc.mobile.aroundnus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import nus.cc.mobile.aroundnus.activity.AroundNUS;
import nus.cc.mobile.aroundnus.activity.SubcategoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLeadsToHome() throws Exception {
		Activity home = Launch.startHome();
		assertEquals(AroundNUS.class, home.getClass());
	}

	@Test
	public void everyScreenOfTheManifestOpens() throws Exception {
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("nus.cc.mobile.aroundnus", PackageManager.GET_ACTIVITIES).activities;
		// The count of 21 is pinned, so declaring or removing an activity in the manifest breaks
		// this test until the number is updated.
		assertEquals(21, activities.length);
		for (ActivityInfo info : activities) {
			// asSubclass throws if a declared name is not an Activity, which fails the test.
			Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
			// the directory's lists open at a root entry, as the directory passes it
			Intent intent = new Intent().putExtra("position", type == SubcategoryList.class ? 0 : 1);
			Robolectric.buildActivity(type, intent).setup().get();
		}
	}
}
