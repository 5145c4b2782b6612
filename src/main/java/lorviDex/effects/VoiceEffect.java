package lorviDex.effects;

/**
 * Marks an effect edited as eight dials with "Front / Rear" and "Vintage" (settings.VoiceSettings).
 */
public interface VoiceEffect {
}
