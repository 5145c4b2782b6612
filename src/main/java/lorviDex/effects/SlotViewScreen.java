package lorviDex.effects;

import lorviDex.navigation.Navigator;
import lorviDex.view.View;
import lorviDex.views.ScreenView;

/**
 * A slot screen that shows one view (createView) of the slot: the page is built for a slot (a
 * channel index), its section is getTitle(), its title the slot's name, and each slot shown binds
 * the view. The resizer gives the view the whole content area or a compact share of it.
 */
public abstract class SlotViewScreen<V extends ScreenView> extends SlotScreen {

    protected final V contentView;
    protected final Resizer resizer;
    private final Frame frame = new Frame();

    public SlotViewScreen(Navigator navigator, int code, int slot) {
        super(navigator, code);
        slotIndex = slot;
        contentView = createView();
        frame.addChild(contentView);
        resizer = new Resizer();
    }

    protected abstract V createView();

    protected abstract String getTitle();

    @Override
    public void onShow() {
        super.onShow();
        host.setSection(getTitle());
        contentView.bind(slot, rack);
        host.setContent(frame);
    }

    @Override
    public void onHide() {
        super.onHide();
        contentView.release();
    }

    /** Switches the view between the compact and the large size. */
    public final class Resizer {
        private boolean large;

        public void toggleSize() {
            setLarge(!large);
        }

        public void setLarge(boolean large) {
            this.large = large;
            frame.layout();
        }
    }

    /** The page content: the view, on two thirds of the width or (large) on all of it. */
    private final class Frame extends View {
        Frame() {
            super(SlotViewScreen.this);
        }

        @Override
        public void layout() {
            contentView.setBounds(x, y, resizer.large ? width : width * 2f / 3f, height);
        }
    }
}
