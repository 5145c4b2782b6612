/*
 * Joins mixer.MixerModel to the generic app. The view factory differs from the base one only for
 * the name "openView", and the screen spec maps the page factory's pages through the model's
 * codec.
 */
package lorviDex.mixerapp;

import lorviDex.automixmenu.AutomixMenu;
import lorviDex.context.ViewContext;
import lorviDex.host.Screen;
import lorviDex.mapping.MappingFactory;
import lorviDex.menutree.MenuView;
import lorviDex.mixer.MixerModel;
import lorviDex.pages.PageFactory;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.viewfactory.BaseViewFactory;

/**
 * Creates the view factory and the screen spec of the first console family: its pages come from
 * the page factory, its device profile is the base one and its "openView" tree is the automix
 * menu.
 */
public final class MixerAppFactory extends BaseAppFactory {

	public MixerAppFactory() {
		super(new MixerModel());
	}

	@Override
	public BaseViewFactory createViewFactory(ViewContext context) {
		return new BaseViewFactory(context) {
			@Override
			public MenuView createView(String name) {
				// Every other name, null included, falls through to the base factory, because the
				// constant's equals is false for it.
				if ("openView".equals(name)) {
					return new AutomixMenu(context);
				}
				return super.createView(name);
			}
		};
	}

	@Override
	public ScreenSpec createScreenSpec(Screen screen) {
		// The pages share the model's codec, as the other family's spec does.
		return new MappingFactory(new PageFactory(screen), model.getCodec());
	}
}
