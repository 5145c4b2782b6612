/*
 * Keeps the 46 strip input sources and a 96-byte routing packet in step in both directions, and
 * publishes a fixed catalog of selectable source ports. Incoming packets (through update or
 * valueChanged) are decoded into one 16-bit code per strip and written into each strip's source
 * observable. Local strip changes arrive at dataChanged, which re-encodes all 46 sources into a
 * fresh packet and publishes it. Each direction tags its writes with this object, and the other
 * direction checks for that tag, so neither echoes back into the other.
 */
package lorviDex.dp;

import lorviDex.format.ValueFormatter;
import lorviDex.io.PacketBuffer;
import lorviDex.meta.Tag;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.ports.PortCatalog;
import lorviDex.ports.PortEntry;
import lorviDex.ports.PortGroup;
import lorviDex.ports.PortListener;
import lorviDex.ports.PortSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.registry.Registry;

@Tag(name = "InRoute")
public final class MixerRouting extends Observables<byte[]> implements ChangeListener, PortSource
{
    /**
     * Indexed by strip number; the constructor and both packet directions assume strips holds at
     * least 46 entries.
     */
    private final ProcessorContext<?> channels;
    public final PortCatalog ports;

    @Override
    public final void update(Object source, Object caller, Observable key)
    {
        applyPacket((byte[]) source, caller, key);
    }

    public MixerRouting(Registry registry, ProcessorContext<?> channels)
    {
        super(registry, "501/4129", null, null);
        this.channels = channels;
        registry.register(this);

        // Subscribing here makes dataChanged run whenever any strip's source is changed; fewer
        // than 46 strips makes this loop throw.
        for (int i = 0; i < 46; ++i)
            channels.strips[i].input.source.addListener(this);

        PortCatalog ports = new PortCatalog();

        PortGroup item = new PortGroup("Unassigned", 0);
        item.entries.add(new PortEntry(4096, "Unassigned"));
        ports.add(item);

        item = new PortGroup("Input Socket", 0);

        // One counter is shared by the socket loops, and each code is tagged with 0x100: dSnake
        // 1–24 get 0x100–0x117 and dSnakeExp 1–8 get 0x118–0x11F.
        int code = 0;

        for (int i = 0; i < 24; ) item.entries.add(new PortEntry(code++ | 0x100, "dSnake " + ValueFormatter.format(++i)));
        for (int i = 0; i < 8; ) item.entries.add(new PortEntry(code++ | 0x100, "dSnakeExp " + ValueFormatter.format(++i)));
        // the second expander bank starts eight codes further on
        code += 8;
        // With code at 40, dSnakeExp 9–16 take 0x128–0x12F, leaving code at 48.
        for (int i = 8; i < 16; ) item.entries.add(new PortEntry(code++ | 0x100, "dSnakeExp " + ValueFormatter.format(++i)));
        // Stepping back to 32 gives LocalExp 1–8 the skipped codes 0x120–0x127.
        code -= 16;
        for (int i = 0; i < 8; ) item.entries.add(new PortEntry(code++ | 0x100, "LocalExp " + ValueFormatter.format(++i)));
        // Local entries use bare codes 0–7 with no group bits, yet are labelled 41 to 48.
        for (int i = 0; i < 8; ++i) item.entries.add(new PortEntry(i | 0, "Local " + ValueFormatter.format(i + 41)));

        ports.add(item);

        item = new PortGroup("I/O Port", 0, "I/O Port ");
        for (int i = 0; i < 64; ++i) item.entries.add(new PortEntry(i | 0x200, ValueFormatter.format(i + 1)));
        ports.add(item);

        item = new PortGroup("Groups", 0);
        for (int i = 0; i < 20; ++i) item.entries.add(new PortEntry(i | 0x800, "Mono Group " + ValueFormatter.format(i + 1)));
        // Each stereo pair puts the left side on an even code and the right side on the next odd
        // code. For example, i=2 gives 0x902 as "Stereo Group 3L" and 0x903 as "3R"; dataChanged
        // relies on this even/odd pairing.
        for (int i = 0; i < 20; i += 2)
        {
            int j = i + 1;
            item.entries.add(new PortEntry(i | 0x900, "Stereo Group " + ValueFormatter.format(j) + "L"));
            item.entries.add(new PortEntry(j | 0x900, "Stereo Group " + ValueFormatter.format(j) + "R"));
        }
        ports.add(item);

        item = new PortGroup("Mixes", 0);
        for (int i = 0; i < 20; ++i) item.entries.add(new PortEntry(i | 0xa00, "Mono Aux" + ValueFormatter.format(i + 1)));

        for (int i = 0; i < 20; i += 2)
        {
            int j = i + 1;
            item.entries.add(new PortEntry(i | 0xb00, "Stereo Aux " + ValueFormatter.format(j) + "L"));
            item.entries.add(new PortEntry(j | 0xb00, "Stereo Aux " + ValueFormatter.format(j) + "R"));
        }

        ports.add(item);

        item = new PortGroup("Main LCR", 0);
        item.entries.add(new PortEntry(3072, "Main L"));
        item.entries.add(new PortEntry(3073, "Main R"));
        item.entries.add(new PortEntry(3074, "Main C/M"));
        ports.add(item);

        item = new PortGroup("Matrices", 0);
        for (int i = 0; i < 20; ++i) item.entries.add(new PortEntry(i | 0xd00, "Mono Matrix" + ValueFormatter.format(i + 1)));
        for (int i = 0; i < 20; i += 2)
        {
            int j = i + 1;
            item.entries.add(new PortEntry(i | 0xe00, "Stereo Matrix " + ValueFormatter.format(j) + "L"));
            item.entries.add(new PortEntry(j | 0xe00, "Stereo Matrix " + ValueFormatter.format(j) + "R"));
        }
        ports.add(item);

        item = new PortGroup("FX Racks", 0);
        code = 0;
        // Codes run 0x1800 + unit*8 + output; units are labelled from 1 and outputs from 0, so
        // unit 2 OP 3 is 0x180B.
        for (int j = 0; j < 8; ++j)
            for (int k = 0; k < 8; ++k) item.entries.add(new PortEntry(code++ | 0x1800, "FX Unit " + ValueFormatter.format(j + 1) + " OP " + k));
        ports.add(item);

        item = new PortGroup("Misc", 0);
        item.entries.add(new PortEntry(3849, "SigGen"));
        // The USB codes, like the Local codes, carry no group bits.
        item.entries.add(new PortEntry(46, "USB 1"));
        item.entries.add(new PortEntry(47, "USB 2"));
        ports.add(item);

        this.ports = ports;
    }

    @Override
    public final void valueChanged(Object source, Observable<byte[]> key)
    {
        applyPacket((byte[]) source, null, key);
    }

    /**
     * Packets of any length other than 96 bytes are dropped. The packet is stored first, but it is
     * decoded only when it did not come from dataChanged, which publishes with this as caller.
     */
    private void applyPacket(byte[] source, Object caller, Observable<byte[]> key)
    {
        if (source.length == 96)
        {
            super.update(source, caller, key);

            if (caller == this)
                return;

            // The layout has 44 shorts for strips 0–43, then two shorts each for strips 44 and 45,
            // of which only the first is read. The offsets are 0–86, then 88 and 92, which ends
            // exactly at byte 96.
            int i = 0;
            for (int j = 0; j < 46; ++j)
            {
                int code = PacketBuffer.readShort(source, i);
                i += 2;

                Observable<Integer> stripSource = channels.strips[j].input.source;
                // The write happens only on a change and is tagged with this, so dataChanged skips
                // re-encoding it.
                if (stripSource.get() != code) stripSource.set(code, this);

                if (j >= 44)
                    i += 2;
            }
        }
    }

    @Override
    public final PortCatalog getPorts()
    {
        return ports;
    }

    @Override
    public final void dataChanged(Object source, Object key)
    {
        // Changes tagged by applyPacket are skipped, which stops a decoded packet from being sent
        // back out.
        if (key != this)
        {
            PacketBuffer packet = new PacketBuffer(96);
            for (int i = 0; i < 46; ++i)
            {
                int k = channels.strips[i].input.source.get();

                if (i < 44)
                {
                    packet.writeShort(k);
                    continue;
                }

                // the last two entries are written as a pair of codes
                if (k == 3849 || k == 4096)
                {
                    // These two codes are written twice rather than expanded into a left/right
                    // pair.
                    packet.writeShort(k);
                    packet.writeShort(k);
                    continue;
                }

                // An odd code is rounded down so the pair is written even-then-odd; 0x903 and
                // 0x902 both emit 0x902, 0x903.
                if (k % 2 != 0) --k;
                packet.writeShort(k++);
                packet.writeShort(k);
            }
            // Publishing with this as caller makes applyPacket store the packet without decoding
            // it again.
            publish(packet.toBytes(), this);
        }
    }

    @Override
    public final void addPortListener(PortListener listener)
    {

    }

    @Override
    public final void removePortListener(PortListener listener)
    {

    }

    @Override
    public final void refresh()
    {

    }
}
