/*
 * Device profile that supplies the concrete pieces for this mapping setup: feature actions,
 * layouts, editor and view binders, sender and receiver sections, source writer, effect panel
 * provider, table factory and overview widget. Each create method returns a new object per call,
 * and the two binders and the insert action get this factory as their owner. Final methods fix
 * their choice, while the settings, status, writer, provider and table methods can still be
 * overridden.
 */
package lorviDex.mapping;

import lorviDex.actions.Action;
import lorviDex.context.AppContext;
import lorviDex.binders.Binder;
import lorviDex.channel3.PanelFactory;
import lorviDex.codec.Codec;
import lorviDex.device.DeviceProfile;
import lorviDex.device.EffectPanelProvider;
import lorviDex.device.SourceWriter;
import lorviDex.editor.EditorPageFactory;
import lorviDex.geometry.Bounds;
import lorviDex.hosts.WidgetHost;
import lorviDex.layouts.Layout;
import lorviDex.overview.OverviewWidget;
import lorviDex.processing.ProcessingSection;
import lorviDex.processor.ProcessorContext;
import lorviDex.routing5.ChannelSection;
import lorviDex.routing5.LinkPanel;
import lorviDex.routing5.StereoPanel;
import lorviDex.sidechain.FilterSection;
import lorviDex.sidechain.KeyedSection;
import lorviDex.sources.SourceModel;
import lorviDex.ui.UiContext;
import lorviDex.widgets.Widget;

public class MappingFactory extends DeviceProfile {

  public MappingFactory(SourceModel app, Codec kc) {
    super(app, kc);
  }

  @Override
  public final Action[] createFeatures() {
    return new Action[]{Action.firstAction(), Action.secondAction(), new InsertAction(this, "INSERT", c -> hasKey(c)),
      Action.thirdAction(), Action.fourthAction(), Action.fifthAction(), Action.sixthAction(), Action.seventhAction(), Action.eighthAction()};
  }

  private static boolean hasKey(final AppContext c) {
    // A context whose key is null fails the insert condition.
    return c.key != null;
  }

  @Override
  public final Layout createLayout(UiContext c) {
    return new LinkPanel(c);
  }

  @Override
  public final Binder<WidgetHost> createEditorBinder() {
    return new EditorBinder(this);
  }

  @Override
  public final Binder<WidgetHost> createViewBinder() {
    return new ViewBinder(this);
  }

  @Override
  public final ProcessingSection createSender(UiContext c) {
    return new FilterSection(c, false);
  }

  @Override
  public final ProcessingSection createReceiver(UiContext c) {
    return new KeyedSection(c, false);
  }

  @Override
  public Layout createSettings(UiContext c) {
    return new ChannelSection(c);
  }

  @Override
  public Layout createStatus(UiContext c) {
    // Status uses the routing5 StereoPanel, not the channel3 one the effect provider builds.
    return new StereoPanel(c);
  }

  @Override
  public SourceWriter createWriter() {
    return new MappingWriter();
  }

  @Override
  public EffectPanelProvider createProvider() {
    return new MappingProvider();
  }

  @Override
  public EditorPageFactory createTable(UiContext c) {
    return new PanelFactory(c);
  }

  @Override
  public final Widget createWidget(UiContext c, ProcessorContext<?> i, Bounds p) {
    return new OverviewWidget(c, i, p);
  }
}
