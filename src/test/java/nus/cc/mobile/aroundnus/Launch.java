package nus.cc.mobile.aroundnus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import nus.cc.mobile.aroundnus.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the launcher does and writes the home screen to
 * target/home.png. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Activity home = startHome();
		screenshot(home, "home");
	}

	/** Starts the launcher activity, waits out the splash and opens the screen it starts. */
	static Activity startHome() throws InterruptedException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("nus.cc.mobile.aroundnus");
		String splashName = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		if (!splashName.equals(SplashScreen.class.getName())) {
			throw new AssertionError("launcher activity is " + splashName);
		}
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		Intent next = null;
		// Polls for at most 50 x 100 ms = 5 s of wall time for the splash to start the next
		// screen.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		if (next == null) {
			throw new AssertionError("the splash started nothing");
		}
		// Builds the started screen from the class named in the intent.
		return Robolectric.buildActivity(activityClass(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets background work (the image loads) finish and runs what it posts to the UI thread. */
	static void settle() throws InterruptedException {
		// 10 rounds of 20 ms; work that takes longer than about 200 ms may not appear in the
		// screenshot.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
	}

	/** Draws the whole window of the activity into target/NAME.png. */
	static File screenshot(Activity activity, String name) throws Exception {
		settle();
		View decor = activity.getWindow().getDecorView();
		// The window must already be laid out; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must exist, or FileOutputStream throws.
		File file = new File("target", name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
