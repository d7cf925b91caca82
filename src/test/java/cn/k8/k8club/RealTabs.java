package cn.k8.k8club;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shadows that let the tab screens run for real: Robolectric's own TabHost/TabActivity shadows keep
 * the tabs in a list and never start the tab activities. Use with
 * {@code @Config(shadows = {Host, Spec, Tabs, Group, Act, NoSandbox})}.
 */
public final class RealTabs {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** A tab screen's getParent() is the hosting TabActivity, as the framework set it. */
	@Implements(Activity.class)
	public static class Act extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
		}
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Act {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends Act {
	}

	/** The app is no SDK sandbox: lets ActivityThread launch tab activities without asking. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
