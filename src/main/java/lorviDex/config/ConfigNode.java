package lorviDex.config;

import lorviDex.property.PropertyMap;

/**
 * The saved state of one control on a layout page, read with typed defaults.
 */
public class ConfigNode extends PropertyMap {
}
