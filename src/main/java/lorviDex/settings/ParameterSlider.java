/*
 * Slider for an SdRecorder value that can draw a limit marker and refuses drags past it.
 * ActiveStateListener reacts to the limit position and limit mode and decides whether a limit is
 * active, which side it guards and its normalized target. draw paints the marker line at that
 * target and onDrag checks it. ModeSelectListener reacts to the duration, stores it as the
 * LinearConverter scale and re-normalizes the current value.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.observable.ChangeListener;
import lorviDex.recorder.SdRecorder;
import lorviDex.render.Batch;
import lorviDex.scale.ParameterScale;
import lorviDex.slider.Slider;
import lorviDex.ui.Dimensions;

public final class ParameterSlider extends Slider
{
    public ParameterSlider(UiContext context)
    {
        super(context);
    }

    public final ModeSelectListener modeHandler = new ModeSelectListener();

    public final ActiveStateListener activeHandler = new ActiveStateListener();

    public final LinearConverter converter = new LinearConverter();

    public SdRecorder binding;

    /**
     * Set only by updateActive; while it is false, no marker is drawn and drags are not limited.
     */
    private boolean active = false;
    /**
     * Limit mode copied when a limit is active: 2 blocks values below target, and any other mode
     * blocks values above it.
     */
    private int mode = 0;
    /**
     * Normalized position of the limit marker along the width.
     */
    private float target;

    @Override
    public final void dispose()
    {
        super.dispose();

        binding.duration.removeListener(modeHandler);
        binding.limitPosition.removeListener(activeHandler);
        binding.limitMode.removeListener(activeHandler);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        if (!visible) { return; }

        super.draw(batch, parentAlpha);

        if (active)
        {
            batch.setColor(markerColor.value.floatValue());
            // The marker line is at target times width, so target 0.25 on width 400 draws at posX
            // + 100.
            batch.draw(fillTexture, posX + target * width, posY, Dimensions.lineWidth, height);
        }
    }

    @Override
    public final void onDrag(float percentChange)
    {
        // Candidate normalized value after the drag delta is applied.
        final float newValue = normalizedValue + valueScale.toNormalDelta(percentChange);

        // keep the value on the allowed side of the limit marker
        if (active)
        {
            if (mode == 2)
            {
                if (newValue < target)
                {
                    // A rejected drag leaves the value unchanged rather than clamping it to the
                    // target.
                    return;
                }
            }
            else if (newValue > target)
            {
                return;
            }
        }

        setNormalized(newValue);

        if (valueSource != null)
        {
            // Writes the real value back with this slider as the sender.
            valueSource.set(valueScale.toReal(normalizedValue), this);
        }
    }

    public final class ModeSelectListener implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object sender)
        {
            applyMode((Integer) value);
        }

        public final void applyMode(Integer modeValue)
        {
            // The duration becomes the converter's full-scale value.
            converter.scale = modeValue;

            // Re-normalizes the current value against the new scale, so value 250 with scale 1000
            // gives 0.25. valueSource must be set and hold a Float.
            setNormalized(converter.toNormalized((Float) valueSource.get()));
        }
    }

    public static final class LinearConverter extends ParameterScale
    {
        LinearConverter()
        {
            super(1 / 800f);
        }

        /**
         * Full-scale real value: normal 0.5 with scale 800 maps to 400.
         */
        float scale = 0;

        @Override
        public final float fromNormalized(float normal) { return normal * scale; }
        @Override
        public final float toNormalized(float real) { return real / scale; }

        public final String getUnit() { return ""; }

        public final float realToNormal(float realValue) { return realValue / scale; }

        public final float normalToReal(float normalValue) { return normalValue * scale; }

        public final String formatReal(float realValue) { return null; }
        @Override
        public final String formatValue(float normalValue) { return null; }
    }

    public final class ActiveStateListener implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object sender)
        {
            updateActive();
        }

        public final void updateActive()
        {
            final float position = binding.limitPosition.get();

            // There is no limit when the mode is 0 or the position is 0.
            if (binding.limitMode.get() == 0 || position == 0)
            {
                active = false;
            }
            else
            {
                active = true;
                mode = binding.limitMode.get();
                if (mode == 2)
                {
                    // Mode 2 uses the normalized position as is and other modes mirror it, so a
                    // normalized 0.3 becomes target 0.3 or 0.7.
                    target = valueScale.toNormalized(position);
                }
                else
                {
                    target = 1 - valueScale.toNormalized(position);
                }
            }
        }
    }
}
