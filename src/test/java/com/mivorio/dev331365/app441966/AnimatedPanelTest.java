/*
 * Robolectric tests for AnimatedPanel.show. A panel added to a page's content layout gets a slide
 * that is posted to the main looper; it moves the panel off by its own height and leaves it GONE
 * after about 20 s. No slide is posted when the position is NONE or the system animator scale is
 * 0. The tests find the posted animation by walking the looper's queue, then replay it at a fixed
 * size to measure how far it moves. EmptyPanel and an AudioItem parcel round trip are covered as
 * well.
 */
package com.mivorio.dev331365.app441966;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimatedPanelTest {

	/** A caller's own panel: it inflates the progress layout. */
	static final class ProgressPanel extends AnimatedPanel {
		/**
		 * Because all three hooks answer this way, show() below can expect show to return true and
		 * add exactly one view.
		 */
		@Override
		protected boolean canInflate() {
			return true;
		}

		@Override
		protected int getLayoutId() {
			return R.layout.actionbar_indeterminate_progress;
		}

		@Override
		protected boolean onViewInflated(Activity activity, View view) {
			return true;
		}
	}

	/**
	 * Each call builds a fresh Custompage222137, whose content layout starts with one child. After
	 * show it holds two, and child 1 is the panel that the other checks use.
	 */
	private static LinearLayout show(final AdPosition position) {
		Activity page = Robolectric.buildActivity(Custompage222137.class).setup().get();
		LinearLayout content = (LinearLayout) page.findViewById(R.id.contentLayout);
		assertTrue(new ProgressPanel().show(page, content, position));
		assertEquals(2, content.getChildCount());
		return content;
	}

	/** The animation that a pending AnimationStarter on the main looper will start, or null. */
	private static Animation pendingSlide() {
		Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
			if (message.getCallback() instanceof AnimationStarter) {
				return ReflectionHelpers.getField(message.getCallback(), "animation");
			}
		}
		return null;
	}

	/** How far the animation moves a 40 px high panel down by its end. */
	private static float slideOf(final Animation animation) {
		animation.reset();
		animation.setStartTime(0L);
		animation.initialize(100, 40, 100, 400);
		Transformation transformation = new Transformation();
		animation.getTransformation(1000L, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y];
	}

	/** Hidden after 20 s and not before. */
	private static void assertHiddenAfterTwentySeconds(final View panel) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19900));
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panel.getVisibility());
	}

	/**
	 * The slides are captured before idling and measured afterwards. DOWN moves the 40 px panel by
	 * +40 (downward) and UP by -40 (upward).
	 */
	@Test
	public void downAndUpPanelsSlideOffByTheirHeightAndHide() {
		LinearLayout down = show(AdPosition.DOWN);
		Animation downSlide = pendingSlide();
		assertHiddenAfterTwentySeconds(down.getChildAt(1));
		assertEquals(40f, slideOf(downSlide), 0.01f);

		LinearLayout up = show(AdPosition.UP);
		Animation upSlide = pendingSlide();
		assertHiddenAfterTwentySeconds(up.getChildAt(1));
		assertEquals(-40f, slideOf(upSlide), 0.01f);
	}

	/**
	 * NONE queues no AnimationStarter. With ANIMATOR_DURATION_SCALE set to 0 on the page's
	 * resolver, even DOWN queues none, and the panel is still VISIBLE at 21 s, past the 20 s hide
	 * seen above.
	 */
	@Test
	public void panelStaysWithoutPositionOrWithAnimationsOff() {
		LinearLayout none = show(AdPosition.NONE);
		assertNull(pendingSlide());

		Settings.Global.putFloat(none.getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
		LinearLayout off = show(AdPosition.DOWN);
		assertNull(pendingSlide());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertEquals(View.VISIBLE, off.getChildAt(1).getVisibility());
	}

	/**
	 * EmptyPanel's show returns false, and the content keeps only the single child it started
	 * with.
	 */
	@Test
	public void emptyPanelAddsNothing() {
		Activity page = Robolectric.buildActivity(Custompage222155.class).setup().get();
		LinearLayout content = (LinearLayout) page.findViewById(R.id.contentLayout);
		assertFalse(new EmptyPanel().show(page, content, AdPosition.DOWN));
		assertEquals(1, content.getChildCount());
	}

	/**
	 * The read must stop exactly where the written data ends (dataPosition equals dataSize), so
	 * reading an AudioItem consumes exactly what writing it produced. newArray must honour the
	 * requested length.
	 */
	@Test
	public void audioItemRoundTripsThroughAParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(new AudioItem(), 0);
		parcel.setDataPosition(0);
		Object read = parcel.readParcelable(AudioItem.class.getClassLoader());
		assertTrue(read instanceof AudioItem);
		assertEquals(parcel.dataSize(), parcel.dataPosition());
		assertEquals(2, AudioItem.CREATOR.newArray(2).length);
		parcel.recycle();
	}

}
