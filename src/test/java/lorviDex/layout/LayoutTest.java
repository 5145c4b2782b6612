/*
 * Places plain widgets with Row, Column, FlowLayout, GridLayout, DockLayout, TitledLayout and a
 * ScrollPane, and compares the resulting bounds with values worked out by hand to within EPS.
 */
package lorviDex.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lorviDex.panels.ScrollPane;
import lorviDex.spacer.Spacer;
import lorviDex.ui.Widget;

public class LayoutTest {

	private static final float EPS = 0.01f;

	private static Widget box(float w, float h) {
		Widget widget = new Widget();
		widget.setSize(w, h);
		return widget;
	}

	private static void assertBounds(Widget w, float x, float y, float width, float height) {
		assertEquals("x", x, w.x, EPS);
		assertEquals("y", y, w.y, EPS);
		assertEquals("width", width, w.width, EPS);
		assertEquals("height", height, w.height, EPS);
	}

	@Test
	public void aLineSharesWhatThePreferredSizesAndGapsLeaveAndShrinksWhatDoesNotFit() {
		Widget a = box(50, 20);
		Widget b = box(30, 20);
		Widget c = box(30, 20);
		Row row = new Row(0, 10);
		row.add(a);
		row.add(b, 1);
		row.add(c, 2);
		row.build().setBounds(100, 0, 300, 40);
		// Free width is 300 − 50 − 2 gaps of 10 = 230. Weights 1 and 2 split it into 76.67 and
		// 153.33. b starts at 100 + 50 + 10 = 160, c one gap after b, and all stretch to height
		// 40.
		float free = 300 - 50 - 2 * 10;
		assertBounds(a, 100, 0, 50, 40);
		assertBounds(b, 160, 0, free / 3, 40);
		assertBounds(c, 170 + free / 3, 0, free * 2 / 3, 40);

		// a widget without size takes the free space; centring keeps preferred widths
		Widget top = box(40, 20);
		Widget bottom = box(40, 20);
		Spacer gap = new Spacer(null);
		Column column = new Column(0, 0);
		column.alignment = 1;
		column.add(top);
		column.add(gap);
		column.add(bottom);
		column.setBounds(0, 0, 100, 200);
		// Alignment 1 centres each box at (100 − 40) / 2 = 30; the spacer takes 200 − 20 − 20 =
		// 160 at full width.
		assertBounds(top, 30, 0, 40, 20);
		assertBounds(gap, 0, 20, 100, 160);
		assertBounds(bottom, 30, 180, 40, 20);

		// a spread line gives each node an equal share
		Widget d = box(40, 10);
		FlowLayout flow = new FlowLayout(LinearLayout.SPREAD, 0);
		flow.add(box(40, 10));
		flow.add(d);
		flow.build().setBounds(0, 0, 100, 80);
		// Two nodes split the height of 80 into 40 each, so the second starts at 40 despite its
		// own height of 10.
		assertEquals(40, d.y, EPS);
		assertEquals(40, d.height, EPS);

		// too little room shrinks in proportion
		Widget small = box(100, 10);
		Widget large = box(300, 10);
		Row tight = new Row(0, 0);
		tight.add(small);
		tight.add(large);
		tight.setBounds(0, 0, 200, 10);
		// Preferred widths of 400 in 200 shrink by half: 100 → 50, 300 → 150.
		assertEquals(50, small.width, EPS);
		assertEquals(150, large.width, EPS);
	}

	@Test
	public void aGridWrapsIntoRowsOfEqualCells() {
		GridLayout grid = new GridLayout(3, 5);
		Widget[] cells = new Widget[7];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = box(20, 10);
			grid.add(cells[i]);
		}
		// Three columns with gap 5 give 3 × 20 + 2 × 5 = 70 wide; seven cells need three rows, 3 ×
		// 10 + 2 × 5 = 40 high.
		assertEquals(3 * 20 + 2 * 5, grid.getPreferredSize().width, EPS);
		assertEquals(3 * 10 + 2 * 5, grid.getPreferredSize().height, EPS);
		grid.build().setBounds(0, 0, 310, 40);
		// At 310 wide, cells are (310 − 10) / 3 = 100 wide at x 0, 105 and 210. Rows start every
		// 10 + 5 = 15, and cells keep their height of 10.
		assertBounds(cells[0], 0, 0, 100, 10);
		assertBounds(cells[2], 210, 0, 100, 10);
		assertBounds(cells[3], 0, 15, 100, 10);
		assertBounds(cells[6], 0, 30, 100, 10);
	}

	@Test
	public void aDockGivesTheCentreTheRemainder() {
		Widget top = box(10, 20);
		Widget start = box(30, 10);
		Widget end = box(40, 10);
		Widget bottom = box(10, 15);
		Widget centre = box(0, 0);
		DockLayout dock = new DockLayout(4);
		dock.addTop(top);
		dock.addStart(start);
		dock.addEnd(end);
		dock.add(bottom);
		dock.center = centre;
		dock.finish().place(10, 10, 300, 200);
		// With gap 4, the middle band starts at 10 + 20 + 4 = 34 and is 200 − 20 − 15 − 8 = 157
		// high. end sits at 10 + 300 − 40 = 270, and the centre gets 300 − 30 − 40 − 8 = 222 from
		// x 44. Plain add places bottom along the lower edge.
		assertBounds(top, 10, 10, 300, 20);
		assertBounds(bottom, 10, 195, 300, 15);
		assertBounds(start, 10, 34, 30, 157);
		assertBounds(end, 270, 34, 40, 157);
		assertBounds(centre, 44, 34, 222, 157);
	}

	@Test
	public void aFixedHeightOutlastsBuildAndNestedSizesAddUp() {
		Column column = new Column(0, 5);
		column.add(box(60, 20));
		column.add(box(80, 30));
		column.setPadding(2);
		// Padding 2 adds 4 to each measure, so the height is 20 + gap 5 + 30 + 4 = 59.
		assertEquals(80 + 4, column.measure().width, EPS);
		assertEquals(20 + 5 + 30 + 4, column.measure().height, EPS);
		column.setHeight(100);
		column.build();
		// setHeight survives build, while the width stays at the measured 84.
		assertEquals(100, column.getPreferredSize().height, EPS);
		assertEquals(84, column.getPreferredSize().width, EPS);
	}

	@Test
	public void aTitlePutsTheContentUnderItInsideTheDecoration() {
		Widget title = box(40, 12);
		Widget frame = box(0, 0);
		Widget content = box(0, 0);
		TitledLayout titled = new TitledLayout(title, frame, content);
		titled.spacing = 3;
		titled.build().setBounds(0, 0, 100, 100);
		assertBounds(frame, 0, 0, 100, 100);
		float inset = lorviDex.ui.Dimens.padding;
		assertBounds(title, inset, inset, 100 - 2 * inset, 12);
		// The title is inset by Dimens.padding, and the content starts below it after 12 + spacing
		// 3 = 15.
		assertBounds(content, inset, inset + 15, 100 - 2 * inset, 100 - 2 * inset - 15);
	}

	@Test
	public void theWheelScrollsAPaneWithinItsContent() {
		Widget content = box(100, 500);
		ScrollPane<Widget> pane = new ScrollPane<>(null, content);
		pane.setBounds(0, 0, 100, 200);
		assertEquals(0, content.y, EPS);
		pane.scrolled(50, 50, 100f);
		// A wheel amount of 100 stops at the end of the content, −(500 − 200) = −300; then −1
		// moves back by one row height.
		assertEquals(-300, content.y, EPS);
		assertEquals(500, content.height, EPS);
		pane.scrolled(50, 50, -1f);
		assertEquals(-300 + lorviDex.ui.Dimens.rowHeight, content.y, EPS);
	}
}
