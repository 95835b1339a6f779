/*
 * Robolectric tests check the generated R table against the packaged resources. Every id must
 * resolve to its own qualified name, drawables and colors must load, and the manifest's label,
 * icon, banner and theme must match R. Each listed layout must also hold every R.id view in its id
 * range.
 */
package com.Valnolin.SoundGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdOfRNamesItsResourceAndResolves() throws Exception {
		Resources res = app.getResources();
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// For example, R.drawable.app_icon must report
				// "com.Valnolin.SoundGame:drawable/app_icon".
				String name = "com.Valnolin.SoundGame:" + type.getSimpleName() + "/" + field.getName();
				assertEquals(name, res.getResourceName(id));
				if (type == R.drawable.class) assertNotNull(name, res.getDrawable(id, app.getTheme()));
				// The color is discarded; the call only has to find the resource without throwing.
				if (type == R.color.class) res.getColor(id, app.getTheme());
			}
		}
	}

	@Test
	public void hostLoadsTheAppWithItsLabelIconBannerAndTheme() {
		ApplicationInfo info = app.getApplicationInfo();
		assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		Resources.Theme theme = app.getResources().newTheme();
		// Passing true lets the style's values override anything already set on the new theme.
		theme.applyStyle(info.theme, true);
		TypedArray window = theme.obtainStyledAttributes(
				new int[] {android.R.attr.windowFullscreen, android.R.attr.windowNoTitle});
		// The indices follow the requested order: 0 is windowFullscreen and 1 is windowNoTitle. A
		// missing attribute defaults to false, so the test fails.
		assertTrue(window.getBoolean(0, false) && window.getBoolean(1, false));
	}

	@Test
	public void eachLayoutInflatesWithItsOwnViews() throws Exception {
		int[] layouts = {R.layout.mobvista_playercommon_player_view, R.layout.mobvista_reward_activity_ad_end_hor,
				R.layout.mobvista_reward_activity_ad_end_land, R.layout.mobvista_reward_activity_ad_vast_end,
				R.layout.mobvista_reward_activity_mvrewardvideo};
		// The first id of each layout: its views hold the ids from there up to the next layout's first.
		int[] firstIds = {R.id.mobvista_playercommon_rl_root, R.id.reward_activity_ad_end_hor_img_rl,
				R.id.reward_activity_ad_end_land_shape, R.id.mobvista_reward_vast_end_content,
				R.id.mobvista_reward_rl_play_page};
		View[] roots = new View[layouts.length];
		// With a null parent, each root is the layout's own top view.
		for (int i = 0; i < layouts.length; i++) roots[i] = LayoutInflater.from(app).inflate(layouts[i], null);
		for (Field field : R.id.class.getFields()) {
			// This needs firstIds ascending. Scanning down from the last entry picks the layout
			// whose first id is the largest not above id. An id between firstIds[1] and
			// firstIds[2] stops at i = 1.
			int id = field.getInt(null), i = firstIds.length - 1;
			while (id < firstIds[i]) i--;
			assertNotNull(field.getName(), roots[i].findViewById(id));
		}
	}
}
