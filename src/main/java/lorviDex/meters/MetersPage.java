/*
 * Shows the input and output meters as page 51. onShow sets the titles, clears and deactivates the
 * device display, builds the meter section on first show and wraps it in DynamicsPage.Tabs as the
 * page content; onHide disposes the section. The section holds three input group panels and three
 * output group panels, taken from the console's targets, and lays them out as two halves.
 */
package lorviDex.meters;

import lorviDex.surface.Display;
import lorviDex.host.Screen;
import lorviDex.layout.WeightedLayout;
import lorviDex.pagecore.Page;
import lorviDex.panel2.GroupPanel;
import lorviDex.processor.NamedTarget;
import lorviDex.processor.ProcessorContext;
import lorviDex.sections.Section;
import lorviDex.toolitems.ToolItem;
import lorviDex.toolsets.ToolSets;
import lorviDex.ui.MainView;
import lorviDex.widgets.Widget;

import java.util.ArrayList;
import java.util.List;

public final class MetersPage extends Page {

  private MeterGroup meterSection;

  public MetersPage(Screen screen) {
    super(screen, 51);
  }

  @Override
  public final void onShow() {
    view.setTitle("Meters");
    view.setSubtitle("I/O");
    Display display = app.console.getDevice().getDisplay();
    display.clear();
    display.setActive(false);
    // The section is created once and kept in the field, so later shows reuse the same panels
    // bound to the same console.
    if (meterSection == null) {
      meterSection = new MeterGroup(view, ToolSets.defaultItems(), app.console);
    }
    view.setContent(new DynamicsPage.Tabs(view, meterSection));
  }

  @Override
  public final void onHide() {
    if (meterSection == null) {
      return;
    }
    // The field is not cleared after dispose, so the next onShow passes this same section to a new
    // Tabs.
    meterSection.dispose();
  }

  @Override
  public final int getLayoutType() {
    return 2;
  }

  /**
   * Section view that displays meters
   */
  static final class MeterGroup extends Section {

    /**
     * List order is the order of children and of rows in drawMeters: first, second, then third
     * group.
     */
    private final List<GroupPanel> inputMeters = new ArrayList<>();
    private final List<GroupPanel> outputMeters = new ArrayList<>();

    public MeterGroup(MainView screen, ToolItem[] meters, ProcessorContext<?> console) {
      super(screen, meters);
      NamedTarget targets = console.targets;
      inputMeters.add(new GroupPanel(screen, targets.firstInputGroup, console));
      inputMeters.add(new GroupPanel(screen, targets.secondInputGroup, console));
      inputMeters.add(new GroupPanel(screen, targets.thirdInputGroup, console));
      outputMeters.add(new GroupPanel(screen, targets.firstOutputGroup, console));
      outputMeters.add(new GroupPanel(screen, targets.secondOutputGroup, console));
      outputMeters.add(new GroupPanel(screen, targets.thirdOutputGroup, console));
      for (Widget group : inputMeters) {
        addChild(group);
      }
      for (Widget group : outputMeters) {
        addChild(group);
      }
    }

    // inputs and outputs each take half of the area
    @Override
    public final void drawMeters(float l, float t, float r, float h) {
      // Each half is its own WeightedLayout, finished before it is added to mix, and inside it the
      // three panels share space by their layout-param weights. Mix is finished only after both
      // halves are added and is then laid out into l, t, r, h.
      WeightedLayout mix = new WeightedLayout(2);
      WeightedLayout sub = new WeightedLayout(1);
      for (Widget group : inputMeters) {
        sub.add(group, group.getLayoutParams().weight);
      }
      sub.finish();
      mix.add(sub, 0.5f);
      sub = new WeightedLayout(1);
      for (Widget group : outputMeters) {
        sub.add(group, group.getLayoutParams().weight);
      }
      sub.finish();
      mix.add(sub, 0.5f);
      mix.finish();
      mix.layout(l, t, r, h);
    }

  }

}
