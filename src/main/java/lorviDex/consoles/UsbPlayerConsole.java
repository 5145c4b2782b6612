package lorviDex.consoles;

/**
 * A connected console that has a USB player: the processor context of such a console implements
 * this, and the main menu then lists the player.
 */
public interface UsbPlayerConsole {
}
