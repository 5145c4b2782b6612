package lorviDex.pane;

import lorviDex.screen.Screen;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A page panel made with its screen, kept as ui.
 */
public class BasicPanel extends View {

    protected final Screen ui;

    public BasicPanel(Screen screen) {
        super(screen);
        this.ui = screen;
    }

    public void add(Widget child) {
        addChild(child);
    }
}
