/*
 * Builds a two-row table and attaches a listener that records the item of every row-menu request.
 * It then replays a right press and release, each mapped through WindowFrame.button, at a point
 * inside the second row. The only menu recorded must name Snare, and a left press must map to
 * button 0.
 */
package lorviDex.frame;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.rows.Row;
import lorviDex.rows.RowList;
import lorviDex.table.Column;
import lorviDex.table.Table;
import lorviDex.table.TableListener;
import lorviDex.ui.Dimens;

/** A right click from the window reaches a table as the secondary button: the row menu. */
public class SecondaryClickTest {

	/**
	 * Wraps a one-click event at (50, 50) on a throwaway panel and returns the button number
	 * WindowFrame.button derives from it. The id, modifier mask and button are passed straight
	 * through.
	 */
	private static int button(int id, int mask, int button) {
		return WindowFrame.button(new MouseEvent(new JPanel(), id, 0L, mask, 50, 50, 1, false, button));
	}

	@Test
	public void aRightClickOnARowOpensTheRowMenu() {
		Table<Row<String>> table = new Table<>(null);
		table.setColumns(new Column("Name", true, 1f));
		RowList<Row<String>> rows = new RowList<>();
		for (String name : new String[] {"Kick", "Snare"}) {
			Row<String> r = new Row<>();
			r.item = name;
			r.cells = new Observable<?>[] {Observables.of(name)};
			rows.add(r);
		}
		table.setRows(rows);
		table.setBounds(0, 0, 300, 200);
		List<String> menus = new ArrayList<>();
		table.listener = new TableListener<Row<String>>() {
			@Override
			public void onRowMenu(int row, Object item) {
				menus.add(((Row<?>) item).item + "");
			}
		};
		// 2.5 row heights down lands mid-row rather than on a border; the assertion below expects
		// this point to hit the row holding Snare.
		int y = (int) (Dimens.rowHeight * 2.5f);
		table.pointerDown(50, y, 0, button(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3));
		table.pointerUp(50, y, 0, button(MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3));
		assertEquals(List.of("Snare"), menus);
		assertEquals(0, button(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1));
	}
}
