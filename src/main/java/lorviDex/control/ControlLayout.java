/*
 * Builds a grid of controls and panels from a parsed property map. The constructor copies each
 * item into a ConfigNode and creates its Control, adding null for ids that are not controls, so
 * items, controls and widgets stay aligned by index. attach fills widgets from the controls or, at
 * null entries, from PanelType. layout turns each item's cells into bounds on a columns-by-rows
 * grid, inset by a margin.
 */
package lorviDex.control;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.config.ConfigNode;
import lorviDex.gui.Gui;
import lorviDex.paneltype.PanelType;
import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyReader;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;

/**
 * A custom layout: controls and panels on a grid, from a property map {"columns": 16, "rows": 8,
 * "items": [{"id": "mixer", "x": 0, "y": 3, "w": 10, "h": 4, ...}]}. An item is a control by its
 * id (the item is its saved state), else a panel type. attach builds their widgets for a
 * controller; layout places them on their cells.
 */
public class ControlLayout extends Widget {

	private final int columns;
	private final int rows;
	private final List<ConfigNode> items = new ArrayList<>();
	private final List<Control> controls = new ArrayList<>();
	private final List<Widget> widgets = new ArrayList<>();

	public ControlLayout(AppContext context, PropertyMap state) {
		super(context);
		// Defaults are 12 columns and 8 rows; a count of 0 gives an infinite cell size in layout.
		columns = state.getInt("columns", 12);
		rows = state.getInt("rows", 8);
		// Each item must be a PropertyMap, or the cast throws ClassCastException.
		for (Object o : (List<?>) state.get("items", new ArrayList<>())) {
			ConfigNode item = new ConfigNode();
			for (String key : ((PropertyMap) o).keys()) {
				item.put(key, ((PropertyMap) o).get(key));
			}
			Control control = Control.create(item.getString("id", ""));
			if (control != null) {
				control.loadState(item);
			}
			items.add(item);
			controls.add(control);
		}
	}

	/** Reads a layout that ships with the program (a JSON resource). */
	public static PropertyMap read(String resource) throws IOException, ParseException {
		try (InputStream in = ControlLayout.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IOException("no layout " + resource);
			}
			return PropertyReader.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	public void attach(Controller controller, Gui gui) {
		// Detaching first keeps a second attach from adding widgets twice. An item that is neither
		// a control nor a known panel type adds null to keep the indices aligned.
		detach();
		for (int i = 0; i < items.size(); i++) {
			Control c = controls.get(i);
			PanelType<?> type = c == null ? PanelType.create(items.get(i).getString("id", "")) : null;
			Widget w = c != null ? c.attach(controller, gui) : type != null ? type.build(controller, gui) : null;
			widgets.add(w);
			addChild(w);
		}
		layout();
	}

	@Override
	public void detach() {
		// Controls dispose their own widgets; panel widgets are disposed here.
		for (int i = 0; i < widgets.size(); i++) {
			if (controls.get(i) != null) {
				controls.get(i).detach();
			} else if (widgets.get(i) != null) {
				widgets.get(i).dispose();
			}
			removeChild(widgets.get(i));
		}
		widgets.clear();
	}

	@Override
	public void layout() {
		// For example, width 1200 with 12 columns gives cw 100. An item at x 2, w 3 with margin 2
		// and unit 10 gets m 10, so it runs from 210 to 490 past the left edge.
		float cw = width / columns;
		float ch = height / rows;
		for (int i = 0; i < widgets.size(); i++) {
			ConfigNode item = items.get(i);
			// Panels are inset by the border; a control's margin is in half units.
			float m = controls.get(i) == null ? Dimens.border : controls.get(i).margin * Dimens.unit / 2f;
			if (widgets.get(i) != null) {
				widgets.get(i).setBounds(x + item.getInt("x", 0) * cw + m, y + item.getInt("y", 0) * ch + m,
						item.getInt("w", 1) * cw - 2 * m, item.getInt("h", 1) * ch - 2 * m);
			}
		}
	}
}
