package lorviDex.device;

import lorviDex.codec.Codec;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.sources.SourceModel;

/**
 * The screen spec of one console type: its pages and the codec its pages share with the model.
 */
public abstract class DeviceProfile extends ScreenSpec {

    public final Codec codec;

    protected DeviceProfile(SourceModel pages, Codec codec) {
        super(pages);
        this.codec = codec;
    }
}
