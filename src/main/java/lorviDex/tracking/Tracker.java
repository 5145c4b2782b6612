/*
 * Meter following is a two-step contract: reset when the page changes, then start once the new
 * page has bound its meters.
 */
package lorviDex.tracking;

/**
 * Follows the console's meters for the page shown: reset drops what earlier pages followed,
 * start follows again what the page binds next (metering.MeterBinder).
 */
public interface Tracker {

	void reset();

	void start();
}
