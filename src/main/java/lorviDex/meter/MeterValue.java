/*
 * Holds one raw meter reading and an optional converter; toDb returns the value unchanged when no
 * converter is set, and otherwise passes it through the converter.
 */
package lorviDex.meter;

/**
 * A meter reading: the raw value and, when the raw value is not in dB, the converter to dB.
 */
public class MeterValue {

	/** Turns a raw meter value into dB. */
	public interface Converter {
		float toDb(float raw);
	}

	public float value;
	public Converter converter;

	public MeterValue(float value, Converter converter) {
		this.value = value;
		this.converter = converter;
	}

	/** The reading in dB. */
	public float toDb() {
		return converter == null ? value : converter.toDb(value);
	}
}
