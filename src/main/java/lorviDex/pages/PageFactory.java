/*
 * Creates a new screen instance for each integer screen code it knows, and passes any other code
 * to ScreenFactory.create. Two of the screens also receive the factory's configuration. getItems
 * returns the superclass entries plus one Security entry, whose code 103 matches the SecurityPage
 * case in create. MainMenuPage's onItemSelected and the page constructors use the same numbers,
 * such as 51 for meters, 104 for automix and 128 for assignments.
 */
package lorviDex.pages;

import lorviDex.catalog.ScreenEntry;
import lorviDex.screen.Screen;
import lorviDex.screen.ScreenFactory;
import lorviDex.session.SessionHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageFactory extends ScreenFactory {

    public PageFactory(SessionHost environment) {
        super(environment);
    }

    @Override
    public <T extends Screen> T create(int code) {
        // The casts to T are unchecked: if the caller expects a different screen type, the
        // ClassCastException happens at the caller's assignment, not here.
        switch (code) {
            case 51:
                return (T) new MetersPage(environment);
            case 6:
                return (T) new MainMenuPage(environment);
            case 25:
                return (T) new lorviDex.rack.RackFxPage(environment);
            case 26:
                return (T) new lorviDex.rack.RackMenuPage(environment);
            case 13:
                // The signal taps and preset list screens also receive the factory's configuration
                // from getConfig.
                return (T) new lorviDex.channel4.SignalTapsPage(environment, getConfig());
            case 103:
                return (T) new SecurityPage(environment);
            case 128:
                return (T) new AssignmentsPage(environment);
            case 106:
                return (T) new lorviDex.routing3.AuxOutsPage(environment);
            case 107:
                return (T) new lorviDex.routing3.CardXlrPage(environment);
            case 108:
                return (T) new lorviDex.routing3.Aes50APage(environment);
            case 109:
                return (T) new lorviDex.routing3.Aes50BPage(environment);
            case 116:
                return (T) new lorviDex.routing3.InputBlocksPage(environment);
            case 105:
                return (T) new lorviDex.routing3.OutputsPage(environment);
            case 110:
                return (T) new lorviDex.routing3.UltranetPage(environment);
            case 131:
                return (T) new lorviDex.channel4.PresetListPage(environment,
                        getConfig());
            case 117:
                return (T) new lorviDex.rack.FxPresetsPage(environment);
            case 29:
                return (T) new lorviDex.routing3.InputsPage(environment);
            case 118: {
                return (T) new lorviDex.usbplayer.UsbMenuScreen(
                        environment);
            }
            case 104: {
                return (T) new AutomixPage(environment);
            }
            case 111: {
                return (T) new lorviDex.cues.CuePage(environment);
            }
            case 112: {
                return (T) new lorviDex.cues.ScenePage(environment);
            }
            case 113: {
                return (T) new lorviDex.cues.SnippetsScreen(
                        environment);
            }
            case 114: {
                return (T) new lorviDex.cues.ChannelSafesCompact(
                        environment);
            }
            case 115: {
                return (T) new lorviDex.cues.ChannelSafesScene(
                        environment);
            }
            case 100: {
                return (T) new lorviDex.channel4.PresetsPage(environment);
            }
            case 119: {
                return (T) new lorviDex.usbplayer.UsbPlayerScreen(
                        environment);
            }
            case 120: {
                return (T) new lorviDex.console.MonitorPage(environment);
            }
            case 121: {
                return (T) new lorviDex.console.TalkbackPage(environment);
            }
            case 122: {
                return (T) new lorviDex.console.OscillatorPage(environment);
            }
            case 123: {
                return (T) new lorviDex.xlive.XLiveScreen(environment);
            }
            case 124: {
                return (T) new lorviDex.xlive.XLiveSetupScreen(environment);
            }
            case 125: {
                return (T) new lorviDex.console.ConsoleGeneralPage(environment);
            }
            case 126: {
                return (T) new lorviDex.console.HeadampPage(environment);
            }
            case 127: {
                return (T) new lorviDex.screen.ControlScreen(environment);
            }
            case 129: {
                return (T) new lorviDex.routing4.InputRoutingPage(environment);
            }
            case 130: {
                return (T) new lorviDex.routing4.OutputRoutingPage(environment);
            }
        }
        // Codes not listed, such as 46, go to ScreenFactory.create.
        return super.create(code);
    }

    @Override
    public final ScreenEntry[] getItems() {
        List<ScreenEntry> items = new ArrayList<ScreenEntry>();
        // The superclass entries come first and keep their order; the Security entry is added
        // after them.
        items.addAll(Arrays.asList(super.getItems()));
        ScreenEntry item = new ScreenEntry(103, "Security");
        // The entry's category is set on its public field after construction; 13 is the category
        // value used here.
        item.category = 13;
        items.add(item);

        return items.toArray(new ScreenEntry[0]);
    }
}
