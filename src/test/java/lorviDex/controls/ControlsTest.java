/*
 * Drives single widgets with no page behind them (the AppContext is null) and checks each one's
 * rule through the Observables it is bound to. Widgets read from their source, write back naming
 * themselves as sender, and follow update calls made by others. Layout requests are read through
 * the static Widget.takeLayoutRequest, which the label test calls once to drain any pending
 * request before it checks.
 */
package lorviDex.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.app.AppContext;
import lorviDex.label.Label;
import lorviDex.layout.Column;
import lorviDex.observable.Observables;
import lorviDex.scale.LinearScale;
import lorviDex.scale.LogScale;
import lorviDex.selector.Selector;
import lorviDex.send.SendFader;
import lorviDex.text.TextField;
import lorviDex.ui.Widget;
import lorviDex.validation.LengthRange;

/**
 * The rules of the labels, scales, selectors, text fields, faders and dials, driven through the
 * widget root's pointer and key entry points.
 */
public class ControlsTest {

	/** The rules need no page, so the widgets are made without one. */
	private final AppContext context = null;

	/** Records every value written and who wrote it. */
	private static <T> List<Object> writes(Observables<T> o) {
		List<Object> log = new ArrayList<>();
		// Each entry reads value@writer, with "console" for a null sender. This lets a test tell a
		// widget's own write from an outside update.
		o.addListener((value, sender) -> log.add(value + "@" + (sender == null ? "console" : sender.getClass().getSimpleName())));
		return log;
	}

	@Test
	public void aLabelLaidOutAtItsTextWidthGrowsWithLongerText() {
		Observables<String> name = Observables.of("S");
		Label label = new Label(context, "");
		label.bind(name);
		Column column = new Column(0, 0);
		// With alignment 1 the column gives the label its preferred width, as the later width
		// check shows.
		column.alignment = 1;
		column.add(label);
		column.setBounds(0, 0, 600, 100);
		// Drain any request left from building the column, so the next check sees only the one the
		// text change raises.
		Widget.takeLayoutRequest();
		name.update("Session 98: 161130-17:15:56", null, name);
		assertTrue(Widget.takeLayoutRequest());
		column.setBounds(0, 0, 600, 100);
		// After a second layout pass, the width equals the preferred width to within half a pixel.
		assertEquals(label.getPreferredSize().width, label.width, 0.5f);
		// A label given a fixed width keeps it.
		label.setBounds(0, 0, 20, 20);
		name.update("Session 99", null, name);
		assertFalse(Widget.takeLayoutRequest());
	}

	@Test
	public void kiloHertzPutTheKBeforeTheUnit() {
		// Log scale from 20 to 20000 Hz in 200 steps. At 5000 Hz the value prints with two
		// decimals and a kHz unit; at 200 Hz it stays in Hz.
		LogScale freq = new LogScale("Freq", 20f, 20000f, 200, "Hz", 1000f);
		assertEquals("5.00 kHz", freq.format(freq.toNormalized(5000f)));
		assertEquals("200 Hz", freq.format(freq.toNormalized(200f)));
	}

	@Test
	public void selectorStepsStopAtTheEnds() {
		Observables<Integer> source = Observables.of(1);
		Selector selector = new Selector(context);
		// Three options, starting on index 1.
		selector.bind(source, new String[] {"A", "B", "C"});
		selector.onIncrease(0);
		// Two increases from 1 would reach 3, but the value stops at index 2, the last option.
		selector.onIncrease(0);
		assertEquals(Integer.valueOf(2), source.get());
		selector.onDecrease(0);
		selector.onDecrease(0);
		// Three decreases from 2 clamp at 0, and getSelected agrees with the source.
		selector.onDecrease(0);
		assertEquals(Integer.valueOf(0), source.get());
		assertEquals(0, selector.getSelected());
	}

	@Test
	public void aTextFieldWritesOnlyValidText() {
		Observables<String> key = Observables.of("");
		TextField field = new TextField(context, "Key");
		// Only text with a length between 5 and 13 passes the validator.
		field.addValidator(new LengthRange(5, 13));
		field.bind(key);
		field.type('a');
		// One character fails the length check, so commit returns false and the bound value stays
		// empty.
		assertFalse(field.commit());
		assertEquals("", key.get());
	}

	@Test
	public void aBarDialWithNoRoomForItsLabelTurnsAboutItsMiddle() {
		// The anonymous subclass exposes the dial's pivot, centerY, and the vertical middle of its
		// valueLabel.
		var dial = new lorviDex.arcdial.ArcDial(new lorviDex.show.ShowWindow(null, null).window) {
			float[] pivotAndLabel() {
				return new float[] { centerY, valueLabel.y + valueLabel.height / 2 };
			}
		};
		// With barAlignMode -1 and an 80 by 80 box at y 100, the pivot is 100 + 80 / 2 = 140. The
		// value label is centred on that same line.
		dial.barAlignMode = -1;
		dial.setBounds(0, 100, 80, 80);
		assertEquals(140f, dial.pivotAndLabel()[0], 1e-3f);
		assertEquals(140f, dial.pivotAndLabel()[1], 1e-3f);
	}

	@Test
	public void faderDragWritesTheScaledValue() {
		// The range is -90 to 10, 100 dB wide, so the halfway point is -90 + 50 = -40.
		LinearScale scale = new LinearScale("Level", -90f, 10f, 100, "dB", 1, 0f);
		Observables<Float> level = new Observables<>(null, null, scale, -90f);
		SendFader fader = new SendFader(context);
		fader.setDisplayMode(false);
		fader.setBounds(0, 0, 40, 215);
		fader.bind(level);
		List<Object> log = writes(level);
		int cx = 20;
		int bottom = 200;
		// The press starts at y 200, the bottom of a 200-pixel travel inside the 215-pixel height.
		assertTrue(fader.pointerDown(cx, bottom, 0, 1));
		fader.pointerDragged(cx, bottom - 100, 0);
		fader.pointerUp(cx, bottom - 100, 0, 1);
		// The travel is the height less the cap (15 pixels at the default unit): 200 pixels, so 100
		// pixels up is half the range.
		assertEquals(-40f, level.get(), 0.01f);
		// The last recorded write names SendFader as its sender.
		assertTrue(log.get(log.size() - 1).toString().endsWith("@SendFader"));
		// An outside update to 10, the top of the scale, moves the fader's position to 1.
		level.update(10f, null, level);
		assertEquals(1f, fader.getPosition(), 1e-6f);
	}
}
